/*
 * Shows a feedback menu whose items and title depend on a boolean extra, and runs an action for
 * the tapped item. createIntent stores the flag; onCreate reads it, fills the MenuAdapter with
 * upper-cased labels and maps list positions to actions.
 */
package com.ralnoria.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoria.R;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.custom.MenuAdapter;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
@NotificationModalEnabled
public class FeedbackActivity extends Hilt_FeedbackActivity {

    private static final String EXTRA_IS_POSITIVE = "EXTRA_IS_POSITIVE";

    /**
     * Builds the launch intent. isPositive selects the three-item positive menu, or the two-item
     * negative one with its own title.
     */
    public static Intent createIntent(Context context, boolean isPositive) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_IS_POSITIVE, isPositive);

        return intent;
    }

    private MenuAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        // Adapter
        Intent intent = getIntent();

        // A missing extra counts as positive.
        boolean isPositive = intent.getBooleanExtra(EXTRA_IS_POSITIVE, true);

        ArrayList<String> menuItems = new ArrayList<>();
        mAdapter = new MenuAdapter(this, menuItems);

        if(isPositive) {
            // toUpperCase() without an argument uses the device's default locale. The order of the
            // add calls fixes the positions that the click listener switches on.
            mAdapter.add(getString(R.string.feedback_write_review).toUpperCase());
            mAdapter.add(getString(R.string.feedback_contact_us).toUpperCase());
            mAdapter.add(getString(R.string.feedback_share).toUpperCase());
        } else {
            mAdapter.add(getString(R.string.feedback_write_review).toUpperCase());
            mAdapter.add(getString(R.string.feedback_contact_us).toUpperCase());

            // Only the negative variant replaces the title text; the positive one keeps the
            // layout's title.
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(getString(R.string.feedback_negative_feedback_title));
        }

        // Listview
        ListView lv = (ListView)findViewById(R.id.list);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is write review and position 2 is share, which exists only in the
                // positive menu. Any other position, meaning 1 (contact us), sends an email with
                // the feedback_blw_feedback string.
                switch (position) {
                case 0: startActivity(Utils.createPlayStoreIntent()); break;
                case 2: Utils.showShareMenu(FeedbackActivity.this); break;
                default: Utils.sendEmail(getString(R.string.feedback_blw_feedback), FeedbackActivity.this);
                }
            }
        });

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }
}
