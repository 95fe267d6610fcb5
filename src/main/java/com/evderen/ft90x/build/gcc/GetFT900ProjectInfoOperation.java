package com.evderen.ft90x.build.gcc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.cdt.core.templateengine.SharedDefaults;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class GetFT900ProjectInfoOperation implements IRunnableWithProgress {

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
	InterruptedException {
		// The project name comes from the page-property store, not from the wizard pages directly.
		String projectName = (String) MBSCustomPageManager.getPageProperty("com.evderen.managedbuild.gnu.cross.ft90x.build.setcFT90xCommandWizardPage", GetFT900ProjectInfoWizardPage.CROSS_PROJECT_NAME);

		/*set author and copyright*/

		String author = (String) MBSCustomPageManager.getPageProperty(GetFT900ProjectInfoWizardPage.PAGE_ID, GetFT900ProjectInfoWizardPage.D2XX_AUTHOR);
		String copyright = (String) MBSCustomPageManager.getPageProperty(GetFT900ProjectInfoWizardPage.PAGE_ID, GetFT900ProjectInfoWizardPage.D2XX_COPYRIGHT);

		SharedDefaults.getInstance().getSharedDefaultsMap().put("Author", author);
		SharedDefaults.getInstance().getSharedDefaultsMap().put("Copyright", copyright);
		SharedDefaults.getInstance().updateShareDefaultsMap(SharedDefaults.getInstance().getSharedDefaultsMap());

		IProject cProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// If the project is not in the workspace or has no managed build info, only the shared
		// defaults are updated.
		if(cProject.exists())
		{
			IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(cProject);
			if (info == null)
				return;

			IConfiguration[] cfs = info.getManagedProject().getConfigurations();

			// The folders and files are the same for every configuration; the exists checks make
			// later passes no-ops.
			for(IConfiguration config : cfs)
			{
				IProjectType pt = config.getProjectType();
				System.out.println(pt.getName());
				System.out.println(pt.getBaseId());

				IFolder cpuFolder = cProject.getFolder("Includes");
				IFolder sourceFolder = cProject.getFolder("Sources");
				IFolder scriptsFolder = cProject.getFolder("Scripts");
				IFile crt0file = sourceFolder.getFile("crt0.S");
				IFile ldscriptfile = scriptsFolder.getFile("ldscript.ld");

				try {

					// Only missing folders are created, with the force flag set.
					if (!cpuFolder.exists())	
						cpuFolder.create(IResource.NONE, true, null);
					if (!sourceFolder.exists())
						sourceFolder.create(IResource.NONE, true, null);
					if (!scriptsFolder.exists())
						scriptsFolder.create(IResource.NONE, true, null);

					// FT90X_TOOLCHAIN must be set; when it is missing, the IOException below is
					// printed and no template is copied.
					String templateDir = System.getenv().get("FT90X_TOOLCHAIN");
					if (templateDir == null) throw new IOException("FT90X_TOOLCHAIN is not set");
					
					// Example: FT90X_TOOLCHAIN=C:/ft gives templates at
					// C:/ft/Toolchain/templates/crt0_D2XX.S and .../ldscript.ld.
					templateDir += "/Toolchain/templates";
					
					// Only a project type with exactly this name gets template files; all others
					// get just the empty folders.
					if("FT90x SDBL-D2XX-DLOG Project".equals(pt.getName()))
					{
						// Both streams are opened before the existence checks. A missing template
						// throws FileNotFoundException, which is caught below as an IOException
						// and skips file creation for this configuration.
						InputStream crt0stream = new FileInputStream(new File(templateDir + "/crt0_D2XX.S"));
						InputStream ldscriptstream = new FileInputStream(new File(templateDir + "/ldscript.ld"));

						// Files that already exist are never overwritten.
						if(crt0file.exists() == false)
							crt0file.create(crt0stream, IResource.NONE, null);
						if(ldscriptfile.exists() == false)
							ldscriptfile.create(ldscriptstream, IResource.NONE, null);
						crt0stream.close();
						ldscriptstream.close();
					}

				} catch (CoreException e) {
					// Failures are printed and the loop moves on to the next configuration.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
