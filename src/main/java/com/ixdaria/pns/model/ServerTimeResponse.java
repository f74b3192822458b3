/*
 * Wraps a single server time value as a long, set through the constructor or the setter.
 */
package com.ixdaria.pns.model;

public class ServerTimeResponse {
	private long time;

	public ServerTimeResponse() {}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public ServerTimeResponse(long time) {
		this.setTime(time);
	}
}
