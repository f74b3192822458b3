/*
 * Writes resolver config as a "search local" line followed by one "nameserver <address>" line per
 * list entry, in list order; an empty list leaves just the search line.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.List;

public class NameserverResolvWriter extends ResolvConfWriter {
	private List<String> nameservers;

	public NameserverResolvWriter(List<String> nameservers) {
		this.nameservers = nameservers;
	}

	@Override
	protected void writeContent(BufferedWriter writer) throws IOException {
		writer.write("search local");
		writer.newLine();

		for (String ns : nameservers) {
			writer.write("nameserver " + ns);
			writer.newLine();
		}
	}
}
