/*
 * Holds shared SharePoint settings and codecs: tuning values read from system properties, object
 * type lists, site template tables and enums that encode folder, metadata and file kinds as name
 * prefixes. Every interface field is implicitly public static final and is computed once when the
 * interface first initializes, so the properties are read only then. FolderType names take the
 * form "D" + code + "_" + name, MetaDataType names take "code_name" and FileType names take "F" +
 * code + "_" + name. Each enum's parse method reads the text before the first "_" and returns
 * UNKNOWN when nothing matches. FolderType's static block builds its hidden-prefix lists once, and
 * the path tests look for "/" plus each prefix as a substring.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.RetryController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public interface Constant extends com.ixdaria.afc.cloud.office365.Constant
{
	// by default separate item version list meta once the number of total meta exceeds 1000
	int separateItemVersionMetaThreshold = Math.max(1, ByteUtil.toInt(System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.separateItemVersionMetaThreshold"), 1000));
	
	/**
	 * Raw text of the list count property, or null when the property is not set.
	 */
	String listCountProperty = System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.list.count");
	
	/**
	 * Falls back to 5000 when the property is absent. Text that is not a whole number makes
	 * Integer.parseInt throw NumberFormatException while the interface initializes. No lower bound
	 * is applied, so zero or negative values pass through.
	 */
	int listCountLimit = listCountProperty == null ? 5000 : Integer.parseInt(listCountProperty);

	/** Page size of the site listings (sub sites are fetched this many at a time; a shorter page is the last). */
	int PAGE_SIZE = 100;
	
    /**
     * enum type represent all sub item types.
     */
    public SharePointObjectType[] allObjectTypes = EnumSet.complementOf(EnumSet.of(SharePointObjectType.UNKNOWN)).toArray(new SharePointObjectType[0]);
    
    /**
     * Holds every SharePointObjectType except UNKNOWN in declaration order, because EnumSet
     * iterates in ordinal order. Arrays.asList makes this a fixed-size view of allObjectTypes: add
     * or remove throws UnsupportedOperationException, and set writes through to the array.
     */
    public List<SharePointObjectType> allObjectTypeList = Arrays.asList(allObjectTypes);

    /** The 007 callers' name of allObjectTypeList (Office365BackupMgr, CloudSourceExplorer listings). */
    public List<SharePointObjectType> DEFAULT_OBJECT_TYPES = allObjectTypeList;
  
    /**
     * Only the two site-level kinds; the list below is again a fixed-size view backed by this
     * array.
     */
    public SharePointObjectType[] siteCollectionObjectTypes = {SharePointObjectType.SITE_COLLECTION, SharePointObjectType.SITE};
    
    public List<SharePointObjectType> siteCollectionObjectTypeList = Arrays.asList(siteCollectionObjectTypes);
    
    /**
     * Display titles are keyed by the bare template name, without the "#n" suffix that
     * SiteTemplate names carry. The double-brace initializer creates an anonymous HashMap
     * subclass, which is why the serial warning is suppressed. This is one shared modifiable map,
     * so a put by any caller is visible everywhere.
     */
    @SuppressWarnings("serial")
	HashMap<String, String> siteTemplateTitles = 
    		new HashMap<String, String>() 
    			{{
    			    put("STS", "Team Site (classic experience)");
    			    put("BLOG", "Blog"); 
    			    put("DEV", "Developer Site");
    			    put("PROJECTSITE", "Project Site");
    			    put("COMMUNITY", "Community site");
    			    put("BDR", "Document Center");
    			    put("EDISC", "eDiscovery Center");
    			    put("OFFILE", " Records Center");
    			    put("BICENTERSITE", "Business Intelligence Center");
    			    put("POLICYCTR", "Compliance Policy Center");
    			    put("SRCHCEN", "Enterprise Search Center");
    			    put("SPSMSITEHOST", "My Site Host");
    			    put("COMMUNITYPORTAL", "Community Portal");
    			    put("SRCHCENTERLITE", "Basic Search Center");
    			    put("VISPRUS", "Visio Process Repository");
    			    put("BLANKINTERNETCONTAINER", "Publishing Portal");
    			    put("ENTERWIKI", "Enterprise Wiki");
    			    put("APPCATALOG", "App Catalog Site");
    			    put("SITEPAGEPUBLISHING", "Communication Site");
    			    put("GROUP", "Group");
    			    put("SPSPERS", "SharePoint Portal Server Personal Space (Personal Site)");
    			    put("BLANKINTERNET", "Publishing Site");
    			    put("TEAMCHANNEL", "Team Channel");
    			}};
	
    /**
     * Uses the same keys as siteTemplateTitles in the same order. The array keeps that order,
     * which the HashMap does not promise.
     */
    public String siteTemplateIds[] = {
    	"STS", 				// Team Site (classic experience)
    	"BLOG", 			// Blog
    	"DEV", 				// Developer Site
    	"PROJECTSITE", 		// Project Site
    	"COMMUNITY", 		// Community Site
    	"BDR", 				// Document Center
    	"EDISC", 			// eDiscovery Center
    	"OFFILE", 			// Records Center
    	"BICENTERSITE", 	// Business Intelligence Center
    	"POLICYCTR", 		// Compliance Policy Center
    	"SRCHCEN", 			// Enterprise Search Center
    	"SPSMSITEHOST", 	// My Site Host
    	"COMMUNITYPORTAL", 	// Community Portal
    	"SRCHCENTERLITE", 	// Basic Search Center
    	"VISPRUS", 			// Visio Process Repository
    	"BLANKINTERNETCONTAINER", // Publishing Portal
    	"ENTERWIKI", 		// Enterprise Wiki
    	"APPCATALOG", 		// App Catalog Site
    	"SITEPAGEPUBLISHING", // Communication Site
    	"GROUP", 			// Group
    	"SPSPERS", 			// SharePoint Portal Server Personal Space (Personal Site)
    	"BLANKINTERNET", 	// Publishing Site
    	"TEAMCHANNEL", 		// Team Channel
    };
    
    /**
     * Entries use the full "NAME#n" form that SiteTemplate.getName returns, unlike the bare names
     * above, so they compare against a template name and not a base id. Like the title map, this
     * is one shared modifiable instance.
     */
    public ArrayList<String> excludedSiteTemplates = 
    		new ArrayList<String>() 
    			{{
    				add("SRCHCEN#0"); // Enterprise Search Center
    				add("SRCHCENTERLITE#0"); // Basic Search Center
    				add("SRCHCENTERLITE#1"); // Basic Search Center
    			}};
    
    /**
     * Both delays are taken from RetryController when this interface initializes.
     */
    long retryInitialDelay = RetryController.INITIAL_DELAY;
    
    long retryMaxDelay = RetryController.MAX_DELAY;
    
	/**
	 * Whether the account may list all site collections of the tenant: NOT_SET until it has been
	 * tried (SharePointOnlineManager.getListAllSitesStatus), as Exchange's ListAllUsersStatus.
	 */
	enum ListAllSitesStatus
	{
		/**
		 * NOT_SET is also what fromValue gives for null or unrecognized text, so an unreadable
		 * stored value reads back as not yet tried.
		 */
		NOT_SET,
		ALLOW,
		DENY;

		/** The text a destination stores the status as (its constant name). */
		public String getValue()
		{
			return name();
		}

		/** The status stored as getValue gives it; NOT_SET for a setting not (or not validly) written. */
		public static ListAllSitesStatus fromValue(String value)
		{
			// equalsIgnoreCase lets "allow" and "ALLOW" both give ALLOW. A null value matches no
			// constant and falls through.
			for (ListAllSitesStatus s : values())
			{
				if (s.name().equalsIgnoreCase(value))
					return s;
			}
			return NOT_SET;
		}
	}

	/**
	 * The kinds of SharePoint object a listing can be limited to (allObjectTypes, and the kind
	 * of each FolderType). Compared in memory only, never stored; declared in the order the
	 * FolderType constants name them, UNKNOWN last.
	 */
	public enum SharePointObjectType
	{
		/**
		 * Declaration order is the order allObjectTypes takes from EnumSet. Any constant added
		 * here other than UNKNOWN joins that array automatically.
		 */
		SITE_COLLECTION, SITE, LIST, WORKFLOW, CONTENT_TYPE, FIELD, GROUP, PERMISSION, MANAGED_METADATA,
		EXTERNAL_CONTENT_TYPES, QUICK_LAUNCH, TOP_NAVIGATION_BAR, CURRENT_THEME, RAW_FOLDER, NAVIGATION_NODE,
		UNCLASSIFY_FOLDER, HIDDEN, ALL_FILES, UNKNOWN
	}

	public enum FolderType
	{
		/**
		 * Each constant takes a numeric code, a display name, its object kind and a hidden flag.
		 * Folder names are built as "D" + code + "_" + name. The codes are all distinct, so
		 * parseFolderTypeByFolderName finds at most one match. Declaration order is also the index
		 * getInstance(int) uses.
		 */
		DEFAULT_LISTS_LIBRARIES("101", "Lists and Libraries", SharePointObjectType.LIST, false),
		DEFAULT_WORKFLOWS("102", "Workflows", SharePointObjectType.WORKFLOW, false),
		DEFAULT_CONTENT_TYPES("103", "Content Types", SharePointObjectType.CONTENT_TYPE, false),
		DEFAULT_FIELDS("104", "Site Columns", SharePointObjectType.FIELD, false),
		DEFAULT_GROUPS("105", "Site Groups", SharePointObjectType.GROUP, false),
		DEFAULT_PERMISSIONS("106", "Permission Levels", SharePointObjectType.PERMISSION, false),
		DEFAULT_MANAGED_METADATA("201", "Managed Metadata", SharePointObjectType.MANAGED_METADATA, true),
		DEFAULT_EXTERNAL_CONTENT_TYPES("202", "External Content Types", SharePointObjectType.EXTERNAL_CONTENT_TYPES, true),
		DEFAULT_QUICK_LAUNCH("251", "Quick Launch", SharePointObjectType.QUICK_LAUNCH, false),
		DEFAULT_TOP_NAVIGATION_BAR("252", "Top Navigation Bar", SharePointObjectType.TOP_NAVIGATION_BAR, false),
		DEFAULT_CURRENT_THEME("253", "Current Theme", SharePointObjectType.CURRENT_THEME, false),
		DEFAULT_SUBSITES("801", "Subsites", SharePointObjectType.SITE, false),
		/**
		 * Item-level constants have an empty display name, so getNameWithPrefix() yields only the
		 * code and underscore, e.g. "D902_". Callers supply their own name through the
		 * one-argument overload.
		 */
		SITE_COLLECTION("901", "", SharePointObjectType.SITE_COLLECTION, false),
		SITE("902", "", SharePointObjectType.SITE, false),
		RAW_FOLDER("903", "", SharePointObjectType.RAW_FOLDER, false),
		LIST("904", "", SharePointObjectType.LIST, false),
		MANAGED_METADATA("905", "", SharePointObjectType.MANAGED_METADATA, false),
		EXTERNAL_CONTENT_TYPES("906", "", SharePointObjectType.EXTERNAL_CONTENT_TYPES, false),
		WORKFLOW("907", "", SharePointObjectType.WORKFLOW, false),
		PERMISSION("908", "", SharePointObjectType.PERMISSION, false),
		GROUP("909", "", SharePointObjectType.GROUP, false),
		CONTENT_TYPE("910", "", SharePointObjectType.CONTENT_TYPE, false),
		FIELD("911", "", SharePointObjectType.FIELD, false),
		NAVIGATION_NODE("912", "", SharePointObjectType.NAVIGATION_NODE, false),
		LIST_FOLDER_ITEM("913", "", SharePointObjectType.LIST, false),
		LIST_ITEM("914", "", SharePointObjectType.LIST, false),
		UNCLASSIFY_FOLDER("006", "", SharePointObjectType.UNCLASSIFY_FOLDER, false),
		/**
		 * A true flag puts a constant into the static hidden lists below. Because this name is
		 * empty, its prefix "D005_" matches any folder name with that code.
		 */
		NON_ACCESSIBLE_FOLDER("005", "", SharePointObjectType.HIDDEN, true),
		DEFAULT_HIDDEN_CONTENT_TYPES("004", "Hidden Content Types", SharePointObjectType.HIDDEN, true),
		DEFAULT_HIDDEN_FIELDS("003", "Hidden Site Columns", SharePointObjectType.HIDDEN, true),
		DEFAULT_HIDDEN_LISTS_LIBRARIES("002", "Hidden Lists and Libraries", SharePointObjectType.HIDDEN, true),
		DEFAULT_ALL_FILES("001", "All Files", SharePointObjectType.ALL_FILES, true),
		/**
		 * UNKNOWN is what every FolderType lookup returns on no match. It is flagged hidden, so a
		 * path containing "/D000_Unknown" counts as hidden.
		 */
		UNKNOWN("000", "Unknown", SharePointObjectType.UNKNOWN, true),
		/**
		 * These three are hidden, but isMetaFolderType keeps them out of the dependency prefix
		 * list.
		 */
		META_FOLDER("915", "", SharePointObjectType.RAW_FOLDER, true),
		META_HIDDEN_FOLDER("916", "", SharePointObjectType.RAW_FOLDER, true),
		DEPENDENCY_LINK("917", "", SharePointObjectType.RAW_FOLDER, true);
		
		/**
		 * All three lists are filled once by the static block below and wrapped unmodifiable, so
		 * callers of getHiddenFolderTypes cannot change them.
		 */
		private static final List<FolderType> HIDDEN_FOLDER_TYPES;
		private static final List<String> HIDDEN_FOLDER_NAME_PREFIXES;
		private static final List<String> HIDDEN_DEPENDENCY_FOLDER_NAME_PREFIXES;
		
		/**
		 * An enum's static initializer runs after all its constants are constructed, so values()
		 * and getNameWithPrefix work here. The 11 hidden constants, in declaration order, give 11
		 * prefixes such as "D201_Managed Metadata" and "D001_All Files". The dependency list gets
		 * 8, because the meta, hidden-meta and dependency-link types are left out.
		 */
		static
		{
			List<FolderType> listTypes = new LinkedList<FolderType>();
			List<String> listPrefixes = new LinkedList<String>();
			List<String> listDependencyPrefixes = new LinkedList<String>();
			
			for (FolderType folderType : FolderType.values())
			{
				if (folderType.isHidden())
				{
					listTypes.add(folderType);
					
					// The prefix is built from the display name, e.g. DEFAULT_HIDDEN_FIELDS gives
					// "D003_Hidden Site Columns", while unnamed types give only "D005_" or
					// "D915_".
					String fullname = folderType.getNameWithPrefix();

					listPrefixes.add(fullname);
					
					// Because meta types are excluded here, a path under "D915_", "D916_" or
					// "D917_" alone is hidden for isHiddenPath but not for isHiddenDependencyPath.
					if (!isMetaFolderType(folderType))
					{
						listDependencyPrefixes.add(fullname);
					}
				}
			}
			HIDDEN_FOLDER_TYPES = Collections.unmodifiableList(listTypes);
			HIDDEN_FOLDER_NAME_PREFIXES = Collections.unmodifiableList(listPrefixes);
			HIDDEN_DEPENDENCY_FOLDER_NAME_PREFIXES = Collections.unmodifiableList(listDependencyPrefixes);
		}
		
		private final String value;
		private final String name;
		private final SharePointObjectType objectType;
		private final boolean hidden;
		
		private FolderType(String value, String name, SharePointObjectType objectType, boolean hidden)
		{
			// The code is stored with the "D" marker, so getValue returns "D101" rather than
			// "101", and parseFolderTypeByFolderName compares against this marked form.
			this.value = "D" + value;
			this.name = name;
			this.objectType = objectType;
			this.hidden = hidden;
		}
		
		public String getValue()
		{
			return value;
		}
		
		public String getName()
		{
			return name;
		}
		
		public SharePointObjectType getSharePointObjectType()
		{
			return objectType;
		}
		
		public boolean isHidden()
		{
			return hidden;
		}
		
		public String getNameWithPrefix()
		{
			return getNameWithPrefix(name);
		}
		
		/**
		 * Uses the argument, not the display name, e.g. SITE with "Team" gives "D902_Team".
		 */
		public String getNameWithPrefix(String name)
		{
			return prefixed(name, this);
		}
		
		public static FolderType getInstance(int index)
		{
			// The index is the ordinal in declaration order, so reordering or inserting constants
			// changes what an index means. An index outside 0 to values().length - 1 throws
			// ArrayIndexOutOfBoundsException.
			return FolderType.values()[index];
		}
		
		public static FolderType getInstance(String name)
		{
			for (FolderType folderType : FolderType.values())
			{
				// Matches the Java constant name exactly and case-sensitively, such as
				// "LIST_ITEM", not the code or the display name; anything else gives UNKNOWN.
				if (folderType.name().equals(name))
				{				
					return folderType;
				}
			}
			return UNKNOWN;
		}
		
		public static FolderType parseFolderTypeByFolderName(String folderName)
		{
			// A null name throws NullPointerException here. A name without the leading "D", or
			// without an underscore after at least one character, gives UNKNOWN.
			if (folderName.startsWith("D"))
			{
				int index = folderName.indexOf("_");
				
				if (index > 0)
				{
					// Only the text before the first underscore is compared. "D101_Lists and
					// Libraries" becomes "D101" and returns DEFAULT_LISTS_LIBRARIES, whatever name
					// follows.
					folderName = folderName.substring(0, index);
					
					for (FolderType folderType : FolderType.values())
					{
						if (folderType.getValue().equals(folderName))
						{
							return folderType;
						}
					}
				}
			}
				
			return UNKNOWN;
		}
		
		private static String prefixed(String name, FolderType folderType)
		{
			return folderType.getValue() + "_" + name;
		}
		
		public static String removePrefix(String name)
		{
			// Strips through the first underscore only, so "D913_a_b" gives "a_b", and a name with
			// no underscore comes back unchanged. The prefix is not checked, so any text before an
			// underscore is removed.
			int ipos = name.indexOf("_");
			
			return ipos >= 0 ? name.substring(ipos + 1) : name;
		}

		public static List<FolderType> getHiddenFolderTypes()
		{
			// The hidden types in declaration order, as the unmodifiable list built once in the
			// static block.
			return HIDDEN_FOLDER_TYPES;
		}
		
		public static boolean isMetaFolderType(FolderType folderType)
		{
			// Identity comparison is enough for enum constants and gives false for null.
			return FolderType.META_FOLDER == folderType || FolderType.META_HIDDEN_FOLDER == folderType || FolderType.DEPENDENCY_LINK == folderType; 
		}
		
		public static boolean isHiddenDependencyPath(String path)
		{
			boolean isHiddenDependendency = false;
			
			// A plain substring test on "/" plus each prefix. "/a/D002_Hidden Lists and
			// Libraries/b" is true, and a longer segment that merely starts with a prefix also
			// matches. A null path throws NullPointerException.
			for (String folderName : HIDDEN_DEPENDENCY_FOLDER_NAME_PREFIXES)
			{
				if(path.contains("/" + folderName) )
				{
					isHiddenDependendency = true;
					break;
				}
			}
			return isHiddenDependendency;
		}

		public static boolean isHiddenPath(String path)
		{
			boolean isHidden = false;
			for (String folderName : HIDDEN_FOLDER_NAME_PREFIXES)
			{
				if (path.contains("/" + folderName) )
				{
					isHidden = true;
					break;
				}
			}
			return isHidden;
		}
		
		public static boolean isMetaFolderPath(String path)
		{
			// Looks for "/D915_" anywhere in the path; because META_FOLDER has an empty name,
			// every name under that code matches.
			return path.contains("/" + META_FOLDER.getNameWithPrefix());
		}
		
		public static boolean isAllFilesFolderPath(String path)
		{
			// Looks for "/D001_All Files" as a substring, so a longer segment beginning with it
			// also counts.
			return path.contains("/" + DEFAULT_ALL_FILES.getNameWithPrefix());
		}
	}
	
    public enum SiteTemplate
    {
        /**
         * Each constant holds a numeric id, the "NAME#n" template name, a title and whether site
         * collection creation is supported. Ids repeat across variants (STS_0 to STS_3 all have
         * "1"), so only the name tells them apart, and parse goes by name.
         */
        GLOBAL_0(					"0",  "GLOBAL#0",  			"Global template", 	false),
        STS_0(						"1",  "STS#0",  			"Team site (classic experience)", 	true),
        STS_1(						"1",  "STS#1",  			"Blank Site", 	false),
        STS_2(						"1",  "STS#2",  			"Document Workspace", 	false),
        STS_3(						"1",  "STS#3",  			"Team site (no Microsoft 365 group)", 	true),
        MPS_0(						"2",  "MPS#0",  			"Basic Meeting Workspace", 	false),
        MPS_1(						"2",  "MPS#1",  			"Blank Meeting Workspace", 	false),
        MPS_2(						"2",  "MPS#2",  			"Decision Meeting Workspace", 	false),
        MPS_3(						"2",  "MPS#3",  			"Social Meeting Workspace", 	false),
        MPS_4(						"2",  "MPS#4",  			"Multipage Meeting Workspace", 	false),
        CENTRALADMIN_0(				"3",  "CENTRALADMIN#0",  	"Central Admin Site", 	false),
        WIKI_0(						"4",  "WIKI#0",  			"Wiki Site", 	false),
        BDR_0(						"7",  "BDR#0",  			"Document Center", 	true),
        BLOG_0(						"9",  "BLOG#0",  			"Blog", 	false),
        SGS_0(						"15", "SGS#0",  			"Group Work Site", 	false),
        TENANTADMIN_0(				"16", "TENANTADMIN#0",  	"Tenant Admin Site", 	false),
        APP_0(						"17", "APP#0",  			"App Template", 	false),
        APPCATALOG_0(				"18", "APPCATALOG#0",  		"App Catalog Site", 	true),
        SPS_0(						"20", "SPS#0",  			"SharePoint Portal Server Site", 	false),
        SPSPERS_0(					"21", "SPSPERS#0",  		"SharePoint Portal Server Personal Space (Personal Site)", 	false),
        SPSPERS_2(					"21", "SPSPERS#2",  		"Storage And Social SharePoint Portal Server Personal Space", 	false),
        SPSPERS_3(					"21", "SPSPERS#3",  		"Storage Only SharePoint Portal Server Personal Space", 	false),
        SPSPERS_4(					"21", "SPSPERS#4",  		"Social Only SharePoint Portal Server Personal Space", 	false),
        SPSPERS_5(					"21", "SPSPERS#5",  		"Empty SharePoint Portal Server Personal Space", 	false),
        SPSPERS_6(					"21", "SPSPERS#6",  		"Storage And Social SharePoint Portal Server Personal Space", 	false),
        SPSPERS_7(					"21", "SPSPERS#7",  		"Storage And Social SharePoint Portal Server Personal Space", 	false),
        SPSPERS_8(					"21", "SPSPERS#8",  		"Storage And Social SharePoint Portal Server Personal Space", 	false),
        SPSPERS_9(					"21", "SPSPERS#9",  		"Storage And Social SharePoint Portal Server Personal Space", 	false),
        SPSPERS_10(					"21", "SPSPERS#10",  		"Storage And Social SharePoint Portal Server Personal Space", 	false),
        SPSPERS_11(					"21", "SPSPERS#11",  		"Consumer OneDrive", 	false),
        SPSPERS_12(					"21", "SPSPERS#12",  		"JIT OneDrive Business", 	false),
        SPSPERS_13(					"21", "SPSPERS#13",  		"JIT OneDrive Consumer", 	false),
        SPSMSITE_0(					"22", "SPSMSITE#0",  		"Personalization Site", 	false),
        SPSTOC_0(					"30", "SPSTOC#0",  		    "Contents area Template", 	false),
        SPSTOPIC_0(					"31", "SPSTOPIC#0",  		"Topic area template", 	false),
        SPSNEWS_0(					"32", "SPSNEWS#0",  		"News Site", 	false),
        SPSNHOME_0(					"33", "SPSNHOME#0",  		"News Site", 	false),
        SPSSITES_0(					"34", "SPSSITES#0",  		"Site Directory", 	false),
        SPSCOMMU_0(					"36", "SPSCOMMU#0",  		"Community area template", 	false),
        SPSREPORTCENTER_0(			"38", "SPSREPORTCENTER#0",  "Report Center", 	false),
        CMSPUBLISHING_0(			"39", "CMSPUBLISHING#0",  	"Publishing Site", 	false),
        OSRV_0(						"40", "OSRV#0",  			"Shared Services Administration Site", 	false),
        SPSPORTAL_0(				"47", "SPSPORTAL#0",  		"Collaboration Portal", 	false),
        SRCHCEN_0(					"50", "SRCHCEN#0",  		"Enterprise Search Center", 	true),
        PROFILES_0(					"51", "PROFILES#0",  		"Profiles", 	false),
        BLANKINTERNETCONTAINER_0(	"52", "BLANKINTERNETCONTAINER#0",  		"Publishing Portal", 	true),
        BLANKINTERNET_0(			"53", "BLANKINTERNET#0",  	"Publishing Site", 	false),
        BLANKINTERNET_1(			"53", "BLANKINTERNET#1",  	"Press Releases Site", 	false),
        BLANKINTERNET_2(			"53", "BLANKINTERNET#2",  	"Publishing Site with Workflow", 	false),
        SPSMSITEHOST_0(				"54", "SPSMSITEHOST#0",  	"My Site Host", 	false),
        ENTERWIKI_0(				"56", "ENTERWIKI#0",  		"Enterprise Wiki", 	true),
        PRODUCTCATALOG_0(			"59", "PRODUCTCATALOG#0",  	"Product Catalog", 	true),
        VISPRUS_0(					"61", "visprus#0",  		"Visio Process Repository", 	true),
        COMMUNITY_0(				"62", "COMMUNITY#0",  		"Community Site", 	true),
        COMMUNITYPORTAL_0(			"63", "COMMUNITYPORTAL#0",  "Community Portal", 	true),
        GROUP_0(					"64", "GROUP#0",  			"Team site", 	true),
        POINTPUBLISHINGHUB_0(		"65", "POINTPUBLISHINGHUB#0",  			"PointPublishing Hub", 	false),
        POINTPUBLISHINGPERSONAL_0(	"66", "POINTPUBLISHINGPERSONAL#0",  	"Personal blog", 	false),
        POINTPUBLISHINGPERSONAL_1(	"66", "POINTPUBLISHINGPERSONAL#1",  	"Personal blog", 	false),
        POINTPUBLISHINGTOPIC_0(		"67", "POINTPUBLISHINGTOPIC#0",    		"PointPublishing Topic", 	true),
        SITEPAGEPUBLISHING_0(		"68", "SITEPAGEPUBLISHING#0",    		"Communication site", 		true),
        TEAMCHANNEL_0(				"69", "TEAMCHANNEL#0",    				"Team channel", 			false),
        TEAMCHANNEL_1(				"69", "TEAMCHANNEL#1",    				"Team channel", 			false),
        CSPCONTAINER_0(				"70", "CSPCONTAINER#0",    				"CSP Container", 			false),
        
        SRCHCENTERLITE_0(			"90",  "SRCHCENTERLITE#0",  	"Basic Search Center", 		true),
        SRCHCENTERLITE_1(			"90",  "SRCHCENTERLITE#1",  	"Basic Search Center", 		false),
        
        DEV_0(						"95",	"DEV#0",			"Developer Site", 			true),

        REDIRECTSITE_0(				"301",		"RedirectSite#0",			"Redirect Site", 	false),
        REDIRECTSITE_1(				"301",		"RedirectSite#1",			"Redirect Site", 	false),
        
        SAPWORKFLOWSITE_0(			"1015",		"SAPWorkflowSite#0",		"SAP Workflow Site", 	false),
        EXPRESS_0(					"1611",		"EXPRESS#0",				"Express Team Site", 	false),
        EHS_0(						"2009",		"EHS#0",					"Express Hosted Site", 	false),
        EHS_1(						"2009",		"EHS#1",					"Team Site - SharePoint Online configuration", 	true),
        EHS_2(						"2009",		"EHS#2",					"Public Publishing Portal", 	false),
        
        ACCSVC_0(					"2757",		"ACCSVC#0",					"Access Services Site Internal", 	false),
        ACCSVC_1(					"2757",		"ACCSVC#1",					"Access Services Site", 	false),
        ACCSRV_0(					"2764",		"ACCSRV#0",					"Access Services Site", 	false),
        
        PPSMASITE_0(				"3100",		"PPSMASite#0",				"PerformancePoint", 	false),
        BICENTERSITE_1(				"3200",		"BICenterSite#1",			"Business Intelligence Center", 	true),
        EDISC_0(					"3300",		"EDISC#0",					"eDiscovery Center", 	true),
        EDISC_1(					"3300",		"EDISC#1",					"eDiscovery Case", 	false),
        TBH_0(						"3400",		"TBH#0",					"In-Place Hold Policy Center", 	true),
        POLICYCTR_0(				"3500",		"POLICYCTR#0",				"Compliance Policy Center", 	false),
        REVIEWCTR_0(				"6000",		"REVIEWCTR#0",				"Review Center", 	false),
        CONTENTCTR_0(				"6001",		"CONTENTCTR#0",				"Content Center", 	true),
        PROJECTSITE_0(				"6115",		"PROJECTSITE#0",			"Project Site", 	true),
        PWS_0(						"6215",		"PWS#0",					"Microsoft Project Site", 	false),
        PWA_0(						"6221",		"PWA#0",					"Project Web App Site", 	false),
        FUNSITE_0(					"10043",	"FunSite#0",				"SharePoint Online Tenant Fundamental Site", 	false),
        TENANTADMINSPO_0(			"10100",	"TenantAdminSpo#0",			"SharePoint Online TenantAdmin", 	false),
        OFFILE_0(					"14483",	"OFFILE#0",					"(obsolete) Records Center", 	false),
        OFFILE_1(					"14483",	"OFFILE#1",					"Records Center", 	true),
        TESTSITE_0(					"30003",	"TestSite#0",				"Test Site", 	false);
        
        private final String sId;
        private final String sName;
        private final String sTitle;
        /**
         * Per-template flag, read through the instance getter or by name through the static
         * overload.
         */
        private final boolean bSiteCollectionCreationSupported;
        
        private SiteTemplate(String sId, String sName, String sTitle, boolean bSiteCollectionCreationSupported)
        {
        	this.sId = sId;
        	this.sName = sName;
        	this.sTitle = sTitle;
        	this.bSiteCollectionCreationSupported = bSiteCollectionCreationSupported;
        }
        
        public String getId()
        {
        	return sId;
        }
        
        public String getName()
        {
        	return sName;
        }
        
        public String getTitle()
        {
        	return sTitle;
        }
        
        public boolean isSiteCollectionCreationSupported()
        {
        	return bSiteCollectionCreationSupported;
        }

        @Override
        public String toString()
        {
        	return "Id = " + sId + ", Name = " + sName + ", Title = " + sTitle + ", isSiteCollectionCreationSupported = " + bSiteCollectionCreationSupported; 
        }
        
        public static SiteTemplate parse(String sName)
        {
        	// Null is rejected with IllegalArgumentException before the search. When no name
        	// matches, a RuntimeException is thrown instead of returning null.
        	if(sName == null)
        	{
        		throw new IllegalArgumentException("[SiteTemplate.parse] sName cannot be null.");
        	}
        	
        	for(SiteTemplate item : SiteTemplate.values())
        	{
        		// Compares the full name, including the "#n" variant, exactly and
        		// case-sensitively: "STS#3" matches STS_3, but "STS" matches nothing.
        		if(sName.equals(item.getName()))
        		{
        			return item;
        		}
        	}
        	
        	throw new RuntimeException("[SiteTemplate.parse] No site template with sName = " + sName + " can be found.");
        }
        
        public static boolean isSiteCollectionCreationSupported(String sName)
        {
        	try
        	{
        		// Catching Throwable turns a null or unknown name into false, so callers cannot
        		// tell an unknown template from a known one that lacks support.
        		return parse(sName).isSiteCollectionCreationSupported();
        	}
        	catch(Throwable t)
        	{
        		return false;
        	}
        }
    }

    /**
     * Kinds of metadata entry. Joined for this build from the renamed copy com.ixdaria.sharepoint.ItemTypeCode
     * (same constants, codes and order), under the names the 007/008 callers use.
     */
    public enum MetaDataType
    {
        /**
         * The code is the prefix used in metadata entry names. The codes are distinct, and because
         * parsing compares the whole prefix, "lf", "lfi" and "lfiv" never shadow each other.
         */
        SITE("si", false),
        FIELD("sf", false),
        CONTENT_TYPE("sc", false),
        LIST("lt", false),
        LIST_FIELDS("lf", false),
        LIST_CONTENT_TYPES("lc", false),
        LIST_SETTINGS("ls", false),
        LIST_FORMS("lm", false),
        LIST_FILE_ITEM("lfi", true),
        LIST_FOLDER_ITEM("ldi", false),
        WORKFLOW_V2010("wf10", false),
        WORKFLOW_V2013("wf13", false),
        PEOPLE_AND_GROUP_SETTINGS("pgs", false),
        PERMISSION_SETTING("ps", false),
        GROUP_SETTING("gs", false),
        NAVIGATION_NODE("nn", false),
        CURRENT_THEME("ct", false),
        GROUP_MANAGED_METADATA("gmmd", false),
        TERMSET_MANAGED_METADATA("tsmmd", false),
        TERM_MANAGED_METADATA("tmmd", false),
        EXTERNAL_CONTENT_TYPES("ect", false),
        PACKER("packer", true),
        /**
         * UNKNOWN's code "00" is an ordinary prefix too, so "00_x" parses to UNKNOWN through a
         * real match.
         */
        UNKNOWN("00", false),
        LIST_FILE_ITEM_VERSION("lfiv", false);

        private final String value;
        /**
         * True only for LIST_FILE_ITEM and PACKER.
         */
        private final boolean packer;

        MetaDataType(String value, boolean packer)
        {
            this.value = value;
            this.packer = packer;
        }

        public String getValue()
        {
            return value;
        }

        public boolean isPacker()
        {
            return packer;
        }

        /** "lt" with "Docs" gives "lt_Docs" (ItemTypeCode.prefixWithCode). */
        public String getNameWithPrefix(String name)
        {
            return value + "_" + name;
        }

        /** "doc" with LIST gives "doc.lt" (ItemTypeCode.appendCode). */
        public String getNameWithSuffix(String name)
        {
            return name + "." + value;
        }

        /** The whole part before the first "_" is compared, so "lfiv_x" gives LIST_FILE_ITEM_VERSION; else UNKNOWN. */
        public static MetaDataType parseMetaDataTypeByFileName(String name)
        {
            int index = name.indexOf("_");
            // indexOf returns -1 when there is no underscore and 0 when the underscore comes
            // first; both give UNKNOWN. Unlike the folder and file parsers, there is no marker
            // letter to check, and a null name throws NullPointerException.
            if (index <= 0)
                return UNKNOWN;
            String prefix = name.substring(0, index);
            for (MetaDataType type : values())
            {
                if (type.value.equals(prefix))
                    return type;
            }
            return UNKNOWN;
        }

        public static String removePrefix(String name)
        {
            // Removes up to the first underscore only, so "lt_Docs" gives "Docs" and "lt_a_b"
            // gives "a_b"; with no underscore the name is returned as is.
            int pos = name.indexOf("_");
            return pos >= 0 ? name.substring(pos + 1) : name;
        }
    }

    /**
     * Kinds of stored SharePoint file; the name() is what the backup entry keeps as its ext type. Joined for this build
     * from the renamed copy com.ixdaria.sharepoint.VersionFileType (same constants, codes and order), under the names
     * the 007/008 callers use.
     */
    public enum FileType
    {
        /**
         * Codes are stored with an "F" marker, so "02" becomes "F02". parseFolderTypeByFolderName
         * gives UNKNOWN for such names, because it expects the "D" marker.
         */
        RAW_FILE("01"),
        METADATA("02"),
        HISTORY_FILE("03"),
        UNKNOWN("00"),
        DEPENDENCY_LINK("04");

        private final String value;

        FileType(String value)
        {
            this.value = "F" + value;
        }

        public String getValue()
        {
            return value;
        }

        /** METADATA with "a.txt" gives "F02_a.txt" (VersionFileType.qualify). */
        public String getNameWithPrefix(String name)
        {
            return value + "_" + name;
        }

        /** Reads the part before the first "_", e.g. "F02_a.txt" gives METADATA; anything else gives UNKNOWN. */
        public static FileType parseFileTypeByFileName(String name)
        {
            // Requires the "F" marker and an underscore after at least one character; a null name
            // throws NullPointerException.
            if (name.startsWith("F"))
            {
                int pos = name.indexOf("_");
                if (pos > 0)
                {
                    String prefix = name.substring(0, pos);
                    for (FileType type : values())
                    {
                        if (type.value.equals(prefix))
                            return type;
                    }
                }
            }
            return UNKNOWN;
        }

        public static String removePrefix(String name)
        {
            // Strips through the first underscore only, the same way as the other removePrefix
            // methods, so "F02_a.txt" gives "a.txt".
            int pos = name.indexOf("_");
            return pos >= 0 ? name.substring(pos + 1) : name;
        }
    }
}
