/*
 * Screen for entering a payment card, either typed into the card form or scanned with the camera.
 * On submit it checks the form, turns the card into a token through the payment library, and then
 * registers the token with the API. On success it returns the new card's id to the caller through
 * the result intent. Camera permission follows a cycle: a request from photoClicked comes back to
 * onRequestPermissionsResult, which calls photoClicked again, and onResume switches between the
 * photo button and the permission panel. The scanned flag and the save-card checkbox are set
 * during the screen's life and read only at submit.
 */
package com.ralnoria.ui.pay.subscription.card.details;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.BWAppboyEvents;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWFacebook;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.UtilsKotlinKt;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.Card;
import com.ralnoria.model.Product;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.custom.NavBarFragment;
import com.ralnoria.util.extension.ContextExtensionsKt;
import com.devmarvel.creditcardentry.library.CardValidCallback;
import com.devmarvel.creditcardentry.library.CreditCard;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;
import com.stripe.android.model.CardParams;

import io.card.payment.CardIOActivity;

import java.util.Locale;

import kotlin.Unit;

@NotificationModalEnabled
public class CardDetailsActivity extends Hilt_CardDetailsActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Intent extra key under which the new card's id is returned with RESULT_OK.
     */
    public static final String EXTRA_CARD_ID = "card_id";

    /**
     * Request code shared by both camera permission requests. onRequestPermissionsResult handles
     * only this code.
     */
    private final static int PERMISSIONS_REQUEST_CAMERA = 1;
    private NavBarFragment mNavBar;
    private CreditCardForm mCardForm;
    private OasysPrimaryButtonView takePhoto;
    private TextView permissionText;
    private RelativeLayout enableLayout;
    private ImageView saveCardBox;
    private CardDetailsViewModel viewModel;

    /**
     * Set once a scan fills in a card number. It is reported with the card-added event and is
     * never reset while the activity lives.
     */
    private boolean mScannedCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(CardDetailsViewModel.class);
        // The last order may be absent, so tracking is skipped then. For product 42 at carousel
        // position 3 the label is "id42 p3".
        if (Basket.INSTANCE.getLastOrder() != null) {
            BWGoogleAnalytics.trackEvent(
                    String.format(Locale.UK,
                            "id%s p%d",
                            Basket.INSTANCE.getLastOrder().getProduct().getId().toString(),
                            BWGoogleAnalytics.getCarouselPosition()
                    )
                    , "checkoutClickAddNewCard");
        }

        setContentView(R.layout.activity_card_details);

        mNavBar = (NavBarFragment) getSupportFragmentManager().findFragmentById(R.id.card_details_nav_bar);
        // Submit stays disabled until the form reports a valid card. The valid callback and
        // onResume re-enable it.
        mNavBar.setEnabledRightButton(false);

        mCardForm = findViewById(R.id.card_details_card_form);
        mCardForm.setTypeface(ContextExtensionsKt.font(this, R.font.primary_regular), 16f);
        // The callback re-checks the whole form's validity rather than assuming the card is valid.
        mCardForm.setOnCardValidCallback(new CardValidCallback() {
            @Override
            public void cardValid(CreditCard card) {
                mNavBar.setEnabledRightButton(mCardForm.isCreditCardValid());
            }
        });

        takePhoto = findViewById(R.id.take_photo);
        permissionText = findViewById(R.id.permissionText);
        enableLayout = findViewById(R.id.enableLayout);
        saveCardBox = findViewById(R.id.save_card_check);
        View saveLayout = findViewById(R.id.save_card_lyt);

        // Logged-in users see the save option already selected. Guests have it hidden and
        // unselected, and submit sends false for guests in any case.
        if (User.isLoggedIn()) {
            saveCardBox.setSelected(true);
            saveLayout.setVisibility(View.VISIBLE);
            saveLayout.setSelected(true);
            // When saving is enforced, the box is disabled so it keeps its selected state, and the
            // description explains why.
            if (viewModel.getShouldEnforceSavingCard()) {
                TextView description = findViewById(R.id.save_card_description);
                description.setText(R.string.subs_enforced_card_saving);
                saveCardBox.setEnabled(false);
            }
        } else {
            saveCardBox.setSelected(false);
            saveLayout.setVisibility(View.GONE);
        }

        // Mirrors the toggled state onto the surrounding layout so both show the same selection.
        saveCardBox.setOnClickListener(v -> {
            boolean selected = !saveCardBox.isSelected();
            saveCardBox.setSelected(selected);
            saveLayout.setSelected(selected);
        });

        OasysTertiaryButtonView enableBtn = findViewById(R.id.enableBtn);
        enableBtn.setOnClickListener(() -> {
            // If the system gives no rationale, the user is sent to this app's settings page to
            // grant the camera there. Otherwise the permission is requested again and the answer
            // arrives in onRequestPermissionsResult.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_CAMERA
                );
            }
            // The listener is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        });

        takePhoto.setOnClickListener(() -> {
            photoClicked();
            return Unit.INSTANCE;
        });

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Validity is recomputed because the form may have changed while paused, for example after
        // a scan result.
        mNavBar.setEnabledRightButton(mCardForm.isCreditCardValid());

        // Focus goes to the next field still to fill. With an expiry set, focus goes to the
        // security code. With only a number set, it goes to expiry. With nothing set, it goes to
        // the card number.
        CreditCard card = mCardForm.getCreditCard();
        if (!Utils.isEmpty(card.getExpDate())) {
            mCardForm.focusSecurityCode();
        } else if (!Utils.isEmpty(card.getCardNumber())) {
            mCardForm.focusExp();
        } else {
            mCardForm.focusCreditCard();
        }

        // The enable panel shows only when the camera is not granted and a denial was recorded
        // earlier in preferences. The text differs by whether a rationale should be shown.
        // INVISIBLE keeps the photo button's space in the layout, unlike GONE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == -1
                && BWPreferences.hasDeniedCameraPermission()) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                permissionText.setText(R.string.card_details_enable_text_always_denied);
            } else {
                permissionText.setText(R.string.card_details_enable_text_denied);
            }
            takePhoto.setVisibility(View.INVISIBLE);
            enableLayout.setVisibility(View.VISIBLE);
        } else {
            takePhoto.setVisibility(View.VISIBLE);
            enableLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, 
                                           String permissions[], int[] grantResults) {
        // A cancelled request gives empty arrays, so nothing happens. On a grant, photoClicked
        // runs again and now finds permission and starts the scanner.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoClicked();
                }
            }
        }
    }

    /**
     * Submit handler for the nav bar's right button. It returns early on an invalid form, so a
     * stale enabled button cannot send bad data.
     */
    public void navBarRightBttnClicked(View v) {
        if (!mCardForm.isCreditCardValid()) {
            return;
        }
        if (Basket.INSTANCE.getLastOrder() != null) {
            BWGoogleAnalytics.trackEvent(
                    String.format(Locale.UK,
                            "id%s p%d",
                            Basket.INSTANCE.getLastOrder().getProduct().getId().toString(),
                            BWGoogleAnalytics.getCarouselPosition()
                    )
                    , "checkoutClickSaveNewCard");
        }

        CreditCard card = mCardForm.getCreditCard();
        // Built from the form's parsed fields: number, expiry month and year, and security code.
        CardParams card_params = new CardParams(
                card.getCardNumber(), card.getExpMonth(), card.getExpYear(), card.getSecurityCode()
        );


        // Add the card
        BWProgressDialog.show(this);
        // The progress dialog stays up through both asynchronous steps and is hidden on each exit
        // path: a token failure, an API error or an API success.
        UtilsKotlinKt.hiltStatic().providePaymentLibrary().createCardToken(card_params, (e, result) -> {
            String token = (String) result;

            // A missing or empty token counts as failure just like an error, and the error dialog
            // is shown.
            if (e != null || Utils.isEmpty(token)) {
                BWProgressDialog.hide();
                OkDialog.show(e, getSupportFragmentManager());
            } else {
                // These events fire once a token exists, before the API has accepted the card.
                BWAppboyEvents.eventPaymentCardAdded(mScannedCard);
                BWFacebook.getInstance().eventAddedCard();
                // The card is saved only for a logged-in user with the box selected. The guest
                // email is taken from the basket.
                APIClient.getInstance().addCard(null, token, Basket.INSTANCE.getGuestUserEmail(), null, User.isLoggedIn() && saveCardBox.isSelected(), new Response() {
                    @Override
                    public void onResponse(Exception e, Object obj) {
                        BWProgressDialog.hide();
                        if (e != null) {
                            OkDialog.show(e, getSupportFragmentManager());
                        } else {
                            Card card = (Card) obj;

                            // Return the new card id to the caller
                            Intent returnIntent = new Intent();
                            // The caller reads this id under EXTRA_CARD_ID before the activity
                            // finishes.
                            returnIntent.putExtra(CardDetailsActivity.EXTRA_CARD_ID, card.getId());
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Tracks the click, then requests camera permission if it is missing (the result re-enters
     * here) or starts the card scanner.
     */
    public void photoClicked() {
        BasketOrder bo = Basket.INSTANCE.getLastOrder();
        // Both the order and its product are null-checked here before tracking.
        if (bo != null) {
            Product product = bo.getProduct();
            if (product != null) {
                BWGoogleAnalytics.trackEvent(
                        String.format(Locale.UK,
                                "id%s p%d",
                                product.getId(),
                                BWGoogleAnalytics.getCarouselPosition()
                        )
                        , "checkoutClickPhotoOfCard");
            }
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_CAMERA
            );
        } else {
            // The scanner is set to read the expiry, hide its logo, keep the app theme, skip
            // manual entry and confirmation, and not return an image.
            Intent scanIntent = new Intent(this, CardIOActivity.class);

            scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
            scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
            scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, 0xE6FFFFFF);
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, false);
            scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);

            // onActivityResult does not check this request code. It relies on the presence of the
            // scan result extra instead.
            startActivityForResult(scanIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that carries a scan result extra is handled, whatever its request or result
        // code.
        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            io.card.payment.CreditCard card = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            if (!Utils.isEmpty(card.cardNumber)) {

                mCardForm.setCardNumber(card.cardNumber, false);
                mScannedCard = true;

                // The expiry is written only if the scanner judged it valid, formatted as MM/YY.
                // For example, month 7 of year 2027 becomes "07/27".
                if (card.isExpiryValid()) {
                    mCardForm.setExpDate(
                            String.format("%02d/%02d", card.expiryMonth, card.expiryYear % 100), false
                    );
                }
            }
        }
    }
}
