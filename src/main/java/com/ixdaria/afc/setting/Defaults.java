/*
 * Null defaults for a value's attribute list, value alias and comment, shared by classes
 * implementing this interface.
 */
package com.ixdaria.afc.setting;

import java.util.ArrayList;

public interface Defaults
{
    public static final ArrayList<ValueAttribute> defaultAttributes = null;
    public static final String defaultValueAlias = null;
    public static final ValueComment defaultComment = null;
}
