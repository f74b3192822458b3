package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;

/**
 * This class is for defining an individual data source.
 * 
 * 
 */
public class SelectedSource extends AbstractSource {
    
    /**
     * Constructor of SelectedSource.
     * 
     */
    public SelectedSource() {
        // Builds a source with an empty path.
        this("");
    }
    
    /**
     * Constructor of SelectedSource specifying the source path.
     * 
     * @param path Full path.
     */
    public SelectedSource(String path) {
        super("com.ixdaria.obx.cxp.cloud.SelectedSource", path);
    }
    
    /**
     * Validate the namespace.
     * 
     * @exception SettingException Raise when namespace is not SelectedSource
     */
    public void validate() throws SettingException {
        // Only the exact namespace is accepted.
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.SelectedSource")) {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.SelectedSource");
        }
    }
    
    /**
     * Compares this object with another object
     * 
     * @param o The object to be compared
     * @return True if this object equals to the specified object. False otherwise.
     */
    public boolean equals(Object o) {
        if (!(o instanceof SelectedSource)) {
            return false;
        }
        // No extra fields are compared here; the path comparison, if any, comes from the parent
        // class.
        if (!super.equals(o)) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Get a string description of this object
     * 
     * @return String description
     */
    public String toString() {
        String s = "Selected Source: ";
        s += "Path = " + getPath();
        return s;
    }
    
    /**
     * Clone this source object.
     * 
     * @return Cloned source object.
     */
    public SelectedSource clone() {
        return clone(new SelectedSource());
    }
    
    /**
     * Clone this source object to the given source object.
     * 
     * @param source Destination object for cloning.
     * @return Cloned source object.
     * @exception RuntimeException If source parameter is not {@link SelectedSource}.
     */
    public SelectedSource clone(AbstractSource source) {
        if (source == null) {
            return clone();
        }
        // Any other AbstractSource subtype is rejected before copying.
        if (!(source instanceof SelectedSource)) {
            throw new RuntimeException("Incompatible type for cloning, SelectedSource object is required.");
        }
        super.clone(source);
        return (SelectedSource) source;
    }
    
}
