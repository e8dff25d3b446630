/*
 * Describes an in-app ingot pack built locally from a store SKU, ingot amount, former value,
 * optional promotion flag and two image resources. Its price starts as an empty string and is
 * filled later through setPrice from ProductPack, and getSku hands back the same id. compareTo
 * follows the same ordering as CoinPack but reads the single packFlag instead of two booleans.
 */
package com.galdezo.goldenmanager.model.pojos.shop;

import com.galdezo.goldenmanager.constants.GlobalHelper;

import lombok.ToString;

@ToString
public class IngotPack implements ProductPack, Comparable<IngotPack> {

  private String id; // sku product_id
  private int ingots;
  private int pastValue;
  /**
   * Empty until setPrice is called, so callers may see an empty price.
   */
  private String price = "";
  private GlobalHelper.IngotPackFlag packFlag; // Best value or most popular
  private int imageResId;
  private int bigImageResId;

  public IngotPack(String id, int ingots, int pastValue, GlobalHelper.IngotPackFlag packFlag,
      int imageResId, int bigImageResId) {
    this.id = id;
    this.ingots = ingots;
    this.pastValue = pastValue;
    this.packFlag = packFlag;
    this.imageResId = imageResId;
    this.bigImageResId = bigImageResId;
  }

  public String getId() {
    return id;
  }

  public int getIngots() {
    return ingots;
  }

  public int getPastValue() {
    return pastValue;
  }

  public String getPrice() {
    return price;
  }

  @Override public void setPrice(String price) {
    this.price = price;
  }

  public GlobalHelper.IngotPackFlag getPackFlag() {
    return packFlag;
  }

  public int getImageResId() {
    return imageResId;
  }

  public int getBigImageResId() {
    return bigImageResId;
  }

  @Override public String getSku() {
    return id;
  }

  @Override public int compareTo(IngotPack another) {
    // Stays 1 when only another is special, or when this is MOST_POPULAR and another is
    // BEST_VALUE, which puts this after another.
    int result = 1;
    boolean bestValue = this.packFlag == GlobalHelper.IngotPackFlag.BEST_VALUE;
    boolean mostPopular = this.packFlag == GlobalHelper.IngotPackFlag.MOST_POPULAR;
    boolean anotherBestValue =
        another.packFlag == GlobalHelper.IngotPackFlag.BEST_VALUE;
    boolean anotherMostPopular =
        another.packFlag == GlobalHelper.IngotPackFlag.MOST_POPULAR;
    boolean isAnSpecialPack = bestValue || mostPopular;
    boolean anotherIsAnSpecialPack = anotherBestValue || anotherMostPopular;

    if (isAnSpecialPack && anotherIsAnSpecialPack) {
      // Best value goes before most popular; otherwise equal
      if (bestValue && anotherMostPopular) {
        result = -1;
      } else if (!anotherBestValue || !mostPopular) {
        result = 0;
      }
    } else if (isAnSpecialPack) {
      result = -1;
    } else if (!anotherIsAnSpecialPack) {
      // Plain packs sort by ingots, largest first. For example, this at 100 and another at 250
      // gives 150, so this goes after.
      result = another.getIngots() - this.ingots;
    }

    return result;
  }
}
