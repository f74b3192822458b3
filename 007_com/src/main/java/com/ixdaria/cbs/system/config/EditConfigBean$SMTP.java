/*
 * Holds one SMTP mail server configuration as a Struts form bean: host, credentials, port,
 * protocol, TLS version, last test time and result, two boolean flags, report sender, owner,
 * server type, region and refresh token. For MS365 or GMAIL server types, getOAuthTokens builds an
 * OAuth token object from the refresh token on first use and caches it. Every argument constructor
 * passes through the eleven-argument form, and the larger forms then set the test and flag fields
 * on top. copy() and the copy constructor duplicate the settings but start with no cached token
 * and fresh failure tracking. Struts calls reset before filling the form from a request; it clears
 * both flags and passes the reset on to the report sender.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.cloud.mail.OAuthToken;
import com.ixdaria.afc.mail.SMTPMailer$TLS;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.system.config.email.EditEmailServerSettingBean$MailServerType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Date;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditConfigBean$SMTP extends ActionForm
{
    private String hostName = "";

    private String authUser = "";

    private String authPwd = "";

    private String port = "";

    private String protocol = "";

    /**
     * Starts at the TLS 1.3 value, but every argument constructor overwrites it with its tls
     * argument, so the eight- and ten-argument forms leave it as an empty string.
     */
    private String tls = SMTPMailer$TLS.TLS1_3.getValue();

    /**
     * Epoch time of the last test connection; it stays -1 until a constructor or the setter
     * records one.
     */
    private long smtpTestConnTime = -1;

    private String smtpTestConnResult = "";

    private boolean secureProtocol = false;

    private boolean auth = false;

    /**
     * Constructors store the caller's object as given, so this can be null even though the field
     * starts filled; reset checks for null, equals does not.
     */
    private EditConfigBean$EmailBean reportSender = new EditConfigBean$EmailBean();

    /**
     * Left null by the no-argument constructor; getOwner reports null as an empty string.
     */
    private String owner;

    private String mailServerType = "";

    private String region = "";

    private String refreshToken = "";

    /**
     * Built on the first successful getOAuthTokens call and reused after that; neither copy path
     * carries it over.
     */
    private OAuthToken oAuthTokenCache;

    // Timestamp of the last failed connection and the number of failed attempts
    private long lastConnectionFailed = -1;

    /**
     * Neither failure field is passed on by copy() or the copy constructor, so a copy starts at -1
     * and 0.
     */
    private int failedCount = 0;

    public EditConfigBean$SMTP()
    {
    }

    /**
     * Leaves port, protocol and tls as empty strings, and the test time, test result and both
     * flags at their field defaults.
     */
    public EditConfigBean$SMTP( String mailServerType, String region, String refreshToken, String hostName, String authUser, String authPwd, EditConfigBean$EmailBean reportSender,
                                String owner )
    {
        this( mailServerType, region, refreshToken, hostName, authUser, authPwd, "", "", "", reportSender, owner );
    }

    /**
     * Every argument constructor reaches this one first, so it is the single place where the
     * shared fields are assigned; no value is checked or converted, and the port stays a string.
     */
    public EditConfigBean$SMTP( String mailServerType, String region, String refreshToken, String hostName, String authUser, String authPwd, String port, String protocol,
                                String tls, EditConfigBean$EmailBean reportSender, String owner)
    {
        this.hostName = hostName;
        this.authUser = authUser;
        this.authPwd = authPwd;
        this.port = port;
        this.protocol = protocol;
        this.tls = tls;
        this.reportSender = reportSender;
        this.owner = owner;
        this.mailServerType = mailServerType;
        this.region = region;
        this.refreshToken = refreshToken;
    }

    /**
     * The copy shares the same reportSender object. It carries the test time and result,
     * secureProtocol and auth. A null smtpBean throws
     * NullPointerException.
     */
    public EditConfigBean$SMTP( EditConfigBean$SMTP smtpBean )
    {
        // Reads owner straight from the field, so a null owner stays null here, unlike copy(),
        // which goes through getOwner and turns it into "".
        this( smtpBean.mailServerType, smtpBean.region, smtpBean.refreshToken, smtpBean.hostName, smtpBean.authUser, smtpBean.authPwd, smtpBean.port, smtpBean.protocol,
              smtpBean.tls, smtpBean.smtpTestConnTime, smtpBean.smtpTestConnResult, smtpBean.secureProtocol, smtpBean.auth, smtpBean.reportSender, smtpBean.owner );
    }

    /**
     * Port, protocol and tls still end up empty through the eight-argument form; only the test
     * time and result are added on top.
     */
    public EditConfigBean$SMTP( String mailServerType, String region, String refreshToken, String hostName, String authUser, String authPwd, long smtpTestConnTime,
                                String smtpTestConnResult, EditConfigBean$EmailBean reportSender, String owner )
    {
        this( mailServerType, region, refreshToken, hostName, authUser, authPwd, reportSender, owner );
        this.smtpTestConnTime = smtpTestConnTime;
        this.smtpTestConnResult = smtpTestConnResult;
    }

    public EditConfigBean$SMTP( String mailServerType, String region, String refreshToken, String hostName, String authUser, String authPwd, String port, String protocol,
                                String tls, long smtpTestConnTime, String smtpTestConnResult, boolean secureProtocol, boolean auth, EditConfigBean$EmailBean reportSender, String owner )
    {
        this( mailServerType, region, refreshToken, hostName, authUser, authPwd, port, protocol, tls, reportSender, owner );
        this.smtpTestConnTime = smtpTestConnTime;
        this.smtpTestConnResult = smtpTestConnResult;
        this.secureProtocol = secureProtocol;
        this.auth = auth;
    }

    /**
     * These accessors are final, so a subclass cannot change how the connection fields are read or
     * written.
     */
    public final String getHostName()
    {
        return hostName;
    }

    public final void setHostName( String hostName )
    {
        this.hostName = hostName;
    }

    public final String getAuthUser()
    {
        return authUser;
    }

    public final void setAuthUser( String authUser )
    {
        this.authUser = authUser;
    }

    public final String getAuthPwd()
    {
        return authPwd;
    }

    public final void setAuthPwd( String authPwd )
    {
        this.authPwd = authPwd;
    }

    public final String getPort()
    {
        return port;
    }

    public final void setPort( String port )
    {
        this.port = port;
    }

    public final String getProtocol()
    {
        return protocol;
    }

    public final void setProtocol( String protocol )
    {
        this.protocol = protocol;
    }

    /**
     * Retrieve the EPOCH time of the last SMTP test connection
     *
     * @return long
     */
    public long getSmtpTestConnTime()
    {
        return smtpTestConnTime;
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
     * Set the result of the last SMTP test
     *
     * @param smtpTestConnResult String
     */
    public void setSmtpTestConnResult( String smtpTestConnResult )
    {
        this.smtpTestConnResult = smtpTestConnResult;
    }

    public boolean isSecureProtocol()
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
     * Retrieve the TLS version for SSL to use during handshake.
     *
     * @return the TLS version
     */
    public String getTls()
    {
        return tls;
    }

    /**
     * @param tls the TLS version to use
     */
    public void setTls( String tls )
    {
        this.tls = tls;
    }

    /**
     * @return the auth
     */
    public boolean isAuth()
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

    public EditConfigBean$EmailBean getReportSender()
    {
        return reportSender;
    }

    public void setReportSender( EditConfigBean$EmailBean reportSender )
    {
        this.reportSender = reportSender;
    }

    public String getOwner()
    {
        // Mapping null to "" means copy() and equals never see a null owner through this getter.
        return owner == null ? "" : owner;
    }

    public void setOwner( String owner )
    {
        this.owner = owner;
    }

    public String getRegion()
    {
        return region;
    }

    public void setRegion( String region )
    {
        this.region = region;
    }

    public String getMailServerType()
    {
        return mailServerType;
    }

    public void setMailServerType( String mailServerType )
    {
        this.mailServerType = mailServerType;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public void setRefreshToken( String refreshToken )
    {
        this.refreshToken = refreshToken;
    }

    public long getLastConnectionFailed()
    {
        return lastConnectionFailed;
    }

    public void setLastConnectionFailed( long lastConnectionFailed )
    {
        this.lastConnectionFailed = lastConnectionFailed;
    }

    public int getFailedCount()
    {
        return failedCount;
    }

    public void setFailedCount( int failedCount )
    {
        this.failedCount = failedCount;
    }

    @JsonIgnore
    public OAuthToken getOAuthTokens()
    {
        // Non-OAuth server types get null even when a refresh token is stored.
        if ( !isOAuth2() )
            return null;
        // The token object is built once, and only from a non-empty refresh token; with no token
        // the method returns null and tries again on the next call. A later setRefreshToken does
        // not replace an object already built.
        if ( oAuthTokenCache == null && refreshToken != null && !refreshToken.isEmpty() )
            oAuthTokenCache = new OAuthToken( null, refreshToken, new Date( 0 ), null );
        return oAuthTokenCache;
    }

    public boolean isOAuth2()
    {
        // Matches the stored string exactly against the two enum constant names, so case must
        // agree; null or any other type gives false.
        return EditEmailServerSettingBean$MailServerType.MS365.name().equals( mailServerType ) || EditEmailServerSettingBean$MailServerType.GMAIL.name().equals( mailServerType );
    }

    /**
     * Create a copy of this SMTP configuration
     *
     * @return a copy of this SMTP configuration
     */
    public EditConfigBean$SMTP copy()
    {
        // Carries the test time and result, secureProtocol and auth, like the copy constructor.
        // reportSender is shared, not duplicated, and a null owner becomes "".
        return new EditConfigBean$SMTP( getMailServerType(), getRegion(), getRefreshToken(), getHostName(), getAuthUser(), getAuthPwd(), getPort(), getProtocol(), getTls(),
                                getSmtpTestConnTime(), getSmtpTestConnResult(), isSecureProtocol(), isAuth(), getReportSender(), getOwner() );
    }

    /**
     * Compare if this cfg is equivalent to another cfg
     *
     * @param cfg the value to which this config is to be compared
     *
     * @return true if both configurations are equal
     */
    public boolean equals( EditConfigBean$SMTP cfg )
    {
        // Takes an EditConfigBean$SMTP parameter, so it overloads rather than overrides
        // Object.equals; collections and Objects.equals will not call it.
        if ( cfg == null )
        {
            return false;
        }

        // Type, region, refresh token and owner go through StringUtil.isEqual, while the host,
        // user, password, protocol, TLS and port checks below call String.equals on this bean's
        // value and throw NullPointerException when that value is null.
        if ( !StringUtil.isEqual( getMailServerType(), cfg.getMailServerType() ) )
        {
            return false;
        }

        if ( !StringUtil.isEqual( getRegion(), cfg.getRegion() ) )
        {
            return false;
        }

        if ( !StringUtil.isEqual( getRefreshToken(), cfg.getRefreshToken() ) )
        {
            return false;
        }

        if ( !getHostName().equals( cfg.getHostName() ) )
        {
            return false;
        }

        if ( !getAuthUser().equals( cfg.getAuthUser() ) )
        {
            return false;
        }

        if ( !getAuthPwd().equals( cfg.getAuthPwd() ) )
        {
            return false;
        }
        
        if ( !getProtocol().equals( cfg.getProtocol() ) )
        {
            return false;
        }

        if ( isSecureProtocol() != cfg.isSecureProtocol() )
        {
            return false;
        }        
        
        if ( !getTls().equals( cfg.getTls() ) )
        {
            return false;
        }
        
        if ( !getPort().equals( cfg.getPort() ) )
        {
            return false;
        }

        if ( isAuth() != cfg.isAuth() )
        {
            return false;
        }

        // The report sender is compared only by name and email, and both beans need one, otherwise
        // this throws NullPointerException.
        if ( !getReportSender().getName().equals( cfg.getReportSender().getName() ) )
        {
            return false;
        }

        if ( !getReportSender().getEmail().equals( cfg.getReportSender().getEmail() ) )
        {
            return false;
        }

        if ( !StringUtil.isEqual( getOwner(), cfg.getOwner() ) )
        {
            return false;
        }
        // All compared fields matched; test time and result, the cached token and the failure
        // fields take no part.
        return true;
    }

    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        // Unchecked checkboxes are not submitted, so clear them before the form is populated
        super.reset( mapping, request );
        setAuth( false );
        setSecureProtocol( false );
        // The sender is reset as well, guarded because a constructor or setter may have stored
        // null.
        if ( getReportSender() != null )
        {
            getReportSender().reset( mapping, request );
        }
    }
}
