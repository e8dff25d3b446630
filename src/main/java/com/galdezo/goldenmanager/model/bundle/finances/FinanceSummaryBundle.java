/*
 * Finance summary row that adds display flags to a BalanceItem and can be passed between Android
 * components as a Parcelable. Income and expense are read from the sign of the money amount, while
 * callers set header and blank.
 */
package com.galdezo.goldenmanager.model.bundle.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.finances.BalanceItem;

public class FinanceSummaryBundle extends BalanceItem implements Parcelable {
    private boolean income;
    private boolean expense;
    boolean header;
    private boolean blank = false;

    public FinanceSummaryBundle() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: three flag bytes, then concept, money
     * and ingots; a change on one side must be made on the other.
     */
    private FinanceSummaryBundle(Parcel in) {
        this.income = in.readByte() != 0;
        this.expense = in.readByte() != 0;
        this.header = in.readByte() != 0;
        this.concept = in.readString();
        this.money = in.readLong();
        this.ingots = in.readLong();

    }

    public boolean isIncome() {
        // Derived from money, not from the income field, so an amount of 0 makes both isIncome and
        // isExpense false.
        return getMoney() > 0;
    }

    public boolean isExpense() {
        return getMoney() < 0;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isBlank() {
        // Held only in memory: writeToParcel does not write it, so a copy rebuilt from a parcel
        // reports false.
        return blank;
    }

    public void setBlank(boolean blank) {
        this.blank = blank;
    }

    @Override
    public String toString() {
        return "FinanceSummaryBundle{"
                + "income=" + income
                + ", expense=" + expense
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes as one byte, 1 for true and 0 for false, matching the != 0 checks when
        // reading.
        dest.writeByte(this.income ? (byte) 1 : (byte) 0);
        dest.writeByte(expense ? (byte) 1 : (byte) 0);
        dest.writeByte(header ? (byte) 1 : (byte) 0);
        dest.writeString(this.concept);
        dest.writeLong(this.money);
        dest.writeLong(this.ingots);
    }

    public static final Parcelable.Creator<FinanceSummaryBundle> CREATOR = new Parcelable.Creator<FinanceSummaryBundle>() {
        public FinanceSummaryBundle createFromParcel(Parcel source) {
            return new FinanceSummaryBundle(source);
        }

        public FinanceSummaryBundle[] newArray(int size) {
            return new FinanceSummaryBundle[size];
        }
    };
}
