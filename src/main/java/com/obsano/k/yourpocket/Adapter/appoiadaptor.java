/*
 * Shows each Upload in a RecyclerView row built from appoint_item, with its short note and main
 * note. The adapter keeps the caller's list, not a copy, so binding and counting always read its
 * current contents. Each row's delete button passes the row's adapter position to onDeleteClick on
 * the context given at construction, which must therefore be a withd.
 */
package com.obsano.k.yourpocket.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obsano.k.yourpocket.Model.Upload;
import com.obsano.k.yourpocket.R;
import com.obsano.k.yourpocket.withd;

import java.util.List;

public class appoiadaptor extends RecyclerView.Adapter<appoiadaptor.RecordViewHolder> {
    private Context mContext;
    private List<Upload> mUploads;

    public appoiadaptor(Context context, List<Upload> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row the parent's layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.appoint_item, parent, false);
        return new RecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        Upload uploadCurrent = mUploads.get(position);
        holder.shortnote.setText(uploadCurrent.getShortnote());
        holder.mainnot.setText(uploadCurrent.getMainnot());
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView shortnote, mainnot;
        Button delete;

        public RecordViewHolder(View itemView) {
            super(itemView);
            shortnote = itemView.findViewById(R.id.shortnote);
            mainnot = itemView.findViewById(R.id.mainnot);
            delete = itemView.findViewById(R.id.delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or is not yet laid out reports NO_POSITION, so
                    // its click is dropped instead of deleting the wrong index.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        ((withd) mContext).onDeleteClick(position);
                    }
                }
            });
        }
    }
}
