/*
 * Looks up STD codes for the activity's query in the stdcodes table. The results are published as
 * the activity's cityResults list, one ContactCaller2 per row with only its STD code set.
 */
package app.codelookup;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.obnotix.calleridlocation2.appData.model.ContactCaller2;
import com.obnotix.calleridlocation2.appData.stdisdcode.STDCodeActivityCaller2;

import java.util.ArrayList;
import java.util.Objects;

public class STDQueryRunnable implements Runnable {
    public final STDCodeActivityCaller2.CitySearchTask owner;

    public STDQueryRunnable(STDCodeActivityCaller2.CitySearchTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        final STDCodeActivityCaller2.CitySearchTask task = this.owner;
        // cityResults is first swapped for a fresh empty list, so until the final assignment the
        // field holds an empty list instead of the previous search's results.
        task.activity.cityResults = new ArrayList<>();
        task.activity.cityResults.clear();
        STDCodeActivityCaller2 activity = task.activity;
        SQLiteOpenHelper helper = activity.dbHelper;
        String query = activity.query;
        // If the activity has no helper, this throws a NullPointerException before any database
        // access.
        Objects.requireNonNull(helper);
        ArrayList<ContactCaller2> results = new ArrayList<>();
        // the city name is bound as a query argument
        Cursor cursor = helper.getWritableDatabase()
                .rawQuery("SELECT stdcode FROM stdcodes WHERE city LIKE ?", new String[]{String.valueOf(query)});
        if (cursor.moveToFirst()) {
            do {
                ContactCaller2 contact = new ContactCaller2();
                // Column 0 is stdcode, the only column selected. A query with no matching row
                // leaves results empty.
                contact.setStdcode(cursor.getString(0));
                results.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        activity.cityResults = results;
    }
}
