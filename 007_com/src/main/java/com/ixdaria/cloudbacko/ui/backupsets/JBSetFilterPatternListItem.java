/*
 * Provides one row of a pattern list: an icon, an editable text field and a delete button. Every
 * document event in the field calls onPatternChanged, and the delete button calls onDelete; both
 * are empty here, so users override them. getPattern copies the field text into a single Pattern
 * instance that it reuses.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.UiCallback;
import com.ixdaria.cloudbacko.uicomponent.JCancelButton;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JBSetFilterPatternListItem extends JIconTextItem implements UiCallback{

	/**
	 * Loaded once and shared by every row.
	 */
	public static Icon item_PatternIcon = new ImageIcon(JBSetFilterPatternListItem.class.getResource("/images/item_pattern_32.png"));
	
	/**
	 * A Pattern given to the constructor is not stored here; only its text is copied into the
	 * field, and getPattern creates a new Pattern on its first call.
	 */
	private Pattern pattern = null;
	private boolean editable = true;
	private JCancelButton deleteButton;
	private JPanel jItemPanel1;
	private JPanel jItemPanel2;
	private JIxdariaTextField patternField;

	public JBSetFilterPatternListItem() {
		createComponents();
		layoutItem();
		
		// All three event types, including attribute changes, call the same hook.
		patternField.addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				onPatternChanged();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				onPatternChanged();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				onPatternChanged();
			}
		});
	}
	
	public JBSetFilterPatternListItem(Pattern pattern) {
		// this() runs first so the field exists before setPattern writes to it.
		this();
		
		setPattern(pattern);
	}
	
	private void layoutItem() {
		add(iconLabel, BorderLayout.WEST);

		// The row height follows the text field's minimum height.
		itemHeight = patternField.getMinimumSize().height;
		setItemGap(10);
		setItemIcon(item_PatternIcon);
	}

	@Override
	public void applyFont(Font font) {}

	@Override
	public void setName(String name) {}

	private void setPattern(Pattern pattern) {
		// A null pattern leaves the field at its default value.
		if (pattern == null) return;
		setPatternText(pattern.getPattern());
	}
	

	private void setPatternText(String patternText) {
		patternField.setValue(patternText);
	}
	
	public String getPatternText() {
		return patternField.getValue();
	}
	
	public Pattern getPattern() {
		// The same instance is returned on each call, refreshed from the current text.
		if (pattern == null) pattern = new Pattern();
		
		pattern.setPattern(getPatternText());
		
		return pattern;
	}

	/**
	 * A row that is not editable keeps its delete button disabled even after a later
	 * setEnabled(true), because setControlsEnabled checks this flag.
	 */
	protected void setEditable(boolean editable) {
		this.editable = editable;
		
		deleteButton.setEnabled(editable);
	}

	public void onDelete() {
	}
	
	public void onPatternChanged() {
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setControlsEnabled(enabled);
	}
	
	protected void setControlsEnabled(boolean enabled) {
		patternField.setEnabled(enabled);
		deleteButton.setEnabled(enabled && editable);
	}
	
	private void createComponents() {
		jItemPanel1 = new JPanel();
		jItemPanel2 = new JPanel();
		patternField = new JIxdariaTextField();
		deleteButton = new JCancelButton() {
			@Override
			protected void onAction(ActionEvent e) {
				onDelete();
			}
		};

		// ======== jItemPanel1 ========
		{
			jItemPanel1.setOpaque(false);
			jItemPanel1.setLayout(new GridBagLayout());

			// ======== jItemPanel2 ========
			{
				jItemPanel2.setOpaque(false);
				jItemPanel2.setLayout(new BorderLayout());
				jItemPanel2.add(patternField, BorderLayout.CENTER);

				// ---- deleteButton ----
				deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
				jItemPanel2.add(deleteButton, BorderLayout.EAST);
			}
			// weightx 1 gives the single cell all the extra width, but with the default fill of
			// NONE the field panel keeps its preferred width, pinned to the leading edge.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.anchor = GridBagConstraints.LINE_START;
			constraints.weightx = 1.0;
			jItemPanel1.add(jItemPanel2, constraints);
		}
		add(jItemPanel1, BorderLayout.CENTER);
	}
	
}
