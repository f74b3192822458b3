package com.ixdaria.sharepoint;

/// Interface to be implemented by class which needs to receive AppEvent
/// notification.
public interface EventHandler extends GeneralEventListener {
    /**
     * Event handling method.
     *
     * @param event AppEvent.
     */
    public void onEvent(AppEvent event);
}
