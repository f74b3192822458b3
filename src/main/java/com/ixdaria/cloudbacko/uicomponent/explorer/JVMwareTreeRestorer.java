package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Restore tree for VMware backup sets; hides hidden VM folders and, depending on the restore
 * option, VDDK files or everything but VM nodes.
 */
public class JVMwareTreeRestorer extends JFileTreeRestorer implements IConstants {

	public static final Icon vddkVmIcon = new ImageIcon(JVMwareTreeRestorer.class.getResource("/images/system/node_vmware_vddkVM.gif"));

	public JVMwareTreeRestorer(MainController controller, RestoreOption restoreOption) {
		super(controller, restoreOption);
	}

	@Override
	protected void addFileNode(RestoreFile rf) {
		// A file is added only when the third root exists; a null child from createChildNode is
		// skipped, so nothing half-built enters the tree.
		if (rootNode2 != null && rf != null) {
			RestoreTreeNode fileNode = rootNode2.createChildNode(rf);
			if (fileNode == null)
				return;

			fileNode.loadChildren();

			rootNode2.add(fileNode);
		}
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile f, CloudRestoreSet set, Icon icon, String str, boolean isComplete, boolean isLeaf, boolean checkVisible, boolean isLeaf1) {
		return new VMwareRestoreTreeNode(f, set, restoreOption, icon, str, isComplete, isLeaf, checkVisible, isLeaf1);
	}

	@Override
	protected Collection<RestoreFile> getRestoreFiles() {
		// A null collection from the parent is passed through as null rather than turned into an
		// empty list.
		Collection<RestoreFile> restoreFiles = super.getRestoreFiles();
		if (restoreFiles == null)
			return null;

		// hidden VM folders are not listed
		ArrayList<RestoreFile> removeList = new ArrayList();
		for (RestoreFile rf : restoreFiles) {
			String type = rf.getExtType();
			if (Type.VmHiddenFolder.toString().equals(type)) {
				removeList.add(rf);
			}
		}
		for (RestoreFile rf : removeList) {
			restoreFiles.remove(rf);
		}

		return restoreFiles;
	}

	protected static boolean isVisible(CloudRestoreSet rs, RestoreOption ro, RestoreFile f) {
		// With no set or no file there is nothing to test against, so the node is treated as
		// visible.
		if (rs == null || f == null)
			return true;

		// only VM nodes are shown when the option is set
		if (ro != null && ro.isVmLevelRestore()) {
			return isVmNode(rs, f);
		}

		// otherwise everything except VDDK files is shown
		return !isVddkFile(rs, f);
	}

	protected static boolean isVmNode(CloudRestoreSet rs, RestoreFile f) {
		// A null file yields an empty type, which matches none of the types below, so it is never
		// a VM node.
		String t = f != null ? f.getExtType() : "";
		// VDDK sets mark VMs with the Vm or VddkVm type; other sets use the folder node type
		// instead.
		if (VMHost.isRunDirectSupported(rs.getApplicationVersion())) { // isVddkVersion = built isRunDirectSupported (the VDDK generation: ESX/ESXi V2, vCenter)
			return Type.Vm.toString().equals(t) || Type.VddkVm.toString().equals(t);
		} else {
			return "VMFOLDER_NODE".equals(t);
		}
	}

	protected static boolean isVddkFile(CloudRestoreSet rs, RestoreFile f) {
		String t = f != null ? f.getExtType() : "";
		// Only VDDK sets have VDDK files, so for any other version this is always false.
		return VMHost.isRunDirectSupported(rs.getApplicationVersion()) && (Type.VddkFile.toString().equals(t) || Type.VddkHeaderFile.toString().equals(t) || Type.VddkDataFile.toString().equals(t));
	}

	/**
	 * Resolve the given <code>RestoreFile</code> which is a file system object
	 * into its target file system representation <br>
	 * <br>
	 * <b>NOTE:</b><br>
	 * Based on the file system object rule it makes sense to resolve this only
	 * for linked node objects
	 */
	public static void resolveFileSystemObject(RestoreFile rf) {
		// Only file system objects with a non-blank target are rewritten; all others keep their
		// type and path.
		if (rf.isFileSystemObject()) {
			String targetFile = rf.getFileSystemObjectTargetCanonicalPath();
			if (null != targetFile && !"".equals(targetFile.trim())) {
				// Clearing the type and taking the target path makes the node act as the target,
				// not as the link.
				rf.setFileSystemObjectType((byte) 0);
				rf.setVirtualPath(targetFile);
			}
		}
	}

	public static Icon getNodeIcon(String name, String type) {
		// Only VddkVm gets its own icon; every other type uses the explorer's icon choice.
		if (Type.VddkVm.toString().equals(type)) {
			return vddkVmIcon;
		} else {
			return JVMwareTreeExplorer.getNodeIcon(name, type);
		}
	}
}
