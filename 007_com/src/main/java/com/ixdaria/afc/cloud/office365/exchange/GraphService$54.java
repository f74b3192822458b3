/*
 * Wraps GraphService.getRootFolder in a GraphRequest, so execute() makes that call on the service
 * given to the constructor and returns the FolderInfo typed as Object, which callers cast back.
 */
package com.ixdaria.afc.cloud.office365.exchange;

// from class：com.ixdaria.afc.cloud.office365.exchange.GraphService
class GraphService$54 extends GraphRequest
{
		public com.ixdaria.afc.cloud.office365.FolderInfo fetchRootFolder()
		{				
				return service.getRootFolder();					
		}

		GraphService$54(com.ixdaria.afc.cloud.office365.exchange.GraphService graphservice) {
			service = graphservice;
			super();
		}

		final com.ixdaria.afc.cloud.office365.exchange.GraphService service;

		@Override
		public Object execute()
		{
				return fetchRootFolder();				
		}
}
