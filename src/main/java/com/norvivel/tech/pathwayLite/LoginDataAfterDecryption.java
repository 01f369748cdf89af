/*
 * Holds the user record decrypted from a successful login reply. Gson fills it by matching JSON
 * keys to field names exactly, so keys such as "Mobile", "RoleId" and "userId" must arrive with
 * that casing. LoginActivity re-serializes it under "user_json" and reads userId, RoleId, Pin and
 * Token from it; every other member is plain get/set access.
 */
package com.norvivel.tech.pathwayLite;

public class LoginDataAfterDecryption {

    private String Mobile;
    private String Email;
    private String Name;
    /**
     * Balance and Balance1 are separate keys with separate types, a double and a float, and one
     * does not fill the other.
     */
    private double Balance;
    private int RoleId;
    private int DistributorId;
    private int FOSId;
    private String Address;
    /**
     * Each Object-typed field takes whatever Gson builds for the JSON value: a String, a Double
     * for any number, a map or list for nested values, or null.
     */
    private Object AndroidKey;
    private Object IOSKey;
    private Object SimId;
    private Object Imei;
    private Object ImageURL;
    private double MarginRate;
    private String DeviceType;
    /**
     * Unlike the other keys this one is lower-case, so a reply key "UserId" would leave it at 0
     * and LoginActivity would pass "0" on.
     */
    private int userId;
    private String Token;
    /**
     * Package-private, but Gson still maps it, since it reads fields regardless of access.
     */
    float Balance1;
    /**
     * A missing or null key leaves a primitive at its default, so Pin reads 0 and Balance reads
     * 0.0.
     */
    int Pin;

    public int getPin() {
        return Pin;
    }

    public void setPin(int pin) {
        Pin = pin;
    }

    public float getBalance1() {
        return Balance1;
    }

    public void setBalance1(float balance1) {
        Balance1 = balance1;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int RoleId) {
        this.RoleId = RoleId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public int getDistributorId() {
        return DistributorId;
    }

    public void setDistributorId(int DistributorId) {
        this.DistributorId = DistributorId;
    }

    public int getFOSId() {
        return FOSId;
    }

    public void setFOSId(int FOSId) {
        this.FOSId = FOSId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public Object getAndroidKey() {
        return AndroidKey;
    }

    public void setAndroidKey(Object AndroidKey) {
        this.AndroidKey = AndroidKey;
    }

    public Object getIOSKey() {
        return IOSKey;
    }

    public void setIOSKey(Object IOSKey) {
        this.IOSKey = IOSKey;
    }

    public Object getSimId() {
        return SimId;
    }

    public void setSimId(Object SimId) {
        this.SimId = SimId;
    }

    public Object getImei() {
        return Imei;
    }

    public void setImei(Object Imei) {
        this.Imei = Imei;
    }

    public Object getImageURL() {
        return ImageURL;
    }

    public void setImageURL(Object ImageURL) {
        this.ImageURL = ImageURL;
    }

    public double getMarginRate() {
        return MarginRate;
    }

    public void setMarginRate(double MarginRate) {
        this.MarginRate = MarginRate;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
