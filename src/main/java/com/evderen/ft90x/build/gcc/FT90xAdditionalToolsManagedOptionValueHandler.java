/*
 * Option value handler that never claims an event. Every path returns false, whatever the event or
 * build object.
 */
package com.evderen.ft90x.build.gcc;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.internal.core.FolderInfo;
import org.eclipse.cdt.managedbuilder.internal.core.MultiFolderInfo;
import org.eclipse.cdt.managedbuilder.internal.core.ResourceConfiguration;

public class FT90xAdditionalToolsManagedOptionValueHandler extends
ManagedOptionValueHandler
{
	public boolean handleValue(
			IBuildObject configuration,
			IHoldsOptions holder, IOption option, String extraArgument,
			int event) {
		
		// Only EVENT_APPLY is inspected; every other event returns false at once.
		if (event == IManagedOptionValueHandler.EVENT_APPLY) {
				
				// Folder, resource and multi-folder build objects are recognised, but each branch
				// simply returns false.
				if(configuration instanceof FolderInfo){
					
					return(false);
					}
				else if(configuration instanceof ResourceConfiguration){

					return(false);
					}
				else if(configuration instanceof MultiFolderInfo){
					
					return(false);
					}
				else{
					// A build object of any other type is only logged to standard output before
					// falling through to false.
					System.out.println("unexpected instanceof configuration " + configuration.getClass().getCanonicalName());
				}
		}
		return(false);
	}
}
