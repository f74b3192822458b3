/*
 * Wraps GraphService.getTrashFolder in a GraphRequest, so execute() makes that call on the service
 * given to the constructor and returns the FolderInfo typed as Object, which callers cast back.
 */
package com.ixdaria.afc.cloud.office365.exchange;

// from class：com.ixdaria.afc.cloud.office365.exchange.GraphService
class GraphService$55 extends GraphRequest
{

		public com.ixdaria.afc.cloud.office365.FolderInfo fetchTrashFolder()
		{				    
				return service.getTrashFolder();
		}

		GraphService$55(com.ixdaria.afc.cloud.office365.exchange.GraphService graphservice) {
			service = graphservice;
			super();
		}

		final com.ixdaria.afc.cloud.office365.exchange.GraphService service;

		@Override
		public Object execute()
		{
				return fetchTrashFolder();				
		}
}
