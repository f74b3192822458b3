package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * 
 * <pre>
 * This class represents the response to a license information request.
 * </pre>
 */
public class ResponseLicenseInfo extends ResponseLicenseUsage
{

  /**
   * Creates a <code>ResponseLicenseInfo</code> instance.
   */
  public ResponseLicenseInfo()
  {
    // Inherits the usage response fields; this class adds only the host name and email.
    super("com.ixdaria.afc.lic.bean.ResponseLicenseInfo");
  }

  /**
   * Creates a <code>ResponseLicenseInfo</code> instance. EMail default is "".
   * 
   * @param sErrCode error code
   * @param sErrMsg error message
   * @param sServerLocalTimeStamp server local timestamp
   * @param iExpiry expiry
   * @param sProduct product name
   * @param sVersion version number
   * @param sResellerID reseller id
   * @param sHostName user given name to host machine
   */
  public ResponseLicenseInfo(String sErrCode, String sErrMsg, long sServerLocalTimeStamp, long iExpiry, String sProduct,
      String sVersion, String sResellerID, String sHostName)
  {
    // Email defaults to "" rather than null.
    this(sErrCode, sErrMsg, sServerLocalTimeStamp, iExpiry, sProduct, sVersion, sResellerID, sHostName, "");
  }

  /**
   * Creates a <code>ResponseLicenseInfo</code> instance.
   *
   * @param sErrCode error code
   * @param sErrMsg error message
   * @param sServerLocalTimeStamp server local timestamp
   * @param iExpiry expiry
   * @param sProduct product name
   * @param sVersion version number
   * @param sResellerID reseller id
   * @param sHostName user given name to host machine
   * @param sEmail user email
   */
  public ResponseLicenseInfo(String sErrCode, String sErrMsg, long sServerLocalTimeStamp, long iExpiry, String sProduct,
      String sVersion, String sResellerID, String sHostName, String sEmail)
  {
    super("com.ixdaria.afc.lic.bean.ResponseLicenseInfo", sErrCode, sErrMsg, sServerLocalTimeStamp, iExpiry, sProduct,
        sVersion, sResellerID);

    // The constructor passes false for bSetter, marking these as construction-time values rather
    // than public setter calls; the public setters pass true.
    this.setHostName(sHostName, false);
    this.setEmail(sEmail, false);
  }

  /**
   * Gets the value of key 'host'
   *
   * @return host name value of invalid value type, return ""
   */
  public String getHostName()
  {
    try
    {
      // Uses the same "host" key name as the request beans.
      return this.getStringValue("host");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'host'
   *
   * @param sHostName user given name to host machine
   */
  public void setHostName(String sHostName)
  {
    this.setHostName(sHostName, true);
  }

  /**
   * Sets the value of key 'host'
   *
   * @param sHostName user given name to host machine
   * @param bSetter <code>true</code> if this method is called by the public setter method,
   *          <code>false</code> otherwise
   */
  protected void setHostName(String sHostName, boolean bSetter)
  {
    // The bSetter flag is handed to updateValue unchanged.
    this.updateValue("host", sHostName, bSetter);
  }

  /**
   * Gets the value of key 'email'
   *
   * @return email value of invalid value type, return ""
   */
  public String getEmail()
  {
    try
    {
      return this.getStringValue("email");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'email'
   *
   * @param sEmail contact email of the user
   */
  public void setEmail(String sEmail)
  {
    this.setEmail(sEmail, true);
  }

  /**
   * Sets the value of key 'email'
   *
   * @param sEmail contact email of the user
   * @param bSetter <code>true</code> if this method is called by the public setter method,
   *          <code>false</code> otherwise
   */
  protected void setEmail(String sEmail, boolean bSetter)
  {
    this.updateValue("email", sEmail, bSetter);
  }

}
