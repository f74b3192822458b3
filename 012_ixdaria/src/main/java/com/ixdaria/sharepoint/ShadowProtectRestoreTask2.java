/*
 * Restore task that may replace its file set before the inherited delta restore. When
 * verifyImageChain approves the source location and current set, the set becomes the result of
 * ShadowProtectBackupMgr.isShadowProtectType.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class ShadowProtectRestoreTask2 extends RestoreFileSetTask
{
    public ShadowProtectRestoreTask2(RestoreContext context, BackupSetInfo2 item, File restoreFile, String aEncryptionKey, ArchiveWriter aPermissionAct, ArchiveWriter aDbfAct)
    {
        super(context, item, restoreFile, aEncryptionKey, aPermissionAct, aDbfAct);
        return;
    }

    @Override
    protected void restoreDelta() throws CloudOperationException, InterruptedException
    {
    	// Replace the file set when the image chain check calls for it
    	if (ShadowProtectBackupMgr.verifyImageChain(context.source.getLocation(), fileSet)) {
    		fileSet = ShadowProtectBackupMgr.isShadowProtectType(fileSet);
    	}
        // The parent runs after the swap, so it works on the replaced set.
        super.restoreDelta();
    }
}
