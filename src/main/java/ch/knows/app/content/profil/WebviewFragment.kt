/*
 * Hosts a web view that loads the URL taken from the fragment arguments, with JavaScript and DOM
 * storage turned on before the load. The view model supplies the current user. When the URL is
 * https and its host matches one of the app's domains, that user's bearer token is added as an
 * Authorization header to the loadUrl call. When a page finishes, a progress bar found anywhere in
 * the window's view hierarchy is hidden. newInstance is how the title and URL arguments get set.
 */
package ch.knows.app.content.profil

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ch.knows.app.R
import ch.knows.app.databinding.FragmentWebviewBinding

/**
 * Shows the page passed as [ARG_URL] in a web view.
 */
class WebviewFragment : Fragment() {

    private var _binding: FragmentWebviewBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: WebviewFragmentViewModel by viewModels { WebviewFragmentViewModel.factory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webview.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Searches from the root view, so a progress bar outside this fragment's layout
                // can be found; the safe call skips it when no such view exists.
                binding.root.rootView.findViewById<ProgressBar>(R.id.verify_status_progress_bar)?.visibility = View.GONE
            }
        }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true


        arguments?.let { bundle: Bundle ->
            val url = bundle.getString(ARG_URL)
            // A missing or empty URL leaves the web view blank.
            if (url.isNullOrEmpty() == false) {
                Log.e("App", "url: $url")
                val header = mutableMapOf<String, String>()
                val uri = Uri.parse(url)
                // Only the app's own hosts receive the user's bearer token
                if (uri.scheme.equals("https", ignoreCase = true) && isAppHost(uri.host)) {
                    // If no user is available yet, the page still loads, just without the header.
                    val user = viewModel.currentUser.value
                    if (user != null) {
                        header["Authorization"] = "Bearer " + user.bearerToken
                    }
                }
                // The map may be empty; the headers go only with this one request.
                binding.webview.loadUrl(url, header)
            }
        }
    }

    private fun isAppHost(host: String?): Boolean {
        // Lowercasing makes the match case-insensitive, and a null host is rejected.
        val name = host?.lowercase() ?: return false
        // Accepts the domain itself or any subdomain, so "sub.<domain>" passes, while
        // "evil<domain>" fails because the suffix check needs a leading dot.
        return listOf("company-web.example", "company-web-alt.example").any { domain ->
            name == domain || name.endsWith(".$domain")
        }
    }

    companion object {
        private const val ARG_TITLE = "arg.title"
        private const val ARG_URL = "arg.url"
        @JvmStatic
        fun newInstance(title: String?, url: String?) =
            WebviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_URL, url)
                }
            }
    }
}
