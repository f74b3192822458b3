/*
 * Swing restore page where the user picks an alternate Tibero database to restore into. The
 * constructor builds the component tree, fills the fields from the cached source info of the
 * restore option's TiberoRestoreState, then applies localized labels. That order matters because
 * the later steps use the fields created first. saveSettings reads the fields back and validates
 * the home, the port and the SID, writing values into that same cached TiberoDbConfig object. Only
 * the home and port fields can be edited; login, host and SID show the source values read-only,
 * and the password row is hidden.
 */
package com.ixdaria.cloudbacko.ui.restore;

import unnamed.ColorUtil; // ValidationUtil -> built unnamed.ColorUtil (same checks)
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoHomeFinder;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSettings2;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSidFinder;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.PasswordField;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.backup.cmd.TiberoDbConfig;
import com.ixdaria.backup.cmd.TiberoRestoreState;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class TiberoAlternateDbPanel
extends JPanel
implements BackupSetAware
{
	/**
	 * Receives every validation error through showMessage(0, text); it is never used for anything
	 * else here.
	 */
	protected HasMainController owner;
	
	/**
	 * Must carry a TiberoRestoreState location with non-null cached source info; both loadInfo and
	 * saveSettings throw otherwise.
	 */
	protected RestoreOption restoreOption;
	
	public TiberoAlternateDbPanel(HasMainController owner, RestoreOption restoreOption)
	{
		this.owner = owner;
		this.restoreOption = restoreOption;
		
		initialize();
	}
	
	/**
	 * A failure at any step, such as a missing TiberoRestoreState, is only printed, so the panel
	 * can be left half-filled or with default English labels.
	 */
	private void initialize()
	{
		try
		{
			createComponents();
			loadInfo();
			applyLocalizedText();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
		
	private void loadInfo()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
		
		if(!(restoreOption.getLocationConfig() instanceof TiberoRestoreState))
		{
			throw new RuntimeException("[JRestoreTiberoAlternateDBPanel.moreInit] RestoreLocation.Tibero is required.");
		}
		// This object is edited in place: saveSettings later writes the user's changes back into
		// the same instance.
		TiberoDbConfig info = ((TiberoRestoreState)restoreOption.getLocationConfig()).getCachedSourceInfo();
		if(info == null)
		{
			throw new RuntimeException("[JRestoreTiberoAlternateDBPanel.moreInit] TiberoRestoreUtil.Info is required.");
		}

		// Home and port stay editable; the other fields keep the source values and are disabled.
		homeField.setPath(info.getHome());
		homeField.setEnabled(true);
		loginIdField.setValue(info.getUser()); // getLoginId = TiberoDbConfig.getUser (the DB login)
		loginIdField.setEnabled(false);
		// The password row is hidden but still holds the source password, so saveSettings'
		// non-empty check depends on the source having one.
		passwordPanel.setVisible(false);
		passwordField.setValue(info.getPassword());
		passwordField.setEnabled(false);
		hostField.setValue(info.getHost());
		hostField.setEnabled(false);
		portField.setValue(info.getPort());
		portField.setEnabled(true);
		sidField.setValue(info.getSid());
		sidField.setEnabled(false);
	}
	
	public void applyLocalizedText()
	{
		titleLabel.setText(Messages.MessageBundle.getMessage("TIBERO_RESTORE_ALTERNATE_DATABASE_PORT"));
		this.homeLabel.setText(Messages.MessageBundle.getMessage("TIBERO_HOME"));
		this.loginIdLabel.setText(Messages.MessageBundle.getMessage("LOGIN_ID"));
		this.passwordLabel.setText(Messages.MessageBundle.getMessage("PASSWORD"));
		this.hostLabel.setText(Messages.MessageBundle.getMessage("HOST"));
		this.portLabel.setText(Messages.MessageBundle.getMessage("PORT"));
		this.sidLabel.setText(Messages.MessageBundle.getMessage("SID"));
		// The path chooser sets its own button and label texts.
		this.homeField.setDefaultLabels();
	}
	
	/**
	 * Returns true only when every check passes; on false a message has already been shown.
	 * Setters run as checks pass, so a later failure can leave the home or port already changed on
	 * the config.
	 */
	public boolean saveSettings()
	{
		// The home is the only text value that is not trimmed, so surrounding spaces fail the home
		// check or count as a home change.
		String home = homeField.getPath();
		String loginId = loginIdField.getValue().trim();
		String password = passwordField.getValue();
		String host = hostField.getValue().trim();
		String port = portField.getValue().trim();
		String sid = sidField.getValue().trim();
		
		// A single empty value, including an all-blank one after trimming, stops the save with
		// ALL_FIELDS_ARE_REQUIRED.
		if(!"".equals(home) && !"".equals(loginId) && !"".equals(password) && !"".equals(host) && !"".equals(port) && !"".equals(sid))
		{
			if(!(restoreOption.getBackupSet().getApplicationSettings() instanceof TiberoSettings))
			{
				throw new RuntimeException("[JRestoreTiberoAlternateDBPanel.saveToSettings] TiberoSettings is expected");
			}
			
			TiberoSettings settings = (TiberoSettings)restoreOption.getBackupSet().getApplicationSettings();
			
			if(!(restoreOption.getLocationConfig() instanceof TiberoRestoreState))
			{
				throw new RuntimeException("[JRestoreTiberoAlternateDBPanel.saveToSettings] RestoreLocation.Tibero is required.");
			}
			TiberoDbConfig info = ((TiberoRestoreState)restoreOption.getLocationConfig()).getCachedSourceInfo();
			if(info == null)
			{
				throw new RuntimeException("[JRestoreTiberoAlternateDBPanel.saveToSettings] TiberoRestoreUtil.Info is required.");
			}
			
			try
			{
				// make sure there is no illegal home
				TiberoHomeFinder.getInstance().setHome(home);
				
				info.setHome(home);
			}
			catch(Throwable e)
			{
				owner.showMessage(0, "Invalid Tibero Home");
				return false;
			}
			// Compared with the home stored in the backup set's settings, not with the source
			// info's home.
			boolean homeChanged = !home.equals(settings.getHome());
			
			try
			{
				// Validity is checked first so that Integer.parseInt below runs only on a port
				// string ColorUtil accepts.
				if(!ColorUtil.isValidPort(port))
				{
					throw new Exception("Invalid port");
				}
				// For example, with the home unchanged and port 9000 equal to the port resolved
				// for that home and SID, the free-port test is skipped; entering 9001 instead
				// requires 9001 to be free.
				if(homeChanged || !port.equals(TiberoDefaults.resolvePort(home, sid))) // TiberoDatabase.findPort -> built TiberoDefaults.resolvePort (the SID's listener port under the home)
				{//if not using the same port with backup set
					if(!TiberoSettings2.isPortFree(Integer.parseInt(port)))
					{
						throw new Exception("Port is used");
					}
				}
				// The port is written before the SID check, so a failed SID check still leaves the
				// new port on info.
				info.setPort(port);
				
				// A running SID is only rejected under a different home; under the backup set's
				// own home the same SID is allowed.
				if(homeChanged && TiberoSidFinder.getInstance(home).containsSid(sid))
				{
					throw new Exception("'" + sid + "' is running");
				}
			}
			catch(Throwable e)
			{
				// Shows the text of whichever check threw: "Invalid port", "Port is used" or the
				// quoted SID followed by "is running".
				owner.showMessage(0, e.getMessage());
				return false;
			}
			
			// The login, password, host and SID are copied only after all checks succeed.
			info.setUser(loginId); // setLoginId = TiberoDbConfig.setUser
			info.setPassword(password);
			info.setHost(host);
			info.setSid(sid);
			
			return true;
		}
		else
		{
			owner.showMessage(0, Messages.MessageBundle.getMessage("ALL_FIELDS_ARE_REQUIRED"));
		}
		return false;
	}
	
	public void setTitleColor(Color color)
	{
		// A null colour is ignored, so the title keeps its current colour.
		if(color == null) return;
		titleLabel.setForeground(color);
	}

	// components
	private PathChooserPanel homeField;
	private TitleLabel titleLabel;
	private ContentPanel contentPanel;
	private ScrollPane scrollPane;
	private FixedWidthPanel formPanel;
	private JPanel homePanel;
	private JPanel fieldsPanel;
	private TextLabel homeLabel;
	private JPanel homeRowPanel;
	private TextLabel hostLabel;
	private JPanel hostLabelPanel;
	private JPanel hostPortPanel;
	private JPanel hostRowPanel;
	private JPanel connectionPanel;
	private FileNameField hostField;
	private TextLabel loginIdLabel;
	private JPanel loginIdPanel;
	private FileNameField loginIdField;
	private JPanel loginPanel;
	private PasswordField passwordField;
	private TextLabel passwordLabel;
	private JPanel passwordPanel;
	private TextLabel portLabel;
	private JPanel portPanel;
	private FileNameField portField;
	private TextLabel sidLabel;
	private JPanel sidPanel;
	private FileNameField sidField;

	/**
	 * The title sits north and the scroll pane center; inside it, contentPanel's GridBag holds
	 * formPanel. That panel shows the home row, then the SID and host/port rows, then the login
	 * and password rows. These English texts are defaults that applyLocalizedText replaces.
	 */
	private void createComponents()
	{
		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		contentPanel = new ContentPanel();
		formPanel = new FixedWidthPanel();
		homePanel = new JPanel();
		homeRowPanel = new JPanel();
		homeLabel = new TextLabel();
		homeField = new PathChooserPanel();
		fieldsPanel = new JPanel();
		loginPanel = new JPanel();
		loginIdPanel = new JPanel();
		loginIdLabel = new TextLabel();
		loginIdField = new FileNameField();
		passwordPanel = new JPanel();
		passwordLabel = new TextLabel();
		passwordField = new PasswordField();
		connectionPanel = new JPanel();
		hostRowPanel = new JPanel();
		hostPortPanel = new JPanel();
		hostLabelPanel = new JPanel();
		hostLabel = new TextLabel();
		hostField = new FileNameField();
		portPanel = new JPanel();
		portLabel = new TextLabel();
		portField = new FileNameField();
		sidPanel = new JPanel();
		sidLabel = new TextLabel();
		sidField = new FileNameField();
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		titleLabel.setForeground(TITLE_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Database");
		add(titleLabel, BorderLayout.NORTH);
		
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		// Only vertical scrolling is allowed, so the form must fit the viewport width.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		contentPanel.setLayout(new GridBagLayout());
			
		formPanel.setLayout(new BorderLayout());
		
		homePanel.setOpaque(false);
		homePanel.setLayout(new BorderLayout());
		
		homeRowPanel.setOpaque(false);
		homeRowPanel.setLayout(new BorderLayout());
		
		homeLabel.setText("Tibero Home");
		homeLabel.setToolTipText("");
		homeRowPanel.add(homeLabel, BorderLayout.NORTH);
		
		homeField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		homeRowPanel.add(homeField, BorderLayout.SOUTH);
		
		homePanel.add(homeRowPanel, BorderLayout.NORTH);
		
		fieldsPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		fieldsPanel.setOpaque(false);
		fieldsPanel.setLayout(new BorderLayout(0, 9));
		
		loginPanel.setOpaque(false);
		loginPanel.setLayout(new BorderLayout(0, 9));
		
		loginIdPanel.setOpaque(false);
		loginIdPanel.setLayout(new BorderLayout(0, 4));
		
		loginIdLabel.setText("Login ID");
		loginIdPanel.add(loginIdLabel, BorderLayout.NORTH);
		loginIdPanel.add(loginIdField, BorderLayout.CENTER);
		
		loginPanel.add(loginIdPanel, BorderLayout.NORTH);
		
		passwordPanel.setOpaque(false);
		passwordPanel.setLayout(new BorderLayout(0, 4));
		
		passwordLabel.setText("Password");
		passwordPanel.add(passwordLabel, BorderLayout.NORTH);
		passwordPanel.add(passwordField, BorderLayout.CENTER);
		
		loginPanel.add(passwordPanel, BorderLayout.CENTER);
		
		fieldsPanel.add(loginPanel, BorderLayout.CENTER);
		
		connectionPanel.setOpaque(false);
		connectionPanel.setLayout(new BorderLayout(0, 9));
		
		hostRowPanel.setOpaque(false);
		hostRowPanel.setLayout(new GridBagLayout());
		
		hostPortPanel.setOpaque(false);
		hostPortPanel.setLayout(new BorderLayout());
		
		hostLabelPanel.setOpaque(false);
		hostLabelPanel.setLayout(new BorderLayout(0, 4));
		
		hostLabel.setText("Host");
		hostLabelPanel.add(hostLabel, BorderLayout.NORTH);
		
		// The host field is given a preferred width of 340 and the port field 55, so the port sits
		// as a narrow column to the right of the host.
		hostField.setPreferredWidth(340);
		hostLabelPanel.add(hostField, BorderLayout.CENTER);
		
		hostPortPanel.add(hostLabelPanel, BorderLayout.CENTER);
		
		portPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		portPanel.setOpaque(false);
		portPanel.setLayout(new BorderLayout(0, 4));
		
		portLabel.setText("Port");
		portPanel.add(portLabel, BorderLayout.NORTH);
		
		portField.setPreferredWidth(55);
		portPanel.add(portField, BorderLayout.CENTER);
		
		// EAST keeps the port at its preferred width while the host label panel in CENTER takes
		// the remaining width.
		hostPortPanel.add(portPanel, BorderLayout.EAST);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// With weightx 1 and no fill, the host/port block keeps its preferred size and is pushed
		// to the leading edge of the row.
		gridBagConstraints.anchor=GridBagConstraints.LINE_START;
		gridBagConstraints.weightx=1;
		hostRowPanel.add(hostPortPanel, gridBagConstraints);
		
		connectionPanel.add(hostRowPanel, BorderLayout.CENTER);
		
		sidPanel.setOpaque(false);
		sidPanel.setLayout(new BorderLayout(0, 4));
		
		sidLabel.setText("SID");
		sidPanel.add(sidLabel, BorderLayout.NORTH);
		sidPanel.add(sidField, BorderLayout.CENTER);
		
		connectionPanel.add(sidPanel, BorderLayout.NORTH);
		
		fieldsPanel.add(connectionPanel, BorderLayout.NORTH);
		
		homePanel.add(fieldsPanel, BorderLayout.CENTER);
		
		formPanel.add(homePanel, BorderLayout.NORTH);
		
		gridBagConstraints = new GridBagConstraints();
		// formPanel fills the height but keeps its own width, and GridBag centers it horizontally
		// in the content panel.
		gridBagConstraints.fill=GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx=1;
		gridBagConstraints.weighty=1;
		contentPanel.add(formPanel,gridBagConstraints);
		
		scrollPane.setViewportView(contentPanel);
		
		add(scrollPane, BorderLayout.CENTER);
	}
}
