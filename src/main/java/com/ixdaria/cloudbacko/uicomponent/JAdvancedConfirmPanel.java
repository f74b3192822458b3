/*
 * A confirm panel for file conflicts that records the user's answer as an OPTION, which the caller
 * reads with getOption. The showConfirm methods build a mode mask and custom titles and pass them
 * to showConfirmDialog. That method shows or hides the apply-to-all check box and the
 * overwrite/copy/skip radio group, applies the titles, resets the option to UNKNOWN and shows the
 * joined message. submit and cancel turn the selected radio and the check box into an option
 * before the parent JMessagePanel moves on.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JAdvancedConfirmPanel extends JMessagePanel implements AdvancedConfirmController {
	/**
	 * Starts as UNKNOWN and is reset to UNKNOWN on every show, so it holds an answer only after
	 * submit or cancel.
	 */
	protected OPTION option = OPTION.UNKNOWN;

	// >>>> UI components declare >>>>>>>>>
	protected ButtonGroup jActionButtonGroup;
	protected JIxdariaRadioButton overwriteRadio, copyRadio, skipRadio;
	protected JIxdariaTextLabel promptLabel;
	protected JPanel jActionsMainPanel;

	protected JIxdariaCheckBox applyToAllCheckBox;
	protected JPanel jApplyToAllPanel;

	// >>>> UI components initialization >>>>>>>>>
	public JAdvancedConfirmPanel(final MainController uiController, final Color cSect) {
		super(uiController);
		buildNavigationPanel();
		setSectionColor(cSect);
	}

	/**
	 * Components are first built with English text, and init then overwrites that text with
	 * localized messages, so init must run after addListeners. Exceptions are only printed.
	 */
	private void buildNavigationPanel() {
		try {
			addListeners();
			init();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void addListeners() {
		// Custom member's initialization
		jActionsMainPanel = new JPanel();
		final GridBagLayout jActionsMainPanelGBL = new GridBagLayout();
		jActionsMainPanel.setLayout(jActionsMainPanelGBL);
		jActionsMainPanel.setOpaque(false);

		promptLabel = new JIxdariaTextLabel();
		promptLabel.setForeground(Color.WHITE);

		jActionButtonGroup = new ButtonGroup();
		// Each radio button and the check box override getForeground: white text when enabled,
		// disabledTextColor when disabled.
		overwriteRadio = new JIxdariaRadioButton() {

			@Override
			public Color getForeground() {
				return isEnabled() ? Color.WHITE : disabledTextColor;
			}
		};
		copyRadio = new JIxdariaRadioButton() {

			@Override
			public Color getForeground() {
				return isEnabled() ? Color.WHITE : disabledTextColor;
			}
		};
		skipRadio = new JIxdariaRadioButton() {

			@Override
			public Color getForeground() {
				return isEnabled() ? Color.WHITE : disabledTextColor;
			}
		};

		promptLabel.setText("Please choose an action:");
		promptLabel.setFont(messageTextFont);
		overwriteRadio.setText("Overwrite existing file");
		overwriteRadio.setFont(messageTextFont);
		copyRadio.setText("Make a copy under the same folder");
		copyRadio.setFont(messageTextFont);
		skipRadio.setText("Skip this file");
		skipRadio.setFont(messageTextFont);

		// Overwrite is the default choice. Nothing resets the group, so a selection carries over
		// into later dialogs.
		overwriteRadio.setSelected(true);

		// Add radio buttons into a radio group
		jActionButtonGroup.add(overwriteRadio);
		jActionButtonGroup.add(copyRadio);
		jActionButtonGroup.add(skipRadio);

		// Assemble widgets together
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1; // H spread
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;

		jActionsMainPanel.add(promptLabel, gbc);

		final GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.fill = GridBagConstraints.VERTICAL;
		gbc2.gridx = 0;
		// Rows 0, 2, 4 and 6 are used, but empty GridBagLayout rows have no height, so the skipped
		// rows add no spacing.
		gbc2.gridy = 2;
		gbc2.gridwidth = 1; // H spread
		gbc2.weightx = 1.0;
		gbc2.anchor = GridBagConstraints.LINE_START;

		jActionsMainPanel.add(overwriteRadio, gbc2);

		final GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.fill = GridBagConstraints.VERTICAL;
		gbc3.gridx = 0;
		gbc3.gridy = 4;
		gbc3.gridwidth = 1; // H spread
		gbc3.weightx = 1.0;
		gbc3.anchor = GridBagConstraints.LINE_START;

		jActionsMainPanel.add(copyRadio, gbc3);

		final GridBagConstraints gbc4 = new GridBagConstraints();
		gbc4.fill = GridBagConstraints.VERTICAL;
		gbc4.gridx = 0;
		gbc4.gridy = 6;
		gbc4.gridwidth = 1; // H spread
		gbc4.weightx = 1.0;
		gbc4.anchor = GridBagConstraints.LINE_START;

		jActionsMainPanel.add(skipRadio, gbc4);

		// Add radio group panel in the message panel
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		// Indents the choices 58 pixels from the left and 14 from the top, and places them in the
		// south region of the message area.
		jActionsMainPanel.setBorder(new EmptyBorder(14, 58, 0, 0));
		jMsgPanel.add(jActionsMainPanel, BorderLayout.SOUTH);

		// Add the buttons into the navigation panel
		jNavigationButtonPanel.add(jOKButton);
		jOKButton.setButtonText("Yes");
		jCancelButton.setButtonText("No");
		jNavigationButtonPanel.add(jCancelButton);

		applyToAllCheckBox = new JIxdariaCheckBox() {

			@Override
			public Color getForeground() {
				return isEnabled() ? Color.WHITE : disabledTextColor;
			}
		};
		applyToAllCheckBox.setText("Apply to all");

		jApplyToAllPanel = new JPanel();
		jApplyToAllPanel.setLayout(new BorderLayout());
		jApplyToAllPanel.setOpaque(false);
		jApplyToAllPanel.add(applyToAllCheckBox, BorderLayout.WEST);
		// The apply-to-all check box sits at the left of the navigation bar, beside the Yes and No
		// buttons added above.
		jNavigationPanel.add(jApplyToAllPanel, BorderLayout.LINE_START);
	}

	public void init() {
		promptLabel.setText(Messages.INSTANCE.getMessage("PLEASE_CHOOSE_AN_ACTION"));
		overwriteRadio.setText(Messages.INSTANCE.getMessage("OVERWRITE_EXISTING_FILE"));
		copyRadio.setText(Messages.INSTANCE.getMessage("MAKE_A_COPY_UNDER_THE_SAME_FOLDER"));
		skipRadio.setText(Messages.INSTANCE.getMessage("SKIP_THIS_FILE"));
		jOKButton.setButtonText(Messages.INSTANCE.getMessage("YES"));
		jCancelButton.setButtonText(Messages.INSTANCE.getMessage("NO"));
		applyToAllCheckBox.setText(Messages.INSTANCE.getMessage("APPLY_TO_ALL"));
	}

	// <<<<<< UI components initialization <<<<<<<<<

	// >>>> Event handler >>>>>>>>>
	@Override
	public void cancel() {
		// No becomes NO_TO_ALL when apply-to-all is checked, and NO otherwise. The radio choice is
		// ignored.
		if (applyToAllCheckBox.isSelected()) {
			option = OPTION.NO_TO_ALL;
		} else {
			option = OPTION.NO;
		}
		// navigate to next
		super.cancel();
	}
	// <<<<<< Event handler <<<<<<<<<

	// >>>> Method override >>>>>>>>>
	@Override
	public void submit() {
		// Skip gives NO, copy gives RENAME, and anything else (overwrite) gives YES; each takes
		// its _ALL form when apply-to-all is checked. The radios are read even when their panel is
		// hidden.
		final boolean applyToAll = applyToAllCheckBox.isSelected();
		if (skipRadio.isSelected()) {
			option = applyToAll ? OPTION.NO_TO_ALL : OPTION.NO;
		} else if (copyRadio.isSelected()) {
			option = applyToAll ? OPTION.RENAME_ALL : OPTION.RENAME;
		} else {
			// overwriteRadio
			option = applyToAll ? OPTION.YES_TO_ALL : OPTION.YES;
		}
		// navigate to next
		super.submit();
	}
	// <<<<<< Method override <<<<<<<<<

	// >>>> Begin: AdvancedConfirmController implementation >>>>>>>>>
	@Override
	public OPTION getOption() {
		return option;
	}

	@Override
	public void showConfirm(final int mode, final String... message) {
		showConfirmWithRadio(false, mode, message);
	}

	@Override
	public void showConfirmWithRadio(final boolean isShowCheckbox, final int mode, final String... message) {
		// Apply-to-all is always shown here, and the radio group is added only when isShowCheckbox
		// is true. So showConfirm gives a plain Yes/No with apply-to-all.
		int intMode = AdvancedConfirmController.Mode.SHOW_APPLY_TO_ALL.getMask();
		if (isShowCheckbox) {
			intMode |= AdvancedConfirmController.Mode.SHOW_RADIO_BUTTON.getMask();
		}
		showConfirmWithMode(intMode, mode, message);
	}

	@Override
	public void showConfirmWithMode(final int aMode, final int mode, final String... message) {
		// Prepare custom text
		final boolean isShowCheckbox = (aMode & AdvancedConfirmController.Mode.SHOW_RADIO_BUTTON.getMask()) > 0;
		final String[] aCustomTitle = new String[AdvancedConfirmController.Customize.Count.ordinal()];
		aCustomTitle[AdvancedConfirmController.Customize.BTN_YES_TTILE.ordinal()] = Messages.INSTANCE.getMessage(isShowCheckbox ? "CONTINUE" : "YES");
		// Null titles make showConfirmDialog fall back to the localized NO and APPLY_TO_ALL texts.
		aCustomTitle[AdvancedConfirmController.Customize.BTN_NO_TTILE.ordinal()] = null;
		aCustomTitle[AdvancedConfirmController.Customize.CKB_APPLY_TO_ALL_TTILE.ordinal()] = null;
		showConfirmDialog(aMode, mode, aCustomTitle, message);
	}

	@Override
	public void showConfirmDialog(final int aMode, final int mode, final String[] aCustomTitle, final String... message) {
		// Here the apply-to-all bit controls the check box and the radio bit controls the radio
		// panel, so a mask of 0 hides both.
		final boolean isShowCheckbox = (aMode & AdvancedConfirmController.Mode.SHOW_APPLY_TO_ALL.getMask()) > 0;
		applyToAllCheckBox.setVisible(isShowCheckbox);
		final boolean isShowRadioButton = (aMode & AdvancedConfirmController.Mode.SHOW_RADIO_BUTTON.getMask()) > 0;
		jActionsMainPanel.setVisible(isShowRadioButton);
		// Each slot is matched by its Customize ordinal. A null title falls back to the localized
		// default, and a non-null selection slot checks the box while a null one clears it. A null
		// array keeps the titles and check state from the previous dialog.
		if (aCustomTitle != null) {
			for (int lc = 0; lc < aCustomTitle.length; lc++) {
				String tmpVal = aCustomTitle[lc];
				if (lc == AdvancedConfirmController.Customize.BTN_YES_TTILE.ordinal()) {
					if (tmpVal == null) {
						tmpVal = Messages.INSTANCE.getMessage("YES");
					}
					jOKButton.setButtonText(tmpVal);
				} else if (lc == AdvancedConfirmController.Customize.BTN_NO_TTILE.ordinal()) {
					if (tmpVal == null) {
						tmpVal = Messages.INSTANCE.getMessage("NO");
					}
					jCancelButton.setButtonText(tmpVal);
				} else if (lc == AdvancedConfirmController.Customize.CKB_APPLY_TO_ALL_TTILE.ordinal()) {
					if (tmpVal == null) {
						tmpVal = Messages.INSTANCE.getMessage("APPLY_TO_ALL");
					}
					applyToAllCheckBox.setText(tmpVal);
				} else if (lc == AdvancedConfirmController.Customize.CKB_APPLY_TO_ALL_SELECTED.ordinal()) {
					applyToAllCheckBox.setSelected(tmpVal != null);
				}
			}
		}
		// Show message
		option = OPTION.UNKNOWN;
		String msgBody = null;
		// Joins the lines with newlines: {"File exists", "Replace?"} gives "File
		// exists\nReplace?". An empty array passes null as the message.
		for (final String tmpStr : message) {
			msgBody = msgBody == null ? tmpStr : msgBody + "\n" + tmpStr;
		}
		super.showMessage(mode, msgBody, true);
	}
	// <<<<<< End: AdvancedConfirmController implementation <<<<<<<<<
}
