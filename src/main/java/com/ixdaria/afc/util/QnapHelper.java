package com.ixdaria.afc.util;

import com.ixdaria.ani.util.QnapUtil;

/**
 * The QNAP NAS helper, alongside SynologyFileUtil for Synology.
 */
public class QnapHelper extends QnapUtil implements MacAddressNasUtil
{
}
