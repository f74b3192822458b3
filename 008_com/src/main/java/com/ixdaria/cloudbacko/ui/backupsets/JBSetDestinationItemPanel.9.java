package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;

import java.awt.Color;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Swing form for one storage destination of a backup set: a name, the single-destination or pool
 * choice, and per-provider settings (host and login, cloud location and bucket, signature, backup
 * scope, local path), all inside a vertical-only scroll pane. Every section is built up front in
 * initComponents, so whether a section shows is decided elsewhere, not by whether it exists.
 */
public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Read once by initComponents for the title, the scope panels and the sign-up label. Setting
	 * it later does not recolor them, because setForeground copied the value at build time. It
	 * must be assigned before initComponents runs to take effect.
	 */
	protected Color sectionColor;
	private javax.swing.ButtonGroup backupScopeButtonGroup;
	private javax.swing.ButtonGroup destinationTypeButtonGroup;
	private javax.swing.ButtonGroup dropboxBackupScopeButtonGroup;
	private Box.Filler filler1;
	protected com.ixdaria.afc.uicomponent.JIxdariaButton actionButton;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane scrollPane;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel scrollablePanel;
	private com.ixdaria.afc.uicomponent.JIxdariaComboBox amazonS3StorageClassComboBox;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel amazonS3StorageClassLabel;
	protected javax.swing.JPanel jAmazonS3StorageClassPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel appPasswordHintLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaPasswordField appPasswordField;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel appPasswordLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaRadioButton authorizationRadio;
	protected com.ixdaria.afc.uicomponent.JIxdariaRadioButton entireOrganizationRadioButton;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel office365BackupScopeLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaComboBox bucketComboBox;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel bucketLabel2;
	private javax.swing.JPanel jBucketPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaButton addButton;
	private javax.swing.JPanel jCloudOptionsPanel;
	private javax.swing.JPanel jConnectOptionsPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaButton browseButton;
	protected javax.swing.JPanel jDestinationPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaRadioButton destinationPoolRadioButton;
	private JIconComboBox destinationStorageComboBox;
	private javax.swing.JPanel jDestinationStorageExtraSettingPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel descLabel;
	protected javax.swing.JPanel jDestinationStoragePanel;
	private javax.swing.JPanel jDestinationStorageSettingPanel;
	protected com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel storageDestinationTitleLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaRadioButton dropboxEntireTeamRadioButton;
	protected com.ixdaria.afc.uicomponent.JIxdariaRadioButton dropboxUserOnlyRadioButton;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel dropboxBackupScopeLabel;
	protected javax.swing.JPanel jDropboxBackupScopePanel;
	protected javax.swing.JPanel jDropboxOptionsPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaCheckBox runDirectCheckBox;
	private javax.swing.JPanel jExtraOptionsPanel;
	private JNetworkAddressPathItem networkPathItem;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel localPathLabel;
	private javax.swing.JPanel jFixedHeightStatusLabel;
	protected JFixedWidthPanel fixedWidthPanel;
	JIxdariaComboBox endpointCombo;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel gcsLocationTypeLabel;
	private javax.swing.JPanel jGcsLocationTypePanel;
	private com.ixdaria.afc.uicomponent.JIxdariaComboBox accountCombo;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel gcsStorageClassLabel;
	private javax.swing.JPanel jGcsStorageClassPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel hostLabel;
	protected javax.swing.JPanel jHostPanel;
	private javax.swing.JPanel jHostPortAlignPanel;
	protected javax.swing.JPanel jHostPortPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextField hostField;
	protected com.ixdaria.afc.uicomponent.JIxdariaCheckBox immutableCheckBox;
	protected javax.swing.JPanel jLocalSettingPanel;
	private javax.swing.JPanel jLocationAndStorageClassPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaComboBox locationComboBox;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel locationLabel;
	protected javax.swing.JPanel jLocationPanel;
	private javax.swing.JPanel jLoginInfoPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel nameLabel;
	protected javax.swing.JPanel jNamePanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextField nameField;
	protected javax.swing.JPanel jOffice365AppPasswordPanel;
	protected javax.swing.JPanel jOffice365BackupScopePanel;
	private javax.swing.JPanel jOffice365InfoPanel;
	private javax.swing.JPanel jOffsiteSettingPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaPasswordField secretField;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel secretKeyLabel;
	protected javax.swing.JPanel jPasswordPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel portLabel;
	protected javax.swing.JPanel jPortPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextField portField;
	private com.ixdaria.afc.uicomponent.JIxdariaComboBox projectComboBox;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel projectLabel;
	private javax.swing.JPanel jProjectPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaCheckBox proxyCheckBox;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel bucketLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel runDirectLabel;
	protected javax.swing.JPanel jRunDirectOptionPanel;
	private javax.swing.JPanel jS3CompatiableSignaturePanel;
	protected javax.swing.JPanel jS3OptionsPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaCheckBox sslCheckBox;
	private javax.swing.JPanel jSettingPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel registerLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel signatureRegionLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextField signatureRegionField;
	protected com.ixdaria.afc.uicomponent.JIxdariaRadioButton localRadio;
	protected com.ixdaria.afc.uicomponent.JIxdariaRadioButton signatureV4Radio;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel signatureVersionLabel;
	private javax.swing.JPanel jSignatureVersionPanel;
	protected javax.swing.JPanel jSingleStorageDestinationSettingPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaRadioButton singleStorageRadio;
	private javax.swing.JPanel jStatusAlignPanel;
	private JBulletLabel gcsConnectFailedLabel;
	protected javax.swing.JPanel jStatusPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel topDirectoryLabel;
	javax.swing.JPanel jTopDirectoryPanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextField directoryField;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel typeLabel;
	protected javax.swing.JPanel jTypePanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel accessKeyIdLabel;
	protected javax.swing.JPanel jUsernamePanel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextField accessKeyField;
	private javax.swing.ButtonGroup signatureVersionButtonGroup;

	/**
	 * Builds the whole component tree in one pass: all fields are created first, then configured
	 * and nested. Every child must exist before a parent adds it, and several listeners are
	 * attached here, so this must run once per instance, before the panel is shown.
	 */
	private void initComponents()
	{
		destinationTypeButtonGroup = new javax.swing.ButtonGroup();
		backupScopeButtonGroup = new javax.swing.ButtonGroup();
		signatureVersionButtonGroup = new javax.swing.ButtonGroup();
		dropboxBackupScopeButtonGroup = new javax.swing.ButtonGroup();
		scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		fixedWidthPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
		jDestinationPanel = new javax.swing.JPanel();
		storageDestinationTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jSettingPanel = new javax.swing.JPanel();
		jNamePanel = new javax.swing.JPanel();
		nameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		nameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jTypePanel = new javax.swing.JPanel();
		typeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		singleStorageRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		destinationPoolRadioButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jSingleStorageDestinationSettingPanel = new javax.swing.JPanel();
		jRunDirectOptionPanel = new javax.swing.JPanel();
		runDirectLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		runDirectCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		bucketLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		jDestinationStoragePanel = new javax.swing.JPanel();
		descLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		destinationStorageComboBox = new JIconComboBox();
		jDestinationStorageSettingPanel = new javax.swing.JPanel();
		jOffsiteSettingPanel = new javax.swing.JPanel();
		jLoginInfoPanel = new javax.swing.JPanel();
		jHostPortPanel = new javax.swing.JPanel();
		jHostPortAlignPanel = new javax.swing.JPanel();
		jHostPanel = new javax.swing.JPanel();
		hostLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		hostField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jPortPanel = new javax.swing.JPanel();
		portLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		portField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jUsernamePanel = new javax.swing.JPanel();
		accessKeyIdLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		accessKeyField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jPasswordPanel = new javax.swing.JPanel();
		secretKeyLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		secretField = new JBSetDestinationItemPanelClosure18(this);
		jOffice365InfoPanel = new javax.swing.JPanel();
		jOffice365AppPasswordPanel = new javax.swing.JPanel();
		appPasswordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		appPasswordHintLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		appPasswordField = new JBSetDestinationItemPanelClosure19(this);
		jOffice365BackupScopePanel = new javax.swing.JPanel();
		office365BackupScopeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		entireOrganizationRadioButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		authorizationRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jProjectPanel = new javax.swing.JPanel();
		projectLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		projectComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jExtraOptionsPanel = new javax.swing.JPanel();
		jCloudOptionsPanel = new javax.swing.JPanel();
		jLocationAndStorageClassPanel = new javax.swing.JPanel();
		jGcsLocationTypePanel = new javax.swing.JPanel();
		gcsLocationTypeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		endpointCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jLocationPanel = new javax.swing.JPanel();
		locationLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		locationComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jGcsStorageClassPanel = new javax.swing.JPanel();
		gcsStorageClassLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		accountCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jBucketPanel = new javax.swing.JPanel();
		bucketLabel2 = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		bucketComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jS3OptionsPanel = new javax.swing.JPanel();
		jS3CompatiableSignaturePanel = new javax.swing.JPanel();
		jSignatureVersionPanel = new javax.swing.JPanel();
		signatureVersionLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		localRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		signatureV4Radio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		signatureRegionLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		signatureRegionField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jAmazonS3StorageClassPanel = new javax.swing.JPanel();
		amazonS3StorageClassLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		amazonS3StorageClassComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jDropboxOptionsPanel = new javax.swing.JPanel();
		jDropboxBackupScopePanel = new javax.swing.JPanel();
		dropboxBackupScopeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		dropboxUserOnlyRadioButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		dropboxEntireTeamRadioButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jTopDirectoryPanel = new javax.swing.JPanel();
		topDirectoryLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		directoryField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jConnectOptionsPanel = new javax.swing.JPanel();
		sslCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		proxyCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		immutableCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		jLocalSettingPanel = new javax.swing.JPanel();
		localPathLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		networkPathItem = new JBSetDestinationItemPanelClosure20(this);
		jDestinationStorageExtraSettingPanel = new javax.swing.JPanel();
		jStatusPanel = new javax.swing.JPanel();
		jStatusAlignPanel = new javax.swing.JPanel();
		actionButton = new JBSetDestinationItemPanelClosure21(this);
		jFixedHeightStatusLabel = new javax.swing.JPanel();
		// Minimum and preferred height are 30 and the maximum width is 32767. This keeps the
		// status row at least 30 pixels tall when the failure label beside it is empty or hidden,
		// so the Test button and the rows below do not move. Keep the minimum height or the row
		// collapses to the button height.
		filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 30), new java.awt.Dimension(0, 30), new java.awt.Dimension(32767, 30));
		gcsConnectFailedLabel = new com.ixdaria.cloudbacko.uicomponent.JBulletLabel();
		registerLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		addButton = new JBSetDestinationItemPanelClosure22(this);
		browseButton = new JBSetDestinationItemPanelClosure23(this);

		// Non-opaque here and on every nested panel, so the parent's background shows through the
		// whole form.
		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		// Width is never scrolled. Content wider than the viewport is clipped, so the fixed-width
		// panel must fit the narrowest expected window.
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		// 32 pixels above the title and 20 below the last button. The sides are 0 because
		// horizontal placement comes from the centering constraint.
		fixedWidthPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 20, 0));
		fixedWidthPanel.setLayout(new java.awt.BorderLayout());

		jDestinationPanel.setOpaque(false);
		// 15-pixel vertical gap between the title, the settings block and the convert-to-pool
		// button.
		jDestinationPanel.setLayout(new java.awt.BorderLayout(0, 15));

		storageDestinationTitleLabel.setForeground(sectionColor);
		storageDestinationTitleLabel.setText("Storage Destination");
		jDestinationPanel.add(storageDestinationTitleLabel, java.awt.BorderLayout.NORTH);

		jSettingPanel.setOpaque(false);
		jSettingPanel.setLayout(new java.awt.GridBagLayout());

		jNamePanel.setOpaque(false);
		jNamePanel.setLayout(new java.awt.BorderLayout(0, 3));

		nameLabel.setText("Name");
		jNamePanel.add(nameLabel, java.awt.BorderLayout.NORTH);
		jNamePanel.add(nameField, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// LINE_START with weightx 1.0 and no fill: the row takes the spare width, but the name
		// panel stays at its preferred size and aligns to the leading edge, which is right-hand in
		// a right-to-left locale.
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSettingPanel.add(jNamePanel, gridBagConstraints);

		// A 9-pixel top border is the standard gap between field groups throughout this form.
		// Checkbox rows use 15 instead.
		jTypePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jTypePanel.setOpaque(false);
		jTypePanel.setLayout(new java.awt.GridBagLayout());

		typeLabel.setText("Type");
		// Default constraints use relative placement, so the label lands at row 0 only because it
		// is the first child added to jTypePanel.
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
		jTypePanel.add(typeLabel, gridBagConstraints1);

		singleStorageRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		destinationTypeButtonGroup.add(singleStorageRadio);
		// Exactly one of the two type radios is selected from the start because both share
		// destinationTypeButtonGroup. Selecting the other one clears this one.
		singleStorageRadio.setSelected(true);
		singleStorageRadio.setText("Single storage destination");
		// The default selection is set before the listener is attached, so building the form does
		// not fire it. Attaching the listener first would run its handler during construction,
		// while later sections are still unbuilt.
		singleStorageRadio.addItemListener(new JBSetDestinationItemPanelClosure9(this));
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
		jTypePanel.add(singleStorageRadio, gridBagConstraints2);

		destinationPoolRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		destinationTypeButtonGroup.add(destinationPoolRadioButton);
		destinationPoolRadioButton.setText("Destination pool");
		destinationPoolRadioButton.addItemListener(new JBSetDestinationItemPanelClosure10(this));
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.LINE_START;
		jTypePanel.add(destinationPoolRadioButton, gridBagConstraints3);

		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints4.weightx = 1.0;
		jSettingPanel.add(jTypePanel, gridBagConstraints4);

		jSingleStorageDestinationSettingPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSingleStorageDestinationSettingPanel.setOpaque(false);
		jSingleStorageDestinationSettingPanel.setLayout(new java.awt.GridBagLayout());

		// The 9-pixel bottom border separates the Run Direct block from the destination storage
		// selector below it.
		jRunDirectOptionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 9, 0));
		jRunDirectOptionPanel.setOpaque(false);
		jRunDirectOptionPanel.setLayout(new java.awt.BorderLayout(0, 5));

		runDirectLabel.setText("Run Direct");
		jRunDirectOptionPanel.add(runDirectLabel, java.awt.BorderLayout.NORTH);

		// A null border drops the checkbox's default padding so its box lines up with the label
		// text above.
		runDirectCheckBox.setBorder(null);
		runDirectCheckBox.setText("Support restoring a VM into your production environment by running it directly from the backup file");
		runDirectCheckBox.addItemListener(new JBSetDestinationItemPanelClosure11(this));
		jRunDirectOptionPanel.add(runDirectCheckBox, java.awt.BorderLayout.CENTER);

		// bucketLabel here carries the Run Direct note, not a bucket name. The bucket caption is
		// bucketLabel2.
		bucketLabel.setText("(No encryption and compression will apply to the backup data)");
		jRunDirectOptionPanel.add(bucketLabel, java.awt.BorderLayout.SOUTH);

		java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints5.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jRunDirectOptionPanel, gridBagConstraints5);

		jDestinationStoragePanel.setOpaque(false);
		// Row 1 is a fixed 3-pixel row that separates the label at gridy 0 from the combo at gridy
		// 2. If the combo is moved to gridy 1, the gap disappears. The same pattern repeats for
		// the project, location type, location, bucket and Amazon S3 storage class panels.
		java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
		gridBagLayout.columnWidths = new int[] {0};
		gridBagLayout.rowHeights = new int[] {0, 3, 0};
		jDestinationStoragePanel.setLayout(gridBagLayout);

		descLabel.setText("Destination storage");
		java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints6.weightx = 1.0;
		jDestinationStoragePanel.add(descLabel, gridBagConstraints6);

		java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
		// This cell has no weightx and no fill, so the combo keeps its preferred width and hugs
		// the left edge instead of stretching across the column.
		jDestinationStoragePanel.add(destinationStorageComboBox, gridBagConstraints7);

		java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 1;
		gridBagConstraints8.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints8.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jDestinationStoragePanel, gridBagConstraints8);

		jDestinationStorageSettingPanel.setOpaque(false);
		jDestinationStorageSettingPanel.setLayout(new java.awt.BorderLayout());

		jOffsiteSettingPanel.setOpaque(false);
		jOffsiteSettingPanel.setLayout(new java.awt.GridBagLayout());

		jLoginInfoPanel.setOpaque(false);
		jLoginInfoPanel.setLayout(new java.awt.BorderLayout());

		jHostPortPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jHostPortPanel.setOpaque(false);
		jHostPortPanel.setLayout(new java.awt.GridBagLayout());

		jHostPortAlignPanel.setOpaque(false);
		jHostPortAlignPanel.setLayout(new java.awt.BorderLayout());

		jHostPanel.setOpaque(false);
		jHostPanel.setLayout(new java.awt.BorderLayout(0, 3));

		hostLabel.setText("Host");
		jHostPanel.add(hostLabel, java.awt.BorderLayout.NORTH);

		// With the 55-pixel port field and the 5-pixel left border on the port panel, the host row
		// prefers about 340 + 5 + 55 = 400 pixels of field width.
		hostField.setPreferredWidth(340);
		jHostPanel.add(hostField, java.awt.BorderLayout.CENTER);

		jHostPortAlignPanel.add(jHostPanel, java.awt.BorderLayout.CENTER);

		// The 5-pixel left border is the only gap between the host and port fields.
		jPortPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jPortPanel.setOpaque(false);
		jPortPanel.setLayout(new java.awt.BorderLayout(0, 3));

		portLabel.setText("Port");
		jPortPanel.add(portLabel, java.awt.BorderLayout.NORTH);

		portField.setPreferredWidth(55);
		jPortPanel.add(portField, java.awt.BorderLayout.CENTER);

		// The port panel sits in EAST and the host panel in CENTER, so any extra width goes to the
		// host field, not the port.
		jHostPortAlignPanel.add(jPortPanel, java.awt.BorderLayout.EAST);

		java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints9.weightx = 1.0;
		jHostPortPanel.add(jHostPortAlignPanel, gridBagConstraints9);

		// The login panel stacks host/port, username and password in PAGE_START, CENTER and SOUTH.
		// A fourth row would need a different layout or another nested panel.
		jLoginInfoPanel.add(jHostPortPanel, java.awt.BorderLayout.PAGE_START);

		jUsernamePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jUsernamePanel.setOpaque(false);
		jUsernamePanel.setLayout(new java.awt.BorderLayout(0, 3));

		accessKeyIdLabel.setText("Username");
		jUsernamePanel.add(accessKeyIdLabel, java.awt.BorderLayout.NORTH);
		jUsernamePanel.add(accessKeyField, java.awt.BorderLayout.CENTER);

		jLoginInfoPanel.add(jUsernamePanel, java.awt.BorderLayout.CENTER);

		jPasswordPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jPasswordPanel.setOpaque(false);
		jPasswordPanel.setLayout(new java.awt.BorderLayout(0, 3));

		secretKeyLabel.setText("Password");
		jPasswordPanel.add(secretKeyLabel, java.awt.BorderLayout.NORTH);
		jPasswordPanel.add(secretField, java.awt.BorderLayout.CENTER);

		jLoginInfoPanel.add(jPasswordPanel, java.awt.BorderLayout.SOUTH);

		java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints10.weightx = 1.0;
		// Rows 0, 3, 5 and 7 leave empty rows between them. GridBagLayout gives empty rows zero
		// height, so the gaps add no space, and the rising gridy values fix the top-to-bottom
		// order: login, Office 365, project, extra options.
		jOffsiteSettingPanel.add(jLoginInfoPanel, gridBagConstraints10);

		jOffice365InfoPanel.setOpaque(false);
		jOffice365InfoPanel.setLayout(new java.awt.BorderLayout());

		jOffice365AppPasswordPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		// setForeground on a plain JPanel does not recolor the labels inside it. Child labels keep
		// their own colors unless they inherit or read this value.
		jOffice365AppPasswordPanel.setForeground(sectionColor);
		jOffice365AppPasswordPanel.setOpaque(false);
		jOffice365AppPasswordPanel.setLayout(new java.awt.BorderLayout(0, 3));

		appPasswordLabel.setText("App password");
		jOffice365AppPasswordPanel.add(appPasswordLabel, java.awt.BorderLayout.PAGE_START);

		appPasswordHintLabel.setText("(Required if Multi-Factor Authentication is enforced)");
		jOffice365AppPasswordPanel.add(appPasswordHintLabel, java.awt.BorderLayout.CENTER);
		// Label, hint, then field, from top to bottom, via PAGE_START, CENTER and PAGE_END.
		jOffice365AppPasswordPanel.add(appPasswordField, java.awt.BorderLayout.PAGE_END);

		jOffice365InfoPanel.add(jOffice365AppPasswordPanel, java.awt.BorderLayout.PAGE_START);

		jOffice365BackupScopePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jOffice365BackupScopePanel.setForeground(sectionColor);
		jOffice365BackupScopePanel.setOpaque(false);
		jOffice365BackupScopePanel.setLayout(new java.awt.BorderLayout(0, 3));

		office365BackupScopeLabel.setText("Backup Scope");
		jOffice365BackupScopePanel.add(office365BackupScopeLabel, java.awt.BorderLayout.PAGE_START);

		entireOrganizationRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		backupScopeButtonGroup.add(entireOrganizationRadioButton);
		entireOrganizationRadioButton.setText("Entire Organization");
		entireOrganizationRadioButton.addItemListener(new JBSetDestinationItemPanelClosure12(this));
		// CENTER puts "Entire Organization" above the user-only radio in PAGE_END. BorderLayout
		// orders by region, not by add order.
		jOffice365BackupScopePanel.add(entireOrganizationRadioButton, java.awt.BorderLayout.CENTER);

		authorizationRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		// Neither Office 365 scope radio is preselected, unlike the type, signature and Dropbox
		// groups, so this group starts with no choice. Once a ButtonGroup member is selected, the
		// user cannot return the group to none.
		backupScopeButtonGroup.add(authorizationRadio);
		authorizationRadio.setText("This Office 365 User Only");
		authorizationRadio.addItemListener(new JBSetDestinationItemPanelClosure13(this));
		jOffice365BackupScopePanel.add(authorizationRadio, java.awt.BorderLayout.PAGE_END);

		jOffice365InfoPanel.add(jOffice365BackupScopePanel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 3;
		gridBagConstraints11.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints11.weightx = 1.0;
		// gridy 3 places the Office 365 block after the login block at row 0 and before the
		// project block at row 5. Swapping gridy values reorders the sections.
		jOffsiteSettingPanel.add(jOffice365InfoPanel, gridBagConstraints11);

		jProjectPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jProjectPanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout1 = new java.awt.GridBagLayout();
		gridBagLayout1.columnWidths = new int[] {0};
		gridBagLayout1.rowHeights = new int[] {0, 3, 0};
		jProjectPanel.setLayout(gridBagLayout1);

		projectLabel.setText("Project");
		java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 0;
		gridBagConstraints12.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints12.weightx = 1.0;
		jProjectPanel.add(projectLabel, gridBagConstraints12);

		java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.anchor = java.awt.GridBagConstraints.LINE_START;
		jProjectPanel.add(projectComboBox, gridBagConstraints13);

		java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 5;
		gridBagConstraints14.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints14.weightx = 1.0;
		jOffsiteSettingPanel.add(jProjectPanel, gridBagConstraints14);

		jExtraOptionsPanel.setOpaque(false);
		jExtraOptionsPanel.setLayout(new java.awt.BorderLayout());

		jCloudOptionsPanel.setOpaque(false);
		jCloudOptionsPanel.setLayout(new java.awt.GridBagLayout());

		jLocationAndStorageClassPanel.setOpaque(false);
		jLocationAndStorageClassPanel.setLayout(new java.awt.BorderLayout());

		jGcsLocationTypePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jGcsLocationTypePanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout2 = new java.awt.GridBagLayout();
		gridBagLayout2.columnWidths = new int[] {0};
		gridBagLayout2.rowHeights = new int[] {0, 3, 0};
		jGcsLocationTypePanel.setLayout(gridBagLayout2);

		gcsLocationTypeLabel.setText("Location Type");
		java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 0;
		gridBagConstraints15.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints15.weightx = 1.0;
		jGcsLocationTypePanel.add(gcsLocationTypeLabel, gridBagConstraints15);

		java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 2;
		gridBagConstraints16.anchor = java.awt.GridBagConstraints.LINE_START;
		// endpointCombo is the control under "Location Type".
		jGcsLocationTypePanel.add(endpointCombo, gridBagConstraints16);

		jLocationAndStorageClassPanel.add(jGcsLocationTypePanel, java.awt.BorderLayout.PAGE_START);

		jLocationPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jLocationPanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout3 = new java.awt.GridBagLayout();
		gridBagLayout3.columnWidths = new int[] {0};
		gridBagLayout3.rowHeights = new int[] {0, 3, 0};
		jLocationPanel.setLayout(gridBagLayout3);

		locationLabel.setText("Location");
		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 0;
		gridBagConstraints17.gridy = 0;
		gridBagConstraints17.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints17.weightx = 1.0;
		jLocationPanel.add(locationLabel, gridBagConstraints17);

		java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 2;
		gridBagConstraints18.anchor = java.awt.GridBagConstraints.LINE_START;
		jLocationPanel.add(locationComboBox, gridBagConstraints18);

		jLocationAndStorageClassPanel.add(jLocationPanel, java.awt.BorderLayout.CENTER);

		jGcsStorageClassPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jGcsStorageClassPanel.setOpaque(false);
		// Unlike its sibling panels, this layout has no explicit 3-pixel spacer row, so the label
		// and combo at rows 0 and 2 sit with no gap. Row 1 is empty and takes zero height.
		jGcsStorageClassPanel.setLayout(new java.awt.GridBagLayout());

		gcsStorageClassLabel.setText("Storage Class");
		java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
		gridBagConstraints19.gridx = 0;
		gridBagConstraints19.gridy = 0;
		gridBagConstraints19.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints19.weightx = 1.0;
		jGcsStorageClassPanel.add(gcsStorageClassLabel, gridBagConstraints19);

		java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 2;
		gridBagConstraints20.anchor = java.awt.GridBagConstraints.LINE_START;
		// accountCombo is the combo shown under "Storage Class" in this panel. It is the
		// second-row cell of jGcsStorageClassPanel.
		jGcsStorageClassPanel.add(accountCombo, gridBagConstraints20);

		jLocationAndStorageClassPanel.add(jGcsStorageClassPanel, java.awt.BorderLayout.PAGE_END);

		java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.gridy = 0;
		gridBagConstraints21.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints21.weightx = 1.0;
		// Within the cloud options, rows 0, 3, 5 and 7 order the blocks as location/storage class,
		// bucket, S3 options, then Dropbox options. The unused rows take no space.
		jCloudOptionsPanel.add(jLocationAndStorageClassPanel, gridBagConstraints21);

		jBucketPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jBucketPanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout4 = new java.awt.GridBagLayout();
		gridBagLayout4.columnWidths = new int[] {0};
		gridBagLayout4.rowHeights = new int[] {0, 3, 0};
		jBucketPanel.setLayout(gridBagLayout4);

		bucketLabel2.setText("Bucket Name");
		java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 0;
		gridBagConstraints22.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints22.weightx = 1.0;
		jBucketPanel.add(bucketLabel2, gridBagConstraints22);

		java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 2;
		gridBagConstraints23.anchor = java.awt.GridBagConstraints.LINE_START;
		jBucketPanel.add(bucketComboBox, gridBagConstraints23);

		java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 3;
		gridBagConstraints24.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints24.weightx = 1.0;
		jCloudOptionsPanel.add(jBucketPanel, gridBagConstraints24);

		jS3OptionsPanel.setOpaque(false);
		jS3OptionsPanel.setLayout(new java.awt.BorderLayout());

		jS3CompatiableSignaturePanel.setOpaque(false);
		jS3CompatiableSignaturePanel.setLayout(new java.awt.BorderLayout(0, 3));

		jSignatureVersionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSignatureVersionPanel.setOpaque(false);
		jSignatureVersionPanel.setLayout(new java.awt.BorderLayout());

		signatureVersionLabel.setText("Signature Version");
		jSignatureVersionPanel.add(signatureVersionLabel, java.awt.BorderLayout.PAGE_START);

		// localRadio is the "Signature Version 2" choice in the signature group.
		localRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		signatureVersionButtonGroup.add(localRadio);
		// Signature Version 2 is the preset choice and is selected before its listener is added,
		// so no item event fires for it at build time.
		localRadio.setSelected(true);
		localRadio.setText("Signature Version 2");
		localRadio.addItemListener(new JBSetDestinationItemPanelClosure14(this));
		jSignatureVersionPanel.add(localRadio, java.awt.BorderLayout.CENTER);

		signatureV4Radio.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		signatureVersionButtonGroup.add(signatureV4Radio);
		signatureV4Radio.setText("Signature Version 4");
		signatureV4Radio.addItemListener(new JBSetDestinationItemPanelClosure24(this));
		jSignatureVersionPanel.add(signatureV4Radio, java.awt.BorderLayout.PAGE_END);

		jS3CompatiableSignaturePanel.add(jSignatureVersionPanel, java.awt.BorderLayout.PAGE_START);

		signatureRegionLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		signatureRegionLabel.setText("(optional) Signature Region");
		jS3CompatiableSignaturePanel.add(signatureRegionLabel, java.awt.BorderLayout.CENTER);
		// The signature version radios, the region caption with its 9-pixel top border, and the
		// region field stack as PAGE_START, CENTER and PAGE_END.
		jS3CompatiableSignaturePanel.add(signatureRegionField, java.awt.BorderLayout.PAGE_END);

		jS3OptionsPanel.add(jS3CompatiableSignaturePanel, java.awt.BorderLayout.PAGE_START);

		jAmazonS3StorageClassPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jAmazonS3StorageClassPanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout5 = new java.awt.GridBagLayout();
		gridBagLayout5.columnWidths = new int[] {0};
		gridBagLayout5.rowHeights = new int[] {0, 3, 0};
		jAmazonS3StorageClassPanel.setLayout(gridBagLayout5);

		amazonS3StorageClassLabel.setText("Storage Class");
		java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
		gridBagConstraints25.gridx = 0;
		gridBagConstraints25.gridy = 0;
		gridBagConstraints25.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints25.weightx = 1.0;
		jAmazonS3StorageClassPanel.add(amazonS3StorageClassLabel, gridBagConstraints25);

		java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
		gridBagConstraints26.gridx = 0;
		gridBagConstraints26.gridy = 2;
		gridBagConstraints26.anchor = java.awt.GridBagConstraints.LINE_START;
		jAmazonS3StorageClassPanel.add(amazonS3StorageClassComboBox, gridBagConstraints26);

		jS3OptionsPanel.add(jAmazonS3StorageClassPanel, java.awt.BorderLayout.PAGE_END);

		java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
		gridBagConstraints27.gridx = 0;
		gridBagConstraints27.gridy = 5;
		gridBagConstraints27.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints27.weightx = 1.0;
		jCloudOptionsPanel.add(jS3OptionsPanel, gridBagConstraints27);

		jDropboxOptionsPanel.setOpaque(false);
		jDropboxOptionsPanel.setLayout(new java.awt.BorderLayout());

		jDropboxBackupScopePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jDropboxBackupScopePanel.setForeground(sectionColor);
		jDropboxBackupScopePanel.setOpaque(false);
		jDropboxBackupScopePanel.setLayout(new java.awt.BorderLayout(0, 3));

		dropboxBackupScopeLabel.setText("Backup Scope");
		jDropboxBackupScopePanel.add(dropboxBackupScopeLabel, java.awt.BorderLayout.PAGE_START);

		dropboxUserOnlyRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		dropboxBackupScopeButtonGroup.add(dropboxUserOnlyRadioButton);
		// This radio is preselected before its listener is attached. It sits in PAGE_END and
		// "Entire team" sits in CENTER, so on screen "Entire team" appears above it even though
		// this one is created first.
		dropboxUserOnlyRadioButton.setSelected(true);
		dropboxUserOnlyRadioButton.setText("This Dropbox user only");
		dropboxUserOnlyRadioButton.addItemListener(new JBSetDestinationItemPanelClosure25(this));
		jDropboxBackupScopePanel.add(dropboxUserOnlyRadioButton, java.awt.BorderLayout.PAGE_END);

		dropboxEntireTeamRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		dropboxBackupScopeButtonGroup.add(dropboxEntireTeamRadioButton);
		dropboxEntireTeamRadioButton.setText("Entire team");
		dropboxEntireTeamRadioButton.addItemListener(new JBSetDestinationItemPanelClosure26(this));
		jDropboxBackupScopePanel.add(dropboxEntireTeamRadioButton, java.awt.BorderLayout.CENTER);

		jDropboxOptionsPanel.add(jDropboxBackupScopePanel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
		gridBagConstraints28.gridx = 0;
		gridBagConstraints28.gridy = 7;
		gridBagConstraints28.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints28.weightx = 1.0;
		jCloudOptionsPanel.add(jDropboxOptionsPanel, gridBagConstraints28);

		jExtraOptionsPanel.add(jCloudOptionsPanel, java.awt.BorderLayout.PAGE_START);

		jTopDirectoryPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jTopDirectoryPanel.setOpaque(false);
		jTopDirectoryPanel.setLayout(new java.awt.BorderLayout(0, 3));

		// The label text states that leaving the directory empty falls back to ~/CloudBacko. The
		// fallback itself is applied outside this method.
		topDirectoryLabel.setText("(optional) FTP directory to store backup data (default to ~/CloudBacko)");
		jTopDirectoryPanel.add(topDirectoryLabel, java.awt.BorderLayout.NORTH);
		jTopDirectoryPanel.add(directoryField, java.awt.BorderLayout.CENTER);

		jExtraOptionsPanel.add(jTopDirectoryPanel, java.awt.BorderLayout.CENTER);

		jConnectOptionsPanel.setOpaque(false);
		jConnectOptionsPanel.setLayout(new java.awt.BorderLayout());

		// Each connection checkbox has a 15-pixel top border, so the three stack with equal
		// spacing in PAGE_START, CENTER and PAGE_END.
		sslCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		sslCheckBox.setText("Connect with SSL");
		jConnectOptionsPanel.add(sslCheckBox, java.awt.BorderLayout.PAGE_START);

		proxyCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		proxyCheckBox.setText("Access the Internet through proxy");
		jConnectOptionsPanel.add(proxyCheckBox, java.awt.BorderLayout.CENTER);

		immutableCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		immutableCheckBox.setText("Immutable");
		jConnectOptionsPanel.add(immutableCheckBox, java.awt.BorderLayout.PAGE_END);

		jExtraOptionsPanel.add(jConnectOptionsPanel, java.awt.BorderLayout.PAGE_END);

		java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
		gridBagConstraints29.gridx = 0;
		gridBagConstraints29.gridy = 7;
		gridBagConstraints29.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints29.weightx = 1.0;
		jOffsiteSettingPanel.add(jExtraOptionsPanel, gridBagConstraints29);

		// This panel uses BorderLayout: local path in PAGE_START, offsite settings in CENTER,
		// status and buttons in PAGE_END. Each region holds only one component, so adding another
		// to the same region replaces the existing one.
		jDestinationStorageSettingPanel.add(jOffsiteSettingPanel, java.awt.BorderLayout.CENTER);

		jLocalSettingPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jLocalSettingPanel.setOpaque(false);
		jLocalSettingPanel.setLayout(new java.awt.BorderLayout(0, 3));

		localPathLabel.setText("Local Path");
		jLocalSettingPanel.add(localPathLabel, java.awt.BorderLayout.NORTH);
		jLocalSettingPanel.add(networkPathItem, java.awt.BorderLayout.CENTER);

		jDestinationStorageSettingPanel.add(jLocalSettingPanel, java.awt.BorderLayout.PAGE_START);

		jDestinationStorageExtraSettingPanel.setOpaque(false);
		jDestinationStorageExtraSettingPanel.setLayout(new java.awt.BorderLayout(0, 3));

		jStatusPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jStatusPanel.setOpaque(false);
		jStatusPanel.setLayout(new java.awt.GridBagLayout());

		jStatusAlignPanel.setOpaque(false);
		jStatusAlignPanel.setLayout(new java.awt.BorderLayout());

		actionButton.setLabel("Test");
		// The button sits in EAST so it stays right-aligned while the status text takes the
		// remaining width.
		jStatusAlignPanel.add(actionButton, java.awt.BorderLayout.EAST);

		jFixedHeightStatusLabel.setOpaque(false);
		jFixedHeightStatusLabel.setLayout(new java.awt.BorderLayout());
		jFixedHeightStatusLabel.add(filler1, java.awt.BorderLayout.EAST);

		// The 5-pixel right border keeps the failure text from touching the Test button on its
		// right.
		gcsConnectFailedLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 5));
		gcsConnectFailedLabel.setText("Failed to connect to Google Cloud Storage");
		jFixedHeightStatusLabel.add(gcsConnectFailedLabel, java.awt.BorderLayout.CENTER);

		jStatusAlignPanel.add(jFixedHeightStatusLabel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
		gridBagConstraints30.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints30.weightx = 1.0;
		jStatusPanel.add(jStatusAlignPanel, gridBagConstraints30);

		jDestinationStorageExtraSettingPanel.add(jStatusPanel, java.awt.BorderLayout.NORTH);

		registerLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		registerLabel.setForeground(sectionColor);
		registerLabel.setText("Sign up for Google Cloud Storage");
		// The label acts as a link through its mouse listener. It has no keyboard focus or action
		// of its own.
		registerLabel.addMouseListener(new JBSetDestinationItemPanelClosure27(this));
		jDestinationStorageExtraSettingPanel.add(registerLabel, java.awt.BorderLayout.CENTER);

		addButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		addButton.setLabel("Change settings");
		// An empty border replaces the button's default border, which changes how it is drawn and
		// its padding.
		jDestinationStorageExtraSettingPanel.add(addButton, java.awt.BorderLayout.PAGE_END);

		jDestinationStorageSettingPanel.add(jDestinationStorageExtraSettingPanel, java.awt.BorderLayout.PAGE_END);

		java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
		gridBagConstraints31.gridx = 0;
		gridBagConstraints31.gridy = 2;
		gridBagConstraints31.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints31.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jDestinationStorageSettingPanel, gridBagConstraints31);

		java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
		gridBagConstraints32.gridx = 0;
		gridBagConstraints32.gridy = 2;
		gridBagConstraints32.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints32.weightx = 1.0;
		jSettingPanel.add(jSingleStorageDestinationSettingPanel, gridBagConstraints32);

		jDestinationPanel.add(jSettingPanel, java.awt.BorderLayout.CENTER);

		browseButton.setLabel("Convert to a new destination pool");
		// SOUTH of jDestinationPanel keeps this button below the whole settings block, separated
		// by the 15-pixel gap.
		jDestinationPanel.add(browseButton, java.awt.BorderLayout.SOUTH);

		fixedWidthPanel.add(jDestinationPanel, java.awt.BorderLayout.NORTH);

		java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
		// Only vertical fill together with weightx 1.0 keeps fixedWidthPanel at its preferred
		// width, centered in a wider viewport, while it still stretches to full height.
		gridBagConstraints33.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints33.weightx = 1.0;
		gridBagConstraints33.weighty = 1.0;
		// scrollablePanel has this single child, so the GridBag cell spans the whole viewport.
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints33);

		// The scroll pane shows scrollablePanel, not fixedWidthPanel directly. The GridBag wrapper
		// is what centers the fixed-width column.
		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}
}
