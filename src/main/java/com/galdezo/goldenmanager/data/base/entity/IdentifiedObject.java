/*
 * Base for Gson entities identified by a numeric id, whose equality and hash depend only on that
 * id and on the exact runtime class.
 */
package com.galdezo.goldenmanager.data.base.entity;

import com.google.gson.annotations.SerializedName;

public class IdentifiedObject {
  @SerializedName("id")
  public long id;

  public void setId(long id) {
    this.id = id;
  }

  @Override public String toString() {
    return "IdentifiedObject(" + "id=" + getId() + ")";
  }

  public long getId() {
    return id;
  }

  @Override public int hashCode() {
    // Folds the high 32 bits into the low ones. For example, id 2^32+1 gives (2^32+1)^1 = 2^32,
    // which truncates to 0.
    return (int) (id ^ (id >>> 32));
  }

  @Override public boolean equals(Object o) {
    if (this == o)
      return true;
    // Using getClass() means a subclass object never equals a base object with the same id.
    if (o == null || getClass() != o.getClass())
      return false;

    IdentifiedObject that = (IdentifiedObject) o;

    return id == that.id;
  }
}
