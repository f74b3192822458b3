/*
 * Three protocol-type constants, with no NONE value.
 */
package com.renronor.exchange;

public enum ProtocolType {
    
    EXCHANGE,
    
    EXCHANGE_PROXY,
    
    WEB
}
