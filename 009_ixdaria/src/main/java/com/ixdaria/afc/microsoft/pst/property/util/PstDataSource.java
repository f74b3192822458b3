package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.pst.PstFileContext;
import com.ixdaria.cbs.PropertyContext;
import com.ixdaria.cbs.PropertyDataSource;

/**
 * 
 * The property context implementation for Pst
 * 
 *
 */
public class PstDataSource
	extends PropertyDataSource
{
	/**
	 * The PST file
	 */
	private PstFileContext pst;

        /**
         * Constructor of data source for pst
         * 
         * @param pst the pst file
         */
        public PstDataSource(PstFileContext pst)
        {
            // The context is stored as is. getContext returns this same object.
            this.pst = pst;
        }

        /**
         * The PST context serves as the property context for values from this source.
         */
        @Override
        public PropertyContext getContext()
        {
            return this.pst;
        }
}
