/*
 * Binds the video_player layout to a typed holder: inflate expands the layout and hands its root
 * to bind, which finds the PlayerView child by id and returns a binding holding both. bind casts
 * the root to ConstraintLayout, so it needs a root of that type.
 */
package com.ralnoria.presentation.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.presentation.loyalty.R;

public final class VideoPlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PlayerView videoPlayerView;

  private VideoPlayerBinding(ConstraintLayout rootView,
      PlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards, so parent must
    // be non-null whenever attachToParent is true; the one-argument inflate passes null and false
    // and never touches a parent.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.videoPlayerView;
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      // The labeled block lets a failed lookup skip the return and reach the single throw below,
      // which names the id last assigned.
      if (videoPlayerView == null) {
        break missingId;
      }

      return new VideoPlayerBinding((ConstraintLayout) rootView, videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
