/*
 * Drives a product's update lifecycle through a set of Ant-script runners: it builds shared
 * directory and network property maps and hands them to each runner in setupAnts. From there it
 * checks for updates, downloads, installs, upgrades, downgrades, rolls back and updates the agent
 * itself. The index file loaded into an UpdateIndex is scanned for the first applicable newer
 * entry, which becomes matchedUpdate and steers runUpdate. version.txt in the home directory and a
 * restore record in the work directory track a version change, so rollbackAfterEngaged and
 * recoverCorruption can undo a half-finished one. Manual jobs run on named threads in one
 * ThreadGroup and are joined before an automatic run and at cleanUp, and setupAnts must run before
 * anything that uses a runner or the property maps.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Runner fields start null: setupAnts or reinitialize creates them, and cleanUp finishes and nulls
 * seven of the eight, leaving updateAnt in place.
 */
public class UpdateManager
{
    /**
     * Shared with every runner through its constructor in setupAnts and passed to isApplicable
     * when index entries are tested.
     */
    Logger logger;
    
    /**
     * Exported to the build scripts as the "fs" property so they can join paths the platform's
     * way.
     */
    private String fileSeparator = System.getProperty( "file.separator" );
    
    /**
     * The only runner that also receives the index.filepath and index.filename properties besides
     * the network and directory maps.
     */
    private IndexFileDownloader checkUpdateAnt;
    AntDownloader               downloadAnt;
    /**
     * The shutdown, install, uninstall, startup and rollback runners only receive
     * directoryProperties, so refreshNetworkConfig does not touch them.
     */
    private ForcedShutdown      shutdownAnt;
    private AntInstaller        installAnt;
    private AntUninstaller      uninstallAnt;
    private AntStarter          startupAnt;
    private AntRollbacker       rollbackAnt;
    
    /**
     * Used only by the agent self-update path in updateAuaAgent; it receives both the network and
     * the directory maps.
     */
    private AntUpdater          updateAnt;
    
    /**
     * Rebuilt on each setupAnts; besides feeding the runners it is passed directly to install and
     * uninstall and read by recoverCorruption for the upgrade and downgrade folder names.
     */
    private HashMap directoryProperties;
    /**
     * Replaced by a new map on every setupNetworkProperties call; refreshNetworkConfig pushes the
     * new map to the three runners that talk to the server.
     */
    private HashMap networkProperties;
    
    UpdateSettings environment;
    /**
     * Filled by parseIndexFile or findMatchedUpdate; findAuaUpdate reads whatever it currently
     * holds without reloading the file.
     */
    private UpdateIndex indexFile;
    /**
     * Set by findMatchedUpdate on a match and kept unchanged when a later search finds nothing;
     * runUpdate and dumpUpdateAvailableMessage dereference it.
     */
    AutoUpdateInfo matchedUpdate;
    private AutoUpdateInfo auaUpdate;
    
    boolean updateMatched;
    /**
     * Set by checkForUpdate, cleared after an automatic download and after a successful auto
     * install, and set again when the server connection fails; it gates startManualDownload.
     */
    boolean updateAvailable;
    /**
     * Set once runUpdate treats the patch files as ready and cleared only after a successful auto
     * install; it gates startManualInstall.
     */
    boolean installPending;
    /**
     * runUpdate sets it for its whole body and clears it in finally; every manual start method
     * refuses while it is true.
     */
    boolean jobRunning;
    
    /**
     * These four start false and are only read here, through the matching is...Allowed getters.
     */
    boolean upgradeAllowed;
    boolean downgradeAllowed;
    boolean installAllowed;
    boolean uninstallAllowed;
    
    String pendingMessage;
    
    String lastError;
    
    /**
     * Each holds the most recent thread started for that job kind; the reference stays set after
     * the thread ends, so every running check also asks isAlive.
     */
    private Thread manualDownloadThread;
    private Thread manualInstallThread;
    private Thread manualUpgradeThread;
    private Thread manualDowngradeThread;
    
    private Runnable manualDownloadTask;
    private Runnable manualInstallTask;
    private Runnable manualUpgradeTask;
    private Runnable manualDowngradeTask;
    
    /**
     * Parent group of every manual job thread, which lets interruptJobs reach all four job kinds
     * with a single call.
     */
    private ThreadGroup jobGroup;
    
    private boolean shuttingDown = false;
    
    /**
     * From-version recorded by installVersion just before it installs, so rollbackAfterEngaged can
     * write it back to version.txt.
     */
    private String installingVersion = "";
    
    /**
     * Passed to the check-update, download and agent-download runner calls; it stays null until
     * setServerKey is called.
     */
    String serverKey;
    
    public UpdateManager( UpdateSettings environment, Logger logger )
    {
        this.environment = environment;
        this.logger = logger;
        
        this.updateMatched = false;
        this.updateAvailable = false;
        this.installPending = false;
        this.jobRunning = false;
        this.upgradeAllowed = false;
        this.downgradeAllowed = false;
        this.installAllowed = false;
        this.uninstallAllowed = false;
        this.lastError = "";
        
        this.jobGroup = new ThreadGroup( "[ThreadGroup][AntKeeper][Manual Jobs]" );
        
        indexFile = new UpdateIndex();
        
        // Runs after environment is assigned because the work directory comes from it; the runners
        // are still null at this point, so setupAnts must follow before any update work.
        if( this.removeLegacyHistory() )
        	logger.debug( "The file \"history.xml\" is removed as it is no longer be used." );
    }
    
    
	/**
	 * Removes the no longer used "history.xml" from the work directory.
	 */
	private boolean removeLegacyHistory() 
	{
		File workDir = this.environment.getAgentDetail().getWorkDir();
		File xmlHistory = new File(workDir, "history.xml");		
		// The result is true whenever the file existed, even if delete fails, since the return
		// value of delete is not checked.
		if( xmlHistory.exists() ){
			xmlHistory.delete();
			
			return true;
		}
		
		return false;
	}

    
	/**
	 * Joins each manual job thread with no timeout, in the order download, install, upgrade,
	 * downgrade, so it can block as long as the slowest running job. An interrupt while waiting
	 * for one thread is logged and the method moves on to the next, leaving that reference set.
	 * The runners must exist, so setupAnts has to have run first.
	 */
	public void cleanUp(){
        
        logger.debug("Clean up AntKeeper");
        
        this.shuttingDown = true;
        
        try{
            logger.debug("Check Manual Download thread");
            if(manualDownloadThread != null && manualDownloadThread.isAlive()){
                logger.debug("Manual Download thread is still alive, joined for its end");
                manualDownloadThread.join();
                logger.debug("Manual Download thread ended");
                this.manualDownloadThread = null;
            }
        }catch(InterruptedException e){
            logger.debug("Thread for ManualDownload is interrupted during releasing thread resource");
        }
        
        try{
            logger.debug("Check Manual Install thread");
            if(manualInstallThread != null && manualInstallThread.isAlive()){
                logger.debug("Manual Install thread is still alive, joined for its end");
                manualInstallThread.join();
                logger.debug("Manual Install thread ended");
                this.manualInstallThread = null;
            }
        }catch(InterruptedException e){
            logger.debug("Thread for ManualInstall is interrupted during releasing thread resource");
        }
        
        try{
            logger.debug("Check Manual Upgrade thread");
            if(manualUpgradeThread != null && manualUpgradeThread.isAlive()){
                logger.debug("Manual Upgrade thread is still alive, joined for its end");
                manualUpgradeThread.join();
                logger.debug("Manual Upgrade thread ended");
                this.manualUpgradeThread = null;
            }
        }catch(InterruptedException e){
            logger.debug("Thread for ManualUpgrade is interrupted during releasing thread resource");
        }
        
        try{
            logger.debug("Check Manual Downgrade thread");
            if(manualDowngradeThread != null && manualDowngradeThread.isAlive()){
                logger.debug("Manual Downgrade thread is still alive, joined for its end");
                manualDowngradeThread.join();
                logger.debug("Manual Downgrade thread ended");
                this.manualDowngradeThread = null;
            }
        }catch(InterruptedException e){
            logger.debug("Thread for ManualDowngrade is interrupted during releasing thread resource");
        }
        
        // clean up the ants here
        this.checkUpdateAnt.finish();
        this.downloadAnt.finish();
        this.shutdownAnt.finish();
        this.installAnt.finish();
        this.uninstallAnt.finish();
        this.startupAnt.finish();
        this.rollbackAnt.finish();
        
        // After this, anything that uses these runners, such as runUpdate, refreshNetworkConfig or
        // isCleanForInstall, needs setupAnts to run again.
        this.checkUpdateAnt = null;
        this.downloadAnt = null;
        this.shutdownAnt = null;
        this.installAnt = null;
        this.uninstallAnt = null;
        this.startupAnt = null;
        this.rollbackAnt = null;
    }
    
    /**
     * Interrupts every live thread in jobGroup, which holds all manual job threads; unlike cleanUp
     * it neither waits for them to end nor releases the runners.
     */
    public void interruptJobs(){
        this.shuttingDown = true;
        this.jobGroup.interrupt();
    }
    
    // indicator
    public UpdateSettings getEnvironment()
    {
        return environment;
    }
    
    public boolean isJobRunning()
    {
        return jobRunning;
    }
    
    /**
     * When no update is matched it also calls isMessagePending, which deletes the pending client
     * message, and ignores its result; a matched update returns true without touching the message
     * file.
     */
    public boolean isMatchedUpdateReady()
    {
        if( !updateMatched )
        {
            isMessagePending();
            return false;
        }
        
        return true;
    }
    
    public boolean isSupported()
    {
        return true;
    }
    
    public boolean isUpdateAvailable()
    {
        return updateAvailable;
    }
    
    public boolean isInstallPending()
    {
        return installPending;
    }
    
    /**
     * True only while a download thread exists and is alive; a finished thread keeps its reference
     * but reports false here.
     */
    public boolean isManualDownloadRunning()
    {
        if( manualDownloadThread != null && manualDownloadThread.isAlive() )
        {
            return true;
        }
        return false;
    }
    
    public boolean isManualInstallRunning()
    {
        if( manualInstallThread != null && manualInstallThread.isAlive() )
        {
            return true;
        }
        return false;
    }
    
    public boolean isManualUpgradeRunning()
    {
        if( manualUpgradeThread != null && manualUpgradeThread.isAlive() )
        {
            return true;
        }
        return false;
    }
    
    public boolean isManualDowngradeRunning()
    {
        if( manualDowngradeThread != null && manualDowngradeThread.isAlive() )
        {
            return true;
        }
        return false;
    }
    
    public boolean isUpgradeAllowed()
    {
        return upgradeAllowed;
    }
    
    public boolean isDowngradeAllowed()
    {
        return downgradeAllowed;
    }
    
    public boolean isInstallAllowed()
    {
        return installAllowed;
    }
    
    public boolean isUninstallAllowed()
    {
        return uninstallAllowed;
    }
    
    public String getLastError(){
        return lastError;
    }
    
    /**
     * Starts a ManualDownloadTask only when checkForUpdate has flagged an update, runUpdate is not
     * in progress and any previous download thread has ended. Each start creates a fresh task and
     * thread in jobGroup. Every refusal returns false and logs which condition failed.
     */
    public boolean startManualDownload(){
        
        logger.debug("Incoming request to start ManualDownload sequence");
        
        if( updateAvailable && !jobRunning )
        {
            if( manualDownloadThread != null && manualDownloadThread.isAlive() )
            {
                if( manualDownloadThread.isAlive() ){
                	logger.debug("Current setting shows ManualDownload is already running");
                }
                
                return false;
            }
            manualDownloadTask = new ManualDownloadTask( this );
            manualDownloadThread = new Thread(jobGroup, manualDownloadTask );
            manualDownloadThread.setName( "[ManualDownload]" );
            manualDownloadThread.start();
            logger.info("ManualDownload sequence started");
            return true;
        }
        
        if( !updateAvailable ){
            logger.debug("Current setting does NOT required for download");
        }
        
        if( jobRunning ){
        	logger.debug("Current setting shows job is running");
        }
        
        return false;
    }
    
    /**
     * Same pattern as startManualDownload, but gated on installPending instead of updateAvailable.
     */
    public boolean startManualInstall(){
        
        logger.debug("Incoming request to start ManualInstall sequence");
        
        if( installPending && !jobRunning )
        {
            if( manualInstallThread != null && manualInstallThread.isAlive() )
            {
                if( manualInstallThread.isAlive() ){
                	logger.debug("Current setting shows ManualInstall is already running");
                }
                
                return false;
            }
            manualInstallTask = new ManualInstallTask( this );
            manualInstallThread = new Thread(jobGroup, manualInstallTask );
            manualInstallThread.setName( "[ManualInstall]" );
            manualInstallThread.start();
            logger.info("ManualInstall sequence started");
            return true;
        }
        
        if( !installPending ){
        	logger.debug("Current setting does NOT required for installation");
        }
        
        if( jobRunning ){
        	logger.debug("Current setting shows job is running");
        }
        
        return false;
    }
    
    /**
     * No state flag gates this: only jobRunning and a still-alive upgrade thread block it, and
     * toVersion is handed to the task as given.
     */
    public boolean startManualUpgrade( String toVersion )
    {
        logger.debug("Incoming request to start ManualDowngrade sequence");
        
        if( !jobRunning )
        {
            if( manualUpgradeThread != null && manualUpgradeThread.isAlive() )
            {
                return false;
            }
            manualUpgradeTask = new ManualUpgradeTask( this, toVersion );
            manualUpgradeThread = new Thread(jobGroup, manualUpgradeTask );
            manualUpgradeThread.setName( "[ManualUpgrade]" );
            manualUpgradeThread.start();
            logger.info("ManualUpgrade sequence started");
            return true;
        }
        return false;
    }
    
    /**
     * Checks only the downgrade thread, so a running upgrade thread does not block a downgrade
     * start here, and the upgrade start does not check the downgrade thread either.
     */
    public boolean startManualDowngrade( String toVersion )
    {
        logger.debug("Incoming request to start ManualDowngrade sequence");
        
        if( !jobRunning )
        {
            if( manualDowngradeThread != null && manualDowngradeThread.isAlive() )
            {
                return false;
            }
            manualDowngradeTask = new ManualDowngradeTask( this, toVersion );
            manualDowngradeThread = new Thread(jobGroup, manualDowngradeTask);
            manualDowngradeThread.setName( "[ManualDowngrade]" );
            manualDowngradeThread.start();
            logger.info("ManualDowngrade sequence started");
            return true;
        }
        return false;
    }
    
    // utility
    public void reinitialize()
    {
        File workDir = environment.getAgentDetail().getWorkDir();
        // Same effect as calling setupAnts directly: every runner and both property maps are
        // rebuilt from the current settings.
        setupAnts();
    }
    
    /**
     * Creates fresh runner instances, replacing any earlier ones, and builds both property maps
     * before configuring each runner, because every setProperties call below reads those maps.
     * Each runner gets its own build file from the builds folder under the work directory, with
     * the work directory as its base. For example, a work directory /opt/agent/work gives
     * /opt/agent/work/builds/aua-core-install.xml for installAnt.
     */
    public void setupAnts()
    {
        logger.debug("Setup ANTs");
        
        this.checkUpdateAnt = new IndexFileDownloader( logger );
        this.downloadAnt = new AntDownloader( logger );
        this.shutdownAnt = new ForcedShutdown( logger );
        this.installAnt = new AntInstaller( logger );
        this.uninstallAnt = new AntUninstaller( logger );
        this.startupAnt = new AntStarter( logger );
        this.rollbackAnt = new AntRollbacker( logger );
        this.updateAnt = new AntUpdater( logger );
        
        File homeDir = environment.getAgentDetail().getHomeDir().getAbsoluteFile();
        File workDir = environment.getAgentDetail().getWorkDir().getAbsoluteFile();
        // The builds folder is resolved from the work directory as configured and only then made
        // absolute, matching the absolute work path given to the runners.
        File buildDir = new File( environment.getAgentDetail().getWorkDir(), "builds" ).getAbsoluteFile();
        setupDirectoryProperties( homeDir, workDir, buildDir );
        setupNetworkProperties();
        
        // setup check update ant
        File buildFile = new File( buildDir, "aua-core-check-update.xml" );
        checkUpdateAnt.initialize( buildFile.getAbsolutePath(), workDir.getAbsolutePath() );
        // Only checkUpdateAnt, downloadAnt and updateAnt receive networkProperties, the same three
        // that refreshNetworkConfig updates later.
        checkUpdateAnt.setProperties( networkProperties, true );
        checkUpdateAnt.setProperties( directoryProperties, true );
        
        HashMap indexProperties = new HashMap();
        String indexFilepath = environment.getAgentDetail().getIndexXmlPath();
        String indexFilename = environment.getAgentDetail().getDownloadFileName();
        // index.filename is the same download file name that findMatchedUpdate and parseIndexFile
        // look for in the work directory.
        indexProperties.put( "index.filepath", indexFilepath );
        indexProperties.put( "index.filename", indexFilename );
        checkUpdateAnt.setProperties( indexProperties, true );
        logger.debug("Index Filepath is " + indexFilepath);
        logger.debug("Index Filename is " + indexFilename);
        
        // setup download ant
        buildFile = new File( buildDir, "aua-core-download.xml" );
        downloadAnt.initialize( buildFile.getAbsolutePath(), workDir.getAbsolutePath() );
        downloadAnt.setProperties( networkProperties, true );
        downloadAnt.setProperties( directoryProperties, true );
        
        // setup shutdown ant
        buildFile = new File( buildDir, "aua-core-shutdown.xml" );
        shutdownAnt.initialize( buildFile.getAbsolutePath(), workDir.getAbsolutePath() );
        shutdownAnt.setProperties( directoryProperties, true );
        
        // setup startup ant
        buildFile = new File( buildDir, "aua-core-startup.xml" );
        startupAnt.initialize( buildFile.getAbsolutePath(), workDir.getAbsolutePath() );
        startupAnt.setProperties( directoryProperties, true );
        
        // setup install ant
        buildFile = new File( buildDir, "aua-core-install.xml" );
        installAnt.initialize( buildFile.getAbsolutePath(), workDir.getAbsolutePath() );
        installAnt.setProperties( directoryProperties, true );
        
        // setup uninstall ant
        buildFile = new File( buildDir, "aua-core-uninstall.xml" );
        uninstallAnt.initialize( buildFile.getAbsolutePath(), workDir.getAbsolutePath() );
        uninstallAnt.setProperties( directoryProperties, true );
        
        // setup rollback ant
        buildFile = new File( buildDir, "aua-core-rollback.xml" );
        rollbackAnt.initialize( buildFile.getAbsolutePath(), workDir.getAbsolutePath() );
        rollbackAnt.setProperties( directoryProperties, true );
        
        // setup download update ant
        buildFile = new File( buildDir, "aua-core-update.xml" );
        updateAnt.initialize( buildFile.getAbsolutePath(), workDir.getAbsolutePath() );
        updateAnt.setProperties( networkProperties, true );
        updateAnt.setProperties( directoryProperties, true );
        
        logger.debug("All ANTs are initiated");
    }
    
    /**
     * Home, work and build directories go in as absolute paths, while bin, cache, upgrade and
     * downgrade are bare folder names resolved against other directories; recoverCorruption, for
     * example, joins dir.upgrade or dir.downgrade under a version folder of the work directory.
     */
    private void setupDirectoryProperties( File homeDir, File workDir, File buildDir )
    {
        String currentDir = homeDir.getAbsolutePath();
        String updateDir = workDir.getAbsolutePath();
        String buildFilesDir = buildDir.getAbsolutePath();
        directoryProperties = new HashMap();
        directoryProperties.put( "fs", fileSeparator );
        directoryProperties.put( "dir.current", currentDir );
        directoryProperties.put( "dir.work", updateDir );
        directoryProperties.put( "dir.build", buildFilesDir );
        directoryProperties.put( "dir.bin", "bin" );
        directoryProperties.put( "dir.cache", "cache" );
        directoryProperties.put( "dir.upgrade", "upgrade" );
        directoryProperties.put( "dir.downgrade", "downgrade" );
        logger.debug( "ANT Directory Naming Properties:" );
        
        String productHomeMsg = "Product Home: " + currentDir;
        String auaHomeMsg = "Update Directory: " + updateDir;
        String buildPathMsg = "Build Files Directory: " + buildFilesDir;
        logger.debug( productHomeMsg );
        logger.debug( auaHomeMsg );
        logger.debug( buildPathMsg );
    }
    
    /**
     * Always defines all five proxy keys, using empty strings when the proxy is disabled, so every
     * build file sees the same property names whatever the proxy setting.
     */
    private void setupNetworkProperties()
    {
        networkProperties = new HashMap();
        if( environment.getNetworkDetail().getProxyEnabled() )
        {
            logger.debug( "ANT use Proxy Properties:" );
            
            networkProperties.put( "proxy.type", environment.getNetworkDetail().getProxyType() );
            networkProperties.put( "proxy.host", environment.getNetworkDetail().getProxyHost() );
            networkProperties.put( "proxy.port", environment.getNetworkDetail().getProxyPort() );
            networkProperties.put( "proxy.username",
                                   environment.getNetworkDetail().getProxyUsername() );
            networkProperties.put( "proxy.password",
                                   environment.getNetworkDetail().getProxyPassword() );
            
        }
        else
        {
            networkProperties.put( "proxy.type", "" );
            networkProperties.put( "proxy.host", "" );
            networkProperties.put( "proxy.port", "" );
            networkProperties.put( "proxy.username", "" );
            networkProperties.put( "proxy.password", "" );
        }
        
        // Values go in as the getters return them: subadmin.host from getLoginUser, auth.username
        // from getLoginPassword and auth.password from getLoginToken.
        String protocol = environment.getNetworkDetail().getServerProtocol();
        String hostUrl = environment.getNetworkDetail().getServerAddress();
        String subAdminHost = environment.getNetworkDetail().getLoginUser();
        String username = environment.getNetworkDetail().getLoginPassword();
        String password = environment.getNetworkDetail().getLoginToken();
        
        networkProperties.put( "network.protocol", protocol );
        networkProperties.put( "host.url", hostUrl );
        networkProperties.put( "subadmin.host", subAdminHost );
        
        // The comparison is exact and case-sensitive: only the protocol "https" passes the token
        // as auth.password, while "http", "HTTPS" or anything else get an empty password;
        // auth.username is set in both branches, and a null protocol throws here.
        if( protocol.equals( "https" ) )
        {
            networkProperties.put( "auth.username", username );
            networkProperties.put( "auth.password", password );
        }
        else
        {
            networkProperties.put( "auth.username", username );
            networkProperties.put( "auth.password", "" );
        }
        
        logger.debug( "ANT Network Properties:" );
        String msg = "Protocol: " + protocol + " URL: " + hostUrl + " Username: " + username + " SubAdminHost: "
                     + subAdminHost;
        logger.debug( msg );
    }
    
    /**
     * Re-reads the network settings and hands the new map to the three networked runners; these
     * runner fields are null until setupAnts runs, and cleanUp nulls two of them.
     */
    public void refreshNetworkConfig()
    {
        setupNetworkProperties();
        checkUpdateAnt.setProperties( networkProperties, true );
        downloadAnt.setProperties( networkProperties, true );
        updateAnt.setProperties( networkProperties, true );
    }
    
    /**
     * Refreshes network settings first so the check uses the latest proxy and server values, then
     * passes product name, current version, server key and Java version to the check runner.
     */
    public void runAntCheckUpdate()
    {
        refreshNetworkConfig();
        String currentVersion = environment.getVersion();
        String productName = environment.getProductDetail().getName();
		String javaVersion = SystemInfo2.javaVersion;
        checkUpdateAnt.configure( productName, currentVersion, serverKey, javaVersion );
    }
    
    /**
     * The local File named indexFile shadows the UpdateIndex field, which is why the load goes
     * through this.indexFile. Unlike findMatchedUpdate, nothing here checks that the file exists
     * first; a missing file is left to loadIndex.
     */
    public void parseIndexFile()
    {
        String indexFilename = environment.getAgentDetail().getDownloadFileName();
        File workDir = environment.getAgentDetail().getWorkDir();
        File indexFile = new File( workDir, indexFilename );
        this.indexFile.loadIndex( indexFile.getAbsolutePath() );
    }
    
    /**
     * Reloads version.txt first; failures there are only logged, so the previously loaded version
     * is used. On a match the client message is written before updateAvailable is set, so an
     * IOException from the dump leaves the flag unchanged. No match does not clear the flag, and a
     * missing index file surfaces as FileNotFoundException from findMatchedUpdate.
     */
    public void checkForUpdate() throws IOException
    {
        this.readCurrentVersion();
        logger.debug("Check for matched update");
        if( this.findMatchedUpdate() )
        {
            logger.debug("Matched update is found");
            this.dumpUpdateAvailableMessage();
            this.updateAvailable = true;
            logger.debug("Update Available Message is dumped");
        }
        else
        {
            logger.debug("NO matched update is found");
        }
    }
    
    /**
     * Holds the same lock as upgradeVersion and downgradeVersion and first joins any live manual
     * job thread, so it does not start work while one of them is still running. It needs
     * matchedUpdate from a successful checkForUpdate; with it null, the dereference below throws
     * and is reported as NetworkError.
     */
    public synchronized boolean runUpdate()
    {
        this.waitForManualJobs();
        try
        {
            // Set inside the try so the finally clause resets it on every exit, including the
            // rethrown errors below.
            this.jobRunning = true;
            logger.debug("Update is found, try to Update with AntKeeper");
            File homeDir = environment.getAgentDetail().getHomeDir();
            File workDir = environment.getAgentDetail().getWorkDir();
            File buildDir = new File( environment.getAgentDetail().getWorkDir(), "builds" );
            
            String protocol = environment.getNetworkDetail().getServerProtocol();
            String[] urls = this.matchedUpdate.getMatchedPlatform().getUrls();
            String[] fullUrls = new String[ urls.length ];
            for( int i=0; i<urls.length; i++ )
            {
                fullUrls[i] = protocol + "://" + this.environment.getNetworkDetail().getServerAddress() + 
                					urls[i];
            }
            
            String fromVersion = environment.getVersion();
            String toVersion = this.matchedUpdate.getVersion(true);
            String productName = environment.getProductDetail().getName();
            String javaVersion = SystemInfo2.javaVersion;
            
            for( int i=0; i<fullUrls.length; i++ )
            {
                // The logged file name is the text after the last slash, so a path ending in
                // /patches/p1.zip logs p1.zip; a URL with no slash is logged whole, since
                // lastIndexOf returns -1 and the substring starts at 0.
                logger.info( "Matched Update available, filename [" + 
                			(i + 1) + "]: " + fullUrls[i].substring( fullUrls[i].lastIndexOf("/") + 1, fullUrls[i].length()));
                logger.debug("URL [" + (i+1) + "]: " + fullUrls[i]);
            }
            
            boolean autoDownload = environment.getAgentDetail().isAutoDownload();
            // Without auto-download, an update that is still flagged only refreshes the client
            // message and stops. If updateAvailable is already false, execution falls through to
            // the install stage using whatever patch files are already present.
            if( !autoDownload && this.updateAvailable )
            {
                this.updateAvailable = true;
                logger.info("New Update available, but not downloaded since auto-download is not enabled");
                try
                {
                    dumpUpdateAvailableMessage();
                    logger.debug("Update Available Message has been dumped to client side");
                }catch(IOException e){
                    logger.debug( "Failed to dump Update Available Message, reason: " + e.getMessage() );
                }
                return true;
            }
            
            if( autoDownload )
            {
                // Clears earlier files for the target version, then downloads each URL in index
                // order; updateAvailable is cleared only after every configure call returns, so a
                // failure partway through leaves it set.
                downloadAnt.cleanUpVersion( toVersion );
                for( int i=0; i<urls.length; i++ )
                {
                    downloadAnt.configure( toVersion, urls[i], productName, fromVersion, serverKey, javaVersion );
                    logger.info("The file \"" + 
                            fullUrls[i].substring( fullUrls[i].lastIndexOf("/") + 1, fullUrls[i].length()) + 
                            "\" is downloaded.");
                    logger.debug("File is downloaded from URL [" + (i+1) + "]: " + fullUrls[i]);
                }
                this.updateAvailable = false;
            }
            logger.info( "Update patch file is ready" );
            this.installPending = true;
            
            if( environment.getAgentDetail().isAutoInstall() )
            {
                // On success all three flags reset and checkForUpdate runs again, which re-reads
                // version.txt and may at once flag a further newer entry from the same index file.
                if( installVersion( fromVersion, toVersion ) )
                {
                    dumpUpdateSuccessMessage();
                    this.updateMatched = false;
                    this.updateAvailable = false;
                    this.installPending = false;
                    this.checkForUpdate();
                    logger.info("Updated from version " + fromVersion + " to " + toVersion + " successfully");
                    return true;
                }                
                
                // Reached when installVersion finds the system not clean; installPending stays
                // true, so a later cycle or startManualInstall can retry.
                logger.info("Failed to update from version " + fromVersion + " to " + toVersion);
                return false;
            }
            
            this.installPending = true;
            logger.info("New Update available, but not installed since auto-install not enabled");
            
            try
            {
                dumpUpdateAvailableMessage();
                logger.debug("Update Available Message has been dumped to client side");
            }catch(IOException e){
                logger.debug( "Failed to dump Update Available Message, reason: " + e.getMessage() );
            }
            return true;
            
        }catch(FileNotFoundException e){
        	
            // This clause must precede the IOException clause, its superclass, or Java would
            // reject that later clause as unreachable.
            logger.error( "File not found for: " + e.getMessage() );
            logger.error("Failed and skipped update");
            return false;
            
        }catch(ServerConnectException e){
            logger.error("RemoteDataFileNotFoundException: " + e.getMessage());
            // Keeps the update flagged so the next cycle tries the download again.
            updateAvailable = true;
            return false;

        }catch(FileDeleteException e){
            logger.error("FileEngagedException: " + e );
            // rollbackAfterEngaged may throw RollbackException; raised inside this catch clause,
            // it is not caught by the later clauses of the same try and leaves runUpdate, with
            // jobRunning still reset in finally.
            this.rollbackAfterEngaged(e);
            return false;
        
        }catch(IOException e){
        	
        	logger.error("IOException during update: " + e);
            return false;
        
        }catch(StartupException e){
            logger.error("ExecuritonFailedException during update: " + e );
            return false;
            
        }catch(NullProjectException e){
            logger.fatal( "AntRunner Child has null project, detail: " + e.getMessage() );
            // Runner setup failures become NetworkError, which leaves runUpdate as an exception
            // rather than a false result, since the method declares no checked exceptions.
            throw new NetworkError( e.getMessage() );
            
        }catch(NullPropertyException e){
            logger.fatal( "AntRunner Child has null property, detail: " + e.getMessage() );
            throw new NetworkError( e.getMessage() );
            
        }catch(Exception e){
            logger.fatal( e.getMessage() );
            throw new NetworkError( "Failed update, reason: " + e.getMessage() );
            
        }finally
        {
            this.jobRunning = false;
        }
    }
    
    /**
     * The restore record is written before the install runner touches files and deleted only after
     * version.txt holds the new version, so an interruption in between leaves the from and to
     * versions on disk. Returns false only when the forced shutdown reports the system not clean.
     * Failures after the install, in rebuilding runners or starting the product, are logged and
     * still return true.
     */
    public boolean installVersion( String fromVersion, String toVersion ) throws IOException
    {
        // determine if AUA is clean for install
        if( isCleanForInstall() )
        {
            logger.info( "Clean for Installation" );
            
            // remember the previous version for rollback after engaged
            this.installingVersion = fromVersion; 

            logger.debug("Write current updating state to restore file ");
            try{
                this.exportRestoreState( fromVersion, toVersion );
                logger.debug("Current updating state exported to restore file ");
            }catch (IOException e1){
                String errMsg = "Failed to create restore file for update from "
                    + fromVersion + " to " + toVersion;
                
                logger.debug( errMsg );
                // A restore-file failure is raised as FileDeleteException so that runUpdate takes
                // its rollback path through rollbackAfterEngaged.
                throw new FileDeleteException( "Error occurs during creating restore file: " + e1.getMessage() );
            }
            
            logger.debug("Start ANT installation script");
            installAnt.install( fromVersion, toVersion, directoryProperties );
            logger.debug("Completed ANT installation script");
            
            // An IOException here propagates to the caller with the restore record still in place,
            // because clearRestoreState has not yet run.
            this.writeVersionFile( toVersion );
            logger.debug( "Version File (version.txt) updated with latest version no: " + toVersion );
            this.environment.loadVersionFile();
            this.clearRestoreState();
            // Called only to delete the pending client message; the returned value is ignored.
            this.isMessagePending();
            
            try{
                logger.debug("Try to fetch any updated ANT build file");
                // Rebuilds every runner so build files replaced by the install take effect;
                // startupAnt below is therefore the new instance.
                this.setupAnts();
                logger.debug("Fetching ANT build file completed");
            }catch(Exception e){
                logger.debug( "Failed to use new ANT build files, reason: " + e.getMessage() );
            }
            
            try
            {
                logger.debug("New Patch Installation completed, now try to run ANT Startup Script");
                startupAnt.startup();
                logger.debug("ANT Startup Script completed");
            }
            catch( Exception e )
            {
                String errMsg = "Failed to startup during installing patch (version:" + toVersion + ")";
                logger.info( errMsg );
            }
            logger.info( "Install completed" );
            return true;
        
        }
        else
        {
            String productName = environment.getProductDetail().getName();
            logger.info( "It is not clean to install " + productName + " during this session, wait for next update cycle." );
        }
        return false;
    }
    
    /**
     * Takes the first index entry, in file order, that isApplicable accepts and whose version is
     * newer than the current one; the loop breaks there, so possibleMatch never holds more than
     * one entry. For a current 1.0 with applicable entries 1.2 then 1.5, 1.2 is chosen, not 1.5.
     */
    private boolean findMatchedUpdate() throws IOException
    {
        String indexFilename = environment.getAgentDetail().getDownloadFileName();
        File workDir = environment.getAgentDetail().getWorkDir();
        File indexFile = new File( workDir, indexFilename );
        if( !indexFile.exists() )
        {
            throw new FileNotFoundException( "Index file " + indexFilename 
            		+ " not found in " + workDir.getAbsolutePath() );
        }
        
        logger.debug("Extracting content from index file " + indexFilename );
        this.indexFile.loadIndex( indexFile.getAbsolutePath() );
        // The changed state only selects which log line is written; both branches go on to scan
        // every entry.
        if( this.indexFile.isChanged() )
        {
            logger.debug("Remote Index File is modified, checking new update");
        }
        else
        {
            logger.debug("Remote Index File is NOT modified, check if compatible version exist in local file");
        }
        
        ArrayList updateInfoList = this.indexFile.getAutoUpdates();
        logger.debug("From this index file, checking each <AutoUpdate> tag (total: " + updateInfoList.size() + ")" );
        Iterator iterator = null;
        boolean match = false;
        VersionNumber currentVersionNumber;
        String version = "";
        HashMap possibleMatch = new HashMap();
        
        String productName = environment.getProductDetail().getName();
        logger.debug( "Product Name    : " + productName );
        String currentVersion = environment.getVersion();
        logger.debug( "Current Version : " + currentVersion );
        String hostName = environment.getNetworkDetail().getServerHost();
        logger.debug( "Host Name       : " + hostName );
        String username = environment.getUsername();
        logger.debug( "User Name       : " + username );
        // osName is only logged here; the entry's own applicability test and getMatchedPlatform do
        // the actual selection.
        String osName = System.getProperty("os.name");
        logger.debug( "OS Name         : " + osName );
        
        logger.debug( "Check from the index file for all matched update, total no. of update tag: " + String.valueOf(updateInfoList.size()));
        
        for( int i=0; i<updateInfoList.size(); i++ )
        {
            AutoUpdateInfo tmpUpdateInfo =  (AutoUpdateInfo) updateInfoList.get( i );
            logger.debug( "Get AutoUpdateInfo no. " + i + " -"
            			+ " Product Name: " + tmpUpdateInfo.getName()
            			+ " Version: " + tmpUpdateInfo.getVersion(true)
            			+ " Compatible Versions: " + tmpUpdateInfo.getPatterns());
            
            if( tmpUpdateInfo.isApplicable( productName, currentVersion, hostName, username, logger ) )
            {
                currentVersionNumber = new VersionNumber( currentVersion );
                if( new VersionNumber( tmpUpdateInfo.getVersion(true) ).isNewerThan( currentVersionNumber ) )
                {
                    possibleMatch.put( tmpUpdateInfo.getVersion(true), tmpUpdateInfo );
                    match = true;
                    break;
                }
            }
        }
        
        if( match )
        {
            // With at most one entry, the iterator yields that single version, which is then used
            // to look the entry back up.
            iterator = possibleMatch.keySet().iterator();
            if( possibleMatch.size() >= 1 )
            {
                version = (String) iterator.next();
            }
            
            this.matchedUpdate = (AutoUpdateInfo) possibleMatch.get(version);
            logger.debug("Matched update patch is found, version: " + matchedUpdate.getVersion(true) );
            
            String[] urls = this.matchedUpdate.getMatchedPlatform().getUrls();
            for( int i=0; i<urls.length; i++ )
            {
                logger.debug("data URL [" + (i+1) + "]: " + urls[i]);
            }
            
            this.updateMatched = true;
        }
        else
        {
        	logger.debug("Update is not found");
            // matchedUpdate keeps its earlier value when nothing matches; only updateMatched
            // records the failure.
            this.updateMatched = false;
        }
        
        return this.updateMatched;
    }
    
    /**
     * Restores files through the rollback runner, then rewrites version.txt with installingVersion
     * and restarts the product. If the rollback fails, a server-corrupted message is written for
     * the client and a new RollbackException is thrown before the version file is touched, leaving
     * the restore record in place.
     */
    void rollbackAfterEngaged( Exception e1 )
    {
        // file engaged, rollback
        try
        {
            logger.error("File Engaged Situation, reason: " + e1.getMessage());
            logger.error("Try to Rollback");
            rollbackAnt.rollback();
            clearRestoreState();
            logger.info("Rollback completed");
        }
        catch( RollbackException e )
        {
            try
            {
                dumpServerCorruptedMessage( e.getMessage() );
            }
            catch( IOException e2 )
            {
                logger.error("Unable to dump server corrupted message");
            }
            
            String errMsg = "Rollback job Failed! The AutoUpdateServer is now UnClean for update. Message: " + e;
            throw new RollbackException( errMsg );
        }
        
        try
        {
            writeVersionFile( this.installingVersion );
            environment.loadVersionFile();
        }
        catch( IOException e3 )
        {
            logger.error("Unable to export current version " + this.installingVersion + " to version file");
            // A failure to write the restored version is also raised as RollbackException, so
            // callers see one exception type for both failure points.
            throw new RollbackException("Unable to export current version " + this.installingVersion + " to version file");
        }
        
        try
        {
            logger.error("Now try to Startup Again");
            // Startup failures are only logged, so a rollback whose restart fails still returns
            // normally.
            startupAnt.startup();
            logger.error("Startup Successfully");
        }
        catch( Exception e4 )
        {
            logger.error("Failed to Startup, reason:");
            logger.error( e4.getMessage() );
        }
    }
    
    // AUA download and update
    public boolean updateAuaAgent( String version )
    {
        logger.debug("Check and Process update for AutoUpdateAgent, version " + version );
        if( findAuaUpdate( version ) )
        {
            logger.info("Update Found for AutoUpdateAgent, version " + version );
            
            refreshNetworkConfig();
            String[] urls = auaUpdate.getMatchedPlatform().getUrls();
            String toVersion = auaUpdate.getVersion(true);
			String javaVersion = SystemInfo2.javaVersion;
            // the agent itself is listed in the index file under the product name prefixed with "aua"
            String productName = "aua" + this.environment.getProductDetail().getName();
            
            // Clears earlier agent downloads before the loop so only the files for this target
            // version are present when spawn runs.
            updateAnt.cleanUp();
            
            for( int i=0; i<urls.length; i++ )
            {
                // Each URL is downloaded in index order, with directoryProperties passed on this
                // call alongside the prefixed product name.
                updateAnt.download( toVersion, urls[i], directoryProperties, productName, serverKey, javaVersion );
            }
            logger.debug("Downloaded patch of version " + toVersion );
            updateAnt.spawn( toVersion );
            logger.debug("Spawned process to handle");          
            
            return true;
        }
        
        // else no update found
        logger.info("Update Not Found for AutoUpdateAgent, version " + version );
        return false;
    }
    
    /**
     * Same first-match rule as findMatchedUpdate, but tests the given agent version against
     * entries under the prefixed product name; host and user come from the same settings.
     */
    private boolean findAuaUpdate( String version )
    {
        ArrayList updateInfoList = this.indexFile.getAutoUpdates();
        boolean match = false;
        HashMap possibleMatch = new HashMap();
        
        logger.debug("Check with " + updateInfoList.size() + " tags in the index.xml for AutoUpdateAgent version " + version );
        for( int i=0; i<updateInfoList.size(); i++ )
        {
            AutoUpdateInfo tmpUpdateInfo =  (AutoUpdateInfo) updateInfoList.get( i );
            
            // the agent itself is listed in the index file under the product name prefixed with "aua"
            String productName = "aua" + this.environment.getProductDetail().getName();
            // use the given AUA version instead of the client product's
            String currentVersion = version;
            String hostName = environment.getNetworkDetail().getServerHost();
            String username = environment.getUsername();
            
            logger.debug("Checking with " + tmpUpdateInfo.toElement().toString());

            if( tmpUpdateInfo.isApplicable( productName, currentVersion, hostName, username, logger ) )
            {
                VersionNumber currentVersionNumber = new VersionNumber( currentVersion );
                if( new VersionNumber( tmpUpdateInfo.getVersion(true) ).isNewerThan( currentVersionNumber ) )
                {
                    possibleMatch.put( tmpUpdateInfo.getVersion(true), tmpUpdateInfo );
                    match = true;
                    break;
                }
            }
        }
        
        if( match )
        {
            logger.debug("Aua Update Found");
            
            String version2 = "";
            Iterator iterator = possibleMatch.keySet().iterator();
            if( possibleMatch.size() >= 1 )
            {
                version2 = (String) iterator.next();
            }
            
            // auaUpdate changes only on a match, so a failed search leaves the previous agent
            // update in the field.
            auaUpdate = (AutoUpdateInfo) possibleMatch.get(version2);
            logger.debug("Matched update patch is found, version: " + auaUpdate.getVersion(true) );
            
            String[] urls = auaUpdate.getMatchedPlatform().getUrls();
            for( int i=0; i<urls.length; i++ )
            {
                logger.debug("data URL [" + (i+1) + "]: " + urls[i]);
            }
            
            return true;
        }
        
        logger.debug("Aua Update Not Found");
        return false;
    }
    
    // manual job
    public synchronized boolean upgradeVersion( String toVersion )
    {
        logger.debug("Check if version is upgradable");
        try
        {
            if( isUpgradable( toVersion ) )
            {
                String fromVersion = environment.getVersion();
                
                logger.debug("Confirmed upgradable from " + fromVersion + " to " + toVersion);
                
                if( isCleanForInstall() )
                {
                    // runUpgradeAnt deletes the restore record before version.txt is written, so
                    // an error in that write leaves no record behind.
                    runUpgradeAnt( fromVersion, toVersion );
                    this.writeVersionFile( toVersion );
                    this.environment.loadVersionFile();
                    logger.info( "Upgrade Action finished successfully, current version is " + environment.getVersion() );
                    return true;
                }
                String productName = environment.getProductDetail().getName();
                logger.info( "Unable to shutdown " + productName );
                return false;
            }
            logger.info("From history file, it is NOT upgradable to " + toVersion );
            return false;
            
        }catch(NullProjectException e){
            logger.fatal( "AntRunner Child has null project, detail: " + e.getMessage() );
            return false;
            
        }catch(NullPropertyException e){
            logger.fatal( "AntRunner Child has null property, detail: " + e.getMessage() );
            return false;
            
        }catch(FileDeleteException e){
            logger.error( "File engaged: " + e.getMessage() );
            this.rollbackAfterEngaged(e);
            return false;
            
        }catch(IOException e){
            // An IOException here comes from writing version.txt or a later step, after the
            // install runner has already run, so the product files can be at the new version while
            // version.txt is not; AppWarning asks for the version to be set by hand.
            String errMsg = "Please set version no " + toVersion + " to version file " 
            	+ "version.txt";
            throw new AppWarning( errMsg );
            
        }catch(Exception e){
            logger.error( e.getMessage() );
            throw new ConfigError( "Failed upgrade, reason: " + e.getMessage() );
        }
    }
    
    /**
     * Compares against the version currently loaded in environment: with current 2.1, given 2.3 is
     * upgradable and given 2.0 is not. Anything isNewerThan rejects returns false.
     */
    public synchronized boolean isUpgradable( String version )
    {
        String currentVersion = environment.getVersion();
        VersionNumber currentNumber = new VersionNumber( environment.getVersion() );
        VersionNumber givenNumber = new VersionNumber( version );
        if( givenNumber.isNewerThan( currentNumber ) )
        {
            logger.debug( "Given Version: " + version + " is a successive version of " + 
            				currentVersion + ", hence upgradable" );
            return true;
        }
        logger.debug( "Given Version: " + version + " is a previous version of " + 
        				currentVersion + ", hence NOT upgradable" );
        return false;
    }
    
    /**
     * Runs the install runner between the two versions, then deletes the restore record; it does
     * not write version.txt, which the caller does afterwards.
     */
    private synchronized void runUpgradeAnt( String fromVersion, String toVersion )
    {
        installAnt.install( fromVersion, toVersion, directoryProperties );
        logger.debug("Upgraded from " + fromVersion + " to " + toVersion );
        this.clearRestoreState();
    }
    
    /**
     * Mirror of upgradeVersion that uses the uninstall runner; unexpected exceptions become
     * TaskException instead of ConfigError.
     */
    public synchronized boolean downgradeVersion( String toVersion )
    {
        logger.debug("Check if version is downgradable");
        try
        {
            if( isDowngradable( toVersion ) )
            {
                String fromVersion = environment.getVersion();
                logger.debug("Confirmed downgradable from " + fromVersion + " to " + toVersion );
                
                if( isCleanForInstall() )
                {
                    runDowngradeAnt( fromVersion, toVersion );
                    this.writeVersionFile( toVersion );
                    environment.loadVersionFile();
                    logger.info( "Downgrade Action finished successfully, current version is " + environment.getVersion() );
                    return true;
                }
                String productName = environment.getProductDetail().getName();
                logger.info( "Unable to shutdown " + productName );
                return false;
                
            }
            logger.info( "From history file, it is NOT downgradable to " + toVersion );
            return false;
            
        }catch(NullProjectException e){
            logger.fatal( "AntRunner Child has null project, detail: " + e.getMessage() );
            return false;
            
        }catch(NullPropertyException e){
            logger.fatal( "AntRunner Child has null property, detail: " + e.getMessage() );
            return false;
            
        }catch(FileDeleteException e){
            logger.error( "File engaged: " + e.getMessage() );
            this.rollbackAfterEngaged(e);
            return false;
            
        }catch(IOException e){
            logger.warn( "IOException raised when writing current version " + toVersion + " to version file " 
            	+ "version.txt" );
            String errMsg = "Please set version no " + toVersion + " to version file " 
            	+ "version.txt";
            throw new AppWarning( errMsg );
            
        }catch(Exception e){
            logger.error( e.getMessage() );
            throw new TaskException( "Failed downgrade, reason: " + e.getMessage() );
        }
        
    }
    
    /**
     * With current 2.1, given 2.0 is downgradable and given 2.3 is not; anything isOlderThan
     * rejects returns false.
     */
    public synchronized boolean isDowngradable( String version )
    {
        VersionNumber currentNumber;
        
        String currentVersion = environment.getVersion();
        currentNumber = new VersionNumber( currentVersion );
        VersionNumber givenNumber = new VersionNumber( version );
        if( givenNumber.isOlderThan( currentNumber ) )
        {
            logger.debug( "Given Version: " + version + " is a previous version of " + 
            				currentVersion + ", hence downgradable" );
            return true;
        }
        logger.debug( "Given Version: " + version + " is a successive version of " + 
        				currentVersion + ", hence NOT downgradable" );
        return false;
    }
    
    /**
     * Runs the uninstall runner between the two versions and deletes the restore record; the
     * caller writes version.txt afterwards.
     */
    private synchronized void runDowngradeAnt( String fromVersion, String toVersion )
    {
        uninstallAnt.uninstall( fromVersion, toVersion, directoryProperties );
        logger.debug("Downgraded from " + fromVersion + " to " + toVersion );
        this.clearRestoreState();
    }
    
    /**
     * Restores files kept under the from-version folder of the work directory. For from 1.2 and to
     * 1.3, a newer target, the source is workDir/1.2/downgrade; otherwise it is
     * workDir/1.2/upgrade. It needs directoryProperties from setupAnts, and any rollback exception
     * propagates before version.txt is touched.
     */
    public void recoverCorruption( VersionNumber fromVersion, VersionNumber toVersion ) throws IOException
    {
        logger.debug("AntKeeper started corruption recovery job");
        
        File factoryDir = environment.getAgentDetail().getWorkDir();
        File currentDir = new File( factoryDir, fromVersion.toDottedString() );
        
        File srcDir;
        if( toVersion.isNewerThan( fromVersion ) )
        {
            srcDir = new File( currentDir, (String) directoryProperties.get( "dir.downgrade" ) );
        }
        else
        {
            srcDir = new File( currentDir, (String) directoryProperties.get( "dir.upgrade" ) );
        }
        
        logger.debug("Recovery files source from " + srcDir.getAbsolutePath() );
        
        rollbackAnt.setSourceDir( srcDir );
        
        rollbackAnt.rollback();
        logger.debug("File relocation finished");
        
        // On success version.txt gets the from-version, the restore record is deleted and the
        // version is reloaded, in that order.
        this.writeVersionFile( fromVersion.toDottedString() );
        this.clearRestoreState();
        this.environment.loadVersionFile();
        
        logger.debug("Recovery job finished");
    }
    
    /**
     * Clean means the forced shutdown completed: it reinitializes the shutdown runner, reapplies
     * directory properties while ignoring any failure, then forces the product down. Only
     * AppWarning maps to false; any other exception propagates to the caller.
     */
    private boolean isCleanForInstall()
    {
        logger.debug("Check if system is clean for install");
        try
        {
            shutdownAnt.reinitialize();
            try{
                shutdownAnt.setProperties( directoryProperties, true );
            }catch( Exception e1 ){ }
            shutdownAnt.forceShutdown();
            logger.debug("System is checked clean for install");
            return true;
        }
        catch( AppWarning e )
        {
            logger.debug("AntShutdown throw Exception during shutdown: " + e );
            logger.error("It is found NOT clean for update, reason: " + e);
            return false;
        }
    }
    
    /**
     * Failures are only logged, so the environment keeps whatever version it held before.
     */
    private synchronized void readCurrentVersion()
    {
        try
        {
            this.environment.loadVersion( "version.txt" );
            logger.debug( "Current Version retrieved: " + environment.getVersion() );
            
        }catch(FileNotFoundException e){
        	logger.error( "version.txt" + " does not exist" );
            return;
            
        }catch(IOException e){
            logger.error("Error occurs when reading " + "version.txt" );
        }
    }
    
    /**
     * Overwrites version.txt in the home directory with just the version string, with no newline,
     * in the platform default charset; the writer is closed even when the write fails.
     */
    private synchronized void writeVersionFile( String version ) throws IOException
    {
        File homeDir = environment.getAgentDetail().getHomeDir();
        FileWriter fw = null;
        try
        {
            fw = new FileWriter( new File( homeDir, "version.txt" ) );
            fw.write( version );
            logger.debug( "Exported " + version + " to " + "version.txt" );
        }
        finally
        {
            if( fw != null )
            {
                fw.close();
            }
        }
    }
    
    /**
     * Saves the from and to versions as a RestoreInfo under the work directory; clearRestoreState
     * deletes the same record.
     */
    private synchronized void exportRestoreState( String fromVersion, String toVersion ) throws IOException
    {
        RestoreInfo restoreInfo = new RestoreInfo( environment.getAgentDetail().getWorkDir() );
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setCurrent( fromVersion );
        versionInfo.setTarget( toVersion );
        restoreInfo.setVersion( versionInfo );
        restoreInfo.save();
    }
    
    private synchronized void clearRestoreState()
    {
        RestoreInfo restoreInfo = new RestoreInfo( environment.getAgentDetail().getWorkDir() );
        restoreInfo.delete();
    }
    
    // handle for client interface
    public void dumpUpdateAvailableMessage() throws IOException
    {
        MessageFileHandler messageFileHandler = new MessageFileHandler( environment.getAgentDetail().getWorkDir() );
        AutoUpdateInfo info = new AutoUpdateInfo( matchedUpdate.getName(), matchedUpdate.getVersion(true) );
        info.setDescription( matchedUpdate.getDescription() );
        info.setPatterns( matchedUpdate.getPatterns() );
        
        HashMap patchTable = new HashMap();
        PatchEntry2 patchEntry = matchedUpdate.getMatchedPlatform();
        patchTable.put( patchEntry.getOs(), patchEntry );
        info.setPatches( patchTable );
        messageFileHandler.setAutoUpdateInfo( info );
    }
    
    public void dumpServerCorruptedMessage( String message ) throws IOException
    {
        MessageFileHandler messageFileHandler = new MessageFileHandler( environment.getAgentDetail().getWorkDir() );
        String title = "AUA_MESSAGE_MSG_SERVER_CORRUPTED_HEADING";
        messageFileHandler.setMessage( MessageFactory.createServerCorrupted( title, message ) );
    }
    
    /**
     * Reads the version from environment, which after installVersion has reloaded version.txt is
     * the newly installed one.
     */
    public void dumpUpdateSuccessMessage() throws IOException
    {
        MessageFileHandler messageFileHandler = new MessageFileHandler( environment.getAgentDetail().getWorkDir() );
        String title = "AUA_MESSAGE_MSG_UPDATE_SUCCESS_HEADING";
        messageFileHandler.setMessage( MessageFactory.createUpdateSuccess( title, environment.getVersion() ) );
    }
    
    /**
     * Returns the result of deleteFile, so each call removes the pending message file;
     * installVersion and isMatchedUpdateReady call it for exactly that effect.
     */
    public boolean isMessagePending()
    {
        MessageFileHandler messageFileHandler = new MessageFileHandler( environment.getAgentDetail().getWorkDir() );
        return messageFileHandler.deleteFile();
    }
    
    /**
     * Same joins as cleanUp, in the same order, but it keeps the thread references and the
     * shutdown flag; runUpdate calls it while holding this manager's lock.
     */
    private void waitForManualJobs()
    {
        try
        {
            if( manualDownloadThread != null && manualDownloadThread.isAlive() )
            {
                manualDownloadThread.join();
            }
        }
        catch( InterruptedException e )
        {
        	logger.debug("Thread for ManualDownload is interrupted during releasing thread resource");
        }
        
        try
        {
            if( manualInstallThread != null && manualInstallThread.isAlive() )
            {
                manualInstallThread.join();
            }
        }
        catch( InterruptedException e )
        {
        	logger.debug("Thread for ManualInstall is interrupted during releasing thread resource");
        }
        
        try
        {
            if( manualUpgradeThread != null && manualUpgradeThread.isAlive() )
            {
                manualUpgradeThread.join();
            }
        }
        catch( InterruptedException e )
        {
        	logger.debug("Thread for ManualUpgrade is interrupted during releasing thread resource");
        }
        
        try
        {
            if( manualDowngradeThread != null && manualDowngradeThread.isAlive() )
            {
                manualDowngradeThread.join();
            }
        }
        catch( InterruptedException e )
        {
        	logger.debug("Thread for ManualDowngrade is interrupted during releasing thread resource");
        }
    }

	/**
	 * Takes effect on the next runner call that passes serverKey: the check-update configure, the
	 * downloads and the agent downloads.
	 */
	public void setServerKey(String key) {
		this.serverKey = key;
	}
}
