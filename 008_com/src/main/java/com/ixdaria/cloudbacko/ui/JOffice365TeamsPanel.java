/*
 * Hosts an HTML view of a Teams chat inside a Swing panel. The constructor first builds an inner
 * preview panel, then creates a JOffice365TeamsHtmlPanel, adds it to that panel and loads the
 * bundled index page on the JavaFX application thread. Later calls to loadContent hand a
 * RestoreFile and ItemSelectionFilter to the same HTML panel, also on the JavaFX thread. Failures
 * in either step are printed rather than thrown, so the panel may show without content.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JOffice365TeamsHtmlPanel;
import com.ixdaria.obx.core.profile.ItemSelectionFilter;
import com.sun.javafx.application.PlatformImpl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.MalformedURLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class JOffice365TeamsPanel
	extends JPanel
{
	JOffice365TeamsHtmlPanel htmlPanel;
	
	private final String teamsIndexPath = "/resources/teams/index.html";

	public JOffice365TeamsPanel(RestoreOption restoreOption, MainController mainController)
	{
		// initUi has to run first because it creates jTeamsChatPreviewPanel, which loadTeamsChat
		// adds the HTML panel to.
		initUi();
		
		try
		{
			loadTeamsChat(restoreOption, mainController);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void loadTeamsChat(RestoreOption restoreOption, MainController mainController)
	{
		htmlPanel = new JOffice365TeamsHtmlPanel(restoreOption, mainController);
		htmlPanel.setBackground(new Color(255, 255, 255));
		jTeamsChatPreviewPanel.add(htmlPanel, BorderLayout.CENTER);

		try
		{
			// runAndWait blocks the calling thread until the runnable has finished on the JavaFX
			// application thread, so the page load has been issued before the constructor returns.
			PlatformImpl.runAndWait(new Runnable() {
				public void run()
				{
					try
					{
						// The leading slash makes getResource resolve the path from the classpath
						// root, not from the anonymous Runnable's package.
						htmlPanel.loadURL(this.getClass().getResource(teamsIndexPath).toString());
					}
					catch (MalformedURLException ex)
					{
						Logger.getLogger(JOffice365TeamsPanel.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
			});
		}
		catch (Throwable th)
		{
			System.out.println("[JRestoreOffice365TreeItemPanel.doSelectTeamsChat] " + th.getMessage());
		}
	}
	
	public void loadContent(RestoreFile restoreFile, ItemSelectionFilter pathSetting)
	{
		try
		{
			// The reload runs on the JavaFX application thread and this call blocks until it is
			// done; any Throwable reaching the catch is only printed.
			PlatformImpl.runAndWait(new Runnable() {
				public void run()
				{
					htmlPanel.reload(restoreFile, pathSetting);
				}
			});
		}
		catch (Throwable th)
		{
			System.out.println("[JRestoreOffice365TreeItemPanel.loadContent] " + th.getMessage());
		}
	}
	
	private void initUi()
	{
		jTeamsChatPreviewPanel = new JPanel();
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		jTeamsChatPreviewPanel.setOpaque(false);
		jTeamsChatPreviewPanel.setLayout(new BorderLayout());
		this.add(jTeamsChatPreviewPanel, BorderLayout.CENTER);
	}
	
	private JPanel jTeamsChatPreviewPanel;
}
