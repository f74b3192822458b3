// Written for this build: in no copy; the base of ConsoleField and KeyTemplate, members from their
// callers. BaseOption is the same base under the other naming (description = label, hidden =
// read-only, buildLines = createComment): this class names its members as these callers do.
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Comment;

import java.util.ArrayList;

/** A named console setting item: its label, read-only flag and the comment lines shown with it. */
public abstract class ConsoleItem extends BaseOption
{
	protected String label = "";

	public ConsoleItem(String name, String label, boolean visible, boolean readOnly, String[] descriptions)
	{
		super(name, label, visible, readOnly, descriptions);
		this.label = label;
	}

	protected boolean isReadOnly()
	{
		return isHidden();
	}

	/** Whether the key's value for this item is left out when the key is filled from the template (BaseOption.isEditable). */
	protected boolean isApplicable(Key key, boolean includeHidden)
	{
		return isEditable(key, includeHidden);
	}

	/** Whether a missing value or sub-key for this item is added when the key is filled (BaseOption.effectiveValue). */
	protected boolean isAvailable(boolean includeHidden)
	{
		return effectiveValue(includeHidden);
	}

	/** The comment shown with the item: its descriptions, "(Read Only)" on the first line when read-only. */
	protected Comment createComment(String text, boolean readOnly)
	{
		return buildLines(text, readOnly);
	}

	/** The allowed options, listed beneath the value. */
	protected void setOptions(ArrayList<String> optionNames)
	{
		addFooterLines(optionNames);
	}

	/** The option items as aligned "key: value" lines. */
	protected ArrayList<String> toOptionNames(ArrayList optionItems)
	{
		return formatOptionsAligned(optionItems);
	}
}
