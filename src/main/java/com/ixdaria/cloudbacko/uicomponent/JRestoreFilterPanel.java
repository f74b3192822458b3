/*
 * Collects a restore filter made of a pattern, a match type and a match-case flag, which getFilter
 * turns into a CloudFileFilterHolder. Listeners are told to re-read the filter when Apply is
 * clicked. They are also told when the panel is hidden while holding a non-blank pattern, after
 * that pattern is cleared. Apply starts disabled and tracks whether the trimmed pattern is
 * non-blank on each document change; key presses, type changes and match-case changes also enable
 * it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // RestoreFileProfile = CloudFileFilterHolder (same (pattern, type, target) restore filter)

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JRestoreFilterPanel extends JPanel
{
	private FilterListenerList filterListeners = new FilterListenerList();

	/**
	 * The values are the type codes getFilterType builds on. updateTexts relabels entries 0 to 3
	 * by position, so the order contains, exact, startWith, endWith must be kept.
	 */
	protected FilterOption[] filterOptions = { new FilterOption("contains", "Contains"), new FilterOption("exact", "Exact"), new FilterOption("startWith", "Start With"), new FilterOption("endWith", "End With") };

	public JRestoreFilterPanel()
	{
		buildUi();
	}

	private void buildUi()
	{
		try
		{
			// Order matters: the combo model and the document listener need the components
			// createLayout creates. Any exception is only printed.
			createLayout();
			initComboModel();
			addPatternListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initComboModel()
	{
		// The combo holds the same FilterOption objects as the array, so the labels set in
		// updateTexts are the ones it displays.
		typeComboBox.setModel(new DefaultComboBoxModel(this.filterOptions));
		setApplyEnabled(false);
	}

	public void updateTexts()
	{
		patternLabel.setText(Messages.messages.getMessage("FILTER_PATTERN"));
		typeLabel.setText(Messages.messages.getMessage("TYPE"));
		matchCaseCheckBox.setText(Messages.messages.getMessage("MATCH_CASES"));
		applyButton.setButtonText(Messages.messages.getMessage("APPLY"));

		// Relabels only when all four options exist, applying the localized keys by position.
		if (this.filterOptions != null && this.filterOptions.length >= 4)
		{
			this.filterOptions[0].setLabel(Messages.messages.getMessage("CONTAINS"));
			this.filterOptions[1].setLabel(Messages.messages.getMessage("EXACT"));
			this.filterOptions[2].setLabel(Messages.messages.getMessage("STARTS_WITH"));
			this.filterOptions[3].setLabel(Messages.messages.getMessage("ENDS_WITH"));
		}
	}

	private void addPatternListener()
	{
		patternField.attachDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				onPatternChanged();
			}

			public void removeUpdate(DocumentEvent e)
			{
				onPatternChanged();
			}

			public void changedUpdate(DocumentEvent e)
			{
				onPatternChanged();
			}
		});
	}

	protected void onPatternChanged()
	{
		// On each document change, whitespace-only text such as "  " disables Apply and anything
		// else enables it.
		if (patternField.getFieldText().trim().length() > 0)
		{
			setApplyEnabled(true);
		}
		else
		{
			setApplyEnabled(false);
		}
	}

	protected void notifyListeners()
	{
		// The event carries no filter; listeners must call getFilter to see the new one.
		this.filterListeners.fireFilterChanged();
	}

	public void addFilterListener(FilterChangeListener l) // FilterListener = FilterChangeListener (the 008 explorer's name; one listener role)
	{
		this.filterListeners.addListener(l);
	}

	protected void onApply()
	{
		notifyListeners();
	}

	protected String getFilterType()
	{
		// Starts from "contains", which is kept when the selection is not a FilterOption, for
		// example when it is null.
		String type = "contains";
		Object item = typeComboBox.getSelectedItem();
		if ((item instanceof FilterOption))
		{
			type = ((FilterOption) item).getValue();
		}

		// With match case on, the chosen type gets a MatchCase suffix, so "startWith" becomes
		// "startWithMatchCase". Any value other than exact, startWith or endWith becomes
		// "containsMatchCase".
		if (matchCaseCheckBox.isSelected())
		{
			if (type.equals("exact"))
			{
				return "exactMatchCase";
			}
			else if (type.equals("startWith"))
			{
				return "startWithMatchCase";
			}
			else if (type.equals("endWith"))
			{
				return "endWithMatchCase";
			}
			else
			{
				return "containsMatchCase";
			}
		}
		return type;
	}

	public CloudFileFilterHolder getFilter()
	{
		// Uses the untrimmed pattern text with the fixed target "toFile". For pattern "a.txt",
		// type Exact and match case on, it yields ("a.txt", "exactMatchCase", "toFile").
		return new CloudFileFilterHolder(patternField.getFieldText(), getFilterType(), "toFile");
	}

	public void setApplyEnabled(boolean isEnabled)
	{
		applyButton.setEnabled(isEnabled);
	}

	public void setVisible(boolean aFlag)
	{
		super.setVisible(aFlag);
		// Hiding the panel clears an active pattern and tells listeners, so they can re-read the
		// now empty filter. A blank pattern is left alone and no event fires.
		if (!aFlag && !"".equals(patternField.getFieldText().trim()))
		{
			patternField.setFieldText("");
			notifyListeners();
		}
	}

	// ////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////
	// Pattern edit box
	private JPanel jFilterPatternPanel;

	private JIxdariaButton applyButton;

	private JPanel jFilterOptionPanel;

	// ////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////
	// Filter type options
	private JPanel jFilterTypePanel;

	private JPanel jFilterOptPanel;

	// ////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////
	private void createLayout()
	{
		this.jFilterPatternPanel = new JPanel();
		this.patternLabel = new JIxdariaTextLabel();
		this.patternField = new JIxdariaTextField(true);
		this.jFilterOptionPanel = new JPanel();
		this.jFilterTypePanel = new JPanel();
		this.typeLabel = new JIxdariaTextLabel();
		this.jFilterOptPanel = new JPanel();
		this.typeComboBox = new JIxdariaComboBox();
		this.matchCaseCheckBox = new JIxdariaCheckBox();
		this.applyButton = new JIxdariaButton()
		{
			@Override
			protected void onClicked(MouseEvent e)
			{
				onApply();
			}
		};

		setOpaque(false);
		GridBagLayout thisLayout = new GridBagLayout();
		// The zero-width columns hold the pattern panel (column 0) and the option panel (column
		// 2); column 1 is a fixed 5-pixel gap between them.
		thisLayout.columnWidths = new int[] { 0, 5, 0 };
		thisLayout.rowHeights = new int[] { 0 };
		setLayout(thisLayout);
		{
			this.jFilterPatternPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			this.jFilterPatternPanel.setOpaque(false);
			this.jFilterPatternPanel.setLayout(new BorderLayout());
			{
				this.patternLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
				this.patternLabel.setText("Filter Pattern");
				this.jFilterPatternPanel.add(this.patternLabel, BorderLayout.NORTH);
			}
			{
				this.patternField.addKeyListener(new KeyAdapter()
				{
					public void keyTyped(KeyEvent evt)
					{
						onPatternKey(evt);
					}
				});
				this.jFilterPatternPanel.add(this.patternField, BorderLayout.CENTER);
			}
			GridBagConstraints layoutConstraints = new GridBagConstraints();
			layoutConstraints.gridx = 0;
			layoutConstraints.gridy = 0;
			layoutConstraints.fill = 2;
			layoutConstraints.anchor = 21;
			// Only the pattern panel has horizontal weight, so extra width goes to the pattern
			// field while the options keep their preferred size.
			layoutConstraints.weightx = 1.0;
			add(this.jFilterPatternPanel, layoutConstraints);
		}
		{
			this.jFilterOptionPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			this.jFilterOptionPanel.setOpaque(false);
			this.jFilterOptionPanel.setLayout(new BorderLayout());
			{
				this.jFilterTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				this.jFilterTypePanel.setOpaque(false);
				this.jFilterTypePanel.setLayout(new BorderLayout());
				{
					this.typeLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
					this.typeLabel.setText("Type");
					this.jFilterTypePanel.add(this.typeLabel, BorderLayout.NORTH);
				}
				this.jFilterOptionPanel.add(this.jFilterTypePanel, BorderLayout.CENTER);
			}
			{
				this.jFilterOptPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				this.jFilterOptPanel.setOpaque(false);
				GridBagLayout jFilterOptPanelLayout = new GridBagLayout();
				// Columns 1 and 3 are 15-pixel gaps separating the type combo, the match-case box
				// and the Apply button at columns 0, 2 and 4.
				jFilterOptPanelLayout.columnWidths = new int[] { 0, 15, 0, 15, 0 };
				jFilterOptPanelLayout.rowHeights = new int[] { 0 };
				this.jFilterOptPanel.setLayout(jFilterOptPanelLayout);
				{
					this.typeComboBox.addItemListener(new ItemListener()
					{
						public void itemStateChanged(ItemEvent evt)
						{
							onItemChanged(evt);
						}
					});
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 0;
					layoutConstraints.gridy = 0;
					layoutConstraints.anchor = 21;
					this.jFilterOptPanel.add(this.typeComboBox, layoutConstraints);
				}
				{
					this.matchCaseCheckBox.setText("Match cases");
					this.matchCaseCheckBox.addItemListener(new ItemListener()
					{
						public void itemStateChanged(ItemEvent evt)
						{
							onMatchCaseChanged(evt);
						}
					});
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 2;
					layoutConstraints.gridy = 0;
					layoutConstraints.anchor = 21;
					this.jFilterOptPanel.add(this.matchCaseCheckBox, layoutConstraints);
				}
				{
					this.applyButton.setButtonText("Apply");
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 4;
					layoutConstraints.gridy = 0;
					layoutConstraints.anchor = 21;
					this.jFilterOptPanel.add(this.applyButton, layoutConstraints);
				}
				this.jFilterOptionPanel.add(this.jFilterOptPanel, BorderLayout.LINE_END);
			}
			GridBagConstraints layoutConstraints = new GridBagConstraints();
			layoutConstraints.gridx = 2;
			layoutConstraints.gridy = 0;
			layoutConstraints.anchor = 22;
			add(this.jFilterOptionPanel, layoutConstraints);
		}
	}

	/**
	 * Enables Apply for any typed key without checking the text, unlike onPatternChanged.
	 */
	private void onPatternKey(KeyEvent evt)
	{
		setApplyEnabled(true);
	}

	/**
	 * A type change enables Apply. An ItemListener runs for both the deselected and the newly
	 * selected item, so this is called twice per change.
	 */
	private void onItemChanged(ItemEvent evt)
	{
		setApplyEnabled(true);
	}

	/**
	 * Toggling match case changes what getFilterType returns, so Apply is enabled to let the user
	 * send it.
	 */
	final void onMatchCaseChanged(ItemEvent evt)
	{
		setApplyEnabled(true);
	}

	private JIxdariaTextLabel patternLabel;
	private JIxdariaCheckBox matchCaseCheckBox;
	private JIxdariaTextLabel typeLabel;
	private JIxdariaTextField patternField;
	private JIxdariaComboBox typeComboBox;
}
