/*
 * Parcelable creator for SlidingUpPanelLayout.SavedState: createFromParcel rebuilds a state from
 * the parcel, and newArray returns a typed array of the requested size.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new SlidingUpPanelLayout.SavedState[paramInt];
    }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new SlidingUpPanelLayout.SavedState(paramParcel, (byte) 0);
    }
}
