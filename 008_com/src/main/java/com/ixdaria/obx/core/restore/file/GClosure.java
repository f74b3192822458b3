/*
 * Delta checksum task that reports a restored file's checksum result in the restorer's language. A
 * match is logged as info. A mismatch is logged as a warning when warnOnly is set, and otherwise
 * is thrown as a DeltaException, which stops the restore.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.delta.DeltaChecksumTask;
import com.ixdaria.afc.delta.DeltaContext;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.obx.core.CoreResources;

class GClosure extends DeltaChecksumTask
{
    final FileRestorer restorer;
    
    /**
     * The restorer supplies the language and job log for both callbacks; the other arguments go
     * straight to the base task.
     */
    GClosure(FileRestorer fileRestorer, final String s, final long n, final int n2, final DeltaContext c, final boolean b) {
        this.restorer = fileRestorer;
        super(s, n, n2, c, b);
    }
    
    @Override
    protected void onChecksumCorrect() {
        final String message = CoreResources.messages.getMessage("RESTORE_DELTA_FILE_CHECKSUM_CORRECT", this.restorer.settings.getLanguage(), new Object[] { this.filePath });
        this.restorer.restoreJob.log.info(message);
    }
    
    @Override
    protected void onChecksumIncorrect() throws DeltaException {
        final String message = CoreResources.messages.getMessage("RESTORE_DELTA_FILE_CHECKSUM_INCORRECT", this.restorer.settings.getLanguage(), new Object[] { this.filePath });
        if (this.warnOnly) {
            this.restorer.restoreJob.log.warn(message);
        }
        else {
            throw new DeltaException(message);
        }
    }
}
