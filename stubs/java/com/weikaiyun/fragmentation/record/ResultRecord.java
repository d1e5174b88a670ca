/*
 * Stand-in for com.weikaiyun.fragmentation.record.ResultRecord from EasyFragmentation, which is not
 * available here: it is published only on JitPack, which this build does not use. Written from the
 * app's calls: the app only rebuilds one from a Parcel (parcel.ParcelCreator), so it is a
 * Parcelable holding a fragment result: request code, result code and result bundle.
 */
package com.weikaiyun.fragmentation.record;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultRecord implements Parcelable {

    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            return new ResultRecord(in);
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };

    private final int requestCode;
    private final int resultCode;
    private final Bundle resultBundle;

    public ResultRecord(Parcel in) {
        requestCode = in.readInt();
        resultCode = in.readInt();
        resultBundle = in.readBundle(ResultRecord.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(resultCode);
        dest.writeBundle(resultBundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
