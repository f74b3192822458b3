/*
 * A panel where the user picks options for running a backup of one backup set. setBackupSet fills
 * it from the set: a header with the set's icon and name, a backup type sub-panel, and an advanced
 * section that is hidden by default. The advanced section holds the in-file delta radio buttons, a
 * checkbox row for each destination and a retention policy checkbox. Callers then read the choices
 * through getBackupType, getDeltaType, getSelectedDestinations and isRunRetentionPolicy. All
 * destination rows share one listener that re-runs updateDestListItemStates, so the last checked
 * destination cannot be unchecked. jbInit, run from the constructor, builds every component that
 * the other methods use.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconTwoRowTextItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JBackupOptionPanel extends JPanel implements UiTheme, RestorePanel
{	
	private UiContext uiHandler;
	private BackupSet backupSet;
	/**
	 * Starts false, so the advanced section is hidden until the link is clicked.
	 */
	private boolean advancedOptionsVisible = false;
	private ArrayList<JBackupOptionDestListItem> destListItems = new ArrayList<JBackupOptionDestListItem>();
	/**
	 * One listener instance is added to every destination row; any user toggle re-checks which
	 * rows may still be unchecked.
	 */
	private OptionChangeListener destChangeListener = new OptionChangeListener()
	{
		public void onChanged() 
		{
			onDestListChanged(JBackupOptionPanel.this);
		}
	};
	
	public JBackupOptionPanel(UiContext uiHandler)
	{
		this.uiHandler = uiHandler;
		
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A null set, or one equal to the current set, leaves the panel untouched, so choices already
	 * made for the current set are not reset.
	 */
	public final void setBackupSet(BackupSet bset)
	{
		if(bset == null || (backupSet != null && backupSet.equals(bset)))
			return;
		
		this.backupSet = bset;
		
		// backup set item
		backupSetItem.setIcon(BackupSetItem.getIcon(bset.getType(), 1));
		backupSetItem.setName(bset.getName());
		
		// backup type
		backupTypePanel.setBackupSet(bset);
		
		// in-file delta type
		boolean enabled = (bset != null && bset.getInFileDeltaSettings().isEnabled());
		// Full is selected first, so it stays selected when in-file delta is disabled or when the
		// set's delta type is anything other than "D" or "I".
		fullRadioButton.setSelected(true);
		if(enabled)
		{
			setRadioButtonsEnabled(true);
			
			String deltaType = bset.getDeltaType(); 
			if("D".equals(deltaType))
				differentialRadioButton.setSelected(true);
			else if("I".equals(deltaType))
				incrementalRadioButton.setSelected(true);
		}
		else
		{
			setRadioButtonsEnabled(false);					
		}
		
		// destinations
		ArrayList<DestinationType> list = BSetHandler.getDestinations(bset);
		// Old rows are dropped from both the panel and destListItems, so the two stay in step when
		// the set changes.
		jDestListPanel.removeAll();
		destListItems.clear(); 
		if(list != null)
		{
			JBackupOptionDestListItem destListItem;
			for(int i = 0; i < list.size(); i++)
			{
				destListItem = new JBackupOptionDestListItem(list.get(i));
				destListItem.addListener(destChangeListener);
				// Every row except the first gets 5 px of top spacing.
				if(i != 0)
					destListItem.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
				// Every destination starts checked. setSelected does not fire destChangeListener,
				// so the enabled state is worked out once, after the loop.
				destListItem.setSelected(new Boolean(true));
				jDestListPanel.add(destListItem);
				destListItems.add(destListItem);
			}
			updateDestListItemStates(); // Last/only destination is not selectable (checkbox is disabled)
			// Shows the top of the options again after the content is rebuilt.
			scrollPane.scrollToTop();
		}
	}
	
	private void setRadioButtonsEnabled(boolean enabled)
	{
		fullRadioButton.setEnabled(enabled);
		differentialRadioButton.setEnabled(enabled);
		incrementalRadioButton.setEnabled(enabled);					
	}
	
	public final String getBackupType()
	{
		// Returns an empty string if backupTypePanel was never created because jbInit failed.
		return (backupTypePanel != null) ? backupTypePanel.getBackupType() : "";
	}
	
	public final String getDeltaType()
	{
		// Falls back to "F" when no radio button is selected. Otherwise it returns the action
		// command set in jbInit: "F", "D" or "I".
		String deltaType = "F";
		ButtonModel bm;
		if((bm = deltaTypeButtonGroup.getSelection()) != null)
			deltaType = bm.getActionCommand();
		
		return deltaType;
	}
	
	public final boolean isRunRetentionPolicy()
	{
		return runRetentionCheckBox.isSelected();
	}
	
	/**
	 * Keeps the order of destListItems, which is the order BSetHandler.getDestinations returned.
	 */
	private ArrayList<JBackupOptionDestListItem> getSelectedDestListItems()
	{
		ArrayList<JBackupOptionDestListItem> list = new ArrayList<JBackupOptionDestListItem>();
		for(JBackupOptionDestListItem destListItem : destListItems)
			if(destListItem.isSelected())
				list.add(destListItem);
		
		return list;
	}

	public final ArrayList<DestinationType> getSelectedDestinations()
	{
		ArrayList<DestinationType> list = new ArrayList<DestinationType>();
		ArrayList<JBackupOptionDestListItem> selectedItems = getSelectedDestListItems(); 
		for(JBackupOptionDestListItem destListItem : selectedItems)
			list.add(destListItem.getDestination());
		
		return list;
	}
	
	/**
	 * With exactly one row checked, that row is disabled so it cannot be unchecked; with two or
	 * more, any disabled checked row is enabled again. For example, with three rows, unchecking
	 * two leaves one row, which is disabled; checking another again makes two, and both are
	 * enabled. Unchecked rows are not changed here, and zero checked rows leaves everything as it
	 * is.
	 */
	private void updateDestListItemStates()
	{
		ArrayList<JBackupOptionDestListItem> selectedItems = getSelectedDestListItems();
		if(selectedItems.size() == 1)
		{
			JBackupOptionDestListItem destListItem = selectedItems.get(0);
			destListItem.setEnabled(false);	
		}
		else if(selectedItems.size() > 0)
		{
			for(JBackupOptionDestListItem destListItem : selectedItems)
			{
				if(!destListItem.isEnabled())
					destListItem.setEnabled(true);
			}
		}
	}
	
	/**
	 * The components below are created and wired in jbInit; they are null if it threw part way
	 * through.
	 */
	private javax.swing.ButtonGroup deltaTypeButtonGroup;
	private JSectionTitleLabel titleLabel;
	private JPanel jBackupOptionPanel;
	private JPanel jBSetPanel;
	private JFixedWidthPanel backupSetItemPanel;
	private JIconTwoRowTextItem backupSetItem;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JPanel jNContentPanel;
	private JBackupTypePanel backupTypePanel;
	private JPanel jAdvanceOptionPanel;
	private JPanel jInFileDeltaTypePanel;
	private JIxdariaTextLabel inFileDeltaTypeLabel;
	private JPanel jInFileDeltaTypeButtonPanel;
	private JIxdariaRadioButton fullRadioButton;
	private JIxdariaRadioButton differentialRadioButton;
	private JIxdariaRadioButton incrementalRadioButton;
	private JPanel jDestinationPanel;
	private JIxdariaTextLabel destinationsLabel;
	private JPanel jDestListPanel;
	private JPanel jRetentionPolicyPanel;
	private JIxdariaTextLabel retentionPolicyLabel;
	private JIxdariaCheckBox runRetentionCheckBox;
	private JIxdariaTextLink advancedOptionLink;
	
	/**
	 * Builds the component tree in order. The title goes north; under it, the set header panel
	 * goes north and the scroll pane center. The scroll pane holds a fixed-width column with the
	 * backup type panel, the advanced section and the show/hide link.
	 */
	private void jbInit()
	{
		deltaTypeButtonGroup = new javax.swing.ButtonGroup();
		titleLabel = new JSectionTitleLabel();
		jBackupOptionPanel = new JPanel();
		jBSetPanel = new JPanel();
		backupSetItemPanel = new JFixedWidthPanel();
		backupSetItem = new JIconTwoRowTextItem();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jNContentPanel = new JPanel();
		backupTypePanel = new JBackupTypePanel(uiHandler);
		jAdvanceOptionPanel = new JPanel();
		jInFileDeltaTypePanel = new JPanel();
		inFileDeltaTypeLabel = new JIxdariaTextLabel();
		jInFileDeltaTypeButtonPanel = new JPanel();
		fullRadioButton = new JIxdariaRadioButton();
		differentialRadioButton = new JIxdariaRadioButton();
		incrementalRadioButton = new JIxdariaRadioButton();
		jDestinationPanel = new JPanel();
		destinationsLabel = new JIxdariaTextLabel();
		jDestListPanel = new JPanel();
		jRetentionPolicyPanel = new JPanel();
		retentionPolicyLabel = new JIxdariaTextLabel();
		runRetentionCheckBox = new JIxdariaCheckBox();
		// The link subclass sends clicks to onAdvancedOptionLinkMouseClicked, which toggles the
		// advanced section.
		advancedOptionLink = new JIxdariaTextLink()
		{
			protected void onMouseClicked(MouseEvent e)
			{
				onAdvancedOptionLinkMouseClicked(e);
			}
		};
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		titleLabel.setForeground(BACKUP_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// This literal is replaced near the end of jbInit by the localized message, as are the
		// other hard-coded labels set below.
		titleLabel.setText("Choose Your Backup Options");
		add(titleLabel, BorderLayout.NORTH);
		
		jBackupOptionPanel.setOpaque(false);
		jBackupOptionPanel.setLayout(new BorderLayout());
		
		jBSetPanel.setOpaque(false);
		jBSetPanel.setLayout(new GridBagLayout());
		
		backupSetItemPanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		backupSetItemPanel.setLayout(new BorderLayout());
		
		backupSetItem.setTitleFont(bSetListItemTitleFont);
		backupSetItem.setIconSize(48);
		backupSetItemPanel.add(backupSetItem, BorderLayout.CENTER);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		jBSetPanel.add(backupSetItemPanel, gbc);
		jBackupOptionPanel.add(jBSetPanel, BorderLayout.NORTH);
		
		scrollPane.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));		
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		scrollablePanel.setLayout(new GridBagLayout());
		
		fixedWidthPanel.setLayout(new BorderLayout());
		
		jNContentPanel.setOpaque(false);
		jNContentPanel.setLayout(new BorderLayout());
		
		backupTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, -1, 0));
		jNContentPanel.add(backupTypePanel, BorderLayout.NORTH);
		
		jAdvanceOptionPanel.setOpaque(false);
		jAdvanceOptionPanel.setLayout(new BorderLayout());
		
		jInFileDeltaTypePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, -1, 0));
		jInFileDeltaTypePanel.setOpaque(false);
		jInFileDeltaTypePanel.setLayout(new BorderLayout(0, 3));
		
		inFileDeltaTypeLabel.setText("In-File Delta type");
		jInFileDeltaTypePanel.add(inFileDeltaTypeLabel, BorderLayout.NORTH);
		
		jInFileDeltaTypeButtonPanel.setOpaque(false);
		jInFileDeltaTypeButtonPanel.setLayout(new BorderLayout(0, 3));
		
		// All three radio buttons share deltaTypeButtonGroup, so exactly one can be on;
		// getDeltaType reads the group's selection.
		deltaTypeButtonGroup.add(fullRadioButton);
		fullRadioButton.setText("Full");
		fullRadioButton.setActionCommand("F");
		jInFileDeltaTypeButtonPanel.add(fullRadioButton, BorderLayout.NORTH);
		
		deltaTypeButtonGroup.add(differentialRadioButton);
		differentialRadioButton.setText("Differential");
		differentialRadioButton.setActionCommand("D");
		jInFileDeltaTypeButtonPanel.add(differentialRadioButton, BorderLayout.CENTER);
		
		deltaTypeButtonGroup.add(incrementalRadioButton);
		incrementalRadioButton.setText("Incremental");
		incrementalRadioButton.setActionCommand("I");
		jInFileDeltaTypeButtonPanel.add(incrementalRadioButton, BorderLayout.SOUTH);
		jInFileDeltaTypePanel.add(jInFileDeltaTypeButtonPanel, BorderLayout.CENTER);
		
		jAdvanceOptionPanel.add(jInFileDeltaTypePanel, BorderLayout.NORTH);
		
		jDestinationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jDestinationPanel.setOpaque(false);
		jDestinationPanel.setLayout(new BorderLayout());
		
		destinationsLabel.setText("Destinations");
		jDestinationPanel.add(destinationsLabel, BorderLayout.NORTH);
		
		jDestListPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jDestListPanel.setOpaque(false);
		// Destination rows are stacked vertically, one per line, in the order setBackupSet adds
		// them.
		jDestListPanel.setLayout(new BoxLayout(jDestListPanel, BoxLayout.Y_AXIS));
		jDestinationPanel.add(jDestListPanel, BorderLayout.CENTER);
		
		jAdvanceOptionPanel.add(jDestinationPanel, BorderLayout.CENTER);
		
		jRetentionPolicyPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jRetentionPolicyPanel.setOpaque(false);
		jRetentionPolicyPanel.setLayout(new BorderLayout(0, 3));
		

		retentionPolicyLabel.setText("Retention Policy");
		jRetentionPolicyPanel.add(retentionPolicyLabel, BorderLayout.NORTH);
		
		runRetentionCheckBox.setText("Run Retention Policy after backup");
		jRetentionPolicyPanel.add(runRetentionCheckBox, BorderLayout.CENTER);
		
		jAdvanceOptionPanel.add(jRetentionPolicyPanel, BorderLayout.SOUTH);
		
		jNContentPanel.add(jAdvanceOptionPanel, BorderLayout.CENTER);
		
		advancedOptionLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		advancedOptionLink.setText2("Show advanced option");
		advancedOptionLink.setTextColor(BACKUP_SECTION_COLOR);
		jNContentPanel.add(advancedOptionLink, BorderLayout.SOUTH);
		
		fixedWidthPanel.add(jNContentPanel, BorderLayout.NORTH);
		
		// Vertical fill with both weights at 1 centers the fixed-width column horizontally and
		// lets it take the full height of the scrollable panel.
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gbc);
		scrollPane.setViewportView(scrollablePanel);
		
		jBackupOptionPanel.add(scrollPane, BorderLayout.CENTER);
		add(jBackupOptionPanel, BorderLayout.CENTER);
		
		scrollPane.getViewport().setBackground(Color.WHITE);
		// Applies the initial hidden state; onAdvancedOptionLinkMouseClicked changes it later.
		jAdvanceOptionPanel.setVisible(advancedOptionsVisible);
		
		fullRadioButton.setSelected(true);
		backupTypePanel.setSectionColor(BACKUP_SECTION_COLOR);
		
		titleLabel.setText(Messages.messages.getMessage("CHOOSE_YOUR_BACKUP_OPTIONS"));
		inFileDeltaTypeLabel.setText(Messages.messages.getMessage("INFILE_DELTA_TYPE"));
		fullRadioButton.setText(Messages.messages.getMessage("DELTATYPE_FULL"));
		differentialRadioButton.setText(Messages.messages.getMessage("DELTATYPE_DIFFERENTIAL"));
		incrementalRadioButton.setText(Messages.messages.getMessage("DELTATYPE_INCREMENTAL"));
		destinationsLabel.setText(Messages.messages.getMessage("DESTINATIONS"));
		retentionPolicyLabel.setText(Messages.messages.getMessage("RETENTION_POLICY"));
		runRetentionCheckBox.setText(Messages.messages.getMessage("RUN_RETENTION_POLICY_AFTER_BACKUP"));
		// The link text follows advancedOptionsVisible, so it reads "show" while the section is
		// hidden.
		String text = (advancedOptionsVisible ? Messages.messages.getMessage("HIDE_ADVANCED_OPTION") : Messages.messages.getMessage("SHOW_ADVANCED_OPTION"));
		advancedOptionLink.setText2(text);
		
		// On each viewport change, the set header gets right padding equal to the vertical scroll
		// bar's width while the bar is visible. This keeps the header centered over the same width
		// as the scrolled content. For example, a 17 px scroll bar gives a 0,0,0,17 border; with
		// no bar, the padding goes back to zero.
		scrollPane.getViewport().addChangeListener(new ChangeListener()
		{
			
			@Override
			public void stateChanged(ChangeEvent e) 
			{
				if(getScrollPane(JBackupOptionPanel.this).getVerticalScrollBar().isVisible())
				{
					int width = getScrollPane(JBackupOptionPanel.this).getVerticalScrollBar().getWidth();
					getBackupSetPanel(JBackupOptionPanel.this).setBorder(BorderFactory.createEmptyBorder(0, 0, 0, width));
				}
				else
					getBackupSetPanel(JBackupOptionPanel.this).setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				
				updateUI();
			}
		});
	}
	
	/**
	 * Flips advancedOptionsVisible, swaps the link text to match and shows or hides the advanced
	 * section; the event itself is not used.
	 */
	void onAdvancedOptionLinkMouseClicked(MouseEvent e)
	{
		if(advancedOptionsVisible)
		{
			advancedOptionsVisible = false;
			advancedOptionLink.setText2(Messages.messages.getMessage("SHOW_ADVANCED_OPTION"));
		}
		else
		{
			advancedOptionsVisible = true;
			advancedOptionLink.setText2(Messages.messages.getMessage("HIDE_ADVANCED_OPTION"));
		}

		jAdvanceOptionPanel.setVisible(advancedOptionsVisible);		
	}
	
	/**
	 * Static accessors that take the panel as an argument; the anonymous listeners in this class
	 * reach private members through them.
	 */
	static void onDestListChanged(JBackupOptionPanel backupOptionPanel)
	{
		backupOptionPanel.updateDestListItemStates();		
	}
	
	static JIxdariaScrollPane getScrollPane(JBackupOptionPanel backupOptionPanel)
	{
		return backupOptionPanel.scrollPane;
	}
	
	static JPanel getBackupSetPanel(JBackupOptionPanel backupOptionPanel)
	{
		return backupOptionPanel.jBSetPanel;
	}
	
	/**
	 * Has the same effect as clicking the advanced option link for the given panel.
	 */
	static void toggleAdvancedOptions(JBackupOptionPanel backupOptionPanel, MouseEvent e)
	{
		backupOptionPanel.onAdvancedOptionLinkMouseClicked(e);
	}
}
