/*
 * Adds one static helper to StringUtil that maps a boolean to display text.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

public class StatusText extends StringUtil 
{
    public static String toEnabledText(boolean isEnabled)
    {
        return isEnabled ? "Enabled" : "Disabled";
    }        
}
