package com.ixdaria.afc.cloud.google.workspace;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Google Workspace groups of a "Users (Group)" backup entry, as the web console's GWS restore
 * explorer reads them from the entry's JSON: group id -> group (id, name, members). No file names
 * the JSON layout; this is the plainest one the explorer's reads imply: {"groups": {id: {"id",
 * "name", "members": [{"email"}]}}}. Unknown properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GwsGroupMap
{
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private Map<String, GwsGroup> groups = new LinkedHashMap<>();

	public static GwsGroupMap parse(String json) throws JsonProcessingException
	{
		GwsGroupMap map = MAPPER.readValue(json, GwsGroupMap.class);
		if (map.groups == null) map.groups = new LinkedHashMap<>();
		return map;
	}

	public Map<String, GwsGroup> getGroups()
	{
		return groups;
	}

	public void setGroups(Map<String, GwsGroup> groups)
	{
		this.groups = groups;
	}
}
