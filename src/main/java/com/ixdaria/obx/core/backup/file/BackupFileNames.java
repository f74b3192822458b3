// Written for this build: the names of backup files (in no file); so far only the sub-index name form (nodeNamePattern/toNodeName), this build's own form, which CloudBasic.encodeIndexName, RemoteBDB.INDEX_NAME_PATTERN and CloudBackupFileIndex.toIndexName alias.
package com.ixdaria.obx.core.backup.file;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class BackupFileNames
{
	/**
	 * Written for this build (no file gives the stored form): the prefix of an encoded sub-index
	 * name, the mark that tells an encoded name from a plain one.
	 */
	public static final String NODE_NAME_PREFIX = "idx-";

	/**
	 * Written for this build: what an encoded sub-index name looks like: the prefix, then
	 * lower-case letters, digits, '-' and "_hh" escapes.
	 */
	public static final String NODE_NAME_REGEX = "idx-(?:[a-z0-9-]|_[0-9a-f]{2})*";

	/** Matches the file-name form of a sub-index name (toNodeName with its prefix). */
	public static final Pattern nodeNamePattern = Pattern.compile(NODE_NAME_REGEX);

	/**
	 * Written for this build: the file-name form of a sub-index name (its folder and file names).
	 * Lower-case ASCII letters, digits and '-' stay; every other UTF-8 byte becomes '_' and two
	 * lower-case hex digits, so the form holds no separator, dot, space or upper-case letter
	 * (names that differ only in case stay apart on case-insensitive file systems) and can be
	 * turned back into the name. With bWithPrefix the result starts with NODE_NAME_PREFIX.
	 */
	public static String toNodeName(String sIndexName, boolean bWithPrefix)
	{
		StringBuilder sb = new StringBuilder(bWithPrefix ? NODE_NAME_PREFIX : "");
		for (byte b : sIndexName.getBytes(StandardCharsets.UTF_8))
		{
			int c = b & 0xFF;
			if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '-')
				sb.append((char) c);
			else
				sb.append('_').append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 0xF, 16));
		}
		return sb.toString();
	}
}
