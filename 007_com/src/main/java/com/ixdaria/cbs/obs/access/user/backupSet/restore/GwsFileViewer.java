/*
 * Configures the read-only "view" variant of the Google Workspace restore source listing. Besides
 * the singleton and the "view" operation, it picks the right-hand button row. That row depends on
 * whether the source-type page was skipped and whether help buttons are wanted.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;

public class GwsFileViewer extends ListGwsRestoreSource
{
	private static final GwsFileViewer instance = new GwsFileViewer();

	/**
	 * Button rows for the normal flow, with and without Help; each starts with Prev.
	 */
	private static final ButtonInfo[] fullButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevNextCancelButtons),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelButtons),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpButton) };

	private static final ButtonInfo[] buttonsWithoutHelp = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevNextCancelButtons),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelButtons) };

	/**
	 * Rows used when the source-type page is skipped; they hold only Cancel, plus Help when
	 * requested.
	 */
	private static final ButtonInfo[] skipPageButtonsWithHelp = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelButtons),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpButton) };

	private static final ButtonInfo[] skipPageButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelButtons) };

	@Override
	protected void setButtons(MS365GwsRestoreFileBean aBean, boolean addHelpButtons)
	{
		if (aBean.isSkipSourceTypePage())
			aBean.setRightButtons(addHelpButtons ? skipPageButtonsWithHelp : skipPageButtons);
		else
			aBean.setRightButtons(addHelpButtons ? fullButtons : buttonsWithoutHelp);
	}
	
	@Override
	protected GwsFileViewer getSelf()
	{
		return instance;
	}
	
	@Override
	protected String getOperation()
	{
		return "view";
	}
	
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}
