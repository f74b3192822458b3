/*
 * Holds one Proxmox VE node record as a settings Key: node name, host and IP, an AVM numeric ID,
 * an AVM local IP and UID, and two version strings, each stored under its own string key. Every
 * getter reads its key and falls back to "" (or -1 for the AVM ID) when the store raises
 * DefaultSettingException, so callers never see that exception. Each public setter forwards to a
 * private overload with the flag set to true, while the constructor uses the false form for its
 * initial values. equals, toString, clone and the copy overloads all read through these getters.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;

public class ProxmoxVEServer extends Key {
	/**
	 * Storage keys for each field; renaming one makes its getter and setter address a different
	 * key than values stored earlier.
	 */
	private final static String NODE_NAME = "node-name";
	private final static String NODE_HOST = "node-host";
	private final static String NODE_IP = "node-ip";
	private final static String AVM_ID = "avm-id";
	private final static String AVM_UID = "avm-uid";
	private final static String AVM_LOCAL_IP = "avm-ip";
	private final static String VERSION = "ver";
	private final static String RELEASE_VERSION = "re-ver";

	public ProxmoxVEServer() {
		// Default record: a fresh ID from generateID, empty strings for the text fields and -1 for
		// the AVM ID, which is the same value getAvmID falls back to.
		this(generateID(), "", "", "", -1, "", "", "", "");
	}

	public ProxmoxVEServer(String id, String name, String host, String ip, int avmID,	String avmLocalIP, String avmUID,
		String version, String releaseVersion) {
		super(ProxmoxVEServer.class.getName(), false, true);
		// Initial values are written with the flag false; the public setters below pass true
		// instead.
		setID(id, false);
		setNodeName(name, false);
		setNodeHost(host, false);
		setNodeIP(ip, false);
		setAvmID(avmID, false);
		setAvmLocalIP(avmLocalIP, false);
		setAvmUID(avmUID, false);
		setVersion(version, false);
		setReleaseVersion(releaseVersion, false);
	}

	public String getNodeName() {
		try {
			return getStringValue(NODE_NAME);
		} catch (DefaultSettingException e) {
			return "";
		}
	}

	public void setNodeName(String name) {
		setNodeName(name, true);
	}

	private void setNodeName(String name, boolean saved) {
		updateValue(NODE_NAME, name, saved);
	}

	public String getNodeHost() {
		try {
			return getStringValue(NODE_HOST);
		} catch (DefaultSettingException e) {
			return "";
		}
	}

	public void setNodeHost(String host) {
		setNodeHost(host, true);
	}

	private void setNodeHost(String host, boolean saved) {
		updateValue(NODE_HOST, host, saved);
	}

	public String getNodeIP() {
		try {
			return getStringValue(NODE_IP);
		} catch (DefaultSettingException e) {
			return "";
		}
	}

	public void setNodeIP(String ip) {
		setNodeIP(ip, true);
	}

	private void setNodeIP(String ip, boolean saved) {
		updateValue(NODE_IP, ip, saved);
	}

	/**
	 * Returns -1 when no integer value is available, the same value the no-argument constructor
	 * stores.
	 */
	public int getAvmID() {
		try {
			return getIntegerValue(AVM_ID);
		} catch (DefaultSettingException e) {
			return -1;
		}
	}

	public void setAvmID(int avmID) {
		setAvmID(avmID, true);
	}

	private void setAvmID(int avmID, boolean saved) {
		updateValue(AVM_ID, avmID, saved);
	}

	public String getAvmLocalIP() {
		try {
			return getStringValue(AVM_LOCAL_IP);
		} catch (DefaultSettingException e) {
			return "";
		}
	}

	public void setAvmLocalIP(String avmLocalIP) {
		setAvmLocalIP(avmLocalIP, true);
	}

	private void setAvmLocalIP(String avmLocalIP, boolean saved) {
		updateValue(AVM_LOCAL_IP, avmLocalIP, saved);
	}

	public String getAvmUID() {
		try {
			return getStringValue(AVM_UID);
		} catch (DefaultSettingException e) {
			return "";
		}
	}

	public void setAvmUID(String avmUID) {
		setAvmUID(avmUID, true);
	}

	private void setAvmUID(String avmUID, boolean saved) {
		updateValue(AVM_UID, avmUID, saved);
	}
	
	public String getReleaseVersion() {
		try {
			return getStringValue(RELEASE_VERSION);
		} catch (DefaultSettingException e) {
			return "";
		}
	}
	
	public void setReleaseVersion(String version) {
		setReleaseVersion(version, true);
	}
	
	private void setReleaseVersion(String version, boolean saved) {
	    updateValue(RELEASE_VERSION, version, saved);
	}
	
	public String getVersion() {
		try {
			return getStringValue(VERSION);
		} catch (DefaultSettingException e) {
			return "";
		}
	}
	
	public void setVersion(String version) {
		setVersion(version, true);
	}
	
	private void setVersion(String version, boolean saved) {
		updateValue(VERSION, version, saved);
	}

	@Override
	public boolean equals(Object o) {
		// The type test runs before the identity shortcut, so null and objects of other classes
		// return false at once.
		if (!(o instanceof ProxmoxVEServer)) {
			return false;
		} else if (this == o) {
			return true;
		}

		ProxmoxVEServer other = (ProxmoxVEServer) o;
		// Compares the ID first, then each field in constructor order, stopping at the first
		// mismatch; the AVM ID is the only field compared with != because it is an int.
		if (!StringUtil.isEqual(getID(), other.getID())) {
			return false;
		} else if (!StringUtil.isEqual(getNodeName(), other.getNodeName())) {
			return false;
		} else if (!StringUtil.isEqual(getNodeHost(), other.getNodeHost())) {
			return false;
		} else if (!StringUtil.isEqual(getNodeIP(), other.getNodeIP())) {
			return false;
		} else if (getAvmID() != other.getAvmID()) {
			return false;
		} else if (!StringUtil.isEqual(getAvmLocalIP(), other.getAvmLocalIP())) {
			return false;
		} else if (!StringUtil.isEqual(getAvmUID(), other.getAvmUID())) {
			return false;
		} else if (!StringUtil.isEqual(getVersion(), other.getVersion())) {
		    return false;
		} else if (!StringUtil.isEqual(getReleaseVersion(), other.getReleaseVersion())) {
		    return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Built from the getters, so fallback values appear in the text, e.g. "Proxmox Server: ID
		// = a1, Node Name = pve1, ..., AVM ID = -1, ...".
		return "Proxmox Server: ID = " + getID() + ", Node Name = " + getNodeName() + ", Node Host = " + getNodeHost() +
					 ", Node IP = " + getNodeIP() + ", AVM ID = " + getAvmID() + ", AVM Local IP = " + getAvmLocalIP() +
					 ", AVM UID = " + getAvmUID() + ", Version = " + getVersion() + ", Release Version = " + getReleaseVersion();
	}

	@Override
	public ProxmoxVEServer clone() {
		// Builds a default instance as the target for the inherited clone(Key) and casts what that
		// returns.
		return (ProxmoxVEServer) clone(new ProxmoxVEServer());
	}

	@Override
	public ProxmoxVEServer copy(Key2 other) {
		// A null argument yields a clone of this object instead of a copy; any source that is not
		// a ProxmoxVEServer is rejected with IllegalArgumentException.
		if (other == null) {
			return clone();
		} else if (!(other instanceof ProxmoxVEServer)) {
			throw new IllegalArgumentException("[ProxmoxVEServer.copy] Incompatible type, ProxmoxVEServer object is required.");
		}

		ProxmoxVEServer source = (ProxmoxVEServer)other;
		return copy(source);
	}

	public ProxmoxVEServer copy(ProxmoxVEServer other) {
		if (other == null) {
			return clone();
		}

		// Hands the field copy to Key.copy, then returns the argument itself.
		super.copy(other);
		return other;
	}

	@Override
	public Key2 copy_2(Key2 other) {
		return copy(other);
	}
}
