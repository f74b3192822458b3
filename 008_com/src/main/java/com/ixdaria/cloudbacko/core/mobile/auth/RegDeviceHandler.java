/*
 * Registers a mobile device with the push server and hands the outcome to the subclass through
 * onRegistered. In test mode doRegister starts a thread that waits ten seconds and reports a fake
 * success or, for CODE_15, a failure. Otherwise it connects to the session's socket and waits,
 * sending nothing itself. A server message with action ordinal 8 fills the shared registration
 * object and triggers a status update reply, and a message with ordinal 1 passes that same object
 * to onRegistered.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.backup.cmd.DebugConfig;
import com.ixdaria.backup.cmd.DeviceTotpResponse;
import com.ixdaria.backup.cmd.ListenerDispatcher;
import com.ixdaria.backup.cmd.RestoreErrorCodes;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public abstract class RegDeviceHandler extends PnsWebSocketHandler {
    /**
     * Set by disconnect(); the test-mode thread checks it once after its wait and then reports
     * nothing.
     */
    boolean disconnected = false;
    /**
     * Created with the handler and reused: ordinal 8 messages overwrite its fields, and ordinal 1
     * delivers whatever it holds, still empty if no ordinal 8 came first.
     */
    private DeviceTotpResponse registration = new DeviceTotpResponse();
    protected RegDeviceHandler(ListenerDispatcher config) {
        super(config);
    }

    public void doRegister(final PnsSession session) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException {
        if(session == null) throw new RuntimeException("[PnsWsUtil.RegDevice.doRegister] Invalid session");

        if(config.isTestMode()) {

            new Thread() {
                public void run() {
                    Sleeper sleeper = new Sleeper();
                    sleeper.sleep(10 * 1000);

                    if(disconnected){
                        return;
                    }

                    // CODE_15 gives statusId 5, status TestFail and no ids or token.
                    if(config.getTestCase() == RestoreErrorCodes.CODE_15){
                        config.clearTestCase();
                        DeviceTotpResponse response = new DeviceTotpResponse();
                        response.setStatusId(5);
                        response.setStatus("TestFail");

                        onRegistered(response);

                        return;
                    }

                    DeviceTotpResponse response = new DeviceTotpResponse();
                    response.setStatusId(4);
                    response.setStatus("TestOK");
                    response.setClientUserId("TestClientUserId");
                    response.setCustomerId("TestCustomerId");
                    response.setDeviceId("TestDeviceId");
                    response.setDeviceName("TestDeviceName");
                    response.setTotpTokenGenDT(0L);
                    response.setTotpToken("123456");

                    // CODE_16 gets the same success response as no test case; only the test case
                    // is cleared.
                    if(config.getTestCase() == RestoreErrorCodes.CODE_16){
                        config.clearTestCase();
                    }

                    onRegistered(response);

                }
            }.start();

            // Returns at once; the result arrives later on the test thread.
            return;
        }

        if(this.isEnabled())
            this.log("[PnsWsUtil.RegDevice.doRegister] Send request");

        // Blocks until connected or REGISTER_TIMEOUT_SECONDS * 1000 ms pass; the replies are
        // handled later in onMessage.
        this.connect(session.getAddress() + "/" + session.getSessionId(), DebugConfig.REGISTER_TIMEOUT_SECONDS * 1000, true);

        if (this.isEnabled())
            this.log("[PnsWsUtil.SessionId.get] Send request");

        // Only errors recorded by the time connect returns, such as socket errors, surface here;
        // later message errors stay in getError.
        if(getError() != null)
            throw new RuntimeException(getError());
    }

    @Override
    public void onMessage(EchoSocketClient socket , IEntity entity) {
        if (socket == null) return;
        try {
            if(entity instanceof IEntity.Json) {
                JSONObject message = new JSONObject(((IEntity.Json) entity).getJson());
                int action = message.getInt("action");
                // For a valid index the ordinal equals action itself; a negative or too-large
                // action throws ArrayIndexOutOfBoundsException, which the catch records.
                switch(PnsWsUtil.ClientAction.values()[action].ordinal()){
                    case 1:
                        if(this.isEnabled())
                            this.log(((IEntity.Json) entity).getJson());

                        onRegistered(registration);
                        break;
                    case 8:
                        registration.setStatusId(message.getInt("statusId"));
                        registration.setStatus(message.getString("status"));
                        registration.setClientUserId(message.getString("clientUserId"));
                        registration.setCustomerId(message.getString("customerId"));
                        registration.setDeviceId(message.getString("deviceId"));
                        registration.setDeviceName(message.getString("deviceName"));
                        registration.setTotpTokenGenDT(message.getLong("totpTokenGenDT"));
                        registration.setTotpToken(message.getString("totpToken"));

                        if(this.isEnabled())
                            this.log("[PnsWsUtil.RegDevice.doRegister] Device id = " + registration.getDeviceId());

                        // Replies on the same socket with the values just stored.
                        sendStatusUpdate(socket, registration);
                        break;
                    default:
                        throw new Exception("Invalid action: " + action);
                }
            }
        }
        catch(Exception e){

            setError(e);

            if(this.isEnabled())
                this.log("[EchoWebSocket] Fail to send data to testing server. " + e.getMessage());
        }
    }

    /**
     * Echoes the registration's user id, device id, statusId (sent under the key status) and
     * token; a send failure, including a null socket, is recorded via setError.
     */
    private void sendStatusUpdate(EchoSocketClient socket, DeviceTotpResponse response) {
        try {
            JSONObject o = new JSONObject();
            o.put("action",PnsWsUtil.ClientAction.UPDATE_USER_STATUS_REQ.ordinal());
            o.put("clientUserId",response.getClientUserId());
            o.put("deviceId",response.getDeviceId());
            o.put("status",response.getStatusId());
            o.put("totpToken",response.getTotpToken());

            send(socket, this.config, o);
        }
        catch(Exception e){

            setError(e);

            if(config.isDebug()) e.printStackTrace();
        }
    }

    public abstract void onRegistered(DeviceTotpResponse response);

    @Override
    public void disconnect(){
        super.disconnect();
        disconnected = true;
    }
}
