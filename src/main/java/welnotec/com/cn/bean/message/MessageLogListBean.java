/*
 * Carries a chat's message log and a flag for whether chatting is allowed, as one serializable
 * value. The outer bean holds the flag, a log count and a list of nested MessageLogBean records,
 * and each record stores its fields as set with no conversion. The count and the list are set
 * independently, so the count need not equal the list length, and the list is null until
 * setChatLogArray runs.
 */
package welnotec.com.cn.bean.message;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.ui.base.BaseBean;

public class MessageLogListBean implements Serializable {

    /**
     * A primitive boolean, so a bean that never had setCanChat called reports false.
     */
    private boolean canChat;
    private List<MessageLogBean> chatLogArray;
    /**
     * Stored separately from chatLogArray and never derived from it.
     */
    private int chatLogCount;

    public List<MessageLogBean> getChatLogArray() {
        return chatLogArray;
    }

    public int getChatLogCount() {
        return chatLogCount;
    }

    public boolean isCanChat() {
        return canChat;
    }

    public void setCanChat(boolean canChat) {
        this.canChat = canChat;
    }

    public void setChatLogArray(List<MessageLogBean> chatLogArray) {
        this.chatLogArray = chatLogArray;
    }

    public void setChatLogCount(int chatLogCount) {
        this.chatLogCount = chatLogCount;
    }

    public static class MessageLogBean extends BaseBean implements Serializable {

        private String chatLogId;
        private String chatId;
        private String type;
        private String username;
        private String portrait;
        private String createTime;
        private String content;
        /**
         * Unlike isMe, this flag is held as a String, so callers compare text rather than test a
         * boolean.
         */
        private String isShow;
        /**
         * The field is called isMe but its accessors are isMe() and setMe(boolean), so bean-style
         * accessor naming sees a property called me, while anything that binds by field name sees
         * isMe; renaming either side changes which one matches.
         */
        private boolean isMe;

        public String getChatId() {
            return chatId;
        }

        public String getChatLogId() {
            return chatLogId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsShow() {
            return isShow;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public boolean isMe() {
            return isMe;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public void setChatLogId(String chatLogId) {
            this.chatLogId = chatLogId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setMe(boolean me) {
            isMe = me;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }


}
