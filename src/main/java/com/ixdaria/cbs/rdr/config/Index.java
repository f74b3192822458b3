/*
 * Handles the backup-server configuration page as a Struts action built on EditTabs. execute lets
 * in only a session user with the admin role and sets the right-hand buttons. It then passes the
 * top-level form, the nested backup-server list and the server config bean in turn to the
 * inherited dispatch methods, and any of these can end the request early. Whatever is left
 * rebuilds the bean's table rows. The static ITrigger lambdas handle single page actions: save
 * posts the edited settings to the UpdateServerConfig JSON API and then checks the license, cancel
 * drops edits, and delete removes checked servers from the session-held bean. The load flag on
 * IndexBean links them: save and cancel set it, and execute refreshes values from the system
 * parameters and clears it.
 */
package com.ixdaria.cbs.rdr.config;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.cbs.rdr.config.system.ListBackupServersBean;
import com.ixdaria.cbs.rdr.config.system.BackupServerColumns;
import com.ixdaria.cbs.system.config.email.EmailConfigColumns;
import com.ixdaria.cbs.system.lic.rdr.EditLicense;
import com.ixdaria.cbs.system.lic.rdr.EditLicenseBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.www.ContextListener;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

/**
 * Action for the server configuration tabs and the backup server list.
 */
public class Index extends EditTabs<Index>
implements IConstant
{
	private static final Index instance = new Index();

    // -- saveTrigger --------------------------------------------------------

    public static final ITrigger<Index> saveTrigger = (self, 
                                                       mapping,
                                                       form,
                                                       request,
                                                       response) -> {

        HttpSession session = request.getSession();
        SystemSession sys = (SystemSession)session.getAttribute("system");
        IndexBean indexBean = (IndexBean)form;
        // The load flag is set before anything can fail, so it stays set whether or not the save
        // succeeds.
        indexBean.setLoadValues(true);

        EditServerConfigBean editServerBean = indexBean.getEditServerConfigBean();
        try
        {
        	// The request payload is built from the edited bean and the session, then marked
        	// FromServlet=Y and given the session's privileges before it is sent.
        	JSONObject params = Util.getJSONReqParam(editServerBean, sys);
            params.put("FromServlet", "Y");
            Util.setPrivileges(params, session);
            
            ArrayList<EditServerConfigBean$BackupServerBean> backupServers = editServerBean.getBackupServers();
            // Enabling replication needs at least one enabled backup server. For example, with two
            // servers both disabled and enable ticked, or with an empty list, the save is refused
            // before the API is called. With enable off, an all-disabled list is accepted.
            boolean isAllDisabled = true;
            for(EditServerConfigBean$BackupServerBean b : backupServers)
            {
                if(b.isEnabled())
                {
                    isAllDisabled = false;
                    break;
                }
            }
            if(indexBean.getEditServerConfigBean().isEnableRdr() && isAllDisabled)
            {
                throw new Exception(MessageLookup.getMessage(request, "jsp.rdr.config.system.DisabledAllBackupServers"));
            }
            
            JSONObject result = Util.getJSONResponse(ContextListener.getServletContext(), request, response,
                params, "/api/json/UpdateServerConfig.do");
            // The API reports failure through a Status of Error rather than an exception, so the
            // message is rethrown as AtlException and reaches the generic handler below.
            if ("Error".equals(result.optString("Status")))
            {
                throw new AtlException(Util.getMessageWithoutBracket(result.optString("Message")));
            }
            
            // check if enable rdr in system parameter
            if(com.ixdaria.rdr.core.Config.getSystemParam().isEnableRdr())
            {
				EditLicenseBean licenseBean = new EditLicenseBean();
            	EditLicense.editErrorMessage(licenseBean, request);
            	// editErrorMessage fills the bean's error text, and any non-empty text counts as a
            	// license failure.
            	if(licenseBean.getErrMsg().length() > 0)
            	{
            		throw new License.Expt(licenseBean.getErrMsg());
				}
			} 

        }
        catch(License.Expt e)
        {
        	// License failures are logged as system errors and reported as a message saying
        	// replication is enabled, followed by the license text.
        	com.ixdaria.rdr.core.Config.getLogger().logSystemError(e.getMessage(), e, SystemLog.Type.SystemError, "", "");
        	JSONObject msgList = new JSONObject();
        	String msg = MessageLookup.getMessage(request, "jsp.cbs.rdr.config.Enabled") + " " + MessageLookup.getMessage(request, "jsp.general.However") + e.getMessage();
            msgList.put("message", msg);
            return ErrorForwards.forMessage(msgList.toString());
        }
        catch(Exception e)
        {
            // Every other failure, including the enabled-server check and an API Error status, is
            // logged as a GUI configuration error and its message is returned.
            com.ixdaria.rdr.core.Config.getLogger().logWwwError(e.getMessage(), e, SystemLog.Type.GUIConfigError, "", "");
            return ErrorForwards.forMessage(e.getMessage());
        }
        // Only reached when the save and the license check both pass; the index URL and the ajaxOK
        // marker go to executeNAddHeader.
        return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
    };
    
    // -- cancelTrigger --------------------------------------------------------

    public static final ITrigger<Index> cancelTrigger = (self,
                                                         mapping,
                                                         form,
                                                         request,
                                                         response) -> {
        // Cancel only sets the load flag, so the next render throws away edits and reloads from
        // the system parameters, then replies with ajaxCancel.
        IndexBean indexBean = (IndexBean)form;
        indexBean.setLoadValues(true);
        return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
    };
    
    /**
     * Empty trigger - NO Operation.
     */
    public static final ITrigger<Index> noOpTrigger = (o, mapping, form, request, response) -> null;


    @Override
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws ServletException
    {
        // A missing attribute fails the null check below and leads to system-logon, the same as a
        // user without the admin role.
        Admin system = (Admin)request.getSession().getAttribute("system");
        String forwardPath = "";
        if (system != null && system.isAdminRole())
        {
            IndexBean indexBean = (IndexBean)form;
            setRightButtons(request, system, indexBean);

            try
            {
	            // The top-level form is dispatched first. A forward result is returned at once,
	            // and an ajax result returns null so Struts does no further forwarding.
	            ActionForward forward = getActionForward(this, (IndexBean) form, mapping, request, response);
	            if(isForward(forward))
	            {
	                return forward;
	            }
	            if(isAjax(forward))
	            {
	            	return null;
	            }
	            
	            EditServerConfigBean bean = ((IndexBean)form).getEditServerConfigBean();
	            if(bean != null)
	            {
					// The backup-server list is dispatched next, before the rows are rebuilt
					// below; the delete trigger casts its form to this list type.
					ListBackupServersBean listBackupServersBean = bean.getListBackupServers();
					if(listBackupServersBean != null)
					{
						forward = getActionForward(this, listBackupServersBean, mapping, request, response);
						if(isForward(forward))
						{
							return forward;
						}
					}
	            	// The config bean then goes through the inherited EditTabs execute, and only a
	            	// forward result ends the request here.
	            	forward = super.execute(mapping, bean, request, response);
	                if(isForward(forward))
	                {
	                    return forward;
	                }
	            }

		        // Rows are rebuilt after every dispatch. When the load flag is set, values are
		        // refreshed from the system parameters first and the flag is cleared, so later
		        // requests keep the user's edits.
		        boolean loadValue = ((IndexBean)form).isLoadValues();
		        loadTabDataIntoBean(indexBean, loadValue, forwardPath, request);
                if(loadValue)
                {
                    indexBean.setLoadValues(false);
                }
            } catch (Exception e)
            {
                // Any failure in dispatch or loading surfaces as a ServletException with the cause
                // attached.
                throw new ServletException("[Index.execute] Failed to execute servlet", e);
            }
            return getActionForward(mapping, "success", request, response);

        } else
        {
            return getActionForward(mapping, "system-logon", request, response);
        }
    }

    public static ITrigger<Index> editBackupServerTrigger = (o, 
            mapping,
            form,
            request,
            response) -> {
        // Forwards to the mapping's editBackupServer entry without changing any bean.
        return getActionForward(mapping, "editBackupServer", request, response);
    };

    public static ITrigger<Index> deleteBackupServerTrigger = (o, 
                                                           mapping,
                                                           form,
                                                           request,
                                                           response) -> {

        // Works on the IndexBean held in the session under RdrConfigIndexBean, not on the list
        // form it receives, so removals change the pending configuration and leave the system
        // parameters alone.
        HttpSession session = request.getSession();
        IndexBean sessionBean = (IndexBean)session.getAttribute("RdrConfigIndexBean");

        EditServerConfigBean configBean = sessionBean.getEditServerConfigBean();
        
        ArrayList<EditServerConfigBean$BackupServerBean> backupServers = configBean.getBackupServers();
        ListBackupServersBean menuBean = (ListBackupServersBean)form;
        ArrayList<ListTableRow> cs = menuBean.getRows();
        for(ListTableRow c : cs)
        {
            if(c.isChecked())
            {
                // remove the backup server from list
                boolean isFound = false;
                long id = 0;
                ArrayList<ListTableColumn> cols = c.getCols();
                // The ID cell is found by matching its database column name, so its position in
                // the row does not matter; a checked row with no such cell is skipped.
                for(ListTableColumn col : cols)
                {
                	IConstant$ColumnSpec spec = col.getColumn().getColumnSpec();
                    if(BackupServerColumns.ID.getDbColName().equals(spec.getDbColName()))
                    {
                        id = (Long)col.getData();
                        isFound = true;
                        break;
                    }
                }
                if(isFound)
                {
                    Iterator<EditServerConfigBean$BackupServerBean> iterator = backupServers.iterator();
                    while(iterator.hasNext())
                    {
                        EditServerConfigBean$BackupServerBean node = iterator.next();
                        // Only the first server with a matching id is removed, so a second entry
                        // with the same id would stay in the list.
                        if(node.getId() == id)
                        {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

        }

        return null; // null is okay.
    };

    /**
     * Picks one of four button sets from two flags, help shown or not and read-only or not; for
     * example, a read-only admin with help hidden gets READ_ONLY_RIGHT_BUTTONS_NO_HELP.
     */
    private void setRightButtons(HttpServletRequest request,
                                 Admin system,
                                 IndexBean indexBean)
    {
        if (HelpManager.isShowHelp(request))
        {
            if (system.isReadOnly())
            {
                indexBean.setRightButtons(IndexBean.READ_ONLY_RIGHT_BUTTONS);
            } else
            {
                indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS);
            }
        } else
        {
            if (system.isReadOnly())
            {
                indexBean.setRightButtons(IndexBean.READ_ONLY_RIGHT_BUTTONS_NO_HELP);
            } else
            {
                indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
            }
        }
    }

    private void loadTabDataIntoBean(IndexBean indexBean,
                                     boolean loadValue,
                                     String tabName,
                                     HttpServletRequest request)
    {
        getServerConfig(indexBean, loadValue);
    }

    /**
     * Reuses the form's config bean or creates a new one. The enable flag, server list and
     * free-trial choices are overwritten from the system parameters only when loadValue is true;
     * otherwise pending edits are kept and only the table rows are rebuilt.
     */
    private void getServerConfig(IndexBean indexBean, boolean loadValue)
    {
        EditServerConfigBean bean = indexBean.getEditServerConfigBean();
        if(bean == null)
        {
            bean = new EditServerConfigBean();
        }

        if (loadValue)
        {
            bean.setEnableRdr(com.ixdaria.rdr.core.Config.getSystemParam().isEnableRdr());
        }
        getBackupServers(bean, loadValue);
        getFreeTrialServers(bean, loadValue);
        
        indexBean.setEditServerConfigBean(bean);
    }

    /**
     * Offers only servers enabled in the saved system parameters, labelled by hostname with the id
     * as the value. For example, saved servers 3 (enabled) and 5 (disabled) give one option with
     * value 3. When loadValue is false the bean keeps its previous options and selection.
     */
    private void getFreeTrialServers(EditServerConfigBean bean, boolean loadValue)
    {
        ArrayList<SelectOption> freeTrialServers = new ArrayList<SelectOption>();
        EditServerConfigBean systemParam = com.ixdaria.rdr.core.Config.getSystemParam();
        if (loadValue)
        {
        	ArrayList<EditServerConfigBean$BackupServerBean> backupServers = systemParam.getBackupServers();
        	for(EditServerConfigBean$BackupServerBean b : backupServers)
			{
				if(b.isEnabled())
				{
					SelectOption selectOption = new SelectOption(b.getHostname(), Long.toString(b.getId()));
					freeTrialServers.add(selectOption);
				}
			}
            bean.setFreeTrialServers(freeTrialServers);
            bean.setFreeTrialServer(systemParam.getFreeTrialServer());
        }
    }

    private void getBackupServers(EditServerConfigBean bean, boolean loadValue)
    {
        EditServerConfigBean systemParam = com.ixdaria.rdr.core.Config.getSystemParam();
        if(loadValue)
        {
            // A new list of clones is stored, so removals from the form's list leave the system
            // parameter list unchanged and edits go to the copies returned by clone.
            ArrayList<EditServerConfigBean$BackupServerBean> servers = new ArrayList<EditServerConfigBean$BackupServerBean>();
        	for(EditServerConfigBean$BackupServerBean b : systemParam.getBackupServers())
			{
        		servers.add(b.clone());
			}
        	bean.setBackupServers(servers);
        }

        // Rows come from whatever list the bean now holds, whether freshly loaded or edited; a
        // null list gets an empty ListBackupServersBean rather than none.
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        ArrayList<EditServerConfigBean$BackupServerBean> backupServers = bean.getBackupServers();
        if(backupServers != null)
        {
            for(EditServerConfigBean$BackupServerBean b : backupServers)
			{
				addRow(b.getId(), b.getLoginName(), b.getPassword(), b.getHostname(), b.isSslEnabled(), b.getSslPort(),
						b.isHttpEnabled(), b.getHttpPort(), b.isEnabled(), rows);
			}
            ListBackupServersBean listBackupServersBean = new ListBackupServersBean();
            listBackupServersBean.setRows(rows);
            bean.setListBackupServers(listBackupServersBean);
        }
        else
        {
        	bean.setListBackupServers(new ListBackupServersBean());
		}
    }

	private void addRow(long id, String name, long port, boolean isEncryption, String hostName,
			String password, boolean isEnable, String description,
			ArrayList<ListTableRow> rows)
	{
		ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();

		IConstant$Column spec;
		spec = new IConstant$Column(EmailConfigColumns.ID, false, true);
		ListTableColumn col = new ListTableColumn(spec, id);
		cols.add(col);
		
		spec = new IConstant$Column(EmailConfigColumns.NAME, true, false);
		col = new ListTableColumn(spec, name);
		cols.add(col);

		spec = new IConstant$Column(EmailConfigColumns.PORT, true, false);
		col = new ListTableColumn(spec, port);
		cols.add(col);

		spec = new IConstant$Column(EmailConfigColumns.ENCRYPTION, true, false);
		col = new ListTableColumn(spec, isEncryption);
		cols.add(col);

		spec = new IConstant$Column(EmailConfigColumns.HOST_NAME, true, false);
		col = new ListTableColumn(spec, hostName);
		cols.add(col);

		spec = new IConstant$Column(EmailConfigColumns.PASSWORD, false, false);
		col = new ListTableColumn(spec, password);
		cols.add(col);

		spec = new IConstant$Column(EmailConfigColumns.ENABLED, true, false);
		col = new ListTableColumn(spec, isEnable);
		cols.add(col);

		ListTableRow r = new ListTableRow(cols, id, false, true, false);
		rows.add(r);
	}

	/**
	 * Builds one table row whose cell order is fixed by the order of the columns added here, not
	 * by the argument order. The row is keyed by the server id that the delete trigger later
	 * matches.
	 */
	private void addRow(long id, String loginName, String password, String hostname, boolean isSSLEnable, long sslPort,
			boolean isHTTPEnable, long httpPort, boolean isEnable, ArrayList<ListTableRow> rows)
	{
		ArrayList<ListTableColumn> cols = new ArrayList<>();
	
		IConstant$Column spec;
		spec = new IConstant$Column(BackupServerColumns.ID, true, true);
		ListTableColumn col = new ListTableColumn(spec, id);
		cols.add(col);
		
		spec = new IConstant$Column(BackupServerColumns.ENABLED, true, false);
		col = new ListTableColumn(spec, isEnable);
		cols.add(col);
	
		spec = new IConstant$Column(BackupServerColumns.LOGIN_NAME, true, false);
		col = new ListTableColumn(spec, loginName);
		cols.add(col);
	
		spec = new IConstant$Column(BackupServerColumns.PASSWORD, false, false);
		col = new ListTableColumn(spec, password);
		cols.add(col);
	
		spec = new IConstant$Column(BackupServerColumns.HOSTNAME, true, false);
		col = new ListTableColumn(spec, hostname);
		cols.add(col);
	
		spec = new IConstant$Column(BackupServerColumns.SSL_ENABLED, true, false);
		col = new ListTableColumn(spec, isSSLEnable);
		cols.add(col);
	
		spec = new IConstant$Column(BackupServerColumns.SSL_PORT, true, false);
		col = new ListTableColumn(spec, sslPort);
		cols.add(col);
	
		spec = new IConstant$Column(BackupServerColumns.HTTP_ENABLED, true, false);
		col = new ListTableColumn(spec, isHTTPEnable);
		cols.add(col);
	
		spec = new IConstant$Column(BackupServerColumns.HTTP_PORT, true, false);
		col = new ListTableColumn(spec, httpPort);
		cols.add(col);
	
		// Unlike the columns, the row itself carries the server id as its key.
		ListTableRow r = new ListTableRow(cols, id, false, true, true);
		rows.add(r);
	}

}
