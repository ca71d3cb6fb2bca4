/*
 * Starts the STD result screen for the owning task's activity. It passes the first city result's
 * STD code as "val1" and the searched query as "val2".
 */
package app.codelookup;

import android.content.Intent;

import com.obnotix.calleridlocation2.appData.stdisdcode.ResultSTDActivityCaller2;
import com.obnotix.calleridlocation2.appData.stdisdcode.STDCodeActivityCaller2;

import java.util.concurrent.Callable;

public class STDResultCallable implements Callable {
    public final STDCodeActivityCaller2.CitySearchTask owner;

    public STDResultCallable(STDCodeActivityCaller2.CitySearchTask task) {
        this.owner = task;
    }

    @Override
    public Object call() throws Exception {
        Intent in = new Intent(owner.activity, ResultSTDActivityCaller2.class);
        // cityResults must hold at least one entry when this runs, since only index 0 is read.
        owner.activity.startActivity(in.putExtra("val1", "" + (owner.activity.cityResults.get(0)).getStdcode()).putExtra("val2", "" +owner.activity.query));
        return null;
    }
}
