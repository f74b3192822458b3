/*
 * Struts action that answers a request by writing the value of ReqInfo2.getConnectCheckNumber(),
 * as text, into the response body. It returns no forward, so no view is rendered afterwards.
 */
package com.ixdaria.obs.www;

import com.ixdaria.obs.core.lic.ReqInfo2;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ConnectorCheck extends StrutsAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        try
        {
            BufferedWriter out = null;
            
            try
            {
                // The writer uses the platform default charset. Closing it in finally flushes the
                // buffered text, which puts the number into the body.
                out = new BufferedWriter(new OutputStreamWriter(response.getOutputStream()));
                out.write(ReqInfo2.getConnectCheckNumber().toString());
            }
            finally
            {
                if(out != null) 
                    out.close();
            }
            
            return null;
        }
        catch (Throwable t)
        {
            // execute declares no exceptions, so any throwable, checked or not, leaves unchanged
            // through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) t;
    }
}
