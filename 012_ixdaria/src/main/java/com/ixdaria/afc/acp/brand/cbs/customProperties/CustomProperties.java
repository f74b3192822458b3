/*
 * Builds default installer properties from the PropertyDefinition table and passes them to the
 * inherited custom-properties key. The default list is built once, when the class loads, and every
 * no-argument instance receives that same list object. clone starts from such an instance, and
 * copy accepts only this class before deferring to the superclass.
 */
package com.ixdaria.afc.acp.brand.cbs.customProperties;

import com.ixdaria.afc.acp.brand.obc.customProperties.BeanGroup;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageDefinition;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.S;

import java.util.ArrayList;

public class CustomProperties extends com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties
{
  /**
   * Initialised during class loading; as the only static field it needs no ordering against other
   * statics.
   */
  private static final ArrayList defaultBeanList = getDefaultBeanList();

  public CustomProperties()
  {
    this( defaultBeanList );
  }

  public CustomProperties(ArrayList customPropertiesBeanList)
  {
    super( "com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties", customPropertiesBeanList );
  }

  public boolean equals(Object obj)
  {
    if ( !(obj instanceof CustomProperties) ) return false;
    if ( !super.equals(obj) ) return false;

    CustomProperties customProperties = (CustomProperties)obj;

    return true;
  }

  public String toString()
  {
    return "Custom Properties: Custom Properties Bean List = [" + S.a( getSubKeys() ) + "]";
  }

  public CustomProperties clone()
  {
    return (CustomProperties)clone( new CustomProperties() );
  }
 
  public CustomProperties copy(IKey key)
  {
    // A null key gives a clone; a key of any other type raises IllegalArgumentException.
    if ( key == null ) return clone();

    if ( !(key instanceof CustomProperties) )
      throw new IllegalArgumentException( "[CustomProperties.copy] Incompatible type, CustomProperties object is required." );
      
    return (CustomProperties)super.copy( key );
  }

  /**
   * Turns each PropertyDefinition into one CustomPropertiesBean, in array order, and places all of
   * them in the INSTALLER_CONF group. An empty definition array gives an empty list.
   */
  private static ArrayList getDefaultBeanList()
  {
    PropertyDefinition[] propertyDefinitionArray = PropertyDefinition.a();
    ArrayList customPropertiesBeanList = new ArrayList( propertyDefinitionArray.length );

    for ( int i = 0; i < propertyDefinitionArray.length; i++ )
    {
      PropertyDefinition propertyDefinition = propertyDefinitionArray[i];
      MessageDefinition[] messageDefinitionArray = propertyDefinition.e();
      ArrayList messageBeanList = new ArrayList( messageDefinitionArray.length );

      // Each MessageDefinition becomes a MessageBean built from its a() and b() values, keeping
      // the definition order; both lists are pre-sized to their array lengths.
      for ( int j = 0; j < messageDefinitionArray.length; j++ )
        messageBeanList.add( new MessageBean( messageDefinitionArray[j].a(), messageDefinitionArray[j].b() ) );

      customPropertiesBeanList.add( new CustomPropertiesBean( propertyDefinition.b(),
                                                              BeanGroup.INSTALLER_CONF.a(),
                                                              propertyDefinition.c(),
                                                              propertyDefinition.d(),
                                                              messageBeanList ) );
    }

    return customPropertiesBeanList;
  }
}
