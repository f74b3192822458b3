/*
 * An AppEvent that carries a KeyedBlockRef from its EventSource.
 */
package com.ixdaria.sharepoint;

public class JournalTreeNode extends AppEvent {

	public JournalTreeNode(EventSource src, KeyedBlockRef ref) {
		super(src, ref);
	}

}
