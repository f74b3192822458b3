/*
 * Reports an upcoming retry on behalf of a `RetryHandler`. It builds two localized texts: one with
 * the name, the retry interval in seconds and the retry count, and one with the name and the
 * reason. Where they go depends on the logger's type. `BaseCommand.runRestoreWithSize` uses this
 * notifier.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryHandler;
import com.ixdaria.backup.cmd.LogMessage;

class RetryNotifier extends RetryHandler {

  final AbstractCommandInfo cmdInfo;
  final String              name;
  final Logger3             logger;

  RetryNotifier(AbstractCommandInfo aCmdInfo, String aName, Logger3 aLogger) {
    cmdInfo = aCmdInfo;
    name = aName;
    logger = aLogger;
  }

  public Void notifyRetry() {
    // `getRetryInterval()` is in milliseconds and is shown as whole seconds, so 30000 appears as
    // 30 and 1500 as 1.
    String retryLogMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] { name , ObxResources.resources.getMessage("WILL_RETRY_AFTER", cmdInfo.getLocale(), new Object[] { getRetryInterval() / 1000L, getRetryCount() }) });
    String retryNotiMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] { name, getReason() });

    // The `EventBroadcaster` check comes first. A logger that is also a `CfsDestinationContext`
    // therefore gets only the event calls.
    if (logger instanceof EventBroadcaster) {
      EventBroadcaster eventHandler = (EventBroadcaster) logger;

      eventHandler.fireNamedEvent(retryLogMsg, "", -1);
      eventHandler.fireChanged(new LogMessage(retryLogMsg, true, true));
      eventHandler.fireAdded(retryNotiMsg);
    }
    else if (logger instanceof CfsDestinationContext) {
      CfsDestinationContext cfsDestContext = (CfsDestinationContext) logger;

      cfsDestContext.showMessage(retryLogMsg);
      cfsDestContext.logMessage(retryLogMsg);
      cfsDestContext.addNotification(retryNotiMsg);
    }
    else {
      logger.logMessage(retryLogMsg);
      logger.addNotification(retryNotiMsg);
    }

    return null;
  }

  @Override
  public Object call() {
    return notifyRetry();
  }
}
