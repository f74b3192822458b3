/*
 * Asks for length bytes at a file offset and receives the data directly into a caller-supplied
 * buffer starting at bufferOffset. The response body repeats the offset, then gives the byte
 * count, then that many bytes taken from the same buffer region. bytesRead stays -1 until it is
 * set or read; zero or less means no data follows.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReadFileRequest extends AbstractRequest {
	private long offset;
	private int length;

	private final byte[] buffer;
	private final int bufferOffset;
	private int bytesRead;

	/**
	 * offset and length start at 0 and are expected to come from readPayload. The buffer must be
	 * large enough for whatever byte count is later set.
	 */
	public ReadFileRequest(byte[] buffer) {
		this(0L, 0, buffer, 0);
	}

	public ReadFileRequest(long offset, int length, byte[] buffer, int bufferOffset) {
		this.offset = offset;
		this.length = length;
		this.buffer = buffer;
		this.bufferOffset = bufferOffset;
		this.bytesRead = -1;
	}

	@Override
	public int getCode() {
		return Request.READ_FILE.ordinal();
	}

	@Override
	public void writePayload(DataOutputStream dataOutputStream) throws IOException {
		dataOutputStream.writeLong(offset);
		dataOutputStream.writeInt(length);
	}

	@Override
	public void readPayload(DataInputStream dataInputStream) throws IOException {
		offset = dataInputStream.readLong();
		length = dataInputStream.readInt();
	}

	public long getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	// =========================================================================
	// Response
	// =========================================================================

	@Override
	protected void writeBody(DataOutputStream dataOutputStream) throws IOException {
		dataOutputStream.writeLong(offset);
		dataOutputStream.writeInt(bytesRead);

		if (bytesRead > 0) {
			dataOutputStream.write(buffer, bufferOffset, bytesRead);
		}
	}

	@Override
	protected void readBody(DataInputStream dataInputStream) throws IOException {
		// The echoed offset must match the requested one, so a reply for a different read is
		// rejected before any bytes are copied.
		long seekOffset = dataInputStream.readLong();
		if (offset != seekOffset) {
			throw new IOException("Invalid seek : " + seekOffset);
		}

		bytesRead = dataInputStream.readInt();

		// buffer must have room for bytesRead bytes from bufferOffset. For example, a request for
		// 512 bytes at offset 4096 that gets a reply of 300 fills buffer[bufferOffset] through
		// buffer[bufferOffset + 299].
		if (bytesRead > 0) {
			int total = 0;
			while (total < bytesRead) {
				int numBytes = dataInputStream.read(buffer, bufferOffset + total, bytesRead - total);
				if (numBytes < 0) {
					break;
				} else if (numBytes > 0) {
					total += numBytes;
				}
			}

			if (total != bytesRead) {
				throw new IOException("Fail to read data " + total + ", " + bytesRead);
			}
		}
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public int getBufferOffset() {
		return bufferOffset;
	}

	public int getBytesRead() {
		return bytesRead;
	}

	public void setBytesRead(int bytesRead) {
		this.bytesRead = bytesRead;
	}
}
