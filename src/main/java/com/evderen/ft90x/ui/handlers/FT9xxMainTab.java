/*
 * Extends CDT's main launch tab with a "Downloading options" radio pair, flash or program memory,
 * and an "Advanced options" group with a keep-bootloader checkbox, plus a GDB bridge console
 * checkbox in debug mode. The constructor's debug flag decides which controls exist and which
 * attribute keys are read and written; the flash choice has separate run and debug keys, so the
 * two configurations keep independent choices. createControl must run before initializeFrom or
 * performApply, as both use the buttons. The static getters let other code read the same
 * attributes with fixed defaults when a read fails or the attribute is absent.
 */
package com.evderen.ft90x.ui.handlers;

import org.eclipse.cdt.dsf.gdb.internal.ui.GdbUIPlugin;
import org.eclipse.cdt.launch.ui.CMainTab2;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class FT9xxMainTab extends CMainTab2 {

    ////////////////////////////////////////////////////////////////////////////////////////
    // PREFERENCES
    ////////////////////////////////////////////////////////////////////////////////////////

    // The download to flash attribute.
    private static final String ATTR_DOWNLOAD_TO_FLASH_RUN = "com.evderen.ft90x.ui.handlers.ATTR_DOWNLOAD_TO_FLASH_RUN";

    /**
     * Separate from the run key, so the run and debug configurations can each store their own
     * flash choice.
     */
    private static final String ATTR_DOWNLOAD_TO_FLASH_DEBUG = "com.evderen.ft90x.ui.handlers.ATTR_DOWNLOAD_TO_FLASH_DEBUG";

    // The display the gdb bridge console attribute.
    private static final String ATTR_DISPLAY_GDBBRIDGE_CONSOLE =
        "com.evderen.ft90x.ui.handlers.ATTR_DISPLAY_GDB_BRIDGE_CONSOLE";
    /**
     * A single key for both modes, unlike the flash choice.
     */
    private static final String ATTR_KEEP_EXISTING_BOOTLOADER = "com.evderen.ft90x.ui.handlers.ATTR_KEEP_EXISTING_BOOTLOADER";

    ////////////////////////////////////////////////////////////////////////////////////////
    // VARIABLES
    ////////////////////////////////////////////////////////////////////////////////////////
    
    // The controls.
    protected Button fDownloadToFlash;
    /**
     * Never stored; on load it is always set to the opposite of the flash choice.
     */
    protected Button fDownloadToPM;
    /**
     * Created only in debug mode and null otherwise, so every use is guarded by bDebug.
     */
    protected Button fDisplayGDBBridgeConsole;
    protected Button fKeepExistingBootloader;
    /**
     * Fixed at construction; selects the attribute keys and whether the console checkbox exists.
     */
    private boolean bDebug;
    
    ////////////////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR
    ////////////////////////////////////////////////////////////////////////////////////////

    public FT9xxMainTab(boolean _bDebug) {
        bDebug = _bDebug;
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    // METHODS
    ////////////////////////////////////////////////////////////////////////////////////////

    public void createControl(Composite parent) {
        // The composite is registered as the tab's control before help is attached, because
        // setHelp is given getControl().
        Composite comp = new Composite(parent, SWT.NONE);
        setControl(comp);
        GdbUIPlugin.getDefault().getWorkbench().getHelpSystem()
                .setHelp(getControl(), "org.eclipse.cdt.launch.launch_configuration_dialog_main_tab");
        GridLayout topLayout = new GridLayout();
        comp.setLayout(topLayout);

        createVerticalSpacer(comp, 1);
        // The project, executable and build groups come from CMainTab2, in the same order as CDT's
        // own main tab, followed by this tab's two groups.
        createProjectGroup(comp, 1);
        createExeFileGroup(comp, 1);
        createBuildOptionGroup(comp, 1);
        createVerticalSpacer(comp, 1);
        createDownloadOperationGroup(comp, 1);
        createVerticalSpacer(comp, 1);
        // Passes the field, so the console checkbox exists only in the debug tab.
        createAdvancedOperationGroup(comp, 1, bDebug);
        createVerticalSpacer(comp, 1);

        // Set the dialog shell for GdbUI.
        GdbUIPlugin.setDialogShell(parent.getShell());

    }

    /**
     * Lays out a full-width single-column group holding the two radio buttons.
     */
    protected void createDownloadOperationGroup(Composite parent, int colSpan) {
        Group buildGroup = new Group(parent, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = colSpan;
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        buildGroup.setLayoutData(gridData);
        buildGroup.setLayout(gridLayout);
        buildGroup.setText("Downloading options");
        
        // Both radios share one parent group, so SWT keeps only one of them selected at a time.
        fDownloadToFlash = new Button(buildGroup, SWT.RADIO);
        fDownloadToFlash.setText("Load binary to flash memory");
        fDownloadToFlash.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                // Lets the dialog recheck the tab and enable Apply after a change.
                updateLaunchConfigurationDialog();
            }
        });
        fDownloadToPM = new Button(buildGroup, SWT.RADIO);
        fDownloadToPM.setText("Load binary to program memory");
        fDownloadToPM.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                updateLaunchConfigurationDialog();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; createControl passes the field, so both
     * always agree.
     */
    protected void createAdvancedOperationGroup(Composite parent, int colSpan, boolean bDebug) {
        Group buildGroup = new Group(parent, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = colSpan;
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        buildGroup.setLayoutData(gridData);
        buildGroup.setLayout(gridLayout);
        buildGroup.setText("Advanced options");
                
        fKeepExistingBootloader = new Button(buildGroup, SWT.CHECK);
        fKeepExistingBootloader.setText("Keep existing bootloader");
        fKeepExistingBootloader.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                updateLaunchConfigurationDialog();
            }
        });
        if (bDebug) {
            fDisplayGDBBridgeConsole = new Button(buildGroup, SWT.CHECK);
            fDisplayGDBBridgeConsole.setText("Display GDB bridge console");
            fDisplayGDBBridgeConsole.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent evt) {
                    updateLaunchConfigurationDialog();
                }
            });            
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // LAUNCH CONFIGURATION TAB METHODS
    ////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void performApply(ILaunchConfigurationWorkingCopy config) {
        // Only the flash radio is read; program memory is implied by its being unselected.
        boolean bFlag = fDownloadToFlash.getSelection(); 
        if (bDebug) {
            config.setAttribute(ATTR_DOWNLOAD_TO_FLASH_DEBUG, bFlag);
            // Safe to read only in debug mode, where createControl made this checkbox.
            bFlag = fDisplayGDBBridgeConsole.getSelection(); 
            config.setAttribute(ATTR_DISPLAY_GDBBRIDGE_CONSOLE, bFlag);            
        }
        else 
            config.setAttribute(ATTR_DOWNLOAD_TO_FLASH_RUN, bFlag);
        bFlag = fKeepExistingBootloader.getSelection(); 
        config.setAttribute(ATTR_KEEP_EXISTING_BOOTLOADER, bFlag);
        // The base class writes its own attributes after this tab's ones.
        super.performApply(config);
    }

    @Override
    public void initializeFrom(ILaunchConfiguration config) {
        // The base tab fills its project and program fields first, then this tab's buttons are set
        // from the stored flags.
        super.initializeFrom(config);
        boolean bVal = false;
        // With no stored value the flash radio is selected, because getDownloadToFlash defaults to
        // true.
        bVal = getDownloadToFlash(config, bDebug);
        fDownloadToFlash.setSelection(bVal);
        fDownloadToPM.setSelection(!bVal);
        if (bDebug) {
            bVal = getDisplayGDBBridgeConsole(config, bDebug);
            fDisplayGDBBridgeConsole.setSelection(bVal);
        }
        bVal = getKeepExistingBootloader(config, bDebug);
        fKeepExistingBootloader.setSelection(bVal);
    }

    /**
     * Reads the run or debug key depending on bDebug; a missing attribute or a CoreException
     * yields true.
     */
    public static boolean getDownloadToFlash(ILaunchConfiguration config, boolean bDebug) {
        boolean bVal = true;
        try {
            if (bDebug)
                bVal = config.getAttribute(ATTR_DOWNLOAD_TO_FLASH_DEBUG, true);
            else 
                bVal = config.getAttribute(ATTR_DOWNLOAD_TO_FLASH_RUN, true);
        } catch (CoreException exc) {
        }
        return bVal;
    }

    /**
     * Always false when bDebug is false; otherwise the stored value, defaulting to false.
     */
    public static boolean getDisplayGDBBridgeConsole(ILaunchConfiguration config, boolean bDebug) {
        boolean bVal = false;
        try {
            if (bDebug)
                bVal = config.getAttribute(ATTR_DISPLAY_GDBBRIDGE_CONSOLE, false);
        } catch (CoreException exc) {
        }
        return bVal;
    }
    /**
     * The bDebug argument is not used, since both modes share one key; defaults to false.
     */
    public static boolean getKeepExistingBootloader(ILaunchConfiguration config, boolean bDebug) {
        boolean bVal = false;
        try {
            bVal = config.getAttribute(ATTR_KEEP_EXISTING_BOOTLOADER, false);
        } catch (CoreException exc) {
        }
        return bVal;
    }
    
}
