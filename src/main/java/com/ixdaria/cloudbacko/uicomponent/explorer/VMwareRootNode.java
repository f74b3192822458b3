package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMServer2Host;
import com.ixdaria.afc.vmware.VMwareIcons;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * Node of the VMware source tree (JVMwareTreeExplorer.createRootNode): the root (a VMwareRootItem
 * for the explorer's host) and every inventory entry below it. A vSphere host (the built
 * VMServer2Host family, connected) lists its inventory from the root folder: folders and
 * datacenters are containers (VMwareFolderNode), VMs, hosts and clusters are entries. A host
 * without an inventory session (hosted products, not connected) shows the backup set's stored
 * sources (selected then deselected paths, as the explorer passes them). A listing that fails
 * shows one VMwareWarningNode with the reason. Same scheme as CloudFileRootNode.
 */
public class VMwareRootNode extends ExplorerItem
{
	protected final VMHost host;

	/** The backup set's selected and deselected sources (null: none). */
	protected final List<String> sources;

	public VMwareRootNode(VMHost host, BackupSet backupSet, Icon icon, String title, boolean expandable, boolean selectable, boolean visible, boolean lazy, List<String> sources)
	{
		super(new VMwareRootItem(host, title), backupSet, icon, title, expandable, selectable, visible, lazy);
		this.host = host;
		this.sources = sources;
	}

	/** A child of this node for a listed entry, with the icon and name of its kind. */
	protected VMwareRootNode(VMwareRootNode parent, Object userObject, Icon icon, String name, boolean expandable, boolean lazy)
	{
		super(userObject, parent.backupSet, icon, name, expandable, parent.selectable, parent.isVisible(), lazy);
		this.host = parent.host;
		this.sources = parent.sources;
	}

	@Override
	protected void populateChildren()
	{
		for (Object child : listChildren())
		{
			add(createChild(child, isContainer(child)));
		}
	}

	/** The entries below this node; a failed listing gives one warning entry. */
	protected List<Object> listChildren()
	{
		List<Object> list = new ArrayList<Object>();
		try
		{
			if (userObject instanceof VMwareRootItem)
			{
				ServiceInstance session = (host instanceof VMServer2Host) ? ((VMServer2Host) host).getServiceInstance() : null;
				if (session != null)
				{
					addEntities(list, session.getRootFolder().getChildEntity());
				}
				else if (sources != null)
				{
					list.addAll(sources);
				}
			}
			else if (userObject instanceof VMwareFolderNode)
			{
				ManagedEntity entity = ((VMwareFolderNode) userObject).getEntity();
				if (entity instanceof Folder)
				{
					addEntities(list, ((Folder) entity).getChildEntity());
				}
				else if (entity instanceof Datacenter)
				{
					list.add(new VMwareFolderNode(((Datacenter) entity).getVmFolder()));
					list.add(new VMwareFolderNode(((Datacenter) entity).getHostFolder()));
				}
			}
		}
		catch (Exception e)
		{
			list.clear();
			list.add(new VMwareWarningNode(e.getMessage() != null ? e.getMessage() : e.toString()));
		}
		return list;
	}

	private static void addEntities(List<Object> list, ManagedEntity[] entities)
	{
		if (entities == null)
			return;

		for (ManagedEntity entity : entities)
		{
			if (entity == null)
				continue;
			list.add((entity instanceof Folder || entity instanceof Datacenter) ? new VMwareFolderNode(entity) : entity);
		}
	}

	private static boolean isContainer(Object userObject)
	{
		return userObject instanceof VMwareFolderNode;
	}

	/** The icon type of an entry (IConstants.Type names, as the built VMwareIcons maps them). */
	private static String getObjectType(Object userObject)
	{
		Object entity = (userObject instanceof VMwareFolderNode) ? ((VMwareFolderNode) userObject).getEntity() : userObject;
		if (entity instanceof Datacenter)
			return IConstants.Type.DataCenter.toString();
		if (entity instanceof VirtualMachine)
			return IConstants.Type.Vm.toString();
		if (entity instanceof HostSystem)
			return IConstants.Type.Host.toString();
		if (entity instanceof ClusterComputeResource || entity instanceof ComputeResource)
			return IConstants.Type.Cluster.toString();
		return IConstants.Type.GeneralFolder.toString();
	}

	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazy)
	{
		if (userObject instanceof VMwareWarningNode)
		{
			return new VMwareRootNode(this, userObject, null, userObject.toString(), false, false);
		}
		if (userObject instanceof String)
		{
			String path = (String) userObject;
			return new VMwareRootNode(this, userObject, VMwareIcons.getFileIcon(path), path, false, false);
		}
		String name = (userObject instanceof ManagedEntity) ? ((ManagedEntity) userObject).getName() : String.valueOf(userObject);
		boolean container = isContainer(userObject);
		return new VMwareRootNode(this, userObject, VMwareIcons.getIcon(name, getObjectType(userObject)), name, container, lazy);
	}
}
