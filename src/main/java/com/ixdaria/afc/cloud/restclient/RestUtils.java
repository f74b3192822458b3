package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.CloudException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * This is class is used to generalize logic used in {@link OAuthUtils}
 * classes.
 *
 */
public class RestUtils
{
	/**
	 * This method returns a URL-Encoded version of the path used for storage requests.
	 * 
	 * @param path
	 * @return Encoded URL String
	 * @throws CloudException
	 */
	public static String encodePath(String path) throws CloudException
	{
		try
		{
			// URLEncoder produces form encoding, with "+" for a space; this replaces it with %20
			// for use in paths. For example, "a b" becomes "a%20b". A null path throws.
			return URLEncoder.encode(path, "UTF-8").replaceAll("\\+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException("Unable to encode path: " + path, e);
		}
	}

	public static <T> T readJson(String response, Class<T> classType) throws IOException
	{
		final ObjectMapper objectMapper = new ObjectMapper();
		// Unknown JSON fields are ignored, so extra fields in a token response don't break
		// parsing.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// The response string is parsed directly, with no charset conversion.
		return objectMapper.readValue(response, classType);
	}
}
