/*
 * Streams a JSON listing shaped like {"anyName": [ {entry}, ... ]} and calls the listener once for
 * each array element. The listener gets the path prefix, gzip and encrypt from the constructor
 * unchanged. Tokens are checked in order, and the parse fails with IOException on any other shape.
 * @SneakyThrows lets that checked exception escape parse without a throws clause.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IListFileEvent;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Parses a JSON file listing and reports each entry to a listener.
 */
public class JsonFileListParser implements IConstant {
	private InputStream input; 
	private String pathPrefix;
	private boolean gzip;
	private boolean encrypt;
	
	public JsonFileListParser(InputStream input, String pathPrefix, boolean gzip, boolean encrypt) {
		this.input = input; 
		this.pathPrefix = pathPrefix;
		this.gzip = gzip;
		this.encrypt = encrypt;
	}
	
	@SneakyThrows
	public void parse(IListFileEvent listener) {
		JsonParser jp = null;

		try {
			// The input is decoded as UTF-8, and the parser is closed in the finally block even
			// when parsing fails.
			jp = jsonFactory.createParser(new InputStreamReader(input, "UTF8"));

			if (jp.nextToken() != JsonToken.START_OBJECT) {
				throw new IOException("Error: root should be object: quiting.");
			}

			// The name of the first field is not checked; only its value must be an array.
			if (jp.nextToken() != JsonToken.FIELD_NAME) {
				throw new IOException("Error: expecting children field name");
			}
			
			if (jp.nextToken() != JsonToken.START_ARRAY) {
				throw new IOException("Error: expecting array start");
			}
			
			// An empty array ends the loop at once with no listener call. Anything after the array
			// is never read.
			while (jp.nextToken() != JsonToken.END_ARRAY) {
				JsonNode node = jp.readValueAsTree();
				// name, lastModified, size and fsoType must be present; a missing one makes get
				// return null and throws NullPointerException.
				String sName = node.get("name").asText();
				long tLastModified = node.get("lastModified").asLong();
				long lSize = node.get("size").asLong();
				// path never returns null, so an entry without "crc" yields -1 instead of failing.
				int iCrc = node.path("crc").asInt(-1);
				FileSystemObjectType fsoType = FileSystemObjectType.parse(node.get("fsoType").asText());

				listener.process(pathPrefix, sName, fsoType, tLastModified, lSize, iCrc, gzip, encrypt);
			}
		} finally {
			if (jp != null) jp.close();
		}
	}
}
