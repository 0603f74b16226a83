package com.drareno.cn.vendor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {


	/**
	 * 将asset中的文件复制到手机SD卡根目录下（文件已存在时不复制）
	 * 
	 * @param newDBFileName
	 *            名字
	 * @param assetName
	 *            asset中的文件的名字
	 */
	public static void copyAssetToExternal(String newDBFileName, String assetName, Context context) {

		// The target is in the external storage root. An existing file is never overwritten, even
		// if its content differs from the asset.
		File fileName = new File(Environment.getExternalStorageDirectory(),
				newDBFileName);

        if(!fileName.exists()){
        	// IO errors are only printed, and a partly written file is deleted so that the next call
        	// copies again. The caller gets no signal whether the copy happened.
        	try {
		        InputStream myInput = context.getAssets().open(assetName);
		        FileOutputStream myOutput = new FileOutputStream(fileName);
		        byte[] buf = new byte[1024];
		        int len;
		        // 将asset中的文件写入到sdcard中
		        while ((len = myInput.read(buf)) != -1) {
		        	myOutput.write(buf, 0, len);
		        	myOutput.flush();
		        }
		        myInput.close();
		        myOutput.close();
	        } catch (IOException e) {
	        	e.printStackTrace();
	        	fileName.delete();
	        }
        }
	}

}
