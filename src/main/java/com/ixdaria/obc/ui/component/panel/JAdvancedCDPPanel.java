/*
 * Edits three backup-start triggers stored in a BackupSet: CPU usage below a percentage, network
 * traffic below a Mbit/s rate, and no input for a number of minutes, all gated by a master enable
 * checkbox. setSettings loads a BackupSet into the controls and sets their enabled state, and
 * saveSettings writes the controls back into that same object, so setSettings must run first.
 * Checkbox listeners receive this panel and use the static accessors to toggle combos or report
 * changes through AdvancedCDPEventSupport. Invalid typed values make saveSettings throw an
 * unchecked-path Exception carrying a localized message.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaNumericalComboBox;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BlockSizeOption;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JAdvancedCDPPanel extends JPanel {
   /**
    * Loaded once from a classpath resource, using panelClass, which loadClass resolves on first
    * use and then caches.
    */
   private static final Icon bStartBKIcon = (Icon) (new ImageIcon(
      (JAdvancedCDPPanel.panelClass == null ? (JAdvancedCDPPanel.panelClass = loadClass("com.ixdaria.obc.ui.component.panel.JAdvancedCDPPanel")) : JAdvancedCDPPanel.panelClass).getResource("/images/subtitle_startbk.png")));
   /**
    * Choices in minutes. The BackupSet stores seconds, so loading divides by 60 and saving
    * multiplies by 60.
    */
   protected IntOption[] noInputIntervals;
   /**
    * Each option pairs a bytes-per-second value with a Mbit/s label, where value = label * 1024 *
    * 1024 / 8. For example, "2" gives 262144.
    */
   protected BlockSizeOption[] networkTrafficLevels;
   protected IntOption[] cpuUsageLevels;
   /**
    * Stays null until setSettings. While it is null, the load methods fall back to defaults.
    */
   protected BackupSet cdpSettings;
   protected AdvancedCDPEventSupport advancedCDPEvent;
   BorderLayout thisBorderLayout;
   JIxdariaCheckBoxPanel jEnableCheckBox;
   JDefaultTitledLineBorderPanel jSettingTPanel;
   BorderLayout jSettingTBorderLayout;
   JPanel jSettingPanel;
   GridLayout jSettingGridLayout;
   JPanel jCpuTshPanel;
   FlowLayout jCpuTshFlowLayout;
   JIxdariaCheckBox jCpuTshCheckBox;
   JIxdariaLabel jCpuTshLabel;
   JIxdariaComboBox jCpuTshComboBox;
   JIxdariaLabel jCpuTshPercentLabel;
   JPanel jNetworkTrafficPanel;
   FlowLayout jNetworkTrafficFlowLayout;
   JIxdariaCheckBox jNetworkTrafficCheckBox;
   JIxdariaLabel jNetworkTrafficLabel;
   JIxdariaNumericalComboBox jNetworkTrafficComboBox;
   JIxdariaLabel jNetworkTrafficMBitLabel;
   JPanel jNoInputPanel;
   FlowLayout jNoInputFlowLayout;
   JIxdariaCheckBox jNoInputCheckBox;
   JIxdariaLabel jNoInputLabel;
   JIxdariaComboBox jNoInputIntervalComboBox;
   JIxdariaLabel jNoInputMinLabel;
   JPanel jSettingCPanel;
   BorderLayout jSettingCBorderLayout;
   JPanel jAndPanel;
   JIxdariaLabel jAnd1Label;
   JIxdariaLabel jAnd2Label;
   GridLayout jAndGridLayout;
   /**
    * Stays null until the bStartBKIcon initializer first needs it.
    */
   static Class panelClass;

   public JAdvancedCDPPanel() {
      this.noInputIntervals = new IntOption[]{new IntOption(1), new IntOption(2), new IntOption(3), new IntOption(4), new IntOption(5), new IntOption(10), new IntOption(20), new IntOption(30), new IntOption(40), new IntOption(50), new IntOption(60)};
      this.networkTrafficLevels = new BlockSizeOption[]{new BlockSizeOption(131072L, "1"), new BlockSizeOption(262144L, "2"), new BlockSizeOption(393216L, "3"), new BlockSizeOption(524288L, "4"), new BlockSizeOption(655360L, "5"), new BlockSizeOption(786432L, "6"), new BlockSizeOption(917504L, "7"), new BlockSizeOption(1048576L, "8"), new BlockSizeOption(1179648L, "9"), new BlockSizeOption(1310720L, "10")};
      this.advancedCDPEvent = new AdvancedCDPEventSupport();
      this.thisBorderLayout = new BorderLayout();
      this.jEnableCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("ENABLE_BACKUP_CONTROL"));
      this.jSettingTPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("START_BACKUP_WHEN"), bStartBKIcon);
      this.jSettingTBorderLayout = new BorderLayout();
      this.jSettingPanel = new JPanel();
      // One row per trigger, with a 2-pixel vertical gap.
      this.jSettingGridLayout = new GridLayout(3, 1, 0, 2);
      this.jCpuTshPanel = new JPanel();
      // Alignment 0 is FlowLayout.LEFT, with a 4-pixel horizontal gap and no vertical gap.
      this.jCpuTshFlowLayout = new FlowLayout(0, 4, 0);
      this.jCpuTshCheckBox = new JIxdariaCheckBox();
      this.jCpuTshLabel = new JIxdariaLabel(Messages.messages.getMessage("CPU_USAGE") + " <");
      this.jCpuTshComboBox = new JIxdariaComboBox();
      this.jCpuTshPercentLabel = new JIxdariaLabel("%");
      this.jNetworkTrafficPanel = new JPanel();
      this.jNetworkTrafficFlowLayout = new FlowLayout(0, 4, 0);
      this.jNetworkTrafficCheckBox = new JIxdariaCheckBox();
      this.jNetworkTrafficLabel = new JIxdariaLabel(Messages.messages.getMessage("NETWORK_TRAFFIC") + " <");
      this.jNetworkTrafficComboBox = new JIxdariaNumericalComboBox();
      this.jNetworkTrafficMBitLabel = new JIxdariaLabel("Mbit/s");
      this.jNoInputPanel = new JPanel();
      this.jNoInputFlowLayout = new FlowLayout(0, 4, 0);
      this.jNoInputCheckBox = new JIxdariaCheckBox();
      this.jNoInputLabel = new JIxdariaLabel(Messages.messages.getMessage("NO_INPUT_FOR"));
      this.jNoInputIntervalComboBox = new JIxdariaComboBox();
      this.jNoInputMinLabel = new JIxdariaLabel(Messages.messages.getMessage("MINUTE_S"));
      this.jSettingCPanel = new JPanel();
      this.jSettingCBorderLayout = new BorderLayout();
      this.jAndPanel = new JPanel();
      this.jAnd1Label = new JIxdariaLabel(Messages.messages.getMessage("AND"));
      this.jAnd2Label = new JIxdariaLabel(Messages.messages.getMessage("AND"));
      // Two rows of "AND" labels, placed West of the three trigger rows.
      this.jAndGridLayout = new GridLayout(2, 1, 0, 0);

      try {
         // Order matters: the combos must be laid out before initModels gives them models and
         // selects defaults, and listeners are added last, so the initial selections fire no
         // events. Any exception is printed, not thrown.
         this.layoutComponents();
         this.initModels();
         this.addListeners();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   private void layoutComponents() {
      this.setLayout(this.thisBorderLayout);
      this.setOpaque(false);
      this.jSettingTPanel.setOpaque(false);
      this.jSettingTPanel.setLayout(this.jSettingTBorderLayout);
      this.jSettingPanel.setOpaque(false);
      this.jSettingPanel.setLayout(this.jSettingGridLayout);
      this.jSettingCPanel.setLayout(this.jSettingCBorderLayout);
      this.jSettingCPanel.setBorder(BorderFactory.createEmptyBorder(2, 16, 10, 16));
      this.jAndPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 8, 0));
      this.jCpuTshPanel.setLayout(this.jCpuTshFlowLayout);
      this.jCpuTshPanel.setOpaque(false);
      this.jSettingCPanel.setOpaque(false);
      this.jAndPanel.setOpaque(false);
      this.jAndPanel.setLayout(this.jAndGridLayout);
      this.jCpuTshPanel.add(this.jCpuTshCheckBox);
      this.jCpuTshPanel.add(this.jCpuTshLabel);
      this.jCpuTshPanel.add(this.jCpuTshComboBox);
      this.jCpuTshPanel.add(this.jCpuTshPercentLabel);
      this.jSettingPanel.add(this.jCpuTshPanel);
      // Editable, so the user can type a rate that is not in the list; getNetworkTrafficValue
      // reads the editor text.
      this.jNetworkTrafficComboBox.setEditable(true);
      this.jNetworkTrafficPanel.setLayout(this.jNetworkTrafficFlowLayout);
      this.jNetworkTrafficPanel.setOpaque(false);
      this.jNetworkTrafficPanel.add(this.jNetworkTrafficCheckBox);
      this.jNetworkTrafficPanel.add(this.jNetworkTrafficLabel);
      this.jNetworkTrafficPanel.add(this.jNetworkTrafficComboBox);
      this.jNetworkTrafficPanel.add(this.jNetworkTrafficMBitLabel);
      this.jSettingPanel.add(this.jNetworkTrafficPanel);
      this.jNoInputIntervalComboBox.setEditable(true);
      this.jNoInputPanel.setLayout(this.jNetworkTrafficFlowLayout);
      this.jNoInputPanel.setOpaque(false);
      this.jNoInputPanel.add(this.jNoInputCheckBox);
      this.jNoInputPanel.add(this.jNoInputLabel);
      this.jNoInputPanel.add(this.jNoInputIntervalComboBox);
      this.jNoInputPanel.add(this.jNoInputMinLabel);
      this.jSettingPanel.add(this.jNoInputPanel);
      // "North" and "Center" are BorderLayout constraints.
      this.add(this.jEnableCheckBox, "North");
      this.jSettingTPanel.add(this.jSettingCPanel, "North");
      this.jSettingCPanel.add(this.jSettingPanel);
      this.jSettingCPanel.add(this.jAndPanel, "West");
      this.jAndPanel.add(this.jAnd1Label);
      this.jAndPanel.add(this.jAnd2Label);
      this.add(this.jSettingTPanel, "Center");
   }

   private void initModels() {
      this.cpuUsageLevels = new IntOption[20];
      int cpuLevel = 5;

      // Fills 20 levels: i = 0 gives 5, and i = 19 gives 100.
      for (int i = 0; i < this.cpuUsageLevels.length; ++i) {
         this.cpuUsageLevels[i] = new IntOption(cpuLevel);
         cpuLevel += 5;
      }

      this.jCpuTshComboBox.setModel(new DefaultComboBoxModel(this.cpuUsageLevels));
      this.jNetworkTrafficComboBox.setModel(new DefaultComboBoxModel(this.networkTrafficLevels));
      this.jNoInputIntervalComboBox.setModel(new DefaultComboBoxModel(this.noInputIntervals));
      // cdpSettings is still null here, so this selects the defaults: CPU 50% (index 9), the first
      // network level, and 1 minute.
      this.loadSettings();
   }

   private void addListeners() {
      this.jEnableCheckBox.addItemListener(new EnableCheckBoxListener(this));
      this.jCpuTshCheckBox.addItemListener(new CpuCheckBoxListener(this));
      this.jNetworkTrafficCheckBox.addItemListener(new NetworkCheckBoxListener(this));
      this.jNoInputCheckBox.addItemListener(new NoInputCheckBoxListener(this));
   }

   private void fireSettingsChanged() {
      // Passes the master state, then the CPU, network and no-input checkbox states, in that
      // order.
      this.advancedCDPEvent.fireChanged(this.jEnableCheckBox.isChecked(), this.jCpuTshCheckBox.isSelected(), this.jNetworkTrafficCheckBox.isSelected(), this.jNoInputCheckBox.isSelected());
   }

   /**
    * Enables or disables the whole settings area first, then narrows each row. A checkbox needs
    * the master switch and the feature allowance. A combo also needs its own checkbox selected.
    * For example, with enabled and allowed true but CPU unchecked, the CPU combo stays disabled.
    */
   private void setSettingsEnabled(boolean enabled) {
      DialogUtil.setEnabledDeep(this.jSettingCPanel, enabled);
      // Same rule as isFeatureAllowed: restricted CDP control forces false; otherwise the feature
      // flag decides.
      boolean featureAllow = this.cdpSettings != null && this.cdpSettings.isCdpControlRestricted() ? false : DialogUtil.isFeatureEnabled("OBM-BSD-10007");
      this.jCpuTshCheckBox.setEnabled(enabled && featureAllow);
      this.setCpuComboEnabled(enabled && featureAllow && this.jCpuTshCheckBox.isSelected());
      this.jNetworkTrafficCheckBox.setEnabled(enabled && featureAllow);
      this.setNetworkComboEnabled(enabled && featureAllow && this.jNetworkTrafficCheckBox.isSelected());
      this.jNoInputCheckBox.setEnabled(enabled && featureAllow);
      this.setNoInputComboEnabled(enabled && featureAllow && this.jNoInputCheckBox.isSelected());
   }

   private void setCpuComboEnabled(boolean enabled) {
      this.jCpuTshComboBox.setEnabled(enabled);
   }

   private void setNetworkComboEnabled(boolean enabled) {
      this.jNetworkTrafficComboBox.setEnabled(enabled);
   }

   private void setNoInputComboEnabled(boolean enabled) {
      this.jNoInputIntervalComboBox.setEnabled(enabled);
   }

   /**
    * The master checkbox is derived as "any of the three triggers enabled". loadSettings runs
    * before setSettingsEnabled, so the enabling step reads the freshly loaded checkbox states. A
    * null argument fails at the derivation line.
    */
   public void setSettings(BackupSet cdpSettings) {
      this.cdpSettings = cdpSettings;
      this.loadSettings();
      boolean enabled = cdpSettings.isCpuThresholdEnabled() || cdpSettings.isNetworkThresholdEnabled() || cdpSettings.isNoInputEnabled();
      this.jEnableCheckBox.setChecked(enabled);
      this.setSettingsEnabled(enabled);
   }

   /**
    * Writes CPU, then network, then no-input. If the network or no-input text is invalid, the
    * exception leaves the earlier parts already written.
    */
   public void saveSettings() {
      this.applyToSettings();
   }

   private void loadSettings() {
      this.applyFeatureLock();
      this.loadCpuSettings();
      this.loadNetworkSettings();
      this.loadNoInputSettings();
   }

   protected boolean isFeatureAllowed() {
      return this.cdpSettings != null && this.cdpSettings.isCdpControlRestricted() ? false : DialogUtil.isFeatureEnabled("OBM-BSD-10007");
   }

   private void applyFeatureLock() {
      if (!this.isFeatureAllowed()) {
         // Only ever disallows; nothing here re-allows the panel once it has been locked.
         DialogUtil.setAllowed(this, false);
      }

   }

   private void loadCpuSettings() {
      boolean cpuTshEnabled = this.cdpSettings != null && this.cdpSettings.isCpuThresholdEnabled();
      this.jCpuTshCheckBox.setSelected(cpuTshEnabled);
      // 50% is used when no settings are loaded.
      int cpuThreshold = 50;
      if (this.cdpSettings != null) {
         cpuThreshold = (int) this.cdpSettings.getCpuThreshold();
      }

      int normThreshold;
      // Out-of-range values are clamped, and in-range values are rounded down to a multiple of 5,
      // e.g. 37 becomes 35. Values under 5 are clamped to 5, the lowest level in the list.
      if (cpuThreshold < 5) {
         normThreshold = 5;
      } else if (cpuThreshold > 100) {
         normThreshold = 100;
      } else {
         // After this normalisation every value is a multiple of 5 between 5 and 100, so it always
         // matches a list entry.
         normThreshold = cpuThreshold - cpuThreshold % 5;
      }

      if (this.cpuUsageLevels != null) {
         int selIdx = IntOption.indexOf(this.cpuUsageLevels, normThreshold);
         // indexOf gives a negative result when there is no match, and then the selection is left
         // unchanged.
         if (selIdx >= 0) {
            this.jCpuTshComboBox.setSelectedIndex(selIdx);
         }
      }

   }

   private void loadNetworkSettings() {
      boolean ntwTshEnabled = this.cdpSettings != null && this.cdpSettings.isNetworkThresholdEnabled();
      this.jNetworkTrafficCheckBox.setSelected(ntwTshEnabled);
      long ntwThreshold = 0L;
      if (this.cdpSettings != null) {
         ntwThreshold = this.cdpSettings.getNetworkThreshold();
      }

      // A zero or negative stored rate selects the first level, 1 Mbit/s.
      if (ntwThreshold <= 0L) {
         this.jNetworkTrafficComboBox.setSelectedIndex(0);
      } else {
         if (this.networkTrafficLevels != null) {
            // The stored bytes-per-second value must match an option exactly to be selected from
            // the list.
            int selIdx = BlockSizeOption.indexOf(this.networkTrafficLevels, ntwThreshold);
            if (selIdx >= 0) {
               this.jNetworkTrafficComboBox.setSelectedIndex(selIdx);
               return;
            }
         }

         // A value not in the list is shown as whole Mbit/s, truncated but at least 1: 200000
         // bytes/s gives 1.
         this.jNetworkTrafficComboBox.setSelectedItem(Long.toString(Math.max(1L, ntwThreshold * 8L / 1024L / 1024L)));
      }

   }

   private long getNetworkTrafficValue() {
      // Reads the editor item rather than the selected item, so typed text is honoured. A list
      // option yields its stored value directly, and anything else is parsed as its trimmed
      // string.
      Object selItem = this.jNetworkTrafficComboBox.getEditor().getItem();
      if (selItem instanceof BlockSizeOption) {
         return ((BlockSizeOption) selItem).getValue();
      } else {
         String itemStr = selItem.toString().trim();

         long ntwThreshold;
         try {
            ntwThreshold = Long.parseLong(itemStr);
            // Converts Mbit/s to bytes per second. For example, 3 gives 3 * 1024 * 1024 / 8 =
            // 393216.
            ntwThreshold = ntwThreshold * 1024L * 1024L / 8L;
         } catch (Exception e) {
            // Non-numeric text such as "abc" or "" raises INVALID_NETWORK_TRAFFIC with the text,
            // thrown without a throws clause.
            throw sneakyThrow(new Exception(Messages.messages.getMessage("INVALID_NETWORK_TRAFFIC", itemStr)));
         }

         // "0" and negative numbers parse but are rejected with the same message.
         if (ntwThreshold <= 0L) {
            throw sneakyThrow(new Exception(Messages.messages.getMessage("INVALID_NETWORK_TRAFFIC", itemStr)));
         } else {
            return ntwThreshold;
         }
      }
   }

   private void loadNoInputSettings() {
      boolean noInputEnabled = this.cdpSettings != null && this.cdpSettings.isNoInputEnabled();
      this.jNoInputCheckBox.setSelected(noInputEnabled);
      int noInputInterval = 1;
      if (this.cdpSettings != null) {
         // Integer division from seconds to minutes: 90 seconds gives 1, and 30 seconds gives 0,
         // which the next step raises to 1.
         noInputInterval = this.cdpSettings.getNoInputInterval() / 60;
      }

      // Only zero is raised to 1; a negative result stays as it is.
      if (noInputInterval == 0) {
         noInputInterval = 1;
      }

      if (this.noInputIntervals != null) {
         int selIdx = IntOption.indexOf(this.noInputIntervals, noInputInterval);
         if (selIdx >= 0) {
            this.jNoInputIntervalComboBox.setSelectedIndex(selIdx);
            return;
         }
      }

      // A minute count not in the list, for example 7, is shown as the text "7" in the editable
      // combo.
      this.jNoInputIntervalComboBox.setSelectedItem(Integer.toString(noInputInterval));
   }

   private int getNoInputInterval() {
      Object selItem = this.jNoInputIntervalComboBox.getEditor().getItem();
      if (selItem instanceof IntOption) {
         // Minutes are converted back to seconds: 10 gives 600.
         return ((IntOption) selItem).getValue() * 60;
      } else {
         String itemStr = selItem.toString().trim();

         int noInputInterval;
         try {
            // "15" gives 900 seconds; unparseable text raises INVALID_NO_INPUT_INTERVAL.
            noInputInterval = Integer.parseInt(itemStr);
            noInputInterval *= 60;
         } catch (Exception e) {
            throw sneakyThrow(new Exception(Messages.messages.getMessage("INVALID_NO_INPUT_INTERVAL", itemStr)));
         }

         // Zero and negative intervals are rejected.
         if (noInputInterval <= 0) {
            throw sneakyThrow(new Exception(Messages.messages.getMessage("INVALID_NO_INPUT_INTERVAL", itemStr)));
         } else {
            return noInputInterval;
         }
      }
   }

   private void applyToSettings() {
      this.saveCpuSettings();
      this.saveNetworkSettings();
      this.saveNoInputSettings();
   }

   private void saveCpuSettings() {
      if (this.cdpSettings != null) {
         // A trigger is stored as enabled only when both the master switch and its own checkbox
         // are on. The threshold is still saved when the trigger is off.
         this.cdpSettings.setCpuThresholdEnabled(this.jEnableCheckBox.isChecked() && this.jCpuTshCheckBox.isSelected());
         Object selObj = this.jCpuTshComboBox.getSelectedItem();
         // The CPU combo is not editable, so its selection is normally an IntOption, and only such
         // a value is written.
         if (selObj instanceof IntOption) {
            this.cdpSettings.setCpuThreshold((long) ((IntOption) selObj).getValue());
         }
      }

   }

   private void saveNetworkSettings() {
      // Follows the CPU rule for the enabled flag. The rate is parsed from the editor and may
      // throw.
      this.cdpSettings.setNetworkThresholdEnabled(this.jEnableCheckBox.isChecked() && this.jNetworkTrafficCheckBox.isSelected());
      this.cdpSettings.setNetworkThreshold(this.getNetworkTrafficValue());
   }

   private void saveNoInputSettings() {
      // Stores the interval in seconds, as returned by getNoInputInterval.
      this.cdpSettings.setNoInputEnabled(this.jEnableCheckBox.isChecked() && this.jNoInputCheckBox.isSelected());
      this.cdpSettings.setNoInputInterval(this.getNoInputInterval());
   }

   public void addSettingsListener(AdvancedCDPListener listener) {
      this.advancedCDPEvent.addListener(listener);
   }

   /**
    * A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException as its
    * cause.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
      }
   }

   /**
    * These package-level static accessors let the checkbox listener classes reach the private
    * methods.
    */
   static void setSettingsEnabled(JAdvancedCDPPanel panel, boolean enabled) {
      panel.setSettingsEnabled(enabled);
   }

   static void fireSettingsChanged(JAdvancedCDPPanel panel) {
      panel.fireSettingsChanged();
   }

   static void setCpuComboEnabled(JAdvancedCDPPanel panel, boolean enabled) {
      panel.setCpuComboEnabled(enabled);
   }

   static void setNetworkComboEnabled(JAdvancedCDPPanel panel, boolean enabled) {
      panel.setNetworkComboEnabled(enabled);
   }

   static void setNoInputComboEnabled(JAdvancedCDPPanel panel, boolean enabled) {
      panel.setNoInputComboEnabled(enabled);
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original checked exception propagates unchanged. The
      // RuntimeException return type is never produced; it lets callers write "throw
      // sneakyThrow(...)" so the compiler sees the branch end.
      throw (T) thrown;
   }
}
