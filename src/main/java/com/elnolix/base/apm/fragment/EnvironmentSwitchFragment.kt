/*
 * Shows a screen for choosing among three environment keys and marks the one stored in MMKV under
 * "selected_environment_development", with "env_test" as the default. onCreateView only inflates
 * the layout, and onViewCreated wires up the views, the spinner adapter, the initial selection and
 * the label. The toolbar's back action and the save button both go to ToolKitClickListener with
 * this fragment, using index 0 for the back action and 1 for the save button.
 */
package com.elnolix.base.apm.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.elnolix.base.apm.R
import com.elnolix.sdk.core.util.CoreMmkvHolder

class EnvironmentSwitchFragment : Fragment() {
    companion object{
        /**
         * Index passed to the toolbar's navigation listener; the save button passes the literal 1
         * instead.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var environmentSpinner: Spinner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_environment_switch, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //标题
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        //当前环境
        val currentEnvironment = view.findViewById<TextView>(R.id.current_environment)
        //提交按钮
        val saveButton = view.findViewById<View>(R.id.save_button)
        //Environment spinner
        environmentSpinner = view.findViewById<Spinner>(R.id.environment_spinner)

        val environmentList = arrayOf("env_prod", "env_pre" , "env_test")
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, environmentList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        environmentSpinner.adapter = adapter

        //获取已选的环境
        val selectedEnvironment: String? =
            CoreMmkvHolder.defaultMMKV.decodeString("selected_environment_development","env_test")
        // indexOf gives -1 for null or for a value not in the list, for example "env_dev", and the
        // spinner then stays on its first item. A stored "env_pre" gives index 1, which is
        // selected.
        val selectPosition = environmentList.indexOf(selectedEnvironment)
        if (selectPosition >= 0) {
            environmentSpinner.setSelection(selectPosition)
        }

        toolbar.title = getString(R.string.switch_environment)
        toolbar.setNavigationOnClickListener(ToolKitClickListener(this,DEFAULT_INDEX))
        // TextUtils.equals accepts null, so any value other than prod or pre, including null,
        // falls through to the test-environment text.
        currentEnvironment.text = if(TextUtils.equals(selectedEnvironment,"env_prod")){
            "当前为生产环境，请选择"
        } else if (TextUtils.equals(selectedEnvironment,"env_pre")){
            "当前为预发环境，请选择"
        } else {
            "当前为测试环境，请选择"
        }
        saveButton.setOnClickListener(ToolKitClickListener(this, 1))
    }

}
