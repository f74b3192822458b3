/*
 * Sends a message string as the payload and returns a reply string as the response body, both
 * framed by writeString and readString. Both start as "", so an unset reply travels as length 0
 * and arrives as "".
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EchoRequest extends AbstractRequest {

	private String message;
	private String reply;

	/**
	 * The empty default message is replaced when readPayload reads an incoming request.
	 */
	public EchoRequest() {
		this("");
	}

	public EchoRequest(String message) {
		this.message = message;
		this.reply = "";
	}

	@Override
	public int getCode() {
		return Request.ECHO.ordinal();
	}

	@Override
	public void writePayload(DataOutputStream dataOutputStream) throws IOException {
		writeString(dataOutputStream, message);
	}

	@Override
	public void readPayload(DataInputStream dataInputStream) throws IOException {
		message = readString(dataInputStream);
	}

	public String getMessage() {
		return message;
	}

	// =========================================================================
	// Response
	// =========================================================================

	@Override
	protected void writeBody(DataOutputStream dataOutputStream) throws IOException {
		writeString(dataOutputStream, reply);
	}

	/**
	 * readResponse calls this only when the status is OK. After a failure, reply keeps its earlier
	 * value.
	 */
	@Override
	protected void readBody(DataInputStream dataInputStream) throws IOException {
		reply = readString(dataInputStream);
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}
}
