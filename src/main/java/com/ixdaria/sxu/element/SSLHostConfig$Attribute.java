/*
 * Attribute names and defaults for an SSLHostConfig element, exposed through AttributeDefinition
 * in the same way as the connector constants. Most defaults are literals, but six are computed
 * once when the enum is initialised. Later changes to the JVM settings those six read are
 * therefore not seen.
 */
package com.ixdaria.sxu.element;

import com.ixdaria.connector.element.AttributeDefinition;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

public enum SSLHostConfig$Attribute implements AttributeDefinition
{
    CERTIFICATE_REVOCATION_LIST_FILE( "certificateRevocationListFile", "" ),
    CERTIFICATE_REVOCATION_LIST_PATH( "certificateRevocationListPath", "" ),
    CERTIFICATE_VERIFICATION( "certificateVerification", "none" ),
    CERTIFICATE_VERIFICATION_DEPTH( "certificateVerificationDepth", "10" ),
    /**
     * The ${catalina.base} placeholder is kept as literal text in this default.
     */
    CA_CERTIFICATE_FILE( "caCertificateFile", "${catalina.base}/conf/ca.crt" ),
    CA_CERTIFICATE_PATH( "caCertificatePath", "" ),
    CIPHERS( "ciphers", "HIGH:!aNULL:!MD5" ),
    DISABLE_COMPRESSION( "disableCompression", "true" ),
    DISABLE_SESSION_TICKETS( "disableSessionTickets", "false" ),
    HONOR_CIPHER_ORDER( "honorCipherOrder", "false" ),
    HOST_NAME( "hostName", "_default_" ),
    INSECURE_RENEGOTIATION( "insecureRenegotiation", "false" ),
    /**
     * KeyManagerFactory.getDefaultAlgorithm reads the ssl.KeyManagerFactory.algorithm security
     * property, and TrustManagerFactory.getDefaultAlgorithm below reads
     * ssl.TrustManagerFactory.algorithm.
     */
    KEY_MANAGER_ALGORITHM( "keyManagerAlgorithm", KeyManagerFactory.getDefaultAlgorithm() ),
    PROTOCOLS( "protocols", "+TLSv1+TLSv1.1+TLSv1.2" ),
    REVOCATION_ENABLED( "revocationEnabled", "false" ),
    SESSION_CACHE_SIZE( "sessionCacheSize", "0" ),
    SESSION_TIMEOUT( "sessionTimeout", "86400" ),
    SSL_PROTOCOL( "sslProtocol", "" ),
    TRUST_MANAGER_CLASS_NAME( "trustManagerClassName", "" ),
    TRUSTSTORE_ALGORITHM( "truststoreAlgorithm", TrustManagerFactory.getDefaultAlgorithm() ),
    /**
     * System.getProperty returns null for an unset property, so these four defaults can be null
     * rather than empty.
     */
    TRUSTSTORE_FILE( "truststoreFile", System.getProperty( "javax.net.ssl.trustStore" ) ),
    TRUSTSTORE_PASSWORD( "truststorePassword", System.getProperty( "javax.net.ssl.trustStorePassword" ) ),
    TRUSTSTORE_PROVIDER( "truststoreProvider", System.getProperty( "javax.net.ssl.trustStoreProvider" ) ),
    TRUSTSTORE_TYPE( "truststoreType", System.getProperty( "javax.net.ssl.trustStoreType" ) ) ;
    
    private String sName ;
    private String sDefaultValue ;
    
    SSLHostConfig$Attribute( String sName, String sDefaultValue )
    {
        this.sName = sName ;
        this.sDefaultValue = sDefaultValue ;
    }
    
    public String getName()
    {
        return sName ;
    }
    
    public String getDefaultValue()
    {
        return sDefaultValue ;
    }
}
