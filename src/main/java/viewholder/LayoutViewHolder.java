package viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView holder whose item view is inflated from a layout into the parent. */
public class LayoutViewHolder extends RecyclerView.ViewHolder {
    public LayoutViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
