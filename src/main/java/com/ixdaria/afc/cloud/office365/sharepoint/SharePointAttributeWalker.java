/*
 * Walks a tree of SharePoint iterators breadth first, handing each attribute to a visitor and
 * queueing a child iterator for every parent element it meets.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointParentElement;
import com.ixdaria.backup.cmd.SharePointIterator;

import java.util.LinkedList;
import java.util.Queue;

public class SharePointAttributeWalker {
	// Visits all attributes breadth first, descending into container elements
	public static void walk(SharePointIterator<SharePointAttribute,?> root, SharePointAttributeVisitor visitor) throws CloudException {
		final Queue<SharePointIterator<SharePointAttribute,?>> queue = new LinkedList<SharePointIterator<SharePointAttribute,?>>();

		try {
			queue.offer(root);
			while (!queue.isEmpty()) {
				final SharePointIterator<SharePointAttribute,?> iterator = queue.poll();

				try {
					while (iterator.hasNext()) {
						final SharePointAttribute attribute = (SharePointAttribute) iterator.nextAttribute();
						visitor.visit(attribute);

						final SharePointElement element = attribute.getElement();

						if (element instanceof SharePointParentElement) {
							// The child iterator is opened as soon as its parent is visited and
							// stays open in the queue until its turn.
							final SharePointIterator<SharePointAttribute,?> subIterator = ((SharePointParentElement) element).createIterator();
							if (subIterator != null) {
								queue.offer(subIterator);
							}
						}
					}
				} finally {
					// Each polled iterator is closed here once drained, or when the visitor
					// throws.
					iterator.close();
				}
			}
		} finally {
			// If the walk stops early, iterators still queued were never polled, so they are
			// closed here.
			for (SharePointIterator<SharePointAttribute,?> item : queue) {
				item.close();
			}
		}
	}
}
