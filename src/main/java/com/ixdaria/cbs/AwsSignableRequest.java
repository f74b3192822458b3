// Written for this build (in no file): the request a Signature V2/V4 signer signs (SignatureV2Signer, SignatureV4Signer
// extend it; S3RestService passes one to SignatureUtil.authorize, whose 009 parameter RequestSigner is the same role).
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;

import jakarta.ws.rs.client.Entity;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Map;

/**
 * The pieces of one well-formed AWS request and the credentials that sign it; {@link #sign()} gives the
 * Authorization header value.
 */
public abstract class AwsSignableRequest
{
    protected final Constant$RestRequest request;
    protected final Entity<?> entity;
    protected final Map<String, Object> requestHeaders;
    protected final String accessKey;
    protected final String secretKey;
    protected final String host;

    protected AwsSignableRequest(Constant$RestRequest request, Entity<?> entity, Map<String, Object> requestHeaders, String accessKey, String secretKey, String host)
    {
        this.request = request;
        this.entity = entity;
        this.requestHeaders = requestHeaders;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.host = host;
    }

    /**
     * @return the Authorization header value for this request
     */
    public abstract String sign() throws InvalidKeyException, SignatureException, NoSuchAlgorithmException, IOException;
}
