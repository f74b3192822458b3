/*
 * Runs the server side of a restore WebSocket. Each client connects on a path carrying a version,
 * a backup set id, a destination id and an operation, and the last three are joined into one peer
 * id under which the inherited PEERS map holds the connection. Callers use the do* methods with
 * the same three ids to find that peer, send a RestoreWsRequest holding a command and an entity,
 * and block until a RestoreWsResponse arrives or the timeout ends. A RestoreFault in the reply is
 * thrown as a RestoreWsException. A thread can register a CountDownLatch under a peer id before
 * the client connects, and onOpen releases it. Incoming responses that name a receiver are passed
 * on to that peer.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.WebSocketException;
import com.ixdaria.afc.net.ws.PeerInfo;
import com.ixdaria.afc.net.ws.ServiceEndpoint;
import com.ixdaria.afc.net.ws.Transcoder;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreFault;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreListSourceFiles;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreJsonObject;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItem;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItemType;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreRunJob;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;

import jakarta.websocket.CloseReason;
import jakarta.websocket.EncodeException;
import jakarta.websocket.EndpointConfig;
import jakarta.websocket.OnClose;
import jakarta.websocket.OnMessage;
import jakarta.websocket.OnOpen;
import jakarta.websocket.Session;
import jakarta.websocket.server.PathParam;
import jakarta.websocket.server.ServerEndpoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;

import lombok.SneakyThrows;

import org.json.JSONObject;

@ServerEndpoint(value = "/cbsws/restore/{version}/{bsetId}/{destId}/{operation}", encoders = RestoreWsTranscoder.class, decoders = RestoreWsTranscoder.class, configurator = RestoreWebSocketService$Configurator.class)
public class RestoreWebSocketService
        extends ServiceEndpoint<Message>
{
    /**
     * Latches keyed by peer id. onOpen removes each latch before releasing it, so a latch fires at
     * most once. Registering a second latch under the same id replaces the first, and onOpen will
     * then never release the first one.
     */
    private final ConcurrentMap<String, CountDownLatch> peerWaiters = new ConcurrentHashMap<>();

    // The singleton instance
    public static final RestoreWebSocketService SINGLETON = new RestoreWebSocketService();

    // constants
    private static final long LONG_SYNC_REQUEST_WAIT_MS = 1000 * 60 * 30; // in millisecond, i.e. 1800 seconds or 30 minutes
    /**
     * Every outgoing request is stamped with this sender by doSendWsRequestAndGetReply and
     * doSendWsRequestWithoutReply.
     */
    private static final String MESSAGE_SENDER = "CBS";
    /**
     * getPeerId puts this between the ids. For example, ids "7", "3" and "list" give "7++3++list".
     */
    private static final String SESSION_KEY_SEPARATOR = "++";

    @Override
    protected IEntity createEntity(String inVersion, PeerInfo<Message, String> inPeer)
    {
        return null;
    }

    @OnOpen
    public void onOpen(final Session session, final EndpointConfig config, @PathParam("version") final String version, @PathParam("bsetId") final String backupSetId, @PathParam("destId") final String destId, @PathParam("operation") final String operation)
    {
        // The key is built from the path the same way getPeerId builds it for the do* lookups, so
        // later requests find this session.
        String peerId = getPeerId(backupSetId, destId, operation);
        super.onOpen(session, config, version, peerId);
        
        // The latch is taken out only after super.onOpen returns, so the waiting thread wakes once
        // the superclass has handled the new session. Using remove makes the release happen once.
        CountDownLatch peerWaiter = peerWaiters.remove(peerId);
        if (peerWaiter != null) {
            // A thread must be waiting outside for this client to connect.
            peerWaiter.countDown();
        }
    }
    
    /**
     * Call this before the client connects. A latch registered after that peer's onOpen has
     * already run stays in the map until the next onOpen with the same id.
     */
    public void registerPeerWaiter(String peerId, CountDownLatch waiter)
    {
        peerWaiters.put(peerId, waiter);
    }

    @OnClose
    public void onClose(final Session session, final CloseReason closeReason, @PathParam("version") final String version, @PathParam("bsetId") final String backupSetId, @PathParam("destId") final String destId, @PathParam("operation") final String operation)
    {
        String peerId = getPeerId(backupSetId, destId, operation);
        super.onClose(session, closeReason, version, peerId);
    }

    @OnMessage
    public void onMessage(final Session session, final String messageText, final boolean isLast, @PathParam("version") final String version, @PathParam("bsetId") final String backupSetId, @PathParam("destId") final String destId, @PathParam("operation") final String operation) throws IOException
    {
        // This uses the same peer id as onOpen and onClose, so frames are matched to the peer
        // registered at open.
        String peerId = getPeerId(backupSetId, destId, operation);
        super.onMessage(session, messageText, isLast, version, peerId);
    }

    /**
     * Only RestoreWsResponse messages are acted on, and everything else is ignored. A response
     * with a null or empty receiver is dropped. Otherwise the receiver id is looked up in PEERS.
     * If that peer is absent or its session is closed, the message is dropped with no error.
     */
    @Override
    protected void handleMessage(final String inIP, final PeerInfo<Message, String> inPeer, final Message inMessage)
    {
        if (inMessage instanceof RestoreWsResponse) {
            final RestoreWsResponse entity = (RestoreWsResponse) inMessage;
            final String receiver = entity.getReceiver();
            if ((receiver == null) || ("".equalsIgnoreCase(receiver))) {
                // no forwarding
            } else { // forward to the receiver
                // Forward rather than reply to the sender for forwarding request/response
                final PeerInfo<Message, String> newPeer = PEERS.get(receiver);
                if ((newPeer != null) && (isSessionOpen(newPeer.getSession()))) { // forward to the next peer
                    // Before forwarding, replyToID is overwritten with redirectID, so the
                    // receiving peer sees the redirect id as the id this message answers.
                    entity.setReplyToID(entity.getRedirectID());
                    sendMessage(newPeer, inMessage);
                }
            }
        }
    }

    /**
     * The entity is sent as a LoginSuccess request in response mode 0, so the method neither waits
     * for nor reads any reply.
     */
    @Override
    protected void handleEntity(final String inVersionFrom, final PeerInfo<Message, String> inPeer, final IEntity inEntity)
    {
        final String TAG = "[WsServiceEndpoint.sendLoginSuccess] ";
        if (DEBUG) {
            log(TAG + "Login success. Peer " + inPeer.peerId);
        }
        final RestoreWsRequest request = new RestoreWsRequest();
        request.setRestoreWsCommand(RestoreWsCommand.LoginSuccess);
        request.setEntity(inEntity);
        doSendWsRequestWithoutReply(inPeer, request);
    }

    @Override
    protected void handleError(final String inVersionFrom, final PeerInfo<Message, String> inPeer, final WebSocketException exp)
    {
    }
    
    /**
     * First asks the old client to close its index, waiting up to the default 60 seconds. Every
     * failure is swallowed, whether a fault reply, a timeout or a send error, so the close always
     * goes ahead. With the pause that follows, the calling thread can be held for about 65
     * seconds.
     */
    @Override
    protected void closeOldPeer(final PeerInfo<Message, String> inPeer)
    {
        try {
            doSendWsRequestAndGetReply(inPeer, new RestoreWsRequest(RestoreWsCommand.CloseIndex, null), "doCloseIndex4NewConnection");
        } catch (Throwable t) {
            // do nothing here
        }
        
        // Wait 5 seconds before closing the peer
        IdleTask it = new IdleTask();
        // 1000 * 5 = 5000 ms, which gives the old client time to act on CloseIndex before its
        // session is closed.
        it.sleep(1000 * 5);
        
        super.closeOldPeer(inPeer);
    }

    @Override
    public Transcoder<Message> getTranscoder()
    {
        return RestoreWsTranscoder.SINGLETON;
    }

    /**
     * Sends CloseIndex and waits up to the default 60 seconds. The peer is removed with a normal
     * closure only if that request succeeds; a fault or timeout propagates, and the peer stays in
     * PEERS.
     */
    @SneakyThrows
    public void doCloseIndex(final String backupSetId, final String destId, final String operation)
    {
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            doSendWsRequestAndGetReply(peer, new RestoreWsRequest(RestoreWsCommand.CloseIndex, null), "doCloseIndex");
            removePeer(PEERS, peer.peerId, normalClosureReason);
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }
    }

    @SneakyThrows
    public RestoreListItem doListRestoreSource(final RestoreListItemType type, final String backupSetId, final String destId, final String source, final String operation, final String parentPath, final String keyword, final String sortField, final int pageIndex, final int pageSize, final String filter, final String encryptionKey, final String restoreSessionId, final boolean isIncludeChild, final Boolean isIncludeDeleted)
    {
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            final boolean includeAll = true;
            final RestoreWsResponse response = doSendWsRequestAndGetReply(peer, new RestoreWsRequest(RestoreWsCommand.ListRestoreSetSource, new RestoreListSourceFiles(type, backupSetId, destId, source, parentPath, null, keyword, sortField, pageIndex, pageSize, filter, encryptionKey, restoreSessionId, isIncludeChild, includeAll, isIncludeDeleted)), "doListRestoreSource", LONG_SYNC_REQUEST_WAIT_MS);
            // A null reply and a reply whose entity is not a RestoreListItem both become
            // IOException. A RestoreFault never reaches this check, because
            // doSendWsRequestAndGetReply has already thrown it.
            if (response == null) {
                throw new IOException("[doListRestoreSource] No response");
            }
            final IEntity entity = response.getWsEntity();
            if (!(entity instanceof RestoreListItem)) {
                throw new IOException("Un-expected response entity '" + entity.toString() + "'");
            }
            return (RestoreListItem)entity;
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }

    }

    @SneakyThrows
    public RestoreListItem doGetRestoreFile(final String backupSetId, final String destId, final String operation, final String encryptionKey, final String restoreSessionId, final String sourcePath, final String targetPath, final String filter)
    {
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            final boolean includeAll = true;
            // Fetches a single item: the type is RESTORE_FILE, pageIndex is 0, pageSize is 1, and
            // child and deleted entries are both excluded. Source, keyword and sort field are not
            // sent.
            final RestoreWsResponse response = doSendWsRequestAndGetReply(peer, new RestoreWsRequest(RestoreWsCommand.GetRestoreFile, new RestoreListSourceFiles(RestoreListItemType.RESTORE_FILE, backupSetId, destId, null, sourcePath, targetPath, null, null, 0, 1, filter, encryptionKey, restoreSessionId, false, includeAll, false)), "doGetRestoreFile", LONG_SYNC_REQUEST_WAIT_MS);
            if (response == null) {
                throw new IOException("[doGetRestoreFile] No response");
            }
            final IEntity entity = response.getWsEntity();
            if (!(entity instanceof RestoreListItem)) {
                throw new IOException("Un-expected response entity '" + entity.toString() + "'");
            }
            return (RestoreListItem)entity;
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }
    }

    public void doStartRestore(final String backupSetId, final String destId, final String operation, final String jobId, final String jobName, final ArrayList<SimpleRestoreFile> selectList, final ArrayList<SimpleRestoreFile> skipList, final RestoreLocation location, final boolean isKeepSource, final boolean isIncludeChild, final boolean isVerifyLatestVersionExists, final boolean isDryRun)
    {
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            doSendWsRequestAndGetReply(peer, new RestoreWsRequest(RestoreWsCommand.StartRestore, new RestoreRunJob(jobId, jobName, selectList, skipList, location, isKeepSource, isIncludeChild, isVerifyLatestVersionExists, isDryRun)), "doStartRestore", LONG_SYNC_REQUEST_WAIT_MS);
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }
    }

    public void doStopRestore(final String backupSetId, final String destId, final String operation)
    {
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        // Unlike starting a restore, stopping one waits only the default 60 seconds for the reply.
        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            doSendWsRequestAndGetReply(peer, new RestoreWsRequest(RestoreWsCommand.StopRestore, null), "doStopRestore");
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }
    }

    //  JSON command and transport
    @SneakyThrows
    public RestoreJsonObject doCloudSuiteListSource(final String backupSetId, final String destId, final String operation, final JSONObject jSONObj)
    {
        // Wraps the JSONObject in a RestoreJsonObject, sends it as CloudSuiteListSource and waits
        // up to 30 minutes. The reply entity must itself be a RestoreJsonObject.
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        int retryCount = 1;

        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            final RestoreWsResponse response = doSendWsRequestAndGetReply(peer,
                    new RestoreWsRequest(RestoreWsCommand.CloudSuiteListSource, new RestoreJsonObject(jSONObj)),
                    "doCloudSuiteListSource",
                    LONG_SYNC_REQUEST_WAIT_MS);
            if (response == null) {
                throw new IOException("[doCloudSuiteListSource] No response");
            }
            final IEntity entity = response.getWsEntity();
            if (!(entity instanceof RestoreJsonObject)) {
                throw new IOException("Un-expected response entity '" + entity.toString() + "'");
            }
            return (RestoreJsonObject)entity;
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }
    }

    @SneakyThrows
    public RestoreJsonObject doCloudSuiteListSourceContent(final String backupSetId, final String destId, final String operation, final JSONObject jSONObj)
    {
        // This follows the same flow as doCloudSuiteListSource, but the command is
        // CloudSuiteListSourceContent.
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        int retryCount = 1;

        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            final RestoreWsResponse response = doSendWsRequestAndGetReply(peer,
                    new RestoreWsRequest(RestoreWsCommand.CloudSuiteListSourceContent, new RestoreJsonObject(jSONObj)),
                    "doCloudSuiteListSourceContent",
                    LONG_SYNC_REQUEST_WAIT_MS);
            if (response == null) {
                throw new IOException("[doCloudSuiteListSourceContent] No response");
            }
            final IEntity entity = response.getWsEntity();
            if (!(entity instanceof RestoreJsonObject)) {
                throw new IOException("Un-expected response entity '" + entity.toString() + "'");
            }
            return (RestoreJsonObject)entity;
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }
    }

    @SneakyThrows
    public RestoreJsonObject doCloudSuiteGetRestorePreview(final String backupSetId, final String destId, final String operation, final JSONObject jSONObj)
    {
        // This follows the same flow as doCloudSuiteListSource, but the command is
        // CloudSuiteGetRestorePreview.
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        int retryCount = 1;

        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            final RestoreWsResponse response = doSendWsRequestAndGetReply(peer,
                    new RestoreWsRequest(RestoreWsCommand.CloudSuiteGetRestorePreview, new RestoreJsonObject(jSONObj)),
                    "doCloudSuiteGetRestorePreview",
                    LONG_SYNC_REQUEST_WAIT_MS);
            if (response == null) {
                throw new IOException("[doCloudSuiteGetRestorePreview] No response");
            }
            final IEntity entity = response.getWsEntity();
            if (!(entity instanceof RestoreJsonObject)) {
                throw new IOException("Un-expected response entity '" + entity.toString() + "'");
            }
            return (RestoreJsonObject)entity;
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }
    }

    @SneakyThrows
    public RestoreJsonObject doCloudSuiteDownloadOrOpenChatUrl(final String backupSetId, final String destId, final String operation, final JSONObject jSONObj)
    {
        // This follows the same flow as doCloudSuiteListSource, but the command is
        // CloudSuiteDownloadOrOpenChatUrl.
        String peerId = getPeerId(backupSetId, destId, operation);
        PeerInfo<Message, String> peer = PEERS.get(peerId);
        int retryCount = 1;

        if ((peer != null) && (isSessionOpen(peer.getSession()))) {
            final RestoreWsResponse response = doSendWsRequestAndGetReply(peer,
                    new RestoreWsRequest(RestoreWsCommand.CloudSuiteDownloadOrOpenChatUrl, new RestoreJsonObject(jSONObj)),
                    "doCloudSuiteDownloadOrOpenChatUrl",
                    LONG_SYNC_REQUEST_WAIT_MS);
            if (response == null) {
                throw new IOException("[doCloudSuiteDownloadOrOpenChatUrl] No response");
            }
            final IEntity entity = response.getWsEntity();
            if (!(entity instanceof RestoreJsonObject)) {
                throw new IOException("Un-expected response entity '" + entity.toString() + "'");
            }
            return (RestoreJsonObject)entity;
        } else {
            throw new RuntimeException("Web Socket Client is not connected");
        }
    }

    public RestoreWsResponse doSendWsRequestAndGetReply(final PeerInfo<Message, String> peer, final RestoreWsRequest request, final String functionName)
    {
        // The default wait is 60000 ms, which is one minute.
        return doSendWsRequestAndGetReply(peer, request, functionName, 60000L);
    }

    /**
     * Marks the request as needing a reply, sends it, and blocks for a RestoreWsResponse for up to
     * timeoutInMs. A RestoreFault entity is turned into an exception here, so callers only ever
     * receive replies that are not faults.
     */
    @SneakyThrows
    public RestoreWsResponse doSendWsRequestAndGetReply(final PeerInfo<Message, String> peer, final RestoreWsRequest request, final String functionName, final long timeoutInMs)
    {
        request.setSender(MESSAGE_SENDER);
        // 1: a reply is expected
        request.setResponseMode(1);
        RestoreWsResponse response = sendRequest(peer, request, timeoutInMs);
        final IEntity entity = response.getWsEntity();
        if (entity instanceof RestoreFault) {
            // getInstance maps the fault code, so a TooManyRequestAreProcessing fault is thrown as
            // that subclass.
            throw RestoreWsException.getInstance((RestoreFault)entity);
        }
        return response;
    }

    /**
     * Fire-and-forget: response mode 0 is set and no reply is awaited, but send failures still
     * propagate from sendMessage.
     */
    public void doSendWsRequestWithoutReply(final PeerInfo<Message, String> peer, final RestoreWsRequest request)
    {
        request.setSender(MESSAGE_SENDER);
        // 0: no reply is expected
        request.setResponseMode(0);
        sendMessage(peer, request);
    }

    /**
     * EncodeException, InterruptedException and IOException are rethrown unchanged. Every other
     * Throwable, including runtime exceptions and errors, is wrapped in an IOException, so callers
     * see at most these three checked types.
     */
    @SneakyThrows
    protected RestoreWsResponse sendRequest(final PeerInfo<Message, String> peer, final Message message, final long timeoutInMs)
    {
        try {
            return sendAndWait(peer, message, RestoreWsResponse.class, false, false, timeoutInMs);
        } catch (Throwable t) {
            if (t instanceof EncodeException) {
                throw (EncodeException)t;
            }
            if (t instanceof InterruptedException) {
                throw (InterruptedException)t;
            }
            if (t instanceof IOException) {
                throw (IOException)t;
            }
            throw new IOException(t);
        }
    }

    @SneakyThrows
    protected void sendMessage(final PeerInfo<Message, String> peer, final Message message)
    {
        try {
            sendEvent(peer, message, false, false);
        }
        catch (Throwable t)
        {
            // An IllegalStateException while sending closes the peer with the NOT_CONSISTENT close
            // code and the exception's message, and is then rethrown. When handleMessage forwards
            // a message, a failure here escapes from handleMessage.
            if (t instanceof IllegalStateException) {
                IllegalStateException e = (IllegalStateException)t;
                peer.close(new CloseReason(CloseReason.CloseCodes.NOT_CONSISTENT, e.getMessage()));
                throw e;
            }

            // The remaining cases are mapped the same way as in sendRequest.
            if (t instanceof EncodeException) {
                throw (EncodeException)t;
            }
            if (t instanceof InterruptedException) {
                throw (InterruptedException)t;
            }
            if (t instanceof IOException) {
                throw (IOException)t;
            }
            throw new IOException(t);
        }
    }

    /**
     * Keys are compared as plain strings, so the same three ids must be passed at connect time and
     * at lookup time. For example, ("7", "3", "list") gives "7++3++list".
     */
    public static String getPeerId(final String backupSetId, final String destId, final String operation) {
        return backupSetId + SESSION_KEY_SEPARATOR + destId + SESSION_KEY_SEPARATOR + operation;
    }

    private boolean isSessionOpen(final Session session)
    {
        // A null session counts as closed. Every do* method relies on this to reject a missing or
        // closed peer.
        return ((session != null) && (session.isOpen()));
    }
}
