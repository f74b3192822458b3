/*
 * Full-window popup that frames the login steps. A language combo sits at the top right, and a
 * centred base panel holds the logo, the supplied step content and the navigation buttons, drawn
 * over a tiled background image or the section colour. Choosing a language applies it through
 * LanguageManager, reloads the frame and login texts and saves it in the user profile. Enter and
 * advanced-option presses start worker threads that drive the owning login panel's steps, and
 * whether OK is enabled depends on that panel's current step.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.LanguageManager;
import com.ixdaria.cloudbacko.ui.LoginFeatures;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

class JLoginPanel$JPopupPanel extends JSectionPopupBasePanel {
	private JPanel jCenterAlignPanel;
	private JLabel jLogoLabel;
	private JPanel jBasePanel;
	JPanel jLanguagePanel;
	private JIxdariaComboBox languageCombo;
	/**
	 * Backs the combo model and the index lookup in selectLanguage; it holds whatever
	 * LanguageManager returned, which may be null or empty.
	 */
	private FilterOption[] languages;
	/**
	 * Owning login panel that supplies the step state, the background image and the registration
	 * panel used here.
	 */
	final JLoginPanel loginPanel;

	public JLoginPanel$JPopupPanel(JLoginPanel panel, MainController mainController, JPanel contentPanel) {
		this.loginPanel = panel;
		super(mainController);

		initComponents();

		// Comes after initComponents because placeContent needs jBasePanel, which buildLayout
		// creates.
		setContent(contentPanel);
	}

	private void initComponents() {
		try {
			buildLayout();

			// Runs before addListeners, so selecting the current language here fires no listener
			// and does not rewrite the profile.
			initLanguageSelection();

			addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildLayout() {
		removeAll();

		this.jLanguagePanel = new JPanel();
		this.jLanguagePanel.setOpaque(false);
		this.jLanguagePanel.setLayout(new BorderLayout());
		this.languageCombo = new JIxdariaComboBox();
		// In the East slot the combo keeps its preferred width at the right end of the top strip.
		this.jLanguagePanel.add(this.languageCombo, "East");
		add(this.jLanguagePanel, "North");

		this.jCenterAlignPanel = new JPanel();
		this.jCenterAlignPanel.setOpaque(false);
		this.jCenterAlignPanel.setLayout(new GridBagLayout());

		this.jLogoLabel = new JLabel();
		this.jLogoLabel.setIcon(ThemeColors.getLogoIcon());
		this.jLogoLabel.setBorder(BorderFactory.createEmptyBorder(40, 50, 0, 50));

		this.jBasePanel = new JLoginPanel$JPopupPanel$1(this);
		this.jBasePanel.setLayout(new BorderLayout());
		this.jBasePanel.setBackground(JLoginPanel.BACKGROUND_COLOR);
		this.jBasePanel.add(this.jLogoLabel, "North");
		this.jBasePanel.add(this.jNavigationPanel, "South");

		GridBagConstraints gc = new GridBagConstraints();
		// 3 is GridBagConstraints.VERTICAL: the base panel fills the full height but keeps its
		// preferred width. It stays horizontally centred in the only cell, which takes all extra
		// space.
		gc.fill = 3;
		gc.weightx = 1.0D;
		gc.weighty = 1.0D;
		this.jCenterAlignPanel.add(this.jBasePanel, gc);
		add(this.jCenterAlignPanel, "Center");
	}

	private void initLanguageSelection() {
		setSectionColor(JLoginPanel.SECTION_COLOR);
		this.jCancelButton.setVisible(false);
		this.jExtraComponent.setVisible(false);
		this.jAdvancedOptionButton.setButtonText(Messages.bundle.getMessage("SHOW_ADVANCED_OPTION"));
		this.jAdvancedOptionButton.setTextColor(Color.WHITE);
		// The combo is still filled when hidden, so the selection logic below runs either way.
		this.jLanguagePanel.setVisible(!LoginFeatures.isLanguageFixed());
		this.languages = LanguageManager.getLanguages();
		// With a null or empty list the combo keeps its default model and nothing is selected.
		if ((this.languages != null) && (this.languages.length > 0)) {
			this.languageCombo.setFont(new Font("Dialog", 0, 14));
			this.languageCombo.setModel(new DefaultComboBoxModel(this.languages));
			selectLanguage(LanguageManager.getCurrentLanguage());
		}
	}

	public void setSectionColor(Color color) {
		// A null colour leaves both the section colour and the background as they were.
		if (color == null) {
			return;
		}
		super.setSectionColor(color);
		// This background is the fill paintBackground uses when no image is set.
		setBackground(color);
	}

	public void refreshButtonTexts() {
		this.jOkButton.setButtonText(Messages.bundle.getMessage("OK"));
		this.jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
		this.jAdvancedOptionButton.setButtonText(Messages.bundle.getMessage("SHOW_ADVANCED_OPTION"));
	}

	private void addListeners() {
		this.languageCombo.addItemListener(new JLoginPanel$JPopupPanel$2(this));

		this.jCenterAlignPanel.addComponentListener(new JLoginPanel$JPopupPanel$3(this));
	}

	protected boolean isDismissible() {
		return false;
	}

	private void changeLanguage(String language) {
		LanguageManager.setLanguage(language);
		if ((this.controller instanceof JMainFrame)) {
			((JMainFrame) this.controller).reloadLanguage();
		}
		this.loginPanel.applyLocalizedText();
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
		if (userProfile == null) {
			// Thrown after the UI has already switched language, so the new texts show but are not
			// saved.
			throw new RuntimeException("[JLoginPanel.JLoginPopupPanel.doLanguageSelected] UserProfile cannot be null.");
		}
		userProfile.setLanguage(language);
		try {
			// Write failures are only printed, and the new language stays in effect on screen.
			userProfile.write(false);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void selectLanguage(String language) {
		// A negative index from FilterOption.indexOf leaves the combo selection as it was.
		int index = FilterOption.indexOf(this.languages, language);
		if (index >= 0) {
			this.languageCombo.setSelectedIndex(index);
		}
	}

	protected synchronized void setContent(JPanel contentPanel) {
		super.placeContent(this.jBasePanel, contentPanel);
	}

	protected void paintComponent(Graphics graphics) {
		// Restores the caller's colour after the fill so the base painting starts from it.
		Color c = graphics.getColor();

		paintBackground(graphics);

		graphics.setColor(c);

		super.paintComponent(graphics);
	}

	protected void paintBackground(Graphics graphics) {
		int w = getWidth();
		int h = getHeight();

		if (this.loginPanel.backgroundImage == null) {
			graphics.setColor(getBackground());
			graphics.fillRect(0, 0, w, h);
		} else {
			// tile the background image over the whole panel
			int x = this.loginPanel.backgroundImage.getWidth(this);
			int y = this.loginPanel.backgroundImage.getHeight(this);
			if ((x > 0) && (y > 0)) {
				for (int i = 0; i < w; i += x) {
					for (int j = 0; j < h; j += y) {
						graphics.drawImage(this.loginPanel.backgroundImage, i, j, x, y, this);
					}
				}
			}
		}
	}

	protected void setNavigationVisible(boolean visible) {
		this.jNavigationPanel.setVisible(visible);
		if (visible) {
			this.jBasePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		} else {
			// With the navigation hidden, a 70-pixel bottom border keeps space under the content.
			this.jBasePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 70, 0));
		}
	}

	protected boolean isOkEnabled() {
		return this.jOkButton.isEnabled();
	}

	protected void setOkEnabled(boolean enabled) {
		this.jOkButton.setEnabled(enabled);
	}

	protected void setAdvancedVisible(boolean visible) {
		this.jAdvancedOptionButton.setVisible(visible);
	}

	public void setButtonsEnabled(boolean enabled) {
		// On step 2, OK also needs valid registration input; for example enabled true with invalid
		// input on step 2 leaves OK off.
		this.jOkButton.setEnabled((enabled) && ((this.loginPanel.currentStep != 2) || (this.loginPanel.jRegistrationPanel.isInputValid())));
		this.jCancelButton.setEnabled(enabled);
		this.jAdvancedOptionButton.setEnabled(enabled);
		this.languageCombo.setEnabled(enabled);
	}

	public void doEnter() {
		// The step change runs on its own thread rather than the caller's, with the controls
		// disabled by the worker.
		new JLoginPanel$JPopupPanel$4(this).start();
	}

	protected void onAdvancedOption() {
		new JLoginPanel$JPopupPanel$5(this).start();
	}

	/**
	 * Lets the item listener reach the private changeLanguage.
	 */
	static void access$000(JLoginPanel$JPopupPanel panel, String language) {
		panel.changeLanguage(language);
	}
}
