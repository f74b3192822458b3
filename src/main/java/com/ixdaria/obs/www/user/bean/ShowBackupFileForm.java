/*
 * Holds the state of a backup-file browser page between requests: login and session values, the
 * chosen backup set and job, the current directory, point-in-time date and time choices, the
 * folder and file listing beans, and paging and match settings for a file search. Struts fills the
 * fields through the setters, and views read them through the getters. Search results live in two
 * BlockDB2 tables under ServerConfig.tempDir2, built by createSearchList(), which drops any
 * earlier pair first. The static alias helpers reformat fixed-width job keys by overwriting
 * character positions. reset() clears login and listing state, uncheck() clears selection in every
 * listing and both search tables, and deleteSFT() empties the whole temp folder those tables use.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.bfs.cloud.CloudFileSearcher.SearchDirBean; // the search-result rows (one role; openbfs BackupFileSearcher in no file)
import com.ixdaria.afc.bfs.cloud.CloudFileSearcher.SearchFileBean; // the search-result rows (one role; openbfs BackupFileSearcher in no file)
import com.ixdaria.afc.bfs.cloud.CloudFileSearcher.SearchFileKey; // the search-result rows (one role; openbfs BackupFileSearcher in no file)
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.FileInfo2;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form backing the backup-file browser: folder listing, backup set and job choice,
 * point-in-time selection, paged file search and selection state.
 */
public class ShowBackupFileForm extends ActionForm
{
	/**
	 * Initial value of the view field.
	 */
	public static final int POINT_IN_TIME_VIEW = 1;

	public static final String FILE = "FILE", MAIL = "MAIL";

	public static final String SEARCHING = "searching";

	public static final String FINISHED_SEARCHING = "finishedSearching";

    public static final String VIEW = "view";

    public static final String STOP = "stop";

    /**
     * Each folder constant starts with a single backslash, since "\\" in a Java literal is one
     * char, so DRAFTS holds the 7-char text \Drafts.
     */
    public static final String DRAFTS= "\\Drafts";
    
	public static final String OUTBOX= "\\Outbox";
    
	public static final String SENT_ITEMS= "\\Sent Items";

	public static final String INBOX= "\\Inbox";

	public static final String DELETED_ITEMS= "\\Deleted Items";

	public static final String JUNK_EMAIL= "\\Junk E-mail";

	public static final String CALENDAR= "\\Calendar";

	public static final String CONTACTS= "\\Contacts";

	public static final String JOURNAL= "\\Journal";

	public static final String NOTES= "\\Notes";

	public static final String TASKS= "\\Tasks";
    
	/**
	 * String fields start as "" so their getters return non-null until a setter stores null.
	 */
	private String loginName= "";
    
	private String password= "";
    
	private String sessionID= "";

	private String useJVM = "";

	private String backupSetID= "";

	private String backupSetName= "";
    
	private String backupJob= "";
    
	private String directory= "";
    
	private String linkTarget= "";
    
	private int view= POINT_IN_TIME_VIEW;
    
	/**
	 * Created up front so getUp() has a bean before any setter runs.
	 */
	private ShowBackupFileForm$UpBean up= new ShowBackupFileForm$UpBean();
    
	/**
	 * Lists start empty, so the array getters give zero-length arrays before anything is set.
	 */
	private List<ShowBackupFileForm$ParentBean> parentList= new ArrayList<ShowBackupFileForm$ParentBean>();
    
	private List<ShowBackupFileForm$BackupSetBean> backupSets= new ArrayList<ShowBackupFileForm$BackupSetBean>();

	private List<ShowBackupFileForm$BackupJobBean> backupJobs= new ArrayList<ShowBackupFileForm$BackupJobBean>();

	/**
	 * Declared as ArrayList, which is why its setter takes an ArrayList while its getter hands it
	 * back as a Collection.
	 */
	private ArrayList<ShowBackupFileForm$PointInTimeJobsBean> pointInTimeJobs =new ArrayList<ShowBackupFileForm$PointInTimeJobsBean>();

	private String pointInTimeJob= "";

	private boolean showUndelete= false;

	private String backupSetType= "";
    
	private String pointInTimeYearMonthDay= "";
	    
	private String pointInTimeHourMinuteSecond= "";

	/**
	 * Unlike most list fields here, the two point-in-time lists are returned by their getters with
	 * no null substitution, and reset() does not clear them.
	 */
	private List<ShowBackupFileForm$PointInTimeYearMonthDayBean> pointInTimeYearMonthDays= new ArrayList<ShowBackupFileForm$PointInTimeYearMonthDayBean>();

	private List<ShowBackupFileForm$PointInTimeHourMinuteSecondBean> pointInTimeHourMinuteSeconds= new ArrayList<ShowBackupFileForm$PointInTimeHourMinuteSecondBean>();

	/**
	 * Default for showSize below.
	 */
	public static final long SHOW_SIZE= 50;

	/**
	 * Static and shared by every form instance; AtomicLong gives each table-name suffix a distinct
	 * number even when requests on different forms create tables at the same time.
	 */
	private static final AtomicLong searchListSeq= new AtomicLong();

	private long pageStart= 0;
    
	private long pageStop= 0;
    
	/**
	 * Read through getNext() rather than getHasNext(), so a view reads property "next" while
	 * setHasNext() writes it; hasPrev works the same way with getPrev().
	 */
	private boolean hasNext= false;
    
	private boolean hasPrev= false;
    
	private long pageCurrent= 0;

	private long firstPage= 0;
	
	private long lastPage= 0;

	private long index= 0;
    
	/**
	 * Starts at SHOW_SIZE (50); setShowSize() stores any later value without a check.
	 */
	private long showSize= SHOW_SIZE;
    
	private String keep= "N";

	private String home= "";

	/**
	 * Defaults for the match settings; the form only stores them and leaves their meaning to its
	 * callers.
	 */
	private String useMatching= "F";

	private String matchPattern= "";

	private String matchType= "contains";

	private String matchTarget= "toFileDir";
    
	/**
	 * Null until createSearchList() runs; the size getters and uncheck() test for that.
	 */
	private BlockDB2 searchFileList;
    
	private BlockDB2 searchDirList;
    
	/**
	 * Display lists kept apart from the tables; uncheck() clears selection in both the tables and
	 * these lists.
	 */
	private List<SearchFileBean> searchFilesDisplay= new ArrayList<SearchFileBean>();
    
	private List<SearchDirBean> searchDirsDisplay= new ArrayList<SearchDirBean>();
    
	private String status= "";

	private boolean showAdvancedOption= false;

	private List<ShowBackupFileForm$DirBean> dirs= new ArrayList<ShowBackupFileForm$DirBean>();

	private List<ShowBackupFileForm$FileBean> files= new ArrayList<ShowBackupFileForm$FileBean>();
    
	private boolean hasLast= false;

	private String productName = "";

	/**
	 * Struts calls this before filling the form from a request; with an empty body, values from
	 * earlier requests stay until a setter overwrites them. The no-argument reset() below is
	 * separate and runs only when called.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) { }

	/**
	 * Setters store the value as given, null included.
	 */
	public void setUseMatching(String useMatching)
	{
		this.useMatching= useMatching;
	}

	public String getUseMatching()
	{
		return useMatching;
	}

	public void setMatchPattern(String matchPattern)
	{
		this.matchPattern= matchPattern;
	}

	public String getMatchPattern()
	{
		return matchPattern;
	}

	public void setMatchType(String matchType)
	{
		this.matchType= matchType;
	}

	public String getMatchType()
	{
		return matchType;
	}

	public void setMatchTarget(String matchTarget)
	{
		this.matchTarget= matchTarget;
	}

	public String getMatchTarget()
	{
		return matchTarget;
	}

	/**
	 * Returns the table itself, so callers fill and read it directly; it is null before
	 * createSearchList().
	 */
	public BlockDB2 getSearchFileList()
	{
		return searchFileList;
	}

	/**
	 * Reports 0 until createSearchList() has built the table.
	 */
	public long getSearchFileListSize()
	{
		return searchFileList == null ? 0 : searchFileList.size();
	}

	public BlockDB2 getSearchDirList()
	{
		return searchDirList;
	}

	public long getSearchDirListSize()
	{
		return searchDirList == null ? 0 : searchDirList.size();
	}

	/**
	 * Drops the old tables before making new ones, so each search starts empty and earlier temp
	 * tables are not left behind.
	 */
	public void createSearchList()
	{
		if(searchFileList != null)
		{
			searchFileList.deleteTable();
		}
		if(searchDirList != null)
		{
			searchDirList.deleteTable();
		}
	
		// The file table is made first, and each create call bumps searchListSeq, so with no other
		// form creating tables meanwhile the pair gets consecutive suffixes, e.g. f…_7 then d…_8.
		searchFileList = createFileBDB();
		searchDirList = createDirBDB();
	}

	/**
	 * Differs from createDirBDB only in the "f" name prefix, the bean class and the seventh
	 * constructor argument (false here). Keep the other tuning values in step between the two.
	 */
	private BlockDB2 createFileBDB()
	{
		// Passed to the BlockDB2 constructor by position; nodeCount and superBlockShift are
		// narrowed to short and byte, and 32 and 9 fit those types.
		int bufferCount=16;
		int nodeCount= 32;
		int leafShift= 13;
		int superBlockShift= 9;
		int extShift=2;
		int superBlockCount= 1;
		int flag=0;
		int sftBufCount=1;
		// The "f" and "d" prefixes keep the file and dir table names apart even when both are made
		// in the same millisecond.
		return new BlockDB2(
				ServerConfig.getLfsManager(),
				ServerConfig.tempDir2,
				"f" + System.currentTimeMillis() + "_" + searchListSeq.incrementAndGet(),
				SearchFileKey.class,
				SearchFileBean.class,
				true,
				false,
				"rw",
				128,
				bufferCount,
				(short) nodeCount,
				leafShift,
				(byte) superBlockShift,
				extShift,
				superBlockCount);
	}

	private BlockDB2 createDirBDB()
	{
		int bufferCount=16;
		int nodeCount= 32;
		int leafShift= 13;
		int superBlockShift= 9;
		int extShift=2;
		int superBlockCount= 1;
		int flag=1;
		int sftBufCount=1;
		// Uses the same key class, SearchFileKey, as the file table, with SearchDirBean as the
		// value class.
		return new BlockDB2(
				ServerConfig.getLfsManager(),
				ServerConfig.tempDir2,
				"d" + System.currentTimeMillis() + "_" + searchListSeq.incrementAndGet(),
				SearchFileKey.class,
				SearchDirBean.class,
				true,
				true,
				"rw",
				128,
				bufferCount,
				(short) nodeCount,
				leafShift,
				(byte) superBlockShift,
				extShift,
				superBlockCount);
	}

	public SearchFileBean[] getSearchFilesDisplay()
	{
		List<SearchFileBean> files= getSearchFileDisplayList();
		return files.toArray(new SearchFileBean[files.size()]);
	}

	public void setSearchFilesDisplay(List<SearchFileBean> searchFilesDisplay)
	{
		this.searchFilesDisplay= searchFilesDisplay;
	}

	/**
	 * Never returns null. With no list set, an empty list is returned, so the array getter gives a
	 * zero-length array.
	 */
	public List<SearchFileBean> getSearchFileDisplayList()
	{
		return searchFilesDisplay != null ? searchFilesDisplay : new ArrayList<SearchFileBean>(0);
	}

	public SearchDirBean[] getSearchDirsDisplay()
	{
		// Goes through getSearchDirDisplayList(), so a null display list yields a zero-length
		// array.
		List<SearchDirBean> dirs= getSearchDirDisplayList();
		return dirs.toArray(new SearchDirBean[dirs.size()]);
	}

	public void setSearchDirsDisplay(List<SearchDirBean> searchDirsDisplay)
	{
		this.searchDirsDisplay= searchDirsDisplay;
	}

	public List<SearchDirBean> getSearchDirDisplayList()
	{
		return searchDirsDisplay != null ? searchDirsDisplay : new ArrayList<SearchDirBean>(0);
	}

	public void setShowAdvancedOption(boolean showAdvancedOption)
	{
		this.showAdvancedOption= showAdvancedOption;
	}

	public boolean getShowAdvancedOption()
	{
		return showAdvancedOption;
	}

	public void setStatus(String status)
	{
		this.status= status;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * May store null; getHome() turns that into "" on the next read.
	 */
	public void setHome(String home)
	{
		this.home= home;
	}

	public String getHome()
	{
		// Stores "" in place of null, so later reads see the stored empty string as well.
		if(home == null)
		{
			home= "";
		}
		return home;
	}

	/**
	 * Returns the same flag as getShowUndelete(): the check boxes appear only in undelete mode.
	 */
	public boolean getShowCheckBox()
	{
		return showUndelete;
	}

	public void setBackupSetType( String backupSetType )
	{
		this.backupSetType= backupSetType;
	}

	public String getBackupSetType()
	{
		return backupSetType;
	}

	/**
	 * Keys shorter than 19 chars come back unchanged. Otherwise chars 11, 12, 14, 15, 17 and 18
	 * become '-', e.g. "ABCDEFGHIJKLMNOPQRS" -> "ABCDEFGHIJK--N--Q--".
	 */
	static String getOBMJobAlias(String key)
	{
		// key must be non-null, since new StringBuffer(key) throws NullPointerException before the
		// length check is reached.
		StringBuffer buf= new StringBuffer(key);
		if (key.length() < 19) return key;

		buf.setCharAt(11, '-');
		buf.setCharAt(12, '-');
		buf.setCharAt(14, '-');
		buf.setCharAt(15, '-');
		buf.setCharAt(17, '-');
		buf.setCharAt(18, '-');

		return buf.toString();
	}

	/**
	 * Keys shorter than 18 chars come back unchanged. The length check keeps indices up to 17
	 * valid after the insert. A space goes in at 10, then original chars 10, 13 and 16 are
	 * replaced and the result is cut to 18 chars: "ABCDEFGHIJKLMNOPQR" -> "ABCDEFGHIJ (LM:OP)".
	 */
	static String getJobAlias(String key)
	{
		StringBuffer buf= new StringBuffer(key);
		if (key.length() < 18) return key;

		// The insert shifts every original char right by one, so setCharAt(11), (14) and (17) hit
		// original indices 10, 13 and 16; a 19-char key "ABCDEFGHIJKLMNOPQRS" becomes 20 chars and
		// the substring drops its trailing R and S.
		buf.insert(10, ' ');
		buf.setCharAt(11, '(');
		buf.setCharAt(14, ':');
		buf.setCharAt(17, ')');

		return buf.substring(0,18);
	}

	/**
	 * Same layout as getJobAlias, with the digits masked: "ABCDEFGHIJKLMNOPQR" -> "ABCDEFGHIJ
	 * (--:--)".
	 */
	static String getJobAliasNoTime(String key)
	{
		StringBuffer buf= new StringBuffer(key);
		if (key.length() < 18) return key;
		
		// After the insert, indices 12, 13, 15 and 16 hold original chars 11, 12, 14 and 15, and
		// these four become dashes.
		buf.insert(10, ' ');
		buf.setCharAt(11, '(');
		buf.setCharAt(12, '-');
		buf.setCharAt(13, '-');
		buf.setCharAt(14, ':');
		buf.setCharAt(15, '-');
		buf.setCharAt(16, '-');
		buf.setCharAt(17, ')');

		return buf.substring(0,18);
	}

	/**
	 * Has no length check: the key must be at least 5 chars, or setCharAt/substring throws
	 * StringIndexOutOfBoundsException. "ABCDEF" -> "AB:DE".
	 */
	static String getHourMinuteSecondAlias(String key)
	{
		StringBuffer buf= new StringBuffer(key);
		buf.setCharAt(2, ':');
		return buf.substring(0,5);
	}

	/**
	 * Also needs at least 5 chars. It always yields "--:--".
	 */
	static String getHourMinuteSecondAliasNoTime(String key)
	{
		StringBuffer buf= new StringBuffer(key);
		buf.setCharAt(0, '-');
		buf.setCharAt(1, '-');
		buf.setCharAt(2, ':');
		buf.setCharAt(3, '-');
		buf.setCharAt(4, '-');
		return buf.substring(0,5);
	}

	public String getLoginName()
	{
		return loginName;
	}
	
	public void setLoginName(String loginName)
	{
		this.loginName= loginName;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public void setPassword(String password)
	{
		this.password= password;
	}

	public String getSessionID()
	{
		return sessionID;
	}
	
	public void setSessionID(String sessionID)
	{
		this.sessionID= sessionID;
	}
	
	public String getBackupSetID()
	{
		return backupSetID;
	}
	
	public void setBackupSetID(String backupSetID)
	{
		this.backupSetID= backupSetID;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}
	
	public void setBackupSetName(String backupSetName)
	{
		this.backupSetName= backupSetName;
	}
	
	public String getBackupJob()
	{
		return backupJob;
	}

	/**
	 * A backupJob shorter than 18 chars is shown as-is.
	 */
	public String getBackupJobAlias()
	{
		return getJobAlias(backupJob);
	}
	
	public void setBackupJob(String backupJob)
	{
		this.backupJob= backupJob;
	}

	public String getUseJVM() {
		return useJVM;
	}

	public void setUseJVM(String useJVM) {
		this.useJVM = useJVM;
	}
	
	public String getDirectory()
	{
		return directory;
	}
	
	public void setDirectory(String directory)
	{
		this.directory= directory;
	}

	public String getLinkTarget()
	{
		return linkTarget;
	}
	
	public void setLinkTarget(String linkTarget)
	{
		this.linkTarget= linkTarget;
	}

	public String getURLDecodedLinkTarget()
	{
		// Decodes on each call and leaves linkTarget stored in encoded form.
		return UrlEncoder.urlDecode(linkTarget);
	}

	public String getEscDirectory()
	{
		return UnicodeEscape(UrlEncoder.urlDecode(directory));
	}

	private String UnicodeEscape(String str)
    {
        StringBuffer buffer = new StringBuffer("");
        // charAt walks UTF-16 units, so a char outside the Basic Multilingual Plane comes out as
        // two escapes, one per surrogate.
        for(int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            buffer.append("\\u");
            // Shifting by 12, 8, 4 and 0 and masking with 0xf takes the four hex digits from high
            // to low, e.g. 'é' (0x00E9) gives 0, 0, E, 9.
            buffer.append(hexValue(c >> 12 & 0xf));
            buffer.append(hexValue(c >> 8 & 0xf));
            buffer.append(hexValue(c >> 4 & 0xf));
            buffer.append(hexValue(c & 0xf));
        }

        return buffer.toString();
    }

	/**
	 * Callers mask with 0xf, so i is 0..15 here.
	 */
	private final char hexValue(int i)
    {
        char ac[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
                     'A', 'B', 'C', 'D', 'E', 'F'};
        if(i < 0) i += 16;
        return ac[i];
    }
	
	public ShowBackupFileForm$UpBean getUp()
	{
		return up;
	}
	
	public void setUp(ShowBackupFileForm$UpBean up)
	{
		this.up= up;
	}

	public ShowBackupFileForm$ParentBean[] getParentList()
	{
		List<ShowBackupFileForm$ParentBean> parents= getParents();
		return parents.toArray(new ShowBackupFileForm$ParentBean[parents.size()]);
	}
	
	public void setParentList(List<ShowBackupFileForm$ParentBean> parentList)
	{
		this.parentList= parentList;
	}
	
	/**
	 * Substitutes an empty list only for the caller; parentList itself stays null.
	 */
	public List<ShowBackupFileForm$ParentBean> getParents()
	{
		// Never returns null, which the array getter relies on.
		return parentList != null ? parentList : new ArrayList<ShowBackupFileForm$ParentBean>(0);
	}

	public List<ShowBackupFileForm$FileBean> getFilesList()
	{
		return files != null ? files : new ArrayList<ShowBackupFileForm$FileBean>(0);
	}

	public ShowBackupFileForm$FileBean[] getFiles()
	{
		List<ShowBackupFileForm$FileBean> files= getFilesList();
		return files.toArray(new ShowBackupFileForm$FileBean[files.size()]);
	}
	
	public void setFiles(List<ShowBackupFileForm$FileBean> files)
	{
		this.files= files;
	}

	/**
	 * Unlike getFilesList(), returns the field as is, so it is null after setDirs(null).
	 */
	public List<ShowBackupFileForm$DirBean> getDirsList()
	{
		return dirs;
	}

	public ShowBackupFileForm$DirBean[] getDirs()
	{
		// Calls toArray on the field with no null check, so dirs must be non-null here.
		return dirs.toArray(new ShowBackupFileForm$DirBean[dirs.size()]);
	}
	
	public void setDirs(List<ShowBackupFileForm$DirBean> dirs)
	{
		this.dirs= dirs;
	}
	
	public ShowBackupFileForm$BackupSetBean[] getBackupSets()
	{
		// A null backupSets gives a zero-length array; getBackupJobs() below does the same for
		// jobs.
		List<ShowBackupFileForm$BackupSetBean> set= backupSets != null ? backupSets : new ArrayList<ShowBackupFileForm$BackupSetBean>(0);
		return set.toArray(new ShowBackupFileForm$BackupSetBean[set.size()]);
	}

	public void setBackupSets(List<ShowBackupFileForm$BackupSetBean> backupSets)
	{
		this.backupSets= backupSets;
	}
	
	public ShowBackupFileForm$BackupJobBean[] getBackupJobs()
	{
		List<ShowBackupFileForm$BackupJobBean> set= backupJobs != null ? backupJobs : new ArrayList<ShowBackupFileForm$BackupJobBean>(0);
		return set.toArray(new ShowBackupFileForm$BackupJobBean[set.size()]);
	}
	
	public void setBackupJobs(List<ShowBackupFileForm$BackupJobBean> backupJobs)
	{
		this.backupJobs= backupJobs;
	}

	/**
	 * Returns the live field, so changes made through the Collection reach the form.
	 */
	public Collection<ShowBackupFileForm$PointInTimeJobsBean> getPointInTimeJobs()
	{
		return pointInTimeJobs;
	}
	
	public void setPointInTimeJobs(ArrayList<ShowBackupFileForm$PointInTimeJobsBean> pointInTimeJobs)
	{
		this.pointInTimeJobs= pointInTimeJobs;
	}
	
	public String getPointInTimeJob()
	{
		return pointInTimeJob;
	}
	
	public void setPointInTimeJob(String pointInTimeJob)
	{
		this.pointInTimeJob= pointInTimeJob;
	}
	
	public String getPointInTimeYearMonthDay()
	{
		return pointInTimeYearMonthDay;
	}
	
	public void setPointInTimeYearMonthDay(String pointInTimeYearMonthDay)
	{
		this.pointInTimeYearMonthDay= pointInTimeYearMonthDay;
	}
	
	public String getPointInTimeHourMinuteSecond()
	{
		return pointInTimeHourMinuteSecond;
	}
	
	public void setPointInTimeHourMinuteSecond(String pointInTimeHourMinuteSecond)
	{
		this.pointInTimeHourMinuteSecond= pointInTimeHourMinuteSecond;
	}

	public List<ShowBackupFileForm$PointInTimeYearMonthDayBean> getPointInTimeYearMonthDays()
	{
		return pointInTimeYearMonthDays;
	}

	
	public void setPointInTimeYearMonthDays(List<ShowBackupFileForm$PointInTimeYearMonthDayBean> pointInTimeYearMonthDays)
	{
		this.pointInTimeYearMonthDays= pointInTimeYearMonthDays;
	}

	public List<ShowBackupFileForm$PointInTimeHourMinuteSecondBean> getPointInTimeHourMinuteSeconds()
	{
		return pointInTimeHourMinuteSeconds;
	}
	
	public void setPointInTimeHourMinuteSeconds(List<ShowBackupFileForm$PointInTimeHourMinuteSecondBean> pointInTimeHourMinuteSeconds)
	{
		this.pointInTimeHourMinuteSeconds= pointInTimeHourMinuteSeconds;
	}

	public int getView()
	{
		return view;
	}
	
	public void setView(int view)
	{
		this.view= view;
	}

	public boolean getShowUndelete()
	{
		return showUndelete;
	}

	public void setShowUndelete(boolean showUndelete)
	{
		this.showUndelete= showUndelete;
	}

	/**
	 * Lists are emptied in place with clear(), so a list handed to a setter is emptied for its
	 * caller too. Search tables, paging, matching fields, sessionID and directory are left as they
	 * are.
	 */
	public void reset()
	{
		// The five lists cleared below must be non-null: clear() is called on each with no check,
		// unlike the getters.
		loginName= "";
		password= "";
		backupSetID= "";
		useJVM = "";
		backupSetName= "";
		backupJob= "";
		parentList.clear();
		backupSets.clear();
		backupJobs.clear();
		dirs.clear();
		files.clear();
		showUndelete= false;
		home= "";
		productName= "";
		// Sets flagV through flagAh back to false.
		this.flagV= false;
        this.flagW= false;
		this.flagX= false;
        this.flagY= false;
        this.flagZ= false;
        this.flagAa= false;
        this.flagAb= false;
        this.flagAc= false;
        this.flagAd= false;
    	this.flagAe= false;
    	this.flagAf= false;
    	this.flagAg= false;
    	this.flagAh= false;
    	// pendingText is declared with no initializer, so it is null until the first call here
    	// sets it to "".
    	pendingText= "";
    	pendingStatus= "";
	}
    
	/**
	 * Clears selection everywhere it is kept: set, job, dir and file beans, every entry of both
	 * search tables, and the search pages on display.
	 */
	public void uncheck()
	{
        // These loops, and the two display-list loops further down, also call methods on the lists
        // with no null check, so each list must be set.
        for(ShowBackupFileForm$BackupSetBean bs : backupSets)
        {
        	bs.setSelected(false);
        }
        for(ShowBackupFileForm$BackupJobBean bj : backupJobs)
        {
        	bj.setSelected(false);
        }
        for(ShowBackupFileForm$DirBean db: dirs)
        {
        	db.setSelected(false);
        }
        for(ShowBackupFileForm$FileBean fb: files)
        {
        	fb.setSelected(false);
        }

        // The search tables exist only after createSearchList(), hence the null checks.
        if(searchFileList != null)
        {
			// BlockDB2 hands back a raw Iterator; the cast holds because createFileBDB() builds
			// this table with SearchFileBean as its value class.
			for(Iterator iterator= searchFileList.iterateAll(); iterator.hasNext();)
			{
				((SearchFileBean)iterator.next()).setSelected(false);
			}
		}
		
		for(SearchFileBean sfb : searchFilesDisplay)
		{
			sfb.setSelected(false);
		}

        if(searchDirList != null)
		{
			for(Iterator iterator= searchDirList.iterateAll(); iterator.hasNext();)
			{
				((SearchDirBean)iterator.next()).setSelected(false);
			}
		}
		
		for(SearchDirBean sdb: searchDirsDisplay)
		{
			sdb.setSelected(false);
		}
	}
    
	private void jbInit() { }

	public void setShowSize(long showSize)
	{
		this.showSize= showSize;
	}

	public long getShowSize()
	{
		return this.showSize;
	}

	/**
	 * Paging values are stored as given; nothing here keeps pageStart, pageStop, pageCurrent,
	 * firstPage, lastPage and showSize consistent, so the code that sets them must.
	 */
	public void setPageStart(long pageStart)
	{
		this.pageStart= pageStart;
	}
	
	public long getPageStart()
	{
		return this.pageStart;
	}

	public void setPageStop(long pageStop)
	{
		this.pageStop= pageStop;
	}

	public long getPageStop()
	{
		return this.pageStop;
	}

	public void setIndex(long index)
	{
		this.index= index;
	}

	public long getIndex()
	{
		return this.index;
	}

	public void setKeep(String keep)
	{
		this.keep= keep;
	}

	public String getKeep()
	{
		return this.keep;
	}

	public void setFirstPage(long first)
	{
		this.firstPage= first;
	}

	public long getFirstPage()
	{
		return this.firstPage;
	}

	public void setLastPage(long last)
	{
		this.lastPage= last;
	}

	public long getLastPage()
	{
		return this.lastPage;
	}

	public void setHasPrev(boolean hasPrev)
	{
		this.hasPrev= hasPrev;
	}

	public boolean getPrev()
	{
		return this.hasPrev;
	}

	public void setHasNext(boolean hasNext)
	{
		this.hasNext= hasNext;
	}

	public boolean getNext()
	{
		return this.hasNext;
	}

	public void setPageCurrent(long page)
	{
		this.pageCurrent= page;
	}

	public long getPageCurrent()
	{
		return this.pageCurrent;
	}
	/**
	 * Unlike hasNext and hasPrev, this flag pairs setHasLast() with getHasLast(), so a view reads
	 * it as property "hasLast".
	 */
	public void setHasLast(boolean hasLast)
	{
		this.hasLast = hasLast;
	}

	public boolean getHasLast()
	{
		return this.hasLast;
	}
	/**
	 * Deletes every file listed under tempDir2, not only the tables made by this form. It returns
	 * early when the listing is null or empty. A failed delete (FileSystemException) goes to the caller
	 * (the log-removal jobs catch IOException).
	 */
	public static void deleteSFT() throws java.io.IOException {
		List<FileInfo2> fileInfoLst=ServerConfig.getLfsManager().listFiles(ServerConfig.tempDir2.getAbsolutePath());
		if( fileInfoLst==null ||(fileInfoLst!=null && fileInfoLst.isEmpty())){
			return;
		}
		// Each entry's own path goes back to the same LFS manager that listed it; an exception
		// ends the loop, so the files after the failing one stay on disk.
		for(FileInfo2 fileInfo:fileInfoLst)
		{
			ServerConfig.getLfsManager().deleteFile(fileInfo.getPath());
		}
	}
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * reset() sets flagV through flagAh back to false.
	 */
	private boolean flagV= false;
	private boolean flagW= false;
	private boolean flagX= false;
    private boolean flagY= false;
    private boolean flagZ= false;
    private boolean flagAa= false;
    private boolean flagAb= false;
    private boolean flagAc= false;
    private boolean flagAd= false;
    private boolean flagAe= false;
    private boolean flagAf= false;
    private boolean flagAg= false;
    private boolean flagAh= false;
    private boolean flagAi= false;

	private String pendingText;
	
	/**
	 * Starts as "", and reset() sets it to "" again.
	 */
	private String pendingStatus= "";
}
