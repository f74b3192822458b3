/*
 * Base for resolver-config content; AppendingFileWriter calls writeContent after copying the
 * existing lines.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;
import java.io.IOException;

public abstract class ResolvConfWriter {
	protected ResolvConfWriter() {
	}

	protected abstract void writeContent(BufferedWriter writer) throws IOException;
}
