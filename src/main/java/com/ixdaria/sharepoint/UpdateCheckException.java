/*
 * Checked AutoUpdateException subtype with no message; catching it also catches NoUpdateException.
 */
package com.ixdaria.sharepoint;

public class UpdateCheckException extends AutoUpdateException {
    
}
