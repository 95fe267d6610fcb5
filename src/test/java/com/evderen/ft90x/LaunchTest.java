/*
 * Checks the plug-in's start-up work, its FT9xx launch configurations and its two commands, each
 * test in a new temporary workspace with start-up already run. Launch dialogs go through
 * Ide.launch, which saves the tabs and returns the attributes as "key = value" lines, so the tests
 * look for exact lines. The command tests watch the file named by CMD_LOG to see that a script was
 * started.
 */
package com.evderen.ft90x;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.Ide;

/** Jobs 2 and 9: the start-up and the FT9xx launch configurations; jobs 10 and 11: the two commands. */
class LaunchTest {
	/**
	 * Tests append true or false to get a whole attribute line.
	 */
	static final String FLASH_DEBUG = "com.evderen.ft90x.ui.handlers.ATTR_DOWNLOAD_TO_FLASH_DEBUG = ";
	@TempDir
	File workspace;

	@BeforeEach
	void start() throws Exception {
		Ide.openWorkspace(workspace);
		Ide.start();
	}

	/**
	 * Unlike Ide's lookup, this returns null when no configuration has the name.
	 */
	static ILaunchConfiguration find(String name) throws Exception {
		for (ILaunchConfiguration config : DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations())
			if (config.getName().equals(name))
				return config;
		return null;
	}

	@Test
	void startupCreatesRunAndDebugConfigurationsAndReusesThem() throws Exception {
		assertEquals("false", InstanceScope.INSTANCE.getNode("org.eclipse.debug.ui").get("org.eclipse.debug.ui.UseContextualLaunch", null));
		assertEquals(2, InstanceScope.INSTANCE.getNode("org.eclipse.cdt.core").getInt("configRelations", 0));
		ILaunchConfigurationWorkingCopy debug = find("FT9xx Debug").getWorkingCopy();
		assertEquals("localhost", debug.getAttribute("org.eclipse.cdt.dsf.gdb.HOST", ""));
		assertEquals("3333", debug.getAttribute("org.eclipse.cdt.dsf.gdb.PORT", ""));
		assertEquals("3333", find("FT9xx Run").getAttribute("org.eclipse.cdt.dsf.gdb.PORT", ""));
		debug.setAttribute("org.eclipse.cdt.dsf.gdb.GDB_INIT", "mine");
		debug.setAttribute("org.eclipse.cdt.dsf.gdb.PORT", "4444");
		debug.doSave();
		// After a second start-up there are still two configurations; the saved GDB_INIT survives
		// but the port is set back to 3333.
		Ide.start();
		assertEquals(2, DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations().length);
		assertEquals("mine", find("FT9xx Debug").getAttribute("org.eclipse.cdt.dsf.gdb.GDB_INIT", ""));
		assertEquals("3333", find("FT9xx Debug").getAttribute("org.eclipse.cdt.dsf.gdb.PORT", ""));
	}

	@Test
	void openingTheDialogRetargetsTheConfigurationToTheSelectedProject() throws Exception {
		assertTrue(Ide.newProject(NewProjectTest.TYPE + "exe", "p"));
		List<String> debug = Ide.launch("debug", "FT9xx Debug", "p");
		// The program path is the build configuration's folder plus the project name with .elf.
		assertTrue(debug.contains("org.eclipse.cdt.launch.PROGRAM_NAME = FT900_Debug/p.elf"), debug::toString);
		assertTrue(debug.contains("org.eclipse.cdt.launch.PROJECT_ATTR = p"));
		assertTrue(debug.contains("org.eclipse.debug.core.MAPPED_RESOURCE_PATHS = [/p]"));
		// With no project selected, the program name is left empty.
		assertTrue(Ide.launch("run", "FT9xx Run", null).contains("org.eclipse.cdt.launch.PROGRAM_NAME = "));
		// a configuration of another debugger is left alone
		ILaunchConfigurationWorkingCopy other = find("FT9xx Run").getWorkingCopy();
		// A DEBUG_NAME of gdb marks the configuration as another debugger's, so selecting p then
		// still leaves its program name empty.
		other.setAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", "gdb");
		other.doSave();
		assertTrue(Ide.launch("run", "FT9xx Run", "p").contains("org.eclipse.cdt.launch.PROGRAM_NAME = "));
	}

	@Test
	void newConfigurationDefaultsComeFromTheSelectedProject() throws Exception {
		assertTrue(Ide.newProject(NewProjectTest.TYPE + "exe", "p"));
		Ide.launch("debug", "FT9xx Debug", "p");
		// The first tab group in the registry supplies the defaults for a brand-new configuration
		// of the same type.
		AbstractLaunchConfigurationTabGroup group = (AbstractLaunchConfigurationTabGroup) Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.debug.ui.launchConfigurationTabGroups")[0].createExecutableExtension("class");
		ILaunchConfigurationWorkingCopy copy = find("FT9xx Debug").getType().newInstance(null, "new");
		group.setDefaults(copy);
		assertEquals("FT900_Debug/p.elf", copy.getAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", ""));
		assertEquals("p", copy.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", ""));
		// The init path ends in tools\bin\.gdbinit with backslashes as separators.
		assertTrue(copy.getAttribute("org.eclipse.cdt.dsf.gdb.GDB_INIT", "").endsWith("\\tools\\bin\\.gdbinit"));
		assertTrue(copy.getAttribute("org.eclipse.cdt.dsf.gdb.REMOTE_TCP", false));
		Ide.launch("debug", "FT9xx Debug", null);
		ILaunchConfigurationWorkingCopy none = find("FT9xx Debug").getType().newInstance(null, "none");
		((AbstractLaunchConfigurationTabGroup) Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.debug.ui.launchConfigurationTabGroups")[0].createExecutableExtension("class"))
				.setDefaults(none);
		// Once the last launch had no project selected, setDefaults writes no attributes at all.
		assertTrue(none.getAttributes().isEmpty());
	}

	@Test
	void mainTabKeepsItsChoicesPerMode() throws Exception {
		// A fresh debug configuration downloads to flash.
		assertTrue(Ide.launch("debug", "FT9xx Debug", null).contains(FLASH_DEBUG + "true"));
		// These labels are clicked on the main tab as a user would, then Apply saves them.
		Ide.launch("debug", "FT9xx Debug", null, "Load binary to program memory=true", "Display GDB bridge console=true",
				"Keep existing bootloader=true");
		List<String> reopened = Ide.launch("debug", "FT9xx Debug", null);
		assertTrue(reopened.contains(FLASH_DEBUG + "false"));
		assertTrue(reopened.contains("com.evderen.ft90x.ui.handlers.ATTR_DISPLAY_GDB_BRIDGE_CONSOLE = true"));
		assertTrue(reopened.contains("com.evderen.ft90x.ui.handlers.ATTR_KEEP_EXISTING_BOOTLOADER = true"));
		// A run-mode change to the bootloader choice shows in debug mode too, while each mode
		// keeps its own flash choice.
		Ide.launch("run", "FT9xx Debug", null, "Keep existing bootloader=false");
		List<String> debug = Ide.launch("debug", "FT9xx Debug", null);
		assertTrue(debug.contains(FLASH_DEBUG + "false"));
		assertTrue(debug.contains("com.evderen.ft90x.ui.handlers.ATTR_DOWNLOAD_TO_FLASH_RUN = true"));
		assertTrue(debug.contains("com.evderen.ft90x.ui.handlers.ATTR_KEEP_EXISTING_BOOTLOADER = false"));
	}

	static void assertStarted(String commandId, String script) throws Exception {
		// CMD_LOG names the file the started script writes; deleting it first means its presence
		// comes from this command.
		Path log = Path.of(System.getenv("CMD_LOG"));
		Files.deleteIfExists(log);
		Ide.command(commandId);
		// Polls up to 50 times at 100 ms, about five seconds, since the file may appear after the
		// command returns; if it never appears, readString fails.
		for (int i = 0; i < 50 && !Files.exists(log); i++)
			Thread.sleep(100);
		// The expected text is "started", then the toolchain folder joined with the script path,
		// then a newline.
		assertEquals("started " + System.getenv("FT90X_TOOLCHAIN") + script + "\n", Files.readString(log));
	}

	@Test
	void gdbBridgeCommandStartsTheBridge() throws Exception {
		assertStarted("com.evderen.ft90x.ui.commands.openGDBBridge", "/utilities/GDB Bridge.bat");
	}

	@Test
	void programmerCommandStartsTheProgrammer() throws Exception {
		assertStarted("com.evderen.ft90x.ui.commands.openProgrammer", "/programmer/dist/FT900Prog GUI Launcher.bat");
	}
}
