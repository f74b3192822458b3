/*
 * Carries a single int file handle as its payload and has no response body. The no-argument
 * constructor leaves the handle at -1 until readPayload fills it in from the stream.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CloseFileRequest extends AbstractRequest {
	private int fileHandle;

	public CloseFileRequest() {
		this(-1);
	}

	public CloseFileRequest(int fileHandle) {
		this.fileHandle = fileHandle;
	}

	@Override
	public int getCode() {
		return Request.CLOSE_FILE.ordinal();
	}

	@Override
	public void writePayload(DataOutputStream dataOutputStream) throws IOException {
		dataOutputStream.writeInt(fileHandle);
	}

	@Override
	public void readPayload(DataInputStream dataInputStream) throws IOException {
		fileHandle = dataInputStream.readInt();
	}

	public int getFileHandle() {
		return fileHandle;
	}
}
