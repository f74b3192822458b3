/*
 * Purple preset with its own color for both panels and all seven sections, nine entries, in the
 * same element order as the shared section list; the login panel, about and setting share one
 * value.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import java.util.ArrayList;

final class PurpleColorSchemeList
	extends
		ArrayList
{
    PurpleColorSchemeList()
    {
    	add(new ElementColor(ColorElement.LOGIN_PANEL.getKey(), "ae44ad"));

    	add(new ElementColor(ColorElement.MAIN_PANEL.getKey(), "460813"));

    	add(new ElementColor(ColorElement.ABOUT_SEC.getKey(), "ae44ad"));

    	add(new ElementColor(ColorElement.BKUP_SEC.getKey(), "ad0e4a"));

    	add(new ElementColor(ColorElement.BKUP_SET_SEC.getKey(), "8b095f"));

    	add(new ElementColor(ColorElement.REPORT_SEC.getKey(), "700c20"));

    	add(new ElementColor(ColorElement.RESTORE_SEC.getKey(), "fc4498"));

    	add(new ElementColor(ColorElement.SETTING_SEC.getKey(), "ae44ad"));

    	add(new ElementColor(ColorElement.UTIL_SEC.getKey(), "c21f8f"));
    }
}
