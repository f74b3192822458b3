package com.ixdaria.cbs;

import com.ixdaria.obx.core.bset.pve.PveFieldEncryptor;
import com.ixdaria.obx.core.bset.pve.config.field.PveConfigField;

import org.json.JSONObject;

/**
 * Abstract base class for configuration sections.
 *
 * Each subclass lists the fields of one named section.
 */
public abstract class ConfigSection {
    protected PveConfigField[] fields = null;

    protected final boolean enabled;

    protected ConfigSection(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Return the name of this section.
     */
    protected abstract String getSettingsName();

    /**
     * Check whether any field of this section matches the given key and value.
     * Value matching is handled by the field class
     *
     * @param key Tag name identifying the field
     * @param value value to match
     * @return true if one of the fields matches
     */
    public boolean matches(String key, String value, boolean isEncrypted, PveFieldEncryptor encryptor) {
        // A section without fields matches nothing.
        if (fields == null) return false;
        // Stops at the first field that matches, so later fields are not checked.
        for (PveConfigField field : fields)
            if (field.matches(key, value, isEncrypted, encryptor))
                return true;

        return false;
    }

    /**
     * Pass the JSON object to every field of this section.
     *
     * @param config JSON object
     * @param subId value passed on to each field
     * @param encryptor used by the fields for encryption/decryption
     */
    public void loadFromJson(JSONObject config, int subId, PveFieldEncryptor encryptor) {
        // A section without fields ignores the JSON.
        if (fields == null) return;
        for (PveConfigField field : fields)
            field.loadFromJson(config, subId, encryptor);
    }

    /**
     * Compare this section with another for equality.
     *
     * Fields are compared pair-wise between both sections. For each pair:
     * <ul>
     *   <li>If both are {@code null}, they are equal.</li>
     *   <li>If one is null and the other is not, they are not equal.</li>
     *   <li>If neither is null, their type IDs and string representations must match.</li>
     * </ul>
     *
     * @param o the object to compare with
     * @return {@code true} if both sections are instances of {@link ConfigSection},
     *         have the same number of fields, and all their corresponding fields
     *         are equal as described above; {@code false} otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigSection))
            return false;
        ConfigSection s = (ConfigSection)o;
        if (fields == null || s.fields == null)
            return fields == s.fields;
        if (fields.length != s.fields.length)
            return false;
        for (int i = 0; i < fields.length; i++) {
            PveConfigField f = fields[i];
            PveConfigField t = s.fields[i];
            if (f != null || t != null) {
                if (f == null || t == null)
                    return false;
                // Field values are compared only through toString, so two fields are equal when
                // their string forms are equal.
                if (f.getTypeId() != t.getTypeId()
                    || !f.toString().equals(t.toString()))
                    return false;
            }
        }
        return true;
    }

    /**
     * Fields are joined with ", ", for example "[RuntimeStatus] a, b, c".
     */
    @Override
    public String toString() {
        String out = null;
        if (fields != null)
        for (PveConfigField field : fields) {
            out = ((out == null) ? "" : (out + ", ")) + field.toString();
        }
        return "[" + getSettingsName() + "] " + out;
    }
}
