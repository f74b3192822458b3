package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin.DestinationSettings;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.OneDriveBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.AbstractBackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings.LastModifiedType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds the effective-policy listing for a user: each enabled setting group becomes table rows
 * carrying a localized title, display text, the user group and the name of the policy that set it.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Adds one row per configured advertisement; does nothing if any argument except the user
	 * group list is null.
	 */
	private void listAdvertisement(UserSettings us, List<String> userGroups, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (us == null || request == null || listPoliciesBean == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<>();

		AdvertisementSettings advertisementSettings = us.getAdvertisementSettings();
		if (advertisementSettings != null && advertisementSettings.isEnable())
		{
			Policy e = PolicyUtil.toPolicy(advertisementSettings);
			String modBy = getPolicyName(e);
			String userGroupXML = getUserGroupName(userGroups, e);
			String resKey = "jsp.obs.policy.userSettings.Advertisement";
			String title = WebResources.getRequestMessage(request, resKey);

			List<Advertisement> advertisementList = advertisementSettings.getAdvertisementList();
			// A null or empty list still produces one row stating there is no advertisement.
			if (advertisementList != null && !advertisementList.isEmpty())
			{
				for (Advertisement advertisement : advertisementList)
				{
					String text = WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Name") + "=" + advertisement.getName() + ", ";
					text += WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Time") + "=" + advertisement.getTime() + ", ";
					text += WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Type") + "=" + advertisement.getType() + ", ";

					String encodedUrl = advertisement.getURL();
					String decodedUrl = EditAdvertisementBean.getDisplayUrl(encodedUrl);
					text += WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.URL") + "=" + decodedUrl + ", ";
					text += WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Language") + "=" + EditAdvertisementBean.getDisplayLanguage(request, advertisement.getLanguage()) + ", ";
					text += WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Platform") + "=" + EditAdvertisementBean.getDisplayPlatform(request, advertisement.getPlatform()) + ", ";
					text += WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.LastUploaded") + "=" + EditAdvertisementBean.getDisplayLastUploaded(advertisement.getLastUploaded(), request) + ", ";
					// The size is taken from the length of the advertisement's content bytes.
					text += WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Size") + "=" + EditAdvertisementBean.getDisplaySize(advertisement.getSubstance().length);

					// Each advertisement becomes its own row under the same title, policy name and
					// user group.
					addRow(title, text, userGroupXML, modBy, rows);
				}
			}
			else
			{
				String text = WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.NoAdvertisement");
				addRow(title, text, userGroupXML, modBy, rows);
			}

			// Rows are handed over only when the settings are enabled; disabled settings
			// contribute nothing.
			listPoliciesBean.addRows(rows);
		}
	}

	/**
	 * Creates and fills the backup set section of the effective policy; does nothing if the
	 * policy, request, parent bean or user bean is null.
	 */
	private void listBackupSetSettings(EditUserBean editUserBean, Policy e, UserSettings us, List<String> userGroups, HttpServletRequest request, boolean isDetail, EditEffectivePolicyBean parentBean, BackupDestinationSettings backupDestinationSettings)
	{
		if (e == null || request == null || parentBean == null || editUserBean == null)
		{
			return;
		}
		
		ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
		// The new bean is attached to the parent before it is filled, so the parent holds it even
		// if every sub-listing adds no rows.
		parentBean.setListBackupSetSettings(listPoliciesBean);

		BackupSetSettings backupSetSettings = e.getBackupSetSettings();
		// The call order below sets the row order: exclude file, destinations, backup set types,
		// cloud sources, then Office 365 customization.
		listExcludeFile(backupSetSettings, userGroups, request, listPoliciesBean);
		// The user settings are passed as the key; the separately supplied destination settings,
		// when not null, override what that key holds.
		listBkpDest(editUserBean, us, userGroups, request, isDetail, listPoliciesBean, backupDestinationSettings);
		listBkpSetType(backupSetSettings, userGroups, request, listPoliciesBean);
		listCldBkpSrc(us, userGroups, request, isDetail, listPoliciesBean);
		listO365CustomizationSettings(backupSetSettings, userGroups, request, isDetail, listPoliciesBean);
	}
	
	/**
	 * Lists predefined and standard backup destinations; isDetail adds destination paths and
	 * customized client credentials to the text.
	 */
	private void listBkpDest(EditUserBean editUserBean, Key key, List<String> userGroups, HttpServletRequest request, boolean isDetail, ListPoliciesBean listPoliciesBean, BackupDestinationSettings backupDestinationSettings)
	{
		if (key == null || request == null || listPoliciesBean == null || editUserBean == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<>();

		// An explicitly passed settings object takes precedence; the key is only consulted when it
		// is null, and a key that is neither user nor mobile settings leaves it null so nothing is
		// listed.
		BackupDestinationSettings<? extends CloudDestination> bds = backupDestinationSettings;

		if( bds == null )
		{
			if( key instanceof UserSettings )
			{
				bds = ( ( UserSettings ) key ).getBackupDestinationSettings();
			}
			else if( key instanceof MobileBackupSettings )
			{
				bds = ( ( MobileBackupSettings ) key ).getBackupDestinationSettings();
			}
		}

		if (bds != null && bds.isEnable())
		{
			Policy e = PolicyUtil.toPolicy(bds);
			String modBy = getPolicyName(e);
			String userGroupXML = getUserGroupName(userGroups, e);
			// predef dest
			String title = "";
			String text = "";

			// skip predefined destinations that conflict with the owner's destination settings
			Admin admin = AccountManager.getAdminByName( editUserBean.getUserProfile().getNameNOwner().getOwner() );
			if( admin == null )
			{
				return;
			}
			DestinationSettings destSettings = admin.getDestinationSettings();

			List<String> systemDestIdList = bds.getSystemDestIDList();
			if( !systemDestIdList.isEmpty() )
			{
				// Predefined destination rows are added before the standard destination rows,
				// which fixes their order in the table.
				for( String destID : systemDestIdList )
				{
					for( EditDestinationBean destBean : CbsConfig.getInstance().getDestinationsCol() )
					{
						if( destID.equals( destBean.getID() ) )
						{
							// A conflicting predefined destination is dropped silently: the break
							// leaves the inner search, so no row is added for this ID and the next
							// ID is tried.
							if( DestinationSettings.isConflWithPredefDest( destBean, destSettings ) )
							{
								break;
							}

							String resKey = "jsp.obs.policy.userSettings.DestOpt";
							title = WebResources.getRequestMessage( request, resKey ) + " > ";

							resKey = "jsp.obs.policy.userSettings.destOpt.PredefinedDest";
							title = title + WebResources.getRequestMessage( request, resKey );

							text = destBean.getName();
							if( isDetail )
							{
								text += " (" + destBean.getDestination() + ")";
							}

							addRow( title, text, userGroupXML, modBy, rows );
							// Stops at the first configured destination with a matching ID, so
							// each listed ID yields at most one row even if the configuration
							// repeats an ID.
							break;
						}
					}
				}
			}

			// standard dest
			String resKey = "jsp.obs.policy.userSettings.DestOpt";
			title = WebResources.getRequestMessage(request, resKey) + " > ";
			resKey = "jsp.obs.policy.userSettings.destOpt.StandardDest";
			title = title + WebResources.getRequestMessage(request, resKey);

			// The application name row appears only when the name is not the empty string.
			if (!"".equals(bds.getApplicationName()))
			{
				resKey = "jsp.obs.policy.userSettings.destOpt.ApplicationName";
				text = WebResources.getRequestMessage(request, resKey) + "=" + bds.getApplicationName();
				addRow(title, text, userGroupXML, modBy, rows);
			}

			for (CloudDestination cloudDestination : bds.getCustomDestinationList())
			{
				// Check BIA product type
				if (cloudDestination instanceof ObsDestination && Util.isBIAAS(request))
				{
					continue;
				}

				// Check destination restriction
				if (!destSettings.isDestAllowed(cloudDestination.getName()))
				{
					continue;
				}

				EditCustomDestinationBean customDestinationBean = ShowAccess.getEditCustomDestinationBean(request, cloudDestination);
				String destination = customDestinationBean.getDestination();

				// The local destination is labelled by a dedicated helper instead of its resource
				// key.
				if (destination.equals(IConstant$Cloud.Local.name()))
				{
					text = getLocalDestinationLabel(request);
				}
				else
				{
					resKey = customDestinationBean.getResKey();
					text = WebResources.getRequestMessage(request, resKey);
				}

				resKey = "GLOBAL.UserProfile.Enable";
				text = text + ", " + WebResources.getRequestMessage(request, resKey) + "=" + getValue(cloudDestination.isEnable(), request);

				if( isDetail )
				{
					if( cloudDestination instanceof DropboxDestination )
					{
						DropboxBean dropboxBean = customDestinationBean.getDropbox();
						if( dropboxBean.isCustomize() )
						{
							resKey = "jsp.obs.policy.userSettings.destOpt.ApplicationKey";
							text = text + ", " + WebResources.getRequestMessage( request, resKey ) + "=" + dropboxBean.getApplicationKey();
						}
					}
					else if( cloudDestination instanceof GoogleDriveDestination )
					{
						GDriveBean gd = customDestinationBean.getGd();
						if( gd.isCustomize() )
						{
							String resKey1 = "jsp.obs.policy.userSettings.destOpt.ClientID";
							text = text + ", " + WebResources.getRequestMessage( request, resKey1 ) + "=" + gd.getClientID();

							String resKey2 = "jsp.obs.policy.userSettings.destOpt.RedirectURI";
							text = text + ", " + WebResources.getRequestMessage( request, resKey2 ) + "=" + gd.getRedirectURI();
						}
					}
					else if( cloudDestination instanceof AmazonCloudDriveDestination )
					{
						AmazonCloudDriveBean amazonCloudDriveBean = customDestinationBean.getAmazonCloudDrive();
						if( amazonCloudDriveBean.isCustomize() )
						{
							String resKey1 = "jsp.obs.policy.userSettings.destOpt.ClientID";
							text = text + ", " + WebResources.getRequestMessage( request, resKey1 ) + "=" + amazonCloudDriveBean.getClientID();

							String resKey2 = "jsp.obs.policy.userSettings.destOpt.ClientSecret";
							// Only the client secret label is appended here, never its value.
							text = text + ", " + WebResources.getRequestMessage( request, resKey2 );
						}
					}
					else if( cloudDestination instanceof OneDriveDestination )
					{
						OneDriveBean oneDriveBean = customDestinationBean.getOneDrive();
						if( oneDriveBean.isCustomize() )
						{
							String resKey1 = "jsp.obs.policy.userSettings.destOpt.ClientID";
							text = text + ", " + WebResources.getRequestMessage( request, resKey1 ) + "=" + oneDriveBean.getClientID();

							String resKey2 = "jsp.obs.policy.userSettings.destOpt.RedirectURI";
							text = text + ", " + WebResources.getRequestMessage( request, resKey2 ) + "=" + oneDriveBean.getRedirectURI();
						}
					}
					else if( cloudDestination instanceof OneDrive4BizDestination )
					{
						OneDrive4BizBean oneDrive4BizBean = customDestinationBean.getOneDrive4Biz();
						if( oneDrive4BizBean.isCustomize() )
						{
							// The customization text is appended exactly as returned, with no ", "
							// separator added here.
							text += oneDrive4BizBean.getCustomizationDisplayValue();
						}
					}
				}

				addRow(title, text, userGroupXML, modBy, rows);
			}

			listPoliciesBean.addRows(rows);
		}
	}

	/**
	 * Summarizes all enabled exclusion options in a single row.
	 */
	private void listExcludeFile(BackupSetSettings backupSetSettings, List<String> userGroups, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (backupSetSettings == null || request == null || listPoliciesBean == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<>();

		ExcludeFileSettings excludeFileSettings = backupSetSettings.getExcludeFileSettings();
		if (excludeFileSettings != null && excludeFileSettings.isEnable())
		{
			Policy e = PolicyUtil.toPolicy(excludeFileSettings);
			String modBy = getPolicyName(e);
			String userGroupXML = getUserGroupName(userGroups, e);

			String resKey = "jsp.obs.policy.backupSetSettings.ExcludeFile";
			String title = WebResources.getRequestMessage(request, resKey);
			String text = "";

			if (excludeFileSettings.isExcludeMappedDrive())
			{
				resKey = "jsp.obs.policy.backupSetSettings.excludeFile.MappedDrive";
				text = WebResources.getRequestMessage(request, resKey);
			}

			if (excludeFileSettings.isExcludeFileSize())
			{
				resKey = "jsp.obs.policy.backupSetSettings.excludeFile.FileSize";
				// ", " is inserted only after an earlier part, so with just the file size enabled
				// the text starts directly with the file size label.
				text = text + ("".equals(text) ? "" : ", ") + WebResources.getRequestMessage(request, resKey);
				text = text + " " + ByteUtil.formatSize(excludeFileSettings.getFileSize());
			}

			if (excludeFileSettings.isExcludeLastModified())
			{
				resKey = "jsp.obs.policy.backupSetSettings.excludeFile.LastModified";
				text = text + ("".equals(text) ? "" : ", ") + WebResources.getRequestMessage(request, resKey);

				if (LastModifiedType.PERIOD == excludeFileSettings.getLastModifiedType())
				{
					// The period number and its unit name are joined without a space, followed
					// directly by the "ago" text, so spacing depends on those resources.
					text = text + " " + excludeFileSettings.getLastModifiedPeriod();
					text = text + excludeFileSettings.getLastModifiedPeriodType().getName();

					resKey = "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Ago";
					text = text + WebResources.getRequestMessage(request, resKey);
				}
				else if (LastModifiedType.DATE == excludeFileSettings.getLastModifiedType())
				{
					// The stored value is taken as milliseconds since the epoch and shown as day,
					// abbreviated month and four-digit year.
					Date date = new Date(excludeFileSettings.getLastModifiedDate());
					text = text + " " + DateUtil.formatDate(date, "dd-MMM-yyyy");
				}
			}

			// One row is added even when no exclusion option is set, in which case its text is
			// empty.
			addRow(title, text, userGroupXML, modBy, rows);
			listPoliciesBean.addRows(rows);
		}
	}

	/**
	 * Adds one row per allowed backup set type, using its display name.
	 */
	private void listBkpSetType(BackupSetSettings backupSetSettings, List<String> userGroups, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (backupSetSettings == null || request == null || listPoliciesBean == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<>();

		BackupSetTypeSettings backupSetTypeSettings = backupSetSettings.getBackupSetTypeSettings();
		if (backupSetTypeSettings != null && backupSetTypeSettings.isEnable())
		{
			Policy e = PolicyUtil.toPolicy(backupSetTypeSettings);
			String modBy = getPolicyName(e);
			String userGroupXML = getUserGroupName(userGroups, e);
			String resKey = "jsp.obs.policy.backupSetSettings.BackupSetType";
			String title = WebResources.getRequestMessage(request, resKey);

			// An enabled setting with an empty type list adds no rows.
			for (AbstractBackupSetType type : backupSetTypeSettings.getBackupSetTypeList())
			{
				String value = getDisplayType(request, type.getName());
				addRow(title, value, userGroupXML, modBy, rows);
			}

			listPoliciesBean.addRows(rows);
		}
	}

	private void listCldBkpSrc(UserSettings us, List<String> userGroups, HttpServletRequest request, boolean isDetail, ListPoliciesBean listPoliciesBean)
	{
		if (us == null || request == null || listPoliciesBean == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<>();

		CloudBackupSourceSettings cloudBackupSourceSettings = us.getCloudBackupSourceSettings();
		if (cloudBackupSourceSettings != null && cloudBackupSourceSettings.isEnable())
		{
			Policy e = PolicyUtil.toPolicy(cloudBackupSourceSettings);
			String modBy = getPolicyName(e);
			String userGroupXML = getUserGroupName(userGroups, e);
			String resKey = "jsp.obs.policy.bsetSettings.CloudBackupSource";
			String title = WebResources.getRequestMessage(request, resKey);
			String text = "";

			// Each cloud source gets its own row; with isDetail, customized keys and client IDs
			// are appended to its text.
			for (CloudSource cloudSource : cloudBackupSourceSettings.getCloudSourceList())
			{
				EditCustomDestinationBean customSourceBean = ShowAccess.getEditCustomSourceBean(request, cloudSource);
				resKey = customSourceBean.getResKey();
				text = WebResources.getRequestMessage(request, resKey);

				if( isDetail )
				{
					if( cloudSource instanceof DropboxSource )
					{
						DropboxBean dropboxBean = customSourceBean.getDropbox();
						if( dropboxBean.isCustomize() )
						{
							resKey = "jsp.obs.policy.userSettings.destOpt.ApplicationKey";
							text = text + ", " + WebResources.getRequestMessage( request, resKey ) + "=" + dropboxBean.getApplicationKey();
						}

						// The business key is checked independently, so both the personal and
						// business keys can appear in one row.
						if( dropboxBean.isCustomizeBusiness() )
						{
							resKey = "jsp.obs.policy.userSettings.destOpt.BusinessApplicationKey";
							text = text + ", " + WebResources.getRequestMessage( request, resKey ) + "=" + dropboxBean.getBusinessApplicationKey();
						}
					}
					else if( cloudSource instanceof GoogleDriveSource )
					{
						GDriveBean gd = customSourceBean.getGd();
						if( gd.isCustomize() )
						{
							String resKey1 = "jsp.obs.policy.userSettings.destOpt.ClientID";
							text = text + ", " + WebResources.getRequestMessage( request, resKey1 ) + "=" + gd.getClientID();

							String resKey2 = "jsp.obs.policy.userSettings.destOpt.RedirectURI";
							text = text + ", " + WebResources.getRequestMessage( request, resKey2 ) + "=" + gd.getRedirectURI();
						}
					}
					else if( cloudSource instanceof AmazonCloudDriveSource )
					{
						AmazonCloudDriveBean amazonCloudDriveBean = customSourceBean.getAmazonCloudDrive();
						if( amazonCloudDriveBean.isCustomize() )
						{
							String resKey1 = "jsp.obs.policy.userSettings.destOpt.ClientID";
							text = text + ", " + WebResources.getRequestMessage( request, resKey1 ) + "=" + amazonCloudDriveBean.getClientID();
						}
					}
					else if( cloudSource instanceof OneDriveSource )
					{
						OneDriveBean oneDriveBean = customSourceBean.getOneDrive();
						if( oneDriveBean.isCustomize() )
						{
							String resKey1 = "jsp.obs.policy.userSettings.destOpt.ClientID";
							text = text + ", " + WebResources.getRequestMessage( request, resKey1 ) + "=" + oneDriveBean.getClientID();

							String resKey2 = "jsp.obs.policy.userSettings.destOpt.RedirectURI";
							text = text + ", " + WebResources.getRequestMessage( request, resKey2 ) + "=" + oneDriveBean.getRedirectURI();
						}
					}
					else if( cloudSource instanceof OneDrive4BizSource )
					{
						OneDrive4BizBean oneDrive4BizBean = customSourceBean.getOneDrive4Biz();
						if( oneDrive4BizBean.isCustomize() )
						{
							text += oneDrive4BizBean.getCustomizationDisplayValue();
						}
					}
				}

				addRow(title, text, userGroupXML, modBy, rows);
			}

			listPoliciesBean.addRows(rows);
		}
	}

	private void listO365CustomizationSettings(BackupSetSettings backupSetSettings, List<String> userGroups, HttpServletRequest request, boolean isDetail, ListPoliciesBean listPoliciesBean) 
	{
		// These customizations are shown only in the detailed view; the summary view adds no row
		// for them.
		if (!isDetail || backupSetSettings == null || request == null || listPoliciesBean == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<>();

		O365CustomizationSettings o365CustomizationSettings = backupSetSettings.getO365CustomizationSettings();
		if (o365CustomizationSettings != null && o365CustomizationSettings.isEnable())
		{
			Policy e = PolicyUtil.toPolicy(o365CustomizationSettings);
			String modBy = getPolicyName(e);
			String userGroupXML = getUserGroupName(userGroups, e);
			String resKey = "jsp.obs.policy.bsetSettings.Office365BackupCustomization";
			String title = WebResources.getRequestMessage(request, resKey);
			String text = "";

			O365CustomizationSetting globalCustomizationSetting = o365CustomizationSettings.getO365CustomizationSetting();
			if (globalCustomizationSetting.isEnable())
			{
				text = globalCustomizationSetting.toString();
			}

			O365CustomizationSetting chinaCustomizationSetting = o365CustomizationSettings.getChinaCustomizationSetting();
			if (chinaCustomizationSetting.isEnable())
			{
				// Each enabled setting goes on its own line; if only the China setting is enabled,
				// no leading newline is added.
				text += ("".equals(text) ? "" : "\n") + chinaCustomizationSetting.toString();
			}

			// One row is added even when neither setting is enabled, with empty text.
			addRow(title, text, userGroupXML, modBy, rows);
			listPoliciesBean.addRows(rows);
		}
	}
}
