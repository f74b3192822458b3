/*
 * Defines an exclusion form of the Microsoft 365 filter, and a nested form for standard mailbox
 * folders. Both only fix constructor arguments and tighten type checks on top of their parents.
 * Each public constructor chains to a protected one that passes a fully qualified class name and
 * the fixed flags false, false, true, false to the parent, with the id generated when none is
 * given. Equality, cloning and copying first require an instance of the same class or a subclass,
 * and then hand over to parent methods or overloads.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class M365ExcludeFilter extends M365Filter {
	/**
	 * Read once at class load. It is on when AbstractFilter.IS_DEBUG is set or the system property
	 * "com.ixdaria.obx.cxp.cloud.M365ExcludeFilter.debug" is "true" in any letter case. Changing the
	 * property later has no effect.
	 */
	public static final boolean debugMode = AbstractFilter.IS_DEBUG || "true".equalsIgnoreCase(System.getProperty(M365ExcludeFilter.class.getName() + ".debug"));
	
	/********************************** Start: IKey *****************************************/
	public M365ExcludeFilter() {
		// All arguments are null, yet the next constructor still supplies an id from generateID().
		this(null, null, null, null, null, null);
	}
	
	public M365ExcludeFilter (String excludeType, String periodUnit, String period, String name, String description, List<Pattern> patterns) {
		// Use the id-taking constructor instead to keep an existing id.
		this(generateID(), excludeType, periodUnit, period, name, description, patterns);
	}
	
	public M365ExcludeFilter(String id, String excludeType, String periodUnit, String period, 
			String name, String description, List<Pattern> patterns) {
		this("com.ixdaria.obx.cxp.cloud.M365ExcludeFilter", id, excludeType, periodUnit, period, name, description, patterns);
	}

	
	protected M365ExcludeFilter(String className, String id, String excludeType, String periodUnit, String period, 
			String name, String description, List<Pattern> patterns) {
		// Besides the class name, the four fixed booleans are the only values this class adds to
		// the parent call; every other argument passes through unchanged.
		super(className, id, excludeType, periodUnit, period, name, description, 
				false, false, true, false, patterns);
	}
	/********************************** End: IKey *****************************************/
	
	/********************************** Start: Debug *****************************************/
	protected String getClassName() {
		// This short name differs from the fully qualified name given to the parent constructor.
		return "M365ExcludeFilter";
	}
	
	protected boolean isDebug() {
		// Debug is on if either the class-load flag or the parent's own check says so; the flag is
		// tested first.
		return debugMode || super.isDebug();
	}
	/********************************** End: Debug *****************************************/
	
	/********************************** Start: equals *****************************************/
	public boolean equals(Object another) {
		// A plain M365Filter holding the same values is rejected here before the parent ever
		// compares fields.
		if (!(another instanceof M365ExcludeFilter)) {
			return false;
		}
		
		return super.equals(another);
	}
	/********************************** End: equals *****************************************/
	
	/********************************** Start: clone *****************************************/
	public M365ExcludeFilter clone() {
		// The blank instance from the no-arg constructor is handed to the inherited clone(target),
		// and its result is cast back to this type.
		M365ExcludeFilter clone = (M365ExcludeFilter) this.clone(new M365ExcludeFilter());
		
		return clone;
	}
	/********************************** End: clone *****************************************/
	
	/********************************** Start: CloudSettings *****************************************/
	public M365ExcludeFilter copy(IKey another) {
		// A null source gives a clone of this filter instead of an error.
		if (another == null) {
			return clone();
			
		} else if (!(another instanceof M365ExcludeFilter)) {
			throw new IllegalArgumentException("[M365ExcludeFilter.copy] Incompatible type, M365ExcludeFilter object is required.");
		}
		
		// The cast makes the call resolve to the most specific copy overload available for the
		// narrower type.
		return (M365ExcludeFilter) copy((M365ExcludeFilter) another);
	}
	/********************************** End: CloudSettings *****************************************/
	
	public static class MailboxStandardFolder extends M365Filter$MailboxStandardFolder {		
		/********************************** Start: IKey *****************************************/
		public MailboxStandardFolder() {
			this(null, null, null, null);
		}
		
		/**
		 * As in the outer class, the id comes from generateID() unless the id-taking constructor
		 * is used.
		 */
		public MailboxStandardFolder (String excludeType, String filterType, String periodUnit, List<ExchangeStandardFolder> folders) {
			this(generateID(), excludeType, filterType, periodUnit, folders);
		}
		
		public MailboxStandardFolder(String id, String excludeType, String filterType, String periodUnit,
				List<ExchangeStandardFolder> folders) {
			this("com.ixdaria.obx.cxp.cloud.M365ExcludeFilter$MailboxStandardFolder", id, excludeType, filterType, periodUnit);
			// Folders are set only after the protected constructor, which passes null in the last
			// parent argument, so a filter built through the protected constructor alone has no
			// folders set by this class.
			setSelectedFolders(folders);
		}
		
		protected MailboxStandardFolder(String className, String id, String excludeType, String filterType, String periodUnit) {
			// Same fixed flag sequence as the outer exclude filter.
			super(className, id, excludeType, filterType, periodUnit, false, false, true, false, null);
		}
		/********************************** End: IKey *****************************************/
		
		/********************************** Start: Debug *****************************************/
		protected String getClassName() {
			return "M365ExcludeFilter.MailboxStandardFolder";
		}
		
		protected boolean isDebug() {
			// DEBUG is not declared in this nested class, and this method does not read the outer
			// debugMode flag.
			return DEBUG || super.isDebug();
		}
		/********************************** End: Debug *****************************************/
		
		/********************************** Start: equals *****************************************/
		public boolean equals(Object another) {
			// Requires this nested type or a subclass before the parent compares fields.
			if (!(another instanceof MailboxStandardFolder)) {
				return false;
			}
			
			return super.equals(another);
		}
		/********************************** End: equals *****************************************/
		
		/********************************** Start: Clone *****************************************/
		public MailboxStandardFolder clone() {
			MailboxStandardFolder clone = (MailboxStandardFolder) this.clone(new MailboxStandardFolder());
			
			return clone;
		}
		/********************************** End: Clone *****************************************/
		
		/********************************** Start: copy *****************************************/
		public MailboxStandardFolder copy(IKey another) {
			if (another == null) {
				// A null source gives a clone instead of an error.
				return clone();
				
			} else if (!(another instanceof MailboxStandardFolder)) {
				throw new IllegalArgumentException("[M365ExcludeFilter.MailboxStandardFolder.copy] Incompatible type, M365ExcludeFilter.MailboxStandardFolder object is required.");
			}
			
			// The cast makes the call resolve to the most specific copy overload for the nested
			// type.
			return (MailboxStandardFolder) copy((MailboxStandardFolder) another);
		}
		/********************************** End: copy *****************************************/
	}
}
