/*
 * Names the checksum algorithms. MD5, SHA1 and SHA256 reuse the names of the StringUtil.Digest
 * constants, and CRC32 uses a literal.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.StringUtil;

public enum IConstant$ChecksumType
{
	CRC32("CRC32"),
	MD5(StringUtil.Digest.MD5.name()),
	SHA1(StringUtil.Digest.SHA1.name()),
	SHA256(StringUtil.Digest.SHA256.name())
	;

	String sName;

	IConstant$ChecksumType(String sName)
	{
		this.sName = sName;
	}

	public String getName()
	{
		return sName;
	}

	/**
	 * Matches the exact, case-sensitive name, so "md5" or null throws IllegalArgumentException.
	 */
	public static IConstant$ChecksumType getInstance(String sName)
	{
		if (CRC32.getName().equals(sName))
		{
			return CRC32;
		}
		else if (MD5.getName().equals(sName))
		{
			return MD5;
		}
		else if (SHA1.getName().equals(sName))
		{
			return SHA1;
		}
		else if (SHA256.getName().equals(sName))
		{
			return SHA256;
		}
		else
		{
			throw new IllegalArgumentException("Invalid Checksum Type: " + sName);
		}
	}
}
