/*
 * Shows one filter pattern as a list row, with a pattern icon at the left, an editable text field
 * and a delete button. The text is set from a Pattern when the row is built and read back through
 * getPattern, which reuses one Pattern object and copies the current text into it. Subclasses
 * react through two empty hooks: every document change in the text field calls onTextChanged, and
 * the delete button calls onDelete. Whether the button is enabled depends on both the row's
 * enabled state and the flag set by setDeleteEnabled.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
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

public class JBSetFilterPatternListItem extends JIconTextItem implements ColumnRefreshable
{
	/**
	 * One icon shared by all rows, loaded from the classpath when the class is initialized.
	 */
	public static Icon item_PatternIcon = new ImageIcon(JBSetFilterPatternListItem.class.getResource("/images/item_pattern_32.png"));
	/**
	 * setPattern copies only the text, so this stays null until getPattern first creates a
	 * Pattern, unless a subclass assigns it.
	 */
	protected Pattern pattern = null;

	/**
	 * Delete permission kept apart from the component's own enabled state.
	 */
	protected boolean enabled = true;

	private JCancelButton cancelButton;
	private JPanel jItemPanel1;
	protected JPanel jItemPanel2;
	private JIxdariaTextField textField;

	
	public JBSetFilterPatternListItem()
	{
		initComponents();
		// The minimum height of the text field is stored in iconSize before layoutComponents runs.
		updateMinimumHeight();
		
		// All three document events go to onTextChanged, so inserts, removals and attribute
		// changes all notify subclasses.
		textField.attachDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent evt) {
				onTextChanged();
			}
			
			public void removeUpdate(DocumentEvent evt) {
				onTextChanged();
			}
		
			public void changedUpdate(DocumentEvent evt) {
				onTextChanged();
			}
		});
	}

	public JBSetFilterPatternListItem(Pattern pattern)
	{
		this();		
		setPattern(pattern);
	}

	private void updateMinimumHeight()
	{
		iconSize = textField.getMinimumSize().height;
		layoutComponents();
	}
	
	protected void layoutComponents()
	{
		// Places the icon WEST with a 10-pixel gap; this runs from updateMinimumHeight after
		// iconSize has been set.
		add(iconLabel, BorderLayout.WEST);
		setLayoutGap(10);
    	setItemIcon(item_PatternIcon);
	}

	@Override
	public void setItemFont(Font font) {//font is left unchanged
	}

	public void setName(String text) {//no effect
	}	

	private void setPattern(Pattern pattern)
	{
		// A null pattern leaves the text field as it was built.
		if (pattern == null)
			return;
		
		setText(pattern.getPattern());
	}
	
	private void setText(String text)
	{
		textField.setText3(text);
	}
	
	public String getText()
	{
		return textField.getText3();
	}

	public Pattern getPattern()
	{
		// The Pattern is created once and then reused, and the current text is copied into it on
		// every call, so callers always get the same object holding the latest text.
		if (pattern == null)
			pattern = new Pattern();
		
		pattern.setPattern(getText());
		return pattern;
	}

	protected void setDeleteEnabled(boolean enabled)
	{
		// Stored so that setFieldsEnabled keeps the delete button off even when the row is
		// enabled.
		this.enabled = enabled;
		cancelButton.setEnabled(enabled);
	}
	
	public void onDelete()
	{			
	}
	
	public void onTextChanged()
	{
	}
	
	public void setEnabled(boolean enabled) 
	{
		super.setEnabled(enabled);
		setFieldsEnabled(enabled);
	}
	
	protected void setFieldsEnabled(boolean enabled)
	{
		textField.setEnabled(enabled);
		// For example, after setDeleteEnabled(false), a call to setEnabled(true) enables the text
		// field but leaves the button disabled.
		cancelButton.setEnabled(enabled && this.enabled);
	}

	private void initComponents() {
		//GEN-BEGIN:initComponents
		jItemPanel1 = new JPanel();
		jItemPanel2 = new JPanel();
		textField = new JIxdariaTextField();
		cancelButton = new JCancelButton() {
			protected void onAction(ActionEvent evt) {
				// The button's action is routed to the overridable onDelete hook.
				onDelete();
			}
		};

		jItemPanel1.setOpaque(false);
		jItemPanel1.setLayout(new GridBagLayout());

		jItemPanel2.setOpaque(false);
		jItemPanel2.setLayout(new BorderLayout());

		jItemPanel2.add(textField, BorderLayout.CENTER);

		cancelButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jItemPanel2.add(cancelButton, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		// weightx 1.0 gives the cell all extra width, while the default fill of NONE keeps
		// jItemPanel2 at its preferred width, anchored at the left.
		gridBagConstraints1.weightx = 1.0;
		jItemPanel1.add(jItemPanel2, gridBagConstraints1);

		add(jItemPanel1, BorderLayout.CENTER);
	}
	//GEN-END:initComponents
}
