package com.ixdaria.backup.cmd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * A one-line input field of the client screens (a name, host, port, path, user name), with an
 * optional status icon to its right that shows whether the input is valid. Subclasses react to
 * focus changes by overriding {@link #onFocusGained(FocusEvent)} and
 * {@link #onFocusLost(FocusEvent)}.
 */
public class FileNameField extends JPanel
{
	private static final int DEFAULT_WIDTH = 300;
	private static final int DEFAULT_HEIGHT = 28;

	protected final JTextField textField;
	protected final JLabel statusLabel;

	public FileNameField()
	{
		this(false);
	}

	/**
	 * @param showStatusIcon reserve room for a status icon beside the input
	 */
	public FileNameField(boolean showStatusIcon)
	{
		super(new BorderLayout(4, 0));
		setOpaque(false);
		textField = new JTextField();
		statusLabel = new JLabel();
		statusLabel.setVisible(showStatusIcon);
		add(textField, BorderLayout.CENTER);
		add(statusLabel, BorderLayout.EAST);
		textField.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				onFocusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e)
			{
				onFocusLost(e);
			}
		});
		setFieldWidth(DEFAULT_WIDTH);
	}

	protected void onFocusGained(FocusEvent e)
	{
		textField.selectAll();
	}

	protected void onFocusLost(FocusEvent e)
	{
		textField.select(0, 0);
	}

	// ---- text ---------------------------------------------------------------------------------

	/** The text entered; never null. */
	public String getText()
	{
		String text = textField.getText();
		return text == null ? "" : text;
	}

	/** Set the text; null clears the field. */
	public void setText(String text)
	{
		textField.setText(text == null ? "" : text);
		textField.setCaretPosition(0);
	}

	public String getValue()
	{
		return getText();
	}

	public void setValue(String value)
	{
		setText(value);
	}

	public String getFieldText()
	{
		return getText();
	}

	public void setFieldText(String text)
	{
		setText(text);
	}

	public String getFieldValue()
	{
		return getText();
	}

	public void setFieldValue(String value)
	{
		setText(value);
	}

	public String getInputText()
	{
		return getText();
	}

	public void setInputText(String text)
	{
		setText(text);
	}

	public String getFileName()
	{
		return getText();
	}

	public void setFileName(String name)
	{
		setText(name);
	}

	public void addDocumentListener(DocumentListener listener)
	{
		textField.getDocument().addDocumentListener(listener);
	}

	public void removeDocumentListener(DocumentListener listener)
	{
		textField.getDocument().removeDocumentListener(listener);
	}

	public JTextField getTextField()
	{
		return textField;
	}

	// ---- state --------------------------------------------------------------------------------

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
		statusLabel.setEnabled(enabled);
	}

	public void setInputEnabled(boolean enabled)
	{
		textField.setEnabled(enabled);
	}

	public void setEditable(boolean editable)
	{
		textField.setEditable(editable);
	}

	public boolean isEditable()
	{
		return textField.isEditable();
	}

	public void setFieldEditable(boolean editable)
	{
		setEditable(editable);
	}

	public void setInputEditable(boolean editable)
	{
		setEditable(editable);
	}

	/** The status icon beside the input (valid, invalid); null hides it. */
	public void setIcon(Icon icon)
	{
		statusLabel.setIcon(icon);
		statusLabel.setVisible(icon != null || statusLabel.isVisible());
	}

	public Icon getIcon()
	{
		return statusLabel.getIcon();
	}

	@Override
	public void setToolTipText(String text)
	{
		super.setToolTipText(text);
		textField.setToolTipText(text);
	}

	// ---- size ---------------------------------------------------------------------------------

	/** Width of the input in pixels. */
	public void setFieldWidth(int width)
	{
		Dimension size = new Dimension(width, DEFAULT_HEIGHT);
		textField.setPreferredSize(size);
		textField.setMinimumSize(new Dimension(Math.min(width, 50), DEFAULT_HEIGHT));
		revalidate();
	}

	public void setPreferredWidth(int width)
	{
		setFieldWidth(width);
	}

	public void setWidth(int width)
	{
		setFieldWidth(width);
	}

	@Override
	public boolean requestFocusInWindow()
	{
		return textField.requestFocusInWindow();
	}
}
