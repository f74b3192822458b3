// Joined for this build: the flattened 003 sharepoint.VmPlayerHost under the v10 name its callers use (members renamed to the v10 callers' names, as lined up against 007 FusionHost = 003 VmFusionHost2).
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.io.LocalFileStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lombok.SneakyThrows;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Host whose VM files live on the local file system. connect checks the installed product and VIX
 * versions, and loadRegisteredVms gathers VM paths from the user's VMware settings files.
 * openStream and exists use each VMFile name directly as a local path.
 */
public class LocalVmrunHost extends VMHost {
    /**
     * Set by connect; its getVersion gives the VIX version that connect compares against each
     * product's minimum.
     */
    protected Vmrun hostInfo;

    LocalVmrunHost(String host, String user, String password, String port, String sshPort, VMHost.Type product, RestoreLogger logger) {
        super(host, user, password, port, sshPort, product, logger);
    }

    @Override
    protected void connect() throws VMHostException {
        if (this.isDebugEnabled()) {
            this.logDebug("initInstance", "");
        }

        // Created before any check, because every VIX minimum below is tested against
        // hostInfo.getVersion().
        this.hostInfo = new Vmrun(this.hostType, this.port, this.user, this.password, this.logger);
        RegistryAccess xRa;
        // In this branch the product version is read from the registry; under unixHost it comes
        // from findVersionLine with the product's -v arguments. When neither flag holds, nothing
        // here sets version or displayName.
        if (vmwareConstants.quiesceSupported) {
            xRa = new RegistryAccess();
            if (this.hostType == VMHost.Type.VM_PLAYER) {
                this.version = xRa.getRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Player\\ProductVersion", 0, 1);
                // If the first lookup gives null or an empty string, the same key is read once
                // more with the other flag argument.
                if (this.version == null || "".equals(this.version)) {
                    this.version = xRa.getRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Player\\ProductVersion", 512, 1);
                }

                if (this.version != null && !"".equals(this.version)) {
                    // Each major version prefix demands a minimum VIX version. For version "7.1"
                    // with VIX "1.13", compareVersions gives -1 against "1.14" and connect throws.
                    // A version matching none of the prefixes, such as "16.0", is not checked.
                    if (this.version.startsWith("4")) {
                        if (this.compareVersions(this.hostInfo.getVersion(), "1.11") < 0) {
                            throw new VMHostException("Please update VMware VIX to 1.11 or later");
                        }
                    } else if (this.version.startsWith("6")) {
                        if (this.compareVersions(this.hostInfo.getVersion(), "1.13") < 0) {
                            throw new VMHostException("Please update VMware VIX to 1.13 or later");
                        }
                    } else if (this.version.startsWith("7")) {
                        if (this.compareVersions(this.hostInfo.getVersion(), "1.14") < 0) {
                            throw new VMHostException("Please update VMware VIX to 1.14 or later");
                        }
                    } else if (this.version.startsWith("12")) {
                        if (this.compareVersions(this.hostInfo.getVersion(), "1.15") < 0) {
                            throw new VMHostException("Please update VMware VIX to 1.15 or later");
                        }
                    } else if (this.version.startsWith("14") && this.compareVersions(this.hostInfo.getVersion(), "1.17") < 0) {
                        throw new VMHostException("Please update VMware VIX to 1.17 or later");
                    }

                    // For version "7.1" this is the product name followed by " 7.1"; with no
                    // version found, the type's toString() is shown instead.
                    this.displayName = this.hostType.getProductName() + " " + this.version;
                } else {
                    this.displayName = this.hostType.toString();
                }
            } else if (this.hostType == VMHost.Type.VM_SERVER1) {
                // VM_SERVER1 shows the VIX version and does not touch version; other host types in
                // this branch keep their displayName.
                this.displayName = this.hostType.getProductName() + " " + this.hostInfo.getVersion();
            }
        } else if (vmwareConstants.unixHost) {
            // Any exception in this block, including the VIX VMHostException below or a null build
            // number, leaves version as the product name.
            try {
                if (this.hostType == VMHost.Type.VM_PLAYER) {
                    // The string returned by findVersionLine becomes both version and displayName,
                    // so the "4" prefix test below applies to that string. Only that one prefix is
                    // checked on this platform.
                    this.version = this.findVersionLine(new String[]{"vmplayer", "-v"}, "/usr/bin");
                    if (this.version.startsWith("4") && this.compareVersions(this.hostInfo.getVersion(), "1.11") < 0) {
                        throw new VMHostException("Please update VMware VIX to 1.11 or later");
                    }

                    this.displayName = this.version;
                } else if (this.hostType == VMHost.Type.VM_SERVER1) {
                    // VM_SERVER1 only sets displayName from the vmware -v lookup; version stays as
                    // it was.
                    this.displayName = this.findVersionLine(new String[]{"vmware", "-v"}, "/usr/bin");
                }
            } catch (Exception ex) {
                this.displayName = this.hostType.toString();
            }
        }

    }

    /**
     * Reads a team file. The first parse collects every URL listed under VMList/VM. Each URL is
     * then opened as a local file and parsed with TeamMemberHandler, which adds VM paths to one
     * shared list that is returned. Any I/O or parse error propagates to the caller, and each
     * reader is closed in a finally block even when parsing fails.
     */
    private ArrayList validateHost(String sPath) throws IOException, ParserConfigurationException, SAXException {
        if (this.isDebugEnabled()) {
            this.logDebug("getTeamMembers", "sPath=" + sPath);
        }

        ArrayList xUrlFiles = new ArrayList();
        ArrayList xVmPaths = new ArrayList();

        VmListUrlHandler xDhVmtm = new VmListUrlHandler(this, xUrlFiles);

        FileReader frVmxTmFile = new FileReader(new File(sPath));

        try {
            InputSource is = new InputSource(frVmxTmFile);
            SAXParserFactory xFactory = SAXParserFactory.newInstance();
            // Turning off external general and parameter entities stops the parser from pulling in
            // content referenced outside the file; the same two features are set for every member
            // file below.
            xFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser saxParser = xFactory.newSAXParser();
            saxParser.parse(is, xDhVmtm);
        } finally {
            frVmxTmFile.close();
        }

        Iterator itMbrames = xUrlFiles.iterator();
        String sUrlFile;

        FileReader frVmfolders;
        String sUrlFolder;
        InputSource is;
        SAXParserFactory xFSmpf;
        SAXParser xFSp;
        TeamMemberHandler xDh;

        // OK now add the folders inside urlfiles to vmentities
        while (itMbrames.hasNext()) {
            sUrlFile = (String) itMbrames.next();
            // A relative URL resolves against the process's working directory, as new File does
            // for any relative path.
            frVmfolders = new FileReader(new File(sUrlFile));
            try {
                is = new InputSource(frVmfolders);
                xFSmpf = SAXParserFactory.newInstance();
                xFSmpf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xFSmpf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                xFSp = xFSmpf.newSAXParser();
                // The member file's parent folder is passed to the handler together with the
                // shared result list, so all members accumulate into xVmPaths.
                sUrlFolder = FileUtil.getParentPath(sUrlFile);
                xDh = new TeamMemberHandler(this, sUrlFolder, xVmPaths);

                xFSp.parse(is, xDh);
            } finally {
                frVmfolders.close();
            }
        }

        return xVmPaths;
    }

    @SneakyThrows
    protected void loadRegisteredVms(ArrayList list) {
        if (this.isDebugEnabled()) {
            this.logDebug("loadRegisteredVMsFromLocalConfig", "");
        }

        TreeSet<String> xSortedVms = new TreeSet();
        Object xConfig = null;
        Object xFav = null;
        Object xUserPref = null;
        File fRecentList = null;
        Map mpFav = null;
        Map mpUserPref = null;
        Map mpInventory = null;
        Map mpRecentList = null;
        File fFavPath;
        File fInventoryPath;
        File fUserPrefPath;

        // The files sit in the VMware subfolder of the folder that getSHfolderPath returns. There
        // is no recently-used file on this platform, so mpRecentList stays null.
        if (vmwareConstants.quiesceSupported)
        {
            String sHfolderPath = new RegistryAccess().getSHfolderPath((short) 26);
            File fVmwareDir = new File(new File(sHfolderPath), "VMware");
            fFavPath = new File(fVmwareDir, "favorites.vmls");
            fInventoryPath = new File(fVmwareDir, "inventory.vmls");
            fUserPrefPath = new File(fVmwareDir, "preferences.ini");
        } else if (vmwareConstants.unixHost) {
            // vmwareConstants.esxFlags is used as the home folder unless the process runs as root
            // on behalf of another user.
            String sUserHome = vmwareConstants.esxFlags;
            // rootUser must be "root" and differ from this.user; when running as this.user itself,
            // the default home is kept.
            if (vmwareConstants.rootUser.equals("root") && !vmwareConstants.rootUser.equals(this.user)) {
                String sLine = null;
                try {
                    // su -l starts a login shell for this.user, so /bin/pwd prints that user's
                    // home. Only the first output line is read, and then the process is waited
                    // for.
                    Process xProcess = new ProcessBuilder("/bin/su", "-l", this.user, "-c", "/bin/pwd").start();
                    BufferedReader xReader = new BufferedReader(new InputStreamReader(xProcess.getInputStream()));
                    try {
                        sLine = xReader.readLine();
                    } finally {
                        xReader.close();
                    }
                    xProcess.waitFor();
                } catch (Throwable ex) {
                    String sMsg = "Failed to locate the user home from \"" + this.user + "\". Error = " + ex.getMessage();
                    throw new VMHostException(sMsg, ex);
                }

                boolean bFound = false;
                // The printed line must name an existing path; a null line or a missing folder
                // ends the load with an exception rather than falling back to the default home.
                if (sLine != null) {
                    if (new File(sLine).exists()) {
                        sUserHome = sLine;
                        bFound = true;
                    }
                }

                if (!bFound) {
                    throw new VMHostException("Failed to load registered VMs because user home of user \"" + this.user + "\" does not exist");
                }
            }

            File fHome = new File(sUserHome);
            File fVmwareDir = new File(fHome, ".vmware");
            fFavPath = new File(fVmwareDir, "favorites.vmls");
            fInventoryPath = new File(fVmwareDir, "inventory.vmls");
            // On this platform the preferences file has no .ini suffix, and the recently-used file
            // in the home folder is added as a fourth source.
            fUserPrefPath = new File(fVmwareDir, "preferences");
            fRecentList = new File(fHome, ".recently-used.xbel");
        } else {
            // Platforms with neither flag set are rejected before any file is read.
            throw new ProtocolException2(vmwareConstants.platformName + " not supported");
        }

        if (this.isDebugEnabled()) {
            this.logDebug("loadRegisteredVMsFromLocalConfig", "fFavPath=" + fFavPath.getPath());
            this.logDebug("loadRegisteredVMsFromLocalConfig", "fUserPrefPath=" + fUserPrefPath.getPath());
            this.logDebug("loadRegisteredVMsFromLocalConfig", "fInventoryPath=" + fInventoryPath.getPath());
            if (fRecentList != null) {
                this.logDebug("loadRegisteredVMsFromLocalConfig", "fRecentList=" + fRecentList.getPath());
            }
        }

        ConfigFileBase xConfigFile;
        // Each source is read only for certain host types: inventory for VM_WORKSTATION, favorites
        // for VM_SERVER1 and VM_WORKSTATION, preferences for every type, and the recent list for
        // VM_PLAYER. A source that exists but fails to load stops the whole method with a
        // VMHostException naming the file; a missing one is only logged.
        if (fInventoryPath.exists()) {
            if (this.hostType == VMHost.Type.VM_WORKSTATION) {
                try {
                    xConfigFile = ConfigFileBase.loadConfig(this, VMFile.fromPath(fInventoryPath.getPath()), "UTF-8", this.getTypeName() + ".loadRegisteredVMsFromLocalConfig");
                    mpInventory = xConfigFile != null ? xConfigFile.getEntries() : null;
                } catch (Throwable ex) {
                    String sMsg = "Failed to load VM list from \"" + fInventoryPath.getPath() + "\". Error = " + ex.getMessage();
                    throw new VMHostException(sMsg, ex);
                }
            }
        } else if (this.isDebugEnabled()) {
            this.logDebug("loadRegisteredVMsFromLocalConfig", "fInventoryPath=" + fInventoryPath.getPath() + " does not exist");
        }

        if (fFavPath.exists()) {
            if (this.hostType == VMHost.Type.VM_SERVER1 || this.hostType == VMHost.Type.VM_WORKSTATION) {
                try {
                    xConfigFile = ConfigFileBase.loadConfig(this, VMFile.fromPath(fFavPath.getPath()), "UTF-8", this.getTypeName() + ".loadRegisteredVMsFromLocalConfig");
                    mpFav = xConfigFile != null ? xConfigFile.getEntries() : null;
                } catch (Throwable ex) {
                    String sMsg = "Failed to load VM list from \"" + fFavPath.getPath() + "\". Error = " + ex.getMessage();
                    throw new VMHostException(sMsg, ex);
                }
            }
        } else if (this.isDebugEnabled()) {
            this.logDebug("loadRegisteredVMsFromLocalConfig", "sFavPath=" + fFavPath.getPath() + " does not exist");
        }

        if (fUserPrefPath.exists()) {
            try {
                xConfigFile = ConfigFileBase.loadConfig(this, VMFile.fromPath(fUserPrefPath.getPath()), "UTF-8", this.getTypeName() + ".loadRegisteredVMsFromLocalConfig");
                mpUserPref = xConfigFile != null ? xConfigFile.getEntries() : null;
            } catch (Throwable ex) {
                String sMsg = "Failed to load VM list from \"" + fUserPrefPath.getPath() + "\". Error = " + ex.getMessage();
                throw new VMHostException(sMsg, ex);
            }
        } else if (this.isDebugEnabled()) {
            this.logDebug("loadRegisteredVMsFromLocalConfig", "sUserPrefPath=" + fUserPrefPath.getPath() + " does not exist");
        }

        if (fRecentList != null && fRecentList.exists()) {
            if (this.hostType == VMHost.Type.VM_PLAYER) {
                try {
                    mpRecentList = ConfigEntry.readRecentList(this, VMFile.fromPath(fRecentList.getPath()), this.getTypeName() + ".loadRegisteredVMsFromLocalConfig", this.logger);
                } catch (Throwable ex) {
                    String sMsg = "Failed to load VM list from \"" + fRecentList.getPath() + "\". Error = " + ex.getMessage();
                    throw new VMHostException(sMsg, ex);
                }
            }
        } else if (this.isDebugEnabled()) {
            // fRecentList is null on the registry branch, so this message then reads
            // "sRecentList=null does not exist".
            this.logDebug("loadRegisteredVMsFromLocalConfig", "sRecentList=" + fRecentList + " does not exist");
        }

        // For example, VM_PLAYER on the registry branch with no preferences file reads nothing:
        // inventory and favorites are skipped for that type and there is no recent list, so this
        // throws.
        if (mpInventory == null && mpFav == null && mpUserPref == null && mpRecentList == null) {
            throw new VMHostException("Failed to load registered VMs because mpInventories, mpFav, mpUserPref and mpRecentList are all null.");
        }

        // Favorites are used only when no inventory map was loaded. An inventory entry is kept
        // when its value ends with .vmx in any case, its key matches vmListConfigPattern and the
        // file exists; its absolute path is stored.
        if (mpInventory != null)
        {
            for (Map.Entry xEntry : (Set<Map.Entry>) mpInventory.entrySet())
            {
                String sKey = (String) xEntry.getKey();
                String sValue = ((ConfigEntry2) xEntry.getValue()).getValue();
                if (this.isDebugEnabled())
                {
                    this.logDebug("listRegisteredVm", "[" + fInventoryPath.getPath() + "] " + sKey + "=" + sValue);
                }

                // Locale.US keeps toLowerCase independent of the default locale, so ".VMX" matches
                // ".vmx" everywhere.
                if (!sValue.toLowerCase(Locale.US).endsWith(".vmx") || !vmListConfigPattern.matcher(sKey).matches())
                {
                    continue;
                }
                File fVmx = new File(sValue);
                if (fVmx.exists())
                {
                    String sVmPath = fVmx.getAbsolutePath();
                    if (this.isDebugEnabled())
                    {
                        this.logDebug("listRegisteredVm", "Adding \'" + sVmPath + "\'");
                    }

                    xSortedVms.add(sVmPath);
                }
            }
        }
        else if (mpFav != null)
        {
            for (Map.Entry xEntry : (Set<Map.Entry>) mpFav.entrySet())
            {
                String sKey = (String) xEntry.getKey();
                String sValue = ((ConfigEntry2) xEntry.getValue()).getValue();
                if (this.isDebugEnabled())
                {
                    this.logDebug("listRegisteredVm", "[" + fFavPath.getPath() + "] " + sKey + "=" + sValue);
                }
                if (!vmListConfigPattern.matcher(sKey).matches())
                {
                    continue;
                }

                // A favorites value ending in .vmx is added directly if the file exists, and a
                // .vmtm team file is expanded through validateHost; any other value is ignored.
                if (sValue.toLowerCase(Locale.US).endsWith(".vmx"))
                {
                    File fVmx = new File(sValue);
                    if (fVmx.exists())
                    {
                        String sVmPath = fVmx.getAbsolutePath();
                        if (this.isDebugEnabled())
                        {
                            this.logDebug("listRegisteredVm", "Adding \'" + sVmPath + "\'");
                        }

                        xSortedVms.add(sVmPath);
                    }
                    continue;
                }

                if (sValue.toLowerCase(Locale.US).endsWith(".vmtm"))
                {
                    try
                    {
                        ArrayList xTeamVms = this.validateHost(sValue);
                        Iterator it = xTeamVms.iterator();

                        while (it.hasNext())
                        {
                            String sVmx = (String) it.next();
                            if (this.isDebugEnabled())
                            {
                                this.logDebug("listRegisteredVm", "sVmx=\'" + sVmx + "\'");
                            }

                            File fVmx = new File(sVmx);
                            if (fVmx.exists())
                            {
                                String sVmPath = fVmx.getAbsolutePath();
                                if (this.isDebugEnabled())
                                {
                                    this.logDebug("listRegisteredVm", "Adding \'" + sVmPath + "\'");
                                }
                                xSortedVms.add(sVmPath);
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        // A team file that cannot be read or parsed adds none of its VMs, because
                        // the exception from validateHost skips the loop; the error is only logged
                        // in debug mode.
                        if (this.isDebugEnabled())
                        {
                            this.logDebug("listRegisteredVm", "Failed to parse \'" + sValue + "\'");
                        }
                    }
                }
            }
        }

        // Preference entries are added on top of inventory or favorites. Only values ending in
        // .vmx count, and the key must match a pattern chosen by host type. For any host type
        // other than the three listed, every .vmx value whose file exists is accepted.
        if (mpUserPref != null)
        {
            for (Map.Entry xEntry : (Set<Map.Entry>) mpUserPref.entrySet())
            {
                String sKey = (String) xEntry.getKey();
                String sValue = ((ConfigEntry2) xEntry.getValue()).getValue();
                if (this.isDebugEnabled())
                {
                    this.logDebug("listRegisteredVm", "[" + fUserPrefPath.getPath() + "] " + sKey + "=" + sValue);
                }

                if (!sValue.toLowerCase(Locale.US).endsWith(".vmx"))
                {
                    continue;
                }

                if (this.hostType == VMHost.Type.VM_WORKSTATION)
                {
                    if (!workstationOpenedFilePattern.matcher(sKey).matches()
                            && !workstationSessionTabPattern.matcher(sKey).matches())
                    {
                        continue;
                    }
                }
                else if (this.hostType == VMHost.Type.VM_PLAYER)
                {
                    if (!consoleOpenedFilePattern.matcher(sKey).matches() && !playerVmPathPattern.matcher(sKey).matches()
                            && !mruVmFilePattern.matcher(sKey).matches())
                    {
                        continue;
                    }
                }
                else if (this.hostType == VMHost.Type.VM_SERVER1)
                {
                    if (!mruVmFilePattern.matcher(sKey).matches() && !consoleOpenedFilePattern.matcher(sKey).matches())
                    {
                        continue;
                    }
                }

                File fx = new File(sValue);
                if (fx.exists())
                {
                    String xVmPath = fx.getAbsolutePath();
                    if (this.isDebugEnabled())
                    {
                        this.logDebug("listRegisteredVm", "Adding \'" + xVmPath + "\'");
                    }

                    xSortedVms.add(xVmPath);
                }
            }
        }

        if (mpRecentList != null) {
            // Keys of the recent list are taken as the paths: they are not filtered by extension
            // or made absolute, only checked to exist, and the map values are not used.
            for (Map.Entry xEntry : (Set<Map.Entry>) mpRecentList.entrySet()) {
                String sKey = (String) xEntry.getKey();
                File fRecent = new File(sKey);
                if (fRecent.exists()) {
                    if (this.isDebugEnabled()) {
                        this.logDebug("listRegisteredVm", "Adding \'" + sKey + "\'");
                    }

                    xSortedVms.add(sKey);
                }
            }
        }

        // TreeSet orders by String.compareTo, which is case-sensitive, so "/vms/B.vmx" comes
        // before "/vms/a.vmx".
        for (String sVmPath : xSortedVms) {
            list.add(new RegisteredVmEntry(sVmPath, this));
        }
    }

    @Override
    protected void addRegisteredVms(ArrayList list) {
        // Delegates to loadRegisteredVms, which appends one RegisteredVmEntry per distinct path.
        this.loadRegisteredVms(list);
    }

    @Override
    @SneakyThrows
    protected InputStream openStream(VMFile vmFile) {
        if (this.isDebugEnabled()) {
            this.logDebug("getInputStream", "sPath=" + vmFile.getName());
        }

        // Local and remote paths are both the VMFile name, so the file is opened directly.
        String sLocalPath = this.toLocalPath(vmFile);
        File fLocal = new File(sLocalPath);

        InputStream xIn;
        try {
            // On failure the IOException is wrapped with the absolute path and kept as the cause;
            // when not running as root under unixHost, the message also suggests logging in as
            // root.
            xIn = LocalFileStream.open( fLocal.getAbsolutePath(), false );
        } catch (IOException ex) {
            String xSuggest2 = "";
            if (vmwareConstants.unixHost && !vmwareConstants.rootUser.equals("root")) {
                xSuggest2 = " (suggestion: Please login as root and try again)";
            }

            IOException xIOE2 = new IOException("Cannot remotely copy file from hypervisor (code 9205). File: " + fLocal.getAbsolutePath() + xSuggest2);
            xIOE2.initCause(ex);
            throw xIOE2;
        }

        return xIn;
    }

    @Override
    public boolean exists(VMFile vmFile) {
        if (this.isDebugEnabled()) {
            this.logDebug("exists", "sPath=" + vmFile.getName());
        }

        // Uses the same mapping as openStream: the VMFile name is the local path, and a relative
        // name resolves against the working directory.
        String sLocalPath = this.toLocalPath(vmFile);
        File fLocal = new File(sLocalPath);
        return fLocal.exists();
    }

    @Override
    public String toRemotePath(VMFile vmFile) {
        // Local and remote paths are identical for this host; both are the VMFile name.
        return vmFile.getName();
    }

    @Override
    public String toLocalPath(VMFile vmFile) {
        return vmFile.getName();
    }

    /**
     * Compares part by part as integers, so "1.9" is below "1.11" although the strings sort the
     * other way. When one version is a prefix of the other, the longer one wins: "1.14.0" against
     * "1.14" gives 1, and equal lists give 0.
     */
    private int compareVersions(String sVersion1, String sVersion2) {
        int[] rVersion1 = this.resolveSshPort(sVersion1);
        int[] rVersion2 = this.resolveSshPort(sVersion2);

        for (int i = 0; i < Math.min(rVersion1.length, rVersion2.length); ++i) {
            if (rVersion1[i] > rVersion2[i]) {
                return 1;
            }

            if (rVersion1[i] < rVersion2[i]) {
                return -1;
            }
        }

        if (rVersion1.length > rVersion2.length) {
            return 1;
        } else {
            return rVersion1.length < rVersion2.length ? -1 : 0;
        }
    }

    // splits a dotted version string into its numeric parts
    private int[] resolveSshPort(String sVersion) {
        // "1.17.0" gives {1, 17, 0}. A part that is not a plain integer, such as "0-beta", makes
        // Integer.parseInt throw NumberFormatException; in connect's unixHost branch that is
        // caught, and in the registry branch it propagates.
        String[] rParts = StringUtil.splitTokens(sVersion, ".");
        int[] rNumbers = new int[rParts.length];

        for (int i = 0; i < rParts.length; ++i) {
            rNumbers[i] = Integer.parseInt(rParts[i]);
        }

        return rNumbers;
    }

    @Override
    protected String getTypeName() {
        // Forms the prefix of the context strings passed to loadConfig, for example
        // "VMHostPlySvr1.loadRegisteredVMsFromLocalConfig".
        return "VMHostPlySvr1";
    }
}
