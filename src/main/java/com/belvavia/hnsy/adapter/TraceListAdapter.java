package com.belvavia.hnsy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.bean.Trace;

import java.util.List;

/**
 * 物流轨迹列表：每行一个时间和一段描述
 */
public class TraceListAdapter extends RecyclerView.Adapter<TraceListAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<Trace> traceList;

    public TraceListAdapter(Context context, List<Trace> traceList) {
        this.inflater = LayoutInflater.from(context);
        this.traceList = traceList;
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Trace trace = traceList.get(position);
        holder.tvAcceptTime.setText(trace.getAcceptTime());
        holder.tvAcceptStation.setText(trace.getAcceptStation());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAcceptTime;
        TextView tvAcceptStation;

        ViewHolder(View view) {
            super(view);
            tvAcceptTime = view.findViewById(R.id.tv_accept_time);
            tvAcceptStation = view.findViewById(R.id.tv_accept_station);
        }
    }
}
