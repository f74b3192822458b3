/*
 * Extends the CdpSettings data type with an AppliedValueSettings sub-key so continuous data
 * protection settings can be a policy value. The parent holds the interval, source, filter, size,
 * type and version values. This class adds the applied values as a sub-key, includes them in
 * equals and toString, and narrows clone and copy to its own type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.cdp;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.obs.CdpBackupControlSettings;

import java.util.LinkedList;
import java.util.List;

public class CdpSettings extends com.ixdaria.obx.cxp.obs.CdpSettings implements AbstractSettings
{
//===== Start of Default Constructors

	public CdpSettings()
	{
		// In argument order, the defaults are: default applied values, disabled, time mark
		// interval 60, minimum update interval 10, type "all-volume", empty source and filter
		// lists, system files excluded, empty computer name, max size -1, empty backup type,
		// version "v7" and default idle-control settings.
		this(new AppliedValueSettings(), false, 60, 10, "all-volume", new LinkedList(), new LinkedList(), true, "", -1, "", "v7", new CdpBackupControlSettings());
	}

//===== End of Default Constructors

//===== Start of Override Constructors

	public CdpSettings(AppliedValueSettings appliedValueSettings, boolean enable, int timeMarkInterval,
		int minUpdateInterval, String cdpType, List selectedSourceList, List filterList,
		boolean isExcludeSystemFiles, String computerName, long maxSize, String backupType, String schemaVersion, CdpBackupControlSettings CdpBackupControlSettings)
	{
		// Every argument except the applied values goes to the parent in the same order, after
		// this class's fully qualified name.
		super("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings", enable, timeMarkInterval, minUpdateInterval, cdpType, selectedSourceList, filterList, isExcludeSystemFiles, computerName, maxSize, backupType, schemaVersion, CdpBackupControlSettings, true);

		setAppliedValueSettings(appliedValueSettings);
	}

//===== End of Override Constructors

//===== Start of Members Management

	public AppliedValueSettings getAppliedValueSettings()
	{
		List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
		// A missing sub-key yields a new default on each call rather than a stored one.
		return appliedValueSettingsList.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings)appliedValueSettingsList.get(0);
	}

	public void setAppliedValueSettings(AppliedValueSettings f_appliedValueSettings)
	{
		if (f_appliedValueSettings == null) return;

		// This is reached only for a non-null argument, so null leaves the stored applied values
		// untouched.
		setSubKey(f_appliedValueSettings);
	}

	public Key convert2Key() { return this; }

//===== End of Members Management

//===== Start of Command Operation

	public boolean equals(Object obj) {
		if (!(obj instanceof CdpSettings)) return false;
		// The parent comparison must pass before the applied values are checked.
		if (!super.equals(obj)) return false;
		CdpSettings cdp = (CdpSettings) obj;
		if (!isEqual(getAppliedValueSettings(), cdp.getAppliedValueSettings())) return false;
		return true;
	}

	public String toString()
	{
		StringBuilder s = new StringBuilder();

		s.append("CDP Settings: ");
		s.append("Applied Module = [").append(toString(getAppliedValueSettings())).append("], ");
		s.append("Enable = ").append(isEnable()).append(", ");
		s.append("Time Mark Interval = ").append(getTimeMarkInterval()).append(", ");
		s.append("Minimum Update Interval = ").append(getMinUpdateInterval()).append(", ");
		s.append("Type = ").append(getType()).append(", ");
		s.append("Selected Source List = [").append(ListFormatter.format(getSelectedSourceList())).append("], ");
		s.append("Filter List = [").append(ListFormatter.format(getFilterList())).append("], ");
		s.append("Exclude System Files = ").append(isExcludeSystemFiles()).append(", ");
		s.append("Computer Name = ").append(getComputerName()).append(", ");
		s.append("Max File Size = ").append(getMaxFileSize()).append(", ");
		s.append("Backup Type = ").append(getBackupType()).append(", ");
		s.append("Version = ").append(getVersion()).append(", ");
		// Unlike the lists above, this value is printed with its own toString rather than through
		// ListFormatter.
		s.append("CDP Idle Settings = [").append(getCdpBackupControlSettings().toString()).append("]");

		return s.toString();
	}

	public CdpSettings clone()
	{
		return (CdpSettings)clone(new CdpSettings());
	}

	@Override
	public CdpSettings copy(IKey key)
	{
		// Null yields a clone, and any other type raises IllegalArgumentException before the
		// inherited copy runs.
		if (key == null) return clone();

		if (!(key instanceof CdpSettings)) throw new IllegalArgumentException("[CdpSettings.copy] Incompatible type, CdpSettings object is required.");

		return (CdpSettings)super.copy(key);
	}

//===== End of Command Operation
}
