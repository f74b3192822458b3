/*
 * Builds a tree for picking an Office 365 location as an alternate restore destination.
 * createRootNode gets an Office365BackupMgr: the one passed to the constructor, or one looked up
 * from the backup set. It connects that manager and wraps the account name in a synthetic root
 * CloudNode whose children load at once. getSelectedPath later asks the same manager to resolve
 * the chosen node and returns the node's link path and web URL as the target. Nodes for restore
 * files come from createNode, each with a new ItemSelectionFilter.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.backup.file.BackupFileHandler;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365Site;
import com.ixdaria.obx.core.profile.ItemSelectionFilter;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

/**
 * Office365 single selection alternative restore files/folders chooser.
 *
 */
public class JOffice365RestoreAlternateTreeChooser extends JFileRestoreTreeChooser implements Constant, IOffice365Constants {

	private MainController mainController = null;
	private RestoreOption restoreOption = null;
	/**
	 * Package-visible and may be null after construction; createRootNode fills it from the backup
	 * set, and getSelectedPath uses it after that.
	 */
	Office365BackupMgr backupMgr = null;

	public JOffice365RestoreAlternateTreeChooser(MainController mainController, RestoreOption restoreOption, Office365BackupMgr backupMgr) {
		super();
		this.mainController = mainController;
		this.restoreOption = restoreOption;
		this.backupMgr = backupMgr;
		// Runs after every field is assigned; an exception from listener setup is printed rather
		// than thrown out of the constructor.
		configureTree();
	}

	private void configureTree() {
		try {
			addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addListeners() {
		// The synthetic account root is hidden, so the user sees its children as the top level.
		jExplorerTree.setRootVisible(false);
	}

	@Override
	protected ExplorerItem createRootNode() {
		BackupSet backupSet = restoreSet.getBackupSet();
		// A manager passed to the constructor is used as is; only when none was given is one
		// looked up from the backup set, and a lookup failure or a manager of another type aborts
		// the build.
		if (backupMgr == null) {
			BackupFileHandler backupMgr = null;
			try {
				backupMgr = ThemeColors.getBackupManager(backupSet);
			} catch (Exception e) {
				throw new RuntimeException("[JSharePointAlternateTreeChooser.buildRootTreeNode] Office 365 backup manager is not available.");
			}
			if (!(backupMgr instanceof Office365BackupMgr)) {
				throw new RuntimeException("[JSharePointAlternateTreeChooser.buildRootTreeNode] Office 365 backup manager is not available.");
			} else {
				this.backupMgr = (Office365BackupMgr) backupMgr;
			}
		}
		// Connecting happens on every root build, even with a manager supplied by the caller; any
		// Throwable is rethrown unchecked, keeping only its message.
		try {
			this.backupMgr.connect();
		} catch (Throwable e) {
			throw new RuntimeException("[JSharePointAlternateTreeChooser.buildRootTreeNode] " + e.getMessage());
		}
		// This check runs after connecting, so a backup set without an Exchange Online destination
		// fails only once the connection has been made.
		if (backupSet.getOffice365ExchangeOnlineDestination() == null) {
			throw new RuntimeException("[JSharePointAlternateTreeChooser.buildRootTreeNode] Office 365 source cannot be NULL.");
		}
		// The account name serves as the root's virtual path and as its label.
		String virtualPath = this.backupMgr.getSettings().getAccount().getName();
		CloudNode rootItem = new CloudNode("", virtualPath, virtualPath, Office365DummyFolder.OFFICE365, true);
		Office365ItemTreeNode rootNode = new Office365ItemTreeNode(this, rootItem, restoreSet.getBackupSet(), com.ixdaria.afc.cloud.office365.Office365Icons.OFFICE365_ICON, virtualPath, true, false, true, true);
		// Children are loaded before the root is returned, so the tree has content as soon as it
		// is shown.
		rootNode.loadChildren();
		return rootNode;
	}

	@Override
	public BackupSetTypeOption getSelectedPath() throws Exception {
		// Expects a selection to exist; a selected row that is not an ExplorerItem, or whose user
		// object is not a CloudNode, yields an option with an empty path.
		TreePath path = jExplorerTree.getSelectionPath();
		Object o = path.getLastPathComponent();
		if (!(o instanceof ExplorerItem)) {
			return new BackupSetTypeOption("");
		}
		o = ((ExplorerItem) o).getUserObject();
		if (!(o instanceof CloudNode)) {
			return new BackupSetTypeOption("");
		}
		// The node is resolved through the manager first, and the link path and web URL are read
		// from it only afterward.
		backupMgr.resolveItem((CloudNode) o);
		String linkPath = ((Office365Site) o).getLinkPath();
		String webUrl = ((Office365Site) o).getWebUrl();
		return new BackupSetTypeOption(linkPath, webUrl);
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet restoreSet, Icon iconIndex, String targetPath,
			                                 boolean isRedirect, boolean isNonBackupPath, boolean isProtected, boolean isFlexibleAccount) {
		// Each node gets its own filter built from this restore set, with the debug flag taken
		// from JOffice365TreeRestorer.
		ItemSelectionFilter filter = new ItemSelectionFilter(true, JOffice365TreeRestorer.debug, restoreSet);
		return new Office365RestoreFileTreeNode(file, restoreSet, iconIndex, targetPath, isRedirect, isNonBackupPath, isProtected, isFlexibleAccount, restoreOption, filter);
	}
}
