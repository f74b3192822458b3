/*
 * Typed list of RetentionPolicySettings on AbstractSettingsList, with its key name fixed to this
 * class's name. The overrides tell the base class which element class, element key name and
 * instance test to use.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class RetentionPolicySettingsList extends AbstractSettingsList<RetentionPolicySettings>
{
	public RetentionPolicySettingsList()
	{
		// The default list is disabled and empty.
		this(false, new ArrayList<RetentionPolicySettings>());
	}

	public RetentionPolicySettingsList(boolean enable, ArrayList<RetentionPolicySettings> list)
	{
		super(RetentionPolicySettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<RetentionPolicySettings> getSubKeyClass()
	{
		return RetentionPolicySettings.class;
	}

	/**
	 * Returns true for every module and either provision flag, so no module is excluded from this
	 * list.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean provision)
	{
		return true;
	}

	@Override
	public String getSubKeyName()
	{
		return RetentionPolicySettings.class.getName();
	}

	@Override
	public boolean isInstanceOf(AbstractSettings obj)
	{
		return obj instanceof RetentionPolicySettings;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Retention Policy Settings List: ").append("Enable = ").append(isEnable()).append(", List = ").append(ListUtil.toDisplayString(getList()));

		return sb.toString();
	}

	public RetentionPolicySettingsList clone()
	{
		// A new empty list is the target passed through clone(RetentionPolicySettingsList) to
		// super.clone.
		return clone(new RetentionPolicySettingsList());
	}

	public RetentionPolicySettingsList clone(RetentionPolicySettingsList clone)
	{
		if (clone == null)
		{
			return clone();
		}

		super.clone(clone);

		return clone;
	}
}
