/*
 * Links pages, named by the full class name of their bean, and backup set types to entries of the
 * Mapping help enum by ordinal position. Bean pairs each page class name with the ordinal of the
 * Mapping entry its help starts at; the ordinal is read once, when the enum is initialised.
 * BsetMapping gives each backup set type label four Mapping entries and turns each into a tab
 * index by taking its distance from the GENERAL_FILE or SOURCE_FILE entry. Every number here
 * follows Mapping's declaration order, so adding, removing or moving Mapping constants changes the
 * results. Neither enum has setters, and no call order is needed.
 */
package com.ixdaria.cbs.help;

public interface IHelpConstant
{
	/**
	 * Bean find Mapping.firstIdx or get the first help idx in the selected Bean
	 *
	 */
	public static enum Bean {
        /**
         * Each second argument is worked out when Bean is initialised, so the stored int is the
         * position of that Mapping constant in its declaration order. For example, if
         * MONITORING_DASHBOARD_TO_DOS were the first declared Mapping constant, this tab would
         * store 0.
         */
        MONITORING_DASHBOARD_TAB("com.ixdaria.cbs.system.system.IndexBean", IHelpConstant$Mapping.MONITORING_DASHBOARD_TO_DOS.ordinal()),
        MONITORING_LIVE_ACTIVITIES_TAB("com.ixdaria.cbs.monitor.live.IndexBean", IHelpConstant$Mapping.MONITORING_LIVE_ACTIVITIES_BACKUP.ordinal()),
        MONITORING_ADMINISTRATION_LOGS_TAB("com.ixdaria.cbs.monitor.cbs.IndexBean", IHelpConstant$Mapping.MONITORING_ADMINISTRATION_LOGS_SNMP_LOG.ordinal()),
        MONITORING_BACKUP_RESTORE_LOGS_TAB("com.ixdaria.cbs.monitor.obs.IndexBean", IHelpConstant$Mapping.MONITORING_BACKUP_RESTORE_LOGS_BACKUP_JOBS.ordinal()),
        MONITORING_REPLICATION_LOGS_TAB("com.ixdaria.cbs.monitor.rps.IndexBean", IHelpConstant$Mapping.MONITORING_REPLICATION_LOGS_REPLICATION_SENDING.ordinal()),
        MONITORING_REDIRECTION_LOGS_TAB("com.ixdaria.cbs.monitor.rdr.IndexBean", IHelpConstant$Mapping.MONITORING_REDIRECTION_LOGS_ACTIVITIES_LOG.ordinal()),
        SYSTEM_SETTINGS_BASIC_TAB("com.ixdaria.cbs.system.config.IndexBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_GENERAL.ordinal()),
        SYSTEM_SETTINGS_ADVANCED_TAB("com.ixdaria.cbs.system.advanced.IndexBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_ADVANCED_AUTO_SAVE.ordinal()),
        SYSTEM_SETTINGS_LICENSE_TAB("com.ixdaria.cbs.system.lic.IndexBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_LICENSE_BACKUP.ordinal()),
        SYSTEM_SETTINGS_BILLING_TAB("com.ixdaria.cbs.obs.bill.BillingIndexBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_BILLING_PACKAGE.ordinal()),
        BACKUP_RESTORE_BASIC_TAB("com.ixdaria.cbs.obs.config.IndexBean", IHelpConstant$Mapping.BACKUP_RESTORE_BASIC_USER_HOMES.ordinal()),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_TAB("com.ixdaria.cbs.obs.access.ShowAccessBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER.ordinal()),
        REPLICATION_SENDING_DATA_TAB("com.ixdaria.cbs.obs.replicate.IndexBean", IHelpConstant$Mapping.REPLICATION_SENDING_DATA_REPLICATION.ordinal()),
        REPLICATION_ACCEPTING_DATA_TAB("com.ixdaria.cbs.rps.config.IndexBean", IHelpConstant$Mapping.REPLICATION_ACCEPTING_DATA_RECEIVER.ordinal()),
        REDIRECTION_JOINING_RERIRECTORS_TAB("com.ixdaria.cbs.obs.redirect.IndexBean", IHelpConstant$Mapping.REDIRECTION_JOINING_REDIRECTORS_HIGH_SCALABILITY.ordinal()),
        REDIRECTION_HOSTING_A_REDIRECTOR_TAB("com.ixdaria.cbs.rdr.config.IndexBean", IHelpConstant$Mapping.REDIRECTION_HOSTING_A_REDIRECTOR_SERVER_CONF.ordinal()),
        DOWNLOAD_TAB("com.ixdaria.cbs.system.download.IndexBean", IHelpConstant$Mapping.DOWNLOAD_OBM.ordinal()),

        /**
         * DESTINATION and POOL_DESTINATION store the same first index, so both pages start at the
         * same Mapping entry. The second class name is kept exactly as written, with a dot before
         * the nested name, and getClassName returns that text unchanged.
         */
        DESTINATION("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_LOCAL.ordinal()),
        POOL_DESTINATION("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.PooledDestinationBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_LOCAL.ordinal()),

        /**
         * The account pages start at different sub-sections of the administrative access entries:
         * profile, backup user settings, and the two rebranding pages.
         */
        SYS_USER_TAB("com.ixdaria.cbs.system.config.accounts.EditSysUserBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE.ordinal()),
        SYS_USER_BACKUP_USER_SETTING_TAB("com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_LICENSE.ordinal()),
        SYS_USER_REBRAND_WEB_CONSOLE_TAB("com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_USER_INTERFACE.ordinal()),
        SYS_USER_REBRAND_CLIENTS_TAB("com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean", IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_PROPERTIES.ordinal()),

        /**
         * The outer user tab starts at the PROFILE_EMPTY entry, while its profile sub tab starts
         * at PROFILE_GENERAL, so the tab and its first sub tab resolve to different Mapping
         * entries.
         */
        USER_TAB("com.ixdaria.cbs.obs.access.user.EditUserBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_EMPTY.ordinal()),
        USER_PROFILE_SUB_TAB("com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_GENERAL.ordinal()),
        USER_REPORT_SUB_TAB("com.ixdaria.cbs.obs.access.user.report.EditReportsBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_BACKUP.ordinal()),
        USER_EFFECTIVE_POLICY_SUB_TAB("com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_USER_SETTINGS.ordinal()),
        /**
         * The backup set tab starts at GENERAL_EMPTY, while its general page starts at
         * GENERAL_FILE. GENERAL_FILE is also FILE_TYPE's general entry in BsetMapping and the base
         * from which the general tab indexes there are measured.
         */
        USER_BACKUP_SET_TAB("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_EMPTY.ordinal()),
        USER_BACKUP_SET_GENERAL("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE.ordinal()),
        /**
         * SOURCE_FILE is also FILE_TYPE's source entry and the base for BsetMapping's source tab
         * indexes, so this page's first index and those indexes use the same reference point.
         */
        USER_BACKUP_SET_SOURCE("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE.ordinal()),

        /**
         * The policy group pages each start at a different section: general, default values,
         * preempted values and backup set settings.
         */
        POLICY_TAB("com.ixdaria.cbs.obs.policy.EditPolicyBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GENERAL.ordinal()),
        DEFAULT_VALUES_TAB("com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL.ordinal()),
        PREEMPTED_VALUES_TAB("com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE.ordinal()),
        STANDARD_DESTINATION("com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_LOCAL.ordinal()),
        // The policy group's cloud backup source page (007 editCloudBackupSource_jsp); its first help entry is the first cloud source of the Mapping.
        CLOUD_BACKUP_SOURCE("com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean", IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_ALIYUN.ordinal())
        ;
    	
        //METADATA///////////////////////////////////////////////////////////////////////////////////
        
        private String sClassName;
        /**
         * Fixed at construction. Because it comes from ordinal(), it always names the same Mapping
         * constant in the running code, but the number itself moves whenever constants are
         * inserted before that entry.
         */
        private int iFirstIdx;
        //CONSTRUCTOR////////////////////////////////////////////////////////////////////////////////
        
        Bean(String sClassName, int iFirstIdx){
            // The class name is stored as given, with no check that such a class exists.
            this.sClassName = sClassName;
            this.iFirstIdx = iFirstIdx;
        }
        
        //GETTER/////////////////////////////////////////////////////////////////////////////////////
        
        public String getClassName(){
            return this.sClassName;
        }
        
        /**
         * Returns a plain position rather than the Mapping constant, so a caller that needs the
         * entry must look it up by position in Mapping's declaration order.
         */
        public int getFirstIdx(){
            return this.iFirstIdx;
        }
    }
	
	/**
	 * Each constant ties a backup set type label to four Mapping entries: general and source
	 * entries for an existing set, and general and source entries for adding one. The getters
	 * either return these entries or turn them into offsets.
	 */
	public static enum BsetMapping {
		/**
		 * FILE_TYPE's general and source entries are the constants the tab index getters subtract.
		 * As a result, getTabIndex4GeneralType and getTabIndex4SourceType both return 0 for
		 * FILE_TYPE.
		 */
		FILE_TYPE("FILE", 
				IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE, 
				IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE,
				IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_FILE,
				IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_FILE),
	    LOTUS_DOMINO_TYPE("Lotus Domino", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_LOTUSDOMINO, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_LOTUSDOMINO,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_LOTUSDOMINO,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_LOTUSDOMINO),
	    LOTUS_NOTES_TYPE("Lotus Notes", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_LOTUSNOTES, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_LOTUSNOTES,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_LOTUSNOTES,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_LOTUSNOTES),
	    MSEXCHANGE_TYPE("Microsoft Exchange Server", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSEXSERVER, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSEXSERVER,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSEXSERVER,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSEXSERVER),
	    MSEXCHANGE_MAPI_MAIL_TYPE("Microsoft Exchange Mail (MAPI)", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSEXMAIL, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSEXMAIL,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSEXMAIL,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSEXMAIL),
	    MSSQL_TYPE("Microsoft SQL Server", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSSQL, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSSQL,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSSQL,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSSQL),
	    MSVM_TYPE("Microsoft Windows Virtualization", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSHYPERV, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSHYPERV,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSHYPERV,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSHYPERV),
	    MSWINSERVER2008_BARE_METAL_TYPE("Microsoft Windows System Backup", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSWINDOWSSYSTEM, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSWINDOWSSYSTEM,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSWINDOWSSYSTEM,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSWINDOWSSYSTEM),
	    MYSQL_TYPE("MySQL", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MYSQL, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MYSQL,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MYSQL,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MYSQL),
	    ORACLE_DB_TYPE("Oracle Database Server", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_ORACLE, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_ORACLE,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_ORACLE,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_ORACLE),
	    SHADOWPROTECT_BARE_METAL_TYPE("ShadowProtect Bare Metal", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_SHADOWPROTECT, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_SHADOWPROTECT,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_SHADOWPROTECT,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_SHADOWPROTECT),
	    SYS_STATE_TYPE("System State", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSWINDOWSSYSTEMSTATE, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSWINDOWSSYSTEMSTATE,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSWINDOWSSYSTEMSTATE,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSWINDOWSSYSTEMSTATE),
	    VMWARE_TYPE("VMware Virtualization", 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_VMWARE, 
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_VMWARE,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_VMWARE,
	    		IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_VMWARE);
	    
		
		//METADATA///////////////////////////////////////////////////////////////////////////////////

	    private String sType;
	    /**
	     * The four Mapping fields are set once in the constructor and never reassigned.
	     */
	    private IHelpConstant$Mapping mappingGeneralType;
	    private IHelpConstant$Mapping mappingSourceType;
	    /**
	     * The add entries are kept apart from the edit entries. Their tab indexes are still
	     * measured from GENERAL_FILE and SOURCE_FILE, the same bases the edit entries use.
	     */
	    private IHelpConstant$Mapping mappingGeneralAddType;
	    private IHelpConstant$Mapping mappingSourceAddType;
	    
	    //CONSTRUCTOR////////////////////////////////////////////////////////////////////////////////
	    
	    BsetMapping(String sType, IHelpConstant$Mapping mappingGeneralType, IHelpConstant$Mapping mappingSourceType, IHelpConstant$Mapping mappingGeneralAddType, IHelpConstant$Mapping mappingSourceAddType){
	            // The constructor stores all five arguments unchanged. Any of them could be null
	            // only if an enum constant passed null, and none of the declared constants does.
	            this.sType = sType;
	            this.mappingGeneralType = mappingGeneralType;
		        this.mappingSourceType = mappingSourceType;
		        this.mappingGeneralAddType = mappingGeneralAddType;
		        this.mappingSourceAddType = mappingSourceAddType;
	    }
	    
	    //GETTER/////////////////////////////////////////////////////////////////////////////////////
	    
	    public String getType(){
	            // Returns the label exactly as declared, for example "Microsoft SQL Server" for
	            // MSSQL_TYPE.
	            return this.sType;
	    }
	    
	    public IHelpConstant$Mapping getMappingGeneralType(){
	            return this.mappingGeneralType;
	    }
	    
	    public IHelpConstant$Mapping getMappingSourceType(){
            return this.mappingSourceType;
	    }
	    
	    public IHelpConstant$Mapping getMappingGeneralAddType(){
            return this.mappingGeneralAddType;
	    }
	    
	    public IHelpConstant$Mapping getMappingSourceAddType(){
            return this.mappingSourceAddType;
	    }
	    
	    // tab indexes are offsets from the FILE type entry of the same section
	    public int getTabIndex4GeneralType(){
	    	// Counts the Mapping constants declared between GENERAL_FILE and this type's general
	    	// entry. For example, if the MySQL general entry were declared 7 places after
	    	// GENERAL_FILE, MYSQL_TYPE would get 7. An entry declared before GENERAL_FILE would
	    	// give a negative result.
	    	return this.mappingGeneralType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE.ordinal();
	    }
	    
	    public int getTabIndex4SourceType(){
	    	// The same distance, measured from SOURCE_FILE. For FILE_TYPE, 0 comes from
	    	// SOURCE_FILE minus itself, and a type whose source entry is declared 3 places later
	    	// would get 3.
	    	return this.mappingSourceType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE.ordinal();
	    }
	    
	    public int getTabIndex4GeneralAddType(){
	    	// The base is GENERAL_FILE, not the add section's own FILE entry. So for FILE_TYPE the
	    	// result is the distance from GENERAL_FILE to ADD_BACKUP_SET_GENERAL_FILE, and it
	    	// changes whenever constants between those two are added or moved.
	    	return this.mappingGeneralAddType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE.ordinal();
	    }
	    
	    public int getTabIndex4SourceAddType(){
	    	// Measured from SOURCE_FILE, like getTabIndex4SourceType. For FILE_TYPE the result is
	    	// therefore the distance from SOURCE_FILE to ADD_BACKUP_SET_SOURCE_FILE in Mapping's
	    	// declaration order.
	    	return this.mappingSourceAddType.ordinal() - IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE.ordinal();
	    }
	}
}
