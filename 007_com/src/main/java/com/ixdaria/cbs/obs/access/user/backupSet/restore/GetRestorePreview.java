/*
 * Answers a JSON request for a preview of one backed-up item before it is restored. doAction
 * checks the request's date range against the caller's locale and rewrites both dates. It then
 * stores them and the locale string back into the same parameter object and passes that object to
 * the restore set's cloudSuiteGetRestorePreview. The static getRestorePreview resolves a
 * RestoreFile for the path and job, asks the restore handler for the item's display name, and
 * dispatches to one branch: site list or document library, email, Teams chat messages or
 * attachments, or Google Chat messages. Each branch writes its own keys into the returned
 * JSONObject.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.ExportMessageBuilder;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.office365.exchange.RestoreFileMailUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointSiteReader;
import com.ixdaria.obx.core.restore.office365.teams.TeamsPathResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRestorePreview extends JSONApi
{

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams pParams)
	{
		JSONObject cRtn = null;
		
		JSONObject cParam = pParams.getParamJSONObject();
		// A missing parameter object fails the whole call with an exception; @SneakyThrows lets
		// the checked Exception leave without a throws clause.
		if (cParam == null) throw new Exception("No parameters.");
		
		// getString throws when User, BackupSet or Path is absent, while the opt reads fall back
		// to defaults such as Job "Current", Version "-1" and BeginIndex 0.
		String cUserName = cParam.getString("User");
		String cBackupSetName = cParam.getString("BackupSet");
		String cJob = cParam.optString("Job", "Current");
		String cPath = cParam.getString("Path");
		String cDestID = cParam.optString("DestID", null);
		String cGwsDocCopyDestID = cParam.optString("GwsDocCopyDestID", null);
		String cPreviewVersion = cParam.optString("Version", "-1");
		String cDateFrom = cParam.optString("DATE_FROM", "");
		String cDateTo = cParam.optString("DATE_TO", "");
		int nBeginIndex = cParam.optInt("BeginIndex", 0);
		int nItemNumber = cParam.optInt("ItemNumber", 0);
		boolean isTeamsAttachments = cParam.optBoolean("IsTeamsAttachments", false);
		Locale cLocale = WebResources.getRequestLocale(pParams.getRequest());
		
		// Both dates are checked against the mask for the request locale before any restore set is
		// opened. A bad date returns a Status "Error" object with AlertErrorOnly set instead of
		// throwing.
		String cDateMask = ListSourceContent.getDateMask(cLocale);
		if (!ListSourceContent.isValidDate(cDateFrom, cDateMask) ||
				!ListSourceContent.isValidDate(cDateTo, cDateMask))
		{
			cRtn = new JSONObject();
			cRtn.put("Status", "Error");
			cRtn.put("AlertErrorOnly", true);
			cRtn.put("Message", "Date is invalid.");
			return cRtn;
		}
		// Only valid dates reach this point; each is converted out of the locale mask, and the
		// converted value replaces the original in cParam below.
		cDateFrom = ListSourceContent.changeDateFormat(cDateFrom, cDateMask, cLocale);
		cDateTo = ListSourceContent.changeDateFormat(cDateTo, cDateMask, cLocale);

		// Opens the restore set in "restore" mode for the named user and backup set; the two
		// destination IDs may be null when the request omits them.
		WsSeparateProcRestoreSet cRestoreSet = ListSource.getRestoreSet(pParams.getRequest(), cUserName, cBackupSetName,
				"restore", cDestID, cGwsDocCopyDestID);
		// The converted dates and the locale string are written back into the request JSON itself,
		// so the restore set receives them under the same keys; getRestorePreview reads the locale
		// from the "Locale" key.
		cParam.put("DATE_FROM", cDateFrom);
		cParam.put("DATE_TO", cDateTo);
		cParam.put("Locale", WebResources.getRequestLocale(pParams.getRequest()).toString());
		cRtn = cRestoreSet.cloudSuiteGetRestorePreview(cParam);
		
		return cRtn;
	}
	
    /**
     * Reads the same keys that doAction wrote, so pParam must already hold the converted
     * DATE_FROM/DATE_TO and a "Locale" string. Paging values default to 0 when absent.
     */
    @SneakyThrows
    public static JSONObject getRestorePreview(RestoreSet<?> pRestoreSet, JSONObject pParam)
    {
        JSONObject cRtn = new JSONObject();

        Locale cLocale = WebResources.getLocale(pParam.optString("Locale"));
    	String cJob = pParam.optString("Job", "Current");
    	String cPath = pParam.getString("Path");
		String cDateFrom = pParam.optString("DATE_FROM", "");
		String cDateTo = pParam.optString("DATE_TO", "");
		int nBeginIndex = pParam.optInt("BeginIndex", 0);
		int nItemNumber = pParam.optInt("ItemNumber", 0);
		boolean isTeamsAttachments = pParam.optBoolean("IsTeamsAttachments", false);
        
        // A null RestoreFile means the path and job did not resolve to a backed-up item, and the
        // request fails with an exception.
        RestoreFile cRestoreFile = pRestoreSet.newRestoreFile(cPath, "", cJob, null, null);
        if (cRestoreFile == null) throw new Exception("Restore file from path not found.");

        // The handler is created for the backup set's type, and its display name for the file
        // alone selects the branch below. Any name other than the six listed cases throws "<path>
        // is not supported".
        AbstractRestoreHandler cRestoreHandler = AbstractRestoreHandler.create(pRestoreSet.getBackupSet2().getType(), pRestoreSet); // createHandler -> create: the handler factory by service type (as ListSource)
        String cDisplayName = cRestoreHandler.getFileDisplayName(cRestoreFile, cPath);
        switch (cDisplayName)
        {
        	case "DocumentLibrary":
        	case "List":
        		getSitePreview(cLocale, cRtn, cRestoreFile, pRestoreSet);
        		break;
        	case "Email":
        		// The listed email entry is first resolved through resolveGmailLink, and the
        		// headers and body are read from the resolved file rather than the original.
        		RestoreFile cResolveRestoreFile = GwsRestoreFileExplorer.resolveGmailLink(pRestoreSet, cRestoreFile);
        		getEmailPreview(cRtn, cResolveRestoreFile);
        		break;
        	case "Teams Chat":
        	{
        		// The IsTeamsAttachments flag picks the "Files" or the "Messages" subfolder of the
        		// chat. Both branches pass the paging values and the date range on to the listing.
        		if (isTeamsAttachments)
        		{
        			getTeamsAttachments(cRtn, pRestoreSet, cRestoreFile, nBeginIndex, nItemNumber, cDateFrom, cDateTo);
        		}
        		else
        		{
        			getTeamsMessages(cRtn, pRestoreSet, cRestoreFile, nBeginIndex, nItemNumber, cDateFrom, cDateTo);
        		}
        		break;
        	}
        	case "Google Chat":
        	{
    			// The Google Chat filter is built with an empty combo mode and path filter, so the
    			// date range and the handler's to-file action are the request-specific inputs.
    			String cComboMode = "";
    			String cPathFilter = "";
    			GwsFilterSet cRestoreOptions = GwsRestoreFileExplorer.createFilterSet(pRestoreSet, "Chat", ExportMessageBuilder.buildTitle("Chat", null), cComboMode, cPathFilter, cDateFrom, cDateTo, cRestoreHandler.getToFileAction(), DebugFlags3.restoreGWS);

    			GoogleChatRestoreSet cGoogleChatRestoreSet = new GoogleChatRestoreSet(pRestoreSet, cRestoreOptions);
        		// Unlike the other branches, this one replaces cRtn with the object returned by
        		// loadChatMessages instead of filling the existing one.
        		cRtn = cGoogleChatRestoreSet.loadChatMessages(cRestoreFile, nBeginIndex, nItemNumber);
        		break;
        	}
        	default:
        		throw new Exception(cPath + " is not supported");
	    }
        
        return cRtn;
    }
    
    /**
     * Null or empty input returns the empty string rather than null; otherwise the value is parsed
     * with the first mask and reformatted with the second.
     */
    protected static String changeDateFormat(String pDate)
	{
		String cDateMask = "yyyy-MM-dd";
		String cDateFormat = "MM-dd-yyyy";
		
		// convert a yyyy-MM-dd date into MM-dd-yyyy
		if (pDate != null && !pDate.isEmpty())
		{
			pDate = DateUtil.format(DateUtil.parse(pDate, cDateMask), cDateFormat);
		}
		else
			pDate = "";
		return pDate;
	}

	@Override
	protected String getActionName()
	{
		return "GetRestorePreview";
	}
	
	/**
	 * The site info path is the backup set's working directory joined with the site file prefix
	 * and the backup set id. parseSiteInfo reads this path and then deletes it.
	 */
	private static void getSitePreview(Locale pLocale, JSONObject pRtn, RestoreFile pRestoreFile, RestoreSet<?> pRestoreSet) 
	{
		String cSiteFilePrefix = pRestoreSet.getBackupSet2().getWorkingDir() + File.separator + SharePointSiteReader.SITE_FILE_PREFIX + pRestoreSet.getBackupSetId();
		parseSiteInfo(pLocale, pRtn, cSiteFilePrefix, pRestoreFile);
	}
	
	@SneakyThrows
	private static void parseSiteInfo(Locale pLocale, JSONObject pRtn, String pSiteFileDir, RestoreFile pRestoreFile)
	{
		// Row 0 holds the column titles and each later row is one version of the item. At least
		// two rows are required, otherwise the method throws.
		List<List<String>> cSiteLines = SharePointSiteReader.readSiteInfo(pSiteFileDir, pRestoreFile);
		if (cSiteLines != null && cSiteLines.size() > 1)
		{
			try
			{
			List<String> cTitle = cSiteLines.get(0);
			// The title row is removed from the reader's list itself, and the remaining rows are
			// then reversed. As a result the Versions array lists the last data row first.
			cSiteLines.remove(0);
			
			JSONArray cVerList = new JSONArray();
			JSONObject cSiteItemInfo = new JSONObject();
			String cVerId = "";
			String cModified = "";
			String cEditor = "";
			// isDocLib is set only when the DocumentLibrary column is reached and is not reset
			// between rows. It governs the columns after it in the row, and the last row's value
			// decides SiteItemType.
			boolean isDocLib = false;
			String cNone = ObxMessages.MessageBundle.getMessage("MS365_PREVIEW_NONE", pLocale);
			Collections.reverse(cSiteLines);
			for (List<String> cSettings : cSiteLines)
			{
				JSONObject cVerInfo = new JSONObject();
				JSONArray cContents = new JSONArray();
				JSONArray cAttachmentsList = new JSONArray();
				
				for (int cId = 0; cId < cSettings.size(); cId++)
				{
					String cTitleName = cTitle.get(cId);
					if ("DocumentLibrary".equals(cTitleName))
					{
						isDocLib = Boolean.parseBoolean(cSettings.get(cId));
						continue;
					}
					String cSettingsKey = cSettings.get(cId);
					String cValue = (cSettingsKey.isEmpty() || "null".equals(cSettings.get(cId)) || "''".equals(cSettings.get(cId))) ? cNone : cSettings.get(cId);
					if ("AttachmentsList".equals(cTitleName))
					{
						// Attachments are parsed as a JSON array only for list items and only when
						// a real value is present; document libraries keep an empty Attachments
						// array.
						if (!isDocLib && !cNone.equals(cValue))
							cAttachmentsList = new JSONArray(cValue);
					}
					else
					{
						// One pair of matching outer quotes is stripped, so 'Report' becomes
						// Report; a value quoted only on one side is kept as is.
						if ((cValue.startsWith("'") && cValue.endsWith("'")) || (cValue.startsWith("\"") && cValue.endsWith("\"")))
						{
							cValue = cValue.substring(1, cValue.length()-1);
						}
						// The version string, Editor and Modified are captured for the version
						// label and still fall through to become content rows. Any other
						// OData__x005f column is skipped entirely.
						if ("OData__x005f_UIVersionString".equals(cTitleName))
						{
							cVerId = cValue;
						}
						else if ("Editor".equals(cTitleName))
						{
							cEditor = cValue;
						}
						else if ("Modified".equals(cTitleName))
						{
							cModified = SharePointSiteReader.formatModified(cValue);
						}
						else if (cTitleName.startsWith("OData__x005f"))
						{
							continue;
						}
						
						JSONObject cContent = new JSONObject();
						// A positional JSONArray put writes that exact slot, replacing any entry
						// already there or padding a shorter array with nulls. Name, Modified and
						// Modified By are placed at slots 0, 1 and 2 this way.
						if (isDocLib)
						{
							if ("FileLeafRef".equals(cTitle.get(cId)))
							{
								cContent.put("Name", "Name");
								cContent.put("Data", cValue);
								cContents.put(0, cContent);
							}
							else if ("Modified".equals(cTitle.get(cId)))
							{
								cContent.put("Name", "Modified");
								cContent.put("Data", SharePointSiteReader.formatModified(cValue));
								cContents.put(1, cContent);
							}
							else if (("Editor").equals(cTitle.get(cId)))
							{
								cContent.put("Name", "Modified By");
								cContent.put("Data", cValue);
								cContents.put(2, cContent);
							}
							else
							{
								cContent.put("Name", cTitle.get(cId));
								cContent.put("Data", cValue);
								cContents.put(cContent);
							}
						}
						else if ("Title".equals(cTitle.get(cId)))
						{
							cContent.put("Name", "Title");
							cContent.put("Data", cValue);
							cContents.put(0, cContent);
						}
						else
						{
							cContent.put("Name", cTitle.get(cId));
							cContent.put("Data", cValue);
							cContents.put(cContent);
						}
					}
				}
				// cVerId, cModified and cEditor are not cleared per row, so a row without those
				// columns reuses the previous row's values. Because SiteItemInfo is keyed by
				// version id, a repeated id overwrites the earlier entry.
				JSONObject cVer = new JSONObject();
				cVer.put("VerId", cVerId);
				cVer.put("Name", "Ver." + cVerId + " " + cModified + " (" + cEditor + ")");
				
				cVerList.put(cVer);
				cVerInfo.put("Contents", cContents);
				cVerInfo.put("Attachments", cAttachmentsList);
				cSiteItemInfo.put(cVerId, cVerInfo);
			}

			pRtn.put("SiteItemType", isDocLib? "DocumentLibrary":"List");
			pRtn.put("Versions", cVerList);
			pRtn.put("SiteItemInfo", cSiteItemInfo);
			}
			finally
			{
			// The temporary site files are removed once the rows have been read.
			FileUtil.deleteTree(pSiteFileDir);
			}
		}
		else
		{
			throw new Exception("[GetRestorePreview.parseSiteInfo] Cannot read site info file.");
		}
	}
	
	/**
	 * Extends the chat path with "Messages" in place and lists one page of messages. For each
	 * message it also gathers hosted contents and, for channel messages, the replies and their
	 * hosted contents, all without paging.
	 */
	private static void getTeamsMessages(JSONObject pRtn, RestoreSet<?> pRestoreSet, RestoreFile pRestoreFile, int nBeginIndex, int nItemNumber, String cDateFrom, String cDateTo)
	{
		updateVirtualPath(pRestoreFile, "Messages");
		Collection<RestoreFile> cMessages = listTeamsData(pRestoreSet, pRestoreFile, nBeginIndex, nItemNumber, cDateFrom, cDateTo);
		Iterator<RestoreFile> cMessageIt = cMessages.iterator();

		ArrayList<RestoreFile> arReplies = new ArrayList<RestoreFile>();
		ArrayList<RestoreFile> arHostedContents = new ArrayList<RestoreFile>();

		StringBuilder sbMessages = new StringBuilder();
		// messageList is built as JSON array text by joining each message's stored content string,
		// and it is stored as a string, not as a JSONArray. No messages gives "[]".
		sbMessages.append("[");
		while (cMessageIt.hasNext())
		{
			RestoreFile cMessageRestoreFile = cMessageIt.next();
			sbMessages.append(cMessageRestoreFile.getTeamsMessageContent());

			// Hosted content under this message
			RestoreFile cRestoreFile = cMessageRestoreFile.clone();
			Collection<RestoreFile> arMessageHostedContents = getHostedContentsUnderThisRf(pRestoreSet, cRestoreFile, 0, 0, cDateFrom, cDateTo);
			arHostedContents.addAll(arMessageHostedContents);

			// Get Replies if it's a channel message and Hosted Contents under the replies
		  if (isChannelMessagePath(cMessageRestoreFile.getCanonicalPath()))
		  {
				RestoreFile cRepliesRestoreFile = cMessageRestoreFile.clone();
				Collection<RestoreFile> arMessageReplies = getMessageReplies(pRestoreSet, cRepliesRestoreFile, 0, 0, cDateFrom, cDateTo);
				arReplies.addAll(arMessageReplies);

				Iterator<RestoreFile> arMessageRepliesIt = arMessageReplies.iterator();
				Collection<RestoreFile> arRepliesHostedContents = getHostedContentsForMessageReplies(pRestoreSet, arMessageRepliesIt, 0, 0, cDateFrom, cDateTo);
				arHostedContents.addAll(arRepliesHostedContents);
		  }
			// A comma is added only when another message follows, so the text never ends in a
			// trailing comma.
			if (cMessageIt.hasNext()) sbMessages.append(",");
		}
		sbMessages.append("]");
		pRtn.put("messageList", sbMessages.toString());

		pRtn.put("replyList", getReplyMessagesString(arReplies));
		// replyList is JSON array text like messageList, while hostedContentList is a real
		// JSONArray built from every collected hosted content.
		pRtn.put("hostedContentList", getHostedContentsArray(arHostedContents));
	}

	/**
	 * Splits the path on the separator found in the path itself and lets RestoreListUtil decide
	 * from the segments.
	 */
	private static boolean isChannelMessagePath(String fullPath) {
		String[] splitPathArr = StringUtil.split(fullPath, FileUtil.getFileSeparatorString(fullPath));
		return RestoreListUtil.isChannelMessageDetailPath(splitPathArr);
	}
	
	/**
	 * Mutates the given file in place: the virtual path is extended only when it is non-empty,
	 * while the full path is always extended. For example, a full path ending in /Chat with
	 * "Messages" becomes /Chat/Messages. A null file is ignored.
	 */
	protected static void updateVirtualPath(RestoreFile pRestoreFile, String pPath)
	{
		if (pRestoreFile == null) return;
		String cVirtualPath = pRestoreFile.getVirtualPath();
		if (cVirtualPath != null && !"".equals(cVirtualPath))
		{
			pRestoreFile.setVirtualPath(cVirtualPath + "/" + pPath);
		}
		pRestoreFile.setFullPath(pRestoreFile.getFullPath() + "/" + pPath);
	}
	
	/**
	 * Lists one page under the chat's "Files" subfolder and converts each entry to JSON through
	 * TeamsPathResolver.
	 */
	private static void getTeamsAttachments(JSONObject pRtn, RestoreSet<?> pRestoreSet, RestoreFile pRestoreFile, int nBeginIndex, int nItemNumber, String cDateFrom, String cDateTo)
	{
		updateVirtualPath(pRestoreFile, "Files");
		Collection<RestoreFile> cAttachments = listTeamsData(pRestoreSet, pRestoreFile, nBeginIndex, nItemNumber, cDateFrom, cDateTo);
		Iterator<RestoreFile> cAttachmentIt = cAttachments.iterator();
		JSONArray aAttachments = new JSONArray();
		while (cAttachmentIt.hasNext())
		{
			RestoreFile cMessageRestoreFile = cAttachmentIt.next();
			aAttachments.put(TeamsPathResolver.toAttachmentJson(cMessageRestoreFile));
		}
		pRtn.put("Attachments", aAttachments);
	}

	/**
	 * Every Teams listing uses the same fixed filter: combo mode CHAT_FILES, US locale, the
	 * Exchange Online scope, with active-user-only and exclude off. Only the dates, paging and
	 * start file change, and results go into a new list.
	 */
	private static Collection<RestoreFile> listTeamsData(RestoreSet<?> pRestoreSet, RestoreFile pRestoreFile,
			int nBeginIndex, int nItemNumber, String cDateFrom, String cDateTo)
	{
		String cComboMode = "CHAT_FILES";
    Locale cLocale = Locale.US;
		String cOfficeScope = "Office 365 Exchange Online";
		boolean cActiveUserOnly = false;
		boolean isExclude = false;
        
		// AbstractRestoreSelectionUtil.createFilterOptions in no file -> Office365TeamsRestoreExplorer's (same 9 arguments)
		Office365FilterSet cRestoreOptions = Office365TeamsRestoreExplorer.createFilterOptions(pRestoreSet, "", null, cComboMode, cDateFrom, cDateTo, "toFile", cActiveUserOnly, isExclude);
		String cLevel = "DIR";
		String cOption = "";
		String cLabel = "";
		List<RestoreFile> cList = new ArrayList<RestoreFile>();
        
		pRestoreSet.addFileList(cList, pRestoreFile, nBeginIndex, nItemNumber, cLevel, cOption, cLabel, cRestoreOptions.getFilter(true, cLocale, cOfficeScope, "", null, null));
    
		return cList;
	}

	// get message replies
	private static Collection<RestoreFile> getMessageReplies(RestoreSet<?> pRestoreSet, RestoreFile pRestoreFile,int nBeginIndex, int nItemNumber, String cDateFrom, String cDateTo)
	{
		updateVirtualPath(pRestoreFile, "Replies");
		return listTeamsData(pRestoreSet, pRestoreFile, nBeginIndex, nItemNumber, cDateFrom, cDateTo);
	}

	// get hosted content
	private static Collection<RestoreFile> getHostedContentsUnderThisRf(RestoreSet<?> pRestoreSet, RestoreFile pRestoreFile,int nBeginIndex, int nItemNumber, String cDateFrom, String cDateTo)
	{
		updateVirtualPath(pRestoreFile, "HostedContents");
		return listTeamsData(pRestoreSet, pRestoreFile, nBeginIndex, nItemNumber, cDateFrom, cDateTo);
	}

	private static Collection<RestoreFile> getHostedContentsForMessageReplies(RestoreSet<?> pRestoreSet, Iterator<RestoreFile> arMessageRepliesIt, int nBeginIndex, int nItemNumber, String cDateFrom, String cDateTo)
	{
		Collection<RestoreFile> arHostedContents = new ArrayList<RestoreFile>();
		while (arMessageRepliesIt.hasNext())
		{
			Collection<RestoreFile> arReplyHostedContents = getHostedContentsUnderThisRf(pRestoreSet, arMessageRepliesIt.next(),nBeginIndex, nItemNumber, cDateFrom, cDateTo);
			arHostedContents.addAll(arReplyHostedContents);
		}
		return arHostedContents;
	}

	/**
	 * Joins the reply content strings the same way as messageList, yielding "[]" when there are no
	 * replies.
	 */
	private static String getReplyMessagesString(ArrayList<RestoreFile> arReplies)
	{
		StringBuilder sbReplies = new StringBuilder();
		sbReplies.append("[");
		Iterator<RestoreFile> arRepliesIt;
		if (!arReplies.isEmpty())
		{
			arRepliesIt = arReplies.iterator();
			while (arRepliesIt.hasNext())
			{
				sbReplies.append(arRepliesIt.next().getTeamsMessageContent());
				if (arRepliesIt.hasNext()) sbReplies.append(",");
			}
		}
		sbReplies.append("]");
		return sbReplies.toString();
	}

	private static JSONArray getHostedContentsArray(ArrayList<RestoreFile> pRestoreList)
	{
		JSONArray aHostedContents = new JSONArray();
		for (RestoreFile cRestoreFile : pRestoreList)
		{
			aHostedContents.put(TeamsPathResolver.toHostedContentJson(cRestoreFile));
		}
		return aHostedContents;
	}

	/**
	 * Subject, sender, receivers, CC and body are all HTML-escaped with escapeHtml4 before being
	 * put, so markup in the mail is returned as literal text.
	 */
	private static void getEmailPreview(JSONObject pRtn, RestoreFile pRestoreFile) 
	{
		pRtn.put("Subject", StringEscapeUtils.escapeHtml4(RestoreFileMailUtil.getMailSubject(pRestoreFile)));
		pRtn.put("Sender", StringEscapeUtils.escapeHtml4(RestoreFileMailUtil.getMailFrom(pRestoreFile)));
		pRtn.put("Receiver", StringEscapeUtils.escapeHtml4(RestoreFileMailUtil.getMailTo(pRestoreFile)));
		pRtn.put("CC", StringEscapeUtils.escapeHtml4(RestoreFileMailUtil.getMailCcList(pRestoreFile)));
		getEmailBody(pRtn, pRestoreFile);
		getEmailAttachments(pRtn, pRestoreFile);
	}
	
	private static void getEmailBody(JSONObject pRtn, RestoreFile pRestoreFile)
	{
		pRtn.put("Body", StringEscapeUtils.escapeHtml4(RestoreFileMailUtil.getPreview2(pRestoreFile)));
	}
	
	private static void getEmailAttachments(JSONObject pRtn, RestoreFile pRestoreFile) 
	{
		// When no names are returned, the Attachments key is left out of the response instead of
		// being set to an empty array.
		String cAttachmentNames = RestoreFileMailUtil.getSiteId(pRestoreFile);
		if (cAttachmentNames == null || cAttachmentNames.isEmpty()) return;
		
		JSONArray aAttachments = new JSONArray();
		String[] cAttachmentNamesList = RestoreFileMailUtil.parseStringArray(cAttachmentNames);
		for (int cId = 0; cId < cAttachmentNamesList.length; cId++)
		{
			JSONObject cAttachment = new JSONObject();
			cAttachment.put("Name", cAttachmentNamesList[cId]);
			// AttId is "0000" followed by the index, so the third name gets "00002".
			cAttachment.put("AttId", "0000" + cId);
			aAttachments.put(cAttachment);
		}
		pRtn.put("Attachments", aAttachments);
	}
}
