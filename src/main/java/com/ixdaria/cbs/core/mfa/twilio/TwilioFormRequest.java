/*
 * Builds Twilio REST requests whose bodies are form-encoded. The content type is always
 * application/x-www-form-urlencoded. GET and DELETE carry no body, POST and PATCH join the params
 * map into key=value pairs, and PUT falls back to the base input entity. TwilioSMSService creates
 * one of these for every call through createRequest.
 */
package com.ixdaria.cbs.core.mfa.twilio;

import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.InputStream;
import java.util.Map;

/**
 * Twilio REST API request encoded using form. Please refer to Twilio REST API documentation for restful request information.
 */
public class TwilioFormRequest extends BaseRestRequest
{
    public TwilioFormRequest(RestClient rc, Constant$RestRequest method, String path, String partPath, Map<String, Object> query, Map<String, Object> headers, InputStream input, MediaType inputType)
    {
        super(rc, method, path, partPath, query, headers, input, inputType);
    }

    @Override
    protected void initHeaders()
    {
        // Nothing to set up
    }

    @Override
    protected String getAuthHeaderName()
    {
        return "Authorization";
    }

    @Override
    protected String getAuthHeaderValue()
    {
        return getAuthorizationValue();
    }

    @Override
    protected Entity<?> createEntity()
    {
        // Reads and deletes send no entity, so params are never placed in a body for them.
        if ((method == Constant$RestRequest.GET) || (method == Constant$RestRequest.DELETE))
        {
            return null;
        }
        else if ((method == Constant$RestRequest.POST) || (method == Constant$RestRequest.PATCH))
        {
            // Each entry is appended as "&key=value" and the first "&" is stripped at the end. For
            // example, Body=hi and To=x give "Body=hi&To=x", in HashMap iteration order. Values
            // are written as given, so callers such as sendSms encode them first.
            String strInputFormParam = "";
            if (params != null)
            {
                for (Map.Entry<String, Object> entry : params.entrySet())
                {
                    strInputFormParam += "&" + entry.getKey() + "=" + entry.getValue().toString();
                }
            }
            // A null or empty params map yields an empty string body rather than null.
            return Entity.entity(strInputFormParam.isEmpty() ? "" : strInputFormParam.substring(1), getContentType());
        }
        else if (method == Constant$RestRequest.PUT)
        {
            return createInputEntity();
        }

        return null;
    }

    @Override
    public boolean isStreamRequest()
    {
        return false;
    }

    @Override
    public MediaType getContentType()
    {
        return MediaType.APPLICATION_FORM_URLENCODED_TYPE;
    }
}
