/*
 * Lets the user ask for a password-reset message for an email address. createIntent can carry a
 * prefilled address that onCreate copies into the single email field. Both the keyboard's editor
 * action and the public resetClicked(View) run the same path: hide the keyboard, trim and validate
 * the address, then call APIClient.requestPasswordReset. An invalid address shows an error dialog
 * and reports it through the view model, with no network call. A failed request shows the returned
 * error, and a successful one shows a confirmation whose button closes the activity.
 */
package com.ralnoria.ui.signup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;

import dagger.hilt.android.AndroidEntryPoint;

@NotificationModalEnabled
@AndroidEntryPoint
public class ResetPasswordActivity extends Hilt_ResetPasswordActivity {

    /**
     * Intent key written by createIntent and read back in onCreate for the prefilled address.
     */
    private static final String EXTRA_EMAIL = "EXTRA_EMAIL";

    private ResetPasswordViewModel viewModel;

    public static Intent createIntent(Context context, String email) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        // When Utils.isEmpty rejects the email, no extra is added, so getStringExtra in onCreate
        // returns null and the field stays blank.
        if (!Utils.isEmpty(email)) {
            intent.putExtra(EXTRA_EMAIL, email);
        }
        return intent;
    }

    private EditText mEmailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // Scoped to this activity, so the same instance is returned across configuration changes;
        // here it is used only to track validation errors.
        viewModel = new ViewModelProvider(this).get(ResetPasswordViewModel.class);

        mEmailEdit = findViewById(R.id.email_edit);
        // Any editor action submits the form whatever its actionId, for example the keyboard's
        // done or enter key. Returning false leaves the framework's default handling for the
        // action in place.
        mEmailEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                resetClicked(null);
                return false;
            }
        });
        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        if (!Utils.isEmpty(email)) {
            mEmailEdit.setText(email);
            // Puts the cursor after the prefilled text, for example at index 16 for a 16-character
            // address.
            mEmailEdit.setSelection(email.length());
        }
        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    public void resetClicked(View view) {
        // The keyboard is hidden and focus dropped before validation, so the dialog that follows
        // appears with the keyboard closed.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEmailEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mEmailEdit.clearFocus();

        String email = mEmailEdit.getText().toString().trim();

        // An invalid address stops here. The dialog and the tracking call get the same title and
        // message, and no request is sent.
        if (!Utils.isValidEmail(email)) {
            String title = getString(R.string.reset_password_error);
            String message = getString(R.string.reset_password_email_required);
            OkDialog.show(title, message, getSupportFragmentManager());
            viewModel.trackErrorMessageThrown(title, message);
            return;
        }

        // The callback checks only error; the data argument is not used on either branch.
        APIClient.getInstance().requestPasswordReset(email, new Response() {
            @Override
            public void onResponse(Exception error, Object data) {
                if (error != null) {
                    OkDialog.show(error, getSupportFragmentManager());
                } else {
                    // On success, pressing the confirmation's button finishes the activity and
                    // closes this screen.
                    OkDialog.show(getString(R.string.reset_password_reset_password),
                            getString(R.string.reset_password_confirmation),
                            getSupportFragmentManager(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                    });
                }
            }
        });
    }


}
