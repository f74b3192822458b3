/*
 * One page from listBatch: its items, the state for the next request, and whether no page follows.
 */
package com.ixdaria.cbs;

import java.util.List;

public class ListBatch
{
	final List<?> items;
	final ListState state;
	final boolean last;
	
	public ListBatch(List<?> items, ListState state, boolean last) {
		this.items = items;
		this.state = state;
		this.last = last;
	}
}
