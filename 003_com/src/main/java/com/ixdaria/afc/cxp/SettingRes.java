/*
 * Resource subclass whose resourceSeq is drawn once from nextSeq when the class loads.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.sharepoint.Resource;

class SettingRes extends Resource
{
    public static final String resourceSeq = nextSeq();

    public SettingRes()
    {
        super();
    }

}
