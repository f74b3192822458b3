/*
 * Seventy-five time-zone constants with no NONE sentinel, so there is no constant for an unset
 * zone.
 */
package com.renronor.exchange;

/**
 * values() returns the zones in this declaration order, from UTC at ordinal 0 to SYDNEY at 74,
 * which is not alphabetical.
 */
public enum StandardTimeZone {
    
    /**
     * UTC and GMT are separate constants, so equals and switch treat them as distinct values.
     */
    UTC,
    
    GMT,
    
    LISBON,
    
    PARIS,
    
    BERLIN,
    
    EASTERN_EUROPE,
    
    PRAGUE,
    
    ATHENS,
    
    BRASILIA,
    
    ATLANTIC_CANADA,
    
    EASTERN,
    
    CENTRAL,
    
    MOUNTAIN,
    
    PACIFIC,
    
    ALASKA,
    
    HAWAII,
    
    MIDWAY_ISLAND,
    
    WELLINGTON,
    
    BRISBANE,
    
    ADELAIDE,
    
    TOKYO,
    
    HONG_KONG,
    
    BANGKOK,
    
    BOMBAY,
    
    ABU_DHABI,
    
    TEHRAN,
    
    BAGHDAD,
    
    ISRAEL,
    
    NEWFOUNDLAND,
    
    AZORES,
    
    MID_ATLANTIC,
    
    MONROVIA,
    
    BUENOS_AIRES,
    
    CARACAS,
    
    INDIANA,
    
    BOGOTA,
    
    SASKATCHEWAN,
    
    MEXICO_CITY,
    
    ARIZONA,
    
    ENIWETOK,
    
    FIJI,
    
    MAGADAN,
    
    HOBART,
    
    GUAM,
    
    DARWIN,
    
    BEIJING,
    
    ALMATY,
    
    ISLAMABAD,
    
    KABUL,
    
    CAIRO,
    
    HARARE,
    
    MOSCOW,
    
    CAPE_VERDE,
    
    CAUCASUS,
    
    CENTRAL_AMERICA,
    
    EAST_AFRICA,
    
    EKATERINBURG,
    
    HELSINKI,
    
    GREENLAND,
    
    RANGOON,
    
    NEPAL,
    
    IRKUTSK,
    
    KRASNOYARSK,
    
    SANTIAGO,
    
    SRI_LANKA,
    
    TONGA,
    
    VLADIVOSTOK,
    
    WEST_CENTRAL_AFRICA,
    
    YAKUTSK,
    
    DHAKA,
    
    SEOUL,
    
    PERTH,
    
    ARAB,
    
    TAIPEI,
    
    /**
     * SYDNEY is the last constant; appending new zones after it keeps every existing ordinal
     * unchanged.
     */
    SYDNEY
}
