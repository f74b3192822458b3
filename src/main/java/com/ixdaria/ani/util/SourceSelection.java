package com.ixdaria.ani.util;

/**
 * A backup source the user ticks or unticks in a volume source panel: the source directory's
 * path (a volume root or a source key), matched by the backup set's selection lists as a
 * directory, with the check state the panel passed.
 */
public class SourceSelection
        extends Filterable$BasicDirectory
{
    private final boolean selected;

    public SourceSelection(String sPath, boolean bSelected)
    {
        super(sPath);
        this.selected = bSelected;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
