/*
 * Wraps each subclass's layout inside a shared action-bar layout. onCreateView inflates the base
 * layout, inflates getContentLayoutId() into contentView and adds it to the content container.
 * onViewCreated then sets up default handling for the back view, right button and title, and only
 * afterwards calls initData and then initViews, so subclass setup runs once the action-bar views
 * exist. The public setters let subclasses show or hide action-bar parts, pass their own handlers
 * for the back and right buttons, and set the title.
 */
package com.elnolix.base.common.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.elnolix.base.common.R
import com.elnolix.base.common.util.MultiClickUtils
import com.elnolix.base.router.service.IMainService
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import com.tencent.mars.xlog.Log
import org.slf4j.helpers.c_2
import router.ServiceRouter
import ui.CoreFragment

abstract class BaseFragment : CoreFragment() {

    private val actionBarView: View by bindFragmentView(R.id.action_bar_view, this)

    private val backView: View by bindFragmentView(R.id.action_bar_back, this)

    private val marginView: View by bindFragmentView(R.id.action_bar_margin_start, this)

    open val titleView: TextView by bindFragmentView(R.id.action_bar_title, this)

    val rightButton: ImageView by bindFragmentView(R.id.action_bar_right_button, this)

    private val rightButton2: ImageView by bindFragmentView(R.id.action_bar_right_button_2, this)

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: View

    abstract fun getContentLayoutId(): Int

    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Declared final, so subclasses cannot override onAttach; it only delegates to the superclass.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.i("BaseFragment", javaClass.simpleName)
        // 构建 Base Layout
        val baseView = inflater.inflate(R.layout.fragment_base_actionbar, container, false)
        // 构建 Content Layout
        contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), container, false)
        baseView.findViewById<ViewGroup>(R.id.fragment_content_container).apply {
            addView(contentView)
        }
        return baseView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        c_2.e(backView) {
            FragmentUtils.navigateBack(this)
        }
        // By default the right button opens the main page through the routed IMainService;
        // requireActivity throws if the fragment is detached when clicked.
        c_2.e(rightButton) { ServiceRouter.getInstance().findService(IMainService::class.java).openMainPage(requireActivity()) }

        //点击title控件进行多次点击操作
        MultiClickUtils.setMultiClickEvent(requireContext(), titleView)

        // initData runs before initViews, so views can be filled from data that is already
        // prepared.
        initData()
        initViews()
    }

    /**
     * 初始化所有的View，如：TextView、ImageView等
     */
    abstract fun initViews()

    /**
     * 初始化所有的data
     */
    abstract fun initData()


    fun setActionBarVisible(isVisible:Boolean){
        actionBarView.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    fun setBackViewClickListener(function: (View) -> Unit) {
        c_2.e(backView) { function(it) }
    }

    /**
     * The back view and the margin view always take opposite visibility, so the margin shows in
     * place of a hidden back button.
     */
    fun setBackButtonVisible(isVisible: Boolean) {
        backView.visibility = if (isVisible) View.VISIBLE else View.GONE
        marginView.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    fun setRightButton2ClickListener(function: (View) -> Unit) {
        c_2.e(rightButton2) { function(it) }
    }

    fun setRightButton2Visible(isVisible: Boolean) {
        rightButton2.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setRightButtonClickListener(function: (View) -> Unit) {
        c_2.e(rightButton) { function(it) }
    }

    fun setRightButtonVisible(isVisible: Boolean) {
        rightButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTitle(@StringRes stringRes: Int) {
        // getString resolves through the fragment's context, so this needs the fragment to be
        // attached.
        titleView.text = getString(stringRes)
    }
}
