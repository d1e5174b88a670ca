/*
 * Live preference value that holds either one constant of an enum type or any value stored as a
 * Base64-encoded Parcel. The enum constructor sets type 0 and keeps the enum's constants in
 * value2. The other constructors set type 1 and keep the default there. Both then call initialize,
 * which takes the start value from getDefaultValue and the stored value from loadValue.
 */
package settings;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import app.support2.AppUtils;

import com.elnolix.sdk.core.app.AppServiceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectPreference extends PreferenceLiveData {
   // Enum constants when type is 0, otherwise the default value.
   public final Object value2;
   // 0 stores an enum index, anything else a Base64-encoded Parcel value.
   public int type;


   public ObjectPreference(int prefKeyResId, int resId, Class cls) {
      // Passes null for both the preference file name and the profile, so the default shared
      // preferences and the plain key are used.
      this(prefKeyResId, cls, (String)null, (String)null, resId);
   }

   public ObjectPreference(int prefKeyResId, Class cls, String type, String defaultProfile, int val) {
      // The String named type is passed on as the preference file name, and val becomes the
      // resource id that getDefaultValue later reads.
      super(type, prefKeyResId, val, defaultProfile);
      this.type = 0;
      // getEnumConstants returns null for a class that is not an enum, and this null check then
      // fails.
      Object[] constants = cls.getEnumConstants();
       Intrinsics.checkNotNull(constants);
      this.value2 = (Enum<?>[])constants;
      // Must run last, because initialize calls getDefaultValue and loadValue, and both read type
      // and value2.
      this.initialize();
   }

   public ObjectPreference(int prefKeyResId, Object defaultValue) {
      this(prefKeyResId, defaultValue, (String)null, (String)null);
   }

   public ObjectPreference(int prefKeyResId, Object defaultValue, String type, String defaultProfile) {
      // Resource id 0 is passed because this variant's default is defaultValue itself, not a
      // resource.
      super(type, prefKeyResId, 0, defaultProfile);
      this.type = 1;
      this.value2 = defaultValue;
      this.initialize();
   }

   @Override
   public final Object getDefaultValue(int resId) {
      switch(this.type) {
      case 0: {
         Object result = null;
         // A resource id of 0 gives a null default. Otherwise the string resource holds a decimal
         // index, so "2" picks the third constant. Text that is not a number, or an index out of
         // range, throws.
         if(resId != 0) {
            Enum[] constants = (Enum[])this.value2;
            String indexText = AppUtils.getApplication().getString(resId);
             Intrinsics.checkNotNullExpressionValue(indexText, "getString(...)");
            result = constants[Integer.parseInt(indexText)];
         }

         return result;
      }
      default:
         return this.value2;
      }
   }

   @Override
   public final Object loadValue(SharedPreferences sharedPreferences, String key, Object defaultValue) {
      switch(this.type) {
      case 0: {
         Object result = (Enum)defaultValue;
          Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
          Intrinsics.checkNotNullParameter(key, "key");
         // The stored text is a decimal index. A missing key, a negative index, or one at or past
         // the number of constants keeps defaultValue. Text that is not a number throws here,
         // because this branch has no try.
         String strResId = sharedPreferences.getString(key, (String)null);
         if(strResId != null) {
            int resId = Integer.parseInt(strResId);
            if(resId >= 0) {
               Enum[] constants = (Enum[])this.value2;
               if(resId < constants.length) {
                  result = constants[resId];
               }
            }
         }

         return result;
      }
      default: {
          Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
          Intrinsics.checkNotNullParameter(key, "key");
         Object obj = defaultValue;

         try {
            String encoded = sharedPreferences.getString(key, (String)null);
            Object result = encoded;
            // A missing key leaves result null, and a decoded null also falls back to defaultValue
            // on return.
            if(encoded != null) {
               result = decodeParcelable(encoded);
            }

            return result != null?result:defaultValue;
         } catch (Exception e) {
            e.printStackTrace();
            return obj;
         }
      }
      }
   }

   /**
    * Decodes the text as Base64 with default flags, loads the bytes into a new Parcel and reads
    * one value using the class loader from AppServiceHolder. The Parcel is recycled in finally
    * even when reading throws.
    */
   public static Object decodeParcelable(String value) {
      byte[] decoded = Base64.decode(value, 0);
       Intrinsics.checkNotNullExpressionValue(decoded, "decode(...)");
      Parcel parcel = Parcel.obtain();
       Intrinsics.checkNotNullExpressionValue(parcel, "obtain(...)");

      Object decodedValue;
      try {
         parcel.unmarshall(decoded, 0, decoded.length);
         // Moves the read position back to the first byte before readValue.
         parcel.setDataPosition(0);
         decodedValue = parcel.readValue(AppServiceHolder.classLoader);
      } finally {
         parcel.recycle();
      }

      return decodedValue;
   }
}
