package com.ixdaria.obx.util.restoredrill.management;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.CountStatement;
import com.ixdaria.afc.db.sqlite.DataType;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.Indexes;
import com.ixdaria.afc.db.sqlite.ResultIterator;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.afc.db.sqlite.UpdateOperation;
import com.ixdaria.obx.util.restoredrill.EndStatus;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * A job is identified by user, backup set, destination and start time. All key-based reads and
 * updates below go through this key.
 */
@Table(
	name = "RestoreDrillJob",
	uniqueKeys = "(user_id,bset_id,dest_id,start_time)"
)
@Indexes (
		indexes = { "status_scheduled_time_index->(status,scheduled_time)"
    		, "user_id_status_start_time_index->(user_id,status,start_time)"
    		, "status_report_sent_index->(status,report_sent)"
    		 }
)
public class RestoreDrillJob extends BaseTable<RestoreDrillJob, RestoreDrillJob$Row> implements IEntity
{
	// A timestamp used by system to represent the pre-start job time.
	public static final long PRE_START_JOB_START_TIME = 9223372036854775000L;
	
	// Index 0 refers to the one unique key declared on this table,
	// (user_id,bset_id,dest_id,start_time).
	public static final int DEFAULT_UNIQUE_KEY_INDEX = 0;
	
	public static final String MAX_START_TIME_ALIAS = "max_start_time";
	
	public static final String MAX_START_TIME_COL = "max(start_time) AS " + MAX_START_TIME_ALIAS;
	
	// Used with MAX_START_TIME_COL by the grouped queries: the aggregated column is read as LONG
	// under the Row field name lStartTime.
	private static final Map<String, DataType> MAX_START_TIME_FIELD = Collections.singletonMap("lStartTime", DataType.LONG);
	
	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_BY_LOGIN =
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "user_id");
    
    private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_BY_LOGIN_ORDERBY =
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "user_id", null, "*", "status,scheduled_time");
    
    private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_BY_LOGIN_AND_STATUS_ORDERBY =
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "user_id,end_status", null, "*", "status,scheduled_time");
    
    private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_BY_END_STATUS_ORDERBY =
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "end_status", null, "*", "scheduled_time");
    
    // Return: jobs with latest start_time.
    // Result will have 1 row only. 
    private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> GET_DEST_LATEST_JOB =
    		new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "user_id,bset_id,dest_id", null, 
																	  "*", "start_time", true, 1, 0);
    
    //  Return: job with latest start_time having the given status and an end status up to the given one.
    // 	Result contains 1 row (latest) or nothing.
    private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> GET_DEST_LAST_SUCCESS_OR_ACTION_REQUIRED_JOB =
    		new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "user_id,bset_id,dest_id,status,end_status",
    				"=,=,=,=,<=", "*", "start_time", true, 1, 0);
	
    // Return: job with earliest scheduled_time not after the given time.
    // Result is 1 row or nothing.
    private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> GET_FIRST_PENDING_JOB =
    		new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "status,scheduled_time",
    				"=,<=", "*", "scheduled_time", false, 1, 0);
    
    // Update: encryption key, status and scheduled time of a backup set's jobs with the given status
    private final UpdateOperation<RestoreDrillJob, RestoreDrillJob$Row> UPDATE_BSET_ENCRYPTION_KEY =
    		new UpdateOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "encryption_key,status,scheduled_time", "user_id,bset_id,status");

    /**
     * Types of deletion via RestoreDrillJob.
     */
    private final DeleteStatement<RestoreDrillJob, RestoreDrillJob$Row> DELETE_USER =
    		new DeleteStatement<RestoreDrillJob, RestoreDrillJob$Row>(this, getFields("user_id"));
    
    // Removes the jobs of every destination of the backup set.
    private final DeleteStatement<RestoreDrillJob, RestoreDrillJob$Row> DELETE_BSET =
    		new DeleteStatement<RestoreDrillJob, RestoreDrillJob$Row>(this, getFields("user_id,bset_id"));
    
    private final DeleteStatement<RestoreDrillJob, RestoreDrillJob$Row> DELETE_DEST =
    		new DeleteStatement<RestoreDrillJob, RestoreDrillJob$Row>(this, getFields("user_id,bset_id,dest_id"));
    
    ////////////////////////////////////////////////////////////////////////////
    // SQL statements for restore drill jobs.
    ////////////////////////////////////////////////////////////////////////////
    private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_ALL_ORDERBY =
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, null, null, "*", "status,start_time");
    
    private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_BY_STATUS_CATEGORY =
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "status", null, "*", "scheduled_time");
    
	// Grouped by user_id, bset_id and dest_id, so each destination yields one row together with
	// its latest start time.
	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_JOBS_GROUPED = 
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this,  
	                null, null, 
	                "*", 
	                "status,scheduled_time", false, -1, 0, 
	                MAX_START_TIME_COL,
	                MAX_START_TIME_FIELD,
	                "user_id,bset_id,dest_id"
	        );

	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_USER_JOBS_GROUPED = 
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this,  
	                "user_id", null, 
	                "*", 
	                "status,scheduled_time", false, -1, 0, 
	                MAX_START_TIME_COL,
	                MAX_START_TIME_FIELD,
	                "user_id,bset_id,dest_id"
	        );
	
	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_JOBS =
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this,  null, null, "*", "start_time", true, -1, 0);
	
	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_USER_JOBS =
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this,  "user_id", null, "*", "start_time", true, -1, 0);
	
	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_USER_COMPLETED_JOBS = 
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "user_id,status", null, "*", 
			                                                              "start_time", true, -1, 0);
	
	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_USER_COMPLETED_JOBS_FILTER_BY_TIME = 
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "user_id,status,start_time,end_time", 
					"=,=,>=,<=", "*", "start_time", true, -1, 0);
	
	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_DEST_COMPLETED_JOBS_AFTER_JOB
			= new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "user_id,bset_id,dest_id,start_time,status", 
			                                                            "=,=,=,>,=", "*", "start_time", true, -1, 0);
	
	private final SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> QUERY_PENDING_EMAIL_JOB = 
			new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(this, "status,report_sent");
	
	public RestoreDrillJob(Connection sDatabaseFilePath)
	{
		super(sDatabaseFilePath, RestoreDrillJob.class, RestoreDrillJob$Row.class);
	}
	
	//============================
	// List and searching records.
	//============================

	/**
	 * Gets the latest restore drill job bases on given user ID, BSet ID and Destination ID. Uses start_time
	 * as sort. 
	 * 
	 * @param sAutoExpJDBCURL
	 * @param user
	 * @param bset
	 * @param dest
	 * @return RestoreDrillJob row.
	 */
	public RestoreDrillJob$Row getLatestJob(Connection sAutoExpJDBCURL, String user, String bset, String dest)
	{
		final RestoreDrillJob$Row row = new RestoreDrillJob$Row().setUserId(user).setBSetId(bset).setDestId(dest);
		// The query sorts by start_time descending with page size 1. A pre-start row has a
		// start_time just below Long.MAX_VALUE, so while one exists it is the job returned here.
		return getFirst(sAutoExpJDBCURL, GET_DEST_LATEST_JOB, row);
	}

	/**
	 * Gets the last successful or action-required restore drill job bases on given user ID, BSet ID
	 * and Destination ID. Uses start_time as sort.
	 * 
	 * @param connection
	 * @param user
	 * @param bset
	 * @param dest
	 * @return Row
	 */
	public RestoreDrillJob$Row getLastSuccessOrActionRequiredJob(final Connection connection, final String user, final String bset, final String dest)
	{
		// Besides COMPLETED, the query keeps only end statuses that compare <= INVALID_DETECTED.
		// Which statuses qualify therefore depends on how EndStatus values are stored and ordered.
		final RestoreDrillJob$Row rowParam = new RestoreDrillJob$Row().setUserId(user).setBSetId(bset).setDestId(dest).setStatus(RestoreDrillMode.COMPLETED).setEndStatus(EndStatus.INVALID_DETECTED);
		return getFirst(connection, GET_DEST_LAST_SUCCESS_OR_ACTION_REQUIRED_JOB, rowParam);
	}
	
	/**
	 * Gets first pending restore drill job whose schedule_time has been reached. Earliest schedule_time is rank 1.
	 * 
	 * @param sAutoExpJDBCURL
	 * @return first Row.
	 */
	public RestoreDrillJob$Row getFirstPendingJob(Connection sAutoExpJDBCURL) 
	{
		// Only jobs whose status is exactly PENDING and whose scheduled_time is not after now
		// qualify, earliest first. Negative (prioritized) times therefore win. Jobs waiting for an
		// encryption key, and jobs postponed into the future, are skipped.
		RestoreDrillJob$Row row = new RestoreDrillJob$Row().setStatus(RestoreDrillMode.PENDING).setScheduledTime(System.currentTimeMillis());
		return getFirst(sAutoExpJDBCURL, GET_FIRST_PENDING_JOB, row);
	}
	
	/**
     * Lists all restore drill jobs in table if login is null, otherwise list related jobs.
     * return RowIterator to represent table records.
     */
    public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> list(Connection sAutoExpJDBCURL, String login)
    {
        if (login != null)
        {
            RestoreDrillJob$Row row = new RestoreDrillJob$Row().setUserId(login);
            return search(sAutoExpJDBCURL, QUERY_BY_LOGIN, row);
        }
        
        // A null login returns every row in the table.
        return createTable(sAutoExpJDBCURL);
    }    

    private RowIterator<RestoreDrillJob, RestoreDrillJob$Row> createTable(Connection sAutoExpJDBCURL)
    {
        return searchAll(sAutoExpJDBCURL);
    }
    
    /**
     * Deletes records by UserID.
     * @param connection
     * @param sUserID
     * @return the number of records deleted.
     */
    public int deleteUser(Connection connection, String sUserID) 
    { 
        RestoreDrillJob$Row row = new RestoreDrillJob$Row().setUserId(sUserID); 
        return delete(connection,DELETE_USER,row); 
    } 
    
    /**
     * Deletes records by UserID and BackupSet ID.
     * @param connection
     * @param sUserID
     * @param bSetID
     * @return the number of records deleted.
     */
    public int deleteBSet(Connection connection, String sUserID, String bSetID) 
    { 
        RestoreDrillJob$Row row = new RestoreDrillJob$Row().setUserId(sUserID).setBSetId(bSetID); 
        return delete(connection,DELETE_BSET,row); 
    } 
    
    /**
     * Deletes records by UserID, BackupSet ID and Destination ID.
     * @param connection
     * @param sUserID
     * @param bSetID
     * @param destID
     * @return the number of records deleted.
     */
    public int deleteDest(Connection connection, String sUserID, String bSetID, String destID) 
    { 
        RestoreDrillJob$Row row = new RestoreDrillJob$Row().setUserId(sUserID).setBSetId(bSetID).setDestId(destID); 
        return delete(connection,DELETE_DEST,row); 
    } 

    ///////////////////////////////////////////////////////////////////////////////////////////	
	//Implementations of all add-related Methods
	///////////////////////////////////////////////////////////////////////////////////////////
	
    /**
     * Adds a RestoreDrillJob record to table.
     *
     * @param sAutoExpJDBCURL	database connection
     * @param row 				a row consists of value of table columns.
     * @return the result of adding.
     */
    public boolean add(final Connection sAutoExpJDBCURL, RestoreDrillJob$Row row)
    {
    	// insert reports the number of rows added; anything above zero counts as success.
    	int i = insert(sAutoExpJDBCURL, row);
        return (i > 0);
    }
    
	public RestoreDrillJob$Row addRunningJob(final Connection sAutoExpJDBCURL, String sUserID, String sBSetID, String sDestID, long lStartTime, String sEncryptionKey, String sLastBackupStartTime)
	{
		RestoreDrillJob$Row row = newKeyRow(sUserID, sBSetID, sDestID, lStartTime).setEncryptionKey(sEncryptionKey).setLastBackupJob(sLastBackupStartTime).setStatus(RestoreDrillMode.RUNNING);
		return add(sAutoExpJDBCURL, row) ? row : null;
	}
	
	public RestoreDrillJob$Row addPendingStartJob(final Connection sAutoExpJDBCURL, String sUserID, String sBSetID, String sDestID, String sEncryptionKey, String sLastBackupStartTime)
	{
		// Every pre-start job uses the same placeholder start_time, so the unique key
		// (user_id,bset_id,dest_id,start_time) allows only one pre-start row per destination. A
		// second add for the same destination collides with that key.
		final RestoreDrillJob$Row row = newKeyRow(sUserID, sBSetID, sDestID, PRE_START_JOB_START_TIME)
				.setScheduledTime(System.currentTimeMillis())
				.setEncryptionKey(sEncryptionKey)
				.setLastBackupJob(sLastBackupStartTime)
				.setStatus(RestoreDrillMode.PENDING);
		return add(sAutoExpJDBCURL, row) ? row : null;
	}
	
	public RestoreDrillJob$Row addPendingEncryptionKeyJob(final Connection sAutoExpJDBCURL, String sUserID, String sBSetID, String sDestID, String sLastBackupStartTime)
	{
		// No encryption key and no scheduled time are set. The job stays out of getFirstPendingJob
		// until updateBSetEncryptionKey turns it PENDING.
		final RestoreDrillJob$Row row = newKeyRow(sUserID, sBSetID, sDestID, PRE_START_JOB_START_TIME)
				.setLastBackupJob(sLastBackupStartTime)
				.setStatus(RestoreDrillMode.PENDING_FOR_ENCRYPT_KEY);
		return add(sAutoExpJDBCURL, row) ? row : null;
	}
	
	/**
	 * Updates all pending for encrypt key restore drill job's encryption key bases on user id and bset id.
	 */
	public boolean updateBSetEncryptionKey(final Connection sAutoExpJDBCURL, String sUserID, String sBSetID, String sEncryptionKey)
	{
		// Each matching job gets the key, is switched to PENDING and is made due now. Jobs waiting
		// for a key on every destination of the backup set are updated at once. Returns false when
		// none were waiting.
		RestoreDrillJob$Row newRow = new RestoreDrillJob$Row().setEncryptionKey(sEncryptionKey).setStatus(RestoreDrillMode.PENDING).setScheduledTime(System.currentTimeMillis());
		RestoreDrillJob$Row whereRow = new RestoreDrillJob$Row().setUserId(sUserID).setBSetId(sBSetID).setStatus(RestoreDrillMode.PENDING_FOR_ENCRYPT_KEY);
		int i = update(sAutoExpJDBCURL, UPDATE_BSET_ENCRYPTION_KEY, newRow, whereRow);
		return (i > 0);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////	
	//Implementations of all Update-related Methods
	///////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 
	 * Starts the pending job. The start_time of the job is set to the given actual start time.
	 * 
	 * @param connection
	 * @param rowKey
	 * @param lActualStartTime
	 * @return the row with running status if successfully started; null otherwise
	 */
	public RestoreDrillJob$Row startPendingJob(final Connection connection, final RestoreDrillJob$Row rowKey, final long lActualStartTime)
	{
		// Make sure the job is "PENDING" status before running.
		RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		if (row != null && row.getStatus() == RestoreDrillMode.PENDING)
		{
			// set start time to the actual start time
			row.setStartTime(lActualStartTime).setStatus(RestoreDrillMode.RUNNING);

			// The update is located by rowKey, which holds the old start time, while the row
			// carries the actual start time. This changes the job's unique key, so callers must
			// use the returned row from now on. The update collides if the destination already has
			// a job with that start time.
			int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
			return (i > 0) ? row : null;
		}
		
		return null;
	}
	
	/**
	 * Updates a pending job's running status to running. The job's start_time is NOT updated.
	 * 
	 * @param connection
	 * @param rowKey
	 * @return A row with running status if successfully; null otherwise.
	 */
	public RestoreDrillJob$Row resumePendingJob(final Connection connection, final RestoreDrillJob$Row rowKey)
	{
		// Make sure the job is "PENDING" status before running.
		RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		if (row != null && row.getStatus() == RestoreDrillMode.PENDING)
		{
			row.setStatus(RestoreDrillMode.RUNNING);
			// start_time is kept, so the job keeps the unique key it was paused or queued under.
			int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
			return (i > 0) ? row : null;
		}
		
		return null;
	}

	/**
	 * Updates running job's progress info.
	 * 
	 * @param sAutoExpJDBCURL
	 * @param sUserID
	 * @param sBSetID
	 * @param sDestID
	 * @param lStartTime
	 * @param sProgressDetail
	 * @param nProgressPercent
	 * @param sOneAlias
	 * @param lTotalChunkSize
	 * @param lTotalChunkCount
	 * @param lTotalValidChunkSize
	 * @param lTotalValidChunkCount
	 * @param lTotalUnverifiableChunkSize
	 * @param lTotalUnverifiableChunkCount
	 * @param lTotalInvalidChunkSize
	 * @param lTotalInvalidChunkCount
	 * @return true if the running job is updated; false otherwise
	 */
	public boolean updateProgress(
			  final Connection sAutoExpJDBCURL
			, String sUserID
			, String sBSetID
 			, String sDestID
			, long lStartTime
			, String sProgressDetail
			, int nProgressPercent
			, String sOneAlias

			, long lTotalChunkSize
			, long lTotalChunkCount
			, long lTotalValidChunkSize
			, long lTotalValidChunkCount
			, long lTotalUnverifiableChunkSize
			, long lTotalUnverifiableChunkCount
			, long lTotalInvalidChunkSize
			, long lTotalInvalidChunkCount
			)
	{
		RestoreDrillJob$Row rowKey = newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		
		// Make sure the job is "RUNNING" status.
		RestoreDrillJob$Row row = getByUniqueKey(sAutoExpJDBCURL, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		// Progress is written only while the job is RUNNING. For a paused or pending job the
		// update is dropped and false is returned.
		if (row != null && row.getStatus() == RestoreDrillMode.RUNNING)
		{
			row.setProgressDetail(sProgressDetail)
		   	   .setProgressPercent(nProgressPercent)
		   	   .setCurrentFile(sOneAlias)
		   	   .setTotalChunkSize(lTotalChunkSize)
		   	   .setTotalChunkCount(lTotalChunkCount)
		   	   .setValidChunkSize(lTotalValidChunkSize)
		   	   .setValidChunkCount(lTotalValidChunkCount)
			   .setUnverifiableChunkSize(lTotalUnverifiableChunkSize)
			   .setUnverifiableChunkCount(lTotalUnverifiableChunkCount)
		   	   .setInvalidChunkSize(lTotalInvalidChunkSize)
		   	   .setInvalidChunkCount(lTotalInvalidChunkCount);
		   	   
			int i = updateByUniqueKey(sAutoExpJDBCURL, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
			return (i > 0);
		}
		
		return false;
	}
	
	/**
	 * Switches a paused or running job back to pending, scheduled at the current time.
	 * 
	 * @param connection
	 * @param rowKey
	 * @param bPrioritizedTask	true to give the job a prioritized scheduled time; false otherwise.
	 * @return the row with pending status, if successfully switched; null otherwise
	 */
	public RestoreDrillJob$Row switchJobToPending(Connection connection, RestoreDrillJob$Row rowKey, boolean bPrioritizedTask)
	{
		// Make sure the pending job's status is running/pause.
		RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		if (row == null) return null;
		
		RestoreDrillMode state = row.getStatus();
		// PENDING, PENDING_FOR_ENCRYPT_KEY and COMPLETED jobs are left untouched and give null.
		if (state != RestoreDrillMode.PAUSED && state != RestoreDrillMode.RUNNING) return null;
		
		long lScheduledTime = System.currentTimeMillis();
		if (bPrioritizedTask) lScheduledTime = getPrioritizedScheduledTime(lScheduledTime);
		
		row.setStatus(RestoreDrillMode.PENDING).setScheduledTime(lScheduledTime);	
		int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
		return (i > 0) ? row : null;
	}
	
	/**
	 * Update running job to paused status.
	 * 
	 * @param connection
	 * @param rowKey
	 * @return the row with pause status, if successfully paused; null otherwise
	 */
	public RestoreDrillJob$Row pauseJob(Connection connection, RestoreDrillJob$Row rowKey)
	{
		// Make sure the running job's status is running.
		RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		if (row != null && row.getStatus() == RestoreDrillMode.RUNNING)
		{
			row.setStatus(RestoreDrillMode.PAUSED);

			int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
			return (i > 0) ? row : null;
		}
		
		return null;
	}
	
	/**
	 * Completes a job.
	 * 
	 * @param connection
	 * @param rowKey
	 * @param eEndStatus
	 * @return the completed row if successfully updated; null otherwise
	 */
	public RestoreDrillJob$Row completeJob(final Connection connection, final RestoreDrillJob$Row rowKey, EndStatus eEndStatus)
	{
		// Make sure the running job's status is not completed.
		RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		// Any status other than COMPLETED can be completed, including pending and paused jobs. A
		// null end status changes nothing and gives null.
		if (row != null && eEndStatus != null && row.getStatus() != RestoreDrillMode.COMPLETED)
		{
			long lTime = System.currentTimeMillis();
			
			row.setStatus(RestoreDrillMode.COMPLETED)
			   .setEndStatus(eEndStatus)
			   .setEndTime(lTime)
			   .setCurrentFile("")
			   .setProgressPercent(100);
			
			// A pre-start job never got a real start time; use the completion time instead.
			if (PRE_START_JOB_START_TIME == row.getStartTime())
			{
				// rowKey still carries the placeholder start time, so the update finds the old
				// record and rewrites its key column. After this the job can only be found by the
				// returned row's key.
				row = row.setStartTime(lTime);
			}
						
			int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
			return (i > 0) ? row : null;
		}
		
		return null;
	}
	
	/**
	 * Update column last_disk_alert_sent_time once alert sent.
	 * Update column scheduled_time to next day.
	 * 
	 * @param connection database accessor
	 * @param rowKey Restore drill job row
	 * @return row which updated
	 */
	public RestoreDrillJob$Row markLastDiskAlertSentTime(final Connection connection, final RestoreDrillJob$Row rowKey)
	{
		final RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		if (row == null)
		{
			// No row is found in RestoreDrillJob table with matching keys
			return null;
		}
		
		// Set the last job's disk space alert send time to current timestamp
		long now = System.currentTimeMillis();
		row.setDiskAlertSentTime(now);
		
		// Postpone next alert to next day to avoid unlimited disk space alerts
		long lNextTime = now + 1000 * 60 * 60 * 24;
		// The offset is 1000 * 60 * 60 * 24 = 86,400,000 ms. That is far below Integer.MAX_VALUE,
		// so the int product cannot overflow before it is added to the long. Setting
		// scheduled_time a day ahead also keeps the job out of getFirstPendingJob until then.
		row.setScheduledTime(lNextTime);
		
		int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
		return (i > 0) ? row : null;
	}

	/**
	 * Lists jobs grouped by user, backup set and destination, for one user if given.
	 * @param sAutoExpJDBCURL
	 * @param sUserID
	 * @return RowIterator* 
	 */
	public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> listInOrder(Connection sAutoExpJDBCURL, String sUserID) 
	{
		if (sUserID != null)
		{
			return search(sAutoExpJDBCURL, QUERY_USER_JOBS_GROUPED, new RestoreDrillJob$Row().setUserId(sUserID));
		}
		
		return search(sAutoExpJDBCURL, QUERY_JOBS_GROUPED, null);	
	}
	
	/**
	 * Lists jobs, latest start time first, for one user if given.
	 * 
	 * @param sAutoExpJDBCURL
	 * @param sUserID
	 * @return RowIterator*
	 */
	public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> listUserJobs(Connection sAutoExpJDBCURL, String sUserID) 
	{
		if (sUserID != null)
		{
			return search(sAutoExpJDBCURL, QUERY_USER_JOBS, new RestoreDrillJob$Row().setUserId(sUserID));
		}
		
		return search(sAutoExpJDBCURL, QUERY_JOBS, null);
	}
	
	/**
	 * Gets completed jobs, for one user if given.
	 * @param sAutoExpJDBCURL
	 * @param sUserID
	 * @return RowIterator 
	 */
	public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> listUserCompletedJobs(Connection sAutoExpJDBCURL, String sUserID) 
	{
		return search(sAutoExpJDBCURL, QUERY_USER_COMPLETED_JOBS,(sUserID != null)
				? new RestoreDrillJob$Row().setUserId(sUserID).setStatus(RestoreDrillMode.COMPLETED)
				: new RestoreDrillJob$Row().setStatus(RestoreDrillMode.COMPLETED));
	}
	
	/**
	 * Counts completed jobs.
	 * 
	 * @param connection
	 * @param sLogin
	 * @param sEndStatus
	 * @param lStartTimeFrom
	 * @param lStartTimeTo
	 * @return 		the row size of tables
	 * @throws SQLException
	 */
	public long countUserCompletedJobs(Connection connection, String sLogin, String sEndStatus, long lStartTimeFrom, long lStartTimeTo) 
	throws SQLException
	{
		RestoreDrillJob$Row row = new RestoreDrillJob$Row();
		row = row.setStatus(RestoreDrillMode.COMPLETED);
		
		RestoreDrillJob$Row rowFrom = new RestoreDrillJob$Row();
		RestoreDrillJob$Row rowTo = new RestoreDrillJob$Row();
		
		// Build the condition columns and operators, starting with the status
		String sUpdateCol = "status";
		String sOperatorCol = "=";
			
		// An empty login is treated like null and adds no user filter.
		if (sLogin != null && !"".equals(sLogin))
		{
			sUpdateCol += ",user_id";
			sOperatorCol += ",=";
			row = row.setUserId(sLogin);
		}
		
		if (sEndStatus != null && !"".equals(sEndStatus))
		{
			sUpdateCol += ",end_status";
			sOperatorCol += ",=";
			// EndStatus.valueOf throws IllegalArgumentException for a name that is not an
			// EndStatus constant. Names must match exactly.
			row = row.setEndStatus(EndStatus.valueOf(sEndStatus));
		}
		
		// A negative bound means no lower limit; 0 is a real bound. With both bounds set, the
		// range is half-open: from <= start_time < to.
		if (lStartTimeFrom >= 0)
		{
			sUpdateCol += ",start_time";
			sOperatorCol += ",>=";
			rowFrom = rowFrom.setStartTime(lStartTimeFrom);
		}
		
		if (lStartTimeTo >= 0)
		{
			sUpdateCol += ",start_time";
			sOperatorCol += ",<";
			rowTo = rowTo.setStartTime(lStartTimeTo);
		}
		
		// The column and operator lists are built in step and must stay the same length.
		// start_time can appear twice, once per bound.
		CountStatement<RestoreDrillJob, RestoreDrillJob$Row> cs = new CountStatement<RestoreDrillJob, RestoreDrillJob$Row>(this, sUpdateCol, sOperatorCol);
		try
		{
			// The two start_time conditions take their values from rowFrom and rowTo, because one
			// row can hold only one start_time. The statement is built per call, so it is closed
			// here.
			return size(connection, cs, rowFrom, rowTo, row, new ArrayList());
		}
		finally
		{
			cs.close();
		}
	}
	
	/**
	 * Gets all completed jobs and supports filter, paging and sort by start time.
	 * @param connection
	 * @param sLogin
	 * @param sBSet
	 * @param sDest
	 * @param sEndStatus
	 * @param lStartTimeFrom
	 * @param lStartTimeTo
	 * @param nPageIndex
	 * @param nPageSize
	 * @param bDescending
	 * @return ResultIterator* 
	 */
	public ResultIterator<RestoreDrillJob, RestoreDrillJob$Row> listUserCompletedJobs(final Connection connection, 
																			String sLogin, 
																			String sBSet, 
																			String sDest,
																			String sEndStatus,
																			long lStartTimeFrom,
																			long lStartTimeTo,
																			int nPageIndex,
																			int nPageSize,
																			boolean bDescending)
	{
		RestoreDrillJob$Row row = new RestoreDrillJob$Row();
		row = row.setStatus(RestoreDrillMode.COMPLETED);
		
		RestoreDrillJob$Row rowFrom = new RestoreDrillJob$Row();
		RestoreDrillJob$Row rowTo = new RestoreDrillJob$Row();
		
		// Build the condition columns and operators, starting with the status
		String sUpdateCol = "status";
		String sOperatorCol = "=";
			
		if (sLogin != null && !"".equals(sLogin))
		{
			sUpdateCol += ",user_id";
			sOperatorCol += ",=";
			row = row.setUserId(sLogin);
		}
		
		if (sBSet != null && !"".equals(sBSet))
		{
			sUpdateCol += ",bset_id";
			sOperatorCol += ",=";
			row = row.setBSetId(sBSet);
		}
		
		if (sDest != null && !"".equals(sDest))
		{
			sUpdateCol += ",dest_id";
			sOperatorCol += ",=";
			row = row.setDestId(sDest);
		}
		
		if (sEndStatus != null && !"".equals(sEndStatus))
		{
			sUpdateCol += ",end_status";
			sOperatorCol += ",=";
			row = row.setEndStatus(EndStatus.valueOf(sEndStatus));
		}
		
		if (lStartTimeFrom >= 0)
		{
			sUpdateCol += ",start_time";
			sOperatorCol += ",>=";
			rowFrom = rowFrom.setStartTime(lStartTimeFrom);
		}
		
		if (lStartTimeTo >= 0)
		{
			sUpdateCol += ",start_time";
			sOperatorCol += ",<";
			rowTo = rowTo.setStartTime(lStartTimeTo);
		}
		
		// This statement is built per call and handed to the ResultIterator together with the
		// results, rather than closed here.
		SearchOperation<RestoreDrillJob, RestoreDrillJob$Row> so = new SearchOperation<RestoreDrillJob, RestoreDrillJob$Row>(
				this, sUpdateCol, sOperatorCol, "*", "start_time", 
				bDescending, nPageSize, nPageIndex);
		
		return new ResultIterator<RestoreDrillJob, RestoreDrillJob$Row>(so, search(connection, so, rowFrom, rowTo, row, null));
	}
	
	/**
	 * Gets completed jobs for user.
	 * 
	 * @param connection
	 * @param sUserID
	 * @param lStartTimeFrom
	 * @param lStartTimeTo
	 * @return	RowIterator*
	 */
	public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> listUserCompletedJobs(Connection connection, 
			String sUserID, 
			long lStartTimeFrom,
			long lStartTimeTo)
	{
		// The lower bound applies to start_time, but the upper bound is stored in end_time.
		// Matches are jobs that started at or after lStartTimeFrom and ended at or before
		// lStartTimeTo.
		RestoreDrillJob$Row row = new RestoreDrillJob$Row().setUserId(sUserID).setStatus(RestoreDrillMode.COMPLETED).setStartTime(lStartTimeFrom).setEndTime(lStartTimeTo);
		return search(connection, QUERY_USER_COMPLETED_JOBS_FILTER_BY_TIME, row, row);
	}
	
	/**
	 * Lists all restore drill jobs which satisfy user and status condition, either of them can be null.
	 * return RowIterator to represent table records.
	 */
	public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> listByUserAndStatus(Connection sAutoExpJDBCURL, String sLogin, EndStatus status)
	{
		if (sLogin != null)
		{
			RestoreDrillJob$Row row = new RestoreDrillJob$Row().setUserId(sLogin).setEndStatus(status);
			
			// With a login but no status, the null end status set on the row is not used as a
			// condition.
			if (status != null) {
				return search(sAutoExpJDBCURL, QUERY_BY_LOGIN_AND_STATUS_ORDERBY, row);
				
			} else {
				return search(sAutoExpJDBCURL, QUERY_BY_LOGIN_ORDERBY, row);
			}
			
		} else if (status != null) {
			RestoreDrillJob$Row row = new RestoreDrillJob$Row().setEndStatus(status);
			return search(sAutoExpJDBCURL, QUERY_BY_END_STATUS_ORDERBY, row);
		}
		
		return search(sAutoExpJDBCURL, QUERY_ALL_ORDERBY, new RestoreDrillJob$Row());
	}
	
	public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> list(final Connection coonection
				, final RestoreDrillMode mode)
	{
		RestoreDrillJob$Row row = new RestoreDrillJob$Row().setStatus(mode);
		return search(coonection, QUERY_BY_STATUS_CATEGORY, row);
	}
	
	
	/**
	 * Lists completed jobs after designated job's start time for specific destination.
	 * 
	 * @param connection
	 * @param sUserID
	 * @param sBSetID
	 * @param sDestID
	 * @param lStartTime
	 * @return Sorted RowIterator* with condition status is completed and start_time greater than given time.
	 */
	public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> listCompletedJobsAfterJob(final Connection connection
			, final String sUserID
			, final String sBSetID
			, final String sDestID
			, final long lStartTime 
			)
	{
		// start_time must be strictly greater, so the given job itself is excluded. Results come
		// newest first.
		RestoreDrillJob$Row row = new RestoreDrillJob$Row().setUserId(sUserID).setBSetId(sBSetID).setDestId(sDestID).setStartTime(lStartTime).setStatus(RestoreDrillMode.COMPLETED);
		return search(connection, QUERY_DEST_COMPLETED_JOBS_AFTER_JOB, row);
	}
	
	/**
	 * Lists completed jobs which have not sent out report yet.
	 * 
	 * @param sAutoExpJDBCURL
	 * @return RowIterator* 
	 */
	public RowIterator<RestoreDrillJob, RestoreDrillJob$Row> listPendingEmailJobs(Connection sAutoExpJDBCURL) 
	{
		RestoreDrillJob$Row row = new RestoreDrillJob$Row().setStatus(RestoreDrillMode.COMPLETED).setReportSent(false);
		return search(sAutoExpJDBCURL, QUERY_PENDING_EMAIL_JOB, row);
	}
	
	/**
	 * Identifies a job's report sent status
	 * @param connection target db connection
	 * @param sUserID target login
	 * @param sBSetID target backup set id
	 * @param sDestID destination own by target backup set
	 * @param lStartTime job start timestamp
	 * @return <code>true</code> if job exists and a report has been sent for the job
	 */
	public boolean isJobReportSent(final Connection connection, final String sUserID
			, final String sBSetID
			, final String sDestID
			, final long lStartTime)
	{
		final RestoreDrillJob$Row keyRow = newKeyRow(sUserID, sBSetID, sDestID, lStartTime); 
		final RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, keyRow);
		// A missing job reads as not sent.
		return (row != null && row.isReportSent());
	}
	
	/**
	 * Marks email sent on completed restore drill job.
	 * 
	 * @param connection
	 * @param sUserID
	 * @param sBSetID
	 * @param sDestID
	 * @param lStartTime
	 * @return true if successfully marked; otherwise, false.
	 */
	public boolean markJobReportSent(final Connection connection, final String sUserID
			, final String sBSetID
			, final String sDestID
			, final long lStartTime)
	{
		final RestoreDrillJob$Row keyRow = newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		final RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, keyRow);
		
		boolean bOperationSuccess = false;
		// Only the first successful call returns true. Once report_sent is set, later calls, and
		// calls for a missing job, return false.
		if (row != null && !row.isReportSent())
		{
			row.setEncryptionKey(null);					// clear the encryption key
			row.setReportSent(true);					// set the report sent to TRUE
			int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, keyRow);
			if (i > 0) bOperationSuccess = true;		
		}
		return bOperationSuccess;
	}
	
	/**
	 * Marks the corrupted data is removed for the destination.
	 * 
	 * @param connection
	 * @param sUserID
	 * @param sBSetID
	 * @param sDestID
	 * @param lStartTime
	 * @param sAllCopyBackupJobs
	 * @return true if the job is updated; false otherwise
	 */
	public boolean markCorruptedDataRemovedJob(final Connection connection, final String sUserID
			, final String sBSetID
			, final String sDestID
			, final long lStartTime
			, final String sAllCopyBackupJobs)
	{
		final RestoreDrillJob$Row keyRow = newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		final RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, keyRow);
		
		if (row == null) return false;
		
		// No status check is made; any existing job for this key is updated.
		row.setCorruptedDataRemovedBJob(sAllCopyBackupJobs);
		int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, keyRow);
		return (i > 0);
	}
	
	/**
	 * Moves the job to first position of the same type pending jobs, i.e., the pending job has the earliest schedule
	 * time.
	 * When move a pending job to first position, the scheduled time is reset to one millisecond less 
	 * than the first pending job of the same type (prioritized or not).
	 * 
	 * @param connection
	 * @param rowKey job pk for unique identity
	 * @param username
	 * @return update row.
	 * @throws SQLException if connection error occur
	 */
	public RestoreDrillJob$Row moveJobToFirst(final Connection connection, final RestoreDrillJob$Row rowKey, String username) throws SQLException
	{
		final RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		if (row == null)
		{
			return null;
		}
		
		// Prioritized jobs (negative scheduled time) only move within the prioritized group, and
		// normal jobs only within the normal group.
		boolean bMovePriorityJob = isScheduledTimePrioritized(row.getScheduledTime());
		
		long newScheduledTime = row.getScheduledTime();

		RowIterator<RestoreDrillJob, RestoreDrillJob$Row> iter = null;
		try
		{
			iter = list(connection, RestoreDrillMode.PENDING);
		
			// Scan the pending jobs in scheduled order and find the first job of the same type
			// (prioritized or not) as this job.
			while (iter.hasNext())
			{
				final RestoreDrillJob$Row rowCur = iter.nextRow();

				// Priority job moves before priority jobs and normal job moves before normal jobs.
				if (bMovePriorityJob == isScheduledTimePrioritized(rowCur.getScheduledTime()))
				{
					// One millisecond before the first job of the same type puts this job first in
					// its group. Example: if the earliest normal pending job is scheduled at
					// 1,000, this job moves to 999. If this job is itself the earliest of its
					// type, it still moves one millisecond earlier.
					newScheduledTime = rowCur.getScheduledTime() - 1;
					break;
				}
			}
		}
		finally
		{
			// Commit runs before the iterator is closed. The inner finally still closes the
			// iterator if the commit throws.
			try
			{
				// End the read transaction before the update below.
				connection.commit();
			}
			finally
			{
				if (iter != null) iter.close();
			}
		}
		
		// The time stays unchanged only when the scan finds no pending job of the same type. In
		// that case nothing is written and null is returned.
		if (newScheduledTime != row.getScheduledTime())
		{
			row.setScheduledTime(newScheduledTime);
			int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
			if (i > 0)
			{
				return row;
			}
		}
		
		return null;
	}
	
	/**
	 * Moves the job to last position of the same type pending jobs. When move a pending job to last position,
	 * the scheduled time is reset to the current system time.
	 * 
	 * @param connection
	 * @param rowKey job pk for unique identity
	 */
	public RestoreDrillJob$Row moveJobToLast(final Connection connection, final RestoreDrillJob$Row rowKey)
	{
		// No status check is made. Any existing job gets its scheduled time reset to now.
		final RestoreDrillJob$Row row = getByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, rowKey);
		if (row == null)
		{
			return null;
		}
		
		long now = System.currentTimeMillis();
		row.setScheduledTime(now);
		
		int i = updateByUniqueKey(connection, DEFAULT_UNIQUE_KEY_INDEX, row, rowKey);
		if (i > 0)
		{
			return row;
		}
		return null;
	}

	public static RestoreDrillJob$Row newKeyRow(String sUserID, String sBSetID, String sDestID, long lStartTime)
	{
		String sErr = "[RestoreDrillJob$Row] ";
		// Only the three ids are validated. Any start time, including the pre-start placeholder,
		// is accepted. The exception message names the rejected parameter.
		if (sUserID == null || sUserID.isEmpty()) { throw new IllegalArgumentException(sErr + "sUserID"); }
		if (sBSetID == null || sBSetID.isEmpty()) { throw new IllegalArgumentException(sErr + "sBSetID"); }
		if (sDestID == null || sDestID.isEmpty()) { throw new IllegalArgumentException(sErr + "sDestID"); }
		
		return new RestoreDrillJob$Row()
			.setUserId(sUserID)
			.setBSetId(sBSetID)
			.setDestId(sDestID)
			.setStartTime(lStartTime);
	}
	
	/**
	 * Gets the prioritized (negative) scheduled time by subtracting Long.MAX_VALUE; an already prioritized
	 * time is returned unchanged.
	 */
	public static long getPrioritizedScheduledTime(long lScheduledTime)
	{
		// Subtracting Long.MAX_VALUE turns any non-negative time into a negative one, so it sorts
		// ahead of every normal time. Prioritized times keep their relative order because every
		// one is shifted by the same amount. Example: 1,700,000,000,000 becomes
		// -9,223,370,336,854,775,807. Input from 0 up cannot overflow, since the smallest result
		// is -Long.MAX_VALUE. A time that is already negative is returned unchanged, so it is
		// never shifted twice.
		return isScheduledTimePrioritized(lScheduledTime) ? lScheduledTime : lScheduledTime - Long.MAX_VALUE;
	}

	/**
	 * Validates if the job schedule time is prioritized than normal tasks.
	 */
	public static boolean isScheduledTimePrioritized(long lScheduledTime)
	{
		// Zero and all positive times count as normal. Times from System.currentTimeMillis are
		// normal until shifted by getPrioritizedScheduledTime.
		return lScheduledTime < 0;
	}
}
