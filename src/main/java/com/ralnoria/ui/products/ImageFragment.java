/*
 * Shows a single image, fetched by URL, as one page of a fragment gallery. newInstance stores the
 * URL in the arguments bundle, which the framework keeps when it recreates the fragment.
 * onCreateView reads the URL back and gives it, with the shared RequestManager's image loader, to
 * the inflated view.
 */
package com.ralnoria.ui.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralnoria.common.RequestManager;
import com.ralnoria.databinding.FragmentImageBinding;

/**
 * One page of a product's image gallery: the image at the given URL.
 */
public class ImageFragment extends Fragment {

    private static final String ARG_IMAGE_URL = "image_url";

    public static ImageFragment newInstance(String imageUrl) {
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_IMAGE_URL, imageUrl);
        final ImageFragment fragment = new ImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentImageBinding binding = FragmentImageBinding.inflate(inflater, container, false);
        // requireArguments throws if the fragment was made without newInstance and so has no
        // arguments.
        binding.imageImgView.setImageUrl(requireArguments().getString(ARG_IMAGE_URL),
                RequestManager.getInstance().getImageLoader());
        return binding.getRoot();
    }
}
