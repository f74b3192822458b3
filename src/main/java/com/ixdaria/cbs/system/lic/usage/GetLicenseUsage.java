/*
 * Fetches license usage for a date from the license server as a JSON table of Columns and Data
 * rows, then rewrites that table for on-screen display or for CSV export. getUsage is the entry
 * point. getUsageFromLicenseServer tries each license host in turn and returns the first parsed
 * response, and the license kind then picks one of two reshaping paths. The per-client path finds
 * columns by header text, merges adjacent rows of one user through compressData and folds several
 * size and type columns into HTML cells. The storage-meter path regroups rows into user header
 * rows followed by backup set and destination rows carrying rowspan markers, or builds flat export
 * columns chosen by exportMode.
 */
package com.ixdaria.cbs.system.lic.usage;

import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.util.ByteSizeFormat;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LicenseConnector;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Read-only JSON API action; getUsage, compressData, addLong and getUsageFromLicenseServer are
 * public static, so they run without an instance of the action.
 */
public class GetLicenseUsage extends JSONApi implements IConstant
{
	/**
	 * Maps license module column headers to icon file names; nine of the ten keys are also headers
	 * matched by name in updateResponseFormat.
	 */
	public static final Map<String, String> licenseIcons = new HashMap<String, String>();	
	/**
	 * Header names of storage-related columns, filled once by the static block below when the
	 * class is initialised.
	 */
	public static final Set<String> storageColumns = new HashSet<String>();
	
	static
	{
		licenseIcons.put("Microsoft Exchange mailboxes", "ico_modules_s_exchangemail_on.png");
		licenseIcons.put("VMware / Hyper V (per guest VM)", "ico_vm_guest.png");
		licenseIcons.put("VMware / Hyper V (per socket)", "ico_vm_socket.png");
		licenseIcons.put("NAS - Synology / QNAP", "ico_nas.png");
		licenseIcons.put("Mobile", "ico_modules_s_mobile_on.png");
		licenseIcons.put("Microsoft 365", "ico_modules_s_365mail_on.png");
		licenseIcons.put("Google Workspace", "ico_modules_s_gws_on.png");
		licenseIcons.put("Open Direct / Granular Restore", "ico_modules_s_granularrestore_on.png");
		licenseIcons.put("Replication", "ico_rps.png");
		licenseIcons.put("UBS", "ico_ubs.png");
		
		storageColumns.add("Registration date");
		storageColumns.add("Storage size");
		storageColumns.add("Dedupe saving");
		storageColumns.add("Host");
	}
	
	@Override
	protected String getActionName()
	{
		return "GetLicenseUsage";
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
	
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject paramJO = params.getParamJSONObject();
	    // optString returns an empty string when Date is absent, and that value is passed to the
	    // license server request as it is.
	    String dateStr = paramJO.optString("Date");
	    // Screen requests always take the display path: isExport is false, so the empty export
	    // mode is never read.
	    return getUsage(params.getRequest(), dateStr, false, "");
	}
	
    public static JSONObject getUsage(HttpServletRequest request, String dateStr, boolean isExport, String exportMode)
    {
        JSONObject object;
    	try
    	{
			// A failure here leaves getUsage through the outer catch, unlike failures in the
			// reshaping step below.
			object = getUsageFromLicenseServer(dateStr);
			try
			{
				// The license kind picks the layout: storage-meter licenses get user and backup
				// set rows, others get per-client rows with merged module counts.
				if (EditUsageBean.isStorageMeterLicense())
				{
					updateStorageUsageResponse(request, object, isExport, exportMode);
				}
				else
				{
					updateResponseFormat(object, isExport);
				}
			}
			catch (Exception e)
			{
				// Reshaping errors are printed and swallowed, so the caller still receives the
				// object, possibly half rewritten, because both helpers edit it in place.
				e.printStackTrace();
			}						
    	}
		catch (Exception e)
		{
			e.printStackTrace();
			// Rethrown after printing, so a fetch failure never produces a return value.
			throw e;
		}
        return object;
    }
    
    /**
     * Reformats the per-client usage table in place. Each idx variable holds a column position
     * found by header text, or -1 when that header is absent, and each rewrite below runs only
     * when every column it reads was found.
     */
    private static void updateResponseFormat(JSONObject object, boolean isExport)
    {
    	int idxUserName = -1;
    	int idxClientType = -1;
    	int idxCompressedDataSize = -1;
    	int idxDecompressedDataSize = -1;
    	int idxCompressedRetentionSize = -1;
    	int idxDecompressedRetentionSize = -1;
    	int idxDedupeSaving = -1;
    	int idxOriginalSize = -1;
    	int idxHost = -1;
    	int idxExchange = -1;
    	int idxVmGuest = -1;
    	int idxVmSocket = -1;
    	int idxNas = -1;
    	int idxMobile = -1;
    	int idxMs365 = -1;
    	int idxGws = -1;
    	int idxOpenDirect = -1;
    	int idxReplication = -1;

        JSONArray array = object.optJSONArray("Columns");
        // Headers are scanned once; if the same header appears twice, the later position wins
        // because each match overwrites the index.
        for (int col = 0; col < array.length(); col++)
        {
        	String columnName = array.optString(col, null);
            if (columnName != null)
            {
            	switch (columnName)
            	{
            		case "User name":
            		idxUserName = col;
            		break;
            		
            		case "Client type":
            		idxClientType = col;
            		break;
            		
            		case "Compressed data size":
            		idxCompressedDataSize = col;
            		break;
            		
            		case "Decompressed data size":
            		idxDecompressedDataSize = col;
            		break;
            		
            		// same column, named with a trailing space
            		case "Decompressed data size ":
            		idxDecompressedDataSize = col;
            		break;
            		
            		case "Compressed retention size":
            		idxCompressedRetentionSize = col;
            		break;
            		
            		case "Decompressed retention size":
            		idxDecompressedRetentionSize = col;
            		break;
            		
            		case "Dedupe saving":
            		idxDedupeSaving = col;
            		break;
            		
            		case "Original size":
            		idxOriginalSize = col;
            		break;
            		
            		case "Host":
            		idxHost = col;
            		break;
            		
            		case "Microsoft Exchange mailboxes":
            		idxExchange = col;
            		break;
            		
            		case "VMware / Hyper V (per guest VM)":
            		idxVmGuest = col;
            		break;
            		
            		case "VMware / Hyper V (per socket)":
            		idxVmSocket = col;
            		break;

            		case "NAS - Synology / QNAP":
            		idxNas = col;
            		break;
            		
            		case "Mobile":
            		idxMobile = col;
            		break;
            		
            		case "Microsoft 365":
            		idxMs365 = col;
            		break;
            		
            		case "Google Workspace":
            		idxGws = col;
            		break;
            		
            		case "Open Direct / Granular Restore":
            		idxOpenDirect = col;
            		break;
            		
            		case "Replication":
            		idxReplication = col;
            		break;
            	}
            }
        }
        
        // Export keeps every original header. Display mode drops the headers whose values are
        // folded into neighbouring cells, matching the row edits made after compressData.
        if (!isExport)
        {
        	if (idxDedupeSaving > -1 && idxOriginalSize > -1)
        	{
    	        array.remove(idxOriginalSize);        		
        	}
	        
        	if (idxCompressedDataSize > -1 && idxCompressedRetentionSize > -1 && idxDecompressedDataSize > -1 && idxDecompressedRetentionSize > -1)
        	{
        		array.remove(idxDecompressedRetentionSize);
    	        array.remove(idxCompressedRetentionSize);
    	        array.remove(idxDecompressedDataSize);        		
    	        // The compressed data size header becomes Storage size, because that cell will
    	        // hold the combined compressed and decompressed text.
    	        array.put(idxCompressedDataSize, "Storage size");
        	}
        	
        	if (idxUserName > -1 && idxClientType > -1)
        	{
    	        array.remove(idxClientType);
        	}
        }

        // Rows are merged per user in both modes, so sizes are already summed when the display
        // cells are built.
        JSONArray array1 = compressData(object.optJSONArray("Data"), idxUserName, idxClientType,
											        			    idxCompressedDataSize, idxDecompressedDataSize, 
											        			    idxCompressedRetentionSize, idxDecompressedRetentionSize, 
											        			    idxDedupeSaving, idxOriginalSize,
											        			    idxHost, idxExchange, idxVmGuest, idxVmSocket,
											        			    idxNas, idxMobile, idxMs365, idxGws, idxOpenDirect, idxReplication);
        
        // The !isExport test in the loop condition ends the loop before its first pass in export
        // mode, leaving the merged raw values as they are.
        for (Iterator it = array1.iterator(); !isExport && it.hasNext(); )
        {
        	Object object1 = it.next();
            if (!(object1 instanceof JSONArray))
            {
                continue;
            }
            JSONArray array2 = (JSONArray) object1;
            
            if (idxDedupeSaving > -1 && idxOriginalSize > -1)
            {
                // Both values are read before the remove, while the row still has its original
                // positions.
                long dedupeSaving = array2.optLong(idxDedupeSaving);
                long originalSize = array2.optLong(idxOriginalSize);
    	        array2.remove(idxOriginalSize);        		
    	        // The dedupe cell is replaced by formatUsage(originalSize, dedupeSaving), which
    	        // combines the two numbers into one display string.
    	        array2.put(idxDedupeSaving, PdfReportGenerator.formatUsage(originalSize, dedupeSaving));
        	}
            
        	if (idxCompressedDataSize > -1 && idxCompressedRetentionSize > -1 && idxDecompressedDataSize > -1 && idxDecompressedRetentionSize > -1)
        	{
	            long compressedDataSize = array2.optLong(idxCompressedDataSize);
	            long decompressedDataSize = array2.optLong(idxDecompressedDataSize);
	            long compressedRetentionSize = array2.optLong(idxCompressedRetentionSize);
	            long decompressedRetentionSize = array2.optLong(idxDecompressedRetentionSize);
	            // Data and retention are totalled separately for each side. Example: compressed
	            // data 100 plus retention 20 gives 120, and decompressed 300 plus 60 gives 360.
	            // The cell then reads the formatted 120, a slash, the formatted 360, and
	            // formatUsagePercent(360, 120) in brackets.
	            long decompressedTotalSize = decompressedDataSize + decompressedRetentionSize;
	            long compressedTotalSize = compressedDataSize + compressedRetentionSize;
	            String showStorageSize = ByteSizeFormat.format(compressedTotalSize) + 
	            		" / " + 
	            		ByteSizeFormat.format(decompressedTotalSize) + 
	            		" [ " + 
	            		PdfReportGenerator.formatUsagePercent(decompressedTotalSize, compressedTotalSize) + 
	            		" ]";
	            
        		array2.remove(idxDecompressedRetentionSize);
        		array2.remove(idxCompressedRetentionSize);
        		array2.remove(idxDecompressedDataSize);
	            array2.put(idxCompressedDataSize, showStorageSize);
        	}
            
            if (idxUserName > -1 && idxClientType > -1)
            {
            	String userName = array2.optString(idxUserName, null);
	            // Client type OBM selects the OBM icon and any other value the ACB icon. The user
	            // name is HTML-escaped because the cell already contains markup.
	            String showUserName = "<img src='/cbs/images/" + ("OBM".equals(array2.optString(idxClientType, null)) ? "ico_obm_16.png" : "ico_acb_16.png") + "'>&nbsp;" + StringEscapeUtils.escapeHtml4(userName);
        		array2.remove(idxClientType);
	            array2.put(idxUserName, showUserName);
            }            
        }
        // ColumnClassNames receives the same JSONArray instance as Columns, so both carry the
        // display headers.
        object.put("ColumnClassNames", object.optJSONArray("Columns"));
        // Data is replaced by the merged rows returned from compressData.
        object.put("Data", array1);
    }
    
    /**
     * Reshapes storage-meter usage, where each input row holds one user, backup set and
     * destination combination. Grouping only joins adjacent rows, so a user or backup set split
     * across the input appears more than once.
     */
    private static void updateStorageUsageResponse(HttpServletRequest request, JSONObject object, boolean isExport, String exportMode)
    {
    	int idxUserName = -1;
    	int idxClientType = -1;
    	int idxRegistrationDate = -1;
    	int idxMs365Users = -1;
    	int idxBackupSetId = -1;
    	int idxBackupSetType = -1;
    	int idxBackupSetName = -1;
    	int idxDestinationId = -1;
    	int idxDestinationType = -1;
    	int idxDestinationName = -1;
    	int idxDestinationStorageSize = -1;
    	
        JSONArray array = object.optJSONArray("Columns");
        for (int col = 0; col < array.length(); col++)
        {
        	String columnName = array.optString(col, null);
            if (columnName != null)
            {
            	switch (columnName)
            	{
            		case "User name":
            		idxUserName = col;
            		break;
            		
            		case "Client type":
            		idxClientType = col;
            		break;
            		
            		case "Registration date":
            		idxRegistrationDate = col;
            		break;
            		
            		case "Microsoft 365 Users":
            		idxMs365Users = col;
            		break;
            		
            		case "Backup Set ID":
            		idxBackupSetId = col;
            		break;
            		
            		case "Backup Set Type":
            		idxBackupSetType = col;
            		break;
            		
            		case "Backup Set Name":
            		idxBackupSetName = col;
            		break;
            		
            		case "Destination ID":
            		idxDestinationId = col;
            		break;
            		
            		case "Destination Type":
            		idxDestinationType = col;
            		break;
            		
            		case "Destination Name":
            		idxDestinationName = col;
            		break;
            		
            		case "Destination Storage Size":
            		idxDestinationStorageSize = col;
            		break;
            	}
            }
        }
        
        // Export builds its own Columns and Data and returns, so none of the display state below
        // is touched.
        if (isExport)
        {
        	updateStorageUsageExportResponse(object, 
        									 idxUserName, 
        									 idxClientType, 
        									 idxRegistrationDate, 
        									 idxMs365Users, 
        									 idxBackupSetType, 
        									 idxBackupSetName, 
        									 idxDestinationType, 
        									 idxDestinationName, 
        									 idxDestinationStorageSize, 
        									 exportMode);
        	return;
        }
        
        // Display headers come from messages resolved for the request, replacing the raw Columns
        // array.
        JSONArray columns = new JSONArray();
        columns.put(WebResources.getRequestMessage(request, "jsp.system.lic.usage.ListUsage.UserBSetName"));
        columns.put(WebResources.getRequestMessage(request, "jsp.system.lic.usage.ListUsage.CreateDateDest"));
        columns.put(WebResources.getRequestMessage(request, "jsp.system.lic.usage.ListUsage.MS365UsersStorageSize"));
        object.put("Columns", columns);
        // LicType is a fixed 15 on this path, while the export path reads it from the server
        // license.
        object.put("LicType", 15);

        // Class names are fixed strings and do not depend on the request's messages.
        JSONArray classes = new JSONArray();
        classes.put("UserBSetName");
        classes.put("CreateDateDest");
        classes.put("MS365UsersStorageSize");
        classes.put("GWSUsersStorageSize");
        object.put("ColumnClassNames", classes);

        JSONArray array1 = object.optJSONArray("Data");
        JSONArray array2 = new JSONArray();

        // lastBackupSetName holds the current group's user name and lastBackupSetId the current
        // backup set. The two row indexes point into array2 at rows that are patched once their
        // group ends, rowSpan counts destination rows of the current set, and Ms365UsersCount
        // counts the user's Office 365 Exchange Online sets.
        String lastBackupSetName = "";
        String lastBackupSetId = "";
        int lastBackupSetRowIdx = -1;
        int lastUserRowIdx = -1;
        int Ms365UsersCount = 0;
        int rowSpan = 0;
        
        for (int i = 0; i < array1.length(); i++)
        {
            // Entries of Data that are not arrays are skipped and produce no output row.
            if (!(array1.get(i) instanceof JSONArray))
            {
                continue;
            }
    		JSONArray array3 = new JSONArray();
        	JSONArray array0 = (JSONArray) array1.get(i);
        	
        	// Output rows are only built when a User name column exists.
        	if (idxUserName >= 0)
        	{
    	       	int col = 0;
        		JSONObject o = new JSONObject();
            	String userName = array0.optString(idxUserName, null);
	            // A new user name starts a header row: an empty style object, icon and escaped
	            // name, registration date, and the MS365 user count or -1 when absent.
	            if (!lastBackupSetName.equals(userName))
	            {
		            String showUserName = "<img src='/cbs/images/" + ("ACB".equals(array0.optString(idxClientType, null)) ? "ico_acb_16.png" : "ico_obm_16.png") + "'>&nbsp;" + 
    		            	  			  "<div>" + StringEscapeUtils.escapeHtml4(userName) + "</div>";
		            
		            array3.put(col++, o);
    	            array3.put(col++, showUserName);
	            	array3.put(col++, array0.optString(idxRegistrationDate, null));
	            	array3.put(col, array0.optLong(idxMs365Users, -1));
	            	
    	            lastBackupSetName = userName;
	            	// The previous user's backup set and header are finalized before the new
	            	// header is appended, because both helpers patch rows already in array2 by
	            	// index.
	            	updateLastBackupSetForStorageUsage(array2, lastBackupSetRowIdx, rowSpan);
	            	updateLastUserForStorageUsage(request, array2, lastUserRowIdx, Ms365UsersCount);
		            // The index is taken before put, so it is the position of the header row being
		            // added.
		            lastUserRowIdx = array2.length();
	            	array2.put(array3);
	            	
	            	// Fresh row, style object and counters, so the following backup set cells
	            	// never land in the header row.
	            	array3 = new JSONArray();
	            	o = new JSONObject();
	            	col = 0;
	            	rowSpan = 0;
		            Ms365UsersCount = 0;
    	        }
    	        
        		// Backup set and destination rows are only built when the ID, name and type
        		// columns all exist.
        		if (idxBackupSetId >= 0 && idxBackupSetName >= 0 && idxBackupSetType >= 0)
    	        {
        			String bsetId  = array0.optString(idxBackupSetId, null);
    				String bsetName  = array0.optString(idxBackupSetName, null);
    	            String bsetType = array0.optString(idxBackupSetType, null);
    	            boolean isLastRow = (i == (array1.length() - 1));
    	            // A repeat of the previous backup set ID is another destination of that set.
    	            // Its first two cells are a style object marked rowspan -1 and an empty name,
    	            // and the set's first row later receives the total.
    	            if (lastBackupSetId.equals(bsetId))
    	            {
    	            	rowSpan++;
        	        	array3.put(col++, o);
    	            	o.put("rowspan", -1);
        	        	array3.put(col++, "");
    	            	// The last input row triggers no later group change, so its span is
    	            	// written here. Example: three adjacent rows for one set give rowSpan 1, 2
    	            	// and 3, and the first row's object gets rowspan 3.
    	            	if (isLastRow)
    	            	{
    		            	updateLastBackupSetForStorageUsage(array2, lastBackupSetRowIdx, rowSpan);
    	            	}
    	            }
    	            else
    	            {
			            // Only Office 365 Exchange Online sets raise Ms365UsersCount, which
			            // decides whether the user's MS365 cell shows a count or --.
			            if ("Office 365 Exchange Online".equals(bsetType))
			            {
			            	Ms365UsersCount++;
			            }
			            else if ("Google Workspace".equals(bsetType))
			            {
			            }
		            	// The previous backup set is closed before this one replaces the tracked
		            	// row index.
		            	updateLastBackupSetForStorageUsage(array2, lastBackupSetRowIdx, rowSpan);
    	            	
		                String imageURL = IConstant$BackupSetType.getOnImageURL(bsetType);
        	        	array3.put(col++, o);
        	        	array3.put(col++, "<div>" + 
        	        					  (imageURL.isEmpty() ? "" : ("<img src='/cbs/" + imageURL + "' style='padding-left:20px'>&nbsp;")) +
        	        					  StringEscapeUtils.escapeHtml4(bsetName) + 
        	        					  "</div>");
        	        	// The index is taken before the row is put further down, so it names this
        	        	// set's first row.
        	        	lastBackupSetRowIdx = array2.length();
        	        	rowSpan = 1;
    	            }
    	            
	            	// On the last input row no later user change will finalize the current header,
	            	// so it is finalized here.
	            	if (isLastRow)
	            	{
		            	updateLastUserForStorageUsage(request, array2, lastUserRowIdx, Ms365UsersCount);
	            	}
    	            
		            lastBackupSetId = bsetId;

        			String destId  = array0.optString(idxDestinationId, null);
    				String destName  = array0.optString(idxDestinationName, null);
    				// A missing or empty destination name falls back to the destination type text.
    				if (destName == null || "".equals(destName))
    				{
    					destName = array0.optString(idxDestinationType, null);
    				}
        			
            		// o is already the row's first cell, so these keys appear in the output row.
            		// The header row got its own object earlier and keeps it empty.
            		o.put("bset", bsetId);
            		o.put("dest", destId);
        			
        			// Destination IDs beginning with '-' take the predefined destination icon;
        			// others, including null IDs, are looked up by destination type.
        			String imageURL = destId == null || !destId.startsWith("-")
        					? IConstant.DestinationType.getImageURL(array0.optString(idxDestinationType, null))
        					: IConstant.DestinationType.PREDEFINED_DEST.getImageURL();
        			
    	            array3.put(col++, (imageURL.isEmpty() ? "" : ("<img src='" + imageURL + "' style='padding-left:20px'>&nbsp;")) +
    	            				  StringEscapeUtils.escapeHtml4(destName));
    				
		            // optLong yields 0 when the size is missing or not numeric, so such rows show
		            // a formatted zero.
		            long size = array0.optLong(idxDestinationStorageSize);
		            array3.put(col++, "<div style='text-align:right;padding-right:20px'>" + ByteSizeFormat.format(size) + "</div>");
		            
		            array2.put(array3);
    	        }
			}
        }
        // Data now holds the header and destination rows in input order.
        object.put("Data", array2);    	
    }
    
    /**
     * Writes the group size into the first row of a finished backup set. A span of 0 or 1 needs no
     * marker, and this also covers the first call, made before any set exists while the index is
     * still -1.
     */
    private static void updateLastBackupSetForStorageUsage(JSONArray arr, int lastBackupSetRowIdx, int rowSpan)
    {
    	if (rowSpan <= 1)
    	{
    		return;
    	}
    	// The first cell of every backup set row is its style object.
    	arr.getJSONArray(lastBackupSetRowIdx).getJSONObject(0).put("rowspan", rowSpan);
    }
    
    /**
     * Replaces the header row's fourth cell, the raw MS365 user count, with a request message
     * built from that count, or with -- when the user had no Office 365 Exchange Online set. A
     * negative index means no user has been seen yet.
     */
    private static void updateLastUserForStorageUsage(HttpServletRequest request, JSONArray arr, int lastUserRowIdx, int Ms365UsersCount)
    {
    	if (lastUserRowIdx < 0)
		{
			return;
		}
        JSONArray userRow = arr.getJSONArray(lastUserRowIdx);
		userRow.put(3, Ms365UsersCount > 0 ? WebResources.getRequestMessage(request, "jsp.system.lic.usage.ListUsage.Users", userRow.optString(3)) : "--");
    }
    
    /**
     * Builds flat CSV-style Columns and Data from raw values. User name and client type always
     * lead when present, and the rest depends on exportMode.
     */
    private static void updateStorageUsageExportResponse(JSONObject object, 
    													 int idxUserName, 
    													 int idxClientType, 
    													 int idxRegistrationDate, 
    													 int idxMs365Users, 
    													 int idxBackupSetType, 
    													 int idxBackupSetName, 
    													 int idxDestinationType, 
    													 int idxDestinationName, 
    													 int idxDestinationStorageSize, 
    													 String exportMode)
    {
        JSONArray array = object.optJSONArray("Columns");
        JSONArray columns = new JSONArray();
        if (idxUserName > -1)
        {
        	columns.put(array.get(idxUserName));
        }
    	if (idxClientType > -1)
    	{
    		columns.put(array.get(idxClientType));
    	}
        // The export mode names pick the extra columns; any other mode yields only the user name
        // and client type columns.
        if (EditUsageBean.ExportMode.EXPORT_USER_LICENSE_USAGE_CSV.getName().equals(exportMode))
        {
        	if (idxRegistrationDate > -1)
        	{
        		columns.put(array.get(idxRegistrationDate));
        	}
        	if (idxMs365Users > -1)
        	{
        		columns.put(array.get(idxMs365Users));
        	}
        }
        else if (EditUsageBean.ExportMode.EXPORT_STORAGE_USAGE_CSV.getName().equals(exportMode))
        {
        	if (idxBackupSetName > -1)
        	{
        		columns.put(array.get(idxBackupSetName));
        	}
        	if (idxBackupSetType > -1)
        	{
        		columns.put(array.get(idxBackupSetType));
        	}
        	if (idxDestinationName > -1)
        	{
        		columns.put(array.get(idxDestinationName));
        	}
        	if (idxDestinationType > -1)
        	{
        		columns.put(array.get(idxDestinationType));
        	}
    		if (idxDestinationStorageSize > -1)
    		{
    			// The size header is emitted twice, once for raw bytes and once for the formatted
    			// text, matching the two values put per row below.
    			String columnName = array.optString(idxDestinationStorageSize);
    			columns.put(columnName + " (bytes)");
    			columns.put(columnName + " (display)");
    		}
        }
        object.put("Columns", columns);
    	try
    	{
    		// Any exception while reading the server license sets LicType to -1 instead of failing
    		// the export.
    		object.put("LicType", ServerConfig.getInstance().getLicense().getLicType());
    	}
    	catch (Exception e)
    	{
    		object.put("LicType", -1);
    	}

        JSONArray array1 = object.optJSONArray("Data");
        JSONArray array2 = new JSONArray();
        String lastUserName = "";
        for (int i = 0; i < array1.length(); i++)
        {
            if (!(array1.get(i) instanceof JSONArray))
            {
                continue;
            }
        	JSONArray array0 = (JSONArray) array1.get(i);
    		JSONArray array3 = new JSONArray();
    		
        	if (idxUserName > -1)
        	{
        		array3.put(array0.optString(idxUserName, null));
        	}
        	if (idxClientType > -1)
        	{
        		array3.put(array0.optString(idxClientType, null));
        	}
            if (EditUsageBean.ExportMode.EXPORT_USER_LICENSE_USAGE_CSV.getName().equals(exportMode))
            {
            	if (idxRegistrationDate > -1)
            	{
                	String userName = array0.optString(idxRegistrationDate, null);
		            // A row whose registration-date value equals that of the previous kept row is
		            // skipped entirely, so a run of rows with one date collapses to a single row.
		            // The comparison is on that date value, not on the user name.
		            if (lastUserName.equals(userName))
		            {
		            	continue;
		            }
		            array3.put(userName);
            		if (idxMs365Users > -1)
            		{
            			// A missing MS365 users cell exports as "0".
            			array3.put(array0.optString(idxMs365Users, "0"));
            		}
    	        	lastUserName = userName;
            	}
            }
            else if (EditUsageBean.ExportMode.EXPORT_STORAGE_USAGE_CSV.getName().equals(exportMode))
            {
            	if (idxBackupSetName > -1)
            	{
            		array3.put(array0.optString(idxBackupSetName, null));
            	}
            	if (idxBackupSetType > -1)
            	{
            		array3.put(array0.optString(idxBackupSetType, null));
            	}
            	if (idxDestinationName > -1)
            	{
    				String destName  = array0.optString(idxDestinationName, null);
    				array3.put(destName);
            	}
            	if (idxDestinationType > -1)
            	{
        			String destType  = array0.optString(idxDestinationType, null);
        			array3.put(destType);
            	}
        		if (idxDestinationStorageSize > -1)
        		{
    		        // The size is written both as a plain long and as ByteSizeFormat text, one
    		        // value for each of the two size headers.
    		        long size = array0.optLong(idxDestinationStorageSize);
    		        array3.put(size);
    		        array3.put(ByteSizeFormat.format(size));
        		}
            }
			array2.put(array3);
        }
       	object.put("Data", array2);
    }
    
    /**
     * Merges adjacent rows that share the key column into the first row of their run, editing the
     * input rows in place. The finished row of a run is appended to the output when a row with a
     * different key arrives.
     */
    public static JSONArray compressData(JSONArray in, 
    									 int idxKey, 
    									 int idxClientType, 
    									 int idxCompressedDataSize, 
    									 int idxDecompressedDataSize, 
    									 int idxCompressedRetentionSize, 
    									 int idxDecompressedRetentionSize, 
    									 int idxDedupeSaving, 
    									 int idxOriginalSize,
    									 int idxHost, 
	        							 int idxExchange, 
	        							 int idxVmGuest, 
	        							 int idxVmSocket, 
	        							 int idxNas, 
	        							 int idxMobile, 
	        							 int idxMs365, 
	        							 int idxGws, 
	        							 int idxOpenDirect, 
	        							 int idxReplication)
    {
        JSONArray array = new JSONArray();
        JSONArray prevArr = new JSONArray();
        String prev = "";
        for (Object object : in)
        {
            if (!(object instanceof JSONArray))
            {
                continue;
            }
            JSONArray array1 = (JSONArray) object;
            if (idxHost > -1)
            {
	            // A leading '|' is stripped from the host value before any comparison or join.
	            String host = array1.optString(idxHost);
	            if (host != null && host.startsWith("|"))
	            {
	                array1.put(idxHost, host.substring(1));
	            }
            }
            
            // An empty prev means no run has started yet, so this row becomes the run's head.
            if ("".equals(prev))
            {
                prev = array1.optString(idxKey);
                prevArr = array1;
            }
            else if (prev.equals(array1.optString(idxKey)))
            {
            	// A same-key row with an empty host carries module license counts, which overwrite
            	// the head's counts. A row with a host is another machine of the same user, and
            	// its host is appended. Example: hosts pc1 then |pc2 become "pc1, pc2".
            	if ("".equals(array1.optString(idxHost)))
            	{
            		prevArr.put(idxExchange, array1.get(idxExchange));
                    prevArr.put(idxVmGuest, array1.get(idxVmGuest));
                    prevArr.put(idxVmSocket, array1.get(idxVmSocket));
                    prevArr.put(idxNas, array1.get(idxNas));
                    prevArr.put(idxMobile, array1.get(idxMobile));
                    prevArr.put(idxMs365, array1.get(idxMs365));
                    prevArr.put(idxGws, array1.get(idxGws));
                    prevArr.put(idxOpenDirect, array1.get(idxOpenDirect));
                    prevArr.put(idxReplication, array1.get(idxReplication));
            	}
            	else
            	{
	            	// multiple hosts
            		
	                String newHost1 = prevArr.optString(idxHost);
	                String newHost2 = array1.optString(idxHost);
	                prevArr.put(idxHost, newHost1.concat(", ").concat(newHost2));
            	}

            	// add up sizes
            	prevArr.put(idxCompressedDataSize, addLong(prevArr.optLong(idxCompressedDataSize), array1.optLong(idxCompressedDataSize)));
            	// Sums are stored as decimal strings. optLong parses them back on the next merge
            	// and in updateResponseFormat.
            	prevArr.put(idxDecompressedDataSize, addLong(prevArr.optLong(idxDecompressedDataSize), array1.optLong(idxDecompressedDataSize)));
            	prevArr.put(idxCompressedRetentionSize, addLong(prevArr.optLong(idxCompressedRetentionSize), array1.optLong(idxCompressedRetentionSize)));
            	prevArr.put(idxDecompressedRetentionSize, addLong(prevArr.optLong(idxDecompressedRetentionSize), array1.optLong(idxDecompressedRetentionSize)));
            	prevArr.put(idxDedupeSaving, addLong(prevArr.optLong(idxDedupeSaving), array1.optLong(idxDedupeSaving)));
            	prevArr.put(idxOriginalSize, addLong(prevArr.optLong(idxOriginalSize), array1.optLong(idxOriginalSize)));
            }
            else
            {
            	// A new key closes the current run: its head row is emitted and this row starts
            	// the next run.
            	array.put(prevArr);
                prev = array1.optString(idxKey);
                prevArr = array1;
            }
        }
        return array;
    }
    
    /**
     * Unboxes both values and returns the decimal string of their sum; a sum beyond the long range
     * wraps, as Java long addition does.
     */
    public static String addLong(Long l1, Long l2)
    {
        return Long.toString(l1.longValue() + l2.longValue());
    }
    
    /**
     * Asks each license host in turn for usage on the given date. Returns the first response body
     * parsed as JSON, and throws the last recorded error once every host has failed.
     */
    public static JSONObject getUsageFromLicenseServer(String date)
    {
        HttpClient2 http = null;
        try {
            // One client serves every host. It is created with the configured proxy settings and
            // the fixed 300000 argument.
            http = LicenseConnector.createConnection("https",
            		CbsConfig.getConfig().getProxySettings(CbsConfig.getConfig().getAutoSaveUseProxy()),
            		300000,
            		true);

            
            HashMap<String, String> reqParm = new HashMap<String, String>(2);
            
            // The ID joins the licensee name and the license key with no separator. It is sent
            // both in the query string and in the request parameter map.
            String ID = ServerConfig.getLicenseNode().getLicenseeName() + ServerConfig.getLicenseNode().getLicenseKey();
            reqParm.put("ID", ID);
            reqParm.put("Date", date);
            
            java.io.IOException error = null;
            
            for (String host : LicenseConnector.licenseHosts)
            {
	            // ID and date are URL-encoded as UTF-8 so any reserved characters survive in the
	            // query string.
	            String strUrl = "https://" + host + ":443/als/GetUsage.do?ID=" + URLEncoder.encode(ID, "UTF-8")
	                    + "&Date=" + URLEncoder.encode(date, "UTF-8");
	            
	            BufferedInputStream is = null;
	            java.io.ByteArrayOutputStream baos = null;
		        try {
		            is = new BufferedInputStream(http.doGetUrl(strUrl, reqParm, true), 8192);
		            byte[] iarray = new byte[8192];
		            int iRead = 0;
		            StringBuilder contents = new StringBuilder();
		            // Each chunk of up to 8192 bytes is decoded as UTF-8 and appended, and the
		            // full text is parsed as one JSON object.
		            while((iRead = is.read(iarray, 0, iarray.length)) != -1)
		            {
		                baos = new ByteArrayOutputStream(8192);
		                baos.write(iarray, 0, iRead);
		                contents.append(baos.toString("UTF8"));
		            }
		            // Returning here ends the loop, so later hosts are never contacted after a
		            // success.
		            return new JSONObject(contents.toString());
		        }
		        catch (java.io.IOException e)
		        {
		        	// The rest of the body is read for a server error only when a stream was
		        	// opened and the message contains none of the three listed file-access texts.
		        	if (is != null && !e.getMessage().contains("(Access is denied)") &&
		        			!e.getMessage().contains("(The process cannot access the file because it is being used by another process)") &&
		        			!e.getMessage().contains("(The system cannot find the path specified)"))
		        	{
			            BufferedReader reader = null;
			            try
			            {
			            	reader = new BufferedReader(new InputStreamReader(is));
			               	StringBuilder sb = new StringBuilder();
			               	String line = null;
			               	while ((line = reader.readLine()) != null) {
			               		sb.append(line);
			               	}
			               	String contents = sb.toString();
			                // For text of the form x<err>Bad key</err>, the part after the first
			                // <err>, with the first </err> removed, becomes the message: Bad key.
			                if (contents.contains("<err>"))
			                {
			                	// error response from the server, keep its message
			                    String msg[] = contents.split("<err>");
			                    msg[1] = msg[1].replaceFirst("</err>", "");
			                    error = new java.io.IOException("[GetLicenseUsage.getUsageFromLicenseServer] " + msg[1]);
			                }
			                else
			                {
			                	error = e;
			                }
			            } 
			            finally 
			            {
			            	if (reader != null)
			            	{
			            		reader.close(); reader = null;
			            	}
			            }
			            // The error is recorded and the next host is tried.
			            continue;
		        	}
		        	
	        		// Other failures are wrapped with the method prefix; the loop then moves on to
	        		// the next host.
	        		error = new java.io.IOException("[GetLicenseUsage.getUsageFromLicenseServer] " + e.getMessage());
		        }
		        finally
		        {
		        	if (is != null)
		        	{
		        		is.close(); is = null;
		        	}
		        	if (baos != null)
		        	{
		                baos.flush();
		                baos.close(); baos = null;
		        	}
		        }
            }
            // Reaching this point means no host succeeded. null is returned only when the host
            // list is empty.
            if (error != null) {
            	throw error;
            }
            return null;
        }
        catch (Exception e)
        {
        	// Any exception, checked IOException included, leaves with its type unchanged; the
        	// throw keyword tells the compiler this path ends.
        	throw sneakyThrow(e);
        }
    }
    
    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased, so the cast checks nothing and the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
