/*
 * Green preset with its own color for both panels and all seven sections, nine entries, in the
 * same element order as the shared section list; the about and setting sections share one value.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import java.util.ArrayList;

final class GreenColorSchemeList
	extends ArrayList
{
    GreenColorSchemeList()
    {
    	add(new ElementColor(ColorElement.LOGIN_PANEL.getKey(), "019376"));
    	
    	add(new ElementColor(ColorElement.MAIN_PANEL.getKey(), "007078"));

    	add(new ElementColor(ColorElement.ABOUT_SEC.getKey(), "b9b006"));

    	add(new ElementColor(ColorElement.BKUP_SEC.getKey(), "05a7b3"));

    	add(new ElementColor(ColorElement.BKUP_SET_SEC.getKey(), "3995ee"));

    	add(new ElementColor(ColorElement.REPORT_SEC.getKey(), "009982"));

    	add(new ElementColor(ColorElement.RESTORE_SEC.getKey(), "9ec440"));

    	add(new ElementColor(ColorElement.SETTING_SEC.getKey(), "b9b006"));

    	add(new ElementColor(ColorElement.UTIL_SEC.getKey(), "42b9c5"));
    }
}
