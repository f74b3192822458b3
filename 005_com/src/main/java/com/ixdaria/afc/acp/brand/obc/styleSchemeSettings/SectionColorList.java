/*
 * Shared section colors, one for each section element from ABOUT_SEC to UTIL_SEC, seven entries in
 * all. The red and blue presets append these same ElementColor objects, by reference, after their
 * two panel colors.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import java.util.ArrayList;

final class SectionColorList
	extends
		ArrayList
{
    SectionColorList()
    {
    	add(new ElementColor(ColorElement.ABOUT_SEC.getKey(), "009245"));
	
    	add(new ElementColor(ColorElement.BKUP_SEC.getKey(), "26A9E0"));
	
    	add(new ElementColor(ColorElement.BKUP_SET_SEC.getKey(), "3995EE"));
	
    	add(new ElementColor(ColorElement.REPORT_SEC.getKey(), "9E005D"));
	
    	add(new ElementColor(ColorElement.RESTORE_SEC.getKey(), "BE1E2D"));
	
    	add(new ElementColor(ColorElement.SETTING_SEC.getKey(), "F7931E"));
	
    	add(new ElementColor(ColorElement.UTIL_SEC.getKey(), "00A99D"));
    }
}
