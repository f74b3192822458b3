/*
 * Tree chooser for VMware backups; it removes hidden VM folders from the backup-set list and
 * builds server nodes as RestoreTreeNode objects.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants.Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;

public class JVMwareRestoreTreeChooser extends JFileRestoreTreeChooser
{
	/**
	 * Entries whose extended type equals VmHiddenFolder are gathered in a separate list and
	 * removed after the scan, so the collection is not modified mid-iteration. A null list from
	 * the superclass is passed through.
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
		Iterator itr = ret.iterator();
		RestoreFile tempItem = null;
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

	protected FileTreeNode createServerNode( RestoreFile root, BackupSet2 backupSet	,
		Icon icon, String name,
		boolean hideCheckBox,
		boolean isSelected,
		boolean isExpanded,
		boolean isLoaded )
	{
		// Passes the backup set on unchanged, with null as the third argument.
		return new RestoreTreeNode( root, backupSet, null, icon, name
			, hideCheckBox, isSelected, isExpanded, isLoaded );
	}
}
