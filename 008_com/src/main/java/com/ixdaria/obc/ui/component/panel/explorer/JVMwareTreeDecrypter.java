/*
 * Decrypter folder tree for VMware restore sources; its nodes are DecryptTreeNode objects that
 * carry restoreSource, and its backup-set listing leaves out hidden VM folders.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.BackupSourceView;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.RestoreSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;

public class JVMwareTreeDecrypter extends JFileTreeDecrypter
	implements BackupSourceView
{
	protected RestoreSource restoreSource = null;

	public JVMwareTreeDecrypter( RestoreSource restoreSource )
	{
		super();
		this.restoreSource = restoreSource;
	}

	/**
	 * Adds one child under serverNode and populates it before attaching it. Nothing happens
	 * without a server node or data, or when createChildNode returns null.
	 */
	protected void addBackupSetNode( RestoreFile data )
	{
		if( serverNode != null && data != null )
		{
			FileTreeNode newNode = serverNode.createChildNode( data );
			if( newNode == null )
			{
				return;
			}
			newNode.populate();
			serverNode.add( newNode );
		}
	}

	protected FileTreeNode createNode( RestoreFile root, BackupSet2 backupSet	,
		Icon icon, String toolTip,
		boolean hideCheckBox,
		boolean isSelected,
		boolean isExpanded,
		boolean isLoaded )
	{
		// The backup set is passed on only when it is a ParentFolder; otherwise null is passed.
		return new DecryptTreeNode( root, backupSet instanceof ParentFolder ? ( ( ParentFolder )backupSet ) : null, restoreSource
			, icon, toolTip, hideCheckBox, isSelected, isExpanded, isLoaded );
	}

	/**
	 * Removes entries whose extended type equals VmHiddenFolder. Matches are collected first and
	 * removed after the scan, so the collection is not changed while it is iterated. A null
	 * listing is returned unchanged.
	 */
	protected Collection listBackupSets()
	{
		Collection ret = super.listBackupSets();
		if( ret == null )
		{
			return null;
		}

		// drop the hidden VM folders
		ArrayList tempList = new ArrayList();
		RestoreFile tempItem;
		Iterator itr = ret.iterator();
		while( itr.hasNext() )
		{
			tempItem = (RestoreFile)itr.next();
			if( Type.VmHiddenFolder.toString().equals( tempItem.getExtType() ) )
			{
				tempList.add( tempItem );
			}
		}

		itr = tempList.iterator();
		while( itr.hasNext() )
		{
			ret.remove( (RestoreFile)itr.next() );
		}

		return ret;
	}
}
