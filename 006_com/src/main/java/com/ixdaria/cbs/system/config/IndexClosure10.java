/*
 * Sends the user to the "addSslCertificate" page with an id parameter of 0 appended to the
 * forward's path.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure10 implements ITrigger< Index >
{
	@Override
    public ActionForward execute( StrutsAction strutsAction, ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        ActionForward af = Index.instance.getActionForward( actionMapping, "addSslCertificate", request, response );
        // For example, a forward path "/cert.do" becomes "/cert.do?id=0".
        af.setPath( af.getPath() + "?" + "id" + "=" + 0 );
        return af;
    }
}
