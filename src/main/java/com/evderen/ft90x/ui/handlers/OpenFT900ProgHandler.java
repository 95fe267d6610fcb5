/*
 * Eclipse command handler that runs the programmer GUI launcher batch script under the
 * FT90X_TOOLCHAIN directory through cmd start, then returns null at once.
 */
package com.evderen.ft90x.ui.handlers;

import java.io.IOException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class OpenFT900ProgHandler extends AbstractHandler {

	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {

		String FT900ProgPath = System.getenv( "FT90X_TOOLCHAIN" );
		if (FT900ProgPath == null) throw new ExecutionException("FT90X_TOOLCHAIN is not set");
		FT900ProgPath += "/programmer/dist/FT900Prog GUI Launcher.bat";
		// The empty quoted title stops start from reading the path as a title, and /B runs the
		// script without opening a new console window.
		String[] cmd = {
				"cmd",
				"/c",
				"start",
				"\"\"",
				"/B",
				FT900ProgPath };

		try {
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

}
