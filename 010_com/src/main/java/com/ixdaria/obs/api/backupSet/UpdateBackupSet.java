/*
 * Handles an API request that replaces one of a user's backup sets with a definition sent as XML
 * in the request body, replying <OK/> on success or <err>message</err> on failure. The execute
 * method reads the LoginName, Owner and SysUser request parameters, validates them and hands off
 * to the private updateBackupSet. That method wraps the first body line in a ROOT/USER envelope,
 * checks that the SysUser admin may manage the user, parses exactly one definition and calls the
 * static updateBackupSet. The static method swaps the stored set with the same ID, checks the
 * backup set limit, writes the user and collects the changes for logging. After the reply is
 * closed, a JobTrigger is run.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetDefinition;
import com.ixdaria.cbs.BackupSetXmlParser;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.BackupSetConverter;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateBackupSet extends ApiStructsAction
{
	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		response.setContentType("text/plain");
		Writer out = null;
		BufferedReader reader = null;
		
		// Starts as "" so the catch block can still log if a failure happens before the formatted
		// login name is built.
		String logMessage = "";
        
		try
        {
        	out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        	reader = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF8"));
            
    		String loginName = request.getParameter("LoginName");
    		String owner = request.getParameter("Owner");
    		// A missing Owner becomes "", so formatLoginName, validateOwner and getUser all
    		// receive a non-null owner.
    		if(owner == null)
    		{
    			owner = "";
    		}
    		
    		ServerContext.ensureInitialized();
            // Built from the raw login name, before getValidLoginName runs, so a rejected name
            // still shows up in the error log.
            logMessage = AccountUtil.formatLoginName(loginName, owner);
        	        	
            // The returned value replaces the request value, and only this validated name is used
            // for the lookup and the XML envelope.
            loginName = this.getValidLoginName(loginName, true);
            validateOwner(owner);

        	updateBackupSet(request, out, reader, loginName, owner, logMessage);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	
			ServerContext.getLogger().logError("[Api][UpdateBackupSet]", e, logMessage, "", SystemLog.Type.APIServiceError);

			// Every failure, including validation and permission errors, reaches the client as
			// <err>message</err>.
			out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
        }
        finally
        {
        	// The success path has already closed out in updateBackupSet, so this close may be a
        	// second one, which has no effect on an OutputStreamWriter.
        	if (out != null)
        	{
        		out.close();
        	}
        	
        	if (reader != null)
        	{
        		reader.close();
        	}
        }
		
		// Returning null means Struts does not forward anywhere, because the response is written
		// directly.
		return null;
	}
    
	
	private void updateBackupSet(HttpServletRequest request, Writer out, BufferedReader bufferedReader, String loginName, String ownerID, String logMessage) throws Exception
	{	
        boolean flag = true;
        
		String Root = "ROOT", User = "USER", Login_Name = "LOGIN_NAME";
		// Only the first line of the body is read, so the whole BackupSet element must be on that
		// single line.
		String line = bufferedReader.readLine(); 
		String xml = "";
		// This is only a substring test; the XML parse below does the real format check.
		if( (line == null) || (! line.contains("BackupSet")) )
		{
		    throw new Exception("Unable to update backup set due to empty/invalid BackupSet format.");
		}
		
        // A line that already starts with <ROOT> is used unchanged, so the caller supplies its own
        // USER element in that case.
        if( line.startsWith("<" + Root + ">") )
            xml = new String(line);
        else
        {
            // Example: login u1 with line <BackupSet .../> becomes <ROOT><USER
            // LOGIN_NAME="u1"></USER><BackupSet .../></ROOT>. The login name is XML-escaped
            // because it goes inside an attribute.
            xml = new String("<" + Root + "><" + User + " " + Login_Name + "=\"" + StringUtil.escapeXml(loginName) + "\"></" + User + ">" + line + "</" + Root + ">");
        }
                
        InputStream inputStream = null;
        
        // Runs before any database access, so an exception thrown here stops the request before
        // the user is loaded.
        checkSysPwd(request);
        
        DbsManager dbsManager = ServerContext.getDbsManager();         
            
        try
        {
            inputStream = new ByteArrayInputStream(xml.getBytes("UTF8"));

            if (DebugConfig.enabled) 
            {
                ServerContext.getLogger().logInfo("[Debug:UserLock] UpdateBackupSet. Thread="  + Thread.currentThread().getName() ,logMessage, "", SystemLog.Type.APIServiceInfo);   
            }
    
            User user = dbsManager.getUser(loginName, flag, ownerID);
	        Admin admin = CbsContext.disableSnmpWithoutTraps().getAdmin(request.getParameter("SysUser"));
	        // A missing admin and an admin who cannot manage this user are both reported the same
	        // way as an unknown user.
	        if (admin == null ||!admin.canManage(user))
	        {
	        	throw new UserNotFoundException(loginName);
	        }
    
            ArrayList backupSetDefinitionList = parseXml(inputStream, new BackupSetXmlParser());
            // validate rejects more than one definition, and the next check rejects none, so
            // exactly one definition reaches the update.
            validate(backupSetDefinitionList);
            if (backupSetDefinitionList == null || backupSetDefinitionList.isEmpty())
            {
                throw new Exception("Unable to update backup set due to empty/invalid BackupSet format.");
            }
    
            // Only one backup set will be updated.
            BackupSetDefinition bsDef = (BackupSetDefinition) backupSetDefinitionList.get(0);
            
            // Filled by compareProfile inside the static updateBackupSet and logged only if it
            // ends up non-empty.
            ArrayList changeList = new ArrayList();
            
            UpdateBackupSet.updateBackupSet(bsDef, user, changeList);
             
            String operation = "UpdateAcbBackupSet";
            // The audit operation name depends on the client type: "OBM" logs UpdateObmBackupSet,
            // and any other type logs UpdateAcbBackupSet.
            if ("OBM".equals(user.getClientType())) 
            {
                operation = "UpdateObmBackupSet";
            }
            
            if (changeList.size() > 0)
            {
                ServerContext.getLogger().logChanges(operation, loginName, com.ixdaria.obs.www.Util.getRemoteAddr(request), bsDef.getName(), changeList, ownerID, SystemLog.Type.APIServiceInfo);
            }
        }
        finally
        {
            // Closes the parsed byte stream whether or not the update succeeded.
            if (inputStream != null)
            {
                inputStream.close();
            } 
        }
        
        try
        {
            // <OK/> is written only after the update and the change log have finished, and closing
            // out here completes the reply before JobTrigger runs.
            out.write("<OK/>");
        }
        finally
        {
            if (out != null)
            {
                out.close();
            }
        }
        
        // Runs after the reply is closed, so an exception thrown here cannot change the client's
        // <OK/>.
        JobTrigger job = new JobTrigger(false);
        job.execute();
	}
	    
    
    /**
     * Update an existing backup set, according to the given backup set information.
     */
    public static void updateBackupSet(BackupSetDefinition bsDef, User user, ArrayList changeList) throws Exception
    {   
        try
        {
            // This copy is the baseline against which compareProfile later works out the change
            // list.
            User originalUser = (User) user.clone();
            
            // When the profile is marked modified, the user is reloaded from DbsManager. If the
            // reload fails, the error is only logged and the passed-in user is used.
            if (user.profileModified())
            {
                try
                {
                    user = ServerContext.getDbsManager().getUser(user.getName(), true, user.getOwner());
                }
                catch (Exception _e)
                {
                    _e.printStackTrace();
                    ServerContext.getLogger().logError("[login]", _e, user.getLongLoginName(),"", SystemLog.Type.APIServiceError);
                }
            }
            
            ArrayList bsList = user.getBackupSetList(true, true);

    		// Rejects a null or empty name and any name over 64 characters, so a 64-character name
    		// passes and a 65-character name fails.
    		validateBSetName(bsDef.getName());
            	 	    
            DestinationSettings destSettings = null;
    		BandwidthControlSettings bandwidthControlSettings = null;
    		
    		// Remove the existing backup set
            for (Iterator itr = bsList.iterator(); itr.hasNext(); )
            {
                BackupSet ibs = (BackupSet)itr.next();
                
                if (ibs.getID().equals(bsDef.getID()))
                {
                    // Only the first set with a matching ID is removed, and its destination and
                    // bandwidth settings are kept for the replacement. If no ID matches, nothing
                    // is removed and the definition is added as a new set.
                    itr.remove();
            		destSettings = ibs.getDestinationSettings();
            		bandwidthControlSettings = ibs.getBandwidthControlSettings();
                    break;
                }
            }

            // Stop the operation if the user would exceed the backup sets limit with the updated backup set.
            PolicyList policyList = PolicyManager.buildPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);
            if (policyList != null)
        	{        		
	            // Check the maximum backup sets policy
	            if (MaximumBackupSetsSettings.isExceed(policyList, bsList.size()))
	            {
	            	throw new Exception("Exceed the backup set limit.");
	            }
        	}
			
			// This branch runs when no stored set matched or the matched set had no destination
			// settings. It builds one OBS destination with zeroed statistics and an ID taken from
			// the current time in milliseconds.
			if (destSettings == null)
    		{
    			// create default destination list
		        StatisticsBean dataArea       = new StatisticsBean(StatisticsBean.Type.DATA_AREA,       0,0,0);
		    	StatisticsBean retentionArea  = new StatisticsBean(StatisticsBean.Type.RETENTION_AREA,  0,0,0);
		    	StatisticsBean totalBackup    = new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP,    0,0,0);
		    	StatisticsBean totalRestore   = new StatisticsBean(StatisticsBean.Type.TOTAL_RESTORE,   0,0,0);
		    	StatisticsBean lastBackup     = new StatisticsBean(StatisticsBean.Type.LAST_BACKUP,     0,0,0);
		    	StatisticsBean lastRestore    = new StatisticsBean(StatisticsBean.Type.LAST_RESTORE,    0,0,0);
		    	
		    	Statistics	statistics = new Statistics(
    		        dataArea,
        		    retentionArea,
                    totalBackup,
                    totalRestore,
                    lastBackup,
                    lastRestore, 
            		0, 0, -1, 0, -1, 0, "", -1, -1, 0, 
            		"" );
				
	    		ArrayList destinationList = new ArrayList();
	    		destinationList.add(new ObsDestination(Long.toString(System.currentTimeMillis()), "OBS", new CloudAccessInfo(null, -1, null, null, false, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), statistics, "", false ));
	    		
	        	destSettings = new DestinationSettings(1, destinationList);
    		}
    		
    		// Without a matching set, the bandwidth settings fall back to a default-constructed
    		// instance.
    		if(bandwidthControlSettings == null) {
    			bandwidthControlSettings = new BandwidthControlSettings();
    		}
            
            // The conversion combines the new definition, the user's stored set with the same ID,
            // the long login name and the carried-over or default settings.
            BackupSet updBset = BackupSetConverter.convert(bsDef, user.getBackupSet(bsDef.getID()), user.getLongLoginName(), destSettings, bandwidthControlSettings);
            com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet.printDebugMessage("[V6UpdateBackupSet] settings-migrated after converted to CXP backup set = '" + (updBset != null? updBset.isSettingsMigrated(): "") + "' " );
            // The converted set is appended to the end of the list, after the removal above.
            bsList.add( updBset);
                       
            user.setBackupSetList(bsList);
            user.setUpdated(true);
            // The list must be set and the user flagged as updated before write persists the
            // profile.
            user.write();
            
            // Compares the written user with the clone taken at entry and adds the differences to
            // changeList for the caller's audit log.
            user.compareProfile(originalUser, changeList);
        }
        catch (Throwable _t)
        {
        	throw _t;
        }
    }
    
    public static ArrayList parseXml(InputStream is, BackupSetXmlParser parser) 
    {
        ArrayList bsDefs = new ArrayList(1);
        parser.parse(is);
        // The list created above is discarded, and the result is whatever getBackupSets("", true)
        // returns after the parse.
        bsDefs = parser.getBackupSets("", true);
        return bsDefs;
    }
    
    
    /**
     * Validate the backup set XML.
     */
    public static void validate(ArrayList<BackupSet> bsList) throws Exception
    {
        // Check number of backup set.
        if (bsList.size() > 1)
        {
            // Zero definitions pass this check; the caller's empty-list check rejects that case
            // afterwards.
            throw new Exception("Only 1 backup set can be updated at a time.");
        }
    }

	private static void validateBSetName(String bsetName) throws BackupSetException
	{
		if(bsetName == null || "".equals(bsetName))
		{
			throw new com.ixdaria.obs.core.dbs.BackupSetException("[Error] Backup Set name cannot be empty.");
		}
		else if(bsetName.length() > 64)
		{
			throw new com.ixdaria.obs.core.dbs.BackupSetException("[Error] Backup Set name must be less than or equal to " + 64 + " characters.");
		}
	}	    
}
