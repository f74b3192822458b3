/*
 * Reports disk usage for every configured user home to a system administrator. execute verifies
 * the login through ImcRequestHandler and then calls getHomeStat. getHomeStat writes a one-byte
 * status followed by a <UserHomes> element listing each home's path, free space, total space and
 * quota ratio. On failure the client gets the error byte and an <err> message instead.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.RequestHook;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetHomeStat  extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
    	response.setContentType("text/plain");
        // The error path and getHomeStat both write a raw status byte to the response stream
        // before any text goes through this writer.
        Writer wtr = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        try
        {

            try
            {
                // check admin (system) login
                ImcRequestHandler.verifySystemLogin(request, new RequestHook());
                // The status byte is written raw ahead of the writer's buffered text, so the
                // client reads one byte first and then the body.
                getHomeStat(wtr, response);
            }
            catch(Exception e)
            {
                Object aobj[] = { e.getMessage() };
		        // The error byte 0x00 goes straight to the stream, ahead of the <err> text.
		        response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
                wtr.write(MessageFormat.format("<err>{0}</err>", aobj));
                return null;
            }
        }
        finally
        {
            // Closing the writer here flushes the text that follows the status byte.
            wtr.close();
        }

        return null;

	} // end execute


	// ---------------------------------------------------------------------------------------------------------------------
	//   Private Methods
	// ---------------------------------------------------------------------------------------------------------------------
	@SneakyThrows
	private void getHomeStat(Writer out, HttpServletResponse response) {
		// The user groups are fetched once and reused for every home's quota total.
		List groups = ServerConfig.getUserGroupStore().getUserGroups();
		
		
		StringBuffer result = new StringBuffer("");
		
		String reply;
       
       	result.append("<UserHomes>");
       	for (EditServerConfigForm$HomeBean home : ServerConfig.getServerSettings().getUserHomes()) {
       		String path = home.getPath();
			// Each -1 stays in the reply when its value could not be obtained, so the client can
			// tell that a figure is missing.
			long freeSpace = -1, totalSpace = -1;
       		int qpsRatio = -1;
			FileSystemStat fs = null;
			try {
				// Catching Throwable means even an Error while obtaining the file system helper is
				// only logged. The home is still listed, with -1 values.
				fs = FileSystemStat.getInstance();
			} catch (Throwable e) {
				ServerConfig.getSystemLogger().logError("Cannot get QPS Ratio of user home " + path, e, "", "", SystemLog.Type.APIServiceError);
			}
	        if (fs != null) {
		        try {	        	
		        	freeSpace = fs.getUsableSpace(path);
		        	totalSpace = fs.getTotalSpace(path);
		        	// The ratio is total quota as a percentage of total space, truncated to an
		        	// int. For example, a quota of 50000 on a total of 200000 gives 25. An
		        	// exception here keeps the values already read and logs the failure.
		        	qpsRatio = (int) (ServerConfig.removeUnsafeUserXmlValues().getTotalQuota(path, groups) * 100.0f / totalSpace);
				}
		        catch (Exception e) {
		        	ServerConfig.getSystemLogger().logError("Cannot get QPS Ratio of user home " + path, e, "", "", SystemLog.Type.APIServiceError);
		        }
	        }
	        // Each home becomes one empty UserHome element whose attributes are built by
	        // getAttrib.
	        result.append("<UserHome");
	        result.append(getAttrib("path", path));
	        result.append(getAttrib("free", freeSpace));
	        result.append(getAttrib("total", totalSpace));
	        result.append(getAttrib("qps", qpsRatio));
	        result.append("/>");
       	}
       	result.append("</UserHomes>");
       	reply = result.toString();
       	// The OK byte is written only after the whole reply has been built, so a failure while
       	// building it leads to the error byte instead.
       	response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
		out.write(reply);
	}
}
