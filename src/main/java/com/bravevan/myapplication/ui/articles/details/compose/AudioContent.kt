/*
 * Holds a MediaPlayer and its playing, progress and prepared flags in Compose state keyed on url,
 * so a new url starts over with a fresh set. The play button makes the player and prepares it
 * asynchronously. Taps made before preparation only flip playing, and the prepared listener starts
 * playback if playing is still set. The slider seeks by fraction of duration once the player is
 * prepared. AudioTrack draws the slider's track.
 */
package com.bravevan.myapplication.ui.articles.details.compose

import android.media.MediaPlayer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bravevan.myapplication.R
import timber.log.Timber

/**
 * The story read aloud: play/pause and a slider over the audio file at [url]. The player is made on the first
 * play and released when the row leaves the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioContent(url: String) {
    var player by remember(url) { mutableStateOf<MediaPlayer?>(null) }
    var playing by remember(url) { mutableStateOf(false) }
    var progress by remember(url) { mutableFloatStateOf(0f) }
    var prepared by remember(url) { mutableStateOf(false) }
    // Keyed on url, so a url change or leaving composition releases the player. player is read
    // when dispose runs, so the latest one is released.
    DisposableEffect(url) {
        onDispose { player?.release() }
    }
    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Button(onClick = {
            try {
                // The listeners are set before setDataSource and prepareAsync, so a quick prepare
                // or error is not missed.
                val current = player ?: MediaPlayer().also { created ->
                    try {
                        created.setOnPreparedListener { prepared = true; if (playing) it.start() }
                        // A load that fails frees the player, so the next tap tries again.
                        created.setOnErrorListener { failed, _, _ ->
                            failed.release(); player = null; prepared = false; playing = false; true
                        }
                        created.setDataSource(url)
                        created.prepareAsync()
                    } catch (e: Exception) {
                        // If setDataSource or prepareAsync throws, the new player is freed and the
                        // exception reaches the outer catch before player is assigned. player
                        // stays null, so the next tap tries again.
                        created.release()
                        throw e
                    }
                }.also { player = it }
                // Before preparation a tap only toggles playing: two quick taps leave playing
                // false, so the prepared listener does not start playback.
                if (prepared) { if (playing) current.pause() else current.start() }
                playing = !playing
            } catch (e: Exception) {
                Timber.w(e, "audio %s", url)
            }
        }) {
            // The label follows the playing flag, not the player's real state.
            Text(stringResource(if (playing) R.string.audio_pause else R.string.audio_play))
        }
        Slider(
            value = progress,
            onValueChange = { value ->
                progress = value
                player?.takeIf { prepared }?.let { it.seekTo((it.duration * value).toInt()) }
            },
            modifier = Modifier.padding(start = 16.dp),
            track = composableLambda(`ComposableSingletons$AudioContentKt`.INSTANCE.`getLambda_1$app_mLive_redwingsRelease`()),
        )
    }
}

/** The slider's track (ComposableSingletons$AudioContentKt.lambda_1). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioTrack(state: SliderState) {
    // Draws the default Material 3 track for the given slider state.
    SliderDefaults.Track(sliderState = state)
}
