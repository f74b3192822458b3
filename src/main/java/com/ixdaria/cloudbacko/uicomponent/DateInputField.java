package com.ixdaria.cloudbacko.uicomponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Written from its callers (in no file): a one-line text input with a placeholder shown while it
 * is empty, used for dates (JRestoreOffice365TreeItemPanel: the from / to fields, placeholder = the
 * date format) and for search boxes (RestoreDataNodeSelectPanel, JBSetM365GwsItemsSelectionPanel:
 * they override onTextChanged to filter on every edit).
 */
public class DateInputField extends JPanel
{
	protected String placeholder = "";
	protected final JTextField textField;

	public DateInputField()
	{
		super(new BorderLayout());
		setOpaque(false);

		textField = new JTextField()
		{
			@Override
			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				// The placeholder is drawn in grey while the field is empty.
				if (getText().isEmpty() && placeholder != null && !placeholder.isEmpty())
				{
					Insets insets = getInsets();
					g.setColor(Color.GRAY);
					g.setFont(getFont());
					g.drawString(placeholder, insets.left + 2, insets.top + g.getFontMetrics().getAscent()
							+ (getHeight() - insets.top - insets.bottom - g.getFontMetrics().getHeight()) / 2);
				}
			}
		};
		textField.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				onTextChanged(textField.getText());
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				onTextChanged(textField.getText());
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
				onTextChanged(textField.getText());
			}
		});
		add(textField, BorderLayout.CENTER);
	}

	/**
	 * Called with the new text after every edit. Subclasses that react to typing (the search boxes)
	 * override it; a plain date field is only read with getText.
	 */
	public void onTextChanged(String text)
	{
	}

	public String getText()
	{
		return textField.getText();
	}

	public void setText(String text)
	{
		textField.setText(text == null ? "" : text);
	}

	/** Sets the text, as a search box is given its last search (same as setText). */
	public void setSearchText(String text)
	{
		setText(text);
	}

	public void clear()
	{
		textField.setText("");
	}

	public void setPlaceholder(String placeholder)
	{
		this.placeholder = (placeholder == null) ? "" : placeholder;
		textField.setToolTipText(this.placeholder.isEmpty() ? null : this.placeholder);
		textField.repaint();
	}

	public String getPlaceholder()
	{
		return placeholder;
	}

	/** The preferred width of the field in pixels; its height stays the field's own. */
	public void setFieldWidth(int width)
	{
		Dimension size = textField.getPreferredSize();
		textField.setPreferredSize(new Dimension(width, size.height));
		revalidate();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
	}
}
