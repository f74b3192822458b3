/*
 * Groups CDP settings into a list that can be enabled, handled by the shared list base. This class
 * supplies the element class and key name, a module filter limited to file backup sets, an
 * instanceof test and a display string. Cloning fills a new default list through the base class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.cdp;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class CdpSettingsList extends AbstractSettingsList<CdpSettings>
{

	public CdpSettingsList()
	{
		this(false, new ArrayList<CdpSettings>());
	}

	public CdpSettingsList(boolean aEnable, ArrayList<CdpSettings> aList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList", aEnable, aList);
	}

	@Override
	public Class<CdpSettings> getSubKeyClass()
	{
		return CdpSettings.class;
	}

	/**
	 * isUpgrade is ignored, and a null module returns false.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isUpgrade)
	{
		// CDP is offered only for FILE backup sets (as in the 012 copy).
		return module == IConstant$Module.FILE;
	}

	@Override
	public String getSubKeyName()
	{
		// Matches the key name CdpSettings passes to its superclass and checks in validate.
		return "com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings aSettings)
	{
		// Returns false for null, since instanceof is false for null.
		return aSettings instanceof CdpSettings;
	}

	@Override
	public String toString()
	{
		StringBuilder lSB = new StringBuilder();

		lSB.append("CDP Settings List:");
		lSB.append(" Enable = ").append(isEnable());
		lSB.append(", List = ").append(ListUtil.toDisplayString(getList()));

		return lSB.toString();
	}

	@Override
	public CdpSettingsList clone()
	{
		return clone(new CdpSettingsList());
	}

	public CdpSettingsList clone(CdpSettingsList aNewObject)
	{
		if (aNewObject == null)
		{
			return clone();
		}

		super.clone(aNewObject);

		return aNewObject;
	}

}
