/*
 * Pairs an entity that the caller has already read with the status code, status info and headers
 * of the JAX-RS Response it came from.
 */
package com.ixdaria.afc.cloud;

import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;

public class CloudResponse<T>
{
	private T                          entity;
	private int                        status;
	private Response.StatusType        statusInfo;
	private MultivaluedMap<String, Object> headers;
	
	/**
	 * The constructor does not read the body; valueRead is stored as given, and the status values
	 * are read from the response once, here.
	 */
	public CloudResponse(Response response, T valueRead)
	{
		this.entity     = valueRead;
		this.status     = response.getStatus();
		this.statusInfo = response.getStatusInfo();
		this.headers    = response.getHeaders();
	}	
	
	public T getEntity()
	{
		return this.entity;
	}

	public int getStatus()
	{
		return this.status;
	}

	public Response.StatusType getStatusInfo()
	{
		return this.statusInfo;
	}

	public MultivaluedMap<String, Object> getHeaders()
	{
		return this.headers;
	}
}
