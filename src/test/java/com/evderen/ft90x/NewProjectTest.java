package com.evderen.ft90x;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.eclipse.cdt.core.templateengine.SharedDefaults;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.Ide;

/** Jobs 3, 4 and 12: the new-project wizards, their pages and operations. */
class NewProjectTest {
	/**
	 * Prefix of the project type ids; the trailing dot lets each test append a suffix such as exe
	 * or d2xx.exe, and the tests below check that the suffix decides which templates are copied.
	 */
	static final String TYPE = "com.evderen.managedbuild.target.gnu.cross.ft90x.";
	/**
	 * Toolchain folder, read from the environment once when the class loads; the template
	 * comparisons and the expected default path depend on it being set.
	 */
	static final String TEMPLATES = System.getenv("FT90X_TOOLCHAIN");
	@TempDir
	File workspace;

	@BeforeEach
	void open() throws Exception {
		// A new temporary workspace is opened before each test, so each test starts with its own
		// empty workspace folder.
		Ide.openWorkspace(workspace);
	}

	/**
	 * Reads a file by its path under the workspace folder, whose first segment is the project
	 * name, e.g. p/Sources/main.c.
	 */
	String read(String path) throws Exception {
		return Files.readString(new File(workspace, path).toPath());
	}

	/**
	 * Finds the configuration by display name and returns its toolchain option looked up by
	 * superclass id; it gives null when no configuration has that name, and the cast assumes a
	 * string-valued option.
	 */
	static String value(IProject project, String configuration, String optionId) {
		for (IConfiguration c : ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations())
			if (c.getName().equals(configuration))
				return (String) c.getToolChain().getOptionBySuperClassId(optionId).getValue();
		return null;
	}

	@Test
	void toolchainPageSetsPrefixAndPathOfEveryConfigurationAndCopiesTemplates() throws Exception {
		assertTrue(Ide.newProject(TYPE + "d2xx.exe", "p", "my-", "/opt/x", "Jane", "(c) Jane"));
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("p");
		// All four configurations must get the page's prefix and path, not just one of them.
		for (String configuration : new String[] { "FT900_Debug", "FT900_Release", "FT930_Debug", "FT930_Release" }) {
			assertEquals("my-", value(project, configuration, "com.evderen.managedbuild.gnu.cross.ft90x.option.prefix"));
			assertEquals("/opt/x", value(project, configuration, "com.evderen.managedbuild.gnu.cross.ft90x.option.path"));
		}
		// The main.c template's {DATE} placeholder is filled with today's date in LocalDate's
		// yyyy-MM-dd form.
		assertEquals(Files.readString(Path.of(TEMPLATES, "eclipse/templates/main_D2XX.c")).replace("{DATE}", LocalDate.now().toString()),
				read("p/Sources/main.c"));
		assertEquals(Files.readString(Path.of(TEMPLATES, "eclipse/templates/crt0_D2XX.S")), read("p/Sources/crt0.S"));
		assertTrue(new File(workspace, "p/Includes/ft930_d2xx_default_config.inc").isFile());
		assertTrue(new File(workspace, "p/Scripts/ldscript.ld").isFile());
		// the prefix goes before the specs command once per configuration, and discovery runs it
		String state = DiscoveredScannerInfoStore.load(project).toString();
		// Splitting on the marker gives one more piece than it has matches, so length - 1 counts
		// them. The leading = ties each match to the start of a value, and only the collected
		// entries hold the command with its arguments, giving one per configuration.
		assertEquals(4, state.split("=my-gcc -E -P -v -dD specs.c").length - 1, state);
		// A doubled prefix would mean the wizard prepended it to a command that already carried
		// it.
		assertFalse(state.contains("my-my-"));
	}

	@Test
	void authorPageKeepsAuthorAndCopyrightAndOnlyFillsMissingStartupFiles() throws Exception {
		assertTrue(Ide.newProject(TYPE + "sdbl.d2xx.dlog.exe", "s", null, null, "Jane", "(c) Jane"));
		assertEquals("Jane", SharedDefaults.getInstance().getSharedDefaultsMap().get("Author"));
		assertEquals("(c) Jane", SharedDefaults.getInstance().getSharedDefaultsMap().get("Copyright"));
		// files already there are kept; a missing one comes from Toolchain/templates
		assertEquals(Files.readString(Path.of(TEMPLATES, "eclipse/templates/ldscript.ld")), read("s/Scripts/ldscript.ld"));
		// After crt0.S is deleted, the second registered operation runs again with no progress
		// monitor; index 1 relies on the order in which the wizard's operations were registered.
		Files.delete(new File(workspace, "s/Sources/crt0.S").toPath());
		MBSCustomPageManager.getOperations()[1].run(null);
		assertEquals(Files.readString(Path.of(TEMPLATES, "Toolchain/templates/crt0_D2XX.S")), read("s/Sources/crt0.S"));
	}

	@Test
	void templatesFollowTheProjectType() throws Exception {
		// The two-argument form gives only type and name; a plain exe gets a generic main.c and
		// neither crt0.S nor a linker script.
		assertTrue(Ide.newProject(TYPE + "exe", "plain"));
		assertTrue(read("plain/Sources/main.c").contains("template main.c,"));
		assertFalse(new File(workspace, "plain/Sources/crt0.S").exists());
		assertFalse(new File(workspace, "plain/Scripts/ldscript.ld").exists());
		assertTrue(Ide.newProject(TYPE + "dlog.exe", "dlog"));
		assertTrue(read("dlog/Sources/main.c").contains("main_DLOG.c"));
		assertTrue(read("dlog/Sources/crt0.S").contains("crt0_DLOG.S"));
		assertTrue(new File(workspace, "dlog/Scripts/ldscript.ld").isFile());
		// A DLOG-only type must not receive the D2XX configuration include.
		assertFalse(new File(workspace, "dlog/Includes/ft900_d2xx_default_config.inc").exists());
	}

	@Test
	void withoutToolchainTheSettingsAreStillSaved() throws Exception {
		// Runs Ide's main in a child JVM with the same classpath, because the environment variable
		// can only be removed for a new process. The arguments are the workspace, the new command,
		// type, name, prefix and path.
		ProcessBuilder ide = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "example.Ide", workspace.getPath(), "new", TYPE + "exe", "p", "x-", "/x").inheritIO();
		ide.environment().remove("FT90X_TOOLCHAIN");
		// Only completion is awaited and the exit code is not checked, so the assertion below is
		// what shows the child saved the path.
		ide.start().waitFor();
		// Reopening in this JVM reads the state the child wrote to the workspace folder.
		Ide.openWorkspace(workspace);
		assertEquals("/x", value(ResourcesPlugin.getWorkspace().getRoot().getProject("p"), "FT900_Debug", "com.evderen.managedbuild.gnu.cross.ft90x.option.path"));
	}

	@Test
	void nextWizardIsPrefilledFromTheLastOne() throws Exception {
		assertTrue(Ide.newProject(TYPE + "exe", "first"));
		IProject first = ResourcesPlugin.getWorkspace().getRoot().getProject("first");
		// With no earlier wizard, the page offers ft32-elf- and the toolchain's tools/bin folder,
		// and the author defaults to Author.
		assertEquals("ft32-elf-", value(first, "FT900_Debug", "com.evderen.managedbuild.gnu.cross.ft90x.option.prefix"));
		assertEquals(TEMPLATES + "/tools/bin", value(first, "FT900_Debug", "com.evderen.managedbuild.gnu.cross.ft90x.option.path"));
		assertEquals("Author", SharedDefaults.getInstance().getSharedDefaultsMap().get("Author"));
		assertTrue(Ide.newProject(TYPE + "exe", "second", "x-", "/x", "Jo", "(c) Jo"));
		// Reopening the workspace checks that the second wizard's values were stored, not only
		// kept in memory.
		Ide.openWorkspace(workspace);
		assertTrue(Ide.newProject(TYPE + "exe", "third"));
		IProject third = ResourcesPlugin.getWorkspace().getRoot().getProject("third");
		// A different configuration from the one checked first shows the prefill reaches more than
		// one configuration.
		assertEquals("x-", value(third, "FT930_Release", "com.evderen.managedbuild.gnu.cross.ft90x.option.prefix"));
		assertEquals("/x", value(third, "FT930_Release", "com.evderen.managedbuild.gnu.cross.ft90x.option.path"));
		assertEquals("Jo", SharedDefaults.getInstance().getSharedDefaultsMap().get("Author"));
	}

	@Test
	void wizardNeedsAProjectName() {
		// An empty project name makes the wizard report failure.
		assertFalse(Ide.newProject(TYPE + "exe", ""));
		// Listing the workspace folder without hidden entries such as .metadata must find nothing,
		// so no project folder was created.
		assertEquals(0, ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().list((d, n) -> !n.startsWith(".")).length);
	}

	@Test
	void plainNewProjectWizardOpensAndFinishes() throws Exception {
		assertTrue(Ide.plainWizard());
	}
}
