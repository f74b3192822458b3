/*
 * A clickable shopping-cart label that shows the days left before the profile's trial expiry date
 * and, when that count is low or gone, pops up one buy prompt panel. Construction styles the
 * label, computes the days through setup and then calls setVisible(true), which starts an
 * ExpiryCheckThread; hiding the label interrupts that thread and dismisses the panel. Only one
 * prompt panel is held at a time, in expiredPanel, and subclasses decide through onBuyClick what a
 * press on the label or the panel's OK does.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.afc.ui.FontConstants;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class JBuyButton extends JIxdariaTextLabel {
    static final String trialInterval = System.getProperty("com.ixdaria.obc.ui.cbkgo.trial.interval");
    private static final Icon CART_ICON = new ImageIcon(JBuyButton.class.getResource("/images/cbkGo_shopping_cart.png"));

    /**
     * Passed to each prompt panel so it can show its mask over the main window.
     */
    private MainController controller;
    private ProjectInfo projectInfo;

    /**
     * Holds the single prompt being shown, of either kind; null means none, which lets the next
     * check show a new one.
     */
    private JBuyButton$JExpiredPanel expiredPanel = null;

    /**
     * Non-null only while the label is visible; created and cleared in setVisible.
     */
    private ExpiryCheckThread expiryWatcher = null;

    public JBuyButton(MainController controller) {
        this.controller = controller;
        initUi();
        addListeners();
    }

    private void initUi() {
        setIcon(CART_ICON);
        setBackground(Color.WHITE);
        setBorder(BorderFactory.createEmptyBorder(0, 5, 3, 10));
        setFont(FontConstants.FONT_18);
        setForeground(ThemeColors.getAccentColor());
        setOpaque(true);

        projectInfo = AppContext.getProjectInfo();

        // Runs before setVisible, so the label text is filled in before the watcher thread starts.
        setup();

        setVisible(true);
    }

    public void setup() {
        UserProfile profile = AppContext.getProjectInfo().getUserProfile();
        updateRemainingDays(profile, profile.getTrialExpiryDate());
    }

    private void addListeners() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Any mouse press on the label, not only a full click, triggers the buy action.
                onBuyClick();
            }
        });
    }

    final boolean updateRemainingDays(UserProfile profile, long expiryDate) {
        // The conversion truncates; for example 172,800,000 ms gives 2 days and the plural
        // message.
        long remainingTime = TimeUnit.MILLISECONDS.toDays(expiryDate);
        if (expiryDate <= 0) {
            remainingTime = 0;
        } else {
            // less than a full day left still counts as one day
            if (remainingTime <= 0) {
                remainingTime = 1;
            }
        }
        // The plural key is used only above one day; both 0 and 1 use the singular key with the
        // number filled in.
        setText(Messages.messages.getMessage(remainingTime > 1 ? "CBK_GO_REMAINING_DAYS" : "CBK_GO_REMAINING_DAY", remainingTime));
        // A non-trial profile with 1 to 7 days left gets the reminder, while a trial profile in
        // that range, or any profile with more than 7 days, gets only the text. Every path returns
        // true.
        if (!"TRIAL".equals(profile.getType()) && remainingTime > 0 && remainingTime <= 7) {
            showExpiryReminder();
            return true;
        } else if (remainingTime <= 0) {
            // Reached only when expiryDate was zero or negative, since any positive value was
            // raised to at least one day.
            showExpiredPanel();
        }
        return true;
    }

    public void configure() {
        if (expiryWatcher == null) {
            return;
        }
        // Delegates to the watcher thread; before the label is first shown, or after it is hidden,
        // this does nothing.
        expiryWatcher.checkNow();
    }

    private void showExpiryReminder() {
        // Returns early while any panel is held, so a reminder never replaces an expired panel, or
        // the reverse, until hidePanel clears it.
        if (expiredPanel != null) return;
        expiredPanel = new JBuyButton$JExpiryReminderPanel(this, controller);
        String msg = Messages.messages.getMessage("OFFLINE_PAID_SUBSCRIPTION_EXPIRY_REMINDER_MSG", "CloudBacko Go");
        // Passed as non-modal, so this returns without waiting for the user.
        expiredPanel.showMessage(2, msg, false);
    }

    private void showExpiredPanel() {
        if (expiredPanel != null) return;
        expiredPanel = new JBuyButton$JExpiredPanel(this, controller);
        UserProfile profile = AppContext.getProjectInfo().getUserProfile();
        // Trial and paid profiles get different expiry messages, both filled with the product
        // name.
        String msg = "TRIAL".equals(profile.getType()) ?
                Messages.messages.getMessage("OFFLINE_TRIAL_LICENSE_EXPIRED_MSG", "CloudBacko Go") :
                Messages.messages.getMessage("OFFLINE_PAID_SUBSCRIPTION_EXPIRED_MSG", "CloudBacko Go");
        expiredPanel.showMessage(2, msg, false);
    }

    public boolean hasPanel() {
        return expiredPanel != null;
    }

    public void hidePanel() {
        if (expiredPanel != null) {
            // init dismisses the panel through its base cancel; clearing the field then lets a
            // later check show a fresh panel.
            expiredPanel.init();
            expiredPanel = null;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Prevents a second watcher from starting when setVisible(true) is called again.
            if (expiryWatcher == null) {
                expiryWatcher = new ExpiryCheckThread(this);
                expiryWatcher.start();
            }
        } else {
            if (expiryWatcher != null) {
                // The thread is interrupted and forgotten; a later setVisible(true) starts a new
                // one.
                expiryWatcher.interrupt();
                expiryWatcher = null;
            }
            hidePanel();
        }
    }

    /**
     * Called on a mouse press on the label and from the prompt panel's OK button.
     */
    protected abstract void onBuyClick();
}
