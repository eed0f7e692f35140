package com.ralnoria.presentation.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.ralnoria.R;
import com.ralnoria.common.BWFacebook;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.databinding.ActivitySignUserBinding;
import com.ralnoria.model.Basket;
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity;
import com.ralnoria.presentation.main.account.loyalty.LoyaltyRewardsActivity;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.custom.NavBarFragment;
import com.ralnoria.ui.occasions.EditOccasionActivity;
import com.ralnoria.ui.pay.cards.CardsActivity;
import com.ralnoria.ui.signup.pager.SignPage;
import com.ralnoria.ui.signup.pager.SignPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Date;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The sign in activity.
 * <p>
 * It uses a view pager to show a sign in page and a sign up page and handles authentication
 * for them. The intent it is started with decides where the user is redirected once the
 * authentication succeeds.
 */
@AndroidEntryPoint
@NotificationModalEnabled
public class SignActivity extends Hilt_SignActivity {

    /**
     * Extra keys. The same constant has to be used when writing an extra in the create methods and
     * when reading it in getIntentExtras.
     */
    private final static String EXTRA_CHECKOUT = "EXTRA_CHECKOUT";
    private final static String EXTRA_SIGN_IN = "EXTRA_SIGN_IN";
    private final static String EXTRA_OCCASION_DATE = "EXTRA_OCCASION_DATE";
    private final static String EXTRA_CREDIT_CODE = "EXTRA_CREDIT_CODE";
    private final static String EXTRA_GOING_TO_CONTACT_PREFERENCES = "EXTRA_GOING_TO_CONTACT_PREFERENCES";
    private final static String EXTRA_GOING_TO_REWARDS = "EXTRA_GOING_TO_REWARDS";
    private final static String EXTRA_FORCE_SIGN_IN = "EXTRA_FORCE_SIGN_IN";
    private static final String EXTRA_ONBOARDING = "EXTRA_ONBOARDING";

    /**
     * When set to true, the user has to sign in again; going back logs the user out.
     */
    private boolean mForceSignIn;
    /**
     * When set to true, the user is coming from the checkout, becoming a user is optional but it
     * redirects it forwards, instead of back as a normal sign activity.
     */
    private boolean mIsCheckout;
    /**
     * When set, a successful login opens the contact preferences in account details.
     */
    private boolean mGoingToContactPreferences;
    /**
     * When set, a successful login opens the loyalty rewards screen.
     */
    private boolean mGoingToRewards;
    /**
     * When set to true, the user is coming from the Onboarding screen.
     */
    private boolean mFromOnboarding;
    /**
     * If set, redirects the user to the occasions screen and to editing an occasion on this date.
     */
    private Date mOccasionDate;
    /**
     * If set, redirects the user forwards to My Credit.
     */
    private String mCreditCode;
    /**
     * When force sign in is set, the email of the previously logged user, to check whether
     * the user who signs in is the same one.
     */
    private String mPrevUserEmail;

    private ActivitySignUserBinding binding;
    private SignViewModel viewModel;
    private SignPagerAdapter adapter;

    /**
     * Returns the intent that makes the logged user sign in again.
     */
    public static Intent createForceSignInIntent(Context context) {
        // EXTRA_SIGN_IN makes the pager open on the sign in page. setupUi also hides the tabs so
        // the user cannot switch to sign up.
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_FORCE_SIGN_IN, true);
        intent.putExtra(EXTRA_SIGN_IN, true);
        return intent;
    }

    /**
     * Returns the intent prepared to show the login option to the user.
     */
    public static Intent createIntent(Context context, boolean signIn) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_SIGN_IN, signIn);
        return intent;
    }

    /**
     * Returns the intent prepared to redirect the user to the last steps of the checkout.
     */
    public static Intent createCheckoutIntent(Context context) {
        // No EXTRA_SIGN_IN is set, so the pager opens on position 0.
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_CHECKOUT, true);
        return intent;
    }

    /**
     * Returns the intent prepared to redirect the user to the occasions activity.
     */
    public static Intent createOccasionsIntent(Context context, boolean signIn, Date occasionDate) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_SIGN_IN, signIn);
        // A null date is left out. The extra then reads back as null and login does not go to the
        // occasions screen.
        if (occasionDate != null) {
            intent.putExtra(EXTRA_OCCASION_DATE, occasionDate);
        }
        return intent;
    }

    /**
     * Returns the intent prepared to redirect the user to Account details activity,
     * where My Credit is shown.
     */
    public static Intent createCreditIntent(Context context, String creditCode) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_SIGN_IN, false);
        // Empty codes are left out, so mCreditCode stays null and login does not redirect to My
        // Credit.
        if (!Utils.isEmpty(creditCode)) {
            intent.putExtra(EXTRA_CREDIT_CODE, creditCode);
        }
        // With NO_HISTORY this screen leaves the back stack once the user navigates away.
        // onCreditCodeSignIn never calls finish and relies on this.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    public static Intent createContactPreferencesIntent(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_SIGN_IN, false);
        intent.putExtra(EXTRA_GOING_TO_CONTACT_PREFERENCES, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    public static Intent createLoyaltyRewardsIntent(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_SIGN_IN, false);
        intent.putExtra(EXTRA_GOING_TO_REWARDS, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    /**
     * Returns the intent used when the user comes from the onboarding.
     */
    public static Intent createOnboardingIntent(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_ONBOARDING, true);
        intent.putExtra(EXTRA_SIGN_IN, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySignUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(SignViewModel.class);

        Intent intent = getIntent();
        // Extras must be read first. getPrevUserEmail reads mForceSignIn, and setupUi passes
        // mPrevUserEmail, mIsCheckout and mFromOnboarding to the adapter.
        getIntentExtras(intent);
        getPrevUserEmail();
        setupUi(intent);
        viewModel.fetchFeatureFlags();
        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM );
    }

    /**
     * Gets the intent received by this Activity and saves every information the user may
     * need to be redirected to an activity that it may need depending on the user's actions.
     */
    private void getIntentExtras(Intent intent) {
        mIsCheckout = intent.getBooleanExtra(EXTRA_CHECKOUT, false);
        // Null when the extra is absent.
        mOccasionDate = (Date) intent.getSerializableExtra(EXTRA_OCCASION_DATE);
        mCreditCode = intent.getStringExtra(EXTRA_CREDIT_CODE);
        mGoingToContactPreferences = intent.getBooleanExtra(EXTRA_GOING_TO_CONTACT_PREFERENCES, false);
        mGoingToRewards = intent.getBooleanExtra(EXTRA_GOING_TO_REWARDS, false);
        mForceSignIn = intent.getBooleanExtra(EXTRA_FORCE_SIGN_IN, false);
        mFromOnboarding = intent.getBooleanExtra(EXTRA_ONBOARDING, false);
    }

    /**
     * Saves the logged user's email to check against a new user email if logs in again.
     */
    private void getPrevUserEmail() {
        // Force sign in only applies to a logged user. Otherwise it is dropped, so mPrevUserEmail
        // is non-null whenever mForceSignIn is true, and onForcedSignIn depends on that.
        if (mForceSignIn) {
            if (User.isLoggedIn()) {
                mPrevUserEmail = User.getInstance().getEmail();
            } else {
                mForceSignIn = false;
            }
        }
    }

    /**
     * Sets up the view pager and the tab layout for it, selects the page from the intent
     * and hides the tab layout when force sign in is set.
     */
    private void setupUi(Intent intent) {
        setupViewPager();
        setupTabLayout();
        // Sign in maps to position 1 and everything else to 0. This has to agree with the SignPage
        // ordinals checked in onPageSelected.
        int lastPosition = intent.getBooleanExtra(EXTRA_SIGN_IN, false) ? 1 : 0;
        binding.pager.setCurrentItem(lastPosition, false);
        if (mForceSignIn) {
            // Hiding the tabs keeps a forced sign in from switching to sign up.
            findViewById(R.id.signTabLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the view pager with the fragments on the {@link SignPagerAdapter}
     * and tracks the selected page.
     */
    private void setupViewPager() {
        // The adapter gets the flags by value here, so they must already be read from the intent.
        adapter = new SignPagerAdapter(this, mPrevUserEmail, mIsCheckout, mFromOnboarding);
        binding.pager.setAdapter(adapter);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                String title = getString(adapter.getPageTitle(position));
                setNavBarTitle(title);
                if (position == SignPage.SIGN_UP.ordinal()) {
                    viewModel.trackRegisterTabTapped();
                } else if (position == SignPage.SIGN_IN.ordinal()) {
                    viewModel.trackLoginTabTapped();
                }
            }
        });
    }

    private void setupTabLayout() {
        TabLayout tabLayout = findViewById(R.id.signTabLayout);

        // TabLayoutMediator.attach needs the pager to already have an adapter, so setupViewPager
        // has to run first.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                tabLayout, binding.pager, (tab, position) -> tab.setText(getString(adapter.getPageTitle(position))));
        tabLayoutMediator.attach();
    }

    private void setNavBarTitle(String resText) {
        NavBarFragment navBarFragment = (NavBarFragment) getSupportFragmentManager().findFragmentById(R.id.nav_bar);
        // The nav bar fragment may be absent. The title is then skipped instead of failing.
        if (navBarFragment == null) {
            return;
        }
        navBarFragment.setTitle(resText);
    }

    // USER AUTH CALLBACKS

    /**
     * A callback dispatched from the fragment if the login succeeds.
     * Redirects the user to the specific screen.
     */
    @SuppressWarnings("unused")
    public void onLoginSuccess() {
        // Runs on every login, before any redirect.
        viewModel.clearActiveOrdersFetchDate();
        // Branches are checked in priority order and only the first match runs. For example, a
        // forced sign in with an occasion date never opens occasions.
        if (mForceSignIn) {
            onForcedSignIn();
        }
        else if (mOccasionDate != null) {
            onEditOccasionSignIn();
        }
        // Checkout sign in is set when the user is trying to finish the order on the
        // checkout screen.
        else if (mIsCheckout) {
            onCheckoutSignIn();
        }
        else if (mCreditCode != null) {
            onCreditCodeSignIn();
        } else if (mGoingToContactPreferences) {
            onContactPreferencesSignIn();
        } else if (mGoingToRewards) {
            onRewardsSignIn();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void onForcedSignIn() {
        // A different user lands on the products screen. The same user just returns to the
        // previous screen.
        if (!mPrevUserEmail.equalsIgnoreCase(User.getInstance().getEmail())) {
            Intent intent = MainActivity.intentProducts(this);
            startActivity(intent);
        }

        finish();
    }

    private void onEditOccasionSignIn() {
        Intent occasionsIntent = MainActivity.intentOccasions(this, null);
        Intent editOccasionIntent = EditOccasionActivity.createIntent(
                this, mOccasionDate, null, null, null);
        // Both are started together so going back from editing lands on occasions. This activity
        // is not finished here.
        startActivities(new Intent[]{occasionsIntent, editOccasionIntent});
    }

    private void onCheckoutSignIn() {
        // New checkout returns RESULT_OK to the caller. The old checkout opens payment methods
        // only when the basket has no card.
        Boolean isNew = viewModel.isNewCheckout().getValue();
        if (isNew) {
            setResult(Activity.RESULT_OK);
        } else {
            if (Basket.INSTANCE.getCard() == null) {
                redirectToPaymentMethodsScreenOnCheckout();
            }
        }
        finish();
    }

    private void onCreditCodeSignIn() {
        // No finish call here. The credit, contact preferences and rewards intents are created
        // with NO_HISTORY.
        startActivity(AccountDetailsActivity.Companion.newMyCreditInstance(this, mCreditCode, true));
    }

    private void onContactPreferencesSignIn() {
        startActivity(AccountDetailsActivity.Companion.newContactPreferencesInstance(this));
    }

    private void onRewardsSignIn() {
        startActivity(LoyaltyRewardsActivity.Companion.intentFromDeepLink(this));
    }

    /**
     * A callback dispatched from the fragment if guest checkout
     * has been selected.
     * Forwards the user to the next screen.
     */
    @SuppressWarnings("unused")
    public void onGuestCheckoutSignUp() {
        // Unlike login, the old checkout always goes to payment methods for a guest, whatever card
        // the basket holds.
        Boolean isNew = viewModel.isNewCheckout().getValue();
        if (isNew) {
            setResult(Activity.RESULT_OK);
        } else {
            redirectToPaymentMethodsScreenOnCheckout();
        }
        finish();
    }

    private void redirectToPaymentMethodsScreenOnCheckout() {
        Intent intent = CardsActivity.intentFromLoginOnCheckout(this);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to BWFacebook so its login flow receives them.
        BWFacebook.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When force sign in is set, going back logs the user out and returns to the products screen.
        if (mForceSignIn) {
            // Logout runs before the products screen is opened.
            viewModel.logout();
            startActivity(MainActivity.intentProducts(this));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the adapter reference before the activity is destroyed.
        adapter = null;
        super.onDestroy();
    }
}
