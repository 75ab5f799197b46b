/*
 * Shows the purchasable packages, lets the user pick one and a payment type, creates an order and
 * opens the returned payment URL in a web page. When that page returns RESULT_OK, a dialog asks
 * the user to confirm payment, and only then is the order status queried. Data flows from loadData
 * to loadPackageList, which fills the adapter and selects the first package. Item clicks replace
 * selectedPackage, and the buy button runs createOrder, which stores orderNo for queryOrderStatus.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroyView.
 */
package com.dorrotro.jsq.ui.fragment.main

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.base.ui.BaseLazyFragment
import com.jalvetia.android.common.http.arch.Status
import com.jalvetia.android.common.internal.Logger
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.jalvetia.android.common.utils.ActionScheme
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initToolbar
import com.dorrotro.jsq.app.ext.setupRecyclerView
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.data.event.PaymentEvent
import com.dorrotro.jsq.ui.adapter.PayMoneyAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountRefreshEvent
import unnamed.CreateOrderRequest
import unnamed.LiveDataObserver
import unnamed.MemberState
import unnamed.PayPackage
import unnamed.QueryOrderRequest
import unnamed.UserInfo

class PurchaseFragment :  BaseLazyFragment(R.layout.fragment_buy) {

    // ===== ViewModel & Adapter =====
    private val requestViewModel: RequestViewModel by activityViewModels()
    /**
     * Starts empty; loadPackageList replaces its contents once the package request succeeds.
     */
    private val payMoneyAdapter by lazy { PayMoneyAdapter(arrayListOf()) }

    private var selectedPackageId: Int = 0 // 当前选中套餐id
    private var selectedPackage: PayPackage? = null // 当前选中套餐
    /**
     * Sent as paytype in createOrder; the two payment rows switch it between these two values.
     */
    private var payType: String = "pay_alipay" // 支付类型：pay_alipay/pay_wxpay
    /**
     * Empty until a createOrder call succeeds; queryOrderStatus sends whatever value is stored
     * here.
     */
    private var orderNo: String = "" // 支付订单号

    /**
     * Created in a property initializer because registerForActivityResult must be called before
     * the fragment is created. Any result code other than RESULT_OK is ignored, so no status query
     * happens.
     */
    private val payResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Logger.e("startActivityForResult  resultCode=" + result.resultCode)
            // 支付页面返回成功后，弹窗让用户确认是否已完成支付
            if (result.resultCode == Activity.RESULT_OK) {
                showMessageDialog(
                    message = "请确认已完成支付",
                    cancelable = false,
                    positiveButtonText = "已完成支付",
                    positiveAction = {
                        // 用户点击“已完成支付”，主动请求订单状态
                        queryOrderStatus()
                    },
                    negativeButtonText = "取消支付"
                )
            }
        }

    // ===== 请求套餐列表 =====
    private fun loadPackageList() {
        val res = requestViewModel.fetchPackageList(CacheUtil.getToken())
        LiveDataObserver.observe(res, this) { resource ->
            // 可根据需要显示/隐藏 loading
            requestViewModel.loading.value = resource?.status == Status.LOADING
            // A null resource has a null status and falls through to the else branch.
            when (resource?.status) {
                Status.SUCCESS -> {
                    // A null or empty list leaves the adapter and selection untouched. With three
                    // packages, for example, item 0 is flagged selected so the adapter highlights
                    // it, and its price is shown as the total.
                    resource.data?.takeIf { it.isNotEmpty() }?.let {
                        it[0].isSelected = true
                        selectedPackageId = it[0].id // 默认选中第一个套餐
                        selectedPackage = it[0] // 默认选中第一个套餐
                        payMoneyAdapter.setList(it) // 更新套餐列表
                        updateSumMoney()
                    }
                }
                Status.ERROR -> showMessageDialog(message = resource.error?.message ?: "")
                else -> doNothing
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSumMoney() {
        // 顶部价格
        val tvSumMoney = view?.findViewById<AppCompatTextView>(R.id.tv_sum_money)
        // view is null before onViewCreated or after onDestroyView, and then the price is simply
        // not updated.
        tvSumMoney?.let {
            it.text = "¥  ${selectedPackage?.price}"
        }
    }

    // ===== 请求下单 =====
    private fun createOrder() {
        // With no package selected the amount is sent as an empty string.
        val payMoney = selectedPackage?.price ?: ""
        // videos is "0" for members and "1" otherwise, based on MemberState.isMember().
        val req = CreateOrderRequest(
            token = CacheUtil.getToken(),
            amount = payMoney,
            paytype = payType,
            fid = selectedPackage?.id.toString(),
            videos = if (MemberState.isMember()) "0" else "1"
        )
        LiveDataObserver.observe(requestViewModel.createOrder(req), this) { resource ->
            requestViewModel.loading.value = resource?.status == Status.LOADING
            when (resource?.status) {
                Status.SUCCESS -> {
                    val orderData = resource.data
                    if (orderData != null) {
                        // Kept in a field because the status query runs later, from the dialog
                        // shown after the payment page returns.
                        orderNo = orderData.orderNo ?: ""
                        // 如果是url类型，打开webview页面进行支付
                        if (orderData.type == "url" && !orderData.url.isNullOrEmpty()) {
                            // Only a "url" type with a non-empty url opens a page; any other
                            // successful response just records orderNo.
                            val intent = ActionScheme.getIntent(fragmentActivity, "suwa://common/webView")
                            intent.putExtra("url", orderData.url)
                            intent.putExtra("title", "支付")
                            intent.putExtra("launchFrom", "pay")
                            // Launched through payResultLauncher so the page's result code reaches
                            // the confirmation dialog.
                            payResultLauncher.launch(intent)
                        }
                    }
                }
                Status.ERROR -> showMessageDialog(message = resource.error?.message ?: "")
                else -> doNothing
            }
        }
    }

    // ===== 支付后请求订单状态 =====
    private fun queryOrderStatus() {
        val req = QueryOrderRequest(
            token = CacheUtil.getToken(),
            orderNo = orderNo
        )
        LiveDataObserver.observe(requestViewModel.queryOrderStatus(req), this) { resource ->
            requestViewModel.loading.value = resource?.status == Status.LOADING
            when (resource?.status) {
                Status.SUCCESS -> {
                    val orderStatus = resource.data
                    if (orderStatus != null) {
                        // Only payStatus 1 counts as paid; any other value, including missing data
                        // handled by the null check, shows the failure toast or nothing.
                        if (orderStatus.payStatus == 1) {
                            showToast(appContext, "支付成功")
                            // Posted so subscribers can reload the account after payment.
                            EventBus.getDefault().post(AccountRefreshEvent(true))
                        } else {
                            showToast(appContext, "支付失败")
                        }
                    }
                }
                // A null error message produces an empty toast.
                Status.ERROR -> showToast(appContext, resource.error?.message ?: "")
                else -> doNothing
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar))//解决状态栏和布局重叠问题
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // a repeated onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置toolbar
        requireView().findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            val title = getString(R.string.main_tab2)
            toolbar.initToolbar(title)
        }

        // 初始化RecyclerView
        requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.let { recyclerView ->
            recyclerView.setupRecyclerView(
                LinearLayoutManager(activity),
                payMoneyAdapter
            )
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setItemAnimator(null)//屏蔽条目动画
        }

        // Updates only selectedPackage and the total; selectedPackageId keeps the value set by
        // loadPackageList.
        payMoneyAdapter.setOnItemClickListener { _, _, position ->
            payMoneyAdapter.selectPosition(position)
            selectedPackage = payMoneyAdapter.getItem(position)
            updateSumMoney()
        }


        // 支付方式切换
        requireView().findViewById<LinearLayout?>(R.id.ll_alipay)?.setBlockingOnClickListener {
            payType = "pay_alipay"
            // Both radio buttons are set explicitly so exactly one stays checked after each tap.
            view.findViewById<AppCompatRadioButton>(R.id.rb_alipay).isChecked = true
            view.findViewById<AppCompatRadioButton>(R.id.rb_wechat).isChecked = false
        }
        requireView().findViewById<LinearLayout?>(R.id.ll_wechat)?.setBlockingOnClickListener {
            payType = "pay_wxpay"
            view.findViewById<AppCompatRadioButton>(R.id.rb_alipay).isChecked = false
            view.findViewById<AppCompatRadioButton>(R.id.rb_wechat).isChecked = true
        }

        // 购买按钮
        requireView().findViewById<AppCompatButton?>(R.id.btnBuy)?.setBlockingOnClickListener {
            createOrder() // 调用下单接口
        }

        // The state comes from an activity-scoped ViewModel, so it is shared with the host
        // activity. It is observed with viewLifecycleOwner so callbacks stop after the view is
        // destroyed.
        requestViewModel.state.observe(viewLifecycleOwner){
            showUserInfo(it)
        }

    }


    /**
     * 显示用户信息
     */
    private fun showUserInfo(userInfo: UserInfo?) {
        // The null checks are needed because loadData also calls this, and the view may not exist
        // at that point.
        if (userInfo != null && view != null) {
            view!!.findViewById<AppCompatTextView>(R.id.tv_mobile).text =
                userInfo.mobile
            view!!.findViewById<AppCompatTextView>(R.id.tv_expire).text =
                "到期时间：${userInfo.expirationDate}"
        }
    }

    // ===== 微信支付结果 =====
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayResult(event: PaymentEvent) {
        // EventBus.register throws for a class without @Subscribe methods, and this is the only
        // one here. The body does nothing, because the status query is left to the confirmation
        // dialog.
        if (event.success) {
            // 只在用户确认已完成支付后再处理订单状态（已在弹窗处理），不在此处直接提示
        }
    }

    override fun loadData() {
        // With no cached user info, an account refresh is posted instead of showing anything. The
        // package list is requested in both branches.
        if (CacheUtil.getUserInfo() == null) {
            EventBus.getDefault().post(AccountRefreshEvent(true))
        } else {
            showUserInfo(CacheUtil.getUserInfo())
        }
        loadPackageList()
    }

}
