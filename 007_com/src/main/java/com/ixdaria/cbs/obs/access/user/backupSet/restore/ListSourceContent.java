/*
 * Serves the ListSourceContent JSON action, which builds the nodes under one selected path of a
 * cloud backup set for a job. doAction validates the parameters and the optional date range in the
 * caller's locale and rewrites both dates into month-day-year form. It then builds a restore set
 * the way ListSource.getRestoreSet does, but without the type check, and passes the updated
 * parameters to the set's cloudSuiteListSourceContent. The static listSourceContent resolves the
 * path and lets a handler chosen by backup set type build the nodes, either for a comma-separated
 * multi-selection or for the single path.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean.ExplorerType;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ListSourceContent extends JSONApi
{	
	public static final String folderItemType 		= Constant.FolderType.LIST_FOLDER_ITEM.name();
	protected SqlFilterSet2 filter 				= null;
	
	@Override
	@SneakyThrows
	protected JSONObject doAction(com.ixdaria.obs.api.json.JSONApiCommon.CommonParams params) 
	{		
		JSONObject jsonResult = new JSONObject();	
		// filter is instance state, so it is cleared at the start of each call instead of carrying
		// over from an earlier request.
		filter = null;
		JSONObject jsonParam = params.getParamJSONObject();
		
		if (jsonParam == null)
			throw new Exception("No parameters.");
		
		String userName = jsonParam.optString("User", null);
		String backupSetName = jsonParam.optString("BackupSet", null);
		String jobId = jsonParam.optString("Job", null);
		String slctObjects = jsonParam.optString("SelectedObjs", null);
		String path = jsonParam.optString("Path", null);
		String type = jsonParam.optString("Type", null);
		String search = jsonParam.optString("Search", null);
		int beginIndex = jsonParam.optInt("BeginIndex");
		int itemNumber = jsonParam.optInt("ItemNumber");
		String fromDate = jsonParam.optString("FromDate", "");
		String toDate = jsonParam.optString("ToDate", "");
		String pageName = jsonParam.optString("PageName", ExplorerType.RESTORE.name());
		boolean isROC = jsonParam.optBoolean("IsROC", false);
		String destID = jsonParam.optString("DestID", null);
		String gwsDocCopyDestID = jsonParam.optString("GwsDocCopyDestID", null);
		
		String invalidParam = checkParameters(userName, backupSetName, jobId, path, type, beginIndex, itemNumber);
		
		if (invalidParam != null)
			throw new Exception(invalidParam);
		
		Locale jsLocale = WebResources.getRequestLocale(params.getRequest());
		
		String dateMask = getDateMask(jsLocale);
		
		// A date that fails the locale's mask yields an error object rather than an exception.
		// Empty dates pass and mean no bound.
		if (!isValidDate(fromDate, dateMask)||!isValidDate(toDate, dateMask))
		{
			jsonResult.put("Status", "Error");
			jsonResult.put("AlertErrorOnly", true);
			jsonResult.put("Message", "Date is invalid.");
			return jsonResult;
		}
		else
		{
			fromDate = changeDateFormat(fromDate, dateMask, jsLocale);
			toDate = changeDateFormat(toDate, dateMask, jsLocale);
		}

		ServerConfig serverConfig = ServerConfig.getInstance();
		User user = serverConfig.getUser(userName);
		BackupSet backupSet = user.getBackupSet(backupSetName);
		
		if (backupSet == null)
			throw new Exception("Backup set '" + backupSetName + "' not found for user '" + userName + "'");
		
		BackupSet cloneBackupSet = backupSet.clone();
		
		// In restore mode the ROS destination replaces the caller's DestID, and a set with no
		// destinations is rejected.
		if (ExplorerType.RESTORE.name().equals(pageName))
		{
			List<?> list = cloneBackupSet.getDestinationSettings().getDestinationList();

			if (list == null || list.isEmpty())
				throw new RuntimeException("[ListSource.getRestoreSet] No destination defined.");
			
			destID = cloneBackupSet.getROSDestination().getID();
		}

		WsSeparateProcRestoreSet restoreSet = (WsSeparateProcRestoreSet)SessionManager.getRestoreSelectionInternal(user, cloneBackupSet, destID, gwsDocCopyDestID, params.getRequest(), ExplorerType.FILE.name().equals(pageName) ? "view" : "restore", false, false, null);
		
		// Access is recorded only when the file explorer page views, with IsROC set, a request of
		// type File or a path the SharePoint manager classes as a file or file item.
		if (ExplorerType.FILE.name().equals(pageName) && isROC && ("File".equals(type) || Office365SharePointBackupMgr.isFilePath(path) || Office365SharePointBackupMgr.isFileItemPath(path)))
			FileViewer.setLastAccess(user, null, null, jobId, path);
		
		// The normalized dates and the request locale are written back into jsonParam before the
		// hand-off, because listSourceContent reads FromDate, ToDate and Locale from it.
		jsonParam.put("FromDate", fromDate);
		jsonParam.put("ToDate", toDate);
		jsonParam.put("Locale", WebResources.getRequestLocale(params.getRequest()).toString());
		jsonResult = restoreSet.cloudSuiteListSourceContent(jsonParam);
		
		return jsonResult;
	}
	
	@Override
	protected String getActionName() 
	{
		return "ListSourceContent";
	}
	
	/**
	 * Expects a non-null Path, which doAction's checks ensure. Outside multi-select mode, it
	 * throws ERROR_NO_DATA_FOUND unless the path resolves to a restore file whose full path equals
	 * it, ignoring case.
	 */
	@SneakyThrows
	public static JSONObject listSourceContent(RestoreSet<?> restoreSet, JSONObject jsonParam)
	{
		JSONObject jsonResult = new JSONObject();	
		Locale jsLocale = WebResources.getLocale(jsonParam.optString("Locale"));
		String jobId = jsonParam.optString("Job", null);
		String slctObjects = jsonParam.optString("SelectedObjs", null);
		String path = jsonParam.optString("Path", null);
		String type = jsonParam.optString("Type", null);
		String search = jsonParam.optString("Search", null);
		int beginIndex = jsonParam.optInt("BeginIndex");
		int itemNumber = jsonParam.optInt("ItemNumber");
		String fromDate = jsonParam.optString("FromDate", "");
		String toDate = jsonParam.optString("ToDate", "");
		String pageName = jsonParam.optString("PageName", ExplorerType.RESTORE.name());
		boolean isROC = jsonParam.optBoolean("IsROC", false);
		
		// Multi-select mode needs SelectedObjs and a Path starting with a slash; otherwise only
		// the single path is listed.
		boolean isMultiSelectMode = slctObjects != null && path.startsWith("/");
		RestoreFile restoreFile = restoreSet.newRestoreFile(path, "", jobId, null, null);

		if (!isMultiSelectMode && (restoreFile == null || !StringUtil.isEqualIgnoreCase(restoreFile.getFullPath(), path)))
			throw new Exception("ERROR_NO_DATA_FOUND");

		AbstractRestoreHandler handler = AbstractRestoreHandler.create(restoreSet.getBackupSet().getType(), restoreSet);
		
		if (isMultiSelectMode)
		{
			List<JSONObject> jSlist = new LinkedList<>();
			
			if ("Root".equals(type))
				jSlist.add(0, handler.buildSiteNode(restoreSet, slctObjects, path, jobId, jsLocale));
			else
			{
				// Only selected objects under the parent of path are kept, so with parent /A the
				// selection /A/x,/B/y keeps only /A/x. Each kept object is skipped when it does
				// not resolve for the job or its folder node comes back null.
				String parent = handler.getParentPath(path);
				
				for (String obj: slctObjects.split(","))
				{
					if(obj != null && obj.startsWith(parent))
					{
						RestoreFile file = restoreSet.newRestoreFile(obj, "", jobId, null, null);
						
						if (file != null)
						{
							JSONObject jSlct = handler.buildFolderNode(restoreSet, obj, path, jobId, jsLocale);
							
							if (jSlct != null)
								jSlist.add(jSlct);
						}
					}
				}
			}
			
			jsonResult.put("Path", path);
			jsonResult.put("Items", jSlist);
			return jsonResult;
		}
		else
		{
			JSONObject list;
			
			// File requests get paging, the date range, search and a flag for paths under Office
			// 365/Site Collections. Folder and Root requests get the item node of the resolved
			// file.
			if ("File".equals(type))
				list = handler.buildFileNode(restoreSet, restoreFile, jobId, beginIndex, itemNumber, fromDate, toDate, search, path.startsWith("Office 365/Site Collections"), jsonParam.optString("SharedType", null), jsLocale);
			else
				list = handler.buildItemNode(restoreSet, restoreFile, jobId, jsLocale);
			
			list.put("Path", path);
			return list;
		}
	}
	
	/**
	 * Returns the message of the first failing check, or null. Type must be File, Folder or Root,
	 * and ItemNumber may be -1.
	 */
	private String checkParameters(String userName, String backupSetName, String jobId, String path, String type, int beginIndex, int itemNumber)
	{
		if (userName == null || userName.isEmpty())
			return "User param is required.";
		
		if (backupSetName == null || backupSetName.isEmpty())
			return "BackupSet param is required.";
		
		if (jobId == null || jobId.isEmpty())
			return "Job param is required.";
		
		if (path == null || path.isEmpty())
			return "Path param is required.";
		
		if (type == null || type.isEmpty())
			return "Type param is required.";
		
		if (!"File".equals(type) && !"Folder".equals(type) && !"Root".equals(type))
			return "Type param has invalid value.";
		
		if (beginIndex < 0)
			return "BeginIndex param has invalid value.";
		
		if (itemNumber < -1)
			return "ItemNumber param has invalid value.";
		
		return null;
	}
	
	/**
	 * An empty string counts as valid and means no date bound. Otherwise the string must parse
	 * under mask with lenient parsing off, so out-of-range fields such as a thirteenth month fail.
	 */
	public static boolean isValidDate(String d, String mask) 
	{
		if (d.isEmpty())
			return true;
		
		boolean result = true;
		DateFormat df;

		try 
		{
			df = new SimpleDateFormat(mask);
			df.setLenient(false);
			df.parse(d); // check the string against pattern
		}
		catch (ParseException pe)
		{
			result = false;
		}
		
		return result;
	}
	
	/**
	 * This pattern, taken from the locale's language code, is used both to validate the caller's
	 * dates and to parse them.
	 */
	public static String getDateMask(Locale jsLocale)
	{
		return DateUtil.getDatePattern(WebResources.getLanguageCode(jsLocale)); // getDateFormatPattern -> getDatePattern: the language's date pattern
	}
	
	/**
	 * Parses a date written in mask and formats it as MM-dd-yyyy in the given locale. Null or
	 * empty gives an empty string, which keeps the bound open.
	 */
	public static String changeDateFormat(String date, String mask, Locale jsLocale)
	{
		return date != null && !date.isEmpty() ? (DateUtil.formatDate(DateUtil.parseDate(date, mask), "MM-dd-yyyy", jsLocale)) : "";
	}
}
