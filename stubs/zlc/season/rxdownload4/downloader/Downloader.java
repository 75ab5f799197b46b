/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here. Writes the body of
 * an HTTP response to a task's file, reporting progress.
 */
package zlc.season.rxdownload4.downloader;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.task.Task;

public interface Downloader {
    /** Consumes (and closes) the response body; completes once task.file() holds the whole file. */
    Flowable<Progress> download(Task task, Response<ResponseBody> response);
}
