/*
 * Extends the cloud ProxmoxVESettings with a list of ProxmoxVEServer sub-keys and a cluster name.
 * Servers are held as sub-keys and fetched by class, and two derived lists map each server to its
 * node host or to its AVM UID, in list order. equals adds the server list and cluster name to the
 * parent's comparison, while toString reports only the product name and version.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ProxmoxVESettings extends com.ixdaria.obx.cxp.cloud.ProxmoxVESettings {

	public ProxmoxVESettings() {
		this("", new ArrayList<>(), "");
	}

	public ProxmoxVESettings(String version, List<ProxmoxVEServer> servers, String clusterName) {
		// The parent receives a new empty list; the given servers are stored afterwards as
		// sub-keys through setServerList with replace false.
		super(ProxmoxVESettings.class.getName(), version, new ArrayList<>(), false);
		setServerList(servers, false);
		setClusterName(clusterName, false);
	}

	@Override
	public List<String> getAvmList() {
		// Each entry is the server's node host, in the order getServerList returns the servers.
		return getServerList().stream().map(ProxmoxVEServer::getNodeHost).collect(Collectors.toList());
	}

	@JsonIgnore
	public List<String> getIDList() {
		// Ignored by Jackson; collects each server's AVM UID, so an empty server list gives an
		// empty list.
		return getServerList().stream().map(ProxmoxVEServer::getAvmUID).collect(Collectors.toList());
	}

	public List<ProxmoxVEServer> getServerList() {
		return getSubKeys(ProxmoxVEServer.class);
	}

	public void setServerList(List<ProxmoxVEServer> servers) {
		setServerList(servers, true);
	}

	private void setServerList(List<ProxmoxVEServer> servers, boolean replace) {
		setSubKeys(servers, ProxmoxVEServer.class, replace);
	}

	public String getClusterName() {
		try {
			return getStringValue("cluster-name");
		} catch (DefaultSettingException e) {
			return "";
		}
	}

	public void setClusterName(String clusterName) {
		setClusterName(clusterName, true);
	}

	private void setClusterName(String clusterName, boolean replace) {
		updateValue("cluster-name", clusterName, replace);
	}

	@Override
	public boolean equals(Object o) {

		if (!(o instanceof com.ixdaria.obx.cxp.cloud.ProxmoxVESettings)) {
			return false;
		} else if (!super.equals(o)) {
			return false;
		}

		ProxmoxVESettings other = (ProxmoxVESettings) o;

		// Server lists go through ListUtil.isEqual first, then cluster names through
		// StringUtil.isEqual.
		if (!ListUtil.isEqual(getServerList(), other.getServerList())) {
			return false;
		} else if (!StringUtil.isEqual(getClusterName(), other.getClusterName())) {
			return false;
		}
		return true;
	}

	@Override
	protected String getProductName() {
		return "Proxmox";
	}
	
	@Override
	public String toString() {
		return toString(getProductName());
	}

	@Override
	protected String toSettingsString() {
		// Example: with version "7.4" toString yields "Proxmox Settings: Version = 7.4"; servers
		// and cluster name are not included.
		return "Version = " + getVersion();
	}

	@Override
	protected String toString(String productName) {
		return productName + " Settings: " + toSettingsString();
	}

	@Override
	public ProxmoxVESettings clone() {
		return (ProxmoxVESettings) clone(new ProxmoxVESettings());
	}

	@Override
	public ProxmoxVESettings copy(Key2 other) {

		if (other == null) {
			return clone();
		} else if (!(other instanceof ProxmoxVESettings)) {
			throw new IllegalArgumentException(
					"[ProxmoxVESettings.copy] Incompatible type, ProxmoxVESettings object is required.");
		}

		ProxmoxVESettings source = (ProxmoxVESettings) other;
		return copy(source);
	}

	public ProxmoxVESettings copy(ProxmoxVESettings other) {

		if (other == null) {
			return clone();
		}

		super.copy(other);
		return other;
	}

	@Override
	public Key2 copy_2(Key2 other) {
		return copy(other);
	}
}
