/*
 * Configures the list table of patterns within a filter. Its Create and Delete buttons fire
 * EditFilter's add and remove pattern triggers under the SourceSettingsFilter write privilege, its
 * rows open EditPattern.do, and PatternSourceView.allView is its only view. The public constructor
 * supplies these values. The protected one takes any buttons, edit action, views and view, while
 * the search button, view action and dialog sizes stay fixed.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListPatternsBean extends ListTableBean implements IConstant
{
	/**
	 * Built once from this class and returned by getSetterMethods; a subclass needs its own array
	 * and override.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListPatternsBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create",
																		"images/ico_24_add.png",
																		EditFilter.addPatternTrigger,
																		true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(),
																		null);

	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete",
																		"images/ico_24_delete.png",
																		EditFilter.removePatternsTrigger,
																		true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(),
																		null);
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

    private static final String EDIT_ACTION = "/obs/access/user/backupSet/source/EditPattern.do";
	private static final String EDIT_VIEW_ACTION = null;

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * Empty list, so only PatternSourceView.allView is offered.
	 */
	private static final List<View<?, ?>> views = new ArrayList<View<?, ?>>(0);

 	public ListPatternsBean()
	{
	    this(CREATE_ROW_BUTTON,
			DELETE_ROW_BUTTON,
			EDIT_ACTION,
			views,
			PatternSourceView.allView);
	}

	/**
	 * The wildcard list type lets a caller pass a list of any View subtype, which a List<View<?,
	 * ?>> parameter would refuse because Java generics are invariant.
	 */
	protected ListPatternsBean(ButtonInfo createRowButton,
								ButtonInfo deleteRowButton,
								String editAction,
								List<? extends View<?, ?>> views,
								View<?, ?> view)
	{
		super(createRowButton, deleteRowButton, ListPatternsBean.SEARCH_ROW_BUTTON, views, view, 1, 1, null, EMPTY_CALL_TRIGGER, editAction, ListPatternsBean.EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
