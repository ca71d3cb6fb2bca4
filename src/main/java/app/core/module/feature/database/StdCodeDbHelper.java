/*
 * Besides its own table, this class supplies the CSV import and column-reading helpers used by
 * AdManager, CodeDatabaseHelper and the country picker. onCreate runs on the first open, for
 * example through createDatabase. It creates stdcodes and fills it from the asset inside the open
 * helper's creation transaction. Lookups then read by exact code.
 */
package app.core.module.feature.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obnotix.calleridlocation2.appData.model.ContactCaller2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The STD code table stdcodes(city, stdcode). It is filled at creation from assets/stdcodes.csv,
 * one "city,code" line per row, the codes written without their leading 0.
 */
public class StdCodeDbHelper extends SQLiteOpenHelper {
    public final Context context;

    public StdCodeDbHelper(Context context) {
        super(context, "stdcodes.db", null, 1);
        this.context = context;
    }

    /**
     * The comma-separated lines of an asset, split into their fields.
     */
    public static List<String[]> readRows(Context context, String asset) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Plain split with no quoting: a field containing a comma becomes extra fields,
                // and String.split drops trailing empty fields, so "a,b," gives 2 fields.
                rows.add(line.split(","));
            }
        } catch (IOException e) {
            // Rethrown unchecked, so a missing or unreadable asset surfaces as a crash in
            // whichever caller asked, including onCreate.
            throw new IllegalStateException("cannot read " + asset, e);
        }
        return rows;
    }

    /**
     * Inserts each line of the asset as one row of the table.
     */
    public static void fillFromAsset(Context context, SQLiteDatabase db, String table, String asset) {
        for (String[] row : readRows(context, asset)) {
            // Builds one placeholder per field, so a 2-field row gives "?, ?". The values are
            // bound, so only the table name is pasted into the SQL.
            StringBuilder marks = new StringBuilder("?");
            for (int i = 1; i < row.length; i++) {
                marks.append(", ?");
            }
            // A row whose field count differs from the table's column count makes execSQL throw.
            db.execSQL("INSERT INTO " + table + " VALUES (" + marks + ")", row);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stdcodes (city TEXT, stdcode TEXT)");
        fillFromAsset(context, db, "stdcodes", "stdcodes.csv");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database, which makes and fills the table the first time.
     */
    public void createDatabase() {
        getWritableDatabase();
    }

    /**
     * The first column of every row the query gives.
     */
    public static String[] readColumn(SQLiteDatabase db, String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        // Sized from getCount before reading, so the array has exactly one slot per row; an empty
        // result gives a zero-length array.
        String[] values = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            values[i] = cursor.getString(0);
        }
        cursor.close();
        return values;
    }

    public String[] getCityNames() {
        return readColumn(getReadableDatabase(), "SELECT city FROM stdcodes");
    }

    /**
     * The cities whose STD code is the given one.
     */
    public List<ContactCaller2> searchByQuery(String code) {
        List<ContactCaller2> results = new ArrayList<>();
        // Exact text match against stdcode; the given code is copied onto each result rather than
        // read back from the row.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT city FROM stdcodes WHERE stdcode = ?", new String[]{code});
        while (cursor.moveToNext()) {
            ContactCaller2 contact = new ContactCaller2();
            contact.setStatename(cursor.getString(0));
            contact.setStdcode(code);
            results.add(contact);
        }
        cursor.close();
        return results;
    }
}
