/*
 * Supplies the headers for a batch request: Atom responses are accepted and the body is declared
 * as multipart/mixed. For example, boundary "abc" gives the header value "multipart/mixed;
 * boundary=batch_abc".
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

class BatchRequestHeaders extends ODataRequestHeaders
{
	final String boundary;

	BatchRequestHeaders(SharePointClient client, String boundary)
	{
		this.boundary = boundary;
	}

	@Override
	protected Map defaultHeaders()
	{
		Map result = new LinkedHashMap();
		result.put("Accept", "application/atom+xml");
		result.put("Content-Type", "multipart/mixed; boundary=batch_" + this.boundary);

		return result;
	}
}
