/*
 * Collects chunk parts in order under the instance lock and serializes them as a JSON string.
 */
package com.ixdaria.afc.cloud;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChunkPartList implements IConstant
{
	private ArrayList<ChunkPart> parts = null;
	private int version = 1;

	public ChunkPartList()
	{
		super();
		this.parts = new ArrayList<ChunkPart>(4);
	}

	public synchronized void addPart(int idx, String chunk, IConstant$ChecksumType ct, long length)
	{
		parts.add(new ChunkPart(this, idx, chunk, ct, length));
	}

	public synchronized String toJson()
	{
		// No parts gives null rather than an empty array; otherwise each part becomes an object
		// with idx, c, ct (the checksum type's name) and len under "parts".
		if (null == parts || parts.isEmpty()) {
			return null;
		}

		JSONObject json = new JSONObject();
		json.put("ver", 1);
		JSONArray arrJson = new JSONArray();
		for (ChunkPart c:parts) {
			JSONObject json2 = new JSONObject();
			json2.put("idx", c.index);
			json2.put("c",   c.chunk);
			json2.put("ct",  c.checksumType.getName());
			json2.put("len", c.length);
			arrJson.put(json2);
		}
		json.put("parts", arrJson);
		return json.toString();
	}

	public synchronized void clear()
	{
		if (null != parts) {
			parts.clear();
		}
	}
}
