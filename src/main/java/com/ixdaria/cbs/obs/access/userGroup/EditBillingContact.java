/*
 * Edits or adds a billing contact of the user group bean held in the session as
 * "EditUserGroupBean". On a request carrying an "id" parameter, execute loads either a fresh blank
 * contact (for NEW_ROW_ID) or the stored contact with that id into the form bean, then picks add
 * or edit buttons. okTrigger writes the form back to the stored contact whose id matches the
 * form's contact id. addTrigger appends a clone of the form to the group's contact list. Both
 * return to the parent page with "ajaxOK", while cancelTrigger returns with "ajaxCancel".
 */
package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implements the edit billing contact operations.
 */
public class EditBillingContact extends EditTabs<EditBillingContact> implements IConstant
{
    /**
     * A singleton instance of EditBillingContact class.
     */
    private static final EditBillingContact instance = new EditBillingContact();
    
    /**
     * <p>
     * Implementation for the ok button.
     * </p>
     */
    public static final ITrigger<EditBillingContact> okTrigger = (action, mapping, form, request, response) -> {
        HttpSession         session = request.getSession();
        EditBillingContactBean editBillingContactBean   = (EditBillingContactBean) form;
    	EditUserGroupBean userGroupBean = (EditUserGroupBean) session.getAttribute("EditUserGroupBean");
    	
    	// Without the user group bean in session, nothing is saved and null is returned.
    	if (userGroupBean == null)
    	{
    		return null;
    	}
    	
    	// The stored contact is found by the id carried in the form; an unknown id saves nothing
    	// and returns null.
    	EditBillingContactBean bean = userGroupBean.getEditBillingContactBean(editBillingContactBean.getContactId());
        if (bean == null)
        {
        	return null;
        }
        
        // Mirrors the clone call in editBillingContact with the two beans swapped, pairing the
        // load into the form with this save back to the stored contact.
        editBillingContactBean.clone(bean);
        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USERGROUP_EDITUSERGROUP.getUrl(), "ajaxOK");
    };

    /** 
     * <p>
     * Cancel trigger: returns to the parent user group page.
     * </p>
     */
    public static final ITrigger<EditBillingContact> cancelTrigger = (action, mapping, form, request, response) ->
    		executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USERGROUP_EDITUSERGROUP.getUrl(), "ajaxCancel");

    /**
     * <p>
     * Empty trigger. Does nothing.
     * </p>
     */
    public static final ITrigger<EditBillingContact> emptyTrigger = (action, mapping, form, request, response) -> {
    	return null;
    };
    
    /**
     * <p>
     * Implementation for the add button.
     * </p>
     */
    public static final ITrigger<EditBillingContact> addTrigger = (action, mapping, form, request, response) -> {
	    HttpSession         session = request.getSession();
        EditBillingContactBean editBillingContactBean   = (EditBillingContactBean) form;
    	EditUserGroupBean userGroupBean = (EditUserGroupBean) session.getAttribute("EditUserGroupBean");
        if (userGroupBean == null)
        {
        	return null;
        }
        
        // The clone is appended without first looking up the form's contact id in the list.
        userGroupBean.getEditBillingContactBeanList().add(editBillingContactBean.clone());
        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USERGROUP_EDITUSERGROUP.getUrl(), "ajaxOK");
    };

    /**
     * <p>
     * execute the operation.
     * </p>
     */
    @Override
    public ActionForward execute(final ActionMapping mapping,
                                 final ActionForm    form, 
                                 final HttpServletRequest request, 
                                 final HttpServletResponse response)
    {
        final HttpSession         session = request.getSession();
        final EditBillingContactBean editBillingContactBean   = (EditBillingContactBean) form;

        try
        {
            if ((SystemSession) session.getAttribute("system") == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // A non-forward result from trigger dispatch lets the page load continue.
            final ActionForward actionForward = getActionForward(instance, editBillingContactBean, mapping, request, response);
            if (isForward(actionForward))
            {
                return actionForward;
            }
            
            final String contactId = request.getParameter("id");
        	EditUserGroupBean userGroupBean = (EditUserGroupBean) session.getAttribute("EditUserGroupBean");
            // Without an "id" parameter or a user group bean, the page is shown with the form bean
            // as it already is.
            if (contactId == null || userGroupBean == null)
            {
                return getActionForward(mapping, "success", request, response);
            }

            editBillingContact(contactId, userGroupBean, editBillingContactBean);
            // Buttons are chosen only after the form has been filled, and only on requests with an
            // id.
            setButtons(contactId, editBillingContactBean);
            
            return getActionForward(mapping, "success", request, response);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void editBillingContact(String id, EditUserGroupBean bean, EditBillingContactBean editBillingContactBean)
    {
        if (id == null || bean == null || editBillingContactBean == null)
        {
        	return;
        }
        
        EditBillingContactBean inputBillingContactBean = null;

        // A new contact gets a freshly generated key and blank fields, and it is not put into the
        // group's list here; only addTrigger stores it.
        if (NEW_ROW_ID.equals(id))
        {
        	inputBillingContactBean = new EditBillingContactBean(Key.generateID(), "", "", "", "", "", "", "");
        }
        else
        {
        	inputBillingContactBean = bean.getEditBillingContactBean(id);
        }
        
        // An id absent from the group's list leaves the form unchanged.
        if (inputBillingContactBean == null)
        {
        	return;
        }
        
        inputBillingContactBean.clone(editBillingContactBean);
    }
    
    private void setButtons(String id, EditBillingContactBean editBillingContactBean)
    {
        if (id == null || editBillingContactBean == null)
        {
            return;
        }
        
        // A new contact gets no left buttons and the add set of right buttons; an existing contact
        // gets the left buttons and the edit set.
        editBillingContactBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditBillingContactBean.LEFT_BUTTONS);
        editBillingContactBean.setRightButtons(NEW_ROW_ID.equals(id) ? 
        										EditBillingContactBean.RIGHT_BUTTONS_ADD : 
        										EditBillingContactBean.RIGHT_BUTTONS_EDIT);
    }
}
