/*
 * Holds the push server address and the session id obtained from it; establish fills both, while
 * test mode throws on CODE_11 and otherwise skips the network, leaving both null.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import com.ixdaria.backup.cmd.ListenerDispatcher;
import com.ixdaria.backup.cmd.RestoreErrorCodes;

public class PnsSession {
    private String label;
    private String address;
    private String sessionId;

    public PnsSession(String label) {
        this.label = label;
    }

    public void establish(ListenerDispatcher config,String address) throws Throwable {
        if(config.isTestMode()) {
            if(config.getTestCase() == RestoreErrorCodes.CODE_11 ){
                config.clearTestCase();
                throw new Exception("Connect fail");
            }

            if(config.getTestCase() == RestoreErrorCodes.CODE_12 ){
                config.clearTestCase();
            }
            
        }
        else{
            // Stored before fetching, since SessionIdHandler builds its URL from getAddress() plus
            // /id.
            this.address = address;

            SessionIdHandler handler = new SessionIdHandler(config);
            // Waits up to 60 * 1000 = 60,000 ms to connect; fetchSessionId also writes the id into
            // this session.
            this.sessionId = handler.fetchSessionId(this, 60 * 1000);
            if(handler.getError() != null)
                throw  handler.getError();
        }
    }

    public void clearSessionId(){
        this.sessionId = null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String id) {
        this.sessionId = id;
    }

    public String getAddress() {
        return address;
    }

}
