package com.ixdaria.afc.net.ms;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One frame of the messaging system, as both ends write and read it: op code, status, keep-alive
 * flag, sequence, handle, error message, then the payload length and the payload, written with a
 * DataOutputStream by write and read back in the same order by read. The op code tells the
 * ResponseDispatcher what the frame is: 0 header (its handle is the command), 1 data, 2 footer
 * (finish), 3 footer (close).
 */
public class Message2
{
	private byte opCode;
	private byte status;
	private boolean keepAlive = true;
	private long sequence;
	private String handle = "";
	private String errorMessage = "";
	private byte[] data = new byte[0];

	public Message2()
	{
	}

	public Message2(byte opCode, byte[] buf, int offset, int length)
	{
		this.opCode = opCode;
		this.data = new byte[length];
		System.arraycopy(buf, offset, this.data, 0, length);
	}

	public byte getOpCode() { return opCode; }
	public void setOpCode(byte opCode) { this.opCode = opCode; }

	public byte getStatus() { return status; }
	public void setStatus(byte status) { this.status = status; }

	public boolean isKeepAlive() { return keepAlive; }
	public void setKeepAlive(boolean keepAlive) { this.keepAlive = keepAlive; }

	public long getSequence() { return sequence; }
	public void setSequence(long sequence) { this.sequence = sequence; }

	public String getHandle() { return handle; }
	public void setHandle(String handle) { this.handle = handle == null ? "" : handle; }

	public String getErrorMessage() { return errorMessage; }
	public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage == null ? "" : errorMessage; }

	public byte[] getData() { return data; }
	public void setData(byte[] data) { this.data = data == null ? new byte[0] : data; }

	/**
	 * Writes this frame; the bytes are counted on the flow control under the connection ID (none
	 * when the flow control is not a TrafficController, e.g. the server's ServerConfig).
	 */
	public void write(DataOutputStream out, String connectionId, Object flowControl) throws IOException
	{
		TrafficController tc = flowControl instanceof TrafficController ? (TrafficController) flowControl : null;
		if (tc != null)
			tc.doFlowControl(connectionId);
		out.writeByte(opCode);
		out.writeByte(status);
		out.writeBoolean(keepAlive);
		out.writeLong(sequence);
		out.writeUTF(handle);
		out.writeUTF(errorMessage);
		out.writeInt(data.length);
		out.write(data);
		if (tc != null)
			tc.recordTransfer(connectionId, data.length, System.currentTimeMillis());
	}

	public byte[] encode(String connectionId, Object flowControl) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length + 64);
		DataOutputStream dos = new DataOutputStream(bos);
		write(dos, connectionId, flowControl);
		dos.flush();
		return bos.toByteArray();
	}

	public static Message2 read(DataInputStream in, String connectionId, Object flowControl) throws IOException
	{
		TrafficController tc = flowControl instanceof TrafficController ? (TrafficController) flowControl : null;
		if (tc != null)
			tc.doFlowControl(connectionId);
		Message2 m = new Message2();
		m.opCode = in.readByte();
		m.status = in.readByte();
		m.keepAlive = in.readBoolean();
		m.sequence = in.readLong();
		m.handle = in.readUTF();
		m.errorMessage = in.readUTF();
		int len = in.readInt();
		if (len < 0)
			throw new IOException("[Message2.read] Invalid data length " + len);
		m.data = new byte[len];
		in.readFully(m.data);
		if (tc != null)
			tc.recordTransfer(connectionId, len, System.currentTimeMillis());
		return m;
	}
}
