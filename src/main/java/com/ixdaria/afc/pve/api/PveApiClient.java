/*
 * Request contract that PveApiManager implements: get, post, put and delete each take an API path
 * and a log tag and return the raw response body.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.Logger;

import org.json.JSONObject;

public interface PveApiClient
{
    public Logger getLogger();

    public void close();

    public String get(String apiPath, String tag);

    public String post(String apiPath, JSONObject body, String tag);

    public String put(String apiPath, JSONObject body, String tag);

    public String delete(String apiPath, JSONObject body, String tag);
}
