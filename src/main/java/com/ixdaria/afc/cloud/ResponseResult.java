/*
 * Holds an entity the caller has already read, together with the status code, status info and
 * headers taken from its Response.
 */
package com.ixdaria.afc.cloud;

import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;

public class ResponseResult<T>
{
	private T entity;
	private int status;
	private Response.StatusType statusInfo;
	private MultivaluedMap<String, Object> headers;
	
	/**
	 * Status and status info are read once here; the getters return these stored values, not fresh
	 * reads of the Response.
	 */
	public ResponseResult(Response response, T entity)
	{
		this.entity = entity;
		
		this.status = response.getStatus();
		this.statusInfo = response.getStatusInfo();
		this.headers = response.getHeaders();
	}
	
	public T getEntity()
	{
		return entity;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public Response.StatusType getStatusInfo()
	{
		return statusInfo;
	}
	
	public MultivaluedMap<String, Object> getHeaders()
	{
		return headers;
	}	
}
