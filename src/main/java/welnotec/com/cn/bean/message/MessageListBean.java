/*
 * Carries a set of chat entries and a count as one serializable value. The outer bean pairs an int
 * count with a list of nested MessageBean records, and each record stores its fields exactly as
 * they are set. Nothing here ties chatCount to the size of chatArray, so callers should not assume
 * the two agree, and chatArray stays null until its setter runs.
 */
package welnotec.com.cn.bean.message;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.ui.base.BaseBean;

public class MessageListBean implements Serializable{

    private int chatCount;
    /**
     * Each element is the nested MessageBean, which also extends BaseBean, so whatever BaseBean
     * declares is carried by every entry in this list.
     */
    private List<MessageBean> chatArray;

    public List<MessageBean> getChatArray() {
        return chatArray;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatArray(List<MessageBean> chatArray) {
        this.chatArray = chatArray;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public static class MessageBean extends BaseBean implements Serializable {

        private String chatId;
        private String username;
        private String portrait;
        private String editTime;
        private String content;
        /**
         * Held as a primitive int, so a record whose count was never set reads as 0 rather than
         * null.
         */
        private int readCount;

        public String getChatId() {
            return chatId;
        }

        public String getContent() {
            return content;
        }

        public String getEditTime() {
            return editTime;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getReadCount() {
            return readCount;
        }

        public String getUsername() {
            return username;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
