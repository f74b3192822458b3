/*
 * Red preset: the login and main panel colors followed by the seven shared section colors, nine
 * entries in all; the shared ones are added by reference from
 * ColorSchemeSettings.sectionColorList.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import java.util.ArrayList;

final class RedColorSchemeList
	extends
		ArrayList
{
    RedColorSchemeList()
    {
    	add(new ElementColor(ColorElement.LOGIN_PANEL.getKey(), "BF1E2D"));

    	add(new ElementColor(ColorElement.MAIN_PANEL.getKey(), "8B0F04"));

    	addAll(ColorSchemeSettings.sectionColorList);
    }
}
