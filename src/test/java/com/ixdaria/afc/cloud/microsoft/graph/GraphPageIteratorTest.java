package com.ixdaria.afc.cloud.microsoft.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import org.junit.jupiter.api.Test;

/** A failed page request reaches the caller as the RestClientException itself; a 404 ends the walk. */
class GraphPageIteratorTest
{
	private static GroupIterator failingWith(int status)
	{
		return new GroupIterator()
		{
			@Override
			protected ListResourceResponse fetchNextPage() throws RestClientException
			{
				throw new RestClientException("page failed", status, null);
			}
		};
	}

	@Test
	void passesTheRequestFailureOnAndEndsTheWalkOnNotFound()
	{
		RestClientException e = assertThrows(RestClientException.class, () -> failingWith(500).hasNext());
		assertEquals(500, e.getStatusCode());
		assertFalse(failingWith(404).hasNext());
	}
}
