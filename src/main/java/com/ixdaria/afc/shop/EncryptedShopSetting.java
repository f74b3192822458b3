// Written for this build: the shop request writer CbkGoService.BuyManager encrypts each shop API request with (its twin is the 003 EncryptedShopReqWriter, which encrypts with the shop's request key). No shop key is on this machine: writing a request refuses, so no shop request is sent (fails closed).
package com.ixdaria.afc.shop;

import java.io.OutputStream;
import java.security.interfaces.RSAPrivateKey;

/**
 * A shop setting whose requests go out encrypted with the shop's request key. The key is not
 * available on this machine, so write refuses every request.
 */
public class EncryptedShopSetting extends ShopSetting
{
	private final RSAPrivateKey requestKey;

	public EncryptedShopSetting(RSAPrivateKey requestKey)
	{
		super();
		this.requestKey = requestKey;
	}

	/**
	 * Refuses: the shop's request encryption is not available on this machine, so the request is
	 * not written (and not sent).
	 */
	public void write(OutputStream out, AbstractShopReqApi request)
	{
		throw new IllegalStateException("Shop request encryption is not available on this machine");
	}
}
