/*
 * Sends the edited admin's branding as a JSON download. execute resolves the branding file through
 * BrandingManager from the general bean's owner name, ID and type. If that file exists, it is
 * streamed to the response as stored. Otherwise a new BrandingSettings is filled by
 * BuildInstallerTask.applyBrandingUpdates, turned into JSON by ClassBeanFactory and written out.
 * setDownloadHeaders runs before any body bytes in both branches, because servlet headers must be
 * set before the response is committed. IOExceptions go to the log and to the index bean stored in
 * the session as "ShowConfigurationIndexBean".
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.ClassBeanFactory;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditSysUserClosure6 implements ITrigger<EditSysUser>
{
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    {
        EditSysUserBean bean = (EditSysUserBean)actionForm;
        // Error messages for this download go to the configuration index bean, not to the edit
        // bean.
        IndexBean indexBean = (IndexBean)request.getSession().getAttribute("ShowConfigurationIndexBean");
        
        try
        {
            final EditGeneralBean general = bean.getGeneral();
            final File brandingFile = BrandingManager.brandingFile(BrandingManager.resolveAdminName(general.getOwnerName(), Long.toString(general.getId()), general.getType()));
            
            // JSON branding file found, send file to browser for download
            if (PlatformFileUtil.exists3(brandingFile))
            {
                // Content-Length is taken from the file's size before the copy begins.
                setDownloadHeaders(general.getName(), brandingFile.length(), response);

                final OutputStream os = response.getOutputStream();
                final InputStream in = BackupInputStream.open(brandingFile.getPath(), false);
                
                try
                {
                    // The file is copied in 64 KiB chunks; a 150 KiB file, for example, can take
                    // reads of 64, 64 and 22 KiB before read returns -1.
                    final byte[] buffer = new byte[64 * 1024];
                    int readLen;
                    
                    while ((readLen = in.read(buffer, 0, buffer.length)) != -1)
                    {
                        os.write(buffer, 0, readLen);
                    }
                }
                finally
                {
                    // Only the file stream is closed here; the response output stream is not
                    // closed in this branch.
                    in.close();
                }
            }
            // No JSON branding file found, let's build one
            else
            {
                Writer out = null;
                
                try
                {
                    final BrandingSettings newBrandingSettings = new BrandingSettings();
                    BuildInstallerTask.applyBrandingUpdates(newBrandingSettings);
                    final String json = new ClassBeanFactory().build(newBrandingSettings).toString();
                    // Content-Length uses the byte count in the default charset, which the writer
                    // below also uses to encode the JSON.
                    setDownloadHeaders(general.getName(), json.getBytes().length, response);
                    
                    out = new BufferedWriter(new OutputStreamWriter(new FlushOnCloseOutputStream(response.getOutputStream())));
                    out.write(json);
                }
                finally
                {
                    // Closing the BufferedWriter flushes the buffered JSON out through
                    // FlushOnCloseOutputStream. The null check covers failures that happen before
                    // the writer exists.
                    if (out != null) { out.close(); }
                }
            }
        }
        catch (IOException e)
        {
            CbsServer.removeBuiltinLanguages().log("", e, SystemLog.Type.SystemConfigError);
            indexBean.setResetErrorMessage(false);
            indexBean.setErrorMessage(e.getMessage());
        }
        // This flag is set after both the success path and a caught IOException.
        bean.setReturnNullActionFwd(true);
        return null;
    }

    private void setDownloadHeaders(String aUserName, long aFileLen, HttpServletResponse aResponse)
    {
        aResponse.setContentType("application/octet-stream");
        aResponse.setHeader("Content-Length", Long.toString(aFileLen));
        aResponse.setHeader("Content-Disposition", "attachment; filename=\"" + getDownloadFileName(aUserName) + "\"");
    }
    
    private String getDownloadFileName(String aUserName)
    {
        // For a user named "admin1", the file name is "branding-admin1.json".
        return "branding-" + aUserName + ".json";
    }
}
