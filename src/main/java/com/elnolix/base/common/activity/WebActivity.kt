/*
 * Activity that loads a URL from the intent into a WebView. If the active network lacks internet
 * capability, it shows a connection error instead. The intent supplies the url, a title ("hide"
 * removes the title bar) and a noCache flag. BrowserChromeClient receives a reference to this
 * activity and reads the progress bar through progressBarOf. Back key presses walk back through
 * the WebView history before the activity closes.
 */
package com.elnolix.base.common.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.elnolix.base.common.R
import com.elnolix.kernel.util.bindActivityView
import web.browser.BrowserChromeClient
import web.browser.LoggingWebViewClient

class WebActivity :BaseActivity(){
  private val webView:WebView by bindActivityView(R.id.webView)
  val toolbar:MaterialToolbar by bindActivityView(R.id.toolbar)
  private val includeTitleBar:AppBarLayout by bindActivityView(R.id.include_titlebar)
  private val progressBar:ProgressBar by bindActivityView(R.id.pb_web)
  private val contentView:View by bindActivityView(R.id.content)
  private val errorView:View by bindActivityView(R.id.error)
  private val errorTitle:TextView by bindActivityView(R.id.error_title)
  private val errorDesc:TextView by bindActivityView(R.id.error_desc)
  companion object {
    /** The page-load progress bar, for [BrowserChromeClient]. */
    @JvmStatic
    fun progressBarOf(activity: WebActivity): ProgressBar = activity.progressBar
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.fragment_web)
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = cm.activeNetwork
    val networkCapabilities = if(network != null) cm.getNetworkCapabilities(network) else null
    // No active network, or no capabilities for it, counts as offline. NET_CAPABILITY_INTERNET
    // means the network is set up for internet access, not that reachability has been validated.
    val isConnect = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    if (isConnect) {
      contentView.visibility = View.VISIBLE
      errorView.visibility = View.GONE
      val url = intent.getStringExtra("url")
      val title =  intent.getStringExtra("title")
      // A missing title extra still shows the toolbar with the back icon, but with no title text.
      if (title == "hide") {
        includeTitleBar.visibility = View.GONE
      } else {
        toolbar.apply {
          setNavigationIcon(R.drawable.icon_back)
          setNavigationOnClickListener { finish() }
          setTitle(title)
        }
      }
      webView.canGoBack()
      webView.canGoForward()
      webView.setBackgroundColor(0)
      webView.settings.defaultTextEncodingName = "utf-8"
      webView.settings.setSupportZoom(true)
      webView.settings.javaScriptEnabled = true
      if (intent.getBooleanExtra("noCache", false)) {
        webView.settings.cacheMode = 2
      }
      webView.scrollBarStyle = 0
      webView.isHorizontalScrollBarEnabled = false
      webView.isVerticalScrollBarEnabled = false
      webView.webViewClient = LoggingWebViewClient()
      webView.webChromeClient = BrowserChromeClient().apply {
        host = WebActivityRef(this@WebActivity)
      }
      webView.settings.useWideViewPort = true
      webView.settings.domStorageEnabled = true
      println("xxx loadUrl:$url")
      // Without a url extra the WebView stays empty, while the content view is still shown.
      if (url != null) {
        webView.loadUrl(url)
      }

    }else{
      contentView.visibility = View.GONE
      errorView.visibility = View.VISIBLE
      errorTitle.text = getString(R.string.connection_error_title)
      errorDesc.text = getString(R.string.connection_error_desc)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    webView.destroy()
  }

  /**
   * Back goes to the previous page while history exists; otherwise the key falls through to the
   * default handling.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    return if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack()
      true
    } else {
      super.onKeyDown(keyCode, event)
    }
  }
}
