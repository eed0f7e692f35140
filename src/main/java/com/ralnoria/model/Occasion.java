/*
 * Models a dated occasion, either built as a placeholder with a given display title or parsed from
 * JSON into the shared DataManager cache, so the same id reuses one instance. getFullName builds
 * and caches a title from kind and relation, with word order depending on the device language.
 * updateDate rolls past dates into a given year, and the icon methods pick drawables from keywords
 * in the kind.
 */
package com.ralnoria.model;

import com.ralnoria.BWApp;
import com.ralnoria.R;
import com.ralnoria.common.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class Occasion extends DataObject {

    private static final long serialVersionUID = 1L;

    private String mKind = "";
    private String mRelation = "";
    private Date mDate;
    private Date mDeliveryDate;

    private String dummyFullTitle = "";

    private Occasion() {
    }

    /**
     * Placeholder with no id or delivery date; a non-empty displayTitle is stored as the cached
     * title, so getFullName returns it unchanged.
     */
    public static Occasion createDummy(String relation, String kind, String displayTitle, String date) {

        Occasion occasion = new Occasion();
        occasion.mKind = kind;
        occasion.mRelation = relation;
        occasion.mDate = Utils.dateFromShortString(date);
        occasion.dummyFullTitle = displayTitle;

        return occasion;
    }

    public static Occasion parse(JSONObject json) {
        Number id = Utils.safeNumberValue(json, "id");
        // Looks up an existing instance first so repeated parses of one id update it in place; a
        // new one is registered with DataManager before its fields are filled.
        Occasion occasion = DataManager.getInstance().getOccasion(id);
        if (occasion == null) {
            occasion = new Occasion();
            occasion.mId = id;
            DataManager.getInstance().put(occasion);
        }

        occasion.mKind = Utils.safeStringValue(json, "kind");
        occasion.mRelation = Utils.safeStringValue(json, "relation");
        occasion.mDate = Utils.dateFromShortString(Utils.safeStringValue(json, "occurs_on"));
        occasion.mDeliveryDate = Utils.dateFromShortString(Utils.safeStringValue(json, "suggested_delivery_date"));
        // Clears any cached title so getFullName recomputes it from the fresh kind and relation.
        occasion.dummyFullTitle = "";
        return occasion;
    }


    public Date getDeliveryDate() {
        return mDeliveryDate;
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    public String getKind() {
        return mKind;
    }

    public String getRelation() {
        return mRelation;
    }

    public String getFullName() {
        if (Utils.isEmpty(dummyFullTitle)) {
            String relation = this.mRelation;
            // A relation equal to the occasions_fragment_other string is treated as none, leaving
            // only the kind in the title.
            if (mRelation.equalsIgnoreCase(BWApp.getAppContext().getString(R.string.occasions_fragment_other)))
                relation = null;

            //Add relation to full title
            if (Utils.devicesLanguage.equalsIgnoreCase("fr")) {
                // French puts the relation after the kind, e.g. "Anniversaire Maman"; other
                // languages put it first, e.g. "Mum Birthday". The result is kept in
                // dummyFullTitle, so later calls skip this until parse clears it.
                this.dummyFullTitle = this.mKind;
                if (!Utils.isEmpty(relation)) {
                    this.dummyFullTitle = this.dummyFullTitle + " " + relation;
                }
            } else {
                this.dummyFullTitle = Utils.isEmpty(relation) ? this.mKind : relation + " " + this.mKind;
            }
        }

        return dummyFullTitle;
    }

    public Date getDate() {
        return mDate;
    }

    public String getFormattedDate() {
        return Utils.dayMonthStringFromDate(mDate);
    }

    public void updateDate(Date today, int newYear) {
        // Only past dates move: day and month are kept and the year replaced by newYear, rebuilt
        // on a cleared calendar in UTC so the time of day is midnight UTC.
        if (mDate.before(today)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(mDate);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            cal.clear();
            cal.setTimeZone(TimeZone.getTimeZone("UTC"));
            cal.set(newYear, month, day);
            mDate = cal.getTime();
        }
    }

    public int getIconId() {
        if (Utils.isEmpty(mKind)) {
            return R.drawable.icon_day_calendar;
        }

        // Case-insensitive substring match, e.g. "Mum's Birthday" gives the cake; birthday is
        // tested first, so a kind containing both words gets the cake.
        String kind = mKind.toLowerCase();

        if (kind.contains("birthday")) {
            return R.drawable.icon_cake;
        } else if (kind.contains("anniversary")) {
            return R.drawable.icon_diamond;
        }

        return R.drawable.icon_day_calendar;
    }

    /**
     * Same keyword rules as getIconId, returning the large drawable variants.
     */
    public int getLargeIconId() {
        if (Utils.isEmpty(mKind)) {
            return R.drawable.icon_day_calendar_large;
        }

        String kind = mKind.toLowerCase();

        if (kind.contains("birthday")) {
            return R.drawable.icon_cake_large;
        } else if (kind.contains("anniversary")) {
            return R.drawable.icon_diamond_large;
        }

        return R.drawable.icon_day_calendar_large;
    }
}
