/*
 * Lists SIM entries, each with a name and an image, in a RecyclerView and makes every row
 * clickable. The adapter keeps the host activity and a shared intent field that SimClickListener
 * reads and writes. A tap on a row therefore goes through this adapter to open the detail screen
 * for that row's position.
 */
package app.simcard.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotix.calleridlocation2.appData.simcardinfo.SimModalCaller2;
import com.location.callerid.callername.R;

import java.util.ArrayList;
import java.util.List;

public class SimListAdapter extends RecyclerView.Adapter<SimListAdapter.SimViewHolder>  {
    public Activity activity;
    public LayoutInflater inflater;
    public List<SimModalCaller2> items;
    public Intent intent;

    {
        items = new ArrayList<>();
    }

    public SimListAdapter(Activity context, List<SimModalCaller2> newData) {
        activity = context;
        inflater = LayoutInflater.from(context);
        this.items = newData;
    }

    @Override
    public SimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimViewHolder(inflater.inflate(R.layout.recyclerview_row_item_caller2, parent, false));
    }

    @Override
    public void onBindViewHolder(SimViewHolder holder, int position) {
        holder.tvName.setText(items.get(position).getName());
        // The value from getImage is used as a drawable resource id.
        holder.ivImage.setImageResource(items.get(position).getImage());
        // A new listener is attached on every bind, so a recycled row view always carries its
        // current position rather than the one it was first bound with.
        holder.itemView.setOnClickListener(new SimClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SimViewHolder extends RecyclerView.ViewHolder {

        public final ImageView ivImage;
        public final TextView tvName;
        public FrameLayout nativeLayout;

        public SimViewHolder(View view) {
            super(view);
            LinearLayout layoutMain = view.findViewById(R.id.layoutMain);
            this.ivImage = view.findViewById(R.id.imgLogo);
            this.tvName = view.findViewById(R.id.textViewName);
            this.nativeLayout = view.findViewById(R.id.native_add);
        }
    }
}
