/*
 * Builds a Swing panel for editing the backup server address and protocol, plus proxy settings, on
 * a cloned user profile, hosted inside a popup with OK and Cancel. Construction lays out the
 * widgets, fills the host combo box with ServerOption items from OBS server entries unless
 * readOnly is set, and clones the profile. loadSettings pushes the clone's server settings into
 * the combo boxes with listeners muted, then blocks in waitForClose until the popup signals it
 * closed. On OK, saveSettings splits the host field into host and port, writes them to the clone,
 * copies server and proxy settings into the live profile and resets the project's OBS manager.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ServerEntry;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.settings.JProxySettingPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.ServerSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import unnamed.ColorUtil;

public class JServerSettingsItemPanel extends JPanel
{
	/*- Member Variables -*/
	private static boolean readOnly = false;
	private UiContext uiContext;
	private Color sectionColor;
	/**
	 * Cleared by loadSettings while it sets combo values itself, so the item and document
	 * listeners do not run updateProtocol or re-enable the protocol box during the load.
	 */
	private boolean listenerEnabled = true;
	/**
	 * Stays null when no OBS entry with a host was found; loadSettings uses null to skip the
	 * option lookup.
	 */
	private ServerOption[] serverOptions = null;
	/**
	 * Clone of the profile from ColorUtil.getUserProfile(); this panel and the proxy panel edit
	 * it, and only saveSettings copies its settings into the live profile.
	 */
	private UserProfile userProfile;
	private JServerSettingsPopupPanel serverSettingsPopupPanel;
	
	/*- UI Variables -*/
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel contentPanel;
	private JIxdariaComboBox protocolComboBox;
	private JProxySettingPanel proxyPanel;
	private JIxdariaComboBox hostComboBox;
	private JPanel jServerSettingPanel;
	private JSubTitleLabel titleLabel;

	static
	{
		readOnly = ColorUtil.isReadOnly();
	}

	public JServerSettingsItemPanel()
    {
        this(null);
    }
	
	public JServerSettingsItemPanel(UiContext uiContext)
	{
		this.uiContext = uiContext;
		initUi();
	}
	
	private void initUi()
	{
		// Any Throwable here is printed and swallowed, so a failure leaves the panel partly built,
		// with later fields still null.
		try 
		{
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			contentPanel = new JFixedWidthPanel();
			jServerSettingPanel = new JPanel();
			titleLabel = new JSubTitleLabel();
			protocolComboBox = new JIxdariaComboBox();
			hostComboBox = new JIxdariaComboBox();
			
			proxyPanel = new JProxySettingPanel(uiContext) {
				@Override
				protected final void showMessage(UiContext listener, int tabIndex, String msg) 
				{
					// The section color is read when the message is shown, so it picks up the
					// theme color assigned later in initUi.
					JMainPanel.showColoredMessage(listener, JServerSettingsItemPanel.getSectionColor(JServerSettingsItemPanel.this), JOptionPane.ERROR_MESSAGE, msg); 
				}
				@Override
				protected final void showOBCTitle() {}
			};
			
			setOpaque(false);
			setLayout(new BorderLayout());
			
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			
			scrollablePanel.setLayout(new GridBagLayout());
			
			contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 40, 0));
			contentPanel.setLayout(new BorderLayout());
		
			jServerSettingPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
			jServerSettingPanel.setOpaque(false);
			GridBagLayout gbl_jServerSettingPanel = new GridBagLayout();
			// Column 1 is a 5-pixel gap between the protocol combo (column 0) and the host combo
			// (column 2); row 1 is a 14-pixel gap below the title.
			gbl_jServerSettingPanel.columnWidths = new int[]{0, 5, 0};
			gbl_jServerSettingPanel.rowHeights = new int[]{0, 14, 0};
			jServerSettingPanel.setLayout(gbl_jServerSettingPanel);
			
			titleLabel.setText("Backup Server");
			// sectionColor is still null here; it is set below once ThemeColors supplies a color.
			titleLabel.setTextColor(sectionColor);
			GridBagConstraints gbc_titleLabel = new GridBagConstraints();
			gbc_titleLabel.gridx = 0;
			gbc_titleLabel.gridy = 0;
			gbc_titleLabel.gridwidth = 3;
			gbc_titleLabel.anchor = GridBagConstraints.LINE_START;
			gbc_titleLabel.weightx = 1.0;
			jServerSettingPanel.add(titleLabel, gbc_titleLabel);
			
			
			GridBagConstraints gbc_protocolComboBox = new GridBagConstraints();
			gbc_protocolComboBox.gridx = 0;
			gbc_protocolComboBox.gridy = 2;
			gbc_protocolComboBox.anchor = GridBagConstraints.LINE_START;
			jServerSettingPanel.add(protocolComboBox, gbc_protocolComboBox);
			
			hostComboBox.setEditable(true);
			GridBagConstraints gbc_hostComboBox = new GridBagConstraints();
			gbc_hostComboBox.gridx = 2;
			gbc_hostComboBox.gridy = 2;
			gbc_hostComboBox.anchor = GridBagConstraints.LINE_START;
			jServerSettingPanel.add(hostComboBox, gbc_hostComboBox);
			
			contentPanel.add(jServerSettingPanel, BorderLayout.NORTH);
			
			// Negative insets let the proxy panel extend 50 pixels past the content panel on the
			// left and right and 40 pixels at the bottom.
			proxyPanel.setBorder(BorderFactory.createEmptyBorder(0, -50, -40, -50));
			contentPanel.add(proxyPanel, BorderLayout.CENTER);
			
			GridBagConstraints gbc_contentPanel = new GridBagConstraints();
			// Vertical fill only, so the content panel keeps its preferred width and sits in the
			// middle of the scrollable panel, GridBag's default anchor being CENTER.
			gbc_contentPanel.fill = GridBagConstraints.VERTICAL;
			gbc_contentPanel.weightx = 1.0;
			gbc_contentPanel.weighty = 1.0;
			scrollablePanel.add(contentPanel, gbc_contentPanel);
			
			scrollPane.setViewportView(scrollablePanel);
			add(scrollPane, BorderLayout.CENTER);
			
			Color C = com.ixdaria.cloudbacko.ThemeColors.getColor();
			// With no theme color, sectionColor stays null, and the title, proxy panel and popup
			// get no section color.
			if (C != null)
			{
				sectionColor = C;
				titleLabel.setTextColor(C);
				proxyPanel.setSectionColor(C);
			}
			
			// Created after sectionColor is set, because its constructor copies the color; it
			// wraps this whole panel as its content.
			serverSettingsPopupPanel = new JServerSettingsPopupPanel(uiContext, this);
			
			if(!readOnly)
			{
				loadServerOptions();
			}
			// This visibility is the flag that loadSettings and saveSettings check later.
			jServerSettingPanel.setVisible(!readOnly);
			
			userProfile = ColorUtil.getUserProfile();
			// Editing a clone means Cancel leaves the live profile untouched.
			userProfile = userProfile != null ? userProfile.clone() : null;
			proxyPanel.setUserProfile(userProfile); 
			
			// invoke refreshTexts to reflect current language
			titleLabel.setText(Messages.messages.getMessage("BACKUP_SERVER"));
			proxyPanel.refreshTexts();
			serverSettingsPopupPanel.setButtonLabels();
			
			hostComboBox.addItemListener(new ItemListener() 
			{
				
				@Override
				public final void itemStateChanged(ItemEvent evt) 
				{
					// Selection changes fire DESELECTED for the old item and SELECTED for the new
					// one; only SELECTED is handled.
					if (isListenerEnabled(JServerSettingsItemPanel.this) && evt.getStateChange() == ItemEvent.SELECTED)
					{
						onHostSelected(JServerSettingsItemPanel.this);
					}	
				}
				
			});
			
			// The host combo is editable, and typed text is not a ServerOption with a fixed kind,
			// so any edit re-enables the protocol box.
			Component C2 = hostComboBox.getEditor().getEditorComponent();
			if (C2 instanceof JTextComponent)
			{
				((JTextComponent)C2).getDocument().addDocumentListener(new DocumentListener() 
				{
					@Override
					public final void insertUpdate(DocumentEvent evt) 
					{
						if (!isListenerEnabled(JServerSettingsItemPanel.this)) return;
						onHostEdited(JServerSettingsItemPanel.this, evt);
					}


					@Override
					public final void removeUpdate(DocumentEvent evt) 
					{
						if (!isListenerEnabled(JServerSettingsItemPanel.this)) return;
						onHostEdited(JServerSettingsItemPanel.this, evt);
					}


					@Override
					public final void changedUpdate(DocumentEvent evt) {}
					
				});
			}
		} 
		catch (Throwable T) 
		{
			T.printStackTrace();
		}
		
	}
	
	/**
	 * The two protocol items are always added, and http comes first, so it is the default
	 * selection. Without project info or entries, the host combo keeps its empty model and
	 * serverOptions stays null.
	 */
	private void loadServerOptions()
	{
		protocolComboBox.addItem("http");		//default value is http
		protocolComboBox.addItem("https");
		ProjectInfo prjInfo = AppContext.getProjectInfo();
		if(prjInfo == null){
			return;
		}
		
		Collection serverEntryList = null;
		
		try 
		{
			// A failure while fetching entries is treated the same as having no entries.
			serverEntryList = ColorUtil.getServerEntries(prjInfo);
		} 
		catch (Throwable e) 
		{

		}
		
		ArrayList options = new ArrayList();
		
		if(serverEntryList != null && !serverEntryList.isEmpty())
		{
			for(Object o:serverEntryList)
			{					
				//ignore the ServerEntry that is not OBS
				if (o instanceof ServerEntry
						&& "OBS".equals(((ServerEntry)o).getType()))
				{
					ServerEntry svrEntry = (ServerEntry) o;
					String host = svrEntry.getHost();
					String httpsHost = host;
					String httpPort = svrEntry.getHttpPort();
					String httpsPort = svrEntry.getHttpsPort();
										
					if(host != null)
					{
						// Example: host "srv", httpPort "8080", httpsPort "443" gives "srv:8080"
						// and "srv", which differ, so two options are added with kinds 1 and 2.
						// Ports "80" and "443", or empty ports, give "srv" twice, so one kind 0
						// option is added.
						if(httpPort != null && !"".equals(httpPort) && !"80".equals(httpPort))
						{
							host = host + ":" + httpPort;
						}
						
						if(httpsPort != null && !"".equals(httpsPort) && !"443".equals(httpsPort))
						{
							httpsHost = httpsHost + ":" + httpsPort;
						}
						
						if (host.equals(httpsHost))
						{
							options.add(new ServerOption(0, host));
						}
						else
						{
							options.add(new ServerOption(1, host));
							options.add(new ServerOption(2, httpsHost));
						}
					}
				}
			}
		}
		if(!options.isEmpty())
		{
			serverOptions = new ServerOption[options.size()];
			for(int i=0; i < options.size(); i++)
            {
                serverOptions[i] = (ServerOption)options.get(i);
            }
			// The model is built from this same sorted array, so indices returned by
			// ServerOption.find match the combo box indices.
			com.ixdaria.afc.util.ArrayUtil.sort(serverOptions);
			
			DefaultComboBoxModel<ServerOption> model = new DefaultComboBoxModel<ServerOption>(serverOptions);
			hostComboBox.setModel(model);
		}
	}
	
	/**
	 * Kind 1 forces http and kind 2 forces https, and both lock the box; other kinds unlock it. A
	 * plain string selection leaves the protocol box as it is.
	 */
	private void updateProtocol()
	{
		Object selected = hostComboBox.getSelectedItem();
		
		if(selected != null && selected instanceof ServerOption)
		{
			ServerOption selectedObj = (ServerOption) selected;
			int opt = selectedObj.kind;
			
			if(1 == opt)
			{
				protocolComboBox.setSelectedItem("http");
				protocolComboBox.setEnabled(false);
			}
			else if(2 == opt)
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
	 * Returns quietly if there is no live or cloned profile. Throws with a localized message when
	 * the host is blank; onOk shows that message and keeps the popup open.
	 */
	public final void saveSettings() throws Exception
	{
		UserProfile up = ColorUtil.getUserProfile();
		if(up == null || userProfile == null)
		{
			return;
		}
		
		if (jServerSettingPanel.isVisible())
		{
			String protocol = this.protocolComboBox.getSelectedItem().toString();
			String hostName = "";
			int port = -1;
			
			// The editor item is read instead of the selected item, so typed text is saved as well
			// as a chosen option.
			Object obj = hostComboBox.getEditor().getItem();
			if (obj != null)
			{
				if(obj instanceof ServerOption)
				{
					ServerOption selectedObj = (ServerOption) obj;
					
					hostName = selectedObj.host;
					int opt = selectedObj.kind;
					
					if(1 == opt)
					{
						protocol = "http";
					}
					else if(2 == opt)
					{
						protocol = "https";
					}
				}
				else
				{
					hostName = obj.toString().trim();
				}
				
				if("".equals(hostName))
				{
					throw new Exception(Messages.messages.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
				}
				
				// The port is the text after the last colon: "srv:8443" gives host "srv" and port
				// 8443. "srv:abc" still cuts the host to "srv" but leaves port at -1, and no colon
				// leaves port at -1.
				int colonIdx = hostName.lastIndexOf(":");
				if (colonIdx != -1)
				{
					String portStr = hostName.substring(colonIdx + 1);
					try
					{
						port = Integer.parseInt(portStr);
					}
					catch(Exception e)
					{ 
						//do nothing
					}
					hostName = hostName.substring(0, colonIdx).trim();
				}
			}
			// Not null here, since userProfile was checked at the top.
			ServerSettings serverSettings = getOrCreateServerSettings();
			serverSettings.setSSLEnabled("https".equals(protocol));
			serverSettings.setHost(hostName);
			serverSettings.setPort(port);
			
			up.setServerSettings(serverSettings.clone(up.getServerSettings()));
		}

		// The proxy panel saves its fields before the clone's proxy settings are copied into the
		// live profile.
		proxyPanel.save();
		up.setProxySettings(userProfile.getProxySettings().clone(up.getProxySettings()));
		ProjectInfo prjInfo = AppContext.getProjectInfo();
		if (prjInfo != null)
		{
			prjInfo.resetObsManager();
		}
	}
	
	private ServerSettings getOrCreateServerSettings()
	{
		if (userProfile == null) return null;
		
		ServerSettings serverSettings = userProfile.getServerSettings();
		if (serverSettings == null)
		{
			userProfile.setServerSettings(serverSettings = new ServerSettings());
		}
		return serverSettings;
	}
	
	public final void loadSettings(boolean hideCancel)
	{
		if (userProfile != null)
		{
			if (jServerSettingPanel.isVisible())
			{
				listenerEnabled = false;
				
				String protocol;
				int kind;
				ServerSettings serverSettings = getOrCreateServerSettings();
				if (serverSettings.isSSLEnabled())
				{
					protocol = "https";
					kind = 2;
				}
				else
				{
					protocol = "http";
					kind = 1;
				}
				String host = serverSettings.getHost();
				int port = serverSettings.getPort();
				// Port -1, 80 or 443 is left off: host "srv" with port 8080 gives "srv:8080", and
				// with port 443 gives "srv". This is the same suffix rule loadServerOptions uses.
				String hostPort = port != -1 && port != 80 && port != 443 ?
					host + ":" + port :
					host;
				if (hostPort == null || "".equals(hostPort))
				{
					// With an empty saved host, the protocol is restored only when there are no
					// server options; otherwise both combos keep their current state.
					if (serverOptions == null)
					{
						this.protocolComboBox.setSelectedItem(protocol);
					}
				}
				else
				{
					int idx;
					// The lookup uses the saved host and kind 2 for SSL or kind 1 otherwise. Once
					// an option is selected, updateProtocol may lock the protocol box, and the
					// saved protocol is applied only if the box is still enabled.
					if (serverOptions != null && (idx = ServerOption.find(serverOptions, hostPort, kind)) != -1)
					{
						hostComboBox.setSelectedIndex(idx);
						updateProtocol();	//selected one may not have selection for last click
						if (protocolComboBox.isEnabled() == true)
						{
							this.protocolComboBox.setSelectedItem(protocol);
						}
					}
					else
					{
						// An unmatched saved host goes into the editor as a plain string, so the
						// protocol box stays free.
						hostComboBox.setSelectedItem(hostPort);
						this.protocolComboBox.setSelectedItem(protocol);
					}
				}
				
				listenerEnabled = true;
			}
			
			proxyPanel.refreshContent();
		}
		// Runs even when userProfile is null, and blocks the caller until the popup closes.
		serverSettingsPopupPanel.waitForClose(hideCancel);
	}

	public class JServerSettingsPopupPanel extends JSectionPopupBasePanel
	{
		/**
		 * Guarded by the popup's monitor: waitForClose clears it and notifyListener sets it.
		 */
		private boolean closed = false;
		
		public JServerSettingsPopupPanel(UiContext uiContext, JPanel contentPanel)
		{
			super(uiContext);
			try 
			{
				setSectionColor(JServerSettingsItemPanel.getSectionColor(JServerSettingsItemPanel.this));
				jHelpButton.setVisible(false);
				jDeleteItemTextLink.setVisible(false);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			setContentPanel(contentPanel);
		}

		public final void setButtonLabels()
		{
			jOKButton.setButtonText(Messages.messages.getMessage("OK"));
			jCancelButton.setButtonText(Messages.messages.getMessage("CANCEL"));
		}

		/**
		 * super.onOk runs only after a successful save, so a failed save shows the error and
		 * leaves the popup open.
		 */
		@Override
		protected final void onOk()
		{
			try
			{
				JServerSettingsItemPanel.this.saveSettings();
				super.onOk();
			} catch (Exception e)
			{
				JMainPanel.showColoredMessage(mainController, JServerSettingsItemPanel.getSectionColor(JServerSettingsItemPanel.this), JOptionPane.ERROR_MESSAGE, e.getMessage());
			}
		}

		@Override
		protected synchronized final void notifyListener()
		{
			try 
			{
				super.notifyListener();
			} 
			finally 
			{
				closed = true;
				notify();
			}
		}

		@Override
		public final void close()
		{
			waitForClose(false);
		}

		public final void waitForClose(boolean hideCancel)
		{
			jCancelButton.setVisible(!hideCancel);
			
			synchronized(this)
			{
				// Reset before super.close() and the wait, so a flag left over from an earlier
				// session cannot end this wait early.
				closed = false;
			}
			super.close();
			
			try 
			{
				// wait for close
				synchronized(this)
				{
					// The loop waits again if woken while closed is still false; an interrupt ends
					// the wait and is swallowed.
					while (!closed)
					{
						wait();
					}
				}
			} 
			catch (InterruptedException e) 
			{
				// interrupted
			}
		}

	}
	
	/**
	 * These static helpers let the anonymous listeners and the inner popup read this panel's state
	 * and call its private methods.
	 */
	static boolean isListenerEnabled(JServerSettingsItemPanel panel)
	{
		return panel.listenerEnabled;
	}
	
	static void onHostSelected(JServerSettingsItemPanel panel)
	{
		panel.updateProtocol();
	}
	
	static void onHostEdited(JServerSettingsItemPanel panel, DocumentEvent evt)
	{
		panel.protocolComboBox.setEnabled(true);
	}
	
	static Color getSectionColor(JServerSettingsItemPanel panel)
	{
		return panel.sectionColor;
	}
}
