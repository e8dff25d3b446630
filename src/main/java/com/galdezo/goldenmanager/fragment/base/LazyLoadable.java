package com.galdezo.goldenmanager.fragment.base;

/**
 * A page that loads its content only when first needed, e.g. when its tab is shown.
 */
public interface LazyLoadable {

    /**
     * Loads the content if nothing has been loaded yet.
     */
    void loadIfEmpty();
}
