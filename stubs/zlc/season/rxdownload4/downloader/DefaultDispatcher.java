/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here. A RangeDownloader
 * when the server answered the Range request with a partial response, a NormalDownloader otherwise.
 */
package zlc.season.rxdownload4.downloader;

import okhttp3.ResponseBody;
import retrofit2.Response;
import zlc.season.rxdownload4.utils.HttpUtil;

public final class DefaultDispatcher implements Dispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
    }

    @Override
    public Downloader dispatch(Response<ResponseBody> response) {
        return HttpUtil.isSupportRange(response) ? new RangeDownloader() : new NormalDownloader();
    }
}
