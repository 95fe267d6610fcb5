/*
 * Stand-in for CDT's new C project wizard (org.eclipse.cdt.ui.wizards): the project-name page,
 * then the custom pages; Finish creates the project of the chosen type with its build info, then
 * runs each custom page's operation.
 */
package org.eclipse.cdt.ui.wizards;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class CProjectWizard extends Wizard {
	private final IProjectType projectType;
	private final WizardNewProjectCreationPage mainPage = new WizardNewProjectCreationPage("basicNewProjectPage");

	/**
	 * Takes the project type when created, whereas CDT's wizard lets the user choose it on a page
	 * of its own.
	 */
	public CProjectWizard(IProjectType projectType) {
		this.projectType = projectType;
		setWindowTitle("New C Project: " + projectType.getName());
	}

	public void addPages() {
		addPage(mainPage);
		try {
			MBSCustomPageManager.loadExtensions();
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
		for (IWizardPage page : MBSCustomPageManager.getCustomPages())
			addPage(page);
	}

	public boolean performFinish() {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mainPage.getProjectName());
		try {
			project.create(null);
			ManagedBuildManager.createBuildInfo(project, projectType);
			ManagedBuildManager.saveBuildInfo(project, true);
			for (IRunnableWithProgress operation : MBSCustomPageManager.getOperations())
				operation.run(new NullProgressMonitor());
			return true;
		} catch (CoreException | InvocationTargetException | InterruptedException e) {
			mainPage.setErrorMessage(e.getMessage());
			return false;
		}
	}
}
