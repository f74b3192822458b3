// Written for this build: password-based AES encryption (JCE) with caller-given keys; members taken from its callers.
// The stored form is this build's own: Base64 of salt(16) | IV(16) | AES/CBC/PKCS5Padding ciphertext, the AES key
// derived from the caller's key with PBKDF2WithHmacSHA256.
package com.ixdaria.afc.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil
{
	/** A shared instance (the callers that only decode). */
	public static final CryptoUtil instance = new CryptoUtil();

	private static final int SALT_LENGTH = 16;
	private static final int IV_LENGTH = 16;
	private static final int KEY_BITS = 256;
	private static final int ITERATIONS = 10000;
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * THIS BUILD'S OWN key (no file holds the product's): the machine details the client sends the
	 * server (ComputerInfo) are encrypted with it, and only this build writes and stores them.
	 */
	public static final String DEFAULT_KEY = "this-build-computer-info-key";

	/** The cipher name ProjectInfo names for the product-keyed form (encrypt(byte[], boolean)). */
	public static final String ALGORITHM = "AES";

	/** The JCE provider ProjectInfo names for the product-keyed form (encrypt(byte[], boolean)). */
	public static final String PROVIDER = "SunJCE";

	/** The key encrypt(text) uses; null for the instances made without one. */
	private final String key;

	/** The algorithm and provider of the product-keyed form; null for the other instances. */
	private final String algorithm;
	private final String provider;

	public CryptoUtil()
	{
		this(null);
	}

	/** An encryptor for the given key (encrypt(text)). */
	public CryptoUtil(String key)
	{
		this.key = key;
		this.algorithm = null;
		this.provider = null;
	}

	/** The product-keyed encryptor (ProjectInfo's key-info upload; twins 003 EncryptUtil(PRIVATE_KEY, PUBLIC_KEY), 008 CipherUtil). */
	public CryptoUtil(String algorithm, String provider)
	{
		this.key = null;
		this.algorithm = algorithm;
		this.provider = provider;
	}

	/**
	 * Encrypts the data with the PRODUCT's key (compressing first when asked, as the twins' flag).
	 * Refuses: the product's key is in no file and this build makes none, so it fails closed and the
	 * caller's retry/warn path reports it.
	 */
	public byte[] encrypt(byte[] data, boolean compress)
	{
		throw new UnsupportedOperationException("[CryptoUtil.encrypt] This build holds no product key ("
				+ algorithm + "/" + provider + "): the data is not encrypted with it");
	}

	/**
	 * NOT a decoder: returns its argument unchanged. The hidden strings the callers pass stay hidden
	 * and are used as they are, as opaque key material.
	 */
	public String decode(String s)
	{
		return s;
	}

	public static byte[] newIv()
	{
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		return iv;
	}

	public static byte[] newSalt()
	{
		byte[] salt = new byte[SALT_LENGTH];
		RANDOM.nextBytes(salt);
		return salt;
	}

	private static SecretKeySpec deriveKey(String key, byte[] salt) throws GeneralSecurityException
	{
		char[] chars = (key != null ? key : "").toCharArray();
		PBEKeySpec spec = new PBEKeySpec(chars, salt, ITERATIONS, KEY_BITS);
		try
		{
			byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
			return new SecretKeySpec(raw, "AES");
		}
		finally
		{
			spec.clearPassword();
		}
	}

	private static Cipher newCipher(String key, byte[] salt, byte[] iv, int mode) throws GeneralSecurityException
	{
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, deriveKey(key, salt), new IvParameterSpec(iv));
		return cipher;
	}

	/** Encrypts the bytes with the key: salt | IV | ciphertext. */
	public static byte[] encrypt(String key, byte[] data)
	{
		return encrypt(key, data, newSalt(), newIv());
	}

	private static byte[] encrypt(String key, byte[] data, byte[] salt, byte[] iv)
	{
		try
		{
			byte[] enc = newCipher(key, salt, iv, Cipher.ENCRYPT_MODE).doFinal(data != null ? data : new byte[0]);
			byte[] out = new byte[SALT_LENGTH + IV_LENGTH + enc.length];
			System.arraycopy(salt, 0, out, 0, SALT_LENGTH);
			System.arraycopy(iv, 0, out, SALT_LENGTH, IV_LENGTH);
			System.arraycopy(enc, 0, out, SALT_LENGTH + IV_LENGTH, enc.length);
			return out;
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("[CryptoUtil.encrypt] " + e.getMessage(), e);
		}
	}

	/** Reverses encrypt(String, byte[]). */
	public static byte[] decrypt(String key, byte[] data)
	{
		if (data == null || data.length <= SALT_LENGTH + IV_LENGTH)
			throw new IllegalArgumentException("[CryptoUtil.decrypt] Not in this build's encrypted form");
		try
		{
			byte[] salt = Arrays.copyOfRange(data, 0, SALT_LENGTH);
			byte[] iv = Arrays.copyOfRange(data, SALT_LENGTH, SALT_LENGTH + IV_LENGTH);
			return newCipher(key, salt, iv, Cipher.DECRYPT_MODE).doFinal(data, SALT_LENGTH + IV_LENGTH,
					data.length - SALT_LENGTH - IV_LENGTH);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException("[CryptoUtil.decrypt] " + e.getMessage(), e);
		}
	}

	/** Encrypts the text with this instance's key (encrypt(key, text)). */
	public String encrypt(String text)
	{
		return encrypt(key, text);
	}

	/** Encrypts the text with the key; the result is Base64 text. null stays null. */
	public String encrypt(String key, String text)
	{
		if (text == null)
			return null;
		return Base64.getEncoder().encodeToString(encrypt(key, text.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Like encrypt(key, text), but the salt comes from key1 and the IV from key2, so the same
	 * arguments always give the same text (callers match a key by encrypting it again); the result
	 * is read by decrypt(key, text).
	 */
	public String encrypt(String key, String text, String key1, String key2)
	{
		if (text == null)
			return null;
		return Base64.getEncoder().encodeToString(encrypt(key, text.getBytes(StandardCharsets.UTF_8),
				Arrays.copyOf(sha256(key1), SALT_LENGTH), Arrays.copyOf(sha256(key2), IV_LENGTH)));
	}

	private static byte[] sha256(String s)
	{
		try
		{
			return java.security.MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("[CryptoUtil.sha256] " + e.getMessage(), e);
		}
	}

	/** Reverses encrypt(key, text). Throws IllegalArgumentException for text not in this build's form. */
	public String decrypt(String key, String text)
	{
		if (text == null)
			return null;
		byte[] data;
		try
		{
			data = Base64.getDecoder().decode(text);
		}
		catch (IllegalArgumentException e)
		{
			throw new IllegalArgumentException("[CryptoUtil.decrypt] Not in this build's encrypted form", e);
		}
		return new String(decrypt(key, data), StandardCharsets.UTF_8);
	}

	/** Same as decrypt(key, text) (see encrypt(key, text, key1, key2)). */
	public String decrypt(String key, String text, String key1, String key2)
	{
		return decrypt(key, text);
	}

	/** A stream that encrypts (ENCRYPT_MODE) what is written to it with the password, salt and IV. */
	public OutputStream createCipherStream(OutputStream out, String password, byte[] salt, byte[] iv, int mode)
	{
		try
		{
			return new CipherOutputStream(out, newCipher(password, salt, iv, mode));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("[CryptoUtil.createCipherStream] " + e.getMessage(), e);
		}
	}

	/** A stream that decrypts (DECRYPT_MODE) what is read from it with the password, salt and IV. */
	public InputStream createCipherStream(InputStream in, String password, byte[] salt, byte[] iv, int mode)
	{
		try
		{
			return new CipherInputStream(in, newCipher(password, salt, iv, mode));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("[CryptoUtil.createCipherStream] " + e.getMessage(), e);
		}
	}
}
