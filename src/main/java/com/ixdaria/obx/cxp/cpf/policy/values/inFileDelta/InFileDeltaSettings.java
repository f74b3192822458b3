/*
 * Holds the in-file delta policy values as a settings key, adding an applied-value sub-key on top
 * of the cloud delta settings it extends. Constructors pass the delta values to the superclass,
 * then attach the applied value settings as a sub-key that the getter reads back by key name.
 * Equality, cloning and copying defer to the superclass for the delta values, and equality also
 * compares the applied-value sub-key.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(
{"Values", "Id"})
public class InFileDeltaSettings extends com.ixdaria.obx.cxp.cloud.InFileDeltaSettings implements AbstractSettings
{
	public InFileDeltaSettings()
	{
		// clone() starts from an instance built here, so a clone holds these defaults until the
		// superclass copies values into it.
		this(new AppliedValueSettings(), true, // Enable
		"",
		-1,
		26214400L, // Min In-File Delta Size (25MB in bytes)
		100, // Max Number of In-File Delta
		50, // Max In-File Delta Ratio
		false, // Delta Merge Enabled
		new WeeklyInFileDeltaSchedule(),
		new MonthlyInFileDeltaSchedule());
	}

	public InFileDeltaSettings(AppliedValueSettings appliedValueSettings, boolean isEnable, String defaultDeltaType, int deltaBlockSize, long minDeltaFileSize, int maxNumOfDelta, int maxDeltaRatio, boolean isDeltaMergeEnabled, WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule, MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule)
	{
		// This form always hands true for upload-full-if-failed to the superclass, and only the
		// longer constructor replaces it afterwards.
		super("com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings", isEnable, defaultDeltaType, deltaBlockSize, minDeltaFileSize, maxNumOfDelta, maxDeltaRatio, isDeltaMergeEnabled, true /* upload full if failed: the cloud default */, weeklyInFileDeltaSchedule, monthlyInFileDeltaSchedule, true);
		setAppliedValueSettings(appliedValueSettings);
	}

	/** The form that also carries the upload-full-if-delta-generation-fails flag (the policy page keeps the set's own value). */
	public InFileDeltaSettings(AppliedValueSettings appliedValueSettings, boolean isEnable, String defaultDeltaType, int deltaBlockSize, long minDeltaFileSize, int maxNumOfDelta, int maxDeltaRatio, boolean isDeltaMergeEnabled, boolean isUploadFullIfGenDeltaFailed, WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule, MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule)
	{
		this(appliedValueSettings, isEnable, defaultDeltaType, deltaBlockSize, minDeltaFileSize, maxNumOfDelta, maxDeltaRatio, isDeltaMergeEnabled, weeklyInFileDeltaSchedule, monthlyInFileDeltaSchedule);
		// This runs after the delegated constructor so the caller's flag overwrites the true set
		// there; reversing the order would lose it.
		setUploadFullIfGenDeltaFailed(isUploadFullIfGenDeltaFailed);
	}

	// Applied Value Settings
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key k = null;
		try
		{
			// Takes the first sub-key stored under the applied-value key name; when none exists,
			// ElementNotFoundExpt is swallowed and k stays null.
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{

		}
		// A null k or a key of another type falls through to a new default that is not attached as
		// a sub-key, so changes to it are kept only if it is passed to setAppliedValueSettings.
		if (k instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)k;
		}
		return new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored, so any applied-value sub-key already stored stays in place.
		if (appliedValueSettings == null)
		{
			return;
		}
		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		// The object is itself a key, so no conversion is needed.
		return this;
	}

	@Override
	public void validate() throws SettingException
	{
		// Only the key name the constructors pass to the superclass is accepted, and a key under
		// any other name is rejected.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings");
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof InFileDeltaSettings))
		{
			return false;
		}

		if (!super.equals(object))
		{
			return false;
		}

		InFileDeltaSettings inFileDeltaSettings = (InFileDeltaSettings)object;
		// This goes through the getter, so two objects that both lack the sub-key compare two
		// fresh defaults.
		if (!isEqual(getAppliedValueSettings(), inFileDeltaSettings.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "In File Delta Settings: Applied Modules = [" + toString(getAppliedValueSettings()) + "]"
				+ ", Enabled = " + isEnabled()
				+ ", Default Delta Type = " + getDefaultDeltaType()
				+ ", Delta Block Size = " + getDeltaBlockSize()
				+ ", Min Delta File Size = " + getMinDeltaFileSize()
				+ ", Max Num Of Delta = " + getMaxNumOfDelta()
				+ ", Max Delta Ratio = " + getMaxDeltaRatio()
				+ ", Delta Merge Enabled = " + isDeltaMergeEnabled()
				+ ", Weekly In File Delta Schedule = [" + toString(getWeeklyInFileDeltaSchedule()) + "]"
				+ ", Monthly In File Delta Schedule = [" + toString(getMonthlyInFileDeltaSchedule()) + "]";
	}

	@Override
	public InFileDeltaSettings clone()
	{
		return clone(new InFileDeltaSettings());
	}

	public InFileDeltaSettings clone(InFileDeltaSettings inFileDeltaSettings)
	{
		// Null falls back to clone(), which calls back here with a new instance, so the recursion
		// stops after one step.
		if (inFileDeltaSettings == null)
		{
			return clone();
		}

		super.clone(inFileDeltaSettings);

		return inFileDeltaSettings;
	}

	@Override
	public InFileDeltaSettings copy(AbstractSettings abstractSettings)
	{
		if (abstractSettings == null)
		{
			return clone();
		}

		if (!(abstractSettings instanceof InFileDeltaSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, InFileDeltaSettings object is required.");
		}

		// The argument is the target of clone, so it is the argument that is filled and returned.
		return clone((InFileDeltaSettings)abstractSettings);
	}
}
