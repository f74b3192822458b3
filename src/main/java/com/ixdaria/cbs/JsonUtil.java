/*
 * Wraps one shared Jackson ObjectMapper to turn objects into JSON text and JSON text into a tree,
 * rethrowing every failure as an unchecked RuntimeException so callers such as DockerApiClient
 * need no checked handling.
 */
package com.ixdaria.cbs;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonUtil
{
	private static final ObjectMapper mapper = new ObjectMapper();

	public static String toJson(Object obj)
	{
		try
		{
			return mapper.writeValueAsString(obj);
		}
		catch (JsonProcessingException e)
		{
			throw new RuntimeException("JSON serialization failed", e);
		}
	}

	public static JsonNode parseJson(String json)
	{
		try
		{
			return mapper.readTree(json);
		}
		catch (Exception e)
		{
			throw new RuntimeException("JSON parse failed", e);
		}
	}
}
