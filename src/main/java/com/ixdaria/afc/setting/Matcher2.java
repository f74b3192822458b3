/*
 * Single-method contract for testing one MatchCriteria against the implementing object.
 */
package com.ixdaria.afc.setting;

public interface Matcher2
{
    boolean isMatch(MatchCriteria criteria);
}
