/*
 * Shows the user's saved payment cards, lets them delete one, and lets them add a card by typing
 * it or by scanning it with the camera. The list comes from DataManager: onCreateView asks the
 * server for the cards, and refresh() copies the DataManager list into the adapter. Adding runs
 * from the card form through saveClicked, payment library tokenisation, APIClient.addCard and
 * onCardSaved; mAddingCard blocks a second submission while one is in flight. With SCA enabled the
 * saved card waits in mScaPendingCard until the payment library's result arrives through
 * cardScanLauncher. onResume measures a dummy view so that layout() can push the payment form to
 * the bottom below the list.
 */
package com.ralnoria.ui.menu;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.BWAppboyEvents;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWFacebook;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.BWRemoteConfig;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.Utils;
import com.ralnoria.common.UtilsKotlinKt;
import com.ralnoria.model.Card;
import com.ralnoria.model.DataManager;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.util.extension.ContextExtensionsKt;
import com.devmarvel.creditcardentry.library.CardValidCallback;
import com.devmarvel.creditcardentry.library.CreditCard;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;
import com.stripe.android.model.CardParams;

import io.card.payment.CardIOActivity;
import io.heap.autocapture.capture.HeapInstrumentation;

import java.util.ArrayList;

import kotlin.Unit;

public class CardsFragment extends Fragment {

  /**
   * Set once the layout listener has applied the bottom margin to dummyView, so the next layout
   * pass can read the adjusted height; onResume resets it.
   */
  private boolean dummyViewChanged = false;

  /**
   * Payment form group whose bottom margin layout() changes to keep it at the bottom of the
   * screen.
   */
  private View mPaymentView;
  private View dummyView;
  private CreditCardForm mCardForm;
  private CardsAdapter mAdapter;
  /**
   * Height of dummyView measured after its margin was applied; it stays zero until then, and
   * layout() does nothing while it is zero.
   */
  private int mHeight;
  private int paymentHeight;
  /**
   * True from the start of a save until onCardSaved or a token failure; saveClicked ignores calls
   * while it is set, so repeated valid-card callbacks cannot start parallel saves.
   */
  private boolean mAddingCard;
  /**
   * Marks that the card number came from a scan; it is reported in the card-added event and reset
   * after a successful save.
   */
  private boolean mScannedCard;
  /**
   * Set only when SCA is enabled and addCard succeeds, after its onCardSaved; the SCA result's
   * onCardSaved clears it (deleting the card on failure).
   */
  private Card mScaPendingCard;
  /**
   * Hidden in onResume when camera permission has been denied, with enableLayout shown in its
   * place.
   */
  private OasysTertiaryButtonView mCardPhotoBtn;

  /**
   * Prompt with an enable button, shown instead of the photo button after the camera permission
   * was denied.
   */
  private RelativeLayout enableLayout;
  private TextView permissionText;
  /**
   * Result callback for the camera permission request made by cardPhotoClicked.
   */
  private ActivityResultLauncher<String> cameraPermissionLauncher;
  /**
   * Receives the card scanner's result, and also results that the payment library's onCardResult
   * consumes.
   */
  private ActivityResultLauncher<Intent> cardScanLauncher;
  private View mView;

  //region Activity lifecycle
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    mView = inflater.inflate(R.layout.fragment_cards, container, false);
    mPaymentView = mView.findViewById(R.id.payments_group);
    dummyView = mView.findViewById(R.id.dummy);
    // The adapter starts with the cached DataManager list; refresh() replaces its contents later.
    mAdapter = new CardsAdapter(getActivity(), DataManager.getInstance().getCards());
    ListView view = (ListView) mView.findViewById(R.id.cards_list);
    view.setAdapter(mAdapter);
    // Tapping a row only redraws the list; no selection is stored.
    view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Card card = mAdapter.getItem(position);
        if (card != null) {
          mAdapter.notifyDataSetChanged();
        }
      }
    });

    // The response object is not read: on success refresh() rereads the cards from DataManager,
    // and the progress dialog stays until the call returns.
    BWProgressDialog.show(getActivity());
    APIClient.getInstance().getCards(new Response() {
      @Override
      public void onResponse(Exception e, @Nullable Object responseObj) {
        BWProgressDialog.hide();
        if (e == null) {
          refresh();
        } else {
          OkDialog.show(e, getFragmentManager());
        }
      }
    });

    mCardForm = (CreditCardForm) mView.findViewById(R.id.card_form);
    // The form fires this once every field is valid, so a card is submitted without a save button;
    // saveClicked does not use its view argument, hence null.
    mCardForm.setOnCardValidCallback(new CardValidCallback() {
      @Override
      public void cardValid(CreditCard card) {
        // Store card form data
        saveClicked(null);
      }
    });
    Typeface typeface = ContextExtensionsKt.font(requireContext(), R.font.primary_regular);
    mCardForm.setTypeface(typeface, 16f);

    mCardPhotoBtn = (OasysTertiaryButtonView) mView.findViewById(R.id.card_photo_bttn);
    // The button takes a Kotlin function, hence the Unit return.
    mCardPhotoBtn.setOnClickListener(() -> {
      cardPhotoClicked();
      return Unit.INSTANCE;
    });

    enableLayout = (RelativeLayout) mView.findViewById(R.id.enableLayout);
    permissionText = (TextView) mView.findViewById(R.id.permissionText);
    OasysTertiaryButtonView enableBtn = (OasysTertiaryButtonView) mView.findViewById(R.id.enableBtn);
    // When the system would not show a rationale, the app's settings screen is opened so the user
    // can grant the camera there; otherwise the permission is requested again through
    // ActivityCompat, not through cameraPermissionLauncher.
    enableBtn.setOnClickListener(() -> {
      if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
      } else {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
      }
      return Unit.INSTANCE;
    });

    // Fills the list from cached data at once; layout() has no effect yet because mHeight is still
    // zero.
    refresh();
    return mView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // If the permission is granted, the scan is started by calling cardPhotoClicked again. If it
    // is denied, a preference is recorded, and onResume uses it to show enableLayout.
    cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
      @Override
      public void onActivityResult(Boolean isGranted) {
        if (isGranted) {
          cardPhotoClicked();
        } else {
          BWPreferences.setDeniedCameraPermission();
        }
      }
    });

    // A result without data, such as a cancelled scan, is ignored. Otherwise the payment library's
    // onCardResult sees it first; if it consumes it, its callback ends in onCardSaved, which is
    // how the SCA step finishes. Only when it is not consumed is a scan result extra used to fill
    // the form.
    cardScanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
      @Override
      public void onActivityResult(ActivityResult result) {
        if (result.getData() == null) {
          return;
        } else {
          if (UtilsKotlinKt.hiltStatic().providePaymentLibrary().onCardResult(0, result.getData(), new Response() {
            @Override
            public void onResponse(Exception e, Object responseObj) {
              onCardSaved(e);
            }
          })) {
            return;
          } else {
            if (result.getData().hasExtra("io.card.payment.scanResult")) {
              cardScanned(result.getData().getParcelableExtra("io.card.payment.scanResult"));
            }
          }
        }
      }
    });
  }

  private void cardPhotoClicked() {
    // Without camera permission this asks for it and returns; the launcher's callback calls this
    // method again once permission is granted.
    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
      return;
    }
    // Use card.io to scan card
    Intent scanIntent = new Intent(requireContext(), CardIOActivity.class);

    // These extras make the scanner read the expiry date, skip its confirmation and manual entry
    // screens, and return no card image.
    scanIntent.putExtra("io.card.payment.scanExpiry", true);
    scanIntent.putExtra("io.card.payment.suppressConfirmation", true);
    scanIntent.putExtra("io.card.payment.returnCardImage", false);
    scanIntent.putExtra("io.card.payment.keepApplicationTheme", true);
    scanIntent.putExtra("io.card.payment.suppressManual", true);
    scanIntent.putExtra("io.card.payment.guideColor", 0xe6ffffff); // ARGB
    scanIntent.putExtra("io.card.payment.hideLogo", true);
    scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
    scanIntent.putExtra("io.card.payment.keepApplicationTheme", true);

    // Start card.io activity
    cardScanLauncher.launch(scanIntent);
  }

  public void cardScanned(io.card.payment.CreditCard scanResult) {
    // An empty scanned number is ignored entirely, so mScannedCard stays unchanged.
    if (!Utils.isEmpty(scanResult.cardNumber)) {
      mCardForm.setCardNumber(scanResult.cardNumber, true);
      mScannedCard = true;
      if (scanResult.isExpiryValid()) {
        // Writes the expiry as MM/YY: month 3 and year 2027 give "03/27" through %02d and
        // expiryYear % 100.
        mCardForm.setExpDate(String.format("%02d/%02d", scanResult.expiryMonth, scanResult.expiryYear % 100), true);
      }
    }
  }

  public void saveClicked(View view) {
    // Does nothing while the form is invalid or a save is already running.
    if (mCardForm.isCreditCardValid()) {
      if (!mAddingCard) {
        mAddingCard = true;
        CreditCard card = mCardForm.getCreditCard();
        CardParams cardParams = new CardParams(card.getCardNumber(), card.getExpMonth(), card.getExpYear(), card.getSecurityCode());

        BWProgressDialog.show(getActivity());
        // The card is tokenised by the payment library, and only the returned token string is sent
        // to the server in addCard.
        UtilsKotlinKt.hiltStatic().providePaymentLibrary().createCardToken(cardParams, new Response() {
          @Override
          public void onResponse(Exception e, @Nullable Object responseObj) {
            // The success value is cast to String; an empty or missing token is treated like an
            // error below.
            final String token = (String) responseObj;

            if (e == null && !Utils.isEmpty(token)) {
              APIClient.getInstance().addCard(getActivity(), token, null, null, true, new Response() {
                @Override
                public void onResponse(Exception e, @Nullable Object responseObj) {
                  // onCardSaved runs first and clears mScaPendingCard, so the card must be stored
                  // afterwards. It then waits for the payment library's result in
                  // cardScanLauncher, whose onCardSaved call deletes the card if that result
                  // carries an error.
                  onCardSaved(e);
                  // SCA payment local storage of card, kept after onCardSaved until the SCA result comes back
                  if (BWRemoteConfig.getInstance().scaEnabledMyAccount() && e == null) {
                    mScaPendingCard = (Card)responseObj;
                  }
                }
              });
            } else {
              // Hides the dialog, shows the error and releases the guard so the user can try
              // again.
              BWProgressDialog.hideNow();
              OkDialog.show(e, getFragmentManager());
              mAddingCard = false;
            }
          }
        });
      }
    }
  }

  // Handles the result of saving a card; on failure a pending SCA card is deleted first
  public void onCardSaved(Exception e) {
    if (e != null) {
      if (mScaPendingCard != null) {
        // The delete call's own error is ignored and the original error e is shown. mAddingCard is
        // released only when the delete returns, so no new save starts meanwhile.
        APIClient.getInstance().deleteCard(mScaPendingCard.getId(), new Response() {
          @Override
          public void onResponse(Exception de, Object obj) {
            BWProgressDialog.hideNow();
            OkDialog.show(e, getFragmentManager());
            mAddingCard = false;
          }
        });
        mScaPendingCard = null;
        return;
      }
      // Plain failure with no pending SCA card: show the error, then fall through to reset the
      // flags.
      BWProgressDialog.hideNow();
      OkDialog.show(e, getFragmentManager());
    } else {
      BWProgressDialog.hideNow();
      BWAppboyEvents.eventPaymentCardAdded(mScannedCard);
      BWFacebook.getInstance().eventAddedCard();
      // Hides the keyboard before clearing the form, since the user was typing in it.
      InputMethodManager imm = (InputMethodManager) mCardForm.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(mCardForm.getWindowToken(), 0);
      }
      // Resetting the scan flag keeps the next card's event from being reported as scanned.
      mCardForm.clearForm();
      mScannedCard = false;
      refresh();
    }
    // Reached both after success and after a plain failure, so the next save is allowed either
    // way.
    mAddingCard = false;
    mScaPendingCard = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    dummyViewChanged = false;

    // The enable prompt replaces the photo button only when the camera is not granted and a denial
    // was recorded. Its text depends on whether a new request could still show the system dialog.
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == -1 && BWPreferences.hasDeniedCameraPermission()) {
      if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
        HeapInstrumentation.suppress_android_widget_TextView_setText(permissionText, R.string.cards_fragment_enable_text_always_denied);
      } else {
        HeapInstrumentation.suppress_android_widget_TextView_setText(permissionText, R.string.cards_fragment_enable_text_denied);
      }

      mCardPhotoBtn.setVisibility(View.INVISIBLE);
      enableLayout.setVisibility(View.VISIBLE);
    } else {
      mCardPhotoBtn.setVisibility(View.VISIBLE);
      enableLayout.setVisibility(View.GONE);
    }

    // A new listener is added on each resume, and dummyViewChanged was reset above to restart the
    // sequence. The first pass with a non-zero dummyView height sets its bottom margin to the
    // payment section's height. The next pass reads the resulting dummyView height into mHeight as
    // the room for the list, calls layout(), and removes the listener.
    dummyView.getViewTreeObserver().addOnGlobalLayoutListener(
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

          if (dummyViewChanged) {
            // Once the dummy view has been adjusted, take its height and stop listening
            mHeight = dummyView.getHeight();
            layout();
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }

          // Offset the dummy view by the height of the payments section
          if (dummyView.getHeight() > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) dummyView.getLayoutParams();
            int adjustedHeight = mPaymentView.getHeight();
            lp.bottomMargin = adjustedHeight;
            dummyView.setLayoutParams(lp);
            dummyViewChanged = true;
          }
        }
      });
  }

  @Override
  public void onPause() {
    super.onPause();
  }
  //endregion

  private void refresh() {
    // Notify-on-change is switched off so clear() and addAll() do not each redraw; the single
    // notifyDataSetChanged() redraws once and switches it back on.
    mAdapter.setNotifyOnChange(false);
    mAdapter.clear();
    mAdapter.addAll(DataManager.getInstance().getCards());
    mAdapter.notifyDataSetChanged();
    layout();
  }

  private void layout() {
    // getResources() fails when the fragment is detached, and server callbacks can call refresh()
    // after that.
    if (!isAdded()) {
      return; // Skip when the fragment is not attached
    }

    // Adjust payments section to sit at the bottom
    if (mHeight > 0) {
      // The list height is the cell height times the row count, and the payment form's margin is
      // the room left over. With 60 px cells, 3 cards and mHeight 500, the list needs 180 and the
      // margin is 320; with 10 cards, 600 ≥ 500 gives 0.
      int paymentListViewHeight = (int)this.getResources().getDimension(R.dimen.card_cell_height) * mAdapter.getCount();
      int margin = paymentListViewHeight < mHeight ? mHeight - paymentListViewHeight : 0;
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mPaymentView.getLayoutParams();
      params.bottomMargin = margin;
      mPaymentView.setLayoutParams(params);
    }
  }

  // region Card ListView Adapter
  private class CardsAdapter extends ArrayAdapter<Card> {

    /**
     * Rows use cell_card; getView inflates it only when no recycled view is passed in.
     */
    public CardsAdapter(Context context, ArrayList<Card> cards) {
      super(context, R.layout.cell_card, cards);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      // Get the data item for this position
      final Card card = getItem(position);

      // Check if an existing view is being reused, otherwise inflate the view
      if (convertView == null) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.cell_card, parent, false);
      }

      // Lookup view for data population
      TextView tvCardNumber = (TextView) convertView.findViewById(R.id.cell_card_number);
      ImageView ivCardCard = (ImageView) convertView.findViewById(R.id.cell_card_card);

      // Populate the data into the template view using the data object
      HeapInstrumentation.suppress_android_widget_TextView_setText(tvCardNumber, card.getDisplayNumber(getContext()));
      // A card without an image resource hides the icon instead of showing a blank one.
      Number imageResource = card.getImageResource();
      if (imageResource == null) {
        ivCardCard.setVisibility(View.INVISIBLE);
      } else {
        ivCardCard.setImageResource(imageResource.intValue());
      }

      View radio = convertView.findViewById(R.id.radio_icon);
      // The radio icon is always hidden in this list.
      radio.setVisibility(View.INVISIBLE);

      ImageButton delBttn = (ImageButton) convertView.findViewById(R.id.delete_bttn);
      // The listener captures this row's card, so the dialog and the delete call act on the card
      // bound to the row. Cards get a message naming their last four digits; other entries get the
      // PayPal wording and a plain delete title.
      delBttn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // show confirmation dialog
          String msg;
          int title;
          if (card.isCard()) {
            msg = String.format(getResources().getString(R.string.cards_fragment_delete_card_msg), card.getLast4());
            title = R.string.cards_fragment_delete_card;
          } else {
            msg = getResources().getString(R.string.cards_fragment_delete_paypal_msg);
            title = R.string.cards_fragment_delete;
          }
          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                  .setTitle(title)
                  .setMessage(msg)
                  .setPositiveButton(title, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                      BWProgressDialog.show(getActivity());
                      // Deletes on the server and then rebuilds the list from DataManager through
                      // refresh(), or shows the error if the delete failed.
                      APIClient.getInstance().deleteCard(card.getId(), new Response() {
                        @Override
                        public void onResponse(Exception e, @Nullable Object responseObj) {
                          BWProgressDialog.hide();
                          if (e != null) {
                            OkDialog.show(e, getFragmentManager());
                          } else {
                            refresh();
                          }
                        }
                      });
                    }
                  })
                  .setNegativeButton(getString(R.string.cards_fragment_delete_card_msg_cancel), null);
          Utils.createDialog(builder).show();
        }
      });

      // Return the completed view to render on screen
      return convertView;
    }
  }
  //endregion

  private static final int PERMISSIONS_REQUEST_CAMERA = 100;
}
