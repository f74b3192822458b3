/*
 * Starts a restore for one backup set and writes the outcome to the response as UTF-8 JSON with a
 * Status of OK or Error. The form bean is kept in an instance field between execute and doAction,
 * and execute is synchronized, so one request's bean is not replaced by another's mid-call.
 * doAction looks up the user and backup set and gets the restore selection for the set's
 * run-on-server destination. It then passes everything to a handler chosen by the set type. Static
 * helpers build Exchange and SharePoint user options from a restore selection.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.RestoreSelectionChecks;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class StartRestoreJob extends ApiStructsAction
{
	/**
	 * Set at the start of each execute call and read by doAction, so it only holds a valid bean
	 * while a request is being handled.
	 */
	private MS365GwsRestoreFileBean fileBean;

	@Override
	@SneakyThrows
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		Writer writer = null;
		JSONObject json = new JSONObject();
		try
		{
			// A form of another type throws ClassCastException here, which is caught below and
			// reported as an Error status.
			fileBean = (MS365GwsRestoreFileBean)form;
			response.setContentType("application/json");
			// The writer is opened before doAction so a failure there can still be written out; if
			// opening the stream fails, writer stays null and no JSON is sent.
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			doAction(request, json);
			json.put("Status", "OK");
		}
		catch(Throwable t)
		{
			json.put("Status", "Error");
			json.put("ExptType", t.getClass().getName());
			// Exceptions without a message report their class name as the Message, so the field is
			// never missing.
			if(t.getMessage() == null)
				json.put("Message", t.getClass().getName());
			else
				json.put("Message", t.getMessage());
		}
		finally
		{
			if(writer != null)
			{
				json.write(writer);
				writer.close();
			}
		}
		
		// A null forward means Struts does no page forwarding, since the response body has already
		// been written here.
		return null;
	}
	
	private void doAction(HttpServletRequest request, JSONObject json) throws Throwable
	{
		User user = ServerConfig.getInstance().getUser(fileBean.getUserName());
		if(user == null)
			throw new Exception("User not found.");
			
		BackupSet backupSet = user.getBackupSet(fileBean.getBackupSet());
		if(backupSet == null)
			throw new Exception("Backup set not found.");
			
		List<AbstractDestination> destList = backupSet.getDestinationSettings().getDestinationList();
		if(destList == null || destList.isEmpty())
			throw new RuntimeException("[StartRestoreJob.restore] No destination defined.");

		// The restore always uses the set's run-on-server destination, not a destination supplied
		// by the request.
		String offlineDestId = backupSet.getROSDestination().getID();
		// Only Workspace-type beans carry a document copy destination; for any other bean null is
		// passed.
		String docDestId = (fileBean instanceof GwsRestoreFileBean) ? ((GwsRestoreFileBean)fileBean).getGwsDocCopyDestID() : null;

		WsSeparateProcRestoreSet restoreSet = (WsSeparateProcRestoreSet)SessionManager.getRestoreSelectionInternal(user, backupSet, offlineDestId, docDestId, request, "restore", false, false, null); // get -> 009 getRestoreSelectionInternal (same 9 args)
		try
		{
			AbstractRestoreHandler handler = AbstractRestoreHandler.create(backupSet.getType(), restoreSet);
			handler.startRestore(request, fileBean, user, backupSet, restoreSet, json);
		}
		catch(Exception e)
		{
			// Added before rethrowing so the Error JSON built in execute also carries
			// AlertErrorOnly true, but only for failures in creating or running the handler.
			json.put("AlertErrorOnly", true);
			throw e;
		}
	}
	
	/**
	 * Copies the request bean's restore destination into the bean stored under
	 * "ms365RestoreFileExplorer" in the session, creating and storing that bean on first use; a
	 * null session or bean does nothing.
	 */
	private static void setSession(HttpSession sess, MS365RestoreFileBean b)
	{
		if(sess == null || b == null)
			return;
		
		MS365RestoreFileBean oldb = (MS365RestoreFileBean)sess.getAttribute("ms365RestoreFileExplorer");
		if(oldb == null)
		{
			oldb = new MS365RestoreFileBean();
			sess.setAttribute("ms365RestoreFileExplorer", oldb);
		}
		b.getRestoreDestination().clone(oldb.getRestoreDestination());
	}



	/**
	 * Same as the three-argument form, with restoreAllVersions defaulting to true.
	 */
	protected static UserOptions getUserOptions(AbstractRestoreSelectionUtil<?> util, RestoreLocation.Office365SharePointOnline.UserOptions.Mode mode)
	{
		return getUserOptions(util, mode, true);
	}

	/**
	 * Both branches can apply, so a selection with mail and SharePoint gets PST mail, personal
	 * site and site collection options together; with neither, empty options are returned.
	 */
	protected static UserOptions getUserOptions(AbstractRestoreSelectionUtil<?> util, RestoreLocation.Office365SharePointOnline.UserOptions.Mode mode, boolean restoreAllVersions)
	{
		RestoreLocation.Office365ExchangeOnline.UserOptions exchangeUO = new RestoreLocation.Office365ExchangeOnline.UserOptions();

		if (RestoreSelectionChecks.isMailOrWorkspaceSelected(util) || RestoreSelectionChecks.isOffice365Selected(util) || RestoreSelectionChecks.isOffice365GroupSelected(util))
		{
			RestoreLocation.Office365ExchangeOnline.MailUserOptions mailUO = new RestoreLocation.Office365ExchangeOnline.MailUserOptions();

			mailUO.setFormat(RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST);
			exchangeUO.setOutlookOption(mailUO);

			RestoreLocation.Office365SharePointOnline.UserOptions spUO = new RestoreLocation.Office365SharePointOnline.UserOptions();

			spUO.setResolveSubsite(true);
			spUO.setResolveLookup(false);
			spUO.setOperationMode(mode);
			spUO.setRestoreAllVersions(restoreAllVersions);

			exchangeUO.setPersonalSiteOption(spUO);
		}

		if (RestoreSelectionChecks.isSharePointSelected(util))
		{
			// Built the same way as the personal site options above, but stored as the site
			// collections option.
			RestoreLocation.Office365SharePointOnline.UserOptions spUO = new RestoreLocation.Office365SharePointOnline.UserOptions();

			spUO.setResolveSubsite(true);
			spUO.setResolveLookup(false);
			spUO.setOperationMode(mode);
			spUO.setRestoreAllVersions(restoreAllVersions);

			exchangeUO.setSiteCollectionsOption(spUO);
		}

		return (exchangeUO);
	}

	public static AlternateInfo getAlternateInfo (MS365RestoreFileBean restoreFileBean)
	{
		AlternateInfo alternateInfo = null;

		MS365RestoreDestinationBean destinationBean = restoreFileBean.getRestoreDestination();

		if ( destinationBean != null )
		{
			if ( destinationBean.isAlternateLocationType() )
			{
				destinationBean.getAlternativeLocationBean().getOffice365();
			}
		}
		return (alternateInfo);
	}

}
