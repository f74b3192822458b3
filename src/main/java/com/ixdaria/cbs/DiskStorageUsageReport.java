/*
 * Builds the HTML table of disk storage usage for the consolidated report, with one row per
 * destination key across all given users' backup sets. buildReport calls collectStatistics, which
 * walks each user's backup sets and their destinations. Each destination is merged into a
 * DiskStorageRecord in destinationStats, adding sizes and counting backup sets when the key
 * repeats. The records are then sorted by statsOrder and written as rows, with the since value
 * turned from a number into a date in the report language.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

/**
 * This class generates the Disk Storage Usage Statistics content for Consolidated Report.
 */
public class DiskStorageUsageReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Keyed by destination key, so backup sets of different users that share a key add into one
	 * row.
	 */
	private Map<String, DiskStorageRecord> destinationStats = new HashMap<String, DiskStorageRecord>();
	
	private ArrayList<User> users;
	private String language;
	
	/**
	 * Orders by destination name, then key, joined with '#' and compared ignoring case, so
	 * destinations with the same name keep a fixed order by key.
	 */
	public static final Comparator<DiskStorageRecord> statsOrder = (final DiskStorageRecord stat1, final DiskStorageRecord stat2) -> {
		ComparatorUtil.checkNotNull(stat1, stat2, "[cmpDiskStorageStatistics]");		
		String s1 = stat1.getDestinationName() + '#' + stat1.getKey();
		String s2 = stat2.getDestinationName() + '#' + stat2.getKey();
		
		return s1.compareToIgnoreCase(s2);
	};
	
	public DiskStorageUsageReport(ArrayList<User> users, String language)
	{
		super(ConsolidatedReportType.DISK_STORAGE_USAGE_STATISTICS.getName(), "");
		this.users = users;
		this.language = language;
	}

	@Override
	public OutputStream buildReport() throws IOException
	{		
		// Collect statistics
		try
		{
			// Collection is best effort: the rows are written from whatever totals it reached.
			collectStatistics(destinationStats);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Write out table
		OutputStream os = new ByteArrayOutputStream();
		// Closing the writer in finally flushes it into the ByteArrayOutputStream, whose bytes
		// stay readable after close.
		Writer writer = new OutputStreamWriter(os, charset);
		
		try 
        {
        	// Build Header
        	final String tableHeader = "<table>" + buildTableHeader() + "<tbody>";

        	// Build Rows
        	List stats = getSortedList(destinationStats, statsOrder);
        	writer.write(tableHeader);
	        
	        if (stats.size() == 0) {
	        	// Five matches the five header columns.
	        	writer.write(ReportUtil.noRecordsRow(5));
	        } 
	        else {
		        for (Iterator iter = stats.iterator(); iter.hasNext();) {
		        	final DiskStorageRecord stat = (DiskStorageRecord) iter.next();
					
		        	// An empty since shows "--"; otherwise it is parsed as milliseconds and
		        	// formatted in the report language. A non-numeric since throws
		        	// NumberFormatException, which the IOException handler below does not catch,
		        	// though finally still closes the writer.
		        	final String row = buildTableRow(
								        			stat.getDestinationName(), 
								        			SizeUtil.formatSize(stat.getDataSize()), 
								        			SizeUtil.formatSize(stat.getRetentionSize()),
								        			stat.getBackupSetCount(),
								        			"".equals(stat.getSince()) ? "--" :
								        				DateUtil.formatDate(new Date(Long.parseLong(stat.getSince())), DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language))
								        		);
		        	
		        	writer.write(row);
		        }
	        }
			
			// End building table
			final String tableFooter = "</tbody></table>";
			writer.write(tableFooter);
        }
        catch (IOException e) {
        	e.printStackTrace();
        }
        finally {
            writer.close();
            os.close();
        }
        
		return os;
	}
	
	/**
	 * Labels are looked up in the report language and inserted without escaping.
	 */
	private String buildTableHeader()
	{
		final String destination_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.Destination");
		final String dataSize_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.DataSize");
		final String retentionSize_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.RetentionSize");
		final String backupSets_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.NoOfBackupSets");
		final String since_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.Since");
		
		final String row = " <thead><tr>" +
			"<th>" + destination_string + "</th>" +
			"<th>" + dataSize_string + "</th>" +
			"<th>" + retentionSize_string + "</th>" +
			"<th>" + backupSets_string + "</th>" +
			"<th>" + since_string + "</th>" +
			"</tr>  </thead>";
		
		return row;
	}
	
	/**
	 * Name and sizes are escaped. The count is a number, and since is either "--" or a formatted
	 * date; both are written as is. The data-label values are fixed English text.
	 */
	private String buildTableRow(String name, String dataSize, String retentionSize, int backupSets, String since)
	{
		final String row = "<tr>" + 
								"  <td data-label='Destination'>" + StringEscapeUtils.escapeHtml4(name) + "</td>" +
								"  <td data-label='Data Size'>" + StringEscapeUtils.escapeHtml4(dataSize) + "</td>" +
								"  <td data-label='Retention Size'>" + StringEscapeUtils.escapeHtml4(retentionSize) + "</td>" +
								"  <td data-label='No. of Backup Sets'>" + backupSets + "</td>" +
								"  <td data-label='Since'>" + since + "</td>" +
							"</tr>";
		
		return row;
	}
	
	/**
	 * Sums uncompressed data and retention sizes per destination key over every user and backup
	 * set. Any exception ends collection for all remaining users and sets and is printed, leaving
	 * the partial totals in stats.
	 */
	private void collectStatistics(final Map<String, DiskStorageRecord> stats)
	{
		try
		{
			for (Iterator<User> itUser = users.iterator(); itUser.hasNext();)
			{
				final User user = itUser.next();
				
				// Iterate through backup sets
				for (Iterator<BackupSet> itBs = user.getBackupSets("", true).iterator(); itBs.hasNext();)
				{
					final BackupSet bs = itBs.next();
					
					// A null set is skipped rather than ending the walk.
					if (bs == null) continue;
					
					// Iterate through destinations
					for (Iterator<AbstractDestination> itDest = bs.getDestinationSettings().getDestinationList().iterator(); itDest.hasNext();)
					{
						final AbstractDestination destination = itDest.next();
						
						// Ignore destinations that are not IDestination
						if (!(destination instanceof IDestination)) {
							// Only an IDestination offers the destination key that rows are
							// grouped on.
							continue;
						}
						
						final IDestination iDest = (IDestination) destination;
					
						final String destKey = iDest.getDestinationKey();
						final DiskStorageRecord stat = stats.get(destKey);

						final Statistics dest_stat = destination.getStatistics();
						
						// Increment statistics
						if (stat != null)
						{
							// Each area contributes its uncompressed size, added to the running
							// totals for this key.
							stat.setDataSize(stat.getDataSize() + dest_stat.getDataArea().getUncompressedSize());
							stat.setRetentionSize(stat.getRetentionSize() + dest_stat.getRetentionArea().getUncompressedSize());
							stat.incrementBackupSetCount();
							
							// Keeps the smallest numeric id as the since value. An empty new id
							// is skipped, and an empty stored value is replaced.
							final String newSince = extractDestinationId(destination.getID());
							if (!"".equals(newSince) && ("".equals(stat.getSince()) || Long.parseLong(newSince) < Long.parseLong(stat.getSince()))) {
								stat.setSince(newSince);
							}
						}
						else
						{
							// Get Destination Name
							// a destination can be pooled destination or single destination
							String destName = "";
							
							// A pooled destination uses its own name. Any other uses the name from
							// ReportUtil, and destName stays empty when that name is null or
							// empty.
							if (destination instanceof PooledDestination) {
								destName = destination.getName();
							}
							else 
							{
								String temp = ReportUtil.getDestinationName(destination);
								
								if (temp == null || "".equals(temp))
								{
									temp = destName;
								}
								else
								{
									destName = temp;
								}
							}
							
							ReportManager.getDestinationDisplayName(destination, user.getOwner(), destName, WebResources.getLocale(user.getLanguage()));
							
							// A new key starts with a count of one and the since value of this
							// first destination, which may be empty.
							stats.put(destKey, new DiskStorageRecord(
									destKey, 
									destName, 
									dest_stat.getDataArea().getUncompressedSize(), 
									dest_stat.getRetentionArea().getUncompressedSize(), 
									1,
									extractDestinationId(destination.getID())
							));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reduces a destination id to the text after its first '-', after first mapping a preempted id
	 * starting with '-' to its original id. The result is blanked when it equals "101", has
	 * exactly three characters, or the raw id is "100". Examples: "d-1650000000000" gives
	 * "1650000000000"; "d-250" gives "" by the length rule; an id with no '-' is kept whole,
	 * because indexOf returns -1 and the substring starts at 0.
	 */
	private String extractDestinationId(String destId)
	{
		String returnVal = destId;
		
		if (destId.startsWith("-")) {
			returnVal = User.isPreemptedDestination(destId) ? User.getPreemptedDestinationOriginalID(destId) : destId;
		}
		
		returnVal = returnVal.substring(returnVal.indexOf("-") + 1);
		
		if ("101".equals(returnVal) || "100".equals(destId) || returnVal.length() == 3) {
			returnVal = "";
		}		

		return returnVal;
	}
}
