/*
 * Form bean for the device-recovery page, with no tabs and a single right-hand Cancel button that
 * fires ListRecoverDevice.verifyDeviceTrigger. It holds the device table that
 * ListRecoverDevice.execute builds and sets on each request.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class ListRecoverDeviceBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListRecoverDeviceBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListRecoverDevice.verifyDeviceTrigger)};

	/**
	 * Null until execute sets it; a trigger forward returns before it is set.
	 */
	private ListMobileBean mobileTable;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListRecoverDeviceBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public void setMobileTable(ListMobileBean mobileTable)
	{
		this.mobileTable = mobileTable;
	}

	public ListMobileBean getMobileTable()
	{
		return mobileTable;
	}

}
