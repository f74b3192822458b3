/*
 * Builds the licence-change screen: a scrollable, fixed-width column with a subtitle, a paragraph,
 * one input area and a status bullet. The input area holds a text field, a folder picker and a
 * licence-file picker. The panel owns one popup that uses the panel itself as content.
 * showLicenseKeyForm and reloadLicense hand control to that popup, which drives every widget
 * through the static accessors at the end. After an import the popup notifies the status
 * notifier's listeners and then calls onLicenseChanged, which passes the current licence to the
 * adapter given to setLicense.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JLicenseActivationFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JChangeLicenseKeyPanel extends JPanel implements RestorePanel
{
	private UiContext settingsContext;

	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JFixedWidthPanel fixedWidthPanel;

	private JSubTitleLabel subTitleLabel;
	private JIxdariaTextParagraph textParagraph;
	private JPanel jInputPanel;
	private JIxdariaTextField textField;
	private JFilePathItem filePathItem;
	private JLicenseActivationFilePathItem licenseFileItem;
	private JBulletLabel bulletLabel;

	private JChangeLicenseKeyPanel$JChangeLicensePopupPanel popupPanel;

	/**
	 * Listener registry: addListener registers listeners here, and the popup calls
	 * notifyLicenseChanged on it after a successful import.
	 */
	private LicenseStatusNotifier handler = new LicenseStatusNotifier(); // decompiled as ExplorerTreeNode: the licence status notifier (addListener, notifyLicenseChanged)

	public JChangeLicenseKeyPanel(UiContext settingsContext)
	{
		this.settingsContext = settingsContext;
		// Any exception while building is only printed, so fields assigned later, popupPanel
		// included, can be left null.
		try
		{
			this.scrollPane = new JIxdariaScrollPane();
			this.scrollablePanel = new JIxdariaScrollablePanel();
			this.fixedWidthPanel = new JFixedWidthPanel();
			this.subTitleLabel = new JSubTitleLabel();
			this.jContentPanel = new JPanel();
			this.textParagraph = new JIxdariaTextParagraph();
			this.jInputPanel = new JPanel();
			this.textField = new JIxdariaTextField();
			this.filePathItem = new JFilePathItem();
			this.licenseFileItem = new JLicenseActivationFilePathItem();
			this.bulletLabel = new JBulletLabel();

			// whole panels
			setOpaque(false);
			setLayout(new BorderLayout());
			// scrollable panel
			scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			scrollablePanel.setLayout(new GridBagLayout());

			// Empty border: 32 pixels above the subtitle and 50 below the content.
			fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
			fixedWidthPanel.setLayout(new BorderLayout());
			subTitleLabel.setForeground(SETTINGS_SECTION_COLOR);
			// Placeholder text, replaced by the localized message once the popup has been created.
			subTitleLabel.setText("Change License Key");
			fixedWidthPanel.add(subTitleLabel, BorderLayout.NORTH);
			jContentPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
			jContentPanel.setOpaque(false);
			// A 3-pixel vertical gap separates the paragraph, the input area and the status line.
			jContentPanel.setLayout(new BorderLayout(0, 3));
			textParagraph.setText("Enter a valid License Key");
			jContentPanel.add(textParagraph, BorderLayout.NORTH);
			jInputPanel.setOpaque(false);
			jInputPanel.setLayout(new BorderLayout());
			// The three inputs share one panel in its north, centre and south slots. The popup
			// switches their visibility for each step.
			jInputPanel.add(textField, BorderLayout.NORTH);
			filePathItem.setMode(1);
			jInputPanel.add(filePathItem, BorderLayout.CENTER);
			licenseFileItem.setMode(0);
			jInputPanel.add(licenseFileItem, BorderLayout.SOUTH);
			jContentPanel.add(jInputPanel, BorderLayout.CENTER);
			bulletLabel.setText("License key verified successfully");
			jContentPanel.add(bulletLabel, BorderLayout.SOUTH);

			fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);

			GridBagConstraints gridBagConstraints;
			// One cell with both weights set to 1 and vertical fill, so the fixed-width column
			// stretches in height and stays centred horizontally.
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
			scrollablePanel.add(fixedWidthPanel, gridBagConstraints);
			scrollPane.setViewportView(scrollablePanel);

			add(scrollPane, BorderLayout.CENTER);

			// Created after the widgets exist. This panel is both the popup's owner, whose widgets
			// the popup drives, and its content.
			this.popupPanel = new JChangeLicenseKeyPanel$JChangeLicensePopupPanel(this, settingsContext, this);

			// localized texts
			subTitleLabel.setText(Messages.bundle.getMessage("CHANGE_LICENSE_KEY"));
			textParagraph.setText(Messages.bundle.getMessage("ENTER_A_VALID_LICENSE_KEY"));

			filePathItem.setDefaultText();
			licenseFileItem.setDefaultText();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Empty hook. The popup calls it when closing after a successful import, and subclasses may
	 * override it.
	 */
	public void onShow(){
	}
	
	/**
	 * Opens the popup at the key-entry page. The popup throws a RuntimeException if it cannot get
	 * a licence manager.
	 */
	public final void showLicenseKeyForm()
	{
		this.popupPanel.showLicenseKeyPage();
	}

	/**
	 * Opens the popup directly at the licence-file import page.
	 */
	public final void reloadLicense() throws Exception
	{
		this.popupPanel.reload();
	}

	public final void addListener(LicenseStatusListener l)
	{
		// Registered listeners receive the new licence after each successful import.
		handler.addListener(l);
	}

	/** The licence-expired panel's name for showLicenseKeyForm (opens the key entry page). */
	public final void showKeyEntryPopup()
	{
		showLicenseKeyForm();
	}

	/** The licence-expired panel's name for reloadLicense (opens the licence import page). */
	public final void showImportPopup() throws Exception
	{
		reloadLicense();
	}

	/** The licence-expired panel's listener: told the licence after a licence file was imported. */
	private LicenseAdapter licenseAdapter;

	public final void setLicense(LicenseAdapter adapter)
	{
		// With a null adapter, onLicenseChanged does nothing.
		this.licenseAdapter = adapter;
	}

	/**
	 * Run after a licence file was imported (the popup's import step, after the status listeners):
	 * tells the licence adapter the licence now held, as the licence manager reads it
	 * (AppContext.getLicense: it fails while no licence is held). Subclasses refresh their screen.
	 */
	public void onLicenseChanged()
	{
		if (licenseAdapter != null)
			licenseAdapter.onLicenseChanged(com.ixdaria.cloudbacko.ui.AppContext.getLicense());
	}

	/**
	 * These accessors give the popup its owner's private widgets and notifier.
	 */
	static JSubTitleLabel getSubTitleLabel(JChangeLicenseKeyPanel panel)
	{
		return panel.subTitleLabel;
	}

	static JIxdariaTextParagraph getTextParagraph(JChangeLicenseKeyPanel panel)
	{
		return panel.textParagraph;
	}

	static JBulletLabel getBulletLabel(JChangeLicenseKeyPanel panel)
	{
		return panel.bulletLabel;
	}

	static JIxdariaTextField getTextField(JChangeLicenseKeyPanel panel)
	{
		return panel.textField;
	}

	static JFilePathItem getFilePathItem(JChangeLicenseKeyPanel panel)
	{
		return panel.filePathItem;
	}

	static JLicenseActivationFilePathItem getLicenseFileItem(JChangeLicenseKeyPanel panel)
	{
		return panel.licenseFileItem;
	}

	static LicenseStatusNotifier getHandler(JChangeLicenseKeyPanel panel)
	{
		return panel.handler;
	}
}
