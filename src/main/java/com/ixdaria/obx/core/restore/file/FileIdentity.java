/*
 * Identifies a file by six string parts; two identities are equal when every part matches under
 * StringUtil.isEqual. copy and clone build a new instance that holds the same string references.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;

public class FileIdentity
{
	protected String keyPart1, keyPart2, keyPart3, keyPart4, keyPart5, keyPart6;

	public FileIdentity(String keyPart1, String keyPart2, String keyPart3, String keyPart4, String keyPart5, String keyPart6)
	{
		this.keyPart1 = keyPart1;
		this.keyPart2 = keyPart2;
		this.keyPart3 = keyPart3;
		this.keyPart4 = keyPart4;
		this.keyPart5 = keyPart5;
		this.keyPart6 = keyPart6;
	}

	public FileIdentity copy()
	{
		return new FileIdentity(keyPart1, keyPart2, keyPart3, keyPart4, keyPart5, keyPart6);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof FileIdentity))
		{
			return false;
		}

		FileIdentity other = (FileIdentity) obj;
		return StringUtil.isEqual(keyPart1, other.keyPart1) &&
			StringUtil.isEqual(keyPart2, other.keyPart2) &&
			StringUtil.isEqual(keyPart3, other.keyPart3) &&
			StringUtil.isEqual(keyPart4, other.keyPart4) &&
			StringUtil.isEqual(keyPart5, other.keyPart5) &&
			StringUtil.isEqual(keyPart6, other.keyPart6);
	}

	/**
	 * Returns copy() without calling Object.clone, so it never throws CloneNotSupportedException.
	 */
	public Object clone()
	{
		return copy();
	}
}
