/*
 * Migrates older OBS/OBSR, RPS and RDR installations into a CBS home. It turns their XML settings
 * into cbs.json and related JSON files, rewrites the server.xml connectors, imports SSL keystores
 * and links or moves system-home data. main checks five paths and points catalina.base,
 * catalina.home and java.io.tmpdir at the CBS home. migrate() then runs either the v6 OBSR branch
 * or the v5 OBS and RPS branches, followed by RDR, each merging its mail, language, admin and
 * certificate settings into the shared CbsConfig bean before writing cbs.json. Static fields carry
 * SSL and connector state from one migrateConnectors call to the next, so later branches add to
 * the server.xml an earlier one saved.
 */
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.sharepoint.SmtpTlsMode;
import com.ixdaria.afc.net.rps.ReceiverConfig;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.InitSettings;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.Connector2;
import com.ixdaria.cbs.MailOptions;
import com.ixdaria.cbs.ServerConfig;
import com.ixdaria.cbs.ServerXmlParser;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.key.SslKeyStoreImport;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.cbs.system.config.EditConfigBean.SslCertificate;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.InitFile;
import com.ixdaria.rdr.core.InitFile$SystemParam;
import com.ixdaria.rdr.core.key.rdr.AdminContact;
import com.ixdaria.rdr.core.key.rdr.SmtpServer;
import com.ixdaria.connector.element.AjpNioConnector;
import com.ixdaria.connector.element.Certificate;
import com.ixdaria.connector.element.Connector;
import com.ixdaria.connector.element.HttpNioConnector;
import com.ixdaria.connector.element.HttpsNioConnector;
import com.ixdaria.connector.element.SSLHostConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class MigrateV6
{
    
    /**
     * True until the first HTTPS connector has been migrated. While true, that connector uses
     * SslManager's DEFAULT key type and adds no certificate to the converted list.
     * migrateSslConnector also overwrites it from the keystore import result. It is static, so it
     * carries across every migrateConnectors call in one run.
     */
    private static boolean useDefaultSsl = true;
    /**
     * Holds the value returned by SslKeyStoreImport.getKeyPath from the latest keystore import. It
     * is passed to each SslManager path lookup and to importSslCertificate, and stays null until
     * an HTTPS connector is imported.
     */
    private static String keystorePassword = null;
    /**
     * Lets migrateConnectors clear the target connector list only on its first call. Later calls,
     * such as RDR after OBS, add their connectors to what the earlier call saved.
     */
    private static boolean firstConnectorPass = true;
    
    /**
     * Set by each step that writes cbs.json and by the default-admin path. migrate() rewrites
     * cbs.json at the end only when it is true.
     */
    private static boolean configWritten = false;
    
    public static String httpScheme = "http";
    public static String httpsScheme = "https";
    /**
     * Protocol string compared with each source connector's protocol to pick out AJP connectors.
     */
    public static String ajpProtocol = Connector.Protocol.AJP_AUTO_SWITCHING.getValue();

    static
    {
        // Register the BouncyCastle security provider
        Security.addProvider(new BouncyCastleProvider());
    }
    
    public static void main(String[] args)
    {
    	// All five positional arguments must be present, though any after the first may be empty
    	// to skip that product. The usage text lets the second slot hold either a v6 or a v5.5 RDR
    	// home.
    	if(args.length < 5)
        {
            System.err.println("Usage: java MigrateV6 <cbs_home> <v6_rdr_home> <v6_obsr_home> <v55_obs_home> <v55_rps_home>\nor\n java MigrateV6 <cbs_home> <v55_rdr_home> <v6_obsr_home> <v55_obs_home> <v55_rps_home>");
            System.exit(1);
        }
        
        // An empty CBS home is rejected because every target path is resolved under it.
        if (args[0] == null || "".equals(args[0]))
        {
            System.err.println("Usage: java MigrateV6 <cbs_home> <v6_rdr_home> <v6_obsr_home> <v55_obs_home> <v55_rps_home> \nor\n java MigrateV6 <cbs_home> <v55_rdr_home> <v6_obsr_home> <v55_obs_home> <v55_rps_home>");
            System.exit(1);
        }
        
        // The instance only stores the paths; nothing is read until migrate() runs below.
        MigrateV6 migrate = new MigrateV6(args[0], args[1], args[2], args[3], args[4]);
       
        System.out.println("CBS Application Home='" + args[0] + "', RDR Application Home= '" + args[1] + "', V6 OBSR Application Home='" + args[2] + "', V55 OBS Application Home ='" + args[3] + "', RPS Application Home='" + args[4] + "'" );

        // f is the CBS home and f1 its temp subfolder. The properties are set before migrate() so
        // they are in place for every call it makes; migrateConnectors later sets catalina.base
        // again to its target home.
        File f = new File(args[0]); 
        
        File f1 = new File(f, "temp");
        
        System.setProperty("catalina.base", f.getAbsolutePath());
        System.setProperty("java.io.tmpdir", f1.getAbsolutePath());
        System.setProperty("catalina.home", f.getAbsolutePath());
        System.setProperty("java.util.logging.config.file", new File(new File(f, "conf"), "logging.properties").getAbsolutePath());

        migrate.migrate();
       
    }
    
    /**
     * Source and target homes as given on the command line; a null or empty source home skips that
     * product's migration.
     */
    private String cbsHome = null;
    private String rdrHome = null;
    private String v6ObsrHome = null;
    private String v5ObsHome = null;
    private String rpsHome = null;
   
    
    /**
     * Read by migrateConnectors to decide whether an HTTPS connector gets a CA certificate file.
     * migrateSslConnector overwrites it from the keystore import, and the first connector that
     * finds it false sets it to true.
     */
    private boolean sslConfigured = false;
    
    /**
     * True only when the v6 OBSR home string equals the CBS home. In that case config files are
     * not copied, connectors are loaded from conf.default/server.xml, the OBSR system home is kept
     * in cbs.json, and data files are renamed in place instead of linked.
     */
    private boolean sameHome = false;
    
    public MigrateV6( String cbsHome, String rdrHome, String v6ObsrHome, String v5ObsHome, String rpsHome)
    {
        this.cbsHome = cbsHome;
        this.rdrHome = rdrHome;
        this.v6ObsrHome = v6ObsrHome;
        this.v5ObsHome = v5ObsHome;
        this.rpsHome = rpsHome;
    }
  
    /**
     * Filled by migrateObsXml and stays null when no OBS config could be read; the OBS steps that
     * write cbs.json and move data are then skipped. moveObsHomeFiles and moveRdrHomeFiles read
     * its system home.
     */
    private ServerConfig obsConfig = null;
    /**
     * Replaced by migrateObsXml with the form read from the OBS config and passed to every Admin
     * created in the run. The RPS and RDR steps therefore use the OBS form when OBS was migrated
     * first.
     */
    private EditServerConfigForm serverConfigForm = new EditServerConfigForm();
    
    public void migrate()
    {
        System.out.println("Starting the migration process");
        // Becomes true once either OBS branch has run, which enables the default-admin check
        // below.
        boolean migrateObs = false;
        
		// The v6 OBSR branch excludes the v5 OBS and RPS branches, so the v5 inputs are ignored
		// whenever a v6 OBSR home is given; the v6 step migrates the RPS data found in the OBSR
		// home instead.
		if (v6ObsrHome != null && !"".equals(v6ObsrHome))
        {
            System.out.println("Starting to migrate v6 OBSR to v8 CBS");
            migrateV6Obsr();
            System.out.println(" v6 OBSR to v8 CBS migration is completed");
            migrateObs = true;
        }
        else 
        {
        	if (v5ObsHome != null && !"".equals(v5ObsHome))
            {
    			System.out.println("Starting to migrate v5 OBS to v8 CBS");
    			migrateV5Obs();
    			System.out.println(" v5 OBS to v8 CBS migration is completed");
    			migrateObs = true;
            }
        	
        	if (rpsHome != null && !"".equals(rpsHome))
            {
        		System.out.println("Starting to migrate v5 RPS to v8 CBS");
                migrateRps();
            	System.out.println(" v5 RPS to v8 CBS migration is completed");
            }
        }
        
        // RDR runs last in either branch. Its SMTP servers, contacts and certificates are added to
        // the config bean that the OBS or RPS steps already filled.
        if (rdrHome != null && !"".equals(rdrHome))
        {
        	System.out.println("Starting to migrate v6 RDR to v8 CBS");
        	migrateRdr();
        	System.out.println(" v6 RDR to v8 CBS migration is completed");
        }
       
        if ( migrateObs ) 
        {
        	// After an OBS migration with no default admin left, a system admin is created with a
        	// SHA-2 hash of the password system. configWritten is set even when creation fails, so
        	// cbs.json is still rewritten below.
        	if (AccountManager.getDefaultAdmin() == null )
        	{
        	    try
        	    {
        	        AccountManager.createAdmin("system", StringUtil.hashPwdSHA2("system"), serverConfigForm);
        	    }
    		    catch (Throwable ex)
    		    {
    		        System.out.println("Unable to add admin, Error =' " + ex.getMessage() + "'");
                }
        		configWritten = true;
        	}
        }
        
        if (configWritten)
        {
          // This final write of the shared config bean picks up changes made after the per-step
          // writes.
          File cfgDir = getConfDir(cbsHome);
          
          CbsConfig.writeConfig(new File(cfgDir, "cbs.json"));
        }
        
        System.out.println("Migration is Completed");
    }
    
    /**
     * Each stage has its own try block, so a failure is printed and the next stage still runs. The
     * order matters: config files are copied, connectors are converted while custom certificates
     * are collected, obs.xml is read and cbs.json is written with those certificates, then the
     * OBSR's own RPS data is moved, then same-home cleanup runs.
     */
    private void migrateV6Obsr()
    {
        List<EditConfigBean.SslCertificate> convertedCerts = null;
        
        try
        {
            // Compared as raw strings, so the same folder written two ways, such as with a
            // trailing slash or as a relative path, counts as two different homes.
            if ( v6ObsrHome != null )
            sameHome = cbsHome.equals(v6ObsrHome);
        }
        catch (Throwable ex)
        {
            System.out.println("Migrate V6 OBS Error =' " + ex.getMessage() + "'");
        }
        
        try
        {
            // When the homes differ, the OBS and RPS config files are copied from the OBSR conf
            // folder into the CBS conf folder; in a same-home run they are already in place.
            if ( sameHome == false)
            {
                copyV6ObsConfigs(getConfDir(v6ObsrHome), getConfDir(cbsHome));
                copyRpsConfigs(getConfDir(v6ObsrHome), getConfDir(cbsHome));
            }
        }
        catch (Throwable ex)
        {
            System.out.println("Migrate V6 OBS Error =' " + ex.getMessage() + "'");
        }
        
        
        // Pre-set to an empty list so writeObsConfig still gets a list when migrateConnectors
        // throws.
        convertedCerts = new ArrayList<EditConfigBean.SslCertificate>();
        
        try
        {
            //migrate connectors
        	convertedCerts = migrateConnectors(v6ObsrHome, cbsHome);
        }
        catch (Throwable ex)
        {
            System.out.println("Migrate V6 OBS Error =' " + ex.getMessage() + "'");
        }
            
        File adminDefaultDir = null;
        try
        {
			// Must run before the check below, because it is what sets obsConfig and
			// serverConfigForm.
			migrateObsXml(v6ObsrHome, cbsHome);
			
			if ( obsConfig != null )
			{
			    String obsEngineDir = writeObsConfig(obsConfig, cbsHome, serverConfigForm, convertedCerts);
			    
			    // Called after writeObsConfig has replaced the admin list from the OBS config, to
			    // drop a system admin that still has the default credentials.
			    AccountManager.removeAdmin("system", "system");
			    
			    File cfgDir = getConfDir(cbsHome);
			    
			    CbsConfig.writeConfig(new File(cfgDir, "cbs.json"));
			    configWritten = true;
			    
			    if ( "system".equals(obsEngineDir) )
			    {
			        adminDefaultDir = new File(cbsHome, obsEngineDir);
			    }
			    
			    adminDefaultDir = new File(obsEngineDir);
			    // OBS data and policies go into the obs subfolder of this directory.
			    migrateObsFiles(obsConfig, adminDefaultDir);
 
			}
		}
        catch (Throwable ex)
        {
            System.out.println("Migrate V6 OBS Error =' " + ex.getMessage() + "'");
        }
        
        try
        {
            // The OBSR's RPS data goes under the same system folder as the OBS data. adminOnly is
            // false so the admins just migrated are kept, and no certificates are passed because
            // the OBSR connectors were converted above.
            List<EditConfigBean.SslCertificate> noCerts = new ArrayList<EditConfigBean.SslCertificate>();
            //Migrate RPS Files           
            migrateRpsHome(v6ObsrHome, adminDefaultDir, false, noCerts);
        }
        catch (Throwable ex)
        {
            System.out.println("Migrate V6 OBS Error =' " + ex.getMessage() + "'");
        }
        
        try
        {
            // In a same-home run, the auto-update database is renamed to .bak and the listed
            // config files are restored from conf.default into conf.
            if ( sameHome )
            {
                backupAutoUpdateDb(cbsHome);
                
                copyUbsConfigFiles(cbsHome);
            }
        }
        catch (Throwable ex)
        {
            System.out.println("Migrate V6 OBS Error =' " + ex.getMessage() + "'");
        }
    }
    
    /**
     * Copies the RPS config files, converts the RPS connectors, then migrates the RPS settings and
     * data into <cbsHome>/system. Everything sits in one try block, so a failure skips the
     * remaining steps.
     */
    private void migrateRps()
    {
        try
        {
            copyRpsConfigs(getConfDir(rpsHome), getConfDir(cbsHome));
            
            // adminOnly stays true only when RPS is the sole product being migrated.
            // ensureRpsAdmin then starts from an empty admin list instead of the current admins.
            boolean adminOnly = true;
            
            if ( ! ( v6ObsrHome == null  || "".equals(v6ObsrHome ) )  ||  ! (v5ObsHome == null  || "".equals(v5ObsHome )) || ! (rdrHome == null  || "".equals(rdrHome )) )
            {
                adminOnly = false;
            }
            
            //migrate connectors
            List<EditConfigBean.SslCertificate> convertedCerts = migrateConnectors(rpsHome, cbsHome);
            
            // getSystemDir creates <cbsHome>/system when it is missing, so the replication log
            // folders can be built under it.
            migrateRpsHome(rpsHome, getSystemDir(cbsHome), adminOnly, convertedCerts);
        }
        catch (Exception ex)
        {
            System.out.println("Migrate RPS  Error =' " + ex.getMessage() + "'");
        }
    }
    
    /**
     * Reads rps.xml and rpsRecv.xml from the given home and writes their settings into cbs.json.
     * It then loads them into ReplicationManager, writes rps-recv.json, and finally links or moves
     * the pre-v7 replication logs under the system folder given as file.
     */
    private void migrateRpsHome(String rpsHome, File file, boolean adminOnly, List<EditConfigBean.SslCertificate> sslCerts)
    {
        InitSettings initSettings = null;
        ReceiverConfig receiverConfig = null;
        try
        {
            // A null or empty home does nothing.
            if ( rpsHome != null && rpsHome.length() > 0 )
            {
                initSettings = readRpsConfig(getRpsXml(rpsHome));
                receiverConfig =  new ReceiverConfig(getRpsRecvXml(rpsHome), null);
                
                receiverConfig.load();
                
                boolean noReceivers = false;
                
                // An empty or missing receiver list, together with the default system login,
                // suppresses admin creation below.
                List receiversList = receiverConfig.getReceivers();
                
                if ( receiversList == null || receiversList.isEmpty())
                {
                    noReceivers = true;
                }
                
                if ( initSettings != null )
                {
                    // create is false only for an RPS with no receivers whose login is still
                    // system; every other case adds or updates the RPS admin. For example, login
                    // admin1 with no receivers gives create true.
                    String systemHome = writeRpsConfig(initSettings, cbsHome, adminOnly, sslCerts, noReceivers == false || ! "system".equals(initSettings.getUsername()));
                    migrateRpsFiles(initSettings, new File(systemHome));
                }
                
                File rpsJson = getRpsJson(cbsHome);
                
                applyRpsResult(initSettings, rpsJson);
                
                File rpsRecvJson = getRpsRecvJson(cbsHome);
                
                // Receivers must be loaded into ReplicationManager here, before
                // moveRpsReplicationLogs walks ReplicationManager's receiver list.
                applyRpsRecvResult(receiverConfig, rpsRecvJson);
                
                moveRpsReplicationLogs(file);
            }
        }
        catch (Exception ex)
        {
            System.out.println("Migrate RPS  Error =' " + ex.getMessage() + "'");
        }
    }

    /**
     * Reads cbs.json into CbsConfig only when no bean is cached yet, so changes made by an earlier
     * step in this run are kept. It merges SMTP servers and admin contacts, optionally ensures the
     * RPS admin, appends the certificates and writes cbs.json. It returns the bean's system home,
     * which becomes the parent of the rps data folder.
     */
    private String writeRpsConfig(InitSettings initSettings, String cbsHome, boolean adminOnly, List<EditConfigBean.SslCertificate> sslCerts, boolean create)
    {
        
        File confDir = getConfDir( cbsHome );
        
        File cbsJsonFile = new File( confDir, "cbs.json" );
        
        EditConfigBean configBean = CbsConfig.getConfigBean();
        
        if(configBean == null)
        {
            CbsConfig.readConfig(cbsJsonFile);
            configBean = CbsConfig.getConfigBean();
        }
        
        applySmtpServers(initSettings, configBean);
        applyAdminContacts(initSettings, configBean);
        
        
        if(create)
        {
            ensureRpsAdmin(initSettings, adminOnly);
        }
        
        //move all sslCerts over
        configBean.getSslCertificatesCol().addAll(sslCerts);
        
        //update the cbs json
        CbsConfig.writeConfig(cbsJsonFile);
        
        configWritten = true;
        
        return configBean.getSystemHome();
    }

    /**
     * Each RPS SMTP server is converted with the RPS report sender. It is added only when no equal
     * entry, by EditConfigBean.SMTP.equals, is already in the list, so a server also migrated from
     * OBS appears once.
     */
    private void applySmtpServers(InitSettings initSettings, EditConfigBean configBean)
    {
        List<EditConfigBean.SMTP> addedServers = configBean.getSmtpServersCol();
        
        MailAddress reportSender = initSettings.getReportSender();

        for (MailServer server : initSettings.getSmtpServers())
        {
            EditConfigBean.SMTP editServer = convertMailServer(server, reportSender);
            
            boolean found = false;
            
            for ( EditConfigBean.SMTP addedServer : addedServers )
            {
                if ( addedServer.equals( editServer ) )
                {
                    found = true;
                    break;        
                }
            }
            
            if ( !found )
            {
                addedServers.add(editServer);
            }
        }
                
        configBean.setSmtpServers(addedServers);        
    }

    /**
     * Appends every RPS admin contact with an empty third field, without a duplicate check.
     */
    private void applyAdminContacts(InitSettings initSettings, EditConfigBean configBean)
    {
        List<EditConfigBean$EmailBean> adminContacts = configBean.getAdminContactsCol();
        
        for (MailAddress contact : initSettings.getAdminContacts())
        {
            adminContacts.add(new EditConfigBean$EmailBean(contact.getName(), contact.getAddress(), ""));
        }
        
        configBean.setAdminContacts(adminContacts);
    }
    
    /**
     * With migrateAll true the admin list starts empty, so the result holds the RPS admin alone;
     * otherwise the RPS login is looked up among the current admins. A missing admin is added with
     * a SHA-2 hash of the RPS password. An existing system admin takes that password only while
     * its hash still equals the default system password, in either the current or the legacy hash
     * form; other existing admins are left unchanged.
     */
    private void ensureRpsAdmin(InitSettings initSettings, boolean migrateAll)
    {
        List<Admin> admins = migrateAll?new ArrayList<Admin>():AccountManager.getAdmins();
        Admin admin = AccountManager.findAdminByName(admins, initSettings.getUsername() );
        if (admin == null )
        {
            admins.add(new Admin(initSettings.getUsername(),
                                 StringUtil.hashPwdSHA2(initSettings.getPassword()),
                                 com.ixdaria.cbs.account.Admin$Type.ADMIN, serverConfigForm));
        }
        else
        {
            if(StringUtil.isEqual(admin.getName(), "system") && (StringUtil.isEqual(admin.getPwd(), AccountManager.systemPwdHash) || StringUtil.isEqual(admin.getPwd(), StringUtil.hashPwd("system"))))
            {
                admin.setPwd(StringUtil.hashPwdSHA2(initSettings.getPassword()));
            }
        }
        
        AccountManager.setAdmins(admins);
    }
    
    /**
     * Builds <sysDir>/rps/<replication log folder> and gives each pre-v7 receiver a subfolder
     * named by its id. For example, receiver id 3 gets .../3, which is linked to or filled from
     * <receiver system home>/log/<replication log folder>.
     */
    private void moveRpsReplicationLogs(File sysDir)
    {
        File rpsDir = new File(sysDir, "rps");
        
        if(!rpsDir.exists())
        {
            FileUtil.mkdir(rpsDir, true);
        }
        
        File rpsLogDir = new File(rpsDir, ObsSystemHomeFile.REPLICATION_LOG.getName());
        
        if(!rpsLogDir.exists())
        {
            FileUtil.mkdir(rpsLogDir, true);
        }
        
        for(EditReceiverBean receiver : ReplicationManager.getReceiverList().getReceivers() )
        {
            // Receivers of any other version are skipped.
            if(receiver.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue() )
            {
                File ars = new File(receiver.getSystemHome(), "log");
                
                File srcDir = new File(ars, ObsSystemHomeFile.REPLICATION_LOG.getName());

                File tarDir = new File(rpsLogDir, Long.toString(receiver.getId()));

                // A target that already exists is left alone and no link is tried. Otherwise a
                // link is tried first; only if that fails is the target recreated and the source
                // tree moved into it, and copyDirectoryTree deletes the source as it copies.
                if(!FileUtil.exists(tarDir) && !createDirLink(srcDir, tarDir) ) 
                {
                    try
                    {
                        FileUtil.delete(tarDir);
                        if(!tarDir.exists())
                        {
                            FileUtil.mkdir(tarDir, true);
                        }
                        copyDirectoryTree(srcDir, tarDir);
                    }
                    catch(Exception e)
                    {
                        System.out.println("Unable to move directory fSrcDir = " + srcDir.getAbsolutePath() + ", fTargetDir=" + tarDir.getAbsolutePath() + ". Reason = " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Returns false without touching anything when the source is missing. Otherwise it creates a
     * link at the target pointing to the source and then runs a writability test on the target.
     * Any exception from either call gives false, which makes each caller fall back to copying or
     * renaming.
     */
    private boolean createDirLink(File fSrcDir, File fTargetDir)
    {
        try
        {
            if (!fSrcDir.exists() )
            {
                return false;
            } 
            
            // The first FileUtil.setLink argument is chosen per operating system: 16 on Windows,
            // 50 on macOS, 33 elsewhere.
            byte md = 16;
            
            if(SystemInfo.IS_WINDOWS)
            {
                md = 16;
            }
            else if(SystemInfo.IS_MAC)
            {
                md = 50;
            }
            else
            {
                md = 33;
            }
            
            FileUtil.setLink(md, fTargetDir.getAbsolutePath(), fSrcDir.getAbsolutePath());
    				
            CbsWebUtil.testDirectoryWritable(fTargetDir.getAbsolutePath(), WebResources.LOCALE_ENGLISH, "");
            
            return true;
        }
        catch (Exception ex)
        {
            System.out.println("Unable to create link. Src Path =" + fSrcDir.getAbsolutePath() + ", Target Path=" + fTargetDir.getAbsolutePath() + ". Error = " + ex.getMessage() );
        }
        
        return false;
    }

    private void applyRpsResult(InitSettings initSettings, File rpsJson)
    {
        ReplicationManager.buildServerConfig( initSettings );
        ReplicationManager.loadConfigFile( rpsJson );
        
    }
    
    /**
     * Exports only after loading, so rps-recv.json reflects the receivers read from rpsRecv.xml.
     */
    private void applyRpsRecvResult(ReceiverConfig receiverConfig, File rpsRecvJson)
    {
        ReplicationManager.loadReceivers(receiverConfig);
        ReplicationManager.exportConfig( rpsRecvJson );
    }
    
    /**
     * Runs in one try block. Reading obs.xml first sets obsConfig and serverConfigForm, connectors
     * are converted next so their custom certificates reach cbs.json, and the listed v5 config
     * files are copied last. A failure anywhere skips the rest, including the copy.
     */
    private void migrateV5Obs()
    {
        List<EditConfigBean.SslCertificate> convertedCerts = null;
        
        try
        {
            //migrate obs
        	migrateObsXml(v5ObsHome, cbsHome);
			
			//migrate connectors
			convertedCerts = migrateConnectors(v5ObsHome, cbsHome);
			
			// obsConfig stays null when obs.xml could not be read, and then neither cbs.json nor
			// any data files are touched here.
			if ( obsConfig != null )
			{
			    String obsEngineDir = writeObsConfig(obsConfig, cbsHome, serverConfigForm, convertedCerts);
			    
			    AccountManager.removeAdmin("system", "system");
			    
			    File cfgDir = getConfDir(cbsHome);
			    
			    CbsConfig.writeConfig(new File(cfgDir, "cbs.json"));
			    configWritten = true;
			    
			    File adminDefaultDir = null;
			    
			    
			    // A system home of plain "system" is taken relative to the CBS home; any other
			    // value is used as given.
			    if ( "system".equals(obsEngineDir))
			    {
			        adminDefaultDir = new File(cbsHome, obsEngineDir);
			    }
			    else
			    {
			        adminDefaultDir = new File(obsEngineDir);
			    }
			    migrateObsFiles(obsConfig, adminDefaultDir);
			}
			
			copyV5ObsConfigs(getConfDir(v5ObsHome), getConfDir(cbsHome));
			
        }
        catch (Exception ex)
        {
            System.out.println("Migrate V5 OBS  Error =' " + ex.getMessage() + "'");
        }
    }
    
    /**
     * Follows the pattern of writeRpsConfig: it reuses or loads the cached bean, merges the RDR
     * SMTP servers, contacts and languages, optionally ensures the RDR admin, appends the
     * certificates and writes cbs.json.
     */
    private String writeRdrConfig(InitFile$SystemParam initParam, String cbsHome, boolean adminOnly, List<EditConfigBean.SslCertificate> sslCerts, boolean create)
    {
        
        File confDir = getConfDir( cbsHome );
        
        File RdrJsonFile = new File( confDir, "cbs.json" );
        
        EditConfigBean configBean = CbsConfig.getConfigBean();
       
        if(configBean == null)
        {
            CbsConfig.readConfig(RdrJsonFile);
            configBean = CbsConfig.getConfigBean();
        }
        
        // When RDR is the only product being migrated, all current admins are cleared before the
        // RDR admin is ensured.
        if(adminOnly){
            AccountManager.clearAdmins();
        }
        
        applyRdrSmtpServers(initParam, configBean);
        applyRdrAdminContacts(initParam, configBean);
        applyRdrLanguages(initParam, configBean);
        
        if(create)
        {
            ensureRdrAdmin(initParam);
        }
        
        //move all sslCerts over
        configBean.getSslCertificatesCol().addAll(sslCerts);
        
        //update the cbs json
        CbsConfig.writeConfig(RdrJsonFile);
        
        configWritten = true;
        
        return configBean.getSystemHome();
    }
    
    /**
     * Appends each converted RDR SMTP server without the duplicate check used for RPS servers.
     */
    private void applyRdrSmtpServers(InitFile$SystemParam initParam, EditConfigBean configBean)
    {
        List<EditConfigBean.SMTP> addedServers = configBean.getSmtpServersCol();
        
        com.ixdaria.rdr.core.key.rdr.ReportSender reportSender = initParam.getReportSender();

        for (SmtpServer server : initParam.getSmtpServers())
        {
            addedServers.add(convertSmtpServer(server, reportSender));
        }
        
        configBean.setSmtpServers(addedServers);
    }
    
    private void applyRdrAdminContacts(InitFile$SystemParam initParam, EditConfigBean configBean)
    {
        List<EditConfigBean$EmailBean> adminContacts = configBean.getAdminContactsCol();
        
        for (AdminContact contact : initParam.getAdminContacts())
        {
            adminContacts.add(new EditConfigBean$EmailBean(contact.getContactName(), contact.getEmail(), ""));
        }
        
        configBean.setAdminContacts(adminContacts);
    }
    
    private void applyRdrLanguages(InitFile$SystemParam initParam, EditConfigBean configBean)
    {
        if (configBean.getSmtpServersCol().size() > 0 ) return;
        
        List<EditConfigBean.LanguageBean> langs = new ArrayList<EditConfigBean.LanguageBean>();
        String[] support = WebResources.getSupportLanguages();

        // Keeps only the shown languages that WebResources supports, in the RDR order. Each one is
        // labelled with the property name at the same index in the support list.
        for (String lang : initParam.getShownLanguages())
        {
            for(int i = 0; i< support.length; i++)
            {
                if(support[i].equals(lang))
                {
                    langs.add(new EditConfigBean.LanguageBean(Resource.getLanguagePropertyName(i), support[i], true));
                    break;
                }
            }
        }
        
        configBean.setShownLanguages(langs);
    }
    
    /**
     * When no admin has the RDR login, it is added as an ADMIN with the password value as read
     * from rdr.xml; hashPwdSHA2 is not applied on this path. An existing system admin whose hash
     * is still a default system hash takes that RDR password value instead.
     */
    private void ensureRdrAdmin(InitFile$SystemParam initParam)
    {
        List<Admin> admins = AccountManager.getAdmins();
        Admin admin = AccountManager.getAdminByName( initParam.getLoginName() );
        if (admin == null )
        {
            admins.add(new Admin(initParam.getLoginName(),
                                 initParam.getPassword(),
                                 com.ixdaria.cbs.account.Admin$Type.ADMIN, 
                                 serverConfigForm));
            
            AccountManager.setAdmins(admins);
        }
        else
        {
            if(StringUtil.isEqual(admin.getName(), "system") && (StringUtil.isEqual(admin.getPwd(), AccountManager.systemPwdHash) || StringUtil.isEqual(admin.getPwd(), StringUtil.hashPwd("system"))))
            {
                admin.setPwd(initParam.getPassword());
            }
        }
    }

    /**
     * Splits host and port from the RDR host name, with port 25 when none is given. Authentication
     * is on when either the login or the password is non-empty. The port picks the TLS mode: 465
     * gives SMTPS, 587 gives STARTTLS, and any other port leaves the server unsecured with no
     * protocol set. For example, smtp.host:587 with login u gives host smtp.host, port 587, auth
     * on and STARTTLS.
     */
    private com.ixdaria.cbs.system.config.EditConfigBean.SMTP convertSmtpServer(SmtpServer server, com.ixdaria.rdr.core.key.rdr.ReportSender reportSender)
    {
        EditConfigBean.SMTP editServer = new EditConfigBean.SMTP();
        String port = parsePort(server.getHostName());
        editServer.setHostName(stripPort(server.getHostName()));
        // Non-numeric text after the last colon makes parseInt throw NumberFormatException, which
        // ends the step in the caller's catch.
        editServer.setPort(Integer.parseInt(port));
        
        if ((server.getLoginName() != null && !"".equals(server.getLoginName())) || (server.getPassword() != null && !"".equals(server.getPassword())))
        {
            editServer.setAuth(true);
        }
        else
        {
            editServer.setAuth(false);
        }
        
        editServer.setAuthUser(server.getLoginName());
        editServer.setAuthPwd(server.getPassword());
        
        if("465".equals(port))
        {
            editServer.setSecureProtocol(true);
            editServer.setProtocol(SmtpTlsMode.SMTPS.name());
        }
        else if ("587".equals(port))
        {
            editServer.setSecureProtocol(true);
            editServer.setProtocol(SmtpTlsMode.STARTTLS.name());
        }
        else
        {
            editServer.setSecureProtocol(false);
        }
        
       
        if (reportSender != null)
        {
            editServer.setReportSender(new EditConfigBean$EmailBean(reportSender.getContactName(),
                                                                    reportSender.getEmail(),
                                                                    ""));
        }
        
        return editServer;
    }

    
    /**
     * Copies rdr.xml into the CBS conf folder and reads its settings from the source rdr.xml. It
     * then converts connectors, writes cbs.json and moves RDR data, and finally copies the
     * remaining RDR config files and converts the settings and license into rdr.json and
     * rdr-lic.json.
     */
    private void migrateRdr()
    {
        List<EditConfigBean.SslCertificate> convertedCerts = null;
        
        try
        {
        	copyIfExists(getRdrXml(rdrHome), getRdrXml(cbsHome));
        	InitFile$SystemParam rdrConf = readRdrParam(getRdrXml(rdrHome));
        	
            // adminOnly is true only when RDR is the sole product being migrated; writeRdrConfig
            // then clears the existing admins.
            boolean adminOnly = true;
            
            if ( ! ( v6ObsrHome == null  || "".equals(v6ObsrHome ) )  ||  ! (v5ObsHome == null  || "".equals(v5ObsHome )) || ! (rpsHome == null  || "".equals(rpsHome )) )
            {
                adminOnly = false;
            }
            
            convertedCerts = migrateConnectors(rdrHome, cbsHome);
            
            List oldHosts = rdrConf.getHosts();
            
            // An RDR with no configured hosts counts as a new install. Admin creation is skipped
            // only for a new install still using the system login.
            boolean isNewInstall = true;
            
            if( !(oldHosts == null || oldHosts.isEmpty() ) )
            {
                isNewInstall = false;
            }

			if (rdrConf != null)
			{
			    String systemHome = writeRdrConfig(rdrConf, cbsHome, adminOnly, convertedCerts, !isNewInstall ||  ! "system".equals(rdrConf.getLoginName()) );
			    
			    File systemDir = null;
			    
			    if ( "system".equals(systemHome))
			    {
			        systemDir = new File(cbsHome, systemHome);
			    }
			    
			    // RDR data goes into the rdr subfolder of the system home returned from cbs.json.
			    migrateRdrFiles(rdrConf, new File(systemHome));
			}
			
			//convert rdr config and license file
            copyRdrConfigs(getConfDir(rdrHome), getConfDir(cbsHome));
            if (rdrConf != null )writeRdrConfigFiles(rdrConf, getRdrJson(cbsHome));
            // Reads rdr-license.xml from the CBS conf folder, after copyRdrConfigs has run, and
            // writes rdr-lic.json beside it.
            writeRdrLicense(getRdrLicenseXml(cbsHome), getRdrLicJson(cbsHome));
        }
        catch (Exception ex)
        {
            System.out.println("Migrate RDR  Error =' " + ex.getMessage() + "'");
        }
    }

    /**
     * Loads the target server.xml, from conf.default in a same-home run and from conf otherwise,
     * and empties its connector list on the first call of the run. It appends connectors converted
     * from the source server.xml and saves the result to the target conf/server.xml. It returns
     * the custom SSL certificates imported for HTTPS connectors, which the caller adds to
     * cbs.json.
     */
    private List<EditConfigBean.SslCertificate> migrateConnectors(String fromAppHome, String toAppHome) throws IOException
    {
        ServerXmlConfig config =  new ServerXmlConfig();
        
        List<EditConfigBean.SslCertificate> convertedCerts = new ArrayList<EditConfigBean.SslCertificate>();
        
        if (sameHome == true )
        {
            if ( getDefaultServerXml(toAppHome).exists() )
            {
                config.loadFile(getDefaultServerXml(toAppHome));
            }
        }
        else
        {
            if ( getServerXml(toAppHome).exists() )
            {
                config.loadFile(getServerXml(toAppHome));
            }
        }
        
        List connectors = config.getConnectors();
        
        //clear the server config if first pass
        if ( firstConnectorPass )
        {
            connectors.clear();
            firstConnectorPass = false;
        }
        
        
        System.setProperty("catalina.base", toAppHome);
        
        ServerXmlParser parser = new ServerXmlParser(getServerXml(fromAppHome));
        
        List<Connector2> list = parser.getConnectors();
        
        if (list != null)
        {
            Iterator<Connector2> itor = list.iterator();
            Connector2 connector = null;
            
            while (itor.hasNext())
            {
                connector = itor.next();
                
                // AJP connectors keep only their address and port.
                if (connector.getProtocol() != null && ajpProtocol.equals(connector.getProtocol()))
                {
                    connectors.add(new AjpNioConnector(connector.getAddress(), connector.getPort()));
                    
                    // Converted connectors are removed from the parsed list. Connectors with an
                    // unrecognised protocol or scheme stay in that list and are not written to the
                    // target.
                    itor.remove();
                }
                else if ( connector.getProtocol() == null || "".equals(connector.getProtocol()) || Connector.Protocol.HTTP11_AUTO_SWITCHING.getValue().equals(connector.getProtocol()) )
                {
                    // A missing or empty scheme counts as http, just as a missing or empty
                    // protocol counts as HTTP/1.1.
                    if (connector.getScheme() == null || "".equals(connector.getScheme()) || httpScheme.equals(connector.getScheme()) )
                    {
                        connectors.add(new HttpNioConnector(connector.getAddress(), connector.getPort()));
                        
                        itor.remove();
                    }
                    else if (connector.getScheme() != null &&  httpsScheme.equals(connector.getScheme()))
                    {
                        // The keystore is imported first because the import updates
                        // keystorePassword, useDefaultSsl and sslConfigured, which the lines below
                        // read.
                        migrateSslConnector(connector, fromAppHome, toAppHome);
                        
                        HttpsNioConnector httpsConnector = new HttpsNioConnector(connector.getAddress(), connector.getPort());
                        // Take two HTTPS connectors. The first gets DEFAULT paths when its import
                        // reports a default key, and it adds no certificate. useDefaultSsl then
                        // turns false, so the second gets CUSTOM paths and its certificate is
                        // imported under its own port, unless its own keystore import reports a
                        // default key again.
                        SslManager.SslType type = useDefaultSsl?SslManager.SslType.DEFAULT:SslManager.SslType.CUSTOM;
                                                             
                        SSLHostConfig sslHostConfig = httpsConnector.getSslHostConfig();
                        
                        //attach the truststore config
                        if(sslConfigured)
                        {
                            sslHostConfig.setCaCertificateFile( SslManager.getCaCertPath(keystorePassword, type ) );
                        }
                        else
                        {
                            // A connector whose import left sslConfigured false gets no CA
                            // certificate file and marks SSL as configured; the next ones get
                            // SslManager's CA certificate path.
                            sslHostConfig.setCaCertificateFile( null );
                            sslConfigured = true;
                        }
                        
                        Certificate certificate = sslHostConfig.getCertificate();
                        
                        certificate.setCertificateFile(SslManager.getSslCertPath(keystorePassword, type ));
                        certificate.setCertificateKeyFile(SslManager.getSslKeyPath(keystorePassword, type ));
                        
                        connectors.add(httpsConnector);
                        
                        //migrate non default ssl certs
                        if ( !useDefaultSsl )
                        {
                            // Custom certificates are imported from the target conf folder with
                            // the tag v6 and the connector port, so each custom HTTPS port gives
                            // its own certificate entry.
                            EditConfigBean.SslCertificate cert = com.ixdaria.obs.core.ServerConfig.importSslCertificate(getConfDir(toAppHome), keystorePassword, "v6", connector.getPort());
                            convertedCerts.add(cert);
                        }
                        
                        if ( useDefaultSsl )
                        {
                            useDefaultSsl = false;                        	
                        }
                        itor.remove();
                    }
                }
            }
        }
        
        // Always saved to conf/server.xml of the target, even when the config was loaded from
        // conf.default.
        config.saveFile(getServerXml(toAppHome));
        return convertedCerts;
    }
    
    /**
     * Renames conf/autoUpdate.bdb to autoUpdate.bdb.bak when present; it is called only in a
     * same-home OBSR run.
     */
    private void backupAutoUpdateDb(String appHome)
    {
        String dbFilename = "autoUpdate.bdb";
        File cfgDir = getConfDir(appHome);
        File autoUpdateDb = new File(cfgDir, dbFilename);
        
        if(autoUpdateDb.exists())
        {
            //add .bak
            FileUtil.renameTo(autoUpdateDb, new File(cfgDir, dbFilename + ".bak"));
        }
    }
    
    /**
     * Copies each listed config file from conf.default into conf under the same name; files
     * missing from conf.default are skipped.
     */
    private void copyUbsConfigFiles(String cbsHome)
    {
        for ( UbsConfigFile ubsConfigFile : UbsConfigFile.values() )
        {
            File configFile = new File(getConfDefaultDir(cbsHome), ubsConfigFile.getName() );
                        
            if (configFile.exists())
            {
                FileUtil.copy(configFile, new File(getConfDir(cbsHome), ubsConfigFile.getName()) );
            }
        }
    }
    
    /**
     * For an https connector, imports its keystore into the target conf folder and records the
     * import's key path, default flag and configured flag in the shared fields. The keystore is
     * the connector's keystoreFile, resolved against the source home, when that file exists, and
     * <source>/conf/keystore otherwise. It is read as JKS with the connector's password and alias.
     * When the import throws, the stack trace is printed and the shared fields keep their previous
     * values.
     */
    private void migrateSslConnector(Connector2 connector, String fromAppHome, String toAppHome)
    {
        String keystorePasswd = null;
        
        try
        {
            if (httpsScheme.equalsIgnoreCase(connector.getScheme()) )
            {
                keystorePasswd = connector.getKeystorePass();
                
                File keystoreFile = new File(getConfDir(fromAppHome),"keystore");
                
                File origKeystoreFile = null;
                
                if ( ( connector.getKeystoreFile() != null) && !"".equals(connector.getKeystoreFile()) )
                {
                    origKeystoreFile = new File(fromAppHome, connector.getKeystoreFile());
                }
                
                if( origKeystoreFile != null && origKeystoreFile.exists() )
                {
                    keystoreFile  = origKeystoreFile;
                }
                
                // SslKeyBuilder -> SslKeyStoreImport (HttpsNioConnector's keystore import: load = importKeyStore, getPassword = getKeyPath, isDefault = isDefaultKey)
                SslKeyStoreImport keyBuilder = new SslKeyStoreImport(getConfDir(toAppHome), useDefaultSsl);
                keyBuilder.importKeyStore(keystoreFile, keystorePasswd, "JKS", connector.getKeyAlias());
                
                keystorePassword = keyBuilder.getKeyPath();
                useDefaultSsl = keyBuilder.isDefaultKey();
                sslConfigured = keyBuilder.isConfigured();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Hands the source obs.xml and rpsSend.xml, with the CBS obs.json, lic.json and rpsSend.xml
     * paths, to InitFile2.loadAllConfigs. It then takes the resulting form and system config from
     * InitFile2. When loadAllConfigs throws, only a message is printed and obsConfig and
     * serverConfigForm keep their previous values.
     */
    private void migrateObsXml(String v6ObsrHome2, String cbsHome2)
    {
        try
        {
            File v62ObsXml = getObsXml(v6ObsrHome2);
            File cbsObsJson = getObsJson(cbsHome2);
            
            File v62RpsSendXml = getRpsSendXml(v6ObsrHome2);
            File cbsRpsSendXml = getRpsSendXml(cbsHome2);
            
            com.ixdaria.obs.core.InitFile2.loadAllConfigs(v62ObsXml, cbsObsJson, v62RpsSendXml, getLicJson(cbsHome2), cbsRpsSendXml );
            
            serverConfigForm = com.ixdaria.obs.core.InitFile2.getServerConfigForm();
            
            obsConfig = com.ixdaria.obs.core.InitFile2.getSystemConfig();
        }
        catch (Exception ex )
        {
            System.out.println("Migrate OBS Xml  Error =' " + ex.getMessage() + "'");
        }
    }

    /**
     * Returns null when rps.xml is missing or when parsing throws. The settings are fetched from
     * ars.InitFile2 only after loadFile has run.
     */
    private InitSettings readRpsConfig(File rpsXml)
    {
        if(rpsXml.exists())
        {
            try
            {
                // InitFile2(this, rpsXml) = SaxConfigParser, the migration's rps.xml reader (an ars.InitFile2 made with (MigrateV6, File))
                SaxConfigParser initFile = new SaxConfigParser(this, rpsXml);
                
                initFile.loadFile();
                
                return  com.ixdaria.ars.InitFile2.getSettings();
            }
            catch(Exception ex)
            {
                return null;
            }
        }
        
        return null;
    }
    
    private InitFile$SystemParam readRdrParam(File rdrXml)
    {
    	return new InitFile$SystemParam(rdrXml);
    }
    
    /**
     * Moves OBS data into <adminDefaultDir>/obs. In a same-home run, the listed system-home
     * entries are renamed there. Otherwise the OBS system home is linked at that path; if linking
     * fails, the target is recreated as a folder and the listed entries are renamed into it.
     * Policies are moved afterwards whether or not the system home exists.
     */
    private void migrateObsFiles(ServerConfig config, File adminDefaultDir)
    {
        File obfsDir = null;
        
        if ( ! FileUtil.exists( adminDefaultDir ) )
        {
            // File.mkdir creates only the last folder level, so a missing parent leaves the folder
            // uncreated.
            adminDefaultDir.mkdir();
        }
        
        obfsDir = new File( adminDefaultDir, "obs" ); 
        
        // The source is the OBS system home read from obs.xml; when it is missing, only the
        // policies are moved.
        File fSrcDir = new File(config.getSystemHome());
        File fTargetDir = obfsDir;
        
        if ( fSrcDir.exists() )
        {
            if ( sameHome )
            {
                moveObsHomeFiles(obfsDir);
            }
            else
            {
                // The link is tried first; renaming is the fallback.
                if( ! createDirLink(fSrcDir, fTargetDir ) )
                {
                    try
                    {
                        FileUtil.delete(fTargetDir);
                        
                        if(!fTargetDir.exists())
                        {
                            FileUtil.mkdir(fTargetDir, true);
                        }
                        moveObsHomeFiles(obfsDir);
                    }
                    catch(Exception e)
                    {
                        System.out.println("Unable to move directory fSrcDir = " + fSrcDir.getAbsolutePath() + ", fTargetDir=" + fTargetDir.getAbsolutePath() + ". Reason = " + e.getMessage());
                    }
                }
            }
        }
        
        //migrate policy
        migratePolicies(new File(config.getPolicyHome()), obfsDir);
    }

    /**
     * Renames each listed entry from the OBS system home into obfsDir and skips entries that do
     * not exist; obsConfig must be set before this runs.
     */
    private void moveObsHomeFiles(File obfsDir)
    {
        for ( ObsSystemHomeFile homeFile : ObsSystemHomeFile.values() )
        {
            File file = new File(obsConfig.getSystemHome(), homeFile.getName());
            if(file.exists())
            {
                FileUtil.renameTo(file, new File(obfsDir, homeFile.getName()));
            }
        }
    }
    
    /**
     * Moves the whole policy home into obs/policies, then moves the user group file inside it from
     * its old name to its new name when present.
     */
    private void migratePolicies(File v6sysHome, File obsDir)
    {
        File policyDir = new File(obsDir, "policies");
        
        copyOrMove(v6sysHome, policyDir); 
        
        if(policyDir.exists())
        {
            // The old user group file name is checked inside the moved folder, because copyOrMove
            // has already removed the original policy home.
            File userGroupXmlFile = new File(policyDir, V6ObsConfigFile.USER_GROUP_XML.getOrgName());
            
            if ( FileUtil.isFile(userGroupXmlFile) )
            {
                copyOrMove(userGroupXmlFile, new File(policyDir, V6ObsConfigFile.USER_GROUP_XML.getNewName()));
            }
        }
    }
    
    /**
     * Copies, then deletes the source: the whole tree for a folder, or the single file otherwise.
     * A missing source does nothing.
     */
    private void copyOrMove(File fSrcDir, File fTargetDir)
    {
        if(FileUtil.exists(fSrcDir))
        {
            FileUtil.copy(fSrcDir, fTargetDir);
            
            if(fSrcDir.isDirectory())
            {
                FileUtil.deleteTree(fSrcDir);
            }
            else
            {
                FileUtil.delete(fSrcDir);
            }
        }
    }
    
    /**
     * Has no same-home branch. The RPS system home is always linked at <adminDefaultDir>/rps, or
     * on failure copied there by copyDirectoryTree, which deletes the source as it goes.
     */
    private void migrateRpsFiles(InitSettings initParam, File adminDefaultDir)
    {
        File rpsDir = null;
        
        if ( ! FileUtil.exists( adminDefaultDir ) )
        {
            adminDefaultDir.mkdir();
        }
        
        rpsDir = new File( adminDefaultDir, "rps" ); 
        
        File fSrcDir = new File(initParam.getSystemHome());
        File fTargetDir = rpsDir;
        
        if( ! createDirLink(fSrcDir, fTargetDir) )
        {
            try
            {
                FileUtil.delete(fTargetDir);
                
                if(!fTargetDir.exists())
                {
                    FileUtil.mkdir(fTargetDir, true);
                }
                
                copyDirectoryTree(fSrcDir, fTargetDir);
            }
            catch(Exception e)
            {
                System.out.println("Unable to move directory fSrcDir = " + fSrcDir.getAbsolutePath() + ", fTargetDir=" + fTargetDir.getAbsolutePath() + ". Reason = " + e.getMessage());
            }
        }
    }

    /**
     * Same shape as migrateObsFiles, but for the rdr subfolder; the fallback renames the listed
     * RDR entries instead of copying the tree. The source folder is used only for the link
     * attempt.
     */
    private void migrateRdrFiles(InitFile$SystemParam initParam, File adminDefaultDir)
    {
        File rdrDir = null;
        
        if ( ! FileUtil.exists( adminDefaultDir ) )
        {
            adminDefaultDir.mkdir();
        }
        
        rdrDir = new File( adminDefaultDir, "rdr" ); 
        
        File fSrcDir = new File(initParam.getSystemHome());
        File fTargetDir = rdrDir;
        
        if ( sameHome )
        {
            moveRdrHomeFiles(rdrDir);
        }
        else
        {
            if( ! createDirLink(fSrcDir, fTargetDir) )
            {
                try
                {
                    FileUtil.delete(fTargetDir);
                    
                    if(!fTargetDir.exists())
                    {
                        FileUtil.mkdir(fTargetDir, true);
                    }
                    
                    moveRdrHomeFiles(rdrDir);
                    
                }
                catch(Exception e)
                {
                    System.out.println("Unable to move directory fSrcDir = " + fSrcDir.getAbsolutePath() + ", fTargetDir=" + fTargetDir.getAbsolutePath() + ". Reason = " + e.getMessage());
                }
            }
        }
    }
    
    /**
     * Renames each listed entry that exists into rdrDir, taking the source folder from obsConfig's
     * system home, so obsConfig must be set.
     */
    private void moveRdrHomeFiles(File rdrDir)
    {
        for ( RdrSystemHomeFile homeFile : RdrSystemHomeFile.values() )
        {
            File file = new File(obsConfig.getSystemHome(), homeFile.getName());
            if(file.exists())
            {
                FileUtil.renameTo(file, new File(rdrDir, homeFile.getName()));
            }
        }
    }
    
    /**
     * Each path helper below resolves a fixed file name inside <home>/conf, or inside conf.default
     * for the default variants, and does not check that the file exists.
     */
    private File getConfDir(String appHome)
    {
        return new File(appHome, "conf");
    }
    
    private File getConfDefaultDir(String appHome)
    {
        return new File(appHome, "conf.default");
    }
    
    private File getObsXml(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "obs.xml");
        
        return f;
    }
    
    private File getRpsSendXml(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "rpsSend.xml");
        
        return f;
    }
    
    private File getLicJson(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "lic.json");
        
        return f;
    }
    
    private File getObsJson(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "obs.json");
        
        return f;
    }
    
    /**
     * Unlike the other helpers, this one creates <home>/system when it is missing.
     */
    private File getSystemDir(String appHome)
    {
        File sysDir = new File(appHome, "system");
        
        if ( ! sysDir.exists() )
        {
            FileUtil.mkdir(sysDir, true);
        }
        
        return sysDir;
    }
    
    private File getRpsXml(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "rps.xml");
        
        return f;
    }
    
    private File getRpsRecvXml(String appHome)
    {
        File confDir = getConfDir(appHome);

        File f = new File(confDir, "rpsRecv.xml");

        return f;
    }
    
    private File getRpsJson(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "rps.json");
        
        return f;
    }
    
    private File getRdrJson(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "rdr.json");
        
        return f;
    }
    
    private File getRdrLicJson(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "rdr-lic.json");
        
        return f;
    }
    
    private File getRpsRecvJson(String appHome)
    {
        File confDir = getConfDir(appHome);

        File f = new File(confDir, "rps-recv.json");

        return f;
    }
    
    private File getRdrXml(String appHome)
    {
       File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "rdr.xml");
        
        return f;
    }
    
    private File getRdrLicenseXml(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "rdr-license.xml");
        
        return f;
    }

    private File getServerXml(String appHome)
    {
        File confDir = getConfDir(appHome);
        
        File f = new File(confDir, "server.xml");
        
        return f;
    }
    
    private File getDefaultServerXml(String appHome)
    {
        File confDir = getConfDefaultDir(appHome);
        
        File f = new File(confDir, "server.xml");
        
        return f;
    }
    
    /**
     * Loads or reuses the cached config bean and sets its system home. It applies the OBS mail,
     * language, proxy, hostname, event log, config recovery and admin settings, appends the
     * converted certificates and writes cbs.json. It returns the system home, which the callers
     * turn into the folder that receives the OBS data.
     */
    private String writeObsConfig(ServerConfig initParam, String cbsHome, EditServerConfigForm serverConfigForm, List<EditConfigBean.SslCertificate> convertedCerts)
    {
        
        File confDir = getConfDir( cbsHome );
        
        File cbsJsonFile = new File( confDir, "cbs.json" );
        
        EditConfigBean configBean = CbsConfig.getConfigBean();
        if(configBean == null)
        {
            CbsConfig.readConfig(cbsJsonFile);
            configBean = CbsConfig.getConfigBean();
        }
      
        //update the systemHome
        if(sameHome)
        {
            // A same-home run keeps the OBSR system home. Otherwise the data goes to the absolute
            // <cbsHome>/system; a home of /opt/cbs, for example, gives /opt/cbs/system.
            configBean.setSystemHome(initParam.getSystemHome());
        }
        else
        {
            configBean.setSystemHome(new File(cbsHome, "system").getAbsolutePath());
        }
        
        applyObsSmtpServers(initParam, configBean);
        applyObsAdminContacts(initParam, configBean);
        applyObsLanguages(initParam, configBean);
        applyProxy(initParam, configBean);
        applyHostname(initParam, configBean);
        applyEventLog(initParam, configBean);
        enableConfigRecovery(configBean);
        // Runs after the SMTP servers are applied, so the reseller servers it adds are compared
        // with the ones just added.
        migrateObsAdmins(initParam, configBean, serverConfigForm);
        
        //move all sslCerts over
        configBean.getSslCertificatesCol().addAll(convertedCerts);
        
        //update the cbs json
        CbsConfig.writeConfig(cbsJsonFile);
        
        
        configWritten = true;
        
        return configBean.getSystemHome();
    }
    
    /**
     * Appends every OBS SMTP server, converted with the system report sender, without a duplicate
     * check.
     */
    private void applyObsSmtpServers(ServerConfig initParam, EditConfigBean configBean)
    {
        List<EditConfigBean.SMTP> addedServers = configBean.getSmtpServersCol();
        
        MailAddress reportSender = initParam.getReportSender();

        for (MailServer server : initParam.getSmtpServers())
        {
            addedServers.add(convertMailServer(server, reportSender));
        }
        
        configBean.setSmtpServers(addedServers);
        
    }
    
    /**
     * Applies the same conversion as convertSmtpServer to MailServer input. Host and port are
     * split at the last colon, with 25 when there is none, and auth is on when the user or
     * password is non-empty. Port 465 gives SMTPS, 587 gives STARTTLS and any other port is
     * unsecured; the report sender is copied when present.
     */
    private EditConfigBean.SMTP convertMailServer(MailServer server, MailAddress reportSender)
    {
        EditConfigBean.SMTP editServer = new EditConfigBean.SMTP();
        
        editServer.setHostName(stripPort(server.getHostName()));
        
        String port = parsePort(server.getHostName());
        
        editServer.setPort(Integer.parseInt(port));
        
        if ( ( server.getAuthUser() != null && !"".equals(server.getAuthUser())) || ( (server.getAuthPwd() != null && !"".equals(server.getAuthPwd()))) )
        {
            editServer.setAuth(true);
        }
        else
        {
            editServer.setAuth(false);
        }
        
        editServer.setAuthUser(server.getAuthUser());
        editServer.setAuthPwd(server.getAuthPwd());
        
        
        if("465".equals(port))
        {
            editServer.setSecureProtocol(true);
            editServer.setProtocol(SmtpTlsMode.SMTPS.name());
        }
        else if ("587".equals(port))
        {
            editServer.setSecureProtocol(true);
            editServer.setProtocol(SmtpTlsMode.STARTTLS.name());
        }
        else
        {
            editServer.setSecureProtocol(false);
        }
        
        if (reportSender != null)
        {
            editServer.setReportSender(new EditConfigBean$EmailBean(reportSender.getName(), reportSender.getAddress(), ""));
        }
        
        return editServer;
    }
    
    /**
     * Cuts at the last colon only when it lies past index 0. For example, mail.host:2525 gives
     * mail.host, and mail.host is returned unchanged.
     */
    private String stripPort(String hostName)
    {
        if(hostName.lastIndexOf(":") > 0)
        {
            return hostName.substring(0, hostName.lastIndexOf(":"));
        }
        else
        {
            return hostName;
        }
    }
    
    /**
     * Returns the text after the last colon, or 25 when there is no colon past index 0. For
     * example, mail.host:2525 gives 2525. The result is not checked to be numeric, so the callers'
     * parseInt may throw.
     */
    private String parsePort(String hostName)
    {
        if(hostName.lastIndexOf(":") > 0)
        {
            return hostName.substring(hostName.lastIndexOf(":") + 1);
        }
        else
        {
            return "25";
        }
    }
  
    /**
     * Appends each OBS admin contact with an empty third field.
     */
    private void applyObsAdminContacts(ServerConfig initParam, EditConfigBean configBean)
    {
        List<EditConfigBean$EmailBean> adminContacts = configBean.getAdminContactsCol();
        
        for (MailAddress contact : initParam.getAdminContacts())
        {
            adminContacts.add(new EditConfigBean$EmailBean(contact.getName(), contact.getAddress(), ""));
        }
        
        configBean.setAdminContacts(adminContacts);
    }
    
    /**
     * Puts the system report language first, then en when the OBS list contains it, then the
     * remaining OBS languages in their order; addLanguage drops duplicates and unsupported codes.
     * For example, report language de with languages [fr, en, de] gives de, en, fr in both lists.
     */
    private void applyObsLanguages(ServerConfig initParam, EditConfigBean configBean)
    {
        ArrayList<EditConfigBean.LanguageBean> langs = new ArrayList<EditConfigBean.LanguageBean>();
        
        ArrayList<String> langArray = new ArrayList<String>();
        
        this.addLanguage(langArray, langs, initParam.getSysReportLanguage());
        
        configBean.setSystemReportLanguage(initParam.getSysReportLanguage());
        
        if(initParam.getLanguages().contains("en"))
        {
            this.addLanguage(langArray, langs, "en");
        }
        
        for (String lang : initParam.getLanguages())
        {
            addLanguage(langArray, langs, lang);
        }

        configBean.setShownLanguages(langs);
        configBean.setLangOrderedList(langArray);
    }
    
    /**
     * Adds a code once, and only when WebResources supports it. The label is the property name at
     * the code's index in the support list, for example index 2 for the third supported code.
     */
    private void addLanguage(ArrayList<String> langArray, ArrayList<EditConfigBean.LanguageBean> langs, String langCode)
    {
        String[] support = WebResources.getSupportLanguages();
        int propertyIndex = -1;
        
        if(langArray.indexOf(langCode) != -1)
        {
            return;
        }
        
        if(Arrays.asList(support).indexOf(langCode) != -1)
        {
            langArray.add(langCode);
            propertyIndex = Arrays.asList(support).indexOf(langCode);
            langs.add(new EditConfigBean.LanguageBean(WebResources.getLanguagePropertyName(propertyIndex), support[propertyIndex], true));
        }
    }
    
    private void applyProxy(ServerConfig initParam, EditConfigBean configBean)
    {
        // Proxy settings are copied only when both host and port are non-empty; otherwise the bean
        // keeps its existing proxy values.
        if(initParam.getProxyHost() != null && !"".equals(initParam.getProxyHost()) && initParam.getProxyPort() != null && !"".equals(initParam.getProxyPort()))
        {
            configBean.setProxyHost(initParam.getProxyHost());
            configBean.setProxyPort(initParam.getProxyPort());
            configBean.setProxyUsername(initParam.getProxyUsername());
            configBean.setProxyPassword(initParam.getProxyPassword());
        }
    }
    
    private void applyHostname(ServerConfig initParam, EditConfigBean configBean)
    {
        configBean.setHostname(initParam.getHostName());
    }
    
    private void applyEventLog(ServerConfig initParam, EditConfigBean configBean)
    {
        configBean.setUseEventLog(initParam.isEventLogEnabled());
        configBean.setEventLogName(initParam.getEventLogName());
    }
    
    private void enableConfigRecovery(EditConfigBean configBean)
    {
        configBean.setEnableConfigRecovery(true);
    }
    
    /**
     * Replaces the whole admin list: first the OBS system admin, then one admin per entry of the
     * OBS users file when that file exists. Roles map as follows: admin to ADMIN, reseller to
     * RESELLER, non_admin with a remark to READ_ONLY_RESELLER with the remark as contact,
     * non_admin without a remark to READ_ONLY_ADMIN, and any other role to ADMIN.
     */
    private void migrateObsAdmins(ServerConfig initParam, EditConfigBean configBean, EditServerConfigForm serverConfigForm)
    {
        List<Admin> admins = new ArrayList<Admin>();
        
        admins.add(new Admin(initParam.getAdminUser(), initParam.getAdminPasswordHash(), com.ixdaria.cbs.account.Admin$Type.ADMIN, serverConfigForm));
        
        //migrate users.xml as reseller or readonlyAdmin
        File policyDir = new File(initParam.getPolicyHome());
        
        File usersXmlFile = new File(policyDir, V6ObsConfigFile.SYS_USER_XML.getNewName());
        
        if(usersXmlFile.exists())
        {
            Map <String, List<String>> resellerMap = new HashMap<String, List<String>>();
            
            List<UserAccount> users = UserKeyBuilder.readUsersFile(usersXmlFile);
            
            //assign owner to reseller
            UserKeyBuilder.assignOwners(users);
            
            // First pass: for each reseller, the uids along its remark chain are collected under
            // the reseller's name, for use as its owners in the second pass.
            for(UserAccount user : users)
            {
                // Resellers are matched by name, so two resellers with the same name share the
                // last list collected.
                if ("reseller".equals(user.getRole()) )
                {
                    List<String> resellerList = new ArrayList<String>();
                    collectResellerOwners(users, user, resellerList);
                    resellerMap.put(user.getName(), resellerList);
                }
            }
            
            List<EditConfigBean.SMTP> addedServers = configBean.getSmtpServersCol();
            
            for(UserAccount user : users)
            {
                com.ixdaria.cbs.account.Admin$Type type = com.ixdaria.cbs.account.Admin$Type.ADMIN;
                String contact = "";
                List<String> owners = new ArrayList<String>();
                
                if ("admin".equals(user.getRole()))
                {
                     type = com.ixdaria.cbs.account.Admin$Type.ADMIN;
                }
                else if ("reseller".equals(user.getRole()) )
                {
                    type = com.ixdaria.cbs.account.Admin$Type.RESELLER;
                    
                    // Each reseller SMTP server is paired with each of the reseller's report
                    // senders, so 2 servers and 3 senders give up to 6 entries. Each entry is
                    // owned by the reseller and skipped when it equals an entry already in the
                    // list.
                    for (MailServer smtpServer : user.getSmtpServers() )
                    {
                        for (MailOptions reportSender : user.getReportSenders())
                        {
                            String hostName = stripPort(smtpServer.getHostName());
                            
                            String port = parsePort(smtpServer.getHostName());
                            
                            EditConfigBean.SMTP editServer = convertMailServer(smtpServer, reportSender);
                            
                            editServer.setOwner(user.getName());

                            boolean found = false;
                            
                            for ( EditConfigBean.SMTP addedServer : addedServers )
                            {
                                if ( editServer.equals( addedServer ) )
                                {
                                    found = true;
                                    break;        
                                }
                            }
                            
                            if ( !found )
                            {
                                addedServers.add(editServer);
                            }   
                        }
                    }
                    //get assign user for reseller
                    owners = resellerMap.get(user.getName());
                }
                else if ("non_admin".equals(user.getRole()))
                {
                    //check owner
                    if( user.getRemark() != null && !"".equals(user.getRemark()))
                    {
                        // A non_admin user with a remark becomes read-only under that remark,
                        // which is kept as the contact.
                        type = com.ixdaria.cbs.account.Admin$Type.READ_ONLY_RESELLER;
                        contact = user.getRemark();
                    }
                    else
                    {
                        type = com.ixdaria.cbs.account.Admin$Type.READ_ONLY_ADMIN;
                    }
                }
                
                // owners is copied into a new list so each Admin gets its own; for non-reseller
                // users it is empty.
                admins.add(new Admin(user.getUid(), user.getName(), user.getPassword(), Enum.valueOf(com.ixdaria.cbs.account.Admin$Type.class, type.name()), contact, user.getHostName(), "", serverConfigForm, new ArrayList<String>(owners)));
            }
        }
        
        AccountManager.setAdmins(admins);
    }

    /**
     * Called for user C, where C has remark B, B has remark A and A has no remark, it gives [uid
     * of B, uid of A]. A uid already collected is not added again, but its chain is still
     * followed.
     */
    private void collectResellerOwners(List<UserAccount> users, UserAccount user, List<String> owners)
    {
        // follow the owner chain of the user and collect each owner's uid once
        if (user.getRemark() != null && !"".equals(user.getRemark()))
        {
            for (UserAccount owner : users)
            {
                if (owner.getName().equals(user.getRemark()))
                {
                    boolean found = false;
                    
                    for (String uid : owners)
                    {
                        if (owner.getUid() != null && owner.getUid().equals(uid))
                        {
                            found = true;
                            break;
                        }
                    }
                    
                    if (!found)
                    {
                        owners.add(owner.getUid());
                    }
                    
                    collectResellerOwners(users, owner, owners);
                }
            }
        }
    }

    /**
     * Copies only when the source is non-null and exists.
     */
    private void copyIfExists(File fSrc, File fTar)
    {
        if ( fSrc != null && fSrc.exists())
        {
            FileUtil.copy(fSrc, fTar);
        }
    }
    
	/**
	 * Copies each listed v5 OBS file that exists, keeping its name.
	 */
	public void copyV5ObsConfigs(File fSrc, File fTar)
	{
		for (V5ObsConfigFile obsConfigFile : V5ObsConfigFile.values())
		{
			File src = new File(fSrc, obsConfigFile.getName());
			
			if (src.exists())
			{
				FileUtil.copy(src, new File(fTar, obsConfigFile.getName()));
			}
		}
	}
    
    /**
     * Copies only the entries whose type is the CONF type, renaming each from its old name to its
     * new name.
     */
    public void copyV6ObsConfigs(File fromObsr, File toObsr)
    {
        for(V6ObsConfigFile obsConfigFile : V6ObsConfigFile.values())
        {
            if(Type.CONF.getType().equals(obsConfigFile.getType()))
            {
                File fSrc = new File(fromObsr,obsConfigFile.getOrgName());

                if(fSrc.exists())
                {
                    FileUtil.copy(fSrc, new File (toObsr, obsConfigFile.getNewName()));
                }
            }
        }
    }
    
	/**
	 * Copies each listed RPS file that exists, keeping its name.
	 */
	public void copyRpsConfigs(File fSrc, File fTar)
	{
		for (RpsConfigFile rpsConfigFile : RpsConfigFile.values())
		{
			File src = new File(fSrc, rpsConfigFile.getName());
			
			if (src.exists())
			{
				FileUtil.copy(src, new File(fTar, rpsConfigFile.getName()));
			}
		}
	}
	
	/**
	 * Copies each listed RDR file that exists, keeping its name.
	 */
	public void copyRdrConfigs(File fSrc, File fTar)
	{
		for (RdrConfigFile rdrConfigFile : RdrConfigFile.values())
		{
			File src = new File(fSrc, rdrConfigFile.getName());
			
			if (src.exists())
			{
				FileUtil.copy(src, new File(fTar, rdrConfigFile.getName()));
			}
		}
	}
	
	/**
	 * Converts the RDR parameters into Config's form and migrates the free-trial settings before
	 * rdr.json is written. The license parameters are converted only afterwards and written by
	 * writeLicParam, so each conversion must stay ahead of its own write.
	 */
	public void writeRdrConfigFiles(InitFile$SystemParam initParam, File dstFile) throws IOException
	{
	    
       //convert the config param to a form and migrate the free trial
        Config.migrateRdrFreeTrialSettings(Config.convertCfgParamToForm(initParam));
       //write rdr json
        Config.writeRdrJson(dstFile);
        
        //write rdr lic json
        Config.convertLicParamToForm(initParam);
        Config.writeLicParam();
	}
	
	/**
	 * Reads the license XML into Config, then writes rdr-lic.json to the given path.
	 */
	public void writeRdrLicense(File licXml, File dstFolder)
	{
		Config.readLicenseXml(licXml);
		
		Config.writeRdrLicJson(dstFolder);
	}
	
    @SneakyThrows
    private void copyDirectoryTree(File fSource, File fTarget)
    {
        FolderIterator itor = FolderIterator.getInstance(fSource.getAbsolutePath());

        try
        {
            while (itor.hasNext())
            {
                ChildFile file = (ChildFile) itor.next();
                String childName = file.getName();
                // Child names are resolved against both roots, so the target keeps the source's
                // relative layout.
                File srcFile = new File(fSource, childName);
                File tarFile = new File(fTarget, childName);

                if (file.isDirectory())
                {
                    if ( !FileUtil.exists(tarFile) )
                    {
                        FileUtil.mkdirs(tarFile);             
                        copyDirectoryTree(srcFile, tarFile);
                    }
                    
                    FileUtil.deleteTree(srcFile);
                }
                else
                {
                    BufferedInputStream in = null;
                    BufferedOutputStream out = null;

                    try
                    {
                        in = new BufferedInputStream(new FileInputStream(srcFile));
                        out = new BufferedOutputStream(new FileOutputStream(tarFile));

                        // Copies in 8192-byte chunks until read returns -1 at end of file.
                        int lenOfBuf = 8192;
                        long totalRead = 0;

                        byte[] buf = new byte[lenOfBuf];
                        int lenRead;
                        while ((lenRead = in.read(buf)) > 0)
                        {
                            out.write(buf, 0, lenRead);
                            totalRead += lenRead;
                        }
                    }
                    finally
                    {
                        // The nested finally closes the output stream even when closing the input
                        // throws.
                        try
                        {
                            if (in != null)
                            {
                                in.close();
                            }
                        }
                        finally
                        {
                            if (out != null)
                            {
                                out.close();
                            }
                        }
                    }

                    // Runs after both streams are closed, so the copied file keeps the source's
                    // modification time.
                    FileUtil.setLastModified(tarFile, FileUtil.lastModified(srcFile));
                }
            }
        }
        finally
        {
            // The iterator is closed before the source root is deleted.
            itor.close();
        }
        
        FileUtil.deleteTree(fSource);
    }
}
