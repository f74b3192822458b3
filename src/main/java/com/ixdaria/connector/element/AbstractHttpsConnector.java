/*
 * Configures an HTTPS connector element whose SSL settings live in one SSLHostConfig child, which
 * in turn holds a Certificate. Settings arrive from three sources. loadProperties reads
 * "server.service.connector.https.*" properties and falls back to the stored values. loadFromBean
 * derives the CA, certificate and key paths from a certificate id through SslManager. parseChild
 * rebuilds the child from an XML element. isChanged compares a bean with the stored paths without
 * creating the child, while getSslHostConfig creates and attaches one when it is absent. The key
 * getters give each inherited HttpConnector hook its https-prefixed property name.
 */
package com.ixdaria.connector.element;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.core.key.SslManager.SslType;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;

import java.util.ArrayList;
import java.util.Properties;

import org.jdom.Element;

public abstract class AbstractHttpsConnector extends HttpConnector
{
  /**
   * The key manager algorithm a connector's "algorithm" attribute names: SunX509 on Sun/Oracle
   * JVMs (the value afc.net.SecureSocketFactory uses there), the default of the deprecated NIO
   * SSL attributes (IHttpConnectorConstants).
   */
  public enum KeyManagerAlgorithm
  {
    SUN_JVM("SunX509");

    private final String value;

    KeyManagerAlgorithm(String value)
    {
      this.value = value;
    }

    public String getValue()
    {
      return value;
    }
  }

  /**
   * A client certificate verification setting: "none" (no client certificate asked), the value
   * SSLHostConfig's certificateVerification defaults to and the APR SSLVerifyClient default.
   */
  public enum CertificateVerification
  {
    NONE("none");

    private final String value;

    CertificateVerification(String value)
    {
      this.value = value;
    }

    public String getValue()
    {
      return value;
    }
  }

  /**
   * Constructor, SSL is enabled on the created connector.<br>
   * 
   * @param protocol the connector protocol
   */
  protected AbstractHttpsConnector(Connector.Protocol protocol, String portName, String portValue)
  {
    super(protocol, portName, portValue);
    setSslEnabled(true);
  }

  /**
   * @see com.ixdaria.connector.element.HttpConnector#loadProperties(java.util.Properties)
   */
  @Override
  public void loadProperties(Properties oProperties)
  {
    // The superclass loads the shared connector settings first. The SSL settings below are then
    // layered onto the SSLHostConfig child, which getSslHostConfig creates if the element had
    // none.
    super.loadProperties(oProperties);

    SSLHostConfig oSSLHostConfig = getSslHostConfig();

    // Each property falls back to the value already stored, so a missing key leaves that setting
    // as it was instead of clearing it.
    oSSLHostConfig.setSslProtocol(oProperties.getProperty("server.service.connector.https.sslprotocol", oSSLHostConfig.getSslProtocol()));

    oSSLHostConfig.setCaCertificateFile(oProperties.getProperty(
        "server.service.connector.https.sslcacertificatefile",
        oSSLHostConfig.getCaCertificateFile()));

    oSSLHostConfig.setCiphers(oProperties.getProperty("server.service.connector.https.sslciphersuite", oSSLHostConfig.getCiphers()));

    // Boolean.parseBoolean gives true only for "true" in any case, so a value such as "yes" or "1"
    // turns cipher-order honoring off.
    oSSLHostConfig.setHonorCipherOrder(Boolean.parseBoolean(
        oProperties.getProperty(
            "server.service.connector.https.sslhonorcipherorder",
            String.valueOf(oSSLHostConfig.isHonorCipherOrder())
        )
        )
        );

    oSSLHostConfig.setCertificateVerification(oProperties.getProperty("server.service.connector.https.sslverifyclient", oSSLHostConfig.getCertificateVerification()));

    Certificate oCertificate = oSSLHostConfig.getCertificate();
    // setCertificateFile also resets the certificate's type from the file name through
    // SslManager.getCertType, so the type follows the file loaded here.
    oCertificate.setCertificateFile(oProperties.getProperty(
        "server.service.connector.https.sslcertificatefile",
        oCertificate.getCertificateFile()));

    oCertificate.setCertificateKeyFile(oProperties.getProperty(
        "server.service.connector.https.sslcertificatekeyfile",
        oCertificate.getCertificateKeyFile()));
  }

  /**
   * These overrides return the https-prefixed property name for each inherited setting.
   */
  @Override
  protected String getAddressKey()
  {
    return "server.service.connector.https.address";
  }

  @Override
  protected String getPortKey()
  {
    return "server.service.connector.https.port";
  }

  @Override
  protected String getProtocolKey()
  {
    return "server.service.connector.https.protocol";
  }

  @Override
  protected String getMaxHttpHeaderSizeKey()
  {
    return "server.service.connector.https.maxhttpheadersize";
  }

  @Override
  protected String getRxBufSizeKey()
  {
    return "server.service.connector.https.socket.rxBufSize";
  }

  @Override
  protected String getTxBufSizeKey()
  {
    return "server.service.connector.https.socket.txBufSize";
  }

  @Override
  protected String getMaxKeepAliveRequestsKey()
  {
    return "server.service.connector.https.maxkeepaliverequests";
  }

  @Override
  protected String getLookupsKey()
  {
    return "server.service.connector.https.enablelookups";
  }

  @Override
  protected String getRedirectPortKey()
  {
    return "server.service.connector.https.redirectport";
  }

  @Override
  protected String getAcceptCountKey()
  {
    return "server.service.connector.https.acceptcount";
  }

  @Override
  protected String getConnectionTimeoutKey()
  {
    return "server.service.connector.https.connectiontimeout";
  }

  @Override
  protected String getDisableUploadTimeoutKey()
  {
    return "server.service.connector.https.disableuploadtimeout";
  }

  @Override
  protected String getUriEncodingKey()
  {
    return "server.service.connector.https.uriencoding";
  }

  /**
   * Never returns null. It creates and attaches an empty SSLHostConfig when the element has none,
   * so even reading can add a child.
   */
  public SSLHostConfig getSslHostConfig()
  {
    return findOrCreateSslHostConfig(true);
  }

  public SSLHostConfig findOrCreateSslHostConfig(boolean bIsToCreateIfNotFound)
  {
    // Returns the first child under the "SSLHostConfig" name that really is an SSLHostConfig and
    // skips any other. A null list counts as no children.
    ArrayList<ConfigElement> aChildList = getChildren("SSLHostConfig");

    if(aChildList != null)
    {
      for(ConfigElement oConfigElement : aChildList)
      {
        if(oConfigElement instanceof SSLHostConfig)
        {
          return (SSLHostConfig) oConfigElement;
        }
      }
    }

    // With false the lookup is read-only. isChanged relies on this so that a comparison never adds
    // an empty child.
    if(!bIsToCreateIfNotFound)
    {
      return null;
    }

    SSLHostConfig oSSLHostConfig = new SSLHostConfig();
    addSslHostConfig(oSSLHostConfig);

    return oSSLHostConfig;
  }

  public SSLHostConfig getSslHostConfig(boolean bIsToCreateIfNotFound)
  {
    return findOrCreateSslHostConfig(bIsToCreateIfNotFound);
  }

  public void addSslHostConfig(SSLHostConfig oSSLHostConfig)
  {
    replaceChild(oSSLHostConfig);
  }

  /**
   * @see com.ixdaria.connector.element.ConfigElement#parseChild(org.jdom.Element)
   */
  @Override
  protected ConfigElement parseChild(Element oElement)
  {
    // Only elements named "SSLHostConfig" are parsed here. A null element or any other name gives
    // null.
    if(oElement != null && "SSLHostConfig".equals(oElement.getName()))
    {
      SSLHostConfig oSSLHostConfig = new SSLHostConfig();
      oSSLHostConfig.loadFromElement(oElement);
      return oSSLHostConfig;
    }

    return null;
  }

  @Override
  public boolean isChanged(EditConfigBean.WebServerBean oWebServerBean)
  {
    if(super.isChanged(oWebServerBean))
    {
      return true;
    }

    // A certificate id that SslManager recognizes as a certificate file name selects the DEFAULT
    // path layout, and any other id selects CUSTOM. loadFromBean makes the same choice, so both
    // methods resolve the same paths.
    SslType oSslType = SslManager.isCertificateFileName(oWebServerBean.getSslCertificateId()) ? SslType.DEFAULT : SslType.CUSTOM;
    SSLHostConfig oSSLHostConfig = findOrCreateSslHostConfig(false);

    // When no SSL config is stored, the result is "unchanged" rather than a difference, because
    // the lookup above does not create one.
    if(oSSLHostConfig == null)
    {
      return false;
    }

    // The CA, certificate and key paths are compared in that order, and the first mismatch returns
    // true.
    if(!StringUtil.isEqual(oSSLHostConfig.getCaCertificateFile(), SslManager.getCaCertPath(oWebServerBean.getSslCertificateId(), oSslType)))
    {
      return true;
    }

    // Looked up with false like the SSLHostConfig above, so a missing certificate also ends the
    // check as unchanged.
    Certificate oCertificate = oSSLHostConfig.getOrCreateCertificate(false);

    if(oCertificate == null)
    {
      return false;
    }

    if(!StringUtil.isEqual(oCertificate.getCertificateFile(), SslManager.getSslCertPath(oWebServerBean.getSslCertificateId(), oSslType)))
    {
      return true;
    }

    if(!StringUtil.isEqual(oCertificate.getCertificateKeyFile(), SslManager.getSslKeyPath(oWebServerBean.getSslCertificateId(), oSslType)))
    {
      return true;
    }

    return false;
  }

  @Override
  public void loadFromBean(EditConfigBean.WebServerBean oWebServerBean)
  {
    super.loadFromBean(oWebServerBean);

    String sSslCertificateId = oWebServerBean.getSslCertificateId();
    SslType oSslType = SslManager.isCertificateFileName(sSslCertificateId) ? SslType.DEFAULT : SslType.CUSTOM;

    String sCaCert = SslManager.getCaCertPath(sSslCertificateId, oSslType);
    String sSslCert = SslManager.getSslCertPath(sSslCertificateId, oSslType);
    String sSslKey = SslManager.getSslKeyPath(sSslCertificateId, oSslType);

    // All three paths must be non-null and non-empty. If any is missing, the stored SSL settings
    // stay untouched and no SSLHostConfig is created.
    if(sCaCert != null && !"".equals(sCaCert) && sSslCert != null && !"".equals(sSslCert) && sSslKey != null && !"".equals(sSslKey))
    {
      SSLHostConfig oSSLHostConfig = getSslHostConfig();

      oSSLHostConfig.setCaCertificateFile(sCaCert);

      Certificate oCertificate = oSSLHostConfig.getCertificate();

      oCertificate.setCertificateFile(sSslCert);
      oCertificate.setCertificateKeyFile(sSslKey);
    }
  }

  @Override
  public boolean isModified()
  {
    boolean bIsModified = super.isModified();

    // Uses the creating getter, so asking whether the element is modified attaches an empty
    // SSLHostConfig when there is none.
    SSLHostConfig oSSLHostConfig = getSslHostConfig();

    if(oSSLHostConfig != null)
    {
      // The |= keeps a true from the superclass even when the SSL config itself is unchanged.
      bIsModified |= oSSLHostConfig.isModified();
    }

    return bIsModified;
  }

  /**
   * Upgrade TLSv1 or TLSv1+TLSv1.1+TLSv1.2 to +TLSv1+TLSv1.1+TLSv1.2
   * <p>
   * @return {@code true} if upgraded, return {@code false} if not
   */
  public boolean upgradeTlsProtocol()
  {
    SSLHostConfig oSSLHostConfig = getSslHostConfig();
    // Example: "TLSv1" or "TLSv1+TLSv1.1+TLSv1.2" becomes "+TLSv1+TLSv1.1+TLSv1.2" and the method
    // returns true. A second call returns false because the value already matches. Any other
    // value, such as "TLSv1.2" or null, is left as it is.
    String sServerServiceConnectorHttpsSslProtocol = oSSLHostConfig.getProtocols();

    if("+TLSv1+TLSv1.1+TLSv1.2".equals(sServerServiceConnectorHttpsSslProtocol))
    {
      return false;
    }
    else if("TLSv1".equals(sServerServiceConnectorHttpsSslProtocol) || "TLSv1+TLSv1.1+TLSv1.2".equals(sServerServiceConnectorHttpsSslProtocol))
    {
      oSSLHostConfig.setProtocols("+TLSv1+TLSv1.1+TLSv1.2");

      return true;
    }

    return false;
  }

  @Override
  public String toString()
  {
    // Reaches the Certificate through the creating getters, so printing can attach an empty
    // SSLHostConfig. The id shown is extracted from the key file path.
    return super.toString() + ", SSL Certificate: " + SslManager.extractIdFromFilePath(getSslHostConfig().getCertificate().getCertificateKeyFile());
  }
}
