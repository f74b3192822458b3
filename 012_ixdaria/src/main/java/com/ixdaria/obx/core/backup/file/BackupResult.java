package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.sharepoint.FileAttribute;

/**
 * Outcome of a backup step. It succeeds only with a job and no error. The fatal flag can only be
 * set through the private constructor, so the package constructor always leaves it false.
 */
public class BackupResult
{
    private FileAttribute job;
    private Throwable error;
    private boolean fatal = false;

    BackupResult( FileAttribute job, Throwable error )
    {
        this( job, error, false );
    }

    private BackupResult( FileAttribute job, Throwable error, boolean fatal )
    {
        this.job = job;
        this.error = error;
        this.fatal = fatal;
    }

    public void setJob( FileAttribute job )
    {
        this.job = job;
    }

    public boolean isSuccess()
    {
        return job != null && error == null;
    }

    public Throwable getError()
    {
        return error;
    }

    public void setError( Throwable error )
    {
        this.error = error;
    }

    /**
     * Only the error's cause and the cause's cause are inspected, never the top-level error
     * itself. For example, IOException(cause=DiskFullException) returns true, but a bare
     * DiskFullException returns false.
     */
    public boolean isDiskFull()
    {
        if( error == null )
        {
            return false;
        }

        Throwable th = error.getCause();

        if( th == null )
        {
            return false;
        }

        if( ( th instanceof DiskFullException ) ||
            ( th instanceof QuotaExceededException ) ||
            ( th.getCause() instanceof DiskFullException ) )
        {
            return true;
        }

        return false;
    }

    final boolean isFatal()
    {
        return fatal;
    }
}
