/*
 * Runs SFTP file operations and remote commands over JSch, giving each channel its own session. A
 * fair semaphore of eight permits caps how many channels are lent out at once, and a borrowed
 * channel holds its permit until releaseChannelSftp or releaseChannelExec gives it back. Connected
 * SFTP channels are parked in an idle queue for reuse, and broken ones are closed. When an
 * executor is set, the public file operations run as tasks (such as RealpathTask), which call back
 * into the matching private method; otherwise that method runs directly.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;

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

public class SftpService implements CloudConstants {
   /**
    * Never null, because the constructor substitutes a NullSftpLogger.
    */
   protected final SftpLogger logger;
   /**
    * May be null; the operations then run on the calling thread with no task.
    */
   final AliyunStore executor;
   /**
    * Eight fair permits shared by SFTP and exec channels; channels waiting in the idle queue hold
    * none.
    */
   private final Semaphore connectionPermits;
   /**
    * Connected SFTP channels returned for reuse; acquireChannelSftp polls it, and close empties
    * it.
    */
   private final ConcurrentLinkedQueue idleChannels;
   private final SftpConfig config;
   private final JSch jsch;
   /**
    * Null when no proxy settings are configured; otherwise it is applied to every new session.
    */
   private final ProxyHTTP proxy;

   public SftpService(SftpConfig config, AliyunStore executor, SftpLogger logger) {
      this.connectionPermits = new Semaphore(8, true);
      this.idleChannels = new ConcurrentLinkedQueue();
      this.config = config;
      this.executor = executor;
      this.logger = logger != null ? logger : new NullSftpLogger(this);
      this.jsch = new JSch();
      // Host keys are checked against this repository, because newSession turns
      // StrictHostKeyChecking on.
      this.jsch.setHostKeyRepository(new HostKeyStore(config.getPath(), config.getLabel()));
      ProxyHTTP p = null;
      if (config.getProxySettings() != null) {
         ProxyConfig proxy = config.getProxySettings();
         // The port is configured as a string; a non-numeric value makes parseInt throw
         // NumberFormatException, and the constructor fails.
         p = new ProxyHTTP(proxy.getHost(), Integer.parseInt(proxy.getPort()));
         // Proxy credentials are set only for a non-empty user name.
         if (!proxy.getUsername().isEmpty()) {
            p.setUserPasswd(proxy.getUsername(), proxy.getPassword());
         }
      }

      this.proxy = p;
   }

   public String getHostKey() {
      return HostKeyStore.lookupHostKey(this.jsch, this.config.getPath(), this.config.getLabel());
   }

   public String getKnownHost() {
      HostKeyRepository repo = this.jsch.getHostKeyRepository();
      // Null when the repository has been replaced by something other than a HostKeyStore.
      return repo instanceof HostKeyStore ? ((HostKeyStore)repo).getKnownHost() : null;
   }

   public String getKnownHostKey() {
      String knownHost = this.getKnownHost();
      // A null or empty known host yields null without a lookup.
      return knownHost != null && !"".equals(knownHost)
         ? HostKeyStore.lookupHostKey(this.jsch, this.config.getPath(), knownHost)
         : null;
   }

   /**
    * Borrows a channel only to read its session's user name. Any failure, including failing to
    * connect, returns null. The channel goes back to the idle queue if it is still connected.
    */
   public String getUserName() {
      ChannelSftp sftp = null;

      try {
         sftp = this.getSftp();
         return sftp.getSession().getUserName();
      } catch (Exception e) {
         return null;
      } finally {
         if (sftp != null) {
            this.releaseChannelSftp(sftp, false, (ServiceTask)null);
         }
      }
   }

   /**
    * Blocks for a permit, then returns a connected channel: a queued idle one if it is still
    * connected, otherwise a fresh channel on a new session. The permit stays taken on return and
    * must be given back through releaseChannelSftp. On any failure the permit is released and the
    * error is wrapped in a JSchException; an interrupt while waiting throws without releasing,
    * since no permit was taken.
    */
   private ChannelSftp acquireChannelSftp() throws JSchException {
      try {
         this.connectionPermits.acquire();

         try {
            while(true) {
               ChannelSftp channel;
               Session session;
               // reuse an idle channel if there is one, else open a new session
               if ((channel = (ChannelSftp)this.idleChannels.poll()) == null) {
                  session = this.newSession();

                  ChannelSftp opened;
                  try {
                     channel = (ChannelSftp)session.openChannel("sftp");

                     try {
                        // The connect timeout is 300000 ms, that is five minutes, the same as for
                        // sessions and exec channels.
                        channel.connect(300000);
                        opened = channel;
                     } catch (Throwable e) {
                        // Tears down the half-opened channel, and the outer handler then closes
                        // its session, so a failed connect leaves nothing open.
                        channel.disconnect();
                        throw e;
                     }
                  } catch (Throwable e) {
                     // Closes the new session when opening or connecting the channel fails, before
                     // the error reaches the handler that returns the permit.
                     session.disconnect();
                     throw e;
                  }

                  return opened;
               }

               // A queued channel may have dropped while it sat idle; only a connected one is
               // handed out.
               if (channel.isConnected()) {
                  return channel;
               }

               // stale channel: drop it, the permit stays with this call
               this.disconnectChannel(channel);
            }
         } catch (Throwable e) {
            // Returns the permit for whatever Throwable escapes the loop, including a failed new
            // session.
            this.connectionPermits.release();
            throw new JSchException(e.getMessage(), e);
         }
      } catch (InterruptedException e) {
         // Interrupted before a permit was granted, so there is nothing to release.
         throw new JSchException(e.getMessage(), e);
      }
   }

   private ChannelSftp getSftp() throws JSchException {
      return this.acquireChannelSftp();
   }

   /**
    * Returns a borrowed SFTP channel. It is closed with its session when forceDisconnect is set or
    * it is no longer connected; otherwise it is queued for reuse. The task, if any, is told
    * through onDisconnected only when the channel had dropped, not on a forced close. A null
    * channel is ignored and releases no permit; otherwise the permit is released even if closing
    * throws.
    */
   protected void releaseChannelSftp(ChannelSftp sftp, boolean forceDisconnect, ServiceTask task) {
      if (sftp != null) {
         try {
            this.logger.info("SFtpService.releaseChannelSftp", "Releasing ChannelSftp ...");
            // Connection state is read once, so the queueing decision and the onDisconnected call
            // agree.
            boolean connected = sftp.isConnected();
            if (forceDisconnect || !connected) {
               this.disconnectChannel(sftp);
            } else {
               this.idleChannels.add(sftp);
            }

            if (task != null && !connected) {
               task.onDisconnected();
            }
         } finally {
            this.connectionPermits.release();
         }

      }
   }

   /**
    * Exec channels are never reused: each is closed with its session, and its permit is returned
    * even if disconnecting throws.
    */
   public void releaseChannelExec(ChannelExec channel) {
      if (channel != null) {
         try {
            this.logger.info("SFtpService.releaseChannelExec", "Releasing ChannelExec ...");
            this.disconnectChannel(channel);
         } finally {
            this.connectionPermits.release();
         }

      }
   }

   /**
    * Takes a permit and opens an exec channel on a fresh session, optionally setting the command
    * and connecting. The caller owns the returned channel and its permit and must pass it to
    * releaseChannelExec. On failure the channel and session are closed and the permit returned
    * before a JSchException is thrown.
    */
   private ChannelExec newExecChannel(String command, boolean connect) throws JSchException {
      try {
         this.connectionPermits.acquire();

         ChannelExec ex;
         try {
            Session session = this.newSession();

            try {
               ChannelExec channel = (ChannelExec)session.openChannel("exec");

               try {
                  if (command != null) {
                     channel.setCommand(command);
                  }

                  if (connect) {
                     channel.connect(300000);
                  }

                  ex = channel;
               } catch (Throwable e) {
                  channel.disconnect();
                  throw e;
               }
            } catch (Throwable e) {
               session.disconnect();
               throw e;
            }
         } catch (Throwable e) {
            this.connectionPermits.release();
            throw new JSchException(e.getMessage(), e);
         }

         return ex;
      } catch (InterruptedException e) {
         throw new JSchException(e.getMessage(), e);
      }
   }

   /**
    * Returns an exec channel that is already connected, so the command is started; release it with
    * releaseChannelExec.
    */
   public ChannelExec openExec(String command) throws JSchException {
      return this.newExecChannel(command, true);
   }

   /**
    * With connect false, the caller can attach streams before calling connect itself, as
    * execCommand does.
    */
   public ChannelExec openExecChannel(String command, boolean connect) throws JSchException {
      return this.newExecChannel(command, connect);
   }

   /**
    * Returns only standard output; onStdErr only decides whether standard error is captured into
    * the discarded result.
    */
   public String execForOutput(String command, boolean onStdErr) throws FtpAccessException {
      return this.execCommand(command, onStdErr).getOutput();
   }

   /**
    * Runs a command to completion on its own exec channel and collects standard output, standard
    * error if asked, and the exit status. The channel is opened unconnected so the streams are
    * attached before the command starts. JSch and I/O failures are logged with the command and
    * rethrown as FtpAccessException with a bracketed prefix. The channel is released whether the
    * call succeeds or fails.
    */
   public ExecResult execCommand(String command, boolean captureStderr) throws FtpAccessException {
      ChannelExec channel = null;

      String message;
      try {
         channel = this.openExecChannel(command, false);
         StderrCapture stderr = null;
         if (captureStderr) {
            stderr = new StderrCapture(this);
            channel.setErrStream(stderr);
         }

         // The stream is taken before connect so that output produced right at start-up is not
         // lost.
         InputStream stdin = channel.getInputStream();
         channel.connect(300000);

         try {
            byte[] tmp = new byte[1024];
            StringBuffer output = new StringBuffer(1024);

            int i;
            // Reads until end of stream, which comes once the remote side closes its output; each
            // chunk of up to 1024 bytes is decoded with the platform default charset.
            while((i = stdin.read(tmp)) != -1) {
               output.append(new String(tmp, 0, i));
            }

            // The exit status is read only after stdout has reached end of stream; without
            // captureStderr the error text is empty.
            ExecResult result = new ExecResult(output.toString(), stderr != null ? stderr.toString() : "", channel.getExitStatus());
            return result;
         } finally {
            // Closes the stream before the outer finally block releases the channel.
            stdin.close();
         }
      } catch (JSchException e) {
         this.logger.error("SFtpService", "exec", e, command);
         message = "[SFtpService.exec][JSchException] " + e.getMessage();
         throw new FtpAccessException(message, e);
      } catch (IOException e) {
         this.logger.error("SFtpService", "exec", e, command);
         message = "[SFtpService.exec][IOException] " + e.getMessage();
         throw new FtpAccessException(message, e);
      } finally {
         if (channel != null) {
            this.releaseChannelExec(channel);
         }

      }
   }

   /**
    * Opens a download stream on a borrowed channel. On success the channel and its permit are not
    * released here; they are handed to the SftpInputStream together with this service and the
    * task. If get fails, the channel is discarded with forceDisconnect and the error is wrapped.
    */
   private InputStream openInputStream(String path, ServiceTask task) throws JSchException {
      ChannelSftp sftp = this.getSftp();

      try {
         return new SftpInputStream(this, sftp.get(path), path, sftp, task);
      } catch (Throwable e) {
         this.releaseChannelSftp(sftp, true, task);
         throw new JSchException("SftpService._getInputStream", e);
      }
   }

   public InputStream getInputStream(String remotePath) throws JSchException {
      return this.executor == null
         ? this.openInputStream(remotePath, (ServiceTask)null)
         : (InputStream)this.executor.runTask("SFtpService.getInputStream", new GetInputStreamTask(this, remotePath));
   }

   /**
    * Follows the same handoff as openInputStream, for uploads; mode 0 is JSch's overwrite mode, so
    * an existing file is replaced.
    */
   protected OutputStream openOutputStream(String path, ServiceTask task) throws JSchException {
      ChannelSftp sftp = this.getSftp();

      try {
         return new SftpOutputStream(this, sftp.put(path, 0), path, sftp, task);
      } catch (Throwable e) {
         this.releaseChannelSftp(sftp, true, task);
         throw new JSchException("SftpService._getOutputStream", e);
      }
   }

   public OutputStream getOutputStream(String path) throws JSchException {
      return this.executor == null
         ? this.openOutputStream(path, (ServiceTask)null)
         : (OutputStream)this.executor.runTask("SFtpService.getOutputStream", new GetOutputStreamTask(this, path));
   }

   /**
    * Lists a remote directory on a borrowed channel. forceDisconnect starts true and is cleared
    * only after success or a no-such-file error, so any other failure closes the channel instead
    * of returning it to the idle queue.
    */
   private Vector listDir(String remotePath, ServiceTask task) throws JSchException, SftpException {
      boolean forceDisconnect = true;
      ChannelSftp sftp = null;

      Vector result;
      try {
         sftp = this.getSftp();
         result = sftp.ls(remotePath);
         forceDisconnect = false;
         return result;
      } catch (JSchException e) {
         throw e;
      } catch (SftpException e) {
         // a missing directory lists as empty
         if (e.id == 2 || e.getMessage().equals("No such file")) {
            forceDisconnect = false;
            result = new Vector();
            return result;
         }

         throw e;
      } finally {
         if (sftp != null) {
            this.releaseChannelSftp(sftp, forceDisconnect, task);
         }

      }
   }

   public Vector list(String remotePath) throws JSchException, SftpException {
      return this.executor == null
         ? this.listDir(remotePath, (ServiceTask)null)
         : (Vector)this.executor.runTask("SFtpService.ls", new ListTask(this, remotePath));
   }

   /**
    * Returns the attributes of path without following links. With returnLinkAttr set and a
    * symbolic link found, it resolves the link with realpath and recurses on the target, returning
    * the target's path and attributes; a null from that lookup is logged and passed on.
    */
   private LstatResult lstatEntry(ChannelSftp sftp, String path, boolean returnLinkAttr) throws SftpException {
      SftpATTRS attrs = sftp.lstat(path);
      if (attrs == null) {
         return null;
      } else if (returnLinkAttr && attrs.isLink()) {
         String realpath = sftp.realpath(path);
         LstatResult result = this.lstatEntry(sftp, realpath, true);
         if (result == null) {
            this.logger.info("SFtpService._lstat", "Failed to obtain real attribute of link: " + path + ", which pointed to " + realpath);
         }

         return result;
      } else {
         return new LstatResult(this, path, attrs);
      }
   }

   /**
    * Wraps lstatEntry on a borrowed channel and returns just the attributes, or null for a missing
    * path; as in listDir, only success or no-such-file returns the channel to the pool.
    */
   private SftpATTRS lstatChannel(String path, boolean returnLinkAttr, ServiceTask task) throws JSchException, SftpException {
      boolean forceDisconnect = true;
      ChannelSftp sftp = null;

      SftpATTRS attrs;
      try {
         sftp = this.getSftp();
         LstatResult entry = this.lstatEntry(sftp, path, returnLinkAttr);
         forceDisconnect = false;
         attrs = entry != null ? entry.attrs : null;
         return attrs;
      } catch (JSchException e) {
         throw e;
      } catch (SftpException e) {
         if (e.id == 2 || e.getMessage().equals("No such file")) {
            forceDisconnect = false;
            attrs = null;
            return attrs;
         }

         throw e;
      } finally {
         if (sftp != null) {
            this.releaseChannelSftp(sftp, forceDisconnect, task);
         }

      }
   }

   public SftpATTRS lstat(String path, boolean returnLinkAttr) throws JSchException, SftpException {
      return this.executor == null
         ? this.lstatChannel(path, returnLinkAttr, (ServiceTask)null)
         : (SftpATTRS)this.executor.runTask("SFtpService.mkdir", new LstatTask(this, path, returnLinkAttr));
   }

   /**
    * Creates a directory and returns true, or returns false when path is already a directory. If
    * the first lstat throws, for example because nothing exists there, creation is still
    * attempted. After mkdir the path is checked again, and a null lstat result throws
    * BackupException2 with the channel discarded.
    */
   private boolean mkdirIfAbsent(String path, ServiceTask task) throws JSchException, SftpException, IOException {
      boolean forceDisconnect = true;
      ChannelSftp sftp = null;

      boolean created;
      try {
         sftp = this.getSftp();

         try {
            SftpATTRS dstAttr = sftp.lstat(path);
            if (dstAttr != null && dstAttr.isDir()) {
               forceDisconnect = false;
               created = false;
               return created;
            }
         } catch (SftpException e) {
            // lstat failed; go on and try to create the directory
         }

         sftp.mkdir(path);
         if (sftp.lstat(path) == null) {
            throw new BackupException2("[SFtpService._mkdir] Failed to mkdir '" + path + "'");
         }

         forceDisconnect = false;
         created = true;
         return created;
      } catch (JSchException e) {
         throw e;
      } catch (SftpException e) {
         // Status 4 is SFTP's generic failure code. It yields false, but forceDisconnect is still
         // true, so the finally block closes this channel rather than queueing it.
         boolean isFailure = e.id == 4;
         if (isFailure) {
            return false;
         }

         throw e;
      } catch (IOException e) {
         throw e;
      } finally {
         if (sftp != null) {
            this.releaseChannelSftp(sftp, forceDisconnect, task);
         }

      }
   }

   public boolean mkdir(String path) throws JSchException, SftpException, IOException {
      return this.executor == null
         ? this.mkdirIfAbsent(path, (ServiceTask)null)
         : (Boolean)this.executor.runTask("SFtpService.mkdir", new MkdirIfAbsentTask(this, path));
   }

   /**
    * Resolves path to its canonical form: links are followed through lstatEntry, then realpath is
    * asked for the resolved entry's path. Example: a link /a pointing to /b gives lstatEntry's
    * result for /b, and the server's realpath of /b is returned. A missing path returns null.
    */
   private String realpathOf(String path, ServiceTask task) throws JSchException, SftpException {
      boolean forceDisconnect = true;
      ChannelSftp sftp = null;

      String resolved;
      try {
         sftp = this.getSftp();
         LstatResult entry = this.lstatEntry(sftp, path, true);
         forceDisconnect = false;
         resolved = entry != null ? sftp.realpath(entry.path) : null;
         return resolved;
      } catch (JSchException e) {
         throw e;
      } catch (SftpException e) {
         if (e.id == 2 || e.getMessage().equals("No such file")) {
            return null;
         }

         throw e;
      } finally {
         if (sftp != null) {
            this.releaseChannelSftp(sftp, forceDisconnect, task);
         }

      }
   }

   public String realpath(String path) throws JSchException, SftpException {
      return this.executor == null
         ? this.realpathOf(path, (ServiceTask)null)
         : (String)this.executor.runTask("SFtpService.realpath", new RealpathTask(this, path));
   }

   /**
    * Renames on a borrowed channel; errors propagate unchanged, and because forceDisconnect is
    * still true they close the channel.
    */
   private void renameChannel(String src, String dst, ServiceTask task) throws JSchException, SftpException {
      boolean forceDisconnect = true;
      ChannelSftp sftp = null;

      try {
         sftp = this.getSftp();
         sftp.rename(src, dst);
         forceDisconnect = false;
      } catch (JSchException e) {
         throw e;
      } catch (SftpException e) {
         throw e;
      } finally {
         if (sftp != null) {
            this.releaseChannelSftp(sftp, forceDisconnect, task);
         }

      }
   }

   public void rename(String src, String dst) throws JSchException, SftpException {
      if (this.executor == null) {
         this.renameChannel(src, dst, (ServiceTask)null);
      } else {
         this.executor.runTask("SFtpService.rename", new RenameTask(this, src, dst));
      }

   }

   /**
    * Deletes one file; it is package-private so RemoveTask can call it with itself as the task,
    * and it follows the same release rule as renameChannel.
    */
   final void removeFile(String path, ServiceTask task) throws JSchException, SftpException {
      boolean forceDisconnect = true;
      ChannelSftp sftp = null;

      try {
         sftp = this.getSftp();
         sftp.rm(path);
         forceDisconnect = false;
      } catch (JSchException e) {
         throw e;
      } catch (SftpException e) {
         throw e;
      } finally {
         if (sftp != null) {
            this.releaseChannelSftp(sftp, forceDisconnect, task);
         }

      }
   }

   public void remove(String path) throws JSchException, SftpException {
      if (this.executor == null) {
         this.removeFile(path, (ServiceTask)null);
      } else {
         this.executor.runTask("SFtpService.rm", new RemoveTask(this, path));
      }

   }

   /**
    * Removes a directory with rmdir on a borrowed channel, discarding the channel if rmdir throws.
    */
   final void removeDirChannel(String path, ServiceTask task) throws JSchException, SftpException {
      boolean forceDisconnect = true;
      ChannelSftp sftp = null;

      try {
         sftp = this.getSftp();
         sftp.rmdir(path);
         forceDisconnect = false;
      } catch (JSchException e) {
         throw e;
      } catch (SftpException e) {
         throw e;
      } finally {
         if (sftp != null) {
            this.releaseChannelSftp(sftp, forceDisconnect, task);
         }

      }
   }

   public void rmdir(String path) throws JSchException, SftpException {
      if (this.executor == null) {
         this.removeDirChannel(path, (ServiceTask)null);
      } else {
         this.executor.runTask("SFtpService.rmdir", new RmdirTask(this, path));
      }

   }

   /**
    * Closes the idle channels once every borrowed channel has been returned; channels still in use
    * make the call wait. If interrupted while waiting, it returns without closing anything. The
    * permits are given back afterwards, so later calls open new sessions.
    */
   public void close() {
      try {
         // take every permit so no channel is in use while the idle ones are closed
         this.connectionPermits.acquire(8);

         try {
            this.disconnectIdle();
         } finally {
            this.connectionPermits.release(8);
         }
      } catch (InterruptedException e) {
         ;
      }

   }

   private void disconnectIdle() {
      ChannelSftp ex;
      // An error while closing one channel is ignored so the rest still get closed.
      while((ex = (ChannelSftp)this.idleChannels.poll()) != null) {
         try {
            this.disconnectChannel(ex);
         } catch (Throwable e) {
            ;
         }
      }

   }

   /**
    * Closes the channel and then its session; every channel here gets its own session, so leaving
    * the session open would keep the connection alive.
    */
   private void disconnectChannel(Channel channel) {
      if (channel != null) {
         channel.disconnect();

         try {
            channel.getSession().disconnect();
         } catch (JSchException e) {
            ;
         }

      }
   }

   /**
    * Opens a connected session for one channel, through the proxy when one is set. An unknown or
    * changed host key makes connect fail because strict checking is on. A keep-alive goes out
    * every 30000 ms, and the session thread is a daemon so it does not keep the JVM running.
    */
   private Session newSession() throws JSchException {
      Session session = this.jsch.getSession(this.config.getHost(), this.config.getPath(), this.config.getPort());
      if (this.proxy != null) {
         session.setProxy(this.proxy);
      }

      session.setConfig("StrictHostKeyChecking", "yes");
      session.setPassword(this.config.getUser());
      session.setServerAliveInterval(30000);
      session.setDaemonThread(true);
      // Waits up to 300000 ms for the connection.
      session.connect(300000);
      return session;
   }

   /**
    * Static entry points for task classes such as RealpathTask and RenameTask; each calls the
    * matching private operation with the task, so that channel release can notify it.
    */
   static InputStream runOpenInputStream(SftpService service, String path, ServiceTask task) throws JSchException {
      return service.openInputStream(path, task);
   }

   static Vector runListDir(SftpService service, String path, ServiceTask task) throws JSchException, SftpException {
      return service.listDir(path, task);
   }

   static SftpATTRS runLstat(SftpService service, String path, boolean returnLinkAttr, ServiceTask task) throws JSchException, SftpException {
      return service.lstatChannel(path, returnLinkAttr, task);
   }

   static boolean runMkdir(SftpService service, String path, ServiceTask task) throws JSchException, SftpException, IOException {
      return service.mkdirIfAbsent(path, task);
   }

   static String runRealpath(SftpService service, String path, ServiceTask task) throws JSchException, SftpException {
      return service.realpathOf(path, task);
   }

   static void runRename(SftpService service, String src, String dst, ServiceTask task) throws JSchException, SftpException {
      service.renameChannel(src, dst, task);
   }
}
