/*
 * Pairs a filter check box with the file entry it represents. Selection is read from the box, and
 * names and paths come from the entry. It also tracks two one-way flags, initialized and released.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.FileEntry;

public class SelectionItem
{
    private final FilterCheckBox checkBox;
    private final FileEntry item;
    private boolean initialized = false;
    private boolean released = false;
    
    public SelectionItem(FilterCheckBox checkBox, FileEntry item)
    {
        this.checkBox = checkBox;
        this.item = item;
    }
    
    public FilterCheckBox getCheckBox()
    {
        return checkBox;
    }
    
    public boolean isSelected()
    {
        return checkBox.isChecked();
    }
    
    public void setSelected(boolean selected)
    {
        // Goes through FilterCheckBox.setChecked, so a box pinned by a filter ignores the call.
        checkBox.setChecked(selected);
    }
    
    public String getName()
    {
        return item.getName();
    }
    
    public String getSortKey()
    {
        return item.getSortName();
    }
    
    public String getPath()
    {
        return item.getPath();
    }
    
    public void markInitialized()
    {
        initialized = true;
    }
    
    public void release()
    {
        // The flag is set only after the box is released, and neither flag is ever reset.
        checkBox.release();
        released = true;
    }
    
    public boolean isInitialized()
    {
        return initialized;
    }
    
    public boolean isReleased()
    {
        return released;
    }
}
