/*
 * Destroys the selected devices when the button is pressed and repopulates the shared devices map,
 * which is then passed to the callback view. The manager is reset, and destroyDevices fills a list
 * with the names that succeeded. Those names are logged, and each returned DeviceInfo is wrapped
 * in a DeviceItem bound to the given widgets.
 */
package com.ixdaria.cloudbacko.core.bset.nixbaremetal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

class ZClosure6 implements ActionListener
{
    final DebugPanel owner;
    final Map devices;
    final JCheckBox checkBox;
    final JComboBox comboBox;
    final JTextArea textArea;
    final JButton button;
    final ItemListView callback;

    ZClosure6(DebugPanel poOwner, Map poDevices, JCheckBox poCheckBox, JComboBox poComboBox, JTextArea poTextArea, JButton poButton, ItemListView poCallback)
    {
        owner = poOwner;
        devices = poDevices;
        checkBox = poCheckBox;
        comboBox = poComboBox;
        textArea = poTextArea;
        button = poButton;
        callback = poCallback;
    }

    public void actionPerformed(ActionEvent poEvent)
    {
        Logger logger = owner.session.manager.getLogger();

        try
        {
            devices.clear();

            owner.session.manager.reset();

            List liSuccessful = new LinkedList();

            Map loDevices = owner.session.manager.destroyDevices(owner.session.config, owner.session.profile, checkBox.isSelected(), owner.deviceSelection, owner.volumeSelection, liSuccessful);

            String successful = "";
            // Joins the names with " , ", so [a, b] gives "a , b". An empty list logs nothing
            // after the colon.
            for (Iterator i = liSuccessful.iterator(); i.hasNext();)
            {
                if (!"".equals(successful)) successful += " , ";
                successful += (String)i.next();
            }

            logger.info("Destroy device(s) : " + successful);

            Iterator i = loDevices.entrySet().iterator();
            while (i.hasNext())
            {
                Map.Entry entry = (Map.Entry)i.next();

                String key = (String)entry.getKey();
                DeviceInfo value = (DeviceInfo)entry.getValue();

                devices.put(key, new DeviceItem(owner.session, value, comboBox, textArea, button));
            }
        }
        catch (Throwable t)
        {
            // On any failure the map is emptied, so the view shows no devices rather than a
            // partial set.
            devices.clear();

            logger.error(t);
        }

        // Outside the try, so the view is refreshed after success and failure alike.
        callback.setItems(devices);
    }
}
