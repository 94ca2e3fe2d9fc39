/*
 * Shows one image full-screen. The image comes from the navigation arguments, and its URL is
 * loaded with Glide into the bound image view.
 */
package ch.knows.app.presenting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import ch.knows.app.databinding.ActivityImageViewerBinding
import com.bumptech.glide.Glide
import java.io.Serializable

class ImageViewerActivity : AppCompatActivity() {

    private val viewModel : ImageViewerActivityViewModel by viewModels()
    private val args : ImageViewerActivityArgs by navArgs()

    private lateinit var binding: ActivityImageViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If no meta argument was passed, nothing is loaded and the image view stays empty.
        args.meta?.let {
            Glide.with(binding.imageImageView)
                    .load(it.url)
                    .into(binding.imageImageView)
        }
    }


    /**
     * Serializable so it can be passed as a navigation argument; only url is read here.
     */
    data class ImageMeta(val name : String, val url: String) : Serializable;
}
