/*
 * Immutable, serializable record of one live-TV category: id, display name, parent id, item count
 * and logo. Only the id, parent id and count have getters; the name and logo are stored but not
 * read back here.
 */
package com.britevio.player.GetterSetter;

import java.io.Serializable;

public class LiveCategoryGetterSetter implements Serializable {
    private final int category_id, parent_id, count;
    private final String category_name, logo;

    /**
     * Arguments come as id, name, parent id, count, logo, so the two ints are not adjacent as they
     * are in the field list.
     */
    public LiveCategoryGetterSetter(int categoryId, String categoryName, int parentId, int count, String logo) {
        this.category_id = categoryId;
        this.category_name = categoryName;
        this.parent_id = parentId;
        this.count = count;
        this.logo = logo;
    }

    public int getCategory_id() { return category_id; }

    public int getParent_id() { return parent_id; }

    public int getCount() { return count; }
}
