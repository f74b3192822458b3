/*
 * Builds a panel telling the user a feature is not available in the free edition. It shows a
 * warning icon, a red message paragraph and a download button inside a vertically scrolling panel
 * under a subtitle. initComponents creates the components with placeholder texts, then updateText
 * replaces them with localized messages that carry the product name, version and build number.
 * Clicking the button opens a download page whose address contains the current language code.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.BuildInfo;
import com.ixdaria.cloudbacko.core.ProductInfo;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that tells that a feature is not supported by the free edition, with a button that
 * opens the download page.
 */
public class JNotSupportedByFreeEditionMsgPanel
	extends JPanel
{

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JIxdariaButton buyButton;

	private JPanel jContentPanel;

	private JPanel jMsgPanel;

	private JIxdariaTextParagraph messageParagraph;

	private JSubTitleLabel subTitleLabel;

	private JIxdariaTextLabel warnIconLabel;

	public JNotSupportedByFreeEditionMsgPanel()
	{
		init();
	}

	public JNotSupportedByFreeEditionMsgPanel(Color fgColor)
	{
		// Delegating to this() runs init first, so the subtitle label exists before it is
		// recolored.
		this();
		subTitleLabel.setForeground(fgColor);
	}

	/**
	 * Initialize the components and texts
	 */
	private void init()
	{
		try
		{
			// initComponents must come first because updateText writes to components it creates; a
			// failure in either is only printed, which can leave the panel partly built.
			this.initComponents();
			this.updateText();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Update text of the panel to current language
	 */
	public void updateText()
	{
		messageParagraph
			.setText(Messages.instance.getMessage("FEATURE_NOT_SUPPORTED_MSG",
											AppContext.getProductName(),
											ProductInfo.getProductVersionWithoutBuildNumber(),
											BuildInfo.getProductVersionBuildNumber()));
		// The button message gets version and build joined by a slash, so version 9.0 and build 4
		// give the argument 9.0/4.
		buyButton.setButtonText(Messages.instance.getMessage("DOWNLOAD_ITEM", ProductInfo
			.getProductVersionWithoutBuildNumber()
			+ "/"
			+ BuildInfo.getProductVersionBuildNumber()));
	}

	/**
	 * Set the display text of the subtitle label
	 */
	public void setSubTitle(String title)
	{
		subTitleLabel.setText(title);
	}

	/**
	 * Get contentPanel
	 */
	public JPanel getContentPanel()
	{
		return jContentPanel;
	}

	/**
	 * Open the download page for free edition upgrade.
	 * 
	 * @param evt mouse event
	 */
	private void openDownloadPage(MouseEvent evt)
	{
		// The address includes the current language code as a path segment, so the page opened
		// follows the interface language.
		AuthUrlDialog
			.openUrl("http://www.vendor.example/"
												+ LanguageManager.getLanguage()
												+ "/download/");
	}

	private void initComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		subTitleLabel = new JSubTitleLabel();
		jContentPanel = new JPanel();
		jMsgPanel = new JPanel();
		warnIconLabel = new JIxdariaTextLabel();
		messageParagraph = new JIxdariaTextParagraph();
		// The click first runs the base button handling and then opens the download page.
		buyButton = new JIxdariaButton() {
			@Override
			protected void onMouseClicked(MouseEvent evt)
			{
				super.onMouseClicked(evt);
				openDownloadPage(evt);
			}
		};

		setOpaque(false);
		setLayout(new BorderLayout());

		// Only vertical scrolling is allowed.
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		scrollablePanel.setLayout(new BorderLayout());

		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
		subTitleLabel.setText("Subtitle");
		scrollablePanel.add(subTitleLabel, BorderLayout.NORTH);

		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		jMsgPanel.setOpaque(false);
		jMsgPanel.setLayout(new BorderLayout());

		try
		{
			// If the icon cannot be loaded, the exception is swallowed and the label stays without
			// an icon.
			warnIconLabel.setIcon(new ImageIcon(getClass().getResource("/images/msgtype_warn_48.png")));
		}
		catch (Throwable e)
		{
		}
		warnIconLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		jMsgPanel.add(warnIconLabel, BorderLayout.WEST);

		messageParagraph.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		messageParagraph.setForeground(new Color(255, 0, 0));
		// Placeholder text, replaced by updateText when init runs.
		messageParagraph
			.setText("This feature is not supported by ExampleBackup Free. If you need this feature, click [Buy] button to buy full version.");
		jMsgPanel.add(messageParagraph, BorderLayout.CENTER);

		jContentPanel.add(jMsgPanel, BorderLayout.CENTER);

		buyButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		buyButton.setButtonText("Buy");
		jContentPanel.add(buyButton, BorderLayout.SOUTH);

		scrollablePanel.add(jContentPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

}
