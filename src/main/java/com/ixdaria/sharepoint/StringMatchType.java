package com.ixdaria.sharepoint;

/**
 * Usable kinds lie strictly between DISABLE and COUNT, so keep COUNT last.
 */
public enum StringMatchType
{
  DISABLE,
  CONTAINS,
  EXACT,
  START_WITH,
  END_WITH,
  REGEX,
  COUNT/*It's just for the ordinal calculation*/;
    
}
