/*
 * Task run through call() that reports a failed backup end, and the retry that follows, to the
 * outer command's backupReporter as a display item, a log message and a detail line.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.util.AbstractTask;
import com.ixdaria.cbs.DisplayItem;
import com.ixdaria.obx.core.ObxMessages;

/**
 * Reports a failed end of backup and the pending retry.
 */
class BackupSetCmd$2 extends AbstractTask {
    final BackupSetCmd this$0;

    BackupSetCmd$2(BackupSetCmd pAbstractBackupFileCmd) {
        this$0 = pAbstractBackupFileCmd;
    }

    /**
     * Messages are built in the outer command's locale. The retry text receives the deadline
     * divided by 1000 (for example 60000 gives 60) and the priority plus one. The reason line
     * joins the failure text with this task's label.
     */
    public Void reportRetry()
    {
        String text = ObxMessages.MessageBundle.getMessage("LOG_END_BACKUP_FAILED_MSG", this$0.cmdInfo.getLocale());
        String logMsg = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG", this$0.cmdInfo.getLocale(), new Object[] { text, ObxMessages.MessageBundle.getMessage("WILL_RETRY_AFTER", this$0.cmdInfo.getLocale(), new Object[] { (this.getDeadline() / 1000L), this.getPriority()+1 }) });
        text = ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", this$0.cmdInfo.getLocale(), new Object[]{text, this.getLabel()});
        DisplayItem item = new DisplayItem();
        item.name = logMsg;
        item.description = "";
        item.index = -1;
        // The item and the message hold the retry text and the detail holds the reason; all three
        // go to the same reporter in this order.
        this$0.backupReporter.reportDisplayItem(item);
        this$0.backupReporter.reportMessage(logMsg);
        this$0.backupReporter.reportDetail(text);
        return null;
    }

    @Override
    public Object call() {
        return this.reportRetry();
    }
}
