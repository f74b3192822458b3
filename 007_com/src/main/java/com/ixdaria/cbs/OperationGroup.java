/*
 * Names an indexed group and holds its operations in a list ordered by the priority comparator;
 * the no-argument form uses an empty name and index -1.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;

public class OperationGroup
{
    private String name;
    private int index;
    private EntryList<Operation> operations;
    
    public OperationGroup()
    {
        this("", -1, new EntryList<Operation>(OperationComparator.priorityComparator));
    }
    
    public OperationGroup(String name, int index)
    {
        this(name, index, new EntryList<Operation>(OperationComparator.priorityComparator));
    }
    
    public OperationGroup(String name, int index, EntryList<Operation> operations)
    {
        this.name = name;
        this.index = index;
        this.operations = operations;
    }
    
    public String getName()
    {
        return name;
    }
    
    public int getIndex()
    {
        return index;
    }

    public EntryList<Operation> getOperations()
    {
        return operations;
    }
    
    /**
     * Equal when the priority comparator returns 0, the same rule Operation uses.
     */
    public boolean equals(Object object)
    {
        if((object instanceof OperationGroup))
        {
            return OperationComparator.priorityComparator.compare(this, object) == 0;
        }
        return false;
    }

}
