/*
 * The host's part: plays the Eclipse IDE with CDT for this plug-in, and no more. It loads the
 * extension registry from the stand-ins' extension points and the project's plugin.xml, opens a
 * workspace folder, and does what the IDE does for each job, taking every class of the plug-in
 * from plugin.xml through the registry.
 */
package example;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.FolderInfo;
import org.eclipse.cdt.managedbuilder.internal.core.HoldsOptions;
import org.eclipse.cdt.ui.wizards.CProjectWizard;
import org.eclipse.core.commands.CommandManager;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.Workbench;

public final class Ide {
	private static IExtensionRegistry registry;

	/** Ide <workspace> start | new | settings | launch | command | wizard [arguments]: the README shows each step. */
	public static void main(String[] args) throws Exception {
		openWorkspace(new File(args[0]));
		String[] rest = Arrays.copyOfRange(args, 2, args.length);
		Object result = switch (args[1]) {
		case "start" -> start();
		case "new" -> newProject(rest[0], Arrays.copyOfRange(rest, 1, rest.length));
		case "settings" -> settings(rest[0], rest[1], Arrays.copyOfRange(rest, 2, rest.length));
		case "launch" -> launch(rest[0], rest[1], rest.length > 2 ? rest[2] : null, Arrays.copyOfRange(rest, Math.min(3, rest.length), rest.length));
		case "command" -> command(rest[0]);
		default -> plainWizard();
		};
		if (result instanceof List)
			((List<?>) result).forEach(System.out::println);
		else
			System.out.println(args[1] + ": " + result);
	}

	/** Starts once the display and the registry (the stand-ins' extension points per namespace, then plugin.xml); opens the workspace. */
	public static synchronized void openWorkspace(File folder) throws Exception {
		if (registry == null) {
			Display.getDefault();
			System.setProperty("osgi.os", System.getProperty("os.name").startsWith("Windows") ? Platform.OS_WIN32 : Platform.OS_LINUX);
			Object token = new Object();
			registry = RegistryFactory.createRegistry(null, token, null);
			for (File points : new File("stubs/plugins").listFiles())
				contribute(points, points.getName().replaceFirst("\\.xml$", ""), token);
			contribute(new File("plugin.xml"), "com.evderen.ft90x", token);
			RegistryFactory.setDefaultRegistryProvider(() -> registry);
			System.out.println("loaded extensions: " + Arrays.stream(registry.getExtensions("com.evderen.ft90x"))
					.map(e -> e.getExtensionPointUniqueIdentifier()).collect(Collectors.joining(", ")));
		}
		ResourcesPlugin.openWorkspace(folder);
	}

	private static void contribute(File file, String namespace, Object token) throws Exception {
		try (InputStream in = new FileInputStream(file)) {
			registry.addContribution(in, ContributorFactorySimple.createContributor(namespace), false, file.getPath(), null, token);
		}
	}

	private static Object create(String point, String attribute, String value, String classAttribute) throws Exception {
		for (IConfigurationElement element : registry.getConfigurationElementsFor(point))
			if (value == null || value.equals(element.getAttribute(attribute)))
				return element.createExecutableExtension(classAttribute);
		throw new IllegalArgumentException("nothing in " + point + " for " + value);
	}

	/** Runs the plug-ins' start-up, then lists the launch configurations and the preferences that it sets. */
	public static List<String> start() throws Exception {
		for (IConfigurationElement element : registry.getConfigurationElementsFor("org.eclipse.ui.startup"))
			((IStartup) element.createExecutableExtension("class")).earlyStartup();
		List<String> lines = new ArrayList<>();
		for (ILaunchConfiguration config : DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations())
			lines.add(config.getName() + " (" + config.getType().getName() + ") " + config.getAttributes());
		lines.add("org.eclipse.debug.ui UseContextualLaunch = "
				+ InstanceScope.INSTANCE.getNode("org.eclipse.debug.ui").get("org.eclipse.debug.ui.UseContextualLaunch", null));
		lines.add("org.eclipse.cdt.core configRelations = " + InstanceScope.INSTANCE.getNode("org.eclipse.cdt.core").get("configRelations", null));
		return lines;
	}

	/** A wizard dialog whose Next and Finish the host presses. */
	private static class Dialog extends WizardDialog {
		Dialog(IWizard wizard) {
			super(null, wizard);
			setBlockOnOpen(false);
			open();
		}

		boolean next() {
			boolean can = getCurrentPage().canFlipToNextPage();
			if (can)
				nextPressed();
			return can;
		}

		boolean finish() {
			boolean can = getWizard().canFinish();
			if (can)
				finishPressed();
			if (getShell() != null)
				close();
			return can && getReturnCode() == OK;
		}
	}

	/**
	 * CDT's new-project wizard for a project type: types the given values, in order, into the
	 * text fields of each page (null or empty keeps what a field shows), goes through every page and
	 * presses Finish.
	 */
	public static boolean newProject(String projectTypeId, String... typed) {
		Dialog dialog = new Dialog(new CProjectWizard(ManagedBuildManager.getProjectType(projectTypeId)));
		int next = 0;
		do {
			for (Text text : texts(dialog.getCurrentPage().getControl())) {
				String value = next < typed.length ? typed[next++] : null;
				if (value != null && !value.isEmpty())
					text.setText(value);
			}
		} while (dialog.next());
		return dialog.finish();
	}

	private static List<Text> texts(Control control) {
		List<Text> texts = new ArrayList<>();
		if (control instanceof Text)
			texts.add((Text) control);
		else if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				texts.addAll(texts(child));
		return texts;
	}

	/**
	 * CDT's build settings of a configuration: applies the given "option id=value" changes and
	 * saves them, then shows each option's value, its applicability and the board values offered,
	 * the build environment, and the name a copy of the configuration would get.
	 */
	public static List<String> settings(String projectName, String configurationName, String... changes) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IConfiguration[] configurations = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		Configuration cfg = (Configuration) Arrays.stream(configurations).filter(c -> c.getName().equals(configurationName))
				.findFirst().orElseThrow();
		FolderInfo folder = cfg.getRootFolderInfo();
		for (String change : changes) {
			String id = change.substring(0, change.indexOf('=')), value = change.substring(id.length() + 1);
			for (HoldsOptions holder : cfg.getHolders()) {
				IOption option = holder.getOptionBySuperClassId(id);
				if (option != null && option.getValue() instanceof Boolean)
					ManagedBuildManager.setOption(folder, holder, option, Boolean.parseBoolean(value));
				else if (option != null)
					ManagedBuildManager.setOption(cfg, holder, option, value);
			}
		}
		if (changes.length > 0)
			ManagedBuildManager.saveBuildInfo(project, true);
		List<String> lines = new ArrayList<>();
		for (HoldsOptions holder : cfg.getHolders())
			for (IOption option : holder.getOptions()) {
				String line = option.getBaseId() + " = " + option.getValue();
				IOptionApplicability applicability = option.getApplicabilityCalculator();
				if (applicability != null)
					line += " visible=" + applicability.isOptionVisible(folder, holder, option) + " enabled="
							+ applicability.isOptionEnabled(folder, holder, option) + " commandLine="
							+ applicability.isOptionUsedInCommandLine(cfg, holder, option);
				IManagedOptionValueHandler handler = option.getValueHandler();
				if (handler != null && option.getApplicableValues().length > 0)
					line += " offers=" + Arrays.stream(option.getApplicableValues())
							.filter(v -> handler.isEnumValueAppropriate(folder, holder, option, option.getValueHandlerExtraArgument(), v))
							.collect(Collectors.toList());
				lines.add(line);
			}
		for (IBuildEnvironmentVariable variable : cfg.getToolChain().getEnvironmentVariableSupplier().getVariables(cfg, null))
			lines.add("env " + variable.getName() + " = " + variable.getValue());
		String[] used = Arrays.stream(configurations).map(IConfiguration::getName).toArray(String[]::new);
		lines.add("copy name = " + cfg.getProjectType().getConfigurationNameProvider().getNewConfigurationName(cfg, used));
		return lines;
	}

	/**
	 * The launch dialog for a mode, with the project selected in the workbench: the tab group of
	 * the configuration's type shows the configuration, the "label=true|false" choices are
	 * clicked, and Apply saves the tabs into it. Returns the saved attributes.
	 */
	public static List<String> launch(String mode, String configurationName, String projectName, String... choices) throws Exception {
		((Workbench) PlatformUI.getWorkbench()).setSelection(projectName == null ? StructuredSelection.EMPTY
				: new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName)));
		ILaunchConfiguration config = find(configurationName);
		AbstractLaunchConfigurationTabGroup group = (AbstractLaunchConfigurationTabGroup) create(
				"org.eclipse.debug.ui.launchConfigurationTabGroups", "type", config.getType().getIdentifier(), "class");
		Shell shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		TabFolder tabFolder = new TabFolder(shell, SWT.NONE);
		group.createTabs(() -> { }, mode);
		for (ILaunchConfigurationTab tab : group.getTabs()) {
			tab.createControl(tabFolder);
			TabItem item = new TabItem(tabFolder, SWT.NONE);
			item.setText(tab.getName());
			item.setControl(tab.getControl());
		}
		group.initializeFrom(config);
		for (String choice : choices)
			click(shell, choice.substring(0, choice.indexOf('=')), Boolean.parseBoolean(choice.substring(choice.indexOf('=') + 1)));
		ILaunchConfigurationWorkingCopy copy = find(configurationName).getWorkingCopy();
		group.performApply(copy);
		List<String> attributes = new ArrayList<>();
		copy.doSave().getAttributes().forEach((key, value) -> attributes.add(key + " = " + value));
		shell.dispose();
		return attributes;
	}

	private static ILaunchConfiguration find(String name) throws Exception {
		return Arrays.stream(DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations())
				.filter(c -> c.getName().equals(name)).findFirst().orElseThrow();
	}

	/** Clicks the button with this label into the given state, as a user would. */
	private static void click(Control control, String label, boolean value) {
		if (control instanceof Button && label.equals(((Button) control).getText())) {
			if ((control.getStyle() & SWT.RADIO) != 0 && value)
				for (Control sibling : control.getParent().getChildren())
					if ((sibling.getStyle() & SWT.RADIO) != 0)
						((Button) sibling).setSelection(false);
			((Button) control).setSelection(value);
			control.notifyListeners(SWT.Selection, new Event());
		} else if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				click(child, label, value);
	}

	/** Executes the handler that plugin.xml gives a command, as the workbench does. */
	public static String command(String commandId) throws Exception {
		IHandler handler = (IHandler) create("org.eclipse.ui.handlers", "commandId", commandId, "class");
		handler.execute(new ExecutionEvent(new CommandManager().getCommand(commandId), Map.of(), null, null));
		return "executed " + commandId;
	}

	/** Opens the plug-in's new-project wizard from the File > New menu and presses Finish. */
	public static boolean plainWizard() throws Exception {
		INewWizard wizard = (INewWizard) create("org.eclipse.ui.newWizards", null, null, "class");
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		return new Dialog(wizard).finish();
	}
}
