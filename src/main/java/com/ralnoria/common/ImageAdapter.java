/*
 * Feeds a fragment pager with one ImageFragment per product image, followed by a thumbnail page
 * for the arrangement video and then one for the unboxing video when their ids are set. getCount
 * adds one page per video id, and urlAt maps each position onto an image URL or a thumbnail URL.
 * The mode passed in picks where built fragments are cached: the static map in
 * AboutProductActivity, the caller's map, or nowhere. Because the video setters change the page
 * count, they belong before the pager first reads it or must be followed by a data-change
 * notification.
 */
package com.ralnoria.common;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.ralnoria.ui.products.AboutProductActivity;
import com.ralnoria.ui.products.ImageFragment;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.bugsnag.android.Severity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAdapter extends FragmentPagerAdapter {
    private List<String> mImageUrls;
    /**
     * Only read in mode 2, where it must be non-null; keyed by page position.
     */
    private Map<Number, Fragment> mGalleryFragments;
    private int mCalledFromActivity = 0;
    private Number mProductId;
    private String mArrangementVideoId;
    private String mArrangementThumbUrl;
    private String mUnboxingVideoId;
    private String mUnboxingThumbUrl;

    public ImageAdapter(FragmentManager fm, List<String> imageUrls, int calledFromActivity, Map<Number, Fragment> fragments) {
        super(fm);
        if (imageUrls != null) {
            mImageUrls = imageUrls;
        } else {
            Map<String, String> data = new HashMap<>();

            // A null list is reported as a warning with an empty metadata map and then replaced by
            // an empty list, so getCount never dereferences null.
            Bugsnag.notify(new Exception("product_images_is_zero"), new OnErrorCallback() {
                @Override
                public boolean onError(Event event) {
                    event.setSeverity(Severity.WARNING);
                    event.addMetadata("details", "product", data);
                    return true;
                }
            });
            mImageUrls = new ArrayList<>();
        }
        this.mCalledFromActivity = calledFromActivity;
        this.mGalleryFragments = fragments;
    }

    public void setProductId(Number id) {
        mProductId = id;
    }

    public void setArrangementVideo(String videoId, String title){
        mArrangementVideoId = videoId;
        if (!Utils.isEmpty(mArrangementVideoId)) {
            // Builds the thumbnail URL from the id; an empty id leaves any previous URL in place,
            // but getCount then leaves that page out.
            mArrangementThumbUrl = String.format("http://img.youtube.com/vi/%s/0.jpg", videoId);
        }
    }

    public void setUnboxingVideo(String videoId, String title){
        mUnboxingVideoId = videoId;
        if (!Utils.isEmpty(mUnboxingVideoId)) {
            mUnboxingThumbUrl = String.format("http://img.youtube.com/vi/%s/0.jpg", videoId);
        }
    }

    @Override
    public int getCount() {
        int count = mImageUrls.size();
        if(!Utils.isEmpty(mArrangementVideoId)) count++;
        if(!Utils.isEmpty(mUnboxingVideoId)) count++;

        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // 1 caches in AboutProductActivity, 2 caches in the gallery map passed in
        if(mCalledFromActivity == 1) {
            // Cached pages are keyed by position only, so a fragment stays bound to the URL it was
            // first built with even if the lists change.
            if (AboutProductActivity.mAboutFragments.get(position) != null)
                return AboutProductActivity.mAboutFragments.get(position);
            ImageFragment aboutFragment = ImageFragment.newInstance(urlAt(position));
            AboutProductActivity.mAboutFragments.put(position, aboutFragment);
            return aboutFragment;
        } else if(mCalledFromActivity == 2) {
            if (this.mGalleryFragments.get(position) != null)
                return this.mGalleryFragments.get(position);
            ImageFragment galleryFragment = ImageFragment.newInstance(urlAt(position));
            this.mGalleryFragments.put(position, galleryFragment);
            return galleryFragment;
        } else {
            return ImageFragment.newInstance(urlAt(position));
        }
    }

    private String urlAt(int position) {
        // With 3 images and both videos, positions 0 to 2 are images, 3 is the arrangement
        // thumbnail and 4 the unboxing one; with only the unboxing video set, position 3 falls
        // through to the unboxing thumbnail.
        if (position < mImageUrls.size()) return mImageUrls.get(position);
        if (position == mImageUrls.size() && !Utils.isEmpty(mArrangementVideoId)) return mArrangementThumbUrl;
        return mUnboxingThumbUrl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object fragment) {
        // Removes the fragment outright instead of only detaching it, so on return the pager
        // cannot find it by tag and calls getItem again, which in modes 1 and 2 hands back the
        // cached instance.
        Fragment f = (Fragment) fragment;
        FragmentManager manager = f.getFragmentManager();
        FragmentTransaction ts = manager.beginTransaction();
        ts.remove(f);
        ts.commit();
        super.destroyItem(container, position, fragment);
    }
}
