/*
 * Carries SMTP settings as plain strings (host, credentials, port, protocol and TLS value), plus a
 * DHE cipher flag, the sender used for reports, and an optional MailTransport. With a transport
 * set, isOAuth2 is true, and token requests and sends go through that transport. Without one,
 * getAccessToken returns null and sendMessage throws. The shorter constructors pass empty strings
 * for port, protocol and TLS, and a null transport, down to the full constructor.
 */
package com.ixdaria.afc.mail;

import jakarta.mail.Message;

/**
 * A class encapsulate SMTP server.
 */
public class MailServer {
    private String hostName = "";

    private String authUser = "";

    private String authPwd = "";

    private String port = "";

    private String protocol = "";
    
    private String tls = "";

    /**
     * Defaults to false. Only the copy constructor and the setter change it.
     */
    private boolean removeCipherDHE;

    /**
     * Every constructor that takes a sender replaces this placeholder, possibly with null.
     */
    private MailAddress reportSender = new MailAddress();

    private MailTransport oauthTransport;

    public MailServer() {
    }

    public MailServer(String hostName, String user, String pwd, MailAddress reportSender) {
        this(hostName, user, pwd, "", "", "", reportSender);
    }

    public MailServer(String hostName, String user, String pwd, String port, String protocol, String tls, MailAddress reportSender) {
        this(null, hostName, user, pwd, port, protocol, tls, reportSender);
    }

    /**
     * A null mailTransport makes the server a plain non-OAuth server, which is what the shorter
     * constructors rely on.
     */
    public MailServer(MailTransport mailTransport, String serverName, String user, String pwd, String port, String protocol, String tls, MailAddress reportSender) {
        this.oauthTransport = mailTransport;
        this.hostName = serverName;
        this.authUser = user;
        this.authPwd = pwd;
        this.port = port;
        this.protocol = protocol;
        this.reportSender = reportSender;
        this.tls = tls;
    }

    /**
     * Copies every field, including the DHE flag. The transport and reportSender are shared
     * references, so renaming the sender through one server also renames it in the copy.
     */
    public MailServer(MailServer mailServer) {
        this.oauthTransport = mailServer.oauthTransport;
        this.hostName = mailServer.hostName;
        this.authUser = mailServer.authUser;
        this.authPwd = mailServer.authPwd;
        this.port = mailServer.port;
        this.protocol = mailServer.protocol;
        this.tls = mailServer.tls;
        this.removeCipherDHE = mailServer.removeCipherDHE;
        this.reportSender = mailServer.reportSender; // no need to create a new one
    }

    public final String getHostName() {
        return hostName;
    }

    public final void setHostName(String serverIPAddr) {
        this.hostName = serverIPAddr;
    }

    public final String getAuthUser() {
        return authUser;
    }

    public final void setAuthUser(String user) {
        this.authUser = user;
    }

    public final String getAuthPwd() {
        return authPwd;
    }

    public final void setAuthPwd(String pwd) {
        this.authPwd = pwd;
    }

    public final String getPort() {
        return port;
    }

    public final void setPort(String port) {
        this.port = port;
    }

    public final String getProtocol() {
        return protocol;
    }

    public final void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public final String getTls() {
        return tls;
    }

    public final void setTls(String tls) {
        this.tls = tls;
    }
    
    public boolean isRemoveCipherDHE() {
        return removeCipherDHE;
    }
    
    public void setRemoveCipherDHE(boolean removeCipherDHE) {
        this.removeCipherDHE = removeCipherDHE;
    }

    public MailAddress getReportSender() {
        return reportSender;
    }

    public void setReportSender(MailAddress reportSender) {
        this.reportSender = reportSender;
    }

    public boolean isOAuth2() {
        return oauthTransport != null;
    }

    public String getAccessToken() {
        if (oauthTransport == null) {
            return null;
        }
        return oauthTransport.getAccessToken();
    }

    /**
     * Both conditions must hold. A transport that reports no send support makes sendMessage throw
     * just as a missing transport does.
     */
    public boolean isSupportSendEmail() {
        return oauthTransport != null && oauthTransport.isSupportSendEmail();

    }

    public void sendMessage(Message mimeMessage) throws Exception {
        // The check comes first, so a null transport ends in the "not supported" exception rather
        // than a NullPointerException. Exceptions thrown by the transport itself pass through
        // unchanged.
        if (!isSupportSendEmail()) {
            throw new Exception("Sending email not supported");
        }
        oauthTransport.send(mimeMessage);
    }

}
