/*
 * Configures the list table of backup-set source filters, with a Create and a Delete button that
 * fire EditBackupSet's add and remove filter triggers, an edit action path and a single view. Both
 * buttons require the write name of the SourceSettingsFilter privilege. The public constructor
 * supplies this class's defaults. The protected constructor lets subclasses pass their own
 * buttons, views, view and edit action, while the search button, view action and dialog sizes stay
 * fixed here.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListFiltersBean extends ListTableBean implements IConstant
{
	/**
	 * Built once from this class. Each subclass builds its own array and overrides
	 * getSetterMethods, because a static field is not looked up per subclass.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListFiltersBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create",
																		"images/ico_24_add.png",
																		EditBackupSet.addFilter,
																		true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(),
																		null);

	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete",
																		"images/ico_24_delete.png",
																		EditBackupSet.removeFilters,
																		true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(),
																		null);
	/**
	 * No search button is passed for this table or any subclass, since the protected constructor
	 * always reads this field directly.
	 */
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final String EDIT_ACTION = "/obs/access/user/backupSet/source/EditFilter.do";
	private static final String EDIT_VIEW_ACTION = null;

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

    /**
     * Empty, zero-capacity list, so the table is built with no alternative views and only
     * BackupSetFilterView.ALL_VIEW.
     */
    private static final List<BackupSetFilterView> views = new ArrayList<BackupSetFilterView>(0);

    public ListFiltersBean()
	{
	    this(CREATE_ROW_BUTTON,
			DELETE_ROW_BUTTON,
			views,
			BackupSetFilterView.ALL_VIEW,
			EDIT_ACTION);
	}

	protected ListFiltersBean(ButtonInfo createRowButton,
								ButtonInfo deleteRowButton,
								List<BackupSetFilterView> views,
								BackupSetFilterView filterView,
								String editAction)
	{
		super(createRowButton, deleteRowButton, ListFiltersBean.SEARCH_ROW_BUTTON, views, filterView, 1, 1, null, EMPTY_CALL_TRIGGER, editAction, ListFiltersBean.EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
