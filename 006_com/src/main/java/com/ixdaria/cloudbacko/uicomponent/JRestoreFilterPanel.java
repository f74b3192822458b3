/*
 * Builds a restore filter bar, with a pattern field on the left and, on the right, a type combo, a
 * match-case check box and an Apply button. Apply starts disabled. Editing the pattern text
 * enables it only while the trimmed text is non-blank. Typing a key, changing the type or toggling
 * match case enable it without any check. Clicking Apply notifies the listener given to
 * setFilterListener through the shared SettingsTreeNode, and createFilter turns the pattern, the
 * combo value and the match-case flag into a RestoreProfile. Hiding the panel clears a non-blank
 * pattern and notifies that listener again.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;
import com.ixdaria.cloudbacko.ui.Messages;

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

public class JRestoreFilterPanel extends JPanel {
	private JPanel jFilterPatternPanel;
	private JIxdariaTextLabel filterPatternLabel;
	private JIxdariaTextField filterPatternField;
	private JPanel jFilterOptionPanel;
	private JPanel jFilterTypePanel;
	private JIxdariaTextLabel typeLabel;
	private JPanel jFilterOptPanel;
	private JIxdariaComboBox filterTypeComboBox;
	private JIxdariaCheckBox matchCaseCheckBox;

	private JIxdariaButton applyButton;

	/**
	 * Holds the listener set by setFilterListener; onApply and setVisible(false) both notify
	 * through it, so it must exist before either can run.
	 */
	private SettingsTreeNode filterController = new SettingsTreeNode();
	/**
	 * Each item pairs a value read by createFilter with a display text. updateTexts relabels the
	 * items by index, so the order must stay contains, exact, startWith, endWith, or the labels
	 * will no longer match the values.
	 */
	private ComboItem filterTypes[] = { new ComboItem("contains", "Contains"), new ComboItem("exact", "Exact"),
			new ComboItem("startWith", "Start With"), new ComboItem("endWith", "End With") };

	public JRestoreFilterPanel() {
		// Components must exist before createLayout, because the layout code attaches listeners to
		// them and adds them to panels. Any exception is only printed, which leaves a partly built
		// panel.
		try {
			// user interface
			createComponents();
			createLayout();

			// data content
			filterTypeComboBox.setModel(new DefaultComboBoxModel(filterTypes));

			// The pattern is empty at this point, so Apply starts disabled.
			setApplyEnabled(false);

			// Re-checks the non-blank rule on every insert, remove or attribute change of the
			// pattern text.
			filterPatternField.attachDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					updateApplyButton();
				}

				public void removeUpdate(DocumentEvent e) {
					updateApplyButton();
				}

				public void changedUpdate(DocumentEvent e) {
					updateApplyButton();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createComponents() {
		jFilterPatternPanel = new JPanel();
		filterPatternLabel = new JIxdariaTextLabel();
		filterPatternField = new JIxdariaTextField(true);
		jFilterOptionPanel = new JPanel();
		jFilterTypePanel = new JPanel();
		typeLabel = new JIxdariaTextLabel();
		jFilterOptPanel = new JPanel();
		filterTypeComboBox = new JIxdariaComboBox();
		matchCaseCheckBox = new JIxdariaCheckBox();

		applyButton = new JIxdariaButton() {
			protected final void onMouseClicked(MouseEvent evt) {
				onApply();
			}
		};
	}

	private void createLayout() {
		this.setOpaque(false);
		GridBagLayout gridBagLayout1;
		gridBagLayout1 = new GridBagLayout();
		// Columns 0 and 2 hold the pattern panel and the option panel; column 1 is a fixed 5-pixel
		// gap between them.
		gridBagLayout1.columnWidths = new int[] { 0, 5, 0 };
		gridBagLayout1.rowHeights = new int[] { 0 };
		this.setLayout(gridBagLayout1);

		jFilterPatternPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jFilterPatternPanel.setOpaque(false);
		jFilterPatternPanel.setLayout(new BorderLayout());

		filterPatternLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		filterPatternLabel.setText("Filter Pattern");
		jFilterPatternPanel.add(filterPatternLabel, BorderLayout.NORTH);

		// keyTyped enables Apply whatever the content is, while the document listener applies the
		// non-blank rule whenever the text actually changes.
		filterPatternField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				onPatternKeyTyped(e);
			}
		});
		jFilterPatternPanel.add(filterPatternField, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		// A weight of 1 lets the pattern panel take all spare width, while the option panel in
		// column 2 keeps its preferred size at the line end.
		gridBagConstraints.weightx = 1.0d;
		this.add(jFilterPatternPanel, gridBagConstraints);

		jFilterOptionPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jFilterOptionPanel.setOpaque(false);
		jFilterOptionPanel.setLayout(new BorderLayout());
		
		jFilterTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jFilterTypePanel.setOpaque(false);
		jFilterTypePanel.setLayout(new BorderLayout());
		
		typeLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		typeLabel.setText("Type");
		jFilterTypePanel.add(typeLabel, BorderLayout.NORTH);
		
		jFilterOptionPanel.add(jFilterTypePanel, BorderLayout.CENTER);

		jFilterOptPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jFilterOptPanel.setOpaque(false);
		GridBagLayout topTestPanelLayout;
		topTestPanelLayout = new GridBagLayout();
		// The combo, check box and button sit in columns 0, 2 and 4; columns 1 and 3 are 15-pixel
		// spacers.
		topTestPanelLayout.columnWidths = new int[] { 0, 15, 0, 15, 0 };
		topTestPanelLayout.rowHeights = new int[] { 0 };
		jFilterOptPanel.setLayout(topTestPanelLayout);

		GridBagConstraints gbc;

		// An item listener fires for both the deselected and the newly selected item, so one type
		// change calls onFilterTypeChanged twice; this does no harm because it only enables Apply.
		filterTypeComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onFilterTypeChanged(e);
			}
		});

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		jFilterOptPanel.add(filterTypeComboBox, gbc);

		matchCaseCheckBox.setText("Match cases");
		matchCaseCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onMatchCaseChanged(e);
			}
		});
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		jFilterOptPanel.add(matchCaseCheckBox, gbc);

		applyButton.setButtonText("Apply");
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		jFilterOptPanel.add(applyButton, gbc);
	
		// The type label sits at CENTER and this row at PAGE_END, so the label appears directly
		// above the combo row.
		jFilterOptionPanel.add(jFilterOptPanel, BorderLayout.PAGE_END);

		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		this.add(jFilterOptionPanel, gridBagConstraints);
	}

	/**
	 * Replaces the English defaults set in createLayout with texts from Messages. The combo items
	 * are relabelled in place, and the length guard skips this step only if the array has fewer
	 * than four items.
	 */
	public final void updateTexts() {
		filterPatternLabel.setText(Messages.instance.getMessage("FILTER_PATTERN"));
		typeLabel.setText(Messages.instance.getMessage("TYPE"));
		matchCaseCheckBox.setText(Messages.instance.getMessage("MATCH_CASES"));
		applyButton.setButtonText(Messages.instance.getMessage("APPLY"));

		// Combo Items
		if (filterTypes != null && filterTypes.length >= 4) {
			filterTypes[0].setText(Messages.instance.getMessage("CONTAINS"));
			filterTypes[1].setText(Messages.instance.getMessage("EXACT"));
			filterTypes[2].setText(Messages.instance.getMessage("STARTS_WITH"));
			filterTypes[3].setText(Messages.instance.getMessage("ENDS_WITH"));
		}
	}

	/**
	 * For example, "   " trims to "" and disables Apply, while " a " trims to "a" and enables it.
	 */
	protected final void updateApplyButton() {
		if (filterPatternField.getFieldText().trim().length() > 0) {
			setApplyEnabled(true);
		} else {
			setApplyEnabled(false);
		}
	}

	public final void setFilterListener(SettingsSelectionModel settingsTarget) {
		filterController.setListener(settingsTarget);
	}

	protected final void onApply() {
		filterController.notifyListeners();
	}

	/**
	 * If the selection is not a ComboItem, for example null, the type stays "contains". The
	 * pattern is passed untrimmed, and the third argument is always "toFile".
	 */
	public final RestoreProfile createFilter() {
		String filterPattern;
		String filterType = "contains";
		Object selectedType = "toFile";
		Object typeObj;
		filterPattern = filterPatternField.getFieldText();

		typeObj = filterTypeComboBox.getSelectedItem();
		if (typeObj instanceof ComboItem) {
			filterType = ((ComboItem) typeObj).getValue();
		}

		// Match case appends a suffix: "endWith" becomes "endWithMatchCase". Any value other than
		// exact, startWith or endWith, including "contains", falls through to "containsMatchCase".
		if (matchCaseCheckBox.isSelected()) {
			filterType = filterType.equals("exact") ? "exactMatchCase"
					: filterType.equals("startWith") ? "startWithMatchCase"
							: filterType.equals("endWith") ? "endWithMatchCase" : "containsMatchCase";
		}

		return new RestoreProfile(filterPattern, filterType, selectedType.toString());
	}

	public final void setApplyEnabled(boolean enabled) {
		applyButton.setEnabled(enabled);
	}

	/**
	 * When the panel is hidden, a non-blank pattern is cleared and listeners are notified, so the
	 * active filter is dropped. A blank pattern causes no notification.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (!visible) {
			if (!"".equals(filterPatternField.getFieldText().trim())) {
				filterPatternField.setFieldText("");
				filterController.notifyListeners();
			}
		}
	}

	/**
	 * Enables Apply even when the pattern is blank, unlike updateApplyButton.
	 */
	final void onPatternKeyTyped(KeyEvent event) {
		setApplyEnabled(true);
	}

	final void onFilterTypeChanged(ItemEvent event) {
		setApplyEnabled(true);
	}

	final void onMatchCaseChanged(ItemEvent event) {
		setApplyEnabled(true);
	}

}
