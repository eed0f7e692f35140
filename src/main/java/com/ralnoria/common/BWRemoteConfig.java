/*
 * Wraps Firebase Remote Config in one lazily created shared instance that sets a six-hour minimum
 * fetch interval and loads in-app XML defaults on construction. fetch downloads new values,
 * activates them, and then opens the forced-upgrade screen when the hard upgrade flag is on. Every
 * getter reads one key from the currently active values. Until an activation completes, they
 * return the XML defaults, or the library's static default for keys missing there.
 */
package com.ralnoria.common;

import com.ralnoria.BWApp;
import com.ralnoria.R;
import com.ralnoria.ui.custom.ForceUpgradeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class BWRemoteConfig {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    static private BWRemoteConfig mInstance;
    private final FirebaseRemoteConfig mRemoteConfig;

    @kotlin.Deprecated(message = "Use Hilt to inject this dependency instead. See DeliveryCountryViewModel for an example")
    static public BWRemoteConfig getInstance() {
        if(mInstance == null) {
            mInstance = new BWRemoteConfig();
        }
        return mInstance;
    }

    private BWRemoteConfig() {
        mRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Six hours is 21600 seconds; fetches inside that window are served from the client cache
        // instead of the server.
        long cacheExpiration = TimeUnit.HOURS.toSeconds(6);

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();
        // Settings and defaults are both applied asynchronously and not awaited, so getters called
        // right after construction may briefly see the library's static defaults.
        mRemoteConfig.setConfigSettingsAsync(configSettings);
        mRemoteConfig.setDefaultsAsync(R.xml.remote_config);
    }

    public void fetch() {
        mRemoteConfig.fetch().addOnCompleteListener(task -> {
            if(task.isSuccessful()) {
                // Fetched values stay inactive until activate runs; the hard upgrade flag is read
                // once activation finishes, without checking whether it succeeded.
                mRemoteConfig.activate().addOnCompleteListener(task1 -> {
                    if(getHardUpgrade()) {
                        BWApp.getAppContext().startActivity(ForceUpgradeActivity.createIntent(BWApp.getAppContext()));
                    }
                });
            }
        });
    }

    public boolean getSoftUpgrade() {
        return mRemoteConfig.getBoolean("soft_force_upgrade");
    }

    public boolean getHardUpgrade() {
        return mRemoteConfig.getBoolean("hard_force_upgrade");
    }

    public boolean getVerySoftUpgrade() {
        return mRemoteConfig.getBoolean("very_soft_force_upgrade");
    }

    public boolean scaEnabled() {
        return mRemoteConfig.getBoolean("show_sca");
    }

    public boolean scaEnabledMyAccount() {
        return mRemoteConfig.getBoolean("show_sca_my_account");
    }

    public boolean showOrderSuccessNotifications() {
        return mRemoteConfig.getBoolean("push_notification_order_confirmation_with_occasions");
    }

    public boolean showVases() {
        return mRemoteConfig.getBoolean("show_vases");
    }

    public long getHoursToKeepDiscountCode() {
        return mRemoteConfig.getLong("hours_to_keep_discount_code");
    }

    public Set<String> getExcludedOccasionTypes() {
        Set<String> excluded = new HashSet<>();

        // Falls back to fixed types when the value is neither fetched nor in the defaults
        if (mRemoteConfig.getValue("exclude_occasion_types").getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            excluded.add("6");
            excluded.add("7");
        } else {
            // Splits the comma-separated list as given, with no trimming: "3,5" yields {"3","5"},
            // "3, 5" yields {"3"," 5"}, and an empty value yields a set holding one empty string.
            String[] includedOccasionTypes = mRemoteConfig.getString("exclude_occasion_types").split(",");
            excluded.addAll(Arrays.asList(includedOccasionTypes));
        }

        return excluded;
    }

    public boolean showSubscriptions() {
        return mRemoteConfig.getBoolean("show_subscriptions");
    }

    public String getIDealBanks() {
        return mRemoteConfig.getString("iDeal_banks");
    }

    public Boolean isGiftVoucherEnabled() {
        return mRemoteConfig.getBoolean("show_gift_card_redemption_option");
    }

    public long getJoinRewardsEarningPoints() {
        return mRemoteConfig.getLong("rewards_earning_points");
    }

    public long getJoinRewardsEarningValue() {
        return mRemoteConfig.getLong("rewards_earning_value");
    }

    public long getJoinRewardsVoucherValue() {
        return mRemoteConfig.getLong("rewards_voucher_value");
    }

    public long getJoinRewardsPoints() {
        return mRemoteConfig.getLong("rewards_points");
    }
}
