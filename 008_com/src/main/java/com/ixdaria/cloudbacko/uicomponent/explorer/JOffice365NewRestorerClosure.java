/*
 * Background thread that loads one page of children for the restorer's current item into
 * restorer.items while a waiting mask covers the parent panel. When loading ends it pushes the
 * list into the item table and updates the restorer's paging fields. Teams chat and channel items
 * are fetched from a "Files" subpath with a zero-based page index and 50 items per page. Other
 * restorer types call fetchPage with the one-based page and the same page size.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.core.profile.ItemSelectionFilter;

import java.util.ArrayList;
import java.util.List;

class JOffice365NewRestorerClosure extends Thread {
	final JOffice365NewRestorer restorer;

	JOffice365NewRestorerClosure(JOffice365NewRestorer restorer, String threadName, int page, ItemSelectionFilter profile) {
		super(threadName);
		this.restorer = restorer;
		this.pageIndex = page;
		this.filter = profile;
	}

	/**
	 * One-based page number: fetchPage receives it unchanged, and fetchChildren receives it minus
	 * one.
	 */
	final int pageIndex;
	final ItemSelectionFilter filter;

	@Override
	public void run() {
		JRunningPanel waitingScreen = new JRunningPanel(restorer.parentPanel);
		try {
			waitingScreen.showWithDefaultMessage();
			int count = 0;
			if (restorer.currentItem != null && restorer.restorerType != JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT && restorer.restorerType != JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL) {
				// fetchPage's return value feeds hasMore, which is true only when this value is
				// negative.
				count = restorer.currentItem.fetchPage(restorer.items, pageIndex, 50, filter);
			} else if (restorer.currentItem != null && (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT
					|| restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL)) {
				List<RestoreFile> children = new ArrayList<RestoreFile>();
				try {
					ExplorerItem item = restorer.currentItem;
					RestoreFile restoreFile = restorer.currentItem.getRestoreFile();

					RestoreFile clone = restoreFile.clone();
					String virtualPath = restoreFile.getVirtualPath();
					if (virtualPath != null && !"".equals(virtualPath)) {
						// The virtual path is extended only when it is non-empty, while the full
						// path is always given the "/Files" suffix.
						clone.setVirtualPath(virtualPath + "/" + "Files");
					}

					String fullPath = restoreFile.getFullPath();
					clone.setFullPath(fullPath + "/" + "Files");
					item.fetchChildren(
							restorer.state.getSession(),
							children,
							clone.getFullPath(),
							clone.getVirtualPath(),
							pageIndex - 1,
							50,
							filter,
							restoreFile.getFullBackupJob());

					// Each child gets the current item's parent's restore file as its parent, and
					// no parent is set when the current item has none.
					for (RestoreFile restoreFile2 : children) {
						ExplorerItem parentItem = restorer.currentItem.getParentItem();
						if (parentItem != null) {
							restoreFile2.setParentRestoreFile(parentItem.getRestoreFile());
						}
						ExplorerItem explorerItem = item.toItem(restoreFile2);
						restorer.items.add(explorerItem);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			// The Teams branch never changes count, so hasMore is always false after a Teams load.
			restorer.hasMore = count < 0;
			restorer.itemTable.setItems(restorer.items);
			// For example, 50 loaded rows give (50 - 20) / 50 = 0.6. With 20 or fewer rows
			// loadRatio keeps its previous value.
			if (restorer.items.size() > 20) {
				// share of the loaded rows beyond the first 20
				double newLoadRatio = (restorer.items.size() - 20.0) / restorer.items.size();
				restorer.loadRatio = newLoadRatio;
			}
			// Set only after the table has received the items, and the finally block removes the
			// mask even if loading throws.
			restorer.loaded = true;
		} finally {
			waitingScreen.hideMask();
		}
	}
}
