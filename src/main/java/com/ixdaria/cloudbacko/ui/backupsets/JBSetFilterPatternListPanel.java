/*
 * Edits a vertical list of filter pattern rows with an Add button beneath, and reports each change
 * to one registered listener. Each row is a JBSetFilterPatternListItem wrapped in a cell renderer
 * inside jListPanel. A row's onDelete and onTextChanged callbacks come back to this panel, which
 * removes the row or rechecks the Add button and then calls fireChanged. The constructor builds
 * the components and then appends one empty row, so the panel starts with a blank row. getPatterns
 * reads the rows back in display order, skipping blank and duplicate text.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class JBSetFilterPatternListPanel extends JPanel {
    // controller ("restoreOption", in no copy; 006 twin: PatternController handlers): the owner's change
    // listener, set by the 007 JBSetFilterItemPanel through setChangeListener
    protected BackupSetWrapper changeListener = null;

    /**
     * Holds one cell renderer per row, stacked top to bottom by a Y-axis BoxLayout; every lookup
     * below scans its children for renderers.
     */
    private JPanel jListPanel;
    protected JPanel jAddNewButtonPanel;
    private JIxdariaButton addButton;

    public JBSetFilterPatternListPanel() {
        super();

        // Must run before addEmptyPattern, because addItem uses jListPanel and addButton.
        initialize();

        addEmptyPattern();
    }

    private void initialize() {
        try {
            buildComponents();
            setAddButtonText();
        }
        catch (Throwable t) {
            // A failure while building is printed and not rethrown, so the constructor still
            // returns.
            t.printStackTrace();
        }
    }

    public void setAddButtonText() {
        addButton.setButtonText(Messages.bundle.getMessage("ADD"));
    }

    /**
     * Subclasses can override this to wrap rows in a different renderer.
     */
    protected JBSetFilterPatternListPanel$CellRenderer createRenderer(JBSetFilterPatternListItem item) {
        return new JBSetFilterPatternListPanel$CellRenderer(item);
    }
    private void addEmptyPattern() {
        // The null pattern gives a row with no pattern yet; addItem disables Add if the row's text
        // is empty.
        addPattern((Pattern)null);
    }

    protected void addPattern(Pattern pattern) {
        addItem(createItem(pattern));
    }

    /**
     * Each row is an anonymous subclass whose delete and text callbacks lead back to this panel;
     * an override must keep them or edits stop reaching the listener.
     */
    protected JBSetFilterPatternListItem createItem(Pattern pattern) {
        return new JBSetFilterPatternListItem(pattern) {

            @Override
            public void onDelete() {
                removeItem(this);
            }

            @Override
            public void onTextChanged() {
                onItemsChanged();
            }
        };
    }

    protected void removeItem(JBSetFilterPatternListItem item) {
        // removeFromList already rechecks Add and the remove buttons, so only the listener is left
        // to notify.
        removeFromList(item);

        fireChanged();
    }

    /**
     * Runs on every text edit: a row turning blank disables Add, and filling the last blank row
     * enables it again.
     */
    protected void onItemsChanged() {
        updateAddButton();

        fireChanged();
    }

    protected void addItem(JBSetFilterPatternListItem item){
        JBSetFilterPatternListPanel$CellRenderer renderer = createRenderer(item);
        jListPanel.add(renderer);

        // The row's text is compared with the empty string as is, not trimmed.
        if ("".equals(item.getText())) {
            addButton.setEnabled(false);
        }

        // Revalidation is needed after changing the children, or the new row is not laid out.
        refreshRenderers();
        jListPanel.revalidate();
    }

    protected void removeFromList(JBSetFilterPatternListItem item){
        Component[] components = jListPanel.getComponents();
        for (Component component : components) {
            if (component instanceof JBSetFilterPatternListPanel$CellRenderer) {
                JBSetFilterPatternListPanel$CellRenderer renderer = (JBSetFilterPatternListPanel$CellRenderer) component;
                // Rows are matched with equals on the item, and the loop stops at the first match,
                // so at most one renderer is removed; with no match nothing changes and Add is not
                // rechecked.
                if (item.equals(renderer.getItem())) {
                    jListPanel.remove(component);
                    updateAddButton();
                    refreshRenderers();
                    jListPanel.revalidate();

                    return;
                }
            }
        }
    }

    private void refreshRenderers() {
        int count = jListPanel.getComponentCount();
        // Only one or two rows are handled: one row gets its remove button disabled, and two rows
        // get both enabled. Going from 1 to 2 rows turns remove on for both, and deleting back to
        // 1 turns it off. Zero rows, or three and more, return early and leave each renderer as it
        // was.
        if (count < 1 || count > 2) {
            return;
        }

        Component[] components = jListPanel.getComponents();
        for (Component component : components) {
            if (component instanceof JBSetFilterPatternListPanel$CellRenderer) {
                JBSetFilterPatternListPanel$CellRenderer renderer = (JBSetFilterPatternListPanel$CellRenderer) component;
                renderer.setRemoveEnabled(count != 1);
            }
        }
    }

    /**
     * Every row is removed, but no blank row is added and the listener is not notified.
     */
    public void clearItems(){
        jListPanel.removeAll();
        addButton.setEnabled(true);
        jListPanel.revalidate();
    }

    /**
     * Rows " *.tmp", "*.tmp" and "" return only the first row's Pattern: blank and duplicate text
     * is found after trimming, but the returned Pattern keeps its untrimmed text.
     */
    public ArrayList<Pattern> getPatterns() {
        ArrayList<String> textList = new ArrayList<String>();
        ArrayList<Pattern> patterns = new ArrayList<Pattern>();

        Component[] components = jListPanel.getComponents();

        for (Component component : components) {
            if (component instanceof JBSetFilterPatternListPanel$CellRenderer) {
                JBSetFilterPatternListItem item = ((JBSetFilterPatternListPanel$CellRenderer) component).getItem();
                Pattern pattern = item.getPattern();
                if (pattern != null && pattern.getPattern() != null) {
                    String temp = pattern.getPattern().trim();
                    if (!"".equals(temp) && !textList.contains(temp)) {
                        patterns.add(item.getPattern());
                        textList.add(temp);
                    }
                }
            }
        }

        return patterns;
    }

    /**
     * Only a row whose pattern text trims to empty counts here; a row with a null Pattern or null
     * text does not.
     */
    public boolean hasBlankPattern() {
        Component[] components = jListPanel.getComponents();
        for (Component component : components) {
            if (component instanceof JBSetFilterPatternListPanel$CellRenderer) {
                JBSetFilterPatternListPanel$CellRenderer renderer = (JBSetFilterPatternListPanel$CellRenderer) component;
                Pattern pattern = renderer.getItem().getPattern();
                if (pattern != null && pattern.getPattern() != null) {
                    String temp = pattern.getPattern().trim();
                    if ("".equals(temp)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void updateAddButton() {
        addButton.setEnabled(!hasBlankPattern());
    }

    private void onAddButtonMouse(MouseEvent e) {
        addEmptyPattern(); // onAddClicked: Add appends a blank row (createItem makes it; subclasses decide its kind)
        // addEmptyPattern does not notify anyone, so this call reports the new row.
        fireChanged();
    }

    /** addRefreshableColumn: registers the owner told of every row change (007 JBSetFilterItemPanel's name). */
    public void setChangeListener(BackupSetWrapper listener){
        this.changeListener = listener;
    }

    /** Tells the owner that the pattern rows changed (added, edited or removed). */
    protected void fireChanged() {
        // Until setChangeListener is called, changes are not reported.
        if (changeListener != null) {
            changeListener.onFilterChanged();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyEnabled(enabled);
    }

    /**
     * Enabling switches Add on without consulting hasBlankPattern; each row item is enabled or
     * disabled along with the list.
     */
    protected void applyEnabled(boolean enabled) {
        addButton.setEnabled(enabled);
        jListPanel.setEnabled(enabled);

        Component[] components = jListPanel.getComponents();
        for (Component component : components) {
            if (component instanceof JBSetFilterPatternListPanel$CellRenderer) {
                JBSetFilterPatternListPanel$CellRenderer renderer = (JBSetFilterPatternListPanel$CellRenderer) component;
                renderer.getItem().setEnabled(enabled);
            }
        }
    }

    private void buildComponents() {
        jListPanel = new JPanel();
        jAddNewButtonPanel = new JPanel();

        // The button's click hook is overridden to reach onAddButtonMouse.
        addButton = new JIxdariaButton() {
            @Override
            protected void onMouseClicked(MouseEvent e) {
                onAddButtonMouse(e);
            }
        };

        setOpaque(false);
        setLayout(new BorderLayout());

        {
            jListPanel.setOpaque(false);
            jListPanel.setLayout(new BoxLayout(jListPanel, BoxLayout.Y_AXIS));
            add(jListPanel, BorderLayout.CENTER);
        }
        {
            // A 5-pixel gap above, left and below the button, none on the right.
            jAddNewButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
            jAddNewButtonPanel.setOpaque(false);
            jAddNewButtonPanel.setLayout(new BorderLayout());

            // initialize replaces this fixed label with the localized ADD message right after
            // building.
            String addButtonText = "Add";


            addButton.setButtonText(addButtonText);

            jAddNewButtonPanel.add(addButton, BorderLayout.CENTER);

            add(jAddNewButtonPanel, BorderLayout.SOUTH);
        }
    }
}
