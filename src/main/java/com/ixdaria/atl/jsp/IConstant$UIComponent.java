package com.ixdaria.atl.jsp;

/**
 * How a column's cell is drawn in a list table or an edit view. The ordinal is stored in the
 * column spec XML, so the order of the constants must not change.
 */
public enum IConstant$UIComponent
{
    TEXT, HTML, HIDDEN, IMAGE, IMAGE_MAP, INLINE_IMAGE_MAP, TEXT_WITH_IMAGE_MAP, CHARACTER_ICON, LINK,
    CHECKBOX, RADIO_BUTTON, TEXT_FIELD, PASSWORD_FIELD, TEXT_AREA, DROP_DOWN, DATE_PICKER, DATETIME_PICKER;

    /**
     * True for the components that take input in an edit view.
     */
    public boolean isEditable()
    {
        switch (this)
        {
            case CHECKBOX:
            case RADIO_BUTTON:
            case TEXT_FIELD:
            case PASSWORD_FIELD:
            case TEXT_AREA:
            case DROP_DOWN:
            case DATE_PICKER:
            case DATETIME_PICKER:
                return true;
            default:
                return false;
        }
    }

    /**
     * True for the components whose value is looked up in the column's images map.
     */
    public boolean isImageMap()
    {
        return this == IMAGE_MAP || this == INLINE_IMAGE_MAP || this == TEXT_WITH_IMAGE_MAP;
    }

    /**
     * Matches names case-insensitively; an unknown name or null throws AtlException.
     */
    public static IConstant$UIComponent getInstance(String val) throws AtlException
    {
        for (IConstant$UIComponent c : values())
        {
            if (c.name().equalsIgnoreCase(val))
                return c;
        }
        throw new AtlException("[IConstant.UIComponent.getInstance] UIComponent '" + val + "' not supported");
    }
}
