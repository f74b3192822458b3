package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.ValueNotFoundException;
import com.ixdaria.afc.util.ListUtil;

import java.util.List;

/**
 * Purpose  : This class represents a set of security settings.
 */
public class SecuritySettings extends Key {

	/**
	 * Constructs a SecuritySettings object
	 */
	public SecuritySettings() {
		// Disabled with no phones by default.
		this(false, null);
	}

	/**
	 * Constructs a SecuritySettings object
	 * @param enable	The boolean value to control if security settings is turned on or off.
	 * @param phoneList	A list which contains phone settings
	 */
	public SecuritySettings(boolean enable, List phoneList) {
		this("com.ixdaria.obx.cxp.cloud.SecuritySettings", enable, phoneList);
	}

	protected SecuritySettings(String uniqueName, boolean enable, List phoneList) {
		super(uniqueName);
		setEnable(enable, false);
		// Phones in the list are added as sub-keys without validation.
		addSubKeys(phoneList, false);
	}

	public boolean isEnable() {
		try {
			return getBooleanValue("enabled");
		} catch (ValueNotFoundException e) {
			return false;
		}
	}

	/**
	 * Sets the enable value of the security settings.
	 *
	 * @param   enable	boolean value enable or disable the security settings
	 */
	public void setEnable(boolean enable) {
		setEnable(enable, true);
	}


	private void setEnable(boolean enable, boolean isValidateField) {
		updateValue("enabled", enable, isValidateField);
	}

	/**
	 * Gets list of Phone objects in the current security settings.
	 *
	 * @return a list of Phone objects
	 */
	public List getPhoneList() {
		// getPhoneList is the value compared in equals, so order and contents of the sub-keys
		// affect equality.
		return getSubKeys(Phone.class, true);
	}

	/**
	 * Sets list of Phone objects into the current security settings.
	 *
	 * @param   phoneList	The new phone list to replace the old one
	 */
	public void setPhoneList(List phoneList) {
		// This replaces all Phone sub-keys by unique name with the given list.
		setSubKeys(phoneList, "com.ixdaria.obx.cxp.cloud.Phone");
	}

	public void addPhone(Phone phone) {
		// A null phone is ignored and not treated as an error.
		if(phone == null) return;
		setSubKey(phone);
	}

	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof SecuritySettings)) {
			return false;
		}
		SecuritySettings secSettings = (SecuritySettings) obj;
		// Two settings are equal only when the enabled flag and the phone lists both match. Phone
		// equality ignores passcodes.
		if(this.isEnable() != secSettings.isEnable()) {
			return false;
		}
		if(!ListUtil.isEqual(getPhoneList(), secSettings.getPhoneList())) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Security Settings: Enable = " + isEnable() + ", Phone List = " + ListUtil.toString(getPhoneList());
	}

	/**
	 * Generates a copy of SecuritySettings object
	 *
	 * @return SecuritySettings    a clone of SecuritySettings object
	 */
	@Override
	public SecuritySettings clone() {
		return ((SecuritySettings) clone(new SecuritySettings()));
	}

	@Override
	public SecuritySettings copy(CxpObject cxpObject) {
		if(cxpObject == null) return clone();
		
		// Null yields a clone, and any other non-SecuritySettings type is rejected.
		if(!(cxpObject instanceof SecuritySettings)) {
			throw new IllegalArgumentException("[SecuritySettings.copy]"
				+ " Incompatible type, SecuritySettings object is required.");
		}
		return copy((SecuritySettings) cxpObject);
	}

	public SecuritySettings copy(SecuritySettings copy) {
		if(copy == null) return clone();
		super.copy(copy);
		return copy;
	}
}
