/*
 * Carries a request's progress to the screens; Resource and CheckResult are aliases of this class,
 * not separate types.
 */
package unnamed

import com.jalvetia.android.common.http.arch.Status

/**
 * A request's state as the screens observe it: LOADING, then SUCCESS with [data] or ERROR with
 * [error].
 */
class ApiResult<T>(val status: Status, val data: T?, val error: ApiError?)

typealias Resource<T> = ApiResult<T>

typealias CheckResult<T> = ApiResult<T>

/**
 * [message] is the server's message, [httpCode] the HTTP status (-1 when no answer came) and
 * [code] the envelope's business code.
 */
class ApiError(val message: String?, val httpCode: Int, val code: String?)
