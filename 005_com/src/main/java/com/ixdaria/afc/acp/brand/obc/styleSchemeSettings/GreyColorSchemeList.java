/*
 * Grey preset with its own color for both panels and all seven sections, nine entries, in the same
 * element order as the shared section list; the about and setting sections share one value.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import java.util.ArrayList;

final class GreyColorSchemeList
	extends
		ArrayList
{
    GreyColorSchemeList()
    {	
    	add(new ElementColor(ColorElement.LOGIN_PANEL.getKey(), "6cacba"));

    	add(new ElementColor(ColorElement.MAIN_PANEL.getKey(), "363636"));

    	add(new ElementColor(ColorElement.ABOUT_SEC.getKey(), "00a99d"));

    	add(new ElementColor(ColorElement.BKUP_SEC.getKey(), "ee1c24"));

    	add(new ElementColor(ColorElement.BKUP_SET_SEC.getKey(), "f75e10"));

    	add(new ElementColor(ColorElement.REPORT_SEC.getKey(), "e1bb00"));

    	add(new ElementColor(ColorElement.RESTORE_SEC.getKey(), "39b54a"));

    	add(new ElementColor(ColorElement.SETTING_SEC.getKey(), "00a99d"));

    	add(new ElementColor(ColorElement.UTIL_SEC.getKey(), "605ca9"));
    }
}
