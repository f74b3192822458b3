/*
 * Wraps output streams so every byte written through them updates one shared CRC32 and the
 * writer's byteCount. Also parses remote file names that end in a hex length and a hex CRC into a
 * ParsedTransfer.
 */
package com.ixdaria.sharepoint;

import java.io.OutputStream;
import java.util.zip.CRC32;
import com.ixdaria.aua.CloudManager;

public class ChecksumWriter
{
	private CRC32   crc                 = new CRC32();
	long            byteCount           = 0;
	private boolean checksumEnabled     = false;

	public ChecksumWriter(boolean checksumEnabled)
	{
		this.checksumEnabled = checksumEnabled;
	}

	public OutputStream wrap(OutputStream out)
	{
		return new CountingChecksumStream(this, out, crc);
	}

	// parses names of the form "<name>.i<hex length>.<hex crc>i"
	static ParsedTransfer parseEntry(CloudManager manager, String path, RemoteFile file)
	{
		try
		{
			if (!(file.getAttributes().isFile()))
			{
				return null;
			}

			String fileName = file.getPath();
			if (!fileName.endsWith("i"))
			{
				return null;
			}

			// Example: "report.txt.i1a.3f2ci" loses its last "i", leaving "report.txt.i1a.3f2c";
			// the checksum is "3f2c", the length part "i1a" gives 0x1a = 26, and the original name
			// is "report.txt".
			String noCrcFileName = fileName.substring(0, fileName.length() - 1);
			int lastDot = noCrcFileName.lastIndexOf(".");
			if (lastDot == -1)
			{
				return null;
			}

			int lentghDot = noCrcFileName.lastIndexOf(".", lastDot - 1);
			if (lentghDot == -1)
			{
				return null;
			}

			String checksum = noCrcFileName.substring(lastDot + 1);
			String lengthPart = noCrcFileName.substring(lentghDot + 1, lastDot);
			String originalPath = noCrcFileName.substring(0, lentghDot);
			if (!lengthPart.startsWith("i"))
			{
				return null;
			}

			// A length above Integer.MAX_VALUE wraps when cast to int.
			int length = (int) Long.parseLong(lengthPart.substring(1), 16);
			long crc = Long.parseLong(checksum, 16);

			return new ParsedTransfer(manager,
					path,
					file.getPath(),
					TransferItem.pathOf(file),
					TransferItem.buildPath(file, originalPath),
					length,
					crc);
		}
		catch (Throwable t)
		{
		}
		// Any exception, such as a non-hex field, ends in null, the same as a name that does not
		// match.
		return null;
	}
}
