package com.ixdaria.cloudbacko.uicomponent.explorer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class SelectionTrackerTest {

	private static SelectionTreeNode node(String path) {
		SelectionTreeNode node = new SelectionTreeNode() {
			@Override
			protected ExplorerItem createChild(Object userObject, boolean lazy) {
				return null;
			}

			@Override
			protected void populateChildren() {
			}
		};
		node.setUserObject(new File(path));
		return node;
	}

	@Test
	void deselectingAFolderUnderASelectedParentKeepsItsSiblingsSelected() {
		SelectionTracker tracker = new SelectionTracker();
		SelectionTreeNode sibling = node("/data/docs");
		SelectionTreeNode folder = node("/data/photos");

		tracker.select(node("/data"));
		tracker.select(node("/data/photos/old"));
		tracker.select(folder);

		assertFalse(tracker.isRedundant(folder));
		assertTrue(tracker.isRedundant(sibling));
	}
}
