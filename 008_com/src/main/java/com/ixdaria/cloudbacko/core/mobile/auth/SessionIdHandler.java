/*
 * Fetches a session id from the push server: fetchSessionId connects to the address plus /id,
 * onConnected sends a GET_SESSION_ID_REQ, and onMessage stores the reply in sessionIdHolder and
 * closes the socket. fetchSessionId polls every 100 ms until the socket is gone or a value is set,
 * rethrows any recorded error and copies the id into the session. In test mode it throws on
 * CODE_13 and otherwise returns a fixed literal without touching the session.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.backup.cmd.ListenerDispatcher;
import com.ixdaria.backup.cmd.RestoreErrorCodes;
import com.ixdaria.backup.cmd.ValueHolder;

import org.json.JSONObject;

public class SessionIdHandler extends PnsWebSocketHandler {
    private final ValueHolder sessionIdHolder;
    public SessionIdHandler(ListenerDispatcher config) {
        super(config);
        sessionIdHolder = new ValueHolder();
    }

    public String fetchSessionId(PnsSession session, int timeOut) throws Throwable {

        if(session == null)
            throw new RuntimeException("[PnsWsUtil.SessionId.get] Invalid session");

        if(config.isTestMode()) {

            if(config.getTestCase() == RestoreErrorCodes.CODE_13 ){
                config.clearTestCase();
                throw new Exception("Get SessionId Fail");
            }
            if(config.getTestCase() == RestoreErrorCodes.CODE_14 ) {
                config.clearTestCase();
            }

            return "12345678";

        }

        if (this.isEnabled())
            this.log("[PnsWsUtil.SessionId.get] Send request");

        try {
            this.connect(session.getAddress() + "/id",timeOut, true);

            final Sleeper sleeper = new Sleeper();
            // The timeout only limits the connect phase; after that this loop runs until a reply
            // arrives or the socket closes or is cleared.
            while(!this.isDisconnected() && sessionIdHolder.getValue() == null)
                sleeper.sleep(100);
        }
        finally {
            // Runs even if connect throws, so no socket is left open.
            this.disconnect();
        }

        if(getError()!= null)
            throw getError();

        // Holds null if the socket closed without a sessionId reply.
        session.setSessionId(sessionIdHolder.getValue());
        return sessionIdHolder.getValue();
    }


    @Override
    public void onConnected(EchoSocketClient socket) {

        if (socket == null) return;
        try {
            JSONObject o = new JSONObject();
            o.put("action",PnsWsUtil.ClientAction.GET_SESSION_ID_REQ.ordinal());

            // Sends through socket.sendMessage directly rather than send(), so no debug print is
            // made.
            IEntity.Json entity = new IEntity.Json(o.toString());
            PnsMessage msg = new PnsMessage();
            msg.setEntity(entity);
            socket.sendMessage(msg);
        }
        catch(Exception e){
            setError(e);
        }
    }

    @Override
    public void onMessage(EchoSocketClient socket , IEntity entity) {
        if (socket == null) return;
        try {
            if(entity instanceof IEntity.Json) {
                JSONObject message = new JSONObject(((IEntity.Json) entity).getJson());
                int action = message.getInt("action");
                if(action != PnsWsUtil.ClientAction.GET_SESSION_ID_RESP.ordinal() )
                    throw new Exception("invalid action: " + action);

                sessionIdHolder.setValue(message.getString("sessionId"));
            }
        }
        catch(Exception e){

            setError(e);

            if(this.isEnabled())
            this.log("[EchoWebSocket] Fail to send data to testing server. " + e.getMessage());
        }
        finally {
            // Closes after every message, valid or not, which ends the polling loop in
            // fetchSessionId.
            disconnect();
        }
    }
}
