/*
 * Builds the restore tree for mailbox backups and checks whether a mailbox restore selection is
 * allowed. Each top-level restore file becomes a mailbox node, from createNode, and gets a
 * placeholder child before it is attached to the root. The static checks apply only when restoring
 * to an alternate location. In that case server and store entries cannot be selected, and every
 * selected item must resolve to the same user mailbox path. getUserMailboxPath derives that path
 * from the backslash-separated full path, using indexes that MAPIExMessageBackupManager reads from
 * the set's main path.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;

public class MailboxRestorer extends RestoreTreeExplorer
{
	public MailboxRestorer(MainController owner, RestoreOption restoreOption)
	{
		super(owner, restoreOption);
	}

    @Override
    protected void addFileNode(RestoreFile rf)
    {
    	// Without a root or a file there is nothing to attach, and createChildNode may also
    	// decline the file by returning null.
    	if (rootNode == null || rf == null) return;
    	RestoreTreeNode node = rootNode.createChildNode(rf);
    	if (node == null) return;
		node.addPlaceholderChild();
    	rootNode.add(node);
    }
    
    @Override
    protected RestoreTreeNode createNode(RestoreFile rf, CloudRestoreSet map, Icon icon, String dispName, boolean allowsChildren, boolean isLazy, boolean showCheckBox, boolean isCheckboxEnabled)
    {
    	return new MailboxRestoreNode(rf, map, icon, dispName, allowsChildren, isLazy, showCheckBox, isCheckboxEnabled, selectionTracker);
    }
    
    /**
     * A null option, file or restore set passes without any check. When
     * validateSourceRootSelection is set, a file that is itself a root selection is also accepted.
     * The type check runs first, so a store entry reports the mailbox-only message even if it also
     * spans mailboxes.
     */
    public static void validateRestoreSelection(RestoreOption ro, RestoreFile rf, boolean validateSourceRootSelection) throws JRestoreWizardPanel.InvalidUserSelectException
    {
		if(ro == null) return;
		if(rf == null) return;

		CloudRestoreSet map = ro.getRestoreSet();
		if(map == null) return;
		
		if(validateSourceRootSelection && map.isRootSelection(rf)) return;
		
		if(!isMailboxSelectable(rf, ro))
		{
			throw new JRestoreWizardPanel.InvalidUserSelectException(Messages.bundle.getMessage("RESTORE_ALTERNATE_ALLOW_MAILBOX_ONLY_MSG"));
		}
		if(validateSourceRootSelection && ro.isAlternateLocation() && differsAcrossMailboxes(map, rf))
		{
			throw new JRestoreWizardPanel.InvalidUserSelectException(Messages.bundle.getMessage("SELECT_ITEMS_UNDER_SINGLE_MAILBOX_MSG"));
		}
    }

    public static boolean isMailboxSelectable(RestoreFile rf, RestoreOption ro)
    {
    	//No restriction when restoring to the original location
    	if(ro.isOriginalLocation()) return true;
    	// Any other type, such as a user or a folder, is selectable at an alternate location.
    	String extType = rf.getExtType();
		//do not allow server, private store and public store
		return !(extType.equals("SERVER_TYPE")
				|| extType.equals("PRIVATE_STORE_TYPE")
				|| extType.equals("PUBLIC_STORE_TYPE"));
    }
    
    /**
     * Returns true as soon as two mailbox paths differ, or as soon as any path raises
     * MailboxPathException, as a public folder item or a too-short path does. If rf is given, its
     * path is the first reference. Otherwise the first set file that yields a path becomes the
     * reference. Any other failure leaves that path null, and the entry is skipped.
     */
    public static boolean differsAcrossMailboxes(CloudRestoreSet map, RestoreFile rf)
    {
    	String lastMailboxUserPath = null;
		if(rf != null)
		{
			try
			{
		    	lastMailboxUserPath = getUserMailboxPath(rf.getFullPath(), map != null ? map.getMainPath() : null);
			}
			catch(MailboxPathException mpe)
			{
				return true;
			}
			catch(Throwable t)
			{
			}
		}
		
		ArrayList rfs = map != null ? map.getRestoreFiles() : null;
		if(rfs != null)
		{
	    	for(Iterator it = rfs.iterator(); it.hasNext();)
	    	{
	    		RestoreFile irf = (RestoreFile)it.next();
				String irfLastMailboxUserPath = null;
				try
				{
					irfLastMailboxUserPath = getUserMailboxPath(irf.getFullPath(), map != null ? map.getMainPath() : null);
				}
				catch(MailboxPathException mpe)
				{
					return true;
				}
				catch(Throwable t)
				{
				}
				if(irfLastMailboxUserPath == null) continue;
				
				if(lastMailboxUserPath == null)
				{
					lastMailboxUserPath = irfLastMailboxUserPath;
					continue;
				}
				else if(!lastMailboxUserPath.equals(irfLastMailboxUserPath))
				{
					return true;
				}
	    	}
		}

    	return false;
    }

    /**
     * With a null file, only the restore set's own files are compared against each other.
     */
    public static boolean hasMultipleMailboxes(CloudRestoreSet map)
    {
    	return differsAcrossMailboxes(map, null);
    }
	
	/**
	 * Throws MailboxPathException when the path has fewer than userId + 1 segments or when its
	 * store-folder segment names the public folder store, so public folder items never get a
	 * mailbox path. Otherwise it returns the prefix that StringUtil.merge builds from the segments
	 * and userId + 1.
	 */
	public static String getUserMailboxPath(String sFullPath, String sMainPath) throws MailboxPathException
	{
		if(sFullPath == null)
		{
			throw new IllegalArgumentException("[JMSExchangeMailTreeRestorer.getUserMailboxPath] sFullPath == null");
		}

		String sUserMailboxPath = null;
    	String[] nodes = StringUtil.split(sFullPath, "\\");
    	int userId = MAPIExMessageBackupManager.getUserIndex(sMainPath);
    	if(nodes.length < (userId + 1))
    	{
        	throw new MailboxPathException();
    	}

    	int storeFolderId = MAPIExMessageBackupManager.getStoreFolderIndex(sMainPath);
    	if(MAPIExMessageBackupManager.getPublicFolderStoreName(sMainPath).equals(nodes[storeFolderId]))
    	{
    		throw new MailboxPathException();
    	}
    	else
    	{
    		sUserMailboxPath = StringUtil.merge(nodes, "\\", userId + 1);
    	}
    	
    	return sUserMailboxPath;
	}
}
