/*
 * Opens the local SQLite file search.db and, only when the file is first created, makes one table
 * with an auto-increment id, a name column declared varchar(200) and an integer type column.
 */
package welnotec.com.cn.ui.main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchDbHelper extends SQLiteOpenHelper {
    private static String DATABASE_NAME = "search.db";
    private static Integer DATABASE_VERSION = 2;

    public SearchDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建一张表，主键id自增长
        String sql = "create table scearch(_id INTEGER PRIMARY KEY AUTOINCREMENT,name varchar(200),type Integer)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }
}
