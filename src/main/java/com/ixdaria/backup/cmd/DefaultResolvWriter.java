/*
 * Resolver-config writer that contributes no content of its own.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;

public class DefaultResolvWriter extends ResolvConfWriter {
	@Override
	protected void writeContent(BufferedWriter writer) {
	}
}
