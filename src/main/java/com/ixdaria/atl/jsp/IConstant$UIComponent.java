package com.ixdaria.atl.jsp;

/**
 * How a column's cell is drawn in a list table or an edit view. The ordinal is stored in the
 * column spec XML, so the order of the constants must not change.
 */
public enum IConstant$UIComponent
{
    TEXT, HTML, HIDDEN, IMAGE, IMAGE_MAP, INLINE_IMAGE_MAP, TEXT_WITH_IMAGE_MAP, CHARACTER_ICON, LINK,
    CHECKBOX, RADIO_BUTTON, TEXT_FIELD, PASSWORD_FIELD, TEXT_AREA, DROP_DOWN, DATE_PICKER, DATETIME_PICKER
}
