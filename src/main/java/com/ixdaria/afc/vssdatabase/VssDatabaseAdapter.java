/*
 * Implements both VssDatabaseListener callbacks as no-ops, so subclasses override only what they
 * need.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.sharepoint.AppEvent;

public abstract class VssDatabaseAdapter implements VssDatabaseListener {
    public void onStart(AppEvent extEvent) {}
    public void onEnd(AppEvent extEvent) {}
}
