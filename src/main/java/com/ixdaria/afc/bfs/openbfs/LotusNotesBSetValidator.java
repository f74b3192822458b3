package com.ixdaria.afc.bfs.openbfs;

/**
 * Validator of "Lotus Notes" backup sets (RemoteBDB.getValidator, 003 RemoteBdbIndex): the base file
 * validation with no type-specific checks, as the 006 afc.bfs.basic.PlainFileBSetValidator that 006 BfsManager
 * uses for this type adds none.
 */
public class LotusNotesBSetValidator extends BaseBSetValidator
{
	public LotusNotesBSetValidator(ValidatorContext context)
	{
		super(context);
	}
}
