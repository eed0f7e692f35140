/*
 * Shows a campaign's mediaUrl either as a cropped still image or as a looping, auto-playing video,
 * depending on whether thumbnailUrl is null. The image path loads through Coil and shows a
 * skeleton while loading. The video path keeps one ExoPlayer across recompositions, hosts it in a
 * PlayerView and releases it when the block leaves composition.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign

/**
 * Opts into the media3 APIs marked UnstableApi that the player setup below calls.
 */
@SuppressLint("OpaqueUnitKey")
@androidx.annotation.OptIn(UnstableApi::class)
internal class GenericCampaignMedia(
    private val campaign: ViewGenericCampaign,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // A null thumbnailUrl selects the image branch and any non-null value selects video;
        // neither branch draws thumbnailUrl itself.
        if (campaign.thumbnailUrl == null) {
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context = LocalContext.current)
                    .data(campaign.mediaUrl)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .requiredHeight(ImageHeight)
                    .fillMaxWidth(),
                loading = {
                    SkeletonPlaceHolder(
                        modifier = Modifier
                            .matchParentSize()
                            .requiredSize(ImageHeight),
                        numberOfBoxes = 1,
                    )
                },
                contentScale = ContentScale.Crop,
            )
        } else {
            // remember builds the player once for this call site and reuses it on recomposition.
            // The media item is set before prepare so that prepare has a source to load.
            val player = remember {
                ExoPlayer
                    .Builder(context)
                    .build()
                    .apply {
                        setMediaItem(MediaItem.fromUri(Uri.parse(campaign.mediaUrl)))

                        // Loops the single item without end, and playWhenReady starts playback as
                        // soon as preparation completes.
                        repeatMode = Player.REPEAT_MODE_ALL
                        prepare()
                        playWhenReady = true
                    }
            }

            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        // The view has no playback controls. The white shutter and background show
                        // before the first frame, and setKeepContentOnPlayerReset keeps the last
                        // frame visible if the player is reset.
                        useController = false
                        setShutterBackgroundColor(Color.White.toArgb())
                        setBackgroundColor(Color.White.toArgb())
                        setKeepContentOnPlayerReset(true)
                        this.player = player
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(VideoHeight),
            )
            // Keyed on the remembered player, so release runs when this branch leaves composition
            // and frees the player's resources.
            DisposableEffect(player) {
                onDispose {
                    player.release()
                }
            }
        }
    }
}
