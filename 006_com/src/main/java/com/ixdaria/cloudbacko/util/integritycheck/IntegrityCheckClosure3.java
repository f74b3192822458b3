/*
 * Receives each entry of a cloud file listing and passes every regular file on to
 * IntegrityCheck.addBackupFileOf with a fixed option, logging a progress line when the directory
 * prefix changes. The owning IntegrityCheck supplies the logger and the cancellation check.
 */
package com.ixdaria.cloudbacko.util.integritycheck;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.cloud.FileListListener;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cloudbacko.core.ObcRes;

import java.text.MessageFormat;

final class IntegrityCheckClosure3
    implements FileListListener
{
    public final void onFile(String sPathPrefix, String sName, FileSystemObjectType fsoType, long lastModified, long lFileSize, int crc, boolean bV5File, boolean encrypted)
        throws BfsCloudException {
    	// This check sits outside the try, so whatever it raises is not swallowed by the per-file
    	// catch below.
    	owner.checkCancelled();
        try {
            if(fsoType != FileSystemObjectType.FILE)
                return;
            // Only a change from the previous entry's prefix logs, so a directory that comes back
            // after another one is logged again.
            if (!lastDir.equals(sPathPrefix)) {
                lastDir = sPathPrefix;
                String msg = ObcRes.instance.getMessage("BS_LOCAL_BROWSING_DIR", sPathPrefix);
                IntegrityCheck.getLogger(owner).info(msg);
            }
            IntegrityCheck.addBackupFileOf(owner, sPathPrefix, sName, lFileSize, option);
        } catch (Throwable e) {
            String msg = MessageFormat.format(
                "[IntegrityCheck.listAllV6BackupFiles] Failed to process file, sPathPrefix={0}, sName={1}, fsoType={2}, lastModified={3}, lFileSize={4}, crc={5}, gzip={6}, encrypt={7}, error={8}",
                new Object[] {sPathPrefix, sName, fsoType, new Long(lastModified), new Long(lFileSize), new Integer(crc), new Boolean(bV5File), new Boolean(encrypted), e.getMessage()
                });
            IntegrityCheck.getLogger(owner).fireErrorEvent(msg);
            IntegrityCheck.getLogger(owner).info(msg);
        }
    }

    private String lastDir;
    private final short option;
    private final IntegrityCheck owner;
    IntegrityCheckClosure3(IntegrityCheck owner, short option) {
    	this.owner = owner;
        this.option = option;
        lastDir = "";
    }
}
