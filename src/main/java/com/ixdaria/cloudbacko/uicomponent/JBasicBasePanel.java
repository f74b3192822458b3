/*
 * A base Swing panel with a white background, a bottom navigation bar holding OK and Cancel border
 * buttons, and a center content panel that can be replaced. OK calls submit, which disables both
 * buttons, calls doEnter and then enables them again. Cancel calls doEscape. Both default actions
 * close the panel by asking the MainController to remove it, and do nothing when there is no
 * controller. The section color tints the bar, the buttons and the colored messages shown through
 * JMainPanel.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBasicBasePanel extends JPanel implements RestorePanel, MessageDisplay
{
	private JPanel contentPanel;
	/**
	 * Starts as BACKUP_SETS_SECTION_COLOR. setSectionColor ignores null, and getHexSectionColor
	 * and the colored messages both read this value.
	 */
	private Color sectionColor = BACKUP_SETS_SECTION_COLOR;

	protected JPanel jNavigationPanel;
	protected JPanel jNavigationButtonPanel;
	public JIxdariaBorderButton jOKButton;
	public JIxdariaBorderButton jCancelButton;

	public MainController mainController;

	public JBasicBasePanel()
	{
		super();
		init();
	}

	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JBasicBasePanel(com.ixdaria.cloudbacko.ui.UiContext uiContext)
	{
		// The context is cast to MainController, so a UiContext that is not a MainController makes
		// construction fail with a ClassCastException.
		this((MainController) uiContext);
	}

	public JBasicBasePanel(MainController mc)
	{
		// this() builds the navigation bar first and the controller is stored afterwards, so
		// mainController is still null while init runs.
		this();
		mainController = mc;
	}

	private void init()
	{
		try
		{
			buildNavigationPanel();
			addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildNavigationPanel()
	{
		jNavigationPanel = new JPanel();
		jNavigationButtonPanel = new JPanel();
		jOKButton = new JBasicBasePanel$1(this);
		jCancelButton = new JBasicBasePanel$2(this);

		setBackground(Color.WHITE);
		setLayout(new BorderLayout());
		setOpaque(true);

		jNavigationPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		jNavigationPanel.setLayout(new BorderLayout(20, 0));
		jNavigationPanel.setOpaque(true);

		// The negative side insets cancel the 10-pixel gap that FlowLayout also puts before the
		// first button and after the last one.
		jNavigationButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
		jNavigationButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
		jNavigationButtonPanel.setOpaque(false);

		jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
		jNavigationButtonPanel.add(jOKButton);
		jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
		jNavigationButtonPanel.add(jCancelButton);

		jNavigationPanel.add(jNavigationButtonPanel, BorderLayout.LINE_END);

		add(jNavigationPanel, BorderLayout.PAGE_END);
	}

	private void addListeners()
	{
		addMouseListener(new JBasicBasePanel$3(this));
	}

	public int getNavigationPanelHeight()
	{
		return (int) jNavigationPanel.getPreferredSize().getHeight();
	}

	public void setButtonsEnabled(boolean flag)
	{
		jOKButton.setEnabled(flag);
		jCancelButton.setEnabled(flag);
	}

	public void cancel()
	{
		doEscape();
	}

	public void doEscape()
	{
		closePanel();
	}

	public void submit()
	{
		// The buttons stay disabled while doEnter runs, so a second click cannot start it again;
		// the finally block enables them again even when doEnter throws.
		setButtonsEnabled(false);
		try
		{
			doEnter();
		}
		finally
		{
			setButtonsEnabled(true);
		}
	}

	public void doEnter()
	{
		closePanel();
	}

	protected void closePanel()
	{
		// With no controller nothing is removed, so OK and Cancel leave the panel on screen.
		if (mainController != null)
			mainController.removePanel(this);
	}

	@Override
	public MainController getMainController()
	{
		return mainController;
	}

	protected void resetButtons()
	{
		jOKButton.resetState();
		jCancelButton.resetState();
	}

	public void setCancelButtonText(String text)
	{
		jCancelButton.setButtonText(text);
	}

	protected synchronized JPanel getContentPanel()
	{
		return contentPanel;
	}

	public synchronized void setContentPanel(JPanel jContentPanel)
	{
		replaceContentPanel(this, jContentPanel);
	}

	/**
	 * Swaps the CENTER child of jpanel. Null arguments, or the same content panel again, are
	 * ignored. Any earlier content panel is removed first, then the new one is added, recorded in
	 * this object's contentPanel field, revalidated and repainted. The method shares this panel's
	 * lock with getContentPanel.
	 */
	protected synchronized void replaceContentPanel(JPanel jpanel, JPanel jContentPanel)
	{
		if (jpanel == null || jContentPanel == null)
		{
			return;
		}

		if (contentPanel != null)
		{
			if (jContentPanel == contentPanel)
			{
				return;
			}
			else
			{
				jpanel.remove(contentPanel);
			}
		}
		contentPanel = jContentPanel;
		jpanel.add(jContentPanel, BorderLayout.CENTER);
		jContentPanel.revalidate();
		jContentPanel.repaint();

		return;
	}

	public void setOKButtonText(String text)
	{
		jOKButton.setButtonText(text);
	}

	public Color getSectionColor()
	{
		return sectionColor;
	}

	public String getHexSectionColor()
	{
		return ColorUtil.toHexString(sectionColor);
	}

	public void setSectionColor(Color sectionColor)
	{
		if (sectionColor == null)
			return;

		this.sectionColor = sectionColor;

		jNavigationPanel.setBackground(sectionColor);
		// Only the navigation bar takes the color; the panel's own background stays white.
		jOKButton.setColor(sectionColor);
		jCancelButton.setColor(sectionColor);
	}

	@Override
	public void setVisible(boolean flag)
	{
		resetButtons();

		super.setVisible(flag);
	}

	@Override
	public void showMessage(int messageType, String message)
	{
		// The two-argument form shows a message that does not close on click.
		showMessage(messageType, message, false);
	}

	public void showMessage(int messageType, String message, boolean clickToClose)
	{
		JMainPanel.showColoredMessage(mainController, sectionColor, messageType, message, clickToClose);
	}
}
