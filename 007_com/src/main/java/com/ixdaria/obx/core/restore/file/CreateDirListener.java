/*
 * Event listener that, on an info event carrying a directory path string, logs a localized
 * directory-creation message to the owning download task's restore event and refreshes the
 * progress display with the task's current progress.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListenerAdapter;
import com.ixdaria.obx.core.message.MessageBundle;

public class CreateDirListener extends GeneralEventListenerAdapter
{
  final DownloadTask owner;

  public CreateDirListener(DownloadTask owner)
  {
    this.owner = owner;
  }

  @Override
  public void doInfo(EventModel.ModelObject evt)
  {
    Object src = evt.getObject();
    // Events whose object is not a String are ignored.
    if (!(src instanceof String)) return;

    String dir = src.toString();
    String sMessage = MessageBundle.getMessage("RESTORE_MGR_CREATE_DIR", owner.user.getLanguage(), new Object[] {dir});
    owner.session.restoreEvent.info(sMessage);

    sMessage =
      MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", owner.user.getLanguage(), new Object[] {MessageBundle.getMessage("BS_RESTORE_FILE", owner.user.getLanguage())});
    owner.session.restoreEvent.updateProgress(sMessage, owner.getProgress(), 0);
  }
}
