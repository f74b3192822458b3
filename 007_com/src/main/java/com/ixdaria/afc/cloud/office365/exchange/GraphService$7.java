/*
 * Wraps GraphService.getUser in a GraphRequest, so execute() makes that call on the service given
 * to the constructor and returns the User typed as Object.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.User;

// from class：com.ixdaria.afc.cloud.office365.exchange.GraphService
class GraphService$7 extends GraphRequest
{
		public User getUser()
		{
				return service.getUser();
		}

		GraphService$7(com.ixdaria.afc.cloud.office365.exchange.GraphService graphservice) {
			service = graphservice;
			super();
		}

		final com.ixdaria.afc.cloud.office365.exchange.GraphService service;

		@Override
		public Object execute()
		{
				return getUser();
		}
}
