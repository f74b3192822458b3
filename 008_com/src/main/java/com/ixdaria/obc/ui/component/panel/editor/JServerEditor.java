/*
 * Builds a settings panel with two parts: one for choosing the backup server and its protocol, and
 * one for proxy settings. The constructor lays out the widgets, fills the server list and proxy
 * defaults, attaches listeners, and then copies the current logon profile into the widgets.
 * saveSettings writes the widget state back into a logon profile and saves it. Picking a listed
 * server can fix the protocol box to http or https, and typing in the server box unlocks it again.
 * The package-level static methods at the end let the listener classes reach these private steps.
 */
package com.ixdaria.obc.ui.component.panel.editor;

import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaRadioButton;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ArrayUtils;
import com.ixdaria.obc.LogonProfile;
import com.ixdaria.obc.ServerEntry;
import com.ixdaria.obc.ServerListLoader;
import com.ixdaria.obc.SessionListener;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetTypeRegistry;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.EncryptionKeyManager;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;

public class JServerEditor extends JPanel {
	/**
	 * Both icons are loaded from the classpath once for each instance and passed to the two titled
	 * border panels below.
	 */
	Icon bkServerTitleIcon = new ImageIcon(JServerEditor.class.getResource("/images/subtitle_bkserver.png"));
	Icon proxyTitleIcon = new ImageIcon(JServerEditor.class.getResource("/images/subtitle_proxy.png"));

	/**
	 * Set to false only while loadSettings makes its own server and protocol selections, and set
	 * back to true afterwards.
	 */
	protected boolean serverSyncing = true;
	/**
	 * Stays null when loadServerList finds no usable entries, and loadSettings and saveSettings
	 * both check for that case.
	 */
	protected ServerItem[] serverItems = null;

	/**
	 * Shared by every instance and read only once, in the static initializer, so a hidden server
	 * section stays hidden for the whole life of the class.
	 */
	protected static boolean serverHidden = false;

	BorderLayout thisBorderLayout = new BorderLayout(0, 4);
	JDefaultTitledLineBorderPanel jServerPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("BACKUP_SERVER"), bkServerTitleIcon);
	BorderLayout jServerPanelBorderLayout = new BorderLayout();
	JPanel jServerContentPanel = new JPanel();
	BorderLayout jServerContentPanelBorderLayout = new BorderLayout(4, 0);
	JIxdariaComboBox jProtocolComboBox = new JIxdariaComboBox();
	JIxdariaComboBox jServerComboBox = new JIxdariaComboBox();

	JDefaultTitledLineBorderPanel jProxyPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("PROXY_SETTING"), proxyTitleIcon);
	BorderLayout jProxyPanelBorderLayout = new BorderLayout();
	JPanel jProxyContentPanel = new JPanel();
	GridBagLayout jProxyContentPanelGridBagLayout = new GridBagLayout();
	JIxdariaCheckBox jEnableProxyCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("USE_PROXY")); 
	JIxdariaLabel jProxyTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("PROXY_TYPE") + " :");
	JIxdariaRadioButton jProxyRadioButton = new JIxdariaRadioButton("Proxy"); 
	JIxdariaRadioButton jSockRadioButton = new JIxdariaRadioButton("Sock");
	JIxdariaLabel jProxyAddressLabel = new JIxdariaLabel(Messages.messages.getMessage("PROXY_ADDRESS") + " :");
	JIxdariaLabel jProxyPortLabel = new JIxdariaLabel(Messages.messages.getMessage("PROXY_PORT") + " :"); 
	JIxdariaLabel jProxyUsernameLabel = new JIxdariaLabel(Messages.messages.getMessage("PROXY_USER_NAME") + " :"); 
	JIxdariaLabel jProxyPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("PROXY_USER_PASS") + " :");
	JIxdariaTextField jProxyAddressTextField = new JIxdariaTextField();
	JIxdariaTextField jProxyPortTextField = new JIxdariaTextField();
	JIxdariaTextField jProxyUsernameTextField = new JIxdariaTextField();
	JIxdariaPasswordField jProxyPasswordField = new JIxdariaPasswordField(); 

	ButtonGroup protocolButtonGroup = new ButtonGroup();
    
	static {
		serverHidden = BackupSetTypeRegistry.isServerSettingHidden();
	}

	/**
	 * The order matters: the widgets must exist before defaults are set, and listeners are
	 * attached before loadSettings, so the selections that loadSettings makes reach them. Any
	 * exception is only printed, which can leave the panel partly set up.
	 */
	public JServerEditor() {
		try {
			initLayout();
			initDefaults();
			addListeners();
			loadSettings();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initLayout() {
		setLayout(thisBorderLayout);
		setOpaque(false);
		jServerComboBox.setEditable(true);

		this.add(jProxyPanel, BorderLayout.CENTER);
		this.add(jServerPanel, BorderLayout.NORTH);
		jServerPanel.setLayout(jServerPanelBorderLayout);
		jServerPanel.add(jServerContentPanel, BorderLayout.NORTH);
		jServerContentPanel.setLayout(jServerContentPanelBorderLayout);
		jServerContentPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jServerContentPanel.setOpaque(false);
		
		jServerContentPanel.add(jProtocolComboBox, BorderLayout.WEST);
		jServerContentPanel.add(jServerComboBox, BorderLayout.CENTER);
		
		jProxyPanel.setLayout(jProxyPanelBorderLayout);
		jProxyPanel.setOpaque(false);
		jProxyPanel.add(jProxyContentPanel, BorderLayout.NORTH);
		jProxyContentPanel.setLayout(jProxyContentPanelGridBagLayout);
		jProxyContentPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jProxyContentPanel.setOpaque(false);
		
		// Proxy grid rows: 0 holds the enable check box, 1 and 2 the two radio buttons, 3 the
		// address, 4 the port (label in column 1 and field in column 2, so it sits indented), 5
		// the user name, and 6 the password.
		jProxyContentPanel.add(jProxyPasswordField, new GridBagConstraints(1, 6, 2, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		jProxyContentPanel.add(jEnableProxyCheckBox, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
		jProxyContentPanel.add(jProxyTypeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 8), 0, 0));
		jProxyContentPanel.add(jProxyAddressLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 8), 0, 0));
		jProxyContentPanel.add(jProxyPortLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 8), 0, 0));
		jProxyContentPanel.add(jProxyUsernameLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
		       , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 8), 0, 0));
		jProxyContentPanel.add(jProxyPasswordLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
		       , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0));
	
		protocolButtonGroup.add(jProxyRadioButton);
		protocolButtonGroup.add(jSockRadioButton);
		jProxyContentPanel.add(jProxyRadioButton, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
		jProxyContentPanel.add(jSockRadioButton, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
		jProxyContentPanel.add(jProxyAddressTextField, new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
		jProxyContentPanel.add(jProxyPortTextField, new GridBagConstraints(2, 4, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
		jProxyContentPanel.add(jProxyUsernameTextField, new GridBagConstraints(1, 5, 2, 1, 1.0, 0.0
		       , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
	}

	private void initDefaults() {
		// Nothing is loaded into the server combo when the section is hidden, so serverItems stays
		// null and jServerPanel.isVisible() is false for both loadSettings and saveSettings.
		if (!serverHidden) {
			loadServerList();
		}
		jServerPanel.setVisible(!serverHidden);

		resetProxyFields();
	}

	private void loadServerList() {
		jProtocolComboBox.addItem("http");
		jProtocolComboBox.addItem("https");

		// The two protocol entries are added before this check, so the protocol box offers http
		// and https even when there is no agent context.
		if (AppContext.getAgentContext() == null) return;

		Collection collection = null;
		try {
			// Any failure while loading is swallowed, and the code continues as if the list were
			// empty.
			collection = ServerListLoader.loadServers(AppContext.getAgentContext());
		} catch (Throwable t){}
		
		// put http and https servers into a list, sorted afterwards
		ArrayList list = new ArrayList();
		if (collection != null && !collection.isEmpty()) {
			Iterator iterator = collection.iterator();
			while (iterator.hasNext()) {
				Object tmpObj = iterator.next();
				if (tmpObj == null) continue;
				if (tmpObj instanceof ServerEntry) {
					// Only entries of type "OBS" with a non-null host are kept. A port is appended
					// only when it is set and differs from its default (80 or 443).
					if ("OBS".equals(((ServerEntry)tmpObj).getType())) {
						ServerEntry tmpEntry = (ServerEntry)tmpObj;
						String tmpAddr = tmpEntry.getHost();
						String httpAddr = tmpAddr;
						String httpPort = tmpEntry.getHttpPort();
						String httpsPort = tmpEntry.getHttpsPort();
						if (tmpAddr == null) continue;
						if (httpPort != null && !"80".equals(httpPort)) {
							tmpAddr = tmpAddr + ":" + httpPort;
						}
						if (httpsPort != null && !"443".equals(httpsPort)) {
							httpAddr = httpAddr + ":" + httpsPort;
						}
						// type 0: both protocols, 1: http only, 2: https only
						if (tmpAddr.equals(httpAddr)) {
							list.add(new ServerItem(0, tmpAddr));
						}
						else {
							list.add(new ServerItem(1, tmpAddr));
							list.add(new ServerItem(2, httpAddr));
						}
					}
				}
			}
		}

		if (!list.isEmpty()) {
			serverItems = new ServerItem[list.size()];
			for (int i=0; i< list.size(); i++) {
				serverItems[i] = (ServerItem) list.get(i);
			}
			// The sorted array becomes the combo model, so positions in serverItems match combo
			// indexes. loadSettings depends on this when it calls setSelectedIndex.
			ArrayUtils.sort(serverItems);

			jServerComboBox.setModel(new DefaultComboBoxModel(serverItems));
		}
	}

	private void resetProxyFields() {
		jProxyRadioButton.setSelected(true);
		jEnableProxyCheckBox.setSelected(false);
		// The check box itself stays enabled so the user can switch the proxy fields back on.
		this.setProxyFieldsEnabled(false);
	}

	private void addListeners() {
		jServerComboBox.addItemListener(new ServerComboListener(this));
		// An editable combo's text field is watched directly, so typing, and not only picking from
		// the list, triggers the protocol unlock.
		Component c = jServerComboBox.getEditor().getEditorComponent();
		if (c instanceof JTextComponent) {
			((JTextComponent)c).getDocument().addDocumentListener(new ServerTextListener(this));
		}
		jEnableProxyCheckBox.addItemListener(new ProxyToggleListener(this));
		DateFormats.event.addListener(new SettingsChangeListener(this));
	}

	//when server editor is modified, enable the protocol box
	private void enableProtocolBox(DocumentEvent de) {
		// Any edit to the server text undoes the lock that syncProtocolWithServer sets for type 1
		// and type 2 items.
		jProtocolComboBox.setEnabled(true);
	}
	
	//when server editor is set, lock the protocol box: 
	//type 1 --> http; type 2 --> https; otherwise --> enable protocol box
	private void syncProtocolWithServer() {
		// When the selection is plain typed text rather than a ServerItem, the protocol box is
		// left as it is.
		Object selected = jServerComboBox.getSelectedItem();
		if ((selected != null) && (selected instanceof ServerItem)) {
			int itemType = ((ServerItem)selected).getType();
			if (1 == itemType) {
				jProtocolComboBox.setSelectedItem("http");
				jProtocolComboBox.setEnabled(false);
			}
			else if (2 == itemType) {
				jProtocolComboBox.setSelectedItem("https");
				jProtocolComboBox.setEnabled(false);	
			}
			else {
				jProtocolComboBox.setEnabled(true);
			}
		}
	}
	
	protected void loadSettings() {
		AgentContext ac = AppContext.getAgentContext();
		if (ac == null) return;

		LogonProfile lp = ac.getLogonProfile();
		if (lp == null) return;

		// The visibility check skips server handling when the section is hidden by serverHidden.
		if (jServerPanel.isVisible()) {
			serverSyncing = false;

			// Any stored protocol other than "http", including null, is treated as https (type 2).
			String protocol = "https";
			int protocolType = 2;
			if ("http".equals(lp.getProtocol())) {
				protocol = "http";
				protocolType = 1;
			}
			String server = lp.getServer();
			if ((server != null) && !"".equals(server)) {

				boolean configProtocol = true;
				if (serverItems != null) {	//server list exists
					// The lookup takes the stored protocol type as well as the server, so the
					// matching item can depend on the protocol.
					int itemIndex = ServerItem.indexOf(serverItems, server, protocolType);
					if (itemIndex != -1) {	//server matches an item in server list
						jServerComboBox.setSelectedIndex(itemIndex);
						syncProtocolWithServer();
						// The protocol box is still enabled only for a type 0 item, and only in
						// that case is the stored protocol applied over it.
						if (jProtocolComboBox.isEnabled()) {
							jProtocolComboBox.setSelectedItem(protocol);
						}
						configProtocol = false;
					}
				}
				if (configProtocol) {	//server does not match any item in server list, set it directly
					// The server is set as raw text in the editable combo, so saveSettings later
					// reads it back as a plain string.
					jServerComboBox.setSelectedItem(server);
					jProtocolComboBox.setSelectedItem(protocol);
				}
			}
			else if (serverItems == null) { //no server and no server list, only set the protocol
				jProtocolComboBox.setSelectedItem(protocol);
			}

			serverSyncing = true;
		}

		// The checks run in order http, https, socks, socks-auth, so only the first non-empty proxy
		// is shown. The https case also selects the Proxy button, and the socks-auth case selects
		// the Sock button.
		if ((lp.getHttpProxy() != null) && !"".equals(lp.getHttpProxy())) {
			// HTTP proxy
			jEnableProxyCheckBox.setSelected(true);
			jProxyRadioButton.setSelected(true);
			jProxyAddressTextField.setText(lp.getHttpProxy());
			jProxyPortTextField.setText(lp.getHttpProxyPort());
			jProxyUsernameTextField.setText(lp.getProxyUsername());
			jProxyPasswordField.setText(lp.getProxyPassword());
		} else if ((lp.getHttpsProxy() != null) && !"".equals(lp.getHttpsProxy())) {
			// Proxy
			jEnableProxyCheckBox.setSelected(true);
			jProxyRadioButton.setSelected(true);
			jProxyAddressTextField.setText(lp.getHttpsProxy());
			jProxyPortTextField.setText(lp.getHttpsProxyPort());
			jProxyUsernameTextField.setText(lp.getProxyUsername());
			jProxyPasswordField.setText(lp.getProxyPassword());
		} else if ((lp.getSocksProxy() != null) && !"".equals(lp.getSocksProxy())) {
			// Sock proxy
			jEnableProxyCheckBox.setSelected(true);
			jSockRadioButton.setSelected(true);
			jProxyAddressTextField.setText(lp.getSocksProxy());
			jProxyPortTextField.setText(lp.getSocksProxyPort());
			jProxyUsernameTextField.setText(lp.getProxyUsername());
			jProxyPasswordField.setText(lp.getProxyPassword());
		} else if ((lp.getSocksAuthProxy() != null) && !"".equals(lp.getSocksAuthProxy())) {
			// Sock proxy with username
			jEnableProxyCheckBox.setSelected(true);
			jSockRadioButton.setSelected(true);
			jProxyAddressTextField.setText(lp.getSocksAuthProxy());
			jProxyPortTextField.setText(lp.getSocksAuthProxyPort());
			jProxyUsernameTextField.setText(lp.getProxyUsername());
			jProxyPasswordField.setText(lp.getProxyPassword());
		}
	}
    
	/**
	 * The profile is taken from EncryptionKeyManager, while loadSettings reads it from the agent
	 * context. The save at the end goes through the agent context.
	 */
	public void saveSettings() {
		LogonProfile lp = EncryptionKeyManager.getLogonProfile();
		if (lp == null) return;

		if (jServerPanel.isVisible()) {
			String protocol = "https";
			if ("http".equals(jProtocolComboBox.getSelectedItem())) {
				protocol = "http";
			}
			String server = "";
			// The editor value is read rather than the selected item, so text the user has typed
			// counts too.
			Object obj = jServerComboBox.getEditor().getItem();
			if (obj != null) {
				if (obj instanceof ServerItem) {	//if there is server list
					server = ((ServerItem)obj).getAddress();
					int type = ((ServerItem)obj).getType();
					// A type 1 or type 2 item overrides the protocol box. A type 0 item keeps
					// whatever the box shows.
					if (1 == type) {	//ignore https/http selection if server exists
						protocol = "http";
					}
					else if (2 == type) {
						protocol = "https";
					}
				}
				else {
					server = obj.toString();
				}
			}
			// The protocol is written before the proxy block below reads lp.getProtocol() to
			// decide where a Proxy-button entry is stored.
			lp.setProtocol(protocol);
			lp.setServer(server);
		}

		String tmpHttpProxy = null;
		String tmpHttpPort = null;
		String tmpSockProxy = null;
		String tmpSockPort = null;
		String tmpLocalHttpProxy = null;
		String tmpLocalHttpPort = null;
		String tmpLocalSockProxy = null;
		String tmpLocalSockPort = null;
		String tmpProxyUsername = null;
		String tmpProxyPassword = null;
		// Mapping, the reverse of loadSettings: the Proxy button with protocol http goes to
		// httpProxy, the Proxy button with any other protocol goes to httpsProxy, the Sock button
		// with an empty user name goes to socksProxy, and the Sock button with a user name goes to
		// socksAuthProxy.
		if (jEnableProxyCheckBox.isSelected()) {
			tmpProxyUsername = jProxyUsernameTextField.getText().trim();
			// The password is turned from its char array into a String and trimmed, like the other
			// fields.
			tmpProxyPassword = String.valueOf(jProxyPasswordField.getPassword()).trim();
			String tmpProxy = jProxyAddressTextField.getText().trim();
			String tmpPort = jProxyPortTextField.getText().trim();;
			if (jProxyRadioButton.isSelected()) {
				if ("http".equals(lp.getProtocol())) {
					tmpHttpProxy = tmpProxy;
					tmpHttpPort = tmpPort;
				} else {
					tmpSockProxy = tmpProxy;
					tmpSockPort = tmpPort;
				}
			} else {
				if ("".equals(tmpProxyUsername)) {
					tmpLocalHttpProxy = tmpProxy;
					tmpLocalHttpPort = tmpPort;
				} else {
					tmpLocalSockProxy = tmpProxy;
					tmpLocalSockPort = tmpPort;
				}
			}
		}

		// All ten values are always written, so every proxy kind that was not chosen is cleared to
		// null. With the check box off, all of them, including the credentials, become null.
		lp.setHttpProxy(tmpHttpProxy);
		lp.setHttpProxyPort(tmpHttpPort);
		lp.setHttpsProxy(tmpSockProxy);
		lp.setHttpsProxyPort(tmpSockPort);
		lp.setSocksProxy(tmpLocalHttpProxy);
		lp.setSocksProxyPort(tmpLocalHttpPort);
		lp.setSocksAuthProxy(tmpLocalSockProxy);
		lp.setSocksAuthProxyPort(tmpLocalSockPort);
		lp.setProxyUsername(tmpProxyUsername);
		lp.setProxyPassword(tmpProxyPassword);

		// Saves the updated profile through the agent context, passing no session listener.
		AppContext.getAgentContext().saveLogonProfile((SessionListener) null);
	}
    
	/**
	 * Re-reads every localized caption, so the panel follows a language change without being
	 * rebuilt. The two radio button captions are fixed strings and are not re-read.
	 */
	protected void reloadTexts() {
		jServerPanel.setTitle(Messages.messages.getMessage("BACKUP_SERVER")); 
		jProxyPanel.setTitle(Messages.messages.getMessage("PROXY_SETTING")); 
		jEnableProxyCheckBox.setText(Messages.messages.getMessage("USE_PROXY"));
		jProxyTypeLabel.setText(Messages.messages.getMessage("PROXY_TYPE") + " :");
		jProxyAddressLabel.setText(Messages.messages.getMessage("PROXY_ADDRESS") + " :");
		jProxyPortLabel.setText(Messages.messages.getMessage("PROXY_PORT") + " :");
		jProxyUsernameLabel.setText(Messages.messages.getMessage("PROXY_USER_NAME") + " :");
		jProxyPasswordLabel.setText(Messages.messages.getMessage("PROXY_USER_PASS") + " :");
	}
    
	/**
	 * Covers every proxy widget except jEnableProxyCheckBox, which must stay usable to turn the
	 * others back on.
	 */
	private void setProxyFieldsEnabled(boolean enable) {
		jProxyTypeLabel.setEnabled(enable);
		jProxyRadioButton.setEnabled(enable);
		jSockRadioButton.setEnabled(enable);
		jProxyAddressLabel.setEnabled(enable);
		jProxyAddressTextField.setEnabled(enable);
		jProxyPortLabel.setEnabled(enable);
		jProxyPortTextField.setEnabled(enable);
		jProxyUsernameLabel.setEnabled(enable);
		jProxyUsernameTextField.setEnabled(enable);
		jProxyPasswordLabel.setEnabled(enable);
		jProxyPasswordField.setEnabled(enable);
	}

	// entry points for the listener classes of this package
	static void syncProtocolWithServer(JServerEditor editor) {
		editor.syncProtocolWithServer();
	}

	static void enableProtocolBox(JServerEditor editor, DocumentEvent de) {
		editor.enableProtocolBox(de);
	}

	static void setProxyFieldsEnabled(JServerEditor editor, boolean enable) {
		editor.setProxyFieldsEnabled(enable);
	}
}
