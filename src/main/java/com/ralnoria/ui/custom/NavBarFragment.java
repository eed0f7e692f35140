/*
 * Builds a toolbar from layout attributes. onInflate reads the title and button flags from XML
 * before onCreateView runs. onCreateView then picks a layout, binds the title, right, left and
 * back views and applies those stored values. The public setters act on the bound views, so they
 * take visible effect only once the view exists. setTitle also stores the title for a later
 * onCreateView.
 */
package com.ralnoria.ui.custom;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnoria.BWApp;
import com.ralnoria.R;
import com.ralnoria.common.Utils;

/**
 * A fragment to be used as a toolbar.
 */
public class NavBarFragment extends Fragment {
    private TextView mTitleLbl;
    private String mTitle;
    private View mBackBttn;

    private TextView mRightBttn;
    private boolean mRightBttnVisible = false;

    private TextView mLeftBttn;
    private boolean mLeftBttnVisible = false;
    private String mLeftBttnTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // A non-empty fragment tag names a layout resource to use instead of the default;
        // getIdentifier returns 0 for an unknown name, which keeps the default.
        String layout = getTag();
        int layoutId = R.layout.fragment_nav_bar;
        if (!Utils.isEmpty(layout)) {
            int id = getResources().getIdentifier(
                    layout, "layout", BWApp.getAppContext().getPackageName());
            if (id != 0)
                layoutId = id;
        }

        View view = inflater.inflate(layoutId, container, false);

        ImageView logo = view.findViewById(R.id.nav_bar_logo);
        mTitleLbl = view.findViewById(R.id.nav_bar_title);
        if (mTitleLbl != null) {
            // With no title the label is hidden but still takes up space; with a title, the logo
            // is hidden instead.
            if (mTitle == null) {
                mTitleLbl.setVisibility(View.INVISIBLE);
            } else {
                mTitleLbl.setText(mTitle);
                if (logo != null)
                    logo.setVisibility(View.INVISIBLE);
            }
        }

        mRightBttn = view.findViewById(R.id.nav_bar_right_bttn);
        if (mRightBttn != null) {
            mRightBttn.setVisibility((mRightBttnVisible ? View.VISIBLE : View.INVISIBLE));
        }

        mLeftBttn = view.findViewById(R.id.nav_bar_left_bttn);
        if (mLeftBttn != null) {
            if (mLeftBttnVisible) {
                mLeftBttn.setVisibility(View.VISIBLE);

                mLeftBttn.setText(mLeftBttnTitle);
                // The left button closes the host activity rather than navigating back.
                mLeftBttn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            } else {
                mLeftBttn.setVisibility(View.INVISIBLE);
            }
        }

        mBackBttn = view.findViewById(R.id.back_bttn);
        if (mBackBttn != null) {
            // Back is routed through the activity's own back handling, so any callbacks the
            // activity registers still apply.
            mBackBttn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }
        return view;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);

        // Values are read by index into the NavBarFragment styleable: 3 is the title, 2 whether
        // the right button shows, 1 whether the left button shows and 0 the left button text. Both
        // flags default to false.
        TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.NavBarFragment);
        mTitle = a.getString(3);
        mRightBttnVisible = a.getBoolean(2, false);
        mLeftBttnVisible = a.getBoolean(1, false);
        mLeftBttnTitle = a.getString(0);
        a.recycle();
    }

    /**
     * Call only after onCreateView has bound a right button; unlike the other setters, this one
     * does not check for null.
     */
    public void setEnabledRightButton(boolean enabled) {
        mRightBttn.setEnabled(enabled);
    }

    public void setTitle(String title) {
        mTitle = title;
        if (mTitleLbl != null) {
            mTitleLbl.setVisibility(View.VISIBLE);
            mTitleLbl.setText(title);
        }
    }

    /**
     * Replaces the finish listener set in onCreateView, and does nothing before the view exists.
     */
    public void setLeftBttnOnClick(View.OnClickListener listener) {
        if (mLeftBttn != null)
            mLeftBttn.setOnClickListener(listener);
    }

    public void setBackBttnOnClick(View.OnClickListener listener) {
        if (mBackBttn != null)
            mBackBttn.setOnClickListener(listener);
    }
}
