package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

/**
 * <pre>
 * This class represents the response to a license file request.
 * </pre>
 */
public class ResponseLicenseFile extends AbstractShopRespApi
{

  /**
   * Creates a <code>ResponseLicenseFile</code> instance.
   */
  public ResponseLicenseFile()
  {
    // Only the namespace is passed; the shared response fields come from the base class.
    super("com.ixdaria.afc.lic.bean.ResponseLicenseFile");
  }

  /**
   * Creates a <code>ResponseLicenseFile</code> instance.
   *
   * @param sErrCode error code
   * @param sErrMsg error message
   * @param sServerLocalTimeStamp server local timestamp
   * @param iExpiry expiry
   * @param sEmail user email
   */
  public ResponseLicenseFile(String sErrCode, String sErrMsg, long sServerLocalTimeStamp,
      long iExpiry, String sEmail)
  {
    // Email is the only value this response adds to the shared response fields.
    super("com.ixdaria.afc.lic.bean.ResponseLicenseFile", sErrCode, sErrMsg, sServerLocalTimeStamp, iExpiry);

    this.setEmail(sEmail);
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
    this.updateValue("email", sEmail);
  }

  public void validate() throws SettingException
  {
    if (!this.getKeyName().equals("com.ixdaria.afc.lic.bean.ResponseLicenseFile"))
    {
      throw new SettingException("Namespace must be com.ixdaria.afc.lic.bean.ResponseLicenseFile");
    }
  }

}
