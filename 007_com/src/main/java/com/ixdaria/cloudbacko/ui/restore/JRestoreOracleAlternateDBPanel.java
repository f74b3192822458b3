/*
 * Lets the user set up restoring an Oracle backup into an alternate database: Oracle home, host,
 * port, SID, and the SYSTEM account password entered twice. Construction builds the components,
 * fills them from the option's Oracle restore location and only then applies translated texts; any
 * failure in these steps is printed, and the panel is still returned. A home already set on the
 * location is shown but locked, and the global database name section is hidden, so the SID also
 * serves as the global name. save checks the entries and either reports a problem through the
 * message dialog and returns false, or writes the values into the Oracle restore location and
 * returns true.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.OracleRestoreLocation;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;

import java.awt.Color;

public class JRestoreOracleAlternateDBPanel extends javax.swing.JPanel implements RestorePanel {
  /**
   * save shows a message through this dialog every time it returns false.
   */
  protected MessageDialog dialog;
	/**
	 * Not checked in the constructor; a missing or non-Oracle location only shows up when
	 * loadSettings throws and init prints the exception.
	 */
	protected RestoreOption restoreOption;
	
	/**
	 * Always returns a panel, because errors while building or loading are caught inside init.
	 */
	public JRestoreOracleAlternateDBPanel(MessageDialog dialog, RestoreOption restoreOption) {
    this.dialog = dialog;
    this.restoreOption = restoreOption;
    
    init();
  }
  
  /**
   * Order matters: the components must exist before loadSettings fills them. Because updateTexts
   * comes last, a failure while loading skips it and the labels keep their built-in English texts;
   * if initComponents itself fails, the panel stays empty.
   */
  private void init() {
  	try {
  		initComponents();
  		loadSettings();
  		updateTexts();

  	}
  	catch(Exception e) {
  		e.printStackTrace();
  	}
  }
  
  private void loadSettings() {
  	this.jScrollPane1.getViewport().setBackground(Color.WHITE);
  	
  	// The type check runs after the components exist, so a wrong location leaves the fields empty
  	// instead of preventing the panel.
  	RestoreLocation rl = this.restoreOption.getRestoreLocation();
		if(!(rl instanceof OracleRestoreLocation)) {
			throw new RuntimeException("[JRestoreOracleAlternateDBPanel.moreInit] RestoreLocation.Oracle is required for Oracle.");
		}
  	
		OracleRestoreLocation orl = (OracleRestoreLocation)rl;
	 	
	 	String oracleHome = orl.getOracleHome();
	 	// A non-empty home is shown and its field disabled, and save writes the home back only
	 	// while the field is enabled, so this panel never replaces a preset home. Without a preset
	 	// home the field stays editable and empty.
	 	if(oracleHome != null && !"".equals(oracleHome)) {
	 		this.jOracleHomeField.setPath(oracleHome);
	 		this.jOracleHomeField.setEnabled(false);
	 	}
	 	
	 	// Hidden on every load, so save neither requires a global database name nor reads that
	 	// field, and sends the SID in its place.
	 	this.jGlobalDBPanel.setVisible(false);
	 	// SID, host and port are copied as the location holds them; the password fields are never
	 	// prefilled, so the user must always enter both.
	 	this.jSIDField.setFieldText(orl.getSid());
	 	this.jHostField.setFieldText(orl.getHost());
	 	this.jPortField.setFieldText(orl.getPort());
  }
  
  /**
   * Sets every label and paragraph from the bundle, including those of the hidden global name
   * section, and then lets the file path item translate its own texts.
   */
  @Override
  public void updateTexts() {
  /*** Transanation Section ****/
    this.jSectionTitleLabel.setText(Messages.bundle.getMessage("ALTERNATE_DATABASE"));
    this.jOracleHomeLabel.setText(Messages.bundle.getMessage("ORACLE_HOME"));
    this.jHostLabel.setText(Messages.bundle.getMessage("HOST"));
    this.jPortLabel.setText(Messages.bundle.getMessage("PORT"));
    this.jSubTitleLabel1.setText(Messages.bundle.getMessage("DB_IDENTIFICATION"));
    this.jTextParagraph1.setText(Messages.bundle.getMessage("ORACLE_DB_UNIQUELY_IDENTIFIED_BY_GLOBAL_DB_NAME_MSG"));
    this.jGlobalDBNameLabel.setText(Messages.bundle.getMessage("GLOBAL_DB_NAME"));
    this.jTextParagraph2.setText(Messages.bundle.getMessage("ORACLE_INSTANCE_UNIQUELY_IDENTIFIED_BY_SID_MSG"));
    this.jSIDLabel.setText(Messages.bundle.getMessage("SID"));
    this.jSubTitleLabel2.setText(Messages.bundle.getMessage("DB_CREDENTIALS"));
    this.jTextParagraph3.setText(Messages.bundle.getMessage("SPECIFY_PASSWORDS_FOR_SYSTEM_USER_ACCOUNT_MSG"));
    this.jPasswordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
    this.jConfirmPasswordLabel.setText(Messages.bundle.getMessage("CONFIRM_PASSWORD"));  
    
    this.jOracleHomeField.updateTexts();
  }
  
  /**
   * Save user input into restore option and check if the input are legal
   * 
   * @return true if all input is legal; otherwise return false.
   */
  public boolean save() {
  	// An empty required entry stops the save with one shared message before anything is written.
  	// Host, port, SID and global name are trimmed, so whitespace alone counts as empty, while the
  	// Oracle home path and the passwords are compared as they are, so a password made of spaces
  	// passes. The global name is required only while its section is visible.
  	if("".equals(this.jOracleHomeField.getPath()) || "".equals(this.jHostField.getFieldText().trim()) || "".equals(this.jPortField.getFieldText().trim()) 
  				|| (this.jGlobalDBPanel.isVisible() && "".equals(this.jGlobalDBNameField.getFieldText().trim()) ) || "".equals(this.jSIDField.getFieldText().trim())
  				|| "".equals(this.jPasswordField.getPasswordText()) || "".equals(this.jConfirmPasswordField.getPasswordText()) ) {
  		this.dialog.showMessage(0, Messages.bundle.getMessage("ALL_FIELDS_ARE_REQUIRED"));
  		return false;
  	}
  	
  	// Runs after the emptiness check, so both passwords are known to be non-empty; they must match
  	// exactly, including case, so "Abc" and "abc" are rejected.
  	if(!this.jPasswordField.getPasswordText().equals(this.jConfirmPasswordField.getPasswordText())) {
			this.dialog.showMessage(0, Messages.bundle.getMessage("PASSWORDS_NOT_MATCH_MSG"));
			return false;
		}
  	
  	// Exceptions thrown while writing, including the type check below, are shown to the user by
  	// their message and turn into a false result instead of escaping. If setDatabaseSettings
  	// throws after setOracleHome has run, the new home stays written.
  	try {
  		RestoreLocation rl = this.restoreOption.getRestoreLocation();
	    if(!(rl instanceof OracleRestoreLocation)) {
				throw new RuntimeException("[JRestoreOracleAlternateDBPanel.saveToSettings] RestoreLocation.Oracle is required.");
			}
	    // A locked home is left as the location already holds it. With the global section hidden
	    // and SID "ORCL", setDatabaseSettings then receives "ORCL" twice, followed by the
	    // confirmed password (equal to the first after the check above) and the trimmed host and
	    // port.
	    if(this.jOracleHomeField.isEnabled()) {
	    	((OracleRestoreLocation)rl).setOracleHome(this.jOracleHomeField.getPath());
	    }
	    ((OracleRestoreLocation)rl).setDatabaseSettings(this.jSIDField.getFieldText().trim(), 
	    													  this.jGlobalDBPanel.isVisible() ? this.jGlobalDBNameField.getFieldText().trim() : this.jSIDField.getFieldText().trim(),
	    													  this.jConfirmPasswordField.getPasswordText(),
	    													  this.jHostField.getFieldText().trim(), this.jPortField.getFieldText().trim());
  		
  	}
  	catch (Exception e) {
  		this.dialog.showMessage(0, e.getMessage());
  		return false;
  	}
  	
  	return true;
  }
  
  public void setSectionColor(Color c) {
      // A null color changes nothing; otherwise the section title and both subtitles take the same
      // color, so all three headings match.
      if(c == null) {
          return;
      }
      this.jSectionTitleLabel.setForeground(c);
      this.jSubTitleLabel1.setForeground(c);
      this.jSubTitleLabel2.setForeground(c);
  }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds a centered title and, below it, a vertically scrolling fixed-width column with
        // the basic settings (home, host, port) above the advanced part (database identification,
        // then credentials).
        jSectionTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel();
        jScrollPane1 = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
        jOuterPanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
        jFixedWidthPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
        jOracleBasicSettingPanel = new javax.swing.JPanel();
        jOracleHomeSettingPanel = new javax.swing.JPanel();
        jOracleHomeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jOracleHomeField = new com.ixdaria.cloudbacko.uicomponent.JFilePathItem();
        jOracleHostPortPanel = new javax.swing.JPanel();
        jOracleHostPanel = new javax.swing.JPanel();
        jHostLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jHostField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        jOraclePortPanel = new javax.swing.JPanel();
        jPortLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jPortField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        jOracleAdvSettingPanel = new javax.swing.JPanel();
        jDBIdentificationPanel = new javax.swing.JPanel();
        jSubTitleLabel1 = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
        jGlobalDBPanel = new javax.swing.JPanel();
        jTextParagraph1 = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
        jGlobalDBContentPanel = new javax.swing.JPanel();
        jGlobalDBNameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jGlobalDBNameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        jSIDPanel = new javax.swing.JPanel();
        jTextParagraph2 = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
        jSIDContentPanel = new javax.swing.JPanel();
        jSIDLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jSIDField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        jDBCredentialsPanel = new javax.swing.JPanel();
        jSubTitleLabel2 = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
        jTextParagraph3 = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
        jInputPasswordPanel = new javax.swing.JPanel();
        jPasswordPanel = new javax.swing.JPanel();
        jPasswordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jPasswordField = new com.ixdaria.afc.uicomponent.JIxdariaPasswordField();
        jConfirmPasswordPanel = new javax.swing.JPanel();
        jConfirmPasswordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jConfirmPasswordField = new com.ixdaria.afc.uicomponent.JIxdariaPasswordField();

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        jSectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
        jSectionTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jSectionTitleLabel.setText("Alternate Database");
        add(jSectionTitleLabel, java.awt.BorderLayout.NORTH);

        // The 49-pixel top gap separates the content from the title, and the content scrolls only
        // vertically.
        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 0, 0));
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // The 15-pixel bottom border leaves space under the last field when the view is scrolled
        // to the end.
        jOuterPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 15, 0));
        jOuterPanel.setLayout(new java.awt.GridBagLayout());

        jFixedWidthPanel.setLayout(new java.awt.BorderLayout());

        jOracleBasicSettingPanel.setOpaque(false);
        jOracleBasicSettingPanel.setLayout(new java.awt.BorderLayout());

        jOracleHomeSettingPanel.setOpaque(false);
        jOracleHomeSettingPanel.setLayout(new java.awt.BorderLayout());

        jOracleHomeLabel.setText("Oracle Home");
        jOracleHomeSettingPanel.add(jOracleHomeLabel, java.awt.BorderLayout.NORTH);

        jOracleHomeField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jOracleHomeSettingPanel.add(jOracleHomeField, java.awt.BorderLayout.SOUTH);

        jOracleBasicSettingPanel.add(jOracleHomeSettingPanel, java.awt.BorderLayout.NORTH);

        jOracleHostPortPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jOracleHostPortPanel.setOpaque(false);
        jOracleHostPortPanel.setLayout(new java.awt.GridBagLayout());

        jOracleHostPanel.setOpaque(false);
        jOracleHostPanel.setLayout(new java.awt.BorderLayout(0, 4));

        jHostLabel.setText("Host");
        jOracleHostPanel.add(jHostLabel, java.awt.BorderLayout.NORTH);

        // Host gets a field width of 340 and port 55. The port panel's weightx of 1.0 absorbs the
        // spare width, so both stay packed at the left with the port panel's 5-pixel left border
        // between them.
        jHostField.setFieldWidth(340);
        jOracleHostPanel.add(jHostField, java.awt.BorderLayout.CENTER);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        jOracleHostPortPanel.add(jOracleHostPanel, gridBagConstraints);

        jOraclePortPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 0));
        jOraclePortPanel.setOpaque(false);
        jOraclePortPanel.setLayout(new java.awt.BorderLayout(0, 4));

        jPortLabel.setText("Port");
        jOraclePortPanel.add(jPortLabel, java.awt.BorderLayout.NORTH);

        jPortField.setFieldWidth(55);
        jOraclePortPanel.add(jPortField, java.awt.BorderLayout.CENTER);

        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        jOracleHostPortPanel.add(jOraclePortPanel, gridBagConstraints_1);

        jOracleBasicSettingPanel.add(jOracleHostPortPanel, java.awt.BorderLayout.CENTER);

        jFixedWidthPanel.add(jOracleBasicSettingPanel, java.awt.BorderLayout.NORTH);

        jOracleAdvSettingPanel.setOpaque(false);
        jOracleAdvSettingPanel.setLayout(new java.awt.BorderLayout());

        jDBIdentificationPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jDBIdentificationPanel.setOpaque(false);
        jDBIdentificationPanel.setLayout(new java.awt.BorderLayout());

        jSubTitleLabel1.setForeground(RESTORE_SECTION_COLOR);
        jSubTitleLabel1.setText("Database Identification");
        jDBIdentificationPanel.add(jSubTitleLabel1, java.awt.BorderLayout.NORTH);

        // This whole section, with its paragraph, label and field, is what loadSettings hides.
        jGlobalDBPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jGlobalDBPanel.setOpaque(false);
        jGlobalDBPanel.setLayout(new java.awt.BorderLayout());

        jTextParagraph1.setText("An Oracle database is uniquely identified by a Global Database Name, typically of the form \"name.domain\"");
        jGlobalDBPanel.add(jTextParagraph1, java.awt.BorderLayout.CENTER);

        jGlobalDBContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 0, 0, 0));
        jGlobalDBContentPanel.setOpaque(false);
        jGlobalDBContentPanel.setLayout(new java.awt.BorderLayout(0, 4));

        jGlobalDBNameLabel.setText("Global database name");
        jGlobalDBContentPanel.add(jGlobalDBNameLabel, java.awt.BorderLayout.NORTH);
        jGlobalDBContentPanel.add(jGlobalDBNameField, java.awt.BorderLayout.CENTER);

        jGlobalDBPanel.add(jGlobalDBContentPanel, java.awt.BorderLayout.SOUTH);

        // The global section sits in CENTER and the SID section in SOUTH; once the global section
        // is hidden, BorderLayout skips it and the SID block moves up under the subtitle.
        jDBIdentificationPanel.add(jGlobalDBPanel, java.awt.BorderLayout.CENTER);

        jSIDPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jSIDPanel.setOpaque(false);
        jSIDPanel.setLayout(new java.awt.BorderLayout());

        jTextParagraph2.setText("A database is referenced by at least one Oracle instance which is uniquely identified from any other instance on this computer by an Oracle System Identifier (SID)");
        jSIDPanel.add(jTextParagraph2, java.awt.BorderLayout.CENTER);

        jSIDContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 0, 0, 0));
        jSIDContentPanel.setOpaque(false);
        jSIDContentPanel.setLayout(new java.awt.BorderLayout(0, 4));

        jSIDLabel.setText("SID");
        jSIDContentPanel.add(jSIDLabel, java.awt.BorderLayout.NORTH);
        jSIDContentPanel.add(jSIDField, java.awt.BorderLayout.CENTER);

        jSIDPanel.add(jSIDContentPanel, java.awt.BorderLayout.SOUTH);

        jDBIdentificationPanel.add(jSIDPanel, java.awt.BorderLayout.SOUTH);

        jOracleAdvSettingPanel.add(jDBIdentificationPanel, java.awt.BorderLayout.NORTH);

        // The 32-pixel top gap separates the credentials block from the identification block.
        jDBCredentialsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
        jDBCredentialsPanel.setOpaque(false);
        jDBCredentialsPanel.setLayout(new java.awt.BorderLayout());

        jSubTitleLabel2.setForeground(RESTORE_SECTION_COLOR);
        jSubTitleLabel2.setText("Database Credentials");
        jDBCredentialsPanel.add(jSubTitleLabel2, java.awt.BorderLayout.NORTH);

        jTextParagraph3.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jTextParagraph3.setText("For security reasons, you must specify passwords for the SYSTEM user account in the new database");
        jDBCredentialsPanel.add(jTextParagraph3, java.awt.BorderLayout.CENTER);

        jInputPasswordPanel.setOpaque(false);
        jInputPasswordPanel.setLayout(new java.awt.BorderLayout());

        jPasswordPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 0, 0, 0));
        jPasswordPanel.setOpaque(false);
        jPasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));

        jPasswordLabel.setText("Password");
        jPasswordPanel.add(jPasswordLabel, java.awt.BorderLayout.NORTH);
        jPasswordPanel.add(jPasswordField, java.awt.BorderLayout.CENTER);

        jInputPasswordPanel.add(jPasswordPanel, java.awt.BorderLayout.NORTH);

        jConfirmPasswordPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jConfirmPasswordPanel.setOpaque(false);
        jConfirmPasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));

        jConfirmPasswordLabel.setText("Confirm password");
        jConfirmPasswordPanel.add(jConfirmPasswordLabel, java.awt.BorderLayout.NORTH);
        jConfirmPasswordPanel.add(jConfirmPasswordField, java.awt.BorderLayout.CENTER);

        jInputPasswordPanel.add(jConfirmPasswordPanel, java.awt.BorderLayout.CENTER);

        jDBCredentialsPanel.add(jInputPasswordPanel, java.awt.BorderLayout.SOUTH);

        jOracleAdvSettingPanel.add(jDBCredentialsPanel, java.awt.BorderLayout.CENTER);

        jFixedWidthPanel.add(jOracleAdvSettingPanel, java.awt.BorderLayout.CENTER);

        // Full fill and weights let the fixed-width column take the whole outer grid inside the
        // viewport.
        java.awt.GridBagConstraints gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_2.weightx = 1.0;
        gridBagConstraints_2.weighty = 1.0;
        jOuterPanel.add(jFixedWidthPanel, gridBagConstraints_2);

        jScrollPane1.setViewportView(jOuterPanel);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration//GEN-BEGIN:variables
    private com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel jFixedWidthPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaPasswordField jConfirmPasswordField;
    private javax.swing.JPanel jConfirmPasswordPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jConfirmPasswordLabel;
    private javax.swing.JPanel jDBCredentialsPanel;
    private javax.swing.JPanel jDBIdentificationPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField jGlobalDBNameField;
    private javax.swing.JPanel jGlobalDBContentPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jGlobalDBNameLabel;
    /**
     * Its visibility decides in save whether the global name is required and sent, or replaced by
     * the SID.
     */
    private javax.swing.JPanel jGlobalDBPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField jHostField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jHostLabel;
    private javax.swing.JPanel jInputPasswordPanel;
    private javax.swing.JPanel jOracleAdvSettingPanel;
    private javax.swing.JPanel jOracleBasicSettingPanel;
    /**
     * Holds the Oracle home path; its enabled state tells save whether that path may be written
     * back to the location.
     */
    private com.ixdaria.cloudbacko.uicomponent.JFilePathItem jOracleHomeField;
    private javax.swing.JPanel jOracleHomeSettingPanel;
    private javax.swing.JPanel jOracleHostPanel;
    private javax.swing.JPanel jOracleHostPortPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jOracleHomeLabel;
    private javax.swing.JPanel jOraclePortPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel jOuterPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaPasswordField jPasswordField;
    private javax.swing.JPanel jPasswordPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jPasswordLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField jPortField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jPortLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollPane jScrollPane1;
    private javax.swing.JPanel jSIDContentPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField jSIDField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel jSIDLabel;
    private javax.swing.JPanel jSIDPanel;
    private com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel jSectionTitleLabel;
    private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel jSubTitleLabel1;
    private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel jSubTitleLabel2;
    private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph jTextParagraph1;
    private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph jTextParagraph2;
    private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph jTextParagraph3;
    // End of variables declaration//GEN-END:variables
}
