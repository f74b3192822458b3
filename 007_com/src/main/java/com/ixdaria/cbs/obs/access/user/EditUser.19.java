package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$AliyunLocations;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$RackspaceLocation;
import com.ixdaria.afc.cloud.azure.AzureConstants$Region;
import com.ixdaria.afc.cloud.office365.Office365Constants$Region;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.Office365App;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AliyunBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$CTYunBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$BackupScope;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OneDriveBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OpenstackBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$RackspaceBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that copy a stored backup destination's settings into the matching edit bean, and
 * build the option lists for the region and location selects.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

	/**
	 * Convert between backup set destination object and edit destination bean for Amazon Cloud Drive (passing destination object)
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param dBean EditDestinationBean
	 */
	private static void editAmazonCloudDrive(AbstractDestination ad, String tempID, EditDestinationBean dBean)
	{
		// Returns without touching dBean when ad is a different destination type or tempID or
		// dBean is null. A mismatched destination therefore leaves the bean exactly as it was.
		if (!(ad instanceof AmazonCloudDriveDestination) || tempID == null || dBean == null)
		{
			return;
		}

		AmazonCloudDriveDestination d = (AmazonCloudDriveDestination)ad;
		// The type field takes the caller's tempID, while the destination field always takes the
		// cloud constant's name; the two are set independently.
		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.CloudDrive.name());

		// An existing sub-bean is reused, and one is created only when absent. Its mapped fields
		// are then overwritten, and any other fields and other providers' sub-beans on dBean keep
		// their values.
		EditDestinationBean$AmazonCloudDriveBean cBean = dBean.getAmazonCloudDrive();
		if (cBean == null)
		{
			cBean = new EditDestinationBean$AmazonCloudDriveBean();
			dBean.setAmazonCloudDrive(cBean);
		}
		convertAmazonCloudDriveDest2Bean(d, cBean);
	}

	/**
	 * Neither argument is null-checked, so callers must pass non-null objects; the edit method
	 * above guarantees this after its guard.
	 */
	private static void convertAmazonCloudDriveDest2Bean(AmazonCloudDriveDestination d, EditDestinationBean$AmazonCloudDriveBean cBean)
	{
		cBean.setUserId(d.getUserID());
		cBean.setUserDisplayName(d.getUserDisplayName());
		cBean.setToken(d.getToken());
		cBean.setProxy(d.isUsingProxy());

		cBean.setImmutable(d.isImmutable());
	}

	/**
	 * Convert between backup set destination object and edit destination bean for azure
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param request HttpServletRequest
	 * @param dBean EditDestinationBean
	 */
	private static void editAzure(AbstractDestination ad, String tempID, HttpServletRequest request, EditDestinationBean dBean)
	{
		if (!(ad instanceof WindowsAzureDestination) || tempID == null || dBean == null)
		{
			return;
		}

		WindowsAzureDestination d = (WindowsAzureDestination)ad;

		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.Azure.name());

		EditDestinationBean$AzureBean aBean = dBean.getAzure();
		if (aBean == null)
		{
			aBean = new EditDestinationBean$AzureBean();
			dBean.setAzure(aBean);
		}
		// The request is used only to build the region list. With a null request the list is
		// empty, but the stored region is still copied.
		convertWindowsAzureDest2Bean(d, request, aBean);
	}

	private static void convertWindowsAzureDest2Bean(WindowsAzureDestination d, HttpServletRequest request, EditDestinationBean$AzureBean aBean)
	{
		aBean.setStorageAccountName(d.getAccountName());
		aBean.setAccessKey(d.getSecret());
		aBean.setSasToken(d.getSasToken());
		aBean.setRegion(d.getRegion());
	    aBean.setRegionList(getAzureRegionList(request));
		aBean.setContainerName(d.getTopDir());
		aBean.setProxy(d.isUsingProxy());
		aBean.setImmutable(d.isImmutable());
	}

	/**
	 * A null request gives an empty, modifiable list rather than null. Otherwise the options are
	 * Global, China, Germany and USGov in that order, each value being the region enum's name.
	 */
	public static List<SelectOption> getAzureRegionList(HttpServletRequest request)
	{
		List<SelectOption> lstRegion = new LinkedList<SelectOption>();
		if (request == null)
		{
			return lstRegion;
		}

		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.Global"),
				AzureConstants$Region.GLOBAL.name()));
		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.China"),
				AzureConstants$Region.CHINA.name()));
		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.Germany"),
				AzureConstants$Region.GERMANY.name()));
		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.USGov"),
				AzureConstants$Region.USGOV.name()));

		return lstRegion;
	}

	/**
	 * Convert between backup set destination object and edit destination bean for OneDrive (passing destination object)
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param dBean EditDestinationBean
	 */
	private static void editOneDrive(AbstractDestination ad, String tempID, EditDestinationBean dBean)
	{
		if (!(ad instanceof OneDriveDestination) || tempID == null || dBean == null)
		{
			return;
		}

		OneDriveDestination d = (OneDriveDestination)ad;
		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.OneDrive.name());

		EditDestinationBean$OneDriveBean oBean = dBean.getOneDrive();
		if (oBean == null)
		{
			oBean = new EditDestinationBean$OneDriveBean();
			dBean.setOneDrive(oBean);
		}
		convertOneDriveDest2Bean(d, oBean);
	}

	private static void convertOneDriveDest2Bean(OneDriveDestination d, EditDestinationBean$OneDriveBean oBean)
	{
		oBean.setUserId(d.getUserID());
		oBean.setUserDisplayName(d.getUserDisplayName());
		oBean.setToken(d.getToken());
		oBean.setTopDir(d.getTopDir());
		oBean.setProxy(d.isUsingProxy());
		oBean.setImmutable(d.isImmutable());
	}

	/**
	 * Convert between backup set destination object and edit destination bean for OneDrive for Business
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param request HttpServletRequest
	 * @param dBean EditDestinationBean
	 */
	private static void editOneDrive4Biz(AbstractDestination ad, String tempID, HttpServletRequest request, EditDestinationBean dBean)
	{
		if (!(ad instanceof OneDrive4BizDestination) || tempID == null || dBean == null)
		{
			return;
		}

		OneDrive4BizDestination d = (OneDrive4BizDestination)ad;

		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.OneDrive4Biz.name());

		EditDestinationBean$OneDrive4BizBean aBean = dBean.getOneDrive4Biz();
		if (aBean == null)
		{
			aBean = new EditDestinationBean$OneDrive4BizBean();
			dBean.setOneDrive4Biz(aBean);
		}
		convertOneDrive4BizDest2Bean(d, request, aBean);
	}

	private static void convertOneDrive4BizDest2Bean(OneDrive4BizDestination d, HttpServletRequest request, EditDestinationBean$OneDrive4BizBean aBean)
	{
		aBean.setUserId(d.getUserID());
		aBean.setUserDisplayName(d.getUserDisplayName());
		aBean.setToken(d.getToken());
		aBean.setRegion(d.getRegion());
	    aBean.setRegionList(getOneDrive4BizRegionList(request));
		aBean.setProxy(d.isUsingProxy());
		aBean.setImmutable(d.isImmutable());
	}

	/**
	 * Same as the Azure list, including its message keys, but without the USGov option.
	 */
	public static List<SelectOption> getOneDrive4BizRegionList(HttpServletRequest request)
	{
		List<SelectOption> lstRegion = new LinkedList<SelectOption>();
		if (request == null)
		{
			return lstRegion;
		}

		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.Global"),
				AzureConstants$Region.GLOBAL.name()));
		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.China"),
				AzureConstants$Region.CHINA.name()));
		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.Germany"),
				AzureConstants$Region.GERMANY.name()));

		return lstRegion;
	}

	/**
	 * Convert between backup set destination object and edit destination bean for Aliyun (passing destination object)
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param dBean EditDestinationBean
	 * @param request HttpServletRequest
	 */
	private static void editAliyun(AbstractDestination ad, String tempID, EditDestinationBean dBean, HttpServletRequest request)
	{
		if (!(ad instanceof AliyunDestination) || tempID == null || dBean == null)
		{
			return;
		}

		AliyunDestination d = (AliyunDestination)ad;
		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.Aliyun.name());

		EditDestinationBean$AliyunBean aBean = dBean.getAliyun();
		if (aBean == null)
		{
			aBean = new EditDestinationBean$AliyunBean();
			dBean.setAliyun(aBean);
		}
		convertAliyunDest2Bean(d, request, aBean);
	}

	private static void convertAliyunDest2Bean(AliyunDestination d, HttpServletRequest request, EditDestinationBean$AliyunBean aBean)
	{
		aBean.setAccessKey(d.getAccessKey());
		aBean.setSecretKey(d.getSecret());
		aBean.setProxy(d.isUsingProxy());
		// The locale only selects the language of the location labels; the stored location value
		// is copied unchanged.
		Locale locale = WebResources.getRequestLocale(request);
		aBean.setLocationList(getAliyunLocationList(locale));
		aBean.setLocation(d.getLocation());
		aBean.setBucketName(d.getTopDir());
		aBean.setImmutable(d.isImmutable());
	}

	public static List<SelectOption> getAliyunLocationList(Locale locale)
	{
		List<SelectOption> lstLocation = new LinkedList<SelectOption>();
		// One option per enum constant, in declaration order. The label is looked up from the
		// constant's resource name and the value is its location string.
		for (IConstant$AliyunLocations wLoc : IConstant$AliyunLocations.values())
		{
			lstLocation.add(new SelectOption(ObxMessages.resources.getMessage(wLoc.getResourceName(), locale), wLoc.getLocation()));
		}
		return lstLocation;
	}

	/**
	 * No null checks here: d and gws must be non-null, and gws.getAppSettings() is dereferenced
	 * twice, so it must return an object.
	 */
	public static void convertGWSDest2Bean(GoogleWorkspaceSource d, HttpServletRequest request, EditDestinationBean$GWSBean gws)
	{
		if (d.isServiceAccount())
		{
			// The token field holds the service account JSON key for a service account, and the
			// refresh token otherwise. The backup scope records which one it is, and a null key or
			// token is stored as "".
			gws.setToken(d.getServiceAccountJsonKey() == null ? "" : d.getServiceAccountJsonKey());
			gws.setBackupScope(EditDestinationBean$GWSBean$BackupScope.ORGANIZATION);
		}
		else
		{
			gws.setToken(d.getRefreshToken() == null ? "" : d.getRefreshToken());
			gws.setBackupScope(EditDestinationBean$GWSBean$BackupScope.LOGIN_USER);
		}

		gws.setEmail(d.getPrimaryEmail());
		gws.setProxy(d.isUsingProxy());

		gws.getAppSettings().setClientId(d.getClientId());
		gws.getAppSettings().setClientSecret(d.getClientSecret());
	}

	/**
	 * The bean parameter is named gws here but is the Office 365 bean. As above, d and gws must be
	 * non-null.
	 */
	public static void convertOffice365Dest2Bean(Office365ExchangeOnlineDestination d, HttpServletRequest request, EditDestinationBean$Office365Bean gws)
	{
		gws.setUsername(d.getUserName());

		gws.setRegion(d.getRegion());
		gws.setRegionList(getOffice365RegionList(request));

		// Both list-all statuses are set together in one call.
		gws.setListAllUsersAndSitesStatus(d.getListAllUsersStatus(), d.getListAllSitesStatus());

		// Null refresh tokens become "", so the bean never holds null for either token.
		gws.setGraphRefreshToken(d.getRefreshToken() == null ? "" : d.getRefreshToken());
		gws.setModernRefreshToken(d.getModernRefreshToken() == null ? "" : d.getModernRefreshToken());

		gws.setProxy(d.isUsingProxy());
		// Only the client id of the region app is carried over; the other two constructor
		// arguments are always empty strings.
		gws.setRegionApp(new Office365App(d.getClientId(), "", ""));

		gws.setAppClientId(d.getAppClientId());
		gws.setAppClientSecret(d.getAppClientSecret());
		gws.setAppCertPrivateKey(d.getAppCertPrivateKey());
		gws.setAppCertThumbprint(d.getAppCertThumbprint());
		gws.setUnlicensedUserExcluded(d.isUnlicensedUserExcluded());
		gws.setPersonalAccount(d.isPersonalAccount());
	}

	/**
	 * Reuses the Azure message keys for its labels but takes values from the Office 365 region
	 * enum. A null request gives an empty list.
	 */
	public static List<SelectOption> getOffice365RegionList(HttpServletRequest request)
	{
		List<SelectOption> lstRegion = new LinkedList<SelectOption>();
		if (request == null)
		{
			return lstRegion;
		}
		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.Global"),
				Office365Constants$Region.GLOBAL.name()));
		lstRegion.add(new SelectOption(WebResources.getRequestMessage(
				request, "jsp.obs.access.user.backupSets.destination.azure.China"),
				Office365Constants$Region.CHINA.name()));
		return lstRegion;
	}

	/**
	 * Convert between backup set destination object and edit destination bean for Rackspace (passing destination object)
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param request HttpServletRequest
	 * @param dBean EditDestinationBean
	 */
	private static void editRackspace(AbstractDestination ad, String tempID, HttpServletRequest request, EditDestinationBean dBean)
	{
		if (!(ad instanceof RackspaceDestination) || tempID == null || dBean == null)
		{
			return;
		}

		RackspaceDestination d = (RackspaceDestination)ad;

		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.Rackspace.name());

		EditDestinationBean$RackspaceBean rBean = dBean.getRackspace();
		if (rBean == null)
		{
			rBean = new EditDestinationBean$RackspaceBean();
			dBean.setRackspace(rBean);
		}
		convertRackspaceDest2Bean(d, request, rBean);
	}

	private static void convertRackspaceDest2Bean(RackspaceDestination d, HttpServletRequest req, EditDestinationBean$RackspaceBean rBean)
	{
		rBean.setUsername(d.getUserName());
		rBean.setApiKey(d.getAPIKey());
		rBean.setProxy(d.isUsingProxy());
		rBean.setRegion(d.getRegion());  // region of the destination is taken from the stored value
		rBean.setRegionList(getRackspaceRegionList(req));
		// Details are always shown when editing an existing Rackspace destination.
		rBean.setShowDetails(true);
		rBean.setContainerName(d.getTopDir());
		rBean.setImmutable(d.isImmutable());
	}

	public static List<SelectOption> getRackspaceRegionList(HttpServletRequest request)
	{
		List<SelectOption> lstRegion = new LinkedList<SelectOption>();
		if (request == null)
		{
			return lstRegion;
		}
		// Options follow the enum's declaration order, and the value is the location string.
		for (IConstant$RackspaceLocation wLoc : IConstant$RackspaceLocation.values())
		{
			// Any failure while building one entry, including a failure of the message lookup,
			// drops only that region; the loop then carries on with the rest.
			try
			{
				String sRegion = wLoc.getLocation();
				String sDesc = getRackspaceContainerRegionDisplayName(request, wLoc);
				lstRegion.add(new SelectOption(sDesc, sRegion));
			}
			catch (Throwable e)
			{
			}
		}
		return lstRegion;
	}

	/**
	 * The label has the form "<area> - <city> (<location>)", with area and city taken from message
	 * resources. For example, with the messages "Europe" and "London" and a location string L, it
	 * gives "Europe - London (L)".
	 */
	private static String getRackspaceContainerRegionDisplayName(HttpServletRequest request, IConstant$RackspaceLocation rackspaceContainerRegion)
	{
		// A null region is rejected with a RuntimeException. The list builder above would swallow
		// it and skip the entry.
		if (rackspaceContainerRegion == null)
		{
			throw new RuntimeException("[TestDestination.getRackspaceContainerRegionDisplayName] rackspaceContainerRegion cannot be null.");
		}

		String displayName = "";
		switch (rackspaceContainerRegion)
		{
		case LOCATION_NORTHERN_VIRGINIA:
			displayName = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - "
					+ WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.NorthernVirginia") + " ("
					+ IConstant$RackspaceLocation.LOCATION_NORTHERN_VIRGINIA.getLocation() + ")";
			break;
		case LOCATION_DALLAS_FT_WORTH:
			displayName = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - "
					+ WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Dallas") + " ("
					+ IConstant$RackspaceLocation.LOCATION_DALLAS_FT_WORTH.getLocation() + ")";
			break;
		case LOCATION_CHICAGO:
			displayName = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - "
					+ WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Chicago") + " ("
					+ IConstant$RackspaceLocation.LOCATION_CHICAGO.getLocation() + ")";
			break;
		case LOCATION_LONDON:
			displayName = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Europe") + " - "
					+ WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.London") + " ("
					+ IConstant$RackspaceLocation.LOCATION_LONDON.getLocation() + ")";
			break;
		case LOCATION_HONG_KONG:
			displayName = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - "
					+ WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.HongKong") + " ("
					+ IConstant$RackspaceLocation.LOCATION_HONG_KONG.getLocation() + ")";
			break;
		case LOCATION_SYDNEY:
			displayName = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - "
					+ WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Sydney") + " ("
					+ IConstant$RackspaceLocation.LOCATION_SYDNEY.getLocation() + ")";
			break;
		// Any constant without its own case is shown by its toString() value, with no
		// localisation.
		default:
			displayName = rackspaceContainerRegion.toString();
			break;
		}
		return displayName;
	}

	/**
	 * Convert between backup set destination object and edit destination bean for OpenStack (passing destination object)
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param dBean EditDestinationBean
	 */
	private static void editOpenstack(AbstractDestination ad, String tempID, EditDestinationBean dBean)
	{
		if (!(ad instanceof OpenStackDestination) || tempID == null || dBean == null)
		{
			return;
		}

		OpenStackDestination d = (OpenStackDestination)ad;

		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.OpenStack.name());

		EditDestinationBean$OpenstackBean rBean = dBean.getOpenstack();
		if (rBean == null)
		{
			rBean = new EditDestinationBean$OpenstackBean();
			dBean.setOpenstack(rBean);
		}
		convertOpenStackDest2Bean(d, rBean);
	}

	private static void convertOpenStackDest2Bean(OpenStackDestination d, EditDestinationBean$OpenstackBean oBean)
	{
		oBean.setHost(d.getHostName());
		// The bean holds the port as text, so it is converted from int here.
		oBean.setPort(Integer.toString(d.getPort()));
		oBean.setUsername(d.getUserName());
		oBean.setPassword(d.getPassword());
		oBean.setSsl(d.isUsingSSL());
		List<String> lstCert = d.getSSLCertificates();
		// Several certificates are merged into one comma-separated string. A null or empty list
		// leaves the field null rather than "".
		oBean.setSslCertificate(lstCert == null || lstCert.isEmpty() ? null : StringUtil.merge(lstCert.toArray(), ","));
		oBean.setProxy(d.isUsingProxy());
		oBean.setContainer(d.getTopDir());
		oBean.setProject(d.getTenantID());
		oBean.setProjectName(d.getTenantName());
		oBean.setRegion(d.getRegion());

		// single-entry lists holding the stored region / project
		List<SelectOption> regionList = new ArrayList<SelectOption>(1);
		// The region option uses the stored region as both label and value, so the select can show
		// the saved choice without fetching a region list.
		regionList.add(new SelectOption(d.getRegion(), d.getRegion()));
		oBean.setRegionList(regionList);
		List<SelectOption> projectList = new ArrayList<SelectOption>(1);
		// The project option shows the tenant name but submits the tenant ID.
		projectList.add(new SelectOption(d.getTenantName(), d.getTenantID()));
		oBean.setProjectList(projectList);

		// Both selects are forced visible so that the stored project and region appear on the
		// form.
		oBean.setShowProject(true);
		oBean.setShowRegion(true);

		oBean.setImmutable(d.isImmutable());
	}

	/**
	 * Convert between backup set destination object and edit destination bean for Dropbox (passing destination object)
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param dBean EditDestinationBean
	 */
	private static void editDropbox(AbstractDestination ad, String tempID, EditDestinationBean dBean)
	{
		if (!(ad instanceof DropboxDestination) || tempID == null || dBean == null)
		{
			return;
		}

		DropboxDestination d = (DropboxDestination)ad;
		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.Dropbox.name());

		EditDestinationBean$DropboxBean dbBean = dBean.getDropbox();
		if (dbBean == null)
		{
			dbBean = new EditDestinationBean$DropboxBean();
			dBean.setDropbox(dbBean);
		}
		convertDropboxDest2Bean(d, dbBean);
	}

	private static void convertDropboxDest2Bean(DropboxDestination d, EditDestinationBean$DropboxBean dbBean)
	{
		dbBean.setProxy(d.isUsingProxy());
		dbBean.setUserId(d.getUserID());
		dbBean.setUserDisplayName(d.getUserDisplayName());
		dbBean.setAccessToken(d.getAccessToken());
		dbBean.setRefreshToken(d.getRefreshToken());
		dbBean.setClientId(d.getClientID());
		dbBean.setClientSecret(d.getClientSecret());
		dbBean.setScope(d.getScope());
		// The migration status is copied together with the tokens so the form reflects the stored
		// state as a whole.
		dbBean.setMigrationStatus(d.getMigrationStatus());
		dbBean.setProxy(d.isUsingProxy());
		dbBean.setImmutable(d.isImmutable());
	}

	/**
	 * Convert between backup set destination object and edit destination bean for CTYun (passing destination object)
	 * @param ad AbstractDestination object, can be directly from the list
	 * @param tempID String
	 * @param dBean EditDestinationBean
	 */
	private static void editCTYun(AbstractDestination ad, String tempID, EditDestinationBean dBean)
	{
		if (!(ad instanceof CTYunDestination) || tempID == null || dBean == null)
		{
			return;
		}

		CTYunDestination d = (CTYunDestination)ad;
		dBean.setType(tempID);
		dBean.setDestination(IConstant$Cloud.CTYun.name());

		EditDestinationBean$CTYunBean cBean = dBean.getCtYun();
		if (cBean == null)
		{
			cBean = new EditDestinationBean$CTYunBean();
			dBean.setCtYun(cBean);
		}
		convertCTYunDest2Bean(d, cBean);
	}

	private static void convertCTYunDest2Bean(CTYunDestination d, EditDestinationBean$CTYunBean cBean)
	{
		cBean.setAccessKey(d.getAccessKey());
		cBean.setAccessSecretKey(d.getSecret());
		cBean.setProxy(d.isUsingProxy());
		cBean.setBucketName(d.getTopDir());
		cBean.setImmutable(d.isImmutable());
	}

}
