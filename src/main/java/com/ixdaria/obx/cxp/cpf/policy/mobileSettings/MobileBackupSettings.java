/*
 * Groups three mobile setting blocks (destination, encryption key and default values) as sub-keys
 * of one keyed settings node. The constructor attaches each block. Each getter reads back the
 * first sub-key of its class. Each setter replaces that sub-key or, given null, removes every
 * sub-key of that class. Because the getters fall back to a new default block, equality, text
 * output and JSON serialization still see a value for a block after it has been removed.
 */
package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MobileBackupSettings extends Key
{	
	/**
	 * Starts with a default instance of each of the three blocks.
	 */
	public MobileBackupSettings()
	{
		this(new MobileBackupDestinationSettings(), new MobileEncryptionKeySettings(), new MobileDefaultValueSettings());
	}

	public MobileBackupSettings(MobileBackupDestinationSettings backupDestinationSettings, MobileEncryptionKeySettings encryptionKeySettings, MobileDefaultValueSettings defaultValueSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings");
		addSubKey(backupDestinationSettings, false);
		addSubKey(encryptionKeySettings, false);
		addSubKey(defaultValueSettings, false);
	}
	
	@JsonProperty("MobileBackupDestinationSettings")
	public MobileBackupDestinationSettings getBackupDestinationSettings()
	{
		// Only the first match counts if several sub-keys of this class exist. When none exists,
		// the default built below is returned without being added as a sub-key, so pass it back
		// through the setter to keep it.
		List<MobileBackupDestinationSettings> list = getSubKeys(MobileBackupDestinationSettings.class);
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return new MobileBackupDestinationSettings();
	}

	@JsonProperty("MobileBackupDestinationSettings")
	public void setBackupDestinationSettings(MobileBackupDestinationSettings backupDestinationSettings)
	{
		// Null clears the block entirely, and a later get then reports a new default instead of
		// null.
		if (backupDestinationSettings == null) {
			removeSubKeys(MobileBackupDestinationSettings.class);
		}
		else {
			setSubKey(backupDestinationSettings);
		}
	}
	
	@JsonProperty("EncryptionKeySettings")
	public MobileEncryptionKeySettings getEncryptionKeySettings()
	{
		List<MobileEncryptionKeySettings> list = getSubKeys(MobileEncryptionKeySettings.class);
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return new MobileEncryptionKeySettings();
	}

	@JsonProperty("EncryptionKeySettings")
	public void setEncryptionKeySettings(MobileEncryptionKeySettings encryptionKeySettings)
	{
		if (encryptionKeySettings == null) {
			removeSubKeys(MobileEncryptionKeySettings.class);
		}
		else {
			setSubKey(encryptionKeySettings);
		}
	}
	
	/**
	 * This getter has no JsonProperty annotation, so Jackson names the property from the getter,
	 * as mobileDefaultValueSettings.
	 */
	public MobileDefaultValueSettings getMobileDefaultValueSettings()
	{
		List<MobileDefaultValueSettings> list = getSubKeys(MobileDefaultValueSettings.class);
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return new MobileDefaultValueSettings();
	}

	public void setMobileDefaultValueSettings(MobileDefaultValueSettings defaultValueSettings)
	{
		if (defaultValueSettings == null) {
			removeSubKeys(MobileDefaultValueSettings.class);
		}
		else {
			setSubKey(defaultValueSettings);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof MobileBackupSettings) {
			MobileBackupSettings that = (MobileBackupSettings)o;
			if (!isEqual(getBackupDestinationSettings(), that.getBackupDestinationSettings())) return false;
			if (!isEqual(getEncryptionKeySettings(), that.getEncryptionKeySettings())) return false;
			if (!isEqual(getMobileDefaultValueSettings(), that.getMobileDefaultValueSettings())) return false;
			return true;
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("Mobile Settings : ");
		sb.append("Backup Destination Settings = [").append(toString(getBackupDestinationSettings())).append("], ");
		sb.append("Encryption Key Settings = [").append(toString(getEncryptionKeySettings())).append("], ");
		sb.append("Default Value Settings = [").append(toString(getMobileDefaultValueSettings() + "]"));
		return sb.toString();
	}

	@Override
	public MobileBackupSettings clone() {
		return (MobileBackupSettings)clone(new MobileBackupSettings());
	}
	
	@Override
	public MobileBackupSettings copy(IKey key)
	{
		if (key == null) {
			return clone();
		}
		if (key instanceof MobileBackupSettings) {
			return (MobileBackupSettings)super.copy(key);
		}
		throw new IllegalArgumentException("[MobileBackupSettings.copy] Incompatible type, MobileBackupSettings object is required.");
	}
	
    /**
     * Overridden only to carry JsonIgnore, so Jackson leaves the read-only flag out of the JSON
     * while the behaviour stays that of the base class.
     */
    @JsonIgnore
	@Override
    public boolean isReadOnly()
    {
	    return super.isReadOnly();
    }

    /**
     * Same purpose as above: keeps the ID out of serialized JSON.
     */
    @JsonIgnore
	@Override
	public String getID() {
    	return super.getID();
    }
}
