/*
 * Matches the activity's phone number against a local prefix table, trying longer prefixes when
 * shorter ones find nothing. It then shows the matched operator, state and coordinates on the
 * activity and records the search in the searchhistory table. All state lives in activity fields
 * reached through the lookup task, so phoneNumber, adManager and the text views must be set before
 * run. The history row is read back from the filled text views rather than from the contact.
 */
package app.numberlocator.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.AppConfig;

import com.obnotix.calleridlocation2.appData.model.ContactCaller2;
import com.obnotix.calleridlocation2.appData.numberlocator.ResultNumberActivityCaller2;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Looks up the number by prefix in the local database:
 *   1. first 2 chars of phoneNumber
 *   2. if nothing found, first 3 chars
 *   3. if still nothing found, first 4 chars
 * If anything matched, fills in the result views and stores the search in
 * the history table unless AppConfig.skipHistory is set.
 */
public class SearchHistoryTask implements Runnable {

    public final ResultNumberActivityCaller2.LookupTask lookupTask;

    public SearchHistoryTask(ResultNumberActivityCaller2.LookupTask lookupTask) {
        this.lookupTask = lookupTask;
    }

    @Override
    public final void run() {
        ResultNumberActivityCaller2.LookupTask lookupTaskVar = this.lookupTask;

        // substring(0, 2) needs phoneNumber to have at least two characters, or a
        // StringIndexOutOfBoundsException is thrown; the later steps need three and four. For
        // "9876543210" the prefixes tried are "98", then "987", then "9876".
        String s = lookupTaskVar.caller.phoneNumber.substring(0, 2);
        lookupTaskVar.caller.contacts = lookupTaskVar.caller.adManager.getContactsByPrefix(s);

        if (lookupTaskVar.caller.contacts.size() == 0) {
            s = lookupTaskVar.caller.phoneNumber.substring(0, 3);
            lookupTaskVar.caller.contacts = lookupTaskVar.caller.adManager.getContactsByPrefix(s);
        }

        if (lookupTaskVar.caller.contacts.size() == 0) {
            s = lookupTaskVar.caller.phoneNumber.substring(0, 4);
            lookupTaskVar.caller.contacts = lookupTaskVar.caller.adManager.getContactsByPrefix(s);
        }

        if (lookupTaskVar.caller.contacts.size() != 0) {
            // Each matching contact overwrites the same views and fields, so the values left are
            // those of the last contact in iteration order.
            Iterator<ContactCaller2> it = lookupTaskVar.caller.contacts.iterator();
            while (it.hasNext()) {
                ContactCaller2 contact = it.next();
                lookupTaskVar.caller.numberText.setText(lookupTaskVar.caller.phoneNumber);
                lookupTaskVar.caller.carrierText.setText(contact.getOperatorname());
                lookupTaskVar.caller.locationText.setText(contact.getStatename());
                lookupTaskVar.caller.validText.setText("True");
                lookupTaskVar.caller.latitude = contact.getLat();
                lookupTaskVar.caller.longitude = contact.getLng();
                Log.e("====1", ":::::::: " + lookupTaskVar.caller.latitude);
                Log.e("====2", ":::::::: " + lookupTaskVar.caller.longitude);
                lookupTaskVar.caller.area = contact.getStatename();
            }

            // The timestamp is stored as text in the default locale's date-time format.
            String time = DateFormat.getDateTimeInstance().format(new Date());
            String number = lookupTaskVar.caller.numberText.getText().toString().trim();
            String operator = lookupTaskVar.caller.carrierText.getText().toString().trim();
            String location = lookupTaskVar.caller.locationText.getText().toString().trim();

            if (!AppConfig.skipHistory) {
                SQLiteDatabase db = lookupTaskVar.caller.adManager.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("number", number);
                contentValues.put("operator", operator);
                contentValues.put("location", location);
                contentValues.put("time", time);
                db.insert("searchhistory", null, contentValues);
                // Closed after the single insert; each run opens a fresh writable handle.
                db.close();
            }
        }
    }
}
