/*
 * Restore tree for Exchange mail backups. It builds MailRestoreNode children under the server
 * node, and offers static helpers that reduce item paths to their user mailbox. hasConflictingPath
 * uses these to detect a selection that spans more than one mailbox, or one that includes a path
 * which is not a mailbox. getDisplayName picks the label for an item: the subject for messages,
 * the mailbox display name for users, and the last path segment otherwise.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.RestoreSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import javax.swing.Icon;

public class JMSExchangeMailTreeRestorer extends JFileTreeRestorer
{
	protected final static Locale locale = Locale.ENGLISH;
	public static final String separator = new Character((char)31).toString();
	public static final Comparator nodeComparator = new NodeComparator();

	protected RestoreSource restoreSource = null;

	/**
	 * Same attach step as the decrypter tree: skip when the server node or item is missing, and
	 * populate the child before adding it.
	 */
	protected void addBackupSetNode(RestoreFile item)
	{
		if (serverNode == null || item == null)
			return;

		FileTreeNode fileNode = serverNode.createChildNode(item);
		if (fileNode == null) return;

		fileNode.populate();
		serverNode.add(fileNode);
	}

	public JMSExchangeMailTreeRestorer(RestoreSource restoreSource)
	{
		super();
		
		this.restoreSource   = restoreSource;
	}

	/**
	 * Supplies MailRestoreNode, with this tree as its owner, for every node the inherited tree
	 * code creates.
	 */
	protected FileTreeNode createNode(RestoreFile item, BackupSet2 dataSource, Icon icon, String textReplacement, boolean wantCheckBox, boolean isServerType, boolean isEditable, boolean permission)
	{
		return new MailRestoreNode(this, item, dataSource, icon, textReplacement, wantCheckBox, isServerType, isEditable, permission);
	}

	/**
	 * Checks any known folder conflicting paths in backup set and selected matched items
	 */
	public static boolean hasConflictingPath(BackupSet2 dataSource, RestoreFile selectedMailboxeItem)
	{
		// The optional selected mailbox item sets the first reference path. The single-argument
		// overload passes null, so the first selected item sets it instead.
		String sCurrentPath = null;

		if (selectedMailboxeItem != null)
		{
			try
			{
				sCurrentPath = getUserMailboxPath(selectedMailboxeItem.getFullPath(), dataSource != null ? dataSource.getMailServerSubType() : null);
			}
			catch(InvalidMailboxPathException imbpe)
			{
				// A path that is not a user mailbox path counts as a conflict. Other errors, such
				// as the IllegalArgumentException for a null path, leave the item unresolved.
				return true;
			}
			catch(Throwable e)
			{
			}
		}

		ArrayList vItems = dataSource != null ? dataSource.getSelectedItems() : null;
		if (vItems != null)
		{
			for (RestoreFile item : (ArrayList<RestoreFile>)vItems)
			{
				String sPath = null;
				try
				{
					sPath = getUserMailboxPath(item.getFullPath(), dataSource != null ? dataSource.getMailServerSubType() : null);
				}
				catch (InvalidMailboxPathException imbpe)
				{
					return true;
				}
				catch (Throwable e)
				{

				}

				if (sPath == null)
				{
					continue;
				}

				// Mailbox paths are compared with case-sensitive equals. For example, items under
				// two different users' mailboxes produce different prefixes and return true, while
				// items all under one mailbox return false.
				if (sCurrentPath == null)
				{
					sCurrentPath = sPath;
				}
				else if (!sCurrentPath.equals(sPath))
				{
					return true;
				}
			}
		}


		return false;
	}

	public static boolean hasConflictingPath(BackupSet2 dataSource)
	{
		return hasConflictingPath(dataSource, null);
	}

	/**
	 * Splits the path on backslashes and rejoins the segments through the user index for the
	 * server subtype, giving the mailbox prefix of any item inside that mailbox.
	 */
	public static String getUserMailboxPath(String sPath, String sMailServerSubType) throws InvalidMailboxPathException
	{
		if (sPath == null)
		{
			throw new IllegalArgumentException("[JMSExchangeMailTreeRestorer.getUserMailboxPath] sFullPath == null");
		}

		String[] sNodes = com.ixdaria.afc.util.StringUtil.split(sPath, "\\");
		int nUserIndex = MAPIExMessageBackupManager.getUserIndex(sMailServerSubType);

		// Paths with no more segments than the user index cannot reach a mailbox, so they are
		// rejected as invalid.
		if (sNodes.length < nUserIndex + 1)
		{
			throw new InvalidMailboxPathException();
		}
		int nStorePathIndex = MAPIExMessageBackupManager.getStoreFolderIndex(sMailServerSubType);
		// Paths whose store segment is the public folder store are also invalid.
		if (MAPIExMessageBackupManager.getPublicFolderStoreName(sMailServerSubType).equals(sNodes[nStorePathIndex]))
		{
			throw new InvalidMailboxPathException();
		}

		return com.ixdaria.afc.util.StringUtil.join(sNodes, "\\", nUserIndex + 1);
	}


	/**
	 * Gets the mailbox display name for exchange mailbox
	 */
	public static String getDisplayName(RestoreFile explorerItem)
	{
		// A null item gives "".
		if (explorerItem == null)
		{
			return "";
		}

		if (explorerItem.isFile())
		{
			return explorerItem.getExMailSubject();
		}
		String sDisplayName = "";
		String sExtType = explorerItem.getExtType();
		// For user mailboxes the stored display name is used. If it is blank, the name falls back
		// to the last element of the display form of the full path.
		if (sExtType != null && "USER_TYPE".equals(sExtType))
		{
			sDisplayName = explorerItem.getDisplayName();
			if (sDisplayName == null || "".equals(sDisplayName.trim()))
			{
				sDisplayName = com.ixdaria.afc.util.PathUtil.getName(MAPINodes.getDisplayPath(explorerItem.getFullPath()));
			}
		}
		else
		{
			sDisplayName = com.ixdaria.afc.util.PathUtil.getName(explorerItem.getFullPath());
			// Any separator characters in the last segment are shown as backslashes.
			if(sDisplayName != null && sDisplayName.indexOf(separator) != -1)
			{
				sDisplayName = com.ixdaria.afc.util.StringUtil.replace(sDisplayName, separator, "\\");
			}
		}

		return sDisplayName;
	}
}
