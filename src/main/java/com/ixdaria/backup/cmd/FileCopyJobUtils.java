/*
 * Services a file copy job calls back into: logging, cancellation checks that
 * MultipleFileCopyManager.doCopy polls while waiting, confirmations, running a RecordHandler step,
 * and opening restore progress for a file.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.FileRestoreProgress;

public interface FileCopyJobUtils
{
    void logWarning(String msg);
    
    void logError(String msg);
    
    void logDebug(String msg);
    
    boolean isCancelled();
    
    boolean confirm(String title, String... message);
    
    void executeStep(RecordHandler step, Object info, String name) throws Exception; // JobStep -> RecordHandler (same role as ActionLogger.execute)

    FileRestoreProgress openFile(String subDirPath, long modTime, long mode, String message);
}
