package com.evderen.ft90x.ui.handlers;

/**
 * Paths of the FT32 debugger in the toolchain that FT90X_TOOLCHAIN names.
 */
public class FT9xxUtil {

	public static String getDebuggerPath() {
		return System.getenv("FT90X_TOOLCHAIN") + "/tools/bin/ft32-elf-gdb";
	}

	public static String getDebuggerInitPath() {
		return System.getenv("FT90X_TOOLCHAIN") + "/tools/bin/.gdbinit";
	}
}
