/*
 * Form bean for the mobile-device logon page; it has no tabs or buttons and holds only the device
 * table that MobileLogin builds and stores through setMobileTable.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class MobileLoginBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods( MobileLoginBean.class );

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] { };

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] { };

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] { };

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] { };

	/**
	 * Null until MobileLogin sets it; each successful request replaces it with a newly built
	 * table.
	 */
	private ListMobileBean mobileTable;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public MobileLoginBean()
	{
		super( TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS );
	}

	public void setMobileTable( ListMobileBean mobileTable )
	{
		this.mobileTable = mobileTable;
	}

	public ListMobileBean getMobileTable()
	{
		return mobileTable;
	}
}
