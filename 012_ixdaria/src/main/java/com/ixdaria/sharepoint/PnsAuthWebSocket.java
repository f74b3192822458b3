/*
 * Sends authentication requests over a web socket once it opens and turns the single reply into an
 * AuthResponse for the subclass. onOpen sends one SEND_AUTH_REQ for each device that is not TOTP,
 * plus one keyed only by userId when that is set. Each send failure is caught, so later requests
 * still go out. onMessage accepts only a SEND_AUTH_RESP reply, hands it to onAuthResponse, then
 * calls close, which interrupts the worker thread, if any, and sets the closed flag. Parse and
 * action errors are stored through setError rather than thrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import java.util.List;

import org.json.JSONObject;

public abstract class PnsAuthWebSocket extends EchoWebSocket
{
    private boolean closed2;

    private List devices;

    private Thread thread;

    private String userId;

    
    /**
     * Sends an authentication message via the web socket.
     */
    @Override
    public void onOpen()
    {
        // devices is a raw List, so each element is cast to MobileAuthenticationDevice as the loop
        // reads it.
        for (MobileAuthenticationDevice device : (List<MobileAuthenticationDevice>) this.devices)
        {
            if (device.isTotp())
            {
                continue;
            }
            else
            try
            {
            	JSONObject response = new JSONObject();
            	// The action goes on the wire as the enum ordinal, so reordering ActionType2
            	// changes the value sent; SEND_AUTH_REQ is 6.
            	response.put("action", ActionType2.SEND_AUTH_REQ.ordinal());
            	response.put("clientUserId", device.getUserID());
            	response.put("customerId", device.getCustomerId());
            	response.put("deviceId", device.getDeviceID());
                doSend(session2, response);            	
            }
            catch (Exception e)
            {
                if (session2.isDebugEnabled())
                {
                	e.printStackTrace();
                }
            }
        }
        
        if (userId != null)
            try
            {
                // This extra request identifies the user alone, so the customer and device IDs are
                // sent as empty strings.
                JSONObject response = new JSONObject();
                response.put("action", ActionType2.SEND_AUTH_REQ.ordinal());
                response.put("clientUserId", userId);
                response.put("customerId", "");
                response.put("deviceId", "");
                doSend(session2, response);     
            }
            catch (Exception e)
            {
                if (session2.isDebugEnabled())
                {
                	e.printStackTrace();
                }
            }

        if (isDebug())
        {
            debugLog("[PnsWsUtil.AuthDevice.doAuth] Send request");
        }
    }
    
    /**
     * Receive a authentication response via the web socket.
     */
    @Override
    public void onMessage(String message)
    {
        JSONObject response = null;
        try
        {
            response = new JSONObject(message);

            int action = response.getInt("action");
            // SEND_AUTH_RESP has ordinal 7; any other action value jumps to the catch block and is
            // recorded as the error.
            if (action != ActionType2.SEND_AUTH_RESP.ordinal())
            {
                throw new Exception("Invalid action: " + action);
            }
            
            AuthResponse resp = new AuthResponse();
            resp.setStatusId(response.getInt("statusId"));
            resp.setStatus(response.getString("status"));
            resp.setClientUserId(response.getString("clientUserId"));
            resp.setTotpTokenGenTime(response.getLong("totpTokenGenDT"));
            resp.setTotpToken(response.getString("totpToken"));
            
            onAuthResponse(resp);
            
            // close runs only after onAuthResponse returns normally; if the callback throws an
            // Exception, it is recorded through setError and the socket is not marked closed.
            close();
        }
        catch(Exception e)
        {
        	setError(e);
            if (isDebug())
            {
            	debugLog("[EchoWebSocket] Fail to send data to testing server. " + e.getMessage());
            }
        }
    }

    public abstract void onAuthResponse(AuthResponse resp);
    
    /**
     * Interrupts the worker thread, if any, and marks this socket as closed.
     */
    public void close()
    {
        if (thread != null)
        {
            thread.interrupt();
        }
        closed2 = true;
    }

}
