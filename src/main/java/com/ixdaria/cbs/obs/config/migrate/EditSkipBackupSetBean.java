package com.ixdaria.cbs.obs.config.migrate;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * Form of the "skip data migration" dialog (EditSkipBackupSet): the list of backup sets with v6
 * data to check, whether any such set exists, and the dialog's OK / Cancel (/ Help) buttons, which
 * run EditSkipBackupSet's triggers.
 */
public class EditSkipBackupSetBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditSkipBackupSetBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final boolean USE_FORM = true;
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSkipBackupSet.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSkipBackupSet.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSkipBackupSet.noopTrigger)
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSkipBackupSet.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSkipBackupSet.cancelTrigger)
	};

	private ListBackupSetBean listBackupSetBean = new ListBackupSetBean();

	/** True when at least one backup set still holds v6 data (listSkipMigrationBSet sets it). */
	private boolean hasV6BackupData = false;

	public EditSkipBackupSetBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListBackupSetBean getListBackupSetBean()
	{
		return listBackupSetBean;
	}

	public void setListBackupSetBean(ListBackupSetBean listBackupSetBean)
	{
		this.listBackupSetBean = listBackupSetBean;
	}

	public boolean isHasV6BackupData()
	{
		return hasV6BackupData;
	}

	public void setHasV6BackupData(boolean hasV6BackupData)
	{
		this.hasV6BackupData = hasV6BackupData;
	}
}
