/*
 * A list row for editing one filter pattern: an icon, a text field and a remove button laid out
 * side by side. Every insert, remove or attribute change in the field calls onPatternChanged, and
 * the remove button calls onRemove. Both hooks are empty here, so the owner reacts to edits and
 * removal by overriding them. getPattern copies the current field text into one Pattern object,
 * created on first use and reused after that.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.UiTheme;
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

@SuppressWarnings("serial")
public class JBSetFilterPatternListItem extends JIconTextItem implements UiTheme
{
	/**
	 * Static, so the image is loaded once when the class loads and every row shares it.
	 */
	public static Icon item_PatternIcon = new ImageIcon(JBSetFilterPatternListItem.class.getResource("/images/item_pattern_32.png"));

	/**
	 * Created lazily by getPattern and then reused, so repeated calls return the same object with
	 * its text refreshed.
	 */
	private Pattern pattern = null;

	private JCancelButton removeButton;
	private JPanel jItemPanel1;
	private JPanel jItemPanel2;

	private JIxdariaTextField patternField;

	public JBSetFilterPatternListItem()
	{
		initComponents();
	}

	/**
	 * With a null pattern the field keeps whatever text a new field starts with.
	 */
	public JBSetFilterPatternListItem(Pattern pt)
	{
		this();

		if (pt != null)
		{
			patternField.setFieldText(pt.getPattern());
		}
	}

	/**
	 * Empty body, so a name passed here is not stored on the component.
	 */
	public void setName(String name)
	{}

	/**
	 * Final and empty, so a font set through this method has no effect on any row.
	 */
	@Override
	public final void setTextFont(Font font)
	{}

	private void initComponents()
	{
		jItemPanel1 = new JPanel();
		jItemPanel2 = new JPanel();
		patternField = new JIxdariaTextField();
		removeButton = new JCancelButton()
		{
			protected final void onAction(ActionEvent evt)
			{
				onRemove();
			}
		};

		jItemPanel1.setOpaque(false);
		jItemPanel1.setLayout(new GridBagLayout());

		jItemPanel2.setOpaque(false);
		jItemPanel2.setLayout(new BorderLayout());
		jItemPanel2.add(patternField, BorderLayout.CENTER);
		removeButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jItemPanel2.add(removeButton, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0D;
		jItemPanel1.add(jItemPanel2, gridBagConstraints);

		add(jItemPanel1, BorderLayout.CENTER);
		// Sizing the icon to the field's minimum height keeps the icon and the text field the same
		// height.
		setIconSize(patternField.getMinimumSize().height);
		setLayoutGap(10);
		setIcon(item_PatternIcon);

		patternField.attachDocumentListener(new DocumentListener()
		{
			public final void insertUpdate(DocumentEvent e)
			{
				onPatternChanged();
			}

			public final void removeUpdate(DocumentEvent e)
			{
				onPatternChanged();
			}

			public final void changedUpdate(DocumentEvent e)
			{
				onPatternChanged();
			}
		});
	}

	public final String getPatternText()
	{
		return patternField.getFieldText();
	}

	/**
	 * Reads the field on every call, so the result reflects edits made since the last call.
	 */
	public final Pattern getPattern()
	{
		if (pattern == null)
		{
			pattern = new Pattern();
		}

		pattern.setPattern(patternField.getFieldText());

		return pattern;
	}

	/**
	 * Called by subclasses to stop a row from being removed, for example when it is the only row.
	 */
	protected final void setRemoveEnabled(boolean isEnabled)
	{
		removeButton.setEnabled(isEnabled);
	}

	public void onRemove()
	{}

	public void onPatternChanged()
	{}
}
