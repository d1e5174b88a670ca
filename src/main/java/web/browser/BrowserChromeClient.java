/*
 * Mirrors a WebView's loading state in the host activity: a progress bar shown while loading and
 * hidden at 100, and the page title in the toolbar.
 */
package web.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elnolix.base.common.activity.WebActivity;
import com.elnolix.base.common.activity.WebActivityRef;

public final class BrowserChromeClient extends WebChromeClient {

    /**
     * When null, both callbacks only pass through to the base class.
     */
    public WebActivityRef host;

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        WebActivityRef ref = this.host;
        if (ref != null) {
            WebActivity webActivity = ref.activity;
            // 8 is View.GONE and 0 is View.VISIBLE; the bar is made visible again only if it was
            // gone.
            if (progress >= 100) {
                WebActivity.progressBarOf(webActivity).setVisibility(8);
            } else {
                if (WebActivity.progressBarOf(webActivity).getVisibility() == 8) {
                    WebActivity.progressBarOf(webActivity).setVisibility(0);
                }
                WebActivity.progressBarOf(webActivity).setProgress(progress);
            }
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        WebActivityRef ref = this.host;
        if (ref != null) {
            ref.activity.getToolbar().setTitle(title);
        }
        super.onReceivedTitle(view, title);
    }
}
