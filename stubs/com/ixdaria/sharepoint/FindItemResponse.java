// Stand-in for the bundled EWS library's FindItem response message, read from the response; members taken from its callers.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One FindItemResponseMessage: an item response message (class, code, text, the items of the
 * page) with the paging values of its RootFolder (total count, whether the page includes the last
 * item). The reader stands on the message's start element and is left on its end element.
 */
public class FindItemResponse extends ItemResponse
{
	/** Set by the service from the response header. */
	public ServerVersionInfo serverVersionInfo;

	public FindItemResponse(XMLStreamReader reader) throws XMLStreamException
	{
		super(reader, "FindItemResponseMessage");
	}

	@Override
	public ServerVersionInfo getServerVersionInfo() { return serverVersionInfo; }

	/** The offset the next page starts at (IndexedPagingOffset). */
	public int getNextOffset() { return nextOffset; }

	/** The number of items in the whole view. */
	public int getTotalCount() { return totalCount; }

	/** Whether this page includes the last item of the view (IncludesLastItemInRange). */
	public boolean isLastPage() { return lastPage; }
}
