/*
 * Live preference value whose default comes from a resource and whose stored value is read as a
 * boolean or as a string. It always uses the app's default preferences with the plain key, and it
 * calls initialize only after type is set.
 */
package settings;

import android.content.SharedPreferences;

import app.support2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcePreference extends PreferenceLiveData {
   // 0 reads a boolean preference, anything else a string preference.
   public int type;


   public ResourcePreference(int prefKeyResId, int defaultValueResId, int type) {
      // Any type other than 1 becomes 0, so only 1 picks the string path. The trailing 0 goes to a
      // parameter that is never read.
      this(prefKeyResId, defaultValueResId, type == 1 ? 1 : 0, 0);
   }

   public ResourcePreference(int prefKeyResId, int resId, int type, int unused) {
      super((String)null, prefKeyResId, resId, (String)null);
      this.type = type;
      this.initialize();
   }

   @Override
   public final Object getDefaultValue(int resId) {
      switch(this.type) {
      case 0:
         // For type 0 the default comes from a boolean resource; for any other type it comes from
         // a string resource.
         return AppUtils.getApplication().getResources().getBoolean(resId);
      default:
         String strValue = AppUtils.getApplication().getString(resId);
          Intrinsics.checkNotNullExpressionValue(strValue, "getString(...)");
         return strValue;
      }
   }

   @Override
   public final Object loadValue(SharedPreferences sharedPreferences, String key, Object defaultValue) {
      switch(this.type) {
      case 0: {
         // Unboxing requires a Boolean default, which getDefaultValue supplies for type 0. A value
         // stored under this key with another type makes SharedPreferences throw
         // ClassCastException.
         boolean booleanDefault = (Boolean)defaultValue;
          Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
          Intrinsics.checkNotNullParameter(key, "key");
         return sharedPreferences.getBoolean(key, booleanDefault);
      }
      default: {
         String stringDefault = (String)defaultValue;
          Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
          Intrinsics.checkNotNullParameter(key, "key");
          Intrinsics.checkNotNullParameter(stringDefault, "defaultValue");
         // A stored string is returned as it is; only a missing key gives the resource default.
         String value = sharedPreferences.getString(key, stringDefault);
          Intrinsics.checkNotNull(value);
         return value;
      }
      }
   }
}
