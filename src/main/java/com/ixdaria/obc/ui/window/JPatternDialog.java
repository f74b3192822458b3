/*
 * Edits one text pattern in a dialog and reports it to PatternListeners. A new BackupSetComboItem
 * is reported through firePatternAdded, and an existing item, changed in place, through
 * firePatternChanged. Every constructor runs layoutComponents, which builds the panels, adds them,
 * disables OK and attaches a PatternTextListener to the text field. Constructors given an item
 * then load its value into the field and the title. OK is enabled only while the trimmed text is
 * non-empty, as checked by initialize.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JPatternDialog extends JBasicCtrlDialog 
{
	protected PatternEvent patternEvent = new PatternEvent();
	
    /**
     * Null means the dialog is adding a new pattern; otherwise it holds the item being edited.
     */
    protected BackupSetComboItem pattern = null;

	JPanel jPatternPanel = new JPanel();
	BorderLayout jPatternBorderLayout = new BorderLayout();
	private static final Icon patternTtIcon =
		new ImageIcon(JPatternDialog.class.getResource("/images/subtitle_pattern.png"));
	JDefaultTitledLineBorderPanel jPatternTitlePanel = 
		new JDefaultTitledLineBorderPanel(Messages.resources.getMessage("PATTERN"), patternTtIcon);
	BorderLayout jPatternTitleBorderLayout = new BorderLayout();
	JPanel jPatternTitleCPanel = new JPanel();
	BorderLayout jPatternTitleCBorderLayout = new BorderLayout();
	JIxdariaTextField jPatternTextField = new JIxdariaTextField();

// start constructors

	protected JPatternDialog()
	{
	    layoutComponents();
	}
	
    public JPatternDialog(Dialog parent)
	{
		super(parent);
        layoutComponents();
	}

    public JPatternDialog(Frame parent)
	{
		super(parent);
        layoutComponents();
	}
	
    public JPatternDialog(Dialog parent, BackupSetComboItem item)
	{
		super(parent);
		layoutComponents();
		loadPattern(item);
	}

    public JPatternDialog(Frame parent, BackupSetComboItem item)
	{
		super(parent);
		layoutComponents();
		loadPattern(item);
	}
		
// end constructors

// start initialization

    private void layoutComponents()
	{
		try 
		{
            // The panels must be built before registerListener adds jPatternPanel to the content
            // panel.
            applyTheme();
			registerListener();
			addTextListener();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	    
    private void loadPattern(BackupSetComboItem item)
	{
        // A null item keeps add mode and the ADD_NEW_PATTERN title.
        if (item == null) 
		{
			return;
		}
		pattern = item;	   
		// The value is trimmed before it goes into both the title and the field.
		String description = item.getValue().trim();
		setTitle(Messages.resources.getMessage("PROPERTIES_V0", description));
		jPatternTextField.setText(description);
        // Enables OK for the loaded text, since the field was filled by code.
        initialize();
	}
        
	private void applyTheme()
	{
		jPatternPanel.setLayout(jPatternBorderLayout);
		jPatternPanel.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
        jPatternPanel.setOpaque(false);
		
		jPatternTitlePanel.setLayout(jPatternTitleBorderLayout);
		
        jPatternTitleCPanel.setBorder(BorderFactory.createEmptyBorder(2,20,10,20));
		jPatternTitleCPanel.setOpaque(false);
        jPatternTitleCPanel.setLayout(jPatternTitleCBorderLayout);
		
		// This title is replaced by loadPattern when an existing item is edited.
		setTitle(Messages.resources.getMessage("ADD_NEW_PATTERN"));

		jPatternPanel.add(jPatternTitlePanel, BorderLayout.CENTER);
		jPatternTitlePanel.add(jPatternTitleCPanel, BorderLayout.NORTH);
		jPatternTitleCPanel.add(jPatternTextField, BorderLayout.CENTER);
    }

	private void registerListener()
	{
		getContentPanel().add(jPatternPanel, BorderLayout.CENTER);
		// OK stays disabled until the field holds non-blank text.
		super.jOKButton.setEnabled(false);
	}
	
	private void addTextListener()
	{
		jPatternTextField.getDocument().addDocumentListener(new PatternTextListener(this));			
	}
// end initialization
	
// start methods
	
	public void addPatternListener(PatternListener listener)
	{
		patternEvent.addListener(listener);
	}
	
	public void removePatternListener(PatternListener listener)
	{
		patternEvent.removeListener(listener);
	}
	
	protected void initialize()
    {
        String description = jPatternTextField.getText().trim();
        // Text " *.tmp " enables OK; text made only of spaces disables it.
        jOKButton.setEnabled(description.length() > 0);
    }

    protected void onOk()
	{
		String description = jPatternTextField.getText().trim();
		if (pattern == null) {
			// A new item gets an empty first argument and the trimmed text as its value.
			pattern = new BackupSetComboItem("", description);
			patternEvent.firePatternAdded(pattern);
	    	}
		else
		{
			// The same item object is changed, so listeners receive the instance they already
			// hold.
			pattern.setValue(description);
			patternEvent.firePatternChanged(pattern);
		}
		// Listeners are notified before the base OK handling runs.
		super.onOk();
	}
// end methods
	
}
