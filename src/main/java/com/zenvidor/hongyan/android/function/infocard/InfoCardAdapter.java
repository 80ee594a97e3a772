/*
 * Lists card modules in a RecyclerView, using each module's getType2 value as its view type and
 * letting the module create, measure and bind its own views.
 */
package com.zenvidor.hongyan.android.function.infocard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.function.infocard.module.InfoCardModule;

import java.util.ArrayList;
import java.util.List;

public class InfoCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<InfoCardModule> cardModules = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Keeps one module per view type for creating views. When two modules share a type, the last
     * one added creates the views, while binding still goes through each position's own module.
     */
    private SparseArray<InfoCardModule> cardModulesByType = new SparseArray();

    public InfoCardAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InfoCardModule cardModule = (cardModulesByType.get(viewType));
        // An unknown type yields a null holder, which onBindViewHolder then skips.
        if(cardModule == null) {
            AppLogger.log("missing cardModule");
            return null;
        }else {
            View view = cardModule.createView(inflater);
            cardModule.measureView(view);
            return cardModule.createViewHolder(parent, view);
        }
    }


    public int getItemCount(){
        return cardModules.size();
    }

    public int getItemViewType(int position) {
        return cardModules.get(position).getType2();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder == null) {
            return;
        }

        cardModules.get(position).bindViewHolder(holder, context, position);
    }

    /**
     * Appends rather than replaces, then redraws the whole list.
     */
    public void addCards(List<InfoCardModule> cards) {
        cardModules.addAll(cards);

        for(int i=0; i<cards.size(); i++) {
            cardModulesByType.put(cards.get(i).getType2(), cards.get(i));
        }
        notifyDataSetChanged();
    }
}
