/*
 * Builds the login popup: a language selector row on top, and a 500 by 500 panel centred beneath
 * it that holds the logo, the caller's content panel and the inherited navigation buttons. The
 * background behind it is either a flat colour or a tiled image taken from the owning JLoginPanel.
 * The constructor runs jbInit before setContentPanel, because the content is placed into
 * jBasePanel, which jbInit creates. onOk and onDelete each run on a new thread that disables the
 * login panel's controls, calls into JLoginPanel and re-enables the controls in finally. Choosing
 * a language applies it, refreshes the texts and saves it in the user profile.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.core.ScheduleSettings2;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.ColorUtil;

class JLoginPanel$JPopupPanel extends JSectionPopupBasePanel
{
	private JPanel jLanguagePanel;
	
    private JPanel jCenterAlignPanel; // To align to center
    private JPanel jBasePanel; // Holds the logo and the navigation panel
	private JLabel jLogoLabel;
	
    private JIxdariaComboBox languageComboBox;
    /**
     * Filled from ColorUtil.getLanguages; when null or empty, the combo box is left without a
     * model.
     */
    private ComboItem languages[];
	
	private final JLoginPanel loginPanel;
	
	public JLoginPanel$JPopupPanel(JLoginPanel jloginpanel, UiContext uicontext, JPanel jpanel)
	{
		// Assigned before the super call so that any overridden method reached from the superclass
		// constructor already sees loginPanel.
		loginPanel = jloginpanel;
		super(uicontext);
		
		try
		{
			jbInit();
		}
		catch(Exception exception)
		{
			// A failure here is only printed, so construction carries on and setContentPanel may
			// then see a null jBasePanel.
			exception.printStackTrace();
		}
		setContentPanel(jpanel);
	}
	
	public final void setSectionColor(Color color)
	{
		// A null colour is ignored, leaving both the section colour and the background unchanged.
		if(color == null)
		{
			return;
		} else
		{
			super.setSectionColor(color);
			setBackground(color);
			return;
		}
	}
	
	private void jbInit() throws Exception
	{
		// Starts from an empty panel so the layout below is the only content.
		removeAll();
		
        jLanguagePanel = new JPanel();
        jLanguagePanel.setOpaque(false);
        jLanguagePanel.setLayout(new BorderLayout());
        languageComboBox = new JIxdariaComboBox();
        jLanguagePanel.add(languageComboBox, BorderLayout.EAST);
        this.add(jLanguagePanel, BorderLayout.NORTH);		
		
        jCenterAlignPanel = new JPanel();
        jCenterAlignPanel.setOpaque(false);
        jCenterAlignPanel.setLayout(new GridBagLayout());
		
		jLogoLabel = new JLabel();
		jLogoLabel.setIcon(ThemeColors.getLogoIcon());
        jLogoLabel.setBorder(BorderFactory.createEmptyBorder(40, 50, 0, 50));
		
		jBasePanel = new JPanel()
		{
			private static Dimension fixedSize()
			{
				return new Dimension(500, 500);
			}
			
			public Dimension getMaximumSize()
			{
				return fixedSize();
			}
			
			public Dimension getMinimumSize()
			{
				return fixedSize();
			}
			
			public Dimension getPreferredSize()
			{
				return fixedSize();
			}
		};
		
		jBasePanel.setLayout(new BorderLayout());
		// jBasePanel is opaque with its own colour, while the wrapper panels are non-opaque so the
		// painted mask shows around it.
		jBasePanel.setBackground(JLoginPanel.BACKGROUND_COLOR);
		jBasePanel.add(jLogoLabel, BorderLayout.NORTH);
		// jNavigationPanel is inherited and holds the OK, cancel, help and advanced buttons that
		// are configured further down.
		jBasePanel.add(jNavigationPanel, BorderLayout.SOUTH);
		
		GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.VERTICAL;
        c.weightx = 1;
        c.weighty = 1;
        jCenterAlignPanel.add(jBasePanel, c);
		
		this.add(jCenterAlignPanel, BorderLayout.CENTER);
		
		setSectionColor(JLoginPanel.SECTION_COLOR);
		cancelButton.setVisible(false);
		helpButton.setVisible(false);
		advancedButton.setText2(Messages.bundle.getMessage("SHOW_ADVANCED_OPTION"));
		advancedButton.setTextColor(Color.WHITE);
		
		ScheduleSettings2 scheduleSettings = ColorUtil.getScheduleSettings();
        boolean isCBES = scheduleSettings != null && scheduleSettings.isCbes();
        // The language row is hidden only when schedule settings exist and report isCbes.
        jLanguagePanel.setVisible(!isCBES);
		
        languages = ColorUtil.getLanguages();
		
        if(languages != null && languages.length > 0)
        {
            languageComboBox.setFont(new Font("Dialog", Font.PLAIN, 14));
            languageComboBox.setModel(new DefaultComboBoxModel(languages));
            String language = Messages.getLanguage();
            // If the current language is not in the list, the index is negative and the combo box
            // keeps its default selection.
            int currentIndex = ComboItem.indexOf(languages, language);
            if(currentIndex >= 0)
            {
				languageComboBox.setSelectedIndex(currentIndex);
            }
        }		
		
        // The listener is added after the initial selection so that setting the current language
        // does not trigger applyLanguage.
        languageComboBox.addItemListener(new ItemListener()
        {
            public final void itemStateChanged(ItemEvent itemevent)
            {
                Object item;
                // 1 is ItemEvent.SELECTED; the deselect event fired for the previous item is
                // ignored, so each change applies exactly one language.
                if(itemevent.getStateChange() != 1)
                {
                    return;
                }
                item = itemevent.getItem();
                if(item instanceof ComboItem)
                {
                    applyLanguage(JLoginPanel$JPopupPanel.this, ((ComboItem) item).getValue());
                }
            }
        });		
		
        jCenterAlignPanel.addComponentListener(new ComponentAdapter()
        {
            public final void componentResized(ComponentEvent componentevent)
            {
                // Right-aligns the selector against a centred band 830 pixels wide; for example, a
                // width of 1030 gives (1030 - 830) / 2 = 100 pixels of right inset.
                int preferSideGap = (JLoginPanel$JPopupPanel.this.getWidth() - 830) / 2;
                jLanguagePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 30, preferSideGap));
            }
        });		
	}
	
	public final void updateButtonTexts()
	{
		okButton.setText2(Messages.bundle.getMessage("OK"));
		cancelButton.setText2(Messages.bundle.getMessage("CANCEL"));
		advancedButton.setText2(Messages.bundle.getMessage("SHOW_ADVANCED_OPTION"));
	}	
	
	protected final synchronized void setContentPanel(JPanel jpanel)
	{
		// jBasePanel must already exist, which is why the constructor calls this only after
		// jbInit.
		super.replaceContent(jBasePanel, jpanel);
	}	
	
	protected void paintComponent(Graphics g)
	{
		// paintMask changes the graphics colour, so the caller's colour is restored before the
		// superclass paints.
		Color color = g.getColor();
		paintMask(g);
		g.setColor(color);
		super.paintComponent(g);
	}	
	
	// Fills the background, or tiles the login panel's background image over it
	protected final void paintMask(Graphics g)
	{
		int x = getWidth();
		int y = getHeight();		
		if(JLoginPanel.backgroundImageOf(loginPanel) == null)
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, x, y);
		} else
		{
			// Widths and heights are read with this panel as observer, so a repaint follows once
			// the image finishes loading.
			int background_width = JLoginPanel.backgroundImageOf(loginPanel).getWidth(this);
			int background_height = JLoginPanel.backgroundImageOf(loginPanel).getHeight(this);
			// An image that is not yet loaded reports zero or negative sizes; nothing is painted
			// rather than looping forever.
			if(background_width <= 0 || background_height <= 0)
			{
				return;
			}
			// Tiles from the top-left corner; a 100 by 80 image on a 250 by 170 panel is drawn at
			// x 0, 100, 200 and y 0, 80, 160, which gives nine draws with the edges clipped.
			for(int x_index = 0; x_index < x; x_index += background_width)
			{
				for(int y_index = 0; y_index < y; y_index += background_height)
				{
					g.drawImage(JLoginPanel.backgroundImageOf(loginPanel), x_index, y_index, background_width, background_height, this);
				}
			}
		}
	}

	protected final void setNavigationVisible(boolean flag)
	{
		jNavigationPanel.setVisible(flag);
		if(flag)
		{
			jBasePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		} else
		{
			// When the buttons are hidden, a 70 pixel bottom inset keeps the logo and content from
			// dropping to the bottom edge.
			jBasePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 70, 0));
		}
	}
	
	protected final void setAdvancedVisible(boolean flag)
	{
		advancedButton.setVisible(flag);
	}	

	protected final boolean isOkEnabled()
	{
		return okButton.isEnabled();
	}	

	protected final void setOkEnabled(boolean flag)
	{
		okButton.setEnabled(flag);
	}	
	
	protected final void setControlsEnabled(boolean flag)
	{
		// On step 2, OK stays disabled while the registration input is invalid, even when flag is
		// true; on other steps it follows flag.
		okButton.setEnabled(flag && (loginPanel.currentStep != 2 || JLoginPanel.registrationPanelOf(loginPanel).isInputValid()));
		cancelButton.setEnabled(flag);
		advancedButton.setEnabled(flag);
		languageComboBox.setEnabled(flag);
	}	
	
	protected final void onOk()
	{
		// Runs off the calling thread so that the step change does not block the key or click
		// handler that triggered it.
		Thread thread = new Thread()
		{
			public final void run()
			{
				getLoginPanel(JLoginPanel$JPopupPanel.this).setControlsEnabled(false);
				try
				{
					getLoginPanel(JLoginPanel$JPopupPanel.this).goToStep(getLoginPanel(JLoginPanel$JPopupPanel.this).currentStep + 1);
				}
				catch(IOException ioexception)
				{
					// On an I/O failure, the message is shown, the server settings item is
					// revealed and onOk is started again on a fresh thread.
					JMainPanel.showMessagePanel(getOwnerFrame(JLoginPanel$JPopupPanel.this), JLoginPanel.SECTION_COLOR, 0, ioexception.getMessage(), true);
					getLoginPanel(JLoginPanel$JPopupPanel.this).showServerSettingsItem(true);
					onOk();
				}
				catch(Throwable throwable)
				{
					JMainPanel.showColoredMessage(getOwnerFrameForError(JLoginPanel$JPopupPanel.this), JLoginPanel.SECTION_COLOR, 0, throwable.getMessage());
				}
				finally
				{
					// Runs after either catch, so the controls come back even after an error;
					// setControlsEnabled is the login panel's, not this popup's.
					getLoginPanel(JLoginPanel$JPopupPanel.this).setControlsEnabled(true);
				}
			}
		};
		thread.start();
	}
	
	protected final void onDelete()
	{
		Thread thread = new Thread()
		{
			public final void run()
			{
				getLoginPanel(JLoginPanel$JPopupPanel.this).setControlsEnabled(false);
				try
				{
					getLoginPanel(JLoginPanel$JPopupPanel.this).showServerSettingsItem(false);
				}
				catch(Throwable throwable)
				{
					JMainPanel.showColoredMessage(getOwnerFrameForCancel(JLoginPanel$JPopupPanel.this), JLoginPanel.SECTION_COLOR, 0, throwable.getMessage());
				}
				finally
				{
					getLoginPanel(JLoginPanel$JPopupPanel.this).setControlsEnabled(true);
				}
			}
		};
		thread.start();
	}

	static void applyLanguage(JLoginPanel$JPopupPanel jloginpopuppanel, String s)
	{
		// The new language is applied before the texts are refreshed, so refreshTexts and
		// refreshTitle read the new bundle.
		ColorUtil.setLanguage(s);
		
		if(jloginpopuppanel.listener instanceof JMainFrame)
        {
            ((JMainFrame)jloginpopuppanel.listener).refreshTitle();
        }
        jloginpopuppanel.loginPanel.refreshTexts();
        ProjectInfo projectInfo = AppContext.getProjectInfo();
        UserProfile userProfile = projectInfo == null ? null : projectInfo.getProfile();
        // Throws only after the texts have changed, so the UI shows the new language even though
        // it is not saved.
        if(userProfile == null)
        {
            throw new RuntimeException("[JLoginPanel.JLoginPopupPanel.doLanguageSelected] UserProfile cannot be null.");
        }
        userProfile.setLanguage(s);
        try
        {
            // A failed write is only printed, so the choice lasts for this session but may not
            // persist.
            userProfile.write(false);
        }
        catch(Throwable throwable2)
        {
            Throwable throwable = throwable2;
            throwable.printStackTrace();
        }
    }
	
	static JPanel getLanguagePanel(JLoginPanel$JPopupPanel jpopuppanel) { return jpopuppanel.jLanguagePanel; }		
	static JLoginPanel getLoginPanel(JLoginPanel$JPopupPanel jpopuppanel) { return jpopuppanel.loginPanel; }
	/**
	 * These three accessors all return the same listener context.
	 */
	static UiContext getOwnerFrame(JLoginPanel$JPopupPanel jpopuppanel) {	return jpopuppanel.listener; }
	static UiContext getOwnerFrameForError(JLoginPanel$JPopupPanel jpopuppanel) {return jpopuppanel.listener; }	
	static UiContext getOwnerFrameForCancel(JLoginPanel$JPopupPanel jpopuppanel) { return jpopuppanel.listener; }
}
