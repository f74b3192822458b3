/*
 * Lets an access info report whether its requests need custom addressing, which it derives from
 * its own settings.
 */
package com.ixdaria.afc.cloud;

public interface CustomAddressable {
    
    public boolean isCustomAddressing();
    
}
