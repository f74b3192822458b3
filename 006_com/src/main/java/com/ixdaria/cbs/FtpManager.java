/*
 * Keeps a pool of up to four FTP or FTPS connections to one server and carries out the
 * cloud-manager file operations over it: read, write, make directory, rename, delete, set modified
 * time and list. Every operation borrows a client with getFtp and must hand it back with
 * releaseFtp. Both methods keep usedFtpCount and idleClients consistent under the object's
 * monitor, and waiters are woken through notifyAll. newFtpConnection builds a direct, proxied or
 * TLS client from the FtpAccessInfo, logs in and switches to passive binary mode. The constructor
 * probes the server type once and starts a daemon keep-alive thread, and the results of mkdirs,
 * rename and delete are mirrored into the inherited cache.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudClosedException;
import com.ixdaria.afc.cloud.CloudConnectionException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudNonFatalException;
import com.ixdaria.afc.cloud.CloudOperationException;
import com.ixdaria.afc.cloud.CloudTrustManager;
import com.ixdaria.afc.cloud.EventManager;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.LoggedInputStream;
import com.ixdaria.afc.cloud.LoginFailedException;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.TooManyConnectionsException;
import com.ixdaria.afc.cloud.UntrustedCertificateException;
import com.ixdaria.afc.cloud.ftp.FtpFileAttribute;
import com.ixdaria.afc.io.IOManager;
import com.ixdaria.afc.io.ManagedInputStream;
import com.ixdaria.afc.io.ManagedOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.util.PeriodicTask;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPHTTPClient;
import org.apache.commons.net.ftp.FTPListParseEngine;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.ftp.parser.NTFTPEntryParser;
import org.apache.commons.net.ftp.parser.UnixFTPEntryParser;

public class FtpManager extends AbstractCachedCloudManager
{

	/**
	 * Set only after super.shutdown returns; getFtp checks it on every pass of its loop, so no
	 * client is handed out once it is true.
	 */
	protected volatile boolean closed = false;
	/**
	 * Connected clients that nobody has borrowed, oldest at the head; getFtp takes from the head
	 * and releaseFtp appends to the tail, always while holding the monitor.
	 */
	private volatile LinkedList<IdleFtpClient> idleClients = new LinkedList<IdleFtpClient>();
	/**
	 * Number of clients lent by getFtp and not yet given back; getFtp blocks while it is 4, and
	 * shutdown waits for it to reach zero.
	 */
	private volatile int usedFtpCount = 0;
	/**
	 * Must be assigned before the first getFtp, because newFtpConnection reads host, port,
	 * credentials, proxy and trust settings from it.
	 */
	private FtpAccessInfo cloudInfo;
	protected PeriodicTask keepAliveTask;
	/**
	 * System type reported by the server, read once in the constructor.
	 */
	private String systemType;
	/**
	 * True only for the exact system type "Windows_NT"; listInternal uses it to choose the NT
	 * listing parser instead of the Unix one.
	 */
	private boolean isWindowsServer;
	/**
	 * True when the server's FEAT reply gives a value for MLST.
	 */
	private boolean supportsMlst;

	/**
	 * Closes each idle client that has been idle for 55000 ms or more. For example, a client idle
	 * since t=0 is closed at now=55000 but kept at now=54999.
	 */
	protected synchronized void closeExpiredClients()
	{
		long now = System.currentTimeMillis();
		Iterator<IdleFtpClient> i = idleClients.iterator();
		while (i.hasNext())
		{
			IdleFtpClient ifc = i.next();
			if (now - ifc.idleSince < 55000)
			{
				continue;
			}

			try
			{
				closeClient(ifc.client);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			finally
			{
				// Removal sits in finally, so a client whose logout or disconnect throws is still
				// dropped from the pool and never handed out again.
				i.remove();
			}
		}
	}

	/**
	 * Opens a new FTP connection to the FTP server and logs in. If the response is positive, returns the
	 * connected FTPClient instance. Otherwise an exception is thrown.
	 */
	private FTPClient newFtpConnection() throws IOException
	{
		// Any throwable, checked or not, leaves through sneakyThrow unchanged, so callers see the
		// specific CloudException subclasses built below.
		try
		{
			if (debugEnabled)
			{
				String lPrefix = "[FtpManager.newFtpConnection] ";
				System.out.println(MessageFormat.format("{0}[FtpManager.newFtpConnection]  Opening ftp connection ...", TimeUtil.getTimestamp()));
			}

			// Get the connection info
			String sHost = cloudInfo.getHost();
			int iFtpsPort = cloudInfo.getPort();
			String sUsername = cloudInfo.getUsername();
			String sPassword = cloudInfo.getPassword();
			boolean bEnableSSL = cloudInfo.isSSLEnabled();

			// Proxy setting if any
			ProxyInfo hProxyInfo = cloudInfo.getProxyInfo();
			String sProxyIp = null;
			int iProxyPort = 0;
			String sProxyUsername = null;
			String sProxyPassword = null;

			// The proxy port arrives as text; a non-numeric value fails the whole connection with
			// CloudException before any socket is opened.
			if (hProxyInfo != null)
			{
				sProxyIp = hProxyInfo.getHost();
				String sProxyPort = hProxyInfo.getPort();
				try
				{
					iProxyPort = Integer.parseInt(sProxyPort);
				}
				catch (NumberFormatException nfe)
				{
					String lMsg = "[FtpManager.newFtpConnection] Invalid sProxyPort='" + sProxyPort + "'";
					throw new CloudException(lMsg);
				}
				sProxyUsername = hProxyInfo.getUsername();
				// Empty proxy credentials are turned into null so the proxy client receives null
				// rather than an empty string.
				if ("".equals(sProxyUsername))
				{
					sProxyUsername = null;
				}
				sProxyPassword = hProxyInfo.getPassword();
				if ("".equals(sProxyPassword))
				{
					sProxyPassword = null;
				}
			}

			FTPClient ftp = null;
			CloudTrustManager ftpsTrustManager = null;
			// Picks one of four client kinds: TLS through a proxy, TLS direct, plain FTP through
			// an HTTP proxy, or plain FTP direct.
			if (bEnableSSL)
			{
				PlainFtpsClient ftpsClient = null;
				if (hProxyInfo != null)
				{
					ftpsClient = new ProxyFtpsClient(sProxyIp, iProxyPort, sProxyUsername, sProxyPassword);
				}
				else
				{
					ftpsClient = new PlainFtpsClient();
				}

				// The trust manager is kept in a local variable so that a failed handshake can
				// report the certificate the server presented.
				ftpsTrustManager = new CloudTrustManager(cloudInfo.getTrustSettings());
				ftpsClient.setTrustManager(ftpsTrustManager);
				ftp = ftpsClient;
			}
			else
			{
				if (hProxyInfo != null)
				{
					ftp = new FTPHTTPClient(sProxyIp, iProxyPort, sProxyUsername, sProxyPassword);
				}
				else
				{
					ftp = new FTPClient();
				}
			}

			String lMsg = "[FtpManager.newFtpConnection] Failed to access FTP service";
			int replyCode = -1;
			try
			{
				FTPClientConfig config = new FTPClientConfig();

				// Connect timeout of 10 seconds and 8192-byte socket buffers, all set before
				// connect.
				ftp.setConnectTimeout(10000);
				ftp.configure(config);
				ftp.setReceiveBufferSize(8192);
				ftp.setSendBufferSize(8192);

				try
				{
					ftp.connect(sHost, iFtpsPort);
				}
				catch (SSLHandshakeException she)
				{
					// After a failed handshake, any certificates the trust manager recorded mean
					// the server offered one that was refused, and the first is passed on in
					// UntrustedCertificateException. If none were recorded, the failure is
					// reported as SSL not being supported.
					X509Certificate[] acceptedIssuers = ftpsTrustManager.getServerCertificates();
					if (acceptedIssuers != null && acceptedIssuers.length != 0) // the server presented a certificate that was not accepted
					{
						throw new UntrustedCertificateException(acceptedIssuers[0], she);
					}
					else
					{
						throw new CloudConnectionException("SSL is not supported.", she);
					}
				}
				catch (IOException ioe)
				{
					// Any other connect failure becomes CloudConnectionException, which the
					// CloudException branch below rethrows unchanged.
					throw new CloudConnectionException(lMsg, ioe);
				}

				// The greeting must be a positive completion reply; otherwise the client
				// disconnects and the error names host, port, user and the code.
				replyCode = ftp.getReplyCode();

				if (true != FTPReply.isPositiveCompletion(replyCode))
				{
					ftp.disconnect();
					lMsg = "[FtpManager.newFtpConnection] Failed to connect to sHost=''{0}'' iFtpsPort=''{1}'' sUsername=''{2}'' iReply=''{3}''";
					lMsg = MessageFormat.format(lMsg, sHost, iFtpsPort, sUsername, replyCode);
					throw new CloudConnectionException(lMsg);
				}

				// The client disconnects before throwing so no socket is left open. Reply 421
				// becomes TooManyConnectionsException, which getFtp catches to wait and retry; any
				// other code becomes LoginFailedException.
				if (true != ftp.login(sUsername, sPassword))
				{
					int iFtpsErrorCode = ftp.getReplyCode();
					ftp.disconnect();

					if (421 == iFtpsErrorCode)
					{
						throw new TooManyConnectionsException();
					}
					else
					{
						throw new LoginFailedException(cloudInfo, null);
					}
				}
				// TLS clients set protection buffer size 0 and protection level P after login, so
				// data connections are encrypted as well as the control channel.
				if (bEnableSSL)
				{
					FTPSClient ftpsClient = (FTPSClient) ftp;
					ftpsClient.execPBSZ(0);
					ftpsClient.execPROT("P");
				}
				// Settings applied to every new client: EPSV also over IPv4, local passive mode, a
				// 120 s data timeout, and binary type so bytes arrive unaltered. The control
				// connection also gets a keep-alive every 30 s during transfers and an 8192-byte
				// buffer.
				ftp.setUseEPSVwithIPv4(true);
				ftp.enterLocalPassiveMode();
				ftp.setDataTimeout(120000);
				ftp.setFileType(FTP.BINARY_FILE_TYPE); // Transfer as binary.
				ftp.setControlKeepAliveTimeout(30);
				ftp.setBufferSize(8192);

				return ftp;
			}
			catch (CloudException e)
			{
				// CloudExceptions raised above pass straight through and skip the IOException
				// handling below.
				throw e;
			}
			catch (IOException ioe)
			{
				// The last reply code is read before the quiet disconnect. 421 again becomes
				// TooManyConnectionsException, and anything else becomes CloudConnectionException
				// carrying the I/O message.
				replyCode = ftp.getReplyCode();

				try
				{
					if (ftp.isConnected())
					{
						ftp.disconnect();
					}
				}
				catch (IOException ioee)
				{
					// Ignore
				}

				if (421 == replyCode)
				{
					throw new TooManyConnectionsException();
				}
				else
				{
					lMsg = "[FtpManager.newFtpConnection] Failed to connect to sHost=''{0}'' iFtpsPort=''{1}'' sUsername=''{2}'' Error=''{3}''";
					lMsg = MessageFormat.format(lMsg, sHost, iFtpsPort, sUsername, ioe.getMessage());
					throw new CloudConnectionException(lMsg, ioe);
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Construction opens a real connection, so an unreachable server or a failed login makes the
	 * constructor throw.
	 */
	public FtpManager(FtpAccessInfo cloudInfo, File rootDir, ConcurrencyManager concurrencyManager, EventManager eventManager, IOManager ioManager)
	{
		super(cloudInfo, rootDir, concurrencyManager, eventManager, ioManager, new ADClosure(FtpManager.class.getSimpleName(), cloudInfo));
		try
		{
			pathResolver.register(this);
			// Must precede getFtp on the next statement, because newFtpConnection reads this
			// field.
			this.cloudInfo = cloudInfo;

			// Initialize ftpClient to obtain systemType
			FTPClient ftp = getFtp();
			try
			{
				// A null or non-matching system type leaves isWindowsServer false, so listings use
				// the Unix parser.
				systemType = ftp.getSystemType();
				isWindowsServer = "Windows_NT".equals(systemType);
				// featureValue gives null when the server does not advertise MLST, which leaves
				// supportsMlst false.
				supportsMlst = ftp.featureValue("MLST") != null;
			}
			catch (IOException e)
			{
				String lPrefix = "[FtpManager.init] ";
				String lMsg = "[FtpManager.init] Failed to initialize FTPClient. Error=''{0}''";
				lMsg = MessageFormat.format(lMsg, e.getMessage());
				// A failed probe becomes CloudNonFatalException; the finally block still returns
				// the borrowed client.
				throw new CloudNonFatalException(lMsg, e);
			}
			finally
			{
				releaseFtp(ftp);
			}
			// The cache and top-directory handler are created only after the probe succeeds.
			cache = new ADClosure2(this, this, FtpFileAttribute.class, getRootFolder(), false);
			addTopDirHandler(new TopDirHandler(this, cloudInfo.getTopDir()));

			// Runs the keep-alive task on a daemon thread named with this object's identity hash,
			// so it does not keep the JVM alive; shutdown stops it through keepAliveTask.stop.
			keepAliveTask = new ADClosure3(this, 5000L);
			Thread t = new Thread(Thread.currentThread().getThreadGroup(), keepAliveTask, "[FtpManager.KeepAlive]@" + this.hashCode());
			t.setDaemon(true);
			t.start();
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return this.cloudInfo;
	}

	@Override
	public void shutdown()
	{
		// A second call returns at once once closed is set.
		if (closed)
		{
			return;
		}

		try
		{
			// closed becomes true only if super.shutdown returns normally; the pool is drained in
			// finally either way.
			super.shutdown();
			closed = true;
			keepAliveTask.stop();
		}
		finally
		{
			// Holding the monitor, the loop closes idle clients one by one and ends when none are
			// idle and none are lent. It waits because clients still lent return through
			// releaseFtp, which puts connected ones back on the idle list for the next pass.
			synchronized (FtpManager.this)
			{
				String lPrefix = "[FtpManager.shutdown] ";
				try
				{
					if (debugEnabled)
					{
						System.out.println(MessageFormat.format("{0}[FtpManager.shutdown] Closing ftp connection ...", TimeUtil.getTimestamp()));
					}

					while (true)
					{
						if (!idleClients.isEmpty())
						{
							IdleFtpClient ifc = idleClients.removeFirst();
							try
							{
								closeClient(ifc.client);
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
							continue;
						}

						// Idle list empty and nothing lent, so every client has been closed.
						if ((usedFtpCount) == 0)
						{
							break;
						}

						try
						{
							// wait releases the monitor, so releaseFtp can run; it also ends early
							// on releaseFtp's notifyAll. An interrupt aborts with
							// RuntimeException, and the cache is still cleared.
							FtpManager.this.wait(5000);
						}
						catch (InterruptedException e)
						{
							throw new RuntimeException("[FtpManager.shutdown] Failed to shutdown all ftp", e);
						}
					}
				}
				finally
				{
					// Runs whether the drain finishes or is interrupted.
					cache.clear();
				}
			}
		}
	}

	/**
	 * Used after an I/O failure so the client is not reused: releaseFtp then sees it disconnected
	 * and leaves it out of the pool.
	 */
	private void disconnectQuietly(FTPClient ftp)
	{
		try
		{
			ftp.disconnect();
		}
		catch (IOException e)
		{
			// Ignore
		}
	}

	/**
	 * Always disconnects, even when logout throws; a logout exception propagates after the
	 * disconnect.
	 */
	private synchronized void closeClient(FTPClient ftp) throws IOException
	{
		try
		{
			ftp.logout();
		}
		finally
		{
			ftp.disconnect();
		}
	}

	@Override
	public synchronized InputStream openRead(String sParent, String sName)
	{
		// Reads from the start of the file through openInputStream.
		return this.openInputStream(sParent, sName, 0);
	}

	/**
	 * Borrows a client, starts a RETR data stream, and hands both to the returned stream instead
	 * of releasing the client.
	 */
	public synchronized InputStream openInputStream(String sParent, String sName, long lOffset)
	{
		try
		{
			long time = 0;

			if (timingEnabled)
			{
				time = System.nanoTime();
			}

			//log prefix string
			String lPrefix = "[FtpManager.getInputStream] ";
			if (debugEnabled)
			{
				System.out.println(MessageFormat.format("[FtpManager.getInputStream] Getting input stream for file sParent=''{0}'' sName=''{1}'' iOffset=''{2}''", sParent, sName, lOffset));
			}

			// Real path of file
			String lRealPath = resolveFilePath(sParent, sName);
			if (traceEnabled)
			{
				System.out.println("[FtpManager.getInputStream] " + lRealPath);
			}

			FTPClient ftp = null;
			InputStream input = null;
			for (int i = 0; ; i++)
			{
				ftp = getFtp();

				try
				{
					// A null stream means the server refused; checkReply then throws for a
					// non-positive reply, and the handlers below deal with it.
					input = ftp.retrieveFileStream(lRealPath);
					if (null == input)
					{
						checkReply(lPrefix, ftp);
					}
					break;
				}
				catch (CloudNonFatalException ce)
				{
					// A CloudNonFatalException, including one from checkReply, returns the client
					// and propagates without retrying; other exceptions from checkReply reach the
					// Throwable branch and are wrapped in CloudException.
					releaseFtp(ftp);
					throw ce;
				}
				catch (SocketTimeoutException se)
				{
					// A timeout on the passive data connection is not retried; the message names
					// the passive host and port the client last used.
					releaseFtp(ftp);
					String lIp = "", lMsg = lPrefix + "Failed to connect to ip={0} port={1} by FTP passive mode";
					int lPort = -1;
					lIp = ftp.getPassiveHost();
					lPort = ftp.getPassivePort();
					lMsg = MessageFormat.format(lMsg, lIp, lPort);
					throw new CloudNonFatalException(lMsg, se);
				}
				catch (IOException ioe)
				{
					// For other I/O errors the client is disconnected so releaseFtp drops it, then
					// the method waits 1 s and tries again. Passes i=0 through 59 retry, so there
					// are at most 61 attempts, and the 61st failure or an interrupt gives up. The
					// wait also ends early on any notifyAll from releaseFtp.
					disconnectQuietly(ftp);
					releaseFtp(ftp);
					if (i < 60)
					{
						try
						{
							FtpManager.this.wait(1000);
							continue;
						}
						catch (InterruptedException ie)
						{
							// Give up below
						}
					}
					String lMsg = lPrefix + "Failed to obtain input stream for file sParent=''{0}'' sName=''{1}'' iOffset=''{2}'' after 60 retries";
					lMsg = MessageFormat.format(lMsg, sParent, sName, lOffset);
					throw new CloudNonFatalException(lMsg);
				}
				catch (Throwable t)
				{
					releaseFtp(ftp);
					String lMsg = lPrefix + "Failed to obtain input stream for file sParent=''{0}'' sName=''{1}'' iOffset=''{2}''";
					lMsg = MessageFormat.format(lMsg, sParent, sName, lOffset);
					throw new CloudException(lMsg, t);
				}
				finally
				{
					// Runs on every pass, retries included, and reports time since the method
					// started; for example 1500000000 ns prints 1500ms.
					if (timingEnabled)
					{
						long t = System.nanoTime() - time;
						System.out.println(lPrefix + "takes " + t/(1000 * 1000) + "ms to complete.");
					}
				}
			}

			// The borrowed client stays lent and goes to FtpInputStream together with this
			// manager. When isAvailable is true, the stream is also wrapped in ManagedInputStream
			// under ioManager and a 256 KiB (262144-byte) buffer.
			if (isAvailable())
			{
				return new LoggedInputStream(new BufferedInputStream(new ManagedInputStream(new FtpInputStream(this, ftp, input), ioManager), 256 * 1024), log);
			}
			else
			{
				return new LoggedInputStream(new FtpInputStream(this, ftp, input), log);
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public synchronized OutputStream openWrite(String sParent, String sName)
	{
		return this.openOutputStream(sParent, sName, 0, false);
	}

	/**
	 * Same borrow, retry and error scheme as openInputStream, but it opens a STOR data stream with
	 * storeFileStream; the returned stream keeps the client.
	 */
	public synchronized OutputStream openOutputStream(String sParent, final String sName, long lOffset, boolean bAppend)
	{
		try
		{
			long time = 0;

			if (timingEnabled)
			{
				time = System.nanoTime();
			}

			String lPrefix = "[FtpManager.getOutputStream] ";

			if (debugEnabled)
			{
				System.out.println(MessageFormat.format("[FtpManager.getOutputStream] Getting output stream for file sParent=''{0}'' sName=''{1}'' lOffset=''{2}'' bAppend=''{3}''", sParent, sName, lOffset, bAppend));
			}

			// Real path of file
			String lRealPath = resolveFilePath(sParent, sName);
			// Unresolved parent/name path, passed to the returned stream next to the resolved
			// server path.
			final String lPath = joinPath(sParent, sName);
			if (traceEnabled)
			{
				System.out.println("[FtpManager.getOutputStream] " + lRealPath);
			}

			FTPClient ftp = null;
			OutputStream output = null;
			for (int i = 0; ; i++)
			{
				ftp = getFtp();

				try
				{
					// A null stream means the server refused the upload; checkReply maps quota,
					// storage and permission replies to their exceptions.
					output = ftp.storeFileStream(lRealPath);
					if (null == output)
					{
						checkReply(lPrefix, ftp);
					}
					break;
				}
				catch (CloudNonFatalException ce)
				{
					releaseFtp(ftp);
					throw ce;
				}
				catch (SocketTimeoutException se)
				{
					releaseFtp(ftp);
					String lIp = "", lMsg = lPrefix + "Failed to connect to ip={0} port={1} by FTP passive mode";
					int lPort = -1;
					lIp = ftp.getPassiveHost();
					lPort = ftp.getPassivePort();
					lMsg = MessageFormat.format(lMsg, lIp, lPort);
					throw new CloudNonFatalException(lMsg, se);
				}
				catch (IOException ioe)
				{
					// Disconnect, release, wait 1 s and retry, up to 61 attempts in total, exactly
					// as on the read side.
					disconnectQuietly(ftp);
					releaseFtp(ftp);
					if (i < 60)
					{
						try
						{
							FtpManager.this.wait(1000);
							continue;
						}
						catch (InterruptedException ie)
						{
							// Give up below
						}
					}
					String lMsg = lPrefix + "Failed to obtain output stream for file sParent=''{0}'' sName=''{1}'' lOffset=''{2}'' bAppend=''{3}'' after 60 retries";
					lMsg = MessageFormat.format(lMsg, sParent, sName, lOffset, bAppend);
					throw new CloudNonFatalException(lMsg);
				}
				catch (Throwable t)
				{
					releaseFtp(ftp);
					String lMsg = lPrefix + "Failed to obtain output stream for file sParent=''{0}'' sName=''{1}'' lOffset=''{2}'' bAppend=''{3}''";
					lMsg = MessageFormat.format(lMsg, sParent, sName, lOffset, bAppend);
					throw new CloudException(lMsg, t);
				}
				finally
				{
					if (timingEnabled)
					{
						long t = System.nanoTime() - time;
						System.out.println(lPrefix + "takes " + t/(1000 * 1000) + "ms to complete.");
					}
				}
			}

			if (isAvailable())
			{
				// The buffered variant wraps FtpOutputStream in ManagedOutputStream and a 256 KiB
				// buffer, and both variants receive the real and the logical path.
				return new ADClosure4(this, new BufferedOutputStream(new ManagedOutputStream(new FtpOutputStream(this, ftp, output), ioManager), 256 * 1024), log, lRealPath, lPath);
			}
			else
			{
				return new ADClosure5(this, new FtpOutputStream(this, ftp, output), log, lRealPath, lPath);
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Once true, makeTopDir returns at once; mkdirs sets it only after makeTopDir completes
	 * without an exception.
	 */
	private boolean topDirCreated = false;

	/**
	 * Works on raw server paths: lists the parent and returns if a non-file entry with the same
	 * name exists. Otherwise it first creates the parent recursively, then sends MKD. For /a/b
	 * with neither present, the call for /a creates /a first, then /a/b is made.
	 */
	private void makeTopDir(String sPath) throws IOException
	{
		// listInternal does not read its principal argument, so any fixed value works here.
		String PRINCIPAL = "dummy";
		String lPrefix = "[FtpManager.mkTopDir] ";
		if (topDirCreated)
		{
			return;
		}
		// null and "/" end the recursion, since the root needs no creating.
		if (sPath == null || "/".equals(sPath))
		{
			return;
		}

		String lParent = PathUtil.getParent(sPath);
		String lName = PathUtil.getName(sPath);

		// bScanSymbolicLink=true makes listInternal list the raw path without resolving it against
		// the top directory.
		com.ixdaria.ani.fsutil.FolderIterator<FileAttribute> li = listInternal(lParent, PRINCIPAL, false, false, true);
		while (li.hasNext())
		{
			FileAttribute fa = li.next();
			// Any entry that is not a FILE counts as the directory already existing.
			if (!(fa.getFileSystemObjectType() == FileSystemObjectType.FILE) && fa.getName().equals(lName))
			{
				return;
			}
		}
		makeTopDir(lParent);
		FTPClient ftp = getFtp();
		try
		{
			if (!ftp.makeDirectory(sPath))
			{
				checkReply(lPrefix, ftp);
			}
		}
		finally
		{
			releaseFtp(ftp);
		}
	}

	@Override
	/**
	 * Create a new directory with the specified pathname, creating missing parent directories first.
	 * An empty or null path creates the top directory.
	 * 
	 * @param sPath the directory path to create.
	 * @return false if an entry with the same name already exists, else the result of the FTP make directory command.
	 * @throws CloudException If there is any exception when making directory.
	 */
	public synchronized boolean mkdirs(String sPath)
	{
		// Runs under the monitor while also borrowing clients; getFtp and releaseFtp take the same
		// reentrant monitor.
		try
		{
			long time = 0;

			String lPrefix = "[FtpManager.mkdirs] ";
			if (timingEnabled)
			{
				time = System.nanoTime();
			}

			// A null or empty path means the top directory: its real path is created as a chain,
			// and true is returned even if it already existed.
			if (sPath == null || "".equals(sPath))
			{
				String realPath = resolveRootPath(sPath);
				try
				{
					makeTopDir(realPath);
					// Set only on success, so a failed attempt is tried again on a later call.
					topDirCreated = true;
				}
				catch (IOException e)
				{
					String lMsg = lPrefix + "Failed to make top directory ''{0}''";
					lMsg = MessageFormat.format(lMsg, realPath);
					throw new CloudException(lMsg);
				}
				return true;
			}

			if (traceEnabled)
			{
				System.out.println(lPrefix + sPath);
			}
			// Strips one trailing separator, for example "/x/y/" becomes "/x/y", so parent and
			// name split correctly.
			if (sPath.endsWith(PathUtil.getSeparator(sPath)))
				sPath = sPath.substring(0, sPath.length() - 1);

			String lParent = PathUtil.getParent(sPath);
			String lName = PathUtil.getName(sPath);
			// An existing entry yields false without contacting the server.
			if (existsEntry(lParent, lName))
			{
				return false;
			}
			// A missing parent is created first by recursion; a null parent takes the
			// top-directory branch.
			if (lParent == null)
				mkdirs(lParent);
			else if (lParent != null && !folderExists(lParent))
				mkdirs(lParent);

			FTPClient ftp = getFtp();
			try
			{
				boolean bSuccess = false;
				// On a refusal checkReply throws; a successful MKD is recorded in the cache as an
				// entry with type code 0 and zero sizes and times, so later lookups see it without
				// a listing.
				bSuccess = ftp.makeDirectory(resolveRootPath(sPath));
				if (!bSuccess)
				{
					checkReply(lPrefix, ftp);
				}

				FileAttribute fi = new FileAttribute(lName, FileSystemObjectType.getInstance(0), 0, 0, 0);
				FtpFileAttribute ffa = new FtpFileAttribute(this, fi);
				cache.addEntry(sPath, ffa, true);

				return bSuccess;
			}
			catch (CloudException fme)
			{
				throw fme;
			}
			catch (IOException ie)
			{
				String lMsg = lPrefix + "Failed to make directory ''{0}''";
				lMsg = MessageFormat.format(lMsg, sPath);
				throw new CloudException(lMsg);
			}
			finally
			{
				// The client is returned on every exit, and the elapsed time is printed when
				// timing is enabled.
				releaseFtp(ftp);

				if (timingEnabled)
				{
					long t = System.nanoTime() - time;
					System.out.println(lPrefix + "takes " + t/(1000 * 1000) + "ms to complete.");
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	/**
	 * Rename <code>sFromParent/sFromName</code> to <code>sToParent/sToName</code>.
	 *
	 * @return true if the origin path and destination path are the same or the rename succeeded; false if <br>
	 * 			Source path is a non-empty directory.<br>
	 * 			getFileAttribute return null for source parent and source name.
	 */
	public synchronized boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName)
	{
		// Only empty folders and files are renamed, and only if the cache knows the source.
		try
		{
			long time = 0;

			if (timingEnabled)
			{
				time = System.nanoTime();
			}

			String lPrefix = "[FtpManager.renameTo] ";

			if (debugEnabled)
			{
				System.out.println(MessageFormat.format("[FtpManager.renameTo] Renaming sFromParent=''{0}'' sFromName=''{1}'' to sToParent=''{2}'' sToName=''{3}''", sFromParent, sFromName, sToParent, sToName));
			}

			// Real path of file
			String lRealFromPath = resolveFilePath(sFromParent, sFromName);
			String lRealToPath = resolveFilePath(sToParent, sToName);
			String lFromPath = joinPath(sFromParent, sFromName);
			String lToPath = joinPath(sToParent, sToName);

			if (traceEnabled)
			{
				System.out.println(lPrefix + " from " + lRealFromPath + " to " + lRealToPath);
			}

			// Equal resolved paths mean there is nothing to move: returns true without a server
			// call.
			if (lRealToPath.equals(lRealFromPath))
			{
				if (debugEnabled)
				{
					System.out.println(MessageFormat.format("[FtpManager.renameTo] Origin path and destination path is the same, no need to move: ''{0}''", lRealToPath));
				}
				return true;
			}

			int i = 0;
			// The listing stops at the first entry; one entry is enough to refuse a folder with
			// false, and the iterator is always closed.
			if (isFolderPath(lFromPath))
			{
				i++;
				boolean lHasFiles = false;
				com.ixdaria.ani.fsutil.FolderIterator<FileAttribute> li = null;
				try
				{
					li = listEntries(lFromPath);
					while (li.hasNext())
					{
						li.next();
						lHasFiles = true;
						break;
					}
				}
				finally
				{
					if (li != null)
					{
						li.close();
					}
				}
				if (lHasFiles)
				{
					if (debugEnabled)
					{
						System.out.println(MessageFormat.format("[FtpManager.renameTo] Source path is a non-empty directory: ''{0}''", lRealFromPath));
					}
					return false;
				}
			}

			// A source the cache cannot find yields false before any client is borrowed.
			FileAttribute fi = cache.getEntry(lFromPath);
			if (fi == null)
			{
				if (debugEnabled)
				{
					System.out.println(MessageFormat.format("[FtpManager.renameTo] Source path return null in getFileAttribute(): ''{0}''", lRealFromPath));
				}
				return false;
			}

			FTPClient ftp = getFtp();
			try
			{
				// A server refusal returns false without adding the new name to the cache.
				if (!ftp.rename(lRealFromPath, lRealToPath))
				{
					return false;
				}
				// The new cache entry copies the source attributes under the new name.
				FileAttribute fiTo = new FileAttribute(sToName, fi);
				FtpFileAttribute ffa = new FtpFileAttribute(this, fiTo);
				cache.putEntry(lToPath, ffa);

				return true;
			}
			catch (IOException ie)
			{
				// After an I/O failure, both parent folders are invalidated so the next listing
				// re-reads server state; the error carries no cause.
				cache.invalidateFolder(sFromParent);
				cache.invalidateFolder(sToParent);
				String lMsg = lPrefix + "Failed to rename sFromParent=''{0}'' sFromName=''{1}'' to sToParent=''{2}'' sToName=''{3}''";
				lMsg = MessageFormat.format(lMsg, sFromParent, sFromName, sToParent, sToName);
				throw new CloudException(lMsg);
			}
			finally
			{
				// Once a client is borrowed, the source entry is dropped from the cache on every
				// exit: success, refusal or failure.
				cache.removeEntry(lFromPath);
				releaseFtp(ftp);

				if (timingEnabled)
				{
					long t = System.nanoTime() - time;
					System.out.println(lPrefix + "takes " + t/(1000 * 1000) + "ms to complete.");
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public boolean deleteFile(String sParent, String sName)
	{
		// Not synchronized itself; pooling still goes through the synchronized getFtp and
		// releaseFtp.
		try
		{
			long time = 0;

			if (timingEnabled)
			{
				time = System.nanoTime();
			}

			String lPrefix = "[FtpManager.delete] ";
			if (debugEnabled)
			{
				System.out.println(MessageFormat.format("[FtpManager.delete] Deleting sParent=''{0}'' sName=''{1}''", sParent, sName));
			}
			if (traceEnabled)
			{
				System.out.println(lPrefix + resolveFilePath(sParent, sName));
			}

			// Both variables hold the same resolved path; lFilePath goes to the log's begin and
			// fail calls.
			String lFilePath = resolveFilePath(sParent, sName);
			String lPath = resolveFilePath(sParent, sName);
			boolean bSuccess = false;
			try
			{
				log.begin(lFilePath);
				try
				{
					// isDirectory picks RMD or DELE. A non-positive reply gives false rather than
					// an exception, and each branch returns its client before checking the code.
					if (isDirectory(sParent, sName))
					{
						int replyCode = -1;
						FTPClient ftp = getFtp();
						try
						{
							replyCode = ftp.rmd(lPath);
						}
						finally
						{
							releaseFtp(ftp);
						}

						bSuccess = FTPReply.isPositiveCompletion(replyCode);
					}
					else
					{
						int replyCode = -1;
						FTPClient ftp = getFtp();
						try
						{
							replyCode = ftp.dele(lPath);
						}
						finally
						{
							releaseFtp(ftp);
						}

						bSuccess = FTPReply.isPositiveCompletion(replyCode);
					}
				}
				finally
				{
					// The cache entry is removed whether the command succeeds, is refused or
					// throws.
					cache.removeEntry(joinPath(sParent, sName));
				}
				return bSuccess;
			}
			catch (IOException ie)
			{
				// Only an IOException is logged as failed and turned into CloudException; other
				// throwables pass through sneakyThrow.
				log.fail(lFilePath);
				String lMsg = lPrefix + "Failed to delete sParent=''{0}'' sName=''{1}''";
				lMsg = MessageFormat.format(lMsg, sParent, sName);
				throw new CloudException(lMsg);
			}
			finally
			{
				if (timingEnabled)
				{
					long t = System.nanoTime() - time;
					System.out.println(lPrefix + "takes " + t/(1000 * 1000) + "ms to complete.");
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Sets the last modified timestamp of the specified file path.
	 * 
	 * @param sParent the folder of the file path whose last modified to be updated. e.g. <code>/abc</code>
	 * @param sName the file name of the file path whose last modified to be updated. e.g. <code>def.txt</code>
	 * @param lLastModified the new last modified timestamp in milliseconds.
	 * 
	 * @throws CloudException if any error occurs during this operation.
	 */
	@Override
	public synchronized void setModifiedTime(String sParent, String sName, long lLastModified) throws CloudException
	{
		long time = 0;

		if (timingEnabled)
		{
			time = System.nanoTime();
		}

		String lPrefix = "[FtpManager.setLastModified] ";

		if (debugEnabled)
		{
			System.out.println(MessageFormat.format("[FtpManager.setLastModified] Setting last modified for sParent=''{0}'' sName=''{1}'' to lLastModified=''{2}''", sParent, sName, lLastModified));
		}

		String lRealPath = resolveFilePath(sParent, sName);
		if (traceEnabled)
		{
			System.out.println(lPrefix + lRealPath);
		}

		// The millisecond value becomes a Date that applyModificationTime formats as a 14-digit
		// year-to-second string.
		Date d = new Date(lLastModified);
		FTPClient ftp = getFtp();
		try
		{
			try
			{
				applyModificationTime(ftp, lRealPath, d);
			}
			catch (IOException ex)
			{
				String lMsg = lPrefix + "Failed to last modified for sParent=''{0}'' sName=''{1}'' to lLastModified=''{2}''";
				lMsg = MessageFormat.format(lMsg, sParent, sName, lLastModified);
				throw new CloudException(lMsg, ex);
			}
		}
		finally
		{
			// The client is returned even when MFMT fails.
			releaseFtp(ftp);

			if (timingEnabled)
			{
				long t = System.nanoTime() - time;
				System.out.println(lPrefix + "takes " + t/(1000 * 1000) + "ms to complete.");
			}
		}
	}

	private void applyModificationTime(FTPClient ftpClient, String filePath, Date modDate)

	throws

	IOException
	{
		// The library's boolean result is boxed here; false means the server did not accept the
		// modify-time command, which becomes an IOException that setModifiedTime wraps in
		// CloudException.
		Boolean supportsModify = ftpClient.setModificationTime(filePath, TimeUtil.format(modDate, "yyyyMMddHHmmss"));
		if (supportsModify)
		{
			return;
		}
		throw new IOException("MFMT not supported by this FTP server");
	}

	@Override
	public synchronized FolderIterator<FileAttribute> listByFileId(String sPath, String sPrincipalId, boolean bHiddenIncluded, boolean bRecursive)
	{
		// bScanSymbolicLink=false, so the path is resolved against the top directory.
		return listInternal(sPath, sPrincipalId, bHiddenIncluded, bRecursive, false);
	}

	private synchronized FolderIterator<FileAttribute> listInternal(String sPath, String sPrincipalId, boolean bHiddenIncluded, boolean bRecursive, boolean bScanSymbolicLink)
	{
		try
		{
			long time = 0;

			if (timingEnabled)
			{
				time = System.nanoTime();
			}

			String lPrefix = "[FtpManager.list] ";
			if (debugEnabled)
			{
				System.out.println(MessageFormat.format("[FtpManager.list] Listing sPath=''{0}''", sPath));
			}

			if (sPath == null)
			{
				// A null path lists the top directory, because an empty path resolves to the root.
				sPath = "";
			}

			// A raw path is listed as given, otherwise it is resolved against the top directory
			String lRealPath = bScanSymbolicLink ? sPath : resolveRootPath(sPath);

			if (traceEnabled)
			{
				System.out.println(lPrefix + lRealPath);
			}

			for (int i = 0; ; i++)
			{
				FTPClient ftp = getFtp();

				try
				{
					// The listing parser follows the server type found by the constructor: NT for
					// "Windows_NT", Unix otherwise.
					FTPListParseEngine fpe = ftp.initiateListParsing(isWindowsServer ? NTFTPEntryParser.class.getCanonicalName() : UnixFTPEntryParser.class.getCanonicalName(), lRealPath);

					// The client is released in finally as soon as the iterator is built, so
					// FtpFolderIterator works from the parse engine rather than the connection.
					return new FtpFolderIterator(this, fpe, lRealPath, getRootFolder(), bHiddenIncluded, bRecursive).createIterator();
				}
				catch (SocketTimeoutException se)
				{
					// A timeout is not retried; the finally block still releases the client.
					String lIp = "", lMsg = lPrefix + "Failed to connect to ip={0} port={1} by FTP passive mode";
					int lPort = -1;
					lIp = ftp.getPassiveHost();
					lPort = ftp.getPassivePort();
					lMsg = MessageFormat.format(lMsg, lIp, lPort);
					throw new CloudNonFatalException(lMsg, se);
				}
				catch (IOException ioe)
				{
					disconnectQuietly(ftp);
					releaseFtp(ftp);
					// Set to null so the finally block does not release the already-released
					// client a second time.
					ftp = null;
					if (i < 60)
					{
						try
						{
							FtpManager.this.wait(1000);
							continue;
						}
						catch (InterruptedException ie)
						{
							// Give up below
						}
					}

					// On the two Windows versions flagged by SystemInfo, a SocketException that
					// remains after the retries gets a message with a firewall workaround; every
					// other failure reports the retry count.
					if (ioe instanceof SocketException && (SystemInfo.IS_WIN7 || SystemInfo.IS_WIN2008R2))
					{
						String lMsg = lPrefix + "Failed to list sPath=''{0}''. It is possible that you have run into a Microsoft bug. Please either run the command ''netsh advfirewall set global StatefulFtp disable''" + " as administrator or follow the instructions in the article ''http://support.microsoft.com/kb/2754804'' to resolve this problem.";
						lMsg = MessageFormat.format(lMsg, sPath);
						throw new CloudNonFatalException(lMsg, ioe);
					}
					else
					{
						String lMsg = lPrefix + "Failed to list sPath=''{0}'' after 60 retries";
						lMsg = MessageFormat.format(lMsg, sPath);
						throw new CloudNonFatalException(lMsg, ioe);
					}
				}
				finally
				{
					if (ftp != null)
					{
						releaseFtp(ftp);
					}
					if (timingEnabled)
					{
						long t = System.nanoTime() - time;
						System.out.println(lPrefix + "takes " + t/(1000 * 1000) + "ms to complete.");
					}
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the FTP connection to the pool of idle connections and wakes up waiting callers.
	 **/
	public synchronized void releaseFtp(FTPClient ftp)
	{
		String lPrefix = "[FtpManager.releaseFtp] ";
		// Decremented on every call, connected or not, so each successful getFtp must be matched
		// by exactly one releaseFtp. Too few releases leave getFtp and shutdown blocked.
		usedFtpCount--;

		if (debugEnabled)
		{
			System.out.println(MessageFormat.format("[FtpManager.releaseFtp] Releasing ftp iUsedFtpCount=''{0}''", usedFtpCount));
		}

		// Only a client that is still connected goes back into the idle pool; a disconnected
		// one is dropped so the next getFtp opens a new connection.
		if (ftp.isConnected())
		{
			IdleFtpClient ifc = new IdleFtpClient(this, ftp);
			idleClients.add(ifc);
		}
		// Wakes getFtp callers waiting on the limit, shutdown waiting for zero, and the 1 s retry
		// waits, which share this monitor.
		notifyAll();
	}

	/**
	 * Get a FTP connection from queue that allows 4 concurrent connections. If there is no connection available, it waits in queue until there is one free
	 * resource. <br>
	 * 
	 * @return the available connection.
	 **/
	public synchronized FTPClient getFtp()
	{
		try
		{
			long time = 0;

			if (timingEnabled)
			{
				time = System.nanoTime();
			}

			String lPrefix = "[FtpManager.getFtp] ";

			// Limit max. concurrent ftp connections to 4
			int iMaxRequest = 4;
			try
			{
				// Waits in 5 s slices and rechecks the count; releaseFtp's notifyAll usually wakes
				// it sooner, and an interrupt fails with CloudException.
				while (true)
				{
					if (usedFtpCount < iMaxRequest)
					{
						break;
					}
					this.wait(5000);
				}
			}
			catch (InterruptedException ie)
			{
				String lMsg = "[FtpManager.getFtp] Failed to obtain ftp";
				throw new CloudException(lMsg, ie);
			}

			if (debugEnabled)
			{
				System.out.println(MessageFormat.format("[FtpManager.getFtp] Getting ftp iUsedFtpCount=''{0}''", usedFtpCount));
			}

			try
			{
				FTPClient ftp = null;
				while (true)
				{
					// Checked on each pass, so a caller still waiting here after shutdown gets
					// CloudClosedException.
					if (closed)
					{
						String lMsg = lPrefix + "FtpManager has been closed already";
						throw new CloudClosedException(lMsg);
					}
					// Reuses the oldest idle client without testing it; a dead connection shows up
					// as an IOException in the caller, which disconnects it and retries.
					if (!idleClients.isEmpty())
					{
						IdleFtpClient ifc = idleClients.removeFirst();
						ftp = ifc.client;
						break;
					}
					try
					{
						ftp = newFtpConnection();
						break;
					}
					catch (TooManyConnectionsException ce)
					{
						try
						{
							// The server refused with 421; waits up to 5 s, during which released
							// clients may return to the idle list, and tries again with no limit
							// on passes.
							this.wait(5000);
						}
						catch (InterruptedException ie)
						{
							String lMsg = lPrefix + "Interrupted";
							throw new CloudClosedException(lMsg, ce);
						}
					}
				}

				// Incremented only once a client is actually obtained, so failures above leave the
				// count unchanged.
				usedFtpCount++;

				return ftp;
			}
			finally
			{
				if (timingEnabled)
				{
					long t = System.nanoTime() - time;
					System.out.println(lPrefix + "takes " + t/(1000 * 1000) + "ms to complete.");
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns silently on a positive completion reply. Otherwise 552 and 452 become
	 * QuotaExceededException, as does any reply text containing "quota" or "space"
	 * (case-sensitive). Any other code up to 550 becomes CloudNonFatalException, and higher codes
	 * such as 553 become CloudOperationException.
	 */
	private void checkReply(String sPrefix, FTPClient ftp)
	{
		try
		{
			int replyCode = ftp.getReplyCode();
			if (FTPReply.isPositiveCompletion(replyCode))
			{
				return;
			}
			String sReplyString = ftp.getReplyString();
			String lMsg = sPrefix + "Failed to send all data completely";
			if (552 == replyCode)
			{
				lMsg += ". Please check your ftp quota. FtpErrorCode=" + replyCode + ", ErrorMsg=" + sReplyString;
				throw new QuotaExceededException(IConstant$Cloud.FTP.name(), lMsg, null);
			}
			else if (452 == replyCode)
			{
				lMsg += ". There is insufficient storage on your disk. FtpErrorCode=" + replyCode + ", ErrorMsg=" + sReplyString;
				throw new QuotaExceededException(IConstant$Cloud.FTP.name(), lMsg, null);
			}
			else if (sReplyString != null && (sReplyString.indexOf("quota") != -1 || sReplyString.indexOf("space") != -1))
			{
				lMsg += ". Please check your ftp quota or disk space. FtpErrorCode=" + replyCode + ", ErrorMsg=" + sReplyString;
				throw new QuotaExceededException(IConstant$Cloud.FTP.name(), lMsg, null);
			}
			// Handle permission error
			else if (replyCode <= 550)
			{
				lMsg += ". Please check your ftp quota or access rights. FtpErrorCode=" + replyCode + ", ErrorMsg=" + sReplyString;
				throw new CloudNonFatalException(lMsg, null);
			}
			else
			{
				lMsg += ". FtpErrorCode=" + replyCode + ", ErrorMsg=" + sReplyString;
				throw new CloudOperationException(lMsg);
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	static void access$6200(FtpManager manager, String sPrefix, FTPClient ftp)
	{
		// Static, package-visible entry point to the private checkReply for code outside this
		// class.
		manager.checkReply(sPrefix, ftp);
	}

	// Rethrows any exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable is rethrown as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(t), since the
		// method never returns.
		throw (T) thrown;
	}
}
