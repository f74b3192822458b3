/*
 * Holds one entry of an index file's delta chain: the backup job, destination, file size and time,
 * plain and compressed CRCs, and the delta type. Entries are built either from values or from a
 * JSON object, and toJSON writes the layout that parseJSON reads.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.IntegerUtil;
import com.ixdaria.afc.util.LongUtil;
import com.ixdaria.afc.util.SizeUtil;

import java.util.Comparator;

import org.json.JSONObject;

public class JobInfo
{
	public static final Comparator<JobInfo> BY_JOB = new Comparator<JobInfo>()
	{
		@Override
		public int compare(JobInfo j1, JobInfo j2)
		{
			// A null on either side compares as equal to anything; otherwise the order is plain
			// string comparison of job IDs, so job "10" sorts before job "9".
			if (j1 == null || j2 == null) return 0;
			return j1.getBackupJob().compareTo(j2.getBackupJob());
		}
	};

	private String backupJob;

	private long destinationId;

	private long lastModified;

	private long fileSize;

	private int crc32;

	private long compressedFileSize;

	private int compressedCrc32;

	private String type;

	public JobInfo(int majorVersion, JSONObject jsonObj)
	{
		parseJSON(majorVersion, jsonObj);
	}

	public JobInfo(String backupJob, long destinationId, long lastModified, long fileSize, int crc32, long compressedFileSize, int compressedCrc32, String type)
	{
		this.backupJob = backupJob;
		this.destinationId = destinationId;
		this.lastModified = lastModified;
		this.fileSize = fileSize;
		this.crc32 = crc32;
		this.compressedFileSize = compressedFileSize;
		this.compressedCrc32 = compressedCrc32;
		this.type = type;
	}

	public void parseJSON(int majorVersion, JSONObject jsonObj)
	{
		// Fields whose keys are absent keep their current value, which on a new object is 0 or
		// null; the two compressed fields instead fall back to -1.
		if (jsonObj.has("BackupJob"))
		{
			this.backupJob = jsonObj.optString("BackupJob", "");
		}
		if (jsonObj.has("DestinationID"))
		{
			this.destinationId = jsonObj.getLong("DestinationID");
		}
		if (jsonObj.has("LastModified"))
		{
			this.lastModified = LongUtil.parseLong(jsonObj.getString("LastModified"), 16);
		}
		if (jsonObj.has("FileSize"))
		{
			this.fileSize = LongUtil.parseLong(jsonObj.getString("FileSize"), 16);
		}
		// CRC32 is read only from format versions above 3, so older entries leave crc32 unchanged
		// (0 on a newly parsed entry) even though toJSON always writes it.
		if (jsonObj.has("CRC32")&& majorVersion > 3)
		{
			this.crc32 = IntegerUtil.parseInt(jsonObj.getString("CRC32"), 16);
		}
		if (jsonObj.has("CompressedFileSize"))
		{
			this.compressedFileSize = LongUtil.parseLong(jsonObj.getString("CompressedFileSize"), 16);
		}
		else
		{
			this.compressedFileSize = -1;
		}
		if (jsonObj.has("CompressedCRC32"))
		{
			this.compressedCrc32 = IntegerUtil.parseInt(jsonObj.getString("CompressedCRC32"), 16);
		}
		else
		{
			this.compressedCrc32 = -1;
		}

		if (jsonObj.has("Type"))
		{
			this.type = jsonObj.getString("Type");
		}
	}

	public JSONObject toJSON()
	{
		JSONObject json = new JSONObject();
		json.put("BackupJob", this.backupJob);
		// DestinationID stays a JSON number while the other numbers are written as hex strings,
		// e.g. a size of 4096 becomes "1000".
		json.put("DestinationID", this.destinationId);
		json.put("LastModified", Long.toHexString(this.lastModified));
		json.put("FileSize", Long.toHexString(this.fileSize));
		json.put("CRC32", Integer.toHexString(this.crc32));
		json.put("CompressedFileSize", Long.toHexString(this.compressedFileSize));
		json.put("CompressedCRC32", Integer.toHexString(this.compressedCrc32));
		json.put("Type", this.type);
		return json;
	}

	public String getBackupJob()
	{
		return backupJob;
	}

	public long getDestinationId()
	{
		return destinationId;
	}

	public long getLastModified()
	{
		return this.lastModified;
	}
	public long getFileSize()
	{
		return fileSize;
	}

	public int getCrc32()
	{
		return crc32;
	}

	public long getCompressedFileSize()
	{
		return compressedFileSize;
	}

	public int getCompressedCrc32()
	{
		return compressedCrc32;
	}

	public String getType()
	{
		return type;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj instanceof JobInfo)
		{
			// Equality uses the backup job ID alone, matching BY_JOB, so two entries for the same
			// job with different sizes or types are equal; IndexMetadata relies on this when it
			// rejects a job already in the chain.
			return this.getBackupJob().equals(((JobInfo)obj).getBackupJob());
		}
		return false;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Type:").append(this.getType());
		sb.append(", Job:").append(this.getBackupJob());
		sb.append(", Size:").append(SizeUtil.format(this.getFileSize(), 1));
		sb.append("(").append(this.getFileSize()).append(")");
		sb.append(", CRC:").append(Integer.toHexString(this.getCrc32()));
		return sb.toString();
	}
}
