/*
 * Holds one recipe row as loaded by the listing activities: its id, category id, name,
 * ingredients, method, video URL, resolved drawable ID and drawable name. Each activity builds one
 * per cursor row, and favorites.search compares getRecipe_id values to drop duplicate rows.
 */
package com.jalsalia.halimaFilali;

public class recipes {
    private int recipe_id, id_categorie, image_recipe;
    private String nom_recipe, ingredients_recipe, methode_recipe, url_recipe, nomImage;

    /**
     * Argument order differs from the table's column order: category comes second here but is
     * column 6 in the cursor. Callers pass arguments by position, so swapping two ints or two
     * strings compiles without error.
     */
    public recipes(int recipe_id, int id_categorie, String nom_recipe, String ingredients_recipe,
                   String methode_recipe, String url_recipe, int image_recipe, String nomImage) {
        this.recipe_id = recipe_id;
        this.id_categorie = id_categorie;
        this.nom_recipe = nom_recipe;
        this.ingredients_recipe = ingredients_recipe;
        this.methode_recipe = methode_recipe;
        this.url_recipe = url_recipe;
        this.image_recipe = image_recipe;
        this.nomImage = nomImage;
    }

    public int getRecipe_id() {
        return recipe_id;
    }

    public int getId_categorie() {
        return id_categorie;
    }

    public String getNom_recipe() {
        return nom_recipe;
    }

    public String getIngredients_recipe() {
        return ingredients_recipe;
    }

    public String getMethode_recipe() {
        return methode_recipe;
    }

    public String getUrl_recipe() {
        return url_recipe;
    }

    public int getImage_recipe() {
        return image_recipe;
    }

    public String getNomImage() {
        return nomImage;
    }

    public void setRecipe_id(int recipe_id) {
        this.recipe_id = recipe_id;
    }

    public void setId_categorie(int id_categorie) {
        this.id_categorie = id_categorie;
    }

    public void setNom_recipe(String nom_recipe) {
        this.nom_recipe = nom_recipe;
    }

    public void setIngredients_recipe(String ingredients_recipe) {
        this.ingredients_recipe = ingredients_recipe;
    }

    public void setMethode_recipe(String methode_recipe) {
        this.methode_recipe = methode_recipe;
    }

    public void setUrl_recipe(String url_recipe) {
        this.url_recipe = url_recipe;
    }

    public void setImage_recipe(int image_recipe) {
        this.image_recipe = image_recipe;
    }

    public void setNomImage(String nomImage) {
        this.nomImage = nomImage;
    }
}
