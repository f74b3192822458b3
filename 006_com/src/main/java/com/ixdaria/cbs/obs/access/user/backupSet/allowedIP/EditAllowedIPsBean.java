/*
 * Backs the page that edits a backup set's allowed-IP ranges: a list table bean, a reload flag,
 * the EditAllowedIPBean entries, a read-only flag and the applied-modules setting. Entries are
 * found and removed by exact ID match, scanning in list order. Cloning copies the entries, the
 * read-only flag and the applied modules into a target, reusing the target's own entry objects
 * where IDs match.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.allowedIP;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAllowedIPsBean extends EditTabsBean
{	
	private static final TabInfo tabs[] = {};
	
	private static final ButtonInfo[] buttons = {};	
	
	private static final ButtonInfo[] listButtons = {};	
	
	private static final ButtonInfo[] reloadButtons = {};
	
	private ListAllowedIPsBean listAllowedIPs;

	private boolean reload;
	
	private ArrayList<EditAllowedIPBean> editAllowedIPBeanList;
	
	private boolean readOnly;
	
	private AppliedModulesBean appliedModules;

	public EditAllowedIPsBean()
	{
		// Starts with reload on, a new empty entry list and new list-table and applied-modules
		// beans.
		this(new ListAllowedIPsBean(),
			true,			
			new ArrayList<EditAllowedIPBean>(),
			false,
			new AppliedModulesBean());
	}

	public EditAllowedIPsBean(ListAllowedIPsBean listAllowedIPs,
	boolean reload,			
	ArrayList<EditAllowedIPBean> editAllowedIPBeanList,
	boolean readOnly,
	AppliedModulesBean appliedModules)
	{
		super(tabs, true, buttons, listButtons, reloadButtons);
				
		this.listAllowedIPs = listAllowedIPs;
		this.reload = reload;	
		
		this.editAllowedIPBeanList = editAllowedIPBeanList;
		
		this.readOnly = readOnly;
		
		this.appliedModules = appliedModules;
	}

	public ListAllowedIPsBean getListAllowedIPs()
	{
		return listAllowedIPs;
	}

	public void setListAllowedIPs(ListAllowedIPsBean listAllowedIPs)
	{
		this.listAllowedIPs = listAllowedIPs;
	}

	public boolean isReload()
	{
		return reload;
	}

	public void setReload(boolean reload)
	{
		this.reload = reload;
	}

	public ArrayList<EditAllowedIPBean> getEditAllowedIPBeanList()
	{
		return editAllowedIPBeanList;
	}

	public void setEditAllowedIPBeanList(ArrayList<EditAllowedIPBean> editAllowedIPBeanList)
	{
		this.editAllowedIPBeanList = editAllowedIPBeanList;
	}

	public EditAllowedIPBean getEditAllowedIPBean(String allowedIPId)
	{
		// A null or empty ID never matches. Otherwise the first entry whose ID equals the argument
		// is returned, or null when none does.
		if(allowedIPId == null || "".equals(allowedIPId)){return null;}

		Iterator<EditAllowedIPBean> i = getEditAllowedIPBeanList().iterator();

		EditAllowedIPBean bean = null;
		
		while(i.hasNext())
		{
			bean = i.next();
			
			if(allowedIPId.equals(bean.getAllowedIPId()))
			{
				return bean;
			}
		}
		
		return null;
	}

	public void removeEditAllowedIPBean(String allowedIPId)
	{
		// Matches the same way as getEditAllowedIPBean. Removing through the iterator keeps the
		// loop valid, and the break removes only the first match.
		if(allowedIPId == null || "".equals(allowedIPId)){return;}

		Iterator<EditAllowedIPBean> i = getEditAllowedIPBeanList().iterator();

		EditAllowedIPBean bean = null;
		
		while(i.hasNext())
		{
			bean = i.next();
			
			if(allowedIPId.equals(bean.getAllowedIPId()))
			{
				i.remove();
				break;
			}
		}
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModules;
	}

	public void setAppliedModules(AppliedModulesBean appliedModules)
	{
		this.appliedModules = appliedModules;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before filling the form from the request. For a DEFAULT or PREEMPTED
		// type, the modules keep their values unless EditTabs reports a no-iframe reset for this
		// page's URLs. Any other type, or that reset, resets them.
		if(appliedModules != null &&
		  (ValueType.DEFAULT.getName().equals(appliedModules.getType()) ||
		  ValueType.PREEMPTED.getName().equals(appliedModules.getType())) &&
		  !EditTabs.isReset4NoIframe(request, 
		  IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_ALLOWEDIP_EDITALLOWEDIPS)))
		{
			return;
		}
		
		if(appliedModules != null)
		{
			appliedModules.reset(mapping, request);
		}
	}

	@Override
	public EditAllowedIPsBean clone()
	{
		return clone(new EditAllowedIPsBean());
	}
	
	public EditAllowedIPsBean clone(EditAllowedIPsBean editAllowedIPsBean)
	{
		if(editAllowedIPsBean == null)
		{
			return clone();
		}
		
		// listAllowedIPs and reload are not copied, so the target keeps its own values for those
		// two fields.
		editAllowedIPsBean.setEditAllowedIPBeanList(cloneAllowedIPList(editAllowedIPsBean.getEditAllowedIPBeanList()));
		editAllowedIPsBean.setReadOnly(isReadOnly());
		editAllowedIPsBean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
	
		return editAllowedIPsBean;
	}
	
	/**
	 * Rebuilds the target's entry list in this bean's order. An entry whose ID matches a target
	 * entry is copied into that target object, other entries become new clones, and unmatched
	 * target entries are dropped. Example: this bean holds IDs A and B, and the target holds B and
	 * C. B's object is reused with this bean's values, A is a new clone, C is dropped, and the
	 * target ends with [A, B].
	 */
	private ArrayList<EditAllowedIPBean> cloneAllowedIPList(ArrayList<EditAllowedIPBean> allowedIPs)
	{
		// Because the caller stores the result, a null source list also leaves the target with a
		// null list.
		if(this.editAllowedIPBeanList == null)
		{
			return null; // nothing to clone, return null
		}
		if(allowedIPs == null)
		{
			allowedIPs = new ArrayList<EditAllowedIPBean>(editAllowedIPBeanList.size());
		}
		ArrayList<EditAllowedIPBean> clones = new ArrayList<EditAllowedIPBean>(this.editAllowedIPBeanList.size());
		
		for(EditAllowedIPBean allowedIP: this.editAllowedIPBeanList)
		{
			int indexClone = -1;
			for(int i = 0; i < allowedIPs.size(); i++)
			{
				if(allowedIP.getAllowedIPId().equals(allowedIPs.get(i).getAllowedIPId()))
				{
					indexClone = i;
					break;
				}
			}				
			EditAllowedIPBean clone;
			if(indexClone == -1)
			{
				clone = allowedIP.clone();
			}
			else
			{
				clone = allowedIP.clone(allowedIPs.remove(indexClone));
			}
			clones.add(clone);
		}
		// The list object is refilled rather than replaced, so anything already holding the
		// target's list sees the new entries.
		allowedIPs.clear();
		allowedIPs.addAll(clones);
		return allowedIPs;
	}
	
}
