/*
 * Backs the form for adding or editing one Exchange standard-folder pattern. The bean carries a
 * pattern id, a pattern text that defaults to the INBOX folder name, and a read-only flag, all
 * passed to its parent class. It also holds a list of selectable standard folders. Copying goes
 * through clone(a_bean): the folder option lists are merged first, and the parent class then
 * copies the remaining fields into the target.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EditM365StandardFolderBean extends EditPatternBean implements IConstant, com.ixdaria.afc.util.Copyable<EditM365StandardFolderBean>
{
	/**
	 * Computed once when the class loads and returned by getSetterMethods, so every instance
	 * shares the same array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditM365StandardFolderBean.class);
	
	@Override
	protected Method[] getSetterMethods() 
	{
		return SETTER_METHODS;
	}

	/**
	 * Edit-mode buttons; the four-argument constructor always hands this set to the parent, and
	 * the other sets are chosen later by whoever configures the page.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365StandardFolder.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365StandardFolder.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365StandardFolder.helpTrigger)
		};

	/**
	 * Same as the edit set except for the Add label and icon; the first button still fires
	 * okTrigger, so adding and saving share one handler.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365StandardFolder.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365StandardFolder.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365StandardFolder.helpTrigger)
		};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365StandardFolder.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365StandardFolder.cancelTrigger)
		};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365StandardFolder.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365StandardFolder.cancelTrigger)
		};

	/**
	 * Filled when the bean is built, and replaced by the merged list when another bean is cloned
	 * into this one.
	 */
	private List<SelectOption> standardFolderList;

	public EditM365StandardFolderBean()
	{
		// Used by clone() to get a blank target bean.
		this(null);
	}

	public EditM365StandardFolderBean(HttpServletRequest request)
	{
		// A new bean gets a freshly generated id and the INBOX enum constant's name as its
		// pattern, and is editable.
		this(Key.generateID(), ExchangeStandardFolder.INBOX.name(), request, false);
	}

	public EditM365StandardFolderBean(String id, String pattern, HttpServletRequest request, boolean readOnly)
	{
		super(RIGHT_BUTTONS_EDIT, id, pattern, readOnly);

		this.standardFolderList = EditM365StandardFolderBean.getStandardFoldersList(request);
	}

	public List<SelectOption> getStandardFolderList()
	{
		return standardFolderList;
	}

	public void setStandardFolderList(List<SelectOption> standardFolderList)
	{
		this.standardFolderList = standardFolderList;
	}

	/**
	 * Builds a new list on each call, one option per ExchangeStandardFolder constant in
	 * declaration order, skipping UNKNOWN. Each option gets the display name as its first argument
	 * and the standard folder name as its second.
	 */
	public static ArrayList<SelectOption> getStandardFoldersList(HttpServletRequest request)
	{
		ArrayList<SelectOption> filters = new ArrayList<SelectOption>();

		for(ExchangeStandardFolder standardType : ExchangeStandardFolder.values())
		{
			if(ExchangeStandardFolder.UNKNOWN != standardType )
			{
				filters.add(new SelectOption(standardType.getDisplayName(), standardType.getStandardFolderName()));
			}
		}

		return filters;
	}

	@Override
	public EditM365StandardFolderBean clone()
	{
		// The blank target already has its own generated id and default option list, which
		// clone(a_bean) then merges and overwrites.
		return clone(new EditM365StandardFolderBean());
	}

	public EditM365StandardFolderBean clone(EditM365StandardFolderBean a_bean)
	{
		// A null target falls back to clone(), which supplies a fresh bean, so this does not
		// recurse more than once.
		if(a_bean == null) return clone();
		// The target's option list becomes the ListMerger result of this bean's list and its own,
		// before the parent class copies the remaining fields.
		a_bean.setStandardFolderList(ListMerger.merge(getStandardFolderList(), a_bean.getStandardFolderList()));
		return (EditM365StandardFolderBean)super.clone(a_bean);
	}
}
