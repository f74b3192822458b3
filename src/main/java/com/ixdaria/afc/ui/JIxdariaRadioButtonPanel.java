package com.ixdaria.afc.ui;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Pairs a radio button with a separate label; the label sits in the center and takes the extra
 * width, while the radio keeps its preferred width on the left.
 */
public
class JIxdariaRadioButtonPanel extends JPanel
{
	/**
	 * Separate switch for the radio alone; the radio is enabled only while both this flag and the
	 * panel are enabled.
	 */
	protected boolean radioEnabled = true;

	JIxdariaRadioButton jRadioButton = new JIxdariaRadioButton();
	JIxdariaLabel jLabel = new JIxdariaLabel();
	/**
	 * 4 px horizontal gap between the radio and the label.
	 */
	BorderLayout thisBorderLayout = new BorderLayout(4, 0);

	public
	JIxdariaRadioButtonPanel()
	{
		// do default constructor
		init();
	} // JIxdariaRadioButtonPanel()

	public
	JIxdariaRadioButtonPanel(String labelText)
	{
		// do default constructor
		init();

		// set the label text
		setLabelText(labelText);
	} // JIxdariaRadioButtonPanel(String)


	private
	void init()
	{
		// set up JIxdariaRadioButtonPanel
		try
		{
			// lay out the components
			layoutComponents();

			// add listeners
			addListeners();
		}
		catch(Exception e)
		{
			// Layout failures are only printed, so construction never throws from here.
			e.printStackTrace();
		} // try ... catch
	} // init()


	private
	void layoutComponents()
	{
		setOpaque(false);
		setLayout(thisBorderLayout);
		add(jLabel, BorderLayout.CENTER);
		add(jRadioButton, BorderLayout.WEST);
	} // layoutComponents()


	private
	void addListeners()
	{
		jLabel.addMouseListener(new RadioLabelClickListener(this));
	} // addListeners()


	public
	void addItemListener(ItemListener itemListener)
	{
		// Listeners go to the inner radio button, so item events carry it as their source, not
		// this panel.
		jRadioButton.addItemListener(itemListener);
	} // addItemListener(ItemListener)


	public
	void removeItemListener(ItemListener itemListener)
	{
		jRadioButton.removeItemListener(itemListener);
	} // removeItemListener(ItemListener)


	public
	void setLabelText(String labelText)
	{
		jLabel.setText(labelText);
	} // setLabelText(String)


	public
	void setEnabled(boolean enabled)
	{
		// check if we need to switch the state
		if(isEnabled() == enabled) return;

		// call the parent class
		super.setEnabled(enabled);

		// enable/disable the radio button and the label
		jRadioButton.setEnabled((enabled && radioEnabled));
		// The label follows the panel state only and ignores radioEnabled.
		jLabel.setEnabled(enabled);
	} // setEnabled(boolean)

	public
	void setSelected(boolean selected)
	{
		jRadioButton.setSelected(selected);
	} // setSelected(boolean)


	public
	boolean isSelected()
	{
		return jRadioButton.isSelected();
	} // isSelected()

	public
	void setRadioEnabled(boolean enabled)
	{
		// check if we need to switch the state
		if(radioEnabled == enabled) return;

		// enable/disable the radio button
		jRadioButton.setEnabled((isEnabled() && enabled));

		// store the state of the radio button
		radioEnabled = enabled;
	} // setRadioEnabled(boolean)


	public
	void setActionCommand(String actionCommand)
	{
		jRadioButton.setActionCommand(actionCommand);
	} // setActionCommand(String)


	public void setRadioVisible(boolean visible)
	{
		jRadioButton.setVisible(visible);
	}

	public
	JRadioButton getRadioButton()
	{
		return jRadioButton;
	} // getRadioButton()

	/** Other names of getRadioButton, setRadioEnabled, setRadioVisible, setLabelText, isSelected and setSelected that the screens call. */
	public JRadioButton getButton()
	{
		return getRadioButton();
	}

	public void setButtonEnabled(boolean enabled)
	{
		setRadioEnabled(enabled);
	}

	public void setRadioButtonEnabled(boolean enabled)
	{
		setRadioEnabled(enabled);
	}

	public void setSelectEnabled(boolean enabled)
	{
		setRadioEnabled(enabled);
	}

	public void setOptionEnabled(boolean enabled)
	{
		setRadioEnabled(enabled);
	}

	public void setAsOfEnabled(boolean enabled)
	{
		setRadioEnabled(enabled);
	}

	public void setChangeable(boolean enabled)
	{
		setRadioEnabled(enabled);
	}

	public void setRadioButtonVisible(boolean visible)
	{
		setRadioVisible(visible);
	}

	public void setButtonVisible(boolean visible)
	{
		setRadioVisible(visible);
	}

	public void setText(String text)
	{
		setLabelText(text);
	}

	public boolean isChosen()
	{
		return isSelected();
	}

	public void setChecked(boolean selected)
	{
		setSelected(selected);
	}
} // JIxdariaRadioButtonPanel class
