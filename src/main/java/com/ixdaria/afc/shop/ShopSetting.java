/*
 * Abstract shop-level subtype of Setting that declares no members of its own.
 */
package com.ixdaria.afc.shop;

import com.ixdaria.afc.cxp.Setting;

public abstract class ShopSetting extends Setting
{
}
