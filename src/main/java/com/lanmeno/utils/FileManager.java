package com.lanmeno.utils;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileManager {

	/**
	 * 写文件 as UTF-8, appended to the end or replacing the content. The folder must exist.
	 */
	public static void writeFileData(String path, String data, boolean append) throws IOException {
		// append false truncates an existing file, and a missing file is created. A missing folder
		// throws FileNotFoundException.
		FileOutputStream out = new FileOutputStream(path, append);
		try {
			out.write(data.getBytes("UTF-8"));
			out.flush();
		} finally {
			out.close();
		}
	}
}
