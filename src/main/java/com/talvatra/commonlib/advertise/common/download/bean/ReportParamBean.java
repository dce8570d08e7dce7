/*
 * Parcelable carrier for report parameters that has no fields: writeToParcel writes nothing and
 * the Parcel constructor reads nothing, so every unparcelled copy is equivalent to any other.
 */
package com.talvatra.commonlib.advertise.common.download.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportParamBean implements Parcelable {

    public static final Creator<ReportParamBean> CREATOR = new Creator<ReportParamBean>() {
        @Override
        public ReportParamBean createFromParcel(Parcel in) {
            return new ReportParamBean(in);
        }

        @Override
        public ReportParamBean[] newArray(int size) {
            return new ReportParamBean[size];
        }
    };

    public ReportParamBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
