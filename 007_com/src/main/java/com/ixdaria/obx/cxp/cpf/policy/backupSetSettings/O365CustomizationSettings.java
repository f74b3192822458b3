/*
 * Holds the Office 365 customization as a key with an enable flag and two region sub-keys, one
 * with ID "global" and one with ID "china". Getters repair the tree as they read: they add a
 * missing region entry and, for the global slot, rebuild an entry that is not multi-valued.
 * Setters check that the given setting's region matches the slot, then store it under that ID or
 * remove the slot on null. Equality and toString go through those getters, so they too may add or
 * replace sub-keys, and isMatch answers policy criteria on the enable flag alone.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Office 365 customization settings, holding one setting for the global region and one for china.
 */
public class O365CustomizationSettings extends Key implements IMatch, IConstant
{
	public O365CustomizationSettings()
	{
		this(false, new O365CustomizationSetting("global"),
			 new O365CustomizationSetting("china"));
	}

	public O365CustomizationSettings(boolean enable, O365CustomizationSetting globalSetting, O365CustomizationSetting chinaSetting)
	{
		super(O365CustomizationSettings.class.getName());

		// The constructor writes with save false; only the public setEnable asks for a save.
		setEnable(enable, false);
		addSubKey(globalSetting, false);
		addSubKey(chinaSetting, false);
	}

	public boolean isEnable()
	{
		try {
			// Reads "enable" with false as the default, and a stored value of the wrong type also
			// gives false instead of an exception.
			return getBooleanValue("enable", false);
		} catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean save)
	{
		updateValue("enable", enable, save);
	}

	public O365CustomizationSetting getO365CustomizationSetting()
	{
		// The lookup by the fixed ID comes first; the fallback below runs only when no sub-key has
		// that ID.
		O365CustomizationSetting o365CustomizationSetting = (O365CustomizationSetting) getSubKeyByID("global", O365CustomizationSetting.class);
		if (o365CustomizationSetting == null) {
			// When there is no "global" ID, the first setting of this class that is not the china
			// setting is used.
			List or365CustomizationSettingList = getSubKeys(O365CustomizationSetting.class);
			for (Object item : or365CustomizationSettingList) {
				O365CustomizationSetting candidate = (O365CustomizationSetting) item;
				if (!"china".equals(candidate.getID())) {
					o365CustomizationSetting = candidate;
					break;
				}
			}
		}

		// With no usable entry, a blank global setting is created and added, so this getter never
		// returns null.
		if (o365CustomizationSetting == null) {
			o365CustomizationSetting = new O365CustomizationSetting("global");
			addSubKey(o365CustomizationSetting);
		} else if (!o365CustomizationSetting.isAllowMultiple()) {
			// Replace a single-valued entry with a new global setting carrying the same values
			O365CustomizationSetting targetSubKey = new O365CustomizationSetting(
				o365CustomizationSetting.isEnable(),
				"global",
				o365CustomizationSetting.getClientID(),
				o365CustomizationSetting.getRedirectURI(),
				o365CustomizationSetting.getRedirectGrantAppPermissionURI());
			// The old entry is removed before the rebuilt one, whose region is forced to "global",
			// is added, and the caller gets the new object rather than the removed one.
			removeSubKeys(o365CustomizationSetting);

			o365CustomizationSetting = targetSubKey;
			addSubKey(o365CustomizationSetting);
		}
		return o365CustomizationSetting;
	}

	public void setO365CustomizationSetting(O365CustomizationSetting o365CustomizationSetting)
	{
		setO365CustomizationSetting(o365CustomizationSetting, "global");
	}

	public O365CustomizationSetting getChinaCustomizationSetting()
	{
		O365CustomizationSetting chinaCustomizationSetting = (O365CustomizationSetting) getSubKeyByID("china", O365CustomizationSetting.class);

		if (chinaCustomizationSetting == null) {
			// A missing china entry is created blank and added, so this getter never returns null
			// either.
			chinaCustomizationSetting = new O365CustomizationSetting("china");
			addSubKey(chinaCustomizationSetting);
		}
		return chinaCustomizationSetting;
	}

	public void setChinaCustomizationSetting(O365CustomizationSetting o365CustomizationSetting)
	{
		setO365CustomizationSetting(o365CustomizationSetting, "china");
	}

	/**
	 * Shared by both public setters, which pass "global" or "china". Null removes the sub-key with
	 * that ID; otherwise the setting's region must equal the ID, so passing a setting whose region
	 * is "china" to setO365CustomizationSetting throws a RuntimeException.
	 */
	private void setO365CustomizationSetting(O365CustomizationSetting chinaCustomizationSetting, String settingID)
	{
		if (chinaCustomizationSetting == null) {
			removeSubKeyByID(settingID, O365CustomizationSetting.class);
			return;
		}
		String region = chinaCustomizationSetting.getRegion();
		if (!settingID.equals(region))
		{
			throw new RuntimeException("[O365CustomizationSettings.setO365CustomizationSetting] " + settingID + " region is expected. Region: " + region);
		}
		setSubKey(chinaCustomizationSetting, settingID);
	}

	/**
	 * Left out of JSON output; the value itself is the parent's ID unchanged.
	 */
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	public String toString()
	{
		return "O365 Customization Settings:" +
			   " Enable = " + isEnable() +
			   ", Customization Settings = " + getO365CustomizationSetting() +
			   ", China Customization Settings = " + getChinaCustomizationSetting();
	}

	/**
	 * Compares the enable flag, then the global and china settings; because those getters may add
	 * or rebuild sub-keys, a comparison can change both objects.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof O365CustomizationSettings)) {
			return false;
		}

		O365CustomizationSettings target = (O365CustomizationSettings) o;

		if (isEnable() != target.isEnable()) {
			return false;
		} else if (!getO365CustomizationSetting().equals(target.getO365CustomizationSetting())) {
			return false;
		} else if (!getChinaCustomizationSetting().equals(target.getChinaCustomizationSetting())) {
			return false;
		}

		return true;
	}

	public O365CustomizationSettings clone()
	{
		// Clones into a default instance, which starts disabled with blank global and china
		// entries.
		return (O365CustomizationSettings) clone(new O365CustomizationSettings());
	}

	public O365CustomizationSettings copy(IKey targetNode)
	{
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof O365CustomizationSettings)) {
			throw new IllegalArgumentException(
				"[O365CustomizationSettings.copy] Incompatible type, O365CustomizationSettings object is required.");
		}

		return (O365CustomizationSettings) super.copy(targetNode);
	}

	@Override
	public boolean isMatch(Criteria criteria)
	{
		boolean m = false;

		if (!(criteria instanceof Policy$Criteria)) {
			return m;
		}
		Policy$Criteria c = (Policy$Criteria) criteria;

		// Only the ENABLE criterion is handled: the flag is turned into text and compared with the
		// criterion's value, so any other key or criteria class gives false.
		if (Policy$CriteriaType.ENABLE.getName().equals(c.getKey())) {
			m = Policy$Criteria.toBooleanText(isEnable()).equals(c.getValue());
		}
		return m;
	}
}
