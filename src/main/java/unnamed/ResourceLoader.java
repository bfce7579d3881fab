package unnamed;

import java.io.IOException;
import java.io.InputStream;

import toolkit.engine.core.DataBuffer;
import lib.dict.core.DictionaryException;

/**
 * Loads binary resources from a base directory inside the application.
 */
public final class ResourceLoader {

	/**
	 * Specifies the base directory for all resources.
	 */
	private String basePath;

	private boolean ready = false;

	/**
	 * Creates a new resource loader.
	 */
	public ResourceLoader() {
	}

	/**
	 * Sets the base path for the resource loader; the path is enclosed in
	 * slashes.
	 *
	 * @param path
	 *            base path
	 */
	public final void setBasePath(String path) {
		// For example, "dict" gives "/dict/".
		this.basePath = "/" + path + "/";
		this.ready = true;
	}

	/**
	 * Loads a binary file according to the specified id; the file is named
	 * by the given prefix, followed by the four-digit hexadecimal
	 * representation of the low 16 bits of the id and the extension ".BIN".
	 *
	 * If no base path was set, the resource could not be found or could not be
	 * read completely, an exception with an error code is thrown.
	 *
	 * @param callback
	 *            target container that receives the file contents; if NULL is
	 *            specified, only the existence of the file is checked
	 * @param name
	 *            file name prefix
	 * @param id
	 *            resource id
	 */

	public final void readBinary(DataBuffer callback, String name, int id) throws DictionaryException {
		InputStream is = null;
		boolean failed = false;
		String path = null;
		int i, shift, n;
		// Error codes: 515 with no base path, 516 when the file is missing, 514 on a short or
		// failed read.
		if (!this.ready) {
			throw new DictionaryException(515);
		}
		// initialize
		path = this.basePath + name;
		// build file name from id
		for (i = 0, shift = 12; i < 4; ++i, shift -= 4) {
			char c;
			// One uppercase hex digit per nibble from bit 12 down, ignoring higher bits: prefix
			// "DIC" and id 4779 (0x12AB) give DIC12AB.BIN.
			n = (id >>> shift) & 0xf;
			if (n < 10) {
				c = (char) ('0' + n);
			} else {
				c = (char) ('A' + (n - 10));
			}
			path += c;
		}
		path += ".BIN";

		is = this.getClass().getResourceAsStream(path);
		if (is != null) {
			if (callback == null) {
				// check existence only
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return;
			} else {
				// read data
				try {

						// The buffer is reused when large enough, so it may be longer than length;
						// only the first length bytes are valid.
						if (callback.data == null
								|| is.available() > callback.data.length) {
							callback.data = new byte[is.available()];
						}
						callback.length = is.available();
						// available() is taken as the file size and one read must return all of
						// it; the stream is closed before 514 is thrown.
						i = is.read(callback.data, 0, callback.length);
						if(i != callback.length) {
							failed = true;
						}
				} catch (IOException e) {
					failed = true;
				} finally {
					try {
						is.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}

				}
			}
		} else {
			// failed
			if (callback != null) {
				callback.length = 0;
			}
			throw new DictionaryException(516);
		}

		if(failed) {
			throw new DictionaryException(514);
		}

	}
}
