package com.ixdaria.backup.cmd;

/**
 * A one-line input of the client screens that also sizes itself by columns and scrolls its text
 * (a path shown from its start).
 */
public class InputField extends FileNameField
{
	public InputField()
	{
		super();
	}

	/**
	 * @param showStatusIcon reserve room for a status icon beside the input
	 */
	public InputField(boolean showStatusIcon)
	{
		super(showStatusIcon);
	}

	/** Width of the input as a number of columns, in place of a width in pixels. */
	public void setColumnCount(int columns)
	{
		textField.setPreferredSize(null);
		textField.setColumns(columns);
		revalidate();
	}

	/** Show the text in the input. */
	public void setDisplayText(String text)
	{
		setText(text);
	}

	/** Scroll the text so that the given pixel offset is at the left edge (0 = its start). */
	public void setScrollPosition(int position)
	{
		textField.setScrollOffset(position);
	}

	/** Something other than blanks is entered. */
	public boolean hasValue()
	{
		return getText().trim().length() > 0;
	}
}
