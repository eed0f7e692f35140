/*
 * Queries a remote address-lookup service through the shared Volley request queue, turning typed
 * text into suggestions and a chosen suggestion id into a full address. find sends a Match request
 * limited to one shipping country, parses the returned JSON array into Result items and reports
 * them with a timing metric. retrieve fetches one address by id, folds the extra address lines
 * into two and checks the country code, then reports the first complete entry. Both calls end in
 * the caller's Response with either an error or data. When the static shippingCountryToCall is
 * set, it overrides the first country listed by DataManager.
 */
package com.ralnoria.api;

import android.os.SystemClock;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ralnoria.BWApp;
import com.ralnoria.R;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.ETiming;
import com.ralnoria.common.RequestManager;
import com.ralnoria.common.Utils;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.ShippingCountry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for Postcode Anywhere API.
 */
@Singleton
public class PostcodeAnywhereClient {
    /**
     * The shared instance is created lazily on the first call, and later calls return the same
     * object.
     */
    @Deprecated // To get an instance of this class, use Hilt to inject. See DeliveryCountryViewModel for an example
    public static PostcodeAnywhereClient getInstance() {
        if (mInstance == null)
            mInstance = new PostcodeAnywhereClient();
        return mInstance;
    }

    private static PostcodeAnywhereClient mInstance;
    private PostcodeAnywhereClient() {

    }
    /**
     * Public static override for the country sent with find requests; when it is null, the first
     * country from DataManager is used.
     */
    public static ShippingCountry shippingCountryToCall;

    /**
     * Read from string resources when the class initializes, so the application context must
     * already be available by then.
     */
    private static final String BASE_URL = BWApp.getAppContext().getString(R.string.postcode_anywhere_url);
    private static final String API_KEY = "YOUR_POSTCODE_ANYWHERE_API_KEY";
    private static final String FIND_URL = "Capture/Interactive/Find/v1.00/json.ws";
    private static final String RETRIEVE_URL = "Capture/Interactive/Retrieve/v1.00/json.ws";
    private static final boolean USE_ONLY_ONE_SHIPPING_COUNTRY_FOR_SUGGESTIONS = true;
    
    /**
     * Refreshed from DataManager on each find; addRequestCount reads its size and its first
     * element.
     */
    private List<ShippingCountry> shippingCountriesToCall;

    
    /**
     * A 30-second timeout with zero retries, so a slow lookup fails once and is never resent.
     */
    private DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    
    /**
     * Mutates the caller's map by adding Key, then appends every param to the base URL and
     * endpoint as a query string. Success and failure both reach response, with the other argument
     * null.
     */
    private void addRequest(String api, final Map<String, String> params, final Response response) {
        params.put("Key", API_KEY);

        String url = BASE_URL + api + Utils.toUrlParams(params);
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, url, null,
            new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray json) {
                    if (response != null) {
                        response.onResponse(null, json);
                    }
                }
            },

            new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (response != null) {
                        response.onResponse(error, null);
                    }
                }
            }
        );

        req.setRetryPolicy(mRetryPolicy);

        RequestManager.getInstance().addToRequestQueue(req);
    }

    /**
     * Returns without calling back when response is null, or when DataManager's country list is
     * null or empty, because no request is sent then.
     */
    public void find(String text, String container, final Response response) {
        if (response == null)
            return;
        final long time = SystemClock.elapsedRealtime();

        List<ShippingCountry> shippingCountries = DataManager.getInstance().getShippingCountries();
        if (shippingCountries != null) {
            if (USE_ONLY_ONE_SHIPPING_COUNTRY_FOR_SUGGESTIONS) {
                // Parsed rows collect in mResults. The counter reaches 1 on the first callback, so
                // the timing is tracked and the results are delivered as soon as the single
                // request finishes. On an error, an empty list is sent with no error.
                addRequestForShippingCountry(text, container, new Response(){

                    private int mCounter;

                    {
                        mCounter = 0;
                    }

                    List<Result> mResults = new ArrayList<Result>();

                    @Override
                    public void onResponse(Exception error, Object data) {
                        if (error == null && data != null) {
                            JSONArray json = (JSONArray) data;
                            parseArray(json, mResults);
                        }

                        if (++mCounter >= 1) {
                            ETiming timing = ETiming.FindAddressWithSearch;
                            BWGoogleAnalytics.trackTiming(timing, SystemClock.elapsedRealtime() - time);
                            response.onResponse(null, mResults);
                        }
                    }
                });
            }

        }
    }

    /**
     * A row is retrievable only when Type equals Address, ignoring case. Its country code is the
     * first two characters of Id, so GB123 gives GB. Rows missing Id or Text are dropped.
     */
    private void parseArray(JSONArray json, List<Result> results) {
        for(int i = 0; i < json.length(); i++){
            JSONObject obj = json.optJSONObject(i);
            Result result = new Result();

            result.mId = obj.optString("Id");
            result.mText = obj.optString("Text");
            result.mDescription = obj.optString("Description");
            String type = obj.optString("Type");
            result.mIsRetrievable = !Utils.isEmpty(type) && type.equalsIgnoreCase("Address");

            if (result.mId != null && !result.mId.isEmpty())
                result.mCountryCode = result.mId.substring(0, 2);

            if (!Utils.isEmpty(result.mId) && !Utils.isEmpty(result.mText)) {
                results.add(result);
            }
        }

    }

    /**
     * Sends Text, the upper-cased device language and Method=Match, and adds Container only when
     * it is non-empty.
     */
    private void addRequestForShippingCountry(String text, String container, Response intResponse) {
        shippingCountriesToCall = DataManager.getInstance().getShippingCountries();
        Map<String, String> map = new HashMap<>(5);
        map.put("Text", text);
        map.put("Language", Utils.devicesLanguage.toUpperCase());
        map.put("Method", "Match");
        if(!Utils.isEmpty(container))
            map.put("Container", container);

        if (shippingCountriesToCall != null) {
            addRequestCount(FIND_URL, map, intResponse);
        }
    }
    
    /**
     * Sets a single Countries value and sends the request; with an empty list nothing is sent and
     * the callback never fires.
     */
    private void addRequestCount(String url, Map<String, String> map, final Response response) {
        if (shippingCountriesToCall.size() > 0) {
            if (shippingCountryToCall != null)
                map.put("Countries", shippingCountryToCall.getCountryCode());
            else
                map.put("Countries", shippingCountriesToCall.get(0).getCountryCode());
            addRequest(url, map, response);
        }
    }

    /**
     * Timing is tracked on every reply, success or error, before any parsing.
     */
    public void retrieve(final String id, final Response response) {
        if (response == null)
            return;

        Map<String, String> map = new HashMap<>(2);
        map.put("Id", id);

        final long time = SystemClock.elapsedRealtime();
        addRequest(RETRIEVE_URL, map, (error, data) -> {
            ETiming timing = ETiming.GetAddressDetails;
            BWGoogleAnalytics.trackTiming(timing, SystemClock.elapsedRealtime() - time);

            if (error == null && data != null) {
                JSONArray json = (JSONArray) data;
                for(int i = 0; i < json.length(); i++){
                    JSONObject obj = json.optJSONObject(i);
                    String language = obj.optString("Language");
                    Result result = new Result();
                    result.mId = obj.optString("Id");
                    result.mCompany = obj.optString("Company");
                    result.mAddress1 = obj.optString("Line1");
                    result.mAddress2 = obj.optString("Line2");
                    if (result.mId != null && !result.mId.isEmpty())
                        result.mCountryCode = result.mId.substring(0, 2);

                    // When Line3 exists, Line2 is appended to Line1 and Line3 takes its place: 1
                    // High St / Flat 2 / Old Town become "1 High St, Flat 2" and "Old Town". Line4
                    // and Line5 are then appended to the second line.
                    String line3 = obj.optString("Line3");
                    if (!Utils.isEmpty(line3)) {
                        result.mAddress1 += ", "+result.mAddress2; // line2 goes to line1
                        result.mAddress2 = line3;
                    }
                    String line4 = obj.optString("Line4");
                    if (!Utils.isEmpty(line4)) {
                        result.mAddress2 += ", "+line4;
                    }
                    String line5 = obj.optString("Line5");
                    if (!Utils.isEmpty(line5)) {
                        result.mAddress2 += ", "+line5;
                    }
                    result.mCity = obj.optString("City");
                    result.mPostalCode = obj.optString("PostalCode");
                    // fall back to the ISO code from the response, then to GB
                    if(result.mCountryCode == null || !DataManager.getInstance().isValidCountryCode(result.mCountryCode)) {
                        result.mCountryCode = obj.optString("CountryIso2");
                        if(result.mCountryCode == null || !DataManager.getInstance().isValidCountryCode(result.mCountryCode)) {
                            result.mCountryCode = "GB";
                        }
                    }

                    // Only the first row with Id, Line1 and City is delivered, and then the lambda
                    // returns. If no row qualifies, or the array is empty, data is null with no
                    // error.
                    if (!Utils.isEmpty(result.mId) && !Utils.isEmpty(result.mAddress1) && !Utils.isEmpty(result.mCity)) {
                        response.onResponse(null, result);
                        return;
                    }
                }

                response.onResponse(null, null);
            }
            else {
                response.onResponse(error, null);
            }
        });
    }
    
    /**
     * A non-static inner class used by both calls: find fills mText, mDescription and
     * mIsRetrievable, and retrieve fills the address fields, all written directly.
     */
    public class Result {
        public String mText;
        public String mId;
        public String mDescription;
        public boolean mIsRetrievable;

        public String mCountryCode;
        public String mCompany;
        public String mAddress1;
        public String mAddress2;
        public String mCity;
        public String mPostalCode;

        public Result(){
            mIsRetrievable = false;
        }
    }

}
