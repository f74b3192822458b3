/*
 * Uploads the bytes written into a FastPipeOutputStream to OneDrive. It reads the pipe's input end
 * through MultipartUploader under the given parent id and file name, then caches the resulting
 * attribute under path. Any failure becomes an IOException set on the pipe, and the input end is
 * closed in every case.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.cbs.MultipartUploader;

import java.io.IOException;

class OneDriveOutputStreamTask implements Runnable
{
    final FastPipeOutputStream pipe;
    final String parentFileId;
    final String fileName;
    final long size;
    final String path;
    private NonClosingInputStream inputStream;

    final OneDriveManager manager;
    private OneDriveManager managerCopy;

    OneDriveOutputStreamTask( OneDriveManager manager, FastPipeOutputStream fpos, String parentFileId, String fileName, long size, String sPath )
    {
        this.manager = manager;
        this.pipe = fpos;
        this.parentFileId = parentFileId;
        this.fileName = fileName;
        this.size = size;
        this.path = sPath;

        this.inputStream = new NonClosingInputStream( pipe.getPipedInputStream() );

        this.managerCopy = manager;
    }

    public void run()
    {
        IOException exp = null;
        boolean blnUplodComplete = false;
        int count = 0;
        // Each catch below sets count to this value, so any failed attempt ends the loop when the
        // finally block rethrows exp.
        int maxCount = 4;
        boolean blnNeedToRetry = false;
        try
        {
            while( !blnUplodComplete && count < maxCount )
            {
                try
                {
                    StorageObject object = new MultipartUploader( manager, manager.api, manager.getStorageService() ).uploadStream( parentFileId, fileName, inputStream, size );

                    // The attribute is saved before the upload is marked complete, so if save
                    // throws, the generic catch treats the whole upload as failed.
                    OneDriveFileAttribute newVal = new OneDriveFileAttribute( parentFileId, object, path, fileName );
                    manager.cache.save( path, newVal );

                    blnUplodComplete = true;
                }
                catch( RestServiceException e )
                {
                    count = maxCount;
                    String sErrorMsg = "Failed to get OutputStream of file: " + path;

                    manager.logHttpError( "OneDriveManager.getOutputStream$Runnable.run()", sErrorMsg, e );

                    int errCode = e.getStatusCode();
                    String sCloudErrCode = e.getErrorCode();

                    // HTTP 507 (Insufficient Storage) with the cloud code resource_quota_exceeded
                    // becomes a QuotaExceededExpt, so a full drive is distinguishable. Every other
                    // status becomes a plain CloudException.
                    if( errCode == 507 )
                    {
                        if( sCloudErrCode.equals( "resource_quota_exceeded" ) )
                        {
                            blnNeedToRetry = false;
                            exp = new QuotaExceededExpt( IConstant$Cloud.OneDrive.name(), "OneDrive quota exceeded", e );
                        }
                        else
                        {
                            blnNeedToRetry = false;
                            exp = new CloudException( sErrorMsg + ", " + e.getMessage(), e );
                        }
                    }
                    else
                    {
                        blnNeedToRetry = false;
                        exp = new CloudException( sErrorMsg + ", " + e.getMessage(), e );
                    }
                }
                catch( Exception e )
                {
                    count = maxCount;
                    String sErrorMsg = "Failed to get OutputStream of file: " + path;
                    manager.logMessage( "OneDriveManager.getOutputStream$Runnable.run()", sErrorMsg + ", " + e.getMessage() );
                    if( IConstant.DEBUG )
                    {
                        e.printStackTrace();
                    }

                    exp = new CloudException( sErrorMsg + ", " + e.getClass().getCanonicalName() + ": " + e.getMessage(), e );
                    blnNeedToRetry = false;
                }
                finally
                {
                    // After a caught failure count equals maxCount, so this throws exp to the
                    // outer catch. After a success, blnUplodComplete skips the check.
                    if( !blnUplodComplete && 0 != count )
                    {
                        if( !blnNeedToRetry || count >= maxCount )
                        {
                            throw exp;
                        }
                        else
                        {
                            manager.logMessage( "OneDriveManager.getOutputStream$Runnable.run()", "This request will be retry soon, sPath: " + path );
                        }
                    }
                }
            }
        }
        catch( Throwable t )
        {
            // exp is already set when the throw came from the check above, so it is kept; any
            // other Throwable is wrapped into an IOException.
            if( exp == null )
            {
                if( t instanceof IOException )
                {
                    exp = ( IOException )t;
                }
                else
                {
                    exp = new IOException( t );
                }
            }
        }
        finally
        {
            // Setting exp on the pipe lets the writing side see the failure; after a success exp
            // stays null.
            if( exp != null )
            {
                pipe.setIOException( exp );
            }
            // The stream is closed after both success and failure; errors while closing are
            // ignored so they cannot replace the recorded outcome.
            try
            {
                inputStream.closeUnderlying();
            }
            catch( Exception e )
            {
            }
        }
    }
}
