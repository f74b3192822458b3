/*
 * Sends a command type and a JSON array of arguments, and receives the resulting CommandOutput.
 * The payload is the Type ordinal followed by the args as a JSON string. The body is a presence
 * byte, the exit code, a line count and each line tagged as error or normal output. An unknown
 * type ordinal becomes UNKNOWN and unparseable args become null, so the receiver must check both.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import com.ixdaria.backup.cmd.CommandOutput;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;

import org.json.JSONArray;

public class RunSysCmdRequest extends AbstractRequest {
	// =========================================================================
	public enum Type {
		NONE,
		LIST_SYS_DEV_BLOCK,
		CUSTOM,
		UNKNOWN
	}
	// =========================================================================

	private Type type;
	private JSONArray args;

	private CommandOutput output;

	public RunSysCmdRequest() {
		this(Type.UNKNOWN, null);
	}

	public RunSysCmdRequest(Type type, JSONArray args) {
		this.type = type;
		this.args = args;
		output = null;
	}

	@Override
	public int getCode() {
		return Request.RUN_SYS_COMMAND.ordinal();
	}

	@Override
	public void writePayload(DataOutputStream dataOutputStream) {
		// The method declares no IOException, so write failures pass through rethrow unchanged.
		try {
			dataOutputStream.writeInt(type.ordinal());
			// Null args are sent as "". readPayload cannot parse "" as JSON, so the args arrive as
			// null again.
			writeString(dataOutputStream, args != null ? args.toString() : "");
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public void readPayload(DataInputStream dataInputStream) throws IOException {
		type = Type.UNKNOWN;
		int value = dataInputStream.readInt();
		// Ordinals are unique, so at most one constant matches. Any value outside the range leaves
		// type as UNKNOWN.
		for (Type t : Type.values()) {
			if (value == t.ordinal()) {
				type = t;
			}
		}

		String jsonString = readString(dataInputStream);

		try {
			args = new JSONArray(jsonString);
		} catch (Throwable t) {
			args = null;
		}
	}

	public Type getType() {
		return type;
	}

	public JSONArray getArgs() {
		return args;
	}

	// =========================================================================

	@Override
	protected void writeBody(DataOutputStream dataOutputStream) throws IOException {
		if (output == null) {
			dataOutputStream.writeByte(0);
			return;
		} else {
			dataOutputStream.writeByte(1);
		}

		dataOutputStream.writeInt(output.getExitCode());

		// Lines are written in getAllLines order. Each is tagged 0 when the same String object is
		// in getErrorLines and 1 otherwise, and readBody uses the tag to choose addErrorLine or
		// addLine.
		Collection<String> errLines = output.getErrorLines();
		Collection<String> allLines = output.getAllLines();

		dataOutputStream.writeInt(allLines.size());
		for (String line : allLines) {
			dataOutputStream.writeByte(containsSameLine(errLines, line) ? 0 : 1);
			// writeUTF uses modified UTF-8 with a two-byte length, so it throws
			// UTFDataFormatException for any line over 65535 encoded bytes.
			dataOutputStream.writeUTF(line);
		}

	}

	@Override
	protected void readBody(DataInputStream dataInputStream) throws IOException {
		// A 0 flag means the responder set no output, so getOutput returns null on the caller.
		if (dataInputStream.readByte() == 0) {
			output = null;
			return;
		}

		output = new CommandOutput();
		output.setExitCode(dataInputStream.readInt());

		int lineCount = dataInputStream.readInt();
		for (int i = 0; i < lineCount; i++) {
			boolean errLine = dataInputStream.readByte() == 0;
			if (errLine) {
				output.addErrorLine(dataInputStream.readUTF());
			} else {
				output.addLine(dataInputStream.readUTF());
			}
		}
	}

	public CommandOutput getOutput() {
		return output;
	}

	/**
	 * Compares by reference with ==, not equals, so an equal but separate String does not match.
	 */
	private static boolean containsSameLine(Collection<String> lines, String line) {
		for (String l : lines) {
			if (l == line) {
				return true;
			}
		}
		return false;
	}

	public void setOutput(CommandOutput output) {
		this.output = output;
	}

	/**
	 * A simpler way to throw checked exceptions without declaring them.
	 *
	 * @throws T The checked exception type.
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable cause) throws T {
		@SuppressWarnings("unchecked")
		T tmp = (T) cause;
		throw tmp;
	}
}
