/*
 * Six location-source constants; NONE comes first, so its ordinal is 0.
 */
package com.renronor.exchange;

public enum LocationSource {
    
    NONE,
    
    LOCATION_SERVICES,
    
    PHONEBOOK_SERVICES,
    
    DEVICE,
    
    CONTACT,
    
    RESOURCE
}
