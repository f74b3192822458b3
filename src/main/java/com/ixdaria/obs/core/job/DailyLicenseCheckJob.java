/*
 * Runs a periodic license check against the license server. It loads the stored license and keys,
 * builds a request that describes this server, and sends it with up to 11 five-minute retries. On
 * a reply it stores the returned license and reloads the license settings. execute drives
 * everything: loadLicenseSettings must run before sendLicenseRequest, which fills the surveyReport
 * that execute then sends. lastRetryTime and lastWarningDate persist between runs of one instance;
 * they limit attempts to one per hour while a check is due, and expiry emails to one per calendar
 * day.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.net.HttpApi;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.NetworkInterfaceLister;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LicenseConnector;
import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.api.json.system.config.UpdateLicense;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseCodec;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.LicenseInfo2;
import com.ixdaria.obs.core.lic.LicenseInfoXmlWriter;
import com.ixdaria.obs.core.lic.LicenseIO;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.ReqInfo2;
import com.ixdaria.obs.core.lic.ServerInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DailyLicenseCheckJob
  extends ObsJob
{
  private static final String productName = LicenseConstants.PRODUCT_NAME;
  private static final String productVersion = LicenseConstants.PRODUCT_VERSION;
  /**
   * Captured once when the class is initialised, so it holds the name of the thread that loaded
   * the class, not of the thread running execute; execute uses thName for its own messages.
   */
  private static final String threadName = Thread.currentThread().getName();
  
  /**
   * Sent in the request; sendLicenseRequest sets it to "Y" when the RPS sender reports admin, and
   * this class never sets it back to "N".
   */
  private String adminStatus = "N";

  /**
   * Built by sendLicenseRequest and sent by execute, so sendLicenseRequest must run first in each
   * execute.
   */
  private LicenseIO surveyReport=null;

  private LicenseInfo2 licenseRequest;

  private String licenseeName;
  private String productKey15;
  private String licenseKey;

  private LicenseConnector licenseServerConnection;
  private List<String> hostIdentifiers;
  
  private License2 licenseInfo;
  
  /**
   * Time of the last attempt that left the check still due, or -1 for none; the finally block of
   * execute sets it, and execute skips any run within one hour of it.
   */
  private long lastRetryTime = -1;
  
  private ArrayList<String> localIpAddresses;
  
  /**
   * Day string (yyyy-MM-dd) on which the last urgent expiry email went out, so at most one is sent
   * per calendar day; it is empty until the first one.
   */
  private String lastWarningDate = "";

  /**
   * 7 days is 604,800,000 ms; less time than this left before expiry counts as urgent.
   */
  private static long urgentWindowMillis =
    1000L * 60 * 60 * 24 * 7; // 1 week;
  /**
   * 14 days is 1,209,600,000 ms; between 7 and 14 days left counts as a warning.
   */
  private static long warningWindowMillis =
    1000L * 60 * 60 * 24 * 14; // 2 weeks;
  
  /**
   * When true, execute skips the 24-hour, one-hour and suspended checks and makes a single send
   * attempt with no retry, and buildFullInfo gets false.
   */
  private boolean testMode = false;
  
  public DailyLicenseCheckJob()
  {
    this(false);
  }
  
  public DailyLicenseCheckJob(boolean testMode)
  {
    super();
    
    this.testMode = testMode;
  }

  /**
   * Always true, as is isScheduledTime, so the scheduler may call execute at every poll; the real
   * pacing comes from the 24-hour and one-hour checks inside execute.
   */
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  @Override
  public boolean isScheduledTime()
  {
    return true;
  }
  
  /**
   * On failure the error is logged and a trap is sent, and licenseInfo keeps whatever was last
   * assigned; that is null on a first run, so execute then returns early.
   */
  private void loadLicenseSettings()
  {
    this.licenseeName = ServerConfig.getLicenseProduct().getProductCode();
    this.productKey15 = ServerConfig.getLicenseProduct().getVersion();
    this.licenseKey = ServerConfig.getLicenseNode().getLicenseKey();

    try
    {
      // fall back to the admin config when no license key is set
      this.licenseInfo =InitFile2.getLicSettings().getLicense();
      if( "".equals(this.licenseKey) )
      	this.licenseInfo =InitFile2.getAdminConfig().getLicense();
    }
    catch(Exception e)
    {
      ServerConfig.getSystemLogger().logException(this.threadName, e, "", "", SystemLog.Type.LicenseError);
      SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", e.getMessage());
    }
  }

  /**
   * Reads licenseeName, productKey15, licenseKey and licenseInfo, so loadLicenseSettings must have
   * run and licenseInfo must be non-null; execute ensures both before calling it.
   */
  private void sendLicenseRequest()
  {
    if( ServerConfig.getRpsSender().isAdmin() )
    { 
      this.adminStatus = "Y";
    }		

    try
    {
	  	// If listing fails, hostIdentifiers keeps its previous value (null on a first run) and the
	  	// request is still built.
	  	this.hostIdentifiers = NetworkInterfaceLister.forCurrentPlatform().listMacAddresses();
    }
    catch(Exception e)
    {
      ServerConfig.getSystemLogger().logException(this.threadName, e, "", "", SystemLog.Type.LicenseError);
      SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
    }
	  
    if( DebugFlags.dailyLicenseCheckDebug )
    {
      String msg = "[Debug:DailyLicenseCheck] "
        + " , Licensee Name = " + this.licenseeName
        + ", Product Key 15 = " + this.productKey15
        + ", License Key = " + this.licenseKey;
      ServerConfig.getSystemLogger().logEvent(msg, "", "", SystemLog.Type.LicenseInfo);
    }

	  	// Get list of necessary inputs, and make xml file.
    this.surveyReport = new LicenseInfoXmlWriter();
    ServerInfo serverInfo =ReqInfo2.buildFullInfo(!this.testMode);
    
    // Uses the local connector's IP list when it exists and is non-empty; otherwise uses every IP
    // address that Util reports.
    if(ReqInfo2.getLocalConnector() != null && ReqInfo2.getLocalConnector().getLocalIPAddress() != null && ReqInfo2.getLocalConnector().getLocalIPAddress().size() > 0)
    	localIpAddresses = ReqInfo2.getLocalConnector().getLocalIPAddress();
    else
    	localIpAddresses = com.ixdaria.obs.www.Util.getAllIPAddresses();

    this.licenseRequest =
      new ReqInfo2(
        "request",
        this.productName,
        this.productVersion,
        this.licenseeName,
        this.productKey15,
        this.licenseKey,
        this.hostIdentifiers,
        new LinkedList(),
        this.adminStatus,
        ServerConfig.getLicenseProduct().getQuota(),
        serverInfo,
        this.localIpAddresses);

    // Statistics and server ID come from the stored license, so a null licenseInfo would throw
    // here.
    this.licenseRequest.setStats(ReqInfo2.buildStats(this.licenseInfo));

    this.licenseRequest.setBackupSetSummary(ReqInfo2.buildBackupSetSummary());
    this.licenseRequest.setServerId(this.licenseInfo.getServerId());
      
    this.surveyReport.setLicense(this.licenseRequest);
    
    if (DebugFlags.licErrDebug) System.out.println("[DailyLicenseUpdate.execute] reqInfo.info55.port: " + this.licenseRequest.getSystemInfo().getPort());
    SystemSurveyReport.saveToFile(this.surveyReport,"dailyLicenseUpdate.xml");
  }

  /**
   * Early exits come in this order: no license or an expired one, both keys empty, then (outside
   * test mode) a last check under 24 hours ago, a failed attempt under one hour ago, or a
   * suspended license. Each return still passes through the finally block, which may set
   * lastRetryTime.
   */
  @Override
  public void execute()
  {
	boolean startProc = false;
	String thName = Thread.currentThread().getName();

	try
	{
	    this.loadLicenseSettings();
      if( this.licenseInfo == null || this.licenseInfo.isExpired() )
      {
        return;
      }
      
      if( "".equals(this.productKey15) && "".equals(this.licenseKey) )
      {
        return;
      }

      if( this.licenseInfo != null && !this.testMode )
      {
      	// 86,400,000 ms is 24 hours; a last check 23 hours ago returns here.
      	if((System.currentTimeMillis() - this.licenseInfo.getLastCheckTime()) < 86400000L) // run if last license check time is at least 24 hours ago.
      	{
      		return;
      	}
      	
      	// 3,600,000 ms is one hour, so runs within the hour after a failed attempt return here;
      	// once the hour has passed, the marker is cleared before trying again.
      	if(this.lastRetryTime > 0 && (System.currentTimeMillis() - this.lastRetryTime) < 3600000L)
      	{
      		return;
      	}
      	this.lastRetryTime = -1;

        if( this.licenseInfo.isSuspended() )
        {
          return;
        }
      }

      this.sendLicenseRequest();
      startProc = true;

      ServerConfig.getSystemLogger().logEvent(thName + "Starting daily license update", "", "", SystemLog.Type.RoutineJobInfo);

  			// send the license request to the license server
      this.licenseServerConnection = LicenseConnector.create(CbsConfig.getConfigBean().getProxySettings(ServerConfig.getLicenseProduct().isEnabled()));
      this.licenseServerConnection.protocolForPort( HttpApi.PROTOCOL );

      LicenseInfo2 respInfo = null;
      int connRetryCount = 0;
      // Outside test mode, up to 12 send attempts are made, with a five-minute sleep after each of
      // the first 11 failures (about 55 minutes). connRetryCount climbs 0 to 11; on the failure
      // after that, the expiry check runs and the loop exits with respInfo null.
      while(true)
      {
				try
		    {
				  respInfo = this.licenseServerConnection.sendLicenseRequest(this.surveyReport, new LicenseCodec());
					
		    }
		    catch (Exception ex)
		    {
		    	ex.printStackTrace();
					
		    	// In test mode a failure is only printed, and the loop exits at once with no retry
		    	// and no expiry handling.
		    	if( !this.testMode )
		    	{
			    	if(connRetryCount <= 10)
			    	{
			    		// The first failure is not logged; later ones log the attempt number out
			    		// of 10.
			    		if(connRetryCount > 0)
						{
							ServerConfig.getSystemLogger().logEvent(thName + " Connect to license server " + connRetryCount + " time(s)" + " (" + connRetryCount + " out of 10 retry )", "", "", SystemLog.Type.LicenseInfo);
						}
			    		connRetryCount++;
			    		new IdleTask().sleep(1000L * 60 * 5); // retry after 5 minutes
			    		continue;
			    	}
					
					try
					{
						// Reached only after retries run out. An expired license, or one of a type
						// not listed in checkLicenseExpiry, throws nothing, so only the trap below
						// is sent.
						this.checkLicenseExpiry(this.licenseInfo);
					}
		            catch (LicenseCheckException lce)
		            {
		            	// Both the warning and the urgent case store the expiry text as the
		            	// pending key; only the urgent case also sends an email.
		            	String expiredMessage = LicenseConstants.EXPIRY_MESSAGE_PREFIX + " " + this.licenseInfo.getExpiryDateText() + " " + LicenseConstants.EXPIRY_MESSAGE_SUFFIX;
		            	LicenseNode.setPendingKey(expiredMessage);
		            	
		            	if( lce instanceof LicenseUrgentException )
		            	{
		            		String today = DateUtil.format(new Date(), "yyyy-MM-dd");
							            	
						    if(!today.equals(this.lastWarningDate))
						    {
						    	LicenseCheckJob.sendLicenseAlertEmail(LicenseConstants.EXPIRY_ALERT_SUBJECT, expiredMessage);
						    	this.lastWarningDate = today;
						    }
		            	}
		            }
					
		      SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", ex.getMessage());
		    	}
	    	}
	        

	        // only update the stored license when the server responded
	        if (respInfo != null)
	        {
		      ServerConfig.getLicenseNode().setLicenseNumber(-1);
		      
		      // A reply that carries either key clears the pending expiry message; a reply that
		      // carries neither leaves it in place.
		      if(!"".equals(respInfo.getLicenseKey()) || !"".equals(respInfo.getPendingKey()))
		      	LicenseNode.clearPendingKey();

		      // Only a non-empty license key in the reply replaces the stored license and updates
		      // this job's key fields.
		      if(!"".equals(respInfo.getLicenseKey()) )
		      {
			      this.licenseeName = respInfo.getLicenseeName();
			      this.productKey15 = respInfo.getProductKey15();
			      this.licenseKey = respInfo.getLicenseKey();
	
			      if (DebugFlags.dailyLicenseCheckDebug)
			      {
			        String msg = "[Debug:DailyLicenseCheck] "
			          + " Licensee Name = " + this.licenseeName
			          + ", Product Key 15 = " + this.productKey15
			          + ", License Key = " + this.licenseKey
			          + ", Random = " + respInfo.getRandom();
			        ServerConfig.getSystemLogger().logEvent(msg, "", "", SystemLog.Type.LicenseInfo);
			      }
	
			      ServerConfig.getLicenseProduct().setIdentity(this.licenseeName, this.productKey15);
			        // The server ID is read from the previously loaded license before
			        // createLicenseWithFlag and then reapplied to the new license.
			        String serverId = this.licenseInfo.getServerId();
			        
			        ServerConfig.getLicenseNode().createLicenseWithFlag(this.licenseeName,
			          this.productKey15,
			          this.licenseKey,
			          true,
			          respInfo.getRandom(),
			          respInfo.getExtraKey(),
			          UpdateLicense.getRespInfo(respInfo.getResponseBody()));
			         
			         ServerConfig.getLicenseNode().getLicense().setServerId(serverId);
			     
			         ServerConfig.getLicenseNode().setExtra(respInfo.getExtraInfo());
			        
			      	 LicenseCheckJob.refreshLicense(ServerConfig.getLicenseNode().getLicense(), true, false);
	
			        // reload the InitFile2
		          ServerConfig.reloadLicense();
		          ServerConfig.reloadLicenseSettings();
		      }
		      
		    // Runs after every reply, whether or not the license changed, but not when every
		    // attempt failed.
		    new UserModuleCheckJob().execute();
        }
        // Reached both after a success and after the failure branch falls through, so the loop
        // ends either way.
        break; 
      }

		}
	    catch (Exception ex)
	    {
	      // Logs errors from loading, request building and reply processing; send failures are
	      // handled by the retry loop.
	      ServerConfig.getSystemLogger().logException(this.threadName, ex, "", "", SystemLog.Type.LicenseError);
	    }
	    finally
	    {
    	  // A run that leaves the stored license's last check 24 hours or more in the past stamps
    	  // the current time, so runs in the next hour return early. A recent last check or an
    	  // existing marker sets nothing.
    	  if((this.licenseInfo == null || (System.currentTimeMillis() - this.licenseInfo.getLastCheckTime()) >= 86400000L) && this.lastRetryTime <= 0 ) // check still due, remember when it was attempted
	      {
	      	this.lastRetryTime = System.currentTimeMillis();
	      }
	        
		if (startProc)
		{
	        ServerConfig.getSystemLogger().logEvent(thName + "End: Daily license update", "", "", SystemLog.Type.RoutineJobInfo);
		}
	    }
		
		// Once a request has been sent, the scheduler's getDailyJob14 job is disabled; early exits
		// leave it unchanged.
		if(startProc)
	    	ServerConfig.getJobScheduler().getDailyJob14().setEnabled(false);
	}
    
  /**
   * Expired licenses and types outside the listed trial and type set return normally. For a listed
   * one, 3 days left throws LicenseUrgentException, 10 days left throws LicenseWarningException,
   * and 20 days left returns normally.
   */
  private void checkLicenseExpiry(License2 currentLicense) throws LicenseUrgentException, LicenseWarningException
  {
    long expiryTime = currentLicense.getExpiryTime();
    long now = System.currentTimeMillis();
    long timeLeft = expiryTime - now;
    if( timeLeft < 0 )
    {
      // expired
      return;
    }

    int licenseType = currentLicense.getLicenseType();
    if (currentLicense.isTrial() || licenseType == 8 || licenseType == 9 || licenseType == 11 || licenseType == 14 || licenseType == 5 || licenseType == 15 || licenseType == 16 || licenseType == 7)
    {
        if (timeLeft < urgentWindowMillis)
        {
          throw new LicenseUrgentException(this);
        }
        else if (timeLeft < warningWindowMillis)
        {
          throw new LicenseWarningException(this);
        }
    }
  }
}
