/*
 * Parses the whole stream as one JSON object in the given charset; an unsupported charset escapes
 * unchecked through SneakyThrows.
 */
package com.ixdaria.core;

import java.io.InputStream;
import java.io.InputStreamReader;

import lombok.SneakyThrows;

import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtil {

	@SneakyThrows
	public static JSONObject parseJson(InputStream in, String contentCharset) {
		return new JSONObject(new JSONTokener(new InputStreamReader(in, contentCharset)));
	}
}
