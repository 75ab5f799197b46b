/*
 * Every API reply shares this shape; Response names the same class.
 */
package unnamed

/**
 * The server's JSON envelope: [code] "1" marks success, [message] explains an error and [data]
 * holds the payload.
 */
class ApiBody<R>(val code: String?, val message: String?, val data: R)

typealias Response<R> = ApiBody<R>
