package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * This object(s) captures all the data related to Volume Shadow Copy.
 */
public class VolumeShadowCopySettingsList extends AbstractSettingsList
{
	/**
	 * constructor of class
	 */
	public VolumeShadowCopySettingsList()
	{
		// A fresh instance is disabled and holds an empty list, and clone() relies on this as a
		// blank target to copy into.
		this(false, new LinkedList());
	}

	/**
	 * constructor of class
	 * 
	 * @param enableThis
	 *            <b>true</b> if module is enabled for backup, <b>false</b> otherwise.
	 * @param list
	 *            list of specified configurations that are related for the module.
	 */
	public VolumeShadowCopySettingsList(boolean enableThis, List list)
	{
		// The fully qualified class name is passed as the key name; renaming or moving this class
		// without updating the string would break the match between stored keys and this type.
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList", enableThis, list);
	}

	/**
	 * implementation of {@link #getSubKeyClass()} for this class
	 */
	public Class getSubKeyClass()
	{
		return VolumeShadowCopySettings.class;
	}

	/**
	 * implementation of {@link #_isModuleSupported(BackupSetType, boolean)} for this class
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enabled)
	{// only file backup sets, and only when enabled
		// Both conditions are required: a file backup set with the module disabled is still
		// reported unsupported.
		return type == BackupSetType.FILE && enabled;
	}

	/**
	 * implementation of {@link #toString()} for this class
	 */
	public String toString()
	{
		return ("Volume Shadow Copy Settings List: " + "Enable = " + isEnable() + ", " + "List = " + StringUtil.listToString(getList()));
	}

	/**
	 * implementation of {@link #clone()} for this class
	 */
	public VolumeShadowCopySettingsList clone()
	{
		// Clones by copying this instance's state into a new default instance, so the result has
		// the same enable flag and list.
		return (VolumeShadowCopySettingsList)clone(new VolumeShadowCopySettingsList());
	}

	/**
	 * implementation of {@link #copy(IKey)} for this class
	 */
	public VolumeShadowCopySettingsList copy(IKey other)
	{
		// A null source yields a clone of this list, not an empty one.
		if(other == null)
			return clone();
		// Only another VolumeShadowCopySettingsList is accepted, so a different settings list
		// cannot be copied in by mistake.
		if(!(other instanceof VolumeShadowCopySettingsList))
			throw new IllegalArgumentException("[VolumeShadowCopySettingsList.copy] Incompatible type, VolumeShadowCopySettingsList object is required.");
		return (VolumeShadowCopySettingsList)super.copy(other);
	}
}
