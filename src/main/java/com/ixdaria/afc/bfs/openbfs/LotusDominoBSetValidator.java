package com.ixdaria.afc.bfs.openbfs;

/**
 * Validator of "Lotus Domino" backup sets (RemoteBDB.getValidator, 003 RemoteBdbIndex): the base file
 * validation with no type-specific checks, as the 006 afc.bfs.basic.SimpleFileBSetValidator that 006 BfsManager
 * uses for this type adds none.
 */
public class LotusDominoBSetValidator extends BaseBSetValidator
{
	public LotusDominoBSetValidator(ValidatorContext context)
	{
		super(context);
	}
}
