package com.ixdaria.autoupdate;

/**
 * Declares no members.
 */
class UpdateBase
{
} // end of UpdateBase
