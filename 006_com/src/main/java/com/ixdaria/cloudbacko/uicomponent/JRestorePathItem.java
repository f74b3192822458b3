/*
 * Shows one restore path as a text field with a Change button beside it. Clicking Change starts a
 * new thread that disables the row and opens a JRestoreChooserPanel. The chooser is seeded with
 * this row's owner, color, restore set, title and current path, and any path it returns is written
 * back. An error raised while browsing is shown through JMainPanel's message panel, and the row is
 * re-enabled in every case.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class JRestorePathItem extends JPanel {
	protected UiContext owner;
	protected Color sectionColor;
	private RestoreSet restoreSet = null;
	/**
	 * Passed as the chooser's title; updateTexts replaces it with the localized text.
	 */
	protected String changePathLabel = "Change Path";
	private JIxdariaTextField pathField;
	private JIxdariaButton changeButton;

	/**
	 * Leaves owner, sectionColor and restoreSet null, and these are passed unchanged to the
	 * chooser and to the error message panel.
	 */
	public JRestorePathItem() {
		initComponents();
	}

	public JRestorePathItem(UiContext owner, Color sectionColor, RestoreSet restoreSet) {
		this.owner = owner;
		this.sectionColor = sectionColor;
		this.restoreSet = restoreSet;
		initComponents();
	}

	private void initComponents() {
		try {
			// controls
			pathField = new JIxdariaTextField(true);

			changeButton = new JIxdariaButton() {
				protected final void onMouseClicked(MouseEvent event) {
					openChooserAsync(JRestorePathItem.this);
				}
			};

			// layout

			this.setOpaque(false);

			this.setLayout(new BorderLayout(5, 0));
			pathField.makeReadOnly(false);
			this.add(pathField, BorderLayout.CENTER);

			changeButton.setButtonText("Change");
			this.add(changeButton, BorderLayout.EAST);

			updateTexts();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void updateTexts() {
		changePathLabel = Messages.instance.getMessage("CHANGE_PATH");
		changeButton.setButtonText(Messages.instance.getMessage("CHANGE"));
	}

	/**
	 * The click handler hands the work to a new thread, so the browse call does not run inside the
	 * click handler itself. The finally block re-enables the row whether browsing succeeds or
	 * throws.
	 */
	static void openChooserAsync(final JRestorePathItem object) {
		new Thread() {
			public final void run() {
				object.setEnabled(false);

				try {
					object.browsePath(object.changePathLabel, object.getPath());
				} catch (Throwable t) {
					JMainPanel.showMessagePanel(object.owner, object.sectionColor,
							0, t.getMessage(), true);
				} finally {
					object.setEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Allows the user to browse and selected for path.
	 */
	protected final void browsePath(String title, String currentPath) {
		JRestoreChooserPanel chooserPanel;
		chooserPanel = new JRestoreChooserPanel(owner, sectionColor, restoreSet, title, currentPath);
				
		chooserPanel.showPopup();
		
		// A null result means no path was chosen, and the field keeps its old value.
		final String selectedPath = chooserPanel.getSelectedPath();
		if (selectedPath != null) {
			setPath(selectedPath);
		}
	}

	public final String getPath() {
		return pathField.getFieldText();
	}

	/**
	 * Moving the caret to the start keeps the start of a long path visible, and the tooltip shows
	 * the full text.
	 */
	public final void setPath(String path) {
		pathField.setFieldText(path);
		pathField.moveCaretToStart(0);
		pathField.setToolTipText(path);
	}

	/**
	 * JPanel.setEnabled does not reach child components, so the field and button are switched here
	 * explicitly.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		pathField.setEnabled(enabled);
		changeButton.setEnabled(enabled);
	}
}
