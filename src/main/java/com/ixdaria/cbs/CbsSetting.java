/*
 * Names the inherited Setting type in this package and adds nothing to it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Setting;

public class CbsSetting extends Setting
{
    
}
