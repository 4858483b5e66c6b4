/*
 * Keeps a local SQLite history of order search keywords in one table of auto-numbered rows.
 * insertProductInfo opens a writable database and has SearchData fill the list field with rows
 * already holding the keyword. If any exist it deletes them, then appends the keyword again, so
 * each keyword is stored once and its latest use has the highest _id. searchAllData reads back up
 * to ten keywords, newest first, and clear empties the table. Every public method reassigns the db
 * field, and SearchData queries whichever db insertProductInfo has just opened.
 */
package w.x.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import custom.library.tools.LogPrinter;

import java.util.ArrayList;

/**
    * 订单搜索记录
 */
public class OrderSearchHistory extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "order_search_history.db";
    public static final String TABLE_NAME = "order_search_history";
    public static final int DATABASE_VERSION = 1;
    public static final String KEYWORD = "keyWord";

    /**
     * Shared handle reassigned by each public method; SearchData has no open call of its own and
     * uses whatever this holds.
     */
    SQLiteDatabase db = null;

    /**
     * 数据查重
     */
    private ArrayList<String> list;

    public OrderSearchHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sbf = new StringBuffer();
        // The AUTOINCREMENT _id grows with each insert, and searchAllData sorts on it to put the
        // newest keyword first.
        sbf.append("create table ").append(TABLE_NAME)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")

                .append(KEYWORD + " text);");
        db.execSQL(sbf.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored keyword before recreating the empty table.
        db.execSQL("drop table if exists " + TABLE_NAME);
        onCreate(db);
    }

    public void insertProductInfo(String keyWord) {
        db = getWritableDatabase();
        // 执行SQL
        StringBuffer sbf = new StringBuffer();
        sbf.append("insert into ").append(TABLE_NAME).append(
                " (" + KEYWORD + ") values(?);");
        // Example: searching "shoe" a second time leaves one match in list, so the old row is
        // deleted and a new one is inserted with a higher _id, which moves it to the top of
        // searchAllData.
        SearchData(keyWord);
        try {
            LogPrinter.debugError("我浏览过的关注", list.size() + "");
            if (list.size() != 0) {
                StringBuffer sbf1 = new StringBuffer();
                sbf1.append("delete from ").append(TABLE_NAME).append(" where " + KEYWORD + " = ?;");
                db.execSQL(sbf1.toString(), new Object[]{keyWord});
            }

            db.execSQL(sbf.toString(), new Object[]{keyWord});
        } catch (Exception e) {
            if (db != null) {
                db.close();
            }
        } finally {
            db.close();
        }
    }

    /**
     * Matches with =, which is case-sensitive under SQLite's default collation; if the query
     * throws, list stays empty and the caller inserts without deleting.
     */
    private void SearchData(String str){
        list = new ArrayList<String>();
        Cursor cursor = null;
        String columns[] = {KEYWORD};
        String[] args = {str};
        try {
            String WHERE_SQL = KEYWORD + "= ?";
            // 查询获得游标
            cursor = db.query(TABLE_NAME, columns, WHERE_SQL, args, null, null, null);
            // 遍历游标
            while (cursor.moveToNext()) {
                String value = new String();
                // 获得关键字
                value = cursor.getString(0);
                //判断数据库中是否存在查询的数据并记录用length
                list.add(value);
            }
        } catch (Exception ex) {
        } finally {// 关闭游标
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public ArrayList<String> searchAllData() {
        db = getReadableDatabase();
        Cursor cursor = null;
        ArrayList<String> list = new ArrayList<String>();
        String columns[] = {KEYWORD};
        try {
            // 查询获得游标
            cursor = db.query(TABLE_NAME, columns, null, null, null, null, "_id" + " desc", "10");
            // 遍历游标
            while (cursor.moveToNext()) {
                String value = new String();
                // 获得关键字
                value = cursor.getString(0);
                list.add(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {// 关闭游标
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
        return list;
    }

    public void clear() {
        db = getReadableDatabase();
        // Deletes the rows but keeps the table, so under AUTOINCREMENT new _id values continue
        // past the previous highest.
        db.execSQL("DELETE FROM " + TABLE_NAME);
    }

}
