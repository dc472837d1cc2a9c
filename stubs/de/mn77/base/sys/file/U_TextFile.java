// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Text files in UTF-8.
 */
public class U_TextFile {

	/**
	 * Creates the file when missing.
	 */
	public static void append(final File file, final String text) throws Err_FileSys {
		U_TextFile.iWrite(file, text, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	public static String read(final File file) throws Err_FileSys {
		try {
			return Files.readString(file.toPath(), StandardCharsets.UTF_8);
		}
		catch(final IOException e) {
			throw new Err_FileSys("File could not be read: " + file, e);
		}
	}

	/**
	 * Replaces the content, or creates the file.
	 */
	public static void set(final File file, final String text) throws Err_FileSys {
		U_TextFile.iWrite(file, text);
	}

	private static void iWrite(final File file, final String text, final StandardOpenOption... options) throws Err_FileSys {
		try {
			Files.writeString(file.toPath(), text, StandardCharsets.UTF_8, options);
		}
		catch(final IOException e) {
			throw new Err_FileSys("File could not be written: " + file, e);
		}
	}

}
