/*
 * Base class for the push server websocket exchanges, owning the current socket, the last error
 * and the config. connect replaces any socket with an anonymous client that routes open events to
 * onConnected, messages to onMessage and errors to setError, and clears the socket field on close;
 * with block set it polls until connected or timed out. Subclasses override the two callbacks,
 * write JSON through send and read failures from getError.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.backup.cmd.ListenerDispatcher;

import java.net.URISyntaxException;
import java.net.http.WebSocket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CompletionStage;

import lombok.SneakyThrows;
import org.json.JSONObject;

public abstract class PnsWebSocketHandler {
    protected final ListenerDispatcher config;
    private Throwable error = null;
    /**
     * Volatile because the close callback clears it while a polling loop reads it; null means
     * disconnected.
     */
    volatile EchoSocketClient socket = null;
    protected PnsWebSocketHandler(ListenerDispatcher config) {
        this.config = config;
    }

    public boolean isEnabled() {
        // A null config counts as debugging off.
        return config != null && config.isDebugEnabled();
    }

    protected void connect(String address, int timeout, boolean block) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException {

        // Prepare for new connection.
        disconnect();

        socket = new EchoSocketClient(address) {                            // Create and override methods.
            @Override
            public void onOpen(WebSocket webSocket) {
                super.onOpen(webSocket);                                    // Forward to super.
                PnsWebSocketHandler.this.onConnected(this);                 // Rebind event onOpen to allow access by subclass.
            }

            @Override
            public CompletionStage<?> onClose(WebSocket webSocket, int statusCode, String reason) {
                // Clearing the field here ends the wait loops in connect and in
                // SessionIdHandler.fetchSessionId.
                PnsWebSocketHandler.this.socket = null;
                return super.onClose(webSocket, statusCode, reason);        // Forward to super.
            }

            @Override
            public void onError(WebSocket webSocket, Throwable error) {
                super.onError(webSocket, error);                            // Forward to super.
                PnsWebSocketHandler.this.setError(error);
            }

            @Override
            protected void onMessage(PnsMessage message) {
                PnsWebSocketHandler.this.onMessage(this, message.getEntity()); // Forward to subclass.
            }
        };

        socket.connect();
        if (!block) return;
        Sleeper sleeper = new Sleeper();
        // Polls in 100 ms steps, e.g. a 30,000 ms timeout allows up to 300 waits; on expiry it
        // disconnects without throwing, and a timeout of zero or less disconnects at the first
        // check if not yet connected.
        while (socket != null && !socket.isConnected()){
            if (timeout <= 0) {
                disconnect();
                break;
            }
            sleeper.sleep(100);
            timeout -= 100;
        }
    }

    protected void disconnect(){
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
    }

    protected boolean isDisconnected(){
        return socket == null;
    }

    // Override this if derived class needs to send message to server once connected.
    public void onConnected(EchoSocketClient socket) {
    }

    // Override this if derived class needs to act on received message.
    public void onMessage(EchoSocketClient socket, IEntity entity){ }

    @SneakyThrows
    protected void send(EchoSocketClient socket, ListenerDispatcher config, JSONObject o) {
        // @SneakyThrows lets this checked exception escape undeclared; a null JSON object is
        // ignored only after the socket check.
        if (socket == null) throw new Exception("WebSocket is not available");
        if (o == null) return;

        if (config.isDebugEnabled())
            System.out.println("[EchoWebSocket.doSend] Before send, webSocket = " + socket.hashCode() + ", o = " + maskSecrets(o));
        IEntity.Json entity = new IEntity.Json(o.toString());
        PnsMessage msg = new PnsMessage();
        msg.setEntity(entity);
        socket.sendMessage(msg);
        if (config.isDebugEnabled())
            System.out.println("[EchoWebSocket.doSend] After send");
    }

    // Hides the one-time token in debug output.
    private static String maskSecrets(JSONObject o) {
        if (!o.has("totpToken")) return o.toString();
        // Copies through a string so the caller's object keeps its token; only the debug output is
        // masked.
        JSONObject masked = new JSONObject(o.toString());
        masked.put("totpToken", "***");
        return masked.toString();
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Each call overwrites the previous error; only the latest is kept.
     */
    public void setError(Throwable error) {
        this.error = error;
    }

    /**
     * Prints unconditionally; callers check isEnabled() first.
     */
    public void log(String s){
        System.out.println(s);
    }
}
