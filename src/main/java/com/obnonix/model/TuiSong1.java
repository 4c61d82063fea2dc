/*
 * Holds one record of twelve String properties behind plain getters and setters, with no other
 * logic. Every field starts null and changes only through its own setter.
 */
package com.obnonix.model;

public class TuiSong1 {
    /**
     * isCheck, IsRead and UserCheck are Strings, not booleans, so their accessors use get rather
     * than is, and callers compare text and must allow for null. The field isCheck starts
     * lowercase while IsRead does not, yet both are reached through getIsCheck and getIsRead.
     */
    private String Id, BaoMingUserID,BaoMingZGID,BaoMingTime,YGFPingJia,GZFPingJia,PingJiaTime,PingJiaLeave,isCheck,IsRead,UserCheck,ZGRenId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBaoMingUserID() {
        return BaoMingUserID;
    }

    public void setBaoMingUserID(String baoMingUserID) {
        BaoMingUserID = baoMingUserID;
    }

    public String getBaoMingZGID() {
        return BaoMingZGID;
    }

    public void setBaoMingZGID(String baoMingZGID) {
        BaoMingZGID = baoMingZGID;
    }

    public String getBaoMingTime() {
        return BaoMingTime;
    }

    public void setBaoMingTime(String baoMingTime) {
        BaoMingTime = baoMingTime;
    }

    public String getYGFPingJia() {
        return YGFPingJia;
    }

    public void setYGFPingJia(String YGFPingJia) {
        this.YGFPingJia = YGFPingJia;
    }

    public String getGZFPingJia() {
        return GZFPingJia;
    }

    public void setGZFPingJia(String GZFPingJia) {
        this.GZFPingJia = GZFPingJia;
    }

    public String getPingJiaTime() {
        return PingJiaTime;
    }

    public void setPingJiaTime(String pingJiaTime) {
        PingJiaTime = pingJiaTime;
    }

    public String getPingJiaLeave() {
        return PingJiaLeave;
    }

    public void setPingJiaLeave(String pingJiaLeave) {
        PingJiaLeave = pingJiaLeave;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsRead() {
        return IsRead;
    }

    /**
     * The parameter shares the field's name, so this. is needed or the field would never be
     * written. The same applies to every setter here that uses this.
     */
    public void setIsRead(String IsRead) {
        this.IsRead = IsRead;
    }

    public String getZGRenId() {
        return ZGRenId;
    }

    public void setZGRenId(String ZGRenId) {
        this.ZGRenId = ZGRenId;
    }

    public String getUserCheck() {
        return UserCheck;
    }

    public void setUserCheck(String UserCheck) {
        this.UserCheck = UserCheck;
    }
}
