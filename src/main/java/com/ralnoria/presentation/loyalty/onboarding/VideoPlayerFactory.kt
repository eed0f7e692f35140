/*
 * Creates an ExoPlayer loaded with a page's raw video, found through an android.resource URI built
 * from the package name and the resource id. The player is prepared but paused and does not
 * repeat, so the caller must start playback and release the player.
 */
package com.ralnoria.presentation.loyalty.onboarding

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class VideoPlayerFactory @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun buildVideoPlayer(page: RewardsOnboardingViewModel.RewardsOnboardingPage.VideoPage): ExoPlayer {
        return ExoPlayer.Builder(context).build().apply {
            val uri = Uri.parse("android.resource://${context.packageName}/${page.videoRes}")
            setMediaItem(MediaItem.fromUri(uri))
            repeatMode = Player.REPEAT_MODE_OFF
            prepare()
            playWhenReady = false
        }
    }
}
