/*
 * Eclipse command handler that starts the bridge batch script found under the FT90X_TOOLCHAIN
 * directory through cmd start, without waiting for it, and returns null.
 */
package com.evderen.ft90x.ui.handlers;

import java.io.IOException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class OpenFT900GDBBridgeHandler extends AbstractHandler {

	@Override
	public Object execute( ExecutionEvent event ) throws ExecutionException {

		String gdbBridgePath = System.getenv( "FT90X_TOOLCHAIN" );
		if (gdbBridgePath == null) throw new ExecutionException("FT90X_TOOLCHAIN is not set");
		gdbBridgePath += "/utilities/GDB Bridge.bat";
		// The empty quoted argument fills start's window-title slot, so the quoted script path,
		// which contains a space, is run rather than taken as the title.
		String[] cmd = {
				"cmd",
				"/c",
				"start",
				"\"\"",
				gdbBridgePath };

		try {
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

}
