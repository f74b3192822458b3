/*
 * Restore tree chooser for VMware backups. It builds VMware tree nodes and strips hidden VM
 * folders out of the selection it hands back.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;

public class JVMwareRestoreTreeChooser extends JFileRestoreTreeChooser 
{
	/**
	 * Hidden folders are collected in a first pass and removed in a second, so the selection is
	 * never changed while it is being iterated. A null selection is returned unchanged.
	 */
	protected final Collection<RestoreFile> getRestoreFiles()
	{		
		Collection<RestoreFile> selection = super.getRestoreFiles();
		
		if (selection == null)
		{
			return null;
		}
		
		// The selection should not include the hidden VM folder
		ArrayList<RestoreFile> removeList = new ArrayList<RestoreFile>();
		Iterator<RestoreFile> iterator = selection.iterator();
		while(iterator.hasNext())
		{
			RestoreFile vs = iterator.next();
			String extType = vs.getExtType();
			if (IConstants.Type.VmHiddenFolder.toString().equals(extType))
			{
				// Add the hidden VM folder to remove list
				removeList.add(vs);
			}
		}
		
		// Remove the hidden VM folders so they are not selected
		iterator = removeList.iterator();
		while(iterator.hasNext())
		{
			selection.remove(iterator.next());
		}
		
		return selection;
	}
	
	protected final RestoreTreeNode createNode(RestoreFile restoreFile, RestoreSet restoreSet, Icon icon, String text, boolean isIconCustom, boolean hasLoadingNode, boolean isRestorable, boolean isEncrypted)
	{
		// The isIconCustom argument is ignored; true is always passed, with null as the third
		// argument.
		return new VMwareRestoreTreeNode(restoreFile, restoreSet, null, icon, text, true, hasLoadingNode, isRestorable, isEncrypted);
	}
}
