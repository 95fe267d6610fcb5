/*
 * Decides whether FT930 build options are shown, editable and passed on the command line. Every
 * answer is false unless the configuration's base id contains "ft930" in any case. Options whose
 * id mentions ft32b reach the command line only when the toolchain's ft32b option is true. Options
 * whose id mentions compress need both the compress and ft32b options to be true. In the settings
 * UI, compress options can be edited only while ft32b is set.
 */
package com.evderen.ft90x.build.gcc;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.FolderInfo;

public class FT32BOptionApplicability implements IOptionApplicability {

	/* (non-Javadoc)
	 * @see org.eclipse.cdt.managedbuilder.core.IOptionApplicability#isOptionUsedInCommandLine(org.eclipse.cdt.managedbuilder.core.IBuildObject, org.eclipse.cdt.managedbuilder.core.IHoldsOptions, org.eclipse.cdt.managedbuilder.core.IOption)
	 */
	public boolean isOptionUsedInCommandLine(IBuildObject configuration,
			IHoldsOptions holder, IOption option) {
		// Configurations that are not FT930 never emit any option through this check.
		if(!isConfigFT930(configuration))
			return false;
		
		System.out.println("isOptionUsedInCommandLine - " + option.getBaseId());
		System.out.println(configuration.getClass().getName());
		// Matching is by substring of the base id, so the linker and compiler variants share one
		// branch. Only a Configuration reaches these branches; any other build object falls
		// through to false.
		if ( (option.getBaseId().contains("linker.option.ft32b") ||
			option.getBaseId().contains("compiler.option.ft32b")) && 
		       configuration instanceof Configuration ){
			
			IToolChain tc = ((Configuration)configuration).getToolChain();
			IOption option_enable = tc.getOptionBySuperClassId("com.evderen.ft90x.build.gcc.option.ft32b");
		
		
			System.out.println("Found - " + option_enable.getBaseId());
		
			// Expects the toolchain option found by superclass id to hold a Boolean value.
			if((boolean)option_enable.getValue())
				return(true);
			else
				return(false);
		}
		else if ((option.getBaseId().contains("linker.option.compress") ||
		         option.getBaseId().contains("compiler.option.compress")) && 
			     configuration instanceof Configuration ){
				
				IToolChain tc = ((Configuration)configuration).getToolChain();
				IOption option_compress = tc.getOptionBySuperClassId("com.evderen.ft90x.build.gcc.option.compress");
				IOption option_ft32b = tc.getOptionBySuperClassId("com.evderen.ft90x.build.gcc.option.ft32b");
			
			
				System.out.println("Found - " + option_compress.getBaseId());
			
				// Example: compress true with ft32b false gives false, so compression flags are
				// never emitted without ft32b.
				if(((boolean)option_compress.getValue() == true) && ((boolean)option_ft32b.getValue() == true))
					return(true);
				else
					return(false);
			}
		else{
			// Any other option checked here is left off the command line.
			return(false);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.cdt.managedbuilder.core.IOptionApplicability#isOptionVisible(org.eclipse.cdt.managedbuilder.core.IBuildObject, org.eclipse.cdt.managedbuilder.core.IHoldsOptions, org.eclipse.cdt.managedbuilder.core.IOption)
	 */
	public boolean isOptionVisible(IBuildObject configuration,
			IHoldsOptions holder, IOption option) {
		// Visibility depends only on the configuration id, never on the option.
		if(isConfigFT930(configuration))
			return(true);
		else
			return(false);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.cdt.managedbuilder.core.IOptionApplicability#isOptionEnabled(org.eclipse.cdt.managedbuilder.core.IBuildObject, org.eclipse.cdt.managedbuilder.core.IHoldsOptions, org.eclipse.cdt.managedbuilder.core.IOption)
	 */
	public boolean isOptionEnabled(IBuildObject configuration,
			IHoldsOptions holder, IOption option) {
		
		System.out.println("isOptionEnabled - " + option.getBaseId());
		
		if(isConfigFT930(configuration)){
			
			System.out.println(configuration.getClass().getName());
			
			if(option.getBaseId().contains("gcc.option.compress")){

				// In this branch the build object is expected to be a FolderInfo; any other type
				// makes the cast throw ClassCastException.
				FolderInfo f_info=(FolderInfo)configuration;
		    	IToolChain tc = f_info.getToolChain();
				IOption option_enable = tc.getOptionBySuperClassId("com.evderen.ft90x.build.gcc.option.ft32b");
				
				System.out.println(option_enable.toString());
				
				if((boolean)option_enable.getValue())
					return(true);
				else
					return(false);
			}
			// Every other option of an FT930 configuration stays editable.
			return(true);
		}
		else
			return(false);
	}

	/**
	 * Lowercases the base id first, so "Debug" and "DEBUG" both match.
	 */
	boolean isConfigDebug(IBuildObject configuration){
		String baseID = configuration.getBaseId();
		if(baseID.toLowerCase().contains("debug")){
			return(true);
		}
		return(false);
	}
	/**
	 * Lowercases the base id first, so an id containing "FT930" in any case matches.
	 */
	boolean isConfigFT930(IBuildObject configuration){
		String baseID = configuration.getBaseId();
		if(baseID.toLowerCase().contains("ft930")){
			return(true);
		}
		return(false);
	}
}
