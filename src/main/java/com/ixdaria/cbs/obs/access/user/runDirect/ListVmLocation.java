/*
 * Struts action for the restore-location picker. execute builds a one-level tree of vCenter
 * targets for the level named by the browse type of the session's RestoreLocationBean. The OK
 * trigger writes the picked target back into that same session bean. Both steps rely on the
 * "RestoreLocationBean" session attribute. setVmTree copies the browse type onto the form and then
 * clears it on the session bean, and okTrigger later uses the form's type and selected entity to
 * decide which levels to replace. OK and Cancel both forward to the "restoreLocation" mapping.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.vmware.VmRestoreTargetBrowser;
import com.ixdaria.afc.vmware.RestoreTarget;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListVmLocation extends EditTabs<ListVmLocation> implements IConstant
{
    /**
     * Matches the submitted selection against the tree children by description. It replaces the
     * chosen level in the session bean only when that level's managed reference value differs from
     * the current one. Changing a higher level clears and refills every level below it: inventory
     * resets host, pool and storage, host resets pool and storage, and pool and storage replace
     * only themselves. If the value is unchanged, or no child matches, the location fields keep
     * their values.
     */
    public static final ITrigger<ListIndexFile> okTrigger = (action, mapping , form, request, response) -> 
    {
        ListVmLocationBean bean = (ListVmLocationBean) form;
        bean.setCallTrigger("");
        // reset the modified bean
        RestoreLocationBean restoreLocationBean = (RestoreLocationBean) (request.getSession()).getAttribute("RestoreLocationBean");
        if (restoreLocationBean != null)
        {
            // Set before the matching loop, so reload is switched off even when no child matches
            // the selection.
            restoreLocationBean.setReloadEntity(false);
            String selected = bean.getSelectedEntity();
            
            // Only the first child whose description equals the selected text is used, because the
            // break after the type branches ends the search.
            for (VmTreeNode child : bean.getTree().getChildren())
            {
                if (child.getDescription().equals(selected))
                {
                    // The same cached browser supplies the default host, pool and datastore after
                    // a higher level changes.
                    VmRestoreTargetBrowser browser = restoreLocationBean.getVCenter().getAttribCache();
                    if ("inventory".equals(bean.getType()))
                    {
                        if (!restoreLocationBean.getInventoryEntity().getManagedRef().getVal().equals(child.getHost().getManagedRef().getVal()))
                        {
                            restoreLocationBean.setInventory(child.getName());
                            restoreLocationBean.setInventoryEntity(child.getHost());
                            // Lower levels are blanked first so that, when a lookup below returns
                            // null, the field stays empty instead of keeping a target from the old
                            // inventory.
                            restoreLocationBean.setHost("");
                            restoreLocationBean.setHostEntity(null);
                            restoreLocationBean.setResourcePool("");
                            restoreLocationBean.setResourcePoolEntity(null);
                            restoreLocationBean.setStorage("");
                            restoreLocationBean.setStorageEntity(null);
                            
                            // Example: a new inventory whose host lookup returns null leaves host,
                            // pool and storage all empty. If a host is found but no pool, the pool
                            // stays empty while the datastore lookup below still runs.
                            RestoreTarget host = browser.findHost(child.getHost());
                            if (host != null)
                            {
                                restoreLocationBean.setHost(host.getName());
                                restoreLocationBean.setHostEntity(host);
                                
                                RestoreTarget resourcePool = browser.findResourcePool(host);
                                if (resourcePool != null)
                                {
                                    restoreLocationBean.setResourcePool(resourcePool.getName());
                                    restoreLocationBean.setResourcePoolEntity(resourcePool);
                                }
                                
                                // The datastore lookup runs whether or not a pool was found, but
                                // only inside the host-found branch.
                                RestoreTarget datastore = browser.findDatastore(resourcePool);
                                if (datastore != null)
                                {
                                    restoreLocationBean.setStorage(datastore.getName());
                                    restoreLocationBean.setStorageEntity(datastore);
                                }
                            }
                        }
                    }
                    else if ("host".equals(bean.getType()))
                    {
                        // Same comparison as the inventory branch, one level down; the inventory
                        // fields are not touched.
                        if (!restoreLocationBean.getHostEntity().getManagedRef().getVal().equals(child.getHost().getManagedRef().getVal()))
                        {
                            restoreLocationBean.setHost(child.getName());
                            restoreLocationBean.setHostEntity(child.getHost());
                            restoreLocationBean.setResourcePool("");
                            restoreLocationBean.setResourcePoolEntity(null);
                            restoreLocationBean.setStorage("");
                            restoreLocationBean.setStorageEntity(null);
                            
                            RestoreTarget resourcePool = browser.findResourcePool(child.getHost());
                            if (resourcePool != null)
                            {
                                restoreLocationBean.setResourcePool(resourcePool.getName());
                                restoreLocationBean.setResourcePoolEntity(resourcePool);
                            }
                            
                            RestoreTarget datastore = browser.findDatastore(resourcePool);
                            if (datastore != null)
                            {
                                restoreLocationBean.setStorage(datastore.getName());
                                restoreLocationBean.setStorageEntity(datastore);
                            }
                        }
                    }
                    else if ("pool".equals(bean.getType()))
                    {
                        // Pool and storage have no dependent levels here, so a change replaces
                        // only their own name and entity.
                        if (!restoreLocationBean.getResourcePoolEntity().getManagedRef().getVal().equals(child.getHost().getManagedRef().getVal()))
                        {
                            restoreLocationBean.setResourcePool(child.getName());
                            restoreLocationBean.setResourcePoolEntity(child.getHost());
                        }
                    }
                    else if ("storage".equals(bean.getType()))
                    {
                        if (!restoreLocationBean.getStorageEntity().getManagedRef().getVal().equals(child.getHost().getManagedRef().getVal()))
                        {
                            restoreLocationBean.setStorage(child.getName());
                            restoreLocationBean.setStorageEntity(child.getHost());
                        }
                    }
                    break;
                }
                
            }
        }
        
        // When the mapping has no "restoreLocation" forward, the trigger returns null.
        ActionForward actionForward = mapping.findForward("restoreLocation");
        if (actionForward == null) return null;

        String target = actionForward.getPath();
        // Builds a new forward from the configured path and redirect flag rather than returning
        // the mapping's own object.
        return new ActionForward(target, actionForward.getRedirect());
    };

    /**
     * Leaves the session bean as it is and returns to the same "restoreLocation" target as
     * okTrigger.
     */
    public static final ITrigger<ListIndexFile> cancelTrigger = (action, mapping , form, request, response) -> 
    {
        ActionForward actionForward = mapping.findForward("restoreLocation");
        if (actionForward == null) return null;

        String target = actionForward.getPath();
        return new ActionForward(target, actionForward.getRedirect());
    };

    /**
     * Returns null, so pressing Help yields no forward from this trigger.
     */
    public static final ITrigger<ListIndexFile> helpTrigger = (action, mapping , form, request, response) -> 
    {
        return null;
    };

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Without a logged-on user in the session, the request goes to the "system-logon" forward
        // before the form is read.
        User user = (User) (request.getSession()).getAttribute("user");

        if (user == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }

        String guiid = "";

        ListVmLocationBean bean = (ListVmLocationBean) form;

        try
        {
            // The base class's getActionForward is given this action and the form. When its result
            // passes isForward, that result is returned and no tree is built.
            ActionForward actionForward = getActionForward(this, bean, mapping, request, response);

            if (isForward(actionForward))
                return actionForward;

            // The session bean is read again on each request that reaches this point, and the tree
            // is built from its current state.
            RestoreLocationBean restoreLocationBean = (RestoreLocationBean) (request.getSession()).getAttribute("RestoreLocationBean");
            setVmTree(bean, restoreLocationBean);
            setRightButtons(request, bean);
            
            return getActionForward(mapping, "success", request, response);
        }
        catch(Exception e)
        {
            // Any exception while building the page is logged as a GUI configuration error with an
            // empty message and id, and the "failure" forward is used.
            ServerConfig.getSystemLogger().log(e, "", guiid, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Picks the button set with or without Help according to HelpManager.isShowHelp for this
     * request.
     */
    private void setRightButtons(HttpServletRequest request, ListVmLocationBean bean)
    {
        if (HelpManager.isShowHelp(request))
        {
            bean.setRightButtons(ListVmLocationBean.RIGHT_BUTTONS);
        }
        else
        {
            bean.setRightButtons(ListVmLocationBean.RIGHT_BUTTONS_NO_HELP);
        }
    }
    
    /**
     * Chooses the child list, the root label and the highlighted target from the parent's browse
     * type. Inventory lists folders under the browser's root target with an unnamed root. Host
     * lists the hosts and clusters of the selected inventory's datacenter. Pool lists the resource
     * pools of the selected host's cluster target. Storage lists the datastores of the selected
     * host or cluster. Any other type leaves an unnamed root with no children.
     */
    private void setVmTree(ListVmLocationBean bean, RestoreLocationBean parent)
    {
        VmTreeNode root = new VmTreeNode(false, false, "", "", null);
        String type = parent.getBrowseType();
        VmRestoreTargetBrowser browser = parent.getVCenter().getAttribCache();

        ArrayList<RestoreTarget> alChildNodes = new ArrayList<RestoreTarget>(); 
        RestoreTarget highlight = null;
        if (type.equals("inventory"))
        {
            RestoreTarget rootTarget = browser.rootTarget();
            alChildNodes = browser.listFolders(rootTarget);
            highlight = parent.getInventoryEntity();
        }
        else if (type.equals("host"))
        {
            root = new VmTreeNode(false, false, parent.getInventoryEntity().getName(), "", null);
            RestoreTarget datacenterTarget = browser.datacenterTarget(parent.getInventoryEntity());
            alChildNodes = browser.listHostsAndClusters(datacenterTarget);
            highlight = parent.getHostEntity();
        }
        else if (type.equals("pool"))
        {
            root = new VmTreeNode(false, false, parent.getHostEntity().getName(), "", null);
            RestoreTarget hostTarget = browser.clusterTarget(parent.getHostEntity());
            alChildNodes = browser.listResourcePools(hostTarget);
            highlight = parent.getResourcePoolEntity();
        }
        else if (type.equals("storage"))
        {
            // Like the pool case, the storage case labels the root with the host entity's name,
            // because datastores are listed for that host or cluster.
            root = new VmTreeNode(false, false, parent.getHostEntity().getName(), "", null);
            highlight = parent.getStorageEntity();
            RestoreTarget hostOrClusterTarget = browser.hostOrClusterTarget(parent.getHostEntity());
            alChildNodes = browser.listDatastores(hostOrClusterTarget);
        }
        
        // The form keeps the type because okTrigger branches on it. The parent's browse type is
        // reset to empty, and the form's selected entity starts empty.
        bean.setType(type);
        parent.setBrowseType("");
        bean.setSelectedEntity("");
        setTree(root, alChildNodes, highlight);
        bean.setTreeBean(root);
    }

    /**
     * Wraps each target in a child node keyed by its managed reference value. A node is
     * highlighted when both its reference type and value equal those of childHighlight. When
     * nothing is highlighted and there is at least one child, the first child is marked expanded.
     * Example: targets A and B with childHighlight equal to B give B highlighted and no expansion.
     * With childHighlight null, neither is highlighted and A is expanded. A null list gives the
     * root an empty child list.
     */
    private void setTree(VmTreeNode root, ArrayList<RestoreTarget> alChildNodes, RestoreTarget childHighlight)
    {
        ArrayList<VmTreeNode> children = new ArrayList<VmTreeNode>();

        boolean isHighlightExist = false;
        if (alChildNodes != null)
        {
            for (RestoreTarget node1 : alChildNodes)
            {
                boolean bHighlight = false;
                if (childHighlight != null)
                {
                    bHighlight = node1.getManagedRef().getType().equals(childHighlight.getManagedRef().getType()) && node1.getManagedRef().getVal().equals(childHighlight.getManagedRef().getVal());
                }
                // Accumulates across the loop whether any child matched the highlight.
                isHighlightExist = isHighlightExist | bHighlight;

                VmTreeNode node2 = new VmTreeNode(true, bHighlight, node1.getName(), node1.getManagedRef().getVal(), node1);
                children.add(node2);
            }
            
            if (!isHighlightExist && children.size() > 0)
            {
                children.get(0).setExpanded(true);
            }
        }
        
        root.setChildren(children);
    }
}
