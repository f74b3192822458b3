/*
 * Builds an HTML table of storage use per backup destination for a list of users. buildReport
 * first calls collectStatistics, which walks the backup sets each user returns and their
 * destinations, and folds them into destinationRecords as one DiskStorageRecord per destination
 * key. The records are then sorted with statisticsComparator and written as table rows through an
 * OutputStreamWriter into an in-memory ByteArrayOutputStream, which is returned. Since values come
 * from extractDestinationId and are shown as date-times in the report language.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportRow;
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
import java.util.Map;

public class DiskStorageStatisticsReport extends AbstractEmailReport implements ReportGenerator
{
    /**
     * Keyed by destination key. collectStatistics adds to records already present, so a second
     * buildReport call on the same instance adds each destination's sizes and count again.
     */
    Map<String, DiskStorageRecord> destinationRecords = new HashMap<String, DiskStorageRecord>();
    private ArrayList<User> users;
    /**
     * Report language for the headers, date pattern and locale; the user's own language is used
     * only when registering a destination.
     */
    private String language;

    public DiskStorageStatisticsReport(ArrayList<User> users, String fLang)
    {
        super(ConsolidatedReportType.DISK_STORAGE_USAGE_STATISTICS.getName(), "");
        this.users = users;
        this.language = fLang;
    }

    @Override
    public OutputStream buildReport() throws IOException
    {
        try
        {
            // Collection must finish before sorting; a failure is printed and the table is built
            // from whatever records were gathered.
            collectStatistics(this.destinationRecords);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        String tableRow = "";
        OutputStream report = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(report, ReportGenerator.ENCODING);
        try
        {
            String tableHeader = "<table>" + getTableHeader()
                                 + "<tbody>";

            // Rows are written in statisticsComparator order, by destination name and then key.
            BackupFileList lst = sortRecords(destinationRecords, statisticsComparator);
            writer.write(tableHeader);
            if(lst.size() == 0)
            {
                // Five matches the five columns in the header.
                tableRow = ReportUtil.noRecordsRow(5);
                writer.write(tableRow);
            }
            else
            {

                for(Iterator oi = lst.iterator(); oi.hasNext();)
                {
                    DiskStorageRecord rd = (DiskStorageRecord) oi.next();

                    // Sizes go through ByteUtil.formatSize. An empty since prints "--"; otherwise
                    // since is parsed as epoch milliseconds and formatted with the report
                    // language's date-time pattern and locale. A non-numeric since would throw
                    // NumberFormatException, which the IOException handler does not catch.
                    tableRow = getTableRow(rd.getDestinationName(), ByteUtil.formatSize(rd.getDataSize()),
                                           ByteUtil.formatSize(rd.getRetentionSize()), rd.getBackupSetCount(),
                                           ("".equals(rd.getSince()) ? "--" : DateParser.format(new Date(Long.parseLong(rd.getSince())),
                                                                                                     DateParser.getDateTimePattern(language, true, true), Localizer.getLocale(language))));
                    writer.write(tableRow);
                }
            }
            writer.write("</tbody></table>");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing the writer flushes buffered characters into report; a ByteArrayOutputStream
            // keeps its bytes after close, so the returned stream still holds the table.
            writer.close();
            report.close();
        }

        return report;
    }

    /**
     * Five localized headers in the report language, in the same order getTableRow writes its
     * cells.
     */
    private String getTableHeader()
    {
        StringBuilder sbHeader = new StringBuilder();
        sbHeader.append(" <thead><tr><th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.Destination")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.DataSize")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.RetentionSize")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.NoOfBackupSets")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.Since")).append("</th>")
                .append("</tr>").append("  </thead>");

        return sbHeader.toString();
    }

    /**
     * Text values are HTML-escaped. The count is an int, and fSince is appended as given;
     * buildReport passes either "--" or a formatted date.
     */
    private String getTableRow(String fDestinationName, String fDataSize, String fRetentionSize, int fBackupSetCount, String fSince)
    {
        StringBuilder sbRow = new StringBuilder();
        sbRow.append("<tr>  <td data-label='Destination'>").append(StringUtil.escapeHtml(fDestinationName)).append("</td>")
             .append("  <td data-label='Data Size'>").append(StringUtil.escapeHtml(fDataSize)).append("</td>")
             .append("  <td data-label='Retention Size'>").append(StringUtil.escapeHtml(fRetentionSize)).append("</td>")
             .append("  <td data-label='No. of Backup Sets'>").append(fBackupSetCount).append("</td>")
             .append("  <td data-label='Since'>").append(fSince).append("</td>")
             .append("</tr>");

        return sbRow.toString();
    }

    /**
     * Merges destinations by destination key. The first sighting creates a record with count 1.
     * Each later sighting adds both uncompressed sizes, bumps the count and keeps the smaller
     * since value. Any exception ends collection and is printed, and records added up to that point
     * are kept.
     */
    private void collectStatistics(Map<String, DiskStorageRecord> fDataRecords)
    {
        try
        {
            for(User user: this.users)
            {
                for(BackupSet backupSet: user.getBackupSets("", true))
                {
                    if(backupSet == null)
                    {
                        // Skip this backup set
                        continue;
                    }

                    for(AbstractDestination destination: backupSet.getDestinationSettings().getDestinationList())
                    {
                        if((destination == null))
                        {
                            // Skip this destination
                            continue;
                        }

                        // Only destinations implementing IDestination are counted
                        if (destination instanceof IDestination == false)
                            continue;

                        // The map key is the destination key, not the backup set, so a destination
                        // reached from several backup sets or users becomes one record.
                        String destinationKey = ((IDestination) destination).getDestinationKey();

                        DiskStorageRecord rd = fDataRecords.get(destinationKey);
                        // A null Statistics or area would throw here, and the outer catch would
                        // then stop collection for all remaining users.
                        Statistics statistics = destination.getStatistics();
                        if(rd != null)
                        {
                            DiskStorageRecord record = rd;
                            // Example: a first sighting with data 100, retention 20 and since
                            // "500", followed by one with 50, 10 and "300", gives 150, 30, count 2
                            // and since "300".
                            record.setDataSize(record.getDataSize() + statistics.getDataArea().getUncompressedSize());
                            record.setRetentionSize(record.getRetentionSize() + statistics.getRetentionArea().getUncompressedSize());
                            record.incrementBackupSetCount();
                            // An empty newSince never replaces the stored value, and an empty
                            // stored since is replaced by any non-empty one; otherwise the smaller
                            // parsed value wins.
                            String newSince = extractDestinationId(destination.getID());
                            if(!"".equals(newSince)
                               && ("".equals(record.getSince()) || Long.parseLong(newSince) < Long.parseLong(record.getSince())))
                            {
                                record.setSince(newSince);
                            }
                        }
                        else
                        {
                            // The name is resolved only on first sighting; later sightings keep
                            // it.
                            String destinationName = "";
                            // Pooled destinations use their own name. Others use
                            // ReportUtil.getDestinationName, and a null or empty result leaves the
                            // name empty.
                            if(destination instanceof PooledDestination)
                            {
                                destinationName = destination.getName();
                            }
                            else if(destination == null)
                            {
                                destinationName = destination.getName();
                            }
                            else
                            {
                                String resolvedName = ReportUtil.getDestinationName(destination);
                                if((resolvedName != null) && (!"".equals(resolvedName)))
                                {
                                    destinationName = resolvedName;
                                }

                            }

                            // Runs once per destination key, with the owner and locale of the
                            // first user whose backup set reaches that destination.
                            ReportManager.registerDestination(destination, user.getOwner(), destinationName, Localizer.getLocale(user.getLanguage()));

                            // The count starts at 1 for this first backup set.
                            DiskStorageRecord record = new DiskStorageRecord(destinationKey,
                                                                             destinationName,
                                                                             statistics.getDataArea().getUncompressedSize(),
                                                                             statistics.getRetentionArea().getUncompressedSize(),
                                                                             1,
                                                                             extractDestinationId(destination.getID()));
                            fDataRecords.put(destinationKey, record);
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * If the ID starts with "-" and User reports it as preempted, it is swapped for the original
     * ID. The part after the first "-" is returned, or the whole string when there is no "-". The
     * result is "" when that part is "101" or has exactly three characters, or when the full ID is
     * "100". Example: "x-12345" gives "12345", and "x-123" gives "".
     */
    private String extractDestinationId(String destinationId)
    {
        destinationId = destinationId.startsWith("-") ? User.isPreemptedDestination(destinationId) ? User.getPreemptedDestinationOriginalID(destinationId) : destinationId : destinationId;

        String id = destinationId.substring(destinationId.indexOf("-") + 1);

        if((!"101".equals(id)) && (!"100".equals(destinationId)) && (id.length() != 3))
        {
            return id;
        }
        else
        {
            return "";
        }
    }

    /**
     * Compares destination name and key joined with "#", ignoring case. Any argument that is not a
     * ReportRow throws RuntimeException, and a ReportRow that is not a DiskStorageRecord fails the
     * cast.
     */
    public static final Comparator statisticsComparator = new Comparator()
    {

        @Override
        public int compare(Object o1, Object o2)
        {
            ComparatorGuard.checkArguments(o1, o2, "[cmpDiskStorageStatistics]");

            if((o1 instanceof ReportRow) && (o2 instanceof ReportRow))
            {
                String users1 = null;
                String users2 = null;
                DiskStorageRecord record1 = (DiskStorageRecord) o1;
                DiskStorageRecord record2 = (DiskStorageRecord) o2;

                users1 = record1.getDestinationName() + "#" + record1.getKey();
                users2 = record2.getDestinationName() + "#" + record2.getKey();

                return users1.compareToIgnoreCase(users2);
            }
            else
            {
                throw new RuntimeException("[cmpDiskStorageStatistics] o1 and o2 are not Record");
            }
        }

    };
}
