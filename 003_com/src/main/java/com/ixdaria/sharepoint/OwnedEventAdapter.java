/*
 * Logger that passes each logged event through IntegrityCheckManager.decorateEvent. It also
 * records on its owner whether any warning or error was logged.
 */
package com.ixdaria.sharepoint;

public class OwnedEventAdapter extends CfsLogger {
    final IntegrityCheckManager owner;

    public OwnedEventAdapter(IntegrityCheckManager owner, AlertMonitor alertMonitor, IntegrityCheckFolder logDir, String localeStr) {
        super(alertMonitor, logDir, localeStr);
        this.owner = owner;
    }

    @Override
    public void logEvent(AppEvent event) {
        super.logEvent(IntegrityCheckManager.decorateEvent(event));
    }

    @Override
    public void logWarningEvent(AppEvent event) {
        // The flag is set before the event is logged and is never cleared here.
        this.owner.hasWarning = true;
        super.logWarningEvent(event);
    }

    @Override
    public void logErrorEvent(AppEvent event) {
        this.owner.hasError = true;
        super.logErrorEvent(event);
    }
}
