/*
 * Supplies the tab group for the FT9xx launch dialog and creates and keeps up to date two launch
 * configurations, "FT9xx Run" and "FT9xx Debug", of the same type. createTabs picks the tabs by
 * launch mode, and setDefaults fills a new configuration with the project, the ".elf" program
 * path, the gdb path and a remote TCP target on localhost port 3333. initializeFrom passes the
 * configuration through update before the tabs read it, so they show the current project and
 * program. Create calls createLaunchConfiguration once per mode; that method reuses a
 * configuration with the same name and type or makes a new one.
 */
package com.evderen.ft90x.ui.handlers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.dsf.gdb.internal.ui.launching.CDebuggerTab;
import org.eclipse.cdt.dsf.gdb.service.SessionType;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;

public class FT9xxLaunchConfiguration extends AbstractLaunchConfigurationTabGroup {
    private static final String LAUNCH_TYPE_ID = "com.evderen.ft90x.ui.handlers.launchConfigurationType";
    /**
     * Captured once, when the tab group is constructed; initializeFrom skips update while it is
     * null.
     */
    private IProject project = null;
    public FT9xxLaunchConfiguration() {
        project = FT9xxProject.getProject();
    }

    public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
    	// Modes are matched case-insensitively; any mode other than run or debug leaves setTabs
    	// uncalled.
    	if (mode.equalsIgnoreCase("run")) {
    		setTabs(new ILaunchConfigurationTab[] {
    			    new FT9xxMainTab(false),
    			    new CommonTab(),
    		});    			
    	} else if (mode.equalsIgnoreCase("debug")) {
    		// In debug mode, FT9xxMainTab is built with true so it reads and writes the
    		// debug-specific attribute keys and shows the extra console checkbox.
    		setTabs(new ILaunchConfigurationTab[] {
		    		new FT9xxMainTab(true),
		    		new CDebuggerTab(SessionType.REMOTE, false),
		    		new SourceLookupTab(),
		    		new CommonTab(),
    			});    			
    	}
    }

    public void setDefaults(ILaunchConfigurationWorkingCopy config) {
        // Looks the project up again rather than using the field; if the project, config name or
        // binary name is missing or empty, the working copy is left with no attributes set.
        IProject project = FT9xxProject.getProject();
        if (project == null)
            return;
        String configName = FT9xxProject.getConfigName(config, project);
        if (configName == null || configName.equals(""))
            return;
        String binaryName = FT9xxProject.getBinaryName(project);
        if (binaryName == null || binaryName.equals(""))
            return;
        // For example, config name "Debug" and binary "app" give "Debug/app.elf", a path relative
        // to the project.
        String programName = configName + "/" + binaryName + ".elf"; 
        config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", project.getName());
        config.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", programName);
        String gdbPath = FT9xxUtil.getDebuggerPath();
        // Slashes become backslashes, so "C:/tools/gdb.exe" is stored as "C:\tools\gdb.exe";
        // update compares against the path converted the same way, so both sides must keep this
        // conversion.
        gdbPath = gdbPath.replace("/", "\\");
        config.setAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", gdbPath);
        config.setAttribute("org.eclipse.cdt.dsf.gdb.REMOTE_TCP", true);
        config.setAttribute("org.eclipse.cdt.dsf.gdb.HOST", "localhost");
        config.setAttribute("org.eclipse.cdt.dsf.gdb.PORT", "3333");
        String gdbInitPath = FT9xxUtil.getDebuggerInitPath();
        gdbInitPath = gdbInitPath.replace("/", "\\");
        config.setAttribute("org.eclipse.cdt.dsf.gdb.GDB_INIT", gdbInitPath);        
    }
    
    /**
     * Refreshes the configuration before the tabs are filled, so they display the saved project
     * and program rather than stale values.
     */
    @Override
    public void initializeFrom(ILaunchConfiguration config) {
        if (project != null)
            config = update(config, project);
        super.initializeFrom(config);
    }

    /**
     * Returns the saved copy when it rewrites the configuration, otherwise the configuration it
     * was given, so a caller can always use the result in place of its argument.
     */
    public static ILaunchConfiguration update(ILaunchConfiguration config, IProject project) {
        ILaunchConfigurationWorkingCopy wc = null;
        try {
            // If the gdb path differs from ours, don't do any auto-updates.
            String gdbPath = FT9xxUtil.getDebuggerPath();
            gdbPath = gdbPath.replace("/", "\\");
            String strGdbPath = config.getAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", "");
            // Only configurations whose gdb path still equals the current one (ignoring case) are
            // rewritten, so a configuration pointed at another debugger keeps its settings.
            if (!strGdbPath.equalsIgnoreCase(gdbPath))
                return config;

            // Update the project and program attributes of the configuration.
            wc = config.getWorkingCopy();
            if (wc == null)
                return config;
            String configName = FT9xxProject.getConfigName(config, project);
            if (configName  == null)
                return config;
            if (configName.equals(""))
                return config;
            // Rebuilds the same "config/binary.elf" path as setDefaults.
            String programName = configName + "/" + FT9xxProject.getBinaryName(project) + ".elf";
            wc.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", project.getName());
            wc.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", programName);
            List<String> resourcePaths = new ArrayList<String>();
            resourcePaths.add(project.getFullPath().toString());
            // The mapped resource is the project's workspace path, such as "/MyProj", kept as a
            // single entry to match the single entry in the types list below.
            wc.setAttribute("org.eclipse.debug.core.MAPPED_RESOURCE_PATHS", resourcePaths);
            List<String> resourceIds = new ArrayList<String>();
            resourceIds.add("4");
            wc.setAttribute("org.eclipse.debug.core.MAPPED_RESOURCE_TYPES", resourceIds);
            // doSave writes the working copy back and returns the stored configuration.
            return wc.doSave();
        } catch (Exception e) {
            // Any failure is printed and the unchanged configuration is returned, so dialog
            // initialization still goes ahead.
            System.out.printf("updateLaunchConfiguration failed!\n");
            return config;
        }    	
    }
    /**
     * Returns false if the type id is not registered, a new instance cannot be made, or saving
     * fails; otherwise true.
     */
    private static boolean createLaunchConfiguration(boolean bDebug, String id, String name) {
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationWorkingCopy wc = null;
		boolean bExists = false;
		try {
			// Searches every existing configuration for one with exactly this name and this type
			// id.
			ILaunchConfiguration[] launchConfigs = launchManager.getLaunchConfigurations();
			if (launchConfigs != null) {
				for (int i = 0; i < launchConfigs.length; i++) {
					String launchName = launchConfigs[i].getName();
					if (launchName.equals(name)) {
						wc = launchConfigs[i].getWorkingCopy();	
						if (wc != null) {
							String launchId = wc.getType().getIdentifier();
							if (id.equals(launchId)) {
								bExists = true;
								break;
							} else { 
								// A configuration with the right name but another type is
								// discarded and the search continues.
								wc = null;
							}	
						}
					}					
				}			
			}						
		} catch (CoreException e1) { 
			// On a listing failure the trace is printed and work goes on with whatever working
			// copy was found so far, usually none, which leads to creating a new one.
			e1.printStackTrace();
		}
		
    	if (wc == null) {
			ILaunchConfigurationType type = launchManager.getLaunchConfigurationType(id);
    		if (type == null) {
    			System.out.printf("type == null\n");
    			return false;
    		}
			
			try {
				// A null container makes the new configuration local to the workspace rather than
				// stored in a project file.
				wc = type.newInstance(null, name);
			} catch (CoreException e) { 
				e.printStackTrace();
			}
			if (wc == null) {
				System.out.printf("wc == null\n");
				return false;
			}
     	}
    	
    	// The attributes from here to the bExists check are rewritten on every call, so edits to
    	// them in an existing configuration are overwritten each time Create runs.
    	if (bDebug) {
			String gdbPath = FT9xxUtil.getDebuggerPath();
            gdbPath = gdbPath.replace("/", "\\");
            wc.setAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", gdbPath);
			wc.setAttribute("org.eclipse.cdt.dsf.gdb.HOST", "localhost");
			wc.setAttribute("org.eclipse.cdt.dsf.gdb.PORT", "3333");
			wc.setAttribute("org.eclipse.cdt.dsf.gdb.REMOTE_TCP", true);

			// Program and project are left blank here; update fills them in when the dialog
			// initializes from this configuration, since the gdb path just written matches.
			wc.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", "");
			wc.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", "");

			List<String> resourcePaths = new ArrayList<String>();
			// The workspace root stands as the mapped resource until update replaces it with the
			// project path.
			resourcePaths.add("/");
			wc.setAttribute("org.eclipse.debug.core.MAPPED_RESOURCE_PATHS", resourcePaths);

			List<String> resourceIds = new ArrayList<String>();
			resourceIds.add("4");
			wc.setAttribute("org.eclipse.debug.core.MAPPED_RESOURCE_TYPES", resourceIds);

			// The remaining debugger settings are seeded only for a newly created configuration,
			// so later user changes to them survive.
			if (!bExists) {
				String gdbInitPath = FT9xxUtil.getDebuggerInitPath();
	            gdbInitPath = gdbInitPath.replace("/", "\\");
	            wc.setAttribute("org.eclipse.cdt.dsf.gdb.GDB_INIT", gdbInitPath);
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.AUTO_SOLIB", true);
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.AUTO_SOLIB_LIST", new ArrayList<String>());
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_ON_FORK", false);
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.DEV", "/dev/ttyS0");
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.DEV_SPEED", "115200");
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.NON_STOP", false);
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.REVERSE", false);
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.REVERSE_MODE", "UseSoftTrace");
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.SOLIB_PATH", new ArrayList<String>());
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.TRACEPOINT_MODE", "TP_NORMAL_ONLY");
				wc.setAttribute("org.eclipse.cdt.dsf.gdb.UPDATE_THREADLIST_ON_SUSPEND", false);
				
				wc.setAttribute("org.eclipse.cdt.launch.ATTR_BUILD_BEFORE_LAUNCH_ATTR", 2);
				wc.setAttribute("org.eclipse.cdt.launch.DEBUGGER_ID", "gdbserver");
				wc.setAttribute("org.eclipse.cdt.launch.DEBUGGER_START_MODE", "remote");
				wc.setAttribute("org.eclipse.cdt.launch.DEBUGGER_STOP_AT_MAIN", true);
				wc.setAttribute("org.eclipse.cdt.launch.DEBUGGER_STOP_AT_MAIN_SYMBOL", "main");
				wc.setAttribute("org.eclipse.cdt.launch.DEBUGGER_START_MODE", "remote");

				wc.setAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_AUTO_ATTR", false);
				wc.setAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", "");	
			}

    	} else {
			// The run configuration receives the same debugger, target and resource attributes as
			// the debug one.
			String gdbPath = FT9xxUtil.getDebuggerPath();
            gdbPath = gdbPath.replace("/", "\\");
            wc.setAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", gdbPath);
			wc.setAttribute("org.eclipse.cdt.dsf.gdb.HOST", "localhost");
			wc.setAttribute("org.eclipse.cdt.dsf.gdb.PORT", "3333");
			wc.setAttribute("org.eclipse.cdt.dsf.gdb.REMOTE_TCP", true);

			wc.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", "");
			wc.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", "");

			List<String> resourcePaths = new ArrayList<String>();
			resourcePaths.add("/");
			wc.setAttribute("org.eclipse.debug.core.MAPPED_RESOURCE_PATHS", resourcePaths);

			List<String> resourceIds = new ArrayList<String>();
			resourceIds.add("4");
			wc.setAttribute("org.eclipse.debug.core.MAPPED_RESOURCE_TYPES", resourceIds);

			// For an existing run configuration only the attributes above are refreshed.
			if (!bExists) {
				wc.setAttribute("org.eclipse.cdt.launch.ATTR_BUILD_BEFORE_LAUNCH_ATTR", 2);	
				wc.setAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_AUTO_ATTR", false);
				wc.setAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", "");	
			}
    	}
    	
    	try {
			// Nothing is persisted until this save; every setAttribute above only changes the
			// working copy.
			wc.doSave();
		} catch (CoreException e) { 
			System.out.printf("doSave fails!\n");
			return false; 
		}
    	
    	return true;    	
    }
    /**
     * Run is created first and debug second; the boolean results are ignored.
     */
    public static void Create() {
        createLaunchConfiguration(false, LAUNCH_TYPE_ID, "FT9xx Run");
        createLaunchConfiguration(true, LAUNCH_TYPE_ID, "FT9xx Debug");
    }
}
