package com.ixdaria.cloudbacko;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// Written for this build: the key hash the client uploads for its hashed encryption keys (uploadKeyHashes).
public class AppEdition
{
	public static final KeyHasher keyHasher = new KeyHasher();

	public static final class KeyHasher
	{
		public String hash(String secret, String key, String salt1, String salt2) throws GeneralSecurityException
		{
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			byte[] digest = mac.doFinal((salt1 + key + salt2).getBytes(StandardCharsets.UTF_8));
			return HexFormat.of().formatHex(digest);
		}
	}
}
