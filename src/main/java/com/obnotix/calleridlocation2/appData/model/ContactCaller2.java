package com.obnotix.calleridlocation2.appData.model;

/**
 * Mutable holder whose fields are all public, so the getters and setters are optional and do no
 * validation. lat and lang are kept as strings and never parsed here.
 */
public class ContactCaller2 {

    public int iconval;
    public String lat;
    public String lang;
    public String stdcode;
    public String statename;
    public String operatorname;

    public int getIconVal() {
        return iconval;
    }

    public void setIconVal(int iconval) {
        this.iconval = iconval;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getStdcode() {
        return stdcode;
    }

    public void setStdcode(String stdcode) {
        this.stdcode = stdcode;
    }


}
