/*
 * Lets the user edit the phone numbers kept in the profile's security settings for SMS
 * authentication. loadSettings rebuilds the rows from the profile's phone list and keeps that list
 * in phones. The Add button opens a popup that receives phoneManager and phones, and the listener
 * on phoneManager appends each Phone it reports to phones and to the rows. A row's delete hook
 * refuses to remove the phone of the latest successful login; otherwise it drops the phone from
 * phones and the row from the list. saveSettings writes phones back into the profile's security
 * settings.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.cloud.SecuritySettings;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JProfileSecuritySettingsPanel extends JSettingsBasicPanel implements HelpProvider
{
	/**
	 * Owner passed to the add-phone popup and to the colored message shown when a delete is
	 * refused.
	 */
	MainController parentPanel;
	Color sectionColor;

	/**
	 * Channel from the add-phone popup back to this panel; registerListener installs the listener
	 * that receives its added items.
	 */
	private BackupSetWrapper phoneManager = new BackupSetWrapper();
	/**
	 * Holds the list returned by getPhoneList of the loaded profile's security settings; stays
	 * null until such settings are loaded.
	 */
	private List<Phone> phones = null;

	private JPanel jContentPanel;
	private JIxdariaTextLabel phoneNumbersLabel;
	private JPanel jListPanel;
	private JIxdariaButton addButton;
	private JPanel jPhonePanel;
	private JPanel jSecuritySettingsContentPanel;
	private JPanel jSecuritySettingsPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel titleLabel;

	public JProfileSecuritySettingsPanel(MainController parentPanel, Color sectionColor)
	{
		this.parentPanel = parentPanel;
		this.sectionColor = sectionColor;

		initialize();
	}

	private void initialize()
	{
		try
		{
			// Components are created before updateTexts sets their text; any error is printed and
			// swallowed.
			buildLayout();

			updateTexts();
			registerListener();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public void updateTexts()
	{
		titleLabel.setText(CoreMessages.messages.getMessage("TITLE_SECURITY_SETTINGS"));
		phoneNumbersLabel.setText(CoreMessages.messages.getMessage("PHONE_NUMBERS_FOR_SMS_AUTH"));
		addButton.setButtonText(CoreMessages.messages.getMessage("ADD"));
	}

	private void showAddPhoneDialog(MouseEvent e)
	{
		JProfileSecuritySettingsPhoneItemPanel listItem = new JProfileSecuritySettingsPhoneItemPanel(parentPanel, sectionColor, phoneManager, phones);
		listItem.showPopup();
	}

	private void registerListener()
	{
		// Listeners already on phoneManager are dropped first, so only the one below receives
		// added items.
		phoneManager.clearListeners();

		phoneManager.addListener(new ListListener()
		{
			@Override
			public void onItemAdded(ListEvent evt) // listChanged(evt) -> the ListListener ITEM hook onItemAdded (popup added a phone)
			{
				Object obj = evt.getItem();

				// Items that are not a Phone are ignored.
				if (obj instanceof Phone)
				{
					addPhone((Phone) obj);
				}
			}
		});
	}

	public void addPhoneItem(final Phone newPhone)
	{
		// Each row is wrapped through createCellRenderer, so a subclass can supply a different
		// wrapper.
		JProfileSecuritySettingsPanel.CellRenderer cellRenderer = createCellRenderer(new JProfileSecuritySettingsPhoneListItem(newPhone)
		{
			@Override
			public void removePhone(final Phone phone, final JProfileSecuritySettingsPhoneListItem item) // onRemove -> the row's delete hook removePhone(phone, item)
			{
				// Built as country code, dash, number, for example code 44 and number 7700 give
				// "44-7700", the form compared with the login info's phone number.
				String phoneKey = phone.getCountryCode() + "-" + phone.getPhoneNumber();

				SuccessfulLoginInfo lastSuccessfulLoginInfo = JProfileSecuritySettingsPanel.this.userProfile.getLastSuccessfulLoginInfo(false);

				// the phone used for the latest login must not be deleted
				if (lastSuccessfulLoginInfo != null && phoneKey.equals(lastSuccessfulLoginInfo.getPhoneNumber()))
				{
					JMainPanel.showColoredMessage(JProfileSecuritySettingsPanel.this.parentPanel, JProfileSecuritySettingsPanel.this.sectionColor, 0, CoreMessages.messages.getMessage("CANNOT_DELETE_LATEST_LOGIN_PHONE")); // 4-argument showMessageDialog -> showColoredMessage (same owner, color, type, message)
					return;
				}

				// The phone is dropped from the list before its row, so saveSettings no longer
				// writes it even though the row is removed separately.
				JProfileSecuritySettingsPanel.this.removePhone(phone); // the panel's own removePhone (the row now declares a 2-arg one)
				removePhoneItem(item);
			}
		});

		jListPanel.add(cellRenderer);
		// Revalidating makes the vertical BoxLayout lay out the new row.
		jListPanel.revalidate();
	}

	private void addPhone(Phone newPhone)
	{
		// phones must already be set by refreshPhoneList, since the new phone is appended to that
		// list.
		phones.add(newPhone);
		addPhoneItem(newPhone);
	}

	final void removePhone(Phone phone)
	{
		// Only the first entry equal to the phone is removed; further equal entries stay in the
		// list.
		for (int i = 0; i < phones.size(); i++)
		{
			if (phone.equals(phones.get(i)))
			{
				phones.remove(i);
				break;
			}
		}
	}

	protected void removePhoneItem(JProfileSecuritySettingsPhoneListItem deleteItem)
	{
		// The wrapper is found by comparing its row with equals, and the search stops at the first
		// match.
		for (Component c : jListPanel.getComponents())
		{
			if (c instanceof CellRenderer)
			{
				JProfileSecuritySettingsPhoneListItem item = ((CellRenderer) c).getItem();
				if (deleteItem.equals(item))
				{
					jListPanel.remove(c);
					jListPanel.revalidate();
					break;
				}
			}
		}
	}

	private void refreshPhoneList()
	{
		// Rows are cleared before being rebuilt, so repeated loads do not stack duplicate rows.
		jListPanel.removeAll();

		SecuritySettings securitySettings = userProfile.getSecuritySettings();

		if (securitySettings != null)
		{
			this.phones = securitySettings.getPhoneList();

			for (Phone phone : phones)
			{
				addPhoneItem(phone);
			}
		}
	}

	@Override
	public boolean saveSettings()
	{
		// Returning false here stops the Profile section from switching to another item.
		if (userProfile == null)
			return false;

		SecuritySettings securitySettings = userProfile.getSecuritySettings();

		if (securitySettings != null)
		{
			// When security settings are null nothing is written and null is set back on the
			// profile.
			securitySettings.setPhoneList(this.phones);
		}

		userProfile.setSecuritySettings(securitySettings);

		return true;
	}

	@Override
	protected void loadSettings()
	{
		if (userProfile == null)
			return;

		refreshPhoneList();
	}

	@Override
	protected String getTitle()
	{
		return "";
	}

	@Override
	public String getHelpPage()
	{
		return "Profile_SecuritySettings.html";
	}

	protected CellRenderer createCellRenderer(JProfileSecuritySettingsPhoneListItem item)
	{
		return new CellRenderer(item);
	}

	/**
	 * Nests scroll pane, scrollable panel, then a content panel with 50-pixel side margins holding
	 * the title, the label and row list, and the Add button; the literal texts are replaced by
	 * updateTexts.
	 */
	private void buildLayout()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jContentPanel = new JPanel();
		jSecuritySettingsPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jSecuritySettingsContentPanel = new JPanel();
		phoneNumbersLabel = new JIxdariaTextLabel();
		jListPanel = new JPanel();
		jPhonePanel = new JPanel();
		addButton = new JIxdariaButton()
		{
			@Override
			protected void onMouseClicked(MouseEvent e)
			{
				showAddPhoneDialog(e);
			}
		};

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		// Only vertical scrolling is allowed, so rows wrap to the viewport width instead of
		// widening it.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setFocusable(false);

		scrollablePanel.setLayout(new BorderLayout());

		jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		jSecuritySettingsPanel.setOpaque(false);
		jSecuritySettingsPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setText("Security Settings");
		titleLabel.setTitleColor(sectionColor);
		jSecuritySettingsPanel.add(titleLabel, BorderLayout.NORTH);

		jSecuritySettingsContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jSecuritySettingsContentPanel.setOpaque(false);
		jSecuritySettingsContentPanel.setLayout(new GridBagLayout());

		phoneNumbersLabel.setText("Phone numbers for SMS authentication");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		jSecuritySettingsContentPanel.add(phoneNumbersLabel, gridBagConstraints);

		jListPanel.setOpaque(false);
		jListPanel.setLayout(new BoxLayout(jListPanel, BoxLayout.Y_AXIS));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// A weight of 1.0 lets the row column take the spare horizontal space of the grid.
		gridBagConstraints.weightx = 1.0;
		jSecuritySettingsContentPanel.add(jListPanel, gridBagConstraints);

		jSecuritySettingsPanel.add(jSecuritySettingsContentPanel, BorderLayout.CENTER);

		jPhonePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		jPhonePanel.setOpaque(false);
		jPhonePanel.setLayout(new BorderLayout());

		addButton.setButtonText("Add");
		jPhonePanel.add(addButton, BorderLayout.CENTER);

		jSecuritySettingsPanel.add(jPhonePanel, BorderLayout.SOUTH);

		// Placed NORTH so the settings keep their preferred height at the top instead of
		// stretching to fill the scroll view.
		jContentPanel.add(jSecuritySettingsPanel, BorderLayout.NORTH);

		scrollablePanel.add(jContentPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Pads one phone row; getItem lets removePhoneItem find the wrapper that holds a given row.
	 */
	public static class CellRenderer extends JPanel
	{
		private JProfileSecuritySettingsPhoneListItem item;

		public CellRenderer(JProfileSecuritySettingsPhoneListItem item)
		{
			this.item = item;

			layoutItem();
		}

		private void layoutItem()
		{
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
			setOpaque(false);
			setLayout(new BorderLayout());

			add(item, BorderLayout.CENTER);
		}

		public JProfileSecuritySettingsPhoneListItem getItem()
		{
			return this.item;
		}
	}
}
