/*
 * Holds the state of one backup file browser page between Struts requests: the chosen login and
 * backup set, the current directory with its parent chain, the listed folders and files,
 * point-in-time choices, paging counters, and filter settings. Search results are kept in two
 * disk-backed BlockDb stores under ServerContext.tempDir, which createSearchList opens. The
 * display lists hold only the entries shown on the current page. deleteSearchList,
 * deleteEmptySearchList and finalize flush the stores and drop them, and the static deleteSFT
 * clears the whole temp directory. Permission getters look up function areas by id, and each
 * treats a missing area as allowed. Static alias helpers reformat job names and times for display
 * and are also used by BackupJobBean.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.bfs.basic.BackupFileSearcher$SearchDirBean;
import com.ixdaria.afc.bfs.basic.BackupFileSearcher$SearchFileBean;
import com.ixdaria.afc.bfs.basic.BackupFileSearcher$SearchFileKey;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.NamedRange;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.www.Util$FunctionAreaBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ShowBackupFileForm extends ActionForm
{
	/**
	 * View modes kept in view; a new form starts in POINT_IN_TIME_VIEW.
	 */
	public static final int POINT_IN_TIME_VIEW = 1;
	public static final int SHOW_ALL_FILES_VIEW = 2;
	public static final int BACKUP_JOB_VIEW = 3;

	public static final String FILE = "FILE";
	public static final String MAIL = "MAIL";

	public static final String SEARCHING = "searching";	
	public static final String FINISHED_SEARCHING = "finishedSearching";
	public static final String VIEW = "view";
	public static final String STOP = "stop";
	
	/**
	 * Starts null and is filled only by setFunctionAreas; getFunctionAreas and every permission
	 * getter iterate it, so it must be set before any of them runs.
	 */
	private Collection functionAreas;
	
    private String loginName = "";
    private String password = "";
    private String sessionID = "";
    private String useJVM = "";
    private String backupSetID = "";
    private String backupSetName = "";
    private String backupJob = "";
    private String directory = "";
    private String linkTarget = "";

    private int view = POINT_IN_TIME_VIEW;
    private ShowBackupFileForm$UpBean up = new ShowBackupFileForm$UpBean();
    private ArrayList parents = new ArrayList();
    private ArrayList backupSets = new ArrayList();
    private ArrayList backupJobs = new ArrayList();
    private ArrayList dirs = new ArrayList();
    private ArrayList files = new ArrayList();

    private ArrayList pointInTimeJobs = new ArrayList();

    private String pointInTimeJob = "";

    private boolean showUndelete = false;

    /**
     * Backup set type of the set this form is browsing; each form instance keeps its own value.
     */
    private String backupSetType = "";

    private String pointInTimeYearMonthDay = "";
    private String pointInTimeHourMinuteSecond = "";

    private ArrayList pointInTimeYearMonthDays = new ArrayList();
    private ArrayList pointInTimeHourMinuteSeconds = new ArrayList();

    /**
     * Default page size copied into showSize; setShowSize can change it for each form.
     */
    public static final long SHOW_SIZE = 50;

    /**
     * Paging state is only stored here; nothing in this form computes pageStart, pageStop, the
     * first and last page or the has-flags.
     */
    private long pageStart = 0;
    private long pageStop = 0;

    private boolean hasNext = false;
    private boolean hasPrev = false;

	private long pageCurrent = 0;
	private long firstPage = 0;
	private long lastPage = 0;
	private long index = 0;

    private long showSize = SHOW_SIZE;
    private String keep = "N";

	private String home = "";
  	/**
  	 * Default filter: matching off ("F"), a "contains" match aimed at "toFileDir"; the form only
  	 * stores these strings and never reads their meaning.
  	 */
  	private String useMatching = "F";
  	private String matchPattern = "";
  	private String matchType = "contains";
    private String matchTarget = "toFileDir";
  	
  	/**
  	 * Null until createSearchList runs, and null again after deleteSearchList,
  	 * deleteEmptySearchList or finalize drops them.
  	 */
  	private BlockDb searchFileList;	
	private BlockDb searchDirList;
	
	/**
	 * Static, so the counter is shared by every form instance in the JVM, and database names stay
	 * distinct across forms as well as within one form.
	 */
	private static final AtomicLong searchListSeq = new AtomicLong();
	
  	/**
  	 * uncheck casts these elements to SearchFileBean and SearchDirBean, so putting any other type
  	 * in them makes it throw ClassCastException.
  	 */
  	private ArrayList searchFileDisplayList = new ArrayList();
  	private ArrayList searchDirDisplayList = new ArrayList();

  	private String status = "";

    private boolean showAdvancedOption = false;

    private boolean hasLast = false;
    
    private String productName = "";
    
    private boolean isDrafts = false;
    private boolean isOutbox = false;	
	private boolean isSentItems = false;
	private boolean isInbox = false;
	private boolean isDeletedItems = false;
	private boolean isJunkEmail = false;
	private boolean isCalendar = false;	
	private boolean isContacts = false;
	private boolean isJournal = false;
	private boolean isNotes = false;	
	private boolean isTasks = false;
	private boolean isOtherDir = false;
	private boolean isFourthLevelLower = false;
	
	/**
	 * Each runtime string begins with one backslash, since the Java literal escapes it; for
	 * example INBOX is the six characters backslash, I, n, b, o, x.
	 */
	public static final String DRAFTS = "\\Drafts";
	public static final String OUTBOX = "\\Outbox";	
	public static final String SENT_ITEMS = "\\Sent Items";
	public static final String INBOX = "\\Inbox";
	public static final String DELETED_ITEMS = "\\Deleted Items";	
	public static final String JUNK_EMAIL = "\\Junk E-mail";
	public static final String CALENDAR = "\\Calendar";
	public static final String CONTACTS = "\\Contacts";
	public static final String JOURNAL = "\\Journal";
	public static final String NOTES = "\\Notes";	
	public static final String TASKS = "\\Tasks";

	private boolean disableDelete = false;
	
	private String error;
	
	private String userKey = "";
	
	/**
	 * Struts calls this before it fills the form from a request; because it is empty, properties
	 * absent from a request keep their earlier values, and the no-argument reset below is not
	 * called from here.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
	}
	
	public void setUseMatching(String useMatching)
	{
    	this.useMatching = useMatching;
	}
	
	public String getUseMatching()
	{
		return useMatching;
	}
	
  	public void setMatchPattern(String matchPattern)
  	{
  		this.matchPattern = matchPattern;
  	}
  	
  	public String getMatchPattern()
  	{
  		return matchPattern;
  	}
  	
  	public void setMatchType(String matchType)
  	{
	    this.matchType = matchType;
	}
	
	public String getMatchType()
	{
		return matchType;
	}
	
  	public void setMatchTarget(String matchTarget)
  	{
  		this.matchTarget = matchTarget;
  	}
  	  	
  	public String getMatchTarget()
  	{
  		return matchTarget;
  	}
  	
  	public BlockDb getSearchFileList()
  	{
  		return searchFileList;
  	}
  	
  	/**
  	 * Returns 0 while no file-result store is open, so callers need not check for null first.
  	 */
  	public long getSearchFileListSize()
  	{
  		if (searchFileList == null)
    		return 0;
    	return searchFileList.size();
  	}  	
  	
	public BlockDb getSearchDirList()
  	{
  		return searchDirList;
  	}
  	
  	public long getSearchDirListSize()
  	{
  		if (searchDirList == null)
    		return 0;
    	return searchDirList.size();
  	}
	
  	/**
  	 * Any earlier stores are flushed before their references are replaced; the old BlockDb objects
  	 * are then left unreferenced, not reused.
  	 */
  	public void createSearchList()
  	{
  		if (searchFileList != null)
  			searchFileList.flush();
  		if (searchDirList != null)
  			searchDirList.flush();
    	
  		// Each call opens new databases whose names hold the current time in milliseconds and a
  		// sequence number, so two calls within the same millisecond still get different names.
  		searchFileList = createFileBDB();
		searchDirList = createDirBDB();
  	}
	
  	/**
  	 * Opens a new file-result store in ServerContext.tempDir, keyed by SearchFileKey with
  	 * SearchFileBean values. The locals are passed by position to the BlockDb constructor, so
  	 * their order must match its parameter list.
  	 */
  	private BlockDb createFileBDB()
  	{
  		int keyLength = 16;
		short order = 32;
		int minKeysPerPage = 13;
		byte maxValueBytes = 9;
		int reductionThreshold = 2;
		int maxKeysPerPage = 1;
		
		// For example, the first createSearchList call in a JVM gives this store the suffix _1 and
		// the folder store _2, because both draw from the same counter in that order.
		String dbName = "f" + new Long(System.currentTimeMillis()).toString() + "_" + searchListSeq.incrementAndGet();
		int mode = 0;
		int cachePages = 1;
		return new BlockDb(ServerContext.getFileStore(), ServerContext.tempDir, dbName,
       		BackupFileSearcher$SearchFileKey.class, BackupFileSearcher$SearchFileBean.class, true, false, "rw", 128, keyLength, order,
       		minKeysPerPage, maxValueBytes, reductionThreshold, maxKeysPerPage);
  	}
  	
  	/**
  	 * Differs from createFileBDB only in the "d" name prefix, the SearchDirBean value class and
  	 * the second boolean constructor flag, which is true here and false there.
  	 */
  	private BlockDb createDirBDB()
  	{
  		int keyLength = 16;
		short order = 32;
		int minKeysPerPage = 13;
		byte maxValueBytes = 9;
		int reductionThreshold = 2;
		int maxKeysPerPage = 1;
		
		String dbName = "d" + new Long(System.currentTimeMillis()).toString() + "_" + searchListSeq.incrementAndGet();
		int mode = 1;
		int cachePages = 1;
		return new BlockDb(ServerContext.getFileStore(), ServerContext.tempDir, dbName,
       		BackupFileSearcher$SearchFileKey.class, BackupFileSearcher$SearchDirBean.class, true, true, "rw", 128, keyLength, order,
       		minKeysPerPage, maxValueBytes, reductionThreshold, maxKeysPerPage);
  	}
	
	/**
	 * Each call returns a new array, so changing it leaves the list untouched;
	 * getSearchFileDisplayList returns the live list instead.
	 */
	public Object[] getSearchFilesDisplay()
  	{
  		return searchFileDisplayList.toArray();
  	}
  	
  	/**
  	 * Keeps the caller's list object itself, so later changes the caller makes to it show up here,
  	 * and uncheck also changes the caller's beans.
  	 */
  	public void setSearchFilesDisplay(ArrayList searchFiles)
  	{
  		this.searchFileDisplayList = searchFiles;
  	}
  	
  	public ArrayList getSearchFileDisplayList()
  	{
  		return searchFileDisplayList;
  	}
  	
	public Object[] getSearchDirsDisplay()
  	{
  		return searchDirDisplayList.toArray();
  	}
  	
  	public void setSearchDirsDisplay(ArrayList searchDirs)
  	{
  		this.searchDirDisplayList = searchDirs;
  	}
  	
  	public ArrayList getSearchDirDisplayList()
  	{
  		return searchDirDisplayList;
  	}
  	
	public void setShowAdvancedOption(boolean showAdvancedOption)
  	{
  		this.showAdvancedOption = showAdvancedOption;
  	}
  	
  	public boolean getShowAdvancedOption() 
  	{
  		return showAdvancedOption;
  	}
	
	public void setStatus(String status)
  	{
  		this.status = status;
  	}

  	public String getStatus()
  	{
  		return status;
  	}
  	
	public void setHome(String home)
	{
		this.home = home;
	}
	
	/**
	 * Turns a null home into the empty string and stores it, so later reads also see "".
	 */
	public String getHome()
	{
		if(home == null) home = "";
		return home;
	}
	
  	/**
  	 * Reads the same showUndelete flag as getShowUndelete; there is no separate checkbox flag.
  	 */
  	public boolean getShowCheckBox()
  	{
  		return showUndelete;
  	}

    public void setBackupSetType(String backupSetType)
    {
        this.backupSetType = backupSetType;
    }

    public String getBackupSetType()
    {
        return backupSetType;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public String getBackupSetID()
    {
    	return backupSetID;
    }

    public void setBackupSetID(String backupSetID)
    {
    	this.backupSetID = backupSetID;
    }

    public String getBackupSetName()
    {
    	return backupSetName;
    }

    public void setBackupSetName(String backupSetName)
    {
    	this.backupSetName = backupSetName;
    }

    public String getBackupJob()
    {
    	return backupJob;
    }

    /**
     * Passes backupJob through getJobAlias, so a name shorter than 18 characters comes back
     * unchanged.
     */
    public String getBackupJobAlias()
    {
		return getJobAlias(backupJob);
    }

    public void setBackupJob(String backupJob)
    {
    	this.backupJob = backupJob;
    }

    public String getUseJVM()
    {
    	return useJVM;
    }

    public void setUseJVM(String useJVM)
    {
    	this.useJVM = useJVM;
    }

    public String getDirectory()
    {
        return directory;
    }

    public void setDirectory(String directory)
    {
        this.directory = directory;
    }

    public String getLinkTarget()
    {
        return linkTarget;
    }

    public void setLinkTarget(String linkTarget)
    {
        this.linkTarget = linkTarget;
    }

	/**
	 * Decodes on every call; linkTarget itself stays in the form in which it was set.
	 */
	public String getURLDecodedLinkTarget()
	{
		return UrlCodec.decode(linkTarget);
	}
    
    /**
     * The directory is URL-decoded first, so the escapes describe the decoded characters and not
     * the percent-encoding.
     */
    public String getEscDirectory()
    {
    	return UnicodeEscape(UrlCodec.decode(directory));
    }
    
    /**
     * Writes every character, ASCII included, as a backslash, u and four uppercase hex digits; for
     * example 'A' (0x41) becomes backslash-u0041. A character outside the BMP is two UTF-16 chars
     * and so gives two escapes, and an empty input gives an empty result.
     */
    private String UnicodeEscape(String value)  
    {  
		StringBuffer strReturn = new StringBuffer("");  
	  
		for(int i=0; i<value.length(); i++)  
		{           
			char c = value.charAt(i);   
			strReturn.append("\\u");  
			// get higher bits and convert to hex  
			strReturn.append(hexValue((c>>12)&0x0f));  
			// get middle-higher bits and convert to hex  
			strReturn.append(hexValue((c>>8)&0x0f));  
			// get middle-lower bits and convert to hex  
			strReturn.append(hexValue((c>>4)&0x0f));  
			// get lower bits and convert to hex  
			strReturn.append(hexValue(c&0x0f));  
		}           
		return strReturn.toString();  
    }
    
    /**
     * Maps a value from 0 to 15 to its uppercase hex digit. UnicodeEscape always passes 0 to 15
     * because of its 0x0f mask. The negative branch moves -16 through -1 up by 16.
     */
    private final char hexValue(int i)
    {  
		char[] hex = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};  
	  
		if(i<0)  
		{  
			i += 16;  
		}  
		return hex[i];  
    }   
	
    public ShowBackupFileForm$UpBean getUp()
    {
    	return up;
    }

    public void setUp(ShowBackupFileForm$UpBean up)
    {
    	this.up = up;
    }

    /**
     * Returns a snapshot array, while getParents returns the live list; the files, dirs, backup
     * sets and jobs work the same way.
     */
    public Object[] getParentList()
    {
        return parents.toArray();
    }

    public void setParentList(ArrayList parents)
    {
        this.parents = parents;
    }

    public ArrayList getParents()
    {
        return parents;
    }

    public ArrayList getFilesList()
    {
        return files;
    }

    public Object[] getFiles()
    {
        return files.toArray();
    }

    public void setFiles(ArrayList files)
    {
        this.files = files;
    }

    public ArrayList getDirsList()
    {
        return dirs;
    }

    public Object[] getDirs()
    {
        return dirs.toArray();
    }

    public void setDirs(ArrayList dirs)
    {
        this.dirs = dirs;
    }

    public Object[] getBackupSets()
    {
    	return backupSets.toArray();
    }

    public void setBackupSets(ArrayList backupSets)
    {
    	this.backupSets = backupSets;
    }

    public Object[] getBackupJobs()
    {
    	return backupJobs.toArray();
    }

    public void setBackupJobs(ArrayList backupJobs)
    {
    	this.backupJobs = backupJobs;
    }

    public Collection getPointInTimeJobs()
    {
    	return pointInTimeJobs;
    }

    public void setPointInTimeJobs(ArrayList backupJobs)
    {
    	this.pointInTimeJobs = backupJobs;
    }

    public String getPointInTimeJob()
    {
    	return pointInTimeJob;
    }

    public void setPointInTimeJob(String pointInTimeJob)
    {
    	this.pointInTimeJob = pointInTimeJob;
    }

    public String getPointInTimeYearMonthDay()
    {
    	return pointInTimeYearMonthDay;
    }

    public void setPointInTimeYearMonthDay(String pointInTimeYearMonthDay)
    {
    	this.pointInTimeYearMonthDay = pointInTimeYearMonthDay;
    }

    public String getPointInTimeHourMinuteSecond()
    {
    	return pointInTimeHourMinuteSecond;
    }

    public void setPointInTimeHourMinuteSecond(String pointInTimeHourMinuteSecond)
    {
    	this.pointInTimeHourMinuteSecond = pointInTimeHourMinuteSecond;
    }

    public Collection getPointInTimeYearMonthDays()
    {
    	return pointInTimeYearMonthDays;
    }

    public void setPointInTimeYearMonthDays(ArrayList pointInTimeJobs)
    {
    	this.pointInTimeYearMonthDays = pointInTimeJobs;
    }

    public Collection getPointInTimeHourMinuteSeconds()
    {
    	return pointInTimeHourMinuteSeconds;
    }

    public void setPointInTimeHourMinuteSeconds(ArrayList pointInTimeJobs)
    {
    	this.pointInTimeHourMinuteSeconds = pointInTimeJobs;
    }

    public int getView()
    {
    	return view;
    }

    public void setView(int view)
    {
    	this.view = view;
    }

    public boolean getShowUndelete()
    {
    	return showUndelete;
    }

    public void setShowUndelete(boolean showUndelete)
    {
    	this.showUndelete = showUndelete;
    }

    /**
     * Clears login, backup set and job, the listed entries, the folder flags, the error and the
     * user key. It leaves sessionID, directory, linkTarget, view, paging, filter settings,
     * point-in-time selections and the search stores untouched.
     */
    public void reset()
    {
        loginName = "";
        password = "";
        backupSetID = "";
        useJVM = "";
        backupSetName = "";
        backupJob = "";
        // clear() empties these lists in place, so a caller that handed one in through a setter
        // sees it emptied as well.
        parents.clear();
        backupSets.clear();
        backupJobs.clear();
        dirs.clear();
        files.clear();
		showUndelete = false;
		home = "";
		
		productName = "";
		
		isDrafts = false;
	    isOutbox = false;	
		isSentItems = false;
		isInbox = false;
		isDeletedItems = false;
		isJunkEmail = false;
		isCalendar = false;
		isContacts = false;
		isJournal = false;
		isNotes = false;	
		isTasks = false;
		isOtherDir = false;
		isFourthLevelLower = false;
		
		error = "";
		
		userKey = "";
    }

    /**
     * Clears the selected flag on every bean in every list and store, so that no earlier tick
     * carries over; a null store is skipped, but the plain lists are assumed non-null.
     */
    public void uncheck()
    {
		for (Iterator i = backupSets.iterator(); i.hasNext(); )
		{
			ShowBackupFileForm$BackupSetBean b = (ShowBackupFileForm$BackupSetBean)i.next();
			b.setSelected(false);
		}
		for (Iterator i = backupJobs.iterator(); i.hasNext(); )
		{
			ShowBackupFileForm$BackupJobBean b = (ShowBackupFileForm$BackupJobBean)i.next();
			b.setSelected(false);
		}
		for (Iterator i = dirs.iterator(); i.hasNext(); )
		{
			ShowBackupFileForm$DirBean b = (ShowBackupFileForm$DirBean)i.next();
			b.setSelected(false);
		}
		for (Iterator i = files.iterator(); i.hasNext(); )
		{
			ShowBackupFileForm$FileBean b = (ShowBackupFileForm$FileBean)i.next();
			b.setSelected(false);
		}	
		if(searchFileList != null)
		{	
			// Walks every stored record through iterateAll, not just the page shown in
			// searchFileDisplayList.
			for (Iterator i = searchFileList.iterateAll(); i.hasNext(); )
			{
				BackupFileSearcher$SearchFileBean b = (BackupFileSearcher$SearchFileBean)i.next();
				b.setSelected(false);
			}
		}
		for (Iterator i = searchFileDisplayList.iterator(); i.hasNext(); )
		{
			BackupFileSearcher$SearchFileBean b = (BackupFileSearcher$SearchFileBean)i.next();
			b.setSelected(false);
		}
		if(searchDirList != null)
		{	
			for (Iterator i = searchDirList.iterateAll(); i.hasNext(); )
			{
				BackupFileSearcher$SearchDirBean b = (BackupFileSearcher$SearchDirBean)i.next();
				b.setSelected(false);
			}
		}
		for (Iterator i = searchDirDisplayList.iterator(); i.hasNext(); )
		{
			BackupFileSearcher$SearchDirBean b = (BackupFileSearcher$SearchDirBean)i.next();
			b.setSelected(false);
		}
    }

    /**
     * Returns names shorter than 19 characters unchanged. Otherwise it overwrites indexes 11, 12,
     * 14, 15, 17 and 18 with '-' and keeps the length and any characters after index 18;
     * "YYYY-MM-DD-hh-mm-ss" becomes "YYYY-MM-DD" followed by nine dashes.
     */
    static String getOBMJobAlias(String jobName)
    {
        StringBuffer sb = new StringBuffer(jobName);
        if(jobName.length() < 19)
          return jobName;
        sb.setCharAt(11, '-');
        sb.setCharAt(12, '-');
        sb.setCharAt(14, '-');
        sb.setCharAt(15, '-');
        sb.setCharAt(17, '-');
        sb.setCharAt(18, '-');
        return sb.toString();
    }

    /**
     * Returns names shorter than 18 characters unchanged. jobName must not be null, because new
     * StringBuffer(null) throws NullPointerException.
     */
    static String getJobAlias(String jobName)
    {
        StringBuffer sb = new StringBuffer(jobName);
        if(jobName.length() < 18)
          return jobName;
        // After the insert, each original character from index 10 on sits one place later. Index
        // 11 therefore replaces original 10, index 14 replaces original 13, and index 17 replaces
        // original 16. So "YYYY-MM-DD-hh-mm-ss" cut to 18 gives "YYYY-MM-DD (hh:mm)".
        sb.insert(10, ' ');
        sb.setCharAt(11, '(');
        sb.setCharAt(14, ':');
        sb.setCharAt(17, ')');
        return sb.substring(0, 18);
    }

    /**
     * Uses the same layout as getJobAlias but also blanks the two digit pairs, so
     * "YYYY-MM-DD-hh-mm-ss" becomes "YYYY-MM-DD (--:--)".
     */
    static String getJobAliasNoTime(String jobName)
    {
        StringBuffer sb = new StringBuffer(jobName);
        if(jobName.length() < 18)
           return jobName;
        sb.insert(10, ' ');
        sb.setCharAt(11, '(');
        sb.setCharAt(12, '-');
        sb.setCharAt(13, '-');
        sb.setCharAt(14, ':');
        sb.setCharAt(15, '-');
        sb.setCharAt(16, '-');
        sb.setCharAt(17, ')');
        return sb.substring(0, 18);
    }

    /**
     * Sets index 2 to ':' and keeps five characters, so "hh-mm-ss" becomes "hh:mm". An input
     * shorter than five characters makes StringBuffer throw StringIndexOutOfBoundsException.
     */
    static String getHourMinuteSecondAlias(String hourMinuteSecond)
    {
        StringBuffer sb = new StringBuffer(hourMinuteSecond);
        sb.setCharAt(2, ':');
        return sb.substring(0, 5);
    }

    /**
     * Keeps only the shape, so any input of five or more characters becomes "--:--".
     */
    static String getHourMinuteSecondAliasNoTime(String hourMinuteSecond)
    {
        StringBuffer sb = new StringBuffer(hourMinuteSecond);
        sb.setCharAt(0, '-');
        sb.setCharAt(1, '-');
        sb.setCharAt(2, ':');
        sb.setCharAt(3, '-');
        sb.setCharAt(4, '-');
        return sb.substring(0, 5);
    }

    private void jbInit()
    {
    }
    
    public void setShowSize(long size)
    {
    	this.showSize = size;
    }
    
    public long getShowSize()
    {
    	return showSize;
    }
    
	public void setPageStart(long pageStart) {
		this.pageStart = pageStart;
	}

	public long getPageStart() {
		return pageStart;
	}

	public void setPageStop(long pageStop) {
		this.pageStop = pageStop;
	}

	public long getPageStop() {
		return pageStop;
	}
	
	public void setIndex(long index)
	{
		this.index = index;
	}
	
	public long getIndex()
	{
		return index;
	}

	public void setKeep(String keep)
	{
		this.keep = keep;
	}
	
	public String getKeep()
	{
		return keep;
	}
	
	public void setFirstPage(long firstPage)
	{
		this.firstPage = firstPage;
	}	
	
	public long getFirstPage()
	{
		return firstPage;
	}
	
	public void setLastPage(long lastPage)
	{
		this.lastPage = lastPage;
	}
	
	public long getLastPage() {
		return lastPage;
	}

	public void setHasPrev(boolean hasPrev)
	{
		this.hasPrev = hasPrev;
	}
	
	/**
	 * JavaBeans introspection pairs this getter with no setter: the property it exposes is "prev",
	 * while setHasPrev writes a separate "hasPrev" property; getNext and setHasNext are split the
	 * same way.
	 */
	public boolean getPrev() 
	{
		return hasPrev;
	}
	
	public void setHasNext(boolean hasNext)
	{
		this.hasNext = hasNext;
	}

	public boolean getNext() {
		return hasNext;
	}

	public void setPageCurrent(long pageCurrent)
	{
		this.pageCurrent = pageCurrent;
	}

	public long getPageCurrent() {
		return pageCurrent;
	}
	
	public void setHasLast(boolean hasLast)
	{
		this.hasLast = hasLast;
	}
	
	public boolean getHasLast()
	{
		return hasLast;
	}
	
	/**
	 * Flushes both stores if they are still open when the form is garbage-collected, so results
	 * are not left unflushed.
	 */
	@Override
	protected void finalize()
	{
		// Each store has its own try, so a BdbException on the file store is printed and the
		// folder store is still flushed.
		try
		{
			if (searchFileList != null)
			{
				searchFileList.flush();
				searchFileList = null;
			}
		}
		catch (BdbException e)
		{
			e.printStackTrace();
		}

		try
		{
			if (searchDirList != null)
			{
				searchDirList.flush();
				searchDirList = null;
			}
		}
		catch (BdbException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Flushes and drops both stores whatever they hold; after this, the size getters return 0 and
	 * uncheck skips them.
	 */
	public void deleteSearchList()
	{
		try
		{	
			if (searchFileList != null)
			{
				searchFileList.flush();
				searchFileList = null;
			}
		}
		catch (BdbException e)
		{
			e.printStackTrace();
		}

		try
		{	
			if (searchDirList != null)
			{
				searchDirList.flush();
				searchDirList = null;
			}
		}
		catch (BdbException e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Drops only a store that holds no records; a store with results stays open.
	 */
	public void deleteEmptySearchList()
	{
		try
		{	
			if (searchFileList != null && searchFileList.size() == 0)
			{
				searchFileList.flush();
				searchFileList = null;
			}
		}
		catch (BdbException e)
		{
			e.printStackTrace();
		}

		try
		{	
			if (searchDirList != null && searchDirList.size() == 0)
			{
				searchDirList.flush();
				searchDirList = null;
			}
		}
		catch (BdbException e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Static, and acts on every entry the file store lists under tempDir, including any other
	 * form's open search stores, since they all share that directory.
	 */
	public static void deleteSFT()
	{
		List namedRangeList = ServerContext.getFileStore().listFiles(ServerContext.tempDir.getAbsolutePath());
		
		for (Iterator i = namedRangeList.iterator(); i.hasNext(); )
		{
			NamedRange namedRange = (NamedRange)i.next();
			
			ServerContext.getFileStore().delete(namedRange.getPath());			
		}
	}
	
	/**
	 * Replaces the reference without flushing a store that is already open, unlike
	 * createSearchList.
	 */
	public void setSftFiles(BlockDb searchFileList)
	{
		this.searchFileList = searchFileList;
	}
	
	public void setSftDirs(BlockDb searchDirList)
	{
		this.searchDirList = searchDirList;
	}
	
	public String getEncodedLoginName()
	{
		return UrlCodec.encode(loginName);
	}
	
	public String getProductName()
	{
		return productName;
	}
	
	public void setProductName(String productName)
	{
		this.productName = productName;
	}
	
	public boolean getDisableDelete()
	{
		return disableDelete;
	}
	
	public void setDisableDelete(boolean disableDelete)
	{
		this.disableDelete = disableDelete;
	}
	
	/**
	 * Throws NullPointerException if setFunctionAreas was never called.
	 */
	public Object[] getFunctionAreas()
	{
		return functionAreas.toArray();
	}
    
    public void setFunctionAreas(Collection functionAreas)
    {
    	this.functionAreas = functionAreas;
    }
	
	/**
	 * Linear scan that returns the first area whose id matches, or null if none does; id must be
	 * non-null, because equals is called on it.
	 */
	public Util$FunctionAreaBean getFunctionAreaById(String id)
	{
		for(Iterator iter = functionAreas.iterator(); iter.hasNext();)
		{
			Util$FunctionAreaBean b = (Util$FunctionAreaBean)iter.next();
			if(id.equals(b.getId()))
			{
				return b;
			}
		}
		return null;
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// begin advanced option file explorer
	//---------------------------------------------------------------------------------------------------------------------------
	
	public Util$FunctionAreaBean getFileExplorerShowAdvancedOption()
	{
		return getFunctionAreaById("OBS-FE-10002");
	}
	
	/**
	 * A missing area counts as allowed, so read access defaults to true when no area with this id
	 * is configured.
	 */
	public boolean getFileExplorerShowAdvancedOptionEnableRead()
	{
		Util$FunctionAreaBean b = getFileExplorerShowAdvancedOption();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableRead();
		}
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// end advanced option file explorer
	//---------------------------------------------------------------------------------------------------------------------------
	
	//---------------------------------------------------------------------------------------------------------------------------
	// begin file explorer filter and searching
	//---------------------------------------------------------------------------------------------------------------------------
		
	public Util$FunctionAreaBean getFileExplorerShowAdvancedOptionFilterAndSearching()
	{
		return getFunctionAreaById("OBS-FE-10003");
	}

	public boolean getFileExplorerShowAdvancedOptionFilterAndSearchingEnableRead()
	{
		Util$FunctionAreaBean b = getFileExplorerShowAdvancedOptionFilterAndSearching();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableRead();
		}
	}

	/**
	 * Execute access follows the same rule: true when the area is missing, otherwise the area's
	 * own flag.
	 */
	public boolean getFileExplorerShowAdvancedOptionFilterAndSearchingEnableExecute()
	{
		Util$FunctionAreaBean b = getFileExplorerShowAdvancedOptionFilterAndSearching();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableExecute();
		}
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// end file explorer filter and searching
	//---------------------------------------------------------------------------------------------------------------------------
	
	//---------------------------------------------------------------------------------------------------------------------------
	// begin file explorer undelete
	//---------------------------------------------------------------------------------------------------------------------------
	
	public Util$FunctionAreaBean getFileExplorerUndelete()
	{
		// The undelete, restore and delete groups repeat this pattern: each looks up its own id
		// and, when the area is missing, allows both read and execute.
		return getFunctionAreaById("OBS-FE-10004");
	}
	
	public boolean getFileExplorerUndeleteEnableRead()
	{
		Util$FunctionAreaBean b = getFileExplorerUndelete();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableRead();
		}
	}
	public boolean getFileExplorerUndeleteEnableExecute()
	{
		Util$FunctionAreaBean b = getFileExplorerUndelete();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableExecute();
		}
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// end file explorer undelete
	//---------------------------------------------------------------------------------------------------------------------------
	
	//---------------------------------------------------------------------------------------------------------------------------
	// begin file explorer restore
	//---------------------------------------------------------------------------------------------------------------------------
	
	public Util$FunctionAreaBean getFileExplorerRestore()
	{
		return getFunctionAreaById("OBS-FE-10005");
	}
	
	public boolean getFileExplorerRestoreEnableRead()
	{
		Util$FunctionAreaBean b = getFileExplorerRestore();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableRead();
		}
	}
	public boolean getFileExplorerRestoreEnableExecute()
	{
		Util$FunctionAreaBean b = getFileExplorerRestore();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableExecute();
		}
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// end file explorer restore
	//---------------------------------------------------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------------------------------------------------
	// begin file explorer delete
	//---------------------------------------------------------------------------------------------------------------------------
	public Util$FunctionAreaBean getFileExplorerDelete()
	{
		return getFunctionAreaById("OBS-FE-10006");
	}
	
	public boolean getFileExplorerDeleteEnableRead()
	{
		Util$FunctionAreaBean b = getFileExplorerDelete();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableRead();
		}
	}
	public boolean getFileExplorerDeleteEnableExecute()
	{
		Util$FunctionAreaBean b = getFileExplorerDelete();
		if(b == null)
		{
			return true;
		}
		else
		{
			return b.getEnableExecute();
		}
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// end file explorer delete
	//---------------------------------------------------------------------------------------------------------------------------
		
	public boolean getIsDrafts()
	{
		// Through JavaBeans naming, each getIsX and setIsX pair exposes a property named isX; the
		// folder flags are only set from outside and are all cleared together by reset.
		return isDrafts;
	}
	
	public void setIsDrafts(boolean isDrafts)
	{
		this.isDrafts = isDrafts;
	}	
	
    public boolean getIsOutbox()
	{
		return isOutbox;
	}
	
	public void setIsOutbox(boolean isOutbox)
	{
		this.isOutbox = isOutbox;
	}
	
	public boolean getIsSentItems()
	{
		return isSentItems;
	}
	
	public void setIsSentItems(boolean isSentItems)
	{
		this.isSentItems = isSentItems;
	}
	
	public boolean getIsInbox()
	{
		return isInbox;
	}
	
	public void setIsInbox(boolean isInbox)
	{
		this.isInbox = isInbox;
	}
	
	public boolean getIsDeletedItems()
	{
		return isDeletedItems;
	}
	
	public void setIsDeletedItems(boolean isDeletedItems)
	{
		this.isDeletedItems = isDeletedItems;
	}
	
	public boolean getIsJunkEmail()
	{
		return isJunkEmail;
	}
	
	public void setIsJunkEmail(boolean isJunkEmail)
	{
		this.isJunkEmail = isJunkEmail;
	}
	
	public boolean getIsCalendar()
	{
		return isCalendar;
	}
	
	public void setIsCalendar(boolean isCalendar)
	{
		this.isCalendar = isCalendar;
	}	
	
	public boolean getIsContacts()
	{
		return isContacts;
	}
	
	public void setIsContacts(boolean isContacts)
	{
		this.isContacts = isContacts;
	}		
	
	public boolean getIsJournal()
	{
		return isJournal;
	}
	
	public void setIsJournal(boolean isJournal)
	{
		this.isJournal = isJournal;
	}
	
	public boolean getIsNotes()
	{
		return isNotes;
	}
	
	public void setIsNotes(boolean isNotes)
	{
		this.isNotes = isNotes;
	}
	
	public boolean getIsTasks()
	{
		return isTasks;
	}
	
	public void setIsTasks(boolean isTasks)
	{
		this.isTasks = isTasks;
	}
	
	public boolean getIsOtherDir()
	{
		return isOtherDir;
	}
	
	public void setIsOtherDir(boolean isOtherDir)
	{
		this.isOtherDir = isOtherDir;
	}
	
	public boolean getIsFourthLevelLower()
	{
		return isFourthLevelLower;
	}
	
	public void setIsFourthLevelLower(boolean isFourthLevelLower)
	{
		this.isFourthLevelLower = isFourthLevelLower;
	}
	
	public String getError()
	{
		return error;
	}
	
	public void setError(String error)
	{
		this.error = error;
	}
	
	/**
	 * Encodes on each read; userKey itself is stored raw.
	 */
	public String getEncodedUserKey()
	{
		return UrlCodec.encode(userKey);		
	}
	
	public void setUserKey(String userKey)
	{
		this.userKey = userKey;
	}
	
	public String getUserKey()
	{
		return userKey;
	}
}
