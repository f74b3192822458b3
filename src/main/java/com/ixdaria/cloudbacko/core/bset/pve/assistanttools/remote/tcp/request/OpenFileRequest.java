/*
 * Sends a file name and then a mode string, and receives an int handle in the response body.
 * readPayload must read the two strings in the same order that writePayload sends them. handle
 * stays -1 until setHandle or a successful response fills it, so -1 means no handle was received.
 * The empty-string defaults let the no-argument constructor serve as a blank instance for
 * readPayload.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OpenFileRequest extends AbstractRequest {
	private String fileName;
	private String mode;
	private int handle;

	public OpenFileRequest() {
		this("", "");
	}

	public OpenFileRequest(String fileName, String mode) {
		this.fileName = fileName;
		this.mode = mode;
		this.handle = -1;
	}

	@Override
	public int getCode() {
		return Request.OPEN_FILE.ordinal();
	}

	@Override
	public void writePayload(DataOutputStream dataOutputStream) throws IOException {
		writeString(dataOutputStream, fileName);
		writeString(dataOutputStream, mode);
	}

	@Override
	public void readPayload(DataInputStream dataInputStream) throws IOException {
		fileName = readString(dataInputStream);
		mode = readString(dataInputStream);
	}

	public String getFileName() {
		return fileName;
	}

	public String getMode() {
		return mode;
	}

	// =========================================================================
	// Response
	// =========================================================================

	@Override
	protected void writeBody(DataOutputStream dataOutputStream) throws IOException {
		dataOutputStream.writeInt(handle);
	}

	@Override
	protected void readBody(DataInputStream dataInputStream) throws IOException {
		handle = dataInputStream.readInt();
	}

	public int getHandle() {
		return handle;
	}

	public void setHandle(int handle) {
		this.handle = handle;
	}
}
