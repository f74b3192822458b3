/*
 * Shows the Proxmox VE settings of a backup set: a version combo, the assistant VM list, the
 * assistant VM id, host, API and SSH ports, and the login. Values come from two sources. The
 * version and AVM list come from the backup set's application settings. The host group comes from
 * PveAssistantToolsSettings, which is loaded lazily from the app home and kept in the settings
 * field. loadBackupSet stores the set, fills the version combo once and fills the fields; for new
 * sets it then reloads them through showSettings, otherwise it only calls updateVisibility.
 * setFieldsEditable disables every text field, so only the version combo can be enabled, and only
 * for new backup sets. buildSettings clones the application settings and replaces the clone's AVM
 * list with the parsed field text.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveAssistantToolsSettings;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.DebugFlags2;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.PasswordField;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.backup.cmd.VmHostSettings;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class ProxmoxVESettingsPanel extends JPanel implements BackupSetAware
{
	/**
	 * A cache filled by the first successful getSettings call and reused after that.
	 */
	protected PveAssistantToolsSettings settings = null;
	
	/**
	 * Set by loadBackupSet. Until then buildSettings returns null, and setFieldsEditable passes
	 * null to isNewBackupSet.
	 */
	protected BackupSet backupSet = null;
	
	/**
	 * Built once by populateVersions. Later loads reuse this array, even when the new-set flag
	 * differs from the first load.
	 */
	private OptionItem[] versions = null;

    public ProxmoxVESettingsPanel()
    {
        init();
    }

    private void init()
    {
		try
		{
			// initComponents must come first because refreshLabels writes to the labels it
			// creates. afterInit is an empty hook for subclasses. Any Throwable is printed, and
			// the steps after it are skipped.
			initComponents();
			afterInit();
			refreshLabels();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
    }
    
    protected void afterInit()
    {
    }

    /**
     * Replaces the English placeholder texts set in initComponents with messages from two bundles,
     * ObxResources and Messages.
     */
    public void refreshLabels()
    {
        avmListLabel.setText(ObxResources.Messages.getMessage("PROXMOX_VE_SERVER"));
        versionLabel.setText(Messages.MessageBundle.getMessage("BSET_VERSION"));
        avmLabel.setText(ObxResources.Messages.getMessage("PROXMOX_VE_AVM"));
        
        titleLabel.setText(ObxResources.Messages.getMessage("PROXMOX_VE"));
        hostLabel.setText(Messages.MessageBundle.getMessage("HOST"));
        portLabel.setText(ObxResources.Messages.getMessage("PROXMOX_VE_API_PORT"));
        sshPortLabel.setText(ObxResources.Messages.getMessage("PROXMOX_VE_SSH_PORT"));
        usernameLabel.setText(ObxResources.Messages.getMessage("PROXMOX_VE_USERNAME"));
        passwordLabel.setText(ObxResources.Messages.getMessage("PASSWORD"));
    }

    /**
     * Each child panel is made visible first. The container flags are then computed from their
     * children, so with this code they all end up true.
     */
    protected void updateVisibility()
    {
        avmListLabel.setVisible(true);
        versionRowPanel.setVisible(true);
        avmPanel.setVisible(true);
        hostPanel.setVisible(true);
        portPanel.setVisible(true);
        // Must run after hostPanel and portPanel are set, because their visibility is read here.
        hostPortGrid.setVisible(hostPanel.isVisible() || portPanel.isVisible());
        sshPortPanel.setVisible(true);
        serverPanel.setVisible(hostPortGrid.isVisible() || sshPortPanel.isVisible());
        usernamePanel.setVisible(true);
        passwordPanel.setVisible(true);
        loginPanel.setVisible(usernamePanel.isVisible() || passwordPanel.isVisible());
        // Calls the overridden setEnabled, which reapplies setFieldsEditable.
        setEnabled(true);
    }

    /**
     * Returns the assistant tools settings, loading them on first use.
     */
	public PveAssistantToolsSettings getSettings() throws Exception
	{
		// If load throws, settings stays null and the next call tries again.
		if(settings == null)
		{
			settings = PveAssistantToolsSettings.load( AppSettings.getInstance().getAppHome(), true );
		}
		return settings;
	}

	protected void showSettings()
	{
		// emptySettings has an empty AVM list, so showSettings always clears avmListField to "".
		ProxmoxVESettings applicationSettings = emptySettings();
		VmHostSettings vmHost;
		try
		{
			PveAssistantToolsSettings settings = getSettings();
			vmHost = settings.fileSettings; // remoteVmIp: the host settings group (vmId/host/port/sshPort/credentials) of the ini
		}
		catch(Throwable t)
		{
			// Returning here leaves every field unchanged and skips updateVisibility.
			t.printStackTrace();
			return;
		}
        avmListField.setText(joinAvmList(applicationSettings.getAvmList()));
        avmField.setText( String.valueOf( vmHost.vmId.getValue() ));
		hostField.setText(vmHost.host.getValue());
		portField.setText(String.valueOf(vmHost.port.getValue()));
		sshPortField.setText(String.valueOf(vmHost.sshPort.getValue()));
		usernameField.setText(vmHost.credentials.getUsername());
		passwordField.setText(vmHost.credentials.getPassword());

		updateVisibility();
	}

	protected static ProxmoxVESettings emptySettings()
	{
		// Returns a new object on each call, with an empty string and an empty LinkedList as the
		// AVM list.
		return new ProxmoxVESettings("", new LinkedList<>());
	}

	public ProxmoxVESettings getApplicationSettings()
	{
		AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
		// The instanceof test alone also rejects null. When the set holds no ProxmoxVESettings, a
		// new one is stored on backupSet, so this getter changes the set. backupSet must be
		// non-null.
		if(applicationSettings == null || !(applicationSettings instanceof ProxmoxVESettings))
		{
			applicationSettings = new ProxmoxVESettings();
			backupSet.setApplicationSettings(applicationSettings);
		}
		return (ProxmoxVESettings)applicationSettings;
	}

	protected String joinAvmList(List<String> settings)
	{
		// Joins with commas, for example ["a","b","c"] gives "a,b,c". While the result is still
		// empty, the next element is not prefixed, so ["", "b"] gives "b".
		String result = "";
		if(settings != null)
		{
			for(String e: settings)
			{
				if(result.length() == 0)
				{
					result = e;
				}
				else
				{
					result += "," + e;
				}
			}
		}
		return result;
	}
	
	protected List<String> parseAvmList()
	{
        // A null text is treated as empty, and the text is trimmed. Empty input gives an empty
        // list; otherwise each piece returned by StringUtil.split is added with no further
        // trimming here.
        String text = avmListField.getText();
		if(text == null)
		{
			text = "";
		}
		text = text.trim();
		List<String> settings = new LinkedList<String>();
		if(!"".equals(text))
		{
			String[] list = StringUtil.split(text, ",");
			for(String e: list)
			{
				settings.add(e);
			}
		}
		return settings;
	}
	
	public ProxmoxVESettings buildSettings()
	{
		if(backupSet == null)
		{
			return null;
		}
		// Works on the clone returned by clone() and replaces only its AVM list. Calling
		// getApplicationSettings here may attach new settings to backupSet.
		ProxmoxVESettings result = getApplicationSettings().clone();
		result.setAvmList(parseAvmList());
		return result;
	}

	public void loadBackupSet(BackupSet set) throws Exception
	{
		// Stored before getApplicationSettings runs, because that method reads and may write
		// backupSet.
		backupSet = set;
		boolean isNewBackupSet = BackupSetHandler.isNewBackupSet(set);
		populateVersions(isNewBackupSet);
		
		// These default to empty strings, so a null set clears every field.
		String version = "";
		String avmListStr = "";
		String avm = "";
		String host = "";
		String port = "";
		String sshPort = "";
		String username = "";
		String password = "";

		if(set != null)
		{
			ProxmoxVESettings applicationSettings = getApplicationSettings();
			version = applicationSettings.getVersion();
			// If getSettings throws, the exception leaves loadBackupSet before any field is
			// updated.
			VmHostSettings vmHost = getSettings().fileSettings; // remoteVmIp: the host settings group of the ini
			avmListStr = joinAvmList(applicationSettings.getAvmList());
			avm = String.valueOf(vmHost.vmId.getValue());
			host = vmHost.host.getValue();
			port = String.valueOf(vmHost.port.getValue());
			sshPort = String.valueOf(vmHost.sshPort.getValue());
			username = vmHost.credentials.getUsername();
			password = vmHost.credentials.getPassword();
		}

		// The title is hidden for new backup sets and shown for existing ones.
		titleLabel.setVisible(!isNewBackupSet);
		
		// The lookup searches the full DebugFlags2.options, not the filtered versions. When the
		// value is not found (index -1), the selection is left as it was.
		int versionIndex = OptionItem.indexOfValue(DebugFlags2.options, version);
		if(versionIndex >= 0)
		{
			OptionItem option = DebugFlags2.options[versionIndex];
			versionCombo.setSelectedItem(option);
		}
		
        avmListField.setText(avmListStr);
		avmField.setText(avm);
		hostField.setText(host);
		portField.setText(port);
		sshPortField.setText(sshPort);
		usernameField.setText(username);
		passwordField.setText(password);
		
		// For new sets, showSettings refills the host fields from the assistant tools settings and
		// replaces the AVM list just set with "".
		if(isNewBackupSet)
		{
			showSettings();
		}
		else
		{
			updateVisibility();
		}
	}
	
	private void populateVersions(boolean isNew)
	{
		// Only the first call builds the model, so the filter below uses the isNew value from the
		// first load.
		if(versions != null)
		{
			return;
		}
		List<OptionItem> list = new LinkedList<OptionItem>();
		if(DebugFlags2.options != null)
		{
			for(OptionItem option: DebugFlags2.options)
			{
				// An option is kept when editing an existing set, when it is not restricted, or
				// when isRestrictedAll is true. For example, on a new set a restricted option is
				// dropped unless isRestrictedAll returns true.
				if(!isNew || !DebugFlags2.isRestricted(option.getValue()) || DebugFlags2.isRestrictedAll())
				{
					list.add(option);
				}
			}
		}
		int size = list.size();
		// size is 0 when DebugFlags2.options is null or every option was filtered out; the array
		// is then empty.
		versions = size > 0 ? list.toArray(new OptionItem[size]) : new OptionItem[0];
		versionCombo.setModel(new DefaultComboBoxModel<OptionItem>(versions));
		versionCombo.setSelectedIndex(0);
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Overriding setEnabled keeps field editability tied to every enable or disable of the
		// panel.
		setFieldsEditable(enabled);
	}
	
	protected void setFieldsEditable(boolean enabled)
	{
		boolean isNew = BackupSetHandler.isNewBackupSet(backupSet);
		// The version can change only while the panel is enabled and the set is new. Every text
		// field below is always disabled, whatever enabled is.
		versionCombo.setEnabled(enabled && isNew);
		boolean b = false;
		avmListField.setEnabled(b);
        avmField.setEnabled(b);
		hostField.setEnabled(b);
		portField.setEnabled(b);
		sshPortField.setEnabled(b);
		usernameField.setEnabled(b);
		passwordField.setEnabled(b);
	}

	public void setTitleColor(Color color)
	{
		// A null color is ignored, and the current title color is kept.
		if(color == null)
		{
			return;
		}
		titleLabel.setLabelColor(color);
	}

	/**
	 * Creates the components and builds the layout of the panel.
	 */
	private void initComponents()
	{
		mainPanel = new JPanel();
		titleLabel = new NoteLabel();
		versionPanel = new JPanel();
		versionRowPanel = new JPanel();
		versionLabel = new TextLabel();
		versionCombo = new ComboField();
		fieldsPanel = new JPanel();
		avmListPanel = new JPanel();
		avmListLabel = new TextLabel();
		avmListField = new FileNameField();
		avmPanel = new JPanel();
		avmLabel = new TextLabel();
		avmField = new FileNameField();
		connectionPanel = new JPanel();
		loginPanel = new JPanel();
		usernamePanel = new JPanel();
		usernameLabel = new TextLabel();
		usernameField = new FileNameField();
		passwordPanel = new JPanel();
		passwordLabel = new TextLabel();
		passwordField = new PasswordField();
		serverPanel = new JPanel();
		serverFieldsPanel = new JPanel();
		hostPortGrid = new JPanel();
		hostPortRowPanel = new JPanel();
		hostPanel = new JPanel();
		hostFieldPanel = new JPanel();
		hostLabel = new TextLabel();
		hostField = new FileNameField();
		portPanel = new JPanel();
		portLabel = new TextLabel();
		portField = new FileNameField();
		sshPortPanel = new JPanel();
		sshPortLabel = new TextLabel();
		sshPortField = new FileNameField();

		setOpaque(false);
		setLayout(new BorderLayout());

		mainPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		titleLabel.setForeground(bg);
		titleLabel.setText("Proxmox VE");
		mainPanel.add(titleLabel, BorderLayout.NORTH);

		versionPanel.setOpaque(false);
		versionPanel.setLayout(new BorderLayout());

		versionRowPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
		versionRowPanel.setOpaque(false);
		versionRowPanel.setLayout(new GridBagLayout());

		versionLabel.setText("Version");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		versionRowPanel.add(versionLabel, gridBagConstraints);

		// The combo starts disabled until setFieldsEditable enables it for a new set.
		versionCombo.setEnabled(false);
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		// gridy 2 places the combo in a row below the label at gridy 0; no component uses gridy 1.
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		versionRowPanel.add(versionCombo, gridBagConstraints1);

		versionPanel.add(versionRowPanel, BorderLayout.NORTH);

		fieldsPanel.setOpaque(false);
		fieldsPanel.setLayout(new BorderLayout(0, 9));

		avmListPanel.setOpaque(false);
		avmListPanel.setLayout(new BorderLayout(0, 4));

		avmListLabel.setText("Assistant Virtual Machine List");
		avmListPanel.add(avmListLabel, BorderLayout.NORTH);
		avmListPanel.add(avmListField, BorderLayout.CENTER);

		fieldsPanel.add(avmListPanel, BorderLayout.NORTH);

		avmPanel.setOpaque(false);
		avmPanel.setLayout(new BorderLayout(0, 4));

		avmLabel.setText("Assistant Virtual Machine");
		avmPanel.add(avmLabel, BorderLayout.NORTH);
		avmPanel.add(avmField, BorderLayout.CENTER);

		fieldsPanel.add(avmPanel, BorderLayout.CENTER);

		connectionPanel.setOpaque(false);
		connectionPanel.setLayout(new BorderLayout(0, 9));

		loginPanel.setOpaque(false);
		loginPanel.setLayout(new BorderLayout(0, 9));

		usernamePanel.setOpaque(false);
		usernamePanel.setLayout(new BorderLayout(0, 4));

		usernameLabel.setText("Username");
		usernamePanel.add(usernameLabel, BorderLayout.NORTH);
		usernamePanel.add(usernameField, BorderLayout.CENTER);

		loginPanel.add(usernamePanel, BorderLayout.NORTH);

		passwordPanel.setOpaque(false);
		passwordPanel.setLayout(new BorderLayout(0, 4));

		passwordLabel.setText("Password");
		passwordPanel.add(passwordLabel, BorderLayout.NORTH);
		passwordPanel.add(passwordField, BorderLayout.CENTER);

		loginPanel.add(passwordPanel, BorderLayout.CENTER);

		connectionPanel.add(loginPanel, BorderLayout.NORTH);

		serverPanel.setOpaque(false);
		serverPanel.setLayout(new BorderLayout());

		serverFieldsPanel.setOpaque(false);
		serverFieldsPanel.setLayout(new BorderLayout(0, 9));

		hostPortGrid.setOpaque(false);
		GridBagLayout hostPortLayout = new GridBagLayout();
		// A single cell with zero minimum column width and row height, so hostPortRowPanel alone
		// decides the size.
		hostPortLayout.columnWidths = new int[]{0};
		hostPortLayout.rowHeights = new int[]{0};
		hostPortGrid.setLayout(hostPortLayout);

		hostPortRowPanel.setOpaque(false);
		hostPortRowPanel.setLayout(new BorderLayout());

		hostPanel.setOpaque(false);
		hostPanel.setLayout(new BorderLayout(0, 4));

		hostFieldPanel.setOpaque(false);
		hostFieldPanel.setLayout(new BorderLayout(0, 4));

		hostLabel.setText("Host");
		hostFieldPanel.add(hostLabel, BorderLayout.NORTH);

		// Host takes 340 pixels. Port, placed to its east, takes 55 pixels with a 5 pixel left
		// gap.
		hostField.setWidth(340);
		hostFieldPanel.add(hostField, BorderLayout.CENTER);

		hostPanel.add(hostFieldPanel, BorderLayout.CENTER);

		hostPortRowPanel.add(hostPanel, BorderLayout.CENTER);

		portPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		portPanel.setOpaque(false);
		portPanel.setLayout(new BorderLayout(0, 4));

		portLabel.setText("Port");
		portPanel.add(portLabel, BorderLayout.NORTH);

		portField.setWidth(55);
		portPanel.add(portField, BorderLayout.CENTER);

		hostPortRowPanel.add(portPanel, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints2.weightx = 1.0;
		hostPortGrid.add(hostPortRowPanel, gridBagConstraints2);

		serverFieldsPanel.add(hostPortGrid, BorderLayout.CENTER);

		sshPortPanel.setOpaque(false);
		sshPortPanel.setLayout(new BorderLayout(0, 4));

		sshPortLabel.setText("SSH Port");
		sshPortPanel.add(sshPortLabel, BorderLayout.NORTH);
		sshPortPanel.add(sshPortField, BorderLayout.CENTER);

		// The SSH port sits below the host and port row.
		serverFieldsPanel.add(sshPortPanel, BorderLayout.SOUTH);

		serverPanel.add(serverFieldsPanel, BorderLayout.NORTH);

		connectionPanel.add(serverPanel, BorderLayout.CENTER);

		// fieldsPanel stacks the AVM list at the top, the AVM id in the middle, and the connection
		// block (login above, server below) at the bottom.
		fieldsPanel.add(connectionPanel, BorderLayout.SOUTH);

		versionPanel.add(fieldsPanel, BorderLayout.CENTER);

		mainPanel.add(versionPanel, BorderLayout.CENTER);

		add(mainPanel, BorderLayout.CENTER);
	}
	
	private TextLabel avmLabel;
	private TextLabel avmListLabel;
	protected JPanel avmListPanel;
	private FileNameField avmListField;
	protected JPanel avmPanel;
	private FileNameField avmField;
	private JPanel versionPanel;
	private JPanel fieldsPanel;
	private JPanel serverFieldsPanel;
	private TextLabel hostLabel;
	private JPanel hostPanel;
	private JPanel hostPortRowPanel;
	private JPanel hostPortGrid;
	private JPanel serverPanel;
	private FileNameField hostField;
	private JPanel hostFieldPanel;
	private JPanel connectionPanel;
	private JPanel mainPanel;
	private PasswordField passwordField;
	private TextLabel passwordLabel;
	private JPanel passwordPanel;
	private TextLabel portLabel;
	private JPanel portPanel;
	private FileNameField portField;
	private TextLabel sshPortLabel;
	private JPanel sshPortPanel;
	private FileNameField sshPortField;
	protected NoteLabel titleLabel;
	private TextLabel usernameLabel;
	private JPanel usernamePanel;
	private JPanel loginPanel;
	private FileNameField usernameField;
	private ComboField versionCombo;
	private TextLabel versionLabel;
	private JPanel versionRowPanel;
}
