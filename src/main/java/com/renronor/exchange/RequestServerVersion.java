/*
 * Eight server-version constants; compareTo follows declaration order, so later-declared ones rank
 * higher and a new one must be inserted in its place.
 */
package com.renronor.exchange;

public enum RequestServerVersion {
    
    EXCHANGE_2007,
    
    EXCHANGE_2007_SP1,
    
    EXCHANGE_2010,
    
    EXCHANGE_2010_SP1,
    
    EXCHANGE_2010_SP2,
    
    EXCHANGE_2013,
    
    EXCHANGE_2013_SP1,
    
    EXCHANGE_2016
}
