/*
 * Receives files and commands from a remote sender over one socket and applies them under this
 * receiver's replication folders. The constructor wraps the socket streams. run starts a
 * TimeoutDetector thread, then doHandshake checks the IP range, host, version and credentials.
 * waitForRequest then reads one option code per command and hands it to receiveFile, createDir,
 * listFiles, deleteFile or the inline header, move and mapping handlers. Each of these reads
 * follow-up options up to a type 3 terminator and writes a reply option. Sender paths become local
 * paths through buildRpsPath, which picks a home mapping and, for replicated copies, the current
 * dated snapshot folder. A reconnect request saves resumeType, resumePath and the open file
 * stream, so that once reconnect installs new streams, waitForRequest can continue the transfer.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.ProductVersion;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cbs.FileHeader; // the replicated file's header (006 twin RequestHandler: cbs.FileHeader, same 1536-byte ctor)
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.util.ByteConverter;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.LogFileManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class Connection2
	extends RpsHandler
	implements Runnable
{
	/**
	 * Throttle the socket input is read through: the constructor and reconnect both wrap the
	 * buffered socket stream in a ProgressInputStream with it, so a limit set on it applies to
	 * every option read.
	 */
	ThrottleSetting fileAccess = ThrottleSetting.create();

	ThrottleSetting fileAccessCopy = ThrottleSetting.create();

	/**
	 * Input buffer. For socket data.
	 */
	private byte[] inBuffer = new byte[32768];

	/**
	 * Output buffer. For decompressed data.
	 */
	private byte[] outBuffer = new byte[32768];

	/**
	 * Set false when run starts and true at the end of stopConnection; waitForRequest takes no
	 * further command once it is true, and isStopped reports it.
	 */
	boolean stopped = false;

	/**
	 * Scratch option shared by the handlers that drain options up to the type 3 terminator
	 * (replyNextLogSeq, setNextLogSeq, listFiles, createDir, deleteFile); each resets it before
	 * every read, so no value carries over between calls.
	 */
	private RpsOption optionHolder = new RpsOption();

	/**
	 * Receiver settings, also used as the store for the host description, home and receive
	 * mappings, expected log sequence, statistics and restore prefix that the handlers read and
	 * write.
	 */
	ReplicationSettings replicationSystem;

	/**
	 * Thread that executes run, recorded there so stopConnection can interrupt it.
	 */
	private Thread handlerThread;

	/**
	 * Socket input wrapped as buffer, then throttled progress stream; reconnect replaces it.
	 */
	private InputStream inputStream;

	private OutputStream outputStream;

	private Socket socket;

	RedoEventSource logger;

	/**
	 * Thread group the timeout detector thread is created in.
	 */
	private ThreadGroup threadGroup;

	/**
	 * Running CRC32 of the bytes written to the current file; receiveFile's CheckedOutputStream
	 * updates it, so for compressed transfers it covers the inflated content, and it is compared
	 * with expectedChecksum when the file ends.
	 */
	private CRC32 checksum = new CRC32();

	/**
	 * Set from option 4 in receiveFile; when true, every data block goes through inflater before
	 * it is written.
	 */
	private boolean zipped = false;

	/**
	 * Local path of the file being received, or sender path of the folder being listed when a
	 * reconnect came; kept across the reconnect so the work resumes at the same place.
	 */
	private String resumePath = new String();

	/**
	 * File for resumePath that data blocks are written to.
	 */
	private File currentFile;

	/**
	 * Opened on the first data block and left open across a reconnect, so a resumed transfer
	 * appends instead of restarting; null means no block has arrived yet.
	 */
	private OutputStream fileStream = null;

	/**
	 * Last-modified time from option 17; 0 means none was sent and the file keeps the time it was
	 * written.
	 */
	private long fileTimestamp = 0;

	/**
	 * Size from option 20 that the finished file must have on disk.
	 */
	private long expectedSize = 0;

	/**
	 * CRC from option 19; stays -1 until that option arrives.
	 */
	private long expectedChecksum = -1;

	/**
	 * Log sequence from option 21; -1 marks an ordinary file, any other value a log file that must
	 * arrive in order and is queued for the redo thread.
	 */
	private short logSeq = -1;

	/**
	 * Raw deflate decoder without zlib header or trailer; receiveFile creates a new one for each
	 * file because it ends the old one in its finally block.
	 */
	private Inflater inflater = new Inflater(true); // nowrap

	/**
	 * Listing level saved by listFiles at a reconnect, used as the level when that listing
	 * resumes.
	 */
	private int savedResumeType;

	/**
	 * 0 when nothing is pending, 1 when receiveFile was cut by a reconnect, 2 when listFiles was;
	 * waitForRequest checks it before reading a new command.
	 */
	private int resumeType = 0;

	/**
	 * Set by run after handleReconnect; makes waitForRequest send an ok option and resume before
	 * reading a new command, and waitForRequest clears it again.
	 */
	private boolean resumeNeeded = false;

	/**
	 * Thread running receiverTask, started by run.
	 */
	private Thread receiverThread;

	/**
	 * Timeout detector started by run; handleReconnect stops it once the reconnect has been
	 * acknowledged.
	 */
	private TimeoutDetector receiverTask;

	/**
	 * True only while receiveFile is blocked reading the next option; isReading exposes it.
	 */
	private boolean reading = false;

	/**
	 * Checked once a file has been fully received: a non-empty value is cleared and thrown as an
	 * IOException, which ends the connection.
	 */
	private String pendingError = "";

	/**
	 * Redo thread that finished log files are handed to, and that must finish its current file
	 * before an ordinary file is confirmed.
	 */
	private LogFileRedoThread redoThread;

	/**
	 * Remote address given by the caller; checked against the permitted IP range at the handshake
	 * and before each command.
	 */
	private String remoteIp = "";

	private int remotePort = -1;

	/**
	 * Time of the last option read in waitForRequest or of the last keepAlive; getLastActivityTime
	 * exposes it.
	 */
	private long lastActivityTime;

	/**
	 * Host name sent as option 14 in the handshake; compared with the stored description so the
	 * receiver stays bound to one host.
	 */
	private String hostName = null;

	/** The sender OBS version from option 13 (006 twin RequestHandler.senderVersion); null until the sender sends it. */
	private String obsVersion = null;

	/**
	 * Per-receiver record whose session id holds the IP of the first host that connected, and
	 * whose pending handler is activated once the host checks pass.
	 */
	private ReceiveHandler hostMapping;

	/**
	 * Home mapping that last matched in buildRpsPath, tried first on the next call so that paths
	 * under the same home skip the search.
	 */
	private ReplicationSystem$HomeMappingBean currentMapping;

	/**
	 * Counts listing entries across the recursive writeListEntries calls; every 1024th entry
	 * refreshes the activity time.
	 */
	private int loopCounter = 0;

	/**
	 * Name of the snapshot folder, in the yyyy-MM-dd-HH-mm-ss form that updateDateFolder parses,
	 * under which buildRpsPath places replicated copies; empty until one is first chosen.
	 */
	private String dateFolder = "";

	/**
	 * Time parsed from dateFolder; the start value of -1 makes the first interval check find a new
	 * folder due.
	 */
	private long dateFolderTimestamp = -1;

	/**
	 * Prepares the socket and its streams but reads nothing; run performs the handshake. Throws
	 * IOException when a socket option or stream cannot be obtained.
	 */
	public Connection2(ReplicationSettings replicationSystem, Socket socket, ThreadGroup threadGroup,
		RedoEventSource logger, LogFileRedoThread redoThread, String remoteIp, int remotePort, ReceiveHandler hostMap)
		throws IOException
	{
		this.replicationSystem = replicationSystem;

		this.socket = socket;
		this.threadGroup = threadGroup;
		this.logger = logger;
		this.redoThread = redoThread;
		this.remoteIp = remoteIp;
		this.remotePort = remotePort;
		this.lastActivityTime = System.currentTimeMillis();

		this.hostMapping = hostMap;

		if (debugEnabled)
		{
			logger.fireInfo(Thread.currentThread().getName() + "Remote IP = " + remoteIp + ", port = " + remotePort + ", timeout of socket = " + replicationSystem.getTimeout());
		}

		// A blocking read waits at most the configured timeout before the socket throws, which
		// ends run.
		socket.setSoTimeout(replicationSystem.getTimeout());
		// Disables Nagle's algorithm so the small reply options reach the sender without delay.
		socket.setTcpNoDelay(true);
		this.outputStream = socket.getOutputStream();
		this.outputStream = new BufferedSocketOutput(this.outputStream, 32768);

		this.inputStream = socket.getInputStream();
		this.inputStream = new BufferedInputStream(this.inputStream, 32768);
		// Same chain as reconnect builds: socket stream, 32768-byte buffer, then the throttled
		// progress stream; keep both places in step.
		this.inputStream = new ProgressInputStream(inputStream, fileAccess);
	}

	/**
	 * Starts the timeout detector, handshakes, serves commands until a close option or failure,
	 * then always closes the connection and records the statistics.
	 */
	@Override
	public void run()
	{
		handlerThread = Thread.currentThread();
		String sReceiverTaskName = "[" + replicationSystem.getName() + "][RecvHdlr.Timeout]" + DateUtil.getLogTime();

		stopped = false;
		if (debugEnabled)
		{
			String sStartMsg = handlerThread.getName() + "[RequestHandler.run] start running...";
			logger.fireInfo(sStartMsg);
		}

		// start the timeout detector
		receiverTask = new TimeoutDetector(this);
		// The detector runs in the caller's thread group, named after the receiver and the start
		// time.
		receiverThread = new Thread(threadGroup, receiverTask, sReceiverTaskName);
		receiverThread.start();

		try
		{
			try
			{
				doHandshake();
				waitForRequest();
			}
			catch (ReconnectException e)
			{
				// A reconnect request from receiveFile or listFiles: handleReconnect acknowledges
				// it and waits for the close option; resumeNeeded then makes the next
				// waitForRequest resume with the state those methods saved.
				handleReconnect();
				resumeNeeded = true;
			}
		}
		catch (Exception ex)
		{
			// Every other failure, such as rejected credentials, a disallowed IP or a socket
			// timeout, is only logged; the finally block closes the connection.
			String sMsg = handlerThread.getName() + "[RequestHandler.run] " + ex.getMessage();

			if (debugEnabled)
				ex.printStackTrace();
			logger.fireWarning(sMsg);
		}
		finally
		{
			stopConnection();
		}

		String sStatistics = getStatistics();
		logger.fireInfo(sStatistics);
		// The bytes counted by the superclass go into the daily totals.
		updateStatistics(super.getBytesReceived());
	}

	/**
	 * Interrupts the handler thread, then closes output, input and socket each in its own try, so
	 * one failure does not leave the others open; stopped is set only after all three.
	 */
	public void stopConnection()
	{
		if (debugEnabled)
		{
			String sMsg = handlerThread.getName() + "[RequestHandler.stop] Stopping connection...";

			logger.fireInfo(sMsg);
		}

		if (handlerThread != null)
			handlerThread.interrupt();

		try
		{
			if (debugEnabled)
				logger.fireInfo(handlerThread.getName() + "[RequestHandler.stop] Closing outputstream ...");
			if (outputStream != null)
				outputStream.close();
		}
		catch (Throwable t)
		{
			String sMsg = "[RequestHandler.stop] Unable to close outputStream. Error='" + t.getMessage() + "'";
			Exception e = new Exception(sMsg);
			logger.fireWarning(e);
		}

		try
		{
			if (debugEnabled)
				logger.fireInfo(handlerThread.getName() + "[RequestHandler.stop] Closing inputstream ...");
			if (this.inputStream != null)
			{
				this.inputStream.close();
			}
		}
		catch (Throwable t)
		{
			String sMsg = "[RequestHandler.stop] Unable to close inputStream. Error='" + t.getMessage() + "'";
			Exception e = new Exception(sMsg);
			logger.fireWarning(e);
		}

		try
		{
			if (debugEnabled)
				logger.fireInfo(handlerThread.getName() + "[RequestHandler.stop] Closing socket ...");
			if (socket != null)
				socket.close();
		}
		catch (Throwable t)
		{
			String sMsg = "[RequestHandler.stop] Unable to close socket. Error='" + t.getMessage() + "'";
			Exception e = new Exception(sMsg);
			logger.fireWarning(e);
		}

		if (debugEnabled)
		{
			String sMsg = handlerThread.getName() + "[RequestHandler.stop] Connection stopped.";
			logger.fireInfo(sMsg);
		}
		stopped = true;

		if (debugEnabled)
		{
			String sMsg = handlerThread.getName() + "[RequestHandler.stop] MTH is Ended.";
			logger.fireInfo(sMsg);
		}
	}

	public Socket getSocket()
	{
		return socket;
	}

	public boolean isStopped()
	{
		return stopped;
	}

	public boolean isReading()
	{
		return reading;
	}

	/**
	 * Collects options 16 (username), 17 (password), 13 (sender version), 14 (host name) and 15
	 * (mode) until the type 3 terminator, then runs the checks in order. The order is IP pin, host
	 * name pin, version window, presence of username and password, then credentials. A failed
	 * check sends a type 3 option with the message and throws RedoException, ending the
	 * connection; other option codes are read and ignored.
	 */
	private void doHandshake()
		throws IOException
	{
		RpsOption opt;

		String sUserName;
		String sPassword;

		String checksum = replicationSystem.getChecksum();
		String sourceip = replicationSystem.getSourceName();
		// The remote IP is refused before anything is read when it lies outside the range from
		// getChecksum to getSourceName.
		checkIpAllowed(checksum, sourceip, remoteIp);

		sUserName = null;
		sPassword = null;

		opt = new RpsOption();
		do
		{
			opt.reset();
			readOption(inputStream, opt);
			if (debugEnabled)
				logger.fireInfo("[doHandShake]\t" + "opt.byCode=0x" + Integer.toHexString(opt.type));

			// check the receiver username and password
			if (opt.type == 3)
			{
				String sCurrentHost = replicationSystem.getDescription();
				String sIpCurrentHost;

				sIpCurrentHost = socket.getInetAddress().getHostAddress();

				// The session id binds the receiver to the IP of its first host: when it is null
				// the current IP is stored, and a different IP later is refused.
				String sIpLastHost = hostMapping.getSessionId();
				if (sIpLastHost == null)
				{
					if (sIpCurrentHost != null && !"".equals(sIpCurrentHost))
						hostMapping.setSessionId(sIpCurrentHost);
				}
				else if (!sIpLastHost.equals(sIpCurrentHost))
				{
					String sErrMsg = "Mismatch host. Getting new request from hostname='" + hostName + "', IP = '" + sIpCurrentHost + "' when old request is from hostname='" + sCurrentHost
						+ "', IP = '" + sIpLastHost + "'. Please re-enable receiver='" + sUserName + "' in replication server.";
					writeOption(outputStream, new RpsOption((byte) 3, sErrMsg));
					throw new RedoException(sErrMsg);
				}
				// Same binding by host name through the description: the name is stored when none
				// is kept, the check is skipped when the sender sent no name, and a different name
				// is refused.
				if (sCurrentHost == null)
				{
					replicationSystem.setDescription(hostName);
					hostMapping.activatePendingHandler();
				}
				else if (hostName == null)
				{
					hostMapping.activatePendingHandler();
				}
				else if (!sCurrentHost.equals(hostName))
				{
					String sErrMsg = "Mismatch host. Getting new request from hostname='" + hostName + "', IP = '" + sIpCurrentHost + "' when old request is from hostname='" + sCurrentHost
						+ "', IP = '" + sIpLastHost + "'. Please re-enable receiver='" + sUserName + "' in replication server.";
					writeOption(outputStream, new RpsOption((byte) 3, sErrMsg));
					throw new RedoException(sErrMsg);
				}
				else
				{
					hostMapping.activatePendingHandler();
				}

				if (SystemInfo.compareVersionNumber(obsVersion, "5.5.3.0") >= 0 && SystemInfo.compareVersionNumber(obsVersion, "5.5.5.5") < 0)
				{
					String sMsg = "OBS Please upgrade OBS to version v5.5.5.5 or above for username '" + sUserName + "'";

					// return the error message through the socket
					writeOption(outputStream, new RpsOption((byte) 3, sMsg));
					throw new RedoException(sMsg);
				}

				if (sUserName == null)
				{
					throw new RedoException("Missing OPEN_OPT_USERNAME option. Username is missing");
				}
				else if (sPassword == null)
				{
					throw new RedoException("Missing OPEN_OPT_PASSWORD option. Password is missing.");
				}
				else
				{
					boolean isAuthenticated = replicationSystem.matchesCredentials(sUserName, sPassword);

					if (isAuthenticated)
					{
						// This receiver's version is sent only to a sender that sent its own; the
						// empty option then confirms the login and break leaves the loop.
						if (obsVersion != null)
						{
							writeOption(outputStream, new RpsOption((byte) 13, ProductVersion.VERSION));
						}
						writeOption(outputStream, EMPTY_OPTION);
					}
					else
					{
						String sErrMsg = "Receiver '" + sUserName + "' does not exist or password is invalid";
						writeOption(outputStream, new RpsOption((byte) 3, sErrMsg));
						throw new RedoException(sErrMsg);
					}

					break;
				}
			}
			else if (opt.type == 16) // OPEN_OPT_USERNAME
			{
				sUserName = opt.asString();
				continue;
			}
			else if (opt.type == 17) // OPEN_OPT_PASSWORD
			{
				sPassword = opt.asString();
				continue;
			}
			else if (opt.type == 13) // sender OBS version
			{
				obsVersion = opt.asString();
				logger.fireInfo("Sender OBS Version: " + obsVersion);
				continue;
			}
			else if (opt.type == 14) // sender host name
			{
				hostName = opt.asString();
				continue;
			}
			else if (opt.type == 15)
			{
				// The mode is the first two bytes of the option string, in the platform charset,
				// read as a short; the loop simply continues after it.
				replicationSystem.setMode(ByteConverter.toShort(opt.asString().getBytes(), 0));
			}
		}
		while (true);
	}

	/**
	 * Serves one command per pass until stopped, interrupted or a close option; each handler reads
	 * its own follow-up options and writes its reply before the next command is read.
	 */
	private void waitForRequest()
		throws IOException
	{
		RpsOption opt;

		opt = new RpsOption();

		if (debugEnabled)
		{
			logger.fireError("[RequestHandler]Wait for Request:  " + resumeType + " " + resumeNeeded);
		}

		while (!stopped && !interrupted)
		{
			// re-check the permitted IP range on every request
			String checksum = replicationSystem.getChecksum();
			String sourceip = replicationSystem.getSourceName();
			checkIpAllowed(checksum, sourceip, remoteIp);

			// A transfer cut by a reconnect resumes before any new command is read: an empty ok
			// option goes out, then receiveFile or listFiles continues from resumePath.
			if (resumeType > 0 || resumeNeeded)
			{
				resumeNeeded = false;
				if (debugEnabled)
				{
					logger.fireInfo("[RequestHandler][WaitforRequest]Resume needed");
				}

				RpsOption okOption = new RpsOption((byte) 0, new byte[0]);
				writeOption(outputStream, okOption, true);

				if (debugEnabled)
				{
					logger.fireError("[RequestHandler]ok sent");
				}

				if (resumeType == 1)
				{
					if (debugEnabled)
					{
						logger.fireInfo("Resume new file");
					}
					receiveFile(resumePath);
				}
				else if (resumeType == 2)
				{
					if (debugEnabled)
					{
						logger.fireInfo("Resume list file");
					}
					listFiles(resumePath);
				}
				// Goes back to the IP check without reading a command.
				continue;
			}

			if (debugEnabled)
			{
				logger.fireInfo(Thread.currentThread().getName() + "Remote IP = " + remoteIp + ", port = " + remotePort + ", Reading option...");
			}

			readOption(inputStream, opt);

			if (debugEnabled)
			{
				logger.fireInfo(Thread.currentThread().getName() + "Remote IP = " + remoteIp + ", port = " + remotePort + ", option received. code = " + opt.type);
			}

			// Each command read refreshes the activity time that getLastActivityTime reports.
			lastActivityTime = System.currentTimeMillis();

			if (opt.type == 5) // CMD_NEW_FILE
			{
				String sNewFilePath = opt.asString();
				// On a Windows host an absolute Unix path gets a type 3 reply and an IOException,
				// which ends the connection before any file work.
				rejectLinuxToWindows(outputStream, sNewFilePath);
				if (debugEnabled)
				{
					logger.fireError("Processing CMD_NEW_FILE '" + sNewFilePath + "'");
				}
				receiveFile(sNewFilePath);
			}
			else if (opt.type == 6) // CMD_NEW_DIR
			{
				String sNewDirPath = opt.asString();
				rejectLinuxToWindows(outputStream, sNewDirPath);
				if (debugEnabled)
				{
					logger.fireError("Processing CMD_NEW_DIR '" + sNewDirPath + "'");
				}
				createDir(sNewDirPath);
			}
			else if (opt.type == 7) // CMD_LIST_FILES
			{
				String sListFilesPath = opt.asString();
				rejectLinuxToWindows(outputStream, sListFilesPath);
				if (debugEnabled)
				{
					logger.fireError("Processing CMD_LIST_FILES '" + sListFilesPath + "'");
				}
				// listFiles is an inherited flag; when set, the start and end of each listing are
				// logged whatever debugEnabled says.
				if (listFiles)
				{
					logger.fireInfo("Begin to process CMD_LIST_FILES '" + sListFilesPath + "'");
				}
				listFiles(sListFilesPath);
				if (listFiles)
				{
					logger.fireInfo("Finish to process CMD_LIST_FILES '" + sListFilesPath + "'");
				}
			}
			else if (opt.type == 8) // CMD_DELETE_FILE
			{
				String sDeleteFilesPath = opt.asString();
				rejectLinuxToWindows(outputStream, sDeleteFilesPath);
				if (debugEnabled)
				{
					logger.fireError("Processing CMD_DELETE_FILE '" + sDeleteFilesPath + "'");
				}
				deleteFile(sDeleteFilesPath);
			}
			else if (opt.type == 9) // CMD_GET_NEXT_LOG_SEQ
			{
				if (debugEnabled)
				{
					logger.fireError("Processing CMD_GET_NEXT_LOG_SEQ");
				}
				replyNextLogSeq();
			}
			else if (opt.type == 10) // CMD_SET_NEXT_LOG_SEQ
			{
				// The sequence is a short read from the option data at its offset.
				short nSeq = ByteConverter.toShort(opt.data, opt.offset);
				if (debugEnabled)
				{
					String sMsg = "Processing CMD_SET_NEXT_LOG_SEQ for SEQ=0x" + Integer.toHexString(nSeq);
					logger.fireError(sMsg);
				}
				setNextLogSeq(nSeq);
			}
			else if (opt.type == 11) // CMD_REPLICATE_LOG
			{
				String sLogFilePath = opt.asString();
				if (debugEnabled)
				{
					logger.fireError("Processing CMD_REPLICATE_LOG '" + sLogFilePath + "'");
				}
				replicateLog(sLogFilePath);
			}
			else if (opt.type == 1) // close connection
			{
				if (debugEnabled)
				{
					logger.fireError("[RequestHandler][WaitForRequest]close connection");
				}
				// A close option ends the loop normally; run then closes the connection.
				return;
			}
			else if (opt.type == 14) // OBS user homes
			{
				if (debugEnabled)
				{
					logger.fireInfo("received OBS user home");
				}

				// Reads home paths as type 16 options until type 3. Each home maps to the RPS dir
				// of a configured mapping with an equal home, or else to the default from the
				// static buildRpsPath. The default folder is created even when a mapping wins. At
				// the terminator the list replaces the home mappings, the settings are started and
				// an empty option confirms.
				List<ReplicationSystem$HomeMappingBean> homeMappings = new ArrayList<ReplicationSystem$HomeMappingBean>();
				do
				{
					readOption(inputStream, opt);
					lastActivityTime = System.currentTimeMillis();
					if (opt.type == 16)
					{
						String sObsHome = opt.asString();
						rejectLinuxToWindows(outputStream, sObsHome);
						if (debugEnabled)
						{
							logger.fireInfo("OBS Home = " + sObsHome);
						}

						String sRpsDir, sDefaultDir;

						sRpsDir = sDefaultDir = buildRpsPath(sObsHome, replicationSystem.getName());

						if (debugEnabled)
						{
							logger.fireInfo("default dir = " + sDefaultDir);
						}

						for (ReplicationSystem$HomeMappingBean map : replicationSystem.getHomeMappings())
						{
							if (debugEnabled)
							{
								logger.fireInfo("mapping obs home = " + map.getOBSHome());
							}
							if (map.getOBSHome().equals(sObsHome))
							{
								sRpsDir = map.getRPSDir();
								break;
							}
						}
						if (debugEnabled)
						{
							logger.fireInfo("OBS dir = " + sObsHome + ", RPS dir = " + sRpsDir);
						}
						homeMappings.add(new ReplicationSystem$HomeMappingBean(sObsHome, sRpsDir));

						File fDir = new File(sDefaultDir);
						fDir.mkdirs();
					}
					else if (opt.type == 3)
					{
						replicationSystem.setHomeMappings(homeMappings);
						replicationSystem.start();
						writeOption(outputStream, EMPTY_OPTION);
						break;
					}
				}
				while (true);
			}
			else if (opt.type == 15) // get header
			{
				// Get header: reads the header size (option 17) up to type 3; the size only has to
				// be positive and does not bound the reply. The header is loaded from the .att
				// file when present, else from the file itself, and sent as two type-0 options:
				// its length, then its bytes. Failures are sent back as a type 3 option with the
				// message, and the loop goes on.
				String sPathInFilesFolder = opt.asString();
				try
				{
					// read header size
					int nHeaderSize = -1;
					do
					{
						opt.reset();
						readOption(inputStream, opt);
						if (opt.type == 17)
						{
							nHeaderSize = ByteConverter.toInt(opt.data);
							continue;
						}
						else if (opt.type == 3)
						{
							break;
						}
					}
					while (true);

					if (nHeaderSize > 0)
					{
						String sPathInOwnsFolder = buildRpsPath(sPathInFilesFolder);
						if (!isRestoring(sPathInOwnsFolder))
						{
							File f = new File(sPathInOwnsFolder);
							if (debugEnabled)
							{
								logger.fireInfo("Get Header, file path = " + f.getAbsolutePath() + ", header size = " + nHeaderSize);
							}
							if (f.exists())
							{
								File fAtt = new File(f.getPath() + ".att");
								FileHeader header = null;
								if (fAtt.exists())
								{
									header = new FileHeader(f, fAtt, 1536, null);
								}
								else
								{
									header = new FileHeader(f, 1536, null);
								}
								// read the header from disk
								header.load();
								ByteArrayOutputStream bout = new ByteArrayOutputStream();
								header.write(bout);
								byte[] byData = bout.toByteArray();
								if (debugEnabled)
								{
									logger.fireInfo("Obtained header. Size = " + byData.length);
								}
								writeOption(outputStream, new RpsOption((byte) 0, ByteConverter.toBytes(byData.length)));
								writeOption(outputStream, new RpsOption((byte) 0, byData));
							}
							else
							{
								throw new Exception("File " + sPathInFilesFolder + " does not exist.");
							}
						}
						else
						{
							writeOption(outputStream, new RpsOption((byte) 4, "Remote directory is being restored."));
						}
					}
					else
					{
						throw new Exception("Header size is not received.");
					}
				}
				catch (Exception e)
				{
					if (debugEnabled)
					{
						e.printStackTrace();
					}
					writeOption(outputStream, new RpsOption((byte) 3, e.getMessage()));
				}
			}
			else if (opt.type == 16) // set header
			{
				// Set header: option 17 gives the size and allocates the buffer, 18 fills it, 19
				// gives the last-modified time, 3 ends; both a header and a positive time are
				// required.
				byte[] byHdrData = null;
				long lLastModified = -1;
				String sPathInFilesFolder = opt.asString();
				try
				{
					do
					{
						opt.reset();
						readOption(inputStream, opt);
						if (opt.type == 17)
						{
							if (debugEnabled)
							{
								logger.fireInfo("Set Header, header size received, size = " + ByteConverter.toInt(opt.data));
							}
							byHdrData = new byte[ByteConverter.toInt(opt.data)];
							continue;
						}
						else if (opt.type == 18)
						{
							if (debugEnabled)
							{
								logger.fireInfo("Set Header, copying header, header size = " + byHdrData.length);
							}
							if (byHdrData != null)
								System.arraycopy(opt.data, 0, byHdrData, 0, byHdrData.length);
							continue;
						}
						else if (opt.type == 19)
						{
							lLastModified = ByteConverter.toLong(opt.data);
							continue;
						}
						else if (opt.type == 3)
						{
							break;
						}
					}
					while (true);

					if (byHdrData != null && lLastModified > 0)
					{
						String sPathInOwnsFolder = buildRpsPath(sPathInFilesFolder);
						if (!isRestoring(sPathInOwnsFolder))
						{
							File f = new File(sPathInOwnsFolder);
							if (debugEnabled)
							{
								logger.fireInfo("Set Header, file path = " + f.getAbsolutePath());
							}
							if (f.exists())
							{
								File fAtt = new File(f.getParentFile(), f.getName() + ".att");
								FileHeader header = new FileHeader(f, fAtt, 1536, null);

								// retrieve the last RPS crc
								header.load();
								// LAST_RPS_CRC is read from the current header before parse
								// replaces its contents and is written back afterwards, so the
								// receiver's value survives the update; a missing or non-numeric
								// value becomes -1.
								String sLastRpsCRC = header.getString("LAST_RPS_CRC");
								long lLastRpsCRC = -1;

								try
								{
									lLastRpsCRC = (sLastRpsCRC == null) ? -1 : Long.parseLong(sLastRpsCRC);
								}
								catch (NumberFormatException e)
								{
									lLastRpsCRC = -1;
								}

								String sPathInReplicatedArea = buildRpsPath(sPathInFilesFolder, true);
								File fInRpsArea = new File(sPathInReplicatedArea);
								String sAddPath = sPathInReplicatedArea + ".add";
								File fAddPath = new File(sAddPath);

								// Only for the first change in the snapshot: when neither a
								// replicated copy nor an .add marker exists, the current header is
								// saved as .hdr in the dated replicated area, and only if no .hdr
								// is there yet.
								if (!fInRpsArea.exists() && !fAddPath.exists())
								{
									// save a copy of the current header into the replicated area
									String sRepFileHdrPath = sPathInReplicatedArea + ".hdr";
									File fRepFileHdr = new File(sRepFileHdrPath);

									String sRepFileHdrPathTemp = sRepFileHdrPath + ".tmpRes";
									File fRepFileHdrTemp = new File(sRepFileHdrPathTemp);

									File fRepFileHdrParent = fRepFileHdr.getParentFile();
									if (!fRepFileHdrParent.exists())
									{
										fRepFileHdrParent.mkdirs();
									}

									if (!fRepFileHdr.exists())
									{
										long lDate = f.lastModified();
										ByteArrayOutputStream bout = new ByteArrayOutputStream();
										header.write(bout);
										byte[] byData = bout.toByteArray();

										// write to a temporary file first, then rename
										try (FileOutputStream fileOut = new FileOutputStream(fRepFileHdrTemp, false))
										{
											fileOut.write(byData);
										}

										// The header is written completely to .tmpRes and then
										// renamed, so a .hdr is never seen half-written; it takes
										// the file's own last-modified time.
										fRepFileHdrTemp.renameTo(fRepFileHdr);
										fRepFileHdr.setLastModified(lDate);
									}
								}
								header.parse(byHdrData);

								// keep the last RPS crc
								header.set("LAST_RPS_CRC", lLastRpsCRC);

								header.save();
							}
							// The time is set and fireCheck raised even when the file does not
							// exist, and the empty option confirms in both cases.
							f.setLastModified(lLastModified);
							logger.fireCheck(f);
							writeOption(outputStream, EMPTY_OPTION);
						}
						else
						{
							writeOption(outputStream, new RpsOption((byte) 4, "Remote directory is being restored."));
						}
					}
					else
					{
						throw new Exception("Header or Timestamp is not received.");
					}
				}
				catch (Exception e)
				{
					writeOption(outputStream, new RpsOption((byte) 3, e.getMessage()));
				}
			}
			else if (opt.type == 17) // move file from current to retention
			{
				// Moves a file back from the Current tree into files. getCurrentFile gives its
				// Current path. The SIZE, CHKSUM, FULLPATH and LAST fields of the header the
				// sender sent must equal those read from the Current copy before it is renamed
				// into place. The new attributes are saved and the time is set. The
				// replicated-area sidecars then follow the file.
				try
				{
					if (debugEnabled)
					{
						logger.fireInfo("Received move file from current to retention operation");
					}
					byte[] byHdrData = null;
					long lLastModified = -1;
					String sPathInFilesFolder = opt.asString();
					if (debugEnabled)
					{
						logger.fireInfo("file path = " + sPathInFilesFolder);
					}
					do
					{
						opt.reset();
						readOption(inputStream, opt);
						if (opt.type == 17)
						{
							byHdrData = new byte[ByteConverter.toInt(opt.data)];
							continue;
						}
						else if (opt.type == 18)
						{
							if (byHdrData != null)
								System.arraycopy(opt.data, 0, byHdrData, 0, byHdrData.length);
							continue;
						}
						else if (opt.type == 19)
						{
							lLastModified = ByteConverter.toLong(opt.data);
							continue;
						}
						else if (opt.type == 3)
						{
							break;
						}
					}
					while (true);

					if (byHdrData != null && lLastModified > 0)
					{
						String sPathInOwnsFolder = buildRpsPath(sPathInFilesFolder);
						if (!isRestoring(sPathInOwnsFolder))
						{
							File fInFiles = new File(sPathInOwnsFolder);

							File fInRetention = getCurrentFile(fInFiles, logger);

							if (debugEnabled)
							{
								logger.fireInfo("Move current file, file path = " + buildRpsPath(sPathInFilesFolder) + ", path in current = " + fInRetention.getAbsolutePath());
							}
							if (fInRetention.exists())
							{
								// attributes of the target file
								File fAtt = new File(fInFiles.getParentFile(), fInFiles.getName() + ".att");
								FileHeader att = new FileHeader(fInFiles, fAtt, 1536, null);

								// attributes of the file in Current
								File fCurrentAtt = new File(fInRetention.getParentFile(), fInRetention.getName() + ".att");
								FileHeader currentAtt = new FileHeader(fInRetention, fCurrentAtt, 1536, null);

								currentAtt.load();
								// The Current copy's header is serialized before the move; it
								// becomes the destination's .hdr in the replicated area when none
								// exists there.
								ByteArrayOutputStream bout = new ByteArrayOutputStream();
								currentAtt.write(bout);
								byte[] byData = bout.toByteArray();

								att.parse(byHdrData);
								String sSize = att.getString("SIZE");
								String sCrc = att.getString("CHKSUM");
								String sFullPath = att.getString("FULLPATH");
								String sLastModified = att.getString("LAST");

								if (debugEnabled)
								{
									logger.fireInfo("Info from OBS: size = " + sSize + ", checksum = " + sCrc + ", full path = " + sFullPath + ", last modified = " + sLastModified);
								}

								// read the real size and crc of the file in Current
								BackupFile inputF = null;

								try
								{
									inputF = new BackupFile(fInRetention, null, (short) 10150);
								}
								catch (Exception e)
								{
									logger.fireWarning("[Move file to current] Failed to open backup file '" + fInRetention.getAbsolutePath() + "'. " + e.getMessage());
								}

								if (inputF == null)
								{
									throw new Exception("Invalid backup file in current directory");
								}

								// Any mismatch means the Current copy is not the version the
								// sender refers to, and the move is refused with this error.
								if (!sSize.equals(Long.toString(inputF.getFileSize())) ||
									!sCrc.equals(Long.toString(inputF.getChecksum())) ||
									!sFullPath.equals(inputF.getFullPath()) ||
									!sLastModified.equals(inputF.getLastModified()))
								{
									throw new Exception("File does not exist in current directory");
								}

								if (debugEnabled)
								{
									logger.fireInfo("Moving file " + fInRetention.getAbsolutePath() + " to " + fInFiles.getAbsolutePath());
								}

								// Waits while this file's checksum is being verified before
								// renaming it.
								waitForChecksum(fInRetention.getAbsolutePath());

								if (fInRetention.renameTo(fInFiles))
								{
									att.save();

									if (!fInFiles.setLastModified(lLastModified))
									{
										throw new Exception("Failed to set timestamp of file " + fInFiles.getAbsolutePath());
									}
									else
									{
										if (debugEnabled)
										{
											logger.fireInfo("Getting file in data area...");
										}
										// After the rename, getCurrentFile on the destination
										// yields the Current path the file came from, so
										// sSrcReplicated is the replicated-area path of that
										// former location.
										File fData = getCurrentFile(fInFiles, logger);
										if (debugEnabled)
										{
											if (fData == null)
											{
												logger.fireInfo("Failed to obtain current file");
											}
											else
											{
												logger.fireInfo("Obtained file " + fData.getAbsolutePath());
											}
										}
										String sSrcReplicated = buildRpsPath(fData.getAbsolutePath(), true);
										if (debugEnabled)
										{
											logger.fireInfo("sSrcReplicated = " + sSrcReplicated);
										}
										String sSrcMov = sSrcReplicated + ".mov";
										File fSrcMov = new File(sSrcMov);
										String sSrcAdd = sSrcReplicated + ".add";
										File fSrcAdd = new File(sSrcAdd);
										String sSrcHdr = sSrcReplicated + ".hdr";
										File fSrcHdr = new File(sSrcHdr);

										String sDestReplicated = buildRpsPath(sPathInFilesFolder, true);
										if (debugEnabled)
										{
											logger.fireInfo("sDestReplicated = " + sDestReplicated);
										}
										String sDestMov = sDestReplicated + ".mov";
										String sDestAdd = sDestReplicated + ".add";
										String sDestHdr = sDestReplicated + ".hdr";
										String sDestHdrTemp = sDestHdr + ".tmpRes";
										File fDestHdr = new File(sDestHdr);
										File fDestHdrTemp = new File(sDestHdrTemp);
										File fDestMov = new File(sDestMov);
										File fDestParent = fDestMov.getParentFile();
										if (debugEnabled)
										{
											if (fDestParent == null)
											{
												logger.fireInfo("fDestParent is null");
											}
											else
											{
												logger.fireInfo("fDestParent = " + fDestParent.getPath());
											}
										}
										File fDestAdd = new File(sDestAdd);
										if (!fDestParent.exists())
										{
											fDestParent.mkdirs();
										}

										String sSrcPath = "";

										// The .add, .hdr and .mov sidecars of the source location
										// move to the destination's replicated path. Without a
										// source .mov, a new one is written that holds the source
										// path relative to its home (from getMoveSrcPath), encoded
										// as UTF-8.
										if (fSrcAdd.exists())
										{
											fSrcAdd.renameTo(fDestAdd);
										}

										if (fSrcHdr.exists())
										{
											fSrcHdr.renameTo(fDestHdr);
										}

										if (fSrcMov.exists())
										{
											fSrcMov.renameTo(fDestMov);
										}
										else
										{
											if (debugEnabled)
											{
												logger.fireInfo("getting move src path...");
											}
											sSrcPath = getMoveSrcPath(sSrcReplicated, replicationSystem.getName());
											if (debugEnabled)
											{
												logger.fireInfo("sSrcPath = " + sSrcPath);
											}
											try (FileOutputStream fout = new FileOutputStream(fDestMov, false))
											{
												fout.write(sSrcPath.getBytes("UTF-8"));
											}

											if (!fDestHdr.exists())
											{
												// Same temp-then-rename step as in set header, so
												// the .hdr is never partial.
												try (FileOutputStream fout = new FileOutputStream(fDestHdrTemp, false))
												{
													fout.write(byData);
												}
												fDestHdrTemp.renameTo(fDestHdr);
											}
										}

										writeOption(outputStream, EMPTY_OPTION);
										logger.fireRestore(fInFiles);
									}
								}
								else
								{
									throw new Exception("Failed to move file from " + fInRetention.getAbsolutePath() + " to " + fInFiles.getAbsolutePath());
								}
							}
							else
							{
								throw new Exception("File does not exist in current directory");
							}
						}
						else
						{
							writeOption(outputStream, new RpsOption((byte) 4, "Remote directory is being restored."));
						}
					}
					else
					{
						throw new Exception("Header or Timestamp is not received.");
					}
				}
				catch (Exception e)
				{
					if (debugEnabled)
					{
						e.printStackTrace();
					}
					writeOption(outputStream, new RpsOption((byte) 3, e.getMessage()));
				}
			}
			else if (opt.type == 18)
			{
				// Keep-alive option: only refreshes the activity time, with no reply.
				keepAlive();
			}
			else if (opt.type == 21) // CMD_RESET_REDO
			{
				// The sequence is only logged; resetRedo does not use it.
				short nSeq = ByteConverter.toShort(opt.data, opt.offset);
				if (debugEnabled)
				{
					String sMsg = "Processing CMD_RESET_REDO for SEQ=0x" + Integer.toHexString(nSeq);
					logger.fireError(sMsg);
				}
				resetRedo();
			}
			else if (opt.type == 19) // check whether the path is being restored
			{
				if (debugEnabled)
				{
					System.out.println("Received check file is restoring operation");
				}
				String sPathInFilesFolder = opt.asString();
				if (debugEnabled)
				{
					System.out.println("file path = " + sPathInFilesFolder);
				}
				String sPathInOwnsFolder = buildRpsPath(sPathInFilesFolder);
				if (isRestoring(sPathInOwnsFolder))
				{
					writeOption(outputStream, new RpsOption((byte) 4, "Remote directory is being restored."));
				}
				else
				{
					writeOption(outputStream, EMPTY_OPTION);
				}
			}
			else if (opt.type == 20) // receive homes
			{
				// Same as the type 14 command, but entries are type 20 options and the result
				// replaces the receive mappings; the default folder is created with
				// FileUtil.mkdirs.
				List<ReplicationSystem$HomeMappingBean> listHomes = new ArrayList<ReplicationSystem$HomeMappingBean>();
				do
				{
					readOption(inputStream, opt);
					lastActivityTime = System.currentTimeMillis();
					if (opt.type == 20)
					{
						String obsDir = opt.asString();

						String rpsDir, defaultDir;

						defaultDir = buildRpsPath(obsDir, replicationSystem.getName());
						rpsDir = defaultDir;

						for (ReplicationSystem$HomeMappingBean map : replicationSystem.getReceiveMappings())
						{
							if (map.getOBSHome().equals(obsDir))
							{
								rpsDir = map.getRPSDir();
								break;
							}
						}
						listHomes.add(new ReplicationSystem$HomeMappingBean(obsDir, rpsDir));

						FileUtil.mkdirs(new File(defaultDir));
					}
					else if (opt.type == 3)
					{
						replicationSystem.setReceiveMappings(listHomes);
						replicationSystem.start();
						writeOption(outputStream, EMPTY_OPTION);
						break;
					}
				}
				while (true);
			}
			else
			{
				// Unknown codes are logged and skipped without a reply.
				String sMsg = "[RequestHandler][WaitForRequest]Invalid command: Code='0x" + Integer.toHexString(opt.type) + "'\tString='" + opt.asString() + "'";

				logger.fireWarning(sMsg);
			}
		}
		if (debugEnabled)
		{
			logger.fireError("[RequestHandler][WaitForRequest]End");
		}
	}

	/**
	 * Drains options to the terminator and answers with a type 9 option carrying the expected next
	 * log sequence held by getPriority.
	 */
	private void replyNextLogSeq()
	{
		do
		{
			optionHolder.reset();
			readOption(inputStream, optionHolder);
		}
		while (optionHolder.type != 3);

		short nNextSeq = replicationSystem.getPriority();

		writeOption(outputStream, new RpsOption((byte) 9, nNextSeq));
	}

	/**
	 * Drains options to the terminator, stores nSeq as the expected next log sequence, starts the
	 * settings and confirms with an empty option.
	 */
	private void setNextLogSeq(short nSeq)
		throws RedoException
	{
		do
		{
			optionHolder.reset();
			readOption(inputStream, optionHolder);
		}
		while (optionHolder.type != 3);

		replicationSystem.setPriority(nSeq);
		replicationSystem.start();

		writeOption(outputStream, EMPTY_OPTION);
	}

	/**
	 * Lists a folder. The level defaults to 2, and option 16 sets it from the first data byte.
	 * Option 12 saves the level and path and throws ReconnectException. At the type 3 terminator
	 * the path is mapped and the listing written. Other codes are logged and reading goes on.
	 */
	private void listFiles(String sPath)
		throws IOException
	{
		int level = 2;

		// On resume, the level saved at the reconnect replaces the default, and resumeType is
		// cleared so a later listing starts fresh.
		if (resumeType == 2 || resumeNeeded)
		{
			if (debugEnabled)
			{
				logger.fireError("[RequestHandler][listFiles]Resume Needed");
				logger.fireError("[RequestHandler][listFiles]bResume: " + resumeType);
			}
			level = savedResumeType;
			resumeType = 0;
			if (debugEnabled)
			{
				logger.fireInfo("[ListFile] reset iResumeType");
			}
		}

		do
		{
			optionHolder.reset();
			readOption(inputStream, optionHolder);
			if (optionHolder.type == 3)
			{
				String sLogDirPath;

				sLogDirPath = buildRpsPath(sPath);

				logger.fireStatus(new File(sLogDirPath));
				if (SystemInfo.compareVersionNumber(obsVersion, "5.5.2.0") < 0)
				{
					String sLogFiles = buildListing(sPath, sLogDirPath, level);
					writeOption(outputStream, new RpsOption((byte) 7, sLogFiles));
				}
				else
				{
					writeListing(outputStream, sPath, sLogDirPath, level);
					outputStream.flush();
				}
				return;
			}
			else if (optionHolder.type == 12) // reconnect
			{
				if (debugEnabled)
				{
					logger.fireError("[RequestHandler][listFiles]Reconnect command received");
					logger.fireError("Path: " + level);
					logger.fireError("[RequestHandler][listFiles]Reconnect command received");
				}

				savedResumeType = level;
				resumePath = sPath;
				resumeType = 2;

				throw new ReconnectException("[RequestHandler][listFiles]");
			}
			else if (optionHolder.type == 16) // listing level
			{
				level = optionHolder.data[0];
			}
			else
			{
				String sMsg = "[RequestHandler][listFiles]Invalid command: Code='0x" + Integer.toHexString(optionHolder.type);

				logger.fireWarning(sMsg);
			}
		}
		while (true);
	}

	/**
	 * Option 16 carries a timestamp. At the terminator, a plain file in the way is deleted and the
	 * directory is created. The timestamp applies only to a directory made here, so an existing
	 * one keeps its time. An empty option always confirms.
	 */
	private void createDir(String sDirPath)
	{
		long timestamp = 0;
		do
		{
			optionHolder.reset();
			readOption(inputStream, optionHolder);
			if (optionHolder.type == 3)
			{
				String sLogDirPath;

				sLogDirPath = buildRpsPath(sDirPath);

				File d = new File(sLogDirPath);
				logger.fireError("Path: " + sLogDirPath);

				if (d.isFile())
					d.delete();
				if (!d.isDirectory())
				{
					d.mkdirs();
					if (timestamp > 0)
						d.setLastModified(timestamp);
				}
				writeOption(outputStream, EMPTY_OPTION);
				return;
			}
			else if (optionHolder.type == 16)
				timestamp = ByteConverter.toLongAt(optionHolder.data, optionHolder.offset);
		}
		while (true);
	}

	/**
	 * Log files go through receiveFile; the log sequence option sent with them sends them down the
	 * redo path there.
	 */
	private void replicateLog(String sLogFilePath)
	{
		receiveFile(sLogFilePath);
	}

	@SneakyThrows
	private void receiveFile(String sFilePath)
	{
		long lastUpdate;
		RpsOption opt;
		String sMsg;
		opt = new RpsOption(inBuffer);
		// A new file resets all transfer state; a resumed one only clears resumeType and keeps the
		// open stream, CRC and inflater, so data continues where the reconnect cut it.
		if (resumeType == 0)
		{
			fileStream = null;
			fileTimestamp = 0;
			expectedSize = 0;
			logSeq = -1;
			expectedChecksum = -1;

			checksum = new CRC32();
			zipped = false;

			resumePath = buildRpsPath(sFilePath);
			if (debugEnabled)
				logger.fireInfo("[RequestHandler.newFile]Replication path - " + resumePath);
			currentFile = new File(resumePath);

			inflater = new Inflater(true); // nowrap
		}
		else
		{
			resumeType = 0;
			if (debugEnabled)
			{
				logger.fireInfo("[RequestHandler.newFile]Resumed from reconnection - " + resumePath);
			}
		}
		try
		{
			lastUpdate = System.currentTimeMillis();

			while (true)
			{
				opt.reset();
				// reading brackets the blocking read, so isReading tells whether the handler is
				// waiting on the sender.
				reading = true;
				readOption(inputStream, opt);
				reading = false;

				if (opt.type == 1)
				{
					sMsg = "[RequestHandler.newFile]Trying to exit the newFile Function";
					if (debugEnabled)
						logger.fireInfo(sMsg);
					// A close option ends reception like the terminator does, and the file is then
					// checked as usual.
					break;
				}
				else if (opt.type == 3 || opt.type == 22)
				{
					break;
				}
				else if (opt.type == 5)
				{
					resumePath = buildRpsPath(sFilePath);
					currentFile = new File(resumePath);
				}
				else if (opt.type == 12) // reconnect
				{
					// With resumeType 1, the finally block leaves the stream and inflater open for
					// the resumed transfer.
					resumeType = 1;
					if (debugEnabled)
						logger.fireInfo("[RequestHandler.newFile] Received request for a reconnection resume");
					throw new ReconnectException("[RequestHandler.newFile]");
				}
				else if (opt.type == 4) // zipped flag
				{
					// Only the value 1 turns decompression on.
					zipped = opt.data[0] == 1;
				}
				else if (opt.type == 19) // crc
				{
					expectedChecksum = ByteConverter.toLongAt(opt.data, opt.offset);
				}
				else if (opt.type == 21) // log sequence
				{
					logSeq = ByteConverter.toShort(opt.data, opt.offset);
				}
				else if (opt.type == 20) // size
				{
					expectedSize = ByteConverter.toLongAt(opt.data, opt.offset);
				}
				else if (opt.type == 17) // timestamp
				{
					fileTimestamp = ByteConverter.toLongAt(opt.data, opt.offset);
				}
				else if (opt.type == 18) // data block
				{
					// Before the first block of an ordinary file is written, an older version is
					// moved into the dated replicated area, unless a copy or an .add marker is
					// already there. So only the first overwrite in a snapshot keeps the old
					// version. A file that did not exist gets an empty .add marker instead.
					if (fileStream == null)
					{
						logger.fireFinish(currentFile);
						if ((logSeq == -1) && !resumeNeeded)
						{
							boolean doCopy = true;

							if (currentFile.exists() && currentFile.isFile())
							{
								String sPathInReplicatedArea = buildRpsPath(sFilePath, true);
								File fInRpsArea = new File(sPathInReplicatedArea);
								File fParent = fInRpsArea.getParentFile();
								if (!fParent.exists())
								{
									fParent.mkdirs();
								}
								else if (fInRpsArea.exists())
								{
									doCopy = false;
								}

								String sAddPath = sPathInReplicatedArea + ".add";
								File fAddPath = new File(sAddPath);

								if (fAddPath.exists())
								{
									doCopy = false;
								}

								boolean renamed;

								if (doCopy)
								{
									// The rename waits for any checksum check on the file; if it
									// fails it is only logged, and the old file is then
									// overwritten in place.
									waitForChecksum(resumePath);

									renamed = currentFile.renameTo(fInRpsArea);

									if (!renamed)
									{
										if (debugEnabled)
											logger.fireInfo("Failed to move file '" + currentFile.getAbsolutePath() + "' to '" + fInRpsArea.getAbsolutePath() + "'");
									}
								}
							}
							else
							{
								if (!currentFile.exists())
								{
									String sPathInReplicatedArea = buildRpsPath(sFilePath, true);
									File fInRpsArea = new File(sPathInReplicatedArea);

									if (!fInRpsArea.exists())
									{
										String sAddPath = sPathInReplicatedArea + ".add";
										File fAddPath = new File(sAddPath);

										if (!fAddPath.exists())
										{
											File fParent = fAddPath.getParentFile();

											if (!fParent.exists())
											{
												fParent.mkdirs();
											}
											fAddPath.createNewFile();
										}
									}
								}
							}
						}

						if (debugEnabled)
						{
							logger.fireError("[RequestHandler.newFile] Saving first block for '" + resumePath + "'");
						}

						File pFile = currentFile.getParentFile();
						if (pFile != null && !pFile.exists())
						{
							pFile.mkdirs();
						}

						if (currentFile.exists() && currentFile.isDirectory())
						{
							logger.fireInfo("Deleting directory '" + resumePath + "' which is now being replicated as a file");
							// A directory at the path is removed as a whole, since the sender now
							// sends it as a file.
							FileUtil.deleteTree(currentFile);
						}

						// FileOutputStream truncates any existing file; the checked stream adds
						// every written byte to checksum.
						fileStream = new CheckedOutputStream(new FileOutputStream(currentFile), checksum);
					}

					if (zipped)
					{
						try
						{
							inflater.setInput(opt.data, opt.offset, opt.length);
						}
						catch (Exception exception)
						{
							if (debugEnabled)
								logger.fireError("[RequestHandler.newFile]inside zipped");
						}

						int out;
						// inflate returns 0 once this block's input is used up or more is needed,
						// so one block can give several writes of up to 32768 bytes and the stream
						// continues into the next block; corrupt data raises DataFormatException,
						// handled below.
						while ((out = inflater.inflate(outBuffer)) > 0)
						{
							fileStream.write(outBuffer, 0, out);
							fileStream.flush();
						}
					}
					else
					{
						fileStream.write(opt.data, opt.offset, opt.length);
						fileStream.flush();
					}
				}
				else
				{
					sMsg = "[RequestHandler.newFile] Invalid optcode received. opt.byCode=0x" + Integer.toHexString(opt.type);
					throw new RedoException(sMsg);
				}

				// While blocks keep arriving, fireSkip is raised at most once per 300000 ms (5
				// minutes) for this file.
				if (System.currentTimeMillis() - lastUpdate > 300000)
				{
					logger.fireSkip(currentFile);
					lastUpdate = System.currentTimeMillis();
				}
			}

			// A file without any data block is still created, empty.
			if (fileStream == null)
			{
				if (debugEnabled)
					logger.fireError("[RequestHandler.newFile]Create empty file");
				currentFile.createNewFile();
			}

			if (!currentFile.exists())
			{
				sMsg = "[RequestHandler.newFile] Invalid Path '" + currentFile + "'";
				if (debugEnabled)
					logger.fireError("[RequestHandler.newFile]" + "Invalid Path" + currentFile);

				writeOption(outputStream, new RpsOption((byte) 3, sMsg));
				throw new RedoException(sMsg);
			}
		}
		catch (DataFormatException d)
		{
			sMsg = "[RequestHandler.newFile]" + "[DataFormatException] Zipped content is invalid. Error=" + d.getMessage();
			writeOption(outputStream, new RpsOption((byte) 3, sMsg));
			throw new RedoException(sMsg);
		}
		finally
		{
			// The stream and inflater are released on every exit but a reconnect, which keeps them
			// for the resume; an ended inflater cannot be reused, hence a new one per file.
			if (resumeType <= 0)
			{
				inflater.end();
				if (fileStream != null)
					fileStream.close();
			}
			else
			{
				if (debugEnabled)
					logger.fireError("[RequestHandler]" + "Stream not closed" + resumePath);
			}
		}

		// An abandoned file is deleted and no reply is sent.
		if (opt.type == 22)
		{
			sMsg = "[RequestHandler.newFile] New file request interrupted";
			if (debugEnabled)
				logger.fireError(sMsg);
			currentFile.delete();
			return;
		}
		else if (currentFile.length() != expectedSize)
		{
			new IdleTask().sleep(3000);

			if (currentFile.length() != expectedSize)
			{
				sMsg = "[RequestHandler.newFile] File size is incorrect. Expected=" + expectedSize + " Received=" + currentFile.length();
				writeOption(outputStream, new RpsOption((byte) 3, sMsg));
				currentFile.delete();
				throw new RedoException(sMsg);
			}
		}
		// A CRC32 value lies in 0 to 4294967295, so the start value -1 of expectedChecksum never
		// matches, and a file sent without option 19 is refused.
		if (checksum.getValue() != expectedChecksum)
		{
			sMsg = "[RequestHandler.newFile] Checksum is incorrect. Expected=" + expectedChecksum + " Received=" + checksum.getValue();
			if (debugEnabled)
				logger.fireError(sMsg);
			writeOption(outputStream, new RpsOption((byte) 3, sMsg));
			currentFile.delete();
			throw new RedoException(sMsg);
		}
		if (fileTimestamp > 0)
		{
			currentFile.setLastModified(fileTimestamp);
		}

		if (!pendingError.equals(""))
		{
			String sError = pendingError;
			pendingError = "";

			throw new IOException(sError);
		}

		replicationSystem.setLogDir(currentFile.getAbsolutePath());

		if (logSeq == -1)
		{
			// An ordinary file waits until the redo thread has dropped its queued logs and
			// finished its current one, polling every 200 ms.
			if (redoThread.hasLogDir())
			{
				if (debugEnabled)
				{
					logger.fireInfo("Received file " + currentFile.getAbsolutePath() + " while redo thread is running. Stopping redo thread... ");
				}

				redoThread.removeLogFiles();

				IdleTask pTask;
				while (!redoThread.isFileDone())
				{
					pTask = new IdleTask();
					while (!redoThread.isFileDone())
					{
						pTask.sleep(200);
					}
				}
			}

			// Type 4 tells the sender the path lies under the folder being restored; the file is
			// kept either way.
			if (isRestoring(resumePath))
			{
				writeOption(outputStream, new RpsOption((byte) 4, "Remote directory is being restored."));
			}
			else
			{
				writeOption(outputStream, EMPTY_OPTION);
			}

			logger.fireRemove(currentFile);

			return;
		}
		else if (logSeq != -1)
		{
			if (redoThread == null)
			{
				logger.fireInfo("redoThread is null");
			}

			// A log out of sequence is deleted and answered with a type 3 option, but the
			// connection stays open.
			if (logSeq != replicationSystem.getPriority())
			{
				String sMsg2 = "[RequestHandler.newFile] Log file '" + currentFile.getPath() + "' received out of sequence! Expected sequence = " +
					Integer.toHexString(replicationSystem.getPriority());

				logger.fireWarning(sMsg2);

				currentFile.delete();
				writeOption(outputStream, new RpsOption((byte) 3, sMsg2));
				return;
			}

			// The expected sequence advances past this log through LogFileManager.nextSequence and
			// is stored before the log is queued.
			logSeq = LogFileManager.nextSequence(logSeq);
			replicationSystem.setPriority(logSeq);

			if (debugEnabled)
			{
				logger.fireInfo("Expected next log sequence is " + Integer.toHexString(logSeq));
			}
			replicationSystem.start();

			if (debugEnabled && redoThread != null)
				logger.fireInfo("redoThread is not null");
			String sRedoError = redoThread.getRedoError();
			if (debugEnabled && redoThread != null)
			{
				if (sRedoError == null)
					logger.fireInfo("redo error is null");
				else
					logger.fireInfo("redo error = " + sRedoError);
			}
			// A pending redo error is reported as a type 3 option and cleared; the empty option at
			// the end still follows, so the sender then gets two replies.
			if (!sRedoError.equals(""))
			{
				writeOption(outputStream, new RpsOption((byte) 3, sRedoError));
				redoThread.setRedoError("");
			}
			logger.fireRemove(currentFile);

			if (debugEnabled)
			{
				logger.fireInfo("fired post replicate event");
			}
			long lMilis = 0;

			// Snapshot interval: restorePointInterval minutes when not negative, else
			// getRetryCount days; 30 gives 1,800,000 ms, a count of 7 gives 604,800,000 ms.
			if (restorePointInterval >= 0)
			{
				lMilis = restorePointInterval * 1000L * 60;
			}
			else
			{
				lMilis = replicationSystem.getRetryCount() * 1000L * 60 * 60 * 24;
			}

			// Once the interval has passed since the folder's timestamp, a new date folder is
			// chosen under the receiver's files folder.
			if (System.currentTimeMillis() - dateFolderTimestamp > lMilis)
			{
				updateDateFolder(StringUtil.rTrim(replicationSystem.getName(), File.separator) + File.separator + "files");
			}

			replicationSystem.setLastFileName(currentFile.getName());
			replicationSystem.setQuota(currentFile.length());
			replicationSystem.setStartTime(currentFile.lastModified());

			// The log is queued for redo, then confirmed with an empty option.
			redoThread.addLogFile(currentFile);
			writeOption(outputStream, EMPTY_OPTION);
		}
	}

	/**
	 * Drains options to the terminator and moves the mapped path, file or tree, into the dated
	 * replicated area. It then removes the RPS folders of homes under the deleted path and
	 * confirms with an empty option.
	 */
	private void deleteFile(String sFilePath)
	{
		do
		{
			optionHolder.reset();
			readOption(inputStream, optionHolder);
		}
		while (optionHolder.type != 3);

		String sVersionPath = buildRpsPath(sFilePath);
		File fVersion = new File(sVersionPath);
		logger.fireProgress(fVersion);

		// move the deleted file into the retention area
		String sRetentionPath = buildRpsPath(sFilePath, true);

		File fRetention = new File(sRetentionPath);

		moveToRetention(fVersion, fRetention);

		// remove home directories located under the deleted path
		for (ReplicationSystem$HomeMappingBean map : replicationSystem.getHomeMappings())
		{
			if (map.isOBSHomeUnderPath(sFilePath))
			{
				// For each home under the deleted path, its default location is deleted and its
				// mapped RPS tree removed.
				File fLoc = new File(buildRpsPath(sFilePath, replicationSystem.getName()));
				fLoc.delete();

				String sHomeDirPath = map.getRPSDir();
				FileUtil.deleteTree(sHomeDirPath);
			}
		}

		writeOption(outputStream, EMPTY_OPTION);
	}

	/**
	 * Maps a sender path to <sRpsHome>/files/<path>, with no home mapping or date folder; a null
	 * or empty path gives the files folder itself. Example: home "/data/rps/" and normalized path
	 * "/users/a" on a '/' system give "/data/rps/files/users/a". A path using the other separator
	 * has it replaced by File.separator. requireUnder refuses results outside the files folder.
	 */
	public static String buildRpsPath(String sObsPath, String sRpsHome)
	{
		String sFileDir;
		String sDestinationPath;

		sFileDir = StringUtil.rTrim(sRpsHome, File.separator) + File.separator + "files";

		if (sObsPath == null || "".equals(sObsPath))
		{
			return sFileDir;
		}

		String sModifiedPath;
		sModifiedPath = PathNormalizer.normalize(sObsPath);

		// The delimiter is the separator FileUtil finds in the normalized path, not the local one.
		String sDelimiter = (FileUtil.getFileSeparator(sModifiedPath) == '/') ? "/" : "\\";
		String sModifiedPlainPath = StringUtil.lTrim(sModifiedPath, "/");

		if (!sDelimiter.equals(File.separator))
		{
			sModifiedPlainPath = StringUtil.StringReplace(sModifiedPlainPath, sDelimiter, File.separator);
		}
		sDestinationPath = sFileDir + File.separator + sModifiedPlainPath;

		return requireUnder(sFileDir, sDestinationPath);
	}

	/**
	 * Both paths are made absolute and normalized, which resolves "." and "..", and compared by
	 * path components. "/data/rps/files/../x" becomes "/data/rps/x" and is refused.
	 * "/data/rps/files2" is not under "/data/rps/files" either. Failure throws
	 * IllegalArgumentException.
	 */
	private static String requireUnder(String sBaseDir, String sPath)
	{
		Path base = new File(sBaseDir).toPath().toAbsolutePath().normalize();
		Path target = new File(sPath).toPath().toAbsolutePath().normalize();
		if (!target.startsWith(base))
		{
			throw new IllegalArgumentException("Path '" + sPath + "' is outside '" + sBaseDir + "'");
		}
		return sPath;
	}

	public String buildRpsPath(String sObsPath)
	{
		return buildRpsPath(sObsPath, false);
	}

	/**
	 * Maps a sender path to a local one. A home mapping covering it is used when one exists,
	 * trying currentMapping first, then the home mappings, then the receive mappings. Otherwise
	 * the path goes under <name>/files. With needParent true the result lies in the current dated
	 * snapshot folder, which is renewed once the interval has passed. Except for an empty path,
	 * requireUnder checks the result against its base.
	 */
	private String buildRpsPath(String sObsPath, boolean needParent)
	{
		String sFileDir;
		String sDestinationPath;
		String sBaseDir;

		String obsHome;
		sFileDir = obsHome = replicationSystem.getName();

		boolean matched = false;
		String obsHome2 = "";

		boolean flag = false;
		long lMilis;
		if (restorePointInterval >= 0)
		{
			lMilis = restorePointInterval * 1000L * 60;
		}
		else
		{
			lMilis = replicationSystem.getRetryCount() * 1000L * 60 * 60 * 24;
		}
		// a new date folder is due once the interval has passed
		if (System.currentTimeMillis() - dateFolderTimestamp > lMilis)
		{
			flag = true;
		}
		else
		{
			flag = false;
		}

		if (sObsPath != null && sObsPath.length() > 0)
		{
			if (currentMapping != null && currentMapping.isUnderOBSHome(sObsPath))
			{
				sFileDir = currentMapping.getRPSDir();
				obsHome2 = currentMapping.getOBSHome();
				matched = true;
				if (dateFolder == null || dateFolder.length() == 0 || flag)
				{
					updateDateFolder(sFileDir);
				}
			}
			else
			{
				boolean matches = false;
				// The first covering mapping wins, but the loop visits every mapping: while a new
				// folder is due, updateDateFolder runs for each in turn, and with needParent the
				// date subfolder of each home is created.
				for (ReplicationSystem$HomeMappingBean map : replicationSystem.getHomeMappings())
				{
					if (dateFolder == null || dateFolder.length() == 0 || flag)
					{
						updateDateFolder(map.getRPSDir());
					}

					if (map.isUnderOBSHome(sObsPath))
					{
						if (!matches)
						{
							sFileDir = map.getRPSDir();
							currentMapping = map;
							matched = true;
							obsHome2 = currentMapping.getOBSHome();
							matches = true;
						}
					}
					if (flag && needParent && dateFolder.length() > 0)
					{
						// create the date subdirectory for this home
						String sKey = PathNormalizer.normalize(map.getOBSHome());
						String sDelimiter = FileUtil.getFileSeparator(sKey) == '/' ? "/" : "\\";
						String sSubPath = StringUtil.lTrim(sKey, "/");
						if (!sDelimiter.equals(File.separator))
						{
							sSubPath = StringUtil.StringReplace(sSubPath, sDelimiter, File.separator);
						}
						String sMacPath = sFileDir + File.separator + "files" + File.separator + dateFolder + File.separator + sSubPath;
						File f = new File(sMacPath);
						if (!f.exists())
						{
							f.mkdirs();
						}
					}
				}
			}
			// Receive mappings are tried only when no home mapping matched.
			if (!matched)
			for (ReplicationSystem$HomeMappingBean map : replicationSystem.getReceiveMappings()) // fall back to the receive mappings
			{
				if (map.isUnderOBSHome(sObsPath))
				{
					sFileDir = map.getRPSDir();
					currentMapping = map;
					matched = true;
					obsHome2 = currentMapping.getOBSHome();
					break;
				}
			}
		}

		sFileDir = StringUtil.rTrim(sFileDir, File.separator);

		// Example: home "/srv/h1" mapped to "/rps/h1" and sender path "/srv/h1/docs/a.txt" on a
		// '/' system. The plain path is "srv/h1/docs/a.txt" and the plain home "srv/h1" (6
		// characters), so substring(7) is "docs/a.txt". The result is "/rps/h1/docs/a.txt", or
		// "/rps/h1/D/docs/a.txt" with needParent and date folder D.
		if (matched && obsHome2.length() > 0)
		{
			String sDelimiter;
			String sModifiedPlainPath;
			String sModPlainObsHome;

			sBaseDir = sFileDir;

			sDelimiter = (FileUtil.getFileSeparator(sObsPath) == '/') ? "/" : "\\";
			sModifiedPlainPath = StringUtil.lTrim(sObsPath, "/");
			if (!sDelimiter.equals(File.separator))
				sModifiedPlainPath = StringUtil.StringReplace(sModifiedPlainPath, sDelimiter, File.separator);

			sModPlainObsHome = StringUtil.lTrim(StringUtil.rTrim(obsHome2, sDelimiter), "/");

			// A path equal to its home maps to the RPS dir itself, plus the date folder when
			// needParent is set.
			if (sModPlainObsHome.length() >= sModifiedPlainPath.length())
			{
				sDestinationPath = sFileDir;
				if (needParent && dateFolder.length() > 0)
				{
					sDestinationPath += File.separator + dateFolder;
				}
			}
			else
			{
				if (needParent && dateFolder.length() > 0)
				{
					sDestinationPath = sFileDir + File.separator + dateFolder + File.separator + sModifiedPlainPath.substring(sModPlainObsHome.length() + 1);
				}
				else
				{
					sDestinationPath = sFileDir + File.separator + sModifiedPlainPath.substring(sModPlainObsHome.length() + 1);
				}
			}
		}
		else
		{
			// Unmapped paths go under <name>/files, normalized as in the static overload.
			sFileDir += File.separator + "files";
			sBaseDir = sFileDir;

			if (sObsPath == null || "".equals(sObsPath))
			{
				return sFileDir;
			}

			String sModifiedPath;
			sModifiedPath = PathNormalizer.normalize(sObsPath);

			String sDelimiter = (FileUtil.getFileSeparator(sModifiedPath) == '/') ? "/" : "\\";
			String sModifiedPlainPath = StringUtil.lTrim(sModifiedPath, "/");

			if (!sDelimiter.equals(File.separator))
			{
				sModifiedPlainPath = StringUtil.StringReplace(sModifiedPlainPath, sDelimiter, File.separator);
			}

			if (dateFolder == null || dateFolder.length() == 0 || flag)
			{
				updateDateFolder(sFileDir);
			}

			if (needParent && dateFolder.length() > 0)
			{
				sDestinationPath = sFileDir + File.separator + dateFolder + File.separator + sModifiedPlainPath;
			}
			else
			{
				sDestinationPath = sFileDir + File.separator + sModifiedPlainPath;
			}
		}

		if (needParent)
		{
			// drop date folder names repeated after the leading date folder
			String sHome = obsHome;
			if (!sHome.endsWith(File.separator))
			{
				sHome += File.separator;
			}
			String sFilesPath = sHome + "files" + File.separator;

			if (sDestinationPath.startsWith(sFilesPath))
			{
				String sRelativePath = sDestinationPath.substring(sFilesPath.length());
				// On Windows the split pattern is an escaped backslash, because split takes a
				// regular expression.
				String sDelimiter = "\\\\";
				if (File.separator.equals("/"))
				{
					sDelimiter = "/";
				}
				// The test compares the first 20 characters with the next 20, which holds when a
				// 19-character name of the date pattern plus a separator appears twice at the
				// start. "D/D/x", with D that name, then becomes "D/x"; any later segment equal to
				// D is dropped too.
				if (sRelativePath.length() > 40 && sRelativePath.substring(0, 20).equals(sRelativePath.substring(20, 40)))
				{
					// the leading folder must look like yyyy-MM-dd-HH-mm-ss
					String[] split = sRelativePath.split(sDelimiter);
					if (split[0].matches("\\d{4}(-\\d{2}){5}"))
					{
						sDestinationPath = sFilesPath + split[0];
						for (int k = 1; k < split.length; k++)
						{
							if (!split[k].equals(split[0]))
							{
								sDestinationPath += File.separator + split[k];
							}
						}
					}
				}
			}
		}

		// The base is the mapped RPS dir or the files folder, whichever the path was built on.
		return requireUnder(sBaseDir, sDestinationPath);
	}

	/**
	 * Streams the listing XML straight to the socket: a Files element around the entries from
	 * writeListEntries, with isRoot true only for an empty path. Transformer, SAX and I/O failures
	 * become RedoException.
	 */
	private void writeListing(OutputStream out, String path, String dir, int level)
		throws RedoException
	{
		TransformerHandler handler;
		SAXTransformerFactory factory;
		StreamResult result;

		try
		{
			result = new StreamResult(out);
			factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			handler = factory.newTransformerHandler();
			handler.setResult(result);
			handler.startDocument();

			handler.startElement("", "", "Files", new AttributesImpl());

			writeListEntries(handler, path, dir, level, ((path != null) && "".equals(path)));

			handler.endElement("", "", "Files");
			handler.endDocument();
		}
		catch (TransformerConfigurationException e)
		{
			throw new RedoException(e.getMessage());
		}
		catch (SAXException e)
		{
			throw new RedoException(e.getMessage());
		}
		catch (IOException e)
		{
			throw new RedoException(e.getMessage());
		}
	}

	/**
	 * Builds the same document into a string, for senders that take the listing as one option.
	 */
	private String buildListing(String path, String dir, int level)
		throws RedoException
	{
		TransformerHandler oHandler;
		StringWriter oSw;
		SAXTransformerFactory oSf;
		StreamResult oSr;

		try
		{
			oSw = new StringWriter(32768);
			oSr = new StreamResult(oSw);
			oSf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			oHandler = oSf.newTransformerHandler();
			oHandler.setResult(oSr);
			oHandler.startDocument();
			oHandler.startElement("", "", "Files", new AttributesImpl());
			writeListEntries(oHandler, path, dir, level, ((path != null) && "".equals(path)));
			oHandler.endElement("", "", "Files");
			oHandler.endDocument();
			oSw.close();
			return oSw.toString();
		}
		catch (TransformerConfigurationException e)
		{
			throw new RedoException(e.getMessage());
		}
		catch (SAXException e)
		{
			throw new RedoException(e.getMessage());
		}
		catch (IOException e)
		{
			throw new RedoException(e.getMessage());
		}
	}

	/**
	 * Emits one element per child of dir. A file becomes F with its name, type, hex time and hex
	 * size. A folder becomes D with its relative path and recurses while level is above 1. At
	 * level 2, children and grandchildren are listed, and folders at the last level carry L="N".
	 */
	@SneakyThrows
	private void writeListEntries(TransformerHandler handler, String path, String dir, int level, boolean isRoot)
		throws IOException
	{
		AttributesImpl att;

		boolean excludeReceiveFiles = false;

		String logDir = replicationSystem.getName();
		if (!logDir.endsWith(File.separator))
		{
			logDir += File.separator;
		}
		logDir += "files";
		// At the files root, and in a folder that is a home mapping's RPS dir, children named like
		// a date folder are snapshot folders and are left out.
		if (!StringUtil.rTrim(dir, File.separatorChar).equals(logDir)) // not root
		{
			for (ReplicationSystem$HomeMappingBean map : replicationSystem.getHomeMappings())
			{
				String sHomeDir = map.getRPSDir();
				if (!sHomeDir.endsWith(File.separator))
				{
					sHomeDir += File.separator;
				}

				String sTemPath = dir;
				if (!sTemPath.endsWith(File.separator))
				{
					sTemPath += File.separator;
				}
				if (sHomeDir.equals(sTemPath))
				{
					excludeReceiveFiles = true;
				}
			}
		}
		else
		{
			excludeReceiveFiles = true;
		}

		FolderIterator iterator = FolderIterator.getInstance(dir);
		try
		{
			while (iterator.hasNext())
			{
				loopCounter++;
				// Every 1024 entries the activity time is refreshed, so a long listing without
				// traffic is not taken for an idle connection.
				if ((loopCounter & 1023) == 0)
				{
					keepAlive();
					loopCounter = 0;
				}
				ChildFile child = (ChildFile) iterator.next();
				String sFirstFolder = child.getName();
				if (excludeReceiveFiles && BfsConstants.DATE_DIR_PATTERN.matcher(sFirstFolder).matches())
				{
					continue;
				}
				String sDir = dir;
				if (!dir.endsWith(File.separator))
				{
					sDir += File.separator;
				}
				sDir += sFirstFolder;
				if (!sDir.endsWith(File.separator))
				{
					sDir += File.separator;
				}

				boolean isRPSPath = false;

				for (ReplicationSystem$HomeMappingBean map : replicationSystem.getHomeMappings())
				{
					String sHomeDir = "";
					sHomeDir = map.getRPSDir();
					if (!sHomeDir.endsWith(File.separator))
					{
						sHomeDir += File.separator;
					}
					// A child folder that contains, or is, a mapping's RPS dir is hidden when
					// listing from the root, so mapped homes do not show up as ordinary folders.
					if (sHomeDir.startsWith(sDir)) // is one of the parents of an rps path
					{
						isRPSPath = true;
					}
				}
				if (isRoot && isRPSPath)
				{
					continue;
				}
				File logFile = new File(dir, sFirstFolder);
				att = new AttributesImpl();
				if (child.isDirectory())
				{
					AttributesImpl subFolderAtt = new AttributesImpl();
					String sRelPath = FileUtil.getChildName(path, logFile.getName());
					subFolderAtt.addAttribute("", "", "N", "CDATA", sRelPath);

					if (level > 1)
					{
						subFolderAtt.addAttribute("", "", "L", "CDATA", "Y"); // sub-folder listing follows

						handler.startElement("", "", "D", subFolderAtt);
						// The subfolder's local path comes from buildRpsPath of its sender path,
						// so a folder under a home mapping is listed from its mapped location;
						// isRoot passes down unchanged.
						String sRpsPath = buildRpsPath(FileUtil.getChildName(path, PathNormalizer.denormalize(logFile.getName())));
						writeListEntries(handler, sRelPath, sRpsPath, level - 1, isRoot);
						handler.endElement("", "", "D");
					}
					else
					{
						subFolderAtt.addAttribute("", "", "L", "CDATA", "N"); // no sub-folder listing follows

						handler.startElement("", "", "D", subFolderAtt);
						handler.endElement("", "", "D");
					}
				}
				else
				{
					att.addAttribute("", "", "N", "CDATA", PathNormalizer.normalize(sFirstFolder));
					att.addAttribute("", "", "Y", "CDATA", "F");
					att.addAttribute("", "", "T", "CDATA", Long.toHexString(logFile.lastModified()));
					att.addAttribute("", "", "M", "CDATA", "0");
					// Time and size are hex; a 4096-byte file gives S="1000".
					att.addAttribute("", "", "S", "CDATA", Long.toHexString(logFile.length()));
					handler.startElement("", "", "F", att);
					handler.endElement("", "", "F");
				}
			}
		}
		finally
		{
			iterator.close();
		}
	}

	public int getResumeType()
	{
		return resumeType;
	}

	public boolean isResumeNeeded()
	{
		return resumeNeeded;
	}

	/**
	 * Swaps in a new socket and rebuilds the same stream chain as the constructor. The state of an
	 * interrupted transfer is left untouched, so waitForRequest can resume it.
	 */
	public void reconnect(Socket newClientSocket)
		throws IOException
	{
		if (debugEnabled)
		{
			logger.fireError("[RequestHandler.setReconnect] Run reconnect command");
		}

		this.socket = newClientSocket;
		this.socket.setSoTimeout(replicationSystem.getTimeout());
		this.socket.setTcpNoDelay(true);

		this.outputStream = this.socket.getOutputStream();
		this.outputStream = new BufferedSocketOutput(this.outputStream, 32768);

		this.inputStream = this.socket.getInputStream();
		this.inputStream = new BufferedInputStream(this.inputStream, 32768);
		this.inputStream = new ProgressInputStream(inputStream, fileAccess);
	}

	/**
	 * Answers a reconnect request with an empty ok option and stops the timeout detector. It then
	 * reads and drops options until the sender's close option (type 1). Any failure becomes
	 * RedoException.
	 */
	private void handleReconnect()
		throws RedoException
	{
		RpsOption readyOption;
		if (debugEnabled)
		{
			logger.fireInfo("[RequestHandler.handleReconnect]Ready for Closing the Connection");
		}

		readyOption = new RpsOption((byte) 0, new byte[0]);
		try
		{
			if (debugEnabled)
				logger.fireInfo("[requestHandler.handleReconnect]Try to send ok message sent!");

			writeOption(outputStream, readyOption, true);
			if (debugEnabled)
				logger.fireInfo("[requestHandler.handleReconnect]Ready message sent!");
			receiverTask.stop();

			RpsOption newopt = new RpsOption();
			do
			{
				readOption(inputStream, newopt);
				if (debugEnabled)
				{
					logger.fireInfo("[RequestHandler.handleReconnect]Command received");
				}
			}
			while (newopt.type != 1);
			if (debugEnabled)
			{
				logger.fireInfo("[RequestHandler.handleReconnect]Disconnect Command received");
			}
		}
		catch (Exception ex)
		{
			String sMsg = "[RequestHandler][handleReconnect]Fail to do the reconnect action" + ex.getMessage();
			if (debugEnabled)
				logger.fireInfo(sMsg);
			throw new RedoException(sMsg);
		}
	}

	public String getRemoteIp()
	{
		return remoteIp;
	}

	public int getRemotePort()
	{
		return remotePort;
	}

	public long getLastActivityTime()
	{
		return lastActivityTime;
	}

	/**
	 * Marks the connection active now: on the sender's keep-alive option (type 18) and every 1024
	 * entries of a long listing, so the TimeoutDetector (which measures the idle time from
	 * getLastActivityTime) does not drop a connection that is busy without traffic.
	 */
	private void keepAlive()
	{
		lastActivityTime = System.currentTimeMillis();
	}

	/**
	 * Applies the receiver's current traffic limit to the throttle the connection's input stream runs through
	 * (active: fileAccess), so a limit changed on the receiver settings while the connection runs takes effect
	 * without a reconnect; the spare setting (copy: fileAccessCopy) keeps the limit last applied. TimeoutDetector
	 * calls it every eighth pass (about every 40 s).
	 */
	void updateFileAccess(ReplicationSettings settings, ThrottleSetting copy, ThrottleSetting active)
	{
		if (settings == null || active == null)
		{
			return;
		}
		com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit limit = settings.getTrafficLimit();
		active.setTrafficLimit(limit);
		if (copy != null)
		{
			copy.setTrafficLimit(limit);
		}
	}

	/**
	 * Maps a path under files to the same path in a sibling Current tree, for files whose parent
	 * is "root" or a chain of four-character "0x" folders; the folder just above that chain is
	 * replaced by Current. Example: X/Y/0xaa/0xbb/f gives X/Current/0xaa/0xbb/f, and X/Y/root/f
	 * gives X/Current/root/f. Any other layout returns null.
	 */
	public static File getCurrentFile(File fRetention, RedoEventSource logger)
	{
		if (debugEnabled)
		{
			if (fRetention == null)
			{
				logger.fireInfo("fRetention is null");
			}
			logger.fireInfo("fRetention = " + fRetention.getPath());
		}

		File fParent = fRetention.getParentFile();
		if (debugEnabled)
		{
			logger.fireInfo("fParent = " + fParent.getPath());
		}
		String sParentName;
		File fCurrent = null;

		sParentName = fParent.getName();
		if (debugEnabled)
		{
			logger.fireInfo("sParentName = " + sParentName);
		}

		if (sParentName.equals("root") || (sParentName.startsWith("0x") && sParentName.length() == 4))
		{
			if (sParentName.equals("root"))
			{
				File fHome = fParent.getParentFile().getParentFile();
				fCurrent = new File(fHome, "Current");
				fCurrent = new File(fCurrent, "root");
			}
			else
			{
				Stack<String> filename = new Stack<String>();

				// The "0x" folders are pushed while climbing and popped when descending again, so
				// they come back in their original order.
				while (sParentName.startsWith("0x"))
				{
					filename.push(sParentName);

					fParent = fParent.getParentFile();

					if (debugEnabled)
					{
						if (fParent == null)
						{
							logger.fireInfo("fParent is null");
						}
						else
						{
							logger.fireInfo("fParent = " + fParent.getPath());
						}
					}

					sParentName = fParent.getName();
					if (debugEnabled)
					{
						logger.fireInfo("parent name = " + sParentName);
					}
				}
				if (debugEnabled)
				{
					logger.fireInfo("finished putting names into stack");
				}
				fParent = fParent.getParentFile();

				if (debugEnabled)
				{
					if (fParent == null)
					{
						logger.fireInfo("fParent is null");
					}
					else
					{
						logger.fireInfo("fParent = " + fParent.getPath());
					}
				}

				fCurrent = new File(fParent, "Current");
				if (debugEnabled)
				{
					logger.fireInfo("poping directories back");
				}
				while (!filename.isEmpty())
				{
					fCurrent = new File(fCurrent, filename.pop());
					if (debugEnabled)
					{
						if (fCurrent == null)
						{
							logger.fireInfo("fCurrent is null");
						}
						else
						{
							logger.fireInfo("fCurrent = " + fCurrent.getPath());
						}
					}
				}
				if (debugEnabled)
				{
					logger.fireInfo("finished poping directories back");
				}
			}

			fCurrent = new File(fCurrent, fRetention.getName());
		}

		return fCurrent;
	}

	/**
	 * Picks or creates the snapshot folder through SnapshotFolderUtil with the snapshot interval,
	 * passes it to the redo thread, and takes dateFolderTimestamp from the folder name parsed as
	 * yyyy-MM-dd-HH-mm-ss.
	 */
	private void updateDateFolder(String sParentDir)
	{
		// update the date folder used for replicated copies
		String sPath = replicationSystem.getName() + File.separator + "files";

		long lMilis = 0;
		if (restorePointInterval >= 0)
		{
			lMilis = restorePointInterval * 1000L * 60;
		}
		else
		{
			lMilis = replicationSystem.getRetryCount() * 1000L * 60 * 60 * 24;
		}
		dateFolder = SnapshotFolderUtil.selectOrCreateSnapshotFolder(sParentDir, sPath, lMilis);
		redoThread.setSubFolder(dateFolder);
		Date date = DateUtil.parse(dateFolder, "yyyy-MM-dd-HH-mm-ss");
		dateFolderTimestamp = date.getTime();
	}

	/**
	 * Moves a deleted file or tree into the replicated area. A file is moved when the retention
	 * parent had to be created, or when neither a retention copy nor an .add marker exists. An
	 * .add marker, which receiveFile leaves for a newly created file, is deleted, and the file is
	 * discarded without a copy. Files not moved, and directories after their children, are
	 * deleted; recursion stops early when interrupted.
	 */
	private void moveToRetention(File fSource, File fRetention)
	{
		if (fSource != null && fSource.exists())
		{
			boolean doMove = true;
			if (fSource.isFile())
			{
				File fParent = fRetention.getParentFile();
				if (!fParent.exists())
				{
					fParent.mkdirs();
				}
				else
				{
					String sAddPath = fRetention.getAbsolutePath() + ".add";
					File fAddPath = new File(sAddPath);
					if (fAddPath.exists())
					{
						doMove = false;
						fAddPath.delete();
					}
					if (fRetention.exists())
					{
						doMove = false;
					}
				}
				if (doMove)
				{
					waitForChecksum(fSource.getAbsolutePath());
					if (!fSource.renameTo(fRetention) && debugEnabled)
					{
						logger.fireInfo("Failed to move deleted file '" + fSource.getAbsolutePath() + "' to '" + fRetention.getAbsolutePath() + "'");
					}
					// A moved file returns here, so only files that were not moved reach the
					// delete below.
					return;
				}
			}
			else
			{
				FolderIterator iterator = FolderIterator.getInstance(fSource.getAbsolutePath());
				try
				{
					while (iterator.hasNext() && !interrupted)
					{
						String sName = ((ChildFile) iterator.next()).getName();
						moveToRetention(new File(fSource, sName), new File(fRetention, sName));
					}
				}
				finally
				{
					iterator.close();
				}
			}
			waitForChecksum(fSource.getAbsolutePath());
			FileUtil.delete(fSource);
		}
	}

	/**
	 * Returns sPath relative to its home. Under a "0x" parent the home is seven levels above that
	 * parent, under "root" four. Otherwise the home is sHome/files/, and a path no longer than
	 * that prefix gives "". Leading separators are trimmed.
	 */
	public static String getMoveSrcPath(String sPath, String sHome)
	{
		String sSrcRelativePath;
		sSrcRelativePath = "";
		if (debugEnabled)
		{
			System.out.println("[getMoveSrcPath] src replicated path = " + sPath);
		}
		File fDestHdrParent = (new File(sPath)).getParentFile();

		if (fDestHdrParent.getName().equals("root") || fDestHdrParent.getName().startsWith("0x"))
		{
			File fHome = null;
			if (debugEnabled)
			{
				System.out.println("getting home directory of " + fDestHdrParent);
			}
			if (fDestHdrParent.getName().startsWith("0x"))
			{
				fHome = fDestHdrParent.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
			}
			else
			{
				fHome = fDestHdrParent.getParentFile().getParentFile().getParentFile().getParentFile();
			}
			String sDestHome = fHome.getAbsolutePath();
			if (!sDestHome.endsWith(File.separator))
			{
				sDestHome += File.separator;
			}
			sSrcRelativePath = sPath.substring(sDestHome.length());
		}
		else
		{
			String sRpsHome = StringUtil.rTrim(sHome, File.separator) + File.separator + "files" + File.separator;

			if (sPath.length() > sRpsHome.length())
			{
				sSrcRelativePath = sPath.substring(sRpsHome.length());
			}
		}
		return StringUtil.lTrim(sSrcRelativePath, File.separator);
	}

	/**
	 * No restore prefix means nothing is being restored; otherwise a plain string prefix test
	 * decides, not a path-component test.
	 */
	private boolean isRestoring(String dir)
	{
		if (replicationSystem.getAddress() == null || replicationSystem.getAddress().length() == 0)
		{
			if (debugEnabled)
				logger.fireInfo("not restoring path");
			return false;
		}
		else
		{
			return dir.startsWith(replicationSystem.getAddress());
		}
	}

	/**
	 * Sleeps in 1-second steps while getOwner names this path, logging on the first pass and every
	 * 256th after; an interrupt ends the wait early.
	 */
	private void waitForChecksum(String sFilePath)
	{
		int counter = 0;

		try
		{
			while (sFilePath.equals(replicationSystem.getOwner()) && !interrupted)
			{
				Thread.sleep(1000);

				if (((counter++) & 0xFF) == 0)
				{
					logger.fireInfo("Checksum of file '" + sFilePath + "' is being verified.");
				}
			}
		}
		catch (InterruptedException e)
		{
			// do nothing
		}
	}

	/**
	 * Keeps per-day counters. When the day (yyyyMMdd) of the time stored by setCreated differs
	 * from today, the previous totals are fired and both counters restart from 0. The
	 * getBytesLimit value is then stored plus one through setEndTime, and getQuota plus readBytes
	 * through setLastAccess. setCreated records now for the next comparison.
	 */
	public void updateStatistics(long readBytes)
	{
		long currentBytes = replicationSystem.getBytesLimit();
		long totalBytes = replicationSystem.getQuota();
		long lastTime = replicationSystem.getCreated();

		if (lastTime != -1)
		{
			String today = DateUtil.format(new Date(System.currentTimeMillis()), "yyyyMMdd");
			String last = DateUtil.format(new Date(lastTime), "yyyyMMdd");
			if (!today.equals(last))
			{
				logger.fireBytes(totalBytes, currentBytes, replicationSystem.getUpdated());
				totalBytes = 0;
				currentBytes = 0;
				replicationSystem.setUpdated(System.currentTimeMillis());
			}
		}

		replicationSystem.setEndTime(currentBytes + 1);
		replicationSystem.setLastAccess(totalBytes + readBytes);
		replicationSystem.setCreated(System.currentTimeMillis());
	}

	public static final long ipToLong(String sAddress)
	{
		String sArray[] = StringUtil.split(sAddress, ".");
		if (sArray == null || sArray.length != 4)
			return -1;

		return Long.parseLong(sArray[0]) << 24 |
			Long.parseLong(sArray[1]) << 16 |
			Long.parseLong(sArray[2]) << 8 |
			Long.parseLong(sArray[3]);
	}

	public static void checkIpAllowed(String sChecksum, String sCurrentIP, String ip)
		throws IOException
	{
		if ((sChecksum != null) && (sCurrentIP != null) && (sChecksum.length() > 0) && (sCurrentIP.length() > 0))
		{
			long lStart = ipToLong(sChecksum),
				lEnd = ipToLong(sCurrentIP),
				lHostIp = ipToLong(ip);

			if (!((lStart <= lHostIp) && (lHostIp <= lEnd)))
			{
				throw new IOException("IP=" + ip + " not permitted.");
			}
		}
	}

	/**
	 * On a Windows host a path starting with "/" is answered with a type 3 option and an
	 * IOException.
	 */
	private void rejectLinuxToWindows(OutputStream out, String path)
		throws IOException
	{
		if (SystemInfo.IS_WINDOWS && path.startsWith("/"))
		{
			String sMsg = "Replication from Linux to Windows is not supported";
			writeOption(out, new RpsOption((byte) 3, sMsg));
			throw new IOException(sMsg);
		}
	}

	/**
	 * Drops the redo thread's queued log files when it has a log folder, then confirms with an
	 * empty option.
	 */
	private void resetRedo()
	{
		if (redoThread.hasLogDir())
		{
			redoThread.removeLogFiles();
		}
		writeOption(outputStream, EMPTY_OPTION);
	}

}
