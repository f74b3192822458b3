/*
 * Resolver-config writer whose writeContent writes nothing to the stream.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;

public class EmptyResolvWriter extends ResolvConfWriter {
	@Override
	protected void writeContent(BufferedWriter writer) {
	}
}
