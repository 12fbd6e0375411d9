/*
 * Opens the packaged SQLite database QUIZDATABASE through SQLiteAssetHelper and runs queries on
 * it. getAll feeds the quiz rows to Practice, with its column order fixed by a projection.
 * getFavourites and modify read and update the persons_condition column of CountryTable.
 */
package com.ixledex.banglaquiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class QuestionData extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "QUIZDATABASE";

    public QuestionData(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns every row of the named table as answer, four options, then question. Practice reads
     * these columns by position, so reordering sqlSelect changes which text lands where. The
     * cursor comes back on its first row.
     */
    public Cursor getAll(String tablename) {
        SQLiteDatabase db = getWritableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"_ans", "_optone", "_opttwo", "_optthree", "_optfour", "_ques"};
        String sqlTables = tablename;
        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);
        c.moveToFirst();
        db.close();
        return c;
    }

    public Cursor getFavourites() {
        SQLiteDatabase db = getWritableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"_id", "country_name", "country_image", "persons_condition"};
        String sqlTables = "CountryTable";
        qb.setTables(sqlTables);
        // The filter is an exact text match, so only rows holding exactly True are returned.
        Cursor c = qb.query(db, sqlSelect, "persons_condition='True'", null, null, null, null);
        c.moveToFirst();
        db.close();
        return c;
    }

    /**
     * Sets persons_condition for every CountryTable row whose country_name equals Name, which is
     * passed as a bound argument. If no row matches, nothing changes and no error is raised.
     */
    public void modify(String Name, String Condition) throws SQLException {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cvUpdate = new ContentValues();
        cvUpdate.put("persons_condition", Condition);
        db.update("CountryTable", cvUpdate, "country_name=?", new String[]{String.valueOf(Name)});
    }

}
