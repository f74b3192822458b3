/*
 * Lets the user restore a MySQL backup into a database under another name by editing the database
 * name, host, port, username and password. The constructor checks that the restore option has a
 * MySQL restore location and a restore set with at least one selected source, and keeps the first
 * source. It then builds the components, applies translated texts and prefills the fields: the
 * name from that source's base name plus "-1", and the connection fields from the backup set's
 * stored connection info when there is any. validateInput copies the entries back: it rejects a
 * blank name, host or port, and otherwise writes all five values into the MySQL restore location.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.FileNameUtil;
import com.ixdaria.cloudbacko.MySqlRestoreLocation;
import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.restore.file.DbConnectionInfo;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;

public class JRestoreMySQLAlternateDBPanel extends javax.swing.JPanel implements RestorePanel {
	
	/**
	 * Holds the restore location that saveSettings writes into and the restore set that the source
	 * and connection info are read from; it is never null after construction, because the
	 * constructor throws first.
	 */
	private RestoreOption restoreOption = null;
	/**
	 * First entry of the restore set's selected sources; its name gives the default database name.
	 */
	private RestoreFile restoreFile = null;
	
	/**
	 * Each check throws a RuntimeException before any component exists, so a bad option produces
	 * no panel at all; the checks run in the order null option, wrong location type, null restore
	 * set, empty selection.
	 */
	public JRestoreMySQLAlternateDBPanel(RestoreOption restoreOption) throws IOException {
		this.restoreOption = restoreOption;
		if(this.restoreOption == null) {
			throw new RuntimeException("[JRestoreMySQLAlternateDBPanel] RestoreOption cannot be null.");
		}
		
		RestoreLocation rl = this.restoreOption.getRestoreLocation();
		if(!(rl instanceof MySqlRestoreLocation)) {
			throw new RuntimeException("[JRestoreMySQLAlternateDBPanel] RestoreLocation.MySQL is required.");
		}
		
		RestoreSet rs = this.restoreOption.getRestoreSet();
		if(rs == null) {
			throw new RuntimeException("[JRestoreMySQLAlternateDBPanel] RestoreSet cannot be null.");
		}
		
		// Only the first selected source is used, even when several are selected; the raw list
		// element is cast to RestoreFile, so any other element type fails here with a
		// ClassCastException.
		ArrayList srcFiles = rs.getSelectedSrc();
		if(srcFiles.isEmpty()) {
			throw new RuntimeException("[JRestoreMySQLAlternateDBPanel] Selected source cannot be empty");
		}
		this.restoreFile = (RestoreFile)srcFiles.get(0);
		
		init();
	}
	
	/**
	 * Components must exist before texts and values are set. A failure building the panel reaches
	 * the caller, so the constructor does not return a partly built panel. A failed load is only
	 * printed and leaves the fields for the user to fill in.
	 */
	private void init() {
		initComponents();
		
		// Runs before loadSettings, so the labels are translated even when loading fails.
		updateTexts();
		
		try {
			loadSettings();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the built-in English label texts with bundle messages and leaves the field contents
	 * alone, so calling it again only relabels the panel.
	 */
	@Override
	public void updateTexts() {
		/*** Transanation Section ****/
		jSectionTitleLabel.setText(Messages.bundle.getMessage("ALTERNATE_DATABASE"));
		jDatabaseLabel.setText(Messages.bundle.getMessage("DATABASE_NAME"));
		jHostLabel.setText(Messages.bundle.getMessage("HOST"));
		jPortLabel.setText(Messages.bundle.getMessage("PORT"));
		jUsernameLabel.setText(Messages.bundle.getMessage("USERNAME"));
		jPasswordLabel.setText(Messages.bundle.getMessage("PASSWORD"));		
	}
	
	private void loadSettings() throws IOException {	
		// Example: if the source's base name is "sales", the field starts as "sales-1", so the
		// default target name differs from the source name.
		String dbName = FileNameUtil.getBaseName(this.restoreFile.getName());
		this.jDatabaseNameField.setFieldText(this.withSuffix(dbName));
		
		// Without stored connection info the four connection fields stay empty, and validateInput
		// rejects the blank host and port until the user types them.
		DbConnectionInfo dbConnInfo = this.restoreOption.getRestoreSet().getBackupSetInfo().getDbConnectionInfo();
		if(dbConnInfo != null) {
			this.jHostField.setFieldText(dbConnInfo.getHost());
			this.jPortField.setFieldText(dbConnInfo.getPort());
			this.jUsernameField.setFieldText(dbConnInfo.getUsername());
			this.jPasswordField.setPasswordText(dbConnInfo.getPassword());
		}
	}
	
	/**
	 * Appends a fixed "-1" whatever the name is, so "db" becomes "db-1".
	 */
	private String withSuffix(String dbName){
		return dbName + "-1";
	}
	
	/**
	 * Text made only of whitespace counts as blank, because "  " trims to a string of length 0;
	 * host and port use the same rule.
	 */
	public boolean isDbNameBlank() {
		return this.jDatabaseNameField.getFieldText().trim().length() == 0;
	}

	public boolean isHostBlank() {
		return this.jHostField.getFieldText().trim().length() == 0;
	}

	public boolean isPortBlank() {
		return this.jPortField.getFieldText().trim().length() == 0;
	}
	
	/**
	 * Checks run in the order name, host, port and stop at the first blank one, whose translated
	 * message becomes the exception text; username and password may be empty. Values are saved
	 * only when all three checks pass, so a thrown exception leaves the restore location untouched
	 * by this call.
	 */
	public void validateInput() throws Exception {
		if(isDbNameBlank()) {
			throw new Exception(Messages.bundle.getMessage("DB_NAME_CANNOT_BE_LEFT_BLANK"));
		}
		
		if(isHostBlank()) {
			throw new Exception(Messages.bundle.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
		}
		
		if(isPortBlank()) {
			throw new Exception(Messages.bundle.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}
		
		saveSettings();
	}
	
	/**
	 * Text fields are trimmed before saving, but the password is passed as typed, so leading or
	 * trailing spaces in it are kept. The cast relies on the constructor's check that the location
	 * is a MySqlRestoreLocation.
	 */
	private void saveSettings() {	
		((MySqlRestoreLocation)this.restoreOption.getRestoreLocation()).setConnectionSettings(this.jHostField.getFieldText().trim(), this.jPortField.getFieldText().trim(), this.jUsernameField.getFieldText().trim(), this.jPasswordField.getPasswordText(), this.jDatabaseNameField.getFieldText().trim() );
	}
	
	public RestoreFile getRestoreFile() { return this.restoreFile; }
	
	
	// This method is called from within the constructor to initialize the form.
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

        // Builds a centered title at the top and, below it, a vertically scrolling fixed-width
        // panel that holds a two-column grid of labels and fields.
        jSectionTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel();
        jScrollPane1 = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
        jOuterPanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
        jFixedWidthPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
        jMySQLSettingPanel = new javax.swing.JPanel();
        jDatabaseLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jDatabaseNameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField(true);
        jHostLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jHostField = new com.ixdaria.afc.uicomponent.JIxdariaTextField(true);
        jPortLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jPortField = new com.ixdaria.afc.uicomponent.JIxdariaTextField(true);
        jUsernameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jUsernameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField(true);
        jPasswordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jPasswordField = new com.ixdaria.afc.uicomponent.JIxdariaPasswordField(true);

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        jSectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
        jSectionTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jSectionTitleLabel.setText("Alternate Database");
        add(jSectionTitleLabel, java.awt.BorderLayout.NORTH);

        // The 49-pixel top border spaces the fields below the title; with the horizontal scroll
        // bar switched off, the content scrolls only vertically.
        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 0, 0));
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        jOuterPanel.setLayout(new java.awt.GridBagLayout());

        jFixedWidthPanel.setLayout(new java.awt.BorderLayout());

        jMySQLSettingPanel.setOpaque(false);
        java.awt.GridBagLayout jMySQLSettingPanelLayout = new java.awt.GridBagLayout();
        // Columns 0 and 2 hold the labels and the fields, with a 15-pixel gap column between them.
        // Rows 0, 2, 4, 6 and 8 hold the five entries, with 5-pixel gap rows at 1, 3, 5 and 7,
        // which is why every gridy below is even.
        jMySQLSettingPanelLayout.columnWidths = new int[] {0, 15, 0};
        jMySQLSettingPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0};
        jMySQLSettingPanel.setLayout(jMySQLSettingPanelLayout);

        jDatabaseLabel.setText("Database Name");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jMySQLSettingPanel.add(jDatabaseLabel, gridBagConstraints);

        // Horizontal fill with weightx 1.0 lets the field column take all spare width while the
        // labels keep their preferred size.
        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.gridx = 2;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        jMySQLSettingPanel.add(jDatabaseNameField, gridBagConstraints_1);

        jHostLabel.setText("Host");
        java.awt.GridBagConstraints gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.gridy = 2;
        gridBagConstraints_2.anchor = java.awt.GridBagConstraints.LINE_START;
        jMySQLSettingPanel.add(jHostLabel, gridBagConstraints_2);

        java.awt.GridBagConstraints gridBagConstraints_3 = new java.awt.GridBagConstraints();
        gridBagConstraints_3.gridx = 2;
        gridBagConstraints_3.gridy = 2;
        gridBagConstraints_3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_3.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints_3.weightx = 1.0;
        jMySQLSettingPanel.add(jHostField, gridBagConstraints_3);

        jPortLabel.setText("Port");
        java.awt.GridBagConstraints gridBagConstraints_4 = new java.awt.GridBagConstraints();
        gridBagConstraints_4.gridx = 0;
        gridBagConstraints_4.gridy = 4;
        gridBagConstraints_4.anchor = java.awt.GridBagConstraints.LINE_START;
        jMySQLSettingPanel.add(jPortLabel, gridBagConstraints_4);

        java.awt.GridBagConstraints gridBagConstraints_5 = new java.awt.GridBagConstraints();
        gridBagConstraints_5.gridx = 2;
        gridBagConstraints_5.gridy = 4;
        gridBagConstraints_5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_5.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints_5.weightx = 1.0;
        jMySQLSettingPanel.add(jPortField, gridBagConstraints_5);

        jUsernameLabel.setText("Username");
        java.awt.GridBagConstraints gridBagConstraints_6 = new java.awt.GridBagConstraints();
        gridBagConstraints_6.gridx = 0;
        gridBagConstraints_6.gridy = 6;
        gridBagConstraints_6.anchor = java.awt.GridBagConstraints.LINE_START;
        jMySQLSettingPanel.add(jUsernameLabel, gridBagConstraints_6);

        java.awt.GridBagConstraints gridBagConstraints_7 = new java.awt.GridBagConstraints();
        gridBagConstraints_7.gridx = 2;
        gridBagConstraints_7.gridy = 6;
        gridBagConstraints_7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_7.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints_7.weightx = 1.0;
        jMySQLSettingPanel.add(jUsernameField, gridBagConstraints_7);

        jPasswordLabel.setText("Password");
        java.awt.GridBagConstraints gridBagConstraints_8 = new java.awt.GridBagConstraints();
        gridBagConstraints_8.gridx = 0;
        gridBagConstraints_8.gridy = 8;
        gridBagConstraints_8.anchor = java.awt.GridBagConstraints.LINE_START;
        jMySQLSettingPanel.add(jPasswordLabel, gridBagConstraints_8);

        java.awt.GridBagConstraints gridBagConstraints_9 = new java.awt.GridBagConstraints();
        gridBagConstraints_9.gridx = 2;
        gridBagConstraints_9.gridy = 8;
        gridBagConstraints_9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_9.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints_9.weightx = 1.0;
        jMySQLSettingPanel.add(jPasswordField, gridBagConstraints_9);

        // Added at NORTH so the grid keeps its preferred height at the top instead of stretching
        // to the panel's full height.
        jFixedWidthPanel.add(jMySQLSettingPanel, java.awt.BorderLayout.NORTH);

        // Fill BOTH with full weights lets the fixed-width panel take the whole area of the outer
        // grid inside the viewport.
        java.awt.GridBagConstraints gridBagConstraints_10 = new java.awt.GridBagConstraints();
        gridBagConstraints_10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_10.weightx = 1.0;
        gridBagConstraints_10.weighty = 1.0;
        jOuterPanel.add(jFixedWidthPanel, gridBagConstraints_10);

        jScrollPane1.setViewportView(jOuterPanel);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    
	// Variables declaration//GEN-BEGIN:variables
    private com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel jFixedWidthPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField jDatabaseNameField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField jHostField;
    private javax.swing.JPanel jMySQLSettingPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel jOuterPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaPasswordField jPasswordField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField jPortField;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollPane jScrollPane1;
    private com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel jSectionTitleLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField jUsernameField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jDatabaseLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jHostLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jPasswordLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jPortLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jUsernameLabel;
    // End of variables declaration//GEN-END:variables
	
	
	public void setSectionColor(Color c) {
        // A null color is ignored and the title keeps its current color; only the title label is
        // recolored.
        if(c == null) {
            return;
        }
        this.jSectionTitleLabel.setForeground(c);
    }
}
