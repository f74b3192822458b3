/*
 * Edits the Oracle login ID, password, host, port and SID of a backup set. setSettings copies the
 * set's values into the text fields and keeps the password in the password field. The password box
 * shows a fixed mask: gaining focus swaps the real password in, and losing focus puts the mask
 * back. The updating flag is false during these programmatic setText calls, so the document
 * listener does not treat them as typing. saveToSettings writes the text fields and the kept
 * password back to the set.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;

public class JOraclePanel extends JDefaultTitledLineBorderPanel
{
    private static final Icon oracleTitleIcon = new ImageIcon(
            JOraclePanel.class.getResource("/images/subtitle_app_oracle.gif"));

    protected Color separatorColor = ColorUtil.fromHex("CECECE");

    /**
     * True means changes in the password box come from the user and are copied into password; it
     * is false only during the setText calls in setSettings and the focus handlers.
     */
    protected boolean updating = true;

    protected BackupSet settings = null;

    /**
     * Holds the real password, because the password box shows "*******" whenever it lacks focus.
     */
    protected String password = "";

    // properties declaration
    EmptyBorder oracleServerBorder = new OracleServerBorder(this, 21, 0, 0, 0);

    // region Swing form component declaration
    BorderLayout thisBorderLayout = new BorderLayout();

    BorderLayout jOraclePanelBorderLayout = new BorderLayout();

    JPanel jOracleCtPanel = new JPanel();

    BorderLayout jOracleCtPanelBorderLayout = new BorderLayout(8, 0);

    JPanel jWOracleCtPanel = new JPanel();

    JPanel jCOracleCtPanel = new JPanel();

    JPanel jOracleServerPanel = new JPanel();

    JIxdariaLabel jLoginPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("LOGIN_PASS") + " :");

    JIxdariaLabel jLoginIDLabel = new JIxdariaLabel(Messages.messages.getMessage("LOGIN_ID") + " :");

    JIxdariaTextField jLoginIDTextField = new JIxdariaTextField();

    GridLayout jWOracleCtPanelGridLayout = new GridLayout(0, 1, 0, 2);

    GridLayout jCOracleContentPanelGridLayout = new GridLayout(0, 1, 0, 2);

    JIxdariaPasswordField jLoginPasswordField = new JIxdariaPasswordField();

    BorderLayout jOracleServerPanelBorderLayout = new BorderLayout(8, 0);

    JPanel jWOracleServerPanel = new JPanel();

    JPanel jCOracleServerPanel = new JPanel();

    JIxdariaLabel jServerSIDLabel = new JIxdariaLabel(Messages.messages.getMessage("SID") + " :");

    JIxdariaLabel jServerPortLabel = new JIxdariaLabel(Messages.messages.getMessage("PORT") + " :");

    JIxdariaLabel jServerHostLabel = new JIxdariaLabel(Messages.messages.getMessage("HOST") + " :");

    JIxdariaTextField jServerHostTextField = new JIxdariaTextField();

    GridLayout jWOracleServerPanelGridLayout = new GridLayout(0, 1, 0, 2);

    GridLayout jCOracleServerPanelGridLayout = new GridLayout(0, 1, 0, 2);

    JIxdariaTextField jServerSIDTextField = new JIxdariaTextField();

    JIxdariaTextField jServerPortTextField = new JIxdariaTextField();

    // endregion

    public JOraclePanel()
    {
        super(null, oracleTitleIcon);

        try
        {
            initLayout();
            initListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initLayout()
    {
        this.setLayout(thisBorderLayout);
        jOracleCtPanel.setLayout(jOracleCtPanelBorderLayout);
        jWOracleCtPanel.setLayout(jWOracleCtPanelGridLayout);
        jCOracleCtPanel.setLayout(jCOracleContentPanelGridLayout);
        jOracleCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
        jOracleCtPanel.setOpaque(false);
        jOracleServerPanel.setLayout(jOracleServerPanelBorderLayout);
        jWOracleServerPanel.setLayout(jWOracleServerPanelGridLayout);
        jCOracleServerPanel.setLayout(jCOracleServerPanelGridLayout);
        jOracleServerPanel.setBorder(oracleServerBorder);
        jOracleServerPanel.setOpaque(false);
        jWOracleCtPanel.setOpaque(false);
        jCOracleCtPanel.setOpaque(false);
        jWOracleServerPanel.setOpaque(false);
        jCOracleServerPanel.setOpaque(false);
        jWOracleCtPanel.add(jLoginIDLabel);
        jWOracleCtPanel.add(jLoginPasswordLabel);
        jOracleCtPanel.add(jOracleServerPanel, BorderLayout.SOUTH);
        jOracleCtPanel.add(jCOracleCtPanel, BorderLayout.CENTER);
        jCOracleCtPanel.add(jLoginIDTextField);
        jCOracleCtPanel.add(jLoginPasswordField);
        jOracleCtPanel.add(jWOracleCtPanel, BorderLayout.WEST);
        jWOracleServerPanel.add(jServerHostLabel);
        jWOracleServerPanel.add(jServerPortLabel);
        jWOracleServerPanel.add(jServerSIDLabel);
        jOracleServerPanel.add(jCOracleServerPanel, BorderLayout.CENTER);
        jCOracleServerPanel.add(jServerHostTextField);
        jCOracleServerPanel.add(jServerPortTextField);
        jCOracleServerPanel.add(jServerSIDTextField);
        jOracleServerPanel.add(jWOracleServerPanel, BorderLayout.WEST);
        this.add(jOracleCtPanel, BorderLayout.NORTH);
    }

    private void initListeners()
    {
        jLoginPasswordField.addFocusListener(new PasswordFocusListener2(this));
        jLoginPasswordField.getDocument().addDocumentListener(new PasswordDocumentListener2(this));
    }

    protected void onPasswordChanged(DocumentEvent e)
    {
        // Typing before any backup set is loaded is not recorded.
        if (settings == null) return;
        // The mask and the restored value set while updating is false are not typing.
        if (!updating) return;

        // Each edit copies the whole box, so typing x after a shown password "secret" stores
        // "secretx".
        password = new String(jLoginPasswordField.getPassword());
    }

    protected synchronized void onPasswordFocusGained(FocusEvent e)
    {
        // Clearing updating around setText keeps the document listener from copying the text being
        // inserted.
        updating = false;
        jLoginPasswordField.setText(password);
        updating = true;

    }

    protected synchronized void onPasswordFocusLost(FocusEvent e)
    {
        // If updating stayed true, the mask would be copied into password and later saved as the
        // login password.
        updating = false;
        jLoginPasswordField.setText("*******");
        updating = true;
    }

    public void saveToSettings()
    {
        if (settings == null) return;

        settings.setOracleLoginId(jLoginIDTextField.getText());
        // Writes the kept password, never the box's text, which is the mask unless the box has
        // focus.
        settings.setOraclePassword(password);
        settings.setOracleHost(jServerHostTextField.getText());
        settings.setOracleSid(jServerSIDTextField.getText());
        // The port is stored as the text typed, with no numeric check here.
        settings.setOraclePort(jServerPortTextField.getText());
    }

    public void setSettings(BackupSet bs)
    {
        String name = "";
        String host = "";
        String instance = "";
        String port = "";

        // updating stays false until every field is filled, so the mask written below is not taken
        // as the password.
        updating = false;
        settings = bs;
        // A null set leaves every text field and the password empty, though the box still shows
        // the mask.
        password = "";

        if (bs != null)
        {
            name = bs.getOracleLoginId();
            password = bs.getOraclePassword();
            host = bs.getOracleHost();
            instance = bs.getOracleSid();
            port = bs.getOraclePort();
        }

        jLoginIDTextField.setText(name);
        jLoginPasswordField.setText("*******");
        jServerHostTextField.setText(host);
        jServerSIDTextField.setText(instance);
        jServerPortTextField.setText(port);
        updating = true;
    }
}
