package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant.SupportedBackupSetType;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.GwsExcludeFilter;
import com.ixdaria.obx.cxp.cloud.GwsIncludeFilter;
import com.ixdaria.obx.cxp.cloud.M365ExcludeFilter;
import com.ixdaria.obx.cxp.cloud.M365IncludeFilter;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.AbstractBackupSetType;
import jakarta.servlet.http.HttpServletRequest;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * <p>Return a list of select options of the supported backup set types</p>
	 * 
	 * <p>This method will ensure that only backup set types that are supported by CBS with the
	 * present installed modules will be returned.</p>
	 * 
	 * @param sAppType	the product type that this user is managing: OBM/ACB
	 */
	public static List<SelectOption> getBackupSetTypeList(HttpServletRequest request, Policy userPolicy, String sAppType)
	{
		Locale locale = WebResources.getRequestLocale(request);
		List<SelectOption> types = new LinkedList<SelectOption>();
		
		// With a policy, an sAppType other than "OBM" or "ACB" adds nothing and the list comes
		// back empty. Without a policy, any value other than "ACB", null included, gets every type
		// that has a module.
		if (userPolicy != null)
		{		
			// use the list of backup set types from the setting of the user policy
			if("OBM".equals(sAppType))
			{
				// Options keep the policy's order. Names that SupportedBackupSetType does not
				// recognise give null and are skipped.
				for (AbstractBackupSetType type : userPolicy.getBackupSetSettings().getBackupSetTypeSettings().getBackupSetTypeList())
				{
					SupportedBackupSetType bt = SupportedBackupSetType.getBackupSetType(type.getName());

					if(bt != null && bt.getModule() != null)
					{
						types.add(new SelectOption(bt.getDisplayName(locale), bt.getType()));
					}
				}
			}
			else if("ACB".equals(sAppType))
			{
				for (AbstractBackupSetType type : userPolicy.getBackupSetSettings().getBackupSetTypeSettings().getBackupSetTypeList())
				{
					SupportedBackupSetType bt = SupportedBackupSetType.getBackupSetType(type.getName());

					// Same test as the OBM branch plus the ACB check, so for one policy the ACB
					// list is always a subset of the OBM list.
					if(bt != null && bt.getModule() != null && bt.isAcbSupported())
					{
						types.add(new SelectOption(bt.getDisplayName(locale), bt.getType()));
					}
				}			
			}
		}
		else
		{
			// Without a policy the options follow the enum's declaration order.
			for (SupportedBackupSetType bt : SupportedBackupSetType.values())
			{
				if(bt != null && bt.getModule() != null)
				{
					if("ACB".equals(sAppType))	// if ACB standalone exclude all modules not compatible with ACB
					{
						if(!bt.isAcbSupported())
							continue;
					}
					
					types.add(new SelectOption(bt.getDisplayName(locale), bt.getType()));
				}
			}			
		}

		return types;
	}
	
	public static String getTypeImageURL(AbstractFilter filter)
	{
		// instanceof is false for null, so a null filter falls through every branch and gets the
		// empty result.
		if (filter instanceof M365IncludeFilter)
		{
			M365IncludeFilter f = (M365IncludeFilter) filter;
			
			if("USERS".equals(f.getTargetType()))
				return "/images/item_filter_m365_include_user_32.png";
			else if ("GROUPS".equals(f.getTargetType()))
				return "/images/item_filter_m365_include_teams_32.png";
			else if ("SITE_COLLECTIONS".equals(f.getTargetType()))
				return "/images/item_filter_m365_include_site_collections_32.png";
			else if ("PUBLIC_FOLDERS".equals(f.getTargetType()))
				return "/images/item_filter_m365_include_public_folder_32.png";
		}
		else if (filter instanceof M365ExcludeFilter)
		{
			M365ExcludeFilter f = (M365ExcludeFilter) filter;
			
			if("USERS".equals(f.getTargetType()))
				return "/images/item_filter_m365_exclude_user_32.png";
			else if ("GROUPS".equals(f.getTargetType()))
				return "/images/item_filter_m365_exclude_teams_32.png";
			else if ("SITE_COLLECTIONS".equals(f.getTargetType()))
				return "/images/item_filter_m365_exclude_site_collections_32.png";
			else if ("PUBLIC_FOLDERS".equals(f.getTargetType()))
				return "/images/item_filter_m365_exclude_public_folder_32.png";
			else if ("FILES_OR_FOLDERS".equals(f.getTargetType()))
				return "/images/item_filter_m365_exclude_files_or_folders_32.png";
		}
		else if (filter instanceof M365IncludeFilter.MailboxStandardFolder)
		{
			M365IncludeFilter.MailboxStandardFolder f = (M365IncludeFilter.MailboxStandardFolder) filter;
			
			if("MAILBOX_STANDARD_FOLDERS".equals(f.getTargetType()))
				return "/images/item_filter_m365_include_mailbox_standard_folder_32.png";
		}
		else if (filter instanceof M365ExcludeFilter.MailboxStandardFolder)
		{
			M365ExcludeFilter.MailboxStandardFolder f = (M365ExcludeFilter.MailboxStandardFolder) filter;
			
			if("MAILBOX_STANDARD_FOLDERS".equals(f.getTargetType()))
				return "/images/item_filter_m365_exclude_mailbox_standard_folder_32.png";
		}
		else if (filter instanceof GwsIncludeFilter)
		{
			GwsIncludeFilter f = (GwsIncludeFilter) filter;
			
			if("USERS".equals(f.getTargetType()))
				return "/images/item_filter_gws_include_user_32.png";
			else if ("SHARED_DRIVES".equals(f.getTargetType()))
				return "/images/item_filter_gws_include_shared_drives_32.png";
			else if ("GMAIL_SYSTEM_LABELS".equals(f.getTargetType()))
				return "/images/item_filter_gws_include_gmail_system_labels_32.png";
		}
		else if (filter instanceof GwsExcludeFilter)
		{
			GwsExcludeFilter f = (GwsExcludeFilter) filter;
			
			if("USERS".equals(f.getTargetType()))
				return "/images/item_filter_gws_exclude_user_32.png";
			else if ("SHARED_DRIVES".equals(f.getTargetType()))
				return "/images/item_filter_gws_exclude_shared_drives_32.png";
			else if ("GMAIL_SYSTEM_LABELS".equals(f.getTargetType()))
				return "/images/item_filter_gws_exclude_gmail_system_labels_32.png";
			else if ("FILES_OR_FOLDERS".equals(f.getTargetType()))
				return "/images/item_filter_gws_exclude_files_or_folders_32.png";
		}
		
		// Reached for a null filter, a filter class not listed above, or a target type with no
		// icon in its branch. Callers get an empty string, never null.
		return "";
	}
	
	// rethrows any throwable without declaring it as checked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast is erased at runtime, so it never fails and the original throwable is thrown
		// unchanged, checked or not. The declared return type only lets a caller write "throw
		// rethrow(e)" so the compiler sees that path end.
		throw (T) thrown;
	}
	
}
