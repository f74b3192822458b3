/*
 * Reports disk usage for each configured user home as XML text preceded by a status byte. execute
 * verifies the caller through ImcRequestHandler, which accepts either an imc request or a system
 * session. getHomeStat then builds one UserHome element per home with its path, free space, total
 * space and a qps ratio. Errors are answered with the error byte and an err element instead.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.RequestHandler;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetHomeStat extends ApiStructsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        response.setContentType("text/plain");
        
        Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        try
        {
            ImcRequestHandler.verifySystemLogin(request, new RequestHandler());
            getHomeStat(out, response);
        }
        catch (Exception e)
        {
            String errMsg = MessageFormat.format("<err>{0}</err>", new Object[] { e.getMessage() });
            // The status byte goes straight to the response stream before any text reaches the
            // writer, so it is the first byte of the body.
            response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
            out.write(errMsg);
        }
        finally
        {
            out.close();
        }
        return null;
    }
    
    private void getHomeStat(Writer out, HttpServletResponse response)
        throws Exception
    {
        // The qps IDs are fetched once and reused for every home's quota figure.
        Collection qpsIds = ServerContext.getQpsManager().getQpsIds();
        StringBuffer ret = new StringBuffer("");
        ret.append("<UserHomes>");
        
        Collection userHomes = ServerContext.getServerConfig().getUserHomesCol();
        
        for (Iterator iter = userHomes.iterator(); iter.hasNext();)
        {
            com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean hb = (com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean) iter.next();
            
            String userHomePath = hb.getPath();
            
            // A value that cannot be read stays -1 in the output. If getTotalSpace fails after
            // getFreeSpace succeeds, free holds the real value while total and qps stay -1.
            long freeSpace = -1L;
            long totalSpace = -1L;
            int qpsRatio = -1;
            
            FileSystemStat dfInfo = null;
            try
            {
                // If the stat helper cannot be obtained, the failure is logged and the home is
                // still listed with all values at -1.
                dfInfo = FileSystemStat.getInstance();
            }
            catch (Throwable t)
            {
                ServerContext.getSystemLogger().logError("Cannot get QPS Ratio of user home " + userHomePath, t, "", "", SystemLog.Type.APIServiceError);
            }
            
            if (dfInfo != null)
            {
                try
                {
                    freeSpace = dfInfo.getFreeSpace(userHomePath);
                    totalSpace = dfInfo.getTotalSpace(userHomePath);
                    // The quota allocated on this home is expressed as a whole percentage of its
                    // total space, truncated toward zero; for example, 30 allocated out of 200
                    // total gives 15.
                    qpsRatio = (int) (ServerContext.getInstance().getAllocatedQuota(userHomePath, qpsIds) * 100.0F / totalSpace);
                }
                catch (Exception e)
                {
                    ServerContext.getSystemLogger().logError("Cannot get QPS Ratio of user home " + userHomePath, e, "", "", SystemLog.Type.APIServiceError);
                }
            }
            ret.append("<UserHome");
            ret.append(getAttrib("path", userHomePath));
            ret.append(getAttrib("free", freeSpace));
            ret.append(getAttrib("total", totalSpace));
            ret.append(getAttrib("qps", qpsRatio));
            ret.append("/>");
        }
        ret.append("</UserHomes>");
        
        // The OK byte is written only after the whole document is built, so a failure while
        // building produces only the error byte and message.
        response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
        out.write(ret.toString());
    }
}
