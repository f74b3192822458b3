/*
 * Checks whether user definitions sent in the request body would cause duplicated users.
 * checkDuplicatedUser reads the body's first line, calls checkSysPwd, parses the line with
 * SupportServiceXmlParser and hands the result to the user manager's checkDuplicatedUsers. The
 * outcome becomes one plain-text reply: <OK/>, a <Duplicated …/> element built from the duplicate
 * exception, or <err> with the server's name, port and error. Errors inside that work are replied
 * rather than thrown, so execute's own <err> path covers only failures outside it.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.SupportServiceXmlParser;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.DuplicatedLoginException;
import com.ixdaria.obs.core.dbs.DuplicatedUserException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Web API to check if the XML in the request body causes any duplicated user.<br>
 * Parameters:
 * <ul>
 *     <li>SysUser
 *     <li>SysPwd
 * </ul>
 */
public class CheckDuplicatedUser extends ApiStructsAction {

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The response's content type
        response.setContentType("text/plain");

        // A StringWriter makes the close in finally harmless when no error occurs; on error it is
        // replaced by a UTF-8 writer over the response stream.
        Writer writer = new StringWriter();

        try {
            // Parsing and checking errors are caught and replied inside this call, so the catch
            // below sees only exceptions raised outside that inner try, such as opening the
            // response stream.
            checkDuplicatedUser(request, response);
        } catch (Exception ex) {
            ex.printStackTrace();

            ServerContext.getSystemLog().logError("[API:CheckDuplicatedUser]", ex, "", "", Type.APIServiceError);

            String message = MessageFormat.format("<err>{0}</err>", ex.getMessage());
            
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            
            writer.write(message);
            
            
        }
        finally {
            if ( writer != null ) {
                writer.close();
            }
        }

        return null;
    }
    
    /**
     * Reads the XML from the request body and replies whether it causes a duplicated user.
     */
    private void checkDuplicatedUser(HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    	
        OutputStream os = null;
        Writer writer = null;
        
        try
        {
        	os = new FlushOnCloseOutputStream(response.getOutputStream());
        	writer = new OutputStreamWriter(os, "UTF8");

            String message = "<OK/>";
            
            BufferedReader br = null;
            InputStream is= null;
            
            try
            {
	            br = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF8"));
	
	            // Only the first line of the body is read, so the XML must arrive on a single
	            // line. The reader and getBytes both use UTF-8.
	            String xml = br.readLine();
	
	            is = new ByteArrayInputStream(xml.getBytes("UTF8"));
	            
	            // checkSysPwd runs after the body is read and before parsing; anything it throws
	            // is caught by the generic catch and replied as <err>.
	            checkSysPwd(request);
	
            	SupportServiceXmlParser proUtil = new SupportServiceXmlParser(is);

	            ServerContext.getUserManager().checkDuplicatedUsers(proUtil.parse());
            }
            catch (DuplicatedUserException de)
            {
                StringBuffer sb = new StringBuffer("");
                sb.append("<Duplicated");
                sb.append(getAttrib("User", de.getUser()));
                sb.append(getAttrib("Protocol", de.getProtocol()));
                sb.append(getAttrib("Host", de.getHost()));
                sb.append(getAttrib("Port", de.getPort()));
                // Only this reply carries SelfCheck; both duplicate replies otherwise list User,
                // Protocol, Host and Port, each built by getAttrib from the exception.
                sb.append(getAttrib("SelfCheck", de.getSelfCheck()));
                sb.append("/>");
                message = sb.toString();
            }
            catch (DuplicatedLoginException de)
            {
                StringBuffer sb = new StringBuffer("");
                sb.append("<Duplicated");
                sb.append(getAttrib("User", de.getUser()));
                sb.append(getAttrib("Protocol", de.getProtocol()));
                sb.append(getAttrib("Host", de.getHost()));
                sb.append(getAttrib("Port", de.getPort()));
                sb.append("/>");
                message = sb.toString();
            }
            catch(Exception e)
            {
                // e.getClass() prints as, for example, class java.lang.NullPointerException. An
                // empty body, where readLine returns null and getBytes fails, therefore yields
                // <err>host:port failed to check duplicated user with error class
                // java.lang.NullPointerException : …</err>.
                message = MessageFormat.format("<err>{0}</err>",
                        request.getServerName() + ":" + request.getServerPort() + " failed to check duplicated user with error " + e.getClass() + " : " + e.getMessage());
            }
            finally
            {
	            if(br != null)
	            	br.close();
	            
	            if(is != null)
	            	is.close();
            }
            // reply writes the single message and closes the writer; the finally below then closes
            // the writer and the stream again.
            reply(message, writer);
        }
        finally {
            if(writer != null)
            	writer.close();
            
            if(os != null)
            	os.close();
        }
    }

    /**
     * out is closed even when the write throws.
     */
    private void reply(String rst, Writer out) throws IOException {
    	try
    	{
    		out.write(rst);
    	}
    	finally
    	{
    		out.close();
    	}
    }

}
