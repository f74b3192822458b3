/*
 * Struts form bean that holds a homepage base URL, an embed-logo link and a nested user-info bean,
 * and builds an installation-wizard link from the homepage and the user's details.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.obs.core.ServerConfig;

import org.apache.struts.action.ActionForm;

public class GetNewUserReportForm extends ActionForm
{
    private String embedLogoLink;
    /**
     * Created eagerly so that getInstallationLink can read it without a prior setUserInfo call;
     * setting it to null would make that method throw.
     */
    private GetNewUserReportForm$UserInfoBean userInfo = new GetNewUserReportForm$UserInfoBean();
    
    private String homepage;

    public GetNewUserReportForm()
    {
    }
    
    public GetNewUserReportForm$UserInfoBean getUserInfo()
    {
        return userInfo;
    }

    public void setUserInfo(GetNewUserReportForm$UserInfoBean userInfo)
    {
        this.userInfo = userInfo;
    }

    public void setEmbedLogoLink(String embedLogoLink)
    {
        this.embedLogoLink = embedLogoLink;
    }

    public String getEmbedLogoLink()
    {
        return embedLogoLink;
    }
    
    public void setHomepage(String homepage)
    {
        this.homepage = homepage;
    }

    public String getHomepage()
    {
        return homepage;
    }
    
    /**
     * With homepage H and language "en", this gives
     * "H/obs/jsp/user/wizard/install/index.jsp?locale=en". The login name is appended,
     * URL-encoded, only when isUseRdr is set. The language is not encoded.
     */
    public String getInstallationLink()
    {
        // If homepage was never set, string concatenation yields a link starting with
        // "null/obs/...".
        String link = homepage + "/obs/jsp/user/wizard/install/index.jsp?locale=" + userInfo.getLanguage();
        // The server setting is read again on each call, so the link follows the current
        // configuration.
        if(ServerConfig.userGroupValid().isUseRdr())
            link += "&loginName=" + UrlEncoder.encode(userInfo.getLoginName());
        
        return link;
    }
}
