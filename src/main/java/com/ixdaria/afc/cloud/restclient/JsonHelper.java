// Written for this build: JSON (de)serialization for the REST services (Jackson, as JsonUtils); members taken from its callers (toJson, fromJson).
package com.ixdaria.afc.cloud.restclient;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Turns objects into JSON text and back. Unknown properties are ignored when reading; I/O or
 * format errors come out as UncheckedIOException.
 */
public class JsonHelper
{
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static String toJson(Object value)
	{
		try
		{
			return MAPPER.writeValueAsString(value);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("Failed to write JSON for " + (value == null ? null : value.getClass().getName()), e);
		}
	}

	public static <T> T fromJson(String json, Class<T> type)
	{
		try
		{
			return MAPPER.readValue(json, type);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("Failed to read JSON as " + type.getName(), e);
		}
	}

	/**
	 * A JSON array read as the given collection class (List) of elementType; I/O or format errors
	 * are thrown as they are (the REST storage service reads typed lists with it).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T fromJson(String json, Class<T> type, Class elementType) throws IOException
	{
		return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType((Class) type, elementType));
	}
}
