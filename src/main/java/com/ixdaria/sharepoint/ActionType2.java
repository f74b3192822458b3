package com.ixdaria.sharepoint;

/**
 * Ordinals are sent over the wire as the action code, so reordering or inserting constants changes
 * the protocol.
 */
public enum ActionType2
{
    UPDATE_USER_STATUS_REQ,
    UPDATE_USER_STATUS_RESP,
    GET_SESSION_ID_REQ,
    GET_SESSION_ID_RESP,
    SEND_TOTP_REQ,
    SEND_TOTP_RESP,
    SEND_AUTH_REQ,
    SEND_AUTH_RESP,
    REG_DEVICE_RESP;


    /**
     * Return a copy of all the actions, indexed by ordinal.
     * @return a copy of all the actions.
     */
	static public ActionType2[] copyValues()
    { 
		// values() already returns a fresh array; the clone makes one more copy.
		return values().clone();
    } 
}
