/*
 * Pairs an item kind with a free-form info string in a JSON object. The kind is written by name
 * and read back through TiberoConstants.Type.getInstance, so a missing or unknown kind reads as
 * Unknown.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import org.json.JSONObject;

public class TiberoInfo {
	private JSONObject json;
	
	public TiberoInfo(final TiberoConstants.Type type, final String info) {
		this.json = new JSONObject();
		
		this.json.put("type", type.name());
		this.json.put("info", info);
	}
	
	/**
	 * Unparsable input leaves an empty object, and getInfo then returns "".
	 */
	public TiberoInfo(final String jsonInfo) {
		JSONObject info;
		
		try {
			info = new JSONObject(jsonInfo);
		} catch (Throwable t) {
			info = new JSONObject();
		}
		
		this.json = info;
	}
	
	@Override
	public String toString() {
		return json.toString();
	}
	
	public TiberoConstants.Type getType() {
		return TiberoConstants.Type.getInstance(json.optString("type", null));
	}
	
	public String getInfo() {
		return json.optString("info");
	}
}
