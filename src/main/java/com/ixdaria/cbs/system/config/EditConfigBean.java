package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$ProxyType;
import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.AzureDestinationHandler;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.PredefinedDestinationManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$MobileRedemptionSettings;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.system.advanced.allowedIP.ListAllowedIPOnServerBean;
import com.ixdaria.cbs.system.advanced.debug.ListDebugsBean;
import com.ixdaria.cbs.system.advanced.proxy.ListProxyExcludeHostBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.cbs.system.config.email.ListAdminContactsBean;
import com.ixdaria.cbs.system.config.email.ListEmailServerSettingsBean;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionMapping;
import com.ixdaria.afc.cloud.mail.OAuthToken;
import com.ixdaria.afc.mail.SMTPMailer$TLS;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import com.ixdaria.cbs.system.config.email.EditEmailServerSettingBean$MailServerType;

public class EditConfigBean extends EditTabsBean implements IConstant
{
   /**
    * Built once by initSetterMethods when the class loads, then shared by every instance;
    * getSetterMethods returns this same array object, so writing into it would change it for all
    * beans.
    */
   private static final Method[] SETTER_METHODS = initSetterMethods(EditConfigBean.class);

   /**
    * Passed with the three button arrays below to the EditTabsBean constructor; all four arrays
    * are empty as declared, so this bean supplies no tabs or buttons of its own.
    */
   private static final TabInfo[] TAB_LABELS = new TabInfo[]
      {
      };

   private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
      {
      };

   private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
      {
      };
     
   private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] 
      {
      };

   /**
    * Hands the base class the cached array instead of looking the setters up again on each call.
    */
   @Override
   protected Method[] getSetterMethods()
   {
      return SETTER_METHODS;
   }

   /**
    * Method will called at every http request.
    */
   @Override 
   public void reset( ActionMapping mapping, HttpServletRequest request )
   {
   	// The base class reset runs first. Then every boolean bound to a checkbox is cleared, because
   	// a browser leaves an unchecked box out of the post, and Struts would otherwise keep the old
   	// true value after the admin unticks it.
   	super.reset( mapping, request );
   	
      setEnableSnmp( false );
      setSnmpTrapInfo( false );
      setSnmpTrapWarn( false );
      setSnmpTrapErr( false );
      
      setRebrand( false );
      setEnableConfigRecovery( false );
      
      setXrs( false );
      setUseEventLog( false );
      
      // The report settings, MFA and password beans clear their own checkboxes for the same
      // reason. Each must be non-null here, which the no-argument constructor ensures; otherwise
      // reset throws a NullPointerException.
      getReportSettingsBean().reset( mapping, request );
      // isAdmin is also cleared on each request, so it is true only if the request, or code that
      // runs after population, sets it again.
      setAdmin( false );
      
      getMfa().reset( mapping, request );
      getPasswordBean().reset( mapping, request );
      // The no-argument constructor turns hijacking and DDOS protection on, but reset sets all
      // three security flags false, so their saved state comes only from the submitted form.
      setPreventSessionHijackingEnabled( false );
      setPreventDDOSEnabled( false );
      setCheckHostNameEnabled( false );
   }
	
	/**
	 * The two accepted strings for sConfigRecoveryMode; setConfigRecoveryMode stores any string
	 * without checking it against them.
	 */
	public static final String CONFIG_RECOVERY_AUTO_MODE = "auto";
	public static final String CONFIG_RECOVERY_MANUAL_MODE = "manual";
	
	/**
	 * Prepended to the Azure location to name each predefined destination, so location
	 * "westeurope" gives the name "PREDEFINED_westeurope".
	 */
	private static final String AZURE_PREDEFINED_PREFIX = "PREDEFINED_";
	
	private boolean rebrand = false;
   private String softwareUpdateUsername = "";
   private String softwareUpdateHashedPwd = "";
   /**
    * The no-argument constructor passes true for this flag, yet reset clears it on each request
    * like the other checkbox flags.
    */
   private boolean bEnableConfigRecovery;
   private boolean bOneTimeUpdateAutoSave;
   private String sOneTimeMigrateVersion;
   private String sConfigRecoveryPath;
   private String sConfigRecoveryMode;
   /**
    * Archival dates as yyyy-MM-dd strings; getLastArchivalDate and getDaysSinceUploaded read only
    * the last element, so the list order decides which date they report.
    */
   private List<String> alArchivalDates = new ArrayList<String>( 0 );
   private String sRecoveryDate;
	private boolean autoSaveUseProxy = false;
	
	/**
	 * Pool of prepared Azure destinations, each handed out at most once by
	 * getAzurePredefinedDest(String); 40 is only the starting capacity, not a limit.
	 */
	private List<EditDestinationBean> azurePredefinedDest = new ArrayList< EditDestinationBean >( 40 );
   /**
    * Static, so one lock covers the pool of every EditConfigBean instance, and calls on different
    * instances wait for each other as well.
    */
   private static final Object AZURE_DEST_LOCK = new Object();
	
   /**
    * Property names of this bean's settings, each matching an accessor pair here, such as
    * "Rebrand" for isRebrand/setRebrand and "DebugTable" for getDebugTable/setDebugTable.
    */
   public static final String[] UTIL_PARAMS = {
      "Rebrand",
      "SoftwareUpdateUsername", 
      "SoftwareUpdateHashedPwd", 
      "EnableConfigRecovery",
      "ConfigRecoveryPath",
      "ConfigRecoveryMode",
      "ArchivalDates",
      "RecoveryDate",
      "AutoSaveUseProxy",
      "DebugOptions",
      "DebugTable" };
	
	public EditUserSettingsBean$PasswordBean getPasswordBean() 
	{
		return passwordBean;
	}

	public void setPasswordBean( EditUserSettingsBean$PasswordBean passwordBean ) 
	{
		this.passwordBean = passwordBean;
	}

	@JsonIgnore
    public PasswordSettings getPasswordSettings( ) 
	{
		return new PasswordSettings( passwordBean.isEnable( ), passwordBean.getEnumType( ), passwordBean.getRegex( ), passwordBean.getRegexDescription( ), passwordBean.isIncludeNumbers( ), passwordBean.isIncludeUppercase( ), passwordBean.isIncludeLowercase( ), passwordBean.isIncludeMinLength( ), passwordBean.getMinLength( ), passwordBean.isIncludeSpecChars( ), "NEVER_EXPIRE".equals( passwordBean.getAgeOption( ) ) ? - 1 : passwordBean.getAge( ), passwordBean.isHistory( ) );
	}

	/**
	 * Only the read of the reference happens under AZURE_DEST_LOCK. The caller gets the live list,
	 * and iterating or changing it afterwards is not covered by the lock.
	 */
	public List< EditDestinationBean > getAzurePredefinedDest()
	{
	    synchronized ( AZURE_DEST_LOCK )
       {
	       return azurePredefinedDest;
       }
	}

	/**
	 * Replaces the whole pool, so destinations held only by the previous list are no longer handed
	 * out.
	 */
	public void setAzurePredefinedDest( List< EditDestinationBean > azurePredefinedDest )
	{
       synchronized ( AZURE_DEST_LOCK )
       {	    
            this.azurePredefinedDest = azurePredefinedDest;
       }		
	}
	
	/**
	 * Appends every entry in list order under the lock. Several entries for the same location may
	 * coexist, and a null argument throws from addAll.
	 */
	public void addAzurePredefinedDest( List< EditDestinationBean > azurePredefinedDest )
	{
       synchronized ( AZURE_DEST_LOCK )
       {
           this.azurePredefinedDest.addAll( azurePredefinedDest );
       }
	}
	
	/**
	 * Finds, removes and returns the first pooled destination whose Azure location equals
	 * location, so each prepared destination is handed out once; returns null when none matches.
	 * location must not be null, since equals is called on it.
	 */
	public EditDestinationBean getAzurePredefinedDest( String location )
	{
	    synchronized ( AZURE_DEST_LOCK )
       {
           EditDestinationBean destinationBean = null;
           // An explicit iterator is used so the match can be removed during the scan; removing
           // through the list inside a for-each loop would throw ConcurrentModificationException.
           Iterator< EditDestinationBean > it = azurePredefinedDest.iterator();
           
           while ( it.hasNext() )
           {    
               destinationBean = it.next();
               if ( location.equals( destinationBean.getAzure().getLocation() ) )
               {
                   it.remove();
                   return destinationBean;
               }
           }
           return null;
       }
	}
	
	/**
	 * Creates one destination for each Azure location the manager reports, one after another on
	 * the calling thread, and adds them all in a single locked call at the end.
	 * createPredefinedAzureDestination throws when a location fails, so one failing location
	 * leaves the pool without any of this call's destinations.
	 */
	public void prepopulateAzureDest()
	{
	    Set< String > locations = PredefinedDestinationManager.getLocations( IConstant$Cloud.Azure );
	    List< EditDestinationBean > dests = new ArrayList< EditDestinationBean >( 40 ); 
   	    for ( String location : locations )
	    {
           // The immutable flag is read again for each location, so a change to the server setting
           // during the loop affects only the later locations.
           dests.add( createPredefinedAzureDestination( location, ServerConfig.isImmutablePredefinedDest() ) );    
	    }
	    addAzurePredefinedDest( dests );
	}

	@SneakyThrows
	final EditDestinationBean createPredefinedAzureDestination( String location, boolean cbkGoImmutable )
	{ 
       ServerConfig.getSystemLog().log( "[CreatePredefinedAzureDestination] Start: creating predefined Azure destination for region " + location, "", "", SystemLog.Type.SystemInfo );
	    // Only the most recent failure is kept here; earlier ones survive only through
	    // destErrorMap.
	    Throwable lastThrowable = null;
	    List< Map< String, String > > allAzureAccount = PredefinedDestinationManager.getAzureAccounts();
	    // The key is built from location and accountName, which stay the same for the whole call,
	    // so each failure replaces the previous entry and the map holds at most one entry: the
	    // last error.
	    Map< String, String > destErrorMap = new HashMap< String, String >();
	    String errorMessage = "";
       
       EditDestinationBean preDestBean = EditDestinationBean.newPredefinedDestinationBean();
       // One storage account name is generated per call and reused for every account tried, as
       // storage name, bucket name and container name.
       String accountName = AzureDestinationHandler.genStorageName();
       EditDestinationBean$AzureBean azureBean = preDestBean.getAzure();
       azureBean.setStorageAccountName( accountName );
       azureBean.setLocation( location );
       preDestBean.setName( AZURE_PREDEFINED_PREFIX + location );
       preDestBean.setDestination( IConstant$Cloud.Azure.name() );
       preDestBean.setAzure( azureBean );
       // Predefined destinations get this fixed parent bean name and an empty owner rather than a
       // user's.
       preDestBean.setParentBeanName( "SYS_DEST_API" );
       preDestBean.setOwner( "" );
       preDestBean.setBucketName( accountName );

       // Worked out once, since the location does not change inside the loop.
       boolean isChina = AzureDestinationHandler.isChinaRegion( location );
       for ( Map< String, String> azureMap: allAzureAccount )
       {
           try
           {
               String appId = azureMap.get( "AppId" );
               String accessTier = azureMap.get( "AccessTier" );
               String subscriptionId = azureMap.get( "SubscriptionId" );
               String resourceGrpName = azureMap.get( "ResourceGrpName" );
               String azureMapRegion = azureMap.get( "Region" );
               // && binds tighter than ||, so a China location skips accounts whose Region is
               // GLOBAL, and any other location skips accounts whose Region is CHINA. An account
               // with some other Region, or none, is tried in both cases. Example: location in
               // China with account Region "GLOBAL" is skipped; with Region null it is tried.
               if ( isChina && AzureConstants.Region.GLOBAL.name().equals( azureMapRegion ) || ( !isChina && AzureConstants.Region.CHINA.name().equals( azureMapRegion ) ) )
               {
                   continue;
               }
                   
               // The same Azure bean is rewritten on each attempt, so values left by a failed
               // account are overwritten by the next one.
               azureBean.setAppId( appId );
               azureBean.setAccessTier( accessTier ); 
               azureBean.setSubscriptionId( subscriptionId );
               azureBean.setResourceGrpName( resourceGrpName );
               
               // use the same for container name
               azureBean.setContainerName( accountName );
               azureBean.setRegion( azureMapRegion );

               // From here the local azureBean refers to whatever createDestination returns; a
               // failure inside it jumps to the catch, and the next account is tried.
               AzureDestinationHandler handler = new AzureDestinationHandler( null, preDestBean, azureBean, false );
               azureBean = handler.createDestination();
               // removeCBKGoPreDest checks for "onIxdaria" when it logs that no predefined account
               // exists.
               preDestBean.setDriveMode( ServerConfig.isCbkGoMode() ? "cbkGo" : "onIxdaria" );
   
               // In immutable mode, a second bean gets a SAS token made from this destination's
               // access key, and only the token is copied back. getPredefinedLocationAzure later
               // moves that token onto the caller's immutable bean, so no new token is needed at
               // that point.
               if ( cbkGoImmutable )
               {
                   EditDestinationBean immutableBean = EditDestinationBean.newPredefinedDestinationBean();
                   createImmutableAzureDestination( immutableBean, preDestBean );
                   azureBean.setSasToken( immutableBean.getAzure().getSasToken() );
               }
               // Returns on the first account that works; the remaining accounts are not tried and
               // no email is sent.
               return preDestBean;
           }
           catch ( Throwable e )
           {
               // Catching Throwable lets any failure, Errors included, move the loop on to the
               // next account.
               destErrorMap.put( "\nLocation: " + location + "\nStorage Account: " + accountName, e.getMessage() ); 
               lastThrowable = e;
           }
       }
       if ( !destErrorMap.isEmpty() )
       {     
           // The email is sent only when at least one account was tried and failed.
           String emailMsg = "Hi, this email is sent because of the problem/s listed below. Thanks!";       
           
           for ( Map.Entry< String, String > destError : destErrorMap.entrySet() )
           {
               // Each entry adds its key and message. With location L, account A and message
               // "denied", the text becomes "\n\nLocation: L\nStorage Account: A\nError Message:
               // denied"; the double newline comes from the key's own leading "\n".
               errorMessage = errorMessage + "\n" + destError.getKey();
               errorMessage = errorMessage + "\nError Message: " + destError.getValue();
           }           
           emailMsg = emailMsg + errorMessage;           
           ReportEmailSender.sendAlertEmail( emailMsg, "Azure predefined destination creation errors" );
       }
       
       // When a failure was recorded, only its message travels on in a new Exception, and the
       // stack trace goes to standard error. Otherwise no account was tried, and errorMessage is
       // still "".
       if ( lastThrowable != null )
       {
           lastThrowable.printStackTrace();
           throw new Exception( lastThrowable.getMessage() );
       }
       else
       {
           throw new Exception( errorMessage );
       }
	}

	/**
	 * Fills predefinedImmutableBean from predefinedBean, replaces its access key with a SAS token,
	 * marks it immutable, then tests the result. The token is made before the key is cleared
	 * because createSasToken reads that key; clearing first would pass an empty key.
	 */
	public void createImmutableAzureDestination( EditDestinationBean predefinedImmutableBean, EditDestinationBean predefinedBean )
    {
       cloneAzureDest( predefinedImmutableBean, predefinedBean );
       EditDestinationBean$AzureBean immuetableAzureBean = predefinedImmutableBean.getAzure();
       // The storage account name and access key are the values cloneAzureDest just copied from
       // predefinedBean.
       immuetableAzureBean.setSasToken( AzureDestinationHandler.createSasToken( immuetableAzureBean.getStorageAccountName(), immuetableAzureBean.getAccessKey() ) );
       // After this the immutable bean holds only the token, not the account key.
       immuetableAzureBean.setAccessKey( "" );
       immuetableAzureBean.setImmutable( true );

       // validate the destination with the new SAS token
       TestDestination.validateDestination( null, null, predefinedImmutableBean, "" );
    }
	
	/**
	 * Values flow from target into clone, despite the parameter names: the six top-level fields
	 * are copied, and target's Azure bean writes itself into clone's Azure bean.
	 */
	private void cloneAzureDest( EditDestinationBean clone, EditDestinationBean target )
   {
        clone.setDestination( target.getDestination() );
        clone.setDriveMode( target.getDriveMode() );
        clone.setParentBeanName( target.getParentBeanName() );
        clone.setBucketName( target.getBucketName() );
        clone.setName( target.getName() );
        clone.setOwner( target.getOwner() ); 
        
        target.getAzure().clone( clone.getAzure() );
   }
	
	/**
	 * Without an immutable bean, the method only takes or creates a destination and never moves a
	 * SAS token.
	 */
	public EditDestinationBean getPredefinedLocationAzure( String location )
	{
       return getPredefinedLocationAzure( location, null );
	}
		
	/**
	 * Takes the pooled destination for location, or creates one on the spot when the pool has
	 * none, and in every case starts a thread that makes a replacement for the pool. Example: with
	 * no entry for a location, the caller waits for one creation while the thread adds another to
	 * the pool. In immutable mode with an immutableBean, the SAS token ends up on immutableBean.
	 */
	@SneakyThrows
	public EditDestinationBean getPredefinedLocationAzure( String location, EditDestinationBean immutableBean )
	{
       EditDestinationBean preDestBean = getAzurePredefinedDest( location );
       
       // The replacement thread starts before the null check, so the pool is refilled whether or
       // not an entry was found. If creation fails there, the exception ends that thread and
       // nothing is added.
       new Thread( "[EditConfigBean.getPredefinedLocationAzure] Create new predefined for " + location )
       {
           public void run()
           {
               // prepare a replacement for the destination just taken
               List< EditDestinationBean > newDests = new ArrayList< EditDestinationBean >( 1 );
               newDests.add( createPredefinedAzureDestination( location, ServerConfig.isImmutablePredefinedDest() ) );
               addAzurePredefinedDest( newDests );
           }
       }.start();

       if ( preDestBean == null )
       {
           // none prepared for this location yet, so create one now
	       preDestBean = createPredefinedAzureDestination( location, ServerConfig.isImmutablePredefinedDest() );
       }
       
       // The plain return also covers immutable mode with a null immutableBean; any SAS token
       // prepared on the pooled bean then stays on it.
       if ( !ServerConfig.isImmutablePredefinedDest() || immutableBean == null )
       {
           return preDestBean;
       }
       else
       {
           try
           {
               // reuse the prepared SAS token if there is one, else create a new immutable destination
               if( preDestBean.getAzure().getSasToken() == null || preDestBean.getAzure().getSasToken().isEmpty() )
               {
                   // No prepared token: createImmutableAzureDestination makes a new one from the
                   // access key and tests the immutable bean.
                   createImmutableAzureDestination( immutableBean, preDestBean );
               }
               else
               {
                   // Prepared token: the destination's fields are copied, the token is moved
                   // across, and both immutable flags are set, without another test.
                   cloneAzureDest( immutableBean, preDestBean );
                   immutableBean.getAzure().setSasToken( preDestBean.getAzure().getSasToken() );
                   immutableBean.getAzure().setImmutable( true );
                   immutableBean.getAzure().setCloudImmutable( true );
                   
                   // Blanking the token here leaves it only on immutableBean, so the returned
                   // destination carries no token.
                   preDestBean.getAzure().setSasToken( "" );                  
               }
           }
           catch ( Throwable e )
           {
               // Any failure reaches the caller as a plain Exception carrying only the original
               // message; @SneakyThrows lets it pass undeclared.
               throw new Exception( e.getMessage() );
           }
           return preDestBean;
       }
	}
	
	/**
	 * Default percentages for ReportSettingsBean's reminder and alert thresholds.
	 */
	public static final int REPORT_REMINDER_THRESHOLD = 80;
   public static final int REPORT_ALERT_THRESHOLD = 90;
     
   private String systemHome = "system";
   private String sGDPR = "";
   private boolean bV6UserProfileMigrated = false;
   private String xmx = "";
   private String xms = "";
   private String xss = "";
   private boolean xrs = false;
   private ServerBean newSmptServer = new ServerBean();
   /**
    * Null until setSmtpServers is called; the full constructor does not assign it, and
    * getSmtpServersCol turns null into an empty list.
    */
   private List<SMTP> smtpServers = null;
   private EditConfigBean$EmailBean reportSender = new EditConfigBean$EmailBean();
   /**
    * Static, so one locale serves every instance and the nested SslCertificate. Each constructor
    * call (the no-argument one with Locale.ENGLISH) and each setLocale overwrites it for all of
    * them.
    */
   static Locale locale = null;
   private ArrayList<SelectOption> smtpProtocols = new ArrayList<SelectOption>( 0 );
   /**
    * Also left null by the constructors; getAdminContactsCol returns an empty list until it is
    * set.
    */
   private List<EditConfigBean$EmailBean> adminContacts = null;
   private List<WebServerBean> webServers = new ArrayList<WebServerBean>( 0 );
   /**
    * Null until setPendingShopRegistration is called; addPendingShopRegistration needs it set
    * first, or it throws a NullPointerException.
    */
   private List<EditConfigBean.PendingShopRegistrationBean> pendingShopRegistrations = null;
   private List<LanguageBean> shownLanguages = new ArrayList<LanguageBean>( 0 );
   private List<ProxyExcludeHostBean> proxyExcludeHosts = new ArrayList<ProxyExcludeHostBean>( 0 );
   private String proxyHost = "";
   private String proxyPort = "";
   private String proxyUsername = "";
   private String proxyPassword = "";
   /**
    * 5 is only a starting capacity; the three fixed receivers below are kept apart from this list.
    */
   private List<SnmpTrapRecvBean> snmpTrapRecvs = new ArrayList<SnmpTrapRecvBean>( 5 );
   private SnmpTrapRecvBean newSnmpTrapRecv = new SnmpTrapRecvBean();
   private String sSnmpPort = "";
   private String sCommunity = "";
   private boolean isEnableSnmp = false;
   private String sSnmpStartIp = "";
   private String sSnmpEndIp = "";
   private boolean bSnmpTrapInfo = false;
   private boolean bSnmpTrapWarn = false;
   private boolean bSnmpTrapErr = false;
   private SnmpTrapRecvBean snmpTrapRecv1 = new SnmpTrapRecvBean();
   private SnmpTrapRecvBean snmpTrapRecv2 = new SnmpTrapRecvBean();
   private SnmpTrapRecvBean snmpTrapRecv3 = new SnmpTrapRecvBean();
   private String systemReportLanguage = null;
   
   private ListEmailServerSettingsBean emailServerSettingTable;
   private ListAdminContactsBean adminContactTable;
   private ReportSettingsBean reportSettingsBean;
   private ListServerSettingsBean serverSettingTable;
   private ListLanguagesBean languageTable;
   private ListProxyExcludeHostBean proxyExcludeHostTable;
   private ListSysUserBean sysUserTable;
   private ListSslCertificateBean sslCertificateTable;
   
   private List<EditSysUserBean> sysUsers = new ArrayList<EditSysUserBean>( 0 );
   
   /**
    * These three times are 0 after the no-argument constructor.
    */
   private long lastAnnouncement;
   private long lastAnnouncementPubDate;
   private long lastAlert;
   
   private List<DebugBean> debugOptions = new ArrayList<DebugBean>( 0 );
   private ListDebugsBean debugTable;
   private List<SslCertificate> sslCertificates = new ArrayList<SslCertificate>( 0 );
   private List<EditConfigBean.AllowedIPOnServerBean> allowedIPOnServerOptions = new ArrayList<EditConfigBean.AllowedIPOnServerBean>( 0 );
   private ListAllowedIPOnServerBean allowedIPOnServerTable;
   private String hostname;
   
   private List<EditDestinationBean> dests;
   private ListDestinationsBean destinationTable;
   
   /**
    * The field starts true, but the no-argument constructor passes false, and reset clears it on
    * every request.
    */
   private boolean useEventLog = true;
   private String sEventLogName;
   private List<String> langOrderedList;
   private boolean isAdmin;
   
   private long lastAnnounceBrandedPubDate;
   private boolean isQnapAvailable;
   
   private String sBrandingBrandedClientVersion;
   private String sBrandingOBMFullNameSystem;
   private String sBrandingACBFullNameSystem;
   private HashMap<String, String> hmBrandingCBSShortName;
   
   private boolean bPreventSessionHijackingEnabled;
   private boolean bPreventDdosEnabled;
   private boolean bCheckHostNameEnabled;
   private MFA mfa;
   private EditUserSettingsBean$PasswordBean passwordBean;
   private Admin$MobileRedemptionSettings mobileRedemptionSettings;
   /**
    * Starts at -1 until a modification time is stored.
    */
   private long lAccessibilityListLastModified = -1;
   private boolean bSyncedArchivalDates = false; 
   private List<String> lBrandingArchival;
   private int iConfArchivalUploadHour;
   private int iLicenseUsageUploadMinutes;
   /**
    * Declared -1, but the no-argument constructor stores 0 here.
    */
   private long lLastArchivalTime = -1;
   private long lLastBrandingUpdatedTime = -1;
   private long lLastCompletedBuildStartTime = -1;
   private long lLastEmailAlertTime = -1;
   private long lBrandingLastSavedTime = -1;
   private EditConfigBean.RestoreDrill restoreDrill;
   private String sPort;
   private String sProtocol;
   
   private String sSystemLogDir;
   private ArrayList<SelectOption> systemLogCompressDateList;
   private int iSystemLogCompressDate;
   private boolean bDeleteSystemLogs;   
   private ArrayList<SelectOption> systemLogDeleteDateList;
   private int iSystemLogDeleteDate;
   /**
    * Choices for the compress and delete settings; the no-argument constructor's defaults of 3 and
    * 6 are the first entry of each array.
    */
   public static final int[] SYSTEM_LOG_COMPRESS_DATES   = { 3, 6, 12, 24, 36 };
   public static final int[] SYSTEM_LOG_DELETE_DATES     = { 6, 12, 24, 36 };
   
   /**
    * The delete setting counts as on only above zero, so both the default -1 and 0 leave
    * isDeleteDailySysLogs false.
    */
   private int iCompressDailySysLogsOverDays = 7;
   private int iDeleteDailySysLogsOverDays = -1;

   private boolean bOneTimeMigratePolicies;
   
   private List<EditDestinationBean> deleteStandardDestList = new ArrayList< EditDestinationBean >();
   
   /**
    * Replaced by setServerJobRunnerList. getServerJobRunner copes with null here, but
    * canRunServerJobs throws on null unless local running is allowed.
    */
   private List< EditConfigBean.ServerJobRunner > serverJobRunnerList = new ArrayList< EditConfigBean.ServerJobRunner >();
   private boolean bAllowLocalRunner = true;
   
   /**
    * Passes one default per parameter of the full constructor, in its order. Fields the full
    * constructor does not assign keep the values in their declarations, so smtpServers,
    * adminContacts and pendingShopRegistrations start null and webServers starts as an empty list,
    * whatever is passed for them here.
    */
   public EditConfigBean()
   {
      this("", 
      	 false, 
      	 new ArrayList< String >(), 
      	 "", 
      	 "", 
      	 new ServerBean(), 
      	 new ArrayList< SMTP >( 0 ),
      	 new EditConfigBean$EmailBean(),
      	 Locale.ENGLISH, // locale 
      	 new ArrayList< SelectOption >( 0 ),
      	 new ArrayList< EditConfigBean$EmailBean >( 0 ),
      	 new ArrayList< WebServerBean >( 0 ),
      	 new ArrayList< EditConfigBean.LanguageBean >( 0 ),
      	 new ArrayList< ProxyExcludeHostBean >( 0 ),
      	 "",
      	 "",
      	 "",
      	 "",
      	 "",
      	 new ArrayList< SelectOption >( 0 ),
      	 new ArrayList< SnmpTrapRecvBean >( 5 ),
      	 new SnmpTrapRecvBean(),
      	 "", 
      	 "",
      	 false,
      	 "", 
      	 "", 
      	 false, 
      	 false, 
      	 false, 
      	 new SnmpTrapRecvBean(), 
      	 new SnmpTrapRecvBean(), 
      	 new SnmpTrapRecvBean(),
      	 "",
      	 new ArrayList< SelectOption >( 0 ), 
      	 0, // last announce 
      	 0, 
      	 0, // last alert
      	 false, // rebrand
      	 "", // softwareUpdateUsername 
      	 "", // softwareUpdateHashedPwd
      	 true, // bEnableConfigRecovery
      	 "",
      	 "",
      	 new ArrayList< String >( 0 ),
      	 "",
      	 false,
      	 new ArrayList<EditConfigBean.DebugBean>( 0 ),
      	 "",
      	 new ArrayList< EditDestinationBean >( 0 ),
      	 false,
      	 "",
      	 new ArrayList< SslCertificate >( 0 ),
      	 new ArrayList< String >( 0 ),
      	 new ArrayList< EditConfigBean.AllowedIPOnServerBean >( 0 ),
      	 new ReportSettingsBean(),
      	 0, //lastAnnounceBrandedPubDate
      	 "",
      	 false, // bV6UserProfileMigrated
   	 true, //isQnapAvailable
   	 null, // sBrandingBrandedClientVersion
   	 null, // sBrandingOBMFullNameSystem
   	 null, // sBrandingACBFullNameSystem
   	 null, // hmBrandingCBSShortName
      	 true, // bPreventSessionHijackingEnabled
      	 true, // bPreventDdosEnabled
      	 false, // bCheckHostNameEnabled
   	 new MFA(),
   	 new EditUserSettingsBean$PasswordBean(),
   	 new Admin$MobileRedemptionSettings(),
   	 new LinkedList<String>(), // lBrandingArchival
   	 6, // iConfArchivalUploadHour
   	 0, // iLicenseUsageUploadMinutes
   	 0, // lLastArchivalTime
   	 new ArrayList< EditDestinationBean >( 40 ), //azurePredefinedDest
   	 new RestoreDrill(), 
   	 "",//port
   	 "",//protocol
   	 "",//sSystemLogDir
   	 new ArrayList< SelectOption >( 0 ),//systemLogCompressDate
   	 3,//iSystemLogCompressDate
   	 false,//bDeleteSystemLogs
   	 new ArrayList<SelectOption>( 0 ),//systemLogDeleteDateList
   	 6//iSystemLogDeleteDate   	 
      );
   }
   
   /**
    * Stores the given settings in the matching fields, then sets the shared static locale;
    * parameters with no assignment below leave their fields at the declared values.
    */
   public EditConfigBean( String systemHome, 
   	 boolean useProxy, 
   	 Collection< String > langCodes, 
   	 String xmx, 
   	 String xms, 
   	 ServerBean newSmtpServer, 
   	 List< SMTP > smtpServers,
   	 EditConfigBean$EmailBean reportSender,
   	 Locale locale, 
   	 ArrayList< SelectOption > smtpProtocols,
   	 List< EditConfigBean$EmailBean > adminContacts,
   	 List< WebServerBean > webServers,
   	 List< LanguageBean > shownLanguages,
   	 List< ProxyExcludeHostBean > pProxyExcludeHosts,
   	 String sProxyHost,
   	 String sProxyPort,
   	 String sProxyUsername,
   	 String sProxyPassword,
   	 String xss,
   	 ArrayList< SelectOption > languageOptions,
   	 List< SnmpTrapRecvBean > snmpTrapRecvs,
   	 SnmpTrapRecvBean newSnmpTrapRecv,
   	 String sSnmpPort, 
   	 String sCommunity,
   	 boolean isEnableSnmp,
   	 String sSnmpStartIp, 
   	 String sSnmpEndIp, 
   	 boolean bSnmpTrapInfo,
      boolean bSnmpTrapWarn,
      boolean bSnmpTrapErr,
      SnmpTrapRecvBean snmpTrapRecv1, 
      SnmpTrapRecvBean snmpTrapRecv2, 
      SnmpTrapRecvBean snmpTrapRecv3,
      String systemReportLanguage,
      ArrayList< SelectOption > smtpServerAuthSettingOptions, 
      long lastAnnouncements,
      long lastAnnouncementPubDates,
      long lastAlerts,
      boolean rebrand,
      String softwareUpdateUsername,
      String softwareUpdateHashedPwd,
      boolean bEnableConfigRecovery,
      String sConfigRecoveryPath,
      String sConfigRecoveryMode,
      List<String> alArchivalDates,
      String sRecoveryDate,
      boolean autoSaveUseProxy,
      List<EditConfigBean.DebugBean> debugOptions,
      String hostname,
      List<EditDestinationBean> dests,
      boolean useEventLog,
      String sEventLogName,
      List< SslCertificate > sslCertificates,
      List<String> langOrderedList,
      List< EditConfigBean.AllowedIPOnServerBean > allowedIPOnServerOptions,
      EditConfigBean.ReportSettingsBean reportSettingsBean,
      long lastAnnounceBrandedPubDates,
      String sGDPR,
      boolean bV6UserProfileMigrated,
      boolean isQnapAvailable,
      String sBrandingBrandedClientVersion,
      String sBrandingOBMFullNameSystem,
      String sBrandingACBFullNameSystem,
      HashMap<String, String> hmBrandingCBSShortName,
      boolean bPreventSessionHijackingEnabled,
      boolean bPreventDdosEnabled,
      boolean bCheckHostNameEnabled,
      MFA mfa,
      EditUserSettingsBean$PasswordBean passwordBean,
      Admin$MobileRedemptionSettings mobileRedemptionSettings,
      List<String> lBrandingArchival,
      int iConfArchivalUploadHour,
      int iLicenseUsageUploadMinutes,
      long lLastArchivalTime,
      List< EditDestinationBean > azurePredefinedDest,
      EditConfigBean.RestoreDrill restoreDrill,
      String sPort,
      String sProtocol,
      String sSystemLogDir,
      ArrayList<SelectOption> systemLogCompressDateList,
      int iSystemLogCompressDate,
      boolean bDeleteSystemLogs,
      ArrayList<SelectOption> systemLogDeleteDateList,
      int iSystemLogDeleteDate
   )
   {
      // Java requires this call first; it hands the empty tab and button arrays to EditTabsBean.
      super( TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS );
      
      this.sPort                        = sPort;
      this.sProtocol                    = sProtocol;
      
      this.sSystemLogDir                     = sSystemLogDir;
      this.systemLogCompressDateList         = systemLogCompressDateList;     
      this.iSystemLogCompressDate            = iSystemLogCompressDate;
      this.bDeleteSystemLogs                 = bDeleteSystemLogs;
      this.systemLogDeleteDateList         = systemLogDeleteDateList;
      this.iSystemLogDeleteDate            = iSystemLogDeleteDate;
      
      this.systemReportLanguage         = systemReportLanguage;
      this.lastAnnouncement             = lastAnnouncements;
      this.lastAnnouncementPubDate      = lastAnnouncementPubDates;
      this.lastAlert                    = lastAlerts;
      
      this.rebrand                      = rebrand;
      this.softwareUpdateUsername       = softwareUpdateUsername;
      this.softwareUpdateHashedPwd      = softwareUpdateHashedPwd;
      this.bEnableConfigRecovery        = bEnableConfigRecovery;
      this.sConfigRecoveryPath          = sConfigRecoveryPath;
      this.sConfigRecoveryMode          = sConfigRecoveryMode;
      this.alArchivalDates              = alArchivalDates;
      this.sRecoveryDate                = sRecoveryDate;
      this.autoSaveUseProxy             = autoSaveUseProxy;
      this.debugOptions                 = debugOptions;
      this.hostname                     = hostname;
      this.dests                        = dests;
      this.useEventLog                  = useEventLog;
      this.sEventLogName                = sEventLogName;
      this.sslCertificates              = sslCertificates;
      this.langOrderedList              = langOrderedList;
      this.allowedIPOnServerOptions     = allowedIPOnServerOptions;
      this.reportSettingsBean           = reportSettingsBean;
      this.lastAnnounceBrandedPubDate   = lastAnnounceBrandedPubDates;
      this.sGDPR                        = sGDPR;
      this.bV6UserProfileMigrated       = bV6UserProfileMigrated;
      this.isQnapAvailable              = isQnapAvailable;
      this.sBrandingBrandedClientVersion = sBrandingBrandedClientVersion;
      this.sBrandingOBMFullNameSystem   = sBrandingOBMFullNameSystem;
      this.sBrandingACBFullNameSystem   = sBrandingACBFullNameSystem;
      this.hmBrandingCBSShortName       = hmBrandingCBSShortName;
      this.bPreventSessionHijackingEnabled = bPreventSessionHijackingEnabled;
      this.bPreventDdosEnabled          = bPreventDdosEnabled;
      this.bCheckHostNameEnabled        = bCheckHostNameEnabled;
      this.mfa                          = mfa;
      this.passwordBean                 = passwordBean;
      this.mobileRedemptionSettings     = mobileRedemptionSettings;
      this.lBrandingArchival            = lBrandingArchival;
      this.iConfArchivalUploadHour      = iConfArchivalUploadHour;
      this.iLicenseUsageUploadMinutes   = iLicenseUsageUploadMinutes;
      this.lLastArchivalTime            = lLastArchivalTime;
      this.azurePredefinedDest          = azurePredefinedDest;      
      this.restoreDrill                 = restoreDrill;
      
      // Every new bean changes the locale that all existing beans use for archival dates and
      // certificate dates.
      EditConfigBean.locale = locale;
   }
   
   private static final long serialVersionUID = -8224488793804074952L;
   
   public String getSystemHome() 
   { 
   	return systemHome;
   }
   public void setSystemHome(String systemHome) 
   { 
   	this.systemHome = systemHome;
   }
   
   public String getGdpr()
   {
      return sGDPR;
   }
   
   public void setGdpr( String sGDPR )
   {
      this.sGDPR = sGDPR;
   }
   
   public boolean isV6UserProfileMigrated()
   {
      return bV6UserProfileMigrated;
   }
   
   public void setV6UserProfileMigrated( boolean bV6UserProfileMigrated )
   {
      this.bV6UserProfileMigrated = bV6UserProfileMigrated;
   }
   
   public String getXmx() 
   { 
   	return this.xmx;
   }
   public void setXmx(String xmx) 
   { 
   	this.xmx = xmx;
   }
   public String getXms() 
   { 
   	return this.xms;
   }
   public void setXms(String xms) 
   { 
   	this.xms = xms;
   }
   public String getXss() 
   { 
   	return this.xss;
   }
   public void setXss(String xss) 
   { 
   	this.xss = xss;
   }
   
   public boolean isXrs() 
   { 
   	return this.xrs;
   }
   public void setXrs(boolean xrs) 
   { 
   	this.xrs = xrs;
   }
   
   public ServerBean getNewSmtpServer() 
   {
      return newSmptServer;
   }
   public void setNewSmtpServer(ServerBean newSmptServer) 
   {
      this.newSmptServer = newSmptServer;
   }
   
   /**
    * Returns a new array on each call; replacing entries in it does not change the stored list,
    * though the SMTP objects themselves are shared.
    */
   public SMTP[] getSmtpServers() 
   { 
   	List<SMTP> col = getSmtpServersCol();
      return col.toArray(new SMTP[col.size()]);
   }
   /**
    * Returns the stored list itself, so changes made through it are kept. When the field is null,
    * the empty list is a new one each time, and anything added to it is lost.
    */
   public List<SMTP> getSmtpServersCol() 
   { 
      return smtpServers != null ? smtpServers : new ArrayList<SMTP>(0);
   }   
   public void setSmtpServers(List<SMTP> smtpServers) 
   { 
   	this.smtpServers = smtpServers;
   }
   
   /**
    * Reads the static field through the instance, so it returns the last locale set by any bean.
    */
   public Locale getlocale()
	{
		return this.locale;
	}

	/**
	 * Sets the shared static locale for every instance, not just this one.
	 */
	public void setLocale(Locale locale) 
	{
		EditConfigBean.locale = locale;
	}
   
   public void setSmtpProtocols(ArrayList<SelectOption> smtpProtocols) 
   {
      this.smtpProtocols = smtpProtocols;
   }
   public ArrayList<SelectOption> getSmtpProtocols() 
   {
      return this.smtpProtocols;
   }
   

   public EditConfigBean$EmailBean[] getAdminContacts() 
   { 
   	List<EditConfigBean$EmailBean> col = getAdminContactsCol();
      return col.toArray(new EditConfigBean$EmailBean[col.size()]);
   }
   public List<EditConfigBean$EmailBean> getAdminContactsCol() 
   { 
      return adminContacts != null ? adminContacts : new ArrayList<EditConfigBean$EmailBean>(0);
   }   
   public void setAdminContacts(List<EditConfigBean$EmailBean> adminContacts) 
   { 
   	this.adminContacts = adminContacts;
   }
   
	public List<PendingShopRegistrationBean> getPendingShopRegistration()
	{
		return pendingShopRegistrations!=null? pendingShopRegistrations: new ArrayList<PendingShopRegistrationBean>(0);
	}
	public void setPendingShopRegistration(List<PendingShopRegistrationBean> pendingShopRegistrations)
	{
		this.pendingShopRegistrations = pendingShopRegistrations;
	}
	
	/**
	 * Adds to the stored list directly; unlike the getter there is no null substitute, so
	 * setPendingShopRegistration must already have been called with a list.
	 */
	public void addPendingShopRegistration(PendingShopRegistrationBean toAdd)
	{
		this.pendingShopRegistrations.add( toAdd );
	}
   
   public WebServerBean[] getWebServers() 
   { 
   	List<WebServerBean> col = getWebServersCol();
      return col.toArray(new WebServerBean[col.size()]);
   }
   public List<WebServerBean> getWebServersCol() 
   { 
      return webServers != null ? webServers : new ArrayList<WebServerBean>(0);
   }
   public void setWebServers(List<WebServerBean> webServers) 
   { 
   	this.webServers = webServers;
   }
   
   /**
    * Linear search by display name, returning the first match or null; a stored bean whose display
    * name is null makes it throw.
    */
   public WebServerBean getWebServerBean( String displayName )
   {
   	for (WebServerBean bean : getWebServersCol())
   	{
   		if ( bean.getDisplayName().equals( displayName ) )
   		{
   			return bean;
   		}
   	}
   	return null;
   }
   
   public ListEmailServerSettingsBean getEmailServerSettingTable() 
   {
      return emailServerSettingTable;
   }
   public void setEmailServerSettingTable(ListEmailServerSettingsBean emailServerSettingTable) 
   {
      this.emailServerSettingTable = emailServerSettingTable;
   }
   public ListAdminContactsBean getAdminContactTable() 
   {
      return adminContactTable;
   }
   public void setAdminContactTable(ListAdminContactsBean adminContactTable) 
   {
      this.adminContactTable = adminContactTable;
   }
   
   public ListServerSettingsBean getServerSettingTable()
   {
      return serverSettingTable;
   }

   public void setServerSettingTable(ListServerSettingsBean serverSettingTable) 
   {
      this.serverSettingTable = serverSettingTable;
   }
   
      
   public LanguageBean[] getShownLanguages() 
   { 
   	List<LanguageBean> col = getShownLanguagesCol();
      return col.toArray(new LanguageBean[col.size()]);
   }
   public List<LanguageBean> getShownLanguagesCol() 
   { 
      return shownLanguages != null ? shownLanguages : new ArrayList<LanguageBean>(0);
   }   
   public void setShownLanguages(List<LanguageBean> shownLanguages) 
   { 
   	this.shownLanguages = shownLanguages;
   }
   public boolean isShowLanguage() 
   { 
   	return getShownLanguagesCol().size() > 0;
   }
   public ListLanguagesBean getLanguageTable() 
   {
      return languageTable;
   }
   public void setLanguageTable( ListLanguagesBean languageTable ) 
   {
      this.languageTable = languageTable;
   }
  
   public ProxyExcludeHostBean[] getProxyExcludeHosts() 
   { 
   	List<ProxyExcludeHostBean> col = getProxyExcludeHostsCol();
      return col.toArray(new ProxyExcludeHostBean[col.size()]);
   }
   public List<ProxyExcludeHostBean> getProxyExcludeHostsCol() 
   { 
      return proxyExcludeHosts != null ? proxyExcludeHosts : new ArrayList<ProxyExcludeHostBean>(0);
   }
   public void setProxyExcludeHosts(List<ProxyExcludeHostBean> proxyExcludeHosts) 
   { 
   	this.proxyExcludeHosts = proxyExcludeHosts;
   }
   
   public ListProxyExcludeHostBean getProxyExcludeHostTable()
   {
      return proxyExcludeHostTable;
   }
   public void setProxyExcludeHostTable(ListProxyExcludeHostBean proxyExcludeHostTable) 
   {
      this.proxyExcludeHostTable = proxyExcludeHostTable;
   }
   
   public String getProxyHost() 
   { 
   	return proxyHost;
   }
   public void setProxyHost(String proxyHost) 
   { 
   	this.proxyHost = proxyHost;
   }
   
   public String getProxyPort() 
   { 
   	return proxyPort;
   }
   public void setProxyPort(String proxyPort) 
   { 
   	this.proxyPort = proxyPort;
   }
   
   /**
    * Always HTTP; there is no setter, so the proxy type cannot be changed through this bean.
    */
   public String getProxyType() 
   { 
   	return IConstant$ProxyType.HTTP.name();
   }
   
   public String getProxyUsername() 
   { 
   	return proxyUsername;
   }
   public void setProxyUsername(String proxyUsername) 
   { 
   	this.proxyUsername = proxyUsername;
   }
   
   public String getProxyPassword() 
   { 
   	return proxyPassword;
   }
   public void setProxyPassword(String proxyPassword) 
   { 
   	this.proxyPassword = proxyPassword;
   }
   
   public ListSysUserBean getSysUserTable() 
   {
      return sysUserTable;
   }
   public void setSysUserTable(ListSysUserBean sysUserTable) 
   {
      this.sysUserTable = sysUserTable;
   }
   
   public ListSslCertificateBean getSslCertificateTable() 
   {
      return sslCertificateTable;
   }
   public void setSslCertificateTable(ListSslCertificateBean sslCertificateTable) 
   {
      this.sslCertificateTable = sslCertificateTable;
   }
   
   public List<ServerJobRunner> getServerJobRunnerList()
   {
      return serverJobRunnerList;
   }
   
   /**
    * Matches when the given id ends with a runner's id, so "job-r1" finds the runner "r1". A
    * runner with an empty id matches every id, and wins if it comes first. A null id throws once
    * the list is non-empty.
    */
   public ServerJobRunner getServerJobRunner( String id )
   {
      if ( getServerJobRunnerList() == null )
      {
         return null;
      }
      
      for ( ServerJobRunner runner : getServerJobRunnerList() )
      {
         if ( id.endsWith( runner.getId() ) )
         {
            return runner;
         }
      }
      
      return null;
   }
   
   public void setServerJobRunnerList( List< ServerJobRunner > serverJobRunnerList )
   {
      this.serverJobRunnerList = serverJobRunnerList;
   }
   
   public boolean isAllowLocalRunner()
   {
      return bAllowLocalRunner;
   }
   
   public void setAllowLocalRunner( boolean bAllowLocalRunner )
   {
      this.bAllowLocalRunner = bAllowLocalRunner;
   }
   
   /**
    * True when local running is allowed or at least one remote runner is listed.
    */
   public boolean canRunServerJobs()
   {
      return bAllowLocalRunner || !getServerJobRunnerList().isEmpty();
   }
   
   /**
    * Type "CBS" depends only on the local flag, even when runners exist. Any other type needs a
    * runner whose id ends the type, by the same suffix rule as getServerJobRunner. A null type
    * gives false.
    */
   public boolean canRunServerJobs( String type )
   {
      if ( "CBS".equals( type ) )
      {
         return bAllowLocalRunner;
      }
      else
      {
         return type != null && getServerJobRunnerList().stream().anyMatch( runner -> type.endsWith( runner.getId() ) );
      }
   }
   
   /**
    * The no-argument form passes the system config's own answer, so the proxy is used exactly when
    * isUseProxy is true.
    */
   public ProxySettings getProxySettings()
   {
      return getProxySettings( isUseProxy() );
   }
   
   /**
    * The argument can only turn the proxy off: because it is AND-ed with isUseProxy, true is
    * honoured only when the system config has both a host and a port. Host, port and credentials
    * come from this bean, while isUseProxy reads CbsConfig's system config.
    */
   public ProxySettings getProxySettings( boolean useProxy )
   {
      useProxy = isUseProxy() && useProxy;
      
      return new ProxySettings( 
         useProxy,
         getProxyType(), 
         getProxyHost(),
         getProxyPort(),
         getProxyUsername(),
         getProxyPassword() );
   }
   
   /**
    * True only when the system config's proxy host and port are both non-null and non-empty; host
    * "p" with port "" gives false.
    */
   public boolean isUseProxy()
   {
      return CbsConfig.getSystemConfig().getProxyHost() != null && CbsConfig.getSystemConfig().getProxyHost().length() > 0 &&
             CbsConfig.getSystemConfig().getProxyPort() != null && CbsConfig.getSystemConfig().getProxyPort().length() > 0;
   }
   
   
   public SnmpTrapRecvBean[] getSnmpTrapRecvs() 
   { 
   	List<SnmpTrapRecvBean> col = getSnmpTrapRecvsCol();
      return col.toArray(new SnmpTrapRecvBean[col.size()]);
   }
   public List<SnmpTrapRecvBean> getSnmpTrapRecvsCol() 
   { 
      return snmpTrapRecvs != null ? snmpTrapRecvs : new ArrayList<SnmpTrapRecvBean>(0);
   }
   public void setSnmpTrapRecvs(List<SnmpTrapRecvBean> snmpTrapRecvs) 
   { 
   	this.snmpTrapRecvs = snmpTrapRecvs;
   }
   
   public SnmpTrapRecvBean getNewSnmpTrapRecv() 
   {
      return newSnmpTrapRecv;
   }
   public void setNewSnmpTrapRecv(SnmpTrapRecvBean newSnmpTrapRecv) 
   {
      this.newSnmpTrapRecv = newSnmpTrapRecv;
   }
   
   public String getSnmpPort() { return sSnmpPort; }
	public void   setSnmpPort(String sSnmpPort) { this.sSnmpPort = sSnmpPort; }
	
	public String getCommunity() { return sCommunity; }
   public void   setCommunity(String sCommunity) { this.sCommunity = sCommunity; }
   
   public boolean getEnableSnmp() { return isEnableSnmp; }
   public void   setEnableSnmp(boolean isEnableSnmp) { this.isEnableSnmp = isEnableSnmp; }
   
   public boolean getSnmpTrapInfo() { return bSnmpTrapInfo; }
   public void setSnmpTrapInfo(boolean bSnmpTrapInfo) { this.bSnmpTrapInfo = bSnmpTrapInfo; }
   public boolean getSnmpTrapWarn() { return bSnmpTrapWarn; }
   public void setSnmpTrapWarn(boolean bSnmpTrapWarn) { this.bSnmpTrapWarn = bSnmpTrapWarn; }
   public boolean getSnmpTrapErr() { return bSnmpTrapErr; }
   public void setSnmpTrapErr(boolean bSnmpTrapErr) { this.bSnmpTrapErr = bSnmpTrapErr; }
   
   public String getSnmpStartIp() { return sSnmpStartIp; }
   public void   setSnmpStartIp(String sSnmpStartIp) { this.sSnmpStartIp = sSnmpStartIp; }
   
   public String getSnmpEndIp() { return sSnmpEndIp; }
   public void   setSnmpEndIp(String sSnmpEndIp) { this.sSnmpEndIp = sSnmpEndIp; }
   
   /**
    * Three fixed receiver slots bound to form fields, separate from the snmpTrapRecvs list.
    */
   public SnmpTrapRecvBean getSnmpTrapRecv1()
   {
      return snmpTrapRecv1;
   }
   
   public void setSnmpTrapRecv1( SnmpTrapRecvBean snmpTrapRecv1 )
   {
      this.snmpTrapRecv1 = snmpTrapRecv1;
   }
   
   public SnmpTrapRecvBean getSnmpTrapRecv2()
   {
      return snmpTrapRecv2;
   }
   
   public void setSnmpTrapRecv2( SnmpTrapRecvBean snmpTrapRecv2 )
   {
      this.snmpTrapRecv2 = snmpTrapRecv2;
   }
   
   public SnmpTrapRecvBean getSnmpTrapRecv3()
   {
      return snmpTrapRecv3;
   }
   
   public void setSnmpTrapRecv3(SnmpTrapRecvBean snmpTrapRecv3)
   {
      this.snmpTrapRecv3 = snmpTrapRecv3;
   }
   
   /**
    * Final, so subclasses cannot change how the report language is read or written.
    */
   public final String getSystemReportLanguage()
   {
      return systemReportLanguage;
   }
   
   public final void setSystemReportLanguage( String systemReportLanguage )
   {
      this.systemReportLanguage = systemReportLanguage;
   }
   
   public long getLastAnnouncement() 
   { 
   	return this.lastAnnouncement;
   }
   public void setLastAnnouncement(long lastAnnouncement) 
   { 
   	this.lastAnnouncement = lastAnnouncement;
   }
   
   public long getLastAnnouncementPubDate() 
   { 
   	return this.lastAnnouncementPubDate;
   }
   public void setLastAnnouncementPubDate(long lastAnnouncementPubDate) 
   { 
   	this.lastAnnouncementPubDate = lastAnnouncementPubDate;
   }
   
   public long getLastAlert() 
   { 
   	return this.lastAlert;
   }
   public void setLastAlert(long lastAlert) 
   { 
   	this.lastAlert = lastAlert;
   }
   
   public EditSysUserBean[] getSysUsers() 
   {
      List<EditSysUserBean> col = getSysUsersCol();
      return col.toArray(new EditSysUserBean[col.size()]);
   }
   public List<EditSysUserBean> getSysUsersCol() 
   { 
      return sysUsers != null ? sysUsers : new ArrayList<EditSysUserBean>(0);
   }   
   public void setSysUsers(List<EditSysUserBean> sysUsers) 
   { 
      this.sysUsers = sysUsers;
   }
   
   public DebugBean[] getDebugOptions() 
   {
      List<DebugBean> col = getDebugOptionsCol();
      return col.toArray(new DebugBean[col.size()]);
   }
   public List<DebugBean> getDebugOptionsCol() 
   { 
      return debugOptions != null ? debugOptions : new ArrayList<DebugBean>(0);
   }   
   public void setDebugOptions(List<DebugBean> debugOptions) 
   { 
      this.debugOptions = debugOptions;
   }
   
   public ListDebugsBean getDebugTable() 
   {
      return debugTable;
   }
   public void setDebugTable(ListDebugsBean debugTable) 
   {
      this.debugTable = debugTable;
   }
   
   
   public SslCertificate[] getSslCertificates() 
   {
      List<SslCertificate> col = getSslCertificatesCol();
      return col.toArray(new SslCertificate[col.size()]);
   }
   public List<SslCertificate> getSslCertificatesCol() 
   { 
      return sslCertificates != null ? sslCertificates : new ArrayList<SslCertificate>(0);
   }   
   public void setSslCertificates(List<SslCertificate> sslCertificates) 
   { 
      this.sslCertificates = sslCertificates;
   }
   /**
    * Linear search returning the first certificate with that id, or null; a stored certificate
    * with a null id makes it throw before later entries are checked.
    */
   public SslCertificate getSslCertificate(String id)
   {
      for (SslCertificate bean : getSslCertificatesCol())
      {
         if (bean.getId().equals(id))
         {
            return bean;
         }
      }
      return null;
   }
   
   public boolean isRebrand()
	{
		return rebrand;
	}
   
   public void setRebrand(boolean rebrand)
	{
		this.rebrand = rebrand;
	}
   
    public String getSoftwareUpdateUsername()
    {
        return softwareUpdateUsername;
    }
    
    public void setSoftwareUpdateUsername(String softwareUpdateUsername)
    {
        this.softwareUpdateUsername = softwareUpdateUsername;
    }
    
    public String getSoftwareUpdateHashedPwd()
    {
        return softwareUpdateHashedPwd;
    }
    
    public void setSoftwareUpdateHashedPwd(String softwareUpdateHashedPwd)
    {
        this.softwareUpdateHashedPwd = softwareUpdateHashedPwd;
    }
   
   public AllowedIPOnServerBean[] getAllowedIPOnServerOptions() 
   {
      List<AllowedIPOnServerBean> col = getAllowedIPOnServerOptionsCol();
      return col.toArray(new AllowedIPOnServerBean[col.size()]);
   }
   public List<AllowedIPOnServerBean> getAllowedIPOnServerOptionsCol() 
   { 
      return allowedIPOnServerOptions != null ? allowedIPOnServerOptions : new ArrayList<AllowedIPOnServerBean>(0);
   }   
   public void setAllowedIPOnServerOptions(List<AllowedIPOnServerBean> allowedIPOnServerOptions) 
   { 
      this.allowedIPOnServerOptions = allowedIPOnServerOptions;
   }
   
   public ListAllowedIPOnServerBean getAllowedIPOnServerTable() 
   {
      return allowedIPOnServerTable;
   }
   public void setAllowedIPOnServerTable(ListAllowedIPOnServerBean allowedIPOnServerTable) 
   {
      this.allowedIPOnServerTable = allowedIPOnServerTable;
   }
   
   public ReportSettingsBean getReportSettingsBean()
   {
      return reportSettingsBean;
   }
   
   public void setReportSettingsBean( ReportSettingsBean reportSettingsBean )
   {
      this.reportSettingsBean = reportSettingsBean;
   }

   public boolean getEnableConfigRecovery()
   {
      return bEnableConfigRecovery;
   }

   public void setEnableConfigRecovery( boolean bEnableConfigRecovery )
   {
      this.bEnableConfigRecovery = bEnableConfigRecovery;
   }

   public boolean isOneTimeUpdateAutoSave()
   {
      return bOneTimeUpdateAutoSave;
   }

   public void setOneTimeUpdateAutoSave( boolean bOneTimeAutoSaveUpdate )
   {
      this.bOneTimeUpdateAutoSave = bOneTimeAutoSaveUpdate;
   }

   public String getOneTimeMigrateVersion()
   {
      return sOneTimeMigrateVersion;
   }

   public void setOneTimeMigrateVersion( String sOneTimeMigrateVersion )
   {
      this.sOneTimeMigrateVersion = sOneTimeMigrateVersion;
   }
   
   public boolean isOneTimeMigratePolicies()
   {
      return bOneTimeMigratePolicies;
   }
   
   public void setOneTimeMigratePolicies( boolean bOneTimeMigratePolicies )
   {
      this.bOneTimeMigratePolicies = bOneTimeMigratePolicies;
   }

   public String getConfigRecoveryPath()
   {
      return sConfigRecoveryPath;
   }

   public void setConfigRecoveryPath( String sConfigRecoveryPath )
   {
      this.sConfigRecoveryPath = sConfigRecoveryPath;
   }
   
   public String getConfigRecoveryMode()
   {
      return sConfigRecoveryMode;
   }

   public void setConfigRecoveryMode( String sConfigRecoveryMode )
   {
      this.sConfigRecoveryMode = sConfigRecoveryMode;
   }
   
   public String[] getArchivalDates() 
   {
      List<String> col = getArchivalDatesCol();
      return col.toArray(new String[col.size()]);
   }

   public void setArchivalDates( List<String> alArchivalDates )
   {
      this.alArchivalDates = alArchivalDates;
   }

   public List<String> getArchivalDatesCol( )
   {
      return alArchivalDates != null ? alArchivalDates : new ArrayList<String>(0);
   }
   
   /**
    * Parses the last stored date as yyyy-MM-dd with the shared static locale, then formats it in
    * that locale's date format from the web resources. A null or empty list gives "", and any
    * parse or format failure is logged as a GUI config error and also gives "".
    */
   public String getLastArchivalDate()
   {
      try
      {
         if ( alArchivalDates == null || alArchivalDates.isEmpty() )
         {
            return "";
         }
         else
         {
            Date lastArchivalDate = DateUtil.parseDate( 
               alArchivalDates.get( alArchivalDates.size() - 1 ), "yyyy-MM-dd", locale );
            
            return DateUtil.formatDate( lastArchivalDate, DateUtil.getDateFormat( WebResources.getResources( locale ) ), locale );
         }
      }
      catch ( Throwable t )
      {
         ServerConfig.getSystemLog().logError( "[EditConfigBean.getLastArchivalDate][" + t.getClass().getName() + "] " + t.getMessage(), t,
            "", "", SystemLog.Type.GUIConfigError );
         return "";
      }
   }
   
   /**
    * Number of days from the last stored date to now, as a string, computed by
    * ReportUtil.getDaysBetween; a null or empty list gives "". Unlike getLastArchivalDate there is
    * no catch here, so a parsing failure reaches the caller.
    */
   public String getDaysSinceUploaded()
   {
      if ( alArchivalDates == null || alArchivalDates.isEmpty() )
      {
         return "";         
      }
      else
      {         
         Date lastArchivalDate =
            DateUtil.parseDate( alArchivalDates.get( alArchivalDates.size() - 1 ), "yyyy-MM-dd", locale );
        // Calendar.getInstance uses the JVM's default time zone and locale, not the shared static
        // locale.
        Date today = Calendar.getInstance().getTime();
        return String.valueOf( ReportUtil.getDaysBetween( lastArchivalDate, today ) );        
      }
   }
   
   public String getRecoveryDate()
   {
      return sRecoveryDate;
   }
   
   public void setRecoveryDate( String sRecoveryDate )
   {
      this.sRecoveryDate = sRecoveryDate;
   }
   
   public void setAutoSaveUseProxy(boolean autoSaveUseProxy)
   {
      this.autoSaveUseProxy = autoSaveUseProxy;
   }
   
   public boolean getAutoSaveUseProxy()
   {
      return autoSaveUseProxy;
   }
   
   public String getHostname() 
   { 
      return hostname;
   }
   public void setHostname(String hostname) 
   { 
      this.hostname = hostname;
   }
   
   public EditDestinationBean[] getDestinations() 
   {
      List<EditDestinationBean> col = getDestinationsCol();
      return col.toArray(new EditDestinationBean[col.size()]);
   }
   public List<EditDestinationBean> getDestinationsCol() 
   { 
      return dests != null ? dests : new ArrayList<EditDestinationBean>(0);
   }   
   public void setDestinations(List<EditDestinationBean> dests) 
   { 
      this.dests = dests;
   }
   
   public boolean isAdmin()
   {
      return isAdmin;
   }
   
   public void setAdmin( boolean isAdmin )
   {
      this.isAdmin = isAdmin;
   }
   
   /**
    * Null or "" gives null. The id is first mapped through User.getPreemptedDestinationOriginalID,
    * the mapped id is compared with each destination's id, and the first match is returned.
    */
   public EditDestinationBean getDestinationById(String destId)
   {
      if (destId == null ||"".equals(destId))
      {
         return null;
      }
      String id = User.getPreemptedDestinationOriginalID(destId);
      for (EditDestinationBean bean : getDestinationsCol())
      {
         if (bean.getID().equals(id))
         {
            return bean;
         }
      }
      return null;
   }
   
   /**
    * Compares destId unchanged, without the mapping getDestinationById applies. The match is
    * removed from the stored list (when dests is null, nothing can be found), its predefined cloud
    * copy is cleaned up, and then the bean is returned.
    */
   public EditDestinationBean removeDestinationById( String destId, String sManagerDestType )
   {
      if (destId == null ||"".equals(destId))
      {
         return null;
      }
      Iterator<EditDestinationBean> iter = getDestinationsCol().iterator();
      EditDestinationBean bean;
      while(iter.hasNext())
      {
         bean = iter.next();
         if (bean.getID().equals( destId ) )
         {
            iter.remove();

            // The list entry is already gone before cleanup starts; errors during cleanup are
            // logged inside removeCBKGoPreDest and do not reach the caller.
            removeCBKGoPreDest( bean, sManagerDestType );
            
            return bean;
         }
      }
      return null;
   }
   
   /**
    * Does nothing unless ServerConfig.isCbkGoEnabled() is true and the destination type is S3 or
    * Azure.
    */
   public void removeCBKGoPreDest( EditDestinationBean destBean, String sManagerDestType )
   {
      if ( !ServerConfig.isCbkGoEnabled() )
      {
         return;
      }
      
      String sDestType = destBean.getDestination();
      if ( !IConstant$Cloud.S3.name().equals( sDestType )
           && !IConstant$Cloud.Azure.name().equals( sDestType ) )
      {
         return;
      }
      
      // Because run() is called directly rather than start(), the body runs on the calling thread,
      // and the caller waits for the delete attempt to finish.
      new Thread ( "[EditConfigBean.removeCBKGoPreDest] " + destBean.getName() )
      {
         public void run()
         {
            String sType = destBean.getDestination();
            try
            {
               ServerConfig.getSystemLog().log( "[EditConfigBean.removeCBKGoPreDest] Delete Predefined Destination Start: (" + sType + ") " + destBean.getName(), "", "", SystemLog.Type.BMSDest );
               
               boolean isS3 = IConstant$Cloud.S3.name().equals( sType );
               
               // This check only adds a log line; the delete below is attempted in either drive
               // mode.
               if ( destBean.getDriveMode() != null && "onIxdaria".equals( destBean.getDriveMode() ) )
               {
                  ServerConfig.getSystemLog().log( "[EditConfigBean.removeCBKGoPreDest] No Predefined Destination Account found", "", "", SystemLog.Type.BMSDest );
               }
               
               // The delete has its own catch, so its failure is logged while the S3 cache removal
               // and the completion log still run.
               try
               {
                  PredefinedDestinationManager.deletePredefinedDestination( isS3 ? IConstant$Cloud.S3 : IConstant$Cloud.Azure, destBean );
               }
               catch ( Throwable t )
               {
                  ServerConfig.getSystemLog().logError( "[EditConfigBean.removeCBKGoPreDest][" + t.getClass().getName() + "] " + t.getMessage(), t, "", "", SystemLog.Type.BMSDest );
               }
               
               // to clear in memory from the beginning
               if ( isS3 )
               {
                  // Only S3 destinations are dropped from the manager's in-memory cache.
                  PredefinedDestinationManager.removeCachedDestination( destBean );
               }
               
               ServerConfig.getSystemLog().log( "[EditConfigBean.removeCBKGoPreDest] Delete Predefined Destination Completed: (" + sType + ") " + destBean.getName(), "", "", SystemLog.Type.BMSDest );
            }
            catch ( Throwable t )
            {
               // The outer catch logs a failure in logging or cache removal instead of throwing it
               // to the caller.
               ServerConfig.getSystemLog().logError( "[EditConfigBean.removeCBKGoPreDest][" + t.getClass().getName() + "] " + t.getMessage(), t, "", "", SystemLog.Type.BMSDest );
            }
         }
      }.run();
   }
   
   public ListDestinationsBean getDestinationTable() 
   {
      return destinationTable;
   }
   public void setDestinationTable(ListDestinationsBean destinationTable) 
   {
      this.destinationTable = destinationTable;
   }
   
   public void setUseEventLog(boolean useEventLog)
   {
      this.useEventLog = useEventLog;
   }
   
   public boolean getUseEventLog()
   {
      return useEventLog;
   }
   
   /**
    * Reads the same field as getUseEventLog, so both the is- and get- forms report useEventLog.
    */
   public boolean isUseEventLog()
   {
      return getUseEventLog();
   }
   
   public void setEventLogName(String sEventLogName)
   {
      this.sEventLogName = sEventLogName;
   }
   
   /**
    * Never null: an unset name reads as "".
    */
   public String getEventLogName()
   {
      return sEventLogName != null ? sEventLogName : "";
   }
   
   public String[] getLangOrderedList() 
   {
      List<String> col = getLangOrderedListCol();
      return col.toArray(new String[col.size()]);
   }
   public List<String> getLangOrderedListCol() 
   { 
      return langOrderedList != null ? langOrderedList : new ArrayList<String>(0);
   }   
   public void setLangOrderedList(List<String> langOrderedList) 
   { 
      this.langOrderedList = langOrderedList;
   }
   
   /**
    * Acts only when langOrderedList is not null. An empty list is filled with the values of the
    * shown languages that Index.isSupportLanguage accepts, in their order; if that leaves it
    * empty, "en" is added, along with an English LanguageBean in shownLanguages. The system report
    * language then falls back to the list's first entry when it is "" or unsupported. Example:
    * shown values "xx" (unsupported) and "de" (supported) with report language "" give the list
    * ["de"] and report language "de".
    */
   public void setDefaultLang()
   {
      // fill an empty language list with the shown languages, or English
      if( langOrderedList != null )
      {         
         if( langOrderedList.size() == 0 )
         {
            if( isShowLanguage() )
            {
               // The shown flag of each LanguageBean is not checked, so unticked languages are
               // added too when supported.
               for( LanguageBean bean : getShownLanguagesCol() )
               {
                  String lang =  bean.getValue();
                  if( !Index.isSupportLanguage( lang ) )
                  {
                     continue;
                  }
                  
                  langOrderedList.add( lang );
               }
            }
            
            if( langOrderedList.size() == 0 )
            {
               langOrderedList.add( "en" );
                
               // The English bean needs a list to go into, so a null shownLanguages is replaced by
               // a new one.
               if( shownLanguages == null )
               {
                  shownLanguages = new ArrayList <LanguageBean> ();
               }
               
               // support language list
               List<String> supportLang = Arrays.asList( WebResources.getSupportLanguages() );
               // "en" must be among the supported languages; otherwise index is -1 and the array
               // access below throws.
               int index = supportLang.indexOf( "en" );
               
               LanguageBean bean = new LanguageBean( 
                 WebResources.getLanguagePropertyName( index ), 
                 WebResources.getSupportLanguages()[index],
                 true );
               
               if( !shownLanguages.contains( bean ) )
               {
                  shownLanguages.add( bean );  
               }
               
            }
         }
         
         // system report default lang
         if( "".equals( systemReportLanguage ) || !Index.isSupportLanguage( systemReportLanguage ) ) 
         {
            // Reached with a non-empty list, since an empty list always gets "en" above; a list
            // that was already filled keeps its order, and its first entry is used.
            systemReportLanguage = langOrderedList.get( 0 );
         }
      }
   }
   
   public long getLastAnnounceBrandedPubDate()
   {
      return lastAnnounceBrandedPubDate;
   }
   
   public void setLastAnnounceBrandedPubDate( long lastAnnounceBrandedPubDate )
   {
      this.lastAnnounceBrandedPubDate = lastAnnounceBrandedPubDate;
   }
   
   public String getBrandingOBMFullNameSystem()
   {
      return sBrandingOBMFullNameSystem;
   }
   
   public void setBrandingOBMFullNameSystem( String sBrandingOBMFullNameSystem )
   {
      this.sBrandingOBMFullNameSystem = sBrandingOBMFullNameSystem;
   }
   
   public String getBrandingACBFullNameSystem()
   {
      return sBrandingACBFullNameSystem;
   }
   
   public void setBrandingACBFullNameSystem( String sBrandingACBFullNameSystem )
   {
      this.sBrandingACBFullNameSystem = sBrandingACBFullNameSystem;
   }
   
   public String getBrandingBrandedClientVersion()
   {
      return sBrandingBrandedClientVersion;
   }
   
   public void setBrandingBrandedClientVersion( String sBrandingBrandedClientVersion )
   {
      this.sBrandingBrandedClientVersion = sBrandingBrandedClientVersion;
   }
   
   public HashMap<String, String> getHmBrandingCBSShortName()
   {
      return hmBrandingCBSShortName;
   }
   
   public void setHmBrandingCBSShortName( HashMap<String, String> hmBrandingCBSShortName )
   {
      this.hmBrandingCBSShortName = hmBrandingCBSShortName;
   }
   
   public boolean isQnapAvailable()
   {
      return isQnapAvailable;
   }
   
   public void setQnapAvailable( boolean isQnapAvailable )
   {
      this.isQnapAvailable = isQnapAvailable;
   }
   
   public boolean isPreventSessionHijackingEnabled()
   {
      return bPreventSessionHijackingEnabled;
   }
   
   public void setPreventSessionHijackingEnabled( boolean bPreventSessionHijackingEnabled )
   {
      this.bPreventSessionHijackingEnabled = bPreventSessionHijackingEnabled;
   }
   
   public boolean isPreventDDOSEnabled()
   {
      return bPreventDdosEnabled;
   }
   
   public void setPreventDDOSEnabled( boolean bPreventDDOSEnabled )
   {
      this.bPreventDdosEnabled = bPreventDDOSEnabled;
   }
   
   public boolean isCheckHostNameEnabled()
   {
      return bCheckHostNameEnabled;
   }
   
   public void setCheckHostNameEnabled( boolean bCheckHostNameEnabled )
   {
      this.bCheckHostNameEnabled = bCheckHostNameEnabled;
   }
   
   public MFA getMfa()
   {
      return mfa;
   }
   
   public void setMfa( MFA mfa )
   {
      this.mfa = mfa;
   }
   
   public long getAccessibilityListLastModified()
   {
      return lAccessibilityListLastModified;
   }
   
   public void setAccessibilityListLastModified( long lAccessibilityListLastModified )
   {
      this.lAccessibilityListLastModified = lAccessibilityListLastModified;
   }
   
   public List<String> getBrandingArchival()
   {
      return lBrandingArchival;
   }
   
   public void setBrandingArchival( List<String> lBrandingArchival )
   {
      this.lBrandingArchival = lBrandingArchival;
   }
   
   public int getConfArchivalUploadHour()
   {
      return iConfArchivalUploadHour;
   }
   
   public void setConfArchivalUploadHour( int iConfArchivalUploadHour )
   {
      this.iConfArchivalUploadHour = iConfArchivalUploadHour;
   }
   
   public int getLicenseUsageUploadMinutes()
   {
      return iLicenseUsageUploadMinutes;
   }
   
   public void setLicenseUsageUploadMinutes( int iLicenseUsageUploadMinutes )
   {
      this.iLicenseUsageUploadMinutes = iLicenseUsageUploadMinutes;
   }
   
   public void setLastArchivalTime(long time)
   {
      this.lLastArchivalTime = time;
   }
   
   public long getLastArchivalTime()
   {
      return lLastArchivalTime;
   }
   
   @JsonIgnore
   public boolean isSyncedArchivalDates()
   {
      return bSyncedArchivalDates;
   }
      
   @JsonIgnore
   public void setSyncedArchivalDates( boolean bSyncedArchivalDates )
   {
      this.bSyncedArchivalDates = bSyncedArchivalDates;
   }
   
   public long getLastCompletedBuildStartTime()
   {
      return lLastCompletedBuildStartTime;
   }
   
   public void setLastCompletedBuildStartTime(long lLastCompletedBuildStartTime)
   {
      this.lLastCompletedBuildStartTime = lLastCompletedBuildStartTime;
   }
   
   public long getLastEmailAlertTime()
   {
      return lLastEmailAlertTime;
   }
   
   public void setLastEmailAlertTime( long lastEmailAlertTime )
   {
      this.lLastEmailAlertTime = lastEmailAlertTime;
   }
   
   public void setLastBrandingUpdatedTime(long lLastBrandingUpdatedTime)
   {
      this.lLastBrandingUpdatedTime = lLastBrandingUpdatedTime;
   }
   
   public long getLastBrandingUpdatedTime()
   {
      return lLastBrandingUpdatedTime;
   }

	public void setBrandingLastSavedTime( long lBrandingLastSavedTime )
	{
		this.lBrandingLastSavedTime = lBrandingLastSavedTime;
	}

	public long getBrandingLastSavedTime()
	{
		return lBrandingLastSavedTime;
	}
	
   public List<EditDestinationBean> getDelStandardDestList()
   {
      return deleteStandardDestList;
   }
   
   public void setDelStandardDestList( List<EditDestinationBean> deleteStandardDestList )
   {
      this.deleteStandardDestList = deleteStandardDestList;
   }
   
   public Admin$MobileRedemptionSettings getMobileRedemptionSettings()
   {
      return mobileRedemptionSettings;
   }

   public void setMobileRedemptionSettings( Admin$MobileRedemptionSettings mobileRedemptionSettings )
   {
      this.mobileRedemptionSettings = mobileRedemptionSettings;
   }

   public String getPort()
   {
      return sPort;
   }

   public String getProtocol()
   {
      return  sProtocol;
   }

   public void setPort( String sPort )
   {
      this.sPort = sPort;
   }

   public void setProtocol( String sProtocol )
   {
      this.sProtocol = sProtocol;
   }

   public RestoreDrill getRestoreDrill()
   {
      return restoreDrill;
   }

   public void setRestoreDrill( RestoreDrill restoreDrill )
   {
      this.restoreDrill = restoreDrill;
   }

	public String getSystemLogDir()
	{
		return sSystemLogDir;
	}
   
   public void setSystemLogDir( String systemLogDir )
   {
      sSystemLogDir = systemLogDir;
   }
      
   public ArrayList<SelectOption> getSystemLogCompressDateList()
   {
      return systemLogCompressDateList;
   }
   
   public void setSystemLogCompressDateList(ArrayList<SelectOption> systemLogCompressDateList  )
   {
      this.systemLogCompressDateList = systemLogCompressDateList ;
   }
   
   public int getSystemLogCompressDate()
   {
      return iSystemLogCompressDate;
   }
   
   public void setSystemLogCompressDate( int systemLogCompressDate )
   {
      this.iSystemLogCompressDate = systemLogCompressDate ;
   }
   
   public boolean isDeleteSystemLogs()
   {
      return bDeleteSystemLogs;
   }
   
   public void setDeleteSystemLogs( boolean deleteSystemLogs )
   {
      this.bDeleteSystemLogs = deleteSystemLogs ;
   }
   
   public ArrayList<SelectOption> getSystemLogDeleteDateList()
   {
      return systemLogDeleteDateList;
   }
   
   public void setSystemLogDeleteDateList(ArrayList<SelectOption> systemLogDeleteDateList  )
   {
      this.systemLogDeleteDateList = systemLogDeleteDateList ;
   }
   
   public int getSystemLogDeleteDate()
   {
      return iSystemLogDeleteDate;
   }
   
   public void setSystemLogDeleteDate( int systemLogDeleteDate )
   {
      this.iSystemLogDeleteDate = systemLogDeleteDate ;
   }
   
   public int  getCompressDailySysLogsOverDays()
   {
      return iCompressDailySysLogsOverDays;
   }
   
   public void setCompressDailySysLogsOverDays( int iCompressDailySysLogsOverDays )
   {
      this.iCompressDailySysLogsOverDays = iCompressDailySysLogsOverDays;
   }
   
   public int getDeleteDailySysLogsOverDays()
   {
      return iDeleteDailySysLogsOverDays;
   }
   
   public void setDeleteDailySysLogsOverDays( int deleteDailySysLogsOverDays  )
   {
      this.iDeleteDailySysLogsOverDays = deleteDailySysLogsOverDays;
   }
   
   /**
    * Derived from iDeleteDailySysLogsOverDays, so JSON leaves it out and carries only the day
    * count.
    */
   @JsonIgnore
   public boolean isDeleteDailySysLogs( )
   {
      return iDeleteDailySysLogsOverDays > 0;
   }
   
   
   //
   // inner class
   //
   
   public static class LanguageBean
   implements Serializable
   {
      private static final long serialVersionUID = 6806228716433016867L;
      
      private String lablel;
   	public String getLablel() { return this.lablel; }
   	public void setLablel(String lablel) { this.lablel = lablel; }
      
      private String value;
      public String getValue() { return this.value; }
   	public void setValue(String value) { this.value = value; }
      
      /**
       * One flag backs both isChecked/setChecked and getShown/setShown, so a change through either
       * name shows in the other.
       */
      private boolean show;
      public boolean isChecked() { return this.show; }
      public void setChecked(boolean show) { this.show = show; }
      /** The same show flag under the name the config JSON API uses ("Shown"; UpdateConfig). */
      public boolean getShown() { return this.show; }
      public void setShown(boolean show) { this.show = show; }
      /** The label is the language's resource property name (callers build it with getLanguagePropertyName); system.config.Index looks the display name up by it. */
      public String getPropertyName() { return this.lablel; }
      
      /**
       * Empty label and value, not shown.
       */
      public LanguageBean() { this("", "", false); }
      public LanguageBean(String lablel, String value, boolean show) 
      {
         this.lablel      = lablel;
         this.value       = value;
         this.show        = show;
      }
   }   
	
   /**
    * Holds the report alert settings; the two percentages start at 80 and 90 from the outer
    * constants.
    */
   public static class ReportSettingsBean
   {      
      private boolean enableReportAlert = false;
      private int percentReminderThreshold = REPORT_REMINDER_THRESHOLD;
      private int percentAlertThreshold = REPORT_ALERT_THRESHOLD;
      
      public boolean getEnableReportAlert() {return enableReportAlert;}
      public void setEnableReportAlert( boolean enableReportAlert ) { this.enableReportAlert = enableReportAlert; }
      
      public int getPercentReminderThreshold() {return percentReminderThreshold;}
      public void setPercentReminderThreshold( int percentReminderThreshold ){ this.percentReminderThreshold = percentReminderThreshold; }
      
      public int getPercentAlertThreshold() {return percentAlertThreshold;}
      public void setPercentAlertThreshold( int percentAlertThreshold ){ this.percentAlertThreshold = percentAlertThreshold; }
      
      /**
       * Makes a new bean and copies this one into it: scalars are copied, and the option lists go
       * through mergeSelectOptions with the new bean's empty lists.
       */
      public ReportSettingsBean clone()
      {
         ReportSettingsBean reportSettingBean = new ReportSettingsBean();
         
         reportSettingBean.enableReportAlert = this.enableReportAlert;
         reportSettingBean.percentReminderThreshold = this.percentReminderThreshold;
         reportSettingBean.percentAlertThreshold = this.percentAlertThreshold;
         copyReportSettings( reportSettingBean );
         
         return reportSettingBean;
      }
      
      /**
       * Copies from this bean into the argument, which must not be null.
       */
      public void copy( ReportSettingsBean reportSettingBean )
      {
         reportSettingBean.enableReportAlert = this.enableReportAlert;
         reportSettingBean.percentReminderThreshold = this.percentReminderThreshold;
         reportSettingBean.percentAlertThreshold = this.percentAlertThreshold;
         copyReportSettings( reportSettingBean );
      }

      /** The space report and consolidated report settings, as the EditConfigBean$ReportSettingsBean piece's clone copies them. */
      private void copyReportSettings( ReportSettingsBean bean )
      {
         // Scalar settings are copied outright; the three option lists below are combined by
         // CbsWebUtil.mergeSelectOptions with the target's current lists instead of being
         // assigned.
         bean.sendAdministratorConsolidatedReport = this.sendAdministratorConsolidatedReport;
         bean.sendLowDiskSpaceReminderAlertReport = this.sendLowDiskSpaceReminderAlertReport;
         bean.lowDiskSpaceReminderThreshold = this.lowDiskSpaceReminderThreshold;
         bean.lowDiskSpaceAlertThreshold = this.lowDiskSpaceAlertThreshold;
         bean.sendLowDestinationSpaceReminderAlertReport = this.sendLowDestinationSpaceReminderAlertReport;
         bean.lowDestinationSpaceReminderThreshold = this.lowDestinationSpaceReminderThreshold;
         bean.lowDestinationSpaceAlertThreshold = this.lowDestinationSpaceAlertThreshold;
         bean.thresholdList = CbsWebUtil.mergeSelectOptions(this.thresholdList, bean.thresholdList);
         bean.consolidatedReportSendHour = this.consolidatedReportSendHour;
         bean.consolidatedReportSendMin = this.consolidatedReportSendMin;
         bean.hourList = CbsWebUtil.mergeSelectOptions(this.hourList, bean.hourList);
         bean.minList = CbsWebUtil.mergeSelectOptions(this.minList, bean.minList);
      }
      
      public void reset(ActionMapping mapping, HttpServletRequest request )
      {
         // Only the four checkbox flags are cleared; thresholds and the send time keep their
         // values until the form sets them.
         setEnableReportAlert( false );
         // the other checkboxes, as the EditConfigBean$ReportSettingsBean piece clears them
         setSendLowDestinationSpaceReminderAlertReport( false );
         setSendLowDiskSpaceReminderAlertReport( false );
         setSendAdministratorConsolidatedReport( false );
      }          
    private boolean sendAdministratorConsolidatedReport;
    public boolean isSendAdministratorConsolidatedReport() {
        return sendAdministratorConsolidatedReport;
    }
    public void setSendAdministratorConsolidatedReport(boolean sendAdministratorConsolidatedReport) {
        this.sendAdministratorConsolidatedReport = sendAdministratorConsolidatedReport;
    }

    // The rest of ReportSettingsBean from the EditConfigBean$ReportSettingsBean piece (which stays out):
    // low disk / destination space reminder and alert settings, the consolidated report time and
    // the page's option lists, with that piece's defaults (on, 80 / 90, 06:00, empty lists).
    private boolean sendLowDiskSpaceReminderAlertReport = true;
    /**
     * 80 and 90 here match REPORT_REMINDER_THRESHOLD and REPORT_ALERT_THRESHOLD but are written as
     * literals, so changing those constants does not change these defaults.
     */
    private int lowDiskSpaceReminderThreshold = 80;
    private int lowDiskSpaceAlertThreshold = 90;
    private boolean sendLowDestinationSpaceReminderAlertReport = true;
    private int lowDestinationSpaceReminderThreshold = 80;
    private int lowDestinationSpaceAlertThreshold = 90;
    private List<SelectOption> thresholdList = new ArrayList<SelectOption>();
    /**
     * The default send time is 06:00.
     */
    private int consolidatedReportSendHour = 6;
    private int consolidatedReportSendMin = 0;
    private List<SelectOption> hourList = new ArrayList<SelectOption>();
    private List<SelectOption> minList = new ArrayList<SelectOption>();

    public boolean isSendLowDiskSpaceReminderAlertReport() { return sendLowDiskSpaceReminderAlertReport; }
    public void setSendLowDiskSpaceReminderAlertReport(boolean sendLowDiskSpaceReminderAlertReport) { this.sendLowDiskSpaceReminderAlertReport = sendLowDiskSpaceReminderAlertReport; }
    public int getLowDiskSpaceReminderThreshold() { return lowDiskSpaceReminderThreshold; }
    public void setLowDiskSpaceReminderThreshold(int lowDiskSpaceReminderThreshold) { this.lowDiskSpaceReminderThreshold = lowDiskSpaceReminderThreshold; }
    public int getLowDiskSpaceAlertThreshold() { return lowDiskSpaceAlertThreshold; }
    public void setLowDiskSpaceAlertThreshold(int lowDiskSpaceAlertThreshold) { this.lowDiskSpaceAlertThreshold = lowDiskSpaceAlertThreshold; }
    public boolean isSendLowDestinationSpaceReminderAlertReport() { return sendLowDestinationSpaceReminderAlertReport; }
    public void setSendLowDestinationSpaceReminderAlertReport(boolean sendLowDestinationSpaceReminderAlertReport) { this.sendLowDestinationSpaceReminderAlertReport = sendLowDestinationSpaceReminderAlertReport; }
    public int getLowDestinationSpaceReminderThreshold() { return lowDestinationSpaceReminderThreshold; }
    public void setLowDestinationSpaceReminderThreshold(int lowDestinationSpaceReminderThreshold) { this.lowDestinationSpaceReminderThreshold = lowDestinationSpaceReminderThreshold; }
    public int getLowDestinationSpaceAlertThreshold() { return lowDestinationSpaceAlertThreshold; }
    public void setLowDestinationSpaceAlertThreshold(int lowDestinationSpaceAlertThreshold) { this.lowDestinationSpaceAlertThreshold = lowDestinationSpaceAlertThreshold; }
    public List<SelectOption> getThresholdList() { return thresholdList; }
    public void setThresholdList(List<SelectOption> thresholdList) { this.thresholdList = thresholdList; }
    public int getConsolidatedReportSendHour() { return consolidatedReportSendHour; }
    public void setConsolidatedReportSendHour(int consolidatedReportSendHour) { this.consolidatedReportSendHour = consolidatedReportSendHour; }
    public int getConsolidatedReportSendMin() { return consolidatedReportSendMin; }
    public void setConsolidatedReportSendMin(int consolidatedReportSendMin) { this.consolidatedReportSendMin = consolidatedReportSendMin; }
    public List<SelectOption> getHourList() { return hourList; }
    public void setHourList(List<SelectOption> hourList) { this.hourList = hourList; }
    public List<SelectOption> getMinList() { return minList; }
    public void setMinList(List<SelectOption> minList) { this.minList = minList; }
   }
	
   /**
    * id, name and development are fixed at construction; only enabled has a setter, and copy()
    * gives an independent bean.
    */
   public static class DebugBean implements Serializable
   {
      private static final long serialVersionUID = 1;
      
      private String id;
      private String name;
      private boolean enabled;
      private boolean development;
      
      /**
       * The constructor takes development before enabled; passing them in the other order swaps
       * the two flags without any error.
       */
      public DebugBean( String id, String name, boolean developement, boolean enbled )
      {
         this.id = id;
         this.name = name;
         this.enabled = enbled;
         this.development = developement;
      }

      
      public String getId() 
      { 
         return id;
      }
      
      public String getName() 
      { 
         return name;
      }
      
      public boolean isEnabled() 
      {
         return enabled;
      }
      
      public void setEnabled( boolean b ) 
      { 
         this.enabled = b;
      }
      
      public boolean isDevelopment()
      {
         return development;
      }

      /** The option's key (its id) as the advanced-settings debug table lists it (system.advanced.Index "DebugKey"). */
      public String getKey()
      {
         return id;
      }

      /** The option's value as that table lists it: whether the option is on ("true"/"false"). */
      public String getValue()
      {
         return String.valueOf(enabled);
      }

      /** A separate bean with the same option, for the page's working copy of the saved list (system.advanced.Index.editDebug). */
      public DebugBean copy()
      {
         // Passes development, then enabled, matching the constructor's order.
         return new DebugBean(id, name, development, enabled);
      }
   }
   
   public static class SslCertificate
   implements Serializable
   {
      private static final long serialVersionUID = 1;
      
      /**
       * The entry has two sets of fields: a summary (serial number, issuer and dates) filled only
       * by the seven-argument constructor, and the full certificate state filled by the long
       * constructor, copy and clone.
       */
      private String id;
      private String serialNo;
      private String issuerCN;
      private String issuerOU;
      private String issuerOrg;
      private String issueDate;
      private String expireDate;


      public SslCertificate( String id, String serialNo, String issuerCN, String issuerOU, String issuerOrg, Date issueDate, Date expireDate )
      {
         this.id = id;
         this.serialNo = serialNo;
         this.issuerCN = issuerCN;
         this.issuerOU = issuerOU;
         this.issuerOrg = issuerOrg;
         // Dates are formatted once, here, with the shared static locale; a later locale change
         // does not reformat them.
         this.issueDate = DateUtil.formatDate( issueDate, DateUtil.MONTH_DAY_YEAR_TIME_24H, locale );
         this.expireDate = DateUtil.formatDate( expireDate, DateUtil.MONTH_DAY_YEAR_TIME_24H, locale );
      }

      /** The full certificate entry (the constructor copy() uses; members as in the 007 EditConfigBean$SslCertificate file). */
      public SslCertificate( String certificateId, String certificateName, String commonName, ArrayList< String > subjectAlternativeNames, String organizationalUnit, String organizationalName, String location, String state, String country, String status, PKCS10CertificationRequest csr, PrivateKey privateKey, X509Certificate sslCert, ArrayList< X509Certificate > caCertificates, String expiryDate, String csrString, String importSslType, String keyLength, String keyAlg, ArrayList< String > accessibleSubadmins, boolean readyBefore, String generateType, EditConfigBean$ACMECredentialsBean acmeCredentialsBean )
      {
         // This constructor sets only the full-entry fields; serialNo, the issuer fields,
         // issueDate and expireDate stay null.
         this.id = certificateId;
         this.certificateName = certificateName;
         this.commonName = commonName;
         this.subjectAlternativeNames = subjectAlternativeNames;
         this.organizationalUnit = organizationalUnit;
         this.organizationalName = organizationalName;
         this.location = location;
         this.state = state;
         this.country = country;
         this.status = status;
         this.csr = csr;
         this.privateKey = privateKey;
         this.sslCert = sslCert;
         this.caCertificates = caCertificates;
         this.expiryDate = expiryDate;
         this.csrString = csrString;
         this.importSslType = importSslType;
         this.keyLength = keyLength;
         this.keyAlg = keyAlg;
         this.accessibleSubadmins = accessibleSubadmins;
         // readyBefore stays set once the entry has been READY.
         this.readyBefore = readyBefore || EditConfigBean$SslCertificateStatus.READY.getStatus().equals( status );
         this.generateType = generateType;
         this.acmeCredentialsBean = acmeCredentialsBean;
      }

      public String getId()
      {
         return id;
      }

      public String getSerialNo()
      {
         return serialNo;
      }

      public String getIssuerCN()
      {
         return issuerCN;
      }

      public String getIssuerOU()
      {
         return issuerOU;
      }

      public String getIssuerOrg()
      {
         return issuerOrg;
      }

      public String getIssueDate()
      {
         return issueDate;
      }

      public String getExpireDate()
      {
         return expireDate;
      }
    private boolean readyBefore;
    private String generateType;
    private String status;
    private String state;
    private X509Certificate sslCert = null;
    private PrivateKey privateKey;
    private String organizationalUnit;
    private String organizationalName;
    private String certificateName;
    private String location;
    private String importSslType;
    private String expiryDate;
    private String csrString;
    private PKCS10CertificationRequest csr;
    private String country;
    private String commonName;
    private ArrayList< X509Certificate > caCertificates;
    private List< String > accessibleSubadmins;
    /** The same shallow copy as copy() (the name cbs.InitFile2 uses). */
    @Override
    public SslCertificate clone()
    {
        return copy();
    }

    /**
     * Builds a new entry through the full constructor, so the summary fields come out null. Only
     * accessibleSubadmins is put into a new list, and it must not be null, or the ArrayList
     * constructor throws. The SAN and CA lists, keys, certificates and the ACME bean are shared
     * with this entry.
     */
    public SslCertificate copy()
    {
        return new SslCertificate(
            getId(),
            getName(),
            getCommonName(),
            getSubjectAlternativeNames(),
            getOrganizationalUnit(),
            getOrganizationalName(),
            getLocation(),
            getState(),
            getCountry(),
            getStatus(),
            getCsr(),
            getPrivateKey(),
            getSslCert(),
            getCaCertificates(),
            getExpiryDate(),
            getCsrString(),
            getImportSslType(),
            getKeyLength(),
            getKeyAlg(),
            new ArrayList< String >(getAccessibleSubadmins()),
            isReadyBefore(),
            getGenerateType(),
            getAcmeCredentialsBean()
        );
    }
    public List< String > getAccessibleSubadmins()
    {
        return accessibleSubadmins;
    }
    public ArrayList< X509Certificate > getCaCertificates()
    {
        return caCertificates;
    }
    public String getCommonName()
    {
        return commonName;
    }
    public String getCountry()
    {
        return country;
    }
    public PKCS10CertificationRequest getCsr()
    {
        return csr;
    }
    public String getCsrString()
    {
        return csrString;
    }
    public String getExpiryDate()
    {
        return expiryDate;
    }
    public String getImportSslType()
    {
        return importSslType;
    }
    public String getLocation()
    {
        return location;
    }
    public String getName()
    {
        return certificateName;
    }
    public String getOrganizationalName()
    {
        return organizationalName;
    }
    public String getOrganizationalUnit()
    {
        return organizationalUnit;
    }
    public PrivateKey getPrivateKey()
    {
        return privateKey;
    }
    public X509Certificate getSslCert()
    {
        return sslCert;
    }
    public String getState()
    {
        return state;
    }
    public String getStatus()
    {
        return status;
    }
    /**
     * True only when generateType is the ImportSSL name; importSslType plays no part.
     */
    @JsonIgnore
    public boolean isImportSslFile()
    {
        return EditConfigBean$GenerateSSLType.ImportSSL.name().equals(getGenerateType());
    }
    /**
     * Whether the certificate renews itself (its generate type is AutoRenewCert); derived like
     * isImportSslFile (the EditConfigBean$SslCertificate piece's member).
     */
    @JsonIgnore
    public boolean isAutoRenewCert()
    {
        return EditConfigBean$GenerateSSLType.AutoRenewCert.name().equals(getGenerateType());
    }
    public boolean isReadyBefore()
    {
        return readyBefore;
    }
    public void setCaCertificates(ArrayList< X509Certificate > caCertificates)
    {
        this.caCertificates = caCertificates;
    }
    public void setCsr(PKCS10CertificationRequest csr)
    {
        this.csr = csr;
    }
    public void setPrivateKey(PrivateKey privateKey)
    {
        this.privateKey = privateKey;
    }
    public void setSslCert(X509Certificate sslCert)
    {
        this.sslCert = sslCert;
    }
    /**
     * Once status has been READY, readyBefore stays true. Example: CSR_PENDING, then READY, then
     * any other status still leaves readyBefore true.
     */
    public void setStatus(String status)
    {
        this.status = status;
        if (EditConfigBean$SslCertificateStatus.READY.getStatus().equals(status))
        {
            readyBefore = true;
        }
    }
    private ArrayList< String > subjectAlternativeNames;
    private String keyLength;
    private String keyAlg;
    private EditConfigBean$ACMECredentialsBean acmeCredentialsBean;
    public EditConfigBean$ACMECredentialsBean getAcmeCredentialsBean()
    {
        return acmeCredentialsBean;
    }
    public String getGenerateType()
    {
        return generateType;
    }
    public String getKeyAlg()
    {
        return keyAlg;
    }
    public String getKeyLength()
    {
        return keyLength;
    }
    public ArrayList< String > getSubjectAlternativeNames()
    {
        return subjectAlternativeNames;
    }
    // CSR subject setters and SAN refresh, as in the 007 EditConfigBean$SslCertificate file (CertificateRenewJob fills the entry from the issued certificate).
    public void setCommonName(String commonName)
    {
        this.commonName = commonName;
    }
    public void setOrganizationalUnit(String organizationalUnit)
    {
        this.organizationalUnit = organizationalUnit;
    }
    public void setOrganizationalName(String organizationalName)
    {
        this.organizationalName = organizationalName;
    }
    public void setLocation(String location)
    {
        this.location = location;
    }
    public void setState(String state)
    {
        this.state = state;
    }
    public void setCountry(String country)
    {
        this.country = country;
    }
    public void setExpiryDate(String expiryDate)
    {
        this.expiryDate = expiryDate;
    }
    /**
     * Replaces the SAN list with only the DNS and IP entries of the certificate (null certificate or
     * none: empty list); the list is assigned only after the whole scan succeeds.
     */
    @SneakyThrows
    public void updateSubjectAlternativeNames(X509Certificate cert)
    {
        ArrayList< String > sanList = new ArrayList<>();
        if (cert != null)
        {
            // @SneakyThrows lets the CertificateParsingException this call may throw pass
            // undeclared; the field then keeps its old list, because it is assigned only at the
            // end.
            Collection< List< ? > > subType = cert.getSubjectAlternativeNames();
            if (subType != null)
            {
                for (List< ? > nxtList : subType)
                {
                    if (nxtList == null || nxtList.size() < 2)
                    {
                        continue;
                    }
                    Object obj = nxtList.get(0);
                    if (Integer.valueOf(2).equals(obj) || Integer.valueOf(7).equals(obj)) // GeneralName dNSName (2) / iPAddress (7), the X509Certificate SAN type codes (CertificateConstants is in no file)
                    {
                        // For these two types the Java API gives the name as a String, so the cast
                        // holds.
                        sanList.add((String)nxtList.get(1));
                    }
                }
            }
        }
        subjectAlternativeNames = sanList;
    }
    // The SSL certificate page's members (009 EditSsl, NewSsl, NewSslBean, SaveSslTrigger), as in the 009
    // EditConfigBean$SslCertificate file.
    /** A new entry of the New SSL page: a fresh id, status CSR_PENDING, PEM import, key length "3072". */
    public SslCertificate()
    {
        // generateType is "" here, so isImportSslFile and isAutoRenewCert are both false even
        // though importSslType is PEM.
        this(com.ixdaria.afc.cxp.Key.generateID(), "", "", new ArrayList<>(), "", "", "", "", "", EditConfigBean$SslCertificateStatus.CSR_PENDING.getStatus(), null, null, null, new ArrayList<>(), "", "",
             com.ixdaria.cbs.system.config.cert.NewSsl$ImportSslType.PEM.getValue(), "3072", "", new ArrayList<>(), false, "", null);
    }
    public void setId(String id)
    {
        this.id = id;
    }
    public void setCsrString(String csrString)
    {
        this.csrString = csrString;
    }
    public void setAccessibleSubadmins(List< String > accessibleSubadmins)
    {
        this.accessibleSubadmins = accessibleSubadmins;
    }
    /**
     * Struts calls it before filling the form from a request; this entry has no checkbox-bound flag
     * (isImportSslFile is derived from generateType), so nothing is cleared.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
    }
    /** Copies this entry's values onto target (shallow, as copy()); returns target. */
    public SslCertificate clone(SslCertificate target)
    {
        // Goes through copy(), so target gets a new accessibleSubadmins list while the other
        // objects are shared; target's summary fields are left as they were, and target must not
        // be null.
        SslCertificate c = copy();
        target.id = c.id; target.certificateName = c.certificateName; target.commonName = c.commonName;
        target.subjectAlternativeNames = c.subjectAlternativeNames; target.organizationalUnit = c.organizationalUnit;
        target.organizationalName = c.organizationalName; target.location = c.location; target.state = c.state;
        target.country = c.country; target.status = c.status; target.csr = c.csr; target.privateKey = c.privateKey;
        target.sslCert = c.sslCert; target.caCertificates = c.caCertificates; target.expiryDate = c.expiryDate;
        target.csrString = c.csrString; target.importSslType = c.importSslType; target.keyLength = c.keyLength;
        target.keyAlg = c.keyAlg; target.accessibleSubadmins = c.accessibleSubadmins; target.readyBefore = c.readyBefore;
        target.generateType = c.generateType; target.acmeCredentialsBean = c.acmeCredentialsBean;
        return target;
    }
   }
   
   /**
    * start and end are stored as given, with no check of format or order.
    */
   public static class AllowedIPOnServerBean implements Serializable
   {
      private String start;
      private String end;
      
      public AllowedIPOnServerBean( String start, String end )
      {
         this.start = start;
         this.end = end;
      }

      public String getStart()
      {
         return start;
      }
      
      public void setStart( String start )
      {
         this.start = start;
      }
      
      public String getEnd()
      {
         return end;
      }
      
      public void setEnd( String end )
      {
         this.end = end;
      }

      /** A separate bean with the same range, for the page's working copy of the saved list (system.advanced.Index.editAllowedIPOnServer). */
      public AllowedIPOnServerBean copy()
      {
         return new AllowedIPOnServerBean(start, end);
      }
   }
   
   /**
    * Holds both a single data string and a host, trap port and enable flag; only data takes part
    * in equals.
    */
   public static class SnmpTrapRecvBean implements Serializable
   {
      /**
       * data is "" unless set; equals calls data.equals, so a null data makes equals throw.
       */
      private String data;
      
      public String getData() { return this.data; }
      public void   setData(String data) { this.data = data; }
      
      public SnmpTrapRecvBean()
      {
         this("");
      }
      public SnmpTrapRecvBean(String data)
      {
       this.data = data;  
      }

      /*
       * The receiver as its callers read and fill it (cbs.ServerConfig, Index, UpdateConfig,
       * GetSystemSetting, SnmpAgent and the snmpTrapRecvN.host/.trapPort form fields): host, trap
       * port and whether it is enabled.
       */
      private String host;
      private String trapPort;
      private boolean enable;

      /**
       * data stays "" here, so two receivers built with this constructor are equal under equals
       * even when their hosts differ.
       */
      public SnmpTrapRecvBean(String host, String trapPort, boolean enable)
      {
         this("");
         this.host = host;
         this.trapPort = trapPort;
         this.enable = enable;
      }

      public String getHost() { return this.host; }
      public void setHost(String host) { this.host = host; }
      public String getTrapPort() { return this.trapPort; }
      public void setTrapPort(String trapPort) { this.trapPort = trapPort; }
      public boolean getEnable() { return this.enable; }
      public void setEnable(boolean enable) { this.enable = enable; }
      
      /**
       * Compares data only; host, trapPort and enable are ignored, and any object that is not a
       * receiver gives false.
       */
      public boolean equals( Object obj )
      {
         if( obj instanceof SnmpTrapRecvBean )
         {
            SnmpTrapRecvBean temp = (SnmpTrapRecvBean)obj;
            return this.data.equals( temp.data ); 
         }
         return false;
      }
   }
   
   public static class ProxyExcludeHostBean implements Serializable
   {
      private String host;
      
      public String getHost() { return this.host; }
      public void   setHost(String host) { this.host = host; }
      
      public ProxyExcludeHostBean( String host )
      {
         this.host = host;
      }
   }  
   
   public static class PendingShopRegistrationBean implements Serializable
   {
   	/**
   	 * email, shop and the license array are null, and orderNumber is 0, until set.
   	 */
   	private String email;
   	private String shop;
   	private PendingUserLicenseBean[] pendingUserLicenses;
   	private int orderNumber;
   	
   	public String getEmail()
		{
			return email;
		}
		public void setEmail( String email )
		{
			this.email = email;
		}
		public String getShop()
		{
			return shop;
		}
		public void setShop( String shop )
		{
			this.shop = shop;
		}
		public PendingUserLicenseBean[] getPendingUserLicenses()
		{
			return pendingUserLicenses;
		}
		public void setPendingUserLicenses( PendingUserLicenseBean[] pendingUserLicenses )
		{
			this.pendingUserLicenses = pendingUserLicenses;
		}
   	
		public int getOrderNumber() 
		{
			return orderNumber;
		}
		public void setOrderNumber(int orderNumber) 
		{
			this.orderNumber = orderNumber;
		}

		/*
		 * The account whose shop registration is still to be sent (members of the
		 * EditConfigBean$PendingShopRegistrationBean piece, which stays out because EditConfigBean
		 * nests this class; callers: UpdateConfig, obs.core.job.ShopRegistrationJob): its id,
		 * whether it is a system user (admin) rather than a backup user, and the version it runs.
		 */
		private String id = "";
		/**
		 * admin is false by default; id and runVersion start as "" and are replaced by the
		 * three-argument constructor.
		 */
		private boolean admin;
		private String runVersion = "";

		public PendingShopRegistrationBean()
		{
		}

		public PendingShopRegistrationBean(String id, String runVersion, boolean admin)
		{
			this.id = id;
			this.runVersion = runVersion;
			this.admin = admin;
		}

		public String getId()
		{
			return id;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public boolean isAdmin()
		{
			return admin;
		}

		public void setAdmin(boolean admin)
		{
			this.admin = admin;
		}

		public String getRunVersion()
		{
			return runVersion;
		}

		public void setRunVersion(String runVersion)
		{
			this.runVersion = runVersion;
		}
		
		/**
		 * The three counters start at 0, and product and addon at null.
		 */
		public static class PendingUserLicenseBean implements Serializable
	   {
			private int numberProtectedAccount;
			private int numberRegisteredAccount;
			private int increase;		
			private String product;
			private String addon;
			
			public int getNumberProtectedAccount()
			{
				return numberProtectedAccount;
			}
			public void setNumberProtectedAccount( int numberProtectedAccount )
			{
				this.numberProtectedAccount = numberProtectedAccount;
			}
			public int getNumberRegisteredAccount()
			{
				return numberRegisteredAccount;
			}
			public void setNumberRegisteredAccount( int numberRegisteredAccount )
			{
				this.numberRegisteredAccount = numberRegisteredAccount;
			}
			public int getIncrease()
			{
				return increase;
			}
			public void setIncrease( int increase )
			{
				this.increase = increase;
			}
			public String getProduct()
			{
				return product;
			}
			public void setProduct( String product )
			{
				this.product = product;
			}
			public String getAddon()
			{
				return addon;
			}
			public void setAddon( String addOn )
			{
				this.addon = addOn;
			}
	   }
   }
   
   
   /**
    * Server settings built on EmailSenderBean's sender and credential fields. MAX_LENGTH here (256)
    * hides EmailSenderBean's 512 for code that refers to it through ServerBean.
    */
   public static class ServerBean extends EmailSenderBean {
      
      public static final int MAX_LENGTH = 256;
      private String server;
      private int port;
      private boolean isSSLchecked;
      /**
       * No constructor sets startTLS, so it stays null until setStartTLS is called.
       */
      private String startTLS;
      
      /**
       * Empty server, port -1 and no SSL; the empty sender address goes to EmailSenderBean.
       */
      public ServerBean()
      {
         this("", -1, false, "");
      }

      public ServerBean( String server, int port, boolean isSSLchecked, String senderAddress )
      {
         // EmailSenderBean(String) leaves recipient, title, username and password as "".
         super(senderAddress); 
         this.server       = server;
         this.port         = port;
         this.isSSLchecked = isSSLchecked;
      }
      
      public String getServer()
      {
         return server;
      }

      public void setServer( String server )
      {
         this.server = server;
      }

      public int getPort()
      {
         return port;
      }

      public void setPort( int port )
      {
         this.port = port;
      }

      public boolean isUseSSL()
      {
      	return isSSLchecked;
      }

      /**
       * Named setuseSSL; bean introspection reads the property after "set" as "useSSL", the same
       * name isUseSSL yields, so the two pair as one property.
       */
      public void setuseSSL( boolean isSSLchecked )
      {
         this.isSSLchecked = isSSLchecked;
      }

		public String getStartTLS()
		{
			return startTLS;
		}

		public void setStartTLS( String startTLS )
		{
			this.startTLS = startTLS;
		}
      
      
   }
   
   public static class SMTP extends ServerBean {
      
      /**
       * display, enable and needAuthentication belong to this class; server, port, SSL, sender and
       * credentials come from ServerBean and EmailSenderBean.
       */
      private String display;
   	private boolean enable;
   	private boolean needAuthentication;

      /**
       * Empty display, server, credentials and sender, port -1, no SSL and no authentication.
       */
      public SMTP() { this("", "", -1, false, "", "", false, "" );}
      public SMTP( String display, String server, int port, boolean isSSLchecked, String username, String password, boolean needAuthentication, String senderAddress )
      {
         super( server, port, isSSLchecked, senderAddress );
         // Credentials are stored in EmailSenderBean through its setters, the same fields
         // getAuthUser and getAuthPwd read.
         super.setUsername( username );
         super.setPassword( password );
         
         this.display         = display;
         this.needAuthentication    = needAuthentication;     
      }

      /**
       * The console's SMTP form (009 EditEmailServerSetting): mail server type, OAuth2 region and
       * refresh token, host, login, the int port, protocol, last test time and result, the secure
       * protocol and authentication flags, the report sender and the owner. tls keeps its default.
       */
      public SMTP( String mailServerType, String region, String refreshToken, String hostName, String authUser, String authPwd, int port, String protocol,
                   long smtpTestConnTime, String smtpTestConnResult, boolean secureProtocol, boolean auth, EditConfigBean$EmailBean reportSender, String owner )
      {
         // secureProtocol fills both the inherited SSL flag and the secureProtocol field, so
         // isUseSSL and isSecureProtocol start equal; the sender address is the report sender's
         // email, or "" when reportSender is null.
         this( "", hostName, port, secureProtocol, authUser, authPwd, auth, reportSender == null ? "" : reportSender.getEmail() );
         this.mailServerType = mailServerType;
         this.region = region;
         this.refreshToken = refreshToken;
         this.protocol = protocol;
         this.smtpTestConnTime = smtpTestConnTime;
         this.smtpTestConnResult = smtpTestConnResult;
         this.secureProtocol = secureProtocol;
         this.reportSender = reportSender;
         this.owner = owner;
      }

      /** The same with the TLS version (UpdateConfig; the full form of the EditConfigBean$SMTP piece). */
      public SMTP( String mailServerType, String region, String refreshToken, String hostName, String authUser, String authPwd, int port, String protocol, String tls,
                   long smtpTestConnTime, String smtpTestConnResult, boolean secureProtocol, boolean auth, EditConfigBean$EmailBean reportSender, String owner )
      {
         // Builds everything through the fourteen-argument form, then replaces the default TLS
         // value.
         this( mailServerType, region, refreshToken, hostName, authUser, authPwd, port, protocol, smtpTestConnTime, smtpTestConnResult, secureProtocol, auth, reportSender, owner );
         this.tls = tls;
      }

      // The newer SMTP form's names for the values this form keeps as server, username,
      // password and needAuthentication.
      public String getHostName() { return getServer(); }
      public String getAuthUser() { return getUsername(); }
      public String getAuthPwd() { return getPassword(); }
      public boolean isAuth() { return isNeedAuthentication(); }

      public String getDisplay() { return display; }
      public void setDisplay( String display ) { this.display = display; }

      public boolean isEnable() { return enable; }
      public void setEnable( boolean enable ) { this.enable = enable; }
      
      public boolean isNeedAuthentication() { return needAuthentication; }
      public void setNeedAuthentication( boolean needAuthentication ) { this.needAuthentication = needAuthentication; }
      
      public static class Index{
         
         /**
          * Resource keys returned as fixed strings.
          */
         public String getDisplayValue(){ return "smtpServer.displayValue"; }
         
         public String getValue(){ return "smtpServer.value"; }
      }
      
    private boolean secureProtocol = false;
    /**
     * The default TLS value, kept by every constructor except the one that takes tls.
     */
    private String tls = SMTPMailer$TLS.TLS1_3.getValue();
    private EditConfigBean$EmailBean reportSender = new EditConfigBean$EmailBean();
    private String protocol = "";
    private String owner;
    private OAuthToken oAuthTokenCache;
    private String refreshToken = "";
    // Timestamp of the last failed connection and the number of failed attempts
    private long lastConnectionFailed = -1;
    private int failedCount = 0;
    public int getFailedCount()
    {
        return failedCount;
    }
    public long getLastConnectionFailed()
    {
        return lastConnectionFailed;
    }
    @JsonIgnore
    public OAuthToken getOAuthTokens()
    {
        // Servers that are not OAuth2 never get a token object.
        if ( !isOAuth2() )
            return null;
        // Made once from refreshToken and cached; new Date(0) is the epoch. Changing the refresh
        // token afterwards does not replace the cached object, and with an empty or null refresh
        // token the result is null.
        if ( oAuthTokenCache == null && refreshToken != null && !refreshToken.isEmpty() )
            oAuthTokenCache = new OAuthToken( null, refreshToken, new Date( 0 ), null );
        return oAuthTokenCache;
    }
    public String getOwner()
    {
        // A null owner reads as "".
        return owner == null ? "" : owner;
    }
    public final String getProtocol()
    {
        return protocol;
    }
    public EditConfigBean$EmailBean getReportSender()
    {
        return reportSender;
    }
    /**
     * Retrieve the TLS version for SSL to use during handshake.
     *
     * @return the TLS version
     */
    public String getTls()
    {
        return tls;
    }
    public boolean isSecureProtocol()
    {
        return secureProtocol;
    }
    public void setFailedCount( int failedCount )
    {
        this.failedCount = failedCount;
    }
    public void setLastConnectionFailed( long lastConnectionFailed )
    {
        this.lastConnectionFailed = lastConnectionFailed;
    }
    private String mailServerType = "";
    /**
     * Only the MS365 and GMAIL types count; the default "" does not.
     */
    public boolean isOAuth2()
    {
        return EditEmailServerSettingBean$MailServerType.MS365.name().equals( mailServerType ) || EditEmailServerSettingBean$MailServerType.GMAIL.name().equals( mailServerType );
    }
    // Setters of the newer SMTP form for the values this form keeps as server, username,
    // password and needAuthentication.
    public void setHostName( String hostName ) { setServer( hostName ); }
    public void setAuthUser( String authUser ) { setUsername( authUser ); }
    public void setAuthPwd( String authPwd ) { setPassword( authPwd ); }
    public void setAuth( boolean auth ) { setNeedAuthentication( auth ); }
    /**
     * The form reset EditEmailServerSettingBean.reset calls: unchecked checkboxes are not submitted,
     * so authentication and secure protocol are cleared before the form is filled, and the report
     * sender resets too (as the EditConfigBean$SMTP form copy does).
     */
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        setAuth( false );
        setSecureProtocol( false );
        // A null report sender is skipped rather than reset.
        if ( getReportSender() != null )
        {
            getReportSender().reset( mapping, request );
        }
    }
    private String region = "";
    private long smtpTestConnTime = -1;
    private String smtpTestConnResult = "";
    public final void setProtocol( String protocol )
    {
        this.protocol = protocol;
    }
    /**
     * Retrieve the EPOCH time of the last SMTP test connection
     *
     * @return long
     */
    public long getSmtpTestConnTime()
    {
        return smtpTestConnTime;
    }
    /**
     * Retrieve the result of the last SMTP test
     *
     * @return String
     */
    public String getSmtpTestConnResult()
    {
        return smtpTestConnResult;
    }
    /**
     * @param secureProtocol boolean
     */
    public void setSecureProtocol( boolean secureProtocol )
    {
        this.secureProtocol = secureProtocol;
    }
    public void setReportSender( EditConfigBean$EmailBean reportSender )
    {
        this.reportSender = reportSender;
    }
    public void setOwner( String owner )
    {
        this.owner = owner;
    }
    public String getRegion()
    {
        return region;
    }
    public void setRegion( String region )
    {
        this.region = region;
    }
    public String getMailServerType()
    {
        return mailServerType;
    }
    public void setMailServerType( String mailServerType )
    {
        this.mailServerType = mailServerType;
    }
    public String getRefreshToken()
    {
        return refreshToken;
    }
    public void setRefreshToken( String refreshToken )
    {
        this.refreshToken = refreshToken;
    }

    /**
     * A copy of the entry for a console page (system.config.Index lists the SMTP servers an admin
     * may see as copies): every setting, the last test time and result; not the failure counters
     * or the cached OAuth token (see failedCount/oAuthTokenCache).
     */
    public SMTP copy()
    {
        // The copy constructor sets the sender address from the report sender's email, and the
        // line below then overwrites it with this entry's own address. The report sender object is
        // shared, not copied.
        SMTP smtp = new SMTP( mailServerType, region, refreshToken, getHostName(), getAuthUser(), getAuthPwd(), getPort(), protocol, tls,
                              smtpTestConnTime, smtpTestConnResult, secureProtocol, isNeedAuthentication(), reportSender, owner );
        smtp.setDisplay( display );
        smtp.setEnable( enable );
        smtp.setuseSSL( isUseSSL() );
        smtp.setStartTLS( getStartTLS() );
        smtp.setSenderAddress( getSenderAddress() );
        smtp.setSenderTitle( getSenderTitle() );
        return smtp;
    }
   }   
   
   /**
    * A connector described in two ways: by display name, address list and file path, from the
    * four-string constructor; and by ip, port, protocol and tuning values. The display name links
    * the two as ip:port.
    */
   public static class WebServerBean
   implements Serializable
   {
      private String id;
      private String displayName;
      private List<String> webaddresslist;
      private String filepath;
         
      public int getId() { return serverId; } // the connector's row id (callers: system.config.Index, UpdateBranding, EditServerSetting); the $WebServerBean piece's form
      public void setId(String id) { this.id = id; }
      
      public String getDisplayName() { return displayName; }
      public void setDisplayName(String displayName) { this.displayName = displayName; }
      
      /**
       * The first address in the list, or "" when the list is empty.
       */
      public String getWebaddress() 
      { return getWebaddresslist().size() == 0 ? "" : getWebaddresslist().get(0); }
      /**
       * Replaces the list's contents only when it already holds at least one address; on an empty
       * list nothing is stored, and getWebaddress stays "". Example: ["a","b"] followed by
       * setWebaddress("c") gives ["c"].
       */
      public void setWebaddress(String webaddress) 
   	{ 
   	   if (getWebaddresslist().size() > 0)
   	   {
   	   	getWebaddresslist().clear();
   	   	addWebaddress(webaddress);
   	   }
      }
      
      /**
       * Created on first use, so this getter never returns null.
       */
      public List<String> getWebaddresslist() 
      { 
   		if (webaddresslist == null)
   		{
   			setWebaddresslist(new ArrayList<String>());
   		}
   		return webaddresslist; 
      }
      public void setWebaddresslist(List<String> webaddresslist) 
      { this.webaddresslist = webaddresslist; }
      
   	/**
   	 * Skips an address already in the list, compared with equals.
   	 */
   	public void addWebaddress(String webaddress) 
   	{ 
   		if (!getWebaddresslist().contains( webaddress ) )
   		{
   			getWebaddresslist().add( webaddress ); 
   		}
   	}   
   	public void delWebaddress(String webaddress) 
   	{ getWebaddresslist().remove( webaddress ); }   
      
      public String getFilepath() { return filepath; }
      public void setFilepath(String filepath) { this.filepath = filepath; }       
      
      public WebServerBean()
      {
         // The display name is "" here and is not rebuilt from ip and port until setIp or setPort
         // is called.
         this("","","","");
         // An unsaved connector (the EditConfigBean$WebServerBean piece's default): id -1, no
         // address, port or protocol; tuning values start from the connector attribute defaults.
         this.serverId = -1;
         this.ipAddress = "";
         this.portNumber = "";
         this.protocol = "";
         this.maxThreads = com.ixdaria.connector.element.IExecutorConstants$StandardAttribute.MAX_THREADS.getDefaultValue();
         this.maxConnections = com.ixdaria.connector.element.IConnectorConstants.StandardAttribute.MAX_CONNECTIONS.getDefaultValue();
         this.connectionTimeout = com.ixdaria.connector.element.IConnectorConstants.StandardAttribute.CONNECTION_TIMEOUT.getDefaultValue();
         this.connectionUploadTimeout = com.ixdaria.connector.element.IHttpConnectorConstants.HttpStandardAttribute.CONNECTION_UPLOAD_TIMEOUT.getDefaultValue();
         this.maxKeepAliveRequests = com.ixdaria.connector.element.IHttpConnectorConstants.HttpStandardAttribute.MAX_KEEP_ALIVE_REQUESTS.getDefaultValue();
         this.socketRxBufferSize = com.ixdaria.connector.element.IConnectorConstants.JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue();
         this.socketTxBufferSize = com.ixdaria.connector.element.IConnectorConstants.JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue();
         this.sslCertificateId = "";
         this.enableProtocolList = true;
      }

      /**
       * One web server connector (members of the EditConfigBean$WebServerBean piece, which stays
       * out because EditConfigBean nests WebServerBean). Its display name is "ip:port".
       */
      public WebServerBean(int id, String ip, String port, String protocol,
                           String maxThreads, String maxConn, String connTimeout, String connUploadTimeout, String maxKeepAliveReq,
                           String rxBufSize, String txBufSize,
                           String sslCertificateId, boolean enableProtocolList)
      {
         // The display name is built as ip:port; for example, ip "a" and port "80" give "a:80".
         this("", ip + ":" + port, "", "");
         this.serverId = id;
         this.ipAddress = ip;
         this.portNumber = port;
         this.protocol = protocol;
         this.maxThreads = maxThreads;
         this.maxConnections = maxConn;
         this.connectionTimeout = connTimeout;
         this.connectionUploadTimeout = connUploadTimeout;
         this.maxKeepAliveRequests = maxKeepAliveReq;
         this.socketRxBufferSize = rxBufSize;
         this.socketTxBufferSize = txBufSize;
         this.sslCertificateId = sslCertificateId;
         this.enableProtocolList = enableProtocolList;
      }
      
      public WebServerBean(String id, String displayName, String webaddresslist, String filepath)
      {
         this.id            = id;   
         this.displayName   = displayName;
         this.filepath      = filepath;
         this.webaddresslist = new ArrayList<String>();
         // A null or empty address leaves the list empty.
         if (webaddresslist != null && webaddresslist.length() > 0)
         {
      	 this.webaddresslist.add(webaddresslist);
         }
      }
      
      /**
       * Compares display names only. list.contains, indexOf and remove call this version, while a
       * direct call with a WebServerBean-typed argument picks equals(WebServerBean) at compile
       * time. A null display name makes it throw.
       */
      public boolean equals( Object obj )
      {
         if( obj instanceof WebServerBean)
         {
            WebServerBean temp = (WebServerBean)obj;
            return this.displayName.equals( temp.displayName ); 
         }
         return false;
      }
      
      public static class Index
      {      
         public String getLabel() { return "webServerBean.label"; }
         public String getServerName() { return "webServerBean.serverName"; }
         public String getWebServerData() { return "webServerBean.data"; }
      }      
    private String socketRxBufferSize, socketTxBufferSize;
    private String sslCertificateId;
    private String protocol;
    private String portNumber;
    private String maxThreads, maxConnections, connectionTimeout, connectionUploadTimeout, maxKeepAliveRequests;
    private String ipAddress;
    public String getConnTimeout()
    {
        return connectionTimeout;
    }
    public String getConnUploadTimeout()
    {
        return connectionUploadTimeout;
    }
    public String getIp()
    {
        return ipAddress;
    }
    public String getMaxConn()
    {
        return maxConnections;
    }
    public String getMaxKeepAliveReq()
    {
        return maxKeepAliveRequests;
    }
    public String getMaxThreads()
    {
        return maxThreads;
    }
    public String getPort()
    {
        return portNumber;
    }
    public String getProtocol()
    {
        return protocol;
    }
    public String getRxBufSize()
    {
        return socketRxBufferSize;
    }
    public String getSslCertificateId()
    {
        return sslCertificateId;
    }
    public String getTxBufSize()
    {
        return socketTxBufferSize;
    }
   
    private int serverId = -1;
    private boolean enableProtocolList = true;

    public void setId(int serverId) { this.serverId = serverId; }
    /**
     * setIp and setPort each rebuild the display name from both parts; setting ip "a" while the
     * port is still null gives "a:null" until setPort runs.
     */
    public void setIp(String ip) { this.ipAddress = ip; this.displayName = ipAddress + ":" + portNumber; }
    public void setPort(String port) { this.portNumber = port; this.displayName = ipAddress + ":" + portNumber; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    public void setMaxThreads(String maxThreads) { this.maxThreads = maxThreads; }
    public void setMaxConn(String maxConn) { this.maxConnections = maxConn; }
    public void setConnTimeout(String connTimeout) { this.connectionTimeout = connTimeout; }
    public void setConnUploadTimeout(String connUploadTimeout) { this.connectionUploadTimeout = connUploadTimeout; }
    public void setMaxKeepAliveReq(String maxKeepAliveReq) { this.maxKeepAliveRequests = maxKeepAliveReq; }
    public void setRxBufSize(String rxBufSize) { this.socketRxBufferSize = rxBufSize; }
    public void setTxBufSize(String txBufSize) { this.socketTxBufferSize = txBufSize; }
    public void setSslCertificateId(String sslCertificateId) { this.sslCertificateId = sslCertificateId; }
    public boolean isEnableProtocolList() { return enableProtocolList; }
    public void setEnableProtocolList(boolean enableProtocolList) { this.enableProtocolList = enableProtocolList; }

    /** The protocol as the connector list shows it (case-insensitive; unknown or empty: "HTTP - NIO"). */
    public String getFormattedProtocol()
    {
        // Compared case-insensitively; any other value, including null and "http", falls through
        // to "HTTP - NIO".
        if ("https".equalsIgnoreCase(protocol))
            return "HTTPS - NIO";
        if ("http-nio2".equalsIgnoreCase(protocol))
            return "HTTP - NIO2";
        if ("https-nio2".equalsIgnoreCase(protocol))
            return "HTTPS - NIO2";
        if ("ajp".equalsIgnoreCase(protocol))
            return "AJP - NIO";
        return "HTTP - NIO";
    }

    /** A separate connector with the same settings (all strings, an int and a boolean). */
    public WebServerBean copy()
    {
        // Built through the thirteen-argument constructor, so the copy's display name is rebuilt
        // as ip:port, and its address list, file path and string id start empty.
        return new WebServerBean(getId(), getIp(), getPort(), getProtocol(), getMaxThreads(), getMaxConn(), getConnTimeout(), getConnUploadTimeout(), getMaxKeepAliveReq(), getRxBufSize(), getTxBufSize(), getSslCertificateId(), isEnableProtocolList());
    }

    /** Same connector settings (the id is not compared); overloads equals(Object), which goes by display name. */
    public boolean equals(WebServerBean webServerBean)
    {
        // Compares the connector settings pair by pair with StringUtil.isEqual; the argument must
        // not be null.
        return com.ixdaria.afc.util.StringUtil.isEqual(getIp(), webServerBean.getIp())
            && com.ixdaria.afc.util.StringUtil.isEqual(getPort(), webServerBean.getPort())
            && com.ixdaria.afc.util.StringUtil.isEqual(getProtocol(), webServerBean.getProtocol())
            && com.ixdaria.afc.util.StringUtil.isEqual(getMaxThreads(), webServerBean.getMaxThreads())
            && com.ixdaria.afc.util.StringUtil.isEqual(getMaxConn(), webServerBean.getMaxConn())
            && com.ixdaria.afc.util.StringUtil.isEqual(getConnTimeout(), webServerBean.getConnTimeout())
            && com.ixdaria.afc.util.StringUtil.isEqual(getConnUploadTimeout(), webServerBean.getConnUploadTimeout())
            && com.ixdaria.afc.util.StringUtil.isEqual(getMaxKeepAliveReq(), webServerBean.getMaxKeepAliveReq())
            && com.ixdaria.afc.util.StringUtil.isEqual(getRxBufSize(), webServerBean.getRxBufSize())
            && com.ixdaria.afc.util.StringUtil.isEqual(getTxBufSize(), webServerBean.getTxBufSize())
            && com.ixdaria.afc.util.StringUtil.isEqual(getSslCertificateId(), webServerBean.getSslCertificateId())
            && isEnableProtocolList() == webServerBean.isEnableProtocolList();
    }

    @Override
    public WebServerBean clone()
    {
        return copy();
    }

    /** Copies this connector's settings into the given bean (a new one when null) and returns it. */
    public WebServerBean clone(WebServerBean cloneObj)
    {
        // A null target yields a fresh copy instead.
        if (cloneObj == null)
            return clone();
        cloneObj.setId(getId());
        // Calling setIp and then setPort leaves the target's display name as this connector's
        // ip:port.
        cloneObj.setIp(getIp());
        cloneObj.setPort(getPort());
        cloneObj.setProtocol(getProtocol());
        cloneObj.setMaxThreads(getMaxThreads());
        cloneObj.setMaxConn(getMaxConn());
        cloneObj.setConnTimeout(getConnTimeout());
        cloneObj.setConnUploadTimeout(getConnUploadTimeout());
        cloneObj.setMaxKeepAliveReq(getMaxKeepAliveReq());
        cloneObj.setRxBufSize(getRxBufSize());
        cloneObj.setTxBufSize(getTxBufSize());
        cloneObj.setSslCertificateId(getSslCertificateId());
        cloneObj.setEnableProtocolList(isEnableProtocolList());
        return cloneObj;
    }
}
  
   public static class EmailSenderBean
   implements Serializable 
   {
      
      /**
       * Applies to code that reads MAX_LENGTH through EmailSenderBean; ServerBean hides it with
       * its own value.
       */
      public static final int MAX_LENGTH = 512;
      private String senderAddress;
      /**
       * Semicolon-separated recipient addresses. The stored form may keep a trailing ';' when
       * built by addEmailToRecAddress, while setRecAddress stores it stripped.
       */
      private String recAddress;
      private String senderTitle;
      private String username;
      private String password;
      
      public String getSenderAddress() { return senderAddress; }
      public void setSenderAddress( String senderAddress ) { this.senderAddress = senderAddress; }
      
      public String getUsername() { return username; }
      public void setUsername( String username ) { this.username = username; }
      
      public String getPassword() { return password; }
      public void setPassword( String password ) { this.password = password; }
      
      public String getSenderTitle() { return senderTitle; }
      public void setSenderTitle( String senderTitle ) { this.senderTitle = senderTitle; }
      
      /**
       * Always returns the processed form, so a null field reads as "".
       */
      public String getRecAddress() { return process(recAddress); }
      public void setRecAddress( String recAddress ) { this.recAddress = process(recAddress); }
      
      
      /**
       * Maps null to "" and drops one trailing ';': "a;b;" gives "a;b", and "a;;" gives "a;".
       */
      public String process( String recAddress) 
      {
         if( recAddress == null )
         {
            recAddress =  "";
         }
         else
         {
            if( !recAddress.isEmpty() && recAddress.charAt( recAddress.length()-1 ) == ';')
            {
               recAddress = recAddress.substring( 0, recAddress.length()-1 );
            }
            
         }     
         return recAddress;
      }
      
      public EmailSenderBean()
      {
         this("", "", "", "", "");
      }
      
      
      public EmailSenderBean( String senderAddress )
      {
         this(senderAddress,"","","","");
      }
      
      public EmailSenderBean( String senderAddress, String title)
      {
         this(senderAddress,"",title,"","");
      
      }
      public EmailSenderBean( String senderAddress, String username, String password )
      {
         this(senderAddress,"","",username, password);
      
      }
      
      public EmailSenderBean( String senderAddress, String recAddress, String title, String username, String password )
      {
         this.senderAddress = senderAddress;
         this.recAddress = recAddress;
         this.senderTitle = title;
         this.username = username;   
         this.password = password;    
         
         
      }
      
      /**
       * Copies the five fields as stored, including recAddress, without processing.
       */
      public EmailSenderBean clone()
      {
         EmailSenderBean email = new EmailSenderBean();
         
         email.senderAddress    = senderAddress;
         email.recAddress       = recAddress;
         email.senderTitle      = senderTitle;
         email.username         = username;    
         email.password         = password;          
         
         return email;
      }
      
      
      /**
       * Resource keys returned as fixed strings.
       */
      public static class Index
      {
         public String getSenderAddress() { return "reportAlertRecipient.senderaddress"; }
         public String getRecAddress() { return "reportAlertRecipient.recaddress"; }
         public String getTitle() { return "reportAlertRecipient.title"; }
      }

      /**
       * Appends sEmail followed by ';' unless "sEmail;" already occurs in recAddress; a null or
       * empty sEmail does nothing. Example: starting from "", adding "a" gives "a;", then "b"
       * gives "a;b;", and adding "a" again leaves it unchanged.
       */
      public void addEmailToRecAddress( String sEmail )
      {
         if ( sEmail != null && !sEmail.isEmpty() )
         {
            if ( recAddress == null || recAddress.isEmpty() )
            {
               recAddress = sEmail + ";";
            }
            else
            {
               if ( !recAddress.contains( sEmail + ";" ) )
               {
                  recAddress += sEmail + ";";
               }
            }
         }
      }

      /**
       * Rebuilds the list without entries equal to sEmail, each kept entry followed by ';'; for
       * example, "a;b;" minus "a" gives "b;". A value with no ';' at all, such as "a", is left
       * unchanged.
       */
      public void removeEmailFromRecAddress( String sEmail )
      {                  
         if ( recAddress != null && !recAddress.isEmpty() )
         {
            if ( recAddress.contains( ";" ) )
            {
               String[] recAddressList = recAddress.split( ";" );
               recAddress = "";
               for ( String sRecAddress : recAddressList )
               {
                  if ( !sRecAddress.equals( sEmail ) )
                  {
                     recAddress += sRecAddress + ";";
                  }
               }
            }
         }      
      }
   } 
   
   public static class RestoreDrill implements Serializable
	{
		private String lastSuccessTestTime;
		private boolean bEnableTest;
		private String sDay;
		private boolean bEmailAlerts;
		private boolean bEmailReport;
		private String sEmailInterval;
		private String sTime;
      private int iNoOfReportRetention;
		
		/**
		 * This drill's own runner list, separate from EditConfigBean's serverJobRunnerList.
		 */
		private List< EditConfigBean.ServerJobRunner > sListServerJobRunner;

		/** The Restore Drill temp folder (the path member of the EditConfigBean$RestoreDrill variant); empty by default. */
		private String path = "";

		public String getPath()
		{
			return path;
		}

		public void setPath( String path )
		{
			this.path = path;
		}

		/** Most restore drill jobs run at once (the settings form's concurrent job limit); 1 by default. */
		private int concurrentJobLimit = 1;

		/** Smallest backup set size, in bytes, a restore drill runs on (the form stores value x unit); 50 GB by default. */
		private long minimumSize = 50L << 30;

		public int getConcurrentJobLimit()
		{
			return concurrentJobLimit;
		}

		public void setConcurrentJobLimit( int concurrentJobLimit )
		{
			this.concurrentJobLimit = concurrentJobLimit;
		}

		/**
		 * The default 50L << 30 is 50 × 1,073,741,824 = 53,687,091,200 bytes.
		 */
		public long getMinimumSize()
		{
			return minimumSize;
		}

		public void setMinimumSize( long minimumSize )
		{
			this.minimumSize = minimumSize;
		}

		/**
		 * The settings form's save (obs.config.Index): drill temp path, concurrent job limit and
		 * minimum size in bytes; the other settings keep their defaults.
		 */
		public RestoreDrill( String path, int concurrentJobLimit, long minimumSize )
		{
			// this() applies the defaults first, then the three form values replace theirs.
			this();
			this.path = path;
			this.concurrentJobLimit = concurrentJobLimit;
			this.minimumSize = minimumSize;
		}
		
		public RestoreDrill()
		{	
			// Defaults: testing off, email alerts on, email report off, empty strings and an empty
			// runner list; report retention stays 0.
			this( "", false, "", true, false, "", "", new ArrayList< EditConfigBean.ServerJobRunner >() );
		}
		
		public RestoreDrill( String lastSuccessTestTime, boolean bEnableTest, String sDay, boolean bEmailAlerts, boolean bEmailReport, String sEmailInterval, String sTime, List< EditConfigBean.ServerJobRunner > runnerList )
		{
			this.lastSuccessTestTime = lastSuccessTestTime;
			this.bEnableTest = bEnableTest;
			this.sDay = sDay;
			this.bEmailAlerts = bEmailAlerts;
			this.bEmailReport = bEmailReport;
			this.sEmailInterval = sEmailInterval;
			this.sTime = sTime;
			
			this.sListServerJobRunner = runnerList ;
		}
		
		public String getLastSuccessTestTime()
		{
			return lastSuccessTestTime;
		}

		public void setLastSuccessTestTime( String lastSuccessTestTime )
		{
			this.lastSuccessTestTime = lastSuccessTestTime;
		}

		public boolean isEnableTest()
		{
			return bEnableTest;
		}

		public void setEnableTest( boolean bEnableTest )
		{
			this.bEnableTest = bEnableTest;
		}

		public String getDay()
		{
			return sDay;
		}

		public void setDay( String sDay )
		{
			this.sDay = sDay;
		}

		public boolean isEmailAlerts()
		{
			return bEmailAlerts;
		}

		public void setEmailAlerts( boolean bEmailAlerts )
		{
			this.bEmailAlerts = bEmailAlerts;
		}

		public boolean isEmailReport()
		{
			return bEmailReport;
		}

		public void setEmailReport( boolean bEmailReport )
		{
			this.bEmailReport = bEmailReport;
		}

		public String getEmailInterval()
		{
			return sEmailInterval;
		}

		public void setEmailInterval( String sEmailInterval )
		{
			this.sEmailInterval = sEmailInterval;
		}

		public String getTime()
		{
			return sTime;
		}

		public void setTime( String sTime )
		{
			this.sTime = sTime;
		}
      
      public int getNoOfReportRetention()
         {
      return iNoOfReportRetention;
         }

      public void setNoOfReportRetention( int iNoOfReportRetention )
         {
         this.iNoOfReportRetention = iNoOfReportRetention;
         }
		
		public List<EditConfigBean.ServerJobRunner> getSListServerJobRunner()
		{
			return sListServerJobRunner;
		}
		
		public void setSListServerJobRunner( List<EditConfigBean.ServerJobRunner> sListServerJobRunner )
		{
			this.sListServerJobRunner = sListServerJobRunner;
		}
	}


    /**
     * Either a plain runner (id, instance, OS, name, version) or a container runner with resource
     * limits and host infos; isRemoved reads a prefix on the id.
     */
    public static class ServerJobRunner implements Serializable
    {
        private String id;
        private String instanceId;
        private String os;
        private String name;
        private String version;
        
        public ServerJobRunner()
        {
            this( "", "", "", "", "" );
        }
        
        public ServerJobRunner( String id, String instanceId, String os, String name, String version )
        {
            this.id = id;
            this.instanceId = instanceId;
            this.os = os;
            this.name = name;
            this.version = version;
        }
        
        public String getId() { return id; }        
        public void setId( String id ) { this.id = id; }
        
        public String getInstanceId() { return instanceId; }
        public void setInstanceId( String instanceId ) { this.instanceId = instanceId; }

        public String getOs() { return os; }
        public void setOs( String os ) { this.os = os; }

        public String getVersion() { return version; }
        public void setVersion( String version ) { this.version = version; }

        public String getName() { return name; }
        public void setName( String name ) { this.name = name; }
        
        public boolean isRemoved() { return id.startsWith( "CANCELLED-" ); }
        public void setRemoved( boolean removed )
        {
            // Example: id "r1" with true becomes "CANCELLED-r1"; false on "CANCELLED-r1" gives
            // back "r1", and false on an unprefixed id leaves it as is.
            this.id = removed ? "CANCELLED-" + id : ( id.startsWith( "CANCELLED-" ) ? id.substring( "CANCELLED-".length() ) : id );
        }
        
        /**
         * Container runner form (as the EditConfigBean$ServerJobRunner form copy): memoryGb and cpu,
         * then containers, hours, minutes, then the three host infos (OffloadedJobsManager).
         */
        public ServerJobRunner( String id, String name, String containerType, long memoryGb, long cpu, int maxConcurrentContainers, int durationHour, int durationMinute,
                                EditConfigBean$OnPremHostInfo onPremHostInfo, EditConfigBean$AzureAccountInfo azureAccInfo, EditConfigBean$GCPAccInfo gcpAccInfo )
        {
            // Container runners have an empty instance id, OS and version.
            this( id, "", "", name, "" );
            this.containerType = containerType;
            this.memoryGb = memoryGb;
            this.cpu = cpu;
            this.maxConcurrentContainers = maxConcurrentContainers;
            this.durationHour = durationHour;
            this.durationMinute = durationMinute;
            this.onPremHostInfo = onPremHostInfo;
            this.azureAccInfo = azureAccInfo;
            this.gcpAccInfo = gcpAccInfo;
        }

        public ServerJobRunner clone()
        {
            // Builds the base runner from the five plain fields; clone(target) then copies the
            // container settings and cloned host infos into it.
            return clone( new ServerJobRunner( id, instanceId, os, name, version ) );
        }

        /**
         * Copies this runner into target (a new one if null) and returns it; host infos are
         * cloned so editing the copy leaves this runner unchanged (as the form copy's clone(target)).
         */
        public ServerJobRunner clone( ServerJobRunner target )
        {
            if ( target == null ) return clone();
            target.setId( id );
            target.setInstanceId( instanceId );
            target.setOs( os );
            target.setName( name );
            target.setVersion( version );
            target.setContainerType( containerType );
            target.setMemoryGb( memoryGb );
            target.setCpu( cpu );
            target.setMaxConcurrentContainers( maxConcurrentContainers );
            target.setDurationHour( durationHour );
            target.setDurationMinute( durationMinute );
            // Null host infos stay null rather than becoming empty objects.
            target.setOnPremHostInfo( onPremHostInfo == null ? null : onPremHostInfo.clone() );
            target.setAzureAccInfo( azureAccInfo == null ? null : azureAccInfo.clone() );
            target.setGcpAccInfo( gcpAccInfo == null ? null : gcpAccInfo.clone() );
            return target;
        }

        public void setContainerType( String containerType ) { this.containerType = containerType; }
        public void setMemoryGb( long memoryGb ) { this.memoryGb = memoryGb; }
        public void setCpu( long cpu ) { this.cpu = cpu; }
        public void setMaxConcurrentContainers( int maxConcurrentContainers ) { this.maxConcurrentContainers = maxConcurrentContainers; }
        public void setDurationHour( int durationHour ) { this.durationHour = durationHour; }
        public void setDurationMinute( int durationMinute ) { this.durationMinute = durationMinute; }
        public void setOnPremHostInfo( EditConfigBean$OnPremHostInfo onPremHostInfo ) { this.onPremHostInfo = onPremHostInfo; }
        public void setAzureAccInfo( EditConfigBean$AzureAccountInfo azureAccInfo ) { this.azureAccInfo = azureAccInfo; }
        public void setGcpAccInfo( EditConfigBean$GCPAccInfo gcpAccInfo ) { this.gcpAccInfo = gcpAccInfo; }
    private EditConfigBean$OnPremHostInfo onPremHostInfo;
    private long memoryGb;
    private int maxConcurrentContainers;
    private EditConfigBean$GCPAccInfo gcpAccInfo;
 // default 168 hours (7 days)

    private int durationMinute;
    private int durationHour;
    private long cpu;
    private String containerType;
    private EditConfigBean$AzureAccountInfo azureAccInfo;
    public EditConfigBean$AzureAccountInfo getAzureAccInfo()
    {
        return azureAccInfo;
    }
    public String getContainerType()
    {
        return containerType;
    }
    public long getCpu()
    {
        return cpu;
    }
    public int getDurationHour()
    {
        return durationHour;
    }
    public int getDurationMinute()
    {
        return durationMinute;
    }
    public EditConfigBean$GCPAccInfo getGcpAccInfo()
    {
        return gcpAccInfo;
    }
    public int getMaxConcurrentContainers()
    {
        return maxConcurrentContainers;
    }
    public long getMemoryGb()
    {
        return memoryGb;
    }
    public EditConfigBean$OnPremHostInfo getOnPremHostInfo()
    {
        return onPremHostInfo;
    }
    }
    
    public static class MFA implements Serializable
    {
    	/**
    	 * The admin and user enable flags and the two reset-before-enable flags are plain
    	 * settings; isEnable below reads none of them.
    	 */
    	private boolean bAdminEnable;
    	private boolean bUserEnable;
      
      private boolean resetAdminB4Enable;
      private boolean resetUserB4Enable;
                      
    	public MFA()
    	{
    		this(false, false, false, false);
    	}
    	
    	public MFA(boolean bAE, boolean bUE, boolean bResetAdmin, boolean bResetUser)
    	{
    		this.bAdminEnable 	 = bAE;
    		this.bUserEnable 	    = bUE;
         this.resetAdminB4Enable = bResetAdmin;
         this.resetUserB4Enable  = bResetUser;
                 
    	}
    	
    	public boolean getAdminEnable()
    	{
    		return bAdminEnable;
    	}
    	public void setAdminEnable( boolean bEnable )
    	{
    		this.bAdminEnable = bEnable;
    	}
    	public boolean getUserEnable()
    	{
    		return bUserEnable;
    	}
    	public void setUserEnable( boolean bEnable )
    	{
    		this.bUserEnable = bEnable;
    	}
                        
      public boolean getResetAdminB4Enable()
      {
         return this.resetAdminB4Enable;
      }
      
      public void setResetAdminB4Enable( boolean resetAdminB4Enable )
      {
         this.resetAdminB4Enable = resetAdminB4Enable;
      }
            
      public boolean getResetUserB4Enable()
      {
         return this.resetUserB4Enable;
      }
      
      public void setResetUserB4Enable( boolean resetUserB4Enable )
      {
         this.resetUserB4Enable = resetUserB4Enable;
      }   
                        
      public void reset( ActionMapping mapping, HttpServletRequest request )
      {
         // Only the four flags are cleared; the SMS and mobile parts keep their own state.
         setAdminEnable( false );
         setUserEnable( false );
         setResetAdminB4Enable( false );
         setResetUserB4Enable( false );  
      }    
    private EditConfigBean$MFA$SmsVerification       smsVerification = new EditConfigBean$MFA$SmsVerification();
    private EditConfigBean$MFA$MobileAuthentication  mobileAuthentication = new EditConfigBean$MFA$MobileAuthentication();
    public EditConfigBean$MFA$MobileAuthentication getMobileAuthentication() {
        return mobileAuthentication;
    }
    public EditConfigBean$MFA$SmsVerification getSmsVerification() {
        return smsVerification;
    }
    /**
     * True when either SMS verification or mobile authentication is on. If either part is null the
     * answer is false, even when the other is on; for example, SMS on with mobile null gives
     * false.
     */
    public boolean isEnable () {
        EditConfigBean$MFA$SmsVerification smsVerification = getSmsVerification();
        EditConfigBean$MFA$MobileAuthentication mobileAuthentication = getMobileAuthentication();
        if (smsVerification != null && mobileAuthentication != null) {
            return getSmsVerification().isEnable() || getMobileAuthentication().isEnable();
        }
        return false;
    }
    public void setMobileAuthentication(EditConfigBean$MFA$MobileAuthentication mobileAuthentication) {
        this.mobileAuthentication = mobileAuthentication;
    }
    public void setSmsVerification(EditConfigBean$MFA$SmsVerification smsVerification) {
        this.smsVerification = smsVerification;
    }

    /**
     * A separate copy of these settings (the EditConfigBean$MFA piece's clone, which the page uses
     * for its working copy): the enable flags, and each part through its own clone(); a null part
     * becomes a new default one.
     */
    @Override
    public MFA clone() {
        MFA mfa = new MFA(getAdminEnable(), getUserEnable(), getResetAdminB4Enable(), getResetUserB4Enable());
        mfa.setSmsVerification(getSmsVerification() != null ? getSmsVerification().clone() : new EditConfigBean$MFA$SmsVerification());
        mfa.setMobileAuthentication(getMobileAuthentication() != null ? getMobileAuthentication().clone() : new EditConfigBean$MFA$MobileAuthentication());
        return mfa;
    }
    }
 
}
