/*
 * Offers the signed-in password change as a fragment. onCreateView inflates the form, records a
 * view event and routes both the change button and the confirmation field's keyboard action to
 * changeClicked. changeClicked validates the entries the same way the activity does, then calls
 * APIClient.changePassword behind a progress dialog. There is no token reset path here.
 */
package com.ralnoria.ui.menu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

import kotlin.Unit;

@NotificationModalEnabled
public class ChangePasswordFragment extends Hilt_ChangePasswordFragment {

    private EditText mNewEdit;
    private EditText mConfirmEdit;

    private ChangePasswordViewModel viewModel;

    public ChangePasswordFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Taken from the host activity's store, so this fragment shares one ViewModel with that
        // activity.
        this.viewModel = new ViewModelProvider(requireActivity()).get(ChangePasswordViewModel.class);
        // Runs on every view creation, so a recreated view records another view event.
        viewModel.trackViewChangePassword();
        mNewEdit = view.findViewById(R.id.new_edit);
        mConfirmEdit = view.findViewById(R.id.confirm_edit);
        mConfirmEdit.setImeActionLabel(getString(R.string.change_password_fragment_change), EditorInfo.IME_ACTION_DONE);
        // Any editor action on the confirmation field submits, not only Done; for a hardware key
        // only the key down submits. Returning false
        // leaves the default handling in place.
        mConfirmEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    changeClicked(null);
                }
                return false;
            }
        });

        OasysTertiaryButtonView changeButton = view.findViewById(R.id.change_bttn);
        // The listener is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        changeButton.setOnClickListener(() -> {
            changeClicked(null);
            return Unit.INSTANCE;
        });
        return view;
    }

    public void changeClicked(View view) {

        // Only the new field is tested for blank; an empty confirmation is caught by the mismatch
        // check.
        if(mNewEdit.length() == 0) {
            OkDialog.show(getString(R.string.change_password_fragment_error), getString(R.string.change_password_fragment_pass_blank), getFragmentManager());
            viewModel.trackErrorMessageThrown(getString(R.string.change_password_fragment_error), getString(R.string.change_password_fragment_pass_blank));
            return;
        }

        final String newPass = mNewEdit.getText().toString();
        final String confirmPass = mConfirmEdit.getText().toString();

        if(!newPass.equals(confirmPass)) {
            OkDialog.show(getString(R.string.change_password_fragment_error), getString(R.string.change_password_fragment_not_match), getFragmentManager());
            viewModel.trackErrorMessageThrown(getString(R.string.change_password_fragment_error), getString(R.string.change_password_fragment_not_match));
            return;
        }

        // Signed out, the tap sends nothing and shows no message.
        if(User.isLoggedIn()) { // change password

            BWProgressDialog.show(getActivity());
            APIClient.getInstance().changePassword(newPass, confirmPass, new Response() {

                @Override
                public void onResponse(Exception e, Object object) {
                    BWProgressDialog.hide();
                    // On error the fields keep their text so the user can retry. On success they
                    // are cleared and a dialog with an empty title confirms the change.
                    if(e != null) {
                        OkDialog.show(e, getFragmentManager());
                        return;
                    }

                    mNewEdit.setText(null);
                    mConfirmEdit.setText(null);
                    OkDialog.show("", getString(R.string.change_password_fragment_password_changed), getFragmentManager());
                }
            });
        }
    }
}
