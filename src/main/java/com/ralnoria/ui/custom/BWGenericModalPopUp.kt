/*
 * Shows a modal pop-up by inflating a layout and adding it on top of the activity's content view;
 * the class only carries the texts, an optional image resource and up to three optional button
 * titles. show fills the views and hides the image and each button whose value is null. It wires
 * every tap: the background and close icon just remove the overlay, while each button removes it
 * and then reports which one was tapped through the callback. close removes the overlay only while
 * it is still a child of the root.
 */
package com.ralnoria.ui.custom

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralnoria.R

class BWGenericModalPopUp(val title:String, val description:String, val imgSource: Int?, val cta1Title:String?, val cta2Title:String?, val cta3Title:String?){
    /**
     * Identifies the tapped button: CTA01, CTA02 and CTA03 belong to cta_one, cta_two and
     * cta_three.
     */
    enum class CTATapped {
        CTA01, CTA02, CTA03
    }

    companion object {
        /**
         * showCloseButton only toggles the close icon's visibility; its click listener is set
         * either way. Each !! throws if the layout lacks one of the expected ids.
         */
        fun show(activity: Activity, showCloseButton: Boolean, infoObject: BWGenericModalPopUp, callback: (CTATapped) -> Unit) {
            val title = infoObject.title
            val description = infoObject.description
            val imgSource = infoObject.imgSource
            val cta1Title = infoObject.cta1Title
            val cta2Title = infoObject.cta2Title
            val cta3Title = infoObject.cta3Title
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // Inflated with a null parent, so the view is attached only by the addView call at the
            // end and takes its layout params from that call.
            val customLayout = activity.layoutInflater.inflate(R.layout.generic_modal_pop_up, null)
            val titleView = customLayout.findViewById<TextView>(R.id.custom_title)!!
            titleView.text = title
            val descriptionView = customLayout.findViewById<TextView>(R.id.custom_message)!!
            descriptionView.text = description
            val imageViewView = customLayout.findViewById<ImageView>(R.id.image)!!
            if (imgSource != null) {
                imageViewView.setImageResource(imgSource)
                imageViewView.visibility = View.VISIBLE
            } else {
                imageViewView.visibility = View.GONE
            }
            // A tap outside the card dismisses without calling the callback.
            customLayout.findViewById<RelativeLayout>(R.id.background_view)!!.setOnClickListener {
                // Pop Up Just Closes
                close(rootView, customLayout)
            }
            // This empty listener consumes taps on the card so they do not fall through to the
            // background and close the pop-up.
            customLayout.findViewById<LinearLayout>(R.id.white_view)!!.setOnClickListener { }
            val closeBtnView = customLayout.findViewById<ImageView>(R.id.close_btn)!!
            if (showCloseButton) {
                closeBtnView.visibility = View.VISIBLE
            } else {
                closeBtnView.visibility = View.GONE
            }
            closeBtnView.setOnClickListener {
                // Pop Up Just Closes
                close(rootView, customLayout)
            }
            val cta1View = customLayout.findViewById<Button>(R.id.cta_one)!!
            if (cta1Title != null) {
                cta1View.visibility = View.VISIBLE
                cta1View.text = cta1Title
            } else {
                cta1View.visibility = View.GONE
            }
            // The overlay is removed before the callback runs, so the callback sees it gone and
            // may show another pop-up.
            cta1View.setOnClickListener {
                // Closes and callback CTAType
                close(rootView, customLayout)
                callback.invoke(CTATapped.CTA01)
            }
            val cta2View = customLayout.findViewById<Button>(R.id.cta_two)!!
            if (cta2Title != null) {
                cta2View.visibility = View.VISIBLE
                cta2View.text = cta2Title
            } else {
                cta2View.visibility = View.GONE
            }
            cta2View.setOnClickListener {
                // Closes and callback CTAType
                close(rootView, customLayout)
                callback.invoke(CTATapped.CTA02)
            }
            val cta3View = customLayout.findViewById<Button>(R.id.cta_three)!!
            if (cta3Title != null) {
                cta3View.visibility = View.VISIBLE
                cta3View.text = cta3Title
            } else {
                cta3View.visibility = View.GONE
            }
            cta3View.setOnClickListener {
                // Closes and callback CTAType
                close(rootView, customLayout)
                callback.invoke(CTATapped.CTA03)
            }
            // Attached last, after every view and listener is set up. As the last child of the
            // content view, it draws above the existing content.
            val index = rootView.indexOfChild(customLayout)
            if (index == -1) {
                rootView.addView(customLayout)
            }
        }

        /**
         * Checks membership first, so a repeated tap or an overlay that was already removed leaves
         * the root unchanged.
         */
        fun close(rootView: ViewGroup, childView: View) {
            val index = rootView.indexOfChild(childView)
            if (index >= 0) {
                rootView.removeView(childView)
            }
        }
    }
}
