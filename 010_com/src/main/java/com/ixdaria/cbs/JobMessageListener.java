/*
 * Forwards a running job's info, warning and error events straight to its reporter, and turns
 * permission errors into reporter warnings.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.MessageAdapter;
import com.ixdaria.sharepoint.BackupEvent;

public class JobMessageListener
    extends MessageAdapter

{

    final BackupSetCmd2 job;

    public JobMessageListener(BackupSetCmd2 job)
    {
        this.job = job;
    }

    @Override
    public void onInfo(BackupEvent e)
    {
        job.reporter.addInfo(e);
    }

    @Override
    public void onWarning(BackupEvent e)
    {
        job.reporter.addWarning(e);
    }

    @Override
    public void onError(BackupEvent e)
    {
        job.reporter.addError(e);
    }

    @Override
    public void onPermissionError(String file, String message)
    {
        // Paths neither selected nor partial in the backup set are dropped silently, so they
        // produce no warning.
        if (job.backupSet.isSelected(file) || job.backupSet.isPartial(file))
        {
            job.reporter.addWarning(Messages.bundle.getMessage("BS_FILE_PERMISSION_ERROR", job.settings.getLanguage(),
                new Object[] {file, message}));
        }
    }

}
