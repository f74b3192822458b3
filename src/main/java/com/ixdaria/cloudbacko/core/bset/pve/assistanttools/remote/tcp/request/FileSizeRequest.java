/*
 * Sends no request payload. The response body is one long, the size given to setSize on the
 * responding side. size stays -1 on the caller until an OK response is read, so -1 after a failed
 * call means no size was received.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FileSizeRequest extends AbstractRequest {
	private long size = -1L;

	@Override
	public int getCode() {
		return Request.GET_FILE_SIZE.ordinal();
	}

	// ==========================
	// Response
	// ==========================

	@Override
	protected void writeBody(DataOutputStream dataOutputStream) throws IOException {
		dataOutputStream.writeLong(size);
	}

	@Override
	protected void readBody(DataInputStream dataInputStream) throws IOException {
		size = dataInputStream.readLong();
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
