/*
 * Writes text to files in the app's private storage through the stored Context.
 */
package com.car.chebaihui.util;

import android.content.Context;

import java.io.FileOutputStream;

/**
 * 读写应用的私有文件
 */
public class FileService {

	private Context context;

	public FileService(Context context) {
		this.context = context;
	}

	/**
	 * 把文本写入应用私有目录下的文件name，覆盖原有内容
	 */
	public void save1(String name, String text) throws Exception {
		FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			// The finally block closes the stream even if the write throws. The exception still
			// goes to the caller.
			out.close();
		}
	}
}
