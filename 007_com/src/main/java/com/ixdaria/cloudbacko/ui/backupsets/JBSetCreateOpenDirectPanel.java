/*
 * Backup set settings page with a single switch that turns OpenDirect on or off, plus a title and
 * description taken from OpenDirectDisplay for the current backup set. reloadSettings copies the
 * stored flag into the switch. saveSettings checks the switch against the platform and the user
 * profile, writes the flag back and, when it is on, strips encryption and compression from the
 * set. Both act only when a backup set is present, and saveSettings also needs the set's
 * application to support OpenDirect. All widgets are built in initComponents, so later methods
 * rely on init having got that far.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.opendirect.DefaultVirtualization;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectDisplay;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectPlatform;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBSetCreateOpenDirectPanel extends JBSetBasicPanel implements RestorePanel
{

	/**
	 * Passed to the message dialog shown while saving.
	 */
	protected MainController mainPanel = null;

	/**
	 * Applied to the title and switch by initColors, replacing the default colour set during
	 * layout.
	 */
	protected Color sectionColor;

	private JIxdariaTextLabel enableLabel;

	private JPanel jEnableOpenDirectPanel;

	protected JFixedWidthPanel fixedWidthPanel;

	private JPanel jOpenDirectPanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JSectionTitleLabel titleLabel;

	protected JPanel jOpenDirectSettingPanel;

	protected JIxdariaSwitch enableSwitch;

	private JIxdariaTextParagraph descriptionText;
	// End of Variables declaration

	public JBSetCreateOpenDirectPanel(MainController mainPanel)
	{
		// Uses the backup sets section colour when none is given.
		this(mainPanel,BACKUP_SETS_SECTION_COLOR);
	}

	public JBSetCreateOpenDirectPanel(MainController mainPanel, Color sectionColor)
	{
		super();
		this.mainPanel = mainPanel;
		this.sectionColor = sectionColor;

		init();
	}

	private void init()
	{
		try
		{
			initComponents();
			initColors();
			// Colours and texts are applied after the widgets exist. Any exception is printed and
			// leaves the panel partly built.
			refreshTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initColors()
	{
		titleLabel.setTitleColor(sectionColor);
		enableSwitch.setSwitchColor(sectionColor);
	}

	public void refreshTexts()
	{
		// The English placeholder texts set during layout are replaced with names derived from the
		// current backup set.
		titleLabel.setText(OpenDirectDisplay.getName(currentBackupSet));
		enableLabel.setText(OpenDirectDisplay.getName(currentBackupSet));
		descriptionText.setText(OpenDirectDisplay.getDescription(currentBackupSet));
		enableSwitch.refreshLabels();
	}

	/**
	 * Returns true only when all four hold: a backup set exists, its application supports
	 * OpenDirect, the switch is on, and a user profile exists with OpenDirect enabled. For
	 * example, the switch on with no loaded profile gives false.
	 */
	public boolean isOpenDirectSupported()
	{
		if (null != currentBackupSet && currentBackupSet.isApplicationSupportOpenDirect())
		{
			if (this.enableSwitch.isOn())
			{
				UserProfile up = ProfileManager.getUserProfile();
				return up != null && up.isOpenDirectEnabled();
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		// Returns false without changing anything when there is no set or its application lacks
		// OpenDirect support, so callers can tell the page did not apply.
		if (null != currentBackupSet && currentBackupSet.isApplicationSupportOpenDirect())
		{
			final boolean openDirectEnabled = this.enableSwitch.isOn();

			if(openDirectEnabled)
			{
				OpenDirectPlatform platform = OpenDirectUtils.getPlatform(currentBackupSet.getType());
				// Each failed check turns the switch back off before throwing, so the page does
				// not keep showing an unsaved on state.
				if(!platform.isSupported())
				{
					this.enableSwitch.setOn(false);
					throw new Exception(platform.getErrorMessage());
				}

				UserProfile up = ProfileManager.getUserProfile();
				if(up == null || !up.isOpenDirectEnabled())
				{
					this.enableSwitch.setOn(false);
					throw new Exception(ObcRes.bundle.getMessage("BS_MODULE_NOT_ENABLED", OpenDirectDisplay.getModuleName(currentBackupSet, true)));
				}
			}

			// The flag is written only after both checks pass. Turning the switch off skips the
			// checks entirely.
			currentBackupSet.setOpenDirectEnabled(openDirectEnabled);

			if (openDirectEnabled)
			{
				// Enabling OpenDirect clears encryption and sets an empty compression type, as the
				// description text tells the user.
				BSetHandler.clearEncryption(currentBackupSet);
				currentBackupSet.setCompressType("");
				// Only the first unsupported default virtualization platform produces a warning,
				// because the loop breaks after one message. Saving still returns true.
				List<OpenDirectPlatform> supportedPlatforms = OpenDirectUtils.getPlatforms(currentBackupSet.getType(), false);
				for(OpenDirectPlatform op : supportedPlatforms)
				{
					if(op instanceof DefaultVirtualization && !op.isSupported())
					{
						JMainPanel.showColoredMessageWithOption(mainPanel, sectionColor, 2, Messages.bundle.getMessage("OPENDIRECT_PLATFORM_NOT_SUPPORTED", OpenDirectDisplay.getName(currentBackupSet)), true);
						break;
					}
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	protected void reloadSettings()
	{
		if (null == currentBackupSet)
		{
			return;
		}

		refreshTexts();
		// Texts are refreshed first so the names reflect the loaded set before the switch takes
		// its stored value.
		this.enableSwitch.setOn(currentBackupSet.isOpenDirectEnabled());
	}

	/**
	 * This page supplies no privilege id and no key.
	 */
	@Override
	protected String getPrivilegeId()
	{
		return null;
	}

	@Override
	protected Key getKey()
	{
		return null;
	}

	@Override
	protected void setControlsEnabled(boolean editable)
	{
		// Only the switch is enabled or disabled; the texts are unaffected.
		this.enableSwitch.setEnabled(editable);
	}

	private void initComponents()
	{

		this.jOpenDirectPanel = new JPanel();
		this.titleLabel = new JSectionTitleLabel();
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
		this.jOpenDirectSettingPanel = new JPanel();
		this.jEnableOpenDirectPanel = new JPanel();
		this.enableLabel = new JIxdariaTextLabel();
		this.enableSwitch = new JIxdariaSwitch();
		this.descriptionText = new JIxdariaTextParagraph();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		this.jOpenDirectPanel.setOpaque(false);
		this.jOpenDirectPanel.setLayout(new BorderLayout());

		// The empty 44-pixel bottom border separates the title from the scrolling content.
		this.titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 44, 0));
		this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.titleLabel.setText("OpenDirect");
		this.titleLabel.setTitleColor(BACKUP_SETS_SECTION_COLOR);
		this.jOpenDirectPanel.add(this.titleLabel, BorderLayout.NORTH);

		// Horizontal scrolling is turned off so the content stays within the fixed-width panel.
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		this.scrollablePanel.setLayout(new GridBagLayout());

		this.fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		this.fixedWidthPanel.setLayout(new BorderLayout());

		this.jOpenDirectSettingPanel.setOpaque(false);
		this.jOpenDirectSettingPanel.setLayout(new BorderLayout());

		this.jEnableOpenDirectPanel.setOpaque(false);
		this.jEnableOpenDirectPanel.setLayout(new BorderLayout(0, 4));

		this.enableLabel.setText("OpenDirect");
		this.jEnableOpenDirectPanel.add(this.enableLabel, BorderLayout.NORTH);
		this.enableSwitch.setSwitchColor(BACKUP_SETS_SECTION_COLOR);
		this.jEnableOpenDirectPanel.add(this.enableSwitch, BorderLayout.CENTER);

		this.jOpenDirectSettingPanel.add(this.jEnableOpenDirectPanel, BorderLayout.NORTH);

		this.descriptionText.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.descriptionText.setText("Once OpenDirect is enabled, it is allowed to open backup data without restoring.\nBut no encryption and compression will be forced to this backup set.");

		this.jOpenDirectSettingPanel.add(this.descriptionText, BorderLayout.PAGE_END);

		this.fixedWidthPanel.add(this.jOpenDirectSettingPanel, BorderLayout.CENTER);

		// With vertical fill and both weights at 1, the fixed-width panel is centred horizontally
		// in the scrollable panel and stretches to its full height.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1;
		gbc.weighty = 1;

		this.scrollablePanel.add(this.fixedWidthPanel, gbc);
		this.scrollPane.setViewportView(this.scrollablePanel);

		this.jOpenDirectPanel.add(this.scrollPane, BorderLayout.CENTER);

		this.add(this.jOpenDirectPanel, BorderLayout.CENTER);
	}
}
