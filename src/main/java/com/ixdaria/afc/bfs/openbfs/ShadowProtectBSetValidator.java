package com.ixdaria.afc.bfs.openbfs;

/**
 * Validator of "ShadowProtect Bare Metal" backup sets (RemoteBDB.getValidator, 003 RemoteBdbIndex): the base file
 * validation with no type-specific checks, as the 006 afc.bfs.basic.BackupFileEntry that 006 BfsManager
 * uses for this type adds none.
 */
public class ShadowProtectBSetValidator extends BaseBSetValidator
{
	public ShadowProtectBSetValidator(ValidatorContext context)
	{
		super(context);
	}
}
