/*
 * Base interface-stanza writer whose writeAuto emits the "auto <device>" line that subclasses
 * build on.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;
import java.io.IOException;

public abstract class InterfaceWriter {
	protected void writeAuto(BufferedWriter writer, String device) throws IOException {
		writer.write("auto " + device);
		writer.newLine();
	}
}
