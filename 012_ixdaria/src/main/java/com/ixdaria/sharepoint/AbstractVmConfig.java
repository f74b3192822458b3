/*
 * Models one virtual machine's configuration held on a VmStorage, starting from the path of its
 * .vmx file. loadFiles reads the vmx through VmConfigFile and collects disk and floppy images. It
 * then reads the matching .vmsd for snapshot disks, state and memory files, and follows each disk
 * descriptor's ExtentFile recursively. Results accumulate as DiskKey entries in diskFiles and
 * vmxFiles, and toVmFile turns them into FileEntry2 objects. Relative names are resolved against
 * searchPaths and then against the vmx's parent directory, and the storage converts paths between
 * raw and local form. Static helpers parse XML config, classify disk file names and UUID path
 * segments, and build and parse key=value meta strings, while subclasses supply load and the log
 * prefix.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lombok.SneakyThrows;

import org.xml.sax.InputSource;

public abstract class AbstractVmConfig implements ConfigSerializable
{
    /**
     * Keys of the form bus, controller, colon, unit and .fileName, for example ide0:1.fileName or
     * scsi0:0.fileName, name the image attached to a device; loadDiskFiles and isDiskFileKey test
     * a vmx key against all four bus patterns.
     */
    protected static final Pattern ideFileNamePattern    = Pattern.compile("ide\\d+:\\d+\\.fileName");
    protected static final Pattern scsiFileNamePattern   = Pattern.compile("scsi\\d+:\\d+\\.fileName");
    protected static final Pattern sataFileNamePattern   = Pattern.compile("sata\\d+:\\d+\\.fileName");
    protected static final Pattern nvmeFileNamePattern   = Pattern.compile("nvme\\d+:\\d+\\.fileName");
    /**
     * Floppy keys carry only one number, as in floppy0.fileName.
     */
    protected static final Pattern floppyFileNamePattern = Pattern.compile("floppy\\d+\\.fileName");
    /**
     * Matches a device's mode key such as scsi0:1.mode; getIndependentDisks replaces .mode with
     * .fileName to find the image.
     */
    protected static final Pattern diskModePattern       = Pattern.compile("(scsi|ide|sata|nvme)\\d+:\\d+\\.mode");
    /**
     * Keys in the .vmsd file: snapshotN.diskM.fileName lists a snapshot's disk, and
     * snapshotN.filename lists its state file.
     */
    protected static final Pattern snapshotDiskPattern         = Pattern.compile("snapshot\\d+\\.disk\\d+\\.fileName");
    protected static final Pattern snapshotFilenamePattern     = Pattern.compile("snapshot\\d+\\.filename");
    protected static final Pattern ethernetNetworkPattern      = Pattern.compile("ethernet\\d+\\.networkName");
    /**
     * A dash and six digits, as in -000001; toBaseDiskName strips such trailing segments.
     */
    private static final Pattern   shortSuffixPattern          = Pattern.compile("-\\d{6}");
    /**
     * A dash, one character from the class [s|f] and three digits, as in -s001; also stripped by
     * toBaseDiskName.
     */
    private static final Pattern   snapshotSuffixPattern       = Pattern.compile("-[s|f]\\d{3}");
    /**
     * The same suffix followed by vmdk, as in -s001.vmdk; isDeltaOrFlatDisk matches it against the
     * last dash segment of a name.
     */
    public static final Pattern    extentSuffixPattern         = Pattern.compile("-[s|f]\\d{3}.vmdk");
    /**
     * Five groups of word characters of lengths 8, 4, 4, 4 and 12 joined by dashes; isUuid uses
     * it, and isVmUuidPath and isVmTemplateUuidPath rebuild the same shape behind a prefix.
     */
    private static final Pattern   uuidPattern                 = Pattern.compile("\\w{8}(-\\w{4}){3}-\\w{12}");

    /**
     * DiskKey entries gathered by loadFiles, kept sorted by the TreeSet and cleared at the start
     * of each loadFiles call.
     */
    protected SortedSet     diskFiles       = new TreeSet();
    /**
     * DiskKey entries for the vmx itself; resetVmxFiles leaves only the key for vmxPath, and
     * snapshot state files already in this set are not added to diskFiles.
     */
    protected SortedSet     vmxFiles        = new TreeSet();
    protected String        name            = null;
    protected String        directory       = null;
    protected String        searchRoot      = null;
    protected String        vmxPath;
    protected VmStorage     storage;
    protected String        parentDirectory;
    protected boolean       ready           = true;
    /**
     * Set when a device with deviceType rawDisk is found; such disks are left out of diskFiles,
     * and nothing in this class sets the flag back to false.
     */
    protected boolean       hasRawDisk      = false;
    /**
     * OR-ed with each loaded ExtentFile's hasExtra result, so within this class it stays true once
     * any extent file reports it.
     */
    protected boolean       hasExtraDisks   = false;
    /**
     * 0 for plain paths, 1 when vmxPath starts with a bracket; isRemotePath reads it.
     */
    protected int           pathStyle       = 0;
    /**
     * Starts as Supported; setStatus changes it only while it is still Supported.
     */
    protected VmStatus      status          = VmStatus.Supported;
    /**
     * Ordered directory prefixes, each meant to end in a separator, that resolveFile tries before
     * the vmx's parent directory.
     */
    protected List          searchPaths     = new LinkedList();

    public abstract void load() throws AppException;

    protected AbstractVmConfig(String vmxPath, VmStorage storage) {
        this.vmxPath = vmxPath;
        // bracketed datastore path
        if (vmxPath.startsWith("[")) {
            pathStyle = 1;
        }
        // Assigned before the next line because getParentPath asks the storage for its separator.
        this.storage = storage;
        parentDirectory = getParentPath(vmxPath);
    }

    protected AppLogger getLogger() {
        return storage.getLogger();
    }

    protected void clearSearchPaths() {
        searchPaths.clear();
    }

    /**
     * Builds the directory list named by the config's fileSearchPath value, a semicolon-separated
     * list. An entry of . maps to sCurDir, .. maps to sCurDir cut at its last separator, and any
     * other entry is used verbatim. Each result is trimmed, gets a trailing sPathSep, and
     * duplicates are dropped. For example . and .. with sCurDir /vm/dir and separator / give
     * /vm/dir/ and /vm/. Any exception ends the scan, and the entries gathered so far are
     * returned.
     */
    public static List buildSearchPaths(String sCurDir, String sPathSep, VmConfigFile oVmConfigFile) {
        List oPathList = new LinkedList();
        try {
            String sFileSearchPath = oVmConfigFile.get("fileSearchPath");

            if (sFileSearchPath != null && !"".equals(sFileSearchPath)) {
                String[] saSearchPaths = StringUtil.splitByDelimiter(sFileSearchPath, ";");
                if (saSearchPaths != null && saSearchPaths.length > 0) {
                    for (String onePath : saSearchPaths) {
                        String curFileSearchPath = null;

                        if (".".equals(onePath)) {
                            curFileSearchPath = sCurDir;
                        }
                        else if ("..".equals(onePath)) {
                            int iLorUslash = (sCurDir != null) ? sCurDir.lastIndexOf(sPathSep) : -1;
                            if (sCurDir == null || iLorUslash < 0) {
                                // A .. entry is skipped when there is no current directory or the
                                // directory has no separator to cut at.
                                continue;
                            }
                            else {
                                curFileSearchPath = sCurDir.substring(0, iLorUslash);
                            }
                        }
                        else {
                            curFileSearchPath = onePath;
                        }

                        // Empty results are skipped.
                        if (curFileSearchPath != null && !"".equals(curFileSearchPath)) {
                            curFileSearchPath = curFileSearchPath.trim();
                            if (!curFileSearchPath.endsWith(sPathSep)) {
                                curFileSearchPath += sPathSep;
                            }

                            if (!oPathList.contains(curFileSearchPath)) {
                                oPathList.add(curFileSearchPath);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ignored) {
        }

        return oPathList;
    }

    /**
     * Returns the first prefix in oPathList that, joined with oVmPath's path, names a file the
     * storage reports as existing; prefixes from buildSearchPaths already end in a separator.
     * Returns null when nothing matches or either argument is null; a failing check for one prefix
     * is ignored and the next one is tried.
     */
    public static String findExistingFile(VmStorage storage, List oPathList, VmPath oVmPath) {
        if (storage != null && oPathList != null) {
            for (Iterator oIter = oPathList.iterator(); oIter.hasNext();) {
                try {
                    String curPath = (String) oIter.next();
                    curPath = curPath + oVmPath.getPath();

                    if (storage.exists(oVmPath.child(curPath))) {
                        return curPath;
                    }
                }
                catch (Exception ignored) {
                }
            }
        }

        return null;
    }

    /**
     * Null and empty names come back unchanged. Otherwise the search paths are tried first, and if
     * none holds the file the name is joined to the vmx's parent directory, so the result is a
     * candidate path whether or not that file exists.
     */
    protected String resolveFile(String path) {
        if (path == null || "".equals(path)) {
            return path;
        }

        String result = findExistingFile(storage, searchPaths, toPath(path));
        if (result == null) {
            result = joinPath(parentDirectory, path);
        }

        return result;
    }

    /**
     * A null parent counts as empty, so the result then starts with the separator; a null or empty
     * child is returned as is, with no separator added. The separator comes from the storage.
     */
    protected String joinPath(String parent, String child) {
        if (child != null && !"".equals(child)) {
            if (parent == null) {
                parent = "";
            }
            return parent + storage.getSeparator(this) + child;
        }
        else {
            return child;
        }
    }

    public String getDisplayName() {
        return getName();
    }

    public String getName() {
        return (name != null) ? name : "";
    }

    /**
     * Replaces forward slashes with %2f and backslashes with %5c, so a/b\c becomes a%2fb%5cc.
     */
    public String getEncodedDirectory() {
        String result = getDirectory();
        result = StringUtil.replaceAll(result, "/", "%2f");
        result = StringUtil.replaceAll(result, "\\", "%5c");
        return result;
    }

    public String getDirectory() {
        return (directory != null) ? directory : "";
    }

    public String getVmxPath() {
        return vmxPath;
    }

    public FileEntry2 getVmxFile() {
        return toVmFile(new DiskKey(vmxPath));
    }

    /**
     * Builds a new set on each call by converting every stored DiskKey through toVmFile; the set
     * is ordered by FileEntry2's natural ordering.
     */
    public SortedSet getVmxFiles() {
        SortedSet result = new TreeSet();
        for (Iterator i = vmxFiles.iterator(); i.hasNext();) {
            DiskKey file = (DiskKey) i.next();
            result.add(toVmFile(file));
        }
        return result;
    }

    /**
     * Same conversion as getVmxFiles, applied to the collected disks.
     */
    public SortedSet getDiskFiles() {
        SortedSet result = new TreeSet();
        for (Iterator i = diskFiles.iterator(); i.hasNext();) {
            DiskKey file = (DiskKey) i.next();
            result.add(toVmFile(file));
        }
        return result;
    }

    /**
     * True when another collected disk, with a different full path, has the same last segment as
     * path; segments are split on the storage separator.
     */
    public boolean hasSiblingDisk(String path) {
        String base = getBaseName(path);
        if (base == null) {
            return false;
        }

        for (Iterator i = diskFiles.iterator(); i.hasNext();) {
            DiskKey key = (DiskKey) i.next();
            String diskPath = key.getPath();
            if (diskPath.equals(path)) {
                continue;
            }
            String diskBaseName = getBaseName(diskPath);
            if (base.equals(diskBaseName)) {
                return true;
            }
        }

        return false;
    }

    @SneakyThrows
    public void saveConfigFile(String sConfigFilePath, File fTmpFile) {
        if (isDebug()) {
            logDebug("saveVmConfigFile", "sConfigFilePath=" + sConfigFilePath + " fTmpFile=" + fTmpFile);
        }

        if (fTmpFile.exists()) {
            return;
        }

        try {
            VmPath targetFile = toPath(sConfigFilePath);
            String targetPath = fTmpFile.getAbsolutePath();

            storage.copyTo(targetFile, targetPath);
        }
        catch (IOException e) {
            String msg = "Failed to save " + sConfigFilePath + " to " + fTmpFile.getAbsolutePath();
            AppException appException = new AppException(msg);
            appException.initCause(e);
            throw appException;
        }
    }

    /**
     * Reads an XML file from storage as UTF-8 and lets VmConfigHandler fill a LinkedHashMap, so
     * entries keep document order. A failure to open the stream is thrown as IOException. Any
     * error during parsing is only printed, and the caller gets whatever entries were collected up
     * to that point. The outer finally closes the stream either way.
     */
    public static Map parseConfigXml(VmStorage storage, VmPath oFilePath, String sLogPrefix, AppLogger oLogger) throws IOException {
        if (isDebugEnabled(oLogger)) {
            logMessage(sLogPrefix, "parseRecentList", "Start reading config from '" + oFilePath.getPath() + "'", oLogger);
            logMessage(sLogPrefix, "parseRecentList", "-----------", oLogger);
        }

        LinkedHashMap configMap = new LinkedHashMap(128);
        // Opened before the try, so an exception here reaches the caller directly and leaves
        // nothing to close.
        InputStream is = new BufferedInputStream(storage.openStream(oFilePath));

        try {
            InputStreamReader replacedStreamReader = new InputStreamReader(is, "UTF-8");
            try {
                InputSource inputSource = new InputSource(replacedStreamReader);
                VmConfigHandler handler = new VmConfigHandler(configMap);
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // no external entities or DTDs are resolved
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                SAXParser saxParser = factory.newSAXParser();
                saxParser.parse(inputSource, handler);
            }
            finally {
                // Closing the reader also closes the wrapped stream; the outer finally then closes
                // it again.
                replacedStreamReader.close();
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        finally {
            if (isDebugEnabled(oLogger)) {
                logMessage(sLogPrefix, "parseRecentList", "-----------", oLogger);
                logMessage(sLogPrefix, "parseRecentList", "End reading config from '" + oFilePath.getPath() + "'", oLogger);
            }

            if (is != null) {
                is.close();
            }
        }

        return configMap;
    }

    /**
     * Treats three forms as absolute: a bracketed datastore path, a path starting with /, and a
     * path whose second character has code 58, the colon, as in C:\vm. Null and empty strings are
     * not absolute.
     */
    public static final boolean isAbsolutePath(String sFilePath) {
        if (sFilePath == null || "".equals(sFilePath)) {
            return false;
        }

        return sFilePath.startsWith("[") || sFilePath.startsWith("/") || (sFilePath.length() > 1 && sFilePath.charAt(1) == 58);
    }

    public String getStatusName() {
        return status.getLabel();
    }

    public boolean isSupported() {
        return VmStatus.Supported == status;
    }

    /**
     * Returns the part after the last storage separator, or the whole path when there is none.
     */
    protected String getBaseName(String path) {
        int lastSlash = path.lastIndexOf(storage.getSeparator(this));
        if (lastSlash == -1) {
            return path;
        }
        return path.substring(lastSlash + 1);
    }

    /**
     * Returns the part before the last storage separator; when there is none it returns the whole
     * path, not an empty string.
     */
    protected String getParentPath(String path) {
        int lastSlash = path.lastIndexOf(storage.getSeparator(this));
        if (lastSlash == -1) {
            return path;
        }
        return path.substring(0, lastSlash);
    }

    /**
     * Maps any file of a disk set to the name of its base disk. Only names containing .vmdk
     * change. Everything from the last .vmdk is cut, then at most one of -ctk, -delta, -flat or
     * -sesparse, tried in that order, is cut from its last occurrence onward. Trailing -sNNN,
     * -fNNN and six-digit segments are then removed repeatedly, and .vmdk is added back. For
     * example disk-000001-delta.vmdk loses -delta, then -000001, and becomes disk.vmdk;
     * my-disk-s001.vmdk becomes my-disk.vmdk because -disk matches neither suffix and ends the
     * loop.
     */
    public static String toBaseDiskName(String sPath, String sLogPrefix, AppLogger oLogger) {
        if (isDebugEnabled(oLogger)) {
            logMessage(sLogPrefix, "getVMDiskSelectionName", "sPath=" + sPath, oLogger);
        }

        String diskName = sPath;
        int iVmdkSuffix = sPath.lastIndexOf(".vmdk");
        if (iVmdkSuffix != -1) {
            diskName = sPath.substring(0, iVmdkSuffix);
            // is ctk disk
            int iCtkSuffix = diskName.lastIndexOf("-ctk");
            if (iCtkSuffix != -1) {
                diskName = diskName.substring(0, iCtkSuffix);
            }
            else {
                // is delta disk
                int iDeltaSuffix = diskName.lastIndexOf("-delta");
                if (iDeltaSuffix != -1) {
                    diskName = diskName.substring(0, iDeltaSuffix);
                }
                else {
                    // is flat disk
                    int iFlatSuffix = diskName.lastIndexOf("-flat");
                    if (iFlatSuffix != -1) {
                        diskName = diskName.substring(0, iFlatSuffix);
                    }
                    else {
                        // is sesparse disk
                        int iSesparseSuffix = diskName.lastIndexOf("-sesparse");
                        if (iSesparseSuffix != -1) {
                            diskName = diskName.substring(0, iSesparseSuffix);
                        }
                    }
                }
            }

            // check for snapshot disk set suffix
            int iSuffix = -1;
            iSuffix = diskName.lastIndexOf("-");
            // Each pass looks at the text from the last dash onward; the loop ends at the first
            // segment that is not a snapshot or six-digit suffix, or when no dash is left.
            while (iSuffix != -1) {
                String subName = diskName.substring(iSuffix);

                Matcher m = snapshotSuffixPattern.matcher(subName);
                if (m.matches()) {
                    diskName = diskName.substring(0, iSuffix);
                }
                else {
                    m = shortSuffixPattern.matcher(subName);
                    if (m.matches()) {
                        diskName = diskName.substring(0, iSuffix);
                    }
                    else {
                        break;
                    }
                }

                iSuffix = diskName.lastIndexOf("-");
            }

            diskName += ".vmdk";
        }

        return diskName;
    }

    /**
     * Like getBaseName, but always splits on /, whatever the storage separator is.
     */
    protected String getSlashBaseName(String path) {
        int lastSlash = path.lastIndexOf("/");
        if (lastSlash == -1) {
            return path;
        }
        return path.substring(lastSlash + 1);
    }

    /**
     * Turns a DiskKey into a FileEntry2. A bracketed disk path is kept as the local form and
     * converted to the raw form; any other path is taken as raw and converted to local. The
     * entry's name is the last /-segment of the raw disk path, and its selection path is the
     * directory plus that segment's base disk name: /vmfs/vm/disk-000002.vmdk in directory vm1
     * gives name disk-000002.vmdk and selection path vm1/disk.vmdk. The key's parent is converted
     * to local form and also passed through toBaseDiskName.
     */
    public FileEntry2 toVmFile(DiskKey key) {
        String remoteDisk = key.getPath();
        String remoteVmx = key.getParent();
        String localDisk;

        if (isDebug()) {
            logDebug("getVMFile", "sPath=" + remoteDisk);
        }

        if (remoteDisk.startsWith("[")) {
            localDisk = remoteDisk;
            remoteDisk = getRawPath(localDisk);
        }
        else {
            localDisk = getLocalPath(remoteDisk);
        }

        String localVmx = getLocalPath(remoteVmx);

        // The display name is the last '/' segment of the disk path itself. Both it and the vmx
        // path are reduced to base disk names.
        String name = getSlashBaseName(remoteDisk);

        String selectionName = toBaseDiskName(name, getLogPrefix() + ".getVMFile", getLogger());
        localVmx = toBaseDiskName(localVmx, getLogPrefix() + ".getVMFile", getLogger());
        return new FileEntry2(name, remoteDisk, localDisk, localVmx, getDirectory() + "/" + selectionName);
    }

    /**
     * The whole string must match; \w also admits underscores and letters beyond hex digits.
     */
    public static boolean isUuid(String s) {
        final Pattern UUID_PATTERN = uuidPattern;
        Matcher m = UUID_PATTERN.matcher(s);
        return m.matches();
    }

    /**
     * Compiles a new pattern on each call, placing the Vm object-name prefix before the UUID
     * shape.
     */
    public static boolean isVmUuidPath(String pathSegment) {
        final Pattern UUID_VM_PATTERN = Pattern.compile(getVmPrefix() + "\\w{8}(-\\w{4}){3}-\\w{12}");
        Matcher m = UUID_VM_PATTERN.matcher(pathSegment);
        return m.matches();
    }

    /**
     * Same as isVmUuidPath, with the VmTemplate prefix.
     */
    public static boolean isVmTemplateUuidPath(String pathSegment) {
        final Pattern UUID_VMTEMPLATE_PATTERN = Pattern.compile(getVmTemplatePrefix() + "\\w{8}(-\\w{4}){3}-\\w{12}");
        Matcher m = UUID_VMTEMPLATE_PATTERN.matcher(pathSegment);
        return m.matches();
    }

    /**
     * Splits on / and returns the first segment that is a bare UUID or a UUID with the Vm or
     * VmTemplate prefix. Returns an empty string when no segment qualifies, and the input itself
     * when the split yields no parts.
     */
    public static String extractUuidSegment(String anyPath) {
        String[] parts = StringUtil.splitByDelimiter(anyPath, "/");

        if (parts.length == 0)
            return anyPath;

        for (String part : parts) {
            if (isUuid(part) ||
                    isVmUuidPath(part) ||
                    isVmTemplateUuidPath(part)) {

                return part;
            }
        }
        return "";
    }

    private static String getVmPrefix() {
        String prefix = ObjectNamePrefix.prefixOf(ObjectType.Vm.toString(), "");
        return prefix;
    }

    private static String getVmTemplatePrefix() {
        String prefix = ObjectNamePrefix.prefixOf(ObjectType.VmTemplate.toString(), "");
        return prefix;
    }

    /**
     * Returns the UUID segment of a path without its Vm or VmTemplate prefix, trying the Vm prefix
     * first; a segment with neither prefix, or an empty one, is returned as found.
     */
    public static String stripVmPrefix(String aPath) {
        String uuidSegment = extractUuidSegment(aPath);
        if (uuidSegment != null && !"".equals(uuidSegment)) {
            String strVmPrefix = getVmPrefix();
            String strVmTemplatePrefix = getVmTemplatePrefix();
            if (uuidSegment.startsWith(strVmPrefix)) {
                return StringUtil.removePrefix(uuidSegment, strVmPrefix);
            }
            else if (uuidSegment.startsWith(strVmTemplatePrefix)) {
                return StringUtil.removePrefix(uuidSegment, strVmTemplatePrefix);
            }
        }
        return uuidSegment;
    }

    /**
     * Decides whether a vmx key names a hard-disk image. The key must fit one of the ide, sata,
     * scsi or nvme fileName patterns, and its sibling present key must not be FALSE; for
     * scsi0:1.fileName the siblings are scsi0:1.present and scsi0:1.deviceType. The key's value
     * must be non-null because it is lower-cased below; getIndependentDisks checks this first.
     */
    public static boolean isDiskFileKey(String sFileNameKey, VmConfigFile oVmxFile) {
        if (sFileNameKey == null || oVmxFile == null)
            return false;

        String diskName = oVmxFile.get(sFileNameKey);

        boolean isIdePattern = ideFileNamePattern.matcher(sFileNameKey).matches();
        boolean isSataPattern = sataFileNamePattern.matcher(sFileNameKey).matches();
        boolean isScsiPattern = scsiFileNamePattern.matcher(sFileNameKey).matches();
        boolean isNvmePattern = nvmeFileNamePattern.matcher(sFileNameKey).matches();
        if (!(isIdePattern || isSataPattern || isScsiPattern || isNvmePattern)) {
            return false;
        }

        String sDiskDeviceTypeKey = StringUtil.removeSuffix(sFileNameKey, "fileName") + "deviceType";
        // ignore the disk if "present = FALSE"
        String sDiskPresentKey = StringUtil.removeSuffix(sFileNameKey, "fileName") + "present";
        String sDiskPresent = oVmxFile.get(sDiskPresentKey);
        if ("FALSE".equalsIgnoreCase(sDiskPresent)) {
            return false;
        }

        String sDiskDeviceType = oVmxFile.get(sDiskDeviceTypeKey);

        boolean isDiskType = diskName.toLowerCase(Locale.US).endsWith(".vmdk") || "disk".equalsIgnoreCase(sDiskDeviceType);

        // detect the deviceType "ide-hardDisk" for ide and "scsi-hardDisk" for scsi
        if (!isDiskType) {
            if (isIdePattern) {
                isDiskType = "ide-hardDisk".equalsIgnoreCase(sDiskDeviceType);
            }
            else if (isScsiPattern) {
                isDiskType = "scsi-hardDisk".equalsIgnoreCase(sDiskDeviceType);
            }
        }

        // A missing deviceType counts as a disk; otherwise the value must end in .vmdk, or the
        // type must be disk, ide-hardDisk for ide keys or scsi-hardDisk for scsi keys.
        return !(sDiskDeviceType != null && !isDiskType);
    }

    /**
     * Lists local paths of independent disks: every device whose mode value contains independent
     * and whose fileName key passes isDiskFileKey. Each existing image is added, followed by the
     * existing extents its ExtentFile names, resolved against the image's directory. Unlike
     * loadFiles, this reads the vmx again, leaves diskFiles untouched and takes no exclude list,
     * but it does update hasExtraDisks.
     */
    public List getIndependentDisks() {
        if (isDebug()) {
            logDebug("getIndependentDisks", "");
        }

        List disks = new LinkedList();

        String remoteVmxPath = getRawPath(vmxPath);
        VmConfigFile localVmxFile = VmConfigFile.load(storage, toPath(remoteVmxPath), "UTF-8", getLogPrefix() + ".getIndependentDisks");

        Set keys = localVmxFile.entries.entrySet();
        for (Iterator i = keys.iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String modeKey = (String) entry.getKey();
            String modeValue = ((ConfigValue) entry.getValue()).asString();
            Matcher m = diskModePattern.matcher(modeKey);
            if (!m.matches() || modeValue.indexOf("independent") == -1)
                continue;

            // scsi0:1.mode becomes scsi0:1.fileName.
            String fileNameKey = StringUtil.removeSuffix(modeKey, ".mode") + ".fileName";
            String diskName = localVmxFile.get(fileNameKey);
            if (diskName == null) {
                continue;
            }

            if (!isDiskFileKey(fileNameKey, localVmxFile))
                continue;

            if (!isAbsolutePath(diskName)) {
                diskName = resolveFile(diskName);
            }

            String remoteVmPath = getLocalPath(diskName);

            if (!storage.exists(toPath(remoteVmPath))) {
                continue;
            }

            disks.add(remoteVmPath);
            String remoteVmPathParent = getParentPath(remoteVmPath);

            ExtentFile extentFile = ExtentFile.load(storage, toPath(remoteVmPath), "UTF-8", getLogPrefix() + ".getIndependentDisks");
            if (extentFile != null) {
                hasExtraDisks |= extentFile.hasExtra();

                List names = extentFile.getNames(true);

                for (Iterator j = names.iterator(); j.hasNext();) {
                    String curName = (String) j.next();
                    if (!isAbsolutePath(curName)) {
                        curName = joinPath(remoteVmPathParent, curName);
                    }

                    String curRemoteVmPath = getLocalPath(curName);
                    if (!storage.exists(toPath(curRemoteVmPath))) {
                        continue;
                    }

                    disks.add(curRemoteVmPath);
                }
            }
        }

        return disks;
    }

    protected void resetVmxFiles() {
        vmxFiles.clear();
        vmxFiles.add(new DiskKey(vmxPath));
    }

    @SneakyThrows
    public void loadFiles(List excludeList) {
        // Both collections are rebuilt from scratch; vmxFiles must be reset before the snapshot
        // pass because that pass consults it.
        resetVmxFiles();
        diskFiles.clear();

        try {
            // Disks from the vmx load before snapshot files; an IOException from either is
            // rethrown as AppException through @SneakyThrows.
            loadDiskFiles(excludeList);
            loadSnapshotFiles(excludeList);
        }
        catch (IOException e) {
            String msg = "Failed to read from sVmxPath, Reason = " + e.getMessage();
            AppException appException = new AppException(msg);
            appException.initCause(e);
            throw appException;
        }
    }

    /**
     * Reads the .vmsd beside the vmx, formed by replacing everything after the last dot, so
     * /vm/a.vmx gives /vm/a.vmsd. Values of snapshotN.diskM.fileName are resolved, skipped if
     * excluded, and added with their extents when they exist. Values of snapshotN.filename add the
     * state file and a sibling .vmem file when each exists and is not in vmxFiles; the exclude
     * list is not applied to these.
     */
    private void loadSnapshotFiles(List excludeList) throws IOException {
        String vmPath = vmxPath;
        String remoteVmsdPath = getRawPath(vmPath.substring(0, vmPath.lastIndexOf(".") + 1) + "vmsd");

        VmConfigFile vmsdFile = VmConfigFile.load(storage, toPath(remoteVmsdPath), "UTF-8", getLogPrefix() + ".loadVmSnapshotFiles");

        Set keys = vmsdFile.entries.entrySet();
        for (Iterator i = keys.iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String key = (String) entry.getKey();
            String value = ((ConfigValue) entry.getValue()).asString();

            Matcher diskMatcher = snapshotDiskPattern.matcher(key);
            if (diskMatcher.matches()) {
                if (!isAbsolutePath(value)) {
                    value = resolveFile(value);
                }

                String remotePath = getLocalPath(value);
                if (excludeList.contains(remotePath)) {
                    continue;
                }

                if (storage.exists(toPath(remotePath))) {
                    diskFiles.add(new DiskKey(remotePath, value));
                    loadExtentDiskFiles(value, excludeList);
                }
            }
            else {
                Matcher filenameMatcher = snapshotFilenamePattern.matcher(key);
                if (filenameMatcher.matches()) {
                    if (!isAbsolutePath(value)) {
                        value = resolveFile(value);
                    }

                    String remotePath = getLocalPath(value);
                    if (storage.exists(toPath(remotePath))) {
                        DiskKey diskKey = new DiskKey(remotePath);
                        if (!vmxFiles.contains(diskKey)) {
                            diskFiles.add(new DiskKey(remotePath, value));
                        }
                    }

                    // .vmem
                    String vmMem = value.substring(0, value.length() - 4) + "vmem";
                    if (!isAbsolutePath(vmMem)) {
                        vmMem = resolveFile(vmMem);

                        String SLASH = File.separator;
                        if (storage instanceof LocalStorage) {
                            SLASH = "/";
                        }
                    }

                    remotePath = getLocalPath(vmMem);
                    if (storage.exists(toPath(remotePath))) {
                        DiskKey diskKey = new DiskKey(remotePath);
                        if (!vmxFiles.contains(diskKey)) {
                            diskFiles.add(new DiskKey(remotePath, vmMem));
                        }
                    }
                }
            }

        }
    }

    /**
     * True for names ending in -delta.vmdk, -sesparse.vmdk or -flat.vmdk, or whose last dash
     * segment matches extentSuffixPattern, as in disk-s001.vmdk; disk-000001.vmdk is not matched.
     */
    public static boolean isDeltaOrFlatDisk(String disk) {
        boolean isDeltaOrFlat = disk.endsWith("-delta.vmdk") || disk.endsWith("-sesparse.vmdk") || disk.endsWith("-flat.vmdk");
        if (isDeltaOrFlat) {
            return isDeltaOrFlat;
        }

        int iVmdkIndex = disk.lastIndexOf("-");
        if (iVmdkIndex != -1) {
            String s = disk.substring(iVmdkIndex);

            Matcher m = extentSuffixPattern.matcher(s);
            isDeltaOrFlat = m.matches();
            if (isDeltaOrFlat) {
                return true;
            }
        }

        return false;
    }

    /**
     * True for a .vmdk that isDeltaOrFlatDisk rejects and that is not a -ctk file; these are the
     * files loadExtentDiskFiles reads as descriptors and recurses into.
     */
    public static boolean isSplitDiskExtent(String disk) {
        if (isDeltaOrFlatDisk(disk)) {
            return false;
        }

        if (disk.endsWith("-ctk.vmdk")) {
            return false;
        }

        return disk.endsWith(".vmdk");
    }

    /**
     * Reads vmDisk as an extent descriptor and adds each listed file that exists, is not excluded
     * and is not already in diskFiles by path, recording the descriptor's local path with it.
     * Relative names are joined to the descriptor's directory. The method recurses only into added
     * files that isSplitDiskExtent accepts, and a path already present in diskFiles is skipped and
     * not descended into again.
     */
    private void loadExtentDiskFiles(String vmDisk, List excludeList) {
        String parent = getParentPath(vmDisk);
        ExtentFile extent = ExtentFile.load(storage, toPath(vmDisk), "UTF-8", getLogPrefix() + ".loadVmExtentDiskFiles");

        String remoteVmPath = getLocalPath(vmDisk);

        if (extent != null) {
            hasExtraDisks |= extent.hasExtra();

            List names = extent.getNames(true);

            for (Iterator j = names.iterator(); j.hasNext();) {
                String curName = (String) j.next();
                if (!isAbsolutePath(curName)) {
                    curName = joinPath(parent, curName);
                }

                String curRemoteVmPath = getLocalPath(curName);

                if (excludeList.contains(curRemoteVmPath)) {
                    continue;
                }

                if (!storage.exists(toPath(curRemoteVmPath))) {
                    continue;
                }

                // The duplicate test compares getPath values by scanning the set, rather than
                // relying on set membership.
                boolean isDuplicate = false;
                for (Iterator i = diskFiles.iterator(); i.hasNext();) {
                    DiskKey diskKey = (DiskKey) i.next();
                    String diskPath = diskKey.getPath();

                    if (curRemoteVmPath.equals(diskPath)) {
                        isDuplicate = true;
                        break;
                    }
                }

                if (!isDuplicate) {
                    diskFiles.add(new DiskKey(curRemoteVmPath, remoteVmPath, diskFiles));
                    if (!isSplitDiskExtent(curRemoteVmPath)) {
                        continue;
                    }
                    loadExtentDiskFiles(curRemoteVmPath, excludeList);
                }
            }
        }
    }

    /**
     * Scans every vmx entry. A key matching a bus pattern is skipped when present is FALSE. When
     * deviceType is rawDisk it sets hasRawDisk without being added. Otherwise it counts as a disk
     * when the value ends in .vmdk, when there is no deviceType, or when the type is disk,
     * ide-hardDisk for ide or scsi-hardDisk for scsi. Disks that are not excluded and exist are
     * added and their extents loaded. Values of floppyN.fileName ending in .flp are added when
     * present and existing, without the exclude check.
     */
    private void loadDiskFiles(List excludeList) throws IOException {
        String vmPath = vmxPath;
        String remoteVmxPath = getRawPath(vmPath);

        VmConfigFile localVmxFile = VmConfigFile.load(storage, toPath(remoteVmxPath), "UTF-8", getLogPrefix() + ".loadVmDiskFiles");
        // Tracing lists each fileName key with its deviceType and present siblings when the logger
        // tracks this vmx path and debug output is off.
        boolean fTrace = getLogger().isLogged(vmPath) && !isDebug();

        if (fTrace) {
            logDebug("loadVmDiskFiles", "List some vmx prop from \"" + vmPath + "\":");
        }

        Set keys = localVmxFile.entries.entrySet();
        for (Iterator i = keys.iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String key = (String) entry.getKey();
            String value = ((ConfigValue) entry.getValue()).asString();

            if (fTrace && key.contains("fileName")) {
                logDebug("loadVmDiskFiles", " - " + key + " = " + value);

                String deviceTypeKey = StringUtil.removeSuffix(key, "fileName") + "deviceType";
                String deviceTypeValue = localVmxFile.get(deviceTypeKey);
                if (deviceTypeValue != null) {
                    logDebug("loadVmDiskFiles", " - " + deviceTypeKey + " = " + deviceTypeValue);
                }

                String presentKey = StringUtil.removeSuffix(key, "fileName") + "present";
                String presentValue = localVmxFile.get(presentKey);
                if (presentValue != null) {
                    logDebug("loadVmDiskFiles", " - " + presentKey + " = " + presentValue);
                }
            }

            boolean isIdePattern = ideFileNamePattern.matcher(key).matches();
            boolean isSataPattern = sataFileNamePattern.matcher(key).matches();
            boolean isScsiPattern = scsiFileNamePattern.matcher(key).matches();
            boolean isNvmePattern = nvmeFileNamePattern.matcher(key).matches();

            if (isIdePattern || isSataPattern || isScsiPattern || isNvmePattern) {
                String sDiskDeviceTypeKey = StringUtil.removeSuffix(key, "fileName") + "deviceType";
                String sDiskDeviceType = localVmxFile.get(sDiskDeviceTypeKey);
                // remove the one whose present = FALSE
                String sDiskPresentKey = StringUtil.removeSuffix(key, "fileName") + "present";
                String sDiskPresent = localVmxFile.get(sDiskPresentKey);
                if ("FALSE".equalsIgnoreCase(sDiskPresent)) {
                    if (isDebug()) {
                        logDebug("loadVmDiskFiles", "\"" + value + "\" is not present");
                    } // if
                }
                else {
                    // skip the raw disk
                    if ("rawDisk".equalsIgnoreCase(sDiskDeviceType)) {
                        if (isDebug()) {
                            logDebug("loadVmDiskFiles", "Cannot backup \"" + value + "\" because it is a raw disk");
                        } //if
                        hasRawDisk = true;
                    }
                    else {
                        boolean isDiskType = value.toLowerCase(Locale.US).endsWith(".vmdk");

                        // detect the deviceType "disk", "ide-hardDisk" for ide and "scsi-hardDisk" for scsi
                        if (!isDiskType) {
                            if ("disk".equalsIgnoreCase(sDiskDeviceType)) {
                                isDiskType = true;
                            }
                            else if (isIdePattern) {
                                isDiskType = "ide-hardDisk".equalsIgnoreCase(sDiskDeviceType);
                            }
                            else if (isScsiPattern) {
                                isDiskType = "scsi-hardDisk".equalsIgnoreCase(sDiskDeviceType);
                            }
                        }

                        if (sDiskDeviceType == null || isDiskType) {
                            if (!isAbsolutePath(value)) {
                                value = resolveFile(value);
                            }

                            String remoteVmPath = getLocalPath(value);
                            // Exclusion is checked on the local form of the path.
                            if (excludeList.contains(remoteVmPath)) {
                                // The continue also skips the floppy test below, which a bus key
                                // could not match anyway.
                                continue;
                            }

                            if (storage.exists(toPath(remoteVmPath))) {
                                diskFiles.add(new DiskKey(remoteVmPath, value));
                                loadExtentDiskFiles(remoteVmPath, excludeList);
                            }
                        }
                    } // else sDiskDeviceType is not rawDisk
                }
            } // end of check valid disk type

            Matcher m = floppyFileNamePattern.matcher(key);
            if (m.matches()) {
                String sDiskPresentKey = StringUtil.removeSuffix(key, "fileName") + "present";
                String sDiskPresent = localVmxFile.get(sDiskPresentKey);
                // remove the one whose present = FALSE
                if ("FALSE".equalsIgnoreCase(sDiskPresent)) {
                    if (isDebug()) {
                        logDebug("loadVmDiskFiles", "\"" + value + "\" is not present");
                    } // if
                }
                else {
                    if (value.toLowerCase(Locale.US).endsWith(".flp")) {
                        if (!isAbsolutePath(value)) {
                            value = resolveFile(value);
                        }

                        String remoteVmPath = getLocalPath(value);
                        if (storage.exists(toPath(remoteVmPath))) {
                            diskFiles.add(new DiskKey(remoteVmPath, value));
                        }
                    }
                }

            }
        }
    } // end of loadDiskFiles method

    public boolean hasRawDisk() {
        return hasRawDisk;
    }

    public boolean hasExtraDisks() {
        return hasExtraDisks;
    }

    public boolean isRemotePath() {
        return pathStyle == 1;
    }

    /**
     * Reads checkpoint.vmState from the vmx. A missing or empty value means not suspended;
     * otherwise the result is whether the named file, resolved like other relative names, exists.
     */
    public boolean isSuspended() {
        String remoteVmxPath = getRawPath(vmxPath);

        VmConfigFile localVmxFile = VmConfigFile.load(storage, toPath(remoteVmxPath), "UTF-8", getLogPrefix() + ".isSuspended");
        String vmState = localVmxFile.get("checkpoint.vmState");
        if (vmState == null || "".equals(vmState)) {
            return false;
        }
        else {
            if (!isAbsolutePath(vmState)) {
                vmState = resolveFile(vmState);
            }
            String absVmPath = getLocalPath(vmState);
            return storage.exists(toPath(absVmPath));
        }
    }

    /**
     * Parses |-separated key=value pairs into an ordered map. StringTokenizer skips empty tokens,
     * so a=1||b=2 yields two entries and an empty string yields an empty map, and a later
     * duplicate key replaces the earlier value. A pair with no value after =, such as a or a=,
     * throws AppException; for a=1=2 only 1 is kept.
     */
    public static Map parseMeta(String sMeta) throws AppException {
        Map mapMetaData = new LinkedHashMap(10);

        StringTokenizer stLines = new StringTokenizer(sMeta, "|");
        while (stLines.hasMoreTokens()) {
            String line = stLines.nextToken();

            StringTokenizer st = new StringTokenizer(line, "=");
            if (st.hasMoreTokens()) {
                String key = st.nextToken();

                if (st.hasMoreTokens()) {
                    String value = st.nextToken();
                    mapMetaData.put(key, value);
                }
                else {
                    throw new AppException("Broken meta of VM (" + sMeta + ")");
                }
            }
            else {
                throw new AppException("Broken meta of VM (" + sMeta + ")");
            }
        }

        return mapMetaData;
    }

    /**
     * Inverse of parseMeta, joining entries in the map's iteration order, so {a=1, b=2} gives
     * a=1|b=2. For parseMeta to read the result back the same way, keys and values must not
     * contain | or =, and values must not be empty.
     */
    public static String buildMeta(Map params) {
        String sMeta = "";

        Set keys = params.entrySet();
        for (Iterator params_itr = keys.iterator(); params_itr.hasNext();) {
            Map.Entry me = (Map.Entry) params_itr.next();

            String k = (String) me.getKey();
            String v = (String) me.getValue();
            String s = k + "=" + v;

            sMeta += ("".equals(sMeta)) ? s : "|" + s;
        }

        return sMeta;
    }

    public VmStatus getStatus() {
        return status;
    }

    /**
     * Once the status is anything other than Supported, further calls are ignored, so the first
     * status that is not Supported stays.
     */
    public void setStatus(VmStatus vmStatus) {
        if (isSupported()) {
            this.status = vmStatus;
        }
    }

    protected VmPath toPath(String path) {
        return VmPath.of(path);
    }

    /**
     * Both this conversion and getRawPath are delegated to the storage through a VmPath.
     */
    public String getLocalPath(String rawPath) {
        return storage.toLocalPath(toPath(rawPath));
    }

    public String getRawPath(String localPath) {
        return storage.toRawPath(toPath(localPath));
    }

    protected abstract String getLogPrefix();

    protected boolean isDebug() {
        return isDebugEnabled(getLogger());
    }

    protected void logDebug(String prefix, String message) {
        logMessage(getLogPrefix(), prefix, message, getLogger());
    } // logDebug

    /**
     * FORCE_DEBUG turns debug output on regardless of the logger's own setting.
     */
    protected static boolean isDebugEnabled(AppLogger oLogger) {
        return oLogger.isDebug() || FORCE_DEBUG;
    }

    /**
     * Wraps the class prefix, method label and text in one LogRecord and hands it to the logger.
     */
    protected static void logMessage(String sLogPrefix, String sPrefix, String sMessage, AppLogger oLogger) {
        LogRecord oLogRecord = LogRecord.of(sLogPrefix, sPrefix, sMessage);
        oLogger.log(oLogRecord);
    }

}
