/*
 * Common contract for the ACB and OBM predefined scheme enums: key, display name, element colors.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import java.util.ArrayList;

public interface ColorSchemeSettings$IPredefinedColorScheme
{
    public String getKey();
    
    public String getName();
    
    public ArrayList<ColorSchemeSettings$ElementColorBean> getElementColorBeanList();
    
}
