/*
 * Builds the tree of files from a backup set's index for choosing what to run directly, then moves
 * on to the run-direct options. execute runs the page triggers and then setTree, which takes the
 * backup set ID and encryption key from the session's StartRunDirectBean. setTree opens a
 * RestoreSet and stores it in the bean, picks a backup job and fills a RestoreFileNode tree
 * through recursive listFiles calls. The bean owns the open RestoreSet across requests. It is
 * reused while the backup set ID stays the same, and closeIndexTrigger, cancelCloseTrigger and
 * closeIndexBdb each clear the field before closing it.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.cloud.CloudStatusException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.CbsProcessJob;
import com.ixdaria.obs.core.serverRun.ServerRunRequestHandler;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings; // RestoreFileOptions in no copy: the restore set's source-set settings (RestoreSet's second argument)
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <h1>ListIndexFile</h1>
 */
public class ListIndexFile extends EditTabs<ListIndexFile>
		implements IConstant
{
    /**
     * Returns to the index forward after releasing the open restore set. Without an index forward
     * it returns null and leaves the set open.
     */
    public static final ITrigger<ListIndexFile> closeIndexTrigger = (action, mapping, form, request, response) ->
    {
        ActionForward actionForward = mapping.findForward("index");
        if (actionForward == null)
        {
            return null;
        }

        String path = actionForward.getPath();
        ListIndexFileBean bean = (ListIndexFileBean)form;
        if(bean.getRestoreSet() != null)
        {
           try
            {
                RestoreSet<CbsProcessJob> rs = bean.getRestoreSet();
                // The field is cleared before close, so a close that throws still leaves the bean
                // without the set; the failure is only logged and navigation goes on.
                bean.setRestoreSet(null);
                rs.close();
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLog().logTaggedError("[ListIndexFile]",
                        e, "", "", SystemLog.Type.SystemError);
            }
        }
        return new ActionForward(path, actionForward.getRedirect());
    };

	/**
	 * Checks the selected VMs against the user's run-direct quota and checks that the loaded index
	 * supports run direct, then forwards to the option page; each failed check becomes an
	 * AtlException.
	 */
	public static final ITrigger<ListIndexFile> runDirectOptionTrigger = (action, mapping, form, request, response) ->
	{
		try
		{
			ListIndexFileBean bean = (ListIndexFileBean)form;
	        // Cleared before any check, so it stays empty even when a check below fails.
	        bean.setCallTrigger("");
			
	        User user = (User)request.getSession().getAttribute("user");
	        if (user == null)
	        {
	            // Unlike execute, a missing user gives no forward rather than the logon page.
	            return null;
	        }
	        
	        // Selections are joined with '+', so "vmA+vmB" counts as 2; an empty string still
	        // splits into one element and counts as 1.
	        String[] selectedVm = bean.getSelectedVM().split("\\+");                
	       
	        try
	        {
				ServerConfig.getRunDirectManager().checkRunDirectQuota(user.getLongLoginName(), selectedVm.length); // the run-direct VM count check for the user (RunDirectManager's name)
	        }
	        catch(CloudStatusException e)
	        {
	            // The status code is appended straight after the message with no separator.
	            throw new AtlException(e.getMessage() + e.getStatusCode());
	        }
	        
	        RestoreSet<CbsProcessJob> restoreSet = bean.getRestoreSet();
	        
	        try
	        {
	            // Uses the restore set that setTree stored in the bean, so the tree must have been
	            // built earlier in the session.
	            if(!restoreSet.getCloudBasic2().isOpenDirectSupported((RestoreFile)null, restoreSet.getSourceName(), true)) // isRunDirectSupported -> the index's one Run Direct / Open Direct support flag (no host entry: the job argument is not read)
	            {
	                throw new AtlException(WebResources.getRequestMessage(request,"jsp.cbs.runDirect.NotSupportedForBackupJob"));
	            }
	        }
	        catch(BackupSetIndexError e)
	        {
	            throw new AtlException(e.getMessage());
	        }
			
			ActionForward actionForward = mapping.findForward("runDirectOption");

			if (actionForward == null)
			{
				return null;
			}

			String path = actionForward.getPath();
			return new ActionForward(path, actionForward.getRedirect());
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	};

	/**
	 * Releases the restore set in the same way as closeIndexTrigger, then answers with the
	 * ajaxCancel header aimed at the run-direct index URL.
	 */
	public static final ITrigger<ListIndexFile> cancelCloseTrigger = (action, mapping, form, request, response) ->
	{
		ListIndexFileBean bean = (ListIndexFileBean)form;
		if(bean.getRestoreSet() != null)
        {
           try
            {
                RestoreSet<CbsProcessJob> rs = bean.getRestoreSet();
                bean.setRestoreSet(null);
                rs.close();
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLog().logTaggedError("[ListIndexFile]",
                        e, "", "", SystemLog.Type.SystemError);
            }
        }
		return executeNAddHeader(request, response, IConstant$ParentAction.RUN_DIRECT_INDEX.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<ListIndexFile> blankTrigger = (action, mapping, form, request, response) ->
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
		User user = (User)request.getSession().getAttribute("user");
		if (user == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		String description = "";
		ListIndexFileBean bean = (ListIndexFileBean)form;
		
		try
		{
			ActionForward ret = getActionForward(this, bean, mapping, request, response);
	        if (isForward(ret))
	        {
	            return ret;
	        }
	        
			// A fresh root is built on each request, so the tree is always refilled while the
			// bean's RestoreSet may be reused. With no StartRunDirectBean in the session, setTree
			// throws and the request ends on the failure forward.
			StartRunDirectBean startRunDirectBean = (StartRunDirectBean)request.getSession().getAttribute("StartRunDirectBean");
	        RestoreFileNode root = new RestoreFileNode(false, "", "", false, "", null, true, true);
	        
	        setTree(user, root, startRunDirectBean, bean);

			bean.setTreeBean(root);
			
	        setRightButtons(request, bean);
            
			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
            bean.setErrMsg(e.getMessage());
		    ServerConfig.getSystemLog().logError(e, "", description, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
		
	private void setRightButtons(HttpServletRequest request, ListIndexFileBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(ListIndexFileBean.RIGHT_BUTTONS);
		}
		else
		{
			bean.setRightButtons(ListIndexFileBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
	
	private static void setTree(User user, RestoreFileNode rootNode, StartRunDirectBean startRunDirectBean, ListIndexFileBean listIndexBean)
    {
        try
        {
            // Works on a clone of the session user, and the encryption key typed on the start page
            // is set on the clone's backup set.
            User cloneUser = user.clone();
            
            BackupSet backupSet = cloneUser.getBackupSet(startRunDirectBean.getBackupSetId());
            if(backupSet == null)
            {
                // An unknown backup set ID leaves the tree empty and the bean's restore set
                // untouched.
                return;
            }
            backupSet.getEncryptionSettings().setPlainTextKey(startRunDirectBean.getEncryptionKeyInput());
                            
            // A new RestoreSet is opened only when none exists or the stored one belongs to
            // another backup set; otherwise the open one is reused with its state.
            if(listIndexBean.getRestoreSet() == null || !listIndexBean.getRestoreSet().getBackupSetId().equals(startRunDirectBean.getBackupSetId()))
            {
                listIndexBean.setJobs(new ArrayList<SelectOption>());
                rootNode.getChildren().clear();
                
                String tempDirPath = ServerConfig.getSystemSettings().getRunDirectTemp();
                if(tempDirPath == null || "".equals(tempDirPath))
                {
                    tempDirPath = ServerConfig.getDefaultTempDir().getAbsolutePath();
                }
                
                // Each open gets its own working directory named "<millis>-<backupSetId>" under
                // the run-direct temp setting, or under the server's default temp dir when that
                // setting is null or empty.
                File tempDir = new File(tempDirPath, System.currentTimeMillis() + "-" + backupSet.getID());
                FileUtil.mkdirs(tempDir);
                
                String origin = cloneUser.getHomeDir();
                String dest = DestinationUtil.getDestinationId(backupSet.getDestinationSettings());
                
                backupSet.setWorkingDir(tempDir.getAbsolutePath());
                
                // The request handler gets the session user while the process job gets the clone,
                // and the handler reports to the job as its listener.
                ServerRunRequestHandler sRR = new ServerRunRequestHandler(user);
                CbsProcessJob cbsProcess = new CbsProcessJob(cloneUser, sRR, startRunDirectBean.getBackupSetId());
                sRR.setListener(cbsProcess);
				RestoreSourceSettings restoreFileOptions = new RestoreSourceSettings(backupSet, origin);
                RestoreSet<CbsProcessJob> restoreSet = new RestoreSet<>(cbsProcess, restoreFileOptions, dest, "restore", tempDir.getAbsolutePath());
                            
                listIndexBean.setRestoreSet(restoreSet);
            }
            
            //Populate the job list
            EntryList<SelectOption> jobList = new EntryList<>(new SelectOptionValueComparator());
            boolean isJobRestored = false;
            // The job list is rebuilt on each call, even when the restore set is reused.
            for(BackupJobRef backObj : listIndexBean.getRestoreSet().getCloudBasic().listBackupJobs(true)) // the index's backup jobs, valid ones (as ListRestoreSource)
            {
                String job = backObj.getName();
                
                if(listIndexBean.getBackupJob() != null && job.equals(listIndexBean.getBackupJob()))
                {
                    isJobRestored = true;
                }
                jobList.add(new SelectOption(job, job));
            }

            // A job chosen earlier that is still in the index keeps the query on that job.
            // Otherwise the first entry of the comparator-ordered list is queried and stored as
            // the choice. For example, with the stored job absent and the list [A, B], A is
            // picked; with no jobs, neither the query mode nor the stored job changes.
            if(isJobRestored)
            {
                listIndexBean.getRestoreSet().setQueryMode(listIndexBean.getBackupJob());
            }
            else if(jobList.size() > 0)
            {
                String firstJob = jobList.get(0).getValue();
                
                listIndexBean.getRestoreSet().setQueryMode(firstJob);
                listIndexBean.setBackupJob(firstJob);
            }
                            
            listIndexBean.setJobs(new ArrayList<>(jobList));

            listFiles(rootNode, listIndexBean.getRestoreSet(), null, "");                    
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
	
	/**
	 * Adds each listed entry as a child of parentNode, depth first, recursing only into
	 * directories that are not VDDK VMs.
	 */
	private static void listFiles(RestoreFileNode parentNode, RestoreSet<CbsProcessJob> restoreSet, RestoreFile parentFile, String path)
    {
   	 	java.util.Collection<RestoreFile> files = restoreSet.listRestoreFiles(parentFile, "", path, ""); // the built lister returns a collection; the loop only iterates it

   	 	for(RestoreFile file : files)
	    {
	    	String hiddenfolderPath = VMHostVCenter.getVmHiddenFolderPath();
	        String name = file.getFullPath();

	        // Entries with no full path, or lying under the VM hidden folder path, are left out of
	        // the tree.
	        if(name != null && !name.startsWith(hiddenfolderPath))
	        {
	        	// VDDK VM entries are marked as having a tree and are not recursed into here.
	        	boolean hasTree = (file.getExtType().equals(Type.VddkVm.name()) ? true : false);
		        // The display name is HTML-escaped, and the name is URL-encoded and then
		        // HTML-escaped. The seventh argument is true only for the first child added to
		        // this parent.
		        RestoreFileNode child = new RestoreFileNode(hasTree, StringEscapeUtils.escapeHtml4(file.getDisplayName()),
		                StringEscapeUtils.escapeHtml4(UrlEncoder.encode(file.getName())), true, file.getName(), file, parentNode.getChildren().isEmpty(), false);
		        
		        if(!hasTree && file.isDir())
		        {
		            listFiles(child, restoreSet, file, file.getFullPath());
		        }

		        parentNode.getChildren().add(child);
	        }
	    }

	    if(parentNode.getChildren().size() > 0)
	    {
	        // At each level, the last child is marked as expanded.
	        parentNode.getChildren().get(parentNode.getChildren().size() - 1).setExpanded(true);
	    }
    }
	
	/**
	 * Releases the restore set held by the session's ListIndexFileBean, if there is one, for
	 * callers outside this page's triggers; close errors are only logged.
	 */
	public static void closeIndexBdb(HttpServletRequest request)
	{
        ListIndexFileBean bean = (ListIndexFileBean)request.getSession().getAttribute("ListIndexFileBean");
        
        if(bean != null && bean.getRestoreSet() != null)
        {
           try
            {
				RestoreSet<CbsProcessJob> rs = bean.getRestoreSet();
				bean.setRestoreSet(null);
				rs.close();
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLog().logTaggedError("[ListIndexFile]",
                        e, "", "", SystemLog.Type.SystemError);
            }
        }
	}    

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Because the cast is erased, a checked throwable can leave a lambda or a method that
		// declares none.
		throw (T) thrown;
	}
}
