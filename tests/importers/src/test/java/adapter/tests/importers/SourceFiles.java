package adapter.tests.importers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the test sources of this bundle into a folder outside the workspace. */
final class SourceFiles {

	private SourceFiles() {
	}

	/** The file importers/&lt;name&gt; of this bundle, copied to a fresh folder. */
	static File copy(String name) throws IOException {
		// The temp file reserves a unique name, which is then reused as a folder, so every call
		// copies into a folder of its own.
		File folder = File.createTempFile("importers", "");
		folder.delete();
		folder.mkdirs();
		return copy(name, folder);
	}

	static File copy(String name, File folder) throws IOException {
		File file = new File(folder, name);
		// A name may hold subfolders; they are created under the folder.
		file.getParentFile().mkdirs();
		// Read from the classpath under /importers/.
		InputStream in = SourceFiles.class.getResourceAsStream("/importers/" + name);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		// Copies until read reports no more bytes.
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
		return file;
	}
}
