package com.ixdaria.pns.model;

/**
 * Body of RestService.getUsageCount. SMS is no longer supported, so the service reads nothing from
 * it and it has no fields.
 */
public class GetSmsUsageCountRequest {
	public GetSmsUsageCountRequest() {}

}
