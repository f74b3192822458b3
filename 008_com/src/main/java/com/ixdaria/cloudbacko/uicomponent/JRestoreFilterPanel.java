/*
 * Collects a text pattern, a match type, an item kind and a match-case flag, and turns them into a
 * SearchFilter for restore searching. Changing any control enables the Apply button. Clicking
 * Apply clears the cached filter and resets the shared StatusHelper. getFilter builds the filter
 * once and keeps returning that same object until Apply is clicked again. The constructor must run
 * buildLayout before initDefaults and addPatternListener, because those two use the components
 * that buildLayout creates.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.SearchFilter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
	/**
	 * Holds the item status that resetFilter clears and setFilter applies; the panel shares it
	 * with nothing else in this class.
	 */
	private StatusHelper statusHelper = new StatusHelper();
	
	/**
	 * Each value is the key that getMatchMode returns or extends with a case suffix. The display
	 * names are English defaults that updateLabels replaces by index, so the order of the four
	 * options must stay as it is.
	 */
	protected BackupSetTypeOption filterTypes[] = { //
			new BackupSetTypeOption("contains", "contains"), //
			new BackupSetTypeOption("exact", "exact"), //
			new BackupSetTypeOption("startWith", "starts with"), //
			new BackupSetTypeOption("endWith", "ends with") //
	};

	/**
	 * Built on demand by getFilter. Only onApplyClicked sets it back to null, so edits made
	 * without clicking Apply are not seen by callers.
	 */
	private SearchFilter cachedFilter = null;

	/**
	 * Initialize this panel.
	 */
	public JRestoreFilterPanel()
	{
		init();
	}

	/**
	 * Initializes this panel.
	 */
	private void init()
	{
		// Any exception from building or wiring the UI is only printed, so construction still
		// succeeds even if the panel is left partly built.
		try
		{
			buildLayout();
			initDefaults();
			addPatternListener();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Sets the values of GUI components.
	 */
	private void initDefaults()
	{
		// The kind selector starts hidden, but getKind still reads kindComboBox whether or not it
		// is visible.
		jApplyToPanel.setVisible(false);

		typeComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(filterTypes));

		// Apply starts disabled and becomes enabled by the first edit to any control.
		setApplyEnabled(false);
	}

	/**
	 * Updates the labels of GUI components.
	 */
	public void updateLabels()
	{
		patternLabel.setText(CoreMessages.Messages.getMessage("PATTERN"));
		typeLabel.setText(CoreMessages.Messages.getMessage("TYPE"));
		kindLabel.setText(CoreMessages.Messages.getMessage("KIND"));
		matchCaseCheckBox.setText(CoreMessages.Messages.getMessage("MATCH_CASE"));
		applyButton.setButtonText(Messages.Bundle.getMessage("APPLY"));

		// The guard keeps the four fixed indexes below from running past a shorter array. The
		// option objects are renamed in place rather than replaced, so their values stay the same.
		if (filterTypes != null && filterTypes.length >= 4)
		{
			filterTypes[0].setDisplayName(CoreMessages.Messages.getMessage("CONTAINS"));
			filterTypes[1].setDisplayName(CoreMessages.Messages.getMessage("EXACT"));
			filterTypes[2].setDisplayName(CoreMessages.Messages.getMessage("STARTS_WITH"));
			filterTypes[3].setDisplayName(CoreMessages.Messages.getMessage("ENDS_WITH"));
		}
	}

	/**
	 * Adds listener for pattern field.
	 */
	private void addPatternListener()
	{
      // Fires on every change to the field's document, including pasted or programmatic text. It
      // overlaps the keyTyped listener, and both only enable Apply.
      patternField.attachDocumentListener(new DocumentListener()
      {
			public void insertUpdate(DocumentEvent event)
			{
				onFilterEdited();
			}

			public void removeUpdate(DocumentEvent event)
			{
				onFilterEdited();
			}

			public void changedUpdate(DocumentEvent event)
			{
				onFilterEdited();
			}
		});
	}

	/**
	 * Occurs when filter text is modified.
	 */
	protected void onFilterEdited()
	{
		setApplyEnabled(true);
	}

	/**
	 * Resets the status to unselected for all items.
	 */
	protected void resetFilter()
	{
		statusHelper.reset();
	}

	/**
	 * Sets the status to selected for all items by a specified filter.
	 * 
	 * @param filter The restore filter
	 */
	public void setFilter(FilterSettings filter)
	{
		// Passes the settings straight to the StatusHelper; it does not touch cachedFilter or any
		// control.
		statusHelper.apply(filter);
	}

	/**
	 * Resets filter and reselect items by filter
	 */
	protected void onApplyClicked()
	{
		// Dropping the cache first makes the next getFilter call rebuild from the current
		// controls. The Apply button is left enabled.
		cachedFilter = null;

		resetFilter();
	}

	/**
	 * Gets the matching mode.
	 * 
	 * @return The matching mode
	 */
	protected String getMatchMode()
	{
		// Falls back to "contains" when the selection is not a BackupSetTypeOption, for example
		// when nothing is selected.
		String type = "contains";
		Object selectedType = typeComboBox.getSelectedItem();

		if (selectedType instanceof BackupSetTypeOption)
		{
			type = ((BackupSetTypeOption)selectedType).getValue();
		}

		boolean matchCase = matchCaseCheckBox.isSelected();

		// With match case, each type gets a case-sensitive variant: "startWith" becomes
		// "startWithMatchCase". Any other value, including "contains", falls through to
		// "containsMatchCase". Without match case the type is returned unchanged.
		if (matchCase)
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

			return "containsMatchCase";
		}
		else
		{
			return type;
		}
	}

	/**
	 * Gets the kind of item.
	 * 
	 * @return The kind of item
	 */
	protected String getKind()
	{
		// Falls back to "toFile" when kindComboBox has no BackupSetTypeOption selected.
		String kind = "toFile";
		Object itemType = kindComboBox.getSelectedItem();

		if (itemType instanceof BackupSetTypeOption)
		{
			kind = ((BackupSetTypeOption)itemType).getValue();
		}

		return kind;
	}

	/**
	 * Gets the pattern.
	 * 
	 * @return The pattern
	 * 
	 * @see JIxdariaTextField#getText3()
	 * 
	 * @throws Exception If any error occurs
	 */
	protected String getPattern() throws Exception
	{
		return patternField.getText3();
	}

	/**
	 * Creates a filter by the settings of this panel.
	 * 
	 * @return The restore filter
	 * 
	 * @throws Exception If any error occurs
	 */
	public SearchFilter getFilter() throws Exception
	{
		// return cached filter if it is available
		if (cachedFilter != null)
		{
			return cachedFilter;
		}

		// creates the cached filter
		String pattern = getPattern();
		// The three values are read in this order, and then the result is stored so that repeated
		// calls return the same instance.
		String mode = getMatchMode();
		String kind = getKind();

		cachedFilter = new SearchFilter(pattern, mode, kind);

		return cachedFilter;
	}

	/**
	 * Sets the enabling status of apply button.
	 * 
	 * @param enabled {@code true} to enable; otherwise to disable
	 */
	public void setApplyEnabled(boolean enabled)
	{
		applyButton.setEnabled(enabled);
	}

	/**
	 * Sets the visibility of this panel.
	 * 
	 * @param visible {@code true} to visible; otherwise to be hidden
	 */
	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);

		// Only hiding with a non-blank pattern clears it. For example, "  " trims to empty and
		// changes nothing. This path resets the item status but leaves cachedFilter as it was.
		if (!visible && !"".equals(patternField.getText3().trim()))
		{
			patternField.setText3("");
			resetFilter();
		}
	}

	private void buildLayout()
	{
		jwFilterOptionPanel = new JPanel();
		jApplyToPanel = new JPanel();
		kindLabel = new JIxdariaTextLabel();
		kindComboBox = new JIxdariaComboBox();
		jTypePanel = new JPanel();
		typeLabel = new JIxdariaTextLabel();
		typeComboBox = new JIxdariaComboBox();
		jeFilterOptionPanel = new JPanel();
		jPatternPanel = new JPanel();
		patternLabel = new JIxdariaTextLabel();
		patternField = new JIxdariaTextField(true);
		matchCaseCheckBox = new JIxdariaCheckBox();
		// The anonymous subclass routes the button's click to onApplyClicked.
		applyButton = new JIxdariaButton()
		{
			@Override
			protected void onClick(MouseEvent event)
			{
				JRestoreFilterPanel.this.onApplyClicked();
			}
		};

		//======== this ========
		setOpaque(false);
		GridBagLayout me = new GridBagLayout();
		// Columns 1 and 3 are 5-pixel gaps between the option group in column 0, the pattern group
		// in column 2 and Apply in column 4.
		me.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		me.rowHeights = new int[] { 0 };
		setLayout(me);

		//======== jwFilterOptionPanel ========
		{
			jwFilterOptionPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jwFilterOptionPanel.setOpaque(false);
			GridBagLayout jwFilterOptionPanelLayout = new GridBagLayout();
			jwFilterOptionPanelLayout.columnWidths = new int[] { 0, 0, 0 };
			jwFilterOptionPanelLayout.rowHeights = new int[] { 0 };
			jwFilterOptionPanel.setLayout(jwFilterOptionPanelLayout);

			//======== jApplyToPanel ========
			{
				jApplyToPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
				jApplyToPanel.setOpaque(false);
				jApplyToPanel.setLayout(new BorderLayout());

				//---- kindLabel ----
				kindLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
				// English placeholder, replaced by updateLabels.
				kindLabel.setText("Kind");
				jApplyToPanel.add(kindLabel, BorderLayout.NORTH);

				//---- kindComboBox ----
				kindComboBox.addItemListener(new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						onKindChanged(e);
					}
				});
				jApplyToPanel.add(kindComboBox, BorderLayout.CENTER);
			}
			// Kind sits in column 0 and type in column 2, so column 1 is an empty spacer.
			jwFilterOptionPanel.add(jApplyToPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LAST_LINE_START,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			//======== jTypePanel ========
			{
				jTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				jTypePanel.setOpaque(false);
				jTypePanel.setLayout(new BorderLayout());

				//---- typeLabel ----
				typeLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
				typeLabel.setText("Type");
				jTypePanel.add(typeLabel, BorderLayout.NORTH);

				//---- typeComboBox ----
				typeComboBox.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						onTypeChanged(e);
					}
				});
				jTypePanel.add(typeComboBox, BorderLayout.CENTER);
			}
			jwFilterOptionPanel.add(jTypePanel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		add(jwFilterOptionPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		//======== jeFilterOptionPanel ========
		{
			jeFilterOptionPanel.setOpaque(false);
			jeFilterOptionPanel.setLayout(new BorderLayout());

			//======== jPatternPanel ========
			{
				jPatternPanel.setOpaque(false);
				jPatternPanel.setLayout(new BorderLayout());

				//---- patternLabel ----
				patternLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
				patternLabel.setText("Pattern");
				jPatternPanel.add(patternLabel, BorderLayout.NORTH);

				//---- patternField ----
				patternField.addKeyListener(new KeyAdapter()
				{
					public void keyTyped(KeyEvent e)
					{
						onPatternKeyTyped(e);
					}
				});
				jPatternPanel.add(patternField, BorderLayout.CENTER);
			}
			jeFilterOptionPanel.add(jPatternPanel, BorderLayout.CENTER);

			//---- matchCaseCheckBox ----
			matchCaseCheckBox.setBorder(BorderFactory.createEmptyBorder(24, 15, 0, 0));
			matchCaseCheckBox.setText("Match case");
			matchCaseCheckBox.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					onMatchCaseChanged(e);
				}
			});
			jeFilterOptionPanel.add(matchCaseCheckBox, BorderLayout.EAST);

		}
		// This group alone has weightx 1.0 with HORIZONTAL fill, so it takes all the extra width.
		add(jeFilterOptionPanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
			GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		//---- applyButton ----
		applyButton.setBorder(BorderFactory.createEmptyBorder(24, 10, 0, 0));
		applyButton.setButtonText("Apply");
		add(applyButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * This handler and the three below ignore their event and only enable Apply.
	 */
	private void onPatternKeyTyped(KeyEvent e)
	{
		setApplyEnabled(true);
	}

	private void onTypeChanged(ItemEvent e)
	{
		setApplyEnabled(true);
	}

	final void onMatchCaseChanged(ItemEvent e)
	{
		setApplyEnabled(true);
	}

	final void onKindChanged(ItemEvent e)
	{
		setApplyEnabled(true);
	}

	protected JIxdariaComboBox kindComboBox;
	private JIxdariaTextLabel kindLabel;
	protected JPanel jApplyToPanel;
	protected JIxdariaCheckBox matchCaseCheckBox;

	protected JIxdariaTextField patternField;
	protected JIxdariaComboBox typeComboBox;
	protected JIxdariaTextLabel patternLabel;
	protected JPanel jPatternPanel;
	private JIxdariaTextLabel typeLabel;
	private JPanel jTypePanel;
	private JIxdariaButton applyButton;
	private JPanel jeFilterOptionPanel;
	private JPanel jwFilterOptionPanel;
}
