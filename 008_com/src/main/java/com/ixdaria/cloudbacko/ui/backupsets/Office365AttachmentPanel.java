/*
 * Offers a "download all attachments" step inside a site restore dialog, with the OK button
 * relabelled for downloading and Cancel relabelled as Close. OK starts a worker thread that builds
 * an Office365RestoreLocationBuilder from the owner's restore source and target and executes it.
 * The buttons stay disabled while it runs, and any error is shown in a message dialog. Help opens
 * a fixed help page.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.Office365RestoreLocationBuilder;
import com.ixdaria.cloudbacko.uicomponent.DeleteItemPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import javax.swing.JPanel;

public class Office365AttachmentPanel extends DeleteItemPanel implements HelpProvider
{
	/**
	 * Supplies the section colour, the restore source and target, and the custom-title flag that
	 * are read when the download starts.
	 */
	final SiteRestoreDialog owner;
	private WaitPanel downloadPanel;

	public Office365AttachmentPanel(SiteRestoreDialog owner, MainController mainController, JPanel previousPanel)
	{
		super(mainController);
		this.owner = owner;

		// owner is assigned before this call because buildLayout reads owner.sectionColor.
		initComponents();
		setContentPanel(previousPanel);
	}

	private void initComponents()
	{
		try
		{
			buildLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildLayout()
	{
		setSectionColor(owner.sectionColor);
		jHelpButton.setVisible(true);
		jOKButton.setButtonText(com.ixdaria.obx.core.ObxResources.resources.getMessage("MS365_DOWNLOAD_ALL_ATT"));
		jCancelButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.messageBundle.getMessage("CLOSE"));
		jDeleteItemTextLink.setVisible(false);

		downloadPanel = new WaitPanel(mainController);
	}

	protected void setButtonsEnabled4(boolean visable)
	{
		jOKButton.setEnabled(visable);
		jCancelButton.setEnabled(visable);
		jHelpButton.setEnabled(visable);
	}

	@Override
	protected void onEnter()
	{
		// The download runs on a new thread, so onEnter returns at once; the three buttons are
		// disabled for the whole run.
		new Thread()
		{
			@Override
			public void run()
			{
				setButtonsEnabled4(false);
			
				try
				{
					Office365RestoreLocationBuilder builder = new Office365RestoreLocationBuilder(mainController, owner.sectionColor, owner.restoreSource, owner.restoreTarget);
					
					// Replaces the builder's title only when the owner has not set its own.
					if (!owner.hasCustomTitle)
					{
						builder.setTitle(com.ixdaria.obx.core.ObxResources.resources.getMessage("MS365_DOWNLOAD_ALL_ATT"));
					}
					
					builder.execute();
					
				}
				catch(Throwable t)
				{
					// A failure shows the exception's message; the return still runs finally, so
					// the buttons are enabled again.
					MessageDialog.showDialog(mainController, owner.sectionColor, 0, t.getMessage());
					return;
				}
				finally
				{
					setButtonsEnabled4(true);
				}
			}
		}.start();
	}

	@Override
	protected void onEscape()
	{
		super.onEscape();
	}

	@Override
	protected void onHelpClick()
	{
		if(mainController == null)
		{
			return;
		}
		
		mainController.showHelp(getHelpPage(), getHexSectionColor());		
	}
	
	@Override
	public String getHelpPage()
	{
		return "Restore_Office365ExOnline.html";
	}

}
