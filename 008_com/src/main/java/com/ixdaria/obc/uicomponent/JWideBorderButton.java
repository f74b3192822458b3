/*
 * Border button whose label is drawn with a WideBorderButtonBorder and has its height forced to
 * buttonHeight, which is 40 unless changed.
 */
package com.ixdaria.obc.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.Dimension;

import javax.swing.JComponent;

public class JWideBorderButton extends JIxdariaBorderButton
{
    protected int buttonHeight = 40;
    
	@Override
	protected JComponent createComponent()
	{
		return new WideBorderButtonLabel();
	}
	
    public class WideBorderButtonLabel extends IxdariaBorderButtonLabel
    {
    	public WideBorderButtonLabel()
    	{
    		super();
    		setup();
    	}
    	
    	private void setup()
    	{
    		try
    		{
    			configure();
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    	
    	private void configure()
    	{
    		setBorder(new WideBorderButtonBorder(JWideBorderButton.this));
    	}
    	
        @Override
		protected Dimension fixHeight(Dimension compSize){
			if(compSize==null)
				return null;
			
			// Keeps the width and changes the passed Dimension in place; buttonHeight is read from
			// the outer button on every call, so a new value applies to later sizing.
			compSize.height = JWideBorderButton.this.buttonHeight;
			return compSize;
		}
    }
}
