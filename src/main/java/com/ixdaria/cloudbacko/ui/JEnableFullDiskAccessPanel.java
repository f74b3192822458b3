/*
 * Builds a dialog panel that walks the user through four numbered steps for granting full disk
 * access. It has a link that opens the macOS privacy settings and, unless obrMode is set, an
 * application icon with a transfer handler. The constructor lays out the components with English
 * placeholder text in initComponents, then initView sets the font, sets up the icon and overwrites
 * the text with localized messages. The static showDialog wraps the panel in a JDialog,
 * subclassing it so that dismiss(), which the OK button calls, disposes that dialog. The centering
 * helpers work on any window.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * To grant full disk access of macOS or OBR to the application.
 */
public class JEnableFullDiskAccessPanel extends JPanel {

    File file;
    private boolean obrMode;

    /**
     * obrMode decides two things: whether the icon is hidden and whether step 3 shows the OBR
     * wording or the default one.
     */
    public JEnableFullDiskAccessPanel(File file, boolean obrMode) {
        this.file = file;
        this.obrMode = obrMode;
        initComponents();
        initView();
    }

    private void initView()  {
        setBackground(Color.WHITE);
        setOpaque(true);
        // Runs after initComponents, so it replaces whatever font the link was created with.
        jStep1Link.setFont(new Font("Dialog", Font.PLAIN, 14 ));
        initIconArea();
        applyText();
    }

    /**
     * Overwrites the English placeholders set in initComponents; the OK text comes from ObcRes
     * while every other string comes from Messages.
     */
    private void applyText() {
        jOkButton.setButtonText(ObcRes.messages.getMessage("B_OK"));
        jTitleLabel.setText(Messages.messages.getMessage("ENABLE_FULL_DISK_ACCESS_TITLE"));
        jStep1Link.setText2(Messages.messages.getMessage("ENABLE_FULL_DISK_ACCESS_STEP1"));
        jStep2Label.setText(Messages.messages.getMessage("ENABLE_FULL_DISK_ACCESS_STEP2"));
        if (obrMode) {
            jStep3Paragraph.setText(Messages.messages.getMessage("ENABLE_FULL_DISK_ACCESS_STEP3_OBR"));
        } else {
            jStep3Paragraph.setText(Messages.messages.getMessage("ENABLE_FULL_DISK_ACCESS_STEP3"));
        }
        jStep4Label.setText(Messages.messages.getMessage("ENABLE_FULL_DISK_ACCESS_STEP4"));
    }

    /**
     * With obrMode the icon label stays in the layout but is hidden, and neither the mouse
     * listener nor the transfer handler is attached.
     */
    private void initIconArea()  {
        if (this.obrMode) {
            this.jIconLabel.setVisible(false);
        } else {
            ImageIcon icon;

            // Any Throwable from getAppIcon, errors included, falls back to building the icon from
            // getAppIconImage.
            try {
                icon = new ImageIcon(ThemeColors.getAppIcon());

            } catch (Throwable e) {
                icon = new ImageIcon(ThemeColors.getAppIconImage());
            }
            this.jIconLabel.setIcon(icon);

            // The mouse listener and the transfer handler both receive this panel as their owner.
            IconMouseListener mouseListener = new IconMouseListener(this);

            this.jIconLabel.addMouseListener(mouseListener);
            this.jIconLabel.setTransferHandler(new IconTransferHandler(this));
        }
    }

    /**
     * A null color leaves every background as it was. Otherwise the color goes to this panel and
     * its section panels; jNavigationButtonPanel is not opaque, so the navigation panel's color
     * shows behind the OK button.
     */
    public void applyColor(Color color) {
        if(color == null) {
            return;
        }
        setBackground(color);
        jTitleLabel.setBackground(color);
        jStepsToEnablePanel.setBackground(color);
        jStepsToEnableTextPanel.setBackground(color);
        jFilesToEnablePanel.setBackground(color);
        jNavigationPanel.setBackground(color);
        jOkButton.setColor(color);

    }

    /**
     * The macOS argument is passed in as the panel's obrMode flag. The panel is an anonymous
     * subclass whose dismiss() disposes the dialog, which is how the OK button closes it; with
     * modal true, setVisible blocks until the dialog closes.
     */
    public static void showDialog(File file, String title, Color color , boolean macOS, boolean modal) {
        final JDialog dialog = createDialog(title, modal);
        final JEnableFullDiskAccessPanel panel = new JEnableFullDiskAccessPanel(file, macOS) {

            @Override
            public void dismiss() {
                // The visibility check keeps dismiss from disposing a dialog that is already
                // hidden or closed.
                if (dialog != null && dialog.isVisible())
                    dialog.dispose();
            }
        };
        panel.applyColor(color);
        dialog.setContentPane(panel);
        // pack() sizes the dialog from the panel's preferred size before it is centered.
        dialog.pack();
        centerOnScreen(dialog);
        Dimension size = dialog.getSize();
        // The extra 50 by 10 pixels are added after centering, so centering uses the packed size;
        // for example, a packed 580 by 330 dialog becomes 630 by 340 with the same top-left
        // corner.
        dialog.setSize(size.width + 50, size.height + 10);
        dialog.setVisible(true);
    }

    public void dismiss() {
        // no-op by default; the dialog created in showDialog overrides this to close itself
    }

    public static void centerOnScreen(Window window)  {
        centerOnScreenWithOffset(window, 0, 0);
    }

    /**
     * The parameter order is yOffset before xOffset. Offsets move the window away from the
     * centered position inside the maximum window bounds, which exclude areas such as task bars.
     */
    public static void centerOnScreenWithOffset(Window window, int yOffset, int xOffset) {
        Dimension size = window.getSize();
        Rectangle localBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        int x = localBounds.x;
        // For example, with bounds x 0 and width 1920 and a window 600 wide, gap is (1920-600)/2 =
        // 660 and xOffset is capped at 1920-600-660 = 660. An offset of 1000 therefore puts the
        // window at x 1320, right edge on the screen edge. A window at least as wide as the bounds
        // is placed at the left edge.
        if (localBounds.width > size.width) {
            int gap = (localBounds.width - size.width) / 2;
            x += gap + Math.min(xOffset, localBounds.width - size.width - gap);
        }
        // The vertical position is computed the same way from the heights and yOffset.
        int y = localBounds.y;
        if (localBounds.height > size.height) {
            int gap = (localBounds.height - size.height) / 2;
            y += gap + Math.min(yOffset, localBounds.height - size.height - gap);
        }
        window.setLocation(x, y);
    }

    /**
     * Creates a dialog without an owner; DISPOSE_ON_CLOSE releases it when the user closes the
     * window without pressing OK.
     */
    private static JDialog createDialog(String title, boolean modal) {
        JDialog dialog = new JDialog();
        dialog.setTitle(title);
        dialog.setModal(modal);
        dialog.setResizable(true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        return dialog;
    }

    private JSubTitleLabel jTitleLabel;
    private JIxdariaTextLabel jIconLabel;
    private JPanel jNavigationButtonPanel;
    private JPanel jNavigationPanel;
    private JIxdariaBorderButton jOkButton;
    private JPanel jFilesToEnablePanel;
    private JIxdariaTextLabel jStepNumber1Label;
    private JIxdariaTextLink jStep1Link;
    private JIxdariaTextLabel jStepNumber2Label;
    private JIxdariaTextLabel jStep2Label;
    private JIxdariaTextLabel jStepNumber3Label;
    private JIxdariaTextParagraph jStep3Paragraph;
    private JIxdariaTextLabel jStepNumber4Label;
    private JIxdariaTextLabel jStep4Label;
    private JPanel jStepsToEnablePanel;
    private JPanel jStepsToEnableTextPanel;


    /**
     * Lays out the title at the top, the step grid with the icon strip below it in the centre, and
     * the OK button at the bottom right. The English strings set here are placeholders that
     * applyText replaces.
     */
    private void initComponents()
    {
        this.jTitleLabel = new JSubTitleLabel();
        this.jStepsToEnablePanel = new JPanel();
        this.jStepsToEnableTextPanel = new JPanel();
        this.jStep1Link = new JIxdariaTextLink()
        {
            @Override
            protected void onLinkClicked(MouseEvent evt)
            {
                JEnableFullDiskAccessPanel.this.openPrivacySettings();
            }
        };
        this.jStep2Label = new JIxdariaTextLabel();
        this.jStep3Paragraph = new JIxdariaTextParagraph();
        this.jStep4Label = new JIxdariaTextLabel();
        this.jStepNumber1Label = new JIxdariaTextLabel();
        this.jStepNumber2Label = new JIxdariaTextLabel();
        this.jStepNumber3Label = new JIxdariaTextLabel();
        this.jStepNumber4Label = new JIxdariaTextLabel();
        this.jFilesToEnablePanel = new JPanel();
        this.jIconLabel = new JIxdariaTextLabel();
        this.jNavigationPanel = new JPanel();
        this.jNavigationButtonPanel = new JPanel();
        // The button only calls dismiss(), which does nothing unless the panel is the subclass
        // created by showDialog.
        this.jOkButton = new JIxdariaBorderButton()
        {
            @Override
            protected void onButtonClicked(MouseEvent evt)
            {
                JEnableFullDiskAccessPanel.this.dismiss();
            }
        };

        setPreferredSize(new Dimension(572, 290));
        setRequestFocusEnabled(false);
        setLayout(new BorderLayout());

        this.jTitleLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
        this.jTitleLabel.setForeground(new Color(255, 255, 255));
        this.jTitleLabel.setText("Enable Full Disk Access");
        this.jTitleLabel.setOpaque(true);
        add(this.jTitleLabel, BorderLayout.PAGE_START);

        this.jStepsToEnablePanel.setMinimumSize(new Dimension(572, 96));
        this.jStepsToEnablePanel.setPreferredSize(new Dimension(572, 180));
        this.jStepsToEnablePanel.setLayout(new BorderLayout());

        this.jStepsToEnableTextPanel.setPreferredSize(new Dimension(1289, 120));
        this.jStepsToEnableTextPanel.setRequestFocusEnabled(false);
        this.jStepsToEnableTextPanel.setLayout(new GridBagLayout());

        this.jStep1Link.setForeground(new Color(255, 255, 255));
        this.jStep1Link.setMinimumSize(new Dimension(458, 19));
        this.jStep1Link.setPreferredSize(new Dimension(458, 19));
        this.jStep1Link.setText2("Click this to open the Security & Preference Panel");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // anchor 17 is GridBagConstraints.WEST, so each step text sits at the left of its cell;
        // gridx 1 puts the texts in the column to the right of the step numbers in column 0.
        gridBagConstraints.anchor = 17;
        this.jStepsToEnableTextPanel.add(this.jStep1Link, gridBagConstraints);

        this.jStep2Label.setForeground(new Color(255, 255, 255));
        this.jStep2Label.setText("Click the padlock in the lower-left corner to allow changes");
        this.jStep2Label.setVerifyInputWhenFocusTarget(false);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = 17;
        this.jStepsToEnableTextPanel.add(this.jStep2Label, gridBagConstraints2);

        this.jStep3Paragraph.setForeground(new Color(255, 255, 255));
        this.jStep3Paragraph.setText("Drag and drop the following icon to the full disk access table for granting the application permission of accessing backup data");

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        // gridwidth and gridheight -1 are GridBagConstraints.RELATIVE and fill 1 is BOTH, so the
        // multi-line step-3 paragraph stretches over its cell.
        gridBagConstraints3.gridwidth = -1;
        gridBagConstraints3.gridheight = -1;
        gridBagConstraints3.fill = 1;
        this.jStepsToEnableTextPanel.add(jStep3Paragraph, gridBagConstraints3);

        this.jStep4Label.setForeground(new Color(255, 255, 255));
        this.jStep4Label.setText("A dialog will appear to quit and reopen the application if you choose to do so ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        // gridy keeps its default RELATIVE, which places step 4 below the step-3 paragraph added
        // just before it; gridwidth and gridheight 0 are REMAINDER, so it takes the rest of the
        // grid.
        gridBagConstraints4.gridwidth = 0;
        gridBagConstraints4.gridheight = 0;
        gridBagConstraints4.anchor = 17;
        this.jStepsToEnableTextPanel.add(this.jStep4Label, gridBagConstraints4);

        this.jStepNumber1Label.setForeground(new Color(255, 255, 255));
        this.jStepNumber1Label.setText("1. ");
        this.jStepNumber1Label.setFocusable(false);
        this.jStepNumber1Label.setVerifyInputWhenFocusTarget(false);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = 17;
        this.jStepsToEnableTextPanel.add(this.jStepNumber1Label, gridBagConstraints5);

        this.jStepNumber2Label.setForeground(new Color(255, 255, 255));
        this.jStepNumber2Label.setText("2. ");
        this.jStepNumber2Label.setVerifyInputWhenFocusTarget(false);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = 17;
        this.jStepsToEnableTextPanel.add(this.jStepNumber2Label, gridBagConstraints6);

        this.jStepNumber3Label.setForeground(new Color(255, 255, 255));
        this.jStepNumber3Label.setText("3. ");
        this.jStepNumber3Label.setVerifyInputWhenFocusTarget(false);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        // fill 3 is VERTICAL, letting the "3." label stretch to the height of the taller step-3
        // paragraph row.
        gridBagConstraints7.fill = 3;
        gridBagConstraints7.anchor = 17;
        this.jStepsToEnableTextPanel.add(this.jStepNumber3Label, gridBagConstraints7);

        this.jStepNumber4Label.setForeground(new Color(255, 255, 255));
        this.jStepNumber4Label.setText("4.");
        this.jStepNumber4Label.setVerifyInputWhenFocusTarget(false);
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        // Row 4 keeps the "4." label below the step-3 rows, and fill 1 (BOTH) lets it grow with
        // that cell.
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.fill = 1;
        gridBagConstraints8.anchor = 17;
        this.jStepsToEnableTextPanel.add(this.jStepNumber4Label, gridBagConstraints8);

        this.jStepsToEnablePanel.add(this.jStepsToEnableTextPanel, BorderLayout.CENTER);


        this.jFilesToEnablePanel.setPreferredSize(new Dimension(219, 76));
        this.jFilesToEnablePanel.setLayout(new BorderLayout());

        this.jIconLabel.setForeground(new Color(255, 255, 255));
        this.jIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.jIconLabel.setVerifyInputWhenFocusTarget(false);
        // The icon is centred in the bottom strip of the steps panel, below all the step texts.
        this.jFilesToEnablePanel.add(this.jIconLabel, BorderLayout.CENTER);

        this.jStepsToEnablePanel.add(this.jFilesToEnablePanel, BorderLayout.PAGE_END);

        add(this.jStepsToEnablePanel, BorderLayout.CENTER);

        this.jNavigationPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 20, 20));
        this.jNavigationPanel.setMinimumSize(new Dimension(111, 50));
        this.jNavigationPanel.setLayout(new BorderLayout(20, 0));

        // The -10 side insets pull the button row outward by 10 pixels on each side, cancelling
        // the 10-pixel edge gaps of its FlowLayout, where 1 is FlowLayout.CENTER.
        this.jNavigationButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
        this.jNavigationButtonPanel.setOpaque(false);
        this.jNavigationButtonPanel.setLayout(new FlowLayout(1, 10, 0));

        this.jOkButton.setOpaque(true);
        this.jOkButton.setButtonText("OK");
        this.jNavigationButtonPanel.add(this.jOkButton);

        this.jNavigationPanel.add(this.jNavigationButtonPanel, BorderLayout.LINE_END);

        add(this.jNavigationPanel, BorderLayout.PAGE_END);
    }

    /**
     * Any exception from opening the settings URL is printed and swallowed, so a failed launch
     * leaves the dialog open and unchanged.
     */
    final void openPrivacySettings() {
        try {
            AuthUrlDialog.openUrl("x-apple.systempreferences:com.apple.preference.security?Privacy_AllFiles");
        } catch (Exception e) { // AuthUrlDialog.openUrl throws no IOException (a browser that fails is reported by its boolean)
            e.printStackTrace();
        }
    }
}
