package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.util.IntegerUtil;
import com.ixdaria.afc.util.LongUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Index file metadata. To keep the delta chain, the index metadata contains a list of JobInfo which records
 * the backup job and the file information of each job.
 * </p>
 */
public class IndexMetadata
{
	/**
	 * Hex text of -1 as toJSON would write it for an unset long field, i.e. "ffffffffffffffff".
	 */
	public static final String HEX_MINUS_ONE = Long.toHexString(-1);

	private String fileName;

	private String extraName;

	private String subIndexFolder;

	private FileAttribute indexFile;

	/**
	 * Kept as a batch ordered by backup job id; appendJobInfo relies on contains() to reject a
	 * second entry for the same job.
	 */
	private List<JobInfo> jobInfos = new BackupFileBatch<JobInfo>(JobInfo.BY_JOB);

	private long fullSize;

	private long fullLastModified;

	/**
	 * -1 marks the full CRC as unknown, as for legacy metadata or for versions 3 and below, which
	 * do not read FullCRC32.
	 */
	private int fullCrc32 = -1;

	boolean downloadIndexIfDifferent = false;

	private FileAttribute checksumFile;

	private FileAttribute fullChecksumFile;

	private IndexMetadata()
	{
	}

	private IndexMetadata(String subIndexFolder, String fileName)
	{
		this.fileName = fileName;
		this.subIndexFolder = subIndexFolder;
	}

	/**
	 * Builds metadata from stored JSON. Major version 1 is the legacy single-file layout, and
	 * backupJob is only used for that layout. Any other version needs a JobInfo array. Throws if
	 * parsing leaves no job info.
	 */
	public static IndexMetadata fromJSON(int majorVersion, JSONObject jsonObject, String backupJob)
	{
		IndexMetadata im = new IndexMetadata();
		if (majorVersion == 1)
		{
			im.parseLegacyJSON(jsonObject, backupJob);
		}
		else
		{
			im.parseJSON(majorVersion, jsonObject);
		}

		JobInfo lastJobInfo = im.getLastJobInfo();
		if (lastJobInfo == null)
		{
			throw new RuntimeException("[RemoteBDB$Cloud.IndexMetadata.getInstanceFromJSON] No job info available after parse JSON: " + jsonObject.toString());
		}
		// When the latest job is a full backup, its own checksum file is also the full checksum
		// file, so a copy is taken instead of the parsed full checksum entry.
		if ("F".equals(lastJobInfo.getType()))
		{
			im.setFullChecksumFile(new FileAttribute(im.getChecksumFile()));
		}

		return im;
	}

	/**
	 * Return Index metadata based on the delta record file.
	 *
	 * @param subIndexFolder Parent folder of the index file store
	 * @param backupJob      Backup job id for the index file change
	 * @param destinationId  Backup destination when the index file change
	 * @param file           Delta record file created
	 * @param fa             Delta record file attribute
	 * @return IndexMetadata
	 */
	public static IndexMetadata ofFile(String subIndexFolder, String backupJob, long destinationId, File file, FileAttribute fa)
	{
		// A new delta record file always starts a chain, so the delta is built with type "F" and a
		// full checksum path derived from the file and job.
		File fullCheckSumFile = RemoteBDB.getIndexChecksumFile(file, backupJob);
		IndexDelta newDelta = new IndexDelta(file.getName(), file.getAbsolutePath(), fa.getSize(), fa.getLastModified(), fa.getCrc(), fa.getCompressedCrc(), "F", fullCheckSumFile.getAbsolutePath());

		// No previous metadata is passed; that is allowed only because the type is "F".
		return addDelta(subIndexFolder, backupJob, destinationId, fa, newDelta, null, null);
	}

	/**
	 * Add the delta file information and the backup job information. For a non-full delta, the full checksum
	 * file is taken from the previous version of IndexMetadata.
	 *
	 * @param subIndexFolder Parent folder of the index file store
	 * @param backupJob      Backup job id for the index file change
	 * @param destinationId  Backup destination when the index file change
	 * @param indexFa        Index file attribute
	 * @param delta          Index delta
	 * @param chkFa          Checksum file attribute
	 * @param im             Previous version of IndexMetadata
	 * @return IndexMetadata
	 */
	public static IndexMetadata addDelta(String subIndexFolder, String backupJob, long destinationId, FileAttribute indexFa, IndexDelta delta, FileAttribute chkFa, IndexMetadata im)
	{
		FileAttribute fullChecksumFile = null;
		IndexMetadata newIm = null;
		// A full delta starts a fresh metadata object and takes its CRCs from the index file
		// attribute. Its checksum file is also the full checksum file.
		if ("F".equals(delta.getType()))
		{
			delta.setCrc(indexFa.getCrc());
			delta.setCompressedCrc(indexFa.getCompressedCrc());
			fullChecksumFile = chkFa;
			newIm = new IndexMetadata(subIndexFolder, delta.getFileName());
		}
		else
		{
			// A non-full delta needs the current delta chain.
			if (im == null)
			{
				throw new RuntimeException("Cannot add non-full delta type \"" + delta.getType() + "\" for index file without current delta chain");
			}

			// Non-full deltas inherit the previous chain's full checksum file and work on a copy,
			// so the caller's metadata is left unchanged.
			fullChecksumFile = im.getFullChecksumFile();
			newIm = im.copy();
		}

		newIm.appendJobInfo(backupJob, destinationId, delta, indexFa, chkFa, fullChecksumFile);

		return newIm;
	}

	public String getSubIndexFolder() {
		return subIndexFolder;
	}

	public void setSubIndexFolder(String subIndexFolder) {
		this.subIndexFolder = subIndexFolder;
	}

	public FileAttribute getIndexFile() {
		return this.indexFile;
	}

	public void setIndexFile(FileAttribute indexFile) {
		this.indexFile = indexFile;
	}

	public long getDestinationId()
	{
		// Throws NullPointerException when no job info has been added.
		return getLastJobInfo().getDestinationId();
	}

	public List<JobInfo> getJobInfos()
	{
		return this.jobInfos;
	}

	/**
	 * Add the backup job information to the delta metadata. To keep back chain of the delta file, use delta type to indicate the
	 * relation between two backup jobs.
	 *
	 * @param backupJob  Backup job id for the index file change
	 * @param destinationId  Backup destination when the index file change
	 * @param delta        Delta metadata
	 * @param indexFa      Index file attribute after the backup
	 * @param indexChkFa   Index checksum file attribute after the backup
	 * @param fullChkFa    Index full checksum file attribute</br>
	 *                     For a full delta this is the index checksum file, </br>
	 *                     for an incremental/differential delta it is the full checksum file </br>
	 *                     of the previous delta chain
	 */
	private void appendJobInfo(String backupJob, long destinationId, IndexDelta delta, FileAttribute indexFa, FileAttribute indexChkFa, FileAttribute fullChkFa)
	{
		String type = delta.getType();

		// Equality of JobInfo is by backup job id only, so contains() below matches any entry with
		// the same job, whatever its type or size.
		JobInfo ji = new JobInfo(backupJob, destinationId, indexFa.getLastModified(),
								 indexFa.getSize(), indexFa.getCrc(), indexFa.getCompressedSize(), indexFa.getCompressedCrc(), type);

		if (this.jobInfos.contains(ji))
		{
			throw new RuntimeException("Delta chain of the index file should not be modified.");
		}

		// Full clears the chain; differential keeps only the full entry and then this one;
		// incremental appends to the existing chain. Example: F1,I2,I3 plus D4 gives F1,D4.
		if ("F".equals(type))
		{
			jobInfos.clear();
		}
		else if ("D".equals(type))
		{
			JobInfo fji = getFullJobInfo();
			if (fji == null)
			{
				throw new RuntimeException("No full job info when add differential delta job info");
			}
			jobInfos.clear();
			jobInfos.add(fji);
		}
		else
		{
			// Ensure there is the full job information in the job information list.
			if (getFullJobInfo() == null)
			{
				throw new RuntimeException("No full job info when add incremental delta job info");
			}
		}
		jobInfos.add(ji);
		// The full* fields and file attributes always describe the newest delta. Attributes are
		// copied so later changes by the caller do not leak in.
		this.fullSize = delta.getFullSize();
		this.fullLastModified = delta.getFullLastModified();
		this.fullCrc32 = (int) delta.getFullCrc();
		setIndexFile(new FileAttribute(indexFa));
		// A null checksum or full checksum argument leaves the previous value in place.
		if (indexChkFa != null) setChecksumFile(new FileAttribute(indexChkFa));
		if (fullChkFa != null) setFullChecksumFile(new FileAttribute(fullChkFa));
	}

	public JobInfo getLastJobInfo()
	{
		if (!this.jobInfos.isEmpty())
		{
			// The list is kept in job-id order, so "last" means the highest job id, which need not
			// be the most recently added.
			return this.jobInfos.get(jobInfos.size() - 1);
		}
		return null;
	}

	public FileAttribute getChecksumFile()
	{
		return checksumFile;
	}

	public void setChecksumFile(FileAttribute indexChkFa)
	{
		this.checksumFile = indexChkFa;
	}

	public FileAttribute getFullChecksumFile()
	{
		return fullChecksumFile;
	}

	public void setFullChecksumFile(FileAttribute fullChkFa)
	{
		this.fullChecksumFile = fullChkFa;
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public long getFullLastModified()
	{
		return this.fullLastModified;
	}

	public long getFullSize()
	{
		return this.fullSize;
	}

	public String getBackupJob()
	{
		// Throws NullPointerException when no job info exists.
		return getLastJobInfo().getBackupJob();
	}

	public int getFullCrc32()
	{
		return fullCrc32;
	}

	public JSONObject toJSON()
	{
		// Requires at least one job info, since the type comes from the last entry.
		String type = this.getLastJobInfo().getType();
		JSONObject json = new JSONObject();
		json.put("FileName", this.fileName);
		json.put("SubIndexFolder", this.subIndexFolder);
		json.put("Type", type);
		// Numbers are written as hex text and parsed back with radix 16. Example: fullSize 4096 is
		// written as "1000".
		json.put("FullSize", Long.toHexString(this.fullSize));
		json.put("FullLastModified", Long.toHexString(this.fullLastModified));
		json.put("FullCRC32", Integer.toHexString(this.fullCrc32));
		if (this.checksumFile != null)
		{
			long lastModified = this.checksumFile.getLastModified();
			// Negative values are left out; the parser keeps the attribute default when a key is
			// absent.
			if (lastModified >= 0 ) json.put("ChecksumFileLastModified", Long.toHexString(lastModified));
			long size = this.checksumFile.getSize();
			if (size >= 0 )         json.put("ChecksumFileSize", Long.toHexString(size));
		}
		if (this.fullChecksumFile != null)
		{
			long lastModified = this.fullChecksumFile.getLastModified();
			if (lastModified >= 0 ) json.put("FullChecksumFileLastModified", Long.toHexString(lastModified));
			long size = this.fullChecksumFile.getSize();
			if (size >= 0 )         json.put("FullChecksumFileSize", Long.toHexString(size));
		}

		JSONArray jarray = new JSONArray();
		for (JobInfo info : this.jobInfos)
		{
			JSONObject jbinfo = info.toJSON();
			jarray.put(jbinfo);
		}
		json.put("JobInfo", jarray);
		json.put("DownloadIndexIfDifferent", Boolean.toString(downloadIndexIfDifferent));
		return json;
	}

	/**
	 * Parse JSON for IndexMetadata. JSONException will be thrown if the JSON is not in expected format.
	 *
	 * @param job JSON object
	 */
	private void parseJSON(int majorVersion, JSONObject job)
	{
		this.indexFile = new FileAttribute();
		this.checksumFile = new FileAttribute();
		this.fullChecksumFile = new FileAttribute();

		if (job.has("SubIndexFolder"))
		{
			this.subIndexFolder = job.getString("SubIndexFolder");
		}

		String type = null;
		// This value is replaced below by the last job's type; the JSON "Type" field is not used.
		if (job.has("Type"))
		{
			type = job.getString("Type");
		}

		if (job.has("FullSize"))
		{
			this.fullSize = LongUtil.parseLong(job.getString("FullSize"), 16);
		}

		if (job.has("FullLastModified"))
		{
			this.fullLastModified = LongUtil.parseLong(job.getString("FullLastModified"), 16);
		}

		if (job.has("FullCRC32") && majorVersion > 3)
		{
			this.fullCrc32 = IntegerUtil.parseInt(job.getString("FullCRC32"), 16);
		}

		if (job.has("JobInfo"))
		{
			JSONArray jarray = job.getJSONArray("JobInfo");
			// Returns early with checksum attributes only partly set; fromJSON then rejects the
			// missing job info.
			if (jarray == null)
			{
				return;
			}
			for (Object obj : jarray)
			{
				JobInfo jobInfo = new JobInfo(majorVersion, (JSONObject)obj);
				this.jobInfos.add(jobInfo);
			}
		}

		// After JobInfo is parsed, type information can be retrieved for the last job.
		JobInfo lastJobInfo = getLastJobInfo();
		if (lastJobInfo == null)
		{
			throw new RuntimeException("[RemoteBDB$Cloud.IndexMetadata.parseJSON] No job info available after parse JSON: " + job.toString());
		}
		type = lastJobInfo.getType();

		this.fileName = null;
		if (job.has("FileName"))
		{
			this.fileName = job.getString("FileName");
		}

		// Checksum files are named from the index file name and a backup job id, so the file name
		// must be read first.
		String indexChkFileName = RemoteBDB.getChecksumFileName(this.fileName, lastJobInfo.getBackupJob());
		// For a full job the index file is the base file; otherwise the delta is stored under the
		// checksum-derived name.
		this.indexFile.setName("F".equals(type) ? this.fileName : indexChkFileName);
		this.indexFile.setSize(lastJobInfo.getFileSize());
		this.indexFile.setLastModified(lastJobInfo.getLastModified());
		if (majorVersion > 3) this.indexFile.setCrc(lastJobInfo.getCrc32());
		this.indexFile.setCompressedFileInfo(lastJobInfo.getCompressedFileSize(), lastJobInfo.getCompressedCrc32());
		this.indexFile.setFileSystemObjectType(FileSystemObjectType.FILE);
		this.indexFile.setGzip(true);
		this.indexFile.setEncrypt(true);

		// Append the checksum extension to the checksum file name.
		this.checksumFile.setName(indexChkFileName + ".chk");
		// Version 4 and later parse through LongUtil; earlier versions use Long.parseLong, which
		// throws NumberFormatException on bad text.
		if (majorVersion > 3)
		{
			if (job.has("ChecksumFileLastModified"))
			{
				long n = LongUtil.parseLong(job.getString("ChecksumFileLastModified"), 16);
				this.checksumFile.setLastModified(n);
			}

			if (job.has("ChecksumFileSize"))
			{
				long n = LongUtil.parseLong(job.getString("ChecksumFileSize"), 16);
				this.checksumFile.setSize(n);
			}
		}
		else
		{
			if (job.has("ChecksumFileLastModified"))
			{
				this.checksumFile.setLastModified(Long.parseLong(job.getString("ChecksumFileLastModified"), 16));
			}

			if (job.has("ChecksumFileSize"))
			{
				this.checksumFile.setSize(Long.parseLong(job.getString("ChecksumFileSize"), 16));
			}
		}
		this.checksumFile.setFileSystemObjectType(FileSystemObjectType.FILE);
		this.checksumFile.setGzip(true);
		this.checksumFile.setEncrypt(true);

		if (majorVersion > 2)
		{
			// Required from version 3 on; getBoolean throws if the key is missing.
			this.downloadIndexIfDifferent = job.getBoolean("DownloadIndexIfDifferent");
		}

		// Set up the full checksum file from the full job information.
		JobInfo fullJobInfo = getFullJobInfo();
		// Throws NullPointerException when the chain has no "F" entry.
		String fullChecksumFileName = RemoteBDB.getChecksumFileName(this.fileName, fullJobInfo.getBackupJob());
		if (job.has("FullChecksumFileLastModified"))
		{
			this.fullChecksumFile.setLastModified(LongUtil.parseLong(job.getString("FullChecksumFileLastModified"), 16));
		}

		if (job.has("FullChecksumFileSize"))
		{
			this.fullChecksumFile.setSize(LongUtil.parseLong(job.getString("FullChecksumFileSize"), 16));
		}
		this.fullChecksumFile.setName(fullChecksumFileName + ".chk");
		this.fullChecksumFile.setFileSystemObjectType(FileSystemObjectType.FILE);
		this.fullChecksumFile.setGzip(true);
		this.fullChecksumFile.setEncrypt(true);
	}

	/**
	 * Version 1 holds one file with no chain. It is turned into a single full job with CRC -1 and
	 * destination -1 when absent. A null backupJob becomes an empty job id.
	 */
	private void parseLegacyJSON(JSONObject job, String backupJob)
	{
		this.indexFile = new FileAttribute();
		this.checksumFile = new FileAttribute();
		if (job.has("DestinationFileName"))
		{
			this.indexFile.setName(job.getString("DestinationFileName"));
			this.fileName = this.indexFile.getName();
		}

		if (job.has("FileSize"))
		{
			long n = LongUtil.parseLong(job.getString("FileSize"), 16);
			this.indexFile.setSize(n);
		}

		if (job.has("LastModified"))
		{
			long n = LongUtil.parseLong(job.getString("LastModified"), 16);
			this.indexFile.setLastModified(n);
		}
		this.indexFile.setCrc(-1);
		this.indexFile.setFileSystemObjectType(FileSystemObjectType.FILE);
		this.indexFile.setGzip(true);
		this.indexFile.setEncrypt(true);

		if (job.has("SubIndexFolder"))
		{
			this.subIndexFolder = job.getString("SubIndexFolder");
		}

		long destId = -1;
		if (job.has("DestinationID"))
		{
			destId = job.getLong("DestinationID");
		}

		String jobId = backupJob != null ? backupJob : "";
		JobInfo ji = new JobInfo(jobId, destId, this.indexFile.getLastModified(), this.indexFile.getSize(), this.indexFile.getCrc(), this.indexFile.getCompressedSize(), this.indexFile.getCompressedCrc(), "F");
		this.jobInfos.add(ji);
		this.fullSize = this.indexFile.getSize();
		this.fullLastModified = this.indexFile.getLastModified();
		this.fullCrc32 = this.indexFile.getCrc();
		// The same object is shared, so the full checksum file and the checksum file are one
		// instance.
		this.fullChecksumFile = this.checksumFile;
	}

	/**
	 * Return the full job information from the job chain. Return null if no such full backup
	 * has been found.
	 */
	public JobInfo getFullJobInfo()
	{
		for (JobInfo info : this.jobInfos)
		{
			if ("F".equals(info.getType()))
			{
				return info;
			}
		}
		return null;
	}

	/**
	 * Create a new copy of IndexMetadata
	 */
	public IndexMetadata copy()
	{
		IndexMetadata imCopy = new IndexMetadata();
		imCopy.indexFile = new FileAttribute(indexFile);
		imCopy.fileName = fileName;                                           // String
		imCopy.subIndexFolder = subIndexFolder;                               // String
		imCopy.jobInfos.addAll(jobInfos);
		imCopy.fullSize = fullSize;                                           // long primitive
		imCopy.fullLastModified = fullLastModified;                           // long primitive
		imCopy.fullCrc32 = fullCrc32;                                         // int primitive
		imCopy.extraName = extraName;                                         // String
		imCopy.checksumFile = checksumFile != null ? new FileAttribute(checksumFile) : null;
		imCopy.downloadIndexIfDifferent = downloadIndexIfDifferent;           // boolean primitive
		imCopy.fullChecksumFile = fullChecksumFile != null ? new FileAttribute(fullChecksumFile) : null;
		return imCopy;
	}

	/**
	 * Return the copy of this object.
	 *
	 * @return IndexMetadata object
	 */
	@Override
	public Object clone()
	{
		return this.copy();
	}

}
