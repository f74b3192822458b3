/*
 * Builds a Swing panel that summarizes the backup a run-direct restore comes from and shows where
 * the virtual machine will be migrated, with only the storage target left open to change through a
 * browse button. The constructor checks its arguments, lays out every label and field, and
 * replaces the placeholder texts with localized messages. updateView fills the summary from the
 * restore option and session and, for a VMware session, looks up the VM so it can show its
 * location and seed the storage selection. saveSettings later reads that selection back into the
 * session, and loadInventory starts inventory loading. Static accessors give same-package helper
 * classes, which receive this panel, access to its private state.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vmware.VmInventoryItem;
import com.ixdaria.afc.vmware.VmLocation;
import com.ixdaria.cloudbacko.Session;
import com.ixdaria.cloudbacko.VersionInfo;
import com.ixdaria.cloudbacko.FileSession;
import com.ixdaria.cloudbacko.VMwareSession;
import com.ixdaria.cloudbacko.core.rset.file.FileRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocationHolder;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.cloudbacko.uicomponent.explorer.SelectionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRunDirectSelectVMMigrateLocationPanel extends JPanel implements RestorePanel {
	/**
	 * Message display passed in by the creator; its parent frame is used to build the running
	 * panel.
	 */
	private MessageDisplay owner = null;
	/**
	 * Running panel built against the owner's frame; it is not added to this panel's layout here
	 * and is reached only through getRunningPanel.
	 */
	private JRunningPanel runningPanel = null;
	/**
	 * Restore option that supplies the backup set, destination, job and restore location; it is
	 * never null after construction.
	 */
	private RestoreOption restoreOption = null;
	/**
	 * Session being restored; its concrete type (VMwareSession or FileSession) picks which branch
	 * updateView and saveSettings take.
	 */
	private Session session = null;
	/**
	 * VMware host for the session; the constructor requires it only for a VMwareSession, so it may
	 * be null for other sessions.
	 */
	private VmHost vmHost = null;
	/**
	 * Storage selection handler; it is created only for a VMwareSession, so it stays null for a
	 * FileSession.
	 */
	private SelectionHandler browser = null;
	/**
	 * Host/cluster location of the VM, set by updateView only when the VM is found and read by
	 * other classes through getVmLocation; a later failed lookup keeps the earlier value.
	 */
	private VmLocation vmLocation = null;

    /**
     * Starts as the inherited restore section color; setSectionColor replaces it and restyles the
     * title labels.
     */
    private Color sectionColor = RESTORE_SECTION_COLOR;
	
	private JIxdariaTextLabel jobValueLabel;
	private JIxdariaTextLabel jobTitleLabel;
	private JIxdariaTextLabel backupSetValueLabel;
	private JIxdariaTextLabel backupSetTitleLabel;
	private JIxdariaScrollablePanel contentScrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel contentPanel;
	private JIxdariaTextLabel destValueLabel;
	private JIxdariaTextLabel destTitleLabel;
	private JSubTitleLabel migrationInfoTitle;
	private JPanel jPublishInfoContentPanel;
	private JPanel jPublishInfoPanel;
	private JPanel jPublishInfoTitlePanel;
	private JIxdariaTextLabel sourceValueLabel;
	private JIxdariaTextLabel sourceTitleLabel;
	private JIxdariaTextLabel statusValueLabel;
	private JIxdariaTextLabel statusTitleLabel;
	private JIxdariaTextLabel timeValueLabel;
	private JIxdariaTextLabel timeTitleLabel;
	private JSectionTitleLabel sectionTitle;
	private JSubTitleLabel sourceSubTitle;
	private JPanel jVMwareHostClusterPanel;
	private JIxdariaTextField hostClusterField;
	private JIxdariaTextLabel hostClusterLabel;
	private JBoldTextLabel serverVersionLabel;
	private JPanel jVMwareInventoryLocationPanel;
	private JIxdariaTextField inventoryField;
	private JIxdariaTextLabel inventoryLabel;
	private JPanel jVMwareNamePanel;
	private JIxdariaTextField nameField;
	private JIxdariaTextLabel nameLabel;
	private JPanel jVMwareResourcePoolPanel;
	private JIxdariaTextField resourcePoolField;
	private JIxdariaTextLabel resourcePoolLabel;
	private JIxdariaButton browseButton;
	private JPanel jVMwareStorageItemPanel;
	private JPanel jVMwareStoragePanel;
	private JIxdariaTextField storageField;
	private JIxdariaTextLabel storageLabel;

    /**
     * Rejects a null restore option or session, and for a VMwareSession also a null host or a
     * restore location that is not a VMwareRestoreLocation, so later casts in saveSettings can
     * rely on that pairing. Any exception thrown while building the components is caught and
     * printed, so the caller still receives the panel object.
     */
    public JRunDirectSelectVMMigrateLocationPanel(MessageDisplay owner, RestoreOption restoreOption, Session session, VmHost vmHost) {
        if (restoreOption == null) {
            throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel] RestoreOption cannot be null.");
        }
        
        if (session == null) {
            throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel] Session cannot be null.");
        }
        if (session instanceof VMwareSession) {
            if (vmHost == null) {
                throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel] VmHost cannot be null.");
            }
            if (!(restoreOption.getRestoreLocation() instanceof VMwareRestoreLocation)) {
                throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel] RestoreLocation.VMware is required for VMware.");
            }
        }
        
        this.owner = owner;
        this.restoreOption = restoreOption;
        this.session = session;
        this.vmHost = vmHost;
        
    	try {
            sectionTitle = new JSectionTitleLabel();
            scrollPane = new JIxdariaScrollPane();
            contentScrollablePanel = new JIxdariaScrollablePanel();
            contentPanel = new JFixedWidthPanel();
            sourceSubTitle = new JSubTitleLabel();
            jPublishInfoPanel = new JPanel();
            jPublishInfoTitlePanel = new JPanel();
            backupSetTitleLabel = new JIxdariaTextLabel();
            destTitleLabel = new JIxdariaTextLabel();
            jobTitleLabel = new JIxdariaTextLabel();
            sourceTitleLabel = new JIxdariaTextLabel();
            timeTitleLabel = new JIxdariaTextLabel();
            statusTitleLabel = new JIxdariaTextLabel();
            jPublishInfoContentPanel = new JPanel();
            backupSetValueLabel = new JIxdariaTextLabel();
            destValueLabel = new JIxdariaTextLabel();
            jobValueLabel = new JIxdariaTextLabel();
            sourceValueLabel = new JIxdariaTextLabel();
            timeValueLabel = new JIxdariaTextLabel();
            statusValueLabel = new JIxdariaTextLabel();
            migrationInfoTitle = new JSubTitleLabel();
            jVMwareNamePanel = new JPanel();
            nameField = new JIxdariaTextField(true);
            nameLabel = new JIxdariaTextLabel();
            serverVersionLabel = new JBoldTextLabel();
            jVMwareInventoryLocationPanel = new JPanel();
            inventoryLabel = new JIxdariaTextLabel();
            inventoryField = new JIxdariaTextField(true);
            jVMwareHostClusterPanel = new JPanel();
            hostClusterLabel = new JIxdariaTextLabel();
            hostClusterField = new JIxdariaTextField(true);
            jVMwareResourcePoolPanel = new JPanel();
            resourcePoolLabel = new JIxdariaTextLabel();
            resourcePoolField = new JIxdariaTextField(true);
            jVMwareStoragePanel = new JPanel();
            storageLabel = new JIxdariaTextLabel();
            jVMwareStorageItemPanel = new JPanel();
            storageField = new JIxdariaTextField(true);
            // The browse button comes from a helper class that is given this panel.
            browseButton = new JRunDirectSelectVMMigrateLocationPanelClosure2(this);
        	
            setOpaque(false);
            setLayout(new BorderLayout());

            sectionTitle.setForeground(sectionColor);
            sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
            // Texts set in this layout block are fixed English defaults; the localized lookups at
            // the end of the constructor overwrite the titles, and updateView overwrites the value
            // labels.
            sectionTitle.setText("Run Direct Virtual Machine");
            add(sectionTitle, BorderLayout.NORTH);

            // The 49-pixel top inset leaves room below the section title, which sits in the NORTH
            // slot of this panel.
            scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
            // Horizontal scrolling is turned off, so content wider than the viewport is not
            // reachable by scrolling sideways.
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            contentScrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
            contentScrollablePanel.setLayout(new GridBagLayout());

            contentPanel.setLayout(new GridBagLayout());

            sourceSubTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
            sourceSubTitle.setForeground(sectionColor);
            sourceSubTitle.setText("Source information");
            // contentPanel is a single column: rows 0 to 7 hold the source subtitle, the info
            // grid, the migration subtitle, the name block, inventory, host/cluster, resource pool
            // and storage.
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
            contentPanel.add(sourceSubTitle, gridBagConstraints1);

            jPublishInfoPanel.setOpaque(false);
            jPublishInfoPanel.setLayout(new BorderLayout());

            // The right inset of 10 pixels keeps the title column apart from the value column.
            jPublishInfoTitlePanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 10));
            jPublishInfoTitlePanel.setOpaque(false);
            jPublishInfoTitlePanel.setLayout(new GridBagLayout());

            // Every title and value row has the same 9-pixel top inset, so row N in the title
            // column lines up with row N in the value column.
            backupSetTitleLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            backupSetTitleLabel.setText("Backup Set");
            GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
            gridBagConstraints51.gridx = 0;
            gridBagConstraints51.gridy = 0;
            gridBagConstraints51.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoTitlePanel.add(backupSetTitleLabel, gridBagConstraints51);

            destTitleLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            destTitleLabel.setText("Destination");
            GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
            gridBagConstraints52.gridx = 0;
            gridBagConstraints52.gridy = 1;
            gridBagConstraints52.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoTitlePanel.add(destTitleLabel, gridBagConstraints52);

            jobTitleLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            jobTitleLabel.setText("Backup Job");
            GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
            gridBagConstraints53.gridx = 0;
            gridBagConstraints53.gridy = 2;
            gridBagConstraints53.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoTitlePanel.add(jobTitleLabel, gridBagConstraints53);

            sourceTitleLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            sourceTitleLabel.setText("Source");
            GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
            gridBagConstraints54.gridx = 0;
            gridBagConstraints54.gridy = 3;
            gridBagConstraints54.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoTitlePanel.add(sourceTitleLabel, gridBagConstraints54);

            timeTitleLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            timeTitleLabel.setText("Time");
            GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
            gridBagConstraints55.gridx = 0;
            gridBagConstraints55.gridy = 4;
            gridBagConstraints55.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoTitlePanel.add(timeTitleLabel, gridBagConstraints55);

            statusTitleLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            statusTitleLabel.setText("Status");
            GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
            gridBagConstraints56.gridx = 0;
            gridBagConstraints56.gridy = 5;
            gridBagConstraints56.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoTitlePanel.add(statusTitleLabel, gridBagConstraints56);
            // Titles go in the WEST slot and values in the EAST slot of jPublishInfoPanel; each
            // pair must share a gridy so it appears on the same line.
            jPublishInfoPanel.add(jPublishInfoTitlePanel, BorderLayout.WEST);

            jPublishInfoContentPanel.setOpaque(false);
            jPublishInfoContentPanel.setLayout(new GridBagLayout());

            backupSetValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            backupSetValueLabel.setText("BSet");
            // These constraints keep the default relative gridx and gridy; as the first component
            // added, the label still takes the top cell and aligns with the backup set title.
            GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
            gridBagConstraints57.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoContentPanel.add(backupSetValueLabel, gridBagConstraints57);

            destValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            destValueLabel.setText("Dest");
            GridBagConstraints gridBagConstraints58 = new GridBagConstraints();
            gridBagConstraints58.gridx = 0;
            gridBagConstraints58.gridy = 1;
            gridBagConstraints58.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoContentPanel.add(destValueLabel, gridBagConstraints58);

            jobValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            jobValueLabel.setText("Job");
            GridBagConstraints gridBagConstraints59 = new GridBagConstraints();
            gridBagConstraints59.gridx = 0;
            gridBagConstraints59.gridy = 2;
            gridBagConstraints59.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoContentPanel.add(jobValueLabel, gridBagConstraints59);

            sourceValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            sourceValueLabel.setText("PSource");
            GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
            gridBagConstraints60.gridx = 0;
            gridBagConstraints60.gridy = 3;
            gridBagConstraints60.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoContentPanel.add(sourceValueLabel, gridBagConstraints60);

            timeValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            timeValueLabel.setText("PTime");
            GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
            gridBagConstraints61.gridx = 0;
            gridBagConstraints61.gridy = 4;
            gridBagConstraints61.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoContentPanel.add(timeValueLabel, gridBagConstraints61);

            statusValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            statusValueLabel.setText("PStatus");
            GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
            gridBagConstraints62.gridx = 0;
            gridBagConstraints62.gridy = 5;
            gridBagConstraints62.anchor = GridBagConstraints.FIRST_LINE_START;
            jPublishInfoContentPanel.add(statusValueLabel, gridBagConstraints62);
            jPublishInfoPanel.add(jPublishInfoContentPanel, BorderLayout.EAST);

            GridBagConstraints gridBagConstraints63 = new GridBagConstraints();
            gridBagConstraints63.gridx = 0;
            gridBagConstraints63.gridy = 1;
            gridBagConstraints63.anchor = GridBagConstraints.FIRST_LINE_START;
            contentPanel.add(jPublishInfoPanel, gridBagConstraints63);

            migrationInfoTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
            migrationInfoTitle.setForeground(sectionColor);
            migrationInfoTitle.setText("Migration information");
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 2;
            gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
            contentPanel.add(migrationInfoTitle, gridBagConstraints2);

            jVMwareNamePanel.setOpaque(false);
            jVMwareNamePanel.setLayout(new BorderLayout());
            // Inside the name block the server version sits on top (NORTH), the name label below
            // it (CENTER), and the name field at the bottom (PAGE_END).
            jVMwareNamePanel.add(nameField, BorderLayout.PAGE_END);
            
            nameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            nameLabel.setText("Name");
            jVMwareNamePanel.add(nameLabel, BorderLayout.CENTER);
            serverVersionLabel.setText("Server Version");
            jVMwareNamePanel.add(serverVersionLabel, BorderLayout.NORTH);

            GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
            gridBagConstraints22.gridx = 0;
            gridBagConstraints22.gridy = 3;
            gridBagConstraints22.anchor = GridBagConstraints.FIRST_LINE_START;
            contentPanel.add(jVMwareNamePanel, gridBagConstraints22);

            jVMwareInventoryLocationPanel.setOpaque(false);
            jVMwareInventoryLocationPanel.setLayout(new BorderLayout());
            inventoryLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            inventoryLabel.setText("Inventory Location");
            jVMwareInventoryLocationPanel.add(inventoryLabel, BorderLayout.NORTH);
            
            inventoryField.makeReadOnly(false);
            jVMwareInventoryLocationPanel.add(inventoryField, BorderLayout.CENTER);
            
            GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
            gridBagConstraints23.gridx = 0;
            gridBagConstraints23.gridy = 4;
            gridBagConstraints23.anchor = GridBagConstraints.FIRST_LINE_START;
            contentPanel.add(jVMwareInventoryLocationPanel, gridBagConstraints23);

            jVMwareHostClusterPanel.setOpaque(false);
            jVMwareHostClusterPanel.setLayout(new BorderLayout());
            hostClusterLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            hostClusterLabel.setText("Host/Cluster");
            jVMwareHostClusterPanel.add(hostClusterLabel, BorderLayout.NORTH);
            
            hostClusterField.makeReadOnly(false);
            jVMwareHostClusterPanel.add(hostClusterField, BorderLayout.CENTER);

            GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
            gridBagConstraints24.gridx = 0;
            gridBagConstraints24.gridy = 5;
            gridBagConstraints24.anchor = GridBagConstraints.FIRST_LINE_START;
            contentPanel.add(jVMwareHostClusterPanel, gridBagConstraints24);

            jVMwareResourcePoolPanel.setOpaque(false);
            jVMwareResourcePoolPanel.setLayout(new BorderLayout());
            resourcePoolLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            resourcePoolLabel.setText("Resource Pool");
            jVMwareResourcePoolPanel.add(resourcePoolLabel, BorderLayout.NORTH);
            
            resourcePoolField.makeReadOnly(false);
            jVMwareResourcePoolPanel.add(resourcePoolField, BorderLayout.CENTER);

            GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
            gridBagConstraints25.gridx = 0;
            gridBagConstraints25.gridy = 6;
            gridBagConstraints25.anchor = GridBagConstraints.FIRST_LINE_START;
            contentPanel.add(jVMwareResourcePoolPanel, gridBagConstraints25);

            jVMwareStoragePanel.setOpaque(false);
            jVMwareStoragePanel.setLayout(new BorderLayout());
            storageLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            storageLabel.setText("Storage");
            jVMwareStoragePanel.add(storageLabel, BorderLayout.NORTH);

            jVMwareStorageItemPanel.setOpaque(false);
            // The 5-pixel horizontal gap separates the storage field from the browse button to its
            // right.
            jVMwareStorageItemPanel.setLayout(new BorderLayout(5, 0));

            storageField.makeReadOnly(false);
            jVMwareStorageItemPanel.add(storageField, BorderLayout.CENTER);

            browseButton.setButtonText("Browse");
            jVMwareStorageItemPanel.add(browseButton, BorderLayout.EAST);

            jVMwareStoragePanel.add(jVMwareStorageItemPanel, BorderLayout.SOUTH);

            GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
            gridBagConstraints27.gridx = 0;
            gridBagConstraints27.gridy = 7;
            gridBagConstraints27.anchor = GridBagConstraints.FIRST_LINE_START;
            contentPanel.add(jVMwareStoragePanel, gridBagConstraints27);

            // contentPanel sits at row 1 of the scrollable panel with full weights and vertical
            // fill, so it takes up the spare space.
            GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
            gridBagConstraints26.gridx = 0;
            gridBagConstraints26.gridy = 1;
            gridBagConstraints26.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints26.weightx = 1.0;
            gridBagConstraints26.weighty = 1.0;
            contentScrollablePanel.add(contentPanel, gridBagConstraints26);

            scrollPane.setViewportView(contentScrollablePanel);
            add(scrollPane, BorderLayout.CENTER);

            // Only the viewport background is set to white; the panels above were made non-opaque
            // so that background shows through.
            scrollPane.getViewport().setBackground(Color.WHITE);
            
            runningPanel = new JRunningPanel(owner.getParentFrame());
            
            // The selection handler is built only for VMware sessions, which is why browser is
            // null in every other case.
            if (session instanceof VMwareSession) {
                browser = new SelectionHandler(new SettingsSelectionModel(this));
            }

        	// Localized texts replace the fixed defaults set above. The four location labels take
        	// their text from JRestoreVMwareAlternateLocationPanel, so they read the same as that
        	// panel.
        	sectionTitle.setText(Messages.instance.getMessage("RUN_DIRECT_VM"));
            backupSetTitleLabel.setText(Messages.instance.getMessage("BACKUP_SET"));
            destTitleLabel.setText(Messages.instance.getMessage("DESTINATION"));
            jobTitleLabel.setText(Messages.instance.getMessage("JOB"));
            sourceTitleLabel.setText(Messages.instance.getMessage("FROM"));
            timeTitleLabel.setText(Messages.instance.getMessage("CREATION_TIME"));
            statusTitleLabel.setText(Messages.instance.getMessage("STATUS"));
            migrationInfoTitle.setText(Messages.instance.getMessage("VMWARE_MIGRATION_INFORMATION"));
            nameLabel.setText(Messages.instance.getMessage("NAME"));
            inventoryLabel.setText(JRestoreVMwareAlternateLocationPanel.getInventoryLocationText());
            hostClusterLabel.setText(JRestoreVMwareAlternateLocationPanel.getHostClusterText());
            resourcePoolLabel.setText(JRestoreVMwareAlternateLocationPanel.getResourcePoolText());
            storageLabel.setText(JRestoreVMwareAlternateLocationPanel.getStorageText());
            browseButton.setButtonText(Messages.instance.getMessage("BROWSE"));
            runningPanel.updateMessage();      	
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
	/**
	 * First clears and disables every migration field and the browse button, so values from an
	 * earlier call never survive the early returns below. Each summary row is then shown only when
	 * its value is non-null and non-empty, and the found flag is reset after each row so it does
	 * not carry over. The job value is looked up before its emptiness check, so a job string
	 * ending in "24-00-00" becomes the localized "LATEST" text and then passes the check.
	 */
	public final void updateView() {
		nameField.setFieldText(null);
		nameField.setEnabled(false);
		inventoryField.setFieldText(null);
		inventoryField.setEnabled(false);
		hostClusterField.setFieldText(null);
		hostClusterField.setEnabled(false);
		resourcePoolField.setFieldText(null);
		resourcePoolField.setEnabled(false);
		storageField.setFieldText(null);
		storageField.setEnabled(false);
		browseButton.setEnabled(false);

		boolean found = false;
        String s = null;
        if (((s = restoreOption.getBackupSet().getName()) != null) && (!"".equals(s))) {
        	found = true;
        }
        backupSetValueLabel.setText(found ? s : "");
        backupSetTitleLabel.setVisible(found);
        backupSetValueLabel.setVisible(found);
        found = false;

        if (((s = restoreOption.getDestination().getName()) != null) && (!"".equals(s))) {
        	found = true;
        }
        destValueLabel.setText(found ? s : "");
        destTitleLabel.setVisible(found);
        destValueLabel.setVisible(found);
        found = false;

        // If the backup job is null, s stays null and the job row is hidden.
        if (((s = restoreOption.backupSetInfo.getBackupJob()) != null) && (s.endsWith("24-00-00"))) {
        	s = Messages.instance.getMessage("LATEST");
        }

        if ((s != null) && (!"".equals(s))) {
        	found = true;
        }
        jobValueLabel.setText(found ? s : "");
        jobTitleLabel.setVisible(found);
        jobValueLabel.setVisible(found);
        found = false;

        if (((s = session.getCreationTime()) != null) && (!"".equals(s))) {
        	found = true;
        }
        timeValueLabel.setText(found ? s : "");
        timeTitleLabel.setVisible(found);
        timeValueLabel.setVisible(found);
        found = false;

        if (((s = session.getStatus()) != null) && (!"".equals(s))) {
        	found = true;
        }
        statusValueLabel.setText(found ? s : "");
        statusTitleLabel.setVisible(found);
        statusValueLabel.setVisible(found);
        found = false;
        
        // The source row is filled only here; for a FileSession it is hidden in the other branch.
        if (session instanceof VMwareSession) {
          if (restoreOption.getRestoreLocation() instanceof VMwareRestoreLocation) {
            
            VMwareSession vmSession = (VMwareSession)session;
            
            // found was reset after the status row, so it reflects only the source value.
            if (((s = vmSession.getSource()) != null) && (!"".equals(s))) {
                found = true;
            }
            sourceValueLabel.setText(found ? s : "");
            sourceTitleLabel.setVisible(found);
            sourceValueLabel.setVisible(found);
            
            serverVersionLabel.setText(vmHost.getServerVersion());
            // The inventory, host/cluster and resource pool rows are hidden, yet their fields are
            // still filled below once the VM is found.
            inventoryLabel.setVisible(false);
            inventoryField.setVisible(false);
            hostClusterLabel.setVisible(false);
            hostClusterField.setVisible(false);
            resourcePoolLabel.setVisible(false);
            resourcePoolField.setVisible(false);
            
            // The VM name is shown even when the session is invalid; everything after the validity
            // check needs a live lookup.
            nameField.setFieldText(vmSession.getVmName());

            // An invalid session returns here, leaving the location fields empty and the browse
            // button disabled.
            if (!session.isValid()) {
                return;
            }
            
            RestoreLocationHolder locationHolder = new RestoreLocationHolder();
            // findVm fills locationHolder as a side effect; the holder's getters are read only
            // after a non-null item confirms the lookup succeeded.
            VmInventoryItem item = vmSession.findVm(vmHost, locationHolder);
            if (item == null) {
            	
            	// VM not found, leave the fields disabled
            	return;
            }
            
			VmLocation inventoryLocation = locationHolder.getInventoryLocation();
			
            // Stored in the field, not a local, so getVmLocation can hand it to other classes
            // after this call returns.
            vmLocation = locationHolder.getVmLocation();
                        
            VmLocation resourcePool = locationHolder.getResourcePool();
            
            VmLocation storage = locationHolder.getStorage();
        
            inventoryField.setFieldText(inventoryLocation.getPath());
            hostClusterField.setFieldText(vmLocation.getPath());
            resourcePoolField.setFieldText(resourcePool.getPath());
            storageField.setFieldText(storage.getPath());
            
            // Seeds the selection handler with the VM's current storage; saveSettings reads that
            // selection back, so updateView must run before saveSettings on a VMware session.
            browser.selectLocation(storage);
            // Storage is the only location field enabled, so it is the one target the user can
            // change, through the browse button.
            storageField.setEnabled(true);
            browseButton.setEnabled(true);
          }
            
        } else if (session instanceof FileSession) {
            
            FileSession fileSession = (FileSession)session;
            
            // The FileSession branch acts only when the restore location is a FileRestoreLocation;
            // otherwise the fields stay cleared and disabled from the top of the method.
            if (restoreOption.getRestoreLocation() instanceof FileRestoreLocation) {
                // A file session shows the application's own version in the server version slot.
                serverVersionLabel.setText(VersionInfo.getVersion());
                nameField.setFieldText(fileSession.getName());
                
                // Status, source and time rows are hidden even if they were shown above, and every
                // location row plus the browse button is hidden, so only the name block stays in
                // the migration section.
                statusTitleLabel.setVisible(false);
                statusValueLabel.setVisible(false);
                sourceTitleLabel.setVisible(false);
                sourceValueLabel.setVisible(false);
                timeTitleLabel.setVisible(false);
                timeValueLabel.setVisible(false);
                
                inventoryLabel.setVisible(false);
                inventoryField.setVisible(false);
                hostClusterLabel.setVisible(false);
                hostClusterField.setVisible(false);
                resourcePoolLabel.setVisible(false);
                resourcePoolField.setVisible(false);
                storageLabel.setVisible(false);
                storageField.setVisible(false);
                browseButton.setVisible(false);
            }
        }
	}
	
	public final Session getSession() {
		return session;
	}
	
	/**
	 * Throws a RuntimeException for an invalid session before writing anything. For a VMware
	 * session the selected storage must exist, since its id is read without a null check.
	 */
	public final void saveSettings() {
		
		if (!session.isValid()) {
			throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel.saveToSettings] Invalid session");
		}
		
        if (session instanceof VMwareSession) {

    		VMwareSession vmSession = (VMwareSession)session;
    		// This cast relies on the constructor's check that a VMwareSession is paired with a
    		// VMwareRestoreLocation.
    		VMwareRestoreLocation location = (VMwareRestoreLocation)restoreOption.getRestoreLocation();

    		// The selected path is written into the session before applyTo runs, so the location
    		// is applied to a session that already carries the chosen storage id.
    		vmSession.setSelectedPath(browser.getSelection().getId());    		
    		location.applyTo(vmSession);
            
        } else if (session instanceof FileSession) {

    		FileSession fileSession = (FileSession)session;
    		// No constructor check covers FileSession, so this cast throws ClassCastException if
    		// the restore location is not a FileRestoreLocation.
    		FileRestoreLocation fileLocation = (FileRestoreLocation)restoreOption.getRestoreLocation();
            
            fileLocation.applyTo(fileSession);
        }
	}
	
	/**
	 * A null color is ignored, which keeps the current color. Only the section title and the two
	 * subtitles are recolored.
	 */
	public final void setSectionColor(Color sectionColor) {
        if (sectionColor == null) {
            return;
        }
		this.sectionColor = sectionColor;
        sectionTitle.setForeground(sectionColor);
        sourceSubTitle.setForeground(sectionColor);
        migrationInfoTitle.setForeground(sectionColor);
	}

    /**
     * Does nothing unless the session is a VMwareSession and the host has a root item; a null host
     * yields a null root and is skipped. Otherwise it starts a helper that receives this panel and
     * the root item.
     */
    protected final void loadInventory() {
        VmInventoryItem rootItem = ((vmHost != null) ? vmHost.getRootItem() : null);
        
        if ((session instanceof VMwareSession) && (rootItem != null)) {
            new JRunDirectSelectVMMigrateLocationPanelClosure(this, rootItem).start();
        }
    }

    /**
     * Gives same-package helpers, which receive this panel, the running panel.
     */
    static JRunningPanel getRunningPanel(JRunDirectSelectVMMigrateLocationPanel panel) {
        return panel.runningPanel;
    }

    /**
     * Gives same-package helpers the owner message display; it may be null, since the constructor
     * does not check it.
     */
    static MessageDisplay getOwner(JRunDirectSelectVMMigrateLocationPanel panel) {
        return panel.owner;
    }

    /**
     * Gives helpers the storage selection handler; it is null for non-VMware sessions.
     */
    static SelectionHandler getBrowser(JRunDirectSelectVMMigrateLocationPanel panel) {
        return panel.browser;
    }

    /**
     * Gives helpers the VM's host/cluster location from the last successful updateView lookup; it
     * is null if none has succeeded.
     */
    static VmLocation getVmLocation(JRunDirectSelectVMMigrateLocationPanel panel) {
        return panel.vmLocation;
    }

    /**
     * Gives helpers the current section color, so they can match this panel's styling.
     */
    static Color getSectionColor(JRunDirectSelectVMMigrateLocationPanel panel) {
        return panel.sectionColor;
    }

    /**
     * Gives helpers the storage field, so they can update the shown storage path.
     */
    static JIxdariaTextField getStorageField(JRunDirectSelectVMMigrateLocationPanel panel) {
        return panel.storageField;
    }
}
