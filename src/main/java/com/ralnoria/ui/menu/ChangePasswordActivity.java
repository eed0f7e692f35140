/*
 * Lets a user set a new password, either changing it while signed in or resetting it with a token
 * from the launching intent. createIntent stores the token and a calling class name as extras, and
 * onCreate reads them into fields and binds the form views. changeClicked checks the two entries,
 * then sends them through APIClient behind a progress dialog. A finished change disables the
 * button and shows a checkmark. A finished reset either closes this screen or starts the recorded
 * class.
 */
package com.ralnoria.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.custom.BWProgressDialog;

@NotificationModalEnabled
public class ChangePasswordActivity extends Hilt_ChangePasswordActivity {

    /**
     * Extra keys written by createIntent and read back in onCreate; both sides must use the same
     * strings.
     */
    private static final String EXTRA_TOKEN = "EXTRA_TOKEN";
    private static final String EXTRA_CLASS_NAME = "EXTRA_CLASS_NAME";

    private EditText mNewEdit;
    private EditText mConfirmEdit;
    private Button mChangeBttn;
    private View mCheckmarkView;

    private ChangePasswordViewModel viewModel;

    /**
     * Null when createIntent got an empty token; a non-empty value selects the reset path in
     * changeClicked.
     */
    private String mToken;
    /**
     * Fully qualified name handed to Class.forName after a reset; when null the screen just
     * finishes.
     */
    private String mParentClassName;

    /**
     * Empty values are skipped, so the extra is absent and reads back as null. For example, token
     * "" with caller "a.B" stores only the caller, so the reset path cannot run.
     */
    public static Intent createIntent(Context context, String token, String callingClass) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        if(!Utils.isEmpty(token)) {
            intent.putExtra(EXTRA_TOKEN, token);
        }
        if(!Utils.isEmpty(callingClass)) {
            intent.putExtra(EXTRA_CLASS_NAME, callingClass);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);

        mToken = getIntent().getStringExtra(EXTRA_TOKEN);
        mParentClassName = getIntent().getStringExtra(EXTRA_CLASS_NAME);
        mNewEdit = findViewById(R.id.new_edit);
        mConfirmEdit = findViewById(R.id.confirm_edit);
        mChangeBttn = findViewById(R.id.change_bttn);
        mCheckmarkView = findViewById(R.id.checkmark);

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    public void changeClicked(View view) {

        // Only the new field is tested for blank. A filled new field with an empty confirmation
        // falls through to the mismatch check.
        if(mNewEdit.length() == 0) {
            OkDialog.show(getString(R.string.change_password_error), getString(R.string.change_password_blank), getSupportFragmentManager());
            viewModel.trackErrorMessageThrown(getString(R.string.change_password_error),getString(R.string.change_password_blank));
            return;
        }

        final String newPass = mNewEdit.getText().toString();
        final String confirmPass = mConfirmEdit.getText().toString();

        // Exact comparison with no trimming, so "abc" and "abc " show the mismatch dialog.
        if(!newPass.equals(confirmPass)) {
            OkDialog.show(getString(R.string.change_password_error), getString(R.string.change_password_not_match), getSupportFragmentManager());
            viewModel.trackErrorMessageThrown(getString(R.string.change_password_error), getString(R.string.change_password_not_match));
            return;
        }

        // Being signed in wins even when a token was passed. Signed out with no token, a tap sends
        // nothing and shows nothing.
        if(User.isLoggedIn()) { // change password

            BWProgressDialog.show(this);
            APIClient.getInstance().changePassword(newPass, confirmPass, new Response() {

                @Override
                public void onResponse(Exception e, Object object) {
                    // Hidden first so the dialog goes away on error as well as on success.
                    BWProgressDialog.hide();
                    if(e != null) {
                        OkDialog.show(e, getSupportFragmentManager());
                        return;
                    }

                    // Clearing the fields and disabling the button keeps the same change from
                    // being sent again from this screen.
                    mNewEdit.setText(null);
                    mConfirmEdit.setText(null);
                    mChangeBttn.setEnabled(false);
                    mChangeBttn.setText(getString(R.string.change_password_password_changed));
                    mCheckmarkView.setVisibility(View.VISIBLE);
                }
            });
        } else if(!Utils.isEmpty(mToken)) { // reset password

            BWProgressDialog.show(this);
            APIClient.getInstance().resetPassword(newPass, confirmPass, mToken, new Response() {

                @Override
                public void onResponse(Exception e, Object object) {

                    BWProgressDialog.hide();
                    if(e != null) {
                        OkDialog.show(e, getSupportFragmentManager());
                    } else {
                        // With no recorded caller the screen finishes and returns to whatever is
                        // beneath it. A failed package lookup is printed and does not stop that.
                        if(Utils.isEmpty(mParentClassName)) {
                            try {

                                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
                                ActivityInfo[] activityInfos = packageInfo.activities;
                                for(int i = 0; i<activityInfos.length; i++) {
                                    System.out.println("List of running activities" + activityInfos[i].name);
                                }


                            } catch (PackageManager.NameNotFoundException e1) {
                                e1.printStackTrace();
                            }
                            finish();
                        } else {
                            try {
                                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above the target
                                // when it is already in the task. If the class cannot be loaded,
                                // the error is printed and this screen stays open.
                                Class<?> cls = Class.forName(mParentClassName);
                                Intent intent = new Intent(ChangePasswordActivity.this, cls);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } catch (ClassNotFoundException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }
}
