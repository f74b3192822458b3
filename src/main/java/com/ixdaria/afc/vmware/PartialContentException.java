// Written for this build (in no file): the fault HttpRangeConnector raises when a ranged GET is not answered with 206 Partial Content; it is an IOException, as its connect methods declare, and is not retried.
package com.ixdaria.afc.vmware;

import java.io.IOException;

/**
 * A ranged download request that the host did not answer with partial content.
 */
public class PartialContentException extends IOException
{
	/**
	 * @param source the connector that sent the request
	 * @param message what failed
	 * @param responseMessage the HTTP response message of the host
	 * @param responseCode the HTTP response code of the host
	 */
	public PartialContentException(Object source, String message, String responseMessage, int responseCode)
	{
		super(message + " (HTTP " + responseCode + " " + responseMessage + ")");
	}
}
