/*
 * Extends the filter rule panel with mail fields. Choosing a field runs onOptionChanged: the
 * received-date and sent-date fields swap the text pattern for a date picker with on/before/after
 * matching, and any other field restores pattern matching. getSelectedValue and getDateValue apply
 * the same field test, so the values read back match the editor being shown.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.obx.core.ObxResources;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;

public class MailDateOptionPanel extends FilterRulePanel
{
    /**
     * The keys drive the logic and the labels come from the message bundles; the two date keys are
     * the only ones that switch to the date editor.
     */
    protected OptionItem[] fileFieldOptions = new OptionItem[]{new OptionItem("toFile", MessageBundle.resources.getMessage("TITLE_FILES")), new OptionItem("toMailSubject", ObxResources.resources.getMessage("MAIL_SUBJECT")), new OptionItem("toMailFrom", ObxResources.resources.getMessage("MAIL_FROM")),
                                                               new OptionItem("toMailTo", ObxResources.resources.getMessage("MAIL_TO")), new OptionItem("toMailCC", ObxResources.resources.getMessage("MAIL_CC")), new OptionItem("toMailBCC", ObxResources.resources.getMessage("MAIL_BCC")),
                                                               new OptionItem("toMailReceivedDate", ObxResources.resources.getMessage("MAIL_RECEIVED_DATE")), new OptionItem("toMailSentDate", ObxResources.resources.getMessage("MAIL_SENT_DATE")),};
    protected OptionItem[] dateOptions     = new OptionItem[]{new OptionItem("onDate", ObxResources.resources.getMessage("ON")), new OptionItem("beforeDate", ObxResources.resources.getMessage("BEFORE")),
                                                              new OptionItem("afterDate", ObxResources.resources.getMessage("AFTER"))};

    private DatePicker dateChooser;

    public MailDateOptionPanel()
    {
        // initView and addListeners cannot fail construction, because their errors are printed and
        // swallowed, but the panel may then be left partly built.
        init();
    }

    private void init()
    {
        try
        {
            initView();
            addListeners();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    private void initView()
    {
        // The picker is created here but is placed into valuePanel only once a date field is
        // chosen.
        dateChooser = new DatePicker();
        Calendar calendar = DateUtil.getCalendar();
        dateChooser.setCalendar(calendar);

        // DefaultComboBoxModel selects its first item, "toFile". The listener is added afterwards,
        // so this initial selection does not run onOptionChanged.
        fieldComboBox.setModel(new DefaultComboBoxModel<>(fileFieldOptions));
        fieldPanel.setVisible(true);
    }

    private void addListeners()
    {
        fieldComboBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // A selection change fires DESELECTED for the old item and SELECTED for the new
                // one, and reacting only to SELECTED runs the swap once per change.
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    onOptionChanged();
                }
            }
        });
    }

    final void onOptionChanged()
    {
        String selectedFileFieldValue = getSelectedField();
        if("toMailReceivedDate".equals(selectedFileFieldValue) || "toMailSentDate".equals(selectedFileFieldValue))
        {
            matchComboBox.setModel(new DefaultComboBoxModel<>(dateOptions));
            // Container.remove ignores a component that is not a child, and add moves an existing
            // child rather than duplicating it, so repeated choices do not stack editors.
            valuePanel.remove(patternField);
            valuePanel.add(dateChooser, "Center");
            valueLabel.setText(ObxResources.resources.getMessage("DATE"));
            optionPanel.setVisible(false);
        }
        else
        {
            matchComboBox.setModel(new DefaultComboBoxModel<>(matchOptions));
            valuePanel.remove(dateChooser);
            valuePanel.add(patternField, "Center");
            valueLabel.setText(ObxResources.resources.getMessage("PATTERN"));
            optionPanel.setVisible(true);
        }
    }

    @Override
    protected String getSelectedValue()
    {
        String selectedFileFieldValue = getSelectedField();
        if("toMailReceivedDate".equals(selectedFileFieldValue) || "toMailSentDate".equals(selectedFileFieldValue))
        {
            // For date fields the match value is the option key, such as "beforeDate", or null
            // when no OptionItem is selected.
            Object selectedItem = matchComboBox.getSelectedItem();
            if (selectedItem instanceof OptionItem)
            {
                return ((OptionItem) selectedItem).getKey();
            }

            return null;
        }

        return super.getSelectedValue();
    }

    @Override
    protected String getDateValue() throws Exception
    {
        String selectedFileFieldValue = getSelectedField();
        // Date text comes from the picker only for the two date fields; every other field defers
        // to the base rule.
        if("toMailReceivedDate".equals(selectedFileFieldValue) || "toMailSentDate".equals(selectedFileFieldValue))
            return dateChooser.getDateText();

        return super.getDateValue();
    }
}
