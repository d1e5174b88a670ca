/*
 * Rebuilds several Parcelable types from a Parcel, choosing one by the integer code given at
 * construction. createFromParcel and newArray share the same mapping: codes 0 to 9 each name one
 * type, and any other code falls to ResultRecord. Each case reads fields in a fixed order that
 * must match how the type wrote itself. Nullable numbers are read as an int flag, followed by the
 * value only when the flag is non-zero.
 */
package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.elnolix.android.files.navigation.StorageItem;
import com.elnolix.app.filemanager.entity.StorageItemWrapper;
import com.elnolix.base.album.domain.model.ExifAttributes;
import com.elnolix.base.album.domain.model.Media;
import com.elnolix.base.album.viewmodel.AlbumState;
import com.elnolix.base.album.viewmodel.MediaState;
import com.elnolix.base.bean.Album;
import com.elnolix.base.bean.NfcCardBean;
import com.elnolix.base.bean.PayloadBean;
import com.elnolix.base.enums.MediaStatus;
import com.elnolix.sdk.core.util.ParcelSlicedList;
import com.weikaiyun.fragmentation.animation.FragmentAnimator;
import com.weikaiyun.fragmentation.record.ResultRecord;

import java.util.ArrayList;

import util.NullChecks;

@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, it selects the branch in both methods.
     */
    public final int type;

    public ParcelCreator(int type) { this.type = type; }

    @SuppressWarnings("unchecked")
    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                NullChecks.checkNotNullParameter(parcel, "parcel");
                // The boolean comes first as an int, where non-zero means true, and is read before
                // the serializable item.
                return new StorageItemWrapper(parcel.readInt() != 0, (StorageItem) parcel.readSerializable());
            }
            case 1: {
                NullChecks.checkNotNullParameter(parcel, "parcel");
                // Arguments are evaluated left to right, so the read order is: two strings, three
                // flagged nullable numbers (two doubles, then an int), a string, and a double
                // array. A zero flag skips the value and passes null.
                return new ExifAttributes(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.createDoubleArray());
            }
            case 2: {
                NullChecks.checkNotNullParameter(parcel, "parcel");
                // MediaStatus.valueOf throws IllegalArgumentException for a name that is not a
                // constant, and NullPointerException for a null string.
                return new Media(parcel.readLong(), parcel.readString(), (Uri) parcel.readParcelable(Media.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(), parcel.readString(), MediaStatus.valueOf(parcel.readString()), parcel.readInt(), parcel.readString(), false, 32768, null);
            }
            case 3: {
                NullChecks.checkNotNullParameter(parcel, "parcel");
                // The list is prefixed by its count; a negative count makes the ArrayList
                // constructor throw IllegalArgumentException, and zero gives an empty list.
                int size = parcel.readInt();
                ArrayList albums = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    // readParcelable expects each element to have been written with its class
                    // name, and loads it with AlbumState's class loader.
                    albums.add(parcel.readParcelable(AlbumState.class.getClassLoader()));
                }
                String url = parcel.readString();
                return new AlbumState(albums, url);
            }
            case 4: {
                NullChecks.checkNotNullParameter(parcel, "parcel");
                int size = parcel.readInt();
                ArrayList mediaList = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    // Elements are read directly through Media.CREATOR, so they carry no class
                    // name and must have been written by Media's own writeToParcel, unlike in case
                    // 3.
                    mediaList.add(Media.CREATOR.createFromParcel(parcel));
                }
                String url = parcel.readString();
                return new MediaState(mediaList, url);
            }
            case 5: {
                NullChecks.checkNotNullParameter(parcel, "parcel");
                // The final int is a boolean flag, where non-zero means true.
                return new Album(parcel.readLong(), parcel.readString(), parcel.readString(), (Uri) parcel.readParcelable(Album.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0);
            }
            case 6: {
                NullChecks.checkNotNullParameter(parcel, "parcel");
                return new NfcCardBean(parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.createByteArray());
            }
            case 7: {
                NullChecks.checkNotNullParameter(parcel, "parcel");
                // Five byte arrays, then a boolean flag, then a nullable int behind its own
                // presence flag.
                return new PayloadBean(parcel.createByteArray(), parcel.createByteArray(), parcel.createByteArray(), parcel.createByteArray(), parcel.createByteArray(), parcel.readInt() != 0, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            }
            case 8: {
                NullChecks.checkNotNullParameter(parcel, "source");
                return new ParcelSlicedList(parcel, null);
            }
            case 9: {
                // This constructor and the default one read the parcel themselves and get no null
                // check here.
                return new FragmentAnimator(parcel);
            }
            default: {
                // Every code outside 0 to 9 ends up here.
                return new ResultRecord(parcel);
            }
        }
    }

    @Override
    public Object[] newArray(int i) {
        switch (type) {
            case 0: return new StorageItemWrapper[i];
            case 1: return new ExifAttributes[i];
            case 2: return new Media[i];
            case 3: return new AlbumState[i];
            case 4: return new MediaState[i];
            case 5: return new Album[i];
            case 6: return new NfcCardBean[i];
            case 7: return new PayloadBean[i];
            case 8: return new ParcelSlicedList[i];
            case 9: return new FragmentAnimator[i];
            default: return new ResultRecord[i];
        }
    }
}
