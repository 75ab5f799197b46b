/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here. For servers that
 * answer Range requests: the response carries the bytes from the offset named in its
 * Content-Range, which are appended to the part file left by an earlier attempt (or written from
 * the start). An interrupted transfer keeps its part file, and the next download of the task asks
 * only for the rest.
 */
package zlc.season.rxdownload4.downloader;

import java.io.File;
import java.io.IOException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.utils.HttpUtil;

/**
 * This stub writes one Range response straight through into the part file, while RxDownload4's
 * RangeDownloader splits the file into several ranges and fetches them over parallel connections
 * (three at most by default).
 */
public class RangeDownloader implements Downloader {

    @Override
    public Flowable<Progress> download(final Task task, final Response<ResponseBody> response) {
        return Flowable.create(emitter -> {
            ResponseBody body = response.body();
            if (body == null) {
                emitter.tryOnError(new IOException("empty response body for " + task.getUrl()));
                return;
            }
            emitter.setCancellable(body::close);
            File target = task.file();
            File part = HttpUtil.partFile(target);
            long[] range = HttpUtil.contentRange(response);
            long start = range == null ? 0 : range[0];
            long have = part.isFile() ? part.length() : 0;
            if (start != 0 && start != have) {
                // The server sent another piece than the one that follows the part file.
                body.close();
                //noinspection ResultOfMethodCallIgnored
                part.delete();
                emitter.tryOnError(new IOException("Range mismatch for " + task.getUrl()
                        + ": got bytes from " + start + ", have " + have));
                return;
            }
            long total = range != null && range[2] >= 0 ? range[2]
                    : body.contentLength() >= 0 ? start + body.contentLength() : -1;
            if (Transfer.copy(emitter, body, part, start > 0, start, total)) {
                Transfer.finish(part, target);
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST);
    }
}
