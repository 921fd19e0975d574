// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview), which no registry here serves: written from the app's callers.
package com.baozi.treerecyclerview.factory;

import com.baozi.treerecyclerview.annotation.TreeDataType;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/** Makes tree items from data objects, using the item class each data class names in @TreeDataType. */
public class ItemHelperFactory {

    /** One item per datum, in order, each in the group parent (which may be null). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<TreeItem> createItems(List<?> list, TreeItemGroup<?> parent) {
        List<TreeItem> items = new ArrayList<>();
        if (list == null) return items;
        for (Object datum : list) {
            TreeDataType type = datum.getClass().getAnnotation(TreeDataType.class);
            if (type == null) throw new IllegalArgumentException(datum.getClass() + " has no @TreeDataType");
            TreeItem item;
            try {
                item = type.iClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + type.iClass(), e);
            }
            item.setParentItem(parent);
            item.setData(datum);
            items.add(item);
        }
        return items;
    }
}
