/*
 * Sends license and survey data over HTTP. Each of the three post methods serializes its input
 * into an in-memory byte array and picks a request path from the inherited helpers. It then posts
 * the bytes to the inherited host on port 443 through the one HttpConnection chosen in the
 * constructor. The response stream is returned to the caller and is also kept in a field.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.net.DirectHttpConnection;
import com.ixdaria.afc.net.HttpConnection;
import com.ixdaria.afc.net.ProxyHttpConnection;
import com.ixdaria.obs.core.lic.LicenseSerializer;
import com.ixdaria.obs.core.util.survey.SurveyXmlReport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class RemoteLicenseClient
extends Constants {

    /**
     * A direct connection needs both proxy strings to equal the empty string; a null or non-empty
     * value for either one selects the proxy connection.
     */
    public RemoteLicenseClient(String user, String password, String proxyUser, String proxyPassword) {
        super(null);
        // a proxy connection is used only when proxy credentials are given
        if ("".equals(proxyUser) && "".equals(proxyPassword)) {
            connection = new DirectHttpConnection(user, password);
        } else {
            connection = new ProxyHttpConnection(user, password, proxyUser, proxyPassword);
        }
    }

    /**
     * Set once by the constructor and reused by every post.
     */
    private HttpConnection connection = null;
    /**
     * This field and the payload below are overwritten by each post, so they hold only the values
     * of the most recent call.
     */
    private InputStream inputStream = null;
    private byte[] payload = null;
    private String account;
    private String secret;
    
    @Override
    public InputStream postLicense(LicenseSerializer serializer)
    throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        serializer.writeRecord(stream);
        payload = stream.toByteArray();
        // The account and secret come from the serializer's record and are used to build the
        // license path.
        account = serializer.createRecord().getAccount();
        secret = serializer.createRecord().getSecret();
        String urifile = getLicenseUri(account, secret);
        inputStream = connection.post(host, "443", urifile, payload);
        return inputStream;
    }

    @Override
    public InputStream postLicenseAnonymous(LicenseSerializer serializer)
    throws IOException{
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        serializer.writeRecord(stream);
        payload = stream.toByteArray();
        // no account or secret is sent for an anonymous license
        String urifile = getAnonymousLicenseUri();
        inputStream = connection.post(host, "443", urifile, payload);
        return inputStream;
    }

    @Override
    public InputStream postSurvey(SurveyXmlReport xmlReport)
    throws IOException{
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        xmlReport.writeRecord(stream);
        payload = stream.toByteArray();
        String urifile = getSurveyUri();
        inputStream = connection.post(host, "443", urifile, payload);
         return inputStream;
    }
}
