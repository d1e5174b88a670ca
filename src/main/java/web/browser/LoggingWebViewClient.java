/*
 * Logs WebView page and request events at error level under the tag MyWebViewClient, otherwise
 * keeping the base class behaviour.
 */
package web.browser;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mars.xlog.Log;

import java.util.Map;

public final class LoggingWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Only the event name is logged, not the url.
        Log.e("MyWebViewClient", "onPageFinished");
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        Log.e("MyWebViewClient", "onPageStarted");
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // On a failed load, each request header of the failing request is logged on its own line
        // as key and value, followed by the error code and description.
        Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
        if (requestHeaders != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Request Header: Key: ");
                sb.append(entry.getKey());
                sb.append(", Value: ");
                sb.append(entry.getValue());
                String msg = sb.toString();
                Log.e("MyWebViewClient", msg);
            }
        }
        String msg = "Error code: " + webResourceError.getErrorCode()
                + ", description: " + webResourceError.getDescription();
        Log.e("MyWebViewClient", msg);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Logs every resource request and returns the base class result unchanged, so loading is
        // not altered here.
        Log.e("MyWebViewClient", "shouldInterceptRequest");
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
