package com.ixdaria.afc.ui;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * This class provide basic implementation to ComboBox with numerical value
 *
 */
public class JIxdariaNumericalComboBox extends JIxdariaComboBox
{
	public JIxdariaNumericalComboBox()
	{
		super();
		// Runs after JIxdariaComboBox has installed its editor, so the listener goes on that
		// editor's component.
		init();
	}

	public JIxdariaNumericalComboBox(ComboBoxModel dataModel)
	{
		super(dataModel);
		init();
	}

	public JIxdariaNumericalComboBox(Object[] dataModel)
	{
		super(dataModel);
		init();
	}

	public JIxdariaNumericalComboBox(Vector dataVector)
	{
		super(dataVector);
		init();
	}

	private void init()
	{
		try
		{
			configureComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configureComponents()
	{
		Component cp = getEditor().getEditorComponent();
		// If there is no editor component, no key listener is added.
		if(cp != null)
		{
			cp.addKeyListener(new NumericalKeyListener(this));		
		}		
	}
}
