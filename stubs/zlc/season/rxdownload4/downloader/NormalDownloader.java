/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here. For servers without
 * Range support: writes the whole body from the first byte into the part file, then moves it to
 * the task's file.
 */
package zlc.season.rxdownload4.downloader;

import java.io.File;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.utils.HttpUtil;

public class NormalDownloader implements Downloader {

    @Override
    public Flowable<Progress> download(final Task task, final Response<ResponseBody> response) {
        return Flowable.create(emitter -> {
            ResponseBody body = response.body();
            if (body == null) {
                emitter.tryOnError(new java.io.IOException("empty response body for " + task.getUrl()));
                return;
            }
            emitter.setCancellable(body::close);
            File target = task.file();
            File part = HttpUtil.partFile(target);
            long total = body.contentLength();
            if (Transfer.copy(emitter, body, part, false, 0, total)) {
                Transfer.finish(part, target);
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST);
    }
}
