/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here. Picks the
 * Downloader for a response.
 */
package zlc.season.rxdownload4.downloader;

import okhttp3.ResponseBody;
import retrofit2.Response;

public interface Dispatcher {
    Downloader dispatch(Response<ResponseBody> response);
}
