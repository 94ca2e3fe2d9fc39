/*
 * Plays one video picked by the navigation argument meta: its source selects either a Cloudinary
 * player built from the content value or an ExoPlayer loading content as a URI, and the chosen
 * player is attached to the layout's player view. onDestroy releases whichever player that view
 * holds, so the view is the only link between setup and teardown.
 */
package ch.knows.app.presenting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.navArgs
import ch.knows.app.databinding.ActivityMediaPlayerBinding
import com.cloudinary.android.cldvideoplayer.CldVideoPlayer
import java.io.Serializable

/**
 * Values for MediaMeta.source; any other value leaves the view without a player.
 */
const val MEDIA_SOURCE_INTERNAL = 1
const val MEDIA_SOURCE_EXTERNAL = 2

class MediaPlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMediaPlayerBinding
    private val args: MediaPlayerActivityArgs by navArgs()
    private val viewModel: MediaPlayerActivityViewModel by viewModels()

    data class MediaMeta(
        val source: Int,
        val title: String,
        val content: String
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val meta = args.meta

        // A null meta leaves the screen with an empty player view.
        if (meta != null) {
            if (meta.source == MEDIA_SOURCE_INTERNAL) {
                val cloudinaryPlayer = CldVideoPlayer(this, meta.content)
                binding.playerView.player = cloudinaryPlayer.player
                return
            }

            if (meta.source == MEDIA_SOURCE_EXTERNAL) {
                val exoPlayer = ExoPlayer.Builder(this).build()
                val mediaItem = MediaItem.fromUri(meta.content)
                exoPlayer.setMediaItem(mediaItem)
                exoPlayer.prepare()
                binding.playerView.setPlayer(exoPlayer)
                return
            }
        }
    }

    override fun onDestroy() {
        // Releasing frees the player's resources, and clearing the view afterward drops the
        // released reference.
        binding.playerView.player?.release()
        binding.playerView.player = null
        super.onDestroy()
    }
}
