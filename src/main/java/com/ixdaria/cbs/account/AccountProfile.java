/*
 * Declares the account contract that callers use without knowing the concrete class: identity,
 * status checks, login history, policy and security settings, password and mobile authentication
 * settings, and saving the profile. Jackson writes the concrete class name into a "class" property
 * and puts "type" first, so stored JSON can be read back into the right implementation.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.SecuritySettings;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonPropertyOrder("type")
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public interface AccountProfile
{

    public void addSuccessfulLoginInfo(SuccessfulLoginInfo 
    		info);

    public void checkUserStatus() throws Exception;
    
   
    public String getEffectiveOwner();

    public Policy getEffectivePolicy();

    public ForgotPasswordSettings getForgotPasswordSettings();

    public String getName();
 
    public String getID();
    
    public LdapSettings getLdapSettings();

    public MobileAuthenticationSettings getMobileAuthenticationSettings();
    public void setMobileAuthenticationSettings(MobileAuthenticationSettings oSettings);

    public String getPassword();
    public void setPassword(String sPassword);
    
    public PasswordHistory getPasswordHistory();

    public ProxySettings getProxySettings();

    public String getReportDisplayName();

    public String getReportLanguage();

    public SecuritySettings getSecuritySettings();

    /**
     * The UUID is the only identity value with a setter here; getName and getID are read-only
     * through this interface.
     */
    public String getUUID();
    public void setUUID(String sUUID);
    
    public boolean isEnabled();
    
    public void reenable();

    public void writeProfileFile();

	public String getCity();
    

}
