/*
 * Holds one file row's checkbox and its name, date and size text views, and reports clicks on
 * either the row or the checkbox to a FileOnItemClickListener as the same adapter position, so the
 * listener cannot tell which one was tapped.
 */
package com.belvemex.developer.clearlink.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.FileOnItemClickListener;

public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private FileOnItemClickListener listener;
    public CheckBox cb_fileSelected;
    public TextView tv_fileName, tv_fileDateModify, tv_fileSize;

    public FileViewHolder(View itemView, FileOnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        setupLayout(itemView);
        setupListener();
    }

    public void setupLayout(View itemView) {
        cb_fileSelected = (CheckBox) itemView.findViewById(R.id.checkBox_fileSelected);
        tv_fileName = (TextView) itemView.findViewById(R.id.textView_fileName);
        tv_fileDateModify = (TextView) itemView.findViewById(R.id.textView_fileDateModify);
        tv_fileSize = (TextView) itemView.findViewById(R.id.textView_fileSize);
    }

    public void setupListener() {
        itemView.setOnClickListener(this);
        // The checkbox consumes its own clicks, so it needs this listener too for taps on it to
        // reach onClick.
        cb_fileSelected.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // NO_POSITION means the row was removed or its layout is pending, so the click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onItemClick(position);
    }
}
