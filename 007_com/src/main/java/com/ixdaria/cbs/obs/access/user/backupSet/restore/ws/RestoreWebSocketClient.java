/*
 * Connects to a restore WebSocket endpoint, runs the restore requests that arrive on it and sends
 * back replies. Each incoming request is checked against a worker pool of five, dispatched by its
 * command to a handler, and answered with a response that holds either a result or a fault.
 * Incoming responses go to callbacks registered in a map and are matched by reply-to ID. connect()
 * must run before requests can be served, because it creates the pool that disconnect() interrupts
 * and clears. Callers drive reconnection through a disconnect mark and a reconnect sleep budget
 * that they set and count down.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.WebSocketClient;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreFault;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreListSourceFiles;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreJsonObject;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreRunJob;
import com.ixdaria.obx.core.restore.file.ifdv3.StateDumper;

import jakarta.websocket.CloseReason;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;

public class RestoreWebSocketClient extends WebSocketClient<Message> implements IEntity
{
	/**
	 * Target of every request handler; after a CloseIndex request it is also told to stop.
	 */
	private final ListRestoreUtility  utils;

	// thread pool for parser
	private volatile ReplicateScheduler cmParser = null;

	// sleep before reconnect if failed
	private long lReconnectSleepMSec = 0L;
	/**
	 * Set when setDisconnectAndSleep is called or when handling an incoming message fails, cleared
	 * by connect(), and read through isMarkDisconnect().
	 */
	private volatile boolean bMarkDisconnect = false;

	/**
	 * Stamped on every outgoing response; it is the same encoded login/set/ID tail that ends the
	 * connection URL.
	 */
	private final String sSenderName;

	/**
	 * Keyed by each callback's getPendingCount() value at registration; handleResponse looks
	 * entries up by the response's reply-to ID.
	 */
	private final ConcurrentHashMap<Integer, RestoreWsCallback> mSyncResponseReceiver = new ConcurrentHashMap<>();

	public RestoreWebSocketClient(ListRestoreUtility aUtils, boolean aUseSSL, String aProxyIP, int aProxyPort, String aLoginName, String aBackupSetName, String aBackupSetID, long aTimeoutMSec) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException
	{
		super((aUseSSL ? "wss" : "ws") + "://" + aProxyIP + ":" + aProxyPort + "/cbsws/restore/1.0.0/" + UrlEncoder.encode(aLoginName) + "/" + UrlEncoder.encode(aBackupSetName) + "/" + UrlEncoder.encode(aBackupSetID), null, null,false, true, aTimeoutMSec);
		this.utils = aUtils;
		this.sSenderName = UrlEncoder.encode(aLoginName) + "/" + UrlEncoder.encode(aBackupSetName) + "/" + UrlEncoder.encode(aBackupSetID);
	}

	protected String getLogName()
	{
		return "RestoreWebSocketClient";
	}

	/**
	 * Releases the current cmParser and creates a new one before calling super connect method.
	 */
	@Override
	public synchronized void connect()
	{
		// The old pool is interrupted before being replaced so that handlers from the previous
		// session do not outlive it. The mark is cleared so the new connection does not start out
		// flagged as failed. Being synchronized with disconnect keeps the pool swap from racing.
		if (cmParser != null) {
			// destroy indexing running process
			cmParser.interrupt(true);
			cmParser = null;
		}
		cmParser = new ReplicateScheduler(5);
		setMarkDisconnect(false);
		super.connect();
	}

	/**
	 * Releases cmParser, then calls super disconnect method.
	 */
	@Override
	public synchronized void disconnect(CloseReason aMessage)
	{
		// Once the pool is null, any request that still arrives gets a "cmParser is NULL" fault
		// instead of being run.
		if (cmParser != null) {
			// destroy indexing running process
			cmParser.interrupt(true);
			cmParser = null;
		}
		super.disconnect(aMessage);
	}



	private void setMarkDisconnect(boolean aIndexing)
	{
		this.bMarkDisconnect = aIndexing;
	}

	public boolean isMarkDisconnect()
	{
		return this.bMarkDisconnect;
	}

	/**
	 * True when no sleep was ever set or when setAlreadySleepMSec has counted it down to zero.
	 */
	public boolean isReady2Connect()
	{
		return lReconnectSleepMSec <= 0;
	}

	public void setDisconnectAndSleep(long aWaitSec)
	{
		// Converts seconds to milliseconds, for example 30 becomes 30000, and marks the connection
		// for disconnect.
		setSleepMSec(aWaitSec * 1000L);
		setMarkDisconnect(true);
	}

	/**
	 * set reconnect sleep time
	 * update only if current setting smaller than new value
	 */
	public void setSleepMSec(long aSleepMSec)
	{
		// The budget only grows: with 30000 pending, a new value of 10000 leaves it at 30000.
		if (aSleepMSec > this.lReconnectSleepMSec) {
			this.lReconnectSleepMSec = aSleepMSec;
		}
	}

	public void setAlreadySleepMSec(long aAlreadySleepMSec)
	{
		// Counts the budget down and clamps it at zero: 30000 - 12000 gives 18000, and 18000 -
		// 20000 gives 0. Nothing happens once it is already 0.
		if (this.lReconnectSleepMSec > 0) {
			this.lReconnectSleepMSec -= aAlreadySleepMSec;
			if (this.lReconnectSleepMSec < 0) {
				this.lReconnectSleepMSec = 0;
			}
		}
	}



	@Override
	protected boolean isOpenLogEnabled()
	{
		return false;
	}

	@Override
	protected boolean isCloseLogEnabled()
	{
		return false;
	}

	@Override
	protected boolean isErrorEventLogEnabled()
	{
		return false;
	}


	@Override
	public void log(String message)
	{
		System.out.println(message);
	}

	@Override
	public void log(String message, Throwable e)
	{
		// With a throwable it prints the stack trace and the message to stderr; without one it
		// falls back to plain stdout.
		if (e != null) {
			e.printStackTrace();
			System.err.println(message + " Error=" + e.getMessage());
			return;
		}

		log(message);
	}

	/**
	 * Always true, so every incoming message and outgoing response is printed and faults are built
	 * with detail.
	 */
	protected boolean isVerbose2()
	{
		return true;
	}

	@Override
	protected void onMessage(Message aMessage)
	{
		String logMsg = "[" + getLogName() + ".onMessage]  ";

		try {
			if (isVerbose2()) {
				log(logMsg + " '" + aMessage + "'");
			}

			if (aMessage instanceof RestoreWsRequest) {
				RestoreWsException wsEx = null;

				// Reads the volatile field once so that a concurrent disconnect setting it to null
				// cannot slip in between the checks and submit.
				final ReplicateScheduler oParser = cmParser;
				if (oParser == null) {
					wsEx = new RestoreWsException("cmParser is NULL");
				} else if (oParser.isInterrupted()) {
					wsEx = new RestoreWsException("cmParser is interrupted");
				} else {
					// When the running count has reached the maximum (for example 5 of 5), the
					// request is rejected with a TooManyRequestAreProcessing fault after the
					// current state is dumped to the log.
					int iTotalCount = oParser.getRunningCount();
					int iMaxCount = oParser.getMaxCount();
					// reject the request when the parser is busy, dumping the current state to the log
					if (iTotalCount >= iMaxCount) {
						final String msg = "'" + iTotalCount + " / " + iMaxCount + "' requests are processing";
						new StateDumper()
						{
							@Override
							protected void writeLine(String aLog)
							{
								RestoreWebSocketClient.this.log(msg + "\n\n" + aLog);
							}
						}.dumpAll(16);
						wsEx = new RestoreWsException$TooManyRequestAreProcessing(msg);
					}
				}

				// A rejected request gets a fault reply only if it asked for a response; otherwise
				// it is dropped silently.
				if (wsEx != null) {
					if(((RestoreWsRequest)aMessage).isRequiredResponse()) {
						this.sendResponse(new RestoreWsResponse((RestoreWsRequest)aMessage, toFault(wsEx)));
					}
					return;
				}
				// The handler runs on a pool thread so the receive path is not blocked. Its errors
				// are only logged and do not mark a disconnect, and its interrupt() does nothing.
				oParser.submit(new Interruptible()
				{
					@Override
					public void run()
					{
						try {
							handleRequest((RestoreWsRequest) aMessage);
						} catch (Throwable e) {
							log("Exception occurred.", new Exception("Fail to parse '" + aMessage + "'", e));
						}
					}

					@Override
					public void interrupt()
					{

					}
				}, "[onMessage@" + aMessage.hashCode() + "]", false);

			} else if (aMessage instanceof RestoreWsResponse) {
				handleResponse((RestoreWsResponse) aMessage);
			} else {
				// Any message that is neither a request nor a response throws into the catch
				// below, which marks the connection for disconnect.
				throw new RestoreWsException(logMsg + "Unknown message encountered");
			}
		} catch (Throwable e) {
			log("Exception occurred.", new Exception("Fail to parse '" + aMessage + "'", e));
			//mark failed, reconnect
			setMarkDisconnect(true);
			return;
		}
	}

	/**
	 * Logs the error, then converts it to a fault with detail when verbose or debug output is on.
	 */
	private RestoreFault toFault(Throwable e)
	{
		log("Exception occurred", e);
		return RestoreWsException.getFault(e, isVerbose2() || ThrowableFormatter.debugEnabled);
	}

	/**
	 * An unknown command leaves the response null, so a request that requires a reply still
	 * receives an empty response. For CloseIndex, markStop runs only after the reply has been
	 * sent.
	 */
	protected void handleRequest(RestoreWsRequest aRequest)
	{
		RestoreWsCommand oWsCommand = aRequest.getRestoreWsCommand();
		RestoreWsResponse oWsResponse = null;
		if (oWsCommand == RestoreWsCommand.ListRestoreSetSource) {
			oWsResponse = handleListRestoreSetSource(aRequest);
		} else if (oWsCommand == RestoreWsCommand.GetRestoreFile) {
			oWsResponse = handleGetRestoreFile(aRequest);
		} else if (oWsCommand == RestoreWsCommand.CloseIndex) {
			oWsResponse = handleCloseIndex(aRequest);
		} else if (oWsCommand == RestoreWsCommand.StartRestore) {
			oWsResponse = handleStartRestore(aRequest);
		} else if (oWsCommand == RestoreWsCommand.StopRestore) {
			oWsResponse = handleStopRestore(aRequest);
		} else if (oWsCommand == RestoreWsCommand.CloudSuiteListSource) {
			oWsResponse = handleCloudSuiteListSource(aRequest);
		} else if (oWsCommand == RestoreWsCommand.CloudSuiteListSourceContent) {
			oWsResponse = handleCloudSuiteListSourceContent(aRequest);
		} else if (oWsCommand == RestoreWsCommand.CloudSuiteGetRestorePreview) {
			oWsResponse = handleCloudSuiteGetRestorePreview(aRequest);
		} else if (oWsCommand == RestoreWsCommand.CloudSuiteDownloadOrOpenChatUrl) {
			oWsResponse = handleCloudSuiteDownloadOrOpenChatUrl(aRequest);
		} else {
			log("Drop non-defined request: '" + aRequest.toString() + "'");
		}

		if (aRequest.isRequiredResponse()) {
			if (oWsResponse == null) {
				oWsResponse = new RestoreWsResponse(aRequest, null);
			}

			sendResponse(oWsResponse);
		}


		if (oWsCommand == RestoreWsCommand.CloseIndex) {
			this.utils.markStop();
		}
	}

	/**
	 * The callback stays registered after it receives a response; only removeASyncResponseReceiver
	 * takes it out.
	 */
	protected void handleResponse(RestoreWsResponse aResponse)
	{
		RestoreWsCallback caller = mSyncResponseReceiver.get(aResponse.getReplyToID());
		if (caller != null) {
			caller.onResponse(aResponse);
		} else {
			log("Drop non-defined response: '" + aResponse.toString() + "'");
		}
	}

	public void addASyncResponseReceiver(RestoreWsCallback aASyncResponseReceiver)
	{
		if (aASyncResponseReceiver == null) return;
		// putIfAbsent keeps the first callback registered under a given count and ignores later
		// ones with the same key.
		mSyncResponseReceiver.putIfAbsent(aASyncResponseReceiver.getPendingCount(), aASyncResponseReceiver);
	}

	public void removeASyncResponseReceiver(RestoreWsCallback aASyncResponseReceiver)
	{
		if (aASyncResponseReceiver == null) return;
		// Removes whatever entry sits under the callback's current getPendingCount() value.
		mSyncResponseReceiver.remove(Integer.valueOf(aASyncResponseReceiver.getPendingCount()));
	}


	protected void sendResponse(RestoreWsResponse aWsResponse)
	{
		if (isVerbose2()) {
			System.out.println("doSendResponse '" + aWsResponse.toString() + "'");
		}
		// The sender is set just before sending so every reply carries this client's identity.
		aWsResponse.setSender(this.sSenderName);
		sendMessage(aWsResponse, false, false);
	}


	/**
	 * An unsupported entity type throws and is turned into a fault, so the caller always gets a
	 * response. A null entity fails on toString and ends up as a fault the same way.
	 */
	private RestoreWsResponse handleListRestoreSetSource(RestoreWsRequest aRequest)
	{
		com.ixdaria.afc.net.ws.IEntity response;
		try {
			com.ixdaria.afc.net.ws.IEntity entity = aRequest.getWsEntity();
			if(entity instanceof RestoreListSourceFiles) {
				response = utils.listFromIndex((RestoreListSourceFiles)entity);
			} else {
				throw new Exception(entity.toString() + " is Unsupported for ListRestoreSource.");
			}
		} catch (Throwable e) {
			response = toFault(e);
		}
		return new RestoreWsResponse(aRequest, response);
	}

	private RestoreWsResponse handleGetRestoreFile(RestoreWsRequest aRequest)
	{
		Object oBuf = null;
		com.ixdaria.afc.net.ws.IEntity response;
		try {
			com.ixdaria.afc.net.ws.IEntity entity = aRequest.getWsEntity();
			if(entity instanceof RestoreListSourceFiles) {
				response = utils.getRestoreFile((RestoreListSourceFiles)entity);
			} else {
				throw new Exception(entity.toString() + " is Unsupported for ListRestoreSource.");
			}
		} catch (Throwable e) {
			response = toFault(e);
		}

		return new RestoreWsResponse(aRequest, response);
	}

	/**
	 * Replies with a null entity on success and with a fault if closing the index throws.
	 */
	private RestoreWsResponse handleCloseIndex(RestoreWsRequest aRequest)
	{
		RestoreFault response = null;
		try {
			utils.closeIndex();
		} catch (Throwable e) {
			response = toFault(e);
		}

		return new RestoreWsResponse(aRequest, response);
	}

	/**
	 * Only a RestoreRunJob entity starts a restore; any other type produces a fault reply.
	 */
	private RestoreWsResponse handleStartRestore(RestoreWsRequest aRequest)
	{
		RestoreFault response = null;
		try {
			com.ixdaria.afc.net.ws.IEntity entity = aRequest.getWsEntity();
			if(entity instanceof RestoreRunJob) {
				utils.startRestore((RestoreRunJob)entity);
			} else {
				throw new Exception(entity.toString() + " is Unsupported for ListRestoreSource.");
			}
		} catch (Throwable e) {
			response = toFault(e);
		}

		return new RestoreWsResponse(aRequest, response);
	}

	private RestoreWsResponse handleStopRestore(RestoreWsRequest aRequest)
	{
		RestoreFault response = null;
		try {
			utils.stopRestore();
		} catch (Throwable e) {
			response = toFault(e);
		}

		return new RestoreWsResponse(aRequest, response);
	}


	/**
	 * Unlike the handlers above, an entity that is not a RestoreJsonObject gives a null response
	 * rather than a fault. The other three CloudSuite handlers follow the same pattern.
	 */
	private RestoreWsResponse handleCloudSuiteListSource(RestoreWsRequest aRequest)
	{
		com.ixdaria.afc.net.ws.IEntity response = null;
		try {
			com.ixdaria.afc.net.ws.IEntity entity = aRequest.getWsEntity();
			if (entity instanceof RestoreJsonObject) {
				response = utils.doCloudSuiteListSource((RestoreJsonObject)entity);
			}
		} catch (Throwable e) {
			response = toFault(e);
		}

		return new RestoreWsResponse(aRequest, response);
	}

	private RestoreWsResponse handleCloudSuiteListSourceContent(RestoreWsRequest aRequest)
	{
		com.ixdaria.afc.net.ws.IEntity response = null;
		try {
			com.ixdaria.afc.net.ws.IEntity entity = aRequest.getWsEntity();
			if (entity instanceof RestoreJsonObject) {
				response = utils.doCloudSuiteListSourceContent((RestoreJsonObject)entity);
			}
		} catch (Throwable e) {
			response = toFault(e);
		}

		return new RestoreWsResponse(aRequest, response);
	}

	private RestoreWsResponse handleCloudSuiteGetRestorePreview(RestoreWsRequest aRequest)
	{
		com.ixdaria.afc.net.ws.IEntity response = null;
		try {
			com.ixdaria.afc.net.ws.IEntity entity = aRequest.getWsEntity();
			if (entity instanceof RestoreJsonObject) {
				response = utils.doCloudSuiteGetRestorePreview((RestoreJsonObject)entity);
			}
		} catch (Throwable e) {
			response = toFault(e);
		}

		return new RestoreWsResponse(aRequest, response);
	}

	private RestoreWsResponse handleCloudSuiteDownloadOrOpenChatUrl(RestoreWsRequest aRequest)
	{
		com.ixdaria.afc.net.ws.IEntity response = null;
		try {
			com.ixdaria.afc.net.ws.IEntity entity = aRequest.getWsEntity();
			if (entity instanceof RestoreJsonObject) {
				response = utils.doCloudSuiteDownloadOrOpenChatUrl((RestoreJsonObject)entity);
			}
		} catch (Throwable e) {
			response = toFault(e);
		}

		return new RestoreWsResponse(aRequest, response);
	}

	/**
	 * Every client shares the one transcoder instance for encoding and decoding messages.
	 */
	@Override
	public RestoreWsTranscoder getTranscoder()
	{
		return RestoreWsTranscoder.SINGLETON;
	}

}
