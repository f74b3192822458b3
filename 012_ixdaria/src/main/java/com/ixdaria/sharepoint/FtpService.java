/*
 * Keeps a small pool of logged-in Apache Commons Net FTP clients and runs FTP commands on them for
 * the rest of the program. Each operation checks a client out with getFtp, runs one command, and
 * hands the client back through releaseFtp. releaseFtp pools, closes or discards it depending on
 * whether the command finished and whether the client is still reusable. usedFtpCount and ftpPool,
 * both guarded by the instance monitor, cap checked-out clients at four, and waiters wake on
 * notifyAll. Each public operation runs its direct method, or passes a task object to
 * callback.execute under a named label when a callback exists; shutdown stops the keep-alive task
 * and drains the pool.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import com.ixdaria.afc.util.PartialList;
import com.ixdaria.afc.util.PeriodicTask;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.net.MalformedServerReplyException;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPCmd;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPHTTPClient;
import org.apache.commons.net.ftp.FTPListParseEngine;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.ftp.parser.NTFTPEntryParser;
import org.apache.commons.net.ftp.parser.UnixFTPEntryParser;

public class FtpService implements CloudConstants
{
    /**
     * Read once at class load from the afc.cloud.FTP.listWithCWD system property. "true" in any
     * letter case makes every listing change into the directory first instead of passing the path
     * to LIST; any other value, or no property, leaves it false.
     */
    public static final boolean listWithCWD = "true".equalsIgnoreCase(System.getProperty("afc.cloud.FTP.listWithCWD"));

    // usedFtpCount is protected by "this"
    private volatile int usedFtpCount = 0;
    /**
     * Connection settings read by newFtpConnection for every new client: host, port, credentials,
     * SSL flag, proxy settings and trust settings.
     */
    private final FtpConfig config;
    // ftpPool is protected by "this"
    private volatile LinkedList ftpPool = new LinkedList();
    /**
     * Set only by shutdown. Once it is true, getFtp refuses to hand out clients. It is volatile
     * because shutdown reads and writes it outside the monitor.
     */
    volatile boolean closed = false;
    /**
     * When true, progress and failures are printed to standard output and, where the callback has
     * a logger, also logged there.
     */
    final boolean debug5;

    /**
     * Created in the constructor only after login succeeds, run on its own thread by create, and
     * stopped by shutdown.
     */
    private PeriodicTask keepAlive;

    /**
     * Filled by login2 from the SYST reply. windowsSystemType picks the NT list parser in
     * initiateListParsing, and mlstSupported records whether FEAT reported MLST.
     */
    private String systemType;
    private boolean windowsSystemType;
    private boolean mlstSupported;
    /**
     * May be null. When null, every public operation runs its direct method on the calling thread;
     * otherwise the work is wrapped in a task and handed to execute.
     */
    final AliyunStore callback;

    /**
     * Logs in before the keep-alive task is built, so a failed login throws from here and no task
     * exists. The task is given this service and 5000, but it only starts running when create
     * starts its thread.
     */
    protected FtpService(FtpConfig config, AliyunStore callback, boolean debug) throws Exception
    {

        this.config = config;
        this.callback = callback;
        this.debug5 = debug;
        initLogin();
        keepAlive = new ScheduledCleanupTask(this, 5000);
    }
    
    /**
     * Builds the service, which has already logged in, and then starts the keep-alive thread.
     */
    public static FtpService create(FtpConfig config, AliyunStore callback, boolean debug) throws Exception
    {
        FtpService st = new FtpService(config, callback, debug);
        st.startKeepAlive();
        return st;
    }

    private void startKeepAlive()
    {
        // The thread joins the caller's thread group and is a daemon, so it does not keep the JVM
        // alive. Its name carries this instance's hash code so several services can be told apart.
        ThreadGroup tg = Thread.currentThread().getThreadGroup();
        Thread thread = new Thread(tg, keepAlive, "[FtpService.KeepAlive]@" + hashCode());
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Turns a failed reply into a typed exception and returns quietly on any 2xx code. The checks
     * run in order: 552 and 452 first, then reply text mentioning quota or space, then any code at
     * or below 550. For example, 552 gives FailedUploadException with the quota hint, 530 or 550
     * give FtpAccessException, and 553 falls through to NonFatalException.
     */
    private static void checkReply(String errorLocation, FTPClient ftp) throws Exception
    {
        int iReply = ftp.getReplyCode();
        if (FTPReply.isPositiveCompletion(iReply))
        {
            return;
        }
        String sReplyString = ftp.getReplyString();
        String description = errorLocation + "Failed to send all data completely";
        if (552 == iReply)
        {
            description = String.format("%s. Please check your ftp quota. FtpErrorCode=%d, ErrorMsg=%s", description, iReply, sReplyString);
            throw new FailedUploadException(IConstant$Cloud.FTP.name(), description, null);
        }
        if (452 == iReply)
        {
            description = String.format("%s. There is insufficient storage on your disk. FtpErrorCode=%d, ErrorMsg=%s", description, iReply, sReplyString);
            throw new FailedUploadException(IConstant$Cloud.FTP.name(), description, null);
        }
        // The text match is case-sensitive, so only lowercase "quota" or "space" in the reply
        // selects this branch; a reply of 450 without those words reaches the access-rights branch
        // instead.
        if (sReplyString != null && (sReplyString.contains("quota") || sReplyString.contains("space")))
        {
            description = String.format("%s. Please check your ftp quota or disk space. FtpErrorCode=%d, ErrorMsg=%s", description, iReply, sReplyString);
            throw new FailedUploadException(IConstant$Cloud.FTP.name(), description, null);
        }
        if (550 >= iReply)
        {
            description = String.format("%s. Please check your ftp quota or access rights. FtpErrorCode=%d, ErrorMsg=%s", description, iReply, sReplyString);
            throw new FtpAccessException(description, null);
        }
        description = String.format("%s. FtpErrorCode=%d, ErrorMsg=%s", description, iReply, sReplyString);
        throw new NonFatalException(description);
    }

    /**
     * Always tries disconnect after logout, even when logout fails. If both fail, the logout error
     * is the one reported; if only disconnect fails, its error is. No IOException leaves this
     * method: it is logged through the callback's logger when present and printed when debugging.
     */
    private void closeClient(FTPClient ftp)
    {
        try
        {
            IOException configException = null;
            try
            {
                ftp.logout();
            }
            catch (IOException e)
            {
                configException = e;
                throw configException;
            }
            finally
            {
                try
                {
                    ftp.disconnect();
                }
                catch (IOException e)
                {
                    throw configException == null ? e : configException;
                }
            }
        }
        catch (IOException e)
        {
            String errorMessage = "Failed to close FTPClient. reply=" + ftp.getReplyString() + " Err=" + DebugMessages.getStackMessages(e, true);
            if (callback != null && callback.logger != null)
                callback.logger.error(errorMessage);
            if (debug5)
                System.out.println(errorMessage);
        }
    }

    /**
     * For a checked-out client that will not go back to the pool. The count is lowered first so
     * the slot is free again. It is only called from releaseFtp, which holds the monitor guarding
     * the count.
     */
    private void discardFtp(FTPClient ftp)
    {
        usedFtpCount--;
        closeClient(ftp);
    }

    /**
     * Returns an idle pooled client or opens a new one, blocking while four clients are checked
     * out. An expired pooled client is closed and the loop tries again without touching the count,
     * because idle clients are not counted as used. The count rises only once a client is actually
     * handed out. Once closed is set, the next pass through the loop throws
     * CloudInterruptedException.
     */
    private synchronized PooledFtp getFtp() throws Exception
    {
        // Timing is measured only when perform is set. The elapsed milliseconds are printed in the
        // finally block whether the call succeeds or throws.
        long start = (perform ? System.nanoTime() : 0);
        String s = "[" + Thread.currentThread().getName() + "][FtpService.getFtp] ";
        try
        {
            PooledFtp pooledFtp;
            for (;;)
            {
                if (closed)
                {
                    String s1 = s + PartialList.timeStamp(Locale.US) + " FtpService has been closed already";
                    throw new CloudInterruptedException(s1);
                }
                if (ftpPool.isEmpty())
                {
                    try
                    {
                        if (usedFtpCount >= 4)
                        {
                            // Wait for a connection to be released, then check again
                            while (usedFtpCount >= 4)
                            {
                                // wait releases the monitor, so releaseFtp can run and call
                                // notifyAll. The 5000 ms timeout makes the count get checked again
                                // even if no notify arrives.
                                wait(5000);
                            }
                            // Goes back to the top so closed and the pool are checked again, since
                            // a released client may now be waiting in the pool.
                            continue;
                        }
                    }
                    catch (InterruptedException ex)
                    {
                        String s1 = s + PartialList.timeStamp(Locale.US) + " Failed to obtain ftp";
                        throw new BackupException2(s1, ex);
                    }
                    if (debug5)
                    {
                        String s1 = MessageFormat.format(s + "{0} Getting ftp iUsedFtpCount=''{1}''", PartialList.timeStamp(Locale.US), usedFtpCount);
                        System.out.println(s1);
                    }
                    try
                    {
                        // The connection is opened while the monitor is held, so releaseFtp,
                        // shutdown and other getFtp callers wait until connect and login finish.
                        FTPClient ftp = newFtpConnection();
                        pooledFtp = new PooledFtp(ftp);
                        break;
                    }
                    catch (FtpConnectRefusedException e)
                    {
                        // A 421 during connect or login arrives as FtpConnectRefusedException. The
                        // loop then waits up to 5 seconds, which also releases the monitor, and
                        // retries. Any other exception from newFtpConnection goes straight to the
                        // caller.
                        try
                        {
                            wait(5000);
                        }
                        catch (InterruptedException ex)
                        {
                            String s1 = s + "Interrupted";
                            throw new CloudInterruptedException(s1, e);
                        }
                    }
                }
                else
                {
                    // Takes the oldest idle client. If it has expired, it is closed and dropped
                    // here rather than handed out, and a Throwable from closing is wrapped in
                    // BackupException2.
                    pooledFtp = (PooledFtp)ftpPool.removeFirst();
                    if (pooledFtp.isExpired(System.currentTimeMillis()))
                    {
                        try
                        {
                            closeClient(pooledFtp.client);
                        }
                        catch (Throwable t)
                        {
                            throw new BackupException2(t);
                        }
                    }
                    else
                    {
                        break;
                    }
                }
            }
            usedFtpCount++;
            return pooledFtp;
        }
        finally
        {
            if (perform)
            {
                long duration = System.nanoTime() - start;
                System.out.println(s + "takes " + duration / 1000000 + "ms to complete.");
            }
        }
    }

    // Closes and removes the expired connections of the pool.
    synchronized final void keepConnectionAlive()
    {
        String currentThread = Thread.currentThread().getName();
        final long now = System.currentTimeMillis();
        // Runs under the same monitor as getFtp and releaseFtp, so the pool cannot change during
        // the scan. Only idle clients are inspected; checked-out ones are left alone.
        for (Iterator i = ftpPool.iterator(); i.hasNext();)
        {
            PooledFtp ftp = (PooledFtp)i.next();
            if (ftp.isExpired(now))
            {
                try
                {
                    if (debug5)
                    {
                        String msg = "[" + currentThread + "][FtpService.keepConnectionAlive]" + PartialList.timeStamp(Locale.US) + " Close FTP...";
                        System.out.println(msg);
                    }
                    closeClient(ftp.client);
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
                finally
                {
                    // The removal sits in finally so an expired client leaves the pool even if
                    // closing it throws.
                    i.remove();
                }
            }
        }
    }

    /**
     * Builds, connects, logs in and configures one client from config. The SSL and proxy flags
     * pick the class: SSL with a proxy gives ProxyFtpsClient, SSL alone FtpsClientImpl, a proxy
     * alone FTPHTTPClient, and neither FtpClientImpl. A 421 reply becomes
     * FtpConnectRefusedException so getFtp can retry; other failures become CloudLoginException,
     * LoginFailedException or SslCertificateException.
     */
    private FTPClient newFtpConnection() throws Exception
    {
        String formattingMessage = "[" + Thread.currentThread().getName() + "][FtpService.newFtpConnection] ";
        if (debug5)
        {
            String debugMessage = MessageFormat.format(formattingMessage + "{0} Opening ftp connection ...", PartialList.timeStamp(Locale.US));
            System.out.println(debugMessage);
        }
        String sHost = config.getHost();
        int iFtpsPort = config.getPort();
        String sUsername = config.getUsername();
        String sPassword = config.getPassword();
        final boolean bSslEnabled = config.isSslEnabled();
        final ProxyConfig proxySettings = config.getProxySettings();
        String sProxyHost = null;
        int iProxyPort = 0;
        String sProxyUsername = null;
        String sProxyPassword = null;
        if (proxySettings != null)
        {
            sProxyHost = proxySettings.getHost();
            String port = proxySettings.getPort();
            try
            {
                // The proxy port arrives as a string. For example, "8080" parses to 8080, while a
                // non-numeric, empty or null value stops with BackupException2 before any client
                // is built.
                iProxyPort = Integer.parseInt(port);
            }
            catch (NumberFormatException e)
            {
                String s = formattingMessage + "Invalid sProxyPort='" + port + "'";
                throw new BackupException2(s);
            }
            sProxyUsername = proxySettings.getUsername();
            // An empty proxy username or password is turned into null before it is passed to the
            // client constructors.
            if ("".equals(sProxyUsername))
                sProxyUsername = null;
            sProxyPassword = proxySettings.getPassword();
            if ("".equals(sProxyPassword))
                sProxyPassword = null;
        }
        CertificateTrustManager trustManager = null;
        FTPClient ftp;
        if (bSslEnabled)
        {
            FTPSClient ftps;
            if (proxySettings != null)
                ftps = new ProxyFtpsClient(sProxyHost, iProxyPort, sProxyUsername, sProxyPassword);
            else
                ftps = new FtpsClientImpl();
            // The trust manager is kept in a local variable so that a handshake failure can report
            // the certificate chain it last saw.
            trustManager = new CertificateTrustManager(config.getTrustSettings());
            ftps.setTrustManager(trustManager);
            ftp = ftps;
        }
        else if (proxySettings != null)
        {
            ftp = new FTPHTTPClient(sProxyHost, iProxyPort, sProxyUsername, sProxyPassword);
        }
        else
        {
            ftp = new FtpClientImpl();
        }
        String message = formattingMessage + "Failed to access FTP service";
        try
        {
            // This local config shadows the config field for the rest of the try block, which is
            // why the login-failure branch uses this.config.
            FTPClientConfig config = new FTPClientConfig();
            ftp.setConnectTimeout(FtpManager.CONNECT_TIMEOUT);
            ftp.setDefaultTimeout(FtpManager.CONNECT_TIMEOUT);
            ftp.configure(config);
            // Socket buffers are set to 8192 bytes before connect. setBufferSize further down
            // applies the same size to the client's transfer buffer.
            ftp.setReceiveBufferSize(8192);
            ftp.setSendBufferSize(8192);
            try
            {
                ftp.connect(sHost, iFtpsPort);
            }
            catch (SSLHandshakeException e)
            {
                // A handshake failure is classified by the chain the trust manager last saw. No
                // chain gives "SSL is not supported."; otherwise the first certificate of the
                // chain goes into SslCertificateException.
                X509Certificate[] chain = trustManager.getLastChain();
                if (chain == null || chain.length == 0)
                {
                    throw new CloudLoginException("SSL is not supported.", e);
                }
                throw new SslCertificateException(chain[0], e);
            }
            catch (IOException e)
            {
                throw new CloudLoginException(message, e);
            }
            // connect returns on any greeting, so the greeting code is checked here. A non-2xx
            // greeting disconnects and fails with the host, port, user and reply code in the
            // message.
            int iReply = ftp.getReplyCode();
            if (!FTPReply.isPositiveCompletion(iReply))
            {
                ftp.disconnect();
                String s = MessageFormat.format(formattingMessage + "Failed to connect to sHost=''{0}'' iFtpsPort=''{1}''" + " sUsername=''{2}'' iReply=''{3}''",
                        sHost, iFtpsPort, sUsername, iReply);
                throw new CloudLoginException(s);
            }
            if (!ftp.login(sUsername, sPassword))
            {
                // getFtp treats 421 as retryable. Any other failed login is reported with the
                // connection settings.
                if (ftp.getReplyCode() == 421)
                    throw new FtpConnectRefusedException();
                throw new LoginFailedException(this.config);
            }
            if (bSslEnabled)
            {
                FTPSClient ftps = (FTPSClient)ftp;
                // This is the FTPS step after login: a protection buffer size of 0, then PROT P,
                // so data channels are encrypted as well as the control channel.
                ftps.execPBSZ(0);
                ftps.execPROT("P");
            }
            // Data connections use passive mode, with EPSV even on IPv4, binary file type and
            // DATA_TIMEOUT. A 30-second control keep-alive is also set.
            ftp.setUseEPSVwithIPv4(true);
            ftp.enterLocalPassiveMode();
            ftp.setDataTimeout(FtpManager.DATA_TIMEOUT);
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            ftp.setControlKeepAliveTimeout(30);
            ftp.setBufferSize(8192);
        }
        catch (BackupException2 e)
        {
            // BackupException2 and its subtypes pass through unchanged instead of being rewrapped
            // by the IOException branch below.
            throw e;
        }
        catch (IOException e)
        {
            // The reply code is read before disconnecting, so a 421 can still be recognised after
            // the socket is closed.
            int iReply = ftp.getReplyCode();
            if (ftp.isConnected())
            {
                try
                {
                    ftp.disconnect();
                }
                catch (IOException ee)
                {
                }
            }
            if (iReply == 421)
                throw new FtpConnectRefusedException();
            String s = MessageFormat.format(formattingMessage + "Failed to connect to sHost=''{0}'' iFtpsPort=''{1}'' sUsername=''{2}'' Error=''{3}''", sHost,
                    iFtpsPort, sUsername, e.getMessage());
            throw new CloudLoginException(s, e);
        }
        return ftp;
    }

    /**
     * Returns a checked-out client. It goes back to the pool only if the command finished
     * (isUsable), the client has not expired and it is still reusable. A non-reusable client is
     * closed, and a failed or expired one is discarded. Each branch lowers usedFtpCount once and
     * calls notifyAll, waking getFtp callers waiting for a slot and shutdown waiting for the count
     * to reach zero.
     */
    private synchronized void releaseFtp(PooledFtp ftp, boolean isUsable)
    {
        if (isUsable && !ftp.isExpired(System.currentTimeMillis()))
        {
            String s = "[" + Thread.currentThread().getName() + "][FtpService.releaseFtp] ";
            usedFtpCount--;
            if (debug5)
            {
                s = MessageFormat.format(s + "{0} Releasing ftp iUsedFtpCount=''{1}''", PartialList.timeStamp(Locale.US), usedFtpCount);
                System.out.println(s);
            }
            if (!ftp.isReusable())
            {
                closeClient(ftp.client);
                notifyAll();
            }
            else
            {
                ftpPool.add(ftp);
                notifyAll();
            }
        }
        else
        {
            discardFtp(ftp.client);
            notifyAll();
        }
    }

    /**
     * Returns at once if closed is already set. Setting closed first makes getFtp refuse new
     * requests. A client released while shutdown waits is pooled by releaseFtp and then closed on
     * the next pass, and the loop ends only when the pool is empty and usedFtpCount is zero.
     */
    public void shutdown()
    {
        String s = "[" + Thread.currentThread().getName() + "][FtpService.shutdown] ";
        if (debug5)
        {
            String s1 = MessageFormat.format(s + "{0} Attempt to shutdown FtpService... bClosed: {1}, iUsedFtpCount: {2}", PartialList.timeStamp(Locale.US), closed,
                    usedFtpCount);
            System.out.println(s1);
        }
        if (closed)
        {
            return;
        }
        try
        {
            closed = true;
            // Stopping the keep-alive task sits in the try so the pool is still drained in finally
            // even if stop throws.
            keepAlive.stop();
            if (debug5)
            {
                String s1 = MessageFormat.format(s + "{0} FtpService shutdown... bClosed: {1}, paKeepAlive stopped", PartialList.timeStamp(Locale.US), closed);
                System.out.println(s1);
            }
        }
        finally
        {
            synchronized (this)
            {
                if (debug5)
                {
                    String s1 = MessageFormat.format(s + "{0} Closing ftp connection ...", PartialList.timeStamp(Locale.US));
                    System.out.println(s1);
                }
                while (true)
                {
                    if (!ftpPool.isEmpty())
                    {
                        PooledFtp pooledFtp = (PooledFtp)ftpPool.removeFirst();
                        closeClient(pooledFtp.client);
                        continue;
                    }
                    if (usedFtpCount == 0)
                    {
                        break;
                    }
                    try
                    {
                        // Each wait gives up the monitor so releaseFtp can return clients, and the
                        // 5 second timeout rechecks even without notifyAll. An interrupt abandons
                        // shutdown with a RuntimeException, leaving closed set.
                        this.wait(5000);
                    }
                    catch (InterruptedException e)
                    {
                        String s2 = s + " Failed to shutdown all ftp";
                        throw new RuntimeException(s2, e);
                    }
                }
            }
        }
    }

    /**
     * Direct path for dele. isUsable becomes true only once DELE returns a reply code. An
     * exception therefore discards the client, while a refused delete still returns the client to
     * the pool along with the code.
     */
    final Integer deleFile(String name) throws Exception
    {
        PooledFtp ftp = getFtp();
        boolean isUsable = false;
        try
        {
            int ret = ftp.client.dele(name);
            isUsable = true;
            return ret;
        }
        finally
        {
            releaseFtp(ftp, isUsable);
        }
    }

    /**
     * Returns the DELE reply code, for example 250 when the server accepts the delete. A refusal
     * from the server comes back as a code, not as an exception.
     */
    public Integer dele(final String fileName) throws Exception
    {
        if (callback == null)
        {
            return deleFile(fileName);
        }
        else
        {
            Integer replayCode = (Integer)callback.execute("FtpService.dele", new DeleTask(this, fileName));
            return replayCode;
        }
    }

    /**
     * Starts a LIST for pathName and returns the library's parse engine. getStatus is fetched
     * first because the server name in it decides two special cases: pure-ftpd gets escaped
     * spaces, and a malformed reply from a Microsoft server yields null. Any other IOException is
     * rethrown with the status, the pool count and the last reply attached.
     */
    private FTPListParseEngine initiateListParsing(FTPClient ftp, String pathName) throws IOException
    {
        String status = null;
        try
        {
            status = ftp.getStatus();
            // The unescaped path is kept for CWD, which needs the real directory name; only the
            // LIST argument gets the escaped form.
            final String rawPathName = pathName;
            // Escape the spaces of the path for pure-ftpd servers
            if (status != null && status.toLowerCase().contains("pureftp"))
                pathName = StringUtil.replace(pathName, " ", "\\ ");

            if (debug5)
            {
                String sLogMsg = "[DEBUG] Start initiate List Parsing \"" + pathName + "\". status=" + ((status != null) ? status : "null") + ", iUsedFtpCount="
                        + usedFtpCount;
                if (callback != null && callback.logger != null)
                    callback.logger.debug(sLogMsg);
                System.out.println(sLogMsg);
            }
            String parserKey = null;
            // systemType is null until login2 has read SYST. Until then, and for any system other
            // than Windows_NT, the Unix parser is chosen.
            if (systemType != null && windowsSystemType)
                parserKey = NTFTPEntryParser.class.getCanonicalName();
            else
                parserKey = UnixFTPEntryParser.class.getCanonicalName();
            // List from inside the directory when forced, or for Citrix ShareFile paths containing "-a"
            boolean bListWithCWD = listWithCWD || (ftp.hasFeature("X-CITRIX") && pathName.toLowerCase().contains("-a"));
            String removedDir = null;
            FTPListParseEngine fpe = null;
            if (bListWithCWD)
            {
                // The working directory is saved so the finally block can restore it, leaving the
                // pooled client in the same directory for its next user. If PWD gave no path, the
                // client goes back to /.
                removedDir = ftp.printWorkingDirectory();
                if (!FTPReply.isPositiveCompletion(ftp.sendCommand(FTPCmd.CWD, rawPathName)))
                    throw new IOException("Failed to change to directory \"" + rawPathName + "\"");
                try
                {
                    // Lists with a single space as the path argument, after CWD has moved into the
                    // directory.
                    fpe = ftp.initiateListParsing(parserKey, " ");
                    if (debug5)
                    {
                        String logMsg = "[DEBUG] End initiate List Parsing \"" + pathName + "\" (Citrix ShareFile FTP). reply=" + ftp.getReplyString();
                        if (callback != null && callback.logger != null)
                            callback.logger.debug(logMsg);
                        System.out.println(logMsg);
                    }
                    return fpe;
                }
                finally
                {
                    ftp.sendCommand(FTPCmd.CWD, removedDir != null ? removedDir : "/");
                }
            }
            else
            {
                fpe = ftp.initiateListParsing(parserKey, pathName);
            }

            if (debug5)
            {
                String sLogMsg = "[DEBUG] End initiate List Parsing \"" + pathName + "\". reply=" + ftp.getReplyString();
                if (callback != null && callback.logger != null)
                    callback.logger.debug(sLogMsg);
                System.out.println(sLogMsg);
            }
            return fpe;
        }
        catch (IOException e)
        {
            if (status != null && status.toLowerCase().contains("microsoft ftp"))
            {
                // A malformed reply from a Microsoft FTP server gives no listing
                if (FtpManager.hasCause(e, MalformedServerReplyException.class))
                {
                    return null;
                }
            }
            String s = "Failed to initiate List Parsing \"" + pathName + "\". status=" + ((status != null) ? status : "null") + ", iUsedFtpCount=" + usedFtpCount
                    + ", reply=" + ftp.getReplyString();
            s += ", Err=" + DebugMessages.getStackMessages(e, false);
            if (debug5)
                System.out.println(s);

            throw new IOException(s, e);
        }
    }

    /**
     * Routes list parsing through the callback when one exists, and otherwise runs it on the
     * caller's thread. Either way the client passed in stays checked out by the caller.
     */
    private FTPListParseEngine listParsing(FTPClient ftp, String sName) throws Exception
    {
        FTPListParseEngine fileList = null;
        if (callback == null)
        {
            fileList = initiateListParsing(ftp, sName);
        }
        else
        {
            fileList = (FTPListParseEngine)callback.execute("FtpService.initiateListParsing", new FtpListTask(this, ftp, sName));
        }
        return fileList;
    }

    /**
     * Hands the parse engine, which is null in the Microsoft malformed-reply case, to the consumer
     * while the client is still checked out. The client goes back to the pool only if consume
     * returns normally; otherwise it is discarded.
     */
    public void list(ListConsumer rlf, String sName) throws Exception
    {
        PooledFtp pooledFtp = getFtp();
        boolean isUsable = false;
        try
        {
            rlf.consume(sName, this.listParsing(pooledFtp.client, sName));
            isUsable = true;
        }
        finally
        {
            releaseFtp(pooledFtp, isUsable);
        }
    }

    /**
     * Runs from the constructor through initLogin, so the first connection is opened here and left
     * in the pool. It records the SYST answer, whether that answer is exactly Windows_NT, and
     * whether FEAT listed MLST. The full feature map is built only for debug output.
     */
    final void login2() throws Exception
    {
        PooledFtp pooledFtp = getFtp();
        boolean isUsable = false;
        try
        {
            systemType = pooledFtp.client.getSystemType();
            windowsSystemType = "Windows_NT".equals(systemType);
            mlstSupported = pooledFtp.client.featureValue("MLST") != null;
            if (debug5)
            {
                HashMap features = featureMap(pooledFtp.client);
                String s = "[DEBUG][FtpService._login] sSystemType=" + systemType + " bWindowsSystemType=" + windowsSystemType + " bMLSTSupported=" + mlstSupported
                        + " features=" + ((features != null) ? features : "");
                if (callback != null && callback.logger != null)
                    callback.logger.debug(s);
                System.out.println(s);
            }
            isUsable = true;
        }
        finally
        {
            releaseFtp(pooledFtp, isUsable);
        }
    }

    /**
     * Parses the multi-line FEAT reply into upper-case feature names, each mapped to a set of
     * parameter strings. Only lines starting with a space count as features, which skips the
     * opening and closing reply lines. For example, " MLST size*;modify*;" gives key MLST with
     * value "size*;modify*;", and " UTF8" gives key UTF8 with an empty value. Returns null on 530
     * or any other non-2xx reply.
     */
    private HashMap featureMap(FTPClient ftp) throws IOException
    {
        int iReply = ftp.feat();
        if (iReply == 530)
        {
            return null;
        }
        boolean bFeat = FTPReply.isPositiveCompletion(iReply);
        HashMap featureMap = new HashMap();
        if (!bFeat)
        {
            return null;
        }
        for (Iterator i = Arrays.asList(ftp.getReplyStrings()).iterator(); i.hasNext();)
        {
            String line = (String)i.next();
            if (line.startsWith(" "))
            {
                String key = "";
                String value = "";
                // The search starts at index 1 so the leading space is not taken as the separator.
                int p = line.indexOf(' ', 1);
                if (p > 0)
                {
                    key = line.substring(1, p);
                    value = line.substring(p + 1);
                }
                else
                {
                    key = line.substring(1);
                }
                key = key.toUpperCase(Locale.ENGLISH);
                Set v = (Set)featureMap.get(key);
                if (v == null)
                {
                    v = new HashSet();
                    featureMap.put(key, v);
                }
                // A feature repeated on several lines collects each of its parameter strings in
                // the same set.
                v.add(value);
            }
        }
        return featureMap;
    }

    /**
     * Called from the constructor. With a callback, the login runs through execute under the label
     * FtpService.login.
     */
    private void initLogin() throws Exception
    {
        if (callback == null)
        {
            login2();
        }
        else
        {
            callback.execute("FtpService.login", new LoginTask(this));
        }
    }

    /**
     * When makeDirectory returns false, checkReply runs and throws for any non-2xx code. Only a
     * 2xx reply lets a false result through, and true is returned either way.
     */
    final Boolean mkTopDir(String dirname) throws Exception
    {
        String logHeader = "[" + Thread.currentThread().getName() + "][FtpService.mkTopDir] ";
        PooledFtp pooledFtp = getFtp();
        boolean isUsable = false;
        try
        {
            if (!pooledFtp.client.makeDirectory(dirname))
            {
                checkReply(logHeader, pooledFtp.client);
            }
            isUsable = true;
            return true;
        }
        finally
        {
            releaseFtp(pooledFtp, isUsable);
        }
    }

    public Boolean makeDirectory(final String dirname) throws Exception
    {
        if (callback == null)
        {
            return mkTopDir(dirname);
        }
        else
        {
            Boolean returnStatus = (Boolean)callback.execute("FtpService.makeDirectory", new MkdirTask(this, dirname));
            return returnStatus;
        }
    }

    /**
     * Runs MLST on one path and returns the library's result as is. The client goes back to the
     * pool whenever no exception escapes.
     */
    final FTPFile mlistFileDirect(String pathName) throws Exception
    {
        PooledFtp pooledFtp = getFtp();
        boolean isUsable = false;
        try
        {
            FTPFile file = pooledFtp.client.mlistFile(pathName);
            isUsable = true;
            return file;
        }
        finally
        {
            releaseFtp(pooledFtp, isUsable);
        }
    }

    public FTPFile mlistFile(final String pathName) throws Exception
    {
        if (callback == null)
        {
            return mlistFileDirect(pathName);
        }
        else
        {
            FTPFile file = (FTPFile)callback.execute("FtpService.mlistFile", new MlistTask(this, pathName));
            return file;
        }
    }

    /**
     * The boolean from the library is returned as is, so a rename the server refuses still returns
     * the client to the pool.
     */
    private Boolean renameDirect(String fromPath, String toPath) throws Exception
    {
        PooledFtp pooledFtp = getFtp();
        boolean isUsable = false;
        try
        {
            Boolean returnStatus = pooledFtp.client.rename(fromPath, toPath);
            isUsable = true;
            return returnStatus;
        }
        finally
        {
            releaseFtp(pooledFtp, isUsable);
        }
    }

    public Boolean rename(final String fromPath, final String toPath) throws Exception
    {
        if (callback == null)
        {
            return renameDirect(fromPath, toPath);
        }
        else
        {
            Boolean returnStatus = (Boolean)callback.execute("FtpService.rename", new FtpExistsTask(this, fromPath, toPath));
            return returnStatus;
        }
    }

    /**
     * Opens a download stream and leaves the client checked out: on success the client goes into
     * FtpReleasingInputStream with the path and count instead of back to the pool. Any throwable,
     * including a typed one from checkReply when RETR gives no stream, discards the client. It is
     * then rewrapped in a plain Exception whose message carries the status, the pool count and the
     * reply.
     */
    final InputStream retrieveStreamDirect(String remote, long count) throws Exception
    {
        long start = (perform ? System.nanoTime() : 0);
        String s = "[" + Thread.currentThread().getName() + "][FtpService._retrieveFileStream] ";
        String status = null;
        PooledFtp pooledFtp = getFtp();
        InputStream in;
        try
        {
            status = pooledFtp.client.getStatus();
            if (debug5)
            {
                String logMsg = "[DEBUG] Start retrieve file stream \"" + remote + "\". status=" + ((status != null) ? status : "null") + ", iUsedFtpCount="
                        + usedFtpCount;
                if (callback != null && callback.logger != null)
                    callback.logger.debug(logMsg);
                System.out.println(logMsg);
            }
            in = pooledFtp.client.retrieveFileStream(remote);
            if (debug5)
            {
                String logMsg = "[DEBUG] End retrieve file stream \"" + remote + "\". reply=" + pooledFtp.client.getReplyString();
                if (callback != null && callback.logger != null)
                    callback.logger.debug(logMsg);
                System.out.println(logMsg);
            }
            if (in == null)
            {
                checkReply(s, pooledFtp.client);
            }
        }
        catch (Throwable t)
        {
            // Discarding here lowers usedFtpCount, so the message built below shows the count
            // after the release.
            releaseFtp(pooledFtp, false);
            String errorMessage = "Failed to retrieve file stream \"" + remote + "\". status=" + ((status != null) ? status : "null") + ", iUsedFtpCount=" + usedFtpCount
                    + ", reply=" + pooledFtp.client.getReplyString();
            errorMessage += ", Err=" + DebugMessages.getStackMessages(t, false);
            if (debug5)
                System.out.println(errorMessage);

            throw new Exception(errorMessage, t);
        }
        finally
        {
            if (perform)
            {
                long duration = System.nanoTime() - start;
                System.out.println(s + "takes " + duration / 1000000 + "ms to complete.");
            }
        }
        return new FtpReleasingInputStream(this, pooledFtp, in, remote, count);
    }

    public InputStream retrieveFileStream(final String remote, final long count) throws Exception
    {
        if (callback == null)
        {
            return retrieveStreamDirect(remote, count);
        }
        InputStream isis = (InputStream)callback.execute("FtpService.retrieveFileStream", new RetrieveTask(this, remote, count));
        return isis;
    }

    /**
     * As with dele, a refusal comes back as the RMD reply code, and the client returns to the
     * pool.
     */
    final Integer rmdDirect(String dirname) throws Exception
    {
        PooledFtp pooledFtp = getFtp();
        boolean isUsable = false;
        try
        {
            int ret = pooledFtp.client.rmd(dirname);
            isUsable = true;
            return ret;
        }
        finally
        {
            releaseFtp(pooledFtp, isUsable);
        }
    }

    public Integer rmd(final String dirname) throws Exception
    {
        if (callback == null)
        {
            return rmdDirect(dirname);
        }
        else
        {
            Integer returnStatus = (Integer)callback.execute("FtpService.rmd", new RmdTask(this, dirname));
            return returnStatus;
        }
    }

    /**
     * Formats the time as a 14-digit yyyyMMddHHmmss string, year first and seconds last, which is
     * the form MFMT takes.
     */
    private void setModTimeDirect(String remote, Date timeValue) throws Exception
    {
        PooledFtp pooledFtp = getFtp();
        boolean isUsable = false;
        try
        {
            String dateStr = PartialList.formatDate(timeValue, "yyyyMMddHHmmss");
            // A false result, whatever its cause, is reported as MFMT being unsupported, and the
            // client is discarded.
            if (!pooledFtp.client.setModificationTime(remote, dateStr))
                throw new IOException("MFMT not supported by this FTP server");
            isUsable = true;
        }
        finally
        {
            releaseFtp(pooledFtp, isUsable);
        }
    }

    public void setModificationTime(final String remote, final Date timeValue) throws Exception
    {
        if (callback == null)
        {
            setModTimeDirect(remote, timeValue);
        }
        else
        {
            callback.execute("FtpService.setModificationTime", new SetModifiedTimeTask(this, remote, timeValue));
        }
    }

    /**
     * Upload counterpart of retrieveStreamDirect: STOR opens the stream, and on success the still
     * checked-out client goes into CountingFtpOutputStream with the path and count. On any
     * throwable the client is discarded and the error is rewrapped with the status and reply.
     */
    final OutputStream storeStreamDirect(String sRemote, long count) throws Exception
    {
        long start = (perform ? System.nanoTime() : 0);
        String s = "[" + Thread.currentThread().getName() + "][FtpService._storeFileStream] ";
        String status = null;
        PooledFtp pooledFtp = getFtp();
        OutputStream out;
        try
        {
            status = pooledFtp.client.getStatus();
            if (debug5)
            {
                String logMsg = "[DEBUG] Start store file stream \"" + sRemote + "\". status=" + ((status != null) ? status : "null") + ", iUsedFtpCount="
                        + usedFtpCount;
                if (callback != null && callback.logger != null)
                    callback.logger.debug(logMsg);
                System.out.println(logMsg);
            }
            out = pooledFtp.client.storeFileStream(sRemote);
            if (debug5)
            {
                String logMsg = "[DEBUG] End store file stream \"" + sRemote + "\". reply=" + pooledFtp.client.getReplyString();
                if (callback != null && callback.logger != null)
                    callback.logger.debug(logMsg);
                System.out.println(logMsg);
            }
            if (out == null)
            {
                checkReply(s, pooledFtp.client);
            }
        }
        catch (Throwable t)
        {
            releaseFtp(pooledFtp, false);
            String errorMessage = "Failed to store file stream \"" + sRemote + "\". status=" + ((status != null) ? status : "null") + ", iUsedFtpCount=" + usedFtpCount
                    + ", reply=" + pooledFtp.client.getReplyString();
            errorMessage += ", Err=" + DebugMessages.getStackMessages(t, false);
            if (debug5)
                System.out.println(errorMessage);

            throw new Exception(errorMessage, t);
        }
        finally
        {
            if (perform)
            {
                long duration = System.nanoTime() - start;
                System.out.println(s + "takes " + duration / 1000000 + "ms to complete.");
            }
        }
        return new CountingFtpOutputStream(this, pooledFtp, out, sRemote, count);
    }

    /**
     * The returned stream holds a checked-out client, so getFtp counts it against the limit of
     * four until that client reaches releaseFtp.
     */
    public OutputStream storeFileStream(final String sRemote, final long count) throws Exception
    {
        if (callback == null)
        {
            return storeStreamDirect(sRemote, count);
        }
        else
        {
            OutputStream out = (OutputStream)callback.execute("FtpService.storeFileStream", new StoreTask(this, sRemote, count));
            return out;
        }
    }
}
