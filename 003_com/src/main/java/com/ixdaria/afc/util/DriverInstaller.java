/*
 * Reads a driver INF file into a map of sections, resolves %name% references against its [Strings]
 * section, and uses the result to uninstall a driver by stopping and removing its service through
 * a Service.exe helper and deleting its file from the drivers folder. The constructor works in a
 * fixed order: platform check, file checks, parsing, reading DriverName, expanding section-name
 * templates and adding folder entries to [Strings]; getValue and uninstall rely on that state. The
 * registry helper is created once per class and only on Windows.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.StringUtil2;
import com.ixdaria.sharepoint.ProcessResult;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class DriverInstaller
{
    public static String commentPrefix = ";";
    public static String variableDelimiter = "%";

    public static String SECTION_VERSION = "[Version]";
    public static String SECTION_DESTINATION_DIRS = "[DestinationDirs]";
    
    public static String SECTION_DEFAULT_INSTALL = "[DefaultInstall.ntamd64]";
    public static String SECTION_DEFAULT_INSTALL_SERVICES = "[DefaultInstall.ntamd64.Services]";

    public static String SECTION_DEFAULT_UNINSTALL = "[DefaultUninstall.ntamd64]";
    public static String SECTION_DEFAULT_UNINSTALL_SERVICES = "[DefaultUninstall.ntamd64.Services]";

    public static String SECTION_SOURCE_DISKS_FILES = "[SourceDisksFiles]";
    public static String SECTION_SOURCE_DISKS_NAMES = "[SourceDisksNames]";
    public static String SECTION_STRINGS = "[Strings]";

    public static String KEY_SIGNATURE = "Signature";
    public static String KEY_CLASS = "Class";
    public static String KEY_CLASS_GUID = "ClassGuid";
    public static String KEY_PROVIDER = "Provider";
    public static String KEY_DRIVER_VER = "DriverVer";
    public static String KEY_CATALOG_FILE = "CatalogFile";
    public static String KEY_DEFAULT_DEST_DIR = "DefaultDestDir";
    
    /**
     * Templates holding %DriverName% that the constructor rewrites for this instance; the
     * driver-files name has no brackets.
     */
    public String serviceSection = "[%DriverName%.Service]";
    public String addRegistrySection = "[%DriverName%.AddRegistry]";
    public String driverFilesSection = "%DriverName%.DriverFiles";
    public static String KEY_OPTION_DESC = "OptionDesc";
    public static String KEY_COPY_FILES = "CopyFiles";
    public static String KEY_ADD_SERVICE = "AddService";

    public static String KEY_DEL_FILES = "DelFiles";
    public static String KEY_DEL_SERVICE = "DelService";

    public static String KEY_DISPLAY_NAME = "DisplayName";
    public static String KEY_DESCRIPTION = "Description";
    public static String KEY_SERVICE_BINARY = "ServiceBinary";
    public static String KEY_DEPENDENCIES = "Dependencies";
    public static String KEY_SERVICE_TYPE = "ServiceType";
    public static String KEY_START_TYPE = "StartType";
    public static String KEY_ERROR_CONTROL = "ErrorControl";
    public static String KEY_LOAD_ORDER_GROUP = "LoadOrderGroup";
    public static String KEY_ADD_REG = "AddReg";
    public static String KEY_BKUP = "Bkup";
    public static String KEY_SERVICE_DESCRIPTION = "ServiceDescription";
    public static String KEY_SERVICE_NAME = "ServiceName";
    public static String KEY_DRIVER_NAME = "DriverName";
    public static String KEY_USER_APP_NAME = "UserAppName";
    public static String KEY_DISK_ID = "DiskId";
    public static String KEY_DEFAULT_INSTANCE = "DefaultInstance";
    public static String KEY_INSTANCE1_NAME = "Instance1.Name";
    public static String KEY_INSTANCE1_ALTITUDE = "Instance1.Altitude";
    public static String KEY_INSTANCE1_FLAGS = "Instance1.Flags";
    
    /**
     * Stays null when not on Windows, when RegistryAccess.available is false, or when creating it
     * throws; every constructor then fails with IOException.
     */
    private static RegistryAccess platform = null;      
    
    static
    {
        try
        {
           if (SystemInfo.isWindows && RegistryAccess.available)
           {
              platform = new RegistryAccess();
           }          
        } 
        catch (Throwable e)
        {          
           // Disregard
        }
    }
    
    private File infFile;
    /**
     * Keys are the upper-cased header text with brackets, e.g. [STRINGS], mapped to InfSection
     * objects; a repeated header replaces the earlier section.
     */
    private HashMap sections = new HashMap();
    private String driverName;
    private File installDir;
    private File serviceExe;
    private String driversDir;
    
    public DriverInstaller(String installDir, String infFileName) throws IOException
    {
       if (platform == null)
           throw new IOException("Platform not supported.");
       
        // check inf file name
        if (!infFileName.toUpperCase().endsWith(".INF"))
            throw new IOException(infFileName + " is not valid inf file.");
        infFile = new File(infFileName);
        if (!infFile.exists())
            throw new IOException("File " + infFileName + " not exist.");
        
        // The drivers folder path is built from a folder lookup on the registry helper; uninstall
        // deletes DelFiles entries under it.
        driversDir = platform.getSHfolderPath((short) 36) + "\\system32\\drivers";
        
        this.installDir = new File(installDir);
        File utilDir = new File(this.installDir, "util");
        File binDir = new File(utilDir, "bin");
        serviceExe = new File(binDir, "Service.exe");
        // Service.exe must exist in util\bin under the install directory before parsing starts,
        // because uninstall runs it.
        if (!serviceExe.exists())
            throw new IOException("File " + serviceExe.getAbsolutePath() + " not exist.");
        
        parseInf();
        
        // DriverName is read through getValue, so a %name% value is expanded; null also covers a
        // missing [Strings] section, which keeps populateStrings from getting a null section.
        driverName = getValue(SECTION_STRINGS, KEY_DRIVER_NAME);
        if (driverName == null)
            throw new IOException("Cannot find driver name.");
        
        serviceSection = serviceSection.replace("%DriverName%", driverName);
        addRegistrySection = addRegistrySection.replace("%DriverName%", driverName);
        driverFilesSection = driverFilesSection.replace("%DriverName%", driverName);
        
        populateStrings();
    }
    
    public void uninstall() throws IOException, InterruptedException
    {
        // Only the presence of DelService matters here; the name actually stopped and removed
        // comes from ServiceName in [Strings].
        String sn = getValue(SECTION_DEFAULT_UNINSTALL_SERVICES, KEY_DEL_SERVICE);
        if (sn != null)
        {        
           String servicename = getValue(SECTION_STRINGS, KEY_SERVICE_NAME);
           if (servicename == null)
             throw new IOException("Service name not found.");
             
           System.out.println("Stop service:" + servicename + ".");
           // Stop runs before remove, and runCommand throws on any error output, so a failed stop
           // leaves the service registered and the file in place.
           runCommand(new String[] {serviceExe.getAbsolutePath(), "-s", servicename, "STOP"});
           System.out.println("Service:" + servicename + "stopped.");
           
           runCommand(new String[] {serviceExe.getAbsolutePath(), "-r", servicename});           
        }
        
        String fileName = getValue(SECTION_DEFAULT_UNINSTALL, KEY_DEL_FILES);
        if (fileName != null)
        {
            // The DelFiles value is taken as one file name relative to the drivers folder, after
            // %name% expansion.
            File file = new File(driversDir, fileName);
            
            System.out.println("Delete file:" + file.getAbsolutePath() + ".");
            FileUtil.deleteFile(file);
            
            // Checked again after deleting so that a silent failure surfaces as an IOException.
            if (FileUtil.exists2(file))
                throw new IOException("Failed to delete " + file.getAbsolutePath() + ".");  
        }
    }

    public void runCommand(String[] cmd) throws IOException, InterruptedException
    {
        // Runs with the INF file's folder as the working directory; the error output alone decides
        // failure, so a command that writes warnings there counts as failed.
        ProcessResult result = ProcessRunner.run(cmd, null, infFile.getParentFile());

        System.out.println("Cmd: " + result.getOutput());
        
        String err = result.getError();
        if (err != null && !"".equals(err))
            throw new IOException("Cmd failed. Error: " + err);
    }
    
    public String getValue(String section, String key) throws IOException
    {
        // Section lookup is case-insensitive because names were stored upper-cased; an absent
        // section or key gives null rather than an exception.
        InfSection iSection = (InfSection)sections.get(section.toUpperCase());
        if (iSection == null) return null;
        String value = iSection.getValue(key);
        if (value == null) return null;
        return resolveStrings(value);
    }

    public String resolveStrings(String value) throws IOException
    {
        // Values without % pass through unchanged, and a missing [Strings] section only matters
        // when a % is present.
        if (!value.contains(variableDelimiter))
            return value;
        else
        {
            InfSection iSection = (InfSection)sections.get(SECTION_STRINGS.toUpperCase());
            if (iSection == null) throw new IOException("String section is missing.");
            // Each token from splitting on % is replaced by its [Strings] value when one exists,
            // otherwise kept as text; the % signs are not kept, so with DriverName=drv, tokens
            // DriverName and .sys give drv.sys.
            String[] list = StringUtil2.tokenize(value, variableDelimiter);
            String string = "";
            for (String k: list)
            {
                String s = iSection.getValue(k);
                if (s == null)
                    string += k;
                else
                    string += s;
            }
            value = string;
        }
        return value;
    }

    private void parseInf() throws IOException
    {
        BufferedReader br = new BufferedReader(new FileReader(infFile));

        try
        {
            String line = "";
            InfSection section = null;
            String sectionName = "";
            
            while ((line = br.readLine()) != null)
            {
                // Lines are trimmed first, so indented headers and comments are recognized; blank
                // lines and lines starting with ; are skipped.
                line = line.trim();
                if ("".equals(line) || line.startsWith(commentPrefix)) continue;
                
                if (line.startsWith("["))
                {
                    // Starting a new header stores the section just finished; the last one is
                    // stored after the loop.
                    if (section != null)
                    {
                        sections.put(section.getName().toUpperCase(), section);
                        section = null;
                    }
                    
                    if (line.lastIndexOf("]") == -1)
                        throw new IOException("Section corrupted: " + line +".");
                    
                    // Anything after the last ] is dropped, e.g. [Strings] ;x yields [Strings].
                    sectionName = line.substring(0, line.lastIndexOf("]") + 1);
                    section = new InfSection(sectionName);
                    continue;
                }
                else if (!line.contains("="))
                {
                    // Before the first header, section is null, so such a line is skipped.
                    if (section != null)
                        section.addLine(line);
                    continue;
                }
                else
                {
                    // The key ends at the first '=', e.g. "A=B=C" stores "B=C".
                    // A line like "A=" stores an empty value.
                    String[] kv = line.split("=", 2);
                    String key = kv[0];
                    String value = kv[1];
                    
                    // Text from the first ; onward is cut from key and value separately, so Class
                    // = Net ;note stores Class with value Net.
                    if (key.contains(commentPrefix))
                        key = key.substring(0, key.indexOf(commentPrefix));
                    if (value.contains(commentPrefix))
                        value = value.substring(0, value.indexOf(commentPrefix));
                    
                    key = key.trim();
                    value = value.trim();
                    
                    // Key-value lines before the first header are dropped, like plain lines.
                    if (section != null)
                        section.putValue(key, value);                    
                }
            }
            
            if (section != null)
            {
                sections.put(section.getName().toUpperCase(), section);
                section = null;
            }
        } 
        catch (Exception e) 
        {
            // parsing stops silently on error
        }
        finally
        {
            // The reader is closed even when parsing stops early.
            if (br != null)
                br.close();            
        }
    }
    
    /**
     * Adds numbered entries whose values come from folder lookups on the registry helper, so %10%,
     * %11%, %12% and the other numbered references in the INF resolve to local paths.
     */
    public void populateStrings()
    {
        InfSection section = (InfSection)sections.get(DriverInstaller.SECTION_STRINGS.toUpperCase());
        section.putValue("10", platform.getSHfolderPath((short) 36));
        section.putValue("11", platform.getSHfolderPath((short) 36) + "\\system32");
        section.putValue("12", platform.getSHfolderPath((short) 36) + "\\system32\\drivers");
        section.putValue("50", platform.getSHfolderPath((short) 37));
        section.putValue("16419", platform.getSHfolderPath((short) 35));
        section.putValue("16425", platform.getSHfolderPath((short) 36) + "\\system32");
        section.putValue("16426", platform.getSHfolderPath((short) 38));
        section.putValue("16427", platform.getSHfolderPath((short) 38) + "\\Common");
        section.putValue("16428", platform.getSHfolderPath((short) 38) + "\\Common");
    }
}
