package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import lombok.SneakyThrows;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a Microsoft Graph collection page by page. Each subclass fetches one page in fetchNextPage,
 * sending sSkipToken (null for the first page); the token of the following page is read from the
 * page's next link ("$skiptoken"), and the walk ends on a page without one. The delta token of a
 * delta query is read from the last page's delta link. As in the v9 client's pager, a 404 ends the
 * walk; any other failure leaves hasNext as the RestClientException itself (unchecked, through
 * @SneakyThrows), so the handlers that callers wrote for it around the walk get it.
 */
public abstract class GraphPageIterator<T> implements Iterator<T>
{
	/** The skip token to send for the next page; null for the first. Public: the retry tasks of
	 * the GraphService iterators (top-level GraphService$N$1 classes) read it. */
	public String sSkipToken;

	/** The delta token of the last page of a delta query, or null. */
	protected String sDeltaToken;

	/** The id of the object whose collection is walked (a team, for its channels), when given. */
	protected final String sParentId;

	private Iterator<? extends T> items;

	private boolean finished = false;

	protected GraphPageIterator()
	{
		this((String) null);
	}

	protected GraphPageIterator(String sParentId)
	{
		this.sParentId = sParentId;
	}

	/**
	 * Starts from a page already fetched (a batch request returns the first page of several
	 * collections at once); later pages are fetched as usual.
	 */
	protected GraphPageIterator(ListResourceResponse<? extends T> firstPage)
	{
		this((String) null);
		applyPage(firstPage);
	}

	/** Fetches the page that sSkipToken names. */
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return loadNextPage();
	}

	/**
	 * The name the 009 GraphService pagers give fetchNextPage; a pager overrides one of the two.
	 */
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		throw new UnsupportedOperationException("[" + getClass().getSimpleName() + ".loadNextPage] No page request.");
	}

	@Override
	@SneakyThrows
	public boolean hasNext()
	{
		while (items == null || !items.hasNext())
		{
			if (finished)
			{
				return false;
			}
			ListResourceResponse page;
			try
			{
				page = fetchNextPage();
			}
			catch (RestClientException e)
			{
				if (e.getStatusCode() != 404)
				{
					throw e;
				}
				page = null;
			}
			applyPage(page);
		}
		return true;
	}

	@Override
	public T next()
	{
		if (!hasNext())
		{
			throw new NoSuchElementException("[" + getClass().getSimpleName() + ".next] The iteration has no more elements.");
		}
		return items.next();
	}

	/**
	 * Starts the walk again from the first page (after the service reports that the collection
	 * changed while it was being read).
	 */
	public void resetForResync()
	{
		items = null;
		sSkipToken = null;
		sDeltaToken = null;
		finished = false;
	}

	public String getSkipToken()
	{
		return sSkipToken;
	}

	public String getDeltaToken()
	{
		return sDeltaToken;
	}

	/** Starts the walk at the page this skip token names (a listing resumed where it stopped). */
	public void setNextUrl(String sSkipToken)
	{
		this.sSkipToken = sSkipToken;
	}

	/** The delta token a delta query starts from. */
	public void setDeltaToken(String sDeltaToken)
	{
		this.sDeltaToken = sDeltaToken;
	}

	@SuppressWarnings("unchecked")
	private void applyPage(ListResourceResponse page)
	{
		if (page == null)
		{
			finished = true;
			return;
		}
		items = page.value() != null ? ((Iterable<? extends T>) page.value()).iterator() : null;
		if (page.deltaLink() != null)
		{
			sDeltaToken = queryValue(page.deltaLink(), "$deltatoken");
		}
		String sNext = queryValue(page.nextLink(), "$skiptoken");
		// A page that repeats the token it was fetched with would loop forever.
		if (sNext == null || sNext.isEmpty() || sNext.equals(sSkipToken))
		{
			finished = true;
		}
		else
		{
			sSkipToken = sNext;
		}
	}

	/** The decoded value of one query parameter of a link, or null. */
	private static String queryValue(String sLink, String sName)
	{
		if (sLink == null)
		{
			return null;
		}
		int iQuery = sLink.indexOf('?');
		if (iQuery < 0)
		{
			return null;
		}
		for (String sPair : sLink.substring(iQuery + 1).split("&"))
		{
			int iEq = sPair.indexOf('=');
			String sKey = java.net.URLDecoder.decode(iEq < 0 ? sPair : sPair.substring(0, iEq), java.nio.charset.StandardCharsets.UTF_8);
			if (sName.equalsIgnoreCase(sKey))
			{
				return iEq < 0 ? "" : java.net.URLDecoder.decode(sPair.substring(iEq + 1), java.nio.charset.StandardCharsets.UTF_8);
			}
		}
		return null;
	}
}
