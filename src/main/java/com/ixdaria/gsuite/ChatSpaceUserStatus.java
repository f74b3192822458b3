package com.ixdaria.gsuite;

/**
 * Reasons a chat space is left out of the space listing.
 */
public 
enum ChatSpaceUserStatus
{
  NON_HUMAN_USER, // Have non-human user
  EXTERNAL_OR_DELETED_USER, // Have external or deleted user
  ONLY_CURRENT_USER // No other member
}
