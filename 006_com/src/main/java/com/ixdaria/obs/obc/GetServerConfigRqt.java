/*
 * Returns two server-wide settings as a small XML reply. doPost parses the body into a Param,
 * getServerConfig logs the caller in against the owner resolved from the sub-admin hostname, and
 * writeConfig renders the copy-permission and copy-moved-files flags from the shared server
 * configuration form. If the login throws, no settings are written; the exception goes to
 * writeError on the same UTF-8 writer, which the finally block closes.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

/**
 * Get a list of server configuration settings (e.g. copy permission,
 * copy moved files)
 *
 */
public class GetServerConfigRqt extends ObcRequest
{
    // implementation of HttpServlet
    @SneakyThrows
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        Result result = new Result();
        Writer output = null;
        Param param;
        InputStream inputStream = null;

        if (DebugFlags2.coreLbDebug)
        {
            ServerContext.getSystemLog().log("[Debug:UserLock] GetServerConfigRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
        }

        try
        {
            inputStream = new BufferedInputStream(request.getInputStream());
            RequestBlock rb = new RequestBlock();
            // A body that cannot be parsed is answered by replyError, and the method returns
            // before the content type is set.
            param = rb.get(inputStream);
        }
        catch (Exception e)
        {
            if (null != inputStream)
            {
                inputStream.close();
            }
            replyError(response, e);
            return;
        }
        finally
        {
            if (null != inputStream)
            {
                inputStream.close();
            }
        }

        response.setContentType("text/html");

        try
        {
            // The writer is opened before getServerConfig runs, so the catch block can report a
            // login failure on it.
            output = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            getServerConfig(param, output, request);
        }
        catch (Exception e)
        {
            writeError(output, e);
        }
        finally
        {
            if (output != null)
            {
                output.close();
            }
        }
    }

    private void getServerConfig(Param param, Writer output, HttpServletRequest request) throws IOException
    {
    	DbsManager dbsManager = ServerContext.getDbsManager();
        String loginName = param.getLoginName();
        String password = param.getPassword();
        
        String br = getSubAdminHostname(request, param);
        String realm = ServerContext.getOwnerResolver().resolveOwner(br, loginName);
    
        // Only the outcome matters: the returned user is discarded, and an exception from login
        // skips writeConfig entirely.
        dbsManager.login(loginName, password, realm);

        EditServerConfigForm serverConfigForm = ServerContext.getServerConfigForm();
            
        writeConfig(output, serverConfigForm.getEnableCopyPermission(), serverConfigForm.getCopyMovedFiles());
    }


    /**
     * Each flag becomes y or n. For example, copy permission on and copy-moved-files off produce
     * <REPLY><CONFIG copy-permission="y" copy-moved-files="n"/></REPLY>.
     */
    private void writeConfig(Writer output, boolean isEnableCopyPermission, boolean isCopyMovedFiles) 
    throws IOException
    {
        output.write("<REPLY>");
            output.write("<CONFIG copy-permission=\"");
            if (isEnableCopyPermission)
            {
                output.write("y");
            }
            else
            {
                output.write("n");
            }
            output.write("\" copy-moved-files=\"");
            if (isCopyMovedFiles)
            {
                output.write("y");
            }
            else
            {
                output.write("n");
            }
            output.write("\"/>");
        output.write("</REPLY>");
    }
}
