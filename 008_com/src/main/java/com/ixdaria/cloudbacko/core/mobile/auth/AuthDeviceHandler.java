/*
 * Requests a TOTP authentication response from the push server for a user's mobile devices and
 * hands it to the subclass through onResult. In test mode doAuth starts a thread that waits ten
 * seconds and fakes a response. Otherwise it stores the device list and client user id, then
 * connects to the session's socket address. When the socket opens, onConnected sends the auth
 * requests; onMessage turns the server's reply into a TotpTokenResponse, calls onResult and
 * disconnects.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.backup.cmd.DebugConfig;
import com.ixdaria.backup.cmd.ListenerDispatcher;
import com.ixdaria.backup.cmd.RestoreErrorCodes;
import com.ixdaria.backup.cmd.TotpTokenResponse;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONObject;

public abstract class AuthDeviceHandler extends PnsWebSocketHandler {
    /**
     * Set by disconnect(); the test-mode thread reads it after its wait, so a cancelled request
     * delivers nothing.
     */
    boolean disconnected = false;
    private List<MobileAuthenticationDevice> devices;
    private String clientUserId;
    protected AuthDeviceHandler(ListenerDispatcher config) {
        super(config);
    }

    public void doAuth(final PnsSession session, List<MobileAuthenticationDevice> mobileAuthenticationDevices,String clientUserId) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException {
        // A null session fails in both modes, before the test-mode check.
        if (session == null) throw new RuntimeException("[PnsWsUtil.AuthDevice.doAuth] Invalid session");

        if(config.isTestMode()) {

            new Thread() {
                public void run() {
                    Sleeper sleeper = new Sleeper();
                    sleeper.sleep(10 * 1000);

                    // Checked only once, after the 10,000 ms wait; a disconnect during the wait
                    // suppresses onResult.
                    if(disconnected){
                        return;
                    }

                    // For case 17, only a reject is sent and the thread then returns, so
                    // onResult runs once.
                    if(config.getTestCase() == RestoreErrorCodes.CODE_17) {
                        config.clearTestCase();

                        TotpTokenResponse response = new TotpTokenResponse();
                        response.setStatusId(2);
                        response.setStatus("TestReject");
                        response.setClientUserId("ClientUserId");
                        response.setTotpTokenGenDT(0L);
                        response.setTotpToken("123456");

                        onResult(response);
                        return;
                    }

                    // Any other test case, including CODE_18 or none, gets statusId 1 with status
                    // TestRegistered.
                    TotpTokenResponse response = new TotpTokenResponse();
                    response.setStatusId(1);
                    response.setStatus("TestRegistered");
                    response.setClientUserId("ClientUserId");
                    response.setTotpTokenGenDT(0L);
                    response.setTotpToken("123456");

                    if(config.getTestCase() == RestoreErrorCodes.CODE_18){
                        config.clearTestCase();
                    }

                    onResult(response);
                }
            }.start();
        } else {
            // Both fields must be set before connect, because connect blocks and onConnected reads
            // them when the socket opens during that wait.
            devices = mobileAuthenticationDevices;
            this.clientUserId = clientUserId;
            // The URL is the session address, a slash and the session id, e.g. address A and id S
            // give A/S; connect waits up to AUTH_TIMEOUT_SECONDS * 1000 ms, throws nothing on
            // timeout, and leaves socket errors in getError.
            this.connect(session.getAddress() + "/" + session.getSessionId(), DebugConfig.AUTH_TIMEOUT_SECONDS * 1000, true);
            if (this.isEnabled())
                this.log("[PnsWsUtil.AuthDevice.doAuth] Send request");
        }
    }

    @Override
    public void onConnected(EchoSocketClient socket) {
        // Devices flagged as TOTP get no request; each remaining device gets one SEND_AUTH_REQ
        // carrying its user, customer and device ids.
        for(MobileAuthenticationDevice device : devices) {
            if(device.isTotp()){ continue; }
            try {
                JSONObject o = new JSONObject();
                o.put("action",PnsWsUtil.ClientAction.SEND_AUTH_REQ.ordinal());
                o.put("clientUserId",device.getUserID());
                o.put("customerId",device.getCustomerId());
                o.put("deviceId",device.getDeviceID());
                send(socket, this.config, o);
            }
            catch(Exception e){
                if (config.isDebug()) e.printStackTrace();
            }
        }
        // When a client user id was passed, one more request goes out with empty customer and
        // device ids.
        if(clientUserId != null){
            try {
                JSONObject o = new JSONObject();
                o.put("action",PnsWsUtil.ClientAction.SEND_AUTH_REQ.ordinal());
                o.put("clientUserId",clientUserId);
                o.put("customerId","");
                o.put("deviceId","");
                send(socket, this.config, o);
            }
            catch(Exception e){
                if (config.isDebug()) e.printStackTrace();
            }
        }

        if (this.isEnabled())
            this.log("[PnsWsUtil.AuthDevice.doAuth] Send request");
    }

    @Override
    public void onMessage(EchoSocketClient socket , IEntity entity) {
        if (socket == null) return;
        try {
            // Non-JSON entities are ignored without error.
            if(entity instanceof IEntity.Json) {
                JSONObject message = new JSONObject(((IEntity.Json) entity).getJson());
                int action = message.getInt("action");
                // Any action other than SEND_AUTH_RESP, or a missing field below, throws and is
                // recorded via setError, so onResult is not called.
                if(action != PnsWsUtil.ClientAction.SEND_AUTH_RESP.ordinal())
                    throw new Exception("Invalid action: " + action);

                TotpTokenResponse response = new TotpTokenResponse();
                response.setStatusId(message.getInt("statusId"));
                response.setStatus(message.getString("status"));
                response.setClientUserId(message.getString("clientUserId"));
                response.setTotpTokenGenDT(message.getLong("totpTokenGenDT"));
                response.setTotpToken(message.getString("totpToken"));

                onResult(response);
                disconnect();
            }
        }
        catch(Exception e){

            setError(e);

            if(this.isEnabled())
                this.log("[EchoWebSocket] Fail to send data to testing server. " + e.getMessage());
        }
    }

    public abstract void onResult(TotpTokenResponse response);

    @Override
    public void disconnect(){
        super.disconnect();
        disconnected = true;
    }
}
