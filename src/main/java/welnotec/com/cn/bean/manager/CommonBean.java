/*
 * Describes a titled section holding a list of Content texts, annotated for the treerecyclerview
 * library with CommonItem and ContentItem as the item classes.
 */
package welnotec.com.cn.bean.manager;

import com.baozi.treerecyclerview.annotation.TreeDataType;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.ui.user.adapter.CommonItem;
import welnotec.com.cn.ui.user.adapter.ContentItem;

@TreeDataType(bindField = "type", iClass = CommonItem.class)
public class CommonBean implements Serializable {
    @TreeDataType(iClass = ContentItem.class)
    public static class Content {//实体内容
        public String content;
    }

    public String commonTitle;//模块名称
    public List<Content> contents;
    /**
     * Every new section starts expanded.
     */
    public boolean isExpand=true;
}
