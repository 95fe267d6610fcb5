/*
 * Adjusts Eclipse CDT managed-build options as the IDE reports option events. On a folder-level
 * load, handleValue rewrites the compiler defsym list to match the selected board, and forces the
 * toolchain compress option off when the ft32b option is false. isEnumValueAppropriate limits
 * which board entries are offered for a configuration. handleLinkerOption sets defsym,
 * optimization, library-path and library options from the configuration id, and uses updateStrList
 * and updateOnce to rebuild lists without duplicates. Debug, ft930 and d2xx configurations are
 * told apart only by lowercase substrings of their base ids.
 */
package com.evderen.ft90x.ui.handlers;

import java.util.ArrayList;
import java.util.Objects;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.FolderInfo;

public class FT9xxValuehandler implements IManagedOptionValueHandler {

	private final String CXX_DEFSYM_BOARD_MM900 = "__BOARD__=MM900EVxx";
	private final String CXX_DEFSYM_BOARD_MINI930 = "__BOARD__=FT930MINI";
	private final String CXX_DEFSYM_BOARD_USER = "__BOARD__=CUSTOM";
	/**
	 * Every board define is kept in one array so handleValue can remove whichever one an earlier
	 * load left behind before adding the current one.
	 */
	private final String[] CXX_DEFSYM_BOARD = { CXX_DEFSYM_BOARD_MM900, CXX_DEFSYM_BOARD_MINI930, CXX_DEFSYM_BOARD_USER };
	private final String[] CXX_DEFSYM_FT900 = { "__FT900__", "__RAMSIZE=64K", "__ROMSIZE=256K" };
	private final String[] CXX_DEFSYM_FT930 = { "__FT930__", "__RAMSIZE=32K", "__ROMSIZE=128K" };
	private final String[] LD_LIB_SEARCH_PATH_DEBUG = {
			"\"${FT90X_TOOLCHAIN}/hardware/lib/Debug\"" };
	private final String[] LD_LIB_SEARCH_PATH_RELEASE = {
			"\"${FT90X_TOOLCHAIN}/hardware/lib/Release\"" };
	private final String[] LD_LIBS_FT900 = { "ft900", "c", "stub" };
	private final String[] LD_LIBS_FT930 = { "ft930", "c", "stub" };
	private final String[] LD_LIBS_FT900_D2XX = { "ftd2xx_dev", "ft900", "c", "stub" };
	private final String[] LD_OTHER_OPT = { "-dT \"${ProjDirPath}/Scripts/ldscript.ld\"" };
	private final String LD_OPT_LEVEL_RELEASE = "gnu.c.optimization.level.size";
	private final String LD_OPT_LEVEL_DEBUG = "gnu.c.optimization.level.none";
	private final String LD_OTHER_OPT_FLAG = "-Og";

	Boolean modified = false;

	public boolean handleValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument, int event)
	{
		// Only load events on folder-level build info are acted on; every other event, including
		// setting changes and apply, falls through and returns false.
		if( event == EVENT_LOAD && configuration instanceof FolderInfo )
		{
			if( option.getBaseId().toLowerCase().contains( "option.target.board" ) )
			{
				// The defsym option is looked up on the first tool of the folder, so that tool has
				// to be the compiler that owns it.
				ITool[] tools = ((FolderInfo)configuration).getTools();
				ITool tool = tools[0];
				IOption defsymOption = tool.getOptionById("com.evderen.ft90x.build.gcc.option.defsym");

				System.out.println( tools.toString() );
				System.out.println( defsymOption.toString() );

				// The list is edited in place, then written back through
				// ManagedBuildManager.setOption as a new array so the configuration records the
				// change.
				@SuppressWarnings("unchecked")
				ArrayList<String> src = (ArrayList<String>) defsymOption.getValue();

				// Replace any previous board define with the one for the selected board
				for( String boardDefine: CXX_DEFSYM_BOARD )
					if( src.contains( boardDefine ) )
						src.remove( boardDefine );

				// getEnumCmd turns the selected board value into a define, so a value containing
				// "930" adds __BOARD__=FT930MINI.
				src.add( getEnumCmd( (String)option.getValue() ) );

				String[] ar = new String[ src.size() ];
				ManagedBuildManager.setOption((FolderInfo)configuration, tool, defsymOption, src.toArray( ar ) );

				return true;
			}
			else if( option.getBaseId().toLowerCase().contains( "gcc.option.ft32b" ) )
			{
				IToolChain tc = ((FolderInfo)configuration).getToolChain();
				IOption compress = tc.getOptionBySuperClassId("com.evderen.ft90x.build.gcc.option.compress");

				try
				{
					// Compress is only ever switched off here; when ft32b is true the compress
					// option keeps whatever value it already has.
					if( !option.getBooleanValue() )
					{
						ManagedBuildManager.setOption((FolderInfo)configuration, holder, compress, false);
					}
				}
				catch (BuildException e)
				{
					e.printStackTrace();
				}

				return true;
			}

		}
		else if( event == EVENT_SETTING_CHANGE || event == EVENT_APPLY )
		{
		}

		return false;
	}

	public boolean isDefaultValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument)
	{
		return false;
	}

	/**
	 * Entries containing "none" are always offered. Otherwise an ft930 configuration accepts only
	 * ids containing "930" and any other accepts "900". If the id lookup throws, the entry is
	 * shown anyway.
	 */
	public boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument,
			String enumValue)
	{
		System.out.println( "ENUM:  handleValue: " + configuration.getBaseId() + " option: " + option.getBaseId() );
		System.out.println( option.getValue() + " " + option.getValue().getClass().getName() );
		
		if( option.getBaseId().toLowerCase().contains( "option.target.board" ) )
		{
			try
			{
				String opt = option.getEnumeratedId( enumValue );
				
				if( isConfigFT930( configuration ) )
				{
					if( opt.contains( "930" ) || opt.contains( "none" ) )
						return true;
					else
						return false;
				}
				else
				{
					if( opt.contains( "900" ) || opt.contains( "none" ) )
						return true;
					else
						return false;
				}
			}
			catch (BuildException e)
			{
				e.printStackTrace();
				return true;
			}
		}
		else
			return true;
	}

	@SuppressWarnings("unchecked")
	boolean handleLinkerOption(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument, int event)
	{
		if( option.getBaseId().toLowerCase().contains( "defsym" ) )
		{
			ArrayList<String> src = (ArrayList<String>) option.getValue();

			if( isConfigFT930( configuration ) )
				updateStrList( src, CXX_DEFSYM_FT930 );
			else
				updateStrList( src, CXX_DEFSYM_FT900 );

			option.setValue( src );

			return true;
		}
		else if( option.getBaseId().toLowerCase().contains( "option.optimization.level" ) )
		{
			if( isConfigDebug( configuration ) )
				return updateOnce( option, LD_OPT_LEVEL_DEBUG );
			else
				return updateOnce( option, LD_OPT_LEVEL_RELEASE );
		}
		else if( option.getBaseId().toLowerCase().contains( "option.optimization.flags" ) )
		{
			if( isConfigDebug( configuration ) )
				return updateOnce( option, LD_OTHER_OPT_FLAG );
			else
				return updateOnce( option, "" );
		}		
		else if( option.getBaseId().toLowerCase().contains( "libpath" ) )
		{
			ArrayList<String> src = (ArrayList<String>) option.getValue();

			if( isConfigDebug( configuration ) )
				updateStrList( src, LD_LIB_SEARCH_PATH_DEBUG );
			else
				updateStrList( src, LD_LIB_SEARCH_PATH_RELEASE );

			option.setValue( src );
			
			return true;
		}		
		else if( option.getBaseId().toLowerCase().contains( "libs" ) )
		{
			ArrayList<String> src = (ArrayList<String>) option.getValue();

			// The d2xx check runs first, so a d2xx configuration that is not ft930 also links
			// ftd2xx_dev, while a d2xx ft930 configuration gets the plain ft930 libraries.
			if( configuration.getBaseId().toLowerCase().contains( "d2xx" ) && !isConfigFT930( configuration ) )
				updateStrList( src, LD_LIBS_FT900_D2XX );
			else if( isConfigFT930( configuration ) )
				updateStrList( src, LD_LIBS_FT930 );
			else
				updateStrList( src, LD_LIBS_FT900 );

			option.setValue( src );
			
			return true;
		}		
		return false;
	}

	/**
	 * The match is on a lowercase substring, so an id such as "ft930.debug" counts as both debug
	 * and ft930.
	 */
	boolean isConfigDebug(IBuildObject configuration)
	{
		if( configuration.getBaseId().toLowerCase().contains( "debug" ) )
			return true;
		else
			return false;
	}

	boolean isConfigFT930(IBuildObject configuration)
	{
		if( configuration.getBaseId().toLowerCase().contains( "ft930" ) )
			return true;
		else
			return false;
	}

	/**
	 * Clears the caller's list and refills it with val, skipping repeats within val. The same list
	 * object can then be passed back to setValue.
	 */
	void updateStrList( ArrayList<String> in, String[] val )
	{
		in.clear();

		for( String value: val )
			updateOnce( in, value );
	}

	private <T> void updateOnce( ArrayList<T> l, T o )
	{
		if( !l.contains( o ) )
			l.add( o );
	}

	/**
	 * Returns true only when setValue completes; a BuildException is printed and reported as
	 * false, the same as when no write happens.
	 */
	Boolean updateOnce( IOption option, String s )
	{
		String src = (String) option.getValue();

		if( !Objects.equals( src, s ) ) {
			try
			{
				option.setValue( s );
				return true;
			} catch (BuildException e)
			{
				e.printStackTrace();
			}
		}

		return false;
	}

	String getEnumCmd( String opt )
	{
		// "930" is tested before "900", so a value containing "930" maps to the mini board. A
		// value with neither substring, such as a "none" entry, maps to the custom define.
		if( opt.contains( "930" ) )
			return CXX_DEFSYM_BOARD_MINI930;
		else if( opt.contains( "900" ) )
			return CXX_DEFSYM_BOARD_MM900;
		else
			return CXX_DEFSYM_BOARD_USER;
	}

}
