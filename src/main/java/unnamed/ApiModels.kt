/*
 * Plain data holders sent to or read from the API; the result classes give every field a default,
 * so each can be built without arguments.
 */
package unnamed

/**
 * Request and result bodies of the API; field names are the JSON names.
 */
class BaseInfo(
    val versionCode: Int = 0,
    val downloadUrl: String? = null,
    val url: String? = null,
    val serviceUrl: String? = null
)

class LoginRequest(val account: String, val password: String)

/**
 * Token and user ID are private and read only through the getters.
 */
class LoginResult(private val token: String? = null, private val userId: String? = null) {
    fun getToken(): String? = token

    fun getUserId(): String? = userId
}

/**
 * Both the password and its repeat are sent; nothing here checks that they match.
 */
class RegisterRequest(val userName: String, val account: String, val password: String, val rePassword: String)

class UpdatePasswordRequest(val token: String, val oldPassword: String, val password: String, val rePassword: String)

class UserInfo(
    val userId: String? = null,
    val account: String? = null,
    val userName: String? = null,
    val mobile: String? = null,
    val expirationDate: String? = null,
    val allTraffic: String? = null,
    val usedTraffic: String? = null,
    val unusedTraffic: String? = null,
    val shareCode: String? = null
)

class NodeInfo(val id: Int = 0, val name: String? = null)

/**
 * [content] is a JSON [PackageDetail]; [type] 1 marks the recommended package.
 */
class PayPackage(
    val id: Int = 0,
    val name: String? = null,
    val days: String? = null,
    val price: String? = null,
    val content: String? = null,
    val type: Int = 0,
    var isSelected: Boolean = false
)

/**
 * Both fields are strings, so size and duration arrive as text.
 */
class PackageDetail(val dataSize: String? = null, val duration: String? = null)

/**
 * All fields are strings, amount included, so the price goes out as text.
 */
class CreateOrderRequest(val token: String, val amount: String, val paytype: String, val fid: String, val videos: String)

class CreateOrderResult(val orderNo: String? = null, val type: String? = null, val url: String? = null)

/**
 * Pairs the token with an order number, the same field name CreateOrderResult carries.
 */
class QueryOrderRequest(val token: String, val orderNo: String)

class QueryOrderResult(val payStatus: Int = 0)

/**
 * Asks MainActivity to fetch the user again; [isRefresh] shows the loading overlay meanwhile.
 */
class AccountRefreshEvent(private val refresh: Boolean) {
    fun isRefresh(): Boolean = refresh
}
