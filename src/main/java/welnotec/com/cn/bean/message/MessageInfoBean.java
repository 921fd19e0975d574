/*
 * Holds a chat summary as plain serializable state: a count, a content string and an edit time,
 * each read and written through its own getter and setter with no conversion or checks.
 */
package welnotec.com.cn.bean.message;

import java.io.Serializable;

public class MessageInfoBean implements Serializable{

    private int chatCount;
    private String content;
    private String editTime;

    public int getChatCount() {
        return chatCount;
    }

    public String getContent() {
        return content;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }
}
