/*
 * Creator callbacks that rebuild ChildViewPager.SavedState from a Parcel with the supplied class
 * loader and build typed arrays of it.
 */
package com.galsaza.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator
    implements ParcelableCompatCreatorCallbacks
{

    SavedStateCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel, ClassLoader classloader)
    {
        return new ChildViewPager.SavedState(parcel, classloader);
    }

    /**
     * Returns an array of i null slots, typed as SavedState.
     */
    public final Object[] newArray(int i)
    {
        return new ChildViewPager.SavedState[i];
    }
}
