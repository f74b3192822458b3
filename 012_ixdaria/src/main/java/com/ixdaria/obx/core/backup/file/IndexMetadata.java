/*
 * Describes one index file stored at a destination together with its job chain, a list of JobInfo
 * records whose last element is the latest job and whose first "F" element is the full job. It
 * also keeps the remote file, checksum file and full-job checksum file for that chain. Instances
 * come from fromJson (legacy version 1 or the versioned layout), from createFromFile for a new
 * full job, or from create, which extends a copy of the current entry for a delta job. toJson
 * writes the state back in the versioned layout.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.ClassCache;
import com.ixdaria.sharepoint.FileType;
import com.ixdaria.sharepoint.RemoteFile;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexMetadata
{
    /**
     * Written as "DownloadIndexIfDifferent" and read back only from version 3 documents onward.
     */
    boolean       downloadIfDifferent;
    /**
     * Hex text of -1L, which is sixteen 'f' digits.
     */
    public static final String ALL_ONES_HEX = Long.toHexString(-1L);
    private RemoteFile         fileInfo;
    private String             fileName;
    private String             subIndexFolder;
    /**
     * Kept in a ClassCache built with JobInfo.ORDER; addJobInfo, getLatestJobInfo and
     * getFullJobInfo all depend on its element order.
     */
    private List               jobInfos;
    private long   fullSize;
    private long   fullLastModified;
    /**
     * -1 until a CRC is parsed or added; written to JSON as hex, so -1 becomes "ffffffff".
     */
    private int    fullCrc32;
    private String extraName;
    private RemoteFile fullChecksumFile;
    private RemoteFile checksumFile;

    /**
     * Empty instance filled in afterwards by a parse method or by copy.
     */
    private IndexMetadata()
    {
        jobInfos                = new ClassCache(JobInfo.ORDER);
        fullCrc32               = -1;
        downloadIfDifferent     = false;
    }

    /**
     * Starts a new full-job entry with s as the sub-index folder and s1 as the file name.
     */
    private IndexMetadata(String s, String s1)
    {
        jobInfos            = new ClassCache(JobInfo.ORDER);
        fullCrc32           = -1;
        downloadIfDifferent = false;
        fileName            = s1;
        subIndexFolder      = s;
    }

    /**
     * Version 1 uses the legacy layout with s as the job name; other versions use the versioned
     * layout and ignore s. Parsing must leave at least one job, or this throws.
     */
    public static IndexMetadata fromJson(int i, JSONObject jsonobject, String s)
    {
        IndexMetadata dataentry = new IndexMetadata();
        if (i == 1)
            dataentry.parseLegacyJson(jsonobject, s);
        else
            dataentry.parseJsonVersioned(i, jsonobject);
        JobInfo foundJob = dataentry.getLatestJobInfo();
        if (foundJob == null)
        {
            throw new RuntimeException((new StringBuilder()).append("[RemoteBDB.Cloud.IndexMetadata.getInstanceFromJSON] No job info available after parse JSON: ").append(jsonobject.toString()).toString());
        }
        // When the latest job is full, its own checksum file is the full checksum file, so the
        // full checksum file is reset to a copy of checksumFile.
        if ("F".equals(foundJob.getType()))
            dataentry.setFullChecksumFile(new RemoteFile(dataentry.getChecksumFile()));
        return dataentry;
    }

    /**
     * Builds a new full-job entry for a local file: the job file is resolved from the file and job
     * s1, and the FileMetadata2 takes the remote file's time, size, permissions and version, with
     * no checksum file and no current entry.
     */
    public static IndexMetadata createFromFile(String s, String s1, long l, File file, RemoteFile remotefile)
    {
        File file1 = BackupFileNames.resolveJobFile(file, s1);
        return create(s, s1, l, remotefile, new FileMetadata2(file.getName(), file.getAbsolutePath(), remotefile.getModifiedTime(), remotefile.getSize(), remotefile.getPermissions(), remotefile.getVersion(), "F", file1.getAbsolutePath()), null, null);
    }

    /**
     * A full job starts a fresh entry whose checksum file also becomes the full checksum file. Any
     * other job type needs currentMeta, whose full checksum file is kept and whose copy is
     * extended, so currentMeta's own chain is left as it was.
     */
    public static IndexMetadata create(String s, String s1, long l, RemoteFile remotefile, FileMetadata2 filemetadata2, RemoteFile remotefile1, IndexMetadata currentMeta)
    {
        IndexMetadata created = null;
        Object obj = null;
        RemoteFile fullChecksumFile;
        if ("F".equals(filemetadata2.getJobType()))
        {
            // For full jobs the remote file's permissions and version override those in the
            // metadata.
            filemetadata2.setPermissions(remotefile.getPermissions());
            filemetadata2.setVersion(remotefile.getVersion());
            fullChecksumFile = remotefile1;
            created = new IndexMetadata(s, filemetadata2.getFileName());
        }
        else
        {
            if (currentMeta == null)
            {
                throw new RuntimeException((new StringBuilder()).append("Cannot add non-full delta type \"").append(filemetadata2.getJobType()).append("\" for index file without current delta chain").toString());
            }
            fullChecksumFile = currentMeta.getFullChecksumFile();
            created = currentMeta.copy();
        }
        created.addJobInfo(s1, l, filemetadata2, remotefile, remotefile1, fullChecksumFile);
        return created;
    }

    public String getSubIndexFolder()
    {
        return subIndexFolder;
    }

    public void setSubIndexFolder(String s)
    {
        subIndexFolder = s;
    }

    public RemoteFile getFileInfo()
    {
        return fileInfo;
    }

    public void setFileInfo(RemoteFile remotefile)
    {
        fileInfo = remotefile;
    }

    /**
     * Needs a non-empty chain; getLatestJobInfo returns null otherwise and this throws.
     */
    public long getLatestSize()
    {
        JobInfo foundJobInfo = getLatestJobInfo();
        return foundJobInfo.getFileSize();
    }

    public List getJobInfos()
    {
        return jobInfos;
    }

    /**
     * Appends a job under the chain rules. "F" starts over with just the new job. "D" keeps only
     * the full job, then appends. Any other type is appended to the whole chain but needs a full
     * job. Example: [F1, I1, I2] plus D gives [F1, D]; plus another type gives [F1, I1, I2, new].
     */
    private void addJobInfo(String s, long l, FileMetadata2 filemetadata2, RemoteFile remotefile, RemoteFile remotefile1, RemoteFile fullChecksumFile)
    {
        String foundJobType = filemetadata2.getJobType();
        JobInfo foundJobInfo = new JobInfo(s, l, remotefile.getSize(), remotefile.getModifiedTime(), remotefile.getPermissions(), remotefile.getInode(), remotefile.getVersion(), foundJobType);
        // A JobInfo equal, by JobInfo's own equality, to one already in the chain is rejected, so
        // the same job cannot be recorded twice.
        if (jobInfos.contains(foundJobInfo))
            throw new RuntimeException("Delta chain of the index file should not be modified.");
        if ("F".equals(foundJobType))
        {
            jobInfos.clear();
        }
        else if ("D".equals(foundJobType))
        {
            // The full job is read before clearing, so it can be put back first.
            JobInfo fullJobInfo = getFullJobInfo();
            if (fullJobInfo == null)
                throw new RuntimeException("No full job info when add differential delta job info");
            jobInfos.clear();
            jobInfos.add(fullJobInfo);
        }
        else if (getFullJobInfo() == null)
        {
            throw new RuntimeException("No full job info when add incremental delta job info");
        }
        jobInfos.add(foundJobInfo);
        // The full* fields take the values of the job being added, whatever its type; the CRC is
        // narrowed to int.
        fullSize         = filemetadata2.getSize();
        fullLastModified = filemetadata2.getLastModified();
        fullCrc32        = (int)filemetadata2.getCrc32();
        setFileInfo(new RemoteFile(remotefile));
        // Null checksum arguments leave the previously held checksum files in place.
        if (remotefile1 != null)
            setChecksumFile(new RemoteFile(remotefile1));
        if (fullChecksumFile != null)
            setFullChecksumFile(new RemoteFile(fullChecksumFile));
    }

    public JobInfo getLatestJobInfo()
    {
        // Null for an empty chain; otherwise the last element.
        return !jobInfos.isEmpty() ? (JobInfo)jobInfos.get(jobInfos.size() - 1) : null;
    }

    public RemoteFile getChecksumFile()
    {
        return checksumFile;
    }

    public void setChecksumFile(RemoteFile remotefile)
    {
        checksumFile = remotefile;
    }

    public RemoteFile getFullChecksumFile()
    {
        return fullChecksumFile;
    }

    public void setFullChecksumFile(RemoteFile remotefile)
    {
        fullChecksumFile = remotefile;
    }

    public String getFileName()
    {
        return fileName;
    }

    public long getFullLastModified()
    {
        return fullLastModified;
    }

    public long getFullSize()
    {
        return fullSize;
    }

    public String getLatestJobType()
    {
        JobInfo foundJobInfo = getLatestJobInfo();
        return foundJobInfo.getType();
    }

    public int getFullCrc32()
    {
        return fullCrc32;
    }

    /**
     * Numbers are written as hex text. The checksum files' sizes go under the *LastModified keys
     * and their times under the *Size keys; parseJsonVersioned reads the same keys the same way,
     * so both sides must change together. Negative sizes or times are left out.
     */
    public JSONObject toJson()
    {
        String jobType = getLatestJobInfo().getType();
        JSONObject jobobject = new JSONObject();
        jobobject.put("FileName", fileName);
        jobobject.put("SubIndexFolder", subIndexFolder);
        jobobject.put("Type", jobType);
        // Example: a fullSize of 4096 is written as "1000".
        jobobject.put("FullSize", Long.toHexString(fullSize));
        jobobject.put("FullLastModified", Long.toHexString(fullLastModified));
        jobobject.put("FullCRC32", Integer.toHexString(fullCrc32));
        if (checksumFile != null)
        {
            long lChecksumFileSize = checksumFile.getSize();
            if (lChecksumFileSize >= 0L)
            {
                jobobject.put("ChecksumFileLastModified", Long.toHexString(lChecksumFileSize));
            }
            long lChecksumFileModifiedTime = checksumFile.getModifiedTime();
            if (lChecksumFileModifiedTime >= 0L)
            {
                jobobject.put("ChecksumFileSize", Long.toHexString(lChecksumFileModifiedTime));
            }
        }
        if (fullChecksumFile != null)
        {
            long lFullChecksumFileSize = fullChecksumFile.getSize();
            if (lFullChecksumFileSize >= 0L)
            {
                jobobject.put("FullChecksumFileLastModified", Long.toHexString(lFullChecksumFileSize));
            }
            long lFullChecksumFileModifiedTime = fullChecksumFile.getModifiedTime();
            if (lFullChecksumFileModifiedTime >= 0L)
            {
                jobobject.put("FullChecksumFileSize", Long.toHexString(lFullChecksumFileModifiedTime));
            }
        }
        JSONArray jobjobject = new JSONArray();
        JobInfo jobInfo;
        // Each JobInfo is serialized in chain order in the update clause.
        for (Iterator iterator = jobInfos.iterator(); iterator.hasNext(); jobjobject.put(jobInfo.toJson()))
        {
            Object obj = iterator.next();
            jobInfo = (JobInfo)obj;
        }

        jobobject.put("JobInfo", jobjobject);
        // Written as the string "true" or "false", which JSONObject.getBoolean accepts when
        // reading.
        jobobject.put("DownloadIndexIfDifferent", Boolean.toString(downloadIfDifferent));
        return jobobject;
    }

    /**
     * Rebuilds an entry from the versioned layout. The latest job decides the remote path: the
     * plain file name for a full job, the per-job file name otherwise. Both checksum paths are the
     * corresponding job file name plus ".chk". Permissions and the CRC are read only from version
     * 4, so a version-3 entry keeps the CRC at -1.
     */
    private void parseJsonVersioned(int nVersion, JSONObject jobobject)
    {
        fileInfo             = new RemoteFile();
        checksumFile         = new RemoteFile();
        fullChecksumFile     = new RemoteFile();
        if (jobobject.has("SubIndexFolder"))
        {
            subIndexFolder = jobobject.getString("SubIndexFolder");
        }
        String fileType = null;
        if (jobobject.has("Type"))
        {
            fileType = jobobject.getString("Type");
        }
        if (jobobject.has("FullSize"))
        {
            fullSize = com.ixdaria.afc.util.LongUtils.parse(jobobject.getString("FullSize"), 16);
        }
        if (jobobject.has("FullLastModified"))
        {
            fullLastModified = com.ixdaria.afc.util.LongUtils.parse(jobobject.getString("FullLastModified"), 16);
        }
        if (jobobject.has("FullCRC32") && nVersion > 3)
        {
            fullCrc32 = com.ixdaria.afc.util.IntUtils.parse(jobobject.getString("FullCRC32"), 16);
        }
        if (jobobject.has("JobInfo"))
        {
            JSONArray jsonarray = jobobject.getJSONArray("JobInfo");

            if (jsonarray == null)
            {
                return;
            }
            JSONObject jobinfojobobject;
            for (Iterator iterator = jsonarray.iterator(); iterator.hasNext(); jobInfos.add(new JobInfo(nVersion, jobinfojobobject)))
            {
                Object obj = iterator.next();
                jobinfojobobject = (JSONObject)obj;
            }
        }
        // Everything after this derives from the latest job, so an entry without jobs is rejected
        // here.
        JobInfo foundJobInfo = getLatestJobInfo();
        if (foundJobInfo == null)
        {
            throw new RuntimeException((new StringBuilder()).append("[RemoteBDB.Cloud.IndexMetadata.parseJSON] No job info available after parse JSON: ").append(jobobject.toString()).toString());
        }

        String foundJobType = foundJobInfo.getType();
        fileName = null;
        if (jobobject.has("FileName"))
        {
            fileName = jobobject.getString("FileName");
        }
        String fileName_P = BackupFileNames.getJobFileName(fileName, foundJobInfo.getJob());
        fileInfo.setPath("F".equals(foundJobType) ? fileName : fileName_P);
        fileInfo.setModifiedTime(foundJobInfo.getModifiedTime());
        fileInfo.setSize(foundJobInfo.getFileSize());
        if (nVersion > 3)
        {
            fileInfo.setPermissions(foundJobInfo.getPermissions());
        }
        fileInfo.setInode(foundJobInfo.getInode(), foundJobInfo.getVersion());
        fileInfo.setType(FileType.FILE);
        fileInfo.setHidden(true);
        fileInfo.setReadOnly(true);
        // The checksum path always uses the per-job file name, even for a full job.
        checksumFile.setPath((new StringBuilder()).append(fileName_P).append(".chk").toString());
        if (nVersion > 3)
        {
            if (jobobject.has("ChecksumFileLastModified"))
            {
                checksumFile.setSize(com.ixdaria.afc.util.LongUtils.parse(jobobject.getString("ChecksumFileLastModified"), 16));
            }
            if (jobobject.has("ChecksumFileSize"))
            {
                checksumFile.setModifiedTime(com.ixdaria.afc.util.LongUtils.parse(jobobject.getString("ChecksumFileSize"), 16));
            }
        }
        else
        {
            // Before version 4 the plain Long.parseLong is used, which throws
            // NumberFormatException for hex text above Long.MAX_VALUE, such as sixteen 'f' digits.
            if (jobobject.has("ChecksumFileLastModified"))
            {
                checksumFile.setSize(Long.parseLong(jobobject.getString("ChecksumFileLastModified"), 16));
            }
            if (jobobject.has("ChecksumFileSize"))
            {
                checksumFile.setModifiedTime(Long.parseLong(jobobject.getString("ChecksumFileSize"), 16));
            }
        }
        checksumFile.setType(FileType.FILE);
        checksumFile.setHidden(true);
        checksumFile.setReadOnly(true);
        // From version 3 the flag is required; getBoolean throws when the key is absent.
        if (nVersion > 2)
            downloadIfDifferent = jobobject.getBoolean("DownloadIndexIfDifferent");
        // The chain must contain an "F" job; otherwise getFullJobInfo returns null and the next
        // line throws.
        JobInfo foundJobInfo1 = getFullJobInfo();
        String fileName_FullJob = BackupFileNames.getJobFileName(fileName, foundJobInfo1.getJob());
        if (jobobject.has("FullChecksumFileLastModified"))
        {
            fullChecksumFile.setSize(com.ixdaria.afc.util.LongUtils.parse(jobobject.getString("FullChecksumFileLastModified"), 16));
        }
        if (jobobject.has("FullChecksumFileSize"))
        {
            fullChecksumFile.setModifiedTime(com.ixdaria.afc.util.LongUtils.parse(jobobject.getString("FullChecksumFileSize"), 16));
        }
        fullChecksumFile.setPath((new StringBuilder()).append(fileName_FullJob).append(".chk").toString());
        fullChecksumFile.setType(FileType.FILE);
        fullChecksumFile.setHidden(true);
        fullChecksumFile.setReadOnly(true);
    }

    /**
     * The legacy layout describes one full file with a single job. s names the job (null becomes
     * ""), and a missing DestinationID gives -1. No checksum path is set.
     */
    private void parseLegacyJson(JSONObject jobobject, String s)
    {
        fileInfo     = new RemoteFile();
        checksumFile = new RemoteFile();
        if (jobobject.has("DestinationFileName"))
        {
            fileInfo.setPath(jobobject.getString("DestinationFileName"));
            fileName = fileInfo.getPath();
        }
        if (jobobject.has("FileSize"))
        {
            fileInfo.setSize(com.ixdaria.afc.util.LongUtils.parse(jobobject.getString("FileSize"), 16));
        }
        if (jobobject.has("LastModified"))
        {
            fileInfo.setModifiedTime(com.ixdaria.afc.util.LongUtils.parse(jobobject.getString("LastModified"), 16));
        }
        fileInfo.setPermissions(-1);
        fileInfo.setType(FileType.FILE);
        fileInfo.setHidden(true);
        fileInfo.setReadOnly(true);
        if (jobobject.has("SubIndexFolder"))
        {
            subIndexFolder = jobobject.getString("SubIndexFolder");
        }
        long jobId = -1L;
        if (jobobject.has("DestinationID"))
        {
            jobId = jobobject.getLong("DestinationID");
        }
        String obj = s != null ? s : "";
        JobInfo jobinfo = new JobInfo(obj, jobId, fileInfo.getSize(), fileInfo.getModifiedTime(), fileInfo.getPermissions(), fileInfo.getInode(), fileInfo.getVersion(), "F");
        jobInfos.add(jobinfo);
        fullSize         = fileInfo.getSize();
        fullLastModified = fileInfo.getModifiedTime();
        // Permissions were just set to -1, so legacy entries carry a CRC of -1.
        fullCrc32        = fileInfo.getPermissions();
        // The full checksum file is the same object as checksumFile; fromJson then replaces it
        // with a copy because the legacy job is always "F".
        fullChecksumFile = checksumFile;
    }

    /**
     * Returns the first "F" job in chain order, or null when there is none.
     */
    public JobInfo getFullJobInfo()
    {
        for (Iterator iterator = jobInfos.iterator(); iterator.hasNext();)
        {
            JobInfo jobinfo = (JobInfo)iterator.next();
            if ("F".equals(jobinfo.getType()))
            {
                return jobinfo;
            }
        }

        return null;
    }

    /**
     * The copy gets new RemoteFile objects and a new job container holding the same JobInfo
     * objects, so clearing or adding jobs on the copy leaves this chain unchanged.
     */
    public IndexMetadata copy()
    {
        IndexMetadata dataentry = new IndexMetadata();
        dataentry.fileInfo = new RemoteFile(fileInfo);
        dataentry.fileName = fileName;
        dataentry.subIndexFolder = subIndexFolder;
        dataentry.jobInfos.addAll(jobInfos);
        dataentry.fullSize = fullSize;
        dataentry.fullLastModified = fullLastModified;
        dataentry.fullCrc32 = fullCrc32;
        dataentry.extraName = extraName;
        dataentry.checksumFile = checksumFile != null ? new RemoteFile(checksumFile) : null;
        dataentry.downloadIfDifferent = downloadIfDifferent;
        dataentry.fullChecksumFile = fullChecksumFile != null ? new RemoteFile(fullChecksumFile) : null;
        return dataentry;
    }

    /**
     * Delegates to copy.
     */
    @Override
    public Object clone()
    {
        return copy();
    }
}
