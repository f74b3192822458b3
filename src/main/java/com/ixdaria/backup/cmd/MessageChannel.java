/*
 * Passes one-line text commands between processes through a 4096-byte memory-mapped channel file,
 * with a separate stop file marking that a receiver is running. startChannel runs a thread that
 * polls char 0 of the mapping, reads a message up to '\n', hands it to MobileBackupService, and
 * writes 0 at char 0 to mark it done. sendRequest waits for char 0 to be 0, writes its message,
 * then waits for 0 again; the static send methods build the prefixes the thread recognizes. The
 * thread and callers share stopRequested and serverRunning; stopChannel sets the first and joins
 * the thread.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class MessageChannel
{
	private Thread channelThread;
	boolean stopRequested = false;
	boolean serverRunning = false;
	/**
	 * True from a :SvrRun: message until the next idle timeout.
	 */
	protected boolean isServerRunning() { return serverRunning; }

	/**
	 * Each wait gets its own deadline of nTimeoutMillis: first for a free slot, then for the
	 * receiver to finish; both poll every 500 ms. With a timeout of 0 there is no waiting, so a
	 * busy slot or an unprocessed message fails at the first check.
	 */
	private static void sendRequest(ChannelFiles channelFiles, String sMessage, long nTimeoutMillis, Logger2 logger) throws Exception
	{
		File stopFile = channelFiles.getStopFile();
		if (!FileUtil.exists(stopFile))
		{
			throw new FileNotFoundException("Channel not exist");
		}

		Sleeper sleeper = new Sleeper();
		RandomAccessFile raf = new RandomAccessFile(channelFiles.getChannelFile(), "rw");
		FileChannel fc = raf.getChannel();

		if (sMessage == null || sMessage.length() >= 4096)
		{
			throw new IllegalArgumentException("sMessage");
		}

		try
		{
			MappedByteBuffer wordsBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0L, 4096L);
			CharBuffer cb = wordsBuffer.asCharBuffer();

			if (logger != null) logger.log("Waiting channel ready...");
			long nExpireTime = -1;
			if (nTimeoutMillis > 0)
			{
				// Expiry time
				nExpireTime = System.currentTimeMillis() + nTimeoutMillis;
			}
			while (true)
			{
				// A missing stop file means the receiving thread has ended, so waiting is
				// abandoned.
				if (!FileUtil.exists(stopFile))
				{
					throw new FileNotFoundException("Channel not exist");
				}
				if (cb.get(0) == 0)
				{
					// Relative put writes from char 0; the trailing '\n' is the terminator the
					// receiver reads up to.
					cb.put((sMessage + "\n").toCharArray());
					if (logger != null) logger.log("Waiting for process...");
					long nExpireTime2 = -1;
					if (nTimeoutMillis > 0)
					{
						// Expiry time
						nExpireTime2 = System.currentTimeMillis() + nTimeoutMillis;
					}
					while (true)
					{
						if (!FileUtil.exists(stopFile))
						{
							throw new FileNotFoundException("Channel not exist");
						}
						if (cb.get(0) == 0)
						{
							if (logger != null) logger.log("Waiting for process...Done");
							break;
						}
						else
						{
							if (nExpireTime2 >= 0 && System.currentTimeMillis() < nExpireTime2)
							{
								sleeper.sleep(500);
							}
							else
							{
								throw new Exception("Request timeout : " + nExpireTime2);
							}
						}
					}
					break;
				}
				else
				{
					if (nExpireTime >= 0 && System.currentTimeMillis() < nExpireTime)
					{
						sleeper.sleep(500);
					}
					else
					{
						throw new FileNotFoundException("Channel not ready");
					}
				}
			}
		}
		finally
		{
			try
			{
				fc.close();
			}
			finally
			{
				raf.close();
			}
		}
	}

	protected void startChannel(final MobileBackupService mbs)
	{
		// Does nothing while a thread is held, including one that has already ended until
		// stopChannel clears it.
		if (channelThread != null)
		{
			// Already started
			return;
		}

		final ChannelFiles channelFiles = mbs.getConfig();
		final Logger2 logger = mbs.getLogger();

		if (logger != null) logger.log("Starting channel...");
		channelThread = new Thread("MobileMessageChannelThread")
		{
			@Override
			public void run()
			{
				try
				{
					File stopFile = channelFiles.getStopFile();
					if (FileUtil.exists(stopFile))
					{
						FileUtil.delete(stopFile);
					}
					// Recreated on every start so senders can tell this receiver is up.
					FileUtil.createFile(stopFile);
					
					Sleeper sleeper = new Sleeper();

					// Let all users read and write the channel file
					if (SystemInfo.IS_UNIX)
					{
						File channel = channelFiles.getChannelFile();
						if (!FileUtil.exists(channel))
						{
							FileUtil.createFile(channel);
						}
						// Passing false as the owner-only argument applies each setting to all
						// users.
						channel.setExecutable(false, false);
						channel.setReadable(true, false);
						channel.setWritable(true, false);
					}
					RandomAccessFile raf = new RandomAccessFile(channelFiles.getChannelFile(), "rw");
					FileChannel fc = raf.getChannel();
					try
					{
						MappedByteBuffer wordsBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0L, 4096L);
						CharBuffer cb = wordsBuffer.asCharBuffer();
		
						// Reset the buffer
						cb.put(0, (char)0);

						if (logger != null) logger.log("Starting channel...Done");

						stopRequested = false;
						serverRunning = false;
						char ch;
						int nChunk;
						String sMsg;
						StringBuilder sb1;
						// Polls every 10 s while idle and every 500 ms after a message, until
						// nIdleTime passes.
						long nPollingInterval = 10000;
						long nIdleTime = -1;
						long nTimeout = 3 * 60 * 1000;
						while (true)
						{
							if (stopRequested)
							{
								break;
							}
							if (cb.get(0) != 0)
							{
								nChunk = 0;
								sb1 = new StringBuilder();
								// Reads chars from index 0 until '\n'; the newline itself is not
								// kept.
								while ( (ch = cb.get( nChunk++ ) ) != '\n')
								{
									sb1.append( ch );
								}
								sMsg = sb1.toString();

								if (logger != null) logger.log("[Channel] Revc: " + sMsg);

								try
								{
									if (sMsg.startsWith(":OnHold:"))
									{
										try
										{
											// Only raises the timeout: ":OnHold:600" gives 600000
											// ms, above the 180000 ms default, so the channel
											// stays on hold for 10 minutes after that message;
											// ":OnHold:60" keeps 3 minutes.
											long nTemp = Long.parseLong(
												sMsg.substring(":OnHold:".length())) * 1000L;
											if (nTemp > nTimeout)
											{
												nTimeout = nTemp;
											}
										}
										catch (Throwable t)
										{
											if (logger != null) logger.log("Fail to parse timeout. " + t.getMessage());
										}
									}
									else if (sMsg.startsWith(":SvrRun:"))
									{
										try
										{
											long nTemp = Long.parseLong(
												sMsg.substring(":SvrRun:".length())) * 1000L;
											if (nTemp > nTimeout)
											{
												nTimeout = nTemp;
											}
										}
										catch (Throwable t)
										{
											if (logger != null) logger.log("Fail to parse timeout. " + t.getMessage());
										}
										serverRunning = true;

										mbs.startServer();
									}
									else if (sMsg.startsWith(":Update:"))
									{
										try
										{
											sMsg = sMsg.substring(":Update:".length());
											// Status comes before the separator and machine ID
											// after, matching sendUpdate:
											// ":Update:busy:Separator:PC1" gives status busy and
											// ID PC1.
											String sMachinID = sMsg.substring(sMsg.indexOf(":Separator:") + ":Separator:".length());
											String sStatus = sMsg.substring(0, sMsg.indexOf(":Separator:"));

											mbs.cacheUserProfile(sMachinID, sStatus);
										}
										catch (Throwable t)
										{
											if (logger != null) logger.log("Fail to update user status by channel. " + t.getMessage());
										}
									}
									else if (sMsg.startsWith(":RecreateKeystore:"))
									{
										try
										{
											mbs.updateKeyStore();
										}
										catch (Throwable t)
										{
											if (logger != null) logger.log("Fail to recreate keystore. " + t.getMessage());
										}
									}
								}
								finally
								{
									// Complete the received message
									cb.put(0, (char)0);
								}

								if (nIdleTime < 0)
								{
									if (logger != null) logger.log("Channel on hold");
									nPollingInterval = 500;
								}
								// Each message pushes the idle deadline forward by the current
								// timeout.
								nIdleTime = System.currentTimeMillis() + nTimeout;
							}
							else
							{
								// On idle, polling, timeout and serverRunning return to their
								// starting values.
								if (nIdleTime > 0 && System.currentTimeMillis() >= nIdleTime)
								{
									if (logger != null) logger.log("Channel in idle");
									nPollingInterval = 10000;
									nIdleTime = -1;
									nTimeout = 3 * 60 * 1000;

									serverRunning = false;

									// Clear the status since no server is running
									try
									{
										mbs.cacheUserProfile(null, "");
									}
									catch (Throwable t)
									{
										if (logger != null) logger.log("Fail to update user status by channel. " + t.getMessage());
									}
								}
							}
							// stopRequested is only seen after this sleep, so stopChannel can wait
							// up to one polling interval for the join.
							sleeper.sleep(nPollingInterval);
						}
					}
					finally
					{
						try
						{
							fc.close();
						}
						finally
						{
							try
							{
								raf.close();
							}
							finally
							{
								if (logger != null) logger.log("Stopping channel...Done");
								// Remove the marker file so senders see the channel is gone.
								FileUtil.delete(stopFile);
							}
						}
					}
				}
				catch (Throwable t)
				{
					// Any failure ends the thread; channelThread stays set, so startChannel will
					// not restart it until stopChannel runs.
					if (logger != null) logger.log("Channel error. " + t.getMessage());
				}
			}
		};

		channelThread.start();
	}

	protected void stopChannel(MobileBackupService mbs)
	{
		if (channelThread == null)
		{
			// Already stopped
			return;
		}

		final Logger2 logger = mbs.getLogger();

		if (logger != null) logger.log("Stopping channel...");

		try
		{
			stopRequested = true;
			channelThread.join();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		// Cleared even if join was interrupted, so a later startChannel creates a new thread.
		channelThread = null;
	}
	
	public static void sendOnHold(ChannelFiles channelFiles, long nTimeoutInSec) throws Exception
	{
		// Zero timeout: fails at once if the slot is busy or the message is not handled right
		// away.
		sendRequest(channelFiles, ":OnHold:" + nTimeoutInSec, 0, null);
	}

	public static void sendServerRun(ChannelFiles channelFiles, long nTimeoutInSec) throws Exception
	{
		// The seconds value can also raise the receiver's hold timeout, as with :OnHold:.
		sendRequest(channelFiles, ":SvrRun:" + nTimeoutInSec, 3 * 60 * 1000L, null);
	}

	public static void sendUpdate(ChannelFiles channelFiles, String sMachineID, String sStatus) throws Exception
	{
		sendRequest(channelFiles, ":Update:" + sStatus + ":Separator:" + sMachineID, 3 * 60 * 1000L, null);
	}

	public static void sendRecreateKeystore(ChannelFiles channelFiles) throws Exception
	{
		sendRequest(channelFiles, ":RecreateKeystore:", 3 * 60 * 1000L, null);
	}
}
