/*
 * Edits the Windows user name and password stored on a BackupSet, showing the user name either as
 * an editable text field or as a fixed label. setSettings copies the stored values into both the
 * field and the label, then calls setReadOnly(false). save writes getUserName and getPassword back
 * to the same set. setReadOnly switches which user-name component is visible, and switching to the
 * label clears the password when the typed name differs from the label's.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetTypeRegistry;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JAuthenticationPanel extends JDefaultTitledLineBorderPanel {

    protected static final Icon titleIcon = new ImageIcon(
            JAuthenticationPanel.class.getResource("/images/subtitle_winauth.png"));

    /**
     * Read once from BackupSetTypeRegistry when the class loads and shared by all instances.
     */
    protected static boolean winAuthEnabled = BackupSetTypeRegistry.isWinAuthEnabled();

    protected boolean readOnly = false;
    protected BackupSet settings = null;

    BorderLayout thisBorderLayout = new BorderLayout();
    JPanel jThisCtPanel = new JPanel();
    BorderLayout thisCtBorderLayout = new BorderLayout(8,0);
    JPanel jLabelPanel = new JPanel();
    BorderLayout labelBorderLayout = new BorderLayout(0, 2);
    JIxdariaLabel jUserNameLabel = new JIxdariaLabel(Messages.messages.getMessage("WIN_USER_NAME") + " :");
    JIxdariaLabel jPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("WIN_PASSWORD") + " :");
    JPanel jFieldPanel = new JPanel();
    BorderLayout fieldBorderLayout = new BorderLayout(0, 2);
    JPanel jUserNameFieldPanel = new JPanel();
    BorderLayout userNameFieldborderLayout = new BorderLayout();
    JIxdariaTextField jUserNameFieldTextField = new JIxdariaTextField();
    JIxdariaLabel jUserNameFieldLabel = new JIxdariaLabel();
    JIxdariaPasswordField jPasswordField = new JIxdariaPasswordField();

    /**
     * Exceptions from building the layout or setting the mask are printed and swallowed.
     */
    public JAuthenticationPanel(String title, Icon titleIcon, int align)
    {
        super(title, titleIcon, align);

        try
        {
            initComponents();
            initPasswordMask();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void initComponents()
    {
        setLayout(thisBorderLayout);
        jThisCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
        jThisCtPanel.setOpaque(false);
        jThisCtPanel.setLayout(thisCtBorderLayout);
        jLabelPanel.setLayout(labelBorderLayout);
        jFieldPanel.setLayout(fieldBorderLayout);
        jUserNameFieldPanel.setLayout(userNameFieldborderLayout);
        jLabelPanel.setOpaque(false);
        jFieldPanel.setOpaque(false);
        jUserNameFieldPanel.setOpaque(false);
        add(jThisCtPanel, BorderLayout.NORTH);
        jThisCtPanel.add(jLabelPanel, BorderLayout.WEST);
        jThisCtPanel.add(jFieldPanel, BorderLayout.CENTER);
        jLabelPanel.add(jPasswordLabel, BorderLayout.SOUTH);
        jLabelPanel.add(jUserNameLabel, BorderLayout.CENTER);
        jFieldPanel.add(jPasswordField, BorderLayout.SOUTH);
        jUserNameFieldPanel.add(jUserNameFieldLabel, BorderLayout.CENTER);
        jUserNameFieldPanel.add(jUserNameFieldTextField, BorderLayout.NORTH);
        jFieldPanel.add(jUserNameFieldPanel, BorderLayout.CENTER);
    }

    private void initPasswordMask()
    {
        // Without an application context the password field is left unmasked.
        if (AppContext.getContext() == null)
            return;

        jPasswordField.setMasked(true);
    }

    public String getPassword()
    {
        return jPasswordField.getPasswordText();
    }

    public void setPassword(String password)
    {
        jPasswordField.setPasswordText(password);
    }

    protected String getUserNameField()
    {
        String s = jUserNameFieldTextField.getText();
        return s != null ? s.trim() : "";
    }

    protected String getUserNameLabelText()
    {
        String s = jUserNameFieldLabel.getText();
        return s != null ? s.trim() : "";
    }

    /**
     * Reads whichever component is showing, so after setReadOnly(true) the label's text wins over
     * anything typed in the field; both sources are trimmed and null becomes empty.
     */
    public String getUserName()
    {
        return jUserNameFieldLabel.isVisible() ? getUserNameLabelText() : getUserNameField();
    }

    /**
     * Writes the same text to both, which makes isSameUserName true right after loading.
     */
    public void setUserName(String userName)
    {
        jUserNameFieldLabel.setText(userName);
        jUserNameFieldTextField.setText(userName);
    }

    public void save()
    {
        if (settings == null)
            return;

        String userName = getUserName();
        String password = getPassword();

        settings.setWinUserName(userName);
        settings.setWinPassword(password);
    }

    public void setSettings(BackupSet setting)
    {
        settings = setting;

        // A null set loads empty strings but still stores null, so a later save does nothing.
        String userName = setting != null ? setting.getWinUserName() : "";
        String password = setting != null ? setting.getWinPassword() : "";

        setUserName(userName);
        setPassword(password);

        setReadOnly(false);
    }

    protected boolean isSameUserName()
    {
        // Case-insensitive on the trimmed texts: a label of admin and a field of Admin count as
        // the same user.
        return getUserNameField().equalsIgnoreCase(getUserNameLabelText());
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
        updateUserNameVisibility(!readOnly);
    }

    protected void updateUserNameVisibility(boolean enabled)
    {
        // An empty label forces the field to stay visible, so there is always something to type
        // into. Example: label admin, field changed to backup, enabled false: the names differ, so
        // the password is cleared, the label shows, and getUserName returns admin.
        enabled = (enabled || "".equals(getUserNameLabelText()));

        if (!enabled && !isSameUserName())
            setPassword("");

        jUserNameFieldTextField.setVisible(enabled);
        jUserNameFieldLabel.setVisible(!enabled);
    }
}
