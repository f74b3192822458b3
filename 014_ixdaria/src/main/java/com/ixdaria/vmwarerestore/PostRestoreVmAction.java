/*
 * After a VM file is restored to a hypervisor host, run resizes it to the recorded size and then
 * finalizes it. Failures are logged through the reporter rather than thrown. isRelatedTo treats
 * another task as related only when its path equals fileName exactly.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.util.PathTask;
import com.ixdaria.afc.util.Task;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VmPath;
import com.ixdaria.obx.core.restore.file.PathRestoreTask;
import com.ixdaria.obx.core.restore.file.PostRestoreTask;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;

public class PostRestoreVmAction implements PathTask, PostRestoreTask
{
    protected String fileName;

    protected VmPath vmPath;

    protected VMHost host;

    /**
     * restored file size
     */
    protected long size;

    /**
     * for logging only
     */
    protected BackupSetContext reporter;

	public PostRestoreVmAction( String fileName, VmPath vmPath, long size, VMHost host, BackupSetContext reporter )
    {
        this.fileName = fileName;
        this.vmPath = vmPath;
        this.host = host;
        this.size = size;
        this.reporter = reporter;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public boolean isRelatedTo( Task restoreTask )
    {
        // Only these three task types expose a path to compare; any other task is unrelated.
        if ( restoreTask instanceof RestoreFileTask || restoreTask instanceof PostRestoreVmAction || restoreTask instanceof PathRestoreTask )
        {
            String str = ( ( PathTask ) restoreTask ).getPath();

            // The comparison is exact string equality, so a different spelling of the same file
            // does not match.
            return str.equals( this.fileName );
        }

        return false;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void run()
    {
        try
        {
            // Resizing comes before finalizing; if resizeFile throws, finalizeFile is skipped and
            // only the error is logged.
            host.resizeFile( vmPath, size );
            host.finalizeFile( vmPath );
        }
        catch ( final Throwable t )
        {
            this.reporter.logError( "Fail to apply post restore action to \'" + this.getPath() + "\'. Reason=" + t.getMessage() );
        }
    }

    @Override
    public String getPath()
    {
        return fileName;
    }
}
