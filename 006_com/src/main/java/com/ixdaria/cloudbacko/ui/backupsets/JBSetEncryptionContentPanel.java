/*
 * Shows a backup set's encryption settings (key, algorithm, mode and key length) in a grid, or a
 * single no-encryption label when no algorithm is set. The constructor builds the grid with
 * placeholder texts and then calls refreshTexts to put in localized ones. setBackupSet reads the
 * settings from the backup set and passes four display strings to setEncryptionInfo, which always
 * puts the key back into its masked state. A link beside the key calls toggleMask, which flips the
 * shared masked flag and redraws both the key and the link wording through updateKeyDisplay.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetEncryptionContentPanel extends JPanel implements RestorePanel
{
	/**
	 * Plain key text, displayed only while unmasked; setEncryptionInfo replaces it on every call.
	 */
	private String key = "abcdefg";
	/**
	 * True means the key paragraph shows the password mask; it starts true and setEncryptionInfo
	 * sets it back to true.
	 */
	private boolean masked = true;
	private JBoldTextLabel algorithmLabel;
	private JIxdariaTextLabel algorithmValue;
	private JBoldTextLabel keyLabel;
	private JIxdariaTextParagraph keyValue;

	protected JPanel jEncryptionInfoPanel;

	protected JSubTitleLabel titleLabel;

	protected JBoldTextLabel keyLengthLabel;

	protected JIxdariaTextLabel keyLengthValue;

	protected JBoldTextLabel methodLabel;

	protected JIxdariaTextLabel methodValue;
	private JIxdariaTextLabel noEncryptionLabel;
	private JIxdariaTextLink unmaskLink;

	public JBSetEncryptionContentPanel()
	{
		try
		{
			titleLabel = new JSubTitleLabel();
			jEncryptionInfoPanel = new JPanel();
			keyLabel = new JBoldTextLabel();
			keyValue = new JIxdariaTextParagraph();
			algorithmLabel = new JBoldTextLabel();
			algorithmValue = new JIxdariaTextLabel();
			methodLabel = new JBoldTextLabel();
			methodValue = new JIxdariaTextLabel();
			keyLengthLabel = new JBoldTextLabel();
			keyLengthValue = new JIxdariaTextLabel();
			// Clicking the link flips the mask through the static toggleMask.
			unmaskLink = new JIxdariaTextLink()
			{
				protected final void onMouseClicked(MouseEvent paramMouseEvent)
				{
					JBSetEncryptionContentPanel.toggleMask(JBSetEncryptionContentPanel.this);
				}
			};
			noEncryptionLabel = new JIxdariaTextLabel();

			setOpaque(false);
			setLayout(new BorderLayout());

			titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
			titleLabel.setText("Encryption");

			add(titleLabel, "North");

			jEncryptionInfoPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jEncryptionInfoPanel.setOpaque(false);

			GridBagLayout localGridBagLayout = new GridBagLayout();
			localGridBagLayout.columnWidths = new int[] { 0, 30, 0 };
			// Columns are label, a fixed 30-pixel gap, then value; rows are key (0), empty (1),
			// unmask link (2), then algorithm, method and key length in rows 4, 6 and 8, each set
			// off by a 9-pixel spacer row.
			localGridBagLayout.rowHeights = new int[] { 0, 0, 0, 9, 0, 9, 0, 9, 0 };
			jEncryptionInfoPanel.setLayout(localGridBagLayout);

			keyLabel.setText("Encrypting key");
			GridBagConstraints localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 0;
			localGridBagConstraints.gridy = 0;
			// GridBagConstraints values: fill 2 is HORIZONTAL and anchor 19 is PAGE_START, which
			// keeps the label at the top of row 0 when the key value wraps onto several lines.
			localGridBagConstraints.fill = 2;
			localGridBagConstraints.anchor = 19;
			jEncryptionInfoPanel.add(keyLabel, localGridBagConstraints);

			keyValue.setText("******");
			localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 2;
			localGridBagConstraints.gridy = 0;
			// fill 1 is BOTH and anchor 21 is LINE_START, so the key paragraph takes the whole
			// cell and starts at its leading edge.
			localGridBagConstraints.fill = 1;
			localGridBagConstraints.anchor = 21;
			jEncryptionInfoPanel.add(keyValue, localGridBagConstraints);

			algorithmLabel.setText("Algorithm");
			localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 0;
			localGridBagConstraints.gridy = 4;
			localGridBagConstraints.fill = 1;
			jEncryptionInfoPanel.add(algorithmLabel, localGridBagConstraints);

			algorithmValue.setText("Two Fish");
			localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 2;
			localGridBagConstraints.gridy = 4;
			// anchor 23 is FIRST_LINE_START; weightx 1.0 hands any spare width to the value
			// column.
			localGridBagConstraints.anchor = 23;
			localGridBagConstraints.weightx = 1.0D;
			jEncryptionInfoPanel.add(algorithmValue, localGridBagConstraints);

			methodLabel.setText("Method");
			localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 0;
			localGridBagConstraints.gridy = 6;
			localGridBagConstraints.fill = 1;
			jEncryptionInfoPanel.add(methodLabel, localGridBagConstraints);

			methodValue.setText("ECB");
			localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 2;
			localGridBagConstraints.gridy = 6;
			localGridBagConstraints.anchor = 21;
			jEncryptionInfoPanel.add(methodValue, localGridBagConstraints);

			keyLengthLabel.setText("Key length");
			localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 0;
			localGridBagConstraints.gridy = 8;
			localGridBagConstraints.fill = 1;
			jEncryptionInfoPanel.add(keyLengthLabel, localGridBagConstraints);

			keyLengthValue.setText("256-bit");
			localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 2;
			localGridBagConstraints.gridy = 8;
			localGridBagConstraints.anchor = 23;
			localGridBagConstraints.weightx = 1.0D;
			jEncryptionInfoPanel.add(keyLengthValue, localGridBagConstraints);

			unmaskLink.setText2("Unmask encrypting key");
			unmaskLink.setTextColor(BACKUP_SETS_SECTION_COLOR);

			localGridBagConstraints = new GridBagConstraints();
			localGridBagConstraints.gridx = 0;
			localGridBagConstraints.gridy = 2;
			// The link spans all three columns of row 2, directly under the key.
			localGridBagConstraints.gridwidth = 3;
			localGridBagConstraints.anchor = 21;
			jEncryptionInfoPanel.add(unmaskLink, localGridBagConstraints);

			add(jEncryptionInfoPanel, "Center");

			noEncryptionLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			noEncryptionLabel.setText("Do not use encryption");
			add(noEncryptionLabel, "South");

			// Overwrites the placeholder texts set above with localized messages and sets the link
			// wording.
			refreshTexts();
		}
		catch (Throwable localThrowable)
		{
			// Construction errors are printed and swallowed, so the constructor never throws.
			localThrowable.printStackTrace();
		}
	}

	/**
	 * Reapplies all localized texts; the key label comes from the overridable getKeyLabelText, and
	 * the link is rebuilt because its wording contains that label.
	 */
	public final void refreshTexts()
	{
		titleLabel.setText(Messages.bundle.getMessage("ENCRYPTION"));
		algorithmLabel.setText(Messages.bundle.getMessage("ALGORITHM"));
		methodLabel.setText(Messages.bundle.getMessage("METHOD"));
		keyLengthLabel.setText(Messages.bundle.getMessage("KEY_LENGTH"));
		noEncryptionLabel.setText(Messages.bundle.getMessage("DO_NOT_USE_ENCRYPTION"));
		keyLabel.setText(getKeyLabelText());
		updateUnmaskLink();
	}

	private void updateUnmaskLink()
	{
		// Picks the unmask or mask message to match the current state and inserts the lowercased
		// key label as its argument, so a masked key gets an offer to unmask it.
		unmaskLink.setText2(Messages.bundle.getMessage(masked ? "GENERIC_UNMASK_VALUE" : "GENERIC_MASK_VALUE", new Object[] { getKeyLabelText().toLowerCase() }));
	}

	/**
	 * Subclasses can override this to rename the key; the result is used for the label and inside
	 * the link text.
	 */
	protected String getKeyLabelText()
	{
		return Messages.bundle.getMessage("ENCRYPTION_KEY");
	}

	public final void setBackupSet(BackupSet paramBackupSet)
	{
		// A null backup set leaves the current display unchanged.
		if (paramBackupSet == null)
		{
			return;
		}

		EncryptionSettings localEncryptionSettings = paramBackupSet.getEncryptionSettings();
		// With no settings every value is an empty string, which makes setEncryptionInfo show the
		// no-encryption label; otherwise a key length of 256 becomes "256 " followed by the
		// localized bits unit.
		setEncryptionInfo(localEncryptionSettings != null ? localEncryptionSettings.getKey() : "", localEncryptionSettings != null ? localEncryptionSettings.getAlgorithm() : "", localEncryptionSettings != null ? localEncryptionSettings.getMode() : "", localEncryptionSettings != null ? localEncryptionSettings.getKeyLength() + " " + Messages.bundle.getMessage("UNIT_BITS") : "");
	}

	protected final void setEncryptionInfo(String paramString1, String paramString2, String paramString3, String paramString4)
	{
		// Every newly shown backup set starts masked, whatever the earlier toggle state.
		if (!masked)
		{
			masked = true;
		}
		key = paramString1;

		updateKeyDisplay();

		// A null or empty algorithm selects the no-encryption view; the key is still stored, while
		// method and key length keep their earlier, now hidden, texts.
		if ((paramString2 == null) || ("".equals(paramString2)))
		{
			noEncryptionLabel.setVisible(true);
			jEncryptionInfoPanel.setVisible(false);
		}
		else
		{
			noEncryptionLabel.setVisible(false);
			jEncryptionInfoPanel.setVisible(true);

			algorithmValue.setText(paramString2);
			methodValue.setText(paramString3);
			keyLengthValue.setText(paramString4);
		}
	}

	private void updateKeyDisplay()
	{
		// Masked shows the fixed mask string of the password field; the paragraph can take focus
		// only while the real key is shown.
		keyValue.setText(masked ? JIxdariaPasswordField.MASK : key);
		keyValue.setFocusable(!masked);
		updateUnmaskLink();
	}

	/**
	 * Also switches the link, because enabling this container does not by itself enable its
	 * children.
	 */
	public void setEnabled(boolean paramBoolean)
	{
		super.setEnabled(paramBoolean);
		unmaskLink.setEnabled(paramBoolean);
	}

	/**
	 * Static entry point for the link click: flips the flag, then redraws the key and the link
	 * wording.
	 */
	static void toggleMask(JBSetEncryptionContentPanel paramJBSetEncryptionContentPanel) {
		paramJBSetEncryptionContentPanel.masked = (!paramJBSetEncryptionContentPanel.masked);
		paramJBSetEncryptionContentPanel.updateKeyDisplay();
	}
}
