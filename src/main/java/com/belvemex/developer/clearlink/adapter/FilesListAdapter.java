/*
 * Shows an array of files as RecyclerView rows, each with name, last-modified date and size, and
 * lets the user select at most one row. Each FileViewHolder reports taps back through onItemClick,
 * which moves selectedItem, redraws the affected rows and tells the FileListListener whether a
 * selection exists. setFilesList swaps in a new array and tries to keep the same File selected by
 * matching it with equals. hasSelection checks selectedItem against the current array length, so
 * getSelectedItem returns null whenever the index is negative or out of range.
 */
package com.belvemex.developer.clearlink.adapter;

import android.annotation.SuppressLint;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.FileListListener;
import com.belvemex.developer.clearlink.listener.FileOnItemClickListener;
import com.belvemex.developer.clearlink.view.FileViewHolder;

import java.io.File;
import java.util.Date;

public class FilesListAdapter extends RecyclerView.Adapter<FileViewHolder> implements FileOnItemClickListener  {

    private File[] fileList;
    private final FileListListener listener;
    /**
     * Marks "no selection". hasSelection treats this value, and any other out-of-range index, as
     * having no selection.
     */
    private final int ITEM_NULL = -1;
    private int selectedItem = ITEM_NULL;

    public FilesListAdapter(FileListListener listener) {
        this.listener = listener;
        fileList = new File[0];
    }

    @Override
    public void onItemClick(int position) {
        int previousSelectedItem = selectedItem;
        // Tapping the selected row again clears the selection, so only that row is redrawn. For
        // example, with row 3 selected, tapping row 3 leaves nothing selected, while tapping row 5
        // selects 5 and redraws both 3 and 5.
        if (previousSelectedItem == position) {
            selectedItem = ITEM_NULL;
        } else {
            selectedItem = position;
            notifyItemChanged(previousSelectedItem);
        }
        notifyItemChanged(position);

        // Called after every tap with the new state, so the listener can enable or disable actions
        // that need a selected file.
        listener.onDeviceItemSelected(hasSelection());
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_file_item, parent, false);
        // Passing the adapter lets each holder call onItemClick with its own position.
        return new FileViewHolder(view, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FileViewHolder fileViewHolder, int position) {
        fileViewHolder.tv_fileName.setText(fileList[position].getName());

        /* DateFormat*/
        DateFormat dateFormat = new DateFormat();
        CharSequence dateFormatted = dateFormat.format("dd/MM/yyyy kk:mm", new Date(fileList[position].lastModified()));
        fileViewHolder.tv_fileDateModify.setText(dateFormatted.toString());
        long sizeBytes = fileList[position].length();
        // Integer division truncates. For example, 1500 bytes shows as 1 KB, and any file under
        // 1024 bytes shows as 0 KB.
        long kibibytes = sizeBytes / 1024;
        fileViewHolder.tv_fileSize.setText(kibibytes + " KB");

        // Both the activated state and the checkbox are set on every bind, so a recycled holder
        // never keeps another row's selection.
        fileViewHolder.itemView.setActivated(position == selectedItem);
        fileViewHolder.cb_fileSelected.setChecked(position == selectedItem);
    }

    @Override
    public int getItemCount() {
        return fileList.length;
    }

    public void getItemList() {}

    public void setFilesList(File[] files) {
        // Read before fileList is replaced, because getSelectedItem indexes into the old array.
        File previousSelected = getSelectedItem();
        if (files != null) {
            fileList = files;
        } else {
            fileList = new File[0];
        }
        // A selected file is followed to its index in the new list, or cleared if it is gone; any
        // other selectedItem is kept and reported only while it falls inside the new length.
        boolean selectionLost = false;
        if (previousSelected != null) {
            selectedItem = ITEM_NULL;
            for (int i = 0; i < fileList.length; i++) {
                // File.equals compares paths. For example, if "a" was selected and the new list is
                // [b, a], selectedItem becomes 1.
                if (previousSelected.equals(fileList[i])) {
                    selectedItem = i;
                    break;
                }
            }
            selectionLost = selectedItem == ITEM_NULL;
        }
        notifyDataSetChanged();
        // The listener hears only when a previously selected file has disappeared. If the file is
        // found again, or nothing was selected, no callback is made.
        if (selectionLost) {
            listener.onDeviceItemSelected(false);
        }
    }

    public File getSelectedItem() {
        if (hasSelection()) {
            return fileList[selectedItem];
        }
        return null;
    }

    /**
     * Stores the index without a bounds check, a row redraw or a listener call.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public boolean hasSelection() {
        return selectedItem >= 0 && selectedItem < fileList.length;
    }
}
