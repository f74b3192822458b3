/*
 * Reads a UTF-8 response line by line. After each HTTP status line with code 200, the next line
 * that starts with "<" is loaded as a ListEntry and added to entries in order.
 */
package com.renronor.share;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class HttpResponseParser extends BaseResponse {

	private List<ListEntry> entries = new LinkedList<ListEntry>();

	public HttpResponseParser(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream inputStream) throws IOException {

		if (inputStream == null) {
			return;
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

		try {
			String line = null;
			// A 200 status sets this flag and the next XML line clears it, so at most one XML line
			// is parsed per 200 status.
			boolean isFirstLine = false;

			while ((line = reader.readLine()) != null) {

				// HTTP status line
				if (line.startsWith("HTTP/")) {
					// "HTTP/1.1 200 OK" splits into ["HTTP/1.1", "200", "OK"], so temp[1] is
					// "200".
					String[] temp = line.split(" ");
					if ("200".equals(temp[1])) {
						isFirstLine = true;
					}
					continue;
				}
				else if (line.startsWith("<") && isFirstLine) {
					isFirstLine = false;

					ListEntry entry = new ListEntry();
					entry.loadXml(context, line);
					entries.add(entry);
				}
			}

		}
		finally {
			// Closing the reader also closes the input stream.
			reader.close();
		}
	}

	public List<ListEntry> getEntries() {
		return this.entries;
	}
}
