/*
 * Built like StdCodeDbHelper: the first open runs onCreate, which imports the CSV through the
 * shared fillFromAsset. Later searches return ContactCaller2 objects with the country in statename
 * and the code as an int in isdcode. Both searches share one private query method that binds the
 * value as an argument.
 */
package app.core.ui.feature.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.module.feature.database.StdCodeDbHelper;

import com.obnotix.calleridlocation2.appData.model.ContactCaller2;

import java.util.ArrayList;
import java.util.List;

/**
 * The ISD code table isdcodes(country, isdcode). It is filled at creation from assets/isdcodes.csv,
 * one "country,code" line per country, the codes in digits only.
 */
public class CodeDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public CodeDatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so a database once created keeps its table as it is.
        super(context, "isdcodes.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE isdcodes (country TEXT, isdcode TEXT)");
        StdCodeDbHelper.fillFromAsset(context, db, "isdcodes", "isdcodes.csv");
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

    public String[] getCountryNames() {
        return StdCodeDbHelper.readColumn(getReadableDatabase(), "SELECT country FROM isdcodes");
    }

    /**
     * The country of that name, whatever its case, with its ISD code.
     */
    public List<ContactCaller2> searchByCountry(String name) {
        // COLLATE NOCASE makes "india" match "India"; SQLite's NOCASE folds ASCII letters only.
        return search("SELECT country, isdcode FROM isdcodes WHERE country = ? COLLATE NOCASE", name);
    }

    /**
     * The countries that have the given ISD code.
     */
    public List<ContactCaller2> searchByCode(String code) {
        // Compared as text, so the code must be given in its stored form; "+91" will not equal a
        // stored "91".
        return search("SELECT country, isdcode FROM isdcodes WHERE isdcode = ?", code);
    }

    private List<ContactCaller2> search(String sql, String value) {
        List<ContactCaller2> results = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{value});
        while (cursor.moveToNext()) {
            ContactCaller2 contact = new ContactCaller2();
            contact.setStatename(cursor.getString(0));
            // parseInt throws NumberFormatException on a code that is not plain digits, and
            // leading zeros are lost, so "044" becomes 44.
            contact.setIsdcode(Integer.parseInt(cursor.getString(1)));
            results.add(contact);
        }
        cursor.close();
        return results;
    }
}
