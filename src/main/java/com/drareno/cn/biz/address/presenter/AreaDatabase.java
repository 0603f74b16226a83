/*
 * Opens the local area SQLite database from a file under the external storage root, first copying
 * it out of the app's assets when the file is missing. open must run before getDatabase can return
 * anything but null. A failed open is logged and leaves the database null, and close does nothing
 * while nothing is open.
 */
package com.drareno.cn.biz.address.presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.drareno.cn.R;
import com.drareno.cn.vendor.utils.AssetUtils;

import java.io.File;

public class AreaDatabase {
    /**
     * Static and overwritten by every constructor with the area_db string, so all instances share
     * one name.
     */
    public static String dbName=null;
	public static final String sdcardPath = Environment.getExternalStorageDirectory() .getPath(); 

    private SQLiteDatabase database;
    private Context context;
    private final int bufferSize = 1024;

    private File dbFile = null;
    
    public AreaDatabase(Context context) {
        this.context = context;
        dbName=context.getString(R.string.area_db);
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
  
    public SQLiteDatabase getDatabase() {
        return database;
    }
    
    public void  open(){
        database = openDatabase(sdcardPath+"/"+dbName);
    }

    // 打开SQLite文件
    private SQLiteDatabase openDatabase(String dbPath) {
        try {
            dbFile = new File(dbPath);
            if(!dbFile.exists()) {//判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
                AssetUtils.copyAssetToExternal(context.getString(R.string.area_db),"china_area.db",context);
            }
            // If the file is still absent after the copy, openOrCreateDatabase creates an empty
            // database at that path.
            database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            return database;
        } catch (Exception e) {
            Log.e("mth","exception "+e.toString());
        }
        return null;
    }
}
