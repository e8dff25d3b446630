/*
 * Recreates GameLinkedAdvertMessage objects from a Parcel through its Parcel constructor and makes
 * arrays of the requested size; the untyped Parcelable.Creator methods only forward to these typed
 * ones.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.os.Parcel;
import android.os.Parcelable;

final class GameLinkedAdvertMessage$1 implements Parcelable.Creator {
GameLinkedAdvertMessage$1() {
}

public GameLinkedAdvertMessage fromParcel(Parcel source) {
        return new GameLinkedAdvertMessage(source);
        }

public GameLinkedAdvertMessage[] createArray(int size) {
        return new GameLinkedAdvertMessage[size];
        }

@Override
public Object createFromParcel(Parcel parcel) { return fromParcel(parcel);}

@Override
public Object[] newArray(int i) {return createArray(i);}
}
