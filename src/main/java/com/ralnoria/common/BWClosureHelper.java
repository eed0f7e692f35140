/*
 * Holds per-country closure settings read from a JSON payload and answers, by numeric country id,
 * whether to show the full closure modal and which form slug applies. It also keeps an in-memory
 * record of submitted forms. Until setData runs, the lookups return false or null, and setData
 * never touches the submitted flags.
 */
package com.ralnoria.common;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ralnoria.model.ShippingCountry;
import com.ralnoria.ui.products.ClosureFragment;
import com.ralnoria.ui.products.FranceClosureFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public final class BWClosureHelper {

    private static BWClosureHelper mInstance = null;
    private static final Object mLock = new Object();

    private Map<Integer, Boolean> mFullModal;
    private Map<Integer, String> mFormSlug;
    private Map<Integer, Boolean> mFormSubmitted = new HashMap<Integer, Boolean>();

    @kotlin.Deprecated(message = "Use Hilt to inject this dependency instead. See DeliveryCountryViewModel for an example")
    public static BWClosureHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two objects.
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new BWClosureHelper();
                }
            }
        }
        return mInstance;
    }

    private BWClosureHelper() {
    }

    /**
     * Turns {"5": true, "7": "x"} into {5=true, 7=false}, because optBoolean yields false for
     * values it cannot read as a boolean; a non-numeric key makes Integer.valueOf throw, and the
     * whole result becomes null.
     */
    private static Map<Integer, Boolean> parseIntBoolMap(JSONObject json) {
        if (json == null)
            return null;
        try {
            Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                boolean val = json.optBoolean(key);
                map.put(Integer.valueOf(key), val);
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Empty or missing values are dropped, but the key is parsed before that check, so a
     * non-numeric key makes the whole map null even when its value is empty.
     */
    private static Map<Integer, String> parseIntStringMap(JSONObject json) {
        if (json == null)
            return null;
        try {
            Map<Integer, String> map = new HashMap<Integer, String>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                String val = json.optString(key);
                Integer intKey = Integer.valueOf(key);
                if (!TextUtils.isEmpty(val)) {
                    map.put(intKey, val);
                }
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null payload keeps the old maps, while a payload lacking either key sets that map to null,
     * which turns its lookups off.
     */
    public void setData(final JSONObject data) {
        if (data == null)
            return;

        // Populate the map of Country Ids to Boolean whether to show the modal version.
        mFullModal = parseIntBoolMap(data.optJSONObject("show_closure_modal_v2"));
        mFormSlug = parseIntStringMap(data.optJSONObject("full_closure_form_slug"));
    }

    public boolean showFullClosure(final int countryId) {
        final Boolean show = mFullModal != null ? mFullModal.get(countryId) : null;
        return show != null && show;
    }

    /**
     * The country's own flag wins; otherwise this falls back to the same map lookup as
     * showFullClosure.
     */
    public boolean showProductsClosure(final ShippingCountry country) {
        if (country == null)
            return false;

        // Determine if we should show the products closure based on shipping country.
        if (country.shouldShowProductsClosure())
            return true;
        final Boolean showFull = mFullModal != null ? mFullModal.get(country.getId().intValue()) : null;
        return showFull != null && showFull;
    }

    public static Fragment createProductsClosure(final int countryId) {
        // Country id 5 gets the France-specific closure screen
        return countryId == 5 ? new FranceClosureFragment() : new ClosureFragment();
    }

    public String getFormSlug(final int countryId) {
        return mFormSlug == null ? null : mFormSlug.get(countryId);
    }

    public boolean getFormSubmitted(final int countryId) {
        final Boolean submitted = mFormSubmitted.get(countryId);
        return submitted != null ? submitted : false;
    }

    /**
     * Flags are only ever set to true, and nothing here clears them.
     */
    public void setFormSubmitted(final int countryId) {
        mFormSubmitted.put(countryId, true);
    }
}
