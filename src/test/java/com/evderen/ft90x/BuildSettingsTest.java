/*
 * Checks what the plug-in's build settings report for a project: which FT930-only options show and
 * reach the command line, how the board fills the defsym option, names for copies of a
 * configuration, and the PATH and CYGWIN build variables. Each test gets a new temporary workspace
 * with a project p made through the new-project wizard. load applies the changes, reopens the
 * workspace and reads the settings again, so every assertion sees the values as the project
 * reloads them.
 */
package com.evderen.ft90x;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConfigurationNameProvider;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.Ide;

/** Jobs 5 to 8: what CDT's build settings show and use, computed by the plug-in's handlers from plugin.xml. */
class BuildSettingsTest {
	/**
	 * Common prefix of the plug-in's option ids, e.g. OPTION + "compress".
	 */
	static final String OPTION = "com.evderen.ft90x.build.gcc.option.";
	@TempDir
	File workspace;

	@BeforeEach
	void createProject() throws Exception {
		Ide.openWorkspace(workspace);
		// The values go, in order, into the wizard's text fields: p as the name, null keeps what
		// the second field shows, and the third is a tools folder that the PATH test only creates
		// later.
		assertTrue(Ide.newProject(NewProjectTest.TYPE + "d2xx.exe", "p", null, new File(workspace, "sdk/tools/bin").getPath()));
	}

	/** The settings after the IDE restarts and loads the project, with the given changes first. */
	List<String> load(String configuration, String... changes) throws Exception {
		Ide.openWorkspace(workspace);
		// The first call applies and saves the changes; only the second, after reopening, is
		// returned.
		Ide.settings("p", configuration, changes);
		Ide.openWorkspace(workspace);
		return Ide.settings("p", configuration);
	}

	static String line(List<String> settings, String start) {
		return settings.stream().filter(l -> l.startsWith(start)).findFirst().orElseThrow();
	}

	@Test
	void ft930OptionsApplyOnlyToFt930AndFollowFt32bAndCompress() throws Exception {
		List<String> ft900 = load("FT900_Release");
		// On an FT900 configuration the FT930 options are hidden, disabled and kept off the
		// command line.
		for (String id : new String[] { "option.ft32b", "option.compress", "compiler.option.ft32b", "linker.option.compress" })
			assertTrue(line(ft900, "com.evderen.ft90x.build.gcc." + id).endsWith("visible=false enabled=false commandLine=false"));
		List<String> on = load("FT930_Debug", OPTION + "compress=true");
		// The compress option reports commandLine=false even when set; the compiler ft32b and
		// linker compress options are the ones that report true.
		assertTrue(line(on, OPTION + "compress").endsWith("= true visible=true enabled=true commandLine=false"));
		assertTrue(line(on, "com.evderen.ft90x.build.gcc.compiler.option.ft32b").endsWith("commandLine=true"));
		assertTrue(line(on, "com.evderen.ft90x.build.gcc.linker.option.compress").endsWith("commandLine=true"));
		// Turning ft32b off drops both command-line options and disables compress.
		List<String> off = load("FT930_Debug", OPTION + "ft32b=false");
		assertTrue(line(off, "com.evderen.ft90x.build.gcc.compiler.option.ft32b").endsWith("commandLine=false"));
		assertTrue(line(off, "com.evderen.ft90x.build.gcc.linker.option.compress").endsWith("commandLine=false"));
		assertTrue(line(off, OPTION + "compress").endsWith("enabled=false commandLine=false"));
	}

	@Test
	void loadingSetsTheBoardDefineAndSwitchesCompressOffWithoutFt32b() throws Exception {
		// Board, ft32b=false and compress=true are set together; after reloading, compress reads
		// false and defsym names the chosen board in upper case.
		List<String> settings = load("FT930_Debug", OPTION + "target.board=" + OPTION + "target.board.ft930mini",
				OPTION + "ft32b=false", OPTION + "compress=true");
		assertEquals(OPTION + "defsym = [__BOARD__=FT930MINI]", line(settings, OPTION + "defsym"));
		assertTrue(line(settings, OPTION + "compress").startsWith(OPTION + "compress = false"));
		assertTrue(line(settings, OPTION + "target.board").endsWith("offers=[FT930 Mini, Custom board]"));
		assertEquals(OPTION + "defsym = [__BOARD__=FT930MINI]", line(load("FT930_Debug"), OPTION + "defsym"));
		List<String> ft900 = load("FT900_Debug", OPTION + "compress=true");
		// FT900 with no board chosen gets CUSTOM and keeps compress on, and its board list offers
		// a different first entry.
		assertEquals(OPTION + "defsym = [__BOARD__=CUSTOM]", line(ft900, OPTION + "defsym"));
		assertTrue(line(ft900, OPTION + "compress").startsWith(OPTION + "compress = true"));
		assertTrue(line(ft900, OPTION + "target.board").endsWith("offers=[MM900EVxx, Custom board]"));
	}

	@Test
	void copiesOfAConfigurationGetNamesThatAreNotUsed() throws Exception {
		// FT900_Debug is taken, so the copy gets the _all suffix.
		assertEquals("copy name = FT900_Debug_all", line(load("FT900_Debug"), "copy name"));
		IConfiguration debug = ManagedBuildManager.getProjectType(NewProjectTest.TYPE + "exe").getConfigurations()[0];
		IConfigurationNameProvider names = debug.getProjectType().getConfigurationNameProvider();
		// A name not in the used list comes back unchanged, and the null entry is tolerated.
		assertEquals("FT900_Debug", names.getNewConfigurationName(debug, new String[] { "FT900_Release", null }));
		// With both names taken a numbered suffix follows, and a second call gives a different
		// number.
		String counted = names.getNewConfigurationName(debug, new String[] { "FT900_Debug", "FT900_Debug_all" });
		assertTrue(counted.matches("FT900_Debug_\\d+"), counted);
		assertNotEquals(counted, names.getNewConfigurationName(debug, new String[] { "FT900_Debug", "FT900_Debug_all" }));
	}

	@Test
	void pathHoldsTheToolAndCygwinFoldersThatExist() throws Exception {
		// Neither sdk folder exists yet, so PATH is empty.
		assertEquals("env PATH = ", line(load("FT900_Debug"), "env PATH"));
		File tools = new File(workspace, "sdk/tools/bin"), cygwin = new File(workspace, "sdk/cygwin/bin");
		assertTrue(cygwin.mkdirs());
		assertEquals("env PATH = " + cygwin, line(load("FT900_Debug"), "env PATH"));
		assertTrue(tools.mkdirs());
		List<String> settings = load("FT900_Debug");
		// The tools folder comes first, then cygwin, joined with the platform's path separator.
		assertEquals("env PATH = " + tools + File.pathSeparator + cygwin, line(settings, "env PATH"));
		assertEquals("env CYGWIN = nodosfilewarning", line(settings, "env CYGWIN"));
		IConfiguration cfg = ManagedBuildManager.getBuildInfo(ResourcesPlugin.getWorkspace().getRoot().getProject("p")).getDefaultConfiguration();
		IConfigurationEnvironmentVariableSupplier supplier = cfg.getToolChain().getEnvironmentVariableSupplier();
		// Asked for single names, the supplier gives the same values, and null for a name it does
		// not supply, such as HOME.
		assertEquals("nodosfilewarning", supplier.getVariable("CYGWIN", cfg, null).getValue());
		assertEquals(tools + File.pathSeparator + cygwin, supplier.getVariable("PATH", cfg, null).getValue());
		assertNull(supplier.getVariable("HOME", cfg, null));
	}
}
