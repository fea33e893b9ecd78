/*
 * Copies an InputStream into a file under the external storage root, in a youziyin subfolder, and
 * reports the outcome as a string resource id instead of throwing. saveFile first rejects a null
 * stream, then refuses to write when under 10 KB is free. Otherwise it creates the folder, removes
 * any file of the same name and copies the stream in bufferSize chunks.
 */
package com.renledex.file;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.renledex.meiriyiwen.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileService {

	// file path
	public final static String storageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator;
	
	/**
	 * Bytes read per loop in saveFile; being a non-final static, a change here affects every later
	 * call.
	 */
	public static int bufferSize = 8192;

	/**
	 * Saves the stream to {storageDir}youziyin/{dir}{filename}.{suffix}.
	 * 
	 * @return string resource id of the result
	 */
	public static int saveFile(InputStream is, final String dir,
			final String filename, final String suffix) {
		int result = R.string.save_file_success;
		if (is == null) {
			result = R.string.save_null_inputStream;
			Log.w("FileService", " trying to save null InputStream");
		} else {
			// check space size
			StatFs statFS = new StatFs(Environment
					.getExternalStorageDirectory().getPath());
			int lowFreeSize = 10;
			// Free bytes divided by 1024 give kilobytes, so the limit of 10 means 10 KB: for
			// example, 2 free blocks of 4096 bytes give 8 and return the low-space id. The product
			// is taken in double so the two ints are not multiplied in int arithmetic.
			int remainSize = (int) ((double) statFS.getAvailableBlocks()
					* statFS.getBlockSize() / 1024);
			if (lowFreeSize > remainSize) {
				result = R.string.low_free_space_onsd;
				Log.w("FileService", "Low free space onsd, do not cache");
			} else {
				File file = new File(storageDir + "youziyin/" + dir);
				if (!file.exists())
					file.mkdirs();

				file = new File(storageDir + "youziyin/" + dir + filename + "." + suffix);
				if (file.exists())
					file.delete();

				// write process
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(storageDir + "youziyin/" + dir + filename
							+ "." + suffix);
					byte[] bytes = new byte[bufferSize];
					int pos = 0;
					// read returns how many bytes it actually filled, so only pos bytes are
					// written each pass, and -1 marks the end of the stream.
					while ((pos = is.read(bytes)) != -1) {
						out.write(bytes, 0, pos);
					}
					out.close();
				} catch (FileNotFoundException e) {
					result = R.string.save_file_FileNotFound;
					Log.w("FileService", "FileNotFoundException");
				} catch (IOException e) {
					result = R.string.save_file_error;
					Log.w("FileService", "IOException");
				} finally {
					// Closes the stream on the error paths too; out stays null when the
					// FileOutputStream constructor itself failed.
					try {
						if (out != null)
							out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
}
