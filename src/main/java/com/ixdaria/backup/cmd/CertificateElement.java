/*
 * Models the Certificate element under SSLHostConfig, storing keystore file, password and alias
 * under attribute names prefixed with "certificate". KeyStoreManager reads and writes the file and
 * password here, and ServerElement.merge copies older connector keystore attributes into it.
 */
package com.ixdaria.backup.cmd;

public class CertificateElement extends XmlElement2
{
  public CertificateElement()
  {
    // The no-argument constructor supplies built-in keystore values; ServerXmlHandler then
    // replaces only those the parsed tag actually carries.
    this("C:\\ProgramData\\ExampleBackup\\mbs\\mbskeystore", "keystore-password", "mbscert");
  }

  public CertificateElement(String keystoreFile, String keystorePassword, String keyAlias)
  {
    super("Certificate", 2 * 2);
    this.setKeystoreFile(keystoreFile);
    this.setKeystorePassword(keystorePassword);
    this.setKeyAlias(keyAlias);
  }

  public String getKeystoreFile()
  {
    return this.getAttribute("certificateKeystoreFile");
  }

  public void setKeystoreFile(String keystoreFile)
  {
    this.setAttribute("certificateKeystoreFile", keystoreFile);
  }

  public String getKeystorePassword()
  {
    return this.getAttribute("certificateKeystorePassword");
  }

  public void setKeystorePassword(String password)
  {
    this.setAttribute("certificateKeystorePassword", password);
  }

  public void setKeyAlias(String keyAlias)
  {
    this.setAttribute("certificateKeyAlias", keyAlias);
  }
}
