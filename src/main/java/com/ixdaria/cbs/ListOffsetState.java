/*
 * Listing state that holds an integer offset for a paged listing.
 */
package com.ixdaria.cbs;

public class ListOffsetState
	extends ListState
{
	protected int offset;
	
	protected ListOffsetState(int offset) {
		this.offset = offset;
	}
}
