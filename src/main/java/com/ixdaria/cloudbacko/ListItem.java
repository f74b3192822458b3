package com.ixdaria.cloudbacko;

import java.awt.Color;
import java.util.List;

import javax.swing.Icon;

import com.ixdaria.afc.uicomponent.UiTheme;

/**
 * An entry of a list or combo box of the client screens: a name shown as the title, an optional
 * second text (shown as subtitle, or kept as the entry's value), an icon, and the object or
 * items the entry stands for. The list shows the title and subtitle in their colours; an entry
 * can be highlighted, focused, and made not selectable.
 */
public class ListItem
{
	private String name;
	private String value;
	private String type;
	private Icon icon;
	private Object data;

	private Color titleColor = UiTheme.DEFAULT_TITLE_COLOR;
	private Color subtitleColor = UiTheme.DEFAULT_COLOR;

	private boolean highlighted = false;
	private boolean focused = false;
	private boolean selectable = true;
	private boolean available = true;

	public ListItem(String name)
	{
		this(name, (String) null);
	}

	public ListItem(String name, Icon icon)
	{
		this(name, (String) null);
		this.icon = icon;
	}

	public ListItem(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	/**
	 * @param data the object the entry stands for: a tree node, or a list of items
	 */
	public ListItem(String name, String value, Object data)
	{
		this(name, value);
		this.data = data;
	}

	public ListItem(String name, String value, String type, List<?> items)
	{
		this(name, value, items);
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTitle()
	{
		return name;
	}

	public String getDisplayName()
	{
		return name;
	}

	/** The second text: the subtitle shown under the title, or the entry's value. */
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getSubtitle()
	{
		return value;
	}

	public String getSubTitle()
	{
		return value;
	}

	public String getDescription()
	{
		return value;
	}

	/** Text shown after the name, e.g. "Yes" or "No" after a licence module. */
	public String getSuffix()
	{
		return value == null ? "" : value;
	}

	/** The e-mail address of a user entry: its value. */
	public String getEmailAddress()
	{
		return value;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}

	public Object getData()
	{
		return data;
	}

	public void setData(Object data)
	{
		this.data = data;
	}

	/** The tree node the entry stands for. */
	public Object getNode()
	{
		return data;
	}

	/** The items the entry stands for; null if it stands for no list. */
	public List<?> getItems()
	{
		return data instanceof List ? (List<?>) data : null;
	}

	public Color getTitleColor()
	{
		return titleColor;
	}

	public void setTitleColor(Color titleColor)
	{
		this.titleColor = titleColor;
	}

	public Color getSubtitleColor()
	{
		return subtitleColor;
	}

	public void setSubtitleColor(Color subtitleColor)
	{
		this.subtitleColor = subtitleColor;
	}

	public boolean isHighlighted()
	{
		return highlighted;
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	public boolean isFocused()
	{
		return focused;
	}

	public void setFocused(boolean focused)
	{
		this.focused = focused;
	}

	public boolean isSelectable()
	{
		return selectable;
	}

	public void setSelectable(boolean selectable)
	{
		this.selectable = selectable;
	}

	public boolean isAvailable()
	{
		return available;
	}

	public void setAvailable(boolean available)
	{
		this.available = available;
	}

	@Override
	public String toString()
	{
		return name == null ? "" : name;
	}
}
