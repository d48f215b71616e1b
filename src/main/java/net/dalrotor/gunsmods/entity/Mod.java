/*
 * Data holder for one mod, filled in two ways: Gson builds it from the server's JSON array, and
 * Fragment1 builds it from a cursor row. Gson matches fields by their Java names, except iUrl and
 * descriptionRu, whose JSON keys come from SerializedName. Keys missing from the JSON leave
 * strings null and ints 0.
 */
package net.dalrotor.gunsmods.entity;

import com.google.gson.annotations.SerializedName;

/**
 * мод из JSON сервера; имена полей JSON совпадают с колонками таблицы items
 */
public class Mod {
    /**
     * The JSON in MainActivityTest carries no id, so Gson leaves it 0; Fragment1 fills it from the
     * provider's "id" column.
     */
    private int id;
    private String name;
    /**
     * Both the JSON key and the column Fragment1 reads are "i_url".
     */
    @SerializedName("i_url")
    private String iUrl;
    private String category;
    private String description;
    @SerializedName("description_ru")
    private String descriptionRu;
    private String modjs;
    private String modtexture;
    private String modjsb;
    private String modtextureb;
    /**
     * Copied from column "p"; in MainActivityTest a value of 1 shows the txtNew label and 0 hides
     * it.
     */
    private int p;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIUrl() {
        return iUrl;
    }

    public void setIUrl(String iUrl) {
        this.iUrl = iUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionRu() {
        return descriptionRu;
    }

    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    public String getModjs() {
        return modjs;
    }

    public void setModjs(String modjs) {
        this.modjs = modjs;
    }

    public String getModtexture() {
        return modtexture;
    }

    public void setModtexture(String modtexture) {
        this.modtexture = modtexture;
    }

    public String getModjsb() {
        return modjsb;
    }

    public void setModjsb(String modjsb) {
        this.modjsb = modjsb;
    }

    public String getModtextureb() {
        return modtextureb;
    }

    public void setModtextureb(String modtextureb) {
        this.modtextureb = modtextureb;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }
}
