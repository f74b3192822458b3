/*
 * Callbacks that VssDatabaseEvent calls when it fires start and end events.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.sharepoint.AppEvent;

import java.util.EventListener;

public interface VssDatabaseListener extends EventListener {  
    void onStart(AppEvent event);
    void onEnd(AppEvent aev);
}
