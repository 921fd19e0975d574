/*
 * Read-only holder of the user id, token, role and role id from a login reply; it has getters but
 * no setters.
 */
package welnotec.com.cn.bean.account;

import java.io.Serializable;

/**
 * 登录结果：token 为空表示该账号还未选择角色
 */
public class VerifyBean implements Serializable {

	String userId;
	String token;
	String role;
	String roleId;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getRole() {
		return role;
	}

	public String getRoleId() {
		return roleId;
	}
}
