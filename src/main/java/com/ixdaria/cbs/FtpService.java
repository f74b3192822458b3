/*
 * Manages a bounded pool of Apache Commons Net FTP and FTPS connections to one server and offers
 * file operations on it. acquireFtp hands out an idle connection or opens a new one, with at most
 * four in use at once. Each operation runs its commands, then releaseFtp either puts the
 * connection back on the idle list or closes it when the call failed or the holder expired. A
 * daemon keep-alive thread removes expired idle connections, and shutdown closes idle ones and
 * waits for borrowed ones to come back. When a CloudCacheRetryController is supplied, each public
 * operation goes through its runCached under a fixed label; otherwise the matching ...Now method
 * runs directly.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.afc.cloud.AccessRightException;
import com.ixdaria.afc.cloud.PinnedCertificateTrustManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ConnectionFailedException;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.LoginFailedException;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.ServerBusyException;
import com.ixdaria.afc.cloud.ServiceClosedException;
import com.ixdaria.afc.cloud.StorageFullException;
import com.ixdaria.afc.cloud.TransferException;
import com.ixdaria.afc.cloud.UntrustedCertificateException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.ftp.ListingHandler;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.net.MalformedServerReplyException;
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

/**
 * Pool bookkeeping is changed only inside methods synchronized on this object. The waits in
 * acquireFtp and shutdown are woken by the notifyAll calls in releaseFtp.
 */
public class FtpService implements IConstant
{
	/**
	 * Read once, when the class loads, from the system property afc.cloud.FTP.listWithCWD.
	 * Boolean.parseBoolean gives false when the property is unset or is anything other than true
	 * (case-insensitive); parseListing then lists by path unless the Citrix condition applies.
	 */
	public static final boolean useCwdListing = Boolean.parseBoolean(System.getProperty("afc.cloud.FTP.listWithCWD"));

    /**
     * Source of host, port, credentials, the secure flag, proxy settings and the pinned
     * certificates used by every new connection.
     */
    private final CloudAccessInfo connectInfo;

    /**
     * May be null. Then every public operation calls its ...Now method directly instead of going
     * through runCached, and error logging goes only to standard output, and only when debug is
     * set.
     */
    final CloudCacheRetryController wrapper;

    /**
     * Turns on console tracing and is passed to ErrorUtil.describe when error text is built.
     */
    final boolean debug;

    /**
     * Created in the constructor after initSession, so it is still null while the first login
     * runs. startKeepAlive runs it on a daemon thread and shutdown stops it.
     */
    private PeriodicAction keepAliveTask;
    
    /**
     * Number of connections handed out by acquireFtp and not yet given back to releaseFtp; idle
     * pooled connections are not counted. It changes only inside synchronized methods, and
     * acquireFtp blocks while it is 4 or more.
     */
    private volatile int usedCount = 0;

    /**
     * Idle connections ready for reuse. releaseFtp appends at the tail and acquireFtp takes from
     * the head, so the connection returned longest ago is reused first.
     */
    private volatile LinkedList<FtpClientHolder> idleFtps = new LinkedList<FtpClientHolder>();
    /**
     * Set once by shutdown. acquireFtp checks it on every loop pass and refuses new work after it
     * is set.
     */
    volatile boolean closed = false;
    /**
     * Filled by login2 from the SYST reply. windowsServer selects the NT listing parser in
     * parseListing, and mlstSupported records whether FEAT lists MLST.
     */
    private String systemType;
    private boolean windowsServer;
    private boolean mlstSupported;

    /**
     * Logs in once through initSession, which borrows and returns a connection. This leaves a
     * first pooled connection and sets the server type fields before the object is used, and any
     * failure there propagates out of the constructor. The keep-alive thread is not started here;
     * create starts it.
     */
    protected FtpService(CloudAccessInfo aConnectInfo, CloudCacheRetryController aWrapper, boolean aDebug) throws Exception
    {
        connectInfo = aConnectInfo;
        wrapper = aWrapper;
        debug = aDebug;

        initSession();

        // Each run of this task sweeps the idle list for expired connections.
        keepAliveTask = new PeriodicAction(5000L)
        {
            @Override
            public void doAction2()
            {
                keepConnectionAlive();
            }
        };        
        
    }

    /**
     * Builds and logs in the service first, then starts the keep-alive thread, so the thread only
     * ever sees a fully constructed object.
     */
    public static FtpService create(CloudAccessInfo aGConnectInfo, CloudCacheRetryController aWrapper, boolean aDebug) throws Exception
    {
        FtpService lService = new FtpService(aGConnectInfo, aWrapper, aDebug);
        lService.startKeepAlive();
        return lService;
    }

    /**
     * Runs keepAliveTask on a daemon thread in the caller's thread group, named with this object's
     * hash code. As a daemon it does not keep the JVM running, and it continues until shutdown
     * stops the task.
     */
    private void startKeepAlive()
    {
        ThreadGroup lParentGrp = Thread.currentThread().getThreadGroup();
        Thread lKeepAlive = new Thread(lParentGrp, keepAliveTask, "[FtpService.KeepAlive]@" + hashCode());
              
        lKeepAlive.setDaemon(true);
        lKeepAlive.start();

    }



    /**
     * Turns a non-2xx FTP reply into a typed exception and does nothing for a 2xx reply. Branch
     * order matters: 552 and 452 are matched first, then reply text containing the lowercase words
     * quota or space. Every remaining code up to 550 then counts as an access problem, and codes
     * above 550 become a TransferException. For example, 530 gives AccessRightException, 553 gives
     * TransferException, and a 450 whose text mentions space gives StorageFullException.
     */
    static void checkReply(String aPrefix, FTPClient aFtpClient) throws StorageFullException, AccessRightException, TransferException
    {
        int iReply = aFtpClient.getReplyCode();

        if (!FTPReply.isPositiveCompletion(iReply))
        {
            String sErrorMsg = aFtpClient.getReplyString();
            if (552 == iReply)
            {
                // Quota Reached
                throw new StorageFullException(IConstant$Cloud.FTP.name(), aPrefix + "Failed to send all data completely. Please check your ftp quota. FtpErrorCode=" + iReply + ", ErrorMsg=" + sErrorMsg,
                                null);
            }
            else if (452 == iReply)
            {
                // Disk is full
                throw new StorageFullException(IConstant$Cloud.FTP.name(), aPrefix + "Failed to send all data completely. There is insufficient storage on your disk. FtpErrorCode=" + iReply
                                + ", ErrorMsg=" + sErrorMsg,
                                null);
            }
            else if (sErrorMsg != null && (sErrorMsg.contains("quota") || sErrorMsg.contains("space")))
            {
                throw new StorageFullException(IConstant$Cloud.FTP.name(), aPrefix + "Failed to send all data completely. Please check your ftp quota or disk space. FtpErrorCode=" + iReply
                                + ", ErrorMsg=" + sErrorMsg,
                                null);
            }
            else if (550 >= iReply)
            {
                // Permission denied
                throw new AccessRightException(aPrefix + "Failed to send all data completely. Please check your ftp quota or access rights. FtpErrorCode=" + iReply
                                + ", ErrorMsg=" + sErrorMsg,
                                null);
            }
            else
            {
                throw new TransferException(aPrefix + "Failed to send all data completely. FtpErrorCode=" + iReply + ", ErrorMsg=" + sErrorMsg);
            }
        }
    }

    /**
     * Sends QUIT and then always disconnects the socket, even if QUIT failed. When both fail, the
     * logout exception is the one reported. Failures are only logged, never thrown, so cleanup
     * paths can close connections without hiding the error that led there.
     */
    private void closeClient(final FTPClient aClient)
    {
        try
        {
        	IOException lExSaved = null;
        	try
        	{
        		aClient.logout();
        	}
        	catch(IOException e)
        	{
        		lExSaved = e;
        		throw e;
        	}
        	finally
        	{
        		try
        		{
        			aClient.disconnect();
        		}
        		catch(IOException e)
        		{
        			// The earlier logout error is rethrown in preference to the disconnect error,
        			// so the first cause is the one that gets logged.
        			throw (lExSaved != null? lExSaved : e);
        		}
        	}
        }
        catch (IOException e)
        {
        	String lErrorMsg = "Failed to close FTPClient. reply=" + aClient.getReplyString() + " Err=" + ErrorUtil.describe(e, true);
        	if(wrapper != null && wrapper.logger != null)
        		wrapper.logger.logError(lErrorMsg);
        	
        	if(debug)
        		System.out.println(lErrorMsg);
        }
    }

    /**
     * Only for connections counted in usedCount. It must run under this object's monitor, as it
     * does when called from releaseFtp.
     */
    private void discardClient(final FTPClient aClient)
    {
        // close the ftp client
    	usedCount--;
        closeClient(aClient);
    }

    /**
     * Returns a logged-in connection, counted in usedCount, which the caller must pass back to
     * releaseFtp exactly once. Each loop pass checks in order: a closed service, then an idle
     * connection (expired ones are closed and skipped), then the limit of 4 borrowed connections,
     * and otherwise opens a new connection. At the limit it waits up to 5000 ms per round, which
     * releases the monitor so releaseFtp can run. A 421 busy reply makes it wait 5000 ms and retry
     * instead of failing. Because the method is synchronized, a slow connect here also holds up
     * other acquire and release calls.
     */
    private synchronized FtpClientHolder acquireFtp() throws CloudException, ServiceClosedException, ConnectionFailedException, UntrustedCertificateException, ServerBusyException, LoginFailedException
    {
    	long lStartTime = performDebug ? System.nanoTime() : 0L;
    	
        String sPrefix = "[" + Thread.currentThread().getName() + "][FtpService.getFtp] ";
        try
        {
            FtpClientHolder lHolder = null;
    
            while (true)
            {
                if (closed)
                {
                    // Already closed by shutdown. No need to create more FTP
                    // instances.
                    throw new ServiceClosedException(sPrefix + TimeUtil.getLogTime(Locale.US) + " FtpService has been closed already");
                }
                else if (!idleFtps.isEmpty())
                {
                    lHolder = idleFtps.removeFirst();
                    // An expired idle connection has already left the list and was never counted
                    // in usedCount, so closing it needs no counter change; the loop then tries the
                    // next candidate.
                    if (lHolder.isExpired(System.currentTimeMillis()))
                    {
                        try
                        {
                            closeClient(lHolder.client);
                        }
                        catch (Throwable e)
                        {
                            throw new CloudException(e);
                        }
                    }
                    else
                        break;
                }
                else if (usedCount >= 4)
                {
                    try
                    {
                        do
                        {
                            // The timeout makes the loop recheck the count even without a
                            // notifyAll. Once the count drops below 4, continue restarts from the
                            // closed check, so an idle connection is preferred over opening a new
                            // one.
                            wait(5000);
                        }
                        // wait for free FTP instance
                        while (usedCount >= 4);

                        continue;
                    }
                    catch (InterruptedException e)
                    {
                        throw new CloudException(sPrefix + TimeUtil.getLogTime(Locale.US) + " Failed to obtain ftp", e);
                    }
                }
                else
                {
                    if (debug)
                    {
                        String sDbgMsg = MessageFormat.format(sPrefix + "{0} Getting ftp iUsedFtpCount=''{1}''", TimeUtil.getLogTime(Locale.US), usedCount);
                        System.out.println(sDbgMsg);
                    }
    
                    try
                    {
                        FTPClient lClient = newFtpConnection();
                        lHolder = new FtpClientHolder(lClient);
                    }
                    catch (ServerBusyException e)
                    {
                        // Server busy, wait and retry
                        try
                        {
                            wait(5000);
                        }
                        catch (InterruptedException e1)
                        {
                            // An interrupt during the busy back-off is reported as a closed
                            // service, with the busy exception as its cause.
                            throw new ServiceClosedException(sPrefix + "Interrupted", e);
                        }
    
                        continue;
                    }
                    // Leaves the loop holding the new connection; the count is raised below for
                    // reused and new connections alike.
                    break;
                }
            }
    
            // increment the used FTP count
            usedCount++;
            return lHolder;
        }
        finally
        {
        	// Timing runs only when performDebug is set. Because it is in finally, the elapsed
        	// milliseconds are printed whether the call returns or throws.
        	if(performDebug)
        	{
        		long lDuration = System.nanoTime() - lStartTime;
        		System.out.println(sPrefix + "takes " + lDuration / 1000000L + "ms to complete.");
        	}
        }
            
    }

    /**
     * Closes and removes every idle connection whose holder reports it expired at the current
     * time. The iterator's remove sits in finally, so an entry is dropped even when closing it
     * throws and a broken connection cannot stay in the pool. Being synchronized with acquireFtp
     * and releaseFtp, it never walks the list while they change it; borrowed connections are not
     * on this list and are left alone.
     */
    final synchronized void keepConnectionAlive()
    {
        String sPrefix = "[" + Thread.currentThread().getName() + "][FtpService.keepConnectionAlive]";

        long lNow = System.currentTimeMillis();
        Iterator<FtpClientHolder> lIt = idleFtps.iterator();
        
        while (lIt.hasNext())
        {
            FtpClientHolder lFtpUtilBean = lIt.next();
            if (lFtpUtilBean.isExpired(lNow))
            {
                try
                {
                    if (debug)
                    {
                        String sDbgMsg = sPrefix + TimeUtil.getLogTime(Locale.US) + " Close FTP...";
                        System.out.println(sDbgMsg);
                    }
                    closeClient(lFtpUtilBean.client);
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    lIt.remove();
                }
            }
        }
    }

    /**
     * Opens and logs in one new connection from connectInfo. The client type depends on two flags:
     * secure or plain, and with or without a proxy. On success the client is in passive mode and
     * binary type, with timeouts and 8192-byte buffers set. Failures become typed exceptions: a
     * handshake failure with a presented chain becomes UntrustedCertificateException, and a 421 at
     * login or on I/O becomes ServerBusyException, which acquireFtp retries. A rejected login
     * becomes LoginFailedException, and other failures become ConnectionFailedException.
     */
    private FTPClient newFtpConnection() throws CloudException, ConnectionFailedException, UntrustedCertificateException, ServerBusyException, LoginFailedException
    {
        String sPrefix = "[" + Thread.currentThread().getName() + "][FtpService.newFtpConnection] ";

        if (debug)
        {
            String sDbgMsg = MessageFormat.format(sPrefix + "{0} Opening ftp connection ...", TimeUtil.getLogTime(Locale.US));
            System.out.println(sDbgMsg);
        }
        String sHost = connectInfo.getHost();
        int iFtpsPort = connectInfo.getPort();
        String sUsername = connectInfo.getUsername();
        String sPassword = connectInfo.getPassword();
        boolean bSSL = connectInfo.isSecure();
        ProxyInfo lProxyInfo = connectInfo.getProxyInfo();

        String sProxyHost = null;
        int iProxyPort = 0;
        String sProxyUser = null;
        String sProxyPassword = null;
        if (lProxyInfo != null)
        {
            sProxyHost = lProxyInfo.getHost();
            String lProxyPort = lProxyInfo.getPort();
            try
            {
                // A non-numeric proxy port, such as an empty string, fails here before any socket
                // is opened.
                iProxyPort = Integer.parseInt(lProxyPort);
            }
            catch (NumberFormatException e)
            {
                throw new CloudException(sPrefix + "Invalid sProxyPort='" + lProxyPort + "'");
            }
            sProxyUser = lProxyInfo.getUser();
            // Empty proxy credentials are treated as absent, so the proxy client is built without
            // them.
            if ("".equals(sProxyUser))
                sProxyUser = null;

            sProxyPassword = lProxyInfo.getPassword();
            if ("".equals(sProxyPassword))
                sProxyPassword = null;
        }

        FTPClient lFtpClient = null;
        PinnedCertificateTrustManager lTrustManager = null;
        if (bSSL)
        {
            if (lProxyInfo != null)
                lFtpClient = new ProxyFtpsClient(sProxyHost, iProxyPort, sProxyUser, sProxyPassword);
            else
                lFtpClient = new FtpsClient();
            // Pins the server to the certificates stored in connectInfo. The trust manager keeps
            // the chain the server presented, so a rejection can report the server's own
            // certificate.
            lTrustManager = new PinnedCertificateTrustManager(connectInfo.getCertificates());
            ((FTPSClient) lFtpClient).setTrustManager(lTrustManager);
        }
        else
        {
            if (lProxyInfo != null)
                lFtpClient = new FTPHTTPClient(sProxyHost, iProxyPort, sProxyUser, sProxyPassword);
            else
                lFtpClient = new FTPClient();
        }

        String sErrorMsg = sPrefix + "Failed to access FTP service";
        try
        {
            FTPClientConfig config = new FTPClientConfig();
            // Both the connect timeout and the default socket timeout use the connect setting; the
            // data-transfer timeout is set separately from readTimeoutMillis after login.
            lFtpClient.setConnectTimeout(FtpManager.connectTimeoutMillis);
            // Should we set default timeout? May mess with read timeout.
            lFtpClient.setDefaultTimeout(FtpManager.connectTimeoutMillis);
            lFtpClient.configure(config);
            lFtpClient.setReceiveBufferSize(8192);
            lFtpClient.setSendBufferSize(8192);
            try
            {
                lFtpClient.connect(sHost, iFtpsPort);
            }
            catch (SSLHandshakeException e)
            {
                // An empty or absent chain means the handshake failed before any certificate was
                // seen, which is reported as missing SSL support. Otherwise the first certificate
                // in the chain, the server's own, is attached to the exception.
                X509Certificate[] aChain = lTrustManager.getServerChain();
                if (aChain == null || aChain.length == 0)
                    throw new ConnectionFailedException("SSL is not supported.", e);
                else
                    throw new UntrustedCertificateException(aChain[0], e);
            }
            catch (IOException ex)
            {
                throw new ConnectionFailedException(sErrorMsg, ex);
            }

            // Checks the server greeting; a non-2xx greeting closes the socket before the
            // exception is thrown.
            int iReply = lFtpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(iReply))
            {
                lFtpClient.disconnect();
                throw new ConnectionFailedException(MessageFormat.format(sPrefix + "Failed to connect to sHost=''{0}'' iFtpsPort=''{1}'' sUsername=''{2}'' iReply=''{3}''", sHost,
                                iFtpsPort, sUsername, iReply));
            }

            if (!lFtpClient.login(sUsername, sPassword))
            {
                // The reply code is read before disconnecting so it is still available. A 421
                // means the server refused because of load and is signalled separately so
                // acquireFtp can retry it.
                int iLoginReply = lFtpClient.getReplyCode();
                lFtpClient.disconnect();
                if (iLoginReply == 421)
                    throw new ServerBusyException();
                throw new LoginFailedException(connectInfo);
            }

            // For FTPS, PBSZ 0 followed by PROT P switches data connections to protected,
            // encrypted mode. RFC 4217 requires PBSZ before PROT, and both must come after login.
            if (bSSL)
            {
                ((FTPSClient) lFtpClient).execPBSZ(0);
                ((FTPSClient) lFtpClient).execPROT("P");
            }

            // Passive mode, using EPSV even over IPv4, so the client opens the data connections
            // itself.
            lFtpClient.setUseEPSVwithIPv4(true);
            lFtpClient.enterLocalPassiveMode();

            // Applies to the data connections of later transfers and listings.
            lFtpClient.setDataTimeout(Duration.ofMillis(FtpManager.readTimeoutMillis));

            // Set to binary mode
            lFtpClient.setFileType(FTPClient.BINARY_FILE_TYPE);

            //
            // Enable keep alive
            //
            lFtpClient.setControlKeepAliveTimeout(Duration.ofMillis(30));
            lFtpClient.setBufferSize(8192);
        }
        catch (CloudException ex)
        {
            throw ex;
        }
        catch (IOException e)
        {
            // Check ftp timeout.
            int iReply = lFtpClient.getReplyCode();
            // The reply code was captured above before disconnecting. The socket is closed quietly
            // so the mapped exception below is what the caller sees.
            if (lFtpClient.isConnected())
            {
                try
                {
                    lFtpClient.disconnect();
                }
                catch (IOException ex2)
                {
                }
            }

            if (iReply == 421)
                throw new ServerBusyException();

            throw new ConnectionFailedException(MessageFormat.format(sPrefix + "Failed to connect to sHost=''{0}'' iFtpsPort=''{1}'' sUsername=''{2}'' Error=''{3}''", sHost, iFtpsPort,
                            sUsername, e.getMessage()), e);
        }
        return lFtpClient;
    }

    /**
     * Takes back a connection from acquireFtp. When the operation failed (aReusable false) or the
     * holder expired, discardClient closes it and lowers the count. Otherwise the count drops,
     * touch is called, and the holder joins the idle tail, unless touch returns false, in which
     * case it is closed instead. Every path calls notifyAll, so threads waiting in acquireFtp for
     * a free slot, or in shutdown for the count to reach zero, recheck their condition.
     */
    synchronized void releaseFtp(FtpClientHolder aHolder, boolean aReusable)
    {
        /**
         * Close it when error happened
         */
        if (!aReusable || aHolder.isExpired(System.currentTimeMillis()))
        {
            // close the ftp client
            discardClient(aHolder.client);
            notifyAll();
            return;
        }

        String sPrefix = "[" + Thread.currentThread().getName() + "][FtpService.releaseFtp] ";

        FTPClient aClient = aHolder.client;
        // The count is lowered before touch so the slot is freed on both the pooled path and the
        // closed path below.
        usedCount--;
        if (debug)
        {
            String sDbgMsg = MessageFormat.format(sPrefix + "{0} Releasing ftp iUsedFtpCount=''{1}''", TimeUtil.getLogTime(Locale.US), usedCount);
            System.out.println(sDbgMsg);
        }

        if (!aHolder.touch())
        {
            closeClient(aClient);
            notifyAll();
            return;
        }

        idleFtps.add(aHolder);
        notifyAll();
    }

    /**
     * Marks the service closed and stops the keep-alive task. It then closes idle connections and
     * waits, 5000 ms at a time, until every borrowed connection has come back through releaseFtp,
     * closing those that land on the idle list meanwhile. A second call returns at once. The
     * closing part sits in finally, so it runs even if stopping the task throws; it blocks for as
     * long as any borrowed connection is still out.
     */
    public void shutdown()
    {
        String sPrefix = "[" + Thread.currentThread().getName() + "][FtpService.shutdown] ";

        if (debug)
        {
            String sDbgMsg = MessageFormat.format(sPrefix + "{0} Attempt to shutdown FtpService... bClosed: {1}, iUsedFtpCount: {2}", TimeUtil.getLogTime(Locale.US),
                            closed, usedCount);
            System.out.println(sDbgMsg);
        }

        if (closed)
            return;

        try
        {
            closed = true;
            keepAliveTask.stop();
            
            if (debug)
            {
                String sDbgMsg = MessageFormat.format(sPrefix + "{0} FtpService shutdown... bClosed: {1}, paKeepAlive stopped", TimeUtil.getLogTime(Locale.US), closed);
                System.out.println(sDbgMsg);
            }
        }
        finally
        {
            synchronized (this)
            {
                if (debug)
                {
                    String sDbgMsg = MessageFormat.format(sPrefix + "{0} Closing ftp connection ...", TimeUtil.getLogTime(Locale.US));
                    System.out.println(sDbgMsg);
                }

                while (true)
                {
                    if (!idleFtps.isEmpty())
                    {
                        FtpClientHolder lFtpBean = idleFtps.removeFirst();
                        closeClient(lFtpBean.client);
                    }
                    else if (usedCount == 0)
                    {
                        break;
                    }
                    else
                    {
                        // wait for all ftp returned
                        try
                        {
                            wait(5000);
                        }
                        catch (InterruptedException e2)
                        {
                            // An interrupt ends the wait and leaves any still-borrowed connections
                            // open.
                            throw new RuntimeException(sPrefix + " Failed to shutdown all ftp", e2);
                        }
                    }
                }
            }
        }
    }

    /**
     * The DELE reply code is returned as is, even when it is negative. Only an exception marks the
     * connection unusable: bSuccess then stays false and releaseFtp closes the connection.
     */
    final Integer deleteFileNow(final String aPath) throws Exception
    {
        FtpClientHolder lHolder = acquireFtp();
        boolean bSuccess = false;
        try
        {
            Integer lReply = lHolder.client.dele(aPath);
            bSuccess = true;
            return lReply;
        }
        finally
        {
            releaseFtp(lHolder, bSuccess);
        }
    }

    /**
     * Goes through runCached under the label FtpService.dele when a wrapper exists. Each call of
     * the callable borrows its own connection inside deleteFileNow.
     */
    public Integer deleteFile(final String aPath) throws Exception
    {
        if (wrapper == null)
            return deleteFileNow(aPath);
        else
            return wrapper.runCached("FtpService.dele", new Callable<Integer>()
            {
                @Override
                public Integer call() throws Exception
                {
                    return deleteFileNow(aPath);
                }
            });
    }

    /**
     * Starts a directory listing on an already borrowed connection and returns the parse engine,
     * or null in the Microsoft FTP case below. It first sends STAT; when that reply names PureFTP,
     * spaces in the path are escaped with backslashes, so a b becomes a\ b. The parser is chosen
     * from windowsServer, which login2 sets. Any other IOException is rethrown with the STAT
     * reply, usedCount and the last reply added.
     */
    private FTPListParseEngine parseListing(FTPClient aFtpClient, String aPath) throws IOException
    {
        String sInitPath = aPath;
        String sReplyMessage = null;
        try
        {
            sReplyMessage = aFtpClient.getStatus();
            if (sReplyMessage != null && sReplyMessage.toLowerCase().contains("pureftp"))
            {
                sInitPath = com.ixdaria.afc.util.StringUtil.StringReplace(sInitPath, " ", "\\ ");
            }

            if (debug)
            {
                String sDbgMsg = "[DEBUG] Start initiate List Parsing \"" + sInitPath + "\". status=" + (sReplyMessage != null ? sReplyMessage : "null") + ", iUsedFtpCount=" + usedCount;
                if (wrapper != null && wrapper.logger != null)
                    wrapper.logger.logDebug(sDbgMsg);
                System.out.println(sDbgMsg);
            }

            // List via CWD when configured, or for Citrix ShareFile FTP
            String sSystemType = windowsServer ? NTFTPEntryParser.class.getCanonicalName() : UnixFTPEntryParser.class.getCanonicalName();
            // Listing by changing directory is used when the system property asks for it, or when
            // the server advertises X-CITRIX and the path contains -a (case-insensitive). In that
            // mode the listing argument is a single space instead of the path.
            if (useCwdListing || (aFtpClient.hasFeature("X-CITRIX") && sInitPath.toLowerCase().contains("-a")))
            {
                // The current directory is saved so the finally block can return to it; if PWD
                // gives null, the root is used instead.
                String sCurrentDir = aFtpClient.printWorkingDirectory();
                // CWD takes the path as given; the escaped form is only for the listing argument
                if (!FTPReply.isPositiveCompletion(aFtpClient.sendCommand(FTPCmd.CWD, aPath)))
                    throw new IOException("Failed to change to directory \"" + aPath + "\"");
                try
                {
                    // initiateListParsing reads the whole listing before it returns, so restoring
                    // the directory in finally does not cut the listing short.
                    FTPListParseEngine lEL = aFtpClient.initiateListParsing(sSystemType, " ");
                    if (debug)
                    {
                        String sDbgMsg = "[DEBUG] End initiate List Parsing \"" + sInitPath + "\" (Citrix ShareFile FTP). reply=" + aFtpClient.getReplyString();
                        if (wrapper != null && wrapper.logger != null)
                            wrapper.logger.logDebug(sDbgMsg);
                        System.out.println(sDbgMsg);
                    }
                    return lEL;
                }
                finally
                {
                    // restore
                    aFtpClient.sendCommand(FTPCmd.CWD, sCurrentDir != null ? sCurrentDir : "/");
                }
            }

            FTPListParseEngine lEL = aFtpClient.initiateListParsing(sSystemType, sInitPath);

            if (debug)
            {
                String sDbgMsg = "[DEBUG] End initiate List Parsing \"" + sInitPath + "\". reply=" + aFtpClient.getReplyString();
                if (wrapper != null && wrapper.logger != null)
                    wrapper.logger.logDebug(sDbgMsg);
                System.out.println(sDbgMsg);
            }
            return lEL;
        }
        catch (IOException ex)
        {
            // Returns null instead of throwing only when the STAT reply names Microsoft FTP and
            // the failure was caused by a malformed reply. listDirectory then passes that null on
            // to the handler.
            if (sReplyMessage != null && sReplyMessage.toLowerCase().contains("microsoft ftp"))
            {
                // A malformed reply from Microsoft FTP yields no listing
                if (FtpManager.hasCause(ex, MalformedServerReplyException.class))
                {
                    return null;
                }
            }

            String sErrorMsg = "Failed to initiate List Parsing \"" + sInitPath + "\". " + "status=" + (sReplyMessage != null ? sReplyMessage : "null")
                            + ", iUsedFtpCount=" + usedCount + ", reply=" + aFtpClient.getReplyString();
            sErrorMsg += ", Err=" + ErrorUtil.describe(ex, debug);
            if (debug)
            {
                System.out.println(sErrorMsg);
            }
            throw new IOException(sErrorMsg, ex);
        }
    }

    /**
     * Wraps parseListing in runCached under its own label when a wrapper exists. The connection
     * passed in stays the same on every call of the callable.
     */
    private FTPListParseEngine initiateListParsing(final FTPClient aFtpClient, final String aPath) throws Exception
    {
        if (wrapper == null)
            return parseListing(aFtpClient, aPath);

        return wrapper.runCached("FtpService.initiateListParsing", new Callable<FTPListParseEngine>()
        {
            @Override
            public FTPListParseEngine call() throws Exception
            {
                return parseListing(aFtpClient, aPath);
            }
        });
    }

    /**
     * Borrows a connection, starts the listing and passes the engine, possibly null, to the
     * handler. The connection goes back to the pool only if both the listing and the handler
     * finish without an exception; otherwise it is closed.
     */
    public void listDirectory(ListingHandler aLister, String aPath) throws Exception
    {
        FtpClientHolder lHolder = acquireFtp();
        boolean bSuccess = false;
        try
        {
            aLister.handle(aPath, initiateListParsing(lHolder.client, aPath));
            bSuccess = true;
        }
        finally
        {
            releaseFtp(lHolder, bSuccess);
        }
    }

    /**
     * Runs as the first operation of every new service, from initSession. It borrows a connection,
     * which performs the login, then reads SYST and FEAT. Only the exact system type Windows_NT
     * selects the NT listing parser; anything else, including null, uses the Unix parser. On
     * success the connection stays in the pool for later calls.
     */
    final void login2() throws Exception
    {
        FtpClientHolder lHolder = acquireFtp();
        boolean bSuccess = false;
        try
        {
            systemType = lHolder.client.getSystemType();
            windowsServer = "Windows_NT".equals(systemType);
            // MLST and MLSD both imply the existence of the MLST command.
            mlstSupported = (lHolder.client.featureValue("MLST") != null);

            if (debug)
            {
                // The full feature map is fetched only for the debug message, at the cost of an
                // extra FEAT command.
                HashMap<String, Set<String>> lFeatures = getFeatures(lHolder.client);
                String sDbgMsg = "[DEBUG][FtpService._login] sSystemType=" + systemType + " bWindowsSystemType=" + windowsServer + " bMLSTSupported=" + mlstSupported
								+ " features=" + (lFeatures != null ? lFeatures : "");
                if (wrapper != null && wrapper.logger != null)
                    wrapper.logger.logDebug(sDbgMsg);
                System.out.println(sDbgMsg);
            }               
            bSuccess = true;
        }
        finally
        {
            releaseFtp(lHolder, bSuccess);
        }
    }

    /**
     * Sends FEAT and builds a map from each upper-case feature name to the set of its parameter
     * strings. Only reply lines starting with a space are entries; the name runs to the next space
     * and the rest of the line is the value. For example, the line " MLST size*;modify*;" maps
     * MLST to {"size*;modify*;"}, and " UTF8" maps UTF8 to {""}. A repeated name adds to the same
     * set. Returns null for a 530 reply and for any other non-2xx reply.
     */
    private HashMap<String, Set<String>> getFeatures(final FTPClient aFtpClient) throws IOException
    {
        int iReplyCode = aFtpClient.feat();
        if (iReplyCode == 530)
            // Not logged in; no features available
            return null;
        boolean result = FTPReply.isPositiveCompletion(iReplyCode);
        HashMap<String, Set<String>> features = new HashMap<String, Set<String>>();

        if (result)
        {
            for (String l : aFtpClient.getReplyStrings())
            {
                if (l.startsWith(" ")) // it's a FEAT entry
                {
                    String key;
                    String value = "";
                    int varsep = l.indexOf(' ', 1);
                    if (varsep > 0)
                    {
                        key = l.substring(1, varsep);
                        value = l.substring(varsep + 1);
                    }
                    else
                        key = l.substring(1);

                    // Upper-casing with Locale.ENGLISH keeps locale-specific case rules, such as
                    // the Turkish dotless i, from changing feature names.
                    key = key.toUpperCase(Locale.ENGLISH);

                    Set<String> hs = features.get(key);
                    if (hs == null)
                    {
                        hs = new HashSet<String>();
                        features.put(key, hs);
                    }
                    hs.add(value);
                }
            }
        }
        return result ? features : null;
    }

    /**
     * Runs login2 once, through runCached under FtpService.login when a wrapper exists, so the
     * first login goes through the same wrapper as every later operation.
     */
    private void initSession() throws Exception
    {
        if (wrapper == null)
        {
            login2();
        }
        else
        {
            wrapper.runCached("FtpService.login", new Callable<Void>()
            {
                @Override
                public Void call() throws Exception
                {
                    login2();
                    return null;
                }
            });
        }
    }

    /**
     * Sends MKD and returns true whenever no exception is thrown. When makeDirectory returns false
     * and the reply is not 2xx, checkReply throws; bSuccess then stays false, so the connection is
     * closed rather than pooled.
     */
    final Boolean makeTopDir(String aPath) throws Exception
    {
        String sPrefix = "[" + Thread.currentThread().getName() + "][FtpService.mkTopDir] ";
        FtpClientHolder lHolder = acquireFtp();
        boolean bSuccess = false;
        try
        {
            if (!lHolder.client.makeDirectory(aPath))
                // Throw error for cached callable
                checkReply(sPrefix, lHolder.client);
            bSuccess = true;
        }
        finally
        {
            releaseFtp(lHolder, bSuccess);
        }

        return true;
    }

    /**
     * Labelled FtpService.makeDirectory for runCached. The wrapper sees a refused MKD as an
     * exception because makeTopDir throws in that case.
     */
    public Boolean makeDirectory(final String aPath) throws Exception
    {
        if (wrapper == null)
            return makeTopDir(aPath);

        return wrapper.runCached("FtpService.makeDirectory", new Callable<Boolean>()
        {
            @Override
            public Boolean call() throws Exception
            {
                return makeTopDir(aPath);
            }
        });
    }

    /**
     * Sends MLST for one path and returns the parsed entry, which the library gives as null when
     * the reply is not positive. The connection goes back to the pool whenever no exception
     * occurs.
     */
    final FTPFile mlistFileNow(String aPath) throws Exception
    {
        FtpClientHolder lHolder = acquireFtp();
        boolean bSuccess = false;
        try
        {
            FTPFile lFTPFile = lHolder.client.mlistFile(aPath);
            bSuccess = true;
            return lFTPFile;
        }
        finally
        {
            releaseFtp(lHolder, bSuccess);
        }
    }

    /**
     * Goes through runCached under FtpService.mlistFile when a wrapper exists.
     */
    public FTPFile mlistFile(final String aPath) throws Exception
    {
        if (wrapper == null)
            return mlistFileNow(aPath);
        else
            return wrapper.runCached("FtpService.mlistFile", new Callable<FTPFile>()
            {
                @Override
                public FTPFile call() throws Exception
                {
                    return mlistFileNow(aPath);
                }
            });
    }

    /**
     * Sends RNFR and RNTO through the library's rename and returns its boolean result. A false
     * result still returns the connection to the pool.
     */
    private Boolean renameNow(final String aFromPath, final String aToPath) throws Exception
    {
        FtpClientHolder lHolder = acquireFtp();
        boolean bSuccess = false;
        try
        {
            Boolean bRet = lHolder.client.rename(aFromPath, aToPath);
            bSuccess = true;
            return bRet;
        }
        finally
        {
            releaseFtp(lHolder, bSuccess);
        }
    }

    /**
     * Goes through runCached under FtpService.rename when a wrapper exists.
     */
    public Boolean rename(final String aFromPath, final String aToPath) throws Exception
    {
        if (wrapper == null)
            return renameNow(aFromPath, aToPath);
        else
            return wrapper.runCached("FtpService.rename", new Callable<Boolean>()
            {
                @Override
                public Boolean call() throws Exception
                {
                    return renameNow(aFromPath, aToPath);
                }
            });
    }

    /**
     * Borrows a connection, sends STAT for diagnostics, then opens a download with RETR. On
     * success the connection is not released here: it passes, with the data stream, path and
     * aRestOffset, to a PooledInputStream, which then owns it. On any failure, including a non-2xx
     * reply when no stream was opened, releaseFtp(false) closes the connection and the error is
     * rethrown with the STAT reply, usedCount and the last reply.
     */
    final InputStream retrieveFileStreamNow(final String aPath, final long aRestOffset) throws Exception
    {
        long lStartTime = performDebug ? System.nanoTime() : 0L;

        String sPrefix = "[" + Thread.currentThread().getName() + "][FtpService._retrieveFileStream] ";        
        String sErrorMsg = null;
        String sReplyMessage = null;

        InputStream lIS = null;
        FtpClientHolder lHolder = acquireFtp();

        try
        {
            sReplyMessage = lHolder.client.getStatus();

            if (debug)
            {
                String sDbgMsg = "[DEBUG] Start retrieve file stream \"" + aPath + "\". status=" + (sReplyMessage != null ? sReplyMessage : "null") + ", iUsedFtpCount=" + usedCount;
                if (wrapper != null && wrapper.logger != null)
                    wrapper.logger.logDebug(sDbgMsg);
                System.out.println(sDbgMsg);
            }

            lIS = lHolder.client.retrieveFileStream(aPath);

            if (debug)
            {
                String sDbgMsg = "[DEBUG] End retrieve file stream \"" + aPath + "\". reply=" + lHolder.client.getReplyString();
                if (wrapper != null && wrapper.logger != null)
                    wrapper.logger.logDebug(sDbgMsg);
                System.out.println(sDbgMsg);
            }
            
            if (lIS == null)
                // Check reply for IOException on 4xx transfer complete reply.
                checkReply(sPrefix, lHolder.client);
                
        }
        catch (Throwable e)
        {
            // close the ftp client
            releaseFtp(lHolder, false);

            // The usedCount in this message is read after the failed connection was released, so
            // it is one lower than during the attempt.
            sErrorMsg = "Failed to retrieve file stream \"" + aPath + "\". status=" + (sReplyMessage != null ? sReplyMessage : "null") + ", iUsedFtpCount=" + usedCount
                            + ", reply=" + lHolder.client.getReplyString();
            sErrorMsg += ", Err=" + ErrorUtil.describe(e, debug);
            if (debug)
            {
                System.out.println(sErrorMsg);
            }
            throw new Exception(sErrorMsg, e);
        }
        finally
        {
                 
            if (performDebug)
            {
                long lDuration = System.nanoTime() - lStartTime;
                System.out.println(sPrefix + "takes " + lDuration / 1000000L + "ms to complete.");
            }
        }
        
        return new PooledInputStream(this, lHolder, lIS, aPath, aRestOffset);
    }

    /**
     * Labelled FtpService.retrieveFileStream for runCached. Each call of the callable borrows its
     * own connection, and the returned stream keeps it.
     */
    public InputStream retrieveFileStream(final String aPath, final long aRestOffset) throws Exception
    {
        if (wrapper == null)
            return retrieveFileStreamNow(aPath, aRestOffset);
        else
            return wrapper.runCached("FtpService.retrieveFileStream", new Callable<InputStream>()
            {
                @Override
                public InputStream call() throws Exception
                {
                    return retrieveFileStreamNow(aPath, aRestOffset);
                }
            });
    }

    /**
     * This is an internal method. There is no need to do any caching or
     * retrying here.
     */
    final Integer removeDirectoryNow(final String aPath) throws Exception
    {
        // The RMD reply code is returned unchanged; only an exception marks the connection
        // unusable.
        FtpClientHolder lHolder = acquireFtp();
        boolean bSuccess = false;
        try
        {
            Integer lReply = lHolder.client.rmd(aPath);
            bSuccess = true;
            return lReply;
        }
        finally
        {
            releaseFtp(lHolder, bSuccess);
        }
    }

    /**
     * Goes through runCached under FtpService.rmd when a wrapper exists.
     */
    public Integer removeDirectory(final String aPath) throws Exception
    {
        if (wrapper == null)
            return removeDirectoryNow(aPath);
        else
            return wrapper.runCached("FtpService.rmd", new Callable<Integer>()
            {
                @Override
                public Integer call() throws Exception
                {
                    return removeDirectoryNow(aPath);
                }
            });
    }

    /**
     * Sends MFMT with the date formatted as yyyyMMddHHmmss, a 14-digit timestamp. A false result
     * is thrown as an IOException, so the connection is closed and the wrapper, when present, sees
     * a failure.
     */
    private void setModificationTimeNow(final String aPath, final Date aDate) throws Exception
    {
        FtpClientHolder lHolder = acquireFtp();
        boolean bSuccess = false;
        try
        {
            String sTimestamp = TimeUtil.format(aDate, "yyyyMMddHHmmss");
            if (!lHolder.client.setModificationTime(aPath, sTimestamp))
                // when server does not support MFMT
                throw new IOException("MFMT not supported by this FTP server");
            bSuccess = true;
        }
        finally
        {
            releaseFtp(lHolder, bSuccess);
        }
    }

    /**
     * Goes through runCached under FtpService.setModificationTime when a wrapper exists; the
     * callable returns null because there is no result.
     */
    public void setModificationTime(final String aPath, final Date aDate) throws Exception
    {
        if (wrapper == null)
            setModificationTimeNow(aPath, aDate);
        else
            wrapper.runCached("FtpService.setModificationTime", new Callable<Void>()
            {
                @Override
                public Void call() throws Exception
                {
                    setModificationTimeNow(aPath, aDate);
                    return null;
                }
            });
    }

    /**
     * Works like retrieveFileStreamNow but for uploads: STOR opens the data stream. On success the
     * connection passes, with the path and aRestOffset, to a PooledOutputStream instead of being
     * released. Any failure closes the connection through releaseFtp(false) and is rethrown with
     * the same diagnostics.
     */
    final OutputStream storeFileStreamNow(String aPath, final long aRestOffset) throws Exception
    {
        long lStartTime = performDebug ? System.nanoTime() : 0L;

        String sPrefix = "[" + Thread.currentThread().getName() + "][FtpService._storeFileStream] ";       
        String sErrorMsg = null;
        String sReplyMessage = null;

        OutputStream lOS = null;
        FtpClientHolder lHolder = acquireFtp();

        try
        {
            sReplyMessage = lHolder.client.getStatus();

            if (debug)
            {
                String sDbgMsg = "[DEBUG] Start store file stream \"" + aPath + "\". status=" + (sReplyMessage != null ? sReplyMessage : "null") + ", iUsedFtpCount=" + usedCount;
                if (wrapper != null && wrapper.logger != null)
                    wrapper.logger.logDebug(sDbgMsg);
                System.out.println(sDbgMsg);
            }

            lOS = lHolder.client.storeFileStream(aPath);

            if (debug)
            {
                String sDbgMsg = "[DEBUG] End store file stream \"" + aPath + "\". reply=" + lHolder.client.getReplyString();
                if (wrapper != null && wrapper.logger != null)
                    wrapper.logger.logDebug(sDbgMsg);
                System.out.println(sDbgMsg);
            }

            if (lOS == null)
                // Check reply for IOException on 4xx transfer complete reply.
                checkReply(sPrefix, lHolder.client);
                
        }
        catch (Throwable e)
        {
            // close the ftp client
            releaseFtp(lHolder, false);

            sErrorMsg = "Failed to store file stream \"" + aPath + "\". status=" + (sReplyMessage != null ? sReplyMessage : "null") + ", iUsedFtpCount=" + usedCount
                            + ", reply=" + lHolder.client.getReplyString();
            sErrorMsg += ", Err=" + ErrorUtil.describe(e, debug);
            
            if (debug)
            {
                System.out.println(sErrorMsg);
            }

            throw new Exception(sErrorMsg, e);
        }
        finally
        {
                 
            if (performDebug)
            {
                long lDuration = System.nanoTime() - lStartTime;
                System.out.println(sPrefix + "takes " + lDuration / 1000000L + "ms to complete.");
            }
        }
        
        return new PooledOutputStream(this, lHolder, lOS, aPath, aRestOffset);
    }

    /**
     * Labelled FtpService.storeFileStream for runCached when a wrapper exists. Each call of the
     * callable borrows its own connection, and the returned stream keeps it.
     */
    public OutputStream storeFileStream(final String aPath, final long aRestOffset) throws Exception
    {
        if (wrapper == null)
            return storeFileStreamNow(aPath, aRestOffset);
        else
            return wrapper.runCached("FtpService.storeFileStream", new Callable<OutputStream>()
            {
                @Override
                public OutputStream call() throws Exception
                {
                    return storeFileStreamNow(aPath, aRestOffset);
                }
            });
    }

}
