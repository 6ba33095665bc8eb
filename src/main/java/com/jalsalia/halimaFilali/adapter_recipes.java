/*
 * Binds a list of recipes to grid cards. Each card shows the recipe name and image, plus a heart
 * icon that reflects whether the recipe id is in the favorites database; tapping the card opens
 * the recipe screen. onBindViewHolder and the heart listener both call loadfavoritedb, which
 * rebuilds the favorites helper df each time and leaves it open. deleteF and insertF in the heart
 * listener depend on that open df.
 */
package com.jalsalia.halimaFilali;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.List;

public class adapter_recipes extends RecyclerView.Adapter<adapter_recipes.MyViewHolder>{
    private Context mContext;
    private List<recipes> lstrecipes;
    /**
     * Replaced on every loadfavoritedb call; the heart listener writes through whichever instance
     * the latest call left open.
     */
    private db_favorites df;
    private Cursor cursor;
    Bitmap Blike;
    Bitmap BnoLike;
    Drawable drawable ;
    private RewardedVideoAd mRewardedVideoAd;
    Bitmap bitmap;


    /**
     * The list is kept by reference, so getItemCount and binding always read its current contents.
     */
    public adapter_recipes(Context mContext, List<recipes> lstrecipes) {
        this.mContext = mContext;
        this.lstrecipes = lstrecipes;
    }

    /**
     * Inflates card_recettes with attachToRoot false, because RecyclerView attaches the row view
     * itself.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view= inflater.inflate(R.layout.card_recettes,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Every bind runs a full scan of the favorites table through loadfavoritedb before the views
     * are filled.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        if(loadfavoritedb(String.valueOf(lstrecipes.get(position).getRecipe_id())))
        {
            Glide.with(mContext).load(R.drawable.like).centerCrop().into(holder.ImFav);
        }
        else
            Glide.with(mContext).load(R.drawable.nolike).centerCrop().into(holder.ImFav);

        holder.TnomRecipe.setText(lstrecipes.get(position).getNom_recipe());
        Glide.with(mContext).load(lstrecipes.get(position).getImage_recipe()).centerCrop().into(holder.ImRecipe);

        // Both listeners read lstrecipes at the captured bind position when they are clicked, not
        // when they were set.
        holder.Crecipe.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity context.
                Intent myIntent = new Intent(mContext,recettes.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("nom",lstrecipes.get(position).getNom_recipe());
                myIntent.putExtra("ingredients",lstrecipes.get(position).getIngredients_recipe());
                myIntent.putExtra("methode",lstrecipes.get(position).getMethode_recipe());
                myIntent.putExtra("url",lstrecipes.get(position).getUrl_recipe());
                myIntent.putExtra("image",lstrecipes.get(position).getImage_recipe());
                myIntent.putExtra("nomImage",lstrecipes.get(position).getNomImage());
                myIntent.putExtra("categorie",lstrecipes.get(position).getId_categorie());
                mContext.startActivity(myIntent);
            }

        });

        holder.ImFav.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The favorite state is checked again at click time instead of being read from the
                // icon. This call also reopens df, which deleteF or insertF below need.
                if(loadfavoritedb(String.valueOf(lstrecipes.get(position).getRecipe_id()))){
                    // The icon switches before the delete, and deleteF's boolean result is not
                    // checked, so the icon and toast change either way.
                    Glide.with(mContext).load(R.drawable.nolike).into(holder.ImFav);
                    df.deleteF(String.valueOf(lstrecipes.get(position).getRecipe_id()));
                    Toast.makeText(mContext, "لقد تمت إزالة الوصفة من قائمة المفضلة", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Glide.with(mContext).load(R.drawable.like).centerCrop().into(holder.ImFav);

                    // insertF returns false when the row is not inserted. In that case the icon
                    // stays on like but no toast is shown.
                    Boolean testf = df.insertF(lstrecipes.get(position).getRecipe_id(),lstrecipes.get(position).getNom_recipe(),lstrecipes.get(position).getIngredients_recipe(),lstrecipes.get(position).getMethode_recipe(),
                            lstrecipes.get(position).getUrl_recipe(),lstrecipes.get(position).getNomImage(),lstrecipes.get(position).getId_categorie());
                    if(testf)
                    {

                        Toast.makeText(mContext, "لقد تمت اضافة الوصفة الى قائمة المفضلة", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstrecipes.size();
    }

    /**
     * Looks up the four card views once per inflated row, so binding only sets their contents.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView TnomRecipe;
        ImageView ImRecipe;
        ImageView ImFav;
        CardView Crecipe;

        public MyViewHolder(@NonNull View itemView){
            super(itemView);

            Crecipe=itemView.findViewById(R.id.cardRecipe);
            TnomRecipe=itemView.findViewById(R.id.txtNomRecipe);
            ImRecipe=itemView.findViewById(R.id.imgRecipe);
            ImFav=itemView.findViewById(R.id.imgFav);

        }
    }


    /**
     * Returns true only if some favorites row has column 0 equal to id_recipe. Each call closes
     * the previous helper, builds a new one, copies the bundled database on first use, and leaves
     * df open for the caller's next write. An empty table, a null cursor or an SQLException all
     * give false.
     */
    private boolean loadfavoritedb(String id_recipe) {
        if (df != null) df.close();
        df = new db_favorites(mContext);

        try {
            df.checkAndcopydatabse();
            df.openDataBaseF();

        } catch (SQLException s) {
            s.printStackTrace();
        }

        try {
            cursor = df.queryDataF("select * from recipe");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Ids are compared as decimal strings: recipe id 12 becomes "12" and
                        // matches a row whose column 0 holds 12.
                        if (id_recipe.equals(String.valueOf(cursor.getInt(0)))) {
                            // The cursor is closed before the early return, because the close
                            // after the loop is skipped on a match.
                            cursor.close();
                            return true;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
