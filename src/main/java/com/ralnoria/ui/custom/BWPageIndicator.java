/*
 * Draws one dot view per ViewPager page in a row and marks the current page's dot as selected, so
 * the dot drawable can style it differently. setup builds the dots from the adapter's page count
 * and hides the whole row when there are fewer than two pages. The row's layout height must
 * already be set before setup runs. setup does not register this view as a page-change listener,
 * so onPageSelected runs only if the caller adds it to the pager.
 */
package com.ralnoria.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ralnoria.R;

import java.util.ArrayList;

public class BWPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private ArrayList<View> mPageViews;
    private int mIndicatorBg;

    public BWPageIndicator(Context context) {
        super(context);
        mPageViews = new ArrayList<>();
        mContext = context;
        // Without attributes the default circle drawable is used.
        mIndicatorBg = R.drawable.circle_page;
    }

    public BWPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPageViews = new ArrayList<>();
        init(context, attrs);
    }

    public BWPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPageViews = new ArrayList<>();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        mContext = context;

        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.BWPageIndicator);
        // Attribute index 0 picks the dot background and falls back to the default circle.
        mIndicatorBg = a.getResourceId(0, R.drawable.circle_page);
        a.recycle();
    }

    public void setup(ViewPager viewPager) {
        // Clearing first lets setup be called again, for example after the adapter changes,
        // without stacking duplicate dots.
        removeAllViews();
        mPageViews.clear();

        // Requires the pager to already have an adapter.
        int pageCount = viewPager.getAdapter().getCount();
        if (pageCount < 2) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }

        // Each dot is a square as tall as this layout, with 60% of that size as margin on each
        // side. For example, a 10px height gives 6px margins, so dots are 12px apart.
        int size = getLayoutParams().height;
        int margin = (int) (size * 0.6);

        for (int i = 0; i < pageCount; i++) {
            View page = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            page.setLayoutParams(params);
            page.setBackgroundResource(mIndicatorBg);
            this.addView(page);
            mPageViews.add(page);
        }

        // Syncs the selection with the pager's current page, since the new dots start unselected.
        setCurrentItem(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    /**
     * Exactly one dot is selected; a position outside the range leaves every dot unselected.
     */
    public void setCurrentItem(int position) {
        for (int i = 0; i < mPageViews.size(); ++i) {
            View pageView = mPageViews.get(i);
            pageView.setSelected(i == position);
        }
    }
}
