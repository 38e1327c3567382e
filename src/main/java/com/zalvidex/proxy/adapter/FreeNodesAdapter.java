/*
 * Shows a list of free nodes, each row with a flag, a country name, a selected marker and a signal
 * icon. setNodes replaces the rows and loads the current config from ConfigCache; bindNode
 * compares each node's ID with that config's area ID to place the marker. A row tap goes through
 * NodeClickListener to onNodeClick, which posts bus event 106, copies the node's area fields into
 * the config and rebinds every row so the marker moves.
 */
package com.zalvidex.proxy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvidex.proxy.R;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.CountryUtils;
import com.zalvidex.proxy.util.ConfigCache;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeNodesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<FreeNodesModel> nodes = new ArrayList<>();
    /**
     * Null until setNodes runs; while null, rows are drawn without touching the marker.
     */
    private ConfigureOnlineModel configureModel;

    public FreeNodesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NodeViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_free_nodes_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNode((NodeViewHolder) holder, position);
    }

    private void bindNode(NodeViewHolder holder, int position) {
        FreeNodesModel node = nodes.get(position);
        Glide.with(context).load(node.getFlagUrl()).crossFade().into(holder.flagImage);
        holder.nameText.setText(CountryUtils.getDisplayName(node.getAbbr()));

        // Resource 0 clears the marker, needed because a recycled row may still show it from
        // another node.
        if (configureModel != null) {
            if (configureModel.getAreaID() == node.getId()) {
                holder.selectImage.setBackgroundResource(R.mipmap.signal_select);
            } else {
                holder.selectImage.setBackgroundResource(0);
            }
        }

        // Any packet loss shows the weakest icon whatever the delay; with no loss, a delay of 300
        // falls in the under-400 band and shows signal_03.
        if (node.getPacketLoss() != 0) {
            holder.signalImage.setBackgroundResource(R.mipmap.signal_01);
        } else {
            // Delay bands: under 150 gives signal_05, under 250 signal_04, under 400 signal_03,
            // under 600 signal_02, 600 and above signal_01.
            if (node.getPacketetDely() < 150) {
                holder.signalImage.setBackgroundResource(R.mipmap.signal_05);
            } else if (node.getPacketetDely() < 250) {
                holder.signalImage.setBackgroundResource(R.mipmap.signal_04);
            } else if (node.getPacketetDely() < 400) {
                holder.signalImage.setBackgroundResource(R.mipmap.signal_03);
            } else if (node.getPacketetDely() < 600) {
                holder.signalImage.setBackgroundResource(R.mipmap.signal_02);
            } else {
                holder.signalImage.setBackgroundResource(R.mipmap.signal_01);
            }
        }

        // A new listener per bind captures this row's node, so a recycled holder reports the node
        // it now shows.
        holder.rootLayout.setOnClickListener(NodeClickListener.create(this, node));      }

    /**
     * Posts the event before changing the config, then rebinds all rows so the marker follows the
     * new area ID.
     */
    void onNodeClick(FreeNodesModel node, View v) {
        RxBus.getInstance().post(new BusEvent(106,node));
        configureModel.setAreaName(node.getArea());
        configureModel.setAreaAbbr(node.getAbbr());
        configureModel.setAreaFlagURl(node.getFlagUrl());
        configureModel.setAreaID(node.getId());
        notifyDataSetChanged();

        HashMap<String, String> params = new HashMap<>();
        // String concatenation turns a null abbreviation into the text null instead of throwing.
        params.put("value", "" + node.getAbbr());
        Analytics.logEvent("Vpn-ChangeServerLocation", params);

    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not change the rows.
     */
    public void setNodes(ArrayList<FreeNodesModel> data) {
        nodes.clear();
        nodes.addAll(data);
        configureModel = ConfigCache.getConfig();
        notifyDataSetChanged();
    }

    class NodeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView selectImage;
        ImageView flagImage;
        TextView nameText;
        ImageView signalImage;

        NodeViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rel_root);
            selectImage = view.findViewById(R.id.img_select);
            flagImage = view.findViewById(R.id.img_country);
            signalImage = view.findViewById(R.id.img_signal);
            nameText = view.findViewById(R.id.txt_country);
        }
    }
}
