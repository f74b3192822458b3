/*
 * Handles a two-step device registration exchange over a web socket, and onOpen sends nothing. A
 * REG_DEVICE_RESP message is parsed into the device field, then echoed back as an
 * UPDATE_USER_STATUS_REQ carrying the user ID, device ID, status ID and TOTP token. A later
 * UPDATE_USER_STATUS_RESP passes that stored device to onStatusUpdate. Unknown actions, missing
 * JSON keys and send failures are recorded through setError.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public abstract class RegDeviceWebSocket extends EchoWebSocket
{
    private ClientDeviceInfo device;
    
    @Override
    public void onOpen()
    {
    }
    
    /**
     * Receive the feedback of registering mobile device via the web socket.
     */
    @Override
    public void onMessage(String message)
    {
        JSONObject response = null;
        try
        {
            response = new JSONObject(message);
            
            int action = response.getInt("action");
            // The action is an index into a copy of the enum values: 8 means REG_DEVICE_RESP and 1
            // means UPDATE_USER_STATUS_RESP. A value outside 0 to 8 throws
            // ArrayIndexOutOfBoundsException, which the catch records like any other error.
            ActionType2 type = ActionType2.copyValues()[action];
            switch (type)
            {
            case REG_DEVICE_RESP:
                device = new ClientDeviceInfo();
                device.setStatusId(response.getInt("statusId"));
                device.setStatus(response.getString("status"));
                device.setClientUserId(response.getString("clientUserId"));
                device.setCustomerId(response.getString("customerId"));
                device.setDeviceId(response.getString("deviceId"));
                device.setDeviceName(response.getString("deviceName"));
                device.setTotpTokenGenDT(response.getLong("totpTokenGenDT"));
                device.setTotpToken(response.getString("totpToken"));
                
                if (isDebug())
                {
                	debugLog("[PnsWsUtil.RegDevice.doRegister] Device id = " + device.getDeviceId());
                }
                // The reply is sent from inside the message handler, so the registration result is
                // confirmed before the status response can arrive.
                sendStatusUpdate(device);
                break;
            case UPDATE_USER_STATUS_RESP:
                if (isDebug())
                	debugLog(message);
                // device holds whatever the last REG_DEVICE_RESP stored; if none came first, it is
                // still null here.
                onStatusUpdate(device);
                break;
            default:
                throw new Exception("Invalid action: " + action);
            }            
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

    /**
     * Send the status update of the communication via the web socket.
     * 
     * @param device confirmed the mobile device was registered.
     */
    private void sendStatusUpdate(ClientDeviceInfo device)
    {
        try
        {
            JSONObject response = new JSONObject();
            response.put("action", ActionType2.UPDATE_USER_STATUS_REQ.ordinal());
            response.put("clientUserId", device.getClientUserId());
            response.put("deviceId", device.getDeviceId());
            // The status field carries the numeric status ID, not the status text.
            response.put("status", device.getStatusId());
            response.put("totpToken", device.getTotpToken());
            doSend(session2, response);            	
        }
        catch (Exception e)
        {
        	setError(e);
            if (session2.isDebugEnabled())
            {
            	e.printStackTrace();
            }
        }
    }
    
    public abstract void onStatusUpdate(ClientDeviceInfo cdi);
}
