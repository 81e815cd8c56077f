package com.galsatix.budget.model;

import java.io.Serializable;

/**
 * A category of the chooser grid: its name, its icon's drawable name and the icon's resource id.
 * Serializable, so it can travel in an Intent extra.
 */
public class CategoryIcon implements Serializable {
    private String categoryName;
    private String imageName;
    private int images;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImages(int images) {
        this.images = images;
    }
}
