/*
 * Interface fields are implicitly static, so implementers share these instances.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cbs.Base64Codec;

import java.security.SecureRandom;

public interface RandomConstants {
	SecureRandom secureRandom = new SecureRandom();
	Base64Codec configStore = new Base64Codec();
}
