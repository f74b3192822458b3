/*
 * Runs the receiving end of one replication connection, reading option packets from a socket and
 * applying the commands they carry to a local receiver directory. run() starts a monitor thread,
 * then handshake() checks the client IP range, host identity, sender version and credentials, and
 * handleRequests() dispatches commands until the peer closes or the handler stops. Those commands
 * write incoming files, create and list folders, move deleted or replaced files into a timed
 * snapshot folder, and read or replace file headers. Transfer state lives in fields so that a
 * ReconnectException lets a later call on a new socket resume the same file or listing. The
 * snapshot folder name is shared with the redo thread, which is also handed every log file that
 * arrives in sequence.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.net.rps.ReplicationSystem.HomeMappingBean;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.BuildInfo;
import com.ixdaria.cbs.FileHeader;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.RollingLogWriter;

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Stack;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Reads and writes option packets through readOption, writeOption and sendOption from its
 * superclass; every command handler first drains the options that follow the command until it sees
 * code 3, then replies.
 */
public class RequestHandler
	extends ConnectionHandler
	implements Runnable
{	
	/**
	 * Governs the read rate of the socket input, because both the constructor and reconnect wrap
	 * the input in a ThrottledInputStream using this throttle.
	 */
	Throttle throttle = Throttle.create();
    Throttle secondThrottle = Throttle.create();
  
	/**
	 * Backing buffer for the option packet that receiveFile reuses for every data block of a
	 * transfer.
	 */
	private byte[] readBuffer = new byte[32768];
	/**
	 * Receives the output of each inflate call; a compressed block is written to the file in
	 * chunks of at most 32768 bytes.
	 */
	private byte[] inflateBuffer = new byte[32768];
	/**
	 * Set true only at the end of stop(); handleRequests checks it before reading each command.
	 */
	boolean stopped = false;
	
	/**
	 * Reused by the command handlers that only drain trailing options, so each of them resets it
	 * before every read.
	 */
	private OptionPacket sharedOption = new OptionPacket();
	
	ReplicationReceiver settings;
	private Thread handlerThread;
	private InputStream input;
	private OutputStream output;
	private Socket socket;
	ReplicationLogger log;
	
	private ThreadGroup threadGroup;
	
	//fields used for file replication
	private CRC32 checksum = new CRC32();
	/**
	 * Transfer state is kept in fields rather than locals so that a receiveFile call resumed after
	 * a reconnect continues with the same stream, checksum and inflater.
	 */
	private boolean compressed = false;
	private String currentPath = new String();
	private File currentFile;
	private OutputStream fileOutput = null;
	private long modifiedTime = 0;
	private long expectedSize = 0;
	/**
	 * -1 can never equal a CRC32 value, which lies between 0 and 0xFFFFFFFF, so a transfer only
	 * passes the checksum test once the sender has sent code 19.
	 */
	private long expectedChecksum = -1;
	/**
	 * Stays -1 for an ordinary file; a code-21 option turns the transfer into a log file that must
	 * arrive in sequence.
	 */
	private short logSeq = -1;
	/**
	 * Created with nowrap true, so the compressed data is expected as raw deflate without a zlib
	 * header or trailer.
	 */
	private Inflater inflater = new Inflater(true);
	
	/**
	 * Despite its name, this holds the listing depth that listFiles saved before a reconnect and
	 * restores when it resumes.
	 */
	private int savedResumeType;
	/**
	 * 0 means nothing to resume, 1 resumes receiveFile and 2 resumes listFiles, both with
	 * currentPath.
	 */
	private int resumeType = 0;
	/**
	 * Set by run() after a successful handleReconnect; the next handleRequests loop then sends a
	 * ready packet before reading commands.
	 */
	private boolean reconnecting = false;
	private Thread monitorThread;
	private RequestMonitor monitor;
	/**
	 * True only while receiveFile is blocked reading the next packet of a transfer; exposed
	 * through isReading().
	 */
	private boolean reading = false;
	
	/**
	 * Thrown as an IOException and cleared after a file has otherwise been received correctly,
	 * whenever it is non-empty.
	 */
	private String pendingError = "";
	
	private RedoThread redoThread;
	private String remoteIp = "";
	private int remotePort = -1;
	
	/**
	 * Refreshed whenever a command or home-mapping entry is read; exposed through getLastActive().
	 */
	private long lastActive;	
	private String hostName = null;
	private ClientHostTracker clientHosts;
	
	/**
	 * The mapping that most recently matched a path; resolvePath tries it before scanning the full
	 * lists.
	 */
	private HomeMappingBean homeMapping;
	/**
	 * Counts entries across all recursive listing calls so that keepAlive is sent after every 1024
	 * entries, even within deep trees.
	 */
	private int listCounter = 0;
	/**
	 * Name of the current snapshot folder. sessionTime holds its parsed time in milliseconds; -1
	 * makes the first lifetime check in resolvePath choose a folder.
	 */
	private String sessionDir = "";
	private long sessionTime = -1;
	
	/**
	 * Prepares the socket for the handler thread: the socket timeout bounds every blocking read,
	 * output is buffered in 32 KiB and flushed on close, and input is buffered before being
	 * throttled.
	 */
	public RequestHandler(	ReplicationReceiver s, Socket socket, ThreadGroup tg, ReplicationLogger l, 
											RedoThread ddt, String remoteIp, int remotePort, ClientHostTracker hostTracker) 
		throws IOException
	{		
		this.settings = s;
		this.socket = socket;
		this.threadGroup = tg;
		this.log = l;
		this.redoThread = ddt;
		this.remoteIp = remoteIp;
		this.remotePort = remotePort;
		this.lastActive = System.currentTimeMillis();
		this.clientHosts = hostTracker;
		
		if (DEBUG) log.info(Thread.currentThread().getName() +  "Remote IP = " + remoteIp + ", port = " + remotePort + ", timeout of socket = " + settings.getSocketTimeout());
		// The timeout is cast from long to int, because Socket.setSoTimeout takes milliseconds as
		// an int.
		socket.setSoTimeout((int)settings.getSocketTimeout());
		socket.setTcpNoDelay(true);
		output = socket.getOutputStream();
		output = new FlushOnCloseOutputStream(output, 32768);
		input = socket.getInputStream();
		input = new BufferedInputStream(input, 32768);
		// The throttle wraps the buffered stream, so the rate limit counts the bytes that packets
		// consume rather than the socket reads.
		input = new ThrottledInputStream(input, throttle);
	}
	
	/**
	 * Holds the whole life of the connection. A ReconnectException from a command handler is
	 * answered by handleReconnect, and reconnecting is set only if that succeeds. stop() then
	 * always closes the streams, yet the transfer fields survive for a resumed call. The bytes
	 * received are added to the daily statistics after the close message is logged.
	 */
	@Override
	public void run()
	{
		handlerThread = Thread.currentThread();
		String strMonitorID = "[" + settings.getName() 
			+ "]" + "[RecvHdlr.Timeout]" + DateUtil.getTimestamp();

		this.stopped = false;
		
    if (DEBUG)
			log.info(handlerThread.getName() + "[RequestHandler.run] start running...");
		
		// The monitor is given this handler and runs in the receiver's thread group; its ID
		// includes the receiver name and a timestamp so that each connection's monitor thread has
		// its own name.
		monitor = new RequestMonitor(this);
		monitorThread = new Thread(threadGroup, monitor, strMonitorID);
		monitorThread.start();
		
		try
		{
			try
			{
				this.handshake();
				this.handleRequests();
			}
			catch(ReconnectException re)
			{
				// The error path is skipped here, so a reconnect request ends this run quietly
				// once the peer sends the disconnect code.
				this.handleReconnect();
				reconnecting = true;
			}		
		}
		catch(Exception e)
		{
      String sError = handlerThread.getName() 
			+ "[RequestHandler.run] " 
			+ e.getMessage();
			
			if (DEBUG)
        e.printStackTrace();
			
			log.error(sError);
		}	
		finally
		{
			// Runs on success, on reconnect and on failure, so the socket is never left open after
			// run() leaves its try block.
			stop();
		}
		String connectionClosedMessage = getCloseMessage();
		log.info(connectionClosedMessage);
		
		this.updateStats(super.getReceivedBytes());
	}
	
	/**
	 * Interrupts the handler thread, then closes output, input and socket in that order. Output
	 * goes first so that data still buffered in FlushOnCloseOutputStream is sent. Each close has
	 * its own try block, so a failure is wrapped in an Exception, logged, and the remaining closes
	 * still happen.
	 */
	public void stop()
	{
    if (DEBUG)
			log.info(handlerThread.getName() + "[RequestHandler.stop] Stopping connection...");
		if(handlerThread != null)
		{
			handlerThread.interrupt();
		}
		try
		{
      if (DEBUG)
			  log.info(handlerThread.getName() + "[RequestHandler.stop] Closing outputstream ...");
			if(output != null)
				output.close();
		}
		catch(Throwable e)
		{
			String errorMessage = "[RequestHandler.stop] Unable to close outputStream. " 
				+ "Error='" + e.getMessage() + "'";
			Exception ee = new Exception(errorMessage);						
			log.logException(ee);			
		}
		try
		{
      if (DEBUG)
			  log.info(handlerThread.getName() + "[RequestHandler.stop] Closing inputstream ...");
			if(input != null)
				input.close();
		}
		catch(Throwable e)
		{
			String errorMessage = "[RequestHandler.stop] Unable to close inputStream. " 
				+ "Error='" + e.getMessage() + "'";
			Exception ee = new Exception(errorMessage);
			log.logException(ee);			
		}
		try
		{
      if (DEBUG)
			  log.info(handlerThread.getName() + "[RequestHandler.stop] Closing socket ...");
			if(socket != null)
				socket.close();
		}
		catch(Throwable e)
		{
			String errorMessage = "[RequestHandler.stop] Unable to close socket. " 
				+ "Error='" + e.getMessage() + "'";
			Exception ee = new Exception(errorMessage);
			log.logException(ee);
		}
    if (DEBUG)
		  log.info(handlerThread.getName() + "[RequestHandler.stop] Connection stopped.");
		stopped = true;
		
    if (DEBUG)
			log.info(handlerThread.getName() + "[RequestHandler.stop] MTH is Ended.");
    }
	
	public Socket getSocket()
	{
		return this.socket;
	}
	
	public boolean isStopped()
	{
		return this.stopped;
	}
	
	public boolean isReading()
	{
		return this.reading;
	}
	
	/**
	 * Collects the login options until code 3 arrives, then validates them: username from 16,
	 * password from 17, sender version from 13, host name from 14 and an expected log sequence
	 * from 15. The IP range is checked before anything is read. Each rejection first writes a
	 * code-3 packet carrying the reason, so the client sees why, and then throws ProtocolException
	 * to end the connection.
	 */
	private void handshake()
		throws IOException
	{
		checkIpRange(settings.getIpRangeStart(), settings.getIpRangeEnd(), remoteIp);
		String username = null;
		String password = null;		
		OptionPacket opt = new OptionPacket();					
		while(true)
		{
			opt.reset();		
			this.readOption(input, opt);
      if (DEBUG)
        log.info("[doHandShake]\topt.byCode=0x" + Integer.toHexString(opt.code));			
				
			// The checks run in a fixed order: recorded client IP, recorded host name, sender
			// version window, presence of username and password, then authentication.
			if(opt.code == 3)
			{
				String copyHostName = settings.getHostName();
				String hostIp = socket.getInetAddress().getHostAddress();
				String copyHostIp = clientHosts.getHostIp();
				
				// The first connection records its IP in the host tracker; every later connection
				// must come from that same IP.
				if(copyHostIp == null)
				{
					if(hostIp != null && !"".equals(hostIp))
						clientHosts.setHostIp(hostIp);
				}
				else if(!copyHostIp.equals(hostIp))
				{
					String errMessage = "Mismatch host. Getting new request from hostname='" + this.hostName + "', IP = '" + hostIp + "' " 
						+ "when old request is from hostname='" + copyHostName + "', " 
						+ "IP = '" + copyHostIp + "'. " 
						+ "Please re-enable receiver='" + username + "' in replication server.";
					this.writeOption(output, new OptionPacket((byte) 3, errMessage));
					
					throw new ProtocolException(errMessage);
				}
								
				// With no stored host name, the incoming one is stored, even if none was sent.
				// With a stored name, a differing incoming name is rejected and a missing one is
				// accepted.
				if(copyHostName == null)
				{
					settings.setHostName(this.hostName);
					clientHosts.update();
				}
				else 
				{					
					if(this.hostName == null) 
						clientHosts.update();
					else	
					{
						if(!copyHostName.equals(this.hostName))
						{
							String errMessage = "Mismatch host. Getting new request from hostname='" + this.hostName + "', IP = '" + hostIp + "' " 
							+ "when old request is from hostname='" + copyHostName + "', " 
							+ "IP = '" + copyHostIp + "'. " 
							+ "Please re-enable receiver='" + username + "' in replication server.";
							this.writeOption(output, new OptionPacket((byte) 3, errMessage));
							
							throw new ProtocolException(errMessage);
						}
						clientHosts.update();
					}
				}
        
				if("5.5.3.0".compareTo(senderVersion) <= 0 && "5.5.5.5".compareTo(senderVersion) > 0)
				{
					String errMessage = "OBS Please upgrade OBS to version v5.5.5.5 or above for username '" + username + "'";
					this.writeOption(output, new OptionPacket((byte) 3, errMessage));
					
					throw new ProtocolException(errMessage);
				}
				
				if(username == null)
					throw new ProtocolException("Missing OPEN_OPT_USERNAME option. Username is missing");
				if(password == null)
					throw new ProtocolException("Missing OPEN_OPT_PASSWORD option. Password is missing.");
				if(settings.authenticate(username, password))
				{
					// The receiver's own version is sent back only to a sender that announced its
					// version, before the ok reply ends the handshake.
					if(senderVersion != null)
						this.writeOption(output, new OptionPacket((byte) 13, BuildInfo.VERSION));
					
					this.writeOption(output, okResponse);
					break;
				}
				else
				{
					String errMessage = "Receiver '" + username + "' does not exist or password is invalid";
					this.writeOption(output, new OptionPacket((byte) 3, errMessage));
					throw new ProtocolException(errMessage);
				}
			}
			else if(opt.code == 16)
			{
				username = opt.getString();
			}
			else if(opt.code == 17)
			{
				password = opt.getString();
			}
			else if(opt.code == 13)
			{
				senderVersion = opt.getString();
				log.info("Sender OBS Version: " + senderVersion); 
			}
			else if(opt.code == 14)
			{
				this.hostName = opt.getString();
			}
			else if (opt.code == 15)
			{
				String sSeq = opt.getString();
				// The sequence arrives as a string whose bytes are converted with
				// NumberUtil.toShort, and it is stored as the expected log sequence before
				// authentication has happened.
				settings.setExpectedLogSeq(NumberUtil.toShort(sSeq.getBytes()));				
			}					
		}
	}
	
	/**
	 * Main dispatch loop. It runs until the peer sends code 1, stop() sets stopped, or the
	 * receiver shuts down. Exceptions from handlers that do not reply on their own propagate to
	 * run() and end the connection; the header commands 15, 16 and 17 catch theirs and send a
	 * code-3 reply instead.
	 */
	private void handleRequests()
		throws IOException
	{
		OptionPacket opt = new OptionPacket();
    if (DEBUG)
			log.debug("[RequestHandler]Wait for Request:  " + resumeType + " " + this.reconnecting);
		
		while((!stopped) && (!shuttingDown))
		{
			// The IP range is checked again before every command, so a change to the allowed range
			// cuts off an open connection at its next command.
			checkIpRange(settings.getIpRangeStart(), settings.getIpRangeEnd(), this.remoteIp);
			if(resumeType > 0 || this.reconnecting)
			{
				this.reconnecting = false;
        if (DEBUG)
				  log.info("[RequestHandler][WaitforRequest]Resume needed");
				
				// An empty code-0 packet signals that the receiver is ready; after it, the
				// interrupted file transfer or listing continues with the saved currentPath.
				OptionPacket okPacket = new OptionPacket((byte) 0, new byte[0]);
				this.sendOption(output, okPacket, true);
        if (DEBUG)
				  log.debug("[RequestHandler]ok sent");
				if(resumeType == 1)
				{
          if (DEBUG)
					  log.info("Resume new file");
					receiveFile(currentPath);
				}
				else if(resumeType == 2)
				{
          if (DEBUG)
					  log.info("Resume list file");
					listFiles(currentPath);
				}				
			}
			else
			{
        if (DEBUG)
				  log.info(Thread.currentThread().getName() +  "Remote IP = " + remoteIp + ", port = " + remotePort + ", Reading option...");
                
				this.readOption(input, opt);
        if (DEBUG)
				  log.info(Thread.currentThread().getName() +  "Remote IP = " + remoteIp + ", port = " + remotePort + ", option received. code = " + opt.code);
				lastActive = System.currentTimeMillis();
				// Path commands 5 to 8 first run checkPlatform, which on Windows rejects a path
				// starting with "/".
				if(opt.code == 5)
				{
					String path = opt.getString();
					checkPlatform(output, path);
          if (DEBUG)
					  log.debug("Processing CMD_NEW_FILE '" + path + "'");						
					receiveFile(path);
				}
				else if(opt.code == 6)
				{
					String path = opt.getString();
					checkPlatform(output, path);
          if (DEBUG)
					  log.debug("Processing CMD_NEW_DIR '" + path + "'");	
					createDirectory(path);
				}
				else if(opt.code == 7)
				{
					String path = opt.getString();
					checkPlatform(output, path);
          if (DEBUG)
					  log.debug("Processing CMD_LIST_FILES '" + path + "'");
					if(verbose) 
					  log.info("Begin to process CMD_LIST_FILES '" + path + "'");
					listFiles(path);
					if(verbose)
						log.info("Finish to process CMD_LIST_FILES '" + path + "'");
				}
				else if(opt.code == 8)
				{
					String path = opt.getString();
					checkPlatform(output, path);
          if (DEBUG)
					  log.debug("Processing CMD_DELETE_FILE '" + path + "'");
					deleteFile(path);
				}
				else if(opt.code == 9)
				{
          if (DEBUG)
					  log.debug("Processing CMD_GET_NEXT_LOG_SEQ");
					sendNextLogSeq();
				}
				else if(opt.code == 10)
				{
					short seqNumber = NumberUtil.readShortAt(opt.data, opt.offset);
          if (DEBUG)
					  log.debug("Processing CMD_SET_NEXT_LOG_SEQ for SEQ=0x" + Integer.toHexString(seqNumber));
					setNextLogSeq(seqNumber);
				}
				else if(opt.code == 11)
				{
					String path = opt.getString();
          if (DEBUG)
					  log.debug("Processing CMD_REPLICATE_LOG '" + path + "'");
					replicateLog(path);
				}
				else if(opt.code == 1)
				{
          if (DEBUG)
					  log.debug("[RequestHandler][WaitForRequest]close connection");
					return;
				}
				else if (opt.code == 14)
				{
          if (DEBUG)
					  log.info("received OBS user home");
					String obshome;
					String rpsdir;
					ArrayList<HomeMappingBean> list = new ArrayList<HomeMappingBean>();
					while(true)
					{
						this.readOption(input, opt);
						lastActive = System.currentTimeMillis();
						if(opt.code == 16)
						{
							obshome = opt.getString();
              checkPlatform(output, obshome);
              if (DEBUG)
						    log.info("OBS Home = " + obshome);
							rpsdir = this.getReplicatedPath(obshome, settings.getDirectory());
              if (DEBUG)
						    log.info("default dir = " + rpsdir);
							
							// use the existing mapping of this home if there is one
							String name = rpsdir;
							Iterator<HomeMappingBean> i = settings.getHomeMappings().iterator();
							while(i.hasNext()) 
							{
								HomeMappingBean bean = (HomeMappingBean)i.next();
                if (DEBUG)
                  log.info("mapping obs home = " + bean.getOBSHome());
								if(bean.getOBSHome().equals(obshome)) 
								{
									name = bean.getRPSDir();
									break;
								}									
							}
				
              if (DEBUG)
							  log.info("OBS dir = " + obshome + ", RPS dir = " + name);
							list.add(new HomeMappingBean(obshome, name));
							
							File dir = new File(rpsdir);
							dir.mkdirs();
						}
						else if (opt.code == 3) {
							settings.setHomeMappings(list);
							settings.save();
							this.writeOption(output, okResponse);
							break;
						}								
					}
				
				}
				else if(opt.code == 15)
				{
					String path = opt.getString();
					try
					{
						int hdrSize = -1;
						while (true)
						{
							opt.reset();
							this.readOption(input, opt);

							if (opt.code == 17)
							{
								hdrSize = NumberUtil.readInt(opt.data);
								continue;
							}
							else if (opt.code == 3)
								break;
						}

						if (hdrSize > 0)
						{
							String sPath = resolvePath(path);
							if (!isRestoring(sPath))
							{
								File destFile = new File(sPath);
                if (DEBUG)
                  log.info("Get Header, file path = " + destFile.getAbsolutePath() + ", header size = " + hdrSize);
								if (destFile.exists())
								{
									File destAttFile = new File(destFile.getPath() + ".att");
									FileHeader hdr = null;
									if (destAttFile.exists())
										hdr = new FileHeader(destFile, destAttFile, 1536, null);
									else
										hdr = new FileHeader(destFile, 1536, null);
									hdr.load();
									
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									hdr.write(baos);
									
									byte[] byHdrContent = baos.toByteArray();
                  if (DEBUG)
                    log.info("Obtained header. Size = " + byHdrContent.length);

									this.writeOption(output, new OptionPacket((byte) 0, NumberUtil.intToBytes(byHdrContent.length)));
									this.writeOption(output, new OptionPacket((byte) 0, byHdrContent));
								}
								else
									throw new Exception("File " + path + " does not exist.");
							}
							else
								this.writeOption(output, new OptionPacket((byte) 4, "Remote directory is being restored."));
						}
						else
							throw new Exception("Header size is not received.");
					}
					catch (Exception e)
					{
            if (DEBUG)
              e.printStackTrace();
						this.writeOption(output, new OptionPacket((byte) 3, e.getMessage()));
					}
				}
				else if (opt.code == 16)
				{
					byte[] byHeader = null;
					long lTimestamp = -1;
					String path = opt.getString();
					try
					{
						while (true)
						{
							opt.reset();
							this.readOption(input, opt);

							if (opt.code == 17)
							{
                if (DEBUG)
  								log.info("Set Header, header size received, size = " + NumberUtil.readInt(opt.data));
								byHeader = new byte[NumberUtil.readInt(opt.data)];
								continue;
							}
							else if (opt.code == 18)
							{
                if (DEBUG)
  								log.info("Set Header, copying header, header size = " + byHeader.length);
								// The copy fills exactly the size announced by the earlier code-17
								// option, so a data packet shorter than that size fails with an
								// exception, which the catch below turns into a code-3 reply.
								if (byHeader != null)
									System.arraycopy(opt.data, 0, byHeader, 0, byHeader.length);
							}
							else if (opt.code == 19)
							{
								lTimestamp = NumberUtil.readLong(opt.data);
							}
							else if (opt.code == 3)
								break;
						}

						if (byHeader != null && lTimestamp > 0)
						{
							String sPath = resolvePath(path);
							if (!isRestoring(sPath))
							{
								File destFile = new File(sPath);

                if (DEBUG)
                  log.info("Set Header, file path = " + destFile.getAbsolutePath());
								if (destFile.exists())
								{
									File destAttFile = new File(destFile.getParentFile(), destFile.getName() + ".att");
									FileHeader destHdr = new FileHeader(destFile, destAttFile, 1536, null);
									destHdr.load();
									String sLastRpsCRC = destHdr.getString("LAST_RPS_CRC");
									long lLastRpsCRC = -1;
									try
									{
										// The previous LAST_RPS_CRC is carried over the new
										// header, so a sender-supplied header cannot reset it; a
										// missing or unparsable value becomes -1.
										lLastRpsCRC = (sLastRpsCRC == null) ? -1 : Long.parseLong(sLastRpsCRC);
									}
									catch (NumberFormatException e1)
									{
										lLastRpsCRC = -1;
									}

									String sReplicatedPath = resolvePath(path, true);
									File dstLocalFile = new File(sReplicatedPath);
									String sDstLocalAddFilePath = sReplicatedPath + ".add";
									File dstLocalAddFile = new File(sDstLocalAddFilePath);

									if (!dstLocalFile.exists() && !dstLocalAddFile.exists())
									{
										String sDestHdrFilePath = sReplicatedPath + ".hdr";
										File dstLocalHdrFile = new File(sDestHdrFilePath);
										String sDestHdrTmpResFilePath = sDestHdrFilePath + ".tmpRes";
										File dstLocalHdrTmpResFile = new File(sDestHdrTmpResFilePath);

										// keep the old header in the retention area
										File dstParentFile = dstLocalHdrFile.getParentFile();
										if (!dstParentFile.exists())
											dstParentFile.mkdirs();
										if (!dstLocalHdrFile.exists())
										{
											long lDirModified = destFile.lastModified();
	
											ByteArrayOutputStream baos = new ByteArrayOutputStream();
											destHdr.write(baos);
	
											byte[] headerData = baos.toByteArray();
											FileOutputStream fos = new FileOutputStream(dstLocalHdrTmpResFile, false);
											try
											{
												fos.write(headerData);
											}
											finally
											{
												fos.close();
											}
											dstLocalHdrTmpResFile.renameTo(dstLocalHdrFile);
											dstLocalHdrFile.setLastModified(lDirModified);
										}
									}

									destHdr.parse(byHeader);
									destHdr.set("LAST_RPS_CRC", lLastRpsCRC);
									destHdr.save();
								}

								// Reached even when the file does not exist, so the event and the
								// ok reply are sent although setLastModified has nothing to
								// change.
								destFile.setLastModified(lTimestamp);
								log.fireSetHeader(destFile);
								
								this.writeOption(output, okResponse);
							}
							else
								this.writeOption(output, new OptionPacket((byte) 4, "Remote directory is being restored."));
						}
						else
							throw new Exception("Header or Timestamp is not received.");
					}
					catch (Exception e)
					{
						this.writeOption(output, new OptionPacket((byte) 3, e.getMessage()));
					}
				}
				else if (opt.code == 17)
				{
					try
					{
            if (DEBUG)
						  log.info("Received move file from current to retention operation");
						byte[] byHeader = null;
						long lTimestamp = -1;
						String path = opt.getString();
            if (DEBUG)
						  log.info("file path = " + path);
						while (true)
						{
							opt.reset();
							this.readOption(input, opt);

							if (opt.code == 17)
							{
								byHeader = new byte[NumberUtil.readInt(opt.data)];
							}
							else if (opt.code == 18)
							{
								if (byHeader != null)
									System.arraycopy(opt.data, 0, byHeader, 0, byHeader.length);
							}
							else if (opt.code == 19)
							{
								lTimestamp = NumberUtil.readLong(opt.data);
							}
							else if (opt.code == 3)
								break;
						}

						if (byHeader != null && lTimestamp > 0)
						{
							String sPath = resolvePath(path);
							if (!isRestoring(sPath))
							{
								File destFile = new File(sPath);
								File srcFile = this.getCurrentCounterpart(destFile, this.log);
                if (DEBUG) 
								  log.info("Move current file, file path = " + resolvePath(path) + ", path in current = " + srcFile.getAbsolutePath());
								if (srcFile.exists())
								{
									File destAttFile = new File(destFile.getParentFile(), destFile.getName() + ".att");
									FileHeader destHdr = new FileHeader(destFile, destAttFile, 1536, null);
									File srcAttFile = new File(srcFile.getParentFile(), srcFile.getName() + ".att");
									FileHeader srcHdr = new FileHeader(srcFile, srcAttFile, 1536, null);
									srcHdr.load();

									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									srcHdr.write(baos);
									byte[] headerData = baos.toByteArray();

									destHdr.parse(byHeader);

									String sizeObs = destHdr.getString("SIZE");
									String checksumObs = destHdr.getString("CHKSUM");
									String fullPathObs = destHdr.getString("FULLPATH");
									String lastObs = destHdr.getString("LAST");

                  if (DEBUG)
 										log.info("Info from OBS: size = " + sizeObs + ", checksum = " + checksumObs + ", full path = " + fullPathObs + ", last modified = " + lastObs);

									BackupFile backupFile = null;
									try
									{
										backupFile = new BackupFile(srcFile, null);
									}
									catch (Exception e)
									{
										log.error("[Move file to current] Failed to open backup file '" + srcFile.getAbsolutePath() + "'. " + e.getMessage());
									}

									if (backupFile != null)
									{
										// All four values are compared as strings, so size and
										// checksum are turned into decimal text first; a header
										// missing any of the four keys leads to an exception and a
										// code-3 reply.
										if (sizeObs.equals(new Long(backupFile.getFileSize()).toString()) 
											&& checksumObs.equals(new Long(backupFile.getChecksum()).toString()) 
											&& fullPathObs.equals(backupFile.getFullPath())
											&& lastObs.equals(backupFile.getLastModified()))
										{
                      if (DEBUG)
  											log.info("Moving file " + srcFile.getAbsolutePath() + " to " + destFile.getAbsolutePath());
											waitForChecksum(srcFile.getAbsolutePath());
											if (srcFile.renameTo(destFile))
											{
												destHdr.save();

												if (destFile.setLastModified(lTimestamp))
												{
                          if (DEBUG)
  													log.info("Getting file in data area...");
													File curFile = getCurrentCounterpart(destFile, this.log);
                          if (DEBUG)
                          {
                            if (curFile == null)
                              log.info("Failed to obtain current file");
                            else
  													  log.info("Obtained file " + curFile.getAbsolutePath());
                          }
                          String sSrcReplicated = resolvePath(curFile.getAbsolutePath(), true);
                          if (DEBUG)
                            log.info("sSrcReplicated = " + sSrcReplicated);
													String sSrcMovFilePath = sSrcReplicated + ".mov";
													File fSrcMov = new File(sSrcMovFilePath);
													String sSrcAddFilePath = sSrcReplicated + ".add";
													File fSrcAdd = new File(sSrcAddFilePath);
													String sSrcHdrFilePath = sSrcReplicated + ".hdr";
													File fSrcHdr = new File(sSrcHdrFilePath);

													String sDestReplicated = resolvePath(path, true);
                          if (DEBUG)
                            log.info("sDestReplicated = " + sDestReplicated);
													String sDestMovFilePath = sDestReplicated + ".mov";
													String sDestAddFilePath = sDestReplicated + ".add";
													String sDestHdrFilePath = sDestReplicated + ".hdr";
													String sDestHdrTmpResFilePath = sDestHdrFilePath + ".tmpRes";
													File fDestHdr = new File(sDestHdrFilePath);
													File fDestTmpResHdr = new File(sDestHdrTmpResFilePath);

													File fDestMov = new File(sDestMovFilePath);
													File fDestParent = fDestMov.getParentFile();
                          if (DEBUG) {
                            if (fDestParent == null)
  														log.info("fDestParent is null");
                            else
  														log.info("fDestParent = " + fDestParent.getPath());
                          }
													File fDestAdd = new File(sDestAddFilePath);

													if (!fDestParent.exists())
														fDestParent.mkdirs();
													if (fSrcAdd.exists())
													{
														fSrcAdd.renameTo(fDestAdd);
													}
													if (fSrcHdr.exists())
                          {
														fSrcHdr.renameTo(fDestHdr);
                          }
													// Without a ".mov" sidecar to carry over, a new one
													// is written holding the source path relative to the
													// receiver directory in UTF-8, and the source's
													// saved header becomes ".hdr" unless one is already
													// there.
													if (fSrcMov.exists())
														fSrcMov.renameTo(fDestMov);
													else
													{
                            if (DEBUG)
														log.info("getting move src path...");
														String sSrcPath = getMoveSrcPath(sSrcReplicated, settings.getDirectory());
                            if (DEBUG)
														  log.info("sSrcPath = " + sSrcPath);
														FileOutputStream fos = new FileOutputStream(fDestMov, false);
														try
														{
															fos.write(sSrcPath.getBytes("UTF-8"));
														}
														finally
														{
															fos.close();
														}

														if (!fDestHdr.exists())
														{
															fos = new FileOutputStream(fDestTmpResHdr, false);
															try
															{
																fos.write(headerData);
															}
															finally
															{
																fos.close();
															}
															fDestTmpResHdr.renameTo(fDestHdr);
														}
													}

													this.writeOption(output, okResponse);
													log.fireMoveFile(destFile);
												}
												else
												{
													throw new Exception("Failed to set timestamp of file " + destFile.getAbsolutePath());
												}
											}
											else
											{
												throw new Exception("Failed to move file from " + srcFile.getAbsolutePath() + " to " + destFile.getAbsolutePath());
											}
										}
										else
										{
											throw new Exception("File does not exist in current directory");
										}
									}
									else
									{
										throw new Exception("Invalid backup file in current directory");
									}
								}
								else
								{
									throw new Exception("File does not exist in current directory");
								}
							}
							else
								this.writeOption(output, new OptionPacket((byte) 4, "Remote directory is being restored."));
						}
						else
							throw new Exception("Header or Timestamp is not received.");
					}
					catch (Exception e)
					{
            if (DEBUG)
  						e.printStackTrace();
						this.writeOption(output, new OptionPacket((byte) 3, e.getMessage()));
					}
				}
				else if (opt.code == 18)
				{
					// Answers the client's keep-alive command directly, with no options read after
					// it.
					this.keepAlive();
				}
                else if (opt.code == 19)
                {
                    if (DEBUG)
                        System.out.println("Received check file is restoring operation");
                    String path = opt.getString();
                    if (DEBUG)
                        System.out.println("file path = " + path);
                    // Replies code 4 when the resolved path lies under the folder being restored
                    // and ok otherwise, so the sender can check before it sends data.
                    if(isRestoring(resolvePath(path)))
                    {
                        this.writeOption(output, new OptionPacket((byte) 4, "Remote directory is being restored."));
                    }
                    else
                    {
                        this.writeOption(output, okResponse);
                    }
                }
				else if (opt.code == 20)
				{
					String obshome;
					String rpsdir;
					ArrayList<HomeMappingBean> list = new ArrayList<HomeMappingBean>();
					while(true)
					{
						this.readOption(input, opt);
						lastActive = System.currentTimeMillis();
						if(opt.code == 20)
						{
							obshome = opt.getString();
							rpsdir = this.getReplicatedPath(obshome, settings.getDirectory());							
							
							// use the existing mapping of this backup set if there is one
							String name = rpsdir;
							
							for(HomeMappingBean bean : (ArrayList<HomeMappingBean>) settings.getBackupSetMappings()) {							
								if(bean.getOBSHome().equals(obshome)) {
									name = bean.getRPSDir();
									break;
								}									
							}
              							
							list.add(new HomeMappingBean(obshome, name));
							File dir = new File(rpsdir);
							PlatformFileUtil.createDirectory(dir);
						}
						else if (opt.code == 3) {
							settings.setBackupSetMappings(list);
							settings.save();
							this.writeOption(output, okResponse);
							break;
						}								
					}
				}
				else
				{
					// An unknown command is only logged; the loop carries on reading, so the
					// connection stays open.
					String error = "[RequestHandler][WaitForRequest]Invalid command: " 
						+ "Code='0x" + Integer.toHexString(opt.code) + "'"
						+ "\tString='" + opt.getString() + "'";
					log.error(error);
				}
			}
		}
    if (DEBUG)
		  log.debug("[RequestHandler][WaitForRequest]End");
	}
	
	/**
	 * Drains options up to code 3, then replies with the stored next log sequence in a code-9
	 * packet.
	 */
	private void sendNextLogSeq()
	{		
		do
		{
			this.sharedOption.reset();
			this.readOption(input, sharedOption);
		}while(sharedOption.code != 3);
		
		short seq = settings.getNextLogSeq();
		this.writeOption(output, new OptionPacket((byte) 9, seq));
	}
	
	/**
	 * The sequence comes from the code-10 command packet. Trailing options are drained first, and
	 * the value is stored and saved before the ok reply.
	 */
	private void setNextLogSeq(short logSeq)
		throws ProtocolException
	{
		do
		{
			this.sharedOption.reset();
			this.readOption(input, sharedOption);
		}
		while(this.sharedOption.code != 3);
		
		settings.setNextLogSeq(logSeq);
		settings.save();
		
		this.writeOption(output, okResponse);
	}
	
	private void listFiles(String mPath)
		throws IOException
	{
		String path = mPath;
		int iDepth = 2;
		if((resumeType == 2) || this.reconnecting)
		{
      if (DEBUG)
      {
			  log.debug("[RequestHandler][listFiles]Resume Needed");
			  log.debug("[RequestHandler][listFiles]bResume: " + this.resumeType);
      }
			iDepth = this.savedResumeType;
			this.resumeType = 0;
      if (DEBUG)
			  log.info("[ListFile] reset iResumeType");
		}

		while(true)
		{			
			this.sharedOption.reset();
			this.readOption(input, sharedOption);
			
			if(sharedOption.code == 3)
			{
				String fullPath = resolvePath(path);
				log.fireListFiles(new File(fullPath));
				if(compareVersion("5.5.2.0", senderVersion) > 0)
				{
					String sFileListXmlDoc = buildFileListXml(path, fullPath, iDepth);
					writeOption(output, new OptionPacket((byte) 7, sFileListXmlDoc));
				}
				else
				{
					writeFileListXml(output, path, fullPath, iDepth);
					output.flush();
				}
				break;
			}
			else if(sharedOption.code == 12)
			{
        if (DEBUG)
        {
				  log.debug("[RequestHandler][listFiles]Reconnect command received");
				  log.debug("Path: " + iDepth);
				  log.debug("[RequestHandler][listFiles]Reconnect command received");
        }
				this.savedResumeType = iDepth;
				this.currentPath = path;
				this.resumeType = 2;			
				
				throw new ReconnectException("[RequestHandler][listFiles]");
			}
			else if (sharedOption.code == 16)
				iDepth = sharedOption.data[0];  // requested listing depth
			else
			{
				String error = "[RequestHandler][listFiles]Invalid command: Code='0x" + Integer.toHexString(sharedOption.code);
				log.error(error);
			}
		}				
	}
	
	/**
	 * Creates the folder once code 3 arrives; a code-16 option gives its last-modified time, and
	 * other codes are ignored. A plain file at that path is deleted first. The time is applied
	 * only when the folder is newly made and the time is positive.
	 */
	private void createDirectory(String mPath)
	{
		long newModifyTime = 0;
		
		while(true)
		{
			this.sharedOption.reset();
			this.readOption(input, this.sharedOption);
			
			if(sharedOption.code == 3)
			{									
				String fullPath = resolvePath(mPath);
				File newDir = new File(fullPath);
				log.debug("Path: " + fullPath);
				if(newDir.isFile())
					newDir.delete();					
				
				if(!newDir.isDirectory())
				{
					newDir.mkdirs();
					
					if(newModifyTime > 0)
						newDir.setLastModified(newModifyTime);
				}
				this.writeOption(output, okResponse);
				break;
			}
			else if(sharedOption.code == 16)
			{
				newModifyTime = NumberUtil.readLongAt(sharedOption.data, sharedOption.offset);
			}
		}
	}
	
	/**
	 * Log files share the transfer code; what marks a file as a log is the code-21 sequence option
	 * sent during the transfer, not this command.
	 */
	private void replicateLog(String path)
		throws IOException
	{
		this.receiveFile(path);
	}
	
	/**
	 * Receives one file as a stream of options ending with code 3 when complete, 22 when
	 * interrupted, or 1. Options 4, 17, 19, 20 and 21 set the compression flag, timestamp,
	 * checksum, size and log sequence; each code-18 packet carries data. The first data block
	 * prepares the target and opens a CRC-checked stream. After the loop, size, checksum and log
	 * sequence are verified before the reply.
	 */
	private void receiveFile(String mPath)
		throws IOException
	{
			OptionPacket opt = new OptionPacket(readBuffer);
			
			// A fresh transfer resets all per-file state; a resumed one only clears resumeType and
			// continues with the open stream, running checksum and inflater left by the
			// interrupted call.
			if(resumeType == 0)
			{
				fileOutput = null;
				modifiedTime = 0;
				expectedSize = 0;
				logSeq = -1;
				expectedChecksum = -1;
				checksum = new CRC32();
				compressed = false;
				currentPath = resolvePath(mPath);
        if (DEBUG)
				  log.info("[RequestHandler.newFile]Replication path - " + currentPath);
				currentFile = new File(currentPath);
				inflater = new Inflater(true);
			}
			else
			{
				resumeType = 0;
        if (DEBUG)
				  log.info("[RequestHandler.newFile]Resumed from reconnection - " + currentPath);
			}
			
			try
			{
				int byteRead = 0;
				long lastModifiedTime = System.currentTimeMillis();
				
				while(true)
				{
					opt.reset();
					// The flag brackets only the blocking read, so it is true exactly while the
					// handler waits on the sender mid-transfer.
					this.reading = true;
					this.readOption(this.input, opt);
					this.reading = false;

					if(opt.code == 1)
					{
            if (DEBUG)
						  log.info("[RequestHandler.newFile]Trying to exit the newFile Function");
						break;
					}
					else if(opt.code == 3 || opt.code == 22)
					{
						break;
					}
					else if(opt.code == 5)
					{	
						currentPath = resolvePath(mPath);
						currentFile = new File(currentPath);
					}
					else if(opt.code == 12)
					{
						// resumeType 1 makes the finally block keep the inflater and stream open
						// for the resumed call.
						resumeType = 1;
            if (DEBUG)
						  log.info("[RequestHandler.newFile] Received request for a reconnection resume");
						throw new ReconnectException("[RequestHandler.newFile]");
					}
					else if(opt.code == 4)
					{
						compressed = (opt.data[0] == 1);
					}
					else if(opt.code == 19)
					{
						expectedChecksum = NumberUtil.readLongAt(opt.data, opt.offset);
					}
					else if(opt.code == 21)
					{
						logSeq = NumberUtil.readShortAt(opt.data, opt.offset);
					}
					else if(opt.code == 20)
					{
						expectedSize = NumberUtil.readLongAt(opt.data, opt.offset);
					}
					else if(opt.code == 17)
					{
						modifiedTime = NumberUtil.readLongAt(opt.data, opt.offset);
					}
					else if(opt.code == 18)
					{	
            // Preparation happens only before the first data block, so metadata options must
            // arrive before any data.
            if (fileOutput == null)
            {
			        log.firePreReplicate(currentFile);
						// For an ordinary file outside a reconnect, the version about to be
						// replaced is moved to the snapshot folder, unless a copy or an ".add"
						// marker is already there, so only the first version in a session is kept.
						// A file that does not exist yet gets an empty ".add" marker there
						// instead.
						if((logSeq == -1) && (!reconnecting))
						{
							boolean bMoved = true;
							if(currentFile.exists() && currentFile.isFile())
							{
								String sPath = resolvePath(mPath, true);
								File checksumFile = new File(sPath);
								File parentPath = checksumFile.getParentFile();
								if(!parentPath.exists())
									parentPath.mkdirs();
								else 
								{
									if(checksumFile.exists())
										bMoved = false;
								}
								
								File destAdd = new File(sPath + ".add");
								
								if(destAdd.exists())
									bMoved = false;
								if(bMoved)
								{
									waitForChecksum(currentPath);
									if(!currentFile.renameTo(checksumFile))
                  {
                    if (DEBUG)
                      log.info("Failed to move file '" + currentFile.getAbsolutePath() + "' to '" + checksumFile.getAbsolutePath() + "'");
                  }
								}
							}
							else if(!currentFile.exists())
							{
								String sPath = resolvePath(mPath, true);
								File f2 = new File(sPath);
								if(!f2.exists())
								{
									f2 = new File(sPath + ".add");
									if(!f2.exists())
									{
										File fParent = f2.getParentFile();
										if(!fParent.exists())
											fParent.mkdirs();
										f2.createNewFile();
									}
								}
							} 
						}
						
            if (DEBUG)
						  log.debug("[RequestHandler.newFile] Saving first block for '" + currentPath + "'");
						
						File parent = currentFile.getParentFile();
						if((parent != null) && (!parent.exists()))
						{
							parent.mkdirs();
						}
						// A folder with the same name is removed, because a file now replaces it.
						if(currentFile.exists() && currentFile.isDirectory())
						{
							log.info("Deleting directory '" + currentPath + "' which is now being replicated as a file");
							PlatformFileUtil.deleteDirectory(currentFile);
						}
						// The CRC is updated from the bytes written to the file, which for
						// compressed input are the inflated bytes, so expectedChecksum must be the
						// checksum of the uncompressed content.
						fileOutput = new CheckedOutputStream(new FileOutputStream(currentFile), checksum);
            }
					
						if(compressed)
						{
							try 
							{
								// A failure to accept the input is only noted in debug logging,
								// and the inflate loop still runs on what the inflater holds.
								inflater.setInput(opt.data, opt.offset, opt.length);
							}
							catch(Exception e)
							{							
                if (DEBUG)
								  log.debug("[RequestHandler.newFile]inside zipped");								
							}
							
							int flate = 0;
								
							// inflate returns 0 once it needs more input or the stream has ended,
							// so each packet is drained fully before the next is read.
							while( (flate = inflater.inflate(inflateBuffer)) > 0)
							{								
								fileOutput.write(inflateBuffer, 0, flate);
								fileOutput.flush();							
							}											
						}
						else
						{
							fileOutput.write(opt.data, opt.offset, opt.length);
							fileOutput.flush();
						}							
						
					}
					else
					{
						String error = "[RequestHandler.newFile] Invalid optcode received. opt.byCode=0x" + Integer.toHexString(opt.code);
						throw new ProtocolException(error);
					}
					// Progress events fire at most once every 300000 ms, which is five minutes,
					// during a long transfer.
					if(System.currentTimeMillis() - lastModifiedTime > 300000)
					{
						log.fireProgress(currentFile);
						lastModifiedTime = System.currentTimeMillis();
					}
				}
				
				// A transfer with no data block still produces the file, empty.
				if(fileOutput == null)
				{
          if (DEBUG)
					  log.debug("[RequestHandler.newFile]Create empty file");
					currentFile.createNewFile();
				}				
				
				if(!currentFile.exists())
				{
					String error = "[RequestHandler.newFile] Invalid Path '" + currentFile + "'";
          if (DEBUG)
					  log.debug("[RequestHandler.newFile]Invalid Path" + currentFile);
					
					this.writeOption(output, new OptionPacket((byte) 3, error));
					throw new ProtocolException(error);
				}
			}
			catch(DataFormatException e)
			{
				String error = "[RequestHandler.newFile][DataFormatException] Zipped content is invalid. Error=" + e.getMessage();
				
				this.writeOption(output, new OptionPacket((byte) 3, error));
				throw new ProtocolException(error);
			}
			finally
			{
				// With a reconnect pending, the inflater and stream stay open for the resumed
				// call; otherwise they are released here, before any size or checksum test.
				if(resumeType <= 0)
				{
					inflater.end();
					if(fileOutput != null)
						fileOutput.close();
				}
				else
				{
          if (DEBUG)
					  log.debug("[RequestHandler]Stream not closed" + currentPath);
				}
			}
		  
			// An interrupted transfer removes the partial file and sends no reply.
			if(opt.code == 22)
			{
				String message = "[RequestHandler.newFile] New file request interrupted";
        if (DEBUG)
				  log.debug(message);
				currentFile.delete();
				return;
			}
			else if(currentFile.length() != expectedSize)
			{								
				new MessageQueue().sleep(3000);
				if(currentFile.length() !=expectedSize)
				{
					String error = "[RequestHandler.newFile] File size is incorrect. Expected=" + expectedSize + " Received=" + currentFile.length();
					
					this.writeOption(output, new OptionPacket((byte) 3, error));
					currentFile.delete();
				
					throw new ProtocolException(error);					
				}			
			}
			if(checksum.getValue() != expectedChecksum)
			{
				String error = "[RequestHandler.newFile] Checksum is incorrect. Expected=" + expectedChecksum + " Received=" + checksum.getValue();
        
        if (DEBUG)
				  log.debug(error);
				this.writeOption(output, new OptionPacket((byte) 3, error));

				currentFile.delete();
				throw new ProtocolException(error);				
			}
			if(modifiedTime > 0)
				currentFile.setLastModified(modifiedTime);
			if(!pendingError.equals(""))
			{
				String error = pendingError;
				pendingError = "";
				throw new IOException(error);
			}

			settings.setLastReceivedFile(currentFile.getAbsolutePath());
						
			// A log file must carry exactly the expected sequence. A mismatch deletes the file and
			// sends a code-3 reply, then returns rather than throwing, so the connection goes on.
			// On a match the expected value advances through RollingLogWriter.nextSequence and is
			// saved before the file goes to the redo thread.
			if (logSeq != -1)
			{
				if(redoThread==null) 
					log.info("redoThread is null");
				
				if(logSeq != settings.getNextLogSeq())
				{
					String error = "[RequestHandler.newFile] Log file '" + currentFile.getPath() + "' received out of sequence! Expected sequence = " + Integer.toHexString(settings.getNextLogSeq());
					log.error(error);
					currentFile.delete();

					this.writeOption(output, new OptionPacket((byte) 3, error));
					return;
				}
				
				logSeq = RollingLogWriter.nextSequence(logSeq);
				settings.setNextLogSeq(logSeq);

        if (DEBUG)
				  log.info("Expected next log sequence is " + Integer.toHexString(logSeq));

				settings.save();

			  if (DEBUG  && redoThread != null)
          log.info("redoThread is not null");
        
				String error = redoThread.getError();
			  if (DEBUG  && redoThread != null)
        {
          if (error == null)
            log.info("redo error is null");
          else
				    log.info("redo error = " + error);
        }
        
				// A stored redo error is sent as a code-3 packet and cleared, and the ok reply
				// further down is still sent after it.
				if(!error.equals("")) 
				{					 
					this.writeOption(output, new OptionPacket((byte) 3, error));
					redoThread.setError("");
				}
				log.firePostReplicate(currentFile);
        
        if (DEBUG)
				  log.info("fired post replicate event");
				
				// refresh the snapshot folder once its lifetime has passed
				long lMaxLifetime = 0;
				// The snapshot lifetime is snapshotMinutes times 60000 ms when that is zero or
				// more, for example 30 minutes gives 1800000 ms; otherwise it is retention days
				// times 86400000 ms.
				if (snapshotMinutes >= 0)
					lMaxLifetime = 60000L * snapshotMinutes;
				else
					lMaxLifetime = 86400000L * settings.getRetentionDays();
				if (System.currentTimeMillis() - sessionTime > lMaxLifetime)
				{
					String sBaseDir = StringUtil.rTrim(settings.getDirectory(), File.separator);
					updateSessionDir(sBaseDir + File.separator + "files");
				}
				settings.setLastFileName(currentFile.getName());
				settings.setLastFileSize(currentFile.length());
				settings.setLastFileModified(currentFile.lastModified());
				
				redoThread.addFile(currentFile);
				
				this.writeOption(output, okResponse);
			}
			else
			{
				// An ordinary file stops a running redo thread, polling every 200 ms until it
				// reports stopped, before the reply is sent.
				if(redoThread.isRunning())
				{
          if (DEBUG)
						log.info("Received file " + currentFile.getAbsolutePath() + " while redo thread is running. Stopping redo thread... ");
					
					redoThread.requestStop();
					
					while(!redoThread.isStopped())
					{
						MessageQueue m = new MessageQueue();
						while(!redoThread.isStopped())
						{
							m.sleep(200);
						}						
					}
				}
				
				// The reply is code 4 rather than ok when the file lies under the folder being
				// restored, though the file has already been written.
				if(this.isRestoring(currentPath))
				{
					this.writeOption(output, new OptionPacket((byte) 4, "Remote directory is being restored."));
				}
				else
					this.writeOption(output, okResponse);
				log.firePostReplicate(currentFile);
			}
	}
	
	/**
	 * Drains options up to code 3, then moves the file or folder tree into the snapshot folder and
	 * removes it from the live area. For every home mapping whose home lies under the deleted
	 * path, the default replicated folder and the mapping's own folder are deleted too. The reply
	 * is always ok.
	 */
	private void deleteFile(String path)
	{
		do
		{
			this.sharedOption.reset();
			this.readOption(input, sharedOption);
		}while(sharedOption.code != 3);
		String fullPath = resolvePath(path);
			
		File f = new File(fullPath);
		log.fireDeleteFile(f);
		
		String sRetentionPath = resolvePath(path, true);
		
		File retentionFolder = new File(sRetentionPath);
		moveToRetention(f, retentionFolder);
		
		for(HomeMappingBean bean : (ArrayList<HomeMappingBean>) settings.getHomeMappings()) 
		{
			if(bean.isOBSHomeUnderPath(path))
			{								
				new File(this.getReplicatedPath(path, settings.getDirectory())).delete();
				
				//delete rps dir
				PlatformFileUtil.deletePath(bean.getRPSDir());					
			}					
		}
		
		this.writeOption(output, okResponse);
	}
	
	/**
	 * Maps a sender path onto the "files" folder under dir. A null or empty path gives the files
	 * folder itself. Otherwise the encoded path loses its leading "/", its separator style is
	 * converted to the local one, and it is appended. checkWithin then rejects any result that
	 * normalizes outside the files folder.
	 */
	public static String getReplicatedPath(String path, String dir) 
	{
		String baseDir = dir;
		baseDir = StringUtil.rTrim(baseDir, File.separator);
		String filesDir = baseDir + File.separator + "files";
		
		if(path == null || "".equals(path))
			return filesDir;
		
		String rpsPath = PathUtil.encode(path);		
		String sep = (PlatformFileUtil.getSeparator(rpsPath) == '/') ? "/": "\\";
		rpsPath = StringUtil.lTrim(rpsPath, "/");
		if(!sep.equals(File.separator))
			rpsPath = StringUtil.StringReplace(rpsPath, sep, File.separator);
		rpsPath = filesDir + File.separator + rpsPath;
		
		return checkWithin(filesDir, rpsPath);
	}
	
	/**
	 * Both paths are made absolute and normalized, and Path.startsWith compares whole name
	 * elements. For example, base "/r/files" with "/r/files/../x" normalizes to "/r/x" and throws,
	 * and "/r/filesX" is not inside "/r/files". The unnormalized string is returned.
	 */
	private static String checkWithin(String sBaseDir, String sPath)
	{
		Path base = Paths.get(sBaseDir).toAbsolutePath().normalize();
		Path target = Paths.get(sPath).toAbsolutePath().normalize();
		if (!target.startsWith(base))
			throw new IllegalArgumentException("Path '" + sPath + "' is outside of '" + sBaseDir + "'");
		return sPath;
	}
	
	public String resolvePath(String mPath)
	{
		return this.resolvePath(mPath, false);
	}
	
	/**
	 * Picks the base folder for a sender path: first the cached mapping, then home mappings, then
	 * backup-set mappings, else the default files folder. With bRetention, the snapshot folder
	 * name is inserted after the base. The snapshot folder is chosen again when none is set or its
	 * lifetime has passed.
	 */
	private String resolvePath(String mPath, boolean bRetention)
	{
		String resolvedPath = "";
		String mBaseDir = settings.getDirectory();
		boolean isHomePath = false;
		String strHomeDir = "";
		boolean running = false;
		long lMaxLifetime = 0;
		if (snapshotMinutes >= 0)
			lMaxLifetime = (long) snapshotMinutes * 60000;
		else
			lMaxLifetime = (long) settings.getRetentionDays() * (long) 1000 * (long) 60 * (long) 60 * (long) 24;
		
		// sessionTime starts at -1, so the first call always counts the session as expired and
		// picks a snapshot folder.
		if (System.currentTimeMillis() - sessionTime > lMaxLifetime)
			running = true;
		
		if(mPath != null && mPath.length()>0)
		{
			if(this.homeMapping != null && this.homeMapping.isUnderOBSHome(mPath))
			{					
				mBaseDir = this.homeMapping.getRPSDir();
				strHomeDir = this.homeMapping.getOBSHome();
				if (this.sessionDir == null || this.sessionDir.length() == 0 || running)
					this.updateSessionDir(mBaseDir);
				isHomePath = true;				
			}				
			else
			{
				boolean foundHome = false;
				for (HomeMappingBean bean : (ArrayList<HomeMappingBean>) settings.getHomeMappings()) 
				{
					// The session check runs once per home mapping, so when it fires, the snapshot
					// folder is chosen under the first mapping's folder rather than the matching
					// one; later iterations see a non-empty name.
					if (sessionDir == null || this.sessionDir.length() == 0 || running)
						this.updateSessionDir(bean.getRPSDir());
					if (bean.isUnderOBSHome(mPath) && !foundHome) 
					{
						mBaseDir = bean.getRPSDir();
						homeMapping = bean;
						isHomePath = true;
						strHomeDir = this.homeMapping.getOBSHome();
						foundHome = true;
					}
					// When the session has expired and a retention path is wanted, a folder for
					// every mapped home is created inside the new snapshot folder.
					if (running && bRetention && this.sessionDir.length() > 0)
					{
						String obsHome = PathUtil.encode(bean.getOBSHome());
						String sep = (PlatformFileUtil.getSeparator(obsHome) == '/') ? "/": "\\";
						obsHome = StringUtil.lTrim(obsHome, "/");
						if(!sep.equals(File.separator))
							obsHome = StringUtil.StringReplace(obsHome, sep, File.separator);
						
						String dir = mBaseDir + File.separator + "files" + File.separator + this.sessionDir + File.separator + obsHome;
						File fDir = new File(dir);
						if (!fDir.exists())
						{
							fDir.mkdirs();
						}
					}
				}
				if (!isHomePath)
				{
					for(HomeMappingBean mapper : (ArrayList<HomeMappingBean>) settings.getBackupSetMappings()) 
					{
						if(mapper.isUnderOBSHome(mPath))
						{
							mBaseDir = mapper.getRPSDir();
							homeMapping = mapper;
							isHomePath = true;
							strHomeDir = homeMapping.getOBSHome();
							break;
						}								
					}
				}				
			}				
		}
		mBaseDir = StringUtil.rTrim(mBaseDir, File.separator);
		// For a mapped path, the home prefix plus one separator is cut off. For example, home
		// "/u/h", path "/u/h/d/f" and base "/rps/h" give "/rps/h/d/f" on a "/" system. A path no
		// longer than the home maps to the base itself. Unlike the default case, this part of the
		// path is not encoded.
		if(isHomePath && strHomeDir.length() > 0)
		{
			String rpsPath = mPath;	
			String sep = (PlatformFileUtil.getSeparator(rpsPath) == '/') ? "/": "\\";
			rpsPath = StringUtil.lTrim(rpsPath, "/");
			if(!sep.equals(File.separator))
				rpsPath = StringUtil.StringReplace(rpsPath, sep, File.separator);
			strHomeDir = StringUtil.lTrim(StringUtil.rTrim(strHomeDir, sep), "/");
			if (strHomeDir.length() >= rpsPath.length())
			{
				resolvedPath = mBaseDir;
				if (bRetention && sessionDir.length() > 0)
					resolvedPath += File.separator + this.sessionDir;
			}
			else if (bRetention && sessionDir.length() > 0)
				resolvedPath = mBaseDir + File.separator + this.sessionDir + File.separator + rpsPath.substring(strHomeDir.length()+1);
			else
				resolvedPath = mBaseDir + File.separator + rpsPath.substring(strHomeDir.length()+1);				
			resolvedPath = checkWithin(mBaseDir, resolvedPath);
		}
		else
		{
			String filesDir = mBaseDir + File.separator + "files";
			if(mPath == null || "".equals(mPath))
				return filesDir;
			
			String rpsPath = PathUtil.encode(mPath);		
			String sep = (PlatformFileUtil.getSeparator(rpsPath) == '/') ? "/": "\\";
			rpsPath = StringUtil.lTrim(rpsPath, "/");
			if(!sep.equals(File.separator))
				rpsPath = StringUtil.StringReplace(rpsPath, sep, File.separator);
			if (this.sessionDir == null || this.sessionDir.length() == 0 || running)
				this.updateSessionDir(filesDir);
			if (bRetention && this.sessionDir.length() > 0)
				resolvedPath = filesDir + File.separator + this.sessionDir + File.separator + rpsPath;
			else
				resolvedPath = filesDir + File.separator + rpsPath;
			resolvedPath = checkWithin(filesDir, resolvedPath);
		}
		
		// Cleans retention paths where the snapshot folder name appears twice in a row: if the
		// part after "files" is longer than 40 characters and its first two 20-character slices
		// match, later copies of a first segment shaped like a snapshot name are dropped. For a
		// 19-character name S, "S/S/a" becomes "S/a". The "\\\\" separator is the regex for one
		// backslash.
		if (bRetention)
		{		
			String baseDir = settings.getDirectory();
			if (!baseDir.endsWith(File.separator))
				baseDir += File.separator;
			String dir = baseDir + "files" + File.separator;
			if (resolvedPath.startsWith(dir))
			{
				String sub = resolvedPath.substring(dir.length());
				String sep = "\\\\";
				if (File.separator.equals("/"))
					sep = "/";
				if (sub.length() > 40 && sub.substring(0, 20).equals(sub.substring(20, 40)))
				{
					String[] arr = sub.split(sep);					
					// drop repeated snapshot folder names from the path
					if (arr[0].matches("\\d{4}(-\\d{2}){5}"))
					{
						resolvedPath = dir + arr[0];
						for (int i = 1; i < arr.length; i++)
							if (!arr[i].equals(arr[0]))
								resolvedPath += File.separator + arr[i];
					}				
				}
			}
		}
		return resolvedPath;
	}
	
	/**
	 * Streams the listing to the socket as an XML document with a "Files" root, without holding it
	 * in memory. Snapshot and home folders are hidden only when path is the empty string, meaning
	 * the root listing, and every failure is rethrown as ProtocolException.
	 */
	private void writeFileListXml(OutputStream os, String path, String fullPath, int iDepth)
		throws ProtocolException
	{
		try
		{
			StreamResult streamResult = new StreamResult(os);
			SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			
			TransformerHandler hd = tf.newTransformerHandler();
			hd.setResult(streamResult);

			hd.startDocument();

			AttributesImpl atts = new AttributesImpl();
			hd.startElement("", "", "Files", atts);
			
			this.appendFileEntries(hd, path, fullPath, iDepth, path != null && "".equals(path));
			
			hd.endElement("", "", "Files");
			hd.endDocument();				
		}
		catch(TransformerConfigurationException e)
		{
			throw new ProtocolException(e.getMessage());
		}
		catch(SAXException e)
		{
			throw new ProtocolException(e.getMessage());
		}
		catch(IOException e)
		{
			throw new ProtocolException(e.getMessage());
		}
	}
	
	/**
	 * Builds the same document as writeFileListXml in a StringWriter sized at 32 KiB to start, so
	 * it can be sent as one packet.
	 */
	private String buildFileListXml(String path, String fullPath, int iDepth)
		throws ProtocolException
	{
		try
		{
			StringWriter fileListXmlDoc = new StringWriter(32 * 1024);
		
			StreamResult streamResult = new StreamResult(fileListXmlDoc);
			SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			
			TransformerHandler hd = tf.newTransformerHandler();
			hd.setResult(streamResult);
			hd.startDocument();
			AttributesImpl atts = new AttributesImpl();
			hd.startElement("", "", "Files", atts);
			
			this.appendFileEntries(hd, path, fullPath, iDepth, path != null && "".equals(path));
			
			hd.endElement("", "", "Files");
			hd.endDocument();
				
			fileListXmlDoc.close();
	
			return fileListXmlDoc.toString();
		}
		catch(TransformerConfigurationException e)
		{
			throw new ProtocolException(e.getMessage());
		}
		catch(SAXException e)
		{
			throw new ProtocolException(e.getMessage());
		}
		catch(IOException e)
		{
			throw new ProtocolException(e.getMessage());
		}
	}
	
	/**
	 * Writes one "D" element per folder and one "F" element per file. A folder's N holds its
	 * joined path and L is "Y" when its children follow, which happens while iDepth exceeds 1. A
	 * file has N as its encoded name, Y "F", T and S as hex timestamp and size (4096 bytes gives
	 * "1000"), and M "0". Snapshot-named entries are skipped at the files root and at each mapped
	 * home root.
	 */
	private void appendFileEntries(TransformerHandler hd, String path, String fullPath, int iDepth, boolean bIgnoreSnapshot)
		throws SAXException, IOException
	{
		String name = "", n = "N", y = "Y", t = "T", m = "M", s = "S", l = "L";
		boolean ignoreHomeSnapshot = false;
		String baseDir = settings.getDirectory();
		if(!baseDir.endsWith(File.separator))
			baseDir += File.separator;
		String filesPath = baseDir + "files";
		if (!StringUtil.rTrim(fullPath, File.separatorChar).equals(filesPath))
		{
			for (HomeMappingBean home : (ArrayList<HomeMappingBean>) settings.getHomeMappings())
			{
				String homeDir = home.getRPSDir();
				if (!homeDir.endsWith(File.separator))
					homeDir += File.separator;
				String replicatedPath = fullPath;
				if (!replicatedPath.endsWith(File.separator))
					replicatedPath += File.separator;

				if (homeDir.equals(replicatedPath))
				{
					ignoreHomeSnapshot = true;
					break;
				}
			}
		}
		else
			ignoreHomeSnapshot = true;

		Iterator<String> iFileList = FolderIterator.getInstance(fullPath);
		
		while(iFileList.hasNext())
		{
			listCounter += 1;
			// (listCounter & 1023) is 0 when the counter reaches 1024, so a keep-alive goes out
			// after every 1024 entries and the counter restarts.
			if((listCounter & 1023) == 0)
			{
				this.keepAlive();
				listCounter = 0;
			}
			
			name = iFileList.next();
	    // skip snapshot folders
	    if (ignoreHomeSnapshot && name.matches("\\d{4}(-\\d{2}){5}"))
	    	continue;
	    String resolvedPath = fullPath;
	    if (!resolvedPath.endsWith(File.separator))
	    	resolvedPath += File.separator;
	    resolvedPath += name;
	    if (!resolvedPath.endsWith(File.separator))
	    	resolvedPath += File.separator;
	    boolean result = false;
	    String comparableHomePath = "";
	    for (HomeMappingBean home : (ArrayList<HomeMappingBean>) settings.getHomeMappings())
	    {
	    	comparableHomePath = home.getRPSDir();
	    	if (!comparableHomePath.endsWith(File.separator))
	    		comparableHomePath += File.separator;
	    	// An entry whose path begins some home's mapped folder, meaning the entry is that
	    	// folder or one of its ancestors, is left out of a root listing so homes are not
	    	// listed as ordinary data.
	    	if (comparableHomePath.startsWith(resolvedPath))
	    	{
	    		result = true;
	    	}
	    }
	    if (!result || !bIgnoreSnapshot)
	    {
	    	File f = new File(fullPath, name);

	    	AttributesImpl attr = new AttributesImpl();

	    	if(f.isDirectory())
	    	{
	    		AttributesImpl dirAttr = new AttributesImpl();

	    		String attPath = path;				

	    		dirAttr.addAttribute("", "", n, "CDATA", PlatformFileUtil.joinPath(attPath, f.getName()));
	    		if(iDepth > 1)
	    		{
	    			dirAttr.addAttribute("", "", l, "CDATA", "Y");				    			
	    			hd.startElement("", "", "D", dirAttr);								
	    			// Children are listed through the decoded sender path resolved again, so a
	    			// child folder that belongs to a mapping is read from that mapping's location;
	    			// depth drops by one per level.
	    			attPath = PlatformFileUtil.joinPath(attPath, PathUtil.decode(f.getName()));
	    			String newPath = resolvePath(attPath);				    					    			
	    			this.appendFileEntries(hd, PlatformFileUtil.joinPath(path, f.getName()), newPath, (iDepth - 1), bIgnoreSnapshot);
	    			hd.endElement("", "", "D");
	    		}
	    		else
	    		{
	    			dirAttr.addAttribute("", "", l, "CDATA",  "N");								
	    			hd.startElement("", "", "D", dirAttr);
	    			hd.endElement("", "", "D");
	    		}
	    	}
	    	else
	    	{
	    		attr.addAttribute("", "", n, "CDATA", PathUtil.encode(name));
	    		attr.addAttribute("", "", y, "CDATA", "F");
	    		attr.addAttribute("", "", t, "CDATA", Long.toHexString(f.lastModified()));
	    		attr.addAttribute("", "", m, "CDATA", "0");
	    		attr.addAttribute("", "", s, "CDATA", Long.toHexString(f.length()));

	    		hd.startElement("", "", "F", attr);
	    		hd.endElement("", "", "F");
	    	}
	    }
		}
	}
	
	public int getResumeType()
	{
		return this.resumeType;
	}
	
	public boolean isReconnecting() 
	{
		return this.reconnecting;
	}
  
    /**
     * Swaps in a new socket and wraps its streams exactly as the constructor does, so handler
     * state such as an open file stream carries over to the new connection.
     */
    public void reconnect(Socket s)
		throws IOException
	{
        if (DEBUG)
            log.debug("[RequestHandler.setReconnect] Run reconnect command");
        this.socket = s;
				this.socket.setSoTimeout((int)settings.getSocketTimeout());
				this.socket.setTcpNoDelay(true);
				this.output = this.socket.getOutputStream();
				this.output = new FlushOnCloseOutputStream(output, 32768);
				this.input = this.socket.getInputStream();
				this.input = new BufferedInputStream(this.input, 32768);
				this.input = new ThrottledInputStream(this.input, throttle);
    }
	
	/**
	 * Acknowledges a reconnect request with an empty code-0 packet and resets the monitor. It then
	 * discards every option until the peer sends code 1. Any failure, including a read timeout,
	 * becomes a ProtocolException.
	 */
	private void handleReconnect()
		throws ProtocolException
	{
    if (DEBUG)
		  log.info("[RequestHandler.handleReconnect]Ready for Closing the Connection");
		OptionPacket opt;
		OptionPacket okPacket = new OptionPacket((byte) 0, new byte[0]);
		try
		{
      if (DEBUG)
			  log.info("[requestHandler.handleReconnect]Try to send ok message sent!");
			this.sendOption(output, okPacket, true);
      if (DEBUG)
			  log.info("[requestHandler.handleReconnect]Ready message sent!");
			this.monitor.reset();
			opt = new OptionPacket();
			
			while(true)
			{
				this.readOption(input, opt);
        if (DEBUG)
				  log.info("[RequestHandler.handleReconnect]Command received");
				if(opt.code == 1)
				{
          if (DEBUG)
					  log.info("[RequestHandler.handleReconnect]Disconnect Command received");
					break;
				}
			}
		}
		catch(Exception e)
		{
			String message = "[RequestHandler][handleReconnect]Fail to do the reconnect action" + e.getMessage();
      if (DEBUG)
			  log.info(message);
			throw new ProtocolException(message);
		}
	}
	
	//get methods
	public String getRemoteIp()
	{
		return this.remoteIp;
	}
	
	public int getRemotePort()
	{
		return this.remotePort;
	}
	
	public long getLastActive()
	{
		return this.lastActive;
	}
	
	/**
	 * Maps a file in a snapshot folder to the same file under "Current". For a parent named
	 * "root", ".../X/S/root/f" becomes ".../X/Current/root/f". For "0x" parents of four
	 * characters, every consecutive "0x" ancestor is stacked and replayed in order:
	 * ".../X/S/0xab/0xcd/f" becomes ".../X/Current/0xab/0xcd/f". Any other parent returns null.
	 */
	public static File getCurrentCounterpart(File fRetention, ReplicationLogger log)
	{
		if (DEBUG)
		{
			if (fRetention == null)
				log.info("fRetention is null");
			log.info("fRetention = " + fRetention.getPath());
		}
		File file = null;
		File fParent = fRetention.getParentFile();
		if (DEBUG)
			log.info("fParent = " + fParent.getPath());
		
		String sParentName;
		sParentName = fParent.getName();
		if (DEBUG)
			log.info("sParentName = " + sParentName);
		
		boolean bProceed = sParentName.equals("root") || (sParentName.startsWith("0x") && sParentName.length() == 4) ;
		
		File fNextCurrent = null;
		if (bProceed)
		{
			if (sParentName.equals("root"))
			{				
				fParent = fParent.getParentFile().getParentFile();
				fNextCurrent = new File(fParent, "Current");
				fNextCurrent = new File(fNextCurrent, "root");
			}
			else
			{	
				Stack<String> stack = new Stack<String>();
				while (sParentName.startsWith("0x"))
				{
					stack.push(sParentName);
					fParent = fParent.getParentFile();
					if (DEBUG)
					{
						if (fParent == null)
							log.info("fParent is null");
						else
							log.info("fParent = " + fParent.getPath());
					}
					sParentName = fParent.getName();
					if (DEBUG)
						log.info("parent name = " + sParentName);
				}
				if (DEBUG)
					log.info("finished putting names into stack");
				
				fParent = fParent.getParentFile();
				if (DEBUG)
				{
					if (fParent == null)
						log.info("fParent is null");
					else
						log.info("fParent = " + fParent.getPath());
				}
				fNextCurrent = new File(fParent, "Current");
				if (DEBUG)
					log.info("poping directories back");
				while (!stack.isEmpty())
				{
					fNextCurrent = new File(fNextCurrent, (String) stack.pop());
					if (DEBUG)
					{
						if (fNextCurrent == null)
							log.info("fCurrent is null");
						else
							log.info("fCurrent = " + fNextCurrent.getPath());
					}
				}
				if (DEBUG)
					log.info("finished poping directories back");
			}
			
			file = new File(fNextCurrent, fRetention.getName());
		}
		
		return file;
	}
	
	/**
	 * Selects or creates the snapshot folder under sBaseDir using the current lifetime and hands
	 * its name to the redo thread. The name is parsed with the pattern "yyyy-MM-dd-HH-mm-ss" to
	 * set sessionTime, so the folder name must follow that pattern.
	 */
	private void updateSessionDir(String sBaseDir)
	{
		String sFilesDir = settings.getDirectory() + File.separator + "files";
		long lMaxLifetime = 0;
		
		if (snapshotMinutes >= 0)
			lMaxLifetime = (long)snapshotMinutes * 60000;
		else
			lMaxLifetime = (long)settings.getRetentionDays() * (long)1000 * (long)60 * (long)60 * (long)24;
		this.sessionDir = SnapshotFolderUtil.selectOrCreateSnapshotFolder(sBaseDir, sFilesDir, lMaxLifetime);
		this.redoThread.setSessionDir(this.sessionDir);
		this.sessionTime = DateUtil.parse(this.sessionDir, "yyyy-MM-dd-HH-mm-ss").getTime();
	}
	
	/**
	 * A file is moved to fDest unless a copy is already there or an ".add" marker exists, so only
	 * the first version in a session is kept. A marker is deleted rather than kept, and the file
	 * is then just removed. A folder is processed entry by entry, stopping early on shutdown. Each
	 * source is removed only after any checksum verification of it ends.
	 */
	private void moveToRetention(File fSrc, File fDest)
	{
		if(fSrc != null && fSrc.exists())
		{
			if(fSrc.isFile())
			{															
				boolean move = true;
				File parentDest = fDest.getParentFile();
				if(!parentDest.exists())
					parentDest.mkdirs();
				else 
				{
					File checksumAddDest = new File(fDest.getAbsolutePath() + ".add");
					if(checksumAddDest.exists())
					{
						move = false;
						checksumAddDest.delete();
					}					
					if(fDest.exists())
						move = false;
				}
				if(move)
				{
					waitForChecksum(fSrc.getAbsolutePath());
					if(!fSrc.renameTo(fDest))
          {
            if (DEBUG)
              log.info("Failed to move deleted file '" + fSrc.getAbsolutePath() + "' to '" + fDest.getAbsolutePath() + "'");
          }
					return;
				}				
			}
			else
			{							
				Iterator iFileList = FolderIterator.getInstance(fSrc.getAbsolutePath());
				
				while(iFileList.hasNext() && !shuttingDown)
				{						
					String name = (String)iFileList.next();				    
				    
					File f = new File(fSrc, name);
					File newRetFolder = new File(fDest, name);
					moveToRetention(f, newRetFolder);						
				}
				if(shuttingDown)
					((FolderIterator)iFileList).close();
			}
			
			waitForChecksum(fSrc.getAbsolutePath());
			PlatformFileUtil.removeFile(fSrc);
		}
	}
	
	/**
	 * Gives the source path relative to the receiver's base. Under a "root" parent, the prefix
	 * four levels above the parent is stripped; under a "0x" parent, the prefix seven levels
	 * above. Otherwise the path is taken relative to "files" under sOBSHome, so "/r" with
	 * "/r/files/a/b" gives "a/b", and a path no longer than that prefix gives "".
	 */
	public static String getMoveSrcPath(String sSrcReplicated, String sOBSHome)
	{
                String relativePath = "";
                if (DEBUG)
                    System.out.println("[getMoveSrcPath] src replicated path = " + sSrcReplicated);
		File srcFile = new File(sSrcReplicated);
		File srcParent = srcFile.getParentFile();
		if (srcParent.getName().equals("root") || srcParent.getName().startsWith("0x"))
		{
			File parentDir = null;
                        if (DEBUG)
                            System.out.println("getting home directory of " + srcParent);
			if (srcParent.getName().startsWith("0x"))
				parentDir = srcParent.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
			else
				parentDir = srcParent.getParentFile().getParentFile().getParentFile().getParentFile();
			String dirPath = parentDir.getAbsolutePath();
            if (!dirPath.endsWith(File.separator))
            {
                dirPath = dirPath + File.separator;
            }		
			relativePath = sSrcReplicated.substring(dirPath.length());
		}
		else
		{
			String baseDir = StringUtil.rTrim(sOBSHome, File.separator);
            String strFileDirectory = baseDir + File.separator + "files";

            strFileDirectory += File.separator;			
			if (sSrcReplicated.length() > strFileDirectory.length())
				relativePath = sSrcReplicated.substring(strFileDirectory.length());
		}
		return StringUtil.lTrim(relativePath, File.separator);
	}
	
	private static int compareVersion(String v1, String v2)
	{
		if (v2 == null)
			return 1;
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++)
		{
			String pa = (i < a.length) ? a[i].replaceAll("\\D.*", "") : "";
			String pb = (i < b.length) ? b[i].replaceAll("\\D.*", "") : "";
			long x = pa.length() == 0 ? 0 : Long.parseLong(pa);
			long y = pb.length() == 0 ? 0 : Long.parseLong(pb);
			if (x != y)
				return (x < y) ? -1 : 1;
		}
		return 0;
	}
	
	/**
	 * A plain string prefix test against the restoring path; with no restoring path set, nothing
	 * counts as restoring.
	 */
	private boolean isRestoring(String path)
	{
		if(settings.getRestoringPath() != null && settings.getRestoringPath().length() != 0)
		{
			if(path.startsWith(settings.getRestoringPath()))
				return true;
			else
				return false;
		}
		else
		{
            if (DEBUG)
			    log.info("not restoring path");
			return false;
		}
	}
	
	/**
	 * Blocks while the path being verified is this file, checking once a second and logging on the
	 * first pass and every 256 passes after. An interrupt or shutdown ends the wait early.
	 */
	private void waitForChecksum(String sFullPath)
	{
		try 
		{
			int counter = 0;
			
			while(sFullPath.equals(settings.getVerifyingFile())&& !shuttingDown)
			{
				Thread.sleep(1000);
				if ((counter++ & 255) == 0)
					log.info("Checksum of file '" + sFullPath + "' is being verified.");
			}
		} 
		catch(InterruptedException e) 
		{
		}
	}
	
	/**
	 * Adds one job and recvBytes to the running totals. When the calendar day, compared as
	 * yyyyMMdd, differs from the last update, the old totals are logged first and both counters
	 * start again from zero. A last update time of -1 means none yet, so no rollover happens.
	 */
	public void updateStats(long recvBytes) 
	{
		long lTotalJobCount = settings.getJobCount();
		long lCurrentCount = settings.getReceivedSize();
		long lLastUpdateTime = settings.getLastUpdateTime();

		// reset count at the start of new day
		if (lLastUpdateTime != -1
			&& !DateUtil.format(new Date(System.currentTimeMillis()), "yyyyMMdd").
			equals(DateUtil.format(new Date(lLastUpdateTime), "yyyyMMdd")))
		{
			log.logDailyStats(Long.valueOf(lCurrentCount), lTotalJobCount, settings.getStatsId());

			lCurrentCount = 0;
			lTotalJobCount = 0;
			settings.setStatsResetTime(System.currentTimeMillis());
		}

		settings.setJobCount(lTotalJobCount + 1);
		settings.setReceivedSize(lCurrentCount + recvBytes);
		settings.setLastUpdateTime(System.currentTimeMillis());
	}
	
	public static final long parseIpAddress(String addrStr) 
	{
		// Extract components
       	String [] addrArr = StringUtil.split(addrStr, ".");
       	
       	if (addrArr == null || addrArr.length != 4)
       		return -1;
       	else
       	{
       		long addr = Long.parseLong(addrArr[0]) << 24;
       		addr = addr | (Long.parseLong(addrArr[1]) << 16);
       		addr = addr | (Long.parseLong(addrArr[2]) << 8);
       		addr = addr | Long.parseLong(addrArr[3]);
           	return addr;
       	}
	}
	
	/**
	 * With either bound missing or empty, every address is allowed; otherwise the range is
	 * inclusive at both ends. A remote address that parses to -1 falls below any parsed start of 0
	 * or more and is refused with an IOException.
	 */
	public static void checkIpRange(String ip1, String ip2, String strIpToCheck) throws IOException
	{
		if(ip1 == null || ip2 == null || ip1.length() <= 0 || ip2.length() <= 0)
			return;
			
		long longIp1 = parseIpAddress(ip1);
		long longIp2 = parseIpAddress(ip2);
		long longIpRemote = parseIpAddress(strIpToCheck);
		
		if(longIp1 <= longIpRemote && longIpRemote <= longIp2)
		{
			return;			
		}
		else
		{												
			throw new IOException("IP=" + strIpToCheck + " not permitted.");
		}
	}
	
	private void checkPlatform(OutputStream os, String sPath)
		throws IOException
	{
			// On a Windows receiver, a sender path beginning with "/" is refused with a code-3
			// reply and an IOException, which ends the dispatch loop and the connection.
			if (Platform.IS_WINDOWS && sPath.startsWith("/"))
			{
				String error = "Replication from Linux to Windows is not supported";
				this.writeOption(os, new OptionPacket((byte) 3, error));
				throw new IOException(error);
			}
	}
}
