/*
 * Message passed over a connection, written and read as a stream of option tags, each followed by
 * its value. write emits tag 1 with the version, then tags 2 to 8 for type, name, timestamp,
 * length-prefixed payload, flags, text and enabled, and ends with tag 0. read requires tag 1
 * first, then accepts tags in any order until tag 0, and gives up after 51 tags. Payload bytes
 * move in chunks of at most 2048, each preceded by a throttle call and followed by recordTransfer
 * on the given FlowControl under the given id.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ExchangeData implements Defaults {
	private short version = 1000;
	private boolean enabled = true;
	private long timestamp = 0L;
	private String text = "";
	private String name;
	private byte type;
	private byte flags;
	private byte[] payload;
	private int offset;
	private int length;

	public ExchangeData() {
		this(new byte[0]);
	}

	public ExchangeData(byte[] payload) {
		// Type is -1 and the payload slice covers the whole array.
		this((byte) -1, payload, 0, payload.length);
	}

	public ExchangeData(byte type, byte[] payload, int offset, int length) {
		// name becomes an empty string here because write passes it to writeUTF, which cannot take
		// null.
		this(type, payload, offset, length, 0L, "", (byte) 0);
	}

	public ExchangeData(byte type, byte[] payload, int offset, int length,
			long timestamp, String name, byte flags) {
		this.type = type;
		this.payload = payload;
		this.offset = offset;
		this.length = length;

		this.timestamp = timestamp;
		this.name = name;
		this.flags = flags;
	}

	public static ExchangeData read(DataInputStream in, String id, FlowControl serverFlowControl) throws IOException {
		ExchangeData data = new ExchangeData();
		if (in.readByte() != 1) {
			throw new ConnectionException("[ExchangeData.getInstance] The first byte must be OPT_VERSION");
		}

		data.version = in.readShort();
		// Reads at most 51 tags (idx 0 through 50); running past that throws below.
		for (int idx = 0; idx <= 50; idx++) {
			switch (in.readByte()) {
			case 0:
				return data;
			case 2:
				data.type = in.readByte();
				break;
			case 3:
				data.name = in.readUTF();
				break;
			case 4:
				data.timestamp = in.readLong();
				break;
			case 5:
				data.offset = 0;
				data.length = in.readInt();
				// A negative length is rejected before any buffer is sized from it.
				if (data.length < 0) {
					throw new ConnectionException(
							"[ExchangeData.getInstance] Invalid payload length " + data.length);
				}
				// The buffer starts at no more than 8192 bytes and grows as data arrives, so a
				// large declared length is not allocated up front.
				ByteArrayOutputStream received = new ByteArrayOutputStream(
						Math.min(data.length, 8192));
				byte[] chunk = new byte[2048];
				for (int remaining = data.length; remaining > 0;) {
					serverFlowControl.throttle(id);
					// Example: a length of 5000 is read as chunks of 2048, 2048 and 904, with
					// throttle before and recordTransfer after each one.
					int bytes = Math.min(2048, remaining);
					in.readFully(chunk, 0, bytes);
					received.write(chunk, 0, bytes);
					remaining -= bytes;
					long now = System.currentTimeMillis();
					serverFlowControl.recordTransfer(id, bytes, now);
				}
				data.payload = received.toByteArray();
				break;
			case 6:
				data.flags = in.readByte();
				break;
			case 7:
				data.text = in.readUTF();
				break;
			case 8:
				// Tag 8 falls through into tag 1, which does nothing; a repeated tag 1 or any
				// unknown tag is skipped without reading a value.
				data.enabled = in.readBoolean();
			case 1:
			}
		}
		throw new ConnectionException(
				"[ExchangeData.getInstance] We do not expect to have more than 50 options");
	}

	public void write(DataOutputStream out, String id, FlowControl clientFlowControl)
			throws IOException {
		out.writeByte(1);
		out.writeShort(this.version);

		out.writeByte(2);
		out.writeByte(this.type);

		out.writeByte(3);
		out.writeUTF(this.name);

		out.writeByte(4);
		out.writeLong(this.timestamp);

		out.writeByte(5);
		out.writeInt(this.length);
		// A local copy of the offset walks the payload slice, so the field stays the same for
		// later writes.
		int offset = this.offset;
		for (int remaining = this.length; remaining > 0;) {
			clientFlowControl.throttle(id);
			int bytes = Math.min(2048, remaining);
			out.write(this.payload, offset, bytes);
			remaining -= bytes;
			offset += bytes;
			long now = System.currentTimeMillis();
			clientFlowControl.recordTransfer(id, bytes, now);
		}
		out.writeByte(6);
		out.writeByte(this.flags);

		out.writeByte(7);
		out.writeUTF(this.text);

		out.writeByte(8);
		out.writeBoolean(this.enabled);

		out.writeByte(0);
	}

	public byte[] toBytes(String id, SessionFlowControl sessionFlowControl) {
		// Initial capacity is the whole payload array plus 128 bytes of room for the other
		// options.
		int size = 128 + this.payload.length;
		try {
			ByteArrayOutputStream outs = new ByteArrayOutputStream(size);
			try {
				DataOutputStream out = new DataOutputStream(outs);
				try {
					write(out, id, sessionFlowControl);
				} finally {
					out.close();
				}
			} finally {
				outs.close();
			}
			// Read after both streams are closed; a ByteArrayOutputStream keeps its bytes after
			// close.
			return outs.toByteArray();
		} catch (IOException e) {
		} 
		// An IOException from the in-memory streams is turned into an unchecked RuntimeException.
		throw new RuntimeException(
				"[ExchangeData.write] Unexpected IOException");
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setPayload(byte[] payload) {
		setPayload(payload, 0, payload.length);
	}

	public void setPayload(byte[] payload, int offset, int length) {
		this.payload = payload;
		this.offset = offset;
		this.length = length;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
