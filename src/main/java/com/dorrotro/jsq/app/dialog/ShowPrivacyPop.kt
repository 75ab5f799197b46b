/*
 * Shows a centred privacy-consent popup whose message text has two tappable, recoloured phrases,
 * plus a title and two buttons. The constructor inflates the layout and wires views through
 * initViews, which builds the styled message last. Any button tap first notifies the optional
 * PrivacyPopListener and then always dismisses. The popup scales in and out around its centre.
 */
package com.dorrotro.jsq.app.dialog

import android.content.Context
import android.graphics.Color
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import com.dorrotro.jsq.R
import razerdp.basepopup.BasePopupWindow

/**
 * Views and the listener are held as nullable fields because they are looked up after
 * construction; the setters below do nothing if a view id is missing from the layout.
 */
class ShowPrivacyPop(val mContext: Context) : BasePopupWindow(mContext), View.OnClickListener {
    private var titleView: TextView? = null
    private var negativeButton: TextView? = null
    private var positiveButton: TextView? = null
    private var selectListener: PrivacyPopListener? = null
    init {
        setContentView(createPopupById(R.layout.view_dialog_privacy))
        initViews()
    }

    private fun initContentText(){
        val contentView = findViewById<TextView>(R.id.tv_content)
        val text = mContext.getString(R.string.text_privacy_policy_dialog_message)
        contentView.text = getClickableHtml(text)
        // Transparent highlight keeps the tapped link from getting a tinted background while
        // pressed.
        contentView.highlightColor = Color.TRANSPARENT
        // Returning true consumes the long press so it is not passed on to other long-click
        // handling of the text view.
        contentView.setOnLongClickListener { view: View -> this.consumeLongClick(view) }
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan set on the
        // touched range; without it the spans would not react.
        contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each phrase gets two spans over the same range: a ClickableSpan for taps and an
     * UnderlineSpan subclass whose draw state sets a fixed colour and no underline.
     */
    private fun getClickableHtml(text: String): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder()
        spanBuilder.append(text)
        val agreementColorSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#4580ff")
                ds.isUnderlineText = false
            }
        }
        val privacyColorSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#4580ff")
                ds.isUnderlineText = false
            }
        }
        val privacyText = mContext.getString(R.string.text_privacy)
        // The message must contain both phrases; if one is missing lastIndexOf gives -1 and
        // setSpan throws. If a phrase occurs twice, only the last occurrence is styled. For
        // example, a 6-character phrase last found at index 20 is spanned over 20 until 26.
        val privacyStartIndex = text.lastIndexOf(privacyText)
        val privacyEndIndex = privacyStartIndex + privacyText.length
        val agreementText = mContext.getString(R.string.text_agreement)
        val agreementStartIndex = text.lastIndexOf(agreementText)
        val agreementEndIndex = agreementStartIndex + agreementText.length
        val privacyLinkSpan = PrivacyLinkSpan()
        val agreementLinkSpan = AgreementLinkSpan()
        // EXCLUSIVE_INCLUSIVE lets a span grow when text is inserted at its end, but the builder
        // is not edited after this, so the ranges stay as computed.
        spanBuilder.setSpan(
            agreementLinkSpan,
            agreementStartIndex,
            agreementEndIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanBuilder.setSpan(
            privacyLinkSpan,
            privacyStartIndex,
            privacyEndIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanBuilder.setSpan(
            agreementColorSpan,
            agreementStartIndex,
            agreementEndIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanBuilder.setSpan(
            privacyColorSpan,
            privacyStartIndex,
            privacyEndIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return spanBuilder
    }

    /**
     * NoCopySpan keeps these spans out of copies made from the text, so only this view carries
     * them.
     */
    class AgreementLinkSpan : ClickableSpan(), NoCopySpan {
        override fun onClick(widget: View) {
        }
    }

    class PrivacyLinkSpan : ClickableSpan(), NoCopySpan {
        override fun onClick(widget: View) {
        }
    }

    private fun consumeLongClick(view: View): Boolean {
        return true
    }

    private fun initViews() {
        setPopupGravity(Gravity.CENTER)

        titleView = findViewById(R.id.textTitle)
        negativeButton = findViewById(R.id.negativeButton)
        negativeButton?.setOnClickListener(this)
        positiveButton = findViewById(R.id.positiveButton)
        positiveButton?.setOnClickListener(this)

        initContentText()
    }

    /**
     * Despite its name, this toggles whether the popup takes touches, shows its dim mask and
     * closes on an outside tap; the buttons themselves stay visible.
     */
    fun setButtonsVisible(visible: Boolean) {
        setPopupTouchable(visible)
        setMaskViewShowing(visible)
        setDismissWhenTouchOutside(visible)
    }

    fun setNegativeText(negativeString: String?) {
        negativeButton?.text = negativeString
    }

    fun setPositiveText(positiveString: String?) {
        positiveButton?.text = positiveString
    }

    fun setTitleText(title: String?) {
        titleView?.text = title
    }

    /**
     * Only the two button ids trigger a callback, and only when a listener has been set; every
     * click path ends in dismiss.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.negativeButton -> {
                if (selectListener != null) {
                    selectListener!!.onNegativeClick()
                }
            }
            R.id.positiveButton -> {
                if (selectListener != null) {
                    selectListener!!.onPositiveClick()
                }
            }
            else -> {}
        }
        dismiss()
    }

    fun setOnSelectListener(listener: PrivacyPopListener?) {
        selectListener = listener
    }

    /**
     * Grows from 90% to full size around the popup's centre over 200 ms; the dismiss animation
     * runs the same scale in reverse.
     */
    override fun onCreateShowAnimation(): Animation? {
        val set = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        set.duration = 200
        return set
    }

    override fun onCreateDismissAnimation(): Animation? {
        val set = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        set.duration = 200
        return set
    }

    interface PrivacyPopListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}
