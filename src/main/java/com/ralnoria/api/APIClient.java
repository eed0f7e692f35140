package com.ralnoria.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.appsflyer.AppsFlyerLib;
import com.ralnoria.BWApp;
import com.ralnoria.R;
import com.ralnoria.common.BWClosureHelper;
import com.ralnoria.common.BWFacebook;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.BWRemoteConfig;
import com.ralnoria.common.ETiming;
import com.ralnoria.common.Environment;
import com.ralnoria.common.ISO8601DateJsonAdapter;
import com.ralnoria.common.RequestManager;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.UtilsKotlinKt;
import com.ralnoria.model.BLWDate;
import com.ralnoria.model.BLWOccasionType;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.Card;
import com.ralnoria.model.Country;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.Delivery;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.model.MobileSettings;
import com.ralnoria.model.Occasion;
import com.ralnoria.model.Product;
import com.ralnoria.model.Recipient;
import com.ralnoria.model.Segment;
import com.ralnoria.model.ShippingCountry;
import com.ralnoria.model.SkuFilter;
import com.ralnoria.model.resourcemodels.BLWDateOptionAdapter;
import com.ralnoria.model.resourcemodels.BLWOccasionTypeResource;
import com.ralnoria.model.resourcemodels.CountryResource;
import com.ralnoria.model.resourcemodels.ReviewResource;
import com.ralnoria.model.resourcemodels.ShippingCountryResource;
import com.ralnoria.model.resourcemodels.SkuResource;
import com.ralnoria.models.DiscountAmount;
import com.ralnoria.models.DiscountInformation;
import com.ralnoria.presentation.common.ProductConfigs;
import com.ralnoria.presentation.common.ProductFeatureDescription;
import com.ralnoria.presentation.common.dates.DateFormatUtilsKt;
import com.ralnoria.presentation.common.flags.Feature;
import com.ralnoria.utils.NumberUtilsKt;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.ResourceAdapterFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley-backed client for the app's REST API. It also runs checkout over Pusher events, with a
 * timed polling fallback. Most callbacks receive (error, object), where object is a parsed
 * JSONObject or a mapped model.
 */
@Singleton
public final class APIClient implements DiscountsApi, SubscriptionApi {

    public static final int DAYS_TO_CALL_DATES_ENDPOINT_CHECKOUT = 31;
    public static final int DAYS_TO_CALL_DATES_ENDPOINT_CHECKOUT_EXTENDED = 62;
    public static final int HTTP_UNAUTHORIZED_ERROR_CODE = 401;
    public static final int HTTP_NO_CONTENT_CODE = 204;

    /**
     * Lazily created on first getInstance call. There is no locking, so the first call has to
     * happen on one thread.
     */
    private static APIClient mInstance;
    /**
     * Time allowed for a push event after pay or confirm, in milliseconds (30 s).
     */
    private static final int PUSHER_TIMEOUT = 30 * 1000;
    /**
     * Fallback passes allowed before polling gives up. The counter is checked after its increment,
     * so 10 allows nine delayed polls.
     */
    private static final int FALLBACK_TIMEOUT_COUNT = 10;

    /**
     * Selects the version segment of the API path in getAPIUrl. Anything other than V2 or V3 maps
     * to "v1/".
     */
    protected enum EAPILevel {
        V1,
        V2,
        V3
    }

    private Handler mOrderFallbackHandler;
    private Runnable mOrderFallback;
    private boolean mOrderHandled;
    private Channel mChannel;
    private Pusher mPusher;
    private int fallbackCounter = 0;

    /**
     * 180000 ms timeout, up to 3 retries, backoff multiplier 1. Volley grows the timeout by
     * timeout × multiplier on each retry, so a retry waits twice as long: 180 s, then 360 s.
     */
    private DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(180000, 3, 1);

    /**
     * The fallback Handler binds to the looper of the thread that first calls getInstance. That
     * thread must have a looper, and the fallbacks run on it.
     */
    private APIClient() {
        Context context = BWApp.getAppContext();
        mPusher = new Pusher(context.getString(R.string.pusher_key), new PusherOptions()
                .setHost(context.getString(R.string.pusher_host))
                .setWsPort(context.getResources().getInteger(R.integer.pusher_port)).setUseTLS(false));
        mOrderFallbackHandler = new Handler();
    }

    /**
     * Returns the shared instance, creating it on first use. The first caller's thread owns the
     * fallback Handler.
     */
    @kotlin.Deprecated(message = "Use Hilt to inject this dependency instead. " +
            "See DeliveryCountryViewModel for an example")
    public static APIClient getInstance() {
        if (mInstance == null) {
            mInstance = new APIClient();
        }
        return mInstance;
    }

    /**
     * Example: V2 with "contents" gives API_URL + "/api/v2/contents". Paths starting with "auth/"
     * get no version: "/api/auth/facebook_access_token/callback".
     */
    private String getAPIUrl(final EAPILevel apiLevel, final String url) {
        String apiLevelString;
        if (url.startsWith("auth/")) {
            apiLevelString = "";
        } else {
            switch (apiLevel) {
                case V2:
                    apiLevelString = "v2/";
                    break;
                case V3:
                    apiLevelString = "v3/";
                    break;
                default:
                    apiLevelString = "v1/";
                    break;
            }
        }

        return Environment.INSTANCE.getAPI_URL() + "/api/" + apiLevelString + url;
    }

    private void addRequest(final int method, final EAPILevel apiLevel, String url, final Map<String, Object> reqParams, final Response response) {
        addRequest(method, apiLevel, url, null, null, reqParams, response);
    }

    /**
     * Every JSON request goes through here, so the URL is always versioned by getAPIUrl. V1 is the
     * only level where getRequestObject is told the request is V1.
     */
    private void addRequest(final int method, final EAPILevel apiLevel, String url, final String userEmail, final String userToken, final Map<String, Object> reqParams, final Response response) {
        url = getAPIUrl(apiLevel, url);
        HashMap<String, String> contentTypeHeader = new HashMap<>();
        JsonObjectRequest request = ApiClientExtensionsKt.getRequestObject(this, apiLevel == EAPILevel.V1, method, url, userToken, userEmail, reqParams, contentTypeHeader, response);
        try {
            // The header map given to getRequestObject is filled with the request's own headers
            // after it is built. getHeaders declares AuthFailureError, which is ignored here.
            contentTypeHeader.putAll(request.getHeaders());
        } catch (Exception ignore) {
        }
        request.setRetryPolicy(mRetryPolicy);
        // Contents responses are never served from Volley's cache, so filters, links and settings
        // always come from the server.
        if (request.getUrl() != null && request.getUrl().contains("v2/contents")) {
            request.setShouldCache(false);
        }

        RequestManager.getInstance().addToRequestQueue(request);
    }

    /**
     * Fire-and-forget GET to an absolute URL that does not go through getAPIUrl. Success and
     * errors are both ignored.
     */
    private void addStringRequest(String url, Map<String, String> reqParams) {

        // Adds the app version as a client filter parameter to the url
        try {
            Context context = BWApp.getAppContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

            Map<String, String> headerForURL = null;
            // The caller's map is copied, never modified. If the package lookup fails, the request
            // is still sent, just without the client filter.
            if (reqParams == null) {
                headerForURL = new HashMap<>(1);
            } else {
                headerForURL = new HashMap<>(reqParams);
            }
            // Example: version 5.2 adds filter[client]=Android.5.2 to the query.
            headerForURL.put("filter[client]", "Android." + info.versionName);
            reqParams = headerForURL;

        } catch (Exception ignore) {
        }

        url += Utils.toUrlParams(reqParams);

        RequestManager.getInstance().addToRequestQueue(new StringRequest(url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    protected void addGetRequest(final String url, final Map<String, String> params, final Response response) {
        addGetRequest(EAPILevel.V1, url, null, null, params, response);
    }

    protected void addGetRequest(final EAPILevel apiLevel, final String url, final Map<String, String> params, final Response response) {
        addGetRequest(apiLevel, url, null, null, params, response);
    }

    /**
     * GET params go into the query string and the body is always null. The three-argument forms
     * default to V1 with no user email or token.
     */
    protected void addGetRequest(final EAPILevel apiLevel, final String url, final String userEmail, final String userToken, final Map<String, String> params, final Response response) {
        addRequest(Request.Method.GET, apiLevel, url + Utils.toUrlParams(params), userEmail, userToken, null, response);
    }

    protected void addPostRequest(final String url, final Map<String, Object> params, final Response response) {
        addPostRequest(EAPILevel.V1, url, null, null, params, response);
    }

    protected void addPostRequest(final EAPILevel apiLevel, final String url,
                                  final String userEmail, final String userToken,
                                  final Map<String, Object> params, final Response response) {
        addRequest(Request.Method.POST, apiLevel, url, userEmail, userToken, params, response);
    }

    protected void addPutRequest(final String url, final Map<String, Object> params, final Response response) {
        addRequest(Request.Method.PUT, EAPILevel.V1, url, params, response);
    }

    protected void addPutRequest(final EAPILevel apiLevel, final String url,
                                 final String userEmail, final String userToken,
                                 final Map<String, Object> params, final Response response) {
        addRequest(Request.Method.PUT, apiLevel, url, userEmail, userToken, params, response);
    }

    protected void addDeleteRequest(final String url, final Map<String, Object> params, final Response response) {
        addRequest(Request.Method.DELETE, EAPILevel.V1, url, params, response);
    }

    protected void addDeleteRequest(final EAPILevel apiLevel, final String url, final Map<String, Object> params, final Response response) {
        addRequest(Request.Method.DELETE, apiLevel, url, params, response);
    }

    /**
     * Auth API Calls
     */

    public void checkEmailRegistered(final String email, final Response response) {
        Map<String, String> params = new HashMap<>(1);
        params.put("email", email);
        final long timing = SystemClock.elapsedRealtime();
        addGetRequest("users/check_email_registered", params, (e, r) -> {
            BWGoogleAnalytics.trackTiming(ETiming.CheckEmailRegistered, SystemClock.elapsedRealtime() - timing);
            if (response != null) {
                response.onResponse(e, r);
            }
        });
    }

    /**
     * Postcode and shipping country are sent only when a recipient is given. The recipient's
     * shipping country id must then be non-null. The shipping option id is truncated to an int.
     */
    public void checkDeliveryAddress(final Recipient recipient, final Number shippingOptionId, final Response response) {
        Map<String, String> params = new HashMap<>(1);
        if (recipient != null) {
            params.put("address[postcode]", recipient.getPostcode());
            params.put("address[shipping_country_id]", recipient.getmShippingCountryId().toString());
        }

        if (shippingOptionId != null) {
            params.put("shipping_option_id", Integer.toString(shippingOptionId.intValue()));
        }

        final long timing = SystemClock.elapsedRealtime();

        addGetRequest("addresses/check", params, (e, r) -> {
            BWGoogleAnalytics.trackTiming(ETiming.GetAddressCheck, SystemClock.elapsedRealtime() - timing);
            if (response != null) {
                response.onResponse(e, r);
            }
        });
    }

    public void getEmailData(String hash, final Response response) {
        addGetRequest(EAPILevel.V1, "email_addresses/" + hash, null, response);
    }

    /**
     * On success the user is stored through User.logIn and the response gets (null, null). The
     * user data is not passed back.
     */
    public void login(final String email, final String password, final Response response) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("email", email);
        params.put("password", password);
        final long timing = SystemClock.elapsedRealtime();
        addPostRequest("users/sign_in", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.SigninWithEmail, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }
                User.logIn(((JSONObject) object).optJSONObject("user"));
                BWFacebook.getInstance().eventSigninEmail();
                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });
    }

    /**
     * Exchanges a Facebook access token. The "auth/" path is sent without an API version.
     */
    public void login(String token, final Response response) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("access_token", token);
        final long timing = SystemClock.elapsedRealtime();
        addPostRequest("auth/facebook_access_token/callback", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.SigninWithFacebook, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }
                // A successful response that is not a JSON object still reports success, but no
                // user is logged in.
                if (object instanceof JSONObject) {
                    User.logIn(((JSONObject) object).optJSONObject("user"));
                    BWFacebook.getInstance().eventSigninFacebook();
                }
                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });
    }

    /**
     * The one password is sent as both password and confirm_password.
     */
    public void signup(String name, final String email, String password, final Response response) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("full_name", name);
        params.put("email", email);
        params.put("password", password);
        params.put("confirm_password", password);
        final long timing = SystemClock.elapsedRealtime();
        addPostRequest("users", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.Signup, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }
                User.logIn(((JSONObject) object).optJSONObject("user"));
                BWFacebook.getInstance().eventSigninEmail();
                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });
    }

    /**
     * The stored user is updated only when there is no error and the body is non-null. The caller
     * gets the raw JSON.
     */
    public void getUser(final Response response) {
        final long timing = SystemClock.elapsedRealtime();
        addGetRequest("users", null, new Response() {
            @Override
            public void onResponse(Exception e, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.GetUser, SystemClock.elapsedRealtime() - timing);
                if (e == null && object != null) {
                    User.getInstance().update(((JSONObject) object).optJSONObject("user"));
                }
                if (response != null) {
                    response.onResponse(e, object);
                }
            }
        });
    }

    /**
     * Cards
     */

    public void getCards(final Response response) {
        // Replaces the local card list with the server's for the current shipping country.
        final long timing = SystemClock.elapsedRealtime();
        Map<String, String> params = new HashMap<>(1);
        params.put("shipping_country_id", Integer.toString(BWPreferences.getShippingCountryId()));
        addGetRequest("cards", params, (e, object) -> {
            BWGoogleAnalytics.trackTiming(ETiming.GetCards, SystemClock.elapsedRealtime() - timing);
            if (e != null) {
                if (response != null) {
                    response.onResponse(e, null);
                }
                return;
            }

            Set<Card> cards = new HashSet<>();

            JSONObject jsonObjectWrapper = (JSONObject) object;
            if (jsonObjectWrapper != null) {
                JSONArray jsonArray = jsonObjectWrapper.optJSONArray("cards");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        Card card = Card.parse(jsonArray.optJSONObject(i));
                        if (card != null) {
                            cards.add(card);
                        }
                    }

                    // Local cards missing from the server list are removed. This runs only when a
                    // "cards" array is present, so a response without it keeps every local card.
                    for (Card card : DataManager.getInstance().getCards()) {
                        if (!cards.contains(card)) {
                            DataManager.getInstance().removeCard(card.getId());
                        }
                    }
                }
            }

            if (response != null) {
                response.onResponse(null, null);
            }
        });
    }

    /**
     * Adds a card token, marked temporary unless save is true. With SCA enabled and an activity
     * given, the card must also pass a setup intent before it is usable.
     */
    public void addCard(final FragmentActivity activity, String token,
                        final String userEmail, final String userToken,
                        final boolean save, final Response response) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("stripe_token", token);
        params.put("temporary", !save);
        params.put("shipping_country_id", BWPreferences.getShippingCountryId());

        final long timing = SystemClock.elapsedRealtime();

        addPostRequest(EAPILevel.V1, "cards", userEmail, userToken, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.AddCard, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, object);
                    }
                    return;
                }

                final Card card = Card.parse(((JSONObject) object).optJSONObject("card"));

                if (BWRemoteConfig.getInstance().scaEnabledMyAccount() && activity != null) {
                    setupCard(card.getToken(), userEmail, userToken, new Response() {
                        @Override
                        public void onResponse(final Exception setupError, final Object setupResponse) {
                            if (setupError != null) {
                                // A card that fails setup is deleted again before the setup error
                                // is reported, so no unconfirmed card stays on the account. The
                                // delete result is ignored.
                                deleteCard(card.getId(), new Response() {
                                    @Override
                                    public void onResponse(Exception deleteError, Object deleteResponse) {
                                        if (response != null) {
                                            response.onResponse(setupError, setupResponse);
                                        }
                                    }
                                });
                                return;
                            }
                            // The caller hears success before confirmCardIntent starts. The
                            // confirmation result comes back through the payment library, not this
                            // response.
                            if (response != null) {
                                response.onResponse(null, card);
                            }

                            UtilsKotlinKt.hiltStatic().providePaymentLibrary()
                                    .confirmCardIntent(
                                            activity,
                                            card.getToken(),
                                            (String) setupResponse
                                    );
                        }
                    });
                } else if (response != null) {
                    response.onResponse(null, card);
                }
            }
        });
    }

    /**
     * Requests a setup intent for the card. On success the response object is the client secret
     * string, which is empty when the key is missing.
     */
    private void setupCard(String token, String userEmail, String userToken, final Response response) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("stripe_card_token", token);
        params.put("shipping_country_id", BWPreferences.getShippingCountryId());

        addPutRequest(EAPILevel.V1, "cards/setup", userEmail, userToken, params,
                new Response() {
                    @Override
                    public void onResponse(Exception exception, Object object) {
                        if (exception != null) {
                            if (response != null) {
                                response.onResponse(exception, object);
                            }
                            return;
                        }

                        JSONObject json = (JSONObject) object;
                        String setupIntentSecret = json.optString("client_secret");

                        if (response != null) {
                            response.onResponse(null, setupIntentSecret);
                        }
                    }
                }
        );
    }

    /**
     * Adds a PayPal nonce as a braintree-kind card. The description is passed to Card.parse
     * because it is not part of the server response.
     */
    public void addPaypalCard(final String nonce, final String description,
                              String userEmail, String userToken,
                              final boolean save, final Response response) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("token", nonce);
        params.put("kind", "braintree");
        params.put("temporary", !save);
        params.put("shipping_country_id", BWPreferences.getShippingCountryId());

        final long timing = SystemClock.elapsedRealtime();

        addPostRequest(EAPILevel.V1, "cards", userEmail, userToken, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.AddCard, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, object);
                    }
                    return;
                }
                final Card card = Card.parse(((JSONObject) object).optJSONObject("card"), description);

                if (response != null) {
                    response.onResponse(null, card);
                }

            }
        });

    }

    /**
     * Delete operations
     */

    public void deleteAddress(final Number recipientId, final Response response) {
        String url = "addresses/" + recipientId.toString();

        final long timing = SystemClock.elapsedRealtime();

        addDeleteRequest(url, null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.DeleteAddress, SystemClock.elapsedRealtime() - timing);
                // Local state changes only after the server accepted the delete.
                if (exception == null) {
                    DataManager.getInstance().removeRecipient(recipientId);
                }
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    public void deleteCard(final Number cardId, final Response response) {
        String url = "cards/" + cardId.toString();

        final long timing = SystemClock.elapsedRealtime();

        HashMap<String, Object> params = new HashMap<>(1);
        Utils.safePutObject(params, "shipping_country_id", BWPreferences.getShippingCountryId());

        addDeleteRequest(url, params, (e, object) -> {
            BWGoogleAnalytics.trackTiming(ETiming.DeleteCard, SystemClock.elapsedRealtime() - timing);
            if (e == null) {
                DataManager.getInstance().removeCard(cardId);
            }
            if (response != null) {
                response.onResponse(e, object);
            }
        });

    }

    /**
     * Gets Products and SKUs
     */

    public void getProducts(boolean deeplink, final Response response) {
        final long timing = SystemClock.elapsedRealtime();

        // Segments are refreshed when none were ever fetched or the last fetch is older than the
        // stored segment delay.
        boolean segmentsChanged = BWPreferences.getSegmentTime() == null || (new Date().getTime() - BWPreferences.getSegmentTime().getTime() > BWPreferences.getSegmentDelay());
        final int counter = segmentsChanged ? 3 : 2;

        final Response intResponse = new Response() {
            int mCounter = 0;
            Exception mError = null;

            @Override
            public void onResponse(Exception exception, Object object) {
                if (exception != null) {
                    mError = exception;
                }
                mCounter += 1;
                if (mCounter >= counter) {
                    BWGoogleAnalytics.trackTiming(ETiming.Products, SystemClock.elapsedRealtime() - timing);
                    if (response != null) {
                        response.onResponse(mError, null);
                    }
                }
            }
        };

        // Shipping countries are loaded first. Countries and the Stripe account id follow whether
        // or not that load failed.
        getShippingCountries((e, object) -> {
            getCountries();
            getStripeAccountIdIfNeeded(BWPreferences.getShippingCountryId(), null);
        });

        if (segmentsChanged) {
            // The time is stored before the request, so calls made while it is in flight do not
            // fetch segments again.
            BWPreferences.setSegmentTime();
            getDevice(new Response() {
                @Override
                public void onResponse(Exception exception, Object object) {
                    if (exception == null && object instanceof JSONObject) {
                        // Device segments replace the stored ones. For a logged-in user, the
                        // user's own segments are then parsed on top of them.
                        DataManager.getInstance().removeSegments();
                        JSONObject jsonObject = ((JSONObject) object).optJSONObject("device");
                        JSONArray segmets = jsonObject.optJSONArray("segments");
                        if (segmets != null) {
                            for (int i = 0; i < segmets.length(); ++i) {
                                Segment.parse(segmets.optJSONObject(i));
                            }
                        }

                        if (!User.isLoggedIn()) {
                            intResponse.onResponse(null, null);
                            return;
                        }

                        getUser(new Response() {
                            @Override
                            public void onResponse(Exception exception, Object object) {
                                if (exception == null && object instanceof JSONObject) {
                                    JSONObject jsonObject = ((JSONObject) object).optJSONObject("user");
                                    if (jsonObject != null) {
                                        JSONArray segmets = jsonObject.optJSONArray("segments");
                                        if (segmets != null) {
                                            for (int i = 0; i < segmets.length(); ++i) {
                                                Segment.parse(segmets.optJSONObject(i));
                                            }
                                        }
                                    }
                                }
                                intResponse.onResponse(null, null);
                            }
                        });
                        return;
                    }
                    intResponse.onResponse(null, null);
                }
            });
        }
    }

    /**
     * Reloads the product list for one shipping country. The stored discount code, lower-cased, is
     * sent so prices come back discounted.
     */
    public void getProducts(boolean deeplink, final int shippingCountryId, final Response response) {

        String productUrl = "availability/products?shipping_country_id=" + shippingCountryId + "&first_item_in_purchase=" + deeplink;
        String discount = BWPreferences.getDiscountCode();
        if (!TextUtils.isEmpty(discount)) {
            productUrl += ("&discount_code=" + discount.toLowerCase());
        }

        addGetRequest(EAPILevel.V2, productUrl, null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }

                ResourceAdapterFactory products = ResourceAdapterFactory.builder()
                        .add(SkuResource.class)
                        .build();

                JsonAdapter<ArrayDocument<SkuResource>> jsonAdapter =
                        new Moshi.Builder().add(products)
                                .build().adapter(Types.newParameterizedType(ArrayDocument.class, SkuResource.class));

                ArrayDocument<SkuResource> skus = null;
                try {
                    String skusString = object.toString();
                    skus = jsonAdapter.fromJson(skusString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stored products are cleared even when parsing failed, so a bad response leaves
                // an empty product list.
                DataManager.getInstance().removeProducts();
                if (skus != null && skus.size() > 0) {
                    for (int i = 0; i < skus.size(); ++i) {
                        Product product = Product.parse(skus.get(i), shippingCountryId, i);
                        // Only priced SKUs are kept. The loop index is still passed to
                        // Product.parse, so positions can have gaps.
                        if (product.hasPrice()) {
                            DataManager.getInstance().put(product);
                        }
                    }
                }

                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });
    }

    /**
     * Loads add-ons for a product and delivery date. They are stored in DataManager and attached
     * to the product as well as returned.
     */
    public void getAddons(final Product product, Date firstDelivery, boolean deeplink, int shippingCountryId, List<Number> funnelAddonIds, final Response response) {

        String addonString = "availability/sku_addons?enable_multi_addons=true&enable_addon_kinds=true&multi_addons=true&shipping_country_id=" + shippingCountryId + "&first_item_in_purchase=" + deeplink + "&primary_sku_id=" + product.getId().intValue() + "&delivery_date=" + Utils.shortStringFromDate(firstDelivery);
        if (funnelAddonIds != null && !funnelAddonIds.isEmpty()) {
            // Ids are sent as a Gson JSON array, not URL-encoded. Example: [12, 34] adds
            // "&addon_ids=[12,34]".
            addonString += ("&addon_ids=" + new Gson().toJson(funnelAddonIds));
        }
        if (BWRemoteConfig.getInstance().showVases()) {
            addonString += "&enable_addon_vase_kind=true";
        }
        String discount = BWPreferences.getDiscountCode();
        if (!TextUtils.isEmpty(discount)) {
            addonString += ("&discount_code=" + discount.toLowerCase());
        }

        addGetRequest(EAPILevel.V2, addonString, null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }

                ResourceAdapterFactory products = ResourceAdapterFactory.builder()
                        .add(SkuResource.class)
                        .build();

                JsonAdapter<ArrayDocument<SkuResource>> jsonAdapter =
                        new Moshi.Builder().add(products)
                                .build().adapter(Types.newParameterizedType(ArrayDocument.class, SkuResource.class));

                ArrayDocument<SkuResource> skus = null;
                try {
                    String skusString = object.toString();
                    skus = jsonAdapter.fromJson(skusString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<Product> addons = new ArrayList<>();
                if (skus != null && skus.size() > 0) {
                    for (int i = 0; i < skus.size(); ++i) {
                        SkuResource skuResource = skus.get(i);
                        // The flag is set before Product.parse, so the parse happens with it
                        // already set.
                        skuResource.productHasAddon = true;
                        Product addon = Product.parse(skuResource, shippingCountryId, i);
                        addons.add(addon);
                        DataManager.getInstance().put(addon);
                    }
                }

                product.setAddons(addons);

                if (response != null) {
                    response.onResponse(null, addons);
                }
            }
        });
    }

    /**
     * Variant driven by explicit ids and date string. It sends no shipping country, stores nothing
     * in DataManager, and parses with the extra true flag.
     */
    public void getAddons(List<Number> addonIds, String deliveryDate, int primarySkuId, int shippingCountryId, String discountCode, final Response response) {

        String addonString = "availability/sku_addons?enable_multi_addons=true&enable_addon_kinds=true&multi_addons=true" + "&delivery_date=" + deliveryDate + "&primary_sku_id=" + primarySkuId;
        if (BWRemoteConfig.getInstance().showVases()) {
            addonString += "&enable_addon_vase_kind=true";
        }
        if (addonIds != null && !addonIds.isEmpty()) {
            addonString += ("&addon_ids=" + new Gson().toJson(addonIds));
        }

        String discount = discountCode;
        if (!TextUtils.isEmpty(discount)) {
            addonString += ("&discount_code=" + discount.toLowerCase());
        }

        addGetRequest(EAPILevel.V2, addonString, null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }

                ResourceAdapterFactory products = ResourceAdapterFactory.builder()
                        .add(SkuResource.class)
                        .build();

                JsonAdapter<ArrayDocument<SkuResource>> jsonAdapter =
                        new Moshi.Builder().add(products)
                                .build().adapter(Types.newParameterizedType(ArrayDocument.class, SkuResource.class));

                ArrayDocument<SkuResource> skus = null;
                try {
                    String skusString = object.toString();
                    skus = jsonAdapter.fromJson(skusString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<Product> addons = new ArrayList<>();
                if (skus != null && !skus.isEmpty()) {
                    for (int i = 0; i < skus.size(); ++i) {
                        SkuResource skuResource = skus.get(i);
                        skuResource.productHasAddon = true;
                        Product addon = Product.parse(skuResource, shippingCountryId, i, true);
                        addons.add(addon);
                    }
                }

                if (response != null) {
                    response.onResponse(null, addons);
                }
            }
        });
    }

    /**
     * Builds the JSON:API body: {data: {type: "purchases", attributes: {orders_attributes,
     * use_credit, user_attributes}}}. user_attributes is sent only for guests. A null basket gives
     * an empty body.
     */
    private static Map<String, Object> toApiParams(Basket basket) {
        if (basket == null) {
            return new HashMap<>();
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", "purchases");
        List<Map<String, Object>> orders_attributes = new ArrayList<>();
        for (BasketOrder order : basket.getOrders()) {
            orders_attributes.add(ParseHelper.Companion.setOrderParameters(order));
        }
        if (!User.isLoggedIn()) {
            params.put("user_attributes", ParseHelper.Companion.setUserParameters(basket));
        }
        params.put("orders_attributes", orders_attributes);
        params.put("use_credit", BWPreferences.useCredit());
        dataMap.put("attributes", params);
        Map<String, Object> finalParams = new HashMap<>();
        finalParams.put("data", dataMap);

        return finalParams;
    }

    /**
     * Creates the pending purchase, or updates it once it has an id.
     */
    public void updatePendingPurchase(final Basket basket, final boolean includeCards, final Response handleResponse) {

        // Logged-in users are identified by their account email and guests by the basket's guest
        // email. No user token is sent on these requests.
        final String email = User.isLoggedIn() ? User.getInstance().getEmail() : basket.getGuestUserEmail();

        final Response response = (e, object) -> handlePurchaseResponse(basket, e, object, handleResponse);

        // The include list depends on whether cards are wanted, whether a purchase id exists and
        // whether the user is logged in. It is built before the POST/PUT choice below.
        String include = ApiClientExtensionsKt.getPurchasesIncludes(includeCards, basket.getPurchaseId(), User.isLoggedIn());
        if (basket.getPurchaseId().isEmpty()) {
            String finalUrl = "purchases" + "?gift_card_as_addon=true&include=" + include;
            addPostRequest(EAPILevel.V3, finalUrl, email, null, toApiParams(basket), response);
        } else {
            String finalUrl = "purchases/" + basket.getPurchaseId() + "?gift_card_as_addon=true&include=" + include;
            addPutRequest(EAPILevel.V3, finalUrl, email, null, toApiParams(basket), response);
        }
    }

    /**
     * Maps the purchase create or update result for callers. On error with an empty body, the
     * object passed on is a DiscountInformation, or null when it has no code. On error with a
     * body, the error is replaced by one carrying only "order_error". On success, the purchase id,
     * order ids and guest tokens are copied into the basket and the raw JSON string is passed on.
     */
    @kotlin.Deprecated(message = "Use HandlePurchaseResponse use case instead")
    protected void handlePurchaseResponse(Basket basket, Exception e, Object object, final Response response) {
        if (e != null) {
            if (response != null) {
                if (object == null || Utils.isEmpty(object.toString())) {
                    DiscountInformation discountInformation = ApiClientExtensionsKt.parseAndMapDiscountError(UtilsKotlinKt.getErrorJson(e));
                    // A parsed discount error with an empty code counts as no discount error, so
                    // callers get null rather than an empty object.
                    if (discountInformation == null || discountInformation.getCode().isEmpty()) {
                        discountInformation = null;
                    }
                    response.onResponse(e, discountInformation);
                    return;
                }
                byte[] data = null;
                try {
                    JSONObject json = new JSONObject(object.toString());
                    JSONObject orderError = json.optJSONObject("order_error");
                    if (orderError != null) {
                        data = orderError.toString().getBytes();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (data != null) {
                    e = new VolleyError(new NetworkResponse(data));
                }
                response.onResponse(e, null);
            }
            return;
        }
        if (object != null) {
            try {
                JSONObject root = (JSONObject) object;
                JSONObject data = root.getJSONObject("data");
                // The id is set only on the first response. Later PUTs keep the id the basket
                // already has.
                if (Utils.isEmpty(basket.getPurchaseId())) {
                    basket.setPurchaseId(data.getString("id"));
                }
                JSONObject attributes = data.getJSONObject("attributes");
                NumberUtilsKt.toPriceFromPennies(attributes.optDouble("total_cost_pennies", -1));
                Basket.INSTANCE.setTotalLoyaltyPoints(attributes.optInt("reward_points", 0));
                JSONArray orders = ParseHelper.Companion.getOrdersFromRelationships((JSONObject) object);
                // Order ids are copied only when the server returns as many orders as the basket
                // holds. Otherwise the basket keeps its current ids.
                if (orders != null && orders.length() == Basket.INSTANCE.getOrdersSize()) {
                    int[] orderIds = new int[orders.length()];
                    for (int j = 0; j < orders.length(); ++j) {
                        JSONObject keyObject = orders.getJSONObject(j);
                        orderIds[j] = keyObject.optInt("id", 0);
                    }
                    // Ids are sorted ascending and handed out in basket order, so the oldest
                    // basket order gets the lowest id. Example: server ids 57, 55, 56 become 55,
                    // 56, 57. The first basket order gets 55, unless it already had an id, in
                    // which case 55 is skipped, because i advances for every order.
                    Arrays.sort(orderIds);
                    int i = 0;
                    for (BasketOrder order : Basket.INSTANCE.getOrders()) {
                        if (order.getOrderId() == null) {
                            order.setOrderId(orderIds[i]);
                        }
                        ++i;
                    }
                }

                // Guests have no session, so the purchase token from the response is kept on the
                // basket. An empty token leaves the previous one in place.
                if (!User.isLoggedIn()) {
                    String token = ParseHelper.Companion.getPurchaseToken(((JSONObject) object));
                    if (!Utils.isEmpty(token)) {
                        basket.setPurchaseToken(token);
                    }
                    JSONArray included = ((JSONObject) object).optJSONArray("included");
                    // Guest order tokens are taken from "included" in reverse. The last included
                    // entry goes to the first basket order. Orders with an empty token still
                    // consume an index.
                    if (included != null && included.length() == Basket.INSTANCE.getOrdersSize()) {
                        int i = included.length() - 1;
                        for (BasketOrder order : Basket.INSTANCE.getOrders()) {
                            if (!Utils.isEmpty(order.getToken())) {
                                JSONObject orderPurchase = included.getJSONObject(i);
                                JSONObject orderPurchaseAttr = orderPurchase.optJSONObject("attributes");
                                if (orderPurchaseAttr != null) {
                                    order.setToken(orderPurchaseAttr.optString("token"));
                                }
                            }
                            --i;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (response != null) {
            response.onResponse(null, (object != null ? object.toString() : null));
        }
    }

    /**
     * Resets the per-purchase state before a new channel subscription. It clears mOrderHandled and
     * cancels any pending fallback, so a timer left over from an earlier attempt cannot finish
     * this one. It also drops the previous channel, because only one purchase channel is tracked
     * in mChannel.
     */
    private void preparePusher() {
        mOrderHandled = false;
        if (mOrderFallback != null) {
            mOrderFallbackHandler.removeCallbacks(mOrderFallback);
            mOrderFallback = null;
        }
        mPusher.connect();
        if (mChannel != null) {
            mPusher.unsubscribe(mChannel.getName());
            mChannel = null;
        }
    }

    /**
     * Sends the pay request only after the channel subscription succeeds, so completion events
     * published by the server cannot arrive before the app listens for them. If no event arrives
     * within PUSHER_TIMEOUT (30 s), the fallback polls the purchase state instead.
     */
    private void handleonSubscriptionSucceeded(Map<String, Object> params, Basket basket, BasketOrder order, String email, Response response) {
        final long timing = SystemClock.elapsedRealtime();
        addPutRequest(
                EAPILevel.V3,
                "purchases/" + basket.getPurchaseId() + "/pay",
                email,
                null,
                params,
                new Response() {
                    @Override
                    public void onResponse(Exception exception, final Object object) {
                        BWGoogleAnalytics.trackTiming(ETiming.SubmitOrder, SystemClock.elapsedRealtime() - timing);
                        // ParseError is treated as success. The pay request only starts the
                        // purchase, and a body that is not JSON (for example an empty one) still
                        // means the server took it. Any other error ends the flow at once and
                        // disconnects the push channel.
                        if (exception != null && !(exception instanceof ParseError)) {
                            mOrderHandled = true;
                            pusherDisconnect();
                            if (response != null) {
                                response.onResponse(exception, null);
                            }
                            return;
                        }

                        // The pay request was accepted, so the outcome now comes either from a
                        // push event or from this fallback, whichever runs first. mOrderHandled
                        // makes sure only one of them reaches the caller.
                        mOrderFallback = () -> {
                            if (mOrderHandled) {
                                return;
                            }
                            mOrderHandled = true;
                            pusherDisconnect();
                            handleSubmitPurchaseResponseFallback(object, basket, response);
                        };

                        mOrderFallbackHandler.postDelayed(mOrderFallback, PUSHER_TIMEOUT);
                    }
                }
        );
    }

    /**
     * Maps push events to outcomes. "purchase_complete" finishes the order. The three failure
     * events all go to the error path. Any other name is ignored.
     */
    private void handleOnEventReceived(String eventName, String data, Basket basket, Response response, Map<String, Object> params) {
        switch (eventName) {
            case "purchase_complete":
                pusherPurchaseComplete(basket, response, data);
                break;
            case "purchase_validation_failed":
            case "purchase_payment_failed":
            case "order_validation_failed":
                pusherPurchaseError(params, response, eventName, data);
                break;
        }
    }

    /**
     * The card is read from the basket without a null check. submitOrderAndPurchase only takes
     * this path when basket.getCard() is non-null.
     */
    private void validatePurchase(Basket basket, Response response) {
        String url = String.format("purchases/%s/validate", basket.getPurchaseId());
        Map<String, Object> creditCardAttrsMap = new HashMap<>();
        creditCardAttrsMap.put("id", basket.getCard().getId());
        // The card is stored only for a logged-in user, and only when it is already permanent or
        // the user chose to save it. Guest cards are never stored.
        creditCardAttrsMap.put("store_card", User.isLoggedIn() && (!basket.getCard().isTemporary() || basket.getSaveCard()));

        Map<String, Object> attributesMap = new HashMap<>();
        attributesMap.put("credit_card_attributes", creditCardAttrsMap);

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("attributes", attributesMap);

        Map<String, Object> params = new HashMap<>();
        params.put("data", dataMap);
        addPostRequest(APIClient.EAPILevel.V3, url, null, null, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * Tells the server the SCA-confirmed payment intent id for the purchase.
     */
    private void confirmPurchase(String purchaseId, String paymentIntentId, Response response) {
        String url = String.format("purchases/%s/confirm", purchaseId);
        Map<String, Object> creditCardAttrsMap = new HashMap<>();
        creditCardAttrsMap.put("stripe_id", paymentIntentId);

        Map<String, Object> attributesMap = new HashMap<>();
        attributesMap.put("stripe_payment_intent_attributes", creditCardAttrsMap);

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("attributes", attributesMap);

        Map<String, Object> params = new HashMap<>();
        params.put("data", dataMap);
        addPutRequest(APIClient.EAPILevel.V3, url, null, null, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * Starts server-side payment for the purchase. The body is chosen by payment method in
     * validateStripePurchase.
     */
    private void initiatePayment(String purchaseId, Map<String, Object> params, Response response) {
        String url = String.format("purchases/%s/initiate_payment", purchaseId);
        addPutRequest(APIClient.EAPILevel.V3, url, null, null, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * Starts the push-based submit flow: reset state, subscribe, then pay once the subscription
     * succeeds. A basket with no last order fails at once with a bare Exception and sends no
     * request.
     */
    private void submitPurchase(final Basket basket, final Response response) {
        BasketOrder order = basket.getLastOrder();
        if (order == null) {
            if (response != null) {
                response.onResponse(new Exception(), null);
            }
            return;
        }
        // Polling counts from zero for each new submit, so the FALLBACK_TIMEOUT_COUNT limit
        // applies per attempt.
        fallbackCounter = 0;

        final Map<String, Object> params = ParseHelper.Companion.getSubmitPurchaseParams(basket);
        preparePusher();

        final String email = User.isLoggedIn() ? User.getInstance().getEmail() : basket.getGuestUserEmail();
        // The channel name must match the one the server publishes to: "user_" plus the MD5 of the
        // logged-in email, or of the guest email for guest checkouts.
        final String channelName = "user_" + Utils.md5(email);
        // Only these four events are bound. Any other event name on the channel is never delivered
        // to the listener.
        mChannel = mPusher.subscribe(channelName, new ChannelEventListener() {
            @Override
            public void onSubscriptionSucceeded(String msg) {
                handleonSubscriptionSucceeded(params, basket, order, email, response);
            }

            @Override
            public void onEvent(PusherEvent event) {
                handleOnEventReceived(event.getEventName(), event.getData(), basket, response, params);
            }
        }, "purchase_complete", "purchase_validation_failed", "purchase_payment_failed", "order_validation_failed");
    }

    /**
     * continues purchase after SCA validation
     */
    public void continuePurchase(Basket basket, String paymentIntentId, final Response response) {
        BasketOrder order = basket.getLastOrder();
        if (order == null) {
            if (response != null) {
                response.onResponse(new Exception(), null);
            }
            return;
        }

        fallbackCounter = 0;

        final Map<String, Object> params = ParseHelper.Companion.getSubmitPurchaseParams(basket);

        preparePusher();

        final String email = User.isLoggedIn() ? User.getInstance().getEmail() : basket.getGuestUserEmail();
        final String channelName = "user_" + Utils.md5(email);
        mChannel = mPusher.subscribe(channelName, new ChannelEventListener() {
            @Override
            public void onSubscriptionSucceeded(String msg) {
                // Two-stage wait after SCA. First 10 s for a push event with no request sent. Then
                // the confirm request is sent and PUSHER_TIMEOUT (30 s) more is allowed before
                // polling starts, so polling begins about 40 s after subscription at the earliest.
                mOrderFallback = new Runnable() {
                    @Override
                    public void run() {
                        if (mOrderHandled) {
                            return;
                        }
                        mOrderFallback = new Runnable() {
                            @Override
                            public void run() {
                                if (mOrderHandled) {
                                    return;
                                }
                                mOrderHandled = true;
                                pusherDisconnect();
                                handleSubmitPurchaseResponseFallback(null, basket, response);
                            }
                        };
                        mOrderFallbackHandler.postDelayed(mOrderFallback, PUSHER_TIMEOUT);
                        // The confirm result is not read here. The outcome arrives through the
                        // push events or the polling fallback armed just above.
                        confirmPurchase(basket.getPurchaseId(), paymentIntentId, null);
                    }
                };
                mOrderFallbackHandler.postDelayed(mOrderFallback, 10000);
            }

            @Override
            public void onEvent(PusherEvent event) {
                handleOnEventReceived(event.getEventName(), event.getData(), basket, response, params);
            }
        }, "purchase_complete", "purchase_validation_failed", "purchase_payment_failed", "order_validation_failed");
    }

    /**
     * Checkout entry point. The pending purchase is synced first so the purchase id and server
     * price are current before any payment step.
     */
    public void submitOrderAndPurchase(final Basket basket,
                                       final FragmentActivity activity,
                                       final Response response) {
        // Resets polling here as well, because the SCA path never passes through submitPurchase.
        fallbackCounter = 0;
        updatePendingPurchase(basket, false, (e, object) -> {
            if (e != null) {
                if (response != null) {
                    response.onResponse(e, object);
                }
                return;
            }

            // isPurchasePriceWrong receives the response and activity and handles the mismatch
            // itself. Returning here must not call the response again.
            boolean purchasePriceWrong = ApiClientExtensionsKt.isPurchasePriceWrong(basket, object, response, activity);
            if (purchasePriceWrong) return;

            Card card = basket.getCard();

            // SCA is used only when it is enabled remotely, a card is set, the card is not PayPal
            // and something is left to pay. A total of 0 or less goes straight to submitPurchase.
            boolean shouldValidate = BWRemoteConfig.getInstance().scaEnabled()
                    && card != null
                    && !card.isPaypal()
                    && !(basket.getTotalPrice(true) <= 0);

            if (shouldValidate) {
                validateStripePurchase(basket, response, card, activity);
            } else {
                submitPurchase(basket, response);
            }
        });
    }

    /**
     * Starts stripe payment processing on the client side
     */
    private void validateStripePurchase(
            Basket basket,
            Response response,
            Card card,
            FragmentActivity activity
    ) {
        // Steps run strictly in order: validate, initiate payment with a body chosen by payment
        // method, read the client secret, then confirm in the payment library. On success the
        // response is not called here; the purchase continues through continuePurchase after SCA.
        validatePurchase(basket, (validateErr, validateResponse) -> {
            if (validateErr != null) {
                if (response != null) {
                    response.onResponse(validateErr, validateResponse);
                }
                return;
            }

            Map<String, Object> validatePaymentIntentRequestBody;

            if (card.isBancontact()) {
                validatePaymentIntentRequestBody =
                        RequestUtilsKt.initiateBancontactPaymentRequestBody();
            } else if (card.isIdeal()) {
                validatePaymentIntentRequestBody =
                        RequestUtilsKt.initiateIDealPaymentRequestBody();
            } else if (card.isGooglePay()) {
                validatePaymentIntentRequestBody =
                        RequestUtilsKt.initiateGooglePayPaymentRequestBody();
            } else {
                validatePaymentIntentRequestBody =
                        RequestUtilsKt.initiateCardPaymentRequestBody(
                                card.getId(),
                                !card.isTemporary()
                        );
            }

            initiatePayment(
                    basket.getPurchaseId(),
                    validatePaymentIntentRequestBody, (paymentError, paymentResponse) -> {
                        if (paymentError != null) {
                            if (response != null) {
                                response.onResponse(
                                        paymentError,
                                        paymentResponse
                                );
                            }
                            return;
                        }

                        String clientSecret =
                                ParseHelper.Companion.getPaymentClientSecret(
                                        (JSONObject) paymentResponse
                                );
                        // A response without a client secret is reported as a bare VolleyError
                        // with the raw response attached.
                        if (TextUtils.isEmpty(clientSecret)) {
                            if (response != null) {
                                response.onResponse(
                                        new VolleyError(),
                                        paymentResponse
                                );
                            }
                            return;
                        }

                        // Card and Google Pay confirm with the stored payment token, and a missing
                        // token is reported to Bugsnag. Bancontact and iDEAL confirm with the
                        // payer's name and email, taken from the account or from the guest basket.
                        boolean isCardPayment = card.isCard() || card.isGooglePay();
                        if (isCardPayment) {
                            String paymentId = card.getToken();
                            if (Utils.isEmpty(paymentId)) {
                                Exception exception = new Exception("Card or Google Pay Token is missing");
                                Bugsnag.notify(exception);
                                if (response != null) {
                                    response.onResponse(exception, paymentResponse);
                                }
                                return;
                            }

                            UtilsKotlinKt.hiltStatic().providePaymentLibrary()
                                    .confirmPaymentIntent(
                                            activity,
                                            paymentId,
                                            clientSecret
                                    );
                        } else {
                            String userName;
                            String userEmail;

                            if (User.isLoggedIn()) {
                                userName = User.getInstance().getFullName();
                                userEmail = User.getInstance().getEmail();
                            } else {
                                userName = Basket.INSTANCE.getGuestUserName();
                                userEmail = Basket.INSTANCE.getGuestUserEmail();
                            }

                            if (card.isBancontact()) {
                                UtilsKotlinKt.hiltStatic().providePaymentLibrary()
                                        .confirmBancontactPaymentIntent(
                                                activity,
                                                userName,
                                                userEmail,
                                                clientSecret
                                        );
                            } else if (card.isIdeal()) {
                                UtilsKotlinKt.hiltStatic().providePaymentLibrary()
                                        .confirmIDealPaymentIntent(
                                                activity,
                                                userName,
                                                card.getIDealBankCode(),
                                                clientSecret
                                        );
                            } else {
                                // Thrown inside the network callback, not to the caller of
                                // submitOrderAndPurchase. Only Bancontact and iDEAL reach this
                                // branch as non-card methods.
                                throw new UnsupportedOperationException(
                                        "Requested payment method is not supported"
                                );
                            }
                        }
                    });
        });
    }

    /**
     * Unsubscribes, disconnects and cancels the pending fallback. After any outcome has been
     * delivered, no delayed fallback can run and report a second result.
     */
    private void pusherDisconnect() {
        if (mChannel != null) {
            mPusher.unsubscribe(mChannel.getName());
            mChannel = null;
        }
        mPusher.disconnect();
        if (mOrderFallback != null) {
            mOrderFallbackHandler.removeCallbacks(mOrderFallback);
            mOrderFallback = null;
        }
    }

    /**
     * The first of push event or fallback to run sets mOrderHandled. Later arrivals return without
     * calling the response, so the caller hears exactly one outcome.
     */
    private void pusherPurchaseComplete(Basket basket, Response response, String data) {
        if (mOrderHandled) {
            return;
        }
        mOrderHandled = true;
        pusherDisconnect();
        if (User.isLoggedIn()) {
            getUser(null);
        }

        // Event data that is not valid JSON is still reported as success with a null result. The
        // purchase completed, but no analytics are sent for it.
        final JSONObject result;
        try {
            result = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                response.onResponse(null, null);
            }
            return;
        }

        handleSubmitPurchaseResponse(basket, result);

        // The result is the purchase id from the basket, or from the event JSON when the basket
        // has none.
        if (response != null) {
            response.onResponse(null, basket.getIdWithJSONFallback(result));
        }
    }

    /**
     * Reports the failure to Bugsnag with the submitted params and the raw event data as metadata,
     * and to Crashlytics. The event name becomes the error message.
     */
    private void pusherPurchaseError(Map<String, Object> params, Response response, String tag, String data) {
        if (mOrderHandled) {
            return;
        }
        mOrderHandled = true;
        pusherDisconnect();
        final Map<String, Object> reqData = new HashMap<>();
        reqData.put("body", params);
        final Map<String, Object> resData = new HashMap<>();
        if (data != null) {
            resData.put("string", data);
        }
        Bugsnag.notify(
                new VolleyError(tag),
                new OnErrorCallback() {
                    @Override
                    public boolean onError(Event event) {
                        event.addMetadata("details", "request", reqData);
                        event.addMetadata("details", "response", resData);
                        return true;
                    }
                });
        FirebaseCrashlytics.getInstance().recordException(new VolleyError(data));

        // Only the "order_error" object is passed on, as the body of a VolleyError, so callers
        // read it like an HTTP error body. When it is missing, the NetworkResponse carries null
        // data.
        byte[] responseData = null;
        if (response != null) {
            try {
                JSONObject json = new JSONObject(data);
                JSONObject orderError = json.optJSONObject("order_error");
                if (orderError != null) {
                    responseData = orderError.toString().getBytes();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            response.onResponse(new VolleyError(new NetworkResponse(responseData)), null);
        }
    }

    /**
     * revenue and price both carry the basket total, and receipt and order id both carry the
     * purchase id.
     */
    private void sendCommerceEvent(Basket basket) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", basket.getTotalPrice());
        eventValue.put("af_currency", BWPreferences.getShippingCountry().getCurrencyCode());
        eventValue.put("af_quantity", basket.getOrdersSize());
        eventValue.put("af_price", basket.getTotalPrice());
        eventValue.put("af_receipt_id", basket.getPurchaseId());
        eventValue.put("af_order_id", basket.getPurchaseId());
        AppsFlyerLib.getInstance().logEvent(BWApp.getAppContext(), "af_purchase", eventValue);
    }

    /**
     * Orders without a server id are skipped. customer_id is sent only for logged-in users and
     * coupon_code only when a code was used.
     */
    private void sendMentionMeData(Basket basket, BasketOrder order, String discountCode) {
        if (order == null || order.getOrderId() == null) {
            return;
        }

        String email;
        String customerId = "";
        if (User.isLoggedIn()) {
            email = User.getInstance().getEmail();
            customerId = User.getInstance().getSlug();
        } else {
            email = basket.getGuestUserEmail();
        }
        String orderId = order.getOrderId().toString();
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("order_number", orderId);
        params.put("order_total", String.valueOf(order.getTotalPrice()));
        params.put("order_currency", order.getCurrencyCode());

        if (!Utils.isEmpty(customerId)) {
            params.put("customer_id", customerId);
        }

        if (!Utils.isEmpty(discountCode)) {
            params.put("coupon_code", discountCode);
        }

        params.put("custom_share_field", order.getProduct().getName());

        // The order endpoint's path includes the id from mobile settings. The request goes out
        // through addStringRequest, so the app version is added and the response is ignored.
        addStringRequest(String.format("https://tag.mention-me.com/api/v2/order/%s",
                        DataManager.getInstance()
                                .getMobileSettings().getMentionMeId()),
                params);
    }

    /**
     * Called only after a completed purchase. It clears credit use and the discount and tracking
     * codes so they do not carry over to the next basket, and bumps the counter used for review
     * prompts.
     */
    private void resetCodes() {
        BWPreferences.setUseCredit(false);
        BWPreferences.setDiscountCode(null);
        BWPreferences.setTrackingCode(null);

        BWPreferences.increaseReviewCounter();
    }

    /**
     * Finalising is skipped for an empty basket, so analytics are never sent with no orders.
     */
    private void handleSubmitPurchaseResponse(final Basket basket, JSONObject object) {
        if (object != null && !basket.isEmpty()) {
            finalisePurchase(basket);
        }
    }

    /**
     * Runs once per completed purchase: analytics, per-order tracking, the install-attribution
     * purchase event, then resetCodes.
     */
    private void finalisePurchase(Basket basket) {
        // The discount code is read before resetCodes clears it. Moving resetCodes earlier would
        // send every tracking call without the code.
        String discountCode = BWPreferences.getDiscountCode();

        BWGoogleAnalytics.trackPurchase(basket, discountCode);

        for (BasketOrder order : basket.getOrders()) {
            sendMentionMeData(basket, order, discountCode);

            BWFacebook.getInstance().eventOrderComplete(order);
        }

        sendCommerceEvent(basket);

        resetCodes();
    }

    /**
     * Polling step after the push wait timed out. Each call counts one attempt. A JSON result is
     * checked for a final state. Otherwise the purchase is fetched again after a delay, or the
     * flow fails when no purchase id is known.
     */
    private void handleSubmitPurchaseResponseFallback(final Object object, final Basket basket, final Response response) {

        BasketOrder order = basket.getLastOrder();
        if (order == null) {
            onErrorResponse(response);
            return;
        }

        // Starts from the basket's purchase id. A JSON result replaces it with the id from the
        // basket or from that JSON.
        Number purchaseId = Utils.isEmpty(basket.getPurchaseId()) ? null : Integer.parseInt(basket.getPurchaseId());
        // The increment comes before the state check, so the tenth call ends in error even if the
        // purchase is still pending. With FALLBACK_TIMEOUT_COUNT = 10 that is nine delayed polls,
        // about 18 s after the timeout.
        fallbackCounter += 1;

        if (object instanceof JSONObject) {
            purchaseId = basket.getIdWithJSONFallback((JSONObject) object);

            if (handlePurchaseStatesAndReturn(object, basket, response, order, purchaseId)) return;
        }

        if (purchaseId != null) {
            getDelayedPurchase(purchaseId, object, basket, response);
        } else {
            onErrorResponse(response);
        }
    }

    /**
     * Returns true when polling must stop: the caller has already been told of an error or of
     * completion. Returns false while the purchase is still in progress.
     */
    public boolean handlePurchaseStatesAndReturn(
            Object object,
            Basket basket,
            Response response,
            BasketOrder order,
            Number purchaseId
    ) {
        // Get purchase data and state only if they exist
        JSONObject purchase = ParseHelper.Companion.getDataAttributes((JSONObject) object);
        if (purchase == null) {
            onErrorResponse(response);
            return true;
        }

        // Get purchase state and check whether the purchase is finished or cancelled
        String state = purchase.optString("state", "");
        // Failed states and the attempt limit share the same error path. The caller cannot tell a
        // payment failure from a polling timeout.
        if ((state.equals("validation_failed") ||
                state.equals("payment_failed")) ||
                fallbackCounter >= FALLBACK_TIMEOUT_COUNT) {
            onErrorResponse(response);
            return true;
        } else if (state.equals("complete")) {
            // Stop polling when the purchase is finished
            finalisePurchase(basket);
            if (response != null) {
                // The counter is reset here and in onErrorResponse only when a response exists.
                // With a null response the next flow still starts at zero because submit resets
                // it.
                fallbackCounter = 0;
                response.onResponse(null, purchaseId);
            }
            return true;
        }
        return false;
    }

    /**
     * Shared error exit for the polling path. It resets the attempt counter so the next purchase
     * starts fresh.
     */
    private void onErrorResponse(Response response) {
        if (response != null) {
            fallbackCounter = 0;
            response.onResponse(new Exception(), response);
        }
    }

    /**
     * Waits 2000 ms between polls. Logged-in users fetch the purchase with its orders, and guests
     * fetch the bare purchase.
     */
    private void getDelayedPurchase(final Number purchaseId, final Object object, final Basket basket, final Response response) {
        // new Handler() binds to the calling thread's looper, so this must run on a thread with a
        // looper. Callbacks here arrive on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (User.isLoggedIn()) {
                    getPurchase(purchaseId, new Response() {
                        @Override
                        public void onResponse(Exception exception, Object object1) {
                            // A failed poll reuses the previous result. The same state is checked
                            // again and still counts toward the attempt limit, so network errors
                            // cannot poll forever once a JSON result has been seen.
                            Object resultObject = exception != null ? object : object1;
                            handleSubmitPurchaseResponseFallback(resultObject, basket, response);
                        }
                    });
                } else {
                    getPurchaseStatus(purchaseId, new Response() {
                        @Override
                        public void onResponse(Exception exception, Object object1) {
                            Object resultObject = exception != null ? object : object1;
                            handleSubmitPurchaseResponseFallback(resultObject, basket, response);
                        }
                    });
                }
            }
        }, 2000);
    }

    public void getPurchase(Number purchaseId, final Response response) {
        String url = String.format("purchases/%s?include=orders", purchaseId.toString());
        addGetRequest(EAPILevel.V3, url, null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    public void getPurchaseStatus(Number purchaseId, final Response response) {
        String url = String.format("purchases/%s", purchaseId.toString());
        addGetRequest(EAPILevel.V3, url, null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * With nothing to delete (no basket, no purchase id, no order or no order id) the response
     * gets (null, null), so callers treat it as success and no request is sent.
     */
    public void deleteOrder(Basket basket, final BasketOrder order, final Response response) {
        if (basket == null || Utils.isEmpty(basket.getPurchaseId()) || order == null || order.getOrderId() == null) {
            if (response != null) {
                response.onResponse(null, null);
            }
            return;
        }

        // The destroy flag only has to last for the next purchase update. It is cleared after the
        // response whatever the outcome, and the order id is cleared only when the server accepted
        // the delete.
        order.setDestroy(true);
        updatePendingPurchase(basket, false, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                order.setDestroy(false);
                if (exception == null) {
                    order.setOrderId(null);
                }
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * Recipients
     */

    public void getRecipients(final Response response) {
        final long timing = SystemClock.elapsedRealtime();
        addGetRequest("addresses", null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.GetAddresses, SystemClock.elapsedRealtime() - timing);
                if (exception == null) {
                    if (object != null && object instanceof JSONObject) {
                        JSONArray jsonArray = ((JSONObject) object).optJSONArray("addresses");
                        // Stored recipients are replaced only when the server returns at least one
                        // address. An empty list leaves the cached ones in place.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            DataManager.getInstance().removeRecipients();

                            for (int i = 0; i < jsonArray.length(); ++i) {
                                Recipient recipient = Recipient.parse(jsonArray.optJSONObject(i));
                                if (recipient != null) {
                                    DataManager.getInstance().put(recipient);
                                }
                            }
                        }
                    }
                }

                if (response != null) {
                    response.onResponse(exception, null);
                }
            }
        });
    }

    public void createRecipient(Recipient model, final Response response) {
        HashMap<String, Object> params = new HashMap<>(8);

        Utils.safePutString(params, "name", model.getName());
        Utils.safePutString(params, "company", model.getCompany());
        Utils.safePutString(params, "line1", model.getAddress1());
        Utils.safePutString(params, "line2", model.getAddress2());
        Utils.safePutString(params, "city", model.getCity());
        Utils.safePutString(params, "country", model.getCountryCode());
        Utils.safePutString(params, "postcode", model.getPostcode());
        Utils.safePutString(params, "postcode_anywhere_uid", model.getPostcodeAnywhereId());
        Utils.safePutString(params, "phone_number", model.getmPhoneNumber());
        Utils.safePutObject(params, "shipping_country_id", model.getmShippingCountryId());

        final long timing = SystemClock.elapsedRealtime();

        addPostRequest("addresses", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.CreateAddress, SystemClock.elapsedRealtime() - timing);
                if (exception == null && object != null) {
                    object = Recipient.parse((JSONObject) object);
                }
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    public void updateRecipient(Number recipientId, Recipient model, final Response response) {
        HashMap<String, Object> params = new HashMap<>(8);
        Utils.safePutObject(params, "id", recipientId);

        Utils.safePutString(params, "name", model.getName());
        Utils.safePutString(params, "company", model.getCompany());
        Utils.safePutString(params, "line1", model.getAddress1());
        Utils.safePutString(params, "line2", model.getAddress2());
        Utils.safePutString(params, "city", model.getCity());
        Utils.safePutString(params, "country", model.getCountryCode());
        Utils.safePutString(params, "postcode", model.getPostcode());
        Utils.safePutString(params, "postcode_anywhere_uid", model.getPostcodeAnywhereId());
        Utils.safePutString(params, "phone_number", model.getmPhoneNumber());
        Utils.safePutObject(params, "shipping_country_id", model.getmShippingCountryId());

        final long timing = SystemClock.elapsedRealtime();

        addPutRequest("addresses/" + recipientId.toString(), params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.CreateAddress, SystemClock.elapsedRealtime() - timing);
                if (exception == null && object != null) {
                    object = Recipient.parse((JSONObject) object);
                }
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * Register Emails and Preferences
     */

    public void registerEmail(String userEmail, Number unsubstribed_and_preference, String consentMethood, String consentLocation, String consentCopy, final Response response) {
        HashMap<String, Object> params = new HashMap<>(4);
        Utils.safePutObject(params, "email", userEmail);
        Utils.safePutObject(params, "method_of_consent", consentMethood);
        Utils.safePutObject(params, "location_of_consent", consentLocation);
        Utils.safePutObject(params, "consent_copy", consentCopy);
        Utils.safePutObject(params, "email_preference", unsubstribed_and_preference);

        addPostRequest("email_addresses", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * "unsubscribed" is sent as an empty string both at the top level and inside the nested
     * email_address object.
     */
    public void updateEmailPreference(String emailHash, Number unsubstribed_and_preference, String consentMethood, String consentLocation, String consentCopy, final Response response) {
        HashMap<String, Object> params = new HashMap<>(6);
        Utils.safePutObject(params, "id", emailHash);
        Utils.safePutObject(params, "email_preference", unsubstribed_and_preference);

        Utils.safePutObject(params, "unsubscribed", "");
        Utils.safePutObject(params, "method_of_consent", consentMethood);
        Utils.safePutObject(params, "location_of_consent", consentLocation);
        Utils.safePutObject(params, "consent_copy", consentCopy);

        JSONObject emailAddress = new JSONObject();
        try {
            emailAddress.put("id", emailHash);
            emailAddress.put("unsubscribed", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.safePutObject(params, "email_address", emailAddress);

        final long timing = SystemClock.elapsedRealtime();

        addPutRequest("email_addresses/" + emailHash, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.CreateAddress, SystemClock.elapsedRealtime() - timing);
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    public void updatePushPreference(Number push_preference, final Response response) {
        HashMap<String, Object> params = new HashMap<>(1);
        Utils.safePutObject(params, "push_preference", push_preference);

        // The user is updated from the response only when still logged in at that point.
        addPutRequest("users/", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (exception == null && object != null && User.isLoggedIn()) {
                    User.getInstance().update(((JSONObject) object).optJSONObject("user"));
                }
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * The column name becomes the key and the flag is sent as 1 or 0. Example: ("news", true)
     * sends {"news": 1}. The path uses the user's slug, not an email hash.
     */
    public void updateContentPreferences(String column, boolean isOn, final Response response) {
        Map<String, Object> contentPrefs = new HashMap<>(1);
        contentPrefs.put(column, isOn ? 1 : 0);
        Map<String, Object> params = new HashMap<>(2);
        params.put("content_preferences", contentPrefs);
        params.put("email", User.getInstance().getEmail());
        addPutRequest("email_addresses/" + User.getInstance().getSlug(), params, (e, o) -> {
            if (response != null) {
                response.onResponse(e, o);
            }
        });
    }

    /**
     * Form entries
     */

    public void submitFormEntry(String slug, String userEmail, final Response response) {
        // JSON:API body of type "form_entries". The email is sent both in attributes and in
        // data_attributes.
        HashMap<String, Object> dataAttributes = new HashMap<>();
        Utils.safePutObject(dataAttributes, "email", userEmail);

        HashMap<String, Object> formAttributes = new HashMap<>();
        Utils.safePutObject(formAttributes, "slug", slug);

        Map<String, Object> attributes = new HashMap<>();

        attributes.put("form_attributes", formAttributes);
        attributes.put("data_attributes", dataAttributes);
        Utils.safePutObject(attributes, "email", userEmail);

        Map<String, Object> data = new HashMap<>();
        data.put("attributes", attributes);
        data.put("type", "form_entries");

        Map<String, Object> params = new HashMap<>();
        params.put("data", data);

        addPostRequest(EAPILevel.V2, "form_entries", null, null, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }

            }
        });
    }

    /**
     * Coded Pricing
     */

    // if code is empty, loads the products without a discount code
    public void getPricing(final String discountCode, boolean goesViaDeepLink, String email, final Product product, final Number quantity, final Date deliveryDate, final int shippingCountryId, final Response response) {

        // Email fallback order: the explicit argument, then the logged-in email, then the guest
        // email when the basket already has an order, else null.
        final String finalEmail = email != null ? email : (User.isLoggedIn() ? User.getInstance().getEmail() : (Basket.INSTANCE.getLastOrder() != null ? Basket.INSTANCE.getGuestUserEmail() : null));

        // An empty code reloads plain prices without asking the server about the code.
        if (Utils.isEmpty(discountCode)) {
            getProducts(goesViaDeepLink, shippingCountryId, response);
            return;
        }

        getDiscountInformation(discountCode, finalEmail, product, deliveryDate, shippingCountryId, false, (e, object) -> {
            if (e != null || object == null) {
                if (response != null) {
                    response.onResponse(e, object);
                }
            } else {
                // The code is saved only after the server accepted it. It must be saved before
                // getProducts, which reads it from preferences to build the product URL.
                BWPreferences.setDiscountCode(discountCode);
                JSONObject jsonObject = (JSONObject) object;

                DiscountInformation discountInformation = ApiClientExtensionsKt.parseAndMapDiscountInformation(jsonObject.toString());
                if (discountInformation != null) {
                    DiscountAmount discountAmount = discountInformation.getAmount();
                    BWPreferences.setDiscountData(
                            discountAmount.isFixedAmount(),
                            discountAmount.calculate(),
                            discountInformation.isCombinable()
                    );
                }
                // call get products to get the latest pricing data
                getProducts(goesViaDeepLink, shippingCountryId, response);
            }
        });
    }

    /**
     * Looks up a discount code. An empty code gives (null, null) without a request. On error the
     * object is the mapped DiscountInformation.
     */
    @Override
    public void getDiscountInformation(
            String code,
            String email,
            Product product,
            Date firstDelivery,
            Integer shippingCountryId,
            Boolean deeplink,
            Response response
    ) {
        if (Utils.isEmpty(code)) {
            if (response != null) {
                response.onResponse(null, null);
            }
            return;
        }

        Map<String, String> params = new HashMap<>(4);
        if (!Utils.isEmpty(email)) {
            params.put("email", email);
        }
        if (product != null) {
            params.put("sku_id", product.getId().toString());
        }
        if (firstDelivery != null) {
            params.put("first_delivery", Utils.shortStringFromDate(firstDelivery));
        }
        if (shippingCountryId != null) {
            params.put("shipping_country_id", shippingCountryId.toString());
        }
        // Add deeplink parameter if is present
        if (deeplink != null) {
            params.put("deeplink", deeplink.toString());
        }
        // Codes are lower-cased in the path, matching how the product and add-on URLs send them.
        addGetRequest(EAPILevel.V2, "codes/" + code.toLowerCase(), params, (error, object) -> {
            if (response == null) return;

            if (error != null) {
                DiscountInformation discountInformation = ApiClientExtensionsKt.parseAndMapDiscountError(UtilsKotlinKt.getErrorJson(error));
                response.onResponse(error, discountInformation);
                return;
            }

            response.onResponse(null, object);
        });
    }

    /**
     * Only the error is passed on. A successful redemption gives (null, null).
     */
    public void redeemCredit(String code, final Response response) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("discount_code", code);
        addPostRequest("code_redemptions", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, null);
                }
            }
        });
    }

    /**
     * Reference Data
     */

    public void getShippingCountries(final Response response) {
        final long timing = SystemClock.elapsedRealtime();
        addGetRequest(EAPILevel.V2, "shipping_countries", null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.GetShippingCountries, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }

                ResourceAdapterFactory shippingCountries = ResourceAdapterFactory.builder()
                        .add(ShippingCountryResource.class)
                        .build();

                JsonAdapter<ArrayDocument<ShippingCountryResource>> jsonAdapter =
                        new Moshi.Builder().add(shippingCountries)
                                .build().adapter(Types.newParameterizedType(ArrayDocument.class, ShippingCountryResource.class));

                ArrayDocument<ShippingCountryResource> countries = null;
                try {
                    String countriesString = object.toString();
                    countries = jsonAdapter.fromJson(countriesString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (countries != null) {
                    for (int i = 0; i < countries.size(); ++i) {
                        ShippingCountryResource shippingCountry = countries.get(i);
                        // Only countries enabled for mobile are stored. The flag-emoji check then
                        // runs on whatever list DataManager holds.
                        if (shippingCountry.mobile_enabled) {
                            ShippingCountry.parse(shippingCountry);
                        }
                    }
                    countries.clear();
                }

                Utils.setCanDeviceShowFlagEmojies(DataManager.getInstance().getShippingCountries());

                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });
    }

    public void getCountries() {
        getCountries(null);
    }

    public void getCountries(final Response response) {
        final long timing = SystemClock.elapsedRealtime();
        addGetRequest(EAPILevel.V2, "countries", null, (exception, object) -> {
            BWGoogleAnalytics.trackTiming(ETiming.GetCountries, SystemClock.elapsedRealtime() - timing);
            // Errors are dropped silently and the response is not called, so callers waiting on
            // this never hear about a failure.
            if (exception != null) {
                return;
            }

            ResourceAdapterFactory countries = ResourceAdapterFactory.builder()
                    .add(CountryResource.class)
                    .build();

            JsonAdapter<ArrayDocument<CountryResource>> jsonAdapter =
                    new Moshi.Builder().add(countries)
                            .build().adapter(Types.newParameterizedType(ArrayDocument.class, CountryResource.class));

            ArrayDocument<CountryResource> countriesDoc = null;
            try {
                String countriesString = object.toString();
                countriesDoc = jsonAdapter.fromJson(countriesString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (countriesDoc != null) {
                for (int i = 0; i < countriesDoc.size(); ++i) {
                    Country.parse(countriesDoc.get(i));
                }
                // Until user country data has been set, the "gb" country's data is used.
                if (!Country.didSetUserData) {
                    Country userCountry = DataManager.getInstance().getCountryForCountryCode("gb");
                    if (userCountry != null) {
                        Country.setUserCountrySpecificData(userCountry.getUserCountry());
                    }
                }
                countriesDoc.clear();
            }

            if (response != null) {
                response.onResponse(exception, object);
            }
        });
    }

    /**
     * Config
     */

    public void getStripeAccountIdIfNeeded(final int shippingCountryId, final Response response) {
        // The account id is fetched only when direct charges are enabled and none is stored for
        // that country. Otherwise the response gets (null, null) at once.
        final boolean featureEnabled = ProductFeatureDescription.INSTANCE.isEnabled(Feature.DIRECT_CHARGES);
        final boolean accountIdMissing = Utils.isEmpty(UtilsKotlinKt.hiltStatic().providePaymentLibrary().getStripeAccountId(shippingCountryId));
        if (featureEnabled && accountIdMissing) {
            final String url = "config/stripe_account?shipping_country_id=" + shippingCountryId;
            final long timing = SystemClock.elapsedRealtime();
            addGetRequest(url, null, (error, object) -> {
                BWGoogleAnalytics.trackTiming(ETiming.GetConfigStripeAcc, SystemClock.elapsedRealtime() - timing);

                if (error == null && object instanceof JSONObject) {
                    final String stripeAccount = ((JSONObject) object).optString("stripe_account");
                    UtilsKotlinKt.hiltStatic().providePaymentLibrary().resetStripe(shippingCountryId, stripeAccount);
                }
                if (response != null) {
                    response.onResponse(error, object);
                }
            });
        } else if (response != null) {
            response.onResponse(null, null);
        }
    }

    /**
     * The response object is the token string. It is null on error or empty body, and empty when
     * the key is missing.
     */
    public void getBraintreeToken(final int shippingCountryId, final Response response) {
        final String url = "config/braintree_client_token?shipping_country_id=" + shippingCountryId;
        final long timing = SystemClock.elapsedRealtime();
        addGetRequest(url, null, (error, object) -> {
            BWGoogleAnalytics.trackTiming(ETiming.GetConfig, SystemClock.elapsedRealtime() - timing);
            String token = null;
            if (error == null && object != null) {
                token = ((JSONObject) object).optString("braintree_client_token");
            }
            if (response != null) {
                response.onResponse(error, token);
            }
        });
    }

    public void getConfigData(final Response response) {
        final long timing = SystemClock.elapsedRealtime();
        addGetRequest("config", null, (error, object) -> {
            BWGoogleAnalytics.trackTiming(ETiming.GetConfig, SystemClock.elapsedRealtime() - timing);

            if (error == null && object != null) {
                JSONObject jsonObject = (JSONObject) object;
                // Segment refresh delay defaults to 60 when the key is missing.
                BWPreferences.setSegmentDelay((float) jsonObject.optDouble("segment_refresh_time", 60));

                BWPreferences.setVoucherCollectionName(jsonObject.optString("voucher_collection"));

                JSONObject jsonDatePickerObject = jsonObject.optJSONObject("datepicker_settings");
                if(jsonDatePickerObject != null) {
                    Date universalDateValue = Utils.dateFromShortString(jsonDatePickerObject.optString("universal_next_available_date"));
                    if(universalDateValue != null) {
                        BWPreferences.setUniversalDate(universalDateValue);
                    }
                }

                // Server time is passed to DeliveryDateManager only when it parses as ISO 8601.
                Date time = Utils.dateFromISO8601String(jsonObject.optString("current_time"));
                if(time != null) {
                    DeliveryDateManager.getInstance().setTimeFromServer(time);
                }

                /** closures **/
                BWClosureHelper.getInstance().setData(jsonObject);

                if (response != null) {
                    response.onResponse(null, jsonObject);
                }
                return;
            }
            if (response != null) {
                response.onResponse(error, null);
            }
        });

    }

    /**
     * Loads filters, links and settings from the contents endpoint. A response without "data"
     * reports success with nothing processed.
     */
    public void getSkuFilters(final Response response, final Response emailDiscountResponse) {

        String contentsRequestString = String.format("contents?locale=%s&filter[name]=%s", Utils.getDevicesLocaleToCallBackend(), ProductConfigs.Companion.getContentsApiFilters());

        addGetRequest(EAPILevel.V2, contentsRequestString, null, (error, object) -> {
            if (error != null || object == null) {
                if (response != null) {
                    response.onResponse(error, null);
                }
                return;
            }
            JSONObject jsonObject = (JSONObject) object;
            JSONArray data = jsonObject.optJSONArray("data");
            if (data == null) {
                if (response != null) {
                    response.onResponse(null, null);
                }
                return;
            }

            ContentsAPIModel contentsModel = ParseHelper.Companion.parseContentsAPI(data);

            //Sort out the sku filters
            processNavFilters(contentsModel.getJMobileFilters(), contentsModel.getJMobileSubFilters());
            //Sort out the links
            processLinksFilters(contentsModel.getJExternalLinks());
            //Sort out settings
            processSettingsFilters(contentsModel.getJSettings(), emailDiscountResponse);

            if (response != null) {
                response.onResponse(null, null);
            }
        });
    }

    /**
     * Builds per-country filter lists and attaches sub-filters by parent id. The stored filters
     * are replaced only when mobileFilters is non-empty.
     */
    private void processNavFilters(JSONArray mobileFilters, JSONArray mobileSubFilters) {

        if (mobileFilters == null || mobileFilters.length() == 0) {
            return;
        }

        // for getting top level filters
        Map<Integer, List<SkuFilter>> filters = new HashMap<>();

        // stripping out android filters only and mapping them with respect to the filter object
        for (int i = 0; i < mobileFilters.length(); ++i) {
            JSONObject filterObject = mobileFilters.optJSONObject(i);
            // A missing shipping country id counts as country 1.
            Integer shippingCountryId = filterObject.optInt("shipping_country_id", 1);
            JSONArray subsMapped = filterObject.optJSONArray("filters");
            if (subsMapped == null) {
                continue;
            }

            List<SkuFilter> filtersByCountryId = new ArrayList<>();

            for (int j = 0; j < subsMapped.length(); ++j) {
                JSONObject subFilterObject = subsMapped.optJSONObject(j);
                // Only entries with app_android true and app_type "filter" (any case) are kept.
                if (!subFilterObject.optBoolean("app_android") || !subFilterObject.optString("app_type", "").equalsIgnoreCase("filter")) {
                    continue;
                }
                SkuFilter skuFilter = SkuFilter.parse(subFilterObject);
                filtersByCountryId.add(skuFilter);
            }

            if (filtersByCountryId.size() > 0) {
                // Lower weight comes first.
                Collections.sort(filtersByCountryId, new Comparator<SkuFilter>() {
                    @Override
                    public int compare(SkuFilter lhs, SkuFilter rhs) {
                        return lhs.getWeight().compareTo(rhs.getWeight());
                    }
                });

                filters.put(shippingCountryId, filtersByCountryId);
            }
        }

        //get the sub filters if available
        if (mobileSubFilters != null && mobileSubFilters.length() != 0) {
            for (int i = 0; i < mobileSubFilters.length(); ++i) {
                JSONObject filterObject = mobileSubFilters.optJSONObject(i);
                Integer shippingCountryId = filterObject.optInt("shipping_country_id", 1);
                JSONArray subsMapped = filterObject.optJSONArray("filters");
                if (subsMapped == null) {
                    continue;
                }

                // Sub-filters for a country without top-level filters are dropped.
                List<SkuFilter> filtersByCountryId = filters.get(shippingCountryId);
                if (filtersByCountryId == null || filtersByCountryId.isEmpty()) {
                    continue;
                }

                Map<String, List<SkuFilter>> subfilters = new HashMap<>();

                for (int j = 0; j < subsMapped.length(); ++j) {
                    JSONObject subFilterObject = subsMapped.optJSONObject(j);
                    if (!subFilterObject.optBoolean("app_android") || !subFilterObject.optString("app_type", "").equalsIgnoreCase("filter")) {
                        continue;
                    }
                    SkuFilter skuFilter = SkuFilter.parse(subFilterObject);
                    String key = skuFilter.getParentId();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    List<SkuFilter> items = subfilters.get(key);
                    if (items == null) {
                        items = new ArrayList<>();
                        subfilters.put(key, items);
                    }
                    items.add(skuFilter);
                }

                for (SkuFilter parentSkuFilter : filtersByCountryId) {
                    if (TextUtils.isEmpty(parentSkuFilter.getId())) {
                        continue;
                    }

                    List<SkuFilter> items = subfilters.get(parentSkuFilter.getId());

                    // sorting out based on weight
                    if (items != null) {
                        Collections.sort(items, (lhs, rhs) -> lhs.getWeight().compareTo(rhs.getWeight()));
                    }

                    // A parent with no matching sub-filters gets null, replacing any it had
                    // before.
                    parentSkuFilter.setSubFilters(items);
                }
            }
        }

        DataManager.getInstance().setSkuFilters(filters);
    }

    private void processLinksFilters(JSONArray externalLinks) {
        if (externalLinks == null || externalLinks.length() == 0) {
            return;
        }

        for (int i = 0; i < externalLinks.length(); ++i) {
            JSONObject linkObject = externalLinks.optJSONObject(i);
            Integer shippingCountryId = linkObject.optInt("shipping_country_id");
            // Only links for the current shipping country are applied.
            if (shippingCountryId != BWPreferences.getShippingCountryId()) {
                continue;
            }
            JSONArray linksMaped = linkObject.optJSONArray("links");
            if (linksMaped == null) {
                continue;
            }

            // Each entry overwrites every link field, so with several entries the last one wins
            // for all fields.
            for (int j = 0; j < linksMaped.length(); ++j) {
                JSONObject link = linksMaped.optJSONObject(j);
                BWPreferences.mReviewsUrl = Utils.safeStringValue(link, "reviews");
                BWPreferences.mTermsUrl = Utils.safeStringValue(link, "terms");
                BWPreferences.mShareUrl = Utils.safeStringValue(link, "share");
                BWPreferences.mPrivacyUrl = Utils.safeStringValue(link, "privacy");
                BWPreferences.mReturnsUrl = Utils.safeStringValue(link, "returns");
                BWPreferences.mPolicy1Url = Utils.safeStringValue(link, "policy1");
                BWPreferences.mPolicy2Url = Utils.safeStringValue(link, "policy2");
                BWPreferences.mPolicy3Url = Utils.safeStringValue(link, "policy3");
                BWPreferences.mHelpCentre = Utils.safeStringValue(link, "help_centre");
                BWPreferences.subscriptionUrl = Utils.safeStringValue(link, "product_subscription_url");
                BWPreferences.manageSubscriptionUrl = Utils.safeStringValue(link, "manage_subscription_url");
                BWPreferences.subscriptionDetailsUrl = Utils.safeStringValue(link, "subscription_details_url");
                BWPreferences.cancelOrderUrl = Utils.safeStringValue(link, "cancel_order_url");
                BWPreferences.cancelActiveSubscriptionUrl = Utils.safeStringValue(link, "cancel_active_subscription_url");
                BWPreferences.mPhoneNumber = Utils.safeStringValue(link, "phone");
                BWPreferences.email = Utils.safeStringValue(link, "email");
                BWPreferences.blogUrl = Utils.safeStringValue(link, "blog");
                BWPreferences.rewardsAboutUrl = Utils.safeStringValue(link, "rewards_about");
                BWPreferences.subsAppToWebUrl = Utils.safeStringValue(link, "subs_app_to_web_url");
            }
        }
    }

    private void processSettingsFilters(JSONArray settings, final Response emailDiscountResponse) {
        if (settings == null || settings.length() == 0) {
            return;
        }

        // Only the first settings entry is used.
        JSONObject arrayObject = settings.optJSONObject(0);

        MobileSettings mobileSettings = new MobileSettings(
                arrayObject.optString("mention_me_id"),
                arrayObject.optBoolean("show_chat"),
                arrayObject.optString("welcome_discount_android"),
                arrayObject.optString("save_occassions_discount_android"),
                arrayObject.optString("digital_genius_widget_id")
        );

        DataManager.getInstance().setMobileSettings(mobileSettings);
        updateDiscount(mobileSettings.getWelcomeDiscount(), emailDiscountResponse);
    }

    /**
     * Stores the welcome discount. emailDiscountResponse is called only on success, never on error
     * or when there is no welcome code.
     */
    private void updateDiscount(String welcomeDiscount, final Response emailDiscountResponse) {
        if (!Utils.isEmpty(welcomeDiscount)) {
            // store discount details in preferences
            getDiscountInformation(welcomeDiscount, null, null, null, null, false, (error, object) -> {
                if (error == null && object != null) {
                    JSONObject jsonObject = (JSONObject) object;
                    DiscountInformation discountInformation = ApiClientExtensionsKt.parseAndMapDiscountInformation(jsonObject.toString());
                    if (discountInformation != null) {
                        BWPreferences.setEmailDiscount(welcomeDiscount, discountInformation.getAmount().toString());
                    }
                    if (emailDiscountResponse != null) {
                        emailDiscountResponse.onResponse(null, null);
                    }
                }
            });
        }
    }

    /**
     * Favourites
     */

    public void getFavourites(final Response response) {
        // Guests have no server favourites and get (null, null). On success the stored favourites
        // are replaced by the server list.
        if (!User.isLoggedIn()) {
            if (response != null) {
                response.onResponse(null, null);
            }
            return;
        }

        addGetRequest(EAPILevel.V2, "favourite_skus", null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (exception == null && object != null) {
                    List<Number> ids = ParseHelper.Companion.getFavouritesSkuIds((JSONObject) object);
                    BWPreferences.setFavourites(ids);
                    if (response != null) {
                        response.onResponse(null, ids);
                    }
                    return;
                }
                if (response != null) {
                    response.onResponse(exception, null);
                }
            }
        });
    }

    public void createFavourite(final Number skuId, Response response) {
        // Guest favourites are kept only locally. For logged-in users the local list is updated
        // only after the server accepted the add.
        if (!User.isLoggedIn()) {
            BWPreferences.addFavourite(skuId);
            if (response != null) {
                response.onResponse(null, null);
            }
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("sku_id", skuId);

        Map<String, Object> data = new HashMap<>();
        data.put("type", "favourite_skus");
        data.put("attributes", attributes);

        HashMap<String, Object> params = new HashMap<>();
        params.put("data", data);

        addPostRequest(EAPILevel.V2, "favourite_skus", null, null, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (exception == null) {
                    BWPreferences.addFavourite(skuId);
                }
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    public void deleteFavourite(Number skuId, Response response) {
        if (!User.isLoggedIn()) {
            if (response != null) {
                response.onResponse(null, null);
            }
            return;
        }

        addDeleteRequest(EAPILevel.V2, "favourite_skus/" + skuId.toString(), null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * Reviews
     */

    public void getReviews(Number skuId, final Response response) {

        addGetRequest(EAPILevel.V1, "reviews/skus?id=" + skuId.toString(), null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (exception == null && object != null) {
                    JSONObject jsonWrapper = (JSONObject) object;
                    JsonAdapter<List<ReviewResource>> reviewsAdapter = new Moshi.Builder()
                            .add(Date.class, new ISO8601DateJsonAdapter())
                            .build().adapter(Types.newParameterizedType(List.class, ReviewResource.class));
                    List<ReviewResource> reviews = null;
                    try {

                        // A list that fails to parse is still reported as success, with a null
                        // list.
                        reviews = reviewsAdapter.fromJson(jsonWrapper.optString("reviews"));
                    } catch (Exception e) {
                    }
                    if (response != null) {
                        response.onResponse(null, reviews);
                    }
                    return;
                }
                if (response != null) {
                    // A missing body with no error is reported as a bare Exception, so callers
                    // always get an error or a result.
                    response.onResponse(exception == null ? new Exception() : exception, null);
                }
            }
        });
    }

    /**
     * Occasions
     */

    public void getOccasionTypes(final Response response) {
        addGetRequest(EAPILevel.V2, "occasion_types", null,
                new Response() {
                    @Override
                    public void onResponse(
                            Exception exception,
                            Object object
                    ) {
                        if (exception != null) {
                            if (response != null) {
                                response.onResponse(exception, null);
                            }
                            return;
                        }

                        ResourceAdapterFactory occasionTypes = ResourceAdapterFactory
                                .builder()
                                .add(BLWOccasionTypeResource.class)
                                .build();
                        JsonAdapter<ArrayDocument<BLWOccasionTypeResource>> jsonAdapter =
                                new Moshi
                                        .Builder()
                                        .add(occasionTypes)
                                        .build().adapter(Types.newParameterizedType(
                                                ArrayDocument.class,
                                                BLWOccasionTypeResource.class
                                        ));
                        ArrayDocument<BLWOccasionTypeResource> types = null;
                        try {
                            String occasionTypesString = object.toString();
                            types = jsonAdapter.fromJson(occasionTypesString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stored types are cleared only when the new list is non-empty. Types
                        // excluded by remote config are skipped by id.
                        if (types != null && types.size() > 0) {
                            DataManager.getInstance().clear(BLWOccasionType.class);
                            Set<String> excludedTypes = BWRemoteConfig
                                    .getInstance()
                                    .getExcludedOccasionTypes();
                            for (int i = 0; i < types.size(); ++i) {
                                BLWOccasionTypeResource occasionTypeResource = types.get(i);
                                if (excludedTypes.contains(occasionTypeResource.getId())) {
                                    continue;
                                }
                                BLWOccasionType occasionType = new BLWOccasionType(
                                        occasionTypeResource);
                                DataManager.getInstance().put(occasionType);
                            }
                        }
                        if (response != null) {
                            response.onResponse(null, object);
                        }
                    }
                });
    }

    public void getOccasions(final Response response) {
        final long timing = SystemClock.elapsedRealtime();
        addGetRequest("occasions", null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.GetOccasions, SystemClock.elapsedRealtime() - timing);
                if (exception == null && object != null) {
                    JSONObject jsonObject = (JSONObject) object;
                    JSONArray occasions = jsonObject.optJSONArray("occasions");

                    for (int i = 0; i < occasions.length(); ++i) {
                        Occasion.parse(occasions.optJSONObject(i));
                    }

                    List<String> kindSuggestion = new ArrayList<>();
                    Map<String, Date> kindSuggestionDates = new HashMap<>();
                    JSONArray kindSuggestions = jsonObject.optJSONArray("occasions_kind_suggestions");
                    for (int i = 0; i < kindSuggestions.length(); ++i) {
                        JSONObject suggestion = kindSuggestions.optJSONObject(i);

                        String kind = Utils.safeStringValue(suggestion, "name");
                        if (!Utils.isEmpty(kind)) {
                            kindSuggestion.add(kind);

                            Date suggestedDate = Utils.dateFromShortString(Utils.safeStringValue(suggestion, "suggested_date"));
                            if (suggestedDate != null) {
                                // Dates are keyed by the upper-cased kind, while the names list
                                // keeps the server's case.
                                kindSuggestionDates.put(kind.toUpperCase(), suggestedDate);
                            }
                        }
                    }
                    BWPreferences.setOccasionKindNames(kindSuggestion);
                    BWPreferences.setOccasionKindDates(kindSuggestionDates);

                    List<String> relationSuggestion = new ArrayList<>();
                    JSONArray relationSuggestions = jsonObject.optJSONArray("occasions_relation_suggestions");
                    for (int i = 0; i < relationSuggestions.length(); ++i) {
                        JSONObject jsonObject1 = relationSuggestions.optJSONObject(i);
                        String relation = Utils.safeStringValue(jsonObject1, "name");
                        if (!Utils.isEmpty(relation)) {
                            relationSuggestion.add(relation);
                        }
                    }
                    BWPreferences.setOccasionRelationNames(relationSuggestion);

                    if (response != null) {
                        response.onResponse(null, null);
                    }
                    return;
                }

                if (response != null) {
                    response.onResponse(exception, null);
                }
            }
        });
    }

    public void addOccasion(String relation, String kind, Date date, String occasionTypeId, final Response response) {

        HashMap<String, Object> params = new HashMap<>(3);
        params.put("relation", relation);
        params.put("kind", kind);
        params.put("occurs_on", Utils.shortStringFromDate(date));
        // occasion_type_id is sent only when non-empty.
        if (!TextUtils.isEmpty(occasionTypeId)) {
            params.put("occasion_type_id", occasionTypeId);
        }

        final long timing = SystemClock.elapsedRealtime();
        addPostRequest("occasions", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.AddOccasion, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, object);
                    }
                    return;
                }
                Occasion.parse(((JSONObject) object).optJSONObject("occasion"));
                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });
    }

    public void updateOccasion(Number occasionId, String relation, String kind, Date date, final Response response) {
        HashMap<String, Object> params = new HashMap<>(3);
        // Only non-empty fields are sent, so the update leaves the other fields unchanged.
        if (!Utils.isEmpty(relation)) {
            params.put("relation", relation);
        }
        if (!Utils.isEmpty(kind)) {
            params.put("kind", kind);
        }
        if (date != null) {
            params.put("occurs_on", Utils.shortStringFromDate(date));
        }

        final long timing = SystemClock.elapsedRealtime();
        addPutRequest("occasions/" + occasionId.toString(), params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.UpdateOccasion, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, object);
                    }
                    return;
                }
                Occasion.parse(((JSONObject) object).optJSONObject("occasion"));
                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });
    }

    public void deleteOccasion(final Number occasionId, final Response response) {
        final long timing = SystemClock.elapsedRealtime();
        addDeleteRequest("occasions/" + occasionId.toString(), null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.DeleteOccasion, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, object);
                    }
                    return;
                }
                DataManager.getInstance().removeOccasion(occasionId);
                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });

    }

    /**
     * Device Tokens
     */
    public void createDeviceToken() {
        // A device is registered once. After a token is stored this returns without a request.
        if (!Utils.isEmpty(BWPreferences.getDeviceToken())) {
            // token already created
            return;
        }

        HashMap<String, Object> params = new HashMap<>(2);
        params.put("platform", "Android");

        try {
            Context context = BWApp.getAppContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            params.put("current_version", info.versionName);
        } catch (Exception e) {
        }

        final long timing = SystemClock.elapsedRealtime();

        addPostRequest("devices", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.SetDeviceToken, SystemClock.elapsedRealtime() - timing);
                if (exception == null && object instanceof JSONObject) {
                    JSONObject deviceToken = ((JSONObject) object).optJSONObject("device");
                    String token = deviceToken.optString("token");
                    if (!Utils.isEmpty(token)) {
                        BWPreferences.setDeviceToken(token);
                    }
                }
            }
        });
    }

    public void updateDeviceToken(String token, final Response response) {
        // An empty token fails with IllegalArgumentException and sends no request.
        if (Utils.isEmpty(token)) {
            if (response != null) {
                response.onResponse(new IllegalArgumentException(), null);
            }
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        try {
            Context context = BWApp.getAppContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            params.put("current_version", info.versionName);
        } catch (Exception e) {
        }

        final long timing = SystemClock.elapsedRealtime();
        addPutRequest("devices/" + token, params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.SetDeviceToken, SystemClock.elapsedRealtime() - timing);
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    private void getDevice(final Response response) {
        addGetRequest("devices", null, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    /**
     * The second argument is sent as password_confirmation. On success the returned user is stored
     * again through User.logIn.
     */
    public void changePassword(String password, String confirmationToken, final Response response) {

        HashMap<String, Object> params = new HashMap<>(2);
        params.put("password", password);
        params.put("password_confirmation", confirmationToken);

        final long timing = SystemClock.elapsedRealtime();
        addPutRequest("users", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.ChangePassword, SystemClock.elapsedRealtime() - timing);
                if (exception == null && object != null) {
                    User.logIn(((JSONObject) object).optJSONObject("user"));
                }

                if (response != null) {
                    response.onResponse(exception, null);
                }
            }
        });
    }

    public void resetPassword(String password, String confirmationToken, String token, final Response response) {

        HashMap<String, Object> params = new HashMap<>(3);
        params.put("password", password);
        params.put("password_confirmation", confirmationToken);
        params.put("reset_password_token", token);

        final long timing = SystemClock.elapsedRealtime();
        addPostRequest("users/reset_password", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.ResetPassword, SystemClock.elapsedRealtime() - timing);
                if (exception == null && object != null) {
                    User.logIn(((JSONObject) object).optJSONObject("user"));
                }

                if (response != null) {
                    response.onResponse(exception, null);
                }
            }
        });
    }

    public void requestPasswordReset(String email, final Response response) {

        HashMap<String, Object> params = new HashMap<>(1);
        params.put("email", email);

        final long timing = SystemClock.elapsedRealtime();
        addPostRequest("users/request_password_reset", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.RequestPasswordReset, SystemClock.elapsedRealtime() - timing);
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    public void requestCreateUser(String email, final Response response) {

        HashMap<String, Object> params = new HashMap<>(1);
        params.put("email", email);

        final long timing = SystemClock.elapsedRealtime();
        addPostRequest("users/request_create_account", params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.RequestCreateUser, SystemClock.elapsedRealtime() - timing);
                if (response != null) {
                    response.onResponse(exception, object);
                }
            }
        });
    }

    public void updateDelivery(Number itemId, LocalDate date, String messageBody, Boolean updateAll, Integer shippingOptionId, final Response response) {

        HashMap<String, Object> params = new HashMap<>();

        // A message with no date sends only the message. Otherwise the id and a delivery object
        // are sent. updateAll must be non-null there, because it is unboxed.
        if (messageBody != null && date == null) {
            params.put("delivery_message", messageBody);
        } else {

            params.put("id", itemId);
            Map<String, Object> deliveryDictionary = new HashMap<>();

            if (date != null) {
                deliveryDictionary.put("delivery_on", DateFormatUtilsKt.formatToYearMonthDay(date));
            }

            if (updateAll) {
                deliveryDictionary.put("update_method", "update_all");
            } else {
                deliveryDictionary.put("update_method", "update_single");
            }

            if (shippingOptionId != null) {
                deliveryDictionary.put("shipping_option_id", shippingOptionId);
            }

            params.put("delivery", deliveryDictionary);
        }

        final long timing = SystemClock.elapsedRealtime();
        addPutRequest("deliveries/" + itemId.toString(), params, new Response() {
            @Override
            public void onResponse(Exception exception, Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.UpdateDelivery, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }

                JSONObject deliveryObject = (JSONObject) object;
                Delivery.parse(deliveryObject);

                if (response != null) {
                    response.onResponse(null, null);
                }
            }
        });

    }

    public void getDates(final int shippingCountryId, Date fromDate, String postcode, int productId, final Response response) {
        // Start date and number of days come from Utils.calculateRangeOfDaysToBeCalled, not
        // directly from fromDate.
        final Map<String, Object> data = Utils.calculateRangeOfDaysToBeCalled(fromDate);
        final Date startDate = (Date) data.get(Utils.START_DATE);
        final int finalRange = (int) data.get(Utils.CALCULATED_RANGE);

        String urlQueries;
        if (postcode != null && !postcode.isEmpty()) {
            try {
                urlQueries = "availability/delivery_dates?postcode=" + URLEncoder.encode(postcode, "utf-8") + "&days=" + finalRange + "&from_date=" + Utils.shortStringFromDate(startDate) + "&shipping_country_id=" + shippingCountryId + "&sku_id=" + productId;
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported in Java, so the no-postcode fallback is not expected
                // to run.
                e.printStackTrace();
                urlQueries = "availability/delivery_dates?days=" + finalRange + "&from_date=" + Utils.shortStringFromDate(startDate) + "&shipping_country_id=" + shippingCountryId + "&sku_id=" + productId;
            }
        } else
            urlQueries = "availability/delivery_dates?days=" + finalRange + "&from_date=" + Utils.shortStringFromDate(startDate) + "&shipping_country_id=" + shippingCountryId + "&sku_id=" + productId;

        getDatesCall(shippingCountryId, productId, postcode, urlQueries, response);
    }

    /**
     * Same request as getDates, but with the caller's start date and day count used as given.
     */
    public void getDatesNoCalculatedRange(final int shippingCountryId, Date fromDate, int maxDate, String postcode, int productId, final Response response) {

        String urlQueries;
        if (postcode != null && !postcode.isEmpty()) {
            try {
                urlQueries = "availability/delivery_dates?postcode=" + URLEncoder.encode(postcode, "utf-8") + "&days=" + maxDate + "&from_date=" + Utils.shortStringFromDate(fromDate) + "&shipping_country_id=" + shippingCountryId + "&sku_id=" + productId;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                urlQueries = "availability/delivery_dates?days=" + maxDate + "&from_date=" + Utils.shortStringFromDate(fromDate) + "&shipping_country_id=" + shippingCountryId + "&sku_id=" + productId;
            }
        } else
            urlQueries = "availability/delivery_dates?days=" + maxDate + "&from_date=" + Utils.shortStringFromDate(fromDate) + "&shipping_country_id=" + shippingCountryId + "&sku_id=" + productId;

        getDatesCall(shippingCountryId, productId, postcode, urlQueries, response);
    }

    public void getDatesCall(final int shippingCountryId, int productId, String postcode, String urlQueries, final Response response) {

        final long timing = SystemClock.elapsedRealtime();
        addGetRequest(EAPILevel.V2, urlQueries, null, new Response() {
            @Override
            public void onResponse(final Exception exception, final Object object) {
                BWGoogleAnalytics.trackTiming(ETiming.GetDeliveryDates, SystemClock.elapsedRealtime() - timing);
                if (exception != null) {
                    if (response != null) {
                        response.onResponse(exception, null);
                    }
                    return;
                }

                // Dates are parsed off the main thread, results are delivered on it
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonArray = new JSONObject(object.toString());

                            final JsonAdapter<List<BLWDate>> blwDateJsonAdapter = new Moshi
                                    .Builder()
                                    .add(new BLWDateOptionAdapter())
                                    .build()
                                    .adapter(Types.newParameterizedType(List.class, BLWDate.class));

                            // Set before parsing starts, so the adapter has this call's country in
                            // place during fromJson.
                            BLWDateOptionAdapter.shippingCountryId = shippingCountryId;

                            List<BLWDate> items = blwDateJsonAdapter.fromJson(jsonArray.getJSONArray("data").toString());
                            DeliveryDateManager.getInstance().setBlwDates(items, shippingCountryId, productId, postcode);
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The response is called without a null check, so
                                            // callers must pass one.
                                            response.onResponse(null, null);
                                        }
                                    });
                        } catch (final Exception e) {
                            e.printStackTrace();
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            response.onResponse(e, null);
                                        }
                                    });
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Both subscription calls are V1 PUTs with no body. The outcome is passed to the caller
     * unchanged.
     */
    @Override
    public void resumeSubscription(Number orderId, Response response) {
        addPutRequest("orders/" + orderId + "/resume", null, response);
    }

    @Override
    public void pauseSubscription(Number orderId, Response response) {
        addPutRequest("orders/" + orderId + "/pause", null, response);
    }
}
