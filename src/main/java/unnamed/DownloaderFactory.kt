package unnamed

import okhttp3.ResponseBody
import retrofit2.Response
import zlc.season.rxdownload4.downloader.Dispatcher
import zlc.season.rxdownload4.downloader.Downloader
import zlc.season.rxdownload4.downloader.NormalDownloader
import zlc.season.rxdownload4.downloader.RangeDownloader
import zlc.season.rxdownload4.utils.HttpUtil

/**
 * Picks a ranged downloader when the response supports ranges, otherwise a plain one.
 */
object DownloaderFactory : Dispatcher {
    /**
     * A new downloader is created on every call, so none is shared between responses.
     */
    override fun dispatch(response: Response<ResponseBody>): Downloader {
        return if (HttpUtil.isSupportRange(response)) RangeDownloader() else NormalDownloader()
    }
}
