/*
 * Extends the cloud ProxmoxVESettings with a list of ProxmoxVEServer sub-keys and a cluster name.
 * Servers are stored through the base's sub-key methods and read back as a typed list, from which
 * the host and UID lists are derived. The product name "Proxmox" feeds the string form.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ProxmoxVESettings extends com.ixdaria.obx.cxp.cloud.ProxmoxVESettings
{
	public ProxmoxVESettings()
	{
		this("",
			 new ArrayList<>(),
			 "");
	}

	public ProxmoxVESettings(String aVersion, List<ProxmoxVEServer> aServerList, String aClusterName)
	{
		// The base receives an empty list. The servers given here are stored afterwards as
		// sub-keys, with notification off, and so is the cluster name.
		super(ProxmoxVESettings.class.getName(), aVersion, new ArrayList<>(), false);
		setServerList(aServerList, false);
		setClusterName(aClusterName, false);
	}

	/**
	 * Maps each server to its node host, keeping server-list order; an empty server list gives an
	 * empty list.
	 */
	public List<String> getAvmList()
	{
		return getServerList().stream().map(ProxmoxVEServer::getNodeHost).collect(Collectors.toList());
	}

	/**
	 * Maps each server to its AVM UID. The method is hidden from Jackson, so it is not serialised
	 * as a property.
	 */
	@JsonIgnore
	public List<String> getIDList()
	{
		return getServerList().stream().map(ProxmoxVEServer::getAvmUID).collect(Collectors.toList());
	}
	
	/**
	 * Reads the ProxmoxVEServer sub-keys from the base on each call.
	 */
	public List<ProxmoxVEServer> getServerList()
	{
		return getSubKeys(ProxmoxVEServer.class);
	}

	public void setServerList(List<ProxmoxVEServer> aServers)
	{
		setServerList(aServers, true);
	}
	
	
	private void setServerList(List<ProxmoxVEServer> aServers, boolean notify)
	{
		setSubKeys(aServers, ProxmoxVEServer.class, notify);
	}

	public String getClusterName()
	{
		try
		{
			return getStringValue(CLUSTER_NAME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setClusterName(String aClusterName)
	{
		setClusterName(aClusterName, true);
	}

	private void setClusterName(String aClusterName, boolean aNotify)
	{
		updateValue(CLUSTER_NAME, aClusterName, aNotify);
	}

	/**
	 * Runs the base comparison first, then compares the server lists with ListUtil.equalsNullable
	 * and the cluster names with StringUtil.isEqual.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof com.ixdaria.obx.cxp.cloud.ProxmoxVESettings)) return false;

		if (!super.equals(obj)) return false;

		ProxmoxVESettings proxmoxSettings = (ProxmoxVESettings) obj;

		if (!ListUtil.equalsNullable(getServerList(), proxmoxSettings.getServerList())) return false;
		if (!StringUtil.isEqual(getClusterName(), proxmoxSettings.getClusterName())) return false;

		return true;
	}

	@Override
	protected String getProductName()
	{
		return "Proxmox";
	}
	/**
	 * Produces "Proxmox Settings: Version = ..."; the servers and the cluster name do not appear
	 * in it.
	 */
	public String toString()
	{
		return toString(getProductName());
	}

	@Override
	protected String toSettingsString()
	{
		return "Version = " + getVersion();
	}

	@Override
	protected String toString(String aProductName)
	{
		return aProductName + " Settings: " + toSettingsString();
	}

	@Override
	public ProxmoxVESettings clone()
	{
		return (ProxmoxVESettings) clone(new ProxmoxVESettings());
	}

	@Override
	public ProxmoxVESettings copy(IKey aKey)
	{
		if (aKey == null) return clone();

		if (!(aKey instanceof ProxmoxVESettings))
			throw new IllegalArgumentException("[ProxmoxVESettings.copy] Incompatible type, ProxmoxVESettings object is required."); // incompatible type

		return copy((ProxmoxVESettings) aKey);
	}

	public ProxmoxVESettings copy(ProxmoxVESettings aKey)
	{
		if (aKey == null) return clone();

		super.copy(aKey);

		return aKey;
	}

	private static final String CLUSTER_NAME = "cluster-name";
}
