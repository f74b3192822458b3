/*
 * Blue preset: the login and main panel colors followed by the seven shared section colors, nine
 * entries in all; the shared ones are added by reference from
 * ColorSchemeSettings.sectionColorList.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import java.util.ArrayList;

final class BlueColorSchemeList
	extends
		ArrayList
{
    BlueColorSchemeList()
    {
    	add(new ElementColor(ColorElement.LOGIN_PANEL.getKey(), "00609C"));

    	add(new ElementColor(ColorElement.MAIN_PANEL.getKey(), "0076C0"));

    	addAll(ColorSchemeSettings.sectionColorList);
    }
}
