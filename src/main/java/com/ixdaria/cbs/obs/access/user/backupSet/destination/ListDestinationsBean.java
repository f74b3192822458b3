/*
 * Configures the destination list table. The create and delete buttons run EditBackupSet's
 * destination triggers and need the DestinationSettings write privilege. Rows open
 * EditDestination.do, and the table starts on DestinationListViews.allView with an empty
 * extra-views list. Three flags, all false by default, mark which kind of destination list the
 * bean holds.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListDestinationsBean extends ListTableBean implements IConstant
{
	/**
	 * Computed once when the class loads and returned by getSetterMethods, so every instance
	 * shares it.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListDestinationsBean.class);

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create",
			"images/ico_24_add.png",
			EditBackupSet.createDestinationTrigger,
			true,
			PrivilegeConstant$Privilege.DestinationSettings.getWriteName(),
			null);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete",
			"images/ico_24_delete.png",
			EditBackupSet.deleteDestinationTrigger,
			true,
			PrivilegeConstant$Privilege.DestinationSettings.getWriteName(),
			null);
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	private static final String EDIT_ACTION = "/obs/access/user/backupSet/destination/EditDestination.do";
	private static final String EDIT_VIEW_ACTION = null;

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
	private static final List<DestinationListViews> views = new ArrayList<DestinationListViews>(0);

	private boolean pooledDest = false;

	private boolean sysDest = false;

	private boolean sysDest2BSet = false;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListDestinationsBean()
	{
		// No search button or view action is given, and the edit dialog is sized Integer.MAX_VALUE
		// in both directions.
		super(CREATE_ROW_BUTTON,
				DELETE_ROW_BUTTON,
				SEARCH_ROW_BUTTON,
				views,
				DestinationListViews.allView,
				1,
				1,
				null,
				EMPTY_CALL_TRIGGER,
				EDIT_ACTION,
				EDIT_VIEW_ACTION,
				EDIT_DIALOG_WIDTH,
				EDIT_DIALOG_HEIGHT);
	}

	public void setPooledDest(boolean pooledDest)
	{
		this.pooledDest = pooledDest;
	}

	public boolean isPooledDest()
	{
		return pooledDest;
	}

	public void setSysDest(boolean sysDest)
	{
		this.sysDest = sysDest;
	}

	public boolean isSysDest()
	{
		return sysDest;
	}

	// Indicates whether the bean list is for sysDest2BSet
	public boolean isSysDest2BSet()
	{
		return sysDest2BSet;
	}

	public void setSysDest2BSet(boolean sysDest2BSet)
	{
		this.sysDest2BSet = sysDest2BSet;
	}
}
