package com.ixdaria.afc.setting;

/**
 * <br>
 * Criteria for matching a key
 */
public interface MatchCriteria
{

}
