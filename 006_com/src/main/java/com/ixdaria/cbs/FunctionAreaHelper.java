/*
 * Merges a user's function-area list against a base list and an input list, and builds edit-form
 * beans from single function areas. mergeFunctionAreas is static and changes only the User passed
 * to it. The instance methods read from the function area registry held by ServerContext, and
 * toFunctionAreaBean falls back to getFunctionArea when no user is given. Each of the three
 * product filters scans the whole registry collection once and copies the matching areas into a
 * new list.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.obs.www.system.groupPolicy.policyGroup.EditFunctionAreaForm$FunctionAreaBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jakarta.servlet.http.HttpServletRequest;

public class FunctionAreaHelper
{
    /**
     * Merge the function area list of the user with the given lists, so that every base function area
     * has a record in the user.
     */
    public static void mergeFunctionAreas(User user, ArrayList<FunctionArea> functionAreaList, ArrayList<FunctionArea> functionAreaList2)
    {
        // When the input list is null or empty, the else branch only seeds a user who has no
        // function areas yet; a user who already has some is left unchanged.
        if (functionAreaList2 != null && !functionAreaList2.isEmpty())
        {
            ArrayList<FunctionArea> userFunctionAreaList = user.getFunctionAreaList();
            // Each base area is matched by ID against the user's list and then against the input
            // list, and the first match in each list wins; the two nested linear scans make the
            // cost grow with base size times the combined size of the other two lists.
            for(FunctionArea baseFunctionArea : functionAreaList)
            {
                FunctionArea existingFunctionArea = null;
                FunctionArea inputFunctionArea = null;

                for(FunctionArea functionArea : userFunctionAreaList)
                {
                    if (baseFunctionArea.getID().equals(functionArea.getID()))
                    {
                        existingFunctionArea = functionArea;
                        break;
                    }
                }

                for(FunctionArea functionArea : functionAreaList2)
                {
                    if (functionArea.getID().equals(baseFunctionArea.getID()))
                    {
                        inputFunctionArea = functionArea;
                        break;
                    }
                }
                
                //not found in the user
                if (existingFunctionArea == null)
                {
                    // An input area takes precedence over the base area when adding. For example,
                    // with base IDs A and B, a user holding A, and an input list holding only B: A
                    // has no input match and is skipped, and B is added as the input object.
                    if (inputFunctionArea == null)
                    {
                        user.addFunctionArea(baseFunctionArea);
                    }
                    else 
                    {
                        user.addFunctionArea(inputFunctionArea);
                    }
                }
                else
                {
                    //input not found
                    if (inputFunctionArea == null)
                    {
                        // A user entry with no counterpart in the input list keeps its current
                        // values.
                        continue;
                    }
                    
                    // The user's own entry is updated in place rather than replaced, so any other
                    // references to it see the merged values.
                    existingFunctionArea.merge(inputFunctionArea);
                }
            }
        }
        else
        {
            if (user.getFunctionAreaList().isEmpty())
            {
                for(FunctionArea baseFunctionArea : functionAreaList)
                {
                    user.addFunctionArea(baseFunctionArea);
                }
            }
        }
    }

    /**
     * With a user, only that user's list is searched by ID; otherwise the registry is searched.
     * Null is returned when nothing matches. In the user branch, functionAreaID must be non-null
     * because equals is called on it.
     */
    public EditFunctionAreaForm$FunctionAreaBean toFunctionAreaBean(
            HttpServletRequest request, User user, String functionAreaID)
    {
        FunctionArea funcArea = null;

        if (user != null)
        {
            for (Iterator iterator = user.getFunctionAreaList().iterator();
                 iterator.hasNext(); )
            {
                FunctionArea temp = (FunctionArea) iterator.next();
                if (functionAreaID.equals(temp.getID()))
                {
                    funcArea = temp;
                    break;
                }
            }
        }
        else
        {
            funcArea = getFunctionArea(functionAreaID);
        }

        if (funcArea == null)
        {
            return null;
        }

        // Every permission flag is copied from the area, while the seventh argument is always
        // passed as true.
        return new EditFunctionAreaForm$FunctionAreaBean(request,
                funcArea.getID(),
                funcArea.getKeyName(),
                funcArea.getProduct(),
                funcArea.getGroup(),
                funcArea.getResourceKey(),
                true,
                funcArea.isShowRead(),
                funcArea.isEnableRead(),
                funcArea.isShowWrite(),
                funcArea.isEnableWrite(),
                funcArea.isShowExecute(),
                funcArea.isEnableExecute(),
                funcArea.isShowDelete(),
                funcArea.isEnableDelete());
    }

    public Collection getAllFunctionAreas()
    {
        return ServerContext.getFunctionAreaRegistry().getFunctionAreas();
    }

    public FunctionArea getFunctionArea(String ID)
    {
        return ServerContext.getFunctionAreaRegistry().getFunctionArea(ID);
    }

    /**
     * Areas whose product is null are kept out of this list and the other two, because the literal
     * is the receiver of equals.
     */
    public Collection getObsFunctionAreas()
    {
        Collection areas = new ArrayList();
        for (Iterator iterator = getAllFunctionAreas().iterator();
             iterator.hasNext(); )
        {
            FunctionArea area = (FunctionArea) iterator.next();
            if ("OBS".equals(area.getProduct()))
            {
                areas.add(area);
            }
        }
        return areas;
    }

    public Collection getObmFunctionAreas()
    {
        Collection areas = new ArrayList();
        for (Iterator iterator = getAllFunctionAreas().iterator();
             iterator.hasNext(); )
        {
            FunctionArea area = (FunctionArea) iterator.next();
            if ("OBM".equals(area.getProduct()))
            {
                areas.add(area);
            }
        }
        return areas;
    }

    public Collection getAcbFunctionAreas()
    {
        Collection areas = new ArrayList();
        for (Iterator iterator = getAllFunctionAreas().iterator();
             iterator.hasNext(); )
        {
            FunctionArea area = (FunctionArea) iterator.next();
            if ("ACB".equals(area.getProduct()))
            {
                areas.add(area);
            }
        }
        return areas;
    }
}
