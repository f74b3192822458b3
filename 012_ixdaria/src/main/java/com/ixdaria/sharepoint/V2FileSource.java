/*
 * Data source for one restore file that, for IFDv2 references, swaps in the backup record the
 * reference points to before reading. The constructor resolves that record, then either requests a
 * delta merge from the lookup or calls markBlock on it. openStream reads the merged local file
 * when a merge was requested; otherwise it opens the file through the session and wrapCipher. In
 * both cases the stream is counted by CountingInputStream, and close deletes any merged file after
 * the base close.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class V2FileSource extends DataSource
{
    private FileNode restoreFile;
    /**
     * Set only when the resolved file is a delta or has deltas; openStream then reads its result
     * instead of reading from the session.
     */
    private RestoreListener2 mergeResult = null;
    /**
     * Remembered so that close can delete the merged file.
     */
    private File mergedFile = null;

    public V2FileSource(RestoreLogger logger, CloudBasic session, FileNode file, RestoreLookup lookup){
        super(logger, session);
        if (file.isV2File()) {
            try {
                long fileId = session.findV2FileId(file, false);
                // -1 signals that no IFDv2 reference was found.
                if (fileId == -1)
                    throw new Exception("Unable to find IFDv2 Reference.");
                BackupFile dr = session.getBackupFile(file.getV2BackupSetId(), fileId, false, false);
                if (dr == null)
                    throw new Exception("Unable to find BackupFile with V2 file ID.");
                file = new FileNode(dr);
                
                // Delta files go to getFileInfo for merging; other files are marked with markBlock
                // instead.
                if (file.isDelta() || file.hasDelta()) {
                        mergeResult = lookup.getFileInfo(file);
                } else {
                    lookup.markBlock(file, true);
                }
            } catch (Exception e) {
                throw new RuntimeException(
                        "[" + getTypeName() + "] Failed to get V2 source RestoreFile. rf=" + file + ". Reason=" + e);
            }
        }
        this.restoreFile = file;
    }
    
    @Override
    protected String getTypeName() {
        return "V2FileSource";
    }
        
    @Override
    public String getPath() {
        return restoreFile.getPath();
    }
    
    @Override
    @SneakyThrows
    protected PositionalStream openStream(BackupFileQuery source, String folder) {
        // dry run: no data is read, only the file length is reported
        if (IRestoreManagerConstants.TEST_MODE_SKIP_READ) {
            return new ZeroInputStream(restoreFile.getFileSize());
        }
        
        if (mergeResult != null) {
            // A File result is the merged data. It is read through a 256 KiB (0x40000-byte) buffer
            // and not passed through wrapCipher. A Throwable result is turned into an Exception,
            // if it is not one already, for its message, and any other result is reported as
            // unknown.
            Object result = mergeResult.getResult();
            String error = null;
            if (result instanceof File) {
                mergedFile = (File) result;
                return new CountingInputStream(
                        new BufferedInputStream(new FileInputStream(mergedFile), 0x40000));
            }
            else {
                if (result instanceof Throwable) {
                    Exception e = result instanceof Exception ? (Exception) result : new Exception(((Throwable) result).getMessage(), (Throwable) result);
                    error = ExceptionUtil.getMessage(e, true);
                }
                else error = "Unknown result: " + result.toString();
                if (error != null) throw new Exception("[" + getTypeName() +
                            "] Failed to wait delta merging of V2 RestoreFile. rf=" + restoreFile + ". Reason=" + error);
            }
        }
        
        // Without a merge, data comes from the session and passes through wrapCipher with the
        // query id as a string and the folder.
        InputStream source2 =session.openInputStream(restoreFile.getBackupSetId(), restoreFile.getPath(), 
                restoreFile.getBackupJob(), restoreFile.getVersion());
        return new CountingInputStream(wrapCipher(source2, 
                Long.toString(source.getId()), folder));
    }
    
    @Override
    protected InputStream wrapStream(InputStream source, 
            BackupFileQuery file, String folder) {
        // Adds no layer; wrapping for this source happens in openStream.
        return source;
    }

    @Override
    public void close() {
        // The merged file is deleted even if the base close throws.
        try {
            super.close();
        }
        finally {
            if (mergedFile != null)
                FileUtil.deleteFile(mergedFile);
        }
    }
}
