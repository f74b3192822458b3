/*
 * Builds an HTML table of disk storage usage per destination for the given users. buildReport
 * first calls populateDestinations, which walks the users' backup sets and their destinations and
 * merges them into the destinations map by destination key, summing sizes and counting sets. The
 * map is then sorted with DESTINATION_ORDER, and each record becomes one row through buildHeader
 * and buildRow. extractDestinationId turns a destination ID into the since value, which
 * buildReport reads as milliseconds for the Since column.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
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

public class DiskStorageReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Filled by populateDestinations and read by buildReport. It is keyed by
	 * IDestination.getDestinationKey, so a destination used by several backup sets collapses into
	 * one record.
	 */
	Map<String, DiskStorageRecord> destinations = new HashMap<String, DiskStorageRecord>();

    private ArrayList<User> users;
    
	private String locale;	
	
	public final static Comparator DESTINATION_ORDER = new DiskStorageComparator();

    public DiskStorageReport(ArrayList<User> users, String locale)
    {
        super(ConsolidatedReportType.DISK_STORAGE_USAGE_STATISTICS.getName(), "");
        this.users = users;
        this.locale = locale;
    }

	@Override
	public OutputStream buildReport() throws IOException
	{

		try
		{
			// A failure here is only printed, and the table is still rendered from whatever was
			// collected.
			populateDestinations(destinations);
		}
		catch (Exception e)
		{
           e.printStackTrace();
		}
		// The table is written to an in-memory buffer in CHARSET. ByteArrayOutputStream.close has
		// no effect, so the returned stream still holds the bytes after the finally block.
		OutputStream os = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(os, CHARSET);
		try
		{
			String title = "<table>" + buildHeader() + "<tbody>";
			
			RepBSetList recordSet = sortRecords(destinations, DESTINATION_ORDER);

			writer.write(title);
			if (recordSet.size() == 0) 
			{
				writer.write(ReportUtil.noRecordsRow(5));
			} 
			else 
		    {
				Iterator it = recordSet.iterator();
			    while (it.hasNext()) 
			    {
				    DiskStorageRecord rec = (DiskStorageRecord)it.next();
				    // An empty since shows '--'. Otherwise the since string is parsed as a long
				    // and formatted as a millisecond timestamp.
				    writer.write(buildRow(
				    rec.getDestinationName(),
				    NumberUtil.formatSize(rec.getDataSize()), NumberUtil.formatSize(rec.getRetentionSize()), rec.getBackupSetCount(),
				    "".equals(rec.getSince()) ? "--" : DateUtil.formatDate(new Date(Long.parseLong(rec.getSince())), "yyyy-MM-dd HH:mm:ss")));
                }
			}
			writer.write("</tbody></table>");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closing the writer flushes its encoded bytes into os; without it the buffer could
			// lack the tail of the table.
			writer.close();
			os.close();

		}
		return os;

	}

	/**
	 * Five localized headings, in the same order as the cells buildRow writes.
	 */
	private String buildHeader()
	{

		StringBuilder sb = new StringBuilder();

		sb.append(" <thead><tr><th>")
		  .append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.Destination")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.DataSize")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.RetentionSize")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.NoOfBackupSets"))
	      .append("</th>").append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.Since")).append("</th>")
		  .append("</tr>").append("  </thead>");
		return sb.toString();
	}

	/**
	 * Text cells are HTML-escaped, while the set count and the already formatted since date are
	 * appended as they are.
	 */
	private String buildRow(String destinationName, String dataSize, String reqentionSize, int backupSets, String sinceDate)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("<tr>")
		.append("  <td data-label='Destination'>").append(StringUtil.escapeHtml(destinationName))
		.append("</td>")
		.append("  <td data-label='Data Size'>").append(StringUtil.escapeHtml(dataSize))
		.append("</td>")
		.append("  <td data-label='Retention Size'>").append(StringUtil.escapeHtml(reqentionSize))
		.append("</td>")
		.append("  <td data-label='No. of Backup Sets'>").append(backupSets)
		.append("</td>")
		.append("  <td data-label='Since'>").append(sinceDate)
		.append("</td>")
		.append("</tr>");

		return sb.toString();
	}

	/**
	 * Walks the users, then each user's backup sets from getBackupSets("", true), then each set's
	 * destinations, keeping only IDestination entries. Sizes are the uncompressed sizes of the
	 * data and retention areas from getStatistics. Any exception ends the walk silently and leaves
	 * the records already put in the map.
	 */
	private void populateDestinations(Map<String, DiskStorageRecord> destinations)
	{	
		
		try
		{
			for (User u : users)
			{
				List<BackupSet> sets = u.getBackupSets("", true);
				for (BackupSet set : sets)
				{
					if (set != null)
					{
						List<AbstractDestination> dests = set.getDestinationSettings().getDestinationList();
						for (AbstractDestination tempDest : dests)
						{
							if (tempDest != null && tempDest instanceof IDestination)
							{
								String uniqueDestKey = ((IDestination)tempDest).getDestinationKey();
								DiskStorageRecord temp = destinations.get(uniqueDestKey);
								Statistics stat = tempDest.getStatistics();
								
								// This destination was already seen, so its sizes are added, one
								// more set is counted, and since may be lowered.
								if (temp != null)
								{
									temp.setDataSize(stat.getDataArea().getUncompressedSize() + temp.getDataSize());
									temp.setRetentionSize(stat.getRetentionArea().getUncompressedSize() + temp.getRetentionSize());
									temp.incrementBackupSetCount();
									// Keeps the smallest ID seen as since. An ID reduced to "" is
									// skipped, and an empty since is replaced.
									String destId = extractDestinationId(tempDest.getID());
									if (!"".equals(destId) && ("".equals(temp.getSince()) || Long.parseLong(destId) < Long.parseLong(temp.getSince())))
										temp.setSince(destId);
								}
								else
								{
									// A PooledDestination keeps getName. Any other destination
									// uses ReportUtil.getDestinationName when that is non-empty;
									// otherwise the name stays empty.
									String destinationName = "";
									if (tempDest instanceof PooledDestination)
									{
										destinationName = tempDest.getName();
									}
									else if (tempDest == null)
									{
										destinationName = tempDest.getName();
									}
									else
									{
										String reportName = ReportUtil.getDestinationName(tempDest);
										if (reportName != null && !"".equals(reportName)) destinationName = reportName;
									}
									ReportManager.getDestinationLabel(tempDest, u.getOwner(), destinationName,
											                                MessageBundle.getLocale(u.getLanguage()));
									
									// A new record starts with a set count of 1 and takes since
									// from this destination's ID, which may be empty.
									destinations.put(uniqueDestKey, new DiskStorageRecord(uniqueDestKey, 
													                                      destinationName,
																	                      stat.getDataArea().getUncompressedSize(), 
																	                      stat.getRetentionArea().getUncompressedSize(), 
																	                      1, extractDestinationId(tempDest.getID())));									
								}
							}							
							
						}					
					}
				}
			}
		}
		catch(Exception e)
		{
			// do nothing
		}
	}
	
	/**
	 * Strips a destination ID down to the part after its first '-'. An ID that starts with '-' is
	 * first swapped for its original ID when User.isPreemptedDestination says so. With no '-' at
	 * all, indexOf gives -1 and the whole string is kept. Example: 'x-12345' gives '12345', while
	 * a non-preempted '-123' gives '123', which the rule below turns into ''.
	 */
	private String extractDestinationId(String destinationIdTmp)
	{				
		if (destinationIdTmp.startsWith("-"))
		{
			destinationIdTmp = User.isPreemptedDestination(destinationIdTmp) ? User.getPreemptedDestinationOriginalID(destinationIdTmp)
					                                                  : destinationIdTmp;			
		}
		destinationIdTmp = destinationIdTmp.substring(destinationIdTmp.indexOf("-") + 1);

		// "100", "101" or any three-character remainder gives an empty ID
		if ("101".equals(destinationIdTmp) || "100".equals(destinationIdTmp) || destinationIdTmp.length() == 3)
			destinationIdTmp = "";
		
		return destinationIdTmp;
	}
	
}
