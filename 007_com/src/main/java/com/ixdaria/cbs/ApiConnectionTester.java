package com.ixdaria.cbs;

import org.json.JSONObject;

/**
 * Tests the connection to an API server.
 *
 * The target hostname is passed as a URL parameter.
 */
public class ApiConnectionTester
{
    private ApiContext context;

    public ApiConnectionTester(ApiContext context)
    {
        this.context = context;
    }

    /**
     * Ask the API server to test the connection to the given hostname.
     *
     * @param decryptionApiServerList  base URL of the API server
     * @param hostname  the hostname to test
     * @return structured result with statusId and status string
     */
    public ConnectionTestResult testConnection(String decryptionApiServerList, String hostname)
    {
        // The base URL is used as given and the path is appended directly, so a base URL ending in
        // "/" produces "//api/testConnection".
        String urlRoot = decryptionApiServerList + "/api/testConnection";
        // Both query values are URL-encoded, so a hostname containing "&" or "=" cannot add extra
        // parameters.
        String url = "?hostname=" + UrlCodec.encode(hostname) + "&encryptionKey=" + UrlCodec.encode(ApiClient.getEncryptionKey());
        url = urlRoot + url;

        String response = ApiClient.request(url, null, null, context.getConnectionConfig());
        // A response that is not a JSON object makes org.json throw a JSONException here.
        JSONObject json = new JSONObject(response);

        ConnectionTestResult result = new ConnectionTestResult();
        // A missing field gives -1 and "Unknown", so callers get a result instead of an exception.
        result.statusId = json.optInt("statusId", -1);
        result.status   = json.optString("status", "Unknown");
        return result;
    }
}
