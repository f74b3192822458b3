/*
 * Pushes selected backup-set fields to the server and returns its parsed JSON reply.
 * updateBackupSet builds the request from the user, set ID, endpoint and the field name and value
 * lists, sends it through the command's storage stream, and turns an error Status in the reply
 * into an exception. The helpers below each fix a list of field names and pass null values. A
 * system property switches on logging of the request JSON.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.core.profile.UserHomeUnavailableException;
import com.ixdaria.obx.cxp.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class BackupSetUpdater implements IConstant
{
	/**
	 * Read once; only the text true, in any case, turns logging on.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.UpdateBackupSetCmd.debug"));
	
	@SneakyThrows
	public static JsonNode updateBackupSet(AbstractCommandInfo cmdInfo, String backupSetId, String endPoint, List<String> names, List<String> values) 
    {		
    	if (cmdInfo == null)
    	{
    		throw new IllegalArgumentException("[UpdateBackupSetCmd.updateBackupSet] " +
    			"cmdInfo cannot be NULL.");
    	}

		// UserJSONParser.toUpdateBackupSetJSON = 008 UserJsonParser.getJsonFromObc (003 twin UpdateBackupSetCmd: same call, the client's update JSON of the listed fields)
		UserJsonParser jp = new UserJsonParser();
		// The last argument ORs the scheduler and job flags, so it is true when either one is on.
		JSONObject jsonUser = jp.getJsonFromObc(cmdInfo.getUser(true), 
    			backupSetId,
    			endPoint,
                names,
                values,
                cmdInfo.getSettings().getFullVersion(),
                CommandBase.schedulerEnabled | CommandBase.jobEnabled); // 003 twin: BaseCommand.schedulerOrJobEnabled
    
    	if(jsonUser == null)
    	{
    		throw new RuntimeException("[UpdateBackupSetCmd.updateBackupSet] " +
    			"jsonUser is NULL.");
    	}
    	
    	if(debug)
    	{
	    	DebugLog2.printLog("[UpdateBackupSetCmd.updateBackupSet] " +
	    		"JSON = " + jsonUser);
    	}

		// The reply stream is closed in the outer finally and the parser in the inner one, so both
		// are released even when an error reply throws.
		InputStream response = cmdInfo.getObsStorage().downloadStream(jsonUser); // ObsApi.downloadStream = ObsManager.updateBackupSet
        try {
            JsonParser jsonParser = SystemInfo.jsonFactory.createParser(response); // 003 twin: SystemInfo.jsonFactory
            try {
            	JsonNode userNode = jsonParser.readValueAsTree();

            	JsonNode status = userNode.get("Status");
            	// Status is lower-cased before the check, so Error or ERROR also count; a reply
            	// with no Status is returned as success.
            	if (status != null && "error".equals(status.asText().toLowerCase())) // status error
            	{
            		JsonNode responseCode = userNode.get("ResponseCode");
            		// Code 516 is mapped to UserHomeUnavailableException, ahead of any message
            		// check.
            		if (responseCode != null && responseCode.asInt() == 516)
            		{
            			throw new UserHomeUnavailableException(cmdInfo);
            		}

            		// Otherwise the server's Message becomes the LoginException text; with no
            		// Message, the exception is built from cmdInfo.
            		JsonNode msg = userNode.get("Message");
            		if (msg != null)
            		{
            			throw new LoginException(msg.asText());
            		}

            		throw new LoginException(cmdInfo);
            	}
            	return userNode;
            }
            finally {
            	jsonParser.close();
            }
        }
        finally {
        	response.close();
        }
    }
    
    public static void updateRecycleBinStatistics(AbstractCommandInfo profile, String accountId, String location) 
    {
    	List<String> names = new ArrayList<String>(1);
    	names.add("Statistics.RecycleBin");
    	
    	// The location goes in as endPoint and values stay null; what the request carries for each
    	// name is left to getJsonFromObc.
    	updateBackupSet(profile, accountId, location, names, null);
    }
    
    public static void updateDicStatistics(AbstractCommandInfo profile, String accountId, String location) 
    {    	
    	// The three DIC fields are sent together in one request.
    	List<String> names = new ArrayList<String>(3);
    	names.add("Statistics.LastDICTime");
    	names.add("Statistics.LastDICVersion");
    	names.add("Statistics.Pdicrun");
    	    	
    	updateBackupSet(profile, accountId, location, names, null);
    }    

    public static void updateOffice365DscStatistics(AbstractCommandInfo profile, String accountId, String location) 
    {    	
    	List<String> names = new ArrayList<String>(1);
    	names.add("Statistics.LastOffice365DSCTime");
    	    	
    	updateBackupSet(profile, accountId, location, names, null);
    } 
   
    public static void updateUserSiteListStatus(AbstractCommandInfo profile, String accountId)
    {
    	List<String> names = new ArrayList<String>(2);
    	names.add("ApplicationSettings.Destination.ListAllUsersStatus");
    	names.add("ApplicationSettings.Destination.ListAllSitesStatus");
    	    	
    	// These account-level updates have no location, so endPoint is null here and in the
    	// helpers below.
    	updateBackupSet(profile, accountId, null, names, null);
    }
    
    public static void updateMigrationStatus(AbstractCommandInfo profile, String accountId)
    {
    	List<String> names = new ArrayList<String>(1);
    	names.add("ApplicationSettings.Destination.MigrationStatus");
    	    	
    	updateBackupSet(profile, accountId, null, names, null);
    }
    
    public static void updateLastUploadLogTime(AbstractCommandInfo profile, String accountId)
    {
    	List<String> names = new ArrayList<String>(1);
    	names.add("LastUploadLogToServerTime");
    	    	
    	updateBackupSet(profile, accountId, null, names, null);
    }
}
