/*
 * Serves the backup-file explorer page: after checking the session and access rights, it fills a
 * ShowBackupFileForm and forwards to a Struts view. A request either shows the next page of a
 * running or finished background search kept in the session, or browses. Browsing lists the user's
 * backup sets, the jobs of one set, or one directory of a set in point-in-time (view 1), all-files
 * (view 2) or traditional (view 3) mode. Every directory listing uses one paging scheme: the form
 * index is 1-based, -1 asks for the last page, and page links come in blocks of ten. For MAPI-type
 * mail sets, directory display names are cached in an instance map that the breadcrumb builder
 * reads.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.BackupFileList;
import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.microsoft.ExchangeConstants;
import com.ixdaria.afc.microsoft.ExchangePathUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.NodeCursor;
import com.ixdaria.cbs.DefaultPathQueue;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.ServiceException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.DateSchedule;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.job.BackupFileFinder;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.BackupJobBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.BackupSetBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.ParentBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.PointInTimeHourMinuteSecondBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.PointInTimeYearMonthDayBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.UpBean;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Display the directory of the backup set of a user
 */

public class ShowBackupFile extends StrutsAction

{
	//Job name used when no point-in-time job is selected
	public static final String CURRENT_JOB = BfsManager.getCurrentJobName();

	/**
	 * Name-matching modes for the filter; each plain mode has a MatchCase twin, and canPassFilter
	 * compares the twins with case kept and the plain ones after lower-casing with the locale
	 * field.
	 */
	public static final String MATCH_EXACT = "exact";
	public static final String MATCH_EXACT_MATCH_CASE = "exactMatchCase";
	public static final String MATCH_CONTAINS = "contains";
	public static final String MATCH_CONTAINS_MATCH_CASE = "containsMatchCase";
	public static final String MATCH_START_WITH = "startWith";
	public static final String MATCH_START_WITH_MATCH_CASE = "startWithMatchCase";
	public static final String MATCH_END_WITH = "endWith";
	public static final String MATCH_END_WITH_MATCH_CASE = "endWithMatchCase";
	public static final String MATCH_APPLY_TO_FILE_DIR = "toFileDir";
	public static final String MATCH_APPLY_TO_FILE = "toFile";
	public static final String MATCH_APPLY_TO_DIR = "toDir";

	/**
	 * Sentinel form index meaning "show the last page"; it is passed unchanged as the fetch start
	 * to the BfsManager listing calls, and currentPage is then computed from the returned total.
	 */
	public static final int LAST_PAGE_IDX = -1;

	private Locale locale;
	private String useMatching = "";
	private String matchPattern = "";
	private String matchType = "";
	private String matchTarget = "";

	/**
	 * Resource key whose message labels the 24-00-00 entry placed at the top of the time list.
	 */
	public static final String LATEST = "jsp.system.manageUser.FileExplorer.Latest";
	
	/**
	 * Maps a directory's full path to its display name; getDirName and storeDisplayName fill it,
	 * getParentList reads it, and as an instance field its entries stay between calls on the same
	 * action object until the home branch clears it.
	 */
	HashMap displayNames = new HashMap();
	
	/**
	 * Authentication comes first: a normal session needs a user attribute, while the system
	 * session also needs a system LoginContext, and missing either forwards to the matching logon
	 * page. Any exception after that is logged against the user and shown on the failure forward.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		User tempU = (User) session.getAttribute("user");

		if (!ServerContext.getSystemSessionId().equals(session.getId()))
		{
			if (tempU == null)
			{
				removeCookie(request, response);
				// Both logon forwards first blank the obsLastVisitedLink cookie through
				// removeCookie.
				return getActionForward(mapping, "user-logon", request, response);
			}
		}
		else
		{
			if (tempU == null || session.getAttribute("system") == null)
			{
				removeCookie(request, response);
				return getActionForward(mapping, "system-logon", request, response);
			}
		}

		try
		{
			// The session user only supplies name and owner; the full record used by all listing
			// methods, with its backup sets, home directory and timezone, is reloaded from
			// DbsManager on every request.
			User user = ServerContext.getDbsManager().getUser(tempU.getName(), true, tempU.getOwner());
			String showAdvancedOption = request.getParameter("showAdvancedOption");
			GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();

			// A normal user is checked under its own group-policy identity; in the system session
			// the check uses the logged-in system account, which must also hold read on
			// OBS-MM-10003.
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (!canAccessBackupFile(request, gpm.getUserForGroupPolicy(user.getLongLoginName()), showAdvancedOption))
				{
					return getActionForward(mapping, "userCannotAccess", request, response);
				}
			}
			else
			{
				if (session.getAttribute("system") != null)
				{
					com.ixdaria.afc.cpf.User systemCpfUser = gpm.getUserForGroupPolicy( ( (LoginContext) session.getAttribute("system")).getUserName());

					if (!Util.canAccess(request, systemCpfUser, "OBS-MM-10003", "read")
						|| !canAccessBackupFile(request, systemCpfUser, showAdvancedOption))
					{
						return getActionForward(mapping, "systemCannotAccess", request, response);
					}
				}
			}

			ShowBackupFileForm showBackupFileForm = (ShowBackupFileForm) form;
			// Function areas come from the account actually logged in: the user itself, or the
			// system account in the system session, where non_admin system accounts also get
			// delete disabled.
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
				showBackupFileForm.setFunctionAreas(Util.getFunctionAreas(tempU.getLongLoginName()));
			else
			{
				LoginContext lc = (LoginContext) session.getAttribute("system");

				showBackupFileForm.setFunctionAreas(Util.getFunctionAreas(lc.getUserName()));
				showBackupFileForm.setDisableDelete(isNonAdminSystemUser(lc.getUserName()));
			}

			// The target user name comes from the request, or else from the form; naming anyone
			// other than the session user goes to the multiuser forward instead of listing.
			String tempUsername = request.getParameter("username");
			if (tempUsername == null || tempUsername.length() == 0)
			{
				tempUsername = showBackupFileForm.getLoginName();
			}
			if (tempUsername != null && tempUsername.length() > 0 && !tempU.getName().equals(tempUsername))
			{
				return getActionForward(mapping, "multiuser", request, response);
			}
			Resource r = null;

			// Only an explicit parameter changes the advanced flag: True in any case turns it on,
			// any other non-empty value turns it off, and absence keeps the form's previous value.
			if (showAdvancedOption != null && !"".equals(showAdvancedOption))
				showBackupFileForm.setShowAdvancedOption("True".equalsIgnoreCase(showAdvancedOption) ? true : false);
			// The show attribute is a one-shot flag: it is removed as soon as it is read, so only
			// the first request after it is set can land on the search results.
			boolean show = session.getAttribute("show") != null;
			if (show)
				session.removeAttribute("show");
			if (session.getAttribute("backupFileFinder") != null && show)
			{
				BackupFileSearcher sfs = ( (BackupFileFinder) session.getAttribute("backupFileFinder")).getSearcher();
				// Search results are shown only while the searcher reports searching or
				// finishedSearching as its current path; otherwise the request falls through to
				// normal browsing.
				if ("searching".equals(sfs.getCurrentPath()) || "finishedSearching".equals(sfs.getCurrentPath()))
				{
					showBackupFileForm.setStatus(sfs.getCurrentPath());
					showBackupFileForm.setSftDirs(sfs.getDirCache());
					showBackupFileForm.setSftFiles(sfs.getFileCache());
					long showSize = showBackupFileForm.getShowSize();
					// Same 1-based to 0-based conversion as browsing, but LAST_PAGE_IDX is not
					// special here: a form index of -1 or 0 both give page 0.
					long index = showBackupFileForm.getIndex() - 1;
					if (index < 0)
						index = 0;
					long currentPage = showBackupFileForm.getIndex() - 1;
					if (currentPage < 0)
						currentPage = 0;
					long startPage = getFirstPage(showBackupFileForm, currentPage);

					// Here lastPage holds the total number of search entries, files plus
					// directories, which getStopPage and getLastPage then turn into page numbers.
					long lastPage = getTotalSearchSize(showBackupFileForm.getSearchFileList(), showBackupFileForm.getSearchDirList());

					long stopPage = getStopPage(showBackupFileForm, index, startPage, lastPage, showSize);

					// The paging fields are written back the same way the directory listings write
					// them.
					showBackupFileForm.setIndex(index);
					showBackupFileForm.setPageStart(startPage);
					showBackupFileForm.setPageCurrent(currentPage);
					showBackupFileForm.setPageStop(stopPage);
					showBackupFileForm.setShowSize(showSize);

					showBackupFileForm.setLastPage(getLastPage(lastPage, showSize));
					// The start argument is an entry offset, not a page number: index 2 with
					// showSize 20 starts at entry 40.
					setDisplaySearch(showBackupFileForm, showBackupFileForm.getSearchDirList(), showBackupFileForm.getSearchFileList(), index
						* showSize, showSize, getLocale(request));

					return getActionForward(mapping, "search", request, response);
				}
			}

			String home = showBackupFileForm.getHome();
			String backupSetID = showBackupFileForm.getBackupSetID();
			String backupJob = showBackupFileForm.getBackupJob();
			String directory = showBackupFileForm.getDirectory();

			//Get filter condition
			String useMatching = showBackupFileForm.getUseMatching();
			String matchType = showBackupFileForm.getMatchType();
			String matchPattern = showBackupFileForm.getMatchPattern();
			String matchTarget = showBackupFileForm.getMatchTarget();
			// The request locale is handed to the filter along with the pattern, type and target.
			Locale locale = getLocale(request);

			BackupFileFilter bff = null;
			//Apply the filter only when matching is set to F and the advanced option is shown
			if ("F".equals(useMatching) && showBackupFileForm.getShowAdvancedOption())
			{
				// The filter also receives the form's backup-set type; the plain BackupFileFilter
				// below is still passed on, so the listings never get a null filter.
				bff = new BackupFileFilter(true, matchPattern, matchType, matchTarget, locale, showBackupFileForm.getBackupSetType());
			}
			else
			{
				bff = new BackupFileFilter();
			}

			// Replace the backslash separators before the directory is decoded
			directory = StringUtil.StringReplace(directory, "\\", ExchangeConstants.MAPI_SEPARATOR );
			// The form index is 1-based; LAST_PAGE_IDX passes through as -1, and anything else
			// becomes 0-based with a floor of 0, so 3 becomes 2 and 0 stays 0.
			long index = 0;
			if (showBackupFileForm.getIndex() == LAST_PAGE_IDX)
			{
				index = LAST_PAGE_IDX;
			}
			else
			{
				index = showBackupFileForm.getIndex() - 1;
				// if a user change 1 to 0, the index will be negative
				if (index < 0)
					index = 0;
			}

			// Home Y always restarts at the first page and drops the chosen point-in-time job.
			if (home != null && home.compareTo("Y") == 0)
			{
				index = 0;
				showBackupFileForm.setIndex(index);
				showBackupFileForm.setPointInTimeJob("");
			}

			//calculate next page
			if (showBackupFileForm.getKeep().equals("Y"))
				showBackupFileForm.setKeep("N");
			else
			{
				// Only a request whose keep flag was Y keeps its page, and the flag is set back to
				// N after use; any other value returns to page 0, so each paging request must
				// carry keep=Y again.
				index = 0;
				showBackupFileForm.setIndex(index);
			}

			// In the all-files view the incoming job is cleared along with the point-in-time job,
			// so the job is rebuilt below from the day and time selectors.
			if (home == null && showBackupFileForm.getView() == 2)
			{
				backupJob = "";
				showBackupFileForm.setPointInTimeJob("");
			}

			//Check user request with invalid page number 
			if (index != LAST_PAGE_IDX)
			{
				// Page 0 or below clears the page fields and hasNext before listing; the listing
				// methods set them again from the fetched count.
				if (index <= 0)
				{
					showBackupFileForm.setPageCurrent(0);
					showBackupFileForm.setFirstPage(0);
					showBackupFileForm.setLastPage(0);
					showBackupFileForm.setHasNext(false);
				}
			}
			
			// Home null or empty means normal browsing; any other home value lands in the last
			// branch, which shows the set list and forgets the point-in-time choice and the cached
			// display names.
			if (home == null || home.equals("")) //default view
			{
				if (showBackupFileForm.getView() == 1)
				{
					if (backupSetID == null)
						backupSetID = showBackupFileForm.getBackupSetID();
					// An empty set ID shows the set list; the ID must be non-null at this point,
					// since equals is called on it.
					if (backupSetID.equals("")) //point in time view - list backup set screen
					{
						listBackupSet(user, showBackupFileForm);
						return getActionForward(mapping, "success", request, response);
					}
					else
					{
						if (backupJob == null || backupJob.equals(""))
						{
							// Without an explicit job, the name is built as day + "-" + time from
							// the point-in-time selectors; when both are empty this gives "-",
							// which maps to CURRENT_JOB.
							backupJob = showBackupFileForm.getPointInTimeYearMonthDay() + "-"
								+ showBackupFileForm.getPointInTimeHourMinuteSecond();
						}
						if (backupJob.equals("-"))
						{
							backupJob = ShowBackupFile.CURRENT_JOB;
						}
						// The directory is URL-decoded after the separator replacement above; when
						// it is null, the form's directory is used as stored.
						listBackupDir(user, showBackupFileForm, backupSetID, backupJob, (
							(directory == null) ? showBackupFileForm.getDirectory() : UrlCodec.decode(directory)), bff, request);

						return getActionForward(mapping, "success", request, response);
					}
				}
				else if (showBackupFileForm.getView() == 2)
				{
					if (backupSetID == null)
						backupSetID = showBackupFileForm.getBackupSetID();
					if (backupSetID.equals("")) //all files view - list backup set screen
					{
						listBackupSet(user, showBackupFileForm);
						return getActionForward(mapping, "success", request, response);
					}
					else
					{
						if (backupJob == null || backupJob.equals(""))
						{
							backupJob = showBackupFileForm.getPointInTimeYearMonthDay() + "-"
								+ showBackupFileForm.getPointInTimeHourMinuteSecond();
						}
						if (backupJob.equals("-"))
						{
							backupJob = ShowBackupFile.CURRENT_JOB;
						}
						listBackupDir(user, showBackupFileForm, backupSetID, backupJob, (
							(directory == null) ? showBackupFileForm.getDirectory() : UrlCodec.decode(directory)), bff, request);

						return getActionForward(mapping, "success", request, response);
					}
				}
				else
				{
					// Traditional view (and any other view number) picks the level by what is set:
					// a job lists a directory, a set alone lists its jobs, and neither lists the
					// sets.
					if (backupJob != null && !backupJob.equals(""))
					{
						listBackupDir(user, showBackupFileForm, backupSetID, backupJob, (
							UrlCodec.decode(directory)), bff, request);
					}
					else if (backupSetID != null && !backupSetID.equals(""))
					{
						listBackupJob(user, showBackupFileForm, backupSetID);
					}
					else
					{
						// The fallback re-reads the form fields; here the directory is used
						// without the backslash replacement and URL decoding applied above.
						backupSetID = showBackupFileForm.getBackupSetID();
						backupJob = showBackupFileForm.getBackupJob();
						directory = showBackupFileForm.getDirectory();
						if (backupJob != null && !backupJob.equals(""))
						{
							listBackupDir(user, showBackupFileForm, backupSetID, backupJob, directory, bff, request);
						}
						else if (backupSetID != null && !backupSetID.equals(""))
						{
							listBackupJob(user, showBackupFileForm, backupSetID);
						}
						else
						{
							listBackupSet(user, showBackupFileForm);
						}
					}
					return getActionForward(mapping, "success", request, response);
				}
			}
			else //home button on point in time view
			{
				// The day and time selectors are blanked so that the next point-in-time visit
				// picks defaults again in setPointInTimeJobs.
				listBackupSet(user, showBackupFileForm);
				showBackupFileForm.setPointInTimeYearMonthDay("");
				showBackupFileForm.setPointInTimeHourMinuteSecond("");
				displayNames.clear();

				return getActionForward(mapping, "success", request, response);
			}
		}
		catch (Exception e)
		{
			// Failures are logged under the user's name with its owner suffix, and the exception
			// message itself is used as the message key on the failure page.
			ActionMessages errors = new ActionMessages();
			ServerContext.getUserAccessManager();
			String userName = UserAccessManager.appendOwnerSuffix(tempU.getName(), tempU.getOwner());
			ServerContext.getSystemLog().logError(e, userName, "", SystemLog.Type.GUIConfigError);
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			saveErrors(request, errors);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Lists the sets found in the user's home directory, keeping only IDs that the user's
	 * configuration still knows, sorted with tertiaryOrderComparator.
	 */
	private void listBackupSet(User user, ShowBackupFileForm form) //a list of backup set
	{
		// form.reset clears the previous listing first, which is why every list method then sets
		// the login name, password and product name again.
		form.reset();
		form.setLoginName(user.getName());
		form.setPassword(user.getPassword());
		form.setProductName(user.getClientType().toLowerCase());
		BfsManager bfsManager = ServerContext.getBfsManager();

		Collection coll = bfsManager.listBackupSetIds(user.getHomeDir());
		ArrayList backupSets = new ArrayList(coll.size());
		for (Iterator it = coll.iterator(); it.hasNext();)
		{
			String iBackupSetID = (String) it.next();
			BackupSet bs = user.getBackupSet(iBackupSetID);
			if (bs == null) // no backup set for this ID
				continue;
			backupSets.add(new BackupSetBean(iBackupSetID, bs.getName()));
		}
		Collections.sort(backupSets, CbsComparators.tertiaryOrderComparator);
		form.setBackupSets(backupSets);
		form.setUp(new UpBean("", "", ""));
	}

	/**
	 * Lists the job names stored for one set, each used as both value and label; the set name and
	 * type stay unset if the set is no longer configured for the user.
	 */
	private void listBackupJob(User user, ShowBackupFileForm form, String backupSetID) //a list of backup job
	{
		form.reset();
		form.setLoginName(user.getName());
		form.setPassword(user.getPassword());
		form.setProductName(user.getClientType().toLowerCase());
		form.setBackupSetID(backupSetID);
		BackupSet bs = user.getBackupSet(backupSetID);
		if (bs != null)
		{
			form.setBackupSetName(bs.getName());
			form.setBackupSetType(bs.getType());
		}

		ArrayList backupJobs = new ArrayList();
		BfsManager bfsManager = ServerContext.getBfsManager();
		String iBackupJob;
		for (Iterator it = bfsManager.listBackupJobs(user.getHomeDir(), backupSetID).iterator(); it.hasNext();)
		{
			iBackupJob = (String) it.next();
			backupJobs.add(new BackupJobBean(iBackupJob, iBackupJob));
		}
		Collections.sort(backupJobs, CbsComparators.tertiaryOrderComparator);
		form.setBackupJobs(backupJobs);

		form.setUp(new UpBean("", "", ""));
	}

	/**
	 * Common entry for directory listings: fills the set details, builds the point-in-time day and
	 * time selectors, then dispatches on the view number; a view outside 1 to 3 leaves dirs and
	 * files as reset.
	 */
	private void listBackupDir(User user, ShowBackupFileForm form, String backupSetID, String backupJob,
		String directory, BackupFileFilter bff, HttpServletRequest request) throws DbsException, IOException
	{
		form.reset();
		form.setLoginName(user.getName());
		form.setPassword(user.getPassword());
		form.setProductName(user.getClientType().toLowerCase());
		form.setBackupSetID(backupSetID);
		BackupSet bs = user.getBackupSet(backupSetID);
		if (bs != null)
		{
			form.setBackupSetName(bs.getName());
			form.setBackupSetType(bs.getType());
		}

		form.setBackupJob(backupJob);
		if (bs != null)
			form.setBackupSetType(bs.getType());

		// The selectors are built for every view, and this throws an IOException when the set is
		// not configured for the user.
		setPointInTimeJobs(user, form, backupSetID, request);

		// A non-empty decoded link target replaces the directory, so following a link opens the
		// link's target instead of the directory passed in.
		String linkTarget = form.getURLDecodedLinkTarget();
		if (linkTarget != null && linkTarget.length() > 0)
			directory = linkTarget;

		if (form.getView() == 1)
		{
			form.setPointInTimeJob(backupJob);
			listDirPointInTime(user, form, backupSetID, backupJob, directory, bff);
		}
		else if (form.getView() == 2)
		{
			listDirAllFiles(user, form, backupSetID, backupJob, directory, bff);
		}
		else if (form.getView() == 3)
		{
			listDirTraditional(user, form, backupSetID, backupJob, directory, bff);
		}

		// Undelete is offered only in the traditional view and only on a job other than
		// CURRENT_JOB.
		setShowUndelete(form);
	}

	/**
	 * Lists one page of a directory as of backupJob, turning each BackupFile into a DirBean or
	 * FileBean, then sets paging, the breadcrumb, the up link and the mail-folder flags on the
	 * form.
	 */
	private void listDirPointInTime(User user, ShowBackupFileForm form, String backupSetID, String backupJob,
		String directory, BackupFileFilter bff) throws IOException
	{
		ArrayList dirs = new ArrayList();
		ArrayList files = new ArrayList();
		BackupFile bf = null;
		BackupFileList bfl;

		String iFullPath = null;
		String iName = null;
		String iBackupJob = null;
		long iFileSize = 0;
		long iOriginalFileSize = 0;
		String iLastModified = null;
		Date iLastModifiedDate = null;
		String iTimezone = null;
		String iInBackupJob = null;
		String iType = null;
		String iFullBackupJob = null;
		
		String iEx_mail_from = null;
		String iEx_mail_to = null;
		String iEx_mail_subject = null;
		String iEx_mail_received_date = null;
		String iEx_mail_sent_date = null;
		
		boolean isPastSnapshot = false;
		
		long actualFileSize = 0l;
		
		long index = 0;

		BfsManager bfsManager = ServerContext.getBfsManager();

		long showSize = form.getShowSize();
		if (form.getIndex() == LAST_PAGE_IDX)
		{
			index = LAST_PAGE_IDX;
		}
		else
		{
			index = form.getIndex() - 1;
			if (index < 0)
			{
				index = 0;
			}
		}
		// Entries are fetched from index * showSize: page index 2 with showSize 50 starts at entry
		// 100; for the last page, -1 is passed as the start.
		long fetchStart = 0;
		if (index == LAST_PAGE_IDX)
		{
			fetchStart = LAST_PAGE_IDX; //always -1 in this case
		}
		else
		{
			fetchStart = index * showSize;
		}
		// Only showSize entries are requested; the number used for paging comes back separately as
		// the list's total count.
		bfl = bfsManager.listPointInTimeFiles(user.getHomeDir(), backupSetID, backupJob, directory, bff, fetchStart, showSize, "", false);

		for (Iterator it1 = bfl.getBackupFiles().iterator(); it1.hasNext();)
		{
			bf = (BackupFile) it1.next();

			if (bf.isDir())
			{
				iFullPath = bf.getFullPath();
				iName = bf.getName();
				if (iName == null || iName.equals("")) // got '\' or '/'
					iName = iFullPath;

				// get display name
				iName = getDirName(user, backupSetID, iFullPath, bf, iName);
				
				dirs.add(new ShowBackupFileForm.DirBean(iFullPath, iName, getTargetPath(bf)));
			}
			else if (bf.isFile())
			{
				final int oneHour = 1000 * 60 * 60;
				iFullPath = bf.getFullPath();
				iName = bf.getName();
				iBackupJob = bf.getBackupJob();
				// The shown size is the stored file size minus a fixed 8 * 192; the original size
				// is kept separately in the bean.
				iFileSize = bf.getFileSize() - (8 * 192);
				iOriginalFileSize = bf.getOriginalFileSize();
				iLastModified = bf.getLastModified();
				// lastModified must be numeric; a non-numeric value throws NumberFormatException
				// out of the listing.
				long lastModified = Long.parseLong(iLastModified);
				iTimezone = user.getTimezone();
				iInBackupJob = bf.getInBackupJob();
				iType = bf.getType();
				iFullBackupJob = bf.getFullBackupJob();
				
				// In this view the mail header fields are defaulted to empty strings, so the bean
				// never gets a null from, to or subject.
				iEx_mail_from = bf.getExMailFrom();
				if (iEx_mail_from == null)
					iEx_mail_from = "";
				
				iEx_mail_to = bf.getExMailTo();
				if (iEx_mail_to == null)
					iEx_mail_to = "";
				
				iEx_mail_subject = bf.getExMailSubject();
				if (iEx_mail_subject == null)
					iEx_mail_subject = "";
				
				iEx_mail_received_date = bf.getExMailRecievedDate();
				iEx_mail_sent_date = bf.getExMailSentDate();
				
				// Received and sent dates are stored as epoch-millisecond strings and formatted as
				// yyyy-MM-dd (HH:mm:ss) in the user's language and timezone, but only when the
				// form's set type equals the MAPI mail type string.
				if ("Microsoft Exchange Mail (MAPI)".equals(form.getBackupSetType()))
				{
					if (iEx_mail_received_date != null && !"".equals(iEx_mail_received_date))
					{
						iEx_mail_received_date = DateUtil.formatDate(
							new Date(Long.parseLong(iEx_mail_received_date)), "yyyy-MM-dd (HH:mm:ss)",
							new Locale(user.getLanguage()), DateUtil.getTimeZone(iTimezone));
					}

					if (iEx_mail_sent_date != null && !"".equals(iEx_mail_sent_date))
					{
						iEx_mail_sent_date = DateUtil.formatDate(
							new Date(Long.parseLong(iEx_mail_sent_date)), "yyyy-MM-dd (HH:mm:ss)",
							new Locale(user.getLanguage()), DateUtil.getTimeZone(iTimezone));
					}
				}
				
				isPastSnapshot = isPastSnapshot(bf, user, backupSetID);
				
				// Values above 19700000000000000 are read as 17-digit yyyyMMddHHmmssSSS strings in
				// the user's timezone, smaller ones as epoch milliseconds; a string that parses to
				// null aborts the whole listing with an IOException.
				if (lastModified > 19700000000000000l)
				{
					TimeZone timezone = DateUtil.getTimeZone(iTimezone);
					iLastModifiedDate = DateUtil.parseDate(iLastModified, "yyyyMMddHHmmssSSS", Locale.US,
						timezone);
					if (iLastModifiedDate == null)
					{
						throw new IOException(
							"[www.user.ShowBackupFile.listDirPointInTime] Null pointer exception for DateUtil.StringToDate");
					}
				}
				else
				{
					iLastModifiedDate = new Date(lastModified);
				}
				// For MAPI-type sets the row name is the base name of the full path instead of the
				// stored name.
				if (user.getBackupSet(backupSetID).isExMailMapiType())
				{
					iName = PlatformFileUtil.getBaseName(iFullPath);
				}
				try
				{
					// A missing or non-numeric actual size shows as 0 rather than failing, since
					// Long.parseLong throws NumberFormatException for both null and bad digits.
					actualFileSize = Long.parseLong(bf.getActualOrgFileSize());
				}
				catch (NumberFormatException nfe)
				{
					actualFileSize = Long.parseLong("0");
				}
				String tempType = iType;
				// For LD entries the shown type is the last character of the link target, so a
				// target ending in F shows as F.
				if ("LD".equals(iType))
				{
					String target = bf.getTarget();
					tempType = target.substring(target.length() - 1);
				}
				
				files.add(new ShowBackupFileForm.FileBean(iFullPath, iName, iFileSize,
					iLastModifiedDate, iOriginalFileSize, iTimezone, iBackupJob, iInBackupJob, iType, iFullBackupJob,
					iEx_mail_from, iEx_mail_to, iEx_mail_subject, iEx_mail_received_date, iEx_mail_sent_date, isPastSnapshot, tempType, actualFileSize, getTargetPath(bf)));
			}

		}
		// A negative total marks that a last page exists: the count is made positive for the page
		// arithmetic, and hasLast later forces hasNext on, overriding getStopPage.
		long count = bfl.getTotalCount();

		if (count < 0)
		{
			count = count * -1;
			form.setHasLast(true);
		}
		else
		{
			form.setHasLast(false);
		}

		long currentPage = 0;
		// For a last-page request the current page comes from the returned total, so 45 entries
		// with showSize 20 give page 2.
		if (form.getIndex() == LAST_PAGE_IDX)
		{
			currentPage = getLastPage(count, showSize);
		}
		else
		{
			currentPage = form.getIndex() - 1;
			if (currentPage < 0)
			{
				currentPage = 0;
			}
		}

		// startPage and stopPage bound the block of up to ten page links around currentPage; see
		// getFirstPage and getStopPage.
		long startPage = getFirstPage(form, currentPage);

		long stopPage = getStopPage(form, index, startPage, count, showSize);

		if (form.getHasLast())
			form.setHasNext(true);

		// The index is written back as the 0-based value, or as -1 for a last-page request.
		form.setIndex(index);
		form.setPageStart(startPage);
		form.setPageCurrent(currentPage);
		form.setPageStop(stopPage);
		form.setShowSize(showSize);
		
		// lastPage is computed from the positive count, so it agrees with the page chosen for a
		// last-page request.
		form.setLastPage(getLastPage(count, showSize));

		form.setDirs(dirs);
		form.setFiles(files);
		
		// check and store the display name for each of the directories if necessary
		storeDisplayName(user, backupSetID, backupJob, directory, bff, fetchStart, showSize, 1);
		
		// Runs after storeDisplayName so that the breadcrumb labels can use the names it has just
		// cached.
		form.setParentList(getParentList(directory, user.getBackupSet(backupSetID).isExMailMapiType()));

		String parent = BackupFile.getParent(directory);

		// Up link: no directory goes back to the set list, a top-level directory to the set with
		// no job, and deeper ones to the parent within the same job.
		if (directory == null || directory.equals(""))
		{
			form.setUp(new UpBean("", "", ""));
		}
		else
		{
			if (parent == null)
			{
				form.setUp(new UpBean(backupSetID, "", ""));
			}
			else
			{
				form.setUp(new UpBean(backupSetID, backupJob, parent));
			}
		}
		
		setExchangeMailBoxDir(form, directory, user.getBackupSet(backupSetID).isExMailMapiType());
	}

	/**
	 * All-files counterpart of listDirPointInTime: listAllFiles takes no job, checksum-pair and
	 * link-checksum files are left out of the rows, and mail header fields are passed on as
	 * returned.
	 */
	private void listDirAllFiles(User user, ShowBackupFileForm form, String backupSetID, String backupJob,
		String directory, BackupFileFilter bff) throws IOException
	{
		ArrayList dirs = new ArrayList();
		ArrayList files = new ArrayList();
		BackupFile bf = null;
		BackupFileList bfl;

		String iFullPath = null;
		String iName = null;
		String iBackupJob = null;
		long iFileSize = 0;
		long iOriginalFileSize = 0;
		String iLastModified = null;
		Date iLastModifiedDate = null;
		String iTimezone = null;
		String iInBackupJob = null;
		String iType = null;
		String iFullBackupJob = null;

		String iEx_mail_from = null;
		String iEx_mail_to = null;
		String iEx_mail_subject = null;
		String iEx_mail_received_date = null;
		String iEx_mail_sent_date = null;
		
		boolean isPastSnapshot = false;
		
		long actualFileSize = 0l;
		
		long index = 0;

		BfsManager bfsManager = ServerContext.getBfsManager();

		long showSize = form.getShowSize();
		if (form.getIndex() == LAST_PAGE_IDX)
		{
			index = LAST_PAGE_IDX;
		}
		else
		{
			index = form.getIndex() - 1;
			if (index < 0)
			{
				index = 0;
			}
		}
		long fetchStart = 0;
		if (index == LAST_PAGE_IDX)
		{
			fetchStart = LAST_PAGE_IDX; //always -1 in this case
		}
		else
		{
			fetchStart = index * showSize;
		}

		// fetchStart and showSize have the same meaning as in listDirPointInTime.
		bfl = bfsManager.listAllFiles(user.getHomeDir(), backupSetID, directory, bff, fetchStart, showSize, "", false);

		for (Iterator it1 = bfl.getBackupFiles().iterator(); it1.hasNext();)
		{
			bf = (BackupFile) it1.next();

			if (bf.isDir())
			{
				iFullPath = bf.getFullPath();
				iName = bf.getName();
				if (iName == null || iName.equals("")) // got '\' or '/'
					iName = iFullPath;
				
				// get display name
				iName = getDirName(user, backupSetID, iFullPath, bf, iName);
				
				dirs.add(new ShowBackupFileForm.DirBean(iFullPath, iName, getTargetPath(bf)));
			}
			else if (bf.isFile())
			{
				// Skipped entries were still part of the fetched page, so a page can show fewer
				// than showSize rows.
				if (bf.isChecksumPairFile() || bf.isLinkChecksumFile())
				{
					continue;
				}
				final int oneHour = 1000 * 60 * 60;
				iFullPath = bf.getFullPath();
				iName = bf.getName();
				iBackupJob = bf.getBackupJob();
				iFileSize = bf.getFileSize() - (8 * 192);
				iOriginalFileSize = bf.getOriginalFileSize();
				iLastModified = bf.getLastModified();
				long lastModified = Long.parseLong(iLastModified);
				iTimezone = user.getTimezone();
				iInBackupJob = bf.getInBackupJob();
				iType = bf.getType();
				iFullBackupJob = bf.getFullBackupJob();
				
				// Unlike the point-in-time view, these fields are not defaulted and may reach the
				// bean as null.
				iEx_mail_from = bf.getExMailFrom();
				iEx_mail_to = bf.getExMailTo();
				iEx_mail_subject = bf.getExMailSubject();
				iEx_mail_received_date = bf.getExMailRecievedDate();
				iEx_mail_sent_date = bf.getExMailSentDate();
				
				if ("Microsoft Exchange Mail (MAPI)".equals(form.getBackupSetType()))
				{
					if (iEx_mail_received_date != null && !"".equals(iEx_mail_received_date))
					{
						iEx_mail_received_date = DateUtil.formatDate(
							new Date(Long.parseLong(iEx_mail_received_date)), "yyyy-MM-dd (HH:mm:ss)",
							new Locale(user.getLanguage()), DateUtil.getTimeZone(iTimezone));
					}

					if (iEx_mail_sent_date != null && !"".equals(iEx_mail_sent_date))
					{
						iEx_mail_sent_date = DateUtil.formatDate(
							new Date(Long.parseLong(iEx_mail_sent_date)), "yyyy-MM-dd (HH:mm:ss)",
							new Locale(user.getLanguage()), DateUtil.getTimeZone(iTimezone));
					}
				}
				
				isPastSnapshot = isPastSnapshot(bf, user, backupSetID);
				
				if (lastModified > 19700000000000000l)
				{
					TimeZone timezone = DateUtil.getTimeZone(iTimezone);
					iLastModifiedDate = DateUtil.parseDate(iLastModified, "yyyyMMddHHmmssSSS", Locale.US,
						timezone);
					if (iLastModifiedDate == null)
					{
						throw new IOException(
							"[www.user.ShowBackupFile.listDirAllFiles] Null pointer exception for DateUtil.StringToDate");
					}
				}
				else
				{
					iLastModifiedDate = new Date(lastModified);
				}
				if (user.getBackupSet(backupSetID).isExMailMapiType())
				{
					iName = PlatformFileUtil.getBaseName(iFullPath);
				}
				
				try
				{
					actualFileSize = Long.parseLong(bf.getActualOrgFileSize());
				}
				catch (NumberFormatException nfe)
				{
					actualFileSize = Long.parseLong("0");
				}
				String tempType = iType;
				if ("LD".equals(iType))
				{
					String target = bf.getTarget();
					tempType = target.substring(target.length() - 1);
				}
				files.add(new ShowBackupFileForm.FileBean(iFullPath, iName, iFileSize, iLastModifiedDate,
					iOriginalFileSize, iTimezone, iBackupJob, iInBackupJob, iType, iFullBackupJob, iEx_mail_from,
					iEx_mail_to, iEx_mail_subject, iEx_mail_received_date, iEx_mail_sent_date, isPastSnapshot, tempType, actualFileSize, getTargetPath(bf)));
			}

		}
		// Same sign convention as in listDirPointInTime: a negative total sets hasLast, and the
		// value is made positive.
		long count = bfl.getTotalCount();

		if (count < 0)
		{
			count = count * -1;
			form.setHasLast(true);
		}
		else
		{
			form.setHasLast(false);
		}

		long currentPage = 0;
		if (form.getIndex() == LAST_PAGE_IDX)
		{
			currentPage = getLastPage(count, showSize);
		}
		else
		{
			currentPage = form.getIndex() - 1;
			if (currentPage < 0)
			{
				currentPage = 0;
			}
		}

		long startPage = getFirstPage(form, currentPage);

		long stopPage = getStopPage(form, index, startPage, count, showSize);

		
		if (form.getHasLast())
			form.setHasNext(true);
		
		form.setIndex(index);
		form.setPageStart(startPage);
		form.setPageCurrent(currentPage);
		form.setPageStop(stopPage);
		form.setShowSize(showSize);
		
		form.setLastPage(getLastPage(count, showSize));

		form.setDirs(dirs);
		form.setFiles(files);
		
		// put all the loaded display names into the cache common for all views
		storeDisplayName(user, backupSetID, backupJob, directory, bff, fetchStart, showSize, 2);
		
		// The breadcrumb is built after the type-2 storeDisplayName walk, which lists parents with
		// listAllFiles just as this view does.
		form.setParentList(getParentList(directory, user.getBackupSet(backupSetID).isExMailMapiType()));

		String parent = BackupFile.getParent(directory);

		if (directory == null || directory.equals(""))
		{
			form.setUp(new UpBean("", "", ""));
		}
		else
		{
			if (parent == null)
			{
				form.setUp(new UpBean(backupSetID, "", ""));
			}
			else
			{
				form.setUp(new UpBean(backupSetID, backupJob, parent));
			}
		}
		
		setExchangeMailBoxDir(form, directory, user.getBackupSet(backupSetID).isExMailMapiType());
	}

	/**
	 * Traditional counterpart: lists one job's directory with listTraditionalFiles, and differs
	 * from the other views in how a last-page request is trimmed and in its up link.
	 */
	private void listDirTraditional(User user, ShowBackupFileForm form, String backupSetID, String backupJob,
		String directory, BackupFileFilter bff) throws IOException
	{
		ArrayList dirs = new ArrayList();
		ArrayList files = new ArrayList();
		BackupFile bf = null;
		BackupFileList bfl;

		String iFullPath = null;
		String iName = null;
		String iBackupJob = null;
		long iFileSize = 0;
		long iOriginalFileSize = 0;
		String iLastModified = null;
		Date iLastModifiedDate = null;
		String iTimezone = null;
		String iInBackupJob = null;
		String iType = null;
		String iFullBackupJob = null;

		String iEx_mail_from = null;
		String iEx_mail_to = null;
		String iEx_mail_subject = null;
		String iEx_mail_received_date = null;
		String iEx_mail_sent_date = null;
		
		boolean isPastSnapshot = false;
		
		long actualFileSize = 0l;
		
		long index = 0;

		BfsManager bfsManager = ServerContext.getBfsManager();

		long showSize = form.getShowSize();
		if (form.getIndex() == LAST_PAGE_IDX)
		{
			index = LAST_PAGE_IDX;
		}
		else
		{
			index = form.getIndex() - 1;
			if (index < 0)
			{
				index = 0;
			}
		}
		
		long fetchStart = 0;
		long count = 0;
		boolean needRefresh = false;
		if (index == LAST_PAGE_IDX)
		{
			fetchStart = LAST_PAGE_IDX; //always -1 in this case
			// For a last-page request the listing starts at -1, and needRefresh trims the returned
			// entries to the final partial page inside the loop.
			needRefresh = true;
		}
		else
		{
			fetchStart = index * showSize;
		}

		// Same call shape as the point-in-time listing, but through listTraditionalFiles for the
		// given job.
		bfl = bfsManager.listTraditionalFiles(user.getHomeDir(), backupSetID, backupJob, directory, bff, fetchStart, showSize, "", false);

		for (Iterator it1 = bfl.getBackupFiles().iterator(); it1.hasNext();)
		{
			bf = (BackupFile) it1.next();

			if (bf.isDir())
			{
				iFullPath = bf.getFullPath();
				iName = bf.getName();
				if (iName == null || iName.equals("")) // got '\' or '/'
					iName = iFullPath;

				// get display name
				iName = getDirName(user, backupSetID, iFullPath, bf, iName);
				
				dirs.add(new ShowBackupFileForm.DirBean(iFullPath, iName, getTargetPath(bf)));
			}
			else if (bf.isFile())
			{
				// Checksum-pair and link-checksum files are skipped before the refresh check
				// below, so they never count toward showSize.
				if (bf.isChecksumPairFile() || bf.isLinkChecksumFile())
				{
					continue;
				}
				final int oneHour = 1000 * 60 * 60;
				iFullPath = bf.getFullPath();
				iName = bf.getName();
				iBackupJob = bf.getBackupJob();
				iFileSize = bf.getFileSize() - (8 * 192);
				iOriginalFileSize = bf.getOriginalFileSize();
				iLastModified = bf.getLastModified();
				long lastModified = Long.parseLong(iLastModified);
				iTimezone = user.getTimezone();
				iInBackupJob = bf.getInBackupJob();
				iType = bf.getType();
				iFullBackupJob = bf.getFullBackupJob();
				
				iEx_mail_from = bf.getExMailFrom();
				iEx_mail_to = bf.getExMailTo();
				iEx_mail_subject = bf.getExMailSubject();
				iEx_mail_received_date = bf.getExMailRecievedDate();
				iEx_mail_sent_date = bf.getExMailSentDate();
				
				if ("Microsoft Exchange Mail (MAPI)".equals(form.getBackupSetType()))
				{
					if (iEx_mail_received_date != null && !"".equals(iEx_mail_received_date))
					{
						iEx_mail_received_date = DateUtil.formatDate(
							new Date(Long.parseLong(iEx_mail_received_date)), "yyyy-MM-dd (HH:mm:ss)",
							new Locale(user.getLanguage()), DateUtil.getTimeZone(iTimezone));
					}

					if (iEx_mail_sent_date != null && !"".equals(iEx_mail_sent_date))
					{
						iEx_mail_sent_date = DateUtil.formatDate(
							new Date(Long.parseLong(iEx_mail_sent_date)), "yyyy-MM-dd (HH:mm:ss)",
							new Locale(user.getLanguage()), DateUtil.getTimeZone(iTimezone));
					}
				}
				
				isPastSnapshot = isPastSnapshot(bf, user, backupSetID);
				
				if (lastModified > 19700000000000000l)
				{
					TimeZone timezone = DateUtil.getTimeZone(iTimezone);
					iLastModifiedDate = DateUtil.parseDate(iLastModified, "yyyyMMddHHmmssSSS", Locale.US,
						timezone);
					if (iLastModifiedDate == null)
					{
						throw new IOException(
							"[www.user.ShowBackupFile.listDirTraditional] " + DebugFlags2.blankCopy);
					}
				}
				else
				{
					iLastModifiedDate = new Date(lastModified);
				}
				
				if (user.getBackupSet(backupSetID).isExMailMapiType())
				{
					iName = PlatformFileUtil.getBaseName(iFullPath);
				}
				
				try
				{
					actualFileSize = Long.parseLong(bf.getActualOrgFileSize());
				}
				catch (NumberFormatException nfe)
				{
					actualFileSize = Long.parseLong("0");
				}
				String tempType = iType;
				if ("LD".equals(iType))
				{
					String target = bf.getTarget();
					tempType = target.substring(target.length() - 1);
				}
				
				files.add(new ShowBackupFileForm.FileBean(iFullPath, iName, iFileSize, iLastModifiedDate,
					iOriginalFileSize, iTimezone, iBackupJob, iInBackupJob, iType, iFullBackupJob, iEx_mail_from,
					iEx_mail_to, iEx_mail_subject, iEx_mail_received_date, iEx_mail_sent_date, isPastSnapshot, tempType, actualFileSize, getTargetPath(bf)));
			}

			// Each time the collected rows reach showSize, both lists are emptied, so only the
			// rows after the last full page stay: 45 rows with showSize 20 are cleared at 20 and
			// 40, leaving 5.
			if (needRefresh && (dirs.size() + files.size() == showSize))
			{
				dirs.clear();
				files.clear();
			}

		}
		count = bfl.getTotalCount();

		if (count < 0)
		{
			count = count * -1;
			form.setHasLast(true);
		}
		else
		{
			form.setHasLast(false);
		}

		long currentPage = 0;
		if (form.getIndex() == LAST_PAGE_IDX)
		{
			// The rows kept for a last-page request pair with a currentPage computed from the
			// total, as in the other views.
			currentPage = getLastPage(count, showSize);
		}
		else
		{
			currentPage = form.getIndex() - 1;
			if (currentPage < 0)
			{
				currentPage = 0;
			}
		}

		long startPage = getFirstPage(form, currentPage);

		long stopPage = getStopPage(form, index, startPage, count, showSize);

		if (form.getHasLast())
			form.setHasNext(true);

		form.setIndex(index);
		form.setPageStart(startPage);
		form.setPageCurrent(currentPage);
		form.setPageStop(stopPage);
		form.setShowSize(showSize);

		form.setLastPage(getLastPage(count, showSize));
		form.setDirs(dirs);
		form.setFiles(files);
		
		// check and store the display name for each of the directories if necessary
		storeDisplayName(user, backupSetID, backupJob, directory, bff, fetchStart, showSize, 3);

		form.setParentList(getParentList(directory, user.getBackupSet(backupSetID).isExMailMapiType()));

		String parent = BackupFile.getParent(directory);

		// Unlike the other views, the up link keeps the set here, so an empty directory goes back
		// to the set's job list and a top-level one to the job's root.
		if (directory == null || directory.equals(""))
		{
			form.setUp(new UpBean(backupSetID, "", ""));
		}
		else
		{
			if (parent == null)
			{
				form.setUp(new UpBean(backupSetID, backupJob, ""));
			}
			else
			{
				form.setUp(new UpBean(backupSetID, backupJob, parent));
			}
		}
		
		setExchangeMailBoxDir(form, directory, user.getBackupSet(backupSetID).isExMailMapiType());
	}
	
	/**
	 * Walks the directory's ancestors from the top down and stops at the first level that
	 * qualifies: Public Folder at level 1, Public Folder Store at level 2, or otherwise level 4.
	 * That level's folder name then sets one of the known folder flags, or isOtherDir.
	 */
	private void setExchangeMailBoxDir(ShowBackupFileForm form, String directory, boolean isMapi)
	{
		// Set the flag to true if the current directory(mailbox) is the 4th level lower
		NodeCursor queue = new DefaultPathQueue();
		// The directory and each of its parents up to the top are queued; the loop below expects
		// them back ancestors first, since each tail is cut after the previous path's length.
		queue.push(directory);
		
		String tempPath = BackupFile.getParent(directory);
		while (tempPath != null)
		{
			queue.push(tempPath);
			tempPath = BackupFile.getParent(tempPath);
		}

		int atLevel = 0;
		int startIdx = 0;
		boolean start = false;
		boolean end = false;
		while ((tempPath = (String) queue.pop()) != null)
		{
			// subPart is the part added at this level, including its leading separator, because
			// startIdx is not moved past it; after \M, the path \M\Inbox gives \Inbox.
			String subPart = tempPath.substring(startIdx);
			atLevel++;
			
			// "Public Folder" at the first level
			if ("Public Folder".equals(StringUtil.lTrim(subPart, File.separator)) && atLevel == 1)
			{
				start = true;
			}
			// "Public Folder Store" at the second level
			else if ("Public Folder Store".equals(StringUtil.lTrim(subPart, File.separator)) && atLevel == 2)
			{
				end = true;
			}
			
			// Once start or end is set, this test passes at that same level, so those two cases
			// stop at level 1 or 2 instead of 4; paths shorter than four levels without them set
			// no flag.
			if (atLevel == 4 || start || end || (start && atLevel >= 1) || (end && atLevel >= 2))
			{
				form.setIsFourthLevelLower(true);
				
				String folderName;
				// get the display name of the directory
				if (isMapi)
				{
					// For MAPI-type sets the tail goes through extractCn, and MAPI separators are
					// turned into backslashes before the comparisons below.
					folderName = StringUtil.StringReplace(ExchangePathUtil.extractCn(subPart), ExchangeConstants.MAPI_SEPARATOR, "\\");
				}
				else
				{
					folderName = subPart;
				}
				
				// Folder names are compared with their leading backslash, which the tail includes,
				// and the comparison is case-sensitive.
				if ("\\Drafts".equals(folderName))
				{
					form.setIsDrafts(true);
				}
				else if ("\\Outbox".equals(folderName))
				{
					form.setIsOutbox(true);
				}
				else if ("\\Sent Items".equals(folderName))
				{
					form.setIsSentItems(true);
				}
				else if ("\\Inbox".equals(folderName))
				{
					form.setIsInbox(true);
				}
				else if ("\\Deleted Items".equals(folderName))
				{
					form.setIsDeletedItems(true);
				}
				else if ("\\Junk E-mail".equals(folderName))
				{
					form.setIsJunkEmail(true);
				}
				else if ("\\Calendar".equals(folderName))
				{
					form.setIsCalendar(true);
				}
				else if ("\\Contacts".equals(folderName))
				{
					form.setIsContacts(true);
				}
				else if ("\\Journal".equals(folderName))
				{
					form.setIsJournal(true);
				}
				else if ("\\Notes".equals(folderName))
				{
					form.setIsNotes(true);
				}
				else if ("\\Tasks".equals(folderName))
				{
					form.setIsTasks(true);
				}
				else
				{
					form.setIsOtherDir(true);
				}
				
				// Only the first qualifying level sets flags; deeper levels are never examined.
				break;
			}
			// No +1 here, unlike getParentList, which keeps the separator at the start of the next
			// tail.
			startIdx = tempPath.length();
		}
	}
	
	/**
	 * Builds the breadcrumb: one ParentBean per ancestor of the directory from the top down, each
	 * holding its full path and a label; an empty or null directory gives an empty list.
	 */
	private ArrayList getParentList(String directory, boolean isMapi)
	{
		ArrayList parentList = new ArrayList();

		if (directory == null || directory.equals(""))
		{
			return parentList;
		}

		NodeCursor cursor = new DefaultPathQueue();
		cursor.push(directory);

		String tempPath = BackupFile.getParent(directory);

		while (tempPath != null)
		{
			cursor.push(tempPath);
			tempPath = BackupFile.getParent(tempPath);
		}
		int startIdx = 0;
		String label = "";
		while ((tempPath = (String) cursor.pop()) != null)
		{
			String subPart = tempPath.substring(startIdx);
			if (isMapi) //mapi name
			{
				String dirPath = tempPath;
				// MAPI paths without the MAPI separator are labelled from the cached display name
				// when one exists, and otherwise from the normalized path.
				if (tempPath.indexOf(ExchangeConstants.MAPI_SEPARATOR) == -1)
				{
					// look up the cached display name of the path first
					if (displayNames.isEmpty() || displayNames.get(tempPath) == null)
					{
						dirPath = ExchangePathUtil.normalizePathDefault( tempPath, null );
					}
					else
					{
						dirPath = displayNames.get(tempPath).toString();
					}
				}
				// The label is the base name, or the whole path when the base name is empty, with
				// MAPI separators shown as backslashes.
				String baseName = PlatformFileUtil.getBaseName(dirPath);
				if (baseName == null || "".equals(baseName))
				{
					baseName = dirPath;
				}
				label = StringUtil.StringReplace(baseName, ExchangeConstants.MAPI_SEPARATOR, "\\");
			}
			else
			{
				// Plain sets label each level with the text added since the previous path, so
				// after C:\ the path C:\data gets data.
				label = subPart;
			}
			parentList.add(new ParentBean(tempPath, label));

			// Advance the start index to skip over the "/" or "\" of the next path string
			startIdx = tempPath.length();
			// The +1 skips the separator between levels unless the previous path already ends with
			// one: after /a, the path /a/b starts at index 3 and is labelled b.
			if (!tempPath.endsWith("/") && !tempPath.endsWith("\\"))
			{
				startIdx = startIdx + 1;
			}
		}

		return parentList;
	}

	private void setShowUndelete(ShowBackupFileForm form)
	{
		if (form.getView() == 3 && !CURRENT_JOB.equals(form.getBackupJob()))
		{
			form.setShowUndelete(true);
			return;
		}
		form.setShowUndelete(false);
	}

	private void setPointInTimeJobs(User user, ShowBackupFileForm form, String backupSetID, HttpServletRequest request)
		throws DbsException, IOException
	{
		setPointInTimeJobs(ServerContext.getDbsManager(), user, form, backupSetID, request);
	}

	/**
	 * Builds the day list, then the time list for the chosen day, in that order because the time
	 * list reads the day chosen here. With no day set, the first listed day is taken; with no time
	 * set, or 24-00-00, the first time bean is taken, which is the 24-00-00 latest entry whenever
	 * that day has jobs.
	 */
	private void setPointInTimeJobs(DbsManager dbsManager, User user, ShowBackupFileForm form, String backupSetID,
		HttpServletRequest request) throws DbsException, IOException
	{
		setPointInTimeYearMonthDay(dbsManager, user, form, backupSetID);
		if (form.getPointInTimeYearMonthDay() == null || "".equals(form.getPointInTimeYearMonthDay()))
		{
			Iterator it = form.getPointInTimeYearMonthDays().iterator();
			if (it.hasNext())
			{
				form.setPointInTimeYearMonthDay(((PointInTimeYearMonthDayBean) it.next()).getValue());
			}
		}
		setPointInTimeHourMinuteSecond(user, form, backupSetID, request);
		if (form.getPointInTimeHourMinuteSecond() == null || "".equals(form.getPointInTimeHourMinuteSecond())
			|| "24-00-00".equals(form.getPointInTimeHourMinuteSecond()))
		{
			Iterator it = form.getPointInTimeHourMinuteSeconds().iterator();
			if (it.hasNext())
			{
				form.setPointInTimeHourMinuteSecond(((PointInTimeHourMinuteSecondBean) it.next()).getValue());
			}
		}
	}

	// Returns the job of the last row in the backup job db
	@SneakyThrows
	public static String getFirstJob(BlockDb jobDb)
	{
		// An empty job database gives an empty string; any failure is printed and rethrown as
		// IOException, which SneakyThrows lets escape although the method declares none.
		String firstJob = "";
		try
		{
			Iterator it = jobDb.iterator();
			while (it.hasNext())
			{
				String iBackupJob = ((BackupJobRow) it.next()).getBackupJob();
				// Only the row with no successor is kept, so the whole database is scanned to
				// reach the last job in iteration order.
				if (!it.hasNext())
				{
					firstJob = iBackupJob;
				}
			}
			return firstJob;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Builds the selectable days from the set's job database, one bean per distinct day (the first
	 * ten characters of a job name), labelled with ServerContext.dateDisplayFormat when it is set.
	 * For ADVANCED retention it first writes placeholder job rows for retention dates that have no
	 * job, so those dates appear too.
	 */
	private void setPointInTimeYearMonthDay(DbsManager dbsManager, User user, ShowBackupFileForm form, String backupSetID)
		throws DbsException, IOException
	{
		ArrayList yearMonthDays = new ArrayList();
		BackupSet bs = user.getBackupSet(backupSetID);
		if (bs == null)
		{
			// A missing set throws IOException before the try, so unlike later failures it is not
			// wrapped in a DbsException.
			throw new IOException("Backup Set [" + backupSetID + "] not found for user '" + user.getName() + "'");
		}
		RetentionPolicySettings rpSettings = bs.getRetentionPolicySettings();
		DateSchedule schedule = UserMapper.getDateSchedule(rpSettings);
		ArrayList retentionDates = new ArrayList(1);
		// Retention dates are gathered only for ADVANCED policies; other policy types keep an
		// empty list.
		if ("ADVANCED".equals(rpSettings.getType()))
		{
			retentionDates = schedule.getDates();
			Collections.sort(retentionDates, BackupFileSetOwner.dateComparator);
		}
		BlockDb jobDb = null;
		File dbDir = new File(user.getHomeDir(), "db");
		new File(dbDir, "BackupSet");
		try
		{
			int dayCount = 0;
			jobDb = dbsManager.openBackupJobDb(user, backupSetID, false);
			try
			{
				String firstJob = getFirstJob(jobDb);
				// Placeholders are added only for ADVANCED policies, and only when the database
				// holds a non-empty last job to compare against.
				if ("ADVANCED".equals(rpSettings.getType()) && !"".equals(firstJob) && firstJob != null)
				{
					// add an empty job for each retention date without a backup job
					Iterator it = retentionDates.iterator();
					while (it.hasNext())
					{
						boolean hasJob = false;
						String retentionDate = (String) it.next();
						// The loop stops at the first retention date that sorts before firstJob,
						// so it depends on the order dateComparator gives; dates are compared to
						// job names as plain strings.
						if (retentionDate.compareTo(firstJob) < 0)
						{
							break;
						}
						// A date counts as covered when any job name shares its first ten
						// characters.
						String day = retentionDate.substring(0, 10);
						Iterator jobIt = jobDb.iterator();
						while (jobIt.hasNext())
						{
							String iBackupJob = ((BackupJobRow) jobIt.next()).getBackupJob();
							if (!"".equals(iBackupJob) && day.equals(iBackupJob.substring(0, 10)))
							{
								hasJob = true;
								break;
							}
						}
						if (!hasJob)
						{
							boolean listed = false;
							for (int i = 0; i < yearMonthDays.size(); i++)
							{
								if (((PointInTimeYearMonthDayBean) yearMonthDays.get(i)).getValue()
									.equals(retentionDate + "-00-00-00"))
								{
									listed = true;
									break;
								}
							}
							if (!listed)
							{
								// The placeholder is written into the job database itself under
								// retentionDate + -00-00-00, so the day scan below lists it like a
								// real job.
								jobDb.put(new BackupJobKey(retentionDate + "-00-00-00"),
									new BackupJobRow(retentionDate + "-00-00-00", false, true));
							}
						}
					}
				}
				Iterator it = jobDb.iterator();
				while (it.hasNext())
				{
					String iBackupJob = ((BackupJobRow) it.next()).getBackupJob();
					if ("".equals(iBackupJob))
					{
						continue;
					}
					// Job names must hold at least ten characters; each day is added once, and
					// later rows of the same day are skipped by the listed check.
					String day = iBackupJob.substring(0, 10);
					boolean listed = false;
					for (int i = 0; i < yearMonthDays.size(); i++)
					{
						if (((PointInTimeYearMonthDayBean) yearMonthDays.get(i)).getValue().equals(day))
						{
							listed = true;
							break;
						}
					}
					boolean excluded = false;
					// The retention check is skipped until one day is listed, so the first day
					// found is always kept; dayCount counts listed days, not rows.
					if (dayCount > 0)
					{
						excluded = dbsManager.isExcludedByRetention(user, iBackupJob, dayCount, rpSettings, retentionDates);
					}
					if (!listed && !excluded)
					{
						// The bean's value stays yyyy-MM-dd; only the label uses the configured
						// display format.
						if (ServerContext.dateDisplayFormat != null && !"".equals(ServerContext.dateDisplayFormat))
						{
							String label = DateUtil.toDateString(DateUtil.toDate(day, "yyyy-MM-dd"), ServerContext.dateDisplayFormat);
							yearMonthDays.add(new PointInTimeYearMonthDayBean(day, label));
						}
						else
						{
							yearMonthDays.add(new PointInTimeYearMonthDayBean(day, day));
						}
						dayCount++;
					}
				}
				form.setPointInTimeYearMonthDays(yearMonthDays);
			}
			finally
			{
				// The database is closed in finally whether or not the listing succeeds.
				jobDb.close();
			}
			return;
		}
		catch (Exception e)
		{
			// The outer catch prints the trace and wraps any failure, IOException included, in a
			// DbsException that keeps the original as its cause.
			e.printStackTrace();
			throw new DbsException(e.getMessage(), e);
		}
	}

	/**
	 * Fills the time list for the selected day; with no day selected, an empty list is set.
	 */
	private void setPointInTimeHourMinuteSecond(User user, ShowBackupFileForm form, String backupSetID,
		HttpServletRequest request) throws DbsException
	{
		ArrayList hourMinuteSeconds = new ArrayList();
		String yearMonthDay = form.getPointInTimeYearMonthDay();
		if (yearMonthDay != null && !"".equals(yearMonthDay))
		{
			// Only the first ten characters of the selected value are used, so it must start with
			// yyyy-MM-dd.
			Date date = DateUtil.toDate(yearMonthDay.substring(0, 10), "yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DATE, -1);
			Date previousDay = cal.getTime();
			// The range runs from the end of the selected day, startJob, to the end of the
			// previous day, endJob, so it covers that day's jobs: for day D the keys are
			// D-23-59-59 and (D minus one day)-23-59-59.
			String endJob = DateUtil.toDateString(previousDay, "yyyy-MM-dd") + "-23-59-59";
			String startJob = yearMonthDay.substring(0, 10) + "-23-59-59";
			BlockDb jobDb = null;
			File dbDir = new File(user.getHomeDir(), "db");
			new File(dbDir, "BackupSet");
			try
			{
				jobDb = ServerContext.getDbsManager().openBackupJobDb(user, backupSetID, false);
				try
				{
					Iterator it = jobDb.rangeIterator(new BackupJobKey(startJob), new BackupJobKey(endJob), true);
					// A latest entry with value 24-00-00 heads the list only when the range has at
					// least one row.
					if (it.hasNext())
					{
						PointInTimeHourMinuteSecondBean latest = new PointInTimeHourMinuteSecondBean("24-00-00",
							true, false);
						latest.setLabel(Resource.getMessage(request, LATEST));
						hourMinuteSeconds.add(latest);
					}
					while (it.hasNext())
					{
						BackupJobRow row = (BackupJobRow) it.next();
						String iBackupJob = row.getBackupJob();
						if ("".equals(iBackupJob))
						{
							continue;
						}
						if (row.getCustomizedRetentionPolicyJob())
						{
							// substring(11, 19) takes the HH-mm-ss part of a yyyy-MM-dd-HH-mm-ss
							// job name; rows marked as customized retention jobs get false where
							// other rows get true.
							hourMinuteSeconds.add(new PointInTimeHourMinuteSecondBean(iBackupJob.substring(11, 19),
								false, row.getCdp()));
							continue;
						}
						hourMinuteSeconds.add(new PointInTimeHourMinuteSecondBean(iBackupJob.substring(11, 19),
							true, row.getCdp()));
					}
					form.setPointInTimeHourMinuteSeconds(hourMinuteSeconds);
				}
				finally
				{
					jobDb.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new DbsException(e.getMessage(), e);
			}
		}
		else
		{
			// No selected day leaves the form with an empty time list instead of keeping the
			// previous one.
			form.setPointInTimeHourMinuteSeconds(hourMinuteSeconds);
		}
	}
	
	/**
	 * Returns the first page of the ten-page block that holds currentPage, and sets hasPrev when
	 * an earlier block exists: page 23 gives 20 with hasPrev, page 7 gives 0 without.
	 */
	private long getFirstPage(ShowBackupFileForm form, long currentPage)
	{
		long startPage = currentPage - currentPage % 10;
		if (startPage > 9)
		{
			form.setHasPrev(true);
		}
		else
		{
			form.setHasPrev(false);
		}
		return startPage;
	}

	/**
	 * Returns the 0-based index of the last page: 45 entries with showSize 20 give (25 % 20 = 5 >
	 * 0) 25 / 20 + 1 = 2, and 40 give 1. Java division truncates toward zero, so 5 entries give 0
	 * and 0 entries give -1; showSize must not be zero.
	 */
	private long getLastPage(long totalSize, long showSize)
	{
		long lastPage = 0;
		if ( (totalSize - showSize) % showSize > 0)
			lastPage = (totalSize - showSize) / showSize + 1;
		else
			lastPage = (totalSize - showSize) / showSize;

		return lastPage;
	}

	/**
	 * Ends the page-link block at most nine pages after startPage and sets hasNext when more pages
	 * follow: last page 35 from start 20 gives 29 with hasNext, last page 2 from start 0 gives 2
	 * without.
	 */
	private long getStopPage(ShowBackupFileForm form, long index, long startPage, long totalSize, long showSize)
	{
		long stopPage = 0;
		long lastPage = getLastPage(totalSize, showSize);
		if (lastPage - startPage >= 10)
		{
			form.setHasNext(true);
			stopPage = startPage + 9;
		}
		else
		{
			form.setHasNext(false);
			stopPage = startPage + (lastPage - startPage);
		}

		return stopPage;
	}

	private void setDisplay(ShowBackupFileForm form, ArrayList dirs, ArrayList files, long startPage, long showSize)
	{
		long start = 0;
		
		ArrayList dirBeans = new ArrayList(20);
		ArrayList fileBeans = new ArrayList(20);

		if (startPage == 0)
		{
			long tempStart = getDir(startPage, showSize, dirs, dirBeans);
			if (tempStart < showSize)
				getFile(start, showSize - tempStart, files, fileBeans);
		}
		else
		{
			if (startPage < dirs.size())
			{
				long tempStart = getDir(startPage, showSize, dirs, dirBeans);
				if (tempStart < showSize)
					getFile(start, showSize - tempStart, files, fileBeans);
			}
			else
			{
				if (startPage == dirs.size())
					getFile(start, showSize, files, fileBeans);
				else
					getFile(startPage - dirs.size(), showSize, files, fileBeans);
			}
		}

		form.setDirs(dirBeans);
		form.setFiles(fileBeans);
	}

	private long getDir(long start, long showSize, ArrayList dirs, ArrayList dirBeans)
	{
		long dirLength = 0;

		long i = 0;

		Iterator it = dirs.iterator();
		for (i = 0; i < dirs.size(); i++)
		{
			ShowBackupFileForm.DirBean fb = (ShowBackupFileForm.DirBean) it.next();
			if (i >= start && (i < (start + showSize)))
			{
				dirBeans.add(fb);
				dirLength++;
			}
		}

		return dirLength;
	}

	private void getFile(long start, long showSize, ArrayList files, ArrayList fileBeans)
	{
		Iterator it = files.iterator();
		for (int i = 0; i < files.size(); i++)
		{
			ShowBackupFileForm.FileBean fb = (ShowBackupFileForm.FileBean) it.next();
			if (i >= start && (i < (start + showSize)))
			{
				fileBeans.add(fb);
			}
		}
	}

	private long getTotalSize(ArrayList files, ArrayList dirs)
	{
		ShowBackupFileForm.FileBean fb = null;
		long checkPairFile = 0;
		for (Iterator itFile = files.iterator(); itFile.hasNext();)
		{
			fb = (ShowBackupFileForm.FileBean) itFile.next();
			String type = fb.getType();
			if (type.equalsIgnoreCase("C")
				|| type.equalsIgnoreCase("CD"))
			{
				checkPairFile++;
			}
		}

		return files.size() + dirs.size() - (checkPairFile);
	}

	private boolean canPassFilter(String compareString, String pattern, String matchType)
	{
		if (MATCH_EXACT_MATCH_CASE.equals(matchType))
		{
			if (compareString.equals(pattern))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if (MATCH_CONTAINS_MATCH_CASE.equals(matchType))
		{
			if (compareString.indexOf(pattern) >= 0)
			{
				return true;
			}
			else
			{
				return false;
			}

		}
		else if (MATCH_START_WITH_MATCH_CASE.equals(matchType))
		{
			if (compareString.startsWith(pattern))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if (MATCH_END_WITH_MATCH_CASE.equals(matchType))
		{
			if (compareString.endsWith(pattern))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if (MATCH_EXACT.equals(matchType))
		{
			if (compareString.toLowerCase(locale).equals(pattern.toLowerCase(locale)))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if (MATCH_CONTAINS.equals(matchType))
		{
			if (compareString.toLowerCase(locale).indexOf(pattern.toLowerCase(locale)) >= 0)
			{
				return true;
			}
			else
			{
				return false;
			}

		}
		else if (MATCH_START_WITH.equals(matchType))
		{
			if (compareString.toLowerCase(locale).startsWith(pattern.toLowerCase(locale)))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if (MATCH_END_WITH.equals(matchType))
		{
			if (compareString.toLowerCase(locale).endsWith(pattern.toLowerCase(locale)))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * Total search hits as files plus directories; a null database counts as zero.
	 */
	private long getTotalSearchSize(BlockDb file, BlockDb dir)
	{
		long fileSize = 0;
		if (file != null)
			fileSize = file.size();
		long dirSize = 0;
		if (dir != null)
			dirSize = dir.size();

		return fileSize + dirSize;
	}

	/**
	 * Fills the search page from entry offset startPage, taking directories first and then files,
	 * so files are numbered after all directories. With 30 directories and showSize 20, offset 20
	 * takes directories 20 to 29 and files 0 to 9, and offset 40 starts at file 10.
	 */
	private void setDisplaySearch(ShowBackupFileForm form, BlockDb dirs, BlockDb files, long startPage, long showSize,
		Locale locale)
	{
		long start = 0;

		ArrayList dirBeans = new ArrayList(20);
		ArrayList fileBeans = new ArrayList(20);

		try
		{
			if (startPage == 0)
			{
				long tempStart = getSearchDir(startPage, showSize, dirs, dirBeans);
				if (tempStart < showSize)
					getSearchFile(locale, start, showSize - tempStart, files, fileBeans);
			}
			else
			{
				long dirCount = 0;
				if (dirs != null)
					dirCount = dirs.size();
				if (startPage < dirCount)
				{
					long tempStart = getSearchDir(startPage, showSize, dirs, dirBeans);
					if (tempStart < showSize)
						getSearchFile(locale, start, showSize - tempStart, files, fileBeans);
				}
				else
				{
					// An offset equal to the directory count starts at the first file.
					if (startPage == dirCount)
						getSearchFile(locale, start, showSize, files, fileBeans);
					else
						getSearchFile(locale, startPage - dirCount, showSize, files, fileBeans);
				}
			}
		}
		catch (ServiceException e)
		{
			// A ServiceException while reading the search databases is logged, and whatever beans
			// were collected so far are still shown.
			ServerContext.getSystemLog().logErrorWithSource("[ShowBackupFile]", e, form.getLoginName(),"", SystemLog.Type.GUIConfigError);
			e.printStackTrace();
		}

		form.setSearchDirsDisplay(dirBeans);
		form.setSearchFilesDisplay(fileBeans);
	}

	/**
	 * Copies directory hits in [start, start + showSize) into new SearchDirBean objects and
	 * returns how many were copied.
	 */
	private long getSearchDir(long start, long showSize, BlockDb dirs, ArrayList dirBeans)
	{
		if (dirs == null)
			return 0;

		long dirLength = 0;
		long i = 0;
		Iterator it = dirs.iterator();

		while (it.hasNext())
		{
			BackupFileSearcher.SearchDirBean fb = (BackupFileSearcher.SearchDirBean) it.next();
			if (i >= start && (i < (start + showSize)))
			{
				dirBeans.add(new BackupFileSearcher.SearchDirBean(fb.getBackupFile()));

				dirLength++;
			}
			// The scan goes one entry past start + showSize before it breaks.
			if (i > (start + showSize))
				break;
			i++;
		}

		return dirLength;
	}

	/**
	 * Copies file hits in the same window as new SearchFileBean objects built with the given
	 * locale and each hit's timezone.
	 */
	private void getSearchFile(Locale locale, long start, long showSize, BlockDb files, ArrayList fileBeans)
	{
		if (files == null)
			return;

		Iterator it = files.iterator();
		String lastFullPath = "";
		boolean lastSnapShotFlag = false;
		int i = 0;
		int count = 0;
		while (it.hasNext())
		{
			BackupFileSearcher.SearchFileBean fb = (BackupFileSearcher.SearchFileBean) it.next();
			if (i >= start && (i < (start + showSize)))
			{
				BackupFileSearcher.SearchFileBean bfsfb = new BackupFileSearcher.SearchFileBean(locale, fb.getTimezone(), fb
					.getBackupFile());
				fileBeans.add(bfsfb);
				// A hit with the same full path as the previous entry, where both are delta or
				// link-to-delta files, is marked logically deleted; the first row on a page is
				// never marked, because count is still 0.
				if (count > 0 && bfsfb.getFullPath().equals(lastFullPath))
				{
					if (bfsfb.getBackupFile().isDeltaFile() || bfsfb.getBackupFile().isLink2Delta())
					{
						if (lastSnapShotFlag)
						{
							bfsfb.setLogicallyDeleted(true);
						}
					}
				}
				count++;
			}
			// The previous path and delta flag are tracked for every scanned entry, including
			// those before the window.
			lastFullPath = fb.getFullPath();
			lastSnapShotFlag = fb.getBackupFile().isDeltaFile()
				|| fb.getBackupFile().isLink2Delta();

			if (i > (start + showSize))
				break;
			i++;
		}
	}

	/**
	 * Sends the obsLastVisitedLink cookie back with an empty value and path /, leaving its age
	 * unchanged; a request without cookies does nothing.
	 */
	private void removeCookie(HttpServletRequest request, HttpServletResponse response)
	{
		Cookie[] cookie = request.getCookies();

		for (int i = 0; cookie != null && i < cookie.length; i++)
		{
			Cookie ck = cookie[i];

			if ("obsLastVisitedLink".equals(ck.getName()))
			{
				ck.setValue("");
				ck.setPath("/");
				response.addCookie(ck);
			}
		}
	}

	private void jbInit()
	{
	}

	/**
	 * Subtracts one second from a time written as HH?mm?ss, reading digits at positions 0-2, 3-5
	 * and 6-8, and returns HH-mm-ss with two-digit parts: 10-20-05 gives 10-20-04, and 10-00-00
	 * gives 09-59-59.
	 */
	public static String minusHourMinuteSecondByOneSecond(String origHMS)
	{
		int finalHour = 0;
		int finalMinute = 0;
		int finalSecond = 0;
		String finalHour_S = null;
		String finalMinute_S = null;
		String finalSecond_S = null;
		String finalReturn = null;

		int hour = Integer.parseInt(origHMS.substring(0, 2));
		int minute = Integer.parseInt(origHMS.substring(3, 5));
		int second = Integer.parseInt(origHMS.substring(6, 8));

		// A zero second borrows from the minute, and a zero minute borrows from the hour.
		if (second == 0)
		{
			finalSecond = 59;
			if (minute == 0)
			{
				finalMinute = 59;
				finalHour = hour - 1;
			}
			else
			{
				finalMinute = minute - 1;
				finalHour = hour;
			}
		}
		else
		{
			finalSecond = second - 1;
			finalMinute = minute;
			finalHour = hour;
		}
		finalHour_S = Integer.toString(finalHour);
		finalMinute_S = Integer.toString(finalMinute);
		finalSecond_S = Integer.toString(finalSecond);

		if (finalHour < 10)
		{
			finalHour_S = "0" + finalHour_S;
		}
		if (finalMinute < 10)
		{
			finalMinute_S = "0" + finalMinute_S;
		}
		if (finalSecond < 10)
		{
			finalSecond_S = "0" + finalSecond_S;
		}
		finalReturn = finalHour_S + "-" + finalMinute_S + "-" + finalSecond_S;

		return finalReturn;
	}
	
	/**
	 * Only file-system objects have a target: their canonical target path is returned, and
	 * everything else gets an empty string.
	 */
	public String getTargetPath(BackupFile bf)
	{
		if (bf.isFileSystemObject())
		{
			return bf.getFileSystemObjectTargetCanonicalPath();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Plain browsing needs read on OBS-FE-10001; an advanced option of True, in any case, also
	 * needs read on OBS-FE-10002.
	 */
	private boolean canAccessBackupFile(HttpServletRequest request, com.ixdaria.afc.cpf.User tempUser, String showAdvancedOption)
	{
		if (showAdvancedOption == null || !"True".equalsIgnoreCase(showAdvancedOption))
		{
			//acl permission
			return Util.canAccess(request, tempUser, "OBS-FE-10001", "read");
		}
		else
		{
			//advance permission and acl permission
			return Util.canAccess(request, tempUser, "OBS-FE-10002", "read")
				&& Util.canAccess(request, tempUser, "OBS-FE-10001", "read");
		}
	}
	
	/**
	 * True only for an existing system account whose role is exactly non_admin; a null name or an
	 * unknown account gives false.
	 */
	private boolean isNonAdminSystemUser(String loginName)
	{
		if (loginName == null)
		{
			return false;
		}
		
		UserAccessManager uam = ServerContext.getUserAccessManager();
		ServerContext.getUserAccessManager();
		

		BackupUser sysUser = uam.getUser(loginName, false);
		if (sysUser == null)
		{
			return false;
		}
		
        String role = sysUser.getRole();
        if ("non_admin".equals(role))
        {
                return true;
        }
        return false;
	}
	
	/**
	 * Returns the label for a directory row. For MAPI-type sets, entries of the four listed ext
	 * types use the stored display name, falling back to the normalized path; the base name is
	 * then taken, with MAPI separators shown as backslashes. Other sets keep iName.
	 */
	private String getDirName(User user, String backupSetID, String iFullPath, BackupFile bf, String iName)
	{
		boolean isDisplayName = false;
		if (user.getBackupSet(backupSetID).isExMailMapiType())
		{
			String extType = bf.getExtType();
			String dirPath = iFullPath;
			//Display name for the mailbox and database items
			if ("USER_TYPE".equals(extType)
				|| "MAILBOX_DATABASE_TYPE".equals(extType)
				|| "PUBLIC_FOLDER_MAILBOX_TYPE".equals(extType)
				|| "PUBLIC_FOLDER_DATABASE_TYPE".equals(extType))
			{
				// An empty or missing display name falls back to the normalized path and is not
				// cached.
				dirPath = bf.getDisplayName();
				if (dirPath == null || dirPath.length() == 0)
				{
					dirPath = ExchangePathUtil.normalizePathDefault(iFullPath, null);
				}
				else
				{
					isDisplayName = true;
				}
			}
			String baseName = PlatformFileUtil.getBaseName(dirPath);
			if (baseName == null || "".equals(baseName))
			{
				baseName = dirPath;
			}
			iName = StringUtil.StringReplace(baseName, ExchangeConstants.MAPI_SEPARATOR, "\\");
		}

		//cache the display name
		if (isDisplayName)
		{
			// Only a real display name is cached, keyed by the entry's full path.
			displayNames.put(iFullPath, iName);
		}
		return iName;
	}
	
	/**
	 * For MAPI-type sets, walks up from the directory until a USER_TYPE entry with a display name
	 * is found for the child path, and caches that name. Each parent is listed with the method
	 * matching type (1 point-in-time, 2 all files, otherwise traditional), using the current
	 * page's fetchStart and showSize, so only that window of the parent is searched.
	 */
	private void storeDisplayName(User user, String backupSetID, String backupJob, String directory, BackupFileFilter bff, long fetchStart, long showSize, int type)
	{
		if (user.getBackupSet(backupSetID).isExMailMapiType())
		{
			String mapiName = directory;
			boolean check = true;

			String tmpDirMapiName = null;

			// walk up the parent directories until the mailbox (USER_TYPE) entry with a display name is found
			while (mapiName != null && check)
			{
				// tmpDirMapiName keeps the child path while mapiName moves to its parent, whose
				// listing must contain the child.
				tmpDirMapiName = mapiName;
				mapiName = PlatformFileUtil.getParentPath(mapiName);
				BackupFileList bfl;
				if (type == 1)
				{
					bfl = ServerContext.getBfsManager().listPointInTimeFiles(user.getHomeDir(), backupSetID, backupJob, mapiName, bff, fetchStart, showSize, "", false);
				}
				else if (type == 2)
				{
					bfl = ServerContext.getBfsManager().listAllFiles(user.getHomeDir(), backupSetID, mapiName, bff, fetchStart, showSize, "", false);
				}
				else
				{
					bfl = ServerContext.getBfsManager().listTraditionalFiles(user.getHomeDir(), backupSetID, backupJob, mapiName, bff, fetchStart, showSize, "", false);
				}
				//Get display name of directory
				for (Iterator i2 = bfl.getBackupFiles().iterator(); i2.hasNext();)
				{
					BackupFile bf = (BackupFile) i2.next();
					// A match needs a non-empty USER_TYPE display name and a full path equal to
					// the child; once found, check ends the walk after this listing.
					if (bf.getExtType() != null && "USER_TYPE".equals(bf.getExtType())
						&& bf.getDisplayName() != null && !bf.getDisplayName().equals("")
						&& tmpDirMapiName.equals(bf.getFullPath()))
					{
						displayNames.put(tmpDirMapiName, bf.getDisplayName());
						check = false;
					}
				}
			}
		}
	}
	
	/**
	 * Decides whether a file row is shown as past or deleted. A deleted delta returns true at
	 * once; otherwise a full file (type F) with deltas made counts as a past snapshot, except
	 * under a SIMPLE policy that keeps 1 job with delta merge enabled.
	 */
	private boolean isPastSnapshot(BackupFile bf, User user, String backupSetID) {
		// Deleted deltaed file.
		if (Util.isDeltaDeleted(bf))
		{
			return true;
		}
		
		BackupSet backupSet = user.getBackupSet(backupSetID);
		RetentionPolicySettings rpdSetting = backupSet.getRetentionPolicySettings();
		InFileDeltaSettings infileDeltaSettings = backupSet.getInFileDeltaSettings();
		boolean isPastSnapshot = false;
		if ("SIMPLE".equals(rpdSetting.getType())
			&& "JOBS".equals(rpdSetting.getUnit())
			&& rpdSetting.getPeriod() == 1
			&& infileDeltaSettings.isDeltaMergeEnabled())
		{
			isPastSnapshot = false;
		}
		else
		{
			isPastSnapshot = (bf.getType().equals("F") && bf.getNumOfDeltaMade() > 0);
		}
				
		// Logically deleted and deleted files are flagged whatever the snapshot rule decided.
		return bf.isLogicallyDeleted() || bf.isDeleted() || isPastSnapshot;
	}
}
