/*
 * Ties each backup set type to help topics for five places: the general and source pages of an
 * existing set, the same two pages when adding a set, and the policy group backup set settings.
 * Each constant stores a type label plus five IHelpConstant$Mapping values, fixed by the private
 * constructor and read back through plain getters. The getTabIndex4 methods turn a stored mapping
 * into an int by subtracting the ordinal of an IHelpConstant$Mapping FILE constant, so each result
 * is a distance in that enum's declaration order. A null mapping gives 0 from these methods rather
 * than an exception, the same value FILE_TYPE gets for its own general, source and policy group
 * topics.
 */
package com.ixdaria.cbs.help;

/**
 * <p>
 * Mapping enum for backup set type to corresponding help topic and tab index.
 * </p>
 */
public enum IHelpConstant$BsetMapping
{
	/**
	 * The general, source and policy group mappings here are the exact constants the tab index
	 * methods subtract, so FILE_TYPE gets 0 from getTabIndex4GeneralType, getTabIndex4SourceType
	 * and getTabIndex4PolicyGroupType. Its two add mappings are not anchors, so its add indexes
	 * equal the gap between those add constants and GENERAL_FILE or SOURCE_FILE.
	 */
	FILE_TYPE(
			// type
			"FILE",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_FILE,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_FILE,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_FILE
	),

	/**
	 * Every constant must pass its arguments in the constructor's order: label, general, source,
	 * add general, add source, policy group. All five mappings share one type, so swapping two
	 * still compiles but sends that page's help lookup to the wrong topic and tab.
	 */
	LOTUS_DOMINO_TYPE(
			// type
			"Lotus Domino",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_LOTUSDOMINO,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_LOTUSDOMINO,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_LOTUSDOMINO,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_LOTUSDOMINO,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_LOTUSDOMINO
	),

	LOTUS_NOTES_TYPE(
			// type
			"Lotus Notes",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_LOTUSNOTES,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_LOTUSNOTES,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_LOTUSNOTES,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_LOTUSNOTES,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_LOTUSNOTES
	),

	/**
	 * The label is stored exactly as written, spaces and capitals included, and getType returns it
	 * unchanged. FILE_TYPE's label is all capitals while this one and most others are mixed case,
	 * so any comparison against these labels depends on exact spelling.
	 */
	MSEXCHANGE_TYPE(
			// type
			"Microsoft Exchange Server",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSEXSERVER,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSEXSERVER,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSEXSERVER,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSEXSERVER,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSEXSERVER
	),

	/**
	 * Kept apart from MSEXCHANGE_TYPE, with its own MSEXMAIL topics on all five pages, so the two
	 * types can resolve to different tab indexes.
	 */
	MSEXCHANGE_MAPI_MAIL_TYPE(
			// type
			"Microsoft Exchange Mail (MAPI)",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSEXMAIL,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSEXMAIL,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSEXMAIL,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSEXMAIL,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSEXMAIL
	),

	/**
	 * The tab index follows IHelpConstant$Mapping's declaration order, not the order of constants
	 * here. For example, if ..._GENERAL_MSSQL were declared five places after ..._GENERAL_FILE,
	 * getTabIndex4GeneralType would return 5 for this constant.
	 */
	MSSQL_TYPE(
			// type
			"Microsoft SQL Server",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSSQL,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSSQL,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSSQL,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSSQL,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSSQL
	),

	MSVM_TYPE(
			// type
			"Microsoft Windows Virtualization",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSHYPERV,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSHYPERV,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSHYPERV,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSHYPERV,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSHYPERV
	),

	MSWINSERVER2008_BARE_METAL_TYPE(
			// type
			"Microsoft Windows System Backup",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSWINDOWSSYSTEM,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSWINDOWSSYSTEM,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSWINDOWSSYSTEM,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSWINDOWSSYSTEM,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSWINDOWSSYSYSTEM
	),

	MYSQL_TYPE(
			// type
			"MySQL",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MYSQL,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MYSQL,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MYSQL,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MYSQL,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MYSQL
	),

	/**
	 * Uses its own MARIADB topics rather than sharing MYSQL_TYPE's, so the two types can land on
	 * different help tabs.
	 */
	MARIADB_TYPE(
			// type
			"MariaDB",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MARIADB,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MARIADB,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MARIADB,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MARIADB,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MARIADB
	),
	
    /**
     * Sits between MARIADB_TYPE and ORACLE_DB_TYPE, which shifts the ordinal() and values()
     * position of every later constant in this enum. The tab indexes are not affected, because
     * they are computed only from IHelpConstant$Mapping ordinals.
     */
    LINUX_BARE_METAL_TYPE(
            // type
            "Linux Bare Metal",

            // general mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_LINUX_BARE_METAL,

            // source mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_LINUX_BARE_METAL,

            // add general mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_LINUX_BARE_METAL,

            // add source mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_LINUX_BARE_METAL,

            // policy group mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_LINUX_BARE_METAL
    ),

	ORACLE_DB_TYPE(
			// type
			"Oracle Database Server",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_ORACLE,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_ORACLE,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_ORACLE,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_ORACLE,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_ORACLE
	),

	POSTGRESQL_TYPE(
			// type
			"PostgreSQL",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_POSTGRESQL,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_POSTGRESQL,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_POSTGRESQL,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_POSTGRESQL,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_POSTGRESQL
	),

    PROXMOX_TYPE(
            // type
            "ProxmoxVE",

            // general mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_PROXMOX,

            // source mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_PROXMOX,

            // add general mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_PROXMOX,

            // add source mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_PROXMOX,

            // policy group mapping
            IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_PROXMOX
    ),

	TIBERO_DB_TYPE(
			// type
			"Tibero Database Server",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_TIBERO,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_TIBERO,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_TIBERO,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_TIBERO,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_TIBERO
	),

	SHADOWPROTECT_BARE_METAL_TYPE(
			// type
			"ShadowProtect Bare Metal",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_SHADOWPROTECT,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_SHADOWPROTECT,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_SHADOWPROTECT,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_SHADOWPROTECT,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_SHADOWPROTECT
	),

	/**
	 * Separate from MSWINSERVER2008_BARE_METAL_TYPE, with its own MSWINDOWSSYSTEMSTATE topics, so
	 * the two can show different help even though their labels are similar.
	 */
	SYS_STATE_TYPE(
			// type
			"System State",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSWINDOWSSYSTEMSTATE,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSWINDOWSSYSTEMSTATE,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSWINDOWSSYSTEMSTATE,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSWINDOWSSYSTEMSTATE,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSWINOWSSYSTEMSTATE
	),

	VMWARE_TYPE(
			// type
			"VMware Virtualization",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_VMWARE,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_VMWARE,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_VMWARE,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_VMWARE,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_VMWARE
	),

	/**
	 * The add general and add source pages reuse FILE_TYPE's add topics, so both types get
	 * identical results from getTabIndex4GeneralAddType and getTabIndex4SourceAddType. The policy
	 * group mapping is null, so getMappingPolicyGroupType returns null and
	 * getTabIndex4PolicyGroupType falls back to 0.
	 */
	MOBILE_TYPE(
			// type
			"Mobile",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MOBILE,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MOBILE,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_FILE,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_FILE,

			// policy group mapping
			null // No mapping for policy group
	),

	CLOUD_FILE_TYPE(
			// type
			"Cloud File",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_CLOUDFILEBACKUP,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_CLOUDFILEBACKUP,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_CLOUDFILEBACKUP,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_CLOUDFILEBACKUP,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_CLOUDFILEBACKUP
	),

	OFFICE365_EXCHANGE_ONLINE_TYPE(
			// type
			"Office 365 Exchange Online",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_OFFICE365EXCHANGEONLINE,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_OFFICE365EXCHANGEONLINE,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_OFFICE365EXCHANGEONLINE,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_OFFICE365EXCHANGEONLINE,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_OFFICE365EXCHANGEONLINE
	),

	/**
	 * The semicolon after the last constant must come before the field declarations, so a type
	 * added at the end has to carry it along.
	 */
	GWS_TYPE(
			// type
			"Google Workspace",

			// general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_GWS,

			// source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_GWS,

			// add general mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_GWS,

			// add source mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_GWS,

			// policy group mapping
			IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_GWS
	);

	/**
	 * Label returned by getType. It is assigned only in the constructor and has no setter here, so
	 * it keeps its given value for the life of the enum.
	 */
	private String sType;

	/**
	 * Topic for the general page of an existing set; getTabIndex4GeneralType measures it from
	 * ..._GENERAL_FILE.
	 */
	private IHelpConstant$Mapping mappingGeneralType;

	/**
	 * Topic for the source page of an existing set; getTabIndex4SourceType measures it from
	 * ..._SOURCE_FILE.
	 */
	private IHelpConstant$Mapping mappingSourceType;

	/**
	 * Topic for the general page when adding a set; getTabIndex4GeneralAddType also measures it
	 * from ..._GENERAL_FILE, not from an ADD_BACKUP_SET constant.
	 */
	private IHelpConstant$Mapping mappingGeneralAddType;

	/**
	 * Topic for the source page when adding a set; getTabIndex4SourceAddType measures it from
	 * ..._SOURCE_FILE.
	 */
	private IHelpConstant$Mapping mappingSourceAddType;

	/**
	 * Policy group topic; among the constants shown, only MOBILE_TYPE leaves it null.
	 */
	private IHelpConstant$Mapping mappingPolicyGroupType;

	/**
	 * Copies the six arguments unchanged and checks none for null. A null mapping, as MOBILE_TYPE
	 * passes, therefore shows up only as null from the matching getter and 0 from the matching tab
	 * index method.
	 */
	private IHelpConstant$BsetMapping(String sType, IHelpConstant$Mapping mappingGeneralType, IHelpConstant$Mapping mappingSourceType, IHelpConstant$Mapping mappingGeneralAddType, IHelpConstant$Mapping mappingSourceAddType,
			IHelpConstant$Mapping mappingPolicyGroupType)
	{
		this.sType = sType;

		this.mappingGeneralType = mappingGeneralType;
		this.mappingSourceType = mappingSourceType;

		this.mappingGeneralAddType = mappingGeneralAddType;
		this.mappingSourceAddType = mappingSourceAddType;

		this.mappingPolicyGroupType = mappingPolicyGroupType;
	}

	/**
	 * Returns the label passed as the first constructor argument, such as "FILE" or "Microsoft SQL
	 * Server".
	 */
	public String getType()
	{
		return this.sType;
	}

	public IHelpConstant$Mapping getMappingGeneralType()
	{
		return this.mappingGeneralType;
	}

	public IHelpConstant$Mapping getMappingSourceType()
	{
		return this.mappingSourceType;
	}

	public IHelpConstant$Mapping getMappingGeneralAddType()
	{
		return mappingGeneralAddType;
	}

	public IHelpConstant$Mapping getMappingSourceAddType()
	{
		return mappingSourceAddType;
	}
	
	/**
	 * Returns null for MOBILE_TYPE, so calling a method on the result for that type throws
	 * NullPointerException. getTabIndex4PolicyGroupType handles the same case by returning 0.
	 */
	public IHelpConstant$Mapping getMappingPolicyGroupType()
	{
		return this.mappingPolicyGroupType;
	}

	/**
	 * Counts how many IHelpConstant$Mapping constants lie between ..._GENERAL_FILE and this type's
	 * general topic. The count matches a tab position only while the general topics form one
	 * unbroken run starting at GENERAL_FILE; a constant inserted inside that run shifts every
	 * later index by one.
	 */
	public int getTabIndex4GeneralType()
	{
		// Every constant here passes a non-null general mapping, so with the constants shown the 0
		// branch is never taken.
		if (this.mappingGeneralType != null)
		{
			// ordinal() follows declaration order. If the anchor had ordinal 40 and this topic 47,
			// the result would be 7, while a topic declared before the anchor would give a
			// negative number.
			return this.mappingGeneralType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE.ordinal();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Same distance rule as the general index, but anchored at ..._SOURCE_FILE. FILE_TYPE
	 * therefore gets 0, and each other type gets the position of its source topic after that
	 * anchor.
	 */
	public int getTabIndex4SourceType()
	{
		if (this.mappingSourceType != null)
		{
			// Like the general index, this result can be negative if this type's source topic is
			// declared before ..._SOURCE_FILE.
			return this.mappingSourceType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE.ordinal();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Subtracts the same ..._GENERAL_FILE ordinal that getTabIndex4GeneralType uses, so the result
	 * is the distance from that anchor to the add general topic. If the add general topics sat 30
	 * places after ..._GENERAL_FILE, FILE_TYPE would get 30 here, not 0.
	 */
	public int getTabIndex4GeneralAddType()
	{
		if (mappingGeneralAddType != null)
		{
			return this.mappingGeneralAddType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE.ordinal();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Measures the add source topic from ..._SOURCE_FILE, the same anchor as
	 * getTabIndex4SourceType. FILE_TYPE and MOBILE_TYPE pass the same constant, so both return the
	 * same int.
	 */
	public int getTabIndex4SourceAddType()
	{
		if (mappingSourceAddType != null)
		{
			// As with the other add index, this stays a tab position only while the add source
			// topics keep one fixed offset from ..._SOURCE_FILE in IHelpConstant$Mapping.
			return this.mappingSourceAddType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE.ordinal();
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Measures from ..._POLICY_GROUP_..._TYPE_FILE, so FILE_TYPE gets 0 and later types get their
	 * distance from it. MOBILE_TYPE's null mapping takes the else branch and also returns 0, so
	 * the int alone cannot tell the two apart.
	 */
	public int getTabIndex4PolicyGroupType()
	{
		if (mappingPolicyGroupType != null)
		{
			// Any policy group topic declared before the FILE anchor would make this difference
			// negative.
			return this.mappingPolicyGroupType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_FILE.ordinal();
		}
		else
		{
			return 0;
		}
	}
}
