/*
 * Hosts the bare-metal restore wizard: a header with a title and a language selector, a scrollable
 * fixed-width body with the network, device and restorer step panels, a status log, and a version
 * label. loadSettings sets the version text and passes the controller and settings to all three
 * steps. The show…Step methods refresh the texts and make exactly one step visible. Picking a
 * language switches the message bundle and rewrites all texts. The status log is capped by
 * clearing it when it fills.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.LanguageNames;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultCaret;

public class JRestoreNixBareMetalWizardContentPanel extends JPanel implements RestorePanel
{
	/**
	 * Cap on lines kept in the status area. appendStatus clears the area once the count reaches
	 * this value, so it holds at most 1000 lines.
	 */
	private final long maxStatusLines = 1000L;
	/**
	 * Number of lines appended since the last clear. It decides whether the next append needs a
	 * leading newline.
	 */
	private long statusLineCount = 0L;
	private JIxdariaScrollablePanel scrollablePanel;
	protected JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	private JRestoreNixBareMetalDevicePanel devicePanel;
	private JPanel jHeaderPanel;
	protected JIxdariaComboBox languageComboBox;
	private JPanel jLanguagePanel;
	private JRestoreNixBareMetalNetworkPanel networkPanel;
	private JPanel jNorthContentPanel;
	private JRestoreNixBareMetalRestorerPanel restorerPanel;
	private JPanel jSouthPanel;
	private JPanel jStatusPanel;
	private JScrollPane jStatusScrollPanel;
	private JTextArea jStatusTextArea;
	protected JSectionTitleLabel titleLabel;
	private JLabel jVersionLabel;

	public JRestoreNixBareMetalWizardContentPanel()
	{
		initUi();
	}
	
	private void initUi()
	{
		try
		{
			// Order matters: initDefaults and initListeners both use components that
			// createComponents builds.
			createComponents();
			initDefaults();
			initListeners();
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initDefaults()
	{
		this.scrollPane.getViewport().setBackground(Color.WHITE);
		jVersionLabel.setText("");
		jStatusTextArea.setEditable(false);
		DefaultCaret statusCaret = (DefaultCaret) jStatusTextArea.getCaret();
		// ALWAYS_UPDATE moves the caret to the end on every change, including changes made off the
		// event dispatch thread, so the log stays scrolled to the newest line.
		statusCaret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		// The status log stays hidden until a caller shows it with setStatusVisible(true).
		setStatusVisible(false);
	}
	
	public void refreshTexts()
	{
		// The title is chosen from which step panel is visible at the time of the call, checking
		// network, then device, otherwise using the restore title.
		if (networkPanel.isVisible())
		{
			titleLabel.setText(Messages.bundle.getMessage("NBMRM_CONFIG_NETWORK"));
		} 
		else if (devicePanel.isVisible())
		{
			titleLabel.setText(Messages.bundle.getMessage("NBMRM_CONFIG_DEVICE"));
		}
		else
		{
			titleLabel.setText(Messages.bundle.getMessage("NBMRM_RESTORE_CLIENT"));
		}
		
		networkPanel.refreshText();
		devicePanel.refresh();
		restorerPanel.refreshText();
	}

	public void loadSettings(WizardController wizardController, Settings settings)
	{
		// The alternate edition shows the first fixed version string. A null settings object, or a
		// non-alternate edition, shows the second.
		if (settings != null && settings.isAlternateEdition())
		{
			jVersionLabel.setText("5.15.2.40");
		}
		else
		{
			jVersionLabel.setText("9.15.2.40");
		}
		networkPanel.loadSettings(wizardController, settings);
		devicePanel.setup(wizardController, settings);
		restorerPanel.loadSettings(wizardController, settings);
	}
	
	protected void showNetworkStep()
	{
		refreshTexts();
		networkPanel.setVisible(true);
		devicePanel.setVisible(false);
		restorerPanel.setVisible(false);
	}

	protected void showDeviceStep()
	{
		refreshTexts();
		networkPanel.setVisible(false);
		devicePanel.setVisible(true);
		restorerPanel.setVisible(false);
	}

	protected void showRestorerStep()
	{
		refreshTexts();
		networkPanel.setVisible(false);
		devicePanel.setVisible(false);
		restorerPanel.setVisible(true);
	}
	
	protected void setStatusVisible(boolean visible)
	{
		jStatusPanel.setVisible(visible);
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setStepsEnabled(enabled);
	}

	/**
	 * Only the step panels' own inputs are toggled; this override of setEnabled passes the flag to
	 * each step.
	 */
	protected void setStepsEnabled(boolean enabled)
	{
		networkPanel.setFieldsEnabled(enabled);
		devicePanel.setMountEnabled(enabled);
		restorerPanel.setFieldsEnabled(enabled);
	}
	
	private void initListeners()
	{
		languageComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// A selection change fires a DESELECTED event for the old item and a SELECTED
				// event for the new one. Only SELECTED is handled, so each change applies the
				// language once.
				if (e.getStateChange() != ItemEvent.SELECTED)
				{
					return;
				}

				Object selectedItem = e.getItem();
				// Items that are not BackupSetTypeOption are ignored, because the language code
				// comes from getKey.
				if (!(selectedItem instanceof BackupSetTypeOption))
				{
					return;
				}

				applyLanguage(((BackupSetTypeOption) selectedItem).getKey());
			}
		});
	}

	protected void applyLanguage(String language)
	{
		// Switches the shared message bundle first, so refreshTexts then reads messages in the new
		// language.
		Messages.setLanguage(language);
		refreshTexts();
	}

	protected void populateLanguages(String[] languageArray)
	{
		List<BackupSetTypeOption> opList = new LinkedList<BackupSetTypeOption>();

		// A null or empty array falls back to a single "en" option, so the combo box always gets
		// at least one entry.
		if (languageArray == null || languageArray.length == 0)
		{
			// generate default language option
			String languageCode = "en";
			String languageDesc = LanguageNames.getLanguageNativeName(languageCode);
			BackupSetTypeOption languageOp = new BackupSetTypeOption(languageCode, languageDesc);
			opList.add(languageOp);
		} 
		else
		{
			for (String languageCode : languageArray)
			{
				String languageDesc = LanguageNames.getLanguageNativeName(languageCode);
				BackupSetTypeOption languageOp = new BackupSetTypeOption(languageCode, languageDesc);
				opList.add(languageOp);
			}
		}

		// toArray fills the pre-sized array. For example, {"de","en"} gives two options, and the
		// first one, "de", is selected and applied below.
		BackupSetTypeOption[] languageOpAry = new BackupSetTypeOption[opList.size()];
		languageOpAry = opList.toArray(languageOpAry);

		if (languageOpAry != null && languageOpAry.length > 0)
		{
			languageComboBox.setFont(new Font("Dialog", Font.PLAIN, 14));
			languageComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(languageOpAry));
			languageComboBox.setSelectedIndex(0);
			// Applies the first language directly, in addition to whatever listener event
			// setSelectedIndex fires.
			applyLanguage(languageOpAry[0].getKey());
		}
	}

	protected JRestoreNixBareMetalNetworkPanel getNetworkPanel()
	{
		return networkPanel;
	}

	protected JRestoreNixBareMetalDevicePanel getDevicePanel()
	{
		return devicePanel;
	}

	protected JRestoreNixBareMetalRestorerPanel getRestorerPanel()
	{
		return restorerPanel;
	}
	
	public void clearStatus()
	{
		statusLineCount = 0L;
		jStatusTextArea.setText("");
	}

	/**
	 * Trace: with a count of 0 the text is added without a newline and the count becomes 1. Later
	 * calls prefix a newline. At 1000 the area is cleared first, so the text starts a fresh log
	 * and the count becomes 1 again.
	 */
	public void appendStatus(String statusText)
	{
		if (statusLineCount >= maxStatusLines)
		{
			clearStatus();
		}

		String newStatusText = statusLineCount > 0 ? "\n" + statusText : statusText;
		jStatusTextArea.append(newStatusText);
		statusLineCount++;
	}
	
	private void createComponents()
	{
		jHeaderPanel = new JPanel();
		titleLabel = new JSectionTitleLabel();
		jLanguagePanel = new JPanel();
		languageComboBox = new JIxdariaComboBox();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jNorthContentPanel = new JPanel();
		networkPanel = new JRestoreNixBareMetalNetworkPanel();
		devicePanel = new JRestoreNixBareMetalDevicePanel();
		restorerPanel = new JRestoreNixBareMetalRestorerPanel();
		jSouthPanel = new JPanel();
		jStatusPanel = new JPanel();
		jStatusScrollPanel = new JScrollPane();
		jStatusTextArea = new JTextArea();
		jVersionLabel = new JLabel();

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//======== jHeaderPanel ========
		{
			jHeaderPanel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
			jHeaderPanel.setOpaque(false);
			jHeaderPanel.setLayout(new BorderLayout());

			//---- titleLabel ----
			titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
			titleLabel.setForeground(BACKUP_SECTION_COLOR);
			titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			// "Title" is a placeholder; refreshTexts replaces it with a bundle message.
			titleLabel.setText("Title");
			jHeaderPanel.add(titleLabel, BorderLayout.CENTER);

			//======== jLanguagePanel ========
			{
				jLanguagePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
				jLanguagePanel.setOpaque(false);
				jLanguagePanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
				jLanguagePanel.add(languageComboBox);
			}
			jHeaderPanel.add(jLanguagePanel, BorderLayout.NORTH);
		}
		add(jHeaderPanel, BorderLayout.NORTH);

		//======== scrollPane ========
		{
			// Horizontal scrolling is turned off, so the body must fit the viewport width and only
			// scrolls vertically.
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			//======== scrollablePanel ========
			{
				scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
				scrollablePanel.setLayout(new GridBagLayout());

				//======== fixedWidthPanel ========
				{
					fixedWidthPanel.setLayout(new BorderLayout());

					//======== jNorthContentPanel ========
					{
						jNorthContentPanel.setOpaque(false);
						jNorthContentPanel.setLayout(new BorderLayout());
						jNorthContentPanel.add(networkPanel, BorderLayout.NORTH);
						jNorthContentPanel.add(devicePanel, BorderLayout.CENTER);
						jNorthContentPanel.add(restorerPanel, BorderLayout.SOUTH);
					}
					fixedWidthPanel.add(jNorthContentPanel, BorderLayout.NORTH);

					//======== jSouthPanel ========
					{
						jSouthPanel.setOpaque(false);
						jSouthPanel.setLayout(new BorderLayout());

						//======== jStatusPanel ========
						{
							jStatusPanel.setBorder(BorderFactory.createEmptyBorder(50, 0, 10, 0));
							jStatusPanel.setOpaque(false);
							jStatusPanel.setLayout(new BorderLayout());

							//---- jStatusTextArea ----
							jStatusTextArea.setColumns(20);
							jStatusTextArea.setRows(5);
							jStatusScrollPanel.setViewportView(jStatusTextArea);
							jStatusPanel.add(jStatusScrollPanel, BorderLayout.NORTH);
						}
						jSouthPanel.add(jStatusPanel, BorderLayout.SOUTH);
					}
					fixedWidthPanel.add(jSouthPanel, BorderLayout.SOUTH);
				}
				// Weight 1.0 with fill VERTICAL centers the fixed-width panel horizontally and
				// stretches it to the full height of the viewport.
				scrollablePanel.add(fixedWidthPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0,
					GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			scrollPane.setViewportView(scrollablePanel);
		}
		add(scrollPane, BorderLayout.CENTER);

		//---- jVersionLabel ----
		jVersionLabel.setText("0.0");
		jVersionLabel.setBorder(BorderFactory.createEmptyBorder(0, 20, 5, 0));
		add(jVersionLabel, BorderLayout.SOUTH);
	}
}
