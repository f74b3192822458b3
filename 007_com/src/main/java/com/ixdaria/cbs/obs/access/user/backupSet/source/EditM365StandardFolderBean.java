/*
 * Form bean for the dialog that adds or edits one standard-folder pattern in a Microsoft 365
 * filter. The pattern id, pattern text and read-only flag go to EditPatternBean, and the bean adds
 * a drop-down of standard folders built from Constant.ExchangeStandardFolder. clone copies this
 * bean's state into another bean, merging their option lists before the base class copies the
 * rest. Equality depends only on the pattern id.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class EditM365StandardFolderBean extends EditPatternBean<EditM365StandardFolderBean> implements IConstant
{
	/**
	 * Built once when the class loads and returned by getSetterMethods, so each instance shares
	 * the same reflected setter array.
	 */
	private final static Method[] SETTER_METHODS = initSetterMethods(EditM365StandardFolderBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * The EDIT and ADD sets differ only in the first button's label (OK or Add), and both send it
	 * to okTrigger. The NO_HELP variants drop the help button. EditM365StandardFolder.setButtons
	 * picks one of the four sets for each request.
	 */
	public final static ButtonInfo RIGHT_BUTTONS_EDIT[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365StandardFolder.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365StandardFolder.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365StandardFolder.helpTrigger), };

	public final static ButtonInfo RIGHT_BUTTONS_ADD[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365StandardFolder.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365StandardFolder.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365StandardFolder.helpTrigger), };

	public final static ButtonInfo RIGHT_BUTTONS_EDIT_NO_HELP[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365StandardFolder.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365StandardFolder.cancelTrigger), };

	public final static ButtonInfo RIGHT_BUTTONS_ADD_NO_HELP[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365StandardFolder.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365StandardFolder.cancelTrigger), };

	/**
	 * Rebuilt from the folder enum on every construction, so a fresh bean always offers the full
	 * list.
	 */
	private List<SelectOption> standardFolderList;

	public EditM365StandardFolderBean()
	{
		// getStandardFoldersList never reads its request, so passing null here still yields the
		// full option list.
		this(null);
	}

	public EditM365StandardFolderBean(HttpServletRequest request)
	{
		// A new bean gets a freshly generated id, defaults to the INBOX folder's enum name and is
		// editable.
		this(Key.generateID(), Constant.ExchangeStandardFolder.INBOX.name(), request, false);
	}

	public EditM365StandardFolderBean(String sPatternId, String sPattern, HttpServletRequest request, boolean isReadOnly)
	{
		// Starts with the edit button set; the controller replaces it once it knows whether the
		// row is new and whether help is shown.
		super(RIGHT_BUTTONS_EDIT, sPatternId, sPattern, isReadOnly);
		standardFolderList = getStandardFoldersList(request);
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
	 * Adds one option per enum constant, in declaration order, pairing each constant's display
	 * name with its standard folder name. The request argument is not used.
	 */
	public static ArrayList<SelectOption> getStandardFoldersList(HttpServletRequest request)
	{
		ArrayList<SelectOption> standardFoldersList = new ArrayList<SelectOption>();

		// UNKNOWN is filtered out so it can never be offered as a choice.
		List<Constant.ExchangeStandardFolder> filteredList = (List<Constant.ExchangeStandardFolder>) Arrays.asList(Constant.ExchangeStandardFolder.values())
				.stream().filter(s -> Constant.ExchangeStandardFolder.UNKNOWN != s).collect(Collectors.toList());

		for (Constant.ExchangeStandardFolder exchangeStandardFolder : filteredList)
		{
			standardFoldersList.add(new SelectOption(exchangeStandardFolder.getDisplayName(), exchangeStandardFolder.getStandardFolderName()));
		}

		return standardFoldersList;
	}

	@Override
	public EditM365StandardFolderBean clone()
	{
		return clone(new EditM365StandardFolderBean());
	}

	@Override
	public EditM365StandardFolderBean clone(EditM365StandardFolderBean bean)
	{
		// A null target falls back to clone(), which copies into a newly constructed bean instead.
		if (bean == null)
		{
			return clone();
		}

		// The target's option list is replaced by the merge of this bean's list and the target's
		// own list. The base class then copies the remaining pattern fields.
		bean.setStandardFolderList(CbsWebUtil.mergeSelectOptions(getStandardFolderList(), bean.getStandardFolderList()));

		return super.clone(bean);
	}

	@Override
	public boolean equals(Object oAnother)
	{

		if (!(oAnother instanceof EditM365StandardFolderBean))
		{
			return false;
		}

		EditM365StandardFolderBean another = (EditM365StandardFolderBean) oAnother;

		// Two beans with the same pattern id are equal even if their patterns differ, which lets
		// list lookups match an edited copy against the stored entry.
		return StringUtil.isEqual(this.getPatternId(), another.getPatternId());
	}
}
