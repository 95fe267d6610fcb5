/*
 * Stand-in for Eclipse's workspace: a real folder on disk, whose projects, folders and files are
 * its sub-folders and files. Session properties live as long as this workspace object, as they
 * live as long as an IDE session.
 */
package org.eclipse.core.internal.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;

public class Workspace implements IWorkspace {
	private final File folder;
	private final Map<String, Map<QualifiedName, Object>> sessionProperties = new HashMap<>();

	public Workspace(File folder) {
		this.folder = folder.getAbsoluteFile();
		folder.mkdirs();
	}

	public IWorkspaceRoot getRoot() {
		return new Root();
	}

	/** The state folder of a plug-in, .metadata/.plugins/<id>, as Eclipse lays it out. */
	public File getStateLocation(String pluginId) {
		File state = new File(folder, ".metadata/.plugins/" + pluginId);
		state.mkdirs();
		return state;
	}

	static CoreException error(String message, Throwable cause) {
		return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", message, cause));
	}

	abstract class Resource implements IResource {
		final IPath path;

		Resource(IPath path) {
			this.path = path;
		}

		File file() {
			return new File(folder, path.toString());
		}

		public boolean exists() {
			// Reads the disk directly, so outside changes show up with no refresh, unlike Eclipse.
			return file().exists();
		}

		public String getName() {
			return path.lastSegment();
		}

		public IPath getFullPath() {
			return path;
		}

		public IPath getLocation() {
			return Path.fromOSString(file().getPath());
		}

		public IProject getProject() {
			// For the workspace root this gives a project on the root path, while Eclipse returns
			// null for the root.
			return new Project(path.uptoSegment(1));
		}

		/**
		 * Both session property methods also work on resources that do not exist, where Eclipse
		 * throws CoreException.
		 */
		public Object getSessionProperty(QualifiedName key) {
			return sessionProperties.getOrDefault(path.toString(), Map.of()).get(key);
		}

		public void setSessionProperty(QualifiedName key, Object value) {
			sessionProperties.computeIfAbsent(path.toString(), p -> new HashMap<>()).put(key, value);
		}
	}

	abstract class Container extends Resource implements IContainer {
		Container(IPath path) {
			super(path);
		}

		public IFolder getFolder(String name) {
			return new Folder(path.append(name));
		}

		public IFile getFile(String name) {
			return new FileResource(path.append(name));
		}

		void mkdir() throws CoreException {
			if (!file().getParentFile().isDirectory() || !file().mkdir())
				throw error("Cannot create " + path, null);
		}
	}

	class Root extends Container implements IWorkspaceRoot {
		Root() {
			super(Path.ROOT);
		}

		public IProject getProject(String name) {
			return new Project(path.append(name));
		}
	}

	class Project extends Container implements IProject {
		Project(IPath path) {
			super(path);
		}

		public void create(IProgressMonitor monitor) throws CoreException {
			// Only makes the folder, while Eclipse also writes the project's .project description
			// file.
			mkdir();
		}
	}

	class Folder extends Container implements IFolder {
		Folder(IPath path) {
			super(path);
		}

		public void create(int updateFlags, boolean local, IProgressMonitor monitor) throws CoreException {
			mkdir();
		}
	}

	class FileResource extends Resource implements IFile {
		FileResource(IPath path) {
			super(path);
		}

		public void create(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
			if (exists())
				throw error(path + " already exists", null);
			setContents(source, updateFlags, monitor);
		}

		public InputStream getContents() throws CoreException {
			try {
				return Files.newInputStream(file().toPath());
			} catch (IOException e) {
				throw error("Cannot read " + path, e);
			}
		}

		/**
		 * Creates a missing file, while Eclipse's setContents throws CoreException for a file that
		 * does not exist.
		 */
		public void setContents(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
			try (InputStream in = source == null ? InputStream.nullInputStream() : source) {
				Files.copy(in, file().toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw error("Cannot write " + path, e);
			}
		}
	}
}
