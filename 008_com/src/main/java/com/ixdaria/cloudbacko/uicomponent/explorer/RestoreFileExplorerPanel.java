/*
 * Explorer panel for restore files that plugs a CloudFileTreeExplorer model and a FileNodeRenderer
 * into the base panel, then places the explorer view in the view holder.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;

public class RestoreFileExplorerPanel extends BaseExplorerPanel2
{
	public RestoreFileExplorerPanel(MainController ui)
	{
		super(ui);
		initialize();
	}

	private void initialize()
	{
		// Layout errors are printed and swallowed, so the constructor still completes.
		try
		{
			initLayout();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected JTreeExplorer createTableModel()
	{
		return new CloudFileTreeExplorer(ui);
	}

	@Override
	protected BaseNodeRenderer createNodeRenderer()
	{
		return new FileNodeRenderer(this);
	}

	private void initLayout()
	{
		viewHolder.setView(explorerView);
	}
}
