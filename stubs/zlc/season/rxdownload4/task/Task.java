/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here: only the members
 * this app calls (UpdateAppDialog, RequestViewModel). A download task: which url to fetch and the
 * file (savePath/saveName) to write it to. The library offers download() and file() as Kotlin
 * extensions of Task; this Java stand-in has them as members, called the same way (task.download()).
 */
package zlc.season.rxdownload4.task;

import java.io.File;
import java.util.Collections;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.request.Request;
import zlc.season.rxdownload4.utils.HttpUtil;

public class Task {
    private final String url;
    private final String taskName;
    private final String saveName;
    private final String savePath;

    /**
     * @param url      what to fetch (http or https)
     * @param taskName a name for the task (e.g. HttpUtil.getFileNameFromUrl(url))
     * @param saveName file name to save as; empty takes the url's file name
     * @param savePath directory to save in (created when missing)
     */
    public Task(String url, String taskName, String saveName, String savePath) {
        this.url = url;
        this.taskName = taskName;
        this.saveName = saveName;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    /** The file this task writes (savePath/saveName); it exists once a download has completed. */
    public File file() {
        String name = saveName == null || saveName.isEmpty() ? HttpUtil.getFileNameFromUrl(url) : saveName;
        return new File(savePath, name);
    }

    /**
     * Fetches the url into file() on Schedulers.io(), emitting Progress while bytes are written and
     * completing once the whole file is in place. A part left by an earlier, interrupted attempt
     * is continued with a Range request when the server allows it. Disposing stops the transfer.
     */
    public Flowable<Progress> download() {
        return Flowable.defer(() -> {
            final File target = file();
            final File part = HttpUtil.partFile(target);
            final long have = part.isFile() ? part.length() : 0;
            return Request.get(url, HttpUtil.rangeFrom(have))
                    .flatMap(response -> {
                        if (response.code() == 416 && have > 0) {
                            // The kept part does not fit the file on the server: start over.
                            HttpUtil.closeQuietly(response);
                            //noinspection ResultOfMethodCallIgnored
                            part.delete();
                            return Request.get(url, Collections.<String, String>emptyMap());
                        }
                        return Flowable.just(response);
                    })
                    .flatMap(response -> start(response));
        }).subscribeOn(Schedulers.io());
    }

    private Flowable<Progress> start(Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            HttpUtil.closeQuietly(response);
            return Flowable.error(new HttpException(response));
        }
        return DefaultDispatcher.INSTANCE.dispatch(response).download(this, response);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Task && ((Task) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "Task(" + url + " -> " + file() + ")";
    }
}
