/*
 * Lists license usage views in a table page: views are loaded through UsageView, and the READ
 * privilege is checked before the inherited listing runs. Two triggers are exposed: one checks
 * INSERT and forwards to add_email_server with id=0 appended, and the other returns null.
 */
package com.ixdaria.cbs.system.lic.usage;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTable;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.sql.Connection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.atl.jsp.IConstant$EditType;

@SuppressWarnings("rawtypes")
public class ListUsageModule extends ListTable
{
    /**
     * Shared instance through which the static trigger lambdas call the instance method
     * checkPrivileges.
     */
    private static final ListUsageModule instance = new ListUsageModule();
    public static final ITrigger<ListUsageModule> addTrigger = (action, mapping, form, request, response) -> {
        instance.checkPrivileges(request, IConstant$EditType.INSERT);
        ActionForward forward = getActionForward(mapping, "add_email_server", request, response);
        // The forward returned by getActionForward has id=0 appended to its path before it is
        // returned.
        forward.setPath(forward.getPath() + "?id=0");
        return forward;
    };

    /**
     * A trigger that does nothing and returns a null forward.
     */
    public static final ITrigger<ListUsageModule> noopTrigger = (action, mapping, form, request, response) -> null;

    @Override
    public List<UsageView> getViews(Connection in, HttpServletRequest request)
    {
        // The database connection is passed straight to UsageView.loadViews; the request is not
        // used.
        return UsageView.loadViews(in);
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException
    {
        // READ privilege is checked before any listing (checkPrivileges throws OperationProhibited
        // without declaring it).
        checkPrivileges(request, IConstant$EditType.READ);
        return super.execute(mapping, form, request, response);
    }
}
