/*
 * Builds the root of the mail backup explorer tree. It adds one node per top-level entry listed by
 * the set's backup manager, then a server node for each selected or deselected source whose first
 * path token was not among those entries, so such sources still appear. setBackupSet fills
 * backupManager before handing the set to the base class, and with no manager createRootNode
 * returns an empty root. Static helpers map type strings to the numeric folder codes that the
 * restorer and renderer switch on, and test whether a path is covered by a listed node.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.ExchangeStoreIcons;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.microsoft.MAPINodes$MAPINode;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeFailLoadNativeDll;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.cloudbacko.MAPIExchangeApplicationManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager; // FileBackupSetManager here = the set's application manager (as the 008 explorers' BackupSetFactory lookups)
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.UiContext;
import unnamed.ColorUtil;

import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;

public class JMSExchangeMailTreeExplorer extends JTreeExplorer {
	protected MAPIExMessageBackupManager backupManager = null;
	protected boolean refreshPending = false;

	/**
	 * The hidden root makes the top-level entries the tree's first visible level.
	 */
	public JMSExchangeMailTreeExplorer(UiContext uiContext) {
		super(uiContext);
		try {
			tree.setRootVisible(false);
			tree.setCellRenderer(new JMSExchangeMailTreeExplorer$MSExchangeMailExplorerTreeCellRenderer());

			this.setBorder(null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void markRefreshPending(boolean isSourceChangesOnly) {
		refreshPending = true;
	}

	/**
	 * If listing or node creation throws, the root is returned with whatever entries were added so
	 * far, and the source pass below is skipped.
	 */
	protected final ExplorerItem createRootNode() {
		ExplorerItem rootNode = new MailRootNode(this);

		if (backupManager == null) {
			return rootNode;
		}

		final ArrayList nodeList = new ArrayList();

		// Copied, so adding the deselected sources leaves the set's own list unchanged.
		ArrayList sourceList = new ArrayList(backupSet.getSelectedSourceList());
		sourceList.addAll(backupSet.getDeselectedSourceList());

		try {
			MAPINodes children = backupManager.list("");

			Icon icon;
			ExplorerItem en;
			MAPINodes$MAPINode node;

			for (int i = 0; i < children.size(); i++) {
				node = (MAPINodes$MAPINode) children.elementAt(i);
				String path = node.getPath();

				icon = ExchangeStoreIcons.getItemIcon(backupSet.getApplicationVersion(), node.getType(), true, ""); // IconFactory.getIcon = ExchangeStoreIcons.getItemIcon (same version/type/folder/class form: the MAPI node icons)
				en = new MailRootNode(JMSExchangeMailTreeExplorer.this, node, backupSet, icon, path, (byte) 1, true,
						false, canChangeSelection(), false, sourceList);

				en.setExpanded(true);
				rootNode.add(en);
				// Records listed paths so the source pass does not add a second node for them. The
				// match uses equals, so it is case-sensitive.
				nodeList.add(path);
			}

		} catch (Exception e) {
			return rootNode;
		}

		String node;
		for (int i = 0; i < sourceList.size(); i++) {
			Object o = sourceList.get(i);

			if (!(o instanceof String)) {
				// Ignore invalid source
				continue;
			} else {
				node = (String) o;
			}

			// Get the server name
			String[] items = StringUtil.tokenize(node, File.separator);
			if (items.length > 0) {
				node = items[0];
			}

			// Create the node
			if (!nodeList.contains(node)) {
				Icon icon = ExchangeStoreIcons.getItemIcon(backupSet.getApplicationVersion(), "SERVER_TYPE", true, "");
				ServerNode2 n = new ServerNode2(node, node, "SERVER_TYPE", true, node);

				ExplorerItem en = new MailRootNode(this, n, backupSet, icon, node, (byte) 1, true, false,
						canChangeSelection(), false, sourceList);
				en.setExpanded(true);
				rootNode.add(en);
				nodeList.add(node);
			}
		}

		return rootNode;
	}

	/**
	 * Returns defaultType unless isRemote is true and type is non-empty; defaultType selects which
	 * mapping applies. With 1, the private and public store types map to 17 and 18. With 17,
	 * USER_TYPE maps to 33. With 33, folder classes map to 49–59 by prefix, so ("IPF.Inbox", true,
	 * 33) gives 53, while "IPF.Note" stays 33. Any other default becomes 1 only for SERVER_TYPE.
	 */
	public static byte resolveNodeType(String type, boolean isRemote, byte defaultType) {
		byte nodeType = defaultType;
		if (isRemote && type != null && !"".equals(type)) {
			// 1: server, 17: private store, 18: public store, 33: user (mailbox)
			if (defaultType == 1) {
				if (type.equals("PRIVATE_STORE_TYPE")) {
					nodeType = 17;
				} else if (type.equals("PUBLIC_STORE_TYPE")) {
					nodeType = 18;
				}
			} else if (defaultType == 17) {
				if (type.equals("USER_TYPE")) {
					nodeType = 33;
				}
			} else if (defaultType == 33) {
				if (type.startsWith("IPF.Appointment")) {
					nodeType = 49;
				} else if (type.startsWith("IPF.Contact")) {
					nodeType = 50;
				} else if (type.startsWith("IPF.DeletedItems")) {
					nodeType = 51;
				} else if (type.startsWith("IPF.Drafts")) {
					nodeType = 52;
				} else if (type.startsWith("IPF.Inbox")) {
					nodeType = 53;
				} else if (type.startsWith("IPF.Journal")) {
					nodeType = 54;
				} else if (type.startsWith("IPF.JunkEmail")) {
					nodeType = 55;
				} else if (type.startsWith("IPF.StickyNote")) {
					nodeType = 56;
				} else if (type.startsWith("IPF.Outbox")) {
					nodeType = 57;
				} else if (type.startsWith("IPF.SentItems")) {
					nodeType = 58;
				} else if (type.startsWith("IPF.Task")) {
					nodeType = 59;
				}
			} else if (type.equals("SERVER_TYPE")) {
				nodeType = 1;
			}
		}
		return nodeType;
	}

	/**
	 * Only MAPINode entries are examined. The result is true if any entry's path equals path
	 * ignoring case, or if isChildPath accepts the pair.
	 */
	public static boolean containsPath(ArrayList nodeList, String path) {
		Object o;

		for (int i = 0; i < nodeList.size(); i++) {
			o = nodeList.get(i);
			if (o instanceof MAPINodes$MAPINode) {
				String item = ((MAPINodes$MAPINode) o).getPath();
				if (item.compareToIgnoreCase(path) == 0) {
					return true;
				} else if (JMSExchangeMailTreeExplorer.isChildPath(item, path)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * backupManager is cleared first, so a failed lookup leaves it null. A native-library load
	 * failure shows an error dialog and still reaches super.setBackupSet with no manager. Any
	 * other exception, including a set whose manager is not a MAPI one, removes this panel's
	 * children and is rethrown before the base class sees the set.
	 */
	public final void setBackupSet(BackupSet backupSet) throws Exception {
		BackupApplicationManager backupSetManager;
		MAPIExchangeApplicationManager mapiBackupSetManager;
		backupManager = null;

		try {
			if ((backupSetManager = BackupSetFactory.getBackupManager(backupSet)) instanceof MAPIExchangeApplicationManager) { // ThemeColors.getBackupSetManager = BackupSetFactory.getBackupManager
				mapiBackupSetManager = (MAPIExchangeApplicationManager) backupSetManager;
				backupManager = mapiBackupSetManager.getBackupManager();
			} else {
				throw new Exception("[JMSExchangeMailTreeExplorer.setBackupSet] Backup manager is invalid");
			}
		} catch (MSExchangeExpt$ExchangeFailLoadNativeDll ex) {
			com.ixdaria.obc.ui.ErrorDialogs.showNativeLibraryError(); // logLoadFailure = the native-library error of built ErrorDialogs (006 JRestoreWizardPanel twin: ColorUtil.showNativeLibraryError on the same two exceptions)
		} catch (VSSDatabaseExpt.UnableToLoadLibrary ex) {
			com.ixdaria.obc.ui.ErrorDialogs.showNativeLibraryError(); // logLoadFailure = the native-library error of built ErrorDialogs (006 JRestoreWizardPanel twin: ColorUtil.showNativeLibraryError on the same two exceptions)
		} catch (Exception e) {
			removeAll();
			throw e;
		}
		super.setBackupSet(backupSet);
	}
}
