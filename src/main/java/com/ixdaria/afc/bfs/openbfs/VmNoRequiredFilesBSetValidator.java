/*
 * A VM validator whose required list stays empty, so checkErrors never fails for missing files.
 */
package com.ixdaria.afc.bfs.openbfs;

public class VmNoRequiredFilesBSetValidator extends VmBSetValidator
{
	public VmNoRequiredFilesBSetValidator(ValidatorContext context) {
		super(context);
	}


	@Override
	protected void loadRequiredFiles() {
	}
}
