/*
 * Shows an upgrade screen whose only way forward is the store: onCreate inflates the layout,
 * starts the image animation and wires the update button to the store intent. onBackPressed is
 * overridden to do nothing, so the screen cannot be dismissed with back.
 */
package com.ralnoria.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralnoria.R;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;

/**
 * Force Upgrade Activity.
 */
@NotificationModalEnabled
public class ForceUpgradeActivity extends Hilt_ForceUpgradeActivity {
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ForceUpgradeActivity.class);
        // NEW_TASK lets callers start it from a non-activity context, and CLEAR_TOP removes
        // activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade);

        ((AnimationDrawable) ((ImageView) findViewById(R.id.img)).getDrawable()).start();

        findViewById(R.id.update_bttn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launch failures are swallowed, which leaves the user on this screen.
                try {
                    startActivity(Utils.createPlayStoreIntent());
                } catch (Exception e) {
                    // ignore
                }
            }
        });

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    /**
     * The body is empty and does not call super, so the back press is consumed.
     */
    @Override
    public void onBackPressed() {
        // disable this action
    }
}
