/*
 * Holds the settings of one Exchange account source: display names, an address, the selected items
 * and flags, retention and consent policies, a label and a proxy configuration, plus an optional
 * remote path and share credentials. Each of the four shorter constructors fills in defaults and
 * delegates to the next, ending in the full constructor. The full constructor hands the client id,
 * secret and token to the base config and stores the rest. Share fields can also be set later, and
 * hasBasicCredentials and hasFullCredentials test which of them are non-empty. duplicate, which
 * clone also uses, rebuilds an instance from the current field values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.List;
import com.ixdaria.afc.cloud.IAccessInfo;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class AccountInfo extends OneDriveBaseConfig implements IAccessInfo, SourceSettings, ExchangeConstants2, SharePointConstants2
{
	private String primaryName;
	private String secondaryName;
	private final String address;
	private final List selectedItems;
	private final boolean selectAll;
	private boolean encrypted = false;
	private boolean compressed = false;
	private LoginPolicy retention;
	private AdminConsentPolicy connectionMode;

	private final String label;
	private final ProxyConfig credentials;

	private String remotePath;

	// No constructor sets this, so it starts null and changes only through setResumeState.
	private ResumeState resumeState;

	// shareName is set only through setShareName, so both credential checks return false until
	// that setter has been called with a non-empty value.
	private String shareName;
	private String domain;
	private String server;
	private String username;
	private String password;

	public AccountInfo(String sourceId, String primaryName, String secondaryName, String refreshToken, String address, List selectedItems, boolean selectAll, LoginPolicy retention, String label, ProxyConfig credentials)
	{
		// Defaults the admin consent policy to NOT_SET.
		this(sourceId, primaryName, secondaryName, refreshToken, address, selectedItems, selectAll, retention, AdminConsentPolicy.NOT_SET, label, credentials);
	}

	public AccountInfo(String sourceId, String primaryName, String secondaryName, String refreshToken, String address, List selectedItems, boolean selectAll, LoginPolicy retention, AdminConsentPolicy policy, String label, ProxyConfig credentials)
	{
		// Uses empty strings for the client id and the client secret.
		this(sourceId, primaryName, secondaryName, "", "", refreshToken, address, selectedItems, selectAll, retention, policy, label, credentials);
	}

	public AccountInfo(String sourceId, String primaryName, String secondaryName, String clientId, String clientSecret, String refreshToken, String address, List selectedItems, boolean selectAll, LoginPolicy retention, AdminConsentPolicy policy, String label, ProxyConfig credentials)
	{
		// Leaves the remote path, domain, server, username and password null.
		this(sourceId, primaryName, secondaryName, clientId, clientSecret, refreshToken, null, null, null, null, null, address, selectedItems, selectAll, retention, policy, label, credentials);
	}

	public AccountInfo(String sourceId, String primaryName, String secondaryName, String clientId, String clientSecret, String refreshToken, String remotePath, String domain, String server, String username, String password, String address, List selectedItems, boolean selectAll, LoginPolicy retention, AdminConsentPolicy policy, String label, ProxyConfig credentials)
	{
		// Encryption and compression both default to false.
		this(sourceId, primaryName, secondaryName, clientId, clientSecret, refreshToken, remotePath, domain, server, username, password, address, selectedItems, selectAll, false, false, retention, policy, label, credentials);
	}

	public AccountInfo(String sourceId, String primaryName, String secondaryName, String clientId, String clientSecret, String refreshToken, String remotePath, String domain, String server, String username, String password, String address, List selectedItems, boolean selectAll, boolean encrypted, boolean compressed, LoginPolicy retention, AdminConsentPolicy policy, String label, ProxyConfig credentials)
	{
		// The base config receives empty strings in its first and fifth positions; label and
		// credentials are also kept in this class's own fields, which the overridden getters
		// return.
		super("", clientId, clientSecret, refreshToken, "", label, credentials);
		this.sourceId = sourceId;
		this.primaryName = primaryName;
		this.secondaryName = secondaryName;

		this.remotePath = remotePath;

		this.domain = domain;
		this.server = server;

		this.username = username;
		this.password = password;

		this.address = address;
		this.selectedItems = selectedItems;
		this.selectAll = selectAll;
		this.encrypted = encrypted;
		this.compressed = compressed;
		this.retention = retention;
		this.connectionMode = policy;
		this.label = label;
		this.credentials = credentials;
		
	}

	@Override
	public String getSourceType()
	{
		// Reported as the Exchange cloud type; ExchangeServerInfo overrides this.
		return IConstant$Cloud.Exchange.name();
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	@Override
	public ProxyConfig getCredentials()
	{
		return credentials;
	}

	@Override
	public String getSecret()
	{
		// No secret is kept in this class, so this always returns null.
		return null;
	}

	public void setSourceId(String sourceId)
	{
		this.sourceId = sourceId;
	}

	public String getPrimaryName()
	{
		return primaryName;
	}

	public String getSecondaryName()
	{
		return secondaryName;
	}

	// Stores the title through setAccessToken, so it replaces the access token that duplicate
	// later passes on.
	public void setTitle(String title)
	{
		this.setAccessToken(title);
	}

	@Override
	public void setAccessToken(String refreshToken)
	{
		this.accessToken = refreshToken;
	}

	public String getAddress()
	{
		return address;
	}

	// Derived anew from the stored address on each call rather than kept in a field.
	public AzureTenant getHostAddress()
	{
		return AzureTenant.fromAddress(address);
	}

	public List getSelectedItems()
	{
		return selectedItems;
	}

	public boolean isSelectAll()
	{
		return selectAll;
	}

	public boolean isEncrypted()
	{
		return encrypted;
	}

	public boolean isCompressed()
	{
		return compressed;
	}

	public LoginPolicy getRetention()
	{
		return retention;
	}
	
	public AdminConsentPolicy getConnectionMode()
	{
		return connectionMode;
	}

	public ResumeState getResumeState()
	{
		return resumeState;
	}

	public void setResumeState(ResumeState resumeState)
	{
		this.resumeState = resumeState;
	}

	public String getShareName()
	{
		return shareName;
	}

	public void setShareName(String shareName)
	{
		this.shareName = shareName;
	}

	public String getDomain()
	{
		return domain;
	}

	public void setDomain(String domain)
	{
		this.domain = domain;
	}

	public String getServer()
	{
		return server;
	}

	public void setServer(String server)
	{
		this.server = server;
	}

	public String getRemotePath()
	{
		return remotePath;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public boolean isIdentified()
	{
		// An account counts as identified only with a non-empty source id and a non-empty display
		// name, for example source id "s1" with primary name "Sales" and no secondary name.
		if (sourceId == null || sourceId.isEmpty())
			return false;

		String displayName = getDisplayName();
		if (displayName == null || displayName.isEmpty())
			return false;

		return true;
	}
	
	public boolean hasRemotePath()
	{
		// Null and empty paths both count as absent.
		return remotePath != null && !"".equals(remotePath);
	}
	
	public boolean hasBasicCredentials()
	{
		// Basic credentials need share name, domain and server, but no username or password.
		if (shareName == null || shareName.isEmpty()) {
			return false;
        }
		
		if (domain == null || domain.isEmpty()) {
			return false;
        }

		if (server == null || server.isEmpty()) {
			return false;
        }
		
		return true;
	}
	
	public boolean hasFullCredentials()
	{
		// Full credentials need share name, domain, username and password; the server is not
		// checked here.
		if (shareName == null || shareName.isEmpty()) {
			return false;
        }
		
		if (domain == null || domain.isEmpty()) {
			return false;
        }

		if (username == null || username.isEmpty()) {
			return false;
        }
		
		if (password == null || password.isEmpty()) {
			return false;
        }
		
		return true;
	}
	
	public String getDisplayName()
	{
		// Prefers the secondary name; when it is null or empty the primary name is used, so
		// secondary "" with primary "Sales" gives "Sales".
		return secondaryName == null || "".equals(secondaryName) ? primaryName : secondaryName;
	}

	public AccountInfo duplicate()
	{
		// Goes through the full constructor with the current access token in the refresh-token
		// position. shareName and resumeState are not passed, so the copy starts with both null,
		// and it holds the same selectedItems list reference as this instance.
		return new AccountInfo(
			this.sourceId,
			this.primaryName,
			this.secondaryName,
			this.getClientId(),
			this.getClientSecret(),
			this.getAccessToken(),
			this.remotePath,
			this.domain,
			this.server,
			this.username,
			this.password,
			this.address,
			this.selectedItems,
			this.selectAll,
			this.encrypted,
			this.compressed,
			this.retention,
			this.connectionMode,
			this.label,
			this.credentials
		);
	}

	@Override
	public Object clone()
	{
		// Delegates to duplicate instead of Object.clone, so the copy carries exactly the fields
		// that duplicate passes.
		return duplicate();
	}
	
}
