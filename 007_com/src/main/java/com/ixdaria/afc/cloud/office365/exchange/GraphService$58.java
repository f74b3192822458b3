/*
 * Packages a GraphService.getSite call and its two string arguments as a GraphRequest. Both
 * strings are fixed at construction and passed on unchanged, in the same order, each time
 * execute() runs; the Site comes back typed as Object.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Site;

// from class：com.ixdaria.afc.cloud.office365.exchange.GraphService
class GraphService$58 extends GraphRequest
{
		public Site getSite()
		{				    
				return service.getSite(first, second);
		}

		GraphService$58(com.ixdaria.afc.cloud.office365.exchange.GraphService graphservice, String firstParam, String secondParam) {
			service = graphservice;
			first = firstParam;
			second = secondParam;
			super();
		}

		final com.ixdaria.afc.cloud.office365.exchange.GraphService service;
		final String first, second;

		@Override
		public Object execute()
		{
				return getSite();
		}
}
