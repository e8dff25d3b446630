// Stand-in for Fabric's io.fabric.sdk.android.Kit (not served): the type of a kit handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
