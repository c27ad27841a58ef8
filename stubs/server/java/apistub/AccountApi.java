// Stand-in of the app's API server: account endpoints (SMS codes, login, logout, password,
// cancellation, user info, device token, app version, error logs).
package apistub;

import com.alibaba.fastjson.JSONObject;

class AccountApi {
    static final int CODE_LOGIN = 4, CODE_PASSWORD = 3;
    static final long CODE_TTL = 5 * 60 * 1000L;

    static void register(ApiServer s) {
        s.route("/sys/sms/code", AccountApi::smsCode);
        s.route("/user/login/by/pwd", c -> login(c, loginUser(c), false));
        s.route("/user/login/by/phoneCode", c -> login(c, loginUser(c), true));
        s.route("/user/login/out", AccountApi::logout);
        s.route("/user/update/pwd", AccountApi::changePassword);
        s.route("/user/cancellation", AccountApi::cancel);
        s.route("/user/info/bytoken", AccountApi::info);
        s.route("/user/update/deviceToken", c -> {
            c.user.deviceToken = c.s("deviceToken");
            return null;
        });
        s.route("/sys/version/info", c -> c.st.version);
        s.route("/sys/upload/error/log", c -> {
            c.st.errorLogs.add(c.req);
            return new ApiServer.Reply("日志已上传", null);
        });
    }

    /** /sys/sms/code {phone, type}: a fresh 6-digit code per (phone, type), valid 5 minutes, single use. */
    static Object smsCode(ApiServer.Call c) {
        String phone = c.s("phone");
        int type = c.i("type");
        if (!phone.matches("1\\d{10}")) throw new ApiServer.Refuse("请输入正确的手机号");
        if (type != CODE_LOGIN && type != CODE_PASSWORD) throw new ApiServer.Refuse("验证码类型错误");
        if (c.st.userByPhone(phone) == null) throw new ApiServer.Refuse("该手机号未注册");
        Store.SmsCode code = new Store.SmsCode();
        code.code = String.format("%06d", c.server.random.nextInt(1000000));
        code.expires = System.currentTimeMillis() + CODE_TTL;
        c.st.codes.put(phone + "/" + type, code);
        c.server.sms(phone, "【财税审批】验证码 " + code.code + "，5分钟内有效。");
        return new ApiServer.Reply("验证码已发送", null);
    }

    /** Checks and uses up the code last sent to the phone for this purpose. */
    static void useCode(ApiServer.Call c, String phone, int type, String given) {
        Store.SmsCode code = c.st.codes.get(phone + "/" + type);
        if (given.isEmpty()) throw new ApiServer.Refuse("请输入验证码");
        if (code == null) throw new ApiServer.Refuse("请先获取验证码");
        if (System.currentTimeMillis() > code.expires) {
            c.st.codes.remove(phone + "/" + type);
            throw new ApiServer.Refuse("验证码已过期，请重新获取");
        }
        if (!code.code.equals(given)) throw new ApiServer.Refuse("验证码错误");
        c.st.codes.remove(phone + "/" + type);
    }

    static Store.User loginUser(ApiServer.Call c) {
        String phone = c.s("phone");
        if (phone.isEmpty()) throw new ApiServer.Refuse("请输入手机号");
        Store.User u = c.st.userByPhone(phone);
        if (u != null) return u;
        for (Store.User x : c.st.users) if (x.phone.equals(phone)) throw new ApiServer.Refuse("该账号已注销");
        throw new ApiServer.Refuse("该手机号未注册");
    }

    /** Login by password or by a type-4 SMS code; opens a session -> UserLoginBean data. */
    static Object login(ApiServer.Call c, Store.User u, boolean byCode) {
        if (byCode) {
            useCode(c, u.phone, CODE_LOGIN, c.s("code"));
        } else if (!u.password.equals(c.s("password"))) {
            throw new ApiServer.Refuse("密码错误");
        }
        String token = c.server.randomHex(16);
        c.st.sessions.put(token, u.pid);
        JSONObject d = new JSONObject();
        d.put("token", token);
        d.put("bindMobile", u.phone);
        d.put("faceimg", u.faceimg);
        d.put("realName", u.realName);
        d.put("selectCompanyPid", String.valueOf(c.st.selectedCompany(u)));
        return new ApiServer.Reply("登录成功", d);
    }

    static Object logout(ApiServer.Call c) {
        c.st.sessions.remove(c.token);
        return new ApiServer.Reply("已退出登录", null);
    }

    static void endSessions(Store st, Store.User u) {
        st.sessions.values().removeIf(pid -> pid.intValue() == u.pid);
    }

    /** /user/update/pwd {code, newPassword, confirmPassword}: code type 3 sent to the user's phone; ends all the user's sessions. */
    static Object changePassword(ApiServer.Call c) {
        String pwd = c.s("newPassword");
        if (pwd.isEmpty()) throw new ApiServer.Refuse("请输入新密码");
        if (!pwd.equals(c.s("confirmPassword"))) throw new ApiServer.Refuse("两次输入的密码不一致");
        useCode(c, c.user.phone, CODE_PASSWORD, c.s("code"));
        c.user.password = pwd;
        endSessions(c.st, c.user);
        return new ApiServer.Reply("密码修改成功，请重新登录", null);
    }

    static Object cancel(ApiServer.Call c) {
        c.user.deleted = true;
        endSessions(c.st, c.user);
        return new ApiServer.Reply("账号已注销", null);
    }

    static Object info(ApiServer.Call c) {
        Store.Company company = c.st.company(c.company());
        JSONObject d = new JSONObject();
        d.put("pid", c.user.pid);
        d.put("realName", c.user.realName);
        d.put("phone", c.user.phone);
        d.put("faceimg", c.user.faceimg);
        d.put("companyName", company == null ? "" : company.name);
        return d;
    }
}
