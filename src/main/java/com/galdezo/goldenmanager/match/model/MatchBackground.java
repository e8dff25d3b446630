/*
 * Immutable pair of a drawable resource id and a flipNeeded flag, emitted by MatchStateViewModel
 * to background observers.
 */
package com.galdezo.goldenmanager.match.model;

public class MatchBackground {
    private final int background;
    private final boolean flipNeeded;

    public int getBackground() {
        return background;
    }

    public boolean isFlipNeeded() {
        return flipNeeded;
    }

    public MatchBackground(int background, boolean flipNeeded) {
        this.background = background;
        this.flipNeeded = flipNeeded;
    }
}
