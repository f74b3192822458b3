package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PveProtectedMap extends PveJsonObject {

	/**
	 * Fully qualified name, returned by getClassName.
	 */
	public static final String CLASS_NAME = PveProtectedMap.class.getName();

	public PveProtectedMap() {
	}

	public PveProtectedMap(JSONObject json) {
		super(json);
	}

	/**
	 * Encrypt all the values in the map and store as json.
	 * 
	 * @param keys The map whose values are stored.
	 * @param cfe  The encryptor responsible for encrypting and decrypting. If this is null, the values will not be encrypted.
	 */
	public PveProtectedMap(Map<String, String> keys, final ConfigFieldEncryptor cfe) {
		// Always starts from an empty JSON object, so only the entries of the given map are
		// stored.
		super(new JSONObject());

		// In org.json, putting a null value removes the key, so entries whose value is null are
		// not stored and getKeys will not return them.
		for (Map.Entry<String, String> entry : keys.entrySet()) {
			String value = entry.getValue();
			// A null encryptor stores every value as given, unencrypted.
			if (value != null && cfe != null) {
				value = cfe.encrypt(value);
			}
			json.put(entry.getKey(), value);
		}
	}

	@Override
	protected String getClassName() {
		return CLASS_NAME;
	}

	@Override
	protected String getShortName() {
		return "PveProtectedMap";
	}

	/**
	 * Get keys from this object.
	 * 
	 * @param cfe The encryptor that is responsible for decrypting the keys. If this is null, the values are returned as stored.
	 * @return The decrypted keys.
	 */
	public Map<String, String> getKeys(final ConfigFieldEncryptor cfe) {
		// Builds a new map on every call, so changes to the returned map are not written back to
		// the JSON.
		Map<String, String> keys = new HashMap<>();
		for (String key : json.keySet()) {
			// A missing value reads as null rather than "", and null is never passed to the
			// encryptor.
			String value = json.optString(key, null);

			// The encryptor must be the one, or match the one, used when the map was stored; with
			// a null encryptor the stored text is returned as is.
			if (value != null && cfe != null) {
				value = cfe.decrypt(value);
			}
			keys.put(key, value);
		}
		return keys;
	}

}
