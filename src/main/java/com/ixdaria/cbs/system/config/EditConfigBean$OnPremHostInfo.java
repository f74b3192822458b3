/*
 * Struts form describing a remote host connection: host, port, an internal IP, flags for using and
 * verifying TLS, and paths for a CA certificate, a client certificate and a client key. Alongside
 * the paths it holds the uploaded certificate and key files and byte arrays for their contents,
 * and JsonIgnore keeps all of these out of JSON. clone(target) copies every field into another
 * bean; the target shares the upload objects but gets its own copies of the byte arrays.
 */
package com.ixdaria.cbs.system.config;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

public class EditConfigBean$OnPremHostInfo extends ActionForm {
    private String host;
    /**
     * Port is held as a string, so nothing here checks that it is numeric or in range.
     */
    private String port;
    private boolean useTLS;
    private boolean verifyTLS;
    private String caCertPath;
    private String clientCertPath;
    private String clientKeyPath;
    /**
     * Uploaded files for the three TLS items; no constructor sets them, so they are null until a
     * setter runs.
     */
    private FormFile caCert;
    private FormFile clientCert;
    private FormFile clientKey;

    /**
     * Cached file contents start as empty arrays rather than null, so reading one before any
     * upload gives length 0; setters may still store null, and clone() keeps that null.
     */
    private byte[] tempCaCertBytes = new byte[0];
    private byte[] tempClientCertBytes = new byte[0];
    private byte[] tempClientKeyBytes = new byte[0];
    private String cbsInternalIp;

    public EditConfigBean$OnPremHostInfo() {
        // TLS starts off while verification starts on, and all three certificate paths are empty.
        this("", "2375", "", false, true, "", "", ""); // default port 2375
    }

    /**
     * cbsInternalIp comes third in the argument list, ahead of the TLS flags, though its field is
     * declared last.
     */
    public EditConfigBean$OnPremHostInfo(String host, String port, String cbsInternalIp, boolean useTLS, boolean verifyTLS,
                          String caCertPath, String clientCertPath, String clientKeyPath) {
        this.host = host;
        this.port = port;
        this.cbsInternalIp = cbsInternalIp;
        this.useTLS = useTLS;
        this.verifyTLS = verifyTLS;
        this.caCertPath = caCertPath;
        this.clientCertPath = clientCertPath;
        this.clientKeyPath = clientKeyPath;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getCbsInternalIp() {
        return cbsInternalIp;
    }

    public void setCbsInternalIp(String cbsInternalIp) {
        this.cbsInternalIp = cbsInternalIp;
    }

    public boolean isUseTLS() {
        return useTLS;
    }

    public void setUseTLS(boolean useTLS) {
        this.useTLS = useTLS;
    }

    public boolean isVerifyTLS() {
        return verifyTLS;
    }

    public void setVerifyTLS(boolean verifyTLS) {
        this.verifyTLS = verifyTLS;
    }

    public String getCaCertPath() {
        return caCertPath;
    }

    public void setCaCertPath(String caCertPath) {
        this.caCertPath = caCertPath;
    }

    public String getClientCertPath() {
        return clientCertPath;
    }

    public void setClientCertPath(String clientCertPath) {
        this.clientCertPath = clientCertPath;
    }

    public String getClientKeyPath() {
        return clientKeyPath;
    }

    public void setClientKeyPath(String clientKeyPath) {
        this.clientKeyPath = clientKeyPath;
    }

    @JsonIgnore
    public FormFile getCaCert() {
        return caCert;
    }

    @JsonIgnore
    public void setCaCert(FormFile caCert) {
        this.caCert = caCert;
    }

    @JsonIgnore
    public FormFile getClientCert() {
        return clientCert;
    }

    @JsonIgnore
    public void setClientCert(FormFile clientCert) {
        this.clientCert = clientCert;
    }

    @JsonIgnore
    public FormFile getClientKey() {
        return clientKey;
    }

    @JsonIgnore
    public void setClientKey(FormFile clientKey) {
        this.clientKey = clientKey;
    }

    @JsonIgnore
    public byte[] getTempCaCertBytes() {
        return tempCaCertBytes;
    }

    @JsonIgnore
    public void setTempCaCertBytes(byte[] tempCaCertBytes) {
        this.tempCaCertBytes = tempCaCertBytes;
    }

    @JsonIgnore
    public byte[] getTempClientCertBytes() {
        return tempClientCertBytes;
    }

    @JsonIgnore
    public void setTempClientCertBytes(byte[] tempClientCertBytes) {
        this.tempClientCertBytes = tempClientCertBytes;
    }

    @JsonIgnore
    public byte[] getTempClientKeyBytes() {
        return tempClientKeyBytes;
    }

    @JsonIgnore
    public void setTempClientKeyBytes(byte[] tempClientKeyBytes) {
        this.tempClientKeyBytes = tempClientKeyBytes;
    }

    @Override
    public EditConfigBean$OnPremHostInfo clone() {
        return clone(new EditConfigBean$OnPremHostInfo());
    }

    /**
     * Writes into the given target and returns it; a null target falls back to clone(), which
     * builds a new default bean first.
     */
    public EditConfigBean$OnPremHostInfo clone(EditConfigBean$OnPremHostInfo target) {
        if (target == null) {
            return clone();
        }

        target.setHost(getHost());
        target.setPort(getPort());
        target.setCbsInternalIp(getCbsInternalIp());
        target.setUseTLS(isUseTLS());
        target.setVerifyTLS(isVerifyTLS());
        target.setCaCertPath(getCaCertPath());
        target.setClientCertPath(getClientCertPath());
        target.setClientKeyPath(getClientKeyPath());
        // FormFile references are copied as is, so both beans point at the same upload objects.
        target.setCaCert(getCaCert());
        target.setClientCert(getClientCert());
        target.setClientKey(getClientKey());
        // Each array is copied with clone(), so changing bytes in one bean leaves the other
        // unchanged; a null array stays null.
        target.setTempCaCertBytes(getTempCaCertBytes() != null ? getTempCaCertBytes().clone() : null);
        target.setTempClientCertBytes(getTempClientCertBytes() != null ? getTempClientCertBytes().clone() : null);
        target.setTempClientKeyBytes(getTempClientKeyBytes() != null ? getTempClientKeyBytes().clone() : null);
        return target;
    }
}
