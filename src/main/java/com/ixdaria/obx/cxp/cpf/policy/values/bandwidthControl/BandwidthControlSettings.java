/*
 * Holds a bandwidth control policy value: the enable flag, mode and bandwidth control entries kept
 * by the inherited cloud settings class, plus an applied-value sub-key stored under its own key
 * name. The applied-value sub-key is found by name and written through setSubKey, and equals,
 * toString and the copy methods read it through that getter. Cloning builds a default instance and
 * has the superclass fill it from this one, so copy writes this object's state into its argument
 * rather than the reverse.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(
	{
		"Values",
		"Id"
	})
public class BandwidthControlSettings extends com.ixdaria.obx.cxp.cloud.BandwidthControlSettings implements AbstractSettings
{

	public BandwidthControlSettings()
	{
		// Defaults are disabled, mode "independent", an empty entry list and an empty
		// applied-value sub-key.
		this(new AppliedValueSettings(), false, "independent", new ArrayList<BandwidthControl>());
	}

	public BandwidthControlSettings(AppliedValueSettings aAppliedValueSettings, boolean aEnable, String aMode, ArrayList<BandwidthControl> aBandwidthControlList)
	{
		// validate accepts only this key name, and BandwidthControlSettingsList reports the same
		// name from getSubKeyName, so the two must change together.
		super("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings", aEnable, aMode, aBandwidthControlList, true);

		setAppliedValueSettings(aAppliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key lKey = null;

		try
		{
			// Takes the first sub-key stored under the applied-value name; when none is stored the
			// lookup throws ElementNotFoundExpt and lKey stays null.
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

		// A null or wrongly typed sub-key falls back to a fresh default that is not attached, so
		// changing it does not alter this object.
		return new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
	{
		// Null is ignored, which leaves any stored applied-value sub-key in place.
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
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings");
		}
	}

	@Override
	public String toString()
	{
		StringBuilder lSB = new StringBuilder();

		lSB.append("Bandwidth Control Settings:");
		lSB.append(" Applied Modules = [").append(toString(getAppliedValueSettings())).append("]");
		lSB.append(", Enable = ").append(isEnabled());
		lSB.append(", Mode = ").append(getMode());
		lSB.append(", Bandwidth Control List = ").append(ListUtil.toDisplayString(getBandwidthControlList()));

		return lSB.toString();
	}

	@Override
	public boolean equals(Object aObject)
	{
		// Checks the type first, then the inherited fields, then the applied-value sub-keys; a
		// side with none stored is compared as a fresh default.
		if (!(aObject instanceof BandwidthControlSettings))
		{
			return false;
		}

		if (!super.equals(aObject))
		{
			return false;
		}

		BandwidthControlSettings lSettings = (BandwidthControlSettings)aObject;

		if (!isEqual(getAppliedValueSettings(), lSettings.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	@Override
	public BandwidthControlSettings clone()
	{
		return clone(new BandwidthControlSettings());
	}

	public BandwidthControlSettings clone(BandwidthControlSettings aNewObject)
	{
		if (aNewObject == null)
		{
			return clone();
		}

		super.clone(aNewObject);

		return aNewObject;
	}

	@Override
	public BandwidthControlSettings copy(AbstractSettings aObject)
	{
		if (aObject == null)
		{
			return clone();
		}

		// Writes this object's state into aObject and returns aObject; a null argument yields a
		// new clone instead, and any other settings type is rejected.
		if (aObject instanceof BandwidthControlSettings)
		{
			BandwidthControlSettings lBandwidthControlSettings = (BandwidthControlSettings)aObject;

			clone(lBandwidthControlSettings);

			return lBandwidthControlSettings;
		}

		throw new RuntimeException("Incompatible type for cloning, BandwidthControlSettings object is required.");
	}

}
