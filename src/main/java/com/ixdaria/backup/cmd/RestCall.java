package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;

import jakarta.ws.rs.client.Entity;

import java.util.Map;

/**
 * Abstract class representing a REST call.
 * <p>
 * Holds the request type, the request entity, the parameters and the path parts of the call.
 */
public abstract class RestCall
{
    /**
     * Holds the pieces of one request; subclasses combine them in getEndpoint.
     */
    protected Constant$RestRequest restRequest;

    protected Entity entity;

    /**
     * Stored as given, without a copy.
     */
    protected Map<String,Object> queryParams;

    protected String path;

    protected String host;

    protected String resource;

    /**
     * Constructs a REST call with the specified parameters.
     *
     * @param restRequest Request type
     * @param entity Request entity
     * @param queryParams Request parameters
     * @param path Target path
     * @param host Host
     * @param resource Resource
     */
    public RestCall(Constant$RestRequest restRequest, Entity entity, Map<String,Object> queryParams, String path, String host, String resource)
    {
        this.restRequest = restRequest;
        this.entity = entity;
        this.queryParams = queryParams;
        this.path = path;
        this.host = host;
        this.resource = resource;
    }

    /**
     * Returns the target endpoint for this REST call.
     *
     * @return Endpoint as a string
     */
    public abstract String getEndpoint();
}
