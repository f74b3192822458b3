package com.ixdaria.backup.cmd;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A drop-down field of the client screens. When editable, the text typed in is read with
 * {@link #getEditorText()}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ComboField extends JComboBox
{
	public ComboField()
	{
		super();
		setOpaque(false);
	}

	public ComboField(Object[] items)
	{
		super(items);
		setOpaque(false);
	}

	public ComboField(ComboBoxModel<Object> model)
	{
		super(model);
		setOpaque(false);
	}

	/**
	 * The text in the editor of an editable field, else the selected item as text; never null.
	 */
	public String getEditorText()
	{
		if (isEditable() && getEditor() != null)
		{
			Component c = getEditor().getEditorComponent();
			if (c instanceof JTextField)
			{
				String text = ((JTextField) c).getText();
				return text == null ? "" : text;
			}
			Object item = getEditor().getItem();
			return item == null ? "" : item.toString();
		}
		Object selected = getSelectedItem();
		return selected == null ? "" : selected.toString();
	}
}
