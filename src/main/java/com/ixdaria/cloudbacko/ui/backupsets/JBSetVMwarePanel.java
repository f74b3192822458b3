/*
 * Swing panel that shows and edits the VMware host connection of a backup set: product version,
 * username, password, host, port and SSH port. setBackupSet must be called before the other
 * methods. It stores the BackupSet, fills the version combo once from IConstants.PRODUCTS and
 * copies the stored VMwareSettings into the fields; for new sets it then overwrites them with
 * defaults. Later version selections reload defaults through handleItemChange, and
 * setComponentsVisible and setEnabled show, hide and lock fields using per-type IConstants tables
 * indexed by VMHost.Type ordinal. buildSettings validates the ports and returns an edited clone of
 * the backup set's VMwareSettings.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.obcs.DefaultBackupSets; // PolicySettingsUtil.findVMwareSettings = built obcs.DefaultBackupSets.getVMwareSettings (VMware settings of the effective policy for set type + version)
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetVMwarePanel extends JPanel implements RestorePanel
{
	/**
	 * Read once at class load; any case of "true" in the system property turns on the System.out
	 * tracing used throughout the panel.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.CloudBacko.ui.backupsets.JBSetVMwarePanel.debug"));

	/**
	 * Set only by setBackupSet; getVMwareSettings dereferences it, so methods that reach that call
	 * need a backup set loaded first.
	 */
	private BackupSet backupSet = null;
	/**
	 * Written by loadDefaultSettings after a type passes the ordinal check, and by handleFocusLost
	 * with the current combo selection.
	 */
	private String vmwareType = "";
	/**
	 * False only while setBackupSet runs, true otherwise. handleItemChange reloads defaults only
	 * when it is true, so selection events fired by setBackupSet's own combo updates are ignored.
	 */
	private boolean initializing = true;
	/**
	 * Filtered copy of IConstants.PRODUCTS that backs the version combo; once non-null it is never
	 * rebuilt, so the first setBackupSet call fixes the list.
	 */
	private ComboItem[] availableTypes = null;
	private JPanel jVMwarePanel;
	private JSubTitleLabel titleLabel;
	private JPanel jVMwareContentPanel;
	private JPanel jVMwareVersionPanel;
	private JPanel jVMwareVersionComboBoxPanel;
	private JIxdariaTextLabel versionLabel;
	private JIxdariaComboBox versionComboBox;
	private JPanel jVMwareInputPanel;
	private JPanel jVMwareUsernamePasswordPanel;
	private JPanel jVMwareUsernamePanel;
	private JIxdariaTextLabel usernameLabel;
	private JIxdariaTextField usernameField;
	private JPanel jVMwarePasswordPanel;
	private JIxdariaTextLabel passwordLabel;
	private JIxdariaPasswordField passwordField;
	private JPanel jVMwareHostPortSSHPanel;
	private JPanel jVMwareHostAlignNorthPanel;
	private JPanel jVMwareHostPortPanel;
	private JPanel jVMwareHostPortAlignPanel;
	private JPanel jVMwareHostPanel;
	private JPanel jVMwareHostTextPanel;
	private JIxdariaTextLabel hostLabel;
	private JIxdariaTextField hostField;
	private JPanel jVMwarePortPanel;
	private JIxdariaTextLabel portLabel;
	private JIxdariaTextField portField;
	private JPanel jVMwareSSHPortPanel;
	private JIxdariaTextLabel sshPortLabel;
	private JIxdariaTextField sshPortField;

	public JBSetVMwarePanel()
	{
		// Any failure while building the component tree is only printed, so the panel can be left
		// partly assembled.
		try
		{
			// Main Panel
			jVMwarePanel = new JPanel();
			titleLabel = new JSubTitleLabel();

			jVMwareContentPanel = new JPanel();

			jVMwareVersionPanel = new JPanel();
			jVMwareVersionComboBoxPanel = new JPanel();
			versionLabel = new JIxdariaTextLabel();
			versionComboBox = new JIxdariaComboBox();

			jVMwareInputPanel = new JPanel();
			jVMwareUsernamePasswordPanel = new JPanel();
			jVMwareUsernamePanel = new JPanel();
			usernameLabel = new JIxdariaTextLabel();
			usernameField = new JIxdariaTextField();
			jVMwarePasswordPanel = new JPanel();
			passwordLabel = new JIxdariaTextLabel();
			passwordField = new JIxdariaPasswordField();

			jVMwareHostPortSSHPanel = new JPanel();
			jVMwareHostAlignNorthPanel = new JPanel();
			jVMwareHostPortPanel = new JPanel();
			jVMwareHostPortAlignPanel = new JPanel();
			jVMwareHostPanel = new JPanel();
			jVMwareHostTextPanel = new JPanel();
			hostLabel = new JIxdariaTextLabel();
			hostField = new JIxdariaTextField();
			jVMwarePortPanel = new JPanel();
			portLabel = new JIxdariaTextLabel();
			portField = new JIxdariaTextField();
			jVMwareSSHPortPanel = new JPanel();
			sshPortLabel = new JIxdariaTextLabel();
			sshPortField = new JIxdariaTextField();

			this.setOpaque(false);
			this.setLayout(new BorderLayout());

			// The nesting puts the title on top, then the version combo, then username/password,
			// then host and port on one row, then SSH port, each group in its own BorderLayout or
			// GridBagLayout panel.
			jVMwarePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
			jVMwarePanel.setOpaque(false);
			jVMwarePanel.setLayout(new BorderLayout());

			titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
			titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
			// The English texts set in this constructor are placeholders; updateLabels at the end
			// replaces them with resource messages.
			titleLabel.setText("VMware Host");
			jVMwarePanel.add(titleLabel, BorderLayout.NORTH);

			jVMwareContentPanel.setOpaque(false);
			jVMwareContentPanel.setLayout(new BorderLayout(0, 9));

			jVMwareVersionPanel.setOpaque(false);
			jVMwareVersionPanel.setLayout(new BorderLayout());

			jVMwareVersionComboBoxPanel.setOpaque(false);
			GridBagLayout jVMwareVersionComboBoxPanelLayout = new GridBagLayout();
			jVMwareVersionComboBoxPanelLayout.columnWidths = new int[] {0};
			// Row 1 is a 4-pixel spacer between the label in row 0 and the combo in row 2.
			jVMwareVersionComboBoxPanelLayout.rowHeights = new int[] {0, 4, 0};
			jVMwareVersionComboBoxPanel.setLayout(jVMwareVersionComboBoxPanelLayout);

			versionLabel.setText("Version");
			GridBagConstraints cons_versionLabel = new GridBagConstraints();
			cons_versionLabel.gridx = 0;
			cons_versionLabel.gridy = 0;
			cons_versionLabel.anchor = GridBagConstraints.LINE_START;
			// weightx 1.0 lets the label cell take the spare width, so label and combo stay flush
			// left.
			cons_versionLabel.weightx = 1.0;
			jVMwareVersionComboBoxPanel.add(versionLabel, cons_versionLabel);

			// The combo starts disabled; setEnabled turns it on only for new backup sets, after
			// setComponentsVisible runs.
			versionComboBox.setEnabled(false);
			versionComboBox.addItemListener(new JBSetVMwarePanelClosure(this));
			versionComboBox.addFocusListener(new JBSetVMwarePanelClosure2(this));
			GridBagConstraints cons_versionComboBox = new GridBagConstraints();
			cons_versionComboBox.gridx = 0;
			cons_versionComboBox.gridy = 2;
			cons_versionComboBox.anchor = GridBagConstraints.LINE_START;
			jVMwareVersionComboBoxPanel.add(versionComboBox, cons_versionComboBox);
			jVMwareVersionPanel.add(jVMwareVersionComboBoxPanel, BorderLayout.NORTH);
			jVMwareContentPanel.add(jVMwareVersionPanel, BorderLayout.NORTH);

			jVMwareInputPanel.setOpaque(false);
			jVMwareInputPanel.setLayout(new BorderLayout(0, 9));

			jVMwareUsernamePasswordPanel.setOpaque(false);
			jVMwareUsernamePasswordPanel.setLayout(new BorderLayout(0, 9));

			jVMwareUsernamePanel.setOpaque(false);
			jVMwareUsernamePanel.setLayout(new BorderLayout(0, 4));
			usernameLabel.setText("Username");
			jVMwareUsernamePanel.add(usernameLabel, BorderLayout.NORTH);
			jVMwareUsernamePanel.add(usernameField, BorderLayout.CENTER);
			jVMwareUsernamePasswordPanel.add(jVMwareUsernamePanel, BorderLayout.NORTH);

			jVMwarePasswordPanel.setOpaque(false);
			jVMwarePasswordPanel.setLayout(new BorderLayout(0, 4));
			passwordLabel.setText("Password");
			jVMwarePasswordPanel.add(passwordLabel, BorderLayout.NORTH);
			jVMwarePasswordPanel.add(passwordField, BorderLayout.CENTER);
			jVMwareUsernamePasswordPanel.add(jVMwarePasswordPanel, BorderLayout.CENTER);
			jVMwareInputPanel.add(jVMwareUsernamePasswordPanel, BorderLayout.NORTH);

			jVMwareHostPortSSHPanel.setOpaque(false);
			jVMwareHostPortSSHPanel.setLayout(new BorderLayout());

			jVMwareHostAlignNorthPanel.setOpaque(false);
			jVMwareHostAlignNorthPanel.setLayout(new BorderLayout(0, 9));

			jVMwareHostPortPanel.setOpaque(false);
			GridBagLayout jVMwareHostPortPanelLayout = new GridBagLayout();
			jVMwareHostPortPanelLayout.columnWidths = new int[] {0};
			jVMwareHostPortPanelLayout.rowHeights = new int[] {0};
			jVMwareHostPortPanel.setLayout(jVMwareHostPortPanelLayout);

			jVMwareHostPortAlignPanel.setOpaque(false);
			jVMwareHostPortAlignPanel.setLayout(new BorderLayout());

			jVMwareHostPanel.setOpaque(false);
			jVMwareHostPanel.setLayout(new BorderLayout(0, 4));

			jVMwareHostTextPanel.setOpaque(false);
			jVMwareHostTextPanel.setLayout(new BorderLayout(0, 4));
			hostLabel.setText("Host");
			jVMwareHostTextPanel.add(hostLabel, BorderLayout.NORTH);
			// Host is 340 wide and port 55, and the port panel gets a 5-pixel left border, so both
			// sit on one row with the port to the east.
			hostField.setFieldWidth(340);
			jVMwareHostTextPanel.add(hostField, BorderLayout.CENTER);

			jVMwareHostPanel.add(jVMwareHostTextPanel, BorderLayout.CENTER);
			jVMwareHostPortAlignPanel.add(jVMwareHostPanel, BorderLayout.CENTER);

			jVMwarePortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

			jVMwarePortPanel.setOpaque(false);
			jVMwarePortPanel.setLayout(new BorderLayout(0, 4));
			portLabel.setText("Port");
			jVMwarePortPanel.add(portLabel, BorderLayout.NORTH);
			portField.setFieldWidth(55);
			jVMwarePortPanel.add(portField, BorderLayout.CENTER);
			jVMwareHostPortAlignPanel.add(jVMwarePortPanel, BorderLayout.EAST);

			GridBagConstraints cons_jVMwareHostPortAlignPanel = new GridBagConstraints();
			cons_jVMwareHostPortAlignPanel.gridx = 0;
			cons_jVMwareHostPortAlignPanel.gridy = 0;
			cons_jVMwareHostPortAlignPanel.anchor = GridBagConstraints.LINE_START;
			cons_jVMwareHostPortAlignPanel.weightx = 1.0;
			jVMwareHostPortPanel.add(jVMwareHostPortAlignPanel, cons_jVMwareHostPortAlignPanel);
			jVMwareHostAlignNorthPanel.add(jVMwareHostPortPanel, BorderLayout.CENTER);

			jVMwareSSHPortPanel.setOpaque(false);
			jVMwareSSHPortPanel.setLayout(new BorderLayout(0, 4));
			sshPortLabel.setText("SSH Port");
			jVMwareSSHPortPanel.add(sshPortLabel, BorderLayout.NORTH);
			jVMwareSSHPortPanel.add(sshPortField, BorderLayout.CENTER);
			// SSH port sits below the host/port row and can be hidden on its own by
			// setComponentsVisible.
			jVMwareHostAlignNorthPanel.add(jVMwareSSHPortPanel, BorderLayout.SOUTH);

			jVMwareHostPortSSHPanel.add(jVMwareHostAlignNorthPanel, BorderLayout.NORTH);

			jVMwareInputPanel.add(jVMwareHostPortSSHPanel, BorderLayout.CENTER);
			jVMwareContentPanel.add(jVMwareInputPanel, BorderLayout.CENTER);
			jVMwarePanel.add(jVMwareContentPanel, BorderLayout.CENTER);
			this.add(jVMwarePanel, BorderLayout.CENTER);

			// Must run after every label above exists, because it sets each label's text.
			updateLabels();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Fetches each label text from the message resources by key; it can be called again to refresh
	 * the texts.
	 */
	public final void updateLabels()
	{
		titleLabel.setText(Messages.resources.getMessage("VMWARE_HOST"));
		versionLabel.setText(Messages.resources.getMessage("BSET_VERSION"));
		usernameLabel.setText(Messages.resources.getMessage("VMWARE_USERNAME"));
		passwordLabel.setText(Messages.resources.getMessage("VMWARE_PASSWORD"));
		hostLabel.setText(Messages.resources.getMessage("HOST"));
		portLabel.setText(Messages.resources.getMessage("PORT"));
		sshPortLabel.setText(Messages.resources.getMessage("SSH_PORT"));
	}

	/**
	 * Check for availability of a VMware product type.
	 * 
	 * @param oVMHostType The VMware product type object to be checked for availability.
	 * @param bIncludePreview <code>true</code> if a "preview" VMware product type may also be selected.
	 * @return <code>true</code> if the specific VMware product type is available.
	 */
	protected boolean isTypeAvailable(VMHost.Type oVMHostType, boolean bIncludePreview)
	{
		// The type must be non-null, marked available and, unless bIncludePreview is true, not
		// marked preview. Example: a preview type that is available passes with bIncludePreview
		// true and fails with false; a null type always fails.
		if (oVMHostType != null && (bIncludePreview || !IConstants.IS_PREVIEW[oVMHostType.ordinal()]) && IConstants.IS_AVAILABLE[oVMHostType.ordinal()])
		{
			return true;
		}
		return false;
	}

	/**
	 * Builds the combo model from the products whose VMHost.Type is available. Preview types are
	 * included only when editing an existing set, because isNewBackupSet is passed in negated.
	 */
	private void loadTypes(boolean isNewBackupSet)
	{
		// The cache makes later calls no-ops, including calls with a different isNewBackupSet
		// value.
		if (this.availableTypes != null)
		{
			return;
		}

		ArrayList<ComboItem> oOBMVMwareList = new ArrayList<ComboItem>();

		if (IConstants.PRODUCTS != null)
		{
			// Filter out the unavailable VMware products
			for (ComboItem oVMwareItem : IConstants.PRODUCTS)
			{
				VMHost.Type oVMHostType = null;

				try
				{
					// A product value that is not a valid type leaves oVMHostType null, and
					// isTypeAvailable then rejects it instead of failing.
					oVMHostType = VMHost.Type.getInstance(oVMwareItem.getValue());
				}
				catch (InvalidVMHostTypeException ivhte)
				{
				}

				if (isTypeAvailable(oVMHostType, !isNewBackupSet))
				{
					oOBMVMwareList.add(oVMwareItem);
				}
			}
		}

		int iSize = oOBMVMwareList.size();
		this.availableTypes = iSize > 0 ? oOBMVMwareList.toArray(new ComboItem[iSize]) : new ComboItem[0];

		// Update the Version combo box
		this.versionComboBox.setModel(new DefaultComboBoxModel<ComboItem>(this.availableTypes));
		this.versionComboBox.setSelectedIndex(0);
	}

	/**
	 * A negative ordinal (unknown or empty type) shows every optional field. Otherwise the
	 * IConstants visibility tables decide, and each container is shown only while one of its
	 * children is.
	 */
	private void setComponentsVisible(int iVMwareProductOrdinal)
	{
		String sMethod = "[JVMwarePanel][setComponentsVisible]";

		if (debugEnabled)
		{
			System.out.println(sMethod + " iVMwareProductOrdinal = \"" + iVMwareProductOrdinal + "\"");
		}

		// Example: for ordinal 2 the username row is visible only if IS_USERNAME_VISIBLE[2] is
		// true; for -1 it is always shown.
		boolean isVMwareHostUsernameVisible = iVMwareProductOrdinal < 0 || IConstants.IS_USERNAME_VISIBLE[iVMwareProductOrdinal];
		if (debugEnabled)
		{
			System.out.println(sMethod + " Is User Panel (VMware Host) Visible? " + isVMwareHostUsernameVisible);
		}
		jVMwareUsernamePanel.setVisible(isVMwareHostUsernameVisible);

		boolean isVMwareHostPasswordVisible = iVMwareProductOrdinal < 0 || IConstants.IS_PASSWORD_VISIBLE[iVMwareProductOrdinal];
		if (debugEnabled)
		{
			System.out.println(sMethod + " Is Password (VMware Host) Visible? " + isVMwareHostPasswordVisible);
		}
		jVMwarePasswordPanel.setVisible(isVMwareHostPasswordVisible);

		boolean isVMwareHostPortVisible = iVMwareProductOrdinal < 0 || IConstants.VERSION_SHOW_PORT[iVMwareProductOrdinal];
		if (debugEnabled)
		{
			String sVMwareHostPort = portField.getFieldText();
			System.out.println(sMethod + " Set Port (VMware Host) = " + "\"" + sVMwareHostPort + "" + "\"" + "   Is Visible? " + isVMwareHostPortVisible);
		}
		jVMwarePortPanel.setVisible(isVMwareHostPortVisible);

		boolean isVMwareHostSshPortVisible = iVMwareProductOrdinal < 0 || IConstants.VERSION_SHOW_SSH_PORT[iVMwareProductOrdinal];
		if (debugEnabled)
		{
			System.out.println(sMethod + " Is SSH Port (VMware Host) Visible? " + isVMwareHostSshPortVisible);
		}
		jVMwareSSHPortPanel.setVisible(isVMwareHostSshPortVisible);

		jVMwareUsernamePasswordPanel.setVisible(jVMwareUsernamePanel.isVisible() || jVMwarePasswordPanel.isVisible());
		// jVMwareHostPanel is never hidden in this class, so this row and its parent stay visible.
		jVMwareHostPortPanel.setVisible(jVMwareHostPanel.isVisible() || jVMwarePortPanel.isVisible());
		jVMwareHostPortSSHPanel.setVisible(jVMwareHostPortPanel.isVisible() || jVMwareSSHPortPanel.isVisible());

		// Re-applies field editability for the currently selected type after the visibility
		// change.
		setEnabled(true);
	}

	/**
	 * Fills username, host, port and SSH port with defaults for the given type, copies the default
	 * CBT flag into the backup set's stored settings, and then updates visibility. The password
	 * field is left as it is.
	 */
	private void loadDefaultSettings(String sNewVMwareType)
	{
		String sMethod = "[JVMwarePanel][loadDefaultVMwareSettings]";

		if (debugEnabled)
		{
			System.out.println(sMethod + " sNewVMwareType = \"" + sNewVMwareType + "\"");
		}

		// Get the VMware product ordinal for the presented VMware type
		int iVMwareProductOrdinal = getTypeOrdinal(sNewVMwareType);
		// An unrecognised type changes nothing, including vmwareType and the field contents.
		if (iVMwareProductOrdinal < 0)
		{
			return;
		}

		this.vmwareType = sNewVMwareType;

		String sVMwareType = this.vmwareType;
		VMwareSettings oVMwareConfig;

		ProjectInfo oProjectInfo = AppContext.getProjectInfo();
		// OBC projects take the defaults from the policy list; other projects, or a policy with no
		// VMware entry, use the built-in per-type host and port with SSH port 22.
		if (oProjectInfo.isOBC())
		{
			oVMwareConfig = DefaultBackupSets.getVMwareSettings(oProjectInfo.getPolicyList(), "VMware Virtualization", sVMwareType);
		}
		else
		{
			oVMwareConfig = null;
		}

		if (oVMwareConfig == null)
		{
			int iDefaultOrdinal = getTypeOrdinal(sVMwareType);
			if (iDefaultOrdinal >= 0)
			{
				oVMwareConfig = new VMwareSettings("", IConstants.DEFAULT_HOSTS[iDefaultOrdinal], "", "", IConstants.DEFAULT_PORTS[iDefaultOrdinal], Integer.toString(22), true);
			}
			else
			{
				throw new RuntimeException("[JBSetVMwarePanel][getDefaultVMwareSettings] Invalid VMware product ordinal " + "\"" + iDefaultOrdinal + "\"" + " for the VMware type " + "\"" + sVMwareType + "\"" + ".");
			}
		}

		// Fields that the type does not use are blanked, and a host the user may not edit is
		// forced to the loopback address, whatever the policy says.
		String sUsername = IConstants.IS_USERNAME_VISIBLE[iVMwareProductOrdinal] ? oVMwareConfig.getUsername() : "";
		usernameField.setFieldText(sUsername);

		String sHost = IConstants.IS_HOST_EDITABLE[iVMwareProductOrdinal] ? oVMwareConfig.getHost() : "127.0.0.1";
		hostField.setFieldText(sHost);

		portField.setFieldText(oVMwareConfig.getPort());

		String sSshPort = IConstants.VERSION_SHOW_SSH_PORT[iVMwareProductOrdinal] ? oVMwareConfig.getSSHPort() : "";
		sshPortField.setFieldText(sSshPort);

		// Copy the CBT setting into the backup set's VMware settings
		VMwareSettings oNewBkupsetVMwareConfig = getVMwareSettings();
		oNewBkupsetVMwareConfig.setAutoEnableCBT(oVMwareConfig.isAutoEnableCBT());

		setComponentsVisible(iVMwareProductOrdinal);
	}

	/**
	 * Returns the backup set's application settings as VMwareSettings. If they are missing or of
	 * another kind, they are replaced on the backup set with a new empty VMwareSettings, so the
	 * call can change the backup set.
	 */
	public final VMwareSettings getVMwareSettings()
	{
		AbstractApplicationSettings oAppConfig = backupSet.getApplicationSettings();

		if (oAppConfig == null || !(oAppConfig instanceof VMwareSettings))
		{
			oAppConfig = new VMwareSettings();
			this.backupSet.setApplicationSettings(oAppConfig);
		}

		return (VMwareSettings) oAppConfig;
	}

	/**
	 * Returns the value of the selected ComboItem, or "" when nothing or some other object is
	 * selected.
	 */
	private String getSelectedType()
	{
		String sType = "";

		Object oSelectedType = versionComboBox.getSelectedItem();
		if (oSelectedType instanceof ComboItem)
		{
			ComboItem oComboItem = (ComboItem) oSelectedType;
			sType = oComboItem.getValue();
		}

		return sType;
	}

	/**
	 * Maps a type string to its VMHost.Type ordinal, the index into the IConstants tables, and
	 * returns -1 when VMHost.Type rejects the string.
	 */
	private static int getTypeOrdinal(String sVMHostType)
	{
		try
		{
			VMHost.Type oVMHostType = VMHost.Type.getInstance(sVMHostType);
			return oVMHostType.ordinal();
		}
		catch (InvalidVMHostTypeException ivmhte)
		{
			return -1;
		}
	}

	/**
	 * Returns "" without checking when the port row is hidden. Otherwise it returns the trimmed
	 * text, or throws a required-field error for empty text or an INVALID_PORT error for text that
	 * is not an int in 0–65535.
	 */
	private String validatePort() throws Exception
	{
		if (!jVMwarePortPanel.isVisible())
		{
			return "";
		}

		String sVMwareHostPort = portField.getFieldText().trim();
		if (sVMwareHostPort == null || "".equals(sVMwareHostPort))
		{
			throwRequired(portLabel.getText());
		}

		// checkPortRange fails both on non-numeric text (NumberFormatException) and on
		// out-of-range numbers. Both become one message that quotes the value; for example "70000"
		// gives INVALID_PORT (VMWARE_HOST) - "70000".
		try
		{
			checkPortRange(sVMwareHostPort);
		}
		catch (Exception e)
		{
			String sErr = Messages.resources.getMessage("INVALID_PORT") + " (" + Messages.resources.getMessage("VMWARE_HOST") + ")" + " - \"" + sVMwareHostPort + "\"";
			throw new Exception(sErr);
		}

		return sVMwareHostPort;
	}

	/**
	 * Same flow as validatePort for the SSH port, with the INVALID_SSH_PORT message. The text is
	 * not trimmed here, so surrounding spaces make parseInt fail and give that message.
	 */
	private String validateSshPort() throws Exception
	{
		if (!jVMwareSSHPortPanel.isVisible())
		{
			return "";
		}

		String sVMwareSshPort = sshPortField.getFieldText();
		if (sVMwareSshPort == null || "".equals(sVMwareSshPort))
		{
			throwRequired(sshPortLabel.getText());
		}

		try
		{
			checkPortRange(sVMwareSshPort);
		}
		catch (Exception e)
		{
			String sErr = Messages.resources.getMessage("INVALID_SSH_PORT") + " (" + Messages.resources.getMessage("VMWARE_HOST") + ")" + " - \"" + sVMwareSshPort + "\"";
			throw new Exception(sErr);
		}

		return sVMwareSshPort;
	}

	/**
	 * Accepts 0 through 65535 inclusive; Integer.parseInt throws first on text that is empty or
	 * not a number.
	 */
	private static void checkPortRange(String sPort) throws Exception
	{
		int iPort = Integer.parseInt(sPort);
		if (iPort < 0 || iPort > 65535)
		{
			throw new Exception(Messages.resources.getMessage("PORT_OUT_OF_RANGE"));
		}
	}

	/**
	 * Always throws; the message quotes the field's current label text.
	 */
	private static void throwRequired(String sField) throws Exception
	{
		throw new Exception("Please enter the \"" + sField + "\"");
	}

	/**
	 * Returns null when no backup set is loaded. Both ports are validated before anything is
	 * copied, so a validation error leaves nothing changed. The result is a clone, so the backup
	 * set's own settings stay untouched until the caller stores the result.
	 */
	public final VMwareSettings buildSettings() throws Exception
	{
		if (backupSet == null)
		{
			return null;
		}

		VMwareSettings oVMwareConfig = getVMwareSettings().clone();

		String sVMwareHostPort = validatePort();
		String sVMwareSshPort = validateSshPort();

		// This combo panel is never hidden in this class, so the selected version is always
		// written.
		if (jVMwareVersionComboBoxPanel.isVisible())
		{
			// Corresponds to viewable
			String sType = getSelectedType();

			oVMwareConfig.setVersion(sType);
		}

		// Username and password are written only when the username row is shown; a hidden password
		// field stores an empty password.
		if (jVMwareUsernamePasswordPanel.isVisible() && jVMwareUsernamePanel.isVisible())
		{
			// Corresponds to viewable
			String sVMwareHostUsername = usernameField.getFieldText();
			oVMwareConfig.setUsername(sVMwareHostUsername);

			String sVMwareHostPassword = passwordField.isVisible() ? passwordField.getPasswordText() : "";
			oVMwareConfig.setPassword(sVMwareHostPassword);
		}

		String sVMwareHostIpAddress = hostField.getFieldText().trim();
		// An empty host falls back to the loopback address, as in setBackupSet and
		// loadDefaultSettings.
		if (sVMwareHostIpAddress == null || "".equals(sVMwareHostIpAddress))
		{
			sVMwareHostIpAddress = "127.0.0.1";
		}
		oVMwareConfig.setHost(sVMwareHostIpAddress);

		// Hidden port rows reach this point as "", because the validators return "" for them.
		oVMwareConfig.setPort(sVMwareHostPort);

		oVMwareConfig.setSSHPort(sVMwareSshPort);

		return oVMwareConfig;
	}

	/**
	 * <strong><font color="red">Note: This method is invoked both for ADD and EDIT BackupSet</font></strong>
	 * <p>
	 * Populate GUI with data stored in the backup set object
	 * </p>
	 * @param oBackupSet - Backup Set object containing backup details
	 */
	public final void setBackupSet(BackupSet oBackupSet)
	{
		String sMethod = "[JVMwarePanel][setBackupSet]";

		// Clears the flag so the combo changes below do not trigger handleItemChange; it is set
		// back at the end.
		initializing = false;

		backupSet = oBackupSet;

		// A null argument counts as an existing set: the edit branch runs with empty values, and
		// no settings are read.
		boolean isNewBackupSet = oBackupSet instanceof NewBackupSet;
		if (debugEnabled)
		{
			System.out.println(sMethod + " Is New Backup Set? " + isNewBackupSet + "\"");
		}

		loadTypes(isNewBackupSet);

		String sVMwareType = "";
		String sVMwareHostUsername = "";
		String sVMwareHostPassword = "";
		String sVMwareHostIpAddress = "";
		String sVMwareHostPort = "";
		String sVMwareHostSshPort = "";

		if (oBackupSet != null)
		{
			// Reading the settings can replace non-VMware application settings on the backup set,
			// as described for getVMwareSettings.
			VMwareSettings oVMwareSettings = getVMwareSettings();

			sVMwareType = oVMwareSettings.getVersion();
			sVMwareHostUsername = oVMwareSettings.getUsername();
			sVMwareHostPassword = oVMwareSettings.getPassword();
			sVMwareHostIpAddress = oVMwareSettings.getHost();
			sVMwareHostPort = oVMwareSettings.getPort();
			sVMwareHostSshPort = oVMwareSettings.getSSHPort();
		}

		if (debugEnabled)
		{
			System.out.println(sMethod + " Set Product = \"" + sVMwareType + "\"");
		}

		// The section title is shown only when editing an existing set.
		titleLabel.setVisible(!isNewBackupSet);
		String sDefaultType = "";

		// New sets pick from the filtered list and fall back to its first entry. Example: a stored
		// version missing from availableTypes gives index -1, which becomes 0.
		if (isNewBackupSet)
		{
			// Add backup set
			int iIndex = ComboItem.indexOf(this.availableTypes, sVMwareType);
			iIndex = iIndex != -1 ? iIndex : 0; // Fall back to the first available type
			sDefaultType = this.availableTypes[iIndex].getValue();
			versionComboBox.setSelectedIndex(iIndex);

			// Host is by default the local IP address
			if (debugEnabled)
			{
				System.out.println(sMethod + " Set Host (VMware Host - NOT Editable) = " + "\"" + "127.0.0.1" + "" + "\"");
			}
			hostField.setFieldText("127.0.0.1");
		}
		else
		{
			// Edit backup set
			int iIndex = ComboItem.indexOf(IConstants.PRODUCTS, sVMwareType);
			sDefaultType = iIndex != -1 ? IConstants.PRODUCTS[iIndex].getValue() : "";
			if (iIndex >= 0)
			{
				ComboItem oComboItem = IConstants.PRODUCTS[iIndex];
				versionComboBox.setSelectedItem(oComboItem);
			}

			String sHostOrDefault = (sVMwareHostIpAddress == null || "".equals(sVMwareHostIpAddress)) ? "127.0.0.1" : sVMwareHostIpAddress;
			if (debugEnabled)
			{
				System.out.println(sMethod + " Set Host (VMware Host - NOT Editable) = " + "\"" + sHostOrDefault + "" + "\"");
			}
			hostField.setFieldText(sHostOrDefault);
		}

		if (debugEnabled)
		{
			System.out.println(sMethod + " Set Username (VMware Host) = " + "\"" + sVMwareHostUsername + "" + "\"");
		}
		usernameField.setFieldText(sVMwareHostUsername);

		passwordField.setPassword(sVMwareHostPassword);

		if (debugEnabled)
		{
			System.out.println(sMethod + " Set Host (VMware Host - Editable) = " + "\"" + sVMwareHostIpAddress + "" + "\"");
		}
		// The stored host is written as-is; for new sets loadDefaultSettings below replaces it.
		hostField.setFieldText(sVMwareHostIpAddress);

		if (debugEnabled)
		{
			System.out.println(sMethod + " Set Port (VMware Host) = " + "\"" + sVMwareHostPort + "" + "\"");
		}
		portField.setFieldText(sVMwareHostPort);

		if (debugEnabled)
		{
			System.out.println(sMethod + " Set SSH Port (VMware Host) = " + "\"" + sVMwareHostSshPort + "" + "\"");
		}
		sshPortField.setFieldText(sVMwareHostSshPort);

		// New sets get type defaults in place of the values just loaded; existing sets keep their
		// stored values and only update visibility.
		if (oBackupSet instanceof NewBackupSet)
		{
			loadDefaultSettings(sDefaultType);
		}
		else
		{
			setComponentsVisible(getTypeOrdinal(sDefaultType));
		}

		// From here on, user selections in the combo reload defaults through handleItemChange.
		initializing = true;
	}

	/**
	 * Besides the panel's own flag, sets the enabled state of each input. Host and username stay
	 * enabled when the selected type allows editing or when the field is empty. The version combo
	 * is enabled only for new backup sets.
	 */
	@Override
	public void setEnabled(boolean isEnabled)
	{
		super.setEnabled(isEnabled);

		boolean isVmwareHostIpAddressEditable = true;
		int iVMwareProductOrdinal = getTypeOrdinal(getSelectedType());
		if (iVMwareProductOrdinal >= 0 && !IConstants.IS_HOST_EDITABLE[iVMwareProductOrdinal])
		{
			isVmwareHostIpAddressEditable = false;
		}
		// An empty host stays editable
		isVmwareHostIpAddressEditable = isVmwareHostIpAddressEditable || "".equals(hostField.getFieldText()) ? true : false;
		hostField.setEnabled(isEnabled && isVmwareHostIpAddressEditable);

		boolean isVmwareHostUsernameEditable = true;
		if (iVMwareProductOrdinal >= 0 && !IConstants.IS_USERNAME_EDITABLE[iVMwareProductOrdinal])
		{
			isVmwareHostUsernameEditable = false;
		}
		// An empty username stays editable
		isVmwareHostUsernameEditable = isVmwareHostUsernameEditable || "".equals(usernameField.getFieldText()) ? true : false;
		usernameField.setEnabled(isEnabled && isVmwareHostUsernameEditable);
		passwordField.setEnabled(isEnabled);
		portField.setEnabled(isEnabled);
		sshPortField.setEnabled(isEnabled);

		// Existing sets keep their product version fixed.
		versionComboBox.setEnabled(isEnabled && isNewBackupSet());
	}

	/**
	 * Check if the backup set instance is of type <code>NewBackupSet</code>.
	 * @return <code>true</code> if BackupSet instance is of type <code>NewBackupSet</code>.
	 */
	protected boolean isNewBackupSet()
	{
		return backupSet instanceof NewBackupSet;
	}

	/**
	 * Applies the VMware host privilege to this panel and its credential fields for an existing backup set.
	 */
	protected final void applyPrivileges()
	{
		if (this.backupSet instanceof NewBackupSet)
		{
			return;
		}
		String sPriv = PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID();
		PrivilegeChecker.applyPrivilege(this, sPriv, this.backupSet);
		boolean isVMwareCredentialsEditable = PrivilegeChecker.isPrivilegeEnabled(sPriv);
		PrivilegeChecker.setPrivilegeEnabled(usernameField, isVMwareCredentialsEditable);
		PrivilegeChecker.setPrivilegeEnabled(passwordField, isVMwareCredentialsEditable);
	}

	/**
	 * Acts only on SELECTED events, so the deselect half of a change is ignored, and only outside
	 * setBackupSet; it then loads defaults for the newly chosen type.
	 */
	static void handleItemChange(JBSetVMwarePanel vmwarePanel, ItemEvent oItemEvent)
	{
		if (vmwarePanel.initializing && oItemEvent.getStateChange() == ItemEvent.SELECTED)
		{
			vmwarePanel.loadDefaultSettings(vmwarePanel.getSelectedType());
		}
	}

	/**
	 * Records the current selection in vmwareType when the version combo loses focus; the fields
	 * are not reloaded.
	 */
	static void handleFocusLost(JBSetVMwarePanel vmwarePanel, FocusEvent ev)
	{
		vmwarePanel.vmwareType = vmwarePanel.getSelectedType();
	}
}
