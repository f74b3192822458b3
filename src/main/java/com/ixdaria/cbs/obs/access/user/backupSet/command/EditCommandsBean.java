/*
 * Keeps the pre- and post-backup command lists of a backup set being edited, along with two list
 * page beans, a reload flag, read flags and the applied modules bean. Commands are found and
 * removed by id within the list chosen by type, where "pre" picks the pre list and any other
 * non-empty type the post list. clone(b) copies this bean's lists into b while reusing b's own
 * entries that share an id, so b keeps its list objects and bean objects and only their values
 * change.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.command;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

/**
 * The EditCommandsBean class define the object that can be used to store pre/post command information.
 */

public class EditCommandsBean extends EditTabsBean
{
	private static final java.lang.reflect.Method[] SETTER_METHODS = initSetterMethods(EditCommandsBean.class);
	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	protected java.lang.reflect.Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private ListCommandsBean listPreCommandsBean;
	private ListCommandsBean listPostCommandsBean;
	/**
	 * Starts true in the default constructor; the OK trigger sets it false after a command is
	 * saved.
	 */
	private boolean reload;
	private ArrayList<EditCommandBean> editPreCommandBeanList;
	private ArrayList<EditCommandBean> editPostCommandBeanList;

	private boolean enableRead;
	private boolean readOnly;

	private AppliedModulesBean appliedModulesBean;

	public EditCommandsBean()
	{
		// Default state: empty lists and list beans, a new applied modules bean, reload and
		// enableRead on, readOnly off.
		this(new ListCommandsBean(), new ListCommandsBean(), true, new ArrayList<EditCommandBean>(), new ArrayList<EditCommandBean>(), new AppliedModulesBean(), true, false);
	}

	public EditCommandsBean(ListCommandsBean listPreCommandsBean, ListCommandsBean listPostCommandsBean, boolean reload, ArrayList<EditCommandBean> editPreCommandBeanList, ArrayList<EditCommandBean> editPostCommandBeanList, AppliedModulesBean appliedModulesBean, boolean enableRead, boolean readOnly)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.listPreCommandsBean = listPreCommandsBean;
		this.listPostCommandsBean = listPostCommandsBean;
		this.reload = reload;
		this.editPreCommandBeanList = editPreCommandBeanList;
		this.editPostCommandBeanList = editPostCommandBeanList;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.appliedModulesBean = appliedModulesBean;
	}

	public ListCommandsBean getListPreCommands()
	{
		return listPreCommandsBean;
	}// public ListCommandsBean getListPreCommands()

	public void setListPreCommands(ListCommandsBean listPreCommandsBean)
	{
		this.listPreCommandsBean = listPreCommandsBean;
	}// public void setListPreCommands(...)

	public ListCommandsBean getListPostCommands()
	{
		return listPostCommandsBean;
	}// public ListCommandsBean getListPostCommands()

	public void setListPostCommands(ListCommandsBean listPostCommandsBean)
	{
		this.listPostCommandsBean = listPostCommandsBean;
	} // public void setListPostCommands(...)

	public boolean isReload()
	{
		return reload;
	}// public boolean isReload()

	public void setReload(boolean reload)
	{
		this.reload = reload;
	}// public void setReload(...)

	public ArrayList<EditCommandBean> getEditPreCommandBeanList()
	{
		return editPreCommandBeanList;
	}// public ArrayList<EditCommandBean> getEditPreCommandBeanList()

	public void setEditPreCommandBeanList(ArrayList<EditCommandBean> editPreCommandBeanList)
	{
		this.editPreCommandBeanList = editPreCommandBeanList;
	}

	public ArrayList<EditCommandBean> getEditPostCommandBeanList()
	{
		return editPostCommandBeanList;
	}// public ArrayList<EditCommandBean> getEditPostCommandBeanList()

	public void setEditPostCommandBeanList(ArrayList<EditCommandBean> editPostCommandBeanList)
	{
		this.editPostCommandBeanList = editPostCommandBeanList;
	}// public void setEditPostCommandBeanList(...)

	/**
	 * Get a command bean by id and type.
	 * @return a specific command bean or null if not found.
	 */
	public EditCommandBean getEditCommandBean(String commandId, String type)
	{
		// A null or empty id or type gives null. Any type other than "pre" searches the post list,
		// and the first bean with the id wins.
		if ((commandId == null) || ("".equals(commandId))) return null;
		if ((type == null) || ("".equals(type))) return null;

		for (EditCommandBean b : ("pre".equals(type) ? editPreCommandBeanList : editPostCommandBeanList))
		{
			if (commandId.equals(b.getCommandId()))
			{
				return b;
			}
		}

		return null;
	}

	/**
	 * remove EditCommandBean object from list.
	 * @param commandId
	 *            command Id
	 * @param type
	 *            command type
	 */
	public void removeEditCommandBean(String commandId, String type)
	{
		if ((commandId == null) || ("".equals(commandId))) return;
		if ((type == null) || ("".equals(type))) return;

		// Only the first bean with the id is removed, and the loop stops right after the removal.
		for (Iterator<EditCommandBean> i = ("pre".equals(type) ? editPreCommandBeanList.iterator() : editPostCommandBeanList.iterator()); i.hasNext();)
		{
			if (commandId.equals((i.next()).getCommandId()))
			{
				i.remove();
				break;
			}
		}
	}// public void removeEditCommandBean(...)

	public boolean isEnableRead()
	{
		return enableRead;
	}// public boolean isEnableRead()

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}// public boolean isReadOnly()

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModulesBean;
	}

	public void setAppliedModules(AppliedModulesBean appliedModulesBean)
	{
		this.appliedModulesBean = appliedModulesBean;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Returns early unless EditTabs.isReset4NoIframe accepts the request for the commands edit
		// page URLs, in which case the applied modules keep their values.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_COMMAND_EDITCOMMANDS))) return;

		if (appliedModulesBean != null)
		{
			appliedModulesBean.reset(mapping, request);
		}
	}// public void reset(ActionMapping mapping, HttpServletRequest request)

	public EditCommandsBean clone()
	{
		return clone(new EditCommandsBean());
	}

	public EditCommandsBean clone(EditCommandsBean b)
	{
		// Copies the lists, read flags and a cloned applied modules bean into b; the list page
		// beans and the reload flag are not copied, so b keeps its own.
		if (b == null) return clone();
		// Each list is rebuilt against b's current list of that type, so b's bean objects are
		// reused where ids match.
		b.setEditPreCommandBeanList(cloneCommandList(b.getEditPreCommandBeanList(), "pre"));
		b.setEditPostCommandBeanList(cloneCommandList(b.getEditPostCommandBeanList(), "post"));
		b.setEnableRead(isEnableRead());
		b.setReadOnly(isReadOnly());
		b.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		return b;
	}

	/**
	 * clone source list to object list.
	 *
	 * @param list
	 *            object list
	 * @param type
	 *            command type
	 * @return list of EditCommandBean object
	 */
	private ArrayList<EditCommandBean> cloneCommandList(ArrayList<EditCommandBean> list, String type)
	{
		// Builds the target in the order of this bean's source list: each source bean is copied
		// into the target entry with the same id, which is removed so it matches only once, or
		// into a new bean. Target entries with no matching id are dropped. Example: source [A, B]
		// and target [B', C'] give [copy of A, B' updated from B], and C' is gone.
		if (type == null) return null;

		ArrayList<EditCommandBean> source = "pre".equals(type) ? editPreCommandBeanList : editPostCommandBeanList;
		if (source == null) return null;

		// A null target gets a new list; otherwise the same list object is cleared and refilled,
		// so other references to it see the result.
		if (list == null) list = new ArrayList<EditCommandBean>(source.size());
		ArrayList<EditCommandBean> clonedList = new ArrayList<EditCommandBean>(source.size());
		EditCommandBean b = null;
		int location = -1;

		for (EditCommandBean pol : source)
		{
			location = -1;

			for (int i = 0; i < list.size(); i++)
			{
				if (pol.getCommandId().equals(list.get(i).getCommandId()))
				{
					location = i;
					break;
				}
			}
			if (location == -1)
			{
				b = pol.clone();
			}
			else
			{
				b = pol.clone(list.remove(location));
			}
			clonedList.add(b);
		}

		// Refilling the target only after the loop keeps the id search from matching entries that
		// were already copied.
		list.clear();
		list.addAll(clonedList);

		return list;
	}
}// public class EditCommandsBean extends EditTabsBean
