/*
 * Keeps a doctor's hospital visit schedule in one local SQLite table and reads it back as
 * Doctor_schedule objects. Each method opens the database through SQLiteOpenHelper, runs one
 * statement or query and closes it again, so no connection is held between calls. onCreate builds
 * the table the first time the database is opened, and a version change runs onUpgrade, which
 * drops the table with its rows and recreates it.
 */
package com.sylaren.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sylaren.Pojo.MyProfilePojoPackage.Doctor_schedule;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;
    private static final String TBL_DRVISIT = "visthospital";
    // Visit Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_HNAME = "hname";
    private static final String KEY_HDAY = "hday";
    private static final String KEY_HVISITTYPE = "hvisittype";
    /**
     * KEY_HTTIME names column ttime and KEY_HFTIME names column ftime; writing and reading both go
     * through these keys, so a value stored as ftime comes back from ftime.
     */
    private static final String KEY_HTTIME = "ttime";
    private static final String KEY_HFTIME = "ftime";
    // Database Name
    private static final String DATABASE_NAME = "whrdatabase";

    public DatabaseHelper(Context applicationContext) {
        // A null factory means the default cursor; the database file is created on the first
        // getWritableDatabase or getReadableDatabase call, not here.
        super(applicationContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * No id is passed because SQLite assigns it; the arguments are positional strings with ftime
     * before ttime, so swapping them at a call site stores them the other way round.
     */
    public void insertVisitData(String hname,String hday,String hvisittype,String ftime,String ttime) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_HNAME,hname);
        values.put(KEY_HDAY, hday);
        values.put(KEY_HVISITTYPE,hvisittype);
        values.put(KEY_HTTIME, ttime);
        values.put(KEY_HFTIME, ftime);
        // Inserting Row
        db.insert(TBL_DRVISIT, null, values);
        Log.e("Record inserted", "Record inserted into Location master");
        db.close(); // Close database connection
    }
    public void deleteDataFromVisitDoctor(){

        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table; with AUTOINCREMENT, later ids continue from the
        // highest used id instead of restarting at 1.
        db.execSQL("delete from "+ TBL_DRVISIT);
        db.close();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_DOCVISIT_TABLE = "CREATE TABLE " + TBL_DRVISIT + "(id INTEGER PRIMARY KEY AUTOINCREMENT,hname TEXT,hday TEXT,hvisittype TEXT,ttime TEXT,ftime TEXT )";
        db.execSQL(CREATE_DOCVISIT_TABLE);


    }
    public List<Doctor_schedule> getDRVisit(){
        List<Doctor_schedule> drviewList = new ArrayList<Doctor_schedule>();
        SQLiteDatabase db = this.getReadableDatabase();
        try{
            // Columns are looked up by name below, so their order in this select list does not
            // matter.
            Cursor curs = db.rawQuery("SELECT hname, hday,hvisittype,ttime,ftime FROM visthospital", null);
            if (curs != null && curs.moveToFirst()) {
                do {
                    Doctor_schedule doc_visit=new Doctor_schedule();
                    doc_visit.setHospname(
                            curs.getString(curs.getColumnIndex(KEY_HNAME)));
                    doc_visit.setDay(curs.getString(
                            curs.getColumnIndex(KEY_HDAY)));
                    // ftime fills afternoonFrom and ttime fills afternoonTo; for example, a row
                    // stored with ftime 2pm and ttime 5pm reads back as afternoon 2pm to 5pm.
                    doc_visit.setAfternoonFrom(
                            curs.getString(curs.getColumnIndex(KEY_HFTIME)));
                    doc_visit.setAfternoonTo(
                            curs.getString(curs.getColumnIndex(KEY_HTTIME)));
                    drviewList.add(doc_visit);
                } while (curs.moveToNext());
            }
        }catch(Exception e){

        }finally{
            // Runs whether or not the query threw, so the database is closed on every path.
            db.close();
        }
        // An empty table gives an empty list, never null.
        return drviewList;
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TBL_DRVISIT);
        // Create tables again
        onCreate(db);

    }
}
