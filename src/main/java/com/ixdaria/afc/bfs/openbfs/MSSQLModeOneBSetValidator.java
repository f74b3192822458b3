package com.ixdaria.afc.bfs.openbfs;

/**
 * Validator of "Microsoft SQL Server" sets in backup mode "1" (VSS) (RemoteBDB.getValidator, 003
 * RemoteBdbIndex). MSSQLBSetValidator already checks the VSS shape (the database files named by the component
 * descriptors, components.xml and writers.xml), so this mode takes its checks as they are.
 */
public class MSSQLModeOneBSetValidator extends MSSQLBSetValidator
{
	public MSSQLModeOneBSetValidator(ValidatorContext context)
	{
		super(context);
	}
}
