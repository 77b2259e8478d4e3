/*
 * Wraps one private preferences file behind a lazily created shared instance. The typed write
 * helpers each open an editor, put one or more values and commit, and the read helpers return
 * fixed defaults when a key is missing. The login response is stored field by field under fixed
 * keys and is rebuilt only when a user id is stored. The safety flag is keyed per vehicle by
 * prefixing the vehicle id from Constant.loginResponseBean, which IsSafe restores from storage
 * when it is null.
 */
package com.lanmeno.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanmeno.controller.Constant;
import com.lanmeno.net.response.LoginResponseBean;

public class SharedPreferencesUtil {

    /**
     * The handle every read and write goes through, opened once in the constructor.
     */
    private SharedPreferences sharedPreferences;
    private Context _context;
    /**
     * Instance returned by getInstance; it is created with the first context passed, and later
     * contexts are ignored.
     */
    private static SharedPreferencesUtil sharedPreferencesUtil;

    public static final String LOGIN_USERID = "login_userid";

    public static final String LOGIN_PASSWORD = "login_password";

    public static final String IS_AUTO_LOGIN = "is_auto_login";

    /**
     * Key names for the remaining stored settings; ISSAFE is used as a suffix after the vehicle id
     * rather than as a full key.
     */
    public static String INSTALL_UNINSTALL="installORuninstall";
    public static String ISSAFE="issafe";
    public static String MESSAGE_VALIDATE_STATE="message_validate_state";
    public static String PLUG_IN_SOS = "plug_in_sos";
    public static String PLUG_IN_SAFE = "plug_in_safe";
    public static String PLUG_IN_MAP = "plug_in_map";
    public static String VERSOIN_NAME = "version_name";
    /**
     * Key for the last operation time, reached only through writeLastOpTime and readLastOpTime.
     */
    private static String LAST_OP_TIME = "last_op_time";

    /**
     * Public, so callers may also build their own wrappers; each opens the same named file in
     * private mode and so reads and writes the same stored values.
     */
    public SharedPreferencesUtil(Context context) {
        _context = context;
        sharedPreferences = _context.getSharedPreferences("mapabc",
                Context.MODE_PRIVATE);

    }

    /**
     * Keeps the context of the first call for the life of the process; later calls return that
     * instance whatever context they pass.
     */
    public static SharedPreferencesUtil getInstance(Context context) {

        if (sharedPreferencesUtil == null) {

            sharedPreferencesUtil = new SharedPreferencesUtil(context);
        }
        return sharedPreferencesUtil;
    }

    public void writeData(String key, String value) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor.putString(key, value);
        // commit writes before returning, so a later read from any wrapper of this file sees the
        // value.
        prefsPrivateEditor.commit();
    }

    public void writeData(String key, boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor.putBoolean(key, value);
        prefsPrivateEditor.commit();
    }

    /**
     * Requires a non-null value: putLong takes a primitive, so a null Long fails when unboxed.
     */
    public void writeLongData(String key, Long value) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor.putLong(key, value);
        prefsPrivateEditor.commit();
    }

    public Long readLongData(String key) {
        // Returns 0 when the key is absent; the int literal widens to long and the result is
        // boxed.
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * All fields go into one editor and one commit, so they are stored together. The key names
     * here must match those read back in readLoginResponseBean; for example, the device id is kept
     * under deviceID.
     */
    public void writeLoginResponseBean(LoginResponseBean loginResponseBean) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor
                .putString("userId", loginResponseBean.getUserId());
        prefsPrivateEditor.putString("vehId", loginResponseBean.getVehId());
        prefsPrivateEditor.putString("userNm", loginResponseBean.getUserNm());
        prefsPrivateEditor.putString("commNm", loginResponseBean.getCommNm());
        prefsPrivateEditor
                .putString("mobileNo", loginResponseBean.getMobileNo());
        prefsPrivateEditor
                .putString("servicer", loginResponseBean.getServicer());
        prefsPrivateEditor
                .putString("svrMobile", loginResponseBean.getSvrMobile());
        prefsPrivateEditor.putString("fsName", loginResponseBean.getFsName());
        prefsPrivateEditor.putString("fsAddr", loginResponseBean.getFsAddr());
        prefsPrivateEditor.putString("fsTel", loginResponseBean.getFsTel());
        prefsPrivateEditor.putString("online", loginResponseBean.getOnline());
        prefsPrivateEditor.putString("repair", loginResponseBean.getRepair());
        prefsPrivateEditor.putString("maintain", loginResponseBean
                .getMaintain());
        prefsPrivateEditor.putString("temp", loginResponseBean.getTemp());
        prefsPrivateEditor.putString("weather", loginResponseBean.getWeather());
        prefsPrivateEditor.putString("washVeh", loginResponseBean.getWashVeh());
        prefsPrivateEditor.putString("weatherImg", loginResponseBean
                .getWeatherImg());
        prefsPrivateEditor.putString("tipInfo1", loginResponseBean
                .getTipInfo1());
        prefsPrivateEditor.putString("deviceID", loginResponseBean
                .getDeviceId());
        prefsPrivateEditor.putString("isVip", loginResponseBean
                .getIsVip());
        prefsPrivateEditor.putString("entId", loginResponseBean.getEntId());

        prefsPrivateEditor.commit();

    }

    /**
     * Returns null when no user id is stored, so a bean is rebuilt only after
     * writeLoginResponseBean saved a non-null user id. Missing fields come back null, except
     * isVip.
     */
    public LoginResponseBean readLoginResponseBean() {
        LoginResponseBean loginResponseBean = null;
        if (sharedPreferences.getString("userId", null) != null) {
            loginResponseBean = new LoginResponseBean();
        }

        if (loginResponseBean != null) {
            loginResponseBean.setUserId(sharedPreferences.getString("userId",
                    null));
            loginResponseBean.setVehId(sharedPreferences.getString("vehId",
                    null));
            loginResponseBean.setUserNm(sharedPreferences.getString("userNm",
                    null));
            loginResponseBean.setCommNm(sharedPreferences.getString("commNm",
                    null));
            loginResponseBean.setMobileNo(sharedPreferences.getString(
                    "mobileNo", null));
            loginResponseBean.setServicer(sharedPreferences.getString(
                    "servicer", null));
            loginResponseBean.setSvrMobile(sharedPreferences.getString(
                    "svrMobile", null));
            loginResponseBean.setFsName(sharedPreferences.getString("fsName",
                    null));
            loginResponseBean.setFsAddr(sharedPreferences.getString("fsAddr",
                    null));
            loginResponseBean.setFsTel(sharedPreferences
                    .getString("fsTel", null));
            loginResponseBean.setOnline(sharedPreferences.getString("online",
                    null));
            loginResponseBean.setRepair(sharedPreferences.getString("repair",
                    null));
            loginResponseBean.setMaintain(sharedPreferences.getString(
                    "maintain", null));
            loginResponseBean.setTemp(sharedPreferences.getString("temp", null));
            loginResponseBean.setWeather(sharedPreferences.getString("weather",
                    null));
            loginResponseBean.setWashVeh(sharedPreferences.getString("washVeh",
                    null));
            loginResponseBean.setWeatherImg(sharedPreferences.getString(
                    "weatherImg", null));
            loginResponseBean.setTipInfo1(sharedPreferences.getString(
                    "tipInfo1", null));
            loginResponseBean.setDeviceId(sharedPreferences.getString(
                    "deviceID", null));
            // isVip defaults to the string "0" rather than null, so callers get a value even if
            // the key was never written.
            loginResponseBean.setIsVip(sharedPreferences.getString(
                    "isVip", String.valueOf(0)));
            loginResponseBean.setEntId(sharedPreferences.getString(
                    "entId", null));
        }

        return loginResponseBean;
    }

    /**
     * Missing string keys read as null here, while readBooleanData below reads a missing key as
     * false.
     */
    public String readData(String key) {
        return sharedPreferences.getString(key, null);
    }

    public boolean readBooleanData(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * These wrappers store the user id, password and auto-login setting as strings under
     * LOGIN_USERID, LOGIN_PASSWORD and IS_AUTO_LOGIN.
     */
    public void writeUserID(String value) {
        writeData(LOGIN_USERID, value);
    }

    public String readUserID() {
        return readData(LOGIN_USERID);
    }

    public void writePassword(String value) {
        writeData(LOGIN_PASSWORD, value);
    }

    public String readPassword() {
        return readData(LOGIN_PASSWORD);
    }

    public String readIsAutoLogin() {
        return readData(IS_AUTO_LOGIN);
    }

    public void writeIsAutoLogin(String value) {
        writeData(IS_AUTO_LOGIN, value);
    }

    /**
     * Stores under INSTALL_UNINSTALL, not ISSAFE; getSafe reads the same key with default false,
     * so this flag is independent of the per-vehicle one below.
     */
    public void writeSafe(boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor.putBoolean(INSTALL_UNINSTALL, value);
        prefsPrivateEditor.commit();
    }

    public boolean getSafe() {
        return sharedPreferences.getBoolean(INSTALL_UNINSTALL, false);
    }

    /**
     * The key is the vehicle id followed by ISSAFE; for example, vehicle id V1 gives key V1issafe.
     * This requires Constant.loginResponseBean to be set, because unlike IsSafe this method does
     * not restore it from storage, so a null bean throws NullPointerException.
     */
    public void writeIsSafe(boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor.putBoolean(Constant.loginResponseBean.getVehId()
                + ISSAFE, value);
        prefsPrivateEditor.commit();
    }

    /**
     * When the global bean is null, this loads the stored login bean and assigns it to
     * Constant.loginResponseBean as a side effect. With no bean or an empty vehicle id it returns
     * false; otherwise an unset per-vehicle flag reads as true.
     */
    public boolean IsSafe() {
        if (Constant.loginResponseBean==null) {
            Constant.loginResponseBean = readLoginResponseBean();
        }
        if (Constant.loginResponseBean != null && !TextUtils.isEmpty(Constant.loginResponseBean.getVehId())) {
            return sharedPreferences.getBoolean(Constant.loginResponseBean.getVehId()
                + ISSAFE, true);
        }else {
            return false;
        }
    }

    /**
     * Defaults to true, the opposite of readBooleanData, so a flag never saved through saveFlag
     * reads as true.
     */
    public boolean getFlag(String flag) {
        return sharedPreferences.getBoolean(flag, true);
    }

    public boolean getMessageValidateState() {
        return sharedPreferences.getBoolean(MESSAGE_VALIDATE_STATE, false);
    }

    public void setMessageValidateState(boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor.putBoolean(MESSAGE_VALIDATE_STATE, value);
        prefsPrivateEditor.commit();
    }
    /**
     * Takes the value first and the key second, the reverse order of writeData.
     */
    public void saveFlag(boolean value,String flag) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor.putBoolean(flag, value);
        prefsPrivateEditor.commit();
    }

    /**
     * Writes both coordinates in one commit under caller-chosen keys. getValue reads either back
     * and returns 0 when a key is absent, so a point never saved reads as 0,0.
     */
    public void savePOI(String name_lat,float value_lat,String name_lon,float value_lon){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(name_lat, value_lat);
        edit.putFloat(name_lon, value_lon);
        edit.commit();
    }

    public float getValue(String name){
        return sharedPreferences.getFloat(name, 0f);
    }

    /**
     * The version is kept as a string under VERSOIN_NAME and read back as null when never written.
     */
    public void writeVersion(String value) {
        writeData(VERSOIN_NAME, value);
    }

    public String readVersion() {
        return readData(VERSOIN_NAME);
    }

    /**
     * The primitive long is boxed for writeLongData, and readLastOpTime unboxes the result, which
     * is 0 when never written.
     */
    public void writeLastOpTime(long value) {
        writeLongData(LAST_OP_TIME, value);
    }

    public long readLastOpTime() {
        return readLongData(LAST_OP_TIME);
    }
}
