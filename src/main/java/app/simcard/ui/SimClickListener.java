/*
 * Handles a tap on one SIM list row. When the adapter's activity is a SimInfoActivityDataCaller2,
 * it hands that activity a callback that opens SimActivityCaller2 with the row's position as the
 * "position" extra.
 */
package app.simcard.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnotix.calleridlocation2.appData.simcardinfo.SimActivityCaller2;
import com.obnotix.calleridlocation2.appData.simcardinfo.SimInfoActivityDataCaller2;

import java.util.concurrent.Callable;

public class SimClickListener implements View.OnClickListener {
    public final int position;
    public final SimListAdapter owner;

    public SimClickListener(SimListAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Activity activity = owner.activity;
        // With any other activity type, the tap does nothing.
        if (activity instanceof SimInfoActivityDataCaller2) {
            ((SimInfoActivityDataCaller2) activity).runWithCallback(true, new Callable() {
                @Override
                public Object call() throws Exception {
                    // The intent is stored in the adapter's shared field, so each tap overwrites
                    // the intent from the previous tap.
                    owner.intent = new Intent(owner.activity, SimActivityCaller2.class);
                    owner.intent.putExtra("position", position);
                    owner.activity.startActivity(owner.intent);
                    return null;
                }
            });

        }
    }
}
