/*
 * Builds a password input row from an inflated layout holding an input field, a clear button, a
 * show/hide toggle and a bottom line. The constructor reads the XML attributes once and applies
 * them to the field. It also wires a text watcher and a focus listener that decide when the two
 * buttons appear. Clicks on both buttons come back to onClick through this view, where showPwd
 * switches the field's transformation method. Trimmed text goes to an optional listener, but only
 * while it is non-empty.
 */
package com.dorrotro.jsq.app.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorrotro.jsq.R
import unnamed.DimensionUtil

/**
 * The AttributeSet is non-null, so a caller building this in code must still pass one.
 */
class PasswordEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    View.OnClickListener {

    //清空按钮
    private var clearButton : ImageView ? = null
    //密码是否可见的按钮
    private var showButton : ImageView ? = null
    //文本输入框
    var editText : EditText ? = null
    private var vLine: View? = null

    /**
     * True while the password is shown as plain text; it starts false to match the show icon set
     * in init.
     */
    private var showPwd = false

    /**
     * Stays null until setOnEditTextChangeListener is called, and callbacks are skipped while it
     * is null.
     */
    private var onEditTextChangeListener: OnTextChangeListener? = null

    init {
        // Passing true attaches the inflated views to this LinearLayout, so the findViewById calls
        // below find them as children.
        var view = LayoutInflater.from(context).inflate(R.layout.view_password_edittext, this,
            true)

        clearButton = view.findViewById(R.id.clear_text)
        showButton = view.findViewById(R.id.show_pwd)
        vLine = view.findViewById(R.id.v_bottom_line)
        clearButton?.setOnClickListener(this)
        showButton?.setOnClickListener(this)

        editText = view.findViewById(R.id.ed_input)
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.password_edittext)
        val hint = attrArray.getString(R.styleable.password_edittext_android_hint)
        val hintColor = attrArray.getColor(R.styleable.password_edittext_android_textColorHint, Color
            .parseColor("#cccccc"))
        val textColor = attrArray.getColor(R.styleable.password_edittext_android_textColor, Color
            .parseColor("#614F33"))
        // The default of 15 is in pixels; it goes through DimensionUtil.pxToSp because
        // setTextSize(float) takes sp.
        val textSize = attrArray.getDimensionPixelSize(R.styleable.password_edittext_android_textSize, 15)
        val inputType = attrArray.getInt(R.styleable.password_edittext_android_inputType, InputType.TYPE_CLASS_TEXT)
        val returnText = attrArray.getString(R.styleable.password_edittext_pwdImeActionLabel)
        val showClearButton = attrArray.getBoolean(R.styleable.password_edittext_pwdShowClear, false)
        val showPwdButton = attrArray.getBoolean(R.styleable.password_edittext_pwdShowToggle, false)
        // Recycle only after every attribute has been read, since the TypedArray can't be used
        // afterwards.
        attrArray.recycle()

        showButton?.setBackgroundResource(R.drawable.ic_show_password)
        editText?.hint = hint
        editText?.setHintTextColor(hintColor)
        editText?.setTextColor(textColor)
        editText?.setTextSize(DimensionUtil.pxToSp(textSize))
        editText?.inputType = inputType
        // the action id passed here is a resource id
        editText?.setImeActionLabel(returnText, 2131361929)
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Because of trimming, text of only spaces such as "   " becomes "", so both
                // buttons hide and the listener is not told.
                val trimmedText = s.toString().trim()
                if (TextUtils.isEmpty(trimmedText)) {
                    clearButton?.visibility = View.GONE
                    showButton?.visibility = View.GONE
                } else {
                    // Each button appears only if its XML flag was set, and both flags default to
                    // false.
                    if (showPwdButton) {
                        showButton?.visibility = View.VISIBLE
                    }
                    if (showClearButton) {
                        clearButton?.visibility = View.VISIBLE
                    }
                    // The listener gets the trimmed text only when it is non-empty, so clearing
                    // the field sends no callback.
                    if (onEditTextChangeListener != null) {
                        onEditTextChangeListener?.onTextChange(editText, trimmedText)
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // Focus sets the bottom-line colour and also controls the clear button: it hides on blur,
        // and on focus it returns only if enabled and the field has text.
        editText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (showClearButton && editText?.text!!.isNotEmpty()) {
                    clearButton?.visibility = View.VISIBLE
                } else {
                    clearButton?.visibility = View.GONE
                }
                vLine?.setBackgroundResource(R.color.colorBlue)
            } else {
                vLine?.setBackgroundResource(R.color.colorLightGrayDivider)
                clearButton?.visibility = View.GONE
            }
        }
    }

    /**
     * 获取输入文本值
     */
    fun getEditTextValue(): String {
        return editText?.text.toString().trim()
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.clear_text -> {
                // Emptying the text runs afterTextChanged, which hides both buttons.
                editText?.setText("")
                clearButton?.visibility = View.GONE
            }
            R.id.show_pwd -> {
                if (showPwd) {
                    showPwd = false
                    showButton?.setBackgroundResource(R.drawable.ic_show_password)
                    editText?.transformationMethod = PasswordTransformationMethod()
                    // Swapping the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    editText?.setSelection(editText?.text.toString().length)
                }
                else {
                    showPwd = true
                    showButton?.setBackgroundResource(R.drawable.ic_hide_password)
                    // HideReturnsTransformationMethod shows the characters as typed instead of as
                    // dots.
                    editText?.transformationMethod = HideReturnsTransformationMethod()
                    editText?.setSelection(editText?.text.toString().length)
                }
            }
        }
    }

    fun setOnEditTextChangeListener(onEditTextChangeListener: OnTextChangeListener) {
        this.onEditTextChangeListener = onEditTextChangeListener
    }

    /**
     * setText also runs the text watcher, so the buttons and the listener update just as they do
     * for typed text.
     */
    fun setEditText(text: String) {
        editText?.setText(text)
    }

    interface OnTextChangeListener {
        fun onTextChange(view: View?, text: String)
    }

}
