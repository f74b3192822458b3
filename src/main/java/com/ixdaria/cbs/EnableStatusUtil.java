/*
 * Maps a boolean to the display text "Enabled" or "Disabled", adding this to StringUtil's helpers.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

//
//The utility extends StringUtil
//

public class EnableStatusUtil extends StringUtil
{
    public static String toEnabledString(boolean flag)
    {
        return flag ? "Enabled" : "Disabled";
    }
}
