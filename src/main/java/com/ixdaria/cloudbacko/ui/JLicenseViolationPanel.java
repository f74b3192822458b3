/*
 * Shows a license violation warning: a message and the list of module usages inside a scroll pane
 * whose height is pinned at 300. The panel also serves as the content of a
 * JLicenseViolationPopupPanel. The constructor lays out the warning icon beside the message and
 * the usage list below, wraps them in a fixed-width panel centred in the scroll view, then creates
 * the popup and fills in the icon, text and usages. showPopup asks the popup to show its mask, and
 * the popup's OK action calls back into onDestroy.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.settings.JLicenseViolationList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JLicenseViolationPanel extends JPanel implements RestorePanel
{
	private JLicenseViolationPanel$JLicenseViolationPopupPanel popupPanel = null;
	private ArrayList<ResponseModuleUsage> moduleUsages;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jDetailWarnInfoPanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JIxdariaTextLabel warnIconLabel;
	private JLicenseViolationList violationList;
	private JPanel jViolationContentPanel;
	private JIxdariaTextParagraph messageParagraph;
	private JPanel jViolationPanel;
		
	/**
	 * Hook called by the popup after its OK action; it is empty here, so only subclasses that
	 * override it react.
	 */
	protected void onDestroy() {};
	
	/**
	 * Setup errors are printed, not thrown, so a failure midway can leave popupPanel null, and
	 * showPopup then does nothing.
	 */
	public JLicenseViolationPanel(final UiContext a_controller, final String a_message, ArrayList<ResponseModuleUsage> a_moduleUsages)
	{
		this.moduleUsages = a_moduleUsages;
		try
		{
			// the scroll pane always keeps a height of 300
			scrollPane = new JIxdariaScrollPane()
			{
				public Dimension getMaximumSize()
				{
					Dimension maximumSize = super.getMaximumSize();
					maximumSize.height = 300;
					return maximumSize;
				}

				public Dimension getMinimumSize()
				{
					Dimension minimumSize = super.getMinimumSize();
					minimumSize.height = 300;
					return minimumSize;
				}

				public Dimension getPreferredSize()
				{
					Dimension preferredSize = super.getPreferredSize();
					preferredSize.height = 300;
					return preferredSize;
				}
			};
			scrollablePanel = new JIxdariaScrollablePanel();
			fixedWidthPanel = new JFixedWidthPanel();
			jViolationPanel = new JPanel();
			jViolationContentPanel = new JPanel();
			warnIconLabel = new JIxdariaTextLabel();
			messageParagraph = new JIxdariaTextParagraph();
			jDetailWarnInfoPanel = new JPanel();
			violationList = new JLicenseViolationList();

			setOpaque(false);
			setLayout(new GridBagLayout());
			scrollablePanel.setLayout(new GridBagLayout());
			fixedWidthPanel.setLayout(new BorderLayout());

			// The 32-pixel top gap separates the warning from the top of the scroll view.
			jViolationPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
			jViolationPanel.setOpaque(false);
			jViolationPanel.setLayout(new BorderLayout());

			jViolationContentPanel.setOpaque(false);
			jViolationContentPanel.setLayout(new BorderLayout());

			warnIconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
			warnIconLabel.setVerticalAlignment(SwingConstants.TOP);
			jViolationContentPanel.add(warnIconLabel, BorderLayout.WEST);

			// This text is overwritten by a_message later in the constructor, so it stays only if
			// setup stops before then.
			messageParagraph.setText("License Violation! Your total installations of CloudBacko Pro software and mocules used exceeded the maximum allowed usage. You need to resolve this problem in 14 days by (1). uninstalling the exceeded software and deleting all the backup sets created by the exceeded modules. or (2). buying more licenses. Otherwise, all your CloudBacko Pro software using this license key will be disabled. If you have already uninstalled the exceeded CloudBacko Pro software or deleted the exceeded backup sets, this warning message will not be shown after 2 days.");
			jViolationContentPanel.add(messageParagraph, BorderLayout.CENTER);
			jViolationPanel.add(jViolationContentPanel, BorderLayout.NORTH);

			jDetailWarnInfoPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
			jDetailWarnInfoPanel.setOpaque(false);
			jDetailWarnInfoPanel.setLayout(new BorderLayout());

			violationList.setOpaque(false);
			jDetailWarnInfoPanel.add(violationList, BorderLayout.CENTER);
			jViolationPanel.add(jDetailWarnInfoPanel, BorderLayout.CENTER);
			fixedWidthPanel.add(jViolationPanel, BorderLayout.CENTER);

			// Filling only vertically, with the default centre anchor, keeps the fixed-width panel
			// at its own width and centred across the scroll view.
			GridBagConstraints fixedWidthConstraints = new GridBagConstraints();
			fixedWidthConstraints.fill = GridBagConstraints.VERTICAL;
			fixedWidthConstraints.weightx = 1.0;
			fixedWidthConstraints.weighty = 1.0;
			scrollablePanel.add(fixedWidthPanel, fixedWidthConstraints);
			scrollPane.setViewportView(scrollablePanel);

			// The scroll pane stretches across the width, while its height stays at 300 because of
			// the size overrides above.
			GridBagConstraints scrollConstraints = new GridBagConstraints();
			scrollConstraints.fill = GridBagConstraints.HORIZONTAL;
			scrollConstraints.weightx = 1.0;
			scrollConstraints.weighty = 1.0;
			add(scrollPane, scrollConstraints);

			// The popup keeps this panel as its parent so its OK action can call onDestroy, and it
			// receives this panel as its content.
			popupPanel = new JLicenseViolationPanel$JLicenseViolationPopupPanel(this, a_controller);
			popupPanel.setContentPanel(this); // show this panel inside the popup
			
			// The warn icon comes from the popup class's static accessor.
			warnIconLabel.setIcon(JLicenseViolationPanel$JLicenseViolationPopupPanel.getWarnIcon());
			messageParagraph.setForeground(messageTextColor);
			messageParagraph.setText(a_message);
			violationList.setUsages(moduleUsages);
			jViolationPanel.setVisible(true);
			
			// Starts the view at the top once the content is filled in.
			scrollPane.scrollToTop();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Does nothing if construction failed before the popup was created.
	 */
	public final void showPopup()
	{
		if (popupPanel != null)
		{
			popupPanel.showMask();
		}
	}
}
