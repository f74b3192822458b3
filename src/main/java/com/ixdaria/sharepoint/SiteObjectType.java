/*
 * Classifies SharePoint folders by a code stored as a name prefix and, from the hidden flags,
 * builds the name lists used to spot hidden folders in paths. Each constant's code is its number
 * with "D" in front, and a prefixed name is the code, an underscore, then the name;
 * DEFAULT_ALL_FILES gives "D001_All Files". fromPrefixedCode and stripPrefix read such names back.
 * A static block runs after all constants exist and collects the hidden ones once into
 * unmodifiable lists, which the path tests then scan.
 */
package com.ixdaria.sharepoint;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public enum SiteObjectType
{
	// SharePoint Object Types
	
	DEFAULT_LISTS_LIBRARIES("101", "Lists and Libraries", ItemCategory.LIST, false),
	DEFAULT_WORKFLOWS("102", "Workflows", ItemCategory.WORKFLOW, false),
	DEFAULT_CONTENT_TYPES("103", "Content Types", ItemCategory.CONTENT_TYPE, false),
	DEFAULT_FIELDS("104", "Site Columns", ItemCategory.FIELD, false),
	DEFAULT_GROUPS("105", "Site Groups", ItemCategory.GROUP, false),
	DEFAULT_PERMISSIONS("106", "Permission Levels", ItemCategory.PERMISSION, false),
	DEFAULT_MANAGED_METADATA("201", "Managed Metadata", ItemCategory.MANAGED_METADATA, true),
	DEFAULT_EXTERNAL_CONTENT_TYPES("202", "External Content Types", ItemCategory.EXTERNAL_CONTENT_TYPES, true),
	DEFAULT_QUICK_LAUNCH("251", "Quick Launch", ItemCategory.QUICK_LAUNCH, false),
	DEFAULT_TOP_NAVIGATION_BAR("252", "Top Navigation Bar", ItemCategory.TOP_NAVIGATION_BAR, false),
	DEFAULT_CURRENT_THEME("253", "Current Theme", ItemCategory.CURRENT_THEME, false),
	DEFAULT_SUBSITES("801", "Subsites", ItemCategory.SITE, false),
	
	// General (SharePoint) object types mapping.
	
	SITE_COLLECTION("901", "", ItemCategory.SITE_COLLECTION, false),
	/**
	 * The general types have an empty display name, so their prefixed name is just the code and an
	 * underscore, e.g. "D902_".
	 */
	SITE("902", "", ItemCategory.SITE, false),
	RAW_FOLDER("903", "", ItemCategory.RAW_FOLDER, false),
	LIST("904", "", ItemCategory.LIST, false),
	MANAGED_METADATA("905", "", ItemCategory.MANAGED_METADATA, false),
	EXTERNAL_CONTENT_TYPES("906", "", ItemCategory.EXTERNAL_CONTENT_TYPES, false),
	WORKFLOW("907", "", ItemCategory.WORKFLOW, false),
	PERMISSION("908", "", ItemCategory.PERMISSION, false),
	GROUP("909", "", ItemCategory.GROUP, false),
	CONTENT_TYPE("910", "", ItemCategory.CONTENT_TYPE, false),
	FIELD("911", "", ItemCategory.FIELD, false),
	NAVIGATION_NODE("912", "", ItemCategory.NAVIGATION_NODE, false),
	/**
	 * LIST_FOLDER_ITEM and LIST_ITEM share ItemCategory.LIST with LIST and
	 * DEFAULT_LISTS_LIBRARIES, so the category alone cannot tell these apart.
	 */
	LIST_FOLDER_ITEM("913", "", ItemCategory.LIST, false),
	LIST_ITEM("914", "", ItemCategory.LIST, false),
	
	UNCLASSIFY_FOLDER("006", "", ItemCategory.UNCLASSIFY_FOLDER, false),
	
	/**
	 * NON_ACCESSIBLE_FOLDER and the three hidden defaults below all use ItemCategory.HIDDEN.
	 */
	NON_ACCESSIBLE_FOLDER("005", "", ItemCategory.HIDDEN, true),
	DEFAULT_HIDDEN_CONTENT_TYPES("004", "Hidden Content Types", ItemCategory.HIDDEN, true),
	DEFAULT_HIDDEN_FIELDS("003", "Hidden Site Columns", ItemCategory.HIDDEN, true),
	DEFAULT_HIDDEN_LISTS_LIBRARIES("002", "Hidden Lists and Libraries", ItemCategory.HIDDEN, true),
	
	DEFAULT_ALL_FILES("001", "All Files", ItemCategory.ALL_FILES, true),
	UNKNOWN("000", "Unknown", ItemCategory.UNKNOWN, true),
	
	/**
	 * The three meta types are hidden, so they appear in hiddenNames, but isMetaFolder keeps them
	 * out of filteredNames.
	 */
	META_FOLDER("915", "", ItemCategory.RAW_FOLDER, true),
	
	META_HIDDEN_FOLDER("916", "", ItemCategory.RAW_FOLDER, true),
	
	DEPENDENCY_LINK("917", "", ItemCategory.RAW_FOLDER, true);
	
	/**
	 * Returns a copy of all enumeration elements as array to prevent modification
	 * @return an array of all {@link SiteObjectType} elements
	 */
	public static SiteObjectType[] getAll()
	{
		return values().clone();
	}
	
	private final String code;
	
	private final String displayName;
	private final ItemCategory category;
	private final boolean hidden;
	
	SiteObjectType(String code, String displayName, ItemCategory category, boolean hidden)
	{
		// The stored code includes the "D", so "101" becomes "D101"; every prefix and lookup uses
		// this form.
		this.code = "D" + code;
		this.displayName = displayName;
		this.category = category;
		this.hidden = hidden;
	}
	
	public String getCode()
	{
		return this.code;
	}
	
	public String getDisplayName()
	{
		return this.displayName;
	}
	
	public ItemCategory getCategory()
	{
		return this.category;
	}
	
	public boolean isHidden()
	{
		return this.hidden;
	}
	
	public String getPrefixedName()
	{
		return prefix(this.displayName);
	}
	
	public String prefix(String name)
	{
		return buildPrefixed(name, this);
	}
	
	public static SiteObjectType fromPrefixedCode(String name)
	{
		// must start with "D"; otherwise unknown
		
		if (! name.startsWith("D"))
		{
			// A name not starting with "D" is rejected before the underscore search, so
			// "lt_report" gives UNKNOWN.
			return UNKNOWN;
		}
		
		// look for the prefix_

		int index = name.indexOf("_");
		
		if (index <= 0)
		{
			return UNKNOWN;
		}
		
		// The prefix up to the first underscore, "D" included, is compared with each code.
		// "D101_Lists" yields DEFAULT_LISTS_LIBRARIES, while "D999_x" falls through to UNKNOWN.
		String prefix = name.substring(0, index);
		
		for (SiteObjectType type : SiteObjectType.getAll())
		{
			if (type.getCode().equals(prefix))
			{
				return type;
			}
		}
		
		return UNKNOWN;
	}
	
	private static String buildPrefixed(String name, SiteObjectType metaType)
	{
		return metaType.getCode() + "_" + name;
	}
	
	public static String stripPrefix(String prefixedName)
	{
		int pos = prefixedName.indexOf("_");
		
		if (pos >= 0)
		{
			return prefixedName.substring(pos + 1);
		}
		else
		{
			return prefixedName;
		}
	}
	
	private static final List hiddenTypes;
	private static final List hiddenNames;
	
	// Same as hiddenNames, but exclude meta folder names.
	// The difference between this value and hidden names is whether meta folder names 
	// should be filtered out or not.  
	private static final List filteredNames;
	
	static
	{
		List typeList = new LinkedList();
		List stringList = new LinkedList();
		List stringList2 = new LinkedList();
		
		// Eleven constants are hidden. All of them go into typeList and stringList, and the eight
		// that are not meta folders also go into stringList2.
		for (SiteObjectType metaType : getAll())
		{
			if (metaType.isHidden())
			{
				typeList.add(metaType);
				
				String prefixedName = metaType.getPrefixedName();
				stringList.add(prefixedName);
				
				// Hidden folders are not filtered if and only if it is meta folders.
				if (! isMetaFolder(metaType))
				{
					stringList2.add(prefixedName);					
				}				
			}
		}
		
		// The lists are built once and wrapped as unmodifiable, so callers of getHiddenTypes
		// cannot change them.
		hiddenTypes = Collections.unmodifiableList(typeList);
		hiddenNames = Collections.unmodifiableList(stringList);
		filteredNames = Collections.unmodifiableList(stringList2);
	}
	
	public static List getHiddenTypes()
	{
		return hiddenTypes;
	}
	
	public static boolean isMetaFolder(SiteObjectType jcType)
	{
		return META_FOLDER == jcType
			|| META_HIDDEN_FOLDER == jcType
			|| DEPENDENCY_LINK == jcType;
	}
	
	public static boolean containsFilteredName(String path)
	{
		for (Iterator iter = filteredNames.iterator(); iter.hasNext(); )
		{
			String name = (String) iter.next();
			
			// This is a plain substring test on "/" plus the prefixed name, so it matches at any
			// depth and also when the segment continues past the name. For empty-named types such
			// as "D005_", any segment that begins with the code matches.
			if (path.contains("/" + name))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Same test as containsFilteredName but over hiddenNames, so paths through meta folders such
	 * as "/D915_" count as hidden here.
	 */
	public static boolean containsHiddenName(String path)
	{
		for (Iterator iter = hiddenNames.iterator(); iter.hasNext(); )
		{
			String name = (String) iter.next();
			if (path.contains("/" + name))
			{	
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean containsMetaFolder(String path)
	{
		// META_FOLDER has an empty display name, so this searches for "/D915_" and any segment
		// starting with that code counts.
		String metaFolder = "/" + META_FOLDER.getPrefixedName();
		return path.contains(metaFolder);
	}
	
	public static boolean containsAllFiles(String path)
	{
		// Searches for "/D001_All Files" anywhere in the path, including as the start of a longer
		// segment.
		String allFilesFolder = "/" + DEFAULT_ALL_FILES.getPrefixedName();
		return path.contains(allFilesFolder);
	}
}
