/*
 * Records product search keywords in a SQLite table, one row per keyword, with the auto-numbered
 * _id giving recency. insertProductInfo uses SearchData to collect existing copies of the keyword
 * into the list field, removes them and inserts the keyword again, so a repeated search moves to
 * the newest position. delectProduct removes a keyword, searchAllData returns up to ten of the
 * newest, and clear deletes everything. The db field is shared and reassigned by every public
 * method, and list is refilled only when insertProductInfo runs.
 */
package w.x.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import custom.library.tools.LogPrinter;

import java.util.ArrayList;

/**
    * 搜索标题记录
 */
public class ProductSearchHistory extends SQLiteOpenHelper {

    /**
     * A separate database file from the order history, so the two histories never share rows or
     * versions.
     */
    public static final String DATABASE_NAME = "product_search_history.db";
    public static final String TABLE_NAME = "history";
    public static final int DATABASE_VERSION = 1;
    public static final String KEYWORD = "keyWord";

    SQLiteDatabase db = null;

    /**
     * 数据查重
     */
    private ArrayList<String> list;

    public ProductSearchHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sbf = new StringBuffer();
        sbf.append("create table ").append(TABLE_NAME)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")

                .append(KEYWORD + " text);");
        db.execSQL(sbf.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION discards all saved keywords, since the table is dropped and
        // recreated empty.
        db.execSQL("drop table if exists " + TABLE_NAME);
        onCreate(db);
    }

    public void insertProductInfo(String keyWord) {
        db = getWritableDatabase();
        // 执行SQL
        StringBuffer sbf = new StringBuffer();
        sbf.append("insert into ").append(TABLE_NAME).append(
                " (" + KEYWORD + ") values(?);");
        SearchData(keyWord);
        try {
            LogPrinter.debugError("insert = ", list.size() + "");
            // One delete removes every duplicate at once because its WHERE clause is not limited
            // to a single row.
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
     * Removes every row equal to keyWord; a keyword that is not stored leaves the table unchanged
     * and raises no error.
     */
    public void delectProduct(String keyWord) {
        db = getWritableDatabase();
        // 执行SQL
        StringBuffer sbf = new StringBuffer();
        sbf.append("delete from ").append(TABLE_NAME).append(" where " + KEYWORD + " = ?;");
        try {
            // list is null until an insert has run on this instance; otherwise it holds the
            // matches from the last insert, not from this delete.
            LogPrinter.debugError("delect", (list == null ? 0 : list.size()) + "");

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
     * Called with db already opened by insertProductInfo; any query error is swallowed and leaves
     * list empty.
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
        db.execSQL("DELETE FROM " + TABLE_NAME);
    }

}
