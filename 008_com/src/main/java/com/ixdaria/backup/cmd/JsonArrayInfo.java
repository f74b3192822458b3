/*
 * Wraps a JSON array as JsonInfo for the bare-metal dump-info map.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.JsonInfo;

import org.json.JSONArray;

class JsonArrayInfo extends JsonInfo
{
	JsonArrayInfo(JSONArray array)
	{
		super(array);
	}

}
