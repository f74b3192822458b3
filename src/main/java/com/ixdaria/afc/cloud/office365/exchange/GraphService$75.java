/*
 * Pages through the lists of the site at serverRelativeUrl. The inherited ListIterator calls
 * fetchNextPage, which fetches one page through GraphService.getSiteLists using the current
 * sSkipToken. When the service has a requestExecutor, the call goes to it as a named GraphRequest;
 * otherwise it runs directly.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ListIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListListsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

// from class：com.ixdaria.afc.cloud.office365.exchange.GraphService
class GraphService$75 extends ListIterator
{
		protected ListListsResponse fetchSiteLists()
				throws com.ixdaria.afc.cloud.restclient.RestClientException
		{				    
				try {
						// sSkipToken is read when the inner request executes, not when it is
						// created. The cast sits inside the try, so a result that is not a
						// ListListsResponse surfaces as a wrapped RestClientException.
						return (service.requestExecutor != null) ? (ListListsResponse) service.requestExecutor.execute("GraphService.getSiteLists", new com.ixdaria.afc.cloud.office365.exchange.GraphRequest()
								{
										public Object execute() throws com.ixdaria.afc.cloud.restclient.RestClientException
										{
												return service.getSiteLists(serverRelativeUrl, sSkipToken);
										}
								}) : service.getSiteLists(serverRelativeUrl, sSkipToken);
				} catch(com.ixdaria.afc.cloud.restclient.RestClientException d) {
						throw d;
				} catch(Throwable e) {
						// RestClientException passes through unchanged above, and every other
						// Throwable is wrapped with the method name prefixed to its message.
						throw new com.ixdaria.afc.cloud.restclient.RestClientException("[GraphService.getSiteLists] Failed. " + e.getMessage(), e);
				}
		}

		GraphService$75(com.ixdaria.afc.cloud.office365.exchange.GraphService graphservice, String s1) {
			service = graphservice;
			serverRelativeUrl = s1;
			super();
		}

		final com.ixdaria.afc.cloud.office365.exchange.GraphService service;
		final String serverRelativeUrl;

		@Override
		protected ListResourceResponse fetchNextPage() throws com.ixdaria.afc.cloud.restclient.RestClientException
		{
				return fetchSiteLists();
		}
}
