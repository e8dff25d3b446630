/*
 * An empty package-private class with no fields or methods.
 */
package com.galdezo.goldenmanager.fragment.support;

class WebFragment$1 {
}
