/*
 * Extends FieldOperationBase with a static validateFields taking a field and two lists.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class FieldValidator extends FieldOperationBase
{

    public static void validateFields(FieldOptions field, List contentTypeFields, List fieldRefs)
    {
        
    }
}
