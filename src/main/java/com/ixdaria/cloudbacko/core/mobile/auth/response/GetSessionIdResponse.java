/*
 * Holds only the session ID returned for a mobile auth session request.
 */
package com.ixdaria.cloudbacko.core.mobile.auth.response;

public class GetSessionIdResponse
{
    private String sessionId;

    public GetSessionIdResponse()
    {

    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }
}
