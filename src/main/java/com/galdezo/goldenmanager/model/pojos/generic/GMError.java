/*
 * GMError is a Throwable that describes an error by code, attribute and optional ErrorMetadata, so
 * it can be thrown and can also be parceled between Android components. getMessage prefers the
 * metadata's translation key and falls back to the code. The nested builder sets only code, so
 * attribute and metadata are always null in what it builds. Lombok supplies the getters, equals,
 * hashCode, toString and the all-args and no-args constructors.
 */
package com.galdezo.goldenmanager.model.pojos.generic;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@ToString
@EqualsAndHashCode
public class GMError extends Throwable implements Parcelable {

    //<editor-fold desc="FIELDS">
    private String code;
    private String attribute;
    private ErrorMetadata metadata;
    //</editor-fold>

    public static GMErrorBuilder builder() {
        return new GMErrorBuilder();
    }

    //<editor-fold desc="Constructors">
    /**
     * Copy constructor; the metadata instance is shared with the source.
     */
    public GMError(final GMError toCopy) {
        code = toCopy.getCode();
        attribute = toCopy.getAttribute();
        metadata = toCopy.getMetadata();
    }
    //</editor-fold>

    @Override
    public String getMessage() {
        // If metadata is present and its key is non-null, the key is returned. If metadata is null
        // or its key is null, code is returned, and code may itself be null.
        return metadata != null && metadata.getKey() != null ? metadata.getKey() : code;
    }


    //<editor-fold desc="Parcelization">
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.attribute);
        // writeParcelable also records the class name, so a null metadata survives the round trip.
        // readParcelable below rebuilds it with ErrorMetadata's class loader. Only these three
        // fields are written, so Throwable state such as the stack trace is not carried over.
        dest.writeParcelable(this.metadata, flags);
    }

    private GMError(Parcel in) {
        this.code = in.readString();
        this.attribute = in.readString();
        this.metadata = in.readParcelable(ErrorMetadata.class.getClassLoader());
    }

    public static final Parcelable.Creator<GMError> CREATOR = new Parcelable.Creator<GMError>() {
        @Override
        public GMError createFromParcel(Parcel source) {
            return new GMError(source);
        }

        @Override
        public GMError[] newArray(int size) {
            return new GMError[size];
        }
    };
    //</editor-fold>

    public static class GMErrorBuilder {
        private String attribute;
        private String code;
        private ErrorMetadata metadata;

        GMErrorBuilder() {
        }

        public GMError build() {
            // The arguments follow the field declaration order code, attribute, metadata, because
            // that is the order Lombok's all-args constructor uses.
            return new GMError(code, attribute, metadata);
        }

        public GMErrorBuilder code(String code) {
            this.code = code;
            return this;
        }

        @Override
        public String toString() {
            return "GMError.GMErrorBuilder(code=" + code + ", attribute=" + attribute + ", metadata=" + metadata + ")";
        }
    }
}
