/*
 * Decodes a header message from raw bytes and copies each named key into a typed field, using
 * defaults where a key is absent. Parsed values are fixed at construction except original size,
 * aosize and type, which have setters; the getters return the stored values directly.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.KeyValueMessage;

public class FileHeader extends KeyValueMessage
{
	private String fileName;
	private String backupJob;
	private String deltaJob;
	private String lastModified;
	private long checksum;
	private long seq;
	private long originalSize;
	private long compressedSize;
	private String crypto;
	private String clientVersion;
	private byte[] data;
	private String fromFile, toFile;
	private String fromBJob, toBJob;
	private String type;

	private int dbSize;
	private String pBJob;

	private String mid;
	private String mfrom;
	private String mto;
	private String msub;
	private String mrdate;
	private String msdate;
	private String fpmit;

	private String etype;
	
	private String aosize;
	
	private String encryptKey;
	
	private byte objectType = -1;
	private String targetPath;
	private byte targetType;
	private String targetCanonicalPath;
	private long currentFileCount;
	private long totalFileCount;
	private long uploadedFileSize;
	private long totalFileSize;
	private String edn;
	
	/**
	 * parse must run first, because every getString and getBytes call reads the parsed message.
	 * Numeric keys that are present but not valid numbers, such as an empty string, throw
	 * NumberFormatException out of the constructor; DBSIZE is the one exception.
	 */
	public FileHeader(byte[] data)
	{
		parse(data);
		fileName = getString("FILE_NAME");
		backupJob = getString("BACKUP_JOB");
		deltaJob = getString("DELTA_JOB");
		lastModified = getString("LAST_MODIFIED");
		String sChecksum = getString("CHECKSUM");
		// An absent checksum or sequence becomes 0, while absent sizes become -1, which differs
		// from a recorded size of 0.
		checksum = sChecksum == null ? 0 : Long.parseLong(sChecksum);
		String sSEQ = getString("SEQ");
		seq = sSEQ == null ? 0 : Long.parseLong(sSEQ);
		String sOSize = getString("OSIZE");
		originalSize = sOSize == null ? -1 : Long.parseLong(sOSize);
		String sCSize = getString("CSIZE");
		compressedSize = sCSize == null ? -1 : Long.parseLong(sCSize);
		crypto = getString("CRYPTO");
		clientVersion = getString("CLIENT_VERSION");
		this.data = getBytes("DATA");
		fromFile = getString("FROM_FILE");
		toFile = getString("TO_FILE");
		fromBJob = getString("FROM_BJOB");
		toBJob = getString("TO_BJOB");
		type = getString("TYPE");
		// A missing or empty type is read as "F".
		if (type == null || "".equals(type))
			type = "F";

		String sDBSize = getString("DBSIZE");
		// Unlike the other numeric keys, DBSIZE treats an empty value like a missing one and gives
		// -1.
		dbSize = sDBSize != null && !"".equals(sDBSize) ? Integer.parseInt(sDBSize) : -1;
		// P_BJOB, like the string fields read above apart from type, stays null when absent.
		pBJob = getString("P_BJOB");

		// From MID through ENCRYPT_KEY, and for both target paths below, absent strings are stored
		// as "".
		mid = getString("MID");
		if (mid == null)
			mid = "";
		mfrom = getString("MFROM");
		if (mfrom == null)
			mfrom = "";
		mto = getString("MTO");
		if (mto == null)
			mto = "";
		msub = getString("MSUB");
		if (msub == null)
			msub = "";
		fpmit = getString("FPMIT");
		if (fpmit == null)
			fpmit = "";
		mrdate = getString("MRDATE");
		if (mrdate == null)
			mrdate = "";
		msdate = getString("MSDATE");
		if (msdate == null)
			msdate = "";

		etype = getString("ETYPE");
		if (etype == null)
			etype = "";
		
		aosize = getString("AOSIZE");
		if (aosize == null)
			aosize = "";
		
		encryptKey = getString("ENCRYPT_KEY");
		if (encryptKey == null)
		{
			encryptKey = "";
		}
		
		String sObjectType = getString("FILE_SYSTEM_OBJECT_TYPE");
		// Object and target types become -1 when absent; values outside the byte range -128 to 127
		// throw NumberFormatException.
		objectType = sObjectType == null?-1:Byte.parseByte(sObjectType);
		targetPath = getString("FILE_SYSTEM_OBJECT_TARGET_PATH");
		if (targetPath == null)
		{
			targetPath = "";
		}
		String sTargetType = getString("FILE_SYSTEM_OBJECT_TARGET_TYPE");
		targetType = sTargetType == null?-1:Byte.parseByte(sTargetType);
		targetCanonicalPath = getString("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH");
		if (targetCanonicalPath == null)
		{
			targetCanonicalPath = "";
		}
		
		String sCurrentFileCount = getString("CURRENT_FILE_COUNT");
		String sTotalFileCount = getString("TOTAL_FILE_COUNT");
		String sUploadedFileSize = getString("UPLOADED_FILE_SIZE");
		String sTotalFileSize = getString("TOTAL_FILE_SIZE");
		
		// Progress counters and sizes default to 0 when absent.
		currentFileCount = sCurrentFileCount == null ? 0 : Long.parseLong(sCurrentFileCount);
		totalFileCount = sTotalFileCount == null ? 0 : Long.parseLong(sTotalFileCount);
		uploadedFileSize = sUploadedFileSize == null ? 0 : Long.parseLong(sUploadedFileSize);
		totalFileSize = sTotalFileSize == null ? 0 : Long.parseLong(sTotalFileSize);

		// EDN is kept as read and can be null.
		edn = getString("EDN");
	}

	public final String getFileName()
	{
		return fileName;
	}

	public final String getBackupJob()
	{
		return backupJob;
	}

	public final String getDeltaJob()
	{
		return deltaJob;
	}

	public final String getLastModified()
	{
		return lastModified;
	}

	public final long getChecksum()
	{
		return checksum;
	}

	public final long getSeq()
	{
		return seq;
	}

	public final long getOriginalSize()
	{
		return originalSize;
	}

	/**
	 * Replaces the parsed OSIZE value, including the -1 stored for an absent size.
	 */
	public void setOriginalSize(long originalSize)
	{
		this.originalSize = originalSize;
	}

	public final long getCompressedSize()
	{
		return compressedSize;
	}

	public final String getCrypto()
	{
		return crypto;
	}

	public final String getClientVersion()
	{
		return clientVersion;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller are visible through this
	 * header.
	 */
	public final byte[] getData()
	{
		return data;
	}

	public final String getFromFile()
	{
		return fromFile;
	}

	public final String getToFile()
	{
		return toFile;
	}

	public final String getFromBJob()
	{
		return fromBJob;
	}

	public final String getToBJob()
	{
		return toBJob;
	}

	public final String getType()
	{
		return type;
	}

	public final int getDbSize()
	{
		return dbSize;
	}

	public final String getPBJob()
	{
		return pBJob;
	}

	public final String getMid()
	{
		return mid;
	}

	public final String getMfrom()
	{
		return mfrom;
	}

	public final String getMto()
	{
		return mto;
	}

	public final String getMsub()
	{
		return msub;
	}

	public final String getFpmit()
	{
		return fpmit;
	}

	public final String getMrdate()
	{
		return mrdate;
	}

	public final String getMsdate()
	{
		return msdate;
	}

	public final String getEtype()
	{
		return etype;
	}
	
	/**
	 * Replaces the parsed AOSIZE value; null is accepted here even though parsing never stores
	 * null.
	 */
	public void setAosize(String aosize)
	{
		this.aosize = aosize;
	}
	
	public final String getAosize()
	{
		return aosize;
	}
	
	public final String getEncryptKey()
	{
		return encryptKey;
	}
	
	public byte getObjectType()
	{
		return objectType;
	}
	
	public String getTargetPath()
	{
		return targetPath;
	}
	
	public byte getTargetType()
	{
		return targetType;
	}
	
	public String getTargetCanonicalPath()
	{
		return targetCanonicalPath;
	}
	
	public long getCurrentFileCount()
	{
		return currentFileCount;
	}
	
	public long getTotalFileCount()
	{
		return totalFileCount;
	}
	
	public long getUploadedFileSize()
	{
		return uploadedFileSize;
	}
	
	public long getTotalFileSize()
	{
		return totalFileSize;
	}

	/**
	 * Overrides the parsed type without the "F" default, so null or "" can be stored.
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	public String getEdn()
	{
		return edn;
	}

}
