/*
 * Application entry point that runs once per process before any activity, storing itself in a
 * static field, initializing two helpers with the application context, and copying the bundled
 * SQLite database out of the assets into the app's database directory the first time the app is
 * run.
 */
package com.rallalio.hebrew;

import android.app.Application;

import com.rallalio.hebrew.util.ChinePlayUtil;
import com.rallalio.mylibrary.MyLibraryApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null if called before Application.onCreate has run.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MyLibraryApp.init(this);
        ChinePlayUtil.init(this);
        try {
            // A failed copy is only printed; startup carries on without a database file.
            copyDataBase("NemoHebrewAndroid.sqlite");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static App getInstance() {
        return instance;
    }


    private  void copyDataBase(String dbname) throws IOException {
        //打开本地的数据库文件
        InputStream input = App.this.getAssets().open(dbname);
        //存放数据库文件路径的地方
        String databasesPath = App.this.getDatabasePath(dbname).getPath();
        File file = new File(databasesPath);
        // The copy happens only when the target file is absent, so an existing database file is
        // never replaced by the asset.
        if (!file.exists()){
            if(!file.getParentFile().exists()){
                //创建数据库所在目录
                file.getParentFile().mkdirs();
            }
            OutputStream output = new FileOutputStream(databasesPath);
            byte[] buffer = new byte[1024];
            int length =-1;
            // InputStream.read returns -1 at end of stream, which ends the loop.
            while((length= input.read(buffer))>0){
                output.write(buffer,0, length);
            }
            output.flush();
            output.close();
            input.close();
        }
    }
}
