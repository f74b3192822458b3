/*
 * Holds the auto-update settings: product, agent and network sections read from an XML setting
 * file, a four-part version read from version.txt in the agent home, and a user profile chosen
 * from the paths listed in home.txt. Calls must come in order. parseConfig fills agentInfo and
 * productInfo, which loadVersion and the product-type checks need. loadVersion sets the version
 * that getVersion, loadProfiles and findSettingsFile read. resolveProfile then either copies
 * supplied network settings or picks the most recently modified valid profile. The product type
 * string selects scheduler and executable names.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.autoupdate.VersionNumber;
import com.ixdaria.cloudbacko.LocateOBSCmd;
import com.ixdaria.core.ProjectInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class AutoUpdateConfig
{
	private File configFile; //the setting file
	private ProductInfo productInfo; //product information of this application
	private AgentInfo agentInfo; //agent information of this application
	private NetworkInfo networkInfo; //network settings
	private VersionNumber version; // recorded in version.txt file under agent home directory
	
	/**
	 * Set only by resolveProfile when it falls back to home.txt profiles; stays null otherwise.
	 */
	private String loginName;
	private String backupServer;
	/**
	 * Handed to AgentInfo only when agentInfo is first created by parseConfig.
	 */
	private File workDir;

	/**
	 * Public constructor for this class
	 * @param sWorkDir the working directory passed to the agent info
	 */
	public AutoUpdateConfig(File sWorkDir)
	{
		this.workDir = sWorkDir;
	}

	
	/**
	 * Access point of the setting file.
	 * @return the setting file
	 */
	public File getConfigFile(){
		return configFile;
	}


	/**
	 * Get the product info
	 * @return The ProductInfo Object
	 */
	public ProductInfo getProductInfo() {
		return productInfo;
	}


	/**
	 * Get the agent info
	 * @return The AgentInfo Object
	 */
	public AgentInfo getAgentInfo() {
		return agentInfo;
	}


	/**
	 * Get the network info
	 * @return The NetworkInfo object
	 */
	public NetworkInfo getNetworkInfo() {
		return networkInfo;
	}
	
	/**
	 * Get the current version of the software
	 */
	public String getVersion() {
		// version is null until loadVersion has run, so calling this earlier throws
		// NullPointerException.
		return version.getDotted();
	}
	
	public String getLoginName()
	{
		return loginName;
	}

	/**
	 * Reload the setting file to the ConfigXML object
	 */
	public void reloadConfig(){
      // Needs a previous successful parseConfig; after a missing-file failure configFile is null
      // and this call throws NullPointerException.
      parseConfig(configFile.getAbsolutePath());
	}


	/**
	 * Read in the setting file from the specified file name
	 * @param sSettingFile name of the setting file
	 */
	public void parseConfig(String sSettingFile){
		try
		{
			configFile = new File(sSettingFile);
			if (!configFile.exists())
			{
				configFile = null; //set this var to null so that its object status will become dirty
				throw new FileNotFoundException(sSettingFile + " not found");
			}

			try
	        {
	          SAXBuilder builder = new SAXBuilder();
	          Document doc;
	          // try-with-resources closes the file before the tree is walked; the parsed Document
	          // does not need the stream.
	          try (FileInputStream oInputStream = new FileInputStream(configFile.getAbsoluteFile())) {
	        	  doc = builder.build(oInputStream);
	          }
	          
	          Element root = doc.getRootElement();

	          Element oCat = root.getChild("product");
	          Element oAgent = root.getChild("agent");
	          Element oNetcore = root.getChild("network");
	          
	          // Sections are validated one at a time, so a missing agent section fails after
	          // productInfo has already been reloaded.
	          if(oCat == null)
	        	  throw new ValidationException("Product Detail not found in "+ configFile.getAbsolutePath());
	          
	          // Existing info objects are reloaded in place instead of replaced, while a missing
	          // network section sets networkInfo to null.
	          if(productInfo == null) 
	        	  productInfo = new ProductInfo();
	          
	          productInfo.load(oCat);
	          
	          if(oAgent == null)
	        	  throw new ValidationException("Agent Detail not found in "+ configFile.getAbsolutePath());
	          
	          if(agentInfo == null) 
	        	  agentInfo = new AgentInfo(workDir);
	          
	          agentInfo.load(oAgent);
	          
	          if(oNetcore == null)
	        	  networkInfo = null;
	          else
	          {
		    	  if(networkInfo == null) 
		    		  networkInfo = new NetworkInfo();
		    	  
		    	  networkInfo.load(oNetcore);
	          }
	        }
	        catch (JDOMException e)
	        {
	          String errMsg = "Xml parse error:\n" + e.getLocalizedMessage();
	          throw new ProtocolException(errMsg);
	        }
	        catch (IOException e) {
	        	throw new ProtocolException(e.getMessage());
	        }
	        catch (IllegalStateException e) {
	        	String errMsg = "Root element has not been set in " + configFile.getAbsolutePath() + "\nPlease check if root-tag is <auotupdate>";
	          	throw new ProtocolException(errMsg);
	        }
		}
		catch (Throwable t)
		{
			// ValidationException, ProtocolException and FileNotFoundException all escape
			// unchanged and undeclared through this rethrow.
			throw sneakyThrow(t);
		}
	}

	
	/**
	 * Load the version from the file version.txt 
	 */
    public void loadVersion() throws IOException {
    	// Needs agentInfo, so parseConfig must have succeeded first.
    	File f = new File (agentInfo.getHomeDir(), "version.txt");
    	this.version = new VersionNumber(readVersionFile(f));
    }
	
    /**
	 * Return the content of version file
	 */
    public String readVersionFile(File f) throws IOException {
    	String value;
    	if (f.exists()) {
    		FileReader reader = new FileReader(f);
    		BufferedReader input = new BufferedReader(reader);
    		try {
    			value = input.readLine();
    			if (value == null)
    				throw new IOException("Version cannot be found in file " + f.getAbsolutePath());
    			value = value.trim();
    			if (!value.matches("\\d+\\.\\d+\\.\\d+\\.\\d+"))
    				throw new IOException("Version \"" + value + "\" is invalid in file " + f.getAbsolutePath());
    		} finally {
    			input.close();
    		}
    	} else {
    		throw new FileNotFoundException(f.getAbsolutePath() + " not found");
    	}
    	
    	return value;
    }

	/**
	 * 
	 * Resolve the username, backup server id by the content of the home.txt or networkInfo 
	 * 
	 * @throws IOException
	 */
    public void resolveProfile(NetworkInfo sNetworkInfo, AutoUpdateLogger sLog) throws IOException
    {
    	// Cb products return at once, leaving loginName, backupServer and networkInfo untouched.
    	if(isCbProduct()) //skip profile resolving for cb product
    		return;
    	
    	// Supplied network settings take priority and are copied into the existing or a new
    	// networkInfo; loginName is not set on this path.
    	if(sNetworkInfo != null)
    	{
    		sLog.info("networkInfo != null");
    		if(networkInfo == null)
    			networkInfo = new NetworkInfo();
    		
    		networkInfo.copyFrom(sNetworkInfo);
    	}
    	else
    	{
	    	HashMap hmProfile = loadProfiles(sLog);
	    	if(hmProfile.size() == 0)
	    		throw new IOException("Username NOT found, please check \"home.txt\"");
	    	
	    	// The strict greater-than picks the profile with the largest modification time, and
	    	// ties keep whichever came first in HashMap order. Example: times 500, 900 and 700
	    	// select 900. Profiles whose time is 0 are never chosen, which leads to the exception
	    	// below.
	    	ProfileEntry pe = null;
	    	long time = 0;
	    	for(Iterator i = hmProfile.values().iterator(); i.hasNext();)
	    	{
	    		ProfileEntry temp = (ProfileEntry) i.next();
	    		if(temp.getLastModified() > time)
	    		{
	    			logMessage(sLog, "Latest Profile (" + time + ") replaced by " + temp.getLoginName() + " (" + temp.getLastModified() + ")");
	    			pe = temp;
	    			time = temp.getLastModified();
	    		}
	    	}
	    	
	    	if(pe == null)
	    		throw new IOException("Username NOT found, please check \"home.txt\"");
	    	
	    	loginName = pe.getLoginName();
	    	backupServer = pe.getBackupServer();
	    	// networkInfo is replaced by the profile's own object, not copied.
	    	networkInfo = pe.getNetworkInfo();
    	}
    }

    
    /**
     * Get the profile key by the user name and backup server
     * 
     * @param sLoginName the login name
     * @param sBackupServer the backup server
     * @return the key in the form backupServer\loginName
     */
    private String getProfileKey(String sLoginName, String sBackupServer)
    {
    	return sBackupServer + "\\" + sLoginName;
    }
    
    /**
	 * Parse the home.txt and collect the latest profile entry for each login name and backup server
	 * 
	 * @param sLog the logger
	 * @return the profile entries mapped by their profile key
	 * @throws IOException
	 */
	private HashMap loadProfiles(AutoUpdateLogger sLog) throws IOException
	{
		HashMap hmOutput = new HashMap();
		
		// home.txt is looked up first in the common app folder. If it is absent there and the
		// version is at least 7, that is an error. Otherwise, including when the version string
		// cannot be parsed, the agent home directory is tried next.
		File oAgentHome = agentInfo.getHomeDir();
		
		File projectPath = FileUtil.getCommonAppFolder(oAgentHome);
		File homeFile = new File(projectPath, "home.txt");
		sLog.info("Checking: " + homeFile.getPath());
		if(!homeFile.exists())
		{
			try
			{
				if(VersionUtil.isAtLeast(getVersion(), "7"))
					throw new FileNotFoundException("home.txt does not exist");	
			}
			catch (NumberFormatException nfe)
			{
			}
			
			//fall back to below to check in agent home dir
			homeFile = new File(oAgentHome, "home.txt");
			sLog.info("Checking: " + homeFile.getPath());
			if(!homeFile.exists())
				throw new FileNotFoundException("home.txt does not exist");
		}
		
        // Reasons for rejected lines are collected and logged only after the whole file has been
        // read.
        ArrayList arrInvalidProfilePath = new ArrayList();
        BufferedReader input = null;
        
        try{
	        input = new BufferedReader(new InputStreamReader(new FileInputStream(homeFile), "UTF8"));
	        String line = null;
	        	        
	        // Each line is a user home path, checked in turn for a config folder, a settings file,
	        // a login name and server, and a modification time; any failure skips just that line.
	        while ((line = input.readLine()) != null)
	        {
	        	line = StringUtil.remove(line, "\uFEFF"); // strip the UTF-8 byte order mark
	        	String userhome = line;
        		File config = new File(userhome, "config");
        		
        		String sInvalidMsg = "Invalid profile path " + userhome;
            	if(!config.exists())
            	{
            		arrInvalidProfilePath.add(sInvalidMsg + " Reason: " + config.getPath() + " does not exist");
            		continue;
            	}
            	
            	// This local shadows the configFile field, so the messages below name the
            	// profile's settings file, not the XML setting file.
            	File configFile = findSettingsFile(config);
            	if(configFile == null)
            	{
            		arrInvalidProfilePath.add(sInvalidMsg + " Reason: No profile file exists in " + config.getPath());
            		continue;
            	}
            	
            	String sLoginName = "";
            	String backupServer = "";      
            	NetworkInfo oNetworkInfo = null;
            	try
            	{
            		ProjectInfo oProjectInfo = new ProjectInfo(oAgentHome.getAbsolutePath(), userhome);
            		sLoginName = oProjectInfo.getUserProfile().getName();
	
        			LocateOBSCmd.setServerInfoFromLogin(oProjectInfo, sLoginName);
        			
        			ObsApi obsHandle = oProjectInfo.getObsManager();
        			// The concrete manager type is needed because only ObsManagerImpl exposes
        			// getObsAccessInfo here.
        			if(!(obsHandle instanceof ObsManagerImpl))
        				throw new RuntimeException("[ConfigXML.extractUsername] ObsManager is in incorrect type.");
        			
        			ObsManagerImpl backStorage = (ObsManagerImpl)obsHandle;

        			ObsAccessInfo oObsAccess = backStorage.getObsAccessInfo();
        			if(oObsAccess == null)
        				throw new IOException("OBS access info is null");
        			
        			backupServer = oObsAccess.getHostName();
        			oNetworkInfo = new NetworkInfo();
        			oNetworkInfo.load(oObsAccess);
            	}
            	catch(Throwable e)
            	{
            		arrInvalidProfilePath.add(sInvalidMsg + " Reason: Error getting Login Name and Backup Server in " + configFile.getPath() + ". Error=" + DebugLog.getErrorMessage(e, true));
            		continue;
            	}
            	
    			// Both values start as empty strings, so an empty login name or host name counts
    			// as invalid.
    			if("".equals(backupServer) || "".equals(sLoginName))
    			{
    				arrInvalidProfilePath.add(sInvalidMsg + " Reason: Error getting Login Name and Backup Server in " + configFile.getPath() + ". Login Name=\"" + sLoginName + "\", Backup Server=\"" + backupServer + "\"");
    				continue;
    			}
    			
    			long lastModifiedTime = 0;
    			try
            	{
            		lastModifiedTime = configFile.lastModified();
            	}
            	catch(Throwable e)
            	{
            		arrInvalidProfilePath.add(sInvalidMsg + " Reason: Error getting Last Modified Time (" + configFile.getPath() + "). Error=" + e.getMessage());
            		continue;
            	}
    			
    			String sProfileKey = getProfileKey(sLoginName, backupServer);
            	ProfileEntry pe = (ProfileEntry)hmOutput.get(sProfileKey);
            	// For duplicate keys the newer settings file wins, and equal times keep the entry
            	// read first. Example: times 100 then 100 keep the first.
            	if(pe != null && lastModifiedTime <= pe.getLastModified())
    				continue;
            	
            	hmOutput.put(sProfileKey, new ProfileEntry(this, sLoginName, userhome, oNetworkInfo, lastModifiedTime));
            }
	        
	        // Rejected lines are logged at debug level when at least one profile is valid, and as
	        // warnings when none are.
	        if(arrInvalidProfilePath.size() > 0)
    		{
	        	if(hmOutput.size() > 0)
	        	{
	        		Iterator pi = arrInvalidProfilePath.iterator();
	        		while(pi.hasNext())
	        			sLog.debug((String)pi.next());	
	        	}
	        	else
	        	{
	        		sLog.warn("No valid profiles found in " + homeFile.getAbsolutePath());  
	        		Iterator pi = arrInvalidProfilePath.iterator();
	        		while(pi.hasNext())
	        			sLog.warn(" " + (String)pi.next());	
	        	}
    		}
	        else if(hmOutput.size() <= 0)
	        {
	        	sLog.warn("No username could be extracted from profiles in " + homeFile.getAbsolutePath());
	        }
        }finally{
        	if(input != null)
        	{
        		try{ input.close(); }catch(Throwable e){ sLog.info("Failed to close \"" + homeFile.getAbsolutePath() + "\". Error=" + e.getMessage());}
        		input = null;
        	}
        }
        
        return hmOutput;
	}
    
	/**
  	 * log message if logger in not null
  	 *  
  	 * @param sLog the logger, may be null
  	 * @param sMsg the message
  	 */
  	protected void logMessage(AutoUpdateLogger sLog, String sMsg)
  	{
  		// Tolerates a null logger, unlike the direct sLog calls elsewhere.
  		if(sLog != null)
  			sLog.debug(sMsg);
  	}
  	
  	public boolean isObmProduct()
  	{
  		return "obm".equals(getProductInfo().getProductType());
  	}

	public boolean isAcbProduct()
	{
		return "acb".equals(getProductInfo().getProductType());
	}
	
	public boolean isCbpProduct()
	{
		return "cbp".equals(getProductInfo().getProductType());
	}
	
	public boolean isCblProduct()
	{
		return "cbl".equals(getProductInfo().getProductType());
	}
	
	public boolean isCbhProduct()
	{
		return "cbh".equals(getProductInfo().getProductType());
	}
	
	/**
	 * Returns null for an unknown product type; productInfo must already be loaded.
	 */
	public String getSchedulerName()
	{
		if(isObmProduct())
			return "OBScheduler";
		else if(isAcbProduct())
			return "OBAScheduler";
		else if(isCbpProduct())
			return "cbps";
		else if(isCblProduct())
			return "cbls";
		else if(isCbhProduct())
			return "cbhs";
		else 
			return null;
	}
	
	
	public boolean isCbProduct()
	{
		return isCbpProduct() || isCblProduct() || isCbhProduct();
	}
	
	/**
	 * The obm type shares the cbps base name and acb shares cbls. Example: cbh on a 64-bit system
	 * gives "cbhsX64.exe".
	 */
	public String getExeName()
	{
		String s = null;
		
		if(isObmProduct())
			s = "cbps";
		else if(isAcbProduct())
			s = "cbls";
		else if(isCbpProduct())
			s = "cbps";
		else if(isCblProduct())
			s = "cbls";
		else if(isCbhProduct())
			s = "cbhs";
		else
			return null;
		
		if(SystemInfo.IS_64_BIT)
			s += "X64.exe";
		else
			s += "X86.exe";
		
		return s ;
	}

  	/**
  	 * Cb products get settings.sys without an existence check. Other products get settings.sys if
  	 * the version is at least 7 and the file exists, otherwise the first existing of Profile.sys,
  	 * config.sys and config.ini, or null. An unparsable version falls through to those older
  	 * names.
  	 */
  	private File findSettingsFile(File config)
  	{
  		File cbSettings = new File(config, "settings.sys");
  		
  		if(isCbProduct())
  			return cbSettings;
  		
  		try
  		{
  			if(VersionUtil.isAtLeast(getVersion(), "7") && cbSettings.exists())
  				return cbSettings;
  		}
  		catch (NumberFormatException nfe)
  		{
  		}
  		
  		File sys = new File(config, "Profile.sys");
  		if(sys.exists()) return sys;
  		sys = new File(config, "config.sys");
    	if(sys.exists()) return sys;
    	
    	sys = new File(config, "config.ini");
    	if(sys.exists()) return sys;
    	
    	return null;
  	}


	public static String getRedirectorInfName(boolean sBool) {
		return sBool ? "CBKFSRedirector.inf" : "FSRedirector.inf";
	}


	public static String getFilterInfName(boolean sBool) {
		return "CBTFilter.inf";
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Same unchecked rethrow as the one used by parseConfig above; the throwable leaves
		// unchanged.
		throw (T) thrown;
	}
}
