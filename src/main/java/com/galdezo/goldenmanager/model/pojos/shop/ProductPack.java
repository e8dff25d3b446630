/*
 * Lets a pack expose its store SKU and receive a price string.
 */
package com.galdezo.goldenmanager.model.pojos.shop;

public interface ProductPack {
  String getSku();

  void setPrice(String price);
}
