/*
 * Reports whether a given name appears in the system log's file list; a match is answered as a
 * migration in progress. execute answers <OK/> when no logDate is given or the name is absent, and
 * an err element when it is found. checkSystemLogStatus does the lookup by exact string match.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckSystemLogStatus extends ApiStructsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
    	String logDate = (String)request.getParameter("logDate");
    	
        response.setContentType("text/xml");
        
        Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        try
        {
            // The missing-login exception is caught by the empty handler below, so such a request
            // gets an empty body rather than an err element.
            if (request.getSession().getAttribute("system") == null)
            {
                throw new Exception("Session expired");
            }
            else
            {
                if(logDate != null && !"".equals(logDate)){
	                if(checkSystemLogStatus(request, logDate)){
	                	out.write(MessageFormat.format("<err>{0}</err>", new Object[] { "Migration in progress"}));
	                	// Returning from inside the try still runs finally, so the writer is
	                	// closed.
	                	return null;
	                }else{
	                	out.write("<OK/>");
	                }
                }else{
	                out.write("<OK/>");
                }
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            out.close();
        }
        return null;
    }
    
    private boolean checkSystemLogStatus(HttpServletRequest request, String logDate){
    	// Matching is exact and case-sensitive: logDate must equal a listed name character for
    	// character.
    	String[] fileNameList = ServerContext.getInstance().getSystemLog().list();
    	
    	for(int i=0; i<fileNameList.length; i++){
    		if(logDate.equals(fileNameList[i])){
    			return true;
    		}
    	}
    	return false;
    }
    
}
