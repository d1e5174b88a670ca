/*
 * Shows the developer toolbox screen. The screen inflates its layout, finds the toolbar and four
 * tool rows, and sets row visibility from the network service's isNetworkAvailable() result. It
 * then hands every clickable view to DevToolsClickListener with its own integer code, which that
 * listener uses to tell the clicks apart.
 */
package com.elnolix.base.apm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.elnolix.base.apm.R
import com.elnolix.base.router.service.IBaseNetService
import router.ServiceRouter

/**
 * 开发专用工具箱
 */
class DevelopToolKitFragment : Fragment() {
    companion object {
        const val defaultCode = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_develop_tool_kit, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar: MaterialToolbar = view.findViewById(R.id.toolbar)
        val switchEnvironmentLayout = view.findViewById<View>(R.id.layout_switch_environment)
        val sendLogLayout = view.findViewById<View>(R.id.layout_seng_log)
        val cleanPassword = view.findViewById<View>(R.id.layout_delete_pssd)
        val testCrash = view.findViewById<View>(R.id.layout_test_crash)

        /**根据是否在开发环境控制开发者工具箱按钮 */
        val enableDebug = ServiceRouter.getService(IBaseNetService::class.java).isNetworkAvailable();
         // When the flag is true these rows become INVISIBLE rather than GONE, so they keep their
         // space in the layout. When it is false they are shown.
         switchEnvironmentLayout.visibility =  if (enableDebug) View.INVISIBLE else View.VISIBLE
         cleanPassword.visibility = if (enableDebug) View.INVISIBLE else View.VISIBLE
        // The crash-test row is always removed from the layout, although a click listener is still
        // set on it below.
        testCrash.visibility = View.GONE

        toolbar.title = getString(R.string.develop_tool_kit)
        // Codes run 0 for navigation, then 1 to 4 for the rows in layout order, and they must stay
        // in step with DevToolsClickListener.
        toolbar.setNavigationOnClickListener(DevToolsClickListener(this, 0))
        switchEnvironmentLayout.setOnClickListener(DevToolsClickListener(this, 1))
        sendLogLayout.setOnClickListener(DevToolsClickListener(this, 2))
        cleanPassword.setOnClickListener(DevToolsClickListener(this, 3))
        testCrash.setOnClickListener(DevToolsClickListener(this, 4))
    }

}
