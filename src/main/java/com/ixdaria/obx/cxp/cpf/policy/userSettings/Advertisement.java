/*
 * Holds one advertisement record as keyed values in the inherited Key: ID, name, display time,
 * type, URL, language, platform, last-upload time and raw content bytes. Each getter shown here
 * catches InvalidValueTypeExpt and returns the same value the no-argument constructor writes: ""
 * for strings, 20 for time, GIF's name for type, -1 for last uploaded and an empty array for
 * content. The type is kept as the enum's name string. equals and toString read every field back
 * through the getters. Jackson records the concrete class in an "@class" property, and isReadOnly
 * is kept out of JSON.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FileBytes;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Arrays;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class Advertisement extends Key {
    public Advertisement() {
        // Defaults are time 20, type GIF, last-uploaded -1 and an empty content array. clone fills
        // this blank instance.
        this("", "", 20, Advertisement$Type.GIF, "", "", "", -1, new byte[0]);
    }

    public Advertisement(String id, String name, int time, Advertisement$Type type, String url, String language, String platform, long lastUploaded, byte[] substance) {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement", false, true);
        // The ID goes through setID with false as its second argument, while every other field
        // uses a one-argument setter.
        setID(id, false);
        setName(name);
        setTime(time);
        // Only the enum's name is stored, so getType returns a String and equality compares names,
        // not enum values.
        setType(type.getName());
        setURL(url);
        setLanguage(language);
        setPlatform(platform);
        setLastUploaded(lastUploaded);
        setSubstance(substance);
    }

    public String getName() {
        try {
            return getStringValue("name");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    public void setName(String value) {
        updateValue("name", value);
    }

    public int getTime() {
        try {
            return getIntegerValue("time");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            // Matches the constructor default of 20, so a wrong-typed value reads the same as a
            // fresh object.
            return 20;
        }
    }

    public void setTime(int value) {
        updateValue("time", value);
    }

    public String getType() {
        try {
            return getStringValue("type");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            // Falls back to GIF's name, the same value the no-argument constructor stores.
            return Advertisement$Type.GIF.getName();
        }
    }

    public void setType(String value) {
        updateValue("type", value);
    }

    public String getURL() {
        try {
            return getStringValue("url");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    public void setURL(String value) {
        updateValue("url", value);
    }

    public String getLanguage() {
        try {
            return getStringValue("language");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    public void setLanguage(String value) {
        updateValue("language", value);
    }

    public String getPlatform() {
        try {
            return getStringValue("platform");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    public void setPlatform(String value) {
        updateValue("platform", value);
    }

    public long getLastUploaded() {
        try {
            return getLongValue("last-uploaded");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            // -1 mirrors the no-argument constructor's default for last uploaded.
            return -1;
        }
    }

    public void setLastUploaded(long value) {
        updateValue("last-uploaded", value);
    }

    public byte[] getSubstance() {
        try {
            return getBinaryValue("substance");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            // A new empty array is returned so the result is non-null in this case, which keeps
            // Arrays.equals and toString working.
            return new byte[0];
        }
    }

    public void setSubstance(byte[] value) {
        updateValue("substance", value);
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so a subclass instance with matching fields compares equal.
        if (!(o instanceof Advertisement)) {
            return false;
        }

        Advertisement ad = (Advertisement)o;

        // All nine fields are compared in order and the method returns false at the first
        // mismatch. Time and last uploaded use !=, and content uses Arrays.equals, so byte arrays
        // match by contents rather than identity.
        if (!StringUtil.isEqual(getID(), ad.getID())) {
            return false;
        }

        if (!StringUtil.isEqual(getName(), ad.getName())) {
            return false;
        }

        if (getTime() != ad.getTime()) {
            return false;
        }

        if (!StringUtil.isEqual(getType(), ad.getType())) {
            return false;
        }

        if (!StringUtil.isEqual(getURL(), ad.getURL())) {
            return false;
        }

        if (!StringUtil.isEqual(getLanguage(), ad.getLanguage())) {
            return false;
        }

        if (!StringUtil.isEqual(getPlatform(), ad.getPlatform())) {
            return false;
        }

        if (getLastUploaded() != ad.getLastUploaded()) {
            return false;
        }

        // Two wrong-typed content values both read as fresh empty arrays and so compare equal.
        if (!Arrays.equals(getSubstance(), ad.getSubstance())) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Fields are appended in the same order equals checks them, separated by ", ".
        StringBuilder sb = new StringBuilder();

        sb.append("Advertisement: ");
        sb.append("ID = ").append(getID());
        sb.append(", ");
        sb.append("Name = ").append(getName());
        sb.append(", ");
        sb.append("Time = ").append(getTime());
        sb.append(", ");
        sb.append("Type = ").append(getType());
        sb.append(", ");
        sb.append("URL = ").append(getURL());
        sb.append(", ");
        sb.append("Language = ").append(getLanguage());
        sb.append(", ");
        sb.append("Platform = ").append(getPlatform());
        sb.append(", ");
        sb.append("Last Uploaded = ").append(getLastUploaded());
        sb.append(", ");
        // Content is rendered through FileBytes.toHex rather than the array's default toString, so
        // it shows the bytes instead of an identity string.
        sb.append("Substance = ").append(FileBytes.toHex(getSubstance()));

        return sb.toString();
    }

    @Override
    public Advertisement clone() {
        // Fills a blank default instance through the inherited clone(Key) and casts the result
        // back to Advertisement.
        return (Advertisement) clone(new Advertisement());
    }

    @Override
    public Advertisement copy(IKey key) {
        // A null key returns a clone of this object, a non-Advertisement key throws
        // IllegalArgumentException, and otherwise the inherited copy runs and its result is cast.
        if (key == null) {
            return clone();
        }
        if (!(key instanceof Advertisement)) {
            throw new IllegalArgumentException("[Advertisement.copy] Incompatible type, Advertisement object is required.");
        }
        return (Advertisement) super.copy(key);
    }

    @Override
    @JsonIgnore
    public boolean isReadOnly() {
        return super.isReadOnly();
    }
}
