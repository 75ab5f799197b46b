/*
 * Shows a non-cancelable AlertDialog built from a DialogInfo passed in the arguments under
 * key_data. The user's choice comes back through resultCallback: true for positive, false for
 * negative. onCreate reads the arguments before onCreateDialog builds the dialog from them.
 */
package com.jalvetia.android.common.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class AlertDialogFragment : DialogFragment() {

    var resultCallback: ((Boolean) -> Unit)? = null
    val fragmentActivity by lazy {
        requireActivity()
    }
    val appContext by lazy {
        fragmentActivity.applicationContext
    }

    private var dialogInfo: DialogInfo? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or is not a DialogInfo, dialogInfo stays null, and the dialog
        // is then built with no title and null message and button texts.
        this.dialogInfo = arguments?.getSerializable("key_data") as? DialogInfo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(fragmentActivity).apply {
            dialogInfo?.title?.let {
                setTitle(it)
            }
            setMessage(dialogInfo?.message)
            setNegativeButton(dialogInfo?.negative) { dialog, _ ->
                resultCallback?.invoke(false)
                dialog.dismiss()
            }
            setPositiveButton(dialogInfo?.positive) { dialog, _ ->
                resultCallback?.invoke(true)
                dialog.dismiss()
            }
        }.create().apply {
            // Back presses and outside touches are both turned off, so the two buttons are the way
            // the dialog closes.
            this@AlertDialogFragment.isCancelable = false
            setCanceledOnTouchOutside(false)
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }
}
