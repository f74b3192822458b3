/*
 * Shows the restore target locations (inventory folders, datastores, hosts/clusters, resource
 * pools) as trees of VmLocation nodes read through a VmInventoryItem. The base constructor hides
 * the root, installs a renderer from createCellRenderer(), stores the service, parent location and
 * target, then calls refreshTree(). fetchChildren sends each child request to the subclass's
 * loadChildren, except that with no node and no service it returns one placeholder location built
 * from getTypeName(). Each subclass finds its top location with findChild, lists children from the
 * service, and in applySelection passes the stored target to a SelectionHandler.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.IConstants.VmRestoreTargetStatus;
import com.ixdaria.afc.vmware.VmInventoryItem;
import com.ixdaria.afc.vmware.VmLocation;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.BorderFactory;

/**************************************************************************************************
 * ABSTRACT: Explorer listing the restore target locations (inventory folders, datastores,
 * hosts/clusters or resource pools) found from the given parent location through the
 * VmInventoryItem.
 *
 *************************************************************************************************/
public abstract class JVMwareTreeAlternateExplorer extends JTreeExplorer implements IConstants
{

	// ================================================================================
	// Methods
	// ================================================================================

	// ---[ API ] --------------------------------------------------------------------
	protected final ArrayList<VmLocation> getDefaultChildren()
	{
		// Builds a one-element placeholder list, e.g. for Storage a single VmLocation made from
		// the Datastore type name; used when there is no service or no top location is found.
		ArrayList<VmLocation> list = new ArrayList<>();
		list.add(VmLocation.fromType(getTypeName()));
		return list;
	}

	/**
	 * With no node and no service the placeholder is returned; with a node but no service, every
	 * subclass's loadChildren returns null, so the caller gets null.
	 */
	static ArrayList fetchChildren(JVMwareTreeAlternateExplorer explorer, Object rawObject)
	{
		if (rawObject == null && explorer.service == null)
		{
			return explorer.getDefaultChildren();
		}
		// The parent location stored by the constructor is always passed, so subclasses never take
		// it from the node.
		return explorer.loadChildren(explorer.parentObject, rawObject);
	}

	protected final ExplorerItem createRootNode()
	{
		// The root holds no user object and its icon comes from the type name alone, so every
		// visible node is a child returned by loadChildren.
		LazyExplorerNode root = new LazyExplorerNode(this, this, null,
				JVMwareTreeExplorer.getNodeIcon("", getTypeName()), "", true, false, true, true);
		// The root is initialized before it is handed back.
		root.initialize();
		return root;
	}

	protected JVMwareAlternateExplorerTreeCellRenderer createCellRenderer()
	{
		return new JVMwareAlternateExplorerTreeCellRenderer();
	}

	/**
	 * Every status message built by the renderers passes through here and is returned unchanged.
	 */
	protected static String asText(String s)
	{
		return s;
	}

	public final boolean hasTarget()
	{
		// The target is set only by the constructor, so this tells whether a location was
		// preselected.
		return this.target != null;
	}

	// ---[ Abstract ] ---------------------------------------------------------------
	protected abstract String getTypeName();

	protected final boolean isSourceEditable()
	{
		return false;
	}

	protected abstract VmLocation findChild(VmLocation parentObject);

	protected abstract ArrayList<VmLocation> loadChildren(VmLocation parentObject, Object rawObject);

	// ================================================================================
	// Instance
	// ================================================================================
	protected VmInventoryItem service = null;
	/**
	 * Private, so subclasses receive it only as the loadChildren argument.
	 */
	private VmLocation parentObject = null;
	protected VmLocation target = null;

	// ================================================================================
	// Constructors
	// ================================================================================
	public JVMwareTreeAlternateExplorer(UiContext uiContext, VmInventoryItem service,
			VmLocation parentObject, VmLocation target) throws Exception
	{
		super(uiContext);
		this.service = service;
		this.target = target;

		try
		{
			// createCellRenderer() runs inside the superclass constructor, before subclass fields
			// are set, so overrides must not depend on subclass state.
			jExplorerTree.setRootVisible(false);
			// set the custom tree cell renderer
			jExplorerTree.setCellRenderer(createCellRenderer());

			setBorder(BorderFactory.createLineBorder(new Color(0xcc, 0xcc, 0xcc)));  // a solid 1pt line
		}
		catch (Exception e)
		{
			// A failure while setting up the tree or border is printed and construction carries
			// on, so the explorer is still built and refreshed.
			e.printStackTrace();
		}
		this.target = target;
		// The parent is stored before refreshTree() so that any child load during the refresh
		// reaches loadChildren with it.
		this.parentObject = parentObject;

		this.target = target;
		this.refreshTree();
	}

	// ================================================================================
	// Abstract Methods
	// ================================================================================
	/**
	 * Passes this explorer's target location to the given selection handler.
	 * 
	 * @param selectionHdlr Caller object
	 */
	public abstract void applySelection(SelectionHandler selectionHdlr);

	// ================================================================================
	// Inner Classes
	// ================================================================================
	/**
	 * Renders unavailable locations in gray and supplies their status message as node text.
	 */
	public static class JVMwareAlternateExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{

		/**
		 * Status-aware behaviour is added through getStatusMessage overrides in the Storage and
		 * HostCluster subclasses; the base version supplies no message.
		 */
		protected JVMwareAlternateExplorerTreeCellRenderer()
		{
		}

		protected String getStatusMessage(VmLocation vmLocation)
		{
			return "";
		}

		@Override
		protected final Color getTextColor(ExplorerItem node)
		{
			// Only VmLocation nodes that report themselves unavailable are grayed; any other node
			// uses the base colour.
			Object rawObject = node != null ? node.getUserObject() : null;
			if (rawObject != null && rawObject instanceof VmLocation)
			{
				VmLocation vmlocation = (VmLocation) rawObject;
				if (!vmlocation.isAvailable())
				{
					return Color.GRAY;
				}
			}
			return super.getTextColor(node);
		}

		@Override
		protected final String getDisplayText(ExplorerItem node)
		{
			Object rawObject = node != null ? node.getUserObject() : null;
			if (rawObject != null && rawObject instanceof VmLocation)
			{
				// Returns null when the status message is null or empty, e.g. an available
				// location with no status, and leaves the text to the caller.
				String statusStr = getStatusMessage((VmLocation) rawObject);
				if (statusStr != null && !"".equals(statusStr))
				{
					return statusStr;
				}
			}
			return null;
		}
	}

	public static class InventoryLocation extends JVMwareTreeAlternateExplorer
	{

		public InventoryLocation(UiContext uiContext, VmInventoryItem service,
				VmLocation parentObject, VmLocation target) throws Exception
		{
			// The parentObject argument is not forwarded; null is stored, and findChild here
			// ignores its argument and uses the inventory root.
			super(uiContext, service, null, target);
		}

		protected final String getTypeName()
		{
			return Type.GeneralFolder.toString();
		}

		protected final VmLocation findChild(VmLocation parentObject)
		{
			VmLocation result = null;
			if (service != null)
			{
				result = service.getInventoryRoot();
			}
			return result;
		}

		protected final ArrayList<VmLocation> loadChildren(VmLocation parentObject,
				Object rawObject)
		{
			ArrayList<VmLocation> list = null;
			if (service != null)
			{
				// A VmLocation node lists its inventory children; any other value, such as the
				// hidden root's null, yields the inventory root as the single top node, or the
				// placeholder if the service has none.
				if (rawObject instanceof VmLocation)
				{
					list = service.getInventoryChildren((VmLocation) rawObject);
				}
				else
				{
					VmLocation inventory = findChild(parentObject);
					if (inventory != null)
					{
						list = new ArrayList<VmLocation>();
						list.add(inventory);
					}
					else
					{
						list = getDefaultChildren();
					}
				}
			}
			return list;
		}

		public final void applySelection(SelectionHandler selectionHdlr)
		{
			if (selectionHdlr != null)
			{
				// The service is passed along with the target, which may be null when nothing was
				// preselected.
				selectionHdlr.selectInventoryLocation(target, service);
			}
		}
	}

	public static class Storage extends JVMwareTreeAlternateExplorer
	{
		public Storage(UiContext uiContext, VmInventoryItem service, VmLocation parentObject,
				VmLocation target) throws Exception
		{
			super(uiContext, service, parentObject, target);
		}

		protected final JVMwareAlternateExplorerTreeCellRenderer createCellRenderer()
		{
			// Maps restore-target statuses to messages; if no status matches, e.g. an accessible
			// datastore, the base empty message is used and the node keeps its normal text.
			return new JVMwareAlternateExplorerTreeCellRenderer()
			{
				@Override
				protected final String getStatusMessage(VmLocation vmLocation)
				{
					String statusStr = null;
					if (vmLocation != null)
					{
						VmRestoreTargetStatus status = vmLocation.getStatus();
						if (status == VmRestoreTargetStatus.HostNotSupport)
						{
							vmLocation.getHostName();
							String message = Messages.RESOURCE
									.getMessage("VMWARE_HOST_NOT_SUPPORT_VM_VIRTUAL_HW_VERSION_MSG");
							Messages.RESOURCE.getMessage("HOST");
							statusStr = asText(message);
						}
						else if (status == VmRestoreTargetStatus.NotAccessible)
						{
							String message = Messages.RESOURCE.getMessage("VMWARE_DEVICE_NOT_ACCESSIBLE_MSG");
							Messages.RESOURCE.getMessage("STORAGE");
							statusStr = asText(message);
						}
						else if (status == VmRestoreTargetStatus.NfsDatastoreNotSupport)
						{
							// Unlike the other branches, the NFS message is taken from ObcRes
							// rather than Messages.
							String message = ObcRes.RESOURCE.getMessage("VMWARE_NFS_NETWORK_ERROR");
							Messages.RESOURCE.getMessage("STORAGE");
							statusStr = asText(message);
						}
						else if (status == VmRestoreTargetStatus.ValidatorError)
						{
							// getValidatorResult() is dereferenced without a check, so a
							// ValidatorError location must carry a validator result.
							String message = vmLocation.getValidatorResult().getMessage();
							Messages.RESOURCE.getMessage("STORAGE");
							statusStr = asText(message);
						}
					}

					if (statusStr == null || "".equals(statusStr))
					{
						statusStr = super.getStatusMessage(vmLocation);
					}
					return statusStr;
				}
			};
		}

		protected final String getTypeName()
		{
			return Type.Datastore.toString();
		}

		protected final VmLocation findChild(VmLocation parentObject)
		{
			VmLocation result = null;
			if (service != null)
			{
				result = service.getDatastore(parentObject);
			}
			return result;
		}

		protected final ArrayList<VmLocation> loadChildren(VmLocation parentObject,
				Object rawObject)
		{
			ArrayList<VmLocation> list = null;
			if (service != null)
			{
				if (rawObject instanceof VmLocation)
				{
					// Unlike the inventory tree, the datastore found for the parent is not shown
					// itself; its children become the top-level nodes.
					list = service.getDatastoreChildren((VmLocation) rawObject);
				}
				else
				{
					VmLocation inventory = findChild(parentObject);
					if (inventory != null)
					{
						list = service.getDatastoreChildren(inventory);
					}
					else
					{
						list = getDefaultChildren();
					}
				}
			}
			return list;
		}

		public final void applySelection(SelectionHandler selectionHdlr)
		{
			if (selectionHdlr != null)
			{
				selectionHdlr.selectStorage(target);
			}
		}
	}

	public static class HostCluster extends JVMwareTreeAlternateExplorer
	{
		public HostCluster(UiContext uiContext, VmInventoryItem service, VmLocation parentObject,
				VmLocation target) throws Exception
		{
			super(uiContext, service, parentObject, target);
		}

		protected final JVMwareAlternateExplorerTreeCellRenderer createCellRenderer()
		{
			// Checks five statuses in order and takes the first match; with none, the empty base
			// message leaves the default text.
			return new JVMwareAlternateExplorerTreeCellRenderer()
			{
				@Override
				protected final String getStatusMessage(VmLocation vmLocation)
				{
					String statusStr = null;
					if (vmLocation != null)
					{
						VmRestoreTargetStatus status = vmLocation.getStatus();
						if (status == VmRestoreTargetStatus.ClusterNoHost)
						{
							String message = Messages.RESOURCE.getMessage("VMWARE_CLUSTER_NO_HOST_MSG");
							Messages.RESOURCE.getMessage("CLUSTER");
							statusStr = asText(message);
						}
						else if (status == VmRestoreTargetStatus.ClusterAllHostsNotSupport)
						{
							String message = Messages.RESOURCE.getMessage("VMWARE_CLUSTER_HOSTS_NOT_SUPPORT_VM_VIRTUAL_HW_VERSION_MSG");
							Messages.RESOURCE.getMessage("CLUSTER");
							statusStr = asText(message);
						}
						else if (status == VmRestoreTargetStatus.HostNotSupport)
						{
							String message = Messages.RESOURCE.getMessage("VMWARE_HOST_NOT_SUPPORT_VM_VIRTUAL_HW_VERSION_MSG");
							Messages.RESOURCE.getMessage("HOST");
							statusStr = asText(message);
						}
						else if (status == VmRestoreTargetStatus.NotAccessible)
						{
							String message = Messages.RESOURCE.getMessage("VMWARE_DEVICE_NOT_ACCESSIBLE_MSG");
							Messages.RESOURCE.getMessage("HOST");
							statusStr = asText(message);
						}
						else if (status == VmRestoreTargetStatus.ValidatorError)
						{
							String message = vmLocation.getValidatorResult().getMessage();
							Messages.RESOURCE.getMessage("HOST");
							statusStr = asText(message);
						}
					}

					if (statusStr == null || "".equals(statusStr))
					{
						statusStr = super.getStatusMessage(vmLocation);
					}
					return statusStr;
				}
			};
		}

		protected final String getTypeName()
		{
			return Type.Cluster.toString();
		}

		protected final VmLocation findChild(VmLocation parentObject)
		{
			VmLocation result = null;
			if (service != null)
			{
				result = service.getHostCluster(parentObject);
			}
			return result;
		}

		protected final ArrayList<VmLocation> loadChildren(VmLocation parentObject,
				Object rawObject)
		{
			ArrayList<VmLocation> list = null;
			if (service != null)
			{
				if (rawObject instanceof VmLocation)
				{
					list = service.getHostClusterChildren((VmLocation) rawObject);
				}
				else
				{
					// The host or cluster found for the parent is shown as a single top node, with
					// its children loaded when a node is expanded.
					VmLocation inventory = findChild(parentObject);
					if (inventory != null)
					{
						list = new ArrayList<VmLocation>();
						list.add(inventory);
					}
					else
					{
						list = getDefaultChildren();
					}
				}
			}
			return list;
		}

		public final void applySelection(SelectionHandler selectionHdlr)
		{
			if (selectionHdlr != null)
			{
				selectionHdlr.selectHostCluster(target, service);
			}
		}
	}

	public static class ResourcePool extends JVMwareTreeAlternateExplorer
	{
		public ResourcePool(UiContext uiContext, VmInventoryItem service, VmLocation parentObject,
				VmLocation target) throws Exception
		{
			super(uiContext, service, parentObject, target);
		}

		protected final String getTypeName()
		{
			return Type.ResourcePool.toString();
		}

		protected final VmLocation findChild(VmLocation parentObject)
		{
			VmLocation result = null;
			if (service != null)
			{
				result = service.getResourcePool(parentObject);
			}
			return result;
		}

		protected final ArrayList<VmLocation> loadChildren(VmLocation parentObject,
				Object rawObject)
		{
			ArrayList<VmLocation> list = null;
			if (service != null)
			{
				if (rawObject instanceof VmLocation)
				{
					list = service.getResourcePoolChildren((VmLocation) rawObject);
				}
				else
				{
					VmLocation inventory = findChild(parentObject);
					if (inventory != null)
					{
						// As with datastores, the resource pool found for the parent is skipped
						// and its children are listed at the top level.
						list = service.getResourcePoolChildren(inventory);
					}
					else
					{
						list = getDefaultChildren();
					}
				}
			}
			return list;
		}

		public final void applySelection(SelectionHandler selectionHdlr)
		{
			if (selectionHdlr != null)
			{
				// Only the target is passed here, unlike the inventory and host/cluster handlers,
				// which also pass the service.
				selectionHdlr.selectResourcePool(target);
			}
		}
	}
}
