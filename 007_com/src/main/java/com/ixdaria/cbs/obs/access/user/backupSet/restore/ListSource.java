/*
 * Serves the ListSource JSON action, which returns one page of the top-level restore sources
 * (users, groups, sites, public folders or shared drives) of an Office 365 Exchange Online or
 * Google Workspace backup set. doAction validates the request, builds a restore set through
 * getRestoreSet and passes the raw parameters to that set's cloudSuiteListSource. The static
 * listSource does the listing for a given restore set: a handler chosen by backup set type lists
 * the child nodes, which are then sorted, cut to the requested page and turned into JSON. Users
 * sorted by Group come back as a Groups array of member users, and every other request comes back
 * as a flat array keyed by the Type value.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean.ExplorerType;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSource extends JSONApi
{		
	@Override
	@SneakyThrows
	protected JSONObject doAction(com.ixdaria.obs.api.json.JSONApiCommon.CommonParams params) 
	{		
		JSONObject jsonResult = new JSONObject();	
		JSONObject jsonParam = params.getParamJSONObject();
		
		if (jsonParam== null)
			throw new Exception("No parameters.");
		
		String userName = jsonParam.optString("User", null);
		String backupSetName = jsonParam.optString("BackupSet", null);
		String jobId = jsonParam.optString("Job", null);
		String type = jsonParam.optString("Type", null);
		String search = jsonParam.optString("Search", null);
		String sortBy = jsonParam.optString("SortBy", null);
		int beginIndex = jsonParam.optInt("BeginIndex");
		int itemNumber = jsonParam.optInt("ItemNumber");
		String mailTo = jsonParam.optString("MailTo", "");
		String pageName = jsonParam.optString("PageName", ExplorerType.RESTORE.name());
		String destID = jsonParam.optString("DestID", null);
		String gwsDocCopyDestID = jsonParam.optString("GwsDocCopyDestID", null);
		
		String invalidParam = checkParameters(userName, backupSetName, jobId, type, sortBy, beginIndex, itemNumber);
		
		if (invalidParam != null)
			throw new Exception(invalidParam);
		
		// Only a PageName of FILE selects view mode. Any other value, including the RESTORE
		// default, selects restore mode, in which getRestoreSet replaces the caller's DestID.
		WsSeparateProcRestoreSet restoreSet = getRestoreSet(params.getRequest(), userName, backupSetName, ExplorerType.FILE.name().equals(pageName) ? "view" : "restore", destID, gwsDocCopyDestID);
		jsonResult = restoreSet.cloudSuiteListSource(jsonParam);
		
		return jsonResult;
	}
	
	@Override
	protected String getActionName() 
	{
		return "ListSource";
	}
	
	/**
	 * The AbstractRestoreHandler that create picks for the backup set's type does the
	 * source-specific lookup, including Search and MailTo; this method only orders, pages and
	 * formats its result. BeginIndex and ItemNumber default to 0 when absent, which by filterIndex
	 * yields an empty page.
	 */
	public static JSONObject listSource(RestoreSet<?> restoreSet, JSONObject jsonParam)
	{
		String jobID = jsonParam.optString("Job", null);
		String type = jsonParam.optString("Type", null);
		String search = jsonParam.optString("Search", null);
		String sortBy = jsonParam.optString("SortBy", null);
		int beginIndex = jsonParam.optInt("BeginIndex");
		int itemNumber = jsonParam.optInt("ItemNumber");
		String mailTo = jsonParam.optString("MailTo", "");
		
		AbstractRestoreHandler handler = AbstractRestoreHandler.create(restoreSet.getBackupSet().getType(), restoreSet);
		List<SelectionNode> list = handler.listChildNodes(restoreSet, jobID, type, search, sortBy, mailTo);
		
		// Sorting comes before filterIndex so the page is cut from the ordered list. The
		// group-then-name order also keeps each group's members adjacent, which
		// createGroupedUsersResponse needs because it starts a new group whenever the group path
		// changes.
		if ("Users".equals(type) && "Group".equals(sortBy))
		{
			sortUsersByGroup(list);
			list = filterIndex(list, beginIndex, itemNumber);
			return createGroupedUsersResponse(list);
		}
		else
		{
			sortNameAlphabetically(list);
			list = filterIndex(list, beginIndex, itemNumber);
			return createResponse(list, type);
		}
	}
	
	/**
	 * Restore-mode shortcut: the empty DestID is replaced by the ROS destination's ID, while the
	 * empty GwsDocCopyDestID is passed on as is.
	 */
	public static WsSeparateProcRestoreSet getRestoreSet(HttpServletRequest request, String userName, String backupSetName)
	{
		return getRestoreSet(request, userName, backupSetName, "restore", "", "");
	}
	
	/**
	 * Looks up the user and backup set by name and throws for an unknown set or any type other
	 * than the two checked below. The restore selection is obtained from SessionManager in the
	 * given view mode, with the ROS destination in restore mode or the caller's destID otherwise.
	 */
	@SneakyThrows
	public static WsSeparateProcRestoreSet getRestoreSet(HttpServletRequest request, String userName, String backupSetName, String viewMode, String destID, String gwsDocCopyDestID)
	{
		ServerConfig serverConfig = ServerConfig.getInstance();
		User user = serverConfig.getUser(userName);
		BackupSet backupSet = user.getBackupSet(backupSetName);
		
		if (backupSet == null)
			throw new Exception("Backup set '" + backupSetName + "' not found for user '" + userName + "'");
		
		if (!StringUtil.isEqual(backupSet.getType(), "Office 365 Exchange Online") 
		 && !StringUtil.isEqual(backupSet.getType(), "Google Workspace"))
			throw new Exception("Backup set type of '" + backupSetName + "' is not supported");
		
		// Everything after this point, including the restore selection, works on the object
		// returned by clone rather than on the set held by the user.
		BackupSet cloneBackupSet = backupSet.clone();
		
		if ("restore".equals(viewMode))
		{
			List<?> list = cloneBackupSet.getDestinationSettings().getDestinationList();

			// Restore mode needs at least one destination, so a missing or empty list stops the
			// call before the ROS destination is read.
			if (list == null || list.isEmpty())
				throw new RuntimeException("[ListSource.getRestoreSet] No destination defined.");
			
			destID = cloneBackupSet.getROSDestination().getID();
		}
		
		return (WsSeparateProcRestoreSet)SessionManager.getRestoreSelectionInternal(user, cloneBackupSet, destID, gwsDocCopyDestID, request, viewMode, false, false, null); // 9-arg getRestoreSet -> 009 getRestoreSelectionInternal
	}
	
	/**
	 * Maps Type to a folder under the Office 365 root and lists that folder's entries for the job.
	 * Any type other than Users, Groups or Sites, PublicFolder and SharedDrives included, maps to
	 * Public Folders. The filter set gets a true first argument only for Sites.
	 */
	private Collection<RestoreFile> getRestoreFiles(RestoreSet restoreSet, String jobID, String type)
	{
		String root = "Office 365";
		
		String path = switch (type)
		{
			case "Users" -> root + "/" + "Users";
			case "Groups" -> root + "/" + "Groups";
			case "Sites" -> root + "/" + "Site Collections";
			default  -> root + "/" + "Public Folders";
		};
		
		Office365FilterSet fldFilterSet = new Office365FilterSet("Sites".equals(type), DebugFlags3.restoreO365, restoreSet);
		return restoreSet.getFileLister().listFiles(jobID, path, path, "DIR", fldFilterSet, "", "ALL");
	}
	
	/**
	 * Keeps a file only when no search is given or when its HTML-escaped display name or file name
	 * contains the escaped search text. With Group sorting, data is read as a JSON array of
	 * objects holding groupName, groupId and members. A file joins a group when its display name
	 * equals a member's userPrincipalName, ignoring case, and is then given the path Office
	 * 365/Users (Group)/groupId.
	 */
	private List<SelectionNode> getSourceList(Collection<RestoreFile> restoreFiles, String type, String search, String sortBy, String data, String mailTo)
	{
		List<SelectionNode> list = new LinkedList<>();
		
		String selectionPath = "";
		String name = "";
		String mail = "";
		boolean useSearch = search != null && !search.isEmpty();
		// The names below are HTML-escaped, so the search text is escaped the same way.
		search = StringEscapeUtils.escapeHtml4(search);
		JSONArray jArray;

		try 
		{
			if ("Group".equals(sortBy) && (data != null && !"".equals(data)))
				jArray = new JSONArray(data);
			else
				jArray = new JSONArray();
		} 
		catch (JSONException e0) 
		{
			// Malformed group data is printed and treated as no groups, so every matching file
			// lands in Ungrouped.
			e0.printStackTrace();
			jArray = new JSONArray();
		}

		for (RestoreFile file : restoreFiles)
		{
			if (file == null)
				continue;
			
			name = getO365FileName(file);
			selectionPath = file.getFullPath();
			String isearch = StringEscapeUtils.escapeHtml4(name);
			String dname = StringEscapeUtils.escapeHtml4(file.getName());
			boolean notfound = true;
			
			if ("Group".equals(sortBy))
			{
				for (int i = 0; i < jArray.length(); i++)
				{
					JSONObject jObj = jArray.optJSONObject(i);

					if (jObj == null)
						continue;

					String groupName = jObj.optString("groupName");
					String groupId = jObj.optString("groupId");
					selectionPath = "Office 365/Users (Group)" + "/" + groupId;
					JSONArray jArray2 = jObj.optJSONArray("members");

					if (jArray2 != null)
					{
						for (Object obj1 : jArray2) 
						{
							if (!(obj1 instanceof JSONObject)){continue;}
							JSONObject jObj2 = (JSONObject) obj1;

							if (name.equalsIgnoreCase(jObj2.optString("userPrincipalName")) 
									&& (!useSearch || isearch.contains(search) || dname.contains(search)))
							{
								notfound = false;
								list.add(new SelectionNode(groupName, selectionPath, isearch, dname, file.getFullPath()));
								// The break leaves only the members loop, so a user belonging to
								// two groups is added once under each group.
								break;
							}
						}
					}
				}

				// A file that matched no group still appears under the Ungrouped label and path,
				// provided it passes the search.
				if (notfound && (!useSearch || isearch.contains(search) || dname.contains(search)))
					list.add(new SelectionNode("Ungrouped", "Ungrouped", isearch, dname, file.getFullPath()));
			}
			else
			{
				if (!useSearch || isearch.contains(search) || dname.contains(search))	
					list.add(new SelectionNode("All", "", isearch, dname, file.getFullPath()));
			}
		}
		
		return list;
	}

	private static void sortNameAlphabetically(List<SelectionNode> list)
	{
		list.sort(Comparator.comparing(SelectionNode::getName, String.CASE_INSENSITIVE_ORDER));
	}

	private static void sortUsersByGroup(List<SelectionNode> list)
	{
		list.sort(Comparator.comparing(SelectionNode::getGroupName, String.CASE_INSENSITIVE_ORDER)
				.thenComparing(SelectionNode::getName, String.CASE_INSENSITIVE_ORDER));
	}

	/**
	 * Returns the page starting at beginIndex, and an itemNumber of -1 means to the end of the
	 * list. With 10 nodes: begin 4 and itemNumber 3 give indices 4 to 6; begin 8 and itemNumber 5
	 * are clamped to indices 8 and 9; begin 12, or any itemNumber of 0, gives an empty list.
	 */
	private static List<SelectionNode> filterIndex(List<SelectionNode> list, int beginIndex, int itemNumber)
	{
		int endIndex = itemNumber == -1 ? list.size() : (beginIndex + itemNumber);

		if (endIndex > list.size())
			endIndex = list.size();

		if (endIndex <= beginIndex)
			return new LinkedList<>();

		return list.subList(beginIndex, endIndex);
	}

	/**
	 * Produces one JSON object per run of equal group path, each holding Name, SelectionPath and a
	 * Users array of Name, Mail and SelectionPath objects. An empty list gives an empty Groups
	 * array.
	 */
	private static JSONObject createGroupedUsersResponse(List<SelectionNode> list)
	{
		JSONObject jResponse = new JSONObject();
		JSONObject jObj = new JSONObject();
		List<JSONObject> userArray = new LinkedList<>();
		List<JSONObject> array = new LinkedList<>();
		
		if (list.size() > 0)
		{
			String currentGroupName = list.get(0).getGroupName();
			String currentSelectionPath = list.get(0).getGroupPath();

			for (SelectionNode nd : list)
			{
				// A change of group path closes the current group and opens a new one from this
				// node, so nodes of one group must be adjacent or that group is split in two.
				if (!currentSelectionPath.equals(nd.getGroupPath()))
				{
					jObj.put("Name", currentGroupName);
					jObj.put("SelectionPath", currentSelectionPath);
					jObj.put("Users", userArray);
					array.add(jObj);

					jObj = new JSONObject();
					userArray = new LinkedList<>();
					currentGroupName = nd.getGroupName();
					currentSelectionPath = nd.getGroupPath();
				}

				// A node without a selection path still names and opens a group but adds no user
				// to it.
				if (nd.getSelectionPath() != null && !nd.getSelectionPath().isEmpty())
				{
					JSONObject userObj = new JSONObject();
					userObj.put("Name", nd.getName());
					userObj.put("Mail", nd.getMail());
					userObj.put("SelectionPath", nd.getSelectionPath());
					userArray.add(userObj);
				}
			}
			
			// The loop closes a group only when the next one starts, so the last group is added
			// here.
			jObj.put("Name", currentGroupName);
			jObj.put("SelectionPath", currentSelectionPath);
			jObj.put("Users", userArray);
			array.add(jObj);
		}
		
		jResponse.put("Groups", array);
		
		return jResponse;
	}

	private static JSONObject createResponse(List<SelectionNode> list, String type)
	{
		JSONObject jResponse = new JSONObject();
		List<JSONObject> array = new LinkedList<>();
		
		for (SelectionNode nd : list)
		{
			JSONObject obj = new JSONObject();
			obj.put("SelectionPath", nd.getSelectionPath());
			obj.put("Name", nd.getName());

			// Mail is only for Users and Groups
			if ("Users".equals(type) || "Groups".equals(type))
				obj.put("Mail", nd.getMail());
			
			array.add(obj);
		}
		
		// The array key is the Type value itself, so a Sites request yields a Sites array.
		jResponse.put(type, array);
		
		return jResponse;
	}
	
	/**
	 * Entries whose ext type is GROUP get their display name followed by the getExMailCCs value in
	 * brackets, so Sales with m gives Sales (m), and with no value just Sales. Other entries fall
	 * back from display name to file name to full path, taking the first that is neither null nor
	 * empty.
	 */
	public static String getO365FileName(RestoreFile file)
	{
		String dname = file.getDisplayName();
		
		if (Office365DummyFolder.GROUP.name().equals(file.getExtType()))
		{
			String mail = file.getExMailCCs();
			mail = mail != null && !"".equals(mail) ? " (" + mail + ")" : "";
			
			return dname + mail;
		}
		else if (dname != null && !dname.isEmpty())
			return dname;
		else if (file.getName() != null && !file.getName().isEmpty())
			return file.getName();
		else
			return file.getFullPath();
	}
	
	/**
	 * Returns the message of the first failing check, or null when all pass. SortBy is required,
	 * and limited to Alphabetical or Group, only for Users. ItemNumber may be -1, which
	 * filterIndex reads as all remaining items.
	 */
	private String checkParameters(String userName, String backupSetName, String jobId, String type, String sortBy, int beginIndex, int itemNumber)
	{
		if (userName == null || userName.isEmpty())
			return "User param is required.";
		
		if (backupSetName == null || backupSetName.isEmpty())
			return "BackupSet param is required.";
		
		if (jobId == null || jobId.isEmpty())
			return "Job param is required.";

		if (type == null || type.isEmpty())
			return "Type param is required.";
		
		if (!"Users".equals(type) && !"Groups".equals(type) && !"Sites".equals(type) && !"PublicFolder".equals(type) && !"SharedDrives".equals(type))
			return "Type param has invalid value.";
		
		if ("Users".equals(type))
		{
			if (sortBy == null || sortBy.isEmpty())
				return "SortBy param is required.";
			
			if (!"Alphabetical".equals(sortBy) && !"Group".equals(sortBy))
				return "SortBy param has invalid value.";
		}
		
		if (beginIndex < 0)
			return "BeginIndex param has invalid value.";
		
		if (itemNumber < -1)
			return "ItemNumber param has invalid value.";

		return null;
	}	
}
