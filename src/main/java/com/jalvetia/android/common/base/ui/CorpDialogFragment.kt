/*
 * Shows a confirm-style dialog built from a serializable DialogInfo stored in the fragment
 * arguments. newInstance stores the info, and onCreate reads it back and copies its cancel and
 * back flags to the base class. onViewCreated then wires the three buttons, and onActivityCreated
 * fills the views, or dismisses at once when no info is present.
 */
package com.jalvetia.android.common.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.jalvetia.android.common.base.BaseDialogFragment
import com.jalvetia.android.common.base.DialogInfo
import com.jalvetia.android.common.databinding.CommonFragmentDialogBinding
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.jalvetia.android.common.internal.visible
import unnamed.ViewBindingDelegate

class CorpDialogFragment : BaseDialogFragment() {

    companion object Factory {
        fun newInstance(info: DialogInfo): CorpDialogFragment =
            CorpDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("key_data", info)
                }
            }
    }

    private var dialogInfo: DialogInfo? = null
    private val bindingDelegate = ViewBindingDelegate(CommonFragmentDialogBinding::class.java, this)
    private val binding: CommonFragmentDialogBinding by bindingDelegate

    /**
     * These caller hooks run just before the dialog dismisses itself. They are plain fields rather
     * than arguments, so a recreated fragment starts with the empty defaults. Only closeAction has
     * a private setter.
     */
    var negativeAction: () -> Unit = {}
    var positiveAction: () -> Unit = {}
    var closeAction: () -> Unit = {}
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a DialogInfo, leaves dialogInfo null, which
        // onActivityCreated answers by dismissing.
        dialogInfo = arguments?.getSerializable("key_data") as? DialogInfo
        dialogInfo?.apply {
            this@CorpDialogFragment.supportCancelable = supportCancelable
            this@CorpDialogFragment.supportBack = supportBack
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val info = dialogInfo
        if (info == null) {
            dismiss()
            return
        }
        binding.run {
            dialogIcon.setImageResource(info.iconRes)
            dialogTitle.text = info.title
            // The message may contain HTML markup.
            dialogContent.text = HtmlCompat.fromHtml(info.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            actionCancel.text = info.negative
            actionConfirm.text = info.positive

            // Each view gets its show condition: the icon for a nonzero resource, the title when
            // it is non-empty, and the divider only when both buttons have text.
            dialogIcon visible (info.iconRes != 0)
            dialogClose visible info.showCloseIcon
            dialogTitle visible (!info.title.isNullOrEmpty())
            dialogContent visible (info.message.isNotEmpty())
            actionCancel visible info.negative.isNotEmpty()
            actionConfirm visible info.positive.isNotEmpty()
            dialogLine2 visible (info.negative.isNotEmpty() && info.positive.isNotEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Each click runs its action first and dismisses afterwards, so the action runs while
            // the dialog is still shown.
            dialogClose.setBlockingOnClickListener {
                closeAction()
                dismiss()
            }
            actionCancel.setBlockingOnClickListener {
                negativeAction()
                dismiss()
            }
            actionConfirm.setBlockingOnClickListener {
                positiveAction()
                dismiss()
            }
        }
    }
}
