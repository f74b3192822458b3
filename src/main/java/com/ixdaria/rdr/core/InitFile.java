/*
 * Holds the file paths and the process-wide configuration state for the rdr web application,
 * derived from Tomcat's catalina.base property and an optional configuration directory override.
 * Loading the class merges afc.opt and rdr.opt into the system properties and registers a fresh
 * Bouncy Castle provider. read() parses rdr.xml into a settings object, then fills the server and
 * license beans from rdr.json and rdr-lic.json, converting them from the settings when those files
 * are absent. The XML writers write a .tmp file first, rotate the numbered backups and then rename
 * the temporary file into place, directly or through the logged file storage.
 */
package com.ixdaria.rdr.core;

import com.ixdaria.afc.net.HttpClient2; // HttpConnection (in no file) = HttpClient2, HttpsConnection = HttpsClient: the built rdr ConnectionManager hands these out for the same calls
import com.ixdaria.afc.net.HttpsClient;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.util.PropertiesUtil;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.LoginParams;
import com.ixdaria.rdr.core.init.LicenseKeyParam;
import com.ixdaria.rdr.core.init.LicenseParam;
import com.ixdaria.rdr.core.key.rdr.Host;
import com.ixdaria.rdr.core.role.SysUserParam;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class InitFile
{
    
    /**
     * Absolute catalina.base, or null when the property is unset; the four Tomcat paths below are
     * then null too.
     */
    public static final String catalinaBase =
        System.getProperty("catalina.base") != null
            ? new File(System.getProperty("catalina.base")).getAbsolutePath() : null;
    
    public static final String catalinaBasePath =
        catalinaBase != null
            ? PlatformFileUtil.normalizePath(catalinaBase)
            : null;
    
    public static final File rdrWebappDir =
        catalinaBasePath != null
            ? new File(catalinaBasePath, "webapps" + File.separator + "rdr")
            : null;
    
    public static final File catalinaBaseDir =
        catalinaBasePath != null
            ? new File(catalinaBasePath)
            : null;
    
    public static final File homeDir =
        catalinaBaseDir;
    
    public static final String[] tomcatDirNames =
        new String[] {"bin"
                     ,"conf"
                     ,"java"
                     ,"temp"
                     ,"tomcat"
                     ,"webapps"
                     ,"work"
    };
    
    /**
     * Optional override for the configuration directory, normalized to an absolute path.
     */
    private static final String confPath =
        System.getProperty("tc.rdr.conf.path") != null
            ? PlatformFileUtil.normalizePath(new File(System.getProperty("tc.rdr.conf.path")).getAbsolutePath())
            : null;
    /**
     * Uses the override directory if it exists or can be created, so class loading may create it;
     * otherwise uses conf under catalina.base. With no catalina.base, File(null, "conf") gives the
     * relative path conf, so confDir is never null and the null checks below always take the first
     * branch.
     */
    public static final File    confDir
                                =
        confPath != null && (new File(confPath).exists() || new File(confPath).mkdirs())
            ? new File(confPath)
            : new File(catalinaBaseDir, "conf");
    
    /**
     * Always under catalina.base/conf, even when confDir is overridden.
     */
    public static final File serverXml           = catalinaBaseDir != null ? new File(new File(catalinaBaseDir, "conf"), "server.xml") : null;
    
    public static final File rdrXml              = confDir != null ? new File(confDir, "rdr.xml")              : null;
    public static final File rdrXmlTmp           = confDir != null ? new File(confDir, "rdr.xml.tmp")          : null;
    
    public static final File rdrLicenseXml       = confDir != null ? new File(confDir, "rdr-license.xml")      : null;
    public static final File rdrLicenseXmlTmp    = confDir != null ? new File(confDir, "rdr-license.xml.tmp")  : null;
    
    public static final File sysUserXml          = confDir != null ? new File(confDir, "sysUser.xml")          : null;
    public static final File sysUserXmlTmp       = confDir != null ? new File(confDir, "sysUser.xml.tmp")      : null;
    
    public static final File usageXml            = confDir != null ? new File(confDir, "usage.xml")            : null;
    public static final File usageXmlTmp         = confDir != null ? new File(confDir, "usage.xml.tmp")        : null;
    
    public static final File oldDat              = confDir != null ? new File(confDir, "old.dat")              : null;
    
    public static final File supportDat          = confDir != null ? new File(confDir, "support.dat")          : null;
    
    public static final File debugProps          = confDir != null ? new File(confDir, "debug.props")          : null;
    
    public static final File logsDir             = confDir != null ? new File(confDir, "logs")   : null;
    public static final File tempDir             = confDir != null ? new File(confDir, "temp")   : null;
    public static final File systemDir             = confDir != null ? new File(confDir, "system")   : null;
    
    private static InitFile$SystemParam systemParam = null;
    private static LicenseKeyParam     licenseKeyParam = null;
    private static SysUserParam        sysUserParam = null;
    
    public static final File dupUserXml          = confDir != null ? new File(confDir, "dupUser.xml")          : null;
    
    /**
     * Time of class loading in milliseconds since the epoch.
     */
    public static final long startTime           = System.currentTimeMillis();
    
    public static final File rdrJson = confDir != null ? new File(confDir, "rdr.json") : null;
    public static final File rdrLicJson = confDir != null ? new File(confDir, "rdr-lic.json") : null;
    
    private static EditServerConfigBean serverConfigBean = null;
    
    private static LicenseParam licenseParam = null;
    
    /**
     * This block runs after every field initializer above, so confDir is fixed before the opt
     * files load. A tc.rdr.conf.path set inside an opt file does not move it.
     */
    static
    {
        loadOptFiles();
        // Any existing BC registration is dropped and a new instance added, at position 2 on a 1.4
        // JVM and last otherwise.
        if (Security.getProvider("BC") != null)
        {
            Security.removeProvider("BC");
        }
        if (SystemInfo.IS_JVM_14)
        {
            Security.insertProviderAt(new org.bouncycastle.jce.provider.BouncyCastleProvider(), 2);
        }
        else
        {
            Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        }
        
        // Default object so writeLicenseXml has something to write before the license file has
        // been read.
        licenseKeyParam = new LicenseKeyParam();
    }
    
    private static void loadOptFiles()
    {
        // Loads afc.opt and then rdr.opt from confDir straight into the live system properties; a
        // missing file is skipped.
        Properties props = System.getProperties();
        
        File afcOpt = new File(confDir, "afc" + ".opt");
        if (afcOpt.exists())
        {
            PropertiesUtil.loadProperties(props, afcOpt);
        }
        else
        {
            afcOpt = new File(confDir, "afc" + ".opt");
            if (afcOpt.exists())
            {
                PropertiesUtil.loadProperties(props, afcOpt);
            }
        }
        
        File rdrOpt = new File(confDir, "rdr" + ".opt");
        if (rdrOpt.exists())
        {
            PropertiesUtil.loadProperties(props, rdrOpt);
        }
        else
        {
            rdrOpt = new File(confDir, "rdr" + ".opt");
            if (rdrOpt.exists())
            {
                PropertiesUtil.loadProperties(props, rdrOpt);
            }
        }
    }
    
    public static void read()
    {
        // Without rdr.xml, systemParam keeps its previous value, null on the first read, and the
        // JSON loads below still run.
        if (rdrXml.exists())
        {
            systemParam = new InitFile$SystemParam(rdrXml);
        }
        
        loadServerConfig();
        loadLicenseConfig();
    }
    
    private static void loadServerConfig()
    {
        try
        {
            // Without rdr.json, the bean is rebuilt from the XML settings. An empty file, or text
            // that JSONObject cannot parse, leaves serverConfigBean as it was. Any other Throwable
            // is printed, so read() does not throw from here.
            if (!rdrJson.exists()) {
                convertCfgParamToForm(systemParam);
            } else {
                String jsonStr = CbsFileUtil.readFileToString(rdrJson);
                if (jsonStr.length() > 0) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        serverConfigBean = new EditServerConfigBean();
                        Util.convertJSONToForm(jsonObj, serverConfigBean);
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public static EditServerConfigBean convertCfgParamToForm(InitFile$SystemParam cbsConfig) {
        // Replaces the current bean before converting, so the fresh bean is stored even if a later
        // step fails.
        serverConfigBean = new EditServerConfigBean();
        
        ArrayList hosts = (ArrayList)cbsConfig.getHosts();
        ArrayList<EditServerConfigBean$BackupServerBean> beans = new ArrayList<EditServerConfigBean$BackupServerBean>();
        for (int i = 0; i < hosts.size(); i++) {
            Host h = (Host)hosts.get(i);
            // The protocol picks which port is filled. For example, https on 443 gives SSL on port
            // 443 and HTTP off with port 0, while any other protocol leaves both off at 0. Ids are
            // 1-based in list order, and a server is enabled only when the status is exactly
            // enable.
            boolean sslEnabled = "https".equals(h.getProtocol());
            boolean httpEnabled = "http".equals(h.getProtocol());
            long sslPort = sslEnabled ? h.getPort() : 0;
            long httpPort = httpEnabled ? h.getPort() : 0;
            beans.add(new EditServerConfigBean$BackupServerBean(i + 1, h.getSystemLoginName()
                                                               ,h.getSystemPassword(), h.getHostname(), sslEnabled, sslPort, httpEnabled
                                                               ,httpPort, "enable".equals(h.getStatus())));
        }
        serverConfigBean.setBackupServers(beans);
        return serverConfigBean;
    }

    // Marks the first enabled backup server that reports new trials as enabled as the free trial server.
    public static void migrateRdrFreeTrialSettings(EditServerConfigBean acb) throws IOException {
            ArrayList<EditServerConfigBean$BackupServerBean> backupServers = (ArrayList<EditServerConfigBean$BackupServerBean>) acb.getBackupServersCol();
            Iterator<EditServerConfigBean$BackupServerBean> i = backupServers.iterator();
            innerLoop:
            while (i.hasNext()) {
                EditServerConfigBean$BackupServerBean bs = i.next();
                // Any enabled server also switches RDR on, even if the probe below fails.
                if (bs.isEnabled()) {
                    if (!acb.isEnableRdr()) {
                        acb.setEnableRdr(true);
                    }
                    BufferedReader br = null;
                    // SSL servers are probed with HttpsClient on their SSL port, the rest with
                    // HttpClient2 on their HTTP port; 30000 goes to both constructors.
                    HttpClient2 httpobj = new HttpClient2(30000);
                    if (bs.isSslEnabled()) {
                        httpobj = new HttpsClient(30000);
                    }
                    String path = "/obs/obm5.5/CheckNewTrialEnable.obc";
                    // The request body is a login parameter set with an empty name.
                    LoginParams loginparams = new LoginParams("");
                    try {
                        long port;
                        if (bs.isSslEnabled()) {
                            port = bs.getSslPort();
                        } else {
                            port = bs.getHttpPort();
                        }
                        String host = bs.getHostname();
                        String strport = Long.toString(port);
                        // request(host, port, path, message): the built HttpClient2.doPost of the message's bytes (KeyValueMessage.getBytes)
                        br = new BufferedReader(new InputStreamReader(httpobj.doPost(host, strport, path, loginparams.getBytes(), "", false)));
                        String r = "";
                        // Only a line exactly equal to the OK reply marks this server, and the
                        // labeled break ends the whole search, so the first confirming server in
                        // list order wins.
                        while ((r = br.readLine()) != null) {
                            if ("<Reply><OK/></Reply>".equals(r)) {
                                acb.setFreeTrialServer(bs.getId());
                                break innerLoop;
                            }
                        }
                    } catch (IOException e) {
                        // A failed request is printed and the loop goes on to the next enabled
                        // server. An IOException from close in the finally block leaves the
                        // method.
                        e.printStackTrace();
                    } finally {
                        if (br != null) {
                            br.close();
                        }
                    }
                }
            }
    }

    public static LicenseParam getLicenseParam() {
        return licenseParam;
    }

    public static void setLicenseParam(LicenseParam licenseParam) {
        InitFile.licenseParam = licenseParam;
    }

    private static void loadLicenseConfig()
    {
        try
        {
            // Mirrors loadServerConfig for rdr-lic.json: the same fallback to the XML settings,
            // with empty or unparsable text keeping the previous licenseParam.
            if (!rdrLicJson.exists()) {
                convertLicParamToForm(systemParam);
            } else {
                String jsonStr = CbsFileUtil.readFileToString(rdrLicJson);
                if (jsonStr.length() > 0)
                {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        licenseParam = new LicenseParam();
                        Util.convertJSONToForm(jsonObj, licenseParam);
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
    
    public static void writeLicParam() {
        // Throws NullPointerException if no license bean has been loaded or set yet.
        getLicenseParam().write();
    }
    
    public static void convertLicParamToForm(InitFile$SystemParam cbsConfig) {
        // Copies the licensee name, key, sync flag and sync time from the XML license element into
        // a fresh bean, which becomes the current one.
        licenseParam = new LicenseParam();
        licenseParam.setLicenseeName(cbsConfig.getLicense().getLicenseeName());
        licenseParam.setProductKey(cbsConfig.getLicense().getLicenseKey());
        licenseParam.setLicUnitSync(cbsConfig.isLicUnitSync());
        licenseParam.setLicUnitSyncTime(cbsConfig.getLicUnitSyncTime());
    }
    
    public static void write()
    {
        // Uses the logged file storage without a null check here, while the JSON writers called
        // next fall back to plain file writes.
        FileStorage fileCache = Config.getLoggedFileSystem();
        
        writeRdrJson(rdrJson);
        writeRdrLicJson(rdrLicJson);
        
        File cbsXmlTemp = new File(rdrXml.getPath() + ".tmp");
        
        if (!fileCache.exists(rdrXml.getPath()))
        {
            String parentPath = PlatformFileUtil.getParentPath(rdrXml.getPath());
            if (parentPath != null)
            {
                fileCache.mkdirs(parentPath);
            }
        }
        
        // The temporary file is written before rotation, so an exception here leaves rdr.xml and
        // its backups untouched.
        systemParam.write(cbsXmlTemp);
        
        // Between this rotation and the rename below, rdr.xml itself does not exist.
        rotateBackups(rdrXml);
        
        fileCache.renameTo(cbsXmlTemp.getPath(), rdrXml.getPath());
    }
    
    public static void writeRdrLicJson(File cbsJsonFile) {
        FileStorage fileCache = Config.getLoggedFileSystem();
        // With no logged file storage the bean is written straight to disk; otherwise the write
        // goes through the storage.
        if (fileCache == null) {
            CbsFileUtil.writeJsonObject(licenseParam, cbsJsonFile);
        } else {
            CbsFileUtil.writeJsonObjectVia(fileCache, licenseParam, cbsJsonFile);
        }
    }
    
    public static void writeRdrJson(File cbsJsonFile) {
        FileStorage fileCache = Config.getLoggedFileSystem();
        if (fileCache == null) {
            CbsFileUtil.writeJsonObject(serverConfigBean, cbsJsonFile);
        } else {
            CbsFileUtil.writeJsonObjectVia(fileCache, serverConfigBean, cbsJsonFile);
        }
    }
    
    public static void readLicenseXml()
    {
        readLicenseXml(rdrLicenseXml);
    }
    
    public static void readLicenseXml(File file)
    {
        // A missing file is first created from the in-memory param, so parsing always has a file
        // to read.
        if (!file.exists())
        {
            writeLicenseXml(file);
        }
        
        try
        {
            licenseKeyParam = new LicenseKeyParam(file);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On a parse failure the file is rewritten from the current in-memory param, which
            // rotates the unreadable copy into the .1 backup, and is parsed again; a second
            // failure propagates.
            writeLicenseXml(file);
            licenseKeyParam = new LicenseKeyParam(file);
        }
    }
    
    public static void writeLicenseXml()
    {
        // Picks the storage-backed writer when a logged file storage is available, and the direct
        // file writer otherwise.
        FileStorage fileCache = Config.getLoggedFileSystem();
        if (fileCache == null)
        {
            writeLicenseXml(rdrLicenseXml);
        }
        else
        {
            writeLicenseXml(fileCache, rdrLicenseXml);
        }
    }
    
    public static void writeLicenseXml(File file)
    {
        File licenseFileTemp = new File(file.getPath() + ".tmp");
        
        // Parent directories are created only when the target file is missing.
        if (!file.exists())
        {
            String parentPath = PlatformFileUtil.getParentPath(file.getPath());
            if (parentPath != null)
            {
                PlatformFileUtil.mkdir(new File(parentPath), true);
            }
        }
        
        if (licenseKeyParam == null)
        {
            licenseKeyParam = new LicenseKeyParam();
        }
        
        licenseKeyParam.write(licenseFileTemp);
        
        rotateBackups(file);
        
        PlatformFileUtil.renameFile(licenseFileTemp, file);
    }
    
    public static void writeLicenseXml(FileStorage fileCache, File file)
    {
        File licenseFileTemp = new File(file.getPath() + ".tmp");
        
        if (!fileCache.exists(file.getPath()))
        {
            String parentPath = PlatformFileUtil.getParentPath(file.getPath());
            if (parentPath != null)
            {
                fileCache.mkdirs(parentPath);
            }
        }
        
        if (licenseKeyParam == null)
        {
            licenseKeyParam = new LicenseKeyParam();
        }
        
        licenseKeyParam.write(licenseFileTemp);
        
        // Rotation and the final rename both go through the storage, unlike writeSysUserXml, which
        // rotates on the local file system.
        rotateBackups(fileCache, file);
        
        fileCache.renameTo(licenseFileTemp.getPath(), file.getPath());
    }
    
    public static void readSysUserXml()
    {
        // A missing file is first written from sysUserParam, or from a default one when none
        // exists yet.
        if (!sysUserXml.exists())
        {
            writeSysUserXml();
        }
        
        sysUserParam = new SysUserParam(sysUserXml);
    }
    
    public static void writeSysUserXml()
    {
        File sysUserXmlTemp = new File(sysUserXml.getPath() + ".tmp");
        
        FileStorage fileCache = Config.getLoggedFileSystem();
        
        if (!fileCache.exists(sysUserXml.getPath()))
        {
            String parentPath = PlatformFileUtil.getParentPath(sysUserXml.getPath());
            if (parentPath != null)
            {
                fileCache.mkdirs(parentPath);
            }
        }
        
        if (sysUserParam == null)
        {
            sysUserParam = new SysUserParam();
        }
        
        sysUserParam.write(sysUserXmlTemp);
        
        rotateBackups(sysUserXml);
        
        fileCache.renameTo(sysUserXmlTemp.getPath(), sysUserXml.getPath());
    }
    
    // Shifts the numbered backups (file.N -> file.N+1) and moves the file itself to file.1
    private static void rotateBackups(File file)
    {
        final int maxBackups = 10;
        
        String basePath = file.getPath();
        
        // Walks from 10 down to 1, so each file moves into a slot already emptied, and file.11 is
        // overwritten whenever file.10 moves. For example, with file, file.1 and file.2 present,
        // file.2 becomes file.3, file.1 becomes file.2, and file becomes file.1.
        for (int i = maxBackups; i >= 1; i--)
        {
            File f1 = new File(basePath + "." + new Integer(i).toString());
            File f2 = new File(basePath + "." + new Integer(i + 1).toString());
            if (f1.exists())
            {
                if (f2.exists())
                {
                    PlatformFileUtil.delete(f2);
                }
                
                PlatformFileUtil.renameFile(f1, f2);
            }
        }
        
        PlatformFileUtil.renameFile(file, new File(basePath + ".1"));
    }
    
    @lombok.SneakyThrows // FileStorage.delete declares FileSystemException; it passes through
    private static void rotateBackups(FileStorage fileCache, File file)
    {
        final int maxBackups = 10;
        
        String basePath = file.getPath();
        
        for (int i = maxBackups; i >= 1; i--)
        {
            File f1 = new File(basePath + "." + new Integer(i).toString());
            File f2 = new File(basePath + "." + new Integer(i + 1).toString());
            if (fileCache.exists(f1.getPath()))
            {
                if (fileCache.exists(f2.getPath()))
                {
                    fileCache.delete(f2.getPath());
                }
                
                fileCache.renameTo(f1.getPath(), f2.getPath());
            }
        }
        
        fileCache.renameTo(file.getPath(), basePath + ".1");
    }
    
    public static EditServerConfigBean getSystemParam()
    {
        // Returns the JSON-backed server bean, not the settings object that setSystemParam stores.
        return serverConfigBean;
    }
    
    public static void setSystemParam(InitFile$SystemParam systemParam)
    {
        // The settings stored here are the source for later conversions when a JSON file is
        // absent, and the object write() saves as rdr.xml.
        InitFile.systemParam = systemParam;
    }
    
    public static LicenseKeyParam getLicenseKeyParam()
    {
        return licenseKeyParam;
    }
    
    public static void setLicenseKeyParam(LicenseKeyParam licenseKeyParam)
    {
        InitFile.licenseKeyParam = licenseKeyParam;
    }
    
    public static SysUserParam getSysUserParam()
    {
        return sysUserParam;
    }
    
    public static void setSysUserParam(SysUserParam sysUserParam)
    {
        InitFile.sysUserParam = sysUserParam;
    }
}
