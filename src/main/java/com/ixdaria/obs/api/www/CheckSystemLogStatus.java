/*
 * Tells a logged-in system administrator whether a given log date appears among the entries listed
 * by the BfsManager. A listed date is reported as <err>Migration in progress</err>, and any other
 * date gets <OK/>.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckSystemLogStatus extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	// logDate is read before the writer is opened and before the session check.
    	String logDate = request.getParameter("logDate");    	    	
        response.setContentType("text/xml");
        Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		try {            
	        try {	            
	            if (request.getSession().getAttribute("system") == null) {
		            throw new Exception("Session expired");
	            }
	            // A missing or empty date answers <OK/> without listing the BfsManager entries.
	            if (logDate != null && !"".equals(logDate) && checkSystemLogStatus(request, logDate)) {
	            	writer.write(MessageFormat.format("<err>{0}</err>", "Migration in progress"));
	            } else {
	            	writer.write("<OK/>");
	            }
	        } catch(Exception e) {
                return null;
	        }
	
	        return null;
		} finally {
            // The finally block closes the writer on every path, committing whatever was written.
            writer.close();
        }
	}
	
	// ---------------------------------------------------------------------------------------------------------------------
    //   Private Methods
    // ---------------------------------------------------------------------------------------------------------------------
	
	private boolean checkSystemLogStatus(HttpServletRequest req, String logDate) {
		// A linear scan that needs an exact, case-sensitive string match with one listed entry.
		// For example, "2000-01-31" matches only an entry with exactly that text.
		String[] logDates = ServerConfig.removeUnsafeUserXmlValues().getBfsManager().list();
		for (int i = 0; i < logDates.length; i++) {
			if (logDate.equals(logDates[i])) {
				return true;
			}
		}
		return false;
	}
} // end CheckSystemLogStatus
