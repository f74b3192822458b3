package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.GeneralEventManager;

import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

/**
 * A backup set as a backup file sees it: where its events go and the name they are reported
 * under; initIndex gives the hashed index directory of a path.
 */
public interface BackupSet
{
	/**
	 * The event manager the set's messages go to.
	 */
	public GeneralEventManager getEventManager();

	/**
	 * The name the set's messages are reported under.
	 */
	public String getSetName();

	/**
	 * The index directory of a path: the CRC32 of its UTF-8 bytes as four levels of one hex
	 * byte each, highest byte first ("0x0a/0x1b/0x2c/0x3d"), so the same path always lands in the
	 * same directory. An empty or null path has the CRC -1 (0xff/0xff/0xff/0xff).
	 */
	public static String initIndex(String path)
	{
		long crc = getCrc(path);

		StringBuilder out = new StringBuilder(32);
		for (int shift = 24; shift >= 0; shift -= 8)
		{
			long digits = (crc >> shift) & 0xffL;
			if (out.length() > 0)
			{
				out.append("/");
			}
			out.append("0x");
			if (digits < 0x10)
			{
				out.append("0");
			}
			out.append(Long.toHexString(digits));
		}
		return out.toString();
	}

	/**
	 * The CRC32 of the path's UTF-8 bytes, -1 for a null or empty path.
	 */
	public static long getCrc(String path)
	{
		if (path == null || "".equals(path))
		{
			return -1;
		}
		try
		{
			CRC32 chksum = new CRC32();
			chksum.update(path.getBytes("UTF8"));
			return chksum.getValue();
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[BackupSet.getCrc] Unexpected UnsupportedEncodingException", e);
		}
	}

	/**
	 * The stored file name of a path: see buildFileName(long, String, String, boolean), with the
	 * path's CRC in decimal.
	 */
	public static String buildFileName(String path, String type, String backupJob)
	{
		return buildFileName(getCrc(path), type, backupJob, false);
	}

	/**
	 * The stored file name: the CRC (decimal, or lowercase hex with useHex), then by type the
	 * backup job and a suffix: "T" nothing more, "D"/"I" ".job.del", "C"/"CD" ".job.chk", "LD"
	 * ".job.lda", "LC" ".job.lch", "FT" ".tmp", "DT"/"IT" ".job.del.tmp", "CT"/"CDT" ".job.chk.tmp";
	 * any other type the bare CRC. For example a CRC of 255 with type "D" and job "J" gives
	 * "255.J.del".
	 */
	public static String buildFileName(long crc, String type, String backupJob, boolean useHex)
	{
		String prefix = useHex ? Long.toHexString(crc) : Long.toString(crc);

		if ("T".equals(type))
		{
			return prefix;
		}
		else if ("D".equals(type) || "I".equals(type))
		{
			return prefix + "." + backupJob + ".del";
		}
		else if ("C".equals(type) || "CD".equals(type))
		{
			return prefix + "." + backupJob + ".chk";
		}
		else if ("LD".equals(type))
		{
			return prefix + "." + backupJob + ".lda";
		}
		else if ("LC".equals(type))
		{
			return prefix + "." + backupJob + ".lch";
		}
		else if ("FT".equals(type))
		{
			return prefix + ".tmp";
		}
		else if ("DT".equals(type) || "IT".equals(type))
		{
			return prefix + "." + backupJob + ".del" + ".tmp";
		}
		else if ("CT".equals(type) || "CDT".equals(type))
		{
			return prefix + "." + backupJob + ".chk" + ".tmp";
		}
		return prefix;
	}
}
