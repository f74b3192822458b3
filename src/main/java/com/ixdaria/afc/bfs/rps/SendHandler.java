/*
 * Runs the sender side of a session with a replication server (RPS). connect() opens a socket,
 * which may be direct, through an HTTP or SOCKS proxy, or secure; it wraps the streams in
 * buffering and write throttling and does a handshake that records the server version. After that,
 * every command is a run of coded options closed by CMD_END and answered by a reply option, where
 * code 0 counts as success and code 4 starts a wait for a remote file lock. Ordinary file sends
 * stream 32768-byte data packets, optionally gzip-compressed and always CRC32-checked, and resend
 * after a 30 second pause and a reconnect when they fail. On a direct connection, block database
 * files under a user home go instead to a separate SendFileRequest thread over a pooled
 * connection; the user homes come from JSON or XML configuration and are also sent after the
 * handshake.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupSetConfig;
import com.ixdaria.afc.db.bdb2.BlockDB;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$DataFileConfigEntry;
import com.ixdaria.afc.db.bdb2.IBlockDB;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.io.GzipCheckedInputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.SocketFactoryBase;
import com.ixdaria.afc.net.ms.ClientConnectionManager;
import com.ixdaria.afc.net.ms.ConnectionInfo;
import com.ixdaria.afc.net.ms.ConsoleEventListener; // ProxyParams (in no file) -> the built listener ReplicateFileBase passes in this place
import com.ixdaria.afc.net.ms.DefaultTrafficController;
import com.ixdaria.afc.net.ms.FlowEvent; // HostParams (in no file) -> the built abort/flow event ReplicateFileBase passes in this place
import com.ixdaria.afc.net.ms.IConstants;
import com.ixdaria.afc.net.ms.Logger2;
import com.ixdaria.afc.net.ms.TransferContext;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cbs.LogFileSystem;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Sends files and commands to a replication server (RPS) over a socket connection.
 */
class SendHandler extends RpsHandler implements BfsConstants
{
	/**
	 * Absolute, normalized configuration path taken from the tc.obs.conf.path system property, or
	 * null when that property is unset.
	 */
	private static final String confPathOverride = System.getProperty("tc.obs.conf.path") != null ? LocalFileUtil.normalizePath(new File(System.getProperty("tc.obs.conf.path")).getAbsolutePath()) : null;

	/**
	 * Evaluated once at class load: the override is used only if it already exists or mkdirs() can
	 * create it, so this can create directories as a side effect; otherwise conf under
	 * catalinaBaseFile is used. Relative user home paths are resolved against this directory's
	 * parent.
	 */
	public static final File confDir = (confPathOverride != null && (new File(confPathOverride).exists() || new File(confPathOverride).mkdirs())) ? new File(confPathOverride) : new File(catalinaBaseFile, "conf");

	private static final ThreadGroup threadGroup = new ThreadGroup("[SendHandler.ThreadGroup]");

	/**
	 * Fixed, payload-free command options shared by all handlers; CMD_END closes every request so
	 * the RPS knows a command's options are complete.
	 */
	protected static final RpsOption CMD_OPEN = new RpsOption((byte) 0, new byte[0]);
	protected static final RpsOption CMD_CLOSE = new RpsOption((byte) 1, new byte[0]);
	protected static final RpsOption CMD_STATUS = new RpsOption((byte) 7, new byte[0]);
	/**
	 * Both listing options share code 16 and differ only in the byte payload, 1 for a shallow
	 * listing and 3 for a recursive one.
	 */
	protected static final RpsOption LIST_FILES_SHALLOW = new RpsOption((byte) 16, (byte) 1);
	protected static final RpsOption LIST_FILES_RECURSIVE = new RpsOption((byte) 16, (byte) 3);
	/**
	 * Written just before the data packets so the RPS knows whether the stream that follows is
	 * gzip-compressed.
	 */
	protected static final RpsOption COMPRESSION_ON = new RpsOption((byte) 4, true);
	protected static final RpsOption COMPRESSION_OFF = new RpsOption((byte) 4, false);
	protected static final RpsOption CMD_END = new RpsOption((byte) 3, new byte[0]);

	protected static final RpsOption CMD_SEND_USER_HOMES = new RpsOption((byte) 14, new byte[0]);
	protected static final RpsOption CMD_UNUSED = new RpsOption((byte) 20, new byte[0]);

	/**
	 * Throttle state handed to applyTrafficLimit; writeOptions is also the setting the
	 * ThrottledOutputStream built in connect() reads.
	 */
	private ThrottleSetting readOptions = ThrottleSetting.create();
	private ThrottleSetting writeOptions = ThrottleSetting.create();

	private RpsOption listPacket = new RpsOption((byte) 18, 32768L);

	/**
	 * A short counter that may wrap; sendFileContent masks it with 0x3FFF, so the traffic limit is
	 * reapplied once every 16384 data packets even after the wrap.
	 */
	private short sendCounter = 1;
	/**
	 * Guards disconnect(). connect() sets it before the handshake and sendHandshake() sets it
	 * again on success; of the methods here, only closeAndNotify() clears it.
	 */
	private boolean connected = false;
	private SenderConfig settings;
	private RpsEventModel logger;
	private File baseDir;
	private volatile Socket socket;
	private volatile InputStream inputStream;
	private volatile OutputStream outputStream;

	/**
	 * Starts at 0, so the first updateLastRead() call always sends its keep-alive packet.
	 */
	private long lastReadTime = 0;

	private Sleeper sleeper;

	/**
	 * Passed to DefaultTrafficController and ClientConnectionManager when a block database file is
	 * sent over a pooled connection.
	 */
	private FlowEvent hostParams;
	private ConsoleEventListener proxyParams;

	public static enum Mode
	{
		SYNC, LOGGING, REFRESHING, UNSYNC
	};

	/**
	 * Decides how block database files are treated: SYNC and LOGGING may send them through the
	 * pool, while REFRESHING and UNSYNC skip them.
	 */
	private SendHandler.Mode mode;

	// The local file system the sent files are checked on (the 007 callers' LogFileSystem), and the
	// thread that opened this handler (the replicating thread a cancelled send interrupts).
	private LogFileSystem pathUtil;
	private volatile Thread mainThread;

	public SendHandler(SenderConfig settings, RpsEventModel logger, File baseDir, LogFileSystem pathUtil, FlowEvent hostParams, ConsoleEventListener proxyParams, SendHandler.Mode mode)
	{
		super(logger);

		this.settings = settings;
		this.logger = logger;
		this.baseDir = baseDir;

		super.setReconnectable(false);
		this.pathUtil = pathUtil;

		sleeper = new Sleeper();

		this.hostParams = hostParams;
		this.proxyParams = proxyParams;

		this.mode = mode;
	}

	public OutputStream getOutputStream()
	{
		return outputStream;
	}

	/**
	 * Only raises the cancelled flag; sendFileContent notices it between data packets, tells the
	 * RPS to stop, clears the flag and interrupts the thread recorded by open().
	 */
	public void closeSession()
	{
		setCancelled(true);
	}

	/**
	 * Sends CMD_CLOSE if still connected, closes the streams and socket, then stops the base
	 * handler's watchdog that open() started.
	 */
	public void close()
	{
		disconnect(true);
		stop();
	}

	/**
	 * Starts the write watchdog of the base handler; the calling thread is the replicating thread.
	 * Paired with close().
	 */
	public void open()
	{
		mainThread = Thread.currentThread();
		start();
	}

	/** Sends the close command to the RPS (the replication is complete) and disconnects. */
	public void closeAndNotify()
	{
		disconnect(true);
		connected = false;
	}

	/** The remote path now being replicated, as recorded in the settings. */
	public String getTargetPath()
	{
		return settings.getDestination();
	}

	/** Stops the reads and sends in progress (the base handler's interrupted flag). */
	public void setAborted(boolean aborted)
	{
		setInterrupted(aborted);
	}

	private LogFileSystem getPathUtil()
	{
		return pathUtil;
	}

	/**
	 * Does nothing when not connected. Each close step has its own try block, so a failed close
	 * command or stream close is logged and the remaining resources are still closed. The
	 * connected flag is left as it is.
	 */
	public void disconnect(boolean sendClose)
	{
		if (!connected)
			return;

		if (sendClose)
		{
			try
			{
				writeOption(outputStream, CMD_CLOSE);
			}
			catch (IOException e)
			{
				Exception ex = new Exception("[SendHandler.close] Unable to write close command. Error='" + e.getMessage() + "'");
				logger.error(ex);
			}
		}
		// The debug line is written even when sendClose is false and no close command went out.
		if (debug)
		{
			logger.fireDebugEvent("[SendHandler.close]Close Command Sent");
		}

		try
		{
			if (outputStream != null)
				outputStream.close();
		}
		catch (IOException e)
		{
			Exception ex = new Exception("[SendHandler.close] Unable to close outputStream. Error='" + e.getMessage() + "'");
			logger.error(ex);
		}

		try
		{
			if (inputStream != null)
				inputStream.close();
		}
		catch (IOException e)
		{
			Exception ex = new Exception("[SendHandler.close] Unable to close inputStream. Error='" + e.getMessage() + "'");
			logger.error(ex);
		}

		try
		{
			if (socket != null)
				socket.close();
		}
		catch (IOException e)
		{
			Exception ex = new Exception("[SendHandler.close] Unable to close socket. Error='" + e.getMessage() + "'");
			logger.error(ex);
		}
	}

	/**
	 * Creates a directory on the RPS side: the path and its timestamp go out as options, and any
	 * reply code other than 0 becomes an RpsException carrying the reply text. An interrupted
	 * handler fails before anything is written.
	 */
	public void createRemoteDir(String removeDir, long lastModified) throws IOException
	{
		try
		{
			if (isInterrupted())
			{
				String errMsg = Thread.currentThread().getName() + "[SendHandler.newRemoteDir] interrupted!";
				throw new RpsException(errMsg);
			}

			// The timestamp goes as a separate option after the path; the RPS reads both before
			// CMD_END.
			writeOption(this, new RpsOption((byte) 6, removeDir), false);
			writeOption(this, new RpsOption((byte) 16, lastModified), false);
			writeOption(this, CMD_END);

			outputStream.flush();

			RpsOption keyFormat = new RpsOption();
			readOption(inputStream, keyFormat);
			if (keyFormat.code != 0)
			{
				String errMsg = "[SendHandler.newRemoteDir] Error='" + keyFormat.getText() + "'";
				throw new RpsException(errMsg);
			}
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	/**
	 * Checks for interruption first, then asks the RPS to delete one file and waits for a single
	 * reply; any reply code other than 0 throws.
	 */
	public void deleteRemoteFile(String filename) throws IOException
	{
		try
		{
			if (isInterrupted())
			{
				String errMsg = Thread.currentThread().getName() + "[SendHandler.deleteRemoteFile] interrupted!";
				throw new RpsException(errMsg);
			}

			if (debug)
				logger.fireDebugEvent("Deleting remote file " + filename);
			// The delete is logged before the request is sent, so the log records the attempt even
			// when the RPS then rejects it.
			logger.logRemoteDelete(filename);

			writeOption(this, new RpsOption((byte) 8, filename), false);
			writeOption(this, CMD_END);

			outputStream.flush();

			RpsOption keyFormat = new RpsOption();
			readOption(inputStream, keyFormat);
			if (keyFormat.code != 0)
			{
				String errMsg = "[SendHandler.deleteRemoteFile] Error='" + keyFormat.getText() + "'";
				throw new RpsException(errMsg);
			}
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	public boolean moveCurrentFile(File file, byte[] header, long headerOffset, String logPrefix)
	{
		RpsOption keyFormat;

		// Requires RPS version 5.5.2.0 or above
		if (getRpsVersion() == null || "5.5.2.0".compareTo(getRpsVersion()) > 0)
		{
			return false;
		}

		try
		{
			keyFormat = new RpsOption();
			// On reply code 4 the whole request is sent again after waitForFileLock. That method
			// reads into its own option, so keyFormat still holds 4 and the check below never ends
			// the loop in that case.
			while (true)
			{
				String filePath = file.getPath();
				writeOption(this, new RpsOption((byte) 17, filePath), false);
				byte[] newBID = ByteUtil.longToBytes(headerOffset);
				writeOption(this, new RpsOption((byte) 19, newBID), false);
				writeOption(this, new RpsOption((byte) 17, ByteUtil.intToBytes(header.length)), false);
				writeOption(this, new RpsOption((byte) 18, header), false);
				writeOption(this, CMD_END);
				outputStream.flush();

				readOption(inputStream, keyFormat);
				if (keyFormat.code == 0)
				{
					logger.logFileMoved(file, logPrefix);
					break;
				}
				switch (keyFormat.code)
				{
					case 4:
						waitForFileLock(filePath);
						break;
					default:
						return false;
				}
				if (keyFormat.code == 0)
				{
					break;
				}
			}
			return true;
		}
		catch (Throwable t)
		{
			logger.error("[SendHandler.moveCurrentFile] Error=" + t.getMessage());
		}
		return false;
	}

	/**
	 * Obtain the head part of a file from RPS
	 * 
	 * @param filePath The file path in RPS
	 * @param byteToRead The number of head bytes to get from that file
	 * @return The head part of a file in byte array
	 */
	public byte[] getHeader(String filePath, int byteToRead)
	{
		RpsOption keyFormat;
		int iStatus = -1;
		byte[] fileContent;
		boolean isAvail;

		// Requires RPS version 5.5.2.0 or above
		if (getRpsVersion() == null || "5.5.2.0".compareTo(getRpsVersion()) > 0)
		{
			return null;
		}

		try
		{
			keyFormat = new RpsOption();
			while (true)
			{
				writeOption(this, new RpsOption((byte) 15, filePath), false);
				byte[] byteToReadBuf = ByteUtil.intToBytes(byteToRead);
				writeOption(this, new RpsOption((byte) 17, byteToReadBuf), false);
				writeOption(this, CMD_END);
				outputStream.flush();

				fileContent = null;

				// The first OK reply carries the content length, the second one the content
				isAvail = false;
				// Holds the content length announced by the first OK reply. For example, if that
				// reply's data decodes to 512, exactly 512 bytes are copied out of the second OK
				// reply's data.
				int offset = 0;
				while (true)
				{
					iStatus = readOption(inputStream, keyFormat);

					if (iStatus == -1)
					{
						break;
					}

					if (keyFormat.code == 0)
					{
						if (!isAvail)
						{
							isAvail = true;
							offset = ByteUtil.bytesToInt(keyFormat.data);
						}
						else
						{
							fileContent = new byte[offset];
							System.arraycopy(keyFormat.data, 0, fileContent, 0, offset);
							return fileContent;
						}
					}
					else
					{
						switch (keyFormat.code)
						{
							case 4:
								waitForFileLock(filePath);

								break;

							default:
								throw new RpsException(keyFormat.getText());
						}
						// Leaves the reply loop after a lock wait; keyFormat still holds code 4,
						// so the outer loop sends the request again.
						break;
					}
				}
				// Reached after the stream ends (readOption returned -1). If the last reply was
				// OK, the method returns fileContent, which is still null because no content
				// packet arrived.
				if (keyFormat.code == 0)
				{
					break;
				}
			}
			return fileContent;
		}
		catch (Exception e)
		{
			logger.error("[SendHandler.getHeader] Error=" + e.getMessage());
		}
		return null;
	}

	public boolean setHeader(String filePath, byte[] header, long offset, int length, String logPrefix)
	{
		// Requires RPS version 5.5.2.0 or above
		if (getRpsVersion() == null || "5.5.2.0".compareTo(getRpsVersion()) > 0)
		{
			return false;
		}

		File file = new File(filePath);
		logger.logHeaderUpdate(file, logPrefix);

		try
		{
			RpsOption keyFormat = new RpsOption();
			do
			{
				writeOption(this, new RpsOption((byte) 16, filePath), false);
				byte[] lengthBuf = ByteUtil.intToBytes(length);
				writeOption(this, new RpsOption((byte) 17, lengthBuf), false);
				byte[] offsetBuf = ByteUtil.longToBytes(offset);
				writeOption(this, new RpsOption((byte) 19, offsetBuf), false);
				writeOption(this, new RpsOption((byte) 18, header), false);
				writeOption(this, CMD_END);
				outputStream.flush();

				readOption(inputStream, keyFormat);
				if (keyFormat.code == 0)
				{
					return true;
				}
				if (keyFormat.code != 4)
				{
					throw new RpsException(keyFormat.getText());
				}
				waitForFileLock(filePath);
			}
			while (keyFormat.code != 0);
			return false;
		}
		catch (Exception e)
		{
			logger.error("[SendHandler.setHeader] Error=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Keeps the RPS session alive by sending an empty packet at most once a minute.
	 */
	public void updateLastRead()
	{
		// Requires RPS version 5.5.3.0 or above
		if (getRpsVersion() == null || "5.5.3.0".compareTo(getRpsVersion()) > 0)
		{
			return;
		}

		try
		{
			// Sends at most one packet per 60000 ms and reads no reply. For example, calls at 0 s,
			// 30 s and 61 s send at 0 s and 61 s only, because lastReadTime starts at 0.
			if (System.currentTimeMillis() - lastReadTime > 60000)
			{
				writeOption(this, new RpsOption((byte) 18, ""), true);
				lastReadTime = System.currentTimeMillis();
			}
		}
		catch (Exception e)
		{
			logger.error("[SendHandler.updateLastRead] Error=" + e.getMessage());
		}
	}

	/**
	 * Shallow listing of one remote directory; listAllRemoteFiles below differs only in sending
	 * the recursive listing option.
	 */
	public void listRemoteFiles(String absolutePath, FileList fileList, FileList$FileInfo filter) throws IOException
	{
		listRemoteFilesOfType(absolutePath, LIST_FILES_SHALLOW, fileList, filter);
	}

	public void listAllRemoteFiles(String absolutePath, FileList fileList, FileList$FileInfo filter) throws IOException
	{
		listRemoteFilesOfType(absolutePath, LIST_FILES_RECURSIVE, fileList, filter);
	}

	/**
	 * Sends a listing request and parses the reply into fileList, passing the filter and listing
	 * option on to the parser. On an IOException it retries: it sleeps 30 s, closes the socket and
	 * streams, and reconnects without sending user homes. Retries 0 to 9 are attempted, so there
	 * are 11 attempts in all, and the next failure throws. Interruption is checked at the start of
	 * every attempt.
	 */
	@SneakyThrows
	private void listRemoteFilesOfType(String absolutePath, RpsOption header, FileList fileList, FileList$FileInfo filter)
	{
		int retry = 0;

		while (true)
		{
			if (isInterrupted())
			{
				String errMsg = Thread.currentThread().getName() + "[SendHandler.listRemoteFiles] interrupted!";
				throw new RpsException(errMsg);
			}

			logger.logListing(absolutePath);
			String filename = "";

			try
			{
				String parentDir = absolutePath;

				// A trailing separator is added only to non-empty paths, so an empty path stays
				// empty.
				if (!parentDir.endsWith(File.separator) && parentDir.length() > 0)
				{
					parentDir += File.separator;
				}

				settings.makeDirs(parentDir);

				writeOption(this, new RpsOption((byte) 7, absolutePath), false, (byte) 2);
				writeOption(this, header, false);
				writeOption(this, CMD_END);

				outputStream.flush();

				// RPS older than 5.5.2.0 replies with the whole list in a single packet
				if (getRpsVersion() != null && "5.5.2.0".compareTo(getRpsVersion()) > 0)
				{
					listPacket.reset();

					readOption(inputStream, listPacket);

					switch (listPacket.code)
					{
						case 7:
							InputStream is = new ByteArrayInputStream(listPacket.data, listPacket.offset, listPacket.length);
							try
							{
								fileList.parseStream(is, filter, header);
							}
							catch (IOException e)
							{
								String errMsg = "[SendHandler.listRemoteFiles] Error in parsing file list: " + e.getMessage();
								throw new RpsException(errMsg);
							}
							finally
							{
								is.close();
							}
							return;
						default:
							String errMsg = "[SendHandler.listRemoteFiles] Error='" + listPacket.getText() + "'";
							throw new RpsException(errMsg);
					}
				}
				else
				{
					// The wrapper lets parseStream read straight from the socket stream, and the
					// close in finally goes to the wrapper, so the session's input stream is left
					// open.
					NoCloseInputStream noCloseInputStream = new NoCloseInputStream(inputStream);
					try
					{
						fileList.parseStream(noCloseInputStream, filter, header);
					}
					catch (IOException e)
					{
						String errMsg = "[SendHandler.listRemoteFiles] Error in parsing file list: " + e.getMessage();
						throw new RpsException(errMsg);
					}
					finally
					{
						noCloseInputStream.close();
					}
					return;
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				String exceptionMsg = e.getMessage();
				String errorMsg = "[SendHandler.listRemoteFiles] Listing '" + absolutePath + "' Exception='" + exceptionMsg + "'" + " Sock : " + socket.toString();

				logger.warning(errorMsg);

				if (retry < 10)
				{
					Sleeper sleeper = new Sleeper();

					sleeper.sleep((long) 30 * 1000);

					try
					{
						socket.close();
					}
					catch (Exception ex)
					{
						logger.warning("Error in closing: " + ex.getMessage());
					}
					try
					{
						inputStream.close();
					}
					catch (Exception ex)
					{
						logger.warning("Error in is closing: " + ex.getMessage());
					}
					try
					{
						outputStream.close();
					}
					catch (Exception ex)
					{
						logger.warning("Error in os closing: " + ex.getMessage());
					}
					try
					{
						// A failed reconnect is only logged; the next attempt then fails on the
						// dead socket and uses up one more retry.
						connect(false);
					}
					catch (Exception ex)
					{
						logger.warning("Error in connecting: " + ex.getMessage());
					}
				}
				else
				{
					errorMsg = "";
					String failedMsg = "[SendHandler.listRemoteFiles] Stop relisting '" + absolutePath + "'" + " Reason='Failed to list files after " + Integer.toString(130) + " retries' Exception='" + exceptionMsg + "'";

					throw new RpsException(failedMsg);
				}

				retry++;
			}
		}
	}

	/**
	 * Sends an empty code-9 request. The reply must also carry code 9, and its short is decoded
	 * from the reply data starting at the option's offset.
	 */
	public short getNextLogSeq() throws IOException
	{
		RpsOption keyFormat;

		try
		{
			if (isInterrupted())
			{
				String errMsg = Thread.currentThread().getName() + "[SendHandler.getNextLogSeq] interrupted!";
				throw new RpsException(errMsg);
			}

			writeOption(this, new RpsOption((byte) 9, new byte[] {}), false);
			writeOption(this, CMD_END);

			outputStream.flush();

			keyFormat = new RpsOption();
			readOption(inputStream, keyFormat);
			if (keyFormat.code != 9)
			{
				String errMsg = "[SendHandler.getNextLogSeq] Error='" + keyFormat.getText() + "'";
				throw new RpsException(errMsg);
			}
			return ByteUtil.bytesToShort(keyFormat.data, keyFormat.offset);
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	/**
	 * Sends the short as the payload of a code-10 option and treats any reply other than 0 as
	 * failure.
	 */
	public void setNextLogSeq(short logSeq) throws IOException
	{
		RpsOption keyFormat;

		try
		{
			if (isInterrupted())
			{
				String errMsg = Thread.currentThread().getName() + "[SendHandler.setNextLogSeq] interrupted!";
				throw new RpsException(errMsg);
			}

			writeOption(this, new RpsOption((byte) 10, logSeq), false);
			writeOption(this, CMD_END);

			outputStream.flush();

			keyFormat = new RpsOption();
			readOption(inputStream, keyFormat);
			if (keyFormat.code != 0)
			{
				String errMsg = "[SendHandler.setNextLogSeq] Error='" + keyFormat.getText() + "'";
				throw new RpsException(errMsg);
			}
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	/**
	 * CMD_RESET_REDO (21): the receiver (007 afc.net.rps.Connection2) removes the log files its redo
	 * thread has not applied yet and replies with an empty option 0. The short it reads with the
	 * command is only logged there; 0 is sent.
	 */
	public void resetRedoThread() throws IOException
	{
		if (isInterrupted())
		{
			String errMsg = Thread.currentThread().getName() + "[SendHandler.resetRedoThread] interrupted!";
			throw new RpsException(errMsg);
		}

		writeOption(this, new RpsOption((byte) 21, (short) 0), true);

		RpsOption reply = new RpsOption();
		readOption(inputStream, reply);
		if (reply.code != 0)
		{
			throw new RpsException("[SendHandler.resetRedoThread] Error='" + reply.getText() + "'");
		}
	}

	/**
	 * A tag other than -1 makes sendFileContent announce the file with option 11 and that tag
	 * instead of option 5 with -1. Passing -1 here behaves like sendFileWithTag with an empty log
	 * prefix.
	 */
	public void sendFile(String filepath, short tag)
	{
		sendFileContent(filepath, tag, -1, "", true);
	}

	public void sendFileWithTag(String filepath, String logPrefix)
	{
		sendFileContent(filepath, (short) -1, -1, logPrefix, true);
	}

	/**
	 * Any lMaxSize of 0 or more sends only that many leading bytes, so 0 sends an empty partial
	 * file; -1 elsewhere means the whole file.
	 */
	public void sendPartialFile(String filepath, long lMaxSize, String logPrefix)
	{
		sendFileContent(filepath, (short) -1, lMaxSize, logPrefix, true);
	}

	/**
	 * Same as sendFileWithTag, except the local directories are not passed to settings.makeDirs
	 * first.
	 */
	public void sendFileWithoutDirCreate(String filepath, String logPrefix)
	{
		sendFileContent(filepath, (short) -1, -1, logPrefix, false);
	}

	public File getBaseDir()
	{
		return baseDir;
	}

	/**
	 * Replicates one local file. Some names are skipped, and some block database files are routed
	 * to the pool. Otherwise the file is streamed as data packets, followed by its CRC32 and sent
	 * size, and one reply is read. On failure it sleeps 30 s, resets all per-attempt state,
	 * reconnects and resends, up to 130 resends; a connection mode of 2 rethrows at once instead.
	 * Interruption before an attempt returns quietly.
	 */
	@SneakyThrows
	private void sendFileContent(String filepath, short tag, long lMaxSize, String logPrefix, boolean bCreateDir)
	{
		int resentCounter = 0;

		if (isInterrupted())
		{
			String errMsg = Thread.currentThread().getName() + "[SendHandler.sendFile] interrupted!";
			throw new RpsException(errMsg);
		}

		// Index BDB files and their lock files are never sent. The later checks also drop every
		// .lck file, and any name of digits followed by one character and "bdb", for example
		// 42.bdb.
		if (filepath.endsWith(File.separator + "index.bdb") || filepath.endsWith(File.separator + "r-index.bdb") || filepath.endsWith(File.separator + "index.bdb" + ".lck") || filepath.endsWith(File.separator + "r-index.bdb" + ".lck"))
		{
			logger.info("Skip replicating index BDB files '" + filepath + "'");
			return;
		}

		if (filepath.endsWith(".lck"))
		{
			logger.info("Skip replicating LCK file '" + filepath + "'");
			return;
		}

		if (filepath.matches(".*\\d+.bdb$") || filepath.matches(".*\\d+.bdb.lck$"))
		{
			logger.info("Skip replicating backup job BDB file '" + filepath + "'");
			return;
		}

		// Only on a direct connection. In SYNC or LOGGING, a block database file under a user home
		// is sent through the pool if it is new (prefix "[N] ") and skipped otherwise, and the
		// method returns either way. Files outside user homes fall through to the normal path. In
		// the other modes the file is skipped.
		if (isBlockDbFile(filepath) && IConstants.DIRECT_CONNECTION)
		{
			if (mode.equals(SendHandler.Mode.SYNC) || mode.equals(SendHandler.Mode.LOGGING))
			{
				if (isUnderUserHome(filepath))
				{

					if ("[N] ".equals(logPrefix))
					{
						// A data file listed in its block database config is sent from a fresh
						// snapshot; other block database files are sent as they are.
						if (isDataFileOfBlockDb(filepath))
						{
							sendFileMultiConn(filepath, logPrefix, bCreateDir, true);
						}
						else
						{
							sendFileMultiConn(filepath, logPrefix, bCreateDir, false);
						}
					}
					else
					{
						logger.info("Skip replicating file '" + filepath + "' in " + mode + " because it is not a new file");
					}
					return;
				}
			}
			else
			{
				logger.info("Skip replicating file '" + filepath + "' in " + mode);
				return;
			}
		}

		RpsOption dataPacket = new RpsOption((byte) 18, new byte[32768]);

		// Block files and already-compressed formats are never gzipped; the speedDebug switch
		// turns compression off for every file.
		boolean bCompress = settings.isCompressionEnabled() && !isBlockFile(filepath) && !isCompressedFile(filepath);
		if (BfsConstants.speedDebug)
			bCompress = false;

		if (debug)
		{
			if (bCompress)
				logger.fireDebugEvent("[SendHandler.sendFile] Using zip for " + filepath);
			else
				logger.fireDebugEvent("[SendHandler.sendFile] Using no-zip for " + filepath);
		}

		CRC32 chksum = new CRC32();

		File sourceFile = new File(filepath);
		// A missing file is only logged here; the FileInputStream below then raises
		// FileNotFoundException and the retry path decides what happens next.
		if (!getPathUtil().exists(sourceFile.getAbsolutePath()))
		{
			logger.info(sourceFile.getAbsolutePath() + "does not exist.");
		}

		boolean isPartial = false;
		long bytesSent, lastModified, fileSize;

		bytesSent = 0;
		lastModified = sourceFile.lastModified();
		fileSize = sourceFile.length();
		int bufferLength = dataPacket.data.length;

		if (bCreateDir)
		{
			settings.makeDirs(filepath);
		}

		// Counts consecutive failures to open the file and resets on each successful open. The
		// fourth failure in a row gives up and returns, treating the file as removed.
		int fileNotFoundRetry = 0;
		while (true)
		{
			if (isInterrupted())
			{
				break;
			}

			settings.setCurrentFilePath(filepath);
			logger.logFileStart(sourceFile, logPrefix);
			java.io.InputStream inStream = null;
			String errorMsg = "";

			try
			{
				// This stream is opened before any option is written, so a missing file fails
				// before the RPS sees a half-started transfer.
				inStream = new FileInputStream(filepath);
				fileNotFoundRetry = 0;

				try
				{
					// -1 is the "no tag" value: such a file is announced with option 5 and tag -1,
					// and a tagged file with option 11 and its tag.
					if (tag == -1)
					{
						writeOption(this, new RpsOption((byte) 5, filepath), false);
						writeOption(this, new RpsOption((byte) 21, (short) -1), false);
					}
					else
					{
						writeOption(this, new RpsOption((byte) 11, filepath), false);
						writeOption(this, new RpsOption((byte) 21, tag), false);
					}
					writeOption(this, new RpsOption((byte) 17, ByteUtil.longToBytes(lastModified)), false);

					isPartial = false;
					if (lMaxSize > -1L)
						isPartial = true;

					// For a partial send the plain stream is replaced by one limited to lMaxSize
					// bytes, so the checksum and byte count cover only that prefix.
					if (isPartial)
					{
						inStream = new LimitedFileInputStream(filepath, lMaxSize);

						if (BfsConstants.speedDebug)
							logger.info(System.currentTimeMillis() + " Sending part of file " + filepath + ". lOffset = " + lMaxSize);
					}

					// The CRC32 is updated by whichever checking stream wraps the input, gzip or
					// plain, and is sent after the data.
					if (bCompress)
					{
						writeOption(this, COMPRESSION_ON, false);

						inStream = new GzipCheckedInputStream(inStream, chksum, true, false);

						if (BfsConstants.speedDebug)
							logger.info(System.currentTimeMillis() + " Sending " + filepath + " with compression");
					}
					else
					{
						if (BfsConstants.speedDebug)
							logger.info(System.currentTimeMillis() + " Inputstream is " + inStream.getClass().getName() + ", sending " + filepath + " without compression");

						writeOption(this, COMPRESSION_OFF, false);
						inStream = new CheckedInputStream(inStream, chksum);
					}

					dataPacket.reset();

					dataPacket.code = 18;
					int dataLen = -1;
					int noDataReadCount = 0;
					long dataRead = 0;

					// Re-read at each attempt because the file may have grown. A partial send
					// reports lMaxSize instead, and this value feeds the progress log and
					// updateTransferStats.
					fileSize = sourceFile.length();
					if (isPartial)
						fileSize = lMaxSize;
					long dataSent = fileSize;
					long lastLog = System.currentTimeMillis();

					dataPacket.data = new byte[dataPacket.data.length];
					while (true)
					{
						dataLen = inStream.read(dataPacket.data, 0, bufferLength);
						if (dataLen == -1)
							break;

						// On interruption or cancellation an empty code-22 option ends the
						// transfer and the method returns. The finally blocks still close the
						// file, log completion and update the stats, and no reply is read.
						if (isInterrupted())
						{
							writeOption(this, new RpsOption((byte) 22, new byte[] {}));
							return;
						}
						if (isCancelled())
						{
							writeOption(this, new RpsOption((byte) 22, new byte[] {}));
							setCancelled(false);

							if (mainThread != null)
								mainThread.interrupt();
							return;
						}

						// With 32768-byte reads this reapplies the traffic limit roughly every 512
						// MiB of source data: 16384 × 32768 bytes.
						if ((sendCounter++ & 0x3FFF) == 0)
						{
							applyTrafficLimit(settings, writeOptions, readOptions);
						}

						// the compressed size is taken from the compressing stream once the file is read
						if (!bCompress)
						{
							bytesSent = bytesSent + dataLen;
						}

						// tolerate a few empty reads before giving up on the file
						if (dataLen == 0)
						{
							noDataReadCount++;

							if (noDataReadCount < 10)
								continue;
							else
							{
								if (debug)
									logger.warning("'" + filepath + "' returns 0 when reading");
								break;
							}
						}

						noDataReadCount = 0;
						dataPacket.length = dataLen;

						dataRead += dataLen;
						// Progress is logged at most once every five minutes, 300000 ms.
						if (System.currentTimeMillis() - lastLog > 5 * 60 * 1000)
						{
							logger.logProgress(sourceFile, dataRead, dataSent, logPrefix);
							lastLog = System.currentTimeMillis();
						}

						writeOption(this, dataPacket, true, (byte) 1);
					}
				}
				finally
				{
					inStream.close();

					if (BfsConstants.speedDebug)
						logger.info(System.currentTimeMillis() + " Finished sending " + filepath);
				}

				// The checksum and byte count follow the data so the RPS can check the transfer.
				// For compressed files the count is the compressed size, taken from the gzip
				// stream after it is closed.
				writeOption(this, new RpsOption((byte) 19, ByteUtil.longToBytes(chksum.getValue())), false);
				if (bCompress)
				{
					bytesSent = ((GzipCheckedInputStream) inStream).getCompressedSize();
				}
				writeOption(this, new RpsOption((byte) 20, ByteUtil.longToBytes(bytesSent)), false);
				writeOption(this, CMD_END, true);

				RpsOption reply = new RpsOption();
				readOption(inputStream, reply);
				if (reply.code == 0)
				{
					return;
				}
				// Any reply other than 0 or 4 becomes an RpsException, which is retried unless the
				// connection mode is 2.
				if (reply.code != 4)
				{
					errorMsg = reply.getText();
					throw new RpsException(errorMsg);
				}
				// the remote file is locked; wait until the RPS releases it
				waitForFileLock(filepath);
				// After the lock wait the method returns without sending this file again.
				return;
			}
			catch (FileNotFoundException e)
			{
				if (debug)
					e.printStackTrace();
				errorMsg = e.getMessage();

				if (fileNotFoundRetry++ >= 3)
				{
					logger.info("'" + filepath + "' has been removed.");
					return;
				}
			}
			catch (RpsException fe)
			{
				// In connection mode 2 a failure is wrapped and rethrown, so there is no sleep,
				// reconnect or resend. In other modes it falls through to the resend logic.
				if (settings.getConnectionMode() == 2)
				{
					throw new RpsException("[SendHandler.sendFile] Stop resending '" + filepath + "'" + " Exception='" + fe.getMessage() + "'", fe);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();

				if (settings.getConnectionMode() == 2)
				{
					throw new RpsException("[SendHandler.sendFile] Stop resending '" + filepath + "'" + " Exception='" + e.getMessage() + "'", e);
				}
				errorMsg = e.getMessage();
			}
			finally
			{
				// Runs after every attempt, failed ones included, so each attempt is logged as
				// done and counted once in the daily transfer stats with that attempt's fileSize.
				logger.logFileDone(sourceFile);
				settings.setCurrentFilePath(null);
				if (debug)
				{
					logger.fireDebugEvent("[SendHandler.sendFile] Replicated file " + sourceFile.getAbsolutePath() + ", size = " + sourceFile.length());
				}

				updateTransferStats(fileSize);
			}

			// resentCounter is checked before it is incremented, so resends 0 to 129 go ahead, 131
			// attempts in all, and the next failure throws with the last error text.
			if (resentCounter < 130)
			{
				String errorTxt = "[SendHandler.sendFile] Resending '" + filepath + "' Exception='" + errorMsg + "'" + " Sock : " + socket.toString();

				if (lMaxSize > -1L)
				{
					errorTxt += ", size of partial file to send to RPS = " + lMaxSize;
				}

				Sleeper sleeper = new Sleeper();
				sleeper.sleep((long) 30 * 1000);

				logger.warning(errorTxt);

				try
				{
					socket.close();
				}
				catch (Exception ex)
				{
					logger.warning("Error in closing: " + ex.getMessage());
				}
				try
				{
					inputStream.close();
				}
				catch (Exception ex)
				{
					logger.warning("Error in is closing: " + ex.getMessage());
				}
				try
				{
					outputStream.close();
				}
				catch (Exception ex)
				{
					logger.warning("Error in os closing: " + ex.getMessage());
				}

				// Every per-attempt value is rebuilt, so a resend starts clean. Without a new
				// CRC32 and bytesSent reset, the checksum and size would include bytes from the
				// failed attempt.
				dataPacket = new RpsOption((byte) 18, new byte[32768]);
				bCompress = settings.isCompressionEnabled() && !isBlockFile(filepath) && !isCompressedFile(filepath);
				chksum = new CRC32();
				sourceFile = new File(filepath);
				bytesSent = 0;
				lastModified = sourceFile.lastModified();
				bufferLength = dataPacket.data.length;
				fileSize = sourceFile.length();
				if (isPartial)
					fileSize = lMaxSize;

				try
				{
					// A failed reconnect is only logged; the next attempt then fails on the stream
					// and uses up another resend.
					connect(false);
				}
				catch (Exception ex)
				{
					logger.warning("Error in connecting: " + ex.getMessage());
				}
			}
			else
			{
				String errorTxt = "[SendHandler.sendFile] Stop resending '" + filepath + "'" + " Reason='Failed to send file after " + Integer.toString(130) + " retries' Exception='" + errorMsg + "'";
				throw new RpsException(errorTxt);
			}
			resentCounter++;
		}
	}

	@SneakyThrows
	public void connect(boolean bSendUserHomes)
	{
		StringBuffer buffer = null;

		try
		{
			buffer = new StringBuffer("[SendHandler.connect][Unable to connnect] ");

			String remoteHost, proxyHost, user, password;
			int remotePort, proxyPort;
			String proxy_type = "";

			remoteHost = settings.getHost();
			remotePort = settings.getPort();
			proxyHost = settings.getProxyHost();
			proxyPort = settings.getProxyPort();
			proxy_type = settings.getProxyType();
			user = settings.getProxyUser();
			password = settings.getProxyPassword();

			try
			{
				// A secure connection uses the shared socket factory, and a plain one uses
				// IXProtocol or a bare Socket. In both, proxy type "HTTP" or "SOCK" chooses the
				// proxy, and any other value connects directly.
				if (settings.isSecure())
				{
					SocketFactoryBase v_SecureSocketFactory = SocketFactoryBase.getInstance(false);

					if ("HTTP".equals(proxy_type))
						socket = v_SecureSocketFactory.createProxiedSocket(proxyHost, proxyPort, remoteHost, remotePort, user, password, remoteHost);
					else if ("SOCK".equals(proxy_type))
						socket = v_SecureSocketFactory.createSocksSocket(proxyHost, proxyPort, remoteHost, remotePort, user, password, remoteHost);
					else
						socket = v_SecureSocketFactory.createSocket(remoteHost, remotePort, remoteHost);
				}
				else if ("HTTP".equals(proxy_type))
					socket = IXProtocol.createProxiedSocket(remoteHost, remotePort, proxyHost, proxyPort, user, password);
				else if ("SOCK".equals(proxy_type))
					socket = IXProtocol.createSocksSocket(remoteHost, remotePort, proxyHost, proxyPort, user, password);
				else
					socket = new Socket(remoteHost, remotePort);

				// Reads that block longer than the configured socket timeout throw, and the retry
				// loops in the send and listing methods catch that.
				socket.setSoTimeout((int) settings.getSocketTimeout());

				socket.setTcpNoDelay(true);

				// Writes pass through throttling first and then a 32 KB buffer, so output reaches
				// the socket only when the buffer fills or is flushed; the input side gets a 32 KB
				// read buffer.
				outputStream = socket.getOutputStream();

				// 32k buffer for the socket on the sender side
				outputStream = new BufferedSocketOutput(outputStream, 32768);
				outputStream = new ThrottledOutputStream(outputStream, writeOptions);

				inputStream = socket.getInputStream();

				inputStream = new BufferedInputStream(inputStream, 32768);
				connected = true;

				applyTrafficLimit(settings, writeOptions, readOptions);
			}
			catch (IOException e)
			{
				buffer.append("[IOException] Reason=").append(e.getMessage());
				throw new com.ixdaria.afc.net.ms.ConnectionException(buffer.toString());
			}

			// Handshaking
			sendHandshake();

			if (bSendUserHomes)
			{
				if (settings.getConnectionMode() != 2)
					if (getRpsVersion().compareTo("5.5") > 0)
					{
						if (debug)
							logger.info("Sending user homes, bSendUserHomes = " + bSendUserHomes);
						sendUserHomes();
					}
			}
		}
		catch (IOException e)
		{
			buffer.append("[IOException] Reason=").append(e.getMessage());
			throw new com.ixdaria.afc.net.ms.ConnectionException(buffer.toString());
		}
	}

	/**
	 * Sends the open command with the user id, backup set id, client info, sender host and
	 * connection mode, then reads replies. Code 13 carries the RPS version and reading continues;
	 * code 0 ends the handshake successfully. Any other code, or the end of the stream, throws an
	 * RpsException with the last option's text.
	 */
	private void sendHandshake() throws RpsException
	{
		RpsOption keyFormat = null;

		writeOption(this, CMD_OPEN, false);
		writeOption(this, new RpsOption((byte) 16, settings.getUserId()), false);
		writeOption(this, new RpsOption((byte) 17, settings.getBackupSetId()), false);
		writeOption(this, new RpsOption((byte) 13, settings.getClientInfo()), true);

		if (debug)
		{
			logger.info("[SendHandler.open] Sender host " + settings.getSenderHost());
		}
		writeOption(this, new RpsOption((byte) 14, settings.getSenderHost()), false);
		writeOption(this, new RpsOption((byte) 15, settings.getConnectionMode()), false);
		writeOption(this, CMD_END);

		keyFormat = new RpsOption();
		while (readOption(inputStream, keyFormat) != -1)
		{
			if (keyFormat.code == 13)
			{
				// The version is recorded only once, so later reconnects keep the version from the
				// first handshake.
				if (super.getRpsVersion() == null)
				{
					super.setRpsVersion(keyFormat.getText());
					logger.info("RPS Version: " + getRpsVersion());
				}
				if (super.getRpsVersion() != null && SystemInfo.compareVersionNumber(super.getRpsVersion(), "5.1.0.6") >= 0)
				{
					super.setReconnectable(true);
				}

				keyFormat.reset();
				continue;
			}
			if (keyFormat.code == 0)
			{
				if (!isReconnectable())
					logger.info("Reconnection is not available. Please upgrade RPS to version 5.1.0.6 or above to avoid this problem");

				connected = true;
				return;
			}
			throw new RpsException(keyFormat.getText());
		}
		throw new RpsException(keyFormat.getText());
	}

	/**
	 * Send home directory paths of all user profiles to RPS
	 * 
	 * @throws IOException
	 */
	private void sendUserHomes() throws IOException
	{
		int iStatus = -1;
		RpsOption keyFormat = null;

		// The command is followed by one code-16 option per home path and then CMD_END. If no
		// homes are configured, only the command and CMD_END go out.
		writeOption(this, CMD_SEND_USER_HOMES, false);

		File[] homeDirs = getUserHomeFiles();

		for (int i = 0; homeDirs != null && i < homeDirs.length; i++)
		{
			String userHomePath = "";
			// On Windows, non-UNC paths are sent in canonical form, falling back to the absolute
			// path when that fails; UNC paths and other platforms use the absolute path.
			if (com.ixdaria.cbs.Platform.IS_WINDOWS && !homeDirs[i].getAbsolutePath().startsWith("\\\\"))
			{
				try
				{
					userHomePath = homeDirs[i].getCanonicalPath();
				}
				catch (Exception e)
				{
					Exception ex = new RpsException("[SendHandler.sendUserHome] Failed to get cannonical path for " + homeDirs[i], e);
					logger.error(ex);
					userHomePath = homeDirs[i].getAbsolutePath();
				}
			}
			else
			{
				userHomePath = homeDirs[i].getAbsolutePath();
			}
			writeOption(this, new RpsOption((byte) 16, userHomePath), false);
		}

		writeOption(this, CMD_END);

		keyFormat = new RpsOption();

		// If the stream ends instead of replying, the method returns without error; only a reply
		// with a non-zero code throws.
		iStatus = readOption(inputStream, keyFormat);
		if (iStatus != -1)
		{
			if (keyFormat.code != 0)
			{
				throw new RpsException(keyFormat.getText());
			}
		}
	}

	/**
	 * Compares the suffix without regard to case, so "PHOTO.JPG" counts as compressed; a null name
	 * does not.
	 */
	private boolean isCompressedFile(String filename)
	{
		// files with these extensions are already compressed
		String[] extensions = new String[] { ".zip", ".gz", ".bzip", ".rar", ".jpg", ".mp3", ".mpg", ".avi" };

		if (filename == null)
			return false;

		filename = filename.toLowerCase();

		for (int i = 0; i < extensions.length; i++)
			if (filename.endsWith(extensions[i]))
				return true;

		return false;
	}

	/**
	 * True only when the name, up to its first dot, parses as a long and the four nearest parent
	 * directories are each named "0x" plus two characters. For example,
	 * .../0x1a/0x2b/0x3c/0x4d/12345.dat is a block file. Any exception gives false.
	 */
	private boolean isBlockFile(String filename)
	{
		String logFile = LocalFileUtil.getFileName(filename);
		try
		{
			try
			{
				int dotIndex = logFile.indexOf('.');
				if (dotIndex > 0)
				{
					Long.parseLong(logFile.substring(0, dotIndex));
				}
				else
				{
					Long.parseLong(logFile);
				}
			}
			catch (NumberFormatException e)
			{
				return false;
			}
			for (int i = 0; i < 4; ++i)
			{
				String dirPath = LocalFileUtil.getParentPath(filename);
				String dirName = LocalFileUtil.getFileName(dirPath);
				if (dirName != null && dirName.startsWith("0x") && dirName.length() == 4)
				{
					filename = dirPath;
				}
				else
				{
					// this is not a blocks file
					return false;
				}
			}
			// four "0x.." parent directories: this is a blocks file
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Asks the RPS to drop the session (code 12 with "0") and waits for a reply of 0, then closes
	 * and reconnects. A failed reconnect sets the base type to 0 and rethrows.
	 */
	public void reconnect() throws IOException
	{
		RpsOption keyFormat = new RpsOption((byte) 12, "0");

		Sleeper sleeper = new Sleeper();

		try
		{
			writeOption(outputStream, keyFormat, true);

			keyFormat.reset();
			// Reply options with any code other than 0 are read and ignored.
			while (true)
			{
				readOption(inputStream, keyFormat);
				if (keyFormat.code == 0)
					break;
			}
			if (debug)
				logger.info("[SendHandler.reconnect] Got REPLY_OK for CMD_RECONNECT");

			// disconnect(true) still sends CMD_CLOSE here because connected is true. close() also
			// stops the base handler's watchdog, and this method does not call open() again.
			close();

			if (debug)
				logger.info("[SendHandler.reconnect] Start Delay");
			// The three-second pause cannot be cut short by an interrupt, because sleepFor clears
			// the interrupt flag before each sleep.
			sleepFor(3000L, sleeper);

			// Connect failures with retryCount 0 to 10 each wait 30 s and try again, 12 attempts
			// in all, before the IOException is rethrown; other exceptions are rethrown at once.
			int retryCount = 0;
			while (true)
			{
				try
				{
					if (debug)
						logger.info("[SendHandler.reconnect] Trying to connect to the rps server");
					connect(false);
					if (debug)
						logger.info("[SendHandler.reconnect] Connected to the rps server");
					break;
				}
				catch (Exception e)
				{
					// connect() throws its IOExceptions without declaring them
					if (!(e instanceof IOException))
					{
						throw e;
					}
					if (retryCount > 10)
					{
						throw (IOException) e;
					}
					else
					{
						sleepFor(30000L, sleeper);
					}
					retryCount++;
				}
			}

			// After the new handshake the RPS is expected to send another reply of 0 before the
			// reconnect counts as complete.
			keyFormat.reset();
			while (true)
			{
				readOption(inputStream, keyFormat);
				if (keyFormat.code == 0)
					break;
			}
			if (debug)
				logger.info("[SendHandler.reconnect] Got REPLY_OK for after reconnect");
			if (debug)
				logger.info("[SendHandler.reconnect] Completed successfully");
		}
		catch (IOException e)
		{
			if (debug)
				logger.info("[SendHandler.reconnect] Fail to reconnect. Error='" + e.getMessage() + "'");

			super.setType(0);
			throw e;
		}
	}

	public RpsEventModel getLogger()
	{
		return logger;
	}

	/**
	 * Reads user home paths from the XML configuration file. Parser errors become IOExceptions,
	 * and the file stream is closed in every case.
	 */
	private static Collection loadUserHomesFromXml() throws IOException
	{
		InputStream fis = new FileInputStream(obsXmlFile);
		try
		{
			Document doc = parseXml(fis);
			Element root = doc.getDocumentElement();
			root.normalize();
			// Expects the root's first child to be a text node and the next one to be the
			// system-parameters element; any other element there makes parseUserHomes return null.
			Node systemParametersNode = root.getFirstChild().getNextSibling(); // Get the next node of the first child, which is system parameters
			return parseUserHomes(systemParametersNode);
		}
		catch (SAXException e)
		{
			throw new IOException(e.getMessage());
		}
		catch (ParserConfigurationException e)
		{
			throw new IOException(e.getMessage());
		}
		finally
		{
			if (fis != null)
			{
				fis.close();
			}
		}
	}

	/**
	 * Parses without validation or comments. External entities are not expanded and external DTDs
	 * are not loaded; errors and fatal errors abort the parse, and warnings are ignored.
	 */
	private static Document parseXml(InputStream is) throws IOException, ParserConfigurationException, SAXException
	{
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setValidating(false);
		domFactory.setIgnoringComments(true);
		domFactory.setIgnoringElementContentWhitespace(true);
		domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		domFactory.setExpandEntityReferences(false);
		DocumentBuilder db = domFactory.newDocumentBuilder();
		db.setErrorHandler(new ErrorHandler()
		{
			public void warning(SAXParseException exception)
			{
			}

			public void error(SAXParseException exception) throws SAXException
			{
				throw exception;
			}

			public void fatalError(SAXParseException exception) throws SAXException
			{
				throw exception;
			}
		});
		return db.parse(is);
	}

	/**
	 * Collects the path attribute of user-home elements, starting at the second child of
	 * system-parameters. The walk stops at the first sibling whose name is not user-home, and a
	 * wrong parent node gives null.
	 */
	private static Collection parseUserHomes(Node systemParameters)
	{
		Collection userHomes = new ArrayList(5);

		if (!"system-parameters".equals(systemParameters.getNodeName()))
		{
			return null;
		}

		NamedNodeMap attr = systemParameters.getAttributes();

		// Go to child
		Node userHomeNode = systemParameters.getFirstChild().getNextSibling();

		while (userHomeNode != null && "user-home".equals(userHomeNode.getNodeName()))
		{
			attr = userHomeNode.getAttributes();
			if (attr != null)
			{
				Node path = attr.getNamedItem("path");
				userHomes.add(normalizeUserHome(path.getNodeValue()));
			}
			userHomeNode = userHomeNode.getNextSibling();
		}

		return userHomes;
	}

	/**
	 * Null or empty paths become the user directory beside the configuration directory. Relative
	 * paths are resolved against the configuration directory's parent: on Windows, a path is
	 * relative unless it starts with \\ or has ':' as its second character. For example, "homes"
	 * becomes <conf parent>/homes.
	 */
	private static String normalizeUserHome(String path)
	{
		if (path == null || "".equals(path))
		{
			path = new File(confDir.getParentFile(), "user").getAbsolutePath();
		}
		else if (isWindows)
		{
			if (!path.startsWith("\\\\") && path.charAt(1) != ':')
			{
				path = new File(confDir.getParentFile(), path).getAbsolutePath();
			}
		}
		else
		{
			if (!path.startsWith("/"))
			{
				path = new File(confDir.getParentFile(), path).getAbsolutePath();
			}
		}

		path = LocalFileUtil.normalizePath(path);

		/* Get cannonical path, except for UNC paths */
		if (isWindows)
		{
			if (!path.startsWith("\\\\"))
			{
				try
				{
					path = (new File(path)).getCanonicalPath();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		return path;
	}

	/**
	 * JSON is read first and XML only when the JSON gives no homes; null is returned when neither
	 * has any.
	 */
	private static File[] getUserHomeFiles() throws IOException
	{
		ArrayList userHomeFiles = new ArrayList(loadUserHomesFromJson());
		if (userHomeFiles == null || userHomeFiles.isEmpty())
		{
			userHomeFiles = new ArrayList(loadUserHomesFromXml());
			if (userHomeFiles.isEmpty())
				return null;
		}

		File[] files = new File[userHomeFiles.size()];
		int i = 0;
		for (Iterator it = userHomeFiles.iterator(); it.hasNext();)
		{
			files[i] = new File((String) it.next());
			i++;
		}

		return files;
	}

	/**
	 * A missing or unreadable file gives an empty string and thus an empty list, while malformed
	 * JSON throws a JSONException. It expects {"UserHomes":[{"Path":...}]}, and entries whose Path
	 * is missing or null are skipped.
	 */
	private static ArrayList<String> loadUserHomesFromJson()
	{
		ArrayList<String> userHomes = new ArrayList<String>(5);
		String data = readFileAsString(obsJsonFile);

		if ("".equals(data))
		{
			return userHomes;
		}
		JSONObject obj = new JSONObject(data);
		JSONArray userHomesList;

		if (obj.has("UserHomes") && !obj.isNull("UserHomes"))
		{
			userHomesList = obj.getJSONArray("UserHomes");
		}
		else
		{
			return userHomes;
		}

		for (int i = 0; i < userHomesList.length(); i++)
		{
			JSONObject userHome = (JSONObject) userHomesList.get(i);
			if (userHome.has("Path") && !userHome.isNull("Path"))
			{
				userHomes.add(normalizeUserHome(userHome.getString("Path")));
			}
		}

		return userHomes;
	}

	/**
	 * Reads the whole file as UTF-8 and returns an empty string on any failure. The return inside
	 * finally overrides the earlier result, so a failed close also gives an empty string.
	 */
	private static String readFileAsString(File file)
	{
		InputStream stream = null;
		try
		{
			stream = new FileInputStream(file);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			int count = 0;
			byte[] buffer = new byte[8192];
			try
			{
				while ((count = stream.read(buffer)) > 0)
				{
					os.write(buffer, 0, count);
				}
			}
			finally
			{
				os.close();
			}
			return os.toString("UTF8");
		}
		catch (Exception e)
		{
			return "";
		}
		finally
		{
			try
			{
				if (stream != null)
				{
					stream.close();
				}
			}
			catch (IOException e)
			{
				return "";
			}
		}
	}

	/**
	 * Polls once a minute until the RPS answers the lock check (code 19 with the file name) with
	 * 0, or the handler is interrupted; any other reply keeps it waiting. It reads into its own
	 * option, so callers' reply objects keep their code 4.
	 */
	private void waitForFileLock(String filename)
	{
		RpsOption keyFormat = new RpsOption();
		// Keep retrying until file is available to write again
		while (true)
		{
			if (isInterrupted())
				break;

			logger.logWaitingForLock();

			// Take a 60 seconds nap before trying
			sleeper.sleep(60 * 1000);

			writeOption(this, new RpsOption((byte) 19, filename), true);
			readOption(inputStream, keyFormat);

			if (keyFormat.code == 0)
				break;
		}
	}

	/**
	 * Sleeps until the full duration has passed. The interrupt flag is cleared before every sleep,
	 * and the remaining time is worked out from a fixed end time, so early wake-ups only shorten
	 * the next sleep.
	 */
	private void sleepFor(long millis, Sleeper sleeper)
	{
		long currentTime = System.currentTimeMillis();
		long remainingTime = millis;
		long endTime = currentTime + remainingTime;

		while (remainingTime > 0)
		{
			// Disable & reset Thread interrupt
			Thread.currentThread();
			Thread.interrupted();

			sleeper.sleep(remainingTime);

			remainingTime = endTime - System.currentTimeMillis();
		}
	}

	/**
	 * The argument must equal one of these bare file names exactly; a name with a directory in
	 * front does not match, and every other name gives false.
	 */
	private boolean isBlockDbFile(String sFileName)
	{
		if (sFileName.equals("index.xml") || sFileName.equals("r-index.xml") || sFileName.equals("bid2d.xml") || sFileName.equals("fid2bid.xml") || sFileName.equals("mb2bid.xml") || sFileName.equals("mb2fid.xml") || sFileName.equals("mqf2fid.xml") || sFileName.equals("ref.xml") || sFileName.equals("tfid.xml"))
			return true;

		String sIndexXmlFile = getIndexXmlPath(sFileName);

		if ("".equals(sIndexXmlFile))
			return false;

		File fIndexXml = new File(sIndexXmlFile);

		if (!LocalFileUtil.exists2(fIndexXml))
			return false;

		return false;
	}

	/**
	 * Reads homes from the XML configuration only, not the JSON, and a read failure counts as not
	 * under a user home. A file matches when its path contains the BackupSetConfig path derived
	 * from any home.
	 */
	private boolean isUnderUserHome(String sFileName)
	{
		Collection userHomes;
		try
		{
			userHomes = new ArrayList(loadUserHomesFromXml());
		}
		catch (IOException e)
		{
			return false;
		}
		for (Iterator i = userHomes.iterator(); i.hasNext();)
		{
			String sUserHome = (String) i.next();
			String scPath = BackupSetConfig.getPath(sUserHome);
			if (sFileName.contains(scPath))
				return true;
		}
		return false;
	}

	/**
	 * Loads the block database config that sits beside the file and checks whether its data file
	 * entries include this exact path string. Config load failures are logged and give false.
	 */
	private boolean isDataFileOfBlockDb(String sFileName)
	{
		String sIndexXmlFile = getIndexXmlPath(sFileName);

		if ("".equals(sIndexXmlFile))
			return false;

		File fIndexXml = new File(sIndexXmlFile);

		if (!LocalFileUtil.exists2(fIndexXml))
			return false;

		String sRelativeDatFilePath = "";
		try
		{
			BlockDBConfig blockDBConfig = new BlockDBConfig(sIndexXmlFile);
			Iterator iterator = blockDBConfig.getDataFileConfigs().iterator();

			while (iterator.hasNext())
			{
				BlockDBConfig$DataFileConfigEntry dataFileConfigEntry = (BlockDBConfig$DataFileConfigEntry) iterator.next();
				sRelativeDatFilePath = dataFileConfigEntry.getDataFile();
				if (sFileName.equals(sRelativeDatFilePath))
				{
					return true;
				}

			}
		}
		catch (Exception e1) // the built bdb2 BlockDBConfig(path) throws its load failure (BptreeException) undeclared
		{
			logger.error(e1);
			return false;
		}
		return false;
	}

	/**
	 * Returns "" when the file name has no dot. Otherwise it replaces the last extension with .xml
	 * in the same directory, for example /d/db.001.dat becomes /d/db.001.xml.
	 */
	private String getIndexXmlPath(String sFilePathName)
	{
		String rawFileName = LocalFileUtil.getFileName(sFilePathName);

		if (!rawFileName.contains("."))
			return "";

		String sIndexXmlFile = LocalFileUtil.getParentPath(sFilePathName) + File.separator + rawFileName.substring(0, rawFileName.lastIndexOf(".")) + ".xml";

		return sIndexXmlFile;
	}

	/**
	 * Sends a file through a SendFileRequest running on its own thread, over a pooled connection
	 * to the settings' host and port. The calling thread blocks until that thread ends, and the
	 * stream is closed in finally only after that.
	 */
	@SneakyThrows
	private void sendFileMultiConn(String filepath, String logPrefix, boolean bCreateDir, boolean snapShot)
	{
		File sourceFile = new File(filepath);
		if (bCreateDir)
		{
			settings.makeDirs(filepath);
		}

		settings.setCurrentFilePath(filepath);
		logger.logFileStart(sourceFile, logPrefix);
		// This local stream shadows the inputStream field, so closing it in finally does not touch
		// the RPS socket stream.
		InputStream inputStream = null;
		long fileSize = sourceFile.length();
		try
		{
			// Snapshot sends read only the snapshot's size from the start of the data file, and
			// that size is also the length reported to the request.
			if (!snapShot)
			{
				inputStream = new FileInputStream(filepath);
			}
			else
			{
				fileSize = getBlockDbSnapshotSize(filepath);
				inputStream = new LimitedFileInputStream(filepath, fileSize);
			}
			String strConnSilmultaneousType = getConnectionType();
			if (debug)
			{
				logger.fireDebugEvent("[SendHandler.sendFile.sendFileWithMultipleConnections] Use '" + strConnSilmultaneousType + "' to send '" + filepath);
			}

			ThreadGroup testGroup = new ThreadGroup("TestRequest");

			com.ixdaria.sharepoint.ConnectionType connType = com.ixdaria.sharepoint.ConnectionType.valueOf(strConnSilmultaneousType);

			// the frames go through a client connection pool to the receiver's port (no separate
			// multi-connection port or socket config in any file: the settings' own port)
			String multiPort = Integer.toString(settings.getPort());
			// The current time in milliseconds serves as the connection id, and the port is passed
			// twice. The connection type string must name a ConnectionType constant, or valueOf
			// throws before any thread starts.
			ConnectionInfo connInfo = new ConnectionInfo(Long.toString(System.currentTimeMillis()), settings.getHost(), multiPort, multiPort,
				settings.getProxyHost(), Integer.toString(settings.getProxyPort()), settings.getProxyUser(), settings.getProxyPassword(), "", connType);
			ClientConnectionManager connMgr = new ClientConnectionManager(new DefaultTrafficController(hostParams), hostParams);
			TransferContext hostConn = new TransferContext(connMgr, connInfo);
			Logger2 reqLogger = new Logger2()
			{
				public void logDebug(String message)
				{
					logger.fireDebugEvent(message);
				}

				public void logError(Throwable t)
				{
					logger.fireDebugEvent(t);	// RpsEventModel names no error event: the failure goes to its debug log
				}
			};
			SendFileRequest unitReq = new SendFileRequest(hostConn, reqLogger, settings.getHost(), multiPort, multiPort, settings.getProxyHost(), Integer.toString(settings.getProxyPort()), settings.getProxyUser(), settings.getProxyPassword(), connType, "", inputStream, filepath, fileSize, sourceFile.lastModified());

			Thread testThrd = new Thread(testGroup, unitReq, "SendFileRequest");
			testThrd.start();

			boolean hasAliveThread = false;
			// Polls once a second and leaves as soon as a check finds the request thread no longer
			// alive; its outcome is not checked here.
			while (true)
			{
				if (testThrd.isAlive())
					hasAliveThread = true;

				if (!hasAliveThread)
					break;

				Sleeper sleeper = new Sleeper();
				sleeper.sleep(1 * 1000);
				hasAliveThread = false;
			}

			if (debug)
				logger.fireDebugEvent("[SendHandler.sendFile.sendFileWithMultipleConnections] Used multiple connections with host '" + settings.getHost() + ":" + settings.getPort() + "' to send '" + filepath + "' successfully");
		}
		finally
		{
			if (inputStream != null)
				inputStream.close();

			logger.logFileDone(sourceFile);
			settings.setCurrentFilePath(null);
			if (debug)
			{
				logger.fireDebugEvent("[SendHandler.sendFile.sendFileWithMultipleConnections] Replicate file " + sourceFile.getAbsolutePath() + ", size = " + fileSize);
			}
		}
	}

	/**
	 * A direct connection always gives "DIRECT". Otherwise the security flag and proxy type choose
	 * the name. For SOCKS, an empty proxy user or password chooses the SOCKS4 name and anything
	 * else, null included, the SOCKS5 name.
	 */
	private String getConnectionType()
	{
		String connType = "";
		if (IConstants.DIRECT_CONNECTION)
		{
			connType = "DIRECT";
		}
		else if (settings.isSecure())
		{
			if ("HTTP".equals(settings.getProxyType()))
				connType = "PROXY_SSL";
			else if ("SOCK".equals(settings.getProxyType()))
			{
				if ("".equals(settings.getProxyUser()) || "".equals(settings.getProxyPassword()))
					connType = "SOCKS4_SSL";
				else
					connType = "SOCKS5_SSL";
			}
			else
				connType = "DIRECT_SSL";
		}
		else
		{
			if ("HTTP".equals(settings.getProxyType()))
				connType = "PROXY";
			else if ("SOCK".equals(settings.getProxyType()))
			{
				if ("".equals(settings.getProxyUser()) || "".equals(settings.getProxyPassword()))
					connType = "SOCKS4_SSL";
				else
					connType = "SOCKS5_SSL";
			}
			else
				connType = "DIRECT";
		}
		return connType;
	}

	/**
	 * Opens the block database beside the file, drops any existing snapshot 2, creates a new one,
	 * and returns its size, closing the database afterwards. The substring call assumes the name
	 * has a dot; callers reach this only after isDataFileOfBlockDb found a matching entry, and
	 * that needs a dot.
	 */
	private long getBlockDbSnapshotSize(String filePath) throws IOException
	{
		long snapShotSize = 0;
		String sRawFileName = LocalFileUtil.getFileName(filePath);

		String sFileParentPath = LocalFileUtil.getParentPath(filePath);
		String sFileNameLessExt = sRawFileName.substring(0, sRawFileName.lastIndexOf("."));
		String sIndexXmlFile = getIndexXmlPath(filePath);

		IBlockDB blockDB = null;

		BlockDBConfig blockDBConfig = new BlockDBConfig(sIndexXmlFile);

		blockDB = new BlockDB(null, blockDBConfig, new File(sFileParentPath), sFileNameLessExt, false, true, "rw", 128, 256, (short) 0x20, 0x12, (byte) 0xA, 0x4, 0x01, 2000, -500);

		blockDB.open();

		try
		{
			// A failure to delete the old snapshot, for example when none exists, is only
			// debug-logged, so snapshot creation is still attempted.
			blockDB.deleteSnapshot((byte) 2);
		}
		catch (com.ixdaria.afc.db.bdb.BlockDBException exception)
		{
			if (debug)
			{
				logger.fireDebugEvent("[SendHandler.sendFile.getSnapshot] Failed to delete snapshot, reason = '" + exception.getMessage() + "'");
			}
		}

		try
		{
			blockDB.createSnapshot((byte) 2);

			snapShotSize = blockDB.getSnapshotSize((byte) 2);
		}
		finally
		{
			blockDB.close();
		}

		return snapShotSize;
	}

	/**
	 * Keeps per-day totals in the settings. When the last transfer happened on a different
	 * calendar day (yyyyMMdd), the old totals are logged and reset first. For example, totals of 5
	 * files and 900 bytes from the previous evening followed by a 100-byte transfer today give 1
	 * file and 100 bytes. A last time of -1 means no earlier transfer.
	 */
	public void updateTransferStats(long transferSize)
	{
		long lastTransCount = settings.getTransferCount();
		long lastTransSize = settings.getTransferSize();
		long lastTransDate = settings.getLastTransferTime();

		if (lastTransDate != -1)
		{
			String currentDate = DateParser.format(new Date(System.currentTimeMillis()), "yyyyMMdd");
			String lastEntryDate = DateParser.format(new Date(lastTransDate), "yyyyMMdd");

			// reset the stats if the last entry date does not match today
			if (!currentDate.equals(lastEntryDate))
			{
				logger.logTransferStats(lastTransSize, lastTransCount, settings.getStatsLabel());
				lastTransSize = 0;
				lastTransCount = 0;
				settings.setStatsResetTime(System.currentTimeMillis());
			}
		}

		settings.setTransferCount(lastTransCount + 1);
		settings.setTransferSize(lastTransSize + transferSize);
		settings.setLastTransferTime(System.currentTimeMillis());
	}
}
