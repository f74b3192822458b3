package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Plain Model.
 * 
 * 
 */

public class PlainModel implements Serializable
{

}
