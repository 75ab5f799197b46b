/*
 * Contract for fetching a URL with headers as a Flowable of responses.
 */
package unnamed

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Response

interface HttpFetcher {

    fun fetch(url: String, headersMap: Map<String, String>): Flowable<Response<ResponseBody>>
}
