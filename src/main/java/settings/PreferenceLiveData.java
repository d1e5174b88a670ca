/*
 * MutableLiveData whose value follows one shared-preference entry. The constructor chooses the
 * preferences file and builds the key, and each subclass then calls initialize. initialize
 * publishes the stored value or the default and registers for changes. After that, every change to
 * this key reloads the value through the subclass's loadValue.
 */
package settings;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.support2.AppUtils;

import com.elnolix.sdk.core.app.AppServiceHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class PreferenceLiveData extends MutableLiveData implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final SharedPreferences preferences;
   public final int resId;


   public abstract Object getDefaultValue(int resId);

   public abstract Object loadValue(SharedPreferences sharedPreferences, String key, Object defaultValue);

   public PreferenceLiveData(String preferenceName, int prefKeyResId, int defaultValueResId, String profileId) {
      SharedPreferences prefs;
      this.resId = defaultValueResId;
      // A null name uses the app's default preferences from AppServiceHolder. Otherwise the file
      // name is the package name, then "_preferences_", then the name, e.g. "pkg_preferences_main"
      // for "main", opened with mode 0 (private).
      if(preferenceName == null) {
         prefs = (SharedPreferences)AppServiceHolder.defaultPreferences.getValue();
          Intrinsics.checkNotNullExpressionValue(prefs, "getValue(...)");
      } else {
         StringBuilder nameBuilder = (new StringBuilder()).append(AppUtils.getApplication().getPackageName()).append("_preferences").append("_");
         prefs = AppUtils.getApplication().getSharedPreferences(nameBuilder.append(preferenceName).toString(), 0);
         Intrinsics.checkNotNull(prefs);
      }

      this.preferences = prefs;
      String keyName = AppUtils.getApplication().getString(prefKeyResId);
      Intrinsics.checkNotNullExpressionValue(keyName, "getString(...)");
      String key;
      // A profile id gives a separate key for each profile, so key "theme" with profile "p1"
      // becomes "theme_p1".
      if(profileId != null) {
         key = keyName + "_" + profileId;
      } else {
         key = keyName;
      }

      this.key = key;
   }

   public final String key;

   public final void initialize() {
      Object defaultValue;
      // The default is kept in the value field so that later reloads can reuse it, and it is also
      // handed to the first loadValue.
      this.value = defaultValue = this.getDefaultValue(this.resId);
      this.setValue(this.loadValue(this.preferences, this.key, defaultValue));
      // The listener is added only after the first value is set; from then on, changes to any key
      // in the file reach onSharedPreferenceChanged.
      this.preferences.registerOnSharedPreferenceChangeListener(this);
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
       Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
      // areEqual is null-safe, so a null key does not match. A matching change reloads with the
      // default saved by initialize, so a removed entry goes back to that default.
      if(Intrinsics.areEqual(key, this.key)) {
         Object defaultValue = this.value;
         this.setValue(this.loadValue(this.preferences, this.key, defaultValue));
      }

   }

   public Object value;
}
