/*
 * Builds the restore tree for VMware backups on top of the generic file tree restorer. It creates
 * VMware-specific tree nodes and strips hidden-folder entries from the restore set listing before
 * the tree is filled. Static helpers decide which entries are visible for VDDK-version sets,
 * rewrite file system object entries to their target path, and pick the icon for a node type.
 * addFileNode attaches each new node directly under rootNode2.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JVMwareTreeRestorer extends JFileTreeRestorer implements IConstants {
	
	/**
	 * Loaded from the classpath when the class initialises; getExtTypeIcon returns it only for
	 * VddkVm entries.
	 */
	protected static final Icon vddkVmIcon = new ImageIcon(JVMwareTreeRestorer.class.getResource("/images/system/node_vmware_vddkVM.gif"));
	
	public JVMwareTreeRestorer(UiContext uiContext, RestoreOption restoreOption) {
		super(uiContext, restoreOption);
	}
	
	
	/**
	 * Does nothing if rootNode2 or the file is missing, or if createChildNode declines the file;
	 * otherwise the node is initialised before it is added under rootNode2.
	 */
	protected final void addFileNode(RestoreFile restoreFile) {
		if((rootNode2 == null) || (restoreFile == null))
			return;
		
		RestoreFileTreeNode createdNode;
		if((createdNode = rootNode2.createChildNode(restoreFile)) == null)
			return;
		
		createdNode.initNode();
		rootNode2.add(createdNode);
	}
	
	
	protected final RestoreFileTreeNode createNode(RestoreFile restoreFile, RestoreSet restoreSet, Icon nodeNonSelectedIcon, String nodeText, boolean isSelectable, boolean isLeaf, boolean isChecked, boolean isEnabled) {
		// Unlike the plain parameters, restoreContext is the inherited field, so every node shares
		// this restorer's context.
		return new VMwareRestoreFileTreeNode(restoreFile, restoreSet, restoreContext, nodeNonSelectedIcon, nodeText, isSelectable, isLeaf, isChecked, isEnabled);
	}
	
	
	/**
	 * In addition to reading the files in a restore set, the hidden folder entry for a VMware backup should be excluded
	 */
	protected final Collection<RestoreFile> getRestoreFiles() {
		Collection<RestoreFile> restoreFileList = null;
		if((restoreFileList = super.getRestoreFiles()) == null) {
			return null;
		}
		
		// Matches are collected first and removed in a second pass, because removing from the
		// collection while iterating it with for-each can throw ConcurrentModificationException.
		// The removal changes the collection returned by super, not a copy.
		ArrayList<RestoreFile> removeFileList = new ArrayList<RestoreFile>();
			
		for(RestoreFile restoreFile: restoreFileList) {
			if(Type.VmHiddenFolder.toString().equals(restoreFile.getExtType())) {
				removeFileList.add(restoreFile);
			}
		}
		
		for(RestoreFile restoreFile: removeFileList) {
			restoreFileList.remove(restoreFile);
		}
			
		return restoreFileList;
	}
	
	
	/**
	 * Null inputs and non-VDDK sets show every entry. In a VDDK set, VddkFile entries are always
	 * hidden, and while restoring files only Vm and VddkVm entries stay visible; for example, a
	 * VmHiddenFolder entry with isRestoringFile true returns false.
	 */
	protected static boolean isVisibleFile(RestoreSet restoreSet, RestoreFile restoreFile, boolean isRestoringFile) {
		if((restoreSet == null) || (restoreFile == null))
			return true;
		
		if(!VMHost.isVddkVersion(restoreSet.getVersion()))
			return true;
		
		if(Type.VddkFile.toString().equals(restoreFile.getExtType()))
			return false;
		
		if(isRestoringFile &&
		   !Type.Vm.toString().equals(restoreFile.getExtType()) &&
		   !Type.VddkVm.toString().equals(restoreFile.getExtType()))
			return false;
		
		return true;
	}
	
	
	/**
	 * Turns a file system object entry into a plain entry at its target path.
	 */
	public static void resolveFileSystemObjectTarget(RestoreFile restoreFile) {
		if(restoreFile.isFileSystemObject()) {
			String targetCanonicalPath = null;
			// A null, empty or blank target leaves the entry unchanged; only a non-blank target
			// clears the object type to 0 and replaces the virtual path.
			if(((targetCanonicalPath = restoreFile.getFileSystemObjectTargetCanonicalPath()) != null) && !"".equals(targetCanonicalPath.trim())) {
				restoreFile.setFileSystemObjectType((byte) 0);
				restoreFile.setVirtualPath(targetCanonicalPath);
			}
		}
	}
	
	
	/**
	 * VddkVm gets its own icon; every other type, including null, is passed to
	 * JVMwareTreeExplorer.getNodeIcon.
	 */
	public static Icon getExtTypeIcon(String osVersion, String extType) {
		if(Type.VddkVm.toString().equals(extType))
			return vddkVmIcon;
		
		return JVMwareTreeExplorer.getNodeIcon(osVersion, extType);
	}
}
