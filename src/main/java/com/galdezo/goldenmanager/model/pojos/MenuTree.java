/*
 * Holds a menu and submenu id pair, both -1 until set, and passes it between Android components as
 * a Parcelable. Equality and hashing both use the two ids. writeToParcel writes them in the same
 * order that the private Parcel constructor reads them back.
 */
package com.galdezo.goldenmanager.model.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuTree implements Parcelable {


    /**
     * -1 is the value before any setter runs.
     */
    private int menuId = -1;
    private int submenuId = -1;

    public MenuTree() {
    }

    /**
     * Reads menuId and then submenuId; this order must match writeToParcel, or the two ids come
     * back swapped.
     */
    private MenuTree(Parcel in) {
        this.menuId = in.readInt();
        this.submenuId = in.readInt();
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getSubmenuId() {
        return submenuId;
    }

    public void setSubmenuId(int submenuId) {
        this.submenuId = submenuId;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof MenuTree)) return false;

        MenuTree menuTree = (MenuTree) o;

        return menuId == menuTree.menuId && submenuId == menuTree.submenuId;

    }

    @Override
    public int hashCode() {
        // For example, menuId 2 and submenuId 5 give 31*2+5 = 67; trees that are equal always hash
        // alike, because equals compares the same two fields.
        return 31 * menuId + submenuId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(menuId);
        dest.writeInt(submenuId);
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates, leaving every slot null.
     */
    public static final Creator<MenuTree> CREATOR = new Creator<MenuTree>() {
        public MenuTree createFromParcel(Parcel in) {
            return new MenuTree(in);
        }

        public MenuTree[] newArray(int size) {
            return new MenuTree[size];
        }
    };

    @Override
    public String toString() {
        return "MenuTree{" +
                "menuId=" + menuId +
                ", submenuId=" + submenuId +
                '}';
    }
}
