/*
 * On any 3xx response, repeats the request's HTTP method against the Location URI through the same
 * client and copies the follow-up's entity stream and status into the current response; other
 * responses are left unchanged.
 */
package com.ixdaria.afc.net.ws;

import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.client.ClientResponseContext;
import jakarta.ws.rs.client.ClientResponseFilter;
import jakarta.ws.rs.core.Response;

import java.io.InputStream;
import java.net.URI;

public class RedirectFollowFilter implements ClientResponseFilter 
{
	@Override
	public void filter(ClientRequestContext requestContext, ClientResponseContext responseContext) 
	{
	    if (responseContext.getStatusInfo().getFamily() != Response.Status.Family.REDIRECTION) 
	    {
	    	// Stop if the received status is not a redirection
	    	return;
	    }

	    final String httpMethod = requestContext.getMethod();
	    final URI uri = responseContext.getLocation();
	    // Only the method carries over; the original headers and body are not sent again.
	    final Response followResponse = requestContext.getClient()
	    		.target(uri).request().method(httpMethod);

	    responseContext.setEntityStream((InputStream) followResponse.getEntity());
	    responseContext.setStatusInfo(followResponse.getStatusInfo());
	    responseContext.setStatus(followResponse.getStatus());
	}
}
