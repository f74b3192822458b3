/*
 * Drives the user's run-direct status page. execute first runs the triggers of the nested list
 * bean, which stop the ticked sets, and then the page bean's own triggers for start and cancel.
 * Only when neither returns a forward does it rebuild the status table and choose the right-hand
 * buttons. The table comes from the session user's restore job summaries of the past seven days,
 * keeping server-run, run-direct jobs and joining each with its live progress entry. The triggers
 * share the session "user" attribute, and when it is absent execute sends the request to logon.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo$Type;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummary$Row;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummaryIterator;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <h1>Index</h1>
 */
public class Index extends EditTabs<Index>
        implements IConstant
{
	/**
	 * Before forwarding to the start page, checks that the user has at least one backup set ready
	 * for run direct; a failed check surfaces as an AtlException instead of a forward.
	 */
	public static final ITrigger<Index> startRunDirectTrigger = new ITrigger<Index>()
	{
		/****************************************************
		 * 
		 *          atl.jsp!ITrigger Implementation
		 *          
		 ****************************************************/

		@Override
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
		    // With no session user the check is skipped and the forward still goes ahead.
		    verifyBackupSet(request, (User)request.getSession().getAttribute("user"));
		    
			ActionForward actionForward = mapping.findForward("startRunDirect");
	        
	        if (actionForward == null)
	        {
	            return null;
	        }
	        
	        String path = actionForward.getPath();
	        
	        // Builds a new forward from the mapped path and redirect flag instead of returning the
	        // configured forward object.
	        return new ActionForward(path, actionForward.getRedirect());
		}
		
		// Stops at the first backup set the run-direct manager reports as available. An error from
		// that check is rewrapped as an AtlException carrying only its message, and the outer
		// catch rethrows everything unchanged through sneakyThrow.
		private void verifyBackupSet(HttpServletRequest request, User user)
		{
		    try
		    {
		        if(user == null)
		        {
		            return;
		        }
		        
		        boolean hasBackupSet = false;
                
                for(BackupSet bs : user.getBackupSetList())
                {
                    try
                    {
                        String userId = user.getLongLoginName();
                        if(ServerConfig.getRunDirectManager().isBackupSetAvailable(userId, bs.getID()))
                        {
                            hasBackupSet = true;
                            break;
                        }
                    }
                    catch(Exception e)
                    {
                        throw new AtlException(e.getMessage());
                    }
                }
                
                // Also reached when the user has no backup sets at all, so an empty list gives the
                // localized no-backup-set message.
                if(!hasBackupSet)
                {
                    throw new AtlException(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.NoBackupSet"));
                }
		    }
		    catch(Throwable t)
		    {
		        throw sneakyThrow(t);
		    }
		}
	};

	/**
	 * Stops run direct for each ticked row. The form here is the ListRunDirectBean, which execute
	 * passes when it runs the list bean's triggers, and the trigger returns null rather than a
	 * forward.
	 */
	public static final ITrigger<Index> stopRunDirectTrigger = (action, mapping, form, request, response) ->
	{
		try
		{
			ListRunDirectBean bean = (ListRunDirectBean)form;

			User user = (User)request.getSession().getAttribute("user");
			
			try
			{
				for(ListTableRow row : bean.getRows())
				{
					if (!row.isChecked())
					{
						continue;
					}
					
					for(ListTableColumn col :row.getCols())
					{
						// The backup set ID is read from the hidden column, not from the displayed
						// name column, so a row is stopped only if it carries that column.
						if( col.getColumn().getColumnSpec().getID() == RunDirectStatusView.hiddenBackupSetColumn.getID())
						{
							String backupSet = (String)col.getData();
							ServerConfig.getRunDirectManager().stopBackupSet(user, backupSet); // the manager's per-set run-direct stop (as stopAllBackupSets)
							// The tick is cleared only after its set is stopped. If a stop throws,
							// the rows after it are not visited and stay ticked.
							row.setChecked(false);
						}		
					}
				}
			}
			catch(Exception e)
			{
				// The first failure ends the loop, and only its message survives in the
				// AtlException.
				throw new AtlException(e.getMessage());
			}
			return null;
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	};

	/**
	 * Answers with the ajaxCancel header aimed at the parent index URL; cancelButtonTrigger below
	 * does exactly the same.
	 */
	public static final ITrigger<Index> ajaxCancelTrigger = (action, mapping, form, request, response) ->
	{
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<Index> cancelButtonTrigger = (action, mapping, form, request, response) ->
	{
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<Index> helpButtonTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};

	/****************************************************
	 * 
	 *          extends EditTabs Implementation
	 *          
	 ****************************************************/

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		// Without a session user nothing else runs and the logon forward is returned.
		User user = (User)request.getSession().getAttribute("user");
		if (user == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		String description = "";
		IndexBean bean = (IndexBean)form;
		
		try
		{
		    // List-bean triggers run first, so a stop request is handled before the page's own
		    // triggers. errMsg is cleared only after this pass, so an exception thrown here goes
		    // to the catch below with its message kept.
		    ActionForward ret = getActionForward(this, bean.getListRunDirectBean(), mapping, request, response);
		    
		    bean.setErrMsg("");
		    
	        if (isForward(ret))
	        {
	            return ret;
	        }
	        
	        // Page-level triggers run next, and any of them may end the request here with its own
	        // forward.
	        ret = getActionForward(this, bean, mapping, request, response);
	        if (isForward(ret))
            {
                return ret;
            }
	        
	        // Sets the current restore related information to display.
	        setRunDirectInfo(user, bean, request);
            
	        setRightButtons(request, bean);
	        
            return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
            // Every failure, whether from a trigger or from building the page, is shown through
            // errMsg, logged as a GUI configuration error with an empty description and sent to
            // the failure forward.
            bean.setErrMsg(e.getMessage());
		    ServerConfig.getSystemLog().logError(e, "", description, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * The Help button is included only when HelpManager says help is shown for this request;
	 * Cancel is present either way.
	 */
	private void setRightButtons(HttpServletRequest request, IndexBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(IndexBean.RIGHT_BUTTONS);
		}
		else
		{
			bean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
	
    /**
     * Rebuilds the table from scratch on each call, creating a list bean when the page bean has
     * none. Errors while reading summaries are only printed, so the table keeps the rows built up
     * to that point and the run-direct list matches them.
     */
    private void setRunDirectInfo(User oUser, IndexBean bean, HttpServletRequest oRequest)
    {           
        List<ListTableRow> rows = new ArrayList<ListTableRow>();
        ListRunDirectBean listBean = bean.getListRunDirectBean();

        if (listBean == null)
        {
            listBean = new ListRunDirectBean();
        }
        
        List<String> runDirectList = new ArrayList<String>();
        try
        {
            long now = System.currentTimeMillis();
        	// The two spans are 86,400,000 ms and 604,800,000 ms; both products fit in an int, so
        	// no long literal is needed.
        	long expired = now - (1 * 24 * 60 * 60 * 1000) ; // last 24 hrs
        	long startTime = now - (7 * 24 * 60 * 60 * 1000); // last 7 days
			// Queries the span from seven days ago to now, filtered by the user's name.
			RestoreJobSummaryIterator records = ServerConfig.getJobSummaryDb().listRestoreJobSummary(startTime, now, "", oUser.getName(), null, "", -1, 0); // getRestoreJobSummaries (in no file) -> the job summary database's search: no owner or group filter, every row
			while (records.hasNext())
		    {
		    	RestoreJobSummary$Row sumTable = records.nextRow();
		    	// A null row is skipped rather than ending the scan.
		    	if (sumTable == null)
		    	{
		    		continue;
		    	}
		    	
		    	RestoreJobSummaryRecord record = new RestoreJobSummaryRecord(sumTable);
		    	
		    	// A job is listed only if it is both server-run and run-direct.
		    	if (!record.isServerRun() || !record.isRunDirect())
		    	{
		    		continue;
		    	}
		    	
		    	boolean isRestoreCompleted = record.isCompletedNormally(); 
		    	// A job not completed normally is kept for only 24 hours after it ends. For
		    	// example, one that ended 30 hours ago is dropped and one that ended 3 hours ago
		    	// stays. A job completed normally stays for the whole seven-day window.
		    	if(!isRestoreCompleted && record.getEndTime() < expired)
		    	{
		    		continue;
		    	}
		    	
		    	// Live progress is looked up only for jobs completed normally, keyed by restore
		    	// type, user, backup set, destination and restore job. For other jobs it is null,
		    	// and name, message and percentage fall back to empty or zero.
		    	ProgressInfoList$ProgressInfo progInfo = (isRestoreCompleted) ? ServerConfig.getProgressInfoList().getProgressInfo(ProgressInfoList$ProgressInfo$Type.RESTORE, oUser.getName(), record.getBackupSet(), record.getDestination(), record.getRestoreJob()) : null;
		    	
		        List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
		        cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.idColumn, false, true), record.getStartTime()));
		        // The running column shows Yes exactly when the job completed normally.
		        cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.runningColumn, true, false), WebResources.getRequestMessage(oRequest, isRestoreCompleted ? "GLOBAL.General.Yes" : "GLOBAL.General.No")));
		        cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.hiddenBackupSetColumn, true, false), record.getBackupSet()));
		        cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.backupSetColumn, true, false), record.getBackupSetName()));
				cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.hostColumn, true, false), record.getIp()));
		        cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.nameColumn, true, false), progInfo != null ? progInfo.getName() : ""));
		        
				long percentage = progInfo != null ? progInfo.getPercentage() : 0;
				        
				String progressBar = "";
				String status = "";
				
				String idSuffix = record.getBackupSet() + "_" + record.getStartTime();
				
				// Completed jobs use the live percentage with negatives raised to 0, and all other
				// jobs are forced to 100. For example, -1 becomes 0 and gets no bar, 45 gives a
				// bar with status "45%", and an unfinished job shows "100%".
				if(isRestoreCompleted)
				{
					percentage = percentage < 0 ? 0 : percentage;
				}
				else
				{
					percentage = 100;
				}
		    	
		    	// The bar div's id is "barProg" plus idSuffix (backup set ID, underscore, start
		    	// time). The same suffix goes into runDirectList, so the list holds exactly the
		    	// suffixes of the bars rendered.
		    	if(percentage > 0)
				{
					progressBar = "<div id=\"barProg" + idSuffix + "\" style=\"width:100px; height:12px;\" value=\"" + percentage + "\"></div>";
					status = percentage + "%";
					runDirectList.add(idSuffix);
				}
				  
				cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.progressBarColumn, true, RunDirectStatusView.progressColumn), progressBar));
				cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.statusColumn, true, RunDirectStatusView.progressColumn), status));
				
				// The start time is formatted in the time zone resolved for the user and this
				// backup set, using the request's locale.
				TimeZone timeZone = DestinationUtil.getTimeZone(oUser, oUser.getBackupSet(record.getBackupSet()));
				cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.startColumn, true, false), DateUtil.format(new Date(record.getStartTime()), "yyyy-MM-dd HH:mm:ss", WebResources.getRequestLocale(oRequest), timeZone)));
				cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.messageColumn, true, false), progInfo != null ? progInfo.getMessage() : ""));
	            
				String reason = record.getStatusMessage();
				// A non-empty status message is used as a resource key and localized; an empty one
				// leaves the column blank.
				cols.add(new ListTableColumn(new IConstant$Column(RunDirectStatusView.statusColumn, true, false), reason.length() > 0 ? WebResources.getRequestMessage(oRequest, reason) : ""));
                // Each row is inserted at the front, so the table lists rows in the reverse of the
                // iterator's order.
                rows.add(0, new ListTableRow(cols, record.getStartTime(), false, true, true));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // Rows, views and the run-direct list are set even after an error, replacing whatever the
        // beans held.
        listBean.setRows(rows);
        
        listBean.setViews(RunDirectStatusView.viewList);
        bean.setListRunDirectBean(listBean);
        bean.setRunDirectList(runDirectList);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is erased at runtime, so the original throwable leaves unchanged. Callers infer
        // T as RuntimeException and write "throw sneakyThrow(t)" to satisfy the compiler.
        throw (T) thrown;
    }
}
