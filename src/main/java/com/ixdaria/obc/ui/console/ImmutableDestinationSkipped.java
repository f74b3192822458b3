/*
 * Console menu state that lists, per backup set, the immutable destinations that will be skipped
 * and asks whether to continue the data integrity check. Choosing Yes hands control back to the
 * previous state. The quit item prints a message and ends the process.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.Result;
import com.ixdaria.backup.cmd.State;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImmutableDestinationSkipped extends ConsoleState implements IEntity
{
	/**
	 * Insertion order keeps the menu keys listed as 1 then 2.
	 */
	private Map<String, MenuItem> mMenuSelections = new LinkedHashMap();
	private Map<String, ArrayList<String>> mImmutableSkippedDestName;

	public ImmutableDestinationSkipped(ProjectInfo pi, State backState, Map<String, ArrayList<String>> mlSkippedDestNames)
	{
		super(pi, (ConsoleState) backState);
		this.mImmutableSkippedDestName = mlSkippedDestNames;
	}

	@Override
	protected void buildMenu()
	{
		// Item 1 leads to previousState and item 2 quits; each run rebuilds the menu, which
		// replaces the same keys.
		int index = 1;
		mMenuSelections.put(String.valueOf(index++), new MenuItem("Yes", previousState, new Result(this)));

		mMenuSelections.put(String.valueOf(index++), new QuitMenuItem(new Result(this))
		{
			@Override
			protected void prepare()
			{
				System.out.println("Exit Configurator Utility");
				// Ends the JVM with status 0 at once, so nothing after this menu choice runs.
				System.exit(0);
			}
		});
		MenuRunner.applyResultsToState(this, mMenuSelections);
	}

	@Override
	public String getName()
	{
		return "ImmutableDestinationSkipped";
	}

	@Override
	public Result runAction()
	{
		buildMenu();

		// The header and the list print only when at least one backup set has skipped
		// destinations; the question is asked either way.
		if (!mImmutableSkippedDestName.isEmpty())
		{
			System.out.println("------------------------------");
			System.out.println("Immutable destination will be skipped.");
			for (Map.Entry<String, ArrayList<String>> entry : mImmutableSkippedDestName.entrySet())
			{
				String backupSetName = entry.getKey();
				System.out.println("Backup Set: " + backupSetName + ", Destination: " + ListUtil.join(entry.getValue()));
			}
		}
		return MenuRunner.runMenu(mMenuSelections, "Continue data integrity check?");
	}
}
