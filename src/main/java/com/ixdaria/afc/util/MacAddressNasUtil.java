/*
 * Marker interface that adds no members to NasUtil.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.NasUtil;

public interface MacAddressNasUtil extends NasUtil
{
}
