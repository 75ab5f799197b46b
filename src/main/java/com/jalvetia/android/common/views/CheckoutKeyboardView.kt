/*
 * Numeric keypad for checkout that turns taps on its digit, clear, enter and delete buttons into
 * calls on onInputCallback. Button listeners are attached once the view is inflated, and the
 * setters restyle only the enter button.
 */
package com.jalvetia.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.jalvetia.android.common.databinding.CommonLayoutCheckoutKeyboardViewBinding
import com.jalvetia.android.common.internal.Logger
import unnamed.KeyboardInputCallback
import unnamed.ViewBindingDelegate

/**
 * 订单数字键盘
 */
class CheckoutKeyboardView : FrameLayout {

    private val binding by ViewBindingDelegate(CommonLayoutCheckoutKeyboardViewBinding::class.java, LayoutInflater.from(context))

    /**
     * Read at each tap, so it can be set or swapped at any time; while it is null, taps do
     * nothing.
     */
    var onInputCallback: KeyboardInputCallback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        Logger.i("CheckoutKeyboardView init")
    }

    /**
     * Receives the digit 0 to 9 bound to the pressed button, for example 7 for btnNum7.
     */
    private fun onInput(num: Int) {
        onInputCallback?.onNumberInput(num)
    }

    /**
     * The framework calls this after inflating the view from XML; an instance made only through a
     * constructor in code gets no listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.btnNum1.setOnClickListener { onInput(1) }
        binding.btnNum2.setOnClickListener { onInput(2) }
        binding.btnNum3.setOnClickListener { onInput(3) }
        binding.btnNum4.setOnClickListener { onInput(4) }
        binding.btnNum5.setOnClickListener { onInput(5) }
        binding.btnNum6.setOnClickListener { onInput(6) }
        binding.btnNum7.setOnClickListener { onInput(7) }
        binding.btnNum8.setOnClickListener { onInput(8) }
        binding.btnNum9.setOnClickListener { onInput(9) }
        binding.btnNum0.setOnClickListener { onInput(0) }
        // Clear, enter and delete carry no digit and map to onClear, onConfirm and onDelete.
        binding.btnClear.setOnClickListener {
            onInputCallback?.onClear()
        }
        binding.btnEnter.setOnClickListener { onInputCallback?.onConfirm() }
        binding.btnDelete.setOnClickListener { onInputCallback?.onDelete() }
    }

    fun setEnterTextColor(@ColorInt color: Int) {
        binding.btnEnter.setTextColor(color)
    }

    fun setEnterTextSize(size: Float){
        // The textSize property takes its value in scaled pixels (sp).
        binding.btnEnter.textSize = size
    }

    fun setEnterBackgroundResource(@DrawableRes resId: Int) {
        binding.btnEnter.setBackgroundResource(resId)
    }

    fun setEnterText(text: String) {
        binding.btnEnter.text = text
    }
}
