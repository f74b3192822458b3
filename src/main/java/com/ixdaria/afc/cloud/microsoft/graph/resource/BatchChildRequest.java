/*
 * One request inside a Graph JSON batch: the constructor checks and keeps the id, method, path
 * segments, query parameters, headers and optional body stream. toJSONObj turns them into a batch
 * entry with id, method, url and, when present, body and headers. clsEntity is not written to the
 * JSON; callers read it through getClsEntity. The body stream is read once and cached in the
 * transient inputBytes.
 */
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.cbs.Base64Codec;

import jakarta.ws.rs.core.MediaType;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class BatchChildRequest implements IEntity, Serializable
{
	private final String id;
	private final Constant$RestRequest restType;
	private final Class<?> clsEntity;
	private final String[] pathsToBeAdded;
	private final Map<String, Object> mapParams;
	private final Map<String, Object> mapHeaders;
	private final MediaType entityMediaType;

	private final InputStream inputStream;
	private transient byte[] inputBytes;
	
	public BatchChildRequest(String id, Constant$RestRequest restType, Class<?> clsEntity,
			String[] pathsToBeAdded)
	{
		this(id, restType, clsEntity, pathsToBeAdded, null);
	}
	
	public BatchChildRequest(String id, Constant$RestRequest restType, Class<?> clsEntity,
			String[] pathsToBeAdded, Map<String, Object> mapParams)
	{
		this(id, restType, clsEntity, pathsToBeAdded, mapParams, null);
	}
	
	public BatchChildRequest(String id, Constant$RestRequest restType, Class<?> clsEntity,
			String[] pathsToBeAdded, Map<String, Object> mapParams, Map<String, Object> mapHeaders)
	{
		this(id, restType, clsEntity, pathsToBeAdded, mapParams, mapHeaders, null, null);
	}
	
	public BatchChildRequest(String id, Constant$RestRequest restType, Class<?> clsEntity,
			String[] pathsToBeAdded, Map<String, Object> mapParams, Map<String, Object> mapHeaders, InputStream requestEntity, MediaType entityMediaType)
	{
		super();
		
		// id, restType and clsEntity are required, and a body needs a media type because toJSONObj
		// picks the body encoding from it.
		if (id == null || id.isEmpty())
		{
			throw new IllegalArgumentException("[BatchChildRequest] id");
		}

		if (restType == null)
		{
			throw new IllegalArgumentException("[BatchChildRequest] restType");
		}

		if (clsEntity == null)
		{
			throw new IllegalArgumentException("[BatchChildRequest] clsEntity");
		}
		
		if (requestEntity != null && entityMediaType == null)
		{
			throw new IllegalArgumentException("[BatchChildRequest] entityMediaType");
		}

		this.id = id;
		this.restType = restType;
		this.clsEntity = clsEntity;
		this.pathsToBeAdded = pathsToBeAdded;
		this.mapParams = mapParams;
		this.mapHeaders = mapHeaders;
		this.inputStream = requestEntity;
		this.entityMediaType = entityMediaType;
	}
	
	/**
	 * The first call reads inputStream to its end and keeps its bytes, so later calls, toString
	 * included, see the same body.
	 */
	public JSONObject toJSONObj()
	{
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("method", restType.name());
		
		String path = "";
		if (pathsToBeAdded != null)
		{
			for (String pathToAdd : pathsToBeAdded)
			{
				// v1.0 segments are dropped, and a slash is added only when the path does not
				// already end in one: {"v1.0", "me", "drive"} gives /me/drive.
				if (!pathToAdd.equals("v1.0"))
				{
					path += (!path.endsWith("/") ? "/" : "") + pathToAdd;
				}
			}
		}
		
		if (mapParams != null && mapParams.size() > 0)
		{
			path += "?";
			
			for (Iterator<Entry<String, Object>> iter = mapParams.entrySet().iterator(); iter.hasNext(); )
			{
				Entry<String, Object> entry = iter.next();
				// Keys and values are appended as is, without URL encoding; {"$top": 10} turns
				// /me/drive into /me/drive?$top=10 once the trailing & is cut below.
				path += entry.getKey() + "=" + entry.getValue() + "&";
			}
			
			path = path.substring(0, path.length() - 1); 
		}
		
		json.put("url", path);

		JSONObject headersJSON = new JSONObject();
		
		if (inputStream != null)
		{
			try
			{
				if (inputBytes == null)
				{
					inputBytes = IOUtils.toByteArray(inputStream);
				}
				// MediaType.equals also compares parameters, so a JSON type carrying a charset
				// parameter takes the Base64 branch.
				if (entityMediaType.equals(MediaType.APPLICATION_JSON_TYPE))
				{
					String inputString = IOUtils.toString(inputBytes, "UTF-8");
					// A JSON body is embedded as a nested object, not as a string.
					json.put("body", new JSONObject(inputString));
				}
				else
				{
					json.put("body", Base64Codec.encode(inputBytes));
				}
				
				headersJSON.put("Content-Type", entityMediaType.toString());
			}
			catch (IOException e)
			{
				throw new RuntimeException("[BatchChildRequest.toJSONObj] Error in constructing body, reason=" + e.getMessage(), e);
			}
		}
		
		if (mapHeaders != null)
		{
			for (Iterator<Entry<String, Object>> iter = mapHeaders.entrySet().iterator(); iter.hasNext(); )
			{
				Entry<String, Object> entry = iter.next();
				String key = entry.getKey();
				String value = entry.getValue().toString();
				
				// Headers with an empty key or value are left out; a Content-Type entry here
				// replaces the one set from the media type.
				if (key != null && !key.isEmpty() && value != null && !value.isEmpty())
				{
					headersJSON.put(key, value);
				}
			}
		}
		
		// The headers member is written only when at least one header remains.
		if (headersJSON.length() > 0)
		{
			json.put("headers", headersJSON);
		}

		return json;
	}

	public String getId()
	{
		return id;
	}

	public Constant$RestRequest getRestType()
	{
		return restType;
	}

	public Class<?> getClsEntity()
	{
		return clsEntity;
	}

	public String[] getPathsToBeAdded()
	{
		return pathsToBeAdded;
	}

	public Map<String, Object> getMapParams()
	{
		return mapParams;
	}

	public Map<String, Object> getMapHeaders()
	{
		return mapHeaders;
	}
	
	public MediaType getEntityMediaType()
	{
		return entityMediaType;
	}

	@Override
	public String toString()
	{
		return toJSONObj().toString();
	}
}
