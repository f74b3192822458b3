/*
 * Models the SSLHostConfig element under a connector, holding certificate verification and
 * accepted protocols, with a Certificate child reached through getCertificate. The default one
 * turns off client certificate checks with "none" and allows TLSv1 through TLSv1.2.
 * ServerElement.merge overwrites both from older connector attributes.
 */
package com.ixdaria.backup.cmd;

public class SslHostConfigElement extends XmlElement2
{
  public SslHostConfigElement()
  {
    this("", "");
  }

  public SslHostConfigElement(String certificateVerification, String protocols)
  {
    super("SSLHostConfig", 2 + 1);
    this.setCertificateVerification(certificateVerification);
    this.setProtocols(protocols);
  }

  public void setCertificateVerification(String certificateVerification)
  {
    this.setAttribute("certificateVerification", certificateVerification);
  }

  public void setProtocols(String protocols)
  {
    this.setAttribute("protocols", protocols);
  }

  public CertificateElement getCertificate()
  {
    return (CertificateElement) this.getChild("Certificate");
  }

  public static XmlElement2 createDefaultSslHostConfig()
  {
    SslHostConfigElement sslHostConfig = new SslHostConfigElement("none", "+TLSv1+TLSv1.1+TLSv1.2");
    // certificate
    sslHostConfig.addChild(new CertificateElement());
    return sslHostConfig;
  }
}
