/*
 * Holds one world tour's display and reward data as a mutable bean, filled through its setters by
 * the mapper. From the tour code, it decides whether the tour belongs to a fixed set of local
 * tours. Numeric fields start at zero and unlocked starts false. Every reference field stays null
 * until it is set.
 */
package com.galdezo.goldenmanager.domain.world_tour.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorldTourModel {

   private long id = 0;
   private String code;
   private String name;
   private String countryName;
   private String countryCode;
   private int position;
   private long prizeMoney = 0;
   private long prizeIngots = 0;
   private String metal;
   private boolean unlocked = false;
   private List<String> worldTourStepIds;
   private String endTime;
   private String navigationBackground;
   private String tourBackground;
   private String trophyImgURL;

   /**
    * Fixed set of tour codes treated as local. It is built once in the static block below and
    * shared by all instances.
    */
   private static final Set<String> LOCAL_TOURS;
   static {
      Set<String> tours = new HashSet<>();
      tours.add("irish_tour");
      tours.add("danish_tour");
      tours.add("colombian_tour");
      tours.add("french_tour");
      tours.add("bronze_transylvania_tour");
      tours.add("silver_transylvania_tour");
      tours.add("gold_transylvania_tour");
      // The read-only wrapper makes any later add or remove throw UnsupportedOperationException,
      // so the set cannot change after class loading.
      LOCAL_TOURS = Collections.unmodifiableSet(tours);
   }

   public long getId() {
      return id;
   }

   public void setId(long id) {
      this.id = id;
   }

   public String getCode() {
      return code;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public void setCountryName(String countryName) {
      this.countryName = countryName;
   }

   public String getCountryName() {
      return countryName;
   }

   public String getCountryCode() {
      return countryCode;
   }

   public void setCountryCode(String countryCode) {
      this.countryCode = countryCode;
   }

   public int getPosition() {
      return position;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public long getPrizeMoney() {
      return prizeMoney;
   }

   public void setPrizeMoney(long prizeMoney) {
      this.prizeMoney = prizeMoney;
   }

   public long getPrizeIngots() {
      return prizeIngots;
   }

   public void setPrizeIngots(long prizeIngots) {
      this.prizeIngots = prizeIngots;
   }

   public String getMetal() {
      return metal;
   }

   public void setMetal(String metal) {
      this.metal = metal;
   }

   public boolean isUnlocked() {
      return unlocked;
   }

   public void setUnlocked(boolean unlocked) {
      this.unlocked = unlocked;
   }

   /**
    * Returns the stored list itself rather than a copy, so edits made through it change this
    * model.
    */
   public List<String> getWorldTourStepIds() {
      return worldTourStepIds;
   }

   /**
    * Keeps the given reference as it is, with no copy, and accepts null.
    */
   public void setWorldTourStepIds(List<String> worldTourStepIds) {
      this.worldTourStepIds = worldTourStepIds;
   }

   public String getEndTime() {
      return endTime;
   }

   public void setEndTime(String endTime) {
      this.endTime = endTime;
   }

   public String getNavigationBackground() {
      return navigationBackground;
   }

   public void setNavigationBackground(String navigationBackground) {
      this.navigationBackground = navigationBackground;
   }

   public String getTourBackground() {
      return tourBackground;
   }

   public void setTourBackground(String tourBackground) {
      this.tourBackground = tourBackground;
   }


   public void setTrophyImgURL(String trophyImgURL) {
      this.trophyImgURL = trophyImgURL;
   }

   public String getTrophyImgURL() {
      return trophyImgURL;
   }

   /**
    * True only when the code exactly matches one of the seven listed codes, with case counting.
    * For example, "french_tour" is local but "French_Tour" is not. A null code gives false,
    * because HashSet allows looking up null.
    */
   public boolean isLocalTour() {
      return LOCAL_TOURS.contains(code);
   }
}
