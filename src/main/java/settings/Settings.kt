package settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.router.AppContextHolder
import app.support2.AppUtils
import com.elnolix.android.files.filelist.OpenApkDefaultAction

/** The file list's settings, read from the default shared preferences (<package>_preferences). */
object Settings {
    /** Key open_apk_default_action, an OpenApkDefaultAction name; ASK when unset or unknown. */
    @JvmStatic
    val openApkDefaultAction: LiveData<OpenApkDefaultAction> by lazy {
        val context = AppContextHolder.context ?: AppUtils.getApplication()
        val name = context.getSharedPreferences(context.packageName + "_preferences", 0).getString("open_apk_default_action", null)
        MutableLiveData(OpenApkDefaultAction.values().firstOrNull { it.name == name } ?: OpenApkDefaultAction.ASK)
    }
}
