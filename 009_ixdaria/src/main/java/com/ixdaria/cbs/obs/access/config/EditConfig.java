/*
 * Struts action for a configuration edit page that requires a logged-on system session. The
 * inherited tab handling may claim the request first. Otherwise the action fills the form's
 * mass-deployment section with a fixed list of four computer rows and forwards to success. execute
 * drives the flow, and editConfig and editMassDeployment build the rows through addComputer. The
 * three triggers are lambdas that each return null.
 */
package com.ixdaria.cbs.obs.access.config;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditConfig extends EditTabs<EditConfig> implements IConstant
{
	/**
	 * Shared instance passed as the first argument of the inherited getActionForward overload in
	 * execute.
	 */
	private static final EditConfig instance = new EditConfig();
	
	public static ITrigger<EditConfig> sessionTrigger = (action, mapping, form, request, response) -> {
		request.getSession();
        EditConfigBean editConfigBean = (EditConfigBean)form;

        if (editConfigBean == null)
            return null;

        return null;
	}; 

	public static ITrigger<EditConfig> defaultTrigger = (action, mapping, form, request, response) -> {
		return null;  
	}; 

	public static ITrigger<EditConfig> fallbackTrigger = (action, mapping, form, request, response) -> {
		return null;  
	}; 
	
	@Override
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) 
	{
		String author = "";
		
    	// The session attribute "system" marks a logged-on system user; without it the request
    	// goes to the system-logon forward before the form is used.
    	SystemSession systemSession = (SystemSession) request.getSession().getAttribute("system");
    	
		if(systemSession == null) {
			return getActionForward(mapping, "system-logon", request, response); }
	
        EditConfigBean editConfigBean = (EditConfigBean) form;
        
        try {
            // A non-null forward from the inherited tab handling ends the request here, so the
            // rows are built only when it returns null.
            ActionForward actionFwd = getActionForward(instance, editConfigBean, mapping, request, response);
            if (actionFwd != null)
                return actionFwd;
            editConfig(editConfigBean);
            
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e) {
			// An exception from the tab handling or the row building is printed, logged as a GUI
			// configuration error with an empty author, and sent to the failure forward.
			e.printStackTrace();
            ServerContext.getInstance().logError(e, "", author, Type.GUIConfigError);

            return getActionForward(mapping, "failure", request, response);
        }
	}
	
	private void editConfig(EditConfigBean editConfigBean) {
		if (editConfigBean == null)
			return;

		editMassDeployment(editConfigBean);
	}

	private void editMassDeployment(EditConfigBean editConfigBean) {
		if (editConfigBean == null)
			editConfigBean = new EditConfigBean();

		// A missing mass-deployment section is created and attached to the bean so the computer
		// list has a parent to hold it.
		EditConfigBean.MassDeploymentBean massDeployment = editConfigBean.getMassDeployment();
		if (massDeployment == null) {
			massDeployment = new EditConfigBean.MassDeploymentBean();
			editConfigBean.setMassDeployment(massDeployment);
		}
		
		ListComputersBean listComputers = new ListComputersBean();
		
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		
		// The current time is the base id, and adding 0 to 3 gives each row a distinct id: base
		// 1000 yields rows 1000, 1001, 1002 and 1003.
		long ts = System.currentTimeMillis();
		addComputer(ts, "aardvarken", false, false, rows);
		addComputer(ts + 1, "abc", false, false, rows);
		addComputer(ts + 2, "sampletest", false, false, rows);
		addComputer(ts + 3, "ateste1", false, false, rows);
		
		listComputers.setRows(rows);
		massDeployment.setListComputers(listComputers);
	}

	/**
	 * Builds one row of four columns (id, name and two boolean choice columns) and appends it to
	 * rows; ts is both the id column's value and the row's key.
	 */
	private void addComputer(long ts, String computerName, boolean association, boolean multiOsBinding, ArrayList<ListTableRow> rows) {
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new IConstant$Column(ComputerColumns.ID, false, true), ts));
		columns.add(new ListTableColumn(new IConstant$Column(ComputerColumns.NAME, true, false), computerName));
		columns.add(new ListTableColumn(new IConstant$Column(ComputerColumns.ASSOCIATION, true, false), association, DEFAULT_LOCALE, getOptionList()));
		columns.add(new ListTableColumn(new IConstant$Column(ComputerColumns.MULTI_OS_BINDING, true, false), multiOsBinding, DEFAULT_LOCALE, getOptionList()));

		rows.add(new ListTableRow(columns, ts, false, true, false));
	}

	/**
	 * Builds a new list with one blank option on each call, so no two columns share an option
	 * list.
	 */
	private ArrayList<SelectOption> getOptionList() {
		ArrayList<SelectOption> options = new ArrayList<SelectOption>();
		options.add(new SelectOption("", ""));
		return options;
	}

}
