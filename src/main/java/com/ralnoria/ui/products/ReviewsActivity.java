/*
 * Shows a product's reviews: onCreate finds the product from the id in the launching intent, draws
 * its average rating and a star bar, then fetches the review list from the API into a RecyclerView
 * whose scrolling shrinks the header. The send button passes the product to
 * ProductsFragment.sendProduct, together with either the basket order being edited or the optional
 * filter and delivery date from the intent. The two static intent builders are the entry points,
 * and both store the product id and rating extras that onCreate reads.
 */
package com.ralnoria.ui.products;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.model.Product;
import com.ralnoria.model.SkuFilter;
import com.ralnoria.model.resourcemodels.ReviewResource;
import com.ralnoria.presentation.heap.HeapCheckoutType;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

@AndroidEntryPoint
@NotificationModalEnabled
public class ReviewsActivity extends Hilt_ReviewsActivity{

    /**
     * Intent extra keys shared by the two builders, onCreate and sendClicked; the order id extra
     * is what makes sendClicked act on an existing basket order.
     */
    private static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    private static final String EXTRA_RATING = "EXTRA_RATING";
    private static final String EXTRA_SKU_FILTER = "EXTRA_SKU_FILTER";
    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    private static final String EXTRA_REFINE_DELIVERY_DATE = "EXTRA_REFINE_DELIVERY_DATE";

    /**
     * Set once in onCreate; if the lookup fails, onCreate returns before any view is inflated, so
     * the button, scroll and API callbacks that read it never see null.
     */
    private Product mProduct;
    private ReviewsViewModel viewModel;

    /**
     * Builds the intent for browsing a product; a null filter or date leaves its extra unset, so
     * sendClicked reads null for it.
     */
    public static Intent createIntent(Context context, Number productId, Number rating, SkuFilter skuFilter, Date refineDeliveryDate){

        Intent newIntent = new Intent(context, ReviewsActivity.class);
        newIntent.putExtra(EXTRA_PRODUCT_ID, productId);
        newIntent.putExtra(EXTRA_RATING, rating);
        if (skuFilter != null) {
            newIntent.putExtra(EXTRA_SKU_FILTER, skuFilter);
        }
        if (refineDeliveryDate != null) {
            newIntent.putExtra(EXTRA_REFINE_DELIVERY_DATE, refineDeliveryDate);
        }

        return newIntent;
    }

    /**
     * Builds the intent for editing a basket order by storing its local id;
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result to whoever started the calling
     * activity. No filter or date is stored because sendClicked only reads them when no order is
     * found.
     */
    public static Intent intentEditOrder(Context context, Number productId, Number rating, BasketOrder basketOrder){
        Intent newIntent = new Intent(context, ReviewsActivity.class);
        newIntent.putExtra(EXTRA_PRODUCT_ID, productId);
        newIntent.putExtra(EXTRA_RATING, rating);
        newIntent.putExtra(EXTRA_ORDER_ID, basketOrder.getLocalId());
        newIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        return newIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(ReviewsActivity.this).get(ReviewsViewModel.class);
        Number productId = (Number) getIntent().getSerializableExtra(EXTRA_PRODUCT_ID);
        // The product must already be cached in DataManager under this id; otherwise the app goes
        // back to the main screen and the rest of setup is skipped.
        mProduct = DataManager.getInstance().getProduct(productId);
        if(mProduct == null){
            Utils.restoreMainActivity(this);
            return;
        }

        viewModel.fetchFeatureFlags();
        
        setContentView(R.layout.activity_reviews);
        BWTextView skuLbl =  findViewById(R.id.product_lbl);
        skuLbl.setText(mProduct.getName());

        TextView rateLbl = (TextView) findViewById(R.id.rating_lbl);
        // Both builders always set this extra, and its value is shown with floatValue as the
        // average in the rating label.
        Number rating = (Number) getIntent().getSerializableExtra(EXTRA_RATING);
        rateLbl.setText(getString(R.string.reviews_avg_rating, rating.floatValue()));

        View starsFullView = findViewById(R.id.stars_full_layout);
        ViewGroup.LayoutParams lp = starsFullView.getLayoutParams();

        float barWidth = getResources().getDimension(R.dimen.review_stars_width);
        // The filled bar is the full bar width scaled by rating out of 5, e.g. a 4.0 rating on a
        // 100px bar gives 80px; values above 5 are clamped to the full width.
        lp.width = (int)(barWidth * mProduct.getRating().doubleValue() / 5.0);
        if(lp.width > barWidth){
            lp.width = (int)barWidth;
        }
        starsFullView.setLayoutParams(lp);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.review_recycler);
        final int offset = (int) getResources().getDimension(R.dimen.reviews_first_review_offset);
        // Only the item at adapter position 0 gets extra top space; every other item keeps its
        // default offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = offset;
                }
            }
        });

        final View headerView = findViewById(R.id.header_layout);
        final int headerHeightMax = (int) getResources().getDimension(R.dimen.reviews_header_height_max);
        final int headerHeightMin = (int) getResources().getDimension(R.dimen.reviews_header_height_min);
        final int textHeightStart = (int) getResources().getDimension(R.dimen.reviews_sku_lbl_height);
        final TextView countLbl = (TextView) findViewById(R.id.review_count_lbl);
        countLbl.setVisibility(View.INVISIBLE); // Don't show until the count text is set

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int differenceX, int differenceY) {
                // The header height moves opposite to the scroll delta and is clamped to [min,
                // max]; percent is 0 when fully expanded and 1 when fully collapsed. Example: max
                // 200, min 100, scrolled down 50px from max gives height 150, percent 0.5, product
                // label height 85% of its start, and count alpha 1 - 0.9 = 0.1.
                if(differenceY != 0){
                    ViewGroup.LayoutParams lp = headerView.getLayoutParams();
                    lp.height -= differenceY;
                    lp.height = Math.max(headerHeightMin, Math.min(headerHeightMax, lp.height));

                    headerView.setLayoutParams(lp);

                    float percent = (float)(headerHeightMax - lp.height) / (float)(headerHeightMax - headerHeightMin);
                
                    ViewGroup.LayoutParams textParams = skuLbl.getLayoutParams();
                    textParams.height = (int)(textHeightStart - (textHeightStart * 0.3f * percent));
                    skuLbl.setLayoutParams(textParams);
                    // The text size is set back to 25sp on each scroll step before resizeText is
                    // called for the new label height.
                    skuLbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                    skuLbl.resizeText();

                    // Alpha is scaled by 1.8 so the count label is fully transparent once the
                    // header is about 56% collapsed, well before it reaches its minimum height.
                    countLbl.setAlpha(Math.max(0.0f, Math.min(1.0f, 1.0f - (percent * 1.8f))));
                }
            }
        });

        // The progress dialog stays up until the request answers; the callback hides it first,
        // whatever the outcome.
        BWProgressDialog.show(this);
        APIClient.getInstance().getReviews(mProduct.getId(), new Response() {
            @Override
            public void onResponse(Exception e, Object data) {
                BWProgressDialog.hide();

                // On an error or null data, no adapter is set and the count label stays invisible.
                if(e == null && data != null){
                    List<ReviewResource> list = (List<ReviewResource>)data;

                    recyclerView.setAdapter(new ReviewAdapter(list));

                    // The count text depends on list size: 100 or more shows the recent-reviews
                    // text, zero shows the no-reviews text with the product's rating count and
                    // device language, fewer than the rating count shows the partial text (e.g. 40
                    // of 120), and anything else shows the plain count.
                    if(list.size() >=  100){
                        countLbl.setText(getString(R.string.reviews_showing_recent_reviews, list.size()));
                    }
                    else if( list.size() == 0){
                        countLbl.setText(getString(R.string.reviews_no_reviews, mProduct.getRatingCount().intValue(), Utils.getDevicesLanguageName()));
                    }
                    else if( list.size() < mProduct.getRatingCount().intValue()){
                        countLbl.setText(getString(R.string.reviews_showing_partial_reviews, list.size(), Utils.getDevicesLanguageName(), mProduct.getRatingCount().intValue()));
                    }
                    else{
                        countLbl.setText(getString(R.string.reviews_showing_reviews, list.size()));
                    }

                    countLbl.setVisibility(View.VISIBLE);
                }
            }
        });

        OasysPrimaryButtonView oasysPrimaryButtonView = findViewById(R.id.about_product_send_bttn);
        // The button takes a Kotlin lambda, so it returns Unit.INSTANCE; the view argument is null
        // because sendClicked never reads it.
        oasysPrimaryButtonView.setOnClickListener(() -> {
            sendClicked(null);

            return Unit.INSTANCE;
        });
        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    public void sendClicked(View view){

        Intent intent = getIntent();
        // Only intents built by intentEditOrder carry an order id; for intents from createIntent
        // no order id extra is set.
        BasketOrder basketOrder = Basket.INSTANCE.getOrder(intent.getStringExtra(EXTRA_ORDER_ID));

        SkuFilter filter = null;
        Date deliveryDate = null;
        // The filter and delivery date from the intent are used only when no basket order is being
        // edited; for an edit both stay null.
        if(basketOrder == null){
            filter = (SkuFilter)intent.getSerializableExtra(EXTRA_SKU_FILTER);
            deliveryDate = (Date)intent.getSerializableExtra(EXTRA_REFINE_DELIVERY_DATE);
        }

        // Checkout start is tracked only for products without non-default add-ons.
        if (!mProduct.checkForNonDefaultAddons()) {
            viewModel.trackStartCheckoutFromReviews(mProduct, HeapCheckoutType.ProductReviews);
        }

        // The listener finishes this activity when the dialog button is clicked; the last argument
        // picks the checkout flow from the view model's feature flag fetched in onCreate.
        ProductsFragment.sendProduct(ReviewsActivity.this, mProduct, basketOrder, filter, deliveryDate, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                finish();
            }
        }, viewModel.isNewCheckoutEnabled());
    }

    /**
     * Adapter over the fetched reviews; it reads the activity's getString and getResources, so
     * each cell is formatted with the activity's resources.
     */
    private class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.CellHolder> {

        /**
         * Holds its own copy of the list; a null or empty list leaves it empty, giving zero rows.
         */
        private List<ReviewResource> mData = new ArrayList<>();

        public ReviewAdapter(List<ReviewResource> list) {
            if (list != null && !list.isEmpty()) {
                mData.addAll(list);
            }
        }

        @Override
        public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_review, parent, false);

            return new CellHolder(view);
        }

        @Override
        public void onBindViewHolder(final CellHolder holder, final int position) {
            ReviewResource data = mData.get(position);

            holder.setup(data);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class CellHolder extends RecyclerView.ViewHolder {

            private TextView mReviewerLbl;
            private TextView mReviewLbl;
            private TextView mDateLbl;
            private View mStarsView;

            public CellHolder(View itemView) {
                super(itemView);

                mReviewerLbl = itemView.findViewById(R.id.cell_reviewer);
                mReviewLbl = itemView.findViewById(R.id.cell_review);
                mDateLbl = itemView.findViewById(R.id.cell_date);
                mStarsView = itemView.findViewById(R.id.stars_full_layout);
            }

            private void setup(ReviewResource data) {
                mReviewerLbl.setText(data.reviewer);
                // Turns literal backslash-r-backslash-n sequences in the review text into real
                // line breaks.
                mReviewLbl.setText(data.review.replace("\\r\\n", "\n"));

                // Human readable date.
                final Calendar todayCal = Calendar.getInstance();
                // Today is taken from the server clock rather than the device clock, so relative
                // dates follow server time.
                todayCal.setTime(DeliveryDateManager.getInstance().serverNowTime());

                final Calendar reviewCal = Calendar.getInstance();
                reviewCal.setTime( data.date);

                // Each unit is the difference of one calendar field, and the first positive one
                // from years down to minutes picks the text. Example: same year, month and week
                // with day of year 3 apart gives "3 days ago"; weeks are used only when the day
                // difference is also above 7, and if no field is positive the text is "just now".
                final int difYears = todayCal.get(Calendar.YEAR) - reviewCal.get(Calendar.YEAR);
                final int difMonths = todayCal.get(Calendar.MONTH) - reviewCal.get(Calendar.MONTH);
                final int difWeeks = todayCal.get(Calendar.WEEK_OF_YEAR) - reviewCal.get(Calendar.WEEK_OF_YEAR);
                final int difDays = todayCal.get(Calendar.DAY_OF_YEAR) - reviewCal.get(Calendar.DAY_OF_YEAR);
                final int difHours = todayCal.get(Calendar.HOUR_OF_DAY) - reviewCal.get(Calendar.HOUR_OF_DAY);
                final int difMinutes = todayCal.get(Calendar.MINUTE) - reviewCal.get(Calendar.MINUTE);

                String dateText = null;
                if(difYears > 0){
                    dateText = getString((difYears == 1) ? R.string.reviews_year_ago : R.string.reviews_years_ago, difYears);
                }
                else if(difMonths > 0){
                    dateText = getString((difMonths == 1) ? R.string.reviews_month_ago : R.string.reviews_months_ago, difMonths);
                }
                else if(difWeeks > 0 && difDays > 7){
                    dateText = getString((difWeeks == 1) ? R.string.reviews_week_ago : R.string.reviews_weeks_ago, difWeeks);
                }
                else if(difDays > 0){
                    dateText = getString((difDays == 1) ? R.string.reviews_day_ago : R.string.reviews_days_ago, difDays);
                }
                else if(difHours > 0){
                    dateText = getString((difHours == 1) ? R.string.reviews_hour_ago : R.string.reviews_hours_ago, difHours);
                }
                else if(difMinutes > 0){
                    dateText = getString((difMinutes == 1) ? R.string.reviews_minute_ago : R.string.reviews_minutes_ago, difMinutes);
                }
                else{
                    dateText = getString(R.string.reviews_just_now);
                }
                mDateLbl.setText(dateText);

                ViewGroup.LayoutParams lp = mStarsView.getLayoutParams();
                float barWidth = getResources().getDimension(R.dimen.review_stars_width);
                // Same star-bar scaling as the header, using this review's rating out of 5 and
                // clamped to the full bar width.
                lp.width = (int)(barWidth * data.rating / 5.0);
                if(lp.width > barWidth){
                    lp.width = (int)barWidth;
                }
                mStarsView.setLayoutParams(lp);
            }
        }
    }
}
