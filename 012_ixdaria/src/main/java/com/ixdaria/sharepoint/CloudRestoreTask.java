/*
 * Restore task for cloud-mode output. When a target file is set and no temp file is in use, it
 * writes through OutputStreamFactory; otherwise it writes to the owning file set's cloud stream,
 * sized with the node's size. Original mode keeps the inherited open and close.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.OutputStreamFactory;
import com.ixdaria.ani.util.UtilException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class CloudRestoreTask extends FileRestoreTask
{
    
    public CloudRestoreTask(RestoreContext context, FileNode node, RestoreFileSet fileSet, File sCacheDir, File restoreFile, String fileName, boolean isParity)
    {
        super(context, node, fileSet, sCacheDir, restoreFile, fileName, isParity);
    }
    
    @Override
    protected OutputStream openOutput() throws UtilException, IOException
    {
        if (context.isOriginal())
            return super.openOutput();
        else
        {
            long fileSize = node.getSize();
            OutputStream os;
            
            try
            {
                if (getTargetFile() != null && tempFile == null)
                {
                    // The fixed 167772160 and the node size are passed straight to
                    // OutputStreamFactory.
                    os = OutputStreamFactory.open(
                    getTargetFile().getPath(),
                    167772160,
                    false,
                    OutputStreamFactory.DEFAULT,
                    fileSize);
                }
                else
                {
                    // A CloudFileRestoreFileSet receives the node size so its sized stream is
                    // used; other file sets open without a size.
                    if (fileSet instanceof CloudFileRestoreFileSet)
                        os = ((CloudFileRestoreFileSet) fileSet).openStreamFor(fileSize);
                    else
                        os = fileSet.openOutputStream();
                }
            }
            catch (Exception e)
            {
                // Any failure is rethrown as UtilException, keeping message and cause.
                throw new UtilException(e.getMessage(), e);
            }
            return os;
        }
    }
    
    @Override
    protected void closeOutput() throws CloudOperationException
    {
        // Cloud mode skips the inherited close entirely.
        if (context.isOriginal())
        {
            super.closeOutput();
        }
    }
}
