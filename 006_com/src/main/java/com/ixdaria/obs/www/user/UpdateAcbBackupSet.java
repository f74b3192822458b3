/*
 * Saves an edited backup set through a JSON call to an internal API endpoint, as a Struts action.
 * execute checks the session and stores the form in the session. It turns null string fields in
 * the form and its nested beans into empty strings, and with write privilege it turns the hidden
 * day and month strings into booleans. It then builds a JSON request from the form, adds a
 * default-user flag and the session's privileges, and posts it to
 * "/api/json/UpdateAcbBackupSet.do". A response whose Status is "Error" is rethrown, so it goes to
 * the same logging and Struts error path as local failures.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm.CommandBean;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm.ExtraLocalBackupBean;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm.SourceBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class UpdateAcbBackupSet extends StrutsAction
{
    public ActionForward execute
    (
    ActionMapping    anActionMapping,
    ActionForm       anActionForm,
    HttpServletRequest  aReq,
    HttpServletResponse aResp
    )
    {
        HttpSession   lSession = aReq.getSession();
        // Only the exact string "true" in the "defaultUser" attribute adds the DefaultUser flag to
        // the request.
        String defaultuser = (String)lSession.getAttribute("defaultUser");
        EditAcbBackupSetForm lForm = null;
        // The login context is read before the session check and may be null for a non-system
        // session; it is passed on to the JSON request builder.
        LoginContext client = (LoginContext) lSession.getAttribute("system");
        User lUser = null;         
        try
        { 
            lUser = (User)lSession.getAttribute("user");
            if (ServerContext.getSystemSessionId().equals(lSession.getId()))
            {
                if (lUser == null || lSession.getAttribute("system") == null)
                {
                    // session is not valid or system object is not found
                    return getActionForward(anActionMapping, "system-logon", aReq, aResp);
                }
            }
            else
            {
                if (lUser == null)
                {
                    // session is not valid
                    return getActionForward(anActionMapping, "user-logon", aReq, aResp);
                }
            }
                
            lForm = (EditAcbBackupSetForm)anActionForm;
            // The form is kept under "menuform" before the update runs, so it stays in the session
            // even if the update fails.
            lSession.setAttribute("menuform",lForm);
            // This runs before getJSONReqParam, so the request is built from fields that hold
            // empty strings instead of nulls.
            encodeAllFields(lForm);
    
            // Without write privilege on in-file delta settings, the boolean day and month fields
            // keep their bound values and the hidden strings are ignored.
            if (Util.isUpdatable(lSession, PrivilegeConstant$Privilege.InFileDeltaSettings, PrivilegeConstant$Mode.WRITE))
                updateIncDeltaSetting(lForm);
    
            JSONObject jsonrequest = Util.getJSONReqParam(lForm,
                    client, lUser, aReq);
            if(defaultuser!=null &&"true".equals(defaultuser))
                jsonrequest.put("DefaultUser","true");
            Util.setPrivileges(jsonrequest,lSession);
            // Any Status other than "Error" counts as success; for "Error", the response's Message
            // becomes the exception text.
            JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(),aReq,aResp,jsonrequest,"/api/json/UpdateAcbBackupSet.do");
            
            if (jsonResponse.getString("Status").equals("Error")) {
                throw new Exception(jsonResponse.getString("Message"));
            }
        }
        catch(final Exception lEx)
        {
            // display message in jsp
            ServerContext.getUserAccessManager();
            String detailName = UserAccessManager.getDetailName(lUser.getName(), lUser.getOwner());
			ServerContext.getSystemLogger().logError(lEx, detailName, "", SystemLog.Type.GUIConfigError);

            ActionMessages lErrors = new ActionMessages();
            ActionMessage  lError  = new ActionMessage(lEx.getMessage());
    
            lErrors.add("org.apache.struts.action.ERROR", lError);
            saveErrors(aReq, lErrors);
            return getActionForward(anActionMapping, "failure", aReq, aResp); 
        }

        return getActionForward(anActionMapping, "success", aReq, aResp);
    }
    
    /**
     * Sets the seven weekday and twelve month booleans from their hidden string fields. Only the
     * exact, case-sensitive "true" gives true, so null, "" or "TRUE" give false.
     */
    private void updateIncDeltaSetting(EditAcbBackupSetForm aForm)
    {
        boolean lSun = "true".equals(aForm.getHiddenSun());        
        boolean lMon = "true".equals(aForm.getHiddenMon());
        boolean lTue = "true".equals(aForm.getHiddenTue());
        boolean lWed = "true".equals(aForm.getHiddenWed());
        boolean lThu = "true".equals(aForm.getHiddenThu());
        boolean lFri = "true".equals(aForm.getHiddenFri());
        boolean lSat = "true".equals(aForm.getHiddenSat());
        
        boolean lJan = "true".equals(aForm.getHiddenJan());
        boolean lFeb = "true".equals(aForm.getHiddenFeb());
        boolean lMar = "true".equals(aForm.getHiddenMar());
        boolean lApr = "true".equals(aForm.getHiddenApr());
        boolean lMay = "true".equals(aForm.getHiddenMay());
        boolean lJun = "true".equals(aForm.getHiddenJun());
        boolean lJul = "true".equals(aForm.getHiddenJul());
        boolean lAug = "true".equals(aForm.getHiddenAug());
        boolean lSep = "true".equals(aForm.getHiddenSep());
        boolean lOct = "true".equals(aForm.getHiddenOct());
        boolean lNov = "true".equals(aForm.getHiddenNov());
        boolean lDec = "true".equals(aForm.getHiddenDec());
        
        aForm.setSun(lSun);
        aForm.setMon(lMon);
        aForm.setTue(lTue);
        aForm.setWed(lWed);
        aForm.setThu(lThu);
        aForm.setFri(lFri);
        aForm.setSat(lSat);
        
        aForm.setJan(lJan);
        aForm.setFeb(lFeb);
        aForm.setMar(lMar);
        aForm.setApr(lApr);
        aForm.setMay(lMay);
        aForm.setJun(lJun);

        aForm.setJul(lJul);
        aForm.setAug(lAug);
        aForm.setSep(lSep);
        aForm.setOct(lOct);
        aForm.setNov(lNov);
        aForm.setDec(lDec);
    }

    /**
     * Returns a non-null input unchanged and an empty string for null, e.g. "abc" gives "abc" and
     * null gives "".
     */
    public static String encode(String in)
    {
        if (in != null)
        {
            return in;
        }

        return new String("");
    }

    /**
     * Five top-level strings, including the LAN password, are normalized; the extra local backup,
     * source, command and continuous-backup source beans follow.
     */
    private void encodeAllFields(EditAcbBackupSetForm aForm)
    {
        aForm.setBackupSetName(encode(aForm.getBackupSetName()));
        aForm.setWorkingDir(encode(aForm.getWorkingDir()));
        aForm.setLanDomain(encode(aForm.getLanDomain()));
        aForm.setLanUsername(encode(aForm.getLanUsername()));
        aForm.setLanPassword(encode(aForm.getLanPassword()));

        encodeExtraLocalCopyBean(aForm);
        encodeSrcsBean(aForm);
        encodeCmdBean(aForm);
        encodeCdpSrcsBean(aForm);
    }

    private void encodeExtraLocalCopyBean(EditAcbBackupSetForm aForm)
    {
        // The bean's backup-to path is normalized and the same bean is set back on the form.
        ExtraLocalBackupBean lElcBean = aForm.getExtraLocalBackup();
        lElcBean.setBackupTo(encode(lElcBean.getBackupTo()));
        aForm.setExtraLocalBackup(lElcBean);
    }

    private void encodeCmdBean(EditAcbBackupSetForm aForm)
    {
        ArrayList lCmdsList = aForm.getPreCmdsList();
        encodeCmdBean(lCmdsList);
        aForm.setPreCmds(lCmdsList);

        lCmdsList = aForm.getPostCmdsList();
        encodeCmdBean(lCmdsList);
        aForm.setPostCmds(lCmdsList);
    }
    /**
     * A null list or null entries are skipped; each command's name, path and working directory are
     * normalized in place.
     */
    private void encodeCmdBean(ArrayList aCmds)
    {
        if(aCmds == null) return;

        for(CommandBean lCmdBean : (ArrayList<CommandBean>)aCmds)
        {
            if(lCmdBean == null) continue;
            lCmdBean.setName(encode(lCmdBean.getName()));
            lCmdBean.setPath(encode(lCmdBean.getPath()));
            lCmdBean.setWorkingDir(encode(lCmdBean.getWorkingDir()));
        }

    }

    /**
     * Selected and deselected source lists are each normalized and written back through their
     * setters.
     */
    private void encodeSrcsBean(EditAcbBackupSetForm aForm)
    {
        ArrayList lSrcs = aForm.getSelectedSrcsList();
        encodeSrcsBean(lSrcs);
        aForm.setSelectedSrcs(lSrcs);

        lSrcs = aForm.getDeselectedSrcsList();
        encodeSrcsBean(lSrcs);
        aForm.setDeselectedSrcs(lSrcs);

    }

    private void encodeCdpSrcsBean(EditAcbBackupSetForm aForm)
    {
        ArrayList lSrcs = aForm.getCdpSelectedSrcsList();
        encodeSrcsBean(lSrcs);
        aForm.setCdpSelectedSrcs(lSrcs);
    }

    /**
     * The list itself is iterated without a null guard, so callers must pass a list; null entries
     * in it are skipped.
     */
    private void encodeSrcsBean(ArrayList aSrcs)
    {
        for(SourceBean lSrcBean : (ArrayList<SourceBean>)aSrcs)
        {
            if(lSrcBean ==  null) continue;
            lSrcBean.setSrc(encode(lSrcBean.getSrc()));
        }
    }

}
