/*
 * Drives the Linux CIFS share type inside NetSharePanel by working directly on the panel's remote
 * section: the path field, the credentials panel remotePathListener and the version combo. The
 * constructor installs the protocol's path and user patterns and fills the version combo.
 * applyResource later loads a stored path, credentials and version into those fields, and
 * getSubPath turns the chosen version back into a string. Because the fields belong to the panel,
 * creating a handler replaces the combo model and patterns already there.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

class LinuxCifsTypeHandler extends NetShareSourcePanel {
	static final com.ixdaria.obx.util.netshare.NetShareConstants$Type linuxCifsType = com.ixdaria.obx.util.netshare.NetShareConstants$Type.LinuxCIFS;
	/**
	 * Items are kept in enum order, and each item's index matches its position both here and in
	 * the combo.
	 */
	private final java.util.List<LinuxCifsVersionItem> versionItems = new java.util.LinkedList<LinuxCifsVersionItem>();

	LinuxCifsTypeHandler(NetSharePanel panelOwner, int index, java.util.Locale locale) {
		super(linuxCifsType, panelOwner, index, locale);
		panelOwner.cifsPathField.setPattern(com.ixdaria.obx.util.netshare.NetShareConstants$Protocol.LinuxCIFS.getPathPattern());
		panelOwner.remotePathListener.setUserName(com.ixdaria.obx.util.netshare.NetShareConstants$Protocol.LinuxCIFS.getCredUserPattern());

		for (com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion version : com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion.values()) {
			// Passing the current size as the index makes the third item built carry index 2,
			// which is its combo position.
			this.versionItems.add(new LinuxCifsVersionItem(this, version, this.versionItems.size(), locale));
		}
		panelOwner.versionCombo.setModel(new DefaultComboBoxModel(this.versionItems.toArray(new LinuxCifsVersionItem[this.versionItems.size()])));
		panelOwner.versionCombo.setSelectedIndex(0);
	}

	@Override
	protected boolean hasValue() {
		return true;
	}

	@Override
	protected JPanel getPanel() {
		return this.panelOwner.remoteSection;
	}

	@Override
	protected String getTitle() {
		return this.panelOwner.cifsPathLabel.getText();
	}

	@Override
	protected void setEnabledState(boolean enabled) {
		this.panelOwner.cifsPathField.setEnabled(enabled);
		this.setUserFieldEnabled(enabled);
		this.panelOwner.versionCombo.setEnabled(enabled);
	}

	@Override
	protected void setUserFieldEnabled(boolean enabled) {
		this.panelOwner.remotePathListener.setEnabled(enabled);
	}

	@Override
	protected void refreshTexts() {
		this.panelOwner.cifsPathLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("PATH"));
		this.panelOwner.remotePathListener.updateLabels();
		this.panelOwner.versionLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("VERSION"));
	}

	@Override
	protected boolean applyResource(com.ixdaria.obx.util.netshare.NetShareConstants$Protocol protocol, String path, com.ixdaria.obx.cxp.cloud.NetworkResource res, com.ixdaria.obx.cxp.cloud.Credentials cred) {
		// A different protocol leaves all fields untouched and reports no match.
		if (protocol != this.getProtocol()) {
			return false;
		}

		this.panelOwner.cifsPathField.setValue(path);
		this.panelOwner.remotePathListener.setCredentials(cred);
		// The version comes from the resource options read as JSON. Without a resource, or when
		// fromJson yields null, Auto is used.
		com.ixdaria.obx.util.netshare.linux.LinuxCifsVersionInfo mvi = res != null
				? com.ixdaria.obx.util.netshare.linux.LinuxCifsVersionInfo.fromJson(res.getOptions())
				: null;
		final var version = mvi != null ? mvi.getVersion() : com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion.Auto;
		int index = -1;
		for (LinuxCifsVersionItem item : this.versionItems) {
			if (item.version == version) {
				index = item.index;
				break;
			}
		}
		// If no item carries that version, the current combo selection stays as it was.
		if (index >= 0) {
			this.panelOwner.versionCombo.setSelectedIndex(index);
		}
		return true;
	}

	@Override
	protected com.ixdaria.obx.util.netshare.NetShareConstants$Protocol getProtocol() {
		return com.ixdaria.obx.util.netshare.NetShareConstants$Protocol.LinuxCIFS;
	}

	@Override
	protected String getPathText() {
		return this.panelOwner.cifsPathField.getValue();
	}

	@Override
	protected com.ixdaria.obx.util.netshare.NetShareCredentials getCredentials() throws Exception {
		return this.panelOwner.remotePathListener.getCredentials();
	}

	@Override
	protected String getSubPath() {
		final Object selected = this.panelOwner.versionCombo.getSelectedItem();
		// Anything other than a version item, including no selection, yields an empty string.
		if (selected instanceof LinuxCifsVersionItem) {
			return new com.ixdaria.obx.util.netshare.linux.LinuxCifsVersionInfo(((LinuxCifsVersionItem) selected).version).toString();
		}
		return "";
	}

	@Override
	protected void setMaxLength(int columns) {
		this.panelOwner.cifsPathField.setColumns(columns);
	}

	@Override
	protected void addPathListener(javax.swing.event.DocumentListener listener) {
		this.panelOwner.cifsPathField.addDocumentListener(listener);
	}

	@Override
	protected void addListeners(ItemListener userTypeListener, javax.swing.event.DocumentListener pathListener) {
		this.panelOwner.remotePathListener.addListeners(userTypeListener, pathListener);
	}
}
