package com.ixdaria.sharepoint;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Base class for beans that are converted to and from JSON.
 */
public abstract class JsonBean
{
	private static ObjectMapper MAPPER = new ObjectMapper();

	public String toString()
	{
		// Output is the JSON form of the bean's properties as Jackson serializes them.
		return toJsonObject().toString();
	}

	public JSONObject toJsonObject()
	{
		return new JSONObject(MAPPER.valueToTree(this).toString());
	}

	public static JsonBean fromJson(String s) throws IOException
	{
		// Reads into the abstract JsonBean type itself, so the mapper must be able to decide which
		// concrete subclass to build.
		return MAPPER.readValue(s, JsonBean.class);
	}
}
