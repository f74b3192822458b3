/*
 * Holds a server connection setting for a Struts form: URL, user name, current and old password,
 * port, protocol, two boolean flags and the time and result of the last SMTP test. Besides the
 * plain accessors, two getters prepare the test data for display: one formats the stored time and
 * one looks up the stored result as a localised message.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.www.Util;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$ServerBean extends ActionForm
{
    private String url;

    private String authUser;

    private String authPwd;
    
    /**
     * Kept beside authPwd and stored as given; nothing in this class compares the two.
     */
    private String oldAuthPwd;

    private long smtpTestConnTime;

    private String smtpTestConnResult;

    private String port;

    private String protocol;

    private boolean secureProtocol;

    private boolean auth;

    public EditConfigBean$ServerBean()
    {
        // Strings start empty, both flags false and the test time at -1, which makes the formatted
        // time blank.
        this( "", "", "", "", "", "", -1L, "", false, false );
    }

    public EditConfigBean$ServerBean( String url, String authUser, String authPwd, String oldAuthPwd, String port, String protocol, long smtpTestConnTime, String smtpTestConnResult,
                                boolean secureProtocol, boolean auth )
    {
        this.url = url;
        this.authUser = authUser;
        this.authPwd = authPwd;
        this.oldAuthPwd = oldAuthPwd;
        this.smtpTestConnTime = smtpTestConnTime;
        this.smtpTestConnResult = smtpTestConnResult;
        this.port = port;
        this.protocol = protocol;
        this.secureProtocol = secureProtocol;
        this.auth = auth;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl( String url )
    {
        this.url = url;
    }

    public String getAuthUser()
    {
        return authUser;
    }

    public void setAuthUser( String authUser )
    {
        this.authUser = authUser;
    }

    public String getAuthPwd()
    {
        return authPwd;
    }

    public void setAuthPwd( String authPwd )
    {
        this.authPwd = authPwd;
    }

    public String getOldAuthPwd()
    {
        return oldAuthPwd;
    }

    public void setOldAuthPwd( String oldAuthPwd )
    {
        this.oldAuthPwd = oldAuthPwd;
    }

    /**
     * Any negative time, such as the default -1, gives an empty string; zero or more goes to
     * Util.getFormattedTimestamp.
     */
    public String getFomattedSmtpTestConnTime()
    {
        if ( smtpTestConnTime > -1 )
        {
            return Util.getFormattedTimestamp( smtpTestConnTime );
        }
        else
        {
            return "";
        }
    }

    /**
     * Retrieve the EPOCH time of the last SMTP test connection
     *
     * @return String
     */
    public String getSmtpTestConnTime()
    {
        // Returns the number as decimal text, so the default reads "-1", while the setter still
        // takes a long.
        return Long.toString( smtpTestConnTime );
    }

    /**
     * Set the EPOCH time of the last SMTP test connection
     *
     * @param smtpTestConnTime long
     */
    public void setSmtpTestConnTime( long smtpTestConnTime )
    {
        this.smtpTestConnTime = smtpTestConnTime;
    }

    /**
     * Retrieve the result of the last SMTP test
     *
     * @return String
     */
    public String getSmtpTestConnResult()
    {
        return smtpTestConnResult;
    }

    /**
     * Retrieve the displayed result of the last SMTP test (localise)
     * 
     * @return String
     */
    public String getDisplaySmtpTestConnResult()
    {
        // The stored result serves as a resource key looked up for the static
        // EditConfigBean.locale; null or empty gives "" without a lookup.
        if ( smtpTestConnResult != null && ! "".equals ( smtpTestConnResult ) )
        {
            return WebResources.getResourceMessage( EditConfigBean.locale, smtpTestConnResult );
        }
        else
        {
            return "";
        }
    }    

    /**
     * Set the result of the last SMTP test
     *
     * @param smtpTestConnResult String
     */
    public void setSmtpTestConnResult( String smtpTestConnResult )
    {
        this.smtpTestConnResult = smtpTestConnResult;
    }
    
    public String getPort()
    {
        return port;
    }
    
    public void setPort( String port )
    {
        this.port = port;
    }

    public String getProtocol()
    {
        return protocol;
    }
    
    public void setProtocol( String protocol )
    {
        this.protocol = protocol;
    }    

    /**
     * Both boolean getters use the get prefix rather than is, and bean access still sees the
     * properties secureProtocol and auth.
     */
    public boolean getSecureProtocol()
    {
        return secureProtocol;
    }

    /**
     * @param secureProtocol boolean
     */
    public void setSecureProtocol( boolean secureProtocol )
    {
        this.secureProtocol = secureProtocol;
    }    

    /**
     * @return the auth
     */
    public boolean getAuth()
    {
        return auth;
    }

    /**
     * @param auth the auth to set
     */
    public void setAuth( boolean auth )
    {
        this.auth = auth;
    }    
}
