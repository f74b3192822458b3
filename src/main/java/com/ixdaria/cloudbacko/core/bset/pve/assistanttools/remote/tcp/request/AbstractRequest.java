/*
 * Defines the wire format shared by the remote TCP requests. getCode returns a Request ordinal
 * that identifies the message type. writePayload and readPayload carry the request fields.
 * writeResponse and readResponse frame the reply as an int status followed either by the subclass
 * body or by a length-prefixed serialized Throwable. setError makes writeResponse send FAIL.
 * readResponse stores any received or local failure in error, and rethrowError later raises it.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

abstract public class AbstractRequest {
	// =========================================================================
	public enum Request {
		TERMINATE,
		TEST_CONN,
		ECHO,
		LOG,
		RUN_SYS_COMMAND,
		OPEN_FILE,
		CLOSE_FILE,
		READ_FILE,
		WRITE_FILE,
		GET_FILE_SIZE,
		UNKNOWN
	}

	/**
	 * The ordinals of OK and FAIL (0 and 1) form the status int written first in every response.
	 */
	public enum Response {
		OK,
		FAIL,
	}
	// =========================================================================

	protected Throwable error = null;

	abstract public int getCode();

	public void writePayload(DataOutputStream dataOutputStream) throws IOException {
	}

	public void readPayload(DataInputStream dataInputStream) throws IOException {
	}

	// =========================================================================
	// Response
	// =========================================================================

	public void writeResponse(DataOutputStream dataOutputStream) throws IOException {
		try {
			if (error == null) {
				dataOutputStream.writeInt(Response.OK.ordinal());
				writeBody(dataOutputStream);
			} else {
				dataOutputStream.writeInt(Response.FAIL.ordinal());

				// This is only the initial capacity. A serialized error longer than 1048576 bytes
				// is still written, but readResponse rejects that length.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream(1048576);
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				try {
					out.writeObject(error);
				} finally {
					out.close();
				}

				byte[] byteArray = bytes.toByteArray();

				dataOutputStream.writeInt(byteArray.length);
				dataOutputStream.write(byteArray);
			}
		} catch (Throwable t) {
			// Any non-IO failure, such as a serialization error, is wrapped, so callers only ever
			// see IOException.
			throw ((t instanceof IOException) ? (IOException) t : new IOException(t));
		}
	}

	protected void writeBody(DataOutputStream dataOutputStream) throws IOException {
	}

	/**
	 * Never throws. Every failure, including a malformed or oversized reply, is stored in error
	 * instead.
	 */
	public void readResponse(DataInputStream dataInputStream) {
		try {
			int value = dataInputStream.readInt();
			if (value == Response.OK.ordinal()) {
				error = null;
				readBody(dataInputStream);
				return;
			}

			// Any status other than OK is treated as failure. A zero length means no error object
			// was sent, so no error is recorded.
			int length = dataInputStream.readInt();
			if (length == 0) {
				error = null;
				return;
			} else if (length > 1048576) {
				throw new Exception("Invalid data length : " + length);
			}

			byte[] byteArray = new byte[length];

			dataInputStream.readFully(byteArray, 0, byteArray.length);

			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteArray));
			// The reply holds only an exception (with its causes, stack trace and suppressed list)
			in.setObjectInputFilter(info -> info.serialClass() == null || info.serialClass().isArray() || Throwable.class.isAssignableFrom(info.serialClass())
					|| info.serialClass() == StackTraceElement.class || info.serialClass() == ArrayList.class || info.serialClass() == Collections.emptyList().getClass()
					? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED);
			// A class outside the filter makes readObject throw, and that exception becomes the
			// stored error through the catch below.
			Object ex = in.readObject();
			in.close();

			if (ex instanceof Throwable) {
				this.error = (Throwable) ex;
			} else {
				throw new Exception("Fail to parse reply");
			}
		} catch (Throwable e) {
			this.error = e;
		}
	}

	protected void readBody(DataInputStream dataInputStream) throws IOException {
	}

	/**
	 * A non-IO error is wrapped in IOException. rethrow raises it without a throws clause, so
	 * callers receive a checked IOException from a method that declares none.
	 */
	public void rethrowError() {
		try {
			if (error == null) {
				return;
			} else if (error instanceof IOException) {
				throw (IOException) error;
			} else {
				throw new IOException(error);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void setError(Throwable t) {
		error = t;
	}

	// ==========================
	// Util
	// ==========================
	protected void writeString(DataOutputStream dataOutputStream, String data) throws IOException {
		// Null and "" are both sent as length 0, and readString returns "" for that length, so
		// null does not survive the round trip.
		if (data == null || "".equals(data)) {
			dataOutputStream.writeInt(0); // length
		} else {
			// The length is the UTF-8 byte count, not the character count: "é" is sent as length
			// 2.
			byte[] byteArray = data.getBytes("UTF-8");
			dataOutputStream.writeInt(byteArray.length);
			dataOutputStream.write(byteArray);
		}
	}

	protected String readString(DataInputStream dataInputStream) throws IOException {
		int length = dataInputStream.readInt();
		if (length <= 0) {
			return "";
		}

		byte[] byteArray = new byte[length];

		int total = 0;
		// The loop is needed because read may return fewer bytes than asked. End of stream stops
		// it, and the length check below reports the shortfall.
		while (total < length) {
			int bytesRead = dataInputStream.read(byteArray, total, length - total);
			if (bytesRead < 0) {
				break;
			} else if (bytesRead > 0) {
				total += bytesRead;
			}
		}

		if (total != length) {
			throw new IOException("Invalid UTF data length '" + total + "' (" + length + ")");
		}

		return new String(byteArray, 0, total, "UTF-8");
	}

	/**
	 * A simpler way to throw checked exceptions without declaring them.
	 *
	 * @throws T The checked exception type.
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable cause) throws T {
		@SuppressWarnings("unchecked")
		T tmp = (T) cause;
		// The cast is erased at run time, so the original Throwable is thrown unchanged while the
		// compiler treats it as T. The RuntimeException return type only lets callers write "throw
		// rethrow(t)".
		throw tmp;
	}
}
