// Written for this build: the name the 008/009/010 callers use for AppCredentials; all members live there.
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;

import java.util.List;

public class Office365AccessInfo extends AppCredentials {

	public Office365AccessInfo(String username, String password, String appPassword, String clientId, String clientSecret,
			String graphRefreshToken, String modernRefreshToken, String appClientId, String appClientSecret,
			String appCertPrivateKey, String appCertThumbprint, String region, String credentialType,
			boolean adminAllowed, ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus,
			String excludeGroupNames, ProxyInfo proxyInfo) {
		super(username, password, appPassword, clientId, clientSecret, graphRefreshToken, modernRefreshToken,
				appClientId, appClientSecret, appCertPrivateKey, appCertThumbprint, region, credentialType,
				adminAllowed, listAllUsersStatus, listAllSitesStatus, excludeGroupNames, proxyInfo);
	}

	public Office365AccessInfo(String username, String password, String appPassword, String clientId, String clientSecret,
			String graphRefreshToken, String modernRefreshToken, String appClientId, String appClientSecret,
			String appCertPrivateKey, String appCertThumbprint, String region, List<?> selectedObjectTypes,
			boolean adminAllowed, boolean unlicensedExcluded, boolean personalAccount,
			ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus, String excludeGroupNames,
			ProxyInfo proxyInfo) {
		super(username, password, appPassword, clientId, clientSecret, graphRefreshToken, modernRefreshToken,
				appClientId, appClientSecret, appCertPrivateKey, appCertThumbprint, region, selectedObjectTypes,
				adminAllowed, unlicensedExcluded, personalAccount, listAllUsersStatus, listAllSitesStatus,
				excludeGroupNames, proxyInfo);
	}
}
