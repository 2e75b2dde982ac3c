/*
 * The running JDK as a Java runtime for the workspace's projects. jdt.launching 3.3 finds a JDK's
 * class library on its boot class path or in lib/rt.jar, which a JDK 9 or later has neither of (so it
 * detects no JRE at all), and jdt.core 3.7.1 cannot read the JDK's modules. This type describes the
 * running JDK with the class library the build extracts from its lib/ct.sym, the signatures of the
 * Java SE 8 API (lib/rt.jar of this bundle); the JRE it detects becomes the default one.
 */
package adapter.host.jre;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.internal.launching.LibraryInfo;
import org.eclipse.jdt.internal.launching.StandardVMType;

public class SignatureVMInstallType extends StandardVMType {

	protected synchronized LibraryInfo getLibraryInfo(File javaHome, File javaExecutable) {
		try {
			// FileLocator.toFileURL gives a file on disk even when the bundle is packed as a jar,
			// so the path can serve as a class path entry.
			String rt = FileLocator.toFileURL(Platform.getBundle("adapter.host.jre").getEntry("lib/rt.jar")).getPath(); //$NON-NLS-1$ //$NON-NLS-2$
			// Always reports version 1.8 with this single library and no extension or endorsed
			// directories, whatever the running JDK's own version.
			return new LibraryInfo("1.8", new String[] { new File(rt).getPath() }, new String[0], new String[0]); //$NON-NLS-1$
		} catch (IOException e) {
			// If the jar cannot be found as a file, the standard detection is used instead.
			return super.getLibraryInfo(javaHome, javaExecutable);
		}
	}

	public String getName() {
		return "Java SE 8 API of the running JDK"; //$NON-NLS-1$
	}
}
