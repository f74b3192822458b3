/*
 * Keeps a proxy configuration (enabled flag, type, host, port, user name, password) as tagged
 * values inside the inherited Key store instead of fields. Each setter writes one tag through
 * updateValue, and the matching getter reads it back, turning a DefaultSettingException into false
 * or an empty string so callers never see that exception. clone, copy, equals and toString all
 * work through these getters and setters.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ProxyType;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.IKey2;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Manage proxy settings
 */
public class ProxySettings extends Key implements IConstant {

	/**
	 * Holds the enum constant's name, so it can be compared directly with the string returned by
	 * getType.
	 */
	public static final String PROXY_TYPE_HTTP = IConstant$ProxyType.HTTP.name();

	// default constructor
	public ProxySettings() {
		// Starts disabled with every text value empty, which is also the state clone begins from.
		this(false, "", "", "", "", "");
	}

	// construct with given enabled value, proxy type, proxy host, proxy port, username and
	// password
	public ProxySettings(boolean enabled, String type, String host, String port, String username, String password) {
		// The class name is passed up as this key's ID.
		super("com.ixdaria.obx.cxp.cloud.ProxySettings");
		setEnabled(enabled);
		setType(type);
		setHost(host);
		setPort(port);
		setUsername(username);
		setPassword(password);
	}

	// Is proxy enabled
	public boolean isEnabled() {
		try {
			// Falls back to false when the "enable" value cannot be read.
			return getBooleanValue("enable");
		}
		catch (DefaultSettingException ex) {
			return false;
		}
	}

	// Set proxy enabled
	public void setEnabled(boolean enabled) {
		updateValue("enable", enabled);
	}

	// Get proxy type
	public String getType() {
		try {
			return getStringValue("type");
		}
		catch (DefaultSettingException ex) {
			return "";
		}
	}

	// Set proxy type
	public void setType(String type) {
		updateValue("type", type);
	}

	// Get proxy host
	public String getHost() {
		try {
			return getStringValue("host");
		}
		catch (DefaultSettingException ex) {
			return "";
		}
	}

	// Set proxy host
	public void setHost(String host) {
		updateValue("host", host);
	}

	// Get proxy port
	public String getPort() {
		try {
			return getStringValue("port");
		}
		catch (DefaultSettingException ex) {
			return "";
		}
	}

	// Set proxy port
	public void setPort(String port) {
		updateValue("port", port);
	}

	// Get proxy username
	public String getUsername() {
		try {
			// The stored tag is "user-name", not "username"; getter and setter must keep using the
			// same tag.
			return getStringValue("user-name");
		}
		catch (DefaultSettingException ex) {
			return "";
		}
	}

	// Set proxy username
	public void setUsername(String username) {
		updateValue("user-name", username);
	}

	// Get proxy password
	public String getPassword() {
		try {
			return getStringValue("password");
		}
		catch (DefaultSettingException ex) {
			return "";
		}
	}

	// Set proxy password
	public void setPassword(String password) {
		updateValue("password", password);
	}

	// Generate std clone
	@Override
	public ProxySettings clone() {
		return (ProxySettings) clone(new ProxySettings());
	}

	@Override
	public ProxySettings copy(IKey2 item) {
		// A null source makes copy return a fresh clone.
		if (item == null) {
			return clone();
		}
		// Only a ProxySettings is accepted; any other key type raises IllegalArgumentException.
		if (!(item instanceof ProxySettings)) {
			throw new IllegalArgumentException("[ProxySettings.copy] Incompatible type, ProxySettings object is required.");
		}
		return copy((ProxySettings) item);
	}

	// Custom copy proxy settings
	public ProxySettings copy(ProxySettings item) {
		if (item == null) {
			return clone();
		}
		// The base class does the value transfer; this returns the argument that was passed in.
		super.copy(item);
		return item;
	}

	@Override
	public boolean equals(Object o) {
		// The instanceof test also returns false when o is null.
		if (!(o instanceof ProxySettings)) {
			return false;
		}
		ProxySettings item = (ProxySettings) o;
		// All six values are compared, including the password; string values go through
		// StringUtil.isEqual.
		if (isEnabled() != item.isEnabled()) {
			return false;
		}
		if (!StringUtil.isEqual(getType(), item.getType())) {
			return false;
		}
		if (!StringUtil.isEqual(getHost(), item.getHost())) {
			return false;
		}
		if (!StringUtil.isEqual(getPort(), item.getPort())) {
			return false;
		}
		if (!StringUtil.isEqual(getUsername(), item.getUsername())) {
			return false;
		}
		if (!StringUtil.isEqual(getPassword(), item.getPassword())) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The password is left out of this text.
		return "Proxy Settings: Enabled = " + isEnabled() + ", Type = " + getType() + ", Host = " + getHost() + ", Port = " + getPort() +
				", Username = " + getUsername();
	}

	@Override
	@JsonIgnore
	public String getID() {
		return super.getID();
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly() {
		return super.isReadOnly();
	}

}
