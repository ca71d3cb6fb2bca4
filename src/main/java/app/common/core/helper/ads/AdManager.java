/*
 * Opening the helper the first time runs onCreate, which makes both tables and loads the series
 * rows through StdCodeDbHelper.fillFromAsset, so the first query pays for the CSV import. Prefix
 * lookups return ContactCaller2 objects carrying operator, circle and coordinates. loadAds only
 * reports a failure back to the activity.
 */
package app.common.core.helper.ads;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.adkit.listener.AdCallback;
import app.core.module.feature.database.StdCodeDbHelper;

import com.obnotix.calleridlocation2.appData.model.ContactCaller2;

import java.util.ArrayList;
import java.util.List;

/**
 * The number locator's database: the mobile number series numberseries(series, operator, circle,
 * lat, lng), filled at creation from assets/numberseries.csv, and the search history
 * searchhistory(number, operator, location, time). It also stands in for the ad loader: no ad ever
 * loads.
 */
public class AdManager extends SQLiteOpenHelper {
    public final Activity activity;

    public AdManager(Activity activity) {
        // Version 1 with an empty onUpgrade, so an existing database keeps whatever tables it was
        // created with.
        super(activity, "numberlocator.db", null, 1);
        this.activity = activity;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE numberseries (series TEXT, operator TEXT, circle TEXT, lat TEXT, lng TEXT)");
        db.execSQL("CREATE TABLE searchhistory (number TEXT, operator TEXT, location TEXT, time TEXT)");
        // Each CSV line must have five fields in table column order, because fillFromAsset inserts
        // every line by position.
        StdCodeDbHelper.fillFromAsset(activity, db, "numberseries", "numberseries.csv");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reports to the screen that no ad loaded.
     */
    public void loadAds() {
        // Only an activity that implements the adkit callback hears the failure; any other
        // activity gets no call.
        if (activity instanceof AdCallback) {
            ((AdCallback) activity).onAdFailed();
        }
    }

    /**
     * The series rows that equal the prefix, with the circle as statename and its coordinates.
     */
    public List<ContactCaller2> getContactsByPrefix(String prefix) {
        List<ContactCaller2> contacts = new ArrayList<>();
        // Exact string match, not LIKE: the prefix has to equal a stored series. No match gives an
        // empty list.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT operator, circle, lat, lng FROM numberseries WHERE series = ?", new String[]{prefix});
        while (cursor.moveToNext()) {
            ContactCaller2 contact = new ContactCaller2();
            contact.setOperatorname(cursor.getString(0));
            contact.setStatename(cursor.getString(1));
            contact.setLat(cursor.getString(2));
            contact.setLng(cursor.getString(3));
            contacts.add(contact);
        }
        cursor.close();
        return contacts;
    }
}
