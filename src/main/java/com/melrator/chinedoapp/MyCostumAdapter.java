/*
 * Binds a list of ShopsModel items to RecyclerView rows that each show only the shop's logo
 * bitmap. Each bind animates the row in from below or above, depending on whether its position is
 * after or before the previously bound one. A tap on a row reports its adapter position to the
 * listener passed to the constructor.
 */
package com.melrator.chinedoapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrator.chinedoapp.Utils.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

class MyCostumAdapter extends RecyclerView.Adapter<MyCostumAdapter.MyViewHolder> {
    List<ShopsModel> mShopsArrayList;
    Context mContext;
    //Position of the row bound before, to slide the next one in from the side it comes from
    private int mPreviousPosition = -1;

    //Item click listener of the shops adapter
    private IrecylerViewItemClickListner onRVitemClick;

   // Constructor of the shops adapter
    public MyCostumAdapter(ArrayList<ShopsModel> shopsArrayList, IrecylerViewItemClickListner onRVitemClick, Context context ) {
        // The list reference is stored as given, so the row count and contents follow that same
        // list.
        this.mShopsArrayList=shopsArrayList;
        this.mContext =context;
        this.onRVitemClick=onRVitemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the layout's params are resolved against it.
        View rootView= inflater.inflate(R.layout.recycler_item,parent,false);

        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(mShopsArrayList.get(position));
        // Example: scrolling down binds 5 after 4, so goesDown is true and the row slides up from
        // 50 px below; binding 2 after 6 slides it down from 50 px above.
        AnimationUtil.animate(holder, position > mPreviousPosition);
        mPreviousPosition = position;

    }

    @Override
    public int getItemCount() {

        return mShopsArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
     public ImageView shopsLogo;
     private ShopsModel mShopsModel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            shopsLogo=itemView.findViewById(R.id.iw_logo);
            itemView.setOnClickListener(this);
        }

        public void bind(ShopsModel shopsModel){
            mShopsModel=shopsModel;
            shopsLogo.setImageBitmap(mShopsModel.getShopsLogo());


        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the list is being updated,
            // and that value is passed on unchanged.
            int clickedPosition=getAdapterPosition();
            onRVitemClick.onRecyclerViewItemClick(clickedPosition);
        }
    }

    //Call back interface
    public interface IrecylerViewItemClickListner{
        void onRecyclerViewItemClick(int clickedItemIndex);
    }
}
