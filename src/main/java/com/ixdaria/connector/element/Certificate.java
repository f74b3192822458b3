/*
 * Holds the Certificate child of an SSLHostConfig as named attributes: the PEM certificate and key
 * files, their type, and Tomcat's keystore form. Values are written through the inherited
 * putAttributeSafe and read through getAttribute. Only names listed in the Attribute enum count as
 * valid. Setting the certificate file rewrites the type, so any explicit type must be set after
 * the file. Every copy method funnels into copyFrom, which fills a fresh or given Certificate
 * through ConfigElement.copyTo.
 */
package com.ixdaria.connector.element;

import com.ixdaria.cbs.core.key.SslManager;

import org.apache.tomcat.util.net.SSLHostConfigCertificate;

public class Certificate extends ConfigElement
{
  /**
   * valueOf throws for null or for a name not in Tomcat's SSLHostConfigCertificate.Type, and any
   * such failure maps to UNDEFINED. Example: "RSA" gives RSA, but "rsa" gives UNDEFINED because
   * the match is case-sensitive.
   */
  public static SSLHostConfigCertificate.Type parseType(String sType)
  {
    try
    {
      return SSLHostConfigCertificate.Type.valueOf(sType);
    }
    catch(Throwable t)
    {
      return SSLHostConfigCertificate.Type.UNDEFINED;
    }
  }

  public String getCertificateFile()
  {
    return getAttribute(Attribute.CERTIFICATE_FILE);
  }

  public void setCertificateFile(String sCertificateFile)
  {
    putAttributeSafe(Attribute.CERTIFICATE_FILE.getName(), sCertificateFile);
    // The type is derived anew from the file name on each call, so a type set earlier is
    // overwritten. Call setType afterwards to keep a different value.
    setType(SslManager.getCertType(sCertificateFile));
  }

  public String getCertificateKeyFile()
  {
    return getAttribute(Attribute.CERTIFICATE_KEY_FILE);
  }

  public void setCertificateKeyFile(String sCertificateKeyFile)
  {
    putAttributeSafe(Attribute.CERTIFICATE_KEY_FILE.getName(), sCertificateKeyFile);
  }

  // Tomcat's certificateKeystoreFile attribute (system/config Index reads the certificate id from it)
  public String getCertificateKeystoreFile()
  {
    return getAttribute(Attribute.CERTIFICATE_KEYSTORE_FILE);
  }

  public String getType()
  {
    return getAttribute(Attribute.TYPE);
  }

  public void setType(String sType)
  {
    putAttributeSafe(Attribute.TYPE.getName(), sType);
  }

  @Override
  protected String getTagName()
  {
    return "Certificate";
  }

  public Certificate newCopy()
  {
    return copyFrom(new Certificate());
  }

  /**
   * A null target gets a new Certificate through newCopy. newCopy calls back here with a fresh
   * instance, so the recursion stops after one step. Any other ConfigElement type is rejected with
   * IllegalArgumentException.
   */
  public Certificate copyFrom(ConfigElement oDst)
  {
    if(oDst == null)
    {
      return newCopy();
    }

    if(!(oDst instanceof Certificate))
    {
      throw new IllegalArgumentException("[Certificate.clone] Incompatible type, Certificate object is required.");
    }

    // super.copyTo is named explicitly because this class's own copyTo delegates to copyFrom, and
    // calling it here would loop.
    super.copyTo(oDst);

    return (Certificate) oDst;
  }

  protected enum Attribute implements AttributeDefinition
  {
    CERTIFICATE_FILE("certificateFile"), CERTIFICATE_KEY_FILE("certificateKeyFile"), TYPE("type"),
    // Tomcat's keystore form of the certificate (the 007 HTTPS connectors move their keystore attributes here)
    CERTIFICATE_KEY_ALIAS("certificateKeyAlias"), CERTIFICATE_KEY_PASSWORD("certificateKeyPassword"),
    CERTIFICATE_KEYSTORE_FILE("certificateKeystoreFile"), CERTIFICATE_KEYSTORE_PASSWORD("certificateKeystorePassword"),
    CERTIFICATE_KEYSTORE_PROVIDER("certificateKeystoreProvider"), CERTIFICATE_KEYSTORE_TYPE("certificateKeystoreType");

    private String m_sName;

    private Attribute(String sName)
    {
      m_sName = sName;
    }

    public String getName()
    {
      return m_sName;
    }

    /**
     * These attributes have no default: an unset one reads as null.
     */
    public String getDefaultValue()
    {
      return null;
    }
  }

  @Override
  public boolean isValidAttribute(String sName)
  {
    // Only the attributes of Attribute (PEM files, type, keystore form) count as valid attributes.
    return hasAttributeDefinition(sName, Attribute.values());
  }

  @Override
  public ConfigElement copyTo(ConfigElement oDst)
  {
    return copyFrom(oDst);
  }

  @Override
  public ConfigElement createEmpty()
  {
    // createEmpty and clone both return a copy that carries all attributes, not an empty element.
    return newCopy();
  }

  @Override
  public Object clone()
  {
    return newCopy();
  }
}
