/*
 * Carries one page of square articles as a count plus a list of SquareBean entries, each with an
 * id, title, head image, description, source and publish time, all kept as Strings. The count and
 * list are independent fields, so the count is not checked against the list size. SquareBean is a
 * non-static inner class, so creating one needs an enclosing SquareListBean.
 */
package welnotec.com.cn.bean.square;

import java.io.Serializable;
import java.util.List;

public class SquareListBean implements Serializable {

    /**
     * articleCount:,
     * articleArray:[{
     * articleId:
     * title:"",
     * headImg:"",
     * description:"",
     * source:"",
     * publishTime:""
     * }]
     */

    private int articleCount;
    /**
     * Null until setArticleArray is called.
     */
    private List<SquareBean> articleArray;

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

        public List<SquareBean> getArticleArray() {
        return articleArray;
    }

    public void setArticleArray(List<SquareBean> articleArray) {
        this.articleArray = articleArray;
    }

    /**
     * Serializing a SquareBean also serializes the SquareListBean it was created from, through the
     * hidden reference an inner class keeps.
     */
    public class SquareBean implements Serializable{

        /**
         * articleId:
         * title:"",
         * headImg:"",
         * description:"",
         * source:"",
         * publishTime:""
         */

        private String articleId;
        private String title;
        private String headImg;
        private String description;
        private String source;
        /**
         * Kept as the text received; no date parsing or formatting happens here.
         */
        private String publishTime;

        public String getArticleId() {
            return articleId;
        }

        public String getDescription() {
            return description;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
