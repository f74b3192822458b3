/*
 * Holds a CDP policy value: the inherited CDP fields (enable flag, time mark and minimum update
 * intervals, source type and selected sources, filters, system file exclusion, computer name, max
 * file size, backup type, version and backup control settings) plus an applied-value sub-key
 * stored under its own key name. The applied-value sub-key is found by name and set through
 * setSubKey, and equals, toString and the copy methods read it through that getter. Cloning fills
 * a default instance through the superclass, so copy writes this object into its argument.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.cdp;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.obs.CdpBackupControlSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(
	{
		"Values",
		"Id"
	})
public class CdpSettings extends com.ixdaria.obx.cxp.obs.CdpSettings implements AbstractSettings
{

	public CdpSettings()
	{
		// Defaults are disabled, 60 and 10 for the two intervals, type "all-volume", no sources or
		// filters, system files excluded, an empty computer name and backup type, max file size -1
		// and version "v7".
		this(new AppliedValueSettings(), false, 60, 10, "all-volume", new ArrayList<String>(), new ArrayList<Filter>(), true, "", -1, "", "v7", new CdpBackupControlSettings());
	}

	public CdpSettings(AppliedValueSettings aAppliedValueSettings, boolean aEnable, int aTimeMarkIntervalSeconds, int aMinUpdateIntervalSeconds, String aType, ArrayList<String> aSelectedSourceList, ArrayList<Filter> aFilterList, boolean aExcludeSystemFileEnabled, String aCdpComputerName, long aMaxFileSize, String aBackupType, String aVersion, CdpBackupControlSettings aCdpBackupControlSettings)
	{
		// validate accepts only this key name, and CdpSettingsList reports the same name from
		// getSubKeyName.
		super("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings", aEnable, aTimeMarkIntervalSeconds, aMinUpdateIntervalSeconds, aType, aSelectedSourceList, aFilterList, aExcludeSystemFileEnabled, aCdpComputerName, aMaxFileSize, aBackupType, aVersion, aCdpBackupControlSettings, true);

		setAppliedValueSettings(aAppliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key lKey = null;

		try
		{
			// ElementNotFoundExpt means no applied-value sub-key is stored, and lKey then stays
			// null.
			lKey = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (ElementNotFoundExpt e)
		{
			// do nothing
		}

		if (lKey instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)lKey;
		}

		// The fallback default is not stored, so edits to it are lost unless it is passed to
		// setAppliedValueSettings.
		return new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
	{
		// Null leaves the current sub-key untouched.
		if (aAppliedValueSettings == null)
		{
			return;
		}

		setSubKey(aAppliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings");
		}
	}

	@Override
	public boolean equals(Object aObject)
	{
		if (!(aObject instanceof CdpSettings))
		{
			return false;
		}

		if (!super.equals(aObject))
		{
			return false;
		}

		CdpSettings lSettings = (CdpSettings)aObject;

		// A side with no stored applied-value sub-key compares as a fresh default.
		if (!isEqual(getAppliedValueSettings(), lSettings.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder lSB = new StringBuilder();

		lSB.append("CDP Settings:");
		lSB.append(" Applied Module = [").append(toString(getAppliedValueSettings())).append("]");
		lSB.append(", Enable = ").append(isEnable());
		lSB.append(", Time Mark Interval = ").append(getTimeMarkInterval());
		lSB.append(", Minimum Update Interval = ").append(getMinUpdateInterval());
		lSB.append(", Type = ").append(getType());
		lSB.append(", Selected Source List = ");
		lSB.append("[").append(ListUtil.toDisplayString(getSelectedSourceList())).append("]");
		lSB.append(", Filter List = ");
		lSB.append("[").append(ListUtil.toDisplayString(getFilterList())).append("]");
		lSB.append(", Exclude System Files = ").append(isExcludeSystemFiles());
		lSB.append(", Computer Name = ").append(getComputerName());
		lSB.append(", Max File Size = ").append(getMaxFileSize());
		lSB.append(", Backup Type = ").append(getBackupType());
		lSB.append(", Version = ").append(getVersion());
		lSB.append(", CDP Idle Settings = [").append(getCdpBackupControlSettings().toString()).append("]");

		return lSB.toString();
	}

	@Override
	public CdpSettings clone()
	{
		return clone(new CdpSettings());
	}

	public CdpSettings clone(CdpSettings aNewObject)
	{
		if (aNewObject == null)
		{
			return clone();
		}

		super.clone(aNewObject);

		return aNewObject;
	}

	@Override
	public CdpSettings copy(AbstractSettings aObject)
	{
		if (aObject == null)
		{
			return clone();
		}

		// A target of the same type receives this object's state and is returned; null gets a new
		// clone, and any other type throws.
		if (aObject instanceof CdpSettings)
		{
			CdpSettings lCdpSettings = (CdpSettings)aObject;

			clone(lCdpSettings);

			return lCdpSettings;
		}

		throw new RuntimeException("Incompatible type for cloning, CdpSettings object is required.");
	}

}
