/*
 * Shows a fixed list of SIM details in a RecyclerView, one row per string in items. Each row pairs
 * that string with the title at the same index of SimInfoActivityDataCaller2.titles.
 */
package app.simcard.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotix.calleridlocation2.appData.simcardinfo.SimInfoActivityDataCaller2;
import com.location.callerid.callername.R;

public class SimInfoAdapter extends RecyclerView.Adapter<SimInfoAdapter.InfoViewHolder> {
    public LayoutInflater inflater;
    /**
     * The constructor replaces this eight-slot default with the caller's array, and that array
     * alone sets the row count.
     */
    public String[] items = new String[8];

    public SimInfoAdapter(Activity context, String[] newData) {
        inflater = LayoutInflater.from(context);
        this.items = newData;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoViewHolder(inflater.inflate(R.layout.item2_caller2, parent, false));
    }



    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        // Title and value share the position, so titles must have at least as many entries as
        // items, or binding throws ArrayIndexOutOfBoundsException.
        holder.tvInfoTitle.setText(SimInfoActivityDataCaller2.titles[position]);
        holder.tvInfoDesc.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Holds the title and value views of one item2_caller2 row, looked up once when the row is
     * inflated.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvInfoTitle , tvInfoDesc;

        public InfoViewHolder(View view) {
            super(view);
            LinearLayout layoutMain = view.findViewById(R.id.layoutMain);
            this.tvInfoTitle = view.findViewById(R.id.txtTitle);
            this.tvInfoDesc = view.findViewById(R.id.txtdesc);
        }
    }
}
