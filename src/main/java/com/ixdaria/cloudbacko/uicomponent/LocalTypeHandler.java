/*
 * Handles the Local type in NetSharePanel through the panel's localSection and localPathField. It
 * never mounts anything and never reports a value. It accepts a backup set path unless that path
 * belongs to a network resource of the set.
 */
package com.ixdaria.cloudbacko.uicomponent;

import javax.swing.JPanel;

class LocalTypeHandler extends NetShareTypeHandler {
	static final com.ixdaria.obx.util.netshare.NetShareConstants$Type localType = com.ixdaria.obx.util.netshare.NetShareConstants$Type.Local;

	LocalTypeHandler(NetSharePanel panelOwner, int index, java.util.Locale locale) {
		super(localType, panelOwner, index, locale);
		panelOwner.localPathField.setEditable(true);
		// The tips depend on whether the field already holds a path, so they are computed once the
		// field is set up.
		NetSharePanel.updatePathTips(panelOwner.localPathField);
	}

	@Override
	protected boolean hasValue() {
		return false;
	}

	@Override
	protected JPanel getPanel() {
		return this.panelOwner.localSection;
	}

	@Override
	protected String getTitle() {
		return this.panelOwner.localPathLabel.getText();
	}

	@Override
	protected void setEnabledState(boolean enabled) {
		this.panelOwner.localPathField.setEnabled(enabled);
	}

	@Override
	protected void refreshTexts() {
		this.panelOwner.localPathLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("PATH"));
		final String key = com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("CHANGE");
		this.panelOwner.localPathField.setBrowseText(key);
	}

	@Override
	protected boolean selectBackupSet(com.ixdaria.cloudbacko.core.profile.BackupSet bset, String path, boolean restoreLocalPath) {
		com.ixdaria.obx.cxp.cloud.NetworkSourceSettings nss = bset != null ? bset.getNetworkSourceSettings() : null;
		com.ixdaria.obx.cxp.cloud.NetworkResource res = nss != null ? nss.findRelatedNetworkResource(path) : null;
		// A path tied to a network resource is declined here unless restoreLocalPath forces it
		// into the local field. A null backup set, or null settings, counts as having no resource.
		if (res != null && !restoreLocalPath) {
			return false;
		}
		this.panelOwner.localPathField.setPath(path);
		return true;
	}

	@Override
	protected com.ixdaria.obx.util.netshare.NetShareTarget mount(String dstPath, com.ixdaria.obx.util.netshare.NetShareMountControl mountControl) {
		// Local paths need no mount, so no target is produced.
		return null;
	}

	@Override
	protected String getPathText() {
		return this.panelOwner.localPathField.getPath();
	}

	@Override
	protected void setPath(String path) {
		this.panelOwner.localPathField.setBrowseText(path);
		// The tips are recomputed after every change because they depend on hasPath and on the
		// browse button text.
		NetSharePanel.updatePathTips(this.panelOwner.localPathField);
	}

	@Override
	protected void setUser(String user) {
		this.panelOwner.localPathField.setChangePathLabel(user);
	}

	@Override
	protected void setMaxLength(int columns) {
		this.panelOwner.localPathField.setColumns(columns);
	}

	@Override
	protected void addPathListener(javax.swing.event.DocumentListener listener) {
		this.panelOwner.localPathField.addDocumentListener(listener);
	}
}
