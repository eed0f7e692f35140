/*
 * Wraps the Facebook SDK for login and analytics. The constructor registers one login callback
 * with the SDK, and login() stores the caller's Response and starts the SDK flow. The hosting
 * activity must forward its results through onActivityResult. On success, the Facebook token is
 * exchanged through APIClient before the stored Response gets the outcome. The event methods send
 * registration, payment-info and purchase events through the app events logger. When the
 * HIDE_FACEBOOK feature is on, no SDK objects are created and the event methods do nothing.
 */
package com.ralnoria.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnoria.BWApp;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.basket.model.DomainPendingOrder;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.presentation.common.ProductFeatureDescription;
import com.ralnoria.presentation.common.flags.Feature;
import com.ralnoria.utils.NumberUtilsKt;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

import javax.inject.Singleton;

@Singleton
public class BWFacebook {

    private static BWFacebook mInstance = null;

    private AppEventsLogger mEventLogger;
    private CallbackManager mCallbackMan;
    /**
     * Holds the callback of the latest login() call; each call replaces it, so an earlier caller
     * gets no result if a second login starts before the first finishes.
     */
    private Response mResponse;

    @kotlin.Deprecated(message = "Use Hilt to inject this dependency instead. See DeliveryCountryViewModel for an example")
    public static BWFacebook getInstance() {
        if (mInstance == null) {
            mInstance = new BWFacebook();
        }
        return mInstance;
    }

    private BWFacebook() {
        // Returning here leaves the callback manager and the logger null, and the null checks in
        // onActivityResult and the event methods rely on that.
        if (ProductFeatureDescription.INSTANCE.isEnabled(Feature.HIDE_FACEBOOK)) {
            return;
        }
        mCallbackMan = CallbackManager.Factory.create();
        mEventLogger = AppEventsLogger.newLogger(BWApp.getAppContext());

        // Define callbacks
        LoginManager.getInstance().registerCallback(mCallbackMan, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                onLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                if (mResponse != null)
                    // Cancellation is reported without an error
                    mResponse.onResponse(null, null);
            }

            @Override
            public void onError(FacebookException error) {
                // Logging out before reporting means the SDK keeps no half-finished session after
                // a failed attempt.
                LoginManager.getInstance().logOut();
                if (mResponse != null)
                    mResponse.onResponse(error, null);
            }
        });
    }

    /**
     * Passes the Facebook access token to APIClient.login; if that call fails, the SDK is logged
     * out too, and either way the error and result object go to the stored Response.
     */
    private void onLoginSuccess(LoginResult loginResult) {
        String token = loginResult.getAccessToken().getToken();
        APIClient.getInstance().login(token, new Response() {
            @Override
            public void onResponse(Exception error, Object obj) {
                if (error != null) {
                    LoginManager.getInstance().logOut();
                }
                if (mResponse != null) {
                    mResponse.onResponse(error, obj);
                }
            }
        });
    }

    public void onActivityResult(int request, int resultCode, Intent data) {
        // Without this forwarding the SDK never calls the registered callback, so the stored
        // Response would never fire.
        if (mCallbackMan != null)
            mCallbackMan.onActivityResult(request, resultCode, data);
    }

    /**
     * Login with default permissions
     *
     * @param onFinishCallback Response.onResponse callback
     */
    public void login(Activity activity, Response onFinishCallback) {
        // Stored before the flow starts because the callbacks read it when the SDK reports back.
        mResponse = onFinishCallback;
        LoginManager.getInstance().logInWithReadPermissions(
                activity, Arrays.asList("public_profile", "email"));
    }

    /**
     * Facebook analytics event for a user adding a card to their account
     */
    public void eventAddedCard() {
        if (mEventLogger == null)
            return;
        Bundle params = new Bundle();
        params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 1);
        mEventLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);
    }

    /**
     * Facebook analytics event for a user signing in with an email
     */
    public void eventSigninEmail() {
        if (mEventLogger == null)
            return;
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "Native");
        mEventLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

    /**
     * Facebook analytics event for a user signing in with facebook
     */
    public void eventSigninFacebook() {
        if (mEventLogger == null)
            return;
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "Facebook");
        mEventLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

    /**
     * Facebook analytics event for a successful order
     *
     * @param order basket order
     */
    public void eventOrderComplete(BasketOrder order) {
        // Skips when the order is missing or when the feature flag left the logger null.
        if (order == null || mEventLogger == null)
            return;

        Bundle params = new Bundle();
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
        // A duration below 2 counts as one delivery: 1 gives "single delivery" and 3 gives
        // "bundle".
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, order.getDuration() < 2 ?
                "single delivery" : "bundle");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, order.getProduct().getName());
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency.
        mEventLogger.logPurchase(BigDecimal.valueOf(order.getTotalPrice()),
                Currency.getInstance(order.getCurrencyCode()), params);
    }

    public void eventOrderComplete(DomainPendingOrder order, String currencyCode) {
        if (order == null || mEventLogger == null)
            return;

        Bundle params = new Bundle();
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
        // Content type and content id are left out, not failed on, when the duration or the SKU is
        // null.
        if (order.getProductDuration() != null) {
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                    order.getProductDuration().getDeliveryCount() < 2 ? "single delivery" : "bundle");
        }
        if (order.getSku() != null) {
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, order.getSku().getName());
        }
        // If the conversion gives null, the purchase is logged with a null amount.
        Double totalCost = NumberUtilsKt.toPriceFromPennies(order.getTotalCostPennies());
        BigDecimal orderValue = totalCost != null ? BigDecimal.valueOf(totalCost) : null;
        mEventLogger.logPurchase(orderValue, Currency.getInstance(currencyCode), params);
    }
}
