/*
 * Passes each info, warning, error, debug, progress and stop event on to the destination context
 * through the matching fire call.
 */
package com.ixdaria.sharepoint;

class LogForwarder2 extends DeltaEventAdapter {
    final CfsDestinationContext listener;
    final IntegrityCheckManager owner;

    LogForwarder2(IntegrityCheckManager owner, CfsDestinationContext listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onInfoEvent(AppEvent event) {
        this.listener.fireInfo(event);
    }

    @Override
    public void onWarningEvent(AppEvent event) {
        this.listener.fireWarning(event);
    }

    @Override
    public void onErrorEvent(AppEvent event) {
        this.listener.fireError(event);
    }

    @Override
    public void onDebugEvent(AppEvent event) {
        this.listener.fireDebug(event);
    }

    @Override
    public void onProgressEvent(AppEvent event) {
        this.listener.fireProgress(event);
    }

    @Override
    public void onStopEvent(AppEvent event) {
        // The stop event is forwarded first and only then is the owning manager cancelled, so
        // listeners see the stop before cancellation begins.
        this.listener.fireStop(event);
        this.owner.cancel();
    }
}
