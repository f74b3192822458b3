/*
 * Builds a Swing panel that compares a current and a new yearly subscription side by side and sums
 * up what the upgrade costs. The constructor stores the upgrade response, and initView then runs
 * three steps in a fixed order. buildComponents creates and lays out every label with literal
 * text, initSectionColor tints the title, and setLabelTexts replaces the literal text with
 * localized messages and values from the response. setLabelTexts also computes the upgradePrice
 * field: the new list price minus the current plan's remaining value and any coupon. Callers read
 * it through getUpgradePrice, along with getTitle and isVmdbModules. setLabelTexts is called only
 * from initView, so the panel shows the response as it stood at construction.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.afc.shop.bean.ResponseCbkGoSubscriptionInfo;
import com.ixdaria.afc.shop.bean.ResponseCbkGoUpgradeSubscription;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Uses BorderLayout with the section title at NORTH and a scroll pane at CENTER. The scroll pane's
 * view stacks three blocks: the comparison grid, the price summary and the subscription period
 * line.
 */
public class JYearlySubscriptionUpgradePlanPanel extends JPanel implements ColumnRefreshable {
    /**
     * Tint for the section title. It may be null, in which case setSectionTitleColor leaves the
     * title's starting color in place.
     */
    private final Color sectionColor;
    /**
     * Source of every value shown. The constructor dereferences it and its new subscription before
     * any null check, so both must be non-null. Inside setLabelTexts the null checks therefore
     * only change behavior when the current subscription is missing.
     */
    private final ResponseCbkGoUpgradeSubscription upgradeSubscription;
    /**
     * Returned unchanged by getTitle and never displayed here; the visible title text comes from
     * the CBK_GO_UPGRADE_PLAN message instead.
     */
    private final String title;
    /**
     * Captured once from the new subscription at construction. isVmdbModules therefore reports the
     * new plan's module flag, not the current one's, and it is set even when the current
     * subscription is null.
     */
    private final boolean vmdbModules;
    /**
     * Result of the upgrade arithmetic in setLabelTexts. Unlike the displayed amount it is not
     * clamped, so it can be negative. It stays 0.0 when either subscription is null, because the
     * calculation is then skipped.
     */
    private double upgradePrice;

    /**
     * Construction fails with an exception rather than showing a partial panel in two cases. The
     * first is a null upgradeSubscription or new subscription. The second is a plan code outside 1
     * to 3: that applies to the current plan always, and to the new plan when it differs.
     */
    public JYearlySubscriptionUpgradePlanPanel(Color sectionColor, ResponseCbkGoUpgradeSubscription upgradeSubscription, String title) {
        this.sectionColor = sectionColor;
        this.upgradeSubscription = upgradeSubscription;
        this.title = title;
        this.vmdbModules = upgradeSubscription.getNewSubscription().hasVMDBModules();

        // Runs after all three final fields are assigned, because setSectionTitleColor reads
        // sectionColor and setLabelTexts reads upgradeSubscription.
        initView();
    }

    /**
     * The order matters. buildComponents creates every component the next two steps dereference,
     * so calling either of them first would throw NullPointerException. setLabelTexts comes after
     * buildComponents so that its localized text overwrites the literal text set during layout.
     */
    private void initView() {
        buildComponents();
        initSectionColor();
        setLabelTexts();
    }

    private void initSectionColor() {
        setSectionTitleColor(sectionColor);
    }

    public String getTitle() {
        return title;
    }

    public boolean isVmdbModules() {
        return vmdbModules;
    }

    /**
     * Returns the figure computed in setLabelTexts. It can be negative, while the upgrade price
     * label shows the same value clamped at zero.
     */
    public double getUpgradePrice() {
        return upgradePrice;
    }

    /**
     * Fills the static captions unconditionally, then fills the value cells only when both
     * subscriptions exist. If the current subscription is null, the value labels keep their
     * literal layout text, the coupon row stays visible and upgradePrice stays 0.0.
     */
    private void setLabelTexts() {
        sectionTitle.setText(Messages.bundle.getMessage("CBK_GO_UPGRADE_PLAN"));

        currentHeader.setText(Messages.bundle.getMessage("CURRENT"));
        newHeader.setText(Messages.bundle.getMessage("CBK_GO_NEW_TITLE"));

        planLabel.setText(Messages.bundle.getMessage("CBK_GO_PLAN_TITLE"));
        storageLabel.setText(Messages.bundle.getMessage("STORAGE"));
        m365Label.setText(Messages.bundle.getMessage("CBK_GO_M365_USER_ACCOUNT_TITLE"));
        // The drive row's caption is the CBK_GO_DRIVE message with a literal argument. The row's
        // values come from hasStorage, not from the storage size shown in the Storage row.
        driveLabel.setText(Messages.bundle.getMessage("CBK_GO_DRIVE", "CloudBacko"));
        listPriceLabel.setText(Messages.bundle.getMessage("CBK_GO_LIST_PRICE_TITLE"));
        endLabel.setText(Messages.bundle.getMessage("CBK_GO_SUBSCRIPTION_END_TITLE"));

        // The three summary captions get a plain colon appended here, whereas the coupon caption
        // below appends the COLON message.
        newPlanLabel.setText(Messages.bundle.getMessage("CBK_GO_NEW_PLAN_TITLE") + ":");
        upgradePriceLabel.setText(Messages.bundle.getMessage("CBK_GO_UPGRADE_PRICE_TITLE") + ":");
        periodLabel.setText(Messages.bundle.getMessage("CBK_GO_SUBSCRIPTION_PERIOD_TITLE") + ":");

        if (upgradeSubscription != null) {
            ResponseCbkGoSubscriptionInfo currentSubscription = upgradeSubscription.getCurrentSubscription();
            ResponseCbkGoSubscriptionInfo newSubscription = upgradeSubscription.getNewSubscription();

            if ((currentSubscription != null) && (newSubscription != null)) {
                // getPlanName throws for any code other than 1, 2 or 3, and the exception
                // propagates out of the constructor.
                currentPlan.setText(getPlanName(currentSubscription.getPlan()));
                // Every cell in the new column follows the same rule: it shows the new value only
                // when it differs from the current one, and otherwise shows the
                // CBK_GO_NO_CHANGE_TITLE text. For example, current plan 1 and new plan 3 show the
                // three-year name, while 3 and 3 show the no-change text. getPlanName is called
                // for the new plan only when the two differ.
                newPlan.setText(currentSubscription.getPlan() != newSubscription.getPlan() ? getPlanName(newSubscription.getPlan()) : Messages.bundle.getMessage("CBK_GO_NO_CHANGE_TITLE"));

                // The size is concatenated straight onto the gigabyte unit message with no space,
                // so a size of 500 shows "500" immediately followed by the unit text.
                currentStorageSize.setText(currentSubscription.getStorageSizeGB() + Messages.bundle.getMessage("UNIT_GIGABYTE_SHORT_FORM"));
                newStorageSize.setText(currentSubscription.getStorageSizeGB() != newSubscription.getStorageSizeGB() ? newSubscription.getStorageSizeGB() + Messages.bundle.getMessage("UNIT_GIGABYTE_SHORT_FORM") : Messages.bundle.getMessage("CBK_GO_NO_CHANGE_TITLE"));

                // Appending an empty string turns the mailbox count into text, so 100 becomes
                // "100".
                currentM365.setText(currentSubscription.getM365Mailbox() + "");
                newM365.setText(currentSubscription.getM365Mailbox() != newSubscription.getM365Mailbox() ? newSubscription.getM365Mailbox() + "" : Messages.bundle.getMessage("CBK_GO_NO_CHANGE_TITLE"));

                // The module and drive rows map booleans to the YES and NO messages. In the new
                // column a value appears only when the flag changes between the two subscriptions.
                currentVmdb.setText(currentSubscription.hasVMDBModules() ? Messages.bundle.getMessage("YES") : Messages.bundle.getMessage("NO"));
                newVmdb.setText(currentSubscription.hasVMDBModules() != newSubscription.hasVMDBModules() ? (newSubscription.hasVMDBModules() ? Messages.bundle.getMessage("YES") : Messages.bundle.getMessage("NO")) : Messages.bundle.getMessage("CBK_GO_NO_CHANGE_TITLE"));

                currentStorage.setText(currentSubscription.hasStorage() ? Messages.bundle.getMessage("YES") : Messages.bundle.getMessage("NO"));
                newStorage.setText(currentSubscription.hasStorage() != newSubscription.hasStorage() ? (newSubscription.hasStorage() ? Messages.bundle.getMessage("YES") : Messages.bundle.getMessage("NO")) : Messages.bundle.getMessage("CBK_GO_NO_CHANGE_TITLE"));

                // The price rows show both sides unconditionally, with no no-change substitution.
                // NumberFormat with Locale.ENGLISH groups thousands with commas and keeps at most
                // three fraction digits, whatever the user's locale: 2596.0 becomes 2,596 and
                // 2389.25 becomes 2,389.25. The formatted number is then passed as the argument to
                // the dollar-sign message.
                currentPrice.setText(Messages.bundle.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", NumberFormat.getNumberInstance(Locale.ENGLISH).format(currentSubscription.getAmountInDollars())));
                newPrice.setText(Messages.bundle.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", NumberFormat.getNumberInstance(Locale.ENGLISH).format(newSubscription.getAmountInDollars())));

                // End dates are shown exactly as the response returns them as strings, with no
                // parsing or reformatting.
                currentEndDate.setText(currentSubscription.getSubscriptionEndDate());
                newEndDate.setText(newSubscription.getSubscriptionEndDate());

                // The summary's first line repeats the new list price shown in the comparison
                // grid.
                newPriceValue.setText(Messages.bundle.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", NumberFormat.getNumberInstance(Locale.ENGLISH).format(newSubscription.getAmountInDollars())));

                double newPlanCouponDiscountInDollars = upgradeSubscription.getNewPlanCouponDiscountInDollars();

                // Only a strictly positive discount shows the coupon row; zero or a negative value
                // hides both of its labels. GridBagLayout ignores invisible components, so summary
                // row 2 then collapses instead of leaving a gap.
                if (newPlanCouponDiscountInDollars > 0) {
                    couponLabel.setText(Messages.bundle.getMessage("CBK_GO_COUPON_DISCOUNT_LABEL") + Messages.bundle.getMessage("COLON"));
                    // The leading "- " marks the discount as a deduction. The number itself is
                    // formatted as returned, positive in this branch.
                    couponValue.setText("- " + Messages.bundle.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", NumberFormat.getNumberInstance(Locale.ENGLISH).format(newPlanCouponDiscountInDollars)));
                } else {
                    couponLabel.setVisible(false);
                    couponValue.setVisible(false);
                }

                // The remaining-days count is embedded in the caption. With 107 days it ends in "
                // (107 ", then the UNIT_DAYS text, then "):".
                remainingLabel.setText(Messages.bundle.getMessage("CBK_GO_CURRENT_PLAN_REM_TITLE") + " (" + upgradeSubscription.getCurrentPlanRemainDays() + " " + Messages.bundle.getMessage("UNIT_DAYS") + "):");
                remainingValue.setText("- " + Messages.bundle.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", NumberFormat.getNumberInstance(Locale.ENGLISH).format(upgradeSubscription.getCurrentPlanRemainAmountInDollars())));

                // Worked example: a new list price of 2596, a remaining value of 2389.25 and a
                // coupon of 100 give 2596 - 2389.25 - 100 = 106.75. The field is assigned before
                // clamping, so getUpgradePrice returns this raw difference.
                upgradePrice = newSubscription.getAmountInDollars() - upgradeSubscription.getCurrentPlanRemainAmountInDollars() - upgradeSubscription.getNewPlanCouponDiscountInDollars();
                // the displayed price never goes below zero
                double max = Math.max(upgradePrice, 0D);
                // Only the label uses the clamped value. For example, 500 - 600 - 0 = -100 leaves
                // upgradePrice at -100 while the label shows 0.
                upgradePriceValue.setText(Messages.bundle.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", NumberFormat.getNumberInstance(Locale.ENGLISH).format(max)));

                // The period line takes the new subscription's start and end date strings as the
                // two arguments of the CBK_GO_SUB_PERIOD_DATES message.
                periodDates.setText(Messages.bundle.getMessage("CBK_GO_SUB_PERIOD_DATES", newSubscription.getSubscriptionStartDate(), newSubscription.getSubscriptionEndDate()));
            }
        }
    }

    /**
     * Maps plan codes 1, 2 and 3 to localized plan names. Any other code throws RuntimeException,
     * which leaves setLabelTexts and hence the constructor.
     */
    private String getPlanName(int plan) {
        switch (plan) {
            case 1:
                return Messages.bundle.getMessage("CBK_GO_ONE_YEAR_PLAN");
            case 2:
                return Messages.bundle.getMessage("CBK_GO_TWO_YEAR_PLAN");
            case 3:
                return Messages.bundle.getMessage("CBK_GO_THREE_YEAR_PLAN");
            default:
                throw new RuntimeException("[JYearlySubscriptionUpgradePlanPanel.getPlanName] Invalid plan. ");
        }
    }

    /**
     * A null color is ignored, so the title keeps the color JSectionTitleLabel starts with. The
     * constructor accepts a null sectionColor without complaint.
     */
    private void setSectionTitleColor(Color color) {
        if (color == null) {
            return;
        }

        sectionTitle.setTitleColor(color);
    }

    /**
     * Creates all components and places them in three blocks stacked in scrollablePanel: a
     * comparison grid (jUpgradePlanPanel), a price summary (jSummaryPanel) and a period line
     * (jSubPeriodPanel). The literal texts set here are overwritten by setLabelTexts when both
     * subscriptions are present; otherwise they stay on screen.
     */
    private void buildComponents() {
        // All instances are created before any layout work. The order of the add calls below, not
        // the order of these constructions, therefore decides placement, RELATIVE column positions
        // and painting order.
        sectionTitle = new JSectionTitleLabel();
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jUpgradePlanPanel = new JPanel();
        newHeader = new JIxdariaTextLabel();
        currentHeader = new JIxdariaTextLabel();
        jSeparator1 = new JSeparator();
        planLabel = new JIxdariaTextLabel();
        currentPlan = new JIxdariaTextLabel();
        arrowPlan = new JIxdariaTextLabel();
        newPlan = new JIxdariaTextLabel();
        storageLabel = new JIxdariaTextLabel();
        currentStorageSize = new JIxdariaTextLabel();
        arrowStorage = new JIxdariaTextLabel();
        newStorageSize = new JIxdariaTextLabel();
        jStorageRowPanel = new JPanel();
        m365Label = new JIxdariaTextLabel();
        currentM365 = new JIxdariaTextLabel();
        arrowM365 = new JIxdariaTextLabel();
        newM365 = new JIxdariaTextLabel();
        vmdbParagraph = new JIxdariaTextParagraph();
        newVmdb = new JIxdariaTextLabel();
        currentVmdb = new JIxdariaTextLabel();
        arrowVmdb = new JIxdariaTextLabel();
        jVMDBRowPanel = new JPanel();
        driveLabel = new JIxdariaTextLabel();
        currentStorage = new JIxdariaTextLabel();
        arrowDrive = new JIxdariaTextLabel();
        newStorage = new JIxdariaTextLabel();
        jSeparator2 = new JSeparator();
        newPrice = new JIxdariaTextLabel();
        blankLabel = new JIxdariaTextLabel();
        currentPrice = new JIxdariaTextLabel();
        listPriceLabel = new JIxdariaTextLabel();
        endLabel = new JIxdariaTextLabel();
        currentEndDate = new JIxdariaTextLabel();
        newEndDate = new JIxdariaTextLabel();
        blankHeader = new JIxdariaTextLabel();
        jSummaryPanel = new JPanel();
        jSeparator3 = new JSeparator();
        newPlanLabel = new JIxdariaTextLabel();
        newPriceValue = new JIxdariaTextLabel();
        remainingValue = new JIxdariaTextLabel();
        remainingLabel = new JIxdariaTextLabel();
        jSeparator4 = new JSeparator();
        upgradePriceLabel = new JIxdariaTextLabel();
        upgradePriceValue = new JIxdariaTextLabel();
        couponLabel = new JIxdariaTextLabel();
        couponValue = new JIxdariaTextLabel();
        jSubPeriodPanel = new JPanel();
        periodLabel = new JIxdariaTextLabel();
        periodDates = new JIxdariaTextLabel();

        // Transparent, so the parent's background shows around the title and the scroll pane.
        setOpaque(false);
        setLayout(new BorderLayout());

        sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
        sectionTitle.setText("Upgrade your backup plan");
        add(sectionTitle, BorderLayout.NORTH);

        // Horizontal scrolling is switched off, so only vertical scrolling can reveal content that
        // does not fit the viewport.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setViewportView(scrollablePanel);

        // A fixed minimum and preferred size of 800 by 400 keeps the scroll view from resizing
        // with the length of its label texts.
        scrollablePanel.setMinimumSize(new Dimension(800, 400));
        scrollablePanel.setPreferredSize(new Dimension(800, 400));

        // One column, with content rows 0, 2, 4 and 6 separated by 3-pixel rows 1, 3 and 5. The
        // grid sits in row 0, the summary in row 4 and the period line in row 6. Row 2 holds
        // nothing and collapses to its zero minimum, so the grid and summary end up 3 + 0 + 3 = 6
        // pixels apart.
        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[] {0};
        layout.rowHeights = new int[] {0, 3, 0, 3, 0, 3, 0};
        scrollablePanel.setLayout(layout);

        // The comparison grid uses column 0 for captions, 2 for current values, 3 for arrows and 4
        // for new values. Nothing is placed in column 1, so it has zero width. The grid's
        // preferred size is fixed at 600 by 180.
        jUpgradePlanPanel.setOpaque(false);
        jUpgradePlanPanel.setPreferredSize(new Dimension(600, 180));
        jUpgradePlanPanel.setLayout(new GridBagLayout());

        newHeader.setHorizontalAlignment(SwingConstants.CENTER);
        newHeader.setText("New");
        newHeader.setRequestFocusEnabled(false);
        // Header row 0 has no caption. The New header sets no weights, but column 4 still gets
        // weight 3 from the value rows, because GridBagLayout uses the largest weightx found in
        // each column.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jUpgradePlanPanel.add(newHeader, gridBagConstraints);

        currentHeader.setHorizontalAlignment(SwingConstants.CENTER);
        currentHeader.setText("Current");
        currentHeader.setHorizontalTextPosition(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 2;
        gridBagConstraints_1.gridy = 0;
        // Across the grid, captions use weightx 8, current and new cells 3, and arrows 1. Extra
        // width is therefore shared 8:3:1:3 between columns 0, 2, 3 and 4; for example, 150 spare
        // pixels split into 80, 30, 10 and 30.
        gridBagConstraints_1.weightx = 3D;
        gridBagConstraints_1.weighty = 1D;
        jUpgradePlanPanel.add(currentHeader, gridBagConstraints_1);

        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.gridy = 1;
        // REMAINDER makes the separator run from column 0 to the last column, underlining the
        // header row.
        gridBagConstraints_2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_2.fill = GridBagConstraints.HORIZONTAL;
        jUpgradePlanPanel.add(jSeparator1, gridBagConstraints_2);

        planLabel.setText("Plan");
        GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.gridx = 0;
        gridBagConstraints_3.gridy = 2;
        // Feature captions fill their cell and anchor to the leading edge, so their text starts at
        // the left of column 0 in left-to-right locales.
        gridBagConstraints_3.fill = GridBagConstraints.BOTH;
        gridBagConstraints_3.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints_3.weightx = 8D;
        gridBagConstraints_3.weighty = 1D;
        jUpgradePlanPanel.add(planLabel, gridBagConstraints_3);

        currentPlan.setHorizontalAlignment(SwingConstants.CENTER);
        currentPlan.setText("3 Year Plan");
        currentPlan.setHorizontalTextPosition(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridx = 2;
        gridBagConstraints_4.gridy = 2;
        gridBagConstraints_4.weightx = 3D;
        gridBagConstraints_4.weighty = 1D;
        jUpgradePlanPanel.add(currentPlan, gridBagConstraints_4);

        arrowPlan.setText("->");
        GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.gridx = 3;
        gridBagConstraints_5.gridy = 2;
        gridBagConstraints_5.weightx = 1D;
        gridBagConstraints_5.weighty = 1D;
        jUpgradePlanPanel.add(arrowPlan, gridBagConstraints_5);

        newPlan.setHorizontalAlignment(SwingConstants.CENTER);
        newPlan.setText("No change");
        newPlan.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
        gridBagConstraints_6.gridx = 4;
        gridBagConstraints_6.gridy = 2;
        gridBagConstraints_6.weightx = 3D;
        gridBagConstraints_6.weighty = 1D;
        jUpgradePlanPanel.add(newPlan, gridBagConstraints_6);

        storageLabel.setText("Storage");
        storageLabel.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
        gridBagConstraints_7.gridx = 0;
        gridBagConstraints_7.gridy = 3;
        gridBagConstraints_7.fill = GridBagConstraints.BOTH;
        gridBagConstraints_7.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints_7.weightx = 8D;
        gridBagConstraints_7.weighty = 1D;
        jUpgradePlanPanel.add(storageLabel, gridBagConstraints_7);

        currentStorageSize.setHorizontalAlignment(SwingConstants.CENTER);
        currentStorageSize.setText("500GB");
        GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
        gridBagConstraints_8.gridx = 2;
        gridBagConstraints_8.gridy = 3;
        gridBagConstraints_8.weightx = 3D;
        gridBagConstraints_8.weighty = 1D;
        jUpgradePlanPanel.add(currentStorageSize, gridBagConstraints_8);

        arrowStorage.setText("->");
        GridBagConstraints gridBagConstraints_9 = new GridBagConstraints();
        // No gridx is set, so it stays RELATIVE. GridBagLayout then puts this arrow in the column
        // after the rightmost component already in row 3: currentStorageSize sits in column 2, so
        // the arrow lands in column 3. newStorageSize below lands in column 4 the same way, so
        // reordering these add calls would move both cells.
        gridBagConstraints_9.gridy = 3;
        gridBagConstraints_9.weightx = 1D;
        gridBagConstraints_9.weighty = 1D;
        jUpgradePlanPanel.add(arrowStorage, gridBagConstraints_9);

        newStorageSize.setHorizontalAlignment(SwingConstants.CENTER);
        newStorageSize.setText("No change");
        GridBagConstraints gridBagConstraints_10 = new GridBagConstraints();
        gridBagConstraints_10.gridy = 3;
        gridBagConstraints_10.weightx = 3D;
        gridBagConstraints_10.weighty = 1D;
        jUpgradePlanPanel.add(newStorageSize, gridBagConstraints_10);

        // An opaque gray panel spanning columns 0 to 4 of row 3, added after that row's labels.
        // Swing paints higher-index children first, so this panel is drawn beneath the labels and
        // shades the row. Adding it before them would paint it over them.
        jStorageRowPanel.setBackground(new Color(204, 204, 204));
        jStorageRowPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints_11 = new GridBagConstraints();
        gridBagConstraints_11.gridx = 0;
        gridBagConstraints_11.gridy = 3;
        gridBagConstraints_11.gridwidth = 5;
        gridBagConstraints_11.fill = GridBagConstraints.BOTH;
        jUpgradePlanPanel.add(jStorageRowPanel, gridBagConstraints_11);

        m365Label.setText("Microsoft 365 user account");
        GridBagConstraints gridBagConstraints_12 = new GridBagConstraints();
        gridBagConstraints_12.gridx = 0;
        gridBagConstraints_12.gridy = 4;
        gridBagConstraints_12.fill = GridBagConstraints.BOTH;
        gridBagConstraints_12.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints_12.weightx = 8D;
        gridBagConstraints_12.weighty = 1D;
        jUpgradePlanPanel.add(m365Label, gridBagConstraints_12);

        currentM365.setHorizontalAlignment(SwingConstants.CENTER);
        currentM365.setText("100");
        GridBagConstraints gridBagConstraints_13 = new GridBagConstraints();
        gridBagConstraints_13.gridx = 2;
        gridBagConstraints_13.gridy = 4;
        gridBagConstraints_13.weightx = 3D;
        gridBagConstraints_13.weighty = 1D;
        jUpgradePlanPanel.add(currentM365, gridBagConstraints_13);

        arrowM365.setText("->");
        GridBagConstraints gridBagConstraints_14 = new GridBagConstraints();
        gridBagConstraints_14.gridx = 3;
        gridBagConstraints_14.gridy = 4;
        // arrowM365 sets no weights, unlike the other arrows; column 3 still takes weight 1 from
        // the arrows in the other rows.
        jUpgradePlanPanel.add(arrowM365, gridBagConstraints_14);

        newM365.setHorizontalAlignment(SwingConstants.CENTER);
        newM365.setText("No change");
        newM365.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_15 = new GridBagConstraints();
        gridBagConstraints_15.gridx = 4;
        gridBagConstraints_15.gridy = 4;
        gridBagConstraints_15.weightx = 3D;
        gridBagConstraints_15.weighty = 1D;
        jUpgradePlanPanel.add(newM365, gridBagConstraints_15);

        // The module caption is a paragraph whose literal text setLabelTexts never replaces. It
        // sets no weightx and relies on the weight of 8 that column 0 gets from the other
        // captions.
        vmdbParagraph.setText("VMware, Hyper-V, Microsoft Exchange, Microsoft SQL, Oracle, MySQL, MariaDB");
        vmdbParagraph.setAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints_16 = new GridBagConstraints();
        gridBagConstraints_16.gridx = 0;
        gridBagConstraints_16.gridy = 5;
        gridBagConstraints_16.fill = GridBagConstraints.BOTH;
        gridBagConstraints_16.anchor = GridBagConstraints.LINE_START;
        jUpgradePlanPanel.add(vmdbParagraph, gridBagConstraints_16);

        newVmdb.setHorizontalAlignment(SwingConstants.CENTER);
        newVmdb.setText("No change");
        GridBagConstraints gridBagConstraints_17 = new GridBagConstraints();
        gridBagConstraints_17.gridx = 4;
        gridBagConstraints_17.gridy = 5;
        gridBagConstraints_17.weightx = 3D;
        gridBagConstraints_17.weighty = 1D;
        jUpgradePlanPanel.add(newVmdb, gridBagConstraints_17);

        currentVmdb.setHorizontalAlignment(SwingConstants.CENTER);
        currentVmdb.setText("Yes");
        GridBagConstraints gridBagConstraints_18 = new GridBagConstraints();
        gridBagConstraints_18.gridx = 2;
        gridBagConstraints_18.gridy = 5;
        gridBagConstraints_18.weightx = 3D;
        gridBagConstraints_18.weighty = 1D;
        jUpgradePlanPanel.add(currentVmdb, gridBagConstraints_18);

        arrowVmdb.setText("->");
        GridBagConstraints gridBagConstraints_19 = new GridBagConstraints();
        gridBagConstraints_19.gridx = 3;
        gridBagConstraints_19.gridy = 5;
        gridBagConstraints_19.weightx = 1D;
        gridBagConstraints_19.weighty = 1D;
        jUpgradePlanPanel.add(arrowVmdb, gridBagConstraints_19);

        // Shades row 5 in the same way as jStorageRowPanel shades row 3, and for the same reason
        // it is added after that row's labels. Unshaded and shaded rows alternate from row 2 to
        // row 6.
        jVMDBRowPanel.setBackground(new Color(204, 204, 204));
        jVMDBRowPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints_20 = new GridBagConstraints();
        gridBagConstraints_20.gridx = 0;
        gridBagConstraints_20.gridy = 5;
        gridBagConstraints_20.gridwidth = 5;
        gridBagConstraints_20.fill = GridBagConstraints.BOTH;
        jUpgradePlanPanel.add(jVMDBRowPanel, gridBagConstraints_20);

        // The drive row in grid row 6 is filled from hasStorage through currentStorage and
        // newStorage, not from the storage size shown in row 3.
        driveLabel.setText("CloudBacko Drive");
        driveLabel.setUnderlined(false);
        GridBagConstraints gridBagConstraints_21 = new GridBagConstraints();
        gridBagConstraints_21.gridx = 0;
        gridBagConstraints_21.gridy = 6;
        gridBagConstraints_21.fill = GridBagConstraints.BOTH;
        gridBagConstraints_21.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints_21.weightx = 8D;
        gridBagConstraints_21.weighty = 1D;
        jUpgradePlanPanel.add(driveLabel, gridBagConstraints_21);

        currentStorage.setHorizontalAlignment(SwingConstants.CENTER);
        currentStorage.setText("No");
        GridBagConstraints gridBagConstraints_22 = new GridBagConstraints();
        gridBagConstraints_22.gridx = 2;
        gridBagConstraints_22.gridy = 6;
        gridBagConstraints_22.weightx = 3D;
        gridBagConstraints_22.weighty = 1D;
        jUpgradePlanPanel.add(currentStorage, gridBagConstraints_22);

        arrowDrive.setText("->");
        GridBagConstraints gridBagConstraints_23 = new GridBagConstraints();
        gridBagConstraints_23.gridx = 3;
        gridBagConstraints_23.gridy = 6;
        gridBagConstraints_23.weightx = 1D;
        gridBagConstraints_23.weighty = 1D;
        jUpgradePlanPanel.add(arrowDrive, gridBagConstraints_23);

        newStorage.setHorizontalAlignment(SwingConstants.CENTER);
        newStorage.setText("Yes");
        GridBagConstraints gridBagConstraints_24 = new GridBagConstraints();
        gridBagConstraints_24.gridx = 4;
        gridBagConstraints_24.gridy = 6;
        gridBagConstraints_24.weightx = 3D;
        gridBagConstraints_24.weighty = 1D;
        jUpgradePlanPanel.add(newStorage, gridBagConstraints_24);

        // Separates the feature rows 2 to 6 from the price and end-date rows 8 and 9.
        GridBagConstraints gridBagConstraints_25 = new GridBagConstraints();
        gridBagConstraints_25.gridx = 0;
        gridBagConstraints_25.gridy = 7;
        gridBagConstraints_25.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_25.fill = GridBagConstraints.HORIZONTAL;
        jUpgradePlanPanel.add(jSeparator2, gridBagConstraints_25);

        newPrice.setHorizontalAlignment(SwingConstants.CENTER);
        newPrice.setText("US$2,596");
        newPrice.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_26 = new GridBagConstraints();
        gridBagConstraints_26.gridx = 4;
        gridBagConstraints_26.gridy = 8;
        gridBagConstraints_26.weightx = 3D;
        gridBagConstraints_26.weighty = 1D;
        jUpgradePlanPanel.add(newPrice, gridBagConstraints_26);

        blankLabel.setVerticalAlignment(SwingConstants.TOP);
        GridBagConstraints gridBagConstraints_27 = new GridBagConstraints();
        gridBagConstraints_27.gridx = 2;
        gridBagConstraints_27.gridy = 0;
        gridBagConstraints_27.weightx = 1D;
        gridBagConstraints_27.weighty = 1D;
        jUpgradePlanPanel.add(blankLabel, gridBagConstraints_27);

        currentPrice.setHorizontalAlignment(SwingConstants.CENTER);
        currentPrice.setText("US$2,445");
        GridBagConstraints gridBagConstraints_28 = new GridBagConstraints();
        gridBagConstraints_28.gridx = 2;
        gridBagConstraints_28.gridy = 8;
        gridBagConstraints_28.weightx = 3D;
        gridBagConstraints_28.weighty = 1D;
        jUpgradePlanPanel.add(currentPrice, gridBagConstraints_28);

        // Unlike the feature captions, the price and end-date captions set no fill. They keep
        // their preferred size and sit at the leading edge through LINE_START.
        listPriceLabel.setText("List Price");
        GridBagConstraints gridBagConstraints_29 = new GridBagConstraints();
        gridBagConstraints_29.gridx = 0;
        gridBagConstraints_29.gridy = 8;
        gridBagConstraints_29.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints_29.weightx = 8D;
        gridBagConstraints_29.weighty = 1D;
        jUpgradePlanPanel.add(listPriceLabel, gridBagConstraints_29);

        endLabel.setText("Subscription End");
        GridBagConstraints gridBagConstraints_30 = new GridBagConstraints();
        gridBagConstraints_30.gridx = 0;
        gridBagConstraints_30.gridy = 9;
        gridBagConstraints_30.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints_30.weightx = 8D;
        gridBagConstraints_30.weighty = 1D;
        jUpgradePlanPanel.add(endLabel, gridBagConstraints_30);

        currentEndDate.setHorizontalAlignment(SwingConstants.CENTER);
        currentEndDate.setText("02-Jul-2025");
        GridBagConstraints gridBagConstraints_31 = new GridBagConstraints();
        gridBagConstraints_31.gridx = 2;
        gridBagConstraints_31.gridy = 9;
        gridBagConstraints_31.weightx = 3D;
        gridBagConstraints_31.weighty = 1D;
        jUpgradePlanPanel.add(currentEndDate, gridBagConstraints_31);

        newEndDate.setHorizontalAlignment(SwingConstants.CENTER);
        newEndDate.setText("27-Aug-2025");
        newEndDate.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_32 = new GridBagConstraints();
        gridBagConstraints_32.gridx = 4;
        gridBagConstraints_32.gridy = 9;
        gridBagConstraints_32.weightx = 3D;
        gridBagConstraints_32.weighty = 1D;
        jUpgradePlanPanel.add(newEndDate, gridBagConstraints_32);

        blankHeader.setVerticalAlignment(SwingConstants.TOP);
        GridBagConstraints gridBagConstraints_33 = new GridBagConstraints();
        gridBagConstraints_33.gridx = 2;
        gridBagConstraints_33.gridy = 0;
        gridBagConstraints_33.weightx = 1D;
        gridBagConstraints_33.weighty = 1D;
        jUpgradePlanPanel.add(blankHeader, gridBagConstraints_33);

        // The grid is added with no weight or fill, so it keeps its 600 by 180 preferred size and
        // is centred in the view's single column.
        GridBagConstraints gridBagConstraints_34 = new GridBagConstraints();
        gridBagConstraints_34.gridx = 0;
        gridBagConstraints_34.gridy = 0;
        scrollablePanel.add(jUpgradePlanPanel, gridBagConstraints_34);

        // The 10-pixel top border separates the summary from the grid above. Column 0 carries
        // weight 1, so any width beyond the preferred size goes to the captions, while column 1 is
        // a 5-pixel gap before the amounts in column 2.
        jSummaryPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        jSummaryPanel.setOpaque(false);
        GridBagLayout layout_1 = new GridBagLayout();
        layout_1.columnWidths = new int[] {0, 5, 0};
        layout_1.columnWeights = new double[] {1D, 0D, 0D};
        jSummaryPanel.setLayout(layout_1);

        // Each summary separator is drawn by a 1-pixel black bottom matte border. Its preferred
        // width of 600 matches the grid's preferred width, so the centred summary lines up under
        // the grid.
        jSeparator3.setForeground(new Color(0, 0, 0));
        jSeparator3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(0, 0, 0)));
        jSeparator3.setPreferredSize(new Dimension(600, 2));
        GridBagConstraints gridBagConstraints_35 = new GridBagConstraints();
        gridBagConstraints_35.gridx = 0;
        gridBagConstraints_35.gridy = 0;
        gridBagConstraints_35.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_35.fill = GridBagConstraints.HORIZONTAL;
        jSummaryPanel.add(jSeparator3, gridBagConstraints_35);

        // Summary captions are right-aligned with a 10-pixel right border, which keeps their text
        // clear of the amounts in column 2.
        newPlanLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        newPlanLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        newPlanLabel.setText("New Plan:");
        GridBagConstraints gridBagConstraints_36 = new GridBagConstraints();
        gridBagConstraints_36.gridx = 0;
        gridBagConstraints_36.gridy = 1;
        gridBagConstraints_36.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(newPlanLabel, gridBagConstraints_36);

        newPriceValue.setHorizontalAlignment(SwingConstants.RIGHT);
        newPriceValue.setText("US$2,596");
        newPriceValue.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_37 = new GridBagConstraints();
        gridBagConstraints_37.gridx = 2;
        gridBagConstraints_37.gridy = 1;
        gridBagConstraints_37.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(newPriceValue, gridBagConstraints_37);

        remainingValue.setHorizontalAlignment(SwingConstants.RIGHT);
        remainingValue.setText("- US$2,389.25");
        remainingValue.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_38 = new GridBagConstraints();
        gridBagConstraints_38.gridx = 2;
        gridBagConstraints_38.gridy = 3;
        gridBagConstraints_38.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(remainingValue, gridBagConstraints_38);

        remainingLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        remainingLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        remainingLabel.setText("Current Plan Remaining (107 days):");
        GridBagConstraints gridBagConstraints_39 = new GridBagConstraints();
        gridBagConstraints_39.gridx = 0;
        gridBagConstraints_39.gridy = 3;
        gridBagConstraints_39.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(remainingLabel, gridBagConstraints_39);

        jSeparator4.setForeground(new Color(0, 0, 0));
        jSeparator4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(0, 0, 0)));
        jSeparator4.setPreferredSize(new Dimension(600, 2));
        GridBagConstraints gridBagConstraints_40 = new GridBagConstraints();
        gridBagConstraints_40.gridx = 0;
        gridBagConstraints_40.gridy = 4;
        gridBagConstraints_40.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_40.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints_40.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(jSeparator4, gridBagConstraints_40);

        upgradePriceLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        upgradePriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        upgradePriceLabel.setText("Upgrade Price:");
        GridBagConstraints gridBagConstraints_41 = new GridBagConstraints();
        gridBagConstraints_41.gridx = 0;
        gridBagConstraints_41.gridy = 5;
        gridBagConstraints_41.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(upgradePriceLabel, gridBagConstraints_41);

        upgradePriceValue.setHorizontalAlignment(SwingConstants.RIGHT);
        upgradePriceValue.setText("US$106.75");
        // Style 1 is Font.BOLD, so the upgrade amount is the only bold 24-point label, standing
        // out as the summary's headline figure.
        upgradePriceValue.setFont(new Font("SansSerif", 1, 24)); // NOI18N
        upgradePriceValue.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_42 = new GridBagConstraints();
        gridBagConstraints_42.gridx = 2;
        gridBagConstraints_42.gridy = 5;
        gridBagConstraints_42.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(upgradePriceValue, gridBagConstraints_42);

        // Added late but placed in row 2, between the New Plan and remaining-value rows, because
        // gridy rather than add order sets the vertical position. setLabelTexts hides this row
        // when there is no positive discount.
        couponLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        couponLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        couponLabel.setText("Coupon Discount");
        GridBagConstraints gridBagConstraints_43 = new GridBagConstraints();
        gridBagConstraints_43.gridx = 0;
        gridBagConstraints_43.gridy = 2;
        gridBagConstraints_43.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(couponLabel, gridBagConstraints_43);

        couponValue.setHorizontalAlignment(SwingConstants.RIGHT);
        couponValue.setText("- US$100");
        couponValue.setRequestFocusEnabled(false);
        GridBagConstraints gridBagConstraints_44 = new GridBagConstraints();
        gridBagConstraints_44.gridx = 2;
        gridBagConstraints_44.gridy = 2;
        gridBagConstraints_44.anchor = GridBagConstraints.LINE_END;
        jSummaryPanel.add(couponValue, gridBagConstraints_44);

        GridBagConstraints gridBagConstraints_45 = new GridBagConstraints();
        gridBagConstraints_45.gridx = 0;
        gridBagConstraints_45.gridy = 4;
        scrollablePanel.add(jSummaryPanel, gridBagConstraints_45);

        // BorderLayout gives the caption the centre and the dates the trailing edge, with a
        // 10-pixel left border between them. The panel is anchored LINE_END in row 6 so that it
        // sits toward the right, under the right-aligned summary amounts.
        jSubPeriodPanel.setOpaque(false);
        jSubPeriodPanel.setLayout(new BorderLayout());

        periodLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        periodLabel.setText("Subscription Period:");
        jSubPeriodPanel.add(periodLabel, BorderLayout.CENTER);

        periodDates.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        periodDates.setHorizontalAlignment(SwingConstants.RIGHT);
        periodDates.setText("28-Jul-2022 to 27-Jul-2025");
        periodDates.setRequestFocusEnabled(false);
        jSubPeriodPanel.add(periodDates, BorderLayout.LINE_END);

        GridBagConstraints gridBagConstraints_46 = new GridBagConstraints();
        gridBagConstraints_46.gridx = 0;
        gridBagConstraints_46.gridy = 6;
        gridBagConstraints_46.anchor = GridBagConstraints.LINE_END;
        scrollablePanel.add(jSubPeriodPanel, gridBagConstraints_46);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * These component fields stay null until buildComponents runs, which is why initView calls it
     * before anything reads them.
     */
    private JIxdariaTextLabel arrowPlan;
    private JIxdariaTextLabel arrowStorage;
    private JIxdariaTextLabel arrowM365;
    private JIxdariaTextLabel arrowDrive;
    private JIxdariaTextLabel blankLabel;
    private JIxdariaTextLabel arrowVmdb;
    private JIxdariaTextLabel blankHeader;
    private JIxdariaTextLabel driveLabel;
    private JIxdariaTextLabel couponLabel;
    private JIxdariaTextLabel couponValue;
    private JIxdariaTextLabel currentStorage;
    private JIxdariaTextLabel currentHeader;
    private JIxdariaTextLabel currentM365;
    private JIxdariaTextLabel currentPlan;
    private JIxdariaTextLabel remainingLabel;
    private JIxdariaTextLabel remainingValue;
    private JIxdariaTextLabel currentPrice;
    private JIxdariaTextLabel currentStorageSize;
    private JIxdariaTextLabel currentEndDate;
    private JIxdariaTextLabel currentVmdb;

    private JIxdariaTextLabel m365Label;
    private JIxdariaTextLabel newStorage;
    private JIxdariaTextLabel newHeader;
    private JIxdariaTextLabel newM365;
    private JIxdariaTextLabel newPlanLabel;
    private JIxdariaTextLabel newPlan;
    private JIxdariaTextLabel newPriceValue;
    private JIxdariaTextLabel newPrice;
    private JIxdariaTextLabel newStorageSize;
    private JIxdariaTextLabel newEndDate;
    private JIxdariaTextLabel newVmdb;
    private JIxdariaTextLabel planLabel;
    private JIxdariaTextLabel listPriceLabel;
    private JIxdariaTextLabel storageLabel;
    private JIxdariaTextLabel endLabel;
    private JIxdariaTextLabel periodLabel;
    private JIxdariaTextLabel periodDates;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JPanel jStorageRowPanel;
    private JPanel jSubPeriodPanel;
    private JPanel jSummaryPanel;
    private JSectionTitleLabel sectionTitle;
    private JPanel jUpgradePlanPanel;
    private JIxdariaTextLabel upgradePriceLabel;
    private JIxdariaTextLabel upgradePriceValue;
    private JIxdariaTextParagraph vmdbParagraph;
    private JPanel jVMDBRowPanel;

    /**
     * The scroll pane fills this panel's CENTER region and shows scrollablePanel, which holds the
     * three stacked blocks, as its view.
     */
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
}
