/*
 * Supplies the inherited group iterator with pages from the enclosing GraphService, either by
 * calling it directly or through its request executor. Each call to loadNextPage runs one fetch,
 * which reads the current sSkipToken at that moment.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Iterator over group pages fetched with requestGroupsWithTransitiveMembers, paged by the
 * inherited sSkipToken.
 */
class GraphService$23 extends GroupIterator
{
	final GraphService graphService;

	GraphService$23(GraphService graphService)
	{
		super();
		this.graphService = graphService;
	}

	/**
	 * Non-RestClientException failures are wrapped with the
	 * "[GraphService.listGroupsWithTransitiveMembers] Failed. " prefix and keep the original as
	 * the cause.
	 */
	protected ListGroupsResponse fetchGroupsWithTransitiveMembersPage() throws RestClientException
	{
		final String methodName = "GraphService.listGroupsWithTransitiveMembers";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestGroupsWithTransitiveMembers(sSkipToken);
			}
			else
			{
				// The executor receives the same method name used in the error prefix, plus a
				// callback built with this iterator.
				return this.graphService.requestExecutor.execute(methodName, new GraphService$23$1(this));
			}
		}
		catch(RestClientException d)
		{
			// Rethrown as is, so an existing RestClientException is not wrapped a second time.
			throw d;
		}
		catch(Throwable t)
		{
			// For example, a Throwable with message "timeout" becomes
			// "[GraphService.listGroupsWithTransitiveMembers] Failed. timeout".
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchGroupsWithTransitiveMembersPage();
	}

}
