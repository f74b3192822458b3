package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.SftpAccessInfo;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import com.ixdaria.afc.cloud.ProxyConfig;

/**
 * SFTP client for a single remote host.
 *
 * <p>Each connection is a JSch {@link Session} with one {@link ChannelSftp}
 * opened on it. Connected channels are kept in a free-list after use and
 * handed out again, so repeated operations do not need a new SSH handshake.
 * At most {@value #POOL_SIZE} channels may be borrowed at the same time.</p>
 *
 * <p>Host keys are verified strictly through a {@link HostKeyRepo} that the
 * constructor wires into the JSch instance.</p>
 */
public class SftpService implements CloudConfig2 {

    /**
     * Maximum number of channels that may be borrowed at the same time.
     */
    private static final int POOL_SIZE = 8;

    /** SFTP connection settings (host, port, credentials, proxy) */
    private final SftpAccessInfo config;
    /** Controller that runs the public operations as tasks (may be null) */
    final CachedCloudRetryController executor;
    /** Activity logger */
    protected final SftpLogger logger;

    /**
     * The single per-service JSch instance. Holds the
     * {@link HostKeyRepo} that enforces strict host-key checking.
     */
    private final JSch jsch;

    /** HTTP proxy, or {@code null} if the config has none */
    private final ProxyHTTP proxy;

    /**
     * Bounded set of concurrent borrows. {@code acquire()} before any
     * pool work; {@code release()} on return.
     */
    private final Semaphore permits = new Semaphore(POOL_SIZE, true);

    /**
     * Free-list of currently-idle channels. Each pooled element holds
     * a live {@link ChannelSftp}; the channel's underlying
     * {@link Session} is reachable via {@link ChannelSftp#getSession()}
     * for disconnect.
     */
    private final ConcurrentLinkedQueue<ChannelSftp> idleChannels =
            new ConcurrentLinkedQueue<ChannelSftp>();

    public SftpService(SftpAccessInfo config, CachedCloudRetryController executor, SftpLogger logger)
    {
        this.config = config;
        this.executor = executor;
        // A no-op logger replaces null, so every logger call below can run without a null check.
        this.logger = (logger != null) ? logger : new NoOpSftpLogger(this);

        this.jsch = new JSch();
        // Every session comes from this one JSch instance, so each connection is checked against
        // the configured host key.
        this.jsch.setHostKeyRepository(new HostKeyRepo(config.getHost(), config.getHostKey()));

        if (config.getProxy() != null)
        {
            ProxyConfig pc = config.getProxy();
            // The proxy port is held as a string; a non-numeric value makes the constructor throw
            // NumberFormatException.
            this.proxy = new ProxyHTTP(pc.getHost(), Integer.parseInt(pc.getPort()));
            // An empty proxy user name means the proxy is used without credentials.
            if (!pc.getUserName().isEmpty())
            {
                this.proxy.setUserPasswd(pc.getUserName(), pc.getPassword());
            }
        }
        else
        {
            this.proxy = null;
        }
    }

    /**
     * Returns the fingerprint of the host key configured for this host.
     *
     * @return the fingerprint
     */
    public String getHostKey()
    {
        return HostKeyRepo.fingerprintOf(this.jsch, this.config.getHost(), this.config.getHostKey());
    }

    /**
     * Returns the key string received by the JSch host key repository.
     * Null or empty if nothing has been received yet.
     *
     * @return host key string, or {@code null}
     */
    public String getKnownHostsFile()
    {
        HostKeyRepository repo = this.jsch.getHostKeyRepository();
        // Returns null if the repository on this JSch instance is not a HostKeyRepo.
        return (repo instanceof HostKeyRepo) ? ((HostKeyRepo) repo).getReceivedKeyString() : null;
    }

    /**
     * Returns the fingerprint of the key received by the JSch host key
     * repository for this host.
     *
     * @return fingerprint of the received key, or {@code null}
     */
    public String getHostKeyFromRepo()
    {
        String fromRepo = getKnownHostsFile();
        // Null and empty are both treated as no key received yet.
        if (fromRepo == null || "".equals(fromRepo))
        {
            return null;
        }
        return HostKeyRepo.fingerprintOf(this.jsch, this.config.getHost(), fromRepo);
    }

    /**
     * Returns the username of the current session, borrowed from the pool
     * for the duration of the call, or {@code null} if no session could be
     * obtained.
     */
    public String getUserName2()
    {
        ChannelSftp channel = null;
        try
        {
            // Any failure, including an interrupted wait for a permit, yields null instead of an
            // exception.
            channel = borrowChannelSftp();
            return channel.getSession().getUserName();
        }
        catch (Exception ex)
        {
            return null;
        }
        finally
        {
            if (channel != null)
            {
                // Released as a success, so a still-connected channel goes back to the idle list.
                releaseChannelSftp(channel, false, null);
            }
        }
    }

    /**
     * Borrow an authenticated + channel-connected pair.
     *
     * <p>If an idle pair is available from the free list, it is returned
     * directly. Otherwise a new {@link Session} is opened, authenticated
     * under {@link HostKeyRepo} verification, and then a
     * {@link ChannelSftp} channel is opened and connected on it.</p>
     *
     * <p>The semaphore is acquired before any allocation. If connection
     * setup fails the permit is released and the failure is translated
     * to a {@link JSchException}.</p>
     *
     * <p>The caller MUST eventually invoke
     * {@link #releaseChannelSftp(ChannelSftp, boolean, JSchExceptionHandler)}
     * on the returned channel. Failure to do so leaks the pair and the
     * permit.</p>
     */
    private ChannelSftp openChannelSftp() throws JSchException
    {
        try
        {
            // Blocks in fair order once all POOL_SIZE permits are out. An interrupt here throws
            // before any permit is held, so nothing needs releasing.
            permits.acquire();
        }
        catch (InterruptedException ex)
        {
            throw new JSchException(ex.getMessage(), ex);
        }

        // From here until success, any failure must release the permit
        try
        {
            // Takes idle channels until one is still connected; dropped ones are closed together
            // with their session along the way.
            for (;;)
            {
                ChannelSftp idle = idleChannels.poll();
                if (idle == null)
                {
                    break;
                }
                if (idle.isConnected())
                {
                    // The permit just acquired now covers this reused channel, because idle
                    // channels hold none.
                    return idle;
                }
                // Stale idle channel: discard it, it holds no permit
                disconnectChannel(idle);
            }

            Session session = openSession();
            try
            {
                // Opening the channel can fail after the session is up; the outer catch then
                // closes the session.
                ChannelSftp channel = (ChannelSftp) session.openChannel("sftp");
                try
                {
                    // Timeout in milliseconds: 300000 ms is five minutes.
                    channel.connect(300000);
                    return channel;
                }
                catch (Throwable t)
                {
                    // Closes the channel first, then the outer handler closes its session, so no
                    // half-open pair is left.
                    channel.disconnect();
                    throw t;
                }
            }
            catch (Throwable t)
            {
                session.disconnect();
                throw t;
            }
        }
        catch (Throwable t)
        {
            // Any Throwable, Error included, gives the permit back and is rethrown as a
            // JSchException with the original as cause.
            permits.release();
            throw new JSchException(t.getMessage(), t);
        }
    }

    /**
     * Borrow an authenticated + channel-connected pair, ready for an
     * SFTP operation.
     */
    private ChannelSftp borrowChannelSftp() throws JSchException
    {
        // Same contract as openChannelSftp: the caller owns one permit until the channel is
        // released.
        return openChannelSftp();
    }

    /**
     * Return a borrowed channel to the pool. If {@code error} is {@code true}
     * (operation failed with an I/O or protocol exception) or the channel is
     * no longer connected, the channel is disconnected and its underlying
     * session closed instead of returning it to the idle list.
     *
     * @param channel the channel borrowed via {@link #openChannelSftp()}
     * @param error   {@code true} if the previous operation failed
     * @param exHandler optional handler; notified via
     *                  {@code markDisconnected()} when the channel was
     *                  no longer connected
     */
    protected void releaseChannelSftp(ChannelSftp channel, boolean error, JSchExceptionHandler exHandler)
    {
        // A null channel holds no permit, so nothing is released for it.
        if (channel == null)
        {
            return;
        }
        try
        {
            logger.info("SFtpService.releaseChannelSftp", "Releasing ChannelSftp ...");

            // Snapshot connectivity before the channel may be disconnected below
            boolean connected = channel.isConnected();

            // A channel that failed or dropped is never pooled; it is closed together with its
            // session.
            if (error || !connected)
            {
                disconnectChannel(channel);
            }
            else
            {
                // The channel goes onto the idle list before its permit is released, so the next
                // borrower can find it.
                idleChannels.add(channel);
            }

            // The handler hears only about a lost connection, not about an error on a live
            // channel.
            if (exHandler != null && !connected)
            {
                exHandler.markDisconnected();
            }
        }
        finally
        {
            // In finally so the permit comes back even if logging or disconnect throws.
            permits.release();
        }
    }

    /**
     * Release semantics for {@link ChannelExec} (mirror of {@link #releaseChannelSftp}).
     */
    public void releaseChannelExec(ChannelExec channel)
    {
        if (channel == null)
        {
            return;
        }
        try
        {
            logger.info("SFtpService.releaseChannelExec", "Releasing ChannelExec ...");
            // Exec channels are never pooled; each one is closed with its session.
            disconnectChannel(channel);
        }
        finally
        {
            permits.release();
        }
    }

    /**
     * Borrow a {@link Session} + a {@link ChannelExec}. Same permit gate as
     * {@link #openChannelSftp()}; the session is freshly opened. The permit
     * is held until {@link #releaseChannelExec(ChannelExec)} is called.
     */
    private ChannelExec openChannelExec(String command, boolean connect) throws JSchException
    {
        try
        {
            permits.acquire();
        }
        catch (InterruptedException ex)
        {
            throw new JSchException(ex.getMessage(), ex);
        }

        try
        {
            // Exec channels always get a fresh session; the idle list holds only SFTP channels.
            Session session = openSession();
            try
            {
                ChannelExec channel = (ChannelExec) session.openChannel("exec");
                try
                {
                    if (command != null)
                    {
                        channel.setCommand(command);
                    }
                    // With connect false the channel is returned unconnected but still holds a
                    // permit.
                    if (connect)
                    {
                        channel.connect(300000);
                    }
                    return channel;
                }
                catch (Throwable t)
                {
                    channel.disconnect();
                    throw t;
                }
            }
            catch (Throwable t)
            {
                session.disconnect();
                throw t;
            }
        }
        catch (Throwable t)
        {
            permits.release();
            throw new JSchException(t.getMessage(), t);
        }
    }

    /**
     * Execute a one-shot shell-style command over an exec channel.
     */
    public ChannelExec execCommand(String command) throws JSchException
    {
        // The caller must pass the result to releaseChannelExec; until then the channel keeps one
        // of the POOL_SIZE permits.
        return openChannelExec(command, true);
    }

    /**
     * Opens an input stream on the remote file; the channel is released
     * when the stream is closed.
     */
    private InputStream openInputStream(final String path, JSchExceptionHandler exHandler) throws JSchException
    {
        // On success the returned stream owns the channel and releases it on close.
        final ChannelSftp isSftp = borrowChannelSftp();
        try
        {
            final InputStream delegate = isSftp.get(path);
            InputStream is = new SftpInputStream(this, delegate, path, isSftp, exHandler);
            return is;
        }
        catch (Throwable ex)
        {
            // Released as an error, so a channel whose get failed is not pooled.
            releaseChannelSftp(isSftp, true, exHandler);
            throw new JSchException("SftpService._getInputStream", ex);
        }
    }

    /**
     * Returns an input stream on the remote file.
     */
    public InputStream getInputStream(String path) throws JSchException
    {
        if (executor == null)
        {
            return openInputStream(path, null);
        }
        else
        {
            // With a controller the open runs as a task, which passes itself as the handler.
            return (InputStream) executor.execute("SFtpService.getInputStream", new GetInputStreamTask(this, path));
        }
    }

    /**
     * Opens an output stream that overwrites the remote file; the channel
     * is released when the stream is closed.
     */
    protected OutputStream openOutputStream(String path, JSchExceptionHandler exHandler) throws JSchException
    {
        final ChannelSftp osSftp = borrowChannelSftp();
        try
        {
            // Mode 0 is ChannelSftp.OVERWRITE, so an existing remote file is replaced from its
            // start.
            ChannelSftp.ChannelOutputStream stream = (ChannelSftp.ChannelOutputStream) osSftp.put(path, 0);
            OutputStream os = new SftpOutputStream(this, stream, path, osSftp, exHandler);
            return os;
        }
        catch (Throwable ex)
        {
            releaseChannelSftp(osSftp, true, exHandler);
            throw new JSchException("SftpService._getOutputStream", ex);
        }
    }

    /**
     * Returns an output stream that overwrites the remote file.
     */
    public OutputStream getOutputStream(String path) throws JSchException
    {
        if (executor == null)
        {
            return openOutputStream(path, null);
        }
        else
        {
            return (OutputStream) executor.execute("SFtpService.getOutputStream", new GetOutputStreamTask(this, path));
        }
    }

    /**
     * Lists the remote directory; a missing directory gives an empty list.
     */
    final Vector listWithRelease(String path, JSchExceptionHandler exHandler) throws JSchException, SftpException
    {
        Vector result = null;
        // Starts true, so any exception not caught below, such as a RuntimeException, discards the
        // channel.
        boolean error = true;
        ChannelSftp channel = null;
        try
        {
            channel = borrowChannelSftp();
            result = channel.ls(path);
            error = false;
            return result;
        }
        catch (JSchException ex)
        {
            error = true;
            throw ex;
        }
        catch (SftpException ex)
        {
            error = true;
            // Not-found is matched by status code 2 or by message; either way the caller gets an
            // empty list and the channel stays pooled.
            if (ex.id == 2/*ChannelSftp.SSH_FX_NO_SUCH_FILE*/ || ex.getMessage().equals("No such file"))
            {
                error = false;
                result = new Vector();
            }
            else
            {
                throw ex;
            }
        }
        finally
        {
            if (channel != null)
            {
                releaseChannelSftp(channel, error, exHandler);
            }
        }
        return result;
    }

    /**
     * Lists the remote directory.
     */
    public Vector list(String path) throws JSchException, SftpException
    {
        if (executor == null)
        {
            return listWithRelease(path, null);
        }
        else
        {
            return (Vector) executor.execute("SFtpService.ls", new ListTask(this, path));
        }
    }

    /**
     * Internal lstat on a channel the caller already holds
     * (e.g., realpath, stat).
     */
    private SftpEntry lstat(ChannelSftp lChannel, String path, boolean dereferenceLinks) throws SftpException
    {
        // Neither borrows nor releases; the caller owns the channel and its permit.
        SftpATTRS attrs = lChannel.lstat(path);
        if (attrs == null)
        {
            return null;
        }
        else if (dereferenceLinks && attrs.isLink())
        {
            // With dereferencing, a link is looked up again at its real path, and the entry
            // returned carries that real path.
            String realPath = lChannel.realpath(path);
            SftpEntry entry = lstat(lChannel, realPath, true);
            if (entry == null)
            {
                // Only logged; the caller receives null, the same as for a missing file.
                logger.info("SFtpService._lstat", "Failed to obtain real attribute of link: " + path + ", which pointed to " + realPath);
            }
            return entry;
        }
        else
        {
            return new SftpEntry(this, path, attrs);
        }
    }

    private SftpATTRS statInternal(String path, boolean dereferenceLinks, JSchExceptionHandler exHandler) throws JSchException, SftpException
    {
        SftpATTRS result = null;
        boolean error = true;
        ChannelSftp channel = null;
        try
        {
            channel = borrowChannelSftp();
            // A null entry leaves result null, which callers see the same as a missing file.
            SftpEntry entry = lstat(channel, path, dereferenceLinks);
            if (entry != null)
            {
                result = entry.attrs;
            }
            error = false;
            return result;
        }
        catch (JSchException ex)
        {
            error = true;
            throw ex;
        }
        catch (SftpException ex)
        {
            error = true;
            // A missing path returns null and counts as success, so the channel is pooled.
            if (ex.id == 2/*ChannelSftp.SSH_FX_NO_SUCH_FILE*/ || ex.getMessage().equals("No such file"))
            {
                error = false;
                result = null;
            }
            else
            {
                throw ex;
            }
        }
        finally
        {
            if (channel != null)
            {
                releaseChannelSftp(channel, error, exHandler);
            }
        }
        return result;
    }

    /**
     * Returns the SFTP file attributes of the file at the given path, or
     * {@code null} if it does not exist. Links are followed when
     * {@code dereferenceLinks} is {@code true}.
     */
    public SftpATTRS getAttributes(String path, boolean dereferenceLinks) throws JSchException, SftpException
    {
        if (executor == null)
        {
            return statInternal(path, dereferenceLinks, null);
        }
        else
        {
            return (SftpATTRS) executor.execute("SFtpService.mkdir", new GetAttributesTask(this, path, dereferenceLinks));
        }
    }

    /**
     * Creates the remote directory; returns {@code false} if it already
     * exists as a directory.
     */
    final boolean mkdirInternal(String path, JSchExceptionHandler exHandler) throws IOException, JSchException, SftpException
    {
        boolean flag = false;
        boolean error = true;
        ChannelSftp channel = null;
        try
        {
            channel = borrowChannelSftp();
            try
            {
                // Any SftpException here, such as not found, falls through to mkdir.
                SftpATTRS attrs = channel.lstat(path);
                // An existing directory returns false without calling mkdir; an existing file goes
                // on and lets mkdir fail.
                if ((attrs != null) && (attrs.isDir()))
                {
                    error = false;
                    return false;
                }
            }
            catch (SftpException ex)
            {
                /* ignore */
            }

            channel.mkdir(path);

            // Checks that the path is visible after mkdir before reporting success.
            SftpATTRS attrs = channel.lstat(path);
            if (attrs == null)
            {
                throw new CacheException("[SFtpService._mkdir] Failed to mkdir '" + path + "'");
            }
            error = false;
            return true;
        }
        catch (JSchException ex)
        {
            error = true;
            throw ex;
        }
        catch (SftpException ex)
        {
            error = true;
            // Status 4 (SSH_FX_FAILURE) is reported as false, not thrown; error stays true, so the
            // channel is still discarded.
            flag = ex.id == 4/*SSH_FX_FAILURE*/;
            if (flag)
            {
                return false;
            }
            else
            {
                throw ex;
            }
        }
        catch (IOException ex)
        {
            error = true;
            throw ex;
        }
        finally
        {
            if (channel != null)
            {
                releaseChannelSftp(channel, error, exHandler);
            }
        }
    }

    /**
     * Creates the remote directory.
     */
    public boolean mkdir(String path) throws IOException, JSchException, SftpException
    {
        if (executor == null)
        {
            return mkdirInternal(path, null);
        }
        else
        {
            return (Boolean) executor.execute("SFtpService.mkdir", new MkdirTask(this, path));
        }
    }

    final String resolveRealpath(String path, JSchExceptionHandler exHandler) throws JSchException, SftpException
    {
        String result = null;
        boolean error = true;
        ChannelSftp channel = null;
        try
        {
            channel = borrowChannelSftp();
            SftpEntry lstat = lstat(channel, path, true);
            if (lstat != null)
            {
                // realpath runs on the path lstat resolved, which for a link is already its
                // target.
                result = channel.realpath(lstat.path);
            }
            error = false;
            return result;
        }
        catch (JSchException ex)
        {
            error = true;
            throw ex;
        }
        catch (SftpException ex)
        {
            error = true;
            // A missing path returns null, but error stays true, so the channel is discarded
            // rather than pooled.
            if (ex.id == 2/*ChannelSftp.SSH_FX_NO_SUCH_FILE*/ || ex.getMessage().equals("No such file"))
            {
                result = null;
            }
            else
            {
                throw ex;
            }
        }
        finally
        {
            if (channel != null)
            {
                releaseChannelSftp(channel, error, exHandler);
            }
        }
        return result;
    }

    /**
     * Returns the real path of the remote file, following links, or
     * {@code null} if it does not exist.
     */
    public String getRealPath(String path) throws JSchException, SftpException
    {
        if (executor == null)
        {
            return resolveRealpath(path, null);
        }
        else
        {
            return (String) executor.execute("SFtpService.realpath", new RealpathTask(this, path));
        }
    }

    private void renameInternal(String oldPath, String newPath, JSchExceptionHandler exHandler) throws JSchException, SftpException
    {
        boolean error = true;
        ChannelSftp channel = null;
        try
        {
            channel = borrowChannelSftp();
            // Every SftpException, not found included, is rethrown and discards the channel.
            channel.rename(oldPath, newPath);
            error = false;
        }
        catch (JSchException ex)
        {
            error = true;
            throw ex;
        }
        catch (SftpException ex)
        {
            error = true;
            throw ex;
        }
        finally
        {
            if (channel != null)
            {
                releaseChannelSftp(channel, error, exHandler);
            }
        }
    }

    /**
     * Renames the remote file.
     */
    public void rename(String oldPath, String newPath) throws JSchException, SftpException
    {
        if (executor == null)
        {
            renameInternal(oldPath, newPath, null);
        }
        else
        {
            executor.execute("SFtpService.rename", new RenameTask(this, oldPath, newPath));
        }
    }

    final void removeInternal(String path, JSchExceptionHandler exHandler) throws JSchException, SftpException
    {
        boolean error = true;
        ChannelSftp channel = null;
        try
        {
            channel = borrowChannelSftp();
            // Every SftpException, not found included, is rethrown and discards the channel.
            channel.rm(path);
            error = false;
        }
        catch (JSchException ex)
        {
            error = true;
            throw ex;
        }
        catch (SftpException ex)
        {
            error = true;
            throw ex;
        }
        finally
        {
            if (channel != null)
            {
                releaseChannelSftp(channel, error, exHandler);
            }
        }
    }

    /**
     * Removes the remote file.
     */
    public void remove(String path) throws JSchException, SftpException
    {
        if (executor == null)
        {
            removeInternal(path, null);
        }
        else
        {
            executor.execute("SFtpService.rm", new RemoveTask(this, path));
        }
    }

    final void removeDirectoryInternal(String path, JSchExceptionHandler exHandler) throws JSchException, SftpException
    {
        boolean error = true;
        ChannelSftp channel = null;
        try
        {
            channel = borrowChannelSftp();
            // Every SftpException, not found included, is rethrown and discards the channel.
            channel.rmdir(path);
            error = false;
        }
        catch (JSchException ex)
        {
            error = true;
            throw ex;
        }
        catch (SftpException ex)
        {
            error = true;
            throw ex;
        }
        finally
        {
            if (channel != null)
            {
                releaseChannelSftp(channel, error, exHandler);
            }
        }
    }

    /**
     * Removes the remote directory.
     */
    public void removeDirectory(String path) throws JSchException, SftpException
    {
        if (executor == null)
        {
            removeDirectoryInternal(path, null);
        }
        else
        {
            executor.execute("SFtpService.rmdir", new RemoveDirectoryTask(this, path));
        }
    }

    /**
     * Drains the free-list of idle channels and disconnects each one.
     * Subsequent {@link #openChannelSftp()} calls open fresh sessions.
     *
     * <p>Acquires all {@value #POOL_SIZE} permits for the duration of the
     * drain, so the call waits for any in-flight borrows to finish first.
     * Does nothing if interrupted while waiting.</p>
     */
    public void disconnectAll()
    {
        try
        {
            // Taking every permit waits until all borrowed channels are returned and keeps new
            // borrows out during the drain.
            permits.acquire(POOL_SIZE);
            try
            {
                drainIdleChannels();
            }
            finally
            {
                // In finally so a failed drain cannot leave the pool locked.
                permits.release(POOL_SIZE);
            }
        }
        catch (InterruptedException ex)
        {
        }
    }

    private void drainIdleChannels()
    {
        ChannelSftp channel;
        while ((channel = idleChannels.poll()) != null)
        {
            try
            {
                disconnectChannel(channel);
            }
            catch (Throwable t)
            {
                // Discard regardless - one bad channel shouldn't block drain
            }
        }
    }

    /**
     * Disconnects a channel AND its underlying session.
     */
    private void disconnectChannel(Channel channel)
    {
        if (channel == null)
        {
            return;
        }
        // The channel is closed before its session; getSession can throw, and that is ignored.
        channel.disconnect();
        try
        {
            Session session = channel.getSession();
            session.disconnect();
        }
        catch (JSchException ex)
        {
            // Best-effort close
        }
    }

    /**
     * Opens (and authenticates) a new {@link Session} on the shared JSch
     * instance, with strict host-key checking, a 30-second keep-alive
     * interval and a daemon thread.
     */
    private Session openSession() throws JSchException
    {
        // Each call opens a new SSH connection with its own session.
        Session session = jsch.getSession(config.getUserName(), config.getHost(), config.getPort());
        if (proxy != null)
        {
            session.setProxy(proxy);
        }
        // HostKeyRepo wired by the constructor performs the validation
        session.setConfig("StrictHostKeyChecking", "yes");
        // Password authentication only; no key identity is added here.
        session.setPassword(config.getPassword());
        // Sends a keep-alive every 30000 ms (30 s) while the session is open.
        session.setServerAliveInterval(30000);
        // Daemon threads keep open pooled sessions from holding the JVM open at exit.
        session.setDaemonThread(true);
        // Connecting, including the host-key check and authentication, times out after 300000 ms
        // (five minutes).
        session.connect(300000);
        return session;
    }
}
