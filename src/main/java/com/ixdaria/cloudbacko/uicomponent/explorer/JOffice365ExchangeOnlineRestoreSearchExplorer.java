/*
 * Sets up the restore search panel for Exchange Online backups, adding mail subject, sender,
 * recipient and date targets to the base explorer's apply-to list. When a received-date or
 * sent-date target is picked, the match-condition combo lists date operators and a date picker
 * replaces the pattern field. Otherwise the base match modes and pattern field come back. The
 * search getters return the date operator key and the picked date in date mode, and defer to the
 * base class in every other case. The constructor installs the list and the listener, which only
 * reacts after the base marks its layout initialized.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JDatePanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;

public class JOffice365ExchangeOnlineRestoreSearchExplorer extends JRestoreSearchExplorer
{
    /**
     * Every method below compares against these keys; only the two date keys switch the panel into
     * date mode.
     */
    protected BackupSetTypeOption fields[] =
    {
        new BackupSetTypeOption("toFileDir", CoreMessages.MESSAGES.getMessage("FILES_AND_FOLDERS")),
        new BackupSetTypeOption("toFile", CoreMessages.MESSAGES.getMessage("FILES_ONLY")),
        new BackupSetTypeOption("toDir", CoreMessages.MESSAGES.getMessage("FOLDERS_ONLY")),
        new BackupSetTypeOption("toMailSubject", CoreMessages.MESSAGES.getMessage("MAIL_SUBJECT")),
        new BackupSetTypeOption("toMailFrom", CoreMessages.MESSAGES.getMessage("MAIL_FROM")),
        new BackupSetTypeOption("toMailTo", CoreMessages.MESSAGES.getMessage("MAIL_TO")),
        new BackupSetTypeOption("toMailCC", CoreMessages.MESSAGES.getMessage("MAIL_CC")),
        new BackupSetTypeOption("toMailBCC", CoreMessages.MESSAGES.getMessage("MAIL_BCC")),
        new BackupSetTypeOption("toMailReceivedDate", CoreMessages.MESSAGES.getMessage("MAIL_RECEIVED_DATE")),
        new BackupSetTypeOption("toMailSentDate", CoreMessages.MESSAGES.getMessage("MAIL_SENT_DATE")),
    };

    /**
     * These are shown in typeCombo while a date target is selected, and getSearchValue returns the
     * chosen key, for example "beforeDate".
     */
    protected BackupSetTypeOption dateFields[] =
    {
        new BackupSetTypeOption("onDate", CoreMessages.MESSAGES.getMessage("ON")),
        new BackupSetTypeOption("beforeDate", CoreMessages.MESSAGES.getMessage("BEFORE")),
        new BackupSetTypeOption("afterDate", CoreMessages.MESSAGES.getMessage("AFTER"))
    };

    /**
     * One panel is built and reused, swapped in and out of jwSearchOptionPanel's center slot in
     * place of patternField.
     */
    private JDatePanel datePanel;

    public JOffice365ExchangeOnlineRestoreSearchExplorer(MainController mainController, Color backgroundColor, CloudRestoreSet profile,
                                                         BackupSetTypeOption defType)
    {
        super(mainController, backgroundColor, profile, defType);
        // The subclass field initializers have run by now, so fields and dateFields are populated
        // before initComponents uses them.
        initComponents();
    }

    private void initComponents()
    {
        try
        {
            initDatePanel();
            addTypeListener();
        }
        catch (Throwable t)
        {
            // A setup failure is only printed, so the explorer may be left without the date panel,
            // the new list or the listener.
            t.printStackTrace();
        }
    }

    private void initDatePanel()
    {
        datePanel = new JDatePanel();
        Calendar nowCalendar = DateUtil.getCalendar();
        datePanel.setDate(nowCalendar);
        // The model is set before the listener is added, so filling the list triggers no update.
        applyToCombo.setModel(new DefaultComboBoxModel(fields)); // the base's apply-to combo is the search-type list (same toFileDir/toFile/toDir keys)
    }

    private void addTypeListener()
    {
        applyToCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent ev)
            {
                // A change fires a DESELECTED event for the old item as well, so filtering on
                // SELECTED runs the update once per change.
                if (ev.getStateChange() == ItemEvent.SELECTED)
                {
                    if (layoutInitialized)
                    { // only update if Search Explorer layout is completely initialized
                        updateSearchFields();
                    }
                }
            }
        });
    }

    // base names: typeCombo = match condition (matchModes), jwSearchOptionPanel = pattern label + field, matchCaseCheckBox = the pattern's option
    private void updateSearchFields()
    {
        String type = getTargetType();
        if ("toMailReceivedDate".equals(type) || "toMailSentDate".equals(type))
        {
            typeCombo.setModel(new DefaultComboBoxModel(dateFields));
            // Removing a component that is not in the container does nothing, so switching between
            // two date targets is harmless.
            jwSearchOptionPanel.remove(patternField);
            jwSearchOptionPanel.add(datePanel, BorderLayout.CENTER);
            patternLabel.setText(CoreMessages.MESSAGES.getMessage("DATE"));
            matchCaseCheckBox.setVisible(false);
        }
        else
        {
            typeCombo.setModel(new DefaultComboBoxModel(matchModes));
            jwSearchOptionPanel.remove(datePanel);
            jwSearchOptionPanel.add(patternField, BorderLayout.CENTER);
            patternLabel.setText(CoreMessages.MESSAGES.getMessage("PATTERN"));
            matchCaseCheckBox.setVisible(true);
        }
    }

    @Override
    protected String getSearchValue()
    {
        // date searches return the key of the selected date operator
        String type = getTargetType();
        if ("toMailReceivedDate".equals(type) || "toMailSentDate".equals(type))
        {
            Object obj = typeCombo.getSelectedItem();
            if (obj instanceof BackupSetTypeOption)
            {
                BackupSetTypeOption opt = (BackupSetTypeOption)obj;
                return opt.getKey();
            }
            // With nothing selected, or a non-option item selected, a date search has no operator.
            return null;
        }
        else
        {
            return super.getSearchValue();
        }
    }

    @Override
    protected String getSearchDate() throws Exception
    {
        String type = getTargetType();
        if ("toMailReceivedDate".equals(type) || "toMailSentDate".equals(type))
        {
            return datePanel.getDate();
        }
        else
        {
            return super.getSearchDate();
        }
    }

    @Override
    protected String getTypeCode(String reason)
    {

        // "FILE" is the fallback for "toFile", every mail key and null. So "toMailSubject" gives
        // "FILE", "toFileDir" gives "ALL", and "toDir" gives "DIR".
        String type = "FILE";
        if ("toFileDir".equals(reason))
        {
            type = "ALL";
        }
        else if ("toDir".equals(reason))
        {
            type = "DIR";
        }
        return type;
    }
}
