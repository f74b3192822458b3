/*
 * Interface writer whose writeAuto writes nothing, not even the auto line.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;

public class NoOpInterfaceWriter extends InterfaceWriter {
	@Override
	protected void writeAuto(BufferedWriter writer, String device) {
	}
}
