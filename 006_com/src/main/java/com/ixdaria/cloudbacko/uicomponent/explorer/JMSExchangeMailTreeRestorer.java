package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.Icon;

/**
 * Restore tree for Exchange mail backups; nodes are created as ExchangeMailFileNode and static
 * helpers check mailbox selections.
 */
public class JMSExchangeMailTreeRestorer extends JFileTreeRestorer
{
	// ---- static ----
	/** English locale */
	final static protected Locale locale = Locale.ENGLISH;

	// ---- constructors ----

	/** constructor the file tree restorer
	 * @param context The UiContext object.
	 * @param option The RestoreOption object.
	 */
	public JMSExchangeMailTreeRestorer(UiContext context, RestoreOption option)
	{
		super(context, option);
	} // end of JMSExchangeMailTreeRestorer()

	/** add a given file node to form the restore tree
	 * @param file the given file node
	 */
	final protected void addFileNode(RestoreFile file)
	{
		if((rootNode2 == null) || (file == null)) return;

		// Only a node that already exists under rootNode2 is reloaded and re-added; a file with no
		// matching child is ignored.
		RestoreTreeNode node = rootNode2.findChildNode(file);
		if(node == null) return;
		node.loadChildren();
		rootNode2.add(node);
	} // end of addFileNode()

	/** create the file node with a given restoring file
	 * @param file the RestoreFile object
	 * @param set the RestoreSet object
	 * @param icon the node icon
	 * @param description the node description
	 */
	final protected RestoreTreeNode createNode(
		RestoreFile file, RestoreSet set, Icon icon, String description,
		boolean isDask, boolean isBackupDask, boolean isDirectory, boolean isLeaf)
	{
		// Exchange mail trees always build ExchangeMailFileNode so the tree options are carried
		// into every node.
		return new ExchangeMailFileNode(file, set, icon, description, isDask, isBackupDask, isDirectory, isLeaf, treeOptions);
	} // end of createNode()

	// ---- static ----

	/** check that only the mailbox is selected
	 * @param option the RestoreOption object
	 * @param selectFile the selected source file
	 */
	public static void checkMailboxOnly(RestoreOption option, RestoreFile selectFile, boolean isExportPST)
	throws RestoreException
	{
		// A missing option, file or restore set skips the check rather than failing the restore.
		if((option == null) || (selectFile == null)) return;
		RestoreSet rset = option.getRestoreSet();
		if(rset == null) return;
		boolean ok = option.isMailboxAllowed();
		if (! ok)
		{
			String type = selectFile.getExtType();
			// When whole mailboxes are not allowed, only the server and the private and public
			// store levels are rejected; every other type passes.
			ok = !type.equals("SERVER_TYPE") && !type.equals("PRIVATE_STORE_TYPE") && !type.equals("PUBLIC_STORE_TYPE");
		}
		if (! ok)
		{
			String errMessage = Messages.messages.getMessage("RESTORE_ALTERNATE_ALLOW_MAILBOX_ONLY_MSG");
			throw new RestoreException(errMessage);
		}
	} // end of checkMailboxOnly()

	/** check if the mailbox is mixed
	 * @param rset the RestoreSet object
	 * @param selectFile the selected source file
	 */
	final static private boolean hasMixedMailboxes(RestoreSet rset, RestoreFile selectFile)
	{
		// get the single user mailbox of the selected file
		String singleMailbox = null;
		if(selectFile != null)
		{
			// A path above the user level or in the public folder store counts as mixed, while any
			// other failure leaves the selected file without a mailbox.
			try
			{
				// get the single user mailbox path
				singleMailbox = getUserMailboxPath(selectFile.getFullPath(),
					(rset != null) ? rset.getVersion() : null);
			}
			catch(RestorePathException exc)
			{
				return true;
			}
			catch(Throwable t)
			{
			}
		}

		// compare each selected restored files' mailboxes
		ArrayList files = (rset != null) ? rset.getSelectedSrc() : null;
		// With no restore set or no selection the loop runs over an empty list and the result is
		// false.
		if(files == null) files = new ArrayList();

		for(Iterator it = files.iterator(); it.hasNext();)
		{
			RestoreFile file = (RestoreFile)it.next();
			String mailbox = null;
			try
			{
				// get the single user mailbox path
				mailbox = getUserMailboxPath(file.getFullPath(),
					(rset != null) ? rset.getVersion() : null);
			}
			catch(RestorePathException exc)
			{
				// One selected file outside a user mailbox is enough to report mixed mailboxes.
				return true;
			}
			catch(Throwable t)
			{
			}
			// not a user mailbox?
			if(mailbox == null) continue;

			// no previous?
			if(singleMailbox == null)
			{
				// The first user mailbox found becomes the reference that all later mailboxes must
				// match.
				singleMailbox = mailbox;
				continue;
			}
			// not the same mailbox?
			if(! singleMailbox.equals(mailbox)) return true;
		}
		// no different mailboxes
		return false;
	} // end of hasMixedMailboxes()

	/** is the restore set multi mailbox one
	 * @param rset the RestoreSet object
	 */
	final static public boolean isMultiMailbox(RestoreSet rset)
	{
		// With no selected file, the first selected source's mailbox is the reference.
		return hasMixedMailboxes(rset, null);
	} // end of isMultiMailbox()

	/** get the full path of the single user mailbox intersected by a given path
	 * @param path the given path
	 * @param version the version string of Microsoft Exchange backup set
	 * @return the full path of the single user mailbox intersected by the given path
	 * @throws RestorePathException if the path is not for the user mailbox
	 */
	final static private String getUserMailboxPath(String path, String version)
	throws RestorePathException
	{
		if(path == null) throw new IllegalArgumentException(
			"[JMSExchangeMailTreeRestorer.getUserMailboxPath] " + "sFullPath == null");
		// Paths split on backslashes; the version decides which token is the user level and which
		// is the store folder.
		String[] tokens = StringUtil.split(path, "\\");

		// the path must reach the user level
		int n = MAPIExMessageBackupManager.getUserIndex(version);
		// The path needs at least n + 1 tokens so that tokens[n] is the user name.
		if(tokens.length < (n + 1)) throw new RestorePathException();

		// public folder store has no user mailbox
		int p = MAPIExMessageBackupManager.getStoreFolderIndex(version);
		// A path under the public folder store is treated as not belonging to any user mailbox.
		if (MAPIExMessageBackupManager.getPublicFolderStoreName(version).equals(tokens[p]))
			throw new RestorePathException();

		// Joins the first n + 1 tokens, so every path inside the same mailbox gives the same
		// string.
		return StringUtil.merge(tokens, "\\", n + 1);
	} // end of getUserMailboxPath()

} // end of JMSExchangeMailTreeRestorer
