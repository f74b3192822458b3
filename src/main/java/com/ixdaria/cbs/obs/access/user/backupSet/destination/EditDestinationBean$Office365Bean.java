/*
 * Form bean that holds an Office 365 backup destination's settings for the destination edit page.
 * These cover the account and mailbox names, the region and its option list, refresh tokens and
 * auth code, app registration details, and the user and site listing statuses. The backup scope is
 * not a field of its own: it is worked out from the admin flag and the two listing statuses, and
 * setting it rewrites both statuses together. reset clears the checkbox-backed booleans before a
 * request fills the bean. The clone overloads copy every field into another bean of this type
 * through the getters, so derived values such as the username fallback are what the copy receives.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.OptionUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.Office365App;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.TestOffice365;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Subclass of CloudDestinationBean, so it inherits the cloudImmutable flag given to the
 * constructor and the base clone step.
 */
public class EditDestinationBean$Office365Bean extends CloudDestinationBean
{
	// Office365
	private String username;
	private String region;
	/**
	 * Options offered for the region choice; on clone it is merged with the target's own list
	 * rather than simply replaced.
	 */
	private List<SelectOption> regionList;
	private boolean proxy;
	private boolean o365AdminOperationAllowed;
	private String mailboxUsername;
	private String graphRefreshToken;
	private String modernRefreshToken;
	private String authCode;
	/**
	 * Stays null until setRegionApp is called; getRegionApp() looks the app up from the region
	 * whenever it is still null.
	 */
	private Office365App regionApp = null;
	private String accountName;
	/**
	 * Together with o365AdminOperationAllowed, this status and listAllSitesStatus decide what
	 * getBackupScope reports.
	 */
	private ListAllUsersStatus listAllUsersStatus;

	private ListAllSitesStatus listAllSitesStatus;
	private boolean needToUpdate;
	private EditDestinationBean$Office365Bean$VerifyStatus verifyStatus;
	private boolean unlicensedUserExcluded = false;
	private boolean personalAccount = false;
	private boolean hideBackupScope;
	private boolean teamsSupported;

	// Azure App
	private String appClientId;
	private String appClientSecret;
	private String appCertPrivateKey;
	private String appCertThumbprint;
	private boolean hasExistingApplication;
	private String redirectURI;
	private String appId;
	private String tenantId;

	public EditDestinationBean$Office365Bean()
	{
		// Defaults: not immutable, GLOBAL region, empty region options, admin operations allowed,
		// both listing statuses NOT_SET and NOT_VERIFIED. modernRefreshToken, authCode, password
		// and teamsSupported are not constructor arguments, so they start as null or false.
		this(false, "", "", Office365Constants.Region.GLOBAL.name(), new ArrayList(), true, "", "", ListAllUsersStatus.NOT_SET, ListAllSitesStatus.NOT_SET, false, false, EditDestinationBean$Office365Bean$VerifyStatus.NOT_VERIFIED, false, false, "", "", "", "", false, "", "", "", false);
	}

	public EditDestinationBean$Office365Bean(boolean cloudImmutable,
			String username, String accountName, String region, List<SelectOption> regionList, boolean o365AdminOperationAllowed, String mailboxUsername, String graphRefreshToken,
			ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus, boolean needToUpdate, boolean proxy,
			EditDestinationBean$Office365Bean$VerifyStatus verifyStatus, boolean unlicensedUserExcluded, boolean personalAccount, String appClientId, String appClientSecret, String appCertPrivateKey, String appCertThumbprint, boolean hasExistingApplication, String redirectURI, String appId, String tenantId, boolean hideBackupScope)
	{
		super(cloudImmutable);
		this.username = username;
		this.accountName = accountName;
		this.region = region;
		this.regionList = regionList;
		this.o365AdminOperationAllowed = o365AdminOperationAllowed;
		this.mailboxUsername = mailboxUsername;
		this.proxy = proxy;
		this.graphRefreshToken = graphRefreshToken;
		// Both statuses are stored through the combined setter, which assigns each one as given.
		setListAllUsersAndSitesStatus(listAllUsersStatus, listAllSitesStatus);
		this.needToUpdate = needToUpdate;
		this.verifyStatus = verifyStatus;
		this.unlicensedUserExcluded = unlicensedUserExcluded;
		this.personalAccount = personalAccount;
		this.appClientId = appClientId;
		this.appClientSecret = appClientSecret;
		this.appCertPrivateKey = appCertPrivateKey;
		this.appCertThumbprint = appCertThumbprint;
		this.hasExistingApplication = hasExistingApplication;
		this.redirectURI = redirectURI;
		this.appId = appId;
		this.tenantId = tenantId;
		this.hideBackupScope = hideBackupScope;
	}

	public String getAppClientId()
	{
		return appClientId;
	}

	public void setAppClientId(String value)
	{
		appClientId = value;
	}

	public String getAppClientSecret()
	{
		return appClientSecret;
	}

	public void setAppClientSecret(String value)
	{
		appClientSecret = value;
	}

	public String getAppCertPrivateKey()
	{
		return appCertPrivateKey;
	}

	public void setAppCertPrivateKey(String value)
	{
		appCertPrivateKey = value;
	}

	public String getAppCertThumbprint()
	{
		return appCertThumbprint;
	}

	public void setAppCertThumbprint(String value)
	{
		appCertThumbprint = value;
	}

	public String getRedirectURI()
	{
		return redirectURI;
	}

	public void setRedirectURI(String value)
	{
		redirectURI = value;
	}

	public boolean getHasExistingApplication()
	{
		return hasExistingApplication;
	}

	public void setHasExistingApplication(boolean value)
	{
		hasExistingApplication = value;
	}

	public String getAppId()
	{
		return appId;
	}

	public void setAppId(String value)
	{
		appId = value;
	}

	public String getTenantId()
	{
		return tenantId;
	}

	public void setTenantId(String value)
	{
		tenantId = value;
	}

	// Falls back to the mailbox username when no username is set
	public String getUsername()
	{
		// An empty username counts as unset. Example: username "" with mailboxUsername "a@b"
		// returns "a@b"; if both are null the result is null.
		return (username == null || "".equals(username)) ? mailboxUsername : username;
	}
	
	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getRegion()
	{
		return region;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	public List<SelectOption> getRegionList()
	{
		return regionList;
	}

	public void setRegionList(List<SelectOption> regionList)
	{
		this.regionList = regionList;
	}

	public boolean isProxy()
	{
		return proxy;
	}

	public void setProxy(boolean proxy)
	{
		this.proxy = proxy;
	}

	public boolean isO365AdminOperationAllowed()
	{
		return o365AdminOperationAllowed;
	}

	public void setO365AdminOperationAllowed(boolean o365AdminOperationAllowed)
	{
		this.o365AdminOperationAllowed = o365AdminOperationAllowed;
	}

	public String getMailboxUsername()
	{
		return mailboxUsername;
	}

	public void setMailboxUsername(String mailboxUsername)
	{
		this.mailboxUsername = mailboxUsername;
	}

	public String getModernRefreshToken()
	{
		return modernRefreshToken;
	}

	public void setModernRefreshToken(String modernRefreshToken)
	{
		this.modernRefreshToken = modernRefreshToken;
	}

	public String getAuthCode()
	{
		return authCode;
	}

	public void setAuthCode(String authCode)
	{
		this.authCode = authCode;
	}

	public String getGraphRefreshToken()
	{
		// Never returns null, so callers and clone receive "" when no token is held.
		return (graphRefreshToken != null) ? graphRefreshToken : "";
	}

	public void setGraphRefreshToken(String graphRefreshToken)
	{
		this.graphRefreshToken = graphRefreshToken;
	}

	public ListAllUsersStatus getListAllUsersStatus()
	{
		return listAllUsersStatus;
	}

	public void setListAllUsersStatus(ListAllUsersStatus listAllUsersStatus)
	{
		this.listAllUsersStatus = listAllUsersStatus;
	}

	public ListAllSitesStatus getListAllSitesStatus()
	{
		return this.listAllSitesStatus;
	}

	public void setListAllSitesStatus(ListAllSitesStatus listAllSitesStatus)
	{
		this.listAllSitesStatus = listAllSitesStatus;
	}

	public void setListAllUsersAndSitesStatus(ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus)
	{
		this.listAllUsersStatus = listAllUsersStatus;
		this.listAllSitesStatus = listAllSitesStatus;
	}

	public EditDestinationBean$Office365Bean$BackupScope getBackupScope()
	{
		// ORGANIZATION needs the admin flag plus at least one ALLOW status. Example: admin
		// allowed, sites DENY, users ALLOW gives ORGANIZATION; admin not allowed gives LOGIN_USER
		// whatever the statuses are. So after setBackupScope(ORGANIZATION) this still reports
		// LOGIN_USER while the admin flag is false.
		return (o365AdminOperationAllowed && (listAllSitesStatus == ListAllSitesStatus.ALLOW
				|| listAllUsersStatus == ListAllUsersStatus.ALLOW)) ? EditDestinationBean$Office365Bean$BackupScope.ORGANIZATION : EditDestinationBean$Office365Bean$BackupScope.LOGIN_USER;
	}

	public void setBackupScope(EditDestinationBean$Office365Bean$BackupScope backupScope)
	{
		// Each scope sets both statuses at once; null or any other scope falls to the last branch
		// and sets both to NOT_SET.
		if (backupScope == EditDestinationBean$Office365Bean$BackupScope.ORGANIZATION)
		{
			listAllUsersStatus = ListAllUsersStatus.ALLOW;
			listAllSitesStatus = ListAllSitesStatus.ALLOW;
		}
		else if (backupScope == EditDestinationBean$Office365Bean$BackupScope.LOGIN_USER)
		{
			listAllUsersStatus = ListAllUsersStatus.DENY;
			listAllSitesStatus = ListAllSitesStatus.DENY;
		}
		else
		{
			listAllUsersStatus = ListAllUsersStatus.NOT_SET;
			listAllSitesStatus = ListAllSitesStatus.NOT_SET;
		}
	}

	public boolean isNeedToUpdate()
	{
		return needToUpdate;
	}

	public void setNeedToUpdate(boolean needToUpdate)
	{
		this.needToUpdate = needToUpdate;
	}

	public Office365App getRegionApp(boolean cached)
	{
		// With cached true the stored field comes back as is, possibly null, and no lookup
		// happens.
		return cached ? this.regionApp : getRegionApp();
	}

	public Office365App getRegionApp()
	{
		// The looked-up app is returned but not stored, so each call repeats the lookup until
		// setRegionApp supplies one.
		if(regionApp == null)
		{
			return TestOffice365.getOffice365AppValue(null, getRegion());
		}
		else
		{
			return regionApp;
		}
	}

	public void setRegionApp(Office365App regionApp)
	{
		this.regionApp = regionApp;
	}

	public EditDestinationBean$Office365Bean$VerifyStatus getVerifyStatus()
	{
		return verifyStatus;
	}

	public void setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus verifyStatus)
	{
		this.verifyStatus = verifyStatus;
	}

	public boolean isUnlicensedUserExcluded()
	{
		return unlicensedUserExcluded;
	}

	public void setUnlicensedUserExcluded(boolean unlicensedUserExcluded)
	{
		this.unlicensedUserExcluded = unlicensedUserExcluded;
	}

	public boolean isPersonalAccount()
	{
		return personalAccount;
	}

	public void setPersonalAccount(boolean personalAccount)
	{
		this.personalAccount = personalAccount;
	}

	public boolean isHideBackupScope()
	{
		return hideBackupScope;
	}

	public void setHideBackupScope(boolean hideBackupScope)
	{
		this.hideBackupScope = hideBackupScope;
	}

	public boolean isTeamsSupported()
	{
		return teamsSupported;
	}

	public void setTeamsSupported(boolean teamsSupported)
	{
		this.teamsSupported = teamsSupported;
	}

	// The account password of the page's office365.password field (ShowAccess writes it into the
	// destination's password), whether the set backs up more than one account (ShowAccess sets it
	// from the source's single-account choice before the destination is built) and whether the
	// tenant takes modern authentication (TestOffice365 / MS365SourceExplorer set it once the
	// modern sign-in is done).
	private String password;
	private boolean multiAccounts;
	private boolean supportModernAuthentication;

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public boolean isMultiAccounts()
	{
		return multiAccounts;
	}

	public void setMultiAccounts(boolean multiAccounts)
	{
		this.multiAccounts = multiAccounts;
	}

	public boolean isSupportModernAuthentication()
	{
		return supportModernAuthentication;
	}

	public void setSupportModernAuthentication(boolean supportModernAuthentication)
	{
		this.supportModernAuthentication = supportModernAuthentication;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before filling the bean from the request, and an unticked checkbox
		// sends no value, so these flags must start false. Booleans not listed here, such as
		// o365AdminOperationAllowed and personalAccount, keep their prior values.
		setProxy(false);
		setNeedToUpdate(false);
		setUnlicensedUserExcluded(false);
		setHideBackupScope(false);
		setTeamsSupported(false);
	}

	@Override
	public EditDestinationBean$Office365Bean clone()
	{
		// Copies into a fresh default bean, so any field this bean leaves unset takes the
		// constructor's default in the copy.
		return clone(new EditDestinationBean$Office365Bean());
	}

	@Override
	public EditDestinationBean$Office365Bean clone(CloudDestinationBean action)
	{
		// A null target is treated as a request for a fresh copy.
		if (action == null)
		{
			return clone();
		}
		
		// Only another Office 365 bean can receive these fields; any other CloudDestinationBean
		// subtype raises IllegalArgumentException.
		if (!(action instanceof EditDestinationBean$Office365Bean))
		{
			throw new IllegalArgumentException("[Office365Bean.clone] Incompatible type, Office365Bean object is required.");
		}

		return clone((EditDestinationBean$Office365Bean) action);

	}
	
	public EditDestinationBean$Office365Bean clone(EditDestinationBean$Office365Bean action)
	{
		if (action == null)
		{
			return clone();
		}

		// The base class's clone gets the target before the fields declared here are written.
		super.clone(action);

		// Goes through getUsername, so a bean with an empty username hands the mailbox username to
		// the copy as its username.
		action.setUsername(this.getUsername());
		action.setRegion(this.getRegion());
		action.setRegionList(OptionUtil.mergeSelectOptions(getRegionList(), action.getRegionList()));
		action.setProxy(this.isProxy());
		action.setO365AdminOperationAllowed(this.isO365AdminOperationAllowed());
		action.setMailboxUsername(this.getMailboxUsername());
		// The getter turns null into "", so the copy holds "" rather than null.
		action.setGraphRefreshToken(this.getGraphRefreshToken());
		action.setModernRefreshToken(this.getModernRefreshToken());
		action.setAuthCode(this.getAuthCode());
		// Stores the resolved app, looked up from the region if none was set, so
		// getRegionApp(true) on the copy returns it and not null.
		action.setRegionApp(this.getRegionApp());
		action.setVerifyStatus(this.getVerifyStatus());
		// The statuses are copied directly rather than through setBackupScope, so NOT_SET and
		// mixed ALLOW/DENY pairs carry over unchanged.
		action.setListAllUsersStatus(this.getListAllUsersStatus());
		action.setListAllSitesStatus(this.getListAllSitesStatus());
		action.setAppClientId(this.getAppClientId());
		action.setAppClientSecret(this.getAppClientSecret());
		action.setAppCertPrivateKey(this.getAppCertPrivateKey());
		action.setAppCertThumbprint(this.getAppCertThumbprint());
		action.setHasExistingApplication(this.getHasExistingApplication());
		action.setRedirectURI(this.getRedirectURI());
		action.setAppId(this.getAppId());
		action.setTenantId(this.getTenantId());
		action.setNeedToUpdate(this.isNeedToUpdate());
		action.setUnlicensedUserExcluded(this.isUnlicensedUserExcluded());
		action.setPersonalAccount(this.isPersonalAccount());
		action.setHideBackupScope(this.isHideBackupScope());
		action.setTeamsSupported(this.isTeamsSupported());
		action.setPassword(this.getPassword());
		action.setMultiAccounts(this.isMultiAccounts());
		action.setSupportModernAuthentication(this.isSupportModernAuthentication());

		return action;
	}

	// Refills target with the elements of src, keeping the target list instance
	public static List<IConstant$ExchangeObjectType> cloneExchangeObjectTypeList(List<IConstant$ExchangeObjectType> src, List<IConstant$ExchangeObjectType> target)
	{
		// A null source returns null and leaves target untouched.
		if(src == null)
		{
			return null;
		}
		else if(target == null)
		{
			// With no target supplied a new list is made, and the method's return value is then
			// the only reference to it.
			target = new ArrayList<>(src.size());
		}

		List<IConstant$ExchangeObjectType> temp = new ArrayList<>(src.size());
		IConstant$ExchangeObjectType var = null;
		int position = -1;
		for(IConstant$ExchangeObjectType srcType:src)
		{
			position = -1;
			// Linear search for an equal entry in target; a match is removed before the source
			// element goes into temp.
			for(int index=0; index<target.size(); index++)
			{
				var = target.get(index);
				if( srcType.equals(var) )
				{
					position = index;
					break;
				}
			}

			if(position == -1)
			{
				var = srcType;
			}
			else
			{
				target.remove(position);
				var = srcType;
			}

			temp.add(var);
		}

		// Target keeps its instance but ends up holding exactly src's elements in src order.
		// Example: src [A, B], target [B, C] gives [A, B], with C dropped. Duplicates in src are
		// kept: src [A, A] gives [A, A].
		target.clear();
		target.addAll(temp);

		return target;
	}
}
