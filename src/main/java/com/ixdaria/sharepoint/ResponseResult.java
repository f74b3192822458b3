/*
 * Keeps a JAX-RS Response's status code, status info and headers together with an entity supplied
 * separately by the caller.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;

public class ResponseResult
{
	private Object entity;

	private int status;

	private Response.StatusType statusType;

	private MultivaluedMap headers;

	/**
	 * Status code, status info and headers are read once from the response at construction.
	 */
	public ResponseResult(Response response, Object entity)
	{
		this.entity = entity;

		this.status = response.getStatus();
		this.statusType = response.getStatusInfo();
		this.headers = response.getHeaders();
	}

	public Object getEntity()
	{
		return entity;
	}

	public int getStatus()
	{
		return status;
	}

	public Response.StatusType getStatusType()
	{
		return statusType;
	}
}
