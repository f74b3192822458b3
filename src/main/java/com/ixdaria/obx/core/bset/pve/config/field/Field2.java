package com.ixdaria.obx.core.bset.pve.config.field;

import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;

import java.io.BufferedWriter;
import java.io.IOException;

import org.json.JSONObject;

/**
 * One value of the PVE config map, stored under its key (a Tag name). A field is "modified"
 * (defined) once a value was set or loaded; only defined fields are written and put into JSON.
 * Subclasses parse the tuples they take (applyValue) and give their text form (getValueString).
 */
public abstract class Field2
{
	protected final String key;
	protected final FieldFlags flags;
	private boolean modified = false;

	protected Field2(String key, FieldFlags flags)
	{
		this.key = key;
		this.flags = flags;
	}

	public String getKey()
	{
		return key;
	}

	public FieldFlags getFlags()
	{
		return flags;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}

	/** A field is defined when a value was set or loaded for it (the modified flag). */
	public boolean isDefined()
	{
		return modified;
	}

	/**
	 * Takes the tuple when the key is one of this field's keys.
	 *
	 * @param remove true when the tuple carries no value: the field becomes undefined
	 * @return true if this field took the tuple
	 */
	public abstract boolean applyValue(String key, String value, boolean remove);

	/** The text form of the value, as written to the config file and to JSON. */
	public abstract String getValueString();

	/** Same as getValueString; the server's PVE pages (ProxmoxWebSocketService) use this name. */
	public String getStringValue()
	{
		return getValueString();
	}

	/** Copies the value and modified flag of a field of the same type; false for any other. */
	public abstract boolean copyFrom(Object obj);

	/** True for fields whose value is a secret: it is stored encrypted and not shown by toString. */
	protected boolean isSecret()
	{
		return false;
	}

	/**
	 * Offers a KEY/VALUE tuple of the config map to this field. A null value removes the
	 * definition. As in the server's ConfigSection.matches(key, value, isEncrypted, encryptor), the
	 * flag says the value comes in stored (encrypted) form: a secret field decrypts it first.
	 */
	public boolean applyValueWith(String pKey, String pValue, boolean pIsToString, ConfigFieldEncryptor pEncryptor)
	{
		String lValue = pValue;
		if (pIsToString && pEncryptor != null && lValue != null && isSecret())
			lValue = pEncryptor.decrypt(lValue);
		return applyValue(pKey, lValue, lValue == null);
	}

	/** The value as stored: secret values encrypted when an encryptor is given. */
	protected String getStoredValue(ConfigFieldEncryptor pEncryptor)
	{
		String lValue = getValueString();
		if (pEncryptor != null && isSecret() && lValue != null)
			return pEncryptor.encrypt(lValue);
		return lValue;
	}

	/** Writes "KEY=VALUE" on one line; an undefined field writes nothing. */
	public void writeTo(BufferedWriter pWriter, ConfigFieldEncryptor pEncryptor) throws IOException
	{
		if (!modified)
			return;
		pWriter.write(key + "=" + getStoredValue(pEncryptor));
		pWriter.newLine();
	}

	/**
	 * Puts KEY: VALUE into the JSON object when the field is defined and its flags share a bit with
	 * the mask (a field without flags goes with every mask).
	 */
	public void putJson(JSONObject pJObj, int pMask, ConfigFieldEncryptor pEncryptor)
	{
		if (!modified)
			return;
		if (flags != null && !flags.matches(pMask))
			return;
		pJObj.put(key, getStoredValue(pEncryptor));
	}

	/** Same as putJson: the server's PVE service (ProxmoxWebSocketService) calls it toJson. */
	public void toJson(JSONObject pJObj, int pMask, ConfigFieldEncryptor pEncryptor)
	{
		putJson(pJObj, pMask, pEncryptor);
	}

	/**
	 * Reverse of putJson: takes this field's KEY: VALUE from the JSON object when its flags share a
	 * bit with the mask. The value comes in the stored form putJson wrote (secrets encrypted with the
	 * encryptor). A JSON object without the key leaves the field as it is.
	 */
	public void loadFromJson(JSONObject pJObj, int pMask, ConfigFieldEncryptor pEncryptor)
	{
		if (pJObj == null || !pJObj.has(key))
			return;
		if (flags != null && !flags.matches(pMask))
			return;
		Object lValue = pJObj.opt(key);
		applyValueWith(key, lValue == null || lValue == JSONObject.NULL ? null : String.valueOf(lValue), true, pEncryptor);
	}

	@Override
	public String toString()
	{
		String lValue = getValueString();
		// A secret shows only a hash, so equal texts still mean equal values without the secret
		// reaching a log.
		if (isSecret() && lValue != null)
			lValue = "#" + Integer.toHexString(lValue.hashCode());
		return key + "=" + lValue + (modified ? "" : " (undefined)");
	}
}
