/*
 * Shows a VMware backup as a restore tree. Top-level entries are added under the root as
 * VmRestoreNode items, and hidden VM folders are removed from each listing. Static helpers decide
 * whether an entry is visible and which icon it gets, using the restore set's version, the entry's
 * extended type and the show-VM-only option.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JVMwareTreeRestorer extends JFileTreeRestorer implements IConstants
{
	protected static final Icon vddkVmIcon = new ImageIcon(JVMwareTreeRestorer.class
			.getResource("/images/system/node_vmware_vddkVM.gif"));

	public JVMwareTreeRestorer(MainController mainController, RestoreOption ro)
	{
		super(mainController, ro);
	}

	@Override
	protected void addFileNode(RestoreFile f)
	{
		// With no root or no file there is nothing to attach to, so the call does nothing.
		if (rootNode == null || f == null)
		{
			return;
		}

		RestoreNode fNode = rootNode.createChildNode(f);
		// The root may decline to build a child; in that case nothing is added.
		if (fNode == null)
		{
			return;
		}
		
		// The node is prepared before it joins the root, so it is complete once it is part of the
		// tree.
		fNode.prepareNode();

		rootNode.add(fNode);
	}

	@Override
	protected RestoreNode createNode(RestoreFile f, RestoreSet set, Icon icon, String name, boolean highLightNode, boolean highLightSelected, boolean quickAccess, boolean isPreload)
	{
		return new VmRestoreNode(f, set, restoreOption, icon, name, highLightNode, highLightSelected, quickAccess, isPreload);
	}

	@Override
	protected Collection<RestoreFile> listRestoreFiles() throws IOException
	{
		Collection<RestoreFile> files = super.listRestoreFiles();
		if (files == null)
		{
			return null;
		}

		// Matches are collected first and removed in a second loop, because removing from the
		// collection while iterating over it would throw ConcurrentModificationException.
		List<RestoreFile> hiddenFiles = new ArrayList<RestoreFile>();
		for (RestoreFile f : files)
		{
			if (Type.VmHiddenFolder.toString().equals(f.getExtType()))
			{
				hiddenFiles.add(f);
			}
		}

		for (RestoreFile f : hiddenFiles)
		{
			files.remove(f);
		}
		return files;
	}

	protected static boolean isFileVisible(RestoreSet set, RestoreOption ro, RestoreFile rf)
	{
		// A missing set or file counts as visible.
		if (set == null || rf == null)
		{
			return true;
		}

		// In show-VM-only mode only VM entries pass. Otherwise everything passes except VDDK
		// files.
		if (ro != null && ro.isShowVmOnly() == true)
		{
			return isVmType(set, rf);
		}
		else
		{
			return !isVddkFile(set, rf);
		}
	}

	protected static boolean isVmType(RestoreSet set, RestoreFile rf)
	{
		// A null file yields an empty type, which matches no VM type, so the result is false.
		String extType = rf != null ? rf.getExtType() : "";
		// Sets of the newer version mark VMs as Vm or VddkVm. Older sets use the VMFOLDER_NODE
		// type instead.
		if (VMHost.isNewVersion(set.getVersion()))
		{
			return Type.Vm.toString().equals(extType) || Type.VddkVm.toString().equals(extType);
		}
		else
		{
			return "VMFOLDER_NODE".equals(extType);
		}
	}

	protected static boolean isVddkFile(RestoreSet set, RestoreFile rf)
	{
		String extType = rf != null ? rf.getExtType() : "";
		// Entries count as VDDK files only in newer-version sets, so older sets never hide
		// anything here.
		return VMHost.isNewVersion(set.getVersion()) && Type.VddkFile.toString().equals(extType);
	}

	public static void resolveTargetPath(RestoreFile rf)
	{
		// Only file-system objects with a non-blank canonical target are changed. A target of "  "
		// trims to empty and leaves the file as it was.
		if (rf.isFileSystemObject())
		{
			String canPath = rf.getFileSystemObjectTargetCanonicalPath();
			if (canPath != null && !"".equals(canPath.trim()))
			{
				rf.setFileSystemObjectType((byte) 0);
				rf.setVirtualPath(canPath);
			}
		}
	}

	public static Icon getTypeIcon(String version, String extendedType)
	{
		// VddkVm entries get their own icon. Every other type falls through to the explorer's
		// version-aware icon lookup.
		return Type.VddkVm.toString().equals(extendedType) ? vddkVmIcon : JVMwareTreeExplorer.getTypeIcon(version, extendedType);
	}
}
