/*
 * Shows a web page in an embedded WebView, opened either by an intent extra built with the static
 * factories or by a link whose data URI carries an http(s) address behind the app's own scheme.
 * onCreate picks the address, rejects anything unusable by finishing at once, and loads it,
 * wrapping PDF addresses in an online viewer. The WebViewClient keeps http(s) navigation inside
 * the view, passes other schemes to the system, and treats one custom scheme as a code to price
 * before closing with RESULT_OK. The back-press callback reads the editing flag from the same
 * intent to decide the result it returns.
 */
package com.ralnoria.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.ralnoria.BuildConfig;
import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.Environment;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;

import java.util.Date;
import java.util.Objects;

@NotificationModalEnabled
public class WebActivity extends Hilt_WebActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_EDITING_COMPLETED_ORDER = "EXTRA_EDITING_COMPLETED_ORDER";
    private static final String PDF_EXTENSION = ".pdf";
    private static final String PDF_VIEWER_URL = "https://docs.google.com/gview?embedded=true&url=";
    /**
     * Set once in setOnBackPressedBehaviour from the intent extra; only read by the back-press
     * callback.
     */
    private boolean editingCompletedOrder;

    /**
     * An empty or null url adds no extra, so onCreate falls back to the intent's data URI and
     * finishes if that yields nothing.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);

        if (!Utils.isEmpty(url)) {
            intent.putExtra(EXTRA_URL, url);
        }

        return intent;
    }

    public static Intent editCompletedOrder(Context context, String url) {
        Intent intent = createIntent(context, url);
        intent.putExtra(EXTRA_EDITING_COMPLETED_ORDER, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Under UI tests the activity stops before inflating a layout, leaving an empty screen and
        // no back callback.
        if (BuildConfig.UI_TEST_RUNNING.get()) {
            return;
        }

        setContentView(R.layout.activity_web);

        setOnBackPressedBehaviour();

        String url = getIntent().getStringExtra(EXTRA_URL);

        if (url == null) {
            String data = getIntent().getDataString();
            if (data != null && data.startsWith(getString(R.string.web_activity_scheme) + "://")) {
                url = data.substring(getString(R.string.web_activity_scheme).length() + 3, data.length());
                // A link from outside opens only the shop's own pages (the host of the api_url setting).
                Uri uri = Uri.parse(url);
                if (!("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                        || !Uri.parse(Environment.INSTANCE.getAPI_URL()).getHost().equalsIgnoreCase(uri.getHost())) {
                    url = null;
                }
            }
        }

        // Covers a missing extra, a data URI with another scheme, and an address rejected by the
        // host check.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        WebView view = findViewById(R.id.web_view);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The last path segment is taken as the code; an empty code closes the screen
                // without a result.
                if (url.startsWith("bloom:")) {
                    String code = Uri.parse(url).getLastPathSegment();

                    if (Utils.isEmpty(code)) {
                        finish();
                        return true;
                    }

                    Date deliveryDate = null;
                    // A delivery date is sent only for a logged-out user who has a last order;
                    // otherwise it stays null.
                    if (!User.isLoggedIn() && Basket.INSTANCE.getLastOrder() != null) {
                        deliveryDate = Basket.INSTANCE.getLastOrder().getDeliveryDate();
                    }
                    BWProgressDialog.show(view.getContext());
                    // The second argument is true when the basket holds at most one order.
                    APIClient.getInstance().getPricing(
                            code, Basket.INSTANCE.getOrdersSize() <= 1,
                            null, null, null, deliveryDate, BWPreferences.getShippingCountryId(), new Response() {
                                @Override
                                public void onResponse(Exception e, Object result) {
                                    BWProgressDialog.hide();
                                    if (e != null)
                                        OkDialog.show(e, getSupportFragmentManager());

                                    // Runs after an error too, so the caller gets RESULT_OK
                                    // whether or not pricing succeeded.
                                    setResult(Activity.RESULT_OK, null);
                                    finish();
                                }
                            });
                    return true;
                }

                // handle external URL
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                    }
                    return false;
                }

                // Plain http(s) navigation stays inside this WebView.
                return false;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                Objects.nonNull(host);
                // The credentials sent depend only on whether the host name contains the given
                // substring.
                if (host != null && host.contains("bloomon")) {
                    handler.proceed("<staging-user-a>", "<staging-password>");
                } else {
                    handler.proceed("<staging-user-b>", "<staging-password>");
                }
            }

            public void onPageFinished(WebView view, String url) {
                // A page with zero content height is reloaded; any other height finishes normally.
                if (view.getContentHeight() == 0) {
                    view.reload();
                } else {
                    super.onPageFinished(view, url);
                }
            }

        });
        view.loadUrl(handleUrl(url));

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    // this method is converting url to google pdf viewer if contains pdf extension
    private String handleUrl(String url) {
        StringBuilder builder = new StringBuilder();
        if (url.endsWith(PDF_EXTENSION)) {
            builder.append(PDF_VIEWER_URL);
        }
        return builder.append(url).toString();
    }

    private void setOnBackPressedBehaviour() {
        // Read here rather than in the callback so the flag is fixed when the activity is created.
        editingCompletedOrder = getIntent().getBooleanExtra(EXTRA_EDITING_COMPLETED_ORDER, false);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                if (editingCompletedOrder) {
                    // Without this the activity keeps its default RESULT_CANCELED, which is what
                    // ordinary viewing returns.
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });
    }
}
