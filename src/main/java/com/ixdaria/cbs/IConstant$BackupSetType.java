package com.ixdaria.cbs;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

import java.util.HashMap;

/**
 * <p>Description: Constant to be used for getting the image
 *                between backup set types. </p>
 */
public enum IConstant$BackupSetType
{

	FILE("a", "images/ico_modules_s_file_on.png", "images/ico_modules_s_file_off.png"),
	LOTUS_DOMINO("b", "images/ico_modules_s_lotusdom_on.png", "images/ico_modules_s_lotusdom_off.png"),
	LOTUS_NOTES("c", "images/ico_modules_s_lotusnote_on.png", "images/ico_modules_s_lotusnote_off.png"),
	MS_EXCHANGE_SERVER("d", "images/ico_modules_s_exchangedb_on.png", "images/ico_modules_s_exchangedb_off.png"),
	MS_EXCHANGE_MAIL("e", "images/ico_modules_s_exchangemail_on.png", "images/ico_modules_s_exchangemail_off.png"),
	MSSQL("f", "images/ico_modules_s_mssql_on.png", "images/ico_modules_s_mssql_off.png"),
	MYSQL("g", "images/ico_modules_s_mysql_on.png", "images/ico_modules_s_mysql_off.png"),
	ORACLE("h", "images/ico_modules_s_orcale_on.png", "images/ico_modules_s_orcale_off.png"),
	SHADOW_PROTECT("i", "images/ico_modules_s_shadow_on.png", "images/ico_modules_s_shadow_off.png"),
	MS_SYSTEM("j", "images/ico_modules_s_winsys_on.png", "images/ico_modules_s_winsys_off.png"),
	MS_SYSTEM_STATE("k", "images/ico_modules_s_sysstate_on.png", "images/ico_modules_s_sysstate_off.png"),
	VMWARE("l", "images/ico_modules_s_vmware_on.png", "images/ico_modules_s_vmware_off.png"),
	MS_HYPER_V("m", "images/ico_modules_s_win_virtual_on.png", "images/ico_modules_s_win_virtual_off.png"),
	/**
	 * MOBILE reuses the FILE icons, so the image alone cannot tell these two types apart.
	 */
	MOBILE("n", "images/ico_modules_s_file_on.png", "images/ico_modules_s_file_off.png");

	private String sId, sOnImageURL, sOffImageURL;

	/**
	 * Constructs a new IConstant$BackupSetType.
	 * 
	 * @param pId the id of the backup set type
	 * @param pOnImageURL The string context setting the on image URL of the backup set type
	 * @param pOffImageURL The string context setting the off image URL of the backup set type
	 */
	IConstant$BackupSetType(String pId, String pOnImageURL, String pOffImageURL)
	{
		sId = pId;
		sOnImageURL = pOnImageURL;
		sOffImageURL = pOffImageURL;
	}

	/**
	 * Get {@link #sId}
	 * 
	 * @return a String object that contains the backup set type id
	 */
	public String getId()
	{
		return sId;
	}

	/**
	 * Get {@link #sOnImageURL}
	 * 
	 * @return a String type object that contains the on image URL of the backup set type
	 */
	public String getOnImageURL()
	{
		return sOnImageURL;
	}

	/**
	 * Get {@link #sOffImageURL}
	 * 
	 * @return a String type object that contains the off image URL of the backup set type
	 */
	public String getOffImageURL()
	{
		return sOffImageURL;
	}

	/**
	 * Get the IDs of the Backup Set Types that are not in the given list.
	 * 
	 * @param pTypes the IDs to leave out, may be null
	 * @return a String object that contains the remaining IDs of the Backup Set Types
	 */
	public static String getIDs(String[] pTypes)
	{
		String s = ""; 
		boolean found = false;
		// The result follows declaration order, one letter per type. For example, leaving out
		// {"b","c"} gives "adefghijklmn".
		for (IConstant$BackupSetType type : values())
		{
			found = false;
			// A null or empty pTypes leaves nothing out, so every id is returned.
			if (pTypes != null && pTypes.length > 0)
			{
				for (String st : pTypes)
				{
					if (type.getId().equals(st))
					{
						found = true;
						break;
					}
				}					
			}
			
			if (!found)
			{
				// Ids are joined with no separator, so each id must stay a single character for
				// callers to split the result.
				s += type.getId();
			}
		}
		
		return s;
	}

	/**
	 * Get the on images of the Backup Set Types.
	 * 
	 * @return a HashMap<String, String> object that contains the on images of the Backup Set Types
	 */
	public static HashMap<String, String> getOnImages()
	{
		HashMap<String, String> o = new HashMap<String, String>();
		for (IConstant$BackupSetType type : values())
		{
			o.put(type.getId(), type.getOnImageURL());
		}

		return o;
	}

	/**
	 * Get the id of the Backup set type using the backup set type name.
	 *
	 * @param pClassName the backup set type name
	 * @return string containing the id of the backup set type, or an empty string if not found
	 */
	public static String getImageId(String pClassName)
	{
		// Only exact, case-sensitive display names match. Any other value, including null, falls
		// through to the empty string.
		if ("FILE".equals(pClassName)) return (FILE.getId());
		if ("Lotus Domino".equals(pClassName)) return (LOTUS_DOMINO.getId());
		if ("Lotus Notes".equals(pClassName)) return (LOTUS_NOTES.getId());
		if ("Microsoft Exchange Server".equals(pClassName)) return (MS_EXCHANGE_SERVER.getId());
		if ("Microsoft Exchange Mail (MAPI)".equals(pClassName)) return (MS_EXCHANGE_MAIL.getId());
		if ("Microsoft SQL Server".equals(pClassName)) return (MSSQL.getId());
		if ("MySQL".equals(pClassName)) return (MYSQL.getId());
		if ("Oracle Database Server".equals(pClassName)) return (ORACLE.getId());
		if ("ShadowProtect Bare Metal".equals(pClassName)) return (SHADOW_PROTECT.getId());
		if ("Microsoft Windows System Backup".equals(pClassName)) return (MS_SYSTEM.getId());
		if ("System State".equals(pClassName)) return (MS_SYSTEM_STATE.getId());
		if ("VMware Virtualization".equals(pClassName)) return (VMWARE.getId());
		if ("Microsoft Windows Virtualization".equals(pClassName)) return (MS_HYPER_V.getId());
		if ("Mobile".equals(pClassName)) return (MOBILE.getId());
		
		return ("");
	}
	
	/**
	 * Get the on image URL of the Backup set type using the backup set type name.
	 *
	 * @param pClassName the backup set type name
	 * @return string containing the on image URL of the backup set type, or an empty string if not found
	 */
	public static String getOnImageURL(String pClassName)
	{
		// This must list the same names as getImageId. A name added to one method and not the
		// other gives an id with no icon, or an icon with no id.
		if ("FILE".equals(pClassName)) return (FILE.getOnImageURL());
		if ("Lotus Domino".equals(pClassName)) return (LOTUS_DOMINO.getOnImageURL());
		if ("Lotus Notes".equals(pClassName)) return (LOTUS_NOTES.getOnImageURL());
		if ("Microsoft Exchange Server".equals(pClassName)) return (MS_EXCHANGE_SERVER.getOnImageURL());
		if ("Microsoft Exchange Mail (MAPI)".equals(pClassName)) return (MS_EXCHANGE_MAIL.getOnImageURL());
		if ("Microsoft SQL Server".equals(pClassName)) return (MSSQL.getOnImageURL());
		if ("MySQL".equals(pClassName)) return (MYSQL.getOnImageURL());
		if ("Oracle Database Server".equals(pClassName)) return (ORACLE.getOnImageURL());
		if ("ShadowProtect Bare Metal".equals(pClassName)) return (SHADOW_PROTECT.getOnImageURL());
		if ("Microsoft Windows System Backup".equals(pClassName)) return (MS_SYSTEM.getOnImageURL());
		if ("System State".equals(pClassName)) return (MS_SYSTEM_STATE.getOnImageURL());
		if ("VMware Virtualization".equals(pClassName)) return (VMWARE.getOnImageURL());
		if ("Microsoft Windows Virtualization".equals(pClassName)) return (MS_HYPER_V.getOnImageURL());
		if ("Mobile".equals(pClassName)) return (MOBILE.getOnImageURL());
		
		return ("");
	}

	/**
	 * Get the on or off image URL of the Backup set type.
	 * 
	 * @param pSet	boolean representing the on and off status of the set 
	 * @param pType the backup set type
	 * @return string containing the image URL of the backup set type
	 */
	public static String getImageURL(boolean pSet, IConstant$BackupSetType pType)
	{
		// pType must not be null.
		return pSet ? pType.getOnImageURL() : pType.getOffImageURL();
	}

	/**
	 * Get the image of the Backup Set Types for a particular Applied Modules Bean.
	 * 
	 * @param pAM the applied modules
	 * @return a HashMap<String, String> object that contains the images of the Backup Set Types
	 */
	public static HashMap<String, String> getImageMap(AppliedModulesBean pAM)
	{
		// MOBILE is not added here, so this map has no key for its id.
		HashMap<String, String> o = new HashMap<String, String>();
		o.put(FILE.getId(), getImageURL(pAM.getFile().isEnable(), FILE));
		o.put(LOTUS_DOMINO.getId(), getImageURL(pAM.getDomino().isEnable(), LOTUS_DOMINO));
		o.put(LOTUS_NOTES.getId(), getImageURL(pAM.getNotes().isEnable(), LOTUS_NOTES));
		o.put(MS_EXCHANGE_SERVER.getId(), getImageURL(pAM.getMsExServer().isEnable(), MS_EXCHANGE_SERVER));
		o.put(MS_EXCHANGE_MAIL.getId(), getImageURL(pAM.getMsExMail().isEnable(), MS_EXCHANGE_MAIL));
		o.put(MSSQL.getId(), getImageURL(pAM.getMssql().isEnable(), MSSQL));
		o.put(MYSQL.getId(), getImageURL(pAM.getMysql().isEnable(), MYSQL));
		o.put(ORACLE.getId(), getImageURL(pAM.getOracle().isEnable(), ORACLE));
		o.put(SHADOW_PROTECT.getId(), getImageURL(pAM.getShadowProtect().isEnable(), SHADOW_PROTECT));
		o.put(MS_SYSTEM.getId(), getImageURL(pAM.getMsSysBkp().isEnable(), MS_SYSTEM));
		o.put(MS_SYSTEM_STATE.getId(), getImageURL(pAM.getMsSysStateBkp().isEnable(), MS_SYSTEM_STATE));
		o.put(VMWARE.getId(), getImageURL(pAM.getVmware().isEnable(), VMWARE));
		o.put(MS_HYPER_V.getId(), getImageURL(pAM.getMsHyperV().isEnable(), MS_HYPER_V));		

		return o;
	}

	/**
	 * Get the image of the Backup Set Types for a particular Applied Module Bean.
	 * 
	 * @param pAM the applied module
	 * @return a HashMap<String, String> object that contains the images of the Backup Set Types
	 */
	public static HashMap<String, String> getImageMap(AppliedModuleBean pAM)
	{
		// At most one type gets its on image, the one whose module name equals o. If o is null or
		// unknown, every type gets its off image. MOBILE is left out, as in the other overload.
		String o = pAM.getAppliedModule();
		HashMap<String, String> im = new HashMap<String, String>();
		im.put(FILE.getId(), getImageURL(IConstant$Module.FILE.getName().equals(o), FILE));
		im.put(LOTUS_DOMINO.getId(), getImageURL(IConstant$Module.DOMINO.getName().equals(o), LOTUS_DOMINO));
		im.put(LOTUS_NOTES.getId(), getImageURL(IConstant$Module.NOTES.getName().equals(o), LOTUS_NOTES));
		im.put(MS_EXCHANGE_SERVER.getId(), getImageURL(IConstant$Module.MSEXCHANGE.getName().equals(o), MS_EXCHANGE_SERVER));
		im.put(MS_EXCHANGE_MAIL.getId(), getImageURL(IConstant$Module.MSEXCHANGE_MAIL.getName().equals(o), MS_EXCHANGE_MAIL));
		im.put(MSSQL.getId(), getImageURL(IConstant$Module.MSSQL.getName().equals(o), MSSQL));
		im.put(MYSQL.getId(), getImageURL(IConstant$Module.MYSQL.getName().equals(o), MYSQL));
		im.put(ORACLE.getId(), getImageURL(IConstant$Module.ORACLE_DB.getName().equals(o), ORACLE));
		im.put(SHADOW_PROTECT.getId(), getImageURL(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName().equals(o), SHADOW_PROTECT));
		im.put(MS_SYSTEM.getId(), getImageURL(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName().equals(o), MS_SYSTEM));
		im.put(MS_SYSTEM_STATE.getId(), getImageURL(IConstant$Module.SYS_STATE.getName().equals(o), MS_SYSTEM_STATE));
		im.put(VMWARE.getId(), getImageURL(IConstant$Module.VMWARE.getName().equals(o), VMWARE));
		im.put(MS_HYPER_V.getId(), getImageURL(IConstant$Module.MSVM.getName().equals(o), MS_HYPER_V));		

		return im;		
	}	
}
