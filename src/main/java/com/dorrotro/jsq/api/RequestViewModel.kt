/*
 * Holds screen state as LiveData and passes each network call to a lazily created
 * RequestRepository, returning its LiveData unchanged. It also downloads two JSON files from the
 * base URL cached in CacheUtil. The config file is handed back as its Task. The server list is
 * parsed, sorted, cached and returned. Both downloads write one shared subscription field, and
 * onCleared disposes whatever that field holds at the time.
 */
package com.dorrotro.jsq.api

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvetia.android.common.internal.UnPeekLiveData
import com.dorrotro.jsq.app.net.GsonUtils
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.data.bean.ServersListResponse
import com.dorrotro.jsq.data.bean.ServersSonResponse
import io.reactivex.rxkotlin.subscribeBy
import unnamed.ApiResult
import unnamed.BaseInfo
import unnamed.CreateOrderRequest
import unnamed.CreateOrderResult
import unnamed.LoginRequest
import unnamed.LoginResult
import unnamed.NodeInfo
import unnamed.PayPackage
import unnamed.QueryOrderRequest
import unnamed.QueryOrderResult
import unnamed.RegisterRequest
import unnamed.UpdatePasswordRequest
import unnamed.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import unnamed.JsonHelper
import zlc.season.rxdownload4.task.Task
import zlc.season.rxdownload4.utils.HttpUtil

class RequestViewModel : ViewModel() {
    /**
     * Built on first access, so a ViewModel that only uses its LiveData fields never creates a
     * repository.
     */
    val repository by lazy { RequestRepository() }
    var loading: UnPeekLiveData<Boolean> = UnPeekLiveData()
    var progress: UnPeekLiveData<Int> = UnPeekLiveData()

    /**
     * Written only through setState and exposed read-only as state.
     */
    private val mutableState = MutableLiveData<UserInfo>()
    val state: LiveData<UserInfo> get() = mutableState

    val isRunning: UnPeekLiveData<Int> by lazy { UnPeekLiveData<Int>() }

    var serversList: List<NodeInfo>? = null

    var servers: UnPeekLiveData<java.util.ArrayList<ServersSonResponse>> = UnPeekLiveData()
    var selected: UnPeekLiveData<NodeInfo> = UnPeekLiveData()
    var connected: UnPeekLiveData<Boolean> = UnPeekLiveData()
    private var subscription: Disposable? = null
    fun setState(result: UserInfo?) {
        mutableState.value = result
    }

    fun createOrder(req: CreateOrderRequest): LiveData<ApiResult<CreateOrderResult>> = repository.createOrder(req)

    fun register(req: RegisterRequest): LiveData<ApiResult<Any>> = repository.register(req)

    fun updatePassword(req: UpdatePasswordRequest): LiveData<ApiResult<Any>> = repository.updatePassword(req)

    fun fetchBaseInfo(): LiveData<ApiResult<BaseInfo>> = repository.getBase()

    fun login(req: LoginRequest): LiveData<ApiResult<LoginResult>> = repository.login(req)

    fun queryOrderStatus(req: QueryOrderRequest): LiveData<ApiResult<QueryOrderResult>> = repository.queryOrderStatus(req)

    fun fetchNodeList(token: String): LiveData<ApiResult<List<NodeInfo>>> = repository.getNodeInfo(token)

    fun fetchPackageList(token: String): LiveData<ApiResult<List<PayPackage>>> = repository.getPackageList(token)

    fun fetchUserStatus(userId: String, token: String): LiveData<ApiResult<UserInfo>> = repository.getUserInfo(userId, token)

    fun downloadConfigJson(context: Context, downLoadSuccess: (Task) -> Unit, downLoadError: (Throwable) -> Unit) {
        // A real address exists only once base info has been cached in CacheUtil.
        val baseUrl = CacheUtil.getBaseInfo()?.url ?: ""
        val task = createDownloadTask(context, baseUrl, "suwa_v2ray_config.json")
        // A leftover file from an earlier run is deleted first, so a completed download leaves a
        // freshly fetched copy.
        if( task.file().exists()){
            task.file().delete()
        }
        // Download errors go to downLoadError. On completion downLoadSuccess receives the task
        // itself, not parsed contents.
        // Only the latest download's subscription is kept; a later call to either download method
        // replaces this reference.
        this.subscription = task.download().retry(1).observeOn(AndroidSchedulers.mainThread()).subscribeBy({
            downLoadError.invoke(it)
        }, {
            downLoadSuccess.invoke(task)
        }, {})
    }

    fun downloadServers(context: Context, downLoadSuccess: (ArrayList<ServersListResponse>) -> Unit, downLoadError: (Throwable) -> Unit,error:(Exception ) ->Unit) {
        val baseUrl = CacheUtil.getBaseInfo()?.url ?: ""
        val task = createDownloadTask(context, baseUrl, "servers_list.json")
        if( task.file().exists()){
            task.file().delete()
        }
        // retry(1) resubscribes once after a failure, so downLoadError fires only when both
        // attempts fail; callbacks run on the main thread.
        this.subscription = task.download().retry(1).observeOn(AndroidSchedulers.mainThread()).subscribeBy({
            downLoadError.invoke(it)
        }, {
            try {
                // Parsing, sorting and caching sit inside try, so bad JSON or a failing conversion
                // reaches the error callback rather than downLoadError.
                val respServersResponse = JsonHelper.fromJson<ArrayList<ServersListResponse>>(task.file().readText(), JsonHelper.typeOf<ArrayList<ServersListResponse>>(ServersListResponse::class.java))
                if(respServersResponse.size>1) {
                    // Sorts ascending by prower as an Int, and compareValues puts null first:
                    // values 3, null, 1 end up ordered null, 1, 3.
                    respServersResponse.sortWith { first, second -> compareValues(first.prower?.toInt(), second.prower?.toInt()) }
                }
                // The sorted list is re-serialized and stored before the file is deleted, so after
                // success the cache holds the list.
                CacheUtil.saveServersJson(GsonUtils.toJson(respServersResponse))
                task.file().delete()
                downLoadSuccess.invoke(respServersResponse)
            }catch (e:Exception){
                error.invoke(e)
                e.printStackTrace()
            }
        }, {})
    }

    /**
     * Disposes only the subscription from the most recent download call.
     */
    override fun onCleared() {
        subscription?.dispose()
    }

    /**
     * Builds the task without starting it, saving under the app's external "Downloads" directory.
     */
    fun createDownloadTask(context: Context, domain: String, fileName: String): Task {
        // The trailing slash is dropped to avoid a double slash: "base/" with "servers_list.json"
        // gives "base/servers_list.json".
        val url = "${domain.removeSuffix("/")}/$fileName"
        return Task(
            url,
            HttpUtil.getFileNameFromUrl(url),
            fileName,
            context.getExternalFilesDir("Downloads")?.path!!
        )
    }

}
