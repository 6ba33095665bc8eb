/*
 * Backs a RecyclerView of favorite recipes: each row shows the recipe name, its image loaded by
 * Glide and a like icon. Tapping the card opens recettes with the recipe's fields as extras.
 * Tapping the like icon deletes the recipe from the favorites database by id and, on success,
 * starts favorites again so the list is rebuilt. The list given to the constructor is never
 * changed here; the position captured when a row is bound selects the recipe for both listeners.
 */
package com.jalsalia.halimaFilali;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class adapter_favorites extends RecyclerView.Adapter<adapter_favorites.MyViewHolder> {
    /**
     * Reassigned on every delete tap; no open database is kept between taps.
     */
    private db_favorites dbFavorites;
    private Cursor cursor;
    private Context mContext;
    private List<recipes> lstrecipes;

    /**
     * The list is kept by reference and getItemCount reads its size, so the caller's list sets the
     * row count.
     */
    public adapter_favorites(Context mContext, List<recipes> lstrecipes){
        this.mContext = mContext;
        this.lstrecipes = lstrecipes;
    }
    @Override
    public adapter_favorites.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater mInflater =LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        view = mInflater.inflate(R.layout.card_recettes,parent,false);
        return new adapter_favorites.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(adapter_favorites.MyViewHolder holder, final int position) {
        holder.TnomRecipe.setText(lstrecipes.get(position).getNom_recipe());
         // Every row gets the same like drawable, since every item in this list is a favorite.
         Glide.with(mContext).load(R.drawable.like).into(holder.favImage);
        Glide.with(mContext).load(lstrecipes.get(position).getImage_recipe()).into(holder.ImRecipe);

        holder.Crecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, recettes.class);
                // NEW_TASK is needed because mContext may not be an Activity, and starting an
                // activity from a non-activity context requires the flag.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("nom", lstrecipes.get(position).getNom_recipe() );
                i.putExtra("ingredients", lstrecipes.get(position).getIngredients_recipe());
                i.putExtra("methode", lstrecipes.get(position).getMethode_recipe());
                i.putExtra("url", lstrecipes.get(position).getUrl_recipe());
                i.putExtra("image", lstrecipes.get(position).getImage_recipe());
                i.putExtra("nomImage",lstrecipes.get(position).getNomImage());
                i.putExtra("categorie" ,lstrecipes.get(position).getId_categorie());
                // Both the "testback" extra and the static test_activity record the favorites list
                // as the origin.
                i.putExtra("testback","fav");
                MainActivity.test_activity ="favorites";
                mContext.startActivity(i);
            }
        });

        holder.favImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new db_favorites is opened on each tap for the delete, then closed.
                dbFavorites = new db_favorites(mContext);
                try {
                    dbFavorites.openDataBaseF();
                    // The recipe id goes to deleteF as a string, so id 42 becomes "42".
                    Boolean checkdata = dbFavorites.deleteF(String.valueOf(lstrecipes.get(position).getRecipe_id()));
                    dbFavorites.close();
                    // Only a true result shows the toast and restarts favorites; a false result
                    // gives no feedback.
                    if(checkdata == true) {
                        Toast.makeText(mContext, "لقد تم مسح الوصفة من قائمة المفضلة", Toast.LENGTH_LONG).show();

                        Intent i = new Intent(mContext,favorites.class);
                        mContext.startActivity(i);
                    }
                }catch (SQLException mSQLException){
                    Toast.makeText(mContext,mSQLException.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstrecipes.size();
    }

    /**
     * Caches the four views of card_recettes once per holder, so binding a row does not search the
     * view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView TnomRecipe;
        ImageView ImRecipe,favImage;
        CardView Crecipe;

        public MyViewHolder(View itemView) {
            super(itemView);

            Crecipe = itemView.findViewById(R.id.cardRecipe);
            TnomRecipe =itemView.findViewById(R.id.txtNomRecipe);
            ImRecipe = itemView.findViewById(R.id.imgRecipe);
            favImage =itemView.findViewById(R.id.imgFav);

        }
    }
}
