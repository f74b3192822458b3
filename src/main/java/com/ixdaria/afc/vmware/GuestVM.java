/*
 * Collects the files that make up a VMware guest VM on a host and returns them as VMFileInfo
 * records. loadFilePaths first resets the vmx set and clears the disk set. It then reads the .vmx
 * configuration (key = "value" lines) for IDE, SCSI, SATA and floppy devices, and the .vmsd file
 * for snapshot disks, state files and memory files. Each path is converted to datastore form and
 * checked with host.exists before it joins diskFiles. For each disk, the text descriptor of the
 * vmdk is parsed for parent hints, change-tracking files and extent files, and addParentDisks
 * follows these recursively. Relative names are looked up in searchPaths first and fall back to
 * vmDir.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.attrib.ServiceContext;
import com.ixdaria.cbs.EventSource;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lombok.SneakyThrows;

import org.xml.sax.InputSource;

/**
 * <p>
 * Base class for VMware guest VMs
 * </p>
 */
public abstract class GuestVM implements IConstants {

    /**
     * These four patterns recognise device keys of a .vmx file, such as "scsi0:1.fileName" or
     * "floppy0.fileName". Callers use matches(), so the whole key must fit; "scsi0:1.fileName2" is
     * rejected.
     */
    protected static final Pattern ideFilePattern     = Pattern.compile("ide\\d+:\\d+\\.fileName");
    protected static final Pattern scsiFilePattern    = Pattern.compile("scsi\\d+:\\d+\\.fileName");
    protected static final Pattern sataFilePattern    = Pattern.compile("sata\\d+:\\d+\\.fileName");
    protected static final Pattern floppyFilePattern  = Pattern.compile("floppy\\d+\\.fileName");

    /**
     * diskModePattern matches "<bus>N:M.mode" keys for getIndependentDisks. The snapshot patterns
     * match .vmsd keys such as "snapshot0.disk1.fileName" and "snapshot2.filename", with the
     * lowercase "filename" exactly as written.
     */
    protected static final Pattern diskModePattern         = Pattern.compile("(scsi|ide|sata)\\d+:\\d+\\.mode");
    protected static final Pattern snapshotDiskPattern     = Pattern.compile("snapshot\\d+\\.disk\\d+\\.fileName");
    protected static final Pattern snapshotFilePattern     = Pattern.compile("snapshot\\d+\\.filename");
    protected static final Pattern ethernetNetworkPattern  = Pattern.compile("ethernet\\d+\\.networkName");

    /**
     * getDiskSelectionName uses the two suffix patterns. numericSuffixPattern matches a dash plus
     * exactly six digits ("-000001"), and shortSuffixPattern matches a dash, one word character
     * and three digits ("-s001"). uuidPattern accepts 8-4-4-4-12 groups of word characters, so any
     * letter or underscore is allowed, not only hex digits.
     */
    private static final Pattern numericSuffixPattern     = Pattern.compile("-\\d{6}");
    private static final Pattern shortSuffixPattern       = Pattern.compile("-\\w\\d{3}");
    private static final Pattern uuidPattern               = Pattern.compile("\\w{8}(-\\w{4}){3}-\\w{12}");

    /**
     * A sorted list of all files belonging to this VM
     */
    protected SortedSet<DiskEntry> diskFiles  = new TreeSet();

    /**
     * A sorted list of all vmx files belonging to this VM
     */
    protected SortedSet<DiskEntry> vmxFiles   = new TreeSet();

    /**
     * This class never assigns dirPath, rootPath or vmName; the getters return "" while they are
     * null. toVMFile uses getDirPath as the prefix of each file's fileDirLocalPath.
     */
    protected String dirPath        = null;
    protected String rootPath       = null;
    protected String vmName         = null;

    /**
     * A path to VM configuration
     */
    protected String vmxPath;
    /**
     * The host opens streams, tests existence and converts between local and datastore paths. Its
     * separator is used by joinPath and getParentDir, so every instance needs a non-null host.
     */
    protected VMHost host;
    /**
     * The parent directory of vmxPath, computed once in the constructor. resolvePath falls back to
     * it when no search path holds a file.
     */
    protected String vmDir;

    protected boolean resolvePaths  = true;

    /**
     * Set to true by loadVmxDisks when a device has deviceType "rawDisk"; hasRawDisk reports it.
     */
    protected boolean rawDiskFound = false;

    /**
     * Only tested for null before a message is logged. The message text itself is passed to
     * host.log.
     */
    protected EventSource logger = null;

    /**
     * The constructor sets this to 1 when vmxPath is in the bracketed datastore form (starts with
     * "["); otherwise it stays 0.
     */
    protected int pathType = 0;

    protected String cachePath = null;

    /**
     * Directory prefixes, each ending in a separator, that findExistingFile tries in order. The
     * constructor empties the list, and buildSearchPaths produces entries in the expected form.
     */
    protected ArrayList<String> searchPaths = new ArrayList<>();

    public abstract void load() throws VMException;

    public abstract ArrayList<VMFileInfo> getFiles();

    /**
     * path.startsWith is called before anything else, and getParentDir needs host's separator, so
     * both arguments must be non-null. Example with separator "/": "[ds1] vm/vm.vmx" gives
     * pathType 1 and vmDir "[ds1] vm".
     */
    protected GuestVM(String path, VMHost inHost, EventSource logger) {
        this.vmxPath = path;

        if (path.startsWith("[")) {
            pathType = 1;
        }

        this.host = inHost;

        vmDir = getParentDir(path);

        this.logger = logger;

        clearSearchPaths();
    }

    protected void clearSearchPaths() {
        searchPaths.clear();
    }

    /**
     * Splits the "fileSearchPath" entry of config on ";" and turns each part into a directory
     * prefix. Example: base "/vm/dir", separator "/" and value ".;..;/extra" give ["/vm/dir/",
     * "/vm/", "/extra/"]. An exception (for example a null config) ends the work, and whatever was
     * collected so far is returned.
     */
    public static ArrayList<String> buildSearchPaths(String base, String separator, Map<String, String> config) {
        ArrayList<String> result = new ArrayList<String>();

        try {
            String fileSearchPath = config.get("fileSearchPath");

            if (fileSearchPath != null && !"".equals(fileSearchPath)) {
                String[] paths         = StringUtil.split(fileSearchPath, ";");

                if (paths != null && paths.length > 0) {
                    for (String path : paths) {
                        String item = null;

                        // "." stands for base itself and ".." for base cut at its last separator.
                        // Any other part is taken literally.
                        if (".".equals(path)) {
                            item = base;

                        } else if ("..".equals(path)) {
                            // If base is null or has no separator, ".." produces no item and the
                            // part is skipped.
                            int i = base != null ? base.lastIndexOf(separator) : -1;

                            if (base != null && i >= 0) {
                                item = base.substring(0, i);
                            }
                        } else {
                            item = path;
                        }

                        // Trimming and the separator suffix come after the "."/".." tests. Every
                        // item therefore ends in exactly one trailing separator, so
                        // findExistingFile can append a name directly.
                        if (item != null && !"".equals(item)) {
                            item = item.trim();

                            if (!item.endsWith(separator)) {
                                item += separator;
                            }

                            // The first occurrence wins and keeps its position. Duplicates such as
                            // "." and an explicit copy of base are listed once.
                            if (!result.contains(item)) {
                                result.add(item);
                            }
                        }
                    }
                }
            }
        } catch (Exception cce) {

        }

        return result;
    }

    /**
     * Returns the first prefix plus fileName that the host reports as existing, so list order sets
     * priority. An exception from one directory moves on to the next. The result is null when host
     * or the list is null, or when nothing matches.
     */
    public static String findExistingFile(VMHost host, ArrayList<String> searchPaths, String fileName) {
        if (host == null || searchPaths == null) {
            return null;
        }

        for (String dirPath : searchPaths) {
            try {
                String filePath = dirPath + fileName;

                if (!host.exists(filePath)) {
                    continue;
                }

                return filePath;

            } catch (Exception cce) {

            }
        }

        return null;
    }

    /**
     * Example: searchPaths ["/a/", "/b/"], name "x.vmdk", and only "/b/x.vmdk" exists: the result
     * is "/b/x.vmdk". If neither exists, it is vmDir + separator + "x.vmdk", which is not checked
     * for existence. Null or empty input is returned as is.
     */
    protected String resolvePath(String sPath) {
        if (sPath == null || "".equals(sPath)) {
            return sPath;
        }

        String sResolvedPath = findExistingFile(host, searchPaths, sPath);

        if (sResolvedPath == null) {
            sResolvedPath = joinPath(vmDir, sPath);
        }

        return sResolvedPath;
    }

    /**
     * A null base counts as "", so joinPath(null, "a.vmdk") gives "/a.vmdk" with separator "/".
     * Separators already at the end of the base are not collapsed.
     */
    protected String joinPath(String sBase, String p) {
        if (p == null || "".equals(p)) {
            return p;
        }

        if (sBase == null) {
            sBase = "";
        }

        return sBase + host.getFileSeparator() + p;
    }

    public String getDirPath() {
        return dirPath != null ? dirPath : "";
    }

    /**
     * Example: a root path of C:\vms/a becomes "C:%5cvms%2fa", so the result can be used as a
     * single path segment.
     */
    public String getEncodedRootPath() {
        // escape the path separators "/" and "\"
        return StringUtil.StringReplace(StringUtil.StringReplace(getRootPath(), "/", "%2f"), "\\", "%5c");
    }

    public String getRootPath() {
        return rootPath != null ? rootPath : "";
    }

    public String getVmxPath() {
        return vmxPath;
    }

    /**
     * Builds a new set on each call by converting every stored DiskEntry through toVMFile, so the
     * result depends on dirPath and host at call time.
     */
    public SortedSet<VMFileInfo> getVmxFiles() {
        SortedSet<VMFileInfo> files = new TreeSet();

        for (DiskEntry f : vmxFiles) {
            files.add(toVMFile(f));
        }

        return files;
    }

    public SortedSet<VMFileInfo> getDiskFiles() {
        SortedSet<VMFileInfo> files = new TreeSet();

        for (DiskEntry f : diskFiles) {
            files.add(toVMFile(f));
        }

        return files;
    }

    public VMHost getHost() {
        return host;
    }

    /**
     * Returns the device key trimmed of ".fileName" for IDE, SCSI, SATA and floppy keys. Any other
     * key, such as a ".mode" key, gives null.
     */
    public static String toDiskName(String sPath) {
        if (ideFilePattern.matcher(sPath).matches()   ||
            scsiFilePattern.matcher(sPath).matches()  ||
            sataFilePattern.matcher(sPath).matches()  ||
            floppyFilePattern.matcher(sPath).matches()  ) {

            return StringUtil.rTrim(sPath, ".fileName");
        }

        return null;
    }

    /**
     * Splits at the first "=", so a value may itself contain "=". Example: the line  displayName =
     * "a=b"  gives key displayName and value a=b after trimming and quote stripping. A line with
     * no "=", such as a blank line, returns null and callers skip it.
     */
    private static ConfigProperty parseConfigLine(String sLine) {
        int iDelim = sLine.indexOf("=");

        if (iDelim == -1) {
            return null;
        }

        String sKey   = sLine.substring(0, iDelim);
        String sValue = sLine.substring(iDelim + 1);

        String sTrimedKey   = sKey.trim();
        String sTrimedValue = StringUtil.rTrim(StringUtil.lTrim(sValue.trim(), "\""), "\"");

        return ConfigProperty.create(sTrimedKey, sTrimedValue);
    }

    /**
     * Produces the form parseConfigLine reads back: ("a", "b") becomes the line a = "b".
     */
    public static String formatConfigLine(String key, String value) {
        return key + " = " + "\"" + value + "\"";
    }

    /**
     * The LinkedHashMap keeps file order. A repeated key overwrites the value but keeps the key's
     * first position. Closing the reader in finally also closes the stream passed in, so the
     * callers' own close is a second close.
     */
    private static Map<String, String> readConfigMap(InputStream is, String sPath, String sEncoding) throws IOException {
        Map<String, String> confMap = new LinkedHashMap(128);

        BufferedReader reader = new BufferedReader(new InputStreamReader(is, sEncoding));

        try {
            if (DEBUG) {
                System.out.println(DateParser.getTimestamp() + "[GuestVM.loadVmConfigFile] " + "Start reading config from '" + sPath  + "'");
            }

            String sLine = null;

            while ((sLine = reader.readLine()) != null) {
                if (DEBUG) {
                    System.out.println(sLine);
                }

                ConfigProperty entry = parseConfigLine(sLine);

                if (entry != null) {
                    confMap.put(entry.getKey(), entry.getValue());
                }
            }

        } finally {
            if (DEBUG) {
                System.out.println(DateParser.getTimestamp() + "[GuestVM.loadVmConfigFile] " + "End reading config from '" + sPath  + "'");
            }

            reader.close();
        }

        return confMap;
    }

    @SneakyThrows
    public static ConfigFile loadConfig(VMHost host, String sPath, String sEncoding) {
        Map<String, String> confMap = new LinkedHashMap(128);

        InputStream in = host.getInputStream(VMFile.fromPath(sPath));
        if (in != null) {
            try {
                confMap = readConfigMap(in, sPath, sEncoding);
            } finally {
                in.close();
            }
        }

        String sNewEncoding = confMap.get(".encoding");

        // The comparison is case-sensitive, so a file declaring "utf-8" that was read as "UTF-8"
        // is read a second time. The recursion stops once the declared and used encodings agree or
        // no declaration exists.
        if (sNewEncoding != null && !sEncoding.equals(sNewEncoding)) {
            return loadConfig(host, sPath, sNewEncoding);
        }

        return new ConfigFile(sEncoding, confMap);
    }

    /**
     * Same logic as loadConfig, but on the local file system. A missing file throws
     * FileNotFoundException instead of producing an empty map.
     */
    public static ConfigFile loadLocalConfig(String sPath, String sEncoding) throws IOException {
        Map<String, String> confMap = new LinkedHashMap(128);

        InputStream in = new FileInputStream(sPath);

        try {
            confMap = readConfigMap(in, sPath, sEncoding);
        } finally {
            in.close();
        }

        String sNewEncoding = confMap.get(".encoding");

        if (sNewEncoding != null && !sEncoding.equals(sNewEncoding)) {
            return loadLocalConfig(sPath, sNewEncoding);
        }

        return new ConfigFile(sEncoding, confMap);
    }

    /**
     * Parses the XML recent-VM list with SAX; VmRecentListHandler fills confMap as elements
     * arrive. Any Throwable during parsing is printed, and the map is returned with whatever the
     * handler stored before the failure.
     */
    public static Map<String, String> parseRecentList(VMHost host, String sPath) throws IOException {
        if (DEBUG) {
            System.out.println(DateParser.getTimestamp() + "[GuestVM.parseRecentList] " + "Start reading config from '" + sPath  + "'");
        }

        Map<String, String> confMap = new LinkedHashMap(128);

        InputStream in = new BufferedInputStream(host.getInputStream(VMFile.fromPath(sPath)));

        try {
            Reader reader = new InputStreamReader(in, "UTF-8");

            try {
                InputSource source = new InputSource(reader);

                com.ixdaria.sharepoint.VmRecentListHandler handler = new com.ixdaria.sharepoint.VmRecentListHandler(confMap); // RecentListHandler (in no file) -> the built handler ConfigEntry.readRecentList uses

                SAXParserFactory sf = SAXParserFactory.newInstance();

                // do not resolve external entities or DTDs
                sf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // This feature name belongs to Apache Xerces-based parsers such as the JDK
                // default. An unsupported feature makes setFeature throw, which ends in the catch
                // below with an empty map.
                sf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

                SAXParser sp = sf.newSAXParser();

                sp.parse(source, handler);

            } finally {
                reader.close();
            }

        } catch (Throwable t) {
            t.printStackTrace();

        } finally {
            in.close();
        }

        return confMap;
    }

    /**
     * Callers use this to decide whether a name from a config or descriptor needs resolvePath or
     * joinPath. For example, "C:\vm\a.vmdk" counts as absolute by its second character, while
     * "disk.vmdk" does not.
     */
    public static final boolean isAbsolutePath(String sPath) {
        if (sPath == null || "".equals(sPath)) {
            return false;
        }

        return sPath.startsWith("[")     || // VMWare path from Windows-side perspective
               sPath.startsWith("/")     || // UNIX-type path
               sPath.charAt(1) == ':'    ;  // Windows-type path
    }

    /**
     * Stores every line in descriptor, keyed by its line number as a string. Lines that name
     * another file are re-keyed by that file name, and the name is also appended to parentList.
     * Returns null when no "# Disk DescriptorFile" header was seen, so a binary or unrelated file
     * yields no descriptor. The encoding declaration is only recognised after the header.
     */
    private static DiskDescriptor readDiskDescriptor(InputStream is, String sCommonEncoding, boolean trackParents, String sPath) throws IOException {
        boolean bHeadRead = false;

        String sEncoding = null;

        ArrayList<String> parentList = new ArrayList<String>();

        Map<String, String> descriptor = new LinkedHashMap();

        // Only a single read of at most 4096 bytes is decoded, so a large file is never read in
        // full. Descriptor lines past what that read returns are not seen.
        byte[] bytes = new byte[4096];

        int bytesRead = is.read(bytes, 0, bytes.length);

        BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes, 0, bytesRead), sCommonEncoding));
        try {
            if (DEBUG) {
                System.out.println(DateParser.getTimestamp() + "[GuestVM.loadVmDiskConfigFile] " + "Start reading vmdk file from '" + sPath  + "'");
            }

            String  sLine   = null;
            int     iLine   = 0;
            boolean bInExtendSect = false;
            boolean bExtendSectCompleted = false;

            while ((sLine = reader.readLine()) != null) {
                if (DEBUG) {
                    System.out.println(sLine);
                }

                // The counter includes every line, header and blanks too, so the first line has
                // key "0".
                String sKey = String.valueOf(iLine++);

                descriptor.put(sKey, sLine);

                // Before the header is found, lines still go through the parent and extent checks
                // below. Only the header line itself skips them.
                if (!bHeadRead) {
                    if (sLine.contains("# Disk DescriptorFile")) {
                        bHeadRead = true;
                        continue;
                    }
                } else if (sLine.contains("encoding")) {
                    ConfigProperty entry = parseConfigLine(sLine);

                    // Example: encoding = "windows-1252" sets sEncoding to windows-1252. A line
                    // that merely contains the word under another key falls through to the later
                    // checks.
                    if (entry != null && entry.getKey().equals("encoding")) {
                        sEncoding = entry.getValue();
                        continue;
                    }
                }

                // key the line by the referenced file name instead of its line number
                if (trackParents &&
                    (sLine.contains("parentFileNameHint") || sLine.contains("changeTrackPath")) ) {

                    ConfigProperty entry = parseConfigLine(sLine);

                    // Example: parentFileNameHint="base.vmdk" adds base.vmdk to parentList and
                    // moves the whole line to key "base.vmdk". A later line naming the same file
                    // replaces it in the map but appears twice in the list.
                    if (entry != null && (entry.getKey().equals("parentFileNameHint") || entry.getKey().equals("changeTrackPath"))) {
                        parentList.add(entry.getValue());

                        descriptor.remove(sKey);

                        descriptor.put(entry.getValue(), sLine);
                        continue;
                    }
                }

                // After the extent section ends, remaining lines are only stored; parent hints
                // above are still tracked.
                if (bExtendSectCompleted) {
                    continue;
                }

                // Lines before the "# Extent description" heading, and the heading itself, are
                // stored but not parsed as extents.
                if (!bInExtendSect) {
                    if (sLine.contains("# Extent description")) {
                        bInExtendSect = true;
                    }
                    continue;
                }

                // Any line containing "#" anywhere, such as the next comment heading, closes the
                // extent section for the rest of the file.
                if (sLine.indexOf("#", 0) != -1) {
                    bExtendSectCompleted = true;
                    continue;
                } else {
                    // Example: RW 4192256 VMFS "vm-flat.vmdk" yields vm-flat.vmdk, which is added
                    // to parentList and becomes the line's key.
                    String sfileName = parseExtentFileName(sLine);

                    if (!"".equals(sfileName)) {
                        parentList.add(sfileName);

                        descriptor.remove(sKey);

                        descriptor.put(sfileName, sLine);
                    }
                }

            }

        } finally {
            if (DEBUG) {
                System.out.println(DateParser.getTimestamp() + "[GuestVM.loadVmDiskConfigFile] " + "End reading vmdk file from '" + sPath  + "'");
            }

            reader.close();
        }

        // Null, rather than an empty descriptor, tells loadDiskDescriptor that the data is not a
        // text descriptor. getReferencedFiles then returns an empty list.
        if (!bHeadRead) {
            return null;
        }

        return new DiskDescriptor(sEncoding, descriptor, parentList);
    }

    /*
     * Extracts the file name from an extent line of a disk descriptor.
     * The name may or may not be enclosed in double quotes.
     */
    public static String parseExtentFileName(String line) {
        // A line needs more than three space-separated tokens. nextToken("\n") switches the
        // delimiter, so it returns the rest of the line from its start, and the text between the
        // first two double quotes is kept. Example: RW 8 SPARSE "a-s001.vmdk" gives a-s001.vmdk,
        // while the three-token line RW 8 SPARSE gives "".
        String sFileName = "";

        StringTokenizer st = new StringTokenizer(line, " ");

        if (st.countTokens() > 3 && st.hasMoreTokens()) {
            sFileName = st.nextToken("\n");

            int firstIndex = sFileName.indexOf("\"");

            if (firstIndex > -1) {
                sFileName = sFileName.substring(firstIndex + 1);

                int lastIndex = sFileName.indexOf("\"");

                if (lastIndex > -1) {
                    sFileName = sFileName.substring(0, lastIndex);
                }
            }
        }

        return sFileName;
    }

    /**
     * Only names isBaseDisk accepts are opened. Flat, delta, sesparse and ctk files, and names not
     * ending in ".vmdk", return null without any I/O, as does a null stream. A declared encoding
     * different from the one used triggers a full re-read, as in loadConfig.
     */
    @SneakyThrows
    private static DiskDescriptor loadDiskDescriptor(VMHost host, String sPath, String encoding, boolean trackParents) {
        if (!isBaseDisk(sPath)) {
            return null;
        }

        InputStream in = host.getInputStream(VMFile.fromPath(sPath));

        if (in == null) {
            return null;
        }

        DiskDescriptor descriptor = null;

        try {
            descriptor = readDiskDescriptor(in, encoding, trackParents, sPath);

        } finally {
            in.close();
        }

        if (descriptor != null && descriptor.getEncoding() != null && !descriptor.getEncoding().equals(encoding)) {
            descriptor = loadDiskDescriptor(host, sPath, descriptor.getEncoding(), trackParents);
        }

        return descriptor;
    }

    /**
     * fileExists = true bypasses the name check, so any local file is parsed. readDiskDescriptor
     * still returns null when the header is missing.
     */
    public static DiskDescriptor loadLocalDiskDescriptor(String fileName, String encoding, boolean trackParents, boolean fileExists) throws IOException {
        if (!fileExists && !isBaseDisk(fileName)) {
            return null;
        }

        InputStream in = new FileInputStream(fileName);

        DiskDescriptor descriptor = null;

        try {
            descriptor = readDiskDescriptor(in, encoding, trackParents, fileName);

        } finally {
            in.close();
        }

        if (descriptor != null && descriptor.getEncoding() != null && !descriptor.getEncoding().equals(encoding)) {
            descriptor = loadLocalDiskDescriptor(fileName, descriptor.getEncoding(), trackParents, fileExists);
        }

        return descriptor;
    }

    /**
     * Callers in this class pass a vmdk path here. When no descriptor is found, a new empty list
     * is returned, so callers can iterate without a null check.
     */
    public static List<String> getReferencedFiles(VMHost host, String vmxPath, String encoding, boolean trackParents) {
        DiskDescriptor descriptor = loadDiskDescriptor(host, vmxPath, encoding, trackParents);

        return descriptor != null ? descriptor.getFileList() : new ArrayList<String>(30);
    }

    public static List<String> getLocalReferencedFiles(String vmxPath, String encoding, boolean trackParents, boolean fileExists) throws IOException {
        DiskDescriptor descriptor = loadLocalDiskDescriptor(vmxPath, encoding, trackParents, fileExists);

        return descriptor != null ? descriptor.getFileList() : new ArrayList<String>(30);
    }

    /**
     * Cuts at the last host separator. Example with "/": "[ds] vm/a.vmdk" gives "[ds] vm". A path
     * with no separator is returned whole.
     */
    protected String getParentDir(String sPath) {
        int iPos = sPath.lastIndexOf(host.getFileSeparator());

        if (iPos == -1) {
            return sPath;
        }

        return sPath.substring(0, iPos);
    }

    /**
     * Reduces any file of a disk chain to the name of its base disk, so related files group
     * together. Example: "vm-000002-delta.vmdk" loses ".vmdk", then "-delta", then "-000002", and
     * becomes "vm.vmdk". A path without ".vmdk" is returned unchanged.
     */
    public static String getDiskSelectionName(String sFilePath) {
        if (DEBUG) {
            System.out.println(DateParser.getTimestamp() + "[GuestVM.getVMDiskSelectionName] sPath=" + sFilePath);
        }

        String sResult = sFilePath;

        int iPos = sFilePath.lastIndexOf(".vmdk");

        if (iPos != -1) {
            sFilePath = sFilePath.substring(0, iPos);

            // At most one of -ctk, -delta, -flat and -sesparse is removed, tested in that order.
            // Each is cut at its last occurrence, wherever that falls in the name.
            if ((iPos = sFilePath.lastIndexOf("-ctk")) != -1) {
                sFilePath = sFilePath.substring(0, iPos);

            } else if ((iPos = sFilePath.lastIndexOf("-delta")) != -1) {
                sFilePath = sFilePath.substring(0, iPos);

            } else if ((iPos = sFilePath.lastIndexOf("-flat")) != -1) {
                sFilePath = sFilePath.substring(0, iPos);

            } else if ((iPos = sFilePath.lastIndexOf("-sesparse")) != -1) {
                sFilePath = sFilePath.substring(0, iPos);
            }

            // Trailing snapshot suffixes are stripped repeatedly, so "a-000001-s001" becomes "a".
            // A suffix such as "-disk1" fits neither pattern and stops the loop.
            while ((iPos = sFilePath.lastIndexOf("-")) != -1) {
                String sSuffix = sFilePath.substring(iPos);

                if (shortSuffixPattern.matcher(sSuffix).matches()) {
                    sFilePath = sFilePath.substring(0, iPos);
                } else if (numericSuffixPattern.matcher(sSuffix).matches()) {
                    sFilePath = sFilePath.substring(0, iPos);
                } else {
                    break;
                }
            }

            return sFilePath + ".vmdk";
        }

        return sResult;
    }

    /**
     * Only "/" counts as a separator here. The text after the last "/" is returned, or the whole
     * string if there is none.
     */
    protected String getFileName(String sFilePath) {
        int iPos = sFilePath.lastIndexOf("/");

        if (iPos == -1) {
            return sFilePath;
        }

        return sFilePath.substring(iPos + 1);
    }

    /**
     * Works out both the local and the datastore form from whichever form the entry holds, and
     * puts the parent into datastore form. The file name comes from the normalised local path. The
     * stored path and parent are then replaced by their selection names, so "vm-000001.vmdk" is
     * grouped under "vm.vmdk" with fileDirLocalPath getDirPath() + "/vm.vmdk".
     */
    public VMFileInfo toVMFile(DiskEntry disk) {
        String fPath = disk.getPath();
        String dPath = disk.getParentPath();

        String fLocalPath = null; // can be either local or datastore path
        String fVmPath    = null; // path of VM file from ESXi perspective
        String fileDirLocalPath = null;

        if (DEBUG) {
            System.out.println(DateParser.getTimestamp() + "[GuestVM.getVMFile] sPath=" + fPath);
        }

        if (fPath.startsWith("[")) {
            // datastore path is supplied
            fVmPath    = fPath;
            fLocalPath = host.toLocalPath(fVmPath);
        } else {
            // local path is supplied
            fLocalPath = fPath;
            fVmPath    = host.toDatastorePath(fLocalPath);
        }

        if (!dPath.startsWith("[")) {
            dPath = host.toDatastorePath(dPath);
        }

        String fileName = getFileName(host.normalizePath(fLocalPath));
        fPath     = getDiskSelectionName(fileName);
        dPath     = getDiskSelectionName(dPath);
        fileDirLocalPath = getDirPath() + "/" + fPath;

        VMFileInfo newVMFile = new VMFileInfo(fileName, fLocalPath, fVmPath, dPath, fileDirLocalPath);

        return newVMFile;
    }

    /**
     * A whole-string match on the bare uuid shape. The two variants below build a new pattern on
     * each call with the type prefix in front.
     */
    public static boolean isUuid(String uuid) {
        return uuidPattern.matcher(uuid).matches();
    }

    public static boolean isVmUuid(String uuid) {
        return Pattern.compile(getVmTypePrefix() + "\\w{8}(-\\w{4}){3}-\\w{12}").matcher(uuid).matches();
    }

    public static boolean isVmTemplateUuid(String uuid) {
        return Pattern.compile(getVmTemplateTypePrefix() + "\\w{8}(-\\w{4}){3}-\\w{12}").matcher(uuid).matches();
    }

    /**
     * Get uuid segment from path or url
     */
    public static String extractUuidSegment(String path) {
        // Returns the first "/"-separated segment that is a bare uuid, or a uuid carrying the VM
        // or template type prefix. Returns "" when no segment matches. The path comes back
        // unchanged only when splitting yields no segments.
        String[] segments = StringUtil.split(path, "/");

        if(segments.length == 0) {
            return path;
        }

        for(String segment : segments) {
            if(isUuid(segment) || isVmUuid(segment) || isVmTemplateUuid(segment)) {
                return segment;
            }
        }

        return "";
    }

    /**
     * The prefix is ServiceContext.formatId applied to the type name with an empty id. The uuid
     * patterns expect this text directly in front of the uuid.
     */
    private static String getVmTypePrefix() {
        return ServiceContext.formatId(Type.Vm.toString(), "");
    }

    private static String getVmTemplateTypePrefix() {
        return ServiceContext.formatId(Type.VmTemplate.toString(), "");
    }

    /**
     * Example: for a path ending in "/<VM prefix><uuid>", the segment is found and the VM prefix
     * trimmed, leaving "<uuid>". The VM prefix is tested before the template prefix. An empty
     * result from extractUuidSegment is returned as is.
     */
    public static String stripTypePrefix(String uuid) {
        String result = extractUuidSegment(uuid);

        if(result == null || "".equals(result)) {
            return result;
        }

        String vmTypePrefix   = getVmTypePrefix();
        String vmTempTypePrefix = getVmTemplateTypePrefix();

        if(result.startsWith(vmTypePrefix)) {
            result = StringUtil.lTrim(result, vmTypePrefix);
        } else if(result.startsWith(vmTempTypePrefix)) {
            result = StringUtil.lTrim(result, vmTempTypePrefix);
        }

        return result;
    }

    /**
     * Only IDE, SATA and SCSI fileName keys qualify, and a present value of "FALSE" excludes the
     * device. A ".vmdk" value or deviceType "disk" qualifies, and so does a missing deviceType.
     * Example: ide1:0.fileName = "x.iso" with deviceType "cdrom-image" gives false; without any
     * deviceType it gives true.
     */
    public static boolean isHardDisk(String key, Map<String, String> conf) {
        if (key == null || conf == null) {
            return false;
        }

        String oVal = conf.get(key);

        boolean isIDE  = ideFilePattern.matcher(key).matches();
        boolean isSATA = sataFilePattern.matcher(key).matches();
        boolean isSCSI = scsiFilePattern.matcher(key).matches();

        if (!isIDE && !isSATA && !isSCSI) {
            return false;
        }

        // Trimming "fileName" keeps the trailing dot, so "scsi0:0.fileName" looks up
        // "scsi0:0.deviceType" and "scsi0:0.present".
        String oType = conf.get(StringUtil.rTrim(key, "fileName") + "deviceType");

        if ("FALSE".equalsIgnoreCase(conf.get(StringUtil.rTrim(key, "fileName") + "present"))) {
            return false;
        }

        boolean bIsHardDisk = oVal.toLowerCase(Locale.US).endsWith(".vmdk") || "disk".equalsIgnoreCase(oType);

        if (!bIsHardDisk) {
            // Only IDE and SCSI have a bus-specific hard-disk type. A SATA device with a non-.vmdk
            // file and another deviceType is rejected.
            if (isIDE) {
                bIsHardDisk = "ide-hardDisk".equalsIgnoreCase(oType);
            } else if (isSCSI) {
                bIsHardDisk = "scsi-hardDisk".equalsIgnoreCase(oType);
            }
        }

        if (oType != null && !bIsHardDisk) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the .vmx afresh from the host. For each "<bus>N:M.mode" whose value contains
     * "independent", it checks and resolves the matching fileName. Each existing disk is listed,
     * followed by every existing file its descriptor references. Referenced relative names are
     * joined to the disk's own directory; searchPaths are not used for them.
     */
    public ArrayList<String> getIndependentDisks() {
        if (DEBUG) {
            System.out.println(DateParser.getTimestamp() + "[GuestVM.getIndependentDisks]");
        }

        ArrayList<String> diskList = new ArrayList<>(8);

        String lVmxPath = host.toLocalPath(vmxPath);

        Map<String, String> props = loadConfig(host, lVmxPath, "UTF-8").getProperties();

        for (Map.Entry<String, String> e : props.entrySet()) {
            String key = e.getKey();
            String val = e.getValue();

            if (!diskModePattern.matcher(key).matches() || val.indexOf("independent") == -1) {
                continue;
            }

            // Example: "scsi0:1.mode" = "independent-persistent" gives diskKey "scsi0:1.fileName".
            key = StringUtil.rTrim(key, ".mode");

            String diskKey = key + ".fileName";

            String diskName = props.get(diskKey);

            if (diskName == null || !isHardDisk(diskKey, props)) {
                continue; // no corresponding disk
            }

            if (!isAbsolutePath(diskName)) {
                diskName = resolvePath(diskName);
            }

            diskName = host.toDatastorePath(diskName);

            if (!host.exists(diskName)) {
                // disk file does not exist
                continue;
            }

            diskList.add(diskName);

            String diskPath = getParentDir(diskName);

            // trackParents is true, so parent hints and change-tracking files are returned along
            // with the extents.
            List<String> depFiles = getReferencedFiles(host, diskName, "UTF-8", true);

            for (String depFile : depFiles) {
                if (!isAbsolutePath(depFile)) {
                    // incomplete path - make full path
                    depFile = joinPath(diskPath, depFile);
                }

                depFile = host.toDatastorePath(depFile);

                if (!host.exists(depFile)) {
                    // dependent file does not exist in host
                    continue;
                }

                diskList.add(depFile);
            }
        }

        return diskList;
    }

    /**
     * Clears the vmx set and adds vmxPath again, leaving it as the one entry before loading.
     */
    protected void resetVmxFiles() {
        vmxFiles.clear();
        vmxFiles.add(new DiskEntry(vmxPath));
    }

    @SneakyThrows
    public void loadFilePaths(ArrayList<String> datastoreDirs) {
        resetVmxFiles();

        diskFiles.clear();

        try {
            loadVmxDisks(datastoreDirs);

            loadSnapshots(datastoreDirs);

        } catch (IOException ioe) {
            VMException re = new VMException(
                    "[GuestVMLocal.loadVmFilePaths] Failed to read from sVmxPath");

            re.initCause(ioe);
            throw re;
        }
    }

    private void loadSnapshots(ArrayList<String> datastoreDirs) throws IOException {
        // The text after the last "." is replaced: "[ds] vm/vm.vmx" gives "[ds] vm/vm.vmsd".
        String vmSnapshotPath = vmxPath.substring(0, vmxPath.lastIndexOf(".") + 1) + "vmsd";

        String lVmSnapshotPath = host.toLocalPath(vmSnapshotPath);

        Map<String, String> props = loadConfig(host, lVmSnapshotPath, "UTF-8").getProperties();

        for (Map.Entry<String, String> e : props.entrySet()) {
            String key = e.getKey();
            String val = e.getValue();

            // Snapshot disks go through the same resolve, convert, filter and existence steps as
            // vmx disks, and then their parent chain is followed.
            if (snapshotDiskPattern.matcher(key).matches()) {
                if (!isAbsolutePath(val)) {
                    val = resolvePath(val);
                }

                String lDiskPath = host.toDatastorePath(val);

                // found disk to backup

                if (datastoreDirs.contains(lDiskPath)) {
                    continue;
                }

                if (!host.exists(lDiskPath)) {
                    // disk does not exist in host
                    continue;
                }

                diskFiles.add(new DiskEntry(lDiskPath, val));

                addParentDisks(val, datastoreDirs);

            } else if (snapshotFilePattern.matcher(key).matches()) {
                // The snapshot state file, and the memory file derived from it below, are added
                // only when they exist and are not already among the vmx files.
                if (!isAbsolutePath(val)) {
                    val = resolvePath(val);
                }

                String lSnapshotPath = host.toDatastorePath(val);

                if (host.exists(lSnapshotPath)) {
                    DiskEntry df = new DiskEntry(lSnapshotPath);

                    if (!vmxFiles.contains(df)) {
                        diskFiles.add(new DiskEntry(lSnapshotPath, val));
                    }
                }

                // try the memory file: replace the 4-character extension with "vmem"
                String vmemPath = val.substring(0, val.length() - 4) + "vmem";

                // Example: "vm-Snapshot1.vmsn" gives "vm-Snapshot1.vmem". A relative name is
                // resolved only after the extension swap, so the search paths are tried for the
                // memory file's own name.
                if (!isAbsolutePath(vmemPath)) {
                    vmemPath = resolvePath(vmemPath);

                    String dirSep = File.separator; // LocalHost (in no file, no built local host): the platform separator
                }

                String lVmemPath = host.toDatastorePath(vmemPath);

                if (!host.exists(lVmemPath)) {
                    // vmem file does not exist in host
                    continue;
                }

                DiskEntry vmFile = new DiskEntry(lVmemPath);

                if (!vmxFiles.contains(vmFile)) {
                    diskFiles.add(new DiskEntry(lVmemPath, vmemPath));
                }
            }
        }
    }

    /**
     * The suffix tests are case-sensitive. Such files hold data or change tracking rather than a
     * text descriptor.
     */
    public static boolean isDeltaOrFlatDisk(String diskName) {
        return diskName.endsWith("-delta.vmdk") || diskName.endsWith("-sesparse.vmdk") || diskName.endsWith("-flat.vmdk");
    }

    /**
     * Examples: "vm.vmdk" and the snapshot descriptor "vm-000001.vmdk" are base disks;
     * "vm-flat.vmdk", "vm-ctk.vmdk" and "vm.VMDK" are not.
     */
    public static boolean isBaseDisk(String diskName) {
        if (isDeltaOrFlatDisk(diskName)) {
            return false;
        }

        if (diskName.endsWith("-ctk.vmdk")) {
            return false;
        }

        return diskName.endsWith(".vmdk");
    }

    /**
     * Walks the chain of files a disk's descriptor names. Each name is resolved against the disk's
     * directory, converted to datastore form, and filtered by datastoreDirs, existence and
     * presence in diskFiles. It is then added with diskName as its parent. Any exception ends the
     * walk at that level without reporting.
     */
    private void addParentDisks(String diskName, ArrayList<String> datastoreDirs) {
        try {
            // The directory is taken before diskName is converted below, so relative names resolve
            // against the form the caller passed in.
            String diskDir = getParentDir(diskName);

            List<String> parentDisks = getReferencedFiles(host, diskName, "UTF-8", true);

            if (!diskName.startsWith("[")) {
                diskName = host.toDatastorePath(diskName);
            }

            for (String pDiskName : parentDisks) {
                if (!isAbsolutePath(pDiskName)) {
                    pDiskName = joinPath(diskDir, pDiskName);
                }

                pDiskName = host.toDatastorePath(pDiskName);

                if (datastoreDirs.contains(pDiskName)) {
                    continue;
                }

                if (!host.exists(pDiskName)) {
                    // disk does not exist in host
                    continue;
                }

                // Duplicates are judged by path alone, whatever parent the existing entry has.
                // This also ends the recursion when a chain refers back to a file already
                // collected.
                boolean found = false;

                for (DiskEntry ea : diskFiles) {
                    if (pDiskName.equals(ea.getPath())) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    continue;
                }

                diskFiles.add(new DiskEntry(pDiskName, diskName)); // the built DiskEntry(path, parentPath); the set it joins is diskFiles itself

                // Only base disks are descended into. isBaseDisk rejects flat, delta, sesparse and
                // ctk files, and loadDiskDescriptor would return null for them anyway.
                if (!isBaseDisk(pDiskName)) {
                    continue;
                }

                addParentDisks(pDiskName, datastoreDirs);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Device entries that are not present are logged and skipped. Raw disks are flagged and
     * skipped, and non-hard-disk devices are dropped by the same rule isHardDisk applies. Every
     * remaining disk is resolved, filtered and checked for existence, then added along with its
     * parent chain. Floppy entries are kept only as image files.
     */
    private void loadVmxDisks(ArrayList<String> datastoreDirs) throws IOException {
        String lVmxPath = host.toLocalPath(vmxPath);

        Map<String, String> props = loadConfig(host, lVmxPath, "UTF-8").getProperties();

        for (Map.Entry<String, String> e : props.entrySet()) {
            String key = e.getKey();
            String val = e.getValue();

            boolean isIDE  = ideFilePattern.matcher(key).matches();
            boolean isSATA = sataFilePattern.matcher(key).matches();
            boolean isSCSI = scsiFilePattern.matcher(key).matches();

            if (isIDE || isSATA || isSCSI) {
                String oType = props.get(StringUtil.rTrim(key, "fileName") + "deviceType");

                if ("FALSE".equalsIgnoreCase(props.get(StringUtil.rTrim(key, "fileName") + "present"))) {
                	if (this.logger != null) {
                        host.log("\"" + val + "\" is not present");
                    }
                    continue;
                }

                // This test comes before the hard-disk test, so a raw disk whose value ends in
                // ".vmdk" is still skipped and recorded.
                if ("rawDisk".equalsIgnoreCase(oType)) {
                    if (this.logger != null) {
                        host.log("Cannot backup \"" + val + "\" because it is a raw disk");
                    }
                    this.rawDiskFound = true;
                    continue;
                }

                boolean bIsHardDisk = e.getValue().toLowerCase(Locale.US).endsWith(".vmdk") || "disk".equalsIgnoreCase(oType);

                if (!bIsHardDisk) {
                    if (isIDE) {
                        bIsHardDisk = "ide-hardDisk".equalsIgnoreCase(oType);
                    } else if (isSCSI) {
                        bIsHardDisk = "scsi-hardDisk".equalsIgnoreCase(oType);
                    }
                }

                if (oType != null && !bIsHardDisk) {
                    continue; // not a hard disk
                }

                if (!isAbsolutePath(val)) {
                    val = resolvePath(val);
                }

                String lDiskPath = host.toDatastorePath(val);

                if (datastoreDirs.contains(lDiskPath)) {
                    continue;
                }

                if (!host.exists(lDiskPath)) {
                    // disk does not exist in host
                    continue;
                }

                // The second argument is the entry's parent path. For a top-level disk it is the
                // disk's own resolved path, so toVMFile groups it under its own selection name.
                diskFiles.add(new DiskEntry(lDiskPath, val));

                addParentDisks(lDiskPath, datastoreDirs);

            } else if (floppyFilePattern.matcher(key).matches()) {
                if ("FALSE".equalsIgnoreCase(props.get(StringUtil.rTrim(key, "fileName") + "present"))) {
                	if (this.logger != null) {
                        host.log("\"" + val + "\" is not present");
                    }
                    continue;
                }

                // Only ".flp" image files, matched case-insensitively, are collected; other floppy
                // entries are skipped.
                if (!val.toLowerCase(Locale.US).endsWith(".flp")) {
                    continue;
                }

                if (!isAbsolutePath(val)) {
                    val = resolvePath(val);
                }

                String lFloppyPath = host.toDatastorePath(val);

                if (!host.exists(lFloppyPath)) {
                    // floppy path does not exist in host
                    continue;
                }

                diskFiles.add(new DiskEntry(lFloppyPath, val));

                // floppy images have no descriptor, so no referenced files are followed
            }
        }
    }

    /**
     * Meaningful only after loadFilePaths has run loadVmxDisks.
     */
    public boolean hasRawDisk() {
        return this.rawDiskFound;
    }

    public String getVmDir() {
        return vmDir;
    }

    @SneakyThrows
    public static Map<String, String> parseMeta(String meta) {
        Map<String, String> map = new LinkedHashMap<>(10);

        StringTokenizer st = new StringTokenizer(meta, "|");

        while (st.hasMoreTokens()) {
            String token = st.nextToken();

            StringTokenizer pairTokenizer = new StringTokenizer(token, "=");

            if (!pairTokenizer.hasMoreTokens()) {
                throw new Exception("Broken meta of VM (" + meta + ")");
            }

            String key = pairTokenizer.nextToken();

            if (!pairTokenizer.hasMoreTokens()) {
                throw new Exception("Broken meta of VM (" + meta + ")");
            }

            map.put(key, pairTokenizer.nextToken());
        }

        return map;
    }

}
