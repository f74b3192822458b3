/*
 * Runs a websocket client that connects to a server path built from encoded enterprise and owner
 * names and decodes traffic with the shared PVE transcoder. Incoming requests go through
 * onMessage: three commands are handled at once on the receiving thread, and all others are queued
 * on a RuntimeContext executor that connect creates and disconnect interrupts. handleRequest picks
 * a handler for each command; most handlers unwrap the entity, call PveRemoteService, and wrap
 * either the result or a PveFault in a PveWsResponse. Incoming responses go to registered
 * PveWsHandler receivers keyed by priority. Reconnect sleep time, a disconnect mark and a
 * test-mode flag are shared state that callers poll.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.codec.Codec;
import com.ixdaria.afc.net.ClientSettings;
import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.Transcoder;
import com.ixdaria.afc.net.ws.WebSocketClient;
import com.ixdaria.afc.net.ws.WebSocketException;
import com.ixdaria.afc.pve.api.PveApiManager;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileLogger2;
import com.ixdaria.backup.cmd.LogListener;
import com.ixdaria.backup.cmd.ProcessingJob;
import com.ixdaria.backup.cmd.PveLog;
import com.ixdaria.backup.cmd.RemoteJobLog;
import com.ixdaria.backup.cmd.SshManager;
import com.ixdaria.backup.cmd.VmHostSettings;
import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;
import com.ixdaria.obx.core.bset.pve.PveException;
import com.ixdaria.obx.core.bset.pve.TooManyRequestException;
import com.ixdaria.obx.core.bset.pve.ws.PveWsCommand;
import com.ixdaria.obx.core.bset.pve.ws.PveWsRequest;
import com.ixdaria.obx.core.bset.pve.ws.PveWsResponse;
import com.ixdaria.obx.core.bset.pve.ws.PveWsTranscoder;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveAvmCtrl;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFault;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFileRead;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveInteger;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListBackupSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListOption;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListRestoreSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveLong;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveString;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSshSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveJsonObject;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveNetShareConfig;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveProtectedMap;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunBackupJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;
import com.ixdaria.obx.cxp.UserJsonParser;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.util.netshare.DefaultNetShareWorkDir;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode;
import com.ixdaria.obx.util.netshare.NetShareInvalidPlatformException;
import com.ixdaria.obx.util.netshare.NetShareWorkDirAdapter;

import jakarta.websocket.CloseReason;

import java.io.File;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PveWebsocketClient extends WebSocketClient<Message>
{
    /**
     * Only an Echo request whose string entity equals one of these two values exactly changes
     * bTestModeEnable; any other echo string leaves the flag as it is.
     */
    protected static final String INTERNAL_TEST_MODE_ENABLE = "Internal@Test@Mode@Enable";
    protected static final String INTERNAL_TEST_MODE_DISABLE = "Internal@Test@Mode@Disable";

    /**
     * doLog writes events here, and doRedirectLog drains it when it is a FileLogger2; when it is
     * null, logging does nothing and isVerbose returns false.
     */
    protected final ControlManagerBase logger;
    /**
     * Base directory for the scratch subdirectories used by the connection checks: "_ssh" for the
     * host check and "_verconn" for the net share and destination checks.
     */
    protected final File fWorkTmpDir;
    /**
     * Does the real work for most requests; the handlers here mostly type-check the incoming
     * entity, call one method on it and wrap the result or fault.
     */
    protected final PveRemoteService utils;
    
    /**
     * volatile so that a mark set on a handler thread is seen by whichever thread polls
     * isMarkDisconnect; it is set by reconnect and AVM power actions and by a failed login, and
     * cleared by connect.
     */
    private volatile boolean bMarkDisconnect = false;
    
    /**
     * Listener handed to FileLogger2.drainTo when logs are redirected through this client.
     */
    private final LogListener redirectLogger = new PveWebsocketClientClosure(this);

    // remaining sleep time before reconnect, in milliseconds
    private long lReconnectSleepMSec = 0;
    
    /**
     * Executor for queued requests, replaced on every connect and set to null on disconnect;
     * onMessage copies it into a local so that a swap in between cannot change which instance is
     * checked and used.
     */
    private RuntimeContext cmParser = null;
    
    /**
     * Same encoded "enterprise/owner" pair that ends the connection URL; it is stamped as sender
     * on every outgoing request and response.
     */
    private final String sSenderName;
    
    /**
     * Written only by Echo handling in handleRequest and read through isTestModeEnable.
     */
    private boolean bTestModeEnable = false;
    
    /**
     * Keyed by each handler's getPriority value, while handleResponse looks up by the response's
     * reply-to ID, so a handler only gets responses whose reply-to ID equals its priority.
     */
    private final ConcurrentHashMap<Integer, PveWsHandler> mSyncResponseReceiver = new ConcurrentHashMap<Integer, PveWsHandler>();

    public PveWebsocketClient(ControlManagerBase logger, File fWorkTmpDir, PveRemoteService utils, boolean bWss, String sServer, int iPort, ClientSettings settings, String sEnterpriseName, String sOwnerName, long lSessionID) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException
    {
        super((bWss ? "wss" : "ws") + "://" + sServer + ":" + iPort + "/cbsws/proxmoxve/1.0.0/" + Codec.encode(sEnterpriseName) + "/" + Codec.encode(sOwnerName), settings, utils.getEnvironment(), false, true, lSessionID);
        this.logger = logger;
        this.fWorkTmpDir = fWorkTmpDir;
        this.utils = utils;
        this.sSenderName = Codec.encode(sEnterpriseName) + "/" + Codec.encode(sOwnerName);
    }
    
    /**
     * Used as the log tag, as the onMessage prefix and in the net share check label; subclasses
     * may override it.
     */
    protected String getLogTag()
    {
        return "PveWebsocketClient";
    }
    
    @Override
    public synchronized void connect()
    {
        // A previous executor is interrupted before it is replaced, so queued work from the
        // earlier session does not keep running alongside the new one.
        if (this.cmParser != null)
        {
            this.cmParser.interrupt(true);
            this.cmParser = null;
        }
        
        // The new executor exists before super.connect, so requests arriving as soon as the socket
        // opens find a usable executor instead of being faulted as "cmParser is NULL".
        this.cmParser = new RuntimeContext(5);
        
        // Clears any mark left from the previous session so it does not carry over into the new
        // connection.
        this.setMarkDisconnect(false);
        super.connect();
    }
    
    @Override
    public synchronized void disconnect(CloseReason closeReason)
    {
        // After this, queued-type requests that still arrive get a "cmParser is NULL" fault if
        // they ask for a response; both methods are synchronized so this swap cannot interleave
        // with connect.
        if (this.cmParser != null)
        {
            this.cmParser.interrupt(true);
            this.cmParser = null;
        }
        super.disconnect(closeReason);
    }
    
    private void setMarkDisconnect(boolean bMarkDisconnect)
    {
        this.bMarkDisconnect = bMarkDisconnect;
    }
    
    public boolean isMarkDisconnect()
    {
        return bMarkDisconnect;
    }
    
    /**
     * Returns true only once the remaining sleep has been worked down to zero through
     * setAlreadySleepMSec.
     */
    public boolean isReady2Connect()
    {
        if (lReconnectSleepMSec > 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public void setDisconnectAndSleep(long lReconnectSleepSec)
    {
        // Seconds become milliseconds: 30 becomes 30000 ms, which only takes effect if it is
        // larger than the sleep already pending.
        setSleepMSec(lReconnectSleepSec * 1000);
        setMarkDisconnect(true);
    }
    
    public void setSleepMSec(long lReconnectSleepMSec)
    {
        // Keeps the larger value, so a shorter request never shortens a pending wait: with 20000
        // ms left, a request for 5000 ms is ignored, while one for 40000 ms replaces it.
        if (lReconnectSleepMSec > this.lReconnectSleepMSec)
        {
            this.lReconnectSleepMSec = lReconnectSleepMSec;
        }
    }
    
    public void setAlreadySleepMSec(long lAlreadySleepMSec)
    {
        // Subtracts elapsed time and clamps at zero: 30000 left with 12000 slept leaves 18000, and
        // a further 20000 slept leaves 0; nothing changes when no sleep is pending.
        if (lReconnectSleepMSec > 0)
        {
            lReconnectSleepMSec = lReconnectSleepMSec - lAlreadySleepMSec;
            
            if (lReconnectSleepMSec < 0)
            {
                lReconnectSleepMSec = 0;
            }
        }
    }
    
    protected boolean isVerbose()
    {
        // Verbose mode turns on message tracing in onMessage, sendRequest and sendResponse,
        // enables text logging, and adds debug detail to faults built by toFault.
        return logger != null && logger.isTimedOut(512L);
    }
    
    public void doLog(String msg)
    {
        this.doLog(1, msg);
    }
    
    public void doLog(int level, Object msg)
    {
        // Forwards the level and message with this client as the source and getLogTag as the tag;
        // does nothing without a logger.
        if (this.logger != null)
        {
            this.logger.onEvent(this, getLogTag(), level, msg);
        }
    }
    
    @Override
    protected boolean isOpenLogEnabled()
    {
        // Open, close and error events from the base client are never logged here; only text
        // logging can be enabled, through verbosity or the base default.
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
    protected boolean isTextLogEnabled()
    {
        return this.isVerbose() || super.isTextLogEnabled();
    }

    @Override
    public void log(String log)
    {
        this.doLog(1, log);
    }

    @Override
    public void log(String log, Throwable e)
    {
        // Wraps the message and cause into one Exception so that the logger receives both as a
        // single object.
        this.doLog(1, new Exception(log, e));
    }
    
    @Override
    public Transcoder<Message> getTranscoder()
    {
        // onMessage relies on this transcoder producing either a PveWsRequest or a PveWsResponse;
        // anything else is treated as unknown.
        return PveWsTranscoder.SINGLETON;
    }
    
    @Override
    protected void onMessage(final Message message)
    {
        final String sTag = "[" + getLogTag() + ".onMessage]  ";
        try
        {
            if (this.isVerbose())
            {
                doLog(sTag + " '" + message + "'");
            }
            
            if (message instanceof PveWsRequest)
            {
                PveWsCommand command = ((PveWsRequest) message).getPveWsCommand();
                // These three commands run directly on the receiving thread, bypassing the
                // executor, so they are answered even when the executor is full, interrupted or
                // absent.
                if (command == PveWsCommand.AccessDenied || command == PveWsCommand.DumpAvmSysStatus || command == PveWsCommand.ExecuteAvmCtrl)
                {
                    handleRequest((PveWsRequest) message);
                }
                else
                {
                    PveException exception = null;
                    final RuntimeContext parser = this.cmParser;
                    if (parser == null)
                    {
                        // Set when a message arrives after disconnect or before the first connect.
                        exception = new PveException("cmParser is NULL");
                    }
                    else if (parser.isInterrupted())
                    {
                        exception = new PveException("cmParser is interrupted");
                    }
                    else
                    {
                        int tick = parser.getRunningCount();
                        int max = parser.getMaxCount();
                        // Capacity check: with tick 5 and max 5 the request is rejected with
                        // TooManyRequestException, and a helper closure carrying the same text is
                        // started.
                        if (tick >= max)
                        {
                            String sExceedMsg = "'" + tick + " / " + max + "' requests are processing";
                            new PveWebsocketClientClosure2(this, sExceedMsg).start(16);
                            
                            exception = new TooManyRequestException(sExceedMsg);
                        }
                    }
                    
                    if (exception != null)
                    {
                        // A rejected request gets a fault response only if the sender asked for
                        // one; otherwise it is dropped without a reply.
                        if (((PveWsRequest) message).isRequiredResponse())
                        {
                            sendResponse(new PveWsResponse((PveWsRequest) message, toFault(exception)));
                        }
                    }
                    else
                    {
                        // The task is named after the message hash code so that log lines can be
                        // matched to a request.
                        parser.execute(new PveWebsocketClientClosure3(this, message), "[onMessage@" + message.hashCode() + "]", false);
                    }
                }
            }
            else if (message instanceof PveWsResponse)
            {
                handleResponse((PveWsResponse) message);
            }
            else
            {
                // Unknown message types end up in the catch below like any other failure.
                throw new PveException(sTag + "Unknown message encountered");
            }
        }
        catch (Throwable e)
        {
            // Every failure is logged at level 3 and swallowed, so nothing thrown while handling a
            // message escapes onMessage.
            doLog(3, new Exception("Fail to parse '" + message + "'", e));
        }
    }
    
    private PveFault toFault(Throwable e)
    {
        // Logs the throwable at level 0 before converting it, so handler failures are recorded
        // even when the fault only goes back to the sender.
        doLog(0, e);
        // The fault carries debug detail when the client is verbose or global debug logging is on.
        return PveException.toFault(e, isVerbose() || DebugLog.debugEnabled);
    }
    
    protected void handleRequest(PveWsRequest request)
    {
        // A linear dispatch on the command; each branch returns a response or null, and commands
        // not listed here are logged and left with a null response.
        PveWsCommand command = request.getPveWsCommand();
        PveWsResponse response = null;
        if (command == PveWsCommand.AccessDenied)
        {
            // AccessDenied goes to the same handler as ExecuteAvmCtrl, so it is processed as an
            // AVM control request.
            response = handleAvmCtrl(request);
        }
        else if (command == PveWsCommand.LoginSuccess)
        {
            response = handleLoginSuccess(request);
        }
        else if (command == PveWsCommand.Echo)
        {
            IEntity entity = request.getPveWsEntity();
            if (entity instanceof PveString)
            {
                String sEcho = ((PveString) entity).getValue();
                // getValue is dereferenced directly, so the echoed string is expected to be
                // present.
                if (sEcho.equals(INTERNAL_TEST_MODE_ENABLE))
                {
                    bTestModeEnable = true;
                }
                else if (sEcho.equals(INTERNAL_TEST_MODE_DISABLE))
                {
                    bTestModeEnable = false;
                }
            }
            
            // echo the received entity back
            response = new PveWsResponse(request, entity);
        }
        else if (command == PveWsCommand.DumpAvmSysStatus)
        {
            response = handleDumpAvmSysStatus(request);
        }
        else if (command == PveWsCommand.GetConfig)
        {
            response = handleGetConfig(request);
        }
        else if (command == PveWsCommand.SetConfig)
        {
            response = handleSetConfig(request);
        }
        else if (command == PveWsCommand.GetBackupSetKey)
        {
            response = handleGetBackupSetKey(request);
        }
        else if (command == PveWsCommand.SetBackupSetKey)
        {
            response = handleSetBackupSetKey(request);
        }
        
        else if (command == PveWsCommand.VerifyPveHostConnection)
        {
            response = handleVerifyPveHostConnection(request);
        }
        else if (command == PveWsCommand.ResyncAvmStatueWithVmHost)
        {
            response = handleResyncAvmStatus(request);
        }
        else if (command == PveWsCommand.ListAllAvmInfoFromVmHost)
        {
            response = handleListAllAvmInfo(request);
        }
        else if (command == PveWsCommand.ListVmHostRestoreStorageInfo)
        {
            response = handleListVmHostRestoreStorageInfo(request);
        }
        else if (command == PveWsCommand.ListProcessingJob)
        {
            response = handleListProcessingJob(request);
        }
        else if (command == PveWsCommand.StopProcessingJob)
        {
            response = handleStopProcessingJob(request);
        }
        else if (command == PveWsCommand.DumpProcessingJobStatus)
        {
            response = handleDumpProcessingJobStatus(request);
        }
        else if (command == PveWsCommand.ListBackupSetSource)
        {
            response = handleListBackupSetSource(request);
        }
        else if (command == PveWsCommand.ListRestoreSetSource)
        {
            response = handleListRestoreSetSource(request);
        }
        else if (command == PveWsCommand.RunBackupJob)
        {
            response = handleRunBackupJob(request);
        }
        else if (command == PveWsCommand.RunCustomJob)
        {
            response = handleRunCustomJob(request);
        }
        
        else if (command == PveWsCommand.ExecuteAvmCtrl)
        {
            response = handleAvmCtrl(request);
        }
        else if (command == PveWsCommand.ExecuteAvmSysCommand)
        {
            response = handleExecuteAvmSysCommand(request);
        }
        else if (command == PveWsCommand.ExecuteVmHostSysCommand)
        {
            response = handleExecuteVmHostSysCommand(request);
        }
        else if (command == PveWsCommand.CloseIndex)
        {
            response = handleCloseIndex(request);
        }
        else if (command == PveWsCommand.ReadFile)
        {
            response = handleReadFile(request);
        }
        else if (command == PveWsCommand.ListAllVmid)
        {
            response = handleListAllVmid(request);
        }
        else if (command == PveWsCommand.VerifyNetShareConnection)
        {
            response = handleVerifyNetShareConnection(request);
        }
        else if (command == PveWsCommand.VerifyDestinationConnection)
        {
            response = handleVerifyDestinationConnection(request);
        }
        else
        {
            doLog(0, "Drop non-defined request: '" + request.toString() + "'");
        }
        
        // When the sender requires a reply, a null response is replaced with an empty response
        // tied to the request, so unknown commands are still answered.
        if (request.isRequiredResponse())
        {
            if (response == null)
            {
                response = new PveWsResponse(request, null);
            }
            sendResponse(response);
        }
    }

    protected void handleResponse(PveWsResponse response)
    {
        // Lookup by reply-to ID; a response whose ID matches no registered priority is logged and
        // discarded.
        PveWsHandler receiver = mSyncResponseReceiver.get(response.getReplyToID());
        if (receiver != null)
        {
            receiver.handleResponse(response);
        }
        else
        {
            doLog(0, "Drop non-defined response: '" + response.toString() + "'");
        }
    }

    public void addASyncResponseReceiver(PveWsHandler receiver)
    {
        if (receiver == null)
        {
            return;
        }
        // putIfAbsent keeps the first handler for a priority, so registering a second handler with
        // the same priority does nothing.
        mSyncResponseReceiver.putIfAbsent(receiver.getPriority(), receiver);
    }

    public void removeASyncResponseReceiver(PveWsHandler receiver)
    {
        if (receiver == null)
        {
            return;
        }
        // Removal is by priority alone, so it removes whichever handler holds that key, even if it
        // is a different instance.
        mSyncResponseReceiver.remove(receiver.getPriority());
    }
    
    protected PveWsResponse sendRequest(PveWsRequest request) throws WebSocketException, InterruptedException
    {
        // Stamps the sender before either send path, so every request carries it.
        request.setSender(sSenderName);
        
        if (request.isRequiredSyncResponse())
        {
            // Blocks until the matching PveWsResponse arrives; the fire-and-forget path below
            // returns null, so callers must allow for a null result.
            return sendMessageGetReply(request, PveWsResponse.class, false);
        }
        else
        {
            if (this.isVerbose())
            {
                System.out.println("doSendRequest '" + request.toString() + "'");
            }
            
            sendMessage(request, false, false);
            return null;
        }
    }
    
    protected void sendResponse(PveWsResponse response)
    {
        if (this.isVerbose())
        {
            System.out.println("doSendResponse '" + response.toString() + "'");
        }
        
        // The sender is set after the optional trace, so the traced text may not show it.
        response.setSender(sSenderName);
        sendMessage(response, false, false);
    }
    
    private PveWsResponse handleAvmCtrl(PveWsRequest request)
    {
        IEntity entity = request.getPveWsEntity();
        
        if (entity instanceof PveAvmCtrl)
        {
            PveAvmCtrl.Action action = ((PveAvmCtrl) entity).getAction();
            if (action == PveAvmCtrl.Action.RECONNECT)
            {
                // A negative delay skips the sleep, but the disconnect is still marked; 60
                // requests at least 60000 ms before reconnecting.
                long sec = ((PveAvmCtrl) entity).getReconnectAfterSec();
                if (sec >= 0)
                {
                    setDisconnectAndSleep(sec);
                }
                setMarkDisconnect(true);
            }
            else
            if (action == PveAvmCtrl.Action.SOFT_SHUTDOWN || action == PveAvmCtrl.Action.SOFT_REBOOT || action == PveAvmCtrl.Action.HARD_SHUTDOWN || action == PveAvmCtrl.Action.HARD_REBOOT)
            {
                // The disconnect is marked only after the power action succeeds; on failure the
                // fault goes back and the connection stays unmarked.
                try
                {
                    // perform avm action
                    utils.performAvmAction(action, ((PveAvmCtrl) entity).getReason());
                    // mark for disconnect
                    setMarkDisconnect(true);
                }
                catch (Throwable e)
                {
                    return new PveWsResponse(request, toFault(e));
                }
                
            }
        }
        
        // Actions not listed above, and entities that are not PveAvmCtrl, get an empty success
        // response.
        return new PveWsResponse(request, null);
    }
    
    /**
     * Optionally pushes the supplied JSON config, then calls utils.disconnect; each step's failure
     * is rewrapped with its own message so the fault shows which step failed.
     */
    private PveWsResponse handleLoginSuccess(PveWsRequest request)
    {
        PveFault fault = null;
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            if (entity instanceof PveJsonObject)
            {
                try
                {
                    utils.sendJson(((PveJsonObject) entity).getObject());
                }
                catch (Throwable e)
                {
                    throw new PveException("Fail to update config before login", e);
                }
            }
            
            try
            {
                utils.disconnect();
            }
            catch (Throwable e)
            {
                throw new PveException("Fail to mark login success", e);
            }
        }
        catch (Throwable e)
        {
            // Any failure is logged here and again inside toFault, and the disconnect is marked so
            // the session is dropped.
            doLog(3, e);
            setMarkDisconnect(true);
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleDumpAvmSysStatus(PveWsRequest request)
    {
        // Level defaults to 16 unless the request carries a PveInteger.
        int iLevel = 16;
        IEntity entity = request.getPveWsEntity();
        if (entity instanceof PveInteger)
        {
            iLevel = ((PveInteger) entity).getValue();
        }
        
        final List pveLogs = new LinkedList<>();
        
        final AsyncResponse async = request.isRequiredASyncResponse() ? new AsyncResponse(this, request) : null;
        
        // The list is built from whatever entries pveLogs holds when start returns; with an
        // AsyncResponse the closure gets the async channel as well.
        new PveWebsocketClientClosure4(this, pveLogs, async).start(iLevel);
        
        PveListItem list = new PveListItem();
        list.setStringItems(pveLogs, pveLogs.size());
        
        if (async != null)
        {
            // With an async request the reply is produced through AsyncResponse rather than a
            // plain response.
            return async.respond(list);
        }
        else
        {
            return new PveWsResponse(request, list);
        }
    }
    
    private PveWsResponse handleGetConfig(PveWsRequest request)
    {
        PveFault fault = null;
        IEntity entity = null;
        try
        {
            // Timeout defaults to 1 second; a PveLong is narrowed to int, so values beyond the int
            // range wrap.
            int iTimeoutSec = 1;
    
            IEntity ientity = request.getPveWsEntity();
            if (ientity instanceof PveInteger)
            {
                iTimeoutSec = ((PveInteger) ientity).getValue();
            }
            else if (ientity instanceof PveLong)
            {
                iTimeoutSec = (int) ((PveLong) ientity).getValue();
            }
            
            final JSONObject json = new JSONObject();
            
            // The empty JSONObject passed in is the one returned, so whatever this call writes
            // into it becomes the response body.
            utils.sendJsonWithTimeout(json, iTimeoutSec);
    
            entity = new PveJsonObject(json);
        }
        catch (Throwable e)
        {
            // On failure the fault is itself the response entity.
            entity = fault = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleSetConfig(PveWsRequest request)
    {
        PveFault fault = null;
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            // A non-JSON entity is ignored and answered as success.
            if (entity instanceof PveJsonObject)
            {
                utils.sendJson(((PveJsonObject) entity).getObject());
            }
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleGetBackupSetKey(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            
            if (ientity instanceof PveProtectedMap)
            {
                // Keys are decrypted with the session encryptor, exchanged through the service,
                // and the output is wrapped with the same encryptor; a non-map entity yields a
                // response with a null entity.
                ConfigFieldEncryptor encryptor = utils.getSession();
                Map input = ((PveProtectedMap) ientity).getKeys(encryptor);
                
                Map output = utils.exchangeConfig(input);
                
                entity = new PveProtectedMap(output, encryptor);
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleSetBackupSetKey(PveWsRequest request)
    {
        PveFault fault = null;
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            if (entity instanceof PveProtectedMap)
            {
                // Same decryption as for GetBackupSetKey, but the map is applied and only success
                // or a fault is returned.
                ConfigFieldEncryptor encryptor = utils.getSession();
                Map input = ((PveProtectedMap) entity).getKeys(encryptor);
                
                utils.applyConfig(input);
            }
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleVerifyPveHostConnection(PveWsRequest request)
    {
        PveFault fault = null;
        
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            if (entity instanceof PveJsonObject)
            {
                JSONObject json = ((PveJsonObject) entity).getObject();
                ConfigFieldEncryptor encryptor = utils.getSession();
                VmHostSettings settings = new VmHostSettings();
                
                for (String name : json.keySet())
                {
                    // keys prefixed with "#" carry encrypted values
                    final String sKey = name;
                    // A key such as "#password" becomes name "password" with encrypted true, while
                    // its value is still read under the original "#password" key.
                    boolean encyrpted = name.startsWith("#");
                    if (encyrpted)
                    {
                        name = name.substring("#".length());
                    }
                    settings.matches(name, json.optString(sKey), encyrpted, encryptor);
                }
                
                boolean bFilterVirtualNetwork = false;
                // Success requires the API version call to return without throwing; the manager is
                // closed in finally even when that call fails.
                PveApiManager pveApiManager = new PveApiManager(logger, settings.host.getValue(), settings.port.getValue(), settings.credentials.getUsername(), settings.credentials.getPassword(), bFilterVirtualNetwork);
                try
                {
                    new PveRoot(pveApiManager).getVersion();
                }
                finally
                {
                    pveApiManager.close();
                }
                
                // The SSH step counts as passed once the manager is built and disconnected without
                // an exception; any failure in either step becomes the fault.
                SshManager manager = new SshManager(logger, new File(fWorkTmpDir, "_ssh"), settings.host.getValue(), settings.sshPort.getValue(), settings.credentials.getUsername(), settings.credentials.getPassword(), bFilterVirtualNetwork);
                manager.disconnect();
            }
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleResyncAvmStatus(PveWsRequest request)
    {
        PveFault fault = null;
        
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            if (entity instanceof PveJsonObject)
            {
                // Optional JSON is pushed first, so utils.connect runs with the updated config.
                utils.sendJson(((PveJsonObject) entity).getObject());
            }
            
            utils.connect();
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleListAllAvmInfo(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            if (ientity instanceof PveListOption)
            {
                // A non-PveListOption entity yields a response with a null entity rather than a
                // fault.
                entity = utils.listOptions((PveListOption) ientity);
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleListVmHostRestoreStorageInfo(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            if (ientity instanceof PveListOption)
            {
                entity = utils.listDetails((PveListOption) ientity);
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleListProcessingJob(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            // Needs no input entity; the service result is returned as is.
            entity = utils.listRoots();
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleStopProcessingJob(PveWsRequest request)
    {
        PveFault fault = null;
        
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            if (entity instanceof PveListItem)
            {
                // Jobs are passed to utils.login in list order; the first failure stops the loop,
                // and jobs before it have already been processed.
                for (ProcessingJob job : ((PveListItem) entity).getProcessingJobs())
                {
                    utils.login(job);
                }
            }
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleDumpProcessingJobStatus(PveWsRequest request)
    {
        PveFault fault = null;
        
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            if (entity instanceof PveListItem)
            {
                // Same loop with utils.logout; a failure partway leaves earlier jobs already
                // processed.
                for (ProcessingJob job : ((PveListItem) entity).getProcessingJobs())
                {
                    utils.logout(job);
                }
            }
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleListBackupSetSource(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            
            if (ientity instanceof PveListBackupSource)
            {
                // Non-matching entities give a null entity; the same holds for the restore source
                // handler.
                entity = utils.listBackupSource((PveListBackupSource) ientity);
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleListRestoreSetSource(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            
            if (ientity instanceof PveListRestoreSource)
            {
                entity = utils.listRestoreSource((PveListRestoreSource) ientity);
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleRunBackupJob(PveWsRequest request)
    {
        PveFault fault = null;
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            if (entity instanceof PveRunBackupJob)
            {
                // A non-matching entity is answered as success without running anything; the same
                // holds for custom jobs.
                utils.runBackupJob((PveRunBackupJob) entity);
            }
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleRunCustomJob(PveWsRequest request)
    {
        PveFault fault = null;
        try
        {
            IEntity entity = request.getPveWsEntity();
            
            if (entity instanceof PveRunCustomJob)
            {
                utils.runCustomJob((PveRunCustomJob) entity);
            }
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleExecuteAvmSysCommand(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            
            if (ientity instanceof PveExecuteSysCmd)
            {
                // Only async requests pass an AsyncResponse into the command execution; otherwise
                // the call runs synchronously and its result is returned directly.
                if (request.isRequiredASyncResponse())
                {
                    AsyncResponse async = new AsyncResponse(this, request);
                    return async.respond(utils.executeSysCmd((PveExecuteSysCmd) ientity, async));
                }
                else
                {
                    entity = utils.executeSysCmd((PveExecuteSysCmd) ientity, null);
                }
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleExecuteVmHostSysCommand(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            
            if (ientity instanceof PveExecuteSshSysCmd)
            {
                entity = utils.executeSshSysCmd((PveExecuteSshSysCmd) ientity);
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleCloseIndex(PveWsRequest request)
    {
        PveFault fault = null;
        try
        {
            // Takes no input; success or a fault is all that is returned.
            utils.close();
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleReadFile(PveWsRequest request)
    {
        PveFault fault = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            
            if (ientity instanceof PveFileRead)
            {
                // Always uses an AsyncResponse, whatever the request flags say, unlike the system
                // command handler.
                AsyncResponse async = new AsyncResponse(this, request);
                return async.respond(utils.readFile((PveFileRead) ientity, async));
            }
        }
        catch (Throwable e)
        {
            fault = toFault(e);
        }
        
        return new PveWsResponse(request, fault);
    }
    
    private PveWsResponse handleListAllVmid(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            if (ientity instanceof PveListOption)
            {
                // Result comes from listFiles; a non-PveListOption entity gives a null entity.
                entity = utils.listFiles((PveListOption) ientity);
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleVerifyNetShareConnection(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            if (ientity instanceof PveNetShareConfig)
            {
                NetShareUtil netShareManager = NetShareUtil.getInstance();
                if (netShareManager == null)
                {
                    // A missing NetShareUtil instance is reported as an invalid platform fault.
                    throw new NetShareInvalidPlatformException();
                }
                
                // Mounts use a canonical "_verconn" scratch directory and a validate mode that may
                // install the native mount utility; credentials are decrypted with the session
                // encryptor.
                NetShareMountControl control = new NetShareMountControl(new NetShareWorkDirAdapter(new DefaultNetShareWorkDir(new File(fWorkTmpDir, "_verconn").getCanonicalPath())), NetShareMountControl$ValidateMode.CheckAndInstallNativeMountUtil);
                netShareManager.verifyEntry(netShareManager.requireResource(((PveNetShareConfig) ientity).getProtocol(), ((PveNetShareConfig) ientity).getPath(), ((PveNetShareConfig) ientity).getNetShareCredentials(utils.getSession()), ((PveNetShareConfig) ientity).getOptions()), control, getLogTag() + ".verifyNetShareConnection");
                
                // On success the input config is echoed back as proof of the check.
                entity = ientity;
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    private PveWsResponse handleVerifyDestinationConnection(PveWsRequest request)
    {
        IEntity entity = null;
        try
        {
            IEntity ientity = request.getPveWsEntity();
            if (ientity instanceof PveString)
            {
                UserJsonParser parser = new UserJsonParser();
                
                // The string entity is parsed as JSON into DestinationSettings; a parse error
                // becomes the fault.
                DestinationSettings settings = (DestinationSettings) parser.json2Obj(new DestinationSettings(), ((PveString) ientity).getValue());
                
                for (AbstractDestination dest : settings.getDestinationList())
                {
                    // Each destination gets its own manager and task pool; the first destination
                    // that fails verify stops the loop and becomes the fault.
                    CloudStorage cloud = CloudStorage.createManager(dest.getAccessInfo("", null), new File(fWorkTmpDir, "_verconn"), CloudStorage.newTaskPool(), new CloudOptions(), null, utils.getConnection(), null, true, true, false, false);
                    cloud.verify();
                }
                
                // The input string is echoed back only after every destination has verified.
                entity = ientity;
            }
        }
        catch (Throwable e)
        {
            entity = toFault(e);
        }
        
        return new PveWsResponse(request, entity);
    }
    
    public long doRedirectLog(int level)
    {
        if (this.logger instanceof FileLogger2)
        {
            // Only a FileLogger2 can be drained; the return value is whatever drainTo reports, and
            // any other logger gives 0.
            return ((FileLogger2) this.logger).drainTo(this.redirectLogger, level);
        }
        return 0;
    }
    
    private void sendLogs(List<PveLog> pveLogs) throws WebSocketException, InterruptedException
    {
        // A null or empty list sends nothing.
        if (pveLogs == null || pveLogs.size() == 0)
        {
            return;
        }
        
        PveListItem list = new PveListItem();
        list.setLogs(pveLogs, pveLogs.size());
        
        // Sent through sendRequest, so the sender is stamped and the sync-reply rule of the
        // request applies.
        sendRequest(new PveWsRequest(PveWsCommand.Logs, list, 0));
    }
    
    public void doSendRemoteJobLogs(List<RemoteJobLog> remoteJobLogs) throws WebSocketException, InterruptedException
    {
        // Same empty-list guard and Logs command as sendLogs, carrying remote job logs instead.
        if (remoteJobLogs == null || remoteJobLogs.size() == 0)
        {
            return;
        }
        
        PveListItem list = new PveListItem();
        list.setRemoteJobLogs(remoteJobLogs, remoteJobLogs.size());
        
        sendRequest(new PveWsRequest(PveWsCommand.Logs, list, 0));
    }
    
    public void doSendProcJob(List<ProcessingJob> jobs) throws WebSocketException, InterruptedException
    {
        // Unlike the other senders, this has no empty-list guard, so an empty job list is still
        // sent.
        PveListItem list = new PveListItem();
        list.setProcessingJobs(jobs, jobs.size());
        
        sendRequest(new PveWsRequest(PveWsCommand.Logs, list, 0));
    }
    
    public boolean isTestModeEnable()
    {
        return bTestModeEnable;
    }
}
