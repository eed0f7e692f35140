/*
 * Tracks which calendar days can be delivered to, for one country, product and postcode at a time,
 * and picks the next deliverable date and shipping option for a product. setBlwDates stores
 * incoming BLWDate records in DataManager and reloads the in-memory list that getDeliveryDate,
 * isDateDeliverable and the shipping-option lookups search. Deliverability is judged against each
 * date option's cutoff using a clock corrected by setTimeFromServer, so that call should come
 * first; until then the offset is zero and the device clock is used. It also keeps special
 * postcode details per shipping option.
 */
package com.ralnoria.model;

import android.text.TextUtils;

import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.Utils;
import com.ralnoria.utils.DateUtilsKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Singleton;

@Singleton
public class DeliveryDateManager {

  private static DeliveryDateManager mInstance;
  /**
   * Number of days tried by getNextDeliveryImpl, counting the start day itself, before it gives
   * up.
   */
  private static final int DAYS_TO_LOOP = 15;

  /**
   * In-memory mirror of DataManager's dates for the current key; getDeliveryDate and
   * getLastDayOfLastMonth search only this list.
   */
  private List<BLWDate> blwDates = new ArrayList<>();
  /**
   * Together with productId and postcode this forms the key of the dates held; the first
   * setBlwDates call with real ids differs from these initial values and clears the store.
   */
  private int countryId = -1;
  private int productId = -1;
  private String postcode = null;
  public Date serverTime;
  /**
   * Device millis minus server millis; zero until setTimeFromServer runs.
   */
  private long serverTimeInterval;
  /**
   * Keyed by shipping option id. HashMap compares keys with equals, so Integer 5 and Long 5 are
   * different keys.
   */
  private Map<Number, Map<String, Object>> specialPostCodes = new HashMap<>();

  private DeliveryDateManager() {
  }

  @kotlin.Deprecated(message = "Use Hilt to inject this dependency instead. See DeliveryCountryViewModel for an example")
  public static DeliveryDateManager getInstance() {
    if (mInstance == null)
      mInstance = new DeliveryDateManager();
    return mInstance;
  }

  public void clearDates() {
    DataManager.getInstance().removeDates();
    blwDates = new ArrayList<>();
  }

  public void refreshBlwDates(int shippingCountryId) {
    blwDates = DataManager.getInstance().getBlwDates(shippingCountryId, true);
  }

  /**
   * An empty postcode becomes null, so "" and null count as the same key. If any of the three keys
   * changes, DataManager's dates and the list are cleared first, so dates for different countries,
   * products or postcodes never mix. Each incoming date replaces any stored date with the same
   * date id and gets that date id as its mId before being put. The list is then reloaded from
   * DataManager.
   */
  public void setBlwDates(List<BLWDate> dates, int shippingCountryId, int productId, String postcode) {
    if (Utils.isEmpty(postcode))
      postcode = null;
    if (shippingCountryId != countryId || productId != this.productId || !TextUtils.equals(postcode, this.postcode)) {
      clearDates();
      countryId = shippingCountryId;
      this.productId = productId;
      this.postcode = postcode;
    }
    for (BLWDate date : dates) {
      BLWDate existingDate = DataManager.getInstance().getBlwDate(date.getDateId());
      if (existingDate != null) {
        DataManager.getInstance().remove(existingDate);
      }
      date.mId = date.getDateId();
      DataManager.getInstance().put(date);
    }

    refreshBlwDates(shippingCountryId);
  }


  public BLWDate getBlwDate(Date date, int shippingCountryId) {
    // The in-memory list is used only when its first entry belongs to the requested country;
    // otherwise the dates come from DataManager. Days match by calendar date through toLocalDate,
    // so time of day is ignored.
    List<BLWDate> datesList = blwDates != null && !blwDates.isEmpty() && blwDates.get(0).getShippingCountryId() == shippingCountryId ? blwDates : DataManager.getInstance().getBlwDates(shippingCountryId, false);
    if (datesList != null && datesList.size() > 0) {
      for (BLWDate d : datesList) {
        if (d.getDate() != null
                && DateUtilsKt.toLocalDate(d.getDate()).isEqual(DateUtilsKt.toLocalDate(date))) {
          return d;
        }
      }
    }
    return null;
  }

  /**
   * The start date is the given one or server now, then possibly moved later by product
   * availability; any result not after server now becomes the date-only form of server now. If no
   * option is found in the window and defaultToNonFree is set, the search runs again with it
   * false. A null defaultToNonFree or checkProductsAvailability throws NullPointerException on
   * unboxing.
   */
  public NextDelivery getNextDeliveryDateAndShippingOption(Product product, String items, Date startDate, Boolean checkSoonest, Recipient recipient, Boolean defaultToNonFree, Boolean checkProductsAvailability) {
    startDate = getDateToStartWith(checkProductsAvailability, (startDate != null) ? startDate : DeliveryDateManager.getInstance().serverNowTime(), product);
    if (!startDate.after(DeliveryDateManager.getInstance().serverNowTime())) {
      startDate = Utils.getDateOnly(DeliveryDateManager.getInstance().serverNowTime(), true);
    }

    NextDelivery nextDelivery = getNextDeliveryImpl(product, items, startDate, checkSoonest, recipient, defaultToNonFree);

    if (nextDelivery.getmShippingOption() == null && defaultToNonFree) {
      // no shipping option meaning next delivery was impossible with free shipping
      // run the next delivery calc with no free shipping
      nextDelivery = getNextDeliveryImpl(product, items, startDate, checkSoonest, recipient, false);
    }

    return nextDelivery;
  }

  private NextDelivery getNextDeliveryImpl(Product product, String items, Date startDate, Boolean checkSoonest, Recipient recipient, Boolean defaultToNonFree) {

    // Steps through UTC days from startDate. With checkSoonest false, the first day on which the
    // product offers any option wins; with it true, that day must also pass isDateDeliverable. For
    // example, if day 0 has an option whose cutoff has passed, day 1 is tried next. If nothing is
    // found in 15 days, the NextDelivery comes back with no option and no date.
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    c.setTime(startDate);
    NextDelivery nextDelivery = new NextDelivery();
    for (int iDay = 0; iDay < DAYS_TO_LOOP; iDay++) {
      ShippingOption shippingOption = product.getDefaultShippingOptionWithDate(items, Utils.getDeliveryDate(c.getTime()), recipient, defaultToNonFree);
      if (shippingOption != null) {
        if (!checkSoonest ||
                DeliveryDateManager.getInstance().isDateDeliverable(c.getTime(), product, shippingOption)) {
          nextDelivery.setmShippingOption(shippingOption);
          nextDelivery.setmDeliveryDate(c.getTime());
          break;
        }
      }
      c.add(Calendar.DATE, 1);
    }
    return nextDelivery;
  }

  /**
   * Only when checkProductsAvailability is set: if startDate lies inside the product's appearing
   * range (both ends inclusive) and the product's start date, taken as date-only, is after
   * startDate, the product's start date is used instead. For example, appearing 1–31 May,
   * startDate 10 May and product start 15 May give 15 May.
   */
  private Date getDateToStartWith(Boolean checkProductsAvailability, Date startDate, Product product) {
    Date updatedDate = startDate;
    Date appearingStartDate = product.getAppearingStartDate();
    Date appearingEndDate = product.getAppearingEndDate();
    if (checkProductsAvailability) {
      if (product.getAppearingStartDate() != null && product.getAppearingEndDate() != null && (appearingStartDate.equals(startDate) || appearingStartDate.before(startDate)) && (appearingEndDate.equals(startDate) || appearingEndDate.after(startDate)) && product.getStartDate() != null && Utils.getDateOnly(product.getStartDate(), true).after(startDate)) {// if the start Date (desired date) is inside the appearing range then we should consider the startDate as our minimum date.
        updatedDate = product.getStartDate();
      }
    }
    return updatedDate;
  }

  /**
   * Unlike setBlwDates, this does not normalise the postcode, so passing "" while null is stored
   * counts as a different key and returns 0.
   */
  public int datesCount(int shippingCountryId, int productId, String postcode) {
    if (shippingCountryId != countryId || productId != this.productId || !TextUtils.equals(postcode, this.postcode)) {
      return 0;
    } else {
      return blwDates.size();
    }
  }


  public BLWDate getLastDatesObject() {
    if (blwDates.size() > 0)
      return blwDates.get(blwDates.size() - 1);
    return null;
  }

  /**
   * Walks the list from the end. If the final entry falls on day 20 or later, that entry is
   * returned. Otherwise the walk goes back while the month stays the same and returns the entry
   * just after the first month change. For example, [30 Mar, 2 Apr, 5 Apr] gives 2 Apr. It returns
   * null for an empty list, or when all entries share one month and the final day is under 20. An
   * entry with a null date reuses the calendar's previous value.
   */
  public BLWDate getLastDayOfLastMonth() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

    int lastMonth = -1;

    BLWDate current = null;
    BLWDate last = null;

    if (blwDates != null) {
      for (int i = blwDates.size() - 1; i >= 0; i--) {
        last = current;
        current = blwDates.get(i);
        if (current.getDate() != null) {
          calendar.setTime(current.getDate());
          calendar.set(Calendar.HOUR, 10);
        }
        if (lastMonth == -1) {
          if (calendar.get(Calendar.DAY_OF_MONTH) >= 20)
            return current;
        } else {
          if (lastMonth != calendar.get(Calendar.MONTH)) {
            return last;
          }
        }

        lastMonth = calendar.get(Calendar.MONTH);
      }
    }
    return null;
  }

  /**
   * Uses the product's own start and end dates as the allowed range.
   */
  public boolean isDateDeliverable(Date date, Product product, ShippingOption option) {
    return isDateDeliverable(date, product.getStartDate(), product.getEndDate(), option.getId().intValue());
  }

  /**
   * Checks in order: a null date or id; a date before the universal earliest date; a date outside
   * the start–end range (only when both ends are set); no stored day or no options for it; no
   * option matching the id directly or through its original. Only then is the date deliverable,
   * and only while server now is strictly before the option's cutoff. A missing cutoff counts as
   * 0, so that date is never deliverable.
   */
  public boolean isDateDeliverable(Date date, Date startDate, Date endDate, Integer shippingOptionId) {
    if (date == null || shippingOptionId == null) {
      return false;
    }

    Date oldestDate = BWPreferences.getUniversalDate();
    if (oldestDate != null && date.before(oldestDate)) {
      return false;
    }

    if (startDate != null && endDate != null) {
      if (date.before(startDate)) {
        return false;
      }
      if (date.after(endDate)) {
        return false;
      }
    }

    BLWDate blwDate = getDeliveryDate(date);
    if (blwDate == null || blwDate.getDate_options() == null || blwDate.getDate_options().size() == 0) {
      return false;
    }

    BLWDateOption blwDateOption = getBlwDateOptionForShippingOptionId(blwDate, shippingOptionId);
    if (blwDateOption == null) {
      return false;
    }

    long cutoffMs = blwDateOption.getCutoffTime() != null ? blwDateOption.getCutoffTime().getTime() : 0;
    return serverNowTime().getTime() < cutoffMs;
  }

  public ShippingOption getReplacementShippingOption(Date date, ShippingOption shippingOption) {
    return getReplacementShippingOption(date, shippingOption.getId().intValue());
  }

  /**
   * Returns the first option of that day that either has this id and carries an original, or whose
   * original has this id. Both cases build from the outer option, which is the replacement. An
   * option that matches the id but has no original is skipped.
   */
  public ShippingOption getReplacementShippingOption(Date date, Integer shippingOptionId) {
    if (date == null || shippingOptionId == null) {
      return null;
    }
    BLWDate blwDate = getDeliveryDate(date);
    if (blwDate == null || blwDate.getDate_options() == null) {
      return null;
    }
    for (BLWDateOption blwDateOption : blwDate.getDate_options()) {
      if (blwDateOption.getShippingOptionId() != null && blwDateOption.getShippingOptionId().intValue() == shippingOptionId.intValue() && blwDateOption.getOriginalOption() != null) {
        return DataManager.getInstance().createShippingOptionWithDateOption(blwDateOption, BWPreferences.getShippingCountryId());
      } else if (blwDateOption.getOriginalOption() != null && blwDateOption.getOriginalOption().getShippingOptionId() != null && blwDateOption.getOriginalOption().getShippingOptionId().intValue() == shippingOptionId.intValue()) {
        return DataManager.getInstance().createShippingOptionWithDateOption(blwDateOption, BWPreferences.getShippingCountryId());
      }
    }
    return null;
  }

  /**
   * Works in the reverse direction: only an option whose own id matches and that carries an
   * original counts, and the result is built from the original.
   */
  public ShippingOption getOriginalShippingOption(Date date, ShippingOption shippingOption) {
    if (date == null || shippingOption == null) {
      return null;
    }
    BLWDate blwDate = getDeliveryDate(date);
    if (blwDate == null || blwDate.getDate_options() == null) {
      return null;
    }
    for (BLWDateOption blwDateOption : blwDate.getDate_options()) {
      if (blwDateOption.getShippingOptionId() != null && blwDateOption.getShippingOptionId().intValue() == shippingOption.getId().intValue() && blwDateOption.getOriginalOption() != null) {
        return DataManager.getInstance().createShippingOptionWithDateOption(blwDateOption.getOriginalOption(), BWPreferences.getShippingCountryId());
      }
    }
    return null;
  }

  /**
   * Searches only the in-memory list, matching by calendar day with no country filter; unlike
   * getBlwDate, it never falls back to DataManager.
   */
  public synchronized BLWDate getDeliveryDate(Date date) {
    if (date == null) {
      return null;
    }
    LocalDate localDate = DateUtilsKt.toLocalDate(date);
    if (blwDates == null) {
      return null;
    }
    for (BLWDate blwDate : blwDates) {
      if (blwDate.getDate() != null && DateUtilsKt.toLocalDate(blwDate.getDate()).equals(localDate)) {
        return blwDate;
      }
    }
    return null;
  }

  /**
   * A direct id match returns the option itself; a match on its original's id returns the
   * original, not the wrapping option.
   */
  public BLWDateOption getBlwDateOptionForShippingOptionId(BLWDate blwDate, int shippingOptionId) {
    if (blwDate.getDate_options() == null) {
      return null;
    }
    for (BLWDateOption blwDateOption : blwDate.getDate_options()) {
      if (blwDateOption.getShippingOptionId() != null && blwDateOption.getShippingOptionId().intValue() == shippingOptionId) {
        return blwDateOption;
      } else if (blwDateOption.getOriginalOption() != null && blwDateOption.getOriginalOption().getShippingOptionId() != null && blwDateOption.getOriginalOption().getShippingOptionId().intValue() == shippingOptionId) {
        return blwDateOption.getOriginalOption();
      }
    }
    return null;
  }

  /**
   * For example, device 12:00:10 and server 12:00:00 give an interval of 10 s, so serverNowTime
   * later subtracts 10 s. A null argument throws.
   */
  public void setTimeFromServer(Date timeFromServer) {
    this.serverTime = timeFromServer;
    this.serverTimeInterval = System.currentTimeMillis() - timeFromServer.getTime();
  }

  public Date serverNowTime() {
    return new Date(new Date().getTime() - serverTimeInterval);
  }

  /**
   * Only relays the config response to the caller; it does not call setTimeFromServer itself.
   */
  public void refreshServerNowTime(final Response response) {
    APIClient.getInstance().getConfigData(new Response() {
      @Override
      public void onResponse(Exception error, Object data) {
        response.onResponse(error, data);
      }
    });
  }

  public Map<String, Object> getSpecialPostCode(Number shippingOptionId) {
    Map<String, Object> postCodeDetails = this.specialPostCodes.get(shippingOptionId);
    return postCodeDetails;
  }

  /**
   * Holds one entry per shipping option id, so a later call for the same option replaces the
   * earlier postcode and date.
   */
  public void setSpecialPostCode(String postcode, ShippingOption shippingOption, Date date) {
    Map<String, Object> postCodeDetails = new HashMap<>();
    postCodeDetails.put("postcode", postcode);
    postCodeDetails.put("shipping_option", shippingOption);
    postCodeDetails.put("next_available_date", date);
    this.specialPostCodes.put(shippingOption.getId(), postCodeDetails);
  }
}
