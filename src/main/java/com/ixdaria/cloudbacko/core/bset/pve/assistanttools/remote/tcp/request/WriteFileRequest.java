/*
 * Sends length bytes from buffer, starting at bufferOffset, to be written at a file offset. The
 * response has no body beyond the status. On the receiving side the instance is built around a
 * preallocated buffer, and readPayload copies the incoming bytes into it. buffer and bufferOffset
 * are fixed, while offset and length come from the stream.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WriteFileRequest extends AbstractRequest {
	private long offset;

	private final byte[] buffer;
	private final int bufferOffset;
	private int length;

	public WriteFileRequest(byte[] buffer) {
		this(0L, buffer, 0, 0);
	}

	public WriteFileRequest(long offset, byte[] buffer, int bufferOffset, int length) {
		this.offset = offset;
		this.buffer = buffer;
		this.bufferOffset = bufferOffset;
		this.length = length;
	}

	@Override
	public int getCode() {
		return Request.WRITE_FILE.ordinal();
	}

	@Override
	public void writePayload(DataOutputStream dataOutputStream) throws IOException {
		dataOutputStream.writeLong(offset);
		dataOutputStream.writeInt(length);

		if (length > 0) {
			dataOutputStream.write(buffer, bufferOffset, length);
		}
	}

	@Override
	public void readPayload(DataInputStream dataInputStream) throws IOException {
		offset = dataInputStream.readLong();
		length = dataInputStream.readInt();

		// The buffer must have room for length bytes from bufferOffset, since the sender chooses
		// length. The loop continues through partial reads, and a short stream ends in
		// IOException.
		if (length > 0) {
			int total = 0;
			while (total < length) {
				int numBytes = dataInputStream.read(buffer, bufferOffset + total, length - total);
				if (numBytes < 0) {
					break;
				} else if (numBytes > 0) {
					total += numBytes;
				}
			}

			if (total != length) {
				throw new IOException("Fail to read data " + total + ", " + length);
			}
		}
	}

	public long getOffset() {
		return offset;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public int getBufferOffset() {
		return bufferOffset;
	}

	public int getLength() {
		return length;
	}

}
