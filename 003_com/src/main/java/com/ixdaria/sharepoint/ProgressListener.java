/*
 * Turns progress events into localized messages for the command's status logger. Listing-progress
 * and retry events each become one progress entry plus one log line. Any other status event is
 * dropped, and detail events go to debug output as their text.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.LogMessage;

class ProgressListener extends EventAdapterBase {

  final BackupOffice365Cmd cmd;

  ProgressListener(BackupOffice365Cmd cmd) {
    this.cmd = cmd;
  }

  @Override
  public void onStatus(AppEvent event) {
    String message;

    if (event instanceof ListingProgress) {
      ListingProgress p = (ListingProgress) event;

      String itemType = ObxResources.resources.getMessage(p.getItemType().name(), cmd.cmdInfo.getLocale());

      // With a known total, the message carries percent, done and total counts. Otherwise it
      // carries only the done count, with the item type passed twice.
      if (p.isTotalKnown()) {
        message = ObxResources.resources.getMessage(
            "LIST_ITEM_PROGRESS",
            cmd.cmdInfo.getLocale(),
            new Object[] { p.getPercent(), p.getDone(), p.getTotal(), itemType,
                p.getPath() });
      } else {
        message = ObxResources.resources.getMessage(
            "LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN",
            cmd.cmdInfo.getLocale(),
            new Object[] { p.getDone(), itemType, itemType, p.getPath() });
      }
    } else if (event instanceof RetryInfo) {
      RetryInfo ri = (RetryInfo) event;

      cmd.statusLogger.detail(ri.getName());

      // The delay is divided by 1000 before formatting, so a delay of 5000 is shown as 5.
      message = ObxResources.resources.getMessage(
          "RETRY",
          cmd.cmdInfo.getLocale(),
          new Object[] { ri.getDelay() / 1000L });
    } else {
      return;
    }

    PathInfo status = new PathInfo();

    status.name = message;
    status.description = "";
    status.index = -1;

    cmd.statusLogger.progress(status);
    cmd.statusLogger.log(new LogMessage(message, true, false));
  }

  @Override
  public void onDetail(AppEvent event) {
    cmd.statusLogger.debug(event.toString());
  }

}
