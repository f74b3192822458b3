package com.ixdaria.autoupdate;

/**
 * A RequestHandler is used to satisfy the request from the PollingService
 * that supports polling the service on the status of an action.
 */
public interface RequestHandler
{
	public GeneralServiceMessage handleRequest(String key,
											   GeneralServiceMessage request,boolean pollPending);
	public GeneralServiceMessage handleApprovedDo(String key,
												  GeneralServiceMessage request);
}
