/*
 * Offers hour choices as IntOption items, from IntOption.range(0, 23) in 24-hour mode or range(1,
 * 12) otherwise; setHour selects an hour and getHour reads the selected value back.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.IntOption;

import javax.swing.DefaultComboBoxModel;

public class JHourComboBox extends JIxdariaComboBox
{
  private boolean use24HourFormat = true;
  private IntOption[] hours = IntOption.range(0, 23);
  
  public JHourComboBox()
  {
    populateHours();
  }
  
  public JHourComboBox(boolean use24HourFormat)
  {
    this.use24HourFormat = use24HourFormat;
    populateHours();
  }
  
  private void populateHours()
  {
    try
    {
      // The field initializer has already built the 24-hour options, so only 12-hour mode replaces
      // them before the model is made.
      if (!this.use24HourFormat) {
        hours = IntOption.range(1, 12);
      }
      DefaultComboBoxModel model = new DefaultComboBoxModel(hours);
      setModel(model);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * In 12-hour mode, 0 maps to 12 and hours above 12 lose 12, so 15 selects 3; a value with no
   * matching option, such as 25, selects index 0.
   */
  public final void setHour(int paramInt)
  {
    int i = paramInt;
    if (!this.use24HourFormat) {
      if (paramInt == 0) {
        i = 12;
      } else if (paramInt > 12) {
        i -= 12;
      }
    }
    if ((paramInt = IntOption.indexOf(hours, i)) < 0) {
      paramInt = 0;
    }
    setSelectedIndex(paramInt);
  }
  
  /**
   * Gives -1 when nothing is selected; in 12-hour mode the result is the 1 to 12 value, with no
   * morning or afternoon.
   */
  public final int getHour()
  {
    Object localObject;
    return ((localObject = getSelectedItem()) instanceof IntOption) ? ((IntOption)localObject).getValue() : -1;
  }
}
