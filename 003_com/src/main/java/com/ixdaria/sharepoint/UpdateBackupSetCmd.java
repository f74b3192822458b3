/*
 * Sends selected backup-set settings to the server and checks the reply. updateBackupSet builds a
 * JSON request from the command's user, the given keys and the config. It sends the request
 * through the command's storage handle and parses the reply into a Jackson tree, turning an error
 * status into an exception. Each helper below fixes its own list of setting keys and delegates to
 * updateBackupSet, always with null extraKeys.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.UserJSONParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class UpdateBackupSetCmd implements StorageApi2
{
	/**
	 * Read once when the class loads; the case-insensitive match means "TRUE" also turns on
	 * request logging, while a missing or other value leaves it off.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.UpdateBackupSetCmd.debug"));

	/**
	 * Sends the given keys of a backup set to the server and checks its JSON response.
	 * 
	 * @param cmdInfo AbstractCommandInfo
	 * @param userName String
	 * @param key String
	 * @param keys list of Keys
	 * @param extraKeys list of ExtraKeys
	 * @return Server response in JSON format.
	 * @throws LoginException If the server response reports an error.
	 * @throws UserHomeUnavailableException If the server reports that the user home is not available.
	 */
	@SneakyThrows
	public static JsonNode updateBackupSet(final AbstractCommandInfo cmdInfo, final String userName, final String key, final List keys, final List extraKeys)
	{
		// cmdInfo is needed below for the user, the config and the storage handle, so a null one
		// is rejected before any work is done.
		if (cmdInfo == null)
		{
			throw new IllegalArgumentException("[UpdateBackupSetCmd.updateBackupSet] cmdInfo cannot be NULL.");
		}

		UserJSONParser parser = new UserJSONParser();
		JSONObject jsonUser = parser.getJsonFromObc(cmdInfo.getUserOrCreate(true), userName, key, keys, extraKeys, cmdInfo.getConfigManager().getConfig(), AbstractBackupSetCmd.schedulerOrJobEnabled);

		// A null JSON object leaves nothing to send, so the call fails with an unchecked exception
		// instead of a request.
		if (jsonUser == null)
		{
			throw new RuntimeException("[UpdateBackupSetCmd.updateBackupSet] jsonUser is NULL.");
		}
		
		String sJSON = jsonUser.toString();
		if (debug) DebugLog.printLine("[UpdateBackupSetCmd.updateBackupSet] JSON = " + sJSON);
		// The checked exception that getBytes can throw for the charset name is passed on
		// undeclared through @SneakyThrows.
		InputStream in = cmdInfo.getStorageHandle().sendRequest(new ByteArrayInputStream(sJSON.getBytes("UTF8")));
		// The nested finally blocks close the parser first and then the stream, even when an error
		// status below throws.
		try
		{
			JsonParser jParser = SystemInfo.jsonFactory.createParser(in);
			try
			{
				JsonNode response = jParser.readValueAsTree();

				JsonNode status = response.get("Status");
				// The status is lowercased first, so "Error" or "ERROR" also count; a missing
				// Status or any other value returns the whole tree unchanged.
				if (status != null && "error".equals(status.asText().toLowerCase()))
				{
					// 516: user home unavailable
					JsonNode errRespCode = response.get("ResponseCode");
					// Code 516 is tested before Message, so that case raises
					// UserHomeUnavailableException even when the server also sends a message.
					if (errRespCode != null && errRespCode.asInt() == 516)
						throw new UserHomeUnavailableException(cmdInfo);

					// Any other error becomes a LoginException carrying the server's message text,
					// or built from cmdInfo when no Message is present.
					JsonNode message = response.get("Message");
					if (message != null)
					{
						throw new LoginException(message.asText());
					}
					else
					{
						throw new LoginException(cmdInfo);
					}
				}

				return response;
			}
			finally
			{
				jParser.close();
			}
		}
		finally
		{
			in.close();
		}
	}


	public static void resetRecycleBinStats(AbstractCommandInfo cmdInfo, String userName, String statsKey)
	{
		// Like the other void helpers, this drops the returned tree; errors still reach the caller
		// as exceptions.
		ArrayList keys = new ArrayList(1);
		keys.add("Statistics.RecycleBin");
		updateBackupSet(cmdInfo, userName, statsKey, keys, null);
	}


	public static void resetDicStats(AbstractCommandInfo cmdInfo, String userName, String statsKey)
	{
		ArrayList keys = new ArrayList(3);
		keys.add("Statistics.LastDICTime");
		keys.add("Statistics.LastDICVersion");
		keys.add("Statistics.Pdicrun");
		updateBackupSet(cmdInfo, userName, statsKey, keys, null);
	}


	public static void resetOffice365DscTime(AbstractCommandInfo cmdInfo, String userName, String statsKey)
	{
		ArrayList keys = new ArrayList(1);
		keys.add("Statistics.LastOffice365DSCTime");
		updateBackupSet(cmdInfo, userName, statsKey, keys, null);
	}


	public static void clearDestinationUserAndSiteStatus(AbstractCommandInfo cmdInfo, String userName)
	{
		ArrayList keys = new ArrayList(2);
		keys.add("ApplicationSettings.Destination.ListAllUsersStatus");
		keys.add("ApplicationSettings.Destination.ListAllSitesStatus");
		// The key argument is null here, as it is in clearMigrationStatus and
		// clearLastUploadLogTime.
		updateBackupSet(cmdInfo, userName, null, keys, null);
	}


	public static void clearMigrationStatus(AbstractCommandInfo cmdInfo, String userName)
	{
		ArrayList keys = new ArrayList(1);
		keys.add("ApplicationSettings.Destination.MigrationStatus");
		updateBackupSet(cmdInfo, userName, null, keys, null);
	}


	public static JsonNode updateV6MigrationLocks(AbstractCommandInfo cmdInfo, String userName, String statsKey, boolean resetDataMigrateLockOtherClients)
	{
		ArrayList keys = new ArrayList(3);
		keys.add("V6Index2Migrate");
		keys.add("V6ClusterMigrateLock");
		// The third key is added only when the flag is true, so the request carries either two or
		// three keys; the capacity of 3 covers both cases.
		if (resetDataMigrateLockOtherClients)
		{
			keys.add("V6DataMigrateLock");
		}

		return updateBackupSet(cmdInfo, userName, statsKey, keys, null);
	}

	/**
	 * Unlike the void helpers, this returns the parsed server reply to the caller.
	 */
	public static JsonNode updateDataMigrationMapping(AbstractCommandInfo cmdInfo, String userName, String statsKey) {
		ArrayList keys = new ArrayList(2);
		keys.add("DataMigrationMappingMergedToIndex");
		keys.add("V6DataMigrateLock");

		return updateBackupSet(cmdInfo, userName, statsKey, keys, null);
	}

	public static void clearDataMigrationStatus(AbstractCommandInfo cmdInfo, String userName, String statsKey)
	{
		ArrayList keys = new ArrayList(3);
		keys.add("V6Index2Migrate");
		keys.add("DataMigrationStatus");
		keys.add("DataMigrationMappingMergedToIndex");

		updateBackupSet(cmdInfo, userName, statsKey, keys, null);
	}


	public static void clearLastUploadLogTime(AbstractCommandInfo cmdInfo, String userName)
	{
		ArrayList keys = new ArrayList(1);
		keys.add("LastUploadLogToServerTime");
		updateBackupSet(cmdInfo, userName, null, keys, null);
	}
}
