// Stand-in for io.heap.autocapture:heap-autocapture-view (HeapInstrumentation), which no registry here serves:
// the calls Heap's build step leaves in the code. The instrument/suppress calls do what the wrapped call does
// (set the text, set checked, set the listener); the capture calls track the interaction once autocapture is on.
package io.heap.autocapture.capture

import android.content.DialogInterface
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import io.heap.autocapture.ViewAutocaptureSDK
import io.heap.core.Heap

object HeapInstrumentation {

    @JvmStatic
    fun suppress_android_widget_TextView_setText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }

    @JvmStatic
    fun suppress_android_widget_TextView_setText(textView: TextView, resId: Int) {
        textView.setText(resId)
    }

    @JvmStatic
    fun instrument_android_widget_CompoundButton_setChecked(button: CompoundButton, checked: Boolean) {
        button.isChecked = checked
    }

    @JvmStatic
    fun instrument_android_widget_CompoundButton_setOnCheckedChangeListener(
        button: CompoundButton,
        listener: CompoundButton.OnCheckedChangeListener?,
    ) {
        button.setOnCheckedChangeListener(listener)
    }

    @JvmStatic
    fun instrument_android_widget_TextView_addTextChangedListener(textView: TextView, watcher: TextWatcher) {
        textView.addTextChangedListener(watcher)
    }

    @JvmStatic
    fun capture_android_view_View_OnClickListener_onClick(view: View?) {
        capture("click", view)
    }

    @JvmStatic
    fun capture_android_widget_AdapterView_OnItemClickListener_onItemClick(view: View?) {
        capture("item click", view)
    }

    @JvmStatic
    fun capture_android_widget_CompoundButton_OnCheckedChangeListener_onCheckedChanged(
        button: CompoundButton,
        checked: Boolean,
    ) {
        capture(if (checked) "check" else "uncheck", button)
    }

    @JvmStatic
    fun capture_android_content_DialogInterface_OnClickListener_onClick(dialog: DialogInterface?, which: Int) {
        if (ViewAutocaptureSDK.registered) {
            Heap.track("dialog click", mapOf("button" to which))
        }
    }

    /**
     * Each interaction is sent as a custom Heap.track event named after it, with the view's class
     * and resource entry name as its target; the public SDK records interactions as autocaptured
     * events instead.
     */
    private fun capture(interaction: String, view: View?) {
        if (!ViewAutocaptureSDK.registered || view == null) {
            return
        }
        val id = if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        Heap.track(interaction, mapOf("target" to (view.javaClass.simpleName + (id?.let { "#$it" } ?: ""))))
    }
}
