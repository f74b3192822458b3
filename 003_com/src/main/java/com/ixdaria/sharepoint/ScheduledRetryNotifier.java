/*
 * Builds the same two retry messages as `RetryNotifier`, with the name, the retry interval in
 * seconds, the retry count and the reason, and sends them by the same logger-type checks.
 * `BaseCommand.runRestore` is the caller shown that passes it as the restore's retry handler. The
 * only differences from `RetryNotifier` are the class and the local variable names.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryHandler;
import com.ixdaria.backup.cmd.LogMessage;

class ScheduledRetryNotifier extends RetryHandler {

  final AbstractCommandInfo cmdInfo;
  final String              name;
  final Logger3             logger;

  ScheduledRetryNotifier(AbstractCommandInfo aCmdInfo, String aName, Logger3 aLogger) {
    cmdInfo = aCmdInfo;
    name = aName;
    logger = aLogger;
  }

  public Void notifyRetry() {
    // The interval is in milliseconds and is shown as whole seconds, so 60000 appears as 60.
    String suspendLogMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] { name , ObxResources.resources.getMessage("WILL_RETRY_AFTER", cmdInfo.getLocale(), new Object[] { getRetryInterval() / 1000L, getRetryCount() }) });
    String suspendNotiMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] { name, getReason() });

    // An `EventBroadcaster` is checked before a `CfsDestinationContext`, so an object that is both
    // gets only the event calls.
    if (logger instanceof EventBroadcaster) {
      EventBroadcaster eventHandler = (EventBroadcaster) logger;

      eventHandler.fireNamedEvent(suspendLogMsg, "", -1);
      eventHandler.fireChanged(new LogMessage(suspendLogMsg, true, true));
      eventHandler.fireAdded(suspendNotiMsg);
    }
    else if (logger instanceof CfsDestinationContext) {
      CfsDestinationContext cfsDestContext = (CfsDestinationContext) logger;

      cfsDestContext.showMessage(suspendLogMsg);
      cfsDestContext.logMessage(suspendLogMsg);
      cfsDestContext.addNotification(suspendNotiMsg);
    }
    else {
      logger.logMessage(suspendLogMsg);
      logger.addNotification(suspendNotiMsg);
    }

    return null;
  }

  @Override
  public Object call() {
    return notifyRetry();
  }
}
