/*
 * Describes a deprecated HTTPS/1.1 connector on the APR protocol that keeps its SSL settings as
 * flat connector attributes. Two static maps pair each deprecated APR SSL attribute with its
 * SSLHostConfig or Certificate equivalent. toHttpsNioConnector uses these maps to move the values
 * from the copied connector into the nested host config and certificate, then resets the protocol
 * and buffer sizes to NIO values. The other copy and clone paths go through cloneFrom.
 */
package com.ixdaria.connector.element;

import com.ixdaria.cbs.core.key.SslManager;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTPS/1.1 APR Connector
 */
@Deprecated
public class HttpsAprConnector extends AbstractHttpsConnector
{
    /**
     * Filled once in the static block and only read afterwards. Each key maps to a different
     * target attribute, so HashMap's undefined iteration order does not change the conversion
     * result.
     */
    private static final HashMap<IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute, SSLHostConfig.Attribute> sslHostConfigAttributes = new HashMap<>();
    /**
     * Holds the certificate-level attributes (file, key file and password), which go onto the
     * Certificate rather than onto the host config.
     */
    private static final HashMap<IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute, Certificate.Attribute> certificateAttributes = new HashMap<>();
    
    static {
        // Deprecated APR SSL attributes and their SSLHostConfig / Certificate equivalents
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_CA_CERTIFICATE_FILE,     SSLHostConfig.Attribute.CA_CERTIFICATE_FILE);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_CA_CERTIFICATE_PATH,     SSLHostConfig.Attribute.CA_CERTIFICATE_PATH);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_CA_REVOCATION_FILE,      SSLHostConfig.Attribute.CERTIFICATE_REVOCATION_LIST_FILE);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_CA_REVOCATION_PATH,      SSLHostConfig.Attribute.CERTIFICATE_REVOCATION_LIST_PATH);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_CIPHER_SUITE,            SSLHostConfig.Attribute.CIPHERS);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_DISABLE_COMPRESSION,     SSLHostConfig.Attribute.DISABLE_COMPRESSION);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_HONOR_CIPHER_ORDER,      SSLHostConfig.Attribute.HONOR_CIPHER_ORDER);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_PROTOCOL,                SSLHostConfig.Attribute.PROTOCOLS);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_VERIFY_CLIENT,           SSLHostConfig.Attribute.CERTIFICATE_VERIFICATION);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_VERIFY_DEPTH,            SSLHostConfig.Attribute.CERTIFICATE_VERIFICATION_DEPTH);
        sslHostConfigAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_DISABLE_SESSION_TICKETS, SSLHostConfig.Attribute.DISABLE_SESSION_TICKETS);
        
        // These three are kept apart from the host-config map because they are written to the
        // Certificate that SSLHostConfig returns.
        certificateAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_CERTIFICATE_FILE,     Certificate.Attribute.CERTIFICATE_FILE);
        certificateAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_CERTIFICATE_KEY_FILE, Certificate.Attribute.CERTIFICATE_KEY_FILE);
        certificateAttributes.put(IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute.SSL_PASSWORD,            Certificate.Attribute.CERTIFICATE_KEY_PASSWORD);
    }
    
    public HttpsAprConnector() {
        this("", "");
    }
    
    public HttpsAprConnector(String address, String port) {
        // Uses the same APR protocol as the plain HTTP APR connector; the HTTPS behaviour comes
        // from AbstractHttpsConnector.
        super(Connector.Protocol.HTTP11_APR, address, port);
    }
    
    public HttpsAprConnector newInstance() {
        return cloneFrom(new HttpsAprConnector());
    }

    public HttpsAprConnector cloneFrom(ConfigElement other) {
        if (other == null) {
            return newInstance();
        } else if (!(other instanceof HttpsAprConnector)) {
            throw new IllegalArgumentException(
                "[HttpsAprConnector.clone] Incompatible type, " +
                "HttpsAprConnector object is required.");
        } else {
            super.copyTo(other);
            // The target object itself is returned, not the value that super.copyTo gives back.
            return ((HttpsAprConnector) other);
        }
    }

    /**
     * Convert the current connector to an equivalent HttpsNioConnector, moving the
     * APR SSL attributes into its SSLHostConfig and Certificate.
     */
    public HttpsNioConnector toHttpsNioConnector() {
        HttpsNioConnector nioConnector = new HttpsNioConnector();
        // Calls the parent copyTo directly, because this class's override goes through cloneFrom
        // and would reject an HttpsNioConnector. After this step the deprecated SSL attributes sit
        // on the NIO connector as flat attributes.
        super.copyTo(nioConnector);

        SSLHostConfig sslHostConfig     = nioConnector.getSslHostConfig();
        IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute    connAttr        = null;
        SSLHostConfig.Attribute         sslHostConfigAttr         = null;
        String                          attrValue               = null;

        for (Map.Entry<IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute, SSLHostConfig.Attribute> item : sslHostConfigAttributes.entrySet()) {
            connAttr  = item.getKey();
            sslHostConfigAttr = item.getValue();
            // Each mapped legacy attribute is removed from the NIO connector even when its value
            // is not carried over, so the APR-style names do not stay on the converted connector.
            attrValue = nioConnector.removeAttribute(connAttr.getName());

            // Null and empty values are dropped. For example, an empty SSL_CIPHER_SUITE is removed
            // but CIPHERS is left unset on the host config.
            if(attrValue != null && !"".equals(attrValue)) {
                sslHostConfig.setAttribute(sslHostConfigAttr.getName(), attrValue);
            }
        }

        // The certificate comes from the host config, so the values moved below end up nested
        // under it.
        Certificate certificate     = sslHostConfig.getCertificate();
        Certificate.Attribute certAttr = null;

        for (Map.Entry<IHttpConnectorConstants.DeprecatedHttpAprSslSupportAttribute, Certificate.Attribute> item : certificateAttributes.entrySet()) {
            connAttr  = item.getKey();
            certAttr  = item.getValue();
            attrValue = nioConnector.removeAttribute(connAttr.getName());

            // User-set value
            if(attrValue != null && !"".equals(attrValue)) {
                certificate.setAttribute(certAttr.getName(), attrValue);
            }
        }

        // Runs after the certificate loop, so the type is derived from the certificate file that
        // was just moved, when there was one.
        certificate.setType(SslManager.getCertType(certificate.getCertificateFile()));

        // Reset property values
        nioConnector.setProtocolName(Connector.Protocol.HTTP11_NIO.getValue());
        // Buffer sizes are reset after the copy, so the JavaTcpSocket defaults replace any copied
        // values.
        nioConnector.setSocketRxBufSize(IConnectorConstants.JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue());
        nioConnector.setSocketTxBufSize(IConnectorConstants.JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue());
        
        return nioConnector;
    }
    
    @Override
    public String getProtocolName() {
        return Connector.Protocol.HTTP11_APR.getValue();
    }

    @Override
    public boolean isValidAttribute(String attr) {
        // Accepts any name the HTTPS base accepts, plus the APR and HTTP APR attribute sets.
        if      (super.isValidAttribute(attr))                        { return true; }
        else if (hasAttributeDefinition(attr, IConnectorConstants.AprAttribute.values()))  { return true; }
        else if (hasAttributeDefinition(attr, IHttpConnectorConstants.HttpAprAttribute.values())) { return true; }

        return false;
    }

    @Override
    public Connector toConnector() {
        // Returns another APR connector; conversion to NIO happens only through
        // toHttpsNioConnector.
        return newInstance();
    }

    @Override
    public ConfigElement copyTo(ConfigElement other) {
        return cloneFrom(other);
    }

    @Override
    public ConfigElement createEmpty() {
        return newInstance();
    }
    
    public Object clone() {
        return newInstance();
    }
}
