/*
 * A growable list of Entry values that can be passed wherever an Adder of Entry is expected.
 */
package com.renronor.exchange;

import java.util.ArrayList;

public class EntryList extends ArrayList<Entry> implements Adder<Entry>
{

}
