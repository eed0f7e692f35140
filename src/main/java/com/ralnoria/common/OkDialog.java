/*
 * Shows a one-button alert dialog as a fragment. Every static show overload ends in the
 * title-and-message variant, which puts the text into the arguments Bundle, keeps the click
 * listener in a field and commits the fragment. onCreateDialog later reads the Bundle to build the
 * dialog. The Exception overloads first parse the error into a title and message and may pass it
 * on for tracking.
 */
package com.ralnoria.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnoria.R;

import timber.log.Timber;

@kotlin.Deprecated(message = "Since this class couples us to only one way of displaying a dialog, we should start using GlobalDialog.")
public class OkDialog extends DialogFragment {

    private final static String ARG_TITLE = "title";
    private final static String ARG_MESSAGE = "message";

    /**
     * Set by the static show before the transaction is committed; a null listener leaves the OK
     * button with only its default dismiss.
     */
    private DialogInterface.OnClickListener mListener;

    public static OkDialog show(final Exception error, final FragmentManager fragmentManager) {
        return show(error, fragmentManager, null);
    }

    public static OkDialog show(final Exception error, final FragmentManager fragmentManager, final DialogInterface.OnClickListener listener) {
        // Defaults doHeapTrack to true, so errors shown through this overload are always passed to
        // trackHeap.
        return show(error, true, fragmentManager, listener);
    }

    public static OkDialog show(final Exception error, boolean doHeapTrack, final FragmentManager fragmentManager, final DialogInterface.OnClickListener listener) {
        BLWParsedError blwError = ErrorUtilsKt.parse(error);
        // The parsed title and message are shown whether or not tracking runs.
        if (doHeapTrack) {
            ErrorUtilsKt.trackHeap(blwError);
        }
        return show(blwError.getTitle(), blwError.getMessage(), fragmentManager, listener);
    }

    public static OkDialog show(final String title, final String msg, final FragmentManager fragmentManager) {
        return show(title, msg, fragmentManager, null);
    }

    public static OkDialog show(final String title, final String msg, final FragmentManager fragmentManager, final DialogInterface.OnClickListener listener) {
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_MESSAGE, msg);

        final OkDialog alert = new OkDialog();
        alert.mListener = listener;
        alert.setArguments(arguments);
        alert.show(fragmentManager, "OkDialog");
        return alert;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with a plain commit instead of calling the superclass show. If the
        // state is already saved, the IllegalStateException is logged at debug level and
        // swallowed, so no dialog appears while the static show still returns the instance.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException ex) {
            Timber.d(ex, "Exception");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final String title = getArguments().getString(ARG_TITLE, null);
        // A null or empty title or message is left off the builder rather than shown blank.
        if (!Utils.isEmpty(title)) {
            builder.setTitle(title);
        }

        final String msg = getArguments().getString(ARG_MESSAGE, null);
        if (!Utils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        // The button label is upper-cased with the default locale.
        builder.setPositiveButton(getString(R.string.dialog_ok).toUpperCase(), mListener);
        return Utils.createDialog(builder);
    }
}
