/*
 * Builds an intent for the ISD result screen from the owning task's activity and starts it. The
 * intent carries the search query as "val1" and the first match's state name as "val2".
 */
package app.codelookup;

import android.content.Intent;

import com.obnotix.calleridlocation2.appData.stdisdcode.ISDCodeActivityCaller2;
import com.obnotix.calleridlocation2.appData.stdisdcode.ResultISDActivityCaller2;

import java.util.concurrent.Callable;

public class ISDResultCallable implements Callable {
    public final ISDCodeActivityCaller2.CodeSearchTask owner;

    public ISDResultCallable(ISDCodeActivityCaller2.CodeSearchTask task) {
        this.owner = task;
    }

    @Override
    public Object call() throws Exception {
        Intent intent = new Intent(owner.activity, ResultISDActivityCaller2.class);
        intent.putExtra("val1", "" + owner.activity.searchQuery);
        // Only index 0 is read, so matches must hold at least one entry when call runs. The "" +
        // concatenation turns a null name into the text "null".
        intent.putExtra("val2", "" + (owner.activity.matches.get(0)).getStatename());
        owner.activity.startActivity(intent);
        return null;
    }
}
