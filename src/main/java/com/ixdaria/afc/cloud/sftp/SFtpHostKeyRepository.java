/*
 * Checks an SSH server's host key against a single expected Base64 key instead of a known-hosts
 * store. check records the offered key and accepts anything when the expected value is the
 * trust-all marker. It reports NOT_INCLUDED when no key is set, and otherwise compares the decoded
 * bytes, returning CHANGED on a mismatch. The recorded key can be read back as Base64 or as a
 * HostKey, while add and remove keep nothing.
 */
package com.ixdaria.afc.cloud.sftp;

import com.ixdaria.cbs.Base64Codec;
import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.UserInfo;

import java.util.Arrays;

public class SFtpHostKeyRepository implements HostKeyRepository
{
	private String host;
	private String expectedKey;
	private byte[] storedKey;

	public SFtpHostKeyRepository(String host, String expectedKey)
	{
		this.host = host;
		this.expectedKey = expectedKey;
	}

	@Override
	public int check(String host, byte[] key)
	{
		// The key is recorded before any verdict, so a rejected or unknown key can still be read
		// back.
		storedKey = key;
		if ("TRUST_ALL_HOST_KEY".equals(expectedKey))
		{
			return OK;
		}
		if (expectedKey == null || "".equals(expectedKey))
		{
			return NOT_INCLUDED;
		}
		if (Arrays.equals(key, decodeKey(expectedKey)))
		{
			return OK;
		}
		else
		{
			return CHANGED;
		}
	}

	public String getStoredKey()
	{
		return encodeKey(storedKey);
	}

	@Override
	public void add(HostKey hostkey, UserInfo ui)
	{
		// host keys are only checked, never stored
	}

	@Override
	public void remove(String host, String type)
	{
	}

	@Override
	public void remove(String host, String type, byte[] key)
	{
	}

	@Override
	public String getKnownHostsRepositoryID()
	{
		return null;
	}

	@Override
	public HostKey[] getHostKey()
	{
		try
		{
			return new HostKey[] { new HostKey(host, storedKey) };
		}
		catch (JSchException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	@Override
	public HostKey[] getHostKey(String host, String type)
	{
		// Host and type are ignored, and the one recorded key is returned under the constructor's
		// host.
		return getHostKey();
	}

	private static String encodeKey(byte[] key)
	{
		return Base64Codec.encode(key);
	}

	private static byte[] decodeKey(String keyEncoded)
	{
		return Base64Codec.decode(keyEncoded);
	}

	public static String getFingerPrint3(JSch jsch, String host, String rawKey)
	{
		// Decodes the Base64 text and delegates, with JSch errors surfacing as RuntimeException.
		return getFingerPrint2(jsch, host, decodeKey(rawKey));
	}

	public static String getFingerPrint2(JSch jsch, String host, byte[] hostKeyBytes)
	{
		try
		{
			HostKey hostKey = new HostKey(host, hostKeyBytes);
			return hostKey.getFingerPrint(jsch);
		}
		catch (JSchException ex)
		{
			throw new RuntimeException(ex);
		}
	}

}
