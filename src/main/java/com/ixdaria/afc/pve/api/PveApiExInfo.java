/*
 * Holds the node name and content object of an exinfo block from a storage reply; only the content
 * is exposed, through toString.
 */
package com.ixdaria.afc.pve.api;

import org.json.JSONObject;

import com.ixdaria.afc.pve.PveObject;

public class PveApiExInfo extends PveObject
{
    private final String node;
    private final JSONObject content;

    public PveApiExInfo(JSONObject json)
    {
        this(json.optString("node"), json.optJSONObject("content"));
    }

    public PveApiExInfo(String node, JSONObject content)
    {
        this.node = node;
        this.content = content;
    }

    @Override
    public String toString()
    {
        // String.valueOf prints "null" when the content object was missing.
        return String.valueOf(content);
    }
}
