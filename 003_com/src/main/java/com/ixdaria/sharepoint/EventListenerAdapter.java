/*
 * Handler base class whose onEvent ignores every event, for subclasses to override.
 */
package com.ixdaria.sharepoint;

/// EventHandler which does nothing.
public abstract class EventListenerAdapter extends ChangeListenerAdapter implements EventHandler {
    @Override
    public void onEvent(AppEvent event) {
    }
}
