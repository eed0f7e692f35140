/*
 * A fragment holding a length-limited message box with a typed-over-limit counter. onCreateView
 * inflates the layout and keeps the root, counter and edit views; every other method uses these,
 * so each needs onCreateView to have run first. A text watcher refreshes the counter after each
 * edit. setMessageLength installs the limit, trims longer text and refreshes the counter too.
 */
package com.ralnoria.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnoria.R;

public class DeliveryMessageFragment extends Fragment {
    
    private View mRootView;
    private TextView mCounterLbl;
    private EditText mMessageEdit;
    /**
     * Maximum message length. It stays 0 until setMessageLength is called, so a text change before
     * then shows a counter such as "5/0".
     */
    private int mMessageLength;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_delivery_message, container, false);
        mRootView = view.findViewById(R.id.delivery_message_root);

        // Counter
        mCounterLbl = (TextView)view.findViewById(R.id.delivery_message_counter);

        // Message
        mMessageEdit = (EditText)view.findViewById(R.id.delivery_message_edit);

        // Listener to clear focus on action done & close keyboard
        mMessageEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mMessageEdit.setImeActionLabel(getString(R.string.postage_upgrade_done), EditorInfo.IME_ACTION_DONE);
        // On the Done action, the keyboard is hidden and focus cleared, and the method returns
        // true to mark the action handled; other actions return false so default handling runs.
        mMessageEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                view.clearFocus();
                return true;
            }
            return false;
        });
        mMessageEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateCounter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        return view;
    }

    private void updateCounter() {
        // Shows the current length over the limit, e.g. "12/40".
        mCounterLbl.setText(String.format("%d/%d", mMessageEdit.length(), mMessageLength));
    }

    public void setMessageLength(int length) {
        mMessageLength = length;

        // Update message length
        InputFilter[] filterArray = new InputFilter[1];
        // setFilters replaces any existing filters with this single LengthFilter, which caps
        // further input at mMessageLength characters.
        filterArray[0] = new InputFilter.LengthFilter(mMessageLength);
        mMessageEdit.setFilters(filterArray);

        // Check existing message length OK
        String message = mMessageEdit.getText().toString();
        // Text already in the box is cut to its first length characters; for example, a
        // 50-character message with length 40 keeps characters 0 to 39. setMessage goes through
        // the text watcher, and updateCounter below covers the case where nothing was cut.
        if (message.length() > length) {
            setMessage(message.substring(0, length));
        }

        updateCounter();
    }

    public void setVisible(boolean visible) {
        // INVISIBLE hides the root but keeps its space in the layout, unlike GONE.
        mRootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public String getMessage() {
        return mMessageEdit.getText().toString();
    }

    public void setMessage(String message) {
        // Setting text fires the text watcher, so the counter follows the new message.
        mMessageEdit.setText(message);
    }

    public View getRootView() {
        return mRootView;
    }

}
