/*
 * Static resource helpers: one opens a named resource through the framework and the other fills a
 * buffer completely from a stream.
 */
package lt.melvinor;

import com.garsario.framework.core.FrameworkCore;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GRAS {
	public static InputStream getResourceAsStream(String filename) {
		InputStream is = null;
		// Stays null when opening fails; the stack trace is printed and the caller receives null.
		try {
			is = FrameworkCore.resources.openResource(filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}

	public static void read(DataInputStream dis, byte[] b) {
		try {
			// readFully either fills b or throws, and the exception is swallowed, so a short
			// stream leaves b partly filled with no signal to the caller.
			dis.readFully(b);
		} catch (IOException e) {
		}
	}
}
