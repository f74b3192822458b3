/*
 * Runs a console state machine whose entry state is an MfaState built from the project info, the
 * given last state and an option code; open creates and runs it in one call.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.State;
import com.ixdaria.backup.cmd.StateMachineRunner;

public class MfaController extends StateMachineRunner implements IEntity
{

	public static void open(ProjectInfo info, State lastState, String optionCode)
	{
		new MfaController(info, lastState, optionCode).run();
	}

	protected MfaController(ProjectInfo info, State lastState, String optionCode)
	{
		setEntryState(new MfaState(info, lastState, null, optionCode));
	}

}
