/*
 * Base RecyclerView adapter taking a Context; its constructor obtains a LayoutInflater but keeps
 * no reference to it.
 */
package com.norveto.project.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends  RecyclerView.Adapter<VH> {

    public BaseAdapter(Context context){
        LayoutInflater.from(context);
    }
}
