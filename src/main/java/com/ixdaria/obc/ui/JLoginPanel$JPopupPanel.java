/*
 * Full-window popup that hosts the login panel's current content. A language chooser sits in the
 * top row, and a fixed 500x500 box holds the logo, the content and the navigation buttons,
 * centered over a tiled background image or a plain fill. The constructor builds, configures and
 * wires the components before setContentPanel, which places the content into jBasePanel created
 * during that build. OK (submit) and addListeners each run a login-panel action on a new thread
 * with the fields disabled. Choosing a language applies it at once and saves it to the user
 * profile.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.FeatureFlags;
import com.ixdaria.cloudbacko.ui.LanguageManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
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

public class JLoginPanel$JPopupPanel extends JSectionPopupBasePanel {

    JPanel jLanguagePanel;

    private JPanel jCenterAlignPanel;

    private JPanel jBasePanel;

    private JLabel jLogoLabel;

    private JIxdariaComboBox languageComboBox;

    /**
     * Stays null or empty when LanguageManager offers none; the combo box is then given no model.
     */
    private BackupSetTypeOption languages[];

	final JLoginPanel loginPanel;

    public JLoginPanel$JPopupPanel(JLoginPanel jloginpanel, MainController maincontroller, JPanel jpanel) {

		this.loginPanel = jloginpanel;

		super(maincontroller);
		initialize();
		setContentPanel(jpanel);
	}

    @Override
    public void open()
    {
        if ( !loginPanel.loginDisabled )
        {
            super.open();
        }
        else
        {
            // with login disabled, the popup is shown directly through the main controller
            if ( mainController == null ) return;
            mainController.showPopup( this );
        }
    }

    private void initialize() {
		try {
			createComponents();
			configureComponents();
			addComponentListeners(); // own listener setup, renamed: the base's addListeners is its delete-link hook
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void createComponents() {
		// Removes any children already present, so this panel holds only the language row in NORTH
		// and the centering panel in CENTER.
		removeAll();
		// The language panel
		jLanguagePanel = new JPanel();
		jLanguagePanel.setOpaque(false);
		jLanguagePanel.setLayout(new BorderLayout());
		languageComboBox = new JIxdariaComboBox();
		jLanguagePanel.add(languageComboBox, java.awt.BorderLayout.EAST);

		add(jLanguagePanel, java.awt.BorderLayout.NORTH);

		// the transparent panel that centers the content
		jCenterAlignPanel = new JPanel();
		jCenterAlignPanel.setOpaque(false);
		jCenterAlignPanel.setLayout(new GridBagLayout());

		// The main content panel
		jLogoLabel = new JLabel();
		jLogoLabel.setIcon(ThemeColors.getLogoIcon());
		jLogoLabel.setBorder(BorderFactory.createEmptyBorder(40, 50, 0, 50));

		// getFixedSize supplies the same 500x500 for the minimum, preferred and maximum size.
		jBasePanel = new JPanel() {

			public Dimension getFixedSize() {
				return new Dimension(500, 500);
			}

			@Override
			public Dimension getMaximumSize() {
				return getFixedSize();
			}

			@Override
			public Dimension getMinimumSize() {
				return getFixedSize();
			}

			@Override
			public Dimension getPreferredSize() {
				return getFixedSize();
			}

		};

		jBasePanel.setLayout(new BorderLayout());
		jBasePanel.setBackground(JLoginPanel.BACKGROUND_COLOR);

		jBasePanel.add(jLogoLabel, BorderLayout.NORTH);
        jBasePanel.add( jNavigationPanel, BorderLayout.SOUTH );

		GridBagConstraints gbc = new GridBagConstraints();
		// With both weights at 1.0 the single cell takes all spare space. The default CENTER
		// anchor centers the box horizontally, and VERTICAL fill lets it stretch to the cell
		// height.
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		jCenterAlignPanel.add(jBasePanel, gbc);

		add(jCenterAlignPanel, java.awt.BorderLayout.CENTER);
	}

	private void configureComponents() {
		setSectionColor(JLoginPanel.SECTION_COLOR);

		// hide cancel and help buttons
		jCancelButton.setVisible(false);
		jHelpButton.setVisible(false);

        // assign the label to the advanced option link
        jDeleteItemTextLink.setText2( Messages.instance.getMessage( "SHOW_ADVANCED_OPTION" ) );
        jDeleteItemTextLink.setTextColor(Color.WHITE);

		// Hide language panel when configured so
		jLanguagePanel.setVisible(!FeatureFlags.isLanguageHidden());

		languages = LanguageManager.getLanguages();
		// With no languages, the font, model and initial selection are skipped and the combo box
		// stays empty.
		if (languages == null || languages.length <= 0) {
			return;
		}

		// The language combo box
		languageComboBox.setFont(new Font("Dialog", 0, 14));
		languageComboBox.setModel(new DefaultComboBoxModel(languages));
		// This runs before addComponentListeners adds the item listener, so the initial selection
		// does not call applyLanguage.
		selectLanguage(LanguageManager.getCurrentLanguage());

	}

	@Override
	public void setSectionColor(Color color) {
		if (color == null) {
			return;
		}
		super.setSectionColor(color);

		// paintMask fills with this background whenever the login panel has no background image.
		setBackground(color);

    }

    /**
     * sets the texts of the navigation buttons and the advanced option link
     */
    public void buildNavigationPanel()
    {
        jOKButton.setText2( Messages.instance.getMessage( "OK" ) );
        jCancelButton.setText2( Messages.instance.getMessage( "CANCEL" ) );
        jDeleteItemTextLink.setText2( Messages.instance.getMessage( "SHOW_ADVANCED_OPTION" ) );
    }

	private void addComponentListeners() {
		// for language selection
		languageComboBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent itemEvent) {

				// A change of choice fires both DESELECTED and SELECTED events; only the newly
				// selected item is applied.
				if (itemEvent.getStateChange() != ItemEvent.SELECTED)
					return;

				Object source = itemEvent.getItem();

				if (source instanceof BackupSetTypeOption) {
					applyLanguage(((BackupSetTypeOption) source).getValue());
				}

			}

		});

		// language panel position shift
		jCenterAlignPanel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent ce) {
				// getWidth resolves to this popup, not the resized center panel, because
				// ComponentAdapter has no such method. Example: a width of 1030 gives (1030 - 830)
				// / 2 = 100, a 100-pixel right inset on the language row.
				int deltaDim = (getWidth() - 830) / 2;
				jLanguagePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 30, deltaDim));
			}
		});

	}

    @Override
    protected boolean isHelpPolicyVisible()
    {
        return false;
    }

	private void applyLanguage(String language) {
		LanguageManager.setLanguage(language);
		DateFormats.event.fireLanguageChange(language);
		if (mainController instanceof JMainFrame) {
			((JMainFrame) mainController).updateTitle();
		}

        // rebuild the UI text for the new language
        loginPanel.setLabels();

        // get the user profile to store the language in
        UserProfile userProfile = null;
        // The language is already applied to the screen at this point, so a missing profile throws
        // only after the UI has switched.
        ProjectInfo info = AppContext.getProjectInfo();

        if ( info != null )
        {
            userProfile = info.getUserProfile();
        }

        if ( userProfile == null )
        {
            throw new RuntimeException( "[JLoginPanel.JLoginPopupPanel.doLanguageSelected] UserProfile cannot be null." );
        }

        // Set properties of user profile
        userProfile.setLanguage( language );

        // persist the user profile
        try
        {
            // Write failures are printed and swallowed; the language stays applied for this
            // session even if it was not saved.
            userProfile.write( false );
        }
        catch ( Throwable t )
        {
            t.printStackTrace();
        }
	}

	private void selectLanguage(String language) {
		// A negative index leaves the current selection unchanged.
		int idx = BackupSetTypeOption.indexOf(languages, language);
		if (idx >= 0) {
			languageComboBox.setSelectedIndex(idx);
		}
	}

	@Override
	public synchronized void setContentPanel(JPanel theContentPanel) {
		// jBasePanel is passed as the container, so the content sits in the fixed box together
		// with the logo and the navigation panel.
		super.replaceContentPanel(jBasePanel, theContentPanel);

	}

	/**
	 * Paints the mask below the component's own painting.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// The graphics color is saved and restored around paintMask, so the base painting starts
		// with the color it was given.
		Color color = g.getColor();

		paintMask(g);

		g.setColor(color);

		super.paintComponent(g);
	}

	/**
	 * Fills with the background color, or tiles the background image when there is one.
	 */
	@Override
	protected void paintMask(Graphics g) {
		int wid = getWidth();
		int hgt = getHeight();

		if (loginPanel.backgroundImage == null) {
			g.setColor(getBackground());
			g.fillRect(0, 0, wid, hgt);

		} else {
			int bifWid = loginPanel.backgroundImage.getWidth(this);
			int bifHgt = loginPanel.backgroundImage.getHeight(this);

			// Image size queries return -1 until the size is known. Painting is then skipped, and
			// a zero size would otherwise keep the loops from advancing.
			if (bifWid <= 0 || bifHgt <= 0) {
				return;
			}
			// Example: a 1000x600 panel with a 300x200 image draws columns at x 0, 300, 600 and
			// 900 and rows at y 0, 200 and 400. That makes 12 tiles, with the last column clipped
			// at the edge.
			for (int x = 0; x < wid; x += bifWid) {
				for (int y = 0; y < hgt; y += bifHgt) {
					g.drawImage(loginPanel.backgroundImage, x, y, bifWid, bifHgt, this);
				}
			}
		}
	}

    /**
     * set visible the navigation panel
     *
     * @param flag true to turn on, false to turn off.
     */
    protected void setNavigationVisible( boolean flag )
    {
        // show hide navigation panel
        jNavigationPanel.setVisible( flag );

        if ( flag )
        {
            // to accomodate the navigation panel
            jBasePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        }
        else
        {
            // to shift up the login panel a little bit
            jBasePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 70, 0));
        }
    }

    public void setDeleteLinkVisible( boolean flag )
    {
        jDeleteItemTextLink.setVisible( flag );
    }

    /**
     * The Enter-key listener checks this before it submits.
     */
    protected boolean buildUi()
    {
        // reports whether the OK button is enabled
        return jOKButton.isEnabled();
    }

	public void setOkEnabled(boolean flag) {
		jOKButton.setEnabled(flag);
	}

	public void setCancelEnabled( boolean flag )
	{
		jCancelButton.setEnabled( flag );
	}

    public void setCancelVisible( boolean flag )
    {
        jCancelButton.setVisible( flag );
    }

	@Override
	public void setButtonsEnabled(boolean flag) {
		// OK is enabled only when flag is true and, on step 2, the registration form is complete.
		// Example: flag true on step 2 with the form incomplete leaves OK disabled, while Cancel,
		// the link and the language box are enabled.
		jOKButton.setEnabled(flag && (loginPanel.currentStep != 2 || loginPanel.jRegistrationPanel.isFormComplete()));
		jCancelButton.setEnabled(flag);
		jDeleteItemTextLink.setEnabled(flag);
		languageComboBox.setEnabled(flag);
	}

	@Override
	public void submit() {
		// The OK button is clicked
		new Thread() {

			@Override
			public void run() {
				// The step change runs off the event thread; the finally block re-enables the
				// fields whatever the outcome.
				loginPanel.setFieldsEnabled(false);

				try {
					loginPanel.goToStep(loginPanel.currentStep + 1, false);
				} catch (IOException io) {
					// On an IOException the message is shown and the server settings are revealed.
					// submit is then called again, which starts another thread that retries the
					// same step change.
					JMainPanel.showColoredMessage(mainController, JLoginPanel.SECTION_COLOR, 0, io.getMessage(),
							true);
					loginPanel.showServerSettings(true);
					submit();
				} catch (Throwable throwable) {
					JMainPanel.showColoredMessage(mainController, JLoginPanel.SECTION_COLOR, 0,
							throwable.getMessage());
				} finally {
					loginPanel.setFieldsEnabled(true);
				}
			}
		}.start();
	}

	@Override
	protected void addListeners() { // setNavigationVisibleOnCancel = base delete-link hook addListeners (006 twin onDelete: the link hides the server settings)
		new Thread() {

			@Override
			public void run() {
				loginPanel.setFieldsEnabled(false);

				try {
					// Hides the server settings with the fields disabled until done; any failure
					// is shown as a colored message.
					loginPanel.showServerSettings(false);
				} catch (Throwable throwable) {
					JMainPanel.showColoredMessage(mainController, JLoginPanel.SECTION_COLOR, 0,
							throwable.getMessage());
				} finally {
					loginPanel.setFieldsEnabled(true);
				}
			}
		}.start();
	}

}
