/*
 * An SftpManager that moves file content over SCP through an ScpChannelService session. The
 * constructors push the permissions and buffer size into that session, so createChannelService has
 * to return an ScpChannelService, or the casts fail. Read and write streams are layered: the raw
 * SCP stream at the bottom, an optional transferer stream with a 262144-byte buffer on top of it,
 * and a bandwidth-controlled wrapper. isImmutableEnabled actually runs a login check by opening
 * and closing an exec channel, and it maps JSch failure texts to specific exceptions. Metadata,
 * listing and directory operations all throw CacheException, and isParallel reports false.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ScpAccessInfo;

import com.ixdaria.afc.io.BufferInputStream;
import com.ixdaria.afc.io.BufferOutputStream;
import com.ixdaria.afc.io.FileTransferer;
import com.ixdaria.afc.io.TransfererInputStream;
import com.ixdaria.afc.io.TransfererOutputStream;
import com.ixdaria.afc.util.BandwidthController;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ScpCloudService extends SftpManager
{
    public ScpCloudService(ScpAccessInfo hostConfig, File tempDir, BandwidthController bandwidthController, ProgressListener2 progressListener, FileTransferer fileTransfererStream, boolean isDebug) {
        // The defaults are permission "0644" and a buffer of 4 * 1024 * 1024 = 4194304 bytes.
        this(hostConfig, tempDir, bandwidthController, progressListener, fileTransfererStream, "0644", 4 * 1024 * 1024, isDebug);
    }

    public ScpCloudService(ScpAccessInfo hostConfig, File tempDir, BandwidthController bandwidthController, ProgressListener2 progressListener, FileTransferer fileTransfererStream, String filePermission, int bufSize, boolean isDebug) {
        // The casts below need session to hold an ScpChannelService, which createChannelService
        // supplies.
        super(hostConfig, tempDir, bandwidthController, progressListener, fileTransfererStream, isDebug);

        ((ScpChannelService) this.session).setBufferSize(bufSize);
        ((ScpChannelService) this.session).setPermissions(filePermission);
    }

    protected ScpChannelService createChannel(CachedCloudRetryController hostKeyChecker)
    {
        // Passing this as the SftpLogger argument means the channel logs through this manager.
        return new ScpChannelService((ScpAccessInfo) this.account, hostKeyChecker, this);
    }

    @SneakyThrows
    @Override
    protected String isImmutableEnabled()
    {
        // Opens an exec channel with a null command and closes it straight away, only to prove the
        // session can connect. On success it returns a message that includes the user name.
        final String ME = "[ScpManager.login] ";

        ChannelExec chnl = null;
        try
        {
            chnl = session.execCommand(null);
            session.disconnectChannel(chnl);

            return "Login successfully, Account ID: " + session.getUserName2();
        }
        catch(JSchException e)
        {
            // These prefixes are tested with startsWith, so the JSch message must begin with them.
            // JSchExceptionHandler instead searches anywhere in the message.
            String escMsg0 = "SSH_MSG_DISCONNECT: 2 Too many authentication failures";
            String escMsg1 = "HostKey has been changed";
            String escMsg2 = "reject HostKey";

            String msg = e.getMessage();

            if(msg != null && msg.startsWith(escMsg0))
            {
                // The exceptions thrown in this catch block are not caught by the Throwable
                // handler below, because that handler belongs to the same try statement.
                throw new AzureConfigException(this.getAccount(), e);
            }
            else if(msg != null && msg.startsWith(escMsg1))
            {
                // Hands over the known-hosts file, the key the server presented and the stored
                // key, so the mismatch can be reported.
                throw new HostKeyChangedException(((ScpAccessInfo) this.getAccount()).getHostName(),
                                session.getKnownHostsFile(),
                                session.getHostKey(),
                                session.getHostKeyFromRepo());
            }
            else if(msg != null && msg.startsWith(escMsg2))
            {
                throw new HostKeyRejectedException(session.getKnownHostsFile(), session.getHostKeyFromRepo());
            }
            else
            {
                // Any other JSchException, for example "Auth fail", ends up here.
                throw new AuthenticationException2(ME + "Failed to access SCP", e);
            }
        }
        catch(Throwable e)
        {
            // Failures that are not JSch failures, such as a runtime error from execCommand, are
            // wrapped here instead.
            throw new DeleteFailedException(ME + "Failed to access SCP", e);
        }
    }

    @Override
    public OutputStream getFileOutputStream(String bucketNameIn, String objectKeyIn) throws CacheException
    {
        // Offset 0 makes the SCP write start at the beginning of the remote file.
        return getFileOutputStreamAt(bucketNameIn, objectKeyIn, 0L);
    }

    @Override
    public OutputStream getFileOutputStreamAt(String bucketNameIn, String objectKeyIn, long offsetIn) throws CacheException
    {
        trace("ScpManager.getOutputStream", bucketNameIn, objectKeyIn);

        OutputStream out = null;
        OutputStream tfsOut = null;
        // The raw SCP stream is always the innermost layer, and each later wrapper writes into the
        // one below it.
        out = ((ScpChannelService) session).openOutputStream(bucketNameIn, objectKeyIn, offsetIn);

        if(this.useFileTransferer())
        {
            tfsOut = new TransfererOutputStream(out, this.fileTransferer);
            out = new CloudOutputStream(tfsOut, this.bandwidthController, this, SftpFileAttribute.class, getObjectKey(bucketNameIn, objectKeyIn));
            // 262144 bytes is 256 KiB. Writes go through this buffer, then CloudOutputStream, then
            // TransfererOutputStream, and finally the SCP stream.
            return new BufferOutputStream(out, 262144);
        }
        else
        {
            return new CloudOutputStream(out, this.bandwidthController, this, SftpFileAttribute.class, getObjectKey(bucketNameIn, objectKeyIn));
        }
    }

    @SneakyThrows
    @Override
    public InputStream getFileInputStream(String bucketNameIn, String objectKeyIn)
    {
        final String ME = "ScpManager";
        final String INTERNAL_METHOD = "getInputStream";
        final String DEBUG_PREFIX = "[" + ME + "." + INTERNAL_METHOD + "] ";
        final String ERROR_PREFIX = "[" + ME + "." + INTERNAL_METHOD + "()]";

        long lTimeStart = 0L;
        if(performDebug)
        {
            lTimeStart = System.nanoTime();
        }

        // Bucket and key are joined with one slash, so "home" and "a.txt" become "home/a.txt".
        String sPath = bucketNameIn + "/" + objectKeyIn;

        InputStream in = null;

        try
        {
            in = ((ScpChannelService) session).getInputStream(sPath);

            if(useFileTransferer()) {
                TransfererInputStream tfsIn = new TransfererInputStream(in, this.fileTransferer);
                in = new ProgressInputStream(tfsIn, this.bandwidthController);
                return new BufferInputStream(in, 262144);
            }
            else {
                in = new ProgressInputStream(in, this.bandwidthController);
                return in;
            }
        }
        catch(JSchException e)
        {
            // Each failure is logged first and then rethrown as DeleteFailedException with its
            // type in the message.
            error(ME, INTERNAL_METHOD, e, sPath);

            String sErrMsg = ERROR_PREFIX + "[JSchException] " + e.getMessage();

            throw new DeleteFailedException(sErrMsg, e);
        }
        catch(IOException e)
        {
            error(ME, INTERNAL_METHOD, e, sPath);

            String sErrMsg = ERROR_PREFIX + "[IOException] " + e.getMessage();

            throw new DeleteFailedException(sErrMsg, e);
        }
        finally
        {
            // Runs on success and on failure alike. Nanoseconds are divided by 1000000 and
            // truncated, so 2500000 ns prints as 2ms.
            if(performDebug)
            {
                long lTimeTaken = System.nanoTime() - lTimeStart;

                System.out.println(DEBUG_PREFIX + "takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public boolean mkdirs(String sDirIn) throws CacheException
    {
        // Every operation from here through list throws CacheException, and getFileAttribute2 does
        // too, since it delegates to getFileAttribute.
        throw new CacheException("[ScpManager.mkdirs] This method is not supported in this version");
    }

    @Override
    public boolean exists(String parentIn, String objectKeyIn) throws CacheException
    {
        throw new CacheException("[ScpManager.exists] This method is not supported in this version");
    }

    @Override
    public boolean isFile(String parentIn, String objectKeyIn) throws CacheException
    {
        throw new CacheException("[ScpManager.isFile] This method is not supported in this version");
    }

    @Override
    public boolean isDirectory(String parentIn, String objectKeyIn) throws CacheException
    {
        throw new CacheException("[ScpManager.isDir] This method is not supported in this version");
    }

    /**
     * SneakyThrows lets the checked CacheException out even though the signature declares none.
     * The same applies to getFileAttribute and list.
     */
    @SneakyThrows
    @Override
    public boolean renameTo(String fromBucketNameIn,
                            String fromObjectKeyIn,
                            String toBucketNameIn,
                            String toObjectKeyIn)
    {
        throw new CacheException("[ScpManager.renameTo] This method is not supported in this version");
    }

    @Override
    public boolean delete(DeleteOptions deleteOptionsIn, String sParentIn, String sChildIn, ItemKind typeIn) throws CacheException
    {
        throw new CacheException("[ScpManager.delete] This method is not supported in this version");
    }

    @Override
    public long lastModified(String bucketNameIn, String objectKeyIn) throws CacheException
    {
        throw new CacheException("[ScpManager.lastModified] This method is not supported in this version");
    }

    @Override
    public void setLastModified(String sParentIn, String sChildIn, long lMillsIn) throws CacheException
    {
        throw new CacheException("[ScpManager.setLastModified] This method is not supported in this version");
    }

    @SneakyThrows
    public SftpFileAttribute getFileAttribute(String sParentIn, String sChildIn, ItemKind nTypeIn, boolean bIncludeDeletedVerIn, boolean bIncludeDeletedIdxIn)
    {
        throw new CacheException("[ScpManager.getFileAttribute] This method is not supported in this version");
    }

    @SneakyThrows
    @Override
    public RowCursor list( String sOriginalPathIn,
                                  boolean bIncludeFilesIn,
                                  boolean bIncludeFoldersIn,
                                  boolean bIncludeHiddenIn,
                                  String sStartAfterIn,
                                  ListOptions optionsIn )
    {
        throw new CacheException("[ScpManager.list] This method is not supported in this version");
    }

    @Override
    protected boolean isDebug()
    {
        // SCP debugging turns on if either the superclass flag or scpDebug is set.
        return super.isDebug() || scpDebug;
    }

    @Override
    public boolean isParallel()
    {
        // False means transfers through this manager are not run in parallel.
        return false;
    }

    @Override
    protected SftpService createChannelService(CachedCloudRetryController hostKeyChecker)
    {
        return createChannel(hostKeyChecker);
    }

    @Override
    public FileAttribute getFileAttribute2(String sOriginalPathIn, String sObjectKeyIn, ItemKind nTypeIn, boolean bIncludeDeletedVerIn, boolean bIncludeHiddenIn)
    {
        // Forwards the last flag into the bIncludeDeletedIdxIn position. Because getFileAttribute
        // always throws, so does this method.
        return getFileAttribute(sOriginalPathIn, sObjectKeyIn, nTypeIn, bIncludeDeletedVerIn, bIncludeHiddenIn);
    }
}
