/*
 * Keeps an enable flag and a list of RetentionPolicySettings through the generic settings-list
 * parent, naming the element class it expects. Retention entries are accepted for every module.
 * clone and copy start from the no-argument constructor, which is disabled with an empty list.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy;

import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class RetentionPolicySettingsList
	extends AbstractSettingsList<RetentionPolicySettings>
{
	public RetentionPolicySettingsList()
	{
		this(false, new LinkedList<RetentionPolicySettings>());
	}

	public RetentionPolicySettingsList(boolean enable, List<RetentionPolicySettings> list)
	{
		super(RetentionPolicySettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<RetentionPolicySettings> getSubKeyClass()
	{
		return RetentionPolicySettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean provision)
	{
		// Always true, whatever the module or provision flag, unlike the reminder list, which
		// rejects PROXMOX_VE.
		return true;
	}

	@Override
	public String toString()
	{
		return "Retention Policy Settings List"
			+ ": Enable = " + this.isEnable()
			+ ", List = " + CollectionUtil.toString(this.getList());
	}

	@Override
	public RetentionPolicySettingsList clone()
	{
		return (RetentionPolicySettingsList)this.clone(new RetentionPolicySettingsList());
	}

	@Override
	public RetentionPolicySettingsList copy(Copyable from)
	{
		// Null returns a clone of this list, and a non-RetentionPolicySettingsList source throws
		// IllegalArgumentException.
		if (from == null) return this.clone();

		if (!(from instanceof RetentionPolicySettingsList)) throw new IllegalArgumentException("[" + RetentionPolicySettingsList.class.getSimpleName() + ".copy] Incompatible type, " + RetentionPolicySettingsList.class.getSimpleName() + " object is required.");

		return (RetentionPolicySettingsList)super.copy(from);
	}
}
