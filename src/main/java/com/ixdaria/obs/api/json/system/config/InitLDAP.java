/*
 * Performs a one-time setup of Windows AD authentication on the server config form. It refuses to
 * run once LDAP use, a domain name or a host is already set. When Enabled is true, it checks the
 * RDR setting and both parameters before storing them. Settings are saved and null is returned
 * whether or not AD is enabled. @SneakyThrows lets the checked DbsException leave doAction without
 * being declared.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class InitLDAP extends JSONApi {
  @Override
  @SneakyThrows
  protected JSONObject doAction(JSONApiCommon.CommonParams commonParams) {
    JSONObject paramJSONObject = commonParams.getParamJSONObject();
    boolean useLdap = ServerConfig.getServerConfigForm().isUseLdap();
    String domainName = ServerConfig.getServerConfigForm().getDomainName();
    String host = ServerConfig.getServerConfigForm().getHost();
    // Any existing value counts as initialized, e.g. a host left over while LDAP use is off.
    if (useLdap || domainName.length() > 0 || host.length() > 0) {
      throw new DbsException("Settings are already initialized.");
    }

    String domainName1 = paramJSONObject.optString("DomainName");
    String pdc = paramJSONObject.optString("PDC");
    // optString and optBoolean return "" and false for missing keys, so a missing DomainName or
    // PDC is caught by the length checks.
    boolean enabled = paramJSONObject.optBoolean("Enabled");

    if (enabled) {
      if (ServerConfig.getServerConfigForm().isUseRdr()) {
        throw new DbsException(
            "[Error] Windows Active Directory (AD) Authentication cannot be used when RDR is enabled");
      }

      if (domainName1 == null || domainName1.length() == 0) {
        throw new DbsException("[Error] Parameter DomainName is null/empty!");
      }
      if (pdc == null || pdc.length() == 0) {
        throw new DbsException("[Error] Parameter PDC is null/empty!");
      }

      ServerConfig.getServerConfigForm().setUseLdap(true);
      ServerConfig.getServerConfigForm().setDomainName(domainName1);
      ServerConfig.getServerConfigForm().setHost(pdc);
    }
    // The settings are also saved when Enabled is false, with no change to the form.
    ServerConfig.saveSettings();
    return null;
  }

  @Override
  protected String getActionName() {
    return "InitLDAP";
  }
}
