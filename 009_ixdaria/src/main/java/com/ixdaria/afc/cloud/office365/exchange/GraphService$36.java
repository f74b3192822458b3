/*
 * Hosted-content iterator for one channel message, given by groupId, channelId and messageId. Each
 * page is fetched through the owning GraphService.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$36 extends ChatMessageHostedContentIterator
{
	GraphService graphService;

	String groupId;

	String channelId;

	String messageId;

	protected ListChatMessageHostedContentsResponse fetchChannelMessageHostedContentPage() throws RestClientException
	{
		final String methodName = "GraphService.listChannelMessageHostedContent";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			if(this.graphService.requestExecutor == null)
			{
				// The direct request is built from the three ids only, with no skip token passed.
				return this.graphService.requestChannelMessageHostedContents(groupId, channelId, messageId);
			}
			else
			{
				// With an executor configured, GraphService$36$1 for this iterator runs under the
				// listChannelMessageHostedContent label.
				return this.graphService.requestExecutor.execute(methodName, new GraphService$36$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Any non-REST failure is rewrapped so that callers see only RestClientException, with
			// the original kept as the cause.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChannelMessageHostedContentPage();
	}

}
