/*
 * Gathers the shared settings of the backup file store: feature and debug flags from system
 * properties, chunk size limits, file name and path patterns, an index XML template and comparator
 * instances. Every field is implicitly public, static and final, so each property is read once,
 * when the interface is first initialized, and later changes to it have no effect. Classes read
 * these values by implementing the interface, as ChunkedInputStream does.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.File;
import java.util.Comparator;
import java.util.regex.Pattern;

public interface BfsConstants
{

    /**
     * An unset property returns null, and equalsIgnoreCase on null is false, so unset means off,
     * while both "true" and "TRUE" mean on.
     */
    boolean fastListPit = "true".equalsIgnoreCase(System.getProperty("internal.fast.list.pit"));

    BfsSettingArray[] chunkSizes = BfsSettingArray.getAll();

    String overrideChunkSizeProp = System.getProperty("com.ixdaria.afc.bfs.cloud.OverrideChunkSize");
    /**
     * An unset property gives 0. A value that is not an integer makes parseInt throw while the
     * interface initializes.
     */
    int overrideChunkSize = overrideChunkSizeProp == null ? 0 : Integer.parseInt(overrideChunkSizeProp);

    // the override is only accepted when it is positive and at most 64 MB
    int defaultChunkSize = overrideChunkSize > 0 && overrideChunkSize <= 1024*1024*64? overrideChunkSize:
                                                                                       1024*1024*32;

    /**
     * Either small-chunk option caps chunks at 16777216 bytes. Otherwise the default applies:
     * 33554432 with no override, 8388608 for an override of 8388608, and back to 33554432 for an
     * override of 100 MB.
     */
    int maxChunkSize = (RuntimeOptions.useSmallChunk || ServerOptions.useSmallChunk)? 1024*1024*16: defaultChunkSize;
    
    /**
     * Shifting right by one halves the size, so 33554432 gives 16777216.
     */
    int halfChunkSize = maxChunkSize >> 1;
    
    /**
     * This is half the chunk size less 64 KB. With 32 MB chunks that is 16777216 - 65536 =
     * 16711680.
     */
    int chunkSizeMargin = halfChunkSize - 64*1024;
    
    /**
     * Accepts six to eight lowercase hex digits, an optional underscore with six more, then .bak
     * or .b and two digits, such as 0a1b2c.bak or 0a1b2c3d_00ff00.b01. Uppercase hex does not
     * match.
     */
    Pattern chunkNamePattern = Pattern.compile(
      "^[0-9a-f]{6,8}(_[0-9a-f]{6}){0,1}\\.(bak|b\\d{2})$");
    
    String cloudDebugProp = System.getProperty("com.ixdaria.afc.bfs.cloud.debug");
    boolean cloudDebug = "true".equalsIgnoreCase(cloudDebugProp);
      
    boolean showChunkDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.showChunk"));
    
    boolean clusterServer = "true".equalsIgnoreCase(System.getProperty("cluster.server"));
    boolean appendDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.append.debug"));
    boolean slowResponseDebug = "true".equalsIgnoreCase(System.getProperty("slowResponse.debug"));
    boolean appendErrorDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.lb.append.error.debug"));
    
    boolean speedDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.speed.debug"));
    
    boolean bfsDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.debug"));
    boolean bfsLockDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.lock.debug"));

    /**
     * Matches the yyyy-MM-dd-HH-mm-ss shape: four digits, then five groups of a dash and two
     * digits.
     */
    Pattern datePattern = Pattern.compile("\\d{4}(-\\d{2}){5}");
    
    boolean flushDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.flush.debug"));

    boolean addFileDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.addFile.debug"));
    boolean keepIndexDebug = "true".equalsIgnoreCase(System.getProperty("keepIndex.debug")); 
    
    /**
     * Needs a timestamp segment, then four 0x-prefixed two-hex-digit segments or the literal root,
     * then a segment that starts with digits. Slash and backslash both work as separators.
     */
    Pattern datedHomePattern = Pattern.compile(".*(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*");
    Pattern homePattern = Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*");
    /**
     * Stops at the 0x or root segment and allows one trailing separator, so with matches() a path
     * that goes on past it fails.
     */
    Pattern rootPathPattern = Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}");
    
    String closeBrafAsyncProp = System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync");
    String closeBrafAsyncDebugProp = System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync.debug");
    boolean closeBrafAsyncDebug = bfsDebug || "true".equalsIgnoreCase(closeBrafAsyncDebugProp);
    
    boolean indexCorruptedDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.IndexCorrupted.debug"));
    
    int currentLength = "Current".length();
    int timestampLength = "yyyy-MM-dd-HH-mm-ss".length();
    int allLength = "ALL".length();
    
    boolean restoreEncodeEnforce = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.restoreEncodeEnforce.debug"));

    /**
     * Gives an empty string when the property is unset, so callers never get null.
     */
    String bSetId = System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID") == null? "":
        System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID");
    
    String concurrentDebugProp = System.getProperty("internal.com.ixdaria.afc.bfs.AccessManager.concurrentDebug");
    boolean concurrentDebug = "true".equalsIgnoreCase(concurrentDebugProp);

    /**
     * The key and value class names are filled in once. ${index}, ${top-dir} and ${table-name}
     * stay in the string as literal placeholders, and the paths use the platform's File.separator.
     */
    String indexXmlTemplate = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
        "<bdb version=\"2\" key-class=\"" + BackupFileKey.class.getName() + "\" value-class=\"" + BackupFile.class.getName() + "\"  " +
        "table-name=\"" + "${index}" + "\" table-extension=\".b2b\" max-data-file-bit-size=\"33\" max-journal-bit-size=\"26\"  max-free-node-bit-size=\"26\" " +
        "max-auto-extend-size=\"50G\" >\n" +
        "    <data-file number=\"0\">" +
        "${top-dir}" +
        File.separator + "${table-name}.b2b</data-file>\n" +
        "    <journal snapshot=\"0\" number=\"0\">" +
        "${top-dir}" +
        File.separator + "${table-name}-s0.j00</journal>\n" +
        "    <snapshot number=\"0\" filesize=\"0\" type=\"0\">0</snapshot>\n" +
        "    <free-node snapshot=\"0\" index=\"0\" number=\"0\">" +
        "${top-dir}" +
        File.separator + "${table-name}-s0i0.fnl</free-node>\n" +
        "    <auto-extend max-size=\"50G\">" +
        "${top-dir}" +
        "</auto-extend>" +
        "    <index-comparator index=\"0\">com.ixdaria.afc.db.bdb2.TreeKeyNode$KeyMap$1</index-comparator>\n" +
        "</bdb>";
    
    /**
     * The replace escapes the dots of retention.xml so they match only a literal dot. The full
     * form is digits, files, a timestamp directory, retention.xml, two lowercase-hex dot parts and
     * .gz.
     */
    String retentionRegex = "\\d+(\\/|\\\\)files(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)" + 
        "retention.xml".replace(".", "\\.") + "\\.[a-f0-9]*\\.[a-f0-9]*\\.gz";
    
    Pattern retentionPattern = Pattern.compile(retentionRegex);
    

    /**
     * The [^i] after .db. rejects names whose next character is i. The Temp variants below accept
     * any suffix.
     */
    Pattern uuidDbPattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.db\\.[^i].*");
    
    Pattern indexDbPattern = Pattern.compile("^index\\.db\\.[^i].*");
    
    Pattern uuidDbTempPattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.db\\..*");
    
    Pattern indexDbTempPattern = Pattern.compile("^index\\.db\\..*");
    
    Pattern indexDbDatedPattern = Pattern.compile("^index\\.db_\\d{4}(-\\d{2}){5}\\.[^i].*");
    
    Pattern backupInfoPattern = Pattern.compile("^backupInfo\\.db\\..*");
    
    Pattern uuidB2bPattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.b2b\\.[^i].*");
    
    Pattern uuidXmlPattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.xml\\..*");
    
    Pattern uuidJournalPattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}-s\\d\\.j\\d{2}\\..*");
    
    Pattern uuidFreeNodePattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}-s\\di\\d\\.fnl\\..*");
    
    Pattern uuidChunkPattern = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}.*\\.i[^i]*i.*");
    
    Pattern indexB2bPattern = Pattern.compile("^index\\.b2b\\.[^i].*");
    
    Pattern indexXmlPattern = Pattern.compile("^index\\.xml\\..*");
    
    Pattern indexJournalPattern = Pattern.compile("^index-s\\d\\.j\\d{2}\\..*");
    
    Pattern indexFreeNodePattern = Pattern.compile("^index-s\\di\\d\\.fnl\\..*");
    
    Pattern indexChunkPattern = Pattern.compile("index.*\\.i[^i]*i.*");


    Class [] comparatorClasses = {BackupIndexEntry.class};

    Pattern indexChkPattern = Pattern.compile("^index\\.db_\\d{4}(-\\d{2}){5}\\.chk\\.[^i].*");
    
    Comparator nameComparator = new NameComparator();
    Comparator sizeComparator = new SizeComparator();
    /**
     * This is the same instance as sizeComparator, so the default order is by size.
     */
    Comparator defaultComparator = sizeComparator;
    Comparator dateComparator = new DateComparator();
    Comparator pathComparator = new PathComparator3();
    Comparator typeComparator = new TypeComparator();
    Comparator ownerComparator = new OwnerComparator();
    Comparator chunkComparator = new ChunkComparator();

}
