/*
 * Keeps a caller-owned player in step with its page. It plays or pauses whenever the player or
 * isPlaying changes, listens for the end of playback for as long as the player stays in
 * composition, and binds the player to the layout's view with controls hidden.
 */
package com.ralnoria.presentation.loyalty.onboarding.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.ralnoria.presentation.loyalty.databinding.VideoPlayerBinding

/**
 * Shows an onboarding page's video in the video_player layout. The player is owned by the caller,
 * which prepares and releases it; this plays it while its page is current, pauses it otherwise and
 * reports when the video has played to its end.
 */
@androidx.annotation.OptIn(UnstableApi::class)
@Composable
fun RewardsOnboardingVideoPlayer(
    modifier: Modifier = Modifier,
    player: ExoPlayer,
    isPlaying: Boolean,
    onVideoEnded: () -> Unit,
) {
    // Read through updated state so that the listener, which lives across recompositions, always
    // calls the newest callback without being registered again.
    val currentOnVideoEnded by rememberUpdatedState(onVideoEnded)

    LaunchedEffect(player, isPlaying) {
        if (isPlaying) player.play() else player.pause()
    }

    // Keyed on the player only, so a new player moves the listener over and the old player has it
    // removed when the effect is disposed.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) currentOnVideoEnded()
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    AndroidViewBinding(VideoPlayerBinding::inflate, modifier = modifier) {
        // With controls hidden, only isPlaying decides whether the video plays or pauses.
        videoPlayerView.useController = false
        videoPlayerView.player = player
    }
}
