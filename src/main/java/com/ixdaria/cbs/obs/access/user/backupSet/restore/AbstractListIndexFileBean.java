/*
 * Serves as the Struts form state for choosing restore files from a backup index: the selected
 * job, date and time with their option lists, a file explorer, selected and deselected backup
 * sources, filter settings, and Oracle and Tibero table lists. Candidate files of type R are
 * cached in two insertion-ordered maps keyed by string, an in-show map and an out-show map, and
 * getRestoreFile consults the in-show map before the out-show one. Struts calls reset before each
 * request populates the bean, which clears the checkbox-style flags. Subclasses supply clone(),
 * and clone(bean) copies this state onto another instance.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionMapping;

public abstract class AbstractListIndexFileBean<R extends FileItemBase<R>> extends EditTabsBean implements IConstant
{
	/**
	 * Setter methods are gathered once from the concrete ListIndexFileBean class rather than from
	 * this abstract class. getSetterMethods returns this same array for every instance and
	 * subclass.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListIndexFileBean.class);

	public static final String LATEST_RES_KEY                   = "jsp.obs.access.user.backupSets.Restore.Latest";

	/**
	 * The superclass is built with form use on, no tabs and no left, middle or right buttons,
	 * since every array below is empty.
	 */
	private static final boolean   USE_FORM = true;
	public static final TabInfo[]  TAB_LABELS   = new TabInfo[] { };
	private static final ButtonInfo[] LEFT_BUTTONS  = new ButtonInfo[] { };
	private static final ButtonInfo[] MID_BUTTONS   = new ButtonInfo[] { };
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] { };

	/**
	 * Holds the short name of an AbstractListIndexFileBean$Job constant by default, such as "job"
	 * for FILES_AS_OF_JOB.
	 */
	private String sJob;
	private String sDate;
	private String sTime;
	private List<SelectOption>    alJobList;
	private List<SelectOption>    alDateList;
	private List<SelectOption>    alTimeList;

	private ShowFileExplorerBean<R> showFileExplorer;

	private List<EditBackupSourceBean> alSelectedSource;
	private List<EditBackupSourceBean> alDeselectedSource;

	/**
	 * Both flags are set false by reset before each request populates the bean, so they are true
	 * only when the submitted request sets them.
	 */
	private boolean isChangeJob;
	private boolean isChangeTime;

	private boolean isShowFilter;                               // show filter user input
	/**
	 * No constructor sets this, so it is null until setAppliedFilter is called; reset also leaves
	 * it unchanged.
	 */
	private String  sAppliedFilter;                             // filter applied to the shown files

	/**
	 * Both maps keep insertion order. getRestoreFile looks in the in-show map first, so for a key
	 * present in both maps the in-show entry wins.
	 */
	private LinkedHashMap<String, R> hmOutShowRestoreFile;
	private LinkedHashMap<String, R> hmInShowRestoreFile;


	private String sFilterPattern;                              // filter pattern
	private List<SelectOption>    alFilterTypeList;             // filter types supported
	private String sFilterType;                                 // filter type selected
	private boolean isMatchCase;                                // true if case sensitive
	private String sFilterTarget;                               // filter target selected
	private List<SelectOption>    alFilterTargetList;           // filter targets supported
	private String sErrorMessage;
	private boolean showDeletedJobs;

	/**
	 * Initialised here rather than through a constructor argument, so every construction path gets
	 * empty lists. Field initialisers run right after the super call in the full constructor.
	 */
	private ArrayList<String> alOracleDBAllTbls = new ArrayList<String>();
	private Collection<TiberoTablespace> cTiberoDBAllTbls = new ArrayList<TiberoTablespace>();

	/*Methods*/
	@Override
	protected Method[] getSetterMethods() { return SETTER_METHODS; }

	/*Constructor*/
	public AbstractListIndexFileBean()
	{
		// Defaults the job to FILES_AS_OF_JOB's short name and leaves date and time empty. Every
		// list and map starts empty and every flag starts false.
		this(AbstractListIndexFileBean$Job.FILES_AS_OF_JOB.getName(),
			 "", "",
			 new ArrayList<SelectOption>(),
			 new ArrayList<SelectOption>(),
			 new ArrayList<SelectOption>(),
			 new ShowFileExplorerBean<R>(),
			 new ArrayList<EditBackupSourceBean>(),
			 new ArrayList<EditBackupSourceBean>(),
			 false,
			 false,
			 false,
			 new LinkedHashMap<String,R>(),
			 new LinkedHashMap<String,R>(),
			 "",
			 new ArrayList<SelectOption>(),
			 "",
			 false,
			 "",
			 new ArrayList<SelectOption>(),
			 false);
	}

	/**
	 * Runs the default setup first and then replaces only the job name, so all other state matches
	 * the no-argument constructor.
	 */
	public AbstractListIndexFileBean(String sJob)
	{
		this();
		this.sJob = sJob;
	}

	/**
	 * Stores each argument as given, keeping lists and maps by reference. The applied filter and
	 * error message are not parameters and start null.
	 */
	public AbstractListIndexFileBean(String sJob,
					   String sDate,
					   String sTime,
					   List<SelectOption> alJobList,
					   List<SelectOption> alDateList,
					   List<SelectOption> alTimeList,
					   ShowFileExplorerBean<R> showFileExplorer,
					   List<EditBackupSourceBean> alSelectedSource,
					   List<EditBackupSourceBean> alDeselectedSource,
					   boolean isChangeJob,
					   boolean isChangeTime,
					   boolean isShowFilter,
					   LinkedHashMap<String, R> hmOutShowRestoreFile,
					   LinkedHashMap<String, R> hmInShowRestoreFile,
					   String sFilterPattern,
					   List<SelectOption> alFilterTypeList,
					   String sFilterType,
					   boolean isMatchCase,
					   String sFilterTarget,
					   List<SelectOption> alFilterTargetList,
					   boolean showDeletedJobs)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.sJob = sJob;
		this.sDate = sDate;
		this.sTime = sTime;
		this.alJobList = alJobList;
		this.alDateList = alDateList;
		this.alTimeList = alTimeList;
		this.showFileExplorer = showFileExplorer;
		this.alSelectedSource = alSelectedSource;
		this.alDeselectedSource = alDeselectedSource;
		this.isChangeJob = isChangeJob;
		this.isChangeTime = isChangeTime;

		this.isShowFilter = isShowFilter;

		this.hmOutShowRestoreFile = hmOutShowRestoreFile;
		this.hmInShowRestoreFile = hmInShowRestoreFile;

		this.sFilterPattern = sFilterPattern;
		this.alFilterTypeList = alFilterTypeList;
		this.sFilterType = sFilterType;
		this.isMatchCase  = isMatchCase;
		this.sFilterTarget = sFilterTarget;
		this.alFilterTargetList = alFilterTargetList;

		this.showDeletedJobs = showDeletedJobs;

	}

	public String getJob() { return sJob; }
	public void setJob(String s) { sJob = s; }

	public String getDate() { return sDate; }
	public void setDate(String s) { sDate = s; }

	public String getTime() { return sTime; }
	public void setTime(String s) { sTime = s; }

	public List<SelectOption> getJobList() { return alJobList; }
	public void setJobList(List<SelectOption>  al) { alJobList = al; }

	public List<SelectOption> getDateList() { return alDateList; }
	public void setDateList(List<SelectOption>  al) { alDateList = al; }

	public List<SelectOption> getTimeList() { return alTimeList; }
	public void setTimeList(List<SelectOption>  al) { alTimeList = al; }

	public ShowFileExplorerBean<R> getShowFileExplorer() { return showFileExplorer; }
	public void setShowFileExplorer(ShowFileExplorerBean<R> showFileExplorer) { this.showFileExplorer = showFileExplorer; }

	public List<EditBackupSourceBean> getSelectedSource() { return alSelectedSource; }
	public void setSelectedSource(List<EditBackupSourceBean> al) { alSelectedSource = al; }

	public List<EditBackupSourceBean> getDeselectedSource() { return alDeselectedSource; }
	public void setDeselectedSource(List<EditBackupSourceBean> al) { alDeselectedSource = al; }

	public boolean isChangeJob() { return isChangeJob; }
	public void setChangeJob(boolean b) { isChangeJob = b; }

	public boolean isChangeTime() { return isChangeTime; }
	public void setChangeTime(boolean b) { isChangeTime = b; }

	public boolean isShowFilter() { return isShowFilter; }
	public void setShowFilter(boolean showFilter) { isShowFilter = showFilter; }

	public String getAppliedFilter() { return sAppliedFilter; }
	public void setAppliedFilter(String s) { sAppliedFilter = s; }
	/**
	 * Joins target, type, pattern and case flag with no separator. For example, target "name",
	 * type "regex", pattern "a.*" and true give "nameregexa.*true"; a null part appears as "null".
	 */
	public String getFilterKey() { return getFilterTarget() + getFilterType() + getFilterPattern() + isMatchCase(); }

	public String getFilterPattern() { return sFilterPattern; }
	public void setFilterPattern(String s) { sFilterPattern = s; }

	public List<SelectOption> getFilterTypeList() { return alFilterTypeList; }
	public void setFilterTypeList(List<SelectOption> al) { alFilterTypeList = al; }

	public String getFilterType() { return sFilterType; }
	public void setFilterType(String s) { sFilterType = s; }

	public boolean isMatchCase() { return isMatchCase; }
	public void setMatchCase(boolean b) { isMatchCase = b; }

	public String getFilterTarget() { return sFilterTarget; }
	public void setFilterTarget(String s) { sFilterTarget = s; }

	public void setFilterTargetList(List<SelectOption> al) { alFilterTargetList = al; }
	public List<SelectOption> getFilterTargetList() { return alFilterTargetList; }

	/**
	 * Does nothing when the map, key or item is null. Otherwise a repeated key replaces the
	 * earlier item but keeps that item's original position in the LinkedHashMap.
	 */
	public void addOutShowRestoreFile(String sKey, R z)
	{
		if (hmOutShowRestoreFile == null || sKey == null || z == null){ return; }
		hmOutShowRestoreFile.put(sKey, z);
	}

	public void addInShowRestoreFile(String sKey, R z)
	{
		if (hmInShowRestoreFile == null || sKey == null || z == null){ return; }
		hmInShowRestoreFile.put(sKey, z);
	}

	/**
	 * Returns null both for an unknown key and for a null key or map, so callers cannot tell these
	 * cases apart; the in-show getter behaves the same way.
	 */
	public R getOutShowRestoreFile(String sKey)
	{
		if (hmOutShowRestoreFile == null || sKey == null){ return null; }
		return hmOutShowRestoreFile.get(sKey);
	}

	public R getInShowRestoreFile(String sKey)
	{
		if (hmInShowRestoreFile == null || sKey == null){ return null; }
		return hmInShowRestoreFile.get(sKey);
	}

	/**
	 * Returns null, not an empty iterator, when the map is null, so callers must check before
	 * iterating. The iterator walks entries in insertion order over the live map.
	 */
	public Iterator<Map.Entry<String, R>> getAllInShowRestoreFiles()
	{
		if(hmInShowRestoreFile == null) {return null;}
		return hmInShowRestoreFile.entrySet().iterator();
	}

	/**
	 * Reports zero for a null map, the same as for an empty one.
	 */
	public int getInShowRestoreFilesSize()
	{
		if(hmInShowRestoreFile == null) {return 0;}
		return hmInShowRestoreFile.size();
	}

	/**
	 * For example, with key "a" only in the out-show map, the in-show lookup gives null and the
	 * out-show item is returned. If "a" is in both maps, the in-show item is returned and the
	 * other map is not checked.
	 */
	public R getRestoreFile(String sKey)
	{
		if (sKey == null){ return null; }

		FileItemBase<R> z = getInShowRestoreFile(sKey);
		if (z == null) { z = getOutShowRestoreFile(sKey); }
		return (R)z;
	}

	public void clearInShowRestoreFiles()
	{
		if (hmInShowRestoreFile != null){ hmInShowRestoreFile.clear(); }
	}

	public void clearOutShowRestoreFiles()
	{
		if (hmOutShowRestoreFile != null){ hmOutShowRestoreFile.clear(); }
	}

	/**
	 * Empties both caches, in-show first, and skips any null map. The map objects themselves are
	 * kept, so later add calls still work.
	 */
	public void clearAllRestoreFilesCache()
	{
		clearInShowRestoreFiles();
		clearOutShowRestoreFiles();
	}


	public String getErrorMessage() { return sErrorMessage; }
	public void setErrorMessage(String s) { sErrorMessage = s; }

	public boolean isShowDeletedJobs()
	{
		return showDeletedJobs;
	}

	public void setShowDeletedJobs(boolean showDeletedJobs)
	{
		this.showDeletedJobs = showDeletedJobs;
	}

	public ArrayList<String> getOracleDBAllTbls()
	{
		return alOracleDBAllTbls;
	}

	public void setOracleDBAllTbls(ArrayList<String> alOracleDBAllTbls)
	{
		this.alOracleDBAllTbls = alOracleDBAllTbls;
	}

	public Collection<TiberoTablespace> getTiberoDBAllTbls() {
		return cTiberoDBAllTbls;
	}

	public void setTiberoDBAllTbls(Collection<TiberoTablespace> tbls) {
		this.cTiberoDBAllTbls = tbls;
	}

	/**
	 * Struts calls reset before copying request parameters, and an unchecked box sends no
	 * parameter. These booleans are therefore cleared here so they read false unless the request
	 * sets them. Text fields and lists are left as they are.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// When an explorer is present, it resets itself with the same mapping and request.
		if (showFileExplorer != null) { showFileExplorer.reset(mapping, request); }
		setChangeJob(false);
		setChangeTime(false);
		setShowFilter(false);
		setMatchCase(false);
		setShowDeletedJobs(false);
	}

	/**
	 * Subclasses must return a full copy of their own type; clone(bean) falls back to it when
	 * given null.
	 */
	@Override
	public abstract AbstractListIndexFileBean<R> clone();

	/**
	 * Copies this bean's state onto aBean and returns aBean. Job, date, time, flags, filter
	 * settings, applied filter and error message are overwritten on aBean. Selected and deselected
	 * sources and the two restore-file maps are not copied, so aBean keeps its own.
	 */
	public AbstractListIndexFileBean<R> clone(AbstractListIndexFileBean<R> aBean)
	{
		if(aBean == null) { return clone(); }
		aBean.setJob(this.getJob());
		aBean.setDate(this.getDate());
		aBean.setTime(this.getTime());
		// Option lists are not simply replaced: each is built by CbsWebUtil.mergeSelectOptions
		// from this bean's list and aBean's current list.
		aBean.setJobList(CbsWebUtil.mergeSelectOptions(this.getJobList(), aBean.getJobList()));
		aBean.setDateList(CbsWebUtil.mergeSelectOptions(this.getDateList(), aBean.getDateList()));
		aBean.setTimeList(CbsWebUtil.mergeSelectOptions(this.getTimeList(), aBean.getTimeList()));
		// This bean's explorer must be non-null here; it copies its own state into aBean's
		// explorer rather than aBean receiving a reference to it.
		this.getShowFileExplorer().clone(aBean.getShowFileExplorer());
		aBean.setChangeJob(this.isChangeJob());
		aBean.setChangeTime(this.isChangeTime());

		aBean.setShowFilter(this.isShowFilter());
		aBean.setAppliedFilter(this.getAppliedFilter());

		aBean.setFilterPattern(this.getFilterPattern());
		aBean.setFilterTypeList(CbsWebUtil.mergeSelectOptions(this.getFilterTypeList(), aBean.getFilterTypeList()));
		aBean.setFilterType(this.getFilterType());
		aBean.setMatchCase(this.isMatchCase());
		aBean.setFilterTarget(this.getFilterTarget());
		aBean.setFilterTargetList(CbsWebUtil.mergeSelectOptions(this.getFilterTargetList(), aBean.getFilterTargetList()));
		aBean.setErrorMessage(this.getErrorMessage());

		aBean.setShowDeletedJobs(this.isShowDeletedJobs());

		// The Oracle and Tibero lists are copied into new ArrayLists, so adding or removing
		// entries on aBean does not affect this bean, though the entries themselves are shared. A
		// null list stays null.
		aBean.setOracleDBAllTbls(this.getOracleDBAllTbls() != null? new ArrayList<String>(this.getOracleDBAllTbls()) : null);
		aBean.setTiberoDBAllTbls(this.getTiberoDBAllTbls() != null? new ArrayList<TiberoTablespace>(this.getTiberoDBAllTbls()) : null);

		return aBean;
	}
}
