/*
 * Maps a SQLite table of backup job summaries, unique per login name, backup set, backup job and
 * destination, and offers lookups, insert-or-update, searches, counts and deletes over it. Fixed
 * queries are built once as fields bound to this table, while the time-range search and count
 * build a fresh operation on each call from a column list and a matching operator list, plus
 * optional SQL filter functions joined with AND. Row objects act both as values to write and as
 * search keys, and a query reads only the columns it names from them. Statements built per call
 * are closed in a finally block, except the search operation, which is handed to the returned
 * SummaryCursor with its iterator.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DataType;
import com.ixdaria.afc.db.sqlite.Indexes;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.CountStatement;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.UpdateOperation;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Java representation of the 'BackupJobSummary' table.
 */
@Table( name = "BackupJobSummary", uniqueKey="(login_name, backup_set, backup_job, destination_id)" )

@Indexes( // Indexes
indexes = {
  "IDX_BackupJobSummary_StartTime"     + "->(start_time)",
  "IDX_BackupJobSummary_LoginNameStartTime"     + "->(login_name,start_time)",
  "IDX_BackupJobSummary_LoginNameEndTime" + "->(login_name,end_time)",
  "IDX_BackupJobSummary_EndStatus"     + "->(end_status)",
  "IDX_BackupJobSummary_FinalStatus"     + "->(final_status)"

})
public class BackupJobSummary extends BaseTable<BackupJobSummary, BackupJobSummary$Row>
{
  // Millisecond value that DateUtil gives for the start of 1970-01-01; startDateSelect subtracts
  // it before dividing, so day numbers count from that instant.
  public static final long epochMillis = DateUtil.parseDate("1970-01-01", "yyyy-MM-dd").getTime();

  // Integer division by 86400000, the milliseconds in a day, turns start_time into a day number;
  // for example, start_time = epochMillis + 2 * 86400000 + 5000 gives 2, and distinct keeps one
  // value per day.
  public static final String startDateSelect = "distinct ((start_time - " + epochMillis + ") / 86400000) as start_date_time";

  // Column-type map handed to allJobsQuery and loginNameJobQuery along with startDateSelect;
  // LinkedHashMap keeps insertion order.
  static Map<String, DataType> columnTypes = new LinkedHashMap<>();
  
  // Runs once when the class loads, so the map is filled before any query field that uses it is
  // built.
  static
  {
    columnTypes.put("lStartTime", DataType.LONG);
  }
  
  // Every construction also asks to drop IDX_BackupJobSummary_EndTime, which is absent from
  // @Indexes; the login_name,end_time index declared there is not touched.
  public BackupJobSummary(Connection oConnection)
  {
    super(oConnection, BackupJobSummary.class, BackupJobSummary$Row.class);
    
    // Drop the index on end time.
    dropIndex(oConnection, "IDX_BackupJobSummary_EndTime");
  }
  
  /**
   * This key can identify the particular backup job summary entry.
   */
  private final SearchOperation<BackupJobSummary, BackupJobSummary$Row> jobKey = new SearchOperation<BackupJobSummary, BackupJobSummary$Row>(
      this,
      "login_name, backup_set, backup_job");

  /**
   * This key can identify the particular destination in backup job summary entry.
   */
  private final SearchOperation<BackupJobSummary, BackupJobSummary$Row> destinationKey = new SearchOperation<BackupJobSummary, BackupJobSummary$Row>(
      this,
      "login_name, backup_set, destination_id");

  // Deletes every row whose login_name equals the key row's; used only by deleteByLoginName.
  private final DeleteStatement<BackupJobSummary, BackupJobSummary$Row> loginNameKey = new DeleteStatement<BackupJobSummary, BackupJobSummary$Row>(
      this,
      getFields("login_name"));

  // Keyed on login_name alone and used by hasColumn, and so by listBackupSets; the other arguments
  // are the selection, a backup_set column and a backup_set, backup_job column list passed as
  // given.
  private final SearchOperation<BackupJobSummary, BackupJobSummary$Row> backupSetQuery = new SearchOperation<BackupJobSummary, BackupJobSummary$Row>(
      this,
      "login_name",
      null,
      "*",
      "backup_set",
      false,
      -1,
      0,
      null,
      null,
      "backup_set, backup_job");

  // No key columns, so searching with a null key row covers the whole table; used by
  // searchJobsByLoginName when no login name is given.
  private final SearchOperation<BackupJobSummary, BackupJobSummary$Row> allJobsQuery = new SearchOperation<BackupJobSummary, BackupJobSummary$Row>(
      this,
      null,
      null,
      null,
      "backup_job",
      false,
      -1,
      0,
      startDateSelect,
      columnTypes,
      null);

  // Same arguments as allJobsQuery except for the login_name key column, so results are limited to
  // one login.
  private final SearchOperation<BackupJobSummary, BackupJobSummary$Row> loginNameJobQuery = new SearchOperation<BackupJobSummary, BackupJobSummary$Row>(
      this,
      "login_name",
      null,
      null,
      "backup_job",
      false,
      -1,
      0,
      startDateSelect,
      columnTypes,
      null);

  // Unfinished jobs, ignoring records with BS_STOP_INCOMPLETE end status.
  private final SearchOperation<BackupJobSummary, BackupJobSummary$Row> unfinishedJobsQuery = new SearchOperation<BackupJobSummary, BackupJobSummary$Row>(
      this,
      null,
      null,
      "*",
      null,
      false,
      -1,
      0,
      null,
      null,
      null,
      " end_status <> 'BS_STOP_INCOMPLETE' "
      + " AND "
      + " (end_time = 0 "
      + " OR end_status = 'BS_BACKUP_NOT_FINISHED' "
      + " OR final_status = 'BS_BACKUP_NOT_FINISHED' )");
  
  /**
   * This query might return more than 1 record if destination id is null.
   * @returns The first matching result row.
   */
  public BackupJobSummary$Row getBackupJob(Connection oConnection, String sLoginName, String sBackupSet, String sBackupJob, String sDestinationID)
  {
    // Only the three job-key columns are set here; destination_id is added below only when a real
    // value is supplied.
    BackupJobSummary$Row oKey = new BackupJobSummary$Row()
        .setLoginName(sLoginName)
        .setBackupSet(sBackupSet)
        .setBackupJob(sBackupJob);
    
    // Without a destination ID, the first row matching the job key is returned.
    if (sDestinationID == null || "".equals(sDestinationID)) {
      // jobKey leaves out destination_id, so a job stored for two destinations matches twice and
      // only the first row from getFirst is returned.
      return getFirst(oConnection, jobKey, oKey);
    } else {
      oKey.setDestinationID(sDestinationID);
      // With all four columns set, the row can match at most one record under the table's unique
      // key.
      return getByUniqueKey(oConnection, 0, oKey);
    }
  }

  /**
   * Insert or update a backup job summary entry metadata
   * @param oRow Row containing all the values
   * @param aFields Fields to update, or null to insert or update the whole row
   */
  public void updateBackupJob(Connection oConnection, BackupJobSummary$Row oRow, String[] aFields)
  {
    // A null row is ignored and nothing is written.
    if (oRow == null)
    {
      return;
    }
    if (aFields == null)
    {
      // A whole-row write first looks for an existing record under the four-column unique key to
      // choose between update and insert.
      BackupJobSummary$Row oRecord = getByUniqueKey(oConnection, 0, oRow);
      if (oRecord != null)
      {
        // The existing record is passed along with the new values so the update can locate the
        // stored row.
        updateByPrimaryKey(oConnection, oRow, oRecord);
      }
      else
      {
        if (DebugFlags.jobSummaryDbDebug)
        {
          System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [BackupJobSummary.updateBackupJob] Inserting new record: sLoginName=" + oRow.getLoginName() + ", sBackupSet=" + oRow.getBackupSet() + ", sDestinationID=" + oRow.getDestinationID() + ", sBackupJob=" + oRow.getBackupJob());
        }
        // No match was found, so the row is inserted as a new record.
        insert(oConnection, oRow);
      }
    }
    else
    {
      // A partial update matches on all four key columns, so oRow must carry the destination ID as
      // well as the job key; only the columns named in aFields are written.
      String[] aKeyFields = {"login_name", "backup_set", "backup_job", "destination_id"};
      
      // Built for this call's field list and closed in finally, so a failing update does not leave
      // it open.
      UpdateOperation<BackupJobSummary, BackupJobSummary$Row> oUpdQuery = new UpdateOperation<BackupJobSummary, BackupJobSummary$Row>(this, getFields(aFields), getFields(aKeyFields));
      try
      {
        // oRow is passed twice: once for the values to set and once for the key values to match.
        update(oConnection, oUpdQuery, oRow, oRow);
      }
      finally
      {
        oUpdQuery.close();
      }
    }
  }
  
  /**
   * @return Rows matching the given job key, or all rows if any part of the key is missing.
   */
  public RowIterator<BackupJobSummary, BackupJobSummary$Row> searchBackupJobs(Connection oConnection, String sLoginName, String sBackupSet, String sBackupJob)
  {
    // A missing or empty login name, backup set or job does not narrow the search: every row in
    // the table is returned.
    if (sLoginName == null || "".equals(sLoginName) || sBackupSet == null || "".equals(sBackupSet) || sBackupJob == null || "".equals(sBackupJob))
    {
      return searchAllBackupJobs(oConnection);
    }

    BackupJobSummary$Row oSearchRow = new BackupJobSummary$Row()
                        .setLoginName(sLoginName) 
                        .setBackupSet(sBackupSet)
                        .setBackupJob(sBackupJob);
    // jobKey ignores destination_id, so one row comes back for each destination of the job.
    return search(oConnection, jobKey, oSearchRow);
  }

  /**
   * @return RowIterator containing the all the records in this database
   */
  private RowIterator<BackupJobSummary, BackupJobSummary$Row> searchAllBackupJobs(Connection oConnection)
  {
    // Runs the base table's unfiltered search over every row.
    return searchAll(oConnection);
  }

  
  /**
   * @return RowIterator of the backup sets whom will include the specified login name.
   */
  public RowIterator<BackupJobSummary, BackupJobSummary$Row> hasColumn(Connection oConnection, String sLoginName)
  {
    // Returns null, not an empty iterator, for a null login name, so callers must check; an empty
    // string is still searched.
    if (sLoginName == null)
    {
      return null;
    }

    BackupJobSummary$Row oSearchRow = new BackupJobSummary$Row()
            .setLoginName(sLoginName);

    // Matching is on login_name only, through backupSetQuery.
    return search(oConnection, backupSetQuery, oSearchRow);
  }

  public RowIterator<BackupJobSummary, BackupJobSummary$Row> searchJobsByLoginName(Connection oConnection, String sLoginName)
  {
    // A non-null login name, even an empty one, is used as an exact match.
    if (sLoginName != null)
    {
      return search(oConnection, loginNameJobQuery, new BackupJobSummary$Row().setLoginName(sLoginName));
    }
    else
    {
      // The null key row goes with allJobsQuery, which compares no columns, so jobs of every login
      // are returned.
      return search(oConnection, allJobsQuery, null);
    }
  }

  public boolean insertBackupJob(Connection oConnection, BackupJobSummary$Row oRow)
  {
    // Reports success only when the insert reports at least one affected row.
    return insert(oConnection, oRow) > 0;
  }

  /**
   * Search only that matches specified time range in the summary table. 
   * @return Cursor over the matching rows.
   */
  public SummaryCursor<BackupJobSummary, BackupJobSummary$Row> searchBackupJobsByTime(Connection oConnection, boolean bStartTime, long lStartTime, long lEndTime, 
      String sOwner, String sLoginName, Boolean isCdp, Boolean isServerRun, String sGroup, String sBackupJobStatus, int iStartFrom, int iLimit)
  {
    // One column, start_time or end_time as chosen by bStartTime, is both the range column and the
    // sort column.
    String sSortColumn = "";

    BackupJobSummary$Row oStartTime = new BackupJobSummary$Row();
    // When lEndTime is -1 this row keeps no time value, and the query below gets no upper-bound
    // column to read it for.
    BackupJobSummary$Row oEndTime = new BackupJobSummary$Row();
    BackupJobSummary$Row oStartKey;
    if(bStartTime) // For those backup jobs which started from the specific time, no matter it is finished or not.
    {
      oStartKey = oStartTime.setStartTime(lStartTime);
      if(lEndTime != -1)
      {
        oEndTime = oEndTime.setStartTime(lEndTime);
      }
      sSortColumn = "start_time";
    }
    else // For those backup jobs which have finished from the specific time.
    {
      oStartKey = oStartTime.setEndTime(lStartTime);
      if(lEndTime != -1)
      {
        oEndTime = oEndTime.setEndTime(lEndTime);
      }
      sSortColumn = "end_time";
    }

    String sWhereCustomCond =  null;
    // A single quote in the owner name is doubled so it stays inside the SQL literal; for example
    // a'b becomes 'a''b'.
    String sOwnerCond = (sOwner != null && !"".equals(sOwner))? " FILTER_USER_OWNER_BY_NAME(login_name, '" + sOwner.replace("'", "''") + "') > 0 " : null;
    String sGroupCond = (sGroup != null && !"".equals(sGroup)) ? " FILTER_USER_GROUP(login_name, '" + sGroup.replace("'", "''") + "') > 0 " : null;
    // Passes the status text and the job's columns to the SQL function FILTER_BACKUP_JOB_STATUS;
    // this function, like the owner and group filters, must be defined on the connection for the
    // query to run.
    String sJobStatusCond = (sBackupJobStatus != null && !"".equals(sBackupJobStatus))? 
        " FILTER_BACKUP_JOB_STATUS('" + sBackupJobStatus.replace("'", "''") + "'," + 
            "cdp, " + 
            "backup_job, " + 
            "last_access_time, " + 
            "end_time, " + 
            "end_status, " + 
            "error_count, " + 
            "warn_count, " + 
            "total_file_count, " + 
            "final_status, " +
            "login_name, " + 
            "start_time, " + 
            "backup_set, " + 
            "run_version, " + 
            "total_db, " + 
            "success_db, " + 
            "total_pf, " +            
            "total_hosts, " +            
            "start_hosts, " +            
            "end_hosts, " +            
            "backup_job_mode, " +            
            "new_no, " +
            "updated_no, " +
            "moved_no, " +
            "deleted_no) > 0 " : null;
            
    // Each filter that is present is joined to the earlier ones with AND; when none is present
    // sWhereCustomCond stays null and no extra condition is added.
    if(sOwnerCond != null )
    {
      sWhereCustomCond = sOwnerCond;      
    }
    
    if(sGroupCond != null )
    {        
      sWhereCustomCond  = sWhereCustomCond != null? sWhereCustomCond + " AND " + sGroupCond : sGroupCond;
    }

    if(sJobStatusCond != null )
    {        
      sWhereCustomCond  = sWhereCustomCond != null? sWhereCustomCond + " AND " + sJobStatusCond : sJobStatusCond;
    } 

    // Columns and operators are built in step, one operator per column in the same order; for
    // example, bStartTime true, an end time given and a login name u1 give columns start_time,
    // start_time, login_name with operators >=, <, =, i.e. from lStartTime inclusive up to
    // lEndTime exclusive for that login only.
    SearchOperation<BackupJobSummary, BackupJobSummary$Row> oDateTimeSelect = new SearchOperation<BackupJobSummary, BackupJobSummary$Row>(
                                       this,
                                       sSortColumn + ((lEndTime != -1) ? ", "  + sSortColumn : "") +
                                       ((sLoginName == null || "".equals(sLoginName)) ? "" : ", login_name") +
                                       ((isCdp == null) ? "" : ", cdp") +
                                       ((isServerRun == null) ? "" : ", server_run"),
                                       ">=" + ((lEndTime != -1) ? ", <" : "") +
                                       ((sLoginName == null || "".equals(sLoginName)) ? "" : ", =") + 
                                       ((isCdp == null) ? "" : ", =") +
                                       ((isServerRun == null) ? "" : ", ="),
                                       "*",
                                       sSortColumn,
                                       false, 
                                       iLimit,
                                       iStartFrom,  
                                       null,
                                       null,
                                       null,
                                       sWhereCustomCond);
    
    RowIterator<BackupJobSummary, BackupJobSummary$Row> oRowIterator;
    
      // With no login, CDP or server-run filter only the two time rows are passed; otherwise a
      // third row carries the equality values for the columns appended after the time columns.
      if(sLoginName == null && isCdp == null && isServerRun == null )
      {
        oRowIterator = search(oConnection, oDateTimeSelect, oStartKey, oEndTime);
      }
      else
      {
        BackupJobSummary$Row oReturnRow = new BackupJobSummary$Row();
        if(sLoginName != null ) {
          oReturnRow.setLoginName(sLoginName);
        }
        if(isCdp != null) {
          oReturnRow.setCdp(isCdp);
        }
        if(isServerRun != null) {
          oReturnRow.setServerRun(isServerRun);
        }
        oRowIterator = search(oConnection, oDateTimeSelect, oStartKey, oEndTime, oReturnRow, null);
      }
    
    // The operation is not closed here but is handed to the cursor together with the iterator.
    return new SummaryCursor<BackupJobSummary, BackupJobSummary$Row>(oDateTimeSelect, oRowIterator);
  }
  
  /**
   * Count the number of backup jobs which matches the specified start and end time in the summary table.
   */
  public long countBackupJobsByTime(Connection oConnection, boolean bStartTime,  long lStartTime, long lEndTime, 
      String sOwner, String sLoginName, Boolean isCdp, Boolean isServerRun, String sGroup, String sBackupJobStatus) throws SQLException
  {
    // The filter and key construction below follows searchBackupJobsByTime step by step, so a
    // count reflects the same rows as that search with no paging.
    String sSortColumn = "";

    BackupJobSummary$Row oStartTime = new BackupJobSummary$Row();
    BackupJobSummary$Row oEndTime = new BackupJobSummary$Row();
    BackupJobSummary$Row oStartKey;
    if(bStartTime) // For those backup jobs which started from the specific time, no matter it is finished or not.
    {
      oStartKey = oStartTime.setStartTime(lStartTime);
      if(lEndTime != -1)
      {
        oEndTime = oEndTime.setStartTime(lEndTime);
      }
      sSortColumn = "start_time";
    }
    else // For those backup jobs which have finished from the specific time.
    {
      oStartKey = oStartTime.setEndTime(lStartTime);
      if(lEndTime != -1)
      {
        oEndTime = oEndTime.setEndTime(lEndTime);
      }
      sSortColumn = "end_time";
    }

    String sWhereCustomCond =  null;
    String sOwnerCond = (sOwner != null && !"".equals(sOwner))? " FILTER_USER_OWNER_BY_NAME(login_name, '" + sOwner.replace("'", "''") + "') > 0 " : null;
    String sGroupCond = (sGroup != null && !"".equals(sGroup)) ? " FILTER_USER_GROUP(login_name, '" + sGroup.replace("'", "''") + "') > 0 " : null;
    String sJobStatusCond = (sBackupJobStatus != null && !"".equals(sBackupJobStatus))? 
        " FILTER_BACKUP_JOB_STATUS('" + sBackupJobStatus.replace("'", "''") + "'," + 
            "cdp, " + 
            "backup_job, " + 
            "last_access_time, " + 
            "end_time, " + 
            "end_status, " + 
            "error_count, " + 
            "warn_count, " + 
            "total_file_count, " + 
            "final_status, " +
            "login_name, " + 
            "start_time, " + 
            "backup_set, " + 
            "run_version, " + 
            "total_db, " + 
            "success_db, " + 
            "total_pf, " +            
            "total_hosts, " +            
            "start_hosts, " +            
            "end_hosts, " +            
            "backup_job_mode, " +            
            "new_no, " +
            "updated_no, " +
            "moved_no, " +
            "deleted_no) > 0 " : null;
            
    if(sOwnerCond != null )
    {
      sWhereCustomCond = sOwnerCond;      
    }
    
    if(sGroupCond != null )
    {      
      sWhereCustomCond  = sWhereCustomCond != null? sWhereCustomCond + " AND " + sGroupCond : sGroupCond;
    }
    
    if(sJobStatusCond != null )
    {        
      sWhereCustomCond  = sWhereCustomCond != null? sWhereCustomCond + " AND " + sJobStatusCond : sJobStatusCond;
    }
    
    // Gets the same column list, operator list and custom condition as the search operation, but
    // no selection, order, limit or offset.
    CountStatement<BackupJobSummary, BackupJobSummary$Row> oDateTimeCount = new CountStatement<BackupJobSummary, BackupJobSummary$Row>(
                                       this,
                                       sSortColumn + ((lEndTime != -1) ? ", "  + sSortColumn : "") +
                                       ((sLoginName == null || "".equals(sLoginName)) ? "" : ", login_name") +
                                       ((isCdp == null) ? "" : ", cdp") +
                                       ((isServerRun == null) ? "" : ", server_run"),
                                       ">=" + ((lEndTime != -1) ? ", <" : "") +
                                       ((sLoginName == null || "".equals(sLoginName)) ? "" : ", =") + 
                                       ((isCdp == null) ? "" : ", =") +
                                       ((isServerRun == null) ? "" : ", ="),
                                       sWhereCustomCond );
    try
    {
        long ret;
        
        if(sLoginName == null && isCdp == null && isServerRun == null)
        {
          // The two trailing null arguments mean no equality row and no list of extra key rows.
          ret = size(oConnection, oDateTimeCount, oStartKey, oEndTime, null, null);
        }
        else
        {
          BackupJobSummary$Row oReturnRow = new BackupJobSummary$Row();;
          
          if(sLoginName != null ) {
            oReturnRow.setLoginName(sLoginName);
          }
          
          if(isCdp != null) {
            oReturnRow.setCdp(isCdp);
          }
          
          if(isServerRun != null) {
            oReturnRow.setServerRun(isServerRun);
          }
          // The equality row fills the login_name, cdp and server_run comparisons in the order
          // they were appended.
          ret = size(oConnection, oDateTimeCount, oStartKey, oEndTime, oReturnRow, null);
        }

        return ret;
    }
    finally
    {
      // Closed in finally, so the statement is released even when the count throws.
      oDateTimeCount.close();
    }
  }  
  
  /**
   * To delete backup job summary matches the given loginName. 
   * All backup sets and backup jobs related to this loginName will be deleted.
   * @return number of rows deleted.
   */
  public int deleteByLoginName(Connection oConnection, String sLoginName)
  {
    // Only login_name is set; loginNameKey reads nothing else, so every set, job and destination
    // of that login is removed.
    BackupJobSummary$Row oTime = new BackupJobSummary$Row().setLoginName(sLoginName);
    return delete(oConnection, loginNameKey, oTime);
  }
  
  /**
   * @param oConnection DB connection to be used.
   * @param lStartTime Beginning of the time period to search (inclusive). Time format in milliseconds.
   * @param lEndTime Ending of the time period to search (exclusive). Time format in milliseconds.
   * @return Number of backups in the period whose end status is not BS_STOP_MISSED_BACKUP.
   * @throws SQLException
   */
  public long countMissedBackups(Connection oConnection, long lStartTime, long lEndTime) throws SQLException
  {
    BackupJobSummary$Row oStartTime = new BackupJobSummary$Row().setStartTime(lStartTime);
    // Both bounds use start_time, giving the range lStartTime inclusive to lEndTime exclusive.
    BackupJobSummary$Row oEndTime = new BackupJobSummary$Row().setStartTime(lEndTime);
    List<BackupJobSummary$Row> aMissedBackups = new ArrayList<>();
    // Sent in the list argument, this row supplies the value for the third column, end_status,
    // compared with <>.
    BackupJobSummary$Row oEndStatus = new BackupJobSummary$Row().setEndStatus("BS_STOP_MISSED_BACKUP");
    
    aMissedBackups.add(oEndStatus);
    
    // Three columns against three operators: start_time >= lStartTime, start_time < lEndTime,
    // end_status <> BS_STOP_MISSED_BACKUP.
    CountStatement<BackupJobSummary, BackupJobSummary$Row> oMissedBackupCount = new CountStatement<BackupJobSummary, BackupJobSummary$Row>(
        this,
        "start_time, start_time, end_status",
        ">=, <, <>");
    
    try
    {
      return size(oConnection, oMissedBackupCount, oStartTime, oEndTime, null, aMissedBackups);
    }
    finally
    {
      oMissedBackupCount.close();
    }
  }

  /** The backup sets of the login's job summaries (JobSummaryDB.listBackupSetRows): the backupSetQuery search of hasColumn. */
  public RowIterator<BackupJobSummary, BackupJobSummary$Row> listBackupSets(Connection oConnection, String sLoginName)
  {
    // Same result as hasColumn, including null when the login name is null.
    return hasColumn(oConnection, sLoginName);
  }
}
