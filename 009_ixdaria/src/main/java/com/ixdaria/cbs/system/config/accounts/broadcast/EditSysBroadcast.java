/*
 * Struts action for the system broadcast page. execute checks for a system session, picks the
 * toolbar buttons, then lets the inherited getActionForward run one of the send, cancel or
 * noAction triggers. When no forward results, it fills the form from the recipient groups stored
 * in the session under "to" and removes that attribute, so a selection is used only once. listTo
 * turns the groups into table rows, one per email address, and shows a group's account details
 * only on that group's first row.
 */
package com.ixdaria.cbs.system.config.accounts.broadcast;

import com.ixdaria.afc.mail.EmailAddress;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditSysBroadcast extends EditTabs<EditSysBroadcast> implements IConstant {
	/**
	 * This single instance is handed to getActionForward, which dispatches the trigger fields
	 * declared below.
	 */
	static final private EditSysBroadcast instance = new EditSysBroadcast();

	// Sends the broadcast message to all selected recipients.
	public static final ITrigger<EditSysBroadcast> send = new EditSysBroadcast$1();
	// Returns to the system configuration page.
	public static final ITrigger<EditSysBroadcast> cancel = (action, mapping, form, request, response) -> executeNAddHeader(request,
			response, IConstant$ParentAction.SYSTEM_CONFIG.getUrl(), "ajaxCancel");
	public static final ITrigger<EditSysBroadcast> noAction = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		EditSysBroadcastBean bean = (EditSysBroadcastBean)form;
        
		ActionForward actionForward;
		try {
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			if (systemSession == null) {
                // No system session sends the user to the logon forward before any trigger runs.
                return getActionForward(mapping, "system-logon", request, response);
			}    
		                
			setRightButtons(request, bean);
			
			actionForward = getActionForward(instance, bean, mapping, request, response);
			// A trigger that produced a forward ends the request here, leaving the session's "to"
			// list untouched.
			if(isForward(actionForward)) {
				return actionForward;
			}

			bean.setErrorMessage("");
			ArrayList<EditSysBroadcastBean$ToBean> broadcastToList = (ArrayList<EditSysBroadcastBean$ToBean>)session.getAttribute("to");
			// With nothing selected the form is reset and a SelectUser error is shown, but the
			// forward is still "success".
			if(broadcastToList == null || broadcastToList.isEmpty()) {
				bean.setToList(new ArrayList<EditSysBroadcastBean$ToBean>());
				bean.setListTo(new ListSysToBean());
				bean.setSubject("");
				bean.setMessage("");
				bean.setMessageFormat("TEXT");
				bean.setAttach(null);
	            bean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.broadcast.error.SelectUser"));
	                                
				return getActionForward(mapping, "success", request, response);
			}
			
			editBroadcast(broadcastToList, bean, request);
			
			// The list is removed after use, so reloading without a new selection shows the
			// SelectUser error.
			session.removeAttribute("to");
			
	        return getActionForward(mapping, "success", request, response);                                                        
		} catch(Throwable throwable) {
            throwable.printStackTrace();
            ServerContext.getInstance().logError(throwable, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	} // execute

	private void setRightButtons(HttpServletRequest request, EditSysBroadcastBean bean) {
        // The help button is offered only when HelpManager reports that help is shown for this
        // request.
        if (HelpManager.isShowHelp(request)) {
            bean.setRightButtons(EditSysBroadcastBean.RIGHT_BUTTONS);
        } else {
            bean.setRightButtons(EditSysBroadcastBean.RIGHT_BUTTONS_NO_HELP);
        }           
	}
	
   /**
     * Fills the form with the selected recipients and clears the message fields.
     */
    private void editBroadcast(ArrayList<EditSysBroadcastBean$ToBean> broadcastToList, EditSysBroadcastBean form, HttpServletRequest request) {
        if (broadcastToList == null || form == null) {
            return;
        }
    
        // The send trigger later reads its recipients from this list through getToList.
        form.setToList(broadcastToList);
        
        listTo(broadcastToList, form, request);
        
        form.setSubject("");
        form.setMessage("");
        form.setMessageFormat("TEXT");
        form.setAttach(null);
    } // editBroadcast()
    
   /**
    * List all selected receipients of broadcast.
    */
    private void listTo(List<EditSysBroadcastBean$ToBean> broadcastToList, EditSysBroadcastBean form, HttpServletRequest request) {
        if (broadcastToList == null || form == null) {
            return;
        }

		// The table bean is created on first use so that setRows below always has a target.
		if (form.getListTo() == null) {
			form.setListTo(new ListSysToBean());
		}

        ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
        for(EditSysBroadcastBean$ToBean toBean : broadcastToList) {
			// A group with no addresses gives no table row.
			if(toBean.getEmailList() == null || toBean.getEmailList().isEmpty()) {
				continue;
			}
            // Example: a group with three addresses gives rows i=0, 1 and 2. Only row 0 fills ID,
            // type, name and owner, while every row shows its own email name and address.
            for(int i = 0; i < toBean.getEmailList().size(); i++) { // list by each email address; only the first row shows the account details
				EmailAddress emailAddress = (EmailAddress)toBean.getEmailList().get(i);

				ArrayList<ListTableColumn> listTableColumnList = new ArrayList<ListTableColumn>();
				listTableColumnList.add(new ListTableColumn(new IConstant$Column(BroadcastColumn.ID, false, true), getID(i, toBean.getId())));
				listTableColumnList.add(new ListTableColumn(new IConstant$Column(BroadcastColumn.TYPE, true, false), getType(i, toBean.getType(), request)));
				listTableColumnList.add(new ListTableColumn(new IConstant$Column(BroadcastColumn.NAME, true, false), getName(i, toBean.getName())));
				listTableColumnList.add(new ListTableColumn(new IConstant$Column(BroadcastColumn.OWNER, true, false), getOwner(i, toBean.getOwner())));
				listTableColumnList.add(new ListTableColumn(new IConstant$Column(BroadcastColumn.EMAIL_NAME, true, false), emailAddress.getName()));
				listTableColumnList.add(new ListTableColumn(new IConstant$Column(BroadcastColumn.EMAIL_ADDRESS, true, false), emailAddress.getAddress()));
				
				// The group ID must parse as a long; otherwise the exception reaches execute's
				// catch. Every row of a group carries the same row ID.
				listTableRowList.add(new ListTableRow(listTableColumnList, Long.parseLong(toBean.getId()), false, false, false));
			}
        } // for
        form.getListTo().setRows(listTableRowList);
    } // listTo()

	private String getID(int index, String id) {
		// index <= 0 picks the group's first row; the other three helpers use the same test.
		if(id != null && index <= 0) {
			return id;
		} else {
			return "";
		}
	}

	private String getType(int index, String type, HttpServletRequest request) {
		if(type != null && index <= 0) {
			return Index.getSysUserType(request, type);
		} else {
			return "";
		}
	}
	
	private String getName(int index, String name) {
		if(name != null && index <= 0) {
			return name;
		} else {
			return "";
		}
	}
	
	private String getAlias(int index, String alias) {
		if(alias != null && index <= 0) {
			return "(" + alias + ")";
		} else {
			return "";
		}
	}
	
	private String getOwner(int index, String owner) {
		if(owner != null && index <= 0) {
			// An empty owner shows as "--". Otherwise the admin's name is looked up, and it is
			// left blank when no admin is found.
			if("".equals(owner)) {
				return "--";
			} else {
				Admin admin = AccountManager.getAdmin(owner);
				
				if(admin != null) {
					return admin.getName();
				} else {
					return "";
				}
			}
		} else {
			return "";
		}
	}
}
