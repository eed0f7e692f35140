/*
 * Routes incoming links and push payloads to the right app screen and then gets out of the way.
 * Input arrives by three paths: a push bundle stored under PUSH_NOTIF_EXTRA by createIntent and
 * read in onStart, an AppsFlyer click event delivered to the listener registered in onCreate, and
 * an ACTION_VIEW URI passed to handleDeepLinkURI by handleOther. Each path first stores
 * side-effect parameters (price filter, discount code, tracking code, delivery date) in shared
 * state. It then tries the routing handlers in a fixed order and stops at the first one that
 * starts an activity. When nothing routes, delivery data may set a popup on ProductsFragment, and
 * dismiss opens MainActivity.
 */
package com.ralnoria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.PriceFilterUtil;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.PriceFilter;
import com.ralnoria.presentation.auth.SignActivity;
import com.ralnoria.presentation.common.dates.DateFormatUtilsKt;
import com.ralnoria.presentation.heap.state.HeapStateManager;
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity;
import com.ralnoria.presentation.main.account.loyalty.LoyaltyRewardsActivity;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.custom.BWGenericModalPopUp;
import com.ralnoria.ui.menu.ChangePasswordActivity;
import com.ralnoria.ui.products.ProductsFragment;
import com.ralnoria.util.extension.UriExtensionsKt;
import com.ralnoria.utils.DateUtilsKt;
import com.ralnoria.utils.NumberUtilsKt;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import timber.log.Timber;

@NotificationModalEnabled
public class ExternalActivity extends Hilt_ExternalActivity
{
	/**
	 * Used only for URI links: exactly this many path segments must follow the "push_type" segment
	 * before they are treated as a delivered-notification payload.
	 */
	public static final int NUMBER_OF_DELIVERED_NOTIFICATION_PARAMS = 17;

	/**
	 * AppsFlyer click events that carry both this key and the token key are returned unrouted by
	 * handleAppsFlyer.
	 */
	private static final String DEEPLINK_BRAINTREE_TOKEN = "ba_token";

	// App variants
	private static final String VARIANT_BW = "ralnoria";
	private static final String VARIANT_BLOOMON = "bloomon";

	// Deeplink tags
	private static final String DEEPLINK_CREATE_ACCOUNT = "create_account";
	private static final String DEEPLINK_RESET_PASSWORD = "reset_password";
	private static final String DEEPLINK_DISCOUNT_CODE = "credit";
	private static final String DEEPLINK_FILTERS = "filters";
	private static final String DEEPLINK_TRACKING = "tracking";
	private static final String DEEPLINK_TRACKING_CODE = "trackingCode";
	private static final String DEEPLINK_DATE = "date";
	private static final String DEEPLINK_BUNDLE = "bundle";
	private static final String DEEPLINK_BUNDLE_SLUG = "bundleslug";
	private static final String DEEPLINK_BOUQUET = "bouquet";
	private static final String DEEPLINK_CAMPAIGN = "campaign";
	private static final String DEEPLINK_TAG = "tag";
	private static final String DEEPLINK_TAG_ONLY = "tagonly";
	private static final String DEEPLINK_SKU_ID = "skuid";
	private static final String DEEPLINK_SKU_SLUG = "skuslug";
	private static final String DEEPLINK_ABOUT_PRODUCT = "aboutproduct";
	private static final String DEEPLINK_TOKEN = "token";
	private static final String DEEPLINK_MY_CREDIT = "mycredit";
	private static final String DEEPLINK_MY_ACCOUNT = "my-account";
	private static final String DEEPLINK_MY_ACCOUNT_CONTACT_PREFERENCES = "contact-preferences";
	private static final String DEEPLINK_OCCASIONS = "occasions";
	private static final String DEEPLINK_WHATS_NEW = "whats-new";
	private static final String DEEPLINK_STACK = "stack";
	private static final String DEEPLINK_COUNTRY_ID = "countryId";
	private static final String DEEPLINK_REWARDS = "rewards";

	private static final String DEEPLINK_MEDIA_SOURCE = "media_source";
	private static final String DEEPLINK_CHANNEL = "channel";
	private static final String DEEPLINK_API_URL = "apiUrl";

	/**
	 * Process-wide flag set to true by the product, tag, country and about-product handlers just
	 * before they start MainActivity or the about-product screen. Nothing in this class sets it
	 * back to false, so other code must reset it through the setter.
	 */
	private static boolean productsListRelatedDeeplink = false;

	private static final String PUSH_NOTIF_EXTRA = "PUSH_NOTIF_EXTRA";

	public static void setProductsListRelatedDeeplink(boolean value)
	{
		productsListRelatedDeeplink = value;
	}

	public static boolean isProductsListRelatedDeeplinkActive()
	{
		return productsListRelatedDeeplink;
	}

	/**
	 * A null bundle still yields a usable intent; onStart then finds no push extras and goes
	 * straight to handleOther.
	 */
	public static Intent createIntent(Context context, Bundle data)
	{
		Intent returnIntent = new Intent(context, ExternalActivity.class);

		if (data != null)
		{
			returnIntent.putExtra(PUSH_NOTIF_EXTRA, data);
		}

		// CLEAR_TOP together with SINGLE_TOP reuses an instance already on top of the task, which
		// then receives the intent through onNewIntent instead of being recreated.
		returnIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return returnIntent;
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent in onStart and handleOther reads the newest
		// extras and data, not the ones from the first launch.
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A new listener is registered on every onCreate, and the callback runs the AppsFlyer
		// routing with this activity as the context for starting screens.
		AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener()
		{
			@Override
			public void onDeepLinking(DeepLinkResult deepLinkResult) {
				handleAppsFlyer(ExternalActivity.this, deepLinkResult);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// onStart has routed the link or push: this screen shows nothing and leaves the one it opened on top.
		finish();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Set before any routing so that the products list reloads, whichever handler ends up
		// running.
		ProductsFragment.mForceRefresh = true; // force refresh to reset
		Bundle pushBundle = getIntent().getBundleExtra(PUSH_NOTIF_EXTRA);
		if (pushBundle != null)
		{
			// The push bundle is converted into a link string and recorded as the current deeplink
			// before any handler runs.
			HeapStateManager.GlobalParameters.getDeeplinkUrl().set(ExternalActivityUtilsKt.buildDeeplinkUrlFromPush(this, pushBundle));
			// These five calls only store state and never navigate, so they run for every push,
			// whether or not a later handler routes.
			handlePriceFilter(pushBundle.getString(DEEPLINK_FILTERS));
			handleCredit(pushBundle.getString(DEEPLINK_DISCOUNT_CODE));
			handleTracking(pushBundle.getString(DEEPLINK_TRACKING));
			handleTracking(pushBundle.getString(DEEPLINK_TRACKING_CODE));
			handleDate(pushBundle.getString(DEEPLINK_DATE));

			// The id falls back from "bundle" to "skuid". The slug falls back from "bundleslug" to
			// "skuslug" to "bouquet", so bundleslug wins here, which is the reverse of the
			// precedence used for URI paths.
			String bundleId = pushBundle.getString(DEEPLINK_BUNDLE);
			if (TextUtils.isEmpty(bundleId))
			{
				bundleId = pushBundle.getString(DEEPLINK_SKU_ID);
			}
			String bundleSlug = pushBundle.getString(DEEPLINK_BUNDLE_SLUG);
			if (TextUtils.isEmpty(bundleSlug))
			{
				bundleSlug = pushBundle.getString(DEEPLINK_SKU_SLUG);
			}
			if (TextUtils.isEmpty(bundleSlug))
			{
				bundleSlug = pushBundle.getString(DEEPLINK_BOUQUET);
			}
			String tag = pushBundle.getString(DEEPLINK_TAG);
			String tagOnly = pushBundle.getString(DEEPLINK_TAG_ONLY);
			// The first handler that starts an activity ends onStart, which also skips handleOther
			// and its dismiss. The order matters: a country change wins over a tag, and a tag wins
			// over a bare product id or slug.
			if (handleCountry(this, pushBundle.getString(DEEPLINK_COUNTRY_ID), bundleId, bundleSlug, tag, tagOnly))
				return;
			if (handleTag(this, tag, false, bundleId, bundleSlug)) return;
			if (handleTag(this, tagOnly, true, bundleId, bundleSlug)) return;
			if (handleProductId(this, bundleId)) return;
			if (handleProductSlug(this, bundleSlug)) return;
			if (handleAboutProduct(this, pushBundle.getString(DEEPLINK_ABOUT_PRODUCT))) return;
			if (handleChangePassword(this, pushBundle.getString(DEEPLINK_TOKEN))) return;
			if (handleMyCredit(this, pushBundle.getString(DEEPLINK_MY_CREDIT))) return;
			if (handleMyAccount(this, pushBundle.containsKey(DEEPLINK_MY_ACCOUNT), pushBundle.getString(DEEPLINK_MY_ACCOUNT))) return;
			// These three keys are tested by presence, not by value, and are mutually exclusive:
			// when occasions is present, whats-new and stack are never looked at.
			if (pushBundle.containsKey(DEEPLINK_OCCASIONS))
			{
				if (handleOccasions(this)) return;
			}
			else if (pushBundle.containsKey(DEEPLINK_WHATS_NEW))
			{
				if (handleWhatsNew(this))return;
			}
			else if(pushBundle.containsKey(DEEPLINK_STACK))
			{
				if(handleStackHomeTab(this, pushBundle.getString(DEEPLINK_STACK))) return;
			}

			// Reached only when no handler routed. This can prepare a shipped or delivered popup,
			// which MainActivity is opened to show when the dismiss in handleOther runs.
			handleDelivered(this, Utils.toStringListFromObject(pushBundle, null, null));
		}

		// A push intent built by createIntent has no ACTION_VIEW action, so for pushes this
		// normally ends in dismiss.
		handleOther();
	}

	private static void handleTrafficSource(String mediaSource, String campaign, String channel)
	{
		BWGoogleAnalytics.trackTrafficSource(mediaSource, campaign, channel);
	}

	/**
	 * Returns true when a screen was started and false otherwise. A null deep link or a null click
	 * event does nothing and returns false.
	 */
	public static boolean handleAppsFlyer(Activity context, DeepLinkResult deepLinkResult) {
		if(deepLinkResult.getDeepLink() != null && deepLinkResult.getDeepLink().getClickEvent() != null){
			JSONObject data = deepLinkResult.getDeepLink().getClickEvent();

			ProductsFragment.mForceRefresh = true; // force refresh to reset

			handleTrafficSource(Utils.safeStringValue(data, DEEPLINK_MEDIA_SOURCE), Utils.safeStringValue(data, DEEPLINK_CAMPAIGN), Utils.safeStringValue(data, DEEPLINK_CHANNEL));
			// When both the token and ba_token keys are present, nothing is tracked beyond the
			// traffic source, no deeplink URL is recorded and no screen opens.
			if (Utils.safeStringValue(data, DEEPLINK_TOKEN) != null
					&& Utils.safeStringValue(data, DEEPLINK_BRAINTREE_TOKEN) != null) {
				return false;
			}
			else if (deepLinkResult.getDeepLink().isDeferred() && !Utils.isEmpty(deepLinkResult.getDeepLink().getDeepLinkValue())) {
				return !handleDeepLinkURI(context, Uri.parse(deepLinkResult.getDeepLink().getDeepLinkValue()));
			}
			// Only non-deferred links reach this point, and they are recorded under their "link"
			// value.
			HeapStateManager.GlobalParameters.getDeeplinkUrl().set(deepLinkResult.getDeepLink().getStringValue("link"));

			handlePriceFilter(Utils.safeStringValue(data, DEEPLINK_FILTERS));
			handleCredit(Utils.safeStringValue(data, DEEPLINK_DISCOUNT_CODE));
			handleTracking(Utils.safeStringValue(data, DEEPLINK_TRACKING));
			handleTracking(Utils.safeStringValue(data, DEEPLINK_TRACKING_CODE));
			handleDate(Utils.safeStringValue(data, DEEPLINK_DATE));

			// Same fallbacks and handler order as the push path in onStart, but the values are
			// read from the click-event JSON.
			String bundleId = Utils.safeStringValue(data, DEEPLINK_BUNDLE);
			if (TextUtils.isEmpty(bundleId))
			{
				bundleId = Utils.safeStringValue(data, DEEPLINK_SKU_ID);
			}
			String bundleSlug = Utils.safeStringValue(data, DEEPLINK_BUNDLE_SLUG);
			if (TextUtils.isEmpty(bundleSlug))
			{
				bundleSlug = Utils.safeStringValue(data, DEEPLINK_SKU_SLUG);
			}
			if (TextUtils.isEmpty(bundleSlug))
			{
				bundleSlug = Utils.safeStringValue(data, DEEPLINK_BOUQUET);
			}

			String tag = Utils.safeStringValue(data, DEEPLINK_TAG);
			String tagOnly = Utils.safeStringValue(data, DEEPLINK_TAG_ONLY);
			if (handleCountry(context, Utils.safeStringValue(data, DEEPLINK_COUNTRY_ID), bundleId, bundleSlug, tag, tagOnly))
				return true;
			if (handleTag(context, tag, false, bundleId, bundleSlug)) return true;
			if (handleTag(context, tagOnly, true, bundleId, bundleSlug)) return true;
			if (handleProductId(context, bundleId)) return true;
			if (handleProductSlug(context, bundleSlug)) return true;
			if (handleAboutProduct(context, Utils.safeStringValue(data, DEEPLINK_ABOUT_PRODUCT))) return true;
			if (handleChangePassword(context, Utils.safeStringValue(data, DEEPLINK_TOKEN))) return true;
			if (handleMyCredit(context, Utils.safeStringValue(data, DEEPLINK_MY_CREDIT))) return true;
			if (handleMyAccount(context, data.has(DEEPLINK_MY_ACCOUNT), Utils.safeStringValue(data, DEEPLINK_MY_ACCOUNT))) return true;
			// Occasions and whats-new accept either any string value or a boolean true, since a
			// click event may encode the flag either way.
			if (Utils.safeStringValue(data, DEEPLINK_OCCASIONS) != null || data.optBoolean(DEEPLINK_OCCASIONS, false))
			{
				if (handleOccasions(context)) return true;
			}
			else if (Utils.safeStringValue(data, DEEPLINK_WHATS_NEW) != null || data.optBoolean(DEEPLINK_WHATS_NEW, false))
			{
				if (handleWhatsNew(context)) return true;
			}

			handleDelivered(context, Utils.toStringListFromObject(null, data, null));
		}

		return false;
	}

	/**
	 * Returns false once a handler has started a screen. It returns true when nothing routed, the
	 * URI is null or lacks a scheme or host, or an exception occurred, and callers then dismiss.
	 */
	public static boolean handleDeepLinkURI(Context context, Uri data)
	{
		if (data == null)
		{
			return true;
		}

		if (data.getScheme() == null || data.getHost() == null)
		{
			return true;
		}

		try
		{
			String tag;
			String tagOnly;
			String bundleId;
			String bundleSlug;
			String skuSlug;
			int index;
			String myCreditCode;
			String myAccountScreen;

			// url host
			String host = Objects.requireNonNull(data.getHost()).toLowerCase();

			// The link is recorded before routing, so it stays recorded even when nothing matches.
			HeapStateManager.GlobalParameters.getDeeplinkUrl().set(data.toString());
			ProductsFragment.mForceRefresh = true; // force refresh to reset

			// create account deeplink
			if ((host.equals(DEEPLINK_RESET_PASSWORD) || host.equals(DEEPLINK_CREATE_ACCOUNT))
					&& handleChangePassword(context, data.getQueryParameter(DEEPLINK_TOKEN))) return false;

			// handle occasions
			if (host.equals(DEEPLINK_OCCASIONS)
					&& handleOccasions(context)) return false;

			List<String> parameters;
			parameters = data.getPathSegments();

			// A my-account host with no path passes the default screen name, which opens only the
			// account tab. Otherwise the screen is taken from the first path segment.
			if (host.equals(DEEPLINK_MY_ACCOUNT)
					&& handleMyAccount(
							context,
							true,
							parameters.isEmpty() ? DEEPLINK_MY_ACCOUNT : UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_MY_ACCOUNT, 0)
					)) return false;

			if (host.equals(DEEPLINK_WHATS_NEW)
					&& parameters.isEmpty()
					&& handleWhatsNew(context)) return false;

			List<String> keyList = new ArrayList<>();
			keyList.add(host);

			// Links with no path end here, after the host-only checks, and are reported as
			// unrouted.
			if (parameters == null || parameters.isEmpty()) return true;

			List<String> dList = Uri.parse(data.toString().toLowerCase()).getPathSegments();
			keyList.addAll(dList);

			// index in pathSegments to get values
			index = keyList.indexOf(DEEPLINK_DISCOUNT_CODE);
			// Discount, filter, tracking and date values only store state, so they apply even when
			// a later handler routes the link.
			if (index >= 0)
			{
				myCreditCode = UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_DISCOUNT_CODE, index);
				handleCredit(myCreditCode);
			}

			// handle price filters
			index = keyList.indexOf(DEEPLINK_FILTERS);
			if (index >= 0)
			{
				String priceFilter = UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_FILTERS, index);
				handlePriceFilter(priceFilter);
			}

			// handle tracking code
			index = keyList.indexOf(DEEPLINK_TRACKING);
			if ( index >= 0)
			{
				handleTracking(UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_TRACKING, index));
			}

			// handle trackingCode code
			index = keyList.indexOf(DEEPLINK_TRACKING_CODE.toLowerCase());
			if ( index >= 0)
			{
				handleTracking(UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_TRACKING_CODE, index));
			}

			// handle date
			index = keyList.indexOf(DEEPLINK_DATE);
			if ( index >= 0)
			{
				handleDate(UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_DATE, index));
			}

			// handle tagName
			index = keyList.indexOf(DEEPLINK_TAG);
			tag = index >= 0 ? UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_TAG, index) : null;

			index = keyList.indexOf(DEEPLINK_TAG_ONLY);
			tagOnly = index >= 0 ? UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_TAG_ONLY, index) : null;

			// handle productId deep links
			index = keyList.indexOf(DEEPLINK_SKU_ID);
			// Only "skuid" is read from the path; the "bundle" key is consulted only for push and
			// AppsFlyer data.
			bundleId = index >= 0 ? UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_SKU_ID, index) : null;

			// slug precedence: bouquet, then skuslug, then bundleslug
			index = keyList.indexOf(DEEPLINK_BUNDLE_SLUG);
			bundleSlug = index >= 0 ? UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_BUNDLE_SLUG, index) : null;

			index = keyList.indexOf(DEEPLINK_SKU_SLUG);
			skuSlug = index >= 0 ? UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_SKU_SLUG, index) : bundleSlug;

			index = keyList.indexOf(DEEPLINK_BOUQUET);
			skuSlug = index >= 0 ? UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_BOUQUET, index) : skuSlug;

			// handle country
			index = keyList.indexOf(DEEPLINK_COUNTRY_ID.toLowerCase());
			if (index >= 0)
			{
				String countryId = UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_COUNTRY_ID, index);
				// handleCountry returns false when the basket is not empty, the id is not positive
				// or unchanged, or the value is not numeric. Routing then continues with the tag
				// and product handlers.
				if (handleCountry(context, countryId, bundleId, skuSlug, tag, tagOnly))
				{
					return false;
				}
			}

			// handle tagName
			if (handleTag(context, tag, false, bundleId, skuSlug))
			{
				return false;
			}

			// handle tagOnly
			if (handleTag(context, tagOnly, true, bundleId, skuSlug))
			{
				return false;
			}

			if (handleProductId(context, bundleId))
			{
				return false;
			}

			if (handleProductSlug(context, skuSlug))
			{
				return false;
			}

			// handle landingPage links
			index = keyList.indexOf(DEEPLINK_ABOUT_PRODUCT);
			if (index >= 0)
			{
				String aboutProduct = UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_ABOUT_PRODUCT, index);
				if (handleAboutProduct(context, aboutProduct))
				{
					return false;
				}
			}

			index = keyList.indexOf(DEEPLINK_MY_CREDIT);
			if (index >= 0)
			{
				myCreditCode = UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_MY_CREDIT, index);
				if (handleMyCredit((Activity) context, myCreditCode))
				{
					return false;
				}
			}

			// If the segment after my-account cannot be read, the default screen name is used,
			// which still opens the account tab.
			index = keyList.indexOf(DEEPLINK_MY_ACCOUNT);
			if (index >= 0)
			{
				try
				{
					myAccountScreen = UriExtensionsKt.getDeeplinkSegment(data, parameters, DEEPLINK_MY_ACCOUNT, index);
				}
				catch (Exception e)
				{
					myAccountScreen = DEEPLINK_MY_ACCOUNT;
				}
				if (handleMyAccount(context, true, myAccountScreen))
				{
					return false;
				}
			}

			// Reached for whats-new links that have path segments, since the earlier check only
			// matches an empty path.
			if (host.equals(DEEPLINK_WHATS_NEW))
			{
				if (handleWhatsNew(context)) return false;
			}

			index = keyList.indexOf("push_type");
			// The payload is the parameters from index to the end, that is the segments after
			// "push_type". Exactly 17 are required, and this call never stops routing.
			if (index >= 0 && parameters.size() - index == NUMBER_OF_DELIVERED_NOTIFICATION_PARAMS)
			{
				handleDelivered(context, Utils.toStringListFromObject(null, null, parameters.subList(index, parameters.size()).toArray(new String[0])));
			}

			index = keyList.indexOf("stack");
			// A stack segment routes only when the value after it is non-empty.
			if (index >= 0 && handleStackHomeTab(context, UriExtensionsKt.getDeeplinkSegment(data, parameters, "stack", index))) return false;

			return true;
		}
		catch (Exception e)
		{
			Timber.e(e, "There was an error handling the deeplink.");
			Bugsnag.notify(e, event -> {
				event.setSeverity(Severity.WARNING);
				return true;
			});
			return true;
		}
	}

	/**
	 * Runs last in onStart. Intents that are not VIEW intents are dismissed, and VIEW intents are
	 * dismissed only when handleDeepLinkURI routed nothing.
	 */
	private void handleOther()
	{
		Intent intent = getIntent();
		Uri data = intent.getData();

		if (!Intent.ACTION_VIEW.equals(intent.getAction()))
		{
			dismiss(this);
			return;
		}

		if (handleDeepLinkURI(this, data)) dismiss(this);
	}

	/**
	 * An empty or null token lets routing continue; any non-empty token opens the change-password
	 * screen.
	 */
	private static boolean handleChangePassword(Context context, String token)
	{
		if (Utils.isEmpty(token))
		{
			return false;
		}
		else
		{
			Intent intent = ChangePasswordActivity.createIntent(context, token, null);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			return true;
		}
	}

	/**
	 * Expects the form "price:<low>-<high>" in pennies. For example, "price:1000-5000" gives low
	 * 1000 and high 5000, both converted with toPriceFromPennies before being stored. Input
	 * without a colon or dash, with non-numeric bounds, or with low >= high (as in
	 * "price:5000-1000") leaves the current filter unchanged.
	 */
	public static void handlePriceFilter(String priceFilter)
	{
		if (!Utils.isEmpty(priceFilter) && priceFilter.startsWith("price"))
		{
			int priceLowIndex = priceFilter.indexOf(":");
			int priceHighIndex = priceFilter.indexOf("-");

			if (priceLowIndex == -1 || priceHighIndex == -1)
			{
				return;
			}

			String priceLow = priceFilter.substring(priceLowIndex + 1, priceHighIndex);
			String priceHigh = priceFilter.substring(priceHighIndex + 1);
			try
			{
				int pHigh = Integer.parseInt(priceHigh);
				int pLow = Integer.parseInt(priceLow);
				if (pLow >= pHigh) { return; }
				double priceHighDbl = NumberUtilsKt.toPriceFromPennies(pHigh);
				double priceLowDbl = NumberUtilsKt.toPriceFromPennies(pLow);
				PriceFilterUtil.INSTANCE.setPriceFilter(new PriceFilter(priceLowDbl, priceHighDbl));
			}
			catch (NumberFormatException ignored)
			{
			}
		}
	}

	/**
	 * Stores the code, then notifies the app state of a new discount and of a deeplink trigger.
	 * The boolean result is not used by any caller here.
	 */
	private static boolean handleCredit(String code)
	{
		if (Utils.isEmpty(code))
		{
			return false;
		}

		ProductsFragment.mForceRefresh = true;

		BWPreferences.setDiscountCode(code);
		BWAppState.INSTANCE.onNewDiscount();
		BWAppState.INSTANCE.onDeeplinkTriggered(true);

		return true;
	}

	/**
	 * Empty codes are ignored, so a later non-empty "trackingCode" overwrites the "tracking" value
	 * stored just before it.
	 */
	private static void handleTracking(String trackingCode)
	{
		if (Utils.isEmpty(trackingCode))
		{
			return;
		}

		BWPreferences.setTrackingCode(trackingCode);
	}

	private static boolean handleProductId(Context context, String productId)
	{
		if (Utils.isEmpty(productId))
		{
			return false;
		}
		// A non-numeric id does not route, so later handlers can still run.
		int id;
		try
		{
			id = Integer.parseInt(productId);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		setProductsListRelatedDeeplink(true);
		Intent intent = MainActivity.intentProductId(context, id);
		context.startActivity(intent);
		return true;
	}

	private static boolean handleProductSlug(Context context, String productSlug)
	{
		if (Utils.isEmpty(productSlug))
		{
			return false;
		}
		setProductsListRelatedDeeplink(true);
		Intent intent = MainActivity.intentProductSlug(context, productSlug);
		context.startActivity(intent);
		return true;
	}

	/**
	 * When this activity is the task root, the account tab is placed beneath the credit screen so
	 * the stack is not left empty. This gives two intents instead of one. Signed-out users get the
	 * sign-in screen carrying the code instead of the credit details.
	 */
	private static boolean handleMyCredit(Activity context, String code)
	{
		if (Utils.isEmpty(code))
		{
			return false;
		}

		final Intent[] intents = new Intent[context.isTaskRoot() ? 2 : 1];

		if (context.isTaskRoot()) intents[0] = MainActivity.intentAccount(context);
		intents[intents.length - 1] = User.isLoggedIn() ? AccountDetailsActivity.Companion.newMyCreditInstance(context, code, true) : SignActivity.createCreditIntent(context, code);

		context.startActivities(intents);

		return true;
	}

	/**
	 * Routes whenever the key is present, even with a null or unknown screen name. Then only the
	 * account tab opens; contact-preferences and rewards push one extra screen, which is a sign-in
	 * screen when signed out.
	 */
	private static boolean handleMyAccount(Context context, boolean containsScreen, String forScreen)
	{
		if (!containsScreen) return false;

		ArrayList<Intent> intentList = new ArrayList<Intent>();

		intentList.add(MainActivity.intentAccount(context));

		if (DEEPLINK_MY_ACCOUNT_CONTACT_PREFERENCES.equals(forScreen))
		{
			intentList.add(User.isLoggedIn() ? AccountDetailsActivity.Companion.newContactPreferencesInstance(context) : SignActivity.createContactPreferencesIntent(context));
		}
		else if (DEEPLINK_REWARDS.equals(forScreen))
		{
			intentList.add(User.isLoggedIn() ? LoyaltyRewardsActivity.Companion.intentFromDeepLink(context) : SignActivity.createLoyaltyRewardsIntent(context));
		}

		final Intent[] intents = new Intent[intentList.size()];
		context.startActivities(intentList.toArray(intents));

		return true;
	}

	/**
	 * Parses yyyy-MM-dd in the default locale. Text that fails to parse, or a non-empty basket,
	 * leaves the basket date untouched and returns false.
	 */
	private static boolean handleDate(String date)
	{
		if (Utils.isEmpty(date)) return false;

		// only set the initial delivery date while the basket is empty
		if (Basket.INSTANCE.isEmpty())
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			try
			{
				Date d;
				d = sdf.parse(date);
				if (d != null)
				{
					Basket.INSTANCE.setInitialDeliveryDate(d);
					return true;
				}
			}
			catch (Exception e)
			{
				// do nothing, if the date is out of the given format
			}
		}

		return false;
	}

	private static boolean handleOccasions(Context context)
	{
		Intent intent = MainActivity.intentOccasions(context, null);
		context.startActivity(intent);

		return true;
	}

	private static boolean handleWhatsNew(Context context)
	{
		Intent intent = MainActivity.intentWhatsNew(context);
		context.startActivity(intent);

		return true;
	}

	/**
	 * An empty location code returns false, so routing continues.
	 */
	private static boolean handleStackHomeTab(Context context, String locationCode)
	{
		if(Utils.isEmpty(locationCode)) return false;

		context.startActivity(MainActivity.intentStackHomeTab(context, locationCode));

		return true;
	}

	/**
	 * Acts only on a nine-entry list in this order: item id, status, sender, order reference,
	 * description, gift type, date, quantity, own-order flag. Any other size, an empty item id, or
	 * a status other than shipped or delivered sets no popup.
	 */
	private static void handleDelivered(Context context, ArrayList<String> data)
	{
		if (data.size() == 9)
		{
			String itemId = data.get(0);
			String status = data.get(1);
			String fromCustomer = data.get(2);

			String orderReference = data.get(3);
			String description = data.get(4);
			String type = data.get(5);
			String date = data.get(6);
			String quantity = data.get(7);
			String isOwn = data.get(8);


			if (itemId != null && !itemId.isEmpty())
			{
				Boolean isForYou = isOwn != null && Boolean.parseBoolean(isOwn);
				// The type counts as plural when its last character is "s", so "flowers" is plural
				// and "gift" is singular. Only these two types get a localized label; any other
				// type leaves the label empty.
				Boolean pluralGiftType = !Utils.isEmpty(type) && type.substring(type.length() - 1).equalsIgnoreCase("s");
				String dateFormatted = "";
				String typeFormat = "";
				int resId;

				if (type != null)
				{
					if (type.equalsIgnoreCase("flowers"))
					{
						typeFormat = context.getString(R.string.modal_pop_up_flowers);
					}
					else if (type.equalsIgnoreCase("gift"))
					{
						typeFormat = context.getString(R.string.modal_pop_up_gift);
					}
				}

				// The date is tried first with Utils.dateFromString and then as a zoned date-time
				// string. When both fail the popup shows an empty date.
				Date dateUTC = Utils.dateFromString(date);
				if (dateUTC != null)
				{
					dateFormatted = DateFormatUtilsKt.formatFullStyle(DateUtilsKt.toLocalDate(dateUTC));
				}
				else
				{
					try
					{
						dateFormatted = DateFormatUtilsKt.formatFullStyle(DateFormatUtilsKt.getLocalDateFromZonedDateTime(date).toLocalDate());
					}
					catch (Exception e)
					{
						Timber.e(e, "Could not parse date from string, defaulting to empty");
					}
				}

				if (status != null && status.equalsIgnoreCase("shipped"))
				{
					resId = R.drawable.letterbox_shipped;

					// For someone else's order, the shipped title puts the sender in upper case,
					// or uses an empty string when there is no sender.
					String titleShipped = isForYou
							? String.format(context.getString(R.string.modal_pop_up_title_your_shipped), description)
							: String.format(context.getString(R.string.modal_pop_up_title_theirs_shipped), fromCustomer != null ? fromCustomer.toUpperCase() : "", description);

					String description1 = orderReference != null ? String.format(context.getString(R.string.modal_pop_up_order), orderReference) : "";
					String description2;
					if (pluralGiftType)
					{
						String descYourShippedPlural = String.format(context.getString(R.string.modal_pop_up_desc_your_shipped_plural), typeFormat, quantity, dateFormatted);
						String descTheirsShippedPlural = String.format(context.getString(R.string.modal_pop_up_desc_theirs_shipped_plural), typeFormat, quantity, dateFormatted);
						description2 = isForYou ? descYourShippedPlural : descTheirsShippedPlural;
					}
					else
					{
						String descYourShippedSingular = String.format(context.getString(R.string.modal_pop_up_desc_your_shipped_singular), typeFormat, quantity, dateFormatted);
						String descTheirsShippedSingular = String.format(context.getString(R.string.modal_pop_up_desc_theirs_shipped_singular), typeFormat, quantity, dateFormatted);
						description2 = isForYou ? descYourShippedSingular : descTheirsShippedSingular;
					}

					ProductsFragment.mPopUpInfo = new BWGenericModalPopUp(titleShipped,
							description1 + description2,
							VARIANT_BLOOMON.equals(VARIANT_BW) ? null : resId, // no icon on the Bloomon variant
							context.getString(R.string.delivery_ok),
							null,
							null);
				}
				else if (status != null && status.equalsIgnoreCase("delivered"))
				{
					resId = R.drawable.letterbox_delivery;

					String titleDelivered = context.getString(R.string.modal_pop_up_title_delivered);

					String description1 = orderReference != null ? String.format(context.getString(R.string.modal_pop_up_order), orderReference) : "";
					String description2;
					if (pluralGiftType)
					{
						String descYourDeliveredPlural = String.format(context.getString(R.string.modal_pop_up_desc_your_delivered_plural), typeFormat, dateFormatted);
						String descTheirsDeliveredPlural = String.format(context.getString(R.string.modal_pop_up_desc_theirs_delivered_plural), fromCustomer, typeFormat, dateFormatted);
						description2 = isForYou ? descYourDeliveredPlural : descTheirsDeliveredPlural;
					}
					else
					{
						String descYourDeliveredSingular = String.format(context.getString(R.string.modal_pop_up_desc_your_delivered_singular), typeFormat, dateFormatted);
						String descTheirsDeliveredSingular = String.format(context.getString(R.string.modal_pop_up_desc_theirs_delivered_singular), fromCustomer, typeFormat, dateFormatted);
						description2 = isForYou ? descYourDeliveredSingular : descTheirsDeliveredSingular;
					}

					ProductsFragment.mPopUpInfo = new BWGenericModalPopUp(titleDelivered,
							description1 + description2,
							VARIANT_BLOOMON.equals(VARIANT_BW) ? null : resId, // no icon on the Bloomon variant
							context.getString(R.string.delivery_ok),
							null,
							null);
				}
				else
				{
					return;
				}


				// Set only after one of the two popups above was stored, because the other-status
				// branch returns first.
				ProductsFragment.showDeliveryPopup = true;
			}
		}
	}


	/**
	 * Empties the basket before opening the about-product screen for this numeric sku.
	 */
	private static boolean handleAboutProduct(Context context, String skuId)
	{
		if (Utils.isEmpty(skuId))
		{
			return false;
		}
		else
		{
			setProductsListRelatedDeeplink(true);
			Basket.INSTANCE.clear();
			context.startActivity(ProductsFragment.intentAboutProduct(context, Integer.parseInt(skuId)));
			return true;
		}
	}

	/**
	 * The tag globals are written before the empty check, so calling it with an empty tag still
	 * clears the stored tag and sets the tag-only flag. With an empty tag followed by a tag-only
	 * value, the second call's values are the ones left stored.
	 */
	private static boolean handleTag(Context context, String tag, boolean isTagOnly, String bundleId, String productSlug)
	{
		Integer productId = null;
		HeapStateManager.GlobalParameters.getTag().set(tag);
		HeapStateManager.GlobalParameters.getTagOnly().set(isTagOnly);
		if (Utils.isEmpty(tag))
		{
			return false;
		}

		try
		{
			// A missing or non-numeric bundle id gives a null product id, and the tag filter still
			// opens.
			productId = Integer.parseInt(bundleId);
		}
		catch (Exception ignored)
		{
		}
		setProductsListRelatedDeeplink(true);
		context.startActivity(MainActivity.intentTagFilter(context, tag, isTagOnly, productId, productSlug));

		return true;
	}

	/**
	 * Routes only for an empty basket and a positive numeric id that differs from the stored
	 * shipping country. For example, stored 1 and link 2 saves 2 and opens the filter, while a
	 * link with 1 returns false. The saved country persists even though the tag falls back to
	 * tagOnly and productId may stay null.
	 */
	private static boolean handleCountry(Context context, String countryId, String skuId, String productSlug, String tag, String tagOnly)
	{
		int id;
		Integer productId = null;
		boolean isTagOnly = false;

		if (Utils.isEmpty(countryId) || !Basket.INSTANCE.isEmpty())
		{
			return false;
		}

		try
		{
			id = Integer.parseInt(countryId);
		}
		catch (Exception ignore)
		{
			return false;
		}

		if (id <= 0) return false;

		if (id != BWPreferences.getShippingCountryId())
		{
			BWPreferences.setShippingCountryId(id);
		}
		else
		{
			return false;
		}

		if (!Utils.isEmpty(skuId))
		{
			try
			{
				productId = Integer.parseInt(skuId);
			}
			catch (Exception e)
			{
				Timber.e(e);
			}
		}
		else
		{
			productId = null;
		}

		if (Utils.isEmpty(tag) && !Utils.isEmpty(tagOnly))
		{
			tag = tagOnly;
			isTagOnly = true;
		}

		HeapStateManager.GlobalParameters.getTag().set(tag);
		HeapStateManager.GlobalParameters.getTagOnly().set(isTagOnly);

		setProductsListRelatedDeeplink(true);
		context.startActivity(MainActivity.intentTagFilter(context, tag, isTagOnly, productId, productSlug));
		return true;
	}

	private static void dismiss(Context context)
	{
		// Does nothing for an activity that is already finishing. Otherwise it brings an existing
		// MainActivity forward, clearing anything above it.
		if (context instanceof Activity && ((Activity) context).isFinishing()) return;

		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
