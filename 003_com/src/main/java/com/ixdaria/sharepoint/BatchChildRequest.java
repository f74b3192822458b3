/*
 * Describes one request inside a batch and renders it as a JSON object with id, method, url, and
 * an optional body and headers. The shorter constructors chain into the eight-argument one, which
 * checks the required values. toJSONObject builds the url from the path segments and query
 * parameters on each call. The body is read from its stream once and cached, so toJSONObject and
 * toString can be called repeatedly and give the same body.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.core.MediaType;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Apart from the cached body bytes, every field is final, and getPaths returns the stored array
 * itself.
 */
public class BatchChildRequest implements Serializable
{
    private final String id;
    private final HttpMethod restType;
    private final Class entityClass;
    private final String[] paths;
    private final Map queryParams;
    private final Map headers;
    private final InputStream bodyStream;
    /**
     * toJSONObject fills this from bodyStream on first use; being transient, it is not written
     * when the object is serialized.
     */
    private transient byte[] bodyBytes;
    private final MediaType mediaType;

    public BatchChildRequest(String id, HttpMethod restType, Class clsEntity, String[] paths)
    {
        this(id, restType, clsEntity,  paths, null);
    }

    public BatchChildRequest(String id, HttpMethod restType, Class clsEntity, String[] paths, Map queryParams)
    {
        this(id, restType, clsEntity,  paths, queryParams, null);
    }
    public BatchChildRequest(String id, HttpMethod restType, Class clsEntity, String[] paths, Map queryParams, Map headers)
    {
        this(id, restType, clsEntity, paths, queryParams, headers, null, null);
    }

    /**
     * Rejects a null or empty id, a null method or entity class, and a body given without a media
     * type. Paths, query parameters and headers may be null and are stored as passed.
     */
    public BatchChildRequest(String id, HttpMethod restType, Class clsEntity, String[] paths, Map queryParams, Map headers, InputStream body, MediaType entityMediaType)
    {
        if (id == null || id.isEmpty())
            throw new IllegalArgumentException("[BatchChildRequest] id");

        if(restType == null)
            throw new IllegalArgumentException("[BatchChildRequest] restType");

        if(clsEntity == null)
            throw new IllegalArgumentException("[BatchChildRequest] clsEntity");

        if (body != null && entityMediaType == null)
            throw new IllegalArgumentException("[BatchChildRequest] entityMediaType");

        this.id = id;
        this.restType = restType;
        this.entityClass = clsEntity;
        this.paths = paths;
        this.queryParams = queryParams;
        this.headers = headers;
        this.bodyStream = body;
        this.mediaType = entityMediaType;
    }

    public JSONObject toJSONObject()
    {
        JSONObject jsobj = new JSONObject();
        jsobj.put("id", this.id);
        jsobj.put("method", this.restType.name());

        // Skips any "v1.0" segment and adds a slash only when the text so far does not already end
        // with one, so paths {"v1.0", "sites", "root"} give "/sites/root".
        String u = "";
        if (this.paths != null)
        {
            for (String p : this.paths)
            {
                if (!p.equals("v1.0"))
                    u += (!u.endsWith("/") ? "/" : "") + p;
            }
        }
        // Each pair is appended as key=value followed by "&", and the last "&" is cut off below,
        // so {top=5} after "/sites" gives "/sites?top=5".
        if (this.queryParams != null && this.queryParams.size() > 0)
        {
            u += "?";
            for (Iterator iter = this.queryParams.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry e = (Map.Entry)iter.next();
                u += (String)e.getKey() + "=" + e.getValue() + "&";
            }
            u = u.substring(0, u.length() - 1);
        }
        jsobj.put("url", u);

        JSONObject hobj = new JSONObject();
        if (this.bodyStream != null)
        {
            try
            {
                // The body stream is read to its end on the first call and its bytes are kept, so
                // later calls to toJSONObject or toString use the same bytes.
                if (this.bodyBytes == null)
                    this.bodyBytes = IOUtils.toByteArray(this.bodyStream);
                // MediaType.equals also compares parameters, so only a plain application/json body
                // is embedded as a parsed JSON object. Any other type, including JSON with a
                // charset parameter, goes through SftpUtil.encodeBody. Body text that is not a
                // JSON object makes the JSONObject constructor throw, and that exception is not
                // caught here.
                if (this.mediaType.equals(MediaType.APPLICATION_JSON_TYPE))
                {
                    String s = IOUtils.toString(this.bodyBytes, "UTF-8");
                    jsobj.put("body", new JSONObject(s));
                }
                else
                    jsobj.put("body", SftpUtil.encodeBody(this.bodyBytes));

                // Content-Type is set before the caller's headers are copied, so a caller header
                // with the same key replaces it.
                hobj.put("Content-Type", this.mediaType.toString());
            }
            catch(IOException ex)
            {
                throw new RuntimeException("[BatchChildRequest.toJSONObj] Error in constructing body, reason=" + ex.getMessage(), ex);
            }
        }

        // Entries with an empty key or empty value text are skipped, and if hobj ends up empty the
        // headers field is left out of the JSON.
        if (this.headers != null)
        {
            for (Iterator iter = this.headers.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry e = (Map.Entry)iter.next();
                String key = (String)e.getKey();
                String val = e.getValue().toString();
                if (key != null && !key.isEmpty() && val != null && !val.isEmpty())
                    hobj.put(key, val);
            }
        }
        if (hobj.length() > 0)
            jsobj.put("headers", hobj);

        return jsobj;
    }

    public HttpMethod getRestType()
    {
        return this.restType;
    }

    public Class getEntityClass() { return this.entityClass; }
    public String[] getPaths()
    {
        return this.paths;
    }

    /**
     * Like toJSONObject, this reads the body stream on its first call.
     */
    @Override
    public String toString()
    {
        return this.toJSONObject().toString();
    }
}
