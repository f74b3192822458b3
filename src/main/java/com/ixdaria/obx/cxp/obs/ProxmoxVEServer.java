/*
 * Describes one server entry as string-keyed values in the Key base: node name, host and IP, an
 * AVM ID, local IP and UID, and two version strings. Each public setter delegates to a private
 * overload whose notify flag goes straight to updateValue. The constructor uses the private
 * overloads with false, while the public setters pass true. Getters catch the value-type exception
 * and return -1 for the AVM ID and an empty string for every other field. equals and toString
 * cover the ID and all eight fields.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class ProxmoxVEServer extends Key 
{
	/**
	 * A new instance gets a freshly generated ID and an AVM ID of -1.
	 */
	public ProxmoxVEServer()
	{
		this(generateID(),
			 "",
			 "",
			 "",
			 -1,
			 "",
			 "",
			 "",
			 "");
	}

	public ProxmoxVEServer(String aID,
						   String aNodeName,
						   String aNodeHost,
						   String aNodeIP,
						   int aAVMID,
						   String aAVMLocalIP,
						   String aAVMUID,
						   String aVersion,
						   String aReleaseVersion)
	{
		// Passes false to every private setter, so building a server writes its values with
		// notification off. Later changes made through the public setters pass true.
		super(ProxmoxVEServer.class.getName(), false, true);
		setID(aID, false);
		setNodeName(aNodeName, false);
		setNodeHost(aNodeHost, false);
		setNodeIP(aNodeIP, false);
		setAvmID(aAVMID, false);
		setAvmLocalIP(aAVMLocalIP, false);
		setAvmUID(aAVMUID, false);
		setVersion(aVersion, false);
		setReleaseVersion(aReleaseVersion, false);
	}
	
	public String getNodeName()
	{
		try
		{
			return getStringValue(NODE_NAME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setNodeName(String aNodeName)
	{
		setNodeName(aNodeName, true);
	}
	
	private void setNodeName(String aNodeName, boolean aNotify)
	{
		updateValue(NODE_NAME, aNodeName, aNotify);
	}
	
	public String getNodeHost()
	{
		try
		{
			return getStringValue(NODE_HOST);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setNodeHost(String aNodeHost)
	{
		setNodeHost(aNodeHost, true);
	}
	
	private void setNodeHost(String aNodeHost, boolean aNotify)
	{
		updateValue(NODE_HOST, aNodeHost, aNotify);
	}
	
	public String getNodeIP()
	{
		try
		{
			return getStringValue(NODE_IP);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setNodeIP(String aNodeIP)
	{
		setNodeIP(aNodeIP, true);
	}
	
	private void setNodeIP(String aNodeIP, boolean aNotify)
	{
		updateValue(NODE_IP, aNodeIP, aNotify);
	}
	
	/**
	 * Falls back to -1, the same value the no-argument constructor stores, so -1 stands both for
	 * an unset ID and for an unreadable one.
	 */
	public int getAvmID()
	{
		try
		{
			return getIntegerValue(AVM_ID);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}
	
	public void setAvmID(int aAvmID)
	{
		setAvmID(aAvmID, true);
	}
	
	private void setAvmID(int lAvmID, boolean aNotify)
	{
		updateValue(AVM_ID, lAvmID, aNotify);
	}
	
	public String getAvmLocalIP()
	{
		try
		{
			return getStringValue(AVM_IP_ADDRESS);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setAvmLocalIP(String aAVMLocalIP)
	{
		setAvmLocalIP(aAVMLocalIP, true);
	}
	
	private void setAvmLocalIP(String aAVMLocalIP, boolean aNotify)
	{
		updateValue(AVM_IP_ADDRESS, aAVMLocalIP, aNotify);
	}
	
	public String getAvmUID()
	{
		try
		{
			return getStringValue(AVM_UID);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setAvmUID(String aAvmUID)
	{
		setAvmUID(aAvmUID, true);
	}
	
	private void setAvmUID(String lAvmUID, boolean aNotify)
	{
		updateValue(AVM_UID, lAvmUID, aNotify);
	}
	
	public String getReleaseVersion()
	{
		try
		{
			return getStringValue(RELEASE_VERSION);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setReleaseVersion(String aReleaseVersion)
	{
		setReleaseVersion(aReleaseVersion, true);
	}

	private void setReleaseVersion(String aReleaseVersion, boolean aNotify)
	{
		updateValue(RELEASE_VERSION, aReleaseVersion, aNotify);
	}

	public String getVersion()
	{
		try
		{
			return getStringValue(VERSION);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setVersion(String aVersion)
	{
		setVersion(aVersion, true);
	}
	
	private void setVersion(String aVersion, boolean aNotify)
	{
		updateValue(VERSION, aVersion, aNotify);
	}
	
	/**
	 * Compares the ID as well as every field. The instanceof test also rejects null, and the
	 * identity check skips the field comparisons when both references are the same object.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ProxmoxVEServer)) return false;

		if (this == obj) return true;

		ProxmoxVEServer proxmoxServer = (ProxmoxVEServer) obj;

		if (!StringUtil.isEqual(getID(), proxmoxServer.getID())) return false;
		if (!StringUtil.isEqual(getNodeName(), proxmoxServer.getNodeName())) return false;
		if (!StringUtil.isEqual(getNodeHost(), proxmoxServer.getNodeHost())) return false;
		if (!StringUtil.isEqual(getNodeIP(), proxmoxServer.getNodeIP())) return false;
		if (getAvmID() != proxmoxServer.getAvmID()) return false;
		if (!StringUtil.isEqual(getAvmLocalIP(), proxmoxServer.getAvmLocalIP())) return false;
		if (!StringUtil.isEqual(getAvmUID(), proxmoxServer.getAvmUID())) return false;
		if (!StringUtil.isEqual(getVersion(), proxmoxServer.getVersion())) return false;
		if (!StringUtil.isEqual(getReleaseVersion(), proxmoxServer.getReleaseVersion())) return false;
		
		return true;
	}

	public String toString()
	{
		return "Proxmox Server: " +
			   "ID = " + getID() +
			   ", Node Name = " + getNodeName() +
			   ", Node Host = " + getNodeHost() +
			   ", Node IP = " + getNodeIP() +
			   ", AVM ID = " + getAvmID() +
			   ", AVM Local IP = " + getAvmLocalIP() +
			   ", AVM UID = " + getAvmUID() +
			   ", Version = " + getVersion() +
			   ", Release Version = " + getReleaseVersion();
	}

	/**
	 * Builds a fresh default instance and lets the base clone fill it.
	 */
	@Override
	public ProxmoxVEServer clone()
	{
		return (ProxmoxVEServer) clone(new ProxmoxVEServer());
	}

	/**
	 * A null argument returns a clone, any other IKey type raises IllegalArgumentException, and a
	 * ProxmoxVEServer goes to the typed overload.
	 */
	@Override
	public ProxmoxVEServer copy(IKey aKey)
	{
		if (aKey == null) return clone();

		if (!(aKey instanceof ProxmoxVEServer)) throw new IllegalArgumentException("[ProxmoxVEServer.copy] Incompatible type, ProxmoxVEServer object is required."); // incompatible type

		return copy((ProxmoxVEServer) aKey);
	}

	/**
	 * Runs the base copy with the argument and returns the argument itself; a null argument gives
	 * a clone.
	 */
	public ProxmoxVEServer copy(ProxmoxVEServer aKey)
	{
		if (aKey == null) return clone();

		super.copy(aKey);

		return aKey;
	}
	
	/**
	 * These keys are private, and the stored names are short forms: "avm-ip" for the AVM local IP,
	 * "ver" and "re-ver" for the two versions.
	 */
	private static final String NODE_NAME = "node-name";
	private static final String NODE_HOST = "node-host";
	private static final String NODE_IP = "node-ip";
	private static final String AVM_ID = "avm-id";
	private static final String AVM_IP_ADDRESS = "avm-ip";
	private static final String AVM_UID = "avm-uid";
	private static final String VERSION = "ver";
	private static final String RELEASE_VERSION = "re-ver";
}
