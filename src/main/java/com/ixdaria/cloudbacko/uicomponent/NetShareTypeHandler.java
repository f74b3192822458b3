/*
 * Base for one network share type shown in NetSharePanel. Each handler keeps its type, the owning
 * panel whose components it edits, its position in the type combo and the locale for labels.
 * toString gives the localized type name shown for it in the combo. Subclasses supply their
 * section panel, texts, path and mount logic, while the optional hooks default to doing nothing.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ItemListener;

import javax.swing.JPanel;

public abstract class NetShareTypeHandler {
	private final com.ixdaria.obx.util.netshare.NetShareConstants$Type type;
	protected final NetSharePanel panelOwner;
	private final int index;
	protected final java.util.Locale locale;

	protected NetShareTypeHandler(com.ixdaria.obx.util.netshare.NetShareConstants$Type type, NetSharePanel panelOwner, int index, java.util.Locale locale) {
		this.type = type;
		this.panelOwner = panelOwner;
		this.index = index;
		this.locale = locale;
	}

	@Override
	public String toString() {
		return this.type.getDisplayName(this.locale);
	}

	protected int getIndex() {
		return this.index;
	}

	protected abstract boolean hasValue();

	protected abstract JPanel getPanel();

	protected abstract String getTitle();

	protected void setTopSpacing(boolean isTypeVisible) {
		// Adds 9 pixels of top space when the type selector is shown, and none otherwise.
		this.getPanel().setBorder(javax.swing.BorderFactory.createEmptyBorder(isTypeVisible ? 9 : 0, 0, 0, 0));
	}

	protected void updateVisibility(NetShareTypeHandler nsth) {
		// Visibility follows type equality, so a null selection hides every section.
		this.getPanel().setVisible(nsth != null && nsth.type == this.type);
	}

	protected abstract void setEnabledState(boolean enabled);

	protected void setUserFieldEnabled(boolean enabled) {
	}

	protected abstract void refreshTexts();

	protected abstract boolean selectBackupSet(com.ixdaria.cloudbacko.core.profile.BackupSet bset, String path, boolean restoreLocalPath);

	protected abstract com.ixdaria.obx.util.netshare.NetShareTarget mount(String dstPath, com.ixdaria.obx.util.netshare.NetShareMountControl mountControl) throws Exception;

	protected abstract String getPathText();

	protected void setPath(String path) {
	}

	protected void setUser(String user) {
	}

	protected void setMaxLength(int columns) {
	}

	protected void addPathListener(javax.swing.event.DocumentListener listener) {
	}

	protected void addListeners(ItemListener userTypeListener, javax.swing.event.DocumentListener pathListener) {
	}
}
