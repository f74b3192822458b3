package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.sharepoint.SftpConfig;

/**
 * This class contains the SFTP destination fields
 */
public class SftpDestination extends OffsiteDestination {

	/**
	 * Creates a destination with a fresh ID, an empty name and an empty SFTP configuration with
	 * port 0, disabled. The clone method uses it as the blank target that values are copied into.
	 */
	public SftpDestination() {
		this(generateID(), "", new SftpConfig("", 0, "", "", "", "", ""), false);
	}

	/**
	 * Construct a destination object
	 *
	 * @param id destination ID
	 * @param name name of the destination
	 * @param config SFTP configuration
	 * @param enabled indicates if the destination is active
	 */
	public SftpDestination(String id, String name, SftpConfig config, boolean enabled) {
		this(id, name, config, enabled, new Statistics(), "");
	}

	/**
	 * Construct a destination object
	 *
	 * @param id destination ID
	 * @param name name of the destination
	 * @param config SFTP configuration
	 * @param enabled indicates if the destination is active
	 * @param statistics contains the statistics information
	 */
	public SftpDestination(String id, String name, SftpConfig config, boolean enabled, Statistics statistics,
			String topDir) {
		// Passes this class's own name so that subclasses can use the protected constructor with
		// their own class name.
		this("com.ixdaria.obx.cxp.cloud.SftpDestination", id, name, config, enabled, statistics, topDir);
	}

	/**
	 * Construct a destination object
	 *
	 * @param className name of the destination class
	 * @param id destination ID
	 * @param name name of the destination
	 * @param config SFTP configuration
	 * @param enabled indicates if the destination is active
	 * @param statistics contains the statistics information
	 */
	protected SftpDestination(String className, String id, String name, AccessInfo config,
			boolean enabled, Statistics statistics, String topDir) {
		super(className, id, name, config, enabled, statistics, topDir);
	}

	@Override
	public String getType() {
		return IConstant$Cloud.SFTP.name();
	}

	/**
	 * Builds a new SftpConfig from the stored values each time it is called, so later changes to
	 * this destination do not affect a config already handed out. The label and the resolved proxy
	 * are supplied by the caller and are not stored here.
	 */
	@Override
	public AccessInfo getAccessInfo(String label, ProxySettings ps) {
		// Resolves which proxy settings apply, starting from the caller's settings, before they go
		// into the config.
		ProxyConfig proxySettings2 = getEffectiveProxyInfo(ps);
		SftpConfig sftpConf = new SftpConfig(
				getHostName(),
				getPort(), 
				getUserName(), 
				getPassword(), 
				getPublicKey(),
				getTopDir(),
				label,
				proxySettings2);
		return sftpConf;
	}

	/**
	 * Set the access info associated with this remote destination.
	 * 
	 * @param	accessInfo	the access information.
	 * @throws	IllegalArgumentException thrown if object data type is incompatible 
	 */
	@Override
	public void setAccessInfo(AccessInfo accessInfo) {
		// Only an SftpConfig can be stored here. Any other AccessInfo, and null, is rejected
		// before any field is changed, so a failed call leaves this destination as it was.
		if (!(accessInfo instanceof SftpConfig)) {
			throw new IllegalArgumentException(
					"[SftpDestination.setAccessInfo] Incompatible type, IAccessInfo.Sftp object is required.");
		}

		SftpConfig sftp = (SftpConfig) accessInfo;
		setTopDir(sftp.getTopDir());
		setHostName(sftp.getPath());
		setPort(sftp.getPort());
		setUserName(sftp.getHost());
		setPassword(sftp.getUser());
		setPublicKey(sftp.getLabel());
	}

	/**
	 * Get host name.
	 *
	 * @return host name
	 */
	public String getHostName() {
		// Each getter returns a default (an empty string, or 0 for the port) when the stored value
		// has the wrong type, so callers never see that exception.
		try {
			return getStringValue("host-name");

		} catch (SettingException$InvalidValueTypeExpt ivte) {
			// Default value of host name
			return "";
		}
	}

	/**
	 * Set host name.
	 *
	 * @param value host name
	 */
	public void setHostName(String value) {
		updateValue("host-name", value);
	}

	/**
	 * Get port.
	 *
	 * @return port
	 */
	public int getPort() {
		try {
			return getIntegerValue("port");

		} catch (SettingException$InvalidValueTypeExpt ivte) {
			// Default value of port
			return 0;
		}
	}

	/**
	 * Set port.
	 *
	 * @param value port
	 */
	public void setPort(int value) {
		updateValue("port", value);
	}

	/**
	 * Get user name.
	 *
	 * @return user name
	 */
	public String getUserName() {
		try {
			return getStringValue("user-name");

		} catch (SettingException$InvalidValueTypeExpt ivte) {
			// Default value of user name
			return "";
		}
	}

	/**
	 * Set user name.
	 *
	 * @param value user name
	 */
	public void setUserName(String value) {
		updateValue("user-name", value);
	}

	/**
	 * Get password.
	 *
	 * @return password
	 */
	public String getPassword() {
		try {
			return getStringValue("password");

		} catch (SettingException$InvalidValueTypeExpt ivte) {
			// Default value of password
			return "";
		}
	}

	/**
	 * Set password.
	 *
	 * @param value password
	 */
	public void setPassword(String value) {
		updateValue("password", value);
	}

	/**
	 * Get public key.
	 *
	 * @return public key
	 */
	public String getPublicKey() {
		try {
			return getStringValue("public-key");

		} catch (SettingException$InvalidValueTypeExpt ivte) {
			// Default value of public key
			return "";
		}
	}

	/**
	 * Set public key.
	 *
	 * @param value public key
	 */
	public void setPublicKey(String value) {
		updateValue("public-key", value);
	}

	/**
	 * Two destinations are equal only if the common destination fields match and all five SFTP
	 * settings match, including the password.
	 */
	@Override
	public boolean equals(Object obj) {
		// Check data type
		if (!(obj instanceof SftpDestination)) return false;

		// Super class comparison so we don't have to access super class
		// attributes
		if (!super.equals(obj)) return false;

		// Compare SFTP settings
		SftpDestination sftp2 = (SftpDestination) obj;
		if (!StringUtil.isEqual(getHostName(), sftp2.getHostName())) return false;
		// The port is compared as a plain int, and a port that cannot be read counts as 0, so two
		// destinations whose ports both fail to read are treated as equal here.
		if (getPort() != sftp2.getPort()) return false;
		if (!StringUtil.isEqual(getUserName(), sftp2.getUserName())) return false;
		if (!StringUtil.isEqual(getPassword(), sftp2.getPassword())) return false;
		if (!StringUtil.isEqual(getPublicKey(), sftp2.getPublicKey())) return false;

		return true;
	}

	/**
	 * Builds the SFTP part of the destination description. The password is the only stored SFTP
	 * setting left out of this text.
	 */
	@Override
	protected String getCloudInfo() {
		return ", Top Dir = " + getTopDir() +
				", Host Name = " + getHostName() +
				", Port = " + getPort() +
				", Username = " + StringUtil.isNotEmpty(getUserName()) +
				", Public Key = " + getPublicKey();
	}

	/**
	 * Create a clone of the key.
	 * 
	 * @return  a clone of the key.
	 */
	@Override
	public SftpDestination	clone() {
		return (SftpDestination) clone(new SftpDestination());
	}

	/**
	 * Make a deep copy of a specified object.  If object is null,
	 * a call to clone() is equivalent.
	 * 
	 * @param	key object to copy data from.
	 * @return	object with the same values.  Will be of the same
	 * 			data type as calling object.
	 */
	@Override
	public SftpDestination	 copy(IKey key) {
		// A null source is treated like clone, so a copy always returns a new destination object.
		if (key == null) {
			return clone();
		}

		// A source of any other key type is rejected rather than partly copied.
		if (!(key instanceof SftpDestination)) {
			throw new IllegalArgumentException(
					"[SftpDestination.copy] Incompatible type, SftpDestination object is required.");
		}

		return copy((SftpDestination) key);
	}

	/**
	 * Make a deep copy of a specified object.  If object is null,
	 * a call to clone() is equivalent.
	 * 
	 * @param	key to copy data from.
	 * @return	object with the same values.  Will be of the same
	 * 			data type as calling object.
	 */
	public SftpDestination  copy(SftpDestination key) {
		if (key == null) {
			return clone();
		}

		super.copy(key);
		return key;
	}

	/**
	 * Indicates whether this is a cloud destination.
	 *  
	 * @param cst CloudStorageType
	 * @return true if this is a cloud destination, false otherwise.
	 */
	@Override
	public boolean isCloud(IConstant$Cloud cst) {
		// Matches by enum name, and a null type is never a match.
		return cst != null && IConstant$Cloud.SFTP.name().equals(cst.name());
	}
}
