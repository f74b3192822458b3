package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudAccessException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.CloudThrottledInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.HostKeyChangedException;
import com.ixdaria.afc.cloud.HostKeyNotFoundException;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.AzureException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.sftp.SFtpFileAttribute;
import com.ixdaria.afc.cloud.sftp.SftpSession;
import com.ixdaria.afc.cloud.sftp.SftpManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.RuntimeContext;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <pre>
 * SCP Storage Service
 * </pre>
 */

public class ScpStorage extends SftpManager
{
    /**
     * Defaults are file mode "0644" and a 4194304-byte (4 MiB) buffer.
     */
    public ScpStorage( ScpAccessInfo aci, File tempFolder, RuntimeContext rContext, CloudOptions cloudOption, ThrottleSetting ts, boolean isOldList )
    {
        this( aci, tempFolder, rContext, cloudOption, ts, "0644", 4194304, isOldList );
    }

    public ScpStorage( ScpAccessInfo aci, File tempFolder, RuntimeContext rContext, CloudOptions cloudOption, ThrottleSetting ts, String strFileMode, int buffer_size, boolean isOldList )
    {
        // The parent constructor creates sftpSession through createSession, which returns a
        // ScpConnection, so the casts below hold.
        super( aci, tempFolder, rContext, cloudOption, ts, isOldList );

        ((ScpConnection) sftpSession).setBufferSize( buffer_size );
        ((ScpConnection) sftpSession).setFileMode( strFileMode );
    }

    /**
     * Kept separate from createSession so subclasses can supply another connection type.
     */
    protected ScpConnection createScpConnection( CloudCacheRetryController retryLogic )
    {
        return new ScpConnection( (ScpAccessInfo) account, retryLogic, this );
    }

    /*
     * Overriding methods
     */

    @Override
    @SneakyThrows
    protected String login()
    {
        final String scpMethodName = "[ScpManager.login]";
        final String msg = scpMethodName + " Failed to access SCP";

        String strResult = null;

        try
        {
            // Opening and closing an exec channel at once only checks that the SSH login and host
            // key are accepted.
            ChannelExec channel = sftpSession.openExecChannel( null );

            sftpSession.closeChannel( channel );

            strResult = "Login successfully, Account ID: " + sftpSession.getAccountId();
            return strResult;
        }
        catch( JSchException jse )
        {
            // These message prefixes come from the SSH library text; if its wording differs, the
            // error falls through to the generic CloudAccessException.
            final String strTooManyAuthFailures = "SSH_MSG_DISCONNECT: 2 Too many authentication failures";
            final String strHostKeyChanged = "HostKey has been changed";
            final String strHostKeyReject = "reject HostKey";

            String errMsg = jse.getMessage();

            if( errMsg != null && errMsg.startsWith( strTooManyAuthFailures ) )
                throw new AzureException( getAccount(), jse );
            else if( errMsg != null && errMsg.startsWith( strHostKeyChanged ) )
                throw new HostKeyChangedException( ((ScpAccessInfo) getAccount()).getAccountName(),
                                                sftpSession.getHost(), sftpSession.getKnownHostKey(), sftpSession.getHostKey() );
            else if( errMsg != null && errMsg.startsWith( strHostKeyReject ) )
                throw new HostKeyNotFoundException( sftpSession.getHost(), sftpSession.getHostKey() );

            throw new CloudAccessException( msg, jse );
        }
        catch( Throwable t )
        {
            // Any other failure, including the specific exceptions thrown above if they are not
            // Throwable subclasses caught earlier, becomes CloudException2.
            throw new CloudException2( msg, t );
        }
    }

    /**
     * Opening an OutputStream to write a file to SCP service
     *
     * @param remoteFileDir the directory of the file
     * @param remoteFilename the filename of the file to be written
     * @return OutputStream the opened OutputStream
     * @throws CloudException if an un-recoverable error has been encountered
     */
    @Override
    public OutputStream getOutputStream( String remoteFileDir, String remoteFilename )
        throws CloudException
    {
        // A plain write starts at offset 0.
        return getOutputStreamAt( remoteFileDir, remoteFilename, 0 );
    }

    /**
     * Opening an OutputStream to write a file to SCP service
     *
     * @param remoteFileDir the directory of the file
     * @param remoteFilename the filename of the file to be written
     * @param offset offset, type: long
     * @return OutputStream the opened OutputStream
     * @throws CloudException if an un-recoverable error has been encountered
     */
    @Override
    public OutputStream getOutputStreamAt( String remoteFileDir, String remoteFilename, long offset )
        throws CloudException
    {
        // Checks the directory and file name before any remote command is started.
        validatePath( "ScpManager.getOutputStream", remoteFileDir, remoteFilename );

        OutputStream oos = ((ScpConnection) sftpSession).openOutputStream( remoteFileDir, remoteFilename, offset );
        // When throttled, the stream is limited first, then counted for statistics, then buffered
        // at 256 KiB so small writes do not hit the throttle one by one.
        if( isThrottled() )
        {
            oos = new ThrottledOutputStream( oos, storageOptions );
            oos = new CloudOutputStream<>( oos, eventDispatcher, this, SFtpFileAttribute.class, getFullPath( remoteFileDir, remoteFilename ) );

            return new BufferedOutput( oos, 256 * 1024 );
        }
        else
        {
            // Unthrottled writes go straight through with no extra buffer.
            return new CloudOutputStream<>( oos, eventDispatcher, this, SFtpFileAttribute.class, getFullPath( remoteFileDir, remoteFilename ) );
        }
    }


    /**
     * Opening an InputStream to read a file from SCP
     *
     * @param remoteFileDir the directory of the file
     * @param remoteFilename the filename of the file to be read
     * @return InputStream to read the file
     */
    @Override
    @SneakyThrows
    public InputStream getInputStream( String remoteFileDir, String remoteFilename )
    {
        final String scpMethodName = "[ScpManager.getInputStream]";

        long t_start = 0;
        if( performDebug )
        {
            t_start = System.nanoTime();
        }
        // The path is joined with "/" directly, so a directory ending in "/" gives a double slash.
        String remoteFilePath = remoteFileDir + "/" + remoteFilename;
        try
        {
            InputStream is = ((ScpConnection) sftpSession).openInputStream( remoteFilePath );

            // Same layering as the output side: throttle, then statistics, then a 256 KiB buffer.
            if( isThrottled() )
            {
                ThrottledInputStream tis = new ThrottledInputStream( is, storageOptions );
                CloudThrottledInputStream ctis = new CloudThrottledInputStream( tis, eventDispatcher );
                return new BufferedInput( ctis, 256 * 1024 );
            }
            else
            {
                return new CloudThrottledInputStream( is, eventDispatcher );
            }
        }
        catch( JSchException e )
        {
            logError( "ScpManager", "getInputStream", e, remoteFilePath );

            String sMessage = scpMethodName + "[JSchException] " + e.getMessage();

            throw new CloudException2( sMessage, e );
        }
        catch( IOException e )
        {
            logError( "ScpManager", "getInputStream", e, remoteFilePath );

            String sMessage = scpMethodName + "[IOException] " + e.getMessage();

            throw new CloudException2( sMessage, e );
        }
        finally
        {
            // Timing is logged on both success and failure, in milliseconds from nanoTime.
            if( performDebug )
            {
                long t_end = System.nanoTime() - t_start;
                System.out.println( scpMethodName + " takes " + t_end / 1000000 + "ms to complete." );
            }
        }
    }

    /**
     * Not supported for SCP.
     *
     * @param path the path of the folder(s) to be made
     * @throws CloudException always
     */
    @Override
    public boolean mkdirs( String path )
        throws CloudException
    {
        // SCP only copies whole files, so directory and metadata operations below always throw.
        throw new CloudException( "[ScpManager.mkdirs] This method is not supported in this version" );
    }

    /**
     * Not supported for SCP.
     *
     * @param remoteFileDir the directory of the file
     * @param remoteFilename the filename of the file
     */
    @Override
    @SneakyThrows
    public boolean exists( String remoteFileDir, String remoteFilename )
    {
        throw new CloudException( "[ScpManager.exists] This method is not supported in this version" );
    }

    /**
     * Not supported for SCP.
     *
     * @param remoteFileDir the directory of the file
     * @param remoteFilename the filename of the file
     * @throws CloudException always
     */
    @Override
    public boolean isFile2( String remoteFileDir, String remoteFilename )
        throws CloudException
    {
        throw new CloudException( "[ScpManager.isFile] This method is not supported in this version" );
    }

    /**
     * Not supported for SCP.
     *
     * @param remoteFileDir the directory of the file
     * @param remoteFilename the filename of the file
     * @throws CloudException always
     */
    @Override
    public boolean isDirectory( String remoteFileDir, String remoteFilename )
        throws CloudException
    {
        throw new CloudException( "[ScpManager.isDir] This method is not supported in this version" );
    }

    /**
     * Not supported for SCP.
     */
    @Override
    @SneakyThrows
    public boolean renameTo( String remoteFileDir, String remoteSrcFile, String remoteDstFile, String remoteFilename )
    {
        throw new CloudException( "[ScpManager.renameTo] This method is not supported in this version" );
    }

    /**
     * Not supported for SCP.
     */
    @Override
    @SneakyThrows
    public boolean delete( RecycleBin$Option option, String remoteFileDir, String remoteFilename, FileSystemObjectType fsType )
    {
        throw new CloudException( "[ScpManager.delete] This method is not supported in this version" );
    }

    /**
     * Not supported for SCP.
     *
     * @throws CloudException always
     */
    @Override
    public long getLastModified( String remoteFileDir, String remoteFilename )
        throws CloudException
    {
        throw new CloudException( "[ScpManager.lastModified] This method is not supported in this version" );
    }

    /**
     * Not supported for SCP.
     *
     * @throws CloudException always
     */
    @Override
    public void setLastModified( String remoteFileDir, String remoteFilename, long lastModified )
        throws CloudException
    {
        throw new CloudException( "[ScpManager.setLastModified] This method is not supported in this version" );
    }


    /**
     * Not supported for SCP.
     */
    @SneakyThrows
    public SFtpFileAttribute getFileAttribute( String remoteFileDir, String remoteFilename, FileSystemObjectType fsType, boolean isOptimized, boolean checkExistFlag )
    {
        throw new CloudException( "[ScpManager.getFileAttribute] This method is not supported in this version" );
    }


    /**
     * Not supported for SCP.
     */
    @Override
    @SneakyThrows
    public RowIterator<SFtpFileAttribute> listFiles( String remoteFilePath, boolean includeFolder, boolean includeFile, boolean recursive, String marker, FileListOption listOpt )
    {
        throw new CloudException( "[ScpManager.list] This method is not supported in this version" );
    }

    /**
     * Returns is SCP debug enabled.
     *
     * @return Returns true if scpDebug is set or {@link SftpManager#isDebugEnabled()} returns true.
     */
    @Override
    protected boolean isDebugEnabled()
    {
        // SCP debug output is on if either the SFTP or the SCP flag is set.
        return super.isDebugEnabled() || scpDebug;
    }

    @Override
    public boolean isReadOnly()
    {
        // Writes are allowed even though most query operations are not supported.
        return false;
    }

    @Override
    protected SftpSession createSession( CloudCacheRetryController retryLogic )
    {
        return createScpConnection( retryLogic );
    }

    @Override
    public FileAttribute getFileAttribute2( String remoteFileDir, String remoteFilename, FileSystemObjectType fsType, boolean isOptimized, boolean checkExistFlag )
    {
        // Delegates to getFileAttribute, which always throws for SCP.
        return getFileAttribute( remoteFileDir, remoteFilename, fsType, isOptimized, checkExistFlag );
    }
}
