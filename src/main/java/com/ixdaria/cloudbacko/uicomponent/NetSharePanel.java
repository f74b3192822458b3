/*
 * Lets the user pick a share type and enter its path and settings in one Swing panel. The panel
 * owns every component, while a list of NetShareTypeHandler objects, one per offered type, decides
 * which parts are shown and reads or fills them. The type combo's model is that same list, so a
 * combo index equals a handler index. Construction builds the layout, offers only Local and sets
 * the texts; loadTypes later replaces the handler list. Setters are forwarded to every handler,
 * while getters and mount go only to the selected one.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.PatternTextField;
import com.ixdaria.backup.cmd.TextLabel;

import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/** Panel for choosing a network share type and entering its path and settings. */
public class NetSharePanel extends javax.swing.JPanel {
	private final boolean autoSelect = false;

	/**
	 * The order here equals the combo order. rebuildHandlers gives each handler its position as
	 * its index, which selectBackupSet passes back to setSelectedIndex.
	 */
	protected final java.util.List<NetShareTypeHandler> typeHandlers = new java.util.LinkedList<NetShareTypeHandler>();

	/**
	 * Creates a net share panel.
	 */
	public NetSharePanel() {
		super();
		this.initUi();
	}

	/**
	 * Initializes panel UI.
	 */
	private void initUi() {
		try {
			// The layout must be built first, because handler constructors configure fields that
			// buildLayout creates, such as localPathField and versionCombo.
			this.buildLayout();
			this.initTypes();
			this.refreshTexts();
		}
		catch (Throwable t) {
			// Any failure is printed and swallowed, which can leave a panel without handlers or
			// texts.
			t.printStackTrace();
		}
	}

	/**
	 * Creates the default (Local) type handler.
	 */
	private void initTypes() {
		final java.util.List<com.ixdaria.obx.util.netshare.NetShareConstants$Type> types = new java.util.LinkedList<com.ixdaria.obx.util.netshare.NetShareConstants$Type>();
		// Only Local is offered until loadTypes supplies the real list.
		types.add(LocalTypeHandler.localType);
		this.rebuildHandlers(types);
	}

	/**
	 * Refreshes text.
	 */
	public void refreshTexts() {
		this.typeLabel.setText(com.ixdaria.obx.core.ObxResources.resources.getMessage("TYPE"));
		// Each handler sets the labels of its own section.
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.refreshTexts();
		}
	}

	/**
	 * Rebuilds handlers from available types.
	 * 
	 * @param types Available types.
	 */
	private void rebuildHandlers(java.util.List<com.ixdaria.obx.util.netshare.NetShareConstants$Type> types) {
		// An empty list leaves the current handlers, combo model and visibility unchanged.
		if (types == null || types.size() == 0) {
			return;
		}

		// All sections start hidden until onTypeChanged lets the selected handler show its own.
		this.localSection.setVisible(false);
		this.remoteSectionPanel.setVisible(false);
		this.remoteSection.setVisible(false);

		// Display names use the default locale in effect at the time of the rebuild.
		java.util.Locale locale = java.util.Locale.getDefault();
		this.typeHandlers.clear();
		// Types without a matching handler are skipped.
		for (com.ixdaria.obx.util.netshare.NetShareConstants$Type type : types) {
			if (type == LocalTypeHandler.localType) {
				this.typeHandlers.add(new LocalTypeHandler(this, this.typeHandlers.size(), locale));
			}
			else if (type == WinUncSourcePanel.type2) { // winUncType = WinUncSourcePanel.type2 (its WinUNC type constant, as localType/linuxCifsType)
				this.typeHandlers.add(new WinUncSourcePanel(this, this.typeHandlers.size(), locale));
			}
			else if (type == LinuxCifsTypeHandler.linuxCifsType) {
				this.typeHandlers.add(new LinuxCifsTypeHandler(this, this.typeHandlers.size(), locale));
			}
		}

		// With more than one handler, the selector is shown and each section gets top spacing. For
		// example, Local plus Linux CIFS gives two handlers and a visible selector, while Local
		// alone hides it.
		final boolean showType = (this.typeHandlers.size() > 1);
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.setTopSpacing(showType);
		}

		this.typeLabel.setVisible(showType);
		// The model holds the handlers themselves, so getSelectedItem returns a handler.
		this.typeCombo.setModel(new DefaultComboBoxModel(this.typeHandlers.toArray(new NetShareTypeHandler[this.typeHandlers.size()])));
		this.typeCombo.setSelectedIndex(0);
		this.typeComboPanel.setVisible(showType);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Each handler enables or disables only the fields of its own section.
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.setEnabledState(enabled);
		}
		this.typeCombo.setEnabled(enabled);
	}

	/**
	 * Returns handler for the currently selected type.
	 * 
	 * @return Handler.
	 */
	private NetShareTypeHandler getSelectedHandler() {
		Object selected = this.typeCombo.getSelectedItem();
		// Returns null when nothing is selected or when the item is not a handler.
		if (selected instanceof NetShareTypeHandler) {
			return (NetShareTypeHandler) selected;
		}
		return null;
	}

	/**
	 * Shows the current type section and hides the rest.
	 */
	private void onTypeChanged() {
		NetShareTypeHandler selected = this.getSelectedHandler();
		if (selected == null) {
			return;
		}

		// Every handler is told about the selection, so the previous section hides while the new
		// one shows.
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.updateVisibility(selected);
		}
	}

	/**
	 * Loads the available types and updates the selector.
	 * 
	 * @param user User.
	 * @param bsetSettings Backup set settings.
	 * @param includeLocal Whether the Local type is included.
	 */
	public void loadTypes(String user, com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings bsetSettings, boolean includeLocal) {
		java.util.List<com.ixdaria.obx.util.netshare.NetShareConstants$Type> typeList = new java.util.LinkedList<com.ixdaria.obx.util.netshare.NetShareConstants$Type>();
		com.ixdaria.obx.util.netshare.NetShareUtil nsm = com.ixdaria.obx.util.netshare.NetShareUtil.getInstance();
		// Without a NetShareUtil only Local can be offered, and only if requested.
		if (nsm == null) {
			if (includeLocal) {
				typeList.add(LocalTypeHandler.localType);
			}
		}
		else {
			// Types from NetShareUtil are copied in order with duplicates dropped, so each type
			// gets a single handler.
			java.util.List<com.ixdaria.obx.util.netshare.NetShareConstants$Type> supportedTypes = nsm.getAvailableTypes(user, bsetSettings);
			if (supportedTypes != null) {
				for (com.ixdaria.obx.util.netshare.NetShareConstants$Type type : supportedTypes) {
					if (!typeList.contains(type)) {
						typeList.add(type);
					}
				}
			}
			// Removing Local after the copy excludes it even when NetShareUtil reports it.
			if (!includeLocal) {
				typeList.remove(LocalTypeHandler.localType);
			}
		}
		// If nothing remains, for example with no NetShareUtil and includeLocal false,
		// rebuildHandlers keeps the old handlers. Texts are refreshed so that newly built handlers
		// set their labels.
		this.rebuildHandlers(typeList);
		this.refreshTexts();
	}

	/**
	 * Selects matching backup set source.
	 * 
	 * @param bset Backup set.
	 * @param path Path.
	 * @return True when matched or when only one type is available.
	 */
	public boolean selectBackupSet(com.ixdaria.cloudbacko.core.profile.BackupSet bset, String path) {
		int firstIndex = -1;
		// Every handler is asked, not only those up to the first match, and the lowest index that
		// accepts the path wins.
		for (NetShareTypeHandler handler : this.typeHandlers) {
			if (handler.selectBackupSet(bset, path, false) && firstIndex < 0) {
				firstIndex = handler.getIndex();
			}
		}

		// With no match and several types, the method returns false and the selection is
		// unchanged. With exactly one type, that handler is asked again with restoreLocalPath
		// true, so a lone Local handler accepts even the path of a network resource.
		if (firstIndex < 0) {
			if (this.typeHandlers.size() > 1) {
				return false;
			}
			this.typeHandlers.get(0).selectBackupSet(bset, path, true);
			firstIndex = 0;
		}
		this.typeCombo.setSelectedIndex(firstIndex);
		return true;
	}

	/**
	 * Indicates whether any type handler has a value.
	 * 
	 * @return True if any handler has a value.
	 */
	public boolean hasValue() {
		// Local reports false and Linux CIFS reports true, so a panel offering only Local returns
		// false.
		for (NetShareTypeHandler handler : this.typeHandlers) {
			if (handler.hasValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the path label text of the selected type.
	 * 
	 * @return Label text.
	 */
	public String getPath() {
		NetShareTypeHandler handler = this.getSelectedHandler();
		return handler != null ? handler.getTitle() : "";
	}

	/**
	 * Mounts the selected resource.
	 * 
	 * @param dstPath Destination path.
	 * @param mountControl Mount control.
	 * @return Mount request, or null when no type is selected or for a local path.
	 * @throws Exception If mounting fails.
	 */
	public com.ixdaria.obx.util.netshare.NetShareTarget mount(String dstPath, com.ixdaria.obx.util.netshare.NetShareMountControl mountControl) throws Exception {
		NetShareTypeHandler handler = this.getSelectedHandler();
		return handler != null ? handler.mount(dstPath, mountControl) : null;
	}

	/**
	 * Returns selected path text.
	 * 
	 * @return Path text.
	 */
	public String getPathText() {
		NetShareTypeHandler handler = this.getSelectedHandler();
		return handler != null ? handler.getPathText() : "";
	}

	public void setPath(String path) {
		// The call is forwarded to every handler; handlers without an override ignore it through
		// the base class no-op.
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.setPath(path);
		}
	}

	public void setUser(String user) {
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.setUser(user);
		}
	}

	public void setMaxLength(int maxLength) {
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.setMaxLength(maxLength);
		}
	}

	public void addPathListener(javax.swing.event.DocumentListener l) {
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.addPathListener(l);
		}
	}

	public void setTopSpacing(boolean isTypeVisible) {
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.setUserFieldEnabled(isTypeVisible);
		}
	}

	public void addListeners(ItemListener userTypeListener, javax.swing.event.DocumentListener userFieldListener) {
		for (NetShareTypeHandler handler : this.typeHandlers) {
			handler.addListeners(userTypeListener, userFieldListener);
		}
	}

	/**
	 * Called when a document of a credentials panel changes; does nothing by default.
	 * 
	 * @param e Document event.
	 */
	protected void onPathChanged(javax.swing.event.DocumentEvent e) {
	}

	/**
	 * Updates the tips text of the given path chooser.
	 */
	public static void updatePathTips(PathChooserPanel panel) {
		// The local tips are used when a path is set and the general tips otherwise; both quote
		// the browse button text.
		String key = panel.hasPath() ? "NETSHARE_LOCAL_PATH_ITEM_TIPS" : "NETSHARE_PATH_ITEM_TIPS";
		panel.setPathText(com.ixdaria.obx.core.ObxResources.resources.getMessage(key, panel.browseButton.getText()));
	}

	private javax.swing.JPanel rootPanel;
	private javax.swing.JPanel typeHeaderPanel;
	TextLabel typeLabel;
	private javax.swing.JPanel typeComboPanel;
	ComboField typeCombo;
	JPanel localSection;
	TextLabel localPathLabel;
	private javax.swing.JPanel localPathPanel;
	/**
	 * Path chooser that LocalTypeHandler edits.
	 */
	PathChooserPanel localPathField;
	private javax.swing.JPanel middlePanel;
	JPanel remoteSectionPanel;
	private javax.swing.JPanel remotePathHeaderPanel;
	TextLabel remotePathLabel;
	PatternTextField remotePathField;
	/**
	 * Credentials panel placed under remotePathField inside remoteSectionPanel.
	 */
	CredentialsPanel localPathListener;
	/**
	 * Section shown for Linux CIFS, holding the path, the credentials panel remotePathListener and
	 * the version combo.
	 */
	JPanel remoteSection;
	private javax.swing.JPanel remoteFormPanel;
	private javax.swing.JPanel cifsPathPanel;
	TextLabel cifsPathLabel;
	PatternTextField cifsPathField;
	/**
	 * Credentials panel that LinuxCifsTypeHandler uses for the user name pattern, the credentials
	 * and the enabled state.
	 */
	CredentialsPanel remotePathListener;
	private javax.swing.JPanel versionPanel;
	TextLabel versionLabel;
	private javax.swing.JPanel versionComboPanel;
	/**
	 * LinuxCifsTypeHandler fills this combo with one item per version.
	 */
	ComboField versionCombo;

	/**
	 * Builds panel layout.
	 */
	private void buildLayout() {
		this.rootPanel = new javax.swing.JPanel();
		this.typeHeaderPanel = new javax.swing.JPanel();
		this.typeLabel = new TextLabel();
		this.typeComboPanel = new javax.swing.JPanel();
		this.typeCombo = new ComboField();
		this.localSection = new javax.swing.JPanel();
		this.localPathLabel = new TextLabel();
		this.localPathPanel = new javax.swing.JPanel();
		this.localPathField = new PathChooserPanel();
		this.middlePanel = new javax.swing.JPanel();
		this.remoteSectionPanel = new javax.swing.JPanel();
		this.remotePathHeaderPanel = new javax.swing.JPanel();
		this.remotePathLabel = new TextLabel();
		this.remotePathField = new PatternTextField();
		// Both credentials panels route document changes to the single onPathChanged hook, so an
		// override sees edits from either panel.
		this.localPathListener = new CredentialsPanel() {
			@Override
			protected void onDocumentChanged(javax.swing.event.DocumentEvent e) {
				NetSharePanel.this.onPathChanged(e);
			}
		};
		this.remoteSection = new javax.swing.JPanel();
		this.remoteFormPanel = new javax.swing.JPanel();
		this.cifsPathPanel = new javax.swing.JPanel();
		this.cifsPathLabel = new TextLabel();
		this.cifsPathField = new PatternTextField();
		this.remotePathListener = new CredentialsPanel() {
			@Override
			protected void onDocumentChanged(javax.swing.event.DocumentEvent e) {
				NetSharePanel.this.onPathChanged(e);
			}
		};
		this.versionPanel = new javax.swing.JPanel();
		this.versionLabel = new TextLabel();
		this.versionComboPanel = new javax.swing.JPanel();
		this.versionCombo = new ComboField();

		// rootPanel sits at NORTH. It holds the type header on top, localSection in the middle and
		// middlePanel below, and middlePanel stacks remoteSectionPanel over remoteSection.
		this.setOpaque(false);
		this.setLayout(new java.awt.BorderLayout(5, 0));

		this.rootPanel.setOpaque(false);
		this.rootPanel.setLayout(new java.awt.BorderLayout());

		this.typeHeaderPanel.setOpaque(false);
		this.typeHeaderPanel.setLayout(new java.awt.BorderLayout(0, 3));

		// refreshTexts replaces the fixed English texts set here for typeLabel, localPathLabel,
		// cifsPathLabel and versionLabel.
		this.typeLabel.setText("Type");
		this.typeHeaderPanel.add(this.typeLabel, java.awt.BorderLayout.NORTH);

		// Insets of 4 pixels separate a label from its field, and 9 pixels separate sections.
		// setTopSpacing later overrides the 9 on handler sections.
		this.typeComboPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.typeComboPanel.setOpaque(false);
		this.typeComboPanel.setLayout(new java.awt.BorderLayout());

		this.typeCombo.addActionListener(new AAClosure3(this));
		this.typeComboPanel.add(this.typeCombo, java.awt.BorderLayout.CENTER);
		this.typeHeaderPanel.add(this.typeComboPanel, java.awt.BorderLayout.LINE_START);
		this.rootPanel.add(this.typeHeaderPanel, java.awt.BorderLayout.NORTH);

		this.localSection.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.localSection.setOpaque(false);
		this.localSection.setLayout(new java.awt.BorderLayout());

		this.localPathLabel.setText("Path");
		this.localSection.add(this.localPathLabel, java.awt.BorderLayout.NORTH);

		this.localPathPanel.setOpaque(false);
		this.localPathPanel.setLayout(new java.awt.BorderLayout());

		this.localPathField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.localPathPanel.add(this.localPathField, java.awt.BorderLayout.CENTER);
		// Placing the chooser at WEST keeps it at its preferred width instead of stretching it.
		this.localSection.add(this.localPathPanel, java.awt.BorderLayout.WEST);
		this.rootPanel.add(this.localSection, java.awt.BorderLayout.CENTER);

		this.middlePanel.setOpaque(false);
		this.middlePanel.setLayout(new java.awt.BorderLayout());

		this.remoteSectionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.remoteSectionPanel.setOpaque(false);
		this.remoteSectionPanel.setLayout(new java.awt.BorderLayout());

		this.remotePathHeaderPanel.setOpaque(false);
		this.remotePathHeaderPanel.setLayout(new java.awt.BorderLayout());

		this.remotePathLabel.setText("Path");
		this.remotePathHeaderPanel.add(this.remotePathLabel, java.awt.BorderLayout.NORTH);

		this.remotePathField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.remotePathHeaderPanel.add(this.remotePathField, java.awt.BorderLayout.CENTER);
		this.remoteSectionPanel.add(this.remotePathHeaderPanel, java.awt.BorderLayout.NORTH);
		this.remoteSectionPanel.add(this.localPathListener, java.awt.BorderLayout.CENTER);
		this.middlePanel.add(this.remoteSectionPanel, java.awt.BorderLayout.NORTH);

		this.remoteSection.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.remoteSection.setOpaque(false);
		this.remoteSection.setLayout(new java.awt.BorderLayout());

		this.remoteFormPanel.setOpaque(false);
		this.remoteFormPanel.setLayout(new java.awt.BorderLayout());

		this.cifsPathPanel.setOpaque(false);
		this.cifsPathPanel.setLayout(new java.awt.BorderLayout());

		this.cifsPathLabel.setText("Path");
		this.cifsPathPanel.add(this.cifsPathLabel, java.awt.BorderLayout.NORTH);

		this.cifsPathField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.cifsPathPanel.add(this.cifsPathField, java.awt.BorderLayout.CENTER);
		this.remoteFormPanel.add(this.cifsPathPanel, java.awt.BorderLayout.NORTH);
		this.remoteFormPanel.add(this.remotePathListener, java.awt.BorderLayout.CENTER);
		this.remoteSection.add(this.remoteFormPanel, java.awt.BorderLayout.NORTH);

		this.versionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.versionPanel.setOpaque(false);
		this.versionPanel.setLayout(new java.awt.BorderLayout());

		this.versionLabel.setText("Version");
		this.versionPanel.add(this.versionLabel, java.awt.BorderLayout.NORTH);

		this.versionComboPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.versionComboPanel.setOpaque(false);
		this.versionComboPanel.setLayout(new java.awt.BorderLayout());
		this.versionComboPanel.add(this.versionCombo, java.awt.BorderLayout.CENTER);
		this.versionPanel.add(this.versionComboPanel, java.awt.BorderLayout.WEST);
		// The version row sits below the path and the credentials in the Linux CIFS section.
		this.remoteSection.add(this.versionPanel, java.awt.BorderLayout.SOUTH);
		this.middlePanel.add(this.remoteSection, java.awt.BorderLayout.CENTER);
		this.rootPanel.add(this.middlePanel, java.awt.BorderLayout.SOUTH);
		this.add(this.rootPanel, java.awt.BorderLayout.NORTH);
	}

	void onTypeSelected(java.awt.event.ActionEvent e) { // package access: the type combo listener AAClosure3 calls it
		// Only the current selection matters here; the event itself is unused.
		this.onTypeChanged();
	}
}
