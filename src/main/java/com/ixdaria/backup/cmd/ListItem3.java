/*
 * Holds the data behind one entry in an item list: a name, a description, extra text, an icon, two
 * colours and an optional wrapped item of type E. Every constructor but the icon one delegates
 * down to the four-argument constructor, filling gaps with "" for strings and null for the item.
 * The selected, highlighted and visible flags are plain state; nothing here acts on them.
 */
package com.ixdaria.backup.cmd;

import java.awt.Color;

import javax.swing.Icon;

import com.ixdaria.cloudbacko.ui.BackupSetAware;

public class ListItem3<E> implements BackupSetAware
{
    protected String name;
    protected String description;
    protected Color nameColor = Color.BLACK;
    protected Color descriptionColor = Color.BLACK;
    protected String extraText;
    protected Icon icon;
    
    /**
     * This is null unless a constructor that takes an item was used or a subclass assigns it.
     * Subclasses read it directly.
     */
    protected E item;

    /**
     * The defaults are not selected, not highlighted and visible.
     */
    private boolean selected = false;
    private boolean highlighted = false;
    private boolean visible = true;
    
    public ListItem3(String name)
    {
        this(name, "");
    }

    public ListItem3(String name, String description)
    {
        this(name, description, "");
    }

    /**
     * This overload leaves item null. When E is String, a call with three strings could match both
     * three-argument constructors.
     */
    public ListItem3(String name, String description, String extraText)
    {
        this(name, description, extraText, null);
    }
    
    public ListItem3(String name, String description, E item)
    {
        this(name, description, "", item);
    }
    
    /**
     * All the other constructors except ListItem3(String, Icon) delegate here. Nothing is copied
     * or checked, so null arguments are stored as given.
     */
    public ListItem3(String name, String description, String extraText, E item)
    {
        this.name = name;
        this.description = description;
        this.extraText = extraText;
        this.item = item;
    }
    
    /**
     * The icon is assigned after delegation, because the chained constructors never set it.
     */
    public ListItem3(String name, Icon icon)
    {
        this(name);
        this.icon = icon;
    }
    
    @Override
    public String getName() { return name; }
    
    public void setName(String name) { this.name = name; }
    
    public String getDescription() { return description; }
    
    public String getExtraText() { return extraText; }
    
    public E getItem() { return item; }
    
    public Icon getIcon() { return icon; }
    
    public void setIcon(Icon icon) { this.icon = icon; }
    
    public boolean isSelected() { return selected; }
    
    public void setSelected(boolean b) { selected = b; }
    
    public boolean isHighlighted() { return highlighted; }
    
    public void setHighlighted(boolean b) { highlighted = b; }
    
    public boolean isVisible() { return visible; }
    
    public void setVisible(boolean b) { visible = b; }
    
    public Color getNameColor() { return nameColor; }
    
    public void setNameColor(Color c) { nameColor = c; }
    
    public Color getDescriptionColor() { return descriptionColor; }
    
    public void setDescription(String desc) { this.description = desc; }
}
