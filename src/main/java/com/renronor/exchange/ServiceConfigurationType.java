/*
 * Three service-configuration types, with no NONE value.
 */
package com.renronor.exchange;

public enum ServiceConfigurationType {
    
    MAIL_TIPS,
    
    UNIFIED_MESSAGING_CONFIGURATION,
    
    PROTECTION_RULES
}
