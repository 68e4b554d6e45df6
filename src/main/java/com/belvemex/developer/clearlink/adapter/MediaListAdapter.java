/*
 * Lists media file names in a RecyclerView, with a color change while a row is pressed and a
 * multi-selection mode that shows checkboxes. The adapter itself is the touch, click and
 * long-click listener for every row. In normal mode a click forwards the file name to the context,
 * which must implement MediaListInterface. In multi-select mode a click toggles that position's
 * flag in mediaSelectionList and swaps the row's checkbox image in place. getSelectedFileList
 * reads the flags back in list order, and updateDataSet replaces the names and resets every flag
 * to false.
 */
package com.belvemex.developer.clearlink.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.FilesHelper;

import java.util.ArrayList;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.ViewHolder>
        implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {

    private RecyclerView recyclerView;
    private Context context;
    private String[] mediaList;
    private MediaListInterface delegate;
    private FilesHelper filesHelper;
    private Typeface OCRAStd;
    private boolean[] mediaSelectionList;
    private boolean isMultiSelecting = false;


    //VIEWHOLDER
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout l_media;
        ImageView iv_checkBox;
        TextView tv_mediaName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            l_media = itemView.findViewById(R.id.layout_media);
            iv_checkBox = itemView.findViewById(R.id.imageView_checkBox);
            tv_mediaName = itemView.findViewById(R.id.textView_mediaName);
            // The typeface is applied once when the holder is created, since holders are reused
            // across binds.
            tv_mediaName.setTypeface(OCRAStd);
        }
    }

    public interface MediaListInterface {
        void onMediaClick(String mediaName);
    }

    public MediaListAdapter(RecyclerView recyclerView, String[] mediaList, Typeface OCRAStd, Context context) {
        this.recyclerView = recyclerView;
        this.mediaList = mediaList;
        // A parallel array with one flag per name. Its length must equal mediaList's length, and
        // updateDataSet keeps them equal.
        this.mediaSelectionList = new boolean[mediaList.length];
        this.OCRAStd = OCRAStd;

        this.context = context;
        filesHelper = new FilesHelper(context);
        // The cast throws ClassCastException at construction if the context does not implement
        // MediaListInterface.
        delegate = (MediaListInterface) context; // the context must implement MediaListInterface
    }

    public void updateDataSet(String[] mediaList) {
        this.mediaList = mediaList;
        this.mediaSelectionList = new boolean[mediaList.length];
        notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView mediaName = v.findViewById(R.id.textView_mediaName);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //pressed state
                mediaName.setTextColor(ContextCompat.getColor(context, R.color.button_color));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //released state
                mediaName.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
        }
        // Returning false leaves the event unconsumed, so the click and long-click handlers still
        // receive it.
        return false;
    }

    @Override
    public void onClick(View v) {
        TextView mediaName = v.findViewById(R.id.textView_mediaName);
        String fileName =mediaName.getText().toString();
        // A row whose text equals "Empty", ignoring case, does nothing in either mode.
        if( !fileName.equalsIgnoreCase("Empty") ) {
            if (!isMultiSelecting) {
                delegate.onMediaClick(fileName);
            } else {
                // Because one listener serves every row, the position is looked up from the
                // clicked view. NO_POSITION is returned while the adapter's data is being updated,
                // and the click is then dropped.
                int position = recyclerView.getChildAdapterPosition(v);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The flag is flipped first, then only the visible checkbox image is changed,
                // without rebinding the row.
                if (mediaSelectionList[position]) {
                    mediaSelectionList[position] = false;
                    deselectCheckBox(position);
                } else {
                    mediaSelectionList[position] = true;
                    selectCheckBox(position);
                }
            }
        }
    }

    @NonNull
    @Override
    public MediaListAdapter.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_media_item, parent, false);
        return new MediaListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaListAdapter.ViewHolder holder, int position) {
        holder.tv_mediaName.setText(mediaList[position]);
        // Listeners are set on every bind; they all point to this adapter, so reusing a holder
        // changes nothing.
        holder.l_media.setOnTouchListener(this);
        holder.l_media.setOnClickListener(this);
        holder.l_media.setOnLongClickListener(this);

        // Checkbox visibility follows the mode on each bind, so call refreshUI after changing the
        // mode. The checkbox image follows the row's flag on each bind.
        if (isMultiSelecting) {
            holder.iv_checkBox.setVisibility(View.VISIBLE);
            // For example, with flags [true, false], row 0 shows media_selected and row 1 shows
            // media_not_selected.
            holder.iv_checkBox.setImageResource(mediaSelectionList[position]
                    ? R.drawable.media_selected : R.drawable.media_not_selected);
        } else {
            holder.iv_checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.length;
    }

    public void refreshUI() {
        notifyDataSetChanged();
    }

    private void selectCheckBox(int position) {
        // Looks up the holder of the row that was just clicked. The result is cast and used
        // without a null check.
        MediaListAdapter.ViewHolder holder = (MediaListAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        holder.iv_checkBox.setImageResource(R.drawable.media_selected);
    }

    private void deselectCheckBox(int position) {
        // Looks up the same row through the layout manager's view instead of the adapter position.
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        MediaListAdapter.ViewHolder holder = (MediaListAdapter.ViewHolder) recyclerView.getChildViewHolder(view);
        holder.iv_checkBox.setImageResource(R.drawable.media_not_selected);
    }

    public void cancelMultipleSelection() {
        // Only the mode flag changes. Checkboxes stay visible until rows are rebound, for example
        // through refreshUI, and the selection flags are kept.
        isMultiSelecting = false;
    }

    public ArrayList<String> getSelectedFileList() {
        ArrayList<String> list = new ArrayList<>();
        // For example, names [a, b, c] with flags [true, false, true] give [a, c].
        for (int i = 0; i < mediaList.length; i++) {
            if (mediaSelectionList[i]) {
                list.add(mediaList[i]);
            }
        }
        return list;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so it produces no further action from this view.
        return true;
    }

}
