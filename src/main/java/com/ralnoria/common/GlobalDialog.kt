/*
 * Shows the app-wide alert through a DialogFragment. The static show overloads work out the texts,
 * put them in the arguments, attach the callbacks to the instance and add the fragment;
 * onCreateDialog then builds the AlertDialog from those arguments. The exception overload parses
 * the error first and can report it before handing over to the text overload.
 */
package com.ralnoria.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralnoria.R
import timber.log.Timber

/**
 * The app's alert: a title, a message, a positive button (OK unless named) and an optional
 * negative one. Both buttons report to onButtonCallback with their DialogInterface.BUTTON_* value;
 * onCancel runs when the dialog is cancelled. The texts travel in the arguments, the callbacks do
 * not: a dialog the system recreates only dismisses.
 */
class GlobalDialog : DialogFragment() {

    /**
     * Both are set by show() before the fragment is added, so they are in place when
     * onCreateDialog runs.
     */
    private var onButtonCallback: DialogInterface.OnClickListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws for an instance created without show(), since every text comes
        // from the bundle.
        val arguments = requireArguments()
        val builder = AlertDialog.Builder(requireActivity())
        // An empty string counts as absent, so an empty title or message is skipped rather than
        // set.
        arguments.getString(ARG_TITLE)?.takeIf { it.isNotEmpty() }?.let { builder.setTitle(it) }
        arguments.getString(ARG_MESSAGE)?.takeIf { it.isNotEmpty() }?.let { builder.setMessage(it) }
        // Without a positive text, the button shows the dialog_ok string in upper case.
        builder.setPositiveButton(
            arguments.getString(ARG_POSITIVE) ?: getString(R.string.dialog_ok).uppercase(),
            onButtonCallback
        )
        // The negative button appears only when a text was passed.
        arguments.getString(ARG_NEGATIVE)?.let { builder.setNegativeButton(it, onButtonCallback) }
        return Utils.createDialog(builder)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // super runs first, then the caller's listener; on a recreated dialog the listener is null
        // and only the default handling applies.
        cancelListener?.onCancel(dialog)
    }

    companion object {
        private const val TAG = "GlobalDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_NEGATIVE = "negative"

        /**
         * Shows the title and message parsed from the exception; trackHeap reports them to Heap.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager,
            exception: Throwable?,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            isCancelable: Boolean = true,
            trackHeap: Boolean = true,
            onButtonCallback: DialogInterface.OnClickListener? = null,
            onCancel: DialogInterface.OnCancelListener? = null,
        ) {
            // Parsing happens once here, so the tracking event and the dialog show the same title
            // and message.
            val error = exception.parse()
            if (trackHeap) error.trackHeap()
            show(
                fragmentManager, error.title, error.message, positiveButtonText, negativeButtonText,
                isCancelable, onButtonCallback, onCancel
            )
        }

        /**
         * Without a title and message it shows the generic error.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            title: String? = null,
            message: String? = null,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            isCancelable: Boolean = true,
            onButtonCallback: DialogInterface.OnClickListener? = null,
            onCancel: DialogInterface.OnCancelListener? = null,
        ) {
            // Falls back to parse() only when both are null; with just a title, the message stays
            // null and the dialog shows the title alone.
            val generic = if (title == null && message == null) (null as Throwable?).parse() else null
            val dialog = GlobalDialog()
            dialog.arguments = Bundle().apply {
                putString(ARG_TITLE, generic?.title ?: title)
                putString(ARG_MESSAGE, generic?.message ?: message)
                putString(ARG_POSITIVE, positiveButtonText)
                putString(ARG_NEGATIVE, negativeButtonText)
            }
            // A dialog that is not cancelable ignores Back and outside touches, so onCancel never
            // runs for it.
            dialog.isCancelable = isCancelable
            dialog.onButtonCallback = onButtonCallback
            dialog.cancelListener = onCancel
            // Like OkDialog, a commit after the state is saved is only logged.
            try {
                // The dialog is added by tag and not to the back stack, so Back dismisses it
                // without popping a transaction. commit is asynchronous, so the dialog appears
                // once the transaction runs.
                fragmentManager.beginTransaction().add(dialog, TAG).commit()
            } catch (e: IllegalStateException) {
                Timber.d(e, "Exception")
            }
        }
    }
}
