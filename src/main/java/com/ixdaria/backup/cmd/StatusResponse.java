/*
 * Carries the common part of a server reply: action code, status id and status text. toString
 * prints them, and subclasses extend it.
 */
package com.ixdaria.backup.cmd;

public class StatusResponse {
	/**
	 * action has no accessor in this class.
	 */
	protected int action;
	protected int statusId;
	protected String status;

	public int getStatusId() {
	    return statusId;
	}

	public void setStatusId(int statusId) {
	    this.statusId = statusId;
	}

	public String getStatus() {
	    return status;
	}

	public void setStatus(String status) {
	    this.status = status;
	}
	
	@Override
	public String toString() {
		return "action=" + action + ", statusId=" + statusId + ", status=" + status;
	}

}
