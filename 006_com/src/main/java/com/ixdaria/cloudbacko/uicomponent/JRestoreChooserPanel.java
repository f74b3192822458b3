/*
 * Shows a title and a bordered area holding a restore tree chooser for one restore set. The
 * constructor picks the chooser subclass from the set's backup set type, gives it the set and
 * preselects the given path. getSelectedPath reads the chooser's current selection. showPopup
 * wraps this panel in a popup panel that is created once and reused.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JShadowProtectRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JWinServer2008RestoreTreeChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JRestoreChooserPanel extends JPanel implements RestorePanel {

	private UiContext uiContext;
	
	private Color sectionColor;
	
	private CloudRestoreSet restoreSet;
	
	private JFileRestoreTreeChooser treeChooser;
	
	private JRestoreChooserPanel$JRestoreChooserPopupPanel popupPanel;
	
	
	
	/*- Layout for this panel 
	 * 
	 * 
	 * fixedWidthPanel (JFixedWidthPanel)
	 * +-------------------------------------------------------------------+
	 * | titleLabel												  		   |
	 * +-------------------------------------------------------------------+
	 * | jContentPanel							jContentPanel			   |
	 * +-------------------------------------------------------------------+
	 * 
	 * */
	private JFixedWidthPanel fixedWidthPanel;
	private JSubTitleLabel titleLabel;
	private JPanel jContentPanel;

	/**
	 * Create the panel
	 */
	public JRestoreChooserPanel(UiContext uiContext, Color sectionColor, CloudRestoreSet restoreSet, String title, String selectedPath) {
		super();
		
		this.uiContext = uiContext;
		this.sectionColor = sectionColor;
		this.restoreSet = restoreSet;
		
		// Checked after the fields are assigned but before any UI is built; a null set stops
		// construction with a RuntimeException.
		if (this.restoreSet == null) {
			throw new RuntimeException("[JRestoreChooserPanel] Restore set cannot be null.");
		}
		
		try {
			jbInit();
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Replaces the "Change Path" placeholder set in jbInit.
		titleLabel.setText(title);
		
		String lsType = restoreSet.getBackupSetType();
		// Exact, case-sensitive matches; any other type, including null, falls through to the
		// plain file chooser.
		if ("ShadowProtect Bare Metal".equals(lsType)) {
			treeChooser = new JShadowProtectRestoreTreeChooser();
		} else if ("Microsoft Windows System Backup".equals(lsType)) {
			treeChooser = new JWinServer2008RestoreTreeChooser();
		} else if ("VMware Virtualization".equals(lsType)) {
			treeChooser = new JVMwareRestoreTreeChooser();
		} else {
			treeChooser = new JFileRestoreTreeChooser();
		}
		
		treeChooser.setRestoreSet(restoreSet);
		treeChooser.selectPath(selectedPath);
		
		jContentPanel.add(treeChooser, BorderLayout.CENTER);
	}
	
	
	public final String getSelectedPath() {
		return(treeChooser.getSelectedFullPath());
	}
	
	
	public final void showPopup() {		
		// Created on the first call and reused afterwards; this panel itself is the popup's
		// content.
		if (popupPanel == null) {
			popupPanel = new JRestoreChooserPanel$JRestoreChooserPopupPanel(this, uiContext, this);
		}
		
		// close() blocks until the popup's notifyListener runs.
		popupPanel.close();
	}

	/**
	 * Initialize this panel.
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		setOpaque(false);
		
		this.setLayout(new GridBagLayout());
		
		/* -- Begin build fixed width panel --*/
		fixedWidthPanel = new JFixedWidthPanel();
		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout(0, 20));
		
		titleLabel = new JSubTitleLabel();
		titleLabel.setForeground(sectionColor);
		titleLabel.setText("Change Path");	
		fixedWidthPanel.add(titleLabel, BorderLayout.NORTH);
		
		jContentPanel = new JPanel();
		jContentPanel.setBorder(BorderFactory.createLineBorder(borderColor));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout(0, 0));
		fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);
		
		// Vertical fill with both weights set to 1 keeps the fixed-width panel centred
		// horizontally and stretched to the full height.
		GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.VERTICAL;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		
		this.add(fixedWidthPanel, constraints);
		/* -- End build fixed width panel --*/		
	}

	/**
	 * A package-level static accessor lets the popup panel read the private section colour.
	 */
	static Color getSectionColor(JRestoreChooserPanel panel) {
		return panel.sectionColor;
	}
}
