/*
 * Shows saved barcodes in a RecyclerView. setItems swaps the whole list and redraws it.
 * onBindViewHolder fills one row from the item at its position: it decodes the stored image bytes,
 * formats the timestamp and wires the row's delete button to the callback with that item.
 */
package history;

import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.ScannedBarcode;

import com.valrolio.scangencode.R;

import java.util.ArrayList;
import java.util.List;

/** One row per saved barcode: image, content, type, time and a delete button. */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    /**
     * Must be set before a delete is tapped, since the click lambda calls it without a null check.
     */
    public HistoryItemCallback callback;
    /**
     * Starts empty, so getItemCount is zero before the first setItems.
     */
    public List<ScannedBarcode> items = new ArrayList<>();

    public final void setItems(List<ScannedBarcode> items) {
        // The given list is kept rather than copied, so later changes to it show only after
        // another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        ScannedBarcode barcode = items.get(position);
        byte[] image = barcode.imageData;
        // Null image data clears the image. Bytes that do not decode also give null, since
        // decodeByteArray returns null for them.
        holder.image.setImageBitmap(image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length));
        holder.content.setText(barcode.barcode);
        holder.type.setText(barcode.label);
        // timestamp is read as milliseconds since the epoch and formatted in 24-hour time in the
        // device's time zone.
        holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", barcode.timestamp));
        // The lambda captures the item rather than the position, so the delete acts on the barcode
        // this row was bound to.
        holder.delete.setOnClickListener(view -> callback.onDeleteClicked(barcode));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView content;
        public final TextView type;
        public final TextView time;
        public final View delete;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.history_image);
            content = itemView.findViewById(R.id.history_content);
            type = itemView.findViewById(R.id.history_type);
            time = itemView.findViewById(R.id.history_time);
            delete = itemView.findViewById(R.id.history_delete);
        }
    }
}
