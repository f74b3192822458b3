/*
 * Server side of the test protocol. The container delivers socket events to the annotated onOpen,
 * onClose, onError and onMessage methods, which hand them to the ServiceEndpoint base, using the
 * version path parameter as the exchange and the peerid parameter as the peer ID. createEntity
 * admits only peer ID "123" and rejects others with AccessDeniedException. handleEntity answers
 * with LoginSuccess, and handleError answers with AccessDenied after a delay. Decoded messages
 * reach handleMessage, which serves only ListFiles, by listing a directory and replying with
 * ReturnListFiles.
 */
package com.ixdaria.afc.net.ws.test;

import com.ixdaria.afc.net.ws.AccessDeniedException;
import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.PeerInfo;
import com.ixdaria.afc.net.ws.ServiceEndpoint;
import com.ixdaria.afc.net.ws.WebSocketException;
import com.ixdaria.afc.net.ws.test.entity.FileInfo;
import com.ixdaria.afc.net.ws.test.entity.ListFilesResult;
import com.ixdaria.afc.net.ws.test.entity.Reply;
import com.ixdaria.afc.util.Sleeper;

import jakarta.validation.constraints.NotNull;
import jakarta.websocket.CloseReason;
import jakarta.websocket.EndpointConfig;
import jakarta.websocket.OnClose;
import jakarta.websocket.OnError;
import jakarta.websocket.OnMessage;
import jakarta.websocket.OnOpen;
import jakarta.websocket.Session;
import jakarta.websocket.server.PathParam;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;

@SuppressWarnings("unused")
public class WsServiceEndpoint extends ServiceEndpoint<WsMessage> {
    /**
     * Shared instance that ContextListener gives the servlet context and the BacklogMonitor.
     */
    public static final WsServiceEndpoint SINGLETON = new WsServiceEndpoint();

    public WsServiceEndpoint() {
    }

    @Override
    protected void handleEntity(String verb, PeerInfo<WsMessage, String> peerInfo, IEntity entity) {
        final String FUNC = "[WsServiceEndpoint.sendLoginSuccess] ";
        if (DEBUG) {
            log(FUNC + "Login success. Peer " + peerInfo.peerId);
        }
        Reply reply = new Reply();
        WsMessage msgClient = new WsMessage(WsCommands.LoginSuccess, reply);
        // The reply carries a newly built Reply entity; the LoginSuccess command is what marks the
        // peer as accepted.
        sendEvent(peerInfo, msgClient, false);
    }

    @Override
    protected void handleError(String exchange, PeerInfo<WsMessage, String> peerInfo, WebSocketException error) {
        final String FUNC = "[WsServiceEndpoint.sendAccessDenied] ";
        if (DEBUG) {
            log(FUNC + "Access is denied. Peer " + peerInfo.peerId);
        }
        // delay the reply to a denied peer
        new Sleeper().sleep(5000L);
        Reply reply = new Reply();
        WsMessage msgClient = new WsMessage(WsCommands.AccessDenied, reply);
        // Every error reaching this method gets the same AccessDenied reply, whatever exception it
        // carries.
        sendEvent(peerInfo, msgClient, false);
    }

    @Override
    public WsTranscoder getTranscoder() {
        return WsTranscoder.INSTANCE;
    }

    @Override
    @SneakyThrows
    protected IEntity createEntity(String exchange, PeerInfo<WsMessage, String> peerInfo) {
        // Any peer ID other than "123", including null, fails here; the sneaky-thrown
        // AccessDeniedException escapes even though the signature declares none. An accepted peer
        // gets a null entity.
        if (!"123".equals(peerInfo.peerId)) {
            throw new AccessDeniedException("AccessDenied for Peer=" + peerInfo.peerId);
        }
        return null;
    }

    @OnOpen
    @Override
    public void onOpen(Session session, EndpointConfig config, @PathParam("version") String exchange, @PathParam("peerid") String peerId) {
        super.onOpen(session, config, exchange, peerId);
    }

    @OnClose
    @Override
    public void onClose(Session session, CloseReason closeReason, @PathParam("version") String exchange, @PathParam("peerid") String peerId) {
        super.onClose(session, closeReason, exchange, peerId);
    }

    @OnError
    @Override
    public void onError(Session session, Throwable t, @PathParam("version") String exchange, @PathParam("peerid") String peerId) {
        super.onError(session, t, exchange, peerId);
    }

    @OnMessage
    @Override
    public void onMessage(Session session, String jsonText, boolean bLastPart, @PathParam("version") String exchange, @PathParam("peerid") String peerId) throws IOException {
        super.onMessage(session, jsonText, bLastPart, exchange, peerId);
    }

    @Override
    protected void handleMessage(String exchange, PeerInfo<WsMessage, String> peerInfo, @NotNull WsMessage wsMessage) throws IOException {
        final String FUNC = "[WsEndpoint.onMessage] ";

        log(FUNC + wsMessage.toString());
        Object o = wsMessage.getCommand();
        // A null command fails instanceof, so null and non-WsCommands values both end in the
        // IOException below, as does any WsCommands other than ListFiles.
        if (o instanceof WsCommands && ((WsCommands) o) == WsCommands.ListFiles)
            onListFilesCmd(peerInfo, wsMessage);
        else {
            throw new IOException(FUNC + "cmd=" + o + " is null or not WsCommands");
        }
    }

    @SneakyThrows
    protected void onListFilesCmd(PeerInfo<WsMessage, String> peerInfo, WsMessage message) {
        final String FUNC = "[WsEndpoint.onListFilesCmd] ";
        IEntity entity = message.getEntity();
        if (entity instanceof FileInfo) {
            String path = ((FileInfo) entity).getPath();
            List<FileInfo> listResult = new ArrayList<>(1024);
            // File.listFiles returns null when the path is not a directory or cannot be read, so
            // requireNonNull turns that case into a NullPointerException instead of an empty
            // result.
            for (File file : Objects.requireNonNull(new File(path).listFiles())) {
                // Each entry keeps its directory flag, name, size in bytes and last-modified time
                // in milliseconds since the epoch.
                FileInfo fi = new FileInfo(file.isDirectory(), file.getName(), file.length(), file.lastModified());
                for (int i = 0; i < 10; i++) {
                    listResult.add(fi);
                }
            }
            ListFilesResult result = new ListFilesResult(listResult);
            // Passes the request's ID as replyToID, tying this response to the ListFiles message
            // it answers.
            WsMessage response = new WsMessage(WsCommands.ReturnListFiles, result, message.getID());
            sendEvent(peerInfo, response);
        } else {
            throw new IOException(FUNC + "entity is not of type FileInfo");
        }
    }

}
