/*
 * Builds a Swing settings panel for the backup server's protocol and host, with proxy settings
 * below, and wraps it in a popup that blocks the calling thread until the popup closes. On
 * construction it builds the widgets, creates the popup, fills the host list from the project's
 * OBS server entries and takes a clone of the current user profile. loadSettings copies that
 * clone's server settings into the combos while the `updating` flag mutes the listeners.
 * saveSettings parses the edited host:port into the clone, copies server and proxy settings onto
 * the current profile, and resets the project's OBS manager. When `restricted` is set, the server
 * section is hidden and only proxy settings are loaded and saved.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ServerInfo;
import com.ixdaria.cloudbacko.ServerInfoLoader;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.AppConfig; // UiMode.isRestricted() -> AppConfig.isRestrictedMode (the client's restricted mode switch)
import com.ixdaria.cloudbacko.ui.settings.JProxySettingPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class JServerSettingsItemPanel extends JPanel
{
	/**
	 * Read once, when the class loads, by the static block. Every instance then either shows or
	 * hides the server section and skips or fills the host list.
	 */
	protected static boolean restricted = false;

	private MainController mainController;
	Color sectionColor;
	/**
	 * While true, the host combo listeners react to user changes. loadSettings sets it to false
	 * around its own programmatic selections so those changes do not re-run syncProtocol or
	 * onHostEdited.
	 */
	boolean updating = true;

	/**
	 * Stays null unless populateHosts finds at least one OBS entry. loadSettings uses null to mean
	 * that no preset list exists.
	 */
	private ServerOption serverEntries[] = null; // ServerEntry = built obc.ui.ServerOption (006 twin: kind 0/1/2 + host, find)
	private UserProfile userProfile;
	private JServerSettingsPopupPanel serverSettingsPopupPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	protected JFixedWidthPanel fixedWidthPanel;
	private JIxdariaComboBox protocolComboBox;
	private JProxySettingPanel proxySettingPanel;
	private JIxdariaComboBox hostComboBox;
	private JPanel jServerSettingPanel; 
	private JSubTitleLabel titleLabel; 

	static
	{
		restricted = AppConfig.isRestrictedMode;
	}

	public JServerSettingsItemPanel()
	{
		this(null);
	}

	public JServerSettingsItemPanel(MainController mainController)
	{
		super();
		this.mainController = mainController;
		initUi();
	}

	/**
	 * The order matters: setupPopup needs the components built first, and refreshTexts calls into
	 * the popup that setupPopup creates. Any failure is printed and leaves the panel partly built.
	 */
	private void initUi()
	{
		try
		{
			createComponents();
			setupPopup();
			refreshTexts();
			addListeners();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void setupPopup()
	{
		// Set before the popup is created, because the popup's constructor reads sectionColor.
		// Until this line runs, sectionColor is still null.
		setSectionColor(UiTheme.SETTINGS_SECTION_COLOR); // UiColors.getSettingsColor = the theme's settings section colour

		serverSettingsPopupPanel = new JServerSettingsPopupPanel(mainController, this);

		if (!restricted)
		{
			populateHosts();
		}

		jServerSettingPanel.setVisible(!restricted);

		loadProfile();
	}

	/**
	 * Also called after construction to re-apply the localized texts: the title, the proxy panel's
	 * texts and the popup's OK/Cancel buttons.
	 */
	public void refreshTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("BACKUP_SERVER"));

		proxySettingPanel.refreshTexts();

		serverSettingsPopupPanel.buildNavigationPanel();
	}

	private void addListeners()
	{
		hostComboBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// A false flag means loadSettings is changing the selection itself; it calls
				// syncProtocol directly.
				if (!updating)
					return;

				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					syncProtocol();
				}
			}
		});

		// Typing in the editable host field goes through the editor's document rather than the
		// item listener. Any edit re-enables the protocol combo, because free text no longer ties
		// the host to one protocol.
		Component comp = hostComboBox.getEditor().getEditorComponent();
		if (comp instanceof JTextComponent)
		{
			((JTextComponent) comp).getDocument().addDocumentListener(new DocumentListener()
			{
				@Override
				public void insertUpdate(DocumentEvent e)
				{
					if (!updating)
					{
						return;
					}

					onHostEdited(e);
				}

				@Override
				public void removeUpdate(DocumentEvent e)
				{
					if (!updating)
					{
						return;
					}

					onHostEdited(e);
				}

				@Override
				public void changedUpdate(DocumentEvent e)
				{
				}
			});
		}
	}

	/**
	 * A null colour is ignored, so the current colour stays on the title and the proxy panel.
	 */
	public void setSectionColor(Color color)
	{
		if (color == null)
			return;

		sectionColor = color;

		titleLabel.setTextColor(sectionColor);

		proxySettingPanel.setSectionColor(sectionColor);
	}

	/**
	 * The protocol choices are added even when no project info exists. In that case the host list
	 * stays empty and serverEntries stays null.
	 */
	private void populateHosts()
	{
		protocolComboBox.addItem("http");
		protocolComboBox.addItem("https");

		ProjectInfo prjInfo = AppContext.getProjectInfo();
		if (prjInfo == null)
		{
			return;
		}

		// server list
		Collection<?> storageList = null;
		try
		{
			// A failure while loading is swallowed, and the host list is then simply left
			// unfilled.
			storageList = ServerInfoLoader.load(prjInfo);
		}
		catch (Throwable t)
		{
		}

		// filter only OBS into the collection
		ArrayList<ServerOption> sList = new ArrayList<ServerOption>();
		if (storageList != null && !storageList.isEmpty())
		{
			Iterator<?> iter = storageList.iterator();
			while (iter.hasNext())
			{
				Object key = iter.next();
				// Only ServerInfo items whose type is "OBS" become host entries; every other item
				// is skipped.
				if (key instanceof ServerInfo && "OBS".equals(((ServerInfo) key).getType()))
				{
					ServerInfo si = (ServerInfo) key;

					// host:port
					String h = si.getHost();
					String h2 = h;
					String p1 = si.getHttpPort();
					String p2 = si.getHttpsPort();

					if (h == null)
						continue;

					// A default port (80 for http, 443 for https), an empty port or a null port
					// adds no suffix. For example, host srv with http port 8080 and https port 443
					// gives "srv:8080" and "srv". Since these differ, two entries are made: kind 1
					// "srv:8080" and kind 2 "srv". Ports 80 and 443 give one kind 0 entry "srv".
					if (p1 != null && !"".equals(p1) && !"80".equals(p1))
					{
						h += ":" + p1;
					}
					if (p2 != null && !"".equals(p2) && !"443".equals(p2))
					{
						h2 += ":" + p2;
					}

					// entry type: 0 = any protocol, 1 = http only, 2 = https only
					if (h.equals(h2))
					{
						sList.add(new ServerOption(0, h));
					}
					else
					{
						sList.add(new ServerOption(1, h));
						sList.add(new ServerOption(2, h2));
					}
				}
			}
		}

		if (!sList.isEmpty())
		{
			serverEntries = new ServerOption[sList.size()];
			for (int i = 0; i < sList.size(); i++)
			{
				serverEntries[i] = sList.get(i);
			}

			// sort the entries
			java.util.Arrays.sort(serverEntries, java.util.Comparator.comparing(ServerOption::toString)); // 006 twin ArrayUtil.sort(serverOptions): by host text

			hostComboBox.setModel(new DefaultComboBoxModel<ServerOption>(serverEntries));
		}

	}

	private void loadProfile()
	{
		UserProfile curProf = AppContext.getProjectInfo() != null ? AppContext.getProjectInfo().getUserProfile() : null; // CurrentProfile.get = the project's user profile (006 twin ColorUtil.getUserProfile)
		// The panel edits only this clone. Changes reach the current profile only when
		// saveSettings copies the server and proxy settings back.
		userProfile = curProf != null ? curProf.clone() : null;

		proxySettingPanel.setUserProfile(userProfile);
	}

	private void onHostEdited(DocumentEvent e)
	{
		protocolComboBox.setEnabled(true);
	}

	/**
	 * A kind 1 or kind 2 entry forces its protocol and locks the protocol combo. A kind 0 entry
	 * unlocks it. A selected item that is not a ServerOption, such as typed text, leaves the combo
	 * unchanged.
	 */
	final void syncProtocol()
	{
		Object aItem = hostComboBox.getSelectedItem();
		if (aItem == null)
			return;

		if (aItem != null && aItem instanceof ServerOption)
		{
			int type = ((ServerOption) aItem).getKind();
			if (1 == type)
			{
				protocolComboBox.setSelectedItem("http");
				protocolComboBox.setEnabled(false);
			}
			else if (2 == type)
			{
				protocolComboBox.setSelectedItem("https");
				protocolComboBox.setEnabled(false);
			}
			else
			{
				protocolComboBox.setEnabled(true);
			}
		}
	}

	/**
	 * Does nothing without a profile. The server fields are only filled when the server section is
	 * visible; the proxy panel is always loaded.
	 */
	public void loadSettings()
	{
		if (userProfile == null)
			return;

		if (jServerSettingPanel.isVisible())
		{
			updating = false;

			ServerSettings ss = getOrCreateServerSettings();

			String host = null;
			String protocol = null;
			int type;
			// The kind passed to ServerOption.find follows the stored SSL flag: 2 for https, 1 for
			// http.
			if (ss.isSSLEnabled())
			{
				type = 2;
				protocol = "https";
			}
			else
			{
				type = 1;
				protocol = "http";
			}

			String ip = ss.getHost();
			int port = ss.getPort();

			// -1, 80 and 443 count as default ports and are left out of the host text. For
			// example, port 8443 with host srv gives "srv:8443".
			if (port == -1 || port == 80 || port == 443)
				host = ip;
			else
				host = ip + ":" + port;

			// With no stored host, the protocol is selected only when there is no preset list.
			if (host == null || "".equals(host))
			{
				if (serverEntries == null)
					protocolComboBox.setSelectedItem(protocol);
			}
			else
			{
				int index = -1;
				// A matching preset is selected by index. Its kind may lock the protocol, so the
				// stored protocol is applied only if the combo is still enabled afterward.
				if (serverEntries != null && (index = ServerOption.find(serverEntries, host, type)) != -1)
				{
					hostComboBox.setSelectedIndex(index);

					syncProtocol();
					if (protocolComboBox.isEnabled())
						protocolComboBox.setSelectedItem(protocol);
				}
				else
				{
					// When no preset matches, the host is shown as free text together with the
					// stored protocol.
					hostComboBox.setSelectedItem(host);
					protocolComboBox.setSelectedItem(protocol);
				}
			}

			updating = true;
		}

		proxySettingPanel.loadSettings();

	}

	/**
	 * Returns silently without a current profile or a clone. The exception for a blank host
	 * reaches the popup's submit, which shows the message and skips closing.
	 */
	public void saveSettings() throws Exception
	{
		UserProfile curProf = AppContext.getProjectInfo() != null ? AppContext.getProjectInfo().getUserProfile() : null; // CurrentProfile.get = the project's user profile (006 twin ColorUtil.getUserProfile)
		if (curProf == null || userProfile == null)
			return;

		if (jServerSettingPanel.isVisible())
		{
			String protocol = protocolComboBox.getSelectedItem().toString();

			String host = "";
			int port = -1;

			// This reads the editor item, not the selected item, so typed text is captured. A
			// ServerOption's type overrides the protocol combo.
			Object aItem = hostComboBox.getEditor().getItem();
			// If the editor item is null, host stays "" and port stays -1, and these are saved
			// without the blank-host check.
			if (aItem != null)
			{
				if (aItem instanceof ServerOption)
				{
					host = ((ServerOption) aItem).getHost();
					if (1 == ((ServerOption) aItem).getKind())
					{
						protocol = "http";
					}
					else if (2 == ((ServerOption) aItem).getKind())
					{
						protocol = "https";
					}

				}
				else
				{
					host = aItem.toString().trim();
				}

				if ("".equals(host))
				{
					throw new Exception(Messages.messages.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
				}

				// split host:port
				int index = host.lastIndexOf(":");
				// The text after the last colon becomes the port. For example, "srv:8443" gives
				// host srv and port 8443. With "srv:abc" the parse failure is ignored, so port
				// stays -1 and host becomes srv. Without a colon, port stays -1.
				if (index != -1)
				{
					String p = host.substring(index + 1);

					try
					{
						port = Integer.parseInt(p);
					}
					catch (Exception ex)
					{
					}

					host = host.substring(0, index).trim();
				}
			}

			// The parsed values go into the clone's settings, which are created if missing. The
			// result of copy, made onto the current profile's server settings, is then stored on
			// the current profile.
			ServerSettings ss = getOrCreateServerSettings();
			ss.setSSLEnabled("https".equals(protocol));
			ss.setHost(host);
			ss.setPort(port);

			curProf.setServerSettings(ss.copy(curProf.getServerSettings()));
		}

		// The proxy panel saves into the clone first, so the copy that follows carries the new
		// proxy values onto the current profile.
		proxySettingPanel.saveSettings();
		curProf.setProxySettings((ProxySettings) userProfile.getProxySettings().copy(curProf.getProxySettings())); // Key.copy returns the target key (a ProxySettings)

		// The OBS manager, if any, is reset so the new server and proxy settings take effect.
		if (AppContext.getProjectInfo() != null)
			AppContext.getProjectInfo().resetObsManager();
	}

	/**
	 * Returns null only when no clone exists. Both callers return early in that case, so they
	 * never get null. A missing ServerSettings is created and attached to the clone.
	 */
	private ServerSettings getOrCreateServerSettings()
	{
		if (userProfile == null)
			return null;

		ServerSettings cs = null;

		cs = userProfile.getServerSettings();

		if (cs == null)
		{
			cs = new ServerSettings();
			userProfile.setServerSettings(cs);
		}

		return cs;
	}

	/**
	 * Refreshes the fields from the clone before showing, and returns only after the popup closes.
	 */
	public void showPopup(boolean hideCancelBtn, int panelId)
	{
		loadSettings();
		serverSettingsPopupPanel.showAndWait(hideCancelBtn, panelId);
	}

	private void createComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jServerSettingPanel = new javax.swing.JPanel();
		titleLabel = new JSubTitleLabel();
		protocolComboBox = new JIxdariaComboBox();
		// The preferred width is fixed at 400 pixels, whatever the items contain. The height still
		// comes from the combo itself.
		hostComboBox = new JIxdariaComboBox()
		{
			@Override
			public Dimension getPreferredSize()
			{
				Dimension pref = super.getPreferredSize();
				pref.width = 400;
				return pref;
			}
		};

		// The proxy panel's messages use this panel's section colour, and its own title bar is
		// suppressed by the empty addTitleBar override.
		proxySettingPanel = new JProxySettingPanel(mainController)
		{
			@Override
			protected void showSectionMessage(MainController d, int msgType, String msg)
			{
				JMainPanel.showColoredMessage(d, JServerSettingsItemPanel.this.sectionColor, msgType, msg);
			}

			@Override
			protected void addTitleBar()
			{
			};

		};

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		fixedWidthPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 40, 0));
		fixedWidthPanel.setLayout(new java.awt.BorderLayout());

		jServerSettingPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jServerSettingPanel.setOpaque(false);
		GridBagLayout jServerSettingPanelLayout = new GridBagLayout();
		// The 5-pixel column separates the protocol combo in column 0 from the host combo in
		// column 2. The 14-pixel row separates the title in row 0 from the combos in row 2.
		jServerSettingPanelLayout.columnWidths = new int[]
		{ 0, 5, 0 };
		jServerSettingPanelLayout.rowHeights = new int[]
		{ 0, 14, 0 };
		jServerSettingPanel.setLayout(jServerSettingPanelLayout);

		titleLabel.setText("Backup Server");
		titleLabel.setTextColor(sectionColor);
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jServerSettingPanel.add(titleLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jServerSettingPanel.add(protocolComboBox, gridBagConstraints);

		hostComboBox.setEditable(true);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jServerSettingPanel.add(hostComboBox, gridBagConstraints);

		fixedWidthPanel.add(jServerSettingPanel, java.awt.BorderLayout.NORTH);

		proxySettingPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, -50, -40, -50));
		fixedWidthPanel.add(proxySettingPanel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints1);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Inner popup that uses the outer panel as its content. It saves through the outer panel on
	 * submit and lets showAndWait block until closePanel signals.
	 */
	public class JServerSettingsPopupPanel extends JSectionPopupBasePanel
	{
		public JServerSettingsPopupPanel(MainController mc, JPanel contentPanel)
		{
			super(mc);

			buildUi();

			setContentPanel(contentPanel);
		}

		private void buildUi()
		{
			try
			{
				applyDefaults();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		/**
		 * Reads the outer panel's sectionColor, so the outer panel must set it before this popup
		 * is constructed.
		 */
		private void applyDefaults()
		{
			setSectionColor(JServerSettingsItemPanel.this.sectionColor);

			jHelpButton.setVisible(false);
			jDeleteItemTextLink.setVisible(false);
		}

		// sets the localized button texts
		public void buildNavigationPanel()
		{
			jOKButton.setButtonText(Messages.messages.getMessage("OK"));
			jCancelButton.setButtonText(Messages.messages.getMessage("CANCEL"));
		}
		
		@Override
		protected boolean isHelpPolicyVisible()
		{
			return false;
		}

		@Override
		public void submit()
		{
			// super.submit is reached only when saving succeeds. On an exception, the popup stays
			// and the message is shown in the section colour with message type 0.
			try
			{
				JServerSettingsItemPanel.this.saveSettings();

				super.submit();
			}
			catch (Exception ex)
			{
				JMainPanel.showColoredMessage(mainController, JServerSettingsItemPanel.this.sectionColor, 0, ex.getMessage());
			}
		}
		
		/**
		 * Guarded by this popup's monitor. closePanel sets it and showAndWait waits on it.
		 */
		private boolean closed;

		/**
		 * The flag is set and notify is called in finally, so a waiting showAndWait wakes even if
		 * super.closePanel throws.
		 */
		@Override
		protected synchronized void closePanel()
		{
			try
			{
				super.closePanel();
			}
			finally
			{
				closed = true;
				this.notify();
			}
		}

		@Override
		public void open()
		{
			// show normal popup
			showAndWait(false, -1);
		}

		/**
		 * Clears closed under the lock before opening, so an earlier close cannot end this wait
		 * early. A negative panelId opens the popup normally; otherwise the main controller shows
		 * it under that id.
		 */
		public void showAndWait(boolean hideCancelBtn, int panelId)
		{
			jCancelButton.setVisible(!hideCancelBtn);
			synchronized (this)
			{
				closed = false;
			}

			if (panelId < 0)
				super.open();
			else
			{
				if (mainController != null)
					mainController.showPopup(this, panelId);
			}

			// block until the panel is closed
			try
			{
				// The loop re-checks closed, so a wakeup before closePanel runs goes back to
				// waiting. An interrupt ends the wait silently.
				synchronized (this)
				{
					while (!closed)
						this.wait();
				}
			}
			catch (InterruptedException ex)
			{
			}
		}

	}
}
