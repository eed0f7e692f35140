/*
 * Shows a closure screen with a button that opens a deep link, a button that opens the
 * delivery-country picker, and a flag for the stored shipping country. On view creation it fetches
 * shipping countries behind a progress dialog, then draws the flag. When the picker is dismissed,
 * the hosting MainActivity is asked to recheck the closure.
 */
package com.ralnoria.ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ralnoria.R
import com.ralnoria.api.APIClient
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.Utils
import com.ralnoria.common.getFragmentScreenName
import com.ralnoria.model.ShippingCountry
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.menu.deliverycountry.DeliveryCountryPickerSheet
import com.ralnoria.util.extension.openDeepLink

import java.util.Locale

class FranceClosureFragment : Fragment() {

    private var mFlagView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the default tracking parameters for this screen are set before any
        // view work or click happens.
        HeapStateManager.GlobalParameters.setDefaultParameters(getFragmentScreenName())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_france_closure, container, false)

        view.findViewById<View>(R.id.discover_btn)!!.setOnClickListener { openDeepLink("https://www.flowershop.example") }

        view.findViewById<View>(R.id.country_bttn)!!.setOnClickListener {
            // Dismissing the sheet does nothing if the fragment is not hosted by MainActivity,
            // because the cast is a safe cast.
            DeliveryCountryPickerSheet.show(childFragmentManager, object : DeliveryCountryPickerSheet.DeliveryCountryCallbacks {
                override fun onDismissing() {
                    (activity as? MainActivity)?.checkClosureOnResume()
                }
            })
        }

        mFlagView = view.findViewById(R.id.flag)
        // The dialog is hidden and the flag refreshed in the callback whatever the request
        // returns, because both callback arguments are ignored.
        BWProgressDialog.show(context)
        APIClient.getInstance().getShippingCountries { _, _ ->
            BWProgressDialog.hide()
            refreshView()
        }

        return view
    }

    private fun refreshView() {
        val country: ShippingCountry? = BWPreferences.getShippingCountry()
        // The emoji path clears compound drawables, so a flag drawable set earlier does not show
        // next to the emoji text.
        if (Utils.canDeviceShowEmojis && country?.emoji != null) {
            mFlagView?.text = country.emoji
            mFlagView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            val flag = BWPreferences.getShippingCountryCode()
            // Skipped when the fragment has no context, for example if it was detached before the
            // request finished. In that case the resources lookup is never reached.
            context?.let { context ->
                val resourceId = resources.getIdentifier(flag!!.lowercase(Locale.ROOT), "drawable", context.packageName)
                mFlagView?.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0)
            }
        }
    }
}
