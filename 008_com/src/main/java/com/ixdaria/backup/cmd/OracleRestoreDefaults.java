package com.ixdaria.backup.cmd;

/**
 * Kept with no members of its own. Everything it offers comes from RestoreBase.
 */
public class OracleRestoreDefaults extends RestoreBase
{
}
