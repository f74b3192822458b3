/*
 * Struts API action that checks the LoginName and Owner parameters and then calls a private
 * getFileSeparator handler, which writes nothing. A request that passes validation gets an empty
 * text/plain body, and any validation failure is logged and sent back as <err>message</err>.
 */
package com.ixdaria.obs.api.cloud;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetFileSeparator extends ApiStructsAction
{
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
    	response.setContentType("text/plain");
        Writer out = null;

        String loginName = request.getParameter("LoginName");
        String ownerID = request.getParameter("Owner");

        //This string for log
		ServerContext.ensureInitialized();
        // Evaluated before the try block, so an exception from it or from ensureInitialized
        // escapes execute without an <err> reply. Owner may be null here.
        String logMessage = AccountUtil.formatLoginName(loginName, ownerID);
        
        try
        {
        	out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

        	// Only the name returned by getValidLoginName reaches the handler.
        	loginName = this.getValidLoginName(loginName, true);
        	validateOwner(ownerID);
        	
        	getFileSeparator(request, out, loginName, ownerID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            
			ServerContext.getLogger().logError("[Api][GetFileSeparator]", e, logMessage, "", SystemLog.Type.APIServiceError);

		    out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
        }
        finally
        {
        	if (out != null)
        	{
        		out.close();
        	}
        }
        
        // Null tells Struts not to forward, because the response is written directly.
        return null;
    }
    
    private void getFileSeparator(HttpServletRequest request, Writer out, String loginName, String ownerID) throws Exception
    {
        // Does nothing.
    }
}
