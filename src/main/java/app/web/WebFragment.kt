/*
 * Hosts a WebView that loads the URL from the init_url argument and exposes a WebAppInterface to
 * its scripts under the name Android. onCreate reads the argument, onCreateView builds and
 * configures the WebView, and onViewCreated attaches the bridge before loading, so the loaded page
 * can reach it. Each resume posts a FragmentUiTask and registers a WebBackCallback, which the
 * matching pause removes.
 */
package app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.solsatia.lingxiliulanqiapp.R
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface

class WebFragment : Fragment() {
    private var webView: WebView? = null
    private var initUrl: String? = null
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initUrl = it.getString("init_url")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_simple_web, container, false)
        webView = view.findViewById(R.id.web)
        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            allowFileAccess = true
            // File access is on for the WebView, but pages loaded from file URLs may not read
            // other files or other origins.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView?.webViewClient = WebViewClient()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView?.addJavascriptInterface(WebAppInterface(requireActivity(), webView!!), "Android")
        webView?.loadUrl(initUrl ?: "")
    }

    override fun onResume() {
        (context as MainActivity).runOnUiThread(FragmentUiTask(0, this))

        // 注册自定义返回回调
        backPressedCallback = activity?.onBackPressedDispatcher?.let { dispatcher ->
            WebBackCallback(this).also {
                dispatcher.addCallback(it)
            }
        }
        super.onResume()
    }


    /**
     * Removing here pairs with the add in onResume; without it every resume would stack another
     * callback on the dispatcher.
     */
    override fun onPause() {
        super.onPause()
        // 解除返回回调绑定
        backPressedCallback?.remove()
    }


}
