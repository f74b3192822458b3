/*
 * Shows and edits the retention policy of the current backup set: an on/off switch, then a choice
 * between a simple rule (one period and unit) and a list of advanced policies. reloadSettings
 * passes the set's RetentionPolicySettings to applySettings, which fills the controls;
 * saveSettings checks the controls and writes them back into the same settings object. New or
 * edited advanced policies come back from a popup through the shared retentionDataHandler, whose
 * listener adds each one to both the visible list and the settings. The switch and the radio
 * buttons decide which sections are visible.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.RetentionPolicyItem;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetRetentionPolicyPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Shared with every popup opened from the policy list. The listener attached in bindListeners
	 * is how a popup's policy reaches this panel, since the popup does not return it.
	 */
	BackupSetWrapper retentionDataHandler = new BackupSetWrapper();

	MainController panelContext;

	private ButtonGroup buttonGroup1;

	private JPanel jAdvRetentionPanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JIxdariaTextLabel existingPoliciesLabel;

	private JIxdariaTextLabel enableLabel;

	private JIxdariaTextLabel keepDeletedLabel;

	private JPanel jRetentionContentPanel;

	private JPanel jRetentionOnOffPanel;

	private JPanel jRetentionPanel;

	JAddNewList policyList;

	private JBSetRetentionPolicyPeriodPanel periodPanel;

	protected JPanel jRetentionSettingPanel;

	private JSubTitleLabel titleLabel;

	protected JIxdariaSwitch enableSwitch;

	private JIxdariaRadioButton advancedRadio;

	private JPanel jRetentionTypePanel;

	private JIxdariaRadioButton simpleRadio;

	private JIxdariaTextParagraph descriptionParagraph;

	private JPanel jSimpleRetentionPanel;

	/**
	 * The whole UI is built here; panelContext is only passed on to the policy popups.
	 */
	public JBSetRetentionPolicyPanel(MainController panelContext)
	{
		this.panelContext = panelContext;
		initialize();
	}

	/**
	 * The order matters: buildUi creates every component, then updateTexts and bindListeners use
	 * them. If a step throws, the exception is printed and the later steps are skipped.
	 */
	private void initialize()
	{
		try
		{
			buildUi();
			initExtra();

			// localize ui
			updateTexts();

			bindListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initExtra()
	{
	}

	/**
	 * Replaces the English default texts set in buildUi with localized messages. policyList is
	 * re-initialized after its label changes, and the period panel relabels its unit entries.
	 */
	public void updateTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("RETENTION_POLICY"));
		enableLabel.setText(Messages.messages.getMessage("ENABLE_RETENTION_POLICY"));
		enableSwitch.reloadText();

		descriptionParagraph.setText(Messages.messages.getMessage("HOW_TO_RETAIN_FILES_IN_BACKUP_SET"));
		simpleRadio.setText(Messages.messages.getMessage("SIMPLE"));
		advancedRadio.setText(Messages.messages.getMessage("ADVANCED"));

		keepDeletedLabel.setText(Messages.messages.getMessage("KEEP_THE_DELETED_FILES_FOR"));
		existingPoliciesLabel.setText(Messages.messages.getMessage("EXISTING_ADVANCED_RETENTION_POLICIES"));
		policyList.setLabelText(Messages.messages.getMessage("ADD_NEW_ADVANCED_RETENTION_POLICY"));
		policyList.initComponents();

		periodPanel.localizeUnits();
	}

	private void bindListeners()
	{
		// Add opens a popup for a new policy on the current set's advanced list.
		policyList.setAddNewListener(new AddNewDestListListener()
		{
			@Override
			public void onAdd()
			{
				// With no backup set loaded there is no settings object, so neither action does
				// anything.
				RetentionPolicySettings settings = getPolicySettings();
				if (settings == null)
				{
					return;
				}
				new JBSetRetentionPolicyItemPanel(panelContext, retentionDataHandler, settings.getAdvancedRetentionPolicyList(),
						currentBackupSet.getID()).showPopup();
			}

			@Override
			public void onEdit()
			{
				RetentionPolicySettings settings = getPolicySettings();
				if (settings == null)
				{
					return;
				}

				ListItem selectedItem = policyList.getSelectedItem();
				// Only RetentionPolicyItem rows carry a policy; a null selection or any other item
				// type is ignored.
				if (!(selectedItem instanceof RetentionPolicyItem))
				{
					return;
				}

				final RetentionPolicyItem item = (RetentionPolicyItem) selectedItem;
				final RetentionPolicySettings finalSettings = settings;
				// Editing works as remove and add: the onInit override removes the old policy from
				// both the list and the settings, and an edited policy reported through
				// onPolicySelected is added like a new one.
				new JBSetRetentionPolicyItemPanel(panelContext, retentionDataHandler, settings.getAdvancedRetentionPolicyList(),
						currentBackupSet.getID(), item.getPolicy())
				{
					@Override
					public void onInit()
					{
						removeAdvancedPolicy(finalSettings, item);
					}
				}.showPopup();
			}
		});

		// Earlier listeners are dropped first, so repeated binding does not stack duplicates.
		retentionDataHandler.removeAllListeners();
		retentionDataHandler.addListener(new ListListener()
		{
			@Override
			public void onPolicySelected(ListEvent e)
			{
				Object obj = e.getValue();
				if (obj instanceof AdvancedRetentionPolicy)
				{
					// Non-policy values are ignored. addAdvancedPolicy checks the settings for
					// null itself.
					addAdvancedPolicy(getPolicySettings(), (AdvancedRetentionPolicy) obj);
				}
			}

			@Override
			public void onRefresh()
			{
				policyList.clearSelection();
			}
		});
	}

	@Override
	public String getHelpPage()
	{
		return "BS_RetentionPolicy.html";
	}

	/**
	 * Reads from the inherited currentBackupSet. Returns null when no set is loaded, and callers
	 * check for that.
	 */
	protected RetentionPolicySettings getPolicySettings()
	{
		return currentBackupSet != null ? currentBackupSet.getRetentionPolicySettings() : null;
	}

	/**
	 * The type chooser and both type sections are all inside jRetentionSettingPanel, so turning
	 * the switch off hides them together.
	 */
	final void updateSettingVisibility()
	{
		boolean enable = enableSwitch.isOn();
		jRetentionSettingPanel.setVisible(enable);
	}

	/**
	 * Copies stored settings into the controls. Any type other than "SIMPLE", including null,
	 * selects Advanced and leaves the period panel unchanged. For example, type "SIMPLE", period
	 * 7, unit "DAYS" checks Simple, selects the preset 7 and shows the Day(s) unit.
	 */
	protected void applySettings(RetentionPolicySettings settings)
	{
		if (settings == null)
		{
			return;
		}

		enableSwitch.setOn(settings.isEnabled());
		updateSettingVisibility();

		if ("SIMPLE".equals(settings.getType()))
		{
			int period = settings.getPeriod();
			String unit = settings.getUnit();
			simpleRadio.setSelected(true);
			periodPanel.setPeriod(period);
			periodPanel.setUnit(unit);
		}
		else
		{
			advancedRadio.setSelected(true);
		}

		// The list is cleared first, so reloading the same set or loading another one does not
		// repeat rows.
		policyList.clearItems();
		addAdvancedPolicies(settings.getAdvancedRetentionPolicyList());

		// Needed because setSelected on a radio button does not fire its ActionListener, so the
		// section visibility would not change otherwise.
		updateTypePanels();
	}

	/**
	 * Only list rows are created here, because the settings already hold these policies.
	 */
	private void addAdvancedPolicies(List<AdvancedRetentionPolicy> advList)
	{
		if (advList == null || advList.isEmpty())
		{
			return;
		}

		for (Iterator<AdvancedRetentionPolicy> it = advList.iterator(); it.hasNext();)
		{
			AdvancedRetentionPolicy p = it.next();
			RetentionPolicyItem item = new RetentionPolicyItem(p);
			policyList.addItem(item);
		}
	}

	/**
	 * Adds the policy to both the list and the settings, so the two stay in step.
	 */
	private void addAdvancedPolicy(RetentionPolicySettings settings, AdvancedRetentionPolicy policy)
	{
		if (settings == null || policy == null)
		{
			return;
		}

		RetentionPolicyItem item = new RetentionPolicyItem(policy);
		policyList.addItem(item);
		settings.addAdvancedRetentionPolicy(policy);
	}

	/**
	 * Also called from the edit popup's onInit. Removes the row and the policy together.
	 */
	protected void removeAdvancedPolicy(RetentionPolicySettings settings, RetentionPolicyItem item)
	{
		if (settings == null || item == null)
		{
			return;
		}

		policyList.removeItem(item);
		settings.removeAdvancedRetentionPolicy(item.getPolicy());
	}

	private void updateTypePanels()
	{
		boolean simple = simpleRadio.isSelected();
		jSimpleRetentionPanel.setVisible(simple);
		jAdvRetentionPanel.setVisible(!simple);
	}

	/**
	 * Returns false when no set is loaded, and throws with a localized message when the input is
	 * not valid. When the switch is off, the type, period and unit are left as stored and only the
	 * disabled flag is written.
	 */
	@Override
	public boolean saveSettings() throws Exception
	{
		RetentionPolicySettings settings = getPolicySettings();
		if (currentBackupSet == null || settings == null)
		{
			return false;
		}

		boolean enable = enableSwitch.isOn();
		if (enable)
		{
			if (simpleRadio.isSelected())
			{
				settings.setType("SIMPLE");
				// getPeriod throws for non-numeric or negative text typed into the editable combo.
				// The type and period are written before the unit is checked.
				settings.setPeriod(periodPanel.getPeriod());

				String unit = periodPanel.getUnit();
				// getUnit gives "" when no unit item is selected.
				if ("".equals(unit))
				{
					throw new Exception(Messages.messages.getMessage("INVALID_RETENTION_POLICY_UNIT"));
				}
				settings.setUnit(unit);
			}
			else
			{
				settings.setType("ADVANCED");

				// Advanced mode needs at least one policy already in the settings; a null or empty
				// list is rejected.
				List list = settings.getAdvancedRetentionPolicyList();
				if (list == null || list.size() <= 0)
				{
					throw new Exception(Messages.messages.getMessage("NO_ADVANCED_RETENTION_POLICY_MSG"));
				}
			}
		}
		// Reached both when the switch is off and after the checks pass.
		settings.setEnabled(enable);

		return true;
	}

	@Override
	protected void reloadSettings()
	{
		if (currentBackupSet == null)
		{
			return;
		}

		applySettings(getPolicySettings());
	}

	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.RetentionPolicySettings.getID();
	}

	/**
	 * Disabling the period panel also disables its two combos, through its setEnabled override.
	 */
	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		enableSwitch.setEnabled(enabled);
		simpleRadio.setEnabled(enabled);
		advancedRadio.setEnabled(enabled);

		policyList.setEnabled(enabled);

		periodPanel.setEnabled(enabled);
	}

	/**
	 * Component tree: scrollPane holds scrollablePanel (title at the top, jRetentionPanel in the
	 * centre). jRetentionPanel holds the switch row at the top and jRetentionSettingPanel below
	 * it. jRetentionSettingPanel holds the type chooser at the top and the content panel below it,
	 * with the simple section in the centre and the advanced section at the bottom. The English
	 * texts set here are replaced by updateTexts.
	 */
	private void buildUi()
	{
		buttonGroup1 = new ButtonGroup();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		titleLabel = new JSubTitleLabel();
		jRetentionPanel = new JPanel();
		jRetentionOnOffPanel = new JPanel();
		enableLabel = new JIxdariaTextLabel();
		// Clicking the switch updates the section visibility at once. Code that calls setOn
		// directly, such as applySettings, calls updateSettingVisibility itself.
		enableSwitch = new JIxdariaSwitch()
		{
			@Override
			public void onMouseClicked(MouseEvent me)
			{
				super.onMouseClicked(me);
				updateSettingVisibility();
			};
		};
		jRetentionSettingPanel = new JPanel();
		jRetentionTypePanel = new JPanel();
		descriptionParagraph = new JIxdariaTextParagraph();
		simpleRadio = new JIxdariaRadioButton();
		advancedRadio = new JIxdariaRadioButton();
		jRetentionContentPanel = new JPanel();
		jSimpleRetentionPanel = new JPanel();
		keepDeletedLabel = new JIxdariaTextLabel();
		periodPanel = new JBSetRetentionPolicyPeriodPanel();
		jAdvRetentionPanel = new JPanel();
		existingPoliciesLabel = new JIxdariaTextLabel();
		policyList = new JAddNewList();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
		scrollablePanel.setLayout(new BorderLayout());

		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("Retention Policy");
		scrollablePanel.add(titleLabel, BorderLayout.NORTH);

		jRetentionPanel.setOpaque(false);
		jRetentionPanel.setLayout(new BorderLayout());

		jRetentionOnOffPanel.setOpaque(false);
		jRetentionOnOffPanel.setLayout(new BorderLayout());

		enableLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		enableLabel.setText("Enable Retention Policy");
		jRetentionOnOffPanel.add(enableLabel, BorderLayout.CENTER);

		enableSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		enableSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		enableSwitch.setOn(false);
		jRetentionOnOffPanel.add(enableSwitch, BorderLayout.SOUTH);

		jRetentionPanel.add(jRetentionOnOffPanel, BorderLayout.NORTH);

		jRetentionSettingPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jRetentionSettingPanel.setOpaque(false);
		jRetentionSettingPanel.setLayout(new BorderLayout());

		jRetentionTypePanel.setOpaque(false);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// The 5 and 4 pixel entries are spacer columns and rows, which is why components use grid
		// rows 0, 2 and 4.
		gridBagLayout.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 4, 0, 4, 0 };
		jRetentionTypePanel.setLayout(gridBagLayout);

		descriptionParagraph.setText("How to retain the files in the backup set, which have been deleted in the backup source");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1;
		jRetentionTypePanel.add(descriptionParagraph, gridBagConstraints);

		// The ButtonGroup makes the two radio buttons exclusive; Simple is the default choice.
		buttonGroup1.add(simpleRadio);
		simpleRadio.setSelected(true);
		simpleRadio.setText("Simple");
		simpleRadio.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				onSimpleSelected(e);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jRetentionTypePanel.add(simpleRadio, gridBagConstraints);

		buttonGroup1.add(advancedRadio);
		advancedRadio.setText("Advanced");
		advancedRadio.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				onAdvancedSelected(e);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jRetentionTypePanel.add(advancedRadio, gridBagConstraints);

		jRetentionSettingPanel.add(jRetentionTypePanel, BorderLayout.NORTH);

		jRetentionContentPanel.setOpaque(false);
		jRetentionContentPanel.setLayout(new BorderLayout());

		jSimpleRetentionPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
		jSimpleRetentionPanel.setOpaque(false);
		jSimpleRetentionPanel.setLayout(new BorderLayout());

		keepDeletedLabel.setText("Keep the deleted files for");
		jSimpleRetentionPanel.add(keepDeletedLabel, BorderLayout.NORTH);

		periodPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jSimpleRetentionPanel.add(periodPanel, BorderLayout.CENTER);

		jRetentionContentPanel.add(jSimpleRetentionPanel, BorderLayout.CENTER);

		jAdvRetentionPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
		jAdvRetentionPanel.setOpaque(false);
		jAdvRetentionPanel.setLayout(new BorderLayout());

		existingPoliciesLabel.setText("Existing advanced retention policies");
		jAdvRetentionPanel.add(existingPoliciesLabel, BorderLayout.NORTH);

		policyList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		policyList.setLabelText("Add new advanced retention policy");
		jAdvRetentionPanel.add(policyList, BorderLayout.CENTER);

		jRetentionContentPanel.add(jAdvRetentionPanel, BorderLayout.SOUTH);

		jRetentionSettingPanel.add(jRetentionContentPanel, BorderLayout.CENTER);

		jRetentionPanel.add(jRetentionSettingPanel, BorderLayout.CENTER);

		scrollablePanel.add(jRetentionPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	private void onSimpleSelected(ActionEvent e)
	{
		updateTypePanels();
	}

	private void onAdvancedSelected(ActionEvent e)
	{
		updateTypePanels();
	}

	/**
	 * The key is the settings object, and is null when no backup set is loaded.
	 */
	@Override
	protected Key getKey()
	{
		return getPolicySettings();
	}
}
