// Written for this build from its one use (obx.core.ProductInfo.platform, chosen when
// ApplicationInfo.IS_APPLET is set). No file shows how it differs from CryptoUtil, so it behaves
// as CryptoUtil.
package com.ixdaria.afc.util;

/** The CryptoUtil of an applet runtime (ProductInfo.platform). */
public class AppletCryptoUtil extends CryptoUtil
{
	public AppletCryptoUtil()
	{
		super();
	}
}
