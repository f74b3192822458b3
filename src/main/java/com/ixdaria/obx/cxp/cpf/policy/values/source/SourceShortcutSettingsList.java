/*
 * Holds an enable flag and a list of source shortcut settings on top of the shared settings-list
 * base, which receives the key ID, the flag and the list. It tells that base which element type
 * the list holds and which modules the list applies to. It also adds a readable string, cloning
 * and type-checked copying, and leaves the ID and read-only flag out of JSON.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public class SourceShortcutSettingsList extends AbstractSettingsList<SourceShortcutSettings>
{
	static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList";

	public SourceShortcutSettingsList()
	{
		// Default is disabled with an empty LinkedList; clone() copies into an instance built this
		// way.
		this(false, new LinkedList<SourceShortcutSettings>());
	}

	public SourceShortcutSettingsList(boolean enable, List<SourceShortcutSettings> list)
	{
		super(ID, enable, list);
	}

	@Override
	public Class<SourceShortcutSettings> getSubKeyClass()
	{
		return SourceShortcutSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable)
	{
		// Returns true for every module except cloud file, Exchange Online and Google Workspace;
		// the enable argument does not change the answer.
		return module != IConstant$Module.CLOUD_FILE &&
				module != IConstant$Module.OFFICE365_EXCHANGE_ONLINE &&
				module != IConstant$Module.GOOGLE_WORKSPACE;
	}

	@Override
	public String toString()
	{
		return "Source Shortcut Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
	}

	@Override
	public SourceShortcutSettingsList clone()
	{
		return (SourceShortcutSettingsList) this.clone(new SourceShortcutSettingsList());
	}

	@Override
	public SourceShortcutSettingsList copy(IKey key)
	{
		// A null source copies this list via clone(), and a key of any other type is rejected.
		if (key == null)
			return clone();

		if (!(key instanceof SourceShortcutSettingsList))
			throw new IllegalArgumentException("[SourceShortcutSettingsList.copy] Incompatible type, SourceShortcutSettingsList object is required.");

		return (SourceShortcutSettingsList) super.copy(key);
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
