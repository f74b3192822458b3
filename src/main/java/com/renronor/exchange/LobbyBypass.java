/*
 * Declares three fixed lobby-bypass choices; NONE is last, at ordinal 2.
 */
package com.renronor.exchange;

public enum LobbyBypass {
    
    DISABLED,
    
    ENABLED_FOR_GATEWAY_PARTICIPANTS,
    
    NONE
}
