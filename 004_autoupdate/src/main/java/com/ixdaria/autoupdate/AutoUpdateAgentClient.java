/*
 * Runs one action of an auto-update agent client, chosen by the action string, and then usually
 * exits the JVM. The constructor loads the update settings and creates a running-lock file under
 * the install directory's ipc folder. It then loads the optional custom and per-user config files
 * and creates an UpdateService channel. processAction connects that channel and then shows update
 * or message dialogs, drives an upgrade or downgrade, or waits on a settings dialog. shutdown and
 * the failure paths disconnect the channel, remove the lock file and call System.exit.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AutoUpdateAgentClient
{
  private static final String xmlChannelPath = "ipc" + File.separator + "xmlchannel";
  private UpdateSettings agentConfig;
  private UpdateService xmlChannel;
  /**
   * downgradeTo clears autoFinish only while it watches a downgrade it has started. When
   * autoFinish is false, upgradeTo and downgradeTo query the final result again. markAborted sets
   * upgradeRequested, which makes the update action show the manual check prompt.
   */
  private boolean firstRun = true, autoFinish = true, upgradeRequested = false;
  /**
   * action selects the branch in processAction. targetVersion must be set through setTargetVersion
   * before the upgrade or downgrade action: a null version makes upgradeTo or downgradeTo throw,
   * and processAction then exits with status -1.
   */
  private String productName, targetVersion, action;
  private File homeDir, appDataDir, installDir, ipcDir;
  private FileIpc runningLock;
  private ProfileConfig configFile;
  private AuaConfig customConfig;
  /**
   * Stays null until processAction runs the update action, so getUpdateStatus returns null before
   * then.
   */
  private MessageFileHandler updateStatus;
  
  /**
   * Any exception here removes the running lock, if one was made, and ends the process with status
   * -1. So a constructor that returns has always set xmlChannel.
   */
  public AutoUpdateAgentClient(String config, String action)
  {
    this.action = action;
    
    agentConfig = new UpdateSettings();
    try
    {
      agentConfig.load(config);
      
      productName = agentConfig.getProductDetail().getName();
      installDir = (agentConfig.getAgentDetail().getInstallDir()).getAbsoluteFile();
      appDataDir = agentConfig.getAgentDetail().getAppDataDir();
      ipcDir = new File(installDir, "ipc");
      
      // The lock is made before the config files are read, so the catch below can remove it if a
      // later step fails. A failed touch only prints a trace, and construction continues.
      createRunningLock();
      
      File custom = new File(appDataDir, "custom.xml");
      customConfig = new AuaConfig(custom);
      if(custom.exists())
      {
        customConfig.load();
      }
      
      // For a product named X, the per-user file is home/.X/config/config.sys, and it is loaded
      // only if it exists.
      String homePath = System.getProperty("user.home") + File.separator + "." + productName; 
      homeDir = new File(homePath);
      File cfg = new File(homeDir, "config");
      File sys = new File(cfg, "config.sys");
      configFile = new ProfileConfig(sys);
      if(sys.exists())
      {
        configFile.load();
      }
      
      createXmlChannel();
    }
    catch(Exception e)
    {
      releaseRunningLock();
      System.out.println("Failed to Initialize AutoUpdateAgent Client");
      e.printStackTrace();
      System.out.println("Exit AutoUpdateAgent NOW");
      System.exit(-1);
    }
  }
  
  private void createXmlChannel()
  {
    // Creates ipc/xmlchannel under the install directory if needed. The service name is "auac"
    // followed by the product name.
    File ipcChannel = new File(ipcDir, "xmlchannel");
    ipcChannel.mkdirs();
    xmlChannel = new UpdateService("auac" + productName, ipcChannel);
  }
  
  private void createRunningLock()
  {
    try
    {
      File lock = new File(ipcDir, "auac-running");
      runningLock = new FileIpc(lock);
      runningLock.touch();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }
  
  private void releaseRunningLock()
  {
    try
    {
      // Acts only when runningLock exists and reports isSet, so every exit path can call this even
      // if createRunningLock failed.
      if(runningLock != null && runningLock.isSet())
      {
        runningLock.remove();
      }
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public void setTargetVersion( String targetVersion )
  {
	  this.targetVersion = targetVersion;
  }
  
  public UpdateSettings getAgentConfig()
  {
    return agentConfig;
  }
  
  public ProfileConfig getConfigFile()
  {
    return configFile;
  }
  
  public MessageFileHandler getUpdateStatus()
  {
    return updateStatus;
  }
  
  /**
   * Only sets upgradeRequested. Its effect comes in the update action, which then shows the manual
   * check prompt when no update info or server message is loaded, or when no status file exists.
   */
  public void markAborted() 
  {
    upgradeRequested = true;
  }
  
  /**
   * Each query passes productName, and versionTo where it takes one, to the single UpdateService
   * call it wraps and returns that answer. ServiceException propagates to the caller.
   */
  public boolean isUpdateAvailable() throws ServiceException 
  {
    return xmlChannel.checkUpdateAvailable(productName);
  }
  
  public boolean isUpdateDownloaded() throws ServiceException 
  {
    return xmlChannel.checkUpdateRequiredDownload(productName);
  }
  
  public boolean isUpdateInstalled() throws ServiceException 
  {
    return xmlChannel.requestManualUpdateDownload(productName);
  }
  
  public boolean isRollbackAvailable() throws ServiceException 
  {
    return xmlChannel.checkManualUpdateDownload(productName);
  }
  
  public boolean isRestartRequired() throws ServiceException 
  {
    return xmlChannel.checkUpdateProgressDownload(productName);
  }
  
  public boolean isServiceRunning() throws ServiceException 
  {
    return xmlChannel.checkUpdateResultDownload(productName);
  }
  
  public boolean isUpgradeFailed() throws ServiceException 
  {
    return xmlChannel.checkUpdateRequiredInstall(productName);
  }
  
  public boolean isMessageReady() throws ServiceException 
  {
    return xmlChannel.requestManualUpdateInstall(productName);
  }
  
  public boolean isSignatureValid() throws ServiceException 
  {
    return xmlChannel.checkManualUpdateInstall(productName);
  }
  
  public boolean isConfigUpdated() throws ServiceException 
  {
    return xmlChannel.checkUpdateProgressInstall(productName);
  }
  
  public boolean isAgentRunning() throws ServiceException 
  {
    return xmlChannel.checkUpdateResultInstall(productName);
  }
  
  public String getServerVersion() throws ServiceException 
  {
    return xmlChannel.getUpdateVersionCurrent(productName);
  }
  
  public boolean isPackageReady() throws ServiceException 
  {
    return xmlChannel.acknowledgeUpdateMessage(productName);
  }
  
  public boolean isCleanupNeeded() throws ServiceException 
  {
    return xmlChannel.checkConfigFileUpdated(productName);
  }
  
  public boolean isUpgradable( String versionTo ) throws ServiceException 
  {
    return xmlChannel.checkUpgradeAvailable( productName, versionTo );
  }
  
  public boolean isUpgradeReady() throws ServiceException 
  {
    return xmlChannel.requestManualUpgrade( productName );
  }
  
  public boolean startUpgrade( String versionTo ) throws ServiceException 
  {
    return xmlChannel.requestManualUpgradeTo( productName, versionTo );
  }
  
  public boolean isUpgradeInProgress() throws ServiceException 
  {
    return xmlChannel.checkUpgradeProgress( productName );
  }
  
  public boolean isUpgradeSuccess() throws ServiceException 
  {
    return xmlChannel.checkUpgradeResult( productName );
  }
  
  public boolean isDowngradable( String versionTo ) throws ServiceException 
  {
    return xmlChannel.checkDowngradeAvailable( productName, versionTo );
  }
  
  public boolean isDowngradeReady() throws ServiceException 
  {
    return xmlChannel.requestManualDowngrade( productName );
  }
  
  public boolean startDowngrade( String versionTo ) throws ServiceException 
  {
    return xmlChannel.requestManualDowngradeTo( productName, versionTo );
  }
  
  public boolean isDowngradeInProgress() throws ServiceException 
  {
    return xmlChannel.checkDowngradeProgress( productName );
  }
  
  public boolean isDowngradeSuccess() throws ServiceException 
  {
    return xmlChannel.checkDowngradeResult( productName );
  }
  
  
  /**
   * The upgrade, downgrade and config actions end in shutdown. The update action connects the
   * channel and leaves its dialog open, and shuts down only when there is nothing to show. An
   * unknown action is just printed.
   */
  public void processAction()
  {
    String title, heading, content;
    File iconFile = null;
    try
    {
      if(action.equals("update"))
      {
        updateStatus = new MessageFileHandler((agentConfig.getAgentDetail().getInstallDir()));
        File icons = new File((agentConfig.getAgentDetail().getInstallDir()), "lib");
        File gif = new File(icons, "aua-icon.gif");
        File jpeg = new File(icons, "aua-icon.jpeg");
        File jpg = new File(icons, "aua-icon.jpg");
        File png = new File(icons, "aua-icon.png");
        
        // The icon is the first of gif, jpeg, jpg or png found in lib, or null when none exists.
        if(gif.exists())
        {
          iconFile = gif;
        }
        else if(jpeg.exists())
        {
          iconFile = jpeg;
        }
        else if(jpg.exists())
        {
          iconFile = jpg;
        }
        else if(png.exists())
        {
          iconFile = png;
        }
        
        if(updateStatus.exists())
        {
          updateStatus.loadDefault();
          
          // New update info takes priority over a server message, which takes priority over a
          // manual upgrade request.
          if(updateStatus.getAutoUpdateInfo() != null)
          {//New update information
            System.out.println("AutoUpdateAgentClient is processing new update");
          
            String newVersionNo = updateStatus.getAutoUpdateInfo().getVersion(true);
            String description = updateStatus.getAutoUpdateInfo().getDescription();
            String url = updateStatus.getAutoUpdateInfo().getUrl();
            boolean allowReject = !agentConfig.getAgentDetail().isUpdateMandatory();
            
            UpdateDialog updateAvailable = new UpdateDialog(this);
            updateAvailable.setIconFile(iconFile);
            updateAvailable.showUpdateFound(newVersionNo, description, url, allowReject);
                    
            xmlChannel.connect();
          }
          else if(updateStatus.getMessage() != null)
          {//Server message
            System.out.println("AutoUpdateAgentClient is processing server message");
            
            MessageDialog message = new MessageDialog(this);
            message.setIconFile(iconFile);
            String code = updateStatus.getMessage().getType();
            String defaultMessage = updateStatus.getMessage().getContent();
            
            // Only the types update-success and server-corrupted show a dialog. Any other type
            // shows nothing, but the channel is still connected.
            if(code.equals("update-success"))
            {
              message.showUpdateSuccess(defaultMessage);
            }
            else if(code.equals("server-corrupted"))
            {
              message.showServerCorrupted(defaultMessage);
            }
            xmlChannel.connect();
          }
          else if(upgradeRequested)
          {//Manual prompt for local upgrade
            UpdateDialog manual = new UpdateDialog(this);
            manual.setIconFile(iconFile);
            manual.showManualCheckPrompt();
            
            xmlChannel.connect();
          }
          else
          {//Nothing to show
            // The channel was never connected on this path. Clearing it first makes shutdown skip
            // disconnect and only remove the lock and exit.
            xmlChannel = null;
            shutdown();
          }
        }
        else if(upgradeRequested)
        {
          xmlChannel.connect();

          UpdateDialog updateAvailable = new UpdateDialog(this);
          updateAvailable.setIconFile(iconFile);
          updateAvailable.showManualCheckPrompt();
        }
      }
      else if(action.equals("upgrade"))
      {
        // Upgrade and downgrade connect first, then run the handshake in upgradeTo or downgradeTo,
        // then exit with status 0.
        xmlChannel.connect();
        
        System.out.println("AutoUpdateAgentClient is processing upgrade request to version " + targetVersion);
        
        upgradeTo( targetVersion );
        shutdown();
      }
      else if(action.equals("downgrade"))
      {
        xmlChannel.connect();
        
        System.out.println("AutoUpdateAgentClient is processing downgrade request to version " + targetVersion);
        
        downgradeTo( targetVersion );
        shutdown();
      }
      else if(action.equals("config"))
      {
        xmlChannel.connect();
        
        System.out.println("AutoUpdateAgentClient is processing request for updating configuration file");
        
        AutoUpdateDialog updateSetting = new AutoUpdateDialog(this);
          
        // wait needs the dialog's monitor. The thread stays here until the dialog is notified. An
        // interrupt disposes the dialog before the same shutdown.
        synchronized(updateSetting)
        {
          try
          {
            updateSetting.wait();
            shutdown();
          }
          catch(InterruptedException e)
          {
            updateSetting.dispose();
            shutdown();
          }
        }
      }
      else
      {
        System.out.println("Action name " + action + " not found");
      }
    }
    catch(FileNotFoundException e)
    {//The message file is missing
      MessageDialog message = new MessageDialog(this);
      
      title = "Auto Update Agent Message";
      heading = "Auto generated message by Auto Update Agent Client";
      content = "Auto Update Agent Server message file <auas-message.xml> is deleted.";
    }
    catch(Exception e)
    {
      e.printStackTrace();
      releaseRunningLock();
      if(xmlChannel != null)
      {
        xmlChannel.disconnect();
        xmlChannel = null;
      }
      System.out.println("Exit NOW");
      System.exit(-1);
    }
  }
  
  /**
   * Calls isUpgradable, isUpgradeReady and startUpgrade in that order. It then polls
   * isUpgradeInProgress with no delay until it returns false, and reads isUpgradeSuccess. A false
   * at any step only prints a message. A null version throws before the try, while service
   * exceptions are printed, and the method returns normally.
   */
  public void upgradeTo( String versionNo )
  {
	  if( versionNo == null )
	  {
		  throw new NullPointerException( "Target Version No cannot be null for upgrade" );
	  }
	  
	  try
	  {
      System.out.println( "Check upgradable" );
      
		  if( isUpgradable( versionNo ) )
		  {
			  System.out.println( "Find Upgradable to " + versionNo );
			  
			  if( isUpgradeReady() )
			  {
				  System.out.println( "Manual Upgrade is ready, now try to start" );
				  
				  if( startUpgrade( versionNo ) )
				  {
					  System.out.println( "Manual Upgrade started" );
					  
					  while( isUpgradeInProgress() )
					  {
						  System.out.println( "Manual Upgrade in progress" );
					  }
					  
					  if( isUpgradeSuccess() )
					  {
						  System.out.println( "Manual Upgrade success" );
					  }
					  else
					  {
						  System.out.println( "Manual Upgrade failed to complete" );
					  }
				  }
				  else
				  {
					  System.out.println( "Manual Upgrade failed to start" );
				  }
			  }
			  else
			  {
				  System.out.println( "Manual Upgrade not ready" );
			  }
		  }
		  else
		  {
			  System.out.println( "Find NOT upgradable to " + versionNo );
		  }
		  
		  // This method never changes autoFinish, so this block runs only after an earlier
		  // downgradeTo threw after starting a job.
		  if( !autoFinish )
		  {
		  	if( isUpgradeSuccess() )
			  {
				  System.out.println( "Manual Upgrade success" );
			  }
			  else
			  {
				  System.out.println( "Manual Upgrade failed to complete" );;
			  }
		  }
	  }
	  catch( Exception e )
	  {
		  e.printStackTrace();
	  }
  }
  
  public void downgradeTo( String versionNo )
  {
	  if( versionNo == null )
	  {
		  throw new NullPointerException( "Target Version No cannot be null for downgrade" );
	  }
	  
	  try
	  {
      System.out.println( "Check downgradable" );
		  
		  if( isDowngradable( versionNo ) )
		  {
			  System.out.println( "Find downgradable to " + versionNo );
			  
			  if( isDowngradeReady() )
			  {
				  System.out.println( "Manual Downgrade is ready, now try to start" );
				  
				  if( startDowngrade( versionNo ) )
				  {
            // If a poll throws, autoFinish stays false, and the next upgradeTo or downgradeTo
            // checks the result again.
            autoFinish = false;
            
					  System.out.println( "Manual Downgrade started" );
					  
					  while( isDowngradeInProgress() )
					  {
						  System.out.println( "Manual Downgrade in progress" );
					  }
					  
					  if( isDowngradeSuccess() )
					  {
						  System.out.println( "Manual Downgrade success" );
					  }
					  else
					  {
						  System.out.println( "Manual Downgrade failed to complete" );
					  }
            
            autoFinish = true;
				  }
				  else
				  {
					  System.out.println( "Manual Downgrade failed to start" );
				  }
			  }
			  else
			  {
				  System.out.println( "Manual Downgrade not ready" );
			  }
		  }
		  else
		  {
			  System.out.println( "Find NOT downgradable to " + versionNo );
		  }
		  
		  // A started downgrade resets the flag above, so this block runs only when autoFinish was
		  // false on entry. It queries the result again and restores the flag.
		  if( !autoFinish )
		  {
		  	if( isDowngradeSuccess() )
			  {
				  System.out.println( "Manual Downgrade success" );
			  }
			  else
			  {
				  System.out.println( "Manual Downgrade failed to complete" );;
			  }
			  
			  autoFinish = true;
		  }
		  
	  }
	  catch( Exception e )
	  {
		  e.printStackTrace();
	  }
  }
  
  /**
   * Disconnects the channel if one is still held, removes the lock file and exits with status 0.
   * It does not return, so code after a shutdown call never runs.
   */
  public void shutdown()
  {//Cleanup code
    System.out.println("Clean up AutoUpdateService Adapter");
    
    if(xmlChannel != null)
    {
      xmlChannel.disconnect();
      xmlChannel = null;
    }
    
    releaseRunningLock();
    System.out.println("AutoUpdateService Adapter is down");
    System.out.println("AutoUpdateAgent Client will exit");
    System.exit( 0 );
  }
  
}
