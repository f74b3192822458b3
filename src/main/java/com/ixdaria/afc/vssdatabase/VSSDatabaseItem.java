package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.util.FileUtil;

/**
 * The VSSDatabaseItem model is the base of components and files,
 * holding the attributes that are common to both.
 */
public class VSSDatabaseItem 
{
	
	// Private member variables
	
	/** The item name */
	protected String itemName;
	
	/** Logical container which an item belongs to */
	protected String ownerName;
	
	/**
	 * Stays as given to the constructor; nothing in this class changes it.
	 */
	protected String sourceName;

	// Constructor
	
	/**
	 * Constructor
	 * @param ownerName The owner name
	 * @param sourceName The source (Virtual) name
	 * @param name The item name
	 */
	public VSSDatabaseItem(String ownerName, String sourceName, String name) {
		this.ownerName = ownerName;
		this.itemName = name;
		this.sourceName = sourceName;
	}
	
	// Accessors & Mutators
	
	/**
	 * Get the item name
	 * @return The item name
	 */
	public String getItemName() {
		return this.itemName;
	}
	
	/**
	 * Get the owner name
	 * @return The owner name
	 */
	public String getOwnerName() {
		return this.ownerName;
	}
	
	/**
	 * Is this item active?
	 * @return True if active, False otherwise
	 */
	public boolean isActive() {
		return "ACTIVE".equals(this.getStatus());
	}
	
	/**
	 * Is this item passive?
	 * @return True if passive, False otherwise
	 */
	public boolean isPassive() {
		return "PASSIVE".equals(this.getStatus());
	}
	
	/**
	 * Get the item status
	 * @return The item status
	 */
	public String getStatus() {
		// Always "ACTIVE" here, so isPassive is false unless a subclass overrides getStatus.
		return "ACTIVE";
	}
	
	/**
	 * Check if two object is equal
	 * @param o Another object
	 * @return True if equal, False otherwise
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof VSSDatabaseItem) {
			VSSDatabaseItem vssDatabase = (VSSDatabaseItem) o;
			// Throws NullPointerException when this item's name is null.
			return this.itemName.equals(vssDatabase.itemName);
		}
		return false;
	}
	
	/**
	 * Returns the value given as the constructor's second argument.
	 */
	public String getSource() {
		return this.sourceName;
	}

	/**
	 *  Set the owner name
	 * @param ownerName The owner name
	 */
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	
	/**
	 * Get the display name of the VSSDatabaseItem.
	 * 
	 * @return The display name
	 */
	public String getDisplayName() {
		return FileUtil.getName(getItemPath());
	}
	
	/**
	 * Returns the item name; getDisplayName builds on it, so overriding this changes the display
	 * name.
	 */
	public String getItemPath() {
		return this.itemName;
	}
}
