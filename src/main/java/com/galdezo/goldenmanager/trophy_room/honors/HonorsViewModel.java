/*
 * A plain holder for what one trophy slot displays: the trophy, laurel and plate drawable ids, the
 * carpet letter, a win multiplier, and the shadow and ghost flags. A value of -1 in the int fields
 * and a space in carpet mean "not set", so readers must check before using them as resource ids.
 */
package com.galdezo.goldenmanager.trophy_room.honors;

public class HonorsViewModel {

    private char carpet = ' ';
    private int trophy = -1;
    private boolean trophyShadow = false;
    private int laurel = -1;
    private int plate = -1;
    /**
     * This stays -1 for a single win, because the presenter only sets it above 1.
     */
    private int multiplier = -1;
    /**
     * True marks a competition with no wins, drawn as a placeholder without a shadow or carpet.
     */
    private boolean ghost = false;

    public HonorsViewModel() {
    }

    public char getCarpet() {
        return carpet;
    }

    public void setCarpet(char carpet) {
        this.carpet = carpet;
    }

    public int getTrophy() {
        return trophy;
    }

    public void setTrophy(int trophy) {
        this.trophy = trophy;
    }

    public boolean getTrophyShadow() {
        return trophyShadow;
    }

    public void setTrophyShadow(boolean trophyShadow) {
        this.trophyShadow = trophyShadow;
    }


    public int getLaurel() {
        return laurel;
    }

    public void setLaurel(int laurel) {
        this.laurel = laurel;
    }

    public int getPlate() {
        return plate;
    }

    public void setPlate(int plate) {
        this.plate = plate;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setGhost(boolean ghost) {
        this.ghost = ghost;
    }

    public boolean isGhost() {
        return this.ghost;
    }

    @Override
    public String toString() {
        return "HonorsViewModel{" +
                "carpet=" + carpet +
                ", trophy=" + trophy +
                ", trophyShadow=" + trophyShadow +
                ", laurel=" + laurel +
                ", plate=" + plate +
                ", multiplier=" + multiplier +
                ", ghost=" + ghost +
                '}';
    }
}
