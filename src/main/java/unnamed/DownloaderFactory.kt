package unnamed

import okhttp3.ResponseBody
import retrofit2.Response
import zlc.season.rxdownload4.downloader.RangeDownloader

/**
 * Picks a ranged downloader when the response supports ranges, otherwise a plain one.
 */
object DownloaderFactory : DownloaderProvider {
    /**
     * A new downloader is created on every call, so none is shared between responses.
     */
    override fun createDownloader(response: Response<ResponseBody>): Downloader {
        return if (response.supportsRange()) RangeDownloader() else SimpleDownloader()
    }
}
