/*
 * Joins SynologyUtil's inherited behavior with the MacAddressNasUtil interface and adds nothing.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.SynologyUtil;

public class SynologyFileUtil extends SynologyUtil implements MacAddressNasUtil
{
}
