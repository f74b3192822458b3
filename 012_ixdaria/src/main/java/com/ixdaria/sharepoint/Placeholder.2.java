package com.ixdaria.sharepoint;

/**
 * Has no members or behaviour.
 */
class Placeholder
{
}
