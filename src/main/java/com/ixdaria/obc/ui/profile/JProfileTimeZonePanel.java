/*
 * Lets the user pick a time zone for their profile from the list DateUtil supplies, as a settings
 * page with a help page and a privilege-based title. init builds the widgets, fills the combo box
 * and sets the localised title. loadSettings then selects the profile's stored zone, and
 * saveSettings writes the selected zone's key back to the profile. Both return early when the
 * inherited userProfile is null, and saveSettings then reports false.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.TimeZoneInfo;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JProfileTimeZonePanel extends JSettingsBasicPanel implements HelpProvider
{
    private MainController controller;
    private Color sectionColor;
    /**
     * The options are in the same order as the combo box model, so an index found here is also the
     * box index.
     */
    private BackupSetTypeOption[] timeZones;

    private JIxdariaComboBox timeZoneBox;
    private JPanel jTimeZoneContentPanel;
    private JPanel jTimeZonePanel;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JSubTitleLabel titleLabel;

    public JProfileTimeZonePanel(MainController controller, Color sectionColor)
    {
        super();
        this.controller = controller;
        this.sectionColor = sectionColor;
        this.init();
    }

    private void init()
    {
        try
        {
            this.createComponents();
            this.loadTimeZones();

            this.refreshTexts();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void loadTimeZones()
    {
        // Each zone becomes an option keyed by its numeric id as a decimal string. For example, id
        // 8 gives key "8" with the zone's display name as text, and that key is what the profile
        // stores.
        List<TimeZoneInfo> ls = new ArrayList<TimeZoneInfo>(DateUtil.getTimeZoneList());

        timeZones = new BackupSetTypeOption[ls.size()];
        for (int i = 0; i < ls.size(); i++)
        {
            TimeZoneInfo tzi = ls.get(i);
            timeZones[i] = new BackupSetTypeOption(Integer.toString(tzi.getId()), tzi.getDisplayName());
        }
        
        // Setting a new model replaces any earlier items; with an empty list the box holds
        // nothing.
        timeZoneBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(timeZones));
    }

    public void refreshTexts()
    {
        // Overwrites the English placeholder set in createComponents.
        this.titleLabel.setText(Messages.messages.getMessage("TIME_ZONE"));
    }

    @Override
    public String getHelpPage()
    {
        return "Profile_TimeZone.html";
    }

    @Override
    public void loadSettings()
    {
        // Without a profile, the current selection is left as it is.
        if (this.userProfile == null)
            return;

        selectCurrentTimeZone();
    }

    @Override
    protected String getTitle()
    {
        return PrivilegeConstant$Privilege.TimezoneSettings.getID();
    }

    /**
     * If the stored id is not among the options, the combo box falls back to the first entry, as
     * after loading.
     */
    private void selectCurrentTimeZone()
    {
        String tzIdStr = userProfile.getTimezone();
        // The profile's timezone string is matched against the option keys, so a stored "8"
        // selects the option built from id 8.
        int index = BackupSetTypeOption.indexOfKey(timeZones, tzIdStr);
        if (index != -1)
        {
            this.timeZoneBox.setSelectedIndex(index);
        }
        else if (timeZones.length > 0)
        {
            this.timeZoneBox.setSelectedIndex(0);
        }
    }

    @Override
    public boolean saveSettings()
    {
        if (this.userProfile == null)
            return false;

        Object obj = timeZoneBox.getSelectedItem();
        // With nothing selected, for example when the zone list was empty, the selection is null.
        // Null fails the instanceof test, so the method throws instead of saving.
        if (obj instanceof BackupSetTypeOption)
        {
            String timeZoneStr = ((BackupSetTypeOption) obj).getKey();
            userProfile.setTimezone(timeZoneStr);
            return true;
        }
        else
        {
            throw new RuntimeException("[JTimeZoneSettingPanel.saveSetting] Invalid time zone. " + obj);
        }        
    }

    private void createComponents()
    {

        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jTimeZonePanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jTimeZoneContentPanel = new JPanel();

        timeZoneBox = new JIxdariaComboBox();

        this.setOpaque(false);
        this.setLayout(new BorderLayout());

        scrollPane.setBackground(new Color(255, 255, 255));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // A BorderLayout with the page added at NORTH keeps the content at the top of the viewport
        // at its preferred height.
        scrollablePanel.setLayout(new BorderLayout());

        // The page has 50 px padding on each side and 40 px below. The title adds 32 px above it,
        // and the content sits 14 px below the title.
        jTimeZonePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        jTimeZonePanel.setOpaque(false);
        jTimeZonePanel.setLayout(new BorderLayout());

        titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        titleLabel.setText("Time Zone");
        titleLabel.setTitleColor(this.sectionColor);
        jTimeZonePanel.add(titleLabel, BorderLayout.NORTH);

        jTimeZoneContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jTimeZoneContentPanel.setOpaque(false);
        jTimeZoneContentPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // With weightx 1 and no fill, the box keeps its preferred width and sits at the left of
        // the spare space.
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0D;
        
        jTimeZoneContentPanel.add(this.timeZoneBox, gridBagConstraints);

        jTimeZonePanel.add(jTimeZoneContentPanel, BorderLayout.CENTER);

        scrollablePanel.add(jTimeZonePanel, BorderLayout.NORTH);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }
}
