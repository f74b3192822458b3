/*
 * Wraps one session id string, set through the constructor or the setter and null by default.
 */
package com.ixdaria.pns.model;

public class SessionIdResponse {
	private String sessionId;

	public SessionIdResponse() {}

	public SessionIdResponse(String sessId) {
		this.sessionId = sessId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
