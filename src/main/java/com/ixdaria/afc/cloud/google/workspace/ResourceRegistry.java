/*
 * Keeps resource entries in a map keyed by their id and turns the whole registry into JSON and
 * back with one shared Jackson ObjectMapper.
 */
package com.ixdaria.afc.cloud.google.workspace;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class ResourceRegistry {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final Map<String, ResourceEntry> resources = new HashMap<>();

	/**
	 * Returns the live map, so changes made by callers show up in toJson.
	 */
	public Map<String, ResourceEntry> getResources() {
		return resources;
	}

	public void addResource(ResourceEntry resourceEntry) {
		// An entry whose id is already present replaces the earlier one.
		resources.put(resourceEntry.getId(), resourceEntry);
	}

	public static ResourceRegistry fromJson(String p_sJson) throws JsonProcessingException {
		return MAPPER.readValue(p_sJson, ResourceRegistry.class);
	}

	public String toJson() throws JsonProcessingException {
		return MAPPER.writeValueAsString(this);
	}
}
